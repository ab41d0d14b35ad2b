// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binding for SubDetailAdapter.ViewHolderCountDown, which fills five fields: a foreground image, a
 * background image and three texts (a count plus left and right labels). unbind clears them.
 */
public class SubDetailAdapter$ViewHolderCountDown_ViewBinding implements Unbinder {
  private SubDetailAdapter.ViewHolderCountDown target;

  /**
   * Must be called on the main thread. Both images must be ImageViews and the three labels
   * TextViews; otherwise IllegalStateException is thrown at the first mismatch.
   */
  @UiThread
  public SubDetailAdapter$ViewHolderCountDown_ViewBinding(
      SubDetailAdapter.ViewHolderCountDown target, View source) {
    this.target = target;

    target.countDownImg = Utils.findRequiredViewAsType(source, R.id.countDown_img, "field 'countDownImg'", ImageView.class);
    target.countDownTextCount = Utils.findRequiredViewAsType(source, R.id.countDown_text_count, "field 'countDownTextCount'", TextView.class);
    target.countDownTextLeft = Utils.findRequiredViewAsType(source, R.id.countDown_text_left, "field 'countDownTextLeft'", TextView.class);
    target.countDownTextRight = Utils.findRequiredViewAsType(source, R.id.countDown_text_right, "field 'countDownTextRight'", TextView.class);
    // The field is countDownbgImg, but the id is all lowercase, countdownbg_img, unlike the
    // countDown_ prefix of the other four ids.
    target.countDownbgImg = Utils.findRequiredViewAsType(source, R.id.countdownbg_img, "field 'countDownbgImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Capturing and nulling the holder first makes a repeated unbind throw.
    SubDetailAdapter.ViewHolderCountDown target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownImg = null;
    target.countDownTextCount = null;
    target.countDownTextLeft = null;
    target.countDownTextRight = null;
    target.countDownbgImg = null;
  }
}
