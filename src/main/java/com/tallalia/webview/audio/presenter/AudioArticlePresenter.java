/*
 * Sends a signed column-view statistic for an article and loads the article list of an audio
 * column. The statistic path takes two hops: sendColumnStat asks RequestManager for an app token,
 * ColumnStatCallback signs and posts the form with that token, and ColumnStatResponseCallback
 * reads the JSON reply. When the reply rejects the token, the cached app_token entry is dropped
 * and sendColumnStat runs again, counted by the presenter's shared retryCount. loadArticleList
 * does not use the token flow and reports every outcome through the caller's ValueCallback2.
 */
package com.tallalia.webview.audio.presenter;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.audio.bean.AudioArticleBean;
import com.tallalia.webview.audio.bean.AudioArticleParentBean;
import com.tallalia.webview.audio.view.ValueCallback2;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioArticlePresenter implements BasePresenter {

    private Context context;
    /**
     * Holds the most recently started statistic call; each new attempt overwrites it.
     */
    Call statRequest;
    /**
     * Counts token-driven statistic retries across every sendColumnStat call on this presenter;
     * the check in ColumnStatResponseCallback stops retrying once it reaches 3.
     */
    public int retryCount = 0;
    public CacheManager cache;

    public AudioArticlePresenter(Context context){
        this.context  = context;
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void onDestroy() {

    }


    /**
     * Nothing is sent until the token arrives; the token string is then the signing key and a
     * request argument in ColumnStatCallback.onSuccess.
     */
    public void sendColumnStat(String columnId,String articleId){
        RequestManager.getInstance().fetchAppToken(new ColumnStatCallback(this,columnId,articleId));
    }


    /**
     * Carries the column and article ids through the async token fetch so the retry path can
     * resend the same statistic, and keeps the presenter for its cache and retryCount.
     */
    class ColumnStatCallback implements RequestCallback<String>{

        final AudioArticlePresenter presenter;
        final String columnId;
        final String articleId;

        ColumnStatCallback(AudioArticlePresenter presenter,String columnId,String articleId){
            this.presenter = presenter;
            this.columnId = columnId;
            this.articleId = articleId;

        }

        @Override
        public void onStart() {

        }

        /**
         * A failed token fetch ends the statistic attempt with no request and no retry.
         */
        @Override
        public void onError(String error) {

        }

        @Override
        public void onSuccess(String response) {
            HashMap<String,String> map= CommonParams.getBaseParams();
            try {
                // The signed text is tenant, nonce, timeStamp, version, appVersion, column id,
                // article id, deviceID and source joined in exactly this order, keyed by the
                // token; the request passes the same base values so the server can rebuild it.
                String sign = SignUtil.sign(response,map.get("tenant")+map.get("nonce")+map.get("timeStamp")+
                        map.get("version")+map.get("appVersion")+
                        columnId+articleId+
                        map.get("deviceID")+map.get("source"));
                ApiService apiService = ApiFactory.createService(ApiService.class);
                HashMap<String,String> params=new HashMap<>();
                params.put("sid",map.get("sid"));
                params.put("deviceID",map.get("deviceID"));
                params.put("source",map.get("source"));
                params.put("cid",columnId);
                params.put("aid",articleId);
                params.put("sign",sign);

                // The token and the same tenant, timeStamp and nonce used in the signature go as
                // separate arguments beside the form params that carry the sign.
                presenter.statRequest = apiService.postAuthorizedFormData(
                        CommonParams.getColumnStatUrl(),
                        params,
                        map.get("tenant"),
                        response,
                        map.get("timeStamp"),
                        map.get("nonce"),
                        map.get("version"),
                        map.get("UserAgent"));
                presenter.statRequest.enqueue(new ColumnStatResponseCallback(ColumnStatCallback.this));
            } catch (GeneralSecurityException e) {
                // If signing fails no request is sent and nothing is reported to the caller.
                e.printStackTrace();
            }
        }
    }

    class ColumnStatResponseCallback implements Callback{
        final ColumnStatCallback callback ;

        ColumnStatResponseCallback(ColumnStatCallback callback){
            this.callback = callback;
        }

        /**
         * Empty, so every onFailure(null, null) call below ends the statistic silently.
         */
        @Override
        public void onFailure(Call call, Throwable t) {

        }

        @Override
        public void onResponse(Call call, Response response) {
            if(response!=null && response.isSuccessful()){
                String result = response.body().toString();
                if(!StringUtils.isEmpty(result)){
                    try {
                        JSONObject obj = new JSONObject(result);
                        // A reply lacking either success or msg is treated as unrecognised and its
                        // call is cancelled; only replies carrying both keys are inspected.
                        if(obj.has("success") && obj.has("msg")){
                            if(!obj.optBoolean("success")){
                                //接口调用失败的情况下
                                String msg = obj.optString("msg");
                                // A failure message mentioning appToken means the token was
                                // refused; removing the cached app_token entry makes the next
                                // fetchAppToken obtain a fresh one.
                                if(msg.contains("appToken")){
                                    // 重新取一下appToken
                                    callback.presenter.cache.remove("app_token");
                                    // With retryCount at 0, 1 and 2 the statistic is resent and
                                    // the count rises to 3, after which further token failures are
                                    // not retried; incrementing after the call is fine because
                                    // sendColumnStat only starts an async token fetch.
                                    if(callback.presenter.retryCount < 3){
                                        // 只重试3次
                                        callback.presenter.sendColumnStat(callback.columnId,callback.articleId);
                                        callback.presenter.retryCount ++;
                                    }
                                }else{
                                    onFailure(null,null);
                                }
                            }else{
                                try {
                                    // On success the outcome is only logged; no caller is told.
                                    boolean success = obj.optBoolean("success",false);
                                    Logger.debug("columnStatEvent",""+success);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }else{
                            call.cancel();
                        }
                    }catch (Exception e){
                        onFailure(null,null);
                        e.printStackTrace();
                    }
                }else{
                    onFailure(null,null);
                }
            }else{
                onFailure(null,null);
            }
        }
    }


    /**
     * Unlike the statistic path this GET needs no token or signature; every outcome, errors
     * included, arrives through callback.onSuccess, and the flag in AudioArticleParentBean tells
     * success from failure.
     */
    public void loadArticleList(int articleId,int columnId,ValueCallback2<AudioArticleParentBean> callback){
        HashMap<String,String> map= CommonParams.getBaseParams();
        // The URL helper takes the column id before the article id, the reverse of this method's
        // parameter order.
        String url  = CommonParams.getAudioArticleListUrl(columnId,articleId,map.get("sid"));
        RequestManager.getInstance().getRequest(url, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                if (null!=callback){
                    callback.onSuccess(new AudioArticleParentBean(null,false));
                }
            }

            @Override
            public void onSuccess(String response) {

                try{
                    JSONObject jsonObject = new JSONObject(response);
                    // Only an explicit success false is a failure; a reply without a success key
                    // falls through and is parsed as article data.
                    if (jsonObject.has("success") && !jsonObject.optBoolean("success")){
                        if (null!=callback){
                            callback.onSuccess(new AudioArticleParentBean(null,false));
                        }

                    }else{
                        AudioArticleBean articleBean = AudioArticleParentBean.objectFromData(response);
                        // A null parse result is passed on with false, so callers get true only
                        // together with a non-null bean.
                        if (null==articleBean){
                            if (null!=callback){
                                callback.onSuccess(new AudioArticleParentBean(articleBean,false));
                            }
                        }else{
                            if (null!=callback){
                                callback.onSuccess(new AudioArticleParentBean(articleBean,true));
                            }
                        }
                    }
                }catch (Exception e){
                    // Parse exceptions are reported as a null bean with false instead of reaching
                    // the caller.
                    if (null!=callback){
                        callback.onSuccess(new AudioArticleParentBean(null,false));
                    }
                    e.printStackTrace();
                }

            }
        });
    }

}
