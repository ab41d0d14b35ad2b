/*
 * Four web page callbacks: page finished with its URL, JS calls as an api name plus JSON, load
 * errors with a state code, and loading toggles.
 */
package com.tallalia.webview.activites.callback;

import com.tencent.smtt.sdk.WebView;

public interface WebViewCallback {
    void onPageFinished(String url);

    void onJsCall(String api, String json);

    void onReceivedError(WebView webView, int state, String url);

    void onLoadingChanged(boolean showLoading);
}
