/*
 * Second step of the upload-parameter refresh. Once the app token arrives, it signs a fixed string
 * built from the common request parameters and asks the server for signed upload data. The reply
 * goes to TokenResponseCallback, which reads owner, hasParams and callback from this object to
 * update the OssUploader and notify the caller.
 */
package com.tallalia.webview.common;

import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.crypto.SignUtil;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class TokenCallback implements RequestCallback<String> {
    final OssUploader owner;
    /**
     * Copied from refreshToken's readCache and passed unchanged to TokenResponseCallback.
     */
    final boolean hasParams;
    final RequestCallback callback;
    TokenCallback(OssUploader owner, boolean hasParams,RequestCallback callback) {
        this.owner = owner;
        this.hasParams = hasParams;
        this.callback = callback;
    }

    @Override
    public void onStart() {}
    @Override
    public void onSuccess(String appToken) {
        HashMap commonParams = CommonParams.getCommonParams();
        try {
            //获取签名之前的公共参数
            String strPlain = "";
            String sid = (String) commonParams.get("sid");
            String uid = (String) commonParams.get("uid");
            String deviceId = (String) commonParams.get("deviceID");
            String source = (String) commonParams.get("source");

            String tenantId = (String) commonParams.get("tenant");
            String nonce = (String) commonParams.get("nonce");
            String timestamp = (String) commonParams.get("timeStamp");
            String version = (String) commonParams.get("version");
            String appversion = (String) commonParams.get("appVersion");
            String userAgent = (String) commonParams.get("UserAgent");

            // The order is fixed and must match what the server signs: tenant, nonce, timeStamp,
            // version, appVersion, deviceID, source. A missing entry is concatenated as "null".
            strPlain = tenantId + nonce + timestamp + version + appversion + deviceId + source;

            String resultSign = SignUtil.sign(appToken, strPlain);

            ApiService service = ApiFactory.createService(ApiService.class);

            // 执行请求任务
            Call call = service.getSignedData(CommonParams.buildSignParams(sid,uid,source,deviceId,resultSign),tenantId,appToken,timestamp,nonce,version,userAgent);
            // Enqueued asynchronously; only GeneralSecurityException from signing is caught here.
            call.enqueue(new TokenResponseCallback(this));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMsg) {}
}
