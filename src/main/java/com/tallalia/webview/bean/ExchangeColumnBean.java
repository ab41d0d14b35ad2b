/*
 * Builds ExchangeColumnBean objects, which are Columns, from the app's other column shapes: a
 * NewColumn (directly or inside a NoticeColumn), a string map, a related short-video bean or a
 * special's column entry. Each factory makes a new object and sets only the inherited Column
 * fields it has data for, leaving the rest at their defaults. All the NewColumn paths go through
 * fill.
 */
package com.tallalia.webview.bean;

import java.util.HashMap;

/**
 * Turns the other column shapes into the {@link Column} the list screens take.
 */
public class ExchangeColumnBean extends Column {

    public static ExchangeColumnBean exchangeNewColumn(NewColumn newColumn) {
        ExchangeColumnBean column = new ExchangeColumnBean();
        fill(column, newColumn);
        return column;
    }

    /**
     * Gives the same result as exchangeNewColumn, to which it delegates.
     */
    public static ExchangeColumnBean exchangeNewsColumn(NewColumn newColumn) {
        return exchangeNewColumn(newColumn);
    }

    public static ExchangeColumnBean exchangeNoticeColumn(NoticeColumn noticeColumn) {
        return exchangeNewColumn(noticeColumn.getColumn());
    }

    /**
     * Keys are read by their server names, and some fields are renamed on the way: "columnID"
     * becomes columnId, "fullColumn" becomes fullNodeName and "imgUrl" becomes columnImgUrl. A
     * missing key leaves a string field null and a number field 0.
     */
    public static ExchangeColumnBean exchangeHashMapNewColumn(HashMap<String, String> map) {
        ExchangeColumnBean column = new ExchangeColumnBean();
        column.columnId = toInt(map.get("columnID"));
        column.columnName = map.get("columnName");
        column.columnStyle = map.get("columnStyle");
        column.hasSubColumn = toInt(map.get("hasSubColumn"));
        column.keyword = map.get("keyword");
        column.showColRead = map.get("showColRead");
        column.showColPubTime = map.get("showColPubTime");
        column.topCount = toInt(map.get("topCount"));
        column.description = map.get("description");
        column.fullNodeName = map.get("fullColumn");
        column.columnImgUrl = map.get("imgUrl");
        column.linkUrl = map.get("linkUrl");
        return column;
    }

    /**
     * Parses through double, so decimal text is accepted and truncated: "12.7" gives 12, while
     * null or text such as "abc" gives 0.
     */
    private static int toInt(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only the id, name, keyword and link come from the related-video bean; every other Column
     * field keeps its default.
     */
    public static ExchangeColumnBean exchangeSmallRelatedNewColumn(com.tallalia.webview.smallVideo.bean.SmallRelatedVideoBean bean) {
        ExchangeColumnBean column = new ExchangeColumnBean();
        column.columnId = bean.getColumnID();
        column.columnName = bean.getColumnName();
        column.keyword = bean.keyword;
        column.linkUrl = bean.getRelUrl();
        return column;
    }

    /** The column of a special (专题) row, for its "more" list. */
    public static ExchangeColumnBean exchangeSpecialColumn(com.tallalia.webview.newsdetail.bean.NewsSpecialDataResponse.ColumnEntity entity) {
        ExchangeColumnBean column = new ExchangeColumnBean();
        column.columnId = entity.getColumnID();
        column.columnName = entity.getColumnName();
        column.showColRead = entity.showColRead;
        column.showColPubTime = entity.showColPubTime;
        return column;
    }
}
