/*
 * Parses a column with its child columns from JSON with Gson. Children are read as ColumnsBeanX, a
 * NewColumn subtype, and ColumnsBeanX2ColumnBean turns one into a Column through
 * Column.NewColumn2ColumnBean.
 */
package com.tallalia.webview.bean;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A column with its child columns (political / sun columns).
 */
public class SunColumnsBean implements Serializable {
    private NewColumn column;
    private List<ColumnsBeanX> columns;

    public static SunColumnsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, SunColumnsBean.class);
        } catch (Exception e) {
            Logger.info("SunColumnsBean", "=====" + e.getMessage());
            return null;
        }
    }

    public NewColumn getColumn() {
        return column;
    }

    public List<ColumnsBeanX> getColumns() {
        // Never null: a missing list becomes an empty list that is kept for later calls.
        return columns == null ? columns = new ArrayList<>() : columns;
    }

    public static Column ColumnsBeanX2ColumnBean(ColumnsBeanX bean) {
        return Column.NewColumn2ColumnBean(bean);
    }

    /**
     * Declares no members of its own, so it has exactly NewColumn's fields.
     */
    public static class ColumnsBeanX extends NewColumn {
    }
}
