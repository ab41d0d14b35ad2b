/*
 * Single-method generic callback that hands over a successful result of type T.
 */
package com.tallalia.webview.audio.view;

public interface ValueCallback2<T> {
    void onSuccess(T data);
}
