/*
 * Parses the scan answer with Gson into a list of found codes, each carrying a url.
 */
package com.tallalia.webview.bean;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The QR codes found in a picture (scan answer).
 */
public class QRCodeBean implements Serializable {
    private List<ListBean> list;

    /**
     * Gives null when parsing fails.
     */
    public static QRCodeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, QRCodeBean.class);
        } catch (Exception e) {
            Logger.info("QRCodeBean", "=====" + e.getMessage());
            return null;
        }
    }

    public List<ListBean> getList() {
        // This list is not defaulted, so it is null when the JSON has no list key.
        return list;
    }

    public static class ListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
