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
 * Looks up six views of an ad row in the constructor and stores them in the holder's fields;
 * unbind() clears them again.
 */
public class SubAdapter$ViewHolderAd_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderAd target;

  @UiThread
  public SubAdapter$ViewHolderAd_ViewBinding(SubAdapter.ViewHolderAd target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when source has no view with that id or the view has
    // another type, so a layout change fails at bind time.
    target.ivAdTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_riv, "field 'ivAdTitle'", ImageView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title_tv, "field 'tvAdTitle'", TextView.class);
    target.layNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_ad_title_lay, "field 'layNewsItemTitle'", LinearLayout.class);
    // The cast needs the project's RatioFrameLayout under this id in the layout; a plain
    // FrameLayout there fails the lookup.
    target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
    target.imgNewsItemImage = Utils.findRequiredViewAsType(source, R.id.img_news_item_round_image, "field 'imgNewsItemImage'", ImageView.class);
    target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAdapter.ViewHolderAd target = this.target;
    // A second unbind() throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping the row's views.
    target.ivAdTitle = null;
    target.tvAdTitle = null;
    target.layNewsItemTitle = null;
    target.layoutAdRatio = null;
    target.imgNewsItemImage = null;
    target.tvNewsItemTitle = null;
  }
}
