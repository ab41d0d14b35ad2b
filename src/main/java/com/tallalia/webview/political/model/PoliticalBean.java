/*
 * Decodes an ask-politics list body with Gson into a list of items, each holding its id, text,
 * region, addressee, status number, four time strings, an evaluation number and a refusal log.
 * Getters and setters let callers read or change an item in place after parsing.
 */
package com.tallalia.webview.political.model;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/** Ask-politics list body: the list of items. */
public class PoliticalBean implements Serializable {
    /**
     * Null when the body has no list key.
     */
    private List<PoliticalListchildBean> list;
    /**
     * No try block: malformed JSON throws to the caller, and an empty string gives null.
     */
    public static PoliticalBean objectFromData(String str) { return new Gson().fromJson(str, PoliticalBean.class); }
    public List<PoliticalListchildBean> getList() { return list; }
    public void setList(List<PoliticalListchildBean> list) { this.list = list; }
    public static class PoliticalListchildBean implements Serializable {
        private int fileID;
        private String title;
        private String content;
        private String region;
        private String askTo;
        /**
         * A status number as sent; missing reads as 0.
         */
        private int currentStatus;
        /**
         * Times stay as the server's strings and are not parsed here.
         */
        private String createTime;
        private String acceptTime;
        private String answerTime;
        private String evaluateTime;
        /**
         * 0 when the item has no evaluation key.
         */
        private int evaluation;
        /**
         * The key must be refuse_log exactly; Gson uses the field name with its underscore.
         */
        private String refuse_log;
        public int getFileID() { return fileID; }
        public void setFileID(int fileID) { this.fileID = fileID; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getRegion() { return region; }
        public void setRegion(String region) { this.region = region; }
        public String getAskTo() { return askTo; }
        public void setAskTo(String askTo) { this.askTo = askTo; }
        public int getCurrentStatus() { return currentStatus; }
        public void setCurrentStatus(int currentStatus) { this.currentStatus = currentStatus; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getAcceptTime() { return acceptTime; }
        public void setAcceptTime(String acceptTime) { this.acceptTime = acceptTime; }
        public String getAnswerTime() { return answerTime; }
        public void setAnswerTime(String answerTime) { this.answerTime = answerTime; }
        public String getEvaluateTime() { return evaluateTime; }
        public void setEvaluateTime(String evaluateTime) { this.evaluateTime = evaluateTime; }
        public int getEvaluation() { return evaluation; }
        public void setEvaluation(int evaluation) { this.evaluation = evaluation; }
        public String getRefuse_log() { return refuse_log; }
        public void setRefuse_log(String refuse_log) { this.refuse_log = refuse_log; }
    }
}
