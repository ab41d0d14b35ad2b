/*
 * Holds one recommended comment together with the article it belongs to: file id, type, column,
 * and whether discussion is closed. arrayListBeanFromData parses a JSON array of them with Gson.
 */
package com.tallalia.webview.bean;

import java.io.Serializable;

/**
 * A recommended comment shown under a list item.
 */
public class RecCommentsBean implements Serializable {
    private String title;
    private String content;
    private String userName;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Filled by Gson from the same JSON object as the text fields above; absent keys give 0.
     */
    private int fileID;
    private int articleType;
    private int discussClosed;
    private int columnID;

    public int getFileID() {
        return fileID;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getColumnID() {
        return columnID;
    }

    /** The list in the JSON array text, or an empty list when it cannot be read. */
    public static java.util.List<RecCommentsBean> arrayListBeanFromData(String str) {
        try {
            java.util.List<RecCommentsBean> list = new com.google.gson.Gson().fromJson(str,
                    new com.google.gson.reflect.TypeToken<java.util.List<RecCommentsBean>>() { }.getType());
            // Gson yields null for null input, so that case also ends as an empty list, and
            // callers can iterate without a null check.
            return list == null ? new java.util.ArrayList<RecCommentsBean>() : list;
        } catch (Exception e) {
            return new java.util.ArrayList<>();
        }
    }
}
