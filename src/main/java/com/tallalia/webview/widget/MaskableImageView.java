package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;

import androidx.appcompat.widget.AppCompatImageView;

import com.founder.common.util.ImageUtils;

/**
 * ImageView that darkens while pressed. With the grey theme (themeGray 1) the grey filter comes
 * back on release instead of no filter.
 */
public class MaskableImageView extends AppCompatImageView {
    private int themeGray;

    public MaskableImageView(Context context, int themeGray) {
        super(context);
        this.themeGray = themeGray;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            setColorFilter(Color.argb(60, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else if (themeGray == 1) {
            ImageUtils.applyGrayFilter(this);
        } else {
            clearColorFilter();
        }
    }
}
