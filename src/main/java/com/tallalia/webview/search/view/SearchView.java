/*
 * Receives search results as string-keyed maps with a more-pages flag, plus hot-search data, from
 * the presenter.
 */
package com.tallalia.webview.search.view;

import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.search.bean.SearchHotBean;

import java.util.ArrayList;
import java.util.HashMap;

public interface SearchView extends BaseView {

    void loadSearchData(ArrayList<HashMap<String, String>> data, boolean isMore);

    void loadHotSearchData(SearchHotBean data);
}
