package com.tallalia.webview.newsdetail.model;

import com.tallalia.webview.newsdetail.bean.LivingResponse;

import java.util.ArrayList;

/** Header state of a live room, posted (EventBus) from the live feed to the live screen. */
public class LivingResponseEvent {
    /** 0 with main data, -1 without, 1 set by the feed. */
    public int flag;
    public int liveStatus;
    /** 0 when there is no data. */
    public int publish = 1;
    public boolean isRefresh;
    public boolean isFromFragmentRefresh;
    public String liveTitle;
    public String abstractX;
    public String headerImgUrl;
    public LivingResponse.MainEntity.LiveStream liveStream;
    public LivingResponse.MainEntity.ArticleInfo articleInfo;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray;
}
