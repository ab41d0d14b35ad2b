package com.tallalia.webview.topicPlus.ui;

import java.util.ArrayList;

/**
 * Empty class that declares no fields or constructors. TopicDetailActivity's topicHelper of this
 * type is never assigned, so the members below (the calls it makes) are never reached.
 */
public class TopicPlaceholder {
    public void setImageFullscreenBackListener() {
    }

    public void selSource(String count, String width, ArrayList<String> photos) {
    }

    public void stopAnimation() {
    }
}
