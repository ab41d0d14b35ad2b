/*
 * MVP view contract that receives a current column together with its topColumns and sunColumns
 * lists.
 */
package com.tallalia.webview.callbacks;

import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface ColumnTreeView extends BaseView {
    void onColumnTreeLoaded(NewColumn currentColumn, ArrayList<NewColumn> topColumns,ArrayList<NewColumn> sunColumns);
}
