/*
 * Binds the seventeen view fields of the two-picture living list row holder to an inflated row,
 * and nulls them again on unbind. The constructor looks up every field by id under source and
 * casts it. It throws IllegalStateException with the quoted field string if the row layout lacks
 * the id or holds a different view type. Compared with the one-picture holder, it has a second
 * picture view, two bottom link layouts and no ratio frame. unbind runs at most once per binding.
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

public class DetailLivingListAdapter$ViewTwoPicsHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor. unbind copies it to a local, clears it, and then works through
   * the copy.
   */
  private DetailLivingListAdapter.ViewTwoPicsHolder target;

  public DetailLivingListAdapter$ViewTwoPicsHolder_ViewBinding(DetailLivingListAdapter.ViewTwoPicsHolder target,
      View source) {
    this.target = target;

    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", DashViews.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", DashViews.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // livingListItemPic1 and livingListItemPic2 bind to living_list_item_pic1 and
    // living_list_item_pic2. The first id is also required by the one-picture row layout.
    target.livingListItemPic1 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'", ImageView.class);
    target.livingListItemPic2 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic2, "field 'livingListItemPic2'", ImageView.class);
    // twoPicIv and twoPicIvPush reuse the ids living_list_item_no_pic_iv and
    // living_list_item_no_pic_iv0, which every living row holder here binds.
    target.twoPicIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'twoPicIv'", ImageView.class);
    target.twoPicIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'twoPicIvPush'", ImageView.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", DashViews.class);
    // The two link layouts use the ids bottom_link_layout1 and bottom_link_layout2, unlike the
    // single bottom_link_layout id bound by the one-picture and grid image holders.
    target.bottom_link_layout1 = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout1, "field 'bottom_link_layout1'", LinearLayout.class);
    target.bottom_link_layout2 = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout2, "field 'bottom_link_layout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailLivingListAdapter.ViewTwoPicsHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemTime = null;
    target.livingListItemPushtime = null;
    target.llTop = null;
    target.v1 = null;
    target.v2 = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemPic1 = null;
    target.livingListItemPic2 = null;
    target.twoPicIv = null;
    target.twoPicIvPush = null;
    target.v0 = null;
    target.bottom_link_layout1 = null;
    target.bottom_link_layout2 = null;
  }
}
