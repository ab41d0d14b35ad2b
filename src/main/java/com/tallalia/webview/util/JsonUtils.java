/*
 * Serializes objects to JSON and back through one shared Gson instance, which Gson allows since it
 * is thread-safe.
 */
package com.tallalia.webview.util;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
