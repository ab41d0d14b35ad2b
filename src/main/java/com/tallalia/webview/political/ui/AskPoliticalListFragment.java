/*
 * Shows a pull-to-refresh, load-more list of political inquiry items: either the public list for
 * one column or the signed-in user's own list, chosen by the isMyPolitical argument.
 * handleArguments fills the flags first. initViews then sets up padding, scroll tracking, theme
 * colours and the ask button, creates the PoliticalPresenter and asks it for the column settings
 * and the first page. The presenter answers through the PoliticalView callbacks, where
 * refreshing4, firstLoad4 and emptyState decide whether a page replaces the adapter contents or is
 * appended. onMyRefresh and onMyGetBootom, called by the base list, request later pages, and
 * onDestroy cancels what is still pending.
 */
package com.tallalia.webview.political.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.fragments.MyCollectFragment;
import com.tallalia.webview.political.adapter.MyPoliticalListAdatper;
import com.tallalia.webview.political.adapter.PoliticalListAdatper;
import com.tallalia.webview.political.model.PoliticalBean;
import com.tallalia.webview.political.model.PoliticalCatalogResponse;
import com.tallalia.webview.political.model.PoliticalColumnsResponse;
import com.tallalia.webview.political.model.PoliticalDetailsResponse;
import com.tallalia.webview.political.model.PoliticalStatResponse;
import com.tallalia.webview.political.presenter.PoliticalPresenter;
import com.tallalia.webview.content.view.PoliticalView;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;

/**
 * 问政内容列表
 */
public class AskPoliticalListFragment extends FooterListFragment implements FooterListFragment.ListCallback, View.OnClickListener, PoliticalView {

    @BindView(R.id.lv_political)
    ListViewOfNews lvPolitical;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;//我要提问

    /**
     * Created in initViews; every list and settings request, and the cancel in onDestroy, go
     * through this one instance.
     */
    private PoliticalPresenter presenter;
    private PoliticalListAdatper politicalAdapter;
    private MyPoliticalListAdatper myPoliticalAdapter;
    /**
     * Backing list handed to whichever adapter initViews creates; only one of the two adapters
     * exists per instance, picked by isMyPolitical.
     */
    private ArrayList<PoliticalBean.PoliticalListchildBean> politicalList = new ArrayList<PoliticalBean.PoliticalListchildBean>();
    LinearLayout groupLayout, headerLayout;

    View headerDivider, splitLine, extraView;
    Toolbar toolbar;
    private boolean refreshing4 = false;
    private boolean loadingMore = false;
    /**
     * The application context is cast to ThemeData; themeGray equal to 1 selects the grey palette,
     * otherwise themeColor is parsed as a colour string for the loaders and the ask button.
     */
    private ThemeData themeData60 = ((ThemeData) ReaderApplication.applicationContext);
    private String columnName, columnId = "";
    private String politicsType;
    boolean isHomeScroll = false;
    /**
     * Set true when the ask button sends a guest to the login screen.
     */
    private boolean redirectToLogin = false;
    private boolean isMyPolitical;//是否是我的问政
    private boolean isShowAskPoliticalButton;//是否有提问的按钮 我要提问
    private boolean isAskPolitical;//首页是否提问进入
    private PoliticalColumnsResponse columnsResponse;
    /**
     * Read once in initViews from the stored account, or "-1" when there is none, and sent with
     * every my-list request; logging in later does not change it on this instance.
     */
    private String uid;
    int toolbarMode = 0;
    ObjectAnimator topAnimator = null;
    ObjectAnimator bottomAnimator = null;
    private float scrollOffset = 0;
    private float lastTouchY = 0;
    int lastMoveY = 0;
    int lastMoveX = 0;

    //获取列表滚动的距离
    public int getScrollDistance() {
        View c = lvPolitical.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = lvPolitical.getFirstVisiblePosition();
        int top = c.getTop();
        int listItemHeight = c.getHeight(); //获取每个item的高度
        return -top + (firstVisiblePosition * listItemHeight);
    }

    /**
     * Last down and move coordinates in pixels, written by the touch listener set in initViews.
     */
    int downY, downX, moveY, moveX; //手指触摸的位置

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_political_list;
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
    protected void handleArguments(Bundle args) {
        isHomeScroll = args.getBoolean("isHomeScroll", false);
        columnName = args.getString("columnName");
        columnId = args.getString("columnId");
        politicsType = args.getString("politicsType");
        isMyPolitical = args.getBoolean("isMyPolitical", false);
        isShowAskPoliticalButton = args.getBoolean("isShowAskPoliticalButton", false);
        isAskPolitical = args.getBoolean("isAskPolitical", false);
        column = (NewColumn) args.getSerializable("column");
    }

    private NewColumn column;
    /**
     * Set by both scroll callbacks and cleared by onVisibleLazy after its one-off scroll, so that
     * scroll is not repeated while the list is away from the top.
     */
    boolean isScrollAtTop = true;//是否滑动到了顶部

    /**
     * Keeps the host's toolbar and header views only when toolbar is non-null; otherwise they all
     * stay null and toolbarMode stays 0, and the toolbar-dependent branches in initViews and
     * onVisibleLazy test toolbar before using it.
     */
    public AskPoliticalListFragment(Toolbar toolbar, LinearLayout headerLayout, View headerDivider, LinearLayout groupLayout, View splitLine, int toolbarMode, View extraView) {
        if (toolbar != null) {
            this.groupLayout = groupLayout;
            this.headerLayout = headerLayout;
            this.headerDivider = headerDivider;
            this.toolbar = toolbar;
            this.splitLine = splitLine;
            this.toolbarMode = toolbarMode;
            this.extraView = extraView;
        }
    }


    /**
     * The empty constructor lets the framework recreate the fragment; an instance built this way
     * has no toolbar, so the home-scroll branches that need one are skipped.
     */
    public AskPoliticalListFragment() {
    }

    @Override
    protected void onVisibleLazy() {

        //当上滑导航栏消失后，再切换栏目重新回到该页面时，需要再次scrollBy才会实现上滑效果
        if (isHomeScroll && this.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && toolbarMode == 0) {
                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                    // The 46 dp scroll runs only when the application's isZoom flag is set and the
                    // list is at the top, and then at most once until the list returns to the top;
                    // with isAskPolitical the flag is cleared without scrolling.
                    if (isScrollAtTop && ReaderApplication.getInstace().isZoom) {
                        if (!isAskPolitical)
                            lvPolitical.scrollBy(0, DensityUtils.dpToPx(context, 46));
                        isScrollAtTop = false;
                    }
                }
            }
        }

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void initViews() {

        super.initViews();

        // Registers this fragment as the list callback, so pull-to-refresh and reaching the bottom
        // call onMyRefresh and onMyGetBootom.
        bindList(lvPolitical, this);

        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && toolbarMode == 0) {

                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                    // The top padding reserves room for the 40 dp header plus the toolbar top
                    // height and the safe area; for example 40 dp at density 3 is 120 px, plus 60
                    // and 0 gives 180 px. Lists opened from the home ask entry get no padding
                    // here.
                    if (!isAskPolitical)
                        lvPolitical.setPadding(0, DensityUtils.dpToPx(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount(), 0, 0);

                    // Returns false in every case, so the list still receives the touch and
                    // scrolls as usual; the listener only records positions.
                    lvPolitical.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent ev) {

                            float ty = ev.getY();
                            float mty = toolbar.getTranslationY();

                            switch (ev.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    downY = (int) ev.getY();
                                    downX = (int) ev.getX();
                                    lastTouchY = downY;
                                    lastMoveY = downY;
                                    break;
                                // 覆盖滑动事件
                                case MotionEvent.ACTION_MOVE:
                                    moveY = (int) ev.getY();
                                    moveX = (int) ev.getX();
                                    int moveWidth = 20;//移动大于20个像素的话，算移动，小于等于20的话，算单击
                                    String move = lastMoveY + "Action_up" + moveY + "<==========>" + (moveY - lastMoveY);
                                    // The test uses OR, so a move counts as a tap when either axis
                                    // moved less than 20 px; for example dx 5 with dy 80 is still
                                    // a tap.
                                    if (Math.abs(moveX - lastMoveX) < moveWidth || Math.abs(moveY - lastMoveY) < moveWidth) {
                                        //单击事件上滑栏不做变化
                                    } else {
                                    }
                                    // Positions are stored on every move, so each comparison is
                                    // against the previous event and not against the down point.
                                    lastTouchY = ty;
                                    lastMoveY = moveY;
                                    lastMoveX = moveX;
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                } else {
                    lvPolitical.setPadding(0, DensityUtils.dpToPx(context, 46) + getSafeCount(), 0, 0);
                }
            } else {
                lvPolitical.setPadding(0, DensityUtils.dpToPx(context, 46) + getSafeCount(), 0, 0);
            }
        }

        lvPolitical.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops at position 0, the list counts as at the top only if the
                // first child sits exactly at y 0.
                if ((scrollState == SCROLL_STATE_IDLE) && (lvPolitical.getFirstVisiblePosition() == 0)) {
                    View v = lvPolitical.getChildAt(0);
                    if (v != null && v.getTop() == 0) {
                        isScrollAtTop = true;
                        String message = "" + v.getTop() + "===============>" + isScrollAtTop;
                    } else {
                        isScrollAtTop = false;
                        String message = "" + (v != null ? v.getTop() : 0) + "===============>" + isScrollAtTop;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                int sHeight = getScrollDistance();

                // At position 0 getScrollDistance is minus the child's top, so this holds when the
                // first child rests exactly at the top padding set above. Example: padding 180 px
                // and child top 180 give a distance of -180, absolute 180, so the list is at the
                // top. Any later position or any offset clears the flag.
                if (i == 0 && Math.abs(DensityUtils.dpToPx(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount()) == Math.abs(sHeight)) {
                    isScrollAtTop = true;
                } else {
                    isScrollAtTop = false;
                }
            }
        });

        if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
            lvPolitical.setDividerHeight(DensityUtils.dpToPx(context, 1));
        } else {
            lvPolitical.setDividerHeight(DensityUtils.dpToPx(context, 1));
        }
        if (themeData60.themeGray == 1) {
            lvPolitical.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvPolitical.setLoadingColor(Color.parseColor(themeData60.themeColor));
            avloadingprogressbar.setIndicatorColor(Color.parseColor(themeData60.themeColor));
        }
        if (this.loadAccount() != null) {
            uid = "" + this.loadAccount().getUid();
        } else {
            uid = "-1";
        }
        // Signed-in users (application flag set and an account stored) open
        // MyPoliticalListActivity in ask mode; anyone else gets a toast and the login screen with
        // isRedirectLogin set.
        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (application.isLogins && AskPoliticalListFragment.this.loadAccount() != null) {
                    bundle.putString("columnName", context.getString(R.string.political_ask_title));
                    bundle.putBoolean("isAskQuesPolitical", true);
                    // anonymous and agreement come from the column settings response; if the
                    // button is tapped before that response arrives, both extras are left out.
                    if (null != columnsResponse) {
                        bundle.putInt("anonymous", columnsResponse.getAnonymous());
                        bundle.putInt("agreement", columnsResponse.getAgreement());
                    }
                    intent.putExtras(bundle);
                    intent.setClass(context, MyPoliticalListActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    redirectToLogin = true;
                }
            }
        });
        presenter = new PoliticalPresenter(context, this);
        // Only a non-empty politicsType overrides the presenter's column id.
        if (!StringUtils.isEmpty(politicsType)) {
            presenter.setColumnId(politicsType);
        }

        if (isMyPolitical) {//我的问政
            myPoliticalAdapter = new MyPoliticalListAdatper(activity, context, politicalList, column.columnID);
            lvPolitical.setAdapter(myPoliticalAdapter);
            presenter.loadPoliticalColumns();
            // The first page is requested with two zeros, as on refresh; load-more passes the last
            // item's fileID and the item count instead.
            presenter.loadMyPoliticalList(uid, 0, 0);
        } else {//问政列表
            if (isShowAskPoliticalButton) {
                tv_political_detail_i_take.setVisibility(View.VISIBLE);
                if (themeData60.themeGray == 1) {
                    tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
                } else {
                    GradientDrawable myGrad = new GradientDrawable();
                    myGrad.setColor(Color.parseColor(themeData60.themeColor));
                    int px = DensityUtils.dpToPx(context, 20);
                    // Corner radii go in x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the two left corners get the 20 dp rounding.
                    float[] radius = new float[]{px, px, 0f, 0f, 0f, 0f, px, px};
                    myGrad.setCornerRadii(radius);
                    tv_political_detail_i_take.setBackgroundDrawable(myGrad);
                }
            } else {
                tv_political_detail_i_take.setVisibility(View.GONE);
            }
            politicalAdapter = new PoliticalListAdatper(activity, context, politicalList, column.columnID);
            lvPolitical.setAdapter(politicalAdapter);
            presenter.loadPoliticalColumns();
            // retryCount is reset before every first-page request of the public list, here and on
            // refresh and on error retry.
            presenter.retryCount = 0;//刷新时重置
            presenter.loadPoliticalList(columnId, 0, 0);
        }
        layout_error.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tapping the error layout retries the first page of whichever list this instance shows.
        if (v.getId() == R.id.layout_error) {
            if (presenter != null) {
                if (isMyPolitical) {
                    presenter.loadMyPoliticalList(uid, 0, 0);
                } else {
                    presenter.retryCount = 0;//刷新时重置
                    presenter.loadPoliticalList(columnId, 0, 0);
                }
            }
        }

    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // The presenter may answer after the fragment is gone; this check skips view updates then.
        if (this.isDetached() || !this.isAdded() || isRemoving()) {//Fragment已不存活时不更新界面
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        // The error argument is ignored and the same fixed empty-content text is always shown.
        if (this.isDetached() || !this.isAdded() || isRemoving()) {//Fragment已不存活时不更新界面
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        view_error_tv.setText("暂无问政内容");
    }

    @Override
    public void showNetError() {

    }

    /**
     * firstLoad4 stays true until the first list response. emptyState becomes true when a
     * replacing page comes back empty, so the next page of any kind replaces instead of appending.
     */
    private boolean firstLoad4 = true;
    private boolean emptyState = false;

    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> dataList) {
        if (refreshing4 || firstLoad4 || emptyState) {//刷新、首次加载或列表为空时替换数据
            if (dataList.size() <= 0) {
                showError("");
                lvPolitical.setVisibility(View.GONE);
                emptyState = true;
            } else {
                if (isMyPolitical) {
                    myPoliticalAdapter.replaceItems(dataList);
                } else {
                    politicalAdapter.g(dataList);
                }
                lvPolitical.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            firstLoad4 = false;
        } else {
            emptyState = false;
            if (isMyPolitical) {
                myPoliticalAdapter.appendItems(dataList);
            } else {
                politicalAdapter.h(dataList);
            }
            // An empty appended page passes false and a non-empty one true.
            setLoadingFooter(dataList.size() == 0 ? false : true);
            lvPolitical.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean columnBean) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {

    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumnsResponse) {
        columnsResponse = politicalColumnsResponse;
        if (isMyPolitical) {
            myPoliticalAdapter.setType(StringUtils.isEmpty(columnsResponse.getAllowDiscuss() + "") ? 0 : columnsResponse.getAllowDiscuss());
        } else {
            politicalAdapter.f(StringUtils.isEmpty(columnsResponse.getAllowDiscuss() + "") ? 0 : columnsResponse.getAllowDiscuss());
        }
        MyCollectFragment.setDisplayMode(StringUtils.isEmpty(columnsResponse.getAllowDiscuss() + "") ? 0 : columnsResponse.getAllowDiscuss());
    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> dataList) {
        if (refreshing4 || firstLoad4 || emptyState) {//刷新、首次加载或列表为空时替换数据
            if (dataList.size() <= 0) {
                showError("");
                lvPolitical.setVisibility(View.GONE);
                emptyState = true;
            } else {
                if (isMyPolitical) {
                    myPoliticalAdapter.replaceItems(dataList);
                } else {
                    politicalAdapter.g(dataList);
                }
                lvPolitical.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            firstLoad4 = false;
        } else {
            // As in getPoliticalList, an empty load-more page ends further bottom loads.
            emptyState = false;
            if (isMyPolitical) {
                myPoliticalAdapter.appendItems(dataList);
            } else {
                politicalAdapter.h(dataList);
            }
            setLoadingFooter(dataList.size() == 0 ? false : true);
            lvPolitical.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }

    /**
     * For outside callers: shows the refresh header first, then runs the same reload as a pull.
     */
    public void refreshList() {
        lvPolitical.startRefresh();
        onMyRefresh();
    }


    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isConnected(context)) {
            Logger.d(tag, tag + "-onMyRefresh-");
            refreshing4 = true;
            loadingMore = false;
            if (isMyPolitical) {
                presenter.loadMyPoliticalList(uid, 0, 0);
            } else {
                presenter.retryCount = 0;//刷新时重置
                presenter.loadPoliticalList(columnId, 0, 0);
            }
            lvPolitical.onRefreshComplete();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvPolitical.onRefreshComplete();
        }
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isConnected(context)) {
            refreshing4 = false;
            loadingMore = true;
            if (isMyPolitical) {
                presenter.loadMyPoliticalList(uid, myPoliticalAdapter.getItems().get(myPoliticalAdapter.getCount() - 1).getFileID(), myPoliticalAdapter.getItems().size());
            } else {
                presenter.loadPoliticalList(columnId, politicalAdapter.e().get(politicalAdapter.getCount() - 1).getFileID(), politicalAdapter.e().size());
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelRequests();
    }


}
