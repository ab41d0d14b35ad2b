/*
 * Gson model of one message, parsed singly by objectFromData or as a JSON array by
 * arrayListFromData. Every field, including id, time, type and status, is a String, so code
 * reading them always gets text, never numbers.
 */
package com.tallalia.webview.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A message of the message lists (system messages, activity messages). */
public class MsgListBean implements Serializable {
    private String id;
    private String title;
    private String content;
    private String time;
    private String msgType;
    private String msgStatus;
    /**
     * The TypeToken subclass preserves the element type so the list holds MsgListBean objects;
     * null or empty input returns null.
     */
    public static ArrayList<MsgListBean> arrayListFromData(String str) { return new Gson().fromJson(str, new TypeToken<ArrayList<MsgListBean>>() {}.getType()); }
    public static MsgListBean objectFromData(String str) { return new Gson().fromJson(str, MsgListBean.class); }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getMsgType() { return msgType; }
    public void setMsgType(String msgType) { this.msgType = msgType; }
    public String getMsgStatus() { return msgStatus; }
    public void setMsgStatus(String msgStatus) { this.msgStatus = msgStatus; }
}
