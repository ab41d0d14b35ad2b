// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the ll_gallery view of a SmallVideoSpecial holder through Butter Knife and clears it again
 * in unbind.
 */
public class SubDetailAdapter$ViewHolderSmallVideoSpecial_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderSmallVideoSpecial target;

  @UiThread
  public SubDetailAdapter$ViewHolderSmallVideoSpecial_ViewBinding(
      SubDetailAdapter.ViewHolderSmallVideoSpecial target, View source) {
    this.target = target;

    // Looks the gallery up inside the holder's root view; if the id is missing or the view is not
    // a LinearLayout, Butter Knife throws an IllegalStateException naming layoutGallery.
    target.layoutGallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'layoutGallery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubDetailAdapter.ViewHolderSmallVideoSpecial target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGallery = null;
  }
}
