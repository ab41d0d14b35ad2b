/*
 * Single-method callback signalling that an upload finished successfully.
 */
package com.tallalia.webview.mvp.view;

public interface UploadSuccessListener {
    void onUploadSuccess();
}
