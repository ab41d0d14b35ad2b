/*
 * Loads a comment list for a user token, page by page, and drives a CommentListView with the
 * results. refresh and loadMore each fetch an app token asynchronously, sign a string of request
 * parameters with it, build the comment-list URL and enqueue a Retrofit call. That call's callback
 * caches the raw body under a bottomId key, parses it into MyComment entries and shows them. The
 * refreshing and loadingMore fields record which kind of load was started last, and onDestroy
 * drops the view, which every callback checks for null before use.
 */
package com.tallalia.webview.login.presenter;

import android.content.Context;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.account.ApiUrls;
import com.tallalia.webview.account.view.CommentListView;
import com.tallalia.webview.memberCenter.beans.MyComment;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommentPresenter implements BasePresenter, RequestCallback<String> {
    private ReaderApplication application;
    private CommentListView view;
    private Context context;
    /**
     * User token given at construction; it is fed to CommonParams.getTokenParams, placed inside
     * the signed string and passed to buildMyCommentsUrl.
     */
    private String token;
    private ApiService api;
    /**
     * Holds the most recently enqueued call from either load method; onDestroy cancels only this
     * one, so an earlier call still in flight keeps running.
     */
    private Call request;

    /**
     * Set by refresh and loadMore before the token fetch, so exactly one of the two is true after
     * either call; onStart passes both to setListState.
     */
    boolean refreshing = false;
    boolean loadingMore = false;
    private Call pendingCall = null;

    /**
     * Written with the raw body of each successful, non-empty response, keyed by my_comment plus
     * bottomId.
     */
    CacheManager cache;

    /**
     * The cache is taken from ReaderApplication.applicationContext rather than from the context
     * argument; context and application are only stored.
     */
    public MyCommentPresenter(Context context, ReaderApplication application, final CommentListView view, String token) {
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.context = context;
        this.application = application;
        this.view = view;
        this.token = token;
    }

    /**
     * Empty because the load methods report through their own anonymous callbacks, not through
     * this presenter.
     */
    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(String error) {

    }

    /**
     * Shows loading and hands the view the current refreshing and loadingMore flags; the token
     * callbacks inside refresh and loadMore have empty onStart methods and do not call this one.
     */
    @Override
    public void onStart() {
        if (this.view != null) {
            this.view.showLoading();
            this.view.setListState(refreshing, loadingMore);
        }
    }

    /**
     * Starts with a first-page refresh, using bottomId 0 and adRotateTime 0, which also makes the
     * cache key my_comment0.
     */
    @Override
    public void start() {
        refresh(0, 0);
    }

    /**
     * Clearing view makes every pending callback skip its UI work, since each checks view for null
     * first; cancelling request stops the latest call.
     */
    @Override
    public void onDestroy() {
        if (this.view != null) {
            this.view = null;
        }
        if (this.request != null) {
            this.request.cancel();
        }
    }

    /**
     * Loads the next page after bottomId. The flags are captured before the async token fetch, so
     * a refresh started in between does not change how this response is shown.
     */
    public void loadMore(int bottomId, int adRotateTime) {
        // After these assignments isRefresh is false and isLoadMore is true, so only the load-more
        // branches below act on this response.
        refreshing = false;
        loadingMore = true;
        final boolean isRefresh = refreshing;
        final boolean isLoadMore = loadingMore;
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The token callback's result is the app token; it is the signing key and is also
                // passed to getSignedWithAuth.
                final String appToken = result;
                final HashMap<String, String> map = CommonParams.getTokenParams(token);
                try {
                    // The signed string joins tenant, nonce, timeStamp, version, appVersion,
                    // token, deviceID, uid and source in that order; unlike refresh it includes
                    // uid and leaves out adRotateTime and bottomId, though bottomId still goes
                    // into the URL.
                    String sign = SignUtil.sign(appToken, map.get("tenant")
                            + map.get("nonce") + map.get("timeStamp") + map.get("version")
                            + map.get("appVersion") + token + map.get("deviceID") + map.get("uid")
                            + map.get("source"));
                    String url = ApiUrls.getInstance().buildMyCommentsUrl(token, bottomId, "" + adRotateTime, map.get("deviceID"), map.get("source"), sign);
                    // A new service is created on each load, and request is overwritten so that
                    // onDestroy cancels this call.
                    api = ApiFactory.createService(ApiService.class);
                    // getSignedWithAuth also receives uid, which the getAuthorized call in refresh
                    // does not.
                    request = api.getSignedWithAuth(url, map.get("tenant"), appToken, map.get("timeStamp"), map.get("nonce"), map.get("uid"), map.get("version"), map.get("UserAgent"));
                    request.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (view != null) {
                                view.showError(t != null ? t.getMessage() : "");
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {

                            if (response != null && response.isSuccessful()) {
                                String res = response.body().toString();
                                if (!StringUtils.isEmpty(res)) {
                                    try {
                                        if (response.isSuccessful()) {
                                            if ((response.body() != null) && (!response.body().toString().equals(""))) {
                                                // The raw body is cached before parsing, so a body
                                                // that then fails to parse is still stored, for
                                                // example under my_comment0 for bottomId 0.
                                                MyCommentPresenter.this.cache.put("my_comment" + bottomId, response.body().toString());
                                                MyComment myComment = MyComment.objectFromData(res);
                                                ArrayList<MyComment.ListEntity> listEntities = (ArrayList<MyComment.ListEntity>) myComment.getList();
                                                if (listEntities != null && listEntities.size() > 0) {

                                                    if (view != null) {
                                                        // A full page of 20 entries tells the view more may
                                                        // follow; any smaller count, such as 7, turns that
                                                        // state off.
                                                        if (listEntities.size() == 20) {
                                                            view.showRefreshState(true);
                                                        } else {
                                                            view.showRefreshState(false);
                                                        }
                                                    }
                                                    //刷新
                                                    if (isRefresh && view != null) {
                                                        view.showNewComments(listEntities);
                                                    }

                                                    //加载更多
                                                    if (isLoadMore && view != null) {
                                                        if (listEntities != null && listEntities.size() > 0) {
                                                            view.showMoreComments(listEntities);
                                                        }
                                                    }
                                                } else {
                                                    // For an empty or missing list, a refresh clears the
                                                    // list with null, while a load-more reports null and
                                                    // turns off the more-pages state.
                                                    if (view != null) {
                                                        if (isRefresh) {
                                                            view.showNewComments(null);
                                                        } else if (isLoadMore) {
                                                            view.showMoreComments(null);
                                                            view.showRefreshState(false);
                                                        }
                                                    }
                                                }
                                                // Loading is hidden here only on the parsed path;
                                                // the failure branches hide it through onFailure
                                                // instead.
                                                if (view != null) {
                                                    view.hideLoading();
                                                }
                                            }
                                        } else {
                                            // This onError resolves to the enclosing token
                                            // callback's onError, which shows the empty message
                                            // and hides loading.
                                            onError("");
                                        }
                                    } catch (Exception e) {
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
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
            public void onError(String error) {
                if (view != null) {
                    view.showError(error);
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Marks the load as a refresh, so a non-empty page replaces the list through showNewComments
     * and an empty one calls showNewComments(null).
     */
    public void refresh(int bottomId, int adRotateTime) {
        refreshing = true;
        loadingMore = false;
        final boolean isRefresh = refreshing;
        final boolean isLoadMore = loadingMore;
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                final String appToken = result;
                final HashMap<String, String> map = CommonParams.getTokenParams(token);
                try {
                    // Here the signed string is tenant, nonce, timeStamp, version, appVersion,
                    // token, adRotateTime, bottomId, deviceID, source; the ints join as decimal
                    // text, so adRotateTime 0 and bottomId 0 add "00".
                    String sign = SignUtil.sign(appToken, map.get("tenant")
                            + map.get("nonce") + map.get("timeStamp") + map.get("version")
                            + map.get("appVersion") + token + adRotateTime + bottomId + map.get("deviceID")
                            + map.get("source"));
                    String url = ApiUrls.getInstance().buildMyCommentsUrl(token, bottomId, "" + adRotateTime, map.get("deviceID"), map.get("source"), sign);
                    api = ApiFactory.createService(ApiService.class);
                    // getAuthorized is called without uid, matching the signed string above, which
                    // also leaves uid out.
                    request = api.getAuthorized(url, map.get("tenant"), appToken, map.get("timeStamp"), map.get("nonce"), map.get("version"), map.get("UserAgent"));
                    request.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (view != null) {
                                view.showError(t != null ? t.getMessage() : "");
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {

                            if (response != null && response.isSuccessful()) {
                                String res = response.body().toString();
                                if (!StringUtils.isEmpty(res)) {
                                    try {
                                        if (response.isSuccessful()) {
                                            if ((response.body() != null) && (!response.body().toString().equals(""))) {
                                                // The key depends only on bottomId, so a refresh and
                                                // a load-more from the same bottomId overwrite one
                                                // shared entry.
                                                MyCommentPresenter.this.cache.put("my_comment" + bottomId, response.body().toString());
                                                MyComment myComment = MyComment.objectFromData(res);
                                                ArrayList<MyComment.ListEntity> listEntities = (ArrayList<MyComment.ListEntity>) myComment.getList();
                                                if (listEntities != null && listEntities.size() > 0) {

                                                    if (view != null) {
                                                        // The page-size check and the empty-list handling
                                                        // match loadMore, but isRefresh is true here, so
                                                        // only showNewComments is reached.
                                                        if (listEntities.size() == 20) {
                                                            view.showRefreshState(true);
                                                        } else {
                                                            view.showRefreshState(false);
                                                        }
                                                    }
                                                    //刷新
                                                    if (isRefresh && view != null) {
                                                        view.showNewComments(listEntities);
                                                    }

                                                    //加载更多
                                                    if (isLoadMore && view != null) {
                                                        if (listEntities != null && listEntities.size() > 0) {
                                                            view.showMoreComments(listEntities);
                                                        }
                                                    }
                                                } else {
                                                    if (view != null) {
                                                        if (isRefresh) {
                                                            view.showNewComments(null);
                                                        } else if (isLoadMore) {
                                                            view.showMoreComments(null);
                                                            view.showRefreshState(false);
                                                        }
                                                    }
                                                }
                                                if (view != null) {
                                                    view.hideLoading();
                                                }
                                            }
                                        } else {
                                            onError("");
                                        }
                                    } catch (Exception e) {
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                // A null response or a non-2xx status goes through the same error
                                // display as a network failure.
                                onFailure(null, null);
                            }
                        }
                    });

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            // Called when the token fetch fails; the message from RequestManager goes straight to
            // the view.
            @Override
            public void onError(String error) {
                if (view != null) {
                    view.showError(error);
                    view.hideLoading();
                }
            }
        });
    }

}
