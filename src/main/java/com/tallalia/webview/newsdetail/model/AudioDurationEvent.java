package com.tallalia.webview.newsdetail.model;

import com.google.gson.Gson;

/** The audio state handed to the article page: whether this article's audio plays, and its duration text. */
public class AudioDurationEvent {
    public int flag;
    public boolean isCurPlaying;
    public String duration;

    public static String objectToString(AudioDurationEvent event) {
        return new Gson().toJson(event);
    }
}
