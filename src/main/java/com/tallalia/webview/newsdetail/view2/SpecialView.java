/*
 * View contract for a special-topic screen with two callbacks, each taking a map of string keys to
 * string values.
 */
package com.tallalia.webview.newsdetail.view2;

import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.HashMap;

public interface SpecialView extends BaseView {
    /**
     * 加载文章
     */
    void getArticle(HashMap<String,String> mapNeedCache);

    void getSpecialData(HashMap<String,String> mapNeedCache);

}
