/*
 * Callback contract extending BaseView that hands a view one MsgListBean, or a list of String ids
 * through getUnReadIdList.
 */
package com.tallalia.webview.activites.callback;

import com.tallalia.webview.activites.bean.MsgListBean;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface MsgDetailView extends BaseView {
    void getMsgDetails(MsgListBean bean);
    void getUnReadIdList(ArrayList<String> unReadIdList);
}
