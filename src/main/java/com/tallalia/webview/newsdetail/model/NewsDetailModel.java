/*
 * Singleton data source for news detail pages. It loads article JSON cache-first, downloads
 * article script files into private app storage with a per-version marker in the cache, and starts
 * the signed config request through ConfigCallback. Cached data is handed to the caller at once,
 * and a flag captured before each network call keeps the later network result from reaching the
 * caller a second time. loadNewsFile serves article files: it reads the local file when the
 * current version is marked downloaded, otherwise downloads from the given url and on failure
 * retries through downloadArticle with the getOssArticleUrl address.
 */
package com.tallalia.webview.newsdetail.model;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailModel {
    /**
     * Shared with ConfigCallback: true allows one retry after a failed token fetch, and
     * ConfigCallback sets it to false when it retries.
     */
    boolean retryPending = true;
    public CacheManager cache;
    private volatile static NewsDetailModel instance = null;
    ApiService service;
    /**
     * Latest config call, replaced by ConfigCallback on each successful token fetch.
     */
    Call configCall;

    private NewsDetailModel() {
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    public static NewsDetailModel getInstance() {
        if (instance == null) {
            synchronized (NewsDetailModel.class) {
                if (instance == null) {
                    instance = new NewsDetailModel();
                }
            }
        }
        return instance;
    }

    /**
     * Result is the base getArticle URL, then the sid resource text, then "&aid=" and the id;
     * newsId 42 ends in "&aid=42".
     */
    public static String getArticleUrl(int newsId) {
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        String url = "https://h5.portal.example/api/getArticle?" + sid;
        StringBuffer buffer = new StringBuffer();
        buffer.append(url).append("&aid=").append(newsId);
        return buffer.toString();
    }

    public static String getOssArticleUrl(int newsId) {
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        String url = "https://h5.portal.example/api/getOSSArticle?" + sid;
        StringBuffer buffer = new StringBuffer();
        buffer.append(url).append("&aid=").append(newsId);
        return buffer.toString();
    }


    /*
     * Fetches a token first, then requests the signed config.
     */
    public void requestSignedConfig(String url, RequestCallback callback) {
        RequestManager.getInstance().fetchAppToken(new ConfigCallback(this, callback, url));

    }

    /**
     * Cache-first load keyed by "news_detail_<columId>_<newsId>", for example "news_detail_3_42";
     * the enqueued Retrofit call is returned to the caller.
     */
    public Call loadNewsDetail(int columId, int newsId, RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }

        boolean isFromCache = false;
        String url = "news_detail_" + columId + "_" + newsId;

        String json = cache.getString(url);
        // A cache hit is delivered at once, but isFromCache is set only when a callback exists;
        // the network request still goes out to refresh the cache.
        if (json != null && !"".equals(json) && !"null".equalsIgnoreCase(json)) {
            if (callback != null) {
                callback.onSuccess(json);
                isFromCache = true;
            }
        }

        // The anonymous Callback can only read effectively final locals, so the flag is copied
        // into a final variable.
        final boolean isFromCash = isFromCache;
        final Call loadCall = NewsDetailApi.getService().getArticle(getArticleUrl(newsId));
        loadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                String cache1 = cache.getString(url);
                // Without an earlier cache delivery, a failure falls back to whatever is stored
                // under the key; an empty store yields onError("").
                if (callback != null && cache1 != null && cache1.length() > 0 && !isFromCash) {
                    callback.onSuccess(cache1);
                } else {
                    if (callback != null && !isFromCash) {
                        callback.onError("");
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // Each successful body refreshes the cache for seven days (60*60*24*7 =
                        // 604800 seconds), even when the caller was served from cache, so the next
                        // load sees the newer copy.
                        cache.putWithExpiry(url, response.body().toString(), 60 * 60 * 24 * 7);
                        if (callback != null && !isFromCash) {
                            callback.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callback != null && !isFromCash) callback.onError("");
                    }

                } else {
                    if (callback != null && !isFromCash) {
                        callback.onError("");
                    }
                }

            }
        });
        return loadCall;
    }


    /**
     * 检查文件是否存在，不存在就下载，存在就返回文件路径
     */

    public void downloadArticle(String url, int columId, int newsId, String version, final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        // The local file is <private "files" dir>/<columId>/<newsId>_article.js, for example
        // ".../3/42_article.js".
        String path = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath();
        path = path + "/" + columId + "/";
        String fileName = newsId + "_article.js";
        path = path + fileName;
        File file = new File(path);
        boolean isFromCache = false;
        if (file.exists() && callback != null) {
            callback.onSuccess(AppPaths.readFileAsString(file));
            isFromCache = true;
        }
        String urlCache = "news_detail_" + columId + "_" + newsId + "_" + version;
        String hasDownThisVersion = cache.getString(urlCache);
        // The network is skipped only when the file was delivered and this version is marked
        // downloaded; a file left from another version is shown first and then downloaded again.
        if (isFromCache && "true".equalsIgnoreCase(hasDownThisVersion)) {
            return;
        }
        final boolean finalIsFromCash = isFromCache;
        NewsDetailApi.getService().downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    String path = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath();
                    path = path + "/" + columId + "/";
                    File file = AppPaths.saveStreamToFile(path, newsId + "_article.js", response.body().byteStream());
                    String artString = AppPaths.readFileAsString(new File(path + newsId + "_article.js"));
                    Logger.debug("AAA-article.json", "AAAA-AAAA-0:" + path + newsId + "_article.js");
                    Logger.debug("AAA-article.json", "AAAA-AAAA-articalString:" + artString);
                    // After a cache delivery the new file is saved but neither marked nor
                    // reported; the else branch then calls onFailure, which does nothing because
                    // finalIsFromCash is true.
                    if (file.exists() && callback != null && !finalIsFromCash) {
                        cache.putWithExpiry(urlCache, "true", 60 * 60 * 24 * 7);
                        callback.onSuccess(artString);
                    } else {
                        onFailure(call, null);
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null && !finalIsFromCash) {
                    callback.onError("");
                }
            }
        });

    }


    /**
     * 异步获取文件的路径
     */

    public void loadNewsFile(String url, int columId, int newsId, String version, final RequestCallback callback) {

        if (callback != null) {
            callback.onStart();
        }

        String urlCache = "news_detail_" + columId + "_" + newsId + "_" + version;
        String hasDownThisVersion = cache.getString(urlCache);
        Logger.info("=======getNewsJsonFromServer=hasDownThisVersion=", hasDownThisVersion + "");
        String path = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath();
        path = path + "/" + columId + "/";
        String fileName = newsId + "_article.js";
        path = path + fileName;
        Logger.info("=======getNewsJsonFromServer=fileDir=", path);
        File file = new File(path);
        boolean isFileHasCash = file.exists();
        // Both conditions are required: a marker without the file, or a file without the marker
        // for this version, triggers a download.
        if ("true".equalsIgnoreCase(hasDownThisVersion) && isFileHasCash) {
            if (callback != null) {
                Logger.info("=======getNewsJsonFromServer=fileCache=", file.getAbsolutePath());
                callback.onSuccess(AppPaths.readFileAsString(file));
            }
        } else {
            NewsDetailApi.getService().downloadFile(url).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response != null && response.isSuccessful()) {
                        String path = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath();
                        path = path + "/" + columId + "/";
                        Logger.info("=======getNewsJsonFromServer=fileFouder=", path + "");
                        File file = AppPaths.saveStreamToFile(path, newsId + "_article.js", response.body().byteStream());
                        // The version marker is written only once the saved file exists, so a
                        // failed save leaves the version unmarked and the next call downloads
                        // again.
                        if (file.exists() && callback != null) {
                            cache.putWithExpiry(urlCache, "true", 60 * 60 * 24 * 7);
                            Logger.info("=======getNewsJsonFromServer=file.getAbsolutePath()=", file.getAbsolutePath());
                            callback.onSuccess(AppPaths.readFileAsString(file));
                        } else {
                            onFailure(call, null);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // With a callback present, a failed download is retried once through
                    // downloadArticle at the getOssArticleUrl address; downloadArticle reports its
                    // own errors and does not fall back further.
                    if (callback != null) {
                        Logger.info("=======getNewsJsonFromServer=onFailure=", "onFailure");
                        String oosUrl = getOssArticleUrl(newsId);
                        downloadArticle(oosUrl, columId, newsId, version, callback);
                    }
                }
            });
        }
    }
}
