/*
 * Builds Retrofit services over one shared OkHttp client and uses them to download files to disk.
 * createService can replace the static Retrofit builder (when given a base URL) and the static
 * client (when given a progress listener), so each call changes what later calls get. The
 * singleton's constructor builds its ApiService through createService, and downloadFile uses that
 * service to fetch raw bytes, save them on a worker thread and report the outcome through a
 * RequestCallback.
 */
package com.tallalia.webview.client;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.api.ConverterFactory;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.core.glide.ProgressListener;
import com.tallalia.webview.core.glide.ProgressResponseBody;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.network.gson.GsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class ApiManager {
    /**
     * Written only inside the synchronized block in getInstance; volatile so a thread that sees it
     * non-null also sees the built object.
     */
    private static volatile ApiManager instance;
    /**
     * Replaced only when createService gets a listener; otherwise the client set by an earlier
     * call is reused, or a plain client is created if there is none yet.
     */
    public static OkHttpClient  client;
    /**
     * Default builder for a fixed base URL; createService overwrites this field whenever it gets a
     * non-empty base URL, so that URL then holds for all later calls that pass none.
     */
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl("https://h5.portal.example/api/")
            .addConverterFactory(new ConverterFactory())
            .addConverterFactory(GsonConverterFactory.createDefault());

    private HashMap<String, Call> calls = new HashMap<>();

    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    ApiService apiService;


    /**
     * Passes a null base URL, so the service uses whatever builder is current at first
     * construction, which may not be the default one.
     */
    private ApiManager(ProgressListener listener) {
        apiService = createService(ApiService.class,null,null,listener);
    }

    /**
     * apiHeaders is accepted but not read. With baseUrl "null" or "" the current builder is kept,
     * because isEmpty treats both as empty.
     */
    public static <T> T createService(Class<T> serviceClass,String baseUrl,HashMap apiHeaders,ProgressListener listener) {

        if(!isEmpty(baseUrl)){
            retrofitBuilder= new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new ConverterFactory())
                    .addConverterFactory(GsonConverterFactory.createDefault());
        }

        //区分是下载资源 下载进度需要显示
        if (listener != null){
            Logger.d("createApiClient","createApiClient"+"-------0--------");
            // A network interceptor wraps each response body in a ProgressResponseBody, so reading
            // the body reports progress to the listener.
            client = new OkHttpClient().newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Logger.d("createApiClient","createApiClient"+"-------1--------");
                    okhttp3.Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), listener))
                            .build();
                }
            }).build();
        } else if (client == null) {
            client = new OkHttpClient();
        }

        // The builder is shared, so setting the client here also changes the client of any later
        // build from this builder.
        Retrofit retrofit = retrofitBuilder.client(client).build();

        return retrofit.create(serviceClass);
    }

    /**
     * The listener only matters on the very first call; later calls return the existing instance
     * and ignore it.
     */
    public static ApiManager getInstance(ProgressListener listener) {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager(listener);
                }
            }
        }

        return instance;
    }

    /**
     * 下载资源
     * @param url         资源路径
     * @param callback
     */
    public void downloadFile(final String url, final String dir, final boolean overwrite,final RequestCallback callback){

        // onStart runs on the caller's thread before the request is queued; every path below ends
        // in exactly one onSuccess or onError.
        if(null != callback){
            callback.onStart();
        }

        Call<ResponseBody> call = apiService.getRaw(url, WebViewHelper.getUserAgent());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {

                // A new thread does the stream copy so the thread that delivers Retrofit callbacks
                // does not block on writing the file.
                new Thread(new Runnable() {

                    @Override
                    public void run() {

                        // Retrofit gives a null body for non-2xx responses, so HTTP errors end up
                        // here as well.
                        if (response == null || response.body() == null || response.body().byteStream() == null){

                            if(null != callback){
                                Logger.d("downloadFile", "-downloadFile-"+"1");

                                callback.onError("");
                            }
                        }else {

                            // saveToFile reads the whole stream into the given directory;
                            // overwrite is passed through unchanged.
                            File file = AppPaths.saveToFile(dir, response.body().byteStream(), overwrite);
                            Logger.d("downloadFile", "-downloadFile-"+file.getAbsolutePath());

                            // The file's existence is the only success test; onSuccess gets its
                            // path.
                            if (file.exists()) {
                                Logger.d("downloadFile", "-downloadFile-"+"0");

                                //下载完成
                                if (null != callback) callback.onSuccess(file.getPath());
                            } else {
                                if(null != callback){
                                    Logger.d("downloadFile", "-downloadFile-"+"1");

                                    callback.onError("");
                                }
                            }
                        }
                    }
                }).start();
            }

            // Network or conversion failures land here; the callback gets an empty message, as in
            // every error path.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                //下载错误
                if(null != callback){
                    callback.onError("");
                }
            }
        });
    }

    /**
     * Remembering to override {@link CharSequence#toString()} in a CharSequence.
     *
     * @param chars a character sequence to check if is empty or "null"
     * @return true if is empty
     */
    public static boolean isEmpty(CharSequence chars) {
        // For example, null, "" and "NULL" all give true, while " " gives false because its length
        // is 1 and it is not "null".
        return chars == null || chars.length() == 0 || "null".equalsIgnoreCase(chars.toString());
    }
}
