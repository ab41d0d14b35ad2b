/*
 * Gson model of one entry of an activity list, read from a JSON array by arrayListFromData. Beside
 * the title, image and time strings, it carries integer codes (list type, activity type, enrolment
 * flag, big picture, take-part status) that are stored exactly as received.
 */
package com.tallalia.webview.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One activity of an activity list. */
public class ActivitesListBean implements Serializable {
    private int fileID;
    private String title;
    private String tag;
    private String pic1;
    private String sharePic;
    private int activeListType;
    private int activeType;
    private int activeIsEnter;
    /**
     * An integer flag, not a boolean, so Gson expects a JSON number here; a JSON true or false
     * fails to parse.
     */
    private int bigPic;
    private String activeStartTime;
    private String activeEndTime;
    private String enterStartTime;
    private String enterEndTime;
    /**
     * The key is takepartStatus with a lower-case p, unlike takePartStatus in
     * ActivitesDetailsBean.InfoBean. Gson matches names exactly, so each bean reads only its own
     * spelling.
     */
    private int takepartStatus;
    /**
     * The TypeToken anonymous subclass carries ArrayList<ActivitesListBean> to Gson at runtime,
     * because a bare class literal would lose the element type. Null or empty input returns null
     * rather than an empty list, so a caller must check for null before iterating.
     */
    public static ArrayList<ActivitesListBean> arrayListFromData(String str) { return new Gson().fromJson(str, new TypeToken<ArrayList<ActivitesListBean>>() {}.getType()); }
    public int getFileID() { return fileID; }
    public void setFileID(int fileID) { this.fileID = fileID; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getPic1() { return pic1; }
    public void setPic1(String pic1) { this.pic1 = pic1; }
    public String getSharePic() { return sharePic; }
    public void setSharePic(String sharePic) { this.sharePic = sharePic; }
    public int getActiveListType() { return activeListType; }
    public void setActiveListType(int activeListType) { this.activeListType = activeListType; }
    public int getActiveType() { return activeType; }
    public void setActiveType(int activeType) { this.activeType = activeType; }
    public int getActiveIsEnter() { return activeIsEnter; }
    public void setActiveIsEnter(int activeIsEnter) { this.activeIsEnter = activeIsEnter; }
    public int getBigPic() { return bigPic; }
    public void setBigPic(int bigPic) { this.bigPic = bigPic; }
    public String getActiveStartTime() { return activeStartTime; }
    public void setActiveStartTime(String activeStartTime) { this.activeStartTime = activeStartTime; }
    public String getActiveEndTime() { return activeEndTime; }
    public void setActiveEndTime(String activeEndTime) { this.activeEndTime = activeEndTime; }
    public String getEnterStartTime() { return enterStartTime; }
    public void setEnterStartTime(String enterStartTime) { this.enterStartTime = enterStartTime; }
    public String getEnterEndTime() { return enterEndTime; }
    public void setEnterEndTime(String enterEndTime) { this.enterEndTime = enterEndTime; }
    public int getTakepartStatus() { return takepartStatus; }
    public void setTakepartStatus(int takepartStatus) { this.takepartStatus = takepartStatus; }
}
