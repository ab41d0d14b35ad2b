/*
 * Models the audio column answers for Gson. The top object holds one column (ColumnBean, which
 * carries that column's article list) and a list of child columns (ColumnsBean, with the same
 * settings but no articles). Three static helpers each build a fresh Gson and parse one of three
 * things: a whole page, a lone column object, or a lone article array. Articles are ListBean,
 * which adds nothing to AudioArticleBean; it gives play list code a nested type to hold in its
 * lists.
 */
package com.tallalia.webview.audio.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Audio column page (getAudioColumns): the column itself with its top articles, and its child columns.
 */
public class AudioColumnsBean implements Serializable {
    /**
     * Null when the JSON has no "column" key, so readers must check it before use.
     */
    private ColumnBean column;
    /**
     * Null, not an empty list, when the "columns" key is absent.
     */
    private List<ColumnsBean> columns;

    public ColumnBean getColumn() {
        return column;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException for malformed text;
     * nothing here catches it, unlike the article parser, which swallows failures.
     */
    public static AudioColumnsBean objectFromData(String str) {
        return new Gson().fromJson(str, AudioColumnsBean.class);
    }

    /** The "column" object of an audio column detail answer. */
    public static ColumnBean objectFromData2(String str) {
        // Parses a body whose root is the column object itself; its "list" is filled as well when
        // present, and the failure behaviour matches objectFromData.
        return new Gson().fromJson(str, ColumnBean.class);
    }

    /** The "list" array of an audio column detail answer. */
    public static ArrayList<ColumnBean.ListBean> arrayListFromData(String str) {
        // The anonymous TypeToken subclass keeps the element type at runtime. Without it, erasure
        // would leave Gson filling the list with generic maps instead of ListBean. The result is a
        // concrete ArrayList, so callers can add to it.
        return new Gson().fromJson(str, new TypeToken<ArrayList<ColumnBean.ListBean>>() {
        }.getType());
    }

    /**
     * The column being viewed, with its settings and its articles in list.
     */
    public static class ColumnBean implements Serializable {
        private int columnID;
        private String columnName;
        private int parentID;
        private String keyword;
        private String description;
        private String colLifeBg;
        /**
         * Read as an int like the other numeric settings; absent means 0.
         */
        private int topCount;
        private int singleChildNum;
        private int childColumnRadio;
        private int showColRead;
        private int showColPubTime;
        private int allowShare;
        private int countClick;
        /**
         * A String, unlike the counts: Gson reads a JSON number into a String field as its text,
         * so total parses whether it is sent quoted or not.
         */
        private String total;
        private int isHide;
        /**
         * The column's articles in JSON order; null when the key is absent.
         */
        private List<ListBean> list;

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public int getSingleChildNum() {
            return singleChildNum;
        }

        public void setSingleChildNum(int singleChildNum) {
            this.singleChildNum = singleChildNum;
        }

        public int getChildColumnRadio() {
            return childColumnRadio;
        }

        public void setChildColumnRadio(int childColumnRadio) {
            this.childColumnRadio = childColumnRadio;
        }

        public int getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(int showColRead) {
            this.showColRead = showColRead;
        }

        public int getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(int showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public int getAllowShare() {
            return allowShare;
        }

        public void setAllowShare(int allowShare) {
            this.allowShare = allowShare;
        }

        public int getCountClick() {
            return countClick;
        }

        public void setCountClick(int countClick) {
            this.countClick = countClick;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Empty subclass: Gson also fills fields declared in superclasses, so every
         * AudioArticleBean field is read, and Serializable comes with the parent.
         */
        public static class ListBean extends AudioArticleBean {
        }
    }

    /**
     * A child column entry with the same fields as ColumnBean except list, so a child's articles
     * are not parsed from this answer. Moving values between the two classes means copying field
     * by field.
     */
    public static class ColumnsBean implements Serializable {
        private int columnID;
        private String columnName;
        private int parentID;
        private String keyword;
        private String description;
        private String colLifeBg;
        private int topCount;
        private int singleChildNum;
        private int childColumnRadio;
        private int showColRead;
        private int showColPubTime;
        private int allowShare;
        private int countClick;
        private String total;
        private int isHide;

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public int getSingleChildNum() {
            return singleChildNum;
        }

        public void setSingleChildNum(int singleChildNum) {
            this.singleChildNum = singleChildNum;
        }

        public int getChildColumnRadio() {
            return childColumnRadio;
        }

        public void setChildColumnRadio(int childColumnRadio) {
            this.childColumnRadio = childColumnRadio;
        }

        public int getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(int showColRead) {
            this.showColRead = showColRead;
        }

        public int getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(int showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public int getAllowShare() {
            return allowShare;
        }

        public void setAllowShare(int allowShare) {
            this.allowShare = allowShare;
        }

        public int getCountClick() {
            return countClick;
        }

        public void setCountClick(int countClick) {
            this.countClick = countClick;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }
    }
}
