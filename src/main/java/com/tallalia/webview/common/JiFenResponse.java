/*
 * Gson model of a points result with a message, a score and a success flag. Static parsers read
 * either a single object or a list, taken from the whole string or from the value under a key of
 * an outer JSON object.
 */
package com.tallalia.webview.common;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JiFenResponse implements Serializable {

    // [{"msg":"SUCCESS","score":5,"success":true}]

    private String msg;
    private int score;
    private boolean success;

    /**
     * Gson errors on malformed input are not caught here and reach the caller.
     */
    public static List<JiFenResponse> arrayJiFenResponseFromData(String str) {
        Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    /**
     * Any parse failure yields null instead of an exception.
     */
    public static JiFenResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, JiFenResponse.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public int getScore() {
        return score;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * JSONObject.getString coerces a nested object to its JSON text, which Gson then parses. A bad
     * outer string or a missing key logs and returns null, but Gson failures on the inner text
     * still throw.
     */
    public static JiFenResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), JiFenResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * On a bad outer string or a missing key this returns an empty list rather than null, unlike
     * the single-object variant.
     */
    public static List<JiFenResponse> arrayJiFenResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<JiFenResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
