/*
 * Models a JSON reply listing topic discussions: a success flag, a ConfigBean of strings, and
 * ListBean entries, each with attached picture URLs. Every class, down to PicsBean, has the same
 * four Gson-based static parsers. They return a single object or a list, read either from the
 * whole string or from the text under one key of a top-level JSON object. All types are
 * Serializable, so a parsed tree can be passed whole through Java serialization.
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

public class MyTopicDiscussBean implements Serializable {
    /**
     * Gson fills fields by name, so renaming one changes which JSON key it reads; missing keys
     * leave null for objects and false for success.
     */
    private ConfigBean config;
    private boolean success;
    private List<ListBean> list;

    /**
     * The anonymous TypeToken subclass keeps the ArrayList<MyTopicDiscussBean> element type that
     * erasure would drop, so Gson builds beans instead of generic maps.
     */
    public static List<MyTopicDiscussBean> arrayMyTopicDiscussBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<MyTopicDiscussBean>>() {
        }.getType();

        // Malformed JSON raises Gson's unchecked JsonSyntaxException, which is not caught here; a
        // null or empty string gives null.
        return (List<MyTopicDiscussBean>) new Gson().fromJson(str, listType);
    }

    /**
     * Parses str as one top-level object, with the same error behaviour as the list version.
     */
    public static MyTopicDiscussBean objectFromData(String str) {

        return new Gson().fromJson(str, MyTopicDiscussBean.class);
    }

    public ConfigBean getConfig() {
        return config;
    }

    public List<ListBean> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Its nine fields are all strings, each read from the JSON key of the same name.
     */
    public static class ConfigBean implements Serializable {

        private String govName;//单位名称
        private String govImage;
        private String myTopic;
        private String myParticipate;
        private String myAttention;
        private String topic;
        private String talkAbout;
        private String participate;
        private String attention;

        /**
         * List form for when str is a JSON array of config objects.
         */
        public static List<ConfigBean> arrayConfigBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ConfigBean>>() {
            }.getType();

            return (List<ConfigBean>) new Gson().fromJson(str, listType);
        }

        public static ConfigBean objectFromData(String str) {

            return new Gson().fromJson(str, ConfigBean.class);
        }

        public String getAttention() {
            return attention;
        }

        public String getGovImage() {
            return govImage;
        }

        public String getGovName() {
            return govName;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public String getParticipate() {
            return participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public String getTopic() {
            return topic;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public void setGovImage(String govImage) {
            this.govImage = govImage;
        }

        public void setGovName(String govName) {
            this.govName = govName;
        }

        public void setMyAttention(String myAttention) {
            this.myAttention = myAttention;
        }

        public void setMyParticipate(String myParticipate) {
            this.myParticipate = myParticipate;
        }

        public void setMyTopic(String myTopic) {
            this.myTopic = myTopic;
        }

        public void setParticipate(String participate) {
            this.participate = participate;
        }

        public void setTalkAbout(String talkAbout) {
            this.talkAbout = talkAbout;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        /**
         * Example: with str {"config":{"govName":"x"}} and key "config", getString returns the
         * inner object's JSON text, and Gson parses that into a ConfigBean whose govName is "x".
         */
        public static ConfigBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ConfigBean.class);
            } catch (JSONException e) {
                // Input that is not a JSON object, or a missing key, throws JSONException, which
                // becomes null here; Gson errors still propagate.
                e.printStackTrace();
                return null;
            }
        }

        /**
         * On a JSONException this returns an empty list rather than null, unlike the single-object
         * variant.
         */
        public static List<ConfigBean> arrayConfigBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ConfigBean>>() {
                }.getType();

                return (List<ConfigBean>) new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }

    }

    /**
     * One discussion entry; its int fields stay 0 and its strings stay null when their keys are
     * absent.
     */
    public static class ListBean implements Serializable {
        private String imgUrl;
        private String reason;
        private String title;
        private int topicID;
        private String createTime;
        /**
         * Nested object holding the entry's picture list; null when the JSON has no attUrls.
         */
        private AttUrlsBean attUrls;
        private int commentCount;
        private String content;
        private int discussID;
        private int discussStatus;
        private int praiseCount;

        /**
         * Builds a list of entries from a JSON array string, using a TypeToken as the outer class
         * does.
         */
        public static List<ListBean> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return (List<ListBean>) new Gson().fromJson(str, listType);
        }

        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public AttUrlsBean getAttUrls() {
            return attUrls;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDiscussID() {
            return discussID;
        }

        public int getDiscussStatus() {
            return discussStatus;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public String getReason() {
            return reason;
        }

        public String getTitle() {
            return title;
        }

        public int getTopicID() {
            return topicID;
        }

        public void setAttUrls(AttUrlsBean attUrls) {
            this.attUrls = attUrls;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDiscussID(int discussID) {
            this.discussID = discussID;
        }

        public void setDiscussStatus(int discussStatus) {
            this.discussStatus = discussStatus;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicID(int topicID) {
            this.topicID = topicID;
        }

        /**
         * Reads the entry from under key; null if str is not an object or lacks the key.
         */
        public static ListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Same lookup for an array under key, giving an empty list on a JSONException.
         */
        public static List<ListBean> arrayListBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListBean>>() {
                }.getType();

                return (List<ListBean>) new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }

        /**
         * Wraps only the pics array, so a picture is reached via getAttUrls().getPics(), with a
         * null check at each level.
         */
        public static class AttUrlsBean implements Serializable {
            private List<PicsBean> pics;

            public static List<AttUrlsBean> arrayAttUrlsBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<AttUrlsBean>>() {
                }.getType();

                return (List<AttUrlsBean>) new Gson().fromJson(str, listType);
            }

            public static AttUrlsBean objectFromData(String str) {

                return new Gson().fromJson(str, AttUrlsBean.class);
            }

            public List<PicsBean> getPics() {
                return pics;
            }

            public void setPics(List<PicsBean> pics) {
                this.pics = pics;
            }

            /**
             * One attached picture, holding just its url string.
             */
            public static class PicsBean implements Serializable {
                private String url;

                public static List<PicsBean> arrayPicsBeanFromData(String str) {

                    Type listType = new TypeToken<ArrayList<PicsBean>>() {
                    }.getType();

                    return (List<PicsBean>) new Gson().fromJson(str, listType);
                }

                public static PicsBean objectFromData(String str) {

                    return new Gson().fromJson(str, PicsBean.class);
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Key variant for a single picture; null on a JSONException.
                 */
                public static PicsBean objectFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        return new Gson().fromJson(jsonObject.getString(key), PicsBean.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                /**
                 * Key variant for a picture array; empty list on a JSONException.
                 */
                public static List<PicsBean> arrayPicsBeanFromData(String str, String key) {

                    try {
                        JSONObject jsonObject = new JSONObject(str);

                        Type listType = new TypeToken<ArrayList<PicsBean>>() {
                        }.getType();

                        return (List<PicsBean>) new Gson().fromJson(jsonObject.getString(key), listType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return new ArrayList<>();
                    }
                }

            }

            /**
             * Reads the attachment object under key; null if the lookup fails.
             */
            public static AttUrlsBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), AttUrlsBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            /**
             * Reads an array of attachment objects under key; empty list if the lookup fails.
             */
            public static List<AttUrlsBean> arrayAttUrlsBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    Type listType = new TypeToken<ArrayList<AttUrlsBean>>() {
                    }.getType();

                    return (List<AttUrlsBean>) new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return new ArrayList<>();
                }
            }

        }
    }

    /**
     * Top-level key variant for replies that wrap the bean under one key; null on a JSONException.
     */
    public static MyTopicDiscussBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MyTopicDiscussBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same for a wrapped array of beans, giving an empty list instead of null when the key is
     * missing or str is not an object.
     */
    public static List<MyTopicDiscussBean> arrayMyTopicDiscussBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<MyTopicDiscussBean>>() {
            }.getType();

            return (List<MyTopicDiscussBean>) new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

}
