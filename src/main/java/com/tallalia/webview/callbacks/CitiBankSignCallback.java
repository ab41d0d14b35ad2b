/*
 * Single-method callback that passes one sign bean to its listener.
 */
package com.tallalia.webview.callbacks;

import com.tallalia.webview.home.model.CiticbankSignBean;

public interface CitiBankSignCallback {
    void onCitibankSign(CiticbankSignBean signBean);
}
