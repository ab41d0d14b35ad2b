// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SubDetailAdapter$ViewHolderNomal_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is null after the first unbind, so the guard there rejects a second
   * call.
   */
  private SubDetailAdapter.ViewHolderNomal target;

  /**
   * Must run on the main thread. Each lookup searches source and casts to the stated class. A
   * missing id or incompatible type throws IllegalStateException naming the quoted field, and the
   * fields bound before it remain assigned.
   */
  @UiThread
  public SubDetailAdapter$ViewHolderNomal_ViewBinding(SubDetailAdapter.ViewHolderNomal target,
      View source) {
    this.target = target;

    // Two play icons are bound: center_play_icon2 here, and center_play_icon further down. Both
    // must be ImageViews.
    target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
    // Field name and id differ: layNewsNomalContext is bound to news_list_nomal_par_lay.
    target.layNewsNomalContext = Utils.findRequiredViewAsType(source, R.id.news_list_nomal_par_lay, "field 'layNewsNomalContext'", LinearLayout.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    // Suffix _1 ids feed the fields ending in 1. For example, tv_news_item_title_1 goes to
    // tvNewsItemTitle1, and tv_news_item_copyright_1 goes to tvNewsItemCopyright1. Each of these
    // ids must exist in the layout alongside its unsuffixed counterpart.
    target.tvNewsItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'", TextView.class);
    target.tvNewsItemCopyright = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'", TextView.class);
    target.tvNewsItemCopyright1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'", TextView.class);
    target.tvNewsItemTag = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'", TextView.class);
    target.tvNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvCommentCount1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'", TextView.class);
    target.imgCommentIco = Utils.findRequiredViewAsType(source, R.id.img_comment_ico, "field 'imgCommentIco'", ImageView.class);
    // The read-count icon id is readCount_ico, in camel case, unlike the snake-case ids around it.
    target.readCountIco = Utils.findRequiredViewAsType(source, R.id.readCount_ico, "field 'readCountIco'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TextView.class);
    target.tv_news_item_publish_time_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_left, "field 'tv_news_item_publish_time_left'", TextView.class);
    target.tvReadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_1, "field 'tvReadCount1'", TextView.class);
    target.tvNewsItemPublishTime1 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'", TextView.class);
    target.tvNewsItemType = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type, "field 'tvNewsItemType'", TextView.class);
    // Cast only to TextView, so a TypefaceTextViewInCircle, as ViewHolderBig requires at this id,
    // also passes here.
    target.tv_news_item_type_left = Utils.findRequiredViewAsType(source, R.id.tv_news_item_type_left, "field 'tv_news_item_type_left'", TextView.class);
    target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
    // LinearLayout is required here, matching ViewHolderImageNomal but not ViewHolderBig, which
    // expects a FrameLayout at the same id.
    target.old_style_images_layout = Utils.findRequiredViewAsType(source, R.id.old_style_images_layout, "field 'old_style_images_layout'", LinearLayout.class);
    target.saImgNewsImageRou1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'", ImageView.class);
    target.saImgNewsImageRou2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'", ImageView.class);
    target.saImgNewsImageRou3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'", ImageView.class);
    target.tvNewsLivingReminder = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'", TextView.class);
    // The reminder has a right-side twin, tv_news_living_reminder_right, bound separately from
    // tvNewsLivingReminder.
    target.tvNewsLivingReminderRight = Utils.findRequiredViewAsType(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'", TextView.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
    // The same item_sub_title_lay id feeds the title container of ViewHolderBig and
    // ViewHolderImageNomal.
    target.layNewsNomalTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_lay, "field 'layNewsNomalTitle'", LinearLayout.class);
    // The right and left image areas must both be FrameLayouts, and they sit in separate fields.
    target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
    target.flNewsListNomalLeftImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    target.newstyle_bottom_layout = Utils.findRequiredViewAsType(source, R.id.newstyle_bottom_layout, "field 'newstyle_bottom_layout'", LinearLayout.class);
    // saImgNewsImageRightRou is paired with saImgNewsImageRou, whose id is sa_img_news_image_rou,
    // without _right.
    target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
    // The tag icon and tag text exist in unsuffixed, _1 and _11 forms. For example,
    // img_news_item_tag_11 goes to imgNewsItemTag11, and tv_news_item_tag_11 goes to
    // tvNewsItemTag11.
    target.imgNewsItemTag = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'", ImageView.class);
    target.imgNewsItemTag1 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'", ImageView.class);
    target.imgNewsItemTag11 = Utils.findRequiredViewAsType(source, R.id.img_news_item_tag_11, "field 'imgNewsItemTag11'", ImageView.class);
    target.tvNewsItemTag11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_tag_11, "field 'tvNewsItemTag11'", TextView.class);
    // This field keeps the id's snake-case name, tv_read_count_11, unlike its _11 siblings, which
    // use camel case.
    target.tv_read_count_11 = Utils.findRequiredViewAsType(source, R.id.tv_read_count_11, "field 'tv_read_count_11'", TextView.class);
    target.tvCommentCount11 = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_11, "field 'tvCommentCount11'", TextView.class);
    target.tvNewsItemCopyright11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_copyright_11, "field 'tvNewsItemCopyright11'", TextView.class);
    target.tvNewsItemPublishTime11 = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time_11, "field 'tvNewsItemPublishTime11'", TextView.class);
    // The sub_top_old_layout container must be a LinearLayout.
    target.sub_top_old_layout = Utils.findRequiredViewAsType(source, R.id.sub_top_old_layout, "field 'sub_top_old_layout'", LinearLayout.class);
    target.tvNewsItemLivingTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'", TextView.class);
    target.ll_videoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'll_videoplayer'", LinearLayout.class);
    // Field itemBottom is bound to item_bottom and must be a RelativeLayout.
    target.itemBottom = Utils.findRequiredViewAsType(source, R.id.item_bottom, "field 'itemBottom'", RelativeLayout.class);
    // Cast to the app's TypefaceTextViewNoPadding, so a stock TextView at three_imgs_title fails
    // the cast.
    target.three_imgs_title = Utils.findRequiredViewAsType(source, R.id.three_imgs_title, "field 'three_imgs_title'", TypefaceTextViewNoPadding.class);
    // The last four lookups are untyped, so any view class is accepted at these ids, including the
    // two included sub-layouts.
    target.includeNewsListItemIncludeNomal = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.title_bottom_splite_view = Utils.findRequiredView(source, R.id.title_bottom_splite_view, "field 'title_bottom_splite_view'");
    // In this holder, view_nomal_line is bound to R.id.view_nomal_line, unlike ViewHolderBig,
    // where that field takes news_item_big_top_view.
    target.view_nomal_line = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'view_nomal_line'");
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is captured and nulled first, so only the first unbind reaches the clearing lines
    // and later calls throw.
    SubDetailAdapter.ViewHolderNomal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.center_play_icon2 = null;
    target.layNewsNomalContext = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemTitle1 = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemCopyright1 = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemTag1 = null;
    target.tvCommentCount = null;
    target.tvCommentCount1 = null;
    target.imgCommentIco = null;
    target.readCountIco = null;
    target.tvReadCount = null;
    target.tvNewsItemPublishTime = null;
    target.tv_news_item_publish_time_left = null;
    target.tvReadCount1 = null;
    target.tvNewsItemPublishTime1 = null;
    target.tvNewsItemType = null;
    target.tv_news_item_type_left = null;
    target.saImgNewsImageRou = null;
    target.old_style_images_layout = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.tvNewsLivingReminder = null;
    target.tvNewsLivingReminderRight = null;
    target.center_play_icon = null;
    target.layNewsNomalTitle = null;
    target.flNewsListNomalRightImage = null;
    target.flNewsListNomalLeftImage = null;
    target.newstyle_bottom_layout = null;
    target.saImgNewsImageRightRou = null;
    target.imgNewsItemTag = null;
    target.imgNewsItemTag1 = null;
    target.imgNewsItemTag11 = null;
    target.tvNewsItemTag11 = null;
    target.tv_read_count_11 = null;
    target.tvCommentCount11 = null;
    target.tvNewsItemCopyright11 = null;
    target.tvNewsItemPublishTime11 = null;
    target.sub_top_old_layout = null;
    target.tvNewsItemLivingTime = null;
    target.ll_videoplayer = null;
    target.itemBottom = null;
    target.three_imgs_title = null;
    target.includeNewsListItemIncludeNomal = null;
    target.title_bottom_splite_view = null;
    target.view_nomal_line = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
  }
}
