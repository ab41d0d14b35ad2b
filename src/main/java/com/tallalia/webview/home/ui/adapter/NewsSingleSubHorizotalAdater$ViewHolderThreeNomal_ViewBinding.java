package com.tallalia.webview.home.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class NewsSingleSubHorizotalAdater$ViewHolderThreeNomal_ViewBinding implements Unbinder {
  private NewsSingleSubHorizotalAdater$ViewHolderThreeNomal target;

  public NewsSingleSubHorizotalAdater$ViewHolderThreeNomal_ViewBinding(
      NewsSingleSubHorizotalAdater$ViewHolderThreeNomal target, View source) {
    // findRequiredViewAsType throws if the layout lacks this id or the view is not a TextView,
    // before the throw below is reached.
    TextView newsItemTitle1 =
        Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'newsItemTitle1'", TextView.class);
    // the holder has no field to receive the view, so binding always fails
    throw null;
  }

  @Override
  public void unbind() {
    NewsSingleSubHorizotalAdater$ViewHolderThreeNomal target = this.target;
    // target is never assigned, so unbind always reports the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
