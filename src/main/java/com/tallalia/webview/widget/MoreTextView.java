/*
 * Shows text clipped to maxCollapsedLines lines, with an ellipsis at the end, until it is tapped.
 * A tap toggles between clipped and full. The open state of each list position is stored in a
 * SparseBooleanArray owned by the caller, so rebound list rows keep their state. After each layout
 * change a posted check tells the listener whether the clipped text is cut.
 */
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
    /**
     * Maps a list position to true for collapsed. Positions with no entry count as collapsed.
     */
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
        // With no array, the text is always collapsed and a tap cannot open it.
        return collapsedStatus == null || collapsedStatus.get(position, true);
    }

    private void apply() {
        // Integer.MAX_VALUE lifts the line limit when the text is open.
        setMaxLines(isCollapsed() ? maxCollapsedLines : Integer.MAX_VALUE);
        // Posted because the Layout for the new text and line limit exists only after the next
        // layout pass. An ellipsis on the last line means the text was cut.
        post(new Runnable() {
            @Override
            public void run() {
                Layout layout = getLayout();
                boolean cut = layout != null && layout.getLineCount() > 0
                        && layout.getEllipsisCount(layout.getLineCount() - 1) > 0;
                // Reports 1 while the text is collapsed and either cut or flagged as more by the
                // caller.
                if (listener != null && isCollapsed() && (cut || more)) {
                    listener.onTextMore(1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The new collapsed value is the opposite of the current one. A collapsed text therefore
        // stores false and opens.
        boolean collapse = !isCollapsed();
        if (collapsedStatus != null) {
            collapsedStatus.put(position, collapse);
        }
        apply();
        // -1 is reported only when the tap closes the text again.
        if (collapse && listener != null) {
            listener.onTextMore(-1);
        }
    }
}
