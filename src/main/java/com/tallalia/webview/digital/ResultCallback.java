/*
 * Reports a typed result and a message on success or on error.
 */
package com.tallalia.webview.digital;

public interface ResultCallback<T> {
    void onSuccess(T result, String message);

    void onError(T result, String message);
}
