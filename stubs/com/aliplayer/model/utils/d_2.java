// Stand-in for com.aliplayer.model.utils.TimeFormater (Aliyun player UI module, shrunk name d_2): ms as mm:ss or HH:mm:ss.
package com.aliplayer.model.utils;

import java.util.Locale;

public class d_2 {

    public static String a(long ms) {
        long s = Math.max(0, ms) / 1000;
        if (s >= 3600) return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
