/*
 * Decodes the column settings JSON into four int switches, each read and settable through its
 * getter and setter.
 */
package com.tallalia.webview.political.model;

import com.google.gson.Gson;
import java.io.Serializable;

/** Ask-politics columns (the info of the columns request). */
public class PoliticalColumnsResponse implements Serializable {
    private int agreement;
    private int allowDiscuss;
    private int anonymous;
    private int search;
    /**
     * A missing key leaves its switch 0, e.g. {"anonymous":1} gives anonymous 1 and the other
     * three 0; malformed JSON throws.
     */
    public static PoliticalColumnsResponse politicalColumnsFromData(String str) { return new Gson().fromJson(str, PoliticalColumnsResponse.class); }
    public int getAgreement() { return agreement; }
    public void setAgreement(int agreement) { this.agreement = agreement; }
    public int getAllowDiscuss() { return allowDiscuss; }
    public void setAllowDiscuss(int allowDiscuss) { this.allowDiscuss = allowDiscuss; }
    public int getAnonymous() { return anonymous; }
    public void setAnonymous(int anonymous) { this.anonymous = anonymous; }
    public int getSearch() { return search; }
    public void setSearch(int search) { this.search = search; }
}
