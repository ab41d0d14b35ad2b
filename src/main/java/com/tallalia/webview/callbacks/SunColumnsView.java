/*
 * MVP view contract that is handed a column ID string.
 */
package com.tallalia.webview.callbacks;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface SunColumnsView extends BaseView {
    void getSunColumnsX(String columnId);
}
