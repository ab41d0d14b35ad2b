package com.tallalia.webview.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of subscribe/getMySubscribe as MySubActivityK reads it: the columns I follow, each with
 * its latest article title and update time.
 */
public class MySubscribeBean implements Serializable {

    public boolean success;
    public String msg;
    public List<SublistBean> sublist = new ArrayList<>();

    public static MySubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MySubscribeBean.class);
        } catch (Exception e) {
            return new MySubscribeBean();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public static class SublistBean implements Serializable {
        public int columnID;
        public String columnName;
        public String imgUrl;
        public String lastetArTitle;
        public String updateTime;
    }
}
