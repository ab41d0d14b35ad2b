// Generated code from Butter Knife. Do not modify!
package com.tallalia.webview.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tallalia.webview.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binding for SubAdapter.ViewHolderRec with fourteen view fields: four numbered item slots, each
 * an image, a text and its container, plus a title container and a title text. unbind clears all
 * fourteen.
 */
public class SubAdapter$ViewHolderRec_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is null after unbind, and that is the state the guard in unbind
   * checks.
   */
  private SubAdapter.ViewHolderRec target;

  /**
   * Must run on the main thread. Every lookup is required, so the row layout has to contain all
   * fourteen ids with matching types; otherwise IllegalStateException is thrown at that line and
   * the fields bound before it stay set.
   */
  @UiThread
  public SubAdapter$ViewHolderRec_ViewBinding(SubAdapter.ViewHolderRec target, View source) {
    this.target = target;

    // Slot n uses ids ending in ivn, tvn and layn, for n from 1 to 4. For example, slot 2 is
    // item_sub_home_rec_iv2, tv2 and lay2.
    target.ivRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv1, "field 'ivRecItem1'", ImageView.class);
    target.ivRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv2, "field 'ivRecItem2'", ImageView.class);
    target.ivRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv3, "field 'ivRecItem3'", ImageView.class);
    target.ivRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_iv4, "field 'ivRecItem4'", ImageView.class);
    target.tvRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv1, "field 'tvRecItem1'", TextView.class);
    target.tvRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv2, "field 'tvRecItem2'", TextView.class);
    target.tvRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv3, "field 'tvRecItem3'", TextView.class);
    target.tvRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv4, "field 'tvRecItem4'", TextView.class);
    target.layRecItem1 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay1, "field 'layRecItem1'", LinearLayout.class);
    target.layRecItem2 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay2, "field 'layRecItem2'", LinearLayout.class);
    target.layRecItem3 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay3, "field 'layRecItem3'", LinearLayout.class);
    target.layRecItem4 = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay4, "field 'layRecItem4'", LinearLayout.class);
    // The title pair uses the same id prefix without a digit, so it cannot be confused with the
    // numbered slots.
    target.layRecTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_lay, "field 'layRecTitle'", LinearLayout.class);
    target.tvRecTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_home_rec_tv, "field 'tvRecTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is captured and the field is nulled before the views are cleared. A repeated
    // unbind therefore throws instead of passing.
    SubAdapter.ViewHolderRec target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecItem1 = null;
    target.ivRecItem2 = null;
    target.ivRecItem3 = null;
    target.ivRecItem4 = null;
    target.tvRecItem1 = null;
    target.tvRecItem2 = null;
    target.tvRecItem3 = null;
    target.tvRecItem4 = null;
    target.layRecItem1 = null;
    target.layRecItem2 = null;
    target.layRecItem3 = null;
    target.layRecItem4 = null;
    target.layRecTitle = null;
    target.tvRecTitle = null;
  }
}
