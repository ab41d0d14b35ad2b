/*
 * Moves the window's content into itself and lets a ViewDragHelper drag it sideways when a touch
 * starts at a tracked edge. Releasing beyond 30% of the width settles the content off screen,
 * otherwise back to 0; once fully off, the activity finishes with no transition. computeScroll
 * drives the settle frames, and the enabled and edges fields are read by both the touch methods
 * and the drag callback.
 */
package com.tallalia.webview.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Wraps an activity's content so that dragging it from an enabled edge to the side finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * Aliases of the ViewDragHelper edge flags, so they can be passed straight to
     * setEdgeTrackingEnabled.
     */
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    private static final float FINISH_FRACTION = 0.3f;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enabled = true;
    private int edges = EDGE_LEFT;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the wrapped content is dragged, and only when the gesture began at one of
                // the tracked edges.
                return enabled && child == content && dragHelper.isEdgeTouched(edges, pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // With the left flag set the content moves only rightward within [0, width],
                // otherwise only leftward within [-width, 0]; for width 1080 a raw left of 1200
                // becomes 1080 and -50 becomes 0.
                return (edges & EDGE_LEFT) != 0 ? Math.max(0, Math.min(left, getWidth())) : Math.min(0, Math.max(left, -getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // For width 1000 a release at left 350 passes the 300 threshold and slides to 1000
                // (or to -1000 for a negative left); at 250 it returns to 0.
                boolean finish = Math.abs(child.getLeft()) > getWidth() * FINISH_FRACTION;
                int target = finish ? (child.getLeft() > 0 ? getWidth() : -getWidth()) : 0;
                dragHelper.settleCapturedViewAt(target, 0);
                // invalidate starts the redraws whose computeScroll calls advance the settle.
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // The isFinishing check keeps finish from running again on later position updates
                // at full width.
                if (activity != null && Math.abs(left) >= getWidth() && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        // Edge tracking must be on for isEdgeTouched in tryCaptureView to report edge touches.
        dragHelper.setEdgeTrackingEnabled(edges);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        edges = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    public void scrollToFinishActivity() {
        if (content != null) {
            // Does nothing before attachToActivity sets content; reaching full width triggers the
            // finish in onViewPositionChanged.
            dragHelper.smoothSlideViewTo(content, (edges & EDGE_LEFT) != 0 ? getWidth() : -getWidth(), 0);
            invalidate();
        }
    }

    /** Moves the activity's content view into this layout, and this layout into the window. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return false;
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
