// Stands in for com.youzan.androidsdk.YouzanSDKAdapter (Youzan shop SDK): which web view kernel the SDK uses.
package com.youzan.androidsdk;

public abstract class YouzanSDKAdapter {
}
