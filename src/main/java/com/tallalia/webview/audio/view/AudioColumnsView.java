/*
 * Declares how a view receives the whole columns bean, a first list of column entries, and a
 * following list of entries.
 */
package com.tallalia.webview.audio.view;

import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface AudioColumnsView extends BaseView {
    void showColumnsData(AudioColumnsBean audioColumnsBean);
    void getNewData(ArrayList<AudioColumnsBean.ColumnsBean> newsList);
    void getNextData(ArrayList<AudioColumnsBean.ColumnsBean> nextNewsList);
}
