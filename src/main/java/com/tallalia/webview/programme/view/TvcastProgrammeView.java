/*
 * View contract that the programme presenter drives: it receives the parsed programme list, a
 * column's Sva list, or an empty-state signal.
 */
package com.tallalia.webview.programme.view;

import com.tallalia.webview.tvcast.bean.TvcastProgrammeBean;

import java.util.ArrayList;
import java.util.List;

import com.tallalia.webview.base.mvp.view.BaseView;

public interface TvcastProgrammeView extends BaseView {

    void showProgrammeList(ArrayList<TvcastProgrammeBean> list);

    void showSvaList(List<TvcastProgrammeBean.SvaListBean> matchList);

    void showEmpty();
}
