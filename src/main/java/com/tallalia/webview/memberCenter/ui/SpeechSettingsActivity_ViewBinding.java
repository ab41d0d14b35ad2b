/*
 * Connects SpeechSettingsActivity to its layout: the constructor finds each required view in
 * source by id, casts it to the field's type and assigns it to the activity, and wires the back
 * arrow and both language rows to the activity's onClick through DebouncingOnClickListener. The
 * three clickable views are kept so unbind can detach their listeners later. unbind clears every
 * bound field and listener and works only once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.tallalia.webview.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class SpeechSettingsActivity_ViewBinding implements Unbinder {
  private SpeechSettingsActivity target;

  private View viewBack;

  private View viewChLayout;

  private View viewEnLayout;

  /**
   * Utils.findRequiredView fails when an id is absent from source, and the description string
   * names the field and method in that error.
   */
  public SpeechSettingsActivity_ViewBinding(final SpeechSettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity's
    // onClick with the clicked view, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTitleTb'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ch_layout, "field 'ch_layout' and method 'onClick'");
    target.ch_layout = Utils.castView(view, R.id.ch_layout, "field 'ch_layout'", LinearLayout.class);
    viewChLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.en_layout, "field 'en_layout' and method 'onClick'");
    target.en_layout = Utils.castView(view, R.id.en_layout, "field 'en_layout'", LinearLayout.class);
    viewEnLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.right_ok_img1 = Utils.findRequiredViewAsType(source, R.id.right_ok_img1, "field 'right_ok_img1'", ImageView.class);
    target.right_ok_img2 = Utils.findRequiredViewAsType(source, R.id.right_ok_img2, "field 'right_ok_img2'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpeechSettingsActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;
    target.mTitleTb = null;
    target.ch_layout = null;
    target.en_layout = null;
    target.right_ok_img1 = null;
    target.right_ok_img2 = null;

    // Removing the listeners stops the views from holding references back to the activity after it
    // is released.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChLayout.setOnClickListener(null);
    viewChLayout = null;
    viewEnLayout.setOnClickListener(null);
    viewEnLayout = null;
  }
}
