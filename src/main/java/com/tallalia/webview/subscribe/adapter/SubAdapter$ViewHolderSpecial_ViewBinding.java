// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binding for SubAdapter.ViewHolderSpecial that fills three TextView fields from the row: a
 * number, a title and a "more" label. unbind clears the same three fields.
 */
public class SubAdapter$ViewHolderSpecial_ViewBinding implements Unbinder {
  private SubAdapter.ViewHolderSpecial target;

  /**
   * Must be called on the main thread. Each id has to resolve to a TextView or a subclass of it;
   * otherwise the lookup throws IllegalStateException.
   */
  @UiThread
  public SubAdapter$ViewHolderSpecial_ViewBinding(SubAdapter.ViewHolderSpecial target,
      View source) {
    this.target = target;

    target.tvSpecialNum = Utils.findRequiredViewAsType(source, R.id.news_special_item_num_tv, "field 'tvSpecialNum'", TextView.class);
    target.tvSpecialTitle = Utils.findRequiredViewAsType(source, R.id.news_special_item_title_tv, "field 'tvSpecialTitle'", TextView.class);
    target.tvSpecialMore = Utils.findRequiredViewAsType(source, R.id.news_special_item_more_tv, "field 'tvSpecialMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the stored holder first makes any later unbind fail at the null check.
    SubAdapter.ViewHolderSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpecialNum = null;
    target.tvSpecialTitle = null;
    target.tvSpecialMore = null;
  }
}
