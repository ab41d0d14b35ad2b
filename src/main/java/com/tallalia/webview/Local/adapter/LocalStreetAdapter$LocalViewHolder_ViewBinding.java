/*
 * ButterKnife-style binder for the street list view holder. The constructor looks up the required
 * street image as a SelfadaptionImageView and fails if that view is missing or of another type.
 */
package com.tallalia.webview.Local.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.SelfadaptionImageView;

public class LocalStreetAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalStreetAdapter$LocalViewHolder target;

  public LocalStreetAdapter$LocalViewHolder_ViewBinding(LocalStreetAdapter$LocalViewHolder target,
      View source) {
    SelfadaptionImageView localImg = Utils.findRequiredViewAsType(source, R.id.street_img, "field 'localImg'", SelfadaptionImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
    // A null target means the bindings were already cleared, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
