/*
 * View contract for showing recommended sub-column articles and rank phases, each supplied as a
 * list.
 */
package com.tallalia.webview.scroll;

import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.subscribe.bean.RankPhaseResponse;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface RecArticlesRankView extends BaseView {

    void showRecSubArticles(ArrayList<RecSubColumn.RecSubsArticlesBean> articlesBeans);

    void showRankPhases(ArrayList<RankPhaseResponse> phases);
}
