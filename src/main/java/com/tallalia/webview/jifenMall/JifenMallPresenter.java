/*
 * Presenter that fetches two results and hands each to an optional listener set through a setter.
 * loadArticleStatCount asks NewsDetailModel.requestSignedConfig for a string, parses it into
 * ArticalStatCountBean and gives it to statView. loadCiticbankSign posts the form from
 * buildSignParams with the user agent and gives the parsed CiticbankSignBean, or null on failure,
 * to signView. Listeners are read when the reply arrives, so one set late still receives it and
 * one left null drops it. Only the sign request is kept in call, so cancelRequest affects nothing
 * else.
 */
package com.tallalia.webview.jifenMall;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.callbacks.CitiBankSignCallback;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.content.view.ArticleStatCountView;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.model.CiticbankSignBean;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.model.NewsDetailModel;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JifenMallPresenter implements BasePresenter {
    public CacheManager cacheManager;
    private MallView view;
    /**
     * Latest sign request; each loadCiticbankSign overwrites it, so only the most recent one can
     * be cancelled.
     */
    private Call call;
    CitiBankSignCallback signView;
    ArticleStatCountView statView;


    public JifenMallPresenter(MallView mv) {
        view = mv;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Empty, so no request is cancelled on destroy; cancelRequest must be called separately.
     */
    @Override
    public void onDestroy() {

    }


    public void cancelRequest() {
        // Nulled after cancelling so that a second call does nothing.
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
    public void loadArticleStatCount(String contentid) {

        NewsDetailModel.getInstance().requestSignedConfig(contentid, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object response) {
                // The cast assumes the model delivers a String; null or empty results and errors
                // are silently dropped.
                String result = (String) response;
                if (!StringUtils.isEmpty(result)) {
                    if (statView != null) {
                        ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(result);
                        statView.getArticleStatCount( bean);
                    }
                }
            }


            @Override
            public void onError(Object o) {
            }
        });
    }

    public  void loadCiticbankSign() {
        ApiService service = ApiFactory.createService(ApiService.class);
        String url = "https://api.example//api/getCiticbankSignAndEncryptBody";
        call = service.postFormWithToken(url, buildSignParams(), WebViewHelper.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A missing body yields a null bean, so the listener sees the same null as on a
                // network failure.
                CiticbankSignBean bean = response.body() == null ? null : CiticbankSignBean.objectFromData(response.body().toString());
                if (signView != null) {
                    signView.onCitibankSign(bean);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (signView != null) {
                    signView.onCitibankSign(null);
                }
            }
        });

    }

    public HashMap<String ,String> buildSignParams() {
        HashMap<String ,String> params = new HashMap<>();
        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
        int sources = 4;

        // Defaults for a signed-out user are uid "0" and an empty mobile.
        String uid = "0";
        String mobile = "";
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if(account != null){
            uid =  account.getUid() + "";
            mobile =  account.getMobile();
        }

        // Fields are joined without separators in the order sid, sources, mobile, uid; for example
        // sid "S" with no account gives "S40", and uid 12 with mobile "555" gives "S455512".
        String signStr = sid+sources+mobile+uid;
        // Stays null if signing throws, and the null is still put under "sign" because HashMap
        // accepts null values.
        String sign = null;
        try {
            sign = SignUtil.sign("YOUR_SIGN_KEY", signStr);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        params.put("sid" , sid);
        params.put("uid" , uid);
        params.put("mobile" , mobile);
        params.put("sources" , sources +"");
        params.put("sign" , sign);
        return params;
    }



    public void setSignCallback(CitiBankSignCallback signView) {
        this.signView = signView;
    }

    public void setStatView(ArticleStatCountView statView) {
        this.statView = statView;
    }


}
