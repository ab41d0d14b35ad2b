/*
 * Shows a column's items as a grid of book covers in a pull-to-refresh list, fed by a
 * ColumnListPresenter that reports back through the HomeView callbacks. onDataLoaded replaces the
 * list's contents and getNextData appends to them. onPageStateChanged stores the paging cursor
 * that loadNextPage sends back for the following page. When the host passes in a toolbar and the
 * header string resource is "1", vertical drags on the list slide the toolbar and its layout up or
 * down. The application's shared isZoom flag records which of those two states they are in.
 * Tapping a cover opens a screen chosen by the item's articleType and reports the click to two
 * reporters.
 */
package com.tallalia.webview.bookcase.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.crypto.ColumnListPresenter;
import com.tallalia.webview.callbacks.HomeView;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.tallalia.webview.widget.FooterView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class HomeServiceBookCaseFragment extends AccountFragment implements HomeView, XRecyclerView.LoadingListener {

    @BindView(R.id.newsListFragment)
    XRecyclerView newsListFragment;
    @BindView(R.id.content_view_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;

    /**
     * Declared as BasePresenter but only ever created as a ColumnListPresenter in
     * setupRecyclerView, which is why every use casts it. It stays null until that method has run.
     */
    private BasePresenter presenter;
    private boolean hasMore, isNoMore;

    private int attId = 0;
    private String parentColumnName;

    /**
     * Paging cursor. These values come back from the presenter in onPageStateChanged and are passed
     * unchanged to the next loadNextData call. lastCursor starts at -1 before any page has been
     * loaded.
     */
    private int lastDocId = 0;
    private int lastCursor = -1;
    private int lastSubCursor = 0;
    // 分页id
    int pageIndex = 0;
    /**
     * Read from the "NewColumn" bundle entry. Its columnID keys the update-time cache entry and is
     * passed to several detail screens. Its keyword JSON can set the grid width.
     */
    private NewColumn column;
    private MyRecylerViewAdapter adapter;

    /**
     * The application context cast to ThemeData. themeGray == 1 selects grey colours and grey
     * image filters, and themeColor, when not empty, is parsed as the accent colour. isWiFi
     * decides whether covers are downloaded.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private Drawable placeholderDrawable;
    /**
     * Starts at 3 and is clamped to 3..4 in setupRecyclerView. onCreateViewHolder uses the
     * three-column item layout only when this is exactly 3, and the four-column one otherwise.
     */
    private int columnCount = 3;
    /**
     * Backing list for the adapter. Binding reads dataList.get(position), while item clicks read
     * dataList.get(position - 1).
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    /**
     * Taken from the bundle. Only when true do setupRecyclerView and onVisibleLazy add toolbar
     * padding and scroll offsets, and then only if the isScroll bool resource is also true.
     */
    public boolean isHomeScroll;

    /**
     * 加载更多操作，接口回调
     */
    @Override
    public void onLoadMore() {
        // Offline, the only effect is a toast; no page is requested and the saved cursor is left
        // as it was.
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadNextPage();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
        }
    }

    /**
     * 刷新操作，接口回调
     */
    @Override
    public void onRefresh() {
        // pageIndex is zeroed before the network check, so even an offline refresh drops it. The
        // next onPageStateChanged call from the presenter sets it again.
        pageIndex = 0;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onMyRefresh-");
            if (presenter != null) {
                // 刷新操作
                ColumnListPresenter presenter = (ColumnListPresenter) this.presenter;
                // The presenter was built with this fragment as its view, so its answer comes back
                // through the callbacks below, such as onDataLoaded and onPageStateChanged.
                presenter.loadNewData(false);
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            newsListFragment.w();
        }
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Sends the cursor saved by the last onPageStateChanged call, so each page request continues
        // from where the previous page ended.
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-getNextData-thisLastdocID:" + lastDocId);
        ColumnListPresenter presenter = (ColumnListPresenter) this.presenter;
        presenter.loadNextData(true, lastDocId, lastCursor, lastSubCursor, pageIndex);
    }

    @Override
    public void onPageStateChanged(boolean hasMore, int lastDocId, int lastCursor, int lastSubCursor, int pageIndex) {
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-setHasMoretData-" + hasMore + "," + lastDocId);
        // Each value is stored as given, including pageIndex, which replaces the 0 set by
        // onRefresh. The next onLoadMore hands them all back through loadNextPage.
        this.hasMore = hasMore;
        this.lastDocId = lastDocId;
        this.lastCursor = lastCursor;
        this.lastSubCursor = lastSubCursor;
        this.pageIndex = pageIndex;
    }

    /**
     * 获取下一页时候的操作
     *
     * @param list
     **/
    @Override
    public void getNextData(ArrayList<HashMap<String, String>> list) {
        // Results that arrive after the fragment has left its activity, or while it is being
        // removed, are dropped, because the views and resources used below may be gone.
        if (!isDetached() && isAdded() && !isRemoving() && context != null) {
            // An empty page appends nothing but still reaches setNoMore(true) below. For example,
            // 0 items marks the end of paging, while 12 items are added after the existing ones
            // and setNoMore(false) keeps loading more possible.
            if (list.size() > 0) {
                Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-getNextData-" + list.size());
                // Appends to the current items, whereas onDataLoaded clears the list first.
                dataList.addAll(list);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            if (newsListFragment != null) {
                newsListFragment.u();
            }
            if (newsListFragment != null) {
                if (!isDetached() && isAdded() && !isRemoving()) {
                    newsListFragment.setNoMore(list.size() <= 0);
                }
            }
        }
    }


    /**
     * 设置没有更多回调操作
     */
    @Override
    public void onRefreshStateChanged(boolean isNoMore, boolean hasMore) {
        this.isNoMore = isNoMore;
        this.hasMore = hasMore;
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @OnClick(R.id.layout_error)
    public void onClick(View view) {
        // A tap that ClickGuard.isFastClick() flags is dropped, so quick repeat taps on the error
        // view do not start several reloads.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.layout_error) {
            // Hides the error view and brings back the spinner and the list before loadDataLazily
            // restarts the presenter.
            setErrorVisible(false);
            loadDataLazily();
        }
    }

    @Override
    public void showCloseApp() {
        // Only a BaseActivity host can show the close-app dialog; with any other host the call
        // does nothing.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showError(String msg) {
        // msg is ignored; every error just switches to the error layout.
        setErrorVisible(true);
    }

    @Override
    public void onColumnLoaded(NewColumn column) {

    }

    /**
     * 获取页面数据后回调函数
     *
     * @param readList 新闻列表
     **/
    @Override
    public void onDataLoaded(ArrayList<HashMap<String, String>> readList, boolean isNoMore, boolean hasMore, boolean activityClosed) {
        if (!isDetached() && isAdded() && !isRemoving() && context != null) {
            // A non-empty result replaces everything shown before. An empty one goes to showError,
            // which hides the list but leaves the old items in dataList.
            if (readList.size() > 0) {

                dataList.clear();
                dataList.addAll(readList);

                if (layoutError != null) {
                    layoutError.setVisibility(View.GONE);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                showError("");
            }
            // Written whether or not items arrived, one entry per column, holding the current time
            // in milliseconds as a string. For example, columnID 12 gives the key
            // "key_news_column_update_time_12".
            preferenceCache.put("key_news_column_update_time_" + column.columnID, "" + System.currentTimeMillis());

            if (newsListFragment != null) {
                newsListFragment.w();
            }
        }
    }

    @Override
    public void onColumnsListLoaded(NewColumn columnNode, ArrayList<NewColumn> columnList) {
    }

    @Override
    public void showNetError() {
        // Unlike showError, this also tells the user about the network with a toast.
        setErrorVisible(true);
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));

    }

    /**
     * 设置页面是否加载成功或失败
     *
     * @param isError
     */
    public void setErrorVisible(boolean isError) {
        if (isError) {
            // On error the spinner is hidden first, then the error view replaces the list. In grey
            // mode its image is filtered grey.
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ImageUtils.applyGrayFilter(errorIv);
            }
            newsListFragment.setVisibility(View.GONE);
        } else {
            // In onClick this runs right before loadDataLazily, so the spinner shows while the
            // reload is under way.
            showLoading();
            layoutError.setVisibility(View.GONE);
            newsListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        if (null != contentInitProgressbar) {
            // In gray mode the spinner is grey. Otherwise themeColor is parsed as a colour string,
            // or theme_color is used when it is empty.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(!StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_bookcase_fragment;
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
    }

    @Override
    protected void loadDataLazily() {
        ((ColumnListPresenter) presenter).start();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Missing keys fall back to false, 0 and "". A present but null name string stays null,
        // which the check below allows for before trimming.
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        attId = bundle.containsKey("thisAttID") ? bundle.getInt("thisAttID") : 0;
        parentColumnName = bundle.containsKey("theParentColumnName") ? bundle.getString("theParentColumnName") : "";
        if (parentColumnName != null) {
            parentColumnName = parentColumnName.trim();
        }

        // Stays null when the bundle has no "NewColumn" entry. setupRecyclerView then skips the
        // keyword check and keeps three columns.
        column = (NewColumn) bundle.getSerializable("NewColumn");
    }

    /**
     * Views owned by the host screen, set only by the seven-argument constructor. With the
     * no-argument constructor toolbar stays null, and every toolbar animation and scroll offset in
     * this class is skipped.
     */
    Toolbar toolbar;
    LinearLayout secondLayout;
    LinearLayout toolbarLayout;
    View headerView;
    View spaceView;
    int headerType = 0;
    View bottomView;

    public HomeServiceBookCaseFragment() {
    }

    public HomeServiceBookCaseFragment(Toolbar toolbar, LinearLayout toolbarLayout,
                                       View headerView, LinearLayout secondLayout, View spaceView, int headerType, View bottomView) {
        // When toolbar is null, the other six arguments are dropped too. Only toolbar is checked
        // before the other views are used.
        if (toolbar != null) {

            this.toolbar = toolbar;
            this.secondLayout = secondLayout;
            this.toolbarLayout = toolbarLayout;
            this.headerView = headerView;
            this.spaceView = spaceView;
            this.headerType = headerType;
            this.bottomView = bottomView;
        }


    }

    @Override
    protected void onVisibleLazy() {
        // Aligns the list with the current toolbar state. If the toolbar is collapsed (isZoom) and
        // the list is not yet shifted, it scrolls down by the same amount the toolbar slides. If
        // the toolbar is expanded and the list was shifted, it scrolls back up. hasScrolled keeps
        // either shift from being applied twice.
        if (isHomeScroll) {
            if (getResources().getBoolean(R.bool.isScroll)) {
                if (null != toolbar) {
                    if (headerType == 0) {
                        if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                            if (isScrollEnabled) {
                                if (ReaderApplication.getInstace().isZoom) {
                                    if (!hasScrolled) {
                                        newsListFragment.scrollBy(0, DensityUtils.dpToPx(context, 46f));
                                        hasScrolled = true;
                                    }
                                } else {
                                    if (hasScrolled) {
                                        newsListFragment.scrollBy(0, -DensityUtils.dpToPx(context, 46f));
                                        Logger.d(ButterKnifeFragment.tag, isScrollEnabled + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                                        hasScrolled = false;
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    ValueAnimator valueAnimator;

    @Override
    protected void onInvisibleLazy() {
        // Unlike onVisibleLazy, this only ever applies the shift for a collapsed toolbar. It never
        // undoes it and does not check isHomeScroll or the isScroll resource.
        if (null != toolbar) {
            if (headerType == 0) {
                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                    if (isScrollEnabled) {
                        if (ReaderApplication.getInstace().isZoom) {
                            if (!hasScrolled) {
                                newsListFragment.scrollBy(0, DensityUtils.dpToPx(context, 46f));
                                hasScrolled = true;
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * True while the list carries the one-time scroll offset added in onVisibleLazy or
     * onInvisibleLazy, and false again once onVisibleLazy removes it.
     */
    boolean hasScrolled = false;
    boolean isScrollEnabled = true;

    private void setupRecyclerView() {
        newsListFragment.setRefreshProgressStyle(22);
        newsListFragment.setLoadingMoreProgressStyle(22);
        newsListFragment.setNestedScrollingEnabled(true);

        // This fragment receives the list's onRefresh and onLoadMore calls.
        newsListFragment.setLoadingListener(this);

        // The footer and loading colours follow the same rule as showLoading: grey in grey mode,
        // otherwise themeColor, or theme_color when themeColor is empty.
        FooterView footerView = new FooterView(context);
        if (themeData.themeGray == 1) {
            newsListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            newsListFragment.setLoadingColor(!StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
            footerView.setGrayColor(!StringUtils.isEmpty(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color));
        }

        newsListFragment.n(footerView);

        // Reads "showCols" from the column's keyword JSON and clamps it to 3..4. For example, 2
        // gives 3, 5 gives 4, and a non-numeric value gives optInt's 0 and so 3. Invalid JSON is
        // caught and logged, and the default of 3 is kept.
        if (column != null && !StringUtils.isBlank(column.keyword)) {

            try {

                JSONObject jsonObject = new JSONObject(column.keyword);
                if (jsonObject.has("showCols")) {
                    columnCount = jsonObject.optInt("showCols");
                    if (columnCount < 3) {
                        columnCount = 3;
                    } else if (columnCount > 4) {
                        columnCount = 4;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The width fixed here must agree with columnCount as read later in onCreateViewHolder,
        // since both use the same field.
        newsListFragment.setLayoutManager(new GridLayoutManager(this.context, columnCount));
        setupAdapter();
        // Created after the adapter, with this fragment as its view and the column converted to a
        // Column bean. onDestroy releases it.
        presenter = new ColumnListPresenter(context, this, Column.NewColumn2ColumnBean(column), application);

        if (isHomeScroll) {
            if (context.getResources().getBoolean(R.bool.isScroll)) {
                if (null != toolbar && headerType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                    // Top padding leaves room for the toolbar header: 40 dp plus the application's
                    // homeToolbarTopHeight plus getSafeCount(). The other branch uses a flat 46 dp
                    // plus getSafeCount().
                    newsListFragment.setPadding(0, DensityUtils.dpToPx(context, 40f) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount(), 0, 0);
                    // Returns false, so it never consumes the event and the list still scrolls
                    // itself. The listener below replaces this one whenever toolbar is non-null,
                    // headerType is 0 and the header string is "1", because a view holds only one
                    // touch listener.
                    newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float y = event.getY();
                            float y1 = toolbar.getTranslationY();
                            int action = event.getAction();

                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    downY = (int) event.getY();
                                    downX = (int) event.getX();
                                    lastTouchY = downY;
                                    lastEventY = downY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    moveY = (int) event.getY();
                                    moveX = (int) event.getX();
                                    String message = lastEventY + "Action_up" + moveY + "<==========>" + (moveY - lastEventY);
                                    // 竖直滑动超过阈值时收起或展开工具栏
                                    if (Math.abs(moveX - lastEventX) < 20) {
                                        if (Math.abs(moveY - lastEventY) > 20) {
                                            animateToolbarOnScroll(0, moveY, lastEventY);
                                        }
                                    }

                                    // The last positions are updated on every move, even below the
                                    // threshold. The 20 px rule therefore applies to each event
                                    // rather than to the whole drag, and a slow drag under 20 px
                                    // per event never moves the toolbar.
                                    lastTouchY = y;
                                    lastEventY = moveY;
                                    lastEventX = (int) event.getX();

                                    break;
                            }
                            return false;
                        }
                    });
                } else {
                    newsListFragment.setPadding(0, DensityUtils.dpToPx(context, 46f) + getSafeCount(), 0, 0);
                }
            }
        }
        if (null != toolbar) {
            if (headerType == 0) {
                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                    // Same drag handling as above. This one is installed whether or not
                    // isHomeScroll is set, as long as the toolbar conditions hold.
                    newsListFragment.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            float y = event.getY();
                            float y1 = toolbar.getTranslationY();
                            int action = event.getAction();
                            switch (action) {
                                case MotionEvent.ACTION_DOWN:
                                    downY = (int) event.getY();
                                    downX = (int) event.getX();
                                    lastTouchY = downY;
                                    lastEventY = downY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    moveY = (int) event.getY();
                                    moveX = (int) event.getX();
                                    String message = lastEventY + "Action_up" + moveY + "<==========>" + (moveY - lastEventY);
                                    if (Math.abs(moveX - lastEventX) < 20) {
                                        if (Math.abs(moveY - lastEventY) > 20) {
                                            animateToolbarOnScroll(0, moveY, lastEventY);
                                        }
                                    }

                                    lastTouchY = y;
                                    lastEventY = moveY;
                                    lastEventX = (int) event.getX();

                                    break;
                            }
                            return false;
                        }
                    });
                }
            }
        }
    }

    int downY, moveY;
    int downX, moveX;

    float unusedFloat = 0;

    float lastTouchY = 0;
    int lastEventY = 0;
    int lastEventX = 0;

    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator layoutAnimator = null;

    int themeColor = 0;

    /**
     * 根据滑动方向收起或展开顶部工具栏
     */
    private void animateToolbarOnScroll(int dx, int dy, int lastEventY) {

        if (null != toolbar) {
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            String msg = dy + "<==========>" + lastEventY;


            // Running animators are cancelled first, so the new animation starts from the current
            // translation instead of running alongside an older one.
            // The toolbar animator is built, and a running one cancelled, only when the toolbar
            // changes state; otherwise a running one finishes and an old one is not restarted.
            boolean toolbarTurns = (dy - lastEventY < 0) != ReaderApplication.getInstace().isZoom;
            if (toolbarTurns && toolbarAnimator != null && toolbarAnimator.isRunning()) {
                toolbarAnimator.cancel();
            }

            if (layoutAnimator != null && layoutAnimator.isRunning()) {
                layoutAnimator.cancel();
            }

            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            // A negative difference means the finger moved up, which collapses the toolbar; zero
            // or positive expands it. For example, dy 270 and lastEventY 300 give -30, so the
            // toolbar collapses.
            int num = dy - lastEventY;
            if (num < 0) {
                // A new toolbar animator is built only when isZoom does not already match the
                // direction. Otherwise the animator from an earlier call is not started again
                // below.
                if (!ReaderApplication.getInstace().isZoom) {
                    // Slides the toolbar up by the same amount the layout moves below. When the
                    // slide ends, bottomView is shown and, where DeviceUtils allows and the
                    // fragment still has an activity, the light status bar flag is set.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dpToPx(context, 46f));
                    headerView.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.canUseLightStatusBar() && getActivity() != null) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {

                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // Slides the toolbar back to 0. When it ends, bottomView is hidden and the
                    // stable-layout system UI flag is set if allowed.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0f);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomView.setVisibility(View.GONE);
                            if (DeviceUtils.canUseStableLayout() && getActivity() != null) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            if (toolbarTurns && toolbarAnimator != null) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }


            // The layout animator is rebuilt on every call, and isZoom is updated to match this
            // drag. For example, after two up-drags in a row, the second finds isZoom already
            // true, so toolbarTurns is false: the toolbar is left alone and only the layout
            // animates again from its current translation.
            if (dy - lastEventY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                layoutAnimator = ObjectAnimator.ofFloat(toolbarLayout, "translationY", toolbarLayout.getTranslationY(), -DensityUtils.dpToPx(context, 46f));
            } else {
                layoutAnimator = ObjectAnimator.ofFloat(toolbarLayout, "translationY", toolbarLayout.getTranslationY(), 0f);
                ReaderApplication.getInstace().isZoom = false;
            }

            if (null != layoutAnimator) {
                layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                layoutAnimator.start();

            }
        }


    }

    private void setupAdapter() {
        adapter = new MyRecylerViewAdapter();
        newsListFragment.setAdapter(adapter);
        newsListFragment.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String columnName;
                // Click positions are shifted by one: position 0 is ignored and position p reads
                // dataList.get(p - 1), so a tap at position 3 opens item 2. NO_POSITION (-1) from
                // the holder is also stopped here.
                if (position - 1 < 0) {
                    return;
                }
                HashMap<String, String> map = dataList.get(position - 1);
                String articleType = MapUtils.getString(map, "articleType");
                // Items without an articleType open nothing and are not reported.
                if (articleType != null) {
                    if (!StringUtils.isBlank(column.columnName)) {
                        columnName = column.columnName;
                    } else {
                        columnName = "";
                    }
                    // Written into the item's own map in dataList before navigation. The detail
                    // screens get the column name that way, and the statistics call below uses it
                    // when originColumnName is empty.
                    map.put("columnFullColumn", columnName);

                    // "0" and "7" both open the article detail. "4" and "8" go through
                    // openLinkFromMap with their type. Any other type opens nothing but is still
                    // reported.
                    if (articleType.equalsIgnoreCase("0")) {
                        NavigationHelper.openNewsDetailWithColumn(context, map, column.columnID);
                    } else if (articleType.equalsIgnoreCase("2")) {
                        NavigationHelper.openNewsDetailFromMap(context, map);
                    } else if (articleType.equalsIgnoreCase("1")) {
                        NavigationHelper.openImageViewFromMap(context, map, column.columnID);
                    } else if (articleType.equalsIgnoreCase("3")) {
                        NavigationHelper.openSpecialNewsFromMap(context, map);
                    } else if (articleType.equalsIgnoreCase("4")) {
                        NavigationHelper.openLinkFromMap(context, map, articleType);
                    } else if (articleType.equalsIgnoreCase("6")) {
                        NavigationHelper.openLivingFromMap(context, map);
                    } else if (articleType.equals("7")) {
                        NavigationHelper.openNewsDetailWithColumn(context, map, column.columnID);
                    } else if (articleType.equals("8")) {
                        NavigationHelper.openLinkFromMap(context, map, articleType);
                    } else if (articleType.equals("16")) {
                        // A blank discussClosed is passed as 0; otherwise both it and fileID are
                        // parsed as integers.
                        NavigationHelper.openPoliticalDetail(context, MapUtils.getString(map, "sharePic"),
                                Integer.valueOf(MapUtils.getString(map, "fileID")),
                                StringUtils.isBlank(MapUtils.getString(map, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(map, "discussClosed")),
                                MapUtils.getString(map, "title"), MapUtils.getString(map, "content"), column.columnID, false);

                    }

                    // The statistics call below sends linkID as the column id when the item's
                    // columnID parses to 0, and columnID otherwise.
                    AnalyticsReporter.getInstance().reportArticleListItemClick(columnName, MapUtils.getString(map, "fileID"));

                    //统计
                    StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackNewsListClick(true,
                            MapUtils.getString(map, "fileID"), MapUtils.getString(map, MapUtils.getInt(map, "columnID") == 0 ? "linkID" : "columnID"), StringUtils.isEmpty(MapUtils.getString(map, "originColumnName")) ? MapUtils.getString(map, "columnFullColumn") :
                                    MapUtils.getString(map, "originColumnName"),
                            MapUtils.getString(map, "title"));

                }


            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The instanceof test is false for null, so a fragment destroyed before setupRecyclerView
        // ran skips release.
        if (presenter != null && presenter instanceof ColumnListPresenter) {
            ((ColumnListPresenter) presenter).release();


        }

    }

    /**
     * position is the holder's adapter position, which onItemClick turns into a dataList index by
     * subtracting one.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Inner, non-static class: it reads the fragment's dataList, columnCount and context directly,
     * so it is only built by a fragment that has its context.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {

        private OnItemClickListener onItemClickListener = null;

        /**
         * ButterKnife.bind fills the three fields through the generated binding class. The whole
         * row view is the click target.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @BindView(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;

            @BindView(R.id.item_parent_layout)
            LinearLayout item_parent_layout;

            public MyViewHolder(View convertView) {
                super(convertView);
                ButterKnife.bind(this, convertView);
                convertView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION while the layout is
                    // changing; onItemClick then returns at once because -1 - 1 is negative.
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView;
            if (columnCount == 3) {
                convertView = LayoutInflater.from(context).inflate(R.layout.home_service_bookcase_grid_item, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.home_service_bookcase_grid4_item, parent, false);
            }

            return new MyViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Here position indexes dataList directly, with no offset.
            HashMap<String, String> newsDetail = dataList.get(position);
            if (newsDetail != null) {
                String bookRackPic = newsDetail.get("bookRackPic");
                String title = newsDetail.get("title");
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_34);
                // A cover is downloaded only when bookRackPic is not blank and themeData.isWiFi is
                // true; grey mode then filters the image. Otherwise Glide is given a null model,
                // which replaces any load still pending on this recycled image view, and the
                // placeholder is set directly.
                if (!StringUtils.isBlank(bookRackPic) && themeData.isWiFi) {
                    Glide.with(context).load(bookRackPic)
                            .placeholder(placeholderDrawable).into(holder.homeServiceGriditemImage);
                    if (themeData.themeGray == 1) {
                        ImageUtils.applyGrayFilter(holder.homeServiceGriditemImage);
                    }
                } else {
                    Glide.with(context).load((String) null)
                            .placeholder(placeholderDrawable).into(holder.homeServiceGriditemImage);
                    holder.homeServiceGriditemImage.setImageDrawable(placeholderDrawable);
                }
                holder.homeServiceGriditemTitle.setText(StringUtils.formatText(title, context));
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

    }


}
