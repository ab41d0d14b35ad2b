/*
 * Holds one related item as plain fields with getters and setters, filled by Gson from a JSON
 * array through arraySmallRelatedBeanFromData. Gson maps JSON keys to field names, so a key whose
 * name matches no field leaves that field at its default, 0 or null. Serializable lets instances
 * be put into a Bundle or an Intent extra.
 */
package com.tallalia.webview.smallVideo.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A related item of a short video or article ("related" array).
 */
public class SmallRelatedVideoBean implements Serializable {
    /**
     * The int fields need numeric JSON values; a text value such as "abc" under relId, columnID,
     * articleType or linkID makes the whole array fail to parse.
     */
    private int relId;
    private int columnID;
    private String columnName;
    private int articleType;
    private int linkID;
    private String title;
    private String pic1;
    private String publishTime;
    private String relUrl;
    private String source;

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

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getLinkID() {
        return linkID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Public and set by no method here; Gson still fills it from a "keyword" key, since it reads
     * fields directly.
     */
    public String keyword;

    /**
     * Parses str as a JSON array of these items. Any exception, such as from malformed JSON, gives
     * an empty list; a null or empty str makes Gson return null, which is passed on.
     */
    public static ArrayList<SmallRelatedVideoBean> arraySmallRelatedBeanFromData(String str) {
        try {
            return new Gson().fromJson(str, new TypeToken<ArrayList<SmallRelatedVideoBean>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
