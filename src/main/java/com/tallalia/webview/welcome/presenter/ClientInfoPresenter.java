/*
 * Posts a column id and a JSON string to the analysis client-info upload endpoint through the
 * shared Retrofit service. The call is enqueued and not waited on, and the callback ignores both
 * the response and any failure. upload only delegates to uploadClientInfo.
 */
package com.tallalia.webview.welcome.presenter;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type Client info presenter.
 */
public class ClientInfoPresenter implements BasePresenter {
    /**
     * On destroy.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Upload.
     *
     * @param columnid the columnid
     * @param json     the json
     */
    public void upload(String columnid,String json) {

        uploadClientInfo(columnid,json);
    }

    /**
     * Upload client info.
     *
     * @param columnid the columnid
     * @param json     the json
     */
    public void uploadClientInfo(String columnid,String json) {
        // json must not be null, since equals is called on it. An empty string is sent as the
        // two-character literal "" instead.
        if (json.equals("")){
            json="\"\"";
        }

        // The full URL is the base URL string resource with the upload path appended. enqueue runs
        // the request asynchronously and reports to the callback.
        ApiClient.getService().postClientInfo(ReaderApplication.getInstace().getString(R.string.Four_force_BaseUrl)+"analysis/api/upload/client/info",
                columnid,json).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String data=response.toString();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });




    }
}
