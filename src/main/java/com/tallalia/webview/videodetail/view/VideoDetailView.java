/*
 * Callbacks through which the video detail presenter delivers parsed results, alongside the
 * loading and error methods inherited from BaseView.
 */
package com.tallalia.webview.videodetail.view;

import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.videoPlayer.bean.VideoDetailResponse;

public interface VideoDetailView extends BaseView {
    void getArticleStatCount(ArticalStatCountBean articalStatCountBean);

    void getVideoDetailsData(VideoDetailResponse response);
}
