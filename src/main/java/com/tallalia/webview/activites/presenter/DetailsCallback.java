/*
 * Handles the reply to a details request started by DetailsLoader and reports to that loader's
 * presenter's view. A successful response whose JSON has success set to true is parsed into an
 * ActivitesDetailsBean and passed to getActivitesDetailsData. Other outcomes, such as a transport
 * failure, an empty body or bad JSON, end in onFailure, which passes null. A refusal that mentions
 * appToken reruns loadDetails with the same id while the presenter's retry budget lasts.
 */
package com.tallalia.webview.activites.presenter;

import com.tallalia.webview.activites.bean.ActivitesDetailsBean;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DetailsCallback implements Callback {
    final DetailsLoader loader;

    DetailsCallback(DetailsLoader loader) {
        this.loader = loader;
    }

    /**
     * Called by Retrofit and, with null arguments, from onResponse; neither argument is read.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        if (loader.presenter.view != null) {
            loader.presenter.view.getActivitesDetailsData(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            // A null body becomes an empty string, which the isEmpty check below treats as a
            // failure.
            String res = response.body() != null ? response.body().toString() : "";
            if (!StringUtils.isEmpty(res)) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (jsonObject.optBoolean("success")) {
                            try {
                                // Unlike the list and sign-up callbacks, this one hands the whole
                                // response text, not a named field, to the bean parser.
                                ActivitesDetailsBean activitesDetailsBean = ActivitesDetailsBean.objectFromData(res);
                                if (loader.presenter.view != null) {
                                    loader.presenter.view.getActivitesDetailsData(activitesDetailsBean);
                                }
                            } catch (Exception e) {
                                // If parsing fails, the error is printed and the view receives null.
                                onFailure(null, null);
                                e.printStackTrace();
                            }
                        } else {
                            String msg = jsonObject.optString("msg");
                            // Token rejected: the cached token is dropped and the details are
                            // requested again, up to the shared limit of three retries. Past it
                            // the view receives null.
                            if (msg.contains("appToken")) {
                                loader.presenter.cache.remove("app_token");
                                if (loader.presenter.retryCount < 3) {
                                    loader.presenter.loadDetails(loader.id);
                                    loader.presenter.retryCount++;
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    } else {
                        // A body without both success and msg is cancelled, and the view
                        // receives null.
                        call.cancel();
                        onFailure(null, null);
                    }
                } catch (Exception e) {
                    onFailure(null, null);
                    e.printStackTrace();
                }
            } else {
                onFailure(null, null);
            }
        } else {
            onFailure(null, null);
        }
    }
}
