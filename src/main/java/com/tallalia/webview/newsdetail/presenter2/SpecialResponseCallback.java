/*
 * Handles the Retrofit reply to the signed sub-columns request. A successful, non-empty body is
 * cached under "news_special" plus the cache key. The body is then split into its column and list
 * fields, which go to the view in a map. A failed call or an unsuccessful reply goes to the
 * failure path. That path tries the cached text through the caller's callback and reports an empty
 * error when nothing usable is cached.
 */
package com.tallalia.webview.newsdetail.presenter2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SpecialResponseCallback  implements Callback {
    /**
     * When false, failures try the cache. When true, onFailure does nothing at all.
     */
    final boolean allowCache;
    final String cacheKey;
    final SpecialDataCallback dataCallback;

    SpecialResponseCallback(SpecialDataCallback dataCallback,String cacheKey,boolean allowCache){

        this.dataCallback = dataCallback;
        this.cacheKey = cacheKey;
        this.allowCache = allowCache;
    }
    @Override
    public void onFailure(Call call, Throwable t) {
        if (!allowCache) {
            if (dataCallback.callback != null) {
                // The cache key is the built request URL, so each combination of cid, device and
                // user has its own entry.
                String cacheData = dataCallback.presenter.cacheManager.getAsString("news_special"+cacheKey);
                //存在缓存数据
                if (cacheData != null && !"null".equalsIgnoreCase(cacheData) && cacheData.length()>0) {

                    dataCallback.callback.onSuccess(cacheData);
                }else{
                    dataCallback.callback.onError("");
                }
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response != null && response.isSuccessful()) {
            // The body object's toString is taken as the JSON text.
            String result = response.body().toString();
            // Returns before caching if the view was cleared by cancelRequests.
            if(dataCallback.presenter.view==null){return;}
            if (result != null && !result.equals("")) {
                // The body is cached before it is parsed, so text that later fails parsing is
                // still stored.
                dataCallback.presenter.cacheManager.put("news_special"+cacheKey,result);
                HashMap<String, String> hashMap = new HashMap<>();
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    String column = jsonObject.getString("column");
                    String list = jsonObject.getString("list");
                    // Both reads come before either put. So if "list" is missing, the exception
                    // skips both puts and the view receives an empty map.
                    hashMap.put("parentColumn",column);
                    hashMap.put("columnDataList",list);

                } catch (JSONException e) {
                    // After showing the error, execution still falls through, so the view receives
                    // the empty map as well.
                    dataCallback.presenter.view.showError("no data");
                }

                dataCallback.presenter.view.getSpecialData(hashMap);
            }else{
                dataCallback.presenter.view.showError("no data");
            }
            // Runs after both the data path and the empty-body path.
            dataCallback.presenter.view.hideLoading();
        } else {
            // Both arguments are null here, which is safe because onFailure reads neither of them.
            onFailure(null, null);
        }
    }
}
