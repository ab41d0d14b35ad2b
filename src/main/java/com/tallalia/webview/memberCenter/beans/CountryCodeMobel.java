/*
 * Models one country entry (name, dialling code, sort letter and a selected flag) and parses it
 * from JSON with Gson. Parsing works either on the whole string or on the string stored under a
 * key of an outer JSON object. getIndex exposes sortLetters through IndexedItem, so grouping code
 * can read the section letter. The keyed parsers first use org.json to pull out the nested string,
 * then hand that string to Gson.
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

public class CountryCodeMobel implements IndexedItem, Serializable {

    private String country;
    private String code;
    private String sortLetters;
    /**
     * Defaults to false; the country chooser sets it true only on the entry whose code equals the
     * current code.
     */
    private boolean currentFlag=false;

    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str) {
        Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
        }.getType();
        // Expects a top-level JSON array; a Gson parse error is not caught here and reaches the
        // caller.
        return new Gson().fromJson(str, listType);
    }

    public static CountryCodeMobel objectFromData(String str) {
        return new Gson().fromJson(str, CountryCodeMobel.class);
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public String getIndex() {
        // Returns the same field as getSortLetters, so grouping and sorting both read one value.
        return sortLetters;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public static CountryCodeMobel objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // getString throws JSONException when the key is absent, which lands in the catch and
            // makes this method return null.
            return new Gson().fromJson(jsonObject.getString(key), CountryCodeMobel.class);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return null;
    }

    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);

        } catch (JSONException e) {

            e.printStackTrace();
        }

        // On a JSONException the caller gets an empty list rather than null, unlike the keyed
        // objectFromData.
        return new ArrayList<CountryCodeMobel>();

    }


}
