/*
 * Shows a shop page in a YouzanBrowser wrapped in a swipe-to-refresh layout, and keeps the
 * browser's login in step with the app account. handleArguments reads the url, and initViews
 * subscribes the auth, chooser, state and share events before loading that url. On an auth event,
 * an account triggers a token login, an already-authed page with no account opens the login screen
 * under request 17, and any other case requests a guest token. TokenCallback turns the server
 * answer into a YouzanToken for the browser. onActivityResult reloads after login or hands other
 * results to the browser, and onDestroy tears the browser down.
 */
package com.tallalia.webview.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.bean.YouZanBean;
import com.tallalia.webview.callbacks.TokenLoginCallback;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.crypto.TokenLoginPresenter;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * 外链 tab whose column is a Youzan shop (keyword {"isYouZan":1}): the shop page of the column's linkUrl
 * in a YouzanBrowser, logged in to the shop through TokenLoginPresenter like YouZanBasicActivity.
 */
public class YouZanFragment extends AccountFragment {
    /**
     * Null until initViews finds it in the layout.
     */
    public YouzanBrowser youzanBrowser;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null when the arguments carry no url, and initViews then loads nothing.
     */
    private String url;
    /**
     * Of the seven constructor arguments, only the toolbar is kept. Without it, initViews adds no
     * top padding.
     */
    private Toolbar toolbar;

    /**
     * The platform recreates fragments through this constructor, and such an instance has a null
     * toolbar.
     */
    public YouZanFragment() {
    }

    public YouZanFragment(Toolbar toolbar, LinearLayout headerLayout, View headerSpacer, LinearLayout bottomBar,
                          View extraView, int toolbarMode, View statusBarMask) {
        this.toolbar = toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // The bundle must be non-null here. getString returns null for a missing key.
        url = bundle.getString("url");
        if (url != null) {
            // Every occurrence of the old host text is replaced, so a host shop.koudaitong.com
            // becomes shop.youzan.com.
            url = url.replace("koudaitong.com", "youzan.com");
        }
    }

    @Override
    protected void initViews() {
        youzanBrowser = (YouzanBrowser) rootView.findViewById(R.id.view);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh stays off until the state event below turns it on.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                youzanBrowser.reload();
            }
        });
        // the home toolbar floats over the first tab: keep the page below it
        if (toolbar != null && getResources().getBoolean(R.bool.isScroll)) {
            swipeRefreshLayout.setPadding(0, DensityUtils.dip2px(context, 46) + getSafeCount(), 0, 0);
        }
        // Subscribing comes before the first load, so events raised by that load already have
        // handlers.
        subscribeEvents();
        if (!StringUtils.isEmpty(url)) {
            // A null or empty url loads nothing and leaves the page blank.
            youzanBrowser.loadUrl(url, WebViewHelper.buildRefererHeaders(youzanBrowser.getUrl()));
        }
    }

    private void subscribeEvents() {
        youzanBrowser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context c, boolean isAlreadyAuthed) {
                // Checked on every auth event, so logging in or out of the app changes the branch
                // on the next request.
                Account account = getAccount();
                String clientId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
                String sid = getResources().getString(R.string.post_sid);
                if (account != null) {
                    // Inside the anonymous class, this is the AbsAuthEvent, and that is what the
                    // presenter receives as its second argument. TokenCallback(true) acts only on
                    // onLoginResult.
                    new TokenLoginPresenter(context, this, new TokenCallback(true)).login(sid, String.valueOf(account.getUid()), clientId);
                } else if (isAlreadyAuthed) {
                    // No account, but the page reports that it is already authed: the user is
                    // asked to log in, and request code 17 is matched again in onActivityResult.
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isYouzanLogin", true);
                    bundle.putBoolean("isYouzanFrom", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 17);
                } else {
                    // Guest path. TokenCallback(false) acts only on onTokenResult.
                    new TokenLoginPresenter(context, this, new TokenCallback(false)).initToken(sid, clientId);
                }
            }
        });
        youzanBrowser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context c, Intent intent, int requestCode) {
                // The chosen result returns through onActivityResult, where any code other than 17
                // goes to the browser.
                startActivityForResult(intent, requestCode);
            }
        });
        youzanBrowser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context c) {
                // Stops any spinner and enables pull-to-refresh from the first state report
                // onward.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
        });
        youzanBrowser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context c, GoodsShareModel model) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // Description and link are joined with no separator: a desc "A" and link "B" give
                // "AB". A null part appears as the text "null".
                share.putExtra(Intent.EXTRA_TEXT, model.getDesc() + model.getLink());
                share.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
                share.setType("text/plain");
                startActivity(share);
            }
        });
    }

    /** A logged-in user's token (login) or a guest token (initToken) goes to the browser. */
    private class TokenCallback implements TokenLoginCallback {
        /**
         * Selects which of the two presenter callbacks this instance acts on. The other callback
         * is ignored.
         */
        private final boolean login;

        TokenCallback(boolean login) {
            this.login = login;
        }

        @Override
        public void onTokenResult(String result) {
            if (!login) {
                sync(result);
            }
        }

        @Override
        public void onLoginResult(String result) {
            if (login) {
                sync(result);
            }
        }

        private void sync(String result) {
            // A null result, a failed parse, an unsuccessful answer or missing data all skip the
            // sync.
            YouZanBean bean = result == null ? null : YouZanBean.objectFromData(result);
            if (bean != null && bean.isSuccess() && bean.getData() != null) {
                YouzanToken token = new YouzanToken();
                token.setAccessToken(bean.getData().getAccess_token());
                token.setCookieValue(bean.getData().getCookie_value());
                token.setCookieKey(bean.getData().getCookie_key());
                // Hands the access token and the cookie key and value to the browser in one token
                // object.
                youzanBrowser.sync(token);
            } else if (login) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                        bean != null && !StringUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : "");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("YouZanFragment", "YouZanFragment-onActivityResult-" + requestCode + "," + resultCode);
        // 17 is the request code the auth handler uses for the login page.
        if (requestCode == 17) {
            // back from the login page: the page asks again and the auth event answers it
            youzanBrowser.reload();
        } else {
            // other results, such as the page's file chooser, go to the browser
            youzanBrowser.isReceiveFileForWebView(requestCode, data);
        }
    }

    /**
     * The loading, error and lazy-visibility hooks below do nothing. The spinner is driven only by
     * the state event.
     */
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
    protected void loadDataLazily() {
    }

    @Override
    protected void onVisibleLazy() {
    }

    @Override
    protected void onInvisibleLazy() {
    }

    @Override
    public void onDestroy() {
        // Tears the browser down through the inherited destroyWebView before the base class runs
        // its own onDestroy.
        destroyWebView(null, youzanBrowser);
        super.onDestroy();
    }
}
