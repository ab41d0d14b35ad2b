/*
 * Holds the ask-bars the user follows, parsed by Gson, one ListEntity per ask-bar with its id,
 * title, picture and follower count for MyAskBarFollowsListAdatper.
 */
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
    /**
     * Has getters only; Gson fills the private fields directly, so entries are read-only once
     * parsed.
     */
    public static class ListEntity implements Serializable {
        private int aid;
        private String title;
        private String imgUrl;
        private int interestCount;
        public int getAid() { return aid; }
        public String getTitle() { return title; }
        public String getImgUrl() { return imgUrl; }
        public int getInterestCount() { return interestCount; }
    }
}
