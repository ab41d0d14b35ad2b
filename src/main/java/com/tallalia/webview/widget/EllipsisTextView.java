/*
 * After each layout, tells the single registered listener whether the last line of the text was
 * cut with an ellipsis and how many lines the layout has.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A TextView that tells whether its text had to be cut.
 */
public class EllipsisTextView extends TypefaceTextView {
    private OnEllipsisListener listener;

    public interface OnEllipsisListener {
        void onEllipsis(boolean isEllipsis, int lineCount);
    }

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEllipsisListener(OnEllipsisListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (listener != null && getLayout() != null) {
            int lines = getLayout().getLineCount();
            // Only the last line's ellipsis count is checked. With zero lines, the text counts as
            // not cut.
            listener.onEllipsis(lines > 0 && getLayout().getEllipsisCount(lines - 1) > 0, lines);
        }
    }
}
