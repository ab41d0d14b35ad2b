/*
 * Turns the connection kind from NetworkUtils into a number: 1 for wifi, 2 for mobile, 0 for no
 * connection; any connected non-wifi network counts as mobile.
 */
package com.tallalia.webview.util;

import android.content.Context;

public class NetworkTypeUtils {

    /** 0 none, 1 wifi, 2 mobile. */
    public static int getNetworkType(Context context) {
        NetworkUtils.NetType type = NetworkUtils.getNetworkType(context);
        return type == NetworkUtils.NetType.WIFI ? 1 : type == NetworkUtils.NetType.MOBILE ? 2 : 0;
    }
}
