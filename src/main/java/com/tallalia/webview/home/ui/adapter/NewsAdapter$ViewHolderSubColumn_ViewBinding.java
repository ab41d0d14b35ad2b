/*
 * Puts the LinearLayout with id ll_gallery from the item view into the layoutGallery field of
 * NewsAdapter.ViewHolderSubColumn. unbind clears that field and throws if it is called a second
 * time.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class NewsAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSubColumn target;

  public NewsAdapter$ViewHolderSubColumn_ViewBinding(NewsAdapter.ViewHolderSubColumn target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if ll_gallery is missing from source or is not a LinearLayout.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderSubColumn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
