/*
 * Declares a reply-list fragment type whose seven layout and loading hooks throw
 * AbstractMethodError when called, so a subclass must override each of them before they run.
 */
package com.tallalia.webview.baoliao.ui;

import android.os.Bundle;
import android.view.View;

import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.callbacks.ReplyListView;

public abstract class MySourceReplyFragment extends FooterListFragment implements FooterListFragment.ListCallback, ReplyListView, View.OnClickListener {

    protected void handleArguments(Bundle arguments) {
        throw new AbstractMethodError();
    }

    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    protected void loadDataLazily() {
        throw new AbstractMethodError();
    }

    protected void onVisibleLazy() {
        throw new AbstractMethodError();
    }

    protected void onInvisibleLazy() {
        throw new AbstractMethodError();
    }

    protected boolean isRefreshEnabled() {
        throw new AbstractMethodError();
    }

    protected boolean isBottomLoadEnabled() {
        throw new AbstractMethodError();
    }
}
