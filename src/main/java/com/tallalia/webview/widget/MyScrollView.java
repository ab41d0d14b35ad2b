/*
 * A ScrollView that takes over a touch gesture only when it is mainly vertical.
 * onInterceptTouchEvent intercepts only if ScrollView itself would intercept and the gesture
 * detector agrees. The detector's listener sets allowVerticalScroll to false as soon as one scroll
 * step moves more sideways than up or down. The flag stays false until the gesture ends, so
 * horizontal drags can go to the child views.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{
    /**
     * Cleared when a scroll step is more horizontal than vertical, and set back to true on
     * ACTION_UP or ACTION_CANCEL.
     */
    private boolean allowVerticalScroll = true;
    /**
     * Shared across a gesture. It is reset on ACTION_UP or ACTION_CANCEL.
     */
    private GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener());

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Because && short-circuits, the detector only sees events for which the ScrollView's own
     * check returned true.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // 事件结束，恢复垂直滚动
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            allowVerticalScroll = true;
        }
        // 拦截事件
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {


            // Once a step is more horizontal, the flag stays false for the rest of the gesture.
            // For example, distanceX 8 and distanceY 3 give false, and later vertical steps do not
            // turn it back on.
            if (allowVerticalScroll) {
                allowVerticalScroll = Math.abs(distanceY) >= Math.abs(distanceX);
            }
            return allowVerticalScroll;
        }
    }
}
