/*
 * Wraps Retrofit calls made through ApiService for the app's network work: raw file and image
 * downloads, plain and signed GET requests, and form POSTs. Each method reports back through a
 * RequestCallback or a ResultCallback. One shared instance holds the ApiService, the CacheManager,
 * a map of issued calls keyed by URL, and a retry counter. Signed requests first obtain an app
 * token through fetchAppToken, which either serves it from the cache under "app_token" or signs,
 * fetches and caches a new one. That token then becomes the SignUtil.sign key for the actual
 * request. When a signed reply reports an appToken error, the cached token is dropped and the
 * request is rerun, bounded by the shared retryCount.
 */
package com.tallalia.webview.client;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.callback.ResultCallback;
import com.tallalia.webview.util.StringUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Function:      okhttp请求管理类
 */
public class RequestManager {

    /**
     * Issued calls keyed by the request URL, or by the built query URL for the signed article and
     * signed-request methods. A later request with the same key replaces the earlier entry. Only
     * the GET-style methods put entries here; the downloads and the POST methods never do.
     */
    HashMap<String, Call> requestCalls = new HashMap<>();
    /**
     * Public and shared by every user of the singleton. A data reply in any of the three signed
     * methods resets it to 0, while appToken error replies raise it.
     */
    public int retryCount = 0;
    /**
     * Created when the singleton is built, so ReaderApplication.applicationContext must already be
     * set by the first getInstance call. It holds the app token under "app_token" and the bitmaps
     * stored by downloadBitmap.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Built once with the instance. Most request methods rebuild it if they find the field null
     * before use.
     */
    ApiService apiService = ApiFactory.createService(ApiService.class);
    /**
     * Declared volatile so that a thread seeing a non-null reference in getInstance's unlocked
     * check also sees a fully constructed object, which double-checked locking relies on.
     */
    private static volatile RequestManager instance = null;
    /**
     * Weak reference to requestCalls. Because this instance keeps the same map through its own
     * field, get() on it keeps returning that map.
     */
    private WeakReference<HashMap<String, Call>> callsRef = new WeakReference<>(requestCalls);

    /**
     * construction method
     * just for singleton model
     */
    private RequestManager() {

    }

    /**
     * 单例模式：双重检查加锁
     */
    public static RequestManager getInstance() {
        //检查实例，如果不存在，就进入同步区域
        if (instance == null) {
            // 只有第一次才彻底执行，需要创建实例的时候，这里才给加上同步锁
            synchronized (RequestManager.class) {
                //进入后再检查一次。如果仍是null，才创建实例
                if (instance == null) {
                    // Reached once, by the first caller that wins the lock, so the field
                    // initializers above (CacheManager lookup and ApiService creation) run only
                    // once.
                    instance = new RequestManager();
                }
            }
        }
        // Every path returns the same object; after creation, callers skip the lock entirely.
        return instance;
    }

    /**
     * 下载文件
     *
     * @param isRaw  为true时用saveStream保存，否则用saveStreamAlt保存
     * @param url    请求链接
     * @param path   文件存储路径
     * @param exit   传给保存方法的标记
     * @param result 请求回调
     */
    public void downloadFile(boolean isRaw, String url, final String path, final boolean exit, final RequestCallback result) {
        // Raw GET through ApiService.getRaw, sending the user agent taken from WebViewHelper.
        Call<ResponseBody> call = apiService.getRaw(url, WebViewHelper.getUserAgent());

        // enqueue is asynchronous, so downloadFile returns before any result. result hears back
        // later through onSuccess or onError.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // result is used without a null check in this method, so callers must pass one. A
                // missing response, body or stream ends in onError("") with nothing written.
                if (response == null || response.body() == null || response.body().byteStream() == null) {
                    result.onError("");
                } else {
                    Logger.debug("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
                    // Retrofit on Android delivers callbacks on the main thread, so the body
                    // stream is read and saved on a new thread. result is then called from that
                    // background thread, not the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file = null;
                            // isRaw picks the saver: true uses AppPaths.saveStream and false uses
                            // saveStreamAlt. Both receive the same path, the body stream and the
                            // exit flag.
                            if (isRaw) {
                                file = AppPaths.saveStream(path, response.body().byteStream(), exit);
                            } else {
                                file = AppPaths.saveStreamAlt(path, response.body().byteStream(), exit);
                            }
                            // Success needs both a returned File and that file existing on disk.
                            // onSuccess gets file.getPath(), the path as the File was built, while
                            // the log shows the absolute path.
                            if (file != null && file.exists()) {
                                Logger.debug("downloadFile", "-downloadFile-0" + file.getAbsolutePath());
                                result.onSuccess(file.getPath());
                            } else {
                                Logger.debug("downloadFile", "-downloadFile-1");
                                result.onError("");
                            }
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures and cancellations land here. The throwable is dropped, so
                // result only ever sees onError("").
                result.onError("");
            }
        });

    }

    /**
     * 下载文件
     *
     * @param url      请求链接
     * @param filePath 文件路径名
     * @param result   请求回调
     */
    public void downloadToFile(String url, final String filePath, final RequestCallback result) {
        // When AppPaths.isAvailable() is false, no request is made and result is never called; the
        // down_fail toast is the only feedback.
        boolean canDown = AppPaths.isAvailable();
        if (canDown) {
            Call<ResponseBody> call = apiService.getRaw(url, WebViewHelper.getUserAgent());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response == null || response.body() == null) {
                        // Calls this callback's own onFailure with nulls to share its error path,
                        // giving onError("") when result is non-null.
                        onFailure(null, null);
                    } else {
                        Logger.debug("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // saveToFile reads the whole body, which is why it runs on a new
                                // thread rather than the callback thread. Unlike downloadFile,
                                // result may be null here and every report is guarded.
                                File file = AppPaths.saveToFile(filePath, response.body().byteStream());
                                if (result != null) {
                                    if (file != null && file.exists()) {
                                        Logger.debug("downloadFile", "-downloadFile-0" + file.getAbsolutePath());
                                        result.onSuccess(file.getPath());
                                    } else {
                                        Logger.debug("downloadFile", "-downloadFile-1");
                                        result.onError("");
                                    }
                                }
                            }
                        }).start();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Same null guard as the success path: a null result makes the download fire
                    // and forget.
                    if (result != null)
                        result.onError("");
                }
            });
        } else {
            // The toast uses the application context and string resources, so this branch needs no
            // Activity.
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.down_fail));
        }
    }

    /**
     * 加载网络图片
     *
     * @param url      请求链接
     * @param cacheKey 对应的缓存的key
     * @param result   请求回调
     */
    public void downloadBitmap(String url, final String cacheKey, final RequestCallback result) {
        // Same raw GET as the download methods, but the body is decoded into a Bitmap instead of
        // being saved.
        Call<ResponseBody> call = apiService.getRaw(url, WebViewHelper.getUserAgent());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The thread starts even for a null response, so the null check, decoding and
                // every call to result happen on this new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null || response.body() == null) {
                            result.onError("");
                        } else {
                            Bitmap bitmap = null;
                            try {
                                // decodeStream yields null for data it can't decode, and any
                                // exception is swallowed. Both cases fall through to onError("")
                                // below.
                                bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                            } catch (Exception e) {
                            }

                            // Only a non-null, unrecycled bitmap is cached and returned. It is
                            // stored under cacheKey with a lifetime argument of 24*60*60 = 86400,
                            // and onSuccess receives the Bitmap object itself rather than a path.
                            if (bitmap == null || bitmap.isRecycled()) {
                                result.onError("");
                            } else {
                                //缓存
                                cacheManager.putBitmap(cacheKey, bitmap, 24 * 60 * 60);
                                result.onSuccess(bitmap);
                            }
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // result is used without a null check here as well, so callers of downloadBitmap
                // must pass one.
                result.onError("");
            }
        });
    }

    /**
     * 获取Token
     *
     * @param result 请求结果回调
     */
    public void fetchAppToken(final RequestCallback result) {
        // onStart fires before the cache lookup, so callers receive it even when the token comes
        // straight from the cache.
        if (result != null) {
            result.onStart();
        }

        // A non-empty cached token short-circuits the network. In that case onSuccess runs
        // synchronously on the caller's thread, before fetchAppToken returns, which the signed
        // request methods depend on to fill their Call holder at once.
        String appTokenCache = cacheManager.getString("app_token");
        if (!StringUtils.isEmpty(appTokenCache)) {
            if (result != null) {
                result.onSuccess(appTokenCache);
                Logger.debug("AppTokenMsg:", "result cache!");
            }
        } else {
            // All values used below come from this one map: the signed text, the form fields and
            // the header arguments. This keeps nonce and timeStamp identical across all three
            // within one request.
            HashMap<String, String> params = CommonParams.getParams();
            String sign = null;
            try {
                // With no token yet, deviceID is the signing key. The message joins tenant, nonce,
                // timeStamp, version, appVersion, deviceID and source with no separator, in that
                // order, so reordering changes the signature. Java string concatenation turns a
                // missing entry into the text "null": tenant "t" with a null nonce starts the
                // message "tnull".
                sign = SignUtil.sign(params.get("deviceID"),
                        params.get("tenant") +
                                params.get("nonce") +
                                params.get("timeStamp") +
                                params.get("version") +
                                params.get("appVersion") +
                                params.get("deviceID") +
                                params.get("source")
                );
                // The form carries sid, deviceID, source and sign. sid is sent but is not part of
                // the signed text.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("sid", params.get("sid"));
                map.put("deviceID", params.get("deviceID"));
                map.put("source", params.get("source"));

                map.put("sign", sign);

                // Recreates the service if the field was cleared, so the call below never runs on
                // a null apiService.
                if (apiService == null) {
                    apiService = ApiFactory.createService(ApiService.class);
                }
                // tenant, timeStamp, nonce, version and UserAgent are passed beside the form map.
                // They must be the same values that went into the signature above.
                apiService.postSignedForm("https://h5.service.example/api/getAppToken?", map,
                        params.get("tenant"),
                        params.get("timeStamp"),
                        params.get("nonce"),
                        params.get("version"),
                        params.get("UserAgent")).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // On a transport failure, result gets onError with ""+t.getMessage(). A
                        // throwable with no message therefore arrives as the text "null".
                        Logger.error("AppTokenMsg:", "result is failure!");
                        Logger.error("AppTokenMsg:", "result is failure! msg：" + t.getMessage());
                        if (result != null) {
                            result.onError(""+t.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // On a non-2xx HTTP response, the status message is handed to onError and
                        // nothing is cached.
                        if (null == response || !response.isSuccessful()) {
                            Logger.error("AppTokenMsg:", "result is failure! onFail");
                            Logger.error("AppTokenMsg:", "result is failure! onFail的msg:" + response.message());
                            if (result != null) {
                                result.onError(response.message());
                            }
                            return;
                        }

                        // The body is read through toString() and parsed as JSON. An empty string
                        // goes to the blank branch below.
                        String strMsg = response.body().toString();

                        if (!StringUtils.isEmpty(strMsg)) {
                            try {
                                JSONObject obj = new JSONObject(strMsg);
                                // optBoolean yields false when "success" is missing or not a
                                // boolean. Such replies end in onError(""), and the server's msg
                                // is only logged.
                                if (obj.optBoolean("success")) {

                                    // optString yields "" for a missing authtoken, and optInt
                                    // yields 0 for a missing expires_in.
                                    String appToken = obj.optString("authtoken");//appToken
                                    int expiresIn = obj.optInt("expires_in");//失效时间

                                    // The cache lifetime is 98% of expires_in, truncated by the
                                    // int cast: 7200 gives 7056, 100 gives 98, and 1 gives 0. The
                                    // unit is whatever CacheManager.putString takes.
                                    cacheManager.putString("app_token", appToken, (int) (expiresIn * 0.98));//缓存有效期预留2%的误差
                                    Logger.debug("AppTokenMsg:", "result is successful!");
                                    if (result != null) {
                                        result.onSuccess(appToken);
                                    }
                                } else {
                                    Logger.error("AppTokenMsg:", obj.optString("msg"));
                                    if (result != null) {
                                        result.onError("");
                                    }
                                }

                            } catch (Exception e) {
                                // A body that is not valid JSON lands here. The exception message
                                // is logged and result gets onError("").
                                Logger.error("AppTokenMsg:", e.getMessage());
                                if (result != null) {
                                    result.onError("");
                                }
                            }

                        } else {
                            // An empty body is logged as blank and reported as onError("").
                            Logger.error("AppTokenMsg:", "result is blank!");
                            if (result != null) {
                                result.onError("");
                            }
                        }
                    }

                });
            } catch (GeneralSecurityException e) {
                // If SignUtil.sign throws, no request is sent; the trace is printed and a non-null
                // result gets onError("").
                e.printStackTrace();
                if (result != null) {
                    Logger.error("AppTokenMsg:", "GeneralSecurityException result is failure! msg：" + e.getMessage());
                    result.onError("");
                }
            }
        }
    }

    /**
     * 获取Token
     *
     * @param result 请求结果回调
     */
    public void fetchAppTokenForTokenListener(final ResultCallback result) {
        // Same token flow as fetchAppToken, but reported through ResultCallback. A usable token,
        // cached or fetched, goes to onRemoteResult(true, token), and every failure goes to
        // onCacheResult(false, message).
        if (result != null) {
            result.onStart();
        }

        String appTokenCache = cacheManager.getString("app_token");
        if (!StringUtils.isEmpty(appTokenCache)) {
            if (result != null) {
                // A cached token is also reported through onRemoteResult, so the callback can't
                // tell whether the network was used.
                result.onRemoteResult(true, appTokenCache);
                Logger.debug("AppTokenMsg:", "result cache!");
            }
        } else {
            HashMap<String, String> params = CommonParams.getParams();
            String sign = null;
            try {
                // Same key and message order as fetchAppToken. Both methods read and write
                // "app_token", so a token fetched by either one serves the other.
                sign = SignUtil.sign(params.get("deviceID"),
                        params.get("tenant") +
                                params.get("nonce") +
                                params.get("timeStamp") +
                                params.get("version") +
                                params.get("appVersion") +
                                params.get("deviceID") +
                                params.get("source")
                );
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("sid", params.get("sid"));
                map.put("deviceID", params.get("deviceID"));
                map.put("source", params.get("source"));

                map.put("sign", sign);
                if (apiService == null) {
                    apiService = ApiFactory.createService(ApiService.class);
                }
                // The endpoint, form and header arguments match fetchAppToken exactly; only the
                // callback mapping below differs.
                apiService.postSignedForm("https://h5.service.example/api/getAppToken?", map,
                        params.get("tenant"),
                        params.get("timeStamp"),
                        params.get("nonce"),
                        params.get("version"),
                        params.get("UserAgent")).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Logger.error("AppTokenMsg:", "result is failure!");
                        Logger.error("AppTokenMsg:", "result is failure! msg：" + t.getMessage());
                        if (result != null) {
                            // A transport failure becomes onCacheResult(false, ""+t.getMessage()).
                            result.onCacheResult(false, ""+t.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (null == response || !response.isSuccessful()) {
                            Logger.error("AppTokenMsg:", "result is failure! onFail");
                            Logger.error("AppTokenMsg:", "result is failure! onFail的msg:" + response.message());
                            if (result != null) {
                                // A non-2xx status passes the HTTP status message through
                                // onCacheResult with false.
                                result.onCacheResult(false, response.message());
                            }
                            return;
                        }

                        String strMsg = response.body().toString();

                        if (!StringUtils.isEmpty(strMsg)) {
                            try {
                                JSONObject obj = new JSONObject(strMsg);
                                if (obj.optBoolean("success")) {

                                    String appToken = obj.optString("authtoken");//appToken
                                    int expiresIn = obj.optInt("expires_in");//失效时间

                                    // Uses the same 98% lifetime and cache key as fetchAppToken,
                                    // e.g. expires_in 3600 caches for 3528.
                                    cacheManager.putString("app_token", appToken, (int) (expiresIn * 0.98));//缓存有效期预留2%的误差
                                    Logger.debug("AppTokenMsg:", "result is successful!");
                                    if (result != null) {
                                        result.onRemoteResult(true, appToken);
                                    }
                                } else {
                                    Logger.error("AppTokenMsg:", obj.optString("msg"));
                                    if (result != null) {
                                        // A reply whose "success" is false or missing reports
                                        // onCacheResult(false, "").
                                        result.onCacheResult(false, "");
                                    }
                                }

                            } catch (Exception e) {
                                Logger.error("AppTokenMsg:", e.getMessage());
                                if (result != null) {
                                    // Invalid JSON reports onCacheResult(false, "").
                                    result.onCacheResult(false, "");
                                }
                            }

                        } else {
                            Logger.error("AppTokenMsg:", "result is blank!");
                            if (result != null) {
                                result.onCacheResult(false, "");
                            }
                        }
                    }

                });
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                if (result != null) {
                    Logger.error("AppTokenMsg:", "GeneralSecurityException result is failure! msg：" + e.getMessage());
                    result.onCacheResult(false, "");
                }
            }
        }
    }

    /**
     * DY新闻列表请求
     *
     * @param result 请求结果回调
     */
    public Call[] getArticlesDy(final int column_id, final String last_id, final int tagType, final int pageSize, final RequestCallback result) {
        // One-slot array that is returned to the caller and filled from inside the token callback.
        // With a cached token, fetchAppToken calls onSuccess before returning, so the slot holds
        // the Call on return; otherwise it is filled later, once the token arrives.
        Call[] retCall = new Call[1];

        // This inner callback's empty onStart hides the token step. The caller's own onStart fires
        // only once a token is in hand and the URL is built.
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String token) {
                // Fetched afresh here; the signature, the URL and the header arguments all use
                // this map.
                HashMap<String, String> params = CommonParams.getParams();
                String sign = null;
                try {
                    String Log= "=======getArticlesDyRequest========Token==>"+token;
                    // The app token is the signing key. The message runs tenant, nonce, timeStamp,
                    // version, appVersion, last_id, tagType, pageSize, deviceID, source, with the
                    // ints written in decimal, so tagType 1 and pageSize 20 contribute "120".
                    // column_id, sid and uid go into the URL but not the signed text.
                    sign = SignUtil.sign(token,
                            params.get("tenant") +
                                    params.get("nonce") +
                                    params.get("timeStamp") +
                                    params.get("version") +
                                    params.get("appVersion") +
                                    last_id +
                                    tagType +
                                    pageSize +
                                    params.get("deviceID") +
                                    params.get("source")
                    );
                    // buildArticlesUrl assembles the full query, including sign. The result is
                    // both the request target and the requestCalls key.
                    String urlParams = CommonParams.buildArticlesUrl(column_id, params.get("sid"), last_id,
                            tagType, pageSize, params.get("deviceID"), params.get("uid"),
                            params.get("source"), sign);
                    Logger.debug("simpleGetRequest urlParams ", urlParams);
                    if (result != null) {
                        result.onStart();
                    }
                    if (apiService == null) {
                        apiService = ApiFactory.createService(ApiService.class);
                    }
                    // token is passed in the argument slot after tenant, alongside the same
                    // timeStamp and nonce that were signed.
                    Call call = apiService.getSignedData(urlParams,
                            params.get("tenant"),
                            token,
                            params.get("timeStamp"),
                            params.get("nonce"),
                            params.get("version"),
                            params.get("UserAgent"));

                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // A transport failure gives result onError("").
                            if (result != null) {
                                result.onError("");
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response == null || response.body() == null || response.body().toString() == null) {
                                    if (result != null) {
                                        result.onError("no return value : ");
                                    }
                                    return;
                                }

                                // The body text is parsed only to decide between a data reply and
                                // a status envelope.
                                String strMsg = response.body().toString();

                                if (!StringUtils.isEmpty(strMsg)) {
                                    try {
                                        JSONObject obj = new JSONObject(strMsg);
                                        // A reply counts as data only if it lacks "success" or
                                        // "msg". One with both keys is treated as a status
                                        // envelope and never reaches onSuccess, even when success
                                        // is true; that case goes through onFailure to
                                        // onError("").
                                        if (obj.has("success") && obj.has("msg")) {
                                            if (!obj.optBoolean("success")) {
                                                String errorMsg = obj.optString("msg");
                                                // Only an error msg containing "appToken" triggers a
                                                // retry. The cached token is removed first, so the
                                                // rerun's fetchAppToken must fetch a fresh token
                                                // instead of reusing the rejected one.
                                                if (errorMsg.contains("appToken")) {
                                                    CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
                                                    cacheManager.remove("app_token");
                                                    // retryCount is one field on the singleton, shared
                                                    // by getArticlesDy, getSignedRequest and getUserInfo. It limits these
                                                    // token-refresh retries to three, and it is counted
                                                    // after the retry call has already been issued.
                                                    if (retryCount < 3) {
                                                        getArticlesDy(column_id, last_id, tagType, pageSize, result);
                                                        retryCount++;
                                                    } else if (result != null) {
                                                        result.onError(errorMsg);
                                                    }
                                                } else {
                                                    // Any other error msg ends in onError("") through
                                                    // the shared onFailure path.
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            // A data reply resets the shared retryCount, so the
                                            // next appToken error starts a fresh run of up to
                                            // three retries.
                                            retryCount = 0;
                                            if (result != null) {
                                                result.onSuccess(strMsg);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.debug("JSON", "JSON:" + e.getMessage());
                                        // Invalid JSON is logged and reported as onError("")
                                        // through onFailure.
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                // A non-2xx or missing response also ends in onError("").
                                onFailure(null, null);
                            }
                        }

                    });
                    // Stored under the built URL, which includes the sign, so two calls with
                    // different nonces get separate entries.
                    requestCalls.put(urlParams, call);
                    retCall[0] = call;

                } catch (GeneralSecurityException e) {
                    // If signing throws, nothing is sent and result receives no callback at all.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                // A token failure passes the token step's message straight on to result.
                if (result != null) {
                    result.onError(msg);
                }
            }
        });

        // The holder may still be empty here if the token is being fetched over the network.
        return retCall;
    }

    /**
     * 带Token请求
     *
     * @param url    请求链接
     * @param subUrl 第二拼接链接
     * @param result 请求结果回调
     */
    public Call[] getSignedRequest(final String url, final String subUrl, final RequestCallback result) {
        // Same holder pattern as getArticlesDy: the slot is filled when the token callback runs,
        // which happens before return only for a cached token.
        Call[] retCall = new Call[1];

        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String token) {
                HashMap<String, String> params = CommonParams.getParams();
                try {
                    // The app token is the key, and url itself is part of the signed text, placed
                    // between appVersion and deviceID. subUrl is not signed.
                    String sign = SignUtil.sign(token,
                            params.get("tenant") +
                                    params.get("nonce") +
                                    params.get("timeStamp") +
                                    params.get("version") +
                                    params.get("appVersion") +
                                    url +
                                    params.get("deviceID") +
                                    params.get("source")
                    );
                    String urlParams = "";
                    // An empty subUrl selects buildUrlParams. Otherwise buildUrlParamsWithSubUrl
                    // also adds subUrl to the query.
                    if(StringUtils.isEmpty(subUrl)){
                        urlParams = CommonParams.buildUrlParams(params.get("sid"), url,
                                params.get("deviceID"), params.get("uid"),
                                params.get("source"), sign);
                    }else{
                        urlParams = CommonParams.buildUrlParamsWithSubUrl(params.get("sid"), url,
                                params.get("deviceID"),subUrl, params.get("uid"),
                                params.get("source"), sign);
                    }
                    Logger.debug("simpleGetRequest urlParams ", urlParams);
                    // onStart reaches the caller only after the token step and URL building
                    // succeed.
                    if (result != null) {
                        result.onStart();
                    }
                    if (apiService == null) {
                        apiService = ApiFactory.createService(ApiService.class);
                    }
                    // Token and the signed timeStamp and nonce travel as separate arguments to
                    // getSignedData.
                    Call call = apiService.getSignedData(urlParams,
                            params.get("tenant"),
                            token,
                            params.get("timeStamp"),
                            params.get("nonce"),
                            params.get("version"),
                            params.get("UserAgent"));

                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (result != null) {
                                result.onError("");
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response == null || response.body() == null || response.body().toString() == null) {
                                    if (result != null) {
                                        result.onError("no return value : ");
                                    }
                                    return;
                                }

                                String strMsg = response.body().toString();

                                if (!StringUtils.isEmpty(strMsg)) {
                                    try {
                                        JSONObject obj = new JSONObject(strMsg);
                                        // Same envelope rule as getArticlesDy: only a reply
                                        // missing "success" or "msg" is delivered as data.
                                        if (obj.has("success") && obj.has("msg")) {
                                            if (!obj.optBoolean("success")) {
                                                String errorMsg = obj.optString("msg");
                                                if (errorMsg.contains("appToken")) {
                                                    CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
                                                    // The rejected token is cleared before the retry so
                                                    // fetchAppToken goes to the network.
                                                    cacheManager.remove("app_token");
                                                    if (retryCount < 3) {
                                                        // Reruns with the same url and subUrl, rebuilding
                                                        // params, sign and URL from scratch.
                                                        getSignedRequest(url, subUrl, result);
                                                        retryCount++;
                                                    } else if (result != null) {
                                                        result.onError(errorMsg);
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            // A data reply resets the shared retry counter and
                                            // hands the raw text to onSuccess.
                                            retryCount = 0;
                                            if (result != null) {
                                                result.onSuccess(strMsg);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.debug("JSON", "JSON:" + e.getMessage());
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
                    // Stored under the built query URL, which includes the sign.
                    requestCalls.put(urlParams, call);
                    retCall[0] = call;

                } catch (GeneralSecurityException e) {
                    // A signing failure sends nothing and gives result no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                if (result != null) {
                    // A token failure forwards its message unchanged.
                    result.onError(msg);
                }
            }
        });

        return retCall;
    }


    /**
     * GET请求（默认添加UA）
     *
     * @param url    请求链接
     * @param result 请求结果回调
     */
    public Call getRequest(String url, final RequestCallback result) {
        // No token or signature is used here. onStart runs synchronously, before the request is
        // queued.
        Logger.debug("simpleGetRequest urlParams ", url);
        if (result != null) {
            result.onStart();
        }
        if (apiService == null) {
            apiService = ApiFactory.createService(ApiService.class);
        }
        // getPage with the WebView user agent; the url is used as given.
        Call call = apiService.getPage(url, WebViewHelper.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (result != null) {
                    result.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // A successful response without a body reports onError("no return value : ").
                    if (response == null || response.body() == null || response.body().toString() == null) {
                        if (result != null) {
                            result.onError("no return value : ");
                        }
                        return;
                    }
                    if (result != null) {
                        // The body text is handed over without JSON inspection, so a server error
                        // envelope still arrives through onSuccess.
                        result.onSuccess(response.body().toString());
                    }
                } else {
                    if (result != null) {
                        // A non-2xx or missing response gives onError("").
                        result.onError("");
                    }
                }

            }

        });
        // Stored under the plain url, and the Call is also returned so the caller can cancel it.
        requestCalls.put(url, call);
        return call;
    }

    /**
     * GET请求（默认添加UA）
     *
     * @param url      请求链接
     * @param callback 请求结果回调
     */
    public Call getRequestWithTokenListener(String url, final ResultCallback callback) {
        // Same request as getRequest, but reported through ResultCallback: success as
        // onRemoteResult(true, body) and every failure as onCacheResult(false, ...).
        Logger.debug("simpleGetRequest urlParams ", url);
        if (callback != null) {
            callback.onStart();
        }
        if (apiService == null) {
            apiService = ApiFactory.createService(ApiService.class);
        }
        Call call = apiService.getPage(url, WebViewHelper.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    // A transport failure becomes onCacheResult(false, "").
                    callback.onCacheResult(false, "");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response == null || response.body() == null || response.body().toString() == null) {
                        if (callback != null) {
                            callback.onCacheResult(false, "no return value : ");
                        }
                        return;
                    }
                    if (callback != null) {
                        // The raw body text arrives with the true flag through onRemoteResult.
                        callback.onRemoteResult(true, response.body().toString());
                    }
                } else {
                    if (callback != null) {
                        callback.onCacheResult(false, "");
                    }
                }

            }

        });
        // Keyed by url like getRequest, so the two methods replace each other's entries for the
        // same url.
        requestCalls.put(url, call);
        return call;
    }

    /**
     * GET请求
     *
     * @param url      请求链接
     * @param callback 请求结果回调
     */
    public Call getRawRequest(String url, final RequestCallback callback) {
        // Same flow and callbacks as getRequest, except that the call goes through getWithReferer.
        Logger.debug("simpleGetRequest urlParams ", url);
        if (callback != null) {
            callback.onStart();
        }
        if (apiService == null) {
            apiService = ApiFactory.createService(ApiService.class);
        }
        // getWithReferer receives the WebView user agent; the url is used as given.
        Call call = apiService.getWithReferer(url, WebViewHelper.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response == null || response.body() == null || response.body().toString() == null) {
                        if (callback != null) {
                            callback.onError("no return value : ");
                        }
                        return;
                    }
                    if (callback != null) {
                        // The body text is delivered without parsing.
                        callback.onSuccess(response.body().toString());
                    }
                } else {
                    if (callback != null) {
                        callback.onError("");
                    }
                }

            }

        });
        // Also keyed by the plain url in the shared map.
        requestCalls.put(url, call);
        return call;
    }

    /**
     * 获取用户信息
     *
     * @param url      请求链接
     * @param subUrl   第二拼接链接
     * @param callback 请求回调
     */
    public Call[] getUserInfo(final String url, final String subUrl, final RequestCallback callback) {
        // Holder filled inside the token callback: at once when the token is cached, later
        // otherwise.
        Call[] retCall = new Call[1];

        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String token) {
                HashMap<String, String> params = CommonParams.getParams();
                try {
                    String urlParams = "";
                    // URLs containing "getUserBaseInfoDy?" get a different signed text, an extra
                    // isSingleLogin query value and, on success, decryption of the reply.
                    if (url.contains("getUserBaseInfoDy?")) {
                        // Signed with the token. After appVersion come subUrl and the
                        // isSingleLogin string resource, read at call time, followed by deviceID
                        // and source.
                        String sign = SignUtil.sign(token,
                                params.get("tenant") +
                                        params.get("nonce") +
                                        params.get("timeStamp") +
                                        params.get("version") +
                                        params.get("appVersion") +
                                        subUrl +
                                        ReaderApplication.getInstace().getResources().getString(R.string.isSingleLogin) +
                                        params.get("deviceID") +
                                        params.get("source")
                        );
                        // The query is appended with "&", so url must already carry a query
                        // string. sid and isSingleLogin are added only in this branch, and the
                        // resource value sent matches the one signed.
                        urlParams = url + "&sid=" + params.get("sid") + "&isSingleLogin=" + ReaderApplication.getInstace().getResources().getString(R.string.isSingleLogin) + "&deviceID=" + params.get("deviceID") + "&source=" + params.get("source") + "&sign=" + sign;
                    } else {
                        // Other URLs sign subUrl without isSingleLogin.
                        String sign = SignUtil.sign(token,
                                params.get("tenant") +
                                        params.get("nonce") +
                                        params.get("timeStamp") +
                                        params.get("version") +
                                        params.get("appVersion") +
                                        subUrl +
                                        params.get("deviceID") +
                                        params.get("source")
                        );
                        // This branch appends deviceID, source and sign, but not sid.
                        urlParams = url + "&deviceID=" + params.get("deviceID") + "&source=" + params.get("source") + "&sign=" + sign;
                    }
                    Logger.debug("simpleGetRequest urlParams ", urlParams);
                    if (callback != null) {
                        // onStart fires only after the token is available and the URL is built.
                        callback.onStart();
                    }
                    if (apiService == null) {
                        apiService = ApiFactory.createService(ApiService.class);
                    }
                    // The Call goes straight into the holder before enqueue, so a cached-token run
                    // returns it filled.
                    retCall[0] = apiService.getSignedData(urlParams,
                            params.get("tenant"),
                            token,
                            params.get("timeStamp"),
                            params.get("nonce"),
                            params.get("version"),
                            params.get("UserAgent"));
                    retCall[0].enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // A transport failure gives onError("").
                            if (callback != null) {
                                callback.onError("");
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                if (response == null || response.body() == null || response.body().toString() == null) {
                                    if (callback != null) {
                                        callback.onError("no return value : ");
                                    }
                                    return;
                                }

                                String strMsg = response.body().toString();

                                if (!StringUtils.isEmpty(strMsg)) {
                                    try {
                                        JSONObject obj = new JSONObject(strMsg);
                                        // Same envelope rule as the other signed methods: a reply
                                        // lacking "success" or "msg" is passed through as data
                                        // below.
                                        if (obj.has("success") && obj.has("msg")) {
                                            if (!obj.optBoolean("success")) {
                                                String errorMsg = obj.optString("msg");
                                                if (errorMsg.contains("appToken")) {
                                                    CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
                                                    // The rejected token is cleared so the rerun fetches
                                                    // a new one.
                                                    cacheManager.remove("app_token");
                                                    if (retryCount < 3) {
                                                        // Reruns with the same url and subUrl.
                                                        getUserInfo(url, subUrl, callback);
                                                        retryCount++;
                                                    } else if (callback != null) {
                                                        callback.onError(errorMsg);
                                                    }
                                                } else {
                                                    if (callback != null) {
                                                        // Unlike getArticlesDy, any other server error
                                                        // passes the server's msg on to the callback.
                                                        callback.onError(StringUtils.isEmpty(errorMsg) ? "" : errorMsg);
                                                    }
                                                }
                                            } else {
                                                // For success true, only getUserBaseInfoDy replies
                                                // yield a result. For any other URL, a successful
                                                // envelope ends in onError("").
                                                if (url.contains("getUserBaseInfoDy?")) {
                                                    try {
                                                        // The decryption key is a fixed prefix followed by
                                                        // this request's nonce and deviceID, stored on the
                                                        // application's deviceIDSource field. It matches the
                                                        // request because both values come from the same
                                                        // params map that was sent.
                                                        ReaderApplication.getInstace().deviceIDSource = "YOUR_DEVICE_ID_SOURCE_SECRET" + params.get("nonce") + params.get("deviceID");
                                                        // optString yields "" when signStr is missing. Each
                                                        // space becomes '+' before decrypting, so "ab c"
                                                        // turns into "ab+c".
                                                        String signStr = obj.optString("signStr").replaceAll(" ", "+");

                                                        // The decrypted text is what onSuccess receives. Any
                                                        // exception from decryption or the calls around it
                                                        // ends in onError("").
                                                        String basicInfo = SignUtil.decrypt(ReaderApplication.getInstace().deviceIDSource, signStr);
                                                        Logger.debug("loginOthersService", "loginOthersService-onResponse:" + response.toString());
                                                        retryCount = 0;
                                                        if (callback != null) {
                                                            callback.onSuccess(basicInfo);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        if (callback != null) {
                                                            callback.onError("");
                                                        }
                                                    }
                                                } else {
                                                    if (callback != null) {
                                                        callback.onError("");
                                                    }
                                                }
                                            }
                                        } else {
                                            // A reply without both keys is delivered as raw text,
                                            // and the retry counter is reset.
                                            retryCount = 0;
                                            if (callback != null) {
                                                callback.onSuccess(strMsg);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Invalid JSON is logged and reported as onError("").
                                        Logger.debug("JSON", "JSON:" + e.getMessage());
                                        if (callback != null) {
                                            callback.onError("");
                                        }
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onError("");
                                    }
                                }
                            } else {
                                // A non-2xx or missing response gives onError("").
                                if (callback != null) {
                                    callback.onError("");
                                }
                            }

                        }
                    });
                } catch (GeneralSecurityException e) {
                    // If signing throws, nothing is sent and the callback gets no call.
                    e.printStackTrace();
                }
            }

            // A token failure here is forwarded to callback as
            // onError("").
            @Override
            public void onError(String msg) {
                // Unlike the other signed methods, the token step's message is not forwarded here.
                if (callback != null) {
                    callback.onError("");
                }
            }
        });
        // Stored under the caller's url rather than the built query. The value is whatever the
        // holder contains when fetchAppToken returns.
        requestCalls.put(url, retCall[0]);
        return retCall;
    }

    /**
     * GET请求（带参数）
     *
     * @param url     请求链接
     * @param headers 请求头信息
     * @param token   token信息
     * @param result  请求回调
     */
    public Call[] getRequestWithParams(String url, final HashMap<String, String> headers, final String token, final RequestCallback result) {
        // The caller supplies a finished URL, the header values and the token; no signing or token
        // fetch happens here. headers must be non-null, since its entries are read without a
        // check.
        Call[] retCall = new Call[1];
        // Logged at error level, unlike the other GET methods.
        Logger.error("simpleGetRequest urlParams ", url);
        if (result != null) {
            result.onStart();
        }
        if (apiService == null) {
            apiService = ApiFactory.createService(ApiService.class);
        }
        // The token goes in the same argument slot the signed methods use, with tenant, timeStamp,
        // nonce, version and UserAgent read from headers.
        Call call = apiService.getSignedData(url,
                headers.get("tenant"),
                token,
                headers.get("timeStamp"),
                headers.get("nonce"),
                headers.get("version"),
                headers.get("UserAgent"));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (result != null) {
                    result.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response == null || response.body() == null || response.body().toString() == null) {
                        if (result != null) {
                            result.onError("no return value : ");
                        }
                        return;
                    }
                    if (result != null) {
                        // The body is passed on without envelope inspection or token retry.
                        result.onSuccess(response.body().toString());
                    }
                } else {
                    if (result != null) {
                        result.onError("");
                    }
                }
            }
        });
        // Keyed by url in the shared map, and the Call is returned in a one-slot array for
        // symmetry with the signed methods.
        requestCalls.put(url, call);
        retCall[0] = call;
        return retCall;
    }

    /**
     * post请求
     *
     * @param url    请求链接
     * @param map    请求参数
     * @param result 请求回调
     */
    public Call postRequest(String url, HashMap map, final RequestCallback result) {
        // Posts map through postFormWithToken with the WebView user agent. The Call is returned
        // but not recorded in requestCalls.
        if (result != null) {
            result.onStart();
        }
        if (apiService == null) {
            apiService = ApiFactory.createService(ApiService.class);
        }
        Call call = apiService.postFormWithToken(url, map, WebViewHelper.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (result != null) {
                    result.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Any non-2xx, missing or bodiless response maps to onError("no return value : ");
                // only transport failures use "".
                if (response != null) {
                    if (response.isSuccessful()) {
                        if (response == null || response.body() == null || response.body().toString() == null) {
                            if (result != null) {
                                result.onError("no return value : ");
                            }
                            return;
                        }
                        if (result != null) {
                            result.onSuccess(response.body().toString());
                        }
                    } else {
                        if (result != null) {
                            result.onError("no return value : ");
                        }
                    }
                } else {
                    if (result != null) {
                        result.onError("no return value : ");
                    }
                }

            }

        });
        return call;
    }

    /**
     * post请求
     *
     * @param url    请求链接
     * @param map    请求参数
     * @param result 请求回调
     */
    public Call postFormRequest(String url, HashMap map, final RequestCallback result) {
        // Same flow as postRequest, but the form goes through postForm.
        if (result != null) {
            result.onStart();
        }
        if (apiService == null) {
            apiService = ApiFactory.createService(ApiService.class);
        }
        Call call = apiService.postForm(url, map, WebViewHelper.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (result != null) {
                    result.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    // Success hands over the raw body text; every other outcome gives onError("no
                    // return value : ").
                    if (response.isSuccessful()) {
                        if (response == null || response.body() == null || response.body().toString() == null) {
                            if (result != null) {
                                result.onError("no return value : ");
                            }
                            return;
                        }
                        if (result != null) {
                            result.onSuccess(response.body().toString());
                        }
                    } else {
                        if (result != null) {
                            result.onError("no return value : ");
                        }
                    }
                } else {
                    if (result != null) {
                        result.onError("no return value : ");
                    }
                }

            }

        });
        return call;
    }

    /**
     * post请求
     *
     * @param url    请求链接
     * @param map    请求参数
     * @param result 请求回调
     */
    public Call postJsonRequest(String url, HashMap map, final RequestCallback result) {
        // Same flow as postRequest, but the form goes through postFormWithReferer.
        if (result != null) {
            result.onStart();
        }
        if (apiService == null) {
            apiService = ApiFactory.createService(ApiService.class);
        }
        Call call = apiService.postFormWithReferer(url, map, WebViewHelper.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (result != null) {
                    result.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    // Failure text matches the other POST methods: "no return value : " for HTTP
                    // or body failures and "" for transport errors.
                    if (response.isSuccessful()) {
                        if (response == null || response.body() == null || response.body().toString() == null) {
                            if (result != null) {
                                result.onError("no return value : ");
                            }
                            return;
                        }
                        if (result != null) {
                            result.onSuccess(response.body().toString());
                        }
                    } else {
                        if (result != null) {
                            result.onError("no return value : ");
                        }
                    }
                } else {
                    if (result != null) {
                        result.onError("no return value : ");
                    }
                }

            }

        });
        return call;
    }

    /**
     * post请求（带token）
     *
     * @param url    请求链接
     * @param map    请求参数
     * @param header 请求头信息
     * @param sign   签名信息
     * @param result 请求回调
     */
    public Call postWithSignature(String url, HashMap map, HashMap<String, String> header, String sign, final RequestCallback result) {
        // The caller computes sign, which is passed in the slot where the signed GETs pass the
        // token. header must be non-null, since its entries are read without a check.
        if (result != null) {
            result.onStart();
        }
        if (apiService == null) {
            apiService = ApiFactory.createService(ApiService.class);
        }
        // tenant, timeStamp, nonce, version and UserAgent are read from header, so they must match
        // whatever the caller signed.
        Call call = apiService.postAuthorizedFormData(url, map,
                header.get("tenant"),
                sign,
                header.get("timeStamp"),
                header.get("nonce"),
                header.get("version"),
                header.get("UserAgent"));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (result != null) {
                    result.onError("");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        if (response == null || response.body() == null || response.body().toString() == null) {
                            if (result != null) {
                                result.onError("no return value : ");
                            }
                            return;
                        }
                        if (result != null) {
                            result.onSuccess(response.body().toString());
                        }
                    } else {
                        if (result != null) {
                            result.onError("no return value : ");
                        }
                    }
                } else {
                    if (result != null) {
                        result.onError("no return value : ");
                    }
                }

            }

        });
        return call;
    }

    /** The info of one column (getColumnsDy) by its id, for the given uid. */
    public Call[] getColumnInfo(String cid, String uid, RequestCallback callback) {
        // cid must parse as an int, or Integer.parseInt throws NumberFormatException before any
        // request is made. cid also serves as subUrl, so it enters the signed text. sid comes from
        // CommonParams.getUserParams() rather than getParams().
        return getUserInfo(CommonParams.getColumnInfoUrl(CommonParams.getUserParams().get("sid"), Integer.parseInt(cid), uid), cid, callback);
    }
}
