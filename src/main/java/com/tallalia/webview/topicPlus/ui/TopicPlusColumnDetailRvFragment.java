/*
 * Shows a topic's detail page as a pull-to-refresh list: a header view with the title, cover
 * image, abstract, follow count and remaining time, followed by paged discussion entries.
 * initViews builds the header and the adapter, registers on EventBus and asks TopicDetailPresenter
 * for the topic. The presenter answers through setTopicDetailBaseInfo and
 * setTopicDetailDiscussListData, which fill mainInfo and discussList for the adapter. pageIndex,
 * reloadFromStart, isRefreshing and isLoadingMore carry paging state from onRefresh, onLoadMore
 * and the reload methods into the list callback. On a scrolling home page with a toolbar, finger
 * moves hide or show the toolbar and bottom bar, and the shared isZoom flag records which state
 * they are in; follow toggling goes through TopicFollowPresenter into followResult.
 */
package com.tallalia.webview.topicPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.PraiseListener;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.mvp.view.FollowResultListener;
import com.tallalia.webview.mvp.view.TopicDetailView;
import com.tallalia.webview.topic.presenter.TopicDetailPresenter;
import com.tallalia.webview.topic.presenter.TopicFollowPresenter;
import com.tallalia.webview.topicPlus.adapter.TopicColumnDetailRvAdapter;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.topicPlus.bean.TopicDetailMainInfoResponse;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.JsonUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.TypefaceButton;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for both presenters and as the praise callback target handed to the adapter,
 * and is registered as the list's loading listener in initViews, which is how onRefresh and
 * onLoadMore get called.
 */
public class TopicPlusColumnDetailRvFragment extends FooterListFragment implements
        TopicDetailView, PraiseListener, XRecyclerView.d_2,
        FollowResultListener  {



    /**
     * Rounded "join" button that opens the publish screen; initViews hides it, and it becomes
     * visible only at the end of the first discussion-list callback, whether or not that page had
     * entries.
     */
    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;
    @BindView(R.id.btn_refresh)
    TypefaceButton btnRefresh;
    @BindView(R.id.topic_column_error_tv)
    TextView errorTv;
    /**
     * The list holding the optional header view and the discussion entries; it is hidden whenever
     * setErrorState(true) shows the error layout.
     */
    @BindView(R.id.topic_detail_fragment)
    XRecyclerView topicDetailFragment;
    @BindView(R.id.join_tv)
    TextView join_tv;
    @BindView(R.id.topic_detail_progressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.topic_column_error_iv)
    ImageView errorIv;
    @BindView(R.id.topic_column_layout_error)
    LinearLayout layoutError;
    /**
     * Full-screen container that receives the player view in landscape and is hidden again in
     * portrait by onConfigurationChanged.
     */
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;

    /**
     * Next page number sent to the presenter; refresh and both reload methods reset it to 0, and
     * it is incremented only when a returned page has at least one entry, so an empty page leaves
     * it unchanged.
     */
    private int pageIndex = 0;
    /**
     * Whatever "topicID" argument arrives, handleArguments replaces this on every path with the id
     * from the column keyword, or null.
     */
    private String topicId;// 话题ID

    ValueAnimator scrollAnimator;

    /**
     * Passed to the adapter when it is built; every callback that changes it calls
     * notifyDataSetChanged afterwards so the list redraws from the new contents.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private TopicColumnDetailRvAdapter discussAdapter;

    /**
     * True when the list cannot scroll further up; refreshed only when the scroll state changes,
     * and cleared by onVisibleLazy after it applies its one-time offset.
     */
    boolean atTop = true;

    private TypefaceTextView abstractText;
    /**
     * Shared by both expand controls of the abstract, so clicking either one flips the same state.
     */
    public boolean abstractExpanded = false;

    /**
     * Holds the player view moved into video_layout in landscape, so it can be handed back to the
     * adapter when the screen returns to portrait.
     */
    private AliyunVodPlayerView videoPlayerView;

    /**
     * Resolved from theme.themeGray: 1 gives the grey resource, 0 parses theme.themeColor, any
     * other value uses the app's theme colour resource; several methods recompute it before use.
     */
    private int themeColor;

    TextView titleBottom,titleTop,descText;

    RelativeLayout discussLayout,topInfoBottomLayout,collapsingLayout;

    /**
     * Set from comparing the topic's end time with now in setTopicDetailBaseInfo; stays false when
     * the end time cannot be parsed.
     */
    private boolean topicOngoing = false;//判断话题状态

    private TopicDetailPresenter topicPresenter;
    private FrameLayout abstractLayout;
    private TopicDetailMainInfoResponse mainInfo;
    private String imgUrl;
    /**
     * Reset to false after each discussion-list callback together with the two loading flags
     * below.
     */
    private boolean discussLoaded = false;
    /**
     * While true, showLoading leaves the centre progress indicator hidden; set by onRefresh and
     * cleared after each list callback.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Tells setTopicDetailDiscussListData to clear discussList before adding the new page instead
     * of appending to what is loaded.
     */
    private boolean reloadFromStart = false;

    /**
     * The application object doubles as the theme holder, so themeGray and themeColor are read
     * from it rather than from the fragment's arguments.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * followTopic acts only while this is false; followResult sets it back to false on every path,
     * including when the response cannot be parsed.
     */
    private boolean isFollowing = false;
    /**
     * Chooses the value the next toggle sends: true sends 0 to unfollow, false sends 1 to follow;
     * it is seeded from mainInfo and updated after a successful toggle.
     */
    private boolean isFollowed = false;
    TextView timeTop;
    TextView followCountBottom,followCountTop,timeBottom;

    TextView followBtnBottom,followBtn;
    ImageView topImage;


    /**
     * initViews reads its name and id and ListViewToTop compares its id, so it has to be present
     * by the time the view is built.
     */
    public Column column = null;
    boolean isHomeScroll = false;

    /**
     * When false, both follow buttons are hidden in initViews whatever detailType chose for them.
     */
    boolean isWebLink = false;

    /**
     * Reads the arguments; the topic id comes from JSON stored in column.keyword. Example: keyword
     * {"topicDetailID":"15"} gives topicId "15"; a missing column, empty keyword or unparsable
     * JSON gives null, and a keyword without that key gives an empty string, and in each of those
     * cases initViews shows the error state instead of sending a request.
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        detailType = arguments.getInt("topicDetailType", 2);
        isHomeScroll = arguments.getBoolean("isHomeScroll", false);
        column = (Column) arguments.getSerializable("column");
        topicId = arguments.getString("topicID", "0");
        isWebLink = arguments.getBoolean("isWebLink", false);
        try {
            if (column != null) {
                String topicDetailId = column.keyword;
                if (StringUtils.isEmpty(topicDetailId)) {
                    topicId = null;
                } else {
                    JSONObject topicDetailObject = new JSONObject(topicDetailId);
                    topicId = topicDetailObject.optString("topicDetailID");
                }
            } else {
                topicId = null;
            }
        } catch (Exception e) {
            topicId = null;
        }

    }

    /**
     * With this constructor the toolbar, bars and shadow stay null, so every toolbar-hiding path
     * checks toolbar first and does nothing.
     */
    public TopicPlusColumnDetailRvFragment() {
    }

    /**
     * 0 enables hide-on-scroll of the toolbar, together with the isShowToolsBarHeader string being
     * "1" and the isScroll resource flag.
     */
    private int headerMode = 0;
    //手势上滑隐藏上方工具栏，下滑显示上方工具栏
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator bottomAnimator = null;

    LinearLayout headerBar, bottomBar;
    View appBarView, statusView;
    Toolbar toolbar;
    View shadowView;



    /**
     * The host's toolbar, bars and shadow are stored only when toolbar is non-null; otherwise all
     * of them, and headerMode, keep their defaults and the fragment behaves like the no-argument
     * constructor.
     */
    public TopicPlusColumnDetailRvFragment(Toolbar toolbar, LinearLayout bottomBar, View appBarView, LinearLayout headerBar, View statusView, int headerType, View shadowView) {
        super();
        if (toolbar != null) {
            this.headerBar = headerBar;
            this.bottomBar = bottomBar;
            this.appBarView = appBarView;
            this.toolbar = toolbar;
            this.statusView = statusView;
            this.headerMode = headerType;
            this.shadowView = shadowView;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_rv_fragment;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    /**
     * Passed to the adapter and used by initViews to decide whether the header view is added and
     * which parts of it are visible.
     */
    public int detailType = 2;// 0： 没有顶部推荐图，直接是话题列表 1:只显示头图 2:显示头图和话题摘要
    View topItemView;
    private float scrollStartOffset = 0.0f;
    private float lastTouchY = 0.0f;
    /**
     * Previous touch sample; each move is measured against the sample just before it rather than
     * against the touch-down point.
     */
    int prevY = 0, prevX = 0;
    View topicItemView;
    LinearLayout switchLayout;
    ImageView switchImage;

    /**
     * On becoming visible again while the toolbar is hidden (isZoom) and the list sits at the top,
     * the list is scrolled by the 46dp the toolbar was moved; atTop is cleared so this happens
     * once until a scroll settles at the top again.
     */
    @Override
    protected void onVisibleLazy() {
        if (isHomeScroll && getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null) {
                if (headerMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {//上滚隐藏工具标题
                    //回到顶部且工具栏已隐藏时，列表向下偏移工具栏的高度
                    if (atTop && ReaderApplication.getInstace().isZoom) {
                        topicDetailFragment.scrollBy(0, DensityUtils.dip2px(context, 46.0f));
                        atTop = false;
                    }
                }
            }
        }


    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    /**
     * Builds everything in order: follow presenter, theme colour, adapter, header view, scroll and
     * touch listeners, and only then the first request, so the presenter's callbacks find the
     * adapter and header views already in place.
     */
    @Override
    protected void initViews() {
        super.initViews();//初始化父层
        followPresenter = new TopicFollowPresenter(this);
        // An unset theme colour string with themeGray 0 would make Color.parseColor fail, so the
        // mode is switched to 2, which picks the theme colour resource below.
        if(theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)){
            theme.themeGray = 2;
        }
        if(theme.themeGray == 1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if(theme.themeGray == 0){
            themeColor = Color.parseColor(theme.themeColor);
        }else{
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // Pill-shaped background in the theme colour; each of the eight values is an 80px corner
        // radius (x and y for each corner).
        GradientDrawable my =new GradientDrawable();
        my.setColor(themeColor);
        my.setCornerRadii(new float[]{80,80,80,80,80,80,80,80});     //设置四个圆角的半径，依次为左上角xy半径，右上角，右下角，左下角
        tvTopicDetailITake.setBackgroundDrawable(my);
        tvTopicDetailITake.setVisibility(View.GONE);
        GradientDrawable my2 =new GradientDrawable();
        my2.setColor(themeColor);
        my2.setCornerRadii(new float[]{80,80,80,80,80,80,80,80});     //设置四个圆角的半径，依次为左上角xy半径，右上角，右下角，左下角
        tvTopicDetailITake.setBackgroundDrawable(my2);

        // mainInfo is still null here; setTopicDetailBaseInfo hands the loaded info to the adapter
        // later through setTopicInfo.
        discussAdapter = new TopicColumnDetailRvAdapter(getActivity(), context,
                this, mainInfo, discussList, column.getColumnName(),detailType);
        topicDetailFragment.setCurrentColumnID(String.valueOf(column.getColumnId()));
        topicDetailFragment.setAdapter(discussAdapter);
        topicDetailFragment.setLoadingListener(this);//支持下拉刷新和加载更多
        topicDetailFragment.setRefreshProgressStyle(22);
        topicDetailFragment.setLoadingMoreProgressStyle(22);
        topicDetailFragment.setLayoutManager(new LinearLayoutManager(context));
        topicDetailFragment.setNestedScrollingEnabled(true);
        topicDetailFragment.setLoadingColor(themeColor);
        // Inflated without a parent; the views found in it below are filled by
        // setTopicDetailBaseInfo and setupAbstract.
        topItemView = LayoutInflater.from(context).inflate(R.layout.topic_column_top_item, null);
        followBtn = topItemView.findViewById(R.id.tv_topic_is_follow);
        followBtnBottom = topItemView.findViewById(R.id.right_flow_btn_bottom);
        topImage = topItemView.findViewById(R.id.img_topic_detail_top_img);
        titleTop = topItemView.findViewById(R.id.tv_topic_detail_title);
        titleBottom = topItemView.findViewById(R.id.tv_topic_detail_title_bottom);
        descText = topItemView.findViewById(R.id.tv_topic_detail_title_des);
        topicItemView = topItemView.findViewById(R.id.topic_item_view);
        topInfoBottomLayout = topItemView.findViewById(R.id.ll_topic_discuss_top_info_bottom);
        collapsingLayout = topItemView.findViewById(R.id.collapsing_topic_rly);
        discussLayout = topItemView.findViewById(R.id.ll_topic_discuss_layout);
        followCountTop = topItemView.findViewById(R.id.tv_topic_follow_count);
        followCountBottom = topItemView.findViewById(R.id.tv_topic_follow_count_bottom);
        timeBottom = topItemView.findViewById(R.id.tv_topic_start_end_time_bottom);
        abstractLayout = topItemView.findViewById(R.id.topic_abstract_layout);
        abstractText = topItemView.findViewById(R.id.tv_special_abstract);
        timeTop = topItemView.findViewById(R.id.tv_topic_start_end_time);
        switchLayout = topItemView.findViewById(R.id.img_switch_layout);
        switchImage = topItemView.findViewById(R.id.topic_img_switch);


        if (detailType != 0)
            topicDetailFragment.m(topItemView);

        // canScrollVertically(-1) is false when nothing lies above, so atTop becomes true only
        // once a scroll state change happens with the list at its top.
        topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean isBottom = recyclerView.canScrollVertically(-1);
                atTop = !isBottom;
                String s = "-------> ???" + isBottom;

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String s = "-------> ???" + dy;

            }
        });

        // Adds a second scroll listener, only when the auto-locate feature applies to this
        // fragment.
        setupAutoCheckScroll();

        // 初始化数据
        topicPresenter = new TopicDetailPresenter(this);
        EventBus.getDefault().register(this);

        // A missing or empty id shows the error layout without any request; otherwise page 0 is
        // requested with the user id, or an empty id when nobody is logged in.
        if (topicId == null || StringUtils.isEmpty(topicId)) {
            setErrorState(true);
        } else {
            // 加载话题详情
            topicPresenter.loadTopicDetail(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex));
        }
        // Type 0 hides the header; type 1 shows the collapsing cover with the top follow button
        // and hides the abstract and bottom info; type 2 and any other value show the abstract,
        // bottom info and bottom follow button instead.
        if(detailType==0){
            topItemView.setVisibility(View.GONE);
        }else if(detailType==1){
            followBtnBottom.setVisibility(View.GONE);
            followBtn.setVisibility(View.VISIBLE);
            collapsingLayout.setVisibility(View.VISIBLE);
            topItemView.setVisibility(View.VISIBLE);
            discussLayout.setVisibility(View.VISIBLE);
            abstractLayout.setVisibility(View.GONE);
            topicItemView.setVisibility(View.GONE);
            topInfoBottomLayout.setVisibility(View.GONE);
        }else{
            followBtnBottom.setVisibility(View.VISIBLE);
            followBtn.setVisibility(View.GONE);
            discussLayout.setVisibility(View.GONE);
            collapsingLayout.setVisibility(View.GONE);
            topItemView.setVisibility(View.VISIBLE);
            abstractLayout.setVisibility(View.VISIBLE);
            topInfoBottomLayout.setVisibility(View.VISIBLE);
            topicItemView.setVisibility(View.VISIBLE);
        }
        // Runs after the type-based choice, so it overrides any follow button that choice had made
        // visible.
        if(!isWebLink){
            followBtnBottom.setVisibility(View.GONE);
            followBtn.setVisibility(View.GONE);
        }
        // Top padding keeps the first rows below the host's bars; in hide-on-scroll mode it is
        // 40dp plus the home toolbar height plus the status bar, otherwise 46dp plus the status
        // bar.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && headerMode==0&&getString(R.string.isShowToolsBarHeader).equals("1")) {//上滚隐藏工具标题
                topicDetailFragment.setPadding(0, DensityUtils.dip2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + ScreenUtils.getStatusBarHeight(context), 0, 0);
                // The listener always returns false, so the list still handles every touch and
                // scrolls normally; the listener only watches the moves to drive the toolbar
                // animation.
                topicDetailFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        //当前事件的坐标
                        float y = ev.getY();
                        int translationY = (int) toolbar.getTranslationY();
                        int action = ev.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) ev.getY();
                                downX = (int) ev.getX();
                                lastTouchY = downY;
                                prevY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) ev.getY();
                                moveX = (int) ev.getX();
                                String s = prevY + "Action_up" + moveY + "<==========>" + (moveY - prevY);
                                // Animates only when there are more than 8 discussions, the
                                // sideways move since the last sample is under 20px and the
                                // vertical move is over 20px. Example: prevY 500 and moveY 470
                                // gives -30, so the bars hide; a step from 500 to 490 does
                                // nothing.
                                if (discussList != null && discussList.size() > 8 && Math.abs(moveX - prevX) < 20) {
                                    if (Math.abs(moveY - prevY) > 20){
                                        animateToolbarByScroll(0, moveY, prevY);
                                    }
                                }
                                // The previous sample is updated on every move, including moves
                                // too small to animate, so the 20px threshold applies between
                                // consecutive move events.
                                lastTouchY = y;
                                prevY = moveY;
                                prevX = moveX;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                topicDetailFragment.setPadding(0, DensityUtils.dip2px(context, 46) + ScreenUtils.getStatusBarHeight(context), 0, 0);
            }
        }
        // A running upload blocks the click with a message before the fast-click guard is
        // consulted; a logged-out user is sent to login with isRedirectLogin set, a logged-in one
        // to the publish screen with the topic id and, when loaded, the config texts.
        tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ReminderManager3.getInstance().isUploading()) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                    return;
                }
                if(ClickGuard.isFastClick()){
                    return;
                }
                Intent intent = new Intent();
                if (!application.isLogins) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                } else {
                    intent.setClass(context, TopicPublishActivity.class);
                    intent.putExtra("topicid", topicId);
                    if(mainInfo != null && mainInfo.getConfig() != null){
                        intent.putExtra("talkAbout", mainInfo.getConfig().getTalkAbout());
                        intent.putExtra("hintWord", mainInfo.getConfig().getHintWord());
                    }
                }
                startActivity(intent);
            }
        });

        // Both follow buttons share followTopic, so the login, phone-binding and toggle rules are
        // the same for each.
        followBtnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followTopic();
            }
        });
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followTopic();
            }
        });
    }

    /**
     * 关注或取消关注话题
     */
    private void followTopic() {
        if(mainInfo == null){
            return;
        }
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (!isFollowing) {
            if (ReaderApplication.getInstace().isLogins) {
                if(loadAccount() != null
                        && loadAccount().getuType() > 0
                        && StringUtils.isEmpty(loadAccount().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")){
                    // 手机号为空且需要强制绑定手机号，跳手机注册页面
                    Intent intent = new Intent();
                    Bundle bd = new Bundle();
                    bd.putBoolean("isBingPhone", true);
                    bd.putBoolean("isChangePhone",false);
                    intent.putExtras(bd);
                    intent.setClass(context, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                }else{
                    //用户id
                    String uid = "" + loadAccount().getUid();
                    if (followPresenter != null) {
                        // The value sent is the opposite of the current state: already followed
                        // sends 0, not followed sends 1.
                        followPresenter.toggleFollow(uid, "" + topicId, isFollowed ? 0 : 1);
                    }
                }

            } else {
                Intent intent = new Intent(context, NewLoginActivity.class);
                Bundle bd = new Bundle();
                bd.putBoolean("isAskBarLogin", true);
                intent.putExtras(bd);
                startActivity(intent);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
            }
        }


    }
    /**
     * 设置自动定位到该栏目
     */
    private void setupAutoCheckScroll() {
        // Only for the auto-locate feature, with a NewsViewPagerFragment parent that is at its
        // home location; scrolling with dy above 0 hides the parent's locate control, and any dy
        // of 0 or less shows it again.
        if (!getResources().getBoolean(R.bool.isAutoCheckLocationColumn))
            return;

        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment pagerFragment = (NewsViewPagerFragment) getParentFragment();
            if (pagerFragment.isAtHomeLocation) {
                topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView revView, int dx, int dy) {
                        super.onScrolled(revView, dx, dy);
                        if (dy > 0) {
                            pagerFragment.setCheckLocationVisible(false);
                        } else {
                            pagerFragment.setCheckLocationVisible(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * 根据手指移动方向隐藏或显示顶部工具栏和底部栏
     */
    private void animateToolbarByScroll(int type, int currentY, int lastY) {
        if (toolbar == null) {
            return;
        }
        if(theme.themeGray == 1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if(theme.themeGray == 0){
            themeColor = Color.parseColor(theme.themeColor);
        }else{
            themeColor = getResources().getColor(R.color.theme_color);
        }
        String s = currentY + "<==========>" + lastY;
        // Running animators are cancelled so the new one starts from the current translation
        // instead of finishing the old move first.
        // The toolbar animator is built, and a running one cancelled, only when the toolbar
        // changes state; otherwise a running one finishes and an old one is not restarted.
        boolean toolbarTurns = (currentY - lastY < 0) != ReaderApplication.getInstace().isZoom;
        if (toolbarTurns && toolbarAnimator != null && toolbarAnimator.isRunning()) {
            toolbarAnimator.cancel();
        }
        if (bottomAnimator != null && bottomAnimator.isRunning()) {
            bottomAnimator.cancel();
        }
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        // A negative distance hides: the toolbar goes to -46dp, and when the animation ends the
        // shadow is shown and, where supported, the light status bar flag is set; otherwise the
        // toolbar returns to 0, the shadow is hidden and the stable layout flag is set.
        int distance = currentY - lastY;
        if (distance < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                        toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46.0f));
                appBarView.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        shadowView.setVisibility(View.VISIBLE);
                        if (DeviceUtils.canUseLightStatusBar()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            appBarView.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0.0f);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        shadowView.setVisibility(View.GONE);
                        if (DeviceUtils.canSetSystemUiVisibility()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        // The toolbar animator is started only when the state changes, so a repeated move in the
        // same direction leaves a running toolbar animation to finish.
        if (toolbarTurns && toolbarAnimator != null) {
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }
        // isZoom is updated only after the toolbar decision above, which depends on its old value;
        // the bottom-bar animator is rebuilt and started on every qualifying move, unlike the
        // toolbar one.
        if (distance < 0) {
            ReaderApplication.getInstace().isZoom = true;
            bottomAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY",
                    bottomBar.getTranslationY(), -DensityUtils.dip2px(context, 46.0f));
        } else {
            bottomAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), 0.0f);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (bottomAnimator != null) {
            bottomAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            bottomAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            bottomAnimator.start();
        }
    }



    @Override
    public void showLoading() {
        if(!isRefreshing && !isLoadingMore ) {
            avloadingprogressbar.setIndicatorColor(themeColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * Blank input hides the abstract entirely; otherwise the text is converted to plain text, and
     * an empty result hides the layout. A one-time layout listener then truncates long text to
     * three lines and shows the expand switch.
     */
    private void setupAbstract(final String abstracts) {
        if (abstracts == null || abstracts.trim().equals("")) {
            abstractText.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
            return;
        }
        abstractText.setVisibility(View.VISIBLE);
        if (!StringUtils.toPlainText(abstracts, context).equals("")) {
            abstractText.setText(StringUtils.toPlainText(abstracts, context));
        } else {
            abstractLayout.setVisibility(View.GONE);
        }
        final StringBuffer fullText = new StringBuffer(StringUtils.toPlainText(abstracts, context));

        abstractText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the truncation runs once after the first
                // layout, not on every later layout pass.
                abstractText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lineCount = abstractText.getLineCount();
                if (lineCount > 3) {
                    // Keeps the text up to the end of the third line minus four characters and
                    // adds "...". Example: if the third line ends at character 120, the first 116
                    // characters plus "..." are shown.
                    int endPos = abstractText.getLayout().getLineEnd(2);
                    String ellipsisText = fullText.subSequence(0, endPos - 4) + "...";
                    abstractText.setText(ellipsisText);
                    switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    switchImage.setVisibility(View.VISIBLE);
                    switchLayout.setVisibility(View.VISIBLE);
                } else {
                    switchImage.setVisibility(View.GONE);
                    switchLayout.setVisibility(View.GONE);
                }
            }
        });
        // Expanding sets the full text, then tries it with two extra characters; if those would
        // wrap onto a new line, the full text gets a trailing line break, otherwise it is set as
        // is, and the switch icon changes to a tinted "collapse" image.
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isFastClick()){
                    if (!abstractExpanded) {
                        abstractText.setText(fullText);

                        int beforeExpand = abstractText.getLineCount();
                        String newTxt = fullText + "你好";
                        abstractText.setText(newTxt);

                        if (beforeExpand < abstractText.getLineCount()) {
                            abstractText.setText(fullText + "\n");
                        } else {
                            abstractText.setText(fullText);
                        }

                        if(theme.themeGray == 1){
                            themeColor = getResources().getColor(R.color.one_key_grey);
                        }else if(theme.themeGray == 0){
                            themeColor = Color.parseColor(theme.themeColor);
                        }else{
                            themeColor = getResources().getColor(R.color.theme_color);
                        }
                        Drawable topImage = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(themeColor));
                        switchImage.setBackgroundDrawable(topImage);
                    } else {
                        // Collapsing recomputes the cut point from the current layout's third
                        // line, using the same minus-four and "..." rule as the first layout.
                        int endPos = abstractText.getLayout().getLineEnd(2);
                        String ellipsisText = fullText.subSequence(0, endPos - 4) + "...";
                        abstractText.setText(ellipsisText);
                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    abstractExpanded = !abstractExpanded;
                }

            }
        });
        // Same expand and collapse behaviour as the switch layout, but it tints with the current
        // themeColor field without recomputing it.
        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickGuard.isFastClick()){
                    if (!abstractExpanded) {
                        abstractText.setText(fullText);

                        int beforeExpand = abstractText.getLineCount();
                        String newTxt = fullText + "你好";
                        abstractText.setText(newTxt);

                        if (beforeExpand < abstractText.getLineCount()) {
                            abstractText.setText(fullText + "\n");
                        } else {
                            abstractText.setText(fullText);
                        }

                        Drawable topImage = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(themeColor));
                        switchImage.setBackgroundDrawable(topImage);
                    } else {
                        int endPos = abstractText.getLayout().getLineEnd(2);
                        String ellipsisText = fullText.subSequence(0, endPos - 4) + "...";
                        abstractText.setText(ellipsisText);
                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    abstractExpanded = !abstractExpanded;
                }

            }
        });
    }

    /**
     * Created in initViews; followTopic checks it for null before asking it to toggle.
     */
    TopicFollowPresenter followPresenter;


    /**
     * Requests the page at the current pageIndex; pageIndex only moves forward when
     * setTopicDetailDiscussListData receives a non-empty page.
     */
    private void loadDiscussList() {
        topicPresenter.loadDiscussList(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex));
    }

    /**
     * Null info shows the error layout. Otherwise it stores mainInfo and fills titles, abstract,
     * image url, join label and follow texts, but only when a config is present; it then colours
     * the follow buttons, caches the config, sets the follow count and end-time text, and passes
     * the info to the adapter.
     */
    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse info) {
        if (info == null) {
            setErrorState(true);
        } else {
            setErrorState(false);
            mainInfo = info;

            if(info.getConfig() != null){
                titleTop.setText(info.getTitle());
                titleBottom.setText(info.getTitle());
                descText.setText(info.getDescription());
                //摘要
                setupAbstract(info.getDescription());
                imgUrl = mainInfo.getImgUrl();

                //"我要参加"
                String label = mainInfo.getConfig().getHintWord();
                // An empty hint word falls back to the default join label resource.
                if (StringUtils.isEmpty(label))
                    label = getResources().getString(R.string.topic_detail_i_take);
                join_tv.setText(label);
                followBtn.setText(mainInfo.getIsFollow() == 1 ? mainInfo.getConfig().getHasAttention() : mainInfo.getConfig().getAttention());
                followBtnBottom.setText(mainInfo.getIsFollow() == 1 ? mainInfo.getConfig().getHasAttention() : mainInfo.getConfig().getAttention());

            }
            // Grey mode fills both buttons grey regardless of follow state; otherwise not followed
            // means a theme-coloured button with white text, and followed means the top button in
            // the followed colour and the bottom one white with black text.
            if(theme.themeGray == 1){
                GradientDrawable myGrad = (GradientDrawable) followBtn.getBackground();
                myGrad.setStroke(DensityUtils.dip2px(context, 1), getResources().getColor(R.color.one_key_grey));
                myGrad.setColor(getResources().getColor(R.color.one_key_grey));
                GradientDrawable myGrad2 = (GradientDrawable) followBtnBottom.getBackground();
                myGrad2.setStroke(DensityUtils.dip2px(context, 1), getResources().getColor(R.color.one_key_grey));
                myGrad2.setColor(getResources().getColor(R.color.one_key_grey));
            }else{
                if (mainInfo.getIsFollow() == 0) {
                    GradientDrawable myGrad = (GradientDrawable) followBtn.getBackground();
                    myGrad.setStroke(DensityUtils.dip2px(context, 1), themeColor);
                    myGrad.setColor(themeColor);
                    followBtn.setTextColor(Color.WHITE);
                    GradientDrawable myGrad2 = (GradientDrawable) followBtnBottom.getBackground();
                    myGrad2.setStroke(DensityUtils.dip2px(context, 1), themeColor);
                    myGrad2.setColor(themeColor);
                    followBtnBottom.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable myGrad = (GradientDrawable) followBtn.getBackground();
                    myGrad.setStroke(DensityUtils.dip2px(context, 1), getResources().getColor(R.color.white));
                    myGrad.setColor(getResources().getColor(R.color.topic_column_ygz));
                    followBtn.setTextColor(getResources().getColor(R.color.white));
                    GradientDrawable myGrad2 = (GradientDrawable) followBtnBottom.getBackground();
                    myGrad2.setStroke(DensityUtils.dip2px(context, 1), getResources().getColor(R.color.one_key_grey));
                    myGrad2.setColor(Color.WHITE);
                    followBtnBottom.setTextColor(getResources().getColor(R.color.black));
                }
            }
            // Stores the config as JSON under "topicDetailConfig" in the preference cache.
            if (mainInfo != null && mainInfo.getConfig() != null)
                preferenceCache.put("topicDetailConfig", JsonUtils.toJson(mainInfo.getConfig()));

            isFollowed = mainInfo.getIsFollow() == 1 ? true : false;
            // Counts above 9999 are capped. Example: 12000 shows "9999+" followed by the attention
            // label and 42 shows "42" followed by it; a missing or blank label falls back to the
            // topic_follow string.
            if (info.getInterestCount() > 9999) {
                followCountTop.setText("9999+" + ((info.getConfig() == null||info.getConfig().getAttention() == null || info.getConfig().getAttention().equals("")) ? context.getResources().getString(R.string.topic_follow) : info.getConfig().getAttention()) + "");
                followCountBottom.setText("9999+" + ((info.getConfig() == null||info.getConfig().getAttention() == null || info.getConfig().getAttention().equals("")) ?  context.getResources().getString(R.string.topic_follow) : info.getConfig().getAttention()) + "");
            } else {
                followCountTop.setText("" + info.getInterestCount() + ((info.getConfig() == null||info.getConfig().getAttention() == null || info.getConfig().getAttention().equals("")) ?  context.getResources().getString(R.string.topic_follow) : info.getConfig().getAttention()) + "");
                followCountBottom.setText("" + info.getInterestCount() + ((info.getConfig() == null||info.getConfig().getAttention() == null || info.getConfig().getAttention().equals("")) ?  context.getResources().getString(R.string.topic_follow) : info.getConfig().getAttention()) + "");
            }

            String timesString = "";
            // Both times use the "yyyy-MM-dd HH:mm:ss" pattern; an end time that cannot be parsed
            // leaves the time texts and topicOngoing untouched, and so does an end time exactly
            // equal to now.
            Date now = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
            Date endDate = DateUtils.parseDate(mainInfo.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            if(endDate != null){
                // Before the end, the remaining time is shown only when the formatted text is
                // non-empty, but the topic counts as ongoing either way.
                if (now.before(endDate)) {
                    timesString = DateUtils.getRemainingTime(now, endDate);
                    if (!StringUtils.isEmpty(timesString)){
                        timeTop.setText(getResources().getString(R.string.topic_end_time, timesString));
                        timeBottom.setText(getResources().getString(R.string.topic_end_time, timesString));
                    }

                    topicOngoing = true;
                } else if (now.after(endDate)) {
                    DateUtils.getTimeDifference(now, endDate);
                    timeTop.setText(context.getResources().getString(R.string.topic_info_close));
                    timeBottom.setText(context.getResources().getString(R.string.topic_info_close));

                    topicOngoing = false;
                }
            }

            discussAdapter.setTopicInfo(mainInfo);
        }
    }


    /**
     * Handles one page of discussions: picks the cover image, adds or clears entries according to
     * reloadFromStart, and resets the loading flags. The response must not be null because its
     * list is read first.
     */
    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse mtopicDetailList) {
        ArrayList<TopicDetailDiscussListResponse.ListEntity> discussPartList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) mtopicDetailList.getList();
        int couut = discussList.size();
        // Cover choice: the topic's image url, else the first entry's image, else a black
        // background at 0.3 alpha; loaded images are greyed when themeGray is 1.
        if(!StringUtils.isEmpty(imgUrl)){
            Glide.with(context).load(imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(topImage);
            if(theme.themeGray == 1){
                ImageUtils.applyGrayFilter(topImage);
            }
            topImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else if(discussPartList != null && discussPartList.size() > 0 && !StringUtils.isEmpty(discussPartList.get(0).getImgUrl())){
            Glide.with(context).load(discussPartList.get(0).getImgUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(topImage);
            if(theme.themeGray == 1){
                ImageUtils.applyGrayFilter(topImage);
            }
            topImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else{
            topImage.setBackgroundColor(context.getResources().getColor(R.color.black));
            topImage.setAlpha((float) 0.3);
        }
        // A non-empty page advances pageIndex by one and then either replaces the list (reload) or
        // appends to it, before the adapter is notified.
        if(discussPartList != null &&  discussPartList.size() > 0){
            pageIndex++;
            if(reloadFromStart){
                discussList.clear();
            }else{
                topicDetailFragment.u();
            }
            discussList.addAll(discussPartList);
            setErrorState(false);
            discussAdapter.notifyDataSetChanged();


        }else{
            // An empty page clears the list only on a reload, shows the error layout if nothing is
            // left, and marks the list as having no more pages.
            int partSize = discussPartList == null ? 0 : discussPartList.size();
            Logger.log("==========",  "setTopicDetailDiscussListData:" + partSize);
            if(reloadFromStart){//刷新
                discussList.clear();
            }
            Logger.log("==========",  "setTopicDetailDiscussListData:" + partSize);
            if(discussList.size() == 0) {
                setErrorState(true);
            }
            topicDetailFragment.setNoMore(true);
        }
        if(reloadFromStart){
            topicDetailFragment.w();
        }
        // Runs for empty and non-empty pages alike, so the next showLoading call can show the
        // centre indicator again.
        discussLoaded = false;
        isRefreshing = false;
        isLoadingMore = false;
        tvTopicDetailITake.setVisibility(View.VISIBLE);


    }

    /**
     * Any presenter error replaces the list with the error layout, even when earlier pages were
     * already shown.
     */
    @Override
    public void showError(String errorMsg) {
        setErrorState(true);
    }

    @Override
    public void showNetError() {
        setErrorState(true);
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
    }

    /**
     * The error state hides the centre indicator and list and shows the no-data text; in grey mode
     * the error image is fully desaturated (saturation 0). Leaving the error state calls
     * showLoading, which shows the indicator unless a refresh or load-more is running.
     */
    public void setErrorState(boolean isError) {
        if (isError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if(theme.themeGray == 1){
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter cmf = new ColorMatrixColorFilter( cm);
                errorIv.setColorFilter( cmf );
            }
            errorTv.setText(getResources().getString(R.string.map_no_data));
            topicDetailFragment.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            topicDetailFragment.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Resets paging to page 0 with reloadFromStart so the next list callback replaces entries; the
     * adapter's player is released on both the online and offline paths.
     */
    @Override
    public void onRefresh() {
        isRefreshing = true;
        isLoadingMore = false;
        reloadFromStart = true;
        pageIndex = 0;
        if (NetworkUtils.isConnected(context)) {
            Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onMyRefresh-");
            discussAdapter.releasePlayer();
            topicPresenter.loadTopicDetail(topicId, loadAccount() != null ? "" + loadAccount().getUid() : "", String.valueOf(pageIndex));
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            topicDetailFragment.w();
            discussAdapter.releasePlayer();
        }
    }

    /**
     * Keeps pageIndex as is and appends; offline, the load-more footer is turned off and nothing
     * is requested.
     */
    @Override
    public void onLoadMore() {
        isRefreshing = false;
        isLoadingMore = true;
        reloadFromStart = false;
        if (NetworkUtils.isConnected(context)) {
            loadDiscussList();
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    /**
     * The count texts are rebuilt from mainInfo before the response is checked. The response must
     * be JSON with a boolean "success"; otherwise the exception is printed and nothing else
     * changes. isFollowing is reset on every path.
     */
    @Override
    public void followResult(String joinDiscuss, int isFollowed) {
        followCountTop.setText(mainInfo.getInterestCount() + mainInfo.getConfig().getAttention());
        followCountBottom.setText(mainInfo.getInterestCount() + mainInfo.getConfig().getAttention());
        try {
            boolean isSuccess = new JSONObject(joinDiscuss).getBoolean("success");
            if (isSuccess) {
                // Uses the followed and follow string resources, not the config's attention texts
                // used by setTopicDetailBaseInfo. Example: isFollowed 1 shows the followed label.
                followBtnBottom.setText(isFollowed == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                followBtn.setText(isFollowed == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));

                // Grey mode only changes the stroke colour here; the fill set earlier is kept.
                if(theme.themeGray == 1){
                    GradientDrawable myGrad = (GradientDrawable) followBtn.getBackground();
                    myGrad.setStroke(DensityUtils.dip2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                    GradientDrawable myGrad2 = (GradientDrawable) followBtnBottom.getBackground();
                    myGrad2.setStroke(DensityUtils.dip2px(context, 1), context.getResources().getColor(R.color.one_key_grey));

                }else {
                    if (isFollowed == 0) {
                        GradientDrawable myGrad = (GradientDrawable) followBtn.getBackground();
                        myGrad.setStroke(DensityUtils.dip2px(context, 1), themeColor);
                        myGrad.setColor(themeColor);
                        followBtn.setTextColor(Color.WHITE);


                        GradientDrawable myGrad2 = (GradientDrawable) followBtnBottom.getBackground();
                        myGrad2.setStroke(DensityUtils.dip2px(context, 1), themeColor);
                        myGrad2.setColor(themeColor);
                        followBtnBottom.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable myGrad = (GradientDrawable) followBtn.getBackground();
                        myGrad.setStroke(DensityUtils.dip2px(context, 1), getResources().getColor(R.color.white));
                        myGrad.setColor(getResources().getColor(R.color.topic_column_ygz));
                        followBtn.setTextColor(getResources().getColor(R.color.white));


                        GradientDrawable myGrad2 = (GradientDrawable) followBtnBottom.getBackground();
                        myGrad2.setStroke(DensityUtils.dip2px(context, 1), getResources().getColor(R.color.one_key_grey));
                        myGrad2.setColor(Color.WHITE);
                        followBtnBottom.setTextColor(getResources().getColor(R.color.black));
                    }
                }


                // Records the new state so the next click sends the opposite value.
                this.isFollowed = (isFollowed == 1);

                //更新我的话题收藏列表
                preferenceCache.put("is_update_my_topic_follows_list", "1");
                // This fragment subscribes to StatusCountEvent itself, so a successful follow
                // also triggers its own reload from the first page through UpdateMyDiscuss.
                EventBus.getDefault().post(new EventMessages.StatusCountEvent(true, topicId, isFollowed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isFollowing = false;
    }

    /**
     * 我们的评论列表收到点赞回调
     */
    @Override
    public void priaseResult(final String praiseInfoJsonString) {
        if (!StringUtils.isEmpty(praiseInfoJsonString)) {
            //点赞请求返回
            try {
                JSONObject praiseResponse = new JSONObject(praiseInfoJsonString);
                int new_praise_count = praiseResponse.getInt("praiseCount");
                int praised_discuss_id = praiseResponse.getInt("discussID");
                Logger.debug("prise-onSuccess", "prise-onSuccess:" + new_praise_count);
                //点赞成功
                //在现有数据中找到该评论
                for (TopicDetailDiscussListResponse.ListEntity discussDel : discussList) {
                    if (discussDel.getDiscussID() == praised_discuss_id) {
                        discussDel.setPraiseCount(new_praise_count);//取后台的数据
                        break;
                    }
                }
                //把点赞刷新到adapter中，刷新该点出的点赞数值

                discussAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
            }
        }
    }

    /**
     * Unregisters from EventBus to match the register in initViews, and detaches the detail
     * presenter so it stops calling this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        topicPresenter.detachView();
        EventBus.getDefault().unregister(this);//反注册

    }

    /**
     * 重新刷新评论列表数据
     */
    public void reloadDiscussList(boolean isUpdate) {
        if (!isUpdate)//false
            return;
        reloadFromStart = true;
        pageIndex = 0;
        topicPresenter.loadTopicDetail(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex));


    }

    /**
     * 重新刷新评论列表数据
     */
    public void reloadDiscussFromStart(boolean isUpdate) {
        if (!isUpdate)//false
            return;
        reloadFromStart = true;
        pageIndex = 0;
        topicPresenter.loadTopicDetail(topicId, loadAccount() != null ? "" + loadAccount().getUid() : "", "" + pageIndex);
    }

    /**
     * 话题列表需要更新时，从第一页重新加载
     */
    @Subscribe(sticky = true)
    public void UpdateTopicList(final EventMessages.FlagTextEvent ev) {
        reloadDiscussList(ev.flag);
    }

    /**
     * first is a discussion id, second its praise count and third its comment count; an id of 0 or
     * less changes nothing. The sticky event is removed afterwards so it isn't applied again on
     * the next register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(final EventMessages.IntTripleEvent ev) {
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-updateTopicData-1");
        if (ev.first > 0) {
            for (TopicDetailDiscussListResponse.ListEntity discuss : discussList) {
                if (discuss.getDiscussID() == ev.first) {
                    discuss.setPraiseCount(ev.second);
                    discuss.setCommentCount(ev.third);
                    break;
                }
            }
            if (discussAdapter != null)
                discussAdapter.notifyDataSetChanged();
        }
        EventBus.getDefault().removeStickyEvent(ev);

    }

    /**
     * 收到讨论更新事件后从第一页重新加载
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(final EventMessages.StatusCountEvent ev) {
        if (ev != null) {
            Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "CCCCCCCCCc-2");
            reloadDiscussFromStart(ev.flag);
            discussAdapter.notifyDataSetChanged();
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(final EventMessages.EnabledEvent ev) {
        EventBus.getDefault().removeStickyEvent(ev);
    }

    /**
     * 当前栏目可见且事件指向本栏目时，列表滚动到顶部
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(final EventMessages.ResultTextPairEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + event.text);
        if (!isVisible() || topicDetailFragment == null || !event.text.equalsIgnoreCase("" + column.columnId)) {
            return;
        }
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-ListViewToTop-" + event.flag);
        topicDetailFragment.scrollToPosition(0);


    }

    /**
     * Touch coordinates of the current gesture, written by the touch listener set up in initViews.
     */
    int downX, downY, moveX, moveY;

    /**
     * Moves the adapter's player between the list and the full-screen container on rotation.
     * Landscape detaches it from its parent (removeAllViews also clears any siblings there),
     * stores it and adds it to video_layout; portrait hands the stored view back to the adapter
     * when video_layout holds it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检查当前屏幕方向
        boolean portrait =newConfig.orientation ==Configuration.ORIENTATION_PORTRAIT;

        if(discussAdapter == null || discussAdapter.getPlayerView() == null){
            return;
        }
        //显示竖屏
        if (portrait) {
            if(video_layout.getChildCount() > 0) {//把播放器从全屏容器放回列表
                video_layout.removeAllViews();
                discussAdapter.attachPlayerView(videoPlayerView);
            }
        } else {//显示横屏
            AliyunVodPlayerView avpv = discussAdapter.getPlayerView();
            ((ViewGroup) avpv.getParent()).removeAllViews();
            videoPlayerView = avpv;
            video_layout.removeAllViews();
            video_layout.addView(avpv);//显示横屏
        }
        // Both the player view and its control view get the same screen mode, and gestures are
        // enabled only in full screen.
        video_layout.setVisibility(portrait ? View.GONE : View.VISIBLE);
        discussAdapter.getPlayerView().setScreenMode(portrait? AliyunScreenMode.Small: AliyunScreenMode.Full);
        discussAdapter.getPlayerView().getmControlView().setScreenModeStatus(portrait? AliyunScreenMode.Small: AliyunScreenMode.Full);
        discussAdapter.getPlayerView().b1();
        discussAdapter.getPlayerView().setOpenGesture(!portrait);
        // Raised above its siblings so the full-screen player draws over the list and header.
        video_layout.bringToFront();
    }


}
