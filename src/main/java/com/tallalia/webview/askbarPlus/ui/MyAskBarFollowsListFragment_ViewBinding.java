/*
 * Binds the follows list fragment's ListViewOfNews field to its view in a given root, and clears
 * that field again on unbind.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class MyAskBarFollowsListFragment_ViewBinding implements Unbinder {
    private MyAskBarFollowsListFragment target;

    public MyAskBarFollowsListFragment_ViewBinding(MyAskBarFollowsListFragment target, View source) {
        this.target = target;

        target.lvMyAskbarFollows = Utils.findRequiredViewAsType(source, R.id.lv_my_askbar_follows, "field 'lvMyAskbarFollows'", ListViewOfNews.class);
    }

    @Override
    public void unbind() {
        MyAskBarFollowsListFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMyAskbarFollows = null;
    }
}
