/*
 * Single-method callback; the listener gets the send result as plain text.
 */
package com.tallalia.webview.callbacks;

/**
 *
 * 微信订阅消息回调
 */
public interface WxSubMsgCallback {
    void sendWxSubMsgResult(String msg);
}
