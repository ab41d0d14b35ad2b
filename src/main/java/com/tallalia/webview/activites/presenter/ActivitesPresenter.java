/*
 * Runs the network requests behind the activities screen: the group list, a paged activity list,
 * an activity's details, its sign-up info and a message. Each request first asks RequestManager
 * for an app token and hands it a loader. When the token arrives, the loader's onSuccess signs a
 * string of common params with it, creates a Retrofit call, stores that call in a field here and
 * enqueues it. A paired Callback parses the JSON reply and passes the result to the view, or for
 * messages to the caller's RequestCallback. The loaders and callbacks read and write this
 * presenter's package-visible fields directly, so page, subId, columnId, firstPage, loadingMore
 * and retryCount are shared by every request in flight.
 */
package com.tallalia.webview.activites.presenter;

import android.content.Context;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.bean.ActivitesGroupBean;
import com.tallalia.webview.activites.callback.ActivitesView;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.founder.common.util.Logger;

public class ActivitesPresenter implements BasePresenter {

    private Context context;
    /**
     * The screen that receives results; every loader and callback checks it for null first, so
     * with a null view results are simply dropped.
     */
    ActivitesView view;
    private int state = 0;
    private String urlParams = "";

    /**
     * Holds the login entry read by getAccount and the app_token entry that the callbacks remove
     * when the server rejects the token.
     */
    public CacheManager cache;

    //页码
    public int page;
    //当前分类
    int columnId;
    //当前子分类
    public int subId = 0;
    //请求列表 重试次数，只重试3次
    public int retryCount = 0;

    //是否正在刷新
    private boolean refreshing;
    //是否是加载更多
    boolean loadingMore;

    /**
     * Together with loadingMore it picks where list results go: getNewData when firstPage is true
     * or loadingMore is false, otherwise getNextData. refreshList and refreshData set it true, and
     * loadMore sets it false.
     */
    boolean firstPage;

    /**
     * Sent with every list request through CommonParams.getListSign in ListLoader.
     */
    int appType;
    private ReaderApplication application;
    /**
     * These are package-private so the loaders in this package can store the call they enqueue,
     * and cancelRequests can then cancel it.
     */
    Call listCall;
    Call detailsCall;
    Call sataCall;
    Call messageCall;

    public ActivitesPresenter(Context context,ActivitesView view,
                              int appType,
                              ReaderApplication application) {
        this.context = context;
        this.view = view;
        this.appType = appType;
        this.application = application;
        // The cache comes from the application-wide context, not from the context passed in.
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    private Call accountCall;

    /**
     * The result goes to callback rather than the view. The callback gets onSuccess with the
     * server's msg, or onError with msg when the server refuses for a reason other than the token,
     * or onSuccess with an empty string on any other failure.
     */
    public void requestMessage(String id, final RequestCallback<String> callback) {
        RequestManager.getInstance().fetchAppToken(new MessageLoader(this, id, callback));
    }

    /**
     * 取消请求
     */
    public void cancelRequests() {
        // Only calls that a loader has already created are cancelled. Each field holds just the
        // latest call of its kind, so starting a second request of one kind replaces the earlier
        // one here. Setting a field to null lets a later cancelRequests skip it.
        if (accountCall != null) {
            accountCall.cancel();
            accountCall = null;
        }
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
        if (detailsCall != null) {
            detailsCall.cancel();
            detailsCall = null;
        }
        if (groupCall != null) {
            groupCall.cancel();
            groupCall = null;
        }
        if (sataCall != null) {
            sataCall.cancel();
            sataCall = null;
        }
        if (messageCall != null) {
            messageCall.cancel();
            messageCall = null;
        }
    }

    /**
     * Returns null when the cached login entry is missing or only whitespace; otherwise the entry
     * is parsed by Account.objectFromData.
     */
    public Account getAccount() {
        String data = cache.getString("login");
        if (data == null || data.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(data);
    }

    /**
     * 请求明细
     */
    public void loadDetails(final String id) {
        // DetailsLoader signs the request with this id, and DetailsCallback passes the parsed
        // ActivitesDetailsBean, or null on any failure, to view.getActivitesDetailsData.
        RequestManager.getInstance().fetchAppToken(new DetailsLoader(this, id));
    }

    /**
     * 报名信息
     */
    public void loadInfo(final String id) {
        // SataLoader signs the request with this id, and on success SataCallback passes the parsed
        // ActivitesSataBean to view.getActivitesSataData.
        RequestManager.getInstance().fetchAppToken(new SataLoader(this, id));
    }

    private Call groupCall;

    /**
     * Unlike the other requests, the token callback here is an anonymous class, and its sign
     * string carries no id.
     */
    public void loadGroups() {
        //加载分组
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String token) {
                HashMap<String, String> params = CommonParams.getParams();
                try {
                    // The params are concatenated with no separator in this order: tenant, nonce,
                    // timeStamp, version, appVersion, deviceID, source.
                    String sign =
                            SignUtil.sign(token,
                                    params.get("tenant") + params.get("nonce")
                                            + params.get("timeStamp") + params.get("version")
                                            + params.get("appVersion") + params.get("deviceID")
                                            + params.get("source"));
                    ApiService service = ApiFactory.createService(ApiService.class);
                    // The call is stored in groupCall before it is enqueued so that cancelRequests
                    // can stop it.
                    groupCall = service.getSignedData(
                            CommonParams.getGroupSign(params.get("deviceID"), params.get("source"),
                                    params.get("sid"), sign), params.get("tenant"),
                            token, params.get("timeStamp"), params.get("nonce"),
                            params.get("version"), params.get("UserAgent"));
                    // The steps below match DetailsCallback, with getActivitesGroup as the target
                    // and an empty or failed result delivered as null.
                    groupCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (view != null) {
                                view.getActivitesGroup(null);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null &&response.isSuccessful()) {
                                // A null body becomes an empty string, which the isEmpty check
                                // sends to onFailure.
                                String res = response.body() != null ? response.body().toString() : "";
                                if (!StringUtils.isEmpty(res)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(res);
                                        // Both keys must be present; success decides the branch,
                                        // and msg is read only when the server refuses.
                                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                                            if (jsonObject.optBoolean("success")) {
                                                try {
                                                    // Only the list field is parsed; if parsing throws,
                                                    // onFailure still gives the view null.
                                                    ArrayList<ActivitesGroupBean> listSubscriptionBean = ActivitesGroupBean.arrayListFromData(jsonObject.optString("list"));
                                                    if (view != null) {
                                                        view.getActivitesGroup(listSubscriptionBean);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    onFailure(null,null);
                                                }
                                            } else {
                                                String msg = jsonObject.optString("msg");
                                                // A msg that mentions appToken means the token was
                                                // rejected. The cached token is dropped so
                                                // fetchAppToken gets a new one, then the request is
                                                // retried. retryCount is shared by every request on
                                                // this presenter and only refreshList resets it, so
                                                // after three retries in total none are sent and
                                                // the view gets null.
                                                if (msg.contains("appToken")) {
                                                    cache.remove("app_token");
                                                    if (retryCount < 3) {
                                                        loadGroups();
                                                        retryCount++;
                                                    } else {
                                                        onFailure(null,null);
                                                    }
                                                }else{
                                                    onFailure(null,null);
                                                }
                                            }
                                        } else {
                                            // A body without both success and msg is reported
                                            // to the view as null after the call is cancelled.
                                            call.cancel();
                                            onFailure(null,null);
                                        }
                                    } catch (Exception e) {
                                        onFailure(null,null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null,null);
                                }
                            } else {
                                onFailure(null,null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // If signing fails, nothing is sent and the view gets null.
                    e.printStackTrace();
                    if (view != null) {
                        view.getActivitesGroup(null);
                    }
                }
            }

            @Override
            public void onError(String message) {
                // A failed token fetch also reaches the view as null.
                if (view != null) {
                    view.getActivitesGroup(null);
                }
            }
        });
    }

    /**
     * Starts a fresh list for columnId at page 0 with subId 0 and restores the full retry budget.
     * refreshing and loadingMore keep their old values, but firstPage being true is enough to
     * route the reply to getNewData.
     */
    public void refreshList(int columnId) {
        this.columnId = columnId;
        firstPage = true;
        retryCount = 0;
        requestList(columnId, 0, 0);
    }

    /**
     * Requests the page and subId stored by the last requestList again. For example, after
     * loadMore(3, 1) it requests page 3 with subId 1, and the reply goes to getNewData.
     */
    public void refreshData() {
        refreshing = true;
        loadingMore = false;
        firstPage = true;
        requestList(columnId, page, subId);
    }

    /**
     * level becomes subId in requestList, and columnId comes from the last refreshList.
     */
    public void loadMore(int page, int level) {
        refreshing = false;
        loadingMore = true;
        firstPage = false;
        requestList(columnId, page, level);
    }

    public void requestList(int columnId, int page, int level) {

        // These are stored before the token is fetched because ListLoader reads presenter.subId
        // when it signs, and ListCallback's retry reuses it.
        this.page = page;
        this.subId = level;

        // The account is read here only for a debug log; the request does not use it.
        if (getAccount() != null) {
            Logger.debug("====getAccountInfo().getUid()=", "" + getAccount().getUid());
        }
        Logger.debug("=====urlParams===uid==" + urlParams, "");

        // page and columnId are fixed in the loader now, while subId is read from this presenter
        // later, when the token arrives.
        RequestManager.getInstance().fetchAppToken(new ListLoader(this, page, columnId));
    }

    @Override
    public void onDestroy() {
    }
}
