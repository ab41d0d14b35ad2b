/*
 * Loads subscription data for three views: recommended columns and the user's subscriptions come
 * from raw requests whose text is handed to the view unparsed, while rank columns need an app
 * token, a signed getSignedData request and parsing into per-entry maps. Each request's Retrofit
 * call is kept so onDestroy can cancel it. The two URL builders append query parameters to a base
 * path and drop uid when it is null or empty. A rejected app token is removed from the shared
 * CacheManager held in cache.
 */
package com.tallalia.webview.subscribe.presenter;

import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.subscribe.bean.SubRankListBean;
import com.tallalia.webview.scroll.ColumnListView;
import com.tallalia.webview.scroll.MySubscribeView;
import com.tallalia.webview.scroll.RecSubColumnsView;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubListPresenter implements BasePresenter {

    /**
     * Each view may be null; every callback checks its view before use. onDestroy releases only
     * rankView, so the other two stay referenced.
     */
    private RecSubColumnsView recSubView;
    private MySubscribeView mySubscribeView;

    private ColumnListView rankView;

    /**
     * Application-wide cache instance, used here only to drop the cached app_token when a rank
     * response rejects it.
     */
    public  CacheManager cache;

    public SubListPresenter(RecSubColumnsView recSubView, MySubscribeView mySubscribeView, ColumnListView rankView) {
        this.recSubView = recSubView;
        this.mySubscribeView = mySubscribeView;
        this.rankView = rankView;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Latest handles from each request; a repeated request overwrites its handle, and onDestroy
     * cancels whichever is current.
     */
    private retrofit2.Call recSubColumnCall;
    private retrofit2.Call mySubscribeCall;
    private retrofit2.Call rankCall;

    public void onDestroy() {
        if (recSubColumnCall != null) {
            recSubColumnCall.cancel();
            recSubColumnCall = null;
        }

        if (mySubscribeCall != null) {
            mySubscribeCall.cancel();
            mySubscribeCall = null;
        }
        if (rankCall != null) {
            rankCall.cancel();
            rankCall = null;
        }
        if (rankView != null) {
            rankView = null;
        }
    }

    public void getRecSubColumn(String cid, String uid) {
        // Version is fixed at 1 in the URL. The returned call handle is kept so onDestroy can
        // cancel it.
        recSubColumnCall = RequestManager.getInstance().getRawRequest(getRecSubColumnsUrl(cid, uid, 1), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (recSubView != null) {
                    // Empty data is dropped silently; non-empty text goes to the view unparsed.
                    if (!StringUtils.isEmpty(data)){
                        recSubView.getRecSubColumns(data);
                    }

                }
            }

            @Override
            public void onError(String e) {
                if (recSubView != null) {
                    Logger.debug("======SubListPresenterImlK.getRecSubColumn.false==", "" + e);
                    // The error text goes to the same getRecSubColumns method as successful data,
                    // so the view must tell the two apart itself.
                    recSubView.getRecSubColumns(e);
                }
            }
        });
    }

    public void getMySubscribe(String uid, String pageNum, String isShowAr,String cid) {
        // Same pattern as getRecSubColumn, for the user's subscription page.
        mySubscribeCall = RequestManager.getInstance().getRawRequest(getMySubscribeUrl(uid, pageNum, isShowAr,cid), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {
                if (mySubscribeView != null&& !StringUtils.isEmpty(data)) {

                    Logger.debug("======SubListPresenterImlK.getMySubscribeData==", "" + data);
                    mySubscribeView.getMySubscribe(data);
                }
            }

            @Override
            public void onError(String e) {
                if (mySubscribeView != null) {
                    Logger.debug("======SubListPresenterImlK.getMySubscribe.false==", "" + e);
                    // As above, error text and data share the getMySubscribe entry point.
                    mySubscribeView.getMySubscribe(e);
                }
            }
        });
    }


    public String getRecSubColumnsUrl(String cid, String uid, int version) {
        // Removing "api/" from the base leaves its root, onto which the subscribe path and a
        // trailing ? are appended.
        String SUB_REC_URL = ("https://h5.portal.example/api/").replace("api/", "") + "subscribe/getRecSubColumns?";
        Logger.debug("=====getRecSubColumnsUrl=====", "" + SUB_REC_URL + "sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&cid="+cid+ "&version=" + version + "&uid=" + uid);

        // A null or empty uid drops the uid parameter and moves cid after version; for cid "10",
        // uid "u1" and version 1 the query is sid=…&cid=10&version=1&uid=u1, and with no uid it is
        // sid=…&version=1&cid=10, where sid is the post_sid string resource.
        if (uid != null && !uid.equals("")) {
            return "" + SUB_REC_URL + "sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&cid="+cid+ "&version=" + version + "&uid=" + uid;
        } else {
            return "" + SUB_REC_URL + "sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&version=" + version +"&cid="+cid;
        }
    }
    public String getMySubscribeUrl(String uid, String pageNum, String isShowAr,String cid) {
        String MSUB_REC_URL = ("https://h5.portal.example/api/").replace("api/", "") + "subscribe/getMySubscribe?";
        Logger.debug("=====getMySubscribeUrl=====", "" + MSUB_REC_URL + "sid=" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&uid="+uid+"&pageNum="+pageNum+"&isShowAr="+isShowAr+"&cid="+cid);

        // Only uid is optional here; with uid empty, pageNum "2", isShowAr "0" and cid "5" the
        // query becomes sid=…&pageNum=2&isShowAr=0&cid=5.
        if (uid != null && !uid.equals("")) {
            return ""+MSUB_REC_URL+"sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&uid="+uid+"&pageNum="+pageNum+"&isShowAr="+isShowAr+"&cid="+cid;
        } else {
            return ""+MSUB_REC_URL+"sid="+ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&pageNum="+pageNum+"&isShowAr="+isShowAr+"&cid="+cid;
        }
    }

    /**
     * Loads the rank columns for the given rank type and phase and passes them to the rank view.
     */
    public void loadRankArticles(final int rankType, final String phase) {
        // requests an app token first; the signed request is sent with it
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String nonce) {
                HashMap paramsMap = CommonParams.getRequestParams();
                // Everything up to enqueue is inside this try: if signing throws, the trace is
                // printed and no request is sent or reported to the view. The signed values are
                // joined without separators, with uid between rankType and phase, so rankType 3
                // and phase "8" give "3", the uid value, then "8".
                try {
                    // signs the request parameters with the app token
                    String sign = SignUtil.sign(nonce, (String) paramsMap.get("tenant") + (String) paramsMap.get("nonce") + (String) paramsMap.get("timeStamp") +
                            (String) paramsMap.get("version") + (String) paramsMap.get("appVersion") + rankType + (String) paramsMap.get("uid") + phase + (String) paramsMap.get("deviceID") + (String) paramsMap.get("source"));
                    String url = CommonParams.getRankArticlesUrl((String) paramsMap.get("sid"), rankType, (String) paramsMap.get("uid"), phase, (String) paramsMap.get("deviceID"),
                            (String) paramsMap.get("source"), sign);
                    ApiService myApiService = ApiFactory.createService(ApiService.class);
                    // The app token is passed in the third slot and paramsMap's "nonce" in the
                    // fifth. The handle is stored so onDestroy can stop it.
                    rankCall = myApiService.getSignedData(url, (String) paramsMap.get("tenant"), nonce, (String) paramsMap.get("timeStamp"),
                            (String) paramsMap.get("nonce"), (String) paramsMap.get("version"), (String) paramsMap.get("UserAgent"));
                    // No destroyed flag guards this path: a token arriving after onDestroy still
                    // sends the request and sets rankCall, and only the rankView null checks keep
                    // its result off the view.
                    rankCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (rankView != null) {
                                // Shows the failure state; also reached with null arguments from
                                // onResponse.
                                rankView.showColumnList(false, null);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // A non-successful HTTP response is reported as a failure through
                            // onFailure.
                            if (response != null && response.isSuccessful()) {
                                String res = response.body().toString();
                                if (!StringUtils.isEmpty(res)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(res);
                                        if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                                            // A body lacking success or msg cancels the call and
                                            // returns without updating the view or calling
                                            // onFailure.
                                            call.cancel();
                                            return;
                                        }
                                        boolean success = jsonObject.optBoolean("success");
                                        if (!success) {
                                            String msg = jsonObject.optString("msg");
                                            // The cached token is removed and the failure is
                                            // reported. No new request is made here.
                                            if (msg.contains("appToken")) {
                                                // the token was rejected: drop the cached one
                                                cache.remove("app_token");
                                                onFailure(null, null);
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            // On success the body is parsed a second time into
                                            // SubRankListBean; nothing is parsed when rankView is
                                            // already gone.
                                            if (rankView != null) {
                                                SubRankListBean subRankListBean = SubRankListBean.objectFromData(res);
                                                List<SubRankListBean.RecSubListBean> recSubList = subRankListBean.recSubList;
                                                String phaseInfor = null;
                                                String articles = null;
                                                ArrayList<HashMap<String, String>> rankMaps = new ArrayList<>();
                                                // A null or empty recSubList shows the failure state
                                                // instead of an empty list.
                                                if (recSubList != null && recSubList.size() > 0) {
                                                    for (int i = 0; i < recSubList.size(); i++) {
                                                        SubRankListBean.RecSubListBean recSubListBean = recSubList.get(i);
                                                        String recType = recSubListBean.recType;
                                                        // Only recType "12" and "13" entries become maps;
                                                        // others are skipped. For types "12", "5", "13" the
                                                        // view gets two maps, articleType "112" then "113",
                                                        // in server order; if no entry matches, an empty
                                                        // list is still shown with true.
                                                        if ("12".equals(recType)) {
                                                            List<RecSubColumn.RecSubsBean> recSubs = recSubListBean.recSubs;
                                                            RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfor = recSubListBean.rankPhaseInfor;
                                                            // Gson turns the lists and phase info back into JSON
                                                            // text, since each map holds only strings; articles
                                                            // and phaseInfor are reused but each map receives
                                                            // its own values.
                                                            articles = new Gson().toJson(recSubs);
                                                            phaseInfor = new Gson().toJson(rankPhaseInfor);
                                                            HashMap<String, String> itemMap = new HashMap<>();
                                                            itemMap.put("recSubs", articles);
                                                            itemMap.put("rankPhaseInfor", phaseInfor);
                                                            itemMap.put("articleType", "112");
                                                            itemMap.put("recName", recSubListBean.recName);
                                                            itemMap.put("columnID", recSubListBean.columnID);
                                                            rankMaps.add(itemMap);
                                                        }else if ("13".equals(recType)) {
                                                            List<RecSubColumn.RecArticlesBean> recArticles = recSubListBean.recArticles;
                                                            RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfor = recSubListBean.rankPhaseInfor;
                                                            articles = new Gson().toJson(recArticles);
                                                            phaseInfor = new Gson().toJson(rankPhaseInfor);
                                                            HashMap<String, String> itemMap = new HashMap<>();
                                                            itemMap.put("recArticles", articles);
                                                            itemMap.put("rankPhaseInfor", phaseInfor);
                                                            itemMap.put("articleType", "113");
                                                            itemMap.put("recName", recSubListBean.recName);
                                                            itemMap.put("columnID", recSubListBean.columnID);
                                                            // fileID repeats columnID for "113" entries; "112"
                                                            // maps have no fileID.
                                                            itemMap.put("fileID", recSubListBean.columnID);
                                                            rankMaps.add(itemMap);
                                                        }
                                                    }
                                                    rankView.showColumnList(true, rankMaps);
                                                } else {
                                                    rankView.showColumnList(false, null);
                                                }


                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception in parsing or map building reports failure
                                        // to the view.
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    // An empty body counts as failure.
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                // A failed token fetch shows the failure state, unlike RankPresenter's token
                // callbacks whose onError is empty.
                if (rankView != null) {
                    rankView.showColumnList(false, null);
                }
            }
        });
    }

    @Override
    public void start() {

    }
}
