/*
 * Callback that delivers one topic discussion content response to its listener.
 */
package com.tallalia.webview.mvp.view;

import com.tallalia.webview.topicPlus.bean.TopicDiscussContentResponse;

public interface TopicDiscussContentListener {
    void setTopicDiscussContent(TopicDiscussContentResponse topicDiscussContentResponse);
}
