/*
 * Maps comment-list JSON onto Java objects with Gson: a NewsComment wraps a notFind flag and a
 * list of ListEntity comments, and each class has static parsers that take either the whole string
 * or the string stored under one key of an outer JSON object. No field carries a naming
 * annotation, so Gson binds each JSON key to the field of the same name, and renaming a field
 * changes which key fills it. The parsers fail in different ways: some return null, the keyed list
 * parsers return an empty list, and some let parse errors escape to the caller.
 */
package com.tallalia.webview.comment.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsComment  implements Serializable{


    private boolean notFind;
    private List<ListEntity> list;

    public boolean isNotFind() {
        return notFind;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Also Serializable, which Java serialization of a NewsComment needs for the entries held in
     * its list.
     */
    public static class ListEntity  implements Serializable{
        private int commentID;
        private int parentID;
        private int userID;
        private String userName;
        private String faceUrl;
        private String content;
        private String createTime;
        private int countPraise;
        private int parentUserID;
        private String parentUserName;
        private String parentContent;

        /**
         * Starts false and stays false unless the JSON carries an isHotComment key or the setter
         * is called.
         */
        private boolean isHotComment = false;

        public boolean getIsHotComment() {
            return isHotComment;
        }

        public void setIsHotComment(boolean isHotComment) {
            this.isHotComment = isHotComment;
        }

        public int getCommentID() {
            return commentID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public int getParentUserID() {
            return parentUserID;
        }

        public void setParentUserID(int parentUserID) {
            this.parentUserID = parentUserID;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public void setParentUserName(String parentUserName) {
            this.parentUserName = parentUserName;
        }

        public String getParentContent() {
            return parentContent;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

        /**
         * The anonymous TypeToken subclass keeps the ArrayList<ListEntity> type argument at
         * runtime, which a plain class literal would lose to erasure. Nothing is caught here, so
         * malformed JSON throws out of this call.
         */
        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Any exception during parsing, including malformed JSON, becomes a null return instead of
         * propagating.
         */
        public static ListEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, ListEntity.class);
            } catch (Exception e) {
                return null;
            }
        }
        /**
         * Two stages: org.json parses the outer string, and the value under key is read as a
         * string and handed to Gson. Only JSONException, from bad outer JSON or a missing key, is
         * caught; it is logged and turned into null, while a Gson error on the inner text still
         * propagates.
         */
        public static ListEntity objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Same two-stage parse as the keyed objectFromData, but a JSONException yields a new empty
         * list rather than null. For example, if key is absent the caller gets an empty list and
         * can iterate it without a null check.
         */
        public static List<ListEntity> arrayListEntityFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

    }

    /**
     * Parses a top-level JSON array into NewsComment objects; parse errors are not caught.
     */
    public static List<NewsComment> arrayNewsCommentFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewsComment>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Catches every exception and returns null.
     */
    public static NewsComment objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsComment.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the outer JSON is bad or key is missing; Gson errors on the inner value
     * are not caught.
     */
    public static NewsComment objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), NewsComment.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On JSONException returns an empty list rather than null, matching the keyed ListEntity list
     * parser.
     */
    public static List<NewsComment> arrayNewsCommentFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<NewsComment>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
