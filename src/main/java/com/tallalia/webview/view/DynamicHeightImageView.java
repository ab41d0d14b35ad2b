/*
 * An image view whose height is its measured width times a ratio. For example, a width of 300 with
 * a ratio of 0.75 gives 225. A ratio of zero, which is the default, or a negative ratio keeps the
 * normal measurement.
 */
package com.tallalia.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height is its width times a ratio.
 */
public class DynamicHeightImageView extends AppCompatImageView {
    private float ratio;

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double ratio) {
        this.ratio = (float) ratio;
        // Requests a new layout so the new ratio takes effect at the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            // The cast truncates, so 0.75 times 301 gives a height of 225, not 226.
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }
}
