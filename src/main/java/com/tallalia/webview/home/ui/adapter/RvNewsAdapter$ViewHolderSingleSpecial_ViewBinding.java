/*
 * Binds the single gallery layout of a RvNewsAdapter.ViewHolderSingleSpecial and releases it on
 * unbind.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class RvNewsAdapter$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
   private RvNewsAdapter.ViewHolderSingleSpecial singleSpecialHolder;

   public RvNewsAdapter$ViewHolderSingleSpecial_ViewBinding(RvNewsAdapter.ViewHolderSingleSpecial holder, View view) {
      this.singleSpecialHolder = holder;
      // The id ll_gallery must resolve to a LinearLayout inside the given view; otherwise
      // construction throws IllegalStateException naming layoutGallery.
      holder.layoutGallery = Utils.findRequiredViewAsType(view, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      RvNewsAdapter.ViewHolderSingleSpecial holder = this.singleSpecialHolder;
      // Null here means unbind already ran, which leads to the throw below.
      if(holder != null) {
         this.singleSpecialHolder = null;
         holder.layoutGallery = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
