/*
 * Finds three required views in the fragment's root view and assigns them to
 * NewsColumnRvListFragment's fields; unbind clears those fields again. No listeners are attached.
 */
package com.tallalia.webview.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class NewsColumnRvListFragment_ViewBinding implements Unbinder {
  private NewsColumnRvListFragment target;

  public NewsColumnRvListFragment_ViewBinding(NewsColumnRvListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, so any layout
    // change must keep these ids and view types.
    target.rvlist_linearlayout = Utils.findRequiredViewAsType(source, R.id.rvlist_linearlayout, "field 'rvlist_linearlayout'", LinearLayout.class);
    target.fl_newslist_fragment = Utils.findRequiredViewAsType(source, R.id.fl_newslist_fragment, "field 'fl_newslist_fragment'", FrameLayout.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsColumnRvListFragment target = this.target;
    // unbind works once only; a repeat call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvlist_linearlayout = null;
    target.fl_newslist_fragment = null;
    target.video_layout = null;
  }
}
