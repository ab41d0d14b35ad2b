/*
 * Requests a column set for the configured url string and hands the parent column and its children
 * to a ServiceViewPagerView. start simply triggers loadColumns, onStart shows loading and both
 * result callbacks hide it.
 */
package com.tallalia.webview.crypto;

import android.content.Context;

import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.callbacks.ServiceViewPagerView;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.welcome.presenter.BasePresenter;
import com.founder.common.util.Logger;

import java.util.ArrayList;

public class ServiceColumnsPresenter2 implements BasePresenter {
    private Context context;
    private ServiceViewPagerView view;
    private String url;


    public ServiceColumnsPresenter2(Context context, String url, ServiceViewPagerView nView) {
        this.context   = context;
        this.url = url;
        this.view  = nView;
    }

    @Override
    public void start() {
        loadColumns();
    }
    public void loadColumns() {
        RequestManager.getInstance().getSignedRequest(url, "", new RequestCallback<String>() {
            @Override
            public void onStart() {

                view.showLoading();
            }

            @Override
            public void onError(String error) {

                view.hideLoading();

                // On error the view still receives a column and a list, both empty rather than
                // null.
                view.getServiceViewPagerColumns(new NewColumn(),new ArrayList<>());
            }

            @Override
            public void onSuccess(String result) {

                Logger.d("getColumn", "-getServiceViewPagerNewsListColumns-result-:" + result);

                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                // A failed parse or a missing child list leaves the view uncalled apart from
                // hideLoading. The parent column is passed even when it is null.
                if(columnsResponse != null && columnsResponse.columns != null){
                    view.getServiceViewPagerColumns(columnsResponse.column,columnsResponse.columns);
                }
                view.hideLoading();
            }
        });
    }

}
