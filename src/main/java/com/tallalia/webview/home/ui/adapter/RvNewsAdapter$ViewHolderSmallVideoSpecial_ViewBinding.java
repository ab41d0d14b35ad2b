/*
 * Binds the small-video-special holder's gallery LinearLayout from its item view and clears it in
 * unbind. The constructor must run before unbind, and unbind may run only once per binding.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class RvNewsAdapter$ViewHolderSmallVideoSpecial_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSmallVideoSpecial target;

  public RvNewsAdapter$ViewHolderSmallVideoSpecial_ViewBinding(
      RvNewsAdapter.ViewHolderSmallVideoSpecial target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'layoutGallery' if ll_gallery is missing from source or
    // is not a LinearLayout.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSmallVideoSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
