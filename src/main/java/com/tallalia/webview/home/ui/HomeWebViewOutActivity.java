package com.tallalia.webview.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.Logger;
import com.tencent.smtt.sdk.WebSettings;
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
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.wxapi.PayUtils;

import java.util.HashMap;
import org.json.JSONObject;

public class HomeWebViewOutActivity extends WebViewBaseActivity implements PayCallback2 {
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.img_error_logo)
    ImageView errorIv;
    private int iconColor;

    private String url;
    /**
     * Set true by the first onPageFinished that runs while no connect, timeout or host-lookup
     * error is recorded. It stays true until a retry resets it.
     */
    private boolean loadSucceeded = false;
    /**
     * Set only for the three network error codes in onReceivedError. While it is true,
     * onPageFinished cannot mark the load as succeeded.
     */
    private boolean loadErrorOccurred = false;
    private String columnName;
    /**
     * The application context is cast to ThemeData. themeGray 1 means grey mode, 0 means the
     * custom themeColor, and any other value uses R.color.theme_color.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int themeColorValue11;
    /**
     * Marks that the page asked for a login check. onResume then posts user info once the login
     * screen returns.
     */
    private boolean userInfoPending = false;

    /**
     * Does nothing without an account. Otherwise it posts to the UI thread, because WebView
     * callbacks may call it, and then checks that the current page still belongs to url.
     * JSONObject.quote turns the payload into a quoted, escaped JS string literal, so quotes
     * inside it cannot break the javascript: call.
     */
    private void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userInfoPending = false;
                    if (!UrlUtils.isOwnPage(webView.getUrl(), url)) {
                        return;
                    }
                    String pwd = Account.getAesToMd5Pwd(context);
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, pwd)) + ")",
                            WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    @Override
    protected void initParams(Bundle parms) {
        columnName = parms.getString("columnName");
        url = parms.getString("url");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setSwipeBackEnable(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        imgRightSubmit.setVisibility(View.VISIBLE);
        // A custom theme with no colour is switched to the default branch, so Color.parseColor is
        // never handed an empty string, which it would reject.
        if (theme.themeGray == 0 && StringUtils.isEmpty(theme.themeColor)) {
            theme.themeGray = 2;
        }
        if (theme.themeGray == 1) {
            themeColorValue11 = getResources().getColor(R.color.one_key_grey);
        } else {
            if (theme.themeGray == 0) {
                themeColorValue11 = Color.parseColor(theme.themeColor);
            } else {
                themeColorValue11 = getResources().getColor(R.color.theme_color);
            }
        }

        //关闭按钮的颜色：toolbar_icon_bg 与主题色相同时跟随主题颜色，否则使用 toolbar_icon_bg
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColorValue11;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        // Grey mode overrides both choices above and forces a white close icon.
        if (theme.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));
        setStatusBarStyle(1);
        // The app cache is turned off only when a URL is present and lacks "newaircloud". URLs
        // containing it keep the WebView's setting.
        if (url != null && !url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Vote pages get the device id and uid appended, with "?" chosen or not depending on
        // whether a query already exists. For example, ".../voteTopicDetail?id=3" becomes
        // ".../voteTopicDetail?id=3&xky_deviceid=D&uid=U".
        if (url != null && url.contains("voteTopicDetail")) {
            HashMap<String, String> userMap = CommonParams.getUserParamMap();
            if (url.contains("?")) {
                url = url + "&xky_deviceid=" + userMap.get("deviceID") + "&uid=" + userMap.get("uid");
            } else {
                url = url + "?xky_deviceid=" + userMap.get("deviceID") + "&uid=" + userMap.get("uid");
            }
        }


        webView.setWebViewClient(new PageViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());

        webView.getSettings().setUserAgentString(WebViewHelper.getUserAgent());
        // The WebView comes from the base class and is added here. onDestroyWebViewX5 removes it
        // from the same frame.
        flHomeWebviewActivity.addView(webView);
    }

    @Override
    protected void initData() {
        // Also used as the retry path from onClick. The referer headers are built from the URL the
        // WebView currently shows.
        webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return " ";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_webview_activity;
    }

    /**
     * The close icon finishes the activity. Retry is ignored on fast repeat taps. Otherwise it
     * clears both load flags, so the next onPageFinished can decide afresh, reloads, and hides the
     * error layout meanwhile.
     */
    @OnClick({R.id.img_right_submit,R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                loadErrorOccurred = false;
                loadSucceeded = false;
                initData();
                showError(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down inside its container before super.onDestroy runs the base class
        // teardown.
        onDestroyWebViewX5(flHomeWebviewActivity, webView);

        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after returning from the login screen. postUserInfoToHtml still does nothing if no
        // account exists, and the flag is cleared either way, so the post is attempted once.
        if (userInfoPending) {
            postUserInfoToHtml();
            userInfoPending = false;
        }
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {


    }

    /**
     * Called back by PayUtils. The reason is placed inside single quotes in a javascript: URL and
     * passed to the page's appreciateResult function.
     */
    @Override
    public void payCallback(boolean result, String reason) {
        Logger.info("newsdetail onWxPayResult:",
                reason);
        if (webView != null) {
            webView.loadUrl("javascript: appreciateResult('" + reason
                    + "')", WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Shows either the error layout or the web frame, never both. In grey mode the error image is
     * also desaturated.
     */
    public void showError(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);//使颜色饱和度=0，则图片为灰色
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                errorIv.setColorFilter(filter);
            }

            flHomeWebviewActivity.setVisibility(View.GONE);

        } else {
            layoutError.setVisibility(View.GONE);

            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the indicator when progress reaches 100. Below that it shows the indicator tinted grey
     * or with the theme colour.
     */
    private class ProgressChromeClient extends BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            if (newProgress == 100) {

                contentInitProgressbar.setVisibility(View.GONE);

            } else {
                if (theme.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    contentInitProgressbar.setIndicatorColor(themeColorValue11);

                }
                contentInitProgressbar.setVisibility(View.VISIBLE);

            }

        }

        private ProgressChromeClient() {
            super(HomeWebViewOutActivity.this);
        }
    }

    private class PageViewClient extends WebViewCustomClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Logger.debug(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
            if (!StringUtils.isEmpty(url) && UrlUtils.isExternalDomain(UrlUtils.extractDomain(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {//检查登录验证
                // The flag is set before any login screen opens, so onResume can post the info
                // once the user comes back.
                userInfoPending = true;
                Account account = getAccountInfo();
                if (account == null) {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(HomeWebViewOutActivity.this.context, NewLoginActivity.class);
                    Bundle loginBundle = new Bundle();
                    loginBundle.putBoolean("isdetail", true);
                    loginIntent.putExtras(loginBundle);
                    startActivity(loginIntent);
                } else {
                    postUserInfoToHtml();
                }
            } else if (url.contains("goappreciate://")) {//打赏
                if (ClickGuard.isFastClick()) {
                    return true;
                }
                // The activity is passed as the pay callback, so the payment result arrives in
                // payCallback.
                PayUtils payUtils = new PayUtils(HomeWebViewOutActivity.this, findViewById(R.id.homeservice_rl), HomeWebViewOutActivity.this);
                payUtils.handleResult(url);
            } else if (!StringUtils.isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            if (theme.themeGray == 1) {
                contentInitProgressbar
                        .setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                contentInitProgressbar.setIndicatorColor(themeColorValue11);
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The page's own title is used unless it is empty or a placeholder, in which case the
            // column name is shown.
            if (!StringUtils.isEmpty(view.getTitle()) && !StringUtils.isPlaceholder(view.getTitle())) {
                setTitle(view.getTitle());
            } else {
                setTitle(columnName);
            }

            // Worked cases: a host-lookup error sets loadErrorOccurred, this check fails, and the
            // error layout stays up. Any other error code shows the error in onReceivedError, but
            // the flag stays false, so success is latched here and showError(false) hides the
            // layout again.
            if (!loadSucceeded && !loadErrorOccurred) {
                loadSucceeded = true;
            }

            if (loadSucceeded) {
                showError(false);
            } else {
                showError(true);
            }

        }

        @Override
        public void onReceivedError(WebView webView, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // The error layout is shown at once for every error code. Only the three codes below
            // also block the success latch in onPageFinished.
            showError(true);
            //errorCode -6 -8 -2
            if (errorCode == WebViewClient.ERROR_CONNECT ||
                    errorCode == WebViewClient.ERROR_TIMEOUT ||
                    errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                loadErrorOccurred = true;
            }
            Logger.info("onReceivedError1 ",
                    errorCode + " : " + failingUrl);
        }

        private PageViewClient() {
            // The client gets the application context and this activity separately.
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWebViewOutActivity.this);

        }
    }

}
