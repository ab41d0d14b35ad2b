/*
 * A view callback that receives the result of a praise request as a string.
 */
package com.tallalia.webview.common;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface PraiseListener extends BaseView {
    void priaseResult(String result);
}
