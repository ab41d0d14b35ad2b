/*
 * Looks up the toolbar and title view by id in the given root and assigns them to
 * MyMemberCenterActivity's fields, failing if either is missing or of the wrong type. unbind nulls
 * both fields and may run only once, throwing on a second call.
 */
package com.tallalia.webview.memberCenter.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class MyMemberCenterActivity_ViewBinding implements Unbinder {
    private MyMemberCenterActivity target;

    public MyMemberCenterActivity_ViewBinding(MyMemberCenterActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MyMemberCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvHomeTitle = null;
    }
}
