/*
 * Connects a recycled row's view fields to the views of its inflated layout, then lets them be
 * released again. The constructor copies each view into the holder by resource id, and unbind
 * hands the holder back and clears every one of those fields.
 */
package com.tallalia.webview.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class OnlyNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is set to null by the first unbind, which marks the
   * binding as cleared.
   */
  private OnlyNewsAdapter.ViewHolder target;

  /**
   * Every lookup here is required, so a layout missing any of these ids stops construction with an
   * exception instead of leaving a null field.
   */
  public OnlyNewsAdapter$ViewHolder_ViewBinding(OnlyNewsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message raised when the id is absent or the
    // view has a different type.
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", TextView.class);
    // The divider is fetched as a plain View, so no type check applies to it.
    target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
  }

  @Override
  public void unbind() {
    OnlyNewsAdapter.ViewHolder target = this.target;
    // A second unbind fails here rather than clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.saImgNewsImageRou = null;
    target.saImgNewsImageRightRou = null;
    target.tvNewsItemTitle = null;
    target.tv_news_item_type_left = null;
    target.tvNewsItemTag = null;
    target.tvReadCount = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemType = null;
    target.bottom_splite_line = null;
  }
}
