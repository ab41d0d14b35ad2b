/*
 * Decodes a page of pay records with Gson into a success flag, a message and a list of records,
 * each with the payer's name, face URL, time, amount, status and article title.
 */
package com.tallalia.webview.pay;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/** One page of payers of an article, or of my payments (payApi/getArticalPayUserList, payApi/getMyPayList). */
public class PayCommentBean implements Serializable {
    private boolean success;
    private String msg;
    /**
     * Starts empty so a body without the key still gives an empty list.
     */
    private ArrayList<ListBean> list = new ArrayList<>();

    public static PayCommentBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, PayCommentBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ListBean> getList() {
        // A JSON null for list sets the field to null; this swaps in a new empty list and stores
        // it, so callers never get null.
        return list == null ? list = new ArrayList<>() : list;
    }

    public static class ListBean implements Serializable {
        private String nickName;
        private String faceUrl;
        private String payTime;
        private String payAmount;
        private int payStatus;
        private String articalTitle;

        public String getNickName() {
            return nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getArticalTitle() {
            return articalTitle;
        }
    }
}
