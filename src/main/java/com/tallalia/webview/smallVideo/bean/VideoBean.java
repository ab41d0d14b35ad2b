/*
 * Holds one video entry, its address, cover picture and length, and parses a JSON array of them
 * with Gson.
 */
package com.tallalia.webview.smallVideo.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of an article's "videos" array.
 */
public class VideoBean implements Serializable {
    private String videoUrl;
    private String videoPic;
    /**
     * A non-numeric videoTime in the JSON fails the whole parse, which then gives an empty list.
     */
    private int videoTime;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    /**
     * Malformed JSON gives an empty list instead of an exception; a null or empty str makes Gson
     * return null, which is passed on.
     */
    public static ArrayList<VideoBean> arrayRecSubsBeanFromData(String str) {
        try {
            return new Gson().fromJson(str, new TypeToken<ArrayList<VideoBean>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
