// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up sixteen views of a three-picture row in the constructor and stores them in the holder's
 * fields; unbind() clears them again.
 */
public class SubAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderImageNomal target;

  @UiThread
  public SubAdapter$ViewHolderImageNomal_ViewBinding(SubAdapter.ViewHolderImageNomal target,
      View source) {
    this.target = target;

    // Bound under the same item_sub_title ids as the title views of the other row holders, so the
    // three-picture layout must contain them too.
    target.ivTitleImageNomal = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivTitleImageNomal'", ImageView.class);
    target.tvTitleImageNomal = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvTitleImageNomal'", TextView.class);
    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    // Cast to LinearLayout, so the view with this id in the XML must be one, or the lookup throws
    // naming imageStation.
    target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
    // The three picture slots have fixed ids 1 to 3; a layout with fewer slots fails at the first
    // missing id.
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    // The read and comment icons and texts are separate lookups, each required on its own.
    target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAdapter.ViewHolderImageNomal target = this.target;
    // A second unbind() throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the row's views; using a field after unbind() gives a
    // NullPointerException.
    target.ivTitleImageNomal = null;
    target.tvTitleImageNomal = null;
    target.layNewsNomalTitle = null;
    target.imageStation = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.imgReadCount = null;
    target.tvReadCount = null;
    target.imgCommentCount = null;
    target.imgTimeIco = null;
    target.tvCommentCount = null;
    target.imagelistCount = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemTag = null;
  }
}
