/*
 * Forwards the page's file-input requests from the smtt WebView to a FileChooserCallback given at
 * construction, so the owning screen decides how files are picked and when the ValueCallback is
 * answered.
 */
package com.tallalia.webview.common;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client that hands the page's file picks (input type=file) to its screen.
 */
public class BaseWebChromeClient extends WebChromeClient {

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        /**
         * Its boolean is passed straight back as the result of onShowFileChooser.
         */
        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                WebChromeClient.FileChooserParams fileChooserParams);
    }

    private final FileChooserCallback fileChooserCallback;

    /**
     * Both forwarding methods use the callback without a null check, so it must not be null.
     */
    public BaseWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    /**
     * The capture argument is dropped; only the upload callback and accept type are passed on.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        fileChooserCallback.openFileChooserCallBack(uploadMsg, acceptType);
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        return fileChooserCallback.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }
}
