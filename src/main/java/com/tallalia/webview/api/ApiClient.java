/*
 * Declares the form-encoded POST that uploads client info, with the target URL given on each call,
 * and hands out a single lazily created Retrofit implementation of it.
 */
package com.tallalia.webview.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The analytics upload service (client info events), on the shared Retrofit setup.
 */
public class ApiClient {

    public interface Service {
        @FormUrlEncoded
        @POST
        Call<ResponseBody> postClientInfo(@Url String url, @Field("columnid") String columnId, @Field("content") String json);
    }

    private static Service service;

    /**
     * Synchronized, so concurrent first calls create only one service.
     */
    public static synchronized Service getService() {
        if (service == null) {
            service = ApiFactory.createService(Service.class);
        }
        return service;
    }
}
