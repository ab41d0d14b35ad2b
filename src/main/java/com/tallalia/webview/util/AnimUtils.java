package com.tallalia.webview.util;

import android.widget.ImageView;

public class AnimUtils {

    /** Turns a drop-down arrow: open points it up (180 degrees), closed back down. */
    public static void animateIcon(ImageView icon, boolean open, int durationMillis) {
        icon.animate().rotation(open ? 180f : 0f).setDuration(durationMillis).start();
    }
}
