/*
 * Holds one audio article as Gson reads it from JSON, one field per key of the same name. Keys
 * missing from the JSON leave the Java defaults: 0 for ints, null for strings and false for
 * recall. The class has only get/set pairs and no logic. The play list's ListBean extends it
 * unchanged, so every article row carries these fields.
 */
package com.tallalia.webview.audio.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One audio article (getAudioArticleList answer).
 */
public class AudioArticleBean implements Serializable {
    /**
     * "abstract" is a Java keyword and cannot name a field, so the annotation maps that JSON key
     * onto abstractX, both when reading and when writing.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String audioPoster;
    /**
     * Kept as the text the server sent; no duration is parsed from it.
     */
    private String audioTime;
    private String audioUrl;
    /**
     * When a play list row is tapped, columnID and fileID are copied into AudioPlayerManager's
     * static current ids.
     */
    private int columnID;
    private String columnName;
    private String contentUrl;
    /**
     * A count sent as a quoted number such as "12" still reads into these ints, because Gson's int
     * reading accepts numeric strings; a fractional value fails the parse.
     */
    private int countClick;
    private int countDiscuss;
    /**
     * The ...Closed fields are ints, not booleans, so a JSON true or false in these keys makes the
     * parse throw.
     */
    private int discussClosed;
    private String editor;
    private int fileID;
    private int articleType;
    private String originColumnName;
    private String pic1;
    /**
     * Stored as text exactly as sent; nothing here turns it into a date.
     */
    private String publishTime;
    private String reporter;
    private int shareClosed;
    private String sharePic;
    private int thumbsClosed;
    /**
     * The play list row and the notification's content title both show this value.
     */
    private String title;
    private int version;
    /**
     * When true, the play list shows a hint in place of the title and ignores taps on that row.
     */
    private boolean recall;

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getAudioPoster() {
        return audioPoster;
    }

    public void setAudioPoster(String audioPoster) {
        this.audioPoster = audioPoster;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public int getCountClick() {
        return countClick;
    }

    public void setCountClick(int countClick) {
        this.countClick = countClick;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public void setDiscussClosed(int discussClosed) {
        this.discussClosed = discussClosed;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public int getFileID() {
        return fileID;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getOriginColumnName() {
        return originColumnName;
    }

    public void setOriginColumnName(String originColumnName) {
        this.originColumnName = originColumnName;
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

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public void setShareClosed(int shareClosed) {
        this.shareClosed = shareClosed;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public void setThumbsClosed(int thumbsClosed) {
        this.thumbsClosed = thumbsClosed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isRecall() {
        return recall;
    }

    public void setRecall(boolean recall) {
        this.recall = recall;
    }
}
