/*
 * Gson model of an activity's comment and praise counts; getActivitesSataData in the detail screen
 * writes each count onto its badge and leaves the badge blank when the count is zero or missing.
 */
package com.tallalia.webview.activites.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/** Sign-up statistics of an activity (the info of the stat request). */
public class ActivitesSataBean implements Serializable {
    private int countDiscuss;
    private int countPraise;
    public static ActivitesSataBean objectFromData(String str) { return new Gson().fromJson(str, ActivitesSataBean.class); }
    public int getCountDiscuss() { return countDiscuss; }
    public void setCountDiscuss(int countDiscuss) { this.countDiscuss = countDiscuss; }
    public int getCountPraise() { return countPraise; }
    public void setCountPraise(int countPraise) { this.countPraise = countPraise; }
}
