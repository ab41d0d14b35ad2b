/*
 * Connects PrivacyActivity's layout to its fields by view id and sends clicks on five of those
 * views to target.onClick. The constructor looks up each view. findRequiredView fails if the id is
 * absent, and castView or findRequiredViewAsType checks the widget type. Clickable views are also
 * kept in private fields so that unbind can detach their listeners after it nulls the activity's
 * fields.
 */
package com.tallalia.webview.welcome.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks bindings already released.
   */
  private PrivacyActivity target;

  /**
   * References to the clickable views, held only so unbind can remove their listeners.
   */
  private View viewPrivacyCancel;

  private View viewPrivacyOk;

  private View viewPrivacyPrivacy;

  private View viewPrivacyUse;

  private View viewClose;

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel' and method 'onClick'");
    target.btn_privacy_cancel = Utils.castView(view, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel'", TextView.class);
    viewPrivacyCancel = view;
    // DebouncingOnClickListener drops extra clicks that come before it re-enables itself, then
    // passes the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logo takes no clicks, so it is looked up and cast in one call and its view is not kept.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'logoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_privacy_ok, "field 'btn_privacy_ok' and method 'onClick'");
    target.btn_privacy_ok = Utils.castView(view, R.id.btn_privacy_ok, "field 'btn_privacy_ok'", TextView.class);
    viewPrivacyOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy' and method 'onClick'");
    target.btn_privacy_privacy = Utils.castView(view, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy'", TextView.class);
    viewPrivacyPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_use, "field 'btn_privacy_use' and method 'onClick'");
    target.btn_privacy_use = Utils.castView(view, R.id.btn_privacy_use, "field 'btn_privacy_use'", TextView.class);
    viewPrivacyUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layout_des = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layout_des'", RelativeLayout.class);
    target.layout_privacy_container = Utils.findRequiredViewAsType(source, R.id.layout_privacy_container, "field 'layout_privacy_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
    target.btn_close = Utils.castView(view, R.id.btn_close, "field 'btn_close'", TextView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the guard above.
    this.target = null;

    target.btn_privacy_cancel = null;
    target.logoIv = null;
    target.btn_privacy_ok = null;
    target.btn_privacy_privacy = null;
    target.btn_privacy_use = null;
    target.layout_des = null;
    target.layout_privacy_container = null;
    target.btn_close = null;
    target.tv_content = null;
    target.cb_agreement = null;

    // Removing each listener drops the inner-class references from the views to target.
    viewPrivacyCancel.setOnClickListener(null);
    viewPrivacyCancel = null;
    viewPrivacyOk.setOnClickListener(null);
    viewPrivacyOk = null;
    viewPrivacyPrivacy.setOnClickListener(null);
    viewPrivacyPrivacy = null;
    viewPrivacyUse.setOnClickListener(null);
    viewPrivacyUse = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
