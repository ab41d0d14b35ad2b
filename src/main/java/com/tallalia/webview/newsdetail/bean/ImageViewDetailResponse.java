/*
 * Holds a gallery article parsed from JSON by Gson, which fills private fields by name through
 * reflection. objectFromData is the entry point, and most fields can only be read afterwards
 * through getters. Each image entry is either a picture with its summary or, depending on
 * imageType, an ad page with the ad fields filled.
 */
package com.tallalia.webview.newsdetail.bean;

import com.google.gson.Gson;
import com.tallalia.webview.bean.AdvBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A picture-gallery article (getArticle): its column, title, switches, images and ads. */
public class ImageViewDetailResponse implements Serializable {
    private int columnID;
    private String title;
    /**
     * The three switches are ints as sent; a key missing from the JSON leaves them at 0.
     */
    private int discussClosed;
    private int shareClosed;
    private int thumbsClosed;
    private ArrayList<ImagesEntity> images;
    /** Ads shown between the images. */
    public ArrayList<AdvBean> adv;

    /** null when str is not a gallery article. */
    public static ImageViewDetailResponse objectFromData(String str) {
        // A new Gson instance parses each call; nothing is cached between calls.
        try {
            return new Gson().fromJson(str, ImageViewDetailResponse.class);
        } catch (Exception e) {
            // Any parse error, such as malformed JSON or a type mismatch, ends in null, so callers
            // must check for it.
            return null;
        }
    }

    public int getColumnID() {
        return columnID;
    }

    public String getTitle() {
        return title;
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

    /**
     * Returns the stored list rather than a copy; it is null when the JSON has no images.
     */
    public List<ImagesEntity> getImages() {
        return images;
    }

    public static class ImagesEntity implements Serializable {
        private String imageUrl;
        private String summary;
        private String sharePic;
        /** 1: an ad page, with the ad fields below. */
        public int imageType;
        public String advTitle;
        public String adSubscript;
        public int advID;
        public String contentUrl;
        public String type;
        public int adArticleType;
        public int adLinkType;
        public int articleID;
        public int articleLinkID;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSharePic() {
            return sharePic;
        }
    }
}
