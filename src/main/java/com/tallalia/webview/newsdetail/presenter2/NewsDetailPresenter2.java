/*
 * Loads article data and special-topic column data for a SpecialView. loadArticle sends a GET
 * through RequestManager, parses the reply with fastjson into a HashMap, and passes it to the view
 * if the view is still set. loadSpecialData first fetches an app token. SpecialDataCallback then
 * signs and sends the sub-columns request, and SpecialResponseCallback delivers the result or
 * cached data. Those two classes reach into this presenter's package-private view, cacheManager,
 * apiService and specialCall fields. cancelRequests clears view, and the callbacks check for that
 * before touching the UI.
 */
package com.tallalia.webview.newsdetail.presenter2;

import com.alibaba.fastjson.JSON;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.newsdetail.view2.SpecialView;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

public class NewsDetailPresenter2 implements BasePresenter {
    /**
     * Package-private so SpecialResponseCallback can update it. It becomes null after
     * cancelRequests, which makes late replies skip the UI.
     */
    SpecialView view;
    public CacheManager cacheManager;
    ApiService apiService;
    Call specialCall;
    private Call pendingCall;
    private Call articleCall;

    public NewsDetailPresenter2(SpecialView view) {
        this.view = view;
        cacheManager = CacheManager.get(ReaderApplication.applicationContext);
    }

    @Override
    public void onDestroy() {

    }

    public void cancelRequests() {
        // A call is cancelled only once it has been executed or enqueued. A call that was never
        // started is left alone.
        if (pendingCall != null && pendingCall.isExecuted())
            pendingCall.cancel();//取消网络请求

        if (articleCall != null && articleCall.isExecuted())
            articleCall.cancel();

        // Clearing the view stops any reply still in flight from updating a screen that has been
        // torn down.
        if (view != null)
            view = null;
    }

    public void loadArticle(int id, int pagetype) {

        HashMap<String, String> map = CommonParams.getBaseParams();
        RequestManager requestManager = RequestManager.getInstance();

        // The article URL is built from the id, the page type and the sid taken from the shared
        // base parameters.
        Call call = requestManager.getRequest(com.tallalia.webview.common.CommonParams.getArticleUrl(id, pagetype, map.get("sid")), new RequestCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // fastjson parses the reply into an untyped HashMap. A null result is ignored, and
                // so is a reply that arrives after the view was cleared.
                HashMap hash = JSON.parseObject(result, HashMap.class);
                if(hash!=null&&view!=null){
                    view.getArticle(hash);
                }
            }


            @Override
            public void onError(String errorMsg) {
            }


        });
        // Kept so that cancelRequests can cancel this call later.
        articleCall = call;
    }

    /**
     * Builds the signed URL of the sub-columns request.
     *
     * @param cid      the cid
     * @param uid      the uid
     * @param deviceID the device id
     * @param source   the source
     * @param sign     the sign
     */
    public String buildSubColumnsUrl(String cid,String uid,String deviceID,String source,String sign){
       // Note the parameter order (cid, uid, deviceID). The sid resource text is placed directly
       // after the question mark, so it must already be a name=value fragment.
       return  "https://news.example/api/getSubColumnsDy?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&cid="+ cid + "&type=" + ReaderApplication.getInstace().getString(R.string.zhuantiTopCountType)+"&deviceID="
                + deviceID+"&uid="+uid+"&source="+source+"&sign="+sign;
    }


    /**
     * Fetches a token, then loads the special column data.
     *
     * @param cid   the cid
     * @param tag   the tag
     * @param cache the cache
     */
    public void loadSpecialData(String cid, String tag, RequestCallback cache) {
        RequestManager requestManager = RequestManager.getInstance();
        // The token must arrive before anything can be signed. SpecialDataCallback receives it in
        // onSuccess and carries the cid, tag and caller callback forward.
        requestManager.fetchAppToken(new SpecialDataCallback(this,cache,cid,tag));
    }

}
