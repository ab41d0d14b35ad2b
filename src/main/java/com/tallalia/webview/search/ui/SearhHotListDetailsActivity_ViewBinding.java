/*
 * Butter Knife binding that fills SearhHotListDetailsActivity's parent layout and list fields by
 * resource id. unbind clears them once.
 */
package com.tallalia.webview.search.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class SearhHotListDetailsActivity_ViewBinding implements Unbinder {
  private SearhHotListDetailsActivity target;

  public SearhHotListDetailsActivity_ViewBinding(SearhHotListDetailsActivity target, View source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id or the view has another type.
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.hot_recyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hot_recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearhHotListDetailsActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.hot_recyclerview = null;
  }
}
