/*
 * Gson model of one entry in the user's tip reply list, filled by JSON key name. A static helper
 * parses a whole array into a new ArrayList. Absent keys leave 0 or null.
 */
package com.tallalia.webview.baoliao.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One of my news tips with its reply (source reply list). */
public class MySourceReplyListResponse implements Serializable {
    private int id;
    private String topic;
    private String content;
    /**
     * Kept as the ints sent; no code here gives them meaning.
     */
    private int auditType;
    private int shStatus;
    /**
     * The TypeToken keeps the element type at runtime; empty input gives null and malformed text
     * throws.
     */
    public static ArrayList<MySourceReplyListResponse> arrayTipoffsDiscussListResponseFromData(String str) { return new Gson().fromJson(str, new TypeToken<ArrayList<MySourceReplyListResponse>>() {}.getType()); }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getAuditType() { return auditType; }
    public void setAuditType(int auditType) { this.auditType = auditType; }
    public int getShStatus() { return shStatus; }
    public void setShStatus(int shStatus) { this.shStatus = shStatus; }
}
