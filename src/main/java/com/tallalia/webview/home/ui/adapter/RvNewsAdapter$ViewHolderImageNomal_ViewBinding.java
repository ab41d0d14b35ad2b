// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a news row with three round image views plus title, tag, time and counter texts into a
 * RvNewsAdapter.ViewHolderImageNomal, and clears those fields in unbind.
 */
public class RvNewsAdapter$ViewHolderImageNomal_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private RvNewsAdapter.ViewHolderImageNomal target;

  /**
   * Main thread only; all twenty lookups are required, so one absent or mistyped id stops binding
   * with an IllegalStateException that names the quoted field.
   */
  @UiThread
  public RvNewsAdapter$ViewHolderImageNomal_ViewBinding(RvNewsAdapter.ViewHolderImageNomal target,
      View source) {
    this.target = target;

    target.top_title_layout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'top_title_layout'", RelativeLayout.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    // tv_news_item_title2 must be a TypefaceTextViewInCircle in the layout, while tvNewsItemTitle
    // above accepts any TextView.
    target.tv_news_item_title2 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title2, "field 'tv_news_item_title2'", TypefaceTextViewInCircle.class);
    // The three image fields read sa_img_news_round_image1 to 3 in order, so the number in each
    // field matches the number in its id.
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.imgTimeIco = Utils.findRequiredViewAsType(source, R.id.img_time_ico, "field 'imgTimeIco'", ImageView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.imgReadCount = Utils.findRequiredViewAsType(source, R.id.img_read_count, "field 'imgReadCount'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.imgCommentCount = Utils.findRequiredViewAsType(source, R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // imageStation is typed LinearLayout; changing that layout element to another group type
    // breaks this cast.
    target.imageStation = Utils.findRequiredViewAsType(source, R.id.image_station, "field 'imageStation'", LinearLayout.class);
    // layNewsNomalTitle reads item_sub_title_lay, the id the big-row holder binds as
    // layNewsBigTitle.
    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    // Bound as plain View, so only the presence of the id is checked.
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    target.newsListNomalImgView = Utils.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
    target.imagelistCount = Utils.findRequiredViewAsType(source, R.id.imagelist_count, "field 'imagelistCount'", TextView.class);
    // A LinearLayout here, whereas the big-row holder expects a FrameLayout under the same id, so
    // the two row layouts cannot use the same element type for it.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvNewsAdapter.ViewHolderImageNomal target = this.target;
    // A repeated unbind throws, target being null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty fields are nulled, mirroring the constructor, so the holder no longer references
    // the row's views.
    target.top_title_layout = null;
    target.tvNewsItemTitle = null;
    target.tv_news_item_title2 = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemCopyright = null;
    target.imgTimeIco = null;
    target.tvNewsItemPublishTime = null;
    target.imgReadCount = null;
    target.tvReadCount = null;
    target.imgCommentCount = null;
    target.tvCommentCount = null;
    target.imageStation = null;
    target.layNewsNomalTitle = null;
    target.title_bottom_splite_view = null;
    target.newsListNomalImgView = null;
    target.imagelistCount = null;
    target.old_style_images_layout = null;
  }
}
