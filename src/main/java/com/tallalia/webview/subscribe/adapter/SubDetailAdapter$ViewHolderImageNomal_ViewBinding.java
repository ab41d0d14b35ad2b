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

public class SubDetailAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null on unbind, which is what the guard there tests.
   */
  private SubDetailAdapter.ViewHolderImageNomal target;

  /**
   * Must run on the main thread. Every lookup is required, so the row layout must provide all
   * eighteen ids with compatible types; a missing id throws IllegalStateException and leaves
   * earlier fields assigned.
   */
  @UiThread
  public SubDetailAdapter$ViewHolderImageNomal_ViewBinding(
      SubDetailAdapter.ViewHolderImageNomal target, View source) {
    this.target = target;

    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // The icon ids here are img_comment_count and img_read_count, while ViewHolderBig uses
    // img_comment_count_ico and img_read_count_ico. The two layouts name these icons differently.
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
    // The image_station view is required to be a LinearLayout, and it is stored as imageStation.
    target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    // Cast to LinearLayout here, whereas ViewHolderBig casts the same id to FrameLayout, so this
    // holder's layout must use a LinearLayout.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    // The three round images are bound by suffix 1 to 3, using the same ids that ViewHolderNomal
    // binds into fields of the same names.
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    // Both spacer views are fetched untyped, so any view class is accepted at these ids.
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    target.news_list_nomal_img_view = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'news_list_nomal_img_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is captured and nulled before clearing, so unbind throws if it is called again.
    SubDetailAdapter.ViewHolderImageNomal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsItemTitle = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemTag = null;
    target.tvCommentCount = null;
    target.imgCommentCount = null;
    target.imgReadCount = null;
    target.tvReadCount = null;
    target.tvNewsItemPublishTime = null;
    target.imagelistCount = null;
    target.imgTimeIco = null;
    target.imageStation = null;
    target.layNewsNomalTitle = null;
    target.old_style_images_layout = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.title_bottom_splite_view = null;
    target.news_list_nomal_img_view = null;
  }
}
