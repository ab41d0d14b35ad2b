/*
 * Carries the success flag, message and recommended columns of one reply, parsed by Gson from keys
 * named like the fields.
 */
package com.tallalia.webview.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of subscribe/getRecSubColumns: the recommended subscription columns.
 */
public class RecSubscribeBean implements Serializable {

    public boolean success;
    public String msg;
    /**
     * Starts as an empty list, so it stays non-null when the key is absent or when parsing fails.
     */
    public List<RecSubColsBean> recSubCols = new ArrayList<>();

    public static RecSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, RecSubscribeBean.class);
        } catch (Exception e) {
            // On a parse failure callers get a bean with success false and no columns instead of
            // an exception.
            return new RecSubscribeBean();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public static class RecSubColsBean implements Serializable {
        public int columnID;
        public String columnName;
        public String imgUrl;
        public String description;
        public String columnStyle;
        public boolean isSubscribed;

        public boolean isIsSubscribed() {
            return isSubscribed;
        }
    }
}
