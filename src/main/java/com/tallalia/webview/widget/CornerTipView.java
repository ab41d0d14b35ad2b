/*
 * A text view whose setTipBackgroundColor replaces its background with a solid rounded rectangle
 * in the given colour.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A small rounded tag in a corner of a picture.
 */
public class CornerTipView extends AppCompatTextView {

    public CornerTipView(Context context) {
        super(context);
    }

    public CornerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipBackgroundColor(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        // Corner radius of 3 dp, which is 9 px on a density 3.0 screen.
        bg.setCornerRadius(3 * getResources().getDisplayMetrics().density);
        setBackground(bg);
    }
}
