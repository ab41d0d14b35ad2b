/*
 * Shows one news column as a list of articles and keeps it in step with a ColumnListPresenter and
 * several EventBus events. handleArguments reads the column and display options. initViews then
 * either asks a SunColumnPresenter for sub-columns, whose reply in getSunColumnsX picks a
 * childColumn, or goes straight to initListView. initListView builds the presenter, whose
 * callbacks (onColumnLoaded, onColumnsListLoaded, onDataLoaded, onPageStateChanged, getNextData)
 * fill articleList and feed it to a SubAdapter when listStyle is 1 or 2, or to a NewsAdapter
 * otherwise. Scroll and touch handlers slide the host's toolbar and tab row through
 * animateToolbars, move a floating ad aside while scrolling, and stop inline video that leaves the
 * screen. On rotation the adapter's player view is moved between the row and a full-screen
 * container.
 */
package com.tallalia.webview.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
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
import com.tallalia.webview.common.ArticleParser;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.config.ServerConfig;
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
import com.tallalia.webview.home.ui.LocationActivityK;
import com.tallalia.webview.home.ui.NewsAgentActivity;
import com.tallalia.webview.home.ui.NewsListActivity;
import com.tallalia.webview.home.ui.adapter.NewsAdapter;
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
import com.tallalia.webview.event.scroll.EventListener;
import com.tallalia.webview.crypto.ColumnListPresenter;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.crypto.SunColumnPresenter;
import com.tallalia.webview.core.helper.ScrollLocationHelper;
import com.tallalia.webview.callbacks.HomeView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.political.ui.LinkPoliticalDetailActivity;
import com.tallalia.webview.political.ui.MyPoliticalListActivity;
import com.tallalia.webview.provider.ArticleCache;
import com.tallalia.webview.search.ui.SearchNewsActivity;
import com.tallalia.webview.smallVideo.SmallVideoActivity;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.subscribe.adapter.SubAdapter;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubListActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListActivity;
import com.tallalia.webview.util.CityUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.LocationBar;
import com.tallalia.webview.widget.SearchBar;

import java.util.ArrayList;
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

public class NewsColumnListFragment extends FooterListFragment implements HomeView, FooterListFragment.ListCallback, SunColumnsView {

    /**
     * The one list this fragment drives. initViews binds it to the base class with bindList, and
     * both adapters and every header (search bar, location bar) are attached to it.
     */
    ListViewOfNews newsListView;

    //视频
    FrameLayout videoContainer;
    /**
     * Holds the video player view while in landscape. toggleVideoFullScreen moves the adapter's
     * player here on rotation to landscape and empties it again on return to portrait.
     */
    RelativeLayout playerContainer;

    AVLoadingIndicatorView loadingIndicator;
    LinearLayout emptyLayout;
    TextView emptyText;

    ImageView emptyImage;

    /**
     * Read from the "audioList" argument and passed to NewsAdapter.setHeaderVisible, both when the
     * adapter is built and when its header offset is updated.
     */
    public boolean audioList;
    /**
     * Read from the "isAskPolitical" argument. When true, initViews skips the extra top padding
     * and the touch handler that slide the toolbar, and onVisibleLazy skips its scroll reset.
     */
    public boolean askPolitical;
    /**
     * Null until initListView runs, and every use casts it to ColumnListPresenter, so anything
     * that loads data (empty-view click, refreshColumn, loadNextPage) needs initListView to have
     * run first.
     */
    private BasePresenter presenter;
    /**
     * Floating ad image from the layout. It only becomes visible after the ad request returns an
     * item of type 11, and its click handler does nothing while floatingAdvItem is null.
     */
    ImageView floatingAdvImage;
    /**
     * The player view last moved into playerContainer for full screen. It is handed back to the
     * adapter in portrait, paused in onPause and released in onDestroy.
     */
    private AliyunVodPlayerView playerView;
    /**
     * The HomeActivity tab index captured in initViews. PlayerSwitch and listenerColumSwitch
     * compare it with the tab that is current now, to act only for the tab this fragment lives in.
     */
    private int homeTabIndex;
    /**
     * Position of this page in a NewsViewPagerFragment, from the "fragmentIndex" argument (0 if
     * absent). It is compared with the pager's current index before video is resumed or released.
     */
    private int fragmentIndex;
    /**
     * Last touch position seen by the list's touch listener on ACTION_MOVE. It is paired with
     * touchMoveX below.
     */
    int touchMoveY;
    int touchDownY;
    /**
     * Set only by onDataLoaded from the presenter's flags; this class does not read them back, but
     * they are public for other classes.
     */
    public boolean isFirstLoad;
    /**
     * Recomputed on each animateToolbars call: grey when themeGray is 1, the parsed themeColor
     * when it is 0, and the theme_color resource otherwise.
     */
    int titleBarColor;
    int touchDownX;
    int touchMoveX;
    public boolean isAllLoaded;
    public boolean isNoData;
    /**
     * Set through setScrollCallback. The list's scroll listener notifies it only while a
     * SubAdapter exists.
     */
    private EventListener scrollCallback;
    private SearchBar searchBar;
    private LocationBar locationBar;
    /**
     * True only while the list is in SCROLL_STATE_TOUCH_SCROLL. onScroll shows the search bar at
     * the top only in that state, and hides it past the first row only outside it.
     */
    private boolean isSearchBarShown;
    /**
     * The ad item of type 11 from the column ad response; with several such items, the last one
     * wins. Clicks, and the scroll-time ad slide, depend on it being non-null.
     */
    ColumenAdvBean.ListBean floatingAdvItem;
    ValueAnimator floatingAdvAnimator;
    Drawable placeholderDrawable;
    /**
     * Pixel width given to floatingAdvImage. Half of it plus 10 dp is how far the ad slides
     * sideways while the list scrolls.
     */
    int floatingAdvWidth = 0;
    /**
     * True while the floating ad sits in its resting place. It becomes false as soon as scrolling
     * slides it out, and true again when the delayed slide-back runs.
     */
    boolean floatingAdvAtEdge = true;
    /**
     * Set when a slide-back of the ad is scheduled. If scrolling starts again first, it is
     * cleared, so the delayed task sees it false and does nothing.
     */
    boolean floatingAdvPending = false;
    /**
     * First visible row seen by the previous onScroll call. A larger value now means the content
     * moved up (hide the bars), a smaller one means it moved down (show them).
     */
    int lastFirstVisible = 0;
    /**
     * True when row 0 is shown with its top exactly at the list's top padding. onScroll and
     * onScrollStateChanged keep it up to date, and the lazy visibility callbacks read it.
     */
    boolean isScrolledToTop = true;
    /**
     * Lets onVisibleLazy scroll back to 0 only once after onInvisibleLazy has reset it.
     */
    boolean hasScrolledHome = false;
    /**
     * Set by onMyRefresh and cleared by onDataLoaded after it has asked for a second page. With a
     * column topCount of 10 or more, this limits that extra request to one per refresh.
     */
    boolean needsFirstLoad = true;
    public NewsAdapter newsAdapter = null;
    public SubAdapter subAdapter = null;
    /**
     * From the "isHomeScroll" argument. Together with the isScroll bool resource, it turns on the
     * top padding and touch handling that make the toolbar slide.
     */
    boolean isHomeScroll = false;
    /**
     * From the "isFloatAdv" argument. When true, initViews requests the column's ad.
     * NoOneFloatingAdv can switch it off or on again when the parent is a NewsViewPagerFragment.
     */
    boolean isFloatAdv = false;
    boolean isNoFloatingAdv = false;
    /**
     * The column whose list is shown, from the "column" argument. onColumnLoaded replaces it. Many
     * methods dereference it without a check, so it must be non-null once views exist.
     */
    public Column column = null;
    /**
     * Optional sub-column. It comes from the "childColumn" argument or is chosen by getSunColumnsX
     * or refreshColumn, and its style decides whether the presenter loads it instead of column.
     */
    public Column childColumn = null;
    /**
     * Reopened on each load and refresh so that cachedCount reflects the current number of stored
     * article pages.
     */
    private ArticleCache articleCache;
    /**
     * Number of cached article pages that remain. loadNextCachedPage counts it down by one per
     * page and stops at zero.
     */
    private int cachedCount;
    private int pageOffset = 0;
    /**
     * Paging cursor handed to the presenter for the next page. onPageStateChanged writes it, and
     * loadNextCachedPage moves it to the last cached item's fileID.
     */
    private int lastFileId = 0;
    /**
     * Page size for the presenter; -1 until onPageStateChanged sets it. onDataLoaded sets it to
     * the first page's length when it is 0.
     */
    private int pageSize = -1;
    private int lastOffset = 0;
    /**
     * Page number handed to the presenter. onMyRefresh and refreshColumn reset it to 0.
     */
    int lastPage = 0;
    /**
     * Rows shown by whichever adapter is active, each a map of string fields such as "fileID" and
     * "recSubs". onDataLoaded replaces its contents and getNextData appends to it.
     */
    public ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();
    private float touchStartY = 0;
    private float lastTouchY = 0;
    /**
     * Touch position from the previous ACTION_MOVE, or from ACTION_DOWN for Y. Each move is
     * measured against it and then replaces it, so thresholds apply per move event.
     */
    int touchAnchorY = 0;
    int touchAnchorX = 0;
    /**
     * Sub-columns kept by onColumnsListLoaded after filtering, shared with the adapter as its
     * column list.
     */
    private ArrayList<NewColumn> columnList = new ArrayList<NewColumn>();
    private NewColumn columnInfo = null;
    /**
     * Read from the argument key "paentcolumnID", spelled as it stands.
     */
    String parentColumnId;
    boolean isLoadingEnabled = true;


    int lastSelectedIndex = -1;
    /**
     * From the "searchbar" argument. When true, a SearchBar header is added and then hidden after
     * two seconds or once the list scrolls past its first row.
     */
    private boolean showSearchBar = false;
    /**
     * True when column's style is "本地". Such columns get a LocationBar header and still rebuild
     * the adapter when a load returns no rows.
     */
    private boolean isLocalColumn = false;
    private String pushClientId;
    private String userId;
    /**
     * Main-thread Handler used to hide the search bar two seconds after it is added.
     */
    private Handler handler = new Handler();
    /**
     * Slides the host toolbar; animateToolbars only creates it when the bar's shown or hidden
     * state has to change.
     */
    ObjectAnimator toolbarSlideAnimator = null;
    /**
     * Slides the tab row. animateToolbars recreates it on every call, starting from the row's
     * current translation.
     */
    ObjectAnimator tabSlideAnimator = null;
    /**
     * True when column's style is "推荐". Such a column loads further pages from the ArticleCache
     * instead of the network, and setupAdapter pins no rows at the top for it.
     */
    private boolean isRecommendColumn = false;
    /**
     * From the "clickFrom" argument. The value "bottom_tab" makes initViews fetch sub-columns
     * before building the list.
     */
    private String clickFrom;
    /**
     * Set once getSunColumnsX finds a sub-column that matches the saved selection or a known city
     * name. Until then, the reverse fallback walk runs.
     */
    boolean bottomColumnSelected;
    boolean hasSelectedChild = false;
    /**
     * Header style passed to SubAdapter; it falls back to the news_head_style integer resource.
     */
    private int topStyle = 0;
    /**
     * Selects the adapter: 1 or 2 use SubAdapter, any other value uses NewsAdapter. It falls back
     * to the news_list_style integer resource.
     */
    private int listStyle = 0;
    /**
     * The application context cast to ThemeData. themeGray 1 means the grey theme and 0 means the
     * colour in themeColor.
     */
    private ThemeData themeData35 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Pinned-row count from the "TopCount" argument, -1 when absent. Only the value 0 matters in
     * setupAdapter: it forces zero pinned rows whatever the column says.
     */
    private int topCount = -1;
    /**
     * Set by onColumnsListLoaded when the sub-column list goes from empty to non-empty or back, or
     * when topCount crosses zero. setupAdapter then builds a new SubAdapter instead of updating
     * the old one.
     */
    private boolean columnListChanged = false;
    /**
     * Set when topCount changes, by onColumnLoaded, or by onColumnsListLoaded when it crosses
     * zero. Like columnListChanged, it forces a new SubAdapter.
     */
    private boolean topCountChanged = false;

    /**
     * Set in onPause when a full-screen player is paused. The next onConfigurationChanged then
     * only clears it, without switching layout, and onVisibleLazy also clears it.
     */
    public boolean playerPausedByUser = false;
    /**
     * Set by the login, logout and image-mode events so that the next setupAdapter builds a new
     * SubAdapter; setupAdapter clears it.
     */
    private boolean forceRefresh = false;
    /**
     * Text of the last logout event that caused a refresh. Starting empty means the first such
     * event with any other text refreshes.
     */
    private String lastLoginUserId = "";
    LinearLayout bottomLayout;
    LinearLayout tabLayout;
    View headerView;
    Toolbar toolbar;
    View contentView;
    int toolbarMode;
    View bottomBarView;
    FrameLayout extraContainer;

    /**
     * Leaves every host view null. animateToolbars then returns at once, and initViews skips the
     * toolbar padding and touch handling.
     */
    public NewsColumnListFragment(){

    }

    /**
     * Keeps the host views only when a toolbar is given. With a null toolbar all of them stay
     * null, just as with the empty constructor.
     */
    public NewsColumnListFragment(Toolbar toolbar, LinearLayout tabLayout, View headerView, LinearLayout bottomLayout,
            View contentView, int toolbarMode, View bottomBarView) {
        if (toolbar != null) {
            this.bottomLayout = bottomLayout;
            this.tabLayout = tabLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.contentView = contentView;
            this.toolbarMode = toolbarMode;
            this.bottomBarView = bottomBarView;
        }
    }

    /**
     * Same as the seven-argument constructor, and also keeps extraContainer under the same
     * condition.
     */
    public NewsColumnListFragment(Toolbar toolbar, LinearLayout tabLayout, View headerView, LinearLayout bottomLayout,
            View contentView, int toolbarMode, View bottomBarView, FrameLayout extraContainer) {
        if (toolbar != null) {
            this.extraContainer = extraContainer;
            this.bottomLayout = bottomLayout;
            this.tabLayout = tabLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.contentView = contentView;
            this.toolbarMode = toolbarMode;
            this.bottomBarView = bottomBarView;
        }
    }

    /**
     * A negative lastSelectedIndex - position asks to hide the toolbar and tab row (slide them up
     * by 46 dp), and anything else asks to show them (slide back to 0). The global isZoom flag
     * records whether they are hidden. Example: isZoom false, call (0,1,2). Then 1-2 is -1,
     * toolbarTurns is true, the toolbar slides to -46 dp, the tab row follows and isZoom becomes
     * true. A second (0,1,2) leaves the toolbar alone and only restarts the tab slide towards the
     * same target.
     */
    private void animateToolbars(final int leftOrTab, int lastSelectedIndex,int position) {
        if (toolbar == null) {
            return;
        }
        // The colour is picked before any early exit in the branches below, so it always follows
        // the current theme setting.
        if(themeData35.themeGray == 1){
            titleBarColor = getResources().getColor(R.color.one_key_grey);
        }else if(themeData35.themeGray == 0){
            titleBarColor = Color.parseColor(themeData35.themeColor);
        }else {
            titleBarColor = getResources().getColor(R.color.theme_color);
        }
        String Toast = "" + lastSelectedIndex + "<==========>" + position;

        // Running slides are cancelled first so that a new one starts from the current
        // translationY. Without this, two animators would drive the same property at once.
        // The toolbar's slide is cancelled, and started, only when the toolbar changes state;
        // otherwise a running one finishes and an old one is not restarted.
        boolean toolbarTurns = (lastSelectedIndex - position<0) != ReaderApplication.getInstace().isZoom;
        if(toolbarTurns&&toolbarSlideAnimator!=null&&toolbarSlideAnimator.isRunning()){
            toolbarSlideAnimator.cancel();
        }
        if(tabSlideAnimator!=null&&tabSlideAnimator.isRunning()){
            tabSlideAnimator.cancel();
        }
        if(floatingAdvAnimator!=null&&floatingAdvAnimator.isRunning()){
            floatingAdvAnimator.cancel();
        }
        // Hiding builds a toolbar animator only while the bars are shown (isZoom false). When they
        // are already hidden, the old animator object stays in the field and is not started.
        if(lastSelectedIndex - position<0){
            if(!ReaderApplication.getInstace().isZoom){
                toolbarSlideAnimator = ObjectAnimator.ofFloat(toolbar,"translationY",
                        toolbar.getTranslationY(),-DensityUtils.dip2px(context,46));
                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                toolbarSlideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Once the bar is fully hidden, the bottom bar is shown and, where
                        // supported, a light status bar is requested.
                        bottomBarView.setVisibility(View.VISIBLE);
                        if (DeviceUtils.isLightStatusBarSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        }else{
            ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();

            // Showing builds an animator only while the bars are hidden (isZoom true). Its end
            // shows the toolbar, hides bottomBarView and asks for a stable layout.
            if(ReaderApplication.getInstace().isZoom){
                toolbarSlideAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                        toolbar.getTranslationY(), 0);
                toolbarSlideAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        bottomBarView.setVisibility(View.GONE);
                        if (DeviceUtils.isLayoutStableSupported()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }

        }
        if (toolbarTurns && toolbarSlideAnimator != null) {
            toolbarSlideAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarSlideAnimator.start();
            toolbarSlideAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                    android.R.interpolator.linear));
        }
        // isZoom is written only here, after toolbarTurns was computed from the old value. The tab
        // row is animated on every call, even when the toolbar does not move.
        if (lastSelectedIndex - position<0) {
            ReaderApplication.getInstace().isZoom = true;
            tabSlideAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY",
                    tabLayout.getTranslationY(), -DensityUtils.dip2px(context,46));


        } else {
            tabSlideAnimator = ObjectAnimator.ofFloat(tabLayout, "translationY",
                    tabLayout.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }

        if (tabSlideAnimator != null) {
            tabSlideAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            tabSlideAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                    android.R.interpolator.linear));
            tabSlideAnimator.start();
        }
    }


    /**
     * Sends the cursor saved by onPageStateChanged to the presenter. Before the first
     * onPageStateChanged, pageSize is still -1 and the other values are 0.
     */
    private void loadNextPage() {
        Logger.debug(tag, tag + "-getNextData-thisLastdocID:" + lastFileId);
        ((ColumnListPresenter) presenter).loadNextData(true, lastFileId, pageSize, lastOffset, lastPage);
    }

    /**
     * Serves the recommend column's next page from the ArticleCache instead of the network,
     * reading stored pages from the highest index down. Example: with cachedCount 3, calls read
     * pages 2, 1 and 0, and a fourth call only turns the loading footer off.
     */
    private void loadNextCachedPage() {
        if (cachedCount >= 1) {
            cachedCount -= 1;

            String articles = articleCache.getArticleJson(cachedCount);
            setLoadingFooter(true);

            // The cached JSON is wrapped in the same map shape that ArticleParser reads. hasMore
            // is always true, and the articles key is added only when the text is longer than two
            // characters, so an empty or two-character page parses to no rows.
            HashMap<String, Object> response = new HashMap<String, Object>();
            response.put("version", "0");
            response.put("hasMore", true);
            if (articles != null && articles.length() > 2) {
                response.put("articles", articles);
            }

            // column must be non-null here, because its top count is passed to the parser.
            ArrayList<HashMap<String, String>> articlesList = ArticleParser.parse(response, column.getColumnTopNum());
            int size = articlesList.size();
            if (size > 0) {
                HashMap<String, String> alistltem = articlesList.get(size - 1);
                if (alistltem != null && alistltem.containsKey("fileID")) {
                    // fileID must be a decimal integer string: Integer.parseInt throws otherwise,
                    // and nothing in this method catches it.
                    int thisLastdocID = Integer.parseInt(alistltem.get("fileID"));
                    lastFileId = thisLastdocID;
                }
            } else {
                // A cached page with no rows turns off further paging while keeping lastFileId and
                // lastPage.
                onPageStateChanged(false, lastFileId, 0, 0, lastPage);
            }
            // Rows are appended through the same path as network pages, so adapter updates and
            // empty handling stay in one place.
            getNextData(articlesList);
            hideLoading();
        } else {
            setLoadingFooter(false);
        }
    }

    /**
     * Works out how many rows to pin at the top, then builds or updates the adapter that matches
     * listStyle and adds the state footer. ArticleParser.defaultTopCount wins whenever it is
     * non-zero; otherwise the column's own count is used. Example: column count 3 with default 0
     * gives 3, and with default 2 gives 2. The result is then cut to the list size, forced to 0
     * for the recommend column, and forced to 0 again when the topCount field is 0.
     */
    private void setupAdapter() {

        // This local shadows the topCount field. The field (-1, or the "TopCount" argument) is
        // read below only to test for 0.
        int topCount;
        if (isLocalColumn) {
            if (childColumn != null) {
                if (childColumn.topCount != 0) {
                    topCount = childColumn.topCount;
                    if (ArticleParser.defaultTopCount != 0) {
                        topCount = ArticleParser.defaultTopCount;
                    }
                } else {
                    topCount = ArticleParser.defaultTopCount;
                }
            } else {
                topCount = ArticleParser.defaultTopCount;
            }
        } else {
            if (column == null || column.getColumnTopNum() == 0) {
                topCount = ArticleParser.defaultTopCount;
            } else {
                topCount = column.getColumnTopNum();
                if (ArticleParser.defaultTopCount != 0) {
                    topCount = ArticleParser.defaultTopCount;
                }
            }
        }
        Logger.info("ReaderHelper.topCount", "topCount:" + topCount);
        // Cut to the number of rows. Example: 5 pinned rows wanted with 3 articles gives 3.
        if (articleList.size() < topCount) {
            topCount = articleList.size();
        }
        if (isRecommendColumn) {
            topCount = 0;
        }
        if (listStyle == 1 || listStyle == 2) {
            // A new SubAdapter is needed on first use or when the column list, the top count or
            // the login state has changed. Otherwise the existing one gets the new rows and is
            // notified.
            if (subAdapter == null||columnListChanged||topCountChanged||forceRefresh) {
                forceRefresh = false;
                subAdapter = new SubAdapter(context, articleList, this.topCount == 0 ? 0 : topCount,
                        column, listStyle);
                subAdapter.headerStyle = topStyle;
                newsListView.setAdapter(subAdapter);
                subAdapter.newColumns = columnList;
                newsListView.setDivider(null);
                newsListView.setDividerHeight(0);
                // column must be non-null here, since its id is read for both the list date and,
                // below, the NewsAdapter.
                newsListView.setDateByColumnId(column.getColumnId());
            } else {
                if(this.topCount == 0){
                    subAdapter.setTopCount(0);
                }else{
                    subAdapter.setTopCount(topCount);
                }
                subAdapter.setItems(articleList);
                subAdapter.newColumns = columnList;
                subAdapter.notifyDataSetChanged();
            }

            if (newsListView.getVisibility() != View.VISIBLE) {
                newsListView.setVisibility(View.VISIBLE);
            }

        } else {
            // A NewsAdapter is built once and then only updated. refreshColumn sets it back to
            // null to force a new one.
            if (newsAdapter == null) {

                if(this.topCount == 0){
                    newsAdapter = new NewsAdapter(context, articleList,0,column);
                }else{
                    newsAdapter = new NewsAdapter(context, articleList,topCount,column);
                }
                newsAdapter.columnId = column.getColumnId();
                newsAdapter.columnList = columnList;
                newsListView.setAdapter(newsAdapter);
                newsAdapter.setHeaderVisible(audioList);
                newsListView.setDivider(null);
                newsListView.setDividerHeight(0);
                newsListView.setDateByColumnId(column.getColumnId());
            } else {
                newsAdapter.columnList = columnList;
                if(this.topCount == 0){
                    newsAdapter.setHeaderOffset(0);
                }else{
                    newsAdapter.setHeaderOffset(topCount);
                    newsAdapter.setHeaderVisible(audioList);
                }
                newsAdapter.setNewsList(articleList);
                newsAdapter.notifyDataSetChanged();
            }
        }
        // getResources needs the fragment attached, so the footer step is skipped when a late
        // presenter callback arrives after detaching.
        if(!isAdded())return;
        // State 0 is set on every call. State 2 is added only when there are neither sub-columns
        // nor articles and the list does not already have exactly one footer.
        addStateFooter(0, getResources().getString(R.string.map_no_data), 100);
        if (columnList.size() == 0 && articleList.size() == 0) {
            if (newsListView.getFooterViewsCount() != 1) {
                addStateFooter(2, getResources().getString(R.string.map_no_data), 100);
            }
        }
    }

    /**
     * Both listeners forward every event to ScrollLocationHelper, and scrollCallback hears about
     * them only when a SubAdapter exists. Inside NewsViewPagerFragment they also hide the location
     * check while scrolling up or at the bottom, and show it at the top or while scrolling down.
     * This happens only when the parent is at its home location.
     */
    private void setupScrollListener() {
        // The parent is looked up once, when the listener is installed. The location-check
        // visibility changes below happen only while that parent reports isAtHomeLocation.
        if (getParentFragment() != null
                && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment fragment = (NewsViewPagerFragment) this.getParentFragment();
            newsListView.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                @Override
                public void onUpScrolling(int dy) {
                    if (fragment != null&&fragment.isAtHomeLocation) {
                        fragment.setCheckLocationVisible(false);
                    }
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollUp(dy);
                    }
                    ScrollLocationHelper.getInstance().notifyScrollUp(dy);
                }

                @Override
                public void onTopReached() {
                    if (fragment!= null&&fragment.isAtHomeLocation) {
                        fragment.setCheckLocationVisible(true);

                    }
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollReset();
                    }
                    ScrollLocationHelper.getInstance().notifyReachTop();
                }

                @Override
                public void onBottomReached() {
                    if (fragment != null&&fragment.isAtHomeLocation) {
                        fragment.setCheckLocationVisible(false);
                    }
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollEnd();
                    }
                    ScrollLocationHelper.getInstance().notifyReachBottom();
                }

                @Override
                public void onDownScrolling(int dy) {
                    if (fragment != null&&fragment.isAtHomeLocation) {
                        fragment.setCheckLocationVisible(true);
                    }
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollDown(dy);
                    }
                    ScrollLocationHelper.getInstance().notifyScrollDown(dy);
                }
            });
        } else {
            // Without a NewsViewPagerFragment parent there is no location check to toggle. Events
            // go only to scrollCallback, when a SubAdapter exists, and to ScrollLocationHelper.
            newsListView.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                @Override
                public void onUpScrolling(int dy) {
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollUp(dy);
                    }
                    ScrollLocationHelper.getInstance().notifyScrollUp(dy);
                }

                @Override
                public void onTopReached() {
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollReset();
                    }
                    ScrollLocationHelper.getInstance().notifyReachTop();
                }

                @Override
                public void onBottomReached() {
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollEnd();
                    }
                    ScrollLocationHelper.getInstance().notifyReachBottom();
                }

                @Override
                public void onDownScrolling(int dy) {
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollDown(dy);
                    }
                    ScrollLocationHelper.getInstance().notifyScrollDown(dy);
                }
            });

        }

    }

    /**
     * Hands the current articleList and columnList to the adapter that matches listStyle and
     * notifies it, without rebuilding. Nothing happens if that adapter does not exist yet, so the
     * first page must go through setupAdapter.
     */
    private void updateAdapterData() {
        Logger.debug(tag, tag + "-updateAdapterView-dataLists.size-" + articleList.size());
        if (listStyle == 1 || listStyle == 2) {
            if (subAdapter != null) {
                subAdapter.newColumns = columnList;
                subAdapter.setItems(articleList);
                subAdapter.notifyDataSetChanged();
            }
        } else {
            if (newsAdapter != null) {
                newsAdapter.columnList = columnList;
                newsAdapter.setNewsList(articleList);
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 竖屏时恢复列表内小窗播放，横屏时把播放器移到全屏容器
     */
    private void toggleVideoFullScreen(boolean portrait) {
        // The host is told to show its tabs in portrait and hide them in landscape.
        // VideoListFragmentActivity and NewsColumnListActivity also get the inverse as a
        // full-screen flag.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setTabViewVisible(portrait);
        } else if (getActivity() instanceof VideoListFragmentActivity) {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(portrait);
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(!portrait);
        } else if (getActivity() instanceof NewsColumnListActivity) {
            ((NewsColumnListActivity) getActivity()).hideShowFullScreenViews(portrait);
            ((NewsColumnListActivity) getActivity()).changeFullFlag(!portrait);
        }
        // Page swiping in the parent pager is turned off in landscape and back on in portrait.
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            ((NewsViewPagerFragment) getParentFragment()).setSlideEnabled(portrait);
        }
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            // In portrait, a player left in playerContainer by an earlier landscape switch is
            // removed there and given back to the NewsAdapter.
            if (portrait) {
                if (playerContainer.getChildCount() > 0) {
                    playerContainer.removeAllViews();
                    newsAdapter.setPlayerView(playerView);
                }
                ScreenUtils.exitFullScreen(activity);
            } else {
                // In landscape the player is detached from its row before being added to
                // playerContainer, because Android's addView throws for a view that still has a
                // parent. removeAllViews on that parent also drops any sibling views in it.
                AliyunVodPlayerView tempPlayerView = newsAdapter.getPlayerView();
                ((ViewGroup) tempPlayerView.getParent()).removeAllViews();
                playerView = tempPlayerView;
                playerContainer.removeAllViews();
                playerContainer.addView(tempPlayerView);
                playerContainer.setBackgroundColor(Color.BLACK);
                ScreenUtils.enterFullScreen(activity);
            }
            if(getParentFragment() instanceof NewsViewPagerFragment){

                if(portrait){
                    ((NewsViewPagerFragment)getParentFragment()).setSlideEnabled(true);
                }else {
                    ((NewsViewPagerFragment)getParentFragment()).setSlideEnabled(false);
                }
            }

            // Only one of the two containers is visible at a time: the list container in portrait,
            // the player container in landscape.
            videoContainer.setVisibility(portrait ? View.VISIBLE : View.GONE);
            playerContainer.setVisibility(portrait ? View.GONE : View.VISIBLE);
            // Both the player and its control view get the same mode, so the controls match the
            // layout: Small in portrait, Full in landscape.
            newsAdapter.getPlayerView().setScreenMode(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().b1();
            // Gestures on the player are turned on only in full screen.
            newsAdapter.getPlayerView().setOpenGesture(!portrait);
            playerContainer.bringToFront();
        }
        // Same move for the SubAdapter's player, which is given back with attachPlayerView. Unlike
        // the NewsAdapter path, the container is not painted black.
        if (subAdapter != null) {
            if (subAdapter.getPlayerView() != null) {
                if (portrait) {
                    if (playerContainer.getChildCount() > 0) {
                        playerContainer.removeAllViews();
                        subAdapter.attachPlayerView(playerView);
                    }
                    ScreenUtils.exitFullScreen(activity);
                } else {
                    AliyunVodPlayerView tempPlayerView = subAdapter.getPlayerView();
                    ((ViewGroup) tempPlayerView.getParent()).removeAllViews();
                    playerView = tempPlayerView;
                    playerContainer.removeAllViews();
                    playerContainer.addView(tempPlayerView);
                    playerContainer.bringToFront();
                    ScreenUtils.enterFullScreen(activity);
                }
                videoContainer.setVisibility(portrait ? View.VISIBLE : View.GONE);
                playerContainer.setVisibility(portrait ? View.GONE : View.VISIBLE);
                subAdapter.getPlayerView().setScreenMode(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                subAdapter.getPlayerView().getmControlView().setScreenModeStatus(portrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                subAdapter.getPlayerView().b1();
                subAdapter.getPlayerView().setOpenGesture(!portrait);
            } else {
                if (playerView != null) {
                    playerView.X0();

                }
            }

        }


    }

    @Override
    public void onColumnLoaded(NewColumn column) {
        if (column != null) {
            int topCount = this.column != null ? this.column.topCount : 0;
            this.column = Column.NewColumn2ColumnBean(column);
            if (topCount != this.column.topCount) {
                topCountChanged = true;
            } else {
                topCountChanged = false;
            }
        }
    }

    @Override
    public void onColumnsListLoaded(NewColumn column, ArrayList<NewColumn> columns) {
        if(isDetached()||context == null){
            return;
        }
        int oldSize = columnList.size();
        int oldTopCount = this.column.topCount;
        this.columnInfo = column;
        this.column.topCount = column.topCount;
        columnList.clear();
        for (NewColumn nc : columns) {
            // A sub-column is kept only when it is not hidden and its style ends with one of the
            // listed style names. Any other style, such as 服务, is left out of the adapter's column
            // list.
            if (nc.isHide == 0
                    && (nc.columnStyle.endsWith("新闻") || nc.columnStyle.endsWith("新闻icon") || nc.columnStyle.endsWith("外链") || nc.columnStyle.endsWith("生活") || nc.columnStyle.endsWith("报料") || nc.columnStyle.endsWith("关联订阅") || nc.columnStyle.endsWith("话题+")
                            || nc.columnStyle.endsWith("问答+") || nc.columnStyle.endsWith("视频") || nc.columnStyle.endsWith("电视") || nc.columnStyle.endsWith("广播")|| nc.columnStyle.endsWith("跳转App") || nc.columnStyle.endsWith("问政") || nc.columnStyle.endsWith("读报") || nc.columnStyle.endsWith("订阅分类") || nc.columnStyle.endsWith("关联订阅") || nc.columnStyle.endsWith("话题详情") || nc.columnStyle.endsWith("音频"))) {
                columnList.add(nc);
            }
        }
        int newSize = columnList.size();
        // Only a switch between empty and non-empty counts as a change. Example: 0 to 4 columns
        // sets the flag, 2 to 5 does not.
        if (oldSize > 0 && newSize <= 0) {
            columnListChanged = true;
        } else if (oldSize <= 0 && newSize > 0) {
            columnListChanged = true;
        } else {
            columnListChanged = false;
        }
        // When the column list did not flip, a topCount crossing zero (for example 0 to 3) sets
        // both flags. In the other case topCountChanged keeps the value left by onColumnLoaded.
        if (!columnListChanged) {
            int newTopCount = this.column.topCount;
            if (oldTopCount > 0 && newTopCount <= 0) {
                columnListChanged = true;
            } else if (oldTopCount <= 0 && newTopCount > 0) {
                columnListChanged = true;
            } else {
                columnListChanged = false;
            }
            if (oldTopCount > 0 && newTopCount <= 0) {
                topCountChanged = true;
            } else if (oldTopCount <= 0 && newTopCount > 0) {
                topCountChanged = true;
            } else {
                topCountChanged = false;
            }
        }
    }

    @Override
    public void onPageStateChanged(boolean enabled, int lastFileId, int pageSize, int lastOffset, int lastPage) {
        Logger.debug(tag, tag + "-setHasMoretData-" + enabled + "," + lastFileId);
        /** 是否还有更多页 */
        this.enabled = enabled;
        this.lastFileId = lastFileId;
        this.pageSize = pageSize;
        this.lastOffset = lastOffset;
        this.lastPage = lastPage;


        setLoadingFooter(enabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListLocationViewToTop(EventMessages.ResultTextPairEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event == null || event.extra == null || childColumn == null) {
            return;
        }
        if (isVisible() && newsListView != null
                && event.extra.equals("" + childColumn.columnId)) {
            newsListView.scrollToTop();
            EventBus.getDefault().postSticky(new EventMessages.IndexTextEvent(column.columnId,childColumn.getColumnName()));
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(EventMessages.ResultTextPairEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Logger.debug(tag, tag + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger.debug(tag, tag + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger.debug(tag, tag + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + event.text);

        if (isVisible() && newsListView != null
                && event.text.equalsIgnoreCase("" + column.columnId)) {
            Logger.debug(tag, tag + "-ListViewToTop-" + event.flag);
            newsListView.scrollToTop();
        }
    }

    @Override
    protected void handleArguments(Bundle b) {
        parentColumnId = b.getString("paentcolumnID");
        isFloatAdv = b.getBoolean("isFloatAdv", false);
        isHomeScroll = b.getBoolean("isHomeScroll", false);
        column = (Column) b.getSerializable("column");
        audioList = b.getBoolean("audioList");
        askPolitical = b.getBoolean("isAskPolitical",false);
        if (b.containsKey("childColumn")) {
            childColumn = (Column) b.getSerializable("childColumn");
        }
        showSearchBar = b.getBoolean("searchbar");
        if (b.containsKey("clickFrom")) {
            clickFrom = b.getString("clickFrom");
        }
        if (b.containsKey("topStyle")) {
            topStyle = b.getInt("topStyle");
        } else {
            topStyle = (getResources().getInteger(R.integer.news_head_style));
        }

        if (b.containsKey("listStyle")) {
            listStyle = b.getInt("listStyle");
        } else {
            listStyle = (getResources().getInteger(R.integer.news_list_style));
        }
        if (b.containsKey("TopCount")){
            topCount = b.getInt("TopCount");
        }
        if(b.containsKey("fragmentIndex")){
            fragmentIndex = b.getInt("fragmentIndex");
        }
    }

    /**
     * isVs true hides the floating ad, and false shows it again, but only if an ad item was
     * already loaded. isFloatAdv changes only when the parent is a NewsViewPagerFragment, and a
     * null argument is ignored.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean noOneFloatingAdv) {
        if (noOneFloatingAdv != null) {
            if(noOneFloatingAdv.isVs()){
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                isNoFloatingAdv = true;

                if (floatingAdvImage != null) {
                    floatingAdvImage.setVisibility(View.GONE);
                }
            }else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                isNoFloatingAdv = false;
                if(floatingAdvItem != null){
                    if (floatingAdvImage != null) {
                        floatingAdvImage.setVisibility(View.VISIBLE);
                    }
                }

            }

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.MediaEvent messageEvent) {
        if(messageEvent.text.equals("广播电视")){
            if(getActivity() instanceof HomeActivity){
                if(homeTabIndex == ((HomeActivity)getActivity()).currentIndex){
                    if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                        if (messageEvent.flag) {
                            newsAdapter.getPlayerView().a();
                        }
                        else {
                            if(fragmentIndex == messageEvent.second){
                                newsAdapter.getPlayerView().b();
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Builds an Intent from a bundle with keys "ty" (type), "id", "aid", "ti" (title), "link" and
     * a few type-specific extras. Each type picks a target activity and copies values under the
     * keys that activity reads. Missing int keys read as 0 and missing strings as null through
     * Bundle. Any exception falls back to HomeActivity, still carrying whatever extras were put
     * before the failure, and every result gets FLAG_ACTIVITY_NEW_TASK.
     */
    public Intent buildJumpIntent(Bundle bundle) {

        Intent intent;
        Bundle bds = new Bundle();
        try {
            int ty = bundle.getInt("ty");
            switch (ty) {
                // Types -1, 9, 10 and 103 all open HomeActivity with no extras.
                case -1:
                    intent = new Intent(context, HomeActivity.class);
                    break;
                // Types 4, 107 and 108 build the same link-detail intent, including the "newsLink"
                // URL. Type 8 builds it without the URL.
                case 4:
                    intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    bds.putInt("news_id", bundle.getInt("id"));
                    bds.putString("news_title", bundle.getString("ti"));
                    bds.putString("article_type", String.valueOf(4));
                    bds.putString("newsLink", bundle.getString("link"));
                    break;
                case 1:
                    intent = new Intent(context, ImageViewActivity.class);
                    bds.putInt("news_id", bundle.getInt("id"));
                    bds.putInt("column_id", 0);
                    bds.putInt("countPraise", 0);
                    bds.putString("news_title", bundle.getString("ti"));
                    break;
                case 2:
                    // The isUseNewOriginalVideDetails bool resource picks between the video detail
                    // screen and the plain news detail screen for type 2.
                    if (context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                        intent = new Intent(context, VideoDetailsActivity.class);
                        bds.putInt("countPraise", 0);
                        bds.putInt("news_id", bundle.getInt("id"));
                        bds.putInt("column_id", 0);
                        bds.putString("news_title", bundle.getString("ti"));
                        bds.putString("article_type", String.valueOf(2));
                    } else {
                        intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                        bds.putInt("countPraise", 0);
                        bds.putInt("news_id", bundle.getInt("id"));
                        bds.putInt("column_id", 0);
                        bds.putString("news_title", bundle.getString("ti"));
                    }
                    break;
                case 3:
                    // Special topics pass "id" as the link id and "aid" as the file id, both as
                    // strings.
                    intent = new Intent(context, NewsSpecialActivity.class);        //新闻专题列表
                    bds.putString("specialTitle", bundle.getString("ti"));
                    bds.putString("linkID", bundle.getInt("id") + "");
                    bds.putString("fileID", bundle.getInt("aid") + "");
                    break;
                case 6:
                    // The isLivingShowVideo string resource set to "0" picks the picture live
                    // screen; any other value picks the video live screen.
                    if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo)))
                        intent = new Intent(context, LivingPicListItemDetailActivity.class);
                    else
                        intent = new Intent(context, LivingListItemDetailActivity.class);

                    SeeLiving seeLiving = new SeeLiving();
                    int fileID = bundle.getInt("aid");
                    if (!StringUtils.isEmpty(fileID + "")) {
                        seeLiving.fileId = fileID + "";
                    } else {
                        seeLiving.fileId = bundle.getInt("id") + "";
                    }
                    seeLiving.linkID = bundle.getInt("id") + "";
                    seeLiving.title = bundle.getString("ti");
                    bds.putSerializable("seeLiving", seeLiving);
                    bds.putString("aid", fileID + "");
                    break;
                case 7:
                    intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                    bds.putInt("countPraise", 0);
                    bds.putInt("news_id", bundle.getInt("id"));
                    bds.putInt("column_id", 0);
                    bds.putString("news_title", bundle.getString("ti"));
                    break;
                case 8:
                    intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    bds.putInt("news_id", bundle.getInt("id"));
                    bds.putString("news_title", bundle.getString("ti"));
                    bds.putString("article_type", String.valueOf(4));
                    break;
                case 9:
                    intent = new Intent(context, HomeActivity.class);
                    break;
                case 10:
                    intent = new Intent(context, HomeActivity.class);
                    break;
                case 16:
                    // Type 16 uses "id" both as the news id and as the column id.
                    intent = new Intent(context, LinkPoliticalDetailActivity.class);
                    bds.putInt("news_id", bundle.getInt("id"));
                    bds.putInt("column_id", bundle.getInt("id"));
                    bds.putString("news_title", bundle.getString("ti"));
                    bds.putString("news_abstract", bundle.getString("ti"));
                    bds.putBoolean("isMyPolitical", true);
                    break;
                case 21:
                    // The small-video player starts at position 0 of an empty list, with the
                    // article id in "aid" and column "0".
                    intent = new Intent(context, SmallVideoListPlayerActivity.class);
                    bds.putSerializable("dataMapList", new ArrayList<HashMap<String, Object>>());
                    bds.putInt("currentPostion", 0);
                    bds.putString("aid", bundle.getInt("id") + "");
                    bds.putString("columnID", "0");
                    bds.putSerializable("currentColumn", null);
                    break;
                case 23: //报料
                    intent = new Intent(context, LinkBaoliaoDetailActivity.class);
                    bds.putInt("news_id", bundle.getInt("id"));
                    bds.putInt("column_id", bundle.getInt("id"));
                    bds.putString("news_title", bundle.getString("ti"));
                    bds.putString("news_abstract", bundle.getString("ti"));
                    break;
                case 102: //问答+
                    intent = new Intent(context, AskBarPlusDetailActivity.class);
                    bds.putString("news_title", bundle.getString("ti"));
                    bds.putInt("isAskPlus", 1);
                    // Types 102 and 104 take the news id from "aid" rather than "id".
                    bds.putInt("news_id", bundle.getInt("aid"));
                    bds.putString("article_type", String.valueOf(102));
                    break;
                case 103:
                    intent = new Intent(context, HomeActivity.class);
                    break;
                case 104:
                    intent = new Intent(context, TopicDetailActivity.class);                    //话题详情
                    try {
                        bds.putInt("topicDetailType", bundle.getInt("topicDetailType"));//话题详情样式类型
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    bds.putString("news_title", bundle.getString("ti"));
                    bds.putInt("isAskPlus", 1);
                    bds.putInt("news_id", bundle.getInt("aid"));
                    bds.putString("article_type", String.valueOf(103));
                    break;
                case 105:
                    intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    bds.putString("topicID", bundle.getInt("aid") + "");
                    bds.putString("topicTitle", bundle.getString("ti"));
                    bds.putInt("discussID", bundle.getInt("aid"));
                    bds.putString("newsTitle", bundle.getString("ti"));
                    bds.putString("columnFullName", bundle.getString("ti"));
                    bds.putBoolean("isFromTopicDetail", true);
                    break;
                case 106:
                    // The Subscribe_style integer resource picks the subscription detail screen: 0
                    // for SubDetailActivityK, anything else for NewSubDetailActivityK.
                    int style = ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style);
                    if (style == 0) {
                        Logger.verbose("zzz", "SubDetailActivityK得到订阅的样式值：" + style);
                        intent = new Intent(context, SubDetailActivityK.class);  //订阅栏详情
                    } else {
                        Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + style);
                        intent = new Intent(context, NewSubDetailActivityK.class);  //订阅栏详情
                    }
                    bds.putString("cid", bundle.getInt("id") + "");
                    bds.putString("news_title", bundle.getString("ti"));
                    bds.putString("columnFullName", bundle.getString("ti"));
                    bds.putString("click_from", "service_h5");
                    break;
                case 107:
                    intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    bds.putInt("news_id", bundle.getInt("id"));
                    bds.putString("news_title", bundle.getString("ti"));
                    bds.putString("article_type", String.valueOf(4));
                    bds.putString("newsLink", bundle.getString("link"));
                    break;
                case 108:
                    intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    bds.putInt("news_id", bundle.getInt("id"));
                    bds.putString("news_title", bundle.getString("ti"));
                    bds.putString("article_type", String.valueOf(4));
                    bds.putString("newsLink", bundle.getString("link"));
                    break;
                case 109://邀请码
                    // Without a logged-in account, uid and inviteNum stay 0 and the code parameter
                    // is empty.
                    Account loginaccount = loadAccount();
                    int uid = 0;
                    int inviteNum = 0;
                    String inviteCode = "";
                    if (loginaccount != null) {
                        uid = loginaccount.getUid();
                        inviteNum = loginaccount.getInviteNum();
                        inviteCode = loginaccount.inviteCode;
                    }
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    String url = ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" + uid + "&code=" + inviteCode + "&inviteNum=" + inviteNum;
                    try {
                        String deviceId = "";
                        // deviceId stays empty when the push SDK has no client id, and the
                        // signature is then computed over the empty string.
                        if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.applicationContext))) {
                            int randCode = new Random().nextInt(100);
                            deviceId = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
                        }
                        String xky_sign = SignUtil.sign("YOUR_SIGN_KEY", deviceId);
                        Logger.debug("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + deviceId);

                        // The device id and signature are appended only when the URL does not
                        // already carry them. If anything in this block throws, the URL keeps
                        // whatever was built before the failure.
                        if (!url.contains("xky_deviceid") && !url.contains("xky_sign")) {
                            url = url + "&xky_deviceid=" + deviceId + "&xky_sign=" + xky_sign;
                        }
                        // A non-empty "inviteCode" is added to the URL and also saved on the
                        // application object.
                        if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("")) {
                            url = url + "&inviteCode=" + bundle.getString("inviteCode");
                            ReaderApplication.getInstace().inviteCode = bundle.getString("inviteCode");
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    intent = new Intent(context, HomeInviteCodeWebViewActivity.class);
                    bds.putString("url", url);
                    if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("")) {
                        bds.putString("inviteCode", bundle.getString("inviteCode"));
                    }
                    bds.putString("columnName", context.getResources().getString(R.string.share_invite_code));
                    bds.putString("isInviteCode", "1");
                    break;
                case 99:
                    intent = new Intent(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);        //新闻详情
                    bds.putInt("news_id", bundle.getInt("id"));
                    bds.putInt("column_id", 999999999);
                    bds.putString("news_title", bundle.getString("ti"));
                    if (bundle.getString("json") != null && !bundle.getString("json").equals("")) {
                        bds.putString("column_url", bundle.getString("json"));
                    }
                    bds.putString("news_abstract", "");
                    break;
                case 20://"活动"
                    intent = new Intent(context, ActivitesDetailsActivity.class);
                    bds.putString("activites_fileid", bundle.getInt("aid") + "");        //活动详情
                    bds.putString("activites_sharePic", bundle.getString("sharePic"));        //活动分享图片
                    break;
                case 221:
                case 22://"音频节目界面"
                    // Types 22 and 221 both open the audio dialog, with "id" as the column and
                    // "aid" as the playing item.
                    intent = new Intent(context, AudioDialogActivity.class);
                    bds.putBoolean("isLinkInto", true);
                    bds.putString("columnID", bundle.getInt("id") + "");
                    bds.putInt("playingID", bundle.getInt("aid"));
                    bds.putString("activites_sharePic", bundle.getString("sharePic"));
                    break;
                case 220:
                    intent = new Intent(context, AudioContentActivity.class);
                    bds.putString("topTitle", bundle.getString("ti"));
                    bds.putString("columnName", bundle.getString("ti"));
                    bds.putString("columnID", bundle.getInt("aid") + "");                  //子栏目id
                    bds.putString("parentColumnID", bundle.getInt("id") + "");  //父栏目id
                    bds.putInt("ratio", bundle.getInt("ratio"));  //封面比例值
                    bds.putString("colLifeBg", bundle.getString("colLifeBg"));  //音频节目单背景图
                    // clickCount falls back to "0" when "countClick" is empty.
                    if (!StringUtils.isEmpty(bundle.getString("countClick")))
                        bds.putString("clickCount", bundle.getString("countClick"));
                    else bds.putString("clickCount", "0");
                    bds.putString("total", bundle.getString("total"));        //音频节目单数量
                    bds.putString("description", bundle.getString("description"));  //音频分享描述
                    bds.putInt("allowShare", bundle.getInt("allowShare"));  //音频是否可以分享
                    bds.putString("activites_sharePic", bundle.getString("sharePic"));
                    break;
                default:
                    intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                    bds.putInt("countPraise", 0);
                    bds.putInt("news_id", bundle.getInt("id"));
                    bds.putInt("column_id", 0);
                    bds.putString("news_title", bundle.getString("ti"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = new Intent(context, HomeActivity.class);
        }
        intent.putExtras(bds);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
    @Override
    protected void initViews() {
        super.initViews();
        if(isDetached())return;
        EventBus.getDefault().register(this);
        // The layout is inflated only when the base class has not already provided rootView.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.news_column_list_fragment, null);
        }
        floatingAdvImage = (ImageView) rootView.findViewById(R.id.img_Floating_home_msg);
        if (isFloatAdv) {
            ColumnAdvRequest columnAdvRequest = new ColumnAdvRequest();
            String s = "" + column.getColumnId();
            columnAdvRequest.requestColumnAdv("" + s, new ResultCallback<String>() {


                @Override
                public void onSuccess(String string, String tag) {
                    if (string != null) {
                        // Only items of type 11 are used for the floating ad. Each one overwrites
                        // the previous size, placeholder and image, so the last one in the list is
                        // what stays.
                        ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(string);
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                            for (int i = 0; i < list.size(); ++i) {
                                ColumenAdvBean.ListBean listBean = list.get(i);
                                Integer type = listBean.getType();
                                int width = DensityUtils.dip2px(context, 25);
                                Integer sizeScale = listBean.getSizeScale();
                                if (type == 11) {
                                    floatingAdvItem = listBean;
                                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                                    // width is 25 dp in pixels, and each ratio uses integer
                                    // division, which truncates before multiplying. If dip2px(25)
                                    // gives 50: scale 1 gives 50/3*4 = 64, scale 8 and any unlisted
                                    // scale give 50/4*3 = 36, scale 2 gives 100, scale 5 gives
                                    // 50/9*16 = 80, scale 7 gives 50/16*9 = 27, and scale 9 gives 50.
                                    floatingAdvWidth = width/4*3;
                                    if (sizeScale == 1) {
                                        floatingAdvWidth = width/3*4;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                                    } else if (sizeScale == 2) {
                                        floatingAdvWidth = width/1*2;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_21);
                                    } else if (sizeScale == 3) {
                                        floatingAdvWidth = width/1*3;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
                                    } else if (sizeScale == 4) {
                                        floatingAdvWidth = width/1*4;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 5) {
                                        floatingAdvWidth = width/9*16;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_169);
                                    } else if (sizeScale == 6) {
                                        floatingAdvWidth = width/1*6;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                                    } else if (sizeScale == 7) {
                                        floatingAdvWidth = width/16*9;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_916);
                                    } else if (sizeScale == 8) {
                                        floatingAdvWidth = width/4*3;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                                    } else if (sizeScale == 9) {
                                        floatingAdvWidth = width/1*1;
                                        placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_11);
                                    }
                                    // The ad never takes more than half the screen width. Example:
                                    // on a 1080-px-wide screen, a computed 1200 becomes 540.
                                    if (floatingAdvWidth > DensityUtils.getScreenWidth(context)/2){
                                        floatingAdvWidth = DensityUtils.getScreenWidth(context)/2;
                                    }
                                    ViewGroup.LayoutParams layoutParams = floatingAdvImage.getLayoutParams();
                                    layoutParams.width = floatingAdvWidth;
                                    floatingAdvImage.setLayoutParams(layoutParams);
                                    String imgUrl = floatingAdvItem.getImgUrl();
                                    Glide.with(context).load(imgUrl).centerCrop().into(floatingAdvImage);
                                    floatingAdvImage.setVisibility(View.VISIBLE);

                                }
                            }
                        }
                    }
                    //是否显示灰色
                    if (themeData35.themeGray == 1) {
                        // The grey filter is applied after every successful reply, even one with
                        // no ad item. An error reply is ignored and the ad stays hidden.
                        ImageUtils.setGrayFilter(floatingAdvImage);
                    }
                }

                @Override
                public void onError(String s, String tag) {
                }

            });
        }
        floatingAdvImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(floatingAdvItem!=null){
                    Bundle bundle = new Bundle();
                    Intent intent = null;
                    // Link type 1 opens a URL. If the content URL is empty, no intent is built and
                    // the click does nothing. A URL containing duiba opens CreditActivity and,
                    // when logged in, has the user's uid appended to the URL that is passed on.
                    if (floatingAdvItem.getAdLinkType() == 1) {//外链
                        bundle.putString("news_title", floatingAdvItem.getTitle());        //新闻标题
                        bundle.putString("article_type", String.valueOf(8));
                        bundle.putInt("news_id", floatingAdvItem.getAdvID());          //新闻id
                        bundle.putString("leftImageUrl", floatingAdvItem.getImgUrl()); //新闻图片
                        bundle.putString("share_pic", "");
                        bundle.putInt("discussClosed", 0);
                        if(!StringUtils.isEmpty(floatingAdvItem.getContentUrl())){
                            String linkUrl = floatingAdvItem.getContentUrl();
                            if(!StringUtils.isEmpty(floatingAdvItem.getContentUrl())&&floatingAdvItem.getContentUrl().toLowerCase().contains("duiba")){
                                Account account = loadAccount();
                                String url = floatingAdvItem.getContentUrl();
                                if(account != null){
                                    url += "&uid="+account.getUid();
                                    linkUrl = url;
                                }
                                intent = new Intent(context, CreditActivity.class);
                            }else {
                                intent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            }
                            bundle.putString("url",linkUrl);
                            intent.putExtras(bundle);

                        }
                    } else if (floatingAdvItem.getAdLinkType() == 3) {//栏目
                        // Type 3 runs asynchronously: nothing opens until the signed request
                        // returns, and an error or empty reply does nothing. Inside this callback,
                        // the name column means the fetched NewColumn, which shadows the
                        // fragment's column field.
                        RequestManager.getInstance().getSignedRequest(String.valueOf(floatingAdvItem.getArticleID()), "", new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                if (response != null && response.length() > 0) {
                                    ColumnsResponse data = ColumnsResponse.objectFromData(response);
                                    NewColumn column = data.column;
                                    column.getColumnStyle();
                                    // Broadcast and TV styles open the cast detail. 外链 opens
                                    // CreditActivity when the link contains "duiba", appending the
                                    // uid when logged in, and a web view otherwise.
                                    if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
                                        ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                                        NavigationHelper.openTvCastDetail(context,columnBean);
                                    } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        String duibaUrl = column.linkUrl;
                                        if (duibaUrl != null && duibaUrl.contains("duiba")) {
                                            Account account = loadAccount();
                                            String url = column.linkUrl;
                                            if (account != null) {
                                                url += "&uid=" + account.getUid();
                                            }
                                            intent.putExtra("url", url);
                                            Logger.info("duiba url", url);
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
                                        Bundle bdData = new Bundle();
                                        bdData.putSerializable("column", column);
                                        bdData.putString("columnName", column.columnName);
                                        intent.putExtras(bdData);
                                        context.startActivity(intent);
                                    } else if (!"直播".equalsIgnoreCase(column.columnStyle) && !"生活".equalsIgnoreCase(column.columnStyle) && ((!"新闻".equalsIgnoreCase(column.columnStyle) && !"新闻icon".equalsIgnoreCase(column.columnStyle)) || column.hasSubColumn != 0)) {
                                        if ("读报".equalsIgnoreCase(column.columnStyle)) {
                                            Intent intent = new Intent();
                                            Bundle bdData = new Bundle();
                                            intent.setClass(context, EpapaerActivity.class);
                                            bdData.putString("leftOrTab", "0");
                                            bdData.putBoolean("isHomeLeft", true);
                                            bdData.putBoolean("isBackVisible", true);
                                            intent.putExtras(bdData);
                                            context.startActivity(intent);
                                        } else if (("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) && column.hasSubColumn > 0) {
                                            Intent intent = new Intent();
                                            Bundle bdData = new Bundle();
                                            bdData.putString("thisAttID", column.columnID + "");
                                            bdData.putString("columnName", column.columnName + "");
                                            bdData.putSerializable("column", column);
                                            intent.putExtras(bdData);
                                            intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                            context.startActivity(intent);
                                        } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                                            // tipOffType 1 opens the report form, or shows a toast
                                            // while ReminderManager3 reports an upload in
                                            // progress. Any other value opens the report list.
                                            if (column.getTipOffType() == 1) {//1 发布，0 历史
                                                if (!ReminderManager3.getInstance().isUploading()) {
                                                    Intent intent = new Intent();
                                                    Bundle bdData = new Bundle();
                                                    intent.setClass(context, BaoLiaoActivity.class);
                                                    intent.putExtra("isHomeLeft", true);
                                                    intent.putExtra("title", column.columnName);
                                                    intent.putExtras(bdData);
                                                    context.startActivity(intent);
                                                } else {
                                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.baoliao_uploading_waiting));
                                                }
                                            } else {
                                                Intent intent = new Intent();
                                                Bundle bdData = new Bundle();
                                                intent.setClass(context, BaoliaoListActivity.class);
                                                intent.putExtra("thisAttID", column.columnID);
                                                intent.putExtras(bdData);
                                                context.startActivity(intent);
                                            }
                                        } else if ("话题+".equals(column.columnStyle)) {//话题+
                                            Intent intent = new Intent();
                                            Bundle bdData = new Bundle();
                                            intent.setClass(context, TopicPlusColumnListActivity.class);
                                            bdData.putBoolean("isAddTopImage", true);
                                            bdData.putSerializable("column", column);
                                            intent.putExtras(bdData);
                                            context.startActivity(intent);
                                        } else if ("话题详情".equals(column.columnStyle)) {//话题详情
                                            Intent intent = new Intent();
                                            Bundle bdData = new Bundle();
                                            // The topic id comes from the "topicDetailID" field of
                                            // the column's keyword JSON, and stays 0 when the
                                            // field is absent or the keyword is not valid JSON.
                                            String keyword = column.keyword;
                                            int news_id = 0;
                                            try {
                                                JSONObject jsonObject = new JSONObject(keyword);
                                                if (jsonObject.has("topicDetailID")) {
                                                    news_id = jsonObject.getInt("topicDetailID");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            intent.setClass(context, TopicDetailActivity.class);
                                            bdData.putInt("news_id", news_id);
                                            bdData.putInt("topicDetailType", column.topicDetailType);
                                            bdData.putSerializable("column", column);
                                            intent.putExtras(bdData);
                                            context.startActivity(intent);
                                        } else if ("视频".equals(column.columnStyle)) {//视频
                                            Intent intent = new Intent();
                                            Bundle bdData = new Bundle();
                                            // The video list screen expects a Column, so the
                                            // fields it uses are copied one by one from the
                                            // NewColumn.
                                            Column columnNewTag = new Column();
                                            columnNewTag.setColumnStyle(column.columnStyle);
                                            columnNewTag.setColumnType(column.channelType);
                                            columnNewTag.setColumnId(column.columnID);
                                            columnNewTag.setColumnName(column.columnName);
                                            columnNewTag.setDescription(column.description);
                                            columnNewTag.setLinkUrl(column.linkUrl);
                                            columnNewTag.setColumnImgUrl(column.imgUrl);
                                            columnNewTag.setTopCount(column.topCount);
                                            columnNewTag.hasSubColumn = column.hasSubColumn;
                                            columnNewTag.setKeyword(column.keyword);
                                            columnNewTag.setFullNodeName(column.fullColumn);
                                            columnNewTag.showColRead = "" + column.showColRead;

                                            bdData.putSerializable("column", columnNewTag);
                                            bdData.putString("style", column.columnStyle);
                                            bdData.putString("thisAttID", column.columnID + "");
                                            bdData.putString("columnName", column.columnName);
                                            intent.putExtras(bdData);
                                            intent.setClass(context, VideoListFragmentActivity.class);
                                            context.startActivity(intent);
                                        } else if ("问答+".equals(column.columnStyle)) {//问答+
                                            Intent intent = new Intent();
                                            Bundle bdData = new Bundle();
                                            intent.setClass(context, AskBarPlusColumnListActivity.class);
                                            bdData.putSerializable("column", column);
                                            bdData.putBoolean("isAddTopImage", true);
                                            bdData.putBoolean("isFromMyAskbar", true);
                                            intent.putExtras(bdData);
                                            context.startActivity(intent);
                                        } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                                            /** 问政 **/
                                            Intent intent = new Intent();
                                            Bundle bdData = new Bundle();
                                            bdData.putString("columnName", column.columnName);
                                            bdData.putBoolean("isMyPolitical", false);
                                            bdData.putSerializable("column", column);
                                            intent.putExtras(bdData);
                                            intent.setClass(context, MyPoliticalListActivity.class);
                                            context.startActivity(intent);
                                        } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {
                                            //服务栏目
                                            Intent intent = new Intent();
                                            Bundle bdData = new Bundle();
                                            intent.setClass(context, HomeServiceActivity.class);
                                            intent.putExtra("thisAttID", column.columnID);
                                            intent.putExtra("theParentColumnName", column.columnName);
                                            intent.putExtra("columnStyle", column.columnStyle);
                                            intent.putExtras(bdData);
                                            context.startActivity(intent);
                                        } else if ("订阅".equals(column.columnStyle)) {
                                            Intent intent = new Intent();
                                            Bundle bdData = new Bundle();
                                            intent.setClass(context, SubListActivityK.class);
                                            Column subColumn = ColumnClassifyResponse.columnColumnsBean(column);
                                            // The subscription list is opened for the column whose
                                            // id is colSubRelID, parsed as an integer, rather than
                                            // the fetched column's own id.
                                            subColumn.columnId = Integer.valueOf(column.colSubRelID);
                                            bdData.putSerializable("column", subColumn);
                                            intent.putExtras(bdData);
                                            context.startActivity(intent);
                                        } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                                            Intent intent = new Intent();
                                            Bundle bdData = new Bundle();
                                            intent.setClass(context, NewsAgentActivity.class);
                                            intent.putExtra("thisAttID", column.columnID);
                                            intent.putExtra("theParentColumnName", column.columnName);
                                            intent.putExtra("columnStyle", column.columnStyle);
                                            intent.putExtras(bdData);
                                            context.startActivity(intent);
                                        } else if ("政情".equals(column.columnStyle)) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, HomePoliticalActivity.class);
                                            Bundle bdData = new Bundle();
                                            bdData.putInt("thisAttID", column.columnID);
                                            bdData.putString("theParentColumnName", column.columnName);
                                            bdData.putBoolean("isLv1Column", true);
                                            bdData.putSerializable("column", column);
                                            intent.putExtras(bdData);
                                            context.startActivity(intent);

                                        } else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                                            Intent intent = new Intent();
                                            intent.setClass(context, ActivityViewCaseActivity.class);//活动样式
                                            Bundle bdData = new Bundle();
                                            bdData.putInt("thisAttID", column.columnID);
                                            bdData.putSerializable("column", column);
                                            bdData.putString("theParentColumnName", column.columnName);
                                            bdData.putString("activites_ismine", "0");
                                            bdData.putBoolean("isNewsViewPager", true);
                                            intent.putExtras(bdData);
                                            context.startActivity(intent);
                                        } else if ("书架".equals(column.columnStyle)) {
                                            Intent intent = new Intent();
                                            Bundle bdData = new Bundle();
                                            intent.setClass(context, HomeServiceBookCaseActivity.class);
                                            intent.putExtra("thisAttID", column.columnID);
                                            intent.putExtra("theParentColumnName", column.columnName);
                                            bdData.putSerializable("column", column);
                                            intent.putExtras(bdData);
                                            context.startActivity(intent);
                                        }
                                    } else {
                                        Intent intent = new Intent();
                                        Bundle bdData = new Bundle();
                                        bdData.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                        intent.putExtras(bdData);
                                        intent.setClass(context, NewsListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            }

                            @Override
                            public void onError(String response) {

                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    } else if (floatingAdvItem.getArticleID() != 0 && floatingAdvItem.getArticleLinkID() != 0) {
                        // Ad article types 6 and 3 use the link id as "id", and type 20 uses the
                        // link id as "aid". Example: type 6 with article 10 and link 20 gives id
                        // 20 and aid 10.
                        bundle.putInt("id", floatingAdvItem.getAdArticleType() == 6 || floatingAdvItem.getAdArticleType() == 3 ? floatingAdvItem.getArticleLinkID() : floatingAdvItem.getArticleID());
                        bundle.putInt("aid", floatingAdvItem.getAdArticleType() == 20 ? floatingAdvItem.getArticleLinkID() : floatingAdvItem.getArticleID());
                        bundle.putString("ti", floatingAdvItem.getTitle());
                        bundle.putInt("ty", floatingAdvItem.getAdArticleType());
                        bundle.putString("link", floatingAdvItem.getContentUrl());
                        intent = buildJumpIntent(bundle);
                    }
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                }
            }
        });
        newsListView = (ListViewOfNews) rootView.findViewById(R.id.newslist_fragment);
        /*如果开了滚动效果，那么上面的banner需要下移*/
        if (!askPolitical && isHomeScroll && context.getResources().getBoolean(R.bool.isScroll)) {
            if (toolbar != null && toolbarMode == 0 && getString(R.string.isShowToolsBarHeader).equals("1")) {
                // The top padding is 40 dp plus the home toolbar height plus the status bar
                // height, so the first row starts below the bars drawn over the list.
                newsListView.setPadding(0, DensityUtils.dip2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount(), 0, 0);
                // Rows scroll into the padding, so they fill the room the bar leaves when it slides up.
                newsListView.setClipToPadding(false);
                // The listener returns false for every event, so the list still scrolls normally.
                // It only watches the finger to slide the bars.
                newsListView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        float y = motionEvent.getY();
                        float translationY = toolbar.getTranslationY();
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) motionEvent.getY();
                                touchDownX = (int) motionEvent.getX();
                                lastTouchY = touchDownY;
                                touchAnchorY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchMoveY = (int) motionEvent.getY();
                                touchMoveX = (int) motionEvent.getX();
                                String Toast2 = "" + touchAnchorY + "Action_up" + touchMoveY + "<==========>" +(touchMoveY-touchAnchorY);
                                // Bars slide only when the list has more than six rows and the
                                // move is mostly vertical: less than 5 px sideways and more than 5
                                // px up or down since the previous move. Example: anchor y 300,
                                // new y 290, x unchanged gives animateToolbars(0, 290, 300), and
                                // since 290 - 300 is below zero, the bars hide.
                                if(articleList.size()>6){
                                    if(Math.abs(touchMoveX-touchAnchorX)<5&&Math.abs(touchMoveY-touchAnchorY)>5){
                                        animateToolbars(0,touchMoveY,touchAnchorY);
                                    }
                                }
                                lastTouchY = y;
                                touchAnchorY = touchMoveY;
                                touchAnchorX = touchMoveX;

                                break;
                        }

                        return false;
                    }
                });
            }else{
                String Toast = "=================>未窒息了"+ toolbarMode;
                // Without the sliding header, the list is only padded by 46 dp plus the status
                // bar, and no touch handler is installed.
                newsListView.setPadding(0, DensityUtils.dip2px(context, 46) + getSafeCount(), 0, 0);
            }
        }
        videoContainer = (FrameLayout) rootView.findViewById(R.id.fl_newslist_fragment);
        playerContainer = rootView.findViewById(R.id.rl_player_container);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading_indicator);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_view);
        emptyText = (TextView) rootView.findViewById(R.id.empty_text);
        emptyImage = rootView.findViewById(R.id.empty_img);
        // In the grey theme the empty-state image is fully desaturated, and both loading
        // indicators use the grey colour instead of the theme colour.
        if (themeData35.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            emptyImage.setColorFilter(filter);
            newsListView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            loadingIndicator.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            loadingIndicator.setIndicatorColor(Color.parseColor(themeData35.themeColor));
            newsListView.setLoadingColor(Color.parseColor(themeData35.themeColor));
        }
        if(getActivity() instanceof HomeActivity)
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        setupScrollListener();
        // For "bottom_tab" the list waits for the sub-column reply. getSunColumnsX picks
        // childColumn and then calls initListView itself.
        if(clickFrom!=null&&!clickFrom.equals("")&&clickFrom.equals("bottom_tab")){
            SunColumnPresenter sunColumnPresenter = new SunColumnPresenter(this);
            sunColumnPresenter.loadColumns(""+column.columnId);
        }else {
            initListView();
        }
    }

    /**
     * 获取当前listview 相对滚动距离
     * @return
     */
    public int getListScrollY() {
        // Estimates how far the list has scrolled, assuming every row is as tall as the first
        // visible one. Example: first visible row 3, its top at -20 and height 200 gives 20 + 600
        // = 620. With no rows it returns 0. At the very top of a padded list the row's top equals
        // the padding, so the result is minus the padding; onScroll compares its absolute value
        // with the padding.
        View c = newsListView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = newsListView.getFirstVisiblePosition();
        int top = c.getTop();//相对布局的高度
        int mext = -top + firstVisiblePosition * c.getHeight();//第一个条目的高度﹢没有可见的item个数*单个item项高度=真是的滚动距离
        return mext;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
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
        Logger.debug(tag, tag + "-onFirstUserVisible-");
    }

    /**
     * 懒加载——页面不可见
     */
    @Override
    protected void onInvisibleLazy() {
        // When leaving while the list is at its top and the bars are hidden, the content is
        // shifted by 46 dp and hasScrolledHome is cleared, so onVisibleLazy can later restore
        // position 0 once. It also stops the NewsAdapter's quick marquee and tells the SubAdapter
        // it is hidden.
        Logger.debug(tag, isScrolledToTop + "-onUserInvisible-" + ReaderApplication.getInstace().isZoom);
        if (toolbar != null && toolbarMode == 0 &&getString(R.string.isShowToolsBarHeader).equals("1")){
            if(isScrolledToTop &&  ReaderApplication.getInstace().isZoom){
                newsListView.scrollTo(0, DensityUtils.dip2px(context, 46));
                hasScrolledHome = false;
            }
        }

        if (newsAdapter != null){
            newsAdapter.stopQuickMarquee();
        }
        if(subAdapter != null){
            subAdapter.onInvisible();
        }
    }

    /**
     * Sets the local and recommend flags from column's style, creates and starts the presenter,
     * opens the article cache, and installs the list's scroll, empty-view, search-bar and
     * location-bar handling. The presenter loads childColumn instead of column when childColumn's
     * style is 新闻, 新闻icon or 生活, so a set childColumn must have a non-null style.
     */
    public void initListView() {
        if(column != null&&column.columnStyle!=null){
            if("本地".equalsIgnoreCase(column.columnStyle)){
                isLocalColumn = true;
            }else {
                isLocalColumn = false;
            }
        }else {
            isLocalColumn = false;
        }

        if(column != null&&column.columnStyle!=null){
            if(column.columnStyle.equals("推荐")){
                isRecommendColumn = true;
            }else {
                isRecommendColumn = false;
            }
        }else {
            isRecommendColumn = false;
        }
        // The push client id and user id (empty when logged out) are used only by the recommend
        // presenter.
        pushClientId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
        Account account = loadAccount();
        userId = "";
        if (account != null)
            userId = "" + account.getUid();
        if (!isRecommendColumn) {
            presenter = new ColumnListPresenter(context,this
                    , childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活")) ? childColumn : column, application);
        } else {
            presenter = new ColumnListPresenter(context, this
                    , childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活")) ? childColumn : column, isRecommendColumn, pushClientId, userId, application);
        }
        if (column != null) {
            ((ColumnListPresenter) presenter).setTopCount(column.topCount);
        }
        presenter.start();
        articleCache = new ArticleCache(context);
        // If reading the cache count fails, cachedCount keeps its previous value (0 on first use).
        try {
            cachedCount = articleCache.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The bars move only when the first visible row changes, not on every pixel: a
                // higher index hides them, a lower one shows them.
                if (firstVisibleItem>lastFirstVisible){
                    animateToolbars(0,1,2);//向上滑动
                }else if (firstVisibleItem<lastFirstVisible){
                    animateToolbars(0,2,1);//向下
                }
                lastFirstVisible = firstVisibleItem;

                int  scrollY = getListScrollY();//滚动的距离
                // At the very top, the first row is offset by exactly the list's top padding.
                // Equality with it is what marks isScrolledToTop, which the visibility callbacks
                // read.
                if(firstVisibleItem == 0&&newsListView.getPaddingTop()==Math.abs(scrollY)){
                    isScrolledToTop = true;
                }else{
                    isScrolledToTop = false;
                }
                String Toast = (DensityUtils.dip2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount())+ "=======scrollYscrollYscrollY========>"+ scrollY;
                // Playing video is stopped once its view leaves the window vertically. For the
                // header view that means a top at or above 0 or at or below the screen height; for
                // the footer view, a top at or below the screen height. These checks run only once
                // the list is past row 0.
                if(firstVisibleItem>=1){
                    if(newsAdapter != null&&newsAdapter.isVideoPlaying()){
                        View playingItemView = newsAdapter.getHeaderView();
                        if(playingItemView != null){
                            int[] location = new int[2];
                            playingItemView.getLocationInWindow(location);
                            if(location[1] <=0 ||location[1]>=application.screenHeight){
                                newsAdapter.releaseVideo();
                                Logger.info("newsColumnListFragment adapter onScroll","向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                        View bottomVideoView = newsAdapter.getFooterView();
                        if(bottomVideoView != null){
                            int[] location = new int[2];
                            bottomVideoView.getLocationInWindow(location);
                            if(location[1] >=application.screenHeight){
                                newsAdapter.releaseVideo();
                                Logger.info("newsColumnListFragment adapter onScroll","向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                    }
                    if(subAdapter != null&&subAdapter.isVideoPlaying()){
                        View playingItemView = subAdapter.getVideoItemView();
                        if(playingItemView != null){
                            int[] location = new int[2];
                            playingItemView.getLocationInWindow(location);
                            if(location[1] <=0||location[1]>=application.screenHeight){
                                subAdapter.stopVideo();
                                Logger.info("newsColumnListFragment subAdapter onScroll","向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                        View bottomVideoView = subAdapter.getBottomVideoView();
                        if(bottomVideoView != null){
                            int[] location = new int[2];
                            bottomVideoView.getLocationInWindow(location);
                            if(location[1] >=application.screenHeight){
                                subAdapter.stopVideo();
                                Logger.info("newsColumnListFragment subAdapter onScroll","向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                    }
                }
                // The view tags act as "currently shown" flags. Scrolling past row 0 outside a
                // touch drag hides the search bar once and clears its tag; for a local column, the
                // location bar gets setVisibleState(true) once. Back at row 0 during a touch drag,
                // the search bar is shown again and its tag set.
                if (firstVisibleItem >= 1) {
                    if (!isSearchBarShown && showSearchBar) {
                        if (newsListView.getTag(R.id.search_bar_id) != null) {
                            Logger.info("====NewsColumnListF==111===", "" + newsListView.getHeaderViewsCount());
                            searchBar.setHomeVisible(false);
                            Logger.info("====NewsColumnListF==666===", "" + newsListView.getHeaderViewsCount());
                            newsListView.setTag(R.id.search_bar_id, null);
                            Logger.info("onScroll", "GONE 3 : " + firstVisibleItem);
                        }
                    }

                    if (isLocalColumn) {
                        if (newsListView.getTag(R.id.location_bar_id) != null) {
                            locationBar.setVisibleState(true);
                            newsListView.setTag(R.id.location_bar_id, null);
                        }
                    }
                } else {
                    if (isSearchBarShown && showSearchBar) {
                        Logger.info("====NewsColumnListF==222===", "" + newsListView.getHeaderViewsCount());
                        searchBar.setHomeVisible(true);
                        newsListView.setTag(R.id.search_bar_id, searchBar);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //判断是否滚到滚动到最顶部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && newsListView.getFirstVisiblePosition() == 0) {
                    View firstItem = newsListView.getChildAt(0);
                    int i = firstItem.getTop();
                    String  a = i + "===============>"+ Math.abs(DensityUtils.dip2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + getSafeCount());
                    if(firstItem.getTop()==newsListView.getPaddingTop()){
                        isScrolledToTop = true;
                         a = firstItem.getTop() + "===============>"+ isScrolledToTop;
                        animateToolbars(0,2,1);//向下并把布局显示

                    }else{
                        isScrolledToTop = false;
                         a = firstItem.getTop() + "===============>"+ isScrolledToTop;
                    }
                }
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        isSearchBarShown = false;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        isSearchBarShown = true;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        isSearchBarShown = false;
                        break;
                    default:
                        break;
                }

                // The floating ad only moves for these column styles, and only when an ad item
                // exists or no ad was requested. Trace: scrolling starts while the ad is at rest,
                // so it slides out by half its width plus 10 dp and floatingAdvAtEdge becomes
                // false. A later fling clears floatingAdvPending. Going idle sets it and schedules
                // a slide back after 100 ms, which is dropped if scrolling resumes before then.
                // Example: width 64 px with 10 dp at 20 px gives a 52-px slide.
                if (column != null && column.columnStyle != null &&
                        (column.columnStyle.equals("新闻")
                                || column.columnStyle.equals("新闻icon")
                                || column.columnStyle.equals("直播")
                                || column.columnStyle.equals("地方")
                                || column.columnStyle.equals("视频")
                                || column.columnStyle.equals("活动"))) {
                    if (floatingAdvItem != null || !isFloatAdv) {
                        if (scrollState == SCROLL_STATE_IDLE) {
                            if (!floatingAdvAtEdge) {
                                floatingAdvPending = true;
                                // When scrolling settles, the ad slides back after 100 ms. The
                                // delayed task runs on floatingAdvImage's UI thread.
                                Runnable task = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (floatingAdvPending) {
                                            floatingAdvPending = true;
                                            floatingAdvAtEdge = true;
                                            // FloatingAdvBean(false) is posted on EventBus as the
                                            // ad returns, and FloatingAdvBean(true) when it slides
                                            // out, so other subscribers can follow its position.
                                            EventBus.getDefault().post(new FloatingAdvBean(false));
                                            floatingAdvImage.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The slide back always starts from the full offset
                                                    // rather than the current translation, and lasts 500
                                                    // ms.
                                                    ObjectAnimator animator = ObjectAnimator.ofFloat(floatingAdvImage, "translationX",
                                                            new float[]{floatingAdvWidth / 2 + DensityUtils.dip2px(context, 10), 0});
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
                                };
                                floatingAdvImage.postDelayed(task, 100);
                            }
                        } else {
                            if (floatingAdvAtEdge) {
                                floatingAdvPending = true;
                                newsListView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                         EventBus.getDefault().post(new FloatingAdvBean(true));
                                         floatingAdvImage.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ObjectAnimator animator = ObjectAnimator.ofFloat(floatingAdvImage, "translationX", new float[]{0, floatingAdvWidth / 2 + DensityUtils.dip2px(context, 10)});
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
                            } else {
                                if (floatingAdvPending) {
                                     floatingAdvPending = false;
                                }
                            }
                            floatingAdvAtEdge = false;
                        }
                    }
                }

            }
        });

        // Tapping the empty state hides it and asks the presenter for fresh data, passing true,
        // the same argument the first load uses in other callers.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setVisibility(View.GONE);
                ((ColumnListPresenter) presenter).loadNewData(true);
            }
        });

        // Bind the shared ListView with this Fragment:
        bindList(newsListView, this);

        newsListView.setHeaderDividersEnabled(false);

        // Search Bar
        searchBar = new SearchBar(context);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("columnId", "0");
                intent.setClass(getContext(), SearchNewsActivity.class);
                getContext().startActivity(intent);
            }
        });

        // Location Bar
        if (locationBar == null) {
            locationBar = new LocationBar(context);
        }
        if (isLocalColumn) {
            newsListView.removeHeaderView(locationBar);
            newsListView.addHeaderView(locationBar);
            newsListView.setTag(R.id.location_bar_id, locationBar);
        }

        locationBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, LocationActivityK.class);
                intent.putExtra("cid", ("" + column.columnId));
                intent.putExtra("clickFrom", StringUtils.isEmpty(clickFrom) ? "null" : clickFrom);
                intent.putExtra("selectID", childColumn == null ? 0 : childColumn.columnId);
                // The chosen sub-column id is saved as "selectBottomID". getSunColumnsX later
                // reads it to select the same sub-column again.
                preferenceCache.putString("selectBottomID", childColumn == null ? "0" : "" + childColumn.columnId);
                context.startActivity(intent);
            }
        });

        if (showSearchBar) {
            Logger.info("====NewsColumnListF==333===", "" + newsListView.getHeaderViewsCount());
            if (searchBar != null) {
                newsListView.removeHeaderView(searchBar);
            }
            newsListView.addHeaderView(searchBar);
            Logger.info("====NewsColumnListF==555===", "" + newsListView.getHeaderViewsCount());
            newsListView.setTag(R.id.search_bar_id, searchBar);

            // Hide Search Bar After 2 secons
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // After two seconds the search bar is hidden, unless scrolling has already
                    // hidden it and cleared the tag.
                    if (newsListView.getTag(R.id.search_bar_id) != null) {
                        Logger.info("====NewsColumnListF==444===", "" + newsListView.getHeaderViewsCount());
                        searchBar.setHomeVisible(false);
                        Logger.info("====NewsColumnListF==777===", "" + newsListView.getHeaderViewsCount());
                        newsListView.setTag(R.id.search_bar_id, null);

                    }
                }
            };
            handler.postDelayed(runnable, 2000);
        }

    }

    /**
     * 懒加载——页面可见
     */
    @Override
    protected void onVisibleLazy() {
        Logger.debug(tag, isScrolledToTop + "-onUserVisible-" + ReaderApplication.getInstace().isZoom);
        // Returning to a list that is at its top: with hidden bars the content is shifted by 46
        // dp. With shown bars it is reset to 0, but only once per hide cycle, as recorded by
        // hasScrolledHome.
        if(isHomeScroll && !askPolitical && toolbar != null && toolbarMode == 0&&getString(R.string.isShowToolsBarHeader).equals("1")){
            if (isScrolledToTop && ReaderApplication.getInstace().isZoom) {
                newsListView.scrollTo(0, DensityUtils.dip2px(context, 46));
            } else if (isScrolledToTop && !ReaderApplication.getInstace().isZoom && !hasScrolledHome) {
                newsListView.scrollTo(0, 0);
                Logger.debug(tag, isScrolledToTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                hasScrolledHome = true;
            }
        }
        if (newsAdapter != null) {
            newsAdapter.startQuickMarquee();
        }
        if(subAdapter!=null){
            subAdapter.onVisible();
        }

        // A pending skip of the next rotation is cancelled once the page is visible again.
        if (playerPausedByUser) {
            playerPausedByUser = false;
        }
    }


    public void setScrollCallback(EventListener callback) {
        this.scrollCallback = callback;
    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshing, boolean hasMore) {
        this.refreshing = isRefreshing;
        if (isRefreshing && NetworkUtils.isNetworkConnected(context)) {
            if (NetworkUtils.isNetworkConnected(context)) {
                newsListView.startRefresh();
            } else {
                ToastUtils.show(context.getApplicationContext(), getResources().getString(R.string.network_error));

            }
        }

        this.enabled = hasMore;
    }

    @Override
    public int getSafeCount() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        if (statusBarHeight <= 0)
            statusBarHeight = 0;
        return statusBarHeight;
    }

    /**
     * Refreshes the list when the presenter's global timer flag is set, or when the time since the
     * last load stored by onDataLoaded reaches the newsColumnUpdateTime string resource, read as
     * an integer in milliseconds. Example: last load at 1,000,000, now 1,400,000 and limit 300,000
     * gives 400,000 and a refresh. With no stored time it returns before anything else, and the
     * global flag is not cleared.
     */
    public void updateColumnIfNeeded() {
        Long now = System.currentTimeMillis();
        String lastUpdate = preferenceCache.getString("key_news_column_update_time_"+column.columnId);

        if (StringUtils.isEmpty(lastUpdate)) {
            return;
        }

        Long lastUpdateTime = Long.valueOf(lastUpdate);
        if (ColumnListPresenter.isMonitorTimerFinished || (now - lastUpdateTime >= Integer.valueOf(getResources().getString(R.string.newsColumnUpdateTime)))) {
            Logger.debug(tag, tag + "-updateDataRefresh-new-column-list-updata-");
            /*下拉刷新*/
            newsListView.scrollToTop();
            // The list is scrolled to the top first, and the refresh runs 500 ms later on a new
            // Handler.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    newsListView.finishRefresh();
                    onMyRefresh();
                }
            }, 500);
        }
        // The global flag is cleared after each check, so it triggers at most one refresh.
        if (ColumnListPresenter.isMonitorTimerFinished) {
            ColumnListPresenter.isMonitorTimerFinished = false;
        }
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> articlesList) {
        if(isDetached()||context ==null){
            return;
        }
        if (articlesList.size() > 0) {
            Logger.debug(tag, tag + "-getNextData-" + articlesList.size());
            try {
                if (articlesList.size() > 0) {
                    articleList.addAll(articlesList);
                    // Need to update the adapter:
                    updateAdapterData();
                } else {
                    addStateFooter(0, getResources().getString(R.string.map_no_data), 100);
                    addStateFooter(1, getResources().getString(R.string.map_no_data), 100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (articleList.size() == 0) {
                newsListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getSunColumnsX(String response) {
        if (response == null || response.equals("")) {
            return;
        }
        ColumnClassifyResponse classifyResponse = ColumnClassifyResponse.objectFromData(response);
        if (classifyResponse != null) {
            String IndexTabName = "";
            if (classifyResponse.getColumn() != null && classifyResponse.getColumn().getHasSubColumn() > 0
                    && classifyResponse.getColumns().size() > 0) {
                for (int m = 0; m < classifyResponse.getColumns().size(); m++) {
                    if (classifyResponse.getColumns().get(m).getIsHide() == 0) {
                        if (classifyResponse.getColumns().get(m).getColumns() != null && classifyResponse.getColumns().get(m).getColumns().size() > 0) {
                            for (int n = 0; n < classifyResponse.getColumns().get(m).getColumns().size(); n++) {

                                if (preferenceCache.getString("selectBottomID") != null) {//地方城市列表（通过sp缓存的选择的集合来判断选择）
                                    if (classifyResponse.getColumns().get(m).getColumns().get(n).getIsHide() == 0
                                            && ("新闻".equalsIgnoreCase(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle())
                                            || "生活".equalsIgnoreCase(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle()))) {
                                        if (preferenceCache.getString("selectBottomID").equals("" + classifyResponse.getColumns().get(m).getColumns().get(n).getColumnID())) {
                                            // Both flags are fields that this method only ever
                                            // sets to true, so a match from an earlier call still
                                            // counts in later calls.
                                            bottomColumnSelected = true;
                                            hasSelectedChild = true;
                                            if (childColumn == null)
                                                childColumn = new Column();
                                            childColumn.setColumnStyle(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle());
                                            childColumn.setColumnId(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnID());
                                            childColumn.setColumnName(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnName());
                                            childColumn.setColumnImgUrl(classifyResponse.getColumns().get(m).getColumns().get(n).getImgUrl());
                                            childColumn.setFullNodeName(classifyResponse.getColumns().get(m).getColumns().get(n).getFullColumn());
                                            childColumn.hasSubColumn = classifyResponse.getColumns().get(m).getColumns().get(n).getHasSubColumn();
                                            childColumn.topCount = classifyResponse.getColumns().get(m).getColumns().get(n).getTopCount();
                                            childColumn.setDescription(classifyResponse.getColumns().get(m).getColumns().get(n).getDescription());
                                            IndexTabName = classifyResponse.getColumns().get(m).getColumns().get(n).getColumnName();
                                        }
                                    }
                                } else {//非地方城市列表（直接根据属性判断选择）
                                    if (classifyResponse.getColumns().get(m).getColumns().get(n).getIsHide() == 0
                                            && ("新闻".equalsIgnoreCase(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle())
                                            || "生活".equalsIgnoreCase(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle()))) {
                                        if (CityUtils.getCityNames().indexOf(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnName()) != -1) {
                                            bottomColumnSelected = true;
                                            hasSelectedChild = true;
                                            if (childColumn == null)
                                                childColumn = new Column();
                                            childColumn.setColumnStyle(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle());
                                            childColumn.setColumnId(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnID());
                                            childColumn.setColumnName(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnName());
                                            childColumn.setColumnImgUrl(classifyResponse.getColumns().get(m).getColumns().get(n).getImgUrl());
                                            childColumn.setFullNodeName(classifyResponse.getColumns().get(m).getColumns().get(n).getFullColumn());
                                            childColumn.hasSubColumn = classifyResponse.getColumns().get(m).getColumns().get(n).getHasSubColumn();
                                            childColumn.topCount = classifyResponse.getColumns().get(m).getColumns().get(n).getTopCount();
                                            childColumn.setDescription(classifyResponse.getColumns().get(m).getColumns().get(n).getDescription());
                                            IndexTabName = classifyResponse.getColumns().get(m).getColumns().get(n).getColumnName();
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                // The reverse walk assigns every eligible child in turn and never sets
                // hasSelectedChild, so the last assignment wins. That is the first eligible child
                // in forward order. Example: groups A[x, y] and B[z] are visited z, y, x, which
                // leaves x.
                if (bottomColumnSelected == false) {
                    /*没有选中的栏目时，倒序取最后一个符合条件的栏目*/
                    for (int m = classifyResponse.getColumns().size() - 1; m >= 0; m--) {
                        if (classifyResponse.getColumns().get(m).getIsHide() == 0) {
                            if (classifyResponse.getColumns().get(m).getColumns() != null && classifyResponse.getColumns().get(m).getColumns().size() > 0) {
                                for (int n = classifyResponse.getColumns().get(m).getColumns().size() - 1; n >= 0; n--) {
                                    if (classifyResponse.getColumns().get(m).getColumns().get(n).getIsHide() == 0) {
                                        if (!hasSelectedChild && ("新闻".equalsIgnoreCase(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle())
                                                || "新闻icon".equalsIgnoreCase(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle())
                                                || "生活".equalsIgnoreCase(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle()))) {
                                            if (childColumn == null)
                                                childColumn = new Column();
                                            childColumn.columnStyle = classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle();
                                            childColumn.columnId = classifyResponse.getColumns().get(m).getColumns().get(n).getColumnID();
                                            childColumn.setColumnName(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnName());
                                            childColumn.setColumnImgUrl(classifyResponse.getColumns().get(m).getColumns().get(n).getImgUrl());
                                            childColumn.setFullNodeName(classifyResponse.getColumns().get(m).getColumns().get(n).getFullColumn());
                                            childColumn.hasSubColumn = classifyResponse.getColumns().get(m).getColumns().get(n).getHasSubColumn();
                                            childColumn.topCount = classifyResponse.getColumns().get(m).getColumns().get(n).getTopCount();
                                            childColumn.setDescription(classifyResponse.getColumns().get(m).getColumns().get(n).getDescription());
                                            IndexTabName = classifyResponse.getColumns().get(m).getColumns().get(n).getColumnName();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The whole response is cached as "localTabBean" for refreshColumn, and the chosen
                // tab name is posted with the parent column's id.
                EventBus.getDefault().postSticky(new EventMessages.IndexTextEvent(column.columnId, IndexTabName));
                preferenceCache.putObject("localTabBean", classifyResponse);
            } else {
                // A column without sub-columns becomes its own childColumn.
                if (childColumn == null)
                    childColumn = new Column();
                childColumn.columnStyle = classifyResponse.getColumn().getColumnStyle();
                childColumn.columnId = classifyResponse.getColumn().getColumnID();
                childColumn.setColumnName(classifyResponse.getColumn().getColumnName());
                childColumn.setColumnImgUrl(classifyResponse.getColumn().getImgUrl());
                childColumn.setFullNodeName(classifyResponse.getColumn().getFullColumn());
                childColumn.hasSubColumn = classifyResponse.getColumn().getHasSubColumn();
                childColumn.topCount = classifyResponse.getColumn().getTopCount();
                childColumn.setDescription(classifyResponse.getColumn().getDescription());
                IndexTabName = classifyResponse.getColumn().getColumnName();
            }
            EventBus.getDefault().postSticky(new EventMessages.IndexTextEvent(column.columnId, IndexTabName));
            initListView();
        }

    }

    @Override
    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    /**
     * 切换tab的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.IntPairEvent event) {
        if (event.first != event.second&&newsAdapter!=null&&newsAdapter.getPlayerView() != null){
            if(getParentFragment() instanceof NewsViewPagerFragment){
                if(fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentIndex()){
                    if(homeTabIndex == event.second){
                        newsAdapter.getPlayerView().b();
                    }else {
                        newsAdapter.releaseVideo();
                    }
                }
            }else {
                newsAdapter.releaseVideo();
                Logger.info("aliplayer","adapter aliplayer 直接销毁");
            }
        }
        if (event.first != event.second&&subAdapter!=null&&subAdapter.getPlayerView()!=null){
            if(getParentFragment() instanceof NewsViewPagerFragment){
                if(fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentIndex()){
                    if(homeTabIndex == event.second){
                        subAdapter.getPlayerView().b();
                    }else {
                        subAdapter.stopVideo();
                    }
                }
            }else {
                subAdapter.stopVideo();
                Logger.info("aliplayer","adapter aliplayer 直接销毁");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.info("newsColumnListFragment", "onConfigurationChanged");
        if(!playerPausedByUser){
            super.onConfigurationChanged(newConfig);
            boolean portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
            toggleVideoFullScreen(portrait);
        }else {
            playerPausedByUser = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            if (playerView.getPlayerView() != null) {
                playerView.getPlayerView().setVisibility(View.GONE);
            }
            playerView.t0();
            playerView = null;
        }
        if (presenter != null && presenter instanceof ColumnListPresenter) {
            ((ColumnListPresenter) presenter).release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.debug(tag, tag + "-onHiddenChanged-" + hidden);

    }
    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkConnected(context)) {
            if(isRecommendColumn){
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadNextCachedPage();
                    }
                }, 500);
            }else {
                loadNextPage();
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }
    /**
     * Resets paging before loading again: lastPage goes to 0, the presenter is reset, and
     * needsFirstLoad is set so that onDataLoaded may fetch a second page. Does nothing if the
     * presenter has not been created yet.
     */
    @Override
    public void onMyRefresh() {
        lastPage = 0;
        // First, reset the presenter:
        if (presenter != null) {
            ((ColumnListPresenter) presenter).reset(true);
            needsFirstLoad = true;
            if (newsAdapter != null) {
                newsAdapter.pauseVideo();
            }
            if (subAdapter != null) {
                subAdapter.pauseVideo();
            }
            articleCache = new ArticleCache(context);
            cachedCount = articleCache.getCount();
            // Then, start loading it:
            if (NetworkUtils.isNetworkConnected(context)) {
                Logger.debug(tag, tag + "-onMyRefresh-");
                if (presenter != null) {
                    ((ColumnListPresenter) presenter).loadNewData(false);
                }
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
                newsListView.stopRefresh();
            }
        }
    }

    @Override
    public void onDataLoaded(ArrayList<HashMap<String, String>> articlesList,boolean isFirstLoad
            ,boolean isAllLoaded,boolean isNoData) {
        this.isFirstLoad = isFirstLoad;
        this.isAllLoaded = isAllLoaded;
        this.isNoData = isNoData;
        if(newsListView != null)
            newsListView.stopRefresh();
        if(isDetached()||context ==null){
            return;
        }
        articleCache = new ArticleCache(context);
        cachedCount = articleCache.getCount();
        if (articlesList.size() > 0) {
            articleList.clear();
            articleList.addAll(articlesList);
            // pageSize 0 from the presenter is replaced by the length of this first page.
            if (pageSize == 0) {
                pageSize = articleList.size();
            }

            setupAdapter();
            refreshing = false;
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            if(isLocalColumn){
                articleList.clear();
                articleList.addAll(articlesList);
                setupAdapter();
            }else if (articlesList.size() == 0) {
                if (emptyLayout != null) {
                    articleList.clear();
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(context.getResources().getString(R.string.sub_detail_no_data));
                    if (articleList.size() == 0) {
                        newsListView.setVisibility(View.GONE);
                    }
                }
            }

        }
        // The load time is saved per column, which is what updateColumnIfNeeded compares with.
        preferenceCache.putString("key_news_column_update_time_"+column.columnId, "" + System.currentTimeMillis());
        // Columns with ten or more pinned rows fetch a second page right after the first, once per
        // refresh. Example: topCount 12 loads page one and then at once calls loadNextPage.
        if (column.topCount >= 10) {
            if (needsFirstLoad) {
                loadNextPage();
                needsFirstLoad = false;
            }
        }

    }

    @Override
    public void showLoading() {
        // The indicator is shown only while the base class's pendingLoad is set.
        if(pendingLoad){
            if (loadingIndicator != null)
                loadingIndicator.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showError(String error) {
        // An error only stops a running refresh; the list keeps its current rows.
        if (newsListView != null&&refreshing) {
            newsListView.stopRefresh();
        }
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).showCloseAppDialog();
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info("newsColumnListFragment", "onPause");
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            boolean windowFullScreen = newsAdapter.getPlayerView().getmCurrentScreenMode() == AliyunScreenMode.Full;
            if (!windowFullScreen) {
                newsAdapter.releaseVideo();
            } else {
                AliyunVodPlayerView tempPlayerView = newsAdapter.getPlayerView();
                if(playerView != null){
                    playerView.x0();
                    playerPausedByUser = true;
                }
                if(tempPlayerView != null){
                    tempPlayerView.x0();
                    playerPausedByUser = true;
                }
            }
        }
        if(subAdapter != null){
            if(subAdapter.getPlayerView() != null){
                boolean windowFullScreen = subAdapter.getPlayerView().getmCurrentScreenMode() == AliyunScreenMode.Full;
                if (!windowFullScreen) {
                    subAdapter.stopVideo();
                } else {
                    AliyunVodPlayerView tempPlayerView = subAdapter.getPlayerView();
                    if(playerView != null){
                        playerView.x0();
                        playerPausedByUser = true;
                    }
                    if(tempPlayerView != null){
                        tempPlayerView.x0();
                        playerPausedByUser = true;
                    }

                }
            }else {
                // With no player in the SubAdapter, the retained full-screen player is still
                // handled the same way.
                if(playerView != null && playerView.getmCurrentScreenMode() == AliyunScreenMode.Full){
                    playerView.x0();
                    playerPausedByUser = true;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(tag, tag + "-onResume-");
        if (newsAdapter != null) {
            newsAdapter.resumeVideo();
        }
        if (subAdapter != null) {
            subAdapter.resumeVideo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (newsAdapter != null) {
            newsAdapter.pauseVideo();
        }
        if (subAdapter != null) {
            subAdapter.pauseVideo();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshList(EventMessages.StatusTextEvent event) {
        if (event != null && event.flag) {
            for (int i = 0; i < articleList.size(); i++) {
                if (articleList.get(i).containsKey("recSubs")) {
                    articleList.get(i).put("recSubs", RecSubColumn.RecSubsBean.withSubscribed(articleList.get(i).get("recSubs"), event.text, event.extra));
                }
            }
            updateAdapterData();
        }
    }

    /*地方选择*/
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshColumn(EventMessages.FiveTextEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (event != null && preferenceCache.getObject("localTabBean") != null && event.fourth.equals("bottom_tab")) {
            ColumnClassifyResponse classifyResponse = (ColumnClassifyResponse) preferenceCache.getObject("localTabBean");
            /*继续取栏目*/
            for (int m = 0; m < classifyResponse.getColumns().size(); m++) {
                for (int n = 0; n < classifyResponse.getColumns().get(m).getColumns().size(); n++) {
                    if ((classifyResponse.getColumns().get(m).getColumns().get(n).getColumnID() + "").equals(event.second)) {
                        if (("新闻".equalsIgnoreCase(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle())
                                || "新闻icon".equalsIgnoreCase(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle())
                                || "生活".equalsIgnoreCase(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle()))) {
                            if (childColumn == null)
                                childColumn = new Column();
                            childColumn.columnStyle = classifyResponse.getColumns().get(m).getColumns().get(n).getColumnStyle();
                            childColumn.columnId = classifyResponse.getColumns().get(m).getColumns().get(n).getColumnID();
                            childColumn.setColumnName(classifyResponse.getColumns().get(m).getColumns().get(n).getColumnName());
                            childColumn.setColumnImgUrl(classifyResponse.getColumns().get(m).getColumns().get(n).getImgUrl());
                            childColumn.setFullNodeName(classifyResponse.getColumns().get(m).getColumns().get(n).getFullColumn());
                            childColumn.hasSubColumn = classifyResponse.getColumns().get(m).getColumns().get(n).getHasSubColumn();
                            childColumn.topCount = classifyResponse.getColumns().get(m).getColumns().get(n).getTopCount();
                            childColumn.setDescription(classifyResponse.getColumns().get(m).getColumns().get(n).getDescription());
                        }
                    }
                }
            }

            if (columnList != null)
                columnList.clear();
            if (listStyle == 1||listStyle == 2) {
                if (subAdapter != null) {
                    if (subAdapter.newColumns != null) {
                        subAdapter.newColumns.clear();
                    }
                }
            } else {
                if (newsAdapter != null) {
                    if (newsAdapter.columnList != null) {
                        newsAdapter.columnList.clear();
                    }
                }

            }
            if (articleList != null) {
                articleList.clear();
            }
            addStateFooter(0, getResources().getString(R.string.sub_detail_no_data), 100);
            newsAdapter = null;
            subAdapter = null;
            if (newsListView != null) {

                // First, reset the presenter:
                lastPage = 0;
                ((ColumnListPresenter) presenter).reloadColumnData(true, 0, 0, 0
                        , 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshListLogin(EventMessages.AccountEvent event) {
        if(event!=null && newsListView!=null){
            EventBus.getDefault().removeStickyEvent(event);
            forceRefresh = true;
            newsListView.finishRefresh();
            onMyRefresh();
            Logger.info("=====NewsColumnListFragment====","refreshListLogin");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshListLogout(EventMessages.TitleEvent event) {
        if(event!=null){
            EventBus.getDefault().removeStickyEvent(event);
            // A logout refreshes only when its text differs from the last one handled or contains
            // "其他设备". Example: the first event with any non-empty text refreshes, and an identical
            // second one does not.
            if (!lastLoginUserId.equals(event.text) || event.text.contains("其他设备")) {
                forceRefresh = true;
                newsListView.finishRefresh();
                onMyRefresh();
                lastLoginUserId = event.text;
            }
            Logger.info("=====NewsColumnListFragment====","refreshListLogout");
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                newsAdapter.releaseVideo();
            }
            if(subAdapter != null && subAdapter.getPlayerView() != null){
                subAdapter.stopVideo();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void switchNetLoadImg(EventMessages.NetImageSwitchEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            forceRefresh = true;
            newsListView.finishRefresh();
            onMyRefresh();
            Logger.info("=====NewsColumnListFragment====", "切换网络加载图片开关，刷新栏目");
        }
    }
}
