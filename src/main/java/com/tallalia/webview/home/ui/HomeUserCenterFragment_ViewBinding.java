/*
 * Binds the fragment's list field to its view when the binding is built, and unbind clears it
 * again so the fragment no longer holds that view.
 */
package com.tallalia.webview.home.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class HomeUserCenterFragment_ViewBinding implements Unbinder {
    private HomeUserCenterFragment target;

    public HomeUserCenterFragment_ViewBinding(HomeUserCenterFragment target, View source) {
        this.target = target;
        // Fails if source has no left_listview view that is a ListView; the quoted text names the
        // field in that error.
        target.myListView = Utils.findRequiredViewAsType(source, R.id.left_listview, "field 'myListView'", ListView.class);
    }

    @Override
    public void unbind() {
        HomeUserCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.myListView = null;
    }
}
