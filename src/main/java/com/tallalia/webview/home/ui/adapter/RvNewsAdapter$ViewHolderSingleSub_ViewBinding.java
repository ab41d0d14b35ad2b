/*
 * Looks up an image, a title text and a RelativeLayout for a RvNewsAdapter.ViewHolderSingleSub
 * from one item view, and clears all three on unbind.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderSingleSub_ViewBinding implements Unbinder {
   private RvNewsAdapter.ViewHolderSingleSub singleSubHolder;

   public RvNewsAdapter$ViewHolderSingleSub_ViewBinding(RvNewsAdapter.ViewHolderSingleSub holder, View view) {
      this.singleSubHolder = holder;
      holder.itemSingleSubTitleCiv = Utils.findRequiredViewAsType(view, R.id.item_single_sub_title_civ, "field 'itemSingleSubTitleCiv'", ImageView.class);
      // Field singleSubTv comes from the id item_single_sub_title_tv, and singleSubMore from
      // rl_news_item_single_subscribe_more. Field names and ids do not match one-to-one here, and
      // the lookup goes by the id.
      holder.singleSubTv = Utils.findRequiredViewAsType(view, R.id.item_single_sub_title_tv, "field 'singleSubTv'", TypefaceTextView.class);
      holder.singleSubMore = Utils.findRequiredViewAsType(view, R.id.rl_news_item_single_subscribe_more, "field 'singleSubMore'", RelativeLayout.class);
   }

   @Override
   public void unbind() {
      RvNewsAdapter.ViewHolderSingleSub holder = this.singleSubHolder;
      // Clearing the stored holder first makes a repeated unbind throw instead of silently
      // succeeding.
      if(holder != null) {
         this.singleSubHolder = null;
         holder.itemSingleSubTitleCiv = null;
         holder.singleSubTv = null;
         holder.singleSubMore = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
