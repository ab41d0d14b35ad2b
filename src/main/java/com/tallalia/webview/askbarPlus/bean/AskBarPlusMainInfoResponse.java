/*
 * Holds the header of one ask-bar as parsed by Gson from a JSON answer: its id, title, picture,
 * publish status, time range, question and follower counts, the user's follow flag and its
 * author's id, name, title and description. Everything sits in the nested ModelEntity under the
 * key model, with plain getters and setters; both classes are Serializable so they can travel in a
 * Bundle.
 */
package com.tallalia.webview.askbarPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/** Ask-bar header (getAskBarPlusDetail). */
public class AskBarPlusMainInfoResponse implements Serializable {
    /**
     * Null when the JSON has no model key, so callers must check it before reading any field.
     */
    private ModelEntity model;
    /**
     * Gson fills fields by matching JSON key names, leaves missing ints at 0 and missing strings
     * null, returns null for a null string and throws JsonSyntaxException on malformed JSON.
     */
    public static AskBarPlusMainInfoResponse objectFromData(String str) { return new Gson().fromJson(str, AskBarPlusMainInfoResponse.class); }
    public ModelEntity getModel() { return model; }
    public void setModel(ModelEntity model) { this.model = model; }
    public static class ModelEntity implements Serializable {
        /**
         * The ask-bar id; AskBarPlusAdapter and MyAskBarFollowsListAdatper pass the same kind of
         * id as news_id.
         */
        private int aid;
        private String title;
        private String imgUrl;
        private int publishStatus;
        /**
         * Begin and end times stay as the strings received; nothing here parses or compares them.
         */
        private String beginTime;
        private String endTime;
        private int askCount;
        private int interestCount;
        /**
         * AskBarPlusAdapter treats the value 1 as followed on its own list entries.
         */
        private int isFollow;
        private int authorID;
        private String authorName;
        private String authorTitle;
        private String authorDesc;
        public int getAid() { return aid; }
        public void setAid(int aid) { this.aid = aid; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getImgUrl() { return imgUrl; }
        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public int getPublishStatus() { return publishStatus; }
        public void setPublishStatus(int publishStatus) { this.publishStatus = publishStatus; }
        public String getBeginTime() { return beginTime; }
        public void setBeginTime(String beginTime) { this.beginTime = beginTime; }
        public String getEndTime() { return endTime; }
        public void setEndTime(String endTime) { this.endTime = endTime; }
        public int getAskCount() { return askCount; }
        public void setAskCount(int askCount) { this.askCount = askCount; }
        public int getInterestCount() { return interestCount; }
        public void setInterestCount(int interestCount) { this.interestCount = interestCount; }
        public int getIsFollow() { return isFollow; }
        public void setIsFollow(int isFollow) { this.isFollow = isFollow; }
        public int getAuthorID() { return authorID; }
        public void setAuthorID(int authorID) { this.authorID = authorID; }
        public String getAuthorName() { return authorName; }
        public void setAuthorName(String authorName) { this.authorName = authorName; }
        public String getAuthorTitle() { return authorTitle; }
        public void setAuthorTitle(String authorTitle) { this.authorTitle = authorTitle; }
        public String getAuthorDesc() { return authorDesc; }
        public void setAuthorDesc(String authorDesc) { this.authorDesc = authorDesc; }
    }
}
