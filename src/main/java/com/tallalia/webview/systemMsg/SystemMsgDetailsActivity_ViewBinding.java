/*
 * Connects SystemMsgDetailsActivity's eight annotated fields to views in its layout and sends taps
 * on the error layout to onViewClicked. unbind nulls every field and removes the listener, and a
 * second call throws.
 */
package com.tallalia.webview.systemMsg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class SystemMsgDetailsActivity_ViewBinding implements Unbinder {
  private SystemMsgDetailsActivity target;

  private View viewLayoutError;

  /**
   * Each required lookup throws if the id is missing or the view is not of the stated type. The
   * layout therefore must contain the error views as well as the title, time, top layout, content
   * and icon.
   */
  public SystemMsgDetailsActivity_ViewBinding(final SystemMsgDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewErrorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'viewErrorIv'", ImageView.class);
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    viewLayoutError = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TypefaceTextViewInCircle.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TypefaceTextViewInCircle.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.system_left_icon = Utils.findRequiredViewAsType(source, R.id.system_left_icon, "field 'system_left_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SystemMsgDetailsActivity target = this.target;
    // target is cleared before the fields, so calling unbind again fails here rather than nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewErrorIv = null;
    target.viewErrorTv = null;
    target.layoutError = null;
    target.title = null;
    target.time = null;
    target.topLayout = null;
    target.content = null;
    target.system_left_icon = null;

    // Removing the listener stops the error layout from holding the activity after unbind.
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
  }
}
