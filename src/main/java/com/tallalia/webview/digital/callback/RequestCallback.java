/*
 * Listener for repository loads: onStart runs first, then onSuccess or onError with a result of
 * type T.
 */
package com.tallalia.webview.digital.callback;

public interface RequestCallback<T> {

    void onStart();

    void onSuccess(T result);

    void onError(T error);
}
