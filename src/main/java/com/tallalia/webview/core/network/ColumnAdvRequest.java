/*
 * Fetches a column's ads in two steps. First an app token is obtained; it then signs a
 * concatenation of the common parameters and the column id. That signature goes into a GET on
 * getColumnAdvDy. A failure at the token, signing or GET step reaches the caller's onError with a
 * null result. loadAdvData keeps the root column's answer in advData, and loadColumnAdv adds
 * retries counted in the shared retryCount.
 */
package com.tallalia.webview.core.network;

import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.ResultCallback;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.util.HashMap;

/**
 * Loads the ads of a column (floating, pop-up, list banners): signed GET getColumnAdvDy.
 */
public class ColumnAdvRequest {

    public void requestColumnAdv(final String cid, final ResultCallback<String> callback) {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String token) {
                HashMap<String, String> p = CommonParams.getParams();
                String sign;
                try {
                    // The signed text is tenant, nonce, timeStamp, version, appVersion, cid,
                    // deviceID and source joined without separators. Changing the order changes
                    // the signature.
                    sign = SignUtil.sign(token, p.get("tenant") + p.get("nonce") + p.get("timeStamp") + p.get("version")
                            + p.get("appVersion") + cid + p.get("deviceID") + p.get("source"));
                } catch (java.security.GeneralSecurityException e) {
                    callback.onError(null, e.getMessage());
                    return;
                }
                String url = CommonParams.url("getColumnAdvDy", "sid", p.get("sid"), "cid", cid, "deviceID", p.get("deviceID"),
                        "uid", p.get("uid"), "source", p.get("source"), "sign", sign);
                RequestManager.getInstance().getRequest(url, new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The raw response body is passed on, with an empty message.
                        callback.onSuccess(result, "");
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(null, error);
                    }
                });
            }

            @Override
            public void onError(String error) {
                callback.onError(null, error);
            }
        });
    }

    /** The app-wide ads (root column "0"), kept in advData once loaded. */
    public String advData;

    public void loadAdvData() {
        requestColumnAdv("0", new ResultCallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // advData stays null until a load succeeds; a failure leaves the previous value.
                advData = result;
            }

            @Override
            public void onError(String result, String msg) {
            }
        });
    }

    /** Failed loads of loadColumnAdv retried so far; callers reset it before a load. */
    public int retryCount = 0;

    public void init() {
        retryCount = 0;
    }

    /** Loads a column's ads and answers with the column id; a failed load is retried up to 3 times. */
    public void loadColumnAdv(final String cid, final ResultCallback<String> callback) {
        requestColumnAdv(cid, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                callback.onSuccess(result, cid);
            }

            @Override
            public void onError(String result, String msg) {
                // retryCount belongs to this object and is shared by every loadColumnAdv call on
                // it; only init zeroes it. Starting from 0, three failures each retry, and the
                // fourth failure is reported, so there are up to four requests.
                if (retryCount < 3) {
                    retryCount++;
                    loadColumnAdv(cid, callback);
                } else {
                    // The error message goes in the result slot and the column id in the message
                    // slot.
                    callback.onError(msg, cid);
                }
            }
        });
    }
}
