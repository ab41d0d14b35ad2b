// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.home.ui.adapter;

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
 * Binds sixteen views of a multi-image news row into a NewsAdapter.ViewHolderImageNomal: text and
 * counters, a LinearLayout of images with three ImageViews, a count label and a plain View. The
 * constructor assigns each field from its id in source, and unbind nulls all sixteen. A missing id
 * or a wrong class throws while binding, naming the quoted field.
 */
public class NewsAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A second unbind throws.
   */
  private NewsAdapter.ViewHolderImageNomal target;

  @UiThread
  public NewsAdapter$ViewHolderImageNomal_ViewBinding(NewsAdapter.ViewHolderImageNomal target,
      View source) {
    this.target = target;

    // Lookups run in order, so the first failing id aborts binding with only the earlier fields
    // set.
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    // This holder uses img_time_ico for its time icon, while ViewHolderBig uses
    // img_news_item_time_icon.
    target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    // A LinearLayout here, whereas ViewHolderBig binds the same id as a FrameLayout.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    // The three image ids are also bound in ViewHolderNomal, so both layouts must contain all
    // three.
    target.saImgNewsImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'", ImageView.class);
    target.saImgNewsImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'", ImageView.class);
    target.saImgNewsImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'", ImageView.class);
    // Bound as a plain View with no class check.
    target.newsListNomalImgView = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
    // A TextView, so the view under this id must be a TextView or a subclass.
    target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderImageNomal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw at once.
    this.target = null;

    // Nulls all sixteen fields bound above. A new binding needs a line here too.
    target.tvNewsItemCopyright = null;
    target.imgTimeIco = null;
    target.tvNewsItemPublishTime = null;
    target.imgReadCount = null;
    target.tvReadCount = null;
    target.imgCommentCount = null;
    target.tvCommentCount = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemTitle = null;
    target.old_style_images_layout = null;
    target.saImgNewsImage1 = null;
    target.saImgNewsImage2 = null;
    target.saImgNewsImage3 = null;
    target.newsListNomalImgView = null;
    target.imagelistCount = null;
    target.imageStation = null;
  }
}
