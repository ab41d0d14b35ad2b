/*
 * A single view callback that receives a list of result beans together with a pullFlag value.
 */
package com.tallalia.webview.content.view;

import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.political.model.PoliticalBean;

import java.util.ArrayList;

public interface SearchDataView extends BaseView {
    void loadSearchDataView(ArrayList<PoliticalBean.PoliticalListchildBean> mList, boolean pullFlag);
}
