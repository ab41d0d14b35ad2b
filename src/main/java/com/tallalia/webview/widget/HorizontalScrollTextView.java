/*
 * Shows one line of text and, when it is wider than the view, scrolls it once from its start to
 * its end with a ValueAnimator driving scrollTo. Callers call enableAutoScroll so the text may run
 * past the width, then call startScroll. The completion listener fires when the scroll ends, or at
 * once if the text already fits. initScroll cancels a running scroll and returns to the start
 * without firing completion.
 */
package com.tallalia.webview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls once from its start to its end when it is wider than the view, then tells its listener.
 */
public class HorizontalScrollTextView extends AppCompatTextView {
    public interface OnScrollCompleteListener {
        void onScrollComplete();
    }

    public interface OnScrollClickListener {
        void onScrollClick();
    }

    private OnScrollCompleteListener completeListener;
    private ValueAnimator animator;

    public HorizontalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setOnScrollCompleteListener(OnScrollCompleteListener listener) {
        completeListener = listener;
    }

    /**
     * Overloads setOnClickListener to take this class's own click interface and wrap it in a plain
     * View.OnClickListener.
     */
    public void setOnClickListener(final OnScrollClickListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onScrollClick();
            }
        });
    }

    /** Lets the text run past the view's width so it can be scrolled. */
    public void enableAutoScroll() {
        setHorizontallyScrolling(true);
    }

    /** Stops a running scroll and puts the text back at its start. */
    public void initScroll() {
        if (animator != null) {
            // Listeners are removed before cancel, because cancel ends the animator and would
            // otherwise run onAnimationEnd and report a completion that did not happen.
            animator.removeAllListeners();
            animator.cancel();
        }
        scrollTo(0, 0);
    }

    public void startScroll() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0. The call is retried once on the message queue, and it is
        // dropped if the width is still 0 then.
        if (width <= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0) startScroll();
                }
            });
            return;
        }
        // Distance is the text width minus the visible width: a 500px text in a 300px view scrolls
        // 200px.
        int distance = (int) getPaint().measureText(String.valueOf(getText())) - width;
        // Text that fits needs no scrolling, so completion is reported straight away.
        if (distance <= 0) {
            if (completeListener != null) completeListener.onScrollComplete();
            return;
        }
        initScroll();
        animator = ValueAnimator.ofInt(0, distance);
        // The speed is 40dp per second. At density 2.0 that is 80px/s, so a 200px distance takes
        // 200 * 1000 / 80 = 2500ms.
        animator.setDuration(distance * 1000L / (int) (40 * getResources().getDisplayMetrics().density));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                scrollTo((Integer) a.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                if (completeListener != null) completeListener.onScrollComplete();
            }
        });
        animator.start();
    }
}
