package com.tallalia.webview.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Entry animations of the share and poster panels.
 */
public class AnimationUtils {

    /** Slides up from its own height below into place. */
    public static Animation createAnimation(int durationMillis) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        a.setDuration(durationMillis);
        return a;
    }

    public static Animation fadeIn(int durationMillis) {
        AlphaAnimation a = new AlphaAnimation(0f, 1f);
        a.setDuration(durationMillis);
        return a;
    }
}
