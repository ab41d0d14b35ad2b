package com.tallalia.webview.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

/**
 * Discussion text that shows at most maxCollapsedLines lines until tapped; a tap opens or closes
 * the full text. The open/closed state of each list position is kept in the caller's array.
 */
public class MoreTextView extends TextView implements View.OnClickListener {
    public interface OnTextMoreListener {
        /** 1: the text is cut (or the caller asked for "more"); -1: the text was closed again. */
        void onTextMore(int position);
    }

    private int maxCollapsedLines = 4;
    private SparseBooleanArray collapsedStatus;
    private int position;
    private boolean more;
    private OnTextMoreListener listener;

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
    }

    public void setMaxCollapsedLines(int lines) {
        maxCollapsedLines = lines;
        apply();
    }

    public void setOnTextMoreVister(OnTextMoreListener listener) {
        this.listener = listener;
    }

    public void setContent(CharSequence text, SparseBooleanArray status, int position, boolean more) {
        setContent(text, status, position, more ? 1 : 0);
    }

    public void setContent(CharSequence text, SparseBooleanArray status, int position, int more) {
        collapsedStatus = status;
        this.position = position;
        this.more = more == 1;
        setText(text);
        apply();
    }

    public void setContentText(CharSequence text, SparseBooleanArray status, int position, int more) {
        setContent(text, status, position, more);
    }

    private boolean isCollapsed() {
        return collapsedStatus == null || collapsedStatus.get(position, true);
    }

    private void apply() {
        setMaxLines(isCollapsed() ? maxCollapsedLines : Integer.MAX_VALUE);
        post(new Runnable() {
            @Override
            public void run() {
                Layout layout = getLayout();
                boolean cut = layout != null && layout.getLineCount() > 0
                        && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
                if (listener != null && isCollapsed() && (cut || more)) {
                    listener.onTextMore(1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        boolean collapse = !isCollapsed();
        if (collapsedStatus != null) {
            collapsedStatus.put(position, collapse);
        }
        apply();
        if (collapse && listener != null) {
            listener.onTextMore(-1);
        }
    }
}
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
