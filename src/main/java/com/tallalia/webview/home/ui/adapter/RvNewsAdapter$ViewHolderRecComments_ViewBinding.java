/*
 * Connects a RvNewsAdapter.ViewHolderRecComments to the five views it uses from an item view,
 * including a ViewFlipper, and clears them again on unbind.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

public class RvNewsAdapter$ViewHolderRecComments_ViewBinding implements Unbinder {
   /**
    * Cleared only inside unbind.
    */
   private RvNewsAdapter.ViewHolderRecComments recCommentsHolder;

   /**
    * Every lookup is required and typed. A missing id, or a view of another class, throws
    * IllegalStateException and stops the constructor before the later fields are set.
    */
   public RvNewsAdapter$ViewHolderRecComments_ViewBinding(RvNewsAdapter.ViewHolderRecComments holder, View view) {
      this.recCommentsHolder = holder;
      holder.rec_comments_title = Utils.findRequiredViewAsType(view, R.id.rec_comments_title, "field 'rec_comments_title'", TypefaceTextView.class);
      holder.linearlayout_1 = Utils.findRequiredViewAsType(view, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
      holder.rec_comments_flipper_1 = Utils.findRequiredViewAsType(view, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'", ViewFlipper.class);
      holder.rec_comments_parent_layout = Utils.findRequiredViewAsType(view, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'", LinearLayout.class);
      holder.click_layout = Utils.findRequiredViewAsType(view, R.id.click_layout, "field 'click_layout'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      RvNewsAdapter.ViewHolderRecComments holder = this.recCommentsHolder;
      // The holder reference doubles as the bound flag: null means unbind already ran, and calling
      // again throws.
      if(holder != null) {
         this.recCommentsHolder = null;
         holder.rec_comments_title = null;
         holder.linearlayout_1 = null;
         holder.rec_comments_flipper_1 = null;
         holder.rec_comments_parent_layout = null;
         holder.click_layout = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
