/*
 * Binds HomeWebViewOutActivity's close icon, web frame, progress indicator, error layout and error
 * image to its fields. Clicks on the close icon and on the error layout both go to the activity's
 * onClick. unbind undoes all of this once.
 */
package com.tallalia.webview.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class HomeWebViewOutActivity_ViewBinding implements Unbinder {
  private HomeWebViewOutActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View rightSubmitView;

  private View layoutErrorView;

  /**
   * Each lookup throws if its id is missing or has the wrong type. The debouncing listeners let
   * only one of several rapid taps reach onClick, which tells the views apart by id.
   */
  public HomeWebViewOutActivity_ViewBinding(final HomeWebViewOutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    rightSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.img_error_logo, "field 'errorIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeWebViewOutActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRightSubmit = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
    target.errorIv = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    rightSubmitView.setOnClickListener(null);
    rightSubmitView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
