/*
 * Presenter contract: attach a view, load a paper by id and date, then detach.
 */
package com.tallalia.webview.digital.epaper.presenter;

import com.tallalia.webview.digital.epaper.view.EPaperView;

public interface EPaperContract<T> {

    void loadEPaper(int paperId, String paperDate);

    void attachView(EPaperView<T> view);

    void detachView();

}
