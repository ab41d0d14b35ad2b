/*
 * Holds the parsed reply of a column request: one column bean, plus a list of child beans that may
 * each carry their own columns. objectFromData parses it with Gson; if parsing throws, it logs the
 * message and returns null. The static helpers convert between ColumnBean, ColumnsBean and
 * NewColumn by writing one to JSON and reading it back as the other. Only fields whose JSON names
 * exist in the target type carry over.
 */
package com.tallalia.webview.welcome.beans;

import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The getColumns answer ({column, columns}) with the column's children as beans.
 */
public class ColumnClassifyResponse implements Serializable {
    private ColumnBean column;
    private List<ColumnsBean> columns;

    public static ColumnClassifyResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ColumnClassifyResponse.class);
        } catch (Exception e) {
            Logger.info("ColumnClassifyResponse", "=====" + e.getMessage());
            return null;
        }
    }

    public ColumnBean getColumn() {
        return column;
    }

    public List<ColumnsBean> getColumns() {
        // Never returns null. A missing list is replaced by an empty one and stored, so additions
        // through the returned list persist.
        return columns == null ? columns = new ArrayList<>() : columns;
    }

    public static Column columnColumnsBean(NewColumn newColumn) {
        return Column.NewColumn2ColumnBean(newColumn);
    }

    public static NewColumn columnsBean2NewColumn(ColumnBean bean) {
        return ColumnBean.ColumnBean2NewColumn(bean);
    }

    public static ColumnBean columnsBean2TvColumnBean(ColumnsBean bean) {
        // The JSON copy is read back as ColumnBean, which has no columns field, so the child list
        // is dropped and every other field is copied.
        return new Gson().fromJson(new Gson().toJson(bean), ColumnBean.class);
    }

    /**
     * Extends NewColumn with the fields the column reply adds. Getters such as getIsHide and
     * getImgUrl read fields inherited from NewColumn.
     */
    public static class ColumnBean extends NewColumn {
        public int articleSize;
        public String homePoster;
        public String liveAddress;
        public String liveBackground;
        public String articleNewUpdateTime;
        public String columnHomeCover43;
        public int columnShowStyle;
        public int keyLeader;
        public int videoType;
        public NowSvgInfoBean nowSvgInfo;

        public static ColumnBean NewColumn2ColumnBean(NewColumn newColumn) {
            // The ColumnBean-only fields keep their defaults (0 or null) unless the serialized
            // object itself carries them.
            return new Gson().fromJson(new Gson().toJson(newColumn), ColumnBean.class);
        }

        public static NewColumn ColumnBean2NewColumn(ColumnBean bean) {
            // Reading back as NewColumn drops every field that only ColumnBean declares.
            return new Gson().fromJson(new Gson().toJson(bean), NewColumn.class);
        }

        public int getIsHide() {
            return isHide;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public int getArticleSize() {
            return articleSize;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public String getDescription() {
            return description;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getHomePoster() {
            return homePoster;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public String getLiveBackground() {
            return liveBackground;
        }
    }

    public static class NowSvgInfoBean implements Serializable {
        private String title;
        private String startTime;
        private String endTime;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class ColumnsBean extends ColumnBean {
        /**
         * Children of this child column. They are read from the same JSON key name, columns, as
         * the outer list.
         */
        private ArrayList<ColumnBean> columns;

        public List<ColumnBean> getColumns() {
            // Follows the same rule as the outer getColumns: an empty list is created and stored
            // when the field is null.
            return columns == null ? columns = new ArrayList<>() : columns;
        }

        public static NewColumn ColumnsBean2NewColumn(ColumnsBean bean) {
            return ColumnBean2NewColumn(bean);
        }
    }

    /** A column known only by its id. */
    public static NewColumn columnsBean2NewColumn(int columnID) {
        // Only columnID is set, and every other field keeps NewColumn's defaults.
        NewColumn column = new NewColumn();
        column.columnID = columnID;
        return column;
    }
}
