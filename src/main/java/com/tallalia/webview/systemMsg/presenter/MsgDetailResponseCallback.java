package com.tallalia.webview.systemMsg.presenter;

import com.tallalia.webview.activites.bean.MsgListBean;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers one message detail to getMsgDetails. Failure paths that reach onFailure hand over an
 * empty MsgListBean instead.
 */
class MsgDetailResponseCallback implements Callback {
    final MsgDetailRequestCallback request;

    MsgDetailResponseCallback(MsgDetailRequestCallback request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (request.presenter.view != null) {
            request.presenter.view.getMsgDetails(new MsgListBean());
        }

    }

    @Override
    public void onResponse(Call call, Response response) {
        // An unsuccessful HTTP status hands over an empty MsgListBean.
        if (response != null && response.isSuccessful()) {
            String result = response.body().toString();
            if (!StringUtils.isEmpty(result))
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.has("success") && obj.has("msg")) {
                        if (!obj.optBoolean("success")) {
                            // Any failure msg containing appToken counts as expiry. The retry goes
                            // back through loadMsgDetail with the same id and type value, at most
                            // three times; after that the failure is reported through onFailure.
                            if (obj.optString("msg").contains("appToken")) {
                                // token expired: drop the cached token and retry
                                request.presenter.cache.remove("app_token");
                                if (request.presenter.retryCount < 3) {
                                    request.presenter.loadMsgDetail(request.msgId, request.typeValue);
                                    request.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        } else {
                            // The detail is read from the "info" field.
                            MsgListBean msgDeatail = MsgListBean.objectFromData(obj.optString("info"));
                            if (request.presenter.view != null) {
                                request.presenter.view.getMsgDetails(msgDeatail);
                            }
                        }

                    } else {
                        // A body without both success and msg hands over an empty MsgListBean.
                        call.cancel();
                        onFailure(null, null);
                    }
                } catch (Exception e) {
                    onFailure(null, null);
                    e.printStackTrace();
                }
            else {
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }
    }
}
