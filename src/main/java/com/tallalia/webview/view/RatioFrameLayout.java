/*
 * A FrameLayout whose height is derived from its width divided by a ratio. The ratio is given
 * either as a number or as a "w:h" string. A ratio of zero or below, including the value used for
 * a null or unparsable string, leaves the normal measurement unchanged.
 */
package com.tallalia.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height follows its width by a ratio (width / height, or a "w:h" code).
 */
public class RatioFrameLayout extends FrameLayout {
    private float ratio;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatioCusCode(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setRatioCusCode(String code) {
        setRatioCusCode(code == null ? 0 : parseRatio(code));
    }

    private static float parseRatio(String code) {
        try {
            // The string is split on an ASCII colon, a full-width colon or a slash. "16:9" gives
            // 16/9, about 1.78, while "1.5" has no separator and is parsed whole.
            String[] wh = code.split("[:：/]");
            return wh.length == 2 ? Float.parseFloat(wh[0]) / Float.parseFloat(wh[1]) : Float.parseFloat(code);
        } catch (RuntimeException e) {
            // A malformed string such as "a:b" gives 0, which turns the ratio off.
            return 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width carries no usable size, so the parent's height spec is kept.
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // A width of 1080 with a ratio of 16/9 gives an exact height of 607, with the fraction
            // truncated.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The ratio (width / height); the width itself comes from the layout's measure spec. */
    public void setRatio(float ratio, int width) {
        setRatioCusCode(ratio);
    }
}
