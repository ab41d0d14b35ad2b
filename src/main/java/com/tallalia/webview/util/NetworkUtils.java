/*
 * Reports whether the device has a connected network and whether it is wifi, all through the
 * active NetworkInfo of the ConnectivityManager. Each alias method reduces to isConnected or
 * getNetworkType, so they all agree on what counts as connected.
 */
package com.tallalia.webview.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public enum NetType {
        WIFI, MOBILE, NONE
    }

    private static NetworkInfo activeInfo(Context context) {
        // The system service is fetched from the application context, not from whatever Activity
        // or other context was passed in.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static NetType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // No active network and a network that is present but not connected both count as NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Every connected type other than wifi, ethernet included, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }

    public static NetType getNetType(Context context) {
        return getNetworkType(context);
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NetType.WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }
}
