package com.tallalia.webview.pay.callback;

/** Told the outcome of a payment started from a page: paid or not, and the order number or reason. Pages that show no payment keep the default. */
public interface PayCallback2 {
    default void payCallback(boolean success, String msg) {
    }
}
