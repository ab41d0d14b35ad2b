/*
 * Binds the grid item's image and title views into a MyViewHolder and clears them again. The
 * constructor looks up both views in the source view. unbind nulls both views and its own target
 * reference.
 */
package com.tallalia.webview.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder target;

  public HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding(
      HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the inflated item layout or has
    // another view type, and the quoted field name goes into that error.
    target.homeServiceGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'", ImageView.class);
    target.homeServiceGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeServiceGriditemImage = null;
    target.homeServiceGriditemTitle = null;
  }
}
