/*
 * Parses a result holding a message and a success flag, either from a whole JSON string or from
 * one named member of it, as a single object or as a list.
 */
package com.tallalia.webview.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoResponse implements Serializable {
    public String msg;

    /**
     * Stays false when the JSON has no success member, since Gson builds the object through its
     * no-argument constructor and leaves the primitive default.
     */
    public boolean success;

    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<BaoliaoResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static BaoliaoResponse objectFromData(String str) {

        try {
            // Any failure, including malformed JSON, gives null instead of an exception.
            return new Gson().fromJson(str, BaoliaoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static BaoliaoResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // A JSONException from a missing key or bad outer JSON is printed and gives null; the
            // list form below gives an empty list instead.
            return new Gson().fromJson(jsonObject.getString(key), BaoliaoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<BaoliaoResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();

        }
    }

}
