/*
 * Binds three views of a RvNewsAdapter.ViewHolderRecSub from an item view and releases them on
 * unbind. The three are a LinearLayout, a RecyclerView and one view found without a type check.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class RvNewsAdapter$ViewHolderRecSub_ViewBinding implements Unbinder {
   private RvNewsAdapter.ViewHolderRecSub recSubHolder;

   public RvNewsAdapter$ViewHolderRecSub_ViewBinding(RvNewsAdapter.ViewHolderRecSub holder, View view) {
      this.recSubHolder = holder;
      holder.layoutGallery = Utils.findRequiredViewAsType(view, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
      holder.columnGallery = Utils.findRequiredViewAsType(view, R.id.column_gallery, "field 'columnGallery'", RecyclerView.class);
      // The untyped lookup accepts any View class for spliteColumnLine and needs only that the id
      // exists.
      holder.spliteColumnLine = Utils.findRequiredView(view, R.id.splite_column_line, "field 'spliteColumnLine'");
   }

   @Override
   public void unbind() {
      RvNewsAdapter.ViewHolderRecSub holder = this.recSubHolder;
      if(holder != null) {
         // Nulling the reference first is what makes a repeated unbind throw.
         this.recSubHolder = null;
         holder.layoutGallery = null;
         holder.columnGallery = null;
         holder.spliteColumnLine = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
