/*
 * Receives a page of asked questions from AskBarPlusListPresenter, or an empty stub list after a
 * failure.
 */
package com.tallalia.webview.askbar.view;

import com.tallalia.webview.askbarPlus.bean.MyAskBarQuestionBean;

import java.util.List;

public interface MyAskBarQuestionView {

    void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> tips);
}
