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
import com.tallalia.webview.digital.epaper.ui.EpaperColumnFragment;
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
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.view.CustomGridView;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.welcome.presenter.WelcomeConfigPresenter;
import com.tallalia.webview.widget.ScrollWebViewX5;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.niceTabLayoutVp.NiceTabLayout;
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Home screen activity. Besides its views, it acts as the click listener, the navigation drawer
 * callback, the drag-grid listener and the view for the WeChat and column presenters, and it takes
 * part in MobLink scene restoring.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.DragGridListener, WxActivityView, SunColumnsView, SceneRestorable {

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
    WelcomeConfigPresenter welcomeConfigPresenter;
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
    private HashMap<String, NiceTabLayout> niceTabLayoutMap = new HashMap<>();
    private HashMap<String, TabSlideLayout> tabLayoutCache = new HashMap<>();
    private HashMap<String, View> niceTabViewMap = new HashMap<>();
    private HashMap<String, View> tabSlideViewMap = new HashMap<>();
    private HashMap<String, NewsViewPagerFragment> newsFragmentMap = new HashMap<>();
    private HashMap<String, EpaperFragment> epaperFragmentCache = new HashMap<>();
    private HashMap<String, EpaperColumnFragment> epaperFragments = new HashMap<>();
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
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext)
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
                        layoutParams.topMargin = DensityUtils.dp2px(mContext, 10.0F);
                        layoutParams.rightMargin = DensityUtils.dp2px(mContext, 20.0F);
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
}
