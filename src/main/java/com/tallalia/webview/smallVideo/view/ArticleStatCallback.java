package com.tallalia.webview.smallVideo.view;

import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;

import java.util.HashMap;

/**
 * Answers of smallVideo.presenter.ArticlePresenter: the article map (null when the server said
 * success false) and the stat counts of an article.
 */
public interface ArticleStatCallback {

    void getArticle(HashMap<String, String> article, String articleId);

    void getArticleStatCount(ArticalStatCountBean count, String articleId);
}
