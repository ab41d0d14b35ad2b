/*
 * Drives the political content screens. Each load first asks RequestManager for an app token, then
 * builds a request from CommonParams, enqueues a Retrofit call, and reports parsed data or an
 * empty error to the PoliticalView. Columns and catalog loads handle their replies inline, each
 * with its own retry counter that resets on success. List, my-list, detail and stat loads hand off
 * to this package's request and response callbacks, which read this presenter's view, columnId,
 * call fields and shared retryCount directly. Article stat counts go through NewsDetailModel to a
 * separate ArticleStatCountView.
 */
package com.tallalia.webview.political.presenter;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.content.view.ArticleStatCountView;
import com.tallalia.webview.content.view.PoliticalView;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.model.NewsDetailModel;
import com.tallalia.webview.political.model.PoliticalCatalogResponse;
import com.tallalia.webview.political.model.PoliticalColumnsResponse;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoliticalPresenter implements BasePresenter {
    /**
     * Sent only in the public list body, and "" until set.
     */
    String columnId = "";
    /**
     * Receives all results and errors except article stat counts; every use checks it for null
     * first.
     */
    PoliticalView view;
    private Context context;
    /**
     * Holds whichever of the columns, details or my-list calls was enqueued last, since all three
     * store their call here.
     */
    Call columnsCall;
    private Call catalogCall;
    /**
     * Set only by ListRequestCallback.
     */
    Call listCall;
    private Call otherCall;
    /**
     * Set by StatRequestCallback.
     */
    Call statCall;
    /**
     * Counts consecutive token-error retries of loadPoliticalColumns; a successful reply resets it
     * to 0.
     */
    private int columnsRetryCount = 0;
    /**
     * Same as above, for loadPoliticalCatalog.
     */
    private int catalogRetryCount = 0;

    public PoliticalPresenter(Context context, PoliticalView view) {
        this.context = context;
        this.view = view;

        // Loading is shown as soon as the presenter is built, before any load starts; the result
        // and error handlers of the loads hide it.
        if (this.view != null) this.view.showLoading();
    }

    public void detachView() {

    }

    public void loadPoliticalColumns() {
        // onStart of the token fetch does nothing, and onError shows an error. Only a fetched
        // token continues the load.
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> paramsMap = CommonParams.getParams();

                // The columns request carries no signature. The sid from the common parameters is
                // encoded with encodeSid and passed as the first argument.
                String sid = paramsMap.get("sid");
                String encodeSid = CommonParams.encodeSid(sid);

                String tenant = paramsMap.get("tenant");
                String timestamp = paramsMap.get("timeStamp");
                String nonce = paramsMap.get("nonce");
                String version = paramsMap.get("version");
                String userAgent = paramsMap.get("UserAgent");

                ApiService apiService = ApiFactory.createService(ApiService.class);
                // Stored in columnsCall, which the details and my-list callbacks also overwrite.
                columnsCall = apiService.getTenantPage(encodeSid, tenant, appToken, timestamp, nonce, version, userAgent);
                columnsCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (view != null) {
                            view.showError("");
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String jsonString = response.body().toString();
                            if (!StringUtils.isEmpty(jsonString)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        if (jsonObject.optBoolean("success")) {
                                            // Resetting on success makes the three-retry limit
                                            // apply to each run of failures, not to the
                                            // presenter's lifetime.
                                            columnsRetryCount = 0;
                                            if (view != null) {
                                                PoliticalColumnsResponse politicalColumnsResponse = PoliticalColumnsResponse.politicalColumnsFromData(jsonObject.optString("info"));
                                                view.getPoliticalColumnsData(politicalColumnsResponse);
                                            }
                                        } else {
                                            // A msg that mentions appToken is handled as a token
                                            // problem. The cached token is removed so
                                            // fetchAppToken gets a new one, then the whole load
                                            // starts again, at most three times in a row.
                                            if (jsonObject.optString("msg").contains("appToken") && columnsRetryCount < 3) {
                                                // Trace: counters 0, 1 and 2 each lead to a retry
                                                // and become 1, 2 and 3; at 3 the condition fails
                                                // and onFailure shows the error. Unlike the list
                                                // callbacks, this path keeps the cached token when
                                                // no retry is made.
                                                columnsRetryCount++;
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                // The recursive call reruns the whole chain, token
                                                // fetch included, with new callbacks each time.
                                                loadPoliticalColumns();
                                            } else {
                                                onFailure(null, null);
                                            }
                                        }

                                    } else {
                                        onFailure(null, null);
                                    }
                                } catch (Exception e) {
                                    Logger.debug("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }
                });
            }
        });
    }

    public void loadPoliticalCatalog() {
        // Same token flow as loadPoliticalColumns, but the catalog request is signed and sent
        // through getSignedData.
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.showError("");
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> paramsMap = CommonParams.getParams();

                String encodeSign = null;
                try {
                    // The catalog signature covers only the common fields: tenant, nonce,
                    // timeStamp, version, appVersion, deviceID and source, joined without
                    // separators. Signing and the call arguments read one map, so the nonce and
                    // timestamp match.
                    encodeSign = SignUtil.sign(appToken, paramsMap.get("tenant") + paramsMap.get("nonce") + paramsMap.get("timeStamp") + paramsMap.get("version") + paramsMap.get("appVersion") + paramsMap.get("deviceID") + paramsMap.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                // buildAuthParams carries sid, deviceID, source and the signature, with no paging
                // or category.
                String jsonParams = CommonParams.buildAuthParams(paramsMap.get("sid"), paramsMap.get("deviceID"), paramsMap.get("source"), encodeSign);


                String tenant = paramsMap.get("tenant");
                String timestamp = paramsMap.get("timeStamp");
                String nonce = paramsMap.get("nonce");
                String version = paramsMap.get("version");
                String userAgent = paramsMap.get("UserAgent");

                ApiService apiService = ApiFactory.createService(ApiService.class);
                // Only this load writes catalogCall.
                catalogCall = apiService.getSignedData(jsonParams, tenant, appToken, timestamp, nonce, version, userAgent);
                catalogCall.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (view != null) {
                            view.showError("");
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String jsonString = response.body().toString();
                            if (!StringUtils.isEmpty(jsonString)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        if (jsonObject.optBoolean("success")) {
                                            // The counter is reset before the view check, so a
                                            // success with no view attached still clears the
                                            // streak.
                                            catalogRetryCount = 0;
                                            if (view != null) {
                                                // The list field is parsed as a single ListBean and
                                                // given to the view.
                                                PoliticalCatalogResponse.ListBean politicalCatalogList = PoliticalCatalogResponse.arrayPoliticalCatalogListFromData(jsonObject.optString("list"));
                                                view.getPoliticalCatalogList(politicalCatalogList);
                                                view.hideLoading();
                                            }
                                        } else {
                                            // Both conditions must hold for a retry. A token error
                                            // at catalogRetryCount 3 falls through to the list
                                            // fallback below instead of failing outright.
                                            if (jsonObject.optString("msg").contains("appToken") && catalogRetryCount < 3) {
                                                catalogRetryCount++;
                                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                                loadPoliticalCatalog();
                                            } else {
                                                // A failed reply that still has a list key is shown
                                                // as data, so
                                                // {"success":false,"msg":"x","list":[...]} fills the
                                                // catalog.
                                                if (jsonObject.has("list")) {
                                                    if (view != null) {
                                                        PoliticalCatalogResponse.ListBean politicalCatalogList = PoliticalCatalogResponse.arrayPoliticalCatalogListFromData(jsonObject.optString("list"));
                                                        view.getPoliticalCatalogList(politicalCatalogList);
                                                        view.hideLoading();
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } catch (Exception e) {
                                    // Exceptions from parsing or from the view calls are logged
                                    // and turned into the error.
                                    Logger.debug("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            onFailure(null, null);
                        }
                    }
                });
            }
        });
    }

    public void loadPoliticalList(String catId, int currentPage, int pageSize) {
        // The request callback keeps catId and the page values so that a token-error reload
        // repeats the same page. Its constructor takes pageSize before currentPage.
        RequestManager.getInstance().fetchAppToken(new ListRequestCallback(this, pageSize, currentPage, catId));
    }

    public void loadMyPoliticalList(String catId, int currentPage, int pageSize) {
        // Same flow as loadPoliticalList, but through MyListRequestCallback, whose call lands in
        // columnsCall.
        RequestManager.getInstance().fetchAppToken(new MyListRequestCallback(this, pageSize, currentPage, catId));
    }

    public void loadPoliticalDetails(String itemId) {
        // The item id travels through DetailsRequestCallback into the signature, the body and any
        // token-error reload.
        RequestManager.getInstance().fetchAppToken(new DetailsRequestCallback(this, itemId));
    }


    /**
     * 加载文章统计数量
     */
    public void loadArticleStatCount(String articleId) {
        // No token fetch happens here: NewsDetailModel makes the request, and its success response
        // is cast to String. objectFromData runs before the empty check. The bean reaches
        // articleView only when the string is non-empty and a view was set with setArticleView.
        // Errors are ignored.
        NewsDetailModel.getInstance().requestSignedConfig(articleId, new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object response) {
                String statCount = (String) response;
                ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(statCount);
                if (!StringUtils.isEmpty(statCount)) {
                    if (articleView != null) {
                        articleView.getArticleStatCount(articalStatCountBean);
                    }
                }

            }

            @Override
            public void onError(Object response) {

            }
        });
    }

    /**
     * Receives article stat counts. It is null until setArticleView is called, and results are
     * dropped while it is null.
     */
    public ArticleStatCountView articleView;
    /**
     * Shared by every list load of this presenter. ListResponseCallback and MyListResponseCallback
     * allow at most three token-refresh reloads against it.
     */
    public int retryCount = 0;

    public void loadPoliticalStat(String articleId) {
        // Unlike loadArticleStatCount, this path reports to view through StatResponseCallback and
        // retries on token errors.
        RequestManager.getInstance().fetchAppToken(new StatRequestCallback(this, articleId));
    }

    public void setColumnId(String columnId) {
        // Affects only list loads whose token arrives after this call.
        this.columnId = columnId;
    }

    public void setArticleView(ArticleStatCountView articleView) {
        this.articleView = articleView;
    }

    /**
     * Each stored call is cancelled and its field cleared, so a second cancel does nothing. Token
     * fetches already in flight are not touched, so a token that arrives later still enqueues a
     * new call.
     */
    public void cancelRequests() {
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }

        if (columnsCall != null) {
            columnsCall.cancel();
            columnsCall = null;
        }

        if (catalogCall != null) {
            catalogCall.cancel();
            catalogCall = null;
        }

        if (otherCall != null) {
            otherCall.cancel();
            otherCall = null;
        }
        if (statCall != null) {
            statCall.cancel();
            statCall = null;
        }
    }
}
