/*
 * Renders a colour int as "#RRGGBB" hex or as decimal "r,g,b" text, dropping alpha in both.
 */
package com.tallalia.webview.util;

import android.graphics.Color;

public class ColorUtil {

    /** 0xFF3366CC -> "#3366CC" (alpha dropped). */
    public static String toHexString(int color) {
        // The mask drops alpha and %06X pads with zeros, so 0xFF0000FF gives "#0000FF".
        return String.format("#%06X", color & 0xFFFFFF);
    }

    public static String toHexColor(int color) {
        return toHexString(color);
    }

    /** The colour as "r,g,b", e.g. "51,102,204". */
    public static String getThemeRgb(int color) {
        return Color.red(color) + "," + Color.green(color) + "," + Color.blue(color);
    }
}
