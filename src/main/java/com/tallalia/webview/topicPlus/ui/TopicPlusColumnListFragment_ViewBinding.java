/*
 * Binds the view fields of TopicPlusColumnListFragment and wires taps on the error layout to its
 * onClick method. The constructor looks up and casts each view from source; unbind clears the
 * fields and detaches the click listener, and it can run only once. viewLayoutError holds the
 * error view between the two so the listener can be removed.
 */
package com.tallalia.webview.topicPlus.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class TopicPlusColumnListFragment_ViewBinding implements Unbinder {
  private TopicPlusColumnListFragment target;

  private View viewLayoutError;

  public TopicPlusColumnListFragment_ViewBinding(final TopicPlusColumnListFragment target,
      View source) {
    this.target = target;

    View view;
    target.topicListFragment = Utils.findRequiredViewAsType(source, R.id.topic_list_fragment, "field 'topicListFragment'", ListViewOfNews.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    // The error layout is looked up as a plain View first, because it serves both as a field and
    // as a click target.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    // DebouncingOnClickListener forwards a tap to the fragment's onClick through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    // The field proNewslist is bound to the avloadingprogressbar id.
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'proNewslist'", AVLoadingIndicatorView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TopicPlusColumnListFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicListFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.errorIv = null;
    target.proNewslist = null;
    target.parent_layout = null;

    // Clearing the listener stops the error view from keeping a reference to the fragment after
    // unbinding.
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
  }
}
