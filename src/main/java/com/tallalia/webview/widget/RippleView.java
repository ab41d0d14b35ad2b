package com.tallalia.webview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that shows a ripple of the given colour when touched.
 */
public class RippleView extends RelativeLayout {

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ripple colour; alpha 0 keeps a light ripple (0x40) of the colour. */
    public void setRippleColor(int color, int alpha) {
        int a = alpha > 0 ? alpha : 0x40;
        int ripple = Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
        setForeground(new RippleDrawable(ColorStateList.valueOf(ripple), null, null));
        setClickable(true);
    }
}
