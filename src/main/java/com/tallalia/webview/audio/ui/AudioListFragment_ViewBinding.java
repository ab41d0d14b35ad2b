/*
 * Binds an AudioListFragment's views by looking each one up by id in the given root view and
 * storing it in the fragment's matching field. The error layout also gets a click handler that
 * forwards taps to the fragment's onViewClicked. Any missing or wrongly typed view makes the
 * constructor fail. unbind undoes all of this: it clears the fields and detaches the listener, and
 * it can succeed only once.
 */
package com.tallalia.webview.audio.ui;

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

public class AudioListFragment_ViewBinding implements Unbinder {
  private AudioListFragment target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's own layout_error field
   * has been cleared.
   */
  private View layoutErrorView;

  public AudioListFragment_ViewBinding(final AudioListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
    target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    layoutErrorView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one is
    // handled, so one tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AudioListFragment target = this.target;
    // The first call sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.loadingView = null;
    target.layout_error = null;
    target.view_error_tv = null;
    target.view_error_iv = null;
    target.imgFloatingHomeMsg = null;

    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
