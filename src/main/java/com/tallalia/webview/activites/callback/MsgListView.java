/*
 * Callback contract extending BaseView with two methods, each passing a view an ArrayList of
 * MsgListBean, like ActivitesListView.
 */
package com.tallalia.webview.activites.callback;

import com.tallalia.webview.activites.bean.MsgListBean;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface MsgListView extends BaseView {
    void getNewData(ArrayList<MsgListBean> beanArrayList);
    void getNextData(ArrayList<MsgListBean> beanArrayList);
}
