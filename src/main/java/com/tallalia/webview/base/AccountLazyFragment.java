/*
 * Same account handling as AccountFragment, but built on LazyFragment, which neither inflates a
 * layout nor binds views. Its loadAccount only parses the stored "login" entry and does not drop
 * an entry that lacks a sid.
 */
package com.tallalia.webview.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.core.cache.CacheStore;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.base.mvp.view.BaseView;

public abstract class AccountLazyFragment extends LazyFragment implements BaseView {

    public ReaderApplication application = null;
    /**
     * Created at construction, so ReaderApplication.applicationContext must be set before any
     * instance exists.
     */
    public CacheManager preferenceCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    public com.tallalia.webview.core.cache.CacheStore dataCache = CacheStore.getInstance(ReaderApplication.applicationContext);
    public Account account;

    public AccountLazyFragment() {
        super();
    }

    public Account getAccount() {
        return account;
    }

    public Account loadAccount() {
        String account_str = preferenceCache.getAsString("login");
        Logger.debug(LazyFragment.tag, LazyFragment.tag + "-getAccountInfo-" + account_str);

        // Missing or blank entries return null without touching the account field; otherwise
        // account is overwritten with the parse result, which is also returned.
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
            return account;
        } else {
            return null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application == null) {
            // activity comes from onAttach, which runs before this.
            application = (ReaderApplication) activity.getApplication();
        }
        String account_str = preferenceCache.getAsString("login");
        Logger.debug(LazyFragment.tag, LazyFragment.tag + "-BaseFragment-account_str-" + account_str);

        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
