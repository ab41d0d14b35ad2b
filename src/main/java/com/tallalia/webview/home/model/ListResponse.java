/*
 * Parsed shape of a list of columns, each pairing a NewColumn with article maps.
 */
package com.tallalia.webview.home.model;

import com.tallalia.webview.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Columns with their first articles (political home list).
 */
public class ListResponse implements Serializable {
    public ArrayList<ColumnList> list;

    public static class ColumnList implements Serializable {
        public NewColumn column;
        public ArrayList<ListArticles> list;
    }

    /**
     * As a HashMap of Object values it takes any keys. Gson reads numbers in it as Double.
     */
    public static class ListArticles extends HashMap<String, Object> {
    }
}
