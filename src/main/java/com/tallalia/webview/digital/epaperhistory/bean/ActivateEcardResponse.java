/*
 * Carries msg and code parsed from JSON with Gson; objectFromData returns null instead of throwing
 * on bad input.
 */
package com.tallalia.webview.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ActivateEcardResponse implements Serializable {

    public String msg;
    public String code;

    public static ActivateEcardResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, ActivateEcardResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

}
