/*
 * Maps a JSON response onto a success flag, a ConfigBean of string values and a list of ListBean
 * entries, with Gson filling each field from the JSON key of the same name. Each of the three
 * types has the same four static parsers: one object or one list from raw text, and one object or
 * one list from the text stored under a key of an outer JSON object. The keyed parsers first read
 * the outer object with org.json, take the value under the key as a string, and hand that string
 * to Gson. Instances are plain mutable holders, and every parser builds its own Gson, so calls
 * share no state.
 */
package com.tallalia.webview.topicPlus.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicListBean implements Serializable {

    /**
     * Stays false when the JSON has no success key, because Gson leaves an absent primitive at its
     * default.
     */
    private boolean success;
    /**
     * Null when the JSON lacks the key, so callers must check it before use.
     */
    private ConfigBean config;
    /**
     * Null, not empty, when the JSON has no list key.
     */
    private List<ListBean> list;

    /**
     * Expects str to be a JSON array of objects of this shape. The anonymous TypeToken subclass
     * keeps the element type past erasure, so Gson builds TopicListBean elements instead of
     * generic maps. A null str gives null.
     */
    public static List<TopicListBean> arrayTopicListBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<TopicListBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Parses one object. Gson ignores unknown keys, and missing keys keep their field defaults.
     */
    public static TopicListBean objectFromData(String str) {

        return new Gson().fromJson(str, TopicListBean.class);
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Reads str as an outer JSON object and parses the value under key. getString also turns a
     * nested object into its JSON text, and that is what lets Gson parse it again here. For
     * example, str {"data":{"success":true}} with key "data" gives an instance whose success is
     * true. If str is not a JSON object or the key is missing, the JSONException is printed and
     * null is returned. Text under the key that Gson cannot parse throws Gson's own unchecked
     * exception, which this catch does not handle.
     */
    public static TopicListBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(
                    str);

            return new Gson().fromJson(jsonObject.getString(key), TopicListBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Follows the same path as the keyed object parser, but the value under key must be a JSON
     * array. On a JSONException it returns a new, empty, mutable list instead of null. For the
     * same bad input, a caller therefore gets null from the object variant and an empty list from
     * this one.
     */
    public static List<TopicListBean> arrayTopicListBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(
                    str);

            Type listType = new TypeToken<ArrayList<TopicListBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();


    }

    /**
     * One list entry. The counters and flags are ints that default to 0 when absent, so the JSON
     * must carry numbers for them; a JSON true or false there makes Gson throw. Time, text and
     * image fields stay as the raw strings from the JSON, with no parsing.
     */
    public static class ListBean implements Serializable {

        private int readCount;
        public int isTop;
        private int topicID;
        private int topicCount;
        private int initInterestCount;
        private int interestCount;
        private String imgUrl;
        private int isFollow;
        private int orderID;
        private String beginTime;
        private String title;
        private String endTime;
        private String description;
        private int publishStatus;
        private int isBigPic;

        /**
         * Same as the outer list parser, but for a bare JSON array of entries; a null str gives
         * null.
         */
        public static List<ListBean> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public int getTopicID() {
            return topicID;
        }

        public void setTopicID(int topicID) {
            this.topicID = topicID;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public int getInitInterestCount() {
            return initInterestCount;
        }

        public void setInitInterestCount(int initInterestCount) {
            this.initInterestCount = initInterestCount;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getOrderID() {
            return orderID;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public int getIsBigPic() {
            return isBigPic;
        }

        public void setIsBigPic(int isBigPic) {
            this.isBigPic = isBigPic;
        }

        /**
         * Keyed variant: prints the error and returns null on a JSONException from str or key.
         */
        public static ListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(
                        str);

                return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Keyed list variant: returns an empty list, not null, on a JSONException.
         */
        public static List<ListBean> arrayListBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(
                        str);

                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();


        }
    }

    /**
     * Holds eight string values copied by name from the JSON; any missing key leaves its field
     * null.
     */
    public static class ConfigBean implements Serializable {

        private String attention;
        private String topic;
        private String hasAttention;
        private String talkAbout;
        private String myParticipate;
        private String participate;
        private String myTopic;
        private String myAttention;

        /**
         * Parses a bare JSON array of these objects, with the TypeToken keeping the element type.
         */
        public static List<ConfigBean> arrayConfigBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ConfigBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ConfigBean objectFromData(String str) {

            return new Gson().fromJson(str, ConfigBean.class);
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public void setHasAttention(String hasAttention) {
            this.hasAttention = hasAttention;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public void setTalkAbout(String talkAbout) {
            this.talkAbout = talkAbout;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public void setMyParticipate(String myParticipate) {
            this.myParticipate = myParticipate;
        }

        public String getParticipate() {
            return participate;
        }

        public void setParticipate(String participate) {
            this.participate = participate;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public void setMyTopic(String myTopic) {
            this.myTopic = myTopic;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public void setMyAttention(String myAttention) {
            this.myAttention = myAttention;
        }

        /**
         * Returns null on a JSONException, like the other keyed object parsers.
         */
        public static ConfigBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(
                        str);

                return new Gson().fromJson(jsonObject.getString(key), ConfigBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns an empty list on a JSONException, like the other keyed list parsers.
         */
        public static List<ConfigBean> arrayConfigBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(
                        str);

                Type listType = new TypeToken<ArrayList<ConfigBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList();


        }
    }
}
