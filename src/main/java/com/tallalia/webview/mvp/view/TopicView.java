/*
 * Topic view contract that declares no methods beyond those of BaseView.
 */
package com.tallalia.webview.mvp.view;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface TopicView extends BaseView {

}
