/*
 * Binds the image, name and container views of one street cell into LocalGridAdapter.ViewHolder,
 * then clears them on unbind. The street_img view goes into the localImg field and street_name
 * into localName, so the field names follow the holder and not the layout ids.
 */
package com.tallalia.webview.Local.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.SelfadaptionImageView;

public class LocalGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalGridAdapter.ViewHolder target;

  @UiThread
  public LocalGridAdapter$ViewHolder_ViewBinding(LocalGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.localImg = Utils.findRequiredViewAsType(source, R.id.street_img, "field 'localImg'", SelfadaptionImageView.class);
    target.localName = Utils.findRequiredViewAsType(source, R.id.street_name, "field 'localName'", TextView.class);
    // streetLayout is the view to which LocalGridAdapter attaches each cell's click listener.
    target.streetLayout = Utils.findRequiredViewAsType(source, R.id.street_layout, "field 'streetLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localImg = null;
    target.localName = null;
    target.streetLayout = null;
  }
}
