package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most maxCollapsedLines lines until tapped; a tap expands or collapses it, kept per list
 * position in the adapter's SparseBooleanArray. The listener hears 1 when there is more to see (text cut or more
 * pictures) and -1 otherwise.
 */
public class MoreTextView extends AppCompatTextView {
    public interface OnTextMoreListener {
        void onTextMore(int positionListener);
    }

    private int maxCollapsedLines = 4;
    private SparseBooleanArray collapsedStatus;
    private int position;
    private boolean hasMore;
    private OnTextMoreListener listener;

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean collapsed = isCollapsed();
                if (collapsedStatus != null) collapsedStatus.put(position, !collapsed);
                apply();
            }
        });
    }

    public void setContent(String text, SparseBooleanArray collapsedStatus, int position, int moreFlag) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        this.hasMore = moreFlag == 1;
        setText(text);
        apply();
    }

    public void setContent(String text, SparseBooleanArray collapsedStatus, int position, boolean hasMore) {
        setContent(text, collapsedStatus, position, hasMore ? 1 : 0);
    }

    public void setContentText(String text, SparseBooleanArray collapsedStatus, int position, int moreFlag) {
        setContent(text, collapsedStatus, position, moreFlag);
    }

    public void setMaxCollapsedLines(int lines) {
        maxCollapsedLines = lines;
        apply();
    }

    public void setOnTextMoreVister(OnTextMoreListener listener) {
        this.listener = listener;
        apply();
    }

    private boolean isCollapsed() {
        return collapsedStatus == null || collapsedStatus.get(position, true);
    }

    private void apply() {
        setMaxLines(isCollapsed() ? maxCollapsedLines : Integer.MAX_VALUE);
        post(new Runnable() {
            @Override
            public void run() {
                boolean cut = getLayout() != null && getLayout().getLineCount() > maxCollapsedLines;
                if (listener != null) listener.onTextMore(isCollapsed() && (cut || hasMore) ? 1 : -1);
            }
        });
    }
}
