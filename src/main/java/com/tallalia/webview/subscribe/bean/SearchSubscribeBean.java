/*
 * Parses a column search reply into a success flag, a message and the matching columns, each with
 * its subscription state.
 */
package com.tallalia.webview.subscribe.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of subscribe/searchSubColumns.
 */
public class SearchSubscribeBean implements Serializable {

    public boolean success;

    public boolean isSuccess() {
        return success;
    }
    public String msg;
    /**
     * Has no initial value, so it is null when the reply lacks the key.
     */
    public List<SubColsBean> subCols;

    public static SearchSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, SearchSubscribeBean.class);
        } catch (Exception e) {
            // Unlike RecSubscribeBean, a failed parse returns null, so callers must check for null
            // before reading success.
            return null;
        }
    }

    public static class SubColsBean implements Serializable {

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
