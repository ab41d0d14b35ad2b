/*
 * Shows a web page handed in through the launch bundle inside a themed toolbar screen, and routes
 * the page's custom URL schemes to native screens. initParams reads the url, title and share
 * options. initViews picks the theme and icon colours, appends device, user or theme query
 * parameters to the url and attaches the web view with its two inner client classes; initData then
 * loads it. The flags pageLoaded, loadError and needsUserInfoRefresh are shared by the clients,
 * the click handler and onResume: they choose between the page and the error layout, and they push
 * account data into the page after a login screen returns.
 */
package com.tallalia.webview.home.ui.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.WebViewBaseActivity;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.topicPlus.ui.TopicPublishActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.wxapi.PayUtils;

import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class HomeServiceWebViewActivity extends WebViewBaseActivity implements PayCallback2 {

    /**
     * url is rewritten in initViews before the first load, and later serves both as the share link
     * and as the reference for UrlUtils.isOwnPage. columnName can be filled from the page title
     * when the bundle gave none.
     */
    private String url, columnName, newsAbstract, columnId;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    /**
     * Defaults to true when the bundle lacks isShowShare, but it is only one of the three
     * conditions in initViews that must hold for the share icon to appear.
     */
    private boolean showShareButton = true;

    /**
     * themeColorValue follows the theme mode. toolbarIconColor copies it only when the
     * toolbar_icon_bg resource equals theme_color, and it is forced to white in gray mode
     * (themeGray 1).
     */
    private int themeColorValue, toolbarIconColor;
    /**
     * Theme state lives on the application object, so the themeGray fallback written in initViews
     * is seen by every later reader of it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.img_right_share)
    ImageView img_right_share;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.contentInitProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Becomes true at the first onPageFinished that is not preceded by a tracked error, and
     * decides whether onPageFinished shows the page or the error layout.
     */
    private boolean pageLoaded = false;
    @BindView(R.id.img_right_finish)
    ImageView img_right_finish;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;//加载失败的view
    @BindView(R.id.errorIv)
    ImageView errorIv;
    /**
     * Set only for the three error codes checked in onReceivedError. While it is true, pageLoaded
     * cannot turn true, so the error layout stays up until the retry branch of onClick resets both
     * flags.
     */
    private boolean loadError = false;
    /**
     * Raised when the page requests checkuserlogin. onResume consumes it so account data reaches
     * the page once the user comes back from the login screen.
     */
    private boolean needsUserInfoRefresh = false;

    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // No default is given here, so the title may be null until onPageFinished fills it from
        // the page.
        columnName = bundle.getString("columnName");
        newsAbstract = bundle.getString("newsAbstract", "");
        url = bundle.getString("url");
        showShareButton = bundle.getBoolean("isShowShare", true);
        // columnId stays null when the key is absent, and it is passed as-is into both id slots of
        // the share dialog.
        if (bundle.containsKey("columnID")) {
            columnId = bundle.getString("columnID");
        }
        Logger.debug(activityName, activityName + "-m_url-" + url);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setSwipeBackEnable(false);
        if (DeviceUtils.canSetStatusBarColor()) {
            Window window = getWindow();
            // 沉浸式状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Mode 0 means a custom colour taken from themeColor. Without that string the mode drops
        // to 2, so the parseColor branch below is only reached with a colour present. Mode 1 is
        // gray, and any other mode uses the theme_color resource.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        // When the icon background resource equals the theme colour resource, the icons follow the
        // runtime theme colour instead of the fixed resource.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarIconColor = themeColorValue;
        } else {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);
        }

        contentInitProgressbar.setIndicatorColor(themeColorValue);
        setStatusBarThemeColor();
        imgRightSubmit.setVisibility(View.VISIBLE);
        boolean isShowShareBtn = getResources().getBoolean(R.bool.link_right_share_btn);
        //显示分享按钮
        if (showShareButton && isShowShareBtn && !getString(R.string.my_duanhuanquan).equalsIgnoreCase(columnName)) {
            img_right_share.setVisibility(View.VISIBLE);
            img_left_close.setVisibility(View.VISIBLE);
            imgRightSubmit.setVisibility(View.GONE);
            TextView title_text = getToolbarTitle();
            if (title_text != null) {
                RelativeLayout.LayoutParams tl = (RelativeLayout.LayoutParams) title_text.getLayoutParams();
                tl.addRule(RelativeLayout.RIGHT_OF, R.id.img_left_close);
                tl.addRule(RelativeLayout.END_OF, R.id.img_left_close);
                tl.setMargins(0, 0, DensityUtils.dp2px(context, 10.0F), 0);
                setTitleParmLayout(tl);
            }
        } else {
            img_right_share.setVisibility(View.INVISIBLE);
            img_left_close.setVisibility(View.GONE);
            imgRightSubmit.setVisibility(View.VISIBLE);
        }
        // The app cache is switched off for every url that lacks newaircloud.
        if (url != null && !url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Vote topic pages receive the device id and uid. For example, "…/voteTopicDetail?id=5"
        // becomes "…/voteTopicDetail?id=5&xky_deviceid=D&uid=U", and a url without "?" gets
        // "?xky_deviceid=" as its first parameter.
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap<String, String> params = CommonParams.getCommonParams();
            if (url.contains("?")) {
                url = url + "&xky_deviceid=" + params.get("deviceID")
                        + "&uid=" + params.get("uid");
            } else {
                url = url + "?xky_deviceid=" + params.get("deviceID")
                        + "&uid=" + params.get("uid");
            }
        }
        // The condition reduces to: url not empty, containing newaircloud and lacking openid. In
        // mode 0 the colour is sent without its first character, so "#C81E1E" with "…/page?id=1"
        // gives "…/page?id=1&themeColor=C81E1E&themeGray=0". Other modes send no colour value but
        // still send themeGray.
        if ((StringUtils.isEmpty(url) || !url.contains("openid"))
                && !StringUtils.isEmpty(url) && url.contains("newaircloud")) {
            String param = "";
            if (themeData != null && themeData.themeGray == 0) {
                param = themeData.themeColor.substring(1, themeData.themeColor.length());
            }
            url = url + (url.contains("?") ? ("&themeColor=" + param) :
                    ("?themeColor=" + param)) + "&themeGray=" + themeData.themeGray;
        }
        // The page client is built on the application context, and both clients are inner classes
        // so they can reach the activity's flags and views.
        webView.setWebViewClient(new HomeWebViewClient(ReaderApplication.getInstace().getApplicationContext()));
        webView.setWebChromeClient(new HomeWebChromeClient());
        // The web view is added to the frame here, and onDestroy detaches it from the same frame.
        flHomeWebviewActivity.addView(webView);

        // With white icon backgrounds and a toolbar colour that differs from the theme resource,
        // back and share are tinted with the theme colour. In every other case they use
        // toolbarIconColor. The close icon takes the theme colour in all three branches.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.white)) {
            if (getResources().getColor(R.color.toolbar_bg) != getResources().getColor(R.color.theme_color)) {
                img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                        .getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(themeColorValue)));
                img_right_share.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                        .getDrawable(R.drawable.new_share_btn_icon),
                        ColorStateList.valueOf(themeColorValue)));
                imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                        .getDrawable(R.drawable.icon_close),
                        ColorStateList.valueOf(themeColorValue)));
            } else {
                img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                        .getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(toolbarIconColor)));
                img_right_share.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                        .getDrawable(R.drawable.new_share_btn_icon),
                        ColorStateList.valueOf(toolbarIconColor)));
                imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                        .getDrawable(R.drawable.icon_close),
                        ColorStateList.valueOf(themeColorValue)));
            }
        } else {
            img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                    .getDrawable(R.drawable.new_title_imagebtn_back),
                    ColorStateList.valueOf(toolbarIconColor)));
            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                    .getDrawable(R.drawable.new_share_btn_icon),
                    ColorStateList.valueOf(toolbarIconColor)));
            imgRightSubmit
                    .setImageDrawable(BitmapUtils.tintDrawable(getResources()
                                    .getDrawable(R.drawable.icon_close),
                            ColorStateList.valueOf(themeColorValue)));
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {
        // The Referer headers come from whatever the web view currently shows, and url already
        // carries the parameters appended in initViews.
        webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
    }

    @OnClick({R.id.img_left_navagation_back, R.id.img_right_submit, R.id.img_left_close, R.id.img_right_share
    , R.id.img_right_finish, R.id.layoutError})
    public void onClick(View view) {
        // Submit, finish and close all leave the screen. Back walks the web history first and
        // finishes only when no history is left.
        switch (view.getId()) {
            case R.id.img_right_submit:
            case R.id.img_right_finish:
            case R.id.img_left_close:
                finish();
                break;
            case R.id.img_left_navagation_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_right_share:
                // With priority 0 the abstract wins and the configured link_share_content is used
                // only when the abstract is empty. With any other priority the configured text
                // replaces the abstract whenever that text is non-empty.
                String content = newsAbstract;
                String link_share_content = getResources().getString(R.string.link_share_content);
                if (getResources().getInteger(R.integer.share_abs_content_priority) == 0) {
                    if (StringUtils.isEmpty(content)) {
                        content = link_share_content;
                    }
                } else {
                    if (!StringUtils.isEmpty(link_share_content)) {
                        content = link_share_content;
                    }
                }
                // The dialog opens only when both a title and a url exist, so a page whose title
                // never arrived cannot be shared.
                if (!StringUtils.isEmpty(columnName) && !StringUtils.isEmpty(url)) {
                    NewShareAlertDialog mNewShareAlertDialog = new NewShareAlertDialog(context,
                            columnName, this, columnName, content,
                            "0", "-1", columnId, columnId,
                            "", null, url, null);
                    mNewShareAlertDialog.setTargetType("4");
                    mNewShareAlertDialog.setShowPoster(false);
                    mNewShareAlertDialog.setShowReport(false);
                    mNewShareAlertDialog.show();
                }
                break;
            case R.id.layout_erro:
                // The fast-click guard stops repeated reloads. Both flags are cleared first so
                // that the next onPageFinished can mark the page as loaded; the error layout is
                // hidden right after the reload starts.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                loadError = false;
                pageLoaded = false;
                initData();
                showError(false);
                break;
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_webview_activity;
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down while the frame that holds it still exists, before the base
        // class finishes destruction.
        onDestroyWebViewX5(flHomeWebviewActivity, webView);
        super.onDestroy();
        try {
            // Statistics timing for the service column resumes only when a restart is pending; any
            // failure is printed rather than allowed to escape onDestroy.
            if (StatisticsReporter.TrackState.restartPending) {
                StatisticsReporter.getInstance(readApp).resumeTiming("服务");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history while it can. With no history left it finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    /**
     * Greys the whole page by setting grayscale CSS filters on the html element through script.
     * evaluateJavascript is used from KITKAT on, and a javascript: URL load below that. It runs
     * after each full load in gray mode, so every new page is greyed again.
     */
    private void applyGrayscaleFilter() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String js = "function oneKeyGray(){" +
                    "var curHtml = document.getElementsByTagName('html')[0];" +
                    "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';" +
                    "}\n" +
                    "oneKeyGray();";
            webView.evaluateJavascript(js, null);
        } else {
            webView.loadUrl("javascript:" + "function oneKeyGray(){" +
                    "var curHtml = document.getElementsByTagName('html')[0];" +
                    "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';" +
                    "}\n" +
                    "oneKeyGray();", WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
        }
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pending account data is posted once and the flag cleared, then the web view resumes and
        // statistics timing ends for the current column.
        if (needsUserInfoRefresh) {
            postUserInfoToHtml();
            needsUserInfoRefresh = false;
        }
        webView.onResume();
        StatisticsReporter.getInstance(readApp).endTiming(true, StatisticsReporter.currentColumn);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    public void payCallback(boolean result, final String msg) {
        Logger.info("newsdetail onWxPayResult:", msg);
        if (webView != null) {
            webView.loadUrl("javascript: appreciateResult(" + "'" + msg + "'" + ")", WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }
    }

    /**
     * The error layout and the web frame are shown one at a time. In gray mode the error image is
     * also greyed.
     */
    public void showError(boolean b) {
        if (b) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ImageUtils.setGrayscale(errorIv);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts only when an account exists, and only if the web view is still on the page that this
     * activity opened, as judged by UrlUtils.isOwnPage against url. The account content is passed
     * through JSONObject.quote so it reaches postUserInfo as a single JavaScript string literal.
     */
    private void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null) {
            // Runs on the UI thread, because the web view may only be touched there, and it clears
            // the refresh flag even when the page check fails.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needsUserInfoRefresh = false;
                    if (!UrlUtils.isOwnPage(webView.getUrl(), url)) {
                        return;
                    }
                    String md5Pwd = Account.getAesToMd5Pwd(context);
                    String content = Account.getPostUserInfo(account, md5Pwd);
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(content) + ")", WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });
        }
    }


    /**
     * Drives the spinner and the gray filter from load progress, and feeds page titles into the
     * toolbar.
     */
    private class HomeWebChromeClient extends BaseWebChromeClient {

        private HomeWebChromeClient() {
            super(HomeServiceWebViewActivity.this);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            // Progress callbacks can arrive after the activity starts finishing, when the views
            // must no longer be touched.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            if (null == contentInitProgressbar || themeData == null) {
                return;
            }
            // At 100 the spinner hides and, in gray mode, the filter is applied. Any lower value
            // shows the spinner again if it was hidden.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
                if (themeData.themeGray == 1) {
                    applyGrayscaleFilter();
                }
            } else if (contentInitProgressbar.getVisibility() != View.VISIBLE) {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            setTitle(s);
        }
    }

    private class HomeWebViewClient extends WebViewCustomClient {

        private HomeWebViewClient(Context context) {
            super(context, HomeServiceWebViewActivity.this);
        }

        @Override
        public void onPageFinished(WebView webView, String pageUrl) {
            // If loadError is set, pageLoaded stays false and the error layout remains. If a load
            // error of another code raised the layout, this branch marks the page loaded and hides
            // the layout again.
            if (!pageLoaded && !loadError) {
                pageLoaded = true;
            }

            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
            // Only a non-empty, valid page title reaches the toolbar. It becomes columnName only
            // when none came from the bundle, which then lets the share dialog open.
            if (!StringUtils.isEmpty(webView.getTitle()) && !StringUtils.isInvalidTitle(webView.getTitle())) {
                if (StringUtils.isEmpty(columnName)) {
                    columnName = webView.getTitle();
                }
                setTitle(webView.getTitle());
            }
        }

        @Override
        public void onPageStarted(WebView webView, String pageUrl, Bitmap favicon) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            showError(true);
            // The error layout is shown for any code, but only these three codes set the flags
            // that keep it up past the following onPageFinished.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadError = true;
                pageLoaded = false;
            }
            Logger.info("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
            // Every navigation is handled here and true is always returned, so the web view never
            // loads a url by itself. Plain http(s) urls are reloaded with Referer headers, and the
            // branches are tried in order: external type, appreciation scheme, http, topic
            // discussion, login check.
            super.shouldOverrideUrlLoading(view, requestUrl);
            Logger.debug(activityName, activityName + "-shouldOverrideUrlLoading-url-" + requestUrl);
            if (!StringUtils.isEmpty(requestUrl) && UrlUtils.isExternalType(UrlUtils.getUrlType(requestUrl))) {
                Uri uri = Uri.parse(requestUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // When no app can open the external url, the link is dropped silently.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            } else if (requestUrl.contains("goappreciate://")) {
                //防止连续快速点击弹出窗口两次
                if (ClickGuard.isFastClick()) {
                    return true;
                }
                // PayUtils receives this activity as its callback, so the payment result comes
                // back through payCallback.
                PayUtils payUtils = new PayUtils(HomeServiceWebViewActivity.this,
                        findViewById(R.id.homeservice_rl), HomeServiceWebViewActivity.this);
                payUtils.handleResult(requestUrl);
            } else if (!StringUtils.isEmpty(requestUrl) && (requestUrl.startsWith("http") || requestUrl.startsWith("https"))) {
                HomeServiceWebViewActivity.this.webView.loadUrl(requestUrl,
                        WebViewHelper.buildRefererHeaders(HomeServiceWebViewActivity.this.webView.getUrl()));
            } else if (requestUrl.toLowerCase().startsWith("jointopicdiscuss")) {
                // A guest is sent to login with a toast. A logged-in user with a topicID parameter
                // opens the publish screen with the first topicID value.
                if (!readApp.isLogins) {
                    Intent intent = new Intent();
                    intent.setClass(HomeServiceWebViewActivity.this.context, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.show(HomeServiceWebViewActivity.this.context,
                            HomeServiceWebViewActivity.this.context.getResources().getString(R.string.please_login));
                } else if (requestUrl.contains("topicID")) {
                    List<String> parseId = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(requestUrl)
                            .get("topicID");
                    Intent intent = new Intent();
                    intent.setClass(HomeServiceWebViewActivity.this.context, TopicPublishActivity.class);
                    intent.putExtra("topicid", parseId.get(0).toString());
                    startActivity(intent);
                }
            } else if (requestUrl.toLowerCase().startsWith("checkuserlogin")) {
                // The flag is raised before branching so that onResume posts user info after a
                // login or phone-binding screen returns.
                needsUserInfoRefresh = true;
                if (getAccountInfo() == null) {
                    Intent intent = new Intent();
                    intent.setClass(HomeServiceWebViewActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (getAccountInfo() != null
                        && getAccountInfo().getuType() > 0
                        && StringUtils.isEmpty(getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Intent intent1 = new Intent();
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isBingPhone", true);
                    bundle1.putBoolean("isChangePhone", false);
                    intent1.putExtras(bundle1);
                    intent1.setClass(HomeServiceWebViewActivity.this.context, NewRegisterActivity2.class);
                    startActivity(intent1);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.please_bing_phone_msg));
                    return true;
                } else {
                    postUserInfoToHtml();
                }
            }
            return true;
        }
    }
}
