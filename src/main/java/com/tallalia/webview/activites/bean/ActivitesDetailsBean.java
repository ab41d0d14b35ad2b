/*
 * Gson model of an activity's detail response: objectFromData parses the whole JSON body, and its
 * info object becomes InfoBean. ActivitesDetailsActivity reads InfoBean to fill its bottom bar.
 * activeIsEnter decides whether the sign-up button appears, activePhone decides whether the call
 * button does, and sharePic or pic1 supplies the share image.
 */
package com.tallalia.webview.activites.bean;

import com.google.gson.Gson;
import java.io.Serializable;

/** Activity detail (活动详情): the whole body of the detail request. */
public class ActivitesDetailsBean implements Serializable {
    private InfoBean info;
    /**
     * Gson fills fields by name through reflection, so a JSON key must match a field name exactly.
     * Absent keys leave 0 or null, malformed JSON throws JsonSyntaxException, and an empty string
     * yields null rather than a bean.
     */
    public static ActivitesDetailsBean objectFromData(String str) { return new Gson().fromJson(str, ActivitesDetailsBean.class); }
    public InfoBean getInfo() { return info; }
    public void setInfo(InfoBean info) { this.info = info; }
    /**
     * Every field keeps its Java default until Gson sets it, so strings are checked with
     * StringUtils.isEmpty before use; the detail screen only accepts a bean whose info is
     * non-null.
     */
    public static class InfoBean implements Serializable {
        private int fileID;
        private String title;
        private String pic1;
        private String sharePic;
        private String activeContent;
        private String activePhone;
        /**
         * Only the value 1 makes the detail screen show its sign-up button; any other value leaves
         * it hidden.
         */
        private int activeIsEnter;
        /**
         * Enrolment and activity times are kept as the raw strings of the response, and nothing
         * here parses them.
         */
        private String enterStartTime;
        private String enterEndTime;
        private String activeStartTime;
        private String activeEndTime;
        private int takePartStatus;
        private int activeOnlineNum;
        private int activeReservedNum;
        /**
         * Held as a double, so either an integer or a decimal JSON number fits.
         */
        private double countSign;
        public int getFileID() { return fileID; }
        public void setFileID(int fileID) { this.fileID = fileID; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getPic1() { return pic1; }
        public void setPic1(String pic1) { this.pic1 = pic1; }
        public String getSharePic() { return sharePic; }
        public void setSharePic(String sharePic) { this.sharePic = sharePic; }
        public String getActiveContent() { return activeContent; }
        public void setActiveContent(String activeContent) { this.activeContent = activeContent; }
        public String getActivePhone() { return activePhone; }
        public void setActivePhone(String activePhone) { this.activePhone = activePhone; }
        public int getActiveIsEnter() { return activeIsEnter; }
        public void setActiveIsEnter(int activeIsEnter) { this.activeIsEnter = activeIsEnter; }
        public String getEnterStartTime() { return enterStartTime; }
        public void setEnterStartTime(String enterStartTime) { this.enterStartTime = enterStartTime; }
        public String getEnterEndTime() { return enterEndTime; }
        public void setEnterEndTime(String enterEndTime) { this.enterEndTime = enterEndTime; }
        public String getActiveStartTime() { return activeStartTime; }
        public void setActiveStartTime(String activeStartTime) { this.activeStartTime = activeStartTime; }
        public String getActiveEndTime() { return activeEndTime; }
        public void setActiveEndTime(String activeEndTime) { this.activeEndTime = activeEndTime; }
        public int getTakePartStatus() { return takePartStatus; }
        public void setTakePartStatus(int takePartStatus) { this.takePartStatus = takePartStatus; }
        public int getActiveOnlineNum() { return activeOnlineNum; }
        public void setActiveOnlineNum(int activeOnlineNum) { this.activeOnlineNum = activeOnlineNum; }
        public int getActiveReservedNum() { return activeReservedNum; }
        public void setActiveReservedNum(int activeReservedNum) { this.activeReservedNum = activeReservedNum; }
        public double getCountSign() { return countSign; }
        public void setCountSign(double countSign) { this.countSign = countSign; }
    }
}
