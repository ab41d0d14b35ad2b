/*
 * Binds a RvNewsAdapter.ViewHolderOneSubRec to the child views of one item view, then releases
 * them. The constructor looks up twenty-two child views by resource id, checks each against the
 * class it expects and stores it in a field of the holder. unbind sets those same twenty-two
 * fields back to null and drops the stored holder reference. The calls must come in that order,
 * and unbind may run only once, because the cleared reference is how a second call is detected.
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

public class RvNewsAdapter$ViewHolderOneSubRec_ViewBinding implements Unbinder {
   /**
    * Holder that this binding writes into. It is non-null from construction until the first
    * unbind, and null afterwards marks the bindings as already gone.
    */
   private RvNewsAdapter.ViewHolderOneSubRec oneSubRecHolder;

   /**
    * Each lookup searches the given view's hierarchy by id and casts the result to the stated
    * class. A missing view, or a view of another class, throws an IllegalStateException whose
    * message uses the quoted field description. The holder is stored before any lookup, so a
    * failure partway through leaves the earlier holder fields already set.
    */
   public RvNewsAdapter$ViewHolderOneSubRec_ViewBinding(RvNewsAdapter.ViewHolderOneSubRec holder, View view) {
      this.oneSubRecHolder = holder;
      holder.newsListItemOneSubscribeRecommendLayout = Utils.findRequiredViewAsType(view, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'", LinearLayout.class);
      holder.subColItemIv = Utils.findRequiredViewAsType(view, R.id.sub_col_item_iv, "field 'subColItemIv'", CircleImageView.class);
      holder.subColItemNameIv = Utils.findRequiredViewAsType(view, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'", TypefaceTextView.class);
      holder.tvNewsItemPublishTime = Utils.findRequiredViewAsType(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'", TypefaceTextView.class);
      holder.subColItemDesIv = Utils.findRequiredViewAsType(view, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'", TypefaceTextView.class);
      holder.subColItemClick = Utils.findRequiredViewAsType(view, R.id.sub_col_item_click, "field 'subColItemClick'", LinearLayout.class);
      holder.subColItemDyRv = Utils.findRequiredViewAsType(view, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'", RippleView.class);
      holder.subColItemDyIv = Utils.findRequiredViewAsType(view, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'", TypefaceTextView.class);
      holder.newsListItemOneSubscribeRecommendArticle = Utils.findRequiredViewAsType(view, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'", LinearLayout.class);
      holder.tvNewsItemTitle = Utils.findRequiredViewAsType(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TypefaceTextView.class);
      // Images and RoundAngleFrameLayout frames are bound in alternating pairs numbered 1 to 3.
      // Each id must exist in the view with exactly the class named here, or the typed lookup
      // fails.
      holder.saImgNewsRoundImage1 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'", ImageView.class);
      holder.saImgNewsRaf1 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'", RoundAngleFrameLayout.class);
      holder.saImgNewsRoundImage2 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'", ImageView.class);
      holder.saImgNewsRaf2 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'", RoundAngleFrameLayout.class);
      holder.saImgNewsRoundImage3 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'", ImageView.class);
      holder.saImgNewsRaf3 = Utils.findRequiredViewAsType(view, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'", RoundAngleFrameLayout.class);
      // The three-image, normal and big-image include containers are bound alongside their inner
      // views. Every lookup is required, so all three must be present in any view passed in.
      holder.includeNewsListItemIncludeNomalThreeImages = Utils.findRequiredViewAsType(view, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'", LinearLayout.class);
      holder.flNewsListNomalLeftRoundImage = Utils.findRequiredViewAsType(view, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'", ImageView.class);
      holder.saImgNewsRaf = Utils.findRequiredViewAsType(view, R.id.sa_img_news_raf, "field 'saImgNewsRaf'", RoundAngleFrameLayout.class);
      holder.includeNewsListItemIncludeNomal = Utils.findRequiredViewAsType(view, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'", RelativeLayout.class);
      holder.imgNewsListItemBigRivImage = Utils.findRequiredViewAsType(view, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'", ImageView.class);
      holder.includeNewsListItemIncludeBigImage = Utils.findRequiredViewAsType(view, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'", RatioFrameLayout.class);
   }

   @Override
   public void unbind() {
      RvNewsAdapter.ViewHolderOneSubRec holder = this.oneSubRecHolder;
      if(holder != null) {
         // The reference is cleared before the fields, so a second call takes the else branch
         // instead of nulling an already-cleared holder again.
         this.oneSubRecHolder = null;
         // After this run the holder keeps no reference to any of the twenty-two views, so using
         // one of them afterwards gives a NullPointerException.
         holder.newsListItemOneSubscribeRecommendLayout = null;
         holder.subColItemIv = null;
         holder.subColItemNameIv = null;
         holder.tvNewsItemPublishTime = null;
         holder.subColItemDesIv = null;
         holder.subColItemClick = null;
         holder.subColItemDyRv = null;
         holder.subColItemDyIv = null;
         holder.newsListItemOneSubscribeRecommendArticle = null;
         holder.tvNewsItemTitle = null;
         holder.saImgNewsRoundImage1 = null;
         holder.saImgNewsRaf1 = null;
         holder.saImgNewsRoundImage2 = null;
         holder.saImgNewsRaf2 = null;
         holder.saImgNewsRoundImage3 = null;
         holder.saImgNewsRaf3 = null;
         holder.includeNewsListItemIncludeNomalThreeImages = null;
         holder.flNewsListNomalLeftRoundImage = null;
         holder.saImgNewsRaf = null;
         holder.includeNewsListItemIncludeNomal = null;
         holder.imgNewsListItemBigRivImage = null;
         holder.includeNewsListItemIncludeBigImage = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
