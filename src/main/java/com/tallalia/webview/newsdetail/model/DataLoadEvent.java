/*
 * A plain event holder: all fields are public and also exposed by getters, so receivers may read
 * either way.
 */
package com.tallalia.webview.newsdetail.model;

import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

/** Posted to open the image viewer on an article's images, or (syncAccount) after a login. */
public class DataLoadEvent {
    public int newsId;
    public int columnId;
    public String fromType;
    public String title;
    public int index;
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageList;
    /**
     * Not set by the constructor, so it is false until the poster assigns it.
     */
    public boolean syncAccount;

    public DataLoadEvent(int newsId, int columnId, String fromType, String title, int index,
                         ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageList) {
        this.newsId = newsId;
        this.columnId = columnId;
        this.fromType = fromType;
        this.title = title;
        this.index = index;
        // The list is stored by reference; later changes by the poster show through the event.
        this.imageList = imageList;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getFromType() {
        return fromType;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getImageList() {
        return imageList;
    }
}
