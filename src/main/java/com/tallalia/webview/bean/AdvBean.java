/*
 * Holds one advert as public fields with no accessors or logic; absent JSON keys leave 0 or null,
 * and startTime and endTime stay as text.
 */
package com.tallalia.webview.bean;

import java.io.Serializable;

/**
 * An advert of a column or article list.
 */
public class AdvBean implements Serializable {
    public int advID;
    public int type;
    public String title;
    public String imgUrl;
    public String contentUrl;
    public String sharePic;
    public int adArticleType;
    public int adLinkType;
    public String adSubscript;
    public int articleID;
    public int articleLinkID;
    public String startTime;
    public String endTime;
}
