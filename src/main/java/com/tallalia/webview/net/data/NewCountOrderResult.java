/*
 * Models an order-list response with the same envelope as GetShopPhotoListResult: Message, Token,
 * Code and a Data object. To the paging counts and the OrderResultInfo list, the inner Data adds
 * three per-status totals and a list of PayWays strings. Data is a non-static inner class, so
 * creating it needs an enclosing NewCountOrderResult instance.
 */
package com.tallalia.webview.net.data;

import java.util.List;

public class NewCountOrderResult {
    public class Data{
        private int RecordsetCount;
        private int AllPage;
        private List<OrderResultInfo> Data;
        /**
         * The three counts are separate fields set independently; no code here derives them from
         * the Data list, so they can disagree with it.
         */
        private int UnpaidCount;
        private int NotUsedCount;
        private int UnCommentCount;
        /**
         * PayWays is a plain string list, null until setPayWays; the getter hands back that same
         * list.
         */
        private List<String> PayWays;

        public List<String> getPayWays() {
            return PayWays;
        }

        public void setPayWays(List<String> payWays) {
            PayWays = payWays;
        }

        public int getUnpaidCount() {
            return UnpaidCount;
        }

        public void setUnpaidCount(int unpaidCount) {
            UnpaidCount = unpaidCount;
        }

        public int getNotUsedCount() {
            return NotUsedCount;
        }

        public void setNotUsedCount(int notUsedCount) {
            NotUsedCount = notUsedCount;
        }

        public int getUnCommentCount() {
            return UnCommentCount;
        }

        public void setUnCommentCount(int unCommentCount) {
            UnCommentCount = unCommentCount;
        }

        public int getRecordsetCount() {
            return RecordsetCount;
        }

        public void setRecordsetCount(int recordsetCount) {
            RecordsetCount = recordsetCount;
        }

        public int getAllPage() {
            return AllPage;
        }

        public void setAllPage(int allPage) {
            AllPage = allPage;
        }

        public List<OrderResultInfo> getData() {
            return Data;
        }

        public void setData(List<OrderResultInfo> data) {
            Data = data;
        }


    }
    private String Message;
    /**
     * The field Data and the inner class Data share one name without clashing, since Java keeps
     * field and type names apart.
     */
    private Data Data;
    private String Token;
    private int Code;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public NewCountOrderResult.Data getData() {
        return Data;
    }

    public void setData(NewCountOrderResult.Data data) {
        Data = data;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
