/*
 * Connects the fourteen view fields of a grid-style living list row holder to the views of an
 * inflated row, and releases them again. The constructor resolves each field by resource id within
 * source, so the layout must contain every listed id with a compatible view type. Otherwise
 * Utils.findRequiredViewAsType throws IllegalStateException naming the field string passed to it.
 * unbind clears the stored holder, then nulls the same fields, and works only once.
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
import com.tallalia.webview.util.multiplechoicealbun.ui.NoScrollGridView;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.DashViews;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class DetailLivingListAdapter$ViewGridHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared by unbind, so null here marks a
   * binding already released.
   */
  private DetailLivingListAdapter.ViewGridHolder target;

  public DetailLivingListAdapter$ViewGridHolder_ViewBinding(DetailLivingListAdapter.ViewGridHolder target,
      View source) {
    this.target = target;

    target.livingListItemHead = Utils.findRequiredViewAsType(source, R.id.living_list_item_head, "field 'livingListItemHead'", CircleImageView.class);
    target.livingListItemName = Utils.findRequiredViewAsType(source, R.id.living_list_item_name, "field 'livingListItemName'", TypefaceTextViewInCircle.class);
    target.livingListItemPushtime = Utils.findRequiredViewAsType(source, R.id.living_list_item_pushtime, "field 'livingListItemPushtime'", TypefaceTextViewInCircle.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.v1 = Utils.findRequiredViewAsType(source, R.id.v1, "field 'v1'", DashViews.class);
    target.v2 = Utils.findRequiredViewAsType(source, R.id.v2, "field 'v2'", DashViews.class);
    target.livingListItemTime = Utils.findRequiredViewAsType(source, R.id.living_list_item_time, "field 'livingListItemTime'", TypefaceTextViewInCircle.class);
    target.livingListItemContent = Utils.findRequiredViewAsType(source, R.id.living_list_item_content, "field 'livingListItemContent'", TextView.class);
    target.livingListItemVideo = Utils.findRequiredViewAsType(source, R.id.living_list_item_video, "field 'livingListItemVideo'", ImageView.class);
    target.flLivingListItemVideo = Utils.findRequiredViewAsType(source, R.id.fl_living_list_item_video, "field 'flLivingListItemVideo'", FrameLayout.class);
    // Comment pictures sit in a NoScrollGridView, so the row layout must declare that type (or a
    // subclass) under this id; a plain GridView would fail the cast.
    target.livingListItemCommentGridview = Utils.findRequiredViewAsType(source, R.id.living_list_item_comment_gridview, "field 'livingListItemCommentGridview'", NoScrollGridView.class);
    // The field names differ from the ids: gridIv takes living_list_item_no_pic_iv and gridIvPush
    // takes living_list_item_no_pic_iv0. The other row holders bind these same ids, so renaming
    // either id affects all of them.
    target.gridIv = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv, "field 'gridIv'", ImageView.class);
    target.gridIvPush = Utils.findRequiredViewAsType(source, R.id.living_list_item_no_pic_iv0, "field 'gridIvPush'", ImageView.class);
    target.v0 = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", DashViews.class);
  }

  @Override
  public void unbind() {
    DetailLivingListAdapter.ViewGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livingListItemHead = null;
    target.livingListItemName = null;
    target.livingListItemPushtime = null;
    target.llTop = null;
    target.v1 = null;
    target.v2 = null;
    target.livingListItemTime = null;
    target.livingListItemContent = null;
    target.livingListItemVideo = null;
    target.flLivingListItemVideo = null;
    target.livingListItemCommentGridview = null;
    target.gridIv = null;
    target.gridIvPush = null;
    target.v0 = null;
  }
}
