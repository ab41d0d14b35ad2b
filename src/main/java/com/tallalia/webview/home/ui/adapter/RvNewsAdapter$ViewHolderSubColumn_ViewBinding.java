/*
 * Attaches the sub-column holder's gallery LinearLayout from its item view and detaches it in
 * unbind, which throws if the binding was already cleared.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class RvNewsAdapter$ViewHolderSubColumn_ViewBinding implements Unbinder {
  private RvNewsAdapter.ViewHolderSubColumn target;

  public RvNewsAdapter$ViewHolderSubColumn_ViewBinding(RvNewsAdapter.ViewHolderSubColumn target,
      View source) {
    this.target = target;

    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RvNewsAdapter.ViewHolderSubColumn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the gallery field is cleared; any other state of the holder is left as it is.
    target.layoutGallery = null;
  }
}
