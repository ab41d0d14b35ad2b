package com.tallalia.webview.home.ui;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.BindView;
import com.burning.foethedog.Rota3DSwithView;
import com.founder.common.utils.ViewGrayUtils;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tallalia.webview.Local.LocalFragment;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ActivitesViewPagerFragment;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailFragment;
import com.tallalia.webview.audio.ui.AudioListFragment;
import com.tallalia.webview.baoliao.ui.BaoliaoListFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bookcase.ui.HomeServiceBookCaseFragment;
import com.tallalia.webview.crypto.WxSubMsgPresenter;
import com.tallalia.webview.crypto.SunColumnPresenter;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment2;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment;
import com.tallalia.webview.home.model.HomeWxResponse;
import com.tallalia.webview.home.model.SplashBean;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.home.ui.adapter.CustomUnderColumnAdapter;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.home.ui.service.HomeServiceFragment2;
import com.tallalia.webview.home.ui.service.HomeServiceFragment;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.beans.AccountBaseInfo;
import com.tallalia.webview.political.ui.AskPoliticalListFragment;
import com.tallalia.webview.political.ui.AskPoliticalParentFragment;
import com.tallalia.webview.political.ui.FlutterPoliticalFragment;
import com.tallalia.webview.smallVideo.fragment.SmallVideoFragment;
import com.tallalia.webview.subscribe.ui.SubscribeFragment;
import com.tallalia.webview.topicPlus.fragment.TopicDiscussDetailFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListFragment;
import com.tallalia.webview.tvcast.ui.TvCastParentFragment;
import com.tallalia.webview.tvcast.ui.TvCastFragment;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.view.CustomGridView;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.widget.ScrollWebViewX5;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.CityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.youth.banner.util.LogUtils;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.PermissionUtil;
import com.tallalia.webview.tvcast.ui.TvCastDetailsFragment;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse.ColumnsBean;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import java.io.File;
import java.util.List;
import android.content.res.ColorStateList;
import android.provider.Settings;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.UserInfoManager;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.FragmentTransaction;
import com.dm.mdstream.ui.StreamFragment;
import com.dm.mdstream.utils.StreamPageUtils;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment2;
import com.tallalia.webview.getuigs.StatisticsReporter;
import org.json.JSONObject;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.client.RequestManager;
import java.util.Calendar;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.AnimationUtils;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.baoliao.ui.LinkBaoliaoDetailActivity;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.adv.bean.FloatingAdvBean;
import com.tallalia.webview.adv.bean.UpdateAdvBean;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.columnAdv.presenter.PushAdvHandler;
import com.tallalia.webview.columnAdv.presenter.AdvertManagerHolder;
import com.tallalia.webview.util.ColorUtil;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.dm.mdstream.ActionBarConfig;
import com.dm.mdstream.MdStream;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.ShareCallBack;
import com.dm.mdstream.ui.ActivityContext;
import com.google.gson.Gson;
import com.tallalia.webview.common.reminder.ReminderBean;
import com.tallalia.webview.common.reminder.ReminderManager;
import com.tallalia.webview.common.reminder.ReminderStore;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.util.ShapeUtils;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;
import com.tallalia.webview.home.downTemplate.DownTemplateService;
import android.text.TextUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tallalia.webview.base.ActivityStack;
import com.tallalia.webview.util.LoginChecker;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.widget.Toast;
import butterknife.OnClick;
import com.founder.common.util.AppConfig;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.mob.moblink.MobLink;
import com.tallalia.webview.audio.listener.PlayerListenerHub;
import com.tallalia.webview.audio.manager.AudioNotificationManager;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.network.NetStateReceiver;
import com.tallalia.webview.search.ui.SearchNewsActivity;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.t.TimerMonitor;
import com.youzan.androidsdkx5.YouzanBrowser;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import com.tallalia.webview.activity.HelpActivity;
import com.tallalia.webview.welcome.ui.SplashActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.util.ScreenUtils;

/**
 * Home screen activity. Besides its views, it acts as the click listener, the navigation drawer
 * callback, the drag-grid listener and the view for the WeChat and column presenters, and it takes
 * part in MobLink scene restoring.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridListener, WxActivityView, SunColumnsView, SceneRestorable {

    public static final int REQUEST_CODE = 1234;

    public static boolean isMagicWindowCome;

    ImageView headerImage;
    ImageView leftLogo;
    ImageView columnButton;
    int themeColor;
    FrameLayout toolbarLayout;
    int iconColor;
    LinearLayout leftSearchLayout;
    LinearLayout headerLayout;
    int headerIconColor;
    TypefaceTextView leftSearchText;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columnBeans;
    RelativeLayout logoRightBtnLayout;
    private int locationColumnIndex;
    ImageView searchIcon;
    private boolean hasLocationTab;
    ImageView homeSearchIcon;
    private SunColumnPresenter sunColumnPresenter;
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;
    String pendingUrl;
    View headerView;
    TextView titleText;
    ImageView leftBlankView;
    private Bundle bundle;
    private ImageView ivSubscribe;
    private ValueCallback<Uri[]> filePathCallback;
    com.tallalia.webview.welcome.presenter.SplashPresenterImpl welcomeConfigPresenter;
    private ImageView drawerRedDot;
    private ValueCallback<Uri> singleUploadCallback;
    private androidx.fragment.app.FragmentManager fragmentManager;
    private ImageView userIconView;
    private Uri cameraImageUri;
    private NewColumn currentColumn;
    private ImageView personalCenterIcon;
    ValueCallback<Uri[]> uploadCallback;
    TabSlideLayout mainTabLayout;
    Scene scene;
    SplashBean splashBean;
    private String magicWindowId;
    private ConfigResponse.AdvEntity advEntity;
    public CustomAboveColumnAdapter aboveAdapter;
    FrameLayout bannerFrame;

    @BindView(R.id.back_btn)
    ImageView back_btn;

    @BindView(R.id.baoliao_notification)
    LinearLayout baoliaoNotification;

    @BindView(R.id.bottom_splite_line)
    View bottom_splite_line;

    FrameLayout contentFrame;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @BindView(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;

    @BindView(R.id.custom_gridview_under)
    public CustomGridView customGridviewUnder;

    FrameLayout toolbarFrame;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    ImageView leftSearchBackIcon;
    ImageView leftHintImage;
    View innerLine;
    private ActionBar actionBar;

    @BindView(R.id.home_top_tb)
    Toolbar homeToolbar;

    @BindView(R.id.home_layout)
    RelativeLayout home_layout;

    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;

    View bottomLine;
    String columnTitle;

    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;

    public ImageView imgNewsSubcribe;

    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;

    @BindView(R.id.img_left_close)
    ImageView img_left_close;

    View columnMaskView;
    boolean splashShown;
    TextView subscribeNameText;
    ImageView rightHintImage;

    @BindView(R.id.container)
    FrameLayout layoutContainer;

    @BindView(R.id.articles_error)
    LinearLayout layoutError;

    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;

    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;

    ImageView searchNavMenuIcon;

    public NavigationDrawerFragment mNavigationDrawerFragment;

    RelativeLayout columnTabBar;
    RelativeLayout backLayout;
    ImageView logoIcon;

    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;

    ImageView leftFanzhuanIcon;
    ImageView scoreRankIcon;

    @BindView(R.id.rl_home_bottom_navigation_bottom)
    RelativeLayout rl_home_bottom_navigation_bottom;

    @BindView(R.id.roat_main)
    Rota3DSwithView rota3DSwithView;

    ImageView firstTabIcon;

    @BindView(R.id.shequ_title)
    TextView shequTitle;

    @BindView(R.id.shequWebLayout)
    LinearLayout shequWebLayout;

    @BindView(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;

    private RelativeLayout customColumnBackLayout;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;

    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;

    @BindView(R.id.tv_column_complete)
    public TextView tvColumnComplete;

    private LinearLayout bottomToolbarLayout;
    public CustomUnderColumnAdapter underColumnAdapter;
    public UserCenterFragment userCenterFragmentK;
    ImageView ivExtra;

    @BindView(R.id.my_category_v)
    public View vCateGory;

    @BindView(R.id.more_category_v)
    public View vCateGoryMore;

    View bottomView;
    ImageView backIcon;
    private WxSubMsgPresenter homePresenter;
    ImageView ivCloseIcon;
    private HomeWxResponse.WxListEntity wxActivityEntity;
    ImageView ivSubscribeIcon;

    private boolean hasUserTabs = false;
    private int currentTabPosition = 0;
    private final int flagOff = 0;
    private final int flagOn = 1;
    private final int longAnimDuration = 500;
    private final int shortAnimDuration = 300;
    boolean isYouzanBackPressed = false;
    private ImageView fallbackHintImage = null;
    public boolean isFirstLoadUrl = true;
    public boolean isLoginReturn = false;
    private boolean isForeground = false;
    public boolean firstAutoSelectBottomColumn = false;
    Boolean moblinkEnabled = Boolean.TRUE;
    public int currentIndex = 0;
    private int previousTabIndex = -1;
    private boolean hasDefaultSwitch = false;
    private boolean hasAdArticalContent = false;
    ObjectAnimator showAnimator = null;
    ObjectAnimator hideAnimator = null;
    private long lastLoadTime = 0L;
    private long lastBackPressTime = 0L;
    /**
     * Parallel to the bottom tabs: entry i is the icon or title of tab i. initBottomNavigation
     * clears and refills both lists on every call, so they always match the tabs currently shown.
     */
    private ArrayList<ImageView> bottomIconViews = new ArrayList<>();
    private ArrayList<TextView> bottomTextViews = new ArrayList<>();
    public Account account = null;
    private boolean isStatusBarLight = false;
    private String magicWindowType = "";
    private String magicWindowPath = "";
    String userCenterHumpType = "0";
    private String cachedTitle = "0";
    private String currentColumnTag = "1";
    private String cachedParam = "\u6211\u7684";
    private boolean userCenterHump = false;
    private String personalCenterIconNormal = null;
    private String cacheConfigStr = null;
    private ConfigResponse configResponse = new ConfigResponse();
    private boolean searchIconEnabled = false;
    private boolean hasSecondaryBar = false;
    GradientDrawable logoRightBgDrawable = new GradientDrawable();
    GradientDrawable borderDrawable = new GradientDrawable();
    int statusBarHeight = 0;
    boolean hasTopBg = false;
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean isMainTabReady = true;
    private boolean hasLoadedTabIcon = false;
    private boolean locationMatched = false;
    private Drawable topBgDrawable = null;
    private Bitmap toolbarTopBitmap = null;
    private boolean fromModuleUnread = true;
    public ArrayList<RelativeLayout> bottomTabView = new ArrayList<>();
    public ArrayList<Integer> bottomHumpIndexs = new ArrayList<>();
    private HashMap<String, TabSlideLayout> niceTabLayoutMap = new HashMap<>();
    private HashMap<String, TabSlideLayout> tabLayoutCache = new HashMap<>();
    private HashMap<String, View> niceTabViewMap = new HashMap<>();
    private HashMap<String, View> tabSlideViewMap = new HashMap<>();
    private HashMap<String, NewsViewPagerFragment> newsFragmentMap = new HashMap<>();
    private HashMap<String, EpaperFragment> epaperFragmentCache = new HashMap<>();
    private HashMap<String, EpaperFragment2> epaperFragments = new HashMap<>();
    private HashMap<String, ActivitesViewPagerFragment> activitiesFragments = new HashMap<>();
    private HashMap<String, LocalFragment> localFragments = new HashMap<>();
    private HashMap<String, HomeServiceFragment> serviceFragments = new HashMap<>();
    private HashMap<String, HomeServiceBookCaseFragment> bookCaseFragments = new HashMap<>();
    private HashMap<String, HomeServiceFragment2> serviceCategoryFragments = new HashMap<>();
    private HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();
    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragments = new HashMap<>();
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicFragments = new HashMap<>();
    private HashMap<String, AskBarPlusDetailFragment> askBarDetailFragments = new HashMap<>();
    private HashMap<String, YouZanFragment> youZanFragments = new HashMap<>();
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragments = new HashMap<>();
    private HashMap<String, BaoliaoListFragment> baoliaoListFragments = new HashMap<>();
    private HashMap<String, NewsColumnListFragment> newsListFragments = new HashMap<>();
    private HashMap<String, FlutterPoliticalFragment> politicalFragments = new HashMap<>();
    private HashMap<String, HomeScoreMallFragment> scoreMallFragments = new HashMap<>();
    private HashMap<String, AskBarPlusColumnListFragment> askBarFragmentMap = new HashMap<>();
    private HashMap<String, TopicPlusColumnListFragment> topicFragmentMap = new HashMap<>();
    private HashMap<String, UserCenterFragment> userCenterFragments = new HashMap<>();
    private HashMap<String, SubscribeFragment> subscribeFragmentMap = new HashMap<>();
    private HashMap<String, NewsColumnListFragment> dualColumnFragmentMap = new HashMap<>();
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicDetailFragmentMap = new HashMap<>();
    private HashMap<String, Fragment> fragmentMap = new HashMap<>();
    private HashMap<String, NewsColumnRvListFragment> newsListFragmentCache = new HashMap<>();
    private HashMap<String, SmallVideoFragment> smallVideoFragments = new HashMap<>();
    private HashMap<String, TvCastParentFragment> tvCastFragments = new HashMap<>();
    private HashMap<String, AskPoliticalListFragment> askPoliticalListFragments = new HashMap<>();
    private HashMap<String, AskPoliticalParentFragment> askPoliticalParentFragments = new HashMap<>();
    private HashMap<String, AudioListFragment> audioFragments = new HashMap<>();
    private String currentColumnId = "";
    private int jumpColumnId = 0;
    private boolean isLocationPending = false;
    private boolean hasDefaultOpen = false;
    /**
     * Bottom-bar position of the location tab. The default of -1 never equals a loop index, so no
     * tab is treated as the location tab until this is set.
     */
    public int LocationColumnPos = -1;
    private boolean hasUnreadRedDot = false;
    private boolean isColumnEditing = false;
    private int firstVisibleColumnIndex = -1;
    private boolean isMainTabOpened = true;
    private boolean fromGeTui = false;
    private boolean isDarkMode = false;
    private int lastColumnIndex = -1;
    private int lastSubColumnIndex = -1;
    private boolean isAccountRefreshed = false;
    private String currentEpaperKey = "0";
    public int lastCurrIndex = -1;
    private boolean isAccountLoaded = true;
    private boolean isLoadingWeb = false;
    private boolean splashPending = true;

    // Builds the bottom navigation bar (at most five tabs) and marks the selected one.
    private void initBottomNavigation(ArrayList<NewColumn> list, int selectedIndex, AccountBaseInfo.InteractionEntity entity) {
        // Can be called again with a new column list. The bar and both view lists are emptied
        // first, so tabs never pile up and child indexes keep matching list indexes.
        LinearLayout llHomeBottomNavigationBottom = this.llHomeBottomNavigationBottom;
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            this.llHomeBottomNavigationBottom.removeAllViews();
        }
        ArrayList<ImageView> bottomIconViews = this.bottomIconViews;
        if (bottomIconViews != null && bottomIconViews.size() > 0) {
            this.bottomIconViews.clear();
        }
        ArrayList<TextView> bottomTextViews = this.bottomTextViews;
        if (bottomTextViews != null && bottomTextViews.size() > 0) {
            this.bottomTextViews.clear();
        }
        int size;
        // Up to five columns are all shown; a longer list shows only its first five, and the rest
        // get no tab.
        if (list != null && list.size() <= 5) {
            size = list.size();
        } else {
            size = 5;
        }
        for (int index = 0; index < size; index++) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context)
                    .inflate(R.layout.home_navigation_bottom_item,
                    this.llHomeBottomNavigationBottom, false);
            NewColumn column = list.get(index);
            RelativeLayout itemLayout = (RelativeLayout) layout.findViewById(R.id.ll_navigation_bottom_item_news);
            ImageView icon = (ImageView) layout.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView title = (TextView) layout.findViewById(R.id.tv_navigation_bottom_item_title);
            ImageView redDot = (ImageView) layout.findViewById(R.id.bottom_red_dot);
            ImageView upBg = (ImageView) layout.findViewById(R.id.up_bg);
            // Exactly one tab is marked selected, the one at selectedIndex. An index outside
            // 0..size-1 leaves every tab unselected.
            updateTab(column, icon, title, selectedIndex == index);
            bindBottomTab(itemLayout, index, column);
            // Icons and titles are added in loop order, which keeps the list index equal to the
            // tab index.
            this.bottomIconViews.add(icon);
            this.bottomTextViews.add(title);
            // The red dot depends on any one of the four reply flags being 1. A null entity or all
            // flags off hides the dot on every tab.
            if (entity != null && (entity.getTipoffReply() == 1 || entity.getUnRedMsgReply() == 1
                    || entity.getPoliticsReply() == 1 || entity.getCommentReply() == 1)) {
                // Only the column whose columnStyle matches this literal gets the dot. Here
                // columnStyle must not be null because it is the receiver, unlike the
                // null-tolerant comparison further down. When flags are set, the other tabs keep
                // the dot visibility they were inflated with.
                if (column.columnStyle.equalsIgnoreCase("\u4e2a\u4eba\u4e2d\u5fc3")) {
                    redDot.setVisibility(View.VISIBLE);
                    // With the gray theme (themeGray == 1) the dot is grayed too, so it matches
                    // the rest of the screen.
                    if (themeData.themeGray == 1) {
                        ViewGrayUtils.setGray(redDot);
                    }
                    // A raised user-center tab has a different outline, so the dot moves to 10dp
                    // from the top and 20dp from the right. The values are given in dp and
                    // converted before they are set as margins.
                    if (userCenterHump) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) redDot.getLayoutParams();
                        layoutParams.topMargin = DensityUtils.dp2px(context, 10.0F);
                        layoutParams.rightMargin = DensityUtils.dp2px(context, 20.0F);
                        redDot.setLayoutParams(layoutParams);
                    }
                }
            } else {
                redDot.setVisibility(View.GONE);
            }
            // Literal-first comparison, so a column with a null columnStyle falls to the else
            // branch instead of throwing.
            if ("\u4e2a\u4eba\u4e2d\u5fc3".equalsIgnoreCase(column.columnStyle)) {
                // The user-center tab is laid out raised only when userCenterHumpType is "1" and
                // userCenterHump is true. Either one alone gives the normal layout.
                layoutTab(52.0F, upBg, itemLayout, icon, size, "1".equals(userCenterHumpType) && userCenterHump);
            } else {
                String colNaviType = column.colNaviType;
                // && binds tighter than ||. Any other tab is raised if its colNaviType is "2", or
                // if it sits at LocationColumnPos while hasLocationTab is true. Either condition
                // alone is enough.
                layoutTab(52.0F, upBg, itemLayout, icon, size,
                        colNaviType != null && "2".equals(colNaviType) || index == LocationColumnPos && hasLocationTab);
            }
            this.llHomeBottomNavigationBottom.addView(layout);
            // getChildAt(index) finds this tab only because the bar was emptied at the start and
            // tabs are added in order. Keep that order if the clearing or adding changes.
            this.llHomeBottomNavigationBottom.getChildAt(index).setSelected(selectedIndex == index);
            // Every tab added makes the bar visible again, which undoes a GONE left by an earlier
            // call with a single column.
            this.llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }
        // A single column needs no navigation, so the bar is hidden after it was made visible in
        // the loop. An empty list adds no tabs and leaves the bar's visibility as it was.
        if (list.size() == 1) {
            this.llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }


    ImageView ivSearchAction;
    ImageView badgeIcon;

    TabSlideLayout newsTabLayout;


    String currentLinkUrl;
    String extraText;
    private ValueCallback<Uri> uploadMessage;
    private SunColumnPresenter columnPresenter;

    private ConfigResponse configResponse2;
    ThemeData themeData26 = (ThemeData) ReaderApplication.applicationContext;
    private boolean isToolbarHidden;
    private HashMap<String, UserCenterFragment> columnFragments = new HashMap<>();


    private void setupWebView() {
        if (StringUtils.isNull(configResponse2.shequHomeUrl)) {
            return;
        }
        home_webview.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        home_webview.getSettings().setJavaScriptEnabled(true);
        home_webview.getSettings().setDatabaseEnabled(true);
        home_webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 若为调试模式，则设置相应的参数
        if (DeviceUtils.supportsWebDebugging() && (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (DeviceUtils.supportsMediaGestureSetting()) {
            // 视频播放优化 不需要用户手动点击
            home_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);

        }
        if (DeviceUtils.supportsMixedContentMode()) {
            home_webview.getSettings().setMixedContentMode(0);
        }

        home_webview.getSettings().setSavePassword(false);
        home_webview.removeJavascriptInterface("searchBoxJavaBridge_");
        home_webview.removeJavascriptInterface("accessibilityTraversal");
        home_webview.removeJavascriptInterface("accessibility");

        // 设置首选项
        home_webview.getSettings().setSupportZoom(true);
        home_webview.getSettings().setDisplayZoomControls(false);
        home_webview.getSettings().setBuiltInZoomControls(true);
        home_webview.getSettings().setLoadWithOverviewMode(true);
        home_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        home_webview.getSettings().setUseWideViewPort(true);// 打开webView的宽度展开
        if (home_webview.getX5WebViewExtension() != null) {
            home_webview.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        // 设置WebView缩放规则
        int density = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
        }
        WebSettings settings = home_webview.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持js打开新窗口
        // 开启文件访问权限
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        home_webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        home_webview.getSettings().setDatabaseEnabled(true);
        home_webview.getSettings().setAppCacheEnabled(true);// 开启应用程序缓存API
        // 开启本地DOM存储API
        settings.setDomStorageEnabled(true);
        home_webview.setScrollbarFadingEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setSaveFormData(true);

        settings.setUserAgentString(settings.getUserAgentString() + " xkyApp");
        settings.setUserAgentString(WebViewHelper.getUserAgent());

        // 刷新
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isLoadingWeb = true;
                shequTitle.setText("");
                home_webview.loadUrl(configResponse2.shequHomeUrl, WebViewHelper.buildRefererHeaders(home_webview.getUrl()));
            }

        });
        swipeRefreshWebview.setTag(true);
        home_webview.setScrollViewListener(new ScrollWebViewX5.ScrollViewListener() {
            @Override
            public void onScrolled(WebView scrollView, int x, int y, int oldX, int oldY) {
                Logger.debug(HomeActivity.activityName, HomeActivity.activityName + "-ScrollWebView-y-" + y);
                // 滚动到顶部时启用下拉刷新
                if (y == 0) {
                    if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(true);
                        swipeRefreshWebview.setTag(true);
                    }
                }
                // 离开顶部时禁用下拉刷新
                else {
                    if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(false);
                        swipeRefreshWebview.setTag(false);
                    }

                }
            }
        });
        swipeRefreshWebview.setColorSchemeColors(Color.parseColor(themeData26.themeColor),
                Color.parseColor(themeData26.themeColor));

        // 设置页面加载的监听
        home_webview.setWebChromeClient(new HomeWebChromeClient());
        home_webview.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace()
                .getApplicationContext(), this) {

            // 页面加载完成之后
            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
            }

            // 页面加载出错
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.log("onReceivedError1 ", errorCode + " : " + failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }


            // 单击URL时的回调
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                super.shouldOverrideUrlLoading(view, url);
                Logger.log("shouldOverrideUrlLoading", "LinkAndAd : " + url);
                currentLinkUrl = url;
                LogUtils.e("======================>" + currentLinkUrl);
                if (isFirstLoadUrl) {
                    isFirstLoadUrl = false;
                    if (url.toLowerCase().contains("duiba")) {
                        Intent intent_newPage = new Intent(HomeActivity.this.context, CreditActivity.class);
                        intent_newPage.putExtra("fromLinkAdv", true);
                        intent_newPage.putExtra("url", url);
                        HomeActivity.this.context.startActivity(intent_newPage);
                        return true;
                    }
                }
                if (StringUtils.isNull(url)) {
                    return true;
                } else if (!StringUtils.isNull(url) && UrlUtils.isExternalScheme(UrlUtils.getScheme(url))) {
                    Uri intentUri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, intentUri);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(it);
                    } catch (ActivityNotFoundException e) {
                    }
                } else if (!StringUtils.isNull(url)
                        && (url.startsWith("http") || url.startsWith("https"))) {
                    if (!(isFirstLoadUrl)) {
                        isLoginReturn = false;

                        if(url.contains("xky_newpage=0")){
                            // xky_newpage=0 表示链接在本界面打开
                            home_webview.loadUrl(url, WebViewHelper.buildRefererHeaders(home_webview.getUrl()));
                            return true;
                        }

                        WebView.HitTestResult hit = view.getHitTestResult();
                        Logger.debug(HomeActivity.activityName, HomeActivity.activityName + "-BaseFragment-hit-" + hit);
                        if (hit != null) {
                            // 得到被点击的内容类型
                            int hitType = hit.getType();
                            Logger.debug(HomeActivity.activityName, HomeActivity.activityName + "-BaseFragment-hitType-" + hitType);
                            if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                if (!StringUtils.isNull(url)) {
                                    view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                                }
                                return true;
                            } else if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                                view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                                return true;
                            }
                            return false;
                        } else {
                            view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                            return true;
                        }
                    } else {
                        // 已登录时附加用户 uid 参数
                        Account accountInfo = getAccountInfo();
                        if (null != accountInfo) {
                            if (!url.contains("?")) {
                                url += "?";
                            }
                            url += "&uid" + "=" + accountInfo.getUid();


                        }
                        home_webview.loadUrl(url, WebViewHelper.buildRefererHeaders(home_webview.getUrl()));
                    }
                } else if(url.toLowerCase().startsWith("checkuserlogin")){
                    if (getAccountInfo() == null) {
                        isLoginReturn = true;
                        // 用户没有登录，进入登录页面进行登录
                        Intent loginIntent = new Intent();
                        loginIntent.setClass(HomeActivity.this.context, NewLoginActivity.class);
                        Bundle bundleLogin = new Bundle();
                        bundleLogin.putBoolean("isdetail", true);
                        loginIntent.putExtras(bundleLogin);
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(loginIntent);
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), HomeActivity.this.context.getResources().getString(R.string.please_login));
                    } else {

                        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isNull(getAccountInfo().getMobile()) && getResources().getString(
                                R.string.isMustBingPhone).equals("1")
                        ) {
                            Intent intentRegist = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            intentRegist.putExtras(bundle);
                            intentRegist.setClass(HomeActivity.this.context, NewRegisterActivity2.class);
                            intentRegist.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentRegist);
                            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.please_bing_phone_msg));
                        }

                        isFirstLoadUrl = true;
                        isLoginReturn = true;
                        postUserInfoToHtml();
                    }
                    Logger.log("shouldOverrideUrlLoading", "LinkAndAd -1-: " + url);
                }

                return true;
            }


        });


        home_webview.loadUrl(configResponse2.shequHomeUrl, WebViewHelper.buildRefererHeaders(home_webview.getUrl()));

        // 使用软件渲染
        home_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        shequWebLayout.setPadding(0, getStatusBarHeight(), 0, 0);
    }

    private void loadLocationColumn() {
        int columnId=AppData.getInstance().columns.get(LocationColumnPos).columnID;
        loadColumn(columnId);
    }

    private void setImmersiveMode(boolean isImmersive, final ImageView backIcon, final Drawable backIconDrawable, final LinearLayout shadowLayout) {

        if (isDestroyed() || isFinishing()) {
            return;
        }
        isToolbarHidden = isImmersive;
        if (isImmersive) {
            if (backIconDrawable != null) {
                backIcon.setImageDrawable(backIconDrawable);
                if (readApp.isDarkMode) {
                    ImageUtils.applyDarkMode(backIcon);
                }
                if (themeData26.themeGray == 1) {
                    ImageUtils.applyGray(backIcon);
                }
            }
            backIcon.setVisibility(View.VISIBLE);


            if (currentIndex == 0) {
                bottomView.setVisibility(View.GONE);
                toolbar_top_v2.setVisibility(View.GONE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);

                }
            }
            bottomLine.setVisibility(View.GONE);

            mToolbar.setBackgroundColor(getResources().getColor(R.color.top_reg_img_bg_color));

            shadowLayout.setBackgroundColor(Color.TRANSPARENT);
            if (columnTabBar != null && imgNewsSubcribe != null && homeSearchIcon != null && firstTabIcon != null && badgeIcon != null && ivExtra != null
                    && ivSearchAction != null && scoreRankIcon != null) {

                columnTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                imgNewsSubcribe.setBackgroundDrawable(
                        BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
                homeSearchIcon.setBackgroundDrawable(
                        BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.color.transparent),
                                borderDrawable, borderDrawable, null));
                firstTabIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.color.transparent),
                        borderDrawable, borderDrawable, null));
                badgeIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.color.transparent),
                        borderDrawable, borderDrawable, borderDrawable));
                ivSearchAction.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.color.transparent),
                        borderDrawable, borderDrawable, null));
                scoreRankIcon.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.color.transparent),
                        borderDrawable, borderDrawable, null));

            }
            if (newsTabLayout != null) {
               newsTabLayout.setBackgroundColor(isToolbarHidden ? Color.TRANSPARENT : themeColor);
            }

        } else {

            bottomView.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.GONE);
        }
    }
    private void loadColumn(int columnId) {
        if (columnPresenter == null) {
            columnPresenter = new SunColumnPresenter(this);
        }
        columnPresenter.loadColumns(columnId + "");
    }
    private void locateHomeColumn() {
        String district = CityUtils.getLocationDistrict(); // 获取定位后的城市-区
        String city = CityUtils.getLocationCity();
        Logger.log("homelocation", "获取定位后的城市：" + city);
        Logger.log("homelocation", "获取定位后的城市-区：" + district);
        if (!StringUtils.isEmpty(city) || defaultLocationColumn == null) {
            for (int i = 0; i < getHomeLocationColumns().size(); i++) {
                ColumnClassifyResponse.ColumnsBean columnBean = columnBeans.get(i);
                String cityShort = columnBean.getColumnName().length() > 2 ?
                        columnBean.getColumnName().substring(0,columnBean.getColumnName().length() - 1)
                        : columnBean.getColumnName();
                if (district.contains(cityShort)) {
                    if(district.contains(currentColumn.columnName)){
                        return;//当前栏目已与定位的区一致
                    }
                    updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBean));
                    return;
                } else if (city.contains(cityShort)) {
                    if(city.contains(currentColumn.columnName)){
                        return;//当前栏目已与定位的市一致
                    }
                    updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBean));
                    return;
                }
            }
            Logger.log("homelocation", "获取定位后的城市没有该栏目");
            if (columnBeans != null && columnBeans.size() > 0) {
                updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBeans.get(0)));
            }
        }
    }

    private long lastResumeTime;
    private Drawable toolbarBackground;
    private int locationListIndex;
    private boolean locationListLoaded;
    ClientInfoPresenter analyticsPresenter;
    String homeModeFlag;
    private boolean needRefresh;
    ThemeData themData26 = (ThemeData) ReaderApplication.applicationContext;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicPlusFragments;
    private HashMap<String, Fragment> homeTabFragments;
    private HashMap<String, NewsColumnListFragment> newsColumnListFragments;
    private HashMap<String, NewsColumnRvListFragment> newsColumnRvListFragments;
    private int bottomTabCount;
    private boolean isColumnsLoaded;
    private boolean isFirstLocate;
    private boolean isHomeLocationChanged;
    private boolean keepCurrentTab;
    private String lastLocationId;

    private void selectColumn(NewColumn column, int index) {
        if ("".equalsIgnoreCase(column.columnStyle) ||
                "null".equalsIgnoreCase(column.columnStyle)) {
            ToastUtils.show(context, context.getResources().getString(R.string.loading_error));
        } else {
            // Tapping the tab that is already selected does not reload a TV or radio column. Only
            // the toolbar content is refreshed.
            if (index == lastCurrIndex
                    && (column.columnStyle.equalsIgnoreCase("电视")
                    || column.columnStyle.equalsIgnoreCase("广播"))) {
                setToolBarShowContent(column);
            } else if (index == lastCurrIndex && column.columnStyle.equalsIgnoreCase("新闻")) {
                NewsViewPagerFragment newsViewPagerFragment = getCurrentNewsViewPagerFragment();

                if (newsViewPagerFragment != null) {
                    Fragment newsDetailFragment = newsViewPagerFragment.getCurrentFragment();

                    // A re-tapped news column keeps its page when the visible inner page is a TV
                    // cast page. Any other inner page, or no pager at all, goes through
                    // showColumn.
                    if (newsDetailFragment instanceof TvCastDetailsFragment || newsDetailFragment instanceof TvCastParentFragment) {
                        setToolBarShowContent(column);
                    } else {
                        showColumn(column, index, lastCurrIndex);
                    }
                } else {
                    showColumn(column, index, lastCurrIndex);
                }
            } else {
                showColumn(column, index, lastCurrIndex);
            }

            // lastCurrIndex is updated only after the branches above, because they compare against
            // the previously selected tab and showColumn receives that previous index. An empty or
            // "null" style leaves lastCurrIndex unchanged.
            lastCurrIndex = index;
            if (readApp.isAgreePrivacy) {
                // 切换到定位栏目时检查定位权限并启动定位，只检查一次
                if (getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && index == LocationColumnPos && hasLocationTab) {
                    // The flag is cleared before the permission check, so later selections of the
                    // location tab skip this block until isAccountLoaded is set true again.
                    if (isAccountLoaded) {
                        isAccountLoaded = false;
                        // The request dialog appears only when both fine and coarse location are
                        // denied. If either is granted, location starts only when
                        // open_location_permission is true.
                        if ((getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED) && (getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED)) {
                            checkPermissions(new PermissionActivity.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    // The user may have left the location tab while the dialog was
                                    // open. Location starts only if that tab is still current and
                                    // both permissions are now held.
                                    if (LocationColumnPos == currentIndex) {
                                        if (PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                                                PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                            //启动定位，定位完成后处理定位栏目
                                            CityUtils cityUtils = new CityUtils(readApp);
                                            if (!cityUtils.isStarted()) {
                                                cityUtils.start();
                                            }
                                            cityUtils.setLocationCallback(new CityUtils.LocationCallback() {
                                                @Override
                                                public void onLocated() {
                                                    // The column list is re-resolved only after a
                                                    // location result arrives.
                                                    locateHomeColumn();
                                                }
                                            });
                                        }
                                    }
                                }

                                @Override
                                public void onDenied() {

                                }
                            }, getResources().getString(R.string.home_location), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});

                        } else {
                            if (getResources().getBoolean(R.bool.open_location_permission)) {
                                //启动定位，定位完成后处理定位栏目
                                CityUtils cityUtils = new CityUtils(readApp);
                                if (!cityUtils.isStarted()) {
                                    cityUtils.start();
                                }
                                cityUtils.setLocationCallback(new CityUtils.LocationCallback() {
                                    @Override
                                    public void onLocated() {
                                        locateHomeColumn();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }

        // Reads the column at position 0, so the column list must not be empty here.
        if (getResources().getString(R.string.isShowToolsBarHeader).equals("1")
                && (index == 0)
                && "新闻icon".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle)) {
            DensityUtils.setHeight(columnMaskView, DensityUtils.dp2px(this, 46.0F));
        }

        String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        String home_nomal_toolbar_search = getResources().getString(R.string.home_nomal_toolbar_search);
        if ("1".equals(homeModeFlag) && searchIconEnabled && firstTabIcon != null) {
            firstTabIcon.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        }

        // The message icon shows only on the first tab and only when isDarkMode is true.
        imgWxHomeMsg.setVisibility((index != 0 || !isDarkMode) ? View.GONE : View.VISIBLE);
        // 配置主题顶部背景
        if (index == 0) {
            // The first tab uses the plain background when no theme top image is set or the header
            // mode is "1". Otherwise it uses the cached toolbar_image.jpg, greyed when themeGray
            // is 1. If that file is not there it downloads the image under the same name. Other
            // tabs always get the plain background.
            if (StringUtils.isEmpty(themData26.themTopBg) || "1".equalsIgnoreCase(isShowToolsBarHeader)) {
                applyDefaultToolbarBackground();
            } else {
                if (hasTopBg && new File(AppPaths.appDir + "/toolbar_image.jpg").exists()) {
                    Bitmap bitmap = BitmapUtils.decodeFile(AppPaths.appDir + "/toolbar_image.jpg");

                    if (themData26.themeGray == 1) {
                        bitmap = BitmapUtils.tintBitmap(bitmap, getResources().getColor(R.color.one_key_grey));
                    }
                    applyToolbarImageBackground(bitmap);
                } else {
                    downloadToolbarBitmap(themData26.themTopBg, "toolbar_image.jpg");
                }
            }
        } else {
            applyDefaultToolbarBackground();
        }
    }

    /**
     * 处理地理定位的结果
     * */
    private void handleLocationResult(ColumnClassifyResponse.ColumnBean locateColumn, List<ColumnsBean> locationResultData) {
        // Precedence: a located city, then a manually changed home location, then the default
        // column from the response, then the first entry of locationResultData. If none applies,
        // the columns stay untouched.
        if (!StringUtils.isEmpty(CityUtils.getCity())) {
            hasDefaultSwitch = true;
            updateLocationColumn(locateColumn, locationResultData, false);
        } else if (isHomeLocationChanged){
            updateLocationColumn(locateColumn, locationResultData, false);
        } else {
            //定位失败，取接口返回的默认定位区的栏目
            if (defaultLocationColumn != null) {
                Logger.info("location", "定位失败，取接口返回的默认定位区的栏目："+defaultLocationColumn.toString());
                // In this branch isHomeLocationChanged is already false, so the stored id is
                // always replaced by the default column id.
                if (!isHomeLocationChanged){
                    ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                }
                //移除原来的定位栏目
                AppData.getInstance().columns.remove(LocationColumnPos);
                //构造定位条目，用新闻栏目类型
                NewColumn locationColumn = ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                locationColumn.columnStyle = "新闻";
                //将新条目添加至定位栏目位置
                AppData.getInstance().columns.add(LocationColumnPos, locationColumn);
                // The column is reselected only when the location tab is first or the home
                // location changed, and the user is not held on another tab. It is reselected at
                // currentIndex, not at LocationColumnPos.
                if ((isHomeLocationChanged || LocationColumnPos == 0) && (!keepCurrentTab || currentIndex == LocationColumnPos)) {
                    currentColumn = AppData.getInstance().columns.get(LocationColumnPos);
                    selectColumn(locationColumn, currentIndex);
                }
                // The bottom bar is rebuilt in every fallback case so the replaced tab label
                // appears.
                setupBottomNavigation(AppData.getInstance().columns, currentIndex);
            } else if (locationResultData.size() > 0){
                //直接默认取第一个条目
                ColumnsBean defaultLocateColumn= locationResultData.get(0);
                Logger.info("location", "定位失败，默认定位的栏目："+defaultLocateColumn.toString());
                if (!isHomeLocationChanged){
                    ReaderApplication.homeCurrentLocationId = defaultLocateColumn.getColumnID();
                }
                //移除原来的定位栏目
                AppData.getInstance().columns.remove(LocationColumnPos);
                //构造定位条目，用新闻栏目类型
                NewColumn locationColumn = ColumnsBean.ColumnsBean2NewColumn(defaultLocateColumn);
                locationColumn.columnStyle = "新闻";
                //将新条目添加至定位栏目位置
                AppData.getInstance().columns.add(LocationColumnPos, locationColumn);
                if ((isHomeLocationChanged || LocationColumnPos == 0) && (!keepCurrentTab || currentIndex == LocationColumnPos)) {
                    currentColumn = AppData.getInstance().columns.get(LocationColumnPos);
                    selectColumn(locationColumn, currentIndex);
                }
                setupBottomNavigation(AppData.getInstance().columns, currentIndex);
            }
        }
    }

    /**
     * 底部tab栏点击
     * */
    private void bindBottomTab(RelativeLayout relativeLayout, int index, NewColumn column) {
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index and column are fixed per tab when the listener is bound. They must be
                // rebound if the column list changes.
                currentIndex = index;
                currentColumn = column;
                if (getResources().getBoolean(R.bool.isOpenForce)) {
                    if (analyticsPresenter == null) {
                        // The presenter is created lazily on the first tracked click and reused
                        // afterwards.
                        analyticsPresenter = new ClientInfoPresenter();
                    }
                    analyticsPresenter.upload("click_event", new JSONObject(Collections.singletonMap("bottom_tab_name", currentColumn.getColumnName())).toString());
                }

                if (getResources().getBoolean(R.bool.isScroll)) {
                    animateToolbarsIn();
                }

                // The bottom highlight is updated before the column switch.
                setBottomSelected(currentIndex);
                selectColumn(column, currentIndex);
            }
        });
    }

    /**
     * 显示顶部背景图
     */
    private void applyToolbarBackground() {
        if (toolbarBackground != null) {
            ImageView bg = leftHintImage;
            // leftHintImage is the default. rightHintImage is used only when the header is not
            // visible and the banner is.
            if (headerLayout != null && headerLayout.getVisibility() == View.VISIBLE) {
                bg = leftHintImage;
            } else if (bannerFrame != null && bannerFrame.getVisibility() == View.VISIBLE) {
                bg = rightHintImage;
            }
            if (themData26.themeGray == 1) {
                ImageUtils.setGrayFilter(bg);
            }
            if (bg != null) {
                // The size is computed only when the view first turns visible. Later calls only
                // swap the drawable.
                if (bg.getVisibility() != View.VISIBLE) {
                    bg.setVisibility(View.VISIBLE);

                    if (toolbarTopBitmap != null) {
                        ViewGroup.LayoutParams bgParams = bg.getLayoutParams();
                        //计算宽高比
                        int with = toolbarTopBitmap.getWidth();
                        int height = toolbarTopBitmap.getHeight();
                        float ratio = (float) with / height;
                        int width = readApp.screenWidth;
                        // The image height is scaled to the screen width. For example, a 1080x540
                        // bitmap on a 1080 px screen gives ratio 2.0 and a height of 540 px. At
                        // density 3.0 the spacer becomes 540 - 138 = 402 px.
                        int bgHeight = (int) (width / ratio);
                        //设置顶部图片view的宽高
                        bgParams.width = width;
                        bgParams.height = bgHeight;
                        bg.setLayoutParams(bgParams);
                        //为返回的高度减去状态栏高度
                        readApp.homeToolbarTopHeight = bgHeight - getStatusBarHeight();
                        //设置占位view的高度，为图片高度减去46dp
                        ViewGroup.LayoutParams v0Params = toolbar_top_v0.getLayoutParams();
                        v0Params.height = bgHeight - DensityUtils.dp2px(context, 46.0F);
                        toolbar_top_v0.setLayoutParams(v0Params);
                    }
                }
                bg.setImageDrawable(toolbarBackground);
                bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // Without a hint image, the toolbar itself carries the background.
                mToolbar.setBackground(toolbarBackground);
            }
        }
    }

    /*设置默认背景*/
    private void applyDefaultToolbarBackground() {
        if (!isToolbarHidden) {
            ShapeDrawable shape = new ShapeDrawable();
            shape.getPaint().setStyle(Paint.Style.FILL);

            // Color precedence: the toolbar_bg resource, or the runtime theme color if that
            // resource equals theme_color. Next the tab-0 header color, then grey mode, then the
            // status color. Each later assignment overrides the earlier ones.
            if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                shape.getPaint().setColor(themeColor);
            } else {
                shape.getPaint().setColor(getResources().getColor(R.color.toolbar_bg));
            }

            if (currentIndex == 0 && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (getResources().getBoolean(R.bool.isShowLogoThemeColor)) {
                    shape.getPaint().setColor(themeColor);
                } else {
                    shape.getPaint().setColor(getResources().getColor(R.color.toolsbar_header_theme_color));
                }
            }

            if (themData26.themeGray == 1) {
                shape.getPaint().setColor(themeColor);
            }

            if (hasTopBg || !StringUtils.isEmpty(themData26.themTopBg)) {
                // The status color replaces the fill only for non-first tabs, when a top
                // background theme is active, pendingUrl is "1" and the device supports a
                // translucent status bar.
                if (currentIndex > 0 && "1".equalsIgnoreCase(pendingUrl) && DeviceUtils.supportsTranslucentStatusBar()) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    int statusColor = getResources().getColor(R.color.toolbar_status_color);
                    if (statusColor == getResources().getColor(R.color.theme_color)) {
                        statusColor = themeColor;
                    }
                    if (themData26.themeGray == 1) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        statusColor = themeColor;
                    }
                    // setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE is
                    // dropped here. LIGHT_STATUS_BAR gives dark icons on a white status bar.
                    if (statusColor == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    shape.getPaint().setColor(statusColor);
                }
            }
            Drawable[] drawables = {shape};
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            homeToolbar.setBackgroundDrawable(layerDrawable);
            // The toolbar covers the status bar as well. For example, 46 dp at density 3.0 is 138
            // px, plus a 72 px status bar gives 210 px.
            int toolbarHeight = DensityUtils.dp2px(HomeActivity.this, 46.0F) + statusBarHeight;
            DensityUtils.setHeight(homeToolbar, toolbarHeight);
        }
    }

    /*设置图片背景*/
    private void applyToolbarImageBackground(Bitmap bitmap) {
        // Nothing happens while the toolbar is hidden. The same applies to the plain background.
        if (!isToolbarHidden) {
            ShapeDrawable shape = new ShapeDrawable();
            shape.getPaint().setStyle(Paint.Style.FILL);
            shape.getPaint().setColor(Color.WHITE);

            // The white layer sits under the bitmap, so transparent parts of the image show white
            // instead of the window behind.
            Drawable[] drawables = {shape, new BitmapDrawable(bitmap)};
            LayerDrawable layerDrawable = new LayerDrawable(drawables);
            homeToolbar.setBackgroundDrawable(layerDrawable);

            int toolbarHeight = DensityUtils.dp2px(HomeActivity.this, 46.0F) + statusBarHeight;
            DensityUtils.setHeight(homeToolbar, toolbarHeight);
        }
    }






    ImageView home_search_icon;
    private long lastActionTime;

    private boolean currentHomeSignatureFlag;





    /**
     * Loads the icon for one bottom tab in its selected or unselected state, then sets the tab's
     * label and color.
     */
    private void updateTab(NewColumn tab, ImageView tabIcon, TextView tabText, boolean isSelected) {
        String iconUrl = "";
        String selectedIconUrl = "";
        int news_tab_style = getResources().getInteger(R.integer.news_tab_style);
        // With tab style 1, ordinary tabs use separate checked and unchecked URLs. An empty URL
        // falls back to the bundled bottom_new_normal icon.
        if (news_tab_style == 1 && !"个人中心".equalsIgnoreCase(tab.columnStyle)) {
            if (isSelected) {
                iconUrl = tab.imgUrl;
            } else {
                if (getResources().getInteger(R.integer.news_tab_style) == 1) {
                    selectedIconUrl = tab.imgUrlUncheck;
                } else {
                    selectedIconUrl = tab.imgUrl;
                }
            }
                if (isSelected) {
                    Glide.with(context)
                            .load(StringUtils.isEmpty(iconUrl) ? R.drawable.bottom_new_normal : iconUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    tabIcon.setImageDrawable(resource);
                                    // The gray filter is applied after the drawable is set,
                                    // because the set replaces what the view shows.
                                    if (themeData26.themeGray == 1) {
                                        ImageUtils.applyGrayFilter(tabIcon);
                                    }
                                }
                            });
                } else {
                    Glide.with(context)
                            .load(StringUtils.isEmpty(selectedIconUrl) ? R.drawable.bottom_new_normal : selectedIconUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    tabIcon.setImageDrawable(resource);
                                    if (themeData26.themeGray == 1) {
                                        ImageUtils.applyGrayFilter(tabIcon);
                                    }
                                }
                            });
                }
        } else {

            // The personal-center tab takes its icons from cacheConfigStr when selected and
            // personalCenterIconNormal otherwise. Other tabs use the same imgUrl for both states,
            // so only the text color marks the selection.
            if ("个人中心".equalsIgnoreCase(tab.columnStyle)) {
                iconUrl = cacheConfigStr;
                selectedIconUrl = personalCenterIconNormal;

            } else {
                iconUrl = selectedIconUrl = tab.imgUrl;
            }
            if (isSelected) {
                Glide.with(context)
                        .load(StringUtils.isEmpty(iconUrl) ? ("个人中心".equalsIgnoreCase(tab.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected) : R.drawable.bottom_new_normal) : iconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                tabIcon.setImageDrawable(resource);
                                if (themeData26.themeGray == 1) {
                                    ImageUtils.applyGrayFilter(tabIcon);
                                }
                            }
                        });
            } else {
                Glide.with(context)
                        .load(StringUtils.isEmpty(selectedIconUrl) ? ("个人中心".equalsIgnoreCase(tab.columnStyle) ? (getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_tab_user_nomal_new :  R.drawable.icon_tab_user_nomal) : R.drawable.icon_tab_user_nomal_new) : selectedIconUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)

                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                tabIcon.setImageDrawable(resource);
                                if (themeData26.themeGray == 1) {
                                    ImageUtils.applyGrayFilter(tabIcon);
                                }
                            }
                        });
            }
        }
        tabText.setText(tab.columnName);
        // Selected text uses the runtime theme color; all other tabs use the gray resource.
        tabText.setTextColor(isSelected ? themeColor : getResources().getColor(R.color.gray));

    }

    /**
     * Sizes one bottom tab. The isDeLayout variant shows the top logo and gives the item a
     * weighted, taller layout.
     */
    private void layoutTab(float molecular, ImageView topLogo, RelativeLayout item_bottom,
                           ImageView iconImg, int count, boolean isDeLayout) {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int itemWidth;
        int DensityUtils;
        if (count != 0) {
            // Each tab gets an equal share of the screen width, and the icon is centered with
            // equal side margins. For example, 1080 px over 5 tabs gives 216 px each; a 40 dp logo
            // at density 3 is 120 px, so each margin is (216 - 120) * 0.5 = 48 px.
            itemWidth = widthPixels / count;
            DensityUtils = (int) ((itemWidth -
                    com.tallalia.webview.util.DensityUtils.dip2px(this, molecular)) * 0.5);
        } else {
            // A zero tab count sets both sizes to 0 rather than dividing by zero.
            DensityUtils = 0;
            itemWidth = 0;
        }
         if (isDeLayout) {
             ((RelativeLayout.LayoutParams) topLogo.getLayoutParams()).setMargins(DensityUtils, 0, DensityUtils, 0);
             topLogo.setVisibility(View.VISIBLE);
             // A width of 0 with weight 1 makes this item take an equal share of the row. The 59
             // dp height is taller than a plain tab.
             LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(com.tallalia.webview.util.DensityUtils.dip2px(this, 0), com.tallalia.webview.util.DensityUtils.dip2px(this, 59), 1);
             // Lets the enlarged icon draw past the item's bounds.
             item_bottom.setClipChildren(false);
             item_bottom.setLayoutParams(layoutParams);
             item_bottom.setBackgroundColor(0x00000000);
             RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(com.tallalia.webview.util.DensityUtils.dip2px(this, 28 + 2), com.tallalia.webview.util.DensityUtils.dip2px(this, 30));
             param.setMargins(com.tallalia.webview.util.DensityUtils.dip2px(this, 6), com.tallalia.webview.util.DensityUtils.dip2px(this, 8), com.tallalia.webview.util.DensityUtils.dip2px(this, 6), com.tallalia.webview.util.DensityUtils.dip2px(this, 2));
             param.addRule(RelativeLayout.CENTER_HORIZONTAL);
             iconImg.setLayoutParams(param);
         } else {
             topLogo.setVisibility(View.GONE);
             // Without the logo layout, the item uses the exact computed width and fills the row
             // height.
             item_bottom.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
         }
    }

    /**
     * Stores the entity and shows its home message image when the message id is positive.
     */
    private void updateWxMsg(HomeWxResponse.WxListEntity wxListEntity) {
        wxActivityEntity = wxListEntity;
        // The message image is shown only for a positive message id and only while the first tab
        // is current.
        if (wxListEntity.getWxMsgID() > 0) {
            if (currentIndex == 0) {
                imgWxHomeMsg.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(wxListEntity.getWxMsgImg())) {
                    Glide.with(context).load(wxListEntity.getWxMsgImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgWxHomeMsg);
                } else {
                    currentHomeSignatureFlag = false;
                }
            }
        }
        // This runs after the block above, so any positive id leaves currentHomeSignatureFlag
        // true, even when the image URL was empty.
        if (wxListEntity.getWxMsgID() > 0) {
            currentHomeSignatureFlag = true;
            if (themeData26.themeGray == 1) {
                ImageUtils.applyGrayFilter(imgWxHomeMsg);
            }
        }
    }

    /**
     * Reloads the account, sets the login flags, and announces the account. A failed account
     * clears the login state.
     */
    private void refreshAccount() {
        account = getAccountInfo();
        if (account != null && account.isSuccess()) {
            if (StringUtils.isEmpty(account.getNickName())) {
                if (!StringUtils.isEmpty(account.getMobile())) {
                    // Needs a mobile number of at least six characters. The default nickname is
                    // the app name followed by the last six characters of the number.
                    account.setNickName(getString(R.string.app_name) +
                            account.getMobile().substring(account.getMobile().length()
                                    - 6, account.getMobile().length()));
                }
            }
            readApp.isLogins = true;
            //是否第三方登录
            if(account.isIsThirdPartyLogin()){
                readApp.isLoginOthers=true;
            }
            if (ReaderApplication.getInstace().isLogins && account != null) {
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-JifenBehaviorService-login");
                UserInfoManager.getInstance().commitBehavior("2", "0");

                // User info is reloaded only while the first tab is shown and the user icon view
                // exists.
                if (currentIndex == 0) {
                    if (userIconView != null) {
                        UserInfoManager.getInstance().loadUserInfo("" + readApp.getAccountInfo().getUid());

                    }
                }
            }
            EventBus.getDefault().postSticky(new EventMessages.AccountEvent(account));

        } else {
            // A missing or unsuccessful account clears the login flag and the cached "login"
            // entry.
            readApp.isLogins=false;
            mCache.remove("login");

        }
    }


    private int defaultSwitchIndex;

    private void openNotificationSettings() {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            //出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }
    /**
     * Picks the status bar color from mode, gray theme and top background, in that order of
     * precedence.
     */
    private void setStatusBar() {
        if (DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            int changeAfterColor = getResources().getColor(R.color.toolbar_status_color);
            // With homeModeFlag "1", currentColumnTag must be non-null. The theme color is used
            // when currentColumnTag equals the current index as text (e.g. "0" while index 0 is
            // shown). Otherwise the configured status color is used, and the runtime themeColor is
            // swapped in when that configured color equals the theme_color resource.
            int currentColor = ("1".equals(homeModeFlag) && currentColumnTag.equals("" + currentIndex)) ? themeColor : changeAfterColor == getResources().getColor(R.color.theme_color) ? themeColor : changeAfterColor;
            //灰色
            if (themeData26.themeGray == 1) {
                currentColor = themeColor;
                //沉浸式
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // This check comes after the gray step, so a top background image always wins and the
            // status bar becomes transparent even in gray mode.
            if (hasTopBg || !StringUtils.isEmpty(themeData26.themTopBg)) {
                currentColor = getResources().getColor(R.color.transparent);// 状态栏无背景
            }
            // This is checked on the final color, so light status bar icons are used only when the
            // bar ends up plain white. A transparent bar never gets them.
            if (currentColor == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {

                // 如果背景颜色是白色
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            window.setStatusBarColor(currentColor);
        }
    }

    /**
     * Only acts when pendingUrl is "1". Colors and tints the column and search buttons for the
     * current tab and gray mode.
     */
    private void applyToolbarTheme() {
        if ("1".equalsIgnoreCase(pendingUrl)) {

            /*判断toolbar背景*/
            int oldToolbarBg = getResources().getColor(R.color.toolbar_news_bg);
            // A toolbar color configured as theme_color is replaced by the runtime themeColor.
            // Gray mode leaves the background untouched here.
            if (oldToolbarBg == getResources().getColor(R.color.theme_color)) {
                if (themeData26.themeGray != 1) {
                    columnButton.setBackgroundColor(themeColor);
                    firstTabIcon.setBackgroundColor(themeColor);
                }
            } else {
                if (themeData26.themeGray != 1) {
                    columnButton.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
                    firstTabIcon.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));

                }
            }

            //icon   全局变换 拿iocnColor去赋值
            columnButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(iconColor)));
            firstTabIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(iconColor)));



            //是否切换子栏目颜色
            if ("1".equalsIgnoreCase(pendingUrl) && "1".equals(getResources().getString(R.string.isChangeSubColumnColor))
                    && currentIndex == 0) {
                    int newToolbarBg = getResources().getColor(R.color.toolbar_news_bg2);
                    if (newToolbarBg == getResources().getColor(R.color.theme_color)) {
                        if (themeData26.themeGray != 1) {
                            columnButton.setBackgroundColor(themeColor);
                            firstTabIcon.setBackgroundColor(themeColor);
                        }
                    } else {
                        if (themeData26.themeGray != 1) {
                            columnButton.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                            firstTabIcon.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                        }
                    }
                    int newToolbarNomalFontColor = getResources().getColor(R.color.toolbar_news_nomal_font_bg2);
                    if (newToolbarNomalFontColor == getResources().getColor(R.color.theme_color)) {
                        if (themeData26.themeGray != 1) {
                            columnButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(themeColor)));
                            firstTabIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(themeColor)));

                        }
                    } else {
                        if (themeData26.themeGray != 1) {
                            columnButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));
                            firstTabIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(getResources().getColor(R.color.toolbar_news_nomal_font_bg2))));

                        }
                    }

                    // This runs after the tinting above, so in gray mode the white background and
                    // themeColor search icon win.
                    if (themeData26.themeGray == 1) {
                        firstTabIcon.setBackgroundColor(getResources().getColor(R.color.white));
                        columnButton.setColorFilter(getResources().getColor(R.color.white));
                        firstTabIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf(themeColor)));
                    }

            } else {
                if (themeData26.themeGray == 1) {
                    firstTabIcon.setBackgroundColor(themeColor);
                }
            }

            // This final gray pass runs after every branch above, so it decides the column
            // button's look in gray mode.
            if (themeData26.themeGray == 1) {
                if ("1".equalsIgnoreCase(pendingUrl)) {
                    columnButton.setBackgroundColor(Color.WHITE);
                    columnButton.setColorFilter(themeColor);
                } else {
                    columnButton.setBackgroundColor(themeColor);
                }

            }
        }
    }

    private void applyToolbarPadding() {
        // The status-bar top padding is skipped only on the first tab, and only when the toolbar
        // is hidden or a top background is set. That lets the content draw under the status bar.
        if (isToolbarHidden || !StringUtils.isBlank(themeData26.themTopBg)) {
            if (currentIndex == 0)
                return;
        }
        mToolbar.setPadding(0, statusBarHeight, 0, 0);
    }

    private void loadTopLogo(ImageView toolbar_icon) {
        // Glide cannot start a load for a destroyed activity, so a late call returns here without
        // touching the view.
        if (toolbar_icon == null || isDestroyed() || context == null) {
            return;
        }
        // With no theme logo, the bundled header logo is used. news_head_icon_style 1 selects the
        // newer artwork.
        if (themeData26 == null ||
                StringUtils.isBlank(themeData26.themeTopLogo)) {
            toolbar_icon.setImageDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ? R.drawable.icon_header_middle_new : R.drawable.icon_header_middle));
        } else {
            // glide 加载新图片
            toolbar_icon.setScaleType(ImageView.ScaleType.FIT_XY);

            Glide.with(context).load(themeData26.themeTopLogo).diskCacheStrategy(DiskCacheStrategy.ALL).into(new HeaderImageTarget(this, toolbar_icon));

        }
    }

    private int currentColumnId2;
    /**
     * One cache per column style, keyed by the column id string. The same string is used as the
     * fragment tag, so the two must stay equal.
     */
    private HashMap<String, YouZanFragment> miscFragments = new HashMap<>(); // 有赞
    /**
     * Holds either a StreamFragment or a BlankFragment, hence the general Fragment type.
     */









    /**
     * Position of the home location column. It is compared against the current position both when
     * removing that column's fragment and when setting isHomeLocation.
     */
    private boolean homeStateFlag;
    private ValueCallback<Uri> fileUploadCallback;

    /**
     * 加载fragment
     *
     * @param currentColumn
     */
    private void showColumn(NewColumn currentColumn, int position, int lastPosition) {
        // Shows the fragment for one column inside R.id.container. Each style keeps its own map
        // keyed by the column id string, and a fragment is built only the first time an id is
        // seen; later calls reuse it. A style that matches no branch adds nothing, but the
        // transaction is still committed and the column is still reported.
        currentColumnId2 = currentColumn.columnID;
        String currentColumnId2Str = currentColumnId2 + "";
        String columnName = currentColumn.columnName;
        String columnStyle = currentColumn.columnStyle;//栏目类型
        String columnId = currentColumn.columnID + "";
        // Toolbar content is set from the column before the fragment work, and is not undone if
        // the branch below builds nothing.
        setToolBarShowContent(currentColumn);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Called on the same transaction before any branch adds or reuses a fragment, so both take
        // effect in one commit.
        hideFragments(transaction);
        // Posts the old and new positions before the target fragment is resolved.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.IntPairEvent(lastPosition, position));
        String isShowIcon = "0";
        if ("新闻icon".equalsIgnoreCase(columnStyle)) {
            // isShowIcon is "0" for every style except 新闻icon. There it is "2" when pendingUrl is
            // "1" and this is the first column (position 0), otherwise "1". pendingUrl must not be
            // null for this style.
            isShowIcon = pendingUrl.equals("1") && position == 0 ? "2" : "1";
        }
        // 移除首页定位栏目的fragment
        if (position != 0 && LocationColumnPos == 0 && !isHomeLocationChanged && newsFragmentMap.size() > 0
                && ReaderApplication.homeLocationColumn != null) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fragment = fragmentList.get(i);
                // The match relies on every column fragment being added with its column id string
                // as tag, as each branch below does with currentColumnId2Str. Only the first match
                // is handled.
                if (ReaderApplication.homeLocationColumn != null && fragment.getTag() != null && fragment.getTag().equalsIgnoreCase(ReaderApplication.homeLocationColumn.getColumnID() + "")) {
                    transaction.remove(fragment);
                    break;
                }
            }
            newsFragmentMap.remove(ReaderApplication.homeLocationColumn.getColumnID() + "");
        }

        // 新闻 and 新闻icon share newsFragmentMap. On reuse, the column's ad data is reloaded each
        // time the column is selected.
        if ("新闻".equalsIgnoreCase(columnStyle) || "新闻icon".equalsIgnoreCase(columnStyle)) {
            if (newsFragmentMap.get(columnId) != null) {
                transaction.show(newsFragmentMap.get(columnId));
                newsFragmentMap.get(columnId).loadColumnAdvData();
            } else {
                // Unlike the other styles, news always gets the toolbar-aware constructor
                // regardless of position or resource flags, and also receives the container and
                // floating message image.
                Fragment mNewsNewFragment = new NewsViewPagerFragment(homeToolbar, layout_toolbar_container, headerView,
                        bottomToolbarLayout, innerLine, position, toolbar_top_v0, layoutContainer, imgFloatingHomeMsg);
                Bundle homeNewsBundle = new Bundle();
                homeNewsBundle.putInt("thisAttID", currentColumnId2);
                homeNewsBundle.putString("theParentColumnName", columnName);
                homeNewsBundle.putString("isShowIcon", isShowIcon);
                homeNewsBundle.putInt("currentIndex", position);
                // isHomeLocation is true when this column sits at LocationColumnPos, the position
                // handled by the removal step above.
                homeNewsBundle.putBoolean("isHomeLocation", position == LocationColumnPos);
                mNewsNewFragment.setArguments(homeNewsBundle);
                transaction.add(R.id.container, mNewsNewFragment, currentColumnId2Str);
                newsFragmentMap.put(columnId, (NewsViewPagerFragment) mNewsNewFragment);
            }
            // The visible-column event is sent only if the fragment is not hidden at this point.
            // The same check follows the 直播/推荐/生活, 问答+, 话题+, 话题详情, 订阅 and 本地 branches.
            if (!newsFragmentMap.get(columnId).isHidden()) {
                Logger.d(activityName, activityName + "-ListViewToTopMessageEvent-" + columnId);
                sendVisibleColumnEvent();
            }
        } else if ("活动".equalsIgnoreCase(currentColumn.columnStyle)) {
            if (activitiesFragments.get(columnId) != null) {
                transaction.show(activitiesFragments.get(columnId));
            } else {
                Fragment activitesViewPagerFragment;
                // The toolbar-aware constructor is used only for the first column (position 0),
                // and only when R.bool.isScroll is true and isShowToolsBarHeader is "1". Every
                // other case uses the no-argument constructor. The same rule repeats in the
                // branches below.
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        activitesViewPagerFragment = new ActivitesViewPagerFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        activitesViewPagerFragment = new ActivitesViewPagerFragment();
                    }
                } else {
                    activitesViewPagerFragment = new ActivitesViewPagerFragment();
                }
                Bundle activitiesBundle = new Bundle();
                activitiesBundle.putBoolean("isHomeScroll", true);
                activitiesBundle.putInt("thisAttID", currentColumn.columnID);
                activitiesBundle.putSerializable("column", currentColumn);
                activitiesBundle.putString("theParentColumnName", currentColumn.columnName);
                activitiesBundle.putString("activites_ismine", "0");
                activitiesBundle.putString("isShowIcon", isShowIcon);
                activitiesBundle.putInt("currentIndex", position);
                activitiesBundle.putBoolean("isLvOneColumn", true);
                activitesViewPagerFragment.setArguments(activitiesBundle);
                // The cast cannot fail because this branch always constructs an
                // ActivitesViewPagerFragment. The same holds for the casts in the other branches.
                activitiesFragments.put(columnId, (ActivitesViewPagerFragment) activitesViewPagerFragment);
                transaction.add(R.id.container, activitesViewPagerFragment, currentColumnId2Str);
            }
        } else if ("地方".equalsIgnoreCase(currentColumn.columnStyle)) {
            if (localFragments.get(columnId) != null) {
                transaction.show(localFragments.get(columnId));
            } else {
                Fragment mHomeLocalFragment = new LocalFragment();
                Bundle localBundle = new Bundle();
                localBundle.putBoolean("isHomeScroll", true);
                localBundle.putInt("thisAttID", currentColumn.columnID);
                localBundle.putSerializable("column", currentColumn);
                localBundle.putString("theParentColumnName", currentColumn.columnName);
                // lifeColumnRowNum is passed through unchanged as the grid span count.
                localBundle.putInt("spanCount", currentColumn.lifeColumnRowNum);
                localBundle.putString("activites_ismine", "0");
                localBundle.putString("isShowIcon", isShowIcon);
                localBundle.putInt("currentIndex", position);
                mHomeLocalFragment.setArguments(localBundle);
                localFragments.put(columnId, (LocalFragment) mHomeLocalFragment);
                transaction.add(R.id.container, mHomeLocalFragment, currentColumnId2Str);
            }
        } else if ("读报".equalsIgnoreCase(columnStyle)) {
            // epaper_style 1 selects EpaperFragment2 and its own map. Any other value uses
            // EpaperFragment. The two caches are separate, so changing the resource does not reuse
            // fragments built under the other style.
            int epaperStyle = getResources().getInteger(R.integer.epaper_style);
            if (epaperStyle == 1) {
                if (epaperFragments.get(columnId) != null) {
                    transaction.show(epaperFragments.get(columnId));
                } else {
                    Fragment epaperFragment = new EpaperFragment2();
                    Bundle epaperFragmentBundle = new Bundle();
                    epaperFragmentBundle.putBoolean("isHomeScroll", true);
                    epaperFragmentBundle.putBoolean("isHome", true);
                    epaperFragmentBundle.putString("leftOrTab", homeModeFlag);
                    epaperFragmentBundle.putString("ColumnLvPosition", "1");
                    epaperFragmentBundle.putBoolean("showDotStarted", hasUnreadRedDot);
                    epaperFragmentBundle.putInt("staBarHeight", statusBarHeight);
                    epaperFragmentBundle.putString("columnId", columnId);
                    epaperFragment.setArguments(epaperFragmentBundle);
                    epaperFragments.put(columnId, (EpaperFragment2) epaperFragment);
                    transaction.add(R.id.container, epaperFragment, currentColumnId2Str);
                    // currentEpaperKey records the tag only when an epaper fragment is created,
                    // not when a cached one is reused.
                    currentEpaperKey = currentColumnId2Str;
                }
            } else {
                if (epaperFragmentCache.get(columnId) != null) {
                    transaction.show(epaperFragmentCache.get(columnId));
                } else {
                    Fragment epaperFragment;
                    if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                        if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                            epaperFragment = new EpaperFragment(homeToolbar, layout_toolbar_container, headerView,
                                    bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                        } else {
                            epaperFragment = new EpaperFragment();
                        }
                    } else {
                        epaperFragment = new EpaperFragment();
                    }
                    Bundle epaperFragmentBundle = new Bundle();
                    epaperFragmentBundle.putBoolean("isHomeScroll", true);
                    epaperFragmentBundle.putString("leftOrTab", homeModeFlag);
                    epaperFragmentBundle.putBoolean("showDotStarted", hasUnreadRedDot);
                    epaperFragmentBundle.putInt("staBarHeight", statusBarHeight);
                    epaperFragmentBundle.putString("columnId", columnId);
                    epaperFragment.setArguments(epaperFragmentBundle);
                    epaperFragmentCache.put(columnId, (EpaperFragment) epaperFragment);
                    transaction.add(R.id.container, epaperFragment, currentColumnId2Str);
                    currentEpaperKey = currentColumnId2Str;
                }
            }
        } else if ("服务".equalsIgnoreCase(columnStyle)) {
            if (serviceFragments.get(columnId) != null) {
                transaction.show(serviceFragments.get(columnId));
            } else {
                Fragment homeServiceFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        homeServiceFragment = new HomeServiceFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        homeServiceFragment = new HomeServiceFragment();
                    }
                } else {
                    homeServiceFragment = new HomeServiceFragment();
                }
                Bundle serviceBundle = new Bundle();
                serviceBundle.putBoolean("isHomeScroll", true);
                serviceBundle.putInt("thisAttID", currentColumnId2);
                homeServiceFragment.setArguments(serviceBundle);
                transaction.add(R.id.container, homeServiceFragment, currentColumnId2Str);
                serviceFragments.put(columnId, (HomeServiceFragment) homeServiceFragment);
            }
        } else if ("服务分类".equalsIgnoreCase(columnStyle)) {
            if (serviceCategoryFragments.get(columnId) != null) {
                transaction.show(serviceCategoryFragments.get(columnId));
            } else {
                Fragment homeServiceFragment2;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        homeServiceFragment2 = new HomeServiceFragment2(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        homeServiceFragment2 = new HomeServiceFragment2();
                    }
                } else {
                    homeServiceFragment2 = new HomeServiceFragment2();
                }
                Bundle serviceBundle2 = new Bundle();
                serviceBundle2.putBoolean("isHomeScroll", true);
                serviceBundle2.putInt("thisAttID", currentColumnId2);
                homeServiceFragment2.setArguments(serviceBundle2);
                transaction.add(R.id.container, homeServiceFragment2, currentColumnId2Str);
                serviceCategoryFragments.put(columnId, (HomeServiceFragment2) homeServiceFragment2);
            }
        }
        //书架
        else if ("书架".equalsIgnoreCase(columnStyle)) {

            if (bookCaseFragments.get(columnId) != null) {
                transaction.show(bookCaseFragments.get(columnId));
            } else {
                Fragment homeBookCaseFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        homeBookCaseFragment = new HomeServiceBookCaseFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        homeBookCaseFragment = new HomeServiceBookCaseFragment();
                    }
                } else {
                    homeBookCaseFragment = new HomeServiceBookCaseFragment();
                }
                Bundle serviceBundle2 = new Bundle();
                serviceBundle2.putBoolean("isHomeScroll", true);
                serviceBundle2.putInt("thisAttID", currentColumnId2);
                serviceBundle2.putSerializable("NewColumn", currentColumn);
                homeBookCaseFragment.setArguments(serviceBundle2);
                transaction.add(R.id.container, homeBookCaseFragment, currentColumnId2Str);
                bookCaseFragments.put(columnId, (HomeServiceBookCaseFragment) homeBookCaseFragment);
            }
        } else if ("外链".equalsIgnoreCase(columnStyle)) {
            String keyword = currentColumn.keyword;
            int isYouZan = 0;
            try {
                // keyword is expected to be JSON with an int "isYouZan". Any exception (null or
                // non-JSON keyword, missing key, non-int value) is swallowed and leaves isYouZan
                // at 0, so the column takes the ordinary web-link path.
                JSONObject jsonObject = new JSONObject(keyword);
                isYouZan = jsonObject.getInt("isYouZan");
            } catch (Exception e) {

            }
            if (isYouZan == 1) {
                if (miscFragments.get(columnId) != null) {
                    transaction.show(miscFragments.get(columnId));
                } else {
                    Fragment youZanFragment;
                    if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                        if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                            youZanFragment = new YouZanFragment(homeToolbar, layout_toolbar_container, headerView,
                                    bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                        } else {
                            youZanFragment = new YouZanFragment();
                        }

                    } else {
                        youZanFragment = new YouZanFragment();
                    }
                    Bundle youZanBundle = new Bundle();
                    youZanBundle.putBoolean("isHomeScroll", true);
                    youZanBundle.putInt("thisAttID", currentColumnId2);
                    youZanBundle.putString("theParentColumnName", columnName);
                    youZanBundle.putString("url", currentColumn.linkUrl);
                    youZanBundle.putString("isYouZan", currentColumn.keyword);
                    youZanFragment.setArguments(youZanBundle);
                    transaction.add(R.id.container, youZanFragment, currentColumnId2Str);
                    miscFragments.put(columnId, (YouZanFragment) youZanFragment);
                }
            } else {
                // A 外链 column id can end up in any one of these four maps, depending on which
                // branch first built it. All four are checked so a later visit reuses that
                // fragment instead of re-parsing the link.
                if (webViewFragments.get(columnId) != null) {
                    transaction.show(webViewFragments.get(columnId));
                } else if (askBarDetailFragments.get(columnId) != null) {
                    transaction.show(askBarDetailFragments.get(columnId));
                } else if (topicDiscussFragments.get(columnId) != null) {
                    transaction.show(topicDiscussFragments.get(columnId));
                } else if (topicFragments.get(columnId) != null) {
                    transaction.show(topicFragments.get(columnId));
                } else {
                    if (currentColumn.linkUrl.contains("askPlusColumn")) {
                        try {
                            String topicUrl = currentColumn.linkUrl;
                            // The "?version" suffix is cut first, so it cannot end up inside the
                            // parsed id.
                            if (topicUrl.contains("?version")) {
                                String[] splits = topicUrl.split("\\?version");
                                topicUrl = splits[0];
                            }
                            String topicFront = "askPlusColumn\\?";
                            // Worked example: "...askPlusColumn?newsid=88_S?version=3" becomes
                            // "...askPlusColumn?newsid=88_S" after the cut above. The part after
                            // "askPlusColumn?" is "newsid=88_S". Removing "newsid=" and "_S" (S
                            // being the post_sid string) leaves "88", which parseInt below turns
                            // into news_id.
                            String topicStr = topicUrl.split(topicFront)[1].replace("newsid=", "").replace("_" + getResources().getString(R.string.post_sid), "");
                            Fragment topicDiscussFragment;
                            if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                                    topicDiscussFragment = new AskBarPlusDetailFragment(homeToolbar, layout_toolbar_container,
                                            headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                                } else {
                                    topicDiscussFragment = new AskBarPlusDetailFragment();
                                }
                            } else {
                                topicDiscussFragment = new AskBarPlusDetailFragment();
                            }
                            Bundle topicDiscussFragmentBundle = new Bundle();
                            topicDiscussFragmentBundle.putBoolean("isHome", true);
                            topicDiscussFragmentBundle.putBoolean("isHomeScroll", true);
                            topicDiscussFragmentBundle.putInt("news_id", Integer.parseInt(topicStr));
                            topicDiscussFragmentBundle.putString("news_title", currentColumn.columnName);
                            topicDiscussFragment.setArguments(topicDiscussFragmentBundle);
                            transaction.add(R.id.container, topicDiscussFragment, currentColumnId2Str);
                            askBarDetailFragments.put(columnId, (AskBarPlusDetailFragment) topicDiscussFragment);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Fragment topicDiscussFragment;
                            if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                                    topicDiscussFragment = new HomeWebViewFragment(homeToolbar, layout_toolbar_container,
                                            headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                                } else {
                                    topicDiscussFragment = new HomeWebViewFragment();
                                }
                            } else {
                                topicDiscussFragment = new HomeWebViewFragment();
                            }

                            Bundle topicDiscussFragmentBundle = new Bundle();
                            topicDiscussFragmentBundle.putBoolean("isHomeScroll", false);
                            topicDiscussFragmentBundle.putInt("thisAttID", currentColumnId2);
                            topicDiscussFragmentBundle.putString("theParentColumnName", columnName);
                            topicDiscussFragmentBundle.putString("description", currentColumn.description);
                            topicDiscussFragmentBundle.putString("url", currentColumn.linkUrl);
                            topicDiscussFragmentBundle.putString("isYouZan", currentColumn.keyword);
                            topicDiscussFragment.setArguments(topicDiscussFragmentBundle);
                            transaction.add(R.id.container, topicDiscussFragment, currentColumnId2Str);
                            webViewFragments.put(columnId, (HomeWebViewFragment) topicDiscussFragment);
                        }


                    } else if (currentColumn.linkUrl.contains("topicColumn")) {
                        String topicUrl = currentColumn.linkUrl;
                        String topicLog = "=====>" + topicUrl;
                        try {
                            int topicKey = 2;
                            String topicFront = "topicColumn/" + getResources().getString(R.string.post_sid) + "/";
                            // Only "?version" is stripped here. When version follows
                            // topicDetailType it appears as "&version" and is handled inside the
                            // topicDetailType step.
                            if (topicUrl.contains("?version")) {
                                String[] splits = topicUrl.split("\\?version");
                                topicUrl = splits[0];
                            }
                            // topicDetailType is read from the query before the path is parsed.
                            // For "?topicDetailType=1&version=2" the suffix "1&version=2" is cut
                            // at "&version", so topicKey becomes 1. An empty suffix keeps the
                            // default 2, and a non-numeric one throws into the web view fallback.
                            if (topicUrl.contains("?topicDetailType")) {
                                String[] typeSplits = topicUrl.split("\\?topicDetailType=");
                                topicUrl = typeSplits[0];
                                String topicKeySuffix = typeSplits[1];
                                if (topicKeySuffix.contains("&version")) {
                                    String[] version = topicKeySuffix.split("&version");
                                    String versionLog = "====>" + version[0];
                                    topicKey = Integer.parseInt(version[0]);
                                } else if (!StringUtils.isEmpty(topicKeySuffix)) {
                                    topicKey = Integer.parseInt(topicKeySuffix);
                                }
                            }
                            // The part after "topicColumn/S/" (S being the post_sid string) is
                            // split on "/". For
                            // ".../topicColumn/S/123/45?topicDetailType=1&version=2", the earlier
                            // steps leave "123/45", giving {"123","45"}. If the URL has no such
                            // part, [1] is out of bounds and the catch below builds a web view
                            // instead.
                            String topicStr = topicUrl.split(topicFront)[1].replace(topicFront, "");
                            String[] topicStrArray = topicStr.split("/");

                            // Builds a brace-wrapped keyword from the id segments. Two segments
                            // "123","45" give "{topicDetailID:123,discussID:45}". One segment
                            // "123" gives "{topicDetailID:123}".
                            String topicKeyword = "{";

                            if (topicStrArray.length >= 2) {
                                for (int i = 0; i < topicStrArray.length; i++) {
                                    if (i == 0) {
                                        String idStr = topicStrArray[0];
                                        // The parsed value is discarded. The call only makes a
                                        // non-numeric id segment throw, which sends the column to
                                        // the HomeWebViewFragment fallback instead of a topic
                                        // fragment.
                                        Integer.parseInt(idStr);
                                        topicKeyword += "topicDetailID:" + topicStrArray[0];
                                    } else {
                                        String idStr = topicStrArray[1];
                                        Integer.parseInt(idStr);
                                        topicKeyword += ",discussID:" + topicStrArray[1] + "}";
                                    }
                                }
                            } else {
                                // With exactly one segment only the detail id is written. An empty
                                // path yields {""}, so parseInt("") throws and the catch takes
                                // over.
                                for (int i = 0; i < topicStrArray.length; i++) {
                                    if (i == 0) {
                                        String idStr = topicStrArray[0];
                                        Integer.parseInt(idStr);
                                        topicKeyword += "topicDetailID:" + topicStrArray[0] + "}";
                                    }
                                }
                            }
                            // This overwrites the column's keyword before exchangeNewColumn copies
                            // it into the bundle, so the topic fragments receive the parsed ids
                            // rather than the server keyword.
                            currentColumn.keyword = topicKeyword;
                            // Two or more id segments mean a single discussion
                            // (TopicDiscussDetailFragment, stored in topicDiscussFragments). One
                            // segment means a topic column (TopicPlusColumnDetailRvFragment with
                            // isWebLink, stored in topicFragments).
                            if (topicStrArray.length >= 2) {
                                Fragment topicDiscussFragment;
                                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                                        topicDiscussFragment = new TopicDiscussDetailFragment(homeToolbar, layout_toolbar_container,
                                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                                    } else {
                                        topicDiscussFragment = new TopicDiscussDetailFragment();
                                    }
                                } else {
                                    topicDiscussFragment = new TopicDiscussDetailFragment();
                                }

                                Bundle topicDiscussFragmentBundle = new Bundle();
                                topicDiscussFragmentBundle.putBoolean("isHomeScroll", true);
                                topicDiscussFragmentBundle.putInt("topicDetailType", topicKey);
                                topicDiscussFragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                                topicDiscussFragmentBundle.putBoolean("isHome", true);
                                topicDiscussFragmentBundle.putString("topicTitle", currentColumn.fullColumn);
                                topicDiscussFragment.setArguments(topicDiscussFragmentBundle);
                                transaction.add(R.id.container, topicDiscussFragment, currentColumnId2Str);
                                topicDiscussFragments.put(columnId, (TopicDiscussDetailFragment) topicDiscussFragment);
                            } else {
                                Fragment topicDiscussFragment;
                                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                                        topicDiscussFragment = new TopicPlusColumnDetailRvFragment(homeToolbar, layout_toolbar_container,
                                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                                    } else {
                                        topicDiscussFragment = new TopicPlusColumnDetailRvFragment();
                                    }
                                } else {
                                    topicDiscussFragment = new TopicPlusColumnDetailRvFragment();
                                }

                                Bundle topicDiscussFragmentBundle = new Bundle();
                                topicDiscussFragmentBundle.putBoolean("isHomeScroll", true);
                                topicDiscussFragmentBundle.putInt("topicDetailType", topicKey);
                                topicDiscussFragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                                topicDiscussFragmentBundle.putBoolean("isHome", true);
                                topicDiscussFragmentBundle.putBoolean("isWebLink",true);
                                topicDiscussFragmentBundle.putString("topicTitle", currentColumn.fullColumn);
                                topicDiscussFragment.setArguments(topicDiscussFragmentBundle);
                                transaction.add(R.id.container, topicDiscussFragment, currentColumnId2Str);
                                topicFragments.put(columnId, (TopicPlusColumnDetailRvFragment) topicDiscussFragment);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            Fragment topicDiscussFragment;
                            if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                                    topicDiscussFragment = new HomeWebViewFragment(homeToolbar, layout_toolbar_container,
                                            headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                                } else {
                                    topicDiscussFragment = new HomeWebViewFragment();
                                }
                            } else {
                                topicDiscussFragment = new HomeWebViewFragment();
                            }
                            Bundle topicDiscussFragmentBundle = new Bundle();
                            topicDiscussFragmentBundle.putBoolean("isHomeScroll", true);
                            topicDiscussFragmentBundle.putInt("thisAttID", currentColumnId2);
                            topicDiscussFragmentBundle.putString("theParentColumnName", columnName);
                            topicDiscussFragmentBundle.putString("description", currentColumn.description);
                            topicDiscussFragmentBundle.putString("url", currentColumn.linkUrl);
                            topicDiscussFragmentBundle.putString("isYouZan", currentColumn.keyword);
                            topicDiscussFragment.setArguments(topicDiscussFragmentBundle);
                            transaction.add(R.id.container, topicDiscussFragment, currentColumnId2Str);
                            webViewFragments.put(columnId, (HomeWebViewFragment) topicDiscussFragment);
                        }
                    } else {
                        Fragment mWebViewFragment;
                        if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                            if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                                mWebViewFragment = new HomeWebViewFragment(homeToolbar, layout_toolbar_container, headerView,
                                        bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                            } else {
                                mWebViewFragment = new HomeWebViewFragment();
                            }

                        } else {
                            mWebViewFragment = new HomeWebViewFragment();
                        }

                        Bundle webBundle = new Bundle();
                        webBundle.putBoolean("isHomeScroll", true);
                        webBundle.putInt("thisAttID", currentColumnId2);
                        webBundle.putString("theParentColumnName", columnName);
                        webBundle.putString("description", currentColumn.description);
                        webBundle.putString("url", currentColumn.linkUrl);
                        webBundle.putString("isYouZan", currentColumn.keyword);
                        mWebViewFragment.setArguments(webBundle);
                        transaction.add(R.id.container, mWebViewFragment, currentColumnId2Str);
                        webViewFragments.put(columnId, (HomeWebViewFragment) mWebViewFragment);
                    }
                }
            }
            // Runs for every 外链 column, whether the fragment was reused or newly built and
            // whatever its type.
            setYouZanWebViewBack(false);
        } else if ("报料".equalsIgnoreCase(columnStyle)) {
            if (baoliaoListFragments.get(columnId) != null) {
                transaction.show(baoliaoListFragments.get(columnId));
            } else if (baoliaoFragments.get(columnId) != null) {
                transaction.show(baoliaoFragments.get(columnId));
            } else if (currentColumn.getTipOffType() == 1) {
                Fragment mBaoliaoFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        mBaoliaoFragment = new HomeBaoliaoFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        mBaoliaoFragment = new HomeBaoliaoFragment();
                    }
                } else {
                    mBaoliaoFragment = new HomeBaoliaoFragment();
                }
                Bundle baoliaoBundle = new Bundle();
                baoliaoBundle.putBoolean("isHomeScroll", true);
                baoliaoBundle.putInt("thisAttID", currentColumnId2);
                baoliaoBundle.putString("theParentColumnName", columnName);
                mBaoliaoFragment.setArguments(baoliaoBundle);
                transaction.add(R.id.container, mBaoliaoFragment, currentColumnId2Str);
                baoliaoFragments.put(columnId, (HomeBaoliaoFragment) mBaoliaoFragment);
            } else {

                Fragment baoliaoListFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        baoliaoListFragment = new BaoliaoListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        baoliaoListFragment = new BaoliaoListFragment();
                    }
                } else {
                    baoliaoListFragment = new BaoliaoListFragment();
                }

                Bundle baoliaoBundle = new Bundle();
                baoliaoBundle.putBoolean("isHomeScroll", true);
                baoliaoBundle.putInt("thisAttID", currentColumn.columnID);
                baoliaoBundle.putString("theParentColumnName", currentColumn.columnName);
                baoliaoListFragment.setArguments(baoliaoBundle);
                transaction.add(R.id.container, baoliaoListFragment, currentColumnId2Str);
                baoliaoListFragments.put(columnId, (BaoliaoListFragment) baoliaoListFragment);
            }
        } else if ("音频".equalsIgnoreCase(currentColumn.columnStyle)) {
            if (audioFragments.get(columnId) != null) {
                transaction.show(audioFragments.get(columnId));
            } else {
                Fragment audioFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        audioFragment = new AudioListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        audioFragment = new AudioListFragment();
                    }
                } else {
                    audioFragment = new AudioListFragment();
                }
                Bundle audioBundle = new Bundle();
                audioBundle.putBoolean("isHomeScroll", true);
                audioBundle.putString("columnID", columnId);
                audioFragment.setArguments(audioBundle);
                transaction.add(R.id.container, audioFragment, currentColumnId2Str);
                audioFragments.put(columnId, (AudioListFragment) audioFragment);
            }
        } else if ("直播".equalsIgnoreCase(currentColumn.columnStyle) || "推荐".equalsIgnoreCase(currentColumn.columnStyle) || "生活".equalsIgnoreCase(currentColumn.columnStyle)) {
            if (newsListFragments.get(columnId) != null) {
                transaction.show(newsListFragments.get(columnId));
            } else {
                Fragment columnListFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        columnListFragment = new NewsColumnListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        columnListFragment = new NewsColumnListFragment();
                    }
                } else {
                    columnListFragment = new NewsColumnListFragment();
                }

                Bundle columnListFragmentBundle = new Bundle();
                columnListFragmentBundle.putBoolean("isHomeScroll", true);
                columnListFragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                columnListFragment.setArguments(columnListFragmentBundle);
                transaction.add(R.id.container, columnListFragment, currentColumnId2Str);
                newsListFragments.put(columnId, (NewsColumnListFragment) columnListFragment);

            }

            if (!newsListFragments.get(columnId).isHidden()) {
                sendVisibleColumnEvent();
            }

        } else if ("政情".equalsIgnoreCase(columnStyle)) {
            if (politicalFragments.get(columnId) != null) {
                transaction.show(politicalFragments.get(columnId));
            } else {
                Fragment mFlutterSaffasFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        mFlutterSaffasFragment = new FlutterPoliticalFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        mFlutterSaffasFragment = new FlutterPoliticalFragment();
                    }
                } else {
                    mFlutterSaffasFragment = new FlutterPoliticalFragment();
                }

                Bundle flutterSaffasBundle = new Bundle();
                flutterSaffasBundle.putBoolean("isHomeScroll", true);
                flutterSaffasBundle.putInt("thisAttID", currentColumnId2);
                flutterSaffasBundle.putString("theParentColumnName", columnName);
                flutterSaffasBundle.putBoolean("isLv1Column", true);
                flutterSaffasBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                mFlutterSaffasFragment.setArguments(flutterSaffasBundle);
                transaction.add(R.id.container, mFlutterSaffasFragment, currentColumnId2Str);
                politicalFragments.put(columnId, (FlutterPoliticalFragment) mFlutterSaffasFragment);
            }
        } else if ("积分商城".equalsIgnoreCase(columnStyle)) {
            if (scoreMallFragments.get(columnId) != null) {
                transaction.show(scoreMallFragments.get(columnId));

                // On reuse of the score mall, a LoggedInEvent(true) is posted only when
                // shouldRefreshScoreMall() says so. A newly built fragment gets no such event.
                if (shouldRefreshScoreMall()) {
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessages.LoggedInEvent(true));
                }
            } else {
                Fragment scoreMallFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        scoreMallFragment = new HomeScoreMallFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        scoreMallFragment = new HomeScoreMallFragment();
                    }
                } else {
                    scoreMallFragment = new HomeScoreMallFragment();
                }

                Bundle mallBundle = new Bundle();
                mallBundle.putBoolean("isHome", true);
                mallBundle.putBoolean("isHomeScroll", true);
                mallBundle.putInt("thisAttID", currentColumnId2);
                mallBundle.putString("url", currentColumn.linkUrl);
                mallBundle.putString("columnName", currentColumn.columnName);
                scoreMallFragment.setArguments(mallBundle);
                transaction.add(R.id.container, scoreMallFragment, currentColumnId2Str);
                scoreMallFragments.put(columnId, (HomeScoreMallFragment) scoreMallFragment);
            }

            // These icon changes run whether the fragment was reused or built. The badge and tab
            // bar are hidden only in mode "1"; in other modes they are left as they were.
            homeSearchIcon.setVisibility(View.VISIBLE);
            scoreRankIcon.setVisibility(View.VISIBLE);
            if ("1".equals(homeModeFlag)) {
                badgeIcon.setVisibility(View.INVISIBLE);
                columnTabBar.setVisibility(View.INVISIBLE);
            }
            ivExtra.setVisibility(View.INVISIBLE);
            Logger.log("img_score_rank", "VISIBLE");

        } else if ("问答+".equalsIgnoreCase(columnStyle)) {

            if (askBarFragmentMap.get(columnId) != null) {
                transaction.show(askBarFragmentMap.get(columnId));
            } else {
                Fragment askbarPlusColumnListFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        askbarPlusColumnListFragment = new AskBarPlusColumnListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        askbarPlusColumnListFragment = new AskBarPlusColumnListFragment();
                    }
                } else {
                    askbarPlusColumnListFragment = new AskBarPlusColumnListFragment();
                }

                Bundle askbarPlusColumnListFragmentBundle = new Bundle();
                askbarPlusColumnListFragmentBundle.putBoolean("isHomeScroll", true);
                askbarPlusColumnListFragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                askbarPlusColumnListFragment.setArguments(askbarPlusColumnListFragmentBundle);

                transaction.add(R.id.container, askbarPlusColumnListFragment, currentColumnId2Str);
                askBarFragmentMap.put(columnId, (AskBarPlusColumnListFragment) askbarPlusColumnListFragment);
            }

            if (!askBarFragmentMap.get(columnId).isHidden()) {
                sendVisibleColumnEvent();
            }
        } else if ("话题+".equalsIgnoreCase(columnStyle)) {
            if (topicFragmentMap.get(columnId) != null) {
                transaction.show(topicFragmentMap.get(columnId));
            } else {
                Fragment topicPlusColumnListFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        topicPlusColumnListFragment = new TopicPlusColumnListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        topicPlusColumnListFragment = new TopicPlusColumnListFragment();
                    }
                } else {
                    topicPlusColumnListFragment = new TopicPlusColumnListFragment();
                }

                Bundle topicPlusColumnListFragmentBundle = new Bundle();
                topicPlusColumnListFragmentBundle.putBoolean("isHomeScroll", true);
                topicPlusColumnListFragmentBundle.putInt("topicDetailType", currentColumn.getTopicDetailType());
                topicPlusColumnListFragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                topicPlusColumnListFragment.setArguments(topicPlusColumnListFragmentBundle);
                transaction.add(R.id.container, topicPlusColumnListFragment, currentColumnId2Str);
                topicFragmentMap.put(columnId, (TopicPlusColumnListFragment) topicPlusColumnListFragment);
            }

            if (!topicFragmentMap.get(columnId).isHidden()) {
                sendVisibleColumnEvent();
            }

        } else if ("话题详情".equals(columnStyle)) {
            if (topicDetailFragmentMap.get(columnId) != null) {
                transaction.show(topicDetailFragmentMap.get(columnId));
            } else {
                Fragment topicPlusColumnDetailFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        topicPlusColumnDetailFragment = new TopicPlusColumnDetailRvFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        topicPlusColumnDetailFragment = new TopicPlusColumnDetailRvFragment();
                    }
                } else {
                    topicPlusColumnDetailFragment = new TopicPlusColumnDetailRvFragment();
                }

                Bundle topicPlusColumnDetailBundle = new Bundle();
                topicPlusColumnDetailBundle.putBoolean("isHomeScroll", true);
                // A topicDetailType of -1 is replaced by 2, the same default the topicColumn link
                // parsing uses.
                if (currentColumn.getTopicDetailType() == -1) {
                    topicPlusColumnDetailBundle.putInt("topicDetailType", 2);
                } else {
                    topicPlusColumnDetailBundle.putInt("topicDetailType", currentColumn.getTopicDetailType());
                }
                topicPlusColumnDetailBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                topicPlusColumnDetailFragment.setArguments(topicPlusColumnDetailBundle);
                transaction.add(R.id.container, topicPlusColumnDetailFragment, currentColumnId2Str);
                topicDetailFragmentMap.put(columnId, (TopicPlusColumnDetailRvFragment) topicPlusColumnDetailFragment);
            }

            if (!topicDetailFragmentMap.get(columnId).isHidden()) {
                sendVisibleColumnEvent();
            }
        } else if ("个人中心".equalsIgnoreCase(columnStyle)) {
            if (columnFragments.get(columnId) != null) {
                // The ActionEvent is posted before the cached user center fragment is reused. A
                // newly built one gets no event.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessages.ActionEvent(true));
                transaction.show(columnFragments.get(columnId));

            } else {
                // userCenterFragmentK is public and is set only when the user center fragment is
                // first built.
                userCenterFragmentK = new UserCenterFragment();
                userCenterFragmentK = new UserCenterFragment();
                Bundle userCenterBundle = new Bundle();
                userCenterBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                userCenterFragmentK.setArguments(userCenterBundle);
                transaction.add(R.id.container, userCenterFragmentK, currentColumnId2Str);
                columnFragments.put(columnId, userCenterFragmentK);
            }
        } else if ("订阅".equalsIgnoreCase(columnStyle)) {
            if (subscribeFragmentMap.get(columnId) != null) {
                transaction.show(subscribeFragmentMap.get(columnId));
            } else {
                Fragment subscribeFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        subscribeFragment = new SubscribeFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        subscribeFragment = new SubscribeFragment();
                    }
                } else {
                    subscribeFragment = new SubscribeFragment();
                }
                Bundle subscribeBundle = new Bundle();
                subscribeBundle.putBoolean("isHomeScroll", true);
                subscribeBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                subscribeFragment.setArguments(subscribeBundle);
                transaction.add(R.id.container, subscribeFragment, currentColumnId2Str);
                subscribeFragmentMap.put(columnId, (SubscribeFragment) subscribeFragment);
            }

            if (!subscribeFragmentMap.get(columnId).isHidden()) {
                sendVisibleColumnEvent();
            }
        } else if ("本地".equalsIgnoreCase(columnStyle)) {
            if (dualColumnFragmentMap.get(columnId) != null) {
                transaction.show(dualColumnFragmentMap.get(columnId));
            } else {
                // The title text is cleared only when the 本地 fragment is first built, not on later
                // visits.
                titleText.setText("");
                Fragment columnListFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        columnListFragment = new NewsColumnListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        columnListFragment = new NewsColumnListFragment();
                    }
                } else {
                    columnListFragment = new NewsColumnListFragment();
                }
                Bundle columnListFragmentBundle = new Bundle();
                columnListFragmentBundle.putBoolean("isHomeScroll", true);
                columnListFragmentBundle.putBoolean("searchbar", false);
                // this.currentColumn here is the field, not the parameter used by every other
                // branch. The two refer to the same column only if the caller set the field first.
                columnListFragmentBundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(this.currentColumn));
                columnListFragmentBundle.putString("clickFrom", "bottom_tab");
                columnListFragment.setArguments(columnListFragmentBundle);
                transaction.add(R.id.container, columnListFragment, currentColumnId2Str);
                dualColumnFragmentMap.put(columnId, (NewsColumnListFragment) columnListFragment);
            }

            if (!dualColumnFragmentMap.get(columnId).isHidden()) {
                sendVisibleColumnEvent();
            }

        } else if ("人民日报推荐".equalsIgnoreCase(columnStyle)) {
            if (fragmentMap.get(columnId) != null) {
                transaction.show(fragmentMap.get(columnId));
            } else if (getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {
                StreamFragment fragment = StreamPageUtils.createStreamListFragment(
                        context.getString(R.string.mana_recommend_key));
                TvCastFragment.padBelowHomeBar(fragment, position == 0 && getString(R.string.isShowToolsBarHeader).equals("1") ? position : -1);
                transaction.add(R.id.container, fragment, currentColumnId2Str);
                fragmentMap.put(columnId, fragment);
            } else {
                BlankFragment fragment = new BlankFragment();
                transaction.add(R.id.container, fragment, currentColumnId2Str);
                fragmentMap.put(columnId, fragment);
            }
        } else if ("视频".equalsIgnoreCase(columnStyle)) {
            if (newsListFragmentCache.get(columnId) != null) {
                transaction.show(newsListFragmentCache.get(columnId));
            } else {
                NewsColumnRvListFragment columnListFragment1;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        columnListFragment1 = new NewsColumnRvListFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        columnListFragment1 = new NewsColumnRvListFragment();
                    }
                } else {
                    columnListFragment1 = new NewsColumnRvListFragment();
                }

                Bundle columnListFragmentBundle1 = new Bundle();
                columnListFragmentBundle1.putBoolean("isHomeScroll", true);
                columnListFragmentBundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                columnListFragmentBundle1.putBoolean("videoPlayer", true);
                columnListFragmentBundle1.putInt("TopCount", 0);
                columnListFragment1.setArguments(columnListFragmentBundle1);
                transaction.add(R.id.container, columnListFragment1, currentColumnId2Str);
                // No cast is needed here because the variable is already declared as
                // NewsColumnRvListFragment.
                newsListFragmentCache.put(columnId, columnListFragment1);
            }
        } else if ("小视频".equalsIgnoreCase(columnStyle)) {
            if (smallVideoFragments.get(columnId) != null) {
                transaction.show(smallVideoFragments.get(columnId));
            } else {
                Fragment columnListFragment1;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        columnListFragment1 = new SmallVideoFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        columnListFragment1 = new SmallVideoFragment();
                    }
                } else {
                    columnListFragment1 = new SmallVideoFragment();
                }

                Bundle columnListFragmentBundle1 = new Bundle();
                columnListFragmentBundle1.putBoolean("isHomeScroll", true);
                columnListFragmentBundle1.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentColumn));
                columnListFragmentBundle1.putBoolean("videoPlayer", true);
                columnListFragmentBundle1.putInt("TopCount", 0);
                columnListFragment1.setArguments(columnListFragmentBundle1);
                transaction.add(R.id.container, columnListFragment1, currentColumnId2Str);
                smallVideoFragments.put(columnId, (SmallVideoFragment) columnListFragment1);
            }
        } else if ("电视".equalsIgnoreCase(columnStyle) || "广播".equalsIgnoreCase(columnStyle)) {
            if (tvCastFragments.get(columnId) != null) {
                transaction.show(tvCastFragments.get(columnId));
            } else {
                Fragment tvCastFragment;
                if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                    if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                        tvCastFragment = new TvCastParentFragment(homeToolbar, layout_toolbar_container,
                                headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                    } else {
                        tvCastFragment = new TvCastParentFragment();
                    }
                } else {
                    tvCastFragment = new TvCastParentFragment();
                }

                Bundle tvCastBundle = new Bundle();
                tvCastBundle.putBoolean("isHomeScroll", true);
                tvCastBundle.putInt("thisAttID", currentColumnId2);
                tvCastBundle.putString("theParentColumnName", columnName);
                tvCastBundle.putString("isShowIcon", isShowIcon);
                tvCastBundle.putInt("currentIndex", position);
                // The NewColumn itself is serialized here, not the exchangeNewColumn copy used by
                // most branches. The 活动, 地方 and 问政 branches do the same.
                tvCastBundle.putSerializable("column", currentColumn);
                tvCastFragment.setArguments(tvCastBundle);
                transaction.add(R.id.container, tvCastFragment, currentColumnId2Str);
                tvCastFragments.put(columnId, (TvCastParentFragment) tvCastFragment);
            }
        } else if ("问政".equalsIgnoreCase(columnStyle)) {
            int politicsType = currentColumn.politicsType;
            // politicsType 0 uses the parent fragment. Any other value uses the list fragment,
            // with its type passed as a string.
            if (politicsType == 0) {

                if (askPoliticalParentFragments.get(columnId) != null) {
                    transaction.show(askPoliticalParentFragments.get(columnId));
                } else {
                    Fragment askPoliticalParentFragment;
                    if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                        if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                            askPoliticalParentFragment = new AskPoliticalParentFragment(homeToolbar, layout_toolbar_container,
                                    headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                        } else {
                            askPoliticalParentFragment = new AskPoliticalParentFragment();
                        }
                    } else {
                        askPoliticalParentFragment = new AskPoliticalParentFragment();
                    }

                    Bundle askPoliticalParentBundle = new Bundle();
                    askPoliticalParentBundle.putBoolean("isHomeScroll", true);
                    askPoliticalParentBundle.putInt("thisAttID", currentColumn.columnID);
                    askPoliticalParentBundle.putString("columnName", currentColumn.columnName);
                    askPoliticalParentBundle.putString("isShowIcon", isShowIcon);
                    askPoliticalParentBundle.putInt("currentIndex", position);
                    askPoliticalParentBundle.putBoolean("isMyPolitical", false);
                    askPoliticalParentBundle.putSerializable("column", currentColumn);
                    askPoliticalParentFragment.setArguments(askPoliticalParentBundle);
                    transaction.add(R.id.container, askPoliticalParentFragment, currentColumnId2Str);
                    askPoliticalParentFragments.put(columnId, (AskPoliticalParentFragment) askPoliticalParentFragment);
                }

            } else {
                if (askPoliticalListFragments.get(columnId) != null) {
                    transaction.show(askPoliticalListFragments.get(columnId));
                } else {
                    String politicsTypeStr = politicsType + "";
                    boolean isShowAskPoliticalButton;
                    if (politicsType == 0) {
                        politicsTypeStr = "";
                        isShowAskPoliticalButton = false;
                    } else if (politicsType == 1) {
                        isShowAskPoliticalButton = true;
                    } else {
                        isShowAskPoliticalButton = false;
                    }
                    Fragment askPoliticalListFragment;
                    if (getResources().getBoolean(R.bool.isScroll) && position == 0) {
                        if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                            askPoliticalListFragment = new AskPoliticalListFragment(homeToolbar, layout_toolbar_container,
                                    headerView, bottomToolbarLayout, innerLine, position, toolbar_top_v0);
                        } else {
                            askPoliticalListFragment = new AskPoliticalListFragment();
                        }

                    } else {
                        askPoliticalListFragment = new AskPoliticalListFragment();
                    }

                    Bundle askPoliticalParentBundle = new Bundle();
                    askPoliticalParentBundle.putBoolean("isHomeScroll", true);
                    askPoliticalParentBundle.putSerializable("column", currentColumn);
                    // columnId is passed as an empty string to the list fragment; the column
                    // itself travels under "column".
                    askPoliticalParentBundle.putString("columnId", "");
                    askPoliticalParentBundle.putString("politicsType", politicsTypeStr);
                    askPoliticalParentBundle.putBoolean("isMyPolitical", false);
                    askPoliticalParentBundle.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                    askPoliticalListFragment.setArguments(askPoliticalParentBundle);
                    transaction.add(R.id.container, askPoliticalListFragment, currentColumnId2Str);
                    askPoliticalListFragments.put(columnId, (AskPoliticalListFragment) askPoliticalListFragment);
                }
            }

        }

        // All adds, reuses and removals queued above are applied by this single call.
        transaction.commitAllowingStateLoss();

        // 是否已提交：true 已提交，false 未提交
        boolean isCommit = fragmentManager.executePendingTransactions();
        Logger.log(activityName, activityName + "-isCommit:" + isCommit);
        if (isCommit) {
            resumeVisibleFragments();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // This reads the field this.currentColumn, not the method parameter of the
                    // same name, which shadows it elsewhere in this method. This method never
                    // assigns the field, so the reported column is whatever the field holds when
                    // the thread runs.
                    AnalyticsReporter.getInstance().reportDmColumnClick(HomeActivity.this.currentColumn.fullColumn);
                    StatisticsReporter.getInstance(readApp).trackNavigationClick(HomeActivity.this.currentColumn);
                }
            };
            // Reporting runs on a separate thread so the two analytics calls stay off the UI
            // thread. It is only started when the commit check above returned true.
            new Thread(runnable).start();
        }

        // fullColumn is reported when non-empty, otherwise columnName. This runs whether or not
        // the commit check passed.
        if (!StringUtils.isEmpty(this.currentColumn.fullColumn)) {
            AnalysisColumnClickCount("function_nav", "home_column_click", this.currentColumn.fullColumn);
        } else {
            AnalysisColumnClickCount("function_nav", "home_column_click", this.currentColumn.columnName);
        }


        //处理Toolbar
        actionBar = getSupportActionBar();

        if (actionBar != null) {
            // 地方, 读报 and 个人中心 take one ActionBar call, and every other style takes the other. The
            // action bar is fetched fresh on each call and skipped if null.
            if ("地方".equalsIgnoreCase(columnStyle) || "读报".equalsIgnoreCase(columnStyle)
                    || "个人中心".equalsIgnoreCase(columnStyle)) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        String styleLog = "=========>" + columnStyle;
        if (columnStyle.equalsIgnoreCase("地方")) {
            if (actionBar != null) {
                actionBar.hide();
            }
            // The status bar colour setter needs API 21. The layout flags let 地方 content draw
            // under a transparent status bar.
            if (Build.VERSION.SDK_INT >= 21) {
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                getWindow().getDecorView().setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            // These flags are reset only for 地方, along with hiding toolbar_top_v2 and bottomView.
            // No other style restores them here.
            isToolbarHidden = false;
            isStatusBarLight = false;
            toolbar_top_v2.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Column used when neither the located nor the default city gives a location.
     */
    /**
     * Index of the first column with isHide == 0, used as the fallback location column.
     */
    private boolean cameraPermissionPending;


    /**
     * 拍照图片地址
     */
    private ValueCallback<Uri> singleFileCallback;
    private ValueCallback<Uri[]> fileChooserCallbacks;

    private boolean bitmapRetryPending;


    int lastTabIndex;
    ImageView homeToolbarImage;
    private String pendingTitle;
    private boolean isResumeRefreshPending;

    /**
     * Fragment caches keyed by "" + columnID, one per column type.
     */
    private HashMap<String, HomeScoreMallFragment> scoreMallFragmentMap;
    private HashMap<String, TopicPlusColumnListFragment> topicListFragmentMap;
    private HashMap<String, Fragment> homeColumnFragmentMap;
    private HashMap<String, NewsColumnListFragment> locationNewsFragments;
    private HashMap<String, SmallVideoFragment> smallVideoFragmentMap;

    /**
     * Opens a chooser that offers gallery pick with a camera capture option, after camera and
     * storage permissions are granted.
     */
    private void openCameraOrGallery() {
        checkPermissions(new PermissionActivity.PermissionCallback() {
                             @Override
                             public void onGranted() {
                                 File imageStorageDir = AppPaths.createFile(DeviceUtils.getStorageDir(context), "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");

                                 Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                 if (Build.VERSION.SDK_INT > 23) {
                                     // setFlags replaces every flag with the write-URI grant
                                     // so the camera app may write into the content
                                     // URI.
                                     takePictureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                     // cameraImageUri is kept so the result handlers can return it
                                     // when the camera sends back no data.
                                     cameraImageUri = FileProvider.getUriForFile(HomeActivity.this, "com.tallalia.webview.fileprovider", imageStorageDir);
                                     takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                 } else {
                                     cameraImageUri = Uri.fromFile(imageStorageDir);
                                     takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                 }

                                 Intent selectImage = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                 Intent chooserIntent = Intent.createChooser(selectImage, "Image Chooser");
                                 chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePictureIntent});
                                 // The result for request code 1234 goes to the file-chooser
                                 // result handlers.
                                 startActivityForResult(chooserIntent, 1234);
                             }

                             @Override
                             public void onDenied() {
                                 // Each WebView file callback is answered with null and cleared,
                                 // so the page gets exactly one answer for its file request.
                                 if (fileChooserCallbacks != null) {
                                     fileChooserCallbacks.onReceiveValue(null);
                                     fileChooserCallbacks = null;
                                 }
                                 if (singleFileCallback != null) {
                                     singleFileCallback.onReceiveValue(null);
                                     singleFileCallback = null;
                                 }
                                 String hint;
                                 if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                                     hint = context.getResources().getString(R.string.permission_camera_rationale);
                                 } else {
                                     hint = String.format(context.getResources().getString(R.string.permission_camera_rationale_denied),
                                             getResources().getString(R.string.app_name));
                                 }
                                 onPermissionsGoSetting(hint);
                             }
                         }, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.permission_camera_rationale) :
                        String.format(context.getResources().getString(R.string.permission_camera_rationale_denied),
                                getResources().getString(R.string.app_name)),
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * For each column, looks up its cached fragment by the column ID as a string and refreshes
     * only the visible one. A visible view pager wins over a visible list fragment, which wins
     * over a bottom epaper fragment.
     */
    private void resumeVisibleFragments() {
        ArrayList<NewColumn> columnsList = AppData.getInstance().columns;
        for (NewColumn column : columnsList) {
            NewsViewPagerFragment newsViewPagerFragment = newsFragmentMap.get("" + column.columnID);
            NewsColumnListFragment newsListFragment = newsListFragments.get("" + column.columnID);
            EpaperFragment epaperFragment = epaperFragmentCache.get("" + column.columnID);
            if (newsViewPagerFragment != null && newsViewPagerFragment.isVisible()) {
                Fragment fragment = newsViewPagerFragment.getCurrentFragment();
                if (fragment instanceof NewsColumnListFragment && fragment.isAdded() && fragment.isVisible()) {
                    Logger.d(activityName, activityName + "-onResume-0-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    NewsColumnListFragment newsFragment = (NewsColumnListFragment) fragment;
                    newsFragment.updateColumnIfNeeded();
                } else if (getResources().getInteger(R.integer.epaper_style) == 1) {
                    if (fragment instanceof EpaperFragment2 && fragment.isAdded() && fragment.isVisible()) {
                        EpaperFragment2 epaperFragment2 = (EpaperFragment2) fragment;
                        if (epaperFragment2.getCurrentEpaperIndex() == 0) {
                            epaperFragment2.resetEditionDialog(true);
                        }
                    }
                } else {
                    if (fragment instanceof EpaperFragment && fragment.isAdded() && fragment.isVisible()) {
                        EpaperFragment epaper = (EpaperFragment) fragment;
                        if (epaper.getEpaperPosition() == 0) {
                            epaper.refreshCurrentPage(true);
                        }
                    }
                }
            } else if (newsListFragment != null && newsListFragment.isVisible()) {
                Logger.d(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + newsListFragment.isVisible());
                newsListFragment.updateColumnIfNeeded();
            } else {
                // A bottom epaper is refreshed only when isBottomEpaperVerticalLoad is "0".
                if (epaperFragment != null && epaperFragment.isAdded() && epaperFragment.isVisible()
                        && "0".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    if (epaperFragment.getEpaperPosition() == 0) {
                        Logger.d(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + epaperFragment.isVisible());
                        epaperFragment.refreshCurrentPage(true);
                    }
                }
            }
        }
    }

    private void scanMediaFile() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(cameraImageUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Replaces the location column slot in AppData columns with the column for the located city,
     * falling back to the default city, the default location column or the first child. It then
     * rebuilds the bottom navigation. Reads and writes ReaderApplication.homeCurrentLocationId.
     */
    private void updateLocationColumn(ColumnClassifyResponse.ColumnBean columnBean, List<ColumnClassifyResponse.ColumnsBean> columns, boolean isDefaultLocation) {
        if (columns.size() > 0) {
            // firstVisibleColumnIndex is recomputed only before a switch. After a switch it keeps
            // its earlier value.
            if (!isHomeLocationChanged) {
                for (int i = 0; i < columns.size(); i++) {
                    ColumnClassifyResponse.ColumnsBean columnsBean = columns.get(i);
                    if (columnsBean.getIsHide() == 0) {
                        firstVisibleColumnIndex = i;
                        break;
                    }
                }
            }
            String locCity = isDefaultLocation ? CityUtils.getDefaultCity() : CityUtils.getLocationCity();
            String keyword = columnBean.getKeyword();
            ArrayList<String> ignoreList = new ArrayList<>();
            // The keyword is parsed only when it mentions ignoreLocation. The value is read as a
            // string and then parsed as a JSON array of city names. Malformed JSON is only
            // printed, and any names added before the error stay in the list.
            if (keyword.contains("ignoreLocation")) {
                try {
                    JSONObject jsonObject = new JSONObject(keyword);
                    String ignoreLocation = jsonObject.getString("ignoreLocation");
                    JSONArray jsonArray = new JSONArray(ignoreLocation);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ignoreList.add(jsonArray.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < columns.size(); i++) {
                ColumnClassifyResponse.ColumnsBean columnsBean = columns.get(i);
                String city;
                if (columnsBean.getColumnName().length() > 2) {
                    city = columnsBean.getColumnName().substring(0, columnsBean.getColumnName().length() - 1);
                } else {
                    city = columnsBean.getColumnName();
                }

                // Column names longer than two characters lose their last character before
                // matching, and the located city always loses its last one, so a five-character
                // name is matched by its first four; names of two characters or fewer are used
                // whole. Once the location column has been switched, the first column matches
                // regardless of city.
                if ((!StringUtils.isEmpty(locCity) && locCity.substring(0, locCity.length() - 1).contains(city)) || isHomeLocationChanged) { // 定位城市与栏目名匹配，或者切换了定位栏目
                    boolean ignoreLocationFlag = false;
                    for (int j = 0; j < ignoreList.size(); j++) {
                        if (ignoreList.get(j).contains(city)) {
                            ignoreLocationFlag = true;
                            break;
                        }
                    }
                    // A hidden match, or one whose shortened name appears in an ignore entry,
                    // falls back to the first visible column. Hidden columns are not skipped after
                    // a switch.
                    if ((!isHomeLocationChanged && columnsBean.getIsHide() == 1) || ignoreLocationFlag) { // 当前栏目隐藏或在忽略定位列表中，改用第一个可见栏目
                        // A negative index means no visible column is known. The method then
                        // returns without replacing the location slot, rebuilding the navigation
                        // or trying the fallbacks below.
                        if (firstVisibleColumnIndex < 0) {
                            return;
                        }
                        columnsBean = columns.get(firstVisibleColumnIndex);
                    }
                    ColumnClassifyResponse.ColumnsBean mColumn = columnsBean;

                    if (!isHomeLocationChanged) {
                        ReaderApplication.homeCurrentLocationId = mColumn.getColumnID();
                    }

                    Logger.info("location", "定位到的栏目：" + mColumn.getColumnName());

                    // Removing and re-inserting at LocationColumnPos keeps the list size and the
                    // slot position, so LocationColumnPos must be a valid index into AppData
                    // columns.
                    AppData.getInstance().columns.remove(LocationColumnPos);
                    // After a switch, the slot gets the parent column built from columnBean, not
                    // the matched child.
                    NewColumn newColumn = isHomeLocationChanged ? ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(columnBean) : ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(mColumn);
                    newColumn.columnStyle = "新闻";
                    AppData.getInstance().columns.add(LocationColumnPos, newColumn);
                    if (isHomeLocationChanged //如果切换了定位栏目，默认选中定位块，
                            || LocationColumnPos == 0 //如果是第一个栏目，默认选中定位块，
                            || (hasDefaultSwitch && defaultSwitchIndex == LocationColumnPos)) { //如果有表示默认定位的栏目，默认选中定位块
                        currentColumn = AppData.getInstance().columns.get(LocationColumnPos);
                        selectColumn(newColumn, currentIndex);
                    }
                    setupBottomNavigation(AppData.getInstance().columns, currentIndex);

                    break;
                }
            }

            // homeCurrentLocationId <= 0 means no column was located. The first retry passes
            // isDefaultLocation = true, so it recurses at most once; inside that call, an
            // unresolved default city ends in the first-child branch below.
            if (!isDefaultLocation && ReaderApplication.homeCurrentLocationId <= 0) { // 当前区域定位失败
                if (!StringUtils.isEmpty(CityUtils.getDefaultCity())) { // 默认区域定位成功
                    updateLocationColumn(columnBean, columns, true);
                } else {
                    if (defaultLocationColumn != null) {
                        Logger.info("location", "locCity为空，定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
                        if (!isHomeLocationChanged) {
                            ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                        }
                        AppData.getInstance().columns.remove(LocationColumnPos);
                        NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                        newColumn.columnStyle = "新闻";
                        AppData.getInstance().columns.add(LocationColumnPos, newColumn);
                        if (isHomeLocationChanged //如果切换了定位栏目，默认选中定位块，
                                || LocationColumnPos == 0 //如果是第一个栏目，默认选中定位块，
                                || (hasDefaultSwitch && defaultSwitchIndex == LocationColumnPos)) { //如果有表示默认定位的栏目，默认选中定位块
                            currentColumn = AppData.getInstance().columns.get(LocationColumnPos);
                            selectColumn(newColumn, currentIndex);
                        }
                        setupBottomNavigation(AppData.getInstance().columns, currentIndex);
                    }
                }
            } else if (isDefaultLocation && ReaderApplication.homeCurrentLocationId <= 0) { // 默认区域也没有定位到，取第一个子栏目
                // The default city also failed, so the first child column is used even if it is
                // hidden, and its ID is stored even after a switch.
                ColumnClassifyResponse.ColumnsBean columnsBean = columns.get(0);
                ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                AppData.getInstance().columns.remove(LocationColumnPos);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                newColumn.columnStyle = "新闻";
                AppData.getInstance().columns.add(LocationColumnPos, newColumn);
                if (hasDefaultSwitch && defaultSwitchIndex == LocationColumnPos) {
                    currentColumn = AppData.getInstance().columns.get(LocationColumnPos);
                    selectColumn(newColumn, currentIndex);
                }
                setupBottomNavigation(AppData.getInstance().columns, currentIndex);
            }
        } else {
            AppData.getInstance().columns.remove(LocationColumnPos);
            NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(columnBean);
            newColumn.columnStyle = "新闻";
            AppData.getInstance().columns.add(LocationColumnPos, newColumn);
            if (isHomeLocationChanged //如果切换了定位栏目，默认选中定位块，
                    || LocationColumnPos == 0 //如果是第一个栏目，默认选中定位块，
                    || (hasDefaultSwitch && defaultSwitchIndex == LocationColumnPos)) { //如果有表示默认定位的栏目，默认选中定位块
                currentColumn = AppData.getInstance().columns.get(LocationColumnPos);
                selectColumn(newColumn, currentIndex);
            }
            setupBottomNavigation(AppData.getInstance().columns, currentIndex);
        }
    }

    /**
     * 当用户已经登录，则发送用户信息给h5页面
     */
    private void postUserInfoToHtml() {
        final Account userData = getAccountInfo();
        if (userData != null) {
            // The page reads userID, so it is filled from the numeric uid before posting.
            userData.userID = "" + userData.getUid();
        }
        if (userData != null) {
            // WebView calls must run on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    String pwd = Account.getAesToMd5Pwd(context);
                    Logger.d("newsdetail runOnUiThread:", "javascript: postUserInfo");
                    if (home_webview != null && UrlUtils.isOwnPage(home_webview.getUrl(), configResponse2.shequHomeUrl)) {
                        // JSONObject.quote turns the payload into a JavaScript string literal, so
                        // quotes inside the user data cannot end the call early.
                        home_webview.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(userData, pwd)) + ")", WebViewHelper.buildRefererHeaders(home_webview.getUrl()));
                    }
                }
            });
        }
    }

    /**
     * 检查通知是否开启
     */
    private boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }


    /**
     * 文件选择回调处理
     */
    private void handleFileChooserResult(int resultCode, Intent data) {
        // With EXTRA_OUTPUT set, the camera returns null data, so the saved cameraImageUri is
        // returned. A gallery pick returns its URI in data. Any non-OK result returns null.
        if (RESULT_OK == resultCode) {
            // Runs for every OK result, including gallery picks, and always scans cameraImageUri.
            scanMediaFile();
            Uri[] results = null;
            // Check that the response is a good one
            if (data != null) {
                Uri pictureUri = data.getData();
                if (pictureUri != null) {
                    results = new Uri[]{pictureUri};
                    for (int i = 0; i < results.length; i++) {
                        String message = "系统返回URI：" + results[i].toString();
                    }
                    fileChooserCallbacks.onReceiveValue(results);
                } else {
                    fileChooserCallbacks.onReceiveValue(null);
                }
            } else {
                String message = "自定义结果：" + cameraImageUri.toString();
                fileChooserCallbacks.onReceiveValue(new Uri[]{cameraImageUri});
            }
        } else {
            fileChooserCallbacks.onReceiveValue(null);
        }
        fileChooserCallbacks = null;
    }

    /**
     * 单个文件选择回调处理
     */
    private void handleSingleFileResult(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            scanMediaFile();

            if (data != null) {
                Uri result = data.getData();
                if (result != null) {
                    String message = "系统返回URI：" + result.toString();
                    singleFileCallback.onReceiveValue(result);
                } else {
                    singleFileCallback.onReceiveValue(null);
                }
            } else {
                String message = "自定义结果：" + cameraImageUri.toString();
                singleFileCallback.onReceiveValue(cameraImageUri);
            }
        } else {
            singleFileCallback.onReceiveValue(null);
        }
        singleFileCallback = null;
    }

    private void updateSubscribeView() {
        if (getCurrentNewsViewPagerFragment() != null) {
            // The fragment is fetched again when the runnable runs. The 100 ms delay is used only
            // while aboveAdapter has not been created.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCurrentNewsViewPagerFragment().setupColumnViews();
                    getCurrentNewsViewPagerFragment().onDismissClickItem();
                }
            }, aboveAdapter == null ? 100 : 0);


            // While the custom column panel is visible, the mask is shown and the custom column
            // layout is hidden; otherwise the reverse.
            if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                if (columnMaskView != null) {
                    columnMaskView.setVisibility(View.VISIBLE);
                }
                setCustomColumnLayoutHideShow(false);
            } else {
                if (columnMaskView != null) {
                    columnMaskView.setVisibility(View.GONE);
                }
                setCustomColumnLayoutHideShow(true);
            }
        }
    }

    String login;

    /**
     * 下载顶部栏图片
     */
    private void downloadToolbarBitmap(final String topBitmapUrl, final String filename) {
        if (StringUtils.isEmpty(topBitmapUrl)) {
            return;
        }
        RequestManager.getInstance().downloadToFile(topBitmapUrl, filename, new RequestCallback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object content) {
                Logger.d(activityName, activityName + "-downLoadBitmap-onSuccess:" + content);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The callback may arrive after the activity has closed, so no views are
                        // touched then.
                        if (!isFinishing() && !isDestroyed()
                        ) {
                            // Only the toolbar image download is handled here. Other filenames are
                            // downloaded without any UI change.
                            if (filename.equals("toolbar_image.jpg")
                            ) {
                                if (content != null) {
                                    Logger.d(activityName, activityName + "-downLoadBitmap-onSuccess-" + "toolbar_img.png" + "-:" + content);

                                    Bitmap b = BitmapUtils.getBitmapFromPath(AppPaths.rootPath + "/" + "toolbar_image.jpg");
                                    // In grey theme mode, the bitmap is greyed before use.
                                    if (themeData26.themeGray == 1) {
                                        b = BitmapUtils.toGray(b, getResources().getColor(R.color.one_key_grey));
                                    }
                                    // The image is applied only while the first tab is current.
                                    if (currentIndex == 0) {
                                        applyToolbarImageBackground(b);
                                    }

                                    if (mCache != null && !StringUtils.isEmpty(themeData26.themTopBg)) {
                                        // hasTopBg becomes false and the cache is updated when the
                                        // cached top background differs from the theme's; an equal
                                        // value sets it true.
                                        if (StringUtils.isEmpty(mCache.getAsString("theme_top_bg"))
                                                || !mCache.getAsString("theme_top_bg").equals(themeData26.themTopBg)) {
                                            hasTopBg = false;
                                            mCache.put("theme_top_bg", themeData26.themTopBg);
                                        } else {
                                            hasTopBg = true;
                                        }
                                    }

                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(Object msg) {
                Logger.d(activityName, activityName + "-downLoadBitmap-onFail:" + msg);
                // A set flag allows one extra attempt. It is cleared after the new request is
                // started, so a later failure does not retry again.
                if (bitmapRetryPending) {
                    downloadToolbarBitmap(topBitmapUrl, filename);
                    bitmapRetryPending = false;
                }
            }
        });
    }

    /**
     * 缓存的主题栏背景是否与当前主题一致
     */

    /**
     * Cache key for the one-shot flag that shouldRefreshScoreMall reads and then removes.
     */
    private static final String WX_REFRESH_KEY = "score_mall_url_refresh";

    // ==================== View Binding ====================

    // ==================== State ====================

    /**
     * Toggle state for the community web layout, 0 for hidden and 1 for shown. Only
     * toggleShequFullscreen changes it.
     */
    private int loadProgress = 0;
    private String pushContent;

    /**
     * These maps are keyed by the column id turned into a string, the same form used for lookups
     * in sendVisibleColumnEvent.
     */

    private ValueCallback<Uri> fileChooserCallback;

    // ==================== Presenters ====================

    // Builds the detail-page intent for the JSON payload of a push message
    private Intent buildPushIntent() {
        Intent intent = null;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromGeTui", fromGeTui);
        String debugText = "=======>" + pushContent;
        if (pushContent != null && !pushContent.equals("")) {
            try {
                JSONObject obj = new JSONObject(pushContent);
                // optInt gives 0 when "ty" is absent or not numeric. No branch matches 0, so such
                // payloads fall through to the plain news detail branch at the end.
                int type = obj.optInt("ty");
                if (type == 4) {
                    intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    bundle.putInt("news_id", obj.getInt("id"));
                    bundle.putString("news_title", obj.getString("ti"));
                    bundle.putString("article_type", String.valueOf(4));
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 1) {
                    intent = new Intent(this, ImageViewActivity.class);
                    bundle.putInt("news_id", obj.getInt("id"));
                    bundle.putInt("column_id", 0);
                    bundle.putInt("countPraise", 0);
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 2) {
                    // The resource flag chooses the video detail screen. Only the new screen gets
                    // article_type "2".
                    boolean isUseNew = getResources().getBoolean(R.bool.isUseNewOriginalVideDetails);
                    if (isUseNew) {
                        intent = new Intent(this, VideoDetailsActivity.class);
                        bundle.putInt("countPraise", 0);
                        bundle.putInt("news_id", obj.getInt("id"));
                        bundle.putInt("column_id", 0);
                        bundle.putString("article_type", String.valueOf(2));
                        if (obj.has("sharePic")) {
                            bundle.putString("share_pic", obj.getString("sharePic"));
                        }
                    } else {
                        intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                        bundle.putInt("countPraise", 0);
                        bundle.putInt("news_id", obj.getInt("id"));
                        bundle.putInt("column_id", 0);
                        if (obj.has("sharePic")) {
                            bundle.putString("share_pic", obj.getString("sharePic"));
                        }
                    }
                } else if (type == 3) {
                    intent = new Intent(this, NewsSpecialActivity.class);
                    bundle.putString("specialTitle", obj.getString("ti"));
                    // The special page takes its ids as strings. getInt still throws when "id" or
                    // "aid" is missing or not numeric.
                    bundle.putString("linkID", obj.getInt("id") + "");
                    bundle.putString("fileID", obj.getInt("aid") + "");
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 6) {
                    // The resource value is compared ignoring case. Exactly "0" selects the
                    // picture list detail screen, and any other value selects the video one.
                    if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                        intent = new Intent(this, LivingPicListItemDetailActivity.class);
                    } else {
                        intent = new Intent(this, LivingListItemDetailActivity.class);
                    }
                    SeeLiving seeLiving = new SeeLiving();
                    // Live items pass their ids as strings inside a serialized SeeLiving object
                    // rather than as separate extras. Missing "aid", "id" or "ti" throws.
                    seeLiving.fileId = obj.getString("aid");
                    seeLiving.linkID = obj.getString("id");
                    seeLiving.title = obj.getString("ti");
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                    bundle.putSerializable("seeLiving", seeLiving);
                } else if (type == 101) {
                    intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                    bundle.putString("news_title", obj.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    // For this type the id comes from "aid" through optInt, so a missing id
                    // becomes 0. A missing "ti" still throws, because getString is used for it.
                    bundle.putInt("news_id", obj.optInt("aid"));
                    bundle.putString("article_type", String.valueOf(102));
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 9) {
                    intent = new Intent(this, AskBarPlusDetailActivity.class);
                    bundle.putString("news_title", obj.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", obj.optInt("aid"));
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 23) {
                    // The same "id" value fills both news_id and column_id, and "ti" fills both
                    // title and abstract. Unlike the other branches, this one never reads
                    // sharePic.
                    intent = new Intent(this, LinkBaoliaoDetailActivity.class);
                    bundle.putInt("news_id", obj.getInt("id"));
                    bundle.putInt("column_id", obj.getInt("id"));
                    bundle.putString("news_title", obj.getString("ti"));
                    bundle.putString("news_abstract", obj.getString("ti"));
                } else if (type == 102) {
                    intent = new Intent(this, AskBarPlusDetailActivity.class);
                    bundle.putString("news_title", obj.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", obj.optInt("aid"));
                    bundle.putString("article_type", String.valueOf(102));
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 103) {
                    intent = new Intent(this, TopicDetailActivity.class);
                    bundle.putString("news_title", obj.getString("ti"));
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", obj.optInt("aid"));
                    bundle.putInt("discussID", obj.optInt("aid"));
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                } else if (type == 21) {
                    intent = new Intent(context, SmallVideoListPlayerActivity.class);
                    // The player expects a list, so the single pushed video is wrapped as a
                    // one-item list and opened at position 0. A missing "aid" becomes "0".
                    ArrayList<HashMap<String, String>> dataMapList = new ArrayList<>();
                    dataMapList.add(new HashMap<String, String>());
                    HashMap<String, String> map = dataMapList.get(0);
                    if (obj.has("sharePic")) {
                        map.put("videoImgUrl", obj.getString("sharePic"));
                    }
                    map.put("fileID", obj.optInt("aid") + "");
                    bundle.putSerializable("dataMapList", dataMapList);
                    bundle.putInt("currentPostion", 0);
                    bundle.putString("aid", obj.optInt("aid") + "");
                    bundle.putString("columnID", "0");
                } else {
                    intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                    bundle.putInt("countPraise", 0);
                    bundle.putInt("news_id", obj.getInt("id"));
                    bundle.putInt("column_id", 0);
                    if (obj.has("sharePic")) {
                        bundle.putString("share_pic", obj.getString("sharePic"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Extras are attached only once the whole switch has run. Both a finished branch and a
            // branch cut short by a JSON error reach this line.
            if (intent != null) {
                intent.putExtras(bundle);
            }
        }
        return intent;
    }

    private void startPresenter() {
        homePresenter = new WxSubMsgPresenter(this, this);
        homePresenter.start();
    }

    // Posts a refresh event for the first column whose fragment is currently visible
    private void sendVisibleColumnEvent() {
        for (NewColumn newColumn : AppData.getInstance().columns) {
            NewsViewPagerFragment f1 = newsFragmentMap.get(newColumn.columnID + "");
            NewsColumnListFragment f2 = newsListFragments.get(newColumn.columnID + "");
            AskBarPlusColumnListFragment f3 = askBarFragmentMap.get(newColumn.columnID + "");
            TopicPlusColumnListFragment f4 = topicFragmentMap.get(newColumn.columnID + "");
            TopicPlusColumnDetailRvFragment f5 = topicDetailFragmentMap.get(newColumn.columnID + "");
            SubscribeFragment f6 = subscribeFragmentMap.get(newColumn.columnID + "");
            NewsColumnListFragment f7 = dualColumnFragmentMap.get(newColumn.columnID + "");

            if (f1 != null && f1.isVisible()) {
                Fragment currentF = f1.getCurrentFragment();
                if (currentF instanceof NewsColumnListFragment && currentF.isAdded() && currentF.isVisible()) {
                    Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onResume-0-" + newColumn.columnName + ",isVisible:" + f1.isVisible());
                    NewsColumnListFragment f = (NewsColumnListFragment) currentF;
                    // Columns with this style are posted with both the parent and the child column
                    // id. Every other column is posted with the parent id alone.
                    if ("本地".equalsIgnoreCase(f.column.columnStyle))
                        EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.column.columnId + "", f.childColumn.columnId + ""));
                    else
                        EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.column.columnId + ""));
                } else if (currentF instanceof AskBarPlusColumnListFragment && currentF.isAdded() && currentF.isVisible()) {
                    Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onResume-1-" + newColumn.columnName + ",isVisible:" + f1.isVisible());
                    AskBarPlusColumnListFragment f = (AskBarPlusColumnListFragment) currentF;
                    EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.column.columnId + ""));
                } else if (currentF instanceof TopicPlusColumnListFragment && currentF.isAdded() && currentF.isVisible()) {
                    Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onResume-2-" + newColumn.columnName + ",isVisible:" + f1.isVisible());
                    TopicPlusColumnListFragment f = (TopicPlusColumnListFragment) currentF;
                    EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.column.columnId + ""));
                } else if (currentF instanceof TopicPlusColumnDetailRvFragment && currentF.isAdded() && currentF.isVisible()) {
                    TopicPlusColumnDetailRvFragment f = (TopicPlusColumnDetailRvFragment) currentF;
                    EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.column.columnId + ""));
                } else if (currentF instanceof TopicPlusColumnDetailRvFragment && currentF.isAdded() && currentF.isVisible()) {
                    TopicPlusColumnDetailRvFragment f = (TopicPlusColumnDetailRvFragment) currentF;
                    EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.column.columnId + ""));
                } else if (currentF instanceof SubscribeFragment && currentF.isAdded() && currentF.isVisible()) {
                    SubscribeFragment f = (SubscribeFragment) currentF;
                    EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f.getColumn().columnId + ""));
                } else {
                    // The visible child is none of the handled types, so nothing is posted. The
                    // loop moves on to the next column instead of stopping.
                    continue;
                }
                // Reached only after one of the branches above posted an event. At most one
                // refresh event goes out per call, for the first matching column in AppData order.
                break;
            } else if (f2 != null && f2.isVisible()) {
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onResume-1-" + newColumn.columnName + ",isVisible:" + f2.isVisible());
                EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f2.column.columnId + ""));
                break;
            } else if (f3 != null && f3.isVisible()) {
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onResume-2-" + newColumn.columnName + ",isVisible:" + f3.isVisible());
                EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f3.column.columnId + ""));
                break;
            } else if (f4 != null && f4.isVisible()) {
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onResume-3-" + newColumn.columnName + ",isVisible:" + f4.isVisible());
                EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f4.column.columnId + ""));
                break;
            } else if (f5 != null && f5.isVisible()) {
                EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f5.column.columnId + ""));
                break;
            } else if (f6 != null && f6.isVisible()) {
                EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f6.getColumn().columnId + ""));
                break;
            } else if (f7 != null && f7.isVisible() && f7.childColumn != null) {
                EventBus.getDefault().post(new EventMessages.ResultTextPairEvent(true, f7.column.columnId + "", f7.childColumn.columnId + ""));
                break;
            }
        }
    }

    /**
     * The flag is one-shot: it is removed from the cache on every call, whatever its value. Only
     * the exact string "1" returns true; null, empty or any other value returns false.
     */
    private boolean shouldRefreshScoreMall() {
        String isRefresh = mCache.getAsString(WX_REFRESH_KEY);
        Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-ifRefreshWebView-isRefresh-" + isRefresh);
        mCache.remove(WX_REFRESH_KEY);
        return !StringUtils.isEmpty(isRefresh) && isRefresh.equals("1");
    }

    private void toggleShequFullscreen() {
        // loadProgress is used as a two-state toggle. 0 means the community layout is hidden and
        // the next call shows it; 1 means it is shown and the next call hides it.
        if (loadProgress == 0) {
            shequWebLayout.setVisibility(View.VISIBLE);
            rota3DSwithView.l();
            // setSystemUiVisibility replaces all flags at once. Each branch therefore passes the
            // full combination it needs instead of adding to the previous one.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            loadProgress = 1;
        } else {
            shequWebLayout.setVisibility(View.GONE);
            // Hiding also reloads the community home page with the WebView cache cleared and
            // LOAD_NO_CACHE set. The next show therefore starts from a fresh load.
            if (home_webview != null) {
                home_webview.clearCache(true);
                home_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                // configResponse must already be set on this path, because shequHomeUrl is read
                // from it without a null check.
                home_webview.loadUrl(configResponse.shequHomeUrl, WebViewHelper.buildRefererHeaders(home_webview.getUrl()));
            }
            rota3DSwithView.n();
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            loadProgress = 0;
        }
    }

    // ==================== Toolbar Animation ====================
    ObjectAnimator animator;
    ObjectAnimator containerAnimator;

    private void animateToolbarsIn() {
        // Both toolbars animate from wherever they currently sit back to translationY 0 over 100
        // ms. Calling this while already at 0 runs a zero-distance animation.
        animator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The bottom bar and divider are made transparent only when the toolbar is hidden
                // and the first tab is selected. Otherwise they take the theme colour.
                if (bottomToolbarLayout != null)
                    bottomToolbarLayout.setBackgroundColor(isToolbarHidden && currentIndex == 0 ? Color.TRANSPARENT : themeColor);
                if (innerLine != null)
                    innerLine.setBackgroundColor(isToolbarHidden && currentIndex == 0 ? Color.TRANSPARENT : themeColor);
                if (toolbar_top_v0 != null)
                    toolbar_top_v0.setVisibility(View.GONE);
                // A white theme gets dark status-bar icons; any
                // other theme colour clears the light flag.
                if (DeviceUtils.supportsLightStatusBar()) {
                    if (themeColor == getResources().getColor(R.color.white))
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        });
        animator.setDuration(100L);
        animator.start();
        animator.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear));
        // The container runs in parallel with the top toolbar, not after it. Only the toolbar
        // animation has the end listener.
        containerAnimator = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), 0f);
        containerAnimator.setDuration(100L);
        containerAnimator.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear));
        containerAnimator.start();
    }

    private String currentColumnId3;
    ImageView homeIcon;
    private int tabLimit;
    private boolean exitPending;//判断是否要退出
    ObjectAnimator floatAnimator;
    private long lastClickTime;
    private String extraData;

    private void setupBottomNavigation(ArrayList<NewColumn> columns, int position) {
        ArrayList<NewColumn> newColumns = initBottomUserTab(columns, homeModeFlag, currentColumnTag);
        //先填充栏目
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
        }

        if(bottomIconViews!=null&&bottomIconViews.size()>0){
            bottomIconViews.clear();
        }
        if(bottomTextViews!=null&&bottomTextViews.size()>0){
            bottomTextViews.clear();
        }

        //底部bottom菜单只是显示5个
        int count = 5;
        // The tab count is the column count capped at 5. For example, 7 columns give 5 tabs and 3
        // columns give 3.
        if (newColumns != null && newColumns.size() <= 5) {
            count = newColumns.size();
        }

        // The hump indexes are rebuilt together with the tabs so each index points at a tab in the
        // current bar.
        bottomTabView.clear();
        bottomHumpIndexs.clear();
        for (int i = 0; i < count; i++) {
            RelativeLayout bootmItemBackView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            NewColumn column = newColumns.get(i);
            RelativeLayout newsLayout = bootmItemBackView.findViewById(R.id.ll_navigation_bottom_item_news);
            ImageView icon = bootmItemBackView.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView titleLabel = bootmItemBackView.findViewById(R.id.tv_navigation_bottom_item_title);
            ImageView upBg = bootmItemBackView.findViewById(R.id.up_bg);
            updateTab(column, icon, titleLabel, position == i);
            bindBottomTab(newsLayout, i, column);
            bottomTabView.add(newsLayout);

            bottomIconViews.add(icon);
            bottomTextViews.add(titleLabel);
            // The personal-centre tab is raised only in mode "1" with user tabs. Other tabs are
            // raised when colNaviType is "2" or when they sit at LocationColumnPos and a location
            // tab exists.
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                boolean isHump = false;
                if (("1").equals(homeModeFlag) && hasUserTabs) {
                    isHump = true;
                }
                layoutTab(52.0F, upBg, newsLayout, icon, count, isHump);
                if (isHump) {
                    bottomHumpIndexs.add(i);
                }
            } else {
                boolean isHump = "2".equals(column.colNaviType) || (i == LocationColumnPos && hasLocationTab);//凸起
                if (isHump) {
                    bottomHumpIndexs.add(i);
                }
                //设置tab样式
                layoutTab(52.0F, upBg, newsLayout, icon, count, isHump);
            }
            //添加栏目到容器
            llHomeBottomNavigationBottom.addView(bootmItemBackView);
            // Child i matches loop index i only because the container was emptied above before
            // this loop added its views.
            llHomeBottomNavigationBottom.getChildAt(i).setSelected(position == i);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);

        }
        // With a single column the bar is hidden, overriding the VISIBLE set inside the loop.
        if (newColumns.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }


        PushAdvHandler mMobLinkAdvertisingHandler = AdvertManagerHolder.get(context);
        if (!mMobLinkAdvertisingHandler.isDialogShowing() && currentColumn != null) {
            // A null entry means no ad has been recorded for this column yet. An ad is requested
            // only then, and only for the listed column styles.
            Boolean AdAd = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
            //只对以下栏目类型且尚未记录过的栏目请求广告
            if ((currentColumn.columnStyle.equals("新闻") || currentColumn.columnStyle.equals("读报") || currentColumn.columnStyle.equals("外链") ||
                    currentColumn.columnStyle.equals("直播") || currentColumn.columnStyle.equals("本地") ||
                    currentColumn.columnStyle.equals("生活") || currentColumn.columnStyle.equals("政情") ||
                    currentColumn.columnStyle.equals("新闻icon")
                    || currentColumn.columnStyle.equals("问答+") || currentColumn.columnStyle.equals("话题+") || currentColumn.columnStyle.equals("话题详情") ||
                    currentColumn.columnStyle.equals("推荐") ||
                    currentColumn.columnStyle.equals("订阅")
                    || currentColumn.columnStyle.equals("视频") || currentColumn.columnStyle.equals("小视频")
                    || currentColumn.columnStyle.equals("定位栏目") || currentColumn.columnStyle.equals("电视")
                    || currentColumn.columnStyle.equals("广播") || currentColumn.columnStyle.equals("问政")
                    || currentColumn.columnStyle.equals("活动") || currentColumn.columnStyle.equals("地方")
                    || currentColumn.columnStyle.equals("音频") || currentColumn.columnStyle.equals("话题")
                    || currentColumn.columnStyle.equals("问答")) && AdAd == null) {
                mMobLinkAdvertisingHandler.requestAdv(String.valueOf(currentColumn.getColumnID()));
            }
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AccountFailed(EventMessages.ResultMessageEvent event) {
        if (event != null) {
            Logger.debug("accountfailed", event.text);
            readApp.isLogins = false;
            mCache.remove("login");

            // The title event is posted for every non-null event, including one with an empty
            // message.
            EventBus.getDefault().post(new EventMessages.TitleEvent(event.text));
            if (!StringUtils.isEmpty(event.text)) {
                // A message containing "未登录" posts a null AccountEvent without a toast. One
                // containing only "无效" does nothing further. Any other non-empty message is shown
                // and also posts the null AccountEvent.
                if (event.text.contains("无效") || event.text.contains("未登录")) {
                    if (event.text.contains("未登录")) {
                        EventBus.getDefault().post(new EventMessages.AccountEvent(null));
                    }
                } else {
                    ToastUtils.showShort(context, event.text);
                    EventBus.getDefault().post(new EventMessages.AccountEvent(null));
                }
            }
        }
        // This is a sticky subscription, so the event is removed here after handling. Otherwise it
        // would be delivered again on the next sticky registration. This runs on every path,
        // including a null event.
        EventBus.getDefault().removeStickyEvent(event);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean event) {
        if (event.isStart()) {
            if (imgWxHomeMsg == null) {
                return;
            }
            String message = "==============yyyyyyyyyyy====>" + event.isStart();
            // The animation is posted to the view so it runs on the view's thread after pending
            // layout. Start slides the image 36dp right, stop slides it back to 0.
            imgWxHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(imgWxHomeMsg, "translationX", 0f, DensityUtils.dp2px(HomeActivity.this, 36.0F));
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }

                    });
                    animator.setDuration(500);
                    animator.start();

                    animator.setInterpolator(AnimationUtils.loadInterpolator(HomeActivity.this, android.R.interpolator.linear));
                }
            });
        } else {
            String message = "==============yyyyyyyyyyy====>" + event.isStart();
            imgWxHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(imgWxHomeMsg, "translationX", DensityUtils.dp2px(HomeActivity.this, 36.0F), 0f);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }

                    });
                    animator.setDuration(500);
                    animator.start();

                    animator.setInterpolator(AnimationUtils.loadInterpolator(HomeActivity.this, android.R.interpolator.linear));
                }
            });
        }

    }

    @Override
    public void OnDragGridViewItemClick(int position) {

        setCustomColumnLayoutHideShow(false);

        if (getCurrentNewsViewPagerFragment() != null) {
            // Columns are refreshed before setCurrentPage so the position indexes the refreshed
            // list.
            getCurrentNewsViewPagerFragment().onDismissClickItem();
            getCurrentNewsViewPagerFragment().setCurrentPosition(position);

            if (columnMaskView != null) {
                setTopHomeToorbarCustomizeHeadHideShow(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SplashBean(SplashBean event) {//开屏图片的来的逻辑
        if (event != null) {
            // Only the fact that a splash event arrived is kept. Its contents are not read.
            splashShown = true;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void UpdateAdvBean(UpdateAdvBean event) {
        String message = ReaderApplication.getInstace().AdvalertDialog.size() + "==========>" + event.isVs();
        // When isVs is true only the update flag is set. Queued ad dialogs wait until an event
        // with isVs false arrives.
        if (event.isVs()) {
            ReaderApplication.getInstace().isUpdate = true;
        } else {
            if (ReaderApplication.getInstace().AdvalertDialog != null && ReaderApplication.getInstace().AdvalertDialog.size() > 0) {
                // AdvalertDialog and AdvalertDialogCid are used as parallel lists: the id at index
                // 0 belongs to the dialog at index 0. Marking that column true in advMap makes
                // setupBottomNavigation skip the ad request for it later.
                ReaderApplication.getInstace().advMap.put("" + String.valueOf(ReaderApplication.getInstace().AdvalertDialogCid.get(0)), true);

                // Only the first queued dialog is shown. Both lists are then cleared, so any
                // further queued dialogs are dropped.
                ReaderApplication.getInstace().AdvalertDialog.get(0).show();
                ReaderApplication.getInstace().AdvalertDialog.clear();
                ReaderApplication.getInstace().AdvalertDialogCid.clear();
            }
            ReaderApplication.getInstace().isUpdate = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoNotificationMessage(EventMessages.NoticeEvent event) {
        baoliaoNotification.setVisibility(View.VISIBLE);
        textView.setText(event.message);
        textView.setBackgroundColor(themeColor);
        baoliaoNotification.setBackgroundColor(themeColor);
        textTitle.setText(getResources().getText(R.string.baoliao_fail));
        // A true flag hides the failure title, leaving only the message text.
        if (event.flag) {
            textTitle.setVisibility(View.GONE);
        } else {
            textTitle.setVisibility(View.VISIBLE);
        }
        // The saved baoliao data is cleared whenever the banner is shown.
        clearData();

        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            public void run() {
                if (baoliaoNotification != null) {
                    // TimerTask runs on the Timer's background thread, so the hide is posted back
                    // to the view's UI thread. The null check covers the field being unset by the
                    // time three seconds have passed.
                    baoliaoNotification.post(new Runnable() {
                        @Override
                        public void run() {
                            baoliaoNotification.setVisibility(View.GONE);
                        }
                    });
                }

            }
        };
        timer.schedule(timerTask, 3000);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.home_activity_title);
    }


    @Override
    protected void initParams(Bundle bundle) {
        // The bundle is dereferenced directly, so callers must always pass one.
        this.bundle = bundle;
        fromGeTui = bundle.getBoolean("isFromGeTui");
        if (fromGeTui) {
            pushContent = this.bundle.getString("getuiData");
        }

        scene = (Scene) this.bundle.getSerializable("scene");


        splashBean = (SplashBean) this.bundle.getSerializable("splashBean");

        hasAdArticalContent = this.bundle.getBoolean("isHasAdArticalContent");
        if (hasAdArticalContent) {
            advEntity = (ConfigResponse.AdvEntity) this.bundle.getSerializable("AdArticalContent");
        }

        String cacheConfigStr = mCache.getAsString("cache_config");//缓存的配置
        // The cached config counts only when it is non-null, non-empty and not the literal text
        // "null".
        if (cacheConfigStr != null && !"null".equalsIgnoreCase(cacheConfigStr) && cacheConfigStr.length() > 0) {
            // A config already held by themeData is preferred over parsing the cached string.
            ConfigResponse configResponse = themeData.configResponse;
            if (configResponse != null)
                configResponse2 = configResponse;
            else
                configResponse2 = ConfigResponse.objectFromData(cacheConfigStr);
            if (configResponse2 != null && configResponse2.theme != null) {
                themeData = (ThemeData) getApplication();
                ReaderApplication.getInstace().configresponse = configResponse2;
                if (!StringUtils.isEmpty(configResponse2.theme.themeColor)) {
                    themeData.themeColor = configResponse2.theme.themeColor;
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    themeColor = Color.parseColor(themeData.themeColor);
                } else {
                    themeColor = this.getResources().getColor(R.color.theme_color);
                    themeData.themeColor = ColorUtil.toHexColor(this.getResources().getColor(R.color.theme_color));
                }

                // The app-wide config takes the resolved colour when its own is empty, so both
                // copies agree.
                if ((StringUtils.isEmpty(ReaderApplication.getInstace().configresponse.theme.themeColor))) {
                    ReaderApplication.getInstace().configresponse.theme.themeColor = themeData.themeColor;
                }

                // themeGray 1 replaces the colour just resolved with the grey resource.
                if (configResponse2.theme.themeGray == 1) themeColor = this.getResources().getColor(R.color.one_key_grey);

                themeData.themeGray = configResponse2.theme.themeGray;
                // themeGray 0 with no configured colour is stored as 2.
                if (themeData.themeGray == 0 && StringUtils.isEmpty(configResponse2.theme.themeColor)) {
                    themeData.themeGray = 2;
                }


                if (!StringUtils.isEmpty(configResponse2.theme.themTopBg)) themeData.themTopBg = configResponse2.theme.themTopBg;
                themeData.isHideAllReadCount = configResponse2.theme.isHideAllReadCount;
                themeData.isHideAllPublishDate = configResponse2.theme.isHideAllPublishDate;
                themeData.placeholderImg = configResponse2.theme.placeholderImg;
                themeData.placeVoice = configResponse2.theme.placeVoice;
                themeData.placeVideo = configResponse2.theme.placeVideo;
                if (mCache != null && !StringUtils.isEmpty(themeData.themTopBg)) {
                    //缓存新版首页顶部背景图片
                    if (!StringUtils.isEmpty(mCache.getAsString("theme_top_bg")) && mCache.getAsString("theme_top_bg").equals(themeData.themTopBg))
                        hasTopBg = true;
                    else {
                        hasTopBg = false;
                        mCache.put("theme_top_bg", themeData.themTopBg);
                    }
                }
            } else {
                themeColor = this.getResources().getColor(R.color.theme_color);
                themeData.themeColor = ColorUtil.toHexColor(this.getResources().getColor(R.color.theme_color));
                themeData.themeGray = 2;
            }

        } else {
            // Without a cached config only the colour falls back to the default. themeGray is not
            // set here, unlike the branch above.
            themeColor = this.getResources().getColor(R.color.theme_color);
            themeData.themeColor = ColorUtil.toHexColor(this.getResources().getColor(R.color.theme_color));
        }


        isMagicWindowCome = bundle.getBoolean("magic_window_flag");
        if (isMagicWindowCome) {
            magicWindowType = bundle.getString("magic_window_type");
            magicWindowId = bundle.getString("magic_window_id");
        }
    }

    public void callBackOnKeyDown() {
        // With loadProgress 0, back must be pressed twice within 2 seconds to exit. Otherwise back
        // navigates the web view first.
        if (loadProgress == 0) {
            if (!exitPending) {
                exitPending = true;
                ToastUtils.showShort(this, getString(R.string.home_exit_app));
                new Timer().schedule(new TimerTask() {
                     @Override
                     public void run() {
                         // This runs on the Timer thread and only clears the flag, so a later back
                         // press shows the toast again.
                         exitPending = false;
                     }
                 }, 2000);  //延时2s后执行TimerTask的run方法
            } else {
                // The terminate event is sent only when the isOpenForce resource is true.
                if (getResources().getBoolean(R.bool.isOpenForce)) {//如果本地能强制关闭的话：
                    ClientInfoPresenter clientInfoPresenter = new ClientInfoPresenter();
                    clientInfoPresenter.upload("app_terminate", "");
                }
                // Audio is destroyed and the exit is reported before finish and exitApp.
                AudioPlayerManager.stopAudio(true);//销毁音频
                AnalyticsReporter.getInstance().reportAppExit();//退出的时候 执行页面埋点
                finish();
                this.getBaseApplication().exitApp();
            }
        } else {
            if (home_webview != null) {
                if (home_webview.canGoBack()) {
                    home_webview.goBack();
                } else {
                    // The isDoubleClick check stops repeated presses from toggling fullscreen more
                    // than once.
                    if (!isDoubleClick()) {
                        toggleShequFullscreen();
                    }
                }
            }
        }
    }

    /**
     * No threadMode is given, so EventBus uses POSTING: this runs on the poster's thread,
     * including the tab selection calls below.
     */
    @Subscribe
    public void checkLevelOneColumn(EventMessages.CodeMessageEvent event) {
        if (event != null) {
            int homeColumnId = event.code;
            // Only columns that can appear as bottom tabs are searched. More than five gives four
            // in mode "1", otherwise five. For example, 7 columns in mode "1" searches indexes 0
            // to 3.
            int count = AppData.getInstance().columns.size();
            if (count > 5) {
                count = "1".equals(homeModeFlag) ? 4 : 5;
            }
            boolean hasColumn = false;
            NewColumn column;
            for (int i = 0; i < count; i++) {
                column = AppData.getInstance().columns.get(i);
                //模式为1且定位栏目在第6位时，不跳到定位栏目
                boolean canJumpToLocation = !("1".equalsIgnoreCase(homeModeFlag) && LocationColumnPos == 5);

                // When tab icons are loaded and the requested id is jumpColumnId, selection goes
                // to LocationColumnPos, whatever the loop index. This only happens when
                // canJumpToLocation allows it.
                if (hasLoadedTabIcon && homeColumnId == jumpColumnId && canJumpToLocation) {
                    currentIndex = LocationColumnPos;
                    setBottomSelected(currentIndex);
                    currentColumn = AppData.getInstance().columns.get(currentIndex);
                    hasColumn = true;
                    selectColumn(currentColumn, currentIndex);
                    break;
                } else if (homeColumnId == column.columnID) {
                    hasColumn = true;
                    currentIndex = i;
                    setBottomSelected(currentIndex);
                    currentColumn = column;
                    selectColumn(currentColumn, currentIndex);
                    break;
                }
            }

            if (hasColumn) {
                return;
            }

            //当前不是首页菜单栏目，需要通过网络跳转
            HashMap<String, String> params = CommonParams.getUserParams();
            // The retry counter is reset before each jump request so earlier failures do not use
            // up this request's retries.
            RequestManager.getInstance().retryCount = 0;
            RequestManager.getInstance().getUserInfo(CommonParams.getColumnUrl(params.get("sid"), homeColumnId, params.get("uid")), "" + homeColumnId, new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(String errorJson) {
                    ToastUtils.showShort(context, "跳转失败，请稍后重试");

                }

                @Override
                public void onSuccess(String data) {
                    try {
                        // A null parse result or any exception ends in onError, so the user always
                        // gets the failure toast instead of silence.
                        NewColumn column = NewColumn.objectFromData(data);
                        if (column != null) {
                            NavigationHelper.openColumn(HomeActivity.this, context, column);
                        } else {
                            onError("");
                        }
                    } catch (Exception e) {
                        onError("");
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    public void clearData() {
        // Saving null under this key drops the stored baoliao data.
        ColumnTemplateManager.getInstance().settingsCache.save("baoliao_data", null);
    }

    private ArrayList<ColumnClassifyResponse.ColumnsBean> homeLocationColumns;
    private int homeLocationPosition;
    private ColumnClassifyResponse.ColumnsBean homeLocationColumn;
    private ValueCallback<Uri> uploadCallbacks;
    private NewColumn firstInColum;


    private long firstTime;
    private String currentColumFragmentTag;
    private String userCenterTabPosition;
    private String columnParam;
    private boolean usercenterOut;
    private String personal_center_iconNormal;
    private boolean tabSearchLeft;
    private HashMap<String, TabSlideLayout> tabSlideLayoutHashMap = new HashMap<>();

    private HashMap<String, TopicPlusColumnDetailRvFragment> cacheTopicPlusDetailRvFragment;
    private HashMap<String, AskBarPlusColumnListFragment> cacheAskBarPlusColumnListFragment;
    private HashMap<String, UserCenterFragment> cacheUserCenterFragment;

    private HashMap<String, TvCastParentFragment> modelDiscoverFragmentHashMap;
    private HashMap<String, AskPoliticalListFragment> cachePoliticalListFragment;
    private HashMap<String, AskPoliticalParentFragment> cachePoliticalParentFragment;

    private boolean locationSuccess;

    @Override
    protected int getLayoutId() {
        // The same isScroll flag also decides the popup padding in initViews, so the two must stay
        // in step.
        boolean ret = getResources().getBoolean(R.bool.isScroll);
        if (ret) {
            return R.layout.activity_home;
        } else {
            return R.layout.activity_nor_home;
        }

    }


    @Override
    protected void initViews() {
        // themeGray 1 forces grey and 0 uses the configured color string, which must be a format
        // Color.parseColor accepts or it throws. Any other value falls back to the theme color
        // resource.
        if (themeData26.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else {

            if (themeData26.themeGray == 0) {
                themeColor = Color.parseColor(themeData26.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }
        // Icons follow the runtime theme color only when the toolbar icon resource equals the
        // theme color resource. Grey mode always forces white icons below.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData26.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        // Applies only to the scrolling layout chosen in getLayoutId by the same flag. It places
        // the column popup below a 46dp toolbar plus the status bar.
        if (getResources().getBoolean(R.bool.isScroll)) {
            popViewSubScribe.setPadding(0, DensityUtils.dp2px(context, 46f) + statusBarHeight, 0, 0);
        }
        currentColumFragmentTag = String.valueOf(getResources().getInteger(R.integer.UserOrTab));
        setupWebView();
        // The MdStream SDK is built only when its switch is on and the user has agreed to the
        // privacy terms.
        if (getResources().getBoolean(R.bool.mana_init_switch_flag) && readApp.isAgreePrivacy) {

            ActionBarConfig actionBarConfig = new ActionBarConfig();
            actionBarConfig.setShowActionbarTitle(true);
            actionBarConfig.setUseActionbarShareIcon(true);
            actionBarConfig.setActionbarBackground(new ColorDrawable(themeColor));
            actionBarConfig.setActionbarTitleColor(iconColor);

            actionBarConfig.setActionbarBackIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.dangmei_back, null));

            actionBarConfig.setActionbarShareIcon(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.dangmei_share, null));

            MdStream
                    .newBuilder()
                    .context(this)
                    .userId("")
                    .loggable(true)
                    .appKey(getString(R.string.mana_appkey))
                    .actionBarConfig(actionBarConfig)
                    .streamDetailsActivityClass(MediumDetailsActivity.class)
                    .supportShareChannels(ShareChannel.QQ, ShareChannel.SINA_WEIBO, ShareChannel.WECHAT_FRIEND)
                    .shareCallBack(new ShareCallBack() {
                        @Override
                        public void onShare(ActivityContext activityContext, ShareInfo shareInfo) {
                            final String content = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);


                            // A null channel opens the generic share panel. "wechatFriend" is
                            // routed to the WechatMoments platform, and an unrecognised channel
                            // name shares nothing.
                            if (shareInfo.sChannel == null) {
                                shareClickListener(shareInfo.shareTitle, shareInfo.shareImageUrl, shareInfo.shareWebUrl);
                            } else if (shareInfo.sChannel.equals("sinaWeibo")) {
                                ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareToPlatform(content, shareInfo.shareTitle, null, shareInfo.shareImageUrl, shareInfo.shareWebUrl, ShareSDK.getPlatform(SinaWeibo.NAME));
                            } else if (shareInfo.sChannel.equals("wechatFriend")) {
                                ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareToPlatform(content, shareInfo.shareTitle, null, shareInfo.shareImageUrl, shareInfo.shareWebUrl, ShareSDK.getPlatform(WechatMoments.NAME));
                            } else if (shareInfo.sChannel.equals("QQ")) {
                                ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext()).shareToPlatform(content, shareInfo.shareTitle, null, shareInfo.shareImageUrl, shareInfo.shareWebUrl, ShareSDK.getPlatform(QQ.NAME));

                            }

                        }
                    })
                    .build();

        }
        readApp.isFirstOpen = true;
        readApp.isMoblink = true;
        // All stored reminders are scheduled again each time the home views are created.
        List<ReminderBean> reminderBeans = ReminderStore.getInstance().getReminders();
        for (int i = 0; i < reminderBeans.size(); i++) {
            ReminderManager.schedule(getApplicationContext(), reminderBeans.get(i));
        }
        boolean isEnable = areNotificationsEnabled();
        if (!isEnable) {
            new MaterialDialog.Builder(context).title(getResources().getString(R.string.discuss_getui_cancel_commit)).cancelable(false).positiveText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok)).positiveColor(themeColor).negativeText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel)).negativeColor(themeColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    // Below Android O the positive button does nothing, and the dialog cannot be
                    // cancelled by touching outside it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        openNotificationSettings();
                    }
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        }
        readApp.isExistsHome = true;
        if (configResponse2 != null) {

            homeModeFlag = configResponse2.getUcTabisShow();
            // An empty flag is treated as "0", while a null flag stays null. It is passed to the
            // drawer setUp below, so this block must run before it.
            if (homeModeFlag != null && "".equals(homeModeFlag)) {
                homeModeFlag = "0";
            }

            // The user center tab position is kept only when the tab is enabled with "1".
            if ("1".equals(homeModeFlag)) {
                userCenterTabPosition = configResponse2.getUcTabPosition();
            } else {
                userCenterTabPosition = null;
            }

            columnParam = configResponse2.getUcTabString();

            cacheConfigStr = configResponse2.getUcTabIcon();
            personal_center_iconNormal = configResponse2.ucTabUncheckIcon;
            // True only when ucTabOut is exactly "1". A null value gives false.
            usercenterOut = configResponse2.ucTabOut != null && configResponse2.ucTabOut.equals("1");
        }

        pendingUrl = getResources().getString(R.string.isShowToolsBarHeader);
        tabSearchLeft = getResources().getBoolean(R.bool.tab_search_left);
        initHeaderUI(pendingUrl, 0);
        customGridviewAbove.setDragGridViewItemClickListener(this);
        titleText.setVisibility(View.VISIBLE);
        popViewSubScribe.setVisibility(View.GONE);

        // 取得fragmentManager
        fragmentManager = getSupportFragmentManager();
        // 取得 NavigationDrawerFragment
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // 设置 up 属性
        mNavigationDrawerFragment.setUp(this, mToolbar, R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), homeModeFlag);

        if (themeData26.themeGray == 1) {
            ImageUtils.applyGrayTheme(mNavigationDrawerFragment.loginHeadLeftBg);
        }
        AudioPlayerManager.getInstance();
        AudioPlayerManager.init(this);
        AudioPlayerManager.getInstance().setViewConfig(themeColor, themeData26.themeGray == 1);
    }

    public TabSlideLayout getTabSlideLayout(String id, int eachTabSource) {
        // Returns the layout cached for this id. On a miss, it is built through
        // initNewsTabSlideLayout.
        if (tabLayoutCache.get(id) != null) {
            return tabLayoutCache.get(id);
        } else {
            return initNewsTabSlideLayout(id, eachTabSource);
        }
    }


    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        if (currentColumn != null) {
            // Fragments are keyed by column id as a string.
            return newsFragmentMap.get(currentColumn.columnID + "");
        } else {
            if (newsFragmentMap.size() > 0) {
                return newsFragmentMap.get(0);
            } else {
                return null;
            }
        }

    }

    /**
     * 获取homelocationcolumns对象
     */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
        // Calling this before the first columns response creates the list, so getSunColumnsX then
        // skips its one-time location matching.
        if (homeLocationColumns == null) {
            homeLocationColumns = new ArrayList<ColumnClassifyResponse.ColumnsBean>();
        }
        return homeLocationColumns;
    }

    @Override
    public void getSunColumnsX(String value) {
        // Null or empty input is ignored.
        if (value == null || value.equals(""))
            return;
        ColumnClassifyResponse columnClassifyResponse = ColumnClassifyResponse.objectFromData(value);
        if (columnClassifyResponse != null && columnClassifyResponse.getColumns() != null && columnClassifyResponse.getColumn() != null) {

            // Location matching runs only while homeLocationColumns is still null, so it happens
            // once per activity. Later responses skip to the global update and
            // handleLocationResult, and locationSuccess keeps its first value.
            if (homeLocationColumns == null) {
                homeLocationColumns = new ArrayList<ColumnClassifyResponse.ColumnsBean>();
                String county = null;
                String city = null;
                if (ReaderApplication.iplbsAddressBean != null) {
                    county = ReaderApplication.iplbsAddressBean.getDistrict();
                    city = ReaderApplication.iplbsAddressBean.getCity();
                }
                String ignoreColumn = columnClassifyResponse.getColumn().getKeyword();
                ArrayList<String> ignore = new ArrayList<>();
                // The keyword must be non-null here. When it holds "ignoreLocation", it is read as
                // a JSON object whose value is a JSON array of column names. On a parse error, any
                // names added before the failure stay in the ignore list.
                if (ignoreColumn.contains("ignoreLocation")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(ignoreColumn);
                        String ignoreValue = jsonObject.getString("ignoreLocation");
                        JSONArray jsonArray = new JSONArray(ignoreValue);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ignore.add(jsonArray.getString(i));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                    if (columnClassifyResponse.getColumns().get(i).getIsHide() == 0) {
                        homeLocationColumns.add(columnClassifyResponse.getColumns().get(i));
                    }
                }

                // 按区县、再按城市匹配定位栏目
                for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                    if (columnClassifyResponse.getColumns().get(i).getIsHide() != 0) {
                        continue;
                    }
                    if (!StringUtils.isEmpty(county) && columnClassifyResponse.getColumns().get(i).getColumnName().contains(county)) {
                        homeLocationColumn = columnClassifyResponse.getColumns().get(i);
                        locationSuccess = true;
                        break;
                    } else if (!StringUtils.isEmpty(city) && columnClassifyResponse.getColumns().get(i).getColumnName().contains(city)) {
                        homeLocationColumn = columnClassifyResponse.getColumns().get(i);
                        locationSuccess = true;
                        break;
                    }
                }
                if (!locationSuccess) {
                    if (columnClassifyResponse.getColumns().size() > 0) {
                        // Falls back to the first column of the response as received, hidden or
                        // not. An empty column list leaves homeLocationColumn unchanged.
                        homeLocationColumn = columnClassifyResponse.getColumns().get(0);
                    }
                } else {
                    // 匹配到的栏目在忽略列表中时回退到第一个栏目
                    for (int i = 0; i < ignore.size(); i++) {
                        // The test is whether an ignore entry contains the column name, not
                        // equality. An entry that merely includes the matched name as a substring
                        // also triggers the fallback.
                        if (ignore.get(i).contains(homeLocationColumn.getColumnName())) {
                            locationSuccess = false;
                            if (columnClassifyResponse.getColumns().size() > 0) {
                                homeLocationColumn = columnClassifyResponse.getColumns().get(0);
                            }
                            break;
                        }
                    }
                }
            }
            // While the home location has not been changed, the app-wide home location column is
            // overwritten on every response.
            if (!isHomeLocationChanged) {
                ReaderApplication.homeLocationColumn = columnClassifyResponse.getColumn();

            }
            // Steps back after each removal so the column shifted into index i is still checked.
            // Only isHide exactly 1 is dropped here, while the matching loops above keep only
            // isHide 0, so other isHide values pass on to handleLocationResult.
            for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                if (columnClassifyResponse.getColumns().get(i).getIsHide() == 1) {
                    columnClassifyResponse.getColumns().remove(i);
                    i--;
                }
            }
            handleLocationResult(columnClassifyResponse.getColumn(), columnClassifyResponse.getColumns());

        } else {
            // A response without columns or a column triggers a reload, at most three times per
            // activity (locationColumnIndex 0 to 3), and only while LocationColumnPos is not
            // negative. A null or empty value returns earlier with no retry.
            if (locationColumnIndex >= 3) {
                return;
            }
            locationColumnIndex += 1;
            if (LocationColumnPos >= 0) {
                loadLocationColumn();
            }
        }
    }

    /**
     * 获取我的积分
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUserJiFenScore(EventMessages.UserInfoEvent userInfoEvent) {
        Account account = getAccountInfo();

        // An absolute score overrides an added score in the same event. From 100, addedScore 5
        // with score -1 gives 105, while addedScore 5 with score 200 gives 200. Only a positive
        // inviteNum replaces the stored count.
        if (userInfoEvent.addScore > 0) {
            int currentScore = account.getScores();
            currentScore = currentScore + userInfoEvent.addScore;
            account.setScores(currentScore);
        }
        if (userInfoEvent.scores >= 0) {
            account.setScores(userInfoEvent.scores);
        }
        if (userInfoEvent.inviteNum > 0) {
            account.setInviteNum(userInfoEvent.inviteNum);
        }

        // Face URL, address and nickname are always replaced, even when the event carries null for
        // them.
        account.setFaceUrl(userInfoEvent.faceUrl);
        account.setAddress(userInfoEvent.address);
        account.setNickName(userInfoEvent.nickName);
        String content = new Gson().toJson(account);
        updateAccountInfo(content);
        mNavigationDrawerFragment.accountShown = false;
        int score = account.getScores();
        mNavigationDrawerFragment.tvUserScore.setText(score + context.getResources().getString(R.string.scoreMallUnit));
        if (StringUtils.isEmpty(account.getNickName())) {
            // Without a nickname, the app name plus the last six characters of the mobile is
            // shown. For example, a mobile ending in 123456 shows the app name followed by 123456.
            // The mobile must be non-null and at least six characters long, or substring throws.
            String phone = account.getMobile();
            String number = phone.substring(phone.length() - 6, phone.length());
            mNavigationDrawerFragment.titleNicknameLeft.setText(getString(R.string.app_name) + number);
        } else {
            mNavigationDrawerFragment.titleNicknameLeft.setText(account.getNickName());
        }

        if (readApp.isAuditingName) {
            mNavigationDrawerFragment.name_audit_tv.setVisibility(View.VISIBLE);
            GradientDrawable gd = ShapeUtils.createShapeDrawable(DensityUtils.dp2px(context, 8f), Color.parseColor("#999999"), true, 0);
            mNavigationDrawerFragment.name_audit_tv.setBackground(gd);
        } else {
            mNavigationDrawerFragment.name_audit_tv.setVisibility(View.GONE);
        }
        if (!themeData26.isWiFi) {
            mNavigationDrawerFragment.loginHeadLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
        } else {
            if (readApp.isAuditingPic) {
                mNavigationDrawerFragment.header_shadow_img.setVisibility(View.VISIBLE);
                mNavigationDrawerFragment.header_shadow_tv.setVisibility(View.VISIBLE);
            } else {
                mNavigationDrawerFragment.header_shadow_img.setVisibility(View.GONE);
                mNavigationDrawerFragment.header_shadow_tv.setVisibility(View.GONE);
            }
            Glide.with(context).load(account.getFaceUrl()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.sub_normal_icon11).into(mNavigationDrawerFragment.loginHeadLeft);
        }

        AccountBaseInfo.InteractionEntity interaction = userInfoEvent.interaction;
        if (interaction != null) {
            mNavigationDrawerFragment.updateInteractionBadges(interaction);

            // Any of the four reply flags equal to 1 turns the red dots on. Otherwise they are
            // cleared and the bottom navigation is refreshed without interaction data.
            if (userInfoEvent.interaction.getTipoffReply() == 1 || userInfoEvent.interaction.getUnRedMsgReply() == 1 || userInfoEvent.interaction.getPoliticsReply() == 1 || userInfoEvent.interaction.getCommentReply() == 1) {
                hasUnreadRedDot = true;
                initBottomNavigation(AppData.getInstance().columns, currentIndex, userInfoEvent.interaction);

                // The drawer red dot is shown only while the badge icon itself is visible.
                if (badgeIcon != null && badgeIcon.getVisibility() == View.VISIBLE) {
                    if (drawerRedDot != null) {
                        drawerRedDot.setVisibility(View.VISIBLE);
                        if (themeData26.themeGray == 1)
                            ImageUtils.applyGrayTheme(drawerRedDot);
                    }
                }
                if (userIconView != null) {
                    userIconView.setVisibility(View.VISIBLE);
                    if (themeData26.themeGray == 1)
                        ImageUtils.applyGrayTheme(userIconView);
                }
            } else {
                hasUnreadRedDot = false;
                initBottomNavigation(AppData.getInstance().columns, currentIndex, null);
                if (drawerRedDot != null)
                    drawerRedDot.setVisibility(View.GONE);
                if (userIconView != null)
                    userIconView.setVisibility(View.GONE);
            }
        } else {
            mNavigationDrawerFragment.updateInteractionBadges(null);
        }
        // The event is sticky, so it is removed after handling. Otherwise it would be delivered
        // again on the next registration.
        EventBus.getDefault().removeStickyEvent(userInfoEvent);
    }

    String pendingExtra;

    /**
     * All fragment maps are keyed by a column's columnID as a string, the same key hideFragments
     * builds.
     */


    /**
     * Walks every column in AppData and passes each fragment stored under that columnID, in any
     * map, to the transaction. Every map must be initialised before this runs. Fragments whose
     * column is no longer listed are not visited.
     */
    public void hideFragments(FragmentTransaction transaction) {
        // The size is read on each pass from the shared column list, so that list must not change
        // during the loop.
        for (int i = 0; i < AppData.getInstance().columns.size(); i++) {
            String key = AppData.getInstance().columns.get(i).columnID+"";
            if (newsFragmentMap.get(key) != null) {
                transaction.hide(newsFragmentMap.get(key));
            }
            if (epaperFragmentCache.get(key) != null) {
                transaction.hide(epaperFragmentCache.get(key));
            }
            if (epaperFragments.get(key) != null) {
                transaction.hide(epaperFragments.get(key));
            }
            if (localFragments.get(key) != null) {
                transaction.hide(localFragments.get(key));
            }
            if (activitiesFragments.get(key) != null) {
                transaction.hide(activitiesFragments.get(key));
            }
            if (serviceFragments.get(key) != null) {
                transaction.hide(serviceFragments.get(key));
            }
            if (webViewFragments.get(key) != null) {
                transaction.hide(webViewFragments.get(key));
            }
            if (topicDiscussFragments.get(key) != null) {
                transaction.hide(topicDiscussFragments.get(key));
            }

            if (topicFragments.get(key) != null) {
                transaction.hide(topicFragments.get(key));
            }

            if (askBarDetailFragments.get(key) != null) {
                transaction.hide(askBarDetailFragments.get(key));
            }

            if (miscFragments.get(key) != null) {
                transaction.hide(miscFragments.get(key));
            }

            if (baoliaoFragments.get(key) != null) {
                transaction.hide(baoliaoFragments.get(key));
            }

            if (baoliaoListFragments.get(key) != null) {
                transaction.hide(baoliaoListFragments.get(key));
            }
            if (audioFragments.get(key) != null) {
                transaction.hide(audioFragments.get(key));
            }
            if (newsListFragments.get(key) != null) {
                transaction.hide(newsListFragments.get(key));
            }
            if (politicalFragments.get(key) != null) {
                transaction.hide(politicalFragments.get(key));
            }
            if (scoreMallFragments.get(key) != null) {
                transaction.hide(scoreMallFragments.get(key));
            }
            if (askBarFragmentMap.get(key) != null) {
                transaction.hide(askBarFragmentMap.get(key));
            }
            if (topicFragmentMap.get(key) != null) {
                transaction.hide(topicFragmentMap.get(key));
            }
            if (columnFragments.get(key) != null) {
                transaction.hide(columnFragments.get(key));
            }
            if (serviceCategoryFragments.get(key) != null) {
                transaction.hide(serviceCategoryFragments.get(key));
            }
            if (topicDetailFragmentMap.get(key) != null) {
                transaction.hide(topicDetailFragmentMap.get(key));
            }

            if (subscribeFragmentMap.get(key) != null) {
                transaction.hide(subscribeFragmentMap.get(key));
            }

            if (dualColumnFragmentMap.get(key) != null) {
                transaction.hide(dualColumnFragmentMap.get(key));
            }
            if (fragmentMap.get(key) != null) {
                transaction.hide(fragmentMap.get(key));
            }

            if (smallVideoFragments.get(key) != null) {
                transaction.hide(smallVideoFragments.get(key));
            }
            if (newsListFragmentCache.get(key) != null) {
                transaction.hide(newsListFragmentCache.get(key));
            }

            if (tvCastFragments.get(key) != null) {
                transaction.hide(tvCastFragments.get(key));
            }
            if (askPoliticalListFragments.get(key) != null) {
                transaction.hide(askPoliticalListFragments.get(key));
            }
            if (askPoliticalParentFragments.get(key) != null) {
                transaction.hide(askPoliticalParentFragments.get(key));
            }
            if (bookCaseFragments.get(key) != null) {
                transaction.hide(bookCaseFragments.get(key));
            }
        }
    }

    @Override
    public void getWxActivityData(HomeWxResponse homeWxResponse) {
        // Responses can arrive after the activity is closing. Touching the view then is skipped.
        if (homeWxResponse == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (homeWxResponse.isSuccess()) {
            // On success the list is assumed non-null.
            ArrayList<HomeWxResponse.WxListEntity> wxLists = homeWxResponse.getWxList();
            // Only the first entry with position 0 is used. An empty list, or one with no such
            // entry, leaves the icon as it was.
            if (wxLists.size() > 0) {
                for (int i = 0; i < wxLists.size(); i++) {
                    HomeWxResponse.WxListEntity wxListEntity = wxLists.get(i);
                    if (wxListEntity.getWxMsgPos() == 0) {
                        updateWxMsg(wxListEntity);
                        break;
                    }
                }
            }
        } else {
            // A failed response resets the flag and hides the message icon.
            isDarkMode = false;
            imgWxHomeMsg.setVisibility(View.GONE);
        }
    }



    // 按位置插入个人中心栏目，并把结果存到全局栏目列表
    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> columnsCache, String userTabFlag, String dockIcon) {
        // Needs at least two entries with "个人中心" last. That list is returned as is and is not
        // written to AppData, unlike every other path.
        if (columnsCache != null && columnsCache.size() >= 2 && "个人中心".equals(columnsCache.get(columnsCache.size() - 1).columnStyle)) {
//                    末尾已是个人中心栏目时直接返回
            return columnsCache;
        }
        ArrayList<NewColumn> list2 = new ArrayList<>();
        if (userTabFlag != null && userTabFlag.equals("1")) {
            NewColumn column = new NewColumn();
            // hideFragments uses columnID + "" as the key into the fragment maps, so this column
            // is looked up under "10000".
            column.columnID = 10000;
            column.columnName = cachedParam;
            column.description = "";
            column.hasSubColumn = 0;
            column.linkUrl = "";
            column.columnStyle = "个人中心";
            column.channelType = "";
            column.topCount = 0;
            column.imgUrl = "";
            column.keyword = "";
            column.isHide = 0;
            column.fullColumn = cachedParam;
            // dockIcon must be a decimal integer, or this throws NumberFormatException. When
            // userTabFlag is "1", columnsCache must also be non-null.
            int index = Integer.parseInt(dockIcon);
            // An index from 1 to size inserts the user column after the first index entries. For
            // example, with 4 columns and dockIcon "2" the order becomes c0, c1, user, c2, c3. An
            // index of 0, or a negative value other than -1, inserts nothing.
            if (index > 0 && index <= columnsCache.size()) {
                for (int i = 0; i < index; i++) {
                    list2.add(columnsCache.get(i));
                }
                list2.add(column);
                for (int i = index; i < columnsCache.size(); i++) {
                    list2.add(columnsCache.get(i));
                }
                columnsCache = list2;
            } else if (index == -1 || index > columnsCache.size()) {
                columnsCache.add(column);
            }
        }
        AppData.getInstance().columns = (columnsCache);
        return AppData.getInstance().columns;
    }

    @Override
    protected void initData() {
        // Posted to the decor view, so refreshAccount runs on the main thread after initData
        // returns.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                refreshAccount();
            }
        });
        // Columns load 500 ms later, so nothing else in initData may rely on AppData columns being
        // set by this call.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAllColumns();
            }
        }, 500);

        if (fromGeTui) {
            Logger.d(activityName, activityName + "-isFromGeTui-" + fromGeTui);
            Intent intent = buildPushIntent();
            if (intent != null) {
                // The flag is cleared only once an intent exists, so a null intent leaves it set.
                fromGeTui = false;
                startActivity(intent);
            }
        }
        if (hasAdArticalContent) {
            Logger.d(activityName, activityName + "-isHasAdArticalContent-" + hasAdArticalContent);
            Intent mIntent = null;
            if (advEntity != null) {
                Bundle bundle = new Bundle();
                // Link type 1 opens the ad's content URL. Any other type is treated as an article
                // reference.
                if (advEntity.getAdLinkType() == 1) {
                    bundle.putString("news_title", advEntity.getTitle());
                    bundle.putString("article_type", String.valueOf(8));
                    bundle.putInt("news_id", advEntity.getAdvID());
                    bundle.putString("leftImageUrl", advEntity.getImgUrl());
                    bundle.putString("share_pic", advEntity.getSharePic());
                    bundle.putInt("discussClosed", 0);
                    // URLs containing "duiba" in any letter case go to CreditActivity, and all
                    // other links go to the link detail page.
                    if (!StringUtils.isEmpty(advEntity.getContentUrl())
                            && advEntity.getContentUrl().toLowerCase().contains("duiba")) {
                        Account account = getAccountInfo();
                        String link = advEntity.getContentUrl();
                        if (account != null) {
                            // The uid is appended with "&", so the URL is expected to already
                            // carry a query string. Without an account it is left unchanged but
                            // still opened in CreditActivity.
                            link = link + "&uid=" + account.getUid();
                            // This writes back into advEntity, so the page opened receives the URL
                            // that includes the uid.
                            advEntity.setContentUrl(link);
                        }
                        mIntent = new Intent(HomeActivity.this, CreditActivity.class);
                    } else {
                        mIntent = new Intent(HomeActivity.this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    }
                    bundle.putString("url", advEntity.getContentUrl());
                    mIntent.putExtras(bundle);
                } else {
                    // Article ads open only when both ids are non-zero. Otherwise mIntent stays
                    // null and hasAdArticalContent stays true.
                    if (advEntity.getArticleID() != 0 && advEntity.getArticleLinkID() != 0) {
                        // Types 6 and 3 take the link id for "id", and type 20 takes it for "aid".
                        // With articleID 100 and linkID 200, type 6 gives id 200 and aid 100,
                        // while type 20 gives id 100 and aid 200.
                        int id = advEntity.getArticleType() == 6 || advEntity.getArticleType() == 3 ? advEntity.getArticleLinkID() : advEntity.getArticleID();
                        int aid = advEntity.getArticleType() == 20 ? advEntity.getArticleLinkID() : advEntity.getArticleID();
                        bundle.putInt("id", id);
                        bundle.putInt("aid", aid);
                        bundle.putString("ti", advEntity.getTitle());
                        bundle.putInt("ty", advEntity.getArticleType());
                        bundle.putString("link", advEntity.getContentUrl());
                        mIntent = getActivityFromLinkType(bundle);
                    }
                }
                // hasAdArticalContent is cleared only when there is something to start, so the ad
                // is not opened twice.
                if (mIntent != null) {
                    hasAdArticalContent = false;
                    startActivity(mIntent);
                }
            }
        }
        // A splash bean and a scene are handled independently, so both can open a page from the
        // same call.
        if (splashBean != null) {
            String id = splashBean.getId();
            String aid = splashBean.getAid();
            String ty = splashBean.getTy();
            String ti = splashBean.getTi();
            String contentUrl = splashBean.getJson();
            String link = splashBean.getLink();
            String key = splashBean.getKey();
            String inviteCode = splashBean.getInviteCode();
            String topicType = splashBean.getTopicDetailType();
            Bundle bundle = new Bundle();
            initappLinkIntent(bundle, id, aid, ty, ti, contentUrl, link, key, inviteCode, topicType);
        }


        if (scene != null) {
            // Every params value is cast to String. A missing map or a non-String value throws
            // here and is caught below, and then no link is opened.
            try {
                HashMap<String, Object> map = scene.params;
                String id = (String) map.get("id");
                String aid = (String) map.get("aid");
                String ty = (String) map.get("ty");
                String ti = (String) map.get("ti");
                String contentUrl = (String) map.get("contentUrl");
                String link = (String) map.get("link");
                String key = (String) map.get("key");
                String inviteCode = (String) map.get("inviteCode");
                String topicType = (String) map.get("topicDetailType");

                Bundle bundle = new Bundle();

                // Only type "220" carries these four extra keys. A null ty matches nothing,
                // because the literal is on the left.
                if ("220".equalsIgnoreCase(ty)) {
                    String colLifeBg = (String) map.get("colLifeBg");
                    String countClick = (String) map.get("countClick");
                    String description = (String) map.get("description");
                    String total = (String) map.get("total");
                    bundle.putString("colLifeBg", colLifeBg);
                    bundle.putString("countClick", countClick);
                    bundle.putString("description", description);
                    bundle.putString("total", total);

                }

                initLinkIntent(bundle, id, aid, ty, ti, contentUrl, link, key, inviteCode, topicType);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Caught separately so that a failed update check does not stop the template service from
        // starting.
        try {
            checkUpdate(false);
        } catch (Exception e) {
            Logger.d(activityName, activityName + "-checkUpdate-" + e.getMessage());
        }
        try {
            Intent intent = new Intent(this, DownTemplateService.class);
            // From Android 8 on, a service started while the app may be in the background has to
            // go through startForegroundService. The service must then call startForeground soon
            // or the system stops the app.
            if (DeviceUtils.isOreoOrLater()) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ImageView toolbarMiddleIcon;
    private ColumnClassifyResponse.ColumnsBean classifyColumn;
    private ImageView navIconRedDot;
    FrameLayout rightColumnManagerLayout;
    RelativeLayout leftSearchNavLayout;
    private int requestCode;
    private String extraParam;
    /**
     * Set once a top background has been loaded or attempted. It switches later rebuilds to
     * transparent toolbar paths.
     */
    /**
     * Set after the top background is first requested, so later rebuilds do not request it again.
     */
    /**
     * The last loaded top background, reused by rebuilds instead of reloading it.
     */
    private boolean isReady;
    private int selectedSwitchIndex;

    /**
     * Rebuilds the home toolbar. choose "1" selects the header layout; any other value selects the
     * standard layout. currentTab feeds the status-bar choices. Repeated calls replace the
     * toolbar, and the persistent isToolbarHidden and isStatusBarLight flags change which paths
     * later calls take. themeData26, logoRightBgDrawable, borderDrawable and configResponse2 must
     * be set before the first call.
     */
    public void initHeaderUI(String choose, int currentTab) {
        // hasTopBackground reduces to: choose is "1" AND (hasTopBg OR themTopBg not blank OR
        // isToolbarHidden). With choose "0" it is always false, whatever the theme holds. With
        // choose "1" it is still false when hasTopBg is false, themTopBg is blank and the toolbar
        // is not hidden.
        boolean hasTopBackground = !((!hasTopBg && StringUtils.isBlank(themeData26.themTopBg)
                && !isToolbarHidden) || (!"1".equalsIgnoreCase(choose)));

        if (hasTopBackground) {
            logoRightBgDrawable.setColor(Color.TRANSPARENT);

        } else {
            // A resource color equal to theme_color acts as a marker meaning "use the runtime
            // themeColor". Any other value is used as it is. The same comparison recurs throughout
            // this method.
            if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                logoRightBgDrawable.setColor(themeColor);
            } else {
                logoRightBgDrawable.setColor(getResources().getColor(R.color.toolbar_bg));

                // The gray theme overrides toolbar_bg, but only when toolbar_bg was not already
                // the theme marker.
                if (themeData26.themeGray == 1) {
                    logoRightBgDrawable.setColor(themeColor);
                }
            }

        }
        borderDrawable.setColor(getResources().getColor(R.color.icon_selector_press));

        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);

        }
        if (themeData26.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        if (getResources().getColor(R.color.header_toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            headerIconColor = themeColor;
        } else {
            headerIconColor = getResources().getColor(R.color.header_toolbar_icon_bg);
        }
        if (themeData26.themeGray == 1) {
            headerIconColor = getResources().getColor(R.color.white);
        }
        // On the first column (index 0 or below) the header icon color replaces the toolbar icon
        // color, after the gray-theme override.
        if (currentIndex < 1) {
            iconColor = headerIconColor;
        }

        DensityUtils.setHeight(toolbar_top_v2, statusBarHeight);
        toolbar_top_v2.setBackgroundColor(themeColor);
        // Half a dp taller than the status-bar spacer above it.
        DensityUtils.setHeight(toolbar_top_v0, statusBarHeight + DensityUtils.dp2px(context, 0.5f));
        if ("1".equalsIgnoreCase(choose)) {
            // The container is emptied first so repeated calls replace the toolbar instead of
            // stacking another one. mToolbar and every view found from it are reassigned on each
            // pass.
            layout_toolbar_container.removeAllViews();
            // Inflated with the container as parent for layout params but not attached; it is
            // added explicitly further down.
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar_header, layout_toolbar_container, false);
            headerView = mToolbar.findViewById(R.id.toolbar_top_v1);
            leftFanzhuanIcon = mToolbar.findViewById(R.id.rl_left_home_fanzhuan);
            headerImage = mToolbar.findViewById(R.id.rl_left_home_fanzhuan2);
            leftSearchNavLayout = mToolbar.findViewById(R.id.rl_left_search_navagation_rly);
            searchNavMenuIcon = mToolbar.findViewById(R.id.rl_left_search_navagation_menu);
            leftSearchNavLayout.setOnClickListener(this);
            rightColumnManagerLayout = mToolbar.findViewById(R.id.layout_right_column_manager);
            rightColumnManagerLayout.setVisibility(View.GONE);
            toolbarLayout = mToolbar.findViewById(R.id.toolbar_lay);
            leftHintImage = mToolbar.findViewById(R.id.top_red_img);
            rightHintImage = mToolbar.findViewById(R.id.top_red_img2);
            bottomView = mToolbar.findViewById(R.id.toolbar_top_v);

            // Visibility rule: GONE when the flag is "1"; GONE when the flag is "0" and
            // isShowToolsBarHeader is "1"; VISIBLE otherwise, including a null flag. The same rule
            // is repeated for the standard layout below.
            bottomView.setVisibility(!"1".equals(homeModeFlag) ? (homeModeFlag != null && homeModeFlag.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1") ? View.GONE : View.VISIBLE) : View.GONE);
            toolbar_top_v2.setVisibility(View.GONE);
            DensityUtils.setHeight(bottomView, statusBarHeight);
            innerLine = mToolbar.findViewById(R.id.view_toolbar_inner_line);
            bottomLine = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            bannerFrame = mToolbar.findViewById(R.id.logo_center_lay);
            // Shown by default here; the search-layout mode below hides it again and shows the
            // logo header instead.
            bannerFrame.setVisibility(View.VISIBLE);//控制顶部的banner显示与否
            layout_toolbar_container.addView(mToolbar);
            firstTabIcon = mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            firstTabIcon.setOnClickListener(this);

            homeSearchIcon = mToolbar.findViewById(R.id.img_news_home_search);
            homeSearchIcon.setOnClickListener(this);
            columnButton = mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            ivSubscribe = mToolbar.findViewById(R.id.tab_shadow);
            columnButton.setOnClickListener(this);

            columnMaskView = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);

            headerLayout = mToolbar.findViewById(R.id.logo_left_lay);
            headerLayout.setVisibility(View.GONE);

            toolbarMiddleIcon = mToolbar.findViewById(R.id.iv_toolbar_middle);
            logoRightBtnLayout = mToolbar.findViewById(R.id.logo_right_btn_layout);
            logoRightBtnLayout.setOnClickListener(this);
            loadTopLogo(toolbarMiddleIcon);

            if (themeData26.themeGray == 1) {
                ImageUtils.setGrayFilter(toolbarMiddleIcon);
            }

            columnMaskView.setBackgroundColor(Color.TRANSPARENT);


            // Search-layout mode: the logo/search header replaces the centre banner, and a themed
            // back layout is shown.
            if ("2".equalsIgnoreCase(context.getResources().getString(R.string.home_nomal_toolbar_search))) {
                customColumnBackLayout = mToolbar.findViewById(R.id.logo_search_custom_column_back_layout);
                bottomToolbarLayout = mToolbar.findViewById(R.id.logo_search_custom_column_layout);
                ImageView searchLeftBack = mToolbar.findViewById(R.id.logo_search_left_back);
                customColumnBackLayout.setBackgroundColor(themeColor);
                searchLeftBack.setOnClickListener(this);
                //原头部菜单按钮
                if ("0".equalsIgnoreCase(homeModeFlag)) {
                    RelativeLayout logoNavagationMenuLayout;
                    ImageView navMenuInfocus;
                    // cachedTitle "1" puts the menu button on the right, any other value on the
                    // left. cachedTitle must be non-null when this branch runs.
                    if (cachedTitle.equalsIgnoreCase("1")) {
                        logoNavagationMenuLayout = mToolbar.findViewById(R.id.logo_right_navagation_menu_layout);
                        navMenuInfocus = mToolbar.findViewById(R.id.logo_right_navagation_menu);
                        navIconRedDot = mToolbar.findViewById(R.id.logo_right_navagation_menu_red_dot);
                    } else {
                        logoNavagationMenuLayout = mToolbar.findViewById(R.id.logo_left_navagation_menu_layout);
                        navMenuInfocus = mToolbar.findViewById(R.id.logo_left_navagation_menu);
                        navIconRedDot = mToolbar.findViewById(R.id.logo_left_navagation_menu_red_dot);
                    }
                    navMenuInfocus.setImageDrawable(
                            BitmapUtils.tintDrawable(getResources()
                                            .getDrawable(
                                                    getResources().getInteger(R.integer.news_head_icon_style) == 1 ?
                                                            R.drawable.icon_lefthead_menu_new :
                                                            R.drawable.icon_lefthead_menu),
                                    ColorStateList.valueOf(iconColor)));

                    // The color filter set here decides the final icon color over the tint above.
                    // A white toolbar_bg uses themeColor so the icon is not white on white.
                    if (getResources().getColor(R.color.toolbar_bg) == Color.WHITE) {
                        navMenuInfocus.setColorFilter(themeColor);
                    } else {
                        navMenuInfocus.setColorFilter(iconColor);
                    }
                    logoNavagationMenuLayout.setVisibility(View.VISIBLE);
                    navMenuInfocus.setOnClickListener(this);
                    if (hasUnreadRedDot) {
                        navIconRedDot.setVisibility(View.VISIBLE);
                        if (themeData26.themeGray == 1) {
                            ImageUtils.setGrayFilter(navIconRedDot);
                        }
                    } else {
                        navIconRedDot.setVisibility(View.GONE);

                    }
                }

                headerLayout.setVisibility(View.VISIBLE);
                bannerFrame.setVisibility(View.GONE);

                leftSearchLayout = mToolbar.findViewById(R.id.logo_left_search_lay);
                leftSearchLayout.setOnClickListener(this);
                // search_lr 1 selects the right-side search icon, otherwise the left one. It is
                // hidden either way but still receives clicks if shown later.
                if(getResources().getInteger(R.integer.search_lr) == 1){
                    searchIcon = mToolbar.findViewById(R.id.logo_right_search_ser_iv);
                }else{
                    searchIcon = mToolbar.findViewById(R.id.logo_left_search_ser_iv);
                }
                searchIcon.setVisibility(View.GONE);
                searchIcon.setOnClickListener(this);
                leftSearchText = mToolbar.findViewById(R.id.logo_left_search_tv);
                leftSearchText.setOnClickListener(this);
                leftLogo = mToolbar.findViewById(R.id.logo_left_iv);
                leftLogo.setVisibility(View.GONE);
                loadTopLogo(leftLogo);

                leftSearchBackIcon = mToolbar.findViewById(R.id.logo_left_search_left);
                leftSearchBackIcon.setOnClickListener(this);


                if (themeData26.themeGray == 1) {
                    ImageUtils.setGrayFilter(leftLogo);
                }
            }

            if (getResources().getColor(R.color.toolbar_home_news_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
                innerLine.setBackgroundColor(themeColor);
                bottomLine.setBackgroundColor(themeColor);
            } else {
                innerLine.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
                bottomLine.setBackgroundColor(getResources().getColor(R.color.toolbar_home_news_bottom_line_color));
            }
            // The gray theme forces both lines to themeColor, overriding the resource color chosen
            // above.
            if (themeData26.themeGray == 1) {
                innerLine.setBackgroundColor(themeColor);
                bottomLine.setBackgroundColor(themeColor);
            }
            bottomView.setBackgroundColor(getResources().getColor(R.color.transparent));
            headerLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(R.layout.toorbar, layout_toolbar_container, false);
            LinearLayout colorToolbarBg = mToolbar.findViewById(R.id.color_toolbar_bg);
            rightColumnManagerLayout = mToolbar.findViewById(R.id.layout_right_column_manager);
            rightColumnManagerLayout.setVisibility(View.VISIBLE);
            layout_toolbar_container.addView(mToolbar);
            firstTabIcon = mToolbar.findViewById(R.id.rl_left_navagation_search);
            firstTabIcon.setOnClickListener(this);
            homeSearchIcon = mToolbar.findViewById(R.id.img_news_home_search);
            leftBlankView = mToolbar.findViewById(R.id.left_blank_view);
            homeSearchIcon.setOnClickListener(this);
            bottomView = mToolbar.findViewById(R.id.toolbar_top_v);

            bottomView.setVisibility(!"1".equals(homeModeFlag) ? (homeModeFlag != null && homeModeFlag.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1") ? View.GONE : View.VISIBLE) : View.GONE);
            DensityUtils.setHeight(bottomView, statusBarHeight);
            bottomLine = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            // Local builds always hide the status-bar spacer, overriding the visibility rule just
            // applied.
            if (getResources().getBoolean(R.bool.isLocal)) {
                bottomView.setVisibility(View.GONE);
            }
            // The same logoRightBgDrawable instance backs both views and the icon selectors built
            // later, so its color from the top of this method shows in all of them.
            mToolbar.setBackgroundDrawable(logoRightBgDrawable);
            colorToolbarBg.setBackgroundDrawable(logoRightBgDrawable);

            if (getResources().getColor(R.color.toolbar_status_color) == getResources().getColor(R.color.theme_color)) {
                bottomView.setBackgroundColor(themeColor);
            } else {
                bottomView.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
            }
            toolbar_top_v2.setVisibility(View.VISIBLE);

            //设置默认头部灵活配置选择
            if (StringUtils.isNumeric(currentColumnTag) && currentIndex == Integer.parseInt(currentColumnTag)) {
                if (DeviceUtils.supportsStatusBarColor()) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(themeColor);
                }
            } else {
                // Because && binds tighter than ||, this reads: flag is "1", OR (flag is "0" AND
                // isShowToolsBarHeader is "1"); a null flag fails both sides. Inside: header not
                // "1" on tab 0 gives applyStatusBarColor; header not "1" on another tab forces
                // bottomView visible, then applyStatusBarColor; header "1" uses setStatusBar and
                // shows bottomView on tab 0.
                if ("1".equals(homeModeFlag) || (homeModeFlag != null && homeModeFlag.equals("0")) && getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                    if (currentTab == 0 && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                        applyStatusBarColor();
                    } else if (currentTab != 0 && !getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                        if (currentTab != 0) {
                            bottomView.setVisibility(View.VISIBLE);
                        }
                        applyStatusBarColor();
                    } else {
                        if (currentTab == 0) {
                            if (bottomView.getVisibility() != View.VISIBLE) {
                                bottomView.setVisibility(View.VISIBLE);
                            }
                        }
                        setStatusBar();
                    }
                } else {
                    applyStatusBarColor();
                }
            }

            if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
                bottomLine.setBackgroundColor(themeColor);
            } else {
                bottomLine.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
            }
            if (themeData26.themeGray == 1) {
                bottomLine.setBackgroundColor(themeColor);
            }

            // Only when the first tab is also the current index. The top background image is sized
            // to status bar plus 46dp; for example, a 72px status bar at density 3 gives 72 + 138
            // = 210px.
            if (currentTab == 0 && currentTab == currentIndex) {
                fallbackHintImage = findViewById(R.id.normal_style_top_bg);
                ViewGroup.LayoutParams pp = fallbackHintImage.getLayoutParams();
                pp.height = statusBarHeight + DensityUtils.dp2px(this, 46);
                fallbackHintImage.setLayoutParams(pp);

                // A hidden toolbar reuses the stored background instead of loading again.
                if (!isToolbarHidden) {

                    if (!isStatusBarLight) {
                        // The callbacks run after this method returns and write to this call's
                        // colorToolbarBg and to fallbackHintImage as it is at that moment.
                        Glide.with(this).load(themeData26.themTopBg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        Logger.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                        toolbar_top_v2.setVisibility(View.GONE);

                                        // Returning false leaves the failure unhandled by the
                                        // listener, so Glide still passes it on to the target
                                        // below.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadFailed(Drawable placeholder) {
                                        super.onLoadFailed(placeholder);

                                        setImmersiveMode(false, fallbackHintImage, placeholder, colorToolbarBg);
                                    }

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        toolbarBackground = resource;
                                        // Both the drawable and a bitmap copy are kept for later
                                        // calls and other users of toolbarTopBitmap.
                                        toolbarTopBitmap = BitmapUtils.drawableToBitmap(toolbarBackground);
                                        setImmersiveMode(true, fallbackHintImage, toolbarBackground, colorToolbarBg);

                                    }
                                });


                    } else {
                        // Later passes reach here after the first load has been requested and pass
                        // no drawable.
                        setImmersiveMode(false, fallbackHintImage, null, colorToolbarBg);

                    }
                    // Set before the async load finishes, so any later call skips Glide and takes
                    // the non-loading branch even if this load is still running or fails.
                    isStatusBarLight = true;
                } else {
                    setImmersiveMode(true, fallbackHintImage, toolbarBackground, colorToolbarBg);

                }
            }

        }

        //3D返主区
        if (context.getResources().getBoolean(R.bool.isOpen3DFanzhuan ) && !TextUtils.isEmpty(configResponse2.shequHomeUrl)) {
            ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams) leftLogo.getLayoutParams();
            // Left margin 0 so the logo sits directly beside the flip icon.
            layout.leftMargin = 0;
            leftLogo.setLayoutParams(layout);
            leftFanzhuanIcon.setVisibility(View.VISIBLE);
            headerImage.setVisibility(View.VISIBLE);
        }
        leftFanzhuanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces repeated taps so one tap toggles the full-screen view once.
                if (isDoubleClick()) {
                    return;
                }
                toggleShequFullscreen();
            }
        });

        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) {
                    return;
                }
                toggleShequFullscreen();

            }
        });


        img_left_close.setImageDrawable(
                BitmapUtils.tintDrawableColor(context.getResources()
                                .getDrawable(
                                        R.drawable.icon_close),
                        context.getResources().getColor(R.color.black)));

        img_left_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) {
                    return;
                }
                toggleShequFullscreen();

            }
        });
        back_btn.setImageDrawable(
                BitmapUtils.tintDrawableColor(context.getResources()
                                .getDrawable(
                                        R.drawable.new_title_imagebtn_back),
                        context.getResources().getColor(R.color.black)));
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Web history is walked back first. Only when there is no page left does back
                // toggle full-screen, and only that path is debounced.
                if (home_webview.canGoBack()) {
                    home_webview.goBack();
                } else {
                    if (isDoubleClick()) {
                        return;
                    }
                    toggleShequFullscreen();

                }

            }
        });


        // Cleared before the mode branches. Each branch sets its own background, and the last else
        // leaves it transparent.
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        if (context.getResources().getBoolean(R.bool.isLocal)) {
            if (DeviceUtils.supportsStatusBarColor()) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                int colorResId = getResources().getColor(R.color.toolbar_status_color);
                int staColor = colorResId == getResources().getColor(R.color.theme_color)
                        ? themeColor : colorResId;

                // The gray theme forces themeColor for the status color regardless of the
                // resource.
                if (themeData26.themeGray == 1) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    staColor = themeColor;
                }
                // With any top background source, the status bar behind it is treated as
                // transparent. Only a resolved white background with light-bar support gets dark
                // status icons.
                int staBgColor = (hasTopBg || !StringUtils.isBlank(themeData26.themTopBg)) ?
                        getResources().getColor(R.color.transparent) : staColor;
                if (staBgColor == getResources().getColor(R.color.white) && DeviceUtils.supportsLightStatusBar()) {
                    // setSystemUiVisibility replaces the flags rather than adding to them, so
                    // LAYOUT_STABLE set just above is dropped here.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                }
            }

            if (mToolbar != null) {
                applyStatusBarColor();
                toolbar_top_v2.setVisibility(View.GONE);
                // Local mode hides both status-bar spacers so the toolbar itself sits under the
                // status bar.
                bottomView.setVisibility(View.GONE);
                applyToolbarPadding();


                if (DeviceUtils.supportsStatusBarColor()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // This post_sid value always gets a white status bar, ahead of the
                    // top-background and hidden-toolbar rules.
                    if (getResources().getString(R.string.post_sid).equals("jincaipingxiang")){
                        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
                    }else   if (hasTopBackground || isToolbarHidden) {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    } else {
                        getWindow().setStatusBarColor(themeColor);
                    }
                }

                // The three-level pattern: load once, reuse the stored background after that, and
                // fall back to the resolved status color while nothing is stored.
                if (hasTopBackground) {
                    if (!isToolbarHidden) {
                        if (!isStatusBarLight) {
                            Glide.with(this).load(themeData26.themTopBg)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .priority(Priority.HIGH)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            Logger.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                            int colorResId = getResources().getColor(R.color.toolbar_status_color);
                                            // The failure path uses toolbar_status_color directly,
                                            // without the theme_color substitution used in the
                                            // other paths.
                                            mToolbar.setBackgroundColor(colorResId);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                        @Override
                                        public void onLoadFailed(Drawable placeholder) {
                                            super.onLoadFailed(placeholder);
                                            // Also sets isToolbarHidden, so later calls take the
                                            // cached-background paths even though no image was
                                            // stored here.
                                            isToolbarHidden = true;
                                            int colorResId = getResources().getColor(R.color.toolbar_status_color);
                                            mToolbar.setBackgroundColor(colorResId);

                                        }

                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            toolbarBackground = resource;
                                            toolbarTopBitmap = BitmapUtils.drawableToBitmap(toolbarBackground);
                                            applyToolbarBackground();
                                            // Marks the toolbar as hidden once the top image
                                            // arrives. Later calls then skip Glide, reuse
                                            // toolbarBackground, and give the icons
                                            // transparent-backed selectors. Because this runs
                                            // after the method returns, those effects appear only
                                            // from the next call on.
                                            isToolbarHidden = true;
                                        }

                                        @Override
                                        public void onStart() {
                                            super.onStart();
                                            // Shows the cached background if one exists; otherwise
                                            // shows toolbar_status_color, swapped for themeColor
                                            // when it equals theme_color.
                                            if (toolbarBackground == null) {
                                                int colorResId = getResources().getColor(R.color.toolbar_status_color);
                                                int staColor = colorResId == getResources().getColor(R.color.theme_color)
                                                        ? themeColor : colorResId;

                                                mToolbar.setBackgroundColor(staColor);
                                            } else {
                                                applyToolbarBackground();
                                            }

                                        }
                                    });


                        } else {
                            if (toolbarBackground == null) {
                                int colorResId = getResources().getColor(R.color.toolbar_status_color);
                                int staColor = colorResId == getResources().getColor(R.color.theme_color)
                                        ? themeColor : colorResId;

                                mToolbar.setBackgroundColor(staColor);
                            } else {
                                applyToolbarBackground();
                            }
                        }
                        isStatusBarLight = true;
                    } else {
                        if (toolbarBackground == null) {
                            int colorResId = getResources().getColor(R.color.toolbar_status_color);
                            int staColor = colorResId == getResources().getColor(R.color.theme_color)
                                    ? themeColor : colorResId;

                            mToolbar.setBackgroundColor(staColor);
                        } else {
                            applyToolbarBackground();
                        }
                    }
                    // hasTopBackground implies choose "1", which is the branch that assigns
                    // innerLine, so innerLine refers to the header layout's line here.
                    innerLine.setVisibility(View.GONE);
                } else {
                    mToolbar.setBackgroundColor(themeColor);
                }


                applyToolbarPadding();
            }

        } else
        //顶部展示标题
        if (getResources().getString(R.string.isShowToolsBarHeader).equals("1") && mToolbar != null) {

            // With the status-color switch off, only the first column uses applyStatusBarColor;
            // other columns use setStatusBar.
            if (!getResources().getBoolean(R.bool.toolbar_status_color_switch)) {
                if (currentIndex == 0) {
                    applyStatusBarColor();
                } else {
                    setStatusBar();
                }
            } else {
                applyStatusBarColor();
            }

            if (hasTopBackground) {
                if (!isToolbarHidden) {
                    if (!isStatusBarLight) {
                        Glide.with(this).load(themeData26.themTopBg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        Logger.error("topbg", "顶部logo加载失败 ex:" + e.getMessage());

                                        mToolbar.setBackgroundColor(themeColor);

                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadFailed(Drawable placeholder) {
                                        super.onLoadFailed(placeholder);
                                        mToolbar.setBackgroundColor(themeColor);

                                    }

                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        toolbarBackground = resource;
                                        toolbarTopBitmap = BitmapUtils.drawableToBitmap(toolbarBackground);
                                        applyToolbarBackground();
                                        isToolbarHidden = true;

                                    }

                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        if (toolbarBackground == null) {
                                            int colorResId = getResources().getColor(R.color.toolbar_status_color);
                                            int staColor = colorResId == getResources().getColor(R.color.theme_color)
                                                    ? themeColor : colorResId;

                                            mToolbar.setBackgroundColor(staColor);
                                        } else {
                                            applyToolbarBackground();
                                        }

                                    }
                                });


                    } else {
                        if (toolbarBackground == null) {
                            int colorResId = getResources().getColor(R.color.toolbar_status_color);
                            int staColor = colorResId == getResources().getColor(R.color.theme_color)
                                    ? themeColor : colorResId;

                            mToolbar.setBackgroundColor(staColor);
                        } else {
                            applyToolbarBackground();
                        }
                    }
                    isStatusBarLight = true;
                } else {
                    applyToolbarBackground();
                }
                // As in local mode, the inner line is hidden whenever a top background is in use.
                innerLine.setVisibility(View.GONE);
            } else {
                if (!getResources().getBoolean(R.bool.toolbar_status_color_switch)) {
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_status_color));
                    // This replaces all system UI flags with the light-status-bar flag alone.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    mToolbar.setBackgroundColor(themeColor);
                }
            }


            applyToolbarPadding();
        } else {
            if ("1".equals(homeModeFlag) || (homeModeFlag != null && homeModeFlag.equals("0") && getResources().getString(R.string.isShowToolsBarHeader).equals("1"))) {
                setStatusBar();
            } else {
                applyStatusBarColor();
            }
        }


        // Both toolbar layouts must provide these ids, because titleText and the icons below are
        // used without null checks.
        contentFrame = mToolbar.findViewById(R.id.fl_content);
        titleText = mToolbar.findViewById(R.id.tv_home_title);

        // Searches the whole window rather than mToolbar. Its title is set only when a current
        // column exists.
        TextView changgui_tv = findViewById(R.id.tv_home_title);
        if (changgui_tv != null && currentColumn != null) {
            changgui_tv.setText(currentColumn.columnName);
        }
        if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
            titleText.setTextColor(themeColor);
        } else {
            titleText.setTextColor(getResources().getColor(R.color.toolbar_font_bg));
        }
        if (themeData26.themeGray == 1) {
            titleText.setTextColor(getResources().getColor(R.color.white));

        }
        badgeIcon = mToolbar.findViewById(R.id.rl_left_navagation_menu);
        drawerRedDot = mToolbar.findViewById(R.id.left_drawer_red_dot);
        badgeIcon.setImageDrawable(
                BitmapUtils.tintDrawable(getResources()
                                .getDrawable(getResources().getInteger(R.integer.news_head_icon_style) == 1 ?
                                        R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu),
                        ColorStateList.valueOf(iconColor)));

        ivCloseIcon = mToolbar.findViewById(R.id.rl_left_youzan_back_menu);
        ivExtra = mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);
        badgeIcon.setOnClickListener(this);
        ivCloseIcon.setOnClickListener(this);
        imgNewsSubcribe = mToolbar.findViewById(R.id.img_news_subcribe);
        ivSubscribeIcon = mToolbar.findViewById(R.id.tab_shadow2);
        imgNewsSubcribe.setImageDrawable(
                BitmapUtils.tintDrawable(getResources()
                                .getDrawable(R.drawable.custom_column),
                        ColorStateList.valueOf(iconColor)));
        imgNewsSubcribe.setOnClickListener(this);
        ivCloseIcon.setImageDrawable(
                BitmapUtils.tintDrawable(getResources()
                                .getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(iconColor)));
        // logo_right_icon_switch_to_function 1 shows the e-paper icon. Otherwise
        // search_to_scan_state 0 shows the search icon, and any other value shows the scan icon.
        Drawable searchSourceDrawable = getResources().getInteger(R.integer.logo_right_icon_switch_to_function) == 1?
                getResources().getDrawable(R.drawable.icon_logo_right_epaper): getResources().getDrawable(
                                getResources().getInteger(R.integer.search_to_scan_state) == 0 ?
                                        R.drawable.ic_news_home_search : R.drawable.icon_left_qrc_scan);
        homeSearchIcon.setImageDrawable(
                BitmapUtils.tintDrawable(searchSourceDrawable,
                        ColorStateList.valueOf(iconColor)));
        imgNewsSubcribe.setImageDrawable(
                BitmapUtils.tintDrawable(getResources()
                                .getDrawable(R.drawable.custom_column),
                        ColorStateList.valueOf(iconColor)));
        ivSearchAction = mToolbar.findViewById(R.id.img_scoremall);
        ivSearchAction.setImageDrawable(
                BitmapUtils.tintDrawable(getResources()
                                .getDrawable(R.drawable.ic_scoremall_help),
                        ColorStateList.valueOf(iconColor)));
        ivSearchAction.setOnClickListener(this);

        scoreRankIcon = mToolbar.findViewById(R.id.img_score_rank);
        scoreRankIcon.setImageDrawable(
                BitmapUtils.tintDrawable(getResources()
                                .getDrawable(R.drawable.icon_jfscore_number),
                        ColorStateList.valueOf(iconColor)));
        scoreRankIcon.setOnClickListener(this);

        // The standard layout with flag "1" hides every right-side action icon.
        if ("1".equalsIgnoreCase(homeModeFlag) && !"1".equalsIgnoreCase(choose)) {
            imgNewsSubcribe.setVisibility(View.GONE);
            ivSubscribeIcon.setVisibility(View.GONE);
            homeSearchIcon.setVisibility(View.GONE);
            scoreRankIcon.setVisibility(View.GONE);
            ivSearchAction.setVisibility(View.GONE);
        }

        // homeModeFlag is dereferenced only when hasUnreadRedDot is true. The drawer dot also
        // needs flag "0" and a logged-in user.
        if (hasUnreadRedDot && homeModeFlag.equals("0") && readApp.isLogins) {
            drawerRedDot.setVisibility(View.VISIBLE);
            if (themeData26.themeGray == 1) {
                ImageUtils.setGrayFilter(drawerRedDot);
            }

        } else {
            drawerRedDot.setVisibility(View.GONE);
        }

        if (!"1".equalsIgnoreCase(choose) && !isToolbarHidden) {
            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
            firstTabIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
            badgeIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
            ivSearchAction.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
            scoreRankIcon.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));

        }

        vCateGory.setBackgroundColor(themeColor);
        vCateGoryMore.setBackgroundColor(themeColor);

        String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
        // "1" shows the search icon on the first column only and always hides the subscribe icons.
        // "2" hides only the subscribe icons. Any other value hides search and column buttons.
        if ("1".equalsIgnoreCase(isShowSearchIcon)) {
            //只有第一栏显示搜索图标
            if (homeSearchIcon != null) {
                homeSearchIcon.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
            }
            imgNewsSubcribe.setVisibility(View.GONE);
            ivSubscribeIcon.setVisibility(View.GONE);
            if (!"1".equalsIgnoreCase(choose) && leftBlankView != null) {
                // INVISIBLE keeps the blank view's space to balance the visible search icon; GONE
                // removes the space entirely.
                leftBlankView.setVisibility("1".equalsIgnoreCase(homeModeFlag) && homeSearchIcon.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.GONE);
            }
        } else if ("2".equals(isShowSearchIcon)) {
            imgNewsSubcribe.setVisibility(View.GONE);
            ivSubscribeIcon.setVisibility(View.GONE);
        } else {
            //不显示
            if (homeSearchIcon != null) {
                homeSearchIcon.setVisibility(View.GONE);
            }
            // columnButton and ivSubscribe are assigned in this method only by the header-layout
            // branch, hence the null checks.
            if (columnButton != null) {
                columnButton.setVisibility(View.GONE);
            }
            if (ivSubscribe != null) {
                ivSubscribe.setVisibility(View.GONE);
            }
        }

        columnTabBar = mToolbar.findViewById(R.id.rl_left_user_navagation_rly);
        // The column bar is transparent over the header layout or a hidden toolbar; otherwise it
        // shares logoRightBgDrawable.
        if ("1".equals(choose)) {
            columnTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (isToolbarHidden) {
            columnTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            columnTabBar.setBackgroundDrawable(logoRightBgDrawable);
        }
        if ("1".equals(homeModeFlag)) {
            columnTabBar.setVisibility(View.GONE);
        } else {
            columnTabBar.setVisibility(View.VISIBLE);
        }


        // Both views are assigned here only by the header-layout branch. hasSecondaryBar records
        // whether the left search navigation is showing.
        if ((leftSearchNavLayout != null) && (searchNavMenuIcon != null)) {
            //左搜索(搜索拓展)
            if ("1".equals(choose) && this.context.getResources().getBoolean(R.bool.logo_left_search)) {

                if (isToolbarHidden) {
                    leftSearchNavLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    leftSearchNavLayout.setBackgroundDrawable(logoRightBgDrawable);
                }

                searchNavMenuIcon.setColorFilter(iconColor);
                leftSearchNavLayout.setVisibility(View.VISIBLE);
                hasSecondaryBar = true;
            } else {
                leftSearchNavLayout.setVisibility(View.GONE);

                hasSecondaryBar = false;
            }
        } else {
            hasSecondaryBar = false;
        }

        setSwipeBackEnable(false);
        // Over a hidden toolbar the icons get a transparent normal state. The toolbar keeps its
        // background only in title-header mode.
        if (isToolbarHidden) {
            if (!getResources().getString(R.string.isShowToolsBarHeader).equals("1")) {
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
            }
            columnTabBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            imgNewsSubcribe.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
            firstTabIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
            badgeIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            ivSearchAction.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));
            scoreRankIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, null));

        } else {
            homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            firstTabIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            badgeIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            ivSearchAction.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
            scoreRankIcon.setBackgroundDrawable(BitmapUtils.createSelector(this.context, getResources().getDrawable(R.color.transparent), borderDrawable, borderDrawable, borderDrawable));
        }


        // Repeated last so local builds keep both spacers hidden, whatever the branches above set.
        if (getResources().getBoolean(R.bool.isLocal)) {
            toolbar_top_v2.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }

        //设置状态栏的颜色
        if (currentColumn != null && "个人中心".equalsIgnoreCase(currentColumn.columnStyle)) {
            // setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView();
                getWindow().setStatusBarColor(themeColor);
            }
        }
    }

    private ArrayList<ColumnClassifyResponse.ColumnsBean> classifyColumns;
    ImageView toolbarImageView;
    private String savedColumnStr;
    private boolean epaperVisibilityPending;

    /**
     * Builds the sliding news tab strip for one column and caches it under scrollIndex. If the
     * activity is finishing or destroyed, it returns a new unattached TabSlideLayout instead, so
     * callers never get null and neither contentFrame nor the caches change.
     */
    public TabSlideLayout initNewsTabSlideLayout(String scrollIndex, int currentIndex) {
        if ((!this.isDestroyed() && !this.isFinishing())) {
            contentFrame.removeAllViews();
            // pendingUrl here holds the isShowToolsBarHeader string. Later checks compare it with
            // "1" to choose the header colours for the first column.
            pendingUrl = getResources().getString(R.string.isShowToolsBarHeader);
            View view = LayoutInflater.from(context).inflate(R.layout.news_slide_tab_layout, null, false);
            newsTabLayout = view.findViewById(R.id.main_tab_layout);
            // With currentColumn null, the comparison runs against "", so the icon style is off.
            // The second argument turns on gray styling when themeGray is 1.
            newsTabLayout.initStyle("\u65b0\u95fbicon".equalsIgnoreCase(currentColumn!=null?currentColumn.columnStyle:""), themeData.themeGray == 1);
            if (themeData.themeGray != 1) {
                // A resource colour equal to theme_color acts as a marker meaning "use the runtime
                // themeColor". Any other resource colour is applied as it is. The same test
                // repeats for every colour below.
                if (getResources().getColor(R.color.toolbar_news_nomal_font_bg1) == getResources().getColor(R.color.theme_color)) {
                    newsTabLayout.setTextUnselectColor(themeColor);
                } else {
                    newsTabLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg1));
                }
                if (getResources().getColor(R.color.toolbar_news_selected_font_bg1) == getResources().getColor(R.color.theme_color)) {
                    newsTabLayout.setTextSelectColor(themeColor);
                    // Indicator style 2 always takes toolbar_news_indicator_bg. Otherwise a
                    // transparent indicator resource stays transparent. If toolbar_news_bg2 is the
                    // theme marker, the indicator turns white; otherwise it uses themeColor.
                    newsTabLayout.setIndicatorColor(newsTabLayout.getIndicatorStyle() != 2 ? getResources().getColor(R.color.toolbar_news_indicator_bg) == getResources().getColor(R.color.transparent) ? getResources().getColor(R.color.transparent) : getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color) ? getResources().getColor(R.color.white) : themeColor : getResources().getColor(R.color.toolbar_news_indicator_bg));
                } else {
                    newsTabLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg1));
                }
            }
            // Colour 0 is fully transparent, so content behind the strip shows through while the
            // toolbar is hidden.
            if (isToolbarHidden) {
                newsTabLayout.setBackgroundColor(0);
            } else {
                if (getResources().getColor(R.color.toolbar_news_bg) == getResources().getColor(R.color.theme_color)) {
                    newsTabLayout.setBackgroundColor(themeColor);
                } else {
                    newsTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg));
                }
            }

            // The second colour set applies only to the first column (currentIndex 0), and only
            // when both the header flag and isChangeSubColumnColor are "1". It runs after the
            // first set so it overrides it.
            if ("1".equalsIgnoreCase(pendingUrl) && "1".equals(getResources().getString(R.string.isChangeSubColumnColor)) && currentIndex == 0) {
                if (!isToolbarHidden) {
                    if (getResources().getColor(R.color.toolbar_news_bg2) == getResources().getColor(R.color.theme_color)) {
                        newsTabLayout.setBackgroundColor(themeColor);
                    } else {
                        newsTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg2));
                    }
                }
                if (themeData.themeGray != 1) {
                    if (getResources().getColor(R.color.toolbar_news_nomal_font_bg2) == getResources().getColor(R.color.theme_color)) {
                        newsTabLayout.setTextUnselectColor(themeColor);
                    } else {
                        newsTabLayout.setTextUnselectColor(getResources().getColor(R.color.toolbar_news_nomal_font_bg2));
                    }
                    if (getResources().getColor(R.color.toolbar_news_selected_font_bg2) == getResources().getColor(R.color.theme_color)) {
                        newsTabLayout.setTextSelectColor(themeColor);
                        newsTabLayout.setIndicatorColor(newsTabLayout.getIndicatorStyle() != 2 ? getResources().getColor(R.color.toolbar_news_indicator_bg) == getResources().getColor(R.color.transparent) ? getResources().getColor(R.color.transparent) : themeColor : getResources().getColor(R.color.toolbar_news_indicator_bg));
                    } else {
                        newsTabLayout.setTextSelectColor(getResources().getColor(R.color.toolbar_news_selected_font_bg2));
                    }
                }
            }
            // The gray-theme block runs last and overrides the backgrounds and text colours chosen
            // above.
            if (themeData.themeGray == 1) {
                if (!isToolbarHidden && currentIndex == 0 && "1".equalsIgnoreCase(pendingUrl)) {
                    newsTabLayout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    if (currentIndex == 0) {
                        // -1 is opaque white as an ARGB int (0xFFFFFFFF).
                        newsTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_news_bg) != getResources().getColor(R.color.theme_color) ? themeColor : -1);
                    } else {
                        newsTabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color) ? themeColor : -1);
                    }
                }
                if (currentIndex == 0) {
                    if ("\u65b0\u95fbicon".equals(currentColumn.columnStyle)) {
                        newsTabLayout.setTextUnselectColor("1".equals(pendingUrl) ? themeColor : getResources().getColor(R.color.white));
                        newsTabLayout.setTextSelectColor("1".equals(pendingUrl) ? (newsTabLayout.getIndicatorStyle() == 2 ? getResources().getColor(R.color.white) : themeColor) : getResources().getColor(R.color.white));
                        newsTabLayout.setIndicatorColor("1".equals(pendingUrl) ? themeColor : getResources().getColor(R.color.white));
                    } else {
                        newsTabLayout.setTextUnselectColor("1".equals(pendingUrl) ? themeColor : getResources().getColor(R.color.white));
                        newsTabLayout.setTextSelectColor("1".equals(pendingUrl) ? (newsTabLayout.getIndicatorStyle() == 2 ? getResources().getColor(R.color.white) : themeColor) : themeColor);
                        newsTabLayout.setIndicatorColor("1".equals(pendingUrl) ? themeColor : getResources().getColor(R.color.white));
                    }
                } else {
                    int normalTextColor = getResources().getColor(currentIndex == 0 && "1".equalsIgnoreCase(pendingUrl) ? R.color.one_key_grey : R.color.white);
                    newsTabLayout.setTextUnselectColor(normalTextColor);
                    newsTabLayout.setTextSelectColor(newsTabLayout.getIndicatorStyle() == 2 ? themeColor : normalTextColor);
                    newsTabLayout.setIndicatorColor(normalTextColor);
                }
            }


            applyToolbarTheme();
            // Indicator style 0 gets a fixed width of 20. Other styles keep their own width.
            if (newsTabLayout.getIndicatorStyle() == 0) {
                newsTabLayout.setIndicatorWidth(20.0F);
            }

            // The frame is cleared again before adding, so exactly one strip view is attached.
            contentFrame.removeAllViews();
            contentFrame.addView(view);
            // Both maps are keyed by scrollIndex. A second call with the same key replaces the
            // earlier layout and view.
            tabLayoutCache.put(scrollIndex, newsTabLayout);
            tabSlideViewMap.put(scrollIndex, view);
        } else {
            return new TabSlideLayout(context);
        }

        return newsTabLayout;
    }

/**
 * Fetches the column list, rebuilds the shared AppData columns and selects the start column.
 * lastLoadTime is sent as a string. The progress bar shown in onStart is hidden by onError and by
 * onSuccess once the list is handled.
 */
public void loadAllColumns() {
    com.founder.common.util.Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-loadAllColumns-parentColumnId-" + lastLoadTime);
    ColumnTemplateManager.getInstance().loadColumns(true, "" + lastLoadTime, new RequestCallback<String>() {
        @Override public void onStart() {
            layoutContainer.setVisibility(View.VISIBLE);
            layoutError.setVisibility(View.GONE);
            contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override public void onSuccess(String columns) {
            // The response can arrive after the activity has closed; views are then left alone.
            if (!HomeActivity.this.isFinishing() && !HomeActivity.this.isDestroyed()) {
                if (columns != null && columns.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(columns);
                    if (columnsResponse != null) {
                        ArrayList<NewColumn> columnsBean = columnsResponse.columns;
                        if (columnsBean != null && columnsBean.size() > 0) {
                            // closeApp "1" shows the dialog and returns before the list is cleared
                            // and before the progress bar is hidden.
                            if("1".equalsIgnoreCase(columnsResponse.closeApp)){
                                showCloseAppDialog();
                                return;
                            }
                            NewColumn newColumns;
                            // The shared list is cleared only after a non-empty response without
                            // closeApp. An empty, unparsable or failed load keeps the earlier
                            // columns.
                            AppData.getInstance().columns.clear();
                            for (int i = 0; i < columnsResponse.columns.size(); i++) {
                                newColumns = columnsResponse.columns.get(i);
                                // Only columns with isHide 0 are counted and stored, so
                                // currentIndex and LocationColumnPos are positions in the visible
                                // list, not in the response.
                                if (newColumns.isHide == 0) {
                                    // previousTabIndex is a field that is never reset here, so it
                                    // keeps counting across repeated loads. It is incremented
                                    // before the default check, so the first visible column sees 1
                                    // and the second sees 2.
                                    previousTabIndex++;
                                    AppData.getInstance().columns.add(newColumns);
                                    // Only the first location-style column counts, because
                                    // hasLoadedTabIcon latches, and only when
                                    // isAutoCheckLocationColumn is true. Its position is size - 1
                                    // of the visible list right after it was added.
                                    if (!hasLoadedTabIcon && getResources().getBoolean(R.bool.isAutoCheckLocationColumn) && newColumns.columnStyle.equals("\u5b9a\u4f4d\u680f\u76ee")) {
                                        jumpColumnId = newColumns.columnID;
                                        hasLocationTab = "2".equals(newColumns.colNaviType);
                                        LocationColumnPos = AppData.getInstance().columns.size() - 1;
                                        hasLoadedTabIcon = true;
                                    }
                                    // only the first few visible columns may be the default one
                                    if (!hasDefaultSwitch && previousTabIndex<5) {

                                        currentIndex = newColumns.defaultSwitchPostion == 1 ? previousTabIndex : 0;
                                        defaultSwitchIndex = newColumns.defaultSwitchPostion == 1 ? previousTabIndex : 0;
                                        hasDefaultSwitch = newColumns.defaultSwitchPostion == 1 ? true : false;
                                    }
                                }
                            }
                            if (AppData.getInstance().columns != null && AppData.getInstance().columns.size() > 0) {
                                // In homeModeFlag "1" mode, a start index of 4 or more falls back
                                // to the first column. For example, 4 becomes 0.
                                if ("1".equalsIgnoreCase(homeModeFlag) && currentIndex >= 4) {
                                    currentIndex = 0;
                                }
                                // currentIndex must lie inside the visible list here, or get
                                // throws.
                                currentColumn = AppData.getInstance().columns.get(currentIndex);
                                selectColumn(currentColumn, currentIndex);
                                setupBottomNavigation(AppData.getInstance().columns, currentIndex);
                                if (currentIndex != 0) {
                                    setBottomSelected(currentIndex);
                                    if (!currentColumn.columnStyle.equalsIgnoreCase("\u5730\u65b9") && !currentColumn.columnStyle.equalsIgnoreCase("\u8bfb\u62a5") && !currentColumn.columnStyle.equalsIgnoreCase("\u4e2a\u4eba\u4e2d\u5fc3")) {
                                        if (!"1".equals(pendingUrl))
                                            toolbar_top_v2.setVisibility(View.VISIBLE);
                                        if (currentColumn.columnStyle.equalsIgnoreCase("\u5730\u65b9"))
                                            toolbar_top_v2.setVisibility(View.GONE);
                                        bottomView.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (currentColumn.columnStyle.equalsIgnoreCase("\u5730\u65b9")) {
                                        setBottomSelected(currentIndex);
                                    }
                                }
                                // This column style goes edge to edge. On API 21+ the layout runs
                                // under a transparent status bar, and both the top toolbar and
                                // bottomView are hidden.
                                if (currentColumn.columnStyle.equalsIgnoreCase("\u5730\u65b9")) {
                                    actionBar = getSupportActionBar();
                                    if (actionBar != null) {
                                        actionBar.hide();
                                    }
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                                    }
                                    isToolbarHidden = false;
                                    isStatusBarLight = false;
                                    toolbar_top_v2.setVisibility(View.GONE);
                                    bottomView.setVisibility(View.GONE);
                                }
                            }
                            // The test is >= 0, so position 0 also triggers loadLocationColumn.
                            if (LocationColumnPos >= 0) {
                                loadLocationColumn();
                            }
                        } else {
                            layoutContainer.setVisibility(View.GONE);
                            layoutError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layoutContainer.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutContainer.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }
                contentInitProgressbar.setVisibility(View.GONE);
            }
        }

        // On failure the error layout replaces the content, and the shared columns keep their
        // previous contents.
        @Override public void onError(String columns) {
            layoutContainer.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
        }
    });
}

    /**
     * A token equal to the last stored one is ignored, so repeated events fetch only once. token
     * must be non-null because equals is called on it.
     */
    public void loginOutMethod(String token) {
        if (token.equals(currentColumnId)) {
            return;
        }
        currentColumnId = token;
        RequestManager.getInstance().fetchAppToken(new LogoutCallback(this, token));
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered on
     * registration. It runs on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.LoggedInEvent loginOutEvent) {
        mNavigationDrawerFragment.updateUserInfo();
        // Cached login data, the user views and the red dot are cleared only when readApp reports
        // no login. The cookie and web view reset below runs on every event.
        if (!readApp.isLogins) {
            mCache.remove("login");
            mCache.remove("userphoto.png");
            mNavigationDrawerFragment.showAccount(null);
            hasUnreadRedDot = false;
            if (homeModeFlag.equals("0")) {
                mNavigationDrawerFragment.showLoggedOutState();
                // Only in homeModeFlag "0" mode: the current epaper page is flagged to reload
                // after logout. homeModeFlag must be non-null here.
                if (epaperFragmentCache.size() > 0 && epaperFragmentCache.get(currentEpaperKey) != null) {
                    epaperFragmentCache.get(currentEpaperKey).refreshCurrentPage(true);
                }
            }
            initBottomNavigation(AppData.getInstance().columns, currentIndex, null);
            ImageView redDot = drawerRedDot;
            if (redDot != null) {
                redDot.setVisibility(View.GONE);
            }
            ImageView userIcon = userIconView;
            if (userIcon != null) {
                userIcon.setVisibility(View.GONE);
            }
            loginOutMethod(String.valueOf(loginOutEvent.hashCode()));
        }
        if (home_webview != null) {
            // drop the web session of the logged-out user
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            // API 21+ persists the removal with flush(); older versions use the sync manager
            // instead.
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookie();
                cookieManager.flush();
            } else {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
            }
            home_webview.clearCache(true);
            // 2 is LOAD_NO_CACHE in the WebSettings constants, so the reload bypasses cached
            // pages. configResponse2 must be set before this runs.
            home_webview.getSettings().setCacheMode(2);
            home_webview.loadUrl(this.configResponse2.shequHomeUrl);
        }
    }


    /**
     * Acts only when isOpeanMonitorReturnHome is true and the text is "refresh". While the app is
     * in the background it only records the flags and returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorTimerRefreshList(EventMessages.TextEvent textEvent) {
        if (getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
            if (textEvent != null && "refresh".equals(textEvent.text)) {
                if (!isFinishing() && !isDestroyed()) {
                    readApp.isMonitorTimerFinished = true;
                    if (!readApp.isAppOnForeground3(context)) {
                        readApp.isMonitorTimerFronmBackground = true;
                        return;
                    }
                    readApp.isMonitorTimerFronmBackground = false;
                    if (null != mNavigationDrawerFragment && mNavigationDrawerFragment.isDrawerOpen()) {
                        mNavigationDrawerFragment.closeDrawer();
                    }
                    // If another activity is on top, all other activities in the stack are
                    // finished and HomeActivity is started again.
                    if (!this.getClass().getName().equalsIgnoreCase(LoginChecker.getTopActivityName(context))) {
                        ActivityStack.getInstance().finishOtherActivities(HomeActivity.this.getClass().getName());
                        Intent homeIntent = new Intent();
                        homeIntent.setClass(HomeActivity.this, HomeActivity.class);
                        HomeActivity.this.startActivity(homeIntent);
                    }
                    // Falls back to the first column, so the shared column list must not be empty
                    // here.
                    if (currentIndex != 0) {
                        currentIndex = 0;
                        currentColumn = AppData.getInstance().columns.get(currentIndex);
                        setBottomSelected(currentIndex);
                        selectColumn(currentColumn, currentIndex);
                    }
                    NewsViewPagerFragment newsFragment = getCurrentNewsViewPagerFragment();
                    // currentIndex is 0 at this point, so the inner pager returns to its first
                    // page.
                    if (null != newsFragment && newsFragment.getCurrentIndex() != 0) {
                        newsFragment.setCurrentPosition(currentIndex);
                    }

                    resumeVisibleFragments();

                }
            }
        }
    }





    /**
     * Pending file-chooser callbacks. Each is answered in onActivityResult and set to null when no
     * file was chosen.
     */
    /**
     * Selected column position, passed to setupBottomNavigation when the configuration changes.
     */

    /**
     * Set true by the toolbar back button and false by the hardware back key. onBackPressed uses
     * it to decide whether a browser that cannot go back should trigger callBackOnKeyDown().
     */

    // 以栏目ID为键的各类栏目 fragment


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success only request code 1234 is expected; any other code with RESULT_OK throws
        // IllegalStateException.
        if (resultCode == RESULT_OK) {//操作成功
            switch (requestCode) {
                case 1234:
                    // The single-Uri callback takes precedence when both are set. If neither is
                    // pending, only a toast is shown.
                    if (singleFileCallback != null) {
                        handleSingleFileResult(resultCode, data);
                    } else if (fileChooserCallbacks != null) {
                        handleFileChooserResult(resultCode, data);
                    } else {
                        Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + requestCode);
            }
        } else {
            // 未成功选择文件时，通知回调并清空
            if (fileChooserCallbacks != null) {
                // Both callbacks receive null and are cleared, so the page's pending request is
                // answered and a later chooser starts with no stale callback.
                fileChooserCallbacks.onReceiveValue(null);
                fileChooserCallbacks = null;
            }
            if (singleFileCallback != null) {
                singleFileCallback.onReceiveValue(null);
                singleFileCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        //判断当前YouzanBrowser可不可以返回 如果可以返回则回到上一页，否则退出
        if (webViewFragments != null && webViewFragments.size() > 0) {
            int index = 0;
            for (NewColumn column : AppData.getInstance().columns) {
                HomeWebViewFragment currentFragment = webViewFragments.get(column.columnID + "");
                // index counts the columns already visited, so index == columns.size() means the
                // last column is being examined. Reaching it without anything stopping the loop
                // falls through to callBackOnKeyDown(). With an empty column list the loop never
                // runs and nothing is called.
                index++;
                if (currentFragment != null && currentFragment.isAdded() && currentFragment.isVisible()) {
                    // A visible fragment with no browser, or whose pageGoBack() returns true, ends
                    // handling only on the last column. Before that, the loop stops if a browser
                    // exists and keeps scanning if it does not.
                    if (currentFragment.getYouzanBrowser() == null || currentFragment.getYouzanBrowser().pageGoBack()) {
                        if (index == AppData.getInstance().columns.size()) {
                            Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-2-");
                            callBackOnKeyDown();
                            break;
                        } else {
                            if (currentFragment.getYouzanBrowser() != null) {
                                Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-6-");
                                break;
                            } else {
                                Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-7-");
                            }
                            continue;
                        }
                    } else {
                        // pageGoBack() returned false. callBackOnKeyDown() runs unless the press
                        // came from the toolbar back button, which sets isYouzanBackPressed before
                        // calling here.
                        Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-0-");
                        if (!isYouzanBackPressed) {//点击左侧返回按钮时不再处理
                            callBackOnKeyDown();
                            Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-1-");
                        }
                        break;
                    }
                } else {
                    if (index == AppData.getInstance().columns.size()) {
                        Logger.d(activityName, activityName + "-webView-youzan-onBackPressed-3-");
                        callBackOnKeyDown();
                        break;
                    }
                }
            }

        } else if (miscFragments != null && miscFragments.size() > 0) {
            // Same walk as above, reading each YouZanFragment's browser field directly.
            HashMap<String, YouZanFragment> youZanFragments = miscFragments;
            int index = 0;
            for (NewColumn column : AppData.getInstance().columns) {
                YouZanFragment currentFragment = youZanFragments.get(column.columnID + "");
                index++;
                if (currentFragment != null && currentFragment.isAdded() && currentFragment.isVisible()) {
                    YouzanBrowser tempYouZanBrowser = currentFragment.youzanBrowser;
                    if (tempYouZanBrowser == null || tempYouZanBrowser.pageGoBack()) {
                        if (index == AppData.getInstance().columns.size()) {
                            Logger.d(activityName, activityName + "-youzan-onBackPressed-2-");
                            callBackOnKeyDown();
                            break;
                        } else {
                            if (currentFragment.youzanBrowser != null) {
                                Logger.d(activityName, activityName + "-youzan-onBackPressed-6-");
                                break;
                            } else {
                                Logger.d(activityName, activityName + "-youzan-onBackPressed-7-");
                            }
                            continue;
                        }
                    } else {
                        Logger.d(activityName, activityName + "-youzan-onBackPressed-0-");
                        if (!isYouzanBackPressed) {
                            callBackOnKeyDown();
                            Logger.d(activityName, activityName + "-youzan-onBackPressed-1-");
                        }
                        break;
                    }
                } else {
                    if (index == AppData.getInstance().columns.size()) {
                        Logger.d(activityName, activityName + "-youzan-onBackPressed-3-");
                        callBackOnKeyDown();
                        break;
                    }
                }
            }
        } else {
            // No column fragments are registered at all, so the press goes straight to
            // callBackOnKeyDown().
            Logger.d(activityName, activityName + "-youzan-onBackPressed-5-");
            callBackOnKeyDown();
        }
    }

    @Override
    @OnClick({R.id.layout_error, R.id.img_home_top_right_1, R.id.img_home_top_right_2, R.id.img_home_top_right_3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo_right_btn_layout: {
                // logo_right_btn_type picks the action. 0 opens the scanner after a camera
                // permission and network check, 1 opens the credit mall, and 2 opens the
                // configured page.
                int tag = getResources().getInteger(R.integer.logo_right_btn_type);
                if (tag == 0) {
                    // When the permission is missing, the scanner starts only from onGranted(). A
                    // denial does nothing.
                    if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                        String[] PERMISSION = {Manifest.permission.CAMERA};
                        checkPermissions(new PermissionActivity.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                if (NetworkUtils.isConnected(context)) {
                                    startActivity(new Intent(context, ScanActivity.class));
                                } else {
                                    ToastUtils.show(context, getResources().getString(R.string.network_error));
                                }
                            }

                            @Override
                            public void onDenied() {
                            }
                        }, getResources().getString(R.string.camera_can), PERMISSION);
                    } else {
                        if (NetworkUtils.isConnected(context)) {

                            startActivity(new Intent(context, ScanActivity.class));
                        } else {
                            ToastUtils.show(context, getResources().getString(R.string.network_error));
                        }
                    }
                } else if (1 == tag) {
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, CreditActivity.class); //积分webview
                    // The mall URL falls back to an empty string while configresponse has not been
                    // loaded.
                    intent.putExtra("url", ReaderApplication.getInstace().configresponse != null ? ReaderApplication.getInstace().configresponse.duibaMallUrl : "");
                    startActivity(intent);
                    StatisticsReporter.getInstance(readApp).endTiming(true, StatisticsReporter.currentColumn);
                } else if (2 == tag) {//tag为2时打开配置的网页

                    // A blank configured URL stops here with a hint instead of opening an empty
                    // page.
                    if (StringUtils.isBlank(getResources().getString(R.string.logo_right_btn_type2_url))) {
                        ToastUtils.show(context, "请检查配置项中的链接地址");
                        return;
                    }

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", getResources().getString(R.string.app_name));
                    bundle.putString("url", getResources().getString(R.string.logo_right_btn_type2_url));
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceWebViewActivity.class);
                    startActivity(intent);
                }
            }
            break;
            case R.id.imgbtn_webview_back:
                if (home_webview.canGoBack()) {
                    home_webview.goBack();
                }
                break;


            case R.id.logo_search_left_back:

                // Acts only while the column customization panel is showing. The mask is made
                // visible before the column bar is refreshed.
                if (popViewSubScribe != null && popViewSubScribe.getVisibility() == View.VISIBLE) {
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        if (columnMaskView != null)
                            columnMaskView.setVisibility(View.VISIBLE);

                        getCurrentNewsViewPagerFragment().onDismissClickItem();
                    }
                }
                break;
            case R.id.rl_left_youzan_back_menu://返回键
                isYouzanBackPressed = true;
                onBackPressed();
                break;
            case R.id.rl_left_search_navagation_rly://搜索按钮
            case R.id.img_news_subcribe_nice_search:
            case R.id.logo_left_search_tv:
            case R.id.logo_left_search_ser_iv:
            case R.id.logo_left_search_lay:
            case R.id.logo_left_search_left:
            case R.id.rl_left_navagation_search:

            {
                Intent intent = new Intent();
                intent.putExtra("columnId", "0");
                intent.setClass(context, SearchNewsActivity.class);
                startActivity(intent);

            }
            break;
            case R.id.logo_right_navagation_menu:
            case R.id.logo_left_navagation_menu:
            case R.id.rl_left_navagation_menu: {
                //栏目定制窗口打开时先关闭，否则打开侧拉菜单
                if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                    // Edit mode is switched off before the panel hides, so the grid reopens in
                    // normal mode.
                    if (customGridviewAbove != null) {
                        customGridviewAbove.editMode = false;
                        customGridviewAbove.refreshEditMode();
                    }
                    setCustomColumnLayoutHideShow(false);
                    if (getCurrentNewsViewPagerFragment() != null) {
                        getCurrentNewsViewPagerFragment().onDismissClickItem();
                    }
                    if (columnMaskView != null)
                        columnMaskView.setVisibility(View.VISIBLE);

                } else {
                    // The drawer is opened and the click counted only when it is not already open.
                    if (!mNavigationDrawerFragment.isDrawerOpen()) {
                        mNavigationDrawerFragment.openDrawer();
                        AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "主页左侧滑呼出按钮");

                    }
                }
                break;
            }
            case R.id.img_scoremall://积分规则页
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // With base URL B the page is B + "/uc/ruleDefine?sc=" + post_sid.
                bundle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                bundle.putString("columnName", getString(R.string.home_jifen_rule_tips));
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceWebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.img_news_subcribe:
                updateSubscribeView();
                break;
            case R.id.img_news_home_search:
                // A value of 1 for logo_right_icon_switch_to_function turns this button into the
                // e-paper entry. Otherwise search_to_scan_state chooses search (0) or the scanner
                // with the same permission and network checks as above.
                if (getResources().getInteger(R.integer.logo_right_icon_switch_to_function) == 1) {
                    {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        Intent epaper = new Intent();
                        Bundle bondle = new Bundle();
                        epaper.setClass(this, EpapaerActivity.class);
                        bondle.putString("leftOrTab", "0");
                        bondle.putBoolean("isHomeLeft", true);
                        bondle.putBoolean("isBackVisible", true);
                        epaper.putExtras(bondle);
                        startActivity(epaper);
                        AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_pager));
                    }

                } else {
                    if (getResources().getInteger(R.integer.search_to_scan_state) == 0) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        Intent editsearch2 = new Intent(context, SearchNewsActivity.class).putExtra("columnId", "0");
                        startActivity(editsearch2);
                    } else {

                        if (getPackageManager().checkPermission(Manifest.permission.CAMERA, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                            String[] PERMISSION = {Manifest.permission.CAMERA};
                            checkPermissions(new PermissionActivity.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    if (NetworkUtils.isConnected(context)) {
                                        startActivity(new Intent(context, ScanActivity.class));
                                    } else {
                                        ToastUtils.show(context, getResources().getString(R.string.network_error));
                                    }
                                }

                                @Override
                                public void onDenied() {
                                }
                            }, getResources().getString(R.string.camera_can), PERMISSION);
                        } else {
                            if (NetworkUtils.isConnected(context)) {

                                startActivity(new Intent(context, ScanActivity.class));
                            } else {
                                ToastUtils.show(context, getResources().getString(R.string.network_error));
                            }
                        }

                    }
                }
                break;
            case R.id.img_wx_home_msg:
                Intent wxhuod = new Intent(this, HomeWxHuodongActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("wx_activity_key", wxActivityEntity);
                wxhuod.putExtras(bundle1);
                startActivity(wxhuod);
                break;
            case R.id.img_score_rank:


                if (ClickGuard.isFastClick()) {
                    return;
                }
                Intent inviteCodeIntent = new Intent();
                // Both the login flag and an account object are required. Otherwise the login
                // screen opens with isdetail set, and the method returns before the score URL is
                // built.
                if (!readApp.isLogins || getAccountInfo() == null) {
                    inviteCodeIntent.setClass(this, NewLoginActivity.class);
                    Bundle newsBundle = new Bundle();
                    newsBundle.putBoolean("isdetail", true);
                    inviteCodeIntent.putExtras(newsBundle);
                    startActivity(inviteCodeIntent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    return;
                }

                Bundle inviteCodeBuddle = new Bundle();
                int uid = getAccountInfo().getUid();
                String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                // For uid 42 and sid S the URL is base + "/myScore?uid=42&sid=S".
                inviteCodeBuddle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/myScore?uid=" + uid + "&sid=" + sid);
                inviteCodeBuddle.putString("isInviteCode", "1");
                inviteCodeBuddle.putBoolean("isMall", true);
                inviteCodeBuddle.putString("columnName", "我的" + getResources().getString(R.string.scoreMallUnit));
                inviteCodeIntent.putExtras(inviteCodeBuddle);
                inviteCodeIntent.setClass(this, HomeInviteCodeWebViewActivity.class);
                startActivity(inviteCodeIntent);

                break;
            case R.id.img_news_subcribe_nice_tab:
                updateSubscribeView();
                break;
            case R.id.layout_error:
                loadAllColumns();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the bottom navigation for the new configuration, keeping currentIndex selected.
        setupBottomNavigation(AppData.getInstance().columns, currentIndex);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate, and onKeyDown forces portrait again when
        // back is pressed in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the column saved in the bundle under "currentColumn". Without saved state
            // it stays null.
            currentColumn = (NewColumn) savedInstanceState.getSerializable("currentColumn");
        }

        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homePresenter != null)
            homePresenter.cancel();
        if (!isDestroyed()) {
            ColumnTemplateManager.getInstance().cancelRequests();
        }
        // App-wide home flags and the monitor timer are reset, so a later home launch does not
        // inherit this instance's state.
        isForeground = false;
        readApp.homeCurrentLocationId = 0;
        readApp.homeLocationColumn = null;
        readApp.is_downloading_newversion = false;
        readApp.isExistsHome = false;
        AppConfig.release();
        AppConfig.reset();
        TimerMonitor.destroy();
        readApp.isMonitorTimerFinished = false;
        readApp.isMonitorTimerFronmBackground = false;
        ColumnTemplateManager.getInstance().cancelRequests();
        // Clears the picture-selector cache for both types passed here.
        PictureFileUtils.deleteCacheDirFile(this, 1);
        PictureFileUtils.deleteCacheDirFile(this, 2);
        EventBus.getDefault().unregister(this);
        com.tallalia.webview.behavior.dispatch.EventBus.getInstance();
        PlayerListenerHub.clear();
        AudioNotificationManager.getInstance().closeNotification(true, true);
        // Unregistering is attempted only when the application flag says the receiver was
        // registered. Any exception is printed and swallowed, so it cannot abort onDestroy.
        try {
            if (ReaderApplication.getInstace().isRegisterNetworkFlag) {
                NetStateReceiver.unregister(ReaderApplication.getInstace());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled here. Repeats and other keys go to super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            Logger.d(activityName, activityName + "-onKeyDown-" + forceUpdate);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏时先切回竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            // Each open overlay takes one back press, the drawer first and then the customization
            // panel. These branches return false without calling super, and only when both are
            // closed does the press reach onBackPressed.
            if (mNavigationDrawerFragment.isDrawerOpen()) {
                mNavigationDrawerFragment.closeDrawer();
                return false;
            }

            if (popViewSubScribe.getVisibility() == View.VISIBLE) {//订阅窗口打开时
                if (customGridviewAbove != null) {
                    customGridviewAbove.editMode = false;
                    customGridviewAbove.refreshEditMode();
                }
                setCustomColumnLayoutHideShow(false);
                if (getCurrentNewsViewPagerFragment() != null) {
                    if (columnMaskView != null)
                        columnMaskView.setVisibility(View.VISIBLE);
                    getCurrentNewsViewPagerFragment().onDismissClickItem();
                }
                return false;
            }

            // Clearing the flag marks this as a hardware back press, so onBackPressed may call
            // callBackOnKeyDown() even when the browser cannot go back.
            isYouzanBackPressed = false;
            onBackPressed();
            return true;

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.i("appLinkScheme", "=========HomeonNewIntent===========>");
        // setIntent makes getIntent() return the new intent, which MobLink reads below.
        setIntent(intent);
        // MobLink is updated only after privacy consent and SDK initialization. Before that the
        // new intent is stored but not passed on.
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            // 将新的 Intent 交给 MobLink，以便还原唤起场景
            MobLink.updateNewIntent(this.getIntent(), this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    //用来保存上次选择过得专栏

    /**
     * This flag is static, so it is shared by all instances. It is cleared on the next resume.
     */


    @Override
    protected void onResume() {
        super.onResume();
        // This whole block runs only while the columns are not yet loaded. Both tasks are posted
        // to the decor view, so they run on the main thread after onResume has returned.
        if(!AppData.getInstance().columnsLoaded) {
            // A resume that follows the camera permission flow skips the fragment refresh once and
            // clears the flag, so the next resume refreshes again.
            if (!cameraPermissionPending) {
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        resumeVisibleFragments();
                    }
                });
            } else {
                cameraPermissionPending = false;
            }

            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    startPresenter();
                }
            });

            // User info is loaded only when the login flag is set and account info exists. The uid
            // is concatenated with "" to pass it as a string.
            if (readApp.isLogins && readApp.getAccountInfo() != null) {
                UserInfoManager.getInstance().loadUserInfo(readApp.getAccountInfo().getUid() + "");
            }
        }

        // 从登录页返回时把用户信息同步给网页
        if(isLoginReturn){
            postUserInfoToHtml();
            // The flag is cleared right after posting, so user info is sent to the page once per
            // return from login.
            isLoginReturn = false;
        }

        // Unlike the block above, the web view is resumed on every resume.
        home_webview.onResume();
        if(isMagicWindowCome){
            isMagicWindowCome = false;
        }
        getResources().getBoolean(R.bool.istest);
    }


    /**
     * moblinkEnabled is a Boolean and is unboxed here, so it must be set before any scene is
     * delivered. A null scene is ignored.
     */
    @Override
    public void onReturnSceneData(Scene scene) {
        if (scene != null) {
            Logger.info("appLinkScheme","homewillRestoreScene --------> " + scene.getParams().toString());
            Logger.info("appLinkScheme", "=========homeonReturnSceneDataonReturnSceneData===========>" + scene.getPath());
            if (moblinkEnabled) {
                ReaderApplication.getInstace().isMoblink=true;
                // Each value is cast to String. A missing key yields null, and a value of any
                // other type throws ClassCastException.
                HashMap<String, Object> params = scene.params;
                String id = (String) params.get("id");
                String aid = (String) params.get("aid");
                String ty = (String) params.get("ty");
                String intentTitle = (String) params.get("ti");
                String softVersion = (String) params.get("key");
                String from_share = (String) params.get("contentUrl");
                String intentOpen = (String) params.get("link");
                String invite_code = (String) params.get("inviteCode");
                String topicDetailType = (String) params.get("topicDetailType");
                // Extras are added only for ty "220" or "221", matched without regard to case. Any
                // other ty passes an empty bundle.
                Bundle bundle = new Bundle();
                if("220".equalsIgnoreCase(ty)) {
                    String colLifeBg = (String) params.get("colLifeBg");
                    String countClick = (String) params.get("countClick");
                    String description = (String) params.get("description");
                    String total = (String) params.get("total");

                    bundle.putString("colLifeBg", colLifeBg);
                    bundle.putString("countClick", countClick);
                    bundle.putString("description", description);
                    bundle.putString("total", total);
                } else if("221".equalsIgnoreCase(ty)) {
                    String pic = (String) params.get("pic");
                    String editor = (String) params.get("editor");
                    String author = (String) params.get("reporter");
                    String audioTime = (String) params.get("audioTime");

                    bundle.putString("pic", pic);
                    bundle.putString("editor", editor);
                    bundle.putString("reporter", author);
                    bundle.putString("audioTime", audioTime);
                }
                initLinkIntent(bundle,id, aid, ty,  intentTitle,
                        from_share, intentOpen, softVersion, invite_code, topicDetailType);
            }
        }
    }

    /**
     * The current column is saved under "currentColumn" only when one is set. NewColumn must be
     * Serializable for putSerializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(null!=currentColumn){
            outState.putSerializable("currentColumn",currentColumn);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The splash and help screens are finished only on the first focus gain after
        // splashPending is set, so the home window is already showing when they close.
        if (hasFocus && splashPending) {
            splashPending = false;

            SplashActivity.finishSplashActivity();
            HelpActivity.finishHelpActivity();
        }
    }

    /**
     * As a sticky subscriber, this also receives the latest event when it registers, and it runs
     * on the main thread. Every column whose columnID matches event.index is renamed, not just the
     * first match.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshHomeTitle(EventMessages.IndexTextEvent event) {
        if(event!=null) {
            if (AppData.getInstance().columns != null && AppData.getInstance().columns.size() > 0) {
                for(int i= 0; i< AppData.getInstance().columns.size(); i++) {
                    if(event.index==AppData.getInstance().columns.get(i).columnID) {
                        AppData.getInstance().columns.get(i).columnName=event.text;
                    }
                }
            }
            // The title is updated even when no column matches or the list is empty.
            titleText.setText(event.text);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.AccountEvent event) {
        // event.account is dereferenced before the login check, so it must be non-null.
        Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-refreshLoginInfo-" + event.account.getNickName() + "");
        if (readApp.isLogins) {
            mNavigationDrawerFragment.showAccount(event.account);
        }
        // currentColumnId is cleared on every account event, whether or not the user is logged in.
        currentColumnId = "";

    }



    /**
     * feature 底部Tab隐藏和显示动效
     *
     * @param vis
     */
    public void setBottomHideShow(boolean vis) {
        // Any running show or hide animation is cleared first, so a new call replaces a
        // half-finished one.
        llHomeBottomNavigationBottom.clearAnimation();
        // Show slides from one full bar height below its place up to rest. Hide runs the reverse.
        // Both take 300 ms.
        TranslateAnimation atr_show = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0);
        atr_show.setDuration(300);

        TranslateAnimation atr_hide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f);
        atr_hide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llHomeBottomNavigationBottom.clearAnimation();
            }
        });
        atr_hide.setDuration(300);

        // Visibility changes at once. The attached animation starts on the next frame drawn.
        if (vis) {
            llHomeBottomNavigationBottom.setAnimation(atr_show);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        } else {
            llHomeBottomNavigationBottom.setAnimation(atr_hide);
            // The view goes GONE at once. Its parent still draws a child that has an animation
            // attached, so the slide-out stays visible until the animation ends and the listener
            // clears it.
            llHomeBottomNavigationBottom.setVisibility(View.GONE);

        }

    }

    ImageView SJSearchIcon;


    /**
     * Preconditions: currentColumn is non-null, index is a valid position in AppData columns, and
     * bottomIconViews and bottomTextViews hold at least as many entries as there are tabs (up to
     * five).
     */
    public void setBottomSelected(final int index) {
        PushAdvHandler handler = AdvertManagerHolder.get(this.context);
        boolean dialogShowing = handler.isDialogShowing();
        if (!dialogShowing) {
            // A stored value of either true or false suppresses the request. Only a missing entry
            // (null) triggers one, and only when no settings dialog is showing and the column
            // style is in the list below.
            Boolean isSquare = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
            if (currentColumn.columnStyle.equals("新闻") || currentColumn.columnStyle.equals("读报")
                    || currentColumn.columnStyle.equals("外链") || currentColumn.columnStyle.equals("直播")
                    || currentColumn.columnStyle.equals("本地") || currentColumn.columnStyle.equals("生活")
                    || currentColumn.columnStyle.equals("政情") || currentColumn.columnStyle.equals("新闻icon")
                    || currentColumn.columnStyle.equals("问答+") || currentColumn.columnStyle.equals("话题+")
                    || currentColumn.columnStyle.equals("话题详情") || currentColumn.columnStyle.equals("推荐")
                    || currentColumn.columnStyle.equals("订阅") || currentColumn.columnStyle.equals("视频")
                    || currentColumn.columnStyle.equals("小视频") || currentColumn.columnStyle.equals("定位栏目")
                    || currentColumn.columnStyle.equals("电视") || currentColumn.columnStyle.equals("广播")
                    || currentColumn.columnStyle.equals("问政") || currentColumn.columnStyle.equals("活动")
                    || currentColumn.columnStyle.equals("地方") || currentColumn.columnStyle.equals("音频")
                    || currentColumn.columnStyle.equals("话题") || currentColumn.columnStyle.equals("问答")) {
                if (isSquare == null) {
                    handler.requestAdv(String.valueOf(currentColumn.getColumnID()));
                }
            }
        }

        // The header gets mode "1" only for the first tab while pendingUrl is "1". Every other
        // case gets "0".
        initHeaderUI(index==0&&"1".equalsIgnoreCase(this.pendingUrl)?"1":"0",index);
        if(actionBar != null){
            // These three styles draw under the status bar. On API 21 and above the layout goes
            // fullscreen and stable and the status bar color is set to 0, which is fully
            // transparent. The top toolbar and bottomView are hidden.
            if ("地方".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle) || "读报".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle) || "个人中心".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle)) {
                actionBar.hide();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(0);

                }
                toolbar_top_v2.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            } else {
                applyStatusBarColor();
                actionBar.show();
            }
        }

        if ("地方".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle) || "读报".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle) || "个人中心".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle)) {
            layout_toolbar_container.setVisibility(View.GONE);
            if ("1".equalsIgnoreCase(this.pendingUrl) && getResources().getBoolean(R.bool.toolbar_status_color_switch)) {
                if ("读报".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle)) {
                    if(getResources().getInteger(R.integer.epaper_style)==1){
                        toolbar_top_v2.setVisibility(View.GONE);
                        // setSystemUiVisibility replaces the whole flag set, so this call drops
                        // the fullscreen and stable layout flags set above for this column and
                        // keeps only the light status bar flag.
                        if(DeviceUtils.isLightStatusBar()){
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }else{
                        toolbar_top_v2.setVisibility(View.VISIBLE);
                    }

                } else {
                    toolbar_top_v2.setVisibility(View.VISIBLE);
                }
            } else if ("0".equals(this.pendingUrl) && "读报".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle) &&"1".equalsIgnoreCase(homeModeFlag)) {
                toolbar_top_v2.setVisibility(View.VISIBLE);
            } else {
                toolbar_top_v2.setVisibility(View.GONE);
            }
            // For 地方 this overrides every branch above, so its top toolbar always ends hidden.
            if("地方".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle)){
                toolbar_top_v2.setVisibility(View.GONE);
            }
        } else {
            // 0xffffffff is opaque white. Other columns switch to fullscreen layout only when all
            // three conditions hold.
            if(getResources().getInteger(R.integer.epaper_style) == 1 && getResources().getColor(R.color.toolbar_status_color) != 0xffffffff && DeviceUtils.isEpaperFullScreen()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }

            layout_toolbar_container.setVisibility(View.VISIBLE);
            if ("1".equalsIgnoreCase(this.pendingUrl) && getResources().getBoolean(R.bool.toolbar_status_color_switch)
                    && "读报".equalsIgnoreCase(AppData.getInstance().columns.get(index).columnStyle)) {
                toolbar_top_v2.setVisibility(View.VISIBLE);
            } else {
                toolbar_top_v2.setVisibility(View.GONE);
            }
        }
        // The bar shows at most five tabs. With 8 columns count stays 5; with 3 columns it becomes
        // 3.
        int count = 5;
        if(AppData.getInstance().columns != null && AppData.getInstance().columns.size()<=5) {
            count =  AppData.getInstance().columns.size();
        }
        if(llHomeBottomNavigationBottom!=null){

            // 逐个刷新底部菜单的图标、文字颜色和选中状态
            for (int i = 0; i < count; i++) {
                // In this branch a selected tab loads imgUrl and an unselected one loads
                // imgUrlUncheck. An empty URL falls back to bottom_new_normal.
                if(getResources().getInteger(R.integer.news_tab_style)==1&&!"个人中心".equalsIgnoreCase(AppData.getInstance().columns.get(i).columnStyle)){
                    // The loop index is copied to a final local so the load callback below sets
                    // the icon of the tab that started the load.
                    final int position = i;
                    Object object;
                    String url;

                    if(index == i){
                        url  = AppData.getInstance().columns.get(i).imgUrl;
                    }else{
                        if(getResources().getInteger(R.integer.news_tab_style)==1){
                            url=AppData.getInstance().columns.get(i).imgUrlUncheck;
                        }else{
                            url=AppData.getInstance().columns.get(i).imgUrl;
                        }
                    }


                    if (index == i) {//点击的时候改变显示的内容
                        object=url;
                        if (StringUtils.isEmpty(url)) {
                            object = R.drawable.bottom_new_normal;
                        }
                        Glide.with(context)
                                .load(object)
                                .placeholder(bottomIconViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(resource);
                                        // The gray filter is applied after each new drawable is
                                        // set, so it covers the icon that was just loaded.
                                        if (themeData26.themeGray == 1) {
                                            ImageUtils.applyGrayFilter(bottomIconViews.get(position));
                                        }
                                    }
                                });
                    } else {
                        object = url;
                        if (StringUtils.isEmpty(url)) {
                            object = R.drawable.bottom_new_normal;
                        }
                        Glide.with(context)
                                .load(object)
                                .placeholder(bottomIconViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(resource);
                                        if (themeData26.themeGray == 1) {
                                            ImageUtils.applyGrayFilter(bottomIconViews.get(position));
                                        }
                                    }
                                });
                    }
                }else{
                    final int position = i;
                    Object object;
                    String url;
                    String urlUncheck;
                    // The personal center tab takes its selected icon from cacheConfigStr and its
                    // unselected icon from personalCenterIconNormal. Every other tab uses imgUrl
                    // for both states.
                    if("个人中心".equalsIgnoreCase(AppData.getInstance().columns.get(i).columnStyle)){
                         url  = this.cacheConfigStr;
                         urlUncheck = this.personalCenterIconNormal;
                    }else{
                         url  = AppData.getInstance().columns.get(i).imgUrl;
                         urlUncheck = AppData.getInstance().columns.get(i).imgUrl;
                    }
                    int defaultIcon = R.drawable.bottom_new_normal;
                    if (index == i) {//点击的时候改变显示的内容
                        object=url;
                        if (StringUtils.isEmpty(url)) {
                            // If no URL is set, the personal center tab falls back to a built-in
                            // user icon chosen by news_head_icon_style. Other tabs fall back to
                            // bottom_new_normal.
                            if ("个人中心".equalsIgnoreCase(AppData.getInstance().columns.get(i).columnStyle)) {
                                if (getResources().getInteger(R.integer.news_head_icon_style) == 1) {
                                    defaultIcon = R.drawable.icon_tab_user_select_new;
                                } else {
                                    defaultIcon = R.drawable.icon_tab_user_selected;
                                }
                            }
                            object = defaultIcon;
                        }
                        Glide.with(context)
                                .load(object)
                                .placeholder(bottomIconViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(resource);
                                        if (themeData26.themeGray == 1) {
                                            ImageUtils.applyGrayFilter(bottomIconViews.get(position));
                                        }
                                    }
                                });
                    } else {
                        object = urlUncheck;
                        if (StringUtils.isEmpty(urlUncheck)) {
                            if ("个人中心".equalsIgnoreCase(AppData.getInstance().columns.get(i).columnStyle)) {
                                if (getResources().getInteger(R.integer.news_head_icon_style) == 1) {
                                    defaultIcon = R.drawable.icon_tab_user_nomal_new;
                                } else {
                                    defaultIcon = R.drawable.icon_tab_user_nomal;
                                }
                            }
                            object = defaultIcon;
                        }
                        Glide.with(context)
                                .load(object)
                                .placeholder(bottomIconViews.get(i).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                        bottomIconViews.get(position).setImageDrawable(resource);
                                        if (themeData26.themeGray == 1) {
                                            ImageUtils.applyGrayFilter(bottomIconViews.get(position));
                                        }
                                    }
                                });
                    }
                }
                // Only the selected tab's text uses the theme color. All others use
                // bottom_bar_text.
                bottomTextViews.get(i).setTextColor(index==i? themeColor: getResources().getColor(R.color.bottom_bar_text));

                //底部动态效果
                if(index==lastCurrIndex){
                    // 重复点击电视、广播、视频栏目时不改变选中状态
                    if(!currentColumn.columnStyle.equalsIgnoreCase("电视")
                            &&!currentColumn.columnStyle.equalsIgnoreCase("广播")
                            &&!currentColumn.columnStyle.equalsIgnoreCase("视频")){
                        // The style checked here is currentColumn's, not the tapped tab's. For 电视,
                        // 广播 and 视频, a repeat tap therefore leaves the selected state of every tab
                        // as it was.
                        llHomeBottomNavigationBottom.getChildAt(i).setSelected(index==i);
                    }
                }else{
                    llHomeBottomNavigationBottom.getChildAt(i).setSelected(index==i);
                }
            }
        }
    }





    private int maxTabCount;






























    /**
     * A zero or negative height from getStatusBarHeight leaves the previously stored
     * statusBarHeight in place.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        int height = getStatusBarHeight();
        if (height > 0) {
            statusBarHeight = height;
        }
        Logger.debug("WangJ", "状态栏-方法1:" + statusBarHeight + "==px2dp:==" + DensityUtils.px2dp(context, statusBarHeight));
    }
    /**
     * 设置自定义栏目显示或隐藏
     *
     * @param isShow
     */
    public void setCustomColumnLayoutHideShow(final boolean isShow) {
        // Drops any slide still attached from an earlier toggle before a new one is set, so two
        // opposite slides never overlap.
        popViewSubScribe.clearAnimation();
        // Starts one full view height below its resting place and ends at it, so the editor panel
        // slides up into view.
        TranslateAnimation down2Top = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        down2Top.setDuration(300);
        down2Top.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                if (hasSecondaryBar && leftSearchNavLayout != null && currentIndex == 0) {
                    leftSearchNavLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Visibility changes only at the end of the slide, so MediaEvent listeners below
                // see the panel already fully shown.
                popViewSubScribe.setVisibility(View.VISIBLE);
                popViewSubScribe.clearAnimation();
                if (getResources().getBoolean(R.bool.isScroll)) {
                    if(readApp.isZoom){
                        // With isScroll, the panel must sit below the status bar. When not zoomed,
                        // it also clears a 46dp bar. For example, a 72px status bar at density 3
                        // gives 138 + 72 = 210px of top padding.
                        popViewSubScribe.setPadding(0, statusBarHeight, 0, 0);
                    }else{
                        popViewSubScribe.setPadding(0, DensityUtils.dp2px(context, 46) + statusBarHeight, 0, 0);
                    }

                }
                if (tvColumnComplete != null) {
                    tvColumnComplete.setText("编辑");
                    tvColumnComplete.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                }
                // -1 means there is no current news pager fragment, and listeners receive that
                // value as the item index.
                int index = getCurrentNewsViewPagerFragment() != null?getCurrentNewsViewPagerFragment().getCurrentIndex() : -1;
                EventBus.getDefault().post(new EventMessages.MediaEvent("广播电视", true,currentIndex,index));
                // homeModeFlag is read only when hasUnreadRedDot is true, so it must be non-null
                // by then. The drawer dot is hidden only for logged-in users and restored the same
                // way on hide.
                if (hasUnreadRedDot && homeModeFlag.equals("0")) {
                    if (readApp.isLogins && drawerRedDot != null) {
                        drawerRedDot.setVisibility(View.GONE);
                    }
                }
                    if(searchIconEnabled){
                        if (firstTabIcon != null&&currentIndex==0) {
                            firstTabIcon.setVisibility(View.GONE);
                        }
                    }
               
            }
        });

        // The reverse slide moves from the resting place to one height below, and the panel is set
        // GONE only once it ends.
        TranslateAnimation top2Down = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        top2Down.setDuration(300);
        top2Down.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popViewSubScribe.setVisibility(View.GONE);
                popViewSubScribe.clearAnimation();

                int index = getCurrentNewsViewPagerFragment() != null?getCurrentNewsViewPagerFragment().getCurrentIndex() : -1;

                EventBus.getDefault().post(new EventMessages.MediaEvent("广播电视", false,currentIndex,index));
                if (hasUnreadRedDot && homeModeFlag.equals("0")) {
                    if (readApp.isLogins && drawerRedDot != null)
                        drawerRedDot.setVisibility(View.VISIBLE);
                }

                    if(searchIconEnabled){
                        if (firstTabIcon != null&&currentIndex==0) {
                            firstTabIcon.setVisibility(View.VISIBLE);
                        }
                    }

            }
        });

        if (isShow) {
            if( currentIndex==0 && isToolbarHidden && "1".equalsIgnoreCase(pendingUrl)){
          mToolbar.setBackgroundColor(themeColor);
            }
            // This branch applies only when all three resource flags match. In that case
            // bottomToolbarLayout must be non-null whenever customColumnBackLayout is non-null.
            if(customColumnBackLayout!=null&&"1".equalsIgnoreCase(pendingUrl)&&"1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))&&"2".equalsIgnoreCase(getResources().getString(R.string.home_nomal_toolbar_search))){
                customColumnBackLayout.setVisibility(View.VISIBLE);
                bottomToolbarLayout.setVisibility(View.GONE);
                // A white status bar is applied only when toolbar_status_color equals white, and
                // setStatusBarColor needs API 21 or later.
                if(getResources().getColor(R.color.white)==getResources().getColor(R.color.toolbar_status_color)) {
                    if (DeviceUtils.supportsLightStatusBar()) {
                        // 浅色状态栏：深色状态栏图标并延伸布局
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                if (getResources().getColor(R.color.white)==getResources().getColor(R.color.toolbar_status_color) && Build.VERSION.SDK_INT >= 21) {
                    getWindow().setStatusBarColor(Color.WHITE);
                }

            }
            popViewSubScribe.setAnimation(down2Top);
            if("1".equalsIgnoreCase(pendingUrl)) {
                badgeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor) ? getResources().getColor(R.color.white) : iconColor)));
            }else {
                badgeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
            }
            // This holds when isShowSearchIcon is "1" or isShowToolsBarHeader is "0". It also
            // holds on a tab other than the first when the header flag is "1" and the search flag
            // is "0" or "2".
            if(getResources().getString(R.string.isShowSearchIcon).equals("1")||(currentIndex!=0&&getResources().getString(R.string.isShowSearchIcon).equals("0")&&getResources().getString(R.string.isShowToolsBarHeader).equals("1"))
                    ||(currentIndex!=0&&getResources().getString(R.string.isShowSearchIcon).equals("2")&&getResources().getString(R.string.isShowToolsBarHeader).equals("1"))||getResources().getString(R.string.isShowToolsBarHeader).equals("0")){
                if (("1".equals(getResources().getString(R.string.isShowToolsBarHeader))||isToolbarHidden)&&currentIndex==0){
                    badgeIcon.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(this,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,borderDrawable));
                }else {
                    badgeIcon.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
                }
            }
            columnTabBar.setVisibility(View.VISIBLE);
            imgNewsSubcribe.setVisibility(View.GONE);
            ivSubscribeIcon.setVisibility(View.GONE);
            homeSearchIcon.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);

            // Analytics are counted only when the editor opens, not when it closes.
            AnalysisColumnClickCount("function_nav", "home_custom_column_button_click", "主页自定义栏目按钮");

        }
        else {
            if( currentIndex==0 && isToolbarHidden && "1".equalsIgnoreCase(pendingUrl) ){
                applyToolbarBackground();
            }
            if(customColumnBackLayout!=null&&"1".equalsIgnoreCase(pendingUrl)&&"1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))&&"2".equalsIgnoreCase(getResources().getString(R.string.home_nomal_toolbar_search))){
                customColumnBackLayout.setVisibility(View.GONE);
                bottomToolbarLayout.setVisibility(View.VISIBLE);
            }
            // With homeModeFlag "1", the tab bar stays hidden after the editor closes. Putting the
            // literal first avoids a null dereference.
            if("1".equals(homeModeFlag)){
                columnTabBar.setVisibility(View.GONE);
            }else{
                columnTabBar.setVisibility(View.VISIBLE);
            }
            // The left search nav is hidden when the opening slide starts, but restored here at
            // once rather than after the closing slide.
            if (hasSecondaryBar && leftSearchNavLayout != null && currentIndex == 0) {
                leftSearchNavLayout.setVisibility(View.VISIBLE);
            }

            popViewSubScribe.setAnimation(top2Down);
            if("1".equalsIgnoreCase(pendingUrl)){
                badgeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1? R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu), ColorStateList.valueOf(getResources().getBoolean(R.bool.isShowLogoThemeColor)?getResources().getColor(R.color.white) :iconColor)));
            }else {
                badgeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(getResources().getInteger(R.integer.news_head_icon_style)==1?R.drawable.icon_lefthead_menu_new:R.drawable.icon_lefthead_menu), ColorStateList.valueOf(iconColor)));
            }
            if(getResources().getString(R.string.isShowSearchIcon).equals("1")&&getResources().getColor(R.color.toolbar_bg)==getResources().getColor(R.color.theme_color)){
                if("1".equals(getResources().getString(R.string.isShowToolsBarHeader))&&currentIndex==0){
                    badgeIcon.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(this,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,borderDrawable));

                }else {
                    badgeIcon.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(this, logoRightBgDrawable, borderDrawable, borderDrawable, borderDrawable));
                }
            }
            String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
            if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSearchIcon))&&"1".equals(isShowToolsBarHeader)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                ivSubscribeIcon.setVisibility(View.GONE);
            }else{
                imgNewsSubcribe.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.GONE: View.VISIBLE);
                ivSubscribeIcon.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.GONE: View.VISIBLE);
                homeSearchIcon.setVisibility(context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")?View.VISIBLE: View.GONE);
            }

        }

        // While the editor is shown, the toolbar always uses the theme colour and status-bar
        // padding. When it is closed, the toolbar becomes transparent with no padding only on the
        // first tab with the toolbar hidden.
        if (mToolbar != null) {
                mToolbar.setBackgroundColor(isShow?themeColor:(isToolbarHidden&&currentIndex==0)?Color.TRANSPARENT: themeColor);
                mToolbar.setPadding(0, isShow?statusBarHeight :(isToolbarHidden&&currentIndex==0)? 0:statusBarHeight, 0, 0);
        }
        // Only the first visible hint, left before right, is updated. The fallback hint is touched
        // only when neither is visible, and it ignores isToolbarHidden.
        if (null != leftHintImage && View.VISIBLE == leftHintImage.getVisibility()) {
            leftHintImage.setVisibility(isShow || !isToolbarHidden ? View.GONE : View.VISIBLE);
        } else if (null != rightHintImage && View.VISIBLE == rightHintImage.getVisibility()) {
            rightHintImage.setVisibility(isShow || !isToolbarHidden ? View.GONE : View.VISIBLE);
        } else if (null != fallbackHintImage) {
            fallbackHintImage.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }

        setTopToolBarHideShow(!isShow);
        // Bottom navigation is toggled only with more than one column. Otherwise it stays GONE,
        // including when columns is null.
        if(AppData.getInstance().columns!=null&&AppData.getInstance().columns.size()>1){
            setBottomHideShow(!isShow);
        }else{
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
        // This must run after the branch-specific backgrounds above, because with a hidden toolbar
        // it overrides them with a transparent one.
        if(isToolbarHidden){
            badgeIcon.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(this,getResources().getDrawable(R.color.transparent),borderDrawable,borderDrawable,borderDrawable));
         }
        // The editor title is switched only on tabs other than the first.
        if(currentIndex!=0){
            setShowColumnEditorTopTitle(isShow);
        }
    }
    /**
     * 动态隐藏或显示niceTabLayout
     *
     * @param isShowColumn 栏目列表
     */
    public void setIsShowNiceTab(boolean isShowColumn,boolean isShowNiceTab,String title) {
            // The first tab always keeps the tab layout visible, whatever the caller passed.
            if (currentIndex == 0) {
                isShowNiceTab = true;
            }
            contentFrame.setVisibility(isShowNiceTab?View.VISIBLE: View.GONE);
        // The mask is hidden only when both the column list and the tab layout are hidden.
        // Otherwise it is shown, and the title takes the tab layout's place.
        if (!isShowNiceTab && !isShowColumn) {
            if (null != columnMaskView) {
                columnMaskView.setVisibility(View.GONE);
            }
        } else {
            if (null != columnMaskView) {
                columnMaskView.setVisibility(View.VISIBLE);
            }
            titleText.setVisibility(isShowNiceTab?View.GONE:View.VISIBLE);
        }
        // This reads the title's current visibility, which can be left over from an earlier call
        // when the mask branch did not run. A blank title leaves the old text unchanged.
        if(titleText.getVisibility()==View.VISIBLE&&!StringUtils.isBlank(title))
        titleText.setText(title);
    }


  private int topMarginRes;
  private int statusColorRes;



  TextView columnEditorTopTitle;







  public void setIsShowSubScribe(boolean showScribe) {
    Logger.d(BaseAppCompatActivity.activityName,
        BaseAppCompatActivity.activityName + "-setIsShowSubScribe-0-" + showScribe);
    String isShowToolsBarHeader = getResources().getString(R.string.isShowToolsBarHeader);
    String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
    String homeSearch = getResources().getString(R.string.home_nomal_toolbar_search);
    // Reads as (top background exists) && header shown; both must hold for a transparent toolbar.
    boolean isTransparent = (hasTopBg || !StringUtils.isEmpty(themeData26.themTopBg))
        && "1".equalsIgnoreCase(isShowToolsBarHeader) ? true : false;
    if (currentIndex == 0) {

      if ("1".equalsIgnoreCase(isShowSearchIcon)
          && "1".equalsIgnoreCase(isShowToolsBarHeader)) {

          if (bottomToolbarLayout != null) {
            if (isTransparent) {
              bottomToolbarLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
              // Resolved color ints are compared, so any header color resource that resolves to
              // white takes the white-bar path with a gray search field.
              if (context.getResources().getColor(R.color.toolsbar_header_theme_color)
                  == context.getResources().getColor(R.color.white)) {
                bottomToolbarLayout.setBackgroundColor(Color.WHITE);
                if (leftSearchLayout != null) {
                  ((GradientDrawable) leftSearchLayout.getBackground()).setColor(
                      context.getResources().getColor(R.color.gray_ededed));
                }
                if (searchIcon != null) {
                  searchIcon.setColorFilter(themeColor);
                }
              } else {
                bottomToolbarLayout.setBackgroundColor(themeColor);
              }
            }
          }

          if (columnButton != null && ivSubscribe != null) {
            columnButton.setVisibility(showScribe ? View.VISIBLE : View.GONE);
            ivSubscribe.setVisibility(showScribe ? View.VISIBLE : View.GONE);
            // imgNewsSubcribe and ivSubscribeIcon are used without checks and must already be
            // bound here. Only columnButton and ivSubscribe are tested.
            imgNewsSubcribe.setVisibility(View.GONE);
            ivSubscribeIcon.setVisibility(View.GONE);
            int toolbarFontBg = getResources().getColor(R.color.toolbar_font_bg);
            int white = getResources().getColor(R.color.white);
            // The mask takes the theme color only when the toolbar font is white and the subscribe
            // button is hidden.
            if (toolbarFontBg == white && columnMaskView != null) {
              if (!showScribe){
                columnMaskView.setBackgroundColor(themeColor);
              }
            }
          }
          homeSearchIcon.setVisibility(View.VISIBLE);
          if(getResources().getBoolean(R.bool.logo_right_btn)){
            if(logoRightBtnLayout != null){
              logoRightBtnLayout.setVisibility(View.VISIBLE);
              int mrightBtnType = getResources().getInteger(R.integer.logo_right_btn_type);
              ImageView rightImg = (ImageView) mToolbar.findViewById(R.id.logo_right_btn_img);
              if(rightImg != null){
                  // This local refers to the shared field drawable, so setColor changes it for
                  // every later use too.
                  GradientDrawable logoRightBgDrawable = this.logoRightBgDrawable;
                  if(getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.white) && !isTransparent){
                    logoRightBgDrawable.setColor(themeColor);
                  }
                  if (mrightBtnType == 0) {
                    rightImg.setImageDrawable(
                        BitmapUtils.tint(getResources().getDrawable(R.drawable.icon_logo_right_scan),
                            ColorStateList.valueOf(getResources().getColor(R.color.logo_right_btn_color))));
                  } else if (1 == mrightBtnType) {
                    rightImg.setImageDrawable(BitmapUtils.tint(
                        getResources().getDrawable(R.drawable.icon_logo_right_epaper),
                        ColorStateList.valueOf(getResources().getColor(R.color.logo_right_btn_color))));
                  } else if (2 == mrightBtnType ) {
                    rightImg.setImageDrawable(BitmapUtils.tint(
                        getResources().getDrawable(R.drawable.icon_logo_right_link),
                        ColorStateList.valueOf(getResources().getColor(R.color.logo_right_btn_color))));
                  }
                  // The border drawable fills every selector state except the first.
                  rightImg.setBackgroundDrawable(BitmapUtils.createSelector(this, logoRightBgDrawable,
                          borderDrawable,borderDrawable,borderDrawable));
              }

            }
          }
      } else if("1".equalsIgnoreCase(isShowToolsBarHeader) && homeSearch.equals("1")){
        homeSearchIcon.setVisibility(View.GONE);
        imgNewsSubcribe.setVisibility(showScribe ? View.VISIBLE : View.GONE);
        ivSubscribeIcon.setVisibility(showScribe ? View.VISIBLE : View.GONE);
      }else if("1".equalsIgnoreCase(isShowToolsBarHeader) && homeSearch.equals("2")){
        bannerFrame.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        imgNewsSubcribe.setVisibility(showScribe ? View.VISIBLE : View.GONE);
        ivSubscribeIcon.setVisibility(showScribe ? View.VISIBLE : View.GONE);
      }else if("2".equals(isShowSearchIcon) && "0".equals(homeSearch)){
        if(columnButton != null && ivSubscribe != null) {
          columnButton.setVisibility(showScribe ? View.VISIBLE : View.GONE);
          ivSubscribe.setVisibility(showScribe ? View.VISIBLE : View.GONE);
          imgNewsSubcribe.setVisibility(View.GONE);
          ivSubscribeIcon.setVisibility(View.GONE);
        }
      }


    } else {
      imgNewsSubcribe.setVisibility(showScribe ? View.VISIBLE : View.GONE);
      ivSubscribeIcon.setVisibility(showScribe ? View.VISIBLE : View.GONE);
      if(columnButton != null)  columnButton.setVisibility(View.GONE);
      if(ivSubscribe != null)  ivSubscribe.setVisibility(View.GONE);
    }
    // The toolbar theme is reapplied only when subscribe is shown.
    if (showScribe){
      applyToolbarTheme();
    }
  }

  public void setNewsNiceTabLayout(String columnID) {

    // Nothing changes unless a layout is cached for this id. If the cached view is missing,
    // contentFrame is left empty.
    if (niceTabLayoutMap.get(columnID) != null) {
      contentFrame.removeAllViews();
      View niceView = niceTabViewMap.get(columnID);
      if (niceView != null) {
        // A View may have only one parent, so it is detached before addView; otherwise addView
        // throws IllegalStateException. The old parent must be a FrameLayout for this cast.
        FrameLayout v = (FrameLayout) niceView.getParent();
        if (v != null) {
          v.removeView(niceView);
        }
        contentFrame.addView(niceView);
      }
    }
  }

  public void setNewsTabSlideLayout(String columnId) {

    if (tabLayoutCache.get(columnId) != null) {
      contentFrame.removeAllViews();
      View niceView = tabSlideViewMap.get(columnId);
      if (niceView != null) {
        FrameLayout v = (FrameLayout) niceView.getParent();
        if (v != null) {
          v.removeView(niceView);
        }
        contentFrame.addView(niceView);
      }
    }
  }

  public void setShowColumnEditorTopTitle(boolean isShow) {
    // Looked up on every call; it stays null when the current layout has no such view.
    columnEditorTopTitle = (TextView) findViewById(R.id.column_editor_top_title);
    if (columnEditorTopTitle != null) {
      columnEditorTopTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
  }

  public void setShowTabLayout(boolean isShow) {
    if (contentFrame != null) {
      contentFrame.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
  }

  public void setTabViewVisible(boolean isVisible) {
    rl_home_bottom_navigation_bottom.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    layout_toolbar_container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    bottom_splite_line.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    if (currentIndex == 0 && isDarkMode) {
      imgWxHomeMsg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    // Hiding the tab views also hides the status bar; showing them restores it.
    if (isVisible) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else{
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    DrawerLayout mDrawerLayout =
        (DrawerLayout) findViewById(R.id.drawer_layout);

    // The drawer is locked closed only in home mode "0" while the tabs are hidden. Every other
    // case unlocks it. drawer_layout must exist in the layout.
    if ("0".equals(homeModeFlag) && !isVisible) {
      mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    } else {

      mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
  }

  @Override
  public void onNetConnected(NetworkUtils.NetType type) {
  }

  @Override
  public void onNetDisConnect() {
  }

  @Override
  public void rightMoveEvent() {
  }

  @Override
  public void leftMoveEvent() {
  }

  public void setToolBarShowContent(NewColumn column) {
    String isShowSearchIcon = getResources().getString(R.string.isShowSearchIcon);
    // Column styles are matched literally, ignoring case. Any other style takes the plain-title
    // branch.
    if ("新闻".equalsIgnoreCase(column.columnStyle)
        || "新闻icon".equalsIgnoreCase(column.columnStyle)) {

      imgNewsSubcribe.setVisibility(View.VISIBLE);
      ivSubscribeIcon.setVisibility(View.VISIBLE);
      if("1".equalsIgnoreCase(isShowSearchIcon) || "2".equalsIgnoreCase(isShowSearchIcon)){
        imgNewsSubcribe.setVisibility(View.GONE);
        columnTabBar.setVisibility("1".equals(homeModeFlag) ? View.GONE : View.VISIBLE);
      }
      // These three calls override the visibilities set just above. The final state depends only
      // on home_nomal_toolbar_search: with "1" the search icon shows and both subscribe views
      // hide.
      imgNewsSubcribe.setVisibility(
          context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")
              ? View.GONE : View.VISIBLE);
      ivSubscribeIcon.setVisibility(
          context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")
              ? View.GONE : View.VISIBLE);
      homeSearchIcon.setVisibility(
          context.getResources().getString(R.string.home_nomal_toolbar_search).equals("1")
              ? View.VISIBLE : View.GONE);
      contentFrame.setVisibility(View.VISIBLE);
      // Only "1" shrinks the frame to wrap_content. No path in this method sets another width
      // back.
      if ("1".equals(column.subColumnAlign)) {
        ViewGroup.LayoutParams l = contentFrame.getLayoutParams();
        l.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentFrame.setLayoutParams(l);
      }
      titleText.setVisibility(View.GONE);
      // Ids are turned into strings to match the map keys.
      setNewsTabSlideLayout(column.columnID + "");

      if (getCurrentNewsViewPagerFragment() != null)
        getCurrentNewsViewPagerFragment().updateTabVisibility();
    } else {
      if ("1".equals(homeModeFlag) || "2".equalsIgnoreCase(isShowSearchIcon) ) {
        if("1".equals(homeModeFlag) && "1".equalsIgnoreCase(pendingUrl) && "2".equalsIgnoreCase(isShowSearchIcon)){
          imgNewsSubcribe.setVisibility(View.INVISIBLE);
          ivSubscribeIcon.setVisibility(View.INVISIBLE);
        }else {
          imgNewsSubcribe.setVisibility(View.GONE);
          ivSubscribeIcon.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the bar's space, GONE collapses it. For example, icon "2" with mode "0"
        // gives INVISIBLE, and icon "2" with mode "1" gives GONE. Icons "0" and "1" always give
        // GONE.
        columnTabBar.setVisibility(
            !"1".equalsIgnoreCase(isShowSearchIcon) && !"0".equalsIgnoreCase(isShowSearchIcon)
                && (!"2".equalsIgnoreCase(isShowSearchIcon) || !"1".equals(homeModeFlag))
                ? View.INVISIBLE : View.GONE);

        // Icon "2", mode "1" and pendingUrl "1" restore INVISIBLE over the GONE just set.
        if("2".equalsIgnoreCase(isShowSearchIcon) && "1".equals(homeModeFlag) && "1".equals(pendingUrl)){
          columnTabBar.setVisibility(View.INVISIBLE);
        }

      } else {
        imgNewsSubcribe.setVisibility(View.INVISIBLE);
        ivSubscribeIcon.setVisibility(View.INVISIBLE);
      }
      contentFrame.setVisibility(View.GONE);
      titleText.setVisibility(View.VISIBLE);
      // The title comes from currentColumn, not from the column argument.
      titleText.setText(currentColumn.columnName);
    }
    if ("1".equals(homeModeFlag)) {
      columnTabBar.setVisibility(View.GONE);
    } else {
      columnTabBar.setVisibility(View.INVISIBLE);
    }
    scoreRankIcon.setVisibility(View.GONE);
    ivExtra.setVisibility(View.GONE);
  }

  public void setTopHomeToorbarCustomizeHeadHideShow(boolean isShow) {
    // Any slide still running is cancelled first, so repeated calls don't stack.
    columnMaskView.clearAnimation();
    // Starts one own-height below and slides up into place. The view becomes VISIBLE only when the
    // slide ends.
    TranslateAnimation ta = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    ta.setDuration(300);
    // Slides from place down by one own height, then the view is set GONE.
    TranslateAnimation ta1 = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
    ta1.setDuration(300);
    ta.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        columnMaskView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    ta1.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        columnMaskView.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    if (isShow) {
      columnMaskView.setAnimation(ta);
    } else {
      columnMaskView.setAnimation(ta1);
    }
  }

  @Override
  public void showNetError() {

  }

  @Override
  public void showError(String e) {

  }

  public void showException(String e) {

  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  public void setTopToolBarHideShow(boolean isShow) {
    contentFrame.clearAnimation();
    titleText.clearAnimation();
    // Showing only refreshes the tab bar and leaves visibility alone. Hiding also resets the title
    // to the app name.
    if (isShow) {
      if (getCurrentNewsViewPagerFragment() != null)
        getCurrentNewsViewPagerFragment().updateTabVisibility();
    } else {
      // Slides in from one own height above.
      TranslateAnimation ta = new TranslateAnimation(
          Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
          Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
      ta.setDuration(300);
      titleText.setText(context.getResources().getString(R.string.app_name));
      contentFrame.setVisibility(View.GONE);
      titleText.setVisibility(View.GONE);
      titleText.startAnimation(ta);
    }
  }

  public void setYouZanWebViewBack(boolean isback) {
    // The close icon and the badge swap, so exactly one of them is visible.
    if (isback) {
      badgeIcon.setVisibility(View.GONE);
      ivCloseIcon.setVisibility(View.VISIBLE);
    } else {
      badgeIcon.setVisibility(View.VISIBLE);
      ivCloseIcon.setVisibility(View.GONE);
    }
  }

  public void shareClickListener(String title, String url, String desc) {
    // No platform is picked yet: the share dialog offers them (its heading is the app name between the left and
    // right share texts); a stream page has no article to make a poster of or to report.
    NewShareAlertDialog dialog = new NewShareAlertDialog(this, "", this, title, "", "0", "-1", "0", "0", url, null, desc, null);
    dialog.setShowPoster(false);
    dialog.setShowReport(false);
    dialog.show();
  }

  protected void applyStatusBarColor() {
    int colorStatus = getResources().getColor(R.color.toolbar_status_color);
    // A status color equal to theme_color means "follow the theme", so the runtime themeColor is
    // used instead.
    if (colorStatus == getResources().getColor(R.color.theme_color)){
      colorStatus = themeColor;
    }
    // A white status bar needs dark icons to stay readable. setSystemUiVisibility replaces all UI
    // flags rather than adding to them.
    if (colorStatus == getResources().getColor(R.color.white)) {
      // 调用框架的兼容方法，设置浅色状态栏
      if (DeviceUtils.supportsDarkStatusIcon()) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }
    }
    // The gray theme runs last and wins. Its LAYOUT_STABLE call replaces the light-status-bar flag
    // set above, and the color is forced to themeColor.
    if(themeData26.themeGray == 1){
      if(DeviceUtils.supportsDarkStatusIconLegacy()) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      }
      colorStatus = themeColor;
    }
    ScreenUtils.setStatusBarColor(this, colorStatus);
  }

  public void updateHomeLocationData(NewColumn newColumn) {
    // The flag and currentColumn are set before loadColumn so the reload already sees the new
    // location column.
    isHomeLocationChanged = true;
    currentColumn = newColumn;
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    NewsViewPagerFragment currentLocationFragment =
        newsFragmentMap.get(ReaderApplication.homeCurrentLocationId + "");
    if (currentLocationFragment != null && currentLocationFragment.isAdded()) {
      transaction.remove(currentLocationFragment);
      currentLocationFragment.onDestroy();
    }
    // The cached fragment is keyed by the old homeCurrentLocationId, so this removal has to run
    // before that id is reassigned below. Reversed, it would drop the entry for the new column and
    // leave the old one in the map.
    newsFragmentMap.remove(ReaderApplication.homeCurrentLocationId +"");
    transaction.commitAllowingStateLoss();
    ReaderApplication.homeCurrentLocationId = newColumn.columnID;
    loadColumn(ReaderApplication.homeCurrentLocationId);
  }

  public void onNavigationDrawerItemSelected(int column) {

  }

  @Override
  protected boolean isEnterAnimEnabled() {
    return true;
  }

  @Override protected boolean isFinishAnimEnabled() {
    return false;
  }

  @Override protected int getThemeRes() {
    return R.style.TopicDetailTheme;
  }

  @Override protected boolean isFullScreen() {
    return false;
  }

  @Override protected boolean isToolbarEnabled() {
    return false;
  }

  private class HomeWebChromeClient extends BaseWebChromeClient {

    private HomeWebChromeClient() {
      super(HomeActivity.this);
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
      // At 100 the spinner is always cleared, even if isLoadingWeb is false. Below 100 it is
      // turned on only while isLoadingWeb is set.
      if (newProgress == 100) {
        swipeRefreshWebview.setRefreshing(false);
      } else {
        if (!swipeRefreshWebview.isRefreshing() && isLoadingWeb) {
          swipeRefreshWebview.setRefreshing(true);
        }
      }
    }

    @Override
    public boolean onShowFileChooser(
        WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallback,
        WebChromeClient.FileChooserParams fileChooserParams) {
      openCameraOrGallery();
      // openCameraOrGallery runs before either field is set, so anything it does synchronously
      // still sees the previous callback. Both fields hold the same callback.
      uploadCallback = valueCallback;
      fileChooserCallbacks = valueCallback;
      // Returning true claims the request, so the page's chooser waits on the stored callback
      // instead of a default picker.
      return true;
    }

    public void openFileChooser(
        com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String s) {
      // Here the callback is stored before the chooser opens, the reverse of onShowFileChooser.
      super.openFileChooser(valueCallback, s, null);
      singleFileCallback = valueCallback;
      openCameraOrGallery();
    }

    @Override
    public void openFileChooser(
        com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String s, String s1) {
      super.openFileChooser(valueCallback, s, s1);
      singleFileCallback = valueCallback;
      openCameraOrGallery();
    }

    @Override public void onReceivedTitle(WebView view, String title) {
      // Blank titles and titles containing "http" (for example a bare URL shown while loading)
      // leave the current community title unchanged.
      if (!StringUtils.isBlank(title) && !title.contains("http")) {
        shequTitle.setText(title);
      }
    }
  }
}
