/*
 * MVP view contract that receives a column and its topColumns list in one call.
 */
package com.tallalia.webview.callbacks;

import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface ServiceViewPagerView extends BaseView {
    void getServiceViewPagerColumns(NewColumn column, ArrayList<NewColumn> topColumns);

}
