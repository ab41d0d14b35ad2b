/*
 * Shows a web page in an in-app WebView. When the caller requests account cancellation and the
 * user is logged in, it loads a signed cancellation page instead. initParams reads the title, URL
 * and cancellation flag from the extras, initViews picks the theme color and configures the
 * WebView, and initData decides which page to load. The page reports back through non-http URLs
 * caught by AccountWebViewClient. One asks for a fresh token and signature, which are returned by
 * running a JavaScript function. Another reports cancellation done, which clears login state and
 * closes the screen.
 */
package com.tallalia.webview.home.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.WebViewBaseActivity;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.youzan.androidsdk.YouzanSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountCancelActivity extends WebViewBaseActivity {

    @BindView(R.id.fl_account_cancel)
    FrameLayout flAccountCancel;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @BindView(R.id.imgLeftNavagationBack)
    ImageView imgLeftNavagationBack;
    /**
     * Taken from the isAccountCancel extra (default false). It gates the signed page load and both
     * in-page commands.
     */
    private boolean accountCancel;
    /**
     * Resolved once in initViews and used to tint the loading indicator when the gray theme is
     * off.
     */
    int themeColorValue;
    /**
     * The application object is cast to ThemeData, so the app's Application class must be a
     * ThemeData.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    @Override
    protected String getTitleText() {
        return title;
    }

    String title;
    String url;

    @Override
    protected void initParams(Bundle bundle) {
        // Each default is kept when the matching extra is missing or empty.
        title = getResources().getString(R.string.scan_help_title);
        String webTitle=bundle.getString("web_title");
        if (!StringUtils.isEmpty(webTitle)){
            title=webTitle;
        }
        // Default page, replaced by a non-empty web_url extra. In cancellation mode this value
        // becomes the base that loadAccountCancel appends its path and query to.
        url = "https://oss.content.example/global/user/demo/mobile/config/ar_about.html";
        String webUrl=bundle.getString("web_url");
        if (!StringUtils.isEmpty(webUrl)){
            url=webUrl;
        }
        accountCancel = bundle.getBoolean("isAccountCancel", false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The translucent-status flag is added and then cleared. This leaves only the flag that
        // lets the window draw the system bar background that setStatusBarThemeColor colors.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // themeGray 1 forces gray. themeGray 0 with a non-empty themeColor parses that string in
        // #RRGGBB form. Every other case uses the resource theme color.
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }

        setStatusBarThemeColor();
        // With caching off, every load goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //不允许加载http与https混合内容
        if (DeviceUtils.isLollipopOrLater()) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new AccountWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        // webView comes from the base activity and is attached to this container. onDestroy tears
        // it down from the same container.
        flAccountCancel.addView(webView);
    }

    @Override
    protected void initData() {
        // The signed cancellation page needs all three: logged in, a URL, and the cancellation
        // flag. Otherwise the URL loads as is, with referer headers built from the WebView's
        // current URL.
        if (readApp.isLogins && url != null && accountCancel) {
            loadAccountCancel();
        } else {
            webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }
    }

    /**
     * Fetches a token, then appends the cancellation path and a signed query to the url field
     * itself. isAccountPage later compares hosts against this extended value.
     */
    public void loadAccountCancel() {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> params = CommonParams.getCommonParams();
                try {
                    String sid = params.get("sid");
                    String uid = params.get("uid");
                    String mobile = readApp.getAccountInfo().getMobile();
                    String deviceId = params.get("deviceID");
                    String source = params.get("source");
                    String tenant = params.get("tenant");
                    String version = params.get("version");
                    String appVersion = params.get("appVersion");
                    String nonce = params.get("nonce");
                    String timeStamp = params.get("timeStamp");
                    // The signed text is the common fields, then uid, the literal user type 0, the
                    // phone, device ID and source, in this order. The 0 matches utype=0 in the
                    // query.
                    String plainText = tenant+nonce+timeStamp+version+appVersion+uid+"0"+mobile+deviceId+source;
                    String sign = SignUtil.sign(appToken, plainText);
                    // themeColor is sent without its first character, so #1E88E5 becomes 1E88E5.
                    // appAccountCancel is appended directly to url, so url's ending decides the
                    // resulting path.
                    url = url + "appAccountCancel?themeColor=" +
                            (StringUtils.isEmpty(themeData.themeColor) ? "" : themeData.themeColor.substring(1, themeData.themeColor.length()))
                            + "&themeGray=" + themeData.themeGray + "&sid=" + sid + "&uid=" + uid + "&utype=0&phone=" + mobile + "&deviceID=" + deviceId +
                            "&source=" + source + "&sign=" + sign;
                    //增加租户header
                    HashMap<String, String> headerMaps = new HashMap<>();
                    // The headers carry the same tenant, nonce and timestamp that went into the
                    // signature, plus the token as authtoken.
                    headerMaps.put("Content-Type", "application/x-www-form-urlencoded");
                    headerMaps.put("tenant", params.get("tenant"));
                    headerMaps.put("nonce", nonce);
                    headerMaps.put("timeStamp", timeStamp);
                    headerMaps.put("version", params.get("version"));
                    headerMaps.put("appVersion", params.get("appVersion"));
                    headerMaps.put("authtoken", appToken);
                    headerMaps.put("User-Agent", params.get("UserAgent"));
                    webView.loadUrl(url, headerMaps);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            // A token error is ignored, so nothing loads on this path.
            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Routes navigation: http and https links reload inside this WebView, and any other scheme is
     * treated as a command from the page.
     */
    private class AccountWebViewClient extends WebViewCustomClient {

        private AccountWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), AccountCancelActivity.this);
        }

        @Override
        public void onPageStarted(WebView view, String s, Bitmap bitmap) {

            // The indicator uses gray in the gray theme and the resolved theme color otherwise,
            // matching ProgressChromeClient.
            if (themeData.themeGray == 1) {
                avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                avLoadingIndicatorView.setIndicatorColor(themeColorValue);
            }
            avLoadingIndicatorView.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every branch below returns true, so the WebView never loads a URL on its own.
            Logger.d(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url);
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                return true;
            } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                //注销之前需要获取token、sign
                if (url.toLowerCase().contains("getaccounttokensign") && readApp.isLogins && accountCancel && isAccountPage(view)) {
                    try {
                        // The decoded URL is split on the literal text //? (the question mark is
                        // escaped in the regex). The part after it, or an empty string if there is
                        // none, is searched for the str parameter, and that value is what gets
                        // signed.
                        String[] params = URLDecoder.decode(url, "UTF-8").split("//\\?");
                        String cancelParams = "";
                        if (params.length > 1) {
                            cancelParams = params[1];
                        }
                        cancelParams = StringUtils.getParam(cancelParams, "str");
                        final String signParams = cancelParams;
                        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String appToken) {
                                try {
                                    String sign = SignUtil.sign(appToken, signParams);
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("sign", sign);
                                    jsonObject.put("token", appToken);
                                    // The result goes back by calling the page's
                                    // getAccountTokenSign function, with the JSON text wrapped in
                                    // single quotes.
                                    String callbackUrl = "javascript: getAccountTokenSign('" + jsonObject.toString() + "')";
                                    Logger.d(activityName, activityName + ",getAccountTokenSign");
                                    webView.loadUrl(callbackUrl, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                                } catch (GeneralSecurityException e) {
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                        // Returns before the token arrives; the JavaScript call happens later, in
                        // the callback.
                        return true;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return true;
                    }
                }
                //注销完成,需要退出登录操作
                if (url.toLowerCase().contains("logoutaccount") && readApp.isLogins && accountCancel) {
                    mCache.remove("login");
                    readApp.isLogins = false;
                    EventBus.getDefault().postSticky(new EventMessages.LoggedInEvent(true));
                    EventBus.getDefault().postSticky(new EventMessages.TitleEvent("LoginOut"));
                    // 有赞退出登录
                    if (readApp.isAgreePrivacy){
                        if (getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                            YouzanSDK.userLogout(AccountCancelActivity.this.context);
                        }
                    }
                    onBackPressed();
                }
                return true;
            }
            return true;
        }

        /**
         * Compares hosts only, ignoring case. It returns false when either URL is null or the page
         * URL has no host.
         */
        private boolean isAccountPage(WebView view) {
            String pageUrl = view.getUrl();
            String accountUrl = AccountCancelActivity.this.url;
            if (pageUrl == null || accountUrl == null) {
                return false;
            }
            String pageHost = Uri.parse(pageUrl).getHost();
            String accountHost = Uri.parse(accountUrl).getHost();
            return pageHost != null && pageHost.equalsIgnoreCase(accountHost);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released through the base helper before the base onDestroy runs.
        onDestroyWebViewX5(flAccountCancel,webView);
        super.onDestroy();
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
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_cancel;
    }

    /**
     * Shows the indicator for any progress below 100, and hides it 700 ms after progress reaches
     * 100.
     */
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView WebView, int newProgress) {
            if (newProgress == 100) {
                // A new one-shot Timer is created for each completion and cancels itself after
                // firing. Hiding is posted to the UI thread because TimerTask runs on the Timer's
                // own thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        AccountCancelActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 700);
            } else {
                if (themeData.themeGray == 1) {
                    avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    avLoadingIndicatorView.setIndicatorColor(themeColorValue);
                }
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }

    }
}
