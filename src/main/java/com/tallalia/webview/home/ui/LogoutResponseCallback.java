/*
 * A Retrofit callback for the logout reply. It ignores the reply once the activity is finishing or
 * destroyed, parses the body's string form as JSON, and acts only when both the success and msg
 * keys are present. On success it shows msg as a toast unless deviceInfo contains the marker text
 * checked in that branch. If the reply failed and msg mentions appToken, it removes the cached
 * app_token and calls loginOutMethod with deviceInfo.
 */
package com.tallalia.webview.home.ui;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LogoutResponseCallback implements Callback {
    final LogoutCallback callback;

    LogoutResponseCallback(LogoutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, Throwable t) {

    }

    @Override
    public void onResponse(Call call, Response response) {
        // Returns before showing toasts or changing cache state for an activity that is going
        // away; the call is then left uncancelled.
        if (callback.activity.isFinishing() || callback.activity.isDestroyed()) {
            return;
        }
        if (response != null && response.isSuccessful()) {
            // The raw Callback gives an untyped body, and its toString result is what gets parsed
            // as JSON.
            String resStr = response.body().toString();
            if (!StringUtils.isEmpty(resStr)) {
                try {
                    JSONObject res_obj = new JSONObject(resStr);
                    // A reply missing either key does nothing, not even the onFailure call.
                    if (res_obj.has("success") && res_obj.has("msg")) {
                        boolean apiResult = res_obj.optBoolean("success");
                        if (apiResult) {
                            try {
                                String msg = res_obj.optString("msg", "退出成功");
                                // For deviceInfo values containing that marker, logout succeeds
                                // without a toast.
                                if (!callback.deviceInfo.contains("其他设备")) {
                                    ToastUtils.show(callback.activity, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Any failed reply whose msg text contains appToken takes this path;
                            // other failures go to onFailure.
                            if (res_obj.optString("msg").contains("appToken")) {
                                ((BaseActivity) callback.activity).mCache.remove("app_token");
                                callback.activity.loginOutMethod(callback.deviceInfo);
                            } else {
                                // onFailure is empty, so these failure paths do nothing beyond the
                                // cancel below.
                                onFailure(null, null);
                            }
                        }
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
        // Reached on every path past the activity check, including parse errors.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
