package com.tallalia.webview.askbarPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/** My followed ask-bars (getMyAskBarPlusFollows). */
public class MyAskBarFollowsBean implements Serializable {
    private List<ListEntity> list;
    public static MyAskBarFollowsBean objectFromData(String str) { return new Gson().fromJson(str, MyAskBarFollowsBean.class); }
    public List<ListEntity> getList() { return list; }
    public void setList(List<ListEntity> list) { this.list = list; }
    public static class ListEntity implements Serializable {
    }
}
