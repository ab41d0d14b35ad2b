/*
 * Binds a NewsWebViewFragment to its layout. It looks up and stores three container and progress
 * views. It also stores three image views and wires each one's clicks through a debounced listener
 * to the fragment's onClick. Those clickable views are kept here so unbind can remove their
 * listeners, and a second unbind throws.
 */
package com.tallalia.webview.home.ui.newsFragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the already-unbound marker.
   */
  private NewsWebViewFragment target;

  private View imgbtnWebviewBackView;

  private View imgCloseView;

  private View imgShareView;

  public NewsWebViewFragment_ViewBinding(final NewsWebViewFragment target, View source) {
    this.target = target;

    View view;
    target.flNewsWebview = Utils.findRequiredViewAsType(source, R.id.fl_news_webview, "field 'flNewsWebview'", FrameLayout.class);
    // The lookup checks against the library's MaterialProgressBar class, not the platform
    // ProgressBar.
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    // The error text names both the field and the method because this one view feeds both
    // bindings.
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
    imgbtnWebviewBackView = view;
    // All three clickable views share the fragment's single onClick, which must branch on the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClick'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.flNewsWebview = null;
    target.proNewslist = null;
    target.layout_content = null;
    target.imgbtnWebviewBack = null;
    target.img_close = null;
    target.img_share = null;

    // Detaching the listeners drops the anonymous classes' reference to the fragment.
    imgbtnWebviewBackView.setOnClickListener(null);
    imgbtnWebviewBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
