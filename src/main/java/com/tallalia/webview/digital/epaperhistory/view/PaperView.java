/*
 * Display contract that a presenter drives: a loading flag, an error, and a result of type T.
 */
package com.tallalia.webview.digital.epaperhistory.view;

public interface PaperView<T> {

    void setLoading(boolean pullToRefresh);

    void showError(Throwable error);

    void setView(T result);
}
