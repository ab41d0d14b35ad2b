/*
 * Base fragment that adds the logged-in account, read from the preference cache's "login" entry,
 * on top of ButterKnifeFragment's view binding and lazy-load callbacks. onCreate resolves the
 * application and parses any stored account into the shared account field. loadAccount re-reads
 * that entry later and discards a stored login that lacks a sid, while saveLoginInfo writes the
 * same entry. destroyWebView is a teardown helper for subclasses that host a WebView inside a
 * FrameLayout.
 */
package com.tallalia.webview.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.founder.common.util.Logger;
import com.tencent.smtt.sdk.WebView;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.core.cache.CacheStore;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.util.ScreenUtils;

public abstract class AccountFragment extends com.tallalia.webview.base.ButterKnifeFragment implements BaseView {

    public ReaderApplication application = null;
    /**
     * Both caches are fetched when the fragment is constructed, so
     * ReaderApplication.applicationContext must already be set by then.
     */
    public CacheManager preferenceCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    public com.tallalia.webview.core.cache.CacheStore dataCache = CacheStore.getInstance(ReaderApplication.applicationContext);
    /**
     * Set by onCreate and loadAccount; stays null while no login is stored.
     */
    public Account account;

    public AccountFragment() {
        super();
    }

    public Account getAccount() {
        return account;
    }

    public Account loadAccount() {
        // A null or whitespace-only entry skips parsing and returns null, leaving the account
        // field as it was.
        String account_str = preferenceCache.getAsString("login");
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-getAccountInfo-" + account_str);

        Account loaded = null;
        if (account_str != null && !account_str.trim().equals("")) {
            loaded = Account.objectFromData(account_str);
            // If objectFromData yields null, the account field is cleared as well and null is
            // returned.
            account = loaded;
        }
        //账号信息缺少 sid 时清除缓存的登录信息
        if (loaded != null && loaded.getSid() == null) {
            preferenceCache.remove("login");
            account = null;
            return null;
        }

        return loaded;
    }


    public int getSafeCount() {
        // Non-positive heights from ScreenUtils are clamped, e.g. -1 becomes 0, so callers get a
        // value of 0 or more.
        int safeCount = ScreenUtils.getSafeAreaHeight(context);
        if (safeCount <= 0) {
            return 0;
        }
        return safeCount;
    }

    public void destroyWebView(FrameLayout layout, WebView webView) {
        if (layout != null) {
            // Removed from its parent before teardown so the layout no longer holds a view that is
            // about to be destroyed.
            layout.removeView(webView);
        }

        if (webView != null) {
            // The loaded page is replaced with a blank one before the caches are cleared, with the
            // referer built from the URL being left.
            webView.loadUrl("about:blank", WebViewHelper.buildRefererHeaders(webView.getUrl()));
            webView.removeAllViews();


            webView.clearCache(true);
            webView.clearFormData();
            webView.clearSslPreferences();
            webView.clearDisappearingChildren();
            webView.clearHistory();
            webView.clearAnimation();
            webView.freeMemory();
            webView.clearMatches();

            // destroy comes last because the WebView must not be used after it.
            webView.destroy();
        }
    }

    public void saveLoginInfo(String response) {
        // Stores the raw response under the key that loadAccount and onCreate parse; nothing is
        // validated here.
        preferenceCache.put("login", response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application == null) {
            // activity is set in onAttach, which runs before onCreate.
            application = (ReaderApplication) activity.getApplication();
        }
        String account_str = preferenceCache.getAsString("login");
        Logger.debug(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-BaseFragment-account_str-" + account_str);

        if (account_str != null && !account_str.trim().equals("")) {
            // Unlike loadAccount, no sid check is made here, so an account without a sid stays in
            // place until loadAccount runs.
            account = Account.objectFromData(account_str);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
