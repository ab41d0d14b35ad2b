/*
 * View contract for a topic detail screen, which receives the topic's main information and its
 * discussion list as two separate response objects.
 */
package com.tallalia.webview.mvp.view;

import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.topicPlus.bean.TopicDetailMainInfoResponse;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface TopicDetailView extends BaseView {

    void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailBean);

    void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListBean);

}
