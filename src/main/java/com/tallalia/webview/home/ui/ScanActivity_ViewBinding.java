/*
 * Assigns ScanActivity's thirteen bound view fields from the views found by id under source, and
 * Utils throws if a required view is absent or has the wrong type. The help icon, gallery text, AR
 * tab and QR tab each get a debouncing listener that forwards to ScanActivity.onClick, which then
 * branches on the view id. Those four views are also held in this object's own fields, so unbind
 * can detach their listeners after the activity's fields are nulled. unbind can succeed only once.
 */
package com.tallalia.webview.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class ScanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a second call.
   */
  private ScanActivity target;

  /**
   * The four listener views are kept here independently of the activity's fields, which unbind
   * nulls first.
   */
  private View viewImgRightSubmit;

  private View viewImgRightGalley;

  private View viewArButton;

  private View viewQrCodeButton;

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // The bottom line is bound as a plain View, so no cast is done.
    target.viewToolbarBottomLine = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    target.scanQrCode = Utils.findRequiredViewAsType(source, R.id.scan_qrcode, "field 'scanQrCode'", FrameLayout.class);
    target.scanAr = Utils.findRequiredViewAsType(source, R.id.scan_ar, "field 'scanAr'", FrameLayout.class);
    // A view is found once, then cast, stored on the activity and given a listener, so the field
    // and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    viewImgRightSubmit = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on a tab does not
    // run a second fragment transaction straight away.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right_galley, "field 'imgRightGalley' and method 'onClick'");
    target.imgRightGalley = Utils.castView(view, R.id.img_right_galley, "field 'imgRightGalley'", TextView.class);
    viewImgRightGalley = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ar_button, "field 'arButton' and method 'onClick'");
    target.arButton = Utils.castView(view, R.id.ar_button, "field 'arButton'", RelativeLayout.class);
    viewArButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_button, "field 'qrCodeButton' and method 'onClick'");
    target.qrCodeButton = Utils.castView(view, R.id.qrcode_button, "field 'qrCodeButton'", RelativeLayout.class);
    viewQrCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.arIcon = Utils.findRequiredViewAsType(source, R.id.ar_icon, "field 'arIcon'", ImageView.class);
    target.arTxt = Utils.findRequiredViewAsType(source, R.id.ar_txt, "field 'arTxt'", TextView.class);
    target.qrCodeIcon = Utils.findRequiredViewAsType(source, R.id.qrcode_icon, "field 'qrCodeIcon'", ImageView.class);
    target.qrCodeTxt = Utils.findRequiredViewAsType(source, R.id.qrcode_txt, "field 'qrCodeTxt'", TextView.class);
    target.scanBottom = Utils.findRequiredViewAsType(source, R.id.scan_bottom, "field 'scanBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // Clearing target first means a repeated unbind throws here rather than working on views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToolbarBottomLine = null;
    target.imgLeftNavagationBack = null;
    target.scanQrCode = null;
    target.scanAr = null;
    target.imgRightSubmit = null;
    target.imgRightGalley = null;
    target.arButton = null;
    target.qrCodeButton = null;
    target.arIcon = null;
    target.arTxt = null;
    target.qrCodeIcon = null;
    target.qrCodeTxt = null;
    target.scanBottom = null;

    // Listeners are detached through the kept references, because the matching activity fields are
    // already null at this point.
    viewImgRightSubmit.setOnClickListener(null);
    viewImgRightSubmit = null;
    viewImgRightGalley.setOnClickListener(null);
    viewImgRightGalley = null;
    viewArButton.setOnClickListener(null);
    viewArButton = null;
    viewQrCodeButton.setOnClickListener(null);
    viewQrCodeButton = null;
  }
}
