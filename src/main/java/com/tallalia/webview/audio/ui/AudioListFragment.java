/*
 * Shows one audio column as a scrolling list. The presenter's first page goes to showColumnsData;
 * when the column has top items it also builds a header with a date label, a themed play button
 * and a grid of those items. Play state is kept in static fields of AudioPlayerManager, which the
 * play button reads and writes to decide whether to resume or restart the queue. The fragment
 * registers with PlayerListenerHub in initViews and unregisters in onDestroyView, so player
 * callbacks in between update the header icon, progress bar and grid. It also loads a floating ad
 * that slides partly aside while the list is dragged, and on scrolling home pages it hides or
 * shows the host toolbar on vertical drags.
 */
package com.tallalia.webview.audio.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.imuxuan.floatingview.FloatingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ui.ActivitesDetailsActivity;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.adv.bean.FloatingAdvBean;
import com.tallalia.webview.adv.bean.NoOneFloatingAdvBean;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.audio.adapter.AudioListAdapter;
import com.tallalia.webview.audio.adapter.AudioListAdapter2;
import com.tallalia.webview.audio.bean.AudioArticleBean;
import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.audio.listener.PlayerListener;
import com.tallalia.webview.audio.listener.PlayerListenerHub;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.audio.presenter.AudioArticlePresenter;
import com.tallalia.webview.audio.presenter.AudioColumnsPresenter;
import com.tallalia.webview.audio.service.AudioServiceStub;
import com.tallalia.webview.audio.timer.TimingManager;
import com.tallalia.webview.audio.view.AudioColumnsView;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivity;
import com.tallalia.webview.baoliao.ui.BaoliaoListActivity;
import com.tallalia.webview.baoliao.ui.LinkBaoliaoDetailActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.core.network.ColumnAdvRequest;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.crypto.SignUtil;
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
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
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
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.smallVideo.SmallVideoActivity;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubListActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ColumnsResponse;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two callback paths meet here: AudioColumnsView, through which AudioColumnsPresenter delivers the
 * first and later pages, and PlayerListener, through which the shared player reports state. The
 * header views they touch (playButton, loadingProgress, gridAdapter) exist only after
 * initHeaderView has run, which happens only when hasTopColumn was set. That is why nearly every
 * player callback checks them for null before use.
 */
public class AudioListFragment extends AccountFragment implements AudioColumnsView, PlayerListener {

    /**
     * Bound by ButterKnife from the layout named in getLayoutId. It holds the paged child columns,
     * plus the header when the column has top items.
     */
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * Stays null until initHeaderView runs. Player callbacks show it while audio loads and hide it
     * once progress or a duration arrives.
     */
    private ProgressBar loadingProgress;
    /**
     * Stays null without a header, so updatePlayIcon checks it before setting a bitmap.
     */
    private ImageView playButton;
    private View headerView;
    /**
     * Decoded in initHeaderView and then replaced by theme-tinted copies when
     * AudioPlayerManager.replaceColor returns non-null. Otherwise the plain decoded icons stay in
     * use.
     */
    private Bitmap playBitmap;
    private Bitmap pauseBitmap;

    /**
     * Created as the last step of initViews. The grid item listener uses it only while it is
     * non-null and only for the first selection.
     */
    private AudioArticlePresenter playPresenter;
    private AudioServiceStub audioService;

    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    /**
     * Set to true only in showColumnsData, when the column reports topCount above zero and a
     * non-empty list. It is set to false only when no column data arrives. It decides whether
     * initHeaderView runs and whether loading callbacks touch the progress bar.
     */
    private boolean hasTopColumn;
    private String columnId;
    private String parentColumnId;
    private AudioColumnsBean columnsBean;
    private AudioColumnsPresenter columnPresenter;
    private AudioListAdapter listAdapter;
    private AudioListAdapter2 gridAdapter;
    /**
     * The server's single-child count, capped at 3. The value 3 is a special case: the list's grid
     * manager then gets one span instead of three. The toolbar touch handler also raises its
     * minimum item count from 3 to 7 for it.
     */
    private int columnSpanCount = 0;
    /**
     * Passed to both adapters and copied into AudioPlayerManager.dialogType whenever the header is
     * built or play is tapped.
     */
    private int childColumnRadio = 1;
    private int showColPubTime = 0;
    private int showColRead = 0;
    /**
     * Each delivered first page is appended with addAll, never replaced. This same list is handed
     * to AudioListAdapter, and the touch handler reads its size.
     */
    private ArrayList<AudioColumnsBean.ColumnsBean> columnsList = new ArrayList<>();
    /**
     * Written by onTimingClosed with the manager's current index at the moment the sleep timer
     * ends playback.
     */
    private int savedTopIndex = 0;
    /**
     * Resolved once in initViews from themeData.themeGray: 1 gives the grey resource and sets
     * isGrayTheme, 0 parses themeData.themeColor as a colour string, and any other value uses the
     * theme_color resource. The header, progress bar and loading indicator all read it afterwards.
     */
    private int themeColor;
    private boolean isGrayTheme = false;
    /**
     * The application context is cast to ThemeData, so the application object must implement it or
     * field initialisation throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Comes from the "isHomeScroll" argument. Only when it is true (and the isScroll resource is
     * true) does initViews add top padding and the toolbar touch handler.
     */
    boolean isHomeScroll = false;

    /**
     * Chosen together with adWidth from the ad's sizeScale when a type 11 ad arrives.
     */
    Drawable adPlaceholder;
    /**
     * The last type 11 ad from the column ad response, or null when none arrived. The ad click
     * handler and the scroll listener check it before acting.
     */
    ColumenAdvBean.ListBean adBean;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    /**
     * The ad's width in pixels, worked out in the ad callback and capped at half the screen. The
     * slide animations move the ad by half of this value.
     */
    int adWidth = 0;
    /**
     * True while the ad sits in its resting position. Dragging sets it false and the delayed
     * slide-in sets it true again.
     */
    boolean adShown = true;
    /**
     * Set when a slide-in is scheduled. The scheduled runnable acts only if it is still true when
     * it runs.
     */
    boolean adAnimPending = false;
    /**
     * Defaults to true when the argument is absent. NoOneFloatingAdv can flip it while the parent
     * is a NewsViewPagerFragment, and both the ad request and the scroll listener's early return
     * depend on it.
     */
    boolean isFloatAdv = false;
    boolean isVs = false;
    /**
     * Records that this list was scrolled down 46dp to stay in step with a hidden toolbar. The
     * visibility hooks use it so they scroll by that amount once each way, not repeatedly.
     */
    boolean scrolledByZoom = false;
    /**
     * Refreshed on every scroll-state change. It is true when the list cannot scroll further up.
     */
    boolean atTop = true;

    /**
     * These toolbar views come only from the seven-argument constructor. With the no-argument
     * constructor they stay null, and animateToolbar and the scroll-hide setup are skipped.
     */
    LinearLayout toolbarBackLayout;
    LinearLayout toolbarLayout;
    View statusBarSpace;
    int toolbarPosition = 0;
    View toolbarShadow;
    View toolbarSpace;
    Toolbar toolbar;
    int toolbarColor;

    /**
     * Kept in fields so the next animateToolbar call can cancel a running animation before
     * starting a new one.
     */
    ObjectAnimator toolbarTranslateAnimator = null;
    ObjectAnimator layoutTranslateAnimator = null;
    ValueAnimator headerAnimator;

    private float lastOffset = 0F;
    private float lastTouchY = 0F;
    /**
     * lastTouchDownX and lastTouchDownY are overwritten on every move event. Each move is
     * therefore compared with the previous event, not with the original touch-down point.
     */
    int touchDownX;
    int touchDownY;
    int touchMoveX;
    int touchMoveY;
    int lastTouchDownX = 0;
    int lastTouchDownY = 0;
    private boolean hasClickedPlay = false; // 标记是否点击过播放
    /**
     * Set by the first grid selection and never cleared in this class. Later selections therefore
     * send no further stat requests.
     */
    private boolean playRequested = false; // 是否已点击播放
    /**
     * Written by onHiddenChanged, setUserVisibleHint, onPause and onResume, and the most recent of
     * these wins. firstFrameStart reads it to decide whether to show the floating player.
     */
    private boolean isHiddenFragment = false;

    /**
     * Compares the class name of the activity that last started playback with this fragment's
     * activity, ignoring case. It compares activity classes, not column ids, so two audio lists in
     * the same activity type both return true. When no playback activity is recorded, the empty
     * string never matches and the result is false.
     */
    public boolean isCurrentPlayingColumn() {
        String audioBakActivity = AudioPlayerManager.lastActivity != null ? AudioPlayerManager.lastActivity.getClass().getName() : "";
        String currentActivity = this.activity.getClass().getName();
        if (audioBakActivity.equalsIgnoreCase(currentActivity)) {
            return true;
        }
        return false;
    }

    /**
     * Turns a bundle of short keys ("ty", "id", "aid", "ti", "link" and others) into an intent for
     * the matching screen. Bundle.getInt returns 0 for missing keys, so absent ids travel as 0.
     * Any exception, including a null extras bundle, falls back to HomeActivity while keeping
     * whatever was already put into the new bundle. Every returned intent gets
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public Intent createJumpIntent(Bundle extras) {
        Intent intent;
        Bundle bundle = new Bundle();
        try {
            // A bundle without "ty" reads as 0, which matches no branch, so it goes to the final
            // news-detail branch.
            int tyType = extras.getInt("ty");//根据传过来的ty类型来进行跳转不同的页面

            // The values -1, 9, 10 and 103 all open HomeActivity with no extras.
            if (tyType == -1) {//首页
                intent = new Intent(context, HomeActivity.class);
            } else if (tyType == 4) {//链接
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", extras.getInt("id"));
                bundle.putString("news_title", extras.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", extras.getString("link"));
            } else if (tyType == 1) {//文章详情（图片）
                intent = new Intent(context, ImageViewActivity.class);
                bundle.putInt("news_id", extras.getInt("id"));//文章ID或者链接ID
                bundle.putInt("column_id", 0);//该文章隶属于的栏目id，0表示没绑定栏目的文章
                bundle.putInt("countPraise", 0);//点赞数量
                bundle.putString("news_title", extras.getString("ti"));//文章标题
            } else if (tyType == 2) {
                // A boolean resource chooses between the newer video details screen and the
                // generic news detail screen for type 2. Both receive the same id, title and
                // column 0.
                if (context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {//视频播放页
                    intent = new Intent(context, VideoDetailsActivity.class);
                    bundle.putInt("countPraise", 0);//点赞数量
                    bundle.putInt("news_id", extras.getInt("id"));//文章ID或者链接ID
                    bundle.putInt("column_id", 0);//该文章隶属于的栏目id，0表示没绑定栏目的文章
                    bundle.putString("news_title", extras.getString("ti"));//文章标题
                    bundle.putString("article_type", String.valueOf(2));
                } else {
                    intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                    bundle.putInt("countPraise", 0);//点赞数量
                    bundle.putInt("news_id", extras.getInt("id"));//文章ID或者链接ID
                    bundle.putInt("column_id", 0);//该文章隶属于的栏目id，0表示没绑定栏目的文章
                    bundle.putString("news_title", extras.getString("ti"));//文章标题
                }
            } else if (tyType == 3) {//专题列表
                intent = new Intent(context, NewsSpecialActivity.class);
                bundle.putString("specialTitle", extras.getString("ti"));//自定义参数，专题标题
                bundle.putString("linkID", extras.getInt("id") + "");//自定义参数，专题ID
                bundle.putString("fileID", extras.getInt("aid") + "");//自定义参数，专题ID
            } else if (tyType == 6) {//直播详情
                // When the isLivingShowVideo string resource equals "0" the picture live screen
                // opens; any other value opens the video one.
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                    intent = new Intent(context, LivingPicListItemDetailActivity.class);
                } else {
                    intent = new Intent(context, LivingListItemDetailActivity.class);
                }
                SeeLiving seeLiving = new SeeLiving();
                int aid = extras.getInt("aid");
                // aid is an int, so aid + "" is always a digit string such as "0". This branch is
                // therefore taken, and fileId comes from aid even when aid was missing.
                if (!StringUtils.isBlank(aid + "")) {
                    seeLiving.fileId = aid + "";//文章id或链接id
                } else {
                    seeLiving.fileId = extras.getInt("id") + "";//文章id或链接id
                }
                seeLiving.linkID = extras.getInt("id") + "";//链接id
                seeLiving.title = extras.getString("ti");//文章标题
                bundle.putSerializable("seeLiving", seeLiving);
                bundle.putString("aid", aid + "");
            } else if (tyType == 7) {
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise", 0);//点赞数量
                bundle.putInt("news_id", extras.getInt("id"));//文章ID或者链接ID
                bundle.putInt("column_id", 0);//该文章隶属于的栏目id，0表示没绑定栏目的文章
                bundle.putString("news_title", extras.getString("ti"));//文章标题
            } else if (tyType == 8) {//链接
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", extras.getInt("id"));
                bundle.putString("news_title", extras.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
            } else if (tyType == 9) {//首页
                intent = new Intent(context, HomeActivity.class);
            } else if (tyType == 10) {//首页
                intent = new Intent(context, HomeActivity.class);
            } else if (tyType == 16) {//我的政情跳转详情
                intent = new Intent(context, LinkPoliticalDetailActivity.class);
                bundle.putInt("news_id", extras.getInt("id"));//自定义参数，文章ID
                bundle.putInt("column_id", extras.getInt("id"));//自定义
                bundle.putString("news_title", extras.getString("ti"));//自定义参数，标题
                bundle.putString("news_abstract", extras.getString("ti"));//自定义参数，摘要
                bundle.putBoolean("isMyPolitical", true);
            } else if (tyType == 21) {//小视频播放页
                // The small-video player starts with an empty item list and position 0, so it has
                // only the id in "aid" to find the clip.
                intent = new Intent(context, SmallVideoListPlayerActivity.class);
                bundle.putSerializable("dataMapList", new ArrayList<>());//数据集合
                bundle.putInt("currentPostion", 0);//当前播放位置索引
                bundle.putString("aid", extras.getInt("id") + "");//当前播放项id,链接id
                bundle.putString("columnID", "0");//属于的模块id
                bundle.putSerializable("currentColumn", null);//当前所属模块栏目
            } else if (tyType == 23) {//报料详情跳转
                intent = new Intent(context, LinkBaoliaoDetailActivity.class);
                bundle.putInt("news_id", extras.getInt("id"));//自定义参数，文章ID
                bundle.putInt("column_id", extras.getInt("id"));//自定义
                bundle.putString("news_title", extras.getString("ti"));//自定义参数，标题
                bundle.putString("news_abstract", extras.getString("ti"));//自定义参数，摘要
            } else if (tyType == 102) {//问吧plus详情
                intent = new Intent(context, AskBarPlusDetailActivity.class);
                bundle.putString("news_title", extras.getString("ti"));
                bundle.putInt("isAskPlus", 1);
                // Types 102 and 104 read the article id from "aid", not "id". Type 104 sends
                // article_type "103" to the topic screen.
                bundle.putInt("news_id", extras.getInt("aid"));//文章ID
                bundle.putString("article_type", String.valueOf(102));
            } else if (tyType == 103) {
                intent = new Intent(context, HomeActivity.class);
            } else if (tyType == 104) { //跳转到话题+详情
                intent = new Intent(context, TopicDetailActivity.class);
                bundle.putString("news_title", extras.getString("ti"));//文章标题
                bundle.putInt("isAskPlus", 1);
                bundle.putInt("news_id", extras.getInt("aid"));//文章ID
                bundle.putString("article_type", String.valueOf(103));
            } else if (tyType == 105) {//观点详情
                intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                bundle.putString("topicID", extras.getInt("aid") + "");//观点ID
                bundle.putString("topicTitle", extras.getString("ti"));//观点标题
                bundle.putInt("discussID", extras.getInt("aid"));//观点ID
                bundle.putString("newsTitle", extras.getString("ti"));//观点标题
                bundle.putString("columnFullName", extras.getString("ti"));//观点标题
                bundle.putBoolean("isFromTopicDetail", true);
            } else if (tyType == 106) {  //用户自定义订阅
                // The Subscribe_style integer resource picks the screen: 0 opens
                // SubDetailActivityK and any other value opens NewSubDetailActivityK.
                int subscribe_styleId = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);//订阅列表页样式
                if (subscribe_styleId == 0) {
                    Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + subscribe_styleId);
                    intent = new Intent(context, SubDetailActivityK.class);
                } else {
                    Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subscribe_styleId);
                    intent = new Intent(context, NewSubDetailActivityK.class);
                }
                bundle.putString("cid", extras.getInt("id") + "");//订阅id
                bundle.putString("news_title", extras.getString("ti"));//订阅名称
                bundle.putString("columnFullName", extras.getString("ti"));//订阅名称
                bundle.putString("click_from", "service_h5");//自定义参数：流量来源
            } else if (tyType == 107) {//链接
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", extras.getInt("id"));
                bundle.putString("news_title", extras.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", extras.getString("link"));
            } else if (tyType == 108) {//链接
                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                bundle.putInt("news_id", extras.getInt("id"));
                bundle.putString("news_title", extras.getString("ti"));
                bundle.putString("article_type", String.valueOf(4));
                bundle.putString("newsLink", extras.getString("link"));
            } else if (tyType == 109) {//邀请码
                // The invite page URL carries sid, uid, code and inviteNum. With no logged-in
                // account it gets uid 0, inviteNum 0 and an empty code, giving
                // "...&uid=0&code=&inviteNum=0".
                String inviteCode = "";
                int uid = 0;
                int inviteNum = 0;
                Account account = loadAccount();
                if (account != null) {
                    uid = account.getUid();
                    inviteNum = account.getInviteNum();
                    inviteCode = account.inviteCode;
                }

                String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                String url = ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" +
                        uid + "&code=" + inviteCode + "&inviteNum=" + inviteNum;
                try {
                    String clientid;//客户端id
                    // The push client id, or an empty string when blank, is both sent as
                    // xky_deviceid and signed into xky_sign. The two parameters are added only
                    // when the URL holds neither name already.
                    if (!StringUtils.isBlank(PushManager.getInstance().getClientid(ReaderApplication.applicationContext))) {
                        new Random().nextInt(100);
                        clientid = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
                    } else {
                        clientid = "";
                    }
                    String paramsString = SignUtil.encrypt("YOUR_SIGN_KEY", clientid);
                    Logger.warn("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + clientid);
                    if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {
                        // If URLEncoder.encode throws, the exception is caught below before the +=
                        // completes. The URL then keeps its earlier value and the catch skips the
                        // invite-code step as well.
                        url += "&xky_deviceid=" + clientid +
                                "&xky_sign=" + URLEncoder.encode(paramsString, "UTF-8");
                    }

                    // A non-empty inviteCode extra is appended to the URL as-is and also stored on
                    // the application instance, where other screens can read it.
                    if (extras.getString("inviteCode") != null && !extras.getString("inviteCode").equals("")) {
                        url += ("&inviteCode=" + extras.getString("inviteCode"));
                        ReaderApplication.getInstace().inviteCode = extras.getString("inviteCode");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intent = new Intent(context, HomeInviteCodeWebViewActivity.class);
                bundle.putString("url", url);
                if (extras.getString("inviteCode") != null && !extras.getString("inviteCode").equals("")) {
                    bundle.putString("inviteCode", extras.getString("inviteCode"));
                }
                bundle.putString("columnName", context.getResources().getString(R.string.share_invite_code));
                bundle.putString("isInviteCode", "1");
            } else if (tyType == 99) {//读报
                intent = new Intent(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                bundle.putInt("news_id", extras.getInt("id"));
                bundle.putInt("column_id", 999999999);
                bundle.putString("news_title", extras.getString("ti"));
                if (extras.getString("json") != null && !extras.getString("json").equals("")) {
                    bundle.putString("column_url", extras.getString("json"));//专刊链接，自定义
                }
                bundle.putString("news_abstract", "");
            } else if (tyType == 20) {//活动
                intent = new Intent(context, ActivitesDetailsActivity.class);
                bundle.putString("activites_fileid", extras.getInt("aid") + "");
                bundle.putString("activites_sharePic", extras.getString("sharePic"));
            } else if (tyType == 221 || tyType == 22) {
                intent = new Intent(context, AudioDialogActivity.class);
                bundle.putBoolean("isLinkInto", true);
                bundle.putString("columnID", extras.getInt("id") + "");
                bundle.putInt("playingID", extras.getInt("aid"));
                bundle.putString("activites_sharePic", extras.getString("sharePic"));
            } else if (tyType == 220) {
                intent = new Intent(context, AudioContentActivity.class);
                bundle.putString("topTitle", extras.getString("ti"));
                bundle.putString("columnName", extras.getString("ti"));
                bundle.putString("columnID", extras.getInt("aid") + "");
                bundle.putString("parentColumnID", extras.getInt("id") + "");
                bundle.putInt("ratio", extras.getInt("ratio"));
                bundle.putString("colLifeBg", extras.getString("colLifeBg"));
                // A blank countClick is replaced by "0", so the content screen always receives a
                // clickCount.
                if (!StringUtils.isBlank(extras.getString("countClick"))) {
                    bundle.putString("clickCount", extras.getString("countClick"));
                } else {
                    bundle.putString("clickCount", "0");
                }
                bundle.putString("total", extras.getString("total"));
                bundle.putString("description", extras.getString("description"));
                bundle.putInt("allowShare", extras.getInt("allowShare"));
                bundle.putString("activites_sharePic", extras.getString("sharePic"));
            } else {
                intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                bundle.putInt("countPraise", 0);//点赞数量
                bundle.putInt("news_id", extras.getInt("id"));//文章ID或者链接ID
                bundle.putInt("column_id", 0);//该文章隶属于的栏目id，0表示没绑定栏目的文章
                bundle.putString("news_title", extras.getString("ti"));//文章标题
            }
        } catch (Exception e) {
            e.printStackTrace();
            //搞不定返回首页
            intent = new Intent(context, HomeActivity.class);
        }
        // FLAG_ACTIVITY_NEW_TASK lets the caller start this intent from any Context, including one
        // that is not an activity.
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 更新播放按钮图标
     */
    public void updatePlayIcon(boolean isPlaying) {
        // The pause bitmap is shown only when isPlaying is true and the shared queue is active.
        // For example, isPlaying true with isQueueActive false still shows the play bitmap.
        if (playButton != null) {
            boolean shouldShowPause = isPlaying && AudioPlayerManager.isQueueActive;
            playButton.setImageBitmap(shouldShowPause ? pauseBitmap : playBitmap);
        }
    }

    /**
     * The toolbar views are stored only when a toolbar is passed. A null toolbar leaves all of
     * them null, which turns off the drag-to-hide feature.
     */
    public AudioListFragment(Toolbar toolbar, LinearLayout toolbarLayout, View shadowView,
                             LinearLayout layout_back, View toolbarSpace, int toolbarPosition, View statusBarSpace) {
        if (toolbar != null) {
            toolbarBackLayout = layout_back;
            this.toolbarLayout = toolbarLayout;
            this.toolbarShadow = shadowView;
            this.toolbar = toolbar;
            this.toolbarSpace = toolbarSpace;
            this.toolbarPosition = toolbarPosition;
            this.statusBarSpace = statusBarSpace;
        }
    }

    /**
     * The platform needs a public no-argument constructor to recreate a fragment. An instance
     * created this way has no toolbar references.
     */
    public AudioListFragment() {
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            columnId = bundle.getString("columnID");
            isFloatAdv = bundle.getBoolean("isFloatAdv", true);
            isHomeScroll = bundle.getBoolean("isHomeScroll");
            parentColumnId = bundle.getString("paentcolumnID");
        }
    }

    @Override
    public void showColumnsData(final AudioColumnsBean columnsBean) {
        AudioListFragment.this.columnsBean = columnsBean;
        if (columnsBean != null && columnsBean.getColumn() != null) {
            try {
                // The column keyword may hold JSON. A hideReadCount of 1 forces showColRead to 1
                // before it is copied below. Non-JSON keywords or a missing key throw
                // JSONException, which is caught and leaves the setting unchanged.
                String columnKey = this.columnsBean.getColumn().getKeyword();
                if (!StringUtils.isBlank(columnKey)) {
                    JSONObject js = new JSONObject(this.columnsBean.getColumn().getKeyword());
                    if (1 == js.getInt("hideReadCount")) {//隐藏阅读数量
                        this.columnsBean.getColumn().setShowColRead(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            layout_error.setVisibility(View.GONE);
            // A header is built only when the column has a positive topCount and a non-empty top
            // list. Both must hold.
            if (this.columnsBean.getColumn() != null && this.columnsBean.getColumn().getTopCount() > 0
                    && this.columnsBean.getColumn().getList().size() > 0) {
                hasTopColumn = true;
            }
            // The span count is capped at 3: a server value of 5 becomes 3, while 2 stays 2.
            columnSpanCount = this.columnsBean.getColumn().getSingleChildNum();
            if (columnSpanCount >= 3) {
                columnSpanCount = 3;
            }
            childColumnRadio = this.columnsBean.getColumn().getChildColumnRadio();
            showColRead = this.columnsBean.getColumn().getShowColRead();
            showColPubTime = this.columnsBean.getColumn().getShowColPubTime();
            columnsList.addAll(columnsBean.getColumns());
            // The empty view appears only when there are no child columns and no top items. Either
            // one alone is enough to build the list.
            if (columnsList.size() <= 0 && !hasTopColumn) {
                showNoData();
            } else {
                initListView();
            }
        } else {
            hasTopColumn = false;
            showNoData();
        }
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Inflates the header, fills its date label, banner, name and top grid, and wires the play and
     * more buttons. It shares static play state with AudioPlayerManager, and its play handler
     * decides between resuming and restarting the queue.
     */
    private void initHeaderView() {
        //存在头部专辑时
        LayoutInflater inflater = LayoutInflater.from(getContext());
        headerView = inflater.inflate(R.layout.audio_list_header_layout, null);
        TextView topTime = headerView.findViewById(R.id.top_time);
        TextView more = headerView.findViewById(R.id.more_tv);
        ImageView topImg = headerView.findViewById(R.id.top_img);
        TextView columnName = headerView.findViewById(R.id.column_name);
        loadingProgress = headerView.findViewById(R.id.loading_progress);
        playButton = headerView.findViewById(R.id.right_start_btn);
        RecyclerView topRecyclerView = headerView.findViewById(R.id.rec_recyclerview);

        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        // The label is the zero-padded day and the one-based month. For March 5, day becomes "05"
        // and month 2 + 1 = 3, giving "05/3".
        int month = calendar.get(Calendar.MONTH);
        String day = calendar.get(Calendar.DATE) + "";
        if (day.length() != 2) {
            day = "0" + day;
        }
        String topTimeStr = day + "/" + (month + 1);

        SpannableStringBuilder style = new SpannableStringBuilder(topTimeStr);

        // The single-argument AbsoluteSizeSpan uses pixels. The day part is drawn at 100 px, and
        // the slash and month at 40 px.
        style.setSpan(new AbsoluteSizeSpan(100), 0, topTimeStr.indexOf("/"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(40), topTimeStr.indexOf("/"), topTimeStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        topTime.setText(style);
        loadingProgress.setBackgroundColor(themeColor);

        // 初始化播放/暂停图标
        playBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        pauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);

        // 按主题色着色，失败时使用原图
        Bitmap playViewBitmap = AudioPlayerManager.replaceColor(playBitmap, themeColor);
        Bitmap pauseViewBitmap = AudioPlayerManager.replaceColor(pauseBitmap, themeColor);
        playBitmap = playViewBitmap != null ? playViewBitmap : playBitmap;
        pauseBitmap = pauseViewBitmap != null ? pauseViewBitmap : pauseBitmap;

        // 设置初始播放状态
        playButton.setImageBitmap(AudioPlayerManager.isQueueActive
                && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing ?
                pauseBitmap : playBitmap);
        // When themeData.isWiFi is false, only the local placeholder is shown and the banner image
        // is not requested.
        if (!themeData.isWiFi) {
            Drawable drawable = getResources().getDrawable(R.drawable.holder_big_21);
            topImg.setImageDrawable(drawable);
        } else {
            Glide.with(getContext()).load(columnsBean.getColumn().getColLifeBg()).centerCrop().placeholder(R.drawable.holder_big_21)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(topImg);
        }
        columnName.setText(columnsBean.getColumn().getColumnName());

        // 处理灰色主题下的图片
        if (isGrayTheme) {
            ImageUtils.applyGray(playButton);
            ImageUtils.applyGray(topImg);
        }

        // The column id from the bean is stored in the shared manager as soon as the header is
        // built, before any play tap.
        AudioPlayerManager.currentColumnId = columnsBean.getColumn().getColumnID();

        // 设置专辑列表
        gridAdapter = new AudioListAdapter2(columnsBean.getColumn().getList(), getContext(), isGrayTheme, themeColor, childColumnRadio);
        gridAdapter.setItemClickListener(new AudioListAdapter2.ItemClickListener() {
            @Override
            public void onItemSelected(int position, AudioColumnsBean.ColumnBean.ListBean listBean) {
                // Only the first selection is forwarded, and only if playPresenter already exists.
                // It resets the presenter's retry count and sends a stat with this fragment's
                // columnId and the item's file id.
                if (playPresenter != null && !playRequested) {
                    playRequested = true; // 标记已请求播放
                    playPresenter.retryCount = 0;
                    playPresenter.sendColumnStat(columnId, listBean.getFileID() + "");
                }
            }
        });
        topRecyclerView.setAdapter(gridAdapter);
        topRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        // This column's top list and dialog type are pushed into the shared player manager while
        // the header is built.
        AudioPlayerManager.dialogType = childColumnRadio;
        AudioPlayerManager.getInstance().setAudioList(columnsBean.getColumn().getList());

        // 统一播放按钮点击逻辑
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rapid second tap is dropped by the manager's double-click check before any
                // state changes.
                if (AudioPlayerManager.isDoubleClick()) return;
                boolean resetIndex = false;
                // columnId must be a numeric string here, because Integer.valueOf parses it. This
                // also means the comparisons of idChanged below run against the value just stored.
                AudioPlayerManager.currentColumnId = Integer.valueOf(columnId).intValue();
                // When FloatingView.get().q() is true, indexes are reset only in the two cases
                // below. When it is false, they are always reset and resetIndex is set. A reset
                // puts both indexes at 0 in play mode 1 and at -1 otherwise.
                if (FloatingView.get().q()) {
                    // 情况1：当前索引超出本专栏头部数量时重置索引
                    if (columnsBean != null && AudioPlayerManager.currentIndex > columnsBean.getColumn().getTopCount() - 1) {
                        AudioPlayerManager.currentIndex = AudioPlayerManager.playMode == 1 ? 0 : -1;
                        AudioPlayerManager.selectedIndex = AudioPlayerManager.playMode == 1 ? 0 : -1;
                    }
                    // 情况2：播放不同专栏时重置索引
                    else if (!columnId.equals(AudioPlayerManager.getInstance().columnIdStr)) {
                        AudioPlayerManager.currentIndex = AudioPlayerManager.playMode == 1 ? 0 : -1;
                        AudioPlayerManager.selectedIndex = AudioPlayerManager.playMode == 1 ? 0 : -1;
                        resetIndex = true;
                    }
                } else {
                    AudioPlayerManager.currentIndex = AudioPlayerManager.playMode == 1 ? 0 : -1;
                    AudioPlayerManager.selectedIndex = AudioPlayerManager.playMode == 1 ? 0 : -1;
                    resetIndex = true;
                }

                if (!hasClickedPlay) {
                    hasClickedPlay = true;
                }
                if (gridAdapter != null) {
                    gridAdapter.firstPlay = false;
                }
                AudioPlayerManager.isQueueActive = true;
                AudioPlayerManager.dialogType = childColumnRadio;

                // Since currentColumnId was just set from columnId, idChanged starts true only for
                // a columnId of "-1". The string comparisons below differ only when columnId is
                // not the canonical form of its number, for example "007" against "7".
                boolean idChanged = AudioPlayerManager.currentColumnId == -1;
                if (AudioPlayerManager.playMode == 1) {
                    idChanged = !columnId.equals(AudioPlayerManager.currentColumnId + "");
                } else {
                    // Outside play mode 1, a tap from a different activity class than the last
                    // player resets both indexes, but does not set resetIndex.
                    if (!isCurrentPlayingColumn()) {
                        AudioPlayerManager.currentIndex = AudioPlayerManager.playMode == 1 ? 0 : -1;
                        AudioPlayerManager.selectedIndex = AudioPlayerManager.playMode == 1 ? 0 : -1;
                    }
                    if (!idChanged && !columnId.equals(AudioPlayerManager.currentColumnId + "")) {
                        idChanged = true;
                    }
                }

                // 更新数据列表
                if (columnsBean != null && columnsBean.getColumns() != null
                        && columnsBean.getColumns().size() > 0) {
                    AudioPlayerManager.getInstance().setAudioList(columnsBean.getColumn().getList());
                    if (AudioPlayerManager.playMode == 1 && AudioPlayerManager.currentIndex > -1) {
                        AudioPlayerManager.currentFileId = AudioPlayerManager.getInstance().getAudioList()
                                .get(AudioPlayerManager.currentIndex).getFileID();
                    }
                }

                // 统一播放控制
                if (AudioPlayerManager.playMode == 1) {
                    if (!AudioPlayerManager.noAudioUrl && !resetIndex && !idChanged) {
                        AudioPlayerManager.getInstance().playOrResume(false);
                    } else {
                        AudioPlayerManager.completed = false;
                        AudioPlayerManager.getInstance().playWithCallback(null);
                    }
                } else {
                    if (!AudioPlayerManager.noAudioUrl && !resetIndex && !idChanged
                            && isCurrentPlayingColumn() && !AudioPlayerManager.completed) {
                        AudioPlayerManager.getInstance().playOrResume(false);
                    } else {
                        AudioPlayerManager.completed = false;
                        AudioPlayerManager.getInstance().playNextByMode(true);
                    }
                }

                // Recording this activity after playback starts lets isCurrentPlayingColumn return
                // true on the next tap, so that tap can resume instead of restarting.
                AudioPlayerManager.lastActivity = activity;
            }
        });

        // The listener is registered with an empty body, so the activity gets a listener object
        // but this fragment does nothing on network changes.
        if (getActivity() instanceof AudioListActivity) {
            ((AudioListActivity) getActivity()).setNetWorkListener(new AudioListActivity.NetworkChangeListener() {
            });
        }

        // 更多点击逻辑
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full audio content screen with this fragment's column id and the
                // column bean, reading the bean at tap time.
                NavigationHelper.openAudioContent(context, childColumnRadio, columnId, columnsBean.getColumn());
            }
        });
        recyclerview.m(headerView);
    }

    /**
     * The header, when present, is built before the adapter is set. The list gets a grid manager
     * with one span when columnSpanCount is 3 and columnSpanCount spans otherwise. Load-more is
     * enabled and pull-to-refresh is disabled.
     */
    private void initListView() {
        if (hasTopColumn) {
            initHeaderView();
        }
        listAdapter = new AudioListAdapter(columnsList, getContext(), columnSpanCount, childColumnRadio, columnId, showColPubTime, showColRead);
        if (columnsBean != null) {
            listAdapter.setParentColumnId(columnsBean.getColumn().getParentID());
        }
        recyclerview.setAdapter(listAdapter);
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), columnSpanCount == 3 ? 1 : columnSpanCount));
        if (columnSpanCount == 3) {
            recyclerview.y(true, 3);
        } else {
            recyclerview.y(false, 1);
        }
        recyclerview.setLoadingMoreEnabled(true);
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Logger.debug("audio", "audio list onRefresh");
                recyclerview.w();
            }

            @Override
            public void onLoadMore() {
                Logger.debug("audio", "audio list onLoadMore");
                // Asks the presenter for the next page. The result comes back through getNextData.
                columnPresenter.loadMore();
            }
        });
    }

    /**
     * The error layout doubles as the empty state. Tapping it goes through onViewClicked, which
     * hides it and calls loadColumns again.
     */
    private void showNoData() {
        layout_error.setVisibility(View.VISIBLE);
        view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_data_top_img));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dip2px(context, 10.0F);
        view_error_tv.setLayoutParams(layoutParams);
        view_error_tv.setText(getResources().getString(R.string.str_not_data));
    }

    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnsBean> list) {
        if (listAdapter != null && list.size() > 0 && recyclerview != null) {
            if (!AudioListFragment.this.isDetached() && AudioListFragment.this.isAdded() && !AudioListFragment.this.isRemoving()) {
                listAdapter.appendData(list);
            }
        }
        if (recyclerview != null) {
            recyclerview.u();
        }
    }

    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnsBean> list) {
    }

    /**
     * A true isVs hides the floating ad and, only under a NewsViewPagerFragment parent, clears
     * isFloatAdv. A false isVs reverses both, showing the ad again only if one was loaded. Any
     * change to isFloatAdv also changes the scroll listener's early return.
     */
    public void NoOneFloatingAdv(final NoOneFloatingAdvBean event) {
        if (event != null) {
            if (event.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                isVs = true;
                if (imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                isVs = false;
                if (adBean != null && imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_list_fragment;
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void initViews() {
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
            isGrayTheme = true;
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        if (isFloatAdv) {
            ColumnAdvRequest req = new ColumnAdvRequest();
            // The column ad request is sent only when isFloatAdv is true. Errors are ignored, so
            // the ad view keeps its layout default.
            req.requestColumnAdv("" + columnId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response, String message) {
                    if (response != null) {
                        ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(response);
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                            // Every type 11 entry overwrites adBean, so the last one in the list
                            // is the one shown.
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBean = list.get(i);
                                Integer adType = listBean.getType();
                                // a is 25dp in pixels, and integer division happens before the
                                // multiply. At density 3, a is 75. With that, sizeScale 1 gives 75
                                // / 3 * 4 = 100, sizeScale 5 gives 75 / 9 * 16 = 128, and any
                                // unlisted scale keeps the default 75 / 4 * 3 = 54.
                                int a = DensityUtils.dip2px(context, 25.0F);
                                Integer sizeScale = listBean.getSizeScale();
                                if (adType == 11) {//悬浮广告
                                    adBean = listBean;
                                    adPlaceholder = context.getResources().getDrawable(R.drawable.holder_34);
                                    adWidth = a / 4 * 3;
                                    if (sizeScale == 1) {
                                        adWidth = a / 3 * 4;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_43);
                                    } else if (sizeScale == 2) {
                                        adWidth = a / 1 * 2;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_21);
                                    } else if (sizeScale == 3) {
                                        adWidth = a / 1 * 3;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_31);
                                    } else if (sizeScale == 4) {
                                        adWidth = a / 1 * 4;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 5) {
                                        adWidth = a / 9 * 16;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_169);
                                    } else if (sizeScale == 6) {
                                        adWidth = a / 1 * 6;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 7) {
                                        adWidth = a / 16 * 9;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_916);
                                    } else if (sizeScale == 8) {
                                        adWidth = a / 4 * 3;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_34);
                                    } else if (sizeScale == 9) {
                                        adWidth = a / 1 * 1;
                                        adPlaceholder = context.getResources().getDrawable(R.drawable.holder_11);
                                    }
                                    // The width is capped at half the screen width, so a 6:1 ad on
                                    // a narrow screen is reduced.
                                    if (adWidth > DensityUtils.getScreenWidth(context) / 2) {
                                        adWidth = DensityUtils.getScreenWidth(context) / 2;
                                    }
                                    // Only the width is set. The height comes from the layout and
                                    // centerCrop fills it.
                                    ViewGroup.LayoutParams lp = imgFloatingHomeMsg.getLayoutParams();
                                    lp.width = adWidth;
                                    imgFloatingHomeMsg.setLayoutParams(lp);

                                    String imgUrl = adBean.getImgUrl();
                                    Glide.with(context).load(imgUrl).centerCrop().into(imgFloatingHomeMsg);
                                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                                    if (themeData.themeGray == 1) {
                                        ImageUtils.applyGray(imgFloatingHomeMsg);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String response, String message) {

                }
            });
        }
        // adLinkType 1 opens a link screen, 3 fetches a column and opens a screen for its style,
        // and any other value routes through createJumpIntent. Nothing starts when no intent is
        // built, for example with link type 1 and a blank content URL.
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adBean != null) {
                    Bundle bundle = new Bundle();
                    int p = adBean.getAdLinkType();
                    Intent intent = null;
                    if (p == 1) {//外链
                        bundle.putString("news_title", adBean.getTitle());
                        bundle.putString("article_type", String.valueOf(8));
                        bundle.putInt("news_id", adBean.getAdvID());//自定义
                        bundle.putString("leftImageUrl", adBean.getImgUrl());//图片地址
                        bundle.putString("share_pic", "");
                        bundle.putInt("discussClosed", 0);
                        if (!StringUtils.isBlank(adBean.getContentUrl())) {
                            String linkUrl = adBean.getContentUrl();
                            // URLs containing the marker string open CreditActivity. A logged-in
                            // account's uid is appended to them with "&uid=".
                            if (!StringUtils.isBlank(adBean.getContentUrl()) && adBean.getContentUrl().toLowerCase().contains("duiba")) {
                                Account account = loadAccount();
                                String sourceUrl = adBean.getContentUrl();
                                if (account != null) {
                                    sourceUrl = sourceUrl + "&uid=" + account.getUid();
                                    linkUrl = sourceUrl;
                                }
                                intent = new Intent(context, CreditActivity.class);
                            } else {
                                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            }
                            bundle.putString("url", linkUrl);//自定义动作
                            intent.putExtras(bundle);
                        }
                    } else if (adBean.getAdLinkType() == 3) {//栏目
                        // The column is fetched by the ad's article id. The success callback
                        // starts the matching activity itself, so the outer intent stays null for
                        // this branch. Errors are ignored, and a style that matches no branch
                        // opens nothing.
                        RequestManager.getInstance().getSignedRequest(String.valueOf(adBean.getArticleID()), "", new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                if (response != null && response.length() > 0) {
                                    NewColumn column = ColumnsResponse.objectFromData(response).column;
                                    column.getColumnStyle();
                                    // getColumnStyle's return value is discarded. Every comparison
                                    // below reads the columnStyle field directly.
                                    if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {//模块播放电视、广播界面
                                        ColumnClassifyResponse.ColumnBean bean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                                        NavigationHelper.openTvCastDetail(context, bean);
                                    } else if ("外链".equalsIgnoreCase(column.columnStyle)) {//外链
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        if (column.linkUrl != null && column.linkUrl.contains("duiba")) {
                                            Account account = loadAccount();
                                            String sourceUrl = column.linkUrl;
                                            if (account != null) {
                                                sourceUrl = sourceUrl + "&uid=" + account.getUid();
                                            }
                                            intent.putExtra("url", sourceUrl);
                                            Logger.debug("duiba url", sourceUrl);
                                            intent.setClass(context, CreditActivity.class);
                                            context.startActivity(intent);
                                        } else {
                                            bundle.putString("url", column.linkUrl);
                                            bundle.putString("columnName", column.columnName);
                                            intent.putExtras(bundle);
                                            intent.setClass(context, HomeServiceWebViewActivity.class);
                                            context.startActivity(intent);
                                        }
                                    } else if ("小视频".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent(context, SmallVideoActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", column);
                                        bundle.putString("columnName", column.columnName);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("直播".equalsIgnoreCase(column.columnStyle) || "生活".equalsIgnoreCase(column.columnStyle)
                                            || (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn == 0)) {//直播
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsListActivity.class);
                                        context.startActivity(intent);
                                    } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(context, EpapaerActivity.class);
                                        bundle.putString("leftOrTab", "0");
                                        bundle.putBoolean("isHomeLeft", true);
                                        bundle.putBoolean("isBackVisible", true);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {//新闻有子集
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("thisAttID", column.columnID + "");
                                        bundle.putString("columnName", "" + column.columnName);
                                        bundle.putSerializable("column", column);
                                        intent.putExtras(bundle);
                                        intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                        context.startActivity(intent);
                                    } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                                        // Tip-off type 1 opens the submission form unless
                                        // ReminderManager3 reports an upload in progress, in which
                                        // case a toast asks the user to wait. Other types open the
                                        // tip-off list.
                                        if (column.getTipOffType() == 1) {
                                            if (!ReminderManager3.getInstance().isUploading()) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, BaoLiaoActivity.class);
                                                intent.putExtra("isHomeLeft", true);
                                                intent.putExtra("title", column.columnName);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else {
                                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.baoliao_uploading_waiting));
                                            }
                                        } else {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            intent.setClass(context, BaoliaoListActivity.class);
                                            intent.putExtra("thisAttID", column.columnID);
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        }
                                    } else if ("话题+".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(context, TopicPlusColumnListActivity.class);
                                        bundle.putBoolean("isAddTopImage", true);
                                        bundle.putSerializable("column", column);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("话题详情".equals(column.columnStyle)) { //跳转话题详情页
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        String keyword = column.keyword;
                                        // topicDetailID stays 0 when the keyword is not JSON or
                                        // lacks the key.
                                        int topicDetailID = 0;
                                        try {
                                            JSONObject js = new JSONObject(keyword);
                                            if (js.has("topicDetailID")) {
                                                topicDetailID = js.getInt("topicDetailID");//话题ID
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        intent.setClass(context, TopicDetailActivity.class);
                                        bundle.putInt("news_id", topicDetailID);
                                        bundle.putSerializable("column", column);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("视频".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        // The video screen expects a Column, so the NewColumn
                                        // fields are copied across one by one. showColRead is
                                        // converted to a string.
                                        Column column1 = new Column();
                                        column1.setColumnStyle(column.columnStyle);
                                        column1.setColumnType(column.channelType);
                                        column1.setColumnId(column.columnID);
                                        column1.setColumnName(column.columnName);
                                        column1.setDescription(column.description);
                                        column1.setLinkUrl(column.linkUrl);
                                        column1.setColumnImgUrl(column.imgUrl);
                                        column1.setTopCount(column.topCount);
                                        column1.hasSubColumn = column.hasSubColumn;
                                        column1.setKeyword(column.keyword);
                                        column1.setFullNodeName(column.fullColumn);
                                        column1.showColRead = column.showColRead + "";
                                        bundle.putSerializable("column", column1);
                                        bundle.putString("style", column.columnStyle);
                                        bundle.putString("thisAttID", column.columnID + "");
                                        bundle.putString("columnName", column.columnName);
                                        intent.putExtras(bundle);
                                        intent.setClass(context, VideoListFragmentActivity.class);
                                        context.startActivity(intent);
                                    } else if ("问答+".equals(column.columnStyle)) {//问答+详情列表
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(context, AskBarPlusColumnListActivity.class);
                                        bundle.putSerializable("column", column);
                                        bundle.putBoolean("isAddTopImage", true);
                                        bundle.putBoolean("isFromMyAskbar", true);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("问政".equalsIgnoreCase(column.columnStyle)) {//问政
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("columnName", column.columnName);
                                        bundle.putBoolean("isMyPolitical", false);
                                        bundle.putSerializable("column", column);
                                        intent.putExtras(bundle);
                                        intent.setClass(context, MyPoliticalListActivity.class);
                                        context.startActivity(intent);
                                    } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(context, HomeServiceActivity.class);
                                        intent.putExtra("thisAttID", column.columnID);
                                        intent.putExtra("theParentColumnName", column.columnName);
                                        intent.putExtra("columnStyle", column.columnStyle);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("订阅".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(context, SubListActivityK.class);
                                        Column exchangeColumn = ColumnClassifyResponse.columnColumnsBean(column);
                                        // colSubRelID must parse as an integer, because it
                                        // replaces the copied column id.
                                        exchangeColumn.columnId = Integer.valueOf(column.colSubRelID);
                                        bundle.putSerializable("column", exchangeColumn);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(context, NewsAgentActivity.class);
                                        intent.putExtra("thisAttID", column.columnID);
                                        intent.putExtra("theParentColumnName", column.columnName);
                                        intent.putExtra("columnStyle", column.columnStyle);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("政情".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, HomePoliticalActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("thisAttID", column.columnID);
                                        bundle.putString("theParentColumnName", column.columnName);
                                        bundle.putBoolean("isLv1Column", true);
                                        bundle.putSerializable("column", column);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("活动".equalsIgnoreCase(column.columnStyle)) {//活动
                                        Intent intent = new Intent();
                                        intent.setClass(context, ActivityViewCaseActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("thisAttID", column.columnID);
                                        bundle.putSerializable("column", column);
                                        bundle.putString("theParentColumnName", column.columnName);
                                        bundle.putString("activites_ismine", "0");
                                        bundle.putBoolean("isNewsViewPager", true);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else if ("书架".equals(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        intent.setClass(context, HomeServiceBookCaseActivity.class);
                                        intent.putExtra("thisAttID", column.columnID);
                                        intent.putExtra("theParentColumnName", column.columnName);
                                        bundle.putSerializable("column", column);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onError(String str) {

                            }

                            @Override
                            public void onStart() {
                            }
                        });
                    } else if (adBean.getArticleID() != 0 && adBean.getArticleLinkID() != 0) {
                        bundle.putInt("id", (adBean.getAdArticleType() == 6 || adBean.getAdArticleType() == 3) ? adBean.getArticleLinkID() : adBean.getArticleID());
                        bundle.putInt("aid", adBean.getAdArticleType() == 20 ? adBean.getArticleLinkID() : adBean.getArticleID());
                        bundle.putString("ti", adBean.getTitle());
                        bundle.putInt("ty", adBean.getAdArticleType());
                        bundle.putString("link", adBean.getContentUrl());
                        intent = createJumpIntent(bundle);
                    }
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            }
        });
        // This registration is paired with the removal in onDestroyView. Between the two, player
        // events reach this fragment.
        PlayerListenerHub.getInstance().addListener(this);
        loadingView.setIndicatorColor(themeColor);
        recyclerview.setItemViewCacheSize(20);

        recyclerview.setDrawingCacheEnabled(true);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        loadingView.setVisibility(View.VISIBLE);
        loadColumns();
        // With home scrolling on and the isScroll resource true, the list is padded below the
        // toolbar. With the toolbar header, the padding is 40dp plus the home toolbar height plus
        // getSafeCount(); without it, 46dp plus getSafeCount() and no drag handler.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (this.toolbar != null && toolbarPosition == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                recyclerview.setPadding(0, DensityUtils.dip2px(context, 40.0F) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount(), 0, 0);
                recyclerview.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Each move is compared with the previous event. animateToolbar runs only
                        // when the horizontal change is under 20 px, the vertical change is over
                        // 20 px, and the list is long enough (over 2 items, or over 6 in the
                        // three-column layout). Example: y moving from 300 to 270 with x unchanged
                        // gives -30, a finger-up drag. Returning false lets the list scroll
                        // normally.
                        float currentY = motionEvent.getY();
                        toolbar.getTranslationY();
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) motionEvent.getY();
                                touchDownX = (int) motionEvent.getX();
                                lastTouchY = touchDownY;
                                lastTouchDownY = touchDownY;
                                lastTouchDownX = touchDownX;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchMoveY = (int) motionEvent.getY();
                                touchMoveX = (int) motionEvent.getX();
                                String s = lastTouchDownY + "Action_up" + (touchMoveY + "<==========>" + (touchMoveY - lastTouchDownY));
                                if (columnSpanCount < 3) {
                                    if (columnsList.size() > 2) {
                                        if (Math.abs(touchMoveX - lastTouchDownX) < 20 && Math.abs(touchMoveY - lastTouchDownY) > 20) {
                                            animateToolbar(0, touchMoveY, lastTouchDownY);
                                        }
                                    }
                                } else {//3列
                                    if (columnsList.size() > 6) {
                                        if (Math.abs(touchMoveX - lastTouchDownX) < 20 && Math.abs(touchMoveY - lastTouchDownY) > 20) {
                                            animateToolbar(0, touchMoveY, lastTouchDownY);
                                        }
                                    }
                                }
                                lastTouchY = currentY;
                                lastTouchDownY = touchMoveY;
                                lastTouchDownX = touchMoveX;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                recyclerview.setPadding(0, DensityUtils.dip2px(context, 46.0F) + getSafeCount(), 0, 0);
            }
        }
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The early return applies only when isFloatAdv is true. With it false, the ad
                // logic runs even without an ad or list.
                atTop = !recyclerView.canScrollVertically(-1);
                if (adBean == null || columnsList == null) {
                    if (isFloatAdv) {
                        return;
                    }
                }
                // When the list settles while the ad is pushed aside, a slide-in is scheduled. Any
                // drag before it runs clears adAnimPending, and the runnable then does nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//静止没有滚动
                    if (!adShown) {
                        adAnimPending = true;
                        // The slide-in waits 500 ms after scrolling stops and runs on the view's
                        // thread.
                        imgFloatingHomeMsg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (adAnimPending) {
                                    adAnimPending = true;
                                    adShown = true;
                                    EventBus.getDefault().post(new FloatingAdvBean(false));
                                    imgFloatingHomeMsg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The ad moves from half its width back to 0 over 500
                                            // ms, and a FloatingAdvBean(false) event is posted
                                            // first. Example: adWidth 100 starts the ad 50 px to
                                            // the right.
                                            ObjectAnimator imgHomeMsgAnim = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", new float[]{adWidth / 2, 0});
                                            imgHomeMsgAnim.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                            imgHomeMsgAnim.setDuration(500);
                                            imgHomeMsgAnim.start();
                                            imgHomeMsgAnim.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                                        }
                                    });
                                }
                            }
                        }, 500);
                    }
                } else {//拖动
                    // On a drag while the ad is in place, a FloatingAdvBean(true) event is posted
                    // and the ad slides half its width to the right. adShown becomes false on
                    // every non-idle state.
                    if (adShown) {
                        adAnimPending = true;
                        recyclerview.post(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new FloatingAdvBean(true));
                                imgFloatingHomeMsg.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ObjectAnimator imgHomeMsgAnim = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", new float[]{0, adWidth / 2});
                                        imgHomeMsgAnim.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                            }
                                        });
                                        imgHomeMsgAnim.setDuration(500);
                                        imgHomeMsgAnim.start();
                                        imgHomeMsgAnim.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                                    }
                                });
                            }
                        });
                    } else if (adAnimPending) {
                        adAnimPending = false;
                    }
                    adShown = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String s = "-------> ???" + dy;
            }
        });
        // Created only after loadColumns has started. The grid listener's null check covers
        // selections made before this line.
        playPresenter = new AudioArticlePresenter(context);
    }

    @Override
    protected void onInvisibleLazy() {
        if (toolbar != null && toolbarPosition == 0 && getString(R.string.isShowToolsBarHeader).equals("1") && atTop
                && ReaderApplication.getInstace().isZoom && !scrolledByZoom) {
            recyclerview.scrollBy(0, DensityUtils.dip2px(context, 46.0F));
            scrolledByZoom = true;
        }
    }

    @Override
    protected void onVisibleLazy() {
        if (isHomeScroll) {
            //如果全屏状态 滑动过 显示的时候复位置为显示状态 滚动状态则不处理
            if (toolbar != null && toolbarPosition == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {//只在工具栏开启并首页显示
                if (atTop && ReaderApplication.getInstace().isZoom && !scrolledByZoom) {
                    recyclerview.scrollBy(0, DensityUtils.dip2px(context, 46.0F));
                    scrolledByZoom = true;
                } else if (atTop && !ReaderApplication.getInstace().isZoom && scrolledByZoom) {
                    recyclerview.scrollBy(0, -DensityUtils.dip2px(context, 46.0F));
                    Logger.warn(tag, atTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                    scrolledByZoom = false;
                }
            }
        }
    }

    @Override
    public void articleRecall(int position, String fileId) {
        if (gridAdapter != null) {
            if (columnsBean != null && columnsBean.getColumn() != null && columnsBean.getColumn().getList() != null
                    && columnsBean.getColumn().getList().size() > position) {
                List<AudioColumnsBean.ColumnBean.ListBean> list = columnsBean.getColumn().getList();
                if (list != null && fileId.equalsIgnoreCase("" + list.get(position).getFileID())) {
                    list.get(position).setRecall(true);
                    gridAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                layout_error.setVisibility(View.GONE);
                loadColumns();
                break;
        }
    }

    /**
     * The presenter is created once with page argument 1. Later calls, such as a retry from the
     * error view, reuse it and call loadData again.
     */
    private void loadColumns() {
        if (columnPresenter == null) {
            columnPresenter = new AudioColumnsPresenter(context, this, columnId, 1, application);
        }
        columnPresenter.loadData();
    }

    /**
     * The direction comes from offset minus lastTouchDownY: a negative value means the finger
     * moved up, which hides the toolbar. toolbarTurns is true when that direction disagrees with
     * the current isZoom. For example, a finger-up drag while isZoom is false turns the toolbar.
     * The toolbar layout animator is rebuilt on every call, and isZoom is updated last so the next
     * call sees the new state.
     */
    private void animateToolbar(final int type, int offset, int lastTouchDownY) {
        if (toolbar == null) return;
        if (themeData.themeGray == 1) {
            toolbarColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            toolbarColor = Color.parseColor(themeData.themeColor);
        } else {
            toolbarColor = getResources().getColor(R.color.theme_color);
        }
        String tn = offset + "<==========>" + lastTouchDownY;
        // Running animators are cancelled first, so the new one starts from the current
        // translationY instead of competing with the old one. A toolbar animator is built only
        // when the toolbar changes state; otherwise a running one is left to finish and an old one
        // is not restarted.
        boolean toolbarTurns = (offset - lastTouchDownY < 0) != ReaderApplication.getInstace().isZoom;
        if (toolbarTurns && toolbarTranslateAnimator != null && toolbarTranslateAnimator.isRunning()) {
            toolbarTranslateAnimator.cancel();
        }
        if (layoutTranslateAnimator != null && layoutTranslateAnimator.isRunning()) {
            layoutTranslateAnimator.cancel();
        }
        if (headerAnimator != null && headerAnimator.isRunning()) {
            headerAnimator.cancel();
        }
        if (offset - lastTouchDownY < 0) {//手指向上滑动
            if (!ReaderApplication.getInstace().isZoom) {
                // Hiding moves the toolbar to -46dp. When the animation ends, the status bar
                // spacer is shown and the light status bar flag is set where supported.
                toolbarTranslateAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", new float[]{toolbar.getTranslationY(), -DensityUtils.dip2px(context, 46.0F)});
                toolbarShadow.getLayoutParams();
                toolbarTranslateAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        statusBarSpace.setVisibility(View.VISIBLE);
                        if (DeviceUtils.isLightStatusBarSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {//手指向下滑动
            toolbarShadow.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom) {
                // Showing returns the toolbar to 0. When the animation ends, the spacer is hidden
                // and the layout-stable flag is set where supported.
                toolbarTranslateAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", new float[]{toolbar.getTranslationY(), 0});
                toolbarTranslateAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        statusBarSpace.setVisibility(View.GONE);
                        if (DeviceUtils.isLayoutStableSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        if (toolbarTurns && toolbarTranslateAnimator != null) {
            toolbarTranslateAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarTranslateAnimator.start();
            toolbarTranslateAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        // back和搜索按钮 toolbar
        if (offset - lastTouchDownY < 0) {//手指向上滑动
            // isZoom lives on the application instance, so other fragments' visibility hooks read
            // this state.
            ReaderApplication.getInstace().isZoom = true;//标记为隐藏状态
            layoutTranslateAnimator = ObjectAnimator.ofFloat(toolbarLayout, "translationY", new float[]{toolbarLayout.getTranslationY(), -DensityUtils.dip2px(context, 46.0F)});
        } else {
            layoutTranslateAnimator = ObjectAnimator.ofFloat(toolbarLayout, "translationY", new float[]{toolbarLayout.getTranslationY(), 0});
            ReaderApplication.getInstace().isZoom = false;//标记为显示状态
        }
        if (layoutTranslateAnimator != null) {
            layoutTranslateAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            layoutTranslateAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            layoutTranslateAnimator.start();
        }
    }

    @Override
    public void destory() {
        if (gridAdapter != null) {
            gridAdapter.firstPlay = true;
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHiddenFragment = hidden;
    }

    @Override
    public void firstFrameStart(int width) {
        Logger.debug("audio", "firstFrameStart listener");
        if (!isHiddenFragment) {
            FloatingView.get().p();
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!FloatingView.get().q()
                            && !AudioListFragment.this.isDetached()
                            && AudioListFragment.this.isAdded()) {
                        // When FloatingView.get().m() returns null, e(activity) is called before
                        // the manager shows the floating view.
                        if (FloatingView.get().m() == null) {
                            FloatingView.get().e(activity);
                        }
                        AudioPlayerManager.getInstance().showFloatingView();
                    }
                    if (AudioPlayerManager.isQueueActive && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                        updatePlayIcon(true);
                    }
                }
            }, 500);
        }
        if (AudioPlayerManager.isQueueActive) {
            /**这里需要处理退出后又进来播放的情况只有第一次需要显示进度条**/
            needProgressShow = true;
        } else {
            updatePlayIcon(false);
            AudioPlayerManager.selectedIndex = -1;
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void playInfoListener(long duration) {
        // A duration report means playback has begun, so the header progress bar is hidden if it
        // is showing.
        if (hasTopColumn && loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE); // 有进度返回说明在播放
        }
    }

    @Override
    public void CanPlayNext(boolean canPlayNext) {

    }

    @Override
    public void CanPlayLast(boolean canPlayLast) {

    }

    /**
     * Starts true, is cleared by start() after showing the progress bar once, and is set again by
     * firstFrameStart whenever the queue is active.
     */
    private boolean needProgressShow = true;

    @Override
    public void start() {
        Logger.debug("audio", "start listener");
        // Reacts when the queue is active or when this fragment's column id matches the manager's
        // current column. The progress bar is shown at most once per arming of needProgressShow.
        if (AudioPlayerManager.isQueueActive || columnId.equalsIgnoreCase("" + AudioPlayerManager.currentColumnId)) {
            updatePlayIcon(true);
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
            if (needProgressShow && hasTopColumn && loadingProgress != null && loadingProgress.getVisibility() != View.VISIBLE) {
                needProgressShow = false;
                loadingProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消事件监听
        PlayerListenerHub.getInstance().removeListener(this);
    }

    @Override
    public void playLast() {
        Logger.debug("audio", "playLast listener");
    }

    @Override
    public void playNext() {
        Logger.debug("audio", "playNext listener");
    }

    @Override
    public void loadingStart() {
        // Both loading callbacks act only when a header exists and the shared queue is active.
        if (hasTopColumn && loadingProgress != null && AudioPlayerManager.isQueueActive) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadingEnd() {
        if (hasTopColumn && loadingProgress != null && AudioPlayerManager.isQueueActive) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void bufferListener(long bufferedPosition) {

    }

    @Override
    public void stop() {
        // stop, pause and onCompletion all show the play icon and redraw the grid, but only when
        // the queue is active.
        if (AudioPlayerManager.isQueueActive) {
            updatePlayIcon(false);
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void pause() {
        if (AudioPlayerManager.isQueueActive) {
            updatePlayIcon(false);
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onCompletion() {
        if (AudioPlayerManager.isQueueActive) {
            updatePlayIcon(false);
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void noMediaSource() {
        // Hides the progress bar whether or not the queue is active, so a missing source does not
        // leave a spinner showing.
        if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void playingArticleData(AudioArticleBean audioArticleBean) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onTimingClosed() {
        savedTopIndex = AudioPlayerManager.currentIndex;
        updatePlayIcon(false);
        AudioPlayerManager.orderMode3 = 0;
        AudioPlayerManager.timingClosed = true;
        TimingManager.enabled = false;
        TimingManager.reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the presenter keeps later network results from calling back into this
        // destroyed fragment.
        if (columnPresenter != null) {
            columnPresenter.detachView();
        }
        if (audioService != null) {
            throw null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 当Fragment可见状态改变时更新状态
        isHiddenFragment = !isVisibleToUser;
    }

    @Override
    public void onPause() {
        super.onPause();
        isHiddenFragment = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isHiddenFragment = false;
    }
}
