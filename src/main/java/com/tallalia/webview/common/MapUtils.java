package com.tallalia.webview.common;

import java.util.Map;

/**
 * Typed reads from the HashMaps that hold list items and JSON fields.
 */
public class MapUtils {

    /** The value as text; "" when the key is missing or null. */
    public static String getString(Map<String, ?> map, String key) {
        Object v = map == null ? null : map.get(key);
        return v == null ? "" : v.toString();
    }

    public static String getValue(Map<String, ?> map, String key) {
        return getString(map, key);
    }

    /** The value as a whole number (also from "12.0"); 0 when missing or not a number. */
    public static int getInt(Map<String, ?> map, String key) {
        String s = getString(map, key).trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** The fields of a flat bean as a list-item map (numbers as text), the shape the routers read. */
    public static java.util.HashMap<String, String> toMap(Object bean) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(gson.toJson(bean), new com.google.gson.reflect.TypeToken<java.util.HashMap<String, String>>() {
        }.getType());
    }
}
