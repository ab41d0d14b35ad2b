/*
 * Holds the text and media fields of one topic post as plain strings, with getters and setters and
 * no parsing or checks.
 */
package com.tallalia.webview.topicPlus.bean;

import java.io.Serializable;

/** A topic post waiting for its video upload (TopicService, PhotoUploader). */
public class TopicBean implements Serializable {
    /**
     * The ids are Strings here, while TopicDetailDiscussListResponse keeps topicID as an int.
     */
    private String topicID;
    private String uid;
    private String discussContent;
    private String publishstatus;
    /**
     * videoPics and videos are single Strings, not lists of url objects like
     * TopicDetailDiscussListResponse's AttUrlsEntity.
     */
    private String videoPics;
    private String videos;
    public String getTopicID() { return topicID; }
    public void setTopicID(String topicID) { this.topicID = topicID; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getDiscussContent() { return discussContent; }
    public void setDiscussContent(String discussContent) { this.discussContent = discussContent; }
    public String getPublishstatus() { return publishstatus; }
    public void setPublishstatus(String publishstatus) { this.publishstatus = publishstatus; }
    public String getVideoPics() { return videoPics; }
    public void setVideoPics(String videoPics) { this.videoPics = videoPics; }
    public String getVideos() { return videos; }
    public void setVideos(String videos) { this.videos = videos; }
}
