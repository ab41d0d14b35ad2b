/*
 * Parses a service column and its children with Gson: the top column, then a list of child
 * columns. Each child can hold its own list of NewColumns, giving a tree two levels deep under the
 * top column.
 */
package com.tallalia.webview.bean;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A service column with its child columns.
 */
public class ServiceBean implements Serializable {
    private NewColumn column;
    private List<ColumnsBeanX> columns;

    public static ServiceBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ServiceBean.class);
        } catch (Exception e) {
            Logger.info("ServiceBean", "=====" + e.getMessage());
            return null;
        }
    }

    public NewColumn getColumn() {
        return column;
    }

    public List<ColumnsBeanX> getColumns() {
        // A missing list is replaced by a stored empty list, so this getter never returns null and
        // repeated calls share one list; the child getter below follows the same rule.
        return columns == null ? columns = new ArrayList<>() : columns;
    }

    public static class ColumnsBeanX extends NewColumn {
        private List<NewColumn> columns;

        public List<NewColumn> getColumns() {
            return columns == null ? columns = new ArrayList<>() : columns;
        }
    }
}
