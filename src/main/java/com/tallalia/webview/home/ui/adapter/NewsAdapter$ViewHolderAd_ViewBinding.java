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
import com.tallalia.webview.view.RatioFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views of an ad row into a NewsAdapter.ViewHolderAd. The constructor looks up each id
 * in source and assigns the view to the matching holder field, and unbind nulls them again. An
 * absent id or a view of the wrong class throws while binding, with the quoted field text in the
 * message.
 */
public class NewsAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind. A second unbind finds null and throws.
   */
  private NewsAdapter.ViewHolderAd target;

  @UiThread
  public NewsAdapter$ViewHolderAd_ViewBinding(NewsAdapter.ViewHolderAd target, View source) {
    this.target = target;

    // Lookups run in order, so a missing id aborts binding with the earlier fields already set and
    // the later ones still null.
    target.ad_title_parent_layout = Utils.findRequiredViewAsType(source, R.id.ad_title_parent_layout, "field 'ad_title_parent_layout'", LinearLayout.class);
    target.hide_title_left_tag = Utils.findRequiredViewAsType(source, R.id.hide_title_left_tag, "field 'hide_title_left_tag'", TextView.class);
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'imgNewsItemImage'", ImageView.class);
    target.tvNewsItemTitleAd = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tvNewsItemTitleAd'", TextView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
    // Bound as a plain View, so there is no class check beyond the id being present.
    target.vSubHomeAd = Utils.findRequiredView(source, R.id.news_list_ad_item_v, "field 'vSubHomeAd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolderAd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at once.
    this.target = null;

    // Each field bound above is nulled here, so a new binding needs a matching line in this
    // method.
    target.ad_title_parent_layout = null;
    target.hide_title_left_tag = null;
    target.layoutAdRatio = null;
    target.imgNewsItemImage = null;
    target.tvNewsItemTitleAd = null;
    target.tvNewsItemTitle = null;
    target.vSubHomeAd = null;
  }
}
