/*
 * Binds the views of HomeWebViewFragment's layout to its fields and routes clicks on four of them
 * to the fragment's onClick. The constructor looks up each view by id in the source view and
 * assigns it. unbind later nulls those fields and detaches the listeners. The two calls must
 * happen in that order, and unbind may run only once.
 */
package com.tallalia.webview.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class HomeWebViewFragment_ViewBinding implements Unbinder {
  private HomeWebViewFragment target;

  /**
   * Clickable views are kept in their own fields so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View layoutErrorView;

  private View webviewBackView;

  private View shareView;

  private View closeView;

  /**
   * Each required lookup throws if the id is missing from source or has the wrong type. The
   * description string names the field and method in that error. All four listeners call the same
   * target.onClick, which has to tell the views apart by their ids.
   */
  public HomeWebViewFragment_ViewBinding(final HomeWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.flHomeWebview = Utils.findRequiredViewAsType(source, R.id.fl_home_webview, "field 'flHomeWebview'", FrameLayout.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'proNewslist'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    // DebouncingOnClickListener drops a further click that arrives before the current one has been
    // handled, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.img_error_logo, "field 'errorIv'", ImageView.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
    webviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClick'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every bound field and listener. Removing the listeners also drops the references to the
   * fragment that the anonymous listeners hold.
   */
  @Override
  public void unbind() {
    HomeWebViewFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHomeWebview = null;
    target.proNewslist = null;
    target.layoutError = null;
    target.errorIv = null;
    target.layout_content = null;
    target.imgbtnWebviewBack = null;
    target.img_close = null;
    target.img_share = null;

    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    webviewBackView.setOnClickListener(null);
    webviewBackView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
