/*
 * Callback that delivers a topic's discussion list response to its listener.
 */
package com.tallalia.webview.mvp.view;

import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;

public interface TopicDiscussListListener {
    void getTopicDiscussList(TopicDetailDiscussListResponse topicDetailDiscussListBean);
}
