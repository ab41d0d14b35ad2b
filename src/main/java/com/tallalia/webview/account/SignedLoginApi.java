/*
 * Sends a signed form POST once an app token has been fetched. `fetchAppToken` hands the token to
 * a callback, which builds a signature from the shared common parameters plus the caller's
 * password and encryptMode. It then writes deviceID, source and sign into the caller's map and
 * posts it to the modify-user-info address. The JSON reply is routed to the caller's
 * `RequestCallback`. The class is a single lazily created instance that opens the cache once, in
 * its constructor.
 */
package com.tallalia.webview.account;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.EPaperRepository;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.StringUtils;

import com.founder.common.util.Logger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录相关的api
 */
public class SignedLoginApi {
    /**
     * Opened once from the application context when the single instance is built.
     */
    public CacheManager cache;


    private static volatile SignedLoginApi instance;


    private SignedLoginApi() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }


    public static SignedLoginApi getInstance() {
        if (instance == null) {
            // The second null check inside the lock keeps creation to one instance even when
            // threads race past the first check.
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new SignedLoginApi();
                }
            }
        }
        return instance;
    }


    /**
     * Mutates `params` in place by adding deviceID, source and sign. `callback` may be null, and
     * each use of it is guarded.
     */
    public void postSignedLogin(final HashMap params, final RequestCallback<String> callback) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(final String token) {
                // 签名并且请求
                HashMap map = CommonParams.getCommonParams();
                String sign = null;
                try {
                    // The signed text is the concatenation tenant, nonce, timeStamp, version,
                    // appVersion, uid, password, encryptMode, deviceID, source; reordering any
                    // part changes the signature. A missing entry is concatenated as "null".
                    sign = SignUtil.sign(token, (String) map.get("tenant") + (String) map.get("nonce") + (String) map.get("timeStamp") +
                            (String) map.get("version") + (String) map.get("appVersion") + (String) map.get("uid") +
                            String.valueOf(params.get("password")) + String.valueOf(params.get("encryptMode")) +
                            (String) map.get("deviceID") + (String) map.get("source"));
                } catch (GeneralSecurityException e) {
                    // If signing throws, `sign` stays null and the request is still sent with that
                    // null value.
                    e.printStackTrace();
                }
                params.put("deviceID", map.get("deviceID"));
                params.put("source", map.get("source"));
                params.put("sign", sign);
                ApiService apiService = ApiFactory.createService(ApiService.class);

                Call<String> call = apiService.postAuthorizedFormData(ApiUrls.getInstance().getModifyUserInfoUrl(), params, (String) map.get("tenant"), token,
                        (String) map.get("timeStamp"), (String) map.get("nonce"), (String) map.get("version"), WebViewHelper.getUserAgent());
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A null or non-2xx response goes through `onFailure`, so the caller sees
                        // an empty error string.
                        if (response == null || !response.isSuccessful()) {
                            onFailure(null, null);
                            return;
                        }
                        final String msg = response.body() == null ? "" : response.body().toString();
                        if (!StringUtils.isEmpty(msg)) {
                            try {
                                JSONObject jsonObject = new JSONObject(msg);
                                // With success true, a missing auditStatusList or one that is an
                                // empty array goes to onSuccess; a non-empty array sends the whole
                                // body to onError. For example,
                                // {"success":true,"auditStatusList":[]} succeeds, while a list
                                // holding one entry fails.
                                if (jsonObject.optBoolean("success")) {
                                    if (null != callback) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("auditStatusList");
                                        if (null == jsonArray || StringUtils.isEmpty(jsonArray.toString())) {
                                            callback.onSuccess(response.body().toString());
                                        } else {

                                            if (jsonArray.length() > 0) {
                                                if (null != callback) {
                                                    callback.onError(msg);
                                                }
                                            } else {
                                                callback.onSuccess(response.body().toString());
                                            }
                                        }
                                    }
                                } else {
                                    // A false or absent "success" passes the raw reply body to the
                                    // caller as the error text.
                                    if (null != callback) {
                                        callback.onError(msg);
                                    }
                                }
                            } catch (Exception e) {
                                // A reply that is not valid JSON is logged and then reported as an
                                // empty error.
                                Logger.d("JSON", "JSON:" + e.getMessage());
                                onFailure(null, null);
                            }

                        } else {
                            onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (null != callback) {
                            callback.onError("");
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                if (null != callback) {
                    callback.onError("");
                }
            }

            @Override
            public void onStart() {
                // The token request's start is forwarded so the caller can show progress before
                // any signing happens.
                if (null != callback) {
                    callback.onStart();
                }
            }
        });


    }


}
