/*
 * Parses a reply carrying success, code and msg from JSON with Gson, either as one object or as a
 * list. Each can be read from the full string or from the string under a given key of an outer
 * object. Failure handling differs by method: the unkeyed object parser returns null on any
 * exception, while the keyed ones print the JSONException and return null or an empty list.
 */
package com.tallalia.webview.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateCodeResponse implements Serializable {

    /**
     * Primitive boolean, so a reply without "success" reads as false.
     */
    public boolean success;
    public String code;
    public String msg;

    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str) {
        Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
        }.getType();
        // Expects a top-level JSON array; an object here makes Gson throw, and nothing catches it.
        return new Gson().fromJson(str, listType);
    }

    public static ValidateCodeResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ValidateCodeResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static ValidateCodeResponse objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), ValidateCodeResponse.class);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return null;

    }

    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return new ArrayList<ValidateCodeResponse>();

    }
}
