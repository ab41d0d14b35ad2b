/*
 * Shows a column's short videos in a two-column grid and, on a home screen that scrolls, slides
 * the toolbar and tab bar out of view as the user drags. A ColumnListPresenter built in initViews
 * does the loading and reports back through the HomeView callbacks: onDataLoaded replaces the
 * list, getNextData appends a page, and onPageStateChanged stores the paging cursor (lastFileId,
 * rowNumber, lastPosition, pageSize) that later load-more calls send back. Whether the toolbar is
 * hidden lives in ReaderApplication's shared isZoom flag, which animateToolbar sets and which
 * onVisibleLazy and onInvisibleLazy read to shift the list by 46dp.
 */
package com.tallalia.webview.smallVideo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.crypto.ColumnListPresenter;
import com.tallalia.webview.callbacks.HomeView;
import com.tallalia.webview.smallVideo.SmallVideoActivity;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.smallVideo.adapter.SmallVideoAdapter;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.widget.FooterView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SmallVideoFragment extends FooterListFragment implements HomeView {
    /**
     * The adapter is given this same list object, so every load changes it in place with clear,
     * addAll or append and then notifies the adapter; it is never replaced.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    LinearLayout headerLayout;
    Toolbar toolbar;
    LinearLayout tabLayout;
    View headerView;
    View statusView;
    View bottomView;
    /**
     * True while the list has been scrolled down 46dp to make up for the hidden toolbar, so the
     * shift is applied once and undone once.
     */
    boolean autoScrolled = false;

    public Column column;
    public boolean isHomeScroll = false;

    ObjectAnimator layoutAnimator;
    ObjectAnimator toolbarAnimator;
    ValueAnimator headerAnimator;

    private float topOffset;
    private float lastTouchY;

    ColumnListPresenter presenter;
    @BindView(R.id.recycler)
    XRecyclerView recycler;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    int pageSize;
    SmallVideoAdapter adapter;

    private int themeColor;
    int headerMode;
    int toolbarColor;

    int touchDownY;
    int touchDownX;
    int moveY;
    int moveX;
    int lastY = 0;
    int lastX = 0;

    /**
     * Paging cursor sent to loadNextData. Refresh and retry reset it to 0, and onPageStateChanged
     * overwrites it; rowNumber stays -1 until one of these happens.
     */
    private int lastFileId = 0;
    private int rowNumber = -1;
    private int lastPosition = 0;
    /**
     * Updated only when the scroll state changes, so it can lag behind a scroll that is still
     * running.
     */
    boolean atTop = true;
    SmallVideoActivity activity3;

    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * With this constructor toolbar stays null, so every toolbar-hiding path is skipped.
     */
    public SmallVideoFragment() {
        pageSize = 0;
        toolbarAnimator = null;
        layoutAnimator = null;
        topOffset = 0;
        lastTouchY = 0;
        headerMode = 0;
        lastY = 0;
        lastX = 0;
        atTop = true;
    }

    /**
     * The views are kept only when a toolbar is given; otherwise every view field stays null and
     * the toolbar code never runs.
     */
    public SmallVideoFragment(Toolbar mToolbar, LinearLayout mTabLayout, View mHeaderVIew, LinearLayout mHeaderLayout, View mStatusView, int headerMode, View mBottomView) {
        if (mToolbar != null) {
            headerLayout = mHeaderLayout;
            tabLayout = mTabLayout;
            headerView = mHeaderVIew;
            toolbar = mToolbar;
            statusView = mStatusView;
            this.headerMode = headerMode;
            bottomView = mBottomView;
        }
    }

    /**
     * activity3 is used only to set its title from the loaded data.
     */
    public SmallVideoFragment(SmallVideoActivity activity3) {
        this.activity3 = activity3;
    }

    @Override
    public void onColumnLoaded(NewColumn newColumn) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.small_video_fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // A "column" argument is required: initViews and onDataLoaded read column.columnId, and
        // the next line dereferences it.
        column = (Column) arguments.getSerializable("column");
        isHomeScroll = arguments.getBoolean("isHomeScroll", false);
        String s = "==========>" + column.toString();

    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // themeGray 1 picks the grey color, 0 parses the configured theme color string, and any
        // other value uses the default theme color.
        int themeGray = theme.themeGray;
        if (themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // Blanking the cached list string means the first onDataLoaded always differs from it and
        // redraws, even for an empty list, whose string is "[]".
        preferenceCache.putString("small_video_list" + column.columnId, "");
        // The fragment is passed in as the HomeView that receives the presenter's results.
        presenter = new ColumnListPresenter(context, this, column, application);
        presenter.start();

        adapter = new SmallVideoAdapter(getContext(), dataList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(adapter);

        FooterView footerView = new FooterView(context);
        footerView.setTextView("查看更多新闻");
        footerView.setGrayColor(themeColor);
        recycler.setLoadingColor(themeColor);
        recycler.n(footerView);
        // Toolbar hiding needs both the isHomeScroll argument and the isScroll resource; if either
        // is false, no padding or touch listener is set.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1") && toolbar != null) {
                // The top padding is 40dp plus the app's home toolbar height plus the status bar,
                // so the first row starts below the header that lies over the list.
                recycler.setPadding(0, DensityUtils.dpToPx(context, 40f) + ReaderApplication.getInstace().homeToolbarTopHeight + ScreenUtils.getStatusBarHeight(context), 0, 0);

                recycler.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // getY is relative to the recycler, so all the deltas below use view
                        // coordinates.
                        float rawY = event.getY();
                        float ty = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();
                                // Each new gesture starts its delta from the touch-down point;
                                // lastX is not reset here.
                                lastTouchY = touchDownY;
                                lastY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                String tag = lastY + "Action_up" + moveY + "<==========>" + (moveY - lastY);
                                // only mostly vertical drags move the toolbar
                                if (Math.abs(moveX - lastX) < 20 && Math.abs(moveY - lastY) > 20) {
                                    // For example, lastY 300, moveY 270 and an x change under 20
                                    // give a delta of -30, which counts as a drag up and hides the
                                    // bars.
                                    animateToolbar(0, moveY, lastY);
                                }
                                lastTouchY = rawY;
                                lastY = moveY;
                                lastX = moveX;
                                break;
                        }
                        // Returning false lets the recycler still receive the event and scroll as
                        // usual.
                        return false;
                    }
                });
            } else {
                // Without the toolbar header the padding only covers a 46dp bar and the status
                // bar.
                recycler.setPadding(0, DensityUtils.dpToPx(context, 46f) + ScreenUtils.getStatusBarHeight(context), 0, 0);
            }
        }

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Direction -1 asks whether the list can scroll toward its top; if it cannot, the
                // list is at the top.
                boolean canScrollVertically = recyclerView.canScrollVertically(-1);
                atTop = !canScrollVertically;
                String s = "-------> ???" + canScrollVertically;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String s = "-------> ???" + dy;
            }
        });

        no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resets the same cursor and flags as pull-to-refresh before it loads again.
                pageSize = 0;
                refreshing = true;
                bottomLoading = false;
                lastFileId = 0;
                rowNumber = 0;
                lastPosition = 0;
                presenter.loadNewData(false);
            }
        });
        adapter.setOnItemClickListener(new SmallVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
                // The whole list is saved in the preference cache under "small_video_dataMapList"
                // before the player activity starts.
                preferenceCache.putObject("small_video_dataMapList", dataList);
                ArrayList<HashMap<String, String>> dataMapList = (ArrayList<HashMap<String, String>>) preferenceCache.getObject("small_video_dataMapList");
                String s = dataList.size() + "=====================>" + dataMapList.size();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSmallVideo", true);
                // position minus one is the index into dataList, so position 1 reads the first
                // item, and the same index supplies aid and columnID.
                bundle.putInt("currentPostion", postion - 1);
                bundle.putString("aid", dataList.get(postion - 1).get("fileID"));
                bundle.putString("columnID", dataList.get(postion - 1).get("columnID"));
                bundle.putSerializable("currentColumn", column);
                // The current paging cursor goes with the intent along with the column.
                bundle.putInt("lastFileID", lastFileId);
                bundle.putInt("rowNumber", rowNumber);

                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts paging from zero; the flags tell the list state that this load
                // is a refresh and not a bottom load.
                refreshing = true;
                bottomLoading = false;
                lastFileId = 0;
                rowNumber = 0;
                lastPosition = 0;
                presenter.loadNewData(false);
            }

            @Override
            public void onLoadMore() {
                Logger.info("NewsColumnRvListFragment", "onLoadMore====");
                // Load-more keeps the current cursor, so loadData asks for the page after the last
                // one reported.
                refreshing = false;
                bottomLoading = true;
                loadData();
            }
        });
    }

    @Override
    protected void onInvisibleLazy() {
        // When the page is left with the toolbar hidden and the list at the top, the list is
        // scrolled 46dp once so it lines up with the hidden header.
        if (toolbar != null && headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1") && atTop && ReaderApplication.getInstace().isZoom && !autoScrolled) {
            recycler.scrollBy(0, DensityUtils.dpToPx(context, 46f));
            autoScrolled = true;
        }
    }

    @Override
    protected void onVisibleLazy() {
        if (isHomeScroll && toolbar != null && headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            // The same shift is applied on return if the toolbar was hidden in the meantime; if
            // the toolbar is shown again after a shift, it is scrolled back 46dp and the flag
            // cleared.
            if (atTop && ReaderApplication.getInstace().isZoom && !autoScrolled) {
                recycler.scrollBy(0, DensityUtils.dpToPx(context, 46f));
                autoScrolled = true;
            } else if (atTop && !ReaderApplication.getInstace().isZoom && autoScrolled) {
                recycler.scrollBy(0, -DensityUtils.dpToPx(context, 46f));
                Logger.warn(ButterKnifeFragment.tag, atTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                autoScrolled = false;
            }

        }
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    public void onColumnsListLoaded(NewColumn currentColumn, ArrayList<NewColumn> columnsList) {

    }

    @Override
    public void onPageStateChanged(boolean subTag, int lastFileID, int rownumber, int lastPosition, int pageSize) {
        // subTag sets both the enabled flag and whether the loading footer shows; the other values
        // become the cursor for the next loadData.
        this.enabled = subTag;
        this.lastFileId = lastFileID;
        this.rowNumber = rownumber;
        this.lastPosition = lastPosition;
        this.pageSize = pageSize;
        setLoadingFooter(subTag);
    }


    // Slides the toolbar and tab layout out when dragging up and back in when dragging down.
    private void animateToolbar(int headerHeight, int moveY, int lastY) {
        // Runs only when a toolbar was given, so headerView, tabLayout and bottomView are assumed
        // non-null here.
        if (toolbar != null) {
            int themeGray = theme.themeGray;
            if (themeGray == 1) {
                toolbarColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeGray == 0) {
                toolbarColor = Color.parseColor(theme.themeColor);
            } else {
                toolbarColor = getResources().getColor(R.color.theme_color);
            }

            String s = moveY + "<==========>" + lastY;
            // Running animations are cancelled so the new ones start from the current translation
            // rather than fighting the old ones.
            // The toolbar animator is built, and a running one cancelled, only when the toolbar
            // changes state; otherwise a running one finishes and an old one is not restarted.
            boolean toolbarTurns = (moveY - lastY < 0) != ReaderApplication.getInstace().isZoom;
            // Worked case: isZoom false and a drag up gives true != false, so the toolbar turns;
            // isZoom true and another drag up gives false, and no toolbar animator is built or
            // started.
            if (toolbarTurns && toolbarAnimator != null && toolbarAnimator.isRunning()) {
                toolbarAnimator.cancel();
            }
            if (layoutAnimator != null && layoutAnimator.isRunning()) {
                layoutAnimator.cancel();
            }
            if (headerAnimator != null && headerAnimator.isRunning()) {
                headerAnimator.cancel();
            }
            // A negative delta means the finger moved up, which hides the bars.
            if (moveY - lastY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    // The toolbar slides from where it is to -46dp; when it ends, bottomView is
                    // shown and, where allowed, the status bar is switched to light mode.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dpToPx(context, 46f));
                    headerView.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.canUseLightStatusBar()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }


            } else {
                headerView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // Dragging down while hidden slides the toolbar back to 0; when it ends,
                    // bottomView is hidden and the stable-layout system UI flag is set.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomView.setVisibility(View.GONE);
                            if (DeviceUtils.canUseStableLayout()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }

                        }
                    });
                }
            }

            if (toolbarTurns && toolbarAnimator != null) {
                // The duration comes from the ScrollAnimatorTime integer resource, shared with the
                // tab bar animation.
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));//设置匀速
            }
            // isZoom is written only after toolbarTurns has been computed and the branches above
            // have run, so the next call compares against the state this drag produced. The tab
            // bar is animated on every qualifying drag, even when the toolbar does not turn.
            if (moveY - lastY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                layoutAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), -DensityUtils.dpToPx(context, 46f));
            } else {
                layoutAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (layoutAnimator != null) {
                layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));//设置匀速
                layoutAnimator.start();
            }
        }
    }

    private void loadData() {
        // Sends the cursor saved by onPageStateChanged, which is 0 after a refresh or retry.
        presenter.loadNextData(true, lastFileId, rowNumber, lastPosition, pageSize);
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> cacheList) {
        // Results that arrive after the fragment has been detached are dropped, and nothing in the
        // view is touched.
        if (isDetached() || context == null) {
            return;
        }
        if (cacheList.size() > 0) {
            Logger.warn(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-getNextData-" + cacheList.size());
            try {
                // Only the filtered new items are appended, and the adapter is notified only if
                // any remain; an exception here is printed and the method goes on.
                ArrayList<HashMap<String, String>> mapLists=  StringUtils.filterNewItems(dataList, cacheList, rowNumber);
                if (mapLists.size()>0){
                    dataList.addAll(mapLists);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty page hides the grid only if nothing has been loaded yet.
            if (dataList.size() == 0) {
                recycler.setVisibility(View.GONE);
            }
        }
        if (recycler != null) {
            recycler.u();
        }
        if (recycler != null && !isDetached() && isAdded() && !isRemoving()) {
            // An empty page marks the list as having no more data, which stops further load-more
            // calls.
            recycler.setNoMore(cacheList.size() > 0 ? false : true);// 这里是否还有更多数据的判断
        }
    }

    @Override
    public void onRefreshStateChanged(boolean isLoadFromNet, boolean isSubScription) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void onDataLoaded(ArrayList<HashMap<String, String>> currentDataLists, boolean isPushLoadData, boolean hasNavi, boolean isFromCache) {
        Logger.info("NewsColumnRvListFragment", "getNewData====" + new Date(System.currentTimeMillis()).toString());
        // The old count is taken before the list is cleared, so the redraw check can compare it
        // with the new one.
        int shownCount = dataList.size();
        if (currentDataLists.size() > 0) {
            no_data.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            refreshing = false;
            dataList.clear();
            dataList.addAll(currentDataLists);
            try {
                // The title comes from the first item's originColumnName and is set only when an
                // activity was passed in; a lookup failure is printed and ignored.
                String columnName = currentDataLists.get(0).get("originColumnName");
                if (activity3 != null) {
                    activity3.tv_title.setText(columnName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With no items the empty view is shown and the list cleared, but the recycler's
            // visibility is left as it was.
            no_data.setVisibility(View.VISIBLE);
            Logger.debug("========", "dataLists的长度：" + currentDataLists.size());
            dataList.clear();
            dataList.addAll(currentDataLists);
        }
        // The adapter is notified only when the shown item count changed or the list's string form
        // differs from the cached one, so an identical reload does not redraw.
        if (shownCount != currentDataLists.size() || !preferenceCache.getString("small_video_list" + column.columnId).equals(currentDataLists.toString())) {
            // For example, 10 items shown and 10 arriving whose string matches the cached one
            // cause no notify.
            adapter.notifyDataSetChanged();
        }
        // The new string becomes the value the next load is compared with, and the update time is
        // saved under its own key per column.
        preferenceCache.putString("small_video_list" + column.columnId, currentDataLists.toString());
        preferenceCache.putString("key_news_column_update_time_" + column.columnId, System.currentTimeMillis() + "");
        if (recycler != null) {
            Logger.debug("zzz", "key_news_column_update_time_");
            recycler.w();
        }
        Logger.info("NewsColumnRvListFragment", "getNewData====");
    }
}
