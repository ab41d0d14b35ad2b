/*
 * Shows a web page given by intent extras inside a web view placed in flWebView, with either a
 * custom top bar or the layout's own back, close and share bar. initParams reads the extras.
 * initViews then builds the bar, adds vote query parameters to url and attaches the clients, all
 * before initData loads url. ViewClient switches between the error layout and the web container,
 * and turns in-page links into intents, reloads, login requests and pay calls. Login and
 * phone-binding screens set pendingUserInfo, so onResume can pass the account back to the page
 * through postUserInfo. ChromeClient drives the progress indicator and the grayscale theme.
 */
package com.tallalia.webview.newsdetail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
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
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.wxapi.PayUtils;

import java.util.HashMap;
import org.json.JSONObject;

/**
 * 外链url
 */
public class LinkWebViewActivity extends WebViewBaseActivity implements PayCallback2 {
    private String TAG = "LinkWebViewActivity";

    /*
     * 是否是自定义工具栏
     * */
    private boolean customTopToolbar = false;
    /*
     * 工具栏是否应用主题色
     * */
    private boolean topToolbarUseThemeColor = false;
    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    private String title;
    private String url;
    private String imageUrl;
    private String newsAbstract;
    private int fileId;
    private String shareFlag;
    private boolean fromH5LocationUrl;//判断是否是 从H5跳入原生得外链接
    private int themeColor;
    /**
     * pageLoaded is recomputed on each onPageFinished as the inverse of errorReceived.
     * errorReceived is set only for selected error codes, and only the error-layout retry clears
     * it.
     */
    private boolean pageLoaded = false;
    private boolean errorReceived = false;
    /**
     * Decides the share icon alone, because its assignment in initViews runs last. It defaults to
     * false when the extra is absent.
     */
    private boolean showShare = true;
    /**
     * The application context is cast to ThemeData. themeGray selects the colours: 1 gives grey, 0
     * parses themeColor, and any other value uses the theme_color resource.
     */
    private ThemeData themeData54 = (ThemeData) ReaderApplication.applicationContext;

    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;

    /**
     * Cleared in onResume after posting, and again inside the posted runnable.
     */
    private boolean pendingUserInfo = false;//等待postUserInfo给html,主要是点击链接先调用登陆，再回调js通知登陆结果

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.link_webview_activity;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    /**
     * Absent keys give null strings, false booleans and 0 for fileId. Without isShowShare the
     * share icon stays hidden.
     */
    @Override
    protected void initParams(Bundle extras) {
        url = extras.getString("url");
        fromH5LocationUrl = extras.getBoolean("isFromH5LocationUrl");
        title = extras.getString("title");
        showShare = extras.getBoolean("isShowShare");
        fileId = extras.getInt("fileId");
        imageUrl = extras.getString("imageUrl");
        newsAbstract = extras.getString("newsAbstract");
        customTopToolbar = extras.getBoolean("isCustomTopToolbar", false);
        topToolbarUseThemeColor = extras.getBoolean("topToolbarUseThemeColor", false);
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setSwipeBackEnable(false);
        // Example: themeGray 0 with themeColor "#FF0000" yields red. themeGray 2 falls through to
        // the theme_color resource. Color.parseColor throws IllegalArgumentException on a string
        // it cannot parse.
        themeColor = themeData54.themeGray == 1 ? getResources().getColor(R.color.one_key_grey) : themeData54.themeGray == 0 ? Color.parseColor(themeData54.themeColor) : getResources().getColor(R.color.theme_color);
        // A custom toolbar shows toorbar_back_lay and hides layout_content, which holds the back,
        // close and share icons. The two bars are never visible together.
        toorbar_back_lay.setVisibility(customTopToolbar ? View.VISIBLE : View.GONE);
        if (customTopToolbar) {
            layout_content.setVisibility(View.GONE);
            tv_home_title.setText(title);
            if (topToolbarUseThemeColor) {
                // With the theme colour the bar and back icon take themeColor and the title is
                // white. Otherwise the bar is white and the title and icon are tinted black. Each
                // branch sets its own status bar style.
                setStatusBarStyle(1);
                mToolbar.setBackgroundColor(themeColor);
                img_left_navagation_back.setBackgroundColor(themeColor);
                tv_home_title.setTextColor(Color.WHITE);
            } else {
                setStatusBarStyle(3);
                mToolbar.setBackgroundColor(Color.WHITE);
                mLineV.setBackgroundColor(Color.BLACK);
                img_left_navagation_back.setColorFilter(Color.BLACK);
                img_left_navagation_back.setBackgroundColor(Color.WHITE);
                tv_home_title.setTextColor(Color.BLACK);
            }
        } else {
            setStatusBarStyle(3);
            layout_content.setVisibility(View.VISIBLE);
        }
        if (shareFlag != null && shareFlag.equals("false")) {
            imgShare.setVisibility(View.GONE);
        } else {
            imgShare.setVisibility(View.VISIBLE);
        }
        // Runs after the shareFlag check, so showShare alone decides the final visibility.
        imgShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
        // The web view comes from the base class and is placed in flWebView. Hiding that container
        // in showError therefore hides the page.
        flWebView.addView(webView);

        // App cache is turned off for any URL without "newaircloud". A null url skips this step.
        if (url != null && !url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap<String, String> params = CommonParams.getUserParams();
            if (url.contains("?")) {
                url += "&xky_deviceid=" + params.get("deviceID") + "&uid=" + params.get("uid");
            } else {
                url += "?xky_deviceid=" + params.get("deviceID") + "&uid=" + params.get("uid");
            }
        }
        webView.setWebViewClient(new ViewClient());
        webView.setWebChromeClient(new ChromeClient());
    }

    @Override
    protected void initData() {
        Logger.debug(TAG, TAG + "-url-:" + url);
        // The referer header comes from the view's current URL. A retry always reloads the
        // starting url, not the last page in history.
        webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
    }


    /**
     * Both back icons step back through web history and finish only when no history is left. Close
     * finishes at once. A tap on the error layout is a retry, and ClickGuard drops rapid repeat
     * taps.
     */
    @OnClick({R.id.img_back, R.id.img_close, R.id.img_share, R.id.layout_error, R.id.img_left_navagation_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.img_left_navagation_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.img_share: //分享
                shareShow();
                break;

            case R.id.layout_error:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Both flags are reset so the next onPageFinished decides visibility from a fresh
                // error state.
                errorReceived = false;
                pageLoaded = false;
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Web view teardown happens before super.onDestroy, while flWebView still holds the view.
        onDestroyWebViewX5(flWebView, webView);
        super.onDestroy();
        System.gc();
    }

    /**
     * Back with history steps back and consumes the key. Back without history calls finish but
     * returns false, so default key handling also runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;
    }


    /**
     * Swipe events do nothing here; swipe-back is turned off in initViews.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Coming back from the login or phone-binding screen, a pending flag makes the page receive
     * the account now. The share icon is made clickable again on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pendingUserInfo) {
            postUserInfoToHtml();
            pendingUserInfo = false;
        }
        imgShare.setClickable(true);
        webView.onResume();
    }

    /**
     * Network changes are ignored; a failed load is handled through the error layout instead.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * Passes the pay result string to the page by calling its appreciateResult JavaScript
     * function. Nothing happens when webView is null.
     */
    @Override
    public void payCallback(boolean isLogin, String value) {
        Logger.info("newsdetail onWxPayResult:", value);
        if (webView != null) {
            webView.loadUrl("javascript: appreciateResult('" + value + "')", WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }
    }


    @Override
    public void setContentView(int id) {
        super.setContentView(id);
    }


    /**
     * Returns early when title or url is null or empty. Otherwise it records share statistics and
     * opens the share dialog, using fileId as both id arguments and with the poster option off.
     */
    public void shareShow() {
        if (title == null || title.equals("") || url == null || url.equals("")) {
            return;
        }
        ShareHelper.getInstance(this).submitShareStatistics("", "", "0", "3");
        String shareUrl = url;
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(shareUrl)) {
            return;
        }
        // 调用分享弹出框
        NewShareAlertDialog newShareAlertDialog = new NewShareAlertDialog(context, "",
                this, title, newsAbstract, "0", "-1", "" + fileId,
                "" + fileId, imageUrl, null, shareUrl, null);
        newShareAlertDialog.setTargetType("4");
        newShareAlertDialog.setShowPoster(false);
        newShareAlertDialog.show();
    }

    /**
     * Injects a script that sets a 100% grayscale CSS filter on the page's html element. SDK 19
     * and above use evaluateJavascript; older versions load it as a javascript: URL. It runs on
     * each page completion when themeGray is 1.
     */
    private void applyGrayscale() {
        // 通过css来实现灰色去色。
        final String[] JSCodeForHTMLChangeToGrayscale = {""
                + "function oneKeyGray(){"
                + "var curHtml = document.getElementsByTagName('html')[0];"
                + "curHtml.style['-webkit-filter'] = 'grayscale(100%)';"
                + "curHtml.style['-moz-filter'] = 'grayscale(100%)';"
                + "curHtml.style['-ms-filter'] = 'grayscale(100%)';"
                + "curHtml.style['-o-filter'] = 'grayscale(100%)';"
                + "curHtml.style['filter'] = 'grayscale(100%)';"
                + "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';"
                + "}\noneKeyGray();"};

        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(JSCodeForHTMLChangeToGrayscale[0], null);
        } else {
            webView.loadUrl("javascript:" + JSCodeForHTMLChangeToGrayscale[0], WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
        }
    }


    /**
     * Exactly one of the error layout and the web container is visible. Under grey theme the error
     * image is desaturated through a colour matrix with saturation 0.
     */
    public void showError(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData54.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilte = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(colorMatrixColorFilte);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no account nothing is posted and pendingUserInfo is left unchanged. The posting runs on
     * the UI thread. It stops if the view's current URL no longer matches url according to
     * UrlUtils.isOwnPage. JSONObject.quote turns info into a valid JavaScript string literal.
     */
    private void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingUserInfo = false;
                    if (!UrlUtils.isOwnPage(webView.getUrl(), url)) {
                        return;
                    }
                    String paw = Account.getAesToMd5Pwd(context);
                    String info = Account.getPostUserInfo(account, paw);
                    String log = "javascript: postUserInfo(" + JSONObject.quote(info) + ")";
                    Logger.debug(activityName, activityName + ",postUserInfo");
                    webView.loadUrl(log, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    private class ViewClient extends WebViewCustomClient {
        private ViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), LinkWebViewActivity.this);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Example: error -2 sets errorReceived, so this shows the error layout. Error -1 shows
            // it in onReceivedError, but this call then hides it again. Once errorReceived is set,
            // every later page finish keeps the error layout until a retry.
            pageLoaded = !errorReceived;
            // 如果网页加载完成则隐藏通知错误视图，否则显示
            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
            webView.canGoBack();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            // Only codes -6, -8 and -2 mark the load as failed for onPageFinished.
            if ((errorCode == -6) || (errorCode == -8) || (errorCode == -2)) {
                errorReceived = true;
            }
            Logger.info("onReceivedError1 ", (errorCode + " : " + failingUrl));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.debug("=========shouldOverrideUrlLoading======", activityName + "-shouldOverrideUrlLoading-url-" + url);
            if (!StringUtils.isEmpty(url) && UrlUtils.isExternalScheme(UrlUtils.getUrlScheme(url))) {
                Uri content_url = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                if (DeviceUtils.shouldLoadInCurrentWebView()) {
                    webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                    return true;
                } else {
                    return false;
                }
            }

            if (url.startsWith("http://") || url.startsWith("https://")) {
                return true;
            }
            // 页面请求用户登录信息
            if (url.toLowerCase().contains("checkuserlogin")) {
                if (getAccountInfo() == null) {
                    pendingUserInfo = true;
                    Intent intent = new Intent();
                    intent.setClass(LinkWebViewActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return true;
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(LinkWebViewActivity.this.context, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    pendingUserInfo = true;
                    return true;
                }
                postUserInfoToHtml();
                return true;
            }
            if (url.contains("goappreciate://")) {
                if (ClickGuard.isFastClick()) {
                    return true;
                }
                // The activity is passed as the PayCallback2, so the payment result comes back
                // through payCallback to the page.
                PayUtils payUtils = new PayUtils(LinkWebViewActivity.this, findViewById(R.id.linkweb_ll), LinkWebViewActivity.this);
                payUtils.handleResult(url);
                return true;
            }
            return true;
        }

    }

    private class ChromeClient extends BaseWebChromeClient {

        private ChromeClient() {
            super(LinkWebViewActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // At 100 the indicator hides and grayscale is applied when themeGray is 1. Below 100
            // it shows, tinted grey or themeColor.
            if (progress == 100) {
                if (themeData54.themeGray == 1) {
                    applyGrayscale();
                }
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (themeData54.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    contentInitProgressbar.setIndicatorColor(themeColor);
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

    }
}
