/*
 * Binds the LinearLayout with id ll_gallery into the layoutGallery field of
 * NewsAdapter.ViewHolderRecSub, and unbind clears it. A second unbind throws
 * IllegalStateException.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class NewsAdapter$ViewHolderRecSub_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderRecSub target;

  public NewsAdapter$ViewHolderRecSub_ViewBinding(NewsAdapter.ViewHolderRecSub target,
      View source) {
    this.target = target;

    // The lookup searches only within source, so other holders that use the same ll_gallery id do
    // not clash with this one.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderRecSub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
