package com.tallalia.webview.home.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.ui.AudioListFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.crypto.SunColumnPresenter;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.callbacks.WxActivityView;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.home.ui.service.HomeServiceFragment;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.political.ui.AskPoliticalListFragment;
import com.tallalia.webview.political.ui.AskPoliticalParentFragment;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.CityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.view.DragGridView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.widget.ScrollWebViewX5;
import com.tallalia.webview.widget.tabSlideLayout.TabSlideLayout;
import com.youth.banner.util.LogUtils;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends BaseActivity implements View.OnClickListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragGridListener, WxActivityView,SunColumnsView, SceneRestorable {

    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;
    @BindView(R.id.shequWebLayout)
    LinearLayout shequWebLayout;
    @BindView(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;
    @BindView(R.id.shequ_title)
    TextView shequTitle;

    int themeColor;
    ImageView scoreRankIcon;
    ImageView ivExtra;
    ImageView ivSearchAction;
    ImageView homeSearchIcon;
    ImageView badgeIcon;
    ImageView firstTabIcon;
    public ImageView imgNewsSubcribe;

    GradientDrawable borderDrawable;
    View bottomLine;
    TabSlideLayout newsTabLayout;

    RelativeLayout columnTabBar;

    String currentLinkUrl;
    String extraText;
    private ValueCallback<Uri> uploadMessage;
    private NewColumn currentColumn;
    private ConfigResponse.AdvEntity advEntity;
    private SunColumnPresenter columnPresenter;

    private boolean isLoadingWeb = false;// 是否正在加载web
    public boolean isFirstLoadUrl;//是否是首次加载url
    public boolean isLoginReturn;//是否是登录返回
    View bottomView;
    public int currentIndex;
    private long lastLoadTime;
    private String cacheConfigStr;
    private ConfigResponse configResponse2;
    ThemeData themeData26;
    private boolean isToolbarHidden;
    private HashMap<String, HomeServiceFragment> serviceFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicFragments;
    private HashMap<String, UserCenterFragment> columnFragments;
    private HashMap<String, AskPoliticalListFragment> askPoliticalListFragments;
    private HashMap<String, AskPoliticalParentFragment> askPoliticalParentFragments;
    private HashMap<String, AudioListFragment> audioFragments;
    private String currentColumnId;

    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;// 定位栏目
    private ArrayList<ColumnClassifyResponse.ColumnsBean> columnBeans;
    private int locationColumnIndex;
    public int LocationColumnPos;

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
                Logger.debug(HomeActivity.TAG, HomeActivity.activityName + "-ScrollWebView-y-" + y);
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
                    startActivity(it);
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
                        Logger.debug(HomeActivity.TAG, HomeActivity.activityName + "-BaseFragment-hit-" + hit);
                        if (hit != null) {
                            // 得到被点击的内容类型
                            int hitType = hit.getType();
                            Logger.debug(HomeActivity.TAG, HomeActivity.activityName + "-BaseFragment-hitType-" + hitType);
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
}
