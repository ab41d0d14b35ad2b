/*
 * A centred text row with 12 dp of padding and a default end-of-list message. setGrayView switches
 * the text between grey and dark grey.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The row under a list that has no more items.
 */
public class FooterNoDataView extends TextView {

    public FooterNoDataView(Context context) {
        this(context, null);
    }

    public FooterNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setText("没有更多了");
    }

    public void setGrayView(boolean gray) {
        // true gives Color.GRAY, and false gives the darker Color.DKGRAY.
        setTextColor(gray ? Color.GRAY : Color.DKGRAY);
    }
}
