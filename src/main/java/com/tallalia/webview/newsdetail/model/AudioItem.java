package com.tallalia.webview.newsdetail.model;

import java.io.Serializable;

/** One entry of the audio play list: the article id, its title and the audio URL. */
public class AudioItem implements Serializable {
    private final String id;
    private final String title;
    private final String url;

    public AudioItem(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
