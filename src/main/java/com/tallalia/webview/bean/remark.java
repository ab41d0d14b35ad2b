package com.tallalia.webview.bean;

import java.io.Serializable;

/**
 * A reader's remark on a news item.
 */
public class remark implements Serializable {
    public String news_id;
    public String comment;
}
