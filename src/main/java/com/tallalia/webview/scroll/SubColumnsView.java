/*
 * View contract whose single method receives a category id.
 */
package com.tallalia.webview.scroll;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface SubColumnsView extends BaseView {
    void getSubColumnsView(String categoryId);
}
