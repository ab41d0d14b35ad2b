/*
 * Carries a topic, content text, name, phone, media type and four string lists as one Serializable
 * value, which lets the whole set go into a Bundle or Intent extra. There is no logic or
 * validation: each getter returns its field and each setter overwrites it. Since the fields are
 * public as well, code may also read or assign them directly.
 */
package com.tallalia.webview.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BaoliaoBackBean implements Serializable {
    public String topic;
    public String baoliaoContent;
    public String name;
    public String phone;
    public String mediaType;
    /**
     * The setters store the list they are given, not a copy, so later changes the caller makes to
     * that list show up here too.
     */
    public ArrayList<String> mImageList;
    public ArrayList<String> mVideoList;
    /**
     * Kept apart from mImageList and mVideoList; the class never relates the two pairs, so keeping
     * them in step is up to callers.
     */
    public ArrayList<String> inselectImgDataList;
    public ArrayList<String> inselectVideoDataList;

    public String getBaoliaoContent() {
        return baoliaoContent;
    }

    public ArrayList<String> getInselectImgDataList() {
        return inselectImgDataList;
    }

    public ArrayList<String> getInselectVideoDataList() {
        return inselectVideoDataList;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTopic() {
        return topic;
    }

    public ArrayList<String> getmImageList() {
        return mImageList;
    }

    public ArrayList<String> getmVideoList() {
        return mVideoList;
    }

    public void setBaoliaoContent(String baoliaoContent) {
        this.baoliaoContent = baoliaoContent;
    }

    public void setInselectImgDataList(ArrayList<String> inselectImgDataList) {
        this.inselectImgDataList = inselectImgDataList;
    }

    public void setInselectVideoDataList(ArrayList<String> inselectVideoDataList) {
        this.inselectVideoDataList = inselectVideoDataList;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setmImageList(ArrayList<String> mImageList) {
        this.mImageList = mImageList;
    }

    public void setmVideoList(ArrayList<String> mVideoList) {
        this.mVideoList = mVideoList;
    }
}
