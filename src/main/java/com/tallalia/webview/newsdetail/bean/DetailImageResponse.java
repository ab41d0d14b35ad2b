/*
 * Models an article detail response, parsed with Gson from a JSON object. It has list and keyed
 * variants like the statistics bean. The single-object parser without a key catches every
 * exception and returns null. The list parser without a key lets Gson errors propagate. The keyed
 * parsers read a named field with org.json first, handle JSONException by printing it, and then
 * return null or an empty list.
 */
package com.tallalia.webview.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailImageResponse implements Serializable {

    private int articleType;
    private String attAbstract;
    private String author;
    private String collaborator;
    private String columnDescription;
    private int columnID;
    private String columnIcon;
    private String columnName;
    private String content;
    private int discussClosed;
    private String editor;
    private int fileId;
    private String imageUrl;
    /**
     * Declared with a wildcard, so Gson fills these lists with its generic types (maps, lists,
     * strings, doubles) rather than typed beans. Callers have to cast each element.
     */
    private List<?> images;
    private String isCopyright;
    /**
     * Kept as the raw text from the JSON, with no date parsing.
     */
    private String publishtime;
    private List<?> related;
    private String shareUrl;
    private String source;
    private String subtitle;
    private String title;
    /**
     * A long, so values beyond the int range parse instead of failing with a number format error.
     */
    private long version;
    private Widgets widgets;

    public static List<DetailImageResponse> arrayDetailImageResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<DetailImageResponse>>(){}.getType();

        // Returns null for null or empty input and throws on malformed JSON. The single-object
        // parser below catches such errors, but this one does not.
        return new Gson().fromJson(str, listType);
    }

    public static DetailImageResponse objectFromData(String str) {
        try {
            // Any parse failure becomes null, so this parser never throws.
            return new Gson().fromJson(str, DetailImageResponse.class);
        } catch (Exception ex) {
            return null;
        }
    }

    public int getArticleType() {
        return articleType;
    }

    public String getAttAbstract() {
        return attAbstract;
    }

    public String getAuthor() {
        return author;
    }

    public String getCollaborator() {
        return collaborator;
    }

    public String getColumnDescription() {
        return columnDescription;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnIcon() {
        return columnIcon;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getContent() {
        return content;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public String getEditor() {
        return editor;
    }

    public int getFileId() {
        return fileId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<?> getImages() {
        return images;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public List<?> getRelated() {
        return related;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public long getVersion() {
        return version;
    }

    public Widgets getWidgets() {
        return widgets;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setAttAbstract(String attAbstract) {
        this.attAbstract = attAbstract;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCollaborator(String collaborator) {
        this.collaborator = collaborator;
    }

    public void setColumnDescription(String columnDescription) {
        this.columnDescription = columnDescription;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public void setColumnIcon(String columnIcon) {
        this.columnIcon = columnIcon;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiscussClosed(int discussClosed) {
        this.discussClosed = discussClosed;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public void setRelated(List<?> related) {
        this.related = related;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setWidgets(Widgets widgets) {
    }

    /**
     * Has no fields, so Gson creates an instance for a widgets object but discards all of its
     * keys.
     */
    public static class Widgets implements Serializable {
    }
    public static DetailImageResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // A missing key throws JSONException and gives null. A Gson syntax error in the
            // field's text is not caught here.
            return new Gson().fromJson(jsonObject.getString(key), DetailImageResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<DetailImageResponse> arrayDetailImageResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<DetailImageResponse>>(){}.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, for example when the outer text is not a JSON object
        // or the key is absent.
        return new ArrayList<>();
    }
}
