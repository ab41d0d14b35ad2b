/*
 * Holds one article decoded by Gson from the string given to objectFromData: ids, text, counters,
 * the closed flags, the image items and the related-article maps. All of it, nested image items
 * included, is Serializable, so a decoded article can go through Java serialization whole. The
 * getters return the stored lists themselves, not copies.
 */
package com.tallalia.webview.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** An article as api/getArticle sends it (article template data). */
public class NewsDetailResponse implements Serializable {
    public int fileId;
    public int columnID;
    public String title;
    public String attAbstract;
    public String content;
    public String version;
    public String editorVersion;
    /**
     * Gson leaves int fields at 0 when their key is missing, so an absent count or closed flag
     * reads as 0.
     */
    public int countPraise;
    public int discussClosed;
    public int shareClosed;
    public int thumbsClosed;
    public String praiseAmount;
    public String praiseDescription;
    /**
     * Gson matches keys to field names exactly, so these four fields read keys spelled with the
     * same characters.
     */
    public String 音频标题;
    public String 音频文件;
    public String 活动开始时间;
    public String 活动结束时间;
    public List<ImagesBean.ImagearrayBean> images;
    public List<HashMap<String, String>> related;

    /**
     * No try block here: malformed JSON reaches the caller as a Gson exception.
     */
    public static NewsDetailResponse objectFromData(String str) {
        return new Gson().fromJson(str, NewsDetailResponse.class);
    }

    public String getTitle() {
        return title;
    }

    public int getColumnID() {
        return columnID;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public List<ImagesBean.ImagearrayBean> getImages() {
        return images;
    }

    public List<HashMap<String, String>> getRelated() {
        return related;
    }

    public static class ImagesBean implements Serializable {
        public ArrayList<ImagearrayBean> imagearray;

        public static class ImagearrayBean implements Serializable {
            public String ref;
            public String summary;
            public String title;
            public String bigImageUrl;
            public String imageUrl;
            public int index;

            /**
             * Gson calls this no-arg constructor when decoding; declaring the six-argument one
             * below would otherwise remove the default.
             */
            public ImagearrayBean() {
            }

            public ImagearrayBean(String ref, String summary, String title, String bigImageUrl, String imageUrl, int index) {
                this.ref = ref;
                this.summary = summary;
                this.title = title;
                this.bigImageUrl = bigImageUrl;
                this.imageUrl = imageUrl;
                this.index = index;
            }
        }
    }
}
