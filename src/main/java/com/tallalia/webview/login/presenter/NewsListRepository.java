/*
 * Loads a column's news list through a signed request, with a local cache as fallback.
 * loadNewsList creates a NewsListLoader and asks RequestManager for an app token. When the token
 * arrives, the loader signs the parameters, builds the URL parameter string, may first replay a
 * cached copy, and enqueues the network call. A list body is cached under news_list_ plus the URL
 * parameters and passed to the caller's callback, while failures fall back to that cached copy. A
 * status reply rejecting the app token makes the loader remove the cached token and start a fresh
 * loader, up to a retry limit.
 */
package com.tallalia.webview.login.presenter;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.model.ApiClient;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListRepository {
    //Keys: news_list_"+urlParams

    public CacheManager cache;
    /**
     * Lazily created singleton: the volatile field plus the second null check inside the lock make
     * concurrent first callers share one instance.
     */
    private static volatile NewsListRepository instance;

    private NewsListRepository() {
        // Loaders read and write the cache through this field.
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static NewsListRepository getInstance() {
        if (instance == null) {
            synchronized (NewsListRepository.class) {
                if (instance == null) {
                    instance = new NewsListRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Checks only the first and last characters: "[1,2]" and "{}" pass, while "[1}" and an empty
     * string fail; the content between is not parsed.
     */
    final boolean isJsonLike(String json) {
        if (json.startsWith("[")) {
            if (json.endsWith("]")) {
                return true;
            }
        } else if (json.startsWith("{")) {
            if (json.endsWith("}")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The array is returned before the token fetch finishes, so its slot stays null until the
     * loader creates the list request.
     */
    public Call[] loadNewsList(
            final int referenceNid,
            final int count,
            final int pageFlag,
            final int direction,
            final String columnId,
            final String module,
            final boolean forceFresh,
            final RequestCallback callback) {
        // The loader keeps every argument so the signed URL can be built once the app token
        // arrives. Its one slot holds the list request once made, so the caller can cancel it.
        NewsListLoader loader = new NewsListLoader(this, module, referenceNid, count, pageFlag, columnId, direction, callback, forceFresh);
        RequestManager.getInstance().fetchAppToken(loader);
        return loader.calls;
    }
    /**
     * Callback for the app-token fetch that carries one list request from signing through any
     * retry; each retry is a new loader with the same arguments.
     */
    class NewsListLoader implements RequestCallback<String> {
        final int referenceNid;
        final int count;
        final int pageFlag;
        final int direction;
        final String columnId;
        final String module;
        final RequestCallback callback;
        final boolean forceFresh;
        final NewsListRepository repository;
        /**
         * Counts reloads after appToken rejections; a fresh loader starts at 0, and each retry
         * loader gets its parent's count plus one.
         */
        int retries;
        /**
         * Shared with retry loaders, so the caller's array ends up holding the newest request.
         */
        Call[] calls = new Call[1];

        NewsListLoader(NewsListRepository parent, String module, int referenceNid, int count, int pageFlag, String columnId, int direction, RequestCallback callback, boolean forceFresh) {
            this.repository = parent;
            this.module = module;
            this.referenceNid = referenceNid;
            this.count = count;
            this.pageFlag = pageFlag;
            this.columnId = columnId;
            this.direction = direction;
            this.callback = callback;
            this.forceFresh = forceFresh;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String result) {
            // result is the app token from RequestManager; it is the signing key and is also
            // passed to getNewsList.
            final HashMap<String, String> map = CommonParams.getBaseParams();
            try {
                // Signed order is tenant, nonce, timeStamp, version, appVersion, uid, module,
                // referenceNid, count, pageFlag, deviceID, source; columnId and direction go into
                // the URL but not into the signature.
                String str = map.get("tenant") + map.get("nonce") + map.get("timeStamp")
                        + map.get("version") + map.get("appVersion") + map.get("uid")
                        + module + referenceNid +
                        count + pageFlag +
                        map.get("deviceID") + map.get("source");

                String sign = SignUtil.sign(result, str);
                String urlParams = CommonParams.buildNewsListParams(
                        map.get("sid"),
                        referenceNid,
                        count,
                        pageFlag,
                        map.get("deviceID"),
                        columnId,
                        module,
                        direction,
                        map.get("uid"),
                        map.get("source"),
                        sign
                );
                Logger.d("", "-loadNewsList-urlParams:" + urlParams);
                //取出本地缓存使用，Key: news_list_"+urlParams
                String json = cache.getAsString("news_list_" + urlParams);
                // A cached literal "null", in any case, counts as no cache. Only with forceFresh
                // is the cached copy handed over first, so the callback then sees onStart and
                // onSuccess twice: once with the cached JSON and again with the network result.
                if (json != null && !"null".equalsIgnoreCase(json) && json.length() > 0) {
                    if (callback != null && forceFresh) {
                        callback.onStart();
                        Logger.d("loadNewsList", "loadNewsList-result:" + json);
                        callback.onSuccess(json);
                    }
                }
                if (callback != null) {
                    callback.onStart();
                }
                ApiClient api = ApiClient.getInstance();
                Call<String> request = api.getNewsList(urlParams, map, result);
                calls[0] = request;
                request.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // A cancelled request reports to no one.
                        if (call != null && call.isCanceled()) {
                            return;
                        }
                        if (callback != null) {
                            // Without a usable cached copy, the callback gets onError with an
                            // empty message; with forceFresh the same cached copy may be delivered
                            // twice.
                            String json= cache.getAsString("news_list_" + urlParams);
                            if (json != null && !"null".equalsIgnoreCase(json) && json.length() > 0) {
                                Logger.d("loadNewsList", "loadNewsList-result:" + json);
                                callback.onSuccess(json);
                            }else{
                                callback.onError("");
                            }
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            if (response.body() != null && response.body().toString() != null) {
                                String res = response.body().toString();
                                if (!StringUtils.isEmpty(res)) {
                                    try {
                                        // 处理接口异常
                                        JSONObject jsonObj = new JSONObject(res);
                                        // A body with both "success" and "msg" is treated as a
                                        // status reply, not list data. Only a false success whose
                                        // msg mentions appToken triggers a reload, at most three times. Every other
                                        // such reply goes to the cache fallback.
                                        if (jsonObj.has("success") && jsonObj.has("msg")) {
                                            if (!jsonObj.optBoolean("success")) {
                                                // retries below 3 lets loaders with counts 0, 1 and
                                                // 2 retry, so the fourth rejected attempt falls back
                                                // to the cache.
                                                if (jsonObj.optString("msg").contains("appToken") && retries < 3) {
                                                    // the app token was rejected: drop the cached one and load again
                                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                    NewsListLoader retry = new NewsListLoader(repository, module, referenceNid, count, pageFlag, columnId, direction, callback, forceFresh);
                                                    retry.retries = retries + 1;
                                                    // Sharing the array lets the caller cancel the
                                                    // retried request once it is made.
                                                    retry.calls = calls;
                                                    RequestManager.getInstance().fetchAppToken(retry);
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                onFailure(null, null);
                                            }
                                        }else{
                                            // Only bracket-wrapped bodies are cached, but the
                                            // callback receives the body either way.
                                            if(isJsonLike(response.body().toString())) {
                                                Logger.d("AAA-loadNewsList", "AAA--loadNewsList:" + response.body().toString());
                                                cache.put("news_list_" + urlParams, response.body().toString());
                                            }
                                            if(callback != null) {
                                                callback.onSuccess(response.body().toString());
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.d("JSON", "JSON:" + e.getMessage());
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }
                });

            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        /**
         * A failed token fetch is passed on to the caller's callback.
         */
        @Override
        public void onError(String errMessage) {
            if (callback != null) {
                callback.onError(errMessage);
            }
        }
    }
}
