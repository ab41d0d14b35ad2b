/*
 * Copies a drawer row's views into a NavigationDrawerFragment.ViewHolder and later clears them.
 * The constructor fills all four fields from the row view. unbind releases them, so the holder
 * stops pointing at the row's views.
 */
package com.tallalia.webview.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class NavigationDrawerFragment$ViewHolder_ViewBinding implements Unbinder {
  private NavigationDrawerFragment.ViewHolder target;

  public NavigationDrawerFragment$ViewHolder_ViewBinding(NavigationDrawerFragment.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.leftItem = Utils.findRequiredViewAsType(source, R.id.left_item, "field 'leftItem'", TextView.class);
    target.leftMyCommentIcon = Utils.findRequiredViewAsType(source, R.id.left_my_comment_icon, "field 'leftMyCommentIcon'", ImageView.class);
    target.leftShowData = Utils.findRequiredViewAsType(source, R.id.left_show_data, "field 'leftShowData'", ImageView.class);
    target.leftItemV = Utils.findRequiredView(source, R.id.left_item_v, "field 'leftItemV'");
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment.ViewHolder target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftItem = null;
    target.leftMyCommentIcon = null;
    target.leftShowData = null;
    target.leftItemV = null;
  }
}
