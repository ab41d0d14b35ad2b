/*
 * Takes the app token that RequestManager.fetchAppToken delivers, signs the behaviour commit with
 * it and posts the commit, handing the reply to JiFenResultCallback. That callback reads id, uType
 * and userInfoManager back from here when it retries with a fresh token.
 */
package com.tallalia.webview.common;

import com.founder.common.util.Logger;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class JiFenCommitCallback implements RequestCallback<String> {
    final UserInfoManager userInfoManager;
    final String id;
    final String uType;

    JiFenCommitCallback(UserInfoManager userInfoManager, String id, String uType)
    {
        this.userInfoManager = userInfoManager;
        this.id = id;
        this.uType = uType;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String error) {

        // A failed token fetch is only logged, and no commit is sent.
        Logger.d("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior2-onFail:"+error);
    }

    @Override
    public void onSuccess(String appToken) {
        HashMap params = CommonParams.getRequestParams();
        String sign = null;
        //产生签名
        try {
            // Concatenates the shared request params, id and uType in this fixed order with no
            // separators; reordering them changes the signature.
            String toSign = (String) params.get("tenant") + (String) params.get("nonce") + (String) params.get("timeStamp") + (String) params.get("version") +
                    (String) params.get("appVersion") + id + uType + (String) params.get("uid") + (String) params.get("deviceID") + (String) params.get("source");
            sign = SignUtil.sign(appToken, toSign);
        } catch (GeneralSecurityException e) {
            // If signing throws, sign stays null and the request is still posted with that null
            // sign.
            e.printStackTrace();
        }

        // The same params map goes to the result callback so it can read uid afterwards.
        RequestManager.getInstance().postWithSignature(CommonParams.getCommitBehaviorUrl(),
                userInfoManager.buildParams((String) params.get("sid"), id, (String) params.get("uid"), uType, (String) params.get("deviceID"),
                        (String) params.get("source"), sign),
                params,appToken, new JiFenResultCallback(this, params));

    }
}
