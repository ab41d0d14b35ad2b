/*
 * Wires the views of one NewsAdapter.ViewHolderOneSubRec item. The constructor looks up 22 views
 * by id inside the item's root view and stores each one in a field of the holder, and unbind later
 * sets those same fields back to null. The constructor runs once per holder, and unbind may run
 * once after it; a second unbind throws. Every lookup is required, so building the binding fails
 * if the layout lacks any of these ids or has one bound to a view of another type.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.util.RoundAngleFrameLayout;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.RippleView;
import com.tallalia.webview.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderOneSubRec_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, and unbind treats null here as the sign
   * that the bindings were already cleared.
   */
  private NewsAdapter.ViewHolderOneSubRec target;

  /**
   * The source must be the inflated item view that holds all these ids, because each lookup
   * searches only inside source and its children.
   */
  public NewsAdapter$ViewHolderOneSubRec_ViewBinding(NewsAdapter.ViewHolderOneSubRec target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and casts the view to the given
    // class. It throws IllegalStateException if the id is absent or the view has another type, and
    // the quoted field name goes into the message. For example, if sub_col_item_click is not a
    // LinearLayout, the error names 'subColItemClick'.
    target.newsListItemOneSubscribeRecommendLayout = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'", LinearLayout.class);
    target.subColItemIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_iv, "field 'subColItemIv'", CircleImageView.class);
    target.subColItemNameIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'", TypefaceTextView.class);
    target.tvNewsItemPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TypefaceTextView.class);
    target.subColItemDesIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'", TypefaceTextView.class);
    target.subColItemClick = Utils.findRequiredViewAsType(source, R.id.sub_col_item_click, "field 'subColItemClick'", LinearLayout.class);
    target.subColItemDyRv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'", RippleView.class);
    target.subColItemDyIv = Utils.findRequiredViewAsType(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'", TypefaceTextView.class);
    target.newsListItemOneSubscribeRecommendArticle = Utils.findRequiredViewAsType(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'", LinearLayout.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TypefaceTextView.class);
    // The three image slots come in pairs: each ImageView is bound with the RoundAngleFrameLayout
    // of the same slot number (1, 2, 3), and then the LinearLayout of the three-image group is
    // bound.
    target.saImgNewsRoundImage1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'", ImageView.class);
    target.saImgNewsRaf1 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
    target.saImgNewsRoundImage2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'", ImageView.class);
    target.saImgNewsRaf2 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
    target.saImgNewsRoundImage3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'", ImageView.class);
    target.saImgNewsRaf3 = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
    target.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'", LinearLayout.class);
    // Containers are bound along with their children: the left image, its frame and its
    // RelativeLayout, then the big image and its RatioFrameLayout. This lets the holder reach both
    // a whole group and the views inside it.
    target.flNewsListNomalLeftRoundImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'", ImageView.class);
    target.saImgNewsRaf = Utils.findRequiredViewAsType(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'", RoundAngleFrameLayout.class);
    target.includeNewsListItemIncludeNomal = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'", RelativeLayout.class);
    target.imgNewsListItemBigRivImage = Utils.findRequiredViewAsType(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'", ImageView.class);
    target.includeNewsListItemIncludeBigImage = Utils.findRequiredViewAsType(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'", RatioFrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local, and the field is cleared before any view field is
    // touched, so a second unbind call sees null and throws instead of running again.
    NewsAdapter.ViewHolderOneSubRec target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the holder's references to all 22 views bound above, in the same order. A field
    // added to the constructor needs a matching line here, or the holder keeps a reference to that
    // view.
    target.newsListItemOneSubscribeRecommendLayout = null;
    target.subColItemIv = null;
    target.subColItemNameIv = null;
    target.tvNewsItemPublishTime = null;
    target.subColItemDesIv = null;
    target.subColItemClick = null;
    target.subColItemDyRv = null;
    target.subColItemDyIv = null;
    target.newsListItemOneSubscribeRecommendArticle = null;
    target.tvNewsItemTitle = null;
    target.saImgNewsRoundImage1 = null;
    target.saImgNewsRaf1 = null;
    target.saImgNewsRoundImage2 = null;
    target.saImgNewsRaf2 = null;
    target.saImgNewsRoundImage3 = null;
    target.saImgNewsRaf3 = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.flNewsListNomalLeftRoundImage = null;
    target.saImgNewsRaf = null;
    target.includeNewsListItemIncludeNomal = null;
    target.imgNewsListItemBigRivImage = null;
    target.includeNewsListItemIncludeBigImage = null;
  }
}
