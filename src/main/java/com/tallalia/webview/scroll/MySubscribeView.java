package com.tallalia.webview.scroll;

import com.tallalia.webview.mvp.view.base.BaseView;

public interface MySubscribeView extends BaseView{

    /**
     * Called with the user id whose subscriptions are wanted.
     */
    void getMySubscribe(String userId);
}
