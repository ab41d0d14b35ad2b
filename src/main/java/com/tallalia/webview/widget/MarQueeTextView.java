/*
 * A single-line text whose marquee scrolls without end, because the view always reports itself as
 * focused, even when it does not hold focus.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls as a marquee without needing focus.
 */
public class MarQueeTextView extends AppCompatTextView {

    public MarQueeTextView(Context context) {
        this(context, null);
    }

    public MarQueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 means the marquee repeats forever.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // A TextView marquee runs only while the view is focused, so always returning true keeps
        // it moving.
        return true;
    }
}
