/*
 * Decodes a special's JSON array into groups, each a column header plus its articles as loose
 * maps; the array parser never returns null, while the column parser returns null on bad input.
 */
package com.tallalia.webview.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/** One sub-column of a special (专题) with its articles: {column, list}. */
public class NewsSpecialDataResponse implements Serializable {
    private ColumnEntity column;
    /**
     * Object-typed values come out of Gson as String, Double, Boolean, List or map, so a numeric
     * id 12 reads as 12.0.
     */
    private ArrayList<HashMap<String, Object>> list;

    /** The groups of a special; empty when str is no such array. */
    public static ArrayList<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str) {
        try {
            // The anonymous TypeToken subclass keeps the element type; without it each group would
            // decode as a plain map.
            ArrayList<NewsSpecialDataResponse> groups = new Gson().fromJson(str, new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
            }.getType());
            // Gson yields null for empty input; that case becomes an empty list too.
            return groups != null ? groups : new ArrayList<NewsSpecialDataResponse>();
        } catch (Exception e) {
            return new ArrayList<NewsSpecialDataResponse>();
        }
    }

    public ColumnEntity getColumn() {
        return column;
    }

    public ArrayList<HashMap<String, Object>> getList() {
        return list;
    }

    public static class ColumnEntity implements Serializable {
        private int columnID;
        private String columnName;
        public boolean hasMore;
        public String showColRead;
        public String showColPubTime;

        /** null when str is no column. */
        public static ColumnEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, ColumnEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }
    }
}
