/*
 * Callback that delivers a TopicListBean result for topic follows.
 */
package com.tallalia.webview.mvp.view;

import com.tallalia.webview.topicPlus.bean.TopicListBean;

public interface TopicFollowListener {

    void getTopicFollow(TopicListBean topicListResponse);
}
