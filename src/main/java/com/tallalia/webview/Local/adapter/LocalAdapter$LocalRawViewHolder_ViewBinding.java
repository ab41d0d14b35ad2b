/*
 * Binds the four views of a single-image row into LocalAdapter.LocalRawViewHolder and later
 * releases them. The constructor looks up every field by id in the inflated item view. unbind then
 * nulls the same fields, so the two must run in that order and unbind only once.
 */
package com.tallalia.webview.Local.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.SelfadaptionImageView;

public class LocalAdapter$LocalRawViewHolder_ViewBinding implements Unbinder {
  private LocalAdapter.LocalRawViewHolder target;

  @UiThread
  public LocalAdapter$LocalRawViewHolder_ViewBinding(LocalAdapter.LocalRawViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type. The quoted text names
    // the field in that error.
    target.localImg = Utils.findRequiredViewAsType(source, R.id.local_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.local_name, "field 'localName'", TextView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.localLayout = Utils.findRequiredViewAsType(source, R.id.local_layout, "field 'localLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalAdapter.LocalRawViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localImg = null;
    target.localName = null;
    target.viewBg = null;
    target.localLayout = null;
  }
}
