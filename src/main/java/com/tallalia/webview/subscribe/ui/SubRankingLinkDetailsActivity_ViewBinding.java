/*
 * Wires the activity's annotated fields to views in the inflated layout and sends clicks on the
 * error layout and back button to the activity's onClick. The constructor looks up each view by
 * id, failing when a required view is missing, and keeps the two clickable views so unbind can
 * detach their listeners. unbind nulls the fields and listeners; a second call throws.
 */
package com.tallalia.webview.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class SubRankingLinkDetailsActivity_ViewBinding implements Unbinder {
    private SubRankingLinkDetailsActivity target;

    private View layoutErrorView;
    private View imgBackView;

    public SubRankingLinkDetailsActivity_ViewBinding(SubRankingLinkDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.flWebView = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'flWebView'", FrameLayout.class);
        target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nf_progress_bar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
        // This view is both a field and a click target, so it is looked up generically, kept for
        // unbind, and then cast to its declared type.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick, as it
        // does for the back button below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_left_navagation_back' and method 'onClick'");
        target.img_left_navagation_back = Utils.castView(view, R.id.img_back, "field 'img_left_navagation_back'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SubRankingLinkDetailsActivity target = this.target;
        // A null target marks a binding that was already cleared, so unbinding twice fails instead
        // of touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flWebView = null;
        target.nfProgressBar = null;
        target.layoutError = null;
        target.errorIv = null;
        target.img_left_navagation_back = null;

        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
