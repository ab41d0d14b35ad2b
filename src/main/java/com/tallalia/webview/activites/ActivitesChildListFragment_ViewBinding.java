/*
 * Connects the fragment's annotated fields and its error-layout click to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id and fails with a
 * message naming the field if the view is missing or of the wrong type. unbind sets those fields
 * to null and removes the click listener, and may be called only once.
 */
package com.tallalia.webview.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class ActivitesChildListFragment_ViewBinding implements Unbinder {
    private ActivitesChildListFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View layoutErrorView;

    @UiThread
    public ActivitesChildListFragment_ViewBinding(final ActivitesChildListFragment target,
                                                  View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils
                .findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.loadingView = Utils
                .findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        // A debouncing listener drops rapid repeat taps, so a quick double tap starts only one
        // reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
        target.view_error_tv = Utils
                .findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivitesChildListFragment target = this.target;
        if (target == null) {
            // target is null after the first unbind, so a second call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.loadingView = null;
        target.layoutError = null;
        target.errorIv = null;
        target.view_error_tv = null;

        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
    }
}
