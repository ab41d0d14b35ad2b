/*
 * Connects a message row's title, time, content, unread dot and leading icon to their view holder
 * fields. The constructor finds each view by id in the row and checks that it is a TextView or an
 * ImageView as declared, then stores it. `unbind` nulls all five fields and can succeed only once
 * per binding.
 */
package com.tallalia.webview.activites.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class MyMsgListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyMsgListAdapter.MyViewHolder target;

  public MyMsgListAdapter$MyViewHolder_ViewBinding(MyMsgListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from the row layout, or a view of another type, stops construction with an
    // exception that quotes the field text passed here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", ImageView.class);
    target.system_left_icon = Utils.findRequiredViewAsType(source, R.id.system_left_icon, "field 'system_left_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyMsgListAdapter.MyViewHolder target = this.target;
    // The target reference is nulled right after this check, so calling `unbind` a second time
    // throws here rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.content = null;
    target.red_dot = null;
    target.system_left_icon = null;
  }
}
