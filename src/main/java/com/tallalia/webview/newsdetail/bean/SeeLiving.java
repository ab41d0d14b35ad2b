package com.tallalia.webview.newsdetail.bean;

import java.io.Serializable;

/** The live item a live page opens with (extra "seeLiving"): its ids, title and share text. */
public class SeeLiving implements Serializable {
    public String fileId;
    public String linkID;
    public String title;
    public String content;
}
