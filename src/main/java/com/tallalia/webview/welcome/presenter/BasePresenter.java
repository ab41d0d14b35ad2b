package com.tallalia.webview.welcome.presenter;

/**
 * The interface Base presenter.
 */
public interface BasePresenter {
    /**
     * On destroy.
     */
    default void onDestroy() {
    }

    default void start() {
    }
}
