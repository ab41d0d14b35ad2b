/*
 * Binds the news list activity's list, progress indicator, title, video host, list container and
 * error layout from the inflated view, and sends clicks on the error layout to onViewClicked,
 * which retries the column load. Every lookup is required, so a layout that lacks any of these ids
 * or types fails at construction. unbind nulls each bound field, detaches the click listener from
 * the kept error view and clears the target, so it can run only once per binding.
 */
package com.tallalia.webview.home.ui.service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class HomeServiceNewsListActivity_ViewBinding implements Unbinder {
    private HomeServiceNewsListActivity target;
    private View viewLayoutError;

    public HomeServiceNewsListActivity_ViewBinding(final HomeServiceNewsListActivity homeServiceNewsListActivity, View view) {
        this.target = homeServiceNewsListActivity;
        homeServiceNewsListActivity.lvHomeServiceNewlist = Utils.findRequiredViewAsType(view, R.id.lv_home_service_newlist, "field 'lvHomeServiceNewlist'", ListViewOfNews.class);
        homeServiceNewsListActivity.contentInitProgressbar = Utils.findRequiredViewAsType(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        homeServiceNewsListActivity.tvHomeTitle = Utils.findRequiredViewAsType(view, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
        // video_layout and parent_layout are the two containers the activity swaps between when
        // the player enters or leaves full screen.
        homeServiceNewsListActivity.video_layout = Utils.findRequiredViewAsType(view, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
        homeServiceNewsListActivity.parent_layout = Utils.findRequiredViewAsType(view, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        // The message names both the field and the handler, because the same view serves as the
        // layout_error field and as the click source.
        View findRequiredView = Utils.findRequiredView(view, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
        homeServiceNewsListActivity.layout_error = Utils.castView(findRequiredView, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        this.viewLayoutError = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                homeServiceNewsListActivity.onViewClicked(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Reading target into a local first lets the null check reject a second unbind before any
        // field is touched.
        HomeServiceNewsListActivity homeServiceNewsListActivity = this.target;
        if (homeServiceNewsListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        homeServiceNewsListActivity.lvHomeServiceNewlist = null;
        homeServiceNewsListActivity.contentInitProgressbar = null;
        homeServiceNewsListActivity.tvHomeTitle = null;
        homeServiceNewsListActivity.video_layout = null;
        homeServiceNewsListActivity.parent_layout = null;
        homeServiceNewsListActivity.layout_error = null;
        this.viewLayoutError.setOnClickListener(null);
        this.viewLayoutError = null;
    }
}
