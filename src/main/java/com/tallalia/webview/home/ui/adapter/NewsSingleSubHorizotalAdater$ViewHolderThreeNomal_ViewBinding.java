/*
 * Binds and releases the first title view of a news holder: the constructor finds the TextView in
 * the layout and stores it in the holder, and unbind nulls that field and the kept holder
 * reference.
 */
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
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view is not a TextView.
    target.newsItemTitle1 =
        Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_1, "field 'newsItemTitle1'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsSingleSubHorizotalAdater$ViewHolderThreeNomal target = this.target;
    // Repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target set to null here, any later unbind call hits the check above and throws.
    this.target = null;

    target.newsItemTitle1 = null;
  }
}
