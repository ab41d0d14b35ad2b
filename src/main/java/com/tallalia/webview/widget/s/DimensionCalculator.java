/*
 * Copies a view's left, top, right and bottom margins into a Rect the caller owns. It writes zeros
 * when the layout params carry no margins or are null, so callers can add the result without
 * checking.
 */
package com.tallalia.webview.widget.s;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reads the margins of a view into a Rect.
 */
public class DimensionCalculator {
    public void initMargins(Rect margins, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
            margins.set(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
        } else {
            margins.set(0, 0, 0, 0);
        }
    }
}
