/*
 * Receives the appToken fetched for TipOffListPresenter.fetchTipOffList and sends the signed list
 * request with it. On success it signs the common request parameters plus the paging arguments
 * with the token, gets the list URL from the presenter and enqueues the call with a
 * TipOffResponseCallback. On failure it shows an empty list.
 */
package com.tallalia.webview.crypto;

import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.callback.ResultCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class TokenCallback implements ResultCallback<String> {
    final TipOffListPresenter presenter; final String lastFileId, rowNumber;
    TokenCallback(TipOffListPresenter p, String a, String b) { presenter = p; lastFileId = a; rowNumber = b; }
    @Override
    public void onRemoteResult(boolean isSuccess, String appToken) {
        // On failure the appToken argument is ignored, and onCacheResult(false) shows the empty
        // list.
        if (!isSuccess) {
            onCacheResult(false, appToken);
            return;
        }
        String token = appToken;
        String log = "========getTipOffList=======Token==>" + token;
        HashMap<String,String> param = CommonParams.getParams();
        String tenant = param.get("tenant");
        String nonce = param.get("nonce");
        String timeStamp = param.get("timeStamp");
        String version = param.get("version");
        String deviceId = param.get("deviceID");
        String source = param.get("source");
        String appVersion = param.get("appVersion");
        try {
            // The concatenation order is part of the signed text; e.g. tenant t, nonce n,
            // timeStamp 9, version v, appVersion a, lastFileId 0, rowNumber 20, deviceId d and
            // source s give "tn9va020ds". The same timeStamp and nonce are also passed to
            // getWithHeaders below.
            String singContent = tenant + nonce + timeStamp + version + appVersion + lastFileId + rowNumber + deviceId + source;
            String TIME = SignUtil.sign(token, singContent);
            ApiService service = ApiFactory.createService(ApiService.class);
            log = "==========>" + tenant + nonce + timeStamp + version + appVersion + lastFileId + rowNumber + deviceId + source;

            // The token is passed to getWithHeaders along with the signed values, and the
            // signature goes in the URL's sign parameter.
            Call call = service.getWithHeaders(tenant, token, timeStamp, nonce, version, appVersion,
                    presenter.buildListUrl(param.get("sid"), lastFileId, rowNumber, deviceId, source, TIME), WebViewHelper.getUserAgent());
            call.enqueue(new TipOffResponseCallback(this, token));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCacheResult(boolean isSuccess, String result) {
        // A failed token fetch arrives here: the list is told, as for a failed list request.
        if (!isSuccess && presenter.fragment != null) {
            presenter.fragment.showTipOffs(null, "");
        }
    }

    @Override
    public void onStart() {

    }
}
