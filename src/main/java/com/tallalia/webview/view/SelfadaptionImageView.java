/*
 * Ties the view's height to its measured width through ratio (width / height), which is set by the
 * three-argument constructor or by setRatio. A ratio of 0 or less, including the default, keeps
 * the plain image view measure.
 */
package com.tallalia.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose height follows its width by a ratio (width / height).
 */
public class SelfadaptionImageView extends AppCompatImageView {
    private float ratio;

    public SelfadaptionImageView(Context context) {
        super(context);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfadaptionImageView(Context context, AttributeSet attrs, float ratio) {
        super(context, attrs);
        this.ratio = ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            // Width 300 with ratio 1.5 gives height 200. The cast drops any fraction, and the
            // parent's height spec is overridden.
            setMeasuredDimension(width, (int) (width / ratio));
        }
    }
}
