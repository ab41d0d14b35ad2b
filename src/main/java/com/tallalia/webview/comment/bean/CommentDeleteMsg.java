/*
 * Serializable result of deleting one comment: a message, the comment's id and a success flag,
 * each with a getter and a setter.
 */
package com.tallalia.webview.comment.bean;

import java.io.Serializable;

public class CommentDeleteMsg implements Serializable {

    /**
     * Argument order is message, then id, then flag.
     */
    public CommentDeleteMsg(String msg,int commentID, boolean success) {
        this.msg = msg;
        this.commentID = commentID;
        this.success = success;
    }

    public int commentID;
    public  String msg;
    /**
     * Unlike the other two fields, the flag has package access, so code outside this package
     * reaches it only through isSuccess and setSuccess.
     */
    boolean success;

    public int getCommentID() {
        return commentID;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCommentID(int commentID) {
        this.commentID = commentID;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
