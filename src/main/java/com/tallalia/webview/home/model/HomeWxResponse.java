/*
 * Parsed by Gson from JSON text. objectFromData logs the error message and returns null when
 * parsing fails. Callers get the success flag and the message list; each entry exposes its id,
 * position, title, URL and image.
 */
package com.tallalia.webview.home.model;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The WeChat activity messages (wxSubMsg/getWXMsgList).
 */
public class HomeWxResponse implements Serializable {
    /**
     * False when the JSON has no success key, since the field then keeps its default.
     */
    private boolean success;
    private ArrayList<WxListEntity> wxList;

    public static HomeWxResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, HomeWxResponse.class);
        } catch (Exception e) {
            Logger.info("HomeWxResponse", "=====" + e.getMessage());
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<WxListEntity> getWxList() {
        return wxList;
    }

    public static class WxListEntity implements Serializable {
        private int wxMsgID;
        private int wxMsgPos;
        private String wxMsgPageTitle;
        private String wxMsgUrl;

        public int getWxMsgID() {
            return wxMsgID;
        }

        public int getWxMsgPos() {
            return wxMsgPos;
        }

        public String getWxMsgPageTitle() {
            return wxMsgPageTitle;
        }

        public String getWxMsgUrl() {
            return wxMsgUrl;
        }

        /**
         * Gson maps fields by name, so its place after the getters does not affect parsing.
         */
        private String wxMsgImg;

        public String getWxMsgImg() {
            return wxMsgImg;
        }
    }
}
