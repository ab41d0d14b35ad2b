/*
 * A centred horizontal row holding a small progress wheel followed by a text. loading shows the
 * wheel with a loading message. reset hides the wheel and shows a prompt to load more. A new
 * footer starts in the reset state.
 */
package com.tallalia.webview.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "more" row under a list: a text, or a progress wheel while loading.
 */
public class MoreFooter extends LinearLayout {
    private ProgressBar progressBar;
    private TextView textView;

    public MoreFooter(Context context) {
        this(context, null);
    }

    public MoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        // 12 dp converted to pixels and truncated, for example 24 px at a density of 2.0. It is
        // used as padding on all four sides.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        // Half the padding spaces the text from the wheel on its left.
        textView.setPadding(pad / 2, 0, 0, 0);
        addView(progressBar);
        addView(textView);
        reset();
    }

    public void loading() {
        progressBar.setVisibility(VISIBLE);
        textView.setText("正在加载…");
    }

    public void reset() {
        // GONE rather than INVISIBLE, so the wheel takes no space and the text is centred alone.
        progressBar.setVisibility(GONE);
        textView.setText("点击加载更多");
    }
}
