/*
 * Shows one news column as a pull-to-refresh, load-more list whose rows come from a
 * ColumnListPresenter, which calls back through the HomeView methods onDataLoaded, getNextData,
 * onPageStateChanged and onColumnsListLoaded. initViews finds the views, creates the presenter and
 * requests a floating ad for the column. On home pages it can also attach a touch listener that
 * slides the home toolbar and bottom layout. The scroll listener built in setupAdapter does two
 * jobs: it slides the floating ad aside while scrolling, and it picks which list video plays,
 * using playPosition, scrollState, isPlaybackAllowed and isScrollLocked. EventBus subscribers,
 * registered in loadDataLazily and unregistered in onDestroy, toggle autoplay, reload the column,
 * update subscription rows and pass on video progress. Orientation changes move the active player
 * view between its list row and video_layout.
 */
package com.tallalia.webview.home.ui.newsFragments;

import com.tallalia.webview.base.ButterKnifeFragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.GrayUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ScreenLocationUtils;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ui.ActivitesDetailsActivity;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.adv.bean.FloatingAdvBean;
import com.tallalia.webview.adv.bean.NoOneFloatingAdvBean;
import com.tallalia.webview.core.network.ColumnAdvRequest;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.audio.ui.AudioContentActivity;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivity;
import com.tallalia.webview.baoliao.ui.BaoliaoListActivity;
import com.tallalia.webview.baoliao.ui.LinkBaoliaoDetailActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.core.helper.ScrollLocationHelper;
import com.tallalia.webview.crypto.ColumnListPresenter;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.callbacks.HomeView;
import com.tallalia.webview.digital.ResultCallback;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.digital.epaper.ui.EpaperNewsDetailService;
import com.tallalia.webview.home.ui.ActivityViewCaseActivity;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.HomeInviteCodeWebViewActivity;
import com.tallalia.webview.home.ui.HomePoliticalActivity;
import com.tallalia.webview.home.ui.HomeServiceActivity;
import com.tallalia.webview.home.ui.HomeServiceBookCaseActivity;
import com.tallalia.webview.home.ui.NewsAgentActivity;
import com.tallalia.webview.home.ui.NewsListActivity;
import com.tallalia.webview.home.ui.adapter.RvNewsAdapter;
import com.tallalia.webview.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.political.ui.LinkPoliticalDetailActivity;
import com.tallalia.webview.political.ui.MyPoliticalListActivity;
import com.tallalia.webview.smallVideo.SmallVideoActivity;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubListActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.tallalia.webview.widget.FooterView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is both the presenter's view and the XRecyclerView's loading listener. onRefresh
 * and onLoadMore start requests, and the presenter callbacks finish them by filling dataLists and
 * ending the list's refresh or load-more state.
 */
public class NewsColumnRvListFragment extends FooterListFragment implements HomeView, XRecyclerView.LoadingListener {

    /**
     * Bound by ButterKnife. Hidden while a video is fullscreen and shown again when
     * switchVideoFullscreen returns to portrait.
     */
    @BindView(R.id.fl_newslist_fragment)
    FrameLayout fl_newslist_fragment;
    @BindView(R.id.rvlist_linearlayout)
    LinearLayout rvlist_linearlayout;
    /**
     * Holds the player view while a video is fullscreen. It is emptied and hidden again on the way
     * back to portrait.
     */
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;

    /**
     * floatingAdvView is found in initViews. Its width comes from the ad's sizeScale, its image is
     * loaded with Glide, and a click opens the ad's target.
     */
    ImageView emptyImageView,//  图片
            floatingAdvView;//  广告;
    TextView emptyTextView;//  文本;
    LinearLayout loadingLayout;
    AVLoadingIndicatorView loadingIndicator;
    /**
     * Found in initViews from rootView rather than bound. Every later use expects the
     * LinearLayoutManager set there.
     */
    XRecyclerView recyclerView;
    /**
     * Declared as BasePresenter but built as a ColumnListPresenter. The loadNewData, loadNextData
     * and reloadColumnData calls cast it back to that type.
     */
    private BasePresenter presenter;
    boolean isHomeScroll;

    /**
     * The player view moved into video_layout for fullscreen, kept so it can be handed back to the
     * adapter when the screen returns to portrait.
     */
    private AliyunVodPlayerView playerView;//播放器View

    /**
     * currentIndex is the HomeActivity tab index taken once in initViews and compared later
     * against the activity's live index. fragmentIndex is this page's index inside a
     * NewsViewPagerFragment, taken from the arguments.
     */
    private int currentIndex, fragmentIndex;
    Drawable placeholderDrawable;
    ValueAnimator toolbarAnimator;
    int topToolsBackColor;
    int downX;//按下时的X坐标
    int moveX;//移动时的X坐标
    ColumenAdvBean.ListBean advBean;//悬浮广告bean
    /**
     * Pixel width of the floating ad. It is also the basis of the slide distance advWidth / 2 +
     * 10dp used when the ad is pushed aside during scrolling.
     */
    int advWidth = 0;
    int moveY;//移动时的Y坐标
    int downY;//按下时的Y坐标
    /**
     * The two flags drive the floating ad. isFloatAdvHidden true means the ad rests at
     * translationX 0; any scroll slides it out and sets it false. isFloatAdvPending marks a
     * slide-back scheduled after the list goes idle, and a new scroll clears it.
     */
    boolean isFloatAdvHidden = true;//悬浮广告是否被隐藏
    boolean isFloatAdvPending = false;//悬浮广告是否准备执行动画
    /**
     * Refreshed on every scroll state change as "cannot scroll further up". The visibility
     * callbacks use it to decide whether to shift the list by 46dp.
     */
    boolean isAtTop = true;//是否在顶部
    /**
     * Records whether the list has been scrolled 46dp to match a collapsed home toolbar, so the
     * visibility callbacks apply that shift once and undo it once.
     */
    boolean isTopBarZoomed = false;

    public RvNewsAdapter adapter = null;
    public Column column = null;
    public Column childColumn = null;
    /**
     * Last document id reported by onPageStateChanged. requestNextPage sends it as the paging
     * cursor.
     */
    private int lastDocId = 0;

    /**
     * Paging cursor; it keeps these starting values until the presenter's first onPageStateChanged.
     */
    private int nextParamA = -1, nextParamB = 0;
    /**
     * Third paging value from onPageStateChanged, passed on unchanged to loadNextData.
     */
    int nextParamC = 0;

    /**
     * The row maps shared with the adapter. setupAdapter passes this same list, so refreshes clear
     * and refill it in place instead of replacing it.
     */
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    /**
     * Filtered child columns from onColumnsListLoaded. They are assigned by reference to
     * adapter.columns, so clearing one list clears both.
     */
    private ArrayList<NewColumn> newColumns = new ArrayList<>();
    /**
     * The application context cast to ThemeData. themeGray and themeColor pick the loading,
     * footer, toolbar and ad colours.
     */
    private ThemeData themeData34 = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Stays -1 when the arguments have no "TopCount". Only the value 0, together with
     * isVideoPlayer, makes setupAdapter build the video-capable adapter.
     */
    private int topCount = -1;
    private Boolean isVideoPlayer = false;

    private boolean isFromHome = false;
    /**
     * Holds NO_SCROLL, SCROLL_STATE_DOWN or SCROLL_STATE_UP. It is set in onScrolled or
     * setScrollDirection, read when scrolling stops, and reset to NO_SCROLL after each idle
     * handling.
     */
    private int scrollState = 0;
    private boolean isPlaybackAllowed = false; // 是否允许播放列表中的视频
    /**
     * playNextVideo receives playPosition - 1, while autoPlayAt receives it unchanged. The value
     * -1 means nothing chosen yet, and onResume and updatePlaybackState then fall back to 0.
     */
    public int playPosition = -1; // 当前应播放的位置

    /**
     * Set from setUserVisibleHint. updatePlaybackState uses it to start or stop list playback.
     */
    public boolean isUserVisible= false;//是否是当前用户可见
    /**
     * Set by event code 640. It is consumed once in onResume, which pauses the video when none is
     * playing.
     */
    public boolean needsRefresh = false;
    boolean isFloatAdvEnabled = true;//是否请求该栏目的悬浮广告
    boolean  isAdvVisible= false;//是否一键隐藏了悬浮广告
    /**
     * The views in this group come from the toolbar constructor and stay null with the no-argument
     * constructor. Every toolbar path first checks that toolbar is not null.
     */
    LinearLayout headerLayout;
    LinearLayout bottomLayout;
    View topSpacerView;
    Toolbar toolbar;
    View statusBarView;
    View bottomBarView;
    /**
     * Only style 0 enables the touch-driven toolbar slide and the 46dp list shifts in the
     * visibility callbacks.
     */
    int toolbarHeaderMode = 0;
    /**
     * Kept in fields so that a later call to animateToolbarsForScroll can cancel an animation
     * still running.
     */
    ObjectAnimator toolbarOffsetAnimator = null;
    ObjectAnimator bottomOffsetAnimator = null;
    /**
     * Kept so setupAdapter can remove the previous listener before adding a new one. Without this,
     * every data load would stack another listener and run the ad and video logic several times
     * per scroll.
     */
    private RecyclerView.OnScrollListener listScrollListener;
    private boolean isFirstPlay = true;

    /**
     * 带首页工具栏的构造函数
     *
     * @param toolbar
     * @param bottomLayout
     * @param topSpacerView
     * @param headerLayout
     * @param statusBarView
     * @param tollbarStyle
     * @param bottomBarView
     */
    public NewsColumnRvListFragment(Toolbar toolbar, LinearLayout bottomLayout, View topSpacerView, LinearLayout headerLayout, View statusBarView, int tollbarStyle, View bottomBarView) {
        // All seven values are stored only when toolbar is non-null. Otherwise every toolbar field
        // keeps its null or 0 default, which the later checks treat as no home toolbar.
        if (toolbar != null) {
            this.headerLayout = headerLayout;
            this.bottomLayout = bottomLayout;
            this.topSpacerView = topSpacerView;
            this.toolbar = toolbar;
            this.statusBarView = statusBarView;
            this.toolbarHeaderMode = tollbarStyle;
            this.bottomBarView = bottomBarView;
        }
    }


    /**
     * 构造无参
     */
    public NewsColumnRvListFragment() {
    }

    @Override
    protected void handleArguments(Bundle extras) {
        extras.getString("paentcolumnID");
        Logger.info("NewsColumnRvListFragment", "getBundleExtras");
        // Floating ads are requested unless the caller passes false. Home scrolling defaults to
        // off.
        isFloatAdvEnabled = extras.getBoolean("isFloatAdv", true);
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
        // Read without a presence check. initViews, onDataLoaded and setupAdapter all dereference
        // column, so every caller must supply it.
        column = (Column) extras.getSerializable("column");
        // The optional keys are read only when present, so an absent key keeps the field's
        // default: childColumn null, topCount -1, isVideoPlayer false, fragmentIndex 0.
        if (extras.containsKey("childColumn")) {
            childColumn = (Column) extras.getSerializable("childColumn");
        }
        if (extras.containsKey("TopCount")) {
            topCount = extras.getInt("TopCount");
        }
        if (extras.containsKey("videoPlayer")) {
            isVideoPlayer = extras.getBoolean("videoPlayer");
        }
        if (extras.containsKey("fragmentIndex")) {
            fragmentIndex = extras.getInt("fragmentIndex");
        }
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews() {
        // The base initialisation runs first; the fields used below, such as context, activity and
        // rootView, are set outside this class.
        super.initViews();

        //获取布局
        if (rootView == null) {
            // Inflates only while rootView is still null, using the same layout that getLayoutId
            // returns and no parent view.
            rootView = LayoutInflater.from(context).inflate(R.layout.news_column_rvlist_fragment, null);
        }

        //检测home键,注册广播
        if (!isHomeKeyReceiverRegistered) {
            // The receiver is registered on the activity, not the fragment. The flag stops a
            // second registration if initViews runs again, and onDestroy unregisters only when the
            // flag is set.
            activity.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            isHomeKeyReceiverRegistered = true;
        }

        //初始化view
        floatingAdvView = (ImageView) rootView.findViewById(R.id.img_Floating_home_msg);
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.mrecyclerView);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loadingIndicator);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom_layout);
        emptyTextView = (TextView) rootView.findViewById(R.id.empty_textView);
        emptyImageView = (ImageView) rootView.findViewById(R.id.empty_imageView);

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Must stay a LinearLayoutManager: the scroll listeners and play-position helpers cast
        // getLayoutManager() to that type.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        // Routes pull-to-refresh to onRefresh and load-more to onLoadMore.
        recyclerView.setLoadingListener(this);

        //FooterView，加载更多
        FooterView footerView = new FooterView(context);
        recyclerView.n(footerView);//recyclerView设置footerView

        //处理颜色
        if (themeData34.themeGray == 1) {
            //灰色模式
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            emptyImageView.setColorFilter(colorMatrixColorFilter);
            recyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            loadingIndicator.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            footerView.setGrayColor(getResources().getColor(R.color.one_key_grey));
        } else {
            //非灰色
            loadingIndicator.setIndicatorColor(Color.parseColor(themeData34.themeColor));
            recyclerView.setLoadingColor(Color.parseColor(themeData34.themeColor));
            footerView.setGrayColor(Color.parseColor(themeData34.themeColor));
        }

        //获取当前栏目的index
        if (getActivity() instanceof HomeActivity) {
            currentIndex = ((HomeActivity) getActivity()).currentIndex;
        }

        //初始化presenter
        initColumnData();

        //首页且工具栏为滚动布局时
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            // The touch-driven toolbar needs a toolbar, style 0 and the string flag "1". Its top
            // padding is 40dp plus homeToolbarTopHeight plus the status bar; the simpler case
            // below uses 46dp plus the status bar.
            if (toolbar != null && toolbarHeaderMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                recyclerView.setPadding(0, DensityUtils.dip2px(context, 40.0f) + ReaderApplication.getInstace().homeToolbarTopHeight + ScreenUtils.getStatusBarHeight(context), 0, 0);
                // The listener returns false so the RecyclerView still scrolls normally. Each move
                // compares with the previous move sample, not with the down point. Example: start
                // 500, move to 470 with less than 20px of horizontal drift gives a vertical change
                // of -30, which is more than 20, so animateToolbarsForScroll(0, 470, 500)
                // collapses the toolbar.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {

                        float y = event.getY();
                        float currentY = toolbar.getTranslationY();
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                prevTouchY2 = downY;
                                touchStartY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                String name = touchStartY + "Action_up" + moveY + "<==========>" + (moveY - touchStartY);
                                // Small vertical jitters under 20px, and gestures drifting 20px or
                                // more sideways, are ignored, so horizontal pager swipes do not
                                // move the toolbar.
                                if (Math.abs(moveX - touchStartX) < 20) {
                                    if (Math.abs(moveY - touchStartY) > 20) {
                                        animateToolbarsForScroll(0, moveY, touchStartY);
                                    }
                                }
                                prevTouchY2 = y;
                                // The start values advance to the current sample, so the next move
                                // measures only its own step.
                                touchStartY = moveY;
                                touchStartX = moveX;
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });

            } else {
                recyclerView.setPadding(0, DensityUtils.dip2px(context, 46.0f) + ScreenUtils.getStatusBarHeight(context), 0, 0);
            }
        }


        //初始化滑动监测
        setupScrollTracking();

        //初始化悬浮广告
        if (isFloatAdvEnabled) {
            // Requested only when floating ads are enabled for this column. A failed request
            // leaves advBean null, so the ad click handler does nothing.
            ColumnAdvRequest columnAdvRequest = new ColumnAdvRequest();
            columnAdvRequest.requestColumnAdv("" + column.getColumnId(), new ResultCallback<String>() {
                @Override
                public void onSuccess(String response, String responseString) {
                    if (response != null) {
                        ColumenAdvBean colBean = ColumenAdvBean.objectFromData(response);
                        // Only items of type 11 become the floating ad. If several are returned,
                        // each one resizes and reloads the view, and the last one stays in
                        // advBean.
                        if (colBean.getSuccess()) {

                            List<ColumenAdvBean.ListBean> beenList = colBean.getList();
                            for (int i = 0; i < beenList.size(); i++) {
                                ColumenAdvBean.ListBean bean = beenList.get(i);
                                Integer type = bean.getType();
                                // Base size of 25dp converted to pixels. Every scale below is a
                                // multiple or ratio of it.
                                int width = DensityUtils.dip2px(context, 25.0f);
                                Integer sizeScale = bean.getSizeScale();
                                if (type == 11) {
                                    advBean = bean;
                                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                                    // The width comes from 25dp and sizeScale, with the integer
                                    // division done first. Example at density 2 (width 50): scale 1
                                    // gives 50/3*4 = 64, 8 gives 50/4*3 = 36, 2 gives 100, 3 gives
                                    // 150, 5 gives 50/9*16 = 80, 7 gives 50/16*9 = 27, and 9 gives 50. Any
                                    // other scale keeps 36 and the 3:4 placeholder.
                                    advWidth = width / 4 * 3;
                                    if (sizeScale == 1) {
                                        advWidth = width / 3 * 4;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                                    } else if (sizeScale == 2) {
                                        advWidth = width / 1 * 2;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_21);
                                    } else if (sizeScale == 3) {
                                        advWidth = width / 1 * 3;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
                                    } else if (sizeScale == 4) {
                                        advWidth = width / 1 * 4;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 5) {
                                        advWidth = width / 9 * 16;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_169);
                                    } else if (sizeScale == 6) {
                                        advWidth = width / 1 * 6;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 7) {
                                        advWidth = width / 16 * 9;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_916);
                                    } else if (sizeScale == 8) {
                                        advWidth = width / 4 * 3;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                                    } else if (sizeScale == 9) {
                                        advWidth = width / 1 * 1;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_11);
                                    }
                                    // The width is capped at half the screen. Example: scale 6 at
                                    // density 3 gives 450 px, which stays as it is on a 1080 px
                                    // screen (cap 540) but becomes 360 px on a 720 px screen.
                                    if (advWidth > (DensityUtils.getScreenWidth(context) / 2)) {
                                        advWidth = (DensityUtils.getScreenWidth(context) / 2);
                                    }

                                    // Only the width changes; the height stays as the layout
                                    // defines it.
                                    ViewGroup.LayoutParams layoutParams = floatingAdvView.getLayoutParams();
                                    layoutParams.width = advWidth;
                                    floatingAdvView.setLayoutParams(layoutParams);

                                    String advImgUrl = advBean.getImgUrl();

                                    ((RequestBuilder) Glide.with(context).load(advImgUrl).centerCrop()).into(floatingAdvView);
                                    floatingAdvView.setVisibility(View.VISIBLE);
                                    if (themeData34.themeGray == 1) {
                                        GrayUtils.applyGray(floatingAdvView);
                                    }
                                }
                            }
                        }
                    }

                }

                @Override
                public void onError(String response, String responseString) {

                }
            });
        }
        Logger.info("NewsColumnRvListFragment", "initViewsAndEvents");
        // The click handler has three routes chosen by the link type: 1 opens a URL, 3 looks up a
        // column and opens the screen for its style, and any other value opens an article through
        // buildIntentFromBundle. A route that builds no intent opens nothing.
        floatingAdvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advBean != null) {
                    Bundle bundle = new Bundle();
                    Intent intent = null;
                    // Link type 1 builds an intent only when a content URL exists. URLs containing
                    // "duiba", in any case, open CreditActivity with "&uid=" appended when an
                    // account exists; all others open LinkNewsDetailActivity.
                    if (advBean.getAdLinkType() == 1) {
                        bundle.putString("news_title", advBean.getTitle());
                        bundle.putString("article_type", String.valueOf(8));
                        bundle.putInt("news_id", advBean.getAdvID());
                        bundle.putString("leftImageUrl", advBean.getImgUrl());
                        bundle.putString("share_pic", "");


                        bundle.putInt("discussClosed", 0);

                        if (!StringUtils.isEmpty(advBean.getContentUrl())) {
                            String linkUrl = advBean.getContentUrl();
                            if (!StringUtils.isEmpty(advBean.getContentUrl()) && advBean.getContentUrl().toLowerCase().contains("duiba")) {
                                Account account = getAccount();
                                String url = advBean.getContentUrl();
                                if (account != null) {
                                    url = url + "&uid=" + account.getUid();
                                    linkUrl = url;
                                }
                                intent = new Intent(context, CreditActivity.class);
                            } else {
                                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            }
                            bundle.putString("url", linkUrl);
                            intent.putExtras(bundle);
                        }
                    } else {
                        if (advBean.getAdLinkType() == 3) {
                            // Link type 3 fetches the column behind the ad's article id and opens
                            // a screen chosen by its style from inside the callback. The outer
                            // intent stays null on this route, so the final startActivity is
                            // skipped.
                            RequestManager.getInstance().getColumnInfo(String.valueOf(advBean.getArticleID()), "", new RequestCallback<String>() {
                                @Override
                                public void onSuccess(String response) {
                                    if (response != null && response.length() > 0) {

                                        ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(response);
                                        NewColumn m = columnsResponse.column;
                                        // style and m.columnStyle hold the same value. Only the
                                        // "问答+" branch reads the local copy.
                                        String style = m.getColumnStyle();

                                        /*
                                         * 处理广播、电视栏目
                                         */
                                        if (m.columnStyle.equalsIgnoreCase("广播") || m.columnStyle.equalsIgnoreCase("电视")) {
                                            ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(m);
                                            NavigationHelper.openTvCastDetail(context, columnBean);
                                            return;
                                        }

                                        /*
                                         * 外链处理
                                         */
                                        if ("外链".equalsIgnoreCase(m.columnStyle)) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            // This check is a case-sensitive contains, unlike the
                                            // lowercased check on link type 1. A matching URL also
                                            // gets the account uid appended.
                                            if (m.linkUrl != null && m.linkUrl.contains("duiba")) {
                                                Account account = getAccount();
                                                String url = m.linkUrl;
                                                if (account != null) {
                                                    url = url + "&uid=" + account.getUid();
                                                }
                                                intent.putExtra("url", url);
                                                Logger.info("duiba url", url);
                                                intent.setClass(context, CreditActivity.class);
                                                context.startActivity(intent);
                                            } else {
                                                bundle.putString("url", m.linkUrl);
                                                bundle.putString("columnName", m.columnName);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, HomeServiceWebViewActivity.class);
                                                context.startActivity(intent);
                                            }
                                        } else if ("小视频".equalsIgnoreCase(m.columnStyle)) {
                                            Intent intent = new Intent(context, SmallVideoActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("column", m);
                                            bundle.putString("columnName", m.columnName);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if ("直播".equalsIgnoreCase(m.columnStyle) || "生活".equalsIgnoreCase(m.columnStyle)
                                                || (("新闻".equalsIgnoreCase(m.columnStyle) || "新闻icon".equalsIgnoreCase(m.columnStyle)) && m.hasSubColumn == 0)) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(m));
                                            intent.putExtras(bundle);
                                            intent.setClass(context, NewsListActivity.class);
                                            context.startActivity(intent);
                                        } else if ("读报".equalsIgnoreCase(m.columnStyle)) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(context, EpapaerActivity.class);
                                            bundle.putString("leftOrTab", "0");
                                            bundle.putBoolean("isHomeLeft", true);
                                            bundle.putBoolean("isBackVisible", true);

                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if (("新闻".equalsIgnoreCase(m.columnStyle) || "新闻icon".equalsIgnoreCase(m.columnStyle)) && m.hasSubColumn > 0) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("thisAttID", "" + m.columnID);
                                            bundle.putString("columnName", "" + m.columnName);
                                            bundle.putSerializable("column", m);
                                            intent.putExtras(bundle);
                                            intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                            context.startActivity(intent);
                                        } else if ("报料".equalsIgnoreCase(m.columnStyle)) {
                                            // Tip-off type 1 opens the submit screen unless
                                            // ReminderManager3 reports an upload in progress, in
                                            // which case a toast is shown instead. Any other type
                                            // opens the tip-off list.
                                            if (m.getTipOffType() == 1) {
                                                boolean isBaoliaoing = ReminderManager3.getInstance().isUploading();
                                                if (!isBaoliaoing) {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, BaoLiaoActivity.class);
                                                    intent.putExtra("isHomeLeft", true);
                                                    intent.putExtra("title", m.columnName);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else {
                                                    //提示当前正在上传中的报料
                                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.baoliao_uploading_waiting));
                                                }
                                            } else {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, BaoliaoListActivity.class);
                                                intent.putExtra("thisAttID", m.columnID);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                        } else if ("话题+".equals(m.columnStyle)) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(context, TopicPlusColumnListActivity.class);
                                            bundle.putBoolean("isAddTopImage", true);
                                            bundle.putSerializable("column", m);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if ("话题详情".equals(m.columnStyle)) {
                                            // The keyword field is parsed as JSON. A missing
                                            // topicDetailID or invalid JSON leaves the id at 0,
                                            // and the detail screen still opens.
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            String keyword = m.keyword;
                                            int topicDetailID = 0;
                                            try {
                                                JSONObject jsonObject = new JSONObject(keyword);
                                                if (jsonObject.has("topicDetailID")) {
                                                    topicDetailID = jsonObject.getInt("topicDetailID");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            intent.setClass(context, TopicDetailActivity.class);
                                            bundle.putInt("news_id", topicDetailID);
                                            bundle.putSerializable("column", m);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if ("视频".equals(m.columnStyle)) {
                                            // Video columns are copied field by field into a
                                            // Column, and VideoListFragmentActivity reads that
                                            // object from the "column" extra.
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            Column mcolumnItemInfo = new Column();
                                            mcolumnItemInfo.setColumnStyle(m.columnStyle);
                                            mcolumnItemInfo.setColumnType(m.channelType);
                                            mcolumnItemInfo.setColumnId(m.columnID);
                                            mcolumnItemInfo.setColumnName(m.columnName);
                                            mcolumnItemInfo.setDescription(m.description);
                                            mcolumnItemInfo.setLinkUrl(m.linkUrl);
                                            mcolumnItemInfo.setColumnImgUrl(m.imgUrl);
                                            mcolumnItemInfo.setTopCount(m.topCount);
                                            mcolumnItemInfo.hasSubColumn = m.hasSubColumn;
                                            mcolumnItemInfo.setKeyword(m.keyword);
                                            mcolumnItemInfo.setFullNodeName(m.fullColumn);
                                            mcolumnItemInfo.showColRead = "" + m.showColRead;
                                            bundle.putSerializable("column", mcolumnItemInfo);

                                            bundle.putString("style", m.columnStyle);

                                            bundle.putString("thisAttID", m.columnID + "");
                                            bundle.putString("columnName", m.columnName);
                                            intent.putExtras(bundle);
                                            intent.setClass(context, VideoListFragmentActivity.class);
                                            context.startActivity(intent);
                                        } else if ("问答+".equals(style)) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(context, AskBarPlusColumnListActivity.class);
                                            bundle.putSerializable("column", m);
                                            bundle.putBoolean("isAddTopImage", true);
                                            bundle.putBoolean("isFromMyAskbar", true);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if ("问政".equalsIgnoreCase(m.columnStyle)) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("columnName", m.columnName);
                                            bundle.putBoolean("isMyPolitical", false);
                                            bundle.putSerializable("column", m);
                                            intent.putExtras(bundle);
                                            intent.setClass(context, MyPoliticalListActivity.class);
                                            context.startActivity(intent);
                                        } else if ("服务".equals(m.columnStyle) || "服务分类".equals(m.columnStyle)) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(context, HomeServiceActivity.class);
                                            intent.putExtra("thisAttID", m.columnID);
                                            intent.putExtra("theParentColumnName", m.columnName);
                                            intent.putExtra("columnStyle", m.columnStyle);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if ("订阅".equals(m.columnStyle)) {
                                            // Subscription columns are converted with
                                            // columnColumnsBean, and their id is replaced by
                                            // colSubRelID before SubListActivityK opens.
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(context, SubListActivityK.class);
                                            Column mcolumnItemInfo = ColumnClassifyResponse.columnColumnsBean(m);
                                            mcolumnItemInfo.columnId = Integer.valueOf(m.colSubRelID);
                                            bundle.putSerializable("column", mcolumnItemInfo);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if ("人民日报推荐".equalsIgnoreCase(m.columnStyle)) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(context, NewsAgentActivity.class);
                                            intent.putExtra("thisAttID", m.columnID);
                                            intent.putExtra("theParentColumnName", m.columnName);
                                            intent.putExtra("columnStyle", m.columnStyle);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if ("政情".equals(m.columnStyle)) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, HomePoliticalActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("thisAttID", m.columnID);
                                            bundle.putString("theParentColumnName", m.columnName);
                                            bundle.putBoolean("isLv1Column", true);
                                            bundle.putSerializable("column", m);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if ("活动".equalsIgnoreCase(m.columnStyle)) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, ActivityViewCaseActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("thisAttID", m.columnID);
                                            bundle.putSerializable("column", m);
                                            bundle.putString("theParentColumnName", m.columnName);
                                            bundle.putString("activites_ismine", "0");
                                            bundle.putBoolean("isNewsViewPager", true);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } else if ("书架".equals(m.columnStyle)) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(context, HomeServiceBookCaseActivity.class);
                                            intent.putExtra("thisAttID", m.columnID);
                                            intent.putExtra("theParentColumnName", m.columnName);
                                            bundle.putSerializable("column", m);
                                            intent.putExtras(bundle);
                                            // A style matching none of these branches opens
                                            // nothing.
                                            context.startActivity(intent);
                                        }

                                    }
                                }

                                @Override
                                public void onError(String errorMsg) {


                                }

                                @Override
                                public void onStart() {

                                }
                            });
                        } else {
                            // The article route needs both ids to be non-zero. Types 6 and 3 take
                            // "id" from the link id, and type 20 takes "aid" from it. Example:
                            // type 6 with article 100 and link 200 gives id 200 and aid 100; type
                            // 1 gives id 100 and aid 100.
                            if (advBean.getArticleID() != 0 && advBean.getArticleLinkID() != 0) {
                                bundle.putInt("id", advBean.getAdArticleType() == 6 || advBean.getAdArticleType() == 3 ? advBean.getArticleLinkID() : advBean.getArticleID());
                                bundle.putInt("aid", (advBean.getAdArticleType() == 20) ? advBean.getArticleLinkID() : advBean.getArticleID());
                                bundle.putString("ti", advBean.getTitle());
                                bundle.putInt("ty", advBean.getAdArticleType());
                                bundle.putString("link", advBean.getContentUrl());

                                intent = buildIntentFromBundle(bundle);
                            }
                        }
                    }
                    // Only the link-URL and article routes reach this point with an intent.
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }


            }
        });
    }

    /**
     * 初始化presenter
     */
    public void initColumnData() {
        // The presenter gets this fragment as its view, so its results come back through the
        // HomeView callbacks below. start() begins its work.
        presenter = new ColumnListPresenter(context, this, column, application);
        presenter.start();
        // The retry area shown for an empty result hides itself and asks for a fresh first page.
        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.setVisibility(View.GONE);
                ((ColumnListPresenter)presenter).loadNewData(false);
            }
        });

        Logger.info("NewsColumnRvListFragment", "initColumnData====");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_rvlist_fragment;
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
    protected void loadDataLazily() {
        // Registration happens when the fragment first becomes visible. Sticky events posted
        // before this moment are delivered on registration, and onDestroy unregisters.
        EventBus.getDefault().register(this);
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onFirstUserVisible-");
        Logger.info("NewsColumnRvListFragment", "onFirstUserVisible");
    }

    /**
     * 当用户不可见时触发
     */
    @Override
    protected void onInvisibleLazy() {
        // Keeps the header rows in step as the page hides. If the list is at the top and the
        // shared toolbar is collapsed (isZoom), the list scrolls 46dp once, as recorded in
        // isTopBarZoomed.
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onUserInvisible-");
        if (adapter != null)
            adapter.updateHeaderView();

        if (toolbar != null && toolbarHeaderMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
            if (isAtTop && ReaderApplication.getInstace().isZoom) {
                if (!isTopBarZoomed) {
                    recyclerView.scrollBy(0, DensityUtils.dip2px(context, 46.0f));
                    isTopBarZoomed = true;
                }

            }
        }
    }

    /**
     * 当用户可见时触发
     */
    @Override
    protected void onVisibleLazy() {
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onUserVisible-" + column.getColumnName());
        Logger.info("NewsColumnRvListFragment", "onUserVisible");
        if (adapter != null) {
            Logger.info("NewsColumnRvListFragment", "onUserVisible");
        }
        if (adapter != null)
            adapter.updateHeaderView();

        // Unlike the invisible callback, this also requires isHomeScroll. It applies the 46dp
        // shift when the toolbar is collapsed, and undoes it with -46dp when the toolbar has
        // expanded since.
        if (isHomeScroll && toolbar != null && toolbarHeaderMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1"))

        {
            if (isAtTop && ReaderApplication.getInstace().isZoom) {
                if (!isTopBarZoomed) {
                    recyclerView.scrollBy(0, DensityUtils.dip2px(context, 46.0f));
                    isTopBarZoomed = true;
                }

            } else if (isAtTop && !ReaderApplication.getInstace().isZoom && isTopBarZoomed) {
                recyclerView.scrollBy(0, -DensityUtils.dip2px(context, 46.0f));
                Logger.debug(ButterKnifeFragment.tag, isAtTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                isTopBarZoomed = false;
            }
        }
    }

    /**
     * 下拉刷新请求新列表数据回调
     */
    @Override
    public void onDataLoaded(ArrayList<HashMap<String, String>> maps, boolean refresh, boolean firstLoad, boolean cached) {
        // Ignored once the fragment is detached, removed or not added, so a late response cannot
        // touch dead views.
        if (context != null && !isDetached() && isAdded() && !isRemoving()) {
            Logger.info("NewsColumnRvListFragment", "getNewData====" + new Date(System.currentTimeMillis()).toString());
            // A non-empty result replaces every row and hides the retry area. An empty result
            // shows the retry area with the no-data text, but still clears the rows and updates
            // the adapter so stale items disappear.
            if (maps.size() > 0) {
                refreshing = false;
                dataLists.clear();
                dataLists.addAll(maps);
                setupAdapter();
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                emptyTextView.setText(R.string.sub_detail_no_data);
                Logger.error("========", "dataLists的长度：" + maps.size());
                dataLists.clear();
                dataLists.addAll(maps);
                setupAdapter();
            }
            // Stores the refresh time in milliseconds as a string under a key built from the
            // column id, for example "key_news_column_update_time_12".
            preferenceCache.put("key_news_column_update_time_" + column.columnId, "" + System.currentTimeMillis());
            if (recyclerView != null) {
                Logger.error("zzz", "key_news_column_update_time_");
                // Ends the pull-to-refresh indicator whether or not rows came back.
                recyclerView.refreshComplete();
            }
            Logger.info("NewsColumnRvListFragment", "getNewData====");
        }
    }

    @Override
    public void onPageStateChanged(boolean hasMore, int docId, int paramA, int paramB, int paramC) {
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-setHasMoretData-" + hasMore + "," + docId);
        // enabled comes from the base class and gates further bottom loading. The four cursor
        // values are saved for the next requestNextPage.
        this.enabled = hasMore;
        lastDocId = docId;
        nextParamA = paramA;
        nextParamB = paramB;
        nextParamC = paramC;
        Logger.info("NewsColumnRvListFragment", "setHasMoretData====");
    }

    /**
     * 请求下一页数据
     */
    private void requestNextPage() {
        // Sends the cursor saved by the last onPageStateChanged. Before that callback the starting
        // values -1, 0 and 0 are used.
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-getNextData-thisLastdocID:" + lastDocId);
        ((ColumnListPresenter) presenter).loadNextData(true, lastDocId, nextParamA, nextParamB, nextParamC);
    }


    /**
     * 下拉刷新回调
     * @param isRefresh
     * @param isHasMore
     */
    @Override
    public void onRefreshStateChanged(boolean isRefresh,boolean isHasMore) {
        // Mirrors the presenter's refresh state and whether more pages exist into the base class
        // flags.
        this.refreshing = isRefresh;
        if (isRefresh) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    String name = getResources().getString(R.string.network_error);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), name);

                }
            }
        }

        this.enabled = isHasMore;
        Logger.info("NewsColumnRvListFragment", "startLoadNetData====");
    }

    @Subscribe(sticky = true)
    public void changeIsAutoPlay(EventMessages event) {

        // Code 630 turns autoplay on only for the exact text "开启自动播放".
        if (event.code == 630) {
            // Acts only on video lists that already have an adapter. The event is sticky and never
            // removed here, so a fragment registering later still receives the last setting.
            if (adapter != null && isVideoPlayer) {
                String name = event.message;
                adapter.setAutoPlayEnabled(name.equals("开启自动播放"));
            }
        }

        // Marks a pending pause that onResume carries out.
        if (event.code == 640) {
            needsRefresh = true;
        }
    }

    /**
     * 上拉加载请求下一页数据回调
     *
     * @param maps
     */
    @Override
    public void getNextData(ArrayList<HashMap<String, String>> maps) {
        Date curDate = new Date(System.currentTimeMillis());
        // Ends the footer's loading state first, whatever the result.
        if (recyclerView != null)
            recyclerView.loadMoreComplete();
        // Rows are appended, not replaced. An empty page leaves the list as it is and only logs.
        if (maps.size() > 0) {
            Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-getNextData-" + maps.size());
            dataLists.addAll(maps);
            refreshAdapterData();
        } else {
            Logger.error("getNextData","没有更多数据");
        }
        if (recyclerView != null && !isDetached() && isAdded() && !isRemoving()) {
            // An empty page marks the list as having no more data, so the footer stops offering to
            // load.
            recyclerView.setNoMore(maps.size() <= 0);
        }

        Logger.info("NewsColumnRvListFragment", "getNextData====");
    }

    /**
     * 刷新adapter
     */
    private void refreshAdapterData() {
        // Hands the current columns and rows to the adapter and redraws everything. Before the
        // first setupAdapter call this does nothing.
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-updateAdapterView-" + "dataLists.size-" + dataLists.size());
        if (adapter != null) {
            adapter.columns = newColumns;
            adapter.setData(dataLists, "");
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 初始化adapter
     */
    private void setupAdapter() {
        // The first call builds the adapter. It uses the video-capable constructor with the
        // RecyclerView only when topCount is exactly 0 and isVideoPlayer is set. Later calls reset
        // the show count and reload the same rows.
        if (adapter == null) {
            if (topCount == 0 && isVideoPlayer) {
                adapter = new RvNewsAdapter(getContext(), dataLists, 0, column, "", isVideoPlayer, recyclerView, this);
            } else {
                adapter = new RvNewsAdapter(getContext(), dataLists, 0, column, "", this);
            }
            // The column id is given to the adapter and to the list, so the list records which
            // column it shows.
            adapter.selectedIndex = column.getColumnId();
            adapter.columns = newColumns;
            recyclerView.setCurrentColumnID(String.valueOf(column.getColumnId()));//更新当前RecyclerView的ID
            recyclerView.setAdapter(adapter);
        } else {
            adapter.columns = newColumns;
            adapter.setShowCount(0);
            adapter.setData(dataLists, "");
            adapter.notifyDataSetChanged();
        }


        // Each call builds a new listener, so the previous one is removed first and only one list
        // listener stays attached.
        if (listScrollListener != null) {
            recyclerView.removeOnScrollListener(listScrollListener);
        }
        listScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                /*************以下为悬浮广告的滑动处理逻辑**********/
                if (advBean != null || isAdvVisible) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!isFloatAdvHidden) {
                            isFloatAdvPending = true;
                            // The delayed task runs on floatingAdvView's UI thread. If scrolling
                            // starts again before it fires, isFloatAdvPending is cleared below and
                            // this run does nothing, so the ad stays pushed aside.
                            floatingAdvView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isFloatAdvPending) {
                                        isFloatAdvPending = true;
                                        isFloatAdvHidden = true;
                                        // FloatingAdvBean(false) is posted as the ad returns, and
                                        // FloatingAdvBean(true) as it slides away, so other
                                        // subscribers can follow the ad's state.
                                        EventBus.getDefault().post(new FloatingAdvBean(false));
                                        floatingAdvView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ObjectAnimator animator = ObjectAnimator.ofFloat(floatingAdvView, "translationX", advWidth / 2 + DensityUtils.dip2px(context, 10.0f), 0);
                                                animator.addListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);
                                                    }
                                                });
                                                animator.setDuration(500);
                                                animator.start();
                                                animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                            }
                                        });
                                    }
                                }
                            }, 100);
                        }
                    } else {
                        if (isFloatAdvHidden) {
                            // Slides the resting ad out. A pending slide-back from the last idle
                            // is cancelled instead when the ad is already aside.
                            isFloatAdvPending = true;
                            NewsColumnRvListFragment.this.recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new FloatingAdvBean(true));
                                    floatingAdvView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(floatingAdvView, "translationX", 0, advWidth / 2 + DensityUtils.dip2px(context, 10.0f));
                                            animator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                            animator.setDuration(500);
                                            animator.start();
                                            animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                        }
                                    });
                                }
                            });
                        } else if (isFloatAdvPending) {
                            isFloatAdvPending = false;
                        }
                        // After any non-idle state the ad counts as aside, so the next idle
                        // schedules its return.
                        isFloatAdvHidden = false;
                    }
                }
                /************悬浮广告的处理逻辑结束************/

                boolean canScrollVerically = !recyclerView.canScrollVertically(-1);
                isAtTop = canScrollVerically;

                // In locked mode with a video playing, the big player is released when the playing
                // item scrolls off the top (first visible position - 1 passes it). It is also
                // released when the item's top, converted to screen coordinates, reaches the
                // bottom of the screen. getStateMode is used as that item's position only when it
                // is 0 or more.
                if (isScrollLocked && adapter != null && adapter.isVideoPlaying()) {
                    LinearLayoutManager mlayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (adapter.getStateMode() >= 0) {
                        if (mlayoutManager.findFirstVisibleItemPosition() - 1 > (adapter.getStateMode())) {
                            adapter.releaseBigPlayer();
                        }
                        if (mlayoutManager.findViewByPosition(adapter.getStateMode()) != null) {
                            View child = mlayoutManager.findViewByPosition(adapter.getStateMode());
                            int locationY = ScreenLocationUtils.getScreenLocation(NewsColumnRvListFragment.this.recyclerView)[1];
                            int bottom = child.getTop() + locationY;
                            if (bottom >= ScreenUtils.getScreenHeight(context)) {
                                adapter.releaseBigPlayer();
                            }
                        }

                    }

                } else if (!isScrollLocked && adapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && isPlaybackAllowed && scrollState != NO_SCROLL) {
                    LinearLayoutManager mlayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    switch (scrollState) {
                        case SCROLL_STATE_DOWN: // 下滑
                            updatePlayPositionDown(mlayoutManager);
                            break;
                        case SCROLL_STATE_UP: // 上滑
                            updatePlayPositionUp(mlayoutManager);
                            break;
                    }
                    Logger.info("NewsColumnRvListFragment", "onScrollStateChanged:应播放的下标为： " + (playPosition - 1));


                    if (playPosition != NO_PLAY) {
                        adapter.playNextVideo(playPosition - 1, scrollState);
                    }
                    if (scrollState != NO_SCROLL && isPlaybackAllowed && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        adapter.onScrollStopped(scrollState);
                    }
                    scrollState = NO_SCROLL;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No direction is recorded while the list is locked, playback is off or no adapter
                // exists.
                if (isScrollLocked || isScrollLocked || isPlaybackAllowed == false || adapter == null) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // dy > 0 checks whether the item after playPosition has moved more than half past
                // the list's top and records SCROLL_STATE_UP. dy < 0 checks whether it has moved
                // more than half below the bottom and records SCROLL_STATE_DOWN.
                if (dy > 0) {
                    if (isItemHalfVisible(playPosition + 1, layoutManager, dy > 0, NewsColumnRvListFragment.this.recyclerView)) {
                        scrollState = SCROLL_STATE_UP; // 设置当前状态为上滑
                        Logger.error("NewsColumnRvListFragment", "上滑消失了一半了" + playPosition);
                        adapter.showPlayerControls();
                    }
                } else if (dy < 0) {
                    if (isItemHalfVisible(playPosition + 1, layoutManager, dy > 0, NewsColumnRvListFragment.this.recyclerView)) {
                        scrollState = SCROLL_STATE_DOWN; // 设置当前状态为下滑
                        Logger.error("NewsColumnRvListFragment", "下滑消失了一半了" + playPosition);
                        adapter.showPlayerControls();
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(listScrollListener);

    }

    @Override
    public void onColumnsListLoaded(NewColumn column, ArrayList<NewColumn> columns) {
        // Rebuilds the filtered column list from scratch. A column is kept only when isHide is 0
        // and its style ends with one of the listed suffixes; any other style, such as "生活", is
        // dropped. The adapter sees the result on the next setupAdapter or refreshAdapterData.
        newColumns.clear();
        for (NewColumn tempColumn : columns) {
            if (tempColumn.isHide == 0) {
                if (tempColumn.columnStyle.endsWith("新闻")|| tempColumn.columnStyle.endsWith("新闻icon") || tempColumn.columnStyle.endsWith("外链")
                        || tempColumn.columnStyle.endsWith("报料") || tempColumn.columnStyle.endsWith("关联订阅") || tempColumn.columnStyle.endsWith("话题+") || tempColumn.columnStyle.endsWith("问答+")
                        || tempColumn.columnStyle.endsWith("视频") || tempColumn.columnStyle.endsWith("电视")|| tempColumn.columnStyle.endsWith("广播") || tempColumn.columnStyle.endsWith("跳转App")|| tempColumn.columnStyle.endsWith("问政")|| tempColumn.columnStyle.endsWith("读报") || tempColumn.columnStyle.endsWith("订阅分类") || tempColumn.columnStyle.endsWith("关联订阅")
                        || tempColumn.columnStyle.endsWith("话题详情") || tempColumn.columnStyle.endsWith("音频")) {
                    newColumns.add(tempColumn);
                }}

            }


    }

    @Override
    public void onColumnLoaded(NewColumn column) {
    }

    /**
     * 检测当前状态
     *
     * @return
     */
    public boolean isCurrentlyShown() {
        // true when an adapter exists, the fragment is resumed and has the visible hint, and
        // either the home tab index matches currentIndex (with the parent pager, if any, on
        // fragmentIndex) or the host is VideoListFragmentActivity. Example: currentIndex 2,
        // fragmentIndex 1, tab 2, pager page 1 gives true; pager page 0 gives false.
        if (adapter != null && isResumed() && getUserVisibleHint() && getActivity() instanceof HomeActivity) {
            int index = ((HomeActivity) getActivity()).currentIndex;
            Fragment fragment = getParentFragment();
            if (getActivity() instanceof HomeActivity && currentIndex == index) {
                if (fragment != null && fragment instanceof NewsViewPagerFragment) {
                    int mIndex = ((NewsViewPagerFragment) fragment).getCurrentIndex();
                    if (fragmentIndex == mIndex){
                        return true;
                    }
                } else// 父fragment不是NewsViewPagerFragment时，视为当前显示
                    return true;
            }
        } else if (adapter != null && isResumed() && getUserVisibleHint() && activity instanceof VideoListFragmentActivity) {
            return true;
        }
        return false;
    }

    /**
     * Direction codes stored in scrollState. SCROLL_STATE_UP is recorded for dy > 0 and
     * SCROLL_STATE_DOWN for dy < 0.
     */
    private static final int SCROLL_STATE_DOWN = 1;
    private static final int SCROLL_STATE_UP = 2;

    private static final int NO_PLAY = -1;
    private static final int NO_SCROLL = 0;
    /**
     * Chooses between the locked-mode release logic and the unlocked playback logic in the list
     * scroll listener. Set through setScrollLocked.
     */
    private boolean isScrollLocked;
    /**
     * item 是否露出一半
     * @param position 要判断的item
     * @param layoutManager 布局管理器
     * @param goingDown 上滑 || 下滑
     * @param mRecyclerView
     * @return
     */

    public boolean isItemHalfVisible(int position, LinearLayoutManager layoutManager, boolean goingDown , RecyclerView mRecyclerView) {
        View view = layoutManager.findViewByPosition(position); // 要判断的RecyclerView位置

        // An item that is not laid out counts as not crossed. adapter must exist whenever the
        // item's view does, because scrollOffset is read from it.
        if (view != null ) {
            int viewLocation = ScreenLocationUtils.getScreenLocation(mRecyclerView)[1]; // 父控件位置
            int viewHeight = mRecyclerView.getHeight();
            int viewEnd = viewLocation + viewHeight; // 容器底部

            int itemLocation = ScreenLocationUtils.getScreenLocation(view)[1]; // item 位置
            int itemHeight = view.getHeight();
            int itemEnd = itemLocation + itemHeight; // item 底部
            float offset = 0.5f;
            // Uses screen y coordinates. The top case needs the item to stick out above the list
            // by more than half of (height - scrollOffset). Example: list top 200, item top 60,
            // height 300, offset 40 gives 140 > 130, so true; an item top of 80 gives 120, so
            // false. The bottom case uses half of (height + scrollOffset).
            if (goingDown) {
                if (viewLocation > itemLocation){
                    if ((viewLocation - itemLocation) > (itemHeight - adapter.scrollOffset) * 1.0f * offset){
                        return true;
                    }
                }
            } else if (!goingDown){
                if ( itemEnd > viewEnd) { // item 底部超出容器底部
                    if (((itemEnd - viewEnd) > (itemHeight+ adapter.scrollOffset) * 1.0f * offset))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     *  当前页面是否允许执行播放器视频源  true允许播放当前页的视频
     * @return
     */
    public boolean isParentPlayable(){
        // Outside a NewsViewPagerFragment this always returns true. Inside one, it returns true
        // only when the pager's current page is a NewsColumnRvListFragment with isVideoPlayer set,
        // whether or not that page is this fragment.
        if (getParentFragment() instanceof NewsViewPagerFragment){
            if (((NewsViewPagerFragment) getParentFragment()).getCurrentFragment() instanceof  NewsColumnRvListFragment){
                return ((NewsColumnRvListFragment) ((NewsViewPagerFragment) getParentFragment()).getCurrentFragment()).isVideoPlayer ? true : false;
            }else {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts from the last visible item and steps back one if that item sticks out below by more
     * than half. If the first visible position is 1 and that item's top is within half of
     * getItemHeight(), it is chosen instead. Example: item height 300 and top -100 gives 100 ≤
     * 150, so playPosition becomes 1.
     */
    public void updatePlayPositionDown(LinearLayoutManager layoutManager) {
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (isItemHalfVisible(lastPosition, layoutManager, false, recyclerView)) {
            Logger.error("NewsColumnRvListFragment", "底部的view 消失了一半了" + playPosition);
            lastPosition--;
            playPosition = lastPosition;
        } else {
            playPosition = lastPosition;
            Logger.error("NewsColumnRvListFragment", "底部的view 可以播放，" + playPosition);
        }
        if (layoutManager.findFirstVisibleItemPosition() - 1 == 0) {
            Logger.info("NewsColumnRvListFragment", "应该播第一个");
            if (Math.abs(layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop())
                    > Math.abs(adapter.getItemHeight() * 1.0f / 2.0f)) {
                Logger.info("NewsColumnRvListFragment", "===============没到一半"
                        + layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop());
            } else {
                Logger.info("NewsColumnRvListFragment", "===============到一半了啊"
                        + layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition()).getTop());
                playPosition = layoutManager.findFirstVisibleItemPosition();
            }
        } else {
            Logger.info("第一个", layoutManager.findFirstVisibleItemPosition() + "===");
        }
    }

    /**
     * Takes the first visible item unless more than half of (height - scrollOffset) has scrolled
     * off, then the next one. Example: height 300, offset 40, threshold 130: a top of -100 keeps
     * it, a top of -150 moves on.
     */
    public void updatePlayPositionUp(LinearLayoutManager layoutManager) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPosition);
        int height = firstView.getHeight();
        if (Math.abs(firstView.getTop()) < (height - adapter.scrollOffset) * 1.0f / 2.0f) {
            Logger.info("NewsColumnRvListFragment", "第一个可见,应播放的下标为:" + firstPosition);
            playPosition = firstPosition;
        } else {
            firstPosition++;
            Logger.info("NewsColumnRvListFragment", "第一个不可见，应播放的下标为:" + firstPosition);
            playPosition = firstPosition;
        }
        // When the last visible position minus 1 equals the row count, that position is played
        // instead. Example: with 20 rows and last visible position 21, playPosition becomes 20.
        if (layoutManager.findLastVisibleItemPosition() - 1 == dataLists.size()) {
            Logger.info("NewsColumnRvListFragment", "应该播最后一个");
            playPosition = layoutManager.findLastVisibleItemPosition() - 1;
        } else {
            Logger.info("NewsColumnRvListFragment", layoutManager.findLastVisibleItemPosition() + "=====" + dataLists.size());
        }
    }

    /****
     * 根据 bundle 中的类型生成跳转 Intent
     */
    public Intent buildIntentFromBundle(Bundle bundle) {
        // Maps the caller's "ty" to a target activity and copies the caller's "id", "aid", "ti"
        // and "link" values into new extras. Missing int keys read as 0 and missing strings as
        // null. An exception in any case falls back to HomeActivity with whatever extras were
        // already copied. Every intent gets FLAG_ACTIVITY_NEW_TASK.
        Intent intent = null;
        Bundle dataBundle = new Bundle();
        try {
            switch (bundle.getInt("ty")) {
                // Types -1, 9, 10 and 103 all open HomeActivity with no extras.
                case -1:
                    intent = new Intent(context, HomeActivity.class);
                    break;
                case 4:
                    intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    dataBundle.putInt("news_id", bundle.getInt("id"));
                    dataBundle.putString("news_title", bundle.getString("ti"));
                    dataBundle.putString("article_type", String.valueOf(4));
                    dataBundle.putString("newsLink", bundle.getString("link"));
                    break;
                case 1:
                    intent = new Intent(context, ImageViewActivity.class);
                    dataBundle.putInt("news_id", bundle.getInt("id"));
                    dataBundle.putInt("column_id", 0);
                    dataBundle.putInt("countPraise", 0);
                    dataBundle.putString("news_title", bundle.getString("ti"));
                    break;
                case 2:
                    // A boolean resource decides between the video details screen and the general
                    // news detail screen for type 2.
                    if (context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                        intent = new Intent(context, VideoDetailsActivity.class);
                        dataBundle.putInt("countPraise", 0);
                        dataBundle.putInt("news_id", bundle.getInt("id"));
                        dataBundle.putInt("column_id", 0);
                        dataBundle.putString("news_title", bundle.getString("ti"));
                        dataBundle.putString("article_type", String.valueOf(2));
                    } else {
                        intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                        dataBundle.putInt("countPraise", 0);
                        dataBundle.putInt("news_id", bundle.getInt("id"));
                        dataBundle.putInt("column_id", 0);
                        dataBundle.putString("news_title", bundle.getString("ti"));
                    }
                    break;
                // Special topics send the "id" value as linkID and the "aid" value as fileID, both
                // as strings.
                case 3: // 专题
                    intent = new Intent(context, NewsSpecialActivity.class);
                    dataBundle.putString("specialTitle", bundle.getString("ti"));
                    String id = "" + bundle.getInt("id");
                    dataBundle.putString("linkID", id);
                    dataBundle.putString("fileID", "" + bundle.getInt("aid"));
                    break;
                case 6: // 直播
                    // The string resource isLivingShowVideo picks the screen: "0" opens the
                    // picture-list live screen, and any other value opens the video-list one.
                    intent = "0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))
                            ? new Intent(context, LivingPicListItemDetailActivity.class)
                            : new Intent(context, LivingListItemDetailActivity.class);
                    SeeLiving seeLiving = new SeeLiving();
                    int aid = bundle.getInt("aid");
                    if (!StringUtils.isEmpty("" + aid)) {
                        seeLiving.fileId = "" + aid;
                    } else {
                        seeLiving.fileId = "" + bundle.getInt("id");
                    }
                    seeLiving.linkID = "" + bundle.getInt("id");
                    seeLiving.title = bundle.getString("ti");
                    dataBundle.putSerializable("seeLiving", seeLiving);
                    dataBundle.putString("aid", "" + aid);
                    break;
                case 8:
                    intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    dataBundle.putInt("news_id", bundle.getInt("id"));
                    dataBundle.putString("news_title", bundle.getString("ti"));
                    dataBundle.putString("article_type", String.valueOf(4));
                    break;
                case 9:
                    intent = new Intent(context, HomeActivity.class);
                    break;
                case 10:
                    intent = new Intent(context, HomeActivity.class);
                    break;
                case 106: // 订阅详情
                    // A Subscribe_style of 0 opens SubDetailActivityK; any other value opens
                    // NewSubDetailActivityK. The subscription id is sent as the string "cid".
                    int subscribe_style = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);

                    if (subscribe_style == 0) {
                        Logger.error("zzz", "SubDetailActivityK得到订阅的样式值：" + subscribe_style);
                        intent = new Intent(context, SubDetailActivityK.class);
                    } else {
                        Logger.error("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subscribe_style);
                        intent = new Intent(context, NewSubDetailActivityK.class);
                    }
                    dataBundle.putString("cid", "" + bundle.getInt("id"));

                    dataBundle.putString("news_title", bundle.getString("ti"));
                    dataBundle.putString("columnFullName", bundle.getString("ti"));
                    dataBundle.putString("click_from", "service_h5");
                    break;
                case 20: // 活动
                    intent = new Intent(context, ActivitesDetailsActivity.class);
                    dataBundle.putString("activites_fileid", "" + bundle.getInt("aid"));
                    dataBundle.putString("activites_sharePic", bundle.getString("sharePic"));
                    break;
                // Types 221 and 22 share the single-audio dialog, marked as opened from a link,
                // with "playingID" taken from "aid".
                case 221: // 单个音频
                case 22:
                    intent = new Intent(context, AudioDialogActivity.class);
                    dataBundle.putBoolean("isLinkInto", true);
                    dataBundle.putString("columnID", "" + bundle.getInt("id"));
                    dataBundle.putInt("playingID", bundle.getInt("aid"));
                    dataBundle.putString("activites_sharePic", bundle.getString("sharePic"));
                    break;
                case 220: // 音频栏目
                    // An audio column takes its column id from "aid" and its parent from "id". A
                    // missing or empty countClick is sent as "0".
                    intent = new Intent(context, AudioContentActivity.class);
                    dataBundle.putString("topTitle", bundle.getString("ti"));
                    dataBundle.putString("columnName", bundle.getString("ti"));
                    dataBundle.putString("columnID", "" + bundle.getInt("aid"));
                    dataBundle.putString("parentColumnID", "" + bundle.getInt("id"));
                    dataBundle.putInt("ratio", bundle.getInt("ratio"));
                    dataBundle.putString("colLifeBg", bundle.getString("colLifeBg"));
                    String countClick = bundle.getString("countClick");
                    if (!StringUtils.isEmpty(countClick))
                        dataBundle.putString("clickCount", bundle.getString("countClick"));
                    else
                        dataBundle.putString("clickCount", "0");
                    dataBundle.putString("total", bundle.getString("total"));
                    dataBundle.putString("description", bundle.getString("description"));
                    dataBundle.putInt("allowShare", bundle.getInt("allowShare"));
                    dataBundle.putString("activites_sharePic", bundle.getString("sharePic"));
                    break;
                // Types 16 and 23 both reuse "id" as the column id and "ti" as the abstract.
                case 16: // 问政详情
                    intent = new Intent(context, LinkPoliticalDetailActivity.class);
                    dataBundle.putInt("news_id", bundle.getInt("id"));
                    dataBundle.putInt("column_id", bundle.getInt("id"));
                    dataBundle.putString("news_title", bundle.getString("ti"));
                    dataBundle.putString("news_abstract", bundle.getString("ti"));
                    dataBundle.putBoolean("isMyPolitical", true);
                    break;
                case 23: // 报料详情
                    intent = new Intent(context, LinkBaoliaoDetailActivity.class);
                    dataBundle.putInt("news_id", bundle.getInt("id"));
                    dataBundle.putInt("column_id", bundle.getInt("id"));
                    dataBundle.putString("news_title", bundle.getString("ti"));
                    dataBundle.putString("news_abstract", bundle.getString("ti"));
                    break;
                case 102: // 问答+详情
                    intent = new Intent(context, AskBarPlusDetailActivity.class);
                    dataBundle.putString("news_title", bundle.getString("ti"));
                    dataBundle.putInt("isAskPlus", 1);
                    dataBundle.putInt("news_id", bundle.getInt("aid"));
                    dataBundle.putString("article_type", String.valueOf(102));
                    break;
                case 103:
                    intent = new Intent(context, HomeActivity.class);
                    break;
                case 104: // 话题+详情
                    // A missing topicDetailType reads as 0, and any exception while copying it is
                    // only printed.
                    intent = new Intent(context, TopicDetailActivity.class);
                    try {
                        dataBundle.putInt("topicDetailType", bundle.getInt("topicDetailType"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    dataBundle.putString("news_title", bundle.getString("ti"));
                    dataBundle.putInt("isAskPlus", 1);
                    dataBundle.putInt("news_id", bundle.getInt("aid"));
                    dataBundle.putString("article_type", String.valueOf(103));
                    break;
                case 105:
                    intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    String thisAttCID = "" + bundle.getInt("aid");
                    dataBundle.putString("topicID", thisAttCID);
                    dataBundle.putString("topicTitle", bundle.getString("ti"));
                    dataBundle.putInt("discussID", bundle.getInt("aid"));
                    dataBundle.putString("newsTitle", bundle.getString("ti"));
                    dataBundle.putString("columnFullName", bundle.getString("ti"));
                    dataBundle.putBoolean("isFromTopicDetail", true);
                    break;
                case 21: // 小视频
                    // The small-video player opens with an empty list at position 0 and the item
                    // id as "aid".
                    intent = new Intent(context, SmallVideoListPlayerActivity.class);
                    dataBundle.putSerializable("dataMapList", new ArrayList<>());
                    dataBundle.putInt("currentPostion", 0);
                    dataBundle.putString("aid", "" + bundle.getInt("id"));
                    dataBundle.putString("columnID", "0");
                    dataBundle.putSerializable("currentColumn", null);
                    break;
                case 107:
                case 108:
                    intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    dataBundle.putInt("news_id", bundle.getInt("id"));
                    dataBundle.putString("news_title", bundle.getString("ti"));
                    dataBundle.putString("article_type", String.valueOf(4));
                    dataBundle.putString("newsLink", bundle.getString("link"));
                    break;
                // The invite-code URL carries the base URL, sid, and the account's uid, code and
                // invite count; without an account these are 0, an empty code and 0. The push
                // client id, empty when there is none, and its signature are appended only if the
                // URL does not already have them. A non-empty "inviteCode" extra is appended and
                // also stored on the application.
                case 109:// 邀请码
                    String isInvicateCode = "1";
                    Account count = getAccount();
                    int uid = 0;
                    int inviteNum=0;
                    String inviteCode="";
                    if (count != null) {
                        uid = count.getUid();
                        inviteNum =count.getInviteNum();
                        inviteCode=count.inviteCode;

                    }
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    String url = ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" + uid + "&code="+inviteCode+"&inviteNum="+inviteNum;
                    try {
                        String clientid = "";
                        if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.applicationContext))) {
                            Random rand = new Random();
                            int xky_deviceid = rand.nextInt(100);
                            clientid = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
                        }
                        String xky_sign = SignUtil.sign("YOUR_SIGN_KEY", clientid);
                        Logger.debug("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + clientid);
                        if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {
                            url = url + "&xky_deviceid=" + clientid + "&xky_sign=" + xky_sign;
                        }
                        if (bundle.getString("inviteCode")!=null&&!bundle.getString("inviteCode").equals("")){
                            url = url + "&inviteCode=" + bundle.getString("inviteCode");
                            ReaderApplication.getInstace().inviteCode=bundle.getString("inviteCode");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    intent = new Intent(context, HomeInviteCodeWebViewActivity.class);
                    dataBundle.putString("url", url);
                    if (bundle.getString("inviteCode")!=null&&!bundle.getString("inviteCode").equals("")){
                        dataBundle.putString("inviteCode", bundle.getString("inviteCode"));
                    }
                    dataBundle.putString("columnName", context.getResources().getString(R.string.share_invite_code));
                    dataBundle.putString("isInviteCode", isInvicateCode);

                    break;
                case 99: // 数字报稿件
                    intent = new Intent(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                    dataBundle.putInt("news_id", bundle.getInt("id"));
                    dataBundle.putInt("column_id", 999999999);
                    dataBundle.putString("news_title", bundle.getString("ti"));
                    // The "json" extra becomes column_url only when it is present and non-empty.
                    if (bundle.getString("json") != null && !bundle.getString("json").equals("")) {
                        dataBundle.putString("column_url", bundle.getString("json"));
                    }
                    dataBundle.putString("news_abstract", "");
                    break;
                default:
                    // Any type not listed opens the general news detail screen with "id" and "ti".
                    intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                    dataBundle.putInt("countPraise", 0);
                    dataBundle.putInt("news_id", bundle.getInt("id"));
                    dataBundle.putInt("column_id", 0);
                    dataBundle.putString("news_title", bundle.getString("ti"));
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = new Intent(context, HomeActivity.class);
        }
        // Every case and the catch assign intent, so it is non-null here.
        intent.putExtras(dataBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public boolean isFromHome() {
        return isFromHome;
    }

    public HomeActivity getHomeActivity() {
        return ((HomeActivity) getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.MediaEvent event) {
        // Reacts only to the "广播电视" text on a video list whose home tab is showing and whose
        // parent pager allows playback. flag true pauses the list video; false resumes it.
        if (event.text.equals("广播电视") && getActivity() instanceof HomeActivity && currentIndex == ((HomeActivity) getActivity()).currentIndex && adapter != null && isVideoPlayer && isParentPlayable()) {
            if (event.flag) {
                adapter.pauseListVideo();
            } else {
                adapter.resumeListVideo();
            }
        }
    }

    /**
     * Lets callers set the play position directly. onResume and updatePlaybackState start from
     * this value.
     */
    public void setCurrentPlayPosition(int position) {
        playPosition = position;
    }

    /**
     * 工具栏动画
     * @param navbarLayout
     * @param newValue
     * @param oldValue
     */
    private void animateToolbarsForScroll(int navbarLayout,int newValue , int oldValue) {

        // A negative newValue - oldValue (finger moving up) collapses the toolbar and bottom
        // layout by 46dp and sets the shared isZoom flag. Anything else expands both back to 0 and
        // clears it. Example: oldValue 500, newValue 470 gives -30, so the bars collapse.
        if (toolbar != null) {
            if (themeData34.themeGray == 1) {
                //灰色模式
                topToolsBackColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData34.themeGray == 0) {
                // themeGray 1 uses grey, 0 uses the parsed theme colour, and any other value uses
                // the theme_color resource.
                topToolsBackColor = Color.parseColor(themeData34.themeColor);
            } else {
                topToolsBackColor = getResources().getColor(R.color.theme_color);
            }
            String name = newValue + "<==========>" + oldValue;

            // Running animators are cancelled first, so a new direction starts from the current
            // translation instead of competing with an old animation.
            // The toolbar animator is built, and a running one cancelled, only when the toolbar
            // changes state; otherwise a running one finishes and an old one is not restarted.
            boolean toolbarTurns = (newValue - oldValue < 0) != ReaderApplication.getInstace().isZoom;
            if (toolbarTurns && toolbarOffsetAnimator != null && toolbarOffsetAnimator.isRunning()) {
                toolbarOffsetAnimator.cancel();
            }
            if (bottomOffsetAnimator != null && bottomOffsetAnimator.isRunning()) {
                bottomOffsetAnimator.cancel();
            }
            if (toolbarAnimator != null && toolbarAnimator.isRunning()) {
                toolbarAnimator.cancel();
            }

            if (newValue - oldValue < 0) {
                // The toolbar slides only when isZoom says it is not already collapsed. When the
                // slide ends, bottomBarView is shown and the status bar switches to dark icons
                // where supported.
                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarOffsetAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46.0f));
                    ViewGroup.LayoutParams params = topSpacerView.getLayoutParams();
                    toolbarOffsetAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomBarView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isLightStatusBarSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置状态栏黑色字体
                            }
                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams params = topSpacerView.getLayoutParams();
                // Expands only when currently collapsed. When the slide ends, bottomBarView is
                // hidden and the status bar returns to stable layout flags where supported.
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarOffsetAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarOffsetAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            bottomBarView.setVisibility(View.GONE);
                            if (DeviceUtils.isStatusBarLayoutSupported()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });

                }
            }
            if (toolbarTurns && toolbarOffsetAnimator != null) {
                toolbarOffsetAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarOffsetAnimator.start();
                toolbarOffsetAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // The bottom layout animator is rebuilt and started on every call from its current
            // translation, so a repeat in the same direction runs to the same target with no
            // visible jump.
            if (newValue - oldValue < 0) {
                ReaderApplication.getInstace().isZoom = true;
                bottomOffsetAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), -DensityUtils.dip2px(context, 46.0f));
            } else {
                bottomOffsetAnimator = ObjectAnimator.ofFloat(bottomLayout, "translationY", bottomLayout.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (bottomOffsetAnimator != null) {
                bottomOffsetAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomOffsetAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                bottomOffsetAnimator.start();
            }

        }


    }

    /**
     * Touch samples for the home toolbar gesture. touchStartY and touchStartX hold the previous
     * move sample, not the down point.
     */
    private float prevTouchY = 0, prevTouchY2 = 0;
    int touchStartY = 0;
    int touchStartX = 0;

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(EventMessages.ResultTextPairEvent event) {
        // The sticky event is removed so later registrations do not receive it again. The list
        // scrolls to the top only when the fragment is visible and event.extra equals the child
        // column's id.
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && event.extra != null && childColumn != null) {
            if (isVisible() && recyclerView != null) {
                if (event.extra.equals("" + childColumn.columnId)) {    // 判断是否为当前子栏目
                    recyclerView.scrollToPosition(0);
                }
            }
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.ResultTextPairEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + event.text);
        // A matching column id is only logged; this handler does not move the list.
        if (isVisible() && recyclerView != null) {
            if (event.text.equalsIgnoreCase("" + column.columnId)) {    // 判断是否为当前栏目
                Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ListViewToTop-" + event.flag);
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("NewsColumnRvListFragment", "-onPause-");
        // When a video is playing fullscreen, x0 is called on both player views and
        // isConfigChanging is set, so onConfigurationChanged skips the next switch to landscape.
        // Otherwise the adapter's showPlayerControls is called. pauseBigVideo runs in every case.
        if (adapter != null) {
            if (adapter.isVideoPlaying2()) {
                if (adapter.getActivePlayerView().getmCurrentScreenMode() == AliyunScreenMode.Full) {
                    AliyunVodPlayerView aliyunVodPlayerView = adapter.getActivePlayerView();
                    if (playerView != null) {
                        playerView.x0();
                        isConfigChanging = true;
                    }
                    if (aliyunVodPlayerView != null) {
                        aliyunVodPlayerView.x0();
                        isConfigChanging = true;
                    }
                } else {
                    adapter.showPlayerControls();

                }
            }
            adapter.pauseBigVideo();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 检测Home按键
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        // Only the "homekey" reason of a close-system-dialogs broadcast sets isHomePressed.
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";
        String SYSTEM_RECENT_APPS = "recentapps";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {// 表示按了home键,程序到了后台
                    Logger.info("onReceive", "按下了home键");
                    isHomePressed = true;
                }
            }
        }
    };
    public boolean isHomePressed = false;
    private boolean isHomeKeyReceiverRegistered = false;

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).showCloseAppDialog();
    }

    @Override
    public void showLoading() {
        // pendingLoad comes from the base class. Without it no indicator is shown.
        if (pendingLoad) {
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(View.VISIBLE);
            }
        }
        Logger.info("NewsColumnRvListFragment", "showLoading");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.error("NewsColumnRvListFragment", "onDestroy");
        // Releases the big player before the receiver and EventBus are let go, so playback does
        // not outlive the fragment.
        if (adapter != null) {
            adapter.showPlayerControls();
            adapter.releaseBigPlayer();//释放播放器
        }
        // Unregisters only what initViews registered. The flag is cleared so a repeated destroy
        // does not unregister twice.
        if (isHomeKeyReceiverRegistered) {
            activity.unregisterReceiver(homeKeyReceiver);
            isHomeKeyReceiverRegistered = false;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 控制fragment的显隐
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug("NewsColumnRvListFragment","-onHiddenChanged-" + hidden);
        // Becoming shown calls setUserVisibleHint(true), which restarts playback through
        // updatePlaybackState. Becoming hidden only calls showPlayerControls and does not clear
        // the hint.
        if (!hidden) {
            setUserVisibleHint(true);
        } else {
            if (adapter != null)
                adapter.showPlayerControls();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Marks a bottom load rather than a refresh. When offline, a toast is shown and the
        // footer's loading state is turned off so it can be tried again.
        this.refreshing = false;
        this.refreshing = false;
        this.bottomLoading = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onLoadMore-");
            requestNextPage();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }

        Logger.info("NewsColumnRvListFragment", "onLoadMore====");
    }

    /***
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Online refreshes ask for a fresh first page; the presenter's onDataLoaded ends the
        // refresh. Offline refreshes only show a toast.
        this.refreshing = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onMyRefresh-");
            ((ColumnListPresenter)presenter).loadNewData(false);
        } else {
          String  al = getString(R.string.network_error);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), al);
        }
        Logger.info("NewsColumnRvListFragment", "onRefresh====");
    }

    /**
     * 继续播放
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("NewsColumnRvListFragment", "-onResume-=====" + getUserVisibleHint());
        // isCurrentlyShown is true only with an adapter. Playback resumes at playPosition, or at 0
        // when none has been chosen.
        if (isCurrentlyShown()) {
            adapter.autoPlayAt((playPosition == -1) ? 0 : playPosition);
        }
        // A pause requested by event 640 is applied here only while no video is playing, and the
        // request is then cleared.
        if (isCurrentlyShown() && needsRefresh && !adapter.isVideoPlaying2()) {
            adapter.pauseVideo();
            needsRefresh = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.info("NewsColumnRvListFragment", "-setUserVisibleHint-" + isVisibleToUser);
        // Stores the visibility for updatePlaybackState, which runs on every hint change.
        this.isUserVisible = isVisibleToUser;
        updatePlaybackState();
    }

    /**
     * 根据可见状态开始或停止列表视频播放
     */
    private void updatePlaybackState() {
        if (isDetached()) {
            return;
        }
        // Visible, resumed and with rows, it starts playback at playPosition (or 0) and allows
        // scroll-driven playback. Invisible with an adapter, it calls showPlayerControls and
        // disallows it. Visible but not resumed or empty leaves everything unchanged.
        if (isUserVisible && isResumed() && adapter != null && dataLists.size() > 0) {
            isFirstPlay = false;
            adapter.autoPlayAt(playPosition != -1 ? playPosition : 0);
            setPlaybackAllowed(true);
        } else if (!isUserVisible && adapter != null) {
            Logger.error("NewsColumnRvListFragment", "用户切换列表页至不可见，应移除正在播放的视频");
            adapter.showPlayerControls();
            setPlaybackAllowed(false);
        }
        Logger.info("NewsColumnRvListFragment", "play");
    }

    @Override
    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showNetError() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.IntPairEvent event) {
        // Acts only when the home tab has changed (first != second) on a video list with an
        // adapter. If this fragment's tab is the new one and it is the pager's current page, the
        // list video resumes; another page calls showPlayerControls. If another tab is selected,
        // showPlayerControls is called as well.
        if (event.first != event.second) {
            if (adapter != null && isVideoPlayer) {
                if (adapter != null) {
                    if (currentIndex == event.second) {
                        if (getParentFragment() instanceof NewsViewPagerFragment) {
                            if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentIndex()) {
                                adapter.resumeListVideo();
                            }else {
                                adapter.showPlayerControls();
                            }
                        }
                    } else {
                        adapter.showPlayerControls();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerOnPageSelect(EventMessages event) {
        // Code 100 releases the big player whenever an adapter exists.
        if (event != null && (event.code == 100)) {
            if (adapter != null) {
                adapter.releaseBigPlayer();//释放播放器
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(EventMessages.FiveTextEvent event) {
        // Handles only "bottom_tab" events while a cached localTabBean exists. It looks for the
        // column whose id equals event.second with a news, news-icon or life style, copies it into
        // childColumn (creating one if needed), then clears every list and reloads.
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && preferenceCache.getAsObject("localTabBean") != null && event.fourth.equals("bottom_tab")) {
            ColumnClassifyResponse response = (ColumnClassifyResponse) preferenceCache.getAsObject("localTabBean");
            for (int i = 0; i < response.getColumns().size(); i++) {
                ColumnClassifyResponse.ColumnsBean columnsBean = response.getColumns().get(i);
                for (int j = 0; j < columnsBean.getColumns().size(); j++) {
                    ColumnClassifyResponse.ColumnBean columnBean = columnsBean.getColumns().get(j);
                    if (("" + columnBean.getColumnID()).equals(event.second)
                            && ("新闻".equalsIgnoreCase(columnBean.getColumnStyle())
                            || "新闻icon".equalsIgnoreCase(columnBean.getColumnStyle())
                            || "生活".equalsIgnoreCase(columnBean.getColumnStyle()))) {
                        if (childColumn == null) {
                            childColumn = new Column();
                        }
                        childColumn.columnStyle = columnBean.getColumnStyle();
                        childColumn.columnId = columnBean.getColumnID();
                        childColumn.setColumnName(columnBean.getColumnName());
                        childColumn.setColumnImgUrl(columnBean.getImgUrl());
                        childColumn.setFullNodeName(columnBean.getFullColumn());
                        childColumn.hasSubColumn = columnBean.getHasSubColumn();
                        childColumn.topCount = columnBean.getTopCount();
                        childColumn.setDescription(columnBean.getDescription());
                    }
                }
            }
            // adapter.columns is the same list as newColumns after setupAdapter, so both clears
            // act on the same list.
            if (newColumns != null) {
                newColumns.clear();
            }
            if (adapter != null) {
                ArrayList<NewColumn> adapterColumns = adapter.columns;
                if (adapterColumns != null) {
                    adapterColumns.clear();
                }
            }
            if (dataLists != null) {
                dataLists.clear();
            }
            addStateFooter(0, getResources().getString(R.string.sub_detail_no_data), 100);
            // Dropping the adapter makes the next onDataLoaded build a new one through setupAdapter.
            adapter = null;
            if (recyclerView != null) {
                ((ColumnListPresenter) presenter).reloadColumnData(true, 0, 0, 0, 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.StatusTextEvent event) {
        // Only flagged events act. Each row holding both "recID" and "recSubs" gets recSubs
        // rewritten by withSubscribed from its current value and the event's text and extra, and
        // the adapter then redraws. The sticky event is not removed here.
        if (event != null && event.flag && dataLists != null) {
            for (int i = 0; i < dataLists.size(); i++) {
                if (dataLists.get(i).containsKey("recID") && dataLists.get(i).containsKey("recSubs")) {
                    dataLists.get(i).put("recSubs", RecSubColumn.RecSubsBean.withSubscribed(dataLists.get(i).get("recSubs").toString(), event.text, event.extra));
                }
            }
            refreshAdapterData();
        }
    }

    /**
     * 为 true 时忽略下一次切到横屏的配置变化
     */
    public boolean isConfigChanging = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After a fullscreen pause, the first switch to landscape is swallowed without calling
        // super. Any other change clears the flag and switches the player: portrait restores the
        // small player, and every other orientation goes fullscreen.
        boolean isSwitchToLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isConfigChanging && isSwitchToLandscape)
        {
            isConfigChanging=false;
            return;
        }
        isConfigChanging=false;
        super.onConfigurationChanged(newConfig);
        switchVideoFullscreen(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }
    /***
     * 横竖屏视频切换
     *
     * @param isFullscreen 为 true 时恢复为竖屏小窗播放
     */
    private void switchVideoFullscreen(boolean isFullscreen) {
        // Subscription detail hosts handle the layout themselves through hideTopView and return
        // before the shared handling below.
        if (activity instanceof SubDetailActivityK) {//订阅
            if (adapter != null && adapter.getActivePlayerView() != null) {
                ((SubDetailActivityK) activity).hideTopView(isFullscreen, this, adapter.getActivePlayerView());
            }
            return;
        } else if (activity instanceof NewSubDetailActivityK) {//新版订阅
            if (adapter != null && adapter.getActivePlayerView() != null) {
                ((NewSubDetailActivityK) activity).hideTopView(isFullscreen, this, adapter.getActivePlayerView());
            }
            return;
        }


        // The home tab bar, or the video activity's tab bar and fullscreen flag, follows the
        // orientation.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setTabViewVisible(isFullscreen);
        } else if (getActivity() instanceof VideoListFragmentActivity) {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(isFullscreen);
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(!isFullscreen);
        }

        if (adapter != null && adapter.getActivePlayerView() != null) {

            // Back in portrait, a player held in video_layout is removed and reattached to the
            // adapter, pager swiping is re-enabled and the window leaves fullscreen. In landscape,
            // the active player is taken from its parent (removeAllViews clears every child of
            // that parent), kept in playerView, placed in video_layout, swiping is disabled and
            // the window enters fullscreen.
            if (isFullscreen) {
                if (video_layout.getChildCount()>0){
                    video_layout.removeAllViews();
                    adapter.attachPlayerView(playerView);
                }
                if (activity instanceof HomeActivity && ((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null)
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(true);
                ScreenUtils.exitFullScreen(activity);
            } else {
                AliyunVodPlayerView playView = adapter.getActivePlayerView();
                ViewGroup parent = (ViewGroup) playView.getParent();
                parent.removeAllViews();
                playerView = playView;
                video_layout.removeAllViews();
                video_layout.addView(playView);
                if (activity instanceof HomeActivity && ((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null)
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(false);
                ScreenUtils.enterFullScreen(activity);
            }

            // Only one of the list and the fullscreen container is visible at a time. In
            // fullscreen the adapter is told to keep playing, the player switches to Full mode,
            // and gestures are enabled.
            fl_newslist_fragment.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
            video_layout.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
            adapter.setKeepPlaying(!isFullscreen);
            adapter.getActivePlayerView().setScreenMode(isFullscreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getActivePlayerView().getmControlView().setScreenModeStatus(isFullscreen ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            adapter.getActivePlayerView().b1();
            adapter.getActivePlayerView().setOpenGesture(!isFullscreen);
        }
    }

    /**
     * Gates scroll-driven playback in both scroll listener callbacks. It is switched by
     * updatePlaybackState.
     */
    public void setPlaybackAllowed(boolean b) {
        isPlaybackAllowed = b;
    }


    /**
     * 一键隐藏悬浮广告的开关
     * @param hasDestroy 悬浮广告显隐状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void NoOneFloatingAdv(NoOneFloatingAdvBean hasDestroy) {
        // isVs true hides the ad and sets isAdvVisible; false shows it again only if an ad was
        // loaded. isFloatAdvEnabled changes only under a NewsViewPagerFragment parent, and since
        // initViews reads it, the change affects only a later initViews.
        if (hasDestroy != null) {
            if (hasDestroy.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment)
                    isFloatAdvEnabled = false;
                isAdvVisible = true;
                if (floatingAdvView != null)
                    floatingAdvView.setVisibility(View.GONE);
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment)
                    isFloatAdvEnabled = true;
                isAdvVisible = false;
                if (advBean != null && floatingAdvView != null)
                    floatingAdvView.setVisibility(View.VISIBLE);//广告非空，可以显示
            }
        }
    }

    /**
     * Switches the list scroll listener between locked-mode release of the big player and unlocked
     * scroll-driven playback.
     */
    public void setScrollLocked(boolean scrollLocked) {
        this.isScrollLocked = scrollLocked;
    }

    /**
     * Expects NO_SCROLL, SCROLL_STATE_DOWN or SCROLL_STATE_UP. A non-zero value lets the next idle
     * state run the playback selection.
     */
    public void setScrollDirection(int scrollDirection) {
        this.scrollState = scrollDirection;
    }

    /**
     * Turned off by the isAutoCheckLocationColumn resource. The listener added here is never
     * removed and is separate from listScrollListener.
     */
    private void setupScrollTracking() {
        //是否使用监测栏目选中位置滑动
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn))
            return;
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment viewPager = (NewsViewPagerFragment) getParentFragment();
            boolean isFirstPage = viewPager.isAtHomeLocation;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Inside a pager, dy > 0 notifies scrollUp and, on the home location page,
                    // hides the check-location control. dy of 0 or less shows it and notifies
                    // reachTop when position 0 is fully visible, otherwise scrollDown.
                    // RecyclerView also reports dy 0 after layout, which lands in this else
                    // branch.
                    if (dy > 0) {
                        if (isFirstPage)
                            viewPager.setCheckLocationVisible(false);
                        Logger.info("NewsColumnRvListFragment", "上滑：" + dy);
                        ScrollLocationHelper.getInstance().notifyScrollUp(dy);    // 上滑
                    } else {
                        if (isFirstPage)
                            viewPager.setCheckLocationVisible(true);
                        LinearLayoutManager managerf = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int mFirstCompleteVisibleItem = managerf.findFirstCompletelyVisibleItemPosition();
                        if (mFirstCompleteVisibleItem == 0) {
                            Logger.info("NewsColumnRvListFragment", "滑动到顶部了");
                            ScrollLocationHelper.getInstance().notifyReachTop();
                        } else {
                            ScrollLocationHelper.getInstance().notifyScrollDown(dy);
                        }
                        Logger.info("NewsColumnRvListFragment", "下滑：" + dy);
                    }
                }
            });
        } else {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Outside a pager the calls are the other way round: dy > 0 notifies
                    // scrollDown, and anything else notifies scrollUp.
                    if (dy > 0) {
                        Logger.info("NewsColumnRvListFragment", "上滑：" + dy);
                        ScrollLocationHelper.getInstance().notifyScrollDown(dy);
                    } else {
                        Logger.info("NewsColumnRvListFragment", "下滑：" + dy);
                        ScrollLocationHelper.getInstance().notifyScrollUp(dy);
                    }
                }
            });
        }
    }

    /**
     * 视频进度事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(EventMessages event) {
        // Code 6190 carries the playback progress as text. An empty message counts as 0, and
        // non-numeric text makes Long.valueOf throw NumberFormatException.
        if (event.code == 6190 && adapter != null) {
            String message = event.message;
            adapter.updateVideoProgress(Long.valueOf(StringUtils.isEmpty(message) ? "0" : message));
        }
    }
}
