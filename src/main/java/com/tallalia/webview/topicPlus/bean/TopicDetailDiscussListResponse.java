/*
 * Parses a topic's discussion list reply with Gson into its labels and a list of posts, each
 * carrying author, text, counters, review status and attached media urls. Gson matches JSON keys
 * to the private field names, so renaming a field changes which key it reads. The post type and
 * everything it holds are Serializable, which lets MyTopicDiscussListAdatper pass a post in a
 * Bundle.
 */
package com.tallalia.webview.topicPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/** Discussions of a topic (getDiscussList, getMyDiscussList). */
public class TopicDetailDiscussListResponse implements Serializable {
    private ConfigEntity config;
    /**
     * Null when the reply lacks list, since no empty list is set.
     */
    private List<ListEntity> list;
    /**
     * No exception is caught here, unlike the subscribe beans, so malformed JSON reaches the
     * caller as a Gson exception.
     */
    public static TopicDetailDiscussListResponse objectFromData(String str) { return new Gson().fromJson(str, TopicDetailDiscussListResponse.class); }
    public ConfigEntity getConfig() { return config; }
    public void setConfig(ConfigEntity config) { this.config = config; }
    public List<ListEntity> getList() { return list; }
    public void setList(List<ListEntity> list) { this.list = list; }
    public static class ConfigEntity implements Serializable {
        private String myTopic;
        private String myParticipate;
        private String myAttention;
        public String getMyTopic() { return myTopic; }
        public void setMyTopic(String myTopic) { this.myTopic = myTopic; }
        public String getMyParticipate() { return myParticipate; }
        public void setMyParticipate(String myParticipate) { this.myParticipate = myParticipate; }
        public String getMyAttention() { return myAttention; }
        public void setMyAttention(String myAttention) { this.myAttention = myAttention; }
    }
    public static class ListEntity implements Serializable {
        /**
         * Absent numeric keys leave their fields at 0, so a post without discussStatus shows the
         * first entry of the status array in MyTopicDiscussListAdatper.
         */
        private int discussID;
        private int topicID;
        private String title;
        private String imgUrl;
        private String nickName;
        private String faceUrl;
        private String content;
        /**
         * Kept as the reply's text; the adapter formats it through DateUtils only when non-empty.
         */
        private String createTime;
        private int isTop;
        private int commentCount;
        private int praiseCount;
        /**
         * Used as an index into the topic_discuss_status array; values outside it show no status.
         */
        private int discussStatus;
        private String reason;
        /**
         * Null when the reply has no attUrls key, so readers must check it before reaching pics,
         * videoPics or videos.
         */
        private AttUrlsEntity attUrls;
        public int getDiscussID() { return discussID; }
        public void setDiscussID(int discussID) { this.discussID = discussID; }
        public int getTopicID() { return topicID; }
        public void setTopicID(int topicID) { this.topicID = topicID; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getImgUrl() { return imgUrl; }
        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public String getNickName() { return nickName; }
        public void setNickName(String nickName) { this.nickName = nickName; }
        public String getFaceUrl() { return faceUrl; }
        public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public int getIsTop() { return isTop; }
        public void setIsTop(int isTop) { this.isTop = isTop; }
        public int getCommentCount() { return commentCount; }
        public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
        public int getPraiseCount() { return praiseCount; }
        public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
        public int getDiscussStatus() { return discussStatus; }
        public void setDiscussStatus(int discussStatus) { this.discussStatus = discussStatus; }
        public String getReason() { return reason; }
        public void setReason(String reason) { this.reason = reason; }
        public AttUrlsEntity getAttUrls() { return attUrls; }
        public void setAttUrls(AttUrlsEntity attUrls) { this.attUrls = attUrls; }
        /**
         * Must stay Serializable, as must PicsEntity, because serializing a ListEntity also
         * serializes this object.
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
            /**
             * One shared type for pictures, video covers and videos: each entry holds only a url.
             */
            public static class PicsEntity implements Serializable {
                private String url;
                public String getUrl() { return url; }
                public void setUrl(String url) { this.url = url; }
            }
        }
    }
}
