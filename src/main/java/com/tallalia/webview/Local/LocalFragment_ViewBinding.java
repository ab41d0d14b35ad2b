/*
 * Binds LocalFragment's five view fields to the inflated layout and clears them again in unbind.
 * No listeners are wired, and every lookup is required, so a missing or wrongly typed view fails
 * at bind time.
 */
package com.tallalia.webview.Local;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.R;
import com.tallalia.webview.view.SelfadaptionImageView;

public class LocalFragment_ViewBinding implements Unbinder {
  private LocalFragment target;

  public LocalFragment_ViewBinding(LocalFragment target, View source) {
    this.target = target;

    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.local_appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.localToolbar = Utils.findRequiredViewAsType(source, R.id.local_toolbar, "field 'localToolbar'", Toolbar.class);
    target.local_toolbar_text = Utils.findRequiredViewAsType(source, R.id.local_toolbar_text, "field 'local_toolbar_text'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", SelfadaptionImageView.class);
    target.localRecyclerView = Utils.findRequiredViewAsType(source, R.id.local_recyclerView, "field 'localRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    LocalFragment target = this.target;
    // Unbinding twice throws, since the first call clears target; the fields are nulled so the
    // fragment holds no views after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbarLayout = null;
    target.localToolbar = null;
    target.local_toolbar_text = null;
    target.headImg = null;
    target.localRecyclerView = null;
  }
}
