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
    // findRequiredViewAsType throws if the layout lacks this id or the view is not a FrameLayout,
    // before the throw below is reached.
    FrameLayout flNewsListNomalLeftImage =
        Utils.findRequiredViewAsType(
            source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'", FrameLayout.class);
    // the holder has no field to receive the view, so binding always fails
    throw null;
  }

  @Override
  public void unbind() {
    NewsSingleSubHorizotalAdater$ViewHolderOneNomal target = this.target;
    // target is never assigned, so unbind always reports the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
