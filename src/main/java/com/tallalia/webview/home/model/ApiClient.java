/*
 * Keeps one lazily created instance holding a single ApiService. getNewsList reads the signing
 * values out of the params map and passes them, with the token, to getSignedData. It returns the
 * Call without running it, so the caller decides whether to execute or enqueue it.
 */
package com.tallalia.webview.home.model;

import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;

import java.util.HashMap;

import retrofit2.Call;

/** Signed GET of a news list (getArticlesDy...) through the app's ApiService, the app token as authtoken. */
public class ApiClient {
    /**
     * volatile makes the double-checked creation in getInstance safe across threads.
     */
    private static volatile ApiClient instance;
    private final ApiService service = ApiFactory.createService(ApiService.class);

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public Call<String> getNewsList(String url, HashMap<String, String> params, String token) {
        // params must not be null; a missing key passes null for that argument.
        return service.getSignedData(url, params.get("tenant"), token, params.get("timeStamp"), params.get("nonce"),
                params.get("version"), params.get("UserAgent"));
    }
}
