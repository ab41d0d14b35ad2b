/*
 * Marker interface that adds no methods beyond those BaseView declares.
 */
package com.tallalia.webview.scroll;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface SubscribeBaseView extends BaseView {
}
