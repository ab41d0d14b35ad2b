/*
 * Gson model of one activity group, an id and a display name; arrayListFromData parses a JSON
 * array of them.
 */
package com.tallalia.webview.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Activity group (活动分组), one tab of the activity pager. */
public class ActivitesGroupBean implements Serializable {
    private int id;
    private String name;
    /**
     * The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
     * ActivitesGroupBean items instead of generic maps.
     */
    public static ArrayList<ActivitesGroupBean> arrayListFromData(String str) { return new Gson().fromJson(str, new TypeToken<ArrayList<ActivitesGroupBean>>() {}.getType()); }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
