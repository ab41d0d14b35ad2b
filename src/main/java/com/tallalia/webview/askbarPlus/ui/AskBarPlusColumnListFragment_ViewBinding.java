/*
 * Connects AskBarPlusColumnListFragment's view fields to views in its inflated layout, and sends
 * taps on the error layout to the fragment's onClick. The constructor looks up each required view
 * by id and casts it to the field's type. unbind undoes the work: it nulls the fields and detaches
 * the listener, and it may run only once per binding.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class AskBarPlusColumnListFragment_ViewBinding implements Unbinder {

    private AskBarPlusColumnListFragment target;

    /**
     * Kept so that unbind can remove the click listener it attached.
     */
    private View layoutErrorView;

    public AskBarPlusColumnListFragment_ViewBinding(final AskBarPlusColumnListFragment target, View source) {
        this.target = target;

        target.askbarListFragment = Utils.findRequiredViewAsType(source, R.id.askbar_list_fragment, "field 'askbarListFragment'", ListViewOfNews.class);
        target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
        // One view serves both a field and a click handler, so it is fetched once here and cast in
        // the next step.
        layoutErrorView = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(layoutErrorView, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        // The debouncing listener drops a tap that follows another too quickly, so rapid repeated
        // taps on the error layout reach onClick once.
        layoutErrorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        AskBarPlusColumnListFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.askbarListFragment = null;
        target.btnRefresh = null;
        target.layoutError = null;
        target.errorIv = null;
        target.proNewslist = null;

        // The anonymous listener captures the fragment, so it is removed to stop the view keeping
        // a reference to it.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
    }
}
