/*
 * Carries the same article counters as public fields, without the read, praise and collect flags,
 * and stores the ratio as a float instead of a double. Its single parser logs the raw JSON and
 * then parses it with Gson, turning any exception into a null result.
 */
package com.tallalia.webview.newsdetail.bean;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;

public class ArticleStatDyBean implements Serializable {

    public int countClick;
    public int countClickInit;
    public int countDiscuss;
    public int countPraise;
    /**
     * Kept as a float, so a JSON ratio with more precision than a float can hold is rounded when
     * Gson reads it.
     */
    public float countRatio;
    public int countShare;
    public int countShareClick;
    public int countSumClick;
    public int countWxLiteClick;
    public String sid;
    public static ArticleStatDyBean objectFromData(String str) {
        // The raw input is logged before parsing, so malformed payloads still show up in the debug
        // log.
        Logger.debug("NewsSimpleDetail",str);
        try {
            return new Gson().fromJson(str, ArticleStatDyBean.class);
        } catch (Exception ex) {
            return null;
        }
    }

    public int getCountClick() {
        return countClick;
    }

    public int getCountClickInit() {
        return countClickInit;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public float getCountRatio() {
        return countRatio;
    }

    public int getCountShare() {
        return countShare;
    }

    public int getCountShareClick() {
        return countShareClick;
    }

    public int getCountSumClick() {
        return countSumClick;
    }

    public int getCountWxLiteClick() {
        return countWxLiteClick;
    }
    public String getSid() {
        return sid;
    }



    public void setCountClick(int countClick) {
        this.countClick = countClick;
    }

    public void setCountClickInit(int countClickInit) {
        this.countClickInit = countClickInit;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public void setCountRatio(float countRatio) {
        this.countRatio = countRatio;
    }

    public void setCountShare(int countShare) {
        this.countShare = countShare;
    }

    public void setCountShareClick(int countShareClick) {
        this.countShareClick = countShareClick;
    }

    public void setCountSumClick(int countSumClick) {
        this.countSumClick = countSumClick;
    }

    public void setCountWxLiteClick(int countWxLiteClick) {
        this.countWxLiteClick = countWxLiteClick;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

}
