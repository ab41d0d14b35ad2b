/*
 * View contract whose single method receives a column id.
 */
package com.tallalia.webview.scroll;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface SubDetailView extends BaseView{
    void getSubDetailViewK(String columnId);
}
