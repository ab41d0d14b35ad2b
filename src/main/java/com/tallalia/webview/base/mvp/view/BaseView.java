package com.tallalia.webview.base.mvp.view;

/**
 * Common MVP view: loading and error states.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showNetError();
}
