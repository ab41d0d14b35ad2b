/*
 * An empty serializable type with no fields or behaviour of its own.
 */
package com.tallalia.webview.topicPlus.bean;

import java.io.Serializable;

public class TopicDiscussCommitBean implements Serializable {
}
