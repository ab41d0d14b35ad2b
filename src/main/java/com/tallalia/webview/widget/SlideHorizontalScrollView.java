/*
 * A horizontal scroller with two switches. slide gates both interception and its own touch
 * handling, so when it is false the view neither scrolls by touch nor takes gestures from its
 * children. interceptSlide, when set, asks the parent on each ACTION_DOWN not to intercept the
 * rest of that gesture.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView whose scrolling, and whose keeping of swipes from its parent, can be switched.
 */
public class SlideHorizontalScrollView extends HorizontalScrollView {
    private boolean slide = true;
    private boolean interceptSlide;

    public SlideHorizontalScrollView(Context context) {
        super(context);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    public void setInterceptSlide(boolean interceptSlide) {
        this.interceptSlide = interceptSlide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request is made on ACTION_DOWN because a ViewGroup clears the disallow flag at the
        // start of every gesture.
        if (interceptSlide && ev.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With slide false, super is never called, so no scroll or drag state is tracked.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && super.onTouchEvent(ev);
    }
}
