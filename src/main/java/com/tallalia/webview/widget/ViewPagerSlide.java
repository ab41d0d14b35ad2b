/*
 * A pager that pages by swipe only while both slide and slide2 are true, so two separate callers
 * can each block it. canScroll decides whether a child keeps a horizontal drag. stopChildScroll
 * makes the pager take the drag itself. A view whose class name starts with "io.flutter" keeps the
 * drag until the matching atFirstItem or atLastItem flag marks it at that edge. With
 * checkScrollDistance on, any move at least as vertical as it is horizontal is left to the
 * content.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off.
 */
public class ViewPagerSlide extends ViewPager {
    private boolean slide = true;
    private boolean slide2 = true;
    private boolean stopChildScroll;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    public void setSlide2(boolean slide2) {
        this.slide2 = slide2;
    }

    public void setStopChildScroll(boolean stopChildScroll) {
        this.stopChildScroll = stopChildScroll;
    }

    @Override
    protected boolean canScroll(android.view.View v, boolean checkV, int dx, int x, int y) {
        // Positive dx checks atFirstItem and negative dx checks atLastItem. For example,
        // atFirstItem false with dx 12 lets the Flutter view keep the drag even if the usual child
        // check says it cannot scroll.
        return !stopChildScroll && (super.canScroll(v, checkV, dx, x, y)
                || v.getClass().getName().startsWith("io.flutter") && !(dx > 0 ? atFirstItem : atLastItem));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down point is stored so that each later move can be compared against it.
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && checkScrollDistance
                && Math.abs(ev.getX() - downX) <= Math.abs(ev.getY() - downY)) {
            // a mostly vertical move stays with the page's content
            return false;
        }
        // Every event that is not rejected above, ACTION_DOWN included, must still pass both slide
        // gates before the pager may intercept.
        return slide && slide2 && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && slide2 && super.onTouchEvent(ev);
    }

    /**
     * Off by default, so the vertical-move check runs only after setCheckScrollDistance(true).
     */
    private boolean checkScrollDistance;
    private float downX, downY;
    private androidx.fragment.app.Fragment fragment;

    public void setCheckScrollDistance(boolean checkScrollDistance) {
        this.checkScrollDistance = checkScrollDistance;
    }

    /** The fragment hosting this pager. */
    public void setFragment(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    /** Set by an embedded Flutter page: false while its own list can still move that way. */
    public boolean atFirstItem = true, atLastItem = true;
}
