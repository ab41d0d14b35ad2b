/*
 * Parses a notice column answer with Gson through objectFromData: a column description plus its
 * list items. The column part extends ColumnClassifyResponse.ColumnBean with notice display
 * settings, and the list getter never returns null.
 */
package com.tallalia.webview.bean;

import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A notice (quick news) column with its latest items.
 */
public class NoticeColumn implements Serializable {
    private ColumnBean column;
    private List<ListBean> list;

    /**
     * Gives null on any parse error, after logging the message.
     */
    public static NoticeColumn objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NoticeColumn.class);
        } catch (Exception e) {
            Logger.info("NoticeColumn", "=====" + e.getMessage());
            return null;
        }
    }

    public ColumnBean getColumn() {
        return column;
    }

    public List<ListBean> getList() {
        // A missing list is replaced once by an empty one and stored. Later calls return that same
        // list, so items added to it stay.
        return list == null ? list = new ArrayList<>() : list;
    }

    /**
     * Inherits the fields of ColumnClassifyResponse.ColumnBean. The four public string fields and
     * the two private counts are filled from the JSON by name.
     */
    public static class ColumnBean extends ColumnClassifyResponse.ColumnBean {
        public String bulShowMore;
        public String bulRollStyle;
        public String topColumnType;
        public String topColumnShowSign;
        private int noticeType;
        private int noticeCount;

        public int getNoticeType() {
            return noticeType;
        }

        public int getNoticeCount() {
            return noticeCount;
        }
    }

    /**
     * One item of the notice list. Its fields are set only by Gson, and only six of them have
     * getters.
     */
    public static class ListBean implements Serializable {
        private int fileID;
        private int linkID;
        private int articleType;
        private String title;
        private String tag;
        private String url;
        private String contentUrl;
        private String pic1;
        private int countClick;
        private int isTop;
        private String publishTime;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }

        public int getCountClick() {
            return countClick;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getPublishTime() {
            return publishTime;
        }
    }
}
