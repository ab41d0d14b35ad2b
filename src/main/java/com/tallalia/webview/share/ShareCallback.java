package com.tallalia.webview.share;

/** Lets the caller of the share dialog share the WeChat mini program itself. */
public interface ShareCallback {
    void shareMiniProgram(String appId, String path, String webpageUrl, String url1, String url3, String content, String title);
}
