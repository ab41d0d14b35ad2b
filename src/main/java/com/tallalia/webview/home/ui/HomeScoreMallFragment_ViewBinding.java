/*
 * Binds the score-mall fragment's views to its fields and routes taps on the back button, error
 * layout and share button to the fragment's onClick(View). For those three views the constructor
 * also keeps a reference in this binding so unbind() can detach their listeners. The share button
 * has no field in the fragment, so that stored reference is the only handle on it. unbind() must
 * be called once per binding, after the fragment's view is no longer needed.
 */
package com.tallalia.webview.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;

public class HomeScoreMallFragment_ViewBinding implements Unbinder {
  private HomeScoreMallFragment target;

  /**
   * Stored so unbind() can call setOnClickListener(null) on exactly the view that received the
   * listener.
   */
  private View imgbtnWebviewBackView;

  private View layoutErrorView;

  private View shareView;

  /**
   * A missing id or wrong view class throws from the Utils lookup, stopping the binding at that
   * view.
   */
  public HomeScoreMallFragment_ViewBinding(HomeScoreMallFragment target, View source) {
    this.target = target;

    View view;
    target.flHomeWebview = Utils.findRequiredViewAsType(source, R.id.fl_home_webview, "field 'flHomeWebview'", FrameLayout.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.proNewslist, "field 'proNewslist'", AVLoadingIndicatorView.class);
    // The back button is both a typed field and a click source; the fragment's onClick must check
    // for the imgbtn_webview_back id to handle it.
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
    imgbtnWebviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_loading_iv, "field 'errorIv'", ImageView.class);
    target.swipeRefreshWebview = Utils.findRequiredViewAsType(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'", SwipeRefreshLayout.class);
    // img_share is bound for clicks only, with no fragment field, so shareView is the only
    // reference that lets its listener be removed.
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the target first so a repeated call is detected and throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    HomeScoreMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHomeWebview = null;
    target.proNewslist = null;
    target.imgbtnWebviewBack = null;
    target.layoutError = null;
    target.errorIv = null;
    target.swipeRefreshWebview = null;

    // Removing each listener ensures later taps on views that are still alive cannot call onClick
    // on a fragment whose view is gone.
    imgbtnWebviewBackView.setOnClickListener(null);
    imgbtnWebviewBackView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
