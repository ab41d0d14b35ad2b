/*
 * Wires the ranking holder's title button, its see-ranking layout and text, and three numbered
 * rows from one item view into the holder's fields. unbind nulls every one of them. Each row k
 * from 1 to 3 gets a parent RelativeLayout, a CircleImageView, a name text and a hot text, plus
 * v{k}_icon and fire{k}_icon ImageViews bound further down. The constructor fills all 23 fields,
 * and unbind clears the same 23 and can run only once.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.TypefaceButton;
import com.tallalia.webview.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderSubMarkRanking_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubMarkRanking target;

  public RvNewsAdapter$ViewHolderSubMarkRanking_ViewBinding(
      RvNewsAdapter.ViewHolderSubMarkRanking target, View source) {
    this.target = target;

    // Lookups run in field order and stop at the first failure. A missing id or a wrong widget
    // type throws IllegalStateException quoting the field name, and the fields after it stay
    // unset.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    // Rows 1, 2 and 3 repeat the same four lookups with the lv1_, lv2_ and lv3_ ids, so the layout
    // must carry all twelve of those ids.
    target.lv1_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv1_parent_layout, "field 'lv1_parent_layout'", RelativeLayout.class);
    target.lv1_img = Utils.findRequiredViewAsType(source, R.id.lv1_img, "field 'lv1_img'", CircleImageView.class);
    target.lv1_name = Utils.findRequiredViewAsType(source, R.id.lv1_name, "field 'lv1_name'", TypefaceTextView.class);
    target.lv1_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv1_hot_tv, "field 'lv1_hot_tv'", TypefaceTextView.class);
    target.lv2_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv2_parent_layout, "field 'lv2_parent_layout'", RelativeLayout.class);
    target.lv2_img = Utils.findRequiredViewAsType(source, R.id.lv2_img, "field 'lv2_img'", CircleImageView.class);
    target.lv2_name = Utils.findRequiredViewAsType(source, R.id.lv2_name, "field 'lv2_name'", TypefaceTextView.class);
    target.lv2_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv2_hot_tv, "field 'lv2_hot_tv'", TypefaceTextView.class);
    target.lv3_parent_layout = Utils.findRequiredViewAsType(source, R.id.lv3_parent_layout, "field 'lv3_parent_layout'", RelativeLayout.class);
    target.lv3_img = Utils.findRequiredViewAsType(source, R.id.lv3_img, "field 'lv3_img'", CircleImageView.class);
    target.lv3_name = Utils.findRequiredViewAsType(source, R.id.lv3_name, "field 'lv3_name'", TypefaceTextView.class);
    target.lv3_hot_tv = Utils.findRequiredViewAsType(source, R.id.lv3_hot_tv, "field 'lv3_hot_tv'", TypefaceTextView.class);
    // findRequiredView takes no type here, so view_nomal_line may be any View; only its presence
    // is checked.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    target.subRankParentLayout = Utils.findRequiredViewAsType(source, R.id.subRankParentLayout, "field 'subRankParentLayout'", RelativeLayout.class);
    // The icons are bound in two groups of three after the divider and parent layout. Their number
    // suffixes match the lv ids, but this code ties them to no row.
    target.v1_icon = Utils.findRequiredViewAsType(source, R.id.v1_icon, "field 'v1_icon'", ImageView.class);
    target.v2_icon = Utils.findRequiredViewAsType(source, R.id.v2_icon, "field 'v2_icon'", ImageView.class);
    target.v3_icon = Utils.findRequiredViewAsType(source, R.id.v3_icon, "field 'v3_icon'", ImageView.class);
    target.fire1_icon = Utils.findRequiredViewAsType(source, R.id.fire1_icon, "field 'fire1_icon'", ImageView.class);
    target.fire2_icon = Utils.findRequiredViewAsType(source, R.id.fire2_icon, "field 'fire2_icon'", ImageView.class);
    target.fire3_icon = Utils.findRequiredViewAsType(source, R.id.fire3_icon, "field 'fire3_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before the views are cleared, so a repeat call
    // sees null and throws rather than clearing an already cleared holder.
    RvNewsAdapter.ViewHolderSubMarkRanking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same 23 fields bound in the constructor; a new field must be added in both
    // places, or the holder keeps that view after unbind.
    target.title = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.lv1_parent_layout = null;
    target.lv1_img = null;
    target.lv1_name = null;
    target.lv1_hot_tv = null;
    target.lv2_parent_layout = null;
    target.lv2_img = null;
    target.lv2_name = null;
    target.lv2_hot_tv = null;
    target.lv3_parent_layout = null;
    target.lv3_img = null;
    target.lv3_name = null;
    target.lv3_hot_tv = null;
    target.viewNomalLine = null;
    target.subRankParentLayout = null;
    target.v1_icon = null;
    target.v2_icon = null;
    target.v3_icon = null;
    target.fire1_icon = null;
    target.fire2_icon = null;
    target.fire3_icon = null;
  }
}
