/*
 * Declares how a view receives one column's detail bean, a first list of that column's items, and
 * a following list of items.
 */
package com.tallalia.webview.audio.view;

import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface AudioColumnDetailsView extends BaseView {
    void getColumnsDetailsData(AudioColumnsBean.ColumnBean column);
    void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> newsList);
    void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> nextNewsList);
}
