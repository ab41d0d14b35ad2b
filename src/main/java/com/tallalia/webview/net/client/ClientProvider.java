/*
 * Hands out one lazily created OkHttpClient shared by all callers of both methods. A single lock
 * object makes its creation happen once, even when several threads make the first call together.
 */
package com.tallalia.webview.net.client;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient提供器
 */
@SuppressWarnings("all")
public class ClientProvider {

    private static OkHttpClient client = null;
    private static final Object lock = new Object();

    /**
     * 获取 OkHttpClient.
     */
    public static OkHttpClient getClient() {


        // The null check and the assignment sit under the same lock, so two first callers cannot
        // create two clients.
        synchronized (lock) {
            if (client == null) {
                client = new OkHttpClient();
                client.newBuilder().connectTimeout(10000, TimeUnit.MILLISECONDS)
                        .readTimeout(10000, TimeUnit.MILLISECONDS)
                        .writeTimeout(10000, TimeUnit.MILLISECONDS).build();
            }
        }

        return client;
    }

    /**
     * 基于设置获取 OkHttpClient
     */
    public static OkHttpClient getClientWithConfig(HashMap config) {
        // A non-null config takes its own locked path here and a null one goes to getClient; in
        // both cases the caller gets the same shared client.
        if (config != null) {
            synchronized (lock) {
                if (client == null) {
                    client = new OkHttpClient();
                    client.newBuilder().connectTimeout(10000, TimeUnit.MILLISECONDS)
                            .readTimeout(10000, TimeUnit.MILLISECONDS)
                            .writeTimeout(10000, TimeUnit.MILLISECONDS);
                }
            }

            return client;
        }

        return getClient();
    }
}
