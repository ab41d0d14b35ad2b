package com.tallalia.webview.pay.callback;

/** Told the outcome of a payment started from a page: paid or not, and the order number or reason. */
public interface PayCallback2 {
    void payCallback(boolean success, String msg);
}
