/*
 * Holds one parsed advertising response: a message, a success flag and a list of ad entries, each
 * a ListBean with ids, image and content addresses, display style, and start and end times as
 * strings. objectFromData is the entry point; it turns a JSON string into the bean through Gson,
 * which maps JSON keys to fields of the same name. The setters let code build or adjust the same
 * shape by hand. Both classes are Serializable, so a parsed response can be stored in a Bundle or
 * Intent.
 */
package com.tallalia.webview.adv.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class ColumenAdvBean implements Serializable {

    /**
     * Fields are boxed types, so a key absent from the JSON stays null rather than zero or false.
     * Unboxing a null getSuccess() into a boolean throws NullPointerException.
     */
    private String msg;
    private Boolean success;
    /**
     * Null when the response has no list key; an empty JSON array gives an empty list instead.
     */
    private List<ListBean> list;

    /**
     * Creates a new Gson on each call. For example, {"success":true,"list":[{"advID":5}]} gives
     * success TRUE, a null msg, and one ListBean whose advID is 5 and whose other fields are null.
     * Any parse exception is printed and turned into null, so callers must check for null before
     * reading.
     */
    public static ColumenAdvBean objectFromData(String str) {

        try {
            return new Gson().fromJson(str, ColumenAdvBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * Static nested so that Gson can create it without an outer instance, and Serializable so that
     * the list serializes along with its parent. Each JSON object in list becomes one of these. No
     * value here is checked or parsed, and the time fields stay as raw strings.
     */
    public static class ListBean implements Serializable {

        private Integer adArticleType;
        private Integer articleID;
        private Integer articleLinkID;
        private Integer advID;
        private String endTime;
        private Integer pageTime;
        private String contentUrl;
        private Integer style;
        private Integer type;
        private String imgUrl;
        private String startTime;
        private String title;
        private String adSubscript;
        private Integer isShowTitle;
        private Integer adLinkType;
        private Integer videoLoopPlayMode;
        private Integer sizeScale;

        public Integer getSizeScale() {
            return sizeScale;
        }

        public void setSizeScale(Integer sizeScale) {
            this.sizeScale = sizeScale;
        }

        public Integer getAdArticleType() {
            return adArticleType;
        }

        public void setAdArticleType(Integer adArticleType) {
            this.adArticleType = adArticleType;
        }

        public Integer getArticleID() {
            return articleID;
        }

        public void setArticleID(Integer articleID) {
            this.articleID = articleID;
        }

        public Integer getArticleLinkID() {
            return articleLinkID;
        }

        public void setArticleLinkID(Integer articleLinkID) {
            this.articleLinkID = articleLinkID;
        }

        public Integer getAdvID() {
            return advID;
        }

        public void setAdvID(Integer advID) {
            this.advID = advID;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Integer getPageTime() {
            return pageTime;
        }

        public void setPageTime(Integer pageTime) {
            this.pageTime = pageTime;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public Integer getStyle() {
            return style;
        }

        public void setStyle(Integer style) {
            this.style = style;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAdSubscript() {
            return adSubscript;
        }

        public void setAdSubscript(String adSubscript) {
            this.adSubscript = adSubscript;
        }

        public Integer getIsShowTitle() {
            return isShowTitle;
        }

        public void setIsShowTitle(Integer isShowTitle) {
            this.isShowTitle = isShowTitle;
        }

        public Integer getAdLinkType() {
            return adLinkType;
        }

        public void setAdLinkType(Integer adLinkType) {
            this.adLinkType = adLinkType;
        }

        public Integer getVideoLoopPlayMode() {
            return videoLoopPlayMode;
        }

        public void setVideoLoopPlayMode(Integer videoLoopPlayMode) {
            this.videoLoopPlayMode = videoLoopPlayMode;
        }
    }
}
