/*
 * Binds three views of a NewsAdapter.ViewHolderSingleSub item: an ImageView, a TypefaceTextView
 * and a RelativeLayout, each found by id in the item view. unbind later nulls the same three
 * fields. All three lookups are required, so a missing view or one of the wrong type throws during
 * construction.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderSingleSub_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSingleSub target;

  public NewsAdapter$ViewHolderSingleSub_ViewBinding(NewsAdapter.ViewHolderSingleSub target,
      View source) {
    this.target = target;

    target.itemSingleSubTitleCiv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'", ImageView.class);
    // The names singleSubTv and singleSubMore differ from their ids, item_single_sub_title_tv and
    // rl_news_item_single_subscribe_more, so search the layout by id.
    target.singleSubTv = Utils.findRequiredViewAsType(source, R.id.item_single_sub_title_tv, "field 'singleSubTv'", TypefaceTextView.class);
    target.singleSubMore = Utils.findRequiredViewAsType(source, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderSingleSub target = this.target;
    // Reading this.target and then clearing it first means unbind can be used only once; a later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSingleSubTitleCiv = null;
    target.singleSubTv = null;
    target.singleSubMore = null;
  }
}
