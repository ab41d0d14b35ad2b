/*
 * Holds a user's base info, parsed by Gson from JSON: score and invite counters, profile fields,
 * per-kind reply counts in a nested InteractionEntity, and a list of AuditBean entries. Fields map
 * to JSON keys by name, so renaming a field stops it from being filled.
 */
package com.tallalia.webview.memberCenter.beans;

import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.tallalia.webview.bean.AuditBean;

import java.io.Serializable;
import java.util.List;

/**
 * The decrypted getUserBaseInfo answer: scores, invites, profile and unread reply counts.
 */
public class AccountBaseInfo implements Serializable {
    private int scores;
    private int inviteNum;
    private String nickName;
    private String address;
    private String faceUrl;
    /**
     * Null when the JSON has no interaction object, so check it before reading the counts.
     */
    private InteractionEntity interaction;
    /**
     * Also null, not an empty list, when the key is absent.
     */
    private List<AuditBean> auditStatusList;

    /**
     * Logs and returns null on malformed JSON. Missing int keys stay 0, and missing objects stay
     * null.
     */
    public static AccountBaseInfo objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AccountBaseInfo.class);
        } catch (Exception e) {
            Logger.info("AccountBaseInfo", "=====" + e.getMessage());
            return null;
        }
    }

    public int getScores() {
        return scores;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAddress() {
        return address;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public InteractionEntity getInteraction() {
        return interaction;
    }

    public List<AuditBean> getAuditStatusList() {
        return auditStatusList;
    }

    /**
     * Each count stays 0 when its key is absent, so a zero can mean either no replies or no value
     * sent.
     */
    public static class InteractionEntity implements Serializable {
        private int commentReply;
        private int askPlusReply;
        private int activityReply;
        private int couponReply;
        private int politicsReply;
        private int tipoffReply;
        private int topicPlusReply;
        private int unRedMsgReply;

        public int getCommentReply() {
            return commentReply;
        }

        public int getAskPlusReply() {
            return askPlusReply;
        }

        public int getActivityReply() {
            return activityReply;
        }

        public int getCouponReply() {
            return couponReply;
        }

        public int getPoliticsReply() {
            return politicsReply;
        }

        public int getTipoffReply() {
            return tipoffReply;
        }

        public int getTopicPlusReply() {
            return topicPlusReply;
        }

        public int getUnRedMsgReply() {
            return unRedMsgReply;
        }
    }
}
