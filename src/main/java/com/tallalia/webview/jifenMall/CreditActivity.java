/*
 * Shows a mall web page inside the layout's frame, with a link-intercepting client and a
 * JavaScript bridge exposed as duiba_app. initParams reads the url and a title, and initData loads
 * that url with the current uid in it. onResume loads it again, but only after IS_WAKEUP_LOGIN has
 * been set. Links starting with checkuserlogin either open login or push user info into the page;
 * dbnewopen links open another instance of this screen, and dbback links close it. Bridge calls
 * from the page are posted to the web view's thread and reach the static creditsListener.
 */
package com.tallalia.webview.jifenMall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.base.WebViewBaseActivity;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import org.json.JSONObject;

/**
 * 兑吧积分商城页面: a Duiba mall page ("url") with the duiba_app JS bridge. The host page that opened the mall
 * (HomeScoreMallFragment) answers copy-code, refresh, login and share through creditsListener.
 */
public class CreditActivity extends WebViewBaseActivity {
    /** Set by the login page after a login started from the mall: the page is then reloaded for the new user. */
    public static boolean IS_WAKEUP_LOGIN = false;
    /**
     * Static, so one listener serves every open instance of this screen, including those opened
     * for dbnewopen links, until it is reassigned.
     */
    public static CreditsListener creditsListener;

    /**
     * Every callback receives the web view that raised it and is run on the web view's thread,
     * posted there by the bridge methods.
     */
    public interface CreditsListener {
        void onShare(WebView webView, String shareUrl, String shareImage, String shareTitle, String shareSummary);

        void onLogin(WebView webView, String redirect);

        void onCopyCode(WebView webView, String code);

        void onLocalRefresh(WebView webView, String redirect);
    }

    @BindView(R.id.fl_scan_help)
    FrameLayout flWebView;
    @BindView(R.id.av_loading_view)
    AVLoadingIndicatorView loadingView;
    private String url, title;

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_help;
    }

    /**
     * The title falls back in order: columnName, then news_title, then the app name. A missing url
     * leaves url null, and initData then loads nothing.
     */
    @Override
    protected void initParams(Bundle params) {
        url = params.getString("url");
        title = params.getString("columnName");
        if (StringUtils.isEmpty(title)) {
            title = params.getString("news_title");
        }
        if (StringUtils.isEmpty(title)) {
            title = getResources().getString(R.string.app_name);
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    /**
     * The web view is not created here and is used after super.initViews(). It gets
     * CreditWebViewClient and the bridge under the name duiba_app, and is then placed in the
     * flWebView frame.
     */
    @Override
    protected void initViews() {
        super.initViews();
        webView.setWebViewClient(new CreditWebViewClient());
        webView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
        flWebView.addView(webView);
    }

    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(url)) {
            loadForUser();
        }
    }

    /**
     * The static flag is cleared before the reload, so the reload happens once per login, and only
     * in the first instance with a url that resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (IS_WAKEUP_LOGIN && webView != null && !StringUtils.isEmpty(url)) {
            IS_WAKEUP_LOGIN = false;
            loadForUser();
        }
    }

    /** The mall login URL carries the user id (as HomeScoreMallFragment.buildUrl): the one signed in now. */
    private void loadForUser() {
        // Example: with uid 9, a url ending in ?uid=5&x=1 becomes ?uid=9&x=1, and a url with no
        // query gets ?uid=9. Every uid= is replaced, and url is overwritten, so later reloads
        // start from the rewritten address.
        String uid = CommonParams.getParams().get("uid");
        url = url.contains("uid=") ? url.replaceAll("uid=[^&]*", "uid=" + uid) : url + (url.contains("?") ? "&" : "?") + "uid=" + uid;
        webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
    }

    /** True when the page has the same scheme and host as the mall page this screen was opened for. */
    private boolean isMallPage(String pageUrl) {
        // Scheme and host are compared case-insensitively. An http page does not match an https
        // mall url, and neither does a page whose host parses as null.
        if (StringUtils.isEmpty(pageUrl) || StringUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri mall = Uri.parse(url);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(mall.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(mall.getScheme());
    }

    /**
     * isMallCredit marks the login as started from the mall, and redirect carries the page to
     * return to. This screen stays on the back stack under the login page.
     */
    private void openLogin(String redirect) {
        Intent intent = new Intent(this, NewLoginActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("isMallCredit", true);
        b.putString("redirect", redirect);
        intent.putExtras(b);
        startActivity(intent);
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
    }

    private class CreditWebViewClient extends WebViewCustomClient {
        CreditWebViewClient() {
            super(CreditActivity.this, CreditActivity.this);
        }

        /**
         * The loading indicator is shown on each page start and hidden on each finish, after the
         * base client's own handling.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingView.setVisibility(View.GONE);
        }

        /**
         * Always returns true, so the web view never navigates on its own. Links that isHttpUrl
         * accepts are loaded explicitly with a referer, and any other unmatched link is dropped.
         * Checks run in order, so a link containing both dbnewopen and dbback opens a new screen.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String link) {
            Logger.d("CreditActivity", "CreditActivity-shouldOverrideUrlLoading-" + link);
            // The checkuserlogin prefix is matched case-insensitively. When there is no account,
            // login opens with the current page as redirect.
            if (link.toLowerCase().startsWith("checkuserlogin")) {
                Account account = getAccountInfo();
                if (account == null) {
                    openLogin(view.getUrl());
                } else if (isMallPage(view.getUrl())) {
                    // User info is posted only when the shown page shares the mall's scheme and
                    // host. On any other host, a signed-in user's checkuserlogin link does
                    // nothing.
                    String info = Account.getPostUserInfo(account, Account.getAesToMd5Pwd(CreditActivity.this));
                    // JSONObject.quote turns the info JSON into one JavaScript string literal,
                    // escaping quotes and backslashes.
                    view.loadUrl("javascript: postUserInfo(" + JSONObject.quote(info) + ")");
                }
            } else if (link.contains("dbnewopen")) {
                // Every occurrence of dbnewopen in the link becomes none, and the new screen keeps
                // this screen's title.
                Intent intent = new Intent(CreditActivity.this, CreditActivity.class);
                intent.putExtra("url", link.replace("dbnewopen", "none"));
                intent.putExtra("columnName", title);
                startActivity(intent);
            } else if (link.contains("dbback")) {
                finish();
            } else if (StringUtils.isHttpUrl(link)) {
                view.loadUrl(link, WebViewHelper.buildRefererHeaders(view.getUrl()));
            }
            return true;
        }
    }

    /**
     * Page scripts call these methods on a thread other than the UI thread, so each one posts its
     * work to the web view before touching views or the listener.
     */
    public class CreditJsInterface {
        @JavascriptInterface
        public void copyCode(final String code) {
            if (creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        creditsListener.onCopyCode(webView, code);
                    }
                });
            }
        }

        @JavascriptInterface
        public void localRefresh(final String redirect) {
            if (creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        creditsListener.onLocalRefresh(webView, redirect);
                    }
                });
            }
        }

        /**
         * Unlike the other two methods, the account check runs after posting. With no account,
         * login opens; with an account, the listener gets the current page, and nothing happens if
         * no listener is set.
         */
        @JavascriptInterface
        public void login() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (getAccountInfo() == null) {
                        openLogin(webView.getUrl());
                    } else if (creditsListener != null) {
                        creditsListener.onLogin(webView, webView.getUrl());
                    }
                }
            });
        }
    }

    /**
     * Network changes are ignored on this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * The web view and its frame are torn down through the base helper before super.onDestroy
     * runs.
     */
    @Override
    protected void onDestroy() {
        onDestroyWebViewX5(flWebView, webView);
        super.onDestroy();
    }
}
