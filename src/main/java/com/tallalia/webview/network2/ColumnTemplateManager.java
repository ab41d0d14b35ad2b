/*
 * Loads three things from the server, each cached locally: the page template, the column list for
 * a column id, and the app configuration. One lazily created shared instance holds the caches, the
 * API service, the in-flight calls and the retry counters. A template load stops early when the
 * recorded name matches and the extracted folder exists. Otherwise it first unpacks the zip
 * bundled in assets, then downloads the server copy, saves it on a new thread and unzips it over
 * the old one. Columns and config each fetch an app token first, sign a parameter string with it
 * and send the request. When the server rejects the token, they drop the cached token and start
 * over, a limited number of times.
 */
package com.tallalia.webview.network2;

import android.content.res.AssetManager;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.core.cache.CacheStore;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ColumnsResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 栏目、配置、模板 数据加载的管理类
 */
public class ColumnTemplateManager {
    /**
     * Must be volatile for the double-checked locking in getInstance, so that another thread
     * cannot see a reference to a half-built object.
     */
    private static volatile ColumnTemplateManager instance;

    /**
     * Both calls are kept so cancelRequests can stop them. Each new load overwrites the reference,
     * so only the most recent columns call and config call can be cancelled.
     */
    Call columnsCall;
    Call configCall;
    /**
     * Counts config retries, and is shared by token-fetch failures and appToken rejections. It is
     * reset to 0 when config succeeds or finally fails.
     */
    public int retryCount = 0;
    /**
     * Counts column retries after appToken rejections. It is reset on success, on final failure
     * and on token-fetch errors.
     */
    private int columnsRetryCount = 0;

    //缓存应用设置参数
    public CacheManager settingsCache;
    //缓存数据
    public CacheStore dataCache;

    ApiService apiService;

    /**
     * Private so that getInstance is the only creator. ReaderApplication.applicationContext must
     * already be set when the first instance is built.
     */
    private ColumnTemplateManager() {
        //设置缓存数据管理类
        settingsCache = CacheManager.get(ReaderApplication.applicationContext);
        dataCache = CacheStore.get(ReaderApplication.applicationContext);

        apiService = ApiFactory.createService(ApiService.class);
    }

    /**
     * The check is done once outside the lock for speed and once inside it, so two threads racing
     * on the first call still create just one instance.
     */
    public static ColumnTemplateManager getInstance() {
        if (instance == null) {
            synchronized (ColumnTemplateManager.class) {
                if (instance == null) {
                    instance = new ColumnTemplateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each reference is nulled after cancel, so calling this twice is harmless and a finished load
     * is not cancelled again.
     */
    public void cancelRequests() {
        if (configCall != null) {
            configCall.cancel();
            configCall = null;
        }

        if (columnsCall != null) {
            columnsCall.cancel();
            columnsCall = null;
        }
    }


    /**
     * 检查本地是否已有该名称的模板，有的话不用再加载了
     */
    public boolean localAvailableTemplate(String localTemplateName) {
        // This name is written by TemplateSaveTask only after a downloaded zip has been saved.
        String cacheTemplateName = settingsCache.getAsString("cache_Template_Name_");

        File file = AppPaths.getFile(null, "FounderReader", "localClientTemplate", AppPaths.basePath);

        // All three must hold: a recorded name, a match with the requested name, and the extracted
        // template file on disk. A null name or a missing folder forces a reload.
        return cacheTemplateName != null && cacheTemplateName.equals(localTemplateName) && file.exists();
    }

    /**
     * 下载模板，如果不是最新模板就通知加载新模板
     */
    public Call downloadTemplate(String url, final RequestCallback callback) {
        // onStart fires before anything else, even when the local template turns out to be usable.
        if (callback != null) {
            callback.onStart();
        }

        //从url中截取模板文件名
        String name = "";
        if (url != null) {
            // Keeps the text after the last slash, so "a/b/tpl.zip" gives "tpl.zip". With no
            // slash, lastIndexOf gives -1, the start becomes 0 and the whole url is used. A null
            // url leaves the name empty.
            name = (String) url.subSequence(url.lastIndexOf("/") + 1, url.length());
        }

        //检查是否有该模板，如果有的话，执行回调，没有的话就继续往下加载
        if (localAvailableTemplate(name)) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            return null;
        }

        //加载APK assets中的模板
        AssetManager localAssetManager = ReaderApplication.getInstace().getAssets();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // Unpacking the bundled template first means the app has a template even if the download
        // below fails. An IOException is only printed and the download still goes ahead.
        try {
            //加载assets下面模板
            inputStream = localAssetManager.open("template/localClientTemplate.zip");
            //在模板目录下生成localTemplate.zip，然后把数据写进去
            File tempZipFile = new File(AppPaths.templateZipDir, "localTemplate.zip");
            fileOutputStream = new FileOutputStream(tempZipFile);
            //复制APK assets模板到刚刚生成的新模板中
            byte[] buffer = new byte[1024];
            int r = 0;
            while ((r = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, r);
            }
            fileOutputStream.flush();

            //解压覆盖模板
            AppPaths.unzipTemplate(ReaderApplication.getInstace(), AppPaths.getTemplatePath(), 0, null);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes both streams whether or not the copy succeeded, and each
            // close has its own catch so one failure does not skip the other.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        //从服务器中请求模板
        Call call = NewsApiManager.getInstance().fetchTemplate(url, name);
        call.enqueue(new TemplateDownloadCallback(this, callback, name));
        return call;
    }
    //加载新的模板文件，如果返回的模板文件是空或无效，就直接把请求失败回调
    class TemplateDownloadCallback implements Callback<ResponseBody> {

        /**
         * The manager reference lets TemplateSaveTask reach settingsCache without the singleton.
         */
        private final ColumnTemplateManager manager;
        private final RequestCallback callback;
        private final String fileName;

        public TemplateDownloadCallback(ColumnTemplateManager columnTemplateManager, RequestCallback callback, String fileName) {
            this.manager = columnTemplateManager;
            this.callback = callback;
            this.fileName = fileName;
        }

        @Override
        public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
            // Any missing response, body or stream ends in onError with an empty code. Every
            // failure in this callback reports the same empty code.
            if (response == null || response.body() == null
                    || response.body().byteStream() == null) {
                if (callback != null) {
                    callback.onError("");
                }
                return;
            }
            Logger.d("downloadTemplateFile", "downloadTemplateFile-onResponse-" + response.body().byteStream());
            // Saving and unzipping block, so they run on a new thread. As a result, the
            // RequestCallback results below are delivered on that thread, not on the caller's.
            new Thread(new TemplateSaveTask(this, response)).start();
        }

        @Override
        public void onFailure(final Call<ResponseBody> call, Throwable t) {
            if (callback != null) {
                callback.onError("");
            }
        }

        /**
         * Holds the response so its body stream can be read on the worker thread after onResponse
         * has returned.
         */
        class TemplateSaveTask implements Runnable {
            final TemplateDownloadCallback downloadCallback;
            final Response response;

            TemplateSaveTask(TemplateDownloadCallback downloadCallback, Response response) {
                this.downloadCallback = downloadCallback;
                this.response = response;
            }

            @Override
            public void run() {
                //把下载的模板写入本地文件
                File file = AppPaths.saveStreamToFile("localTemplate.zip", ((ResponseBody) response.body()).byteStream(), true);
                if (file != null && file.exists()) {
                    //模板下载成功，记录模板名称
                        ColumnTemplateManager.getInstance().settingsCache.getAsString("newsTemplateDown");
                        // The name is stored before the unzip result is known.
                        // localAvailableTemplate also checks the extracted folder, so an unzip
                        // that leaves no folder still forces a reload.
                        downloadCallback.manager.settingsCache.put("cache_Template_Name_", downloadCallback.fileName);

                        //解压新模板并覆盖老模板
                        // The download is the template folder's localTemplate.zip; a stream given to
                        // unzip would be saved over it, so none is given.
                        int result = AppPaths.unzipTemplate(ReaderApplication.getInstace(), AppPaths.getTemplatePath(), 0, null);
                        //解压成功
                        if (result != -1 && downloadCallback.callback != null) {
                            // If the unzip succeeds but there is no callback, control falls into
                            // the else branch, whose own null check then does nothing.
                            downloadCallback.callback.onSuccess(null);
                        } else {
                            if (downloadCallback.callback != null) {
                                downloadCallback.callback.onError("");
                            }
                        }
                } else {
                    if (downloadCallback.callback != null) {
                        downloadCallback.callback.onError("");
                    }
                }
            }
        }


    }


    /**
     * 加载新闻栏目
     *
     * @param isUseLocal 是否先使用本地的缓存
     */
    public void loadColumns(final boolean isUseLocal, final String column_id, final RequestCallback callback) {
        // A token is always fetched first. ColumnsCallback carries the arguments so the request
        // can be built once the token arrives.
        RequestManager.getInstance().fetchAppToken(new ColumnsCallback(this, column_id, callback, isUseLocal));
    }

    /**
     * Receives the app token, sends the signed columns request, and hands the response to
     * ColumnsResponseCallback.
     */
    private class ColumnsCallback implements RequestCallback<String> {
        private final ColumnTemplateManager manager;
        private final String column_id; //栏目id
        private final RequestCallback callback;
        private final boolean isUseLocal;

        public ColumnsCallback(ColumnTemplateManager columnTemplateManager, String column_id,
                               RequestCallback callback, boolean isUseLocal) {
            this.manager = columnTemplateManager;
            this.column_id = column_id;
            this.callback = callback;
            this.isUseLocal = isUseLocal;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String t) {
            HashMap extraMap = CommonParams.buildParams();
            try {
                // The signed text joins tenant, nonce, timeStamp, version, appVersion, column_id,
                // deviceID and source, in that order, with no separators. Changing the order or a
                // value changes the signature, and a missing value is joined as "null".
                String sign = SignUtil.sign(t, (String) extraMap.get("tenant")
                        + (String) extraMap.get("nonce")
                        + (String) extraMap.get("timeStamp")
                        + (String) extraMap.get("version")
                        + (String) extraMap.get("appVersion")
                        + column_id
                        + (String) extraMap.get("deviceID")
                        + (String) extraMap.get("source"));
                // The URL carries the signature together with sid, the column id, device id, the
                // version string resource, uid and source.
                String url = CommonParams.buildColumnsUrl((String) extraMap.get("sid"),
                        column_id, (String) extraMap.get("deviceID"),
                        ReaderApplication.getInstace().getResources().getString(R.string.version),
                        (String) extraMap.get("uid"),
                        (String) extraMap.get("source"),
                        sign);

                // Every retry after an appToken rejection passes through here again, so callers
                // can get onStart more than once for one load.
                if (callback != null) {
                    callback.onStart();
                }

                //使用缓存数据
                boolean useLocal = false;
                // The key includes the app version. For column id 12 and version name 3.1 it is
                // "cache_allColumns_12_3.1", so an app update starts with an empty column cache.
                String localCache = dataCache.getString("cache_allColumns_" + column_id + "_" + ReaderApplication.getInstace().appVersionName);
                // Cached data is delivered at once only if the caller allowed it. useLocal then
                // stops the network result from producing a second onSuccess or any onError.
                if (localCache != null && localCache.length() > 0 && isUseLocal) {
                    useLocal = true;
                    if (callback != null) {
                        Logger.d("BBB", "BBB:----8----" + column_id);
                        callback.onSuccess(localCache);
                    }
                }
                // The request is sent even after cached data was delivered, so the cache is
                // refreshed. The Call is stored for cancelRequests.
                columnsCall = NewsApiManager.getInstance().fetchAllColumns(url, extraMap, t);
                ColumnsResponseCallback responseCallback = new ColumnsResponseCallback(this, useLocal);
                columnsCall.enqueue(responseCallback);

            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String errorCode) {
            // A token-fetch failure is not retried here. The counter is reset and the error code
            // passed straight to the caller.
            manager.columnsRetryCount = 0;
            if (callback != null) {
                callback.onError(errorCode);
            }
        }

        /**
         * Interprets the columns response. Every failing path is routed into onFailure, so errors
         * are reported in one place.
         */
        class ColumnsResponseCallback implements Callback {

            final ColumnsCallback columnsCallback;
            private final boolean useLocal;

            public ColumnsResponseCallback(ColumnsCallback callback, boolean useLocal) {
                this.columnsCallback = callback;
                this.useLocal = useLocal;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // When cached columns were already delivered, network failures are swallowed and
                // the caller keeps the cached data.
                columnsCallback.manager.columnsRetryCount = 0;
                if (!useLocal && columnsCallback.callback != null) {
                    columnsCallback.callback.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    onFailure(null, null);
                } else if (response.body() != null && response.body().toString() != null) {
                    // The body's toString is used as the JSON text itself.
                    String result = response.body().toString();
                    if (StringUtils.isEmpty(result)) {
                        onFailure(null, null);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply with both "success" and "msg" is treated as a status reply
                            // and always ends in failure or retry, even when success is true. Only
                            // replies without both keys are taken as column data.
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");
                                if (!success) {
                                    String msg = jsonObject.optString("msg");
                                    // A message mentioning appToken means the token was rejected.
                                    // Removing "app_token" makes the next fetchAppToken get a
                                    // fresh one. With the counter at 0, 1 and 2 the load restarts,
                                    // so three retries happen and the fourth rejection fails.
                                    if (msg.contains("appToken")) {
                                        CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);
                                        cache.remove("app_token");
                                        if (columnsCallback.manager.columnsRetryCount < 3) {
                                            columnsCallback.manager.columnsRetryCount += 1;
                                            columnsCallback.manager.loadColumns(columnsCallback.isUseLocal, columnsCallback.column_id, columnsCallback.callback);
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {

                                // The previous cache is read before it is overwritten below, so
                                // the new list can be compared with the last one.
                                String localServerCache = columnsCallback.manager.dataCache.getString("cache_allColumns_" +
                                        columnsCallback.column_id + "_" + ReaderApplication.getInstace().appVersionName);
                                Logger.d("BBB", "loadColumns:----9--0--" + columnsCallback.column_id);
                                Logger.d("BBB", "loadColumns:----9--1--" + localServerCache);
                                //-----------------------------------------------
                                //有没有本地数据
                                if (StringUtils.isEmpty(localServerCache)) {
                                    Logger.d("loadColumns", "没有本地栏目缓存 " + columnsCallback.column_id);
                                } else {
                                    ColumnsResponse localResponse = ColumnsResponse.objectFromData(localServerCache);
                                    ColumnsResponse serverResponse = ColumnsResponse.objectFromData(response.body().toString());

                                    //数据有没有为null
                                    if (localResponse != null && serverResponse != null) {
                                        if (localResponse.columns != null && serverResponse.columns != null) {
                                            int length = 0;
                                            int lastIndex = 0;
                                            //长度不一样
                                            if (localResponse.columns.size() != serverResponse.columns.size()) {
                                                Logger.info("onResponse", "数据变化 size 不相等");
                                                Logger.d("loadColumns", "BBB:----0----" + columnsCallback.column_id);
                                                columnsCallback.manager.dataCache.putString("serverColumnChange_" + columnsCallback.column_id, "1");
                                            } else {
                                                //长度一样，但是数据内容不一样
                                                for (; length < localResponse.columns.size(); length++) {
                                                    NewColumn column1 = localResponse.columns.get(length);
                                                    NewColumn column2 = serverResponse.columns.get(length);
                                                    if (!StringUtils.isEmpty(column1.version)
                                                            && !StringUtils.isEmpty(column2.version)
                                                            && !column1.version.equals(column2.version)) {
                                                        Logger.d("loadColumns", "BBB:----1----" + columnsCallback.column_id);
                                                        columnsCallback.manager.dataCache.putString("serverColumnChange_" + columnsCallback.column_id, "1");
                                                        break;
                                                    }
                                                    // Two columns match when their names are equal
                                                    // ignoring case, their ids and both positions are
                                                    // equal, and their keywords are either both present
                                                    // or both empty. For example, "News" and "news"
                                                    // match, while keyword "a" against an empty keyword
                                                    // does not.
                                                    if (column1.columnName.equalsIgnoreCase(column2.columnName)
                                                            && column1.columnID == column2.columnID
                                                            && column1.defaultSwitchPostion == column2.defaultSwitchPostion
                                                            && column1.fixedPosition == column2.fixedPosition
                                                            && (!StringUtils.isEmpty(column1.keyword)
                                                            && !StringUtils.isEmpty(column2.keyword)
                                                            || StringUtils.isEmpty(column1.keyword)
                                                            && StringUtils.isEmpty(column2.keyword))) {
                                                        // When both keywords are present they must also be
                                                        // equal. Otherwise the pair counts as changed.
                                                        if (StringUtils.isEmpty(column1.keyword)
                                                                || StringUtils.isEmpty(column2.keyword)
                                                                || column1.keyword.equals(column2.keyword)) {
                                                        } else {
                                                            Logger.d("loadColumns", "BBB:----2----" + columnsCallback.column_id);
                                                            columnsCallback.manager.dataCache.putString("serverColumnChange_" + columnsCallback.column_id, "1");
                                                            break;
                                                        }
                                                    } else {
                                                        Logger.d("loadColumns", "BBB:----2----" + columnsCallback.column_id);
                                                        columnsCallback.manager.dataCache.putString("serverColumnChange_" + columnsCallback.column_id, "1");
                                                        break;
                                                    }
                                                    // lastIndex only feeds the log line below and does
                                                    // not affect the flag.
                                                    lastIndex = length;
                                                }
                                                //全部比较完时记录最后一个下标
                                                if (length >= localResponse.columns.size()) {
                                                    length = lastIndex;
                                                }
                                                Logger.info("onResponse", length + " : " + localResponse.columns.size());
                                                // The flag becomes "0" only if it is not already
                                                // "1". This code never writes "0" over an existing
                                                // "1", so a change recorded earlier stays marked
                                                // even when this comparison finds none.
                                                if (!"1".equals(ColumnTemplateManager.getInstance().dataCache.getString("serverColumnChange_" + columnsCallback.column_id))) {
                                                    Logger.d("loadColumns", "BBB:----3----" + columnsCallback.column_id);
                                                    columnsCallback.manager.dataCache.putString("serverColumnChange_" + columnsCallback.column_id, "0");
                                                }
                                            }

                                        } else {
                                            Logger.d("loadColumns", "BBB:----6----" + columnsCallback.column_id);
                                        }
                                    } else {
                                        Logger.d("loadColumns", "BBB:----5----" + columnsCallback.column_id);
                                    }

                                }
                                //-----------------------------------------------
                                columnsCallback.manager.dataCache.putString("cache_allColumns_" + columnsCallback.column_id + "_"
                                        + ReaderApplication.getInstace().appVersionName, response.body().toString());

                                // A successful load resets the retry budget for the next token
                                // rejection.
                                columnsCallback.manager.columnsRetryCount = 0;
                                if (!useLocal && columnsCallback.callback != null) {
                                    columnsCallback.callback.onSuccess(response.body().toString());
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, such as malformed JSON or a null column name during
                            // the comparison, is handled as a failed request.
                            Logger.d("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    }

                }
            }
        }
    }

    /**
     * 获取配置文件请求，先获取token，再从服务端获取配置
     */

    public void loadConfig(RequestCallback callback) {
        // Each call, including every retry, fetches a token again and creates a new
        // ConfigCallback.
        RequestManager.getInstance().fetchAppToken(new ConfigCallback(this, callback));
    }

    /**
     * Receives the app token, sends the signed config request, and retries token-fetch failures
     * itself.
     */
    class ConfigCallback implements RequestCallback<String> {

        private final ColumnTemplateManager manager;
        private final RequestCallback callback;

        ConfigCallback(ColumnTemplateManager columnTemplateManager, RequestCallback requestCallback) {
            this.manager = columnTemplateManager;
            this.callback = requestCallback;
        }

        @Override
        public void onSuccess(String appToken) {
            if (callback != null) {
                callback.onStart();
            }
            HashMap extraMap = CommonParams.buildParams();

            try {
                // Uses the same order as the columns signature but with no column id: tenant,
                // nonce, timeStamp, version, appVersion, deviceID, source.
                String sign = SignUtil.sign(appToken,
                        (String) extraMap.get("tenant")
                                + (String) extraMap.get("nonce")
                                + (String) extraMap.get("timeStamp")
                                + (String) extraMap.get("version")
                                + (String) extraMap.get("appVersion")
                                + (String) extraMap.get("deviceID")
                                + (String) extraMap.get("source"));

                // Replaces the shared apiService with a newly created service on every config
                // load.
                apiService = ApiFactory.createService(ApiService.class);
                // The signed URL is sent together with tenant, token, timestamp, nonce, version
                // and user agent. The Call is stored for cancelRequests.
                configCall = apiService.getSignedData(NewsApiManager.getInstance().buildConfigUrl((String) extraMap.get("sid"),
                        (String) extraMap.get("uid"),
                        (String) extraMap.get("deviceID"),
                        (String) extraMap.get("source"),
                        sign),
                        (String) extraMap.get("tenant"),
                        appToken,
                        (String) extraMap.get("timeStamp"),
                        (String) extraMap.get("nonce"),
                        (String) extraMap.get("version"),
                        (String) extraMap.get("UserAgent"));

                // useLocal is false here, so a config failure always reaches the caller, either as
                // cached config or as an error.
                configCall.enqueue(new ConfigResponseCallback(this, false));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

        }


        @Override
        public void onStart() {

        }

        @Override
        public void onError(String errorCode) {
            //获取token失败时最多重试3次
            if (manager.retryCount < 3) {
                Logger.info("log", "第一次失败，再次请求一次.");
                manager.retryCount += 1;
                manager.loadConfig(callback);
            } else {
                manager.retryCount = 0;
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        }

        class ConfigResponseCallback implements Callback {

            final ConfigCallback configCallback;
            private final boolean useLocal;

            public ConfigResponseCallback(ConfigCallback configCallback, boolean useLocal) {
                this.configCallback = configCallback;
                this.useLocal = useLocal;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On failure, the last config saved under "cache_config" is offered instead. An
                // empty value or the text "null" counts as no cache, and onError follows.
                configCallback.manager.retryCount = 0;
                if (!useLocal && configCallback.callback != null) {
                    String localConfig = configCallback.manager.settingsCache.getAsString("cache_config");
                    if (localConfig != null && !"null".equalsIgnoreCase(localConfig) && localConfig.length() > 0) {
                        configCallback.callback.onSuccess(localConfig);
                    } else {
                        configCallback.callback.onError("");
                    }
                }

            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    onFailure(null, null);
                } else {
                    // The body's toString is used as the JSON text, as in the columns path.
                    String result = response.body().toString();
                    if (StringUtils.isEmpty(result)) {
                        onFailure(null, null);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                boolean success = jsonObject.optBoolean("success");
                                if (!success) {
                                    String msg = jsonObject.optString("msg");
                                    // Same token handling as for columns, but the counter is
                                    // shared with token-fetch retries in onError. Both kinds of
                                    // failure together get three retries.
                                    if (msg.contains("appToken")) {
                                        configCallback.manager.settingsCache.remove("app_token");
                                        if (configCallback.manager.retryCount < 3) {
                                            Logger.info("log", "第一次失败，再次请求一次.");
                                            configCallback.manager.loadConfig(configCallback.callback);
                                            configCallback.manager.retryCount += 1;
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                // A reply without both "success" and "msg" is taken as the config.
                                // It is saved raw so onFailure can fall back to it later.
                                configCallback.manager.retryCount = 0;
                                configCallback.manager.settingsCache.put("cache_config", result);
                                if (!useLocal && configCallback.callback != null) {
                                    configCallback.callback.onSuccess(result);
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors fall back to the cached config through onFailure before
                            // the stack trace is printed.
                            onFailure(null, null);
                            e.printStackTrace();
                        }

                    }

                }
            }
        }
    }
}
