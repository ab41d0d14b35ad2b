/*
 * Binds the single item_tv text view of a PoliticalCityCheckAdapter.ViewHolder by id from a row
 * view, and clears it on unbind. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.tallalia.webview.political.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

public class PoliticalCityCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PoliticalCityCheckAdapter.ViewHolder target;

  public PoliticalCityCheckAdapter$ViewHolder_ViewBinding(PoliticalCityCheckAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if item_tv is absent or is not a TypefaceTextView.
    target.item_tv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'item_tv'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    PoliticalCityCheckAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_tv = null;
  }
}
