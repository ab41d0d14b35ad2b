package com.tallalia.webview.newsdetail.view;

import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;

import java.util.HashMap;

/**
 * Screen contract for an article page. T is the bean type passed to refreshView after a successful
 * load.
 */
public interface ArticleView<T> {


    /**
     * 加载文章
     */
    void getArticle(HashMap<String,String> mapNeedCache);

    /**
     * 文章加载成功刷新页面
     */

    void refreshView(T http_bean);

    void showToast(String msg);

    /**
     * 是否加载中
     *
     * @param isLoading true加载中 false加载完成
     */
    void setLoading(boolean isLoading);

    /**
     * 是否显示内容
     *
     * @param isShow true显示 false不显示
     */
    void showContentLayout(boolean isShow);

    /**
     * 访问错误,显示错误页面并且显示错误信息
     *
     * @param is_show   true显示 false不显示
     * @param throwable 异常信息
     */
    void showError(boolean is_show, Throwable throwable);

    /**
     * Receives the article's statistics counts once they are fetched.
     */
    void getArticleStatCount(ArticalStatCountBean articalStatCount);
}
