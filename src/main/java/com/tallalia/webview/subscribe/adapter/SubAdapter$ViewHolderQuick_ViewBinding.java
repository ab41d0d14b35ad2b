// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SubAdapter$ViewHolderQuick_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It stays referenced until unbind sets it to null, and
   * that null is how a repeated unbind is detected.
   */
  private SubAdapter.ViewHolderQuick target;

  /**
   * Binding for SubAdapter.ViewHolderQuick that fills its eleven view fields: one title text, one
   * container next to it, and three numbered item rows, each row made of a container, a content
   * text and a tag text. The constructor copies views out of the row into the holder. unbind
   * clears them so the holder stops referring to the row's views.
   */
  @UiThread
  public SubAdapter$ViewHolderQuick_ViewBinding(SubAdapter.ViewHolderQuick target, View source) {
    this.target = target;

    target.tvQuickTitle = Utils.findRequiredViewAsType(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'", TextView.class);
    target.layQuickMore = Utils.findRequiredViewAsType(source, R.id.news_quick_more_lay, "field 'layQuickMore'", LinearLayout.class);
    // The three item rows are bound by suffix: container 1, content 1 and tag 1 share the digit 1,
    // and the same holds for 2 and 3. Keep that numbering consistent with the layout ids when
    // adding a fourth row.
    target.layQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'", LinearLayout.class);
    target.layQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'", LinearLayout.class);
    target.layQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'", LinearLayout.class);
    target.tvQuickItem1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'", TextView.class);
    target.tvQuickItem2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'", TextView.class);
    target.tvQuickItem3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'", TextView.class);
    target.tvQuickTag1 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'", TextView.class);
    target.tvQuickTag2 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'", TextView.class);
    target.tvQuickTag3 = Utils.findRequiredViewAsType(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'", TextView.class);
  }

  /**
   * Any override has to call super so the holder's fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the field is nulled before the views are cleared, so a
    // second call fails the null check instead of clearing twice.
    SubAdapter.ViewHolderQuick target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuickTitle = null;
    target.layQuickMore = null;
    target.layQuickItem1 = null;
    target.layQuickItem2 = null;
    target.layQuickItem3 = null;
    target.tvQuickItem1 = null;
    target.tvQuickItem2 = null;
    target.tvQuickItem3 = null;
    target.tvQuickTag1 = null;
    target.tvQuickTag2 = null;
    target.tvQuickTag3 = null;
  }
}
