/*
 * An edit field in the application typeface that scrolls its own text inside a scrolling parent.
 * onMeasure decides whether the text exceeds maxLines and computes the bottom scroll limit. While
 * the text overflows, onTouchEvent asks the parent not to intercept, so drags scroll the field.
 * When onScrollChanged reaches the top or the bottom, it sets atScrollEdge and hands the rest of
 * that gesture to the parent.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.tallalia.webview.ReaderApplication;

public class TypefaceScrollEditText extends AppCompatEditText {
    private boolean isOverflowing;
    private int maxScrollOffset;
    private boolean atScrollEdge = false;

    public TypefaceScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
    }

    private boolean updateOverflowState() {
        // This is true only when more lines are laid out than maxLines; for example, 7 lines with
        // maxLines 5.
        isOverflowing = (getLineCount()) > (getMaxLines());
        return isOverflowing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new gesture clears the edge flag so the field claims the drag
        // again.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            atScrollEdge = false;
        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (updateOverflowState()) {
            int totalTextHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom();
            // This is the largest vertical scroll: layout height plus padding minus the measured
            // height, e.g. 600 + 20 + 20 - 300 = 340. When the text does not overflow, the last
            // value is kept.
            maxScrollOffset = totalTextHeight - getMeasuredHeight();
        }
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        // Only an exact match with 0 or with maxScrollOffset counts as an edge.
        if (vert == maxScrollOffset || vert == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            atScrollEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOverflowing) {
            // At an edge the flag stops this call from reclaiming the drag until the next
            // ACTION_DOWN.
            if (!atScrollEdge) getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }

    public TypefaceScrollEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
    }
}
