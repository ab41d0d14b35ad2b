// Stands in for the maker's com.founder.common Logger (util, utils and log packages): writes to android.util.Log.
package com.founder.common.util;

import android.util.Log;

public class Logger {

    private static String s(Object msg) {
        return String.valueOf(msg);
    }

    public static void v(String tag, Object msg) { Log.v(tag, s(msg)); }
    public static void verbose(String tag, Object msg) { Log.v(tag, s(msg)); }
    public static void trace(String tag, Object msg) { Log.v(tag, s(msg)); }

    public static void d(String tag, Object msg) { Log.d(tag, s(msg)); }
    public static void debug(String tag, Object msg) { Log.d(tag, s(msg)); }
    public static void log(String tag, Object msg) { Log.d(tag, s(msg)); }
    public static void logDebug(String tag, Object msg) { Log.d(tag, s(msg)); }
    public static void logData(String tag, Object msg) { Log.d(tag, s(msg)); }
    public static void logResponse(String tag, Object msg) { Log.d(tag, s(msg)); }
    public static void print(String tag, Object msg) { Log.d(tag, s(msg)); }
    public static void a(String tag, Object msg) { Log.d(tag, s(msg)); }
    public static void b(String tag, Object msg) { Log.d(tag, s(msg)); }

    public static void i(String tag, Object msg) { Log.i(tag, s(msg)); }
    public static void info(String tag, Object msg) { Log.i(tag, s(msg)); }
    public static void logMessage(String tag, Object msg) { Log.i(tag, s(msg)); }

    public static void warn(String tag, Object msg) { Log.w(tag, s(msg)); }

    public static void e(String tag, Object msg) { Log.e(tag, s(msg)); }
    public static void error(String tag, Object msg) { Log.e(tag, s(msg)); }
    public static void logError(String tag, Object msg) { Log.e(tag, s(msg)); }
}
