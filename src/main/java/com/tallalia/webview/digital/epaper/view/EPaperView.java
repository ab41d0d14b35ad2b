package com.tallalia.webview.digital.epaper.view;

/**
 * View of the e-paper presenter: a loading flag, then the loaded paper (null when the load failed)
 * with the paper id it was asked for.
 */
public interface EPaperView<T> {

    void setLoading(boolean loading);

    void showEPaper(T data, int paperId);
}
