/*
 * MVP view contract that is given the whole columns response in one call.
 */
package com.tallalia.webview.callbacks;

import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.welcome.beans.ColumnsResponse;

public interface ColumnsView extends BaseView {
    void onColumnsResponse(ColumnsResponse columnsResponse);
}
