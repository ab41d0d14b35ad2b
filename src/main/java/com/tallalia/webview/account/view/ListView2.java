/*
 * Declares callbacks for a paged list of string maps: first and next pages, load-more and list
 * state, the loading indicator and closing the app.
 */
package com.tallalia.webview.account.view;

import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 列表界面
 */
public interface ListView2 extends BaseView {

    /**
     * The has-more flag comes first here, the reverse of setListState in the comment list view.
     */
    public void setLoadMoreState(boolean hasMoreData, boolean isDataEmpty);

    public void getNewData( ArrayList<HashMap<String, String>> items);

    public void getNextData( ArrayList<HashMap<String, String>> items);

    @Override
    void showLoading();

    @Override
    void hideLoading();

    public void showCloseApp();

    public void updateListState(boolean hasNextPage, int loadState, int currentPage, int totalPage);

    }
