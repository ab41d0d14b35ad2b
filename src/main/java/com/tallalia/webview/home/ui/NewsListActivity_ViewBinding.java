/*
 * Binds NewsListActivity's content FrameLayout from the source view by id and clears it on unbind.
 * The constructor throws if the id is missing or has another type, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.tallalia.webview.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class NewsListActivity_ViewBinding implements Unbinder {
    private NewsListActivity target;

    public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
        this.target = target;
        target.layout_newslist_content = Utils.findRequiredViewAsType(source, R.id.layout_newslist_content, "field 'layout_newslist_content'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NewsListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.layout_newslist_content = null;
        }
    }
}
