/*
 * Hosts a Youzan storefront page in the SDK browser inside a pull-to-refresh layout, and routes
 * the SDK's events back into the app. onViewCreated binds the browser and refresh views,
 * subscribes the auth, file-chooser, page-state and share handlers, and then loads pageUrl. The
 * auth handler takes one of three paths: it logs the app's current account into the store, it
 * sends a signed-out user to the login screen with request code 17, or it asks for an anonymous
 * token. Any token that comes back is pushed into the browser with sync. onActivityResult uses
 * request 17 to restore auth handling and reload the page, and passes every other result to the
 * browser.
 */
package com.tallalia.webview.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.YouZanBean;
import com.tallalia.webview.home.presenter.YouzanLoginPresenter;
import com.tallalia.webview.home.view.YouzanLoginView;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.founder.common.util.Logger;
import com.tallalia.webview.util.ToastUtil;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

public class YouZanTabBasicFragment extends WebViewFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Replaced in readArguments by the argument bundle's "url" entry; Bundle.getString gives null
     * when that key is absent, and loadUrl later receives that value as it is.
     */
    public String pageUrl = "url";
    /**
     * Set in setupViews from the base class's getBrowser(); all handlers and onRefresh dereference
     * it, so it must be assigned before setupYouzan runs.
     */
    public YouzanBrowser browser;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * This and the following empty hooks leave the base class's loading, error and visibility
     * callbacks with no effect; all setup happens in onViewCreated.
     */
    @Override
    protected void initViews() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void readArguments(Bundle args) {
        pageUrl = args.getString("url");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first because the handlers registered by setupYouzan dereference
        // browser and swipeRefresh.
        setupViews(view);
        setupYouzan();
        // The page loads only after every handler is subscribed, so the handlers are already in
        // place during the first load.
        browser.loadUrl(pageUrl);
    }

    private void setupViews(View view) {

        browser = getBrowser();
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(-16776961, -65536);
        // Pull-to-refresh stays off until the page-state handler in setupYouzan turns it on.
        swipeRefresh.setEnabled(false);

    }

    @Override
    protected int getContainerId() {
        return R.id.view;
    }

    /**
     * Returns the same layout as getContentLayoutId, so both base-class hooks point at
     * fragment_youzan.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_youzan;
    }

    @Override
    public void onRefresh() {

        // This method does not clear the spinner that the pull started; the page-state handler
        // does that.
        browser.reload();
    }

    /**
     * Registers the four SDK handlers on browser; onActivityResult calls it again when the user is
     * still signed out, which subscribes a fresh set.
     */
    private void setupYouzan() {
        //登录
        browser.subscribe(new AbsAuthEvent() {
            // The branch depends first on readApp.isLogins and then on the SDK's login flag.
            @Override
            public void call(Context context, boolean login) {
                // to login
                if (readApp.isLogins) {
                    Logger.debug("======setupYouzan=====subscribe=", "=========readApp.isLogins====" + login);
                    // Only onLoginResult acts on this path. A null resultStr is ignored, a parsed
                    // message equal to "登录成功" syncs the token, and a failed parse or any other
                    // message shows a failure toast.
                    YouzanLoginView listener = new YouzanLoginView() {
                        @Override
                        public void onInitTokenResult(String resultStr) {

                        }

                        @Override
                        public void onLoginResult(String resultStr) {
                            if (resultStr != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                youZanBean = YouZanBean.objectFromData(resultStr);
                                if (youZanBean != null && "登录成功".equals(youZanBean.getMsg())) {
                                    //获取到返回的json串之后，生成YouzanToken：
                                    YouzanToken token = new YouzanToken();
                                    // Assumes getData() is present whenever the message matches.
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());
                                    browser.sync(token);
                                } else {
                                    ToastUtil.show(mContext, "有赞商城登录失败");
                                }
                            }
                        }
                    };
                    // When there is no account, no login request is sent, so the page receives no
                    // token.
                    Account account = getAccount();
                    YouzanLoginPresenter youZanTabLoader = new YouzanLoginPresenter(mContext, this, listener);
                    if (account != null) {
                        // Concatenating with "" turns each value into a String; a null nickname,
                        // for example, becomes the text "null".
                        String uid = account.getUid() + "";
                        String username = account.getNickName() + "";
                        String phone = account.getMobile() + "";
                        String avatar = account.getFaceUrl() + "";
                        String user_id_sign = "";
                        // The push SDK's client id for this device is sent too; as with the other
                        // fields, a null id becomes "null".
                        String clientId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()) + "";
                        // The client id and secret come from string resources; the presenter was
                        // built with the listener above.
                        youZanTabLoader.login(getResources().getString(R.string.youzanClientId), getResources().getString(R.string.youzanClientSecret), uid, username, account.getSex(), phone, avatar, user_id_sign, clientId);

                    }
                } else {
                    // The user is signed out and the page demands login, so the app's login screen
                    // opens with both store flags set and its result returns under request 17.
                    if (login) {
                        Logger.debug("======setupYouzan=====subscribe=", "=========else if====" + login);
                        Intent intent = new Intent(mContext, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isYouzanLogin", true);
                        bundle.putBoolean("isYouzanFrom", true);
                        intent.putExtras(bundle);
                        // Started from the fragment, so the result is delivered to this fragment's
                        // onActivityResult.
                        YouZanTabBasicFragment.this.startActivityForResult(intent, 17);
                        ToastUtil.show(mContext, mContext.getResources().getString(R.string.please_login));
                    } else {
                        Logger.debug("======setupYouzan=====subscribe=", "=========else====" + login);
                        // The user is signed out and no login is demanded, so initToken requests
                        // an anonymous token. Only onInitTokenResult acts: it syncs when the
                        // parsed message is "success" and does nothing otherwise.
                        YouzanLoginView listener = new YouzanLoginView() {
                            @Override
                            public void onInitTokenResult(String resultStr) {
                                if (resultStr != null) {
                                    YouZanBean youZanBean = new YouZanBean();
                                    youZanBean = YouZanBean.objectFromData(resultStr);
                                    if (youZanBean != null) {
                                        if ("success".equals(youZanBean.getMsg())) {
                                            //获取到返回的json串之后，生成YouzanToken：
                                            YouzanToken token = new YouzanToken();
                                            token.setAccessToken(youZanBean.getData().getAccess_token());
                                            token.setCookieValue(youZanBean.getData().getCookie_value());
                                            token.setCookieKey(youZanBean.getData().getCookie_key());
                                            browser.sync(token);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onLoginResult(String resultStr) {

                            }
                        };
                        YouzanLoginPresenter youZanTabLoader = new YouzanLoginPresenter(mContext, this, listener);
                        youZanTabLoader.initToken(getResources().getString(R.string.youzanClientId), getResources().getString(R.string.youzanClientSecret));
                    }
                }
            }
        });
        // Starts the SDK's chooser intent with the SDK's own request code; onActivityResult passes
        // any code other than 17 to the browser.
        browser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int i)
                    throws ActivityNotFoundException {
                startActivityForResult(intent, i);
            }
        });


        //页面状态回调：结束下拉刷新并允许下拉刷新
        browser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setEnabled(true);
            }
        });

        //回调实现分享
        browser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {
                // The description and link are joined with no separator; desc "Tea set " and link
                // "L" give "Tea set L".
                String text = goodsShareModel.getDesc() + goodsShareModel.getLink();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, goodsShareModel.getTitle());
                // The share target starts in a new task.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("text/plain");
                // startActivity throws ActivityNotFoundException when no installed app handles
                // text/plain.
                startActivity(shareIntent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any return from the login screen's request 17 (it reports a login with result
        // code 17). A login screen closed without success still takes this path.
        if (requestCode == 17) {
            // Subscribes another auth handler, which acts the next time the SDK raises an auth
            // event.
            browser.subscribe(new AbsAuthEvent() {

                @Override
                public void call(Context context, boolean login) {
                    // The app now has a user, so this runs the same account login as in
                    // setupYouzan.
                    if (readApp.isLogins) {
                        Logger.debug("======onActivityResult=====subscribe=", "=========readApp.isLogins====" + login);
                        YouzanLoginView listener = new YouzanLoginView() {
                            @Override
                            public void onInitTokenResult(String resultStr) {

                            }

                            @Override
                            public void onLoginResult(String resultStr) {
                                if (resultStr != null) {
                                    YouZanBean youZanBean = new YouZanBean();
                                    youZanBean = YouZanBean.objectFromData(resultStr);
                                    if (youZanBean != null && "登录成功".equals(youZanBean.getMsg())) {
                                        //获取到返回的json串之后，生成YouzanToken：
                                        YouzanToken token = new YouzanToken();
                                        token.setAccessToken(youZanBean.getData().getAccess_token());
                                        token.setCookieValue(youZanBean.getData().getCookie_value());
                                        token.setCookieKey(youZanBean.getData().getCookie_key());
                                        browser.sync(token);
                                    } else {
                                        ToastUtil.show(mContext, "有赞商城登录失败");
                                    }
                                }
                            }
                        };
                        Account account = getAccount();
                        YouzanLoginPresenter youZanTabLoader = new YouzanLoginPresenter(mContext, this, listener);
                        if (account != null) {
                            String uid = account.getUid() + "";
                            String username = account.getNickName() + "";
                            String phone = account.getMobile() + "";
                            String avatar = account.getFaceUrl() + "";
                            String user_id_sign = "";
                            String clientId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()) + "";
                            youZanTabLoader.login(getResources().getString(R.string.youzanClientId), getResources().getString(R.string.youzanClientSecret), uid, username, account.getSex(), phone, avatar, user_id_sign, clientId);

                        }
                    } else {
                        Logger.debug("=======onActivityResult=====", "========else=====" + login);
                        // The user is still signed out: if the page demanded login it steps back
                        // one page, and then setupYouzan subscribes all four handlers again.
                        if (login) {
                            browser.pageGoBack();
                        }
                        setupYouzan();
                    }
                }

            });
            // 刷新有赞页面
            browser.reload();
        } else {
            Logger.debug("=======onActivityResult=====", "========requestCode=====" + requestCode);
            // Other results, such as the page's file chooser, are passed to the browser.
            browser.isReceiveFileForWebView(requestCode, data);
        }
    }
}
