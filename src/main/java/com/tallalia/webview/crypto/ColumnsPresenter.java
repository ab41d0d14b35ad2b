/*
 * Loads the column tree for one channel and splits its visible columns into a selected list and an
 * unselected list. The two lists are cached per channel and app version and then passed to a
 * ColumnTreeView. start shows loading and fires the request. The success callback reads the two
 * cached lists before it decides how to split, then overwrites them with the new result, so the
 * previous arrangement carries into the next load. A cached change flag equal to "1" forces the
 * split to be rebuilt from server defaults, and the flag is reset to "0" once used.
 */
package com.tallalia.webview.crypto;

import android.content.Context;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.callbacks.ColumnTreeView;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.founder.common.util.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

public class ColumnsPresenter implements BasePresenter {


    private Context context;

    private ColumnTreeView view;
    private boolean refresh;

    /**
     * Part of every cache key used here, so each channel keeps its own selection and its own
     * change flag.
     */
    private int channelId;

    /**
     * Its appVersionName is part of both selection cache keys. After the version changes, no
     * cached selection is found and the first-load split runs again.
     */
    private ReaderApplication application = null;

    public ColumnsPresenter(boolean refresh, Context context, ColumnTreeView view, int channelId, ReaderApplication application) {
        this.context = context;
        this.refresh = refresh;
        this.view = view;
        this.channelId = channelId;
        this.application = application;
    }

    @Override
    public void start() {
        // Loading has to be shown here, before the request, because the request's onStart callback
        // does nothing.
        view.showLoading();
        loadColumns();
    }

    private void loadColumns() {

        ColumnTemplateManager.getInstance().loadColumns(this.refresh, channelId + "", new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {

                Logger.error("onFail", "onfail" + error);
                view.showError(context.getResources().getString(R.string.data_error));
                view.hideLoading();
            }

            @Override
            public void onSuccess(String result) {

                Logger.d("getColumn", "-getColumn-result-:" + result);

                ColumnsResponse columns = ColumnsResponse.objectFromData(result);

                // Both reads happen before any branch decides, and both keys are overwritten
                // below, so these hold the split saved by the previous successful load. A null
                // columnsDo selects the first-load branch. A null columnsUp only skips the
                // unselected merge.
                ColumnsResponse columnsDo = (ColumnsResponse) ColumnTemplateManager.getInstance().dataCache.getAsObject("cache_selected_columns_" + channelId + "_" + application.appVersionName);
                ColumnsResponse columnsUp = (ColumnsResponse) ColumnTemplateManager.getInstance().dataCache.getAsObject("cache_unselected_columns_" + channelId + "_" + application.appVersionName);

                // The split needs both the child list and the parent column. If either is missing,
                // or parsing failed, only the data error is shown.
                if (columns != null && columns.columns != null && columns.column != null) {

                    // A channel with no child columns is treated as having one child, the parent
                    // column itself, so there is still one entry to classify.
                    if (columns.columns.size() == 0) {
                        columns.columns.add(columns.column);
                    }
                    // Working copy of the server list from which matched columns are removed in
                    // the unchanged-server branch.
                    ColumnsResponse columnsResponse = new ColumnsResponse();
                    columnsResponse.columns = new ArrayList<>();
                    columnsResponse.columns.addAll(columns.columns);


                    ColumnsResponse selected_template = new ColumnsResponse();
                    selected_template.columns = new ArrayList<>();

                    ColumnsResponse unselected_template = new ColumnsResponse();
                    unselected_template.columns = new ArrayList<>();

                    // Read as a string and compared only against "1". Any other value, null
                    // included, counts as no change.
                    String cacheColumnChange = ColumnTemplateManager.getInstance().dataCache.getAsString("serverColumnChange_" + channelId);

                    Logger.d("BBB", "BBB:----4----" + channelId);

                /*
                    第一次获取
                 */

                    if (columnsDo == null) {
                        selected_template.columns.clear();
                        unselected_template.columns.clear();
                        for (int i = 0; i < columns.columns.size(); i++) {
                            NewColumn column = columns.columns.get(i);
                            String keyword = column.keyword;
                            int defaultShow = column.defaultShow;
                            // Rule for the first load, applied only to columns with isHide 0.
                            // defaultShow 1 selects and 0 unselects outright. Any other value
                            // falls back to the keyword JSON: showInMore 1 unselects, any other
                            // showInMore value or no such key selects, unparsable text unselects,
                            // and an empty keyword selects. Example: defaultShow 2 with keyword
                            // {"showInMore":1} goes to unselected.
                            if (column.isHide == 0) {
                                if (defaultShow == 1) {
                                    selected_template.columns.add(column);
                                } else if (defaultShow == 0) {
                                    unselected_template.columns.add(column);
                                } else {
                                    if (!StringUtils.isEmpty(keyword)) {
                                        try {
                                            JSONObject object = new JSONObject(keyword);
                                            if (object.has("showInMore")) {
                                                if (object.getInt("showInMore") == 1) {
                                                    unselected_template.columns.add(column);
                                                } else {
                                                    selected_template.columns.add(column);
                                                }
                                            } else {
                                                selected_template.columns.add(column);
                                            }
                                        } catch (Exception e) {
                                            unselected_template.columns.add(column);
                                        }
                                    } else {
                                        selected_template.columns.add(column);
                                    }
                                }
                            }
                        }
                    } else {
                        // The server data changed, so the split is rebuilt from the current server
                        // list and the cached arrangement is ignored. The flag is consumed, so the
                        // next load takes the unchanged path.
                        if ("1".equals(cacheColumnChange)) {

                            Logger.d("BBB", "BBB:----7----" + channelId);
                            ColumnTemplateManager.getInstance().dataCache.putString("serverColumnChange_" + channelId, "0");
                            ColumnTemplateManager.getInstance().dataCache.putString("cache_first_defaultswitch_column_id_" + channelId, "");
                            selected_template.columns.clear();
                            unselected_template.columns.clear();

                            ArrayList<NewColumn> dataS = new ArrayList<>();
                            dataS.addAll(columns.columns);
                            for (int i = 0; i < dataS.size(); i++) {
                                NewColumn column = dataS.get(i);
                                String keyword = column.keyword;
                                int defaultShow = column.defaultShow;
                                if (column.isHide == 0) {
                                    // Unlike the first-load rule, defaultShow 1 is not decisive
                                    // here. Only 0 unselects outright, and every other value, 1
                                    // included, goes through the keyword test. Example:
                                    // defaultShow 1 with showInMore 1 lands in unselected here but
                                    // in selected on first load.
                                    if (defaultShow == 0) {
                                        unselected_template.columns.add(column);
                                    } else {
                                        if (!StringUtils.isEmpty(keyword)) {
                                            try {
                                                JSONObject object = new JSONObject(keyword);
                                                if (object.has("showInMore")) {
                                                    if (object.getInt("showInMore") == 1) {
                                                        unselected_template.columns.add(column);
                                                    } else {
                                                        selected_template.columns.add(column);
                                                    }
                                                } else {
                                                    selected_template.columns.add(column);
                                                }
                                            } catch (Exception e) {
                                                unselected_template.columns.add(column);
                                            }
                                        } else {
                                            selected_template.columns.add(column);
                                        }
                                    }
                                }

                            }
                        } else {
                            /*
                            后台栏目数据没变化时
                             */

                            Logger.d("loadColumns", "后台栏目数据没变化 走这里");

                            // The server data is unchanged, so the selected list is rebuilt in the
                            // cached order. For each cached column, the current server copy with
                            // the same columnID is taken and classified with the same rule as the
                            // changed branch. A cached column absent from the server is dropped.
                            // Example: cached selected IDs 5 then 2, with server order 2, 3, 5,
                            // give selected 5, 2 if both still pass the rule.
                            if (columnsDo.columns != null && columnsDo.columns.size() > 0) {
                                for (int i = 0; i < columnsDo.columns.size(); i++) {
                                    for (int j = 0; j < columns.columns.size(); j++) {
                                        if (columns.columns.get(j).columnID == columnsDo.columns.get(i).columnID) {
                                            NewColumn column = columns.columns.get(j);
                                            columnsResponse.columns.remove(column);
                                            if (column.isHide == 0) {
                                                if (column.defaultShow == 0) {
                                                    unselected_template.columns.add(column);
                                                } else {
                                                    String keyword = column.keyword;
                                                    if (!StringUtils.isEmpty(keyword)) {
                                                        try {
                                                            JSONObject object = new JSONObject(keyword);
                                                            if (object.has("showInMore")) {
                                                                if (object.getInt("showInMore") == 1) {
                                                                    unselected_template.columns.add(column);
                                                                } else {
                                                                    selected_template.columns.add(column);
                                                                }
                                                            } else {
                                                                selected_template.columns.add(column);
                                                            }
                                                        } catch (Exception e) {
                                                            unselected_template.columns.add(column);
                                                        }
                                                    } else {
                                                        if (column.isHide == 0) {
                                                            selected_template.columns.add(column);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // With no cached selection there is nothing to keep, so the
                                // working copy is emptied.
                                columnsResponse.columns.clear();
                            }

                            // Cached unselected columns are re-added in server order, not cached
                            // order, and only if still visible; they skip the keyword rule. A
                            // server column whose ID is in neither cached list lands in neither
                            // template.
                            if (columnsUp != null && columnsUp.columns != null && columnsUp.columns.size() > 0) {
                                for (int i = 0; i < columns.columns.size(); i++) {
                                    for (int j = 0; j < columnsUp.columns.size(); j++) {
                                        if (columns.columns.get(i).columnID == columnsUp.columns.get(j).columnID) {
                                            NewColumn column = columns.columns.get(i);
                                            columnsResponse.columns.remove(column);
                                            if (column.isHide == 0) {
                                                unselected_template.columns.add(column);
                                            }
                                        }
                                    }

                                }
                            }


                        }


                    }

                    // Saved before the view is told, including when the selected list turns out
                    // empty.
                    ColumnTemplateManager.getInstance().dataCache.putObject("cache_selected_columns_" + channelId + "_" + application.appVersionName, selected_template);
                    ColumnTemplateManager.getInstance().dataCache.putObject("cache_unselected_columns_" + channelId + "_" + application.appVersionName, unselected_template);

                    Logger.d("AAA", "AAA-columnsResponse-1：" + selected_template.columns.size());
                    Logger.d("AAA", "AAA-columnsResponse-2：" + unselected_template.columns.size());

                    int COUNT1 = selected_template.columns.size();
                    int COUNT2 = unselected_template.columns.size();

                    // An empty selected list counts as a data error even when unselected columns
                    // exist. On success the parent column is passed together with both lists.
                    if (selected_template.columns != null && COUNT1 > 0) {
                        view.onColumnTreeLoaded(columns.column, selected_template.columns, unselected_template.columns);
                    } else {
                        view.showError(context.getResources().getString(R.string.data_error));
                    }

                } else {
                    view.showError(context.getResources().getString(R.string.data_error));
                }

                // Runs on every success path. onError hides loading itself.
                view.hideLoading();

            }
        });
    }

}
