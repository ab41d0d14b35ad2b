/*
 * Declares the callbacks, on top of BaseView, through which a list screen receives ask-bar
 * entries, follow outcomes and page-state settings.
 */
package com.tallalia.webview.askbar.view;

import com.tallalia.webview.home.model.AskBarListResponse;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface AskBarListView extends BaseView{

    void showAskBarList(ArrayList<AskBarListResponse.ListEntity> askBarList, int datatypeRose);

    void followResult(String code,int position);

    void showPageState(boolean showLoading, int loadingType, int subState, int datatypeRose);
}
