/*
 * Callback that delivers a column together with its SunColumnsBean.ColumnsBeanX entries.
 */
package com.tallalia.webview.callbacks;

import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.SunColumnsBean;

import java.util.List;

public interface SunColumnsCallback {

    void onSunColumnsLoaded(NewColumn column, List<SunColumnsBean.ColumnsBeanX> columnsBeanList);
}
