package com.tallalia.webview.newsdetail.model;

import com.tallalia.webview.api.ApiFactory;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The article service of the detail pages (article JSON and article/template files), on the shared
 * Retrofit setup.
 */
public class NewsDetailApi {

    public interface Service {
        @GET
        Call<String> getArticle(@Url String url);

        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String url);
    }

    private static Service service;

    public static synchronized Service getService() {
        if (service == null) {
            service = ApiFactory.createService(Service.class);
        }
        return service;
    }
}
