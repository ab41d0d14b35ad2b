/*
 * Carries out the choice made in a favourite row's long-press menu. A locally stored row is
 * deleted through the collect content provider by its record ID, and the list is then reloaded
 * from that provider. A server row is deleted with an event request whose reply goes to
 * CollectDeleteCallback, which reads this object's itemListener and position. The instance is
 * built per long-press by CollectItemListener and holds that row's data.
 */
package com.tallalia.webview.memberCenter.ui.fragments;

import android.content.ContentUris;
import android.net.Uri;
import android.view.View;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;

class CollectOptionCallback implements MaterialDialog.ListCallback{

    final CollectItemListener itemListener;
    final boolean isLocal;
    final HashMap map;
    /**
     * The index of the row in the fragment's dataList; CollectDeleteCallback removes this index on
     * success.
     */
    final int position;
    CollectOptionCallback(CollectItemListener itemListener,
                          boolean isLocal,
                          HashMap map,
                          int position){
        this.itemListener = itemListener;
        this.isLocal = isLocal;
        this.map = map;
        this.position = position;
    }
    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (isLocal) {
            //删除记录
            int id = Integer.parseInt((String)map.get("colectID"));
            Uri theUri = ContentUris
                    .withAppendedId(
                            Uri.parse("content://com.tallalia.webview.provider.collectprovider/collectlib"),
                            id);
            Logger.debug(MyCollectFragment.baseTag(), MyCollectFragment.baseTag() + "-theUri-" + theUri.toString());

            // delete returns the number of rows removed. When it returns 0, no toast is shown and
            // the list is not refreshed.
            int ret = itemListener.fragment.activity.getContentResolver().delete(theUri, null, null);
            Logger.debug(MyCollectFragment.baseTag(), MyCollectFragment.baseTag() + "-ret-" + ret);
            if (ret > 0) {
                //删除收藏记录成功
                ToastUtils.show(itemListener.fragment.getContext()
                        , itemListener.fragment.getResources().getString(R.string.setting_collect_remove));

                //刷新列表UI（adapter）
                ArrayList<HashMap<String, String>> dataList = itemListener.fragment.loadCollectList();
                if (itemListener.fragment.adapter != null && dataList != null && dataList.size() > 0) {
                    itemListener.fragment.adapter.setData(dataList);
                    itemListener.fragment.adapter.notifyDataSetChanged();

                    itemListener.fragment.newsListFragment.setVisibility(View.VISIBLE);
                    itemListener.fragment.tvNoData.setVisibility(View.GONE);
                    itemListener.fragment.ivNoData.setVisibility(View.GONE);
                } else {
                    // An empty or missing reload switches to the no-data view, subject to
                    // showError's refreshing check.
                    itemListener.fragment.showError("");
                }
            }
        } else {
            //删除收藏
            EventModel.getInstance().postEvent((String) map.get("fileID"),
                    "0",
                    "7",
                    "0",
                    new CollectDeleteCallback(this));
        }
        // Returning true reports the selection as handled by this callback.
        return true;
    }
}
