// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.subscribe.adapter;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up thirty-one views of a normal news row in the constructor and stores them in the
 * holder's fields; unbind() clears them again. The row carries two sets of title, time, count and
 * tag views, one with the _1 suffix and one without, plus left and right image frames and three
 * round image slots, so the inflated layout must hold all of them or the constructor throws at the
 * first missing one.
 */
public class SubAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderNomal target;

  @UiThread
  public SubAdapter$ViewHolderNomal_ViewBinding(SubAdapter.ViewHolderNomal target, View source) {
    this.target = target;

    // The _1 views form a second set beside the plain title, time, count and tag views bound
    // below; both sets are required, so removing either from the layout fails the lookup.
    target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
    target.tvNewsItemPublishTime1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'", TextView.class);
    target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
    target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
    target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
    target.imgNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'", ImageView.class);
    // findRequiredView without a type keeps the view as a plain View, so only its presence is
    // checked and any view class may carry this id.
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.ivTitleNomal = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivTitleNomal'", ImageView.class);
    target.tvTitleNomal = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvTitleNomal'", TextView.class);
    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    // The single left and right round images and the three numbered slots are all required, so the
    // layout must contain all five image views.
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tvNewsItemAbstract = Utils.findRequiredViewAsType(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
    target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
    // Both image frames are cast to FrameLayout, so the views with these ids in the XML must be
    // FrameLayouts.
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    // Like the three-image include above, this one is only checked for presence and stored as a
    // plain View.
    target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", TextView.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    // A separate right-hand reminder is bound beside the left one, each required on its own.
    target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAdapter.ViewHolderNomal target = this.target;
    // A second unbind() throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the row's views; using a field after unbind() gives a
    // NullPointerException.
    target.tvNewsItemTitle1 = null;
    target.tvNewsItemPublishTime1 = null;
    target.tvReadCount1 = null;
    target.tvCommentCount1 = null;
    target.tvNewsItemTag1 = null;
    target.imgNewsItemTag1 = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.ivTitleNomal = null;
    target.tvTitleNomal = null;
    target.layNewsNomalTitle = null;
    target.saImgNewsImageRou = null;
    target.saImgNewsImageRightRou = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.tvReadCount = null;
    target.tvCommentCount = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemAbstract = null;
    target.tvNewsItemPublishTime = null;
    target.tvNewsItemTag = null;
    target.imgNewsItemTag = null;
    target.imgCommentIco = null;
    target.readCountIco = null;
    target.flNewsListNomalLeftImage = null;
    target.flNewsListNomalRightImage = null;
    target.includeNewsListItemIncludeNomal = null;
    target.tvNewsItemType = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.tvNewsLivingReminderRight = null;
  }
}
