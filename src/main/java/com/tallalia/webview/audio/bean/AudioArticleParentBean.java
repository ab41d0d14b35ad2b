package com.tallalia.webview.audio.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/**
 * An audio article answer with its success flag.
 */
public class AudioArticleParentBean implements Serializable {

    public AudioArticleBean data;
    public boolean success;

    public AudioArticleParentBean(AudioArticleBean data, boolean success) {
        this.data = data;
        this.success = success;
    }

    /** Parses the article; null for an empty or unparsable body. */
    public static AudioArticleBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AudioArticleBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
