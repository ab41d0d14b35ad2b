// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.view.SelfadaptionImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds thirty-three views of a standard news row into a NewsAdapter.ViewHolderNomal. Most texts,
 * icons and counters are bound twice, once plain and once with a "1" suffix, from ids that differ
 * by a "_1" suffix, so one layout must contain both sets. The row also holds two include views,
 * three images and left and right image frames. unbind nulls all thirty-three fields. Any missing
 * id or wrong class throws while binding.
 */
public class NewsAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. A second unbind throws IllegalStateException.
   */
  private NewsAdapter.ViewHolderNomal target;

  @UiThread
  public NewsAdapter$ViewHolderNomal_ViewBinding(NewsAdapter.ViewHolderNomal target, View source) {
    this.target = target;

    // Typed as SelfadaptionImageView, like saImgNewsImageRight below, so both ids must hold that
    // class or a subclass.
    target.saImgNewsImage = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image, "field 'saImgNewsImage'", SelfadaptionImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    // Two play icons, center_play_icon and center_play_icon2, are bound from separate ids.
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    // The first of the "_1" ids. tv_news_item_title and tv_news_item_title_1 are separate views,
    // and both must exist.
    target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
    target.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
    // A LinearLayout here, as in ViewHolderImageNomal, and unlike ViewHolderBig's FrameLayout
    // under the same id.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    target.saImgNewsImageRight = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'", SelfadaptionImageView.class);
    target.tvNewsItemPublishTime1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'", TextView.class);
    target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
    target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
    target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
    target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
    target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
    target.imgNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'", ImageView.class);
    // The two include views and viewNomalLine are plain Views, checked only for presence.
    target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    // The field name differs from its id: viewNomalLine is bound to news_list_nomal_item_view.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.news_list_nomal_item_view, "field 'viewNomalLine'");
    // The three image ids are shared with ViewHolderImageNomal's binding.
    target.saImgNewsImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'", ImageView.class);
    target.saImgNewsImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'", ImageView.class);
    target.saImgNewsImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'", ImageView.class);
    // The left and right image frames must be FrameLayouts or subclasses.
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", TextView.class);
    // There are two reminder views, a right one and a plain one, each from its own id.
    target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderNomal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat unbind throws instead of running twice.
    this.target = null;

    // Nulls the thirty-three fields bound above in the same order. A binding added to the
    // constructor needs its line here.
    target.saImgNewsImage = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemCopyright = null;
    target.center_play_icon = null;
    target.center_play_icon2 = null;
    target.tvNewsItemLivingTime = null;
    target.tvReadCount = null;
    target.tvNewsItemPublishTime = null;
    target.tvCommentCount = null;
    target.tvNewsItemTag = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTitle1 = null;
    target.tvNewsItemCopyright1 = null;
    target.old_style_images_layout = null;
    target.saImgNewsImageRight = null;
    target.tvNewsItemPublishTime1 = null;
    target.readCountIco = null;
    target.imgCommentIco = null;
    target.tvCommentCount1 = null;
    target.tvReadCount1 = null;
    target.tvNewsItemTag1 = null;
    target.imgNewsItemTag1 = null;
    target.includeNewsListItemIncludeNomal = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.viewNomalLine = null;
    target.saImgNewsImage1 = null;
    target.saImgNewsImage2 = null;
    target.saImgNewsImage3 = null;
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.tvNewsItemType = null;
    target.tvNewsLivingReminderRight = null;
    target.tvNewsLivingReminder = null;
  }
}
