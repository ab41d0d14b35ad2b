package com.tallalia.webview.pay.view;

import com.tallalia.webview.pay.PayCommentBean;

/** Receives one page of my paid items (null on failure). */
public interface MyPayListView {
    void getMyPayListView(PayCommentBean bean);
}
