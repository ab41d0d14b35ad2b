/*
 * Parses the header reply of one topic with Gson into its id, title, description, image, end time,
 * counters and a group of label strings.
 */
package com.tallalia.webview.topicPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/** Topic header (getTopicInfo). */
public class TopicDetailMainInfoResponse implements Serializable {
    /**
     * Null when the reply has no config key, so its getters need a null check first.
     */
    private ConfigEntity config;
    private int topicID;
    private String title;
    private String description;
    private String imgUrl;
    /**
     * endTime stays the reply's text; nothing here parses or compares it.
     */
    private String endTime;
    private int interestCount;
    /**
     * isFollow and interestCount are 0 when their keys are absent, since Gson leaves unset ints at
     * their default.
     */
    private int isFollow;
    /**
     * Parse errors are not caught, so malformed JSON reaches the caller as an exception.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str) { return new Gson().fromJson(str, TopicDetailMainInfoResponse.class); }
    public ConfigEntity getConfig() { return config; }
    public void setConfig(ConfigEntity config) { this.config = config; }
    public int getTopicID() { return topicID; }
    public void setTopicID(int topicID) { this.topicID = topicID; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public int getInterestCount() { return interestCount; }
    public void setInterestCount(int interestCount) { this.interestCount = interestCount; }
    public int getIsFollow() { return isFollow; }
    public void setIsFollow(int isFollow) { this.isFollow = isFollow; }
    /**
     * The four labels are kept as received strings; a key missing from the reply leaves its field
     * null.
     */
    public static class ConfigEntity implements Serializable {
        private String attention;
        private String hasAttention;
        private String talkAbout;
        private String hintWord;
        public String getAttention() { return attention; }
        public void setAttention(String attention) { this.attention = attention; }
        public String getHasAttention() { return hasAttention; }
        public void setHasAttention(String hasAttention) { this.hasAttention = hasAttention; }
        public String getTalkAbout() { return talkAbout; }
        public void setTalkAbout(String talkAbout) { this.talkAbout = talkAbout; }
        public String getHintWord() { return hintWord; }
        public void setHintWord(String hintWord) { this.hintWord = hintWord; }
    }
}
