/*
 * Presenter contract: attach a view, start loading data into it, and detach to drop the view
 * reference.
 */
package com.tallalia.webview.digital.epaperhistory.presenter;

import com.tallalia.webview.digital.epaperhistory.view.PaperView;

public interface PaperPresenter<T> {

    void start();   //加载数据的入口

    void attachView(PaperView<T> view);

    void detach();  //销毁view引用
}
