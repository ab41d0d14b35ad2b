// Stands in for com.getui.gs.ias.core.GsConfig (Getui GS analytics settings).
package com.getui.gs.ias.core;

public class GsConfig {
    private static boolean debug;
    private static long sessionTimeoutMillis = 30000L;

    public static void setDebugEnable(boolean enable) {
        debug = enable;
    }

    public static boolean isDebugEnable() {
        return debug;
    }

    public static void setSessionTimoutMillis(long millis) {
        sessionTimeoutMillis = millis;
    }
}
