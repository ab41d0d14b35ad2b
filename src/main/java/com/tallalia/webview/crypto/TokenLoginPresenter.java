/*
 * Builds signed form parameters and posts them through RequestManager, either to obtain a token or
 * to log a user in. Each raw string reply goes to a TokenLoginCallback. initToken and login each
 * pair a private map builder with a fixed endpoint. The sign value comes from SignUtil over the
 * post_sid string resource followed by the device ID, with the user ID placed between them for
 * login. Success and error both reach the same callback method, so the listener gets server text
 * and error messages through one channel and must tell them apart itself.
 */
package com.tallalia.webview.crypto;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.callbacks.TokenLoginCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.youzan.androidsdk.event.AbsAuthEvent;

import java.util.HashMap;

public class TokenLoginPresenter implements BasePresenter {
    private Context context;
    private AbsAuthEvent event;
    private TokenLoginCallback callback;

    public TokenLoginPresenter(Context context, AbsAuthEvent event, TokenLoginCallback callback) {
        this.context = context;
        this.event = event;
        this.callback = callback;
    }

    /**
     * Puts sid and deviceID into the map as given, and sign is computed over post_sid plus
     * deviceID. Any exception from signing or the resource lookup returns null instead of a
     * partial map, and initToken passes that null straight to postRequest.
     */
    private HashMap initTokenHashMap(String sid,String deviceID) {
        try {
            String sign= SignUtil.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+deviceID);
            HashMap hashMap = new HashMap();
            hashMap.put("sid",sid);
            hashMap.put("deviceID",deviceID);
            hashMap.put("sign",sign);
            Logger.d("====initTokenHashMap====","initTokenHashMap-hashMap:"+hashMap);
            return hashMap;
        }catch (Exception e){
            return null;
        }
    }  private HashMap loginHashMap(String sid,String uid,String deviceId) {
        try {
            // Here the signed text is post_sid + uid + deviceId, in that order. The device key is
            // the lowercase deviceid, unlike deviceID in the init-token map.
            String sign= SignUtil.sign("YOUR_SIGN_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+uid+deviceId);
            HashMap hashMap = new HashMap();
            hashMap.put("sid",sid);
            hashMap.put("uid",uid);
            hashMap.put("deviceid",deviceId);
            hashMap.put("sign",sign);
            Logger.d("====loginHashMap====","loginHashMap-hashMap:"+hashMap);
            return hashMap;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * A non-empty reply goes to onTokenResult. An empty reply is dropped and no callback fires at
     * all. An error message also goes to onTokenResult, so the listener sees both outcomes through
     * the same method.
     */
    public void initToken(String sid, String deviceID) {
        RequestManager.getInstance().postRequest(getInitTokenUrl(), initTokenHashMap(sid,deviceID), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    Logger.info("===onSuccess===", "" + result);
                    callback.onTokenResult(result);
                }
            }
            @Override
            public void onError(String message) {
                Logger.info("===onFail===", "" + message);
                callback.onTokenResult(message);
            }
        });
    }
    /**
     * Same flow as initToken, but the parameters come from loginHashMap and results go to
     * onLoginResult.
     */
    public void login(String sid,String uid,String deviceId) {
        RequestManager.getInstance().postRequest(getLoginUrl(), loginHashMap(sid,uid,deviceId), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    Logger.info("===onSuccess===", "" + result);
                    callback.onLoginResult(result);
                }
            }
            @Override
            public void onError(String message) {
                Logger.info("===onFail===", "" + message);
                callback.onLoginResult(message);
            }
        });
    }
    /**
     * The returned endpoint ends with a question mark, and the parameters are sent as the POST
     * map.
     */
    private String getInitTokenUrl() {
        return "https://h5.newsapp.example/api/youzanInitToken?";
    }
    private String getLoginUrl() {
        return "https://h5.newsapp.example/api/youzanLogin?";
    }
    @Override
    public void onDestroy() {

    }
}
