/*
 * Holds one video article as Gson parses it from JSON: the article fields, a list of playable
 * videos with preview pictures, related articles and ads. objectFromData turns a response string
 * into an instance, or into null. The class and its nested entities implement Serializable, so a
 * parsed article can travel in an Intent or Bundle; writing one with a non-empty adv list also
 * needs AdvBean to be Serializable.
 */
package com.tallalia.webview.videoPlayer.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tallalia.webview.bean.AdvBean;
import java.io.Serializable;
import java.util.List;

/**
 * Video article (getVideoDetail answer).
 */
public class VideoDetailResponse implements Serializable {
    private int fileID;
    private String title;
    private String columnName;
    /**
     * abstract is a Java keyword, so the JSON key is mapped onto abstractX.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String content;
    private String author;
    private String reporter;
    private String editor;
    private String liability;
    private String keywords;
    private String tag;
    private String pic1;
    /**
     * The JSON key is publishTime while the field is publishtime; getPublishtime and
     * getpublishtime both return it.
     */
    @SerializedName("publishTime")
    private String publishtime;
    /**
     * Counts are kept as strings, so a caller that needs arithmetic must parse them and handle
     * null or non-numeric text.
     */
    private String countClick;
    private String countDiscuss;
    private String countPraise;
    /**
     * The three closed flags are plain ints, 0 when absent; this class gives no meaning to any
     * value.
     */
    private int discussClosed;
    private int shareClosed;
    private int thumbsClosed;
    /**
     * Both lists are null, not empty, when their key is missing, so callers check before
     * iterating.
     */
    private List<VideosEntity> videos;
    /**
     * RelatedAdapter.getCount treats a null related list as zero rows.
     */
    private List<RelatedEntity> related;

    public int getFileID() {
        return fileID;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getLiability() {
        return liability;
    }

    public void setLiability(String liability) {
        this.liability = liability;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getCountClick() {
        return countClick;
    }

    public void setCountClick(String countClick) {
        this.countClick = countClick;
    }

    public String getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(String countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public String getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(String countPraise) {
        this.countPraise = countPraise;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public void setDiscussClosed(int discussClosed) {
        this.discussClosed = discussClosed;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public void setShareClosed(int shareClosed) {
        this.shareClosed = shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public void setThumbsClosed(int thumbsClosed) {
        this.thumbsClosed = thumbsClosed;
    }

    public List<VideosEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosEntity> videos) {
        this.videos = videos;
    }

    public List<RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(List<RelatedEntity> related) {
        this.related = related;
    }

    /**
     * Public and declared after the accessors, but Gson still reads the adv key into it by field
     * name.
     */
    public List<AdvBean> adv;

    public String getpublishtime() {
        return publishtime;
    }

    /**
     * Any parse failure, such as malformed JSON, is swallowed and returns null; Gson also returns
     * null for null or empty input, so callers must null-check the result.
     */
    public static VideoDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, VideoDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One playable video: its stream address and a preview picture, each null when absent.
     */
    public static class VideosEntity implements Serializable {
        private String videoUrl;
        private String videoPic;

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
    }

    /**
     * A related article listed under the video; RelatedAdapter shows its title, pic1 and
     * publishTime, and its listener receives the whole entity.
     */
    public static class RelatedEntity implements Serializable {
        private int relId;
        private int columnID;
        private int articleType;
        private String title;
        private String pic1;
        private String publishTime;
        private String relUrl;

        public int getRelId() {
            return relId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }
    }
}
