/*
 * Binds the image and three text views of a LocalDtailAdapter detail card into LocalViewHolder and
 * releases them in unbind. Each field is found by id and checked against its declared type, so a
 * layout lacking one of these ids fails as soon as the holder is created.
 */
package com.tallalia.webview.Local.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class LocalDtailAdapter$LocalViewHolder_ViewBinding implements Unbinder {
  private LocalDtailAdapter.LocalViewHolder target;

  @UiThread
  public LocalDtailAdapter$LocalViewHolder_ViewBinding(LocalDtailAdapter.LocalViewHolder target,
      View source) {
    this.target = target;

    target.PImg = Utils.findRequiredViewAsType(source, R.id.P_img, "field 'PImg'", ImageView.class);
    target.PName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'PName'", TextView.class);
    target.Postion = Utils.findRequiredViewAsType(source, R.id.p_postion, "field 'Postion'", TextView.class);
    target.Detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'Detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalDtailAdapter.LocalViewHolder target = this.target;
    // Guards against a second unbind: target is nulled before the fields, so any later call sees
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PImg = null;
    target.PName = null;
    target.Postion = null;
    target.Detail = null;
  }
}
