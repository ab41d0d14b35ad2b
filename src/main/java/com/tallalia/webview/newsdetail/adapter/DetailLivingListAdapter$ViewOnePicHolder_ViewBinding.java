/*
 * Links the sixteen view fields of the one-picture living list row holder to an inflated row, and
 * later unlinks them. Besides the shared header, dashed-line, text and video views, it binds a
 * ratio frame, the single picture view and one bottom link layout. PicSizeLoader and
 * PicLoadListener cast the holder to this type and work through these fields: they resize
 * livingListItemPic1 and toggle bottom_link_layout. A missing or mistyped id makes the constructor
 * throw IllegalStateException, and unbind can run only once.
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
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.DashViews;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class DetailLivingListAdapter$ViewOnePicHolder_ViewBinding implements Unbinder {
  private DetailLivingListAdapter.ViewOnePicHolder target;

  public DetailLivingListAdapter$ViewOnePicHolder_ViewBinding(DetailLivingListAdapter.ViewOnePicHolder target,
      View source) {
    this.target = target;

    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", DashViews.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", DashViews.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    target.rfTopLiving = Utils.findRequiredViewAsType(source, R.id.rf_top_living, "field 'rfTopLiving'", RatioFrameLayout.class);
    // PicSizeLoader reads this view's measured width, and PicLoadListener rewrites its layout
    // width and height. This field must therefore be bound before either of them runs, and must
    // not be used after unbind nulls it.
    target.livingListItemPic1 = Utils.findRequiredViewAsType(source, R.id.living_list_item_pic1, "field 'livingListItemPic1'", ImageView.class);
    // As in the other row holders, onePicIv and onePicIvPush take the ids
    // living_list_item_no_pic_iv and living_list_item_no_pic_iv0.
    target.onePicIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'onePicIv'", ImageView.class);
    target.onePicIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'onePicIvPush'", ImageView.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", DashViews.class);
    // PicLoadListener shows this layout only when the row's source tag is non-empty, and sets it
    // to GONE otherwise.
    target.bottom_link_layout = Utils.findRequiredViewAsType(source, R.id.bottom_link_layout, "field 'bottom_link_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailLivingListAdapter.ViewOnePicHolder target = this.target;
    // Guards against a second unbind. target is nulled just below, so a later call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemPushtime = null;
    target.livingListItemTime = null;
    target.llTop = null;
    target.v1 = null;
    target.v2 = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.rfTopLiving = null;
    target.livingListItemPic1 = null;
    target.onePicIv = null;
    target.onePicIvPush = null;
    target.v0 = null;
    target.bottom_link_layout = null;
  }
}
