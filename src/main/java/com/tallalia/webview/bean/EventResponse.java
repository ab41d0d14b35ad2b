/*
 * Holds the server's answer to an article event. eventFromData parses it from JSON with Gson,
 * which fills the private fields by name, and callers then read isSuccess and getCountPraise.
 */
package com.tallalia.webview.bean;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The answer to an article event (praise, share, read): the new praise count.
 */
public class EventResponse implements Serializable {
    private boolean success;
    private int countPraise;

    public static EventResponse eventFromData(String str) {
        try {
            return new Gson().fromJson(str, EventResponse.class);
        } catch (Exception e) {
            Logger.info("EventResponse", "=====" + e.getMessage());
            // Any parse failure is logged and gives null, so callers must check for null before
            // reading the fields.
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCountPraise() {
        return countPraise;
    }
}
