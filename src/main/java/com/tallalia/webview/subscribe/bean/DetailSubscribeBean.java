/*
 * Gson maps the JSON keys onto the public fields by field name, so renaming a field stops it being
 * filled. objectFromData turns any parse failure into null. Fields absent from the JSON keep their
 * Java defaults: false, 0 or null.
 */
package com.tallalia.webview.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Answer of subscribe/getSubDetail: success, msg and the column's header (subcolumn); the article
 * list of the same answer is read by the screens from the raw JSON.
 */
public class DetailSubscribeBean implements Serializable {

    public boolean success;
    public String msg;
    public SubcolumnBean subcolumn;

    /**
     * Callers must check for null: malformed JSON, or a value of the wrong type such as text where
     * columnID expects a number, yields null instead of throwing.
     */
    public static DetailSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, DetailSubscribeBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * False both for an explicit false and when success is absent.
     */
    public boolean isSuccess() {
        return success;
    }

    public static class SubcolumnBean implements Serializable {
        public int columnID;
        public String columnName;
        public String fullColumn;
        public String description;
        public String imgUrl;
        public String imgBigUrl;
        public String columnStyle;
        public String channelType;
        public String linkUrl;
        public String keyword;
        /**
         * showColRead and showColPubTime have no getters and are read through the fields directly.
         */
        public String showColRead;
        public String showColPubTime;
        public int topCount;
        public int colSubCount;
        public boolean isSubscribed;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getKeyword() {
            return keyword;
        }

        public int getTopCount() {
            return topCount;
        }

        public int getColSubCount() {
            return colSubCount;
        }

        /**
         * Reads isSubscribed, which Gson fills only from a JSON key with that exact name.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }
    }
}
