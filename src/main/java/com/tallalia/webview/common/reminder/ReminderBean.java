package com.tallalia.webview.common.reminder;

import java.io.Serializable;

/** A reminder for an upcoming live broadcast: the live item and its start time (epoch ms). */
public class ReminderBean implements Serializable {
    private int fileId;
    private int linkID;
    private String title;
    private long alarm;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getLinkID() {
        return linkID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAlarm() {
        return alarm;
    }

    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }
}
