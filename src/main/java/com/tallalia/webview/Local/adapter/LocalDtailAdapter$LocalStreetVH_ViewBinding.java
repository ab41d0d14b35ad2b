/*
 * Looks up the grid view and the nested RecyclerView of a LocalDtailAdapter street row, stores
 * them in LocalStreetVH, and nulls both on unbind. Construction fails if either id is missing from
 * the inflated layout. unbind throws once the target has been cleared.
 */
package com.tallalia.webview.Local.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.MyGridView;

public class LocalDtailAdapter$LocalStreetVH_ViewBinding implements Unbinder {
  private LocalDtailAdapter.LocalStreetVH target;

  @UiThread
  public LocalDtailAdapter$LocalStreetVH_ViewBinding(LocalDtailAdapter.LocalStreetVH target,
      View source) {
    this.target = target;

    target.scrollGrid = Utils.findRequiredViewAsType(source, R.id.scroll_grid, "field 'scrollGrid'", MyGridView.class);
    // This lookup also checks that the view is a RecyclerView; a view of any other class makes it
    // throw.
    target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'gridRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalDtailAdapter.LocalStreetVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollGrid = null;
    target.gridRecycler = null;
  }
}
