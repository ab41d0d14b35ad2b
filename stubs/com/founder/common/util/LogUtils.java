// Stands in for the maker's com.founder.common LogUtils (util and log packages): writes to android.util.Log.
package com.founder.common.util;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, Object msg) { Log.d(tag, String.valueOf(msg)); }
    public static void debug(String tag, Object msg) { Log.d(tag, String.valueOf(msg)); }
    public static void info(String tag, Object msg) { Log.i(tag, String.valueOf(msg)); }
}
