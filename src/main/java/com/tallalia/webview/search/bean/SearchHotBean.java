/*
 * Gson-mapped, Serializable model for hot-search data: a list of topics and a list of hot words.
 * Two static helpers parse a JSON array straight into either list and fall back to an empty list
 * if Gson throws. Both nested beans carry the same fields, and Gson fills them by matching JSON
 * keys to field names exactly as spelled, searchTpye included. Being Serializable lets these lists
 * travel inside a Bundle, as the hot-list details screen expects.
 */
package com.tallalia.webview.search.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchHotBean implements Serializable {
    /**
     * Either list stays null when the JSON has no matching key.
     */
    private List<TopicListBean> topicList;
    private List<WordListBean> wordList;

    /**
     * Parses a JSON array of topics. Malformed JSON is caught and yields an empty list, but a null
     * input yields null from Gson rather than the empty list.
     */
    public static List<TopicListBean> jsonObjDataTopicList(String json) {
        try {
            // The anonymous TypeToken subclass keeps the generic List<TopicListBean> type that
            // erasure would otherwise lose, so Gson builds TopicListBean elements instead of maps.
            Type type = new TypeToken<List<TopicListBean>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();

            return new ArrayList<>();
        }
    }
    /**
     * Same parsing and fallback as the topic helper, producing WordListBean elements.
     */
    public static List<WordListBean> jsonObjDataWordList(String json) {
        try {
            Type type = new TypeToken<List<WordListBean>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();

            return new ArrayList<>();
        }
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public List<WordListBean> getWordList() {
        return wordList;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    public void setWordList(List<WordListBean> wordList) {
        this.wordList = wordList;
    }

    /**
     * One topic entry. topicId is kept as a string and is parsed to an int only when a detail
     * screen is opened.
     */
    public static class TopicListBean implements Serializable {
        private String endTime;
        private int expireType;
        private int id;
        private String pic;
        private int searchTpye;
        private String startTime;
        private String title;
        private String topicId;

        public String getEndTime() {
            return endTime;
        }

        public int getExpireType() {
            return expireType;
        }

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public int getSearchTpye() {
            return searchTpye;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExpireType(int expireType) {
            this.expireType = expireType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSearchTpye(int searchTpye) {
            this.searchTpye = searchTpye;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }

    /**
     * One hot-word entry, with the same field set as TopicListBean. Callers use its title as the
     * search keyword.
     */
    public static class WordListBean implements Serializable{
        private String endTime;
        private int expireType;
        private int id;
        private String pic;
        private int searchTpye;
        private String startTime;
        private String title;
        private String topicId;

        public String getEndTime() {
            return endTime;
        }

        public int getExpireType() {
            return expireType;
        }

        public int getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public int getSearchTpye() {
            return searchTpye;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExpireType(int expireType) {
            this.expireType = expireType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSearchTpye(int searchTpye) {
            this.searchTpye = searchTpye;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }
}
