/*
 * Holds one discussion as parsed by Gson: objectFromData builds the whole tree from a JSON string,
 * and the accessors expose its text, author, counts and two nested groups, the media lists in
 * AttUrlsEntity and the three strings in ConfigEntity. Gson fills fields by matching their names
 * to JSON keys through reflection, so renaming a field makes that key go unread and leaves the
 * field at its default. Every class here is Serializable, so the nested objects travel with the
 * outer one.
 */
package com.tallalia.webview.topicPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/** A discussion (getTopicDiscussContent). */
public class TopicDiscussContentResponse implements Serializable {
    /**
     * Null when the JSON has no such key; the same holds for attUrls and every String field.
     */
    private ConfigEntity config;
    private AttUrlsEntity attUrls;
    /**
     * A missing key leaves 0, which callers cannot tell apart from a real id of 0.
     */
    private int discussID;
    private String title;
    private String imgUrl;
    private String content;
    /**
     * Kept as the raw string from the JSON; nothing here parses it into a date.
     */
    private String createTime;
    private String nickName;
    private String faceUrl;
    /**
     * Both counts default to 0 when absent from the JSON.
     */
    private int commentCount;
    private int praiseCount;
    /**
     * A new Gson is built on each call, and nothing is caught here, so malformed JSON throws out
     * of this method, while a null string gives back null.
     */
    public static TopicDiscussContentResponse objectFromData(String str) { return new Gson().fromJson(str, TopicDiscussContentResponse.class); }
    public ConfigEntity getConfig() { return config; }
    public void setConfig(ConfigEntity config) { this.config = config; }
    public AttUrlsEntity getAttUrls() { return attUrls; }
    public void setAttUrls(AttUrlsEntity attUrls) { this.attUrls = attUrls; }
    public int getDiscussID() { return discussID; }
    public void setDiscussID(int discussID) { this.discussID = discussID; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
    public int getCommentCount() { return commentCount; }
    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
    public int getPraiseCount() { return praiseCount; }
    public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
    /**
     * The three lists share the PicsEntity type, whose only field is a url, so video entries use
     * it too; a list missing from the JSON stays null rather than empty.
     */
    public static class AttUrlsEntity implements Serializable {
        private List<PicsEntity> pics;
        private List<PicsEntity> videoPics;
        private List<PicsEntity> videos;
        public List<PicsEntity> getPics() { return pics; }
        public void setPics(List<PicsEntity> pics) { this.pics = pics; }
        public List<PicsEntity> getVideoPics() { return videoPics; }
        public void setVideoPics(List<PicsEntity> videoPics) { this.videoPics = videoPics; }
        public List<PicsEntity> getVideos() { return videos; }
        public void setVideos(List<PicsEntity> videos) { this.videos = videos; }
        public static class PicsEntity implements Serializable {
            private String url;
            public String getUrl() { return url; }
            public void setUrl(String url) { this.url = url; }
        }
    }
    /**
     * Three plain strings copied from the JSON; nothing in this class reads or interprets them.
     */
    public static class ConfigEntity implements Serializable {
        private String govName;
        private String govImage;
        private String myTopic;
        public String getGovName() { return govName; }
        public void setGovName(String govName) { this.govName = govName; }
        public String getGovImage() { return govImage; }
        public void setGovImage(String govImage) { this.govImage = govImage; }
        public String getMyTopic() { return myTopic; }
        public void setMyTopic(String myTopic) { this.myTopic = myTopic; }
    }
}
