/*
 * View contract with one method that takes a search keyword.
 */
package com.tallalia.webview.scroll;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface SearchSubColumnsView extends BaseView{
    void searchSubColumnsView(String keyword);
}
