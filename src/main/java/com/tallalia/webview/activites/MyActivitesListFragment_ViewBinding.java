/*
 * Binds MyActivitesListFragment's views, ButterKnife style. The constructor looks up each required
 * view in source, casts it to the field's type and assigns it to the target. It also routes
 * debounced clicks on the error layout to target.onViewClicked. unbind nulls those fields and
 * detaches the listener, and it is allowed only once after construction.
 */
package com.tallalia.webview.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class MyActivitesListFragment_ViewBinding implements Unbinder {
  private MyActivitesListFragment target;

  private View layoutErrorView;

  public MyActivitesListFragment_ViewBinding(final MyActivitesListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type, so a
    // layout mismatch surfaces immediately.
    target.recyclerView =
      Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadingView =
      Utils.findRequiredViewAsType(source, R.id.avi_loadingView, "field 'loadingView'",
        AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // The view is kept here so unbind can still reach it after the target's field is cleared.
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyActivitesListFragment target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.layoutError = null;
    target.errorIv = null;
    target.view_error_tv = null;

    // Detaching the listener drops the anonymous class's hold on the fragment.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
