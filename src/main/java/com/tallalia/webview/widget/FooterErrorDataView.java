/*
 * A centred, padded text row that shows a default failure message. setTextView swaps the text, and
 * setImageGray filters its compound drawables.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The row under a list whose loading failed: an icon and a text.
 */
public class FooterErrorDataView extends TextView {

    public FooterErrorDataView(Context context) {
        this(context, null);
    }

    public FooterErrorDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp of padding on every side, which is 36 px at density 3.0.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setText("加载失败，点击重试");
    }

    public void setTextView(String text) {
        setText(text);
    }

    public void setImageGray(boolean gray) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns the drawables grey and 1 leaves their colours unchanged. Drawables
        // set after this call do not get the filter.
        matrix.setSaturation(gray ? 0 : 1);
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) {
                d.setColorFilter(new ColorMatrixColorFilter(matrix));
            }
        }
    }
}
