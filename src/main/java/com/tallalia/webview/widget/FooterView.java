/*
 * Builds a centred horizontal row in code, with a small indeterminate progress wheel followed by a
 * text label that starts with a loading message. Callers can swap the label text, show or hide the
 * wheel, and tint the wheel.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading more" row under a list: a progress wheel and a text.
 */
public class FooterView extends LinearLayout {
    private ProgressBar progressBar;
    private TextView textView;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        // Padding is 12dp converted to pixels. At density 2.0 that is 24px on every side, and the
        // label's left gap below is half of it, 12px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        textView.setPadding(pad / 2, 0, 0, 0);
        textView.setText("正在加载…");
        addView(progressBar);
        addView(textView);
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void setGrayColor(int color) {
        // Tints only the spinning wheel; the label keeps its own colour.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
