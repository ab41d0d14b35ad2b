package com.tallalia.webview.pay.view;

import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.pay.PayCommentBean;

import java.util.HashMap;

/** Receives the payers of an article (null on failure) and the article of a paid item. */
public interface PayCallback extends BaseView {
    void getArticalPayUserListView(PayCommentBean bean);

    void getArticle(HashMap<String, String> article);
}
