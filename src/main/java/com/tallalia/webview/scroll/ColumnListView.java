/*
 * View contract for showing a column list together with its subscription state and sub-column
 * rows.
 */
package com.tallalia.webview.scroll;

import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface ColumnListView extends BaseView {
    void showColumnList(final boolean subscribed, ArrayList<HashMap<String, String>> subColumns);
}
