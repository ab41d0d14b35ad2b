package com.tallalia.webview.bean;


/**
 * Makes the list screens' {@link Column} from other column shapes.
 */
public class ColumnConverter {

    public static Column toColumn(NoticeColumn noticeColumn) {
        return Column.NewColumn2ColumnBean(noticeColumn.getColumn());
    }
}
