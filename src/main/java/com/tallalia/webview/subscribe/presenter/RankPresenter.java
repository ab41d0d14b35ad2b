/*
 * Fetches ranking data for a RecArticlesRankView in two steps: an app token is obtained from
 * RequestManager.fetchAppToken, then a request signed with it is sent through
 * ApiService.getSignedData. loadRankList and loadRankPhase each pass a static callback holding
 * this presenter; its onSuccess signs, stores the Retrofit call in listCall or phaseCall and
 * enqueues a response callback, which parses the JSON body and hands articles to
 * showRecSubArticles or phases to showRankPhases. A body whose msg mentions appToken clears the
 * cached token and repeats the fetch once. onDestroy sets destroyed, drops rankView and cancels
 * both calls so later callbacks stop short of the view.
 */
package com.tallalia.webview.subscribe.presenter;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.subscribe.bean.RankPhaseResponse;
import com.tallalia.webview.scroll.RecArticlesRankView;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankPresenter implements BasePresenter {
    private Context context;
    /**
     * Package-visible so the nested callbacks can read it; onDestroy sets it to null, which is why
     * every callback checks it before calling the view.
     */
    RecArticlesRankView rankView;

    public RankPresenter(Context context, RecArticlesRankView rankView) {
        this.context = context;
        this.rankView = rankView;
    }

    /**
     * Handles of the latest list and phase requests. Each load overwrites its handle, so if two
     * loads of one kind overlap, onDestroy cancels only the newer call.
     */
    Call phaseCall;
    Call listCall;
    /**
     * Set only by onDestroy and never cleared; the token callbacks read it so a token arriving
     * after destruction creates no request.
     */
    boolean destroyed;

    /**
     * Cancels the calls already created. A token callback arriving afterwards sends nothing, and
     * rankView is released.
     */
    public void onDestroy() {
        destroyed = true;
        // The view is dropped before the calls are cancelled: Retrofit reports a cancelled
        // enqueued call through onFailure, and the list callback's onFailure then finds rankView
        // null and shows nothing.
        rankView = null;
        if (phaseCall != null) {
            phaseCall.cancel();
            phaseCall = null;
        }
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }

    }

    /**
     * Loads the rank list of the given phase and type; an app token is fetched first.
     */
    public void loadRankList(final String rankPhase, final String type) {
        // Each call gets its own callback, so overlapping loads keep their own type and phase; the
        // constructor takes type before the phase.
        RequestManager.getInstance().fetchAppToken(new RankListCallback(this, type, rankPhase));
    }

    /**
     * Runs after fetchAppToken delivers a token in data. onStart and onError are empty, so a
     * failed token fetch leaves the view unchanged and nothing is stored in listCall.
     */
    static class RankListCallback implements RequestCallback<String> {
        final RankPresenter rankPresenter;

        final String type;
        final String phaseId;
        /**
         * False on the first attempt; true only on the copy made after an appToken rejection,
         * which stops a second retry.
         */
        boolean retried;

        RankListCallback(RankPresenter rankPresenter, String type, String phaseId) {
            this.rankPresenter = rankPresenter;
            this.type = type;
            this.phaseId = phaseId;

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String data) {
            // One map supplies both the signed string and the values sent with the request, so
            // tenant, nonce and timeStamp agree between them.
            HashMap paramsMap = CommonParams.getRequestParams();
            String sign = null;
            String tenant = (String) paramsMap.get("tenant");
            String nonce = (String) paramsMap.get("nonce");
            String timeStamp = (String) paramsMap.get("timeStamp");
            // The signed string joins the values with no separators in a fixed order; with type
            // "2" and phaseId "5", the text "25" sits between the appVersion and uid values.
            try {
                // signs the request parameters with the app token
                sign = SignUtil.sign(data, tenant + nonce + timeStamp +
                        paramsMap.get("version") + paramsMap.get("appVersion") + type + phaseId +
                        paramsMap.get("uid") + paramsMap.get("deviceID") + paramsMap.get("source"));
            } catch (GeneralSecurityException e) {
                // If signing throws, the trace is printed and sign stays null; the request below
                // is still built and sent with it.
                e.printStackTrace();
            }


            // Checked after the token arrives and before any call exists, so a destroyed presenter
            // neither sends the request nor reassigns listCall.
            if (rankPresenter.destroyed) {
                return;
            }
            // The URL carries sid, phase, type, uid, deviceID, source and the signature; tenant,
            // the token in data, timeStamp, nonce, version and UserAgent go to getSignedData as
            // separate arguments.
            String url = CommonParams.getRankListUrl((String) paramsMap.get("sid"), phaseId, type, (String) paramsMap.get("uid"),
                    (String) paramsMap.get("deviceID"), (String) paramsMap.get("source"), sign);
            ApiService myApiService = ApiFactory.createService(ApiService.class);
            rankPresenter.listCall = myApiService.getSignedData(url, tenant, data, timeStamp,
                    nonce, (String) paramsMap.get("version"), (String) paramsMap.get("UserAgent"));
            // The handle is stored before enqueue, so onDestroy can cancel the call while it is in
            // flight.
            rankPresenter.listCall.enqueue(new RankListResponseCallback(this));
        }

        @Override
        public void onError(String s) {

        }

        class RankListResponseCallback implements Callback {
            final RankListCallback rankListCallback;

            RankListResponseCallback(RankListCallback rankListCallback) {
                this.rankListCallback = rankListCallback;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Logger.debug("ranking", "onFailure");
                // Also called with null arguments from onResponse for bad responses; a null list
                // is passed to the view as the failure result.
                if (rankListCallback.rankPresenter.rankView != null) {
                    rankListCallback.rankPresenter.rankView.showRecSubArticles(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A null or non-2xx response counts as failure. A successful response with an
                // empty body falls through and leaves the view untouched.
                if (response != null && response.isSuccessful()) {
                    String res = response.body().toString();
                    if (!StringUtils.isEmpty(res)) {
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            // Both keys must be present; a body missing either is treated as
                            // failure even if it holds rankList.
                            if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                                onFailure(null, null);
                                return;
                            }

                            boolean success = jsonObject.optBoolean("success");
                            if (!success) {
                                String msg = jsonObject.optString("msg");
                                // A response naming appToken starts one more token fetch and
                                // reload; a second rejection counts as a failure.
                                if (msg.contains("appToken") && !rankListCallback.retried) {
                                    // the token was rejected: drop the cached one and request again
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    RankListCallback retry = new RankListCallback(rankListCallback.rankPresenter, rankListCallback.type, rankListCallback.phaseId);
                                    retry.retried = true;
                                    RequestManager.getInstance().fetchAppToken(retry);
                                } else if (jsonObject.has("rankList")) {
                                    final ArrayList<RecSubColumn.RecSubsArticlesBean> rankList =
                                            (ArrayList<RecSubColumn.RecSubsArticlesBean>) RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(jsonObject.optString("rankList"));
                                    if (rankListCallback.rankPresenter.rankView != null) {
                                        rankListCallback.rankPresenter.rankView.showRecSubArticles(rankList);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                // On success without rankList nothing is shown and onFailure is
                                // not called.
                                if (jsonObject.has("rankList")) {
                                    final ArrayList<RecSubColumn.RecSubsArticlesBean> rankList =
                                            (ArrayList<RecSubColumn.RecSubsArticlesBean>) RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(jsonObject.optString("rankList"));
                                    if (rankListCallback.rankPresenter.rankView != null) {
                                        rankListCallback.rankPresenter.rankView.showRecSubArticles(rankList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from JSON parsing, the list conversion or its cast is
                            // logged and reported as failure.
                            Logger.error("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    }
                } else {
                    onFailure(null, null);
                }
            }
        }
    }

    /**
     * Loads the rank phases; an app token is fetched first.
     */
    public void loadRankPhase(String rankPhase) {
        RequestManager.getInstance().fetchAppToken(new RankPhaseCallback(this, rankPhase));
    }

    @Override
    public void start() {

    }

    /**
     * Same token, sign and send sequence as RankListCallback, for the phase list. Its failures are
     * only logged, so the view never hears of a failed phase load.
     */
    static class RankPhaseCallback implements RequestCallback<String> {
        final RankPresenter rankPresenter;

        final String phase;
        boolean retried;

        RankPhaseCallback(RankPresenter rankPresenter, String phase) {
            this.rankPresenter = rankPresenter;
            this.phase = phase;

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String data) {
            HashMap paramsMap = CommonParams.getRequestParams();
            String sign = null;
            String tenant = (String) paramsMap.get("tenant");
            String nonce = (String) paramsMap.get("nonce");
            String timeStamp = (String) paramsMap.get("timeStamp");
            // Here a literal "0" sits between the uid and deviceID values, the same "0" passed to
            // getRankPhaseUrl; phase itself is sent in the URL but is not part of the signed
            // string.
            try {
                // signs the request parameters with the app token
                sign = SignUtil.sign(data, tenant + nonce + timeStamp +
                        paramsMap.get("version") + paramsMap.get("appVersion") + paramsMap.get("uid")
                        + "0" + paramsMap.get("deviceID") + paramsMap.get("source"));
            } catch (GeneralSecurityException e) {
                // As with the list, a signing error leaves sign null and the request is still
                // sent.
                e.printStackTrace();
            }

            // Keeps a token arriving after onDestroy from creating phaseCall.
            if (rankPresenter.destroyed) {
                return;
            }
            String url = CommonParams.getRankPhaseUrl((String) paramsMap.get("sid"), (String) paramsMap.get("uid"), "0", phase,
                    (String) paramsMap.get("deviceID"), (String) paramsMap.get("source"), sign);
            ApiService myApiService = ApiFactory.createService(ApiService.class);
            rankPresenter.phaseCall = myApiService.getSignedData(url, tenant, data, timeStamp,
                    nonce, (String) paramsMap.get("version"), (String) paramsMap.get("UserAgent"));
            // Stored first, so onDestroy can cancel the enqueued phase request.
            rankPresenter.phaseCall.enqueue(new RankPresenter.RankPhaseCallback.RankPhaseResponseCallback(this));
        }

        @Override
        public void onError(String s) {

        }

        class RankPhaseResponseCallback implements Callback {
            final RankPhaseCallback phaseCallback;


            RankPhaseResponseCallback(RankPhaseCallback phaseCallback) {
                this.phaseCallback = phaseCallback;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Only logs; unlike the list callback it never tells the view, so a failed load
                // leaves the shown phases as they were.
                Logger.debug("ranking", "onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    String res = response.body().toString();
                    if (!StringUtils.isEmpty(res)) {
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                                onFailure(null, null);
                                return;
                            }

                            boolean success = jsonObject.optBoolean("success");
                            if (!success) {
                                String msg = jsonObject.optString("msg");
                                // A response naming appToken starts one more token fetch and
                                // phase reload; a second rejection counts as a failure.
                                if (msg.contains("appToken") && !phaseCallback.retried) {
                                    // the token was rejected: drop the cached one and request again
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    RankPhaseCallback retry = new RankPhaseCallback(phaseCallback.rankPresenter, phaseCallback.phase);
                                    retry.retried = true;
                                    RequestManager.getInstance().fetchAppToken(retry);
                                } else {
                                    // After a non-token rejection or a second appToken rejection,
                                    // phases in the body are still shown.
                                    if (jsonObject.has("rankPhaseList")) {
                                        final ArrayList<RankPhaseResponse> rankList =
                                                RankPhaseResponse.arrayFromData(jsonObject.optString("rankPhaseList"));
                                        if (phaseCallback.rankPresenter.rankView != null) {
                                            phaseCallback.rankPresenter.rankView.showRankPhases(rankList);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                }
                            } else {
                                // Success without rankPhaseList shows nothing and logs nothing.
                                if (jsonObject.has("rankPhaseList")) {
                                    final ArrayList<RankPhaseResponse> rankList =
                                            RankPhaseResponse.arrayFromData(jsonObject.optString("rankPhaseList"));
                                    if (phaseCallback.rankPresenter.rankView != null) {
                                        phaseCallback.rankPresenter.rankView.showRankPhases(rankList);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.error("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                        }
                    }
                } else {
                    onFailure(null, null);
                }
            }
        }
    }

}
