package com.tallalia.webview.scroll;

import com.tallalia.webview.mvp.view.base.BaseView;

/**
 * Declares nothing beyond BaseView; it exists only as a named type.
 */
public interface SubscribeBaseView extends BaseView {
}
