/*
 * Holds the question list of one ask-bar as parsed by Gson, and its ListEntity is one question
 * with its asker, text, time, answer and praise count. DetailAskBarPlusQuestionRVListAdapter.bind
 * reads these fields to fill a row, and MyAskBarQuestionBean extends the entry with its ask-bar id
 * and title.
 */
package com.tallalia.webview.askbarPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Question list of an ask-bar (getAskPlusQuestionList). */
public class AskBarPlusQuestListResponse implements Serializable {
    /**
     * Null when the JSON has no list key; the adapters treat a null list as empty.
     */
    private ArrayList<ListEntity> list;
    public static AskBarPlusQuestListResponse objectFromData(String str) { return new Gson().fromJson(str, AskBarPlusQuestListResponse.class); }
    public ArrayList<ListEntity> getList() { return list; }
    public void setList(ArrayList<ListEntity> list) { this.list = list; }
    public static class ListEntity implements Serializable {
        /**
         * The question id; praise uses it to look up the local record and sends it to the server.
         */
        private int qid;
        private String content;
        private String askUserName;
        private String askFaceUrl;
        /**
         * Kept as the received string; the row formats it with DateUtils only when it is not
         * empty.
         */
        private String createTime;
        private String answerContent;
        /**
         * Optional; when not null it is put in front of the answer text as "name: ".
         */
        private String answerName;
        private String answerFaceUrl;
        private String answerTime;
        /**
         * Shown through StringUtils.formatCount; a praise does not change it here.
         */
        private int praiseCount;
        /**
         * Parses a single question object, for JSON that holds one entry rather than a list.
         */
        public static ListEntity objectFromData(String str) { return new Gson().fromJson(str, ListEntity.class); }
        public int getQid() { return qid; }
        public void setQid(int qid) { this.qid = qid; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getAskUserName() { return askUserName; }
        public void setAskUserName(String askUserName) { this.askUserName = askUserName; }
        public String getAskFaceUrl() { return askFaceUrl; }
        public void setAskFaceUrl(String askFaceUrl) { this.askFaceUrl = askFaceUrl; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getAnswerContent() { return answerContent; }
        public void setAnswerContent(String answerContent) { this.answerContent = answerContent; }
        public String getAnswerName() { return answerName; }
        public void setAnswerName(String answerName) { this.answerName = answerName; }
        public String getAnswerFaceUrl() { return answerFaceUrl; }
        public void setAnswerFaceUrl(String answerFaceUrl) { this.answerFaceUrl = answerFaceUrl; }
        public String getAnswerTime() { return answerTime; }
        public void setAnswerTime(String answerTime) { this.answerTime = answerTime; }
        public int getPraiseCount() { return praiseCount; }
        public void setPraiseCount(int praiseCount) { this.praiseCount = praiseCount; }
    }
}
