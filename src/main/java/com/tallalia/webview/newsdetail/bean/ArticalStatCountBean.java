/*
 * Holds one set of per-article statistics parsed from JSON with Gson. It has four static parsers.
 * Two parse a raw JSON string into one object or a list. The other two first read a named field
 * from an org.json object, then parse that field's text. The keyed parsers catch JSONException,
 * print it, and return null or an empty list. The unkeyed parsers let Gson's exceptions reach the
 * caller.
 */
package com.tallalia.webview.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticalStatCountBean implements Serializable {


    /**
     * For null or empty input, Gson returns null rather than an empty list, so callers must check
     * for null.
     */
    public static List<ArticalStatCountBean> arrayArticalStatCountBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type that erasure would drop. Without
        // it, Gson would fill the list with generic maps instead of ArticalStatCountBean objects.
        Type listType = new TypeToken<ArrayList<ArticalStatCountBean>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static ArticalStatCountBean objectFromData(String str) {

        return new Gson().fromJson(str, ArticalStatCountBean.class);
    }

    /**
     * Gson fills these fields by reflection, matching JSON keys to field names. A key missing from
     * the JSON leaves an int at 0, the ratio at 0.0 and sid at null.
     */
    private int countClick;
    private int countClickInit;
    private int countDiscuss;
    private int countPraise;
    private double countRatio;
    private int countShare;
    private int countShareClick;
    private int countSumClick;
    /**
     * These flag fields are plain ints with no range check, so any number in the JSON is kept as
     * given.
     */
    private int isRead;
    private int isPraise;
    private int countWxLiteClick;
    private String sid;
    private int isCollect;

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

    public double getCountRatio() {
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

    public int getIsRead() {
        return isRead;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getCountWxLiteClick() {
        return countWxLiteClick;
    }

    public String getSid() {
        return sid;
    }

    public int getIsCollect() {
        return isCollect;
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

    public void setCountRatio(double countRatio) {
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

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setCountWxLiteClick(int countWxLiteClick) {
        this.countWxLiteClick = countWxLiteClick;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
    public static ArticalStatCountBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when the key is absent, so a missing key returns
            // null. Gson syntax errors are not JSONException and still propagate.
            return new Gson().fromJson(jsonObject.getString(key), ArticalStatCountBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<ArticalStatCountBean> arrayArticalStatCountBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ArticalStatCountBean>>(){}.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the keyed object parser, a missing key or bad outer JSON gives an empty list
        // here, not null.
        return new ArrayList<>();
    }

}
