/*
 * Holds one ranking phase as Gson fills it from JSON, matching keys to field names, and turns a
 * JSON array of phases into a list.
 */
package com.tallalia.webview.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One phase (issue) of a news ranking.
 */
public class RankPhaseResponse implements Serializable {
    /**
     * Missing keys leave the int fields at 0 and the time strings null; the times stay as received
     * text and are never parsed here.
     */
    private int rankID;
    private int rankNum;
    private String rankStartTime;
    private String rankEndTime;

    public int getRankID() {
        return rankID;
    }

    public void setRankID(int rankID) {
        this.rankID = rankID;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }

    public String getRankStartTime() {
        return rankStartTime;
    }

    public void setRankStartTime(String rankStartTime) {
        this.rankStartTime = rankStartTime;
    }

    public String getRankEndTime() {
        return rankEndTime;
    }

    public void setRankEndTime(String rankEndTime) {
        this.rankEndTime = rankEndTime;
    }

    /**
     * Any parse exception is swallowed and answered with a new empty list, so an unreadable reply
     * and an empty array look the same to the caller.
     */
    public static ArrayList<RankPhaseResponse> arrayFromData(String str) {
        try {
            return new Gson().fromJson(str, new TypeToken<ArrayList<RankPhaseResponse>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
