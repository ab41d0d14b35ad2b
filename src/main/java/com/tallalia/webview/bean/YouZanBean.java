/*
 * Parses the shop login answer with Gson: a success flag, a message, and a data object holding an
 * access token and a cookie name and value. objectFromData returns null on any parse error, and
 * data is null when the JSON has none.
 */
package com.tallalia.webview.bean;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The Youzan shop login answer: the shop token and cookie.
 */
public class YouZanBean implements Serializable {
    private boolean success;
    private String msg;
    private DataBean data;

    public static YouZanBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, YouZanBean.class);
        } catch (Exception e) {
            Logger.info("YouZanBean", "=====" + e.getMessage());
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The field names keep the JSON's underscore keys, because Gson matches fields to keys by
     * name.
     */
    public static class DataBean implements Serializable {
        private String access_token;
        private String cookie_key;
        private String cookie_value;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }
    }
}
