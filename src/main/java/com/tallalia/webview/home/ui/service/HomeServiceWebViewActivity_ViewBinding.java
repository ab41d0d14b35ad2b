/*
 * Links the service web-view activity's fields to the views in its layout and forwards their
 * clicks. The constructor finds each required view in `source`, casts and assigns it to the
 * activity's field, and attaches a debounced listener that calls `target.onClick`. It keeps the
 * clickable views so that `unbind` can later detach their listeners. `unbind` clears every field
 * and listener, and it throws if called a second time.
 */
package com.tallalia.webview.home.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class HomeServiceWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until `unbind` runs; null marks the bindings as cleared.
   */
  private HomeServiceWebViewActivity target;

  /**
   * Each clickable view is kept here, not read back from the activity, so `unbind` can remove its
   * listener after the activity fields are nulled.
   */
  private View viewImgRightSubmit;

  private View viewImgRightShare;

  private View viewImgRightFinish;

  private View viewImgLeftNavagationBack;

  private View viewLayoutError;

  private View viewImgLeftClose;

  public HomeServiceWebViewActivity_ViewBinding(final HomeServiceWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails when the id is absent, and the quoted description names the field
    // and method in that failure message.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    viewImgRightSubmit = view;
    // Debouncing drops a repeated click that arrives before the previous one has been handled, so
    // a double tap fires `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    viewImgRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_finish, "field 'img_right_finish' and method 'onClick'");
    target.img_right_finish = Utils.castView(view, R.id.img_right_finish, "field 'img_right_finish'", ImageView.class);
    viewImgRightFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are bound to fields only, with no click handler, so no view reference is stored
    // for `unbind`.
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
    target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    viewImgLeftNavagationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The error layout is clickable too, and its clicks reach the same `onClick` as the toolbar
    // icons.
    view = Utils.findRequiredView(source, R.id.layout_erro, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_erro, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    // The close icon has a click binding but no activity field, so only the view is kept.
    view = Utils.findRequiredView(source, R.id.img_left_close, "method 'onClick'");
    viewImgLeftClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds `target` already null and throws instead of clearing again.
    HomeServiceWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRightSubmit = null;
    target.img_right_share = null;
    target.img_right_finish = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.img_left_navagation_back = null;
    target.layoutError = null;
    target.errorIv = null;

    // Removing the listeners drops their captured references to the activity.
    viewImgRightSubmit.setOnClickListener(null);
    viewImgRightSubmit = null;
    viewImgRightShare.setOnClickListener(null);
    viewImgRightShare = null;
    viewImgRightFinish.setOnClickListener(null);
    viewImgRightFinish = null;
    viewImgLeftNavagationBack.setOnClickListener(null);
    viewImgLeftNavagationBack = null;
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
    viewImgLeftClose.setOnClickListener(null);
    viewImgLeftClose = null;
  }
}
