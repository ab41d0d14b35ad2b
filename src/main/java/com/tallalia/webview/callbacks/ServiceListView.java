/*
 * MVP view contract for a paged service list. After each load it receives further rows, the
 * service column, and the page-index state.
 */
package com.tallalia.webview.callbacks;

import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface ServiceListView extends BaseView {
    void getServiceNewListData(ArrayList<HashMap<String, String>> moreData);

    void getServiceColumnsID(NewColumn serviceColumn);

    /**
     * Receives whether another page exists, together with the current and next page indexes.
     */
    void isHashNextPager(boolean hasNextPager,int currentPageIndex,int nextPageIndex);
}
