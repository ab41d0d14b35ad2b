// Stands in for com.totyu.lib.util.LogHelper (totyu library): logging to logcat.
package com.totyu.lib.util;

import android.util.Log;

public class LogHelper {
    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
