/*
 * Wires a service fragment's list, loading indicator, error icon and error layout from its root
 * view, and routes taps on the error layout to the fragment's onClick. The constructor keeps the
 * error view so unbind can detach its listener after clearing the fragment's fields. unbind then
 * drops the target, so any further call throws.
 */
package com.tallalia.webview.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class HomeServiceFragment_ViewBinding implements Unbinder {
    private HomeServiceFragment target;
    private View viewLayoutError;

    public HomeServiceFragment_ViewBinding(final HomeServiceFragment homeServiceFragment, View view) {
        this.target = homeServiceFragment;
        homeServiceFragment.wwHomeService = Utils.findRequiredViewAsType(view, R.id.ww_home_service, "field 'wwHomeService'", RecyclerView.class);
        homeServiceFragment.contentInitProgressbar = Utils.findRequiredViewAsType(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        // The error layout is looked up once and reused for both the field cast and the click
        // listener, so the two always refer to the same view.
        View findRequiredView = Utils.findRequiredView(view, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        homeServiceFragment.layoutError = Utils.castView(findRequiredView, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        this.viewLayoutError = findRequiredView;
        // Butter Knife's debouncing listener drops a further click that arrives while one is still
        // being handled.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeServiceFragment.onClick(view2);
            }
        });
        homeServiceFragment.errorIv = Utils.findRequiredViewAsType(view, R.id.error_iv, "field 'errorIv'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        HomeServiceFragment homeServiceFragment = this.target;
        if (homeServiceFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        homeServiceFragment.wwHomeService = null;
        homeServiceFragment.contentInitProgressbar = null;
        homeServiceFragment.layoutError = null;
        homeServiceFragment.errorIv = null;
        // The listener is removed before the reference is dropped, so the view no longer calls
        // back into the fragment.
        this.viewLayoutError.setOnClickListener(null);
        this.viewLayoutError = null;
    }
}
