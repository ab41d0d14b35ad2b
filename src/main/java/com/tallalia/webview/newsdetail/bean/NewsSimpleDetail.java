package com.tallalia.webview.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/** The few fields of an article (getArticle) the detail page needs before its content file loads. */
public class NewsSimpleDetail implements Serializable {
    public int fileID;
    public int columnID;
    public String title;
    public String pic1;
    public String contentUrl;

    /** null when str is no article. */
    public static NewsSimpleDetail objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsSimpleDetail.class);
        } catch (Exception e) {
            return null;
        }
    }
}
