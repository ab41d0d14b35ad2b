/*
 * Decodes an item's discussion and praise counts from JSON, both 0 when their key is missing.
 */
package com.tallalia.webview.political.model;

import com.google.gson.Gson;
import java.io.Serializable;

/** Ask-politics item counts. */
public class PoliticalStatResponse implements Serializable {
    private int countDiscuss;
    private int countPraise;
    /**
     * No try block: malformed JSON throws to the caller, and an empty string gives null.
     */
    public static PoliticalStatResponse PoliticalStatFromData(String str) { return new Gson().fromJson(str, PoliticalStatResponse.class); }
    public int getCountDiscuss() { return countDiscuss; }
    public void setCountDiscuss(int countDiscuss) { this.countDiscuss = countDiscuss; }
    public int getCountPraise() { return countPraise; }
    public void setCountPraise(int countPraise) { this.countPraise = countPraise; }
}
