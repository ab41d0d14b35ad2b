/*
 * Gson model of a version and a list of papers, each with id, code, name, poster layout, poster
 * and last-date fields; objectFromData returns null when parsing throws.
 */
package com.tallalia.webview.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperResponse implements Serializable {

    public long version;
    public List<Paper> papers;

    public static EPaperResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, EPaperResponse.class);
        } catch (Exception e) {
            return null;
        }
    }


    public class Paper implements Serializable {

        public long id;
        public String code;
        public String name;
        public String posterLayoutID;
        public String posterLayoutName;
        public String poster;
        public String lastDate;

    }
}
