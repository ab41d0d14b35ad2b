/*
 * Binds LocalDetailActivity's view fields to the inflated layout and routes back-arrow clicks to
 * its onClick, then undoes both in unbind. The constructor needs the inflated layout, because
 * every lookup is required, and unbind may be called only once.
 */
package com.tallalia.webview.Local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.R;
import com.tallalia.webview.view.SelfadaptionImageView;

public class LocalDetailActivity_ViewBinding implements Unbinder {
  private LocalDetailActivity target;

  private View imgBackView;

  /**
   * Each required lookup throws an exception naming the field if its id is absent from source or
   * its view has a different type.
   */
  public LocalDetailActivity_ViewBinding(LocalDetailActivity target, View source) {
    this.target = target;

    target.localToolbarText = Utils.findRequiredViewAsType(source, R.id.local_toolbar_text, "field 'localToolbarText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely on a previous one
    // before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.localRecyclerView = Utils.findRequiredViewAsType(source, R.id.local_recyclerView, "field 'localRecyclerView'", XRecyclerView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", SelfadaptionImageView.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.local_appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.localToolbar = Utils.findRequiredViewAsType(source, R.id.local_toolbar, "field 'localToolbar'", Toolbar.class);
    target.localToolbarName = Utils.findRequiredViewAsType(source, R.id.local_toolbar_name, "field 'localToolbarName'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localToolbarText = null;
    target.imgBack = null;
    target.localRecyclerView = null;
    target.headImg = null;
    target.appbarLayout = null;
    target.localToolbar = null;
    target.localToolbarName = null;

    // The click listener is removed as well, since it captures target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
