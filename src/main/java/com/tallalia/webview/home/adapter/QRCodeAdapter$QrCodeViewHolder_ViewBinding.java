/*
 * Binding that fills the holder's dialog_scan_qr field from the source view and clears it on
 * unbind. Construction fails when that view is missing or has another type. unbind works once, and
 * a second call throws IllegalStateException.
 */
package com.tallalia.webview.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class QRCodeAdapter$QrCodeViewHolder_ViewBinding implements Unbinder {
  private QRCodeAdapter.QrCodeViewHolder target;

  public QRCodeAdapter$QrCodeViewHolder_ViewBinding(QRCodeAdapter.QrCodeViewHolder target, View source) {
    this.target = target;

    target.dialog_scan_qr = Utils.findRequiredViewAsType(source, R.id.dialog_scan_qr, "field 'dialog_scan_qr'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeAdapter.QrCodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_scan_qr = null;
  }
}
