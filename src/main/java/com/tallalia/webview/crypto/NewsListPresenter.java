/*
 * Fetches one page of articles for a column and, separately, picks which child column of a
 * category to display, reporting both to a ServiceListView. The page handler merges the list, adv
 * and notice sections of the response into one map and lets ArticleParser turn it into rows. It
 * then derives the next-page cursor from the last row that has a fileID. cancel4 cancels the first
 * call of each stored request and then drops the view, so later callbacks that test the view
 * return quietly.
 */
package com.tallalia.webview.crypto;

import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.callbacks.ServiceListView;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.ArticleParser;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.founder.common.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class NewsListPresenter implements BasePresenter {

    /**
     * Call array from loadColumns. Only index 0 is cancelled by cancel4.
     */
    private Call[] calls;
    /**
     * Call array from loadNewsList, cancelled the same way.
     */
    private Call [] listCalls;
    private ServiceListView view;
    /**
     * Its top count is passed to ArticleParser for every page.
     */
    private Column column = null;

    public NewsListPresenter(ServiceListView view, Column column){
        this.view = view;
        this.column = column;
    }

    @Override
    public void start() {

    }
    public void cancel4() {

        if (listCalls != null && listCalls.length > 0 && listCalls[0] != null) {
            listCalls[0].cancel();
        }
        if (calls != null && calls.length > 0  && calls[0] != null  ) {
            calls[0].cancel();
        }
        if (view != null) {
            view = null;
        }
    }

    public void loadNewsList(int columnId, int startId, int pageId, int rowCount){
        // Resets the request manager's shared retry counter before each page request.
        RequestManager.getInstance().retryCount = 0;
        listCalls = RequestManager.getInstance().getArticlesDy(columnId,String.valueOf(startId), pageId, rowCount, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                if(view != null){
                    view.showError(error);
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // Each section found adds its own keys. The version and hasMore entries are the
                // same for every section, so later puts just overwrite them. A parse exception
                // leaves the map with the sections added so far.
                HashMap<String, Object> metaHashMapsrc = new HashMap<String, Object>();
                try {
                    // contains() is a plain substring test. If optString then finds no such key,
                    // it returns an empty string and only that section is skipped.
                    if (!StringUtils.isEmpty(result) && result.contains("list")) {

                        JSONObject jsonObject = new JSONObject(result);
                        String articlePagerInfo = jsonObject.optString("list");
                        if (!StringUtils.isEmpty(articlePagerInfo)) {

                            metaHashMapsrc.put("version", "0");
                            metaHashMapsrc.put("hasMore", true);
                            metaHashMapsrc.put("articles", articlePagerInfo);
                            // rownum records the requested row count, not the number of items
                            // returned.
                            metaHashMapsrc.put("rownum", rowCount);

                        }
                    }
                    if (!StringUtils.isEmpty(result) && result.contains("adv")) {

                        JSONObject jsonObject = new JSONObject(result);
                        String articlePagerInfo = jsonObject.optString("adv");
                        if (!StringUtils.isEmpty(articlePagerInfo)) {

                            metaHashMapsrc.put("version", "0");
                            metaHashMapsrc.put("hasMore", true);
                            metaHashMapsrc.put("adv", articlePagerInfo);

                        }
                    }
                    if (!StringUtils.isEmpty(result) && result.contains("notice")) {

                        JSONObject jsonObject = new JSONObject(result);
                        String articlePagerInfo = jsonObject.optString("notice");
                        if (!StringUtils.isEmpty(articlePagerInfo)) {

                            metaHashMapsrc.put("version", "0");
                            metaHashMapsrc.put("hasMore", true);
                            metaHashMapsrc.put("notice", articlePagerInfo);
                            metaHashMapsrc.put("lastID", rowCount);
                        }
                    }
                } catch (Exception e) {
                }

                ArrayList<HashMap<String, String>> maps = ArticleParser.parseArticles(metaHashMapsrc,column.getTopCount());
                int sizem = 0;
                int mresultFileID = 0;
                sizem = maps.size();
                if(view != null){
                    if (sizem > 0) {
                        // Walks from the end, so the cursor is the fileID of the last row that
                        // carries one. If no row does, the cursor stays 0.
                        for (int m = sizem - 1; m >= 0; m--) {
                            HashMap<String, String> itemMap = maps.get(m);
                            if (itemMap != null && itemMap.containsKey("fileID")) {
                                mresultFileID = Integer.parseInt(itemMap.get("fileID"));
                                break;
                            }
                        }

                        // More than 10 rows means another page is reported, together with the
                        // cursor. Example: 12 rows whose last fileID row holds 345 give (true,
                        // 345, columnId). Exactly 10 rows give (false, 0, columnId), whatever
                        // cursor was found.
                        if (sizem > 10) {
                            view.isHashNextPager(true,mresultFileID,columnId);
                        } else {
                            view.isHashNextPager(false,0,columnId);
                        }
                    }else{
                        view.isHashNextPager(false,0,columnId);
                    }

                    view.getServiceNewListData(maps);
                    view.hideLoading();
                }
            }
        });
    }

    public void loadColumns(int categoryId) {
        // The category ID goes out as its decimal string, and the returned calls are kept for
        // cancel4.
        calls = RequestManager.getInstance().getSignedRequest(String.valueOf(categoryId), "", new RequestCallback<String>() {
            @Override
            public void onStart() {

                view.showLoading();

            }

            @Override
            public void onError(String error) {

                if (view != null){
                    // On error the view receives an empty NewColumn rather than nothing, so an
                    // error still produces a getServiceColumnsID call.
                    view.getServiceColumnsID(new NewColumn());
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(String result) {

                Logger.d("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);

                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                boolean mdefaultOC = true;
                if (columnsResponse != null && columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
                    ArrayList<NewColumn> columns = columnsResponse.columns;
                    // Chooses the first column that has a style, is visible and whose style
                    // differs from the one fixed excluded style. The loop stops there.
                    for (NewColumn mcolumn : columns) {
                        String columnStyle = mcolumn.columnStyle;
                        if (columnStyle != null && mcolumn.isHide == 0 && !"快讯公告".equals(columnStyle)) {
                            if (view != null){
                                view.getServiceColumnsID(mcolumn);
                                mdefaultOC = false;
                            }
                            break;
                        }
                    }
                    // Falls back to an empty NewColumn when no column qualified, so a present view
                    // gets one getServiceColumnsID call either way.
                    if (mdefaultOC && view != null){view.getServiceColumnsID(new NewColumn()); }

                } else {
                    if (view != null){ view.getServiceColumnsID(new NewColumn()); }
                }


                if (view != null){ view.hideLoading(); }
            }
        });
    }
}
