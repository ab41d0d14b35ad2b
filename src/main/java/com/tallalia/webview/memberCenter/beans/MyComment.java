/*
 * Holds one page of a comment list from a server reply: a success flag, a message, lastFileID and
 * rowNumber values, and the comment entries as ListEntity objects. objectFromData maps JSON keys
 * to field names with Gson and returns null on any parse failure, so callers must null-check the
 * result. Every field is a boxed type, so a key missing from the JSON leaves that field null
 * rather than zero or false.
 */
package com.tallalia.webview.memberCenter.beans;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class MyComment implements Serializable{
    private Integer lastFileID;
    /**
     * Null when the reply has no "list" key; an empty JSON array gives an empty list.
     */
    private List<ListEntity> list;
    private String msg;
    private Integer rowNumber;
    /**
     * Boxed Boolean: if the key is absent this is null, and unboxing it without a check throws
     * NullPointerException.
     */
    private Boolean success;

    public static MyComment objectFromData(String str)
    {
        try{
            // Any exception, including malformed JSON, is turned into a null result here.
            return new Gson().fromJson(str,MyComment.class);
        }catch (Exception e)
        {
            return null;
        }
    }

    public Integer getLastFileID() {
        return lastFileID;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getRowNumber() {
        return rowNumber;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setLastFileID(Integer lastFileID) {
        this.lastFileID = lastFileID;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRowNumber(Integer rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

   /**
    * Shape of one comment entry; Gson fills it by field name, so renaming a field stops the
    * matching JSON key from being read.
    */
   public static class ListEntity implements Serializable{
        private Integer articleID;
        private Integer articleType;
        private Integer commentID;
        private String content;
        /**
         * Kept as the raw string from the reply; no date parsing happens in this class.
         */
        private String createTime;
        private Integer linkID;
        private Integer source;
        private String topic;
        private Integer userID;
        private String userName;

        public Integer getArticleID() {
            return articleID;
        }

        public Integer getArticleType() {
            return articleType;
        }

        public Integer getCommentID() {
            return commentID;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Integer getLinkID() {
            return linkID;
        }

        public Integer getSource() {
            return source;
        }

        public String getTopic() {
            return topic;
        }

        public Integer getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setArticleID(Integer articleID) {
            this.articleID = articleID;
        }

        public void setArticleType(Integer articleType) {
            this.articleType = articleType;
        }

        public void setCommentID(Integer commentID) {
            this.commentID = commentID;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLinkID(Integer linkID) {
            this.linkID = linkID;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setUserID(Integer userID) {
            this.userID = userID;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
