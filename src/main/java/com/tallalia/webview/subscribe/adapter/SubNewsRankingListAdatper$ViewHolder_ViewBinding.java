/*
 * Wires the fields of a SubNewsRankingListAdatper.ViewHolder to views inside one inflated row, and
 * later clears them. The constructor looks up each of the eleven ids under source and casts the
 * view to the field's declared type. findRequiredViewAsType throws, naming the field from its
 * description string, when a view is absent or of another type. unbind nulls the same eleven
 * fields and may be called only once, since it also drops the target reference.
 */
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.RoundImageView;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;

public class SubNewsRankingListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as already released.
   */
  private SubNewsRankingListAdatper.ViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor reaches this class by its name, so the name and
   * this constructor's parameter types must stay as they are.
   */
  public SubNewsRankingListAdatper$ViewHolder_ViewBinding(
      SubNewsRankingListAdatper.ViewHolder target, View source) {
    this.target = target;

    target.lv_number = Utils.findRequiredViewAsType(source, R.id.lv_number, "field 'lv_number'", TypefaceTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TypefaceTextView.class);
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", CircleImageView.class);
    target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", RoundImageView.class);
    target.right_img = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'right_img'", RoundImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextViewNoPadding.class);
    target.hot_count = Utils.findRequiredViewAsType(source, R.id.hot_count, "field 'hot_count'", TypefaceTextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
    target.fire_icon = Utils.findRequiredViewAsType(source, R.id.fire_icon, "field 'fire_icon'", ImageView.class);
    target.layoutAdRatioLeft = Utils.findRequiredViewAsType(source, R.id.layoutAdRatioLeft, "field 'layoutAdRatioLeft'", RatioFrameLayout.class);
    target.layoutAdRatioRight = Utils.findRequiredViewAsType(source, R.id.layoutAdRatioRight, "field 'layoutAdRatioRight'", RatioFrameLayout.class);
  }

  @Override
  public void unbind() {
    SubNewsRankingListAdatper.ViewHolder target = this.target;
    // A second unbind fails fast instead of silently running on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer keeps the row's views reachable.
    target.lv_number = null;
    target.name = null;
    target.header_img = null;
    target.left_img = null;
    target.right_img = null;
    target.title = null;
    target.hot_count = null;
    target.item_layout = null;
    target.fire_icon = null;
    target.layoutAdRatioLeft = null;
    target.layoutAdRatioRight = null;
  }
}
