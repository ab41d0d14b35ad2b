package com.tallalia.webview.newsdetail.bean;

/** One sentence of an article for read-aloud, with its index in the article. */
public class TtsContentBean {
    private final String index;
    private final String content;

    public TtsContentBean(String index, String content) {
        this.index = index;
        this.content = content;
    }

    public String getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }
}
