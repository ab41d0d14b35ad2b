package com.tallalia.webview.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * List rows of one subscription group: the articles of its "sub" JSON, each row also carrying the
 * group's other keys (cid, subname, suburl...) that SubAdapter reads from every row.
 */
public class MapListBuilder {

    public static ArrayList<HashMap<String, String>> build(Map<String, ?> group, int topCount) {
        HashMap<String, Object> response = new HashMap<>();
        if (group != null) {
            response.put("articles", group.get("sub"));
        }
        ArrayList<HashMap<String, String>> rows = ArticleParser.parse(response, topCount);
        for (HashMap<String, String> row : rows) {
            for (Map.Entry<String, ?> e : group.entrySet()) {
                if (!"sub".equals(e.getKey()) && !row.containsKey(e.getKey())) {
                    row.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return rows;
    }
}
