/*
 * Binds and releases the left image frame of a news holder: the constructor finds the FrameLayout
 * in the given layout and stores it in the holder, and unbind clears that field and the kept
 * holder reference.
 */
package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class NewsSingleSubHorizotalAdater$ViewHolderOneNomal_ViewBinding implements Unbinder {
  private NewsSingleSubHorizotalAdater$ViewHolderOneNomal target;

  public NewsSingleSubHorizotalAdater$ViewHolderOneNomal_ViewBinding(
      NewsSingleSubHorizotalAdater$ViewHolderOneNomal target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view is not a FrameLayout.
    target.flNewsListNomalLeftImage =
        Utils.findRequiredViewAsType(
            source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NewsSingleSubHorizotalAdater$ViewHolderOneNomal target = this.target;
    // Repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared here, any later unbind call hits the check above and throws.
    this.target = null;

    target.flNewsListNomalLeftImage = null;
  }
}
