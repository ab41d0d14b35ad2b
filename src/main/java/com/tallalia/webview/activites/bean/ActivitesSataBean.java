package com.tallalia.webview.activites.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/** Sign-up statistics of an activity (the info of the stat request). */
public class ActivitesSataBean implements Serializable {
    public static ActivitesSataBean objectFromData(String str) { return new Gson().fromJson(str, ActivitesSataBean.class); }
}
