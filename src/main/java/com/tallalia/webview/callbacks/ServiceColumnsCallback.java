/*
 * Callback that delivers a service column together with its ServiceBean.ColumnsBeanX entries.
 */
package com.tallalia.webview.callbacks;

import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.ServiceBean;

import java.util.List;

public interface ServiceColumnsCallback {
    void onServiceColumnsLoaded(NewColumn serviceColumn, List<ServiceBean.ColumnsBeanX> columnsBeanXList);
}
