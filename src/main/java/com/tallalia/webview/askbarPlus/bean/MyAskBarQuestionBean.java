package com.tallalia.webview.askbarPlus.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/** My ask-bar questions (getMyAskPlusQuestionList). */
public class MyAskBarQuestionBean implements Serializable {
    private List<ListEntity> list;
    public static MyAskBarQuestionBean objectFromData(String str) { return new Gson().fromJson(str, MyAskBarQuestionBean.class); }
    public List<ListEntity> getList() { return list; }
    public void setList(List<ListEntity> list) { this.list = list; }
    /** A question as in an ask-bar's list, plus the ask-bar it was asked in. */
    public static class ListEntity extends AskBarPlusQuestListResponse.ListEntity {
        private int aid;
        private String title;
        public int getAid() { return aid; }
        public String getTitle() { return title; }
    }
}
