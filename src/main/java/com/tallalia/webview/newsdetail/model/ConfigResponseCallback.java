/*
 * Handles the HTTP result of the signed config request made by ConfigCallback. It passes the
 * response text to the owner's caller callback, or falls back to the last config stored under
 * "cache_config". A true fromCashe flag suppresses every caller notification, on success and on
 * failure.
 */
package com.tallalia.webview.newsdetail.model;

import com.tallalia.webview.util.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfigResponseCallback implements Callback {
    final ConfigCallback owner;
    final boolean fromCashe;

    ConfigResponseCallback(ConfigCallback owner, boolean fromCashe) {
        this.owner = owner;
        this.fromCashe = fromCashe;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (!fromCashe && owner.callback != null) {
            String config = owner.model.cache.getString("cache_config");
            // The cached value counts only if it is non-null, non-empty and not the literal text
            // "null"; otherwise the caller gets onError with an empty message.
            if (config != null && !"null".equalsIgnoreCase(config) && config.length() > 0) {
                owner.callback.onSuccess(config);
            } else {
                owner.callback.onError("");
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            // The body's toString is passed on as the config text; an empty result is treated like
            // a failed request.
            String config = response.body().toString();
            if (!StringUtils.isNullOrEmpty(config)) {
                boolean delivered = false;
                try {

                    if (!fromCashe && owner.callback != null) {
                        delivered = true;
                        owner.callback.onSuccess(config);
                    }

                } catch (Exception e) {
                    // An exception thrown by the caller's onSuccess lands here too. It is only
                    // logged, since the caller already has its result.
                    if (!delivered) {
                        onFailure(null, null);
                    }
                    e.printStackTrace();
                }
            } else {
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }
    }
}
