/*
 * View contract with one method that takes a category id.
 */
package com.tallalia.webview.scroll;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface RecSubColumnsView extends BaseView{
    void getRecSubColumns(String categoryId);
}
