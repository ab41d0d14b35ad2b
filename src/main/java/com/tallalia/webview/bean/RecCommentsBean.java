package com.tallalia.webview.bean;

import java.io.Serializable;

/**
 * A recommended comment shown under a list item.
 */
public class RecCommentsBean implements Serializable {
    private String title;
    private String content;
    private String userName;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }
}
