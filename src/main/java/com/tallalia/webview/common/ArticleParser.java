package com.tallalia.webview.common;

import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns a list response ("articles": the list JSON, optional "notice") into the list rows: one
 * HashMap of text values per article. Up to topCount articles marked isTop come first.
 */
public class ArticleParser {

    /** Top count for every column when not 0. */
    public static int defaultTopCount = 0;
    public static int globalColumnTopNum = 0;

    public static ArrayList<HashMap<String, String>> parse(Map<String, ?> response, int topCount) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        Object articles = response == null ? null : response.get("articles");
        if (articles == null) {
            return rows;
        }
        ArrayList<HashMap<String, String>> top = new ArrayList<>();
        try {
            JSONArray list = new JSONArray(articles.toString());
            for (int i = 0; i < list.length(); i++) {
                HashMap<String, String> row = toRow(list.getJSONObject(i));
                if (top.size() < topCount && "1".equals(row.get("isTop"))) {
                    top.add(row);
                } else {
                    rows.add(row);
                }
            }
        } catch (Exception e) {
            return rows;
        }
        rows.addAll(0, top);
        Object notice = response.get("notice");
        if (notice != null && !StringUtils.isEmpty(notice.toString()) && notice.toString().length() > 2) {
            HashMap<String, String> row = new HashMap<>();
            row.put("noticeJson", notice.toString());
            rows.add(Math.min(top.size(), rows.size()), row);
        }
        return rows;
    }

    public static ArrayList<HashMap<String, String>> parseArticles(Map<String, ?> response, int topCount) {
        return parse(response, topCount);
    }

    public static ArrayList<HashMap<String, String>> parseArticleList(Map<String, ?> response, int topCount) {
        return parse(response, topCount);
    }

    /** Every field as text; nested objects and arrays as their JSON. */
    private static HashMap<String, String> toRow(JSONObject item) {
        HashMap<String, String> row = new HashMap<>();
        for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object v = item.opt(key);
            row.put(key, v == null || v == JSONObject.NULL ? "" : v.toString());
        }
        return row;
    }

    /** True while the end time ("yyyy-MM-dd HH:mm:ss") is ahead, or when there is none. */
    public static boolean isNotExpired(String endTime) {
        Date end = DateUtils.parseDate(endTime, DateUtils.DEFAULT);
        return end == null || end.after(new Date());
    }
}
