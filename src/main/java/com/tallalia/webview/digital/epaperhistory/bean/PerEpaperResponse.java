/*
 * Gson models for a result with success, msg, version and a list of dated entries, plus parsing
 * helpers for each. Each type parses either a whole string or the value stored under one key of a
 * JSON object, as a single object or a list. Failure handling differs by helper: some return null,
 * some return an empty list, and the unkeyed list parsers let Gson's exceptions through.
 */
package com.tallalia.webview.digital.epaperhistory.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerEpaperResponse implements Serializable {

    public boolean success;
    public String msg;
    public int version;
    public List<EpaperData> dates;

    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic type ArrayList<PerEpaperResponse> so
        // Gson can build list elements of the right class.
        Type listType = new TypeToken<ArrayList<PerEpaperResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static PerEpaperResponse objectFromData(String str) {
        // Null, empty, or the text "null" in any case returns null before Gson runs.
        if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)) {
            return null;
        }
        try {
            return new Gson().fromJson(str, PerEpaperResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static PerEpaperResponse objectFromData(String str, String key) {

        try {
            // Only JSONException is caught, from non-object text or a missing key, giving null; a
            // Gson error on the extracted value propagates.
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), PerEpaperResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<PerEpaperResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers get an empty list rather than null.
        return new ArrayList<>();
    }


    /**
     * One dated entry with an id, parsed by the same four helper shapes as the outer class.
     */
    public static class EpaperData implements Serializable {

        public int id;
        public String date;


        public static List<EpaperData> arrayDatesBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<EpaperData>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static EpaperData objectFromData(String str) {
            if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)) {
                return null;
            }
            try {
                return new Gson().fromJson(str, EpaperData.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static EpaperData objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), EpaperData.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<EpaperData> arrayDatesBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<EpaperData>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

    }
}
