/*
 * Reacts to taps and long-presses on rows of the favourites list. A long-press opens a menu whose
 * selection is handled by CollectOptionCallback, which carries the row, its position and whether
 * it came from the local store. A tap reads the row's fields under one of two key sets, then picks
 * a detail screen or a NavigationHelper call by article type. Rows from the local content provider
 * use the keys written by loadCollectList; rows from the server use the server's keys.
 */
package com.tallalia.webview.memberCenter.ui.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.digital.epaper.ui.EpaperNewsDetailService;
import com.tallalia.webview.memberCenter.adapter.CollectAdapter;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.util.HashMap;

class CollectItemListener implements CollectAdapter.OnCollectItemListener{

    /**
     * The owning fragment; its context, resources and activity are used to build and start every
     * screen opened below.
     */
    final MyCollectFragment fragment;


    CollectItemListener(MyCollectFragment fragment){

        this.fragment = fragment;

    }

    /**
     * Each long-press builds a fresh option callback, so the row map and position are captured at
     * the moment of the press.
     */
    @Override
    public void onItemLongClick(int pos, HashMap<String, String> map, boolean isLocal) {
        // 上下文菜单
        new MaterialDialog.Builder(
                fragment.getContext())
                .title(fragment.getResources().getString(R.string.setting_collect))
                .items(R.array.mycollect_values)
                .itemsCallback(new CollectOptionCallback(this,isLocal,map,pos))
                .typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface())
                .show();
    }

    /**
     * The isLocal flag chooses between two key sets for the same field. For example, a local row
     * takes its ID from "theNewsID", while a server row takes it from "fileID".
     */
    @Override
    public void onItemClick(int pos, HashMap<String, String> map, boolean isLocal) {
        String article_type = "";
        if (isLocal) {
            article_type = MapUtils.getString(map, "datatype");//文章类型
        } else {
            article_type = MapUtils.getString(map, "articleType");
        }
        String theNewsID = "";// 新闻ID
        if (isLocal) {
            theNewsID = MapUtils.getString(map, "theNewsID");// 新闻ID
        } else {
            theNewsID = MapUtils.getString(map, "fileID");// 新闻ID
        }
        String news_column_id = "";// 栏目ID
        if (isLocal) {
            // news_column_id and columnId differ only for local rows: "theParentColumnId" versus
            // "columnId". Server rows read "columnID" for both.
            news_column_id = MapUtils.getString(map, "theParentColumnId");// 栏目ID
        } else {
            news_column_id = MapUtils.getString(map, "columnID");// 栏目ID
        }

        String news_title = "";// 新闻标题
        if (isLocal) {
            news_title = MapUtils.getString(map, "theTitle");// 新闻标题
        } else {
            news_title = MapUtils.getString(map, "title");
        }
        String news_content_url = "";
        if (isLocal) {
            news_content_url = MapUtils.getString(map, "theContentUrl");
        } else {
            news_content_url = MapUtils.getString(map, "contentUrl");
        }
        String columnId = "";
        if (isLocal) {
            columnId = MapUtils.getString(map, "columnId");
        } else {
            columnId = MapUtils.getString(map, "columnID");
        }
        String abstractInfo = "";
        if (isLocal) {
            abstractInfo = MapUtils.getString(map, "content");
        } else {
            abstractInfo = MapUtils.getString(map, "abstract");
        }

        // The type comparisons run in order and the first match wins. Any type not matched falls
        // to the generic news detail at the end.
        if (article_type.equals("1")) {// 图片新闻
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Logger.debug(fragment.tag3, "点击查看某一个图片");
            // Integer.parseInt throws NumberFormatException on an empty or non-numeric ID, and
            // nothing here catches it. The same applies to each parse below.
            bundle.putInt("news_id", Integer.parseInt(theNewsID));
            bundle.putInt("column_id", Integer.parseInt(news_column_id));
            intent.putExtras(bundle);
            intent.setClass(fragment.getContext(), ImageViewActivity.class);
            fragment.activity.startActivity(intent);
        } else if (article_type.equals("8")
                || article_type.equals("4")) {// 链接新闻、广告新闻
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", article_type);
            bundle.putString("news_title", news_title);
            bundle.putInt("news_id", Integer.parseInt(theNewsID));
            intent.putExtras(bundle);
            intent.setClass(fragment.getContext(), LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            fragment.activity.startActivity(intent);
        } else if (article_type.equals("99")) {// 电子报
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("article_type", "99");
            bundle.putString("news_title", news_title);
            bundle.putString("column_url", news_content_url);
            // column_id is only put into the bundle when columnId is non-empty, so an empty value
            // is never parsed.
            if (!StringUtils.isEmpty(columnId))
                bundle.putInt("column_id", Integer
                        .parseInt(columnId));

            bundle.putInt("news_id", Integer.parseInt(theNewsID));
            intent.putExtras(bundle);
            intent.setClass(fragment.getContext(),
                    EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
            fragment.activity.startActivity(intent);
        } else if ((article_type.equals("71")
                || article_type.equals("2"))
                && fragment.getContext().getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) { // 视频文章
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putInt("news_id", Integer.parseInt(theNewsID));

            if (!StringUtils.isEmpty(columnId)) {
                bundle.putInt("column_id", Integer.valueOf(columnId));
            }
            bundle.putString("article_type", article_type);
            bundle.putString("news_title", news_title);
            bundle.putString(
                    "currentPos",
                    "0");// 当前播放位置
            intent.putExtras(bundle);
            intent.setClass(fragment.getContext(), VideoDetailsActivity.class);
            fragment.activity.startActivity(intent);
        } else if (article_type.equals("16")) {
            // displayMode 1 is passed as 0 and any other mode as 1. The -1 and false arguments are
            // fixed for every row.
            NavigationHelper.openPoliticalDetail(fragment.getContext(), MapUtils.getString(map, "sharePic"),
                    Integer.valueOf(theNewsID),
                    MyCollectFragment.displayMode == 1 ? 0 : 1,
                    news_title, abstractInfo, -1, false);
        } else if (article_type.equals("3")) {
            NavigationHelper.openSpecialNewsFromMap(fragment.getContext(), map);
        } else if (article_type.equals("6")) {
            NavigationHelper.openLivingFromMap(fragment.getContext(), map);

        } else if (article_type.equals("21")) {
            NavigationHelper.openSmallVideo(fragment.getContext(), map);

        } else if (article_type.equalsIgnoreCase("22")) {//音频文件
            Intent intent = new Intent(fragment.activity, AudioDialogActivity.class);//跳转至音频播放器界面
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLinkInto", true);//是否是链接进入
            bundle.putString("columnID", "" + map.get("originColumnID"));
            bundle.putInt("playingID", Integer.parseInt(map.get("fileID")));
            bundle.putBoolean("showLoading", true);//是链接进入时显示loading请稍后
            intent.putExtras(bundle);
            fragment.activity.startActivity(intent);
        } else if (article_type.equals("6")) {
            NavigationHelper.openLivingFromMap(fragment.getContext(), map);
        } else {
            // The generic fallback passes only the title, the ID and the content URL to the news
            // detail page.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("news_title", news_title);
            bundle.putInt("news_id", Integer.parseInt(theNewsID));
            // 原文URL
            bundle.putString("column_url", news_content_url);

            intent.putExtras(bundle);
            intent.setClass(fragment.getContext(),
                    NewsDetailService.NewsDetailActivity.class);
            fragment.activity.startActivity(intent);
        }
    }
}
