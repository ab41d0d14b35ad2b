package com.tallalia.webview.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of subscribe/getMySubscribe as the subscription tab reads it: per followed column its
 * header (subcolumn) and its latest articles (subArticallist, kept as raw JSON).
 */
public class HomeSubscribeBean implements Serializable {

    public boolean success;
    public String msg;
    public int sublistSize;
    public List<SublistBean> sublist = new ArrayList<>();

    public static HomeSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, HomeSubscribeBean.class);
        } catch (Exception e) {
            return new HomeSubscribeBean();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public static class SublistBean implements Serializable {
        public SubcolumnBean subcolumn = new SubcolumnBean();
        public List<Object> subArticallist;
    }

    public static class SubcolumnBean implements Serializable {
        public int columnID;
        public String columnName;
        public String imgUrl;
    }
}
