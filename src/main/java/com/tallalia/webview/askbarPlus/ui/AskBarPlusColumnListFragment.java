/*
 * Shows a paged, pull-to-refresh list of ask-bar entries through a presenter that reports back via
 * the AskBarListView callbacks. Pull-to-refresh, load-more, error retry and EventBus account and
 * title events all lead into onMyRefresh or requestData. Results arrive in showAskBarList, which
 * appends to the adapter's list and, when the first ask-bar page is empty or has five or fewer
 * items, switches to column-article paging through columnQuery. showPageState stores the page
 * counters that requestData sends on the next load-more. When built with the home header views, a
 * touch listener on the list collapses or expands the shared toolbar and tab bar through
 * animateHeaderOnScroll, keeping the collapsed state in the application-wide isZoom flag.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.askbarPlus.adapter.AskBarPlusAdapter;
import com.tallalia.webview.askbar.presenter.AskBarListPresenter;
import com.tallalia.webview.askbar.view.AskBarListView;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.model.AskBarListResponse;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.ListViewOfNews;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Passes itself to bindList as the list callback and to the adapter as the follow listener, so
 * refresh, load-more and follow results all come back to this class.
 */
public class AskBarPlusColumnListFragment extends FooterListFragment implements AskBarListView, AskBarPlusAdapter.FollowListener, FooterListFragment.ListCallback {

    @BindView(R.id.askbar_list_fragment)
    ListViewOfNews askbarListFragment;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    ValueAnimator valueAnimator;
    int touchDownY;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    int touchDownX;
    int touchMoveY;
    int touchMoveX;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    private AskBarPlusAdapter askbarAdapter;
    private String userId;
    private View headerView;
    public Column column = null;
    private AskBarListPresenter presenter;
    /**
     * Total count reported by showPageState for pageType 0; passed as the page argument of
     * loadList on load-more.
     */
    private int topPage = 0;
    /**
     * Total count for pageType 1; passed to loadArticles while columnQuery is set.
     */
    private int bottomPage = 0;
    /**
     * Cursor returned with each page and sent back with the next loadArticles call; onMyRefresh
     * resets it to 0.
     */
    int pageCursor = 0;
    /**
     * Backing list shared with the adapter; it is cleared and appended to in place, never
     * replaced, so notifyDataSetChanged is enough to redraw.
     */
    private ArrayList<AskBarListResponse.ListEntity> listEntries = new ArrayList<>();
    /**
     * Holds only the entries that arrived with type 1; its size is the offset for the next
     * column-article page, kept apart from the ask-bar offset listEntries.size().
     */
    private ArrayList<AskBarListResponse.ListEntity> bottomEntries = new ArrayList<>();
    /**
     * Set while an event-triggered refresh is pending, so repeated account or title events start
     * only one onMyRefresh; results or an error clear it.
     */
    private boolean isRefreshing = false;
    /**
     * This flag and isLoadingMore make showLoading skip the centre spinner during pull-to-refresh
     * and load-more.
     */
    private boolean isRefreshLoading = false;
    private boolean isLoadingMore = false;
    private boolean addTopImage = false;
    private boolean fromMyAskbar = false;
    /**
     * Taken from the isHomeScroll argument; enables the header padding and the touch-driven header
     * collapse.
     */
    private boolean homeScroll = false;
    /**
     * When true, requestData pages column articles instead of the ask-bar list; onMyRefresh clears
     * it.
     */
    private boolean columnQuery = false;


    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    /**
     * Whether the list sits at its start; onVisibleLazy reads it to align with a collapsed header.
     */
    boolean atTop = true;

    /**
     * The header animation and its padding apply only when this is 0.
     */
    int headerMode = 0;
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator layoutAnimator = null;
    private float prevRawX = 0;
    private float prevTouchY = 0;
    /**
     * Y of the previous move sample; each ACTION_MOVE compares against it and then overwrites it,
     * so the thresholds apply per sample, not per gesture.
     */
    int touchStartY = 0;
    int touchStartX = 0;


    LinearLayout indicatorLayout;
    LinearLayout tabLayout;
    View headerContainer;
    Toolbar toolbar;
    View statusView;

    View bottomView;
    /**
     * Text of the last TitleEvent acted on; it starts empty, so any event with non-empty text
     * counts as a change.
     */
    private String lastAccountKey = "";
    public AskBarPlusColumnListFragment() {
    }

    /**
     * The header views are stored only when toolbar is non-null; otherwise all stay null,
     * headerMode stays 0, and the header code guarded by toolbar != null is skipped.
     */
    public AskBarPlusColumnListFragment(Toolbar toolbar, LinearLayout tabLayout, View headerContainer,
                               LinearLayout indicatorLayout, View statusView,int headerMode,View bottomView) {
        if (toolbar != null) {
            this.indicatorLayout = indicatorLayout;
            this.tabLayout = tabLayout;
            this.headerContainer = headerContainer;
            this.toolbar = toolbar;
            this.statusView = statusView;
            this.headerMode = headerMode;
            this.bottomView = bottomView;
        }
    }

    /**
     * Sticky, so an account event posted before registration is still delivered when initViews
     * registers; the isRefreshing check turns a burst of events into one refresh.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AskBarLogin(EventMessages.AccountEvent event) {
        Logger.d(tag, tag + "-AskBarLogin-isGetInRefresh-" + isRefreshing);
        if (!isRefreshing){
            isRefreshing= true;
            onMyRefresh();
        }

    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    public void loadAskBarPage(int pageIndex, int pageSize, int isHot) {
        presenter.followAsk("" + loadAccount().getUid(), "" + pageIndex, "" + pageSize,isHot);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.ResultTextPairEvent event) {
        // The event is removed before the visibility check, so a scroll-to-top request is used up
        // even when this fragment is hidden and is not replayed on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (column != null && isVisible() && askbarListFragment != null) {
            Logger.d(tag, tag + "-ListViewToTop-" + event.flag);
            askbarListFragment.scrollToTop();

        }
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // column may be absent; later code then falls back to an empty column name and an empty
        // column id.
        column = (Column) bundle.getSerializable("column");
        addTopImage = bundle.getBoolean("isAddTopImage");
        fromMyAskbar = bundle.getBoolean("isFromMyAskbar");
        homeScroll = bundle.getBoolean("isHomeScroll",false);

    }

    @Override
    protected void initViews() {
        super.initViews();
        // EventBus delivers retained sticky events during register(), so onMyRefresh can run here
        // before the presenter below is created; onMyRefresh creates one when it is still null,
        // which covers that order.
        EventBus.getDefault().register(this);
        super.bindList(askbarListFragment, this);

        // themeGray 1 selects the grey colour, 0 parses the configured theme colour string, and
        // any other value falls back to the default theme colour; showLoading and
        // animateHeaderOnScroll repeat the same choice.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        askbarListFragment.setLoadingColor(themeColor);
        userId = "";
        if (loadAccount() != null) {
            userId = "" + loadAccount().getUid();
        }
        if (addTopImage) {
            headerView = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            ImageView topImage = (ImageView) headerView.findViewById(R.id.my_askbar_top_img);
            if (themeData.themeGray==1){
                ImageUtils.setGrayFilter(topImage);
            }
            askbarListFragment.addHeaderView(headerView);
        }
        // The adapter reads listEntries directly; the column name is empty when no column was
        // passed.
        askbarAdapter = new AskBarPlusAdapter(activity, context, this, listEntries, column != null ? column.getColumnName() : "");

        askbarListFragment.setAdapter(askbarAdapter);
        presenter = new AskBarListPresenter(this);

        // The first load happens here only for logged-out users or when opened from my ask-bar;
        // otherwise it is left to onMyRefresh, for example from the account or title events.
        if (!application.isLogins || fromMyAskbar){
            Logger.d(tag, tag + "-initViewsAndEvents-get-0-");
            requestData();
        }

        if (homeScroll){

            if (toolbar != null&&headerMode==0&&getString(R.string.isShowToolsBarHeader).equals("1")){

                // The top padding is the toolbar height plus getSafeCount() plus 40dp, so the
                // first row starts below the overlaid header; onScroll compares the scroll offset
                // against the same sum.
                askbarListFragment.setPadding(0,ReaderApplication.getInstace().homeToolbarTopHeight+getSafeCount()+DensityUtils.dip2px(context, 40F),0,0);

                // 竖向滑动超过阈值时收起或展开首页标题栏
                askbarListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {

                        float touchY = event.getY();


                        float translationY = toolbar.getTranslationY();
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                // The down position becomes the baseline for the first move
                                // comparison.
                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();
                                prevTouchY =  touchDownY;
                                touchStartY =touchDownY;

                                break;
                            case MotionEvent.ACTION_MOVE:

                                touchMoveY = (int) event.getY();
                                touchMoveX = (int) event.getX();

                                String mess0 = touchStartY  + "Action_up" + touchMoveY + "<==========>" + (touchMoveY-touchStartY);

                                // Only near-vertical steps act: less than 20px sideways and more
                                // than 20px vertically since the previous sample. A step from
                                // y=300 to y=270 with 5px of drift passes and calls the animation
                                // with downY=270 and moveY=300.
                                if ((Math.abs(touchMoveX - touchStartX) < 20)&&((Math.abs(touchMoveY - touchStartY) > 20))) {
                                    animateHeaderOnScroll(0, touchMoveY, touchStartY);
                                }
                                prevTouchY = touchY;

                                // The baselines advance on every move, even when the step was too
                                // small to act, so a slow drag of under 20px per sample never
                                // toggles the header.
                                touchStartY = touchMoveY;
                                touchStartX = touchMoveX;

                                break;

                            default:
                                break;
                        }
                        // Returning false leaves the event to the list, so scrolling and
                        // pull-to-refresh still work.
                        return false;
                    }
                });

            }else {

                // Without the header animation, a plain offset of 46dp plus the safe area is
                // applied, and only when the isScroll resource flag is set.
                if (context.getResources().getBoolean(R.bool.isScroll)) {
                    askbarListFragment.setPadding(0, DensityUtils.dip2px(context,46)+getSafeCount(), 0, 0);
                }

            }

        }

        askbarListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {

            /*
             * firstVisibleItem：当前能看见的第一个列表项ID（从0开始）
             * visibleItemCount：当前能看见的列表项个数
             * totalItemCount：列表项总数
             */
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                //计算滑动距离
                int scrollY = getScrollOffset();
                // atTop holds only when the first row is visible and the estimated offset equals
                // the header padding sum used in initViews.
                if (firstVisibleItem == 0 && Math.abs(DensityUtils.dip2px(context,40)+ReaderApplication.getInstace().homeToolbarTopHeight+getSafeCount()) == Math.abs(scrollY)) {
                    atTop = true;
                } else {
                    atTop = false;
                }

            }

            /*
             * scrollState：当前滚动状态
             * SCROLL_STATE_IDLE:闲置状态
             * SCROLL_STATE_TOUCH_SCROLL:触摸滑动状态
             * SCROLL_STATE_FLING:惯性滑动状态
             */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops at position 0, atTop is recomputed from the first child's
                // top; when it stops elsewhere, the value set in onScroll stands.
                if (scrollState == SCROLL_STATE_IDLE && askbarListFragment.getFirstVisiblePosition() == 0) {
                    View v = askbarListFragment.getChildAt(0);

                    if (v != null && v.getTop() == 0) {
                        atTop = true;
                        String message = v.getTop()+"===============>"+atTop;
                    } else {
                        atTop = false;
                        String message = (v != null ? v.getTop() : 0)+"===============>"+atTop;
                    }
                }
            }

        });

    }
    // 先按问吧列表分页加载，切换到栏目查询后按栏目分页加载
    private void requestData() {

        // Ask-bar pages use listEntries.size() as offset with topPage; column pages use
        // pageCursor, bottomPage and bottomEntries.size(), and send an empty id when no column was
        // given.
        if (!columnQuery){
            presenter.loadList(userId, listEntries.size(),topPage);
        }else {
            presenter.loadArticles( pageCursor,  String.valueOf(column!=null?column.getColumnId():""),bottomPage, bottomEntries.size());
        }
    }

    @Override
    protected void onVisibleLazy() {
        if (homeScroll){

            if (toolbar != null&&headerMode==0&&getString(R.string.isShowToolsBarHeader).equals("1")){
                // If the list is at its start while another page has collapsed the shared header,
                // the list scrolls 46dp to line up with it; clearing atTop keeps this from
                // repeating on the next visibility change.
                if (atTop&&ReaderApplication.getInstace().isZoom){
                    askbarListFragment.scrollBy(0,  DensityUtils.dip2px(context,46));
                    atTop = false;
                }
            }
        }
    }
    //刷新或加载更多触发
    @Override
    public void showPageState(boolean enabled, int totalCount,int pageType,int pageCursor) {
        this.enabled=enabled;
        // pageType 0 updates the ask-bar total and 1 the column total; any other value only
        // changes pageCursor and the footer.
        if (pageType == 0){
            this.topPage = totalCount;
        }else if (pageType == 1){
            this.bottomPage = totalCount;
        }
        this.pageCursor = pageCursor;
        setLoadingFooter(this.enabled);
    }

    //收藏或取消收藏
    @Override
    public void followResult(String followResult, int followFlag) {

        try {
            JSONObject followResultObject = new JSONObject(followResult);
            // Expects a boolean success, aid as a string parsed to int, and an optional
            // interestCount that reads as 0 when absent; a missing field or a non-numeric aid
            // lands in the catch below and shows the failure toast.
            if (followResultObject.getBoolean("success")) {
                int aid = Integer.valueOf(followResultObject.getString("aid"));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), followFlag == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                // Only the first entry with a matching aid is updated.
                for (int i = 0; i < listEntries.size(); i++) {
                    if (listEntries.get(i).getAid() == aid) {
                        listEntries.get(i).setIsFollow(followFlag);
                        listEntries.get(i).setInterestCount(followResultObject.optInt("interestCount"));
                        break;
                    }
                }
                askbarAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), followFlag == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + followResultObject.getString("msg"));
            }
        } catch (Exception e) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), followFlag == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage());
        }

    }

    /**
     * downY is the latest Y and moveY the previous one, as the touch listener passes them; direct
     * is not read. A negative downY - moveY means the finger moved up, which collapses the header.
     */
    private void animateHeaderOnScroll(int direct, int downY, int moveY) {


        if (toolbar != null) {

            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            String mess = downY + "<==========>" + moveY;
            // Running animators are cancelled first so the new one starts from the current
            // translationY instead of competing with the old one. The toolbar animator is built,
            // and a running one cancelled, only when the toolbar changes state; otherwise a
            // running one finishes and an old one is not restarted.
            boolean toolbarTurns = (downY - moveY < 0) != ReaderApplication.getInstace().isZoom;
            if (toolbarTurns && toolbarAnimator != null && toolbarAnimator.isRunning()) {
                toolbarAnimator.cancel();
            }
            if (layoutAnimator != null && layoutAnimator.isRunning()) {
                layoutAnimator.cancel();
            }
            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            // Example: with the header expanded (isZoom false) and the finger moving from 300 to
            // 260, yDifference is -40, toolbarTurns is true, the toolbar slides to -46dp and
            // isZoom becomes true. A further upward step gives toolbarTurns false, so only the tab
            // bar animator is rebuilt, toward the same -46dp.
            int yDifference = downY - moveY;

            if (yDifference < 0) {

               //工具栏隐藏
               if (!ReaderApplication.getInstace().isZoom) {
                    // Starts from the current translation, so a cancelled slide continues from
                    // where it stopped; the end listener shows bottomView and asks for a light
                    // status bar where supported.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46));
                    ViewGroup.LayoutParams headerParams = headerContainer.getLayoutParams();


                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                             bottomView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isLightStatusBarSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }

                        }
                    });

                }

            } else {
                ViewGroup.LayoutParams headerParams = headerContainer.getLayoutParams();

                // A toolbar animator for expanding is built only when the header is collapsed; its
                // end listener hides bottomView and sets the stable-layout flag where supported.
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);

                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);

                                                        bottomView.setVisibility(View.GONE);
                                                        if (DeviceUtils.isLayoutStableSupported()) {
                                                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                                                        }
                                                    }
                                                }
                    );
                }
            }

            // toolbarAnimator may still hold an earlier animator when no new one was built above,
            // and toolbarTurns keeps that old one from being restarted.
            if (toolbarTurns && toolbarAnimator != null) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));

            }
            // isZoom is updated after the toolbar decision, so the next call's toolbarTurns
            // compares against the new state; the tab bar is always re-aimed at 46dp up or at 0.
            if (yDifference < 0) {
                ReaderApplication.getInstace().isZoom = true;
                layoutAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), -DensityUtils.dip2px(context, 46));
            } else {
                layoutAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY", tabLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (layoutAnimator != null) {
                layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                layoutAnimator.start();
            }
            return;
        }


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.TitleEvent event) {
        Logger.d(tag, tag + "-loginout-isGetInRefresh-" + isRefreshing);
            // A refresh runs when the title text changes, or whenever it contains the fixed "其他设备"
            // marker; lastAccountKey is updated even when a refresh is already under way.
            if (!lastAccountKey.equals(event.text) || event.text.contains("其他设备")) {
                if (!isRefreshing) {
                    isRefreshing = true;
                    onMyRefresh();
                }
                lastAccountKey = event.text;
            }

    }
    @OnClick({R.id.layout_error})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_error:
                // Rapid repeat taps are dropped; otherwise the error view is hidden, the spinner
                // shown and a full refresh started.
                if (ClickGuard.isFastClick()) return;
                showErrorState(false);
                onMyRefresh();
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.askbar_column_list_fragment;
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onInvisibleLazy() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pending requests are cancelled so their results are not delivered after this view is
        // gone.
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    @Override
    public void onMyGetBootom() {
        // Marks a load-more so showLoading keeps the centre spinner hidden. No request is made
        // while a refresh is running: the network-error toast is shown and the footer turned off,
        // so the two loads never overlap.
        isRefreshLoading = false;
        isLoadingMore = true;
        if (NetworkUtils.isNetworkAvailable(context) && !refreshing) {
            Logger.d(tag, tag + "---AAAA--onMyGetBootom-get-");
            requestData();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {

        // A refresh always restarts ask-bar paging from offset 0, and clearing columnQuery lets
        // the switch to column data happen again.
        pageCursor = 0;
        isRefreshLoading = true;
        isLoadingMore = false;
        columnQuery=false;
        refreshing = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(tag, tag + "---AAAA--onMyRefresh-");

            userId = "";
            if (loadAccount() != null) {
                userId = "" + loadAccount().getUid();
            }
            if (presenter == null) {
                presenter = new AskBarListPresenter(this);
            }
            Logger.d(tag, tag + "-onMyRefresh-get-");

            // Offset 0 and page 0; showAskBarList clears the old entries when this type 0 result
            // arrives while refreshing is still set.
            presenter.loadList(userId, 0,0);
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // When offline, the pull indicator is stopped and the refresh flags cleared, so a
            // later event can try again.
            askbarListFragment.onRefreshComplete();
            refreshing = false;
            isRefreshing = false;
            showErrorState(true);
        }
    }

    /**
     * The estimate assumes every row has the first visible child's height. For example, position
     * 2, height 100px and top -30px give 2*100+30 = 230. It returns 0 while the list has no
     * children.
     */
    public int getScrollOffset() {
        View c = askbarListFragment.getChildAt(0); //this is the first visible row
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = askbarListFragment.getFirstVisiblePosition();
        int top = -c.getTop();
        return firstVisiblePosition * c.getHeight() + top;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showLoading() {
        // Skipped once the fragment is detached or being removed, and during refresh or load-more.
        if (isDetached() || isRemoving() || !isAdded() || isRefreshLoading || isLoadingMore)
            return;
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        proNewslist.setIndicatorColor(themeColor);
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (isDetached() || isRemoving() || !isAdded())
            return;
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {
        refreshing = false;
        isRefreshing = false;
        showErrorState(true);
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }

    @Override
    public void showError(String msg) {
        refreshing = false;
        isRefreshing = false;
        showErrorState(true);
    }

    /**
     * Switches between the error view and the list; both branches return early when the fragment
     * is not attached, because they touch resources and bound views.
     */
    public void showErrorState(boolean isError) {
        if (isDetached() || isRemoving() || !isAdded())
            return;
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                // A saturation of 0 turns the error image greyscale for the grey theme.
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            askbarListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);

            askbarListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAskBarList(ArrayList<AskBarListResponse.ListEntity> list, int type) {
        if (isDetached() || isRemoving() || !isAdded()) return;

        // Only a type 0 result during a refresh replaces the old data; both lists are cleared
        // before the new page is appended.
        if (refreshing&&type==0){

            listEntries.clear();
            bottomEntries.clear();
            askbarAdapter.notifyDataSetChanged();

        }
        // Type 1 pages go into both lists, so bottomEntries.size() counts the loaded column items.
        if (list != null && list.size() > 0) {
            Logger.d(tag, tag + "-setAskBarColumnListData-0-" + list.size() + "，type：" + type);
            listEntries.addAll(list);
            Logger.d(tag, tag + "-setAskBarColumnListData-dataList-0-" + listEntries.size() + "，type：" + type);

            askbarAdapter.notifyDataSetChanged();
            if (type == 1){

                bottomEntries.addAll(list);

            }
            //问吧数据较少时改为请求栏目数据
            if (list.size()<=5&&type==0){
                columnQuery = true;
                presenter.loadArticles( pageCursor,  String.valueOf(column!=null?column.getColumnId():""),  0,0);
            }else {
                // A list reaching this branch is never empty, so the footer is switched on.
                boolean isLast = list.size()>=1;
                setLoadingFooter(isLast);
            }

        } else {
            // An empty result from my ask-bar ends paging. Elsewhere, an empty ask-bar page falls
            // through to column data and an empty column page ends paging.
            if (fromMyAskbar) {
                proNewslist.setVisibility(View.GONE);
                setLoadingFooter(false);
            } else {

                if (type==0){
                    Logger.d(tag, tag + "-setAskBarColumnListData-1-type == 0");
                    columnQuery = true;
                    presenter.loadArticles( pageCursor,  String.valueOf(column!=null?column.getColumnId():""),  0,0);
                    setLoadingFooter(true);
                }else if (type==1){
                    setLoadingFooter(false);
                    Logger.d(tag, tag + "-setAskBarColumnListData-1-type == 1");
                }
            }

        }
        Logger.d(tag, tag + "-setAskBarColumnListData-1-" + listEntries.size());
        if (askbarListFragment!=null){
            askbarListFragment.onRefreshComplete();
        }

        // All loading flags are cleared after every delivered result, including when a column
        // request was just started above.
        isRefreshing = false;
        isRefreshLoading = false;
        isLoadingMore = false;
        refreshing = false;


    }


    /**
     * Applies follow changes made elsewhere, only when event.flag is set: event.text carries the
     * aid and event.count the new follow flag, where 1 means followed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateLocalData(EventMessages.ItemEvent event) {

        if (event.flag) {
            for (int i = 0; i < listEntries.size(); i++) {
                if (listEntries.get(i).getAid() == Integer.valueOf(event.text)) {
                    listEntries.get(i).setIsFollow(event.count);
                    if (event.count == 1) {
                        listEntries.get(i).setInterestCount(listEntries.get(i).getInterestCount() + 1);
                    } else {
                        // Unfollowing lowers the interest count but never below 0: 1 becomes 0,
                        // and 0 stays 0.
                        listEntries.get(i).setInterestCount(listEntries.get(i).getInterestCount() - 1 > 0 ? listEntries.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }
            if (askbarAdapter != null) askbarAdapter.notifyDataSetChanged();
        }
    }


}
