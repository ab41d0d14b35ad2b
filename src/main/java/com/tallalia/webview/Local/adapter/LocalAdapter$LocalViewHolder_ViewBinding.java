/*
 * Looks up the grid view of a LocalAdapter grid row and stores it in its holder, then clears it on
 * unbind. A second unbind fails because the stored target is already null.
 */
package com.tallalia.webview.Local.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.MyGridView;

public class LocalAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalAdapter.LocalViewHolder target;

  @UiThread
  public LocalAdapter$LocalViewHolder_ViewBinding(LocalAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAdapter.LocalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the target is dropped before any field is cleared, a repeated unbind call always
    // throws.
    this.target = null;

    target.scrollGrid = null;
  }
}
