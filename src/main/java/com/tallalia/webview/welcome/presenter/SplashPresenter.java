package com.tallalia.webview.welcome.presenter;

/**
 * 闪屏Presenter Presenter接口 BasePresenter
 * Method
 * 1.开始下载资源
 */
public interface SplashPresenter extends BasePresenter {
    /**
     * 开始下载资源
     */
    void startDownload();
}
