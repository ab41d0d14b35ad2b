/*
 * Binds QrCodeFragment's mQRCodeView by R.id.zxingview and nulls it on unbind. The lookup throws
 * if the id is missing or the view is not a QRCodeView, and a second unbind throws
 * IllegalStateException.
 */
package com.tallalia.webview.home.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.tallalia.webview.R;

public class QrCodeFragment_ViewBinding implements Unbinder {
    private QrCodeFragment target;

    public QrCodeFragment_ViewBinding(QrCodeFragment target, View source) {
        this.target = target;
        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
    }

    @Override
    public void unbind() {
        QrCodeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mQRCodeView = null;
        }
    }
}
