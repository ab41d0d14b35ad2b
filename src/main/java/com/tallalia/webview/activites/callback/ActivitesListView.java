/*
 * Callback contract extending BaseView with two methods that each pass a view an ArrayList of
 * ActivitesListBean.
 */
package com.tallalia.webview.activites.callback;

import com.tallalia.webview.activites.bean.ActivitesListBean;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface ActivitesListView extends BaseView {
    void getNewData(ArrayList<ActivitesListBean> beanArrayList);

    void getNextData(ArrayList<ActivitesListBean> beanArrayList);
}
