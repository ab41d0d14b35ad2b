/*
 * objectFromData parses the whole answer in one step. A column listed both in the flat subCols and
 * under a category becomes two separate objects, so changing one copy leaves the other as it was.
 * Keys absent from the JSON leave lists null, ints 0 and booleans false.
 */
package com.tallalia.webview.subscribe.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of subscribe/getSubColumns: all subscription columns, and the same grouped by category.
 */
public class MoreSubscribeBean implements Serializable {
    private boolean success;
    /**
     * Null when the key is missing, so callers must check before iterating; the same holds for
     * sortSubCols.
     */
    private List<SubColsBean> subCols;
    private List<SortSubColsBean> sortSubCols;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<SubColsBean> getSubCols() {
        return subCols;
    }

    public void setSubCols(List<SubColsBean> subCols) {
        this.subCols = subCols;
    }

    public List<SortSubColsBean> getSortSubCols() {
        return sortSubCols;
    }

    public void setSortSubCols(List<SortSubColsBean> sortSubCols) {
        this.sortSubCols = sortSubCols;
    }

    /**
     * Any failure, including a non-numeric columnID, discards the whole answer and returns null.
     */
    public static MoreSubscribeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MoreSubscribeBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static class SubColsBean implements Serializable {
        private int columnID;
        private String columnName;
        private String imgUrl;
        private String description;
        private String columnStyle;
        /**
         * Filled only from a JSON key named exactly isSubscribed; when it is absent the value
         * stays false.
         */
        private boolean isSubscribed;
        /** 1: the column is hidden from the list. */
        public int isHide;

        public int getColumnID() {
            return columnID;
        }

        /**
         * The setters let code build or adjust a column after parsing; Gson does not call them.
         */
        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }

    /**
     * One category: its header (sortSubColum) and the columns listed under it, either of which is
     * null if its key is absent.
     */
    public static class SortSubColsBean implements Serializable {
        private SortSubColumBean sortSubColum;
        private List<SubColsBean> subCols;

        public SortSubColumBean getSortSubColum() {
            return sortSubColum;
        }

        public void setSortSubColum(SortSubColumBean sortSubColum) {
            this.sortSubColum = sortSubColum;
        }

        public List<SubColsBean> getSubCols() {
            return subCols;
        }

        public void setSubCols(List<SubColsBean> subCols) {
            this.subCols = subCols;
        }
    }

    /**
     * Holds only the category's id and name; Gson ignores any other keys the header carries.
     */
    public static class SortSubColumBean implements Serializable {
        private int columnID;
        private String columnName;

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
    }
}
