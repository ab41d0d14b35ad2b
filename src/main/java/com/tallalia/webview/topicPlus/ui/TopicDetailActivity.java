/*
 * Shows one discussion topic: a collapsing header with banner, title, follow count and end time,
 * above a pull-to-refresh list of discussions loaded page by page. initParams reads the topic id
 * and layout type, initViews builds the themed header and list, and initData asks
 * TopicDetailPresenter for the topic, which answers through setTopicDetailBaseInfo and
 * setTopicDetailDiscussListData. Follow taps go through TopicFollowPresenter to followResult,
 * which restyles three follow buttons, adjusts the count and posts a sticky StatusCountEvent that
 * this screen also receives, reloading from page zero. Praise and comment counts arrive through
 * priaseResult and EventBus handlers and are patched into the shared discussList before the
 * adapter is notified. onOffsetChanged fades the header out and the toolbar in as the app bar
 * collapses.
 */
package com.tallalia.webview.topicPlus.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.PraiseListener;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.digital.guard.ClickGuard;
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
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.FooterView;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, TopicDetailView, FollowResultListener, PraiseListener {

    /**
     * Layout variant taken from the topicDetailType extra: 1 shows the tall banner with the top
     * info block and the bottom bar rlyTopicBottom, any other value shows the compact info block
     * and the abstract header. It is also written into the share link.
     */
    public int topicTop = 1;
    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @BindView(R.id.img_topic_detail_top_img)
    ImageView imgTopicDetailTopImg;
    @BindView(R.id.img_topic_detail_back_top_img)
    ImageView imgTopicDetailBackTopImg;
    @BindView(R.id.ll_topic_img_bottom)
    ImageView llTopicimgBottom;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.ll_topic_discuss_top_info)
    LinearLayout llTopicDiscussTopInfo;
    @BindView(R.id.ll_topic_discuss_top_info_bottom)
    RelativeLayout llTopicDiscussTopInfoBottom;
    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;
    @BindView(R.id.tv_topic_detail_title)
    TextView tvTopicDetailTitle;
    @BindView(R.id.tv_topic_detail_title_bottom)
    TextView tvTopicDetailTitleBottom;
    @BindView(R.id.tv_topic_detail_title_des)
    TextView tvTopicDetailTitleDes;
    @BindView(R.id.tv_topic_follow_count)
    TypefaceTextViewInCircle tvTopicFollowCount;
    @BindView(R.id.tv_topic_follow_count_bottom)
    TypefaceTextViewInCircle tvTopicFollowCountBottom;
    @BindView(R.id.tv_topic_start_end_time)
    TypefaceTextViewInCircle tvTopicStartEndTime;
    @BindView(R.id.tv_topic_start_end_time_bottom)
    TypefaceTextViewInCircle tvTopicStartEndTimeBottom;
    @BindView(R.id.tv_topic_is_follow)
    TextView tvTopicIsFollow;
    @BindView(R.id.left_back)
    ImageView leftBack;
    @BindView(R.id.right_flow_btn)
    TextView rightFlowBtn;
    @BindView(R.id.right_flow_btn_bottom)
    TextView rightFlowBtnBottom;
    @BindView(R.id.collapsing_left_back)
    ImageView collapsingLeftBack;
    @BindView(R.id.collapsing_right_share)
    ImageView collapsingRightshare;
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.topic_toolbar_layout)
    RelativeLayout topicToolbarlayout;
    @BindView(R.id.topic_toolbar_view)
    View topic_toolbar_view;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout ll_topic_detail_back;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @BindView(R.id.error_bottom_layout)
    RelativeLayout error_bottom_layout;
    @BindView(R.id.error_bottom_back)
    LinearLayout error_bottom_back;
    @BindView(R.id.ll_topic_discuss_layout)
    RelativeLayout llTopicDiscussLayout;
    @BindView(R.id.collapsing_topic)
    CollapsingToolbarLayout collapsingTopic;
    @BindView(R.id.collapsing_topic_rly)
    RelativeLayout rlyTopicBottom;
    @BindView(R.id.edt_topic_input_topic)
    TypefaceTextViewInCircle edtTopicInputTopic;
    @BindView(R.id.right_share)
    ImageView rightShare;
    @BindView(R.id.edt_topic_discuss_input_comment)
    TypefaceTextViewInCircle edtTopicDiscussInputComment;
    @BindView(R.id.join_tv)
    TextView joinTv;

    /**
     * Header row inflated from topic_item and added to the list in initViews; the abstract views
     * and the no-data view are looked up inside it, so they scroll with the discussions.
     */
    View topicItemLayout;
    View topicItemView;

    LinearLayout imgSwitchLayout;
    ImageView topicImgSwitch;
    TopicPlaceholder topicHelper;
    @BindView(R.id.swipe_target)
    XRecyclerView lvTopicDiscussList;

    FrameLayout topicAbstractLayout;
    TypefaceTextView specialAbstract;
    /**
     * Loads the topic's main info and discussion pages and reports back through the
     * TopicDetailView callbacks; it is created in initData, so it is null before that runs.
     */
    private TopicDetailPresenter discussListPresenter;
    /**
     * Sends follow and unfollow requests whose replies come back through followResult; detached in
     * onDestroy.
     */
    private TopicFollowPresenter detailPresenter;
    /**
     * Latest topic info from setTopicDetailBaseInfo; null until the first answer arrives, and
     * toggleFollow does nothing while it is null.
     */
    private TopicDetailMainInfoResponse mainInfo;
    private TopicColumnDetailRvAdapter discussAdapter;
    /**
     * Last collapse state seen by onOffsetChanged; it starts null, so the first callback runs the
     * one-time work of whichever branch it lands in.
     */
    private CollapsingToolbarLayoutState appBarState;
    /**
     * Set by onRefresh and updateMyFollow so the next discussion page replaces discussList instead
     * of appending; cleared at the end of setTopicDetailDiscussListData.
     */
    private boolean isRefreshing = false;
    /**
     * True while a load-more request is out. It is also left true after an empty page, so
     * onLoadMore sends nothing more until onRefresh sets it back to false.
     */
    private boolean isLoadingMore = false;
    private boolean hasMoreData = true;
    /**
     * Zero-based page to request next. The first load asks for 0 and each non-empty page adds one,
     * so after two filled pages the next load-more asks for page 2; refresh resets it to 0.
     */
    private int pageIndex = 0;
    /**
     * Banner image URL: first from the intent, then replaced by the topic's image URL once main
     * info arrives; loaded into the banner on each discussion page response.
     */
    private String imageTopPathUrl;
    private String topicTitle;
    /**
     * True only when the end time parsed and lies after now; decides whether the topic input box
     * is shown.
     */
    private boolean isTopicOpen = false;
    /**
     * Discussions handed to discussAdapter at construction; this code changes the list in place
     * and then calls notifyDataSetChanged.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<TopicDetailDiscussListResponse.ListEntity>();
    private String topicId;
    private boolean isLoaded = false;
    /**
     * Uid string of the signed-in account, set in onResume and toggleFollow and used by load-more
     * requests.
     */
    private String accountUid;
    private boolean isEnabled = true;
    /**
     * Whether the current account follows the topic, from getIsFollow()==1 and then from each
     * successful follow result; toggleFollow sends the opposite flag.
     */
    private boolean isFollowing = false;
    /**
     * Blocks a second follow request while one is pending; set in toggleFollow and cleared at the
     * end of followResult after success, failure or a parse error.
     */
    private boolean isFollowRequesting = false;
    /**
     * Application-wide theme settings: themeGray 1 is grey mode, 0 uses the themeColor string, any
     * other value uses the theme_color resource.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Page-view start in epoch seconds, set in initViews and reported in onDestroy.
     */
    long startTime;
    /**
     * Created lazily in onDestroy for the page-view upload.
     */
    ClientInfoPresenter pageViewPresenter;
    private LinearLayoutManager layoutManager;
    /**
     * Resolved theme color used for buttons, loading indicator, footer and icon tints.
     */
    private int themeColorValue;
    /**
     * No-data view found once inside the header layout and cached; shown when a refresh, or a load
     * with nothing listed yet, returns no discussions.
     */
    private View noDataView;
    private String columnFullName;
    /**
     * True when opened with the isFromGeTui extra; back then goes through fromGetuiFinish instead
     * of finish.
     */
    private boolean isFromGetui;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Handles back, share, the two join controls and both toolbar follow buttons. Joining needs a
     * signed-in user, otherwise the login screen opens with a toast; the talkAbout and hintWord
     * extras are added only once main info and its config have loaded.
     */
    @OnClick({R.id.collapsing_left_back, R.id.left_back, R.id.right_flow_btn, R.id.right_flow_btn_bottom, R.id.tv_topic_detail_i_take, R.id.collapsing_right_share, R.id.right_share, R.id.edt_topic_input_topic})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.collapsing_left_back:
            case R.id.left_back:
                finish();
                break;
            case R.id.collapsing_right_share:
            case R.id.right_share:
                shareShowTopicPlus();
                break;
            case R.id.tv_topic_detail_i_take:
            case R.id.edt_topic_input_topic:
                if (readApp.isLogins) {
                Intent intent = new Intent();
                intent.setClass(context, TopicPublishActivity.class);
                intent.putExtra("topicid", topicId + "");
                if (null != mainInfo && null != mainInfo.getConfig()) {
                    intent.putExtra("talkAbout", mainInfo.getConfig().getTalkAbout());
                    intent.putExtra("hintWord", mainInfo.getConfig().getHintWord());
                }
                startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.showShort(this, context.getResources().getString(R.string.please_login));
                }
                break;
            case R.id.right_flow_btn:
            case R.id.right_flow_btn_bottom:
                toggleFollow();
                break;
        }
    }
    //页面数据初始化
    @Override
    protected void initParams(Bundle param) {
        // Defaults: a missing topicDetailType gives 2 (the compact layout), a missing news_id
        // gives the id string "0", a missing title gives an empty string.
        topicTop = param.getInt("topicDetailType", 2);
        topicId = param.getInt("news_id", 0) + "";
        topicTitle = param.getString("news_title", "");
        columnFullName = param.getString("columnFullName");
        imageTopPathUrl = param.getString("imageTopPathUrl");
        isFromGetui = param.getBoolean("isFromGeTui", false);
    }

    public void checkPemission() {
        // Granted and denied both make the same call. The prompt text depends on the
        // isAuthorityDenied flag: the plain storage text, or storage_denied formatted with the app
        // name.
        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                topicHelper.setImageFullscreenBackListener();
            }

            @Override
            public void onDenied() {
                topicHelper.setImageFullscreenBackListener();
            }
        }, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"});
    }

    //页面初始化
    @Override
    protected void initViews() {

        if (topicTop == 1) {
            //设置上图高度。
            ViewGroup.LayoutParams params = collapsingTopic.getLayoutParams();
            int pictureW = DensityUtils.getScreenWidth(context);
            // Only the banner layout resizes the collapsing area: a 16:9 image of screen width
            // plus 25dp. On a 1080 px wide screen at density 3, 1080/16 is 67 in integer math, so
            // the image is 603 px and the area 603 + 75 = 678 px.
            int pictureH = pictureW / 16 * 9;
            params.height = pictureH + DensityUtils.dp2px(context, 25);
            collapsingTopic.setLayoutParams(params);
        }

        startTime = System.currentTimeMillis() / 1000; //开始时间
        // Registering delivers any pending sticky events at once, including StatusCountEvent,
        // which can reach updateMyFollow before discussListPresenter exists; its null check then
        // skips the reload. Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        // A non-null server theme color overrides the stored one.
        String themeColor = readApp.configresponse.theme.themeColor;
        if (themeColor != null) {
            themeData.themeColor = themeColor;
        }
        // themeGray 0 with no color string would leave Color.parseColor below with nothing to
        // parse, so that case is moved to mode 2, the theme_color resource; a non-empty themeColor
        // must be a string Color.parseColor accepts, such as "#RRGGBB".
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (0 == themeData.themeGray) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        // Pill-shaped theme-colored background for the join button; the eight radii are x and y
        // pairs for the four corners, all 80 px.
        GradientDrawable gradualDrawable2 = new GradientDrawable();//创建drawable
        gradualDrawable2.setColor(themeColorValue);
        gradualDrawable2.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(gradualDrawable2);

        GradientDrawable gradualDrawable = new GradientDrawable();//创建drawable
        gradualDrawable.setColor(themeColorValue);
        gradualDrawable.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(gradualDrawable);

        // Two icon sets: white back and share icons for the expanded header over the banner, grey
        // ones for the collapsed toolbar.
        collapsingLeftBack.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.backbutton), context.getResources().getColor(R.color.white)));
        collapsingRightshare.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.white)));
        leftBack.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.backbutton), context.getResources().getColor(R.color.gray_888888)));
        rightShare.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.gray_888888)));
        topicItemLayout = LayoutInflater.from(context).inflate(R.layout.topic_item, null);

        //设置header头显示的ui
        topicItemView = topicItemLayout.findViewById(R.id.topic_item_view);
        topicAbstractLayout = (FrameLayout) topicItemLayout.findViewById(R.id.topic_abstract_layout);

        specialAbstract = (TypefaceTextView) topicItemLayout.findViewById(R.id.tv_special_abstract);
        imgSwitchLayout = (LinearLayout) topicItemLayout.findViewById(R.id.img_switch_layout);
        topicImgSwitch = (ImageView) topicItemLayout.findViewById(R.id.topic_img_switch);

        //设置添加的头数据
        lvTopicDiscussList.m(topicItemLayout);

        // The header above is added for every topicDetailType, so the adapter is told of one header.
        discussAdapter = new TopicColumnDetailRvAdapter(this, context, this, mainInfo, discussList, columnFullName, true, 1);
        lvTopicDiscussList.setAdapter(discussAdapter);

        ((SimpleItemAnimator) lvTopicDiscussList.getItemAnimator()).setSupportsChangeAnimations(false);//点赞刷新一条数据时不刷新动画
        lvTopicDiscussList.setRefreshProgressStyle(22);
        lvTopicDiscussList.setLoadingMoreProgressStyle(22);
        layoutManager = new LinearLayoutManager(this);
        lvTopicDiscussList.setLayoutManager(layoutManager);

        lvTopicDiscussList.setNestedScrollingEnabled(true);

        // Makes onOffsetChanged receive every app-bar scroll offset.
        appbarLayoutTopic.addOnOffsetChangedListener(this);

        lvTopicDiscussList.setLoadingColor(themeColorValue);

        // Footer shown at the end of the list, tinted with the theme color.
        FooterView footerView = new FooterView(context);
        footerView.setGrayColor(themeColorValue);
        lvTopicDiscussList.n(footerView);

        // Setting a click listener makes the view clickable, so taps on the toolbar and its layout
        // are consumed rather than reaching views beneath; initData later replaces the toolbar
        // listener with scroll-to-top.
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        topicToolbarlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Banner layout (type 1) shows the top info, follow tag and bottom bar and hides the
        // abstract header; every other type does the reverse.
        if (topicTop == 1) {
            rlyTopicBottom.setVisibility(View.VISIBLE);
            llTopicDiscussTopInfo.setVisibility(View.VISIBLE);
            tvTopicIsFollow.setVisibility(View.VISIBLE);
            llTopicDiscussTopInfoBottom.setVisibility(View.GONE);
            topicAbstractLayout.setVisibility(View.GONE);
            topicItemView.setVisibility(View.GONE);
        } else {
            rlyTopicBottom.setVisibility(View.GONE);
            llTopicDiscussTopInfo.setVisibility(View.GONE);
            tvTopicIsFollow.setVisibility(View.GONE);
            llTopicDiscussTopInfoBottom.setVisibility(View.VISIBLE);
            topicAbstractLayout.setVisibility(View.VISIBLE);
            topicItemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading, error and network callbacks do nothing; the error page is shown only when
     * setTopicDetailBaseInfo receives null.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String paramString) {
    }

    public void showException(String paramString) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType paramNetType) {

    }

    /**
     * Called with the server JSON and the flag that was sent, 1 to follow and 0 to unfollow. Only
     * a "success": true reply changes the screen; a false reply, unparsable text or any exception
     * in the styling below shows the failure toast for the same flag.
     */
    @Override
    public void followResult(String result, final int followFlag) {
        try {
            JSONObject json = new JSONObject(result);
            boolean success = json.getBoolean("success");
            if (success) {

                tvTopicIsFollow.setText(followFlag == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                rightFlowBtn.setText(followFlag == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));
                rightFlowBtnBottom.setText(followFlag == 1 ? getResources().getString(R.string.topic_followed) : getResources().getString(R.string.topic_follow));

                // The follow backgrounds are cast to GradientDrawable, so they must be shape
                // drawables; any other type throws and lands in the catch with the failure toast.
                // Grey mode only restrokes; otherwise 0 gives filled theme-color buttons with
                // white text and 1 gives the followed style.
                if (themeData.themeGray == 1) {
                    GradientDrawable back = (GradientDrawable) tvTopicIsFollow.getBackground();
                    back.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                    GradientDrawable back1 = (GradientDrawable) rightFlowBtn.getBackground();
                    back1.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                    GradientDrawable back2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    back2.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                } else {
                    if (followFlag == 0) {
                        GradientDrawable back = (GradientDrawable) tvTopicIsFollow.getBackground();
                        back.setStroke(DensityUtils.dp2px(context, 1), themeColorValue);
                        back.setColor(themeColorValue);
                        tvTopicIsFollow.setTextColor(Color.WHITE);

                        GradientDrawable back1 = (GradientDrawable) rightFlowBtn.getBackground();
                        back1.setStroke(DensityUtils.dp2px(context, 1), themeColorValue);
                        back1.setColor(themeColorValue);
                        rightFlowBtn.setTextColor(Color.WHITE);

                        GradientDrawable back2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        back2.setStroke(DensityUtils.dp2px(context, 1), themeColorValue);
                        back2.setColor(themeColorValue);
                        rightFlowBtnBottom.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable back = (GradientDrawable) tvTopicIsFollow.getBackground();
                        back.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.white));
                        back.setColor(getResources().getColor(R.color.topic_column_ygz));
                        tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                        //设置右下角的
                        GradientDrawable back1 = (GradientDrawable) rightFlowBtn.getBackground();
                        back1.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                        back1.setColor(Color.WHITE);
                        rightFlowBtn.setTextColor(getResources().getColor(R.color.black));

                        GradientDrawable back2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                        back2.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                        back2.setColor(Color.WHITE);
                        rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.black));
                    }
                }

                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), followFlag == 1 ? getResources().getString(R.string.topic_follow_success, mainInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_success, mainInfo.getConfig().getAttention()));

               
                Logger.d(activityName,activityName + "--AAAA--followResult-follows-0-"+mainInfo.getInterestCount());
                //修正关注数量
                mainInfo.setInterestCount(followFlag == 1 ? mainInfo.getInterestCount() + 1 : mainInfo.getInterestCount() - 1);
                Logger.d(activityName,activityName + "--AAAA--followResult-follows-1-"+mainInfo.getInterestCount());
                tvTopicFollowCount.setText(mainInfo.getInterestCount() + mainInfo.getConfig().getAttention());
                tvTopicFollowCountBottom.setText(mainInfo.getInterestCount() + mainInfo.getConfig().getAttention());

                // Records the new state so the next tap sends the opposite flag, marks the cached
                // follow list for refresh, and posts a sticky StatusCountEvent that this
                // activity's UpdateMyDiscuss also receives, reloading the topic from page 0.
                isFollowing = followFlag == 1 ? true : false;
                //修正我的关注
                mCache.put("is_update_my_topic_follows_list", "1");
                //发射消息刷新 我的关注
                EventBus.getDefault().postSticky(new EventMessages.StatusCountEvent(true, topicId, followFlag));
            }else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), followFlag == 1 ? getResources().getString(R.string.topic_follow_fail, mainInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, mainInfo.getConfig().getAttention()));
            }
        } catch (Exception e) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), followFlag == 1 ? getResources().getString(R.string.topic_follow_fail, mainInfo.getConfig().getAttention()) : getResources().getString(R.string.topic_un_follow_fail, mainInfo.getConfig().getAttention()));
        }
        isFollowRequesting = false;
    }

    //页面数据初始化
    @Override
    protected void initData() {

        initOSS();

        // Both presenters take this activity as their view. The first load asks for page 0 with
        // the account uid, or an empty string for guests; answers arrive in setTopicDetailBaseInfo
        // and setTopicDetailDiscussListData.
        discussListPresenter = new TopicDetailPresenter(this);
        detailPresenter = new TopicFollowPresenter(this);
        Logger.d(activityName, activityName + "CCCCCCCCCc-0");
        //加载页面导入数据
        discussListPresenter.loadTopicDetail(topicId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");

        //加载列表话题
        lvTopicDiscussList.setLoadingListener(new XRecyclerView.LoadingListener() {

            // Pull-to-refresh reloads the topic info and page 0; isRefreshing makes the reply
            // replace the list.
            @Override
            public void onRefresh() {
                isRefreshing = true;
                isLoadingMore = false;
                pageIndex = 0;
                discussListPresenter.loadTopicDetail(topicId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
            }

            // Load-more asks for the next page of discussions only, using accountUid as last set
            // in onResume or toggleFollow rather than reading the account afresh like the refresh
            // path.
            @Override
            public void onLoadMore() {

                // Stops overlapping requests; the flag is cleared when a non-empty page arrives
                // and stays set after an empty one.
                if (!isLoadingMore) {
                    isRefreshing = false;
                    isLoadingMore = true;
                    discussListPresenter.loadDiscussList(topicId, accountUid, pageIndex + "");
                }
            }
        });


        // The follow tag in the expanded header uses the same guarded toggle as the two toolbar
        // buttons.
        tvTopicIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFollow();
            }
        });
        ll_topic_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
            }
        });

        // Tapping the collapsed toolbar scrolls the list to the top and re-expands the app bar
        // with animation, replacing the empty listener set in initViews.
        topicToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lvTopicDiscussList.scrollToPosition(0);
                appbarLayoutTopic.setExpanded(true, true);
            }
        });

        // The share button gets a selector built from the untinted icon plus one tinted copy, grey
        // or theme color, passed for the remaining three drawable arguments.
        if (themeData.themeGray == 1) {
            //设置公用的按钮
            Bitmap bitmap3 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap bitmap = BitmapUtils.tintBitmap(bitmap3, getResources().getColor(R.color.one_key_grey));
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable, drawable, drawable));
        } else {
            //设置公用的按钮
            Bitmap bitmap3 = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            Bitmap bitmap = BitmapUtils.tintBitmap(bitmap3, themeColorValue);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable, drawable, drawable));
        }
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareShowTopicPlus();
            }
        });
        // The toolbar starts fully transparent; onOffsetChanged fades it in as the app bar
        // collapses.
        topicToolbar.setAlpha(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    public void isUpdateTopicList(boolean isUpdate) {
        lvTopicDiscussList.v();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 returns chosen images in the dataList extra; a null intent is ignored.
        // The list size and the follow-count view's measured width are passed on as strings.
        if (requestCode == 200 && null != data) {

            ArrayList<String> photos = (ArrayList<String>) data.getExtras().getSerializable("dataList");
            Logger.d(activityName, activityName + ",photos:" + photos.toString());
            topicHelper.selSource(photos.size() + "", tvTopicFollowCount.getMeasuredWidth() + "", photos);
        }
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse mainInfoResponse) {
        // A null response switches to the full error page with a fixed message; otherwise any
        // earlier error page is hidden, the app bar is shown again and the header is refilled.
        if (mainInfoResponse != null) {

            if (layout_error.getVisibility() == View.VISIBLE) {
                layout_error.setVisibility(View.GONE);
            }
            if (error_bottom_layout.getVisibility() == View.VISIBLE) {
                error_bottom_layout.setVisibility(View.GONE);
            }
            if (appbarLayoutTopic.getVisibility() == View.GONE) {
                appbarLayoutTopic.setVisibility(View.VISIBLE);
            }
            mainInfo = mainInfoResponse;

            discussAdapter.setTopicInfo(mainInfoResponse);


            // The server title replaces the intent title, so sharing uses it from now on.
            topicTitle = mainInfoResponse.getTitle();

            tvTopicDetailTitle.setText(mainInfoResponse.getTitle());
            tvTopicDetailTitleBottom.setText(mainInfoResponse.getTitle());
            tvTopicDetailTitleDes.setText(mainInfoResponse.getDescription());
            setupAbstract(mainInfoResponse.getDescription());

            imageTopPathUrl = mainInfoResponse.getImgUrl();

            // Button text comes from the config labels: hasAttention when followed
            // (getIsFollow()==1), attention otherwise. getConfig() must be non-null here, unlike
            // the count labels below, which check it.
            tvTopicIsFollow.setText(mainInfoResponse.getIsFollow() == 1 ? mainInfoResponse.getConfig().getHasAttention() : mainInfoResponse.getConfig().getAttention());
            rightFlowBtn.setText(mainInfoResponse.getIsFollow() == 1 ? mainInfoResponse.getConfig().getHasAttention() : mainInfoResponse.getConfig().getAttention());
            rightFlowBtnBottom.setText(mainInfoResponse.getIsFollow() == 1 ? mainInfoResponse.getConfig().getHasAttention() : mainInfoResponse.getConfig().getAttention());

            String hintWord = mainInfoResponse.getConfig().getHintWord();
            // An empty hint word falls back to the topic_detail_i_take string.
            joinTv.setText(StringUtils.isEmpty(hintWord) ? getResources().getString(R.string.topic_detail_i_take) : hintWord);

            // In grey mode all three follow buttons are filled and stroked grey whatever the
            // follow state; otherwise unfollowed gives theme-color fill with white text and
            // followed gives the same outlined style as followResult.
            if (themeData.themeGray == 1) {
                GradientDrawable back = (GradientDrawable) tvTopicIsFollow.getBackground();
                back.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                back.setColor(getResources().getColor(R.color.one_key_grey));

                GradientDrawable back1 = (GradientDrawable) rightFlowBtn.getBackground();
                back1.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                back1.setColor(getResources().getColor(R.color.one_key_grey));

                GradientDrawable back2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                back2.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                back2.setColor(getResources().getColor(R.color.one_key_grey));
            } else {
                if (mainInfoResponse.getIsFollow() == 0) {
                    GradientDrawable back = (GradientDrawable) tvTopicIsFollow.getBackground();
                    back.setStroke(DensityUtils.dp2px(context, 1), themeColorValue);
                    back.setColor(themeColorValue);
                    tvTopicIsFollow.setTextColor(Color.WHITE);

                    GradientDrawable back1 = (GradientDrawable) rightFlowBtn.getBackground();
                    back1.setStroke(DensityUtils.dp2px(context, 1), themeColorValue);
                    back1.setColor(themeColorValue);
                    rightFlowBtn.setTextColor(Color.WHITE);

                    GradientDrawable back2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    back2.setStroke(DensityUtils.dp2px(context, 1), themeColorValue);
                    back2.setColor(themeColorValue);
                    rightFlowBtnBottom.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable back = (GradientDrawable) tvTopicIsFollow.getBackground();
                    back.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.white));
                    back.setColor(getResources().getColor(R.color.topic_column_ygz));
                    tvTopicIsFollow.setTextColor(getResources().getColor(R.color.white));

                    //设置右下角的
                    GradientDrawable back1 = (GradientDrawable) rightFlowBtn.getBackground();
                    back1.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                    back1.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.black));

                    GradientDrawable back2 = (GradientDrawable) rightFlowBtnBottom.getBackground();
                    back2.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                    back2.setColor(Color.WHITE);
                    rightFlowBtnBottom.setTextColor(getResources().getColor(R.color.black));
                }
            }

            // Counts above 9999 are capped in the label: 12000 with an attention label L shows as
            // "9999+L". The label falls back to the topic_follow string when config is null or its
            // attention text is null or empty.
            if (mainInfoResponse.getInterestCount() > 9999) {
                tvTopicFollowCount.setText("9999+" + (mainInfoResponse.getConfig() != null && (null != mainInfoResponse.getConfig().getAttention() && !mainInfoResponse.getConfig().getAttention().equals("")) ? mainInfoResponse.getConfig().getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
                tvTopicFollowCountBottom.setText("9999+" + (mainInfoResponse.getConfig() != null && (null != mainInfoResponse.getConfig().getAttention() && !mainInfoResponse.getConfig().getAttention().equals("")) ? mainInfoResponse.getConfig().getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            } else {
                tvTopicFollowCount.setText(mainInfoResponse.getInterestCount() + (mainInfoResponse.getConfig() != null && (null != mainInfoResponse.getConfig().getAttention() && !mainInfoResponse.getConfig().getAttention().equals("")) ? mainInfoResponse.getConfig().getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
                tvTopicFollowCountBottom.setText(mainInfoResponse.getInterestCount() + (mainInfoResponse.getConfig() != null && (null != mainInfoResponse.getConfig().getAttention() && !mainInfoResponse.getConfig().getAttention().equals("")) ? mainInfoResponse.getConfig().getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            }
            edtTopicInputTopic.setText(mainInfoResponse.getConfig().getTalkAbout());
            edtTopicInputTopic.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.border_bg_askbar_plus_input_ask_comment_cornner));

            // Both times use the same pattern. When the end time can't be parsed, neither branch
            // runs and isTopicOpen keeps its earlier value, false on the first load; an end time
            // equal to now also matches neither branch.
            Date nowTime = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss");
            Date endTime = DateUtils.parseDate(mainInfoResponse.getEndTime(), "yyyy-MM-dd HH:mm:ss");

            if (null != endTime) {
                if (nowTime.before(endTime)) {
                    // The remaining-time text is written only when non-empty, but the topic counts
                    // as open either way.
                    String time = DateUtils.getRemainingTime(nowTime, endTime);
                    if (!StringUtils.isEmpty(time)) {
                        tvTopicStartEndTime.setText(getResources().getString(R.string.topic_end_time, time));
                        tvTopicStartEndTimeBottom.setText(getResources().getString(R.string.topic_end_time, time));
                    }
                    isTopicOpen = true;
                } else if (nowTime.after(endTime)) {
                    DateUtils.getDaysBetween(nowTime, endTime);
                    tvTopicStartEndTime.setText(getResources().getString(R.string.topic_info_close));
                    tvTopicStartEndTimeBottom.setText(getResources().getString(R.string.topic_info_close));
                    isTopicOpen = false;
                }
            }


            // The comment box is hidden in both states; only the topic input box follows
            // isTopicOpen.
            edtTopicDiscussInputComment.setVisibility(View.GONE);
            edtTopicInputTopic.setVisibility(isTopicOpen ? View.VISIBLE : View.GONE);

            isFollowing = mainInfoResponse.getIsFollow() == 1 ? true : false;

            // Posted so it runs after layout, when the bottom info block has a measured height;
            // the white backdrop llTopicimgBottom is given that same height.
            llTopicDiscussTopInfoBottom.post(new Runnable() {
                @Override
                public void run() {
                    int height = llTopicDiscussTopInfoBottom.getHeight();
                    String msg = "==================>" + height;
                    ViewGroup.LayoutParams params = llTopicimgBottom.getLayoutParams();
                    params.height = height;
                    llTopicimgBottom.setLayoutParams(params);
                }
            });
        } else {
            //错误页面
            if (DeviceUtils.hasMarshmallow()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            layout_error.setVisibility(View.VISIBLE);
            error_bottom_layout.setVisibility(View.VISIBLE);
            appbarLayoutTopic.setVisibility(View.GONE);
            layout_error.setBackgroundColor(Color.WHITE);
            // The empty listener keeps taps on the error page from reaching the content below it.
            layout_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            error_bottom_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            view_error_tv.setText("话题已删除");
        }
    }

    @Override
    public void setTopicDetailDiscussListData(TopicDetailDiscussListResponse discussListResponse) {

        // Replies that arrive after the screen started closing are dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // The returned list is cast, so it must be an ArrayList; a null list is treated like an
        // empty page below.
        ArrayList<TopicDetailDiscussListResponse.ListEntity> tempDiscussList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) discussListResponse.getList();

        // Size before this page, used to restore the scroll position after appending.
        int lastDiscussListCount = discussList.size();

        // With a URL the banner is loaded centre-cropped, cached on disk and greyed in grey mode;
        // without one it becomes a black block at 30% opacity.
        if (!StringUtils.isEmpty(imageTopPathUrl)) {
            Glide.with(context).load(imageTopPathUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imgTopicDetailTopImg);
            if (themeData.themeGray == 1) {
                ImageUtils.setGray(imgTopicDetailTopImg);
            }
            imgTopicDetailTopImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imgTopicDetailTopImg.setBackgroundColor(context.getResources().getColor(R.color.black));
            imgTopicDetailTopImg.setAlpha(0.3f);
        }

        // A non-empty page advances pageIndex, clears the list first on a refresh, appends, and
        // removes the no-data view if an earlier empty load had shown it.
        if (tempDiscussList != null && tempDiscussList.size() > 0) {
            pageIndex++;
            if (isRefreshing) {
                discussList.clear();
            }
            Logger.d(activityName, activityName + "-isLoadMore-0-" + isLoadingMore);
            if (isLoadingMore) {
                lvTopicDiscussList.u();
            }

            Logger.d(activityName, activityName + "-getAskBarPlusQuestionListData-0-");
            discussList.addAll(tempDiscussList);
            isLoadingMore = false;
            if (isRefreshing && null != noDataView) {
                noDataView.setVisibility(View.GONE);
                lvTopicDiscussList.x(noDataView);
            }
        } else {

            // An empty page on a refresh, or with nothing loaded yet, shows the no-data view,
            // finding and styling it once from the header layout; an empty load-more page instead
            // marks the list as having no more data.
            if (isRefreshing || lastDiscussListCount == 0) {
                discussList.clear();
                if (noDataView == null) {
                    noDataView = topicItemLayout.findViewById(R.id.layout_error);
                    ViewGroup.LayoutParams params = noDataView.getLayoutParams();
                    params.width = DensityUtils.getScreenWidth(context);
                    noDataView.setLayoutParams(params);

                    ImageView imgNoData = (ImageView) topicItemLayout.findViewById(R.id.view_error_iv);
                    TypefaceTextView tvNoData = (TypefaceTextView) topicItemLayout.findViewById(R.id.view_error_tv);
                    noDataView.setVisibility(View.VISIBLE);
                    imgNoData.setVisibility(View.VISIBLE);
                    tvNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(context.getResources().getText(R.string.str_not_data));
                    imgNoData.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_no_data_top_img));
                }
                noDataView.setVisibility(View.VISIBLE);
            }
            Logger.d(activityName, activityName + "-isLoadMore-1-" + isLoadingMore);
            if (isLoadingMore) {
                lvTopicDiscussList.setNoMore(true);
            }
            // Left true after an empty page so onLoadMore sends no more requests until a refresh.
            isLoadingMore = true;
        }

        if (isRefreshing) {
            lvTopicDiscussList.w();
        }

        discussAdapter.notifyDataSetChanged();

        // After a load-more, scroll to the last row that existed before: with 20 rows already
        // shown, position 19. Refreshes skip this.
        if (lastDiscussListCount > 0 && !isRefreshing) {
            //记录当前的位置
            int position = lastDiscussListCount - 1;
            lvTopicDiscussList.scrollToPosition(position);
        }
        // Reset here so a later page appends rather than replaces.
        isRefreshing = false;
    }

    /**
     * Reloads from page 0 as a refresh when the flag is true and the presenter exists.
     */
    public void updateMyFollow(boolean isUpdate) {
        if (isUpdate && discussListPresenter != null) {
            isRefreshing = true;
            pageIndex = 0;
            discussListPresenter.loadTopicDetail(topicId, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageIndex + "");
        }
    }

    /**
     * Receives StatusCountEvent, including the one followResult posts; the event is not removed
     * here, so EventBus keeps it as the latest sticky StatusCountEvent.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.StatusCountEvent textEvent) {
        if (null != textEvent) {
            Logger.d(activityName, activityName + "CCCCCCCCCc-2");
            updateMyFollow(textEvent.flag);

        }
    }

    /**
     * Back just finishes here; the push-notification case is caught earlier in onKeyDown.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        detailPresenter.detachView();
        // When isOpenForce is set, reports a page view as JSON with the topic id, start and end
        // epoch seconds and their difference: start 1000 and end 1045 give a duration of 45.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {  //带来阅读数据返回服务器统计
            if (pageViewPresenter == null) {
                pageViewPresenter = new ClientInfoPresenter();
            }
            long endTime = System.currentTimeMillis() / 1000;
            pageViewPresenter.upload("news_page_view", "{\"news_id\":\"" + topicId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }
        EventBus.getDefault().unregister(this);
        // isDestroyed() exists only from API 17, so older devices pause Glide on isFinishing()
        // alone.
        if (DeviceUtils.hasJellyBeanMr1()) {
            if (TopicDetailActivity.this.isFinishing() && (!TopicDetailActivity.this.isDestroyed())) {
                Glide.with(context).pauseRequests();
            }
        } else {
            if (TopicDetailActivity.this.isFinishing()) {
                Glide.with(context).pauseRequests();
            }
        }
    }

    /**
     * Guards in order: main info loaded, not a rapid repeat tap, no request pending, user signed
     * in, phone bound where required. It then sends 0 to unfollow when following and 1 to follow
     * otherwise, and waits for followResult.
     */
    private void toggleFollow() {
        if (mainInfo != null) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            if (!isFollowRequesting) {
                if (ReaderApplication.getInstace().isLogins) {
                    // Phone binding is required when the account has uType above 0, no mobile
                    // number, and the isMustBingPhone string resource is "1"; the bind-phone
                    // screen opens instead of sending the request.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        // 需要先绑定手机号
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(context, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        accountUid = getAccountInfo().getUid() + "";
                        if (detailPresenter != null) {
                            isFollowRequesting = true;
                            detailPresenter.toggleFollow(accountUid, topicId + "", isFollowing ? 0 : 1);
                        }
                    }
                } else {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAskBarLogin", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
            }
        }
    }

    /**
     * Fills the collapsible description. Null or whitespace text hides the abstract; otherwise its
     * plain-text form is shown, trimmed to three lines after the first layout, with a toggle to
     * expand and collapse.
     */
    private void setupAbstract(String paramString) {

        if (paramString != null && !paramString.trim().equals("")) {
            specialAbstract.setVisibility(View.VISIBLE);
            isAbstractShow = false;
            // Text that is empty after toPlainText hides the whole abstract block, though the
            // listeners below are still set up.
            if (!StringUtils.toPlainText(paramString, context).equals("")) {
                specialAbstract.setText(StringUtils.toPlainText(paramString, context));
            } else {
                topicAbstractLayout.setVisibility(View.GONE);
            }
            // Full plain text kept for the expand and collapse handlers.
            final StringBuffer sb = new StringBuffer(StringUtils.toPlainText(paramString, context));
            specialAbstract.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // Removed on the first call so the trim runs once, after the text has been
                    // laid out.
                    specialAbstract.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (specialAbstract.getLineCount() > 3) {

                        // Cuts at the end of the third line and drops four more characters for the
                        // ellipsis: if line three ends at index 60, the first 56 characters plus
                        // "..." are shown.
                        int lineEndIndex = specialAbstract.getLayout().getLineEnd(2);
                        String text = sb.subSequence(0, lineEndIndex - 4) + "...";
                        specialAbstract.setText(text);
                        topicImgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        topicImgSwitch.setVisibility(View.VISIBLE);
                        imgSwitchLayout.setVisibility(View.VISIBLE);
                    } else {
                        topicImgSwitch.setVisibility(View.GONE);
                        imgSwitchLayout.setVisibility(View.GONE);
                    }
                }
            });
            // The layout and the icon share the same expand and collapse logic; this copy also
            // re-resolves themeColorValue from themeData before tinting the collapse icon.
            imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        if (!isAbstractShow) {
                            // Expanding measures the full text's line count, then the text with
                            // two extra characters; if those would wrap onto a new line, a
                            // trailing newline is appended, otherwise the plain full text is set.
                            specialAbstract.setText(sb);
                            int lineCount = specialAbstract.getLineCount();
                            String data = sb + "你好";
                            specialAbstract.setText(data);
                            if (lineCount < specialAbstract.getLineCount()) {
                                specialAbstract.setText(sb + "\n");
                            } else {
                                specialAbstract.setText(sb);
                            }

                            if (themeData.themeGray == 1) {
                                themeColorValue = getResources().getColor(R.color.one_key_grey);
                            } else if (0 == themeData.themeGray) {
                                themeColorValue = Color.parseColor(themeData.themeColor);
                            } else {
                                themeColorValue = getResources().getColor(R.color.theme_color);
                            }
                            Drawable drawable;
                            drawable = BitmapUtils.tintDrawableByList(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(themeColorValue));
                            topicImgSwitch.setBackgroundDrawable(drawable);
                        } else {
                            // Collapsing re-trims from the current layout's third line, with the
                            // same four-character cut as the first trim.
                            int lineEndIndex = specialAbstract.getLayout().getLineEnd(2);
                            String text = sb.subSequence(0, lineEndIndex - 4) + "...";
                            specialAbstract.setText(text);
                            topicImgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        isAbstractShow = !isAbstractShow;
                    }
                }
            });

            // Same toggle as the layout above, tinting with the current themeColorValue without
            // re-resolving it.
            topicImgSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        if (!isAbstractShow) {
                            specialAbstract.setText(sb);
                            int lineCount = specialAbstract.getLineCount();
                            String data = sb + "你好";
                            specialAbstract.setText(data);
                            if (lineCount < specialAbstract.getLineCount()) {
                                specialAbstract.setText(sb + "\n");
                            } else {
                                specialAbstract.setText(sb);
                            }
                            Drawable drawable;
                            drawable = BitmapUtils.tintDrawableByList(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(themeColorValue));
                            topicImgSwitch.setBackgroundDrawable(drawable);
                        } else {
                            int lineEndIndex = specialAbstract.getLayout().getLineEnd(2);
                            String text = sb.subSequence(0, lineEndIndex - 4) + "...";
                            specialAbstract.setText(text);
                            topicImgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        isAbstractShow = !isAbstractShow;
                    }
                }
            });
        } else {
            specialAbstract.setVisibility(View.GONE);
            topicAbstractLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fades a view in when visibility is VISIBLE and out for any other value; fillAfter keeps the
     * final alpha once the animation ends, while the view's real visibility is left unchanged.
     */
    public static void startAlphaAnimation(View view, long duration, int visibility) {
        AlphaAnimation alphaAnimation;
        if (visibility == View.VISIBLE) {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }


    /**
     * False while the abstract is collapsed to three lines; reset by setupAbstract and flipped by
     * each toggle tap.
     */
    public boolean isAbstractShow = false;
    /**
     * States tracked by onOffsetChanged so each transition's one-time work runs once rather than
     * on every offset.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
    /**
     * Receives a discussion's new praise count with its id as text, so id 42 matches "42"; updates
     * the first matching row, refreshes the list and removes the sticky event so it is not
     * delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicPraise(EventMessages.CountTextEvent countEvent) {
        if (countEvent != null) {

            for (TopicDetailDiscussListResponse.ListEntity info : discussList) {
                if ((info.getDiscussID() + "").equals(countEvent.text)) {
                    info.setPraiseCount(countEvent.count);
                    break;
                }
            }
            if (discussAdapter != null) {
                discussAdapter.notifyDataSetChanged();
            }
            EventBus.getDefault().removeStickyEvent(countEvent);
        }
    }

    /**
     * Updates praise and comment counts of the row whose id equals first; ids of 0 or less skip
     * the update, and the sticky event is removed in either case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(EventMessages.IntTripleEvent quanOpenEvent) {
        Logger.d(activityName, activityName + "-updateTopicData-1");
        if (quanOpenEvent.first > 0) {

            for (TopicDetailDiscussListResponse.ListEntity info : discussList) {
                if (info.getDiscussID() == quanOpenEvent.first) {
                    info.setPraiseCount(quanOpenEvent.second);
                    info.setCommentCount(quanOpenEvent.third);
                    break;
                }
            }
            if (discussAdapter != null) {
                discussAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(quanOpenEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // topicHelper may be null, so its animation is stopped only when set.
        if (topicHelper != null) {
            topicHelper.stopAnimation();
        }
        Logger.d(activityName, activityName + "--AAAA--onPause-");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the uid used by load-more each time the screen comes back; with no account the
        // previous value stays.
        if (getAccountInfo() != null) {
            accountUid = getAccountInfo().getUid() + "";
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(activityName, activityName + "--AAAA--onStop-");
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Before the layout is set, Lollipop and later windows draw their own system-bar
        // background with a transparent status bar, so the banner shows under it.
        if (DeviceUtils.hasLollipop()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }

    /**
     * Builds the share link from the base URL, the path segments topicColumn, post_sid and topic
     * id, and the layout type as the topicDetailType query parameter; returns without a dialog
     * while the title is empty.
     */
    public void shareShowTopicPlus() {
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/" + "topicColumn" + "/" + getResources().getString(R.string.post_sid) + "/" + topicId + "?topicDetailType="+topicTop;
        if (StringUtils.isEmpty(topicTitle) || StringUtils.isEmpty(shareUrl)) {
            return;
        }
        // Image and description come from main info when loaded, else empty; a null description
        // also becomes empty.
        String topPic = mainInfo != null ? mainInfo.getImgUrl() : "";

        String newsContent = mainInfo != null ? mainInfo.getDescription() : "";
        if (newsContent == null) {
            newsContent = "";
        }
        // The description is trimmed to at most 50 characters: an 80-character text keeps its
        // first 50.
        newsContent = newsContent.length() > 50 ? newsContent.substring(0, 50) : newsContent;

        NewShareAlertDialog shareAlert = new NewShareAlertDialog(context, columnFullName,this, topicTitle, newsContent, "0", "-1", topicId + "", topicId + "", topPic, null, shareUrl, null);
        shareAlert.setTargetType("104");
        shareAlert.setShowPoster(false);
        shareAlert.show();
    }

    /**
     * Parses praiseCount and discussID from the reply and updates the first matching row; an empty
     * reply or bad JSON leaves the list untouched.
     */
    @Override
    public void priaseResult(String result) {
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                final int praiseCount = json.getInt("praiseCount");
                final int discussID = json.getInt("discussID");

                Logger.d("prise-onSuccess", "prise-onSuccess:" + praiseCount);

                for (TopicDetailDiscussListResponse.ListEntity info : discussList) {
                    if (info.getDiscussID() == discussID) {
                        info.setPraiseCount(praiseCount);
                        break;
                    }
                }
                discussAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From a push notification, back goes through fromGetuiFinish and the key is consumed, so
        // onBackPressed is not reached.
        if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 fully expanded and negative while collapsing, and the fade starts only
        // past half the range. With a 600 px range, scrollRange is 300; at -450 alpha is
        // (450-300)/300 = 0.5, so the top info and the toolbar both sit at 0.5; at -600 the
        // toolbar is opaque.
        int scrollRange = appBarLayout.getTotalScrollRange() / 2;
        int absIOff = Math.abs(i);
        //渐变的动画
        if (absIOff >= scrollRange) {
            float alpha = (float) (absIOff - scrollRange) / scrollRange;
            String msg = "====>"+alpha;
            llTopicDiscussTopInfo.setAlpha(1 - alpha);//设置上面部分透明
            tvTopicIsFollow.setAlpha(1 - alpha);
            if (topicTop == 1) {
                rlyTopicBottom.setAlpha(1 - alpha);
                // In the banner layout the bottom bar is also hidden once fully faded, and shown
                // again when the bar expands.
                if (1 - alpha <= 0) {
                    rlyTopicBottom.setVisibility(View.GONE);
                }
            }

            topic_toolbar_view.setAlpha(alpha);
            topicToolbar.setAlpha(alpha);
            imgTopicDetailBackTopImg.setAlpha(alpha);
            imgTopicDetailBackTopImg.setBackgroundColor(Color.WHITE);
            llTopicimgBottom.setAlpha(alpha);
            llTopicimgBottom.setBackgroundColor(Color.WHITE);
            Logger.d(activityName, activityName + "-onOffsetChanged--percentage-1--percentage," + (1 - alpha));
        }

        // Fully expanded: the expanded look is restored once, with stable layout flags and a
        // transparent status bar.
        if (i == 0) {
            if (appBarState != CollapsingToolbarLayoutState.EXPANDED) {
                appBarState = CollapsingToolbarLayoutState.EXPANDED;
                llTopicDiscussTopInfo.setAlpha(1);
                tvTopicIsFollow.setAlpha(1);
                topicToolbar.setAlpha(0);
                imgTopicDetailBackTopImg.setAlpha(0);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                llTopicimgBottom.setAlpha(0);
                if (topicTop == 1) {
                    rlyTopicBottom.setAlpha(1);
                    rlyTopicBottom.setVisibility(View.VISIBLE);
                }
                if (DeviceUtils.hasLollipop()) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
            }
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange() / 2 - DensityUtils.dp2px(context, 20)) {
            // Offsets at or beyond half the range minus 20dp count as collapsed and switch to dark
            // status-bar icons: with a 600 px range at density 3 that is 300 - 60 = 240 px.
            if (appBarState != CollapsingToolbarLayoutState.COLLAPSED) {
                appBarState = CollapsingToolbarLayoutState.COLLAPSED;
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            // In between: coming back from collapsed restores full opacity of the top info and
            // follow tag.
            if (appBarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                if (appBarState == CollapsingToolbarLayoutState.COLLAPSED) {
                    llTopicDiscussTopInfo.setAlpha(1);
                    tvTopicIsFollow.setAlpha(1);
                }
                appBarState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

}
