/*
 * Attaches the thirteen view fields of the text-only living list row holder to an inflated row,
 * and releases them again. Each lookup in the constructor searches source by id and casts to the
 * named class. It throws IllegalStateException with the field string when the id is absent or the
 * type does not match, so binding fails when the row is created rather than on first use. unbind
 * can run only once and nulls every field it set, so the holder stops referring to the row views.
 */
package com.tallalia.webview.newsdetail.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.DashViews;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class DetailLivingListAdapter$ViewNoPicHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads it into a local before clearing it.
   */
  private DetailLivingListAdapter.ViewNoPicHolder target;

  public DetailLivingListAdapter$ViewNoPicHolder_ViewBinding(DetailLivingListAdapter.ViewNoPicHolder target,
      View source) {
    this.target = target;

    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", DashViews.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", DashViews.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", DashViews.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // noPicIv and noPicIvPush are bound to living_list_item_no_pic_iv and
    // living_list_item_no_pic_iv0. The grid, one-picture and two-picture holders share these ids
    // under different field names.
    target.noPicIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'noPicIv'", ImageView.class);
    target.noPicIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'noPicIvPush'", ImageView.class);
  }

  @Override
  public void unbind() {
    DetailLivingListAdapter.ViewNoPicHolder target = this.target;
    // Throws on a repeated unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemPushtime = null;
    target.llTop = null;
    target.v1 = null;
    target.v2 = null;
    target.v0 = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.noPicIv = null;
    target.noPicIvPush = null;
  }
}
