/*
 * A single view callback that receives a fetched article statistics bean.
 */
package com.tallalia.webview.content.view;

import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;

public interface ArticleStatCountView extends BaseView{
    //获取文章统计数
    void getArticleStatCount(ArticalStatCountBean articalStatCountBean);
}
