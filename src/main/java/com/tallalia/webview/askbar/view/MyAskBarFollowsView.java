/*
 * Receives a page of follows from AskBarPlusListPresenter, or an empty stub list after a failure.
 */
package com.tallalia.webview.askbar.view;

import com.tallalia.webview.askbarPlus.bean.MyAskBarFollowsBean;

import java.util.List;

public interface MyAskBarFollowsView {

    void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> tips);
}
