/*
 * Returns a view's top-left position on screen as a two-element array, x first, then y.
 */
package com.tallalia.webview;

import android.view.View;

public class ScreenLocationUtils {

    public static int[] getScreenLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

}
