/*
 * Connects the row views of an activity list item to its view holder. The constructor looks up
 * each required view by id inside the inflated row, checks its type and stores it in the matching
 * holder field. `unbind` reverses this by nulling every field, and it may run only once per
 * binding.
 */
package com.tallalia.webview.activites.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.RatioFrameLayout;

public class ActivitesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, so a second `unbind` call finds it empty and fails instead of
   * clearing the fields again.
   */
  private ActivitesListAdapter.MyViewHolder target;

  public ActivitesListAdapter$MyViewHolder_ViewBinding(ActivitesListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the given field text if the row has no view with
    // this id or the view has another type, so a layout missing any of the five ids cannot be
    // bound.
    target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.left_type = Utils.findRequiredViewAsType(source, R.id.left_type, "field 'left_type'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitesListAdapter.MyViewHolder target = this.target;
    // Copying to a local and nulling the field before clearing means the holder is released even
    // though its own fields are wiped afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratioFrameLayout = null;
    target.imageview = null;
    target.tag = null;
    target.left_type = null;
    target.content = null;
  }
}
