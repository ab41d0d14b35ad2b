/*
 * MVP view contract for a paged home feed. It receives column metadata, pages of string-keyed
 * rows, paging and refresh state, and a close-app prompt. showLoading and hideLoading are
 * redeclared from BaseView with the same signatures.
 */
package com.tallalia.webview.callbacks;

import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface HomeView extends BaseView {
    void showCloseApp();

    void onColumnLoaded(NewColumn columns);

    /**
     * Reports paging state as a last-page flag, the current, load-more and last indexes, and a
     * state code.
     */
    void onPageStateChanged( boolean isLastPage, int pageIndex, int loadMoreIndex, int lastIndex, int state);

    void onDataLoaded(ArrayList<HashMap<String, String>> data, boolean isLastPage, boolean isFirstPage, boolean isSuccess);

    void onColumnsListLoaded(NewColumn currentColumn, ArrayList<NewColumn> topColumns);

    void getNextData(ArrayList<HashMap<String, String>> moreData);

    void onRefreshStateChanged( boolean xIsReach, boolean isTopColumn);
    @Override
    void showLoading();

    @Override
    void hideLoading();
}
