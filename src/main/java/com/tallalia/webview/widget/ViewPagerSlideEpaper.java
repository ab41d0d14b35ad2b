/*
 * A pager that intercepts and handles swipes only while both slide and slide2 are true.
 * setStopChildScroll makes canScroll report false, so no child keeps a horizontal drag and the
 * pager alone decides. The flags are plain fields read on each touch event, so a change takes
 * effect from the next event.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager of e-paper pages whose swiping can be switched off.
 */
public class ViewPagerSlideEpaper extends ViewPager {
    private boolean slide = true;
    private boolean slide2 = true;
    private boolean stopChildScroll;

    public ViewPagerSlideEpaper(Context context) {
        super(context);
    }

    public ViewPagerSlideEpaper(Context context, AttributeSet attrs) {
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
        // With stopChildScroll false, this defers to ViewPager's usual check of whether a child
        // can scroll by dx.
        return !stopChildScroll && super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return slide && slide2 && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slide && slide2 && super.onTouchEvent(ev);
    }
}
