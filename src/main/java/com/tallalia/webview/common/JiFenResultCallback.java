/*
 * Handles the reply to a behaviour commit, reading the commit's id, uType and userInfoManager from
 * the JiFenCommitCallback that created it. A failure that mentions appToken drops the cached token
 * and starts the commit again, and other failures are logged. A success with a positive score
 * shows a toast, posts the score gain and reloads the user's info.
 */
package com.tallalia.webview.common;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.StringUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class JiFenResultCallback implements RequestCallback<String> {
    final JiFenCommitCallback commitCallback;
    final HashMap params;

    JiFenResultCallback(JiFenCommitCallback commitCallback, HashMap params)
    {
        this.commitCallback = commitCallback;
        this.params = params;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String error) {

        Logger.d("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior1-onFail:"+error);
    }

    @Override
    public void onSuccess(String result) {
        Logger.d("-CommitJiFenUserBehavior-", "-CommitJiFenUserBehavior-onSuccess-"+result);
        // An empty reply is dropped silently, without calling onError.
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("success")) {
                    boolean success = jsonObject.optBoolean("success");
                    if (!success) {
                        String msg = jsonObject.optString("msg", "");
                        // The stored token is removed first so the new commitBehavior call fetches
                        // a fresh token instead of reusing the old one; each such reply restarts
                        // the full fetch and commit.
                        if (msg.contains("appToken")) {
                            //需要先申请appToken，再调用该接口
                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                            UserInfoManager userInfoManager = commitCallback.userInfoManager;
                            userInfoManager.commitBehavior(commitCallback.uType, commitCallback.id);
                        }
                        else {
                            onError(msg);
                        }
                    }
                    else {
                            // The reply is parsed a second time, into JiFenResponse. The toast and
                            // events follow only when it reports success and a score above 0.
                            JiFenResponse jifenResultBean = JiFenResponse.objectFromData(result);
                            if (jifenResultBean != null) {
                                if (jifenResultBean.isSuccess()) {
                                    if (jifenResultBean.getScore() > 0) {
                                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), jifenResultBean.getMsg());
                                        // Only addScore is set here; loadUserInfo then posts the
                                        // full totals.
                                        EventBus.getDefault().post(new EventMessages.UserInfoEvent(0, jifenResultBean.getScore(), 0, null));
                                        commitCallback.userInfoManager.loadUserInfo((String)params.get("uid"));
                                        // Stores "1" under score_mall_url_refresh with an expiry
                                        // of 240, in whatever unit putWithExpiry uses.
                                        commitCallback.userInfoManager.cache.putWithExpiry("score_mall_url_refresh", "1", 240);
                                    }
                                }
                            }
                    }
                }
                else {
                    // A reply without a success key is treated as an error with empty text.
                    onError("");
                }
            } catch (Exception e) {
                // Any parsing failure is logged and reported as an error with empty text.
                Logger.d("JSON", "JSON:" + e.getMessage());
                onError("");
            }
        }

    }
}
