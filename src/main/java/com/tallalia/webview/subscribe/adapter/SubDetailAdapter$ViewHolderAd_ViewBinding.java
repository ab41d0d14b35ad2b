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
import com.tallalia.webview.view.RatioFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binding for SubDetailAdapter.ViewHolderAd, which fills nine fields: two images, two title texts,
 * two LinearLayouts, a tag text, a RatioFrameLayout and one untyped view. unbind releases them
 * all.
 */
public class SubDetailAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderAd target;

  /**
   * Must be called on the main thread. Lookups run in order, and each one throws
   * IllegalStateException if its id is missing or its view has the wrong type, which leaves
   * earlier fields assigned.
   */
  @UiThread
  public SubDetailAdapter$ViewHolderAd_ViewBinding(SubDetailAdapter.ViewHolderAd target,
      View source) {
    this.target = target;

    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
    target.imgNewsItemImageRou = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImageRou'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TextView.class);
    // findRequiredView returns a plain View without any cast, so any widget type at
    // news_list_ad_item_v is accepted.
    target.vNewsItem = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vNewsItem'");
    target.news_list_ad_par_lay = Utils.findRequiredViewAsType(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
    target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
    target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
    // Cast to the app's own RatioFrameLayout. The layout must declare that class at layoutAdRatio,
    // not a stock FrameLayout.
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The captured holder is nulled before the fields are cleared, so calling unbind twice throws.
    SubDetailAdapter.ViewHolderAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNewsItemImage = null;
    target.imgNewsItemImageRou = null;
    target.tvNewsItemTitle = null;
    target.tv_news_item_title_ad = null;
    target.vNewsItem = null;
    target.news_list_ad_par_lay = null;
    target.ad_title_parent_layout = null;
    target.hide_title_left_tag = null;
    target.layoutAdRatio = null;
  }
}
