// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import com.tallalia.webview.subscribe.ui.SubNewsVerticalList;
import com.tallalia.webview.widget.TypefaceButton;
import com.tallalia.webview.widget.TypefaceTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the news ranking row: its title button, a SubNewsVerticalList for the entries, the
 * see-ranking link with its text, and a divider line.
 */
public class SubDetailAdapter$ViewHolderSubNewsRanking_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderSubNewsRanking target;

  @UiThread
  public SubDetailAdapter$ViewHolderSubNewsRanking_ViewBinding(
      SubDetailAdapter.ViewHolderSubNewsRanking target, View source) {
    this.target = target;

    // list_layout must be a SubNewsVerticalList in the row layout; another class or a missing id
    // throws an IllegalStateException naming the field.
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", SubNewsVerticalList.class);
    target.see_ranking_layout = Utils.findRequiredViewAsType(source, R.id.see_ranking_layout, "field 'see_ranking_layout'", RelativeLayout.class);
    target.see_ranking_list = Utils.findRequiredViewAsType(source, R.id.see_ranking_list, "field 'see_ranking_list'", TypefaceTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceButton.class);
    // The divider is taken as a plain View, so only its presence is checked.
    target.viewNomalLine = Utils.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubDetailAdapter.ViewHolderSubNewsRanking target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The five nulls mirror the five lookups in the constructor.
    target.list_layout = null;
    target.see_ranking_layout = null;
    target.see_ranking_list = null;
    target.title = null;
    target.viewNomalLine = null;
  }
}
