/*
 * View contract whose single method takes a user id for subscriptions.
 */
package com.tallalia.webview.scroll;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface MySubscribeView extends BaseView{

    void getMySubscribe(String userId);
}
