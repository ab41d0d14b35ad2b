/*
 * Handles the reply to the signed live extra-parameter request that SignedExtParamsCallback
 * enqueues. The body is parsed as JSON, and a true success flag turns it into a LiveExtParamsBean,
 * which goes to the presenter's view (null if parsing yields none). A failed HTTP status, invalid
 * JSON, or a false or missing success flag ends in onFailure, which reaches the view as null data
 * through SignedExtParamsCallback.onError. A false flag whose msg mentions appToken instead
 * removes the cached app_token entry. An empty body produces no call at all.
 */
package com.tallalia.webview.newsdetail.presenter2;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.newsdetail.model.LiveExtParamsBean;
import com.tallalia.webview.util.StringUtils;
import com.founder.common.util.Logger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ExtParamsResponseHandler implements Callback {
    /**
     * Signature used to build this request's URL; it is passed back to buildExtParamsUrl in the
     * appToken branch.
     */
    final String sign;
    /**
     * Gives access to the polling task and, through it, the presenter, its view, liveId and aid.
     */
    final SignedExtParamsCallback callback;

    ExtParamsResponseHandler(SignedExtParamsCallback callback, String sign) {
        this.callback = callback;
        this.sign = sign;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Both arguments are ignored, so the handler's own internal failures can call this with
        // nulls; the result is view.getLiveExtParamsData(null) when the view is still attached.
        this.callback.onError("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            String bodyString = response.body().toString();
            
            if (!StringUtils.isEmpty(bodyString)) {
                try {
                    JSONObject json = new JSONObject(bodyString);
                    
                    // This branch needs both keys; a body with success but no msg falls through to
                    // the next branch, where only a true flag is accepted.
                    if (json.has("success") && json.has("msg")) {
                        if (!json.optBoolean("success")) {
                            String msg = json.optString("msg");
                            // Only a token error clears the cache; any other failure message is
                            // reported through onFailure.
                            if (msg.contains("appToken")) {
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                this.callback.timerTask.presenter.buildExtParamsUrl(
                                        this.callback.timerTask.liveId,
                                        this.callback.timerTask.aid,
                                        this.sign);
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            LiveExtParamsBean liveExtParams = LiveExtParamsBean.objectFromData(bodyString);
                            if (liveExtParams != null) {
                                // The view is null after detachView, so a reply that arrives after
                                // the screen is gone is discarded.
                                if (this.callback.timerTask.presenter.view != null) {
                                    this.callback.timerTask.presenter.view.getLiveExtParamsData(liveExtParams);
                                }
                            } else {
                                if (this.callback.timerTask.presenter.view != null) {
                                    this.callback.timerTask.presenter.view.getLiveExtParamsData(null);
                                }
                            }
                        }
                    } else if (json.has("success") && json.optBoolean("success")) {
                        // Same handling as the success case above, for replies that carry a
                        // success flag without a msg key.
                        LiveExtParamsBean liveExtParams = LiveExtParamsBean.objectFromData(bodyString);
                        if (liveExtParams != null) {
                            if (this.callback.timerTask.presenter.view != null) {
                                this.callback.timerTask.presenter.view.getLiveExtParamsData(liveExtParams);
                            }
                        } else {
                            if (this.callback.timerTask.presenter.view != null) {
                                this.callback.timerTask.presenter.view.getLiveExtParamsData(null);
                            }
                        }
                    } else {
                        onFailure(null, null);
                    }
                } catch (Exception e) {
                    // Any exception is logged and reported as a failure, including one from the
                    // bean parse or from the view call.
                    Logger.d("JSON", "JSON:" + e.getMessage());
                    onFailure(null, null);
                }
            }
        } else {
            onFailure(null, null);
        }
    }

}
