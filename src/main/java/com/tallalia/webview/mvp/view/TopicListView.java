/*
 * View contract for a topic list, which gets either a paged result with a success flag and refresh
 * type, or a plain list.
 */
package com.tallalia.webview.mvp.view;

import com.tallalia.webview.topicPlus.bean.TopicListBean;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface TopicListView extends BaseView {

    void showTopicListPage(boolean isSuccess, int refreshType, TopicListBean list);

    void showTopicList(TopicListBean list);

}
