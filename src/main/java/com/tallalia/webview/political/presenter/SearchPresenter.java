/*
 * Runs keyword searches for political list items. After RequestManager supplies an app token,
 * search signs the paging values, posts a form to the search URL and hands the parsed list to a
 * SearchDataView. Each failure path (token fetch, network, blank body or parse error) ends loading
 * and loads an empty list with isAll set to true. detach drops the view and cancels the request
 * held in call; start does nothing.
 */
package com.tallalia.webview.political.presenter;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.political.model.PoliticalBean;
import com.tallalia.webview.content.view.SearchDataView;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter implements BasePresenter {

    private Context context;
    private SearchDataView view;
    /**
     * Holds the latest search request so detach can cancel it.
     */
    private Call call = null;

    public SearchPresenter(Context context, SearchDataView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * After detach, callbacks that still arrive skip all view work, because each one checks view
     * for null.
     */
    public void detach() {
        if (view != null){
            view = null;
        }
        if (call != null){
            call.cancel();
        }
    }

    /**
     * kw must not be null. rowNumber and lastFileNumber page the results, and isAll is passed
     * through to the view only on success.
     */
    public void search(final String kw, final int rowNumber, final int lastFileNumber, final boolean isAll) {
        // A blank keyword never reaches the network; the view shows the input_key string instead.
        if (!kw.trim().equals("")) {
            RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {

                @Override
                public void onStart() {
                    if (view != null){
                        view.showLoading();
                    }
                }

                @Override
                public void onSuccess(String data) {
                    HashMap<String, String> params = CommonParams.getCommonParams();
                    String hmac = null;
                    try {
                        // Signs the common values with rowNumber and lastFileNumber appended as
                        // decimal text, e.g. 20 and 0 add 200; the keyword is not part of the
                        // signed string.
                        hmac = SignUtil.sign(data, params.get("tenant") +
                                params.get("nonce") +
                                params.get("timeStamp") +
                                params.get("version") +
                                params.get("appVersion") +
                                rowNumber +
                                lastFileNumber +
                                params.get("deviceID") +
                                params.get("source"));
                    } catch (GeneralSecurityException e) {
                        // On a signing error hmac stays null and is put into the form as it is.
                        e.printStackTrace();
                    }
                    //创建参数
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sid", params.get("sid"));
                    map.put("keyword", kw);
                    // The form sends version 1, while the version header takes its value from the
                    // common parameters.
                    map.put("version", "1");
                    map.put("rowNumber", rowNumber+"");
                    // lastFileNumber is sent under the lastFileID key.
                    map.put("lastFileID", lastFileNumber+"");
                    map.put("deviceID", params.get("deviceID"));
                    map.put("source", params.get("source"));
                    map.put("sign", hmac);

                    ApiService service = ApiFactory.createService(ApiService.class);
                    call = service.postAuthorizedFormData(
                            CommonParams.getSearchUrl(),
                            map,
                            params.get("tenant"),
                            data,
                            params.get("timeStamp"),
                            params.get("nonce"),
                            params.get("version"),
                            WebViewHelper.getUserAgent());
                    call.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (view != null){
                                view.hideLoading();
                                // Every failure loads an empty list and passes true for isAll.
                                view.loadSearchDataView(new ArrayList<PoliticalBean.PoliticalListchildBean>(), true );
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (null != response && response.isSuccessful()){
                                String str = response.body().toString();
                                if (!StringUtils.isBlank(str)){
                                    try {
                                        PoliticalBean bean = PoliticalBean.objectFromData(str);
                                        // getList's result is cast to ArrayList; any other list
                                        // type ends in the catch and the failure path, like a
                                        // parse error does.
                                        ArrayList<PoliticalBean.PoliticalListchildBean> list = (ArrayList<PoliticalBean.PoliticalListchildBean>) bean.getList();
                                        if (view != null){
                                            view.hideLoading();
                                            view.loadSearchDataView(list, isAll);
                                        }
                                    }catch (Exception e){
                                        Logger.error("JSON", "JSON:" + e.getMessage());
                                        onFailure(null, null);
                                    }
                                }else{
                                    onFailure(null, null);
                                }
                            }else{
                                onFailure(null, null);
                            }
                        }
                    });
                }

                @Override
                public void onError(String e) {
                    if (view != null){
                        view.hideLoading();
                        view.loadSearchDataView(new ArrayList<PoliticalBean.PoliticalListchildBean>(), true );
                    }
                }
            });
        }else{
            if (view != null){
                view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
            }
        }
    }

    /**
     * No setup is needed; searches begin only through search.
     */
    @Override
    public void start() {

    }
}
