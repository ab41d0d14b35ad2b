/*
 * Listener contract whose result methods keep cached data apart from remote data, each with an
 * isCache flag.
 */
package com.tallalia.webview.digital.callback;

public interface ResultCallback<T> {

    void onStart();

    void onCacheResult(boolean isCache, T result);

    void onRemoteResult(boolean isCache, T result);
}
