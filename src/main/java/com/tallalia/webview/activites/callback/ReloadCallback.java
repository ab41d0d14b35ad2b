/*
 * Single-method callback with a no-argument onReload hook.
 */
package com.tallalia.webview.activites.callback;

public interface ReloadCallback {
    void onReload();
}
