/*
 * Connects six views of a NewsAdapter.ViewHolderRecComments item to the holder's fields by looking
 * up their ids in the item's root view, and unbind later clears those fields. A missing id, or a
 * view of the wrong class, throws IllegalStateException during construction. unbind throws if the
 * bindings were already cleared.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

public class NewsAdapter$ViewHolderRecComments_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderRecComments target;

  public NewsAdapter$ViewHolderRecComments_ViewBinding(
      NewsAdapter.ViewHolderRecComments target, View source) {
    this.target = target;

    target.rec_comments_title = Utils.findRequiredViewAsType(source, R.id.rec_comments_title, "field 'rec_comments_title'", TypefaceTextView.class);
    target.linearlayout_1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
    // The view under rec_comments_flipper_1 must be a ViewFlipper; a plain layout under that id
    // fails the type check.
    target.rec_comments_flipper_1 = Utils.findRequiredViewAsType(source, R.id.rec_comments_flipper_1, "field 'rec_comments_flipper_1'", ViewFlipper.class);
    target.rec_comments_parent_layout = Utils.findRequiredViewAsType(source, R.id.rec_comments_parent_layout, "field 'rec_comments_parent_layout'", LinearLayout.class);
    target.click_layout = Utils.findRequiredViewAsType(source, R.id.click_layout, "field 'click_layout'", LinearLayout.class);
    target.rec_bg_img = Utils.findRequiredViewAsType(source, R.id.rec_bg_img, "field 'rec_bg_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The null check on the stored target makes a repeated unbind throw instead of clearing the
    // fields a second time.
    NewsAdapter.ViewHolderRecComments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_comments_title = null;
    target.linearlayout_1 = null;
    target.rec_comments_flipper_1 = null;
    target.rec_comments_parent_layout = null;
    target.click_layout = null;
    target.rec_bg_img = null;
  }
}
