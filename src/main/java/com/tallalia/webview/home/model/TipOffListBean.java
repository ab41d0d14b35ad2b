/*
 * Gson model of a tip-off list answer. objectFromData parses a JSON string into a TipOffListBean
 * whose list holds TipOffList entries, and each entry may carry an AttachmentsBean with picture,
 * video and video-cover string lists. A parse failure is logged and turned into null, so callers
 * check for null rather than catch. Every class offers getters only, and Gson fills the private
 * fields by reflection.
 */
package com.tallalia.webview.home.model;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A page of news tips (baoliao) with their attachments.
 */
public class TipOffListBean implements Serializable {
    /**
     * Null when the JSON has no "list" key; Gson does not put an empty list in its place.
     */
    private List<TipOffList> list;

    /**
     * Builds a new Gson on each call. Any exception, such as malformed JSON or a type mismatch,
     * logs its message and returns null. Gson also returns null for a null string, so null covers
     * both cases.
     */
    public static TipOffListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TipOffListBean.class);
        } catch (Exception e) {
            Logger.info("TipOffListBean", "=====" + e.getMessage());
            return null;
        }
    }

    public List<TipOffList> getList() {
        return list;
    }

    public static class TipOffList implements Serializable {
        private int id;
        private String topic;
        private String content;
        private String createTime;
        private String replyTime;
        /**
         * Absent numeric keys stay 0, here and in the other int fields, so 0 cannot be told apart
         * from a missing value.
         */
        private int replyStatus;
        private int auditType;
        private int shStatus;
        /**
         * Null when the entry has no attachments object.
         */
        private AttachmentsBean attachments;

        public int getId() {
            return id;
        }

        public String getTopic() {
            return topic;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public int getReplyStatus() {
            return replyStatus;
        }

        public int getAuditType() {
            return auditType;
        }

        public int getShStatus() {
            return shStatus;
        }

        public AttachmentsBean getAttachments() {
            return attachments;
        }
    }

    public static class AttachmentsBean implements Serializable {
        /**
         * Each of the three lists is null, not empty, when its key is missing from the JSON.
         */
        private List<String> pics;
        private List<String> videos;
        private List<String> videoPics;

        public List<String> getPics() {
            return pics;
        }

        public List<String> getVideos() {
            return videos;
        }

        public List<String> getVideoPics() {
            return videoPics;
        }
    }
}
