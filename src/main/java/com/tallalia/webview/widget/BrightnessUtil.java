package com.tallalia.webview.widget;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Sets the brightness of an activity's window (0-255, as the player reports it).
 */
public class BrightnessUtil {

    public static void setBrightness(int brightness, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
