/*
 * Wraps a Gson-parsed JSON object with a loosely typed list and a notFind flag, plus static
 * helpers that parse either the whole string or one named member of it. The keyed helpers first
 * parse with org.json, take the member as text through getString, and hand that text to Gson.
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

public class AskBarFollowsListResponse implements Serializable {
    /**
     * Declared as ArrayList<?>, so Gson has no element type and fills it with plain values:
     * objects become maps and numbers become Double.
     */
    private ArrayList<?> list;
    private boolean notFind;

    public static List<AskBarFollowsListResponse> arrayAskBarFollowsListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<AskBarFollowsListResponse>>() {
        }.getType();

        // Unlike the keyed variant, a Gson parse error here is not caught and reaches the caller.
        return new Gson().fromJson(str, listType);
    }

    public static AskBarFollowsListResponse objectFromData(String str) {
        return new Gson().fromJson(str, AskBarFollowsListResponse.class);
    }

    public ArrayList<?> getList() {
        return list;
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setList(ArrayList<?> list) {
        this.list = list;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public static AskBarFollowsListResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // A missing key or invalid outer JSON throws JSONException, which is printed and turns
            // into a null result.
            return new Gson().fromJson(jsonObject.getString(key), AskBarFollowsListResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<AskBarFollowsListResponse> arrayAskBarFollowsListResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<AskBarFollowsListResponse>>() {
            }.getType();

            // The same failure here returns an empty list instead of null, so callers of the two
            // keyed helpers must check for different results.
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();

        }
    }


}
