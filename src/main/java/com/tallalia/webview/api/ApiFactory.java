/*
 * Builds Retrofit service proxies over a shared OkHttpClient. The two public shortcuts pass nulls
 * down to createServiceWithProgress. That method may replace the static Retrofit builder's base
 * URL, creates the client once and reuses it, and can wrap the client so that response bodies
 * report progress. Every service reads and writes the same two static fields, so a base URL or
 * client set by one call carries over to the calls after it.
 */
package com.tallalia.webview.api;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

import com.founder.common.util.Logger;
import com.tallalia.webview.core.glide.ProgressListener;
import com.tallalia.webview.core.glide.ProgressResponseBody;
import com.tallalia.webview.network.gson.GsonConverterFactory;
import com.tallalia.webview.net.client.ClientProvider;

public final class ApiFactory {

    // retrofit
    private static Retrofit.Builder retrofitBuilder =
            new Retrofit.Builder()
                    .baseUrl("https://h5.reader-platform.example/api/")
                    .addConverterFactory(new ConverterFactory())
                    .addConverterFactory(GsonConverterFactory.createDefault());

    /**
     * Created on the first service request unless already assigned from outside, then reused by
     * every later request.
     */
    public static OkHttpClient client;

    public static <T> T createService(final Class<T> clazz) {
        return createServiceWithBaseUrl(clazz, null);
    }

    public static <T> T createServiceWithBaseUrl(final Class<T> clazz, String baseUrl) {
        return createServiceWithProgress(clazz, baseUrl, null, null);
    }

    public static <T> T createServiceWithProgress(final Class<T> clazz, String baseUrl, HashMap config, ProgressListener listener) {

        // Null, "" and the text "null" keep the current builder, so a base URL given once stays in
        // effect for later calls that pass none.
        if (!isEmptyOrNull(baseUrl)) {
            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new ConverterFactory())
                    .addConverterFactory(GsonConverterFactory.createDefault());
        }

        // config only matters on the call that first creates the client; configs passed once it
        // exists are ignored.
        if (client == null) {
            if (config != null) {
                client = ClientProvider.getClientWithConfig(config);
            } else {
                client = ClientProvider.getClient();
            }
        }

        OkHttpClient serviceClient = client;
        // The interceptor goes on a derived client, so the shared client never gains it and
        // services created without a listener are unaffected.
        if (listener != null) {
            Logger.d("createApiClient", "createApiClient-------0--------");
            serviceClient = client.newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Logger.d("createApiClient", "createApiClient-------1--------");
                    // Wrapping the body in ProgressResponseBody makes reads of the network body
                    // report to the listener.
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), listener))
                        .build();
                }
            }).build();
        }

        // A new Retrofit instance is built on each call from the shared builder, with this call's
        // client.
        return retrofitBuilder.client(serviceClient).build()
            .create(clazz);
    }

    /**
     * Matching ignores case and does not trim, so "NULL" gives true and " " gives false.
     */
    public static boolean isEmptyOrNull(CharSequence input) {
        return (input == null || input.length() == 0 || "null".equalsIgnoreCase(input.toString()));
    }
}
