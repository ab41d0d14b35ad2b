package com.tallalia.webview.digital.epaper.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of getLayouts: the pages of one paper on one date.
 */
public class EPaperLayoutResponse implements Serializable {

    public String date;
    public List<EpaperLayout> layouts;

    public static EPaperLayoutResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, EPaperLayoutResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static class EpaperLayout implements Serializable {

        public String name;
        public String picUrl;
        public int width;
        public int height;
        public List<HotLayout> mapping;
        public List<EPaperPerResponse> list;
    }

    public static class HotLayout implements Serializable {

        /** The article and the outline of its area on the page, as "x,y" points. */
        public int articleID;
        public List<String> mapping;
    }
}
