/*
 * Binds the three views of a grid image cell holder: the constructor looks each one up by id under
 * source and stores it in the holder, and unbind nulls those fields again. unbind works once per
 * binding; a second call throws.
 */
package com.tallalia.webview.newsdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target;

  public DetailLivingListAdapter$LivingGridImageAdapter$ViewHolder_ViewBinding(
      DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rowGridviewImageview = Utils.findRequiredViewAsType(source, R.id.row_gridview_imageview, "field 'rowGridviewImageview'", ImageView.class);
    target.rowVideo = Utils.findRequiredViewAsType(source, R.id.row_video, "field 'rowVideo'", ImageView.class);
    target.bottom_link_layout = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout, "field 'bottom_link_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailLivingListAdapter.LivingGridImageAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowGridviewImageview = null;
    target.rowVideo = null;
    target.bottom_link_layout = null;
  }
}
