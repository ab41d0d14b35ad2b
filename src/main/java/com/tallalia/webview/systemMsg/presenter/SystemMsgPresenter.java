package com.tallalia.webview.systemMsg.presenter;

import android.content.Context;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.callback.MsgDetailView;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads single message details and unread id lists, and submits message actions. Each request
 * first fetches an app token.
 */
public class SystemMsgPresenter implements BasePresenter {
    MsgDetailView view;
    private Context context;
    public CacheManager cache;
    Call detailCall;
    private Call listCall;
    private Call unreadCall;
    public int retryCount = 0;

    public SystemMsgPresenter(Context context, MsgDetailView view, ReaderApplication app) {
        this.context = context;
        this.view = view;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public void submitAction(final String id, final String actionValue, final RequestCallback<String> callback) {
        // A null or empty action value is sent as "0". The defaulted value is both signed and put
        // in the URL.
        final String value = StringUtils.isEmpty(actionValue) ? "0" : actionValue;
        RequestManager.getInstance().fetchAppToken(new ActionRequestCallback(this, id, value, callback));
    }

    /**
     * Action submissions are not held in a field, so they keep running after this.
     */
    public void cancelRequests() {
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
        if (detailCall != null) {
            detailCall.cancel();
            detailCall = null;
        }
        if (unreadCall != null) {
            unreadCall.cancel();
            unreadCall = null;
        }
    }

    /**
     * A null or empty type value becomes "0". The defaulted value is kept in the callback for
     * signing, the URL and any retry.
     */
    public void loadMsgDetail(final String newId, final String typeValue) {
        final String value = StringUtils.isEmpty(typeValue) ? "0" : typeValue;
        RequestManager.getInstance().fetchAppToken(new MsgDetailRequestCallback(this, newId, value));
    }

    /**
     * Delivers unread message ids to getUnReadIdList. A failed token fetch gives no callback.
     */
    public void loadUnReadIds() {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> map = CommonParams.getParamMap();
                try {
                    // Signed string order: tenant, nonce, timeStamp, version, appVersion, uid,
                    // deviceID, source. No page or message id is included.
                    String sign = SignUtil.sign(result, map.get("tenant") + map.get("nonce") + map.get("timeStamp") + map.get("version") + map.get("appVersion") + map.get("uid") + map.get("deviceID") + map.get("source"));
                    ApiService api = ApiFactory.createService(ApiService.class);

                    // The token is used as the signing key and is also passed as an argument,
                    // along with tenant, timeStamp, nonce, version and UserAgent.
                    unreadCall = api.getSignedData(CommonParams.getUnReadIdsUrl(map.get("sid"), map.get("uid"), map.get("deviceID"), map.get("source"), sign), map.get("tenant"), result, map.get("timeStamp"), map.get("nonce"), map.get("version"), map.get("UserAgent"));
                    unreadCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Also called with null arguments from the error paths of onResponse.
                            if (view != null) {
                                view.getUnReadIdList(new ArrayList<String>());
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // An unsuccessful HTTP status ends without a view callback.
                            if (response != null && response.isSuccessful()) {
                                String result = response.body().toString();
                                if (!StringUtils.isEmpty(result))
                                    try {
                                        JSONObject obj = new JSONObject(result);
                                        if (obj.has("success") && obj.has("msg")) {
                                            if (!obj.optBoolean("success")) {
                                                if (obj.optString("msg").contains("appToken")) {
                                                    // token expired: drop the cached token and retry
                                                    cache.remove("app_token");
                                                    // Retries by starting again from the token fetch, at
                                                    // most three times.
                                                    if (retryCount < 3) {
                                                        loadUnReadIds();
                                                        retryCount++;
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                String list = obj.optString("list");
                                                ArrayList<String> newsList = new ArrayList<>();
                                                // If the list does not parse, any ids added before
                                                // the error are still delivered, which may be none.
                                                try {
                                                    JSONArray array = new JSONArray(list);
                                                    for (int i = 0; i < array.length(); i++) {
                                                        newsList.add(array.getString(i));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                if (view != null) {
                                                    view.getUnReadIdList(newsList);
                                                }
                                            }

                                        } else {
                                            // A body without both success and msg ends here
                                            // without a view callback.
                                            call.cancel();
                                        }
                                    } catch (Exception e) {
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                else {
                                    onFailure(null, null);
                                }
                            }
                        }
                    });

                } catch(GeneralSecurityException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {

    }

}
