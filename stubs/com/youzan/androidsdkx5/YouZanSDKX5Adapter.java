// Stands in for com.youzan.androidsdkx5.YouZanSDKX5Adapter (Youzan shop SDK): selects the X5 web view kernel.
package com.youzan.androidsdkx5;

import com.youzan.androidsdk.YouzanSDKAdapter;

public class YouZanSDKX5Adapter extends YouzanSDKAdapter {
}
