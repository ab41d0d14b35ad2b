/*
 * Binds and clears the two views of a share-grid row holder. The constructor looks up the icon
 * view and the name view by id in the inflated row and stores them on the holder, and unbind nulls
 * both fields and drops the holder reference.
 */
package com.tallalia.webview.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.CircleImageView;

public class PosterAlertDialog$shareItemAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PosterAlertDialog.shareItemAdapter.MyViewHolder target;

  public PosterAlertDialog$shareItemAdapter$MyViewHolder_ViewBinding(
      PosterAlertDialog.shareItemAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", CircleImageView.class);
    target.share_name = Utils.findRequiredViewAsType(source, R.id.share_name, "field 'share_name'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    PosterAlertDialog.shareItemAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share_icon = null;
    target.share_name = null;
  }
}
