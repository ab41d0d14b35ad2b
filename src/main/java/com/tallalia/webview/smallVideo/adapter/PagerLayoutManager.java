/*
 * Turns a LinearLayoutManager into a one-page-at-a-time pager and reports page events to a
 * PageSnapListener. A PagerSnapHelper snaps each scroll to a single item. Attaching to a
 * RecyclerView wires up the snap helper, a child-attach listener, a touch listener and a scroll
 * listener, all sharing the scroll fields below. Selection is reported when scrolling settles or,
 * on the first page, when the finger lifts. Release is reported as a child leaves the window, with
 * the direction taken from the last scroll delta. No event fires until setPageListener supplies a
 * listener.
 */
package com.tallalia.webview.smallVideo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.tallalia.webview.smallVideo.listener.PageSnapListener;

public class PagerLayoutManager extends LinearLayoutManager implements View.OnTouchListener
{

    private PagerSnapHelper snapHelper;

    /**
     * scrollState holds the latest scroll state and scrollDy the dy of the last onScrolled call.
     * scrollOffset holds the delta last requested in scrollVerticallyBy or scrollHorizontallyBy;
     * the detach callback uses its sign.
     */
    private int scrollState, scrollDy, scrollOffset;

    private PageSnapListener pageListener;

    private RecyclerView.OnScrollListener scrollListener;

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener()
    {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires only when the newly attached child is the only child present, such as the
            // first page shown.
            if (pageListener != null && getChildCount() == 1)
            {
                pageListener.onPageAttached();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A zero or positive last offset counts as moving to the next page. For example, a
            // scroll of dy 40 reports isNext true, and dy -40 reports false.
            if (scrollOffset >= 0)
            {
                if (pageListener != null)
                {
                    pageListener.onPageReleased(true, getPosition(view), view);
                }
            } else {
                if (pageListener != null)
                {
                    pageListener.onPageReleased(false, getPosition(view), view);
                }
            }
        }
    };

    public PagerLayoutManager(Context context) {
        super(context);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childAttachListener);
        // setOnTouchListener replaces any touch listener already set on the RecyclerView.
        view.setOnTouchListener(this);
        view.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // Selection is reported only once scrolling stops and the snap helper finds a
                // view. bottom is true when that view is the last adapter item, for example
                // position 9 of 10 items.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    View viewIdle = snapHelper.findSnapView(PagerLayoutManager.this);
                    if (viewIdle != null) {
                        int position = getPosition(viewIdle);
                        if (pageListener != null && getChildCount() == 1)
                        {
                            pageListener.onPageSelected(position, position == getItemCount() - 1,
                                    viewIdle);
                        }
                    }
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
            }
        });
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childAttachListener);
        if (scrollListener != null) {
            view.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException thrown during layout is swallowed, so this layout pass
            // returns without rethrowing.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // ignored
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && snapHelper != null) {
            View viewIdle = snapHelper.findSnapView(this);
            if (viewIdle != null) {
                int position = getPosition(viewIdle);
                // Covers a pull back toward the start while on page 0 (last dy negative). In that
                // case page 0 is reported as selected again, with bottom false.
                if (position == 0 && scrollDy < 0 &&
                        pageListener != null
                        && getChildCount() == 1)
                    pageListener.onPageSelected(position, false, viewIdle);
            }
        }
        // Returning false leaves the event to the RecyclerView's own scrolling.
        return false;
    }

    public void setPageListener(PageSnapListener pageListener)
    {
        this.pageListener = pageListener;
    }

    public boolean hasNoPageListener() {
        return pageListener == null;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy,RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dy;
        return super.scrollVerticallyBy(dy,recycler,state);
    }

}
