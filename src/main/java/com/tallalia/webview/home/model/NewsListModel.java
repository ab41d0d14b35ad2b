/*
 * Loads a column's news list from the server, signing each request and keeping raw responses in a
 * disk cache. loadNewsList first asks RequestManager for an app token. Only inside that token
 * callback does it build the signature, form the URL and enqueue the Retrofit request. A cached
 * body stored under the signed URL can be delivered before the network answer, and again as a
 * fallback when the request fails. The singleton's retryCount is shared by all calls and limits
 * re-fetches when the server rejects the token.
 */
package com.tallalia.webview.home.model;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListModel {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile NewsListModel instance = null;

    private NewsListModel() {
    }

    public static NewsListModel getInstance() {
        if (instance == null) {
            synchronized (NewsListModel.class) {
                if (instance == null) {
                    instance = new NewsListModel();
                }
            }
        }
        return instance;
    }

    /**
     * Counts token-rejection retries and is shared by every loadNewsList call on the singleton. It
     * is reset to 0 on a usable response or once the retry limit is reached.
     */
    public int retryCount = 0;
    /**
     * The disk cache is bound to the application context when the singleton is first built.
     * Entries use the key news_list_ followed by the full signed URL.
     */
    public CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);

    /**
     * The callback may see onStart, then onSuccess with a cached body, then onStart again, then
     * onSuccess or onError from the network. A token fetch error produces only onError. A
     * GeneralSecurityException from signing is only printed, so the callback then hears nothing.
     */
    public void loadNewsList(final int columnId, final int startIndex, final int count, final int type, final boolean refresh, final boolean useCache, final int subType, final RequestCallback<String> callback) {
        RequestCallback<String> signCallback = new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> params = CommonParams.getCommonParams();
                String targetUrl = null;
                try {
                    // Fields are joined with no separators in this fixed order, and the signature
                    // covers exactly this text. For example, columnId 12, startIndex 0 and count
                    // 20 appear as 12020, so reordering or adding a field changes the sign.
                    String plainText = params.get("tenant") +
                            params.get("nonce") +
                            params.get("timeStamp") +
                            params.get("version") +
                            params.get("appVersion") +
                            columnId +
                            startIndex +
                            count +
                            params.get("deviceID") +
                            params.get("source");
                    String sign = SignUtil.sign(appToken, plainText);
                    // subType and refresh are passed as strings, and the version comes from app
                    // resources rather than from params.
                    targetUrl = CommonParams.getNewsListUrl("" + subType, params.get("sid"), columnId, startIndex, count, params.get("deviceID"),
                            ReaderApplication.getInstace().getResources().getString(R.string.version), type, params.get("uid"),
                            "" + refresh, params.get("source"), sign);
                    Logger.d("", "-loadNewsList-urlParams:" + targetUrl);

                    String msgCache = cache.getAsString("news_list_" + targetUrl);
                    // A cached body is served early only when it is non-empty, is not the literal
                    // text null, refresh is false and useCache is true. The network request is
                    // sent in every case.
                    if (msgCache != null && !"null".equalsIgnoreCase(msgCache) && msgCache.length() > 0 && !refresh && callback != null && useCache) {
                        callback.onStart();
                        Logger.d("loadNewsList", "loadNewsList-result:" + msgCache);
                        callback.onSuccess(msgCache);
                    }
                    if (callback != null) {
                        callback.onStart();
                    }
                    // Effectively final copy so the anonymous Retrofit callback can build the same
                    // cache key.
                    final String finalTargetUrl = targetUrl;
                    ApiClient.getInstance().getNewsList(targetUrl, params, appToken).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (callback != null) {
                                // This fallback ignores useCache: any non-empty cached body is
                                // returned unless refresh is set, otherwise onError gets an empty
                                // message.
                                String msgCache = cache.getAsString("news_list_" + finalTargetUrl);
                                if (msgCache != null && !"null".equalsIgnoreCase(msgCache) && msgCache.length() > 0 && !refresh) {
                                    Logger.d("loadNewsList", "loadNewsList-result:" + msgCache);
                                    callback.onSuccess(msgCache);
                                } else {
                                    callback.onError("");
                                }
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null && response.body().toString() != null) {
                                    String result = response.body().toString();
                                    if (!StringUtils.isEmpty(result)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            // A body lacking either success or msg is treated as
                                            // list data. A body with both is a server status
                                            // reply.
                                            if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                                                // Only text that starts and ends with matching
                                                // brackets is cached, but the body is passed to the
                                                // callback either way.
                                                if (isJsonLike(response.body().toString())) {
                                                    Logger.d("AAA-loadNewsList", "AAA--loadNewsList:" + response.body().toString());
                                                    //缓存
                                                    cache.put("news_list_" + finalTargetUrl, response.body().toString());
                                                }
                                                retryCount = 0;
                                                if (callback != null) {
                                                    callback.onSuccess(response.body().toString());
                                                }
                                            } else {
                                                if (!jsonObject.optBoolean("success")) {
                                                    // A failure message mentioning appToken drops the
                                                    // stored token, so the recursive call's
                                                    // fetchAppToken obtains a new one.
                                                    if (jsonObject.optString("msg").contains("appToken")) {
                                                        CacheManager.get(ReaderApplication.applicationContext)
                                                                .remove("app_token");
                                                        //appToken过期
                                                        if (retryCount < 3) {
                                                            // The recursive call only enqueues a new request, so
                                                            // the counter is bumped right after it. With the
                                                            // limit of 3, at most three retries happen before
                                                            // the error path runs.
                                                            loadNewsList(columnId, startIndex, count, type, refresh, useCache, subType, callback);
                                                            retryCount++;
                                                        } else {
                                                            retryCount = 0;
                                                            // onFailure with null arguments reuses the
                                                            // cache-or-error path used for network failures.
                                                            onFailure(null, null);
                                                        }
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Logger.d("JSON", "JSON:" + e.getMessage());
                                            // Unparseable JSON also falls back to cached data or
                                            // an error.
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                }
                            } else {
                                // A null or non-2xx response takes the same fallback.
                                onFailure(null, null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        };
        RequestManager.getInstance().fetchAppToken(signCallback);
    }

    /**
     * Checks shape only, without parsing: the text must start and end with the same bracket kind.
     * For example, [1,2] gives true, while {a] and plain text give false.
     */
    boolean isJsonLike(String content) {
        if (content.startsWith("[")) return content.endsWith("]");
        if (content.startsWith("{")) return content.endsWith("}");
        return false;
    }
}
