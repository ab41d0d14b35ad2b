/*
 * Gson fills the private fields by name through reflection, so parsing does not need the setters;
 * objectFromData returns null on any parse failure.
 */
package com.tallalia.webview.subscribe.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of subscribe/subColFollow: the type sent (1 subscribe, 0 cancel) and one result per column id.
 */
public class FolSubscribeBean implements Serializable {
    private String type;
    /**
     * Null when the answer has no cids key; each entry carries its own success and msg, so results
     * must be checked per column.
     */
    private List<CidsBean> cids;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CidsBean> getCids() {
        return cids;
    }

    public void setCids(List<CidsBean> cids) {
        this.cids = cids;
    }

    public static FolSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, FolSubscribeBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * cid is held as a String, while the other beans hold column ids as int.
     */
    public static class CidsBean implements Serializable {
        private String cid;
        private boolean success;
        private String msg;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
