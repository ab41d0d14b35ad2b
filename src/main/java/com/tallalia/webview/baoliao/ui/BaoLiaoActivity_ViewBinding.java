/*
 * Connects BaoLiaoActivity's toolbar and back-icon fields to views under a layout root and sends
 * back-icon clicks to its onClick through a debouncing listener. The constructor does all of the
 * binding; unbind clears the same references once.
 */
package com.tallalia.webview.baoliao.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class BaoLiaoActivity_ViewBinding implements Unbinder {
  private BaoLiaoActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View backButtonView;

  public BaoLiaoActivity_ViewBinding(final BaoLiaoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if the id is missing from source, and the message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaoLiaoActivity target = this.target;
    // target also works as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgLeftNavagationBack = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
