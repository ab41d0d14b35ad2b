/*
 * Shows a paged, pull-to-refresh list of topics for one column, with follow toggling and, when
 * home scrolling is enabled, a toolbar that slides away on upward swipes. initViews builds the
 * shared dataMap and adapter and asks TopicListPresenter for the first page. Results arrive
 * through the TopicListView callbacks showTopicList, showTopicListPage, showError and
 * showNetError, while onMyRefresh and onMyGetBootom send the refresh and load-more requests.
 * Follow taps go out through TopicFollowPresenter and return in followResult, and EventBus events
 * scroll to top, apply follow changes made elsewhere, or refresh after a login change. The
 * isRefreshing, isLoadingMore and isGetInRefresh flags decide whether the centre spinner shows and
 * whether a new refresh may start.
 */
package com.tallalia.webview.topicPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.mvp.view.FollowResultListener;
import com.tallalia.webview.mvp.view.TopicListView;
import com.tallalia.webview.topic.presenter.TopicFollowPresenter;
import com.tallalia.webview.topic.presenter.TopicListPresenter;
import com.tallalia.webview.topicPlus.adapter.TopicColumnListAdapter;
import com.tallalia.webview.topicPlus.bean.TopicListBean;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TopicPlusColumnListFragment extends FooterListFragment
        implements TopicListView, FollowResultListener, FooterListFragment.ListCallback
        , TopicColumnListAdapter.FollowListener
{

    /**
     * Written by both scroll callbacks and by onVisibleLazy, which reads it to decide whether to
     * nudge the list down once the toolbar is collapsed.
     */
    boolean index = true;//是否在顶部

    private View topImageView;
    @BindView(R.id.topic_list_fragment)
    ListViewOfNews topicListFragment;

    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    @BindView(R.id.ll_error)
    LinearLayout layoutError;

    @BindView(R.id.iv_error)
    ImageView errorIv;
    @BindView(R.id.loadingProgress)
    AVLoadingIndicatorView proNewslist;

    @BindView(R.id.parent_layout)
    FrameLayout parent_layout;


    /**
     * Read from the "column" argument; it may stay null, and then the adapter gets empty strings
     * for the column id and name.
     */
    public Column column = null;

    /**
     * Page index last reported by showTopicListPage; load-more sends it back together with the
     * current list size.
     */
    private int pageNumber = 0;
    /**
     * The same list instance is put into dataMap, so the adapter sees every clear and addAll made
     * here after notifyDataSetChanged.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<TopicListBean.ListBean>();
    private TopicColumnListAdapter topicAdapter;
    private HashMap<String, Object> dataMap = new HashMap<>();


    private TopicListPresenter topicListPresenter;
    private TopicFollowPresenter topicFollowPresenter;
    private String userId;
    /**
     * Last page response; followResult takes the attention label for its toasts from this object's
     * config.
     */
    private TopicListBean listBean;
    private TopicListBean.ConfigBean configBean = null;

    /**
     * Guards loginout so a title event arriving mid-refresh does not start a second request;
     * showTopicList, showError and showNetError clear it.
     */
    private boolean isGetInRefresh = false;            //是否已经在刷新中

    /**
     * Together with isLoadingMore, keeps showLoading from putting the centre spinner over a
     * pull-to-refresh or footer load.
     */
    private boolean isRefreshing = false;//是否在刷新状态
    private boolean isLoadingMore = false;//是否在加载更多状态
    private boolean isAddTopImage = false;//是否需要显示头部图片
    private boolean isHomeScroll = false;//首页是否需要滚动


    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public int topicDetailType = 0;//看当前类型

    public TopicPlusColumnListFragment() {
    }

    /**
     * The value set here is replaced when handleArguments runs, by the "topicDetailType" argument
     * or the default 2.
     */
    public TopicPlusColumnListFragment(int i) {
        topicDetailType = i;
    }
    
    /**
     * Home-screen variant: the views for the collapsible header are stored only when a toolbar is
     * given, so with a null toolbar every header field stays null and animateToolbar does nothing.
     */
    public TopicPlusColumnListFragment(Toolbar toolbar, LinearLayout lineartabLayout, View homeToolbarSpacerTop, LinearLayout lineartabLayout2, View viewGroupTitle, int isShowToolBar, View viewGroupBottomTab) {
        if (toolbar != null) {
            tabLayout = lineartabLayout2;
            translateLayout = lineartabLayout;
            toolbarSpacer = homeToolbarSpacerTop;
            this.toolbar = toolbar;
            headerView = viewGroupTitle;
            toolbarType = isShowToolBar;
            bottomView = viewGroupBottomTab;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_list_fragment;
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // A missing "isAddTopImage" reads as false and a missing "isHomeScroll" as false, so both
        // extras are off unless set.
        column = (Column) arguments.getSerializable("column");
        isAddTopImage = arguments.getBoolean("isAddTopImage");
        isHomeScroll = arguments.getBoolean("isHomeScroll", false);
        topicDetailType = arguments.getInt("topicDetailType", 2);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registered here and unregistered in onDestroy; the three @Subscribe methods only receive
        // events between those two calls.
        EventBus.getDefault().register(this);
        bindList(topicListFragment, this);

        // Gray theme wins over any theme colour; otherwise an empty themeColor falls back to the
        // theme_color resource.
        if (themeData.themeGray == 1) {
            topicListFragment.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            proNewslist.setIndicatorColor(StringUtils.isEmpty(themeData.themeColor) ? getResources().getColor(R.color.theme_color) : Color.parseColor(themeData.themeColor));
            topicListFragment.setLoadingColor(StringUtils.isEmpty(themeData.themeColor) ? getResources().getColor(R.color.theme_color) : Color.parseColor(themeData.themeColor));
        }

        proNewslist.setVisibility(View.VISIBLE);


        Account loginAccount = loadAccount();
        // Logged-out users get an empty userId, which is what the list request then sends.
        userId = (loginAccount != null) ? (loadAccount().getUid() + "") : "";

        // 需要顶部展示图片
        if (isAddTopImage) {
            // The header goes in before setAdapter below, so it is part of the list from the first
            // layout.
            topImageView = LayoutInflater.from(context).inflate(R.layout.fragment_my_askbar_recommend_top_image, null);
            ImageView topImg = topImageView.findViewById(R.id.my_askbar_top_img);
            if (themeData.themeGray == 1) {
                ImageUtils.setGrayScale(topImg);
            }
            topicListFragment.addHeaderView(topImageView);
        }

        // The config is still null here; showTopicList puts the real config in once the first page
        // arrives.
        dataMap.put("topiclist", topicList);
        dataMap.put("topicconfig", configBean);
        topicAdapter = new TopicColumnListAdapter(this.activity, this.context, this, dataMap
                , (this.column != null ? (this.column.getColumnId() + "") : "")
                , (this.column != null ? this.column.getColumnName() : "")
                , topicDetailType);
        topicListFragment.setAdapter(topicAdapter);
        setupScrollListener();
        topicListPresenter = new TopicListPresenter(this);
        topicFollowPresenter = new TopicFollowPresenter(this);
        // The first page is requested with offset topicList.size(), which is 0 at this point, and
        // pageNumber 0.
        loadTopicList();

        topicListFragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int scrollY = getScrollOffset();
                if (firstVisibleItem == 0 && Math.abs(DensityUtils.dip2px(context, 40.0F) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount()) == Math.abs(scrollY)) {
                    index = true;
                } else {
                    index = false;
                }

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {//当不滚动时

                    // At rest, the top is reached only when the first child sits flush at the list's top padding.
                    if (topicListFragment.getFirstVisiblePosition() == 0) {
                        View firstItem = topicListFragment.getChildAt(0);
                        if (firstItem != null && firstItem.getTop() == topicListFragment.getPaddingTop()) {
                            index = true;
                            String log = firstItem.getTop() + "===============>" + index;
                        } else {
                            index = false;
                            String log = (firstItem != null ? firstItem.getTop() : 0) + "===============>" + index;
                        }
                    }

                }
            }
        });


        // Extra top padding keeps the first row clear of the floating home header; its size
        // depends on whether the collapsible toolbar is in use.
        if (context.getResources().getBoolean(R.bool.isScroll) && isHomeScroll) {
            if (toolbar != null && toolbarType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                topicListFragment.setPadding(0, DensityUtils.dip2px(context, 40.0F) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount(), 0, 0);
                topicListFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false from this listener lets the list keep handling every
                        // touch, so scrolling works while the toolbar reacts.
                        float onScrollY = event.getY();
                        float yy = toolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();
                                lastY = touchDownY;
                                startY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                String log = startY + "Action_up" + (moveY) + "<==========>" + (moveY - startY);
                                // A move counts as vertical when X changed by under 20 px and Y by
                                // over 20 px since the previous move; because startY is reset on
                                // every move, each call compares only the latest step. Example:
                                // startY 300 and moveY 330 give +30, a downward swipe, so the
                                // toolbar is shown.
                                if ((Math.abs(moveX - startX) < 20) && (Math.abs(moveY - startY) > 20)) {
                                    animateToolbar(0, moveY, startY);
                                }

                                lastY = onScrollY;
                                startY = moveY;
                                startX = moveX;

                                break;
                        }

                        return false;
                    }


                });
            } else {
                // Without the collapsible toolbar the padding is a fixed 46 dp plus the safe
                // count, and no touch listener is attached.
                topicListFragment.setPadding(0, DensityUtils.dip2px(context, 46.0F) + getSafeCount(), 0, 0);
            }
        }


    }

    @Override
    protected void onVisibleLazy() {
        // When the list is at its top while the toolbar is collapsed (isZoom), it is scrolled 46
        // dp, the toolbar's height, and index is cleared so this happens once per top visit.
        if (toolbar != null && toolbarType == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (index && ReaderApplication.getInstace().isZoom) {
                topicListFragment.scrollBy(0, (DensityUtils.dip2px(context, 46.0F)));
                index = false;
            }
        }
    }

    @Override
    protected void onInvisibleLazy() {

    }


    /**
     * Active only when the isAutoCheckLocationColumn resource is set and the parent
     * NewsViewPagerFragment is at its home location; otherwise the method returns before attaching
     * a listener.
     */
    private void setupScrollListener() {
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) return;
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment mNewsFragment = (NewsViewPagerFragment) getParentFragment();
            if (!mNewsFragment.isAtHomeLocation) return;

            // The check-location control is hidden when a scroll starts or ends and shown again on
            // idle or a direction change.
            topicListFragment.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                @Override
                public void onScrollStart(int scrollY) {
                    mNewsFragment.setCheckLocationVisible(false);
                }

                @Override
                public void onScrollIdle() {
                    mNewsFragment.setCheckLocationVisible(true);
                }

                @Override
                public void onScrollEnd() {
                    mNewsFragment.setCheckLocationVisible(false);
                }

                @Override
                public void onScrollDirection(int scrollDirection) {
                    mNewsFragment.setCheckLocationVisible(true);
                }
            });
        }
    }

    /**
     * 加载列表
     */
    private void loadTopicList() {
        // Load-more request: the offset is the number of topics already shown, and the page index
        // is the one from the last showTopicListPage.
        topicListPresenter.loadTopicList(userId, topicList.size(), pageNumber, 0);
    }


    @Override
    public void showTopicListPage(boolean hasMore, int pageIndex, TopicListBean topicListBean) {
        // The has-more flag becomes the inherited enabled flag, and the footer is switched to
        // match.
        this.enabled = hasMore;
        pageNumber = pageIndex;
        listBean = topicListBean;
        setLoadingFooter(enabled);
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
    public void onFollowChanged(int item, int followStatus) {
        // The adapter's item value is sent as the topic id string together with the requested
        // follow status.
        topicFollowPresenter.toggleFollow(loadAccount().getUid() + "", item + "", followStatus);
    }

    @Override
    public void followResult(String result, int followStatus) {
        try {
            // Any failure here, such as invalid JSON, a missing "success" or "topicID", or a
            // non-numeric id, falls into the catch and shows the failure toast.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success")) {
                // Only the first topic with this id is updated; interestCount comes from optInt,
                // so an absent field sets it to 0.
                int topicId = Integer.valueOf(jsonObject.getString("topicID"));
                // A followStatus of 1 selects the follow messages, any other value the unfollow
                // messages.
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), (followStatus == 1) ? getResources().getString(R.string.topic_follow_success, listBean.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, listBean.getConfig().getAttention()));
                for (int i = 0; i < topicList.size(); i++) {
                    if (topicList.get(i).getTopicID() == topicId) {
                        topicList.get(i).setIsFollow(followStatus);
                        topicList.get(i).setInterestCount(jsonObject.optInt("interestCount"));
                        break;
                    }
                }
                topicAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), (followStatus == 1) ? getResources().getString(R.string.topic_follow_fail, listBean.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, listBean.getConfig().getAttention()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), (followStatus == 1) ? getResources().getString(R.string.topic_follow_fail, listBean.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, listBean.getConfig().getAttention()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(EventMessages.ResultTextPairEvent resultTextPairEvent) {
        // Removing the sticky event keeps it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(resultTextPairEvent);//清除掉sticky事件
        Logger.d(tag, tag + "-ListViewToTop-currentColumn-0-" + (column != null ? column.getColumnId() + "" : "") + "-isVisible()-" + isVisible());
        Logger.d(tag, tag + "-ListViewToTop-currentColumn-1-" + (column != null ? column.getColumnId() + "" : "") + "-isHidden()-" + isHidden());
        Logger.d(tag, tag + "-ListViewToTop-currentColumn-2-" + (column != null ? column.getColumnId() + "" : "") + "," + resultTextPairEvent.text);
        // Only the fragment currently visible scrolls, so other columns holding this fragment type
        // ignore the event.
        if (isVisible() && topicListFragment != null) {
            Logger.d(tag, tag + "-ListViewToTop-" + resultTextPairEvent.flag);
            topicListFragment.scrollToTop();
        }
    }


    @Override
    public void hideLoading() {
        if (proNewslist != null)
            proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showTopicList(TopicListBean topicListBean) {
        // A null or empty page leaves the adapter data untouched except that a refresh clears the
        // list.
        if (topicListBean != null && topicListBean.getList() != null && topicListBean.getList().size() > 0) {
            listBean = topicListBean;
            Logger.d(tag, tag + "-getTopicColumnListData-0-" + topicListBean.getList().size());
            // The inherited refreshing flag, set in onMyRefresh, makes a page replace the list;
            // otherwise it is appended as a load-more page.
            if (refreshing) {
                topicList.clear();
            }
            topicList.addAll(topicListBean.getList());
            configBean = topicListBean.getConfig();
            dataMap.put("topiclist", topicList);
            dataMap.put("topicconfig", configBean);
            topicAdapter.notifyDataSetChanged();
            // A page with at least 10 items is taken to have more data; e.g. a page of 7 items
            // switches the footer off.
            setLoadingFooter(topicListBean.getList().size() >= 10);
        } else {
            if (refreshing) {
                topicList.clear();
            }
            setLoadingFooter(false);
        }
        if (topicListFragment != null) {
            topicListFragment.finishLoading();
        }
        // All three flags are reset so the next showLoading may use the spinner and loginout may
        // refresh again.
        isGetInRefresh = false;//初始化刷新状态
        isRefreshing = false;//初始化刷新状态
        isLoadingMore = false;//初始化刷新状态
    }

    @Override
    public void showError(String error) {
        if (topicListFragment != null) {
            topicListFragment.finishLoading();
        }
        // Clearing this lets a later title event start a new refresh after the failure.
        isGetInRefresh = false;
        showErrorLayout(true);
    }

    @Override
    public void showNetError() {
        if (topicListFragment != null) {
            topicListFragment.finishLoading();
        }
        isGetInRefresh = false;
        showErrorLayout(true);
        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }

    @Override
    public void showLoading() {
        // The centre spinner is used only for the first load and for retries from the error
        // layout, never during pull or footer loads.
        if (!isRefreshing && !isLoadingMore) {
            if (themeData.themeGray == 1) {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                proNewslist.setIndicatorColor(StringUtils.isEmpty(themeData.themeColor) ? getResources().getColor(R.color.theme_color) : Color.parseColor(themeData.themeColor));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenters are detached and nulled; onMyRefresh recreates them if a refresh comes after
        // this point.
        if (topicListPresenter != null) {
            topicListPresenter.detachView();
            topicListPresenter = null;
        }
        if (topicFollowPresenter != null) {
            topicFollowPresenter.detachView();
            topicFollowPresenter = null;
        }
        EventBus.getDefault().unregister(this);
    }

    int toolbarColor;
    int touchDownY;
    int touchDownX;
    int moveY;
    int moveX;

    /**
     * Toolbar and header views are only set by the home constructor; animateToolbar checks toolbar
     * for null before using any of them.
     */
    ValueAnimator translationAnimator;
    LinearLayout translateLayout;
    View toolbarSpacer;
    Toolbar toolbar;
    int toolbarType = 0;
    View headerView;
    View bottomView;
    LinearLayout tabLayout;
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator layoutAnimator = null;

    private float lastTouchY = 0f;
    private float lastY = 0f;
    /**
     * Y of the previous touch point in onTouch, updated on every move so each step is measured
     * from the one before.
     */
    int startY = 0;

    int startX = 0;
    /**
     * Text of the last TitleEvent that triggered handling; a repeat of the same text is ignored by
     * loginout.
     */
    private String lastEvent = "";


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateLocalData(EventMessages.StatusCountEvent textEvent) {
        // Events with flag false are ignored; otherwise the text holds the topic id and count the
        // new follow status.
        if (textEvent.flag) {
            for (int i = 0; i < topicList.size(); i++) {
                if (topicList.get(i).getTopicID() == Integer.valueOf(textEvent.text)) {
                    topicList.get(i).setIsFollow(textEvent.count);
                    // Following adds one to the interest count, and unfollowing subtracts one but
                    // never goes below 0. Example: a count of 1 becomes 0, and 0 stays 0.
                    if (textEvent.count == 1) {
                        topicList.get(i).setInterestCount(topicList.get(i).getInterestCount() + 1);
                    } else {
                        topicList.get(i).setInterestCount(topicList.get(i).getInterestCount() - 1 > 0 ? topicList.get(i).getInterestCount() - 1 : 0);
                    }
                    break;
                }
            }
            topicAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 标题栏位移动画
     */
    private void animateToolbar(int type, int movey, int startY1) {
        if (toolbar != null) {
            if (themeData.themeGray == 1) {
                toolbarColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                toolbarColor = Color.parseColor(themeData.themeColor);
            } else {
                toolbarColor = getResources().getColor(R.color.theme_color);
            }
            // Running animations are cancelled first, so two animators never drive the same
            // translationY at once.
            // The toolbar animator is built, and a running one cancelled, only when the toolbar
            // changes state; otherwise a running one finishes and an old one is not restarted.
            boolean toolbarTurns = ((movey - startY1) < 0) != ReaderApplication.getInstace().isZoom;
            if (toolbarTurns && toolbarAnimator != null && toolbarAnimator.isRunning()) {
                toolbarAnimator.cancel();
            }
            if (layoutAnimator != null && layoutAnimator.isRunning()) {
                layoutAnimator.cancel();
            }
            if (translationAnimator != null && translationAnimator.isRunning()) {
                translationAnimator.cancel();
            }
            if ((movey - startY1) < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    // The toolbar slides up by 46 dp from wherever it now is, so an interrupted
                    // animation continues from its current position.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46.0F));
                    toolbarSpacer.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The bottom view is made visible only after the toolbar has fully
                            // slid away.
                            bottomView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.supportsLightStatusBar()) {
                                // Setting it
                                // replaces all other system UI flags.
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }

                        }
                    });
                }
            } else {
                toolbarSpacer.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // The toolbar slides back to 0 from its current offset, and when it arrives
                    // the bottom view is hidden again.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0f);

                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomView.setVisibility(View.GONE);
                            if (DeviceUtils.supportsStableLayout()) {
                                // It also replaces
                                // the earlier flags, including the light status bar.
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }

            if (toolbarTurns && toolbarAnimator != null) {

                // The duration comes from the ScrollAnimatorTime integer resource, the same one
                // used for the layout animator below.
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom is flipped only after the toolbar decision above, which read the old value;
            // flipping it earlier would make toolbarTurns and the branches disagree.
            if (((movey - startY1) < 0)) {
                ReaderApplication.getInstace().isZoom = true;
                // Unlike the toolbar, the tab layout animator is rebuilt and started on every
                // qualifying swipe, toward -46 dp or back to 0.
                layoutAnimator = ObjectAnimator.ofFloat(translateLayout, "translationY", translateLayout.getTranslationY(), -DensityUtils.dip2px(context, 46.0F));

            } else {
                layoutAnimator = ObjectAnimator.ofFloat(translateLayout, "translationY", translateLayout.getTranslationY(), 0f);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (layoutAnimator != null) {
                layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                layoutAnimator.start();
            }
        }
    }

    /**
     * Estimates the scrolled distance as the number of rows above the first visible one times its
     * height, minus its top. Example: first visible 2, height 300, top -50 gives 50 + 600 = 650;
     * rows of other heights make this an estimate.
     */
    public int getScrollOffset() {
        View c = topicListFragment.getChildAt(0); //this is the first visible row
        // An empty list has no child, so the offset is 0.
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = topicListFragment.getFirstVisiblePosition();
        return -c.getTop() + firstVisiblePosition * c.getHeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(EventMessages.TitleEvent titleEvent) {
        Logger.d(tag, tag + "-loginout-isGetInRefresh-" + isGetInRefresh);
        // A new text, or any text containing the phrase checked here even when repeated, triggers
        // handling; lastEvent is updated even when a refresh is already running.
        if (!lastEvent.equals(titleEvent.text) || titleEvent.text.contains("其他设备")) {
            if (!isGetInRefresh) {
                isGetInRefresh = true;
                onMyRefresh();
            }
            lastEvent = titleEvent.text;
        }
    }

    @OnClick({R.id.ll_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_error://重新请求
            case R.id.layout_error:
                // Rapid repeat taps are dropped by ClickGuard, so one tap sends one retry.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Hiding the error layout calls showLoading, which shows the centre spinner only
                // if no pull or footer load is marked.
                showErrorLayout(false);
                onMyRefresh();
                break;
            default:
                break;
        }
    }


    public void showErrorLayout(boolean status) {
        // The error state hides the spinner and the list; the other state reverses both and shows
        // the spinner.
        if (status) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ImageUtils.setGrayScale(errorIv);
            }
            topicListFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicListFragment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The parent layout shows only in portrait and only when hosted by HomeActivity.
        setParentLayoutVisible(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    private void setParentLayoutVisible(boolean visible ){
        if( parent_layout !=null && activity instanceof HomeActivity ){
            parent_layout.setVisibility(visible ? View.VISIBLE:View.GONE);
        }
    }
    @Override
    public void onMyRefresh() {
        // The flags are set before the network check, so the offline path also leaves the fragment
        // in refresh state.
        isRefreshing = true;
        isLoadingMore = false;
        refreshing = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(tag, tag + "-onMyRefresh-");
            // The user id is read again so a login or logout since the last load is reflected in
            // the request.
            userId = (loadAccount() != null) ? (loadAccount().getUid() + "") : "";
            if (topicListPresenter == null) {
                topicListPresenter = new TopicListPresenter(this);
            }
            if (topicFollowPresenter == null) {
                topicFollowPresenter = new TopicFollowPresenter(this);
            }
            // A refresh always starts from offset 0 and page 0; showTopicList then replaces the
            // list because refreshing is set.
            topicListPresenter.loadTopicList(userId, 0, 0, 0);
        } else {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            topicListFragment.finishLoading();
            showErrorLayout(true);
        }
    }

    @Override
    public void onMyGetBootom() {
        isRefreshing = false;
        isLoadingMore = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            loadTopicList();
        } else {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            // Offline, the footer is switched off rather than showing the error layout, so the
            // items already loaded stay visible.
            setLoadingFooter(false);
        }
    }
}
