/*
 * Looks up every view a BaoliaoViewHolder shows, by resource id in the row's root view, and stores
 * each in the holder's matching field. Lookup fails if any view is absent or has another type. The
 * holder triggers this through ButterKnife.bind in its constructor, so the fields are filled
 * before BaoliaoListAdapter writes data into them. unbind clears the same fields and drops the
 * holder reference, and a second call throws IllegalStateException.
 */
package com.tallalia.webview.baoliao.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.RatioFrameLayout;

public class BaoliaoListAdapter$BaoliaoViewHolder_ViewBinding implements Unbinder {
  private BaoliaoListAdapter.BaoliaoViewHolder target;

  public BaoliaoListAdapter$BaoliaoViewHolder_ViewBinding(BaoliaoListAdapter.BaoliaoViewHolder target,
      View source) {
    this.target = target;

    // The quoted text is only used to describe the field in the error raised when the lookup
    // fails.
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    target.baoliaoTime = Utils.findRequiredViewAsType(source, R.id.baoliao_time, "field 'baoliaoTime'", TextView.class);
    target.political_item_status = Utils.findRequiredViewAsType(source, R.id.political_item_status, "field 'political_item_status'", TextView.class);
    target.imgNumber = Utils.findRequiredViewAsType(source, R.id.img_number, "field 'imgNumber'", TextView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaoliaoListAdapter.BaoliaoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind stops at the check above
    // instead of touching a holder that was already released.
    this.target = null;

    target.layoutAdRatio = null;
    target.saImgNewsImageRou = null;
    target.tvNewsItemTitle = null;
    target.fl_news_list_nomal_left_image = null;
    target.flNewsListNomalRightImage = null;
    target.saImgNewsImageRightRou = null;
    target.baoliaoTime = null;
    target.political_item_status = null;
    target.imgNumber = null;
    target.center_play_icon = null;
    target.center_play_icon2 = null;
  }
}
