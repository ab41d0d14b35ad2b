/*
 * View contract for an image detail screen that receives the image detail response and the
 * article's statistics counts.
 */
package com.tallalia.webview.newsdetail.view2;

import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.bean.ImageViewDetailResponse;
import com.tallalia.webview.base.mvp.view.BaseView;

public interface ImageDetailView extends BaseView {

    void getImageViewData(ImageViewDetailResponse response);

    void getArticleStatCount(ArticalStatCountBean articalStatCount);
}
