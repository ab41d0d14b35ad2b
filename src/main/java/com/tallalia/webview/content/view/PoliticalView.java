/*
 * View callbacks that receive political-section data as parsed response objects: columns, a list
 * page, statistics, details, the user's own list and a catalog list.
 */
package com.tallalia.webview.content.view;

import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.political.model.PoliticalBean;
import com.tallalia.webview.political.model.PoliticalCatalogResponse;
import com.tallalia.webview.political.model.PoliticalColumnsResponse;
import com.tallalia.webview.political.model.PoliticalDetailsResponse;
import com.tallalia.webview.political.model.PoliticalStatResponse;

import java.util.ArrayList;

public interface PoliticalView extends BaseView {
    void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumnsResponse);
    void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> politicalNewsLists);
    void getPoliticalStat(PoliticalStatResponse politicalStatResponse);
    void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse);
    void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> politicalNewsLists);
    /**
     * Receives only the ListBean part of a catalog response, not the whole response.
     */
    void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean result);
}
