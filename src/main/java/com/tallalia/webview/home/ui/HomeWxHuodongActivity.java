/*
 * Hosts a web page whose address comes from the entry passed in the intent. The user id, push
 * client id and theme colour are appended to that address as query parameters. The page talks back
 * by navigating to non-http addresses, which shouldOverrideUrlLoading treats as commands: check
 * login and receive user info, request a subscription message through the WeChat SDK, open the
 * invite-code page, or close. The subscription result arrives as a sticky EventBus event; its
 * parameters are signed and posted through WxSubMsgPresenter, and the outcome is reported to the
 * page through a JavaScript call. Flags shared by the web clients and onResume hold work that must
 * wait until the user returns from login or WeChat.
 */
package com.tallalia.webview.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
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
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.WebViewBaseActivity;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.crypto.WxSubMsgPresenter;
import com.tallalia.webview.callbacks.WxSubMsgCallback;
import com.tallalia.webview.home.model.HomeWxResponse;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ShareUrls;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeWxHuodongActivity extends WebViewBaseActivity implements WxSubMsgCallback {
    /**
     * Read in initParams from the "wx_activity_key" extra; it supplies the page title, the page
     * url and the message id used in postSubscribeParams.
     */
    private HomeWxResponse.WxListEntity activityEntry;
    private Account account;
    private WxSubMsgPresenter presenter;
    /**
     * pageLoaded is set at most once, by the first onPageFinished that follows no connection-type
     * failure, and from then on every finish hides the error layout.
     */
    private boolean pageLoaded = false;
    /**
     * Set by onReceivedError for the three listed error codes; it keeps pageLoaded false, so later
     * finishes keep showing the error layout.
     */
    private boolean loadFailed = false;
    /**
     * Set when the page asks for login; onResume (or postUserInfoToHtml itself) then sends user
     * info to the page and clears it.
     */
    private boolean pendingUserInfoPost = false;
    /**
     * Filled from the sticky event in getWxSubmsg just before postSubscribeParams reads them.
     */
    private String openId, templateId, extraData, scene;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.fl_web_view)
    FrameLayout flWebView;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    /**
     * Starts as the entry's url and is extended with query parameters in initData; the back button
     * and onPageFinished match history entries against it by substring.
     */
    private String pageUrl;
    private int themeColor;
    /**
     * The application object also holds the theme settings: themeGray 1 means grey mode, 0 means
     * use themeColor, and any other value means the default theme colour.
     */
    private ThemeData themeData28 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * True from the moment a subscription request is sent until its result event arrives; onResume
     * uses it to tell the page the user came back without a result.
     */
    private boolean subscribePending = false;
    /**
     * Set when the back button returns to the entry page; the reload happens once that page has
     * finished loading.
     */
    private boolean reloadEntryOnReturn = false;
    /**
     * Created in registerWxApi, which initData runs before any page command can reach
     * requestSubscribeMessage.
     */
    private IWXAPI wxApi;

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    public boolean canBackFinish() {
        // Returning false here makes back navigation go through onClick instead of closing the
        // screen directly.
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // Falls back to an empty title when there is no entry or its title is empty.
        if (activityEntry != null && !StringUtils.isEmpty(activityEntry.getWxMsgPageTitle()))
            return activityEntry.getWxMsgPageTitle();
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_huodong;
    }

    @Override
    protected void initParams(Bundle parameters) {
        activityEntry = (HomeWxResponse.WxListEntity) parameters.getSerializable("wx_activity_key");
    }

    @Override
    protected void initViews() {
        super.initViews();
        setSwipeBackEnable(false);

        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        //不适用灰处理
        if (themeData28.themeGray == 0 && StringUtils.isEmpty(themeData28.themeColor)) {
            // Turns "use themeColor" into "use the default colour" when no colour is set, so that
            // Color.parseColor below is never called on an empty string.
            themeData28.themeGray = 2;
        }

        if (themeData28.themeGray == 1) {//一键置灰
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData28.themeGray == 0) {
            themeColor = Color.parseColor(themeData28.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        imgRightSubmit.setImageDrawable(getResources().getDrawable(R.drawable.icon_close));
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setBackgroundColor(themeColor);
        imgLeftNavagationBack.setBackgroundColor(themeColor);
        mToolbar.setBackgroundColor(themeColor);
        setStatusBarThemeColor();
        // The web view is created by the base class and only attached to this layout's container
        // here; onDestroy detaches it again.
        flWebView.addView(webView);

        presenter = new WxSubMsgPresenter(this, this);
        // Registering also delivers any sticky FourTextEvent posted earlier, so a subscription
        // result sent while this screen was away is still handled.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getWxSubmsg(EventMessages.FourTextEvent eventMessage) {
        if (eventMessage != null) {
            subscribePending = false;
            openId = eventMessage.first;
            templateId = eventMessage.second;
            extraData = eventMessage.third;
            scene = eventMessage.fourth;

            postSubscribeParams();
            // Removing the sticky event stops it from being delivered again when another
            // subscriber registers.
            EventBus.getDefault().removeStickyEvent(eventMessage);
        }
    }

    @OnClick({R.id.img_left_navagation_back, R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                if (webView != null && webView.canGoBack()) {
                    // canGoBack guarantees the current index is at least 1, so the previous item
                    // exists. If that item's url contains pageUrl, the entry page is reloaded once
                    // it finishes loading.
                    WebBackForwardList history = webView.copyBackForwardList();
                    String backUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
                    reloadEntryOnReturn = backUrl != null && backUrl.contains(pageUrl);
                    webView.goBack();// 返回前一个页面
                } else {
                    this.onBackPressed();
                }
                break;
            case R.id.img_right_submit:
                // The close button always leaves the screen, whatever the web history holds.
                this.onBackPressed();
                break;
        }
    }

    @Override
    protected void initData() {
        registerWxApi();
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());

        if (activityEntry != null && !StringUtils.isEmpty(activityEntry.getWxMsgUrl())) {
            pageUrl = activityEntry.getWxMsgUrl();
            account = getAccountInfo();
            // The uid is joined with '&' or '?', depending on whether the url already has a query.
            // A logged-out user is sent as uid 0. For example, a url without '?' and uid 12 gains
            // "?uid=12&deviceid=…&themeColor=1E88E5&themeGray=0".
            String flag = pageUrl.contains("?") ? "&" : "?";
            if (account != null) {
                pageUrl = pageUrl + flag + "uid=" + account.getUid();
            } else {
                pageUrl = pageUrl + flag + "uid=" + 0;
            }
            pageUrl = pageUrl + "&deviceid=" + PushManager.getInstance().getClientid(this);
            // Drops the first character of themeColor, e.g. "#1E88E5" becomes "1E88E5", so that no
            // '#' starts a URL fragment. An empty colour is sent as an empty value.
            pageUrl = pageUrl + "&themeColor=" + (StringUtils.isEmpty(themeData28.themeColor) ? "" : themeData28.themeColor.substring(1, themeData28.themeColor.length())) + "&themeGray=" + themeData28.themeGray;

            // With the app cache off, the page is fetched again rather than served from a stored
            // copy.
            webView.getSettings().setAppCacheEnabled(false);//关闭缓存
            webView.getSettings().setUserAgentString(WebViewHelper.getUserAgent());
            // The referer header is built from the url the web view is currently showing.
            webView.loadUrl(pageUrl, WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy runs; the EventBus unregistration
        // follows.
        onDestroyWebViewX5(flWebView, mWebView);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This covers a return from the login screen: postUserInfoToHtml only posts when an
        // account now exists, and the flag is cleared either way.
        if (pendingUserInfoPost) {
            postUserInfoToHtml();
            pendingUserInfoPost = false;
        }
        webView.onResume();

        // subscribePending still being true means no result event arrived while the user was in
        // WeChat. If columnsLoaded is also false, the page is told result 2.
        if (!AppData.getInstance().columnsLoaded && subscribePending) {
            notifyWxSubMsgSent(2);
            subscribePending = false;
        }
    }

    @Override
    public void sendWxSubMsgResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            Logger.debug(activityName, activityName + ",onSuccess-result:" + jsonObject.toString());
            if (jsonObject.optBoolean("success")) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "发送成功");
                notifyWxSubMsgSent(1);
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), jsonObject.optString("msg"));
                notifyWxSubMsgSent(0);
            }
        } catch (Exception e) {

        }
    }

    /*腾旭WebViewClient子类
     * 复写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器，而是在本WebView中显示.
     * */
    private class PageWebViewClient extends WebViewCustomClient {
        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), HomeWxHuodongActivity.this);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // pageLoaded can only turn true here, and only if no connection-type error was
            // recorded first. For example: an error with code -2 on the first load, then a finish,
            // leaves pageLoaded false and the error layout shown.
            if (!pageLoaded && !loadFailed) {
                pageLoaded = true;//页面完成加载
            }

            if (pageLoaded) {
                showError(false);
            } else {
                showError(true);
            }
            // This completes the back-button path: only the finish of the entry page triggers the
            // reload, and the flag is cleared first so the reload's own finish does not reload
            // again.
            if (reloadEntryOnReturn && s != null && s.contains(pageUrl)) {
                reloadEntryOnReturn = false;
                webView.reload();
            }
            HomeWxHuodongActivity.this.webView.canGoBack();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String urlString) {
            super.shouldOverrideUrlLoading(webView, urlString);
            Logger.debug(activityName, activityName + ",url:" + urlString);
            // 外链交给系统浏览器打开
            if (!StringUtils.isEmpty(urlString) && UrlUtils.isExternalHost(UrlUtils.getHost(urlString))) {
                Uri data = Uri.parse(urlString);
                Intent intent = new Intent(Intent.ACTION_VIEW, data);
                startActivity(intent);
                return true;
            }

            if (urlString.startsWith("http://") || urlString.startsWith("https://")) {
                HomeWxHuodongActivity.this.webView.loadUrl(urlString, WebViewHelper.buildRefererHeaders(HomeWxHuodongActivity.this.webView.getUrl()));
            } else if (urlString.startsWith("http://") || urlString.startsWith("https://")) {
                HomeWxHuodongActivity.this.webView.loadUrl(urlString, WebViewHelper.buildRefererHeaders(HomeWxHuodongActivity.this.webView.getUrl()));
            } else if (urlString.toLowerCase().contains("checkuserlogin")) {
                // When logged out, the login screen opens with "isdetail" set, and
                // pendingUserInfoPost makes onResume send the user info once the user comes back.
                // When already logged in, the info is sent at once.
                if (getAccountInfo() == null) {
                    pendingUserInfoPost = true;
                    Intent intent = new Intent();
                    intent.setClass(HomeWxHuodongActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                } else {
                    pendingUserInfoPost = true;
                    postUserInfoToHtml();
                }
            } else if (urlString.toLowerCase().contains("sendwxsubmsg")) {
                // The result comes back later, either through getWxSubmsg or, if the user returns
                // without one, through onResume.
                requestSubscribeMessage();
            } else if (urlString.toLowerCase().contains("goshareinvitecode")) {
                HomeWxHuodongActivity.this.webView.loadUrl(ShareUrls.getInviteCodeUrl(), WebViewHelper.buildRefererHeaders(HomeWxHuodongActivity.this.webView.getUrl()));
            } else if (urlString.toLowerCase().contains("gohomenews")) {
                finish();
            }

            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int errorOn, String description, String request) {

            super.onReceivedError(webView, errorOn, description, request);
            // The error layout is shown for any error, but only the three codes below also stop a
            // later finish from hiding it.
            showError(true);// 显示错误页面
            // 连接失败、超时、域名解析失败
            if (errorOn == -6 || errorOn == -8 || errorOn == -2) {
                loadFailed = true;
            }
            Logger.error("onReceivedError1 ", errorOn + " : " + request);
        }
    }

    /**
     * 进度条控制 Chrom
     */
    private class ProgressWebChromeClient extends BaseWebChromeClient {
        private ProgressWebChromeClient() {
            super(HomeWxHuodongActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The indicator is hidden at 100 and shown, in the theme or grey colour, at every
            // lower value.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                if (themeData28.themeGray == 1) {
                    contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    contentInitProgressbar.setIndicatorColor(themeColor);
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showError(boolean isShow) {
        if (isShow) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData28.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 turns the error image greyscale to match grey mode; other modes
                // leave its colours as they are.
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                errorIv.setColorFilter(filter);
            }
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }

    }

    private void requestSubscribeMessage() {
        // Set before sending, so that onResume can detect a return from WeChat that produced no
        // result.
        subscribePending = true;
        try {
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            // Math.random() is below 1, so the scene is an int from 0 to 9999.
            req.scene = (int) (Math.random() * 10000);
            req.templateID = getResources().getString(R.string.wxAppTemplateID);
            req.reserved = URLEncoder.encode(StringUtils.randomString(5), "UTF-8");
            // The outcome of sendReq is only logged; the user's answer arrives later as the sticky
            // event.
            boolean result = wxApi.sendReq(req);
            Logger.debug(activityName, activityName + ",pullWXAuth-result:" + result);
        } catch (Exception e) {

        }
    }

    private void postSubscribeParams() {
        HashMap<String, String> params = new HashMap<>();
        // Logged-out users are sent as uid "0", matching the uid used in the page url.
        String uid = "0";
        Account account = getAccountInfo();
        if (account != null) {
            uid = String.valueOf(account.getUid());
        }
        try {
            params.put("sid", getResources().getString(R.string.post_sid));
            params.put("uid", uid);
            params.put("wxMsgID", String.valueOf(activityEntry.getWxMsgID()));
            params.put("openid", openId);
            params.put("template_id", templateId);
            params.put("scene", scene);
            params.put("wx_appid", getResources().getString(R.string.wxAppID));
            params.put("wx_appsecret", getResources().getString(R.string.wxAppSecret));
            // deviceid is added only when the push client id is non-empty.
            if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(this))) {
                params.put("deviceid", PushManager.getInstance().getClientid(this));
            }
            // The signed text is the sid, then the uid, then the message id, joined directly. For
            // example, sid "s1", uid "12" and id 7 give "s1127", which is hashed and then signed.
            String paramsString = getResources().getString(R.string.post_sid) + uid + String.valueOf(activityEntry.getWxMsgID());
            String paramsString256 = SignUtil.sign("YOUR_SIGN_KEY", StringUtils.hash(paramsString));
            params.put("sign", paramsString256);
        } catch (Exception e) {
            Logger.debug(activityName, activityName + e.getMessage());
        }
        // The request is sent even when a step above throws, and it then carries only the entries
        // put before the failure.
        presenter.sendWxSubMsg(params);
    }

    private void notifyWxSubMsgSent(final int result) {
        // Only logged-in users are notified. The JavaScript call runs on the UI thread because
        // this can be reached from the presenter callback. The result codes are 1 for sent, 0 for
        // refused, and 2 for a return without a result.
        if (getAccountInfo() != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingUserInfoPost = false;
                    String url = "javascript: notifyWXSubMsgSended('" + result + "')";
                    Logger.debug(activityName, activityName + ",wxNotifyH5:" + url);
                    webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });
        }
    }

    private void registerWxApi() {
        // The app id is passed on creation and again on registration; registration has to happen
        // before sendReq is used.
        wxApi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wxAppID), true);
        wxApi.registerApp(getResources().getString(R.string.wxAppID));
    }

    private void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pendingUserInfoPost = false;
                    String currentUrl = webView.getUrl();
                    // User info is posted only while the web view shows a page on a non-external
                    // host. JSONObject.quote turns the payload into a quoted, escaped JavaScript
                    // string literal.
                    if (StringUtils.isEmpty(currentUrl) || UrlUtils.isExternalHost(UrlUtils.getHost(currentUrl))) {
                        return;
                    }
                    String md5 = Account.getAesToMd5Pwd(context);
                    String url = "javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, md5)) + ")";
                    Logger.debug(activityName, activityName + ",postUserInfo");
                    webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });
        }
    }
}
