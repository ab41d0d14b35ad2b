/*
 * Serializable pair of a message string and an integer named noAudit, both public fields with
 * matching getters and setters; nothing here gives meaning to particular values of the integer.
 */
package com.tallalia.webview.comment.bean;

import java.io.Serializable;

public class CommentMsg implements Serializable {
    public CommentMsg(String msg, int noAudit) {
        this.msg = msg;
        this.noAudit = noAudit;
    }

    public String msg;
    public int noAudit;

    public String getMsg() {
        return msg;
    }

    public int getNoAudit() {
        return noAudit;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNoAudit(int noAudit) {
        this.noAudit = noAudit;
    }
}
