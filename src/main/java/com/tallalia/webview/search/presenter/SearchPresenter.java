/*
 * Drives search. It gets an app token from RequestManager, signs the common parameters with it,
 * and sends signed requests through an ApiService for hot keywords and for paged keyword results.
 * Hot search is handled by nested callbacks that end in SearchView.loadHotSearchData, which gets
 * null on any failure. Keyword search hands the token to a SearchTask; that task builds the signed
 * URL here and passes the reply to SearchResponseCallback, and both work directly on this
 * presenter's package-visible fields. detachView nulls the view so late replies skip UI calls, and
 * it cancels the stored search call.
 */
package com.tallalia.webview.search.presenter;

import android.content.Context;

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
import com.tallalia.webview.search.bean.SearchHotBean;
import com.tallalia.webview.search.view.SearchView;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.founder.common.util.Logger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter implements BasePresenter, RequestCallback<String> {

    SearchView view;
    Context context;
    /**
     * The last search call enqueued by SearchTask, kept so detachView can cancel it; hot-search
     * calls are not stored here.
     */
    Call request = null;
    /**
     * Created on first use by either request path and reused after that.
     */
    ApiService searchApi = null;
    /**
     * True while a keyword search is in flight; SearchTask refuses to start another until a reply,
     * an error or a token retry clears it.
     */
    boolean searching = false;
    /**
     * Counts token-rejection retries and is shared by hot search and keyword search; each path
     * retries only while the count is below 3.
     */
    public int retryCount = 0;
    /**
     * Sets the type parameter of the search URL: true sends 1 and false sends 0.
     */
    public boolean searchEnabled;
    public SearchPresenter(Context ctx, SearchView view) {
        this.context = ctx;
        this.view = view;
    }

    /**
     * Loads hot keywords and topics into the view. Every failure path ends in the token callback's
     * onError, which passes null to loadHotSearchData, so the view has to accept a null bean.
     */
    public void loadHotSearch(){
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                HashMap<String, String> params = CommonParams.getCommonParams();
                try {
                    // Signs tenant, nonce, timeStamp, version, appVersion, deviceID and source,
                    // joined in that order with no separators; uid is not signed here even though
                    // it goes into the URL.
                    String sign = SignUtil.sign(t, params.get("tenant") + params.get("nonce") + params.get("timeStamp") +
                            params.get("version") + params.get("appVersion") + params.get("deviceID") + params.get("source"));


                    if (searchApi == null) {
                        searchApi = ApiFactory.createService(ApiService.class);
                    }

                    //热搜关键词
                    String url = CommonParams.getHotSearchUrl(params.get("sid"),
                            params.get("deviceID"),
                            params.get("uid"),
                            params.get("source"),
                            sign
                    );

                    // Sends the signed URL with tenant, the token, timeStamp, nonce, version and
                    // UserAgent as the other arguments; the callback runs asynchronously after
                    // onSuccess returns.
                    searchApi.getSignedData(url, params.get("tenant"), t, params.get("timeStamp"), params.get("nonce"), params.get("version"), params.get("UserAgent")).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {

                            Logger.logMessage("search:", "result is failure!");
                            onError("");
                        }

                        @Override
                        public void onResponse(Call call, Response response) {

                            // A non-2xx status, a blank body or unparsable JSON goes to
                            // onFailure(null, null), which logs and calls the token callback's
                            // onError(""), so the view receives null.
                            if (response != null && response.isSuccessful()) {
                                String body = response.body().toString();
                                if (!StringUtils.isBlank(body)) {
                                    try {
                                        JSONObject json = new JSONObject(body);
                                        // The reply is treated as an error only when success and
                                        // msg are both present and success is false; a body
                                        // lacking either key is parsed as data.
                                        if (json.has("success") && json.has("msg")) {
                                            if (!json.optBoolean("success")) {
                                                String msg = json.optString("msg");
                                                //检测到appToken非法的情况
                                                if (msg.contains("appToken")) {
                                                    // Drops the cached token under app_token and
                                                    // restarts the whole load, including a new token
                                                    // fetch; retryCount is raised only after the restart
                                                    // call returns.
                                                    CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                                    // Allows up to three restarts: with retryCount at 0,
                                                    // 1 and 2 a new load starts, and at 3 the load
                                                    // fails.
                                                    if (retryCount < 3) {
                                                        loadHotSearch();
                                                        retryCount++;
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                if (view != null) {
                                                    String info = json.optString("info");
                                                    // info holds a JSON object as a string; if info is
                                                    // missing, optString yields an empty string, the
                                                    // constructor throws, and the catch below reports
                                                    // failure.
                                                    JSONObject obj = new JSONObject(info);
                                                    String wordList = obj.optString("wordList");
                                                    String topicList = obj.optString("topicList");
                                                    List<SearchHotBean.WordListBean> wordList_list = SearchHotBean.jsonObjDataWordList(wordList);
                                                    List<SearchHotBean.TopicListBean> topicList_list = SearchHotBean.jsonObjDataTopicList(topicList);
                                                    SearchHotBean hotBean = new SearchHotBean();
                                                    hotBean.setWordList(wordList_list);
                                                    hotBean.setTopicList(topicList_list);
                                                    view.loadHotSearchData(hotBean);
                                                }
                                            }
                                        } else {
                                            // Same parsing as the success branch, used for a body
                                            // without both success and msg.
                                            if (view != null) {
                                                String info = json.optString("info");
                                                JSONObject obj = new JSONObject(info);
                                                String wordList = obj.optString("wordList");
                                                String topicList = obj.optString("topicList");
                                                List<SearchHotBean.WordListBean> wordList_list = SearchHotBean.jsonObjDataWordList(wordList);
                                                List<SearchHotBean.TopicListBean> topicList_list = SearchHotBean.jsonObjDataTopicList(topicList);
                                                SearchHotBean hotBean = new SearchHotBean();
                                                hotBean.setWordList(wordList_list);
                                                hotBean.setTopicList(topicList_list);
                                                view.loadHotSearchData(hotBean);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.logError("JSON", "JSON:" + e.getMessage());
                                        onFailure(null, null);
                                    }
                                } else {
                                    Logger.logMessage("search:", "result is blank!");
                                    onFailure(null, null);
                                }
                            } else {
                                Logger.logMessage("search:", "result is failure!");
                                onFailure(null, null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing error skips the request and reports failure, so the view gets
                    // null.
                    onError("");
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String msg) {
                // When this method reaches here itself msg is empty, so only the null bean tells
                // the view that loading failed.
                Logger.logMessage("search:", msg);
                if (view != null) {
                    view.loadHotSearchData(null);
                }
            }
        });
    }

    /**
     * 解析搜索结果列表
     *
     * @param result
     */
    final ArrayList<HashMap<String, String>> parseSearchList(JSONObject result) {
        // Turns each element of the list array into a map from its keys to their toString text, in
        // array order; for example {"list":[{"id":5,"title":"a"}]} gives one map with id "5" and
        // title "a". If list is absent, optJSONArray returns null and the length call throws; the
        // exception is caught and an empty list is returned. An error partway through returns the
        // maps built so far.
        ArrayList<HashMap<String, String>> data = new ArrayList<>();
        try {
            if (result != null && !result.equals("")) {
                JSONArray list = result.optJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    HashMap<String, String> map = new HashMap<>();
                    JSONObject object = (JSONObject) list.get(i);
                    Iterator it = object.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        map.put(key, object.get(key).toString());
                    }
                    data.add(map);
                }
            } else {
                data.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    final String buildSearchUrl(String encodeStr, int rowNumber, String uid, String deviceID, String source, boolean hasPaper, String type, String sign, String colStyle) {

        // encodeStr must already be URL-encoded. The sid string resource is inserted right after
        // the question mark, so it has to carry its own key and value. hasPaper true gives
        // hasPaper=1 and false gives 0. colStyle and type go into the URL but not into the string
        // SearchTask signs.
        String url2 = "https://h5.search-api.example/api/searchAllDy?" +
                ReaderApplication.getInstace().getResources().getString(R.string.sid) +
                "&uid=" + uid +
                "&keyword=" + encodeStr +
                "&rowNumber=" + rowNumber +
                "&colStyle="+ colStyle +
                "&hasPaper=" + ((hasPaper == true) ? 1 : 0) +
                "&deviceID=" + deviceID +
                "&source=" + source +
                "&type=" + type +
                "&sign=" + sign;
        return url2;
    }

    // 释放资源
    public void detachView() {
        // Every callback checks view before touching the UI, so nulling it makes late replies skip
        // their UI calls.
        if (view != null) {
            view = null;
        }

        // Cancels only the last stored search call; hot-search calls are not tracked.
        if (request != null)
            request.cancel();
    }

    @Override
    public void start() {
    }

    @Override
    public void onStart() {
        // 避免view为空，用于网络请求时开始加载进度条
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onSuccess(String t) {
    }

    @Override
    public void onError(String msg) {
        if (view != null) {
            // Hides the loading indicator and shows the input_key_error string resource.
            view.hideLoading();
            String text = ReaderApplication.getInstace().getResources().getString(R.string.input_key_error);
            view.showError(text);
        }
    }

    /**
     * 搜索
     *
     * @param message
     * @param rowNumber 偏移量
     * @param hasPaper
     */
    public void search(String message, int rowNumber, boolean hasPaper, String colStyle) {

        // rowNumber is the offset, so 0 marks a first page, and only first pages are reported to
        // StatisticsReporter.
        if (rowNumber == 0) {
            StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackSearch(message);
        }

        // A keyword that is empty after trimming shows the input_key message and sends nothing;
        // the untrimmed keyword is passed on and trimmed again in SearchTask before encoding.
        if (!message.trim().equals("")) {
            // 避免view为空，用于网络请求时开始加载进度条
            if (view != null) {
                view.showLoading();
            }

            // SearchTask signs and sends the request once the token arrives; the loading indicator
            // shown above is hidden later by SearchTask or SearchResponseCallback.
            RequestManager.getInstance().fetchAppToken(new SearchTask(this, message, rowNumber, hasPaper, colStyle));

        } else {
            // 避免view为空，关键词为空时提示
            if (view != null) {
                String text = ReaderApplication.getInstace().getResources().getString(R.string.input_key);
                view.showError(text);
            }
        }
    }

    public void setSearchEnabled(boolean searchEnabled) {
        // Affects only searches sent after this call, because SearchTask reads the flag when it
        // builds the URL.
        this.searchEnabled = searchEnabled;
    }
}
