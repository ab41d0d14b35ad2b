/*
 * Decodes an item's title, creation time and status number from one JSON string, while attachments
 * are decoded separately from their own JSON array string into a list of URL holders.
 */
package com.tallalia.webview.political.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Ask-politics item detail with its reply and attachments. */
public class PoliticalDetailsResponse implements Serializable {
    private String title;
    private String createTime;
    private int currentStatus;
    /**
     * Keys other than title, createTime and currentStatus are ignored by Gson; malformed JSON
     * throws.
     */
    public static PoliticalDetailsResponse PoliticalCataDetailsFromData(String str) { return new Gson().fromJson(str, PoliticalDetailsResponse.class); }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public int getCurrentStatus() { return currentStatus; }
    public void setCurrentStatus(int currentStatus) { this.currentStatus = currentStatus; }
    public static class AttachmentBean implements Serializable {
        private String url;
        /**
         * The TypeToken keeps the element type so each entry becomes an AttachmentBean; empty
         * input returns null.
         */
        public static ArrayList<AttachmentBean> PoliticalAttachFromData(String str) { return new Gson().fromJson(str, new TypeToken<ArrayList<AttachmentBean>>() {}.getType()); }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }
}
