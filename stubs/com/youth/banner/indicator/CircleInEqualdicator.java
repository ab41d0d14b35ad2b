// Stand-in for com.youth.banner.indicator.CircleInEqualdicator (in no banner release): the round-dot indicator of banner 2.2.2, whose selected dot width is set by Banner.setIndicatorSelectedWidth.
package com.youth.banner.indicator;

import android.content.Context;
import android.util.AttributeSet;

public class CircleInEqualdicator extends CircleIndicator {

    public CircleInEqualdicator(Context context) {
        super(context);
    }

    public CircleInEqualdicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
