/*
 * Binds the fragment's layout views to its fields and sends clicks on play_btn and sum_count to
 * onViewClicked. The constructor looks up each view by id in source and fails with an
 * IllegalStateException if a required view is missing. unbind undoes all of this; afterwards the
 * fragment's null checks on play_btn and sum_count make its update methods return early.
 */
package com.tallalia.webview.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class AudioDetailsListFragment_ViewBinding implements Unbinder {
  private AudioDetailsListFragment target;

  /**
   * Kept so unbind can clear the click listeners after the target's fields are nulled.
   */
  private View viewPlayBtn;

  private View viewSumCount;

  public AudioDetailsListFragment_ViewBinding(final AudioDetailsListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'play_btn' and method 'onViewClicked'");
    target.play_btn = Utils.castView(view, R.id.play_btn, "field 'play_btn'", TextView.class);
    viewPlayBtn = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sum_count, "field 'sum_count' and method 'onViewClicked'");
    target.sum_count = Utils.castView(view, R.id.sum_count, "field 'sum_count'", TextView.class);
    viewSumCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.top_header_play_layout = Utils.findRequiredViewAsType(source, R.id.top_header_play_layout, "field 'top_header_play_layout'", RelativeLayout.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'loadingView'", AVLoadingIndicatorView.class);
  }

  /**
   * May run only once; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    AudioDetailsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.play_btn = null;
    target.sum_count = null;
    target.top_header_play_layout = null;
    target.layout_error = null;
    target.view_error_iv = null;
    target.splite_line = null;
    target.view_error_tv = null;
    target.loadingView = null;

    viewPlayBtn.setOnClickListener(null);
    viewPlayBtn = null;
    viewSumCount.setOnClickListener(null);
    viewSumCount = null;
  }
}
