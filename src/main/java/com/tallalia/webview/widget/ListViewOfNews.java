/*
 * A ListView with a pull-down refresh header and a load-more trigger at the bottom. The header is
 * a progress wheel and a text kept above the first row, hidden by a negative top padding equal to
 * its height. Dragging down at the top shrinks that negative padding. Releasing past one header
 * height calls startRefresh and the refresh listener. onRefreshComplete stores the time for the
 * column and hides the header again. The list handles its own scroll events: it forwards them to
 * an optional outside scroll listener and turns them into direction, top and bottom callbacks.
 * When it goes idle at the last row it asks for more once, until the loading flag is cleared.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A news list with pull-down refresh (a header shown above the first row) and load-more at the bottom.
 */
public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {
    /**
     * The finger must move PULL_RATIO pixels for each pixel the header opens, so a 100px drag
     * opens it 50px.
     */
    private static final float PULL_RATIO = 2f;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnGetBottomListener {
        void onGetBottom();
    }

    /**
     * Every method has an empty default, so a caller implements only the events it needs.
     */
    public interface OnDetectScrollListener {
        default void onUpScrolling(int dy) {
        }

        default void onDownScrolling(int dy) {
        }

        default void onTopReached() {
        }

        default void onBottomReached() {
        }

        default void onScrollStart(int scrollY) {
        }

        default void onScrollIdle() {
        }

        default void onScrollEnd() {
        }

        default void onScrollDirection(int scrollDirection) {
        }
    }

    private LinearLayout header;
    private ProgressBar headerProgress;
    private TextView headerText;
    private int headerHeight;
    private OnRefreshListener refreshListener;
    private OnGetBottomListener bottomListener;
    private OnDetectScrollListener detectScrollListener;
    private OnScrollListener scrollListener;
    private boolean refreshable = true;
    /**
     * While refreshing is true, touch handling skips the pull logic entirely.
     */
    private boolean refreshing;
    /**
     * Set when load-more fires. It blocks further load-more calls until onLoadComplete or
     * finishLoading clears it.
     */
    private boolean loading;
    /**
     * The y position where the pull began; -1 means no pull is being tracked.
     */
    private float downY = -1;
    /**
     * -1 means no column is set, so onRefreshComplete does not store a refresh time.
     */
    private int columnId = -1;
    /**
     * The first visible position and its top edge from the previous onScroll, used to work out the
     * scroll direction.
     */
    private int lastFirst;
    private int lastTop;

    public ListViewOfNews(Context context) {
        super(context);
        init(context);
    }

    public ListViewOfNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewOfNews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The header height is 56dp in pixels, 112px at density 2.0. The same value is the hidden
        // offset and the release threshold.
        headerHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerText = new TextView(context);
        headerText.setPadding(headerHeight / 4, 0, 0, 0);
        header.addView(headerProgress);
        header.addView(headerText);
        // A top padding of -headerHeight pushes the header's content fully out of sight.
        setHeaderPadding(-headerHeight);
        // The header is added as not selectable, so it cannot be picked as a list item.
        addHeaderView(header, null, false);
        // The super call registers this list as its own scroll listener. The override below only
        // stores an outside listener, which the callbacks then forward to.
        super.setOnScrollListener(this);
    }

    private void setHeaderPadding(int top) {
        header.setPadding(0, top, 0, 0);
        // The minimum height follows the visible part of the header, clamped at 0. With 112px and
        // top -37, the header is 75px tall.
        header.setMinimumHeight(Math.max(0, headerHeight + top));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnGetBottomListener(OnGetBottomListener listener) {
        this.bottomListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnDetectScrollListener(OnDetectScrollListener listener) {
        this.detectScrollListener = listener;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public void setLoadingColor(int color) {
        headerProgress.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /** Shows, for the header, when the given column was last refreshed. */
    public void setDateByColumnId(int columnId) {
        this.columnId = columnId;
        // Refresh times are kept in a private preferences file under "column_" plus the id.
        String last = getContext().getSharedPreferences("list_refresh_time", Context.MODE_PRIVATE).getString("column_" + columnId, null);
        headerText.setText(last == null ? "下拉刷新" : "上次更新：" + last);
    }

    public void showRefreshHeader() {
        refreshing = true;
        headerProgress.setVisibility(VISIBLE);
        headerText.setText("正在刷新…");
        setHeaderPadding(0);
    }

    public void startRefresh() {
        showRefreshHeader();
        // Jumping to position 0 brings the now fully open header into view.
        setSelection(0);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        // Without a column id, only the header hides; no time is saved or shown.
        if (columnId >= 0) {
            String now = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
            getContext().getSharedPreferences("list_refresh_time", Context.MODE_PRIVATE).edit().putString("column_" + columnId, now).apply();
            headerText.setText("上次更新：" + now);
        }
        setHeaderPadding(-headerHeight);
    }

    public void finishRefresh() {
        // Same as onRefreshComplete.
        onRefreshComplete();
    }

    public void stopRefresh() {
        // Same as onRefreshComplete.
        onRefreshComplete();
    }

    public void onLoadComplete() {
        // Clearing the flag lets the next idle stop at the bottom ask for more again.
        loading = false;
    }

    public void finishLoading() {
        // Same as onLoadComplete.
        loading = false;
    }

    public void scrollToTop() {
        setSelection(0);
    }

    public void backToTop() {
        smoothScrollToPosition(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshable && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull is tracked only when the press starts with the first row showing;
                    // otherwise downY is -1.
                    downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A drag that starts lower and reaches the top during the move begins a pull
                    // from that point.
                    if (downY < 0 && getFirstVisiblePosition() == 0) {
                        downY = ev.getY();
                    }
                    if (downY >= 0) {
                        // Example at density 2.0: a 150px drag gives pull 75. That is not above
                        // 112, so the text stays on the pull prompt and the top padding becomes 75
                        // - 112 = -37.
                        int pull = (int) ((ev.getY() - downY) / PULL_RATIO);
                        if (pull > 0) {
                            headerProgress.setVisibility(INVISIBLE);
                            headerText.setText(pull > headerHeight ? "松开刷新" : "下拉刷新");
                            setHeaderPadding(pull - headerHeight);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Refresh starts only if the drag passed twice the header height, 224px at
                    // density 2.0. Any shorter pull snaps the header closed.
                    if (downY >= 0 && (ev.getY() - downY) / PULL_RATIO > headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderPadding(-headerHeight);
                    }
                    downY = -1;
                    break;
                default:
                    break;
            }
        }
        // The event always goes on to ListView, so normal scrolling goes on during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        if (detectScrollListener != null) {
            if (scrollState == SCROLL_STATE_IDLE) {
                detectScrollListener.onScrollIdle();
            } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                detectScrollListener.onScrollStart(getFirstVisiblePosition());
            }
        }
        // Load-more fires only when the list comes to rest with its last row visible, and only if
        // it is not already loading.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1 && !loading && bottomListener != null) {
            loading = true;
            bottomListener.onGetBottom();
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, first, visible, total);
        }
        if (detectScrollListener == null || getChildCount() == 0) {
            return;
        }
        int top = getChildAt(0).getTop();
        // While the same row stays first, dy is the pixel change of its top. A top going from -10
        // to -30 gives dy 20, content moving up. When the first row changes, dy is just 1 or -1.
        int dy = first == lastFirst ? lastTop - top : (first > lastFirst ? 1 : -1);
        if (dy > 0) {
            detectScrollListener.onUpScrolling(dy);
            detectScrollListener.onScrollDirection(1);
        } else if (dy < 0) {
            detectScrollListener.onDownScrolling(-dy);
            detectScrollListener.onScrollDirection(-1);
        }
        // The top counts as reached only when row 0 is first and its top edge is not cut off.
        if (first == 0 && top >= 0) {
            detectScrollListener.onTopReached();
        }
        // Bottom callbacks fire on every scroll event while the last row is visible, not only
        // once.
        if (first + visible >= total) {
            detectScrollListener.onBottomReached();
            detectScrollListener.onScrollEnd();
        }
        // Stored after the callbacks, so the next event compares against this one.
        lastFirst = first;
        lastTop = top;
    }
}
