/*
 * Handles the server reply to a service columns request. HTTP failures, empty bodies, JSON errors
 * and bodies that cannot be parsed all go to the token callback's onError, which gives the view
 * two nulls. A successful body becomes a ServiceBean whose column and columns go to the view. An
 * appToken error drops the cached token and asks the presenter to fetch again with the same type.
 */
package com.tallalia.webview.crypto;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.ServiceBean;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ServiceColumnsResponseCallback implements Callback {

    /**
     * Gives access to the presenter, for its view and retry count, and to the columns type used
     * for a retry.
     */
    final ServiceColumnsTokenCallback callback;
    ServiceColumnsResponseCallback(ServiceColumnsTokenCallback streamMore) {
        this.callback = streamMore;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Network failures go through onError, so the view gets (null, null).
        callback.onError("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            callback.onError("");
            return;
        }
        if (response.body() == null || response.body().toString() == null) {
            callback.onError("");
            return;
        }
        String responseRaw = response.body().toString();
        if (StringUtils.isEmpty(responseRaw)) {
            callback.onError("");
            return;
        }
        try {
            JSONObject jo = new JSONObject(responseRaw);

            // A body without a "success" key counts as successful and is parsed as columns.
            if (jo.optBoolean("success", true)) {
                try {
                    String strNewJson = "============?>" + responseRaw;
                    ServiceBean bean = ServiceBean.objectFromData(responseRaw);
                    // Resetting here lets a later run of appToken errors have three retries again.
                    callback.presenter.retryCount = 0;
                    if (null != callback.presenter.view) {
                        // The view is checked because ServiceColumnsPresenter.clear() may have set
                        // it to null.
                        callback.presenter.view.onServiceColumnsLoaded(bean.getColumn(),bean.getColumns());
                    }
                } catch (Exception e) {
                    // A parse failure is printed and reported as an error.
                    e.printStackTrace();
                    callback.onError("");
                }
            } else {
                //判断错误类型
                if (jo.optString("msg").contains("appToken")) {
                    // Dropping the cached token makes the next fetchAppToken fetch a new one.
                    // After three retries in a row, an appToken error is reported through onError.
                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                    if (callback.presenter.retryCount < 3) {
                        // The retry repeats the whole token-then-columns request for the same
                        // type.
                        callback.presenter.fetchServices(callback.type);
                        callback.presenter.retryCount++;
                    } else {
                        callback.onError("");
                    }
                } else {
                    callback.onError("");
                }

            }
        } catch (Exception e) {
            // JSON that fails to parse is logged at debug level and reported as an error.
            Logger.debug("JSON","JSON:"+e.getMessage());
            callback.onError("");

        }
    }
}
