package com.tallalia.webview.pay.view;

import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.pay.PayCommentBean;

/** Receives one page of my paid items (null on failure). */
public interface MyPayListView extends BaseView {
    void getMyPayListView(PayCommentBean bean);
}
