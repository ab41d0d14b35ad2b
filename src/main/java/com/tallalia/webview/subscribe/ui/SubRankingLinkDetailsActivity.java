/*
 * Shows a rank detail H5 page inside an X5 WebView, with a URL built from the rank id in the
 * bundle plus session, device and theme values. initViews picks the theme color, creates and
 * attaches the web view, builds pageUrl and installs the two clients; initData then loads it, and
 * tapping the error layout runs that load again. The web client uses pageFinished and loadFailed
 * to switch between the page and the error layout, and it intercepts login, column and external
 * links. Sticky EventBus events and onResume push login and subscription state into the page
 * through JavaScript calls, and onDestroy reports how long the page was viewed.
 */
package com.tallalia.webview.subscribe.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 排行榜
 */
public class SubRankingLinkDetailsActivity extends WebViewBaseActivity {
    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;
    @BindView(R.id.nf_progress_bar)
    AVLoadingIndicatorView nfProgressBar;
    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.img_back)
    ImageView img_left_navagation_back;

    private String columnName;
    private String columnId;
    private String rankId;
    private HashMap<String, String> userParams;

    ClientInfoPresenter statPresenter;

    /**
     * Theme values are read from the application object, and initViews may rewrite themeGray on
     * it: 1 selects the grey resource, 0 parses themeColor, and any other value uses the default
     * theme color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int themeColorValue;
    /**
     * pageFinished and loadFailed together decide what onPageFinished shows. A connection, timeout
     * or host lookup error sets loadFailed, which keeps pageFinished false and the error layout up
     * until a retry resets both flags.
     */
    private boolean pageFinished = false;
    private boolean loadFailed = false;
    /**
     * Once user info has been posted, postUserInfoToHtml clears this flag again.
     */
    private boolean needUserInfoPost = false; // 需要向h5提交userinfo吗，用户登录回调表示
    private String pageUrl = "";
    /**
     * Start of the visit in whole seconds since the epoch; onDestroy uses it to compute the
     * reported duration.
     */
    long startTime;
    @Override
    protected String getTitleText() {
        return columnName;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // The keys are "columnName", "columnID" and "rankID". rankId feeds both the page URL and
        // the view statistic.
        columnName = bundle.getString("columnName");
        columnId = bundle.getString("columnID");
        rankId = bundle.getString("rankID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sub_rank_details_layout;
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
    protected void initViews() {
        super.initViews();
        startTime=System.currentTimeMillis() / 1000;
        if (DeviceUtils.canSetStatusBarColor()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // When themeGray is 0 but there is no themeColor, nothing can be parsed, so the value
        // falls back to 2, which selects the default color below. Color.parseColor is therefore
        // only reached with a non-empty themeColor.
        if(themeData.themeGray==0 && StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray = 2;
        }
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        // The web view must exist before registering, because sticky events are delivered at
        // registration and their handlers call into webView.
        createWebview();
        EventBus.getDefault().register(this);
        flWebView.addView(webView);

        userParams = CommonParams.getUserParams();
        pageUrl = "https://h5.webcloud.example/api/".replace("api/", "");
        pageUrl = pageUrl + "subscribe/subRankDetail?sid=" + userParams.get("sid");
        pageUrl += "&rankID=" + rankId;
        // Session id, user id, device id and both theme values go into the query string. A missing
        // map entry is concatenated as the text "null".
        pageUrl += "&uid=" + userParams.get("uid") + "&deviceID=" + userParams.get("deviceID") + "&themeColor=" + themeData.themeColor + "&themeGray=" + themeData.themeGray;
        // App cache is switched off only when the URL does not contain "webcloud".
        if (pageUrl != null && !pageUrl.contains("webcloud"))//老项目的H5无域名后缀不走缓存
            webView.getSettings().setAppCacheEnabled(false);

        webView.setWebViewClient(new SubRankingWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void initData() {
        // Retries from the error layout also come through here. The headers come from
        // WebViewHelper, with the web view's current URL as the referrer.
        webView.loadUrl(pageUrl,WebViewHelper.buildRefererHeaders(webView.getUrl()));
    }

    @OnClick({R.id.img_back, R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back steps through the web view's history first and closes the activity only when no
            // history is left.
            case R.id.img_back:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.layout_error:
                // ClickGuard drops rapid repeat taps. Otherwise both flags are cleared, so the
                // next onPageFinished can hide the error layout again.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                loadFailed = false;
                pageFinished = false;
                initData();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy. The visit is then reported, but only
        // when the isOpenForce flag is set.
        onDestroyWebViewX5(flWebView, mWebView);
        super.onDestroy();
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statPresenter == null) {
                statPresenter = new ClientInfoPresenter();
            }
            long endTime=System.currentTimeMillis() / 1000;
            // Rank id, start, end and duration are all sent as strings; e.g. a start of 1000 and
            // an end of 1090 give "news_view_duration":"90".
            String paramsJson="{\"news_id\":\""+rankId+"\""+",\"news_view_start\":\""+startTime+"\""+",\"news_view_duration_end\":\""+endTime+"\""+",\"news_view_duration\":\""+(endTime-startTime)+"\"}";
            statPresenter.upload("news_page_view", paramsJson);
        }
        // Unregistering pairs with the register call in initViews, so events no longer reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        System.gc();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the web history when it can. Otherwise the activity finishes and
        // false is returned.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
            finish();
        }
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (webView != null)
            webView.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A login request from a checkuserlogin link is served when the user returns, e.g. from
        // the login screen. postUserInfoToHtml posts only if an account now exists.
        if (needUserInfoPost) {
            postUserInfoToHtml();
            needUserInfoPost = false;
        }
        if (webView != null)
            webView.onResume();
    }

    /**
     * 刷新登录信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.AccountEvent event) {
        // Because the subscription is sticky, the last AccountEvent arrives right at registration.
        // With an account, the page's subChangeTog gets the user id as its third argument, e.g.
        // uid 7 gives "subChangeTog(0,0,7)".
        Logger.d(activityName, activityName + "-refreshLoginInfo-" + (event.account != null ? event.account.getNickName() : null));
        if (event.account != null && webView != null) {
            String script = "javascript: subChangeTog(0,0," + event.account.getUid() + ")";
            webView.loadUrl(script,WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }
    }

    /**
     * 刷新订阅状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshSubStatus(EventMessages.OptionEvent event) {
        if (event != null && webView != null) {
            // event.text becomes the first argument, and flag true maps to 1 while false maps to
            // 2; e.g. text 12 with flag false gives "subChangeTog(12,2,0)".
            String script = "javascript: subChangeTog(" + event.text + "," + (event.flag ? 1 : 2) + ",0)";
            webView.loadUrl(script,WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }
    }

    private class ProgressChromeClient extends BaseWebChromeClient {

        private ProgressChromeClient() {
            super(SubRankingLinkDetailsActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress updates are ignored once the activity is finishing, destroyed or has no
            // context.
            if (isFinishing() || isDestroyed() || SubRankingLinkDetailsActivity.this.context == null) return;

            if (nfProgressBar != null) {
                // At 100 the indicator is hidden. Below 100 it is tinted grey in gray mode, or
                // with themeColorValue otherwise, and then shown.
                if (newProgress == 100) {
                    nfProgressBar.setVisibility(View.GONE);
                } else {
                    if (themeData.themeGray == 1) {
                        nfProgressBar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else {
                        nfProgressBar.setIndicatorColor(themeColorValue);
                    }
                    nfProgressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private class SubRankingWebViewClient extends WebViewCustomClient {

        public SubRankingWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(),SubRankingLinkDetailsActivity.this);
        }
        @Override
        public void onPageFinished(WebView webView, String s) {
            // A load counts as finished only if no connection-type error was recorded. Once
            // loadFailed is set, every later onPageFinished keeps the error layout until onClick
            // resets the flags.
            if (!pageFinished && !loadFailed)
                pageFinished = true;//正常加载完成
            if (pageFinished) {
                showError(false);
            } else {
                showError(true);
            }
            SubRankingLinkDetailsActivity.this.webView.canGoBack();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            // Every error shows the error layout, but only these three codes set loadFailed. For
            // any other code the next onPageFinished hides the error layout again; e.g. code -2
            // keeps it up, code -1 does not.
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {//ERROR_CONNECT:-6;ERROR_TIMEOUT:-8,ERROR_HOST_LOOKUP:-2
                loadFailed = true;//加载失败
            }
            Logger.error("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String withUrl) {
            super.shouldOverrideUrlLoading(webView, withUrl);
            Logger.d("=========shouldOverrideUrlLoading======", activityName + "-shouldOverrideUrlLoading-url-" + withUrl);
            // URLs that UrlUtils classes as external are handed to the system with ACTION_VIEW. If
            // no app handles them the exception is swallowed, and true is returned either way so
            // the web view does not load them.
            if (!StringUtils.isEmpty(withUrl) && UrlUtils.isExternalType(UrlUtils.parseUrlType(withUrl))) {
                Uri uri = Uri.parse(withUrl);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }

            // http and https links are loaded in the same web view with referrer headers, instead
            // of the WebView navigating on its own.
            if (withUrl.startsWith("http://") || withUrl.startsWith("https://")) {
                SubRankingLinkDetailsActivity.this.webView.loadUrl(withUrl,WebViewHelper.buildRefererHeaders(SubRankingLinkDetailsActivity.this.webView.getUrl()));
                return true;
            } else if (withUrl.startsWith("http://") || withUrl.startsWith("https://")) {
                return false;
            } else if (withUrl.toLowerCase().contains("checkuserlogin")) {//登录
                if (getAccountInfo() == null) {//无账户信息时  跳转登录页面 并返回登录结果到html
                    needUserInfoPost = true;
                    Intent intent = new Intent();
                    intent.setClass(SubRankingLinkDetailsActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    SubRankingLinkDetailsActivity.this.startActivity(intent);
                    return true;
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    //三方 需要绑定手机号
                    Intent intent = new Intent();
                    // A third-party account (uType above 0) with no mobile number, when
                    // isMustBingPhone is "1", is sent to NewRegisterActivity2 in phone-binding
                    // mode and shown a toast. User info is still posted right after.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent.putExtras(bundle);
                    intent.setClass(SubRankingLinkDetailsActivity.this.context, NewRegisterActivity2.class);
                    startActivity(intent);
                    ToastUtils.showToast(ReaderApplication.getInstace()
                            .getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                }
                // 注册完成或者已登录
                needUserInfoPost = true;
                // This point is reached for any existing account, with or without the bind-phone
                // prompt. The flag is cleared inside postUserInfoToHtml once it posts.
                postUserInfoToHtml();
                return true;
            } else if (withUrl.toLowerCase().contains("opensubcolumndetail")) {
                // The text between the first and second "=" is taken as the column id, e.g.
                // "...opensubcolumndetail?id=42" yields "42". A URL with no "=" falls through to
                // return false.
                String[] urlPars = withUrl.split("=");
                if (urlPars != null && urlPars.length > 1) {
                    NavigationHelper.openSubscribeDetail(SubRankingLinkDetailsActivity.this, SubRankingLinkDetailsActivity.this.context, urlPars[1], "", "", null, "");
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 传递userInfo给h5
     */
    private void postUserInfoToHtml() {
        // Nothing is posted without an account. The script is queued on the UI thread, where the
        // WebView is driven.
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needUserInfoPost = false;
                    // User info, including the password value from getAesToMd5Pwd, is sent only
                    // when the shown page has the same scheme and host as pageUrl. After
                    // navigating to another host, the post is dropped.
                    if (webView == null || !isPageOrigin(webView.getUrl())) {
                        return;
                    }
                    String md5Pwd = Account.getAesToMd5Pwd(context);
                    // JSONObject.quote turns the payload into a quoted, escaped string literal, so
                    // it arrives as a single argument to postUserInfo.
                    String script = "javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, md5Pwd)) + ")";
                    Logger.d(activityName, activityName + ",postUserInfo:" + script);
                    webView.loadUrl(script, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    private boolean isPageOrigin(String url) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return current.getHost() != null && current.getHost().equalsIgnoreCase(page.getHost())
                && current.getScheme() != null && current.getScheme().equalsIgnoreCase(page.getScheme());
    }

    /**
     * 展示无网页面
     */
    public void showError(boolean showError) {
        // Exactly one of the error layout and the web container is visible at a time. In gray mode
        // the error image is fully desaturated with saturation 0.
        if (showError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);//设置给ImageView
                errorIv.setColorFilter(colorMatrixColorFilter);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Network callbacks do nothing here; recovery comes from tapping the error layout.
     */
    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }
}
