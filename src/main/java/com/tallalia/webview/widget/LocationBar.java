package com.tallalia.webview.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * List header of a local column: a "switch region" row; tapping it (the list's click listener) opens the region picker.
 */
public class LocationBar extends LinearLayout {
    private final TextView textView;

    public LocationBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad + pad / 2, pad, pad, pad);
        textView = new TextView(context);
        textView.setText("切换地区 >");
        addView(textView);
    }

    /** Shows or hides the bar's content while the bar keeps its place as a list header. */
    public void setVisibleState(boolean visible) {
        textView.setVisibility(visible ? VISIBLE : GONE);
    }
}
