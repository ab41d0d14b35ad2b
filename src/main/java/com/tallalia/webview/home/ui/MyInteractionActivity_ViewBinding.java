/*
 * Binds an activity's toolbar and RecyclerView fields to views found in a source view, and clears
 * them again on unbind. The constructor fills both fields. unbind nulls them and may run only
 * once, because a second call finds target already null and throws IllegalStateException.
 */
package com.tallalia.webview.home.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class MyInteractionActivity_ViewBinding implements Unbinder {
    private MyInteractionActivity target;

    /**
     * findRequiredViewAsType throws if source has no view with the id or the view is not of the
     * requested class, so the layout must contain both ids.
     */
    public MyInteractionActivity_ViewBinding(MyInteractionActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rcViewMyInteraction = Utils.findRequiredViewAsType(source, R.id.rc_view_my_interaction, "field 'rcViewMyInteraction'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyInteractionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.rcViewMyInteraction = null;
        }
    }
}
