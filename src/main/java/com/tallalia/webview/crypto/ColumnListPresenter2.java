/*
 * Fetches the column list for one column ID through a signed request and hands the parsed response
 * to a ColumnsView, showing loading when the request starts. cancel3 first detaches the view, so
 * callbacks that arrive later see a null view and do nothing, and then cancels the pending
 * request.
 */
package com.tallalia.webview.crypto;

import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.callbacks.ColumnsView;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.util.ArrayList;

import retrofit2.Call;

public class ColumnListPresenter2 implements BasePresenter {
    private ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    private ColumnsView view;
    private Call call;
    public ColumnListPresenter2(ColumnsView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }
    public void cancel3() {

        if (view != null) {
            view = null;
        }
        if (calls != null && calls.length > 0 && calls[0] != null) {
            calls[0].cancel();
        }
        if (call != null) {
            call.cancel();
        }
    }
    private Call[] calls;

    public void loadColumnsById(int columnID){

         // The returned call array is kept so that cancel3 can cancel its first entry. The ID is
         // sent as its decimal string.
         calls = RequestManager.getInstance().getSignedRequest(String.valueOf(columnID),
                "", new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null){
                    view.showLoading();
                }
            }

            @Override
            public void onError(String error) {
                if (view != null){
                    view.showError(error);
                }
            }

            @Override
            public void onSuccess(String result) {
                // When the body does not parse into a ColumnsResponse, the raw result string
                // itself becomes the error message shown.
                ColumnsResponse columns = ColumnsResponse.objectFromData(result);
                if (columns != null){
                    if (view != null){
                        view.onColumnsResponse(columns);
                        view.hideLoading();
                    }
                }else{
                    if (view != null){
                        view.showError(result);
                    }
                }
            }
        });
    }



}
