/*
 * Connects the four text views of a joined-activity row to their view holder fields. Each view is
 * looked up by id in the row, type-checked and stored. `unbind` nulls them again and throws if the
 * binding was already cleared.
 */
package com.tallalia.webview.activites.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class MyActivitesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyActivitesListAdapter.MyViewHolder target;

  public MyActivitesListAdapter$MyViewHolder_ViewBinding(MyActivitesListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A row layout lacking any of these ids, or holding a non-TextView under one, makes
    // construction fail with an exception that quotes the field text.
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.join_type = Utils.findRequiredViewAsType(source, R.id.join_type, "field 'join_type'", TextView.class);
    target.left_type = Utils.findRequiredViewAsType(source, R.id.left_type, "field 'left_type'", TextView.class);
  }

  @Override
  public void unbind() {
    MyActivitesListAdapter.MyViewHolder target = this.target;
    // `target` is nulled just after this check, so only the first `unbind` call clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start_time = null;
    target.title = null;
    target.join_type = null;
    target.left_type = null;
  }
}
