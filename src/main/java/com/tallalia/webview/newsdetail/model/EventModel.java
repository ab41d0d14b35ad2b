/*
 * Posts an event for a news item, given its id, type and eventType, to the event endpoint as a
 * signed, authorized form request, after first fetching an app token through RequestManager. The
 * token callback builds the signature and form, sends the request, and on a non-empty reply that
 * parses as JSON hands the caller an EventResponse built from the reply text. When the isOpenForce
 * resource flag is on, eventType "2" and "6" also upload an analytics record with the news id
 * through a lazily created ClientInfoPresenter. A failed token fetch is swallowed by the empty
 * onError, so the caller hears nothing in that case.
 */
package com.tallalia.webview.newsdetail.model;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Process-wide singleton; analyticsPresenter is created on the first forced analytics upload and
 * kept for later ones.
 */
public class EventModel {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static EventModel instance = null;
    private CacheManager cache;
    ClientInfoPresenter analyticsPresenter;
    private EventModel() {
        cache = CacheManager.get(ReaderApplication.getInstace());
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static EventModel getInstance() {
        if (instance == null) {
            synchronized (EventModel.class) {
                if (instance == null) {
                    instance = new EventModel();
                }
            }
        }
        return instance;
    }

    public void postEvent(String id, String type, String eventType, final String url,
                          final RequestCallback<EventResponse> callback){

        // The caller's callback is never given onStart; only the token's success leads to a
        // request.
        RequestCallback<String> requestCallback = new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String exception) {

            }

            @Override
            public void onSuccess(String accessToken) {
                HashMap<String, String> keyValues = CommonParams.getParams();
                // Signature input: tenant, nonce, timeStamp, version, appVersion, uid, then the
                // event's id, type and eventType, then deviceID and source, joined without
                // separators; a missing map value becomes the text "null".
                String sort = keyValues.get("tenant") + keyValues.get("nonce") + keyValues.get("timeStamp") + keyValues.get("version")
                        + keyValues.get("appVersion") + keyValues.get("uid") + id
                        + type + eventType + keyValues.get("deviceID") + keyValues.get("source");
                // If signing throws, sign stays null and the form is still sent with a null "sign"
                // entry.
                String sign = null;
                try {
                    sign = SignUtil.sign(accessToken, sort);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                HashMap<String, String> map = new HashMap<>();
                // sid comes from the post_sid string resource, not from the common params.
                map.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
                map.put("id", id);
                map.put("uid", keyValues.get("uid"));
                map.put("type", type);
                map.put("eventType", eventType);
                map.put("deviceID", keyValues.get("deviceID"));
                map.put("source", keyValues.get("source"));
                map.put("sign", sign);
                ApiService service = ApiFactory.createService(ApiService.class);
                service.postAuthorizedFormData(CommonParams.getEventUrl(), map, keyValues.get("tenant"),
                        accessToken, keyValues.get("timeStamp"), keyValues.get("nonce"),
                        keyValues.get("version"), WebViewHelper.getUserAgent()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (callback != null) {
                            callback.onError(null);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            // A successful response whose body text is empty falls through without
                            // notifying the caller at all.
                            if (!StringUtils.isNullOrEmpty(result)) {
                                try {
                                    // Building a JSONObject only checks that the reply is valid
                                    // JSON; invalid text throws into the catch below, which
                                    // reports onError(null) through onFailure.
                                    if (!StringUtils.isNullOrEmpty(new JSONObject(result).toString())) {
                                        if (callback != null) {
                                            EventResponse eventResponse = EventResponse.eventFromData(result);
                                            callback.onSuccess(eventResponse);
                                            if (ReaderApplication.getInstace().getResources()
                                                    .getBoolean(R.bool.isOpenForce)) {
                                                if (analyticsPresenter == null) {
                                                    analyticsPresenter = new ClientInfoPresenter();
                                                }
                                                long timestamp = System.currentTimeMillis() / 1000L;
                                                // eventType "2" uploads a news_like_click record and
                                                // "6" a news_collect_click record, each with the
                                                // body {"news_id": id}; any other type uploads
                                                // nothing.
                                                if (eventType.equals("2")) {
                                                    analyticsPresenter.upload("news_like_click", new JSONObject(Collections.singletonMap("news_id", id)).toString());
                                                } else if (eventType.equals("6")) {
                                                    analyticsPresenter.upload("news_collect_click", new JSONObject(Collections.singletonMap("news_id", id)).toString());
                                                }
                                            }
                                        }
                                    } else {
                                        // onFailure(null, null) reports onError(null) to the
                                        // caller, the same as a network failure.
                                        onFailure(null, null);
                                    }
                                } catch (Exception e) {
                                    Logger.debug("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }
                });
            }
        };
        RequestManager.getInstance().fetchAppToken(requestCallback);

    }
}
