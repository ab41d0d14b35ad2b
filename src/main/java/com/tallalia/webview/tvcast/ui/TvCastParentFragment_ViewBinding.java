/*
 * Wires TvCastParentFragment to its inflated layout: it fills the two fragment containers, the
 * error layout, the loading layout and the progress indicator by id, and routes clicks on the
 * error layout to onViewClicked through a debouncing listener. unbind reverses this once.
 */
package com.tallalia.webview.tvcast.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class TvCastParentFragment_ViewBinding implements Unbinder {
  private TvCastParentFragment target;

  private View layoutErrorView;

  /**
   * Each findRequired call fails when its id is missing from source or has the wrong type, so the
   * layout must contain all five views.
   */
  public TvCastParentFragment_ViewBinding(final TvCastParentFragment target, View source) {
    this.target = target;

    View view;
    target.container_child_tvcast_list = Utils.findRequiredViewAsType(source, R.id.container_child_tvcast_list, "field 'container_child_tvcast_list'", FrameLayout.class);
    target.container_child_tvcast_details = Utils.findRequiredViewAsType(source, R.id.container_child_tvcast_details, "field 'container_child_tvcast_details'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    // Kept so unbind can remove the click listener after the target's fields are nulled.
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    TvCastParentFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container_child_tvcast_list = null;
    target.container_child_tvcast_details = null;
    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;

    // Removing the listener stops the view from calling back into a fragment whose bindings are
    // gone.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
