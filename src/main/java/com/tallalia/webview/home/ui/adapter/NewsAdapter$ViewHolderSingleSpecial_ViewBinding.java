/*
 * Fills the layoutGallery field of NewsAdapter.ViewHolderSingleSpecial with the LinearLayout whose
 * id is ll_gallery inside the item view. unbind sets that field back to null, and it can do so
 * only once.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class NewsAdapter$ViewHolderSingleSpecial_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderSingleSpecial target;

  public NewsAdapter$ViewHolderSingleSpecial_ViewBinding(NewsAdapter.ViewHolderSingleSpecial target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderSingleSpecial target = this.target;
    // A null target means unbind has already run, and the exception stops it from running a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
