/*
 * Binds four views of a NewsAdapter.ViewHolderSpecial item, three TextViews and one ImageView,
 * each found by id in the item view. unbind sets those fields back to null. Each lookup fails with
 * IllegalStateException if its id is missing or has another type, and unbind fails if called
 * twice.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class NewsAdapter$ViewHolderSpecial_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSpecial target;

  public NewsAdapter$ViewHolderSpecial_ViewBinding(NewsAdapter.ViewHolderSpecial target,
      View source) {
    this.target = target;

    // The cast target is TextView, so any subclass of TextView placed under these ids also passes
    // the type check.
    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderSpecial target = this.target;
    // A null target means the bindings were already cleared, and the throw keeps unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
    target.imgBj = null;
  }
}
