/*
 * Callback contract extending BaseView that repeats the two ActivitesListView list methods and
 * adds three more: one takes an ArrayList of ActivitesGroupBean, and the others take a single
 * ActivitesDetailsBean or ActivitesSataBean.
 */
package com.tallalia.webview.activites.callback;

import com.tallalia.webview.activites.bean.ActivitesDetailsBean;
import com.tallalia.webview.activites.bean.ActivitesGroupBean;
import com.tallalia.webview.activites.bean.ActivitesListBean;
import com.tallalia.webview.activites.bean.ActivitesSataBean;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface ActivitesView extends BaseView {
    void getNewData(ArrayList<ActivitesListBean> beanArrayList);
    void getNextData(ArrayList<ActivitesListBean> beanArrayList);
    void getActivitesGroup(ArrayList<ActivitesGroupBean> groupBeanArrayList);
    void getActivitesDetailsData(ActivitesDetailsBean bean);
    void getActivitesSataData(ActivitesSataBean bean);
}
