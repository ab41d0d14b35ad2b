/*
 * Holds one share target for the share panel: an icon id, a title, and the picture and link to
 * share. All four are fixed at construction and only read afterwards.
 */
package com.tallalia.webview.bean;

import java.io.Serializable;

/**
 * A share target (icon, name) with the picture and link to share.
 */
public class ShareRouteBean implements Serializable {
    private int shareRouteImg;
    private String shareRouteTitle;
    private String pic1;
    private String url;

    public ShareRouteBean(int shareRouteImg, String shareRouteTitle, String pic1, String url) {
        this.shareRouteImg = shareRouteImg;
        this.shareRouteTitle = shareRouteTitle;
        this.pic1 = pic1;
        this.url = url;
    }

    public int getShareRouteImg() {
        return shareRouteImg;
    }

    public String getShareRouteTitle() {
        return shareRouteTitle;
    }

    public String getPic1() {
        return pic1;
    }

    public String getUrl() {
        return url;
    }
}
