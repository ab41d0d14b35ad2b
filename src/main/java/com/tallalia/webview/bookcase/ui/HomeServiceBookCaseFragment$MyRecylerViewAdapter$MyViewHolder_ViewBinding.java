/*
 * Binds the three views of one bookcase grid cell to its holder's fields, and clears them again.
 * The constructor looks up each view by id in the inflated row and stores it in the target holder.
 * unbind nulls those same fields and drops the holder reference.
 */
package com.tallalia.webview.bookcase.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class HomeServiceBookCaseFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target;

  /**
   * Each findRequiredViewAsType call throws if source has no view with that id or the view has
   * another type, so a layout missing one of these ids fails here.
   */
  public HomeServiceBookCaseFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding(HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.homeServiceGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'", ImageView.class);
    target.homeServiceGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'", TextView.class);
    target.item_parent_layout = Utils.findRequiredViewAsType(source, R.id.item_parent_layout, "field 'item_parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeServiceBookCaseFragment.MyRecylerViewAdapter.MyViewHolder target = this.target;
    // The first call sets target to null, so any later call throws and each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeServiceGriditemImage = null;
    target.homeServiceGriditemTitle = null;
    target.item_parent_layout = null;
  }
}
