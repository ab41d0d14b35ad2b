/*
 * Holds the column a news list shows as public fields, usually copied from a NewColumn by fill.
 * Some JSON-style names differ on the way in: columnID becomes columnId, fullColumn becomes
 * fullNodeName and imgUrl becomes columnImgUrl. The remaining members are plain accessors.
 */
package com.tallalia.webview.bean;

import java.io.Serializable;

/**
 * The column a news list shows (built from a {@link NewColumn}).
 */
public class Column implements Serializable {
    public int columnId;
    public String columnName;
    public String columnStyle;
    public int hasSubColumn;
    public String keyword;
    public String showColRead;
    public String showColPubTime;
    public int topCount;
    public String description;
    public String fullNodeName;
    public String columnImgUrl;
    public String columnType;
    public String linkUrl;

    /**
     * Always returns a new object; a null newColumn gives a Column with every field at its
     * default.
     */
    public static Column NewColumn2ColumnBean(NewColumn newColumn) {
        Column column = new Column();
        fill(column, newColumn);
        return column;
    }

    /**
     * Package-private, so other classes in this package can fill a Column they already hold;
     * columnType is not copied and is set only through its setter.
     */
    static void fill(Column column, NewColumn newColumn) {
        if (newColumn == null) {
            return;
        }
        column.columnId = newColumn.columnID;
        column.columnName = newColumn.columnName;
        column.columnStyle = newColumn.columnStyle;
        column.hasSubColumn = newColumn.hasSubColumn;
        column.keyword = newColumn.keyword;
        column.showColRead = newColumn.showColRead;
        column.showColPubTime = newColumn.showColPubTime;
        column.topCount = newColumn.topCount;
        column.description = newColumn.description;
        column.fullNodeName = newColumn.fullColumn;
        column.columnImgUrl = newColumn.imgUrl;
        column.linkUrl = newColumn.linkUrl;
        column.colLifeBg = newColumn.colLifeBg;
    }

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getTopCount() {
        return topCount;
    }

    /**
     * Returns the same value as getTopCount.
     */
    public int getColumnTopNum() {
        return topCount;
    }

    public String getFullNodeName() {
        return fullNodeName;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setColumnImgUrl(String columnImgUrl) {
        this.columnImgUrl = columnImgUrl;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /**
     * Filled by fill from newColumn.colLifeBg, like the fields above.
     */
    public String colLifeBg;
}
