/*
 * Maps twenty-two child views of one item view onto the fields of a RvNewsAdapter.ViewHolderRec,
 * and on unbind clears exactly those fields and its own holder reference. The constructor runs
 * every lookup in a fixed order, and each is required and type-checked, so a view that lacks any
 * one id cannot produce a binding. The fields may be used only between construction and unbind,
 * since unbind leaves each of them null.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.MyGridView;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;

public class RvNewsAdapter$ViewHolderRec_ViewBinding implements Unbinder {
   /**
    * Set once by the constructor; a null value here means this binding has already been released.
    */
   private RvNewsAdapter.ViewHolderRec recHolder;

   public RvNewsAdapter$ViewHolderRec_ViewBinding(RvNewsAdapter.ViewHolderRec holder, View view) {
      this.recHolder = holder;
      // The title row and title text come first, then four numbered item slots, each with a
      // layout, an image and a text. For example, slot 3 is item_sub_home_rec_lay3,
      // item_sub_home_rec_iv3 and item_sub_home_rec_tv3.
      holder.layRecTitle = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_lay, "field 'layRecTitle'", LinearLayout.class);
      holder.tvRecTitle = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'", TextView.class);
      holder.layRecItem1 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'", LinearLayout.class);
      holder.layRecItem2 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'", LinearLayout.class);
      holder.layRecItem3 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'", LinearLayout.class);
      holder.layRecItem4 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'", LinearLayout.class);
      holder.ivRecItem1 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'", ImageView.class);
      holder.ivRecItem2 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'", ImageView.class);
      holder.ivRecItem3 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'", ImageView.class);
      holder.ivRecItem4 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'", ImageView.class);
      holder.tvRecItem1 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'", TextView.class);
      holder.tvRecItem2 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'", TextView.class);
      holder.tvRecItem3 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'", TextView.class);
      holder.tvRecItem4 = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'", TextView.class);
      // Two grids are bound: subRecommendGv as a plain GridView and item_sub_home_rec_new_gridview
      // as MyGridView. Each id must resolve to an instance of its own class, or the lookup throws.
      holder.subRecommendGv = Utils.findRequiredViewAsType(view, R.id.sub_recommend_gv, "field 'subRecommendGv'", GridView.class);
      holder.subRecommendTv = Utils.findRequiredViewAsType(view, R.id.sub_recommend_tv, "field 'subRecommendTv'", TextView.class);
      // Both the logins and logouts layouts are required lookups, so the item view must contain
      // both.
      holder.itemSubHomeRecLogins = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_logins, "field 'itemSubHomeRecLogins'", LinearLayout.class);
      holder.itemSubHomeRecLogouts = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_logouts, "field 'itemSubHomeRecLogouts'", LinearLayout.class);
      holder.item_sub_home_rec_name = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_name, "field 'item_sub_home_rec_name'", TypefaceTextView.class);
      // This field expects a TypefaceTextViewNoPadding, a different class from the
      // TypefaceTextView used just above. Swapping the two in the view fails the type check.
      holder.item_sub_rec_left_splite = Utils.findRequiredViewAsType(view, R.id.item_sub_rec_left_splite, "field 'item_sub_rec_left_splite'", TypefaceTextViewNoPadding.class);
      holder.item_sub_home_rec_new_gridview = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_new_gridview, "field 'item_sub_home_rec_new_gridview'", MyGridView.class);
      holder.item_sub_home_rec_old_layout = Utils.findRequiredViewAsType(view, R.id.item_sub_home_rec_old_layout, "field 'item_sub_home_rec_old_layout'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      RvNewsAdapter.ViewHolderRec holder = this.recHolder;
      // The else branch throws IllegalStateException, so a second unbind is an error rather than a
      // no-op.
      if(holder != null) {
         this.recHolder = null;
         holder.layRecTitle = null;
         holder.tvRecTitle = null;
         holder.layRecItem1 = null;
         holder.layRecItem2 = null;
         holder.layRecItem3 = null;
         holder.layRecItem4 = null;
         holder.ivRecItem1 = null;
         holder.ivRecItem2 = null;
         holder.ivRecItem3 = null;
         holder.ivRecItem4 = null;
         holder.tvRecItem1 = null;
         holder.tvRecItem2 = null;
         holder.tvRecItem3 = null;
         holder.tvRecItem4 = null;
         holder.subRecommendGv = null;
         holder.subRecommendTv = null;
         holder.itemSubHomeRecLogins = null;
         holder.itemSubHomeRecLogouts = null;
         holder.item_sub_home_rec_name = null;
         holder.item_sub_rec_left_splite = null;
         holder.item_sub_home_rec_new_gridview = null;
         holder.item_sub_home_rec_old_layout = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
