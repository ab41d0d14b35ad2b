/*
 * Runs a keyword search for a view. search() validates the keyword, shows loading and asks
 * RequestManager for an app token. SearchCallback then signs the request parameters with that
 * token, builds the query URL and enqueues a Retrofit call. SearchResponseCallback parses the JSON
 * reply into a list of string maps and hands it to the view with a more-pages flag. State shared
 * across these steps lives on the presenter: the lazily created ApiService, the latest call, the
 * isSearching guard against overlapping requests, and retryCount, which bounds re-searches after
 * the app token is rejected.
 */
package com.tallalia.webview.search.presenter;

import android.content.Context;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.search.view.SearchView;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for SearchView; its own RequestCallback methods only drive the loading indicator and
 * error message, while the search flow reports through the nested SearchCallback instead.
 */
public class SearchPresenter2 implements BasePresenter, RequestCallback<String> {
    /**
     * Holds the most recently enqueued search request.
     */
    Call call = null;
    /**
     * Created on the first successful token fetch and reused by later searches.
     */
    ApiService api = null;
    SearchView view;
    /**
     * Set just before a request is enqueued and cleared on result, failure or token retry; while
     * true, a search reaching the token step is refused with a toast.
     */
    boolean isSearching = false;
    /**
     * Counts re-searches triggered by an app-token error; reset to zero on a parsed result or once
     * three retries have been made.
     */
    public int retryCount = 0;
    Context context;
    /**
     * Sent as the type parameter: true gives "1", false gives "0".
     */
    public boolean useDefaultColumn;

    public SearchPresenter2(Context context, SearchView view) {
        this.context = context;
        this.view = view;
    }


    /**
     * 解析返回json数据
     */
    final ArrayList<HashMap<String, String>> parseList(JSONObject json) {
        // Each object of the reply's "list" array becomes one map of its keys to string values, in
        // array order, so two objects give two maps. A missing array or a non-object element lands
        // in the catch and returns the maps built so far, so the result is never null.
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map;
        try {
            if (json != null && !json.equals("")) {
                JSONArray array = json.optJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    map = new HashMap<String, String>();
                    JSONObject innerObject = (JSONObject) array.get(i);
                    Iterator itr = innerObject.keys();
                    while (itr.hasNext()) {
                        String key = itr.next().toString();
                        // Every value, including numbers, nested objects and arrays, is stored as
                        // its toString form.
                        String value = innerObject.get(key).toString();
                        map.put(key, value);
                    }
                    list.add(map);
                }
            } else {
                list.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Concatenates the values as given without encoding them; the caller passes the keyword
     * already URL-encoded. The sid resource string is appended directly after the question mark,
     * with no parameter name added here.
     */
    final String buildSearchUrl(String keyword, String columnId, int rowNumber, String uid, String deviceId, String source, boolean hasPaper, String type, String sign, String colStyle) {
        StringBuilder url = new StringBuilder("https://h5.search.example/api/searchAllDy?");
        url.append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        url.append("&uid=").append(uid);
        url.append("&keyword=").append(keyword);
        url.append("&colID=").append(columnId);
        url.append("&rowNumber=").append(rowNumber);
        url.append("&colStyle=").append(colStyle);
        // Written as 1 or 0, the same form folded into the signature.
        url.append("&hasPaper=").append(hasPaper ? 1 : 0);
        url.append("&deviceID=").append(deviceId);
        url.append("&source=").append(source);
        url.append("&type=").append(type);
        url.append("&sign=").append(sign);

        return url.toString();
    }

    /**
     * Shows a fixed input-key error from resources; errorMsg is not used.
     */
    @Override
    public void onError(String errorMsg) {
        if (view != null) {
            view.hideLoading();
            view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
        }
    }

    @Override
    public void onSuccess(String data) {

    }

    /**
     * Only rowNumber 0, the first page, is reported to StatisticsReporter, and this happens before
     * the blank check, so a blank first-page keyword is still tracked. A keyword that is blank
     * after trimming shows the input-key message and stops before loading or any network work.
     */
    public void search(String keyword, String columnId, int rowNumber, boolean hasPaper, String colStyle) {

        if (rowNumber == 0) {
            StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackSearch(keyword);
        }
        if (keyword.trim().equals("")) {
            if (view != null)
                view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
            return;
        }

        if (view != null) {
            view.showLoading();
        }
        // The token arrives asynchronously, so every request parameter travels inside the
        // SearchCallback to build the signed request later.
        RequestManager.getInstance().fetchAppToken(new SearchCallback(this, keyword, rowNumber, hasPaper, columnId, colStyle));
    }

    /**
     * Carries one search's parameters from the token fetch to the signed request, and serves as
     * the error sink for SearchResponseCallback.
     */
    static class SearchCallback implements RequestCallback<String> {
        final SearchPresenter2 presenter;
        final String keyword, columnId;
        final String colStyle;
        final boolean hasPaper;
        final int rowNumber;

        SearchCallback(SearchPresenter2 presenter, String keyword, int rowNumber, boolean hasPaper, String columnId, String colStyle) {
            this.presenter = presenter;
            this.keyword = keyword;
            this.rowNumber = rowNumber;
            this.hasPaper = hasPaper;
            this.columnId = columnId;
            this.colStyle = colStyle;
        }

        @Override
        public void onStart() {

        }

        /**
         * Clears the busy flag, hides loading and gives the view an empty list with hasMore false,
         * so a failed search ends with no results instead of a spinning indicator. All of this
         * happens only when a view is attached.
         */
        @Override
        public void onError(String errorMsg) {

            Logger.info("search:", "onFail：" + errorMsg);
            if (presenter.view != null) {
                presenter.isSearching = false;
                presenter.view.hideLoading();
                presenter.view.loadSearchData(new ArrayList<>(), false);
            }
        }

        @Override
        public void onSuccess(String appToken) {

            // Supplies tenant, nonce, timeStamp, version, appVersion, uid, deviceID, source and
            // UserAgent, used in both the signature and the request.
            HashMap<String, String> map = CommonParams.getRequestParams();

            try {
                final String tenant = map.get("tenant");
                final String nonce = map.get("nonce");
                final String timeStamp = map.get("timeStamp");
                // The same trimmed, URL-encoded keyword goes into the signature and the URL,
                // keeping the two consistent.
                final String key = URLEncoder.encode(keyword.trim());

                // The signed text joins the parameters in a fixed order with no separators,
                // hasPaper as 1 or 0; for example rowNumber 20 and hasPaper true contribute "201"
                // after the keyword. The URL and headers below must carry the same values.
                String sign = SignUtil.sign(appToken,
                        tenant + nonce + timeStamp
                                + map.get("version") + map.get("appVersion") + map.get("uid") + key + rowNumber + (hasPaper ? 1 : 0) + map.get("deviceID") + map.get("source")
                );

                if (presenter.api == null) {
                    presenter.api = ApiFactory.createService(ApiService.class);
                }
                String type = presenter.useDefaultColumn ? "1" : "0";
                // The busy check comes after signing, so an overlapping search still fetches a
                // token and computes a signature before being turned away.
                if (presenter.isSearching) {
                    ToastUtils.show(presenter.context, "正在搜索，请稍后重试");
                    return;
                }
                // Set before enqueuing so a search arriving before this reply is refused.
                presenter.isSearching = true;
                //请求数据
                presenter.call = presenter.api.getSignedData(presenter.buildSearchUrl(
                        key,
                        columnId,
                        rowNumber,
                        map.get("uid"),
                        map.get("deviceID"),
                        map.get("source"),
                        hasPaper,
                        type,
                        sign,
                        colStyle),
                        tenant,
                        appToken,
                        timeStamp,
                        nonce,
                        map.get("version"),
                        map.get("UserAgent")
                );

                //请求返回
                presenter.call.enqueue(new SearchResponseCallback(this));

            } catch (GeneralSecurityException e) {
                // A signing failure goes through onError so the view still receives an empty
                // result.
                onError("");
                e.printStackTrace();
            }
        }

        /**
         * Maps the Retrofit outcome onto the SearchCallback: HTTP errors, blank bodies, failed
         * replies and JSON errors all end in searchCallback.onError.
         */
        static class SearchResponseCallback implements Callback {
            final SearchCallback searchCallback;

            SearchResponseCallback(SearchCallback searchCallback) {
                this.searchCallback = searchCallback;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Logger.info("search:", "result is failure!");
                searchCallback.onError("");
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // The body is read with toString, so the ApiService call must yield a body
                    // whose string form is the JSON text.
                    String result = response.body().toString();
                    if (!StringUtils.isBlank(result)) {
                        //解析返回数据
                        ArrayList<HashMap<String, String>> news = null;
                        try {
                            JSONObject json = new JSONObject(result);
                            // Replies with both success and msg are checked for failure; replies
                            // lacking either are parsed as a result list directly.
                            if (json.has("success") && json.has("msg")) {
                                if (!json.optBoolean("success")) {
                                    //获取不到appToken情况
                                    if (json.optString("msg").contains("appToken")) {
                                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                        searchCallback.presenter.isSearching = false;
                                        //重试
                                        if (searchCallback.presenter.retryCount < 3) {
                                            searchCallback.presenter.search(
                                                    this.searchCallback.keyword,
                                                    this.searchCallback.columnId,
                                                    this.searchCallback.rowNumber,
                                                    this.searchCallback.hasPaper,
                                                    this.searchCallback.colStyle
                                            );
                                            searchCallback.presenter.retryCount++;
                                        } else {
                                            searchCallback.presenter.retryCount = 0;
                                            this.onFailure(null, null);
                                        }
                                    } else {
                                        //接口返回错误
                                        this.onFailure(null, null);
                                    }
                                } else {
                                    searchCallback.presenter.retryCount = 0;
                                    news = searchCallback.presenter.parseList(json);
                                    boolean hasMore;
                                    if (news == null) {
                                        hasMore = false;
                                    } else {
                                        // A full page of 20 items is taken to mean more results
                                        // may exist: 20 maps gives hasMore true, 13 gives false.
                                        hasMore = news.size() == 20;
                                    }
                                    if (searchCallback.presenter.view != null) {
                                        searchCallback.presenter.isSearching = false;
                                        searchCallback.presenter.view.hideLoading();
                                        searchCallback.presenter.view.loadSearchData(news, hasMore);
                                    }
                                }
                            } else {
                                // Same result handling as the success branch, for replies without
                                // the success and msg fields.
                                searchCallback.presenter.retryCount = 0;
                                news = searchCallback.presenter.parseList(json);
                                boolean hasMore;
                                if (news == null) {
                                    hasMore = false;
                                } else {
                                    hasMore = news.size() == 20;
                                }
                                if (searchCallback.presenter.view != null) {
                                    searchCallback.presenter.isSearching = false;
                                    searchCallback.presenter.view.hideLoading();
                                    searchCallback.presenter.view.loadSearchData(news, hasMore);
                                }
                            }
                        } catch (Exception ex) {
                            Logger.error("JSON", "JSON:" + ex.getMessage());
                            // Malformed JSON, or any exception while handling the reply, becomes a
                            // failure with an empty result.
                            this.onFailure(null, null);
                        }
                    } else {
                        //数据为空
                        Logger.info("search:", "result is blank!");
                        this.onFailure(null, null);
                    }

                } else {
                    Logger.info("search:", "result is failure!");
                    this.onFailure(null, null);
                }
            }
        }
    }

    @Override
    public void onDestroy() {

    }
}
