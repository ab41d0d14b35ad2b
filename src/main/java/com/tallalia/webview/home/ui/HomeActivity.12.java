package com.tallalia.webview.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.ActivityStack;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaper.ui.EpaperFragment;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.political.ui.AskPoliticalParentFragment;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.smallVideo.fragment.SmallVideoFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.tallalia.webview.tvcast.ui.TvCastParentFragment;
import com.tallalia.webview.util.LoginChecker;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.widget.ScrollWebViewX5;
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements
        View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridListener, WxActivityView, SunColumnsView, SceneRestorable {

    int themeColor;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> classifyColumns;
    private int jumpColumnId;
    private boolean hasLocationTab;
    private ImageView drawerRedDot;
    private ValueCallback<Uri> uploadCallback;
    private NewColumn currentColumn;
    private ImageView userIconView;
    TabSlideLayout newsTabLayout;
    FrameLayout contentFrame;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    private ActionBar actionBar;
    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;
    String pendingUrl;
    View bottomView;
    @BindView(R.id.container)
    FrameLayout layoutContainer;
    @BindView(2131297378)
    LinearLayout layoutError;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    ImageView toolbarImageView;
    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    public int currentIndex;
    private long lastLoadTime;
    String homeModeFlag;
    private String cacheConfigStr;
    private String savedColumnStr;
    private ConfigResponse configResponse2;
    private boolean isDarkMode;
    GradientDrawable borderDrawable;
    ThemeData themeData;
    private boolean isToolbarHidden;
    private boolean isStatusBarLight;
    private HashMap<String, TabSlideLayout> tabLayoutCache;
    private HashMap<String, View> tabSlideViewMap;
    private HashMap<String, EpaperFragment> epaperFragmentCache;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicFragments;
    private HashMap<String, SmallVideoFragment> smallVideoFragments;
    private HashMap<String, TvCastParentFragment> tvCastFragments;
    private HashMap<String, AskPoliticalParentFragment> askPoliticalParentFragments;
    private String currentColumnId;
    public int LocationColumnPos;
    private boolean hasLoadedTabIcon;
    private boolean hasDefaultSwitch;
    private int defaultSwitchIndex;
    private int previousTabIndex;
    private boolean hasUnreadRedDot;
    private String currentEpaperKey;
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
                        newsTabLayout.setTextSelectColor("1".equals(pendingUrl) ? (newsTabLayout.getmIndicatorStyle() == 2 ? getResources().getColor(R.color.white) : themeColor) : getResources().getColor(R.color.white));
                        newsTabLayout.setIndicatorColor("1".equals(pendingUrl) ? themeColor : getResources().getColor(R.color.white));
                    } else {
                        newsTabLayout.setTextUnselectColor("1".equals(pendingUrl) ? themeColor : getResources().getColor(R.color.white));
                        newsTabLayout.setTextSelectColor("1".equals(pendingUrl) ? (newsTabLayout.getmIndicatorStyle() == 2 ? getResources().getColor(R.color.white) : themeColor) : themeColor);
                        newsTabLayout.setIndicatorColor("1".equals(pendingUrl) ? themeColor : getResources().getColor(R.color.white));
                    }
                } else {
                    int normalTextColor = getResources().getColor(currentIndex == 0 && "1".equalsIgnoreCase(pendingUrl) ? R.color.one_key_grey : R.color.white);
                    newsTabLayout.setTextUnselectColor(normalTextColor);
                    newsTabLayout.setTextSelectColor(newsTabLayout.getmIndicatorStyle() == 2 ? themeColor : normalTextColor);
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
    public void loginout(EventMessages.LoginOutEvent loginOutEvent) {
        mNavigationDrawerFragment.refreshUserView();
        // Cached login data, the user views and the red dot are cleared only when readApp reports
        // no login. The cookie and web view reset below runs on every event.
        if (!readApp.isLogins) {
            mCache.remove("login");
            mCache.remove("userphoto.png");
            mNavigationDrawerFragment.updateUserInfo(null);
            hasUnreadRedDot = false;
            if (homeModeFlag.equals("0")) {
                mNavigationDrawerFragment.updateUserHeader(null);
                // Only in homeModeFlag "0" mode: the current epaper page is flagged to reload
                // after logout. homeModeFlag must be non-null here.
                if (epaperFragmentCache.size() > 0 && epaperFragmentCache.get(currentEpaperKey) != null) {
                    epaperFragmentCache.get(currentEpaperKey).setNeedRefresh(true);
                }
            }
            refreshBottomNavigation(AppData.getInstance().columns, currentIndex, null);
            ImageView redDot = drawerRedDot;
            if (redDot != null) {
                redDot.setVisibility(View.GONE);
            }
            ImageView userIcon = userIconView;
            if (userIcon != null) {
                userIcon.setVisibility(View.GONE);
            }
            loginOutMethod(loginOutEvent.token);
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
}
