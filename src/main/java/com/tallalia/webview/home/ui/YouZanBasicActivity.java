/*
 * Shows the mall page in a YouzanBrowser inside a pull-to-refresh layout and wires the browser's
 * auth, chooser, page-state and share events to the app. initViews resolves the theme color, binds
 * the views and reads the mall URL from the cached config. initData, which relies on webView being
 * bound there, loads that URL and subscribes the event handlers. On an auth event, a logged-in
 * user's uid is exchanged for a token through TokenLoginPresenter.login. A user who is not logged
 * in is either sent to the login screen with request 17 or given an anonymous token through
 * initToken. On return from request 17, onActivityResult subscribes a fresh auth handler and
 * reloads.
 */
package com.tallalia.webview.home.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.YouZanBean;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.crypto.TokenLoginPresenter;
import com.tallalia.webview.callbacks.TokenLoginCallback;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

public class YouZanBasicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Overwritten in initViews with the configured mall URL when a cached config exists; initData
     * only loads it when it is not empty.
     */
    public String url = "url";
    YouzanBrowser webView;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout titleLayout;
    /**
     * The application object is cast to ThemeData, so theme state read and written here is shared
     * app-wide.
     */
    private ThemeData themeData32 = (ThemeData) ReaderApplication.applicationContext;
    private int themeColor;
    private void initYouzanSdk() {
        // Debug mode is turned on only when the user has agreed to privacy and the resource switch
        // is on. The same guard protects every YouzanSDK.sync call below, while webView.sync
        // always runs.
        if (readApp.isAgreePrivacy&&getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
            YouzanSDK.isDebug(true);
        }
        webView.subscribe(new AbsAuthEvent() {
            //有赞授权登录事件接入
            @Override
            public void call(final Context context, boolean isAlreadyAuthed) {
                //接入云平台token已授权事件
                if (readApp.isLogins) {
                    TokenLoginCallback tokenCallback = new TokenLoginCallback() {
                        @Override
                        public void onLoginResult(String result) {
                            // A null result is ignored silently. A parsed bean without the success
                            // flag shows its message, or an empty toast when the message is empty.
                            if (result != null) {
                                new YouZanBean();
                                YouZanBean youZanBean = YouZanBean.objectFromData(result);
                                if (youZanBean != null && youZanBean.isSuccess()) {
                                    YouzanToken token = new YouzanToken();
                                    //接入成功
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());
                                    if (readApp.isAgreePrivacy&&getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                        YouzanSDK.sync(context, token);
                                    }
                                    webView.sync(token);
                                } else {
                                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), youZanBean != null && !StringUtils.isEmpty(youZanBean.getMsg()) ? youZanBean.getMsg() : "");
                                }
                            }
                        }

                        @Override
                        public void onTokenResult(String result) {
                        }
                    };
                    // With no stored account, no login request is sent and the auth event goes
                    // unanswered.
                    Account account = getAccountInfo();
                    final TokenLoginPresenter presenter = new TokenLoginPresenter(context, this, tokenCallback);
                    if (account != null) {
                        // Sends the post_sid string, the account uid as text and the push client
                        // id.
                        presenter.login(getResources().getString(R.string.post_sid), String.valueOf(account.getUid()), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    }
                } else {
                    // Not logged in and the page already asks for authorization: prompt, then open
                    // the login screen with both mall extras true and request code 17, which
                    // onActivityResult handles.
                    if(isAlreadyAuthed){
                        ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),context.getResources().getString(R.string.please_login));
                        Intent intent = new Intent(context, NewLoginActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putBoolean("isYouzanLogin",true);
                        bundle.putBoolean("isYouzanFrom",true);
                        intent.putExtras(bundle);
                        startActivityForResult(intent,17);
                    }else{
                        // Not logged in and not yet authorized: request an anonymous token
                        // instead, delivered through onTokenResult.
                        TokenLoginCallback tokenCallback = new TokenLoginCallback() {
                            @Override
                            public void onLoginResult(String result) {
                            }

                            @Override
                            public void onTokenResult(String result) {
                                if (result != null) {
                                    new YouZanBean();
                                    YouZanBean youZanBean = YouZanBean.objectFromData(result);
                                    // Success here is judged by the message being exactly
                                    // "success", not by isSuccess as in the login path; any other
                                    // result is dropped without a toast.
                                    if (youZanBean != null && "success".equals(youZanBean.getMsg())) {
                                        YouzanToken token = new YouzanToken();
                                        //接入成功
                                        token.setAccessToken(youZanBean.getData().getAccess_token());
                                        token.setCookieValue(youZanBean.getData().getCookie_value());
                                        token.setCookieKey(youZanBean.getData().getCookie_key());
                                        if (readApp.isAgreePrivacy&&getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                            YouzanSDK.sync(context, token);
                                        }
                                        webView.sync(token);
                                    }
                                }
                            }
                        };
                        final TokenLoginPresenter presenter = new TokenLoginPresenter(context, this, tokenCallback);
                        presenter.initToken(getResources().getString(R.string.post_sid), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    }
                }
            }
        });

        //选择器事件接入
        webView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // Chooser results also come back through onActivityResult, where they are passed
                // to the browser.
                startActivityForResult(intent, requestCode);
            }
        });

        //页面状态事件接入
        webView.subscribe(new AbsStateEvent() {
            //页面完成加载事件
            @Override
            public void call(Context context) {
                //停止下拉刷新
                swipeRefreshLayout.setRefreshing(false);
                // Pull-to-refresh starts disabled in initViews and is enabled the first time a
                // page finishes loading.
                swipeRefreshLayout.setEnabled(true);
            }
        });

        //分享事件接入
        webView.subscribe(new AbsShareEvent() {
            //分享事件
            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {
                //在云平台商城页面，点击分享后，触发该回调。
                String msg = goodsShareModel.getDesc()+goodsShareModel.getLink();
                // The shared text is the description followed directly by the link with no
                // separator; for example, description "Sale" and link "x" give "Salex".
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                share_intent.putExtra(Intent.EXTRA_TEXT, msg);//分享内容
                share_intent.putExtra(Intent.EXTRA_SUBJECT, goodsShareModel.getTitle());//分享标题
                // FLAG_ACTIVITY_NEW_TASK makes the share target start in its own task.
                share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share_intent.setType("text/plain");//分享发送的数据类型
                startActivity(share_intent);
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.youZanLeftName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    protected void initViews() {
        // 透明状态栏
        if (DeviceUtils.isTranslucentStatusSupported()) {
            // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it unset, so the net effect
            // is only FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        
         // A themeGray of 0 with no theme color is rewritten to 2 in the shared theme data, so
         // parseColor below never receives an empty string.
         if (themeData32.themeGray==0){
            if (StringUtils.isEmpty(themeData32.themeColor)) {
                themeData32.themeGray = 2;
            }
        }
        // Mode 1 uses the grey color, mode 0 parses themeColor, and any other value falls back to
        // theme_color. For example, 0 with "#FF0000" gives red. Color.parseColor throws
        // IllegalArgumentException on a malformed string.
        if (themeData32.themeGray==1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else{
        	 if (themeData32.themeGray==0){
	        	 themeColor = Color.parseColor(themeData32.themeColor);
	         }else{
	        	 themeColor = getResources().getColor(R.color.theme_color);
	         }
        }
        setStatusBarThemeColor();
        webView = (YouzanBrowser) findViewById(R.id.view);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe);
        titleLayout = (RelativeLayout)findViewById(R.id.youzan_title_lay);
        titleLayout.setVisibility(View.VISIBLE);

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Stays disabled until the page-state event fires, so a pull cannot start before the first
        // load completes.
        swipeRefreshLayout.setEnabled(false);

        // The cached string only gates the lookup; the literal text "null" is treated like a
        // missing entry.
        String config = mCache.getAsString("cache_config");
        if (config != null && !"null".equalsIgnoreCase(config)
                && config.length() > 0) {

            // The in-memory config is preferred, and the cached string is parsed only when none is
            // held.
            ConfigResponse configResponse = themeData32.configResponse != null ? themeData32.configResponse : ConfigResponse.objectFromData(config);
            if (configResponse != null)
                url = configResponse.youZanMallUrl;
        }

    }

    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(url)) {
            // The referer headers come from the browser's current URL, read before this load
            // begins.
            webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
            // Handlers are subscribed only when a URL was loaded, so with an empty URL no events
            // are wired.
            initYouzanSdk();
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
    protected void initParams(Bundle parms) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 17 subscribes a new auth handler and reloads so the page fires
        // it again. Every other result is passed to the browser as a file chooser result.
        if (requestCode==17) {
            // The fresh handler always takes the token-login route, whatever readApp.isLogins
            // holds, and uses this activity rather than the event's context for the presenter.
            webView.subscribe(new AbsAuthEvent() {
                //有赞授权登录事件接入
                @Override
                public void call(final Context context, boolean isAlreadyAuthed) {
                    TokenLoginCallback tokenCallback = new TokenLoginCallback() {
                        @Override
                        public void onLoginResult(String result) {
                            if (result != null) {
                                new YouZanBean();
                                YouZanBean youZanBean = YouZanBean.objectFromData(result);
                                if (youZanBean != null && youZanBean.isSuccess()) {
                                    YouzanToken token = new YouzanToken();
                                    //接入成功
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());
                                    if (readApp.isAgreePrivacy&&getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                        YouzanSDK.sync(context, token);
                                    }
                                    webView.sync(token);
                                } else {
                                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), youZanBean != null && !StringUtils.isEmpty(youZanBean.getMsg()) ? youZanBean.getMsg() : "");
                                }
                            }
                        }

                        @Override
                        public void onTokenResult(String result) {
                        }
                    };
                    Account account = getAccountInfo();
                    final TokenLoginPresenter presenter = new TokenLoginPresenter(YouZanBasicActivity.this, this, tokenCallback);
                    if (account != null) {
                        presenter.login(getResources().getString(R.string.post_sid), String.valueOf(account.getUid()), PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()));
                    } else {
                        Logger.debug("=======onActivityResult=====","========else====="+isAlreadyAuthed);
                        // Still no account after the login screen: step the page back if it
                        // already asks for authorization. Then initYouzanSdk subscribes all four
                        // handlers again, taking the anonymous-token branch on the next auth
                        // event.
                        if(isAlreadyAuthed){
                            webView.pageGoBack();
                        }
                        initYouzanSdk();
                    }
                }
            });
            webView.reload();
        }else{
            Logger.debug("=======onActivityResult=====","========requestCode====="+requestCode);
            // Passes the request code and result data to the browser so a pending file chooser
            // from the page receives its selection.
            webView.isReceiveFileForWebView(requestCode, data);
        }

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onBackPressed() {
        //如果点击回退按钮，有可回退的页面，触发H5回退操作。
        if (!webView.pageGoBack()) {
            // Falls back to closing the activity only when the page has no history left.
            super.onBackPressed();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner this starts is stopped by the page-state handler when loading finishes.
        webView.reload();
    }
}
