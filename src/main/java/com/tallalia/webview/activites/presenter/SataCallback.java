/*
 * Handles the reply to a sign-up info request from SataLoader. When the JSON reply has success set
 * to true, its info field is parsed into an ActivitesSataBean and passed to
 * view.getActivitesSataData. A refusal that mentions appToken reruns loadInfo with the same id
 * while retryCount is below 3. Transport failures, empty bodies, bad JSON and other refusals all
 * end in onFailure.
 */
package com.tallalia.webview.activites.presenter;

import com.tallalia.webview.activites.bean.ActivitesSataBean;
import com.tallalia.webview.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SataCallback implements Callback {
    final SataLoader loader;

    SataCallback(SataLoader loader) {
        this.loader = loader;
    }

    /**
     * Called by Retrofit and, with null arguments, from onResponse; the arguments are not read.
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
            // A null body becomes an empty string, which the isEmpty check below sends to
            // onFailure.
            String res = response.body() != null ? response.body().toString() : "";
            if (!StringUtils.isEmpty(res)) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                        if (jsonObject.optBoolean("success")) {
                            try {
                                // Only the info field is parsed, while DetailsCallback parses the
                                // whole response; if parsing throws, onFailure runs and then the
                                // stack trace is printed.
                                ActivitesSataBean activitesSataBean = ActivitesSataBean.objectFromData(jsonObject.optString("info"));
                                if (loader.presenter.view != null) {
                                    loader.presenter.view.getActivitesSataData(activitesSataBean);
                                }
                            } catch (Exception e) {
                                onFailure(null, null);
                                e.printStackTrace();
                            }
                        } else {
                            String msg = jsonObject.optString("msg");
                            // Token rejected: the cached token is dropped and loadInfo is called
                            // again, up to the shared limit of three retries. Past it the view
                            // receives null.
                            if (msg.contains("appToken")) {
                                loader.presenter.cache.remove("app_token");
                                if (loader.presenter.retryCount < 3) {
                                    loader.presenter.loadInfo(loader.id);
                                    // retryCount is shared with the list, group, details and
                                    // message requests, so their earlier retries reduce how many
                                    // remain here.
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
