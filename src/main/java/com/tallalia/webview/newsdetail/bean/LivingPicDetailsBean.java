/*
 * Pairs a picture string with a link URL string. Both stay null when the empty constructor is
 * used.
 */
package com.tallalia.webview.newsdetail.bean;

import java.io.Serializable;

public class LivingPicDetailsBean implements Serializable {
    public String pic;
    public String picLinkUrl;

    public LivingPicDetailsBean() {

    }

    public LivingPicDetailsBean(String pic, String picLinkUrl) {
        this.pic = pic;
        this.picLinkUrl = picLinkUrl;
    }
}
