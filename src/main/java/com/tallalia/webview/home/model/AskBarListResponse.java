/*
 * Holds one page of ask-bar items parsed by Gson. objectFromData returns null on any parse error
 * after logging the error's message. The nested entity has a setter for every field, but getters
 * only for the id, interest count, title, image URL and follow flag.
 */
package com.tallalia.webview.home.model;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of ask-bar questions.
 */
public class AskBarListResponse implements Serializable {
    /**
     * Null when the JSON has no list key.
     */
    private ArrayList<ListEntity> list;

    /**
     * A null or empty input string also gives null, since Gson returns null for it.
     */
    public static AskBarListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AskBarListResponse.class);
        } catch (Exception e) {
            Logger.info("AskBarListResponse", "=====" + e.getMessage());
            return null;
        }
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {
        /**
         * Gson fills these by field name, so each name must match its JSON key exactly.
         */
        private int aid;
        private int askbarType;
        private String title;
        private String imgUrl;
        private String tag;
        private String beginTime;
        private String endTime;
        private int interestCount;
        /**
         * Stored as an int; the meaning of its values is not set by this class.
         */
        private int isFollow;

        public int getAid() {
            return aid;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public void setAskbarType(int askbarType) {
            this.askbarType = askbarType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsFollow() {
            return isFollow;
        }
    }
}
