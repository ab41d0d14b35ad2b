/*
 * Turns a hot-comments response into a getHotCommentsData call. A body without both success and
 * msg, or with success true, is parsed as NewsComment, and its list is handed over when parsing
 * yields an object. A false success whose msg mentions appToken removes the cached app_token and
 * repeats the load while retryCount is under three. Other failures end in
 * HotCommentsCallback.onError, which only hides loading.
 */
package com.tallalia.webview.comment.presenter;

import com.tallalia.webview.comment.bean.NewsComment;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HotCommentsResponseCallback implements Callback {
    final HotCommentsCallback callback;



    HotCommentsResponseCallback(HotCommentsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        callback.onError("");

    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null ) {
            if(response.isSuccessful()) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // Plain payload branch; it ends without the hideLoading call made after the
                    // envelope branches below.
                    if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                        try {
                            NewsComment newsComment = NewsComment.objectFromData(response.body().toString());
                            // A null parse result is skipped without reporting anything.
                            if (newsComment != null) {
                                callback.presenter.view.getHotCommentsData(newsComment.getList());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError("");
                        }
                    } else {
                        if (!jsonObject.optBoolean("success")) {
                            // token rejected: drop the cached token and retry up to three times
                            if (jsonObject.optString("msg").contains("appToken")) {
                                callback.presenter.cacheManager.remove("app_token");
                                // Shares retryCount with the comment-page handler; at three or
                                // more only the hideLoading below runs.
                                if (callback.presenter.retryCount < 3) {
                                    callback.presenter.loadHotComments(callback.rootId, callback.sourceType);
                                    callback.presenter.retryCount++;
                                }
                            } else {
                                // Rejections unrelated to the token only hide loading.
                                callback.onError("");
                            }
                        } else {
                            if (callback.presenter.view != null) {
                                try {
                                    NewsComment newsComment = NewsComment.objectFromData(response.body().toString());
                                    if (newsComment != null) {
                                        callback.presenter.view.getHotCommentsData(newsComment.getList());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onError("");
                                }
                            }
                        }
                        // Hides loading after a token retry, a rejection or a successful delivery.
                        if (callback.presenter.view != null) {
                            callback.presenter.view.hideLoading();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // JSON errors in the body end in onError.
                    callback.onError("");
                }
            }else{
                // A non-2xx response ends in onError.
                callback.onError("");
            }
        }else{
            callback.onError("");
        }
    }


}
