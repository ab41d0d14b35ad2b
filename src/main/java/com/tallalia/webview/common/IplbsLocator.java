/*
 * Looks up the device's nation, province, city and district from the server by IP address. It runs
 * only after privacy consent and when the isAutoCheckLocationColumn resource is true. A lazily
 * created, process-wide instance runs requestAddress, which fetches an app token through
 * RequestManager, signs the common parameters with it and sends a Retrofit request through a
 * service built on first use. A normal answer copies the region fields onto the application
 * object. When that answer is marked successful, it is also stored in
 * ReaderApplication.iplbsAddressBean and passed to the registered listener. An expired-token
 * answer drops the cached token and retries, up to three times in total per instance.
 */
package com.tallalia.webview.common;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.IPLBSAddressBean;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Descri:根据IP属地定位
 *
 */

public class IplbsLocator {
    /**
     * This is read once, when the instance is built, and is used only for the resource flag lookup
     * in requestAddress.
     */
    ReaderApplication app = ReaderApplication.getInstace();

    /**
     * volatile keeps the double-checked locking in getInstance from publishing a partly
     * constructed object to another thread.
     */
    private volatile static IplbsLocator instance;

    /**
     * api接口
     */
    private ApiService addressApi = null;

    public static IplbsLocator getInstance() {
        if (instance == null) {
            synchronized (IplbsLocator.class) {
                if (instance == null) {
                    instance = new IplbsLocator();
                }
            }
        }
        return instance;
    }

    /**
     * Values are concatenated without URL encoding, so they must already be safe to place in a
     * query string.
     */
    private static String buildAddressUrl(String sid, String deviceID, String source, String sign) {
        return "https://h5.app-backend.example/api/appIPLBSAddress?sid=" + sid +
                "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    /**
     * Clearing the static reference makes the next getInstance build a fresh object with
     * retryCount 0, no service and no listener. Callers that still hold the old reference keep
     * using it.
     */
    public void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    public void requestAddress() {
        if (!ReaderApplication.getInstace().isAgreePrivacy)
            return;
        // Once a bean has been stored, this condition is false, so later calls do nothing until
        // the stored bean is cleared.
        if (app.getResources().getBoolean(R.bool.isAutoCheckLocationColumn)
                && ReaderApplication.iplbsAddressBean == null) {

            RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String token) {
                    // The signed text joins tenant, nonce, timeStamp, version, appVersion,
                    // deviceID and source in that order, with no separators. The same map then
                    // supplies the headers, so the server sees the exact values that were signed.
                    HashMap<String, String> paramMap = CommonParams.getSignParams();
                    try {
                        String signParam = SignUtil.sign(token, paramMap.get("tenant")
                                + paramMap.get("nonce") + paramMap.get("timeStamp") + paramMap.get("version")
                                + paramMap.get("appVersion") + paramMap.get("deviceID") + paramMap.get("source"));

                        // The service is created once per instance and reused by retries.
                        if (addressApi == null) {
                            addressApi = ApiFactory.createService(ApiService.class);
                        }

                        addressApi.getSignedData(buildAddressUrl(paramMap.get("sid"), paramMap.get("deviceID"), "4", signParam),
                                paramMap.get("tenant"), token, paramMap.get("timeStamp"),paramMap.get("nonce"), paramMap.get("version"), paramMap.get("UserAgent")).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, Throwable t) {
                                        Logger.debug("ipaddress:", "result is failure!");
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) {
                                        if (response != null && response.isSuccessful()) {
                                            String result = response.body().toString();
                                            if (!StringUtils.isBlank(result)) {
                                                try {
                                                    JSONObject obj = new JSONObject(result);
                                                    // An answer carrying both success and msg is treated
                                                    // as the error shape. If its success is true, it is
                                                    // still routed to onFailure and never parsed as an
                                                    // address.
                                                    if (obj.has("success") && obj.has("msg")) {//结果失败时，包含有success与msg字段，需作出对应判断
                                                        if (!obj.optBoolean("success")) {
                                                            // An expiry is detected by appToken appearing in
                                                            // msg. The cached app_token entry is removed before
                                                            // requestAddress runs again. retryCount values 0, 1
                                                            // and 2 allow a retry and 3 stops. The count lives
                                                            // on the instance, so it spans every requestAddress
                                                            // call until reset replaces the instance.
                                                            if (obj.optString("msg").contains("appToken")) {//token已过期
                                                                CacheManager.get(ReaderApplication.applicationContext).remove("app_token");//删除旧token
                                                                if (retryCount < 3) {
                                                                    requestAddress();//重新获取
                                                                    ++retryCount;
                                                                }
                                                            } else {
                                                                // Calling onFailure with nulls only logs; it does
                                                                // not retry.
                                                                onFailure(null, null);
                                                            }
                                                        } else {
                                                            onFailure(null, null);
                                                        }
                                                    } else {
                                                        // The region fields are copied before isSuccess is
                                                        // checked, so an unsuccessful bean still overwrites
                                                        // them on the application object but is not stored
                                                        // or reported.
                                                        IPLBSAddressBean iplbsAddressBean = IPLBSAddressBean.objectFromData(result);
                                                        ReaderApplication.getInstace().province = iplbsAddressBean.getProvince();
                                                        ReaderApplication.getInstace().nation = iplbsAddressBean.getNation();
                                                        ReaderApplication.getInstace().city = iplbsAddressBean.getCity();
                                                        ReaderApplication.getInstace().district = iplbsAddressBean.getDistrict();

                                                        Logger.debug("ipaddress", "==========" + iplbsAddressBean.toString());

                                                        if (iplbsAddressBean.isSuccess()) {
                                                            ReaderApplication.iplbsAddressBean = iplbsAddressBean;
                                                            if (listener != null) {
                                                                listener.onAddressReady(ReaderApplication.iplbsAddressBean);
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    // A parse failure in the bean or the JSON is logged
                                                    // and treated as a failure, with no retry.
                                                    Logger.error("JSON", "JSON:" + e.getMessage());
                                                    onFailure(null, null);
                                                }
                                            } else Logger.debug("ipaddress:", "result is blank!");
                                        } else {
                                            Logger.debug("ipaddress:", "result is failure!");
                                            onFailure(null, null);
                                        }
                                    }
                                }
                        );
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                }

                // A token fetch error is only logged, and no address request is sent.
                @Override
                public void onError(String error) {
                    Logger.debug("ipaddress:", error);
                }

            });
        }
    }

    /**
     * Only one listener is kept, so setListener replaces the previous one. It is called only after
     * a successful lookup and may be null.
     */
    private AddressListener listener;

    public void setListener(AddressListener listener) {
        this.listener = listener;
    }

    public interface AddressListener {
        void onAddressReady(IPLBSAddressBean addressResult);
    }

    /**
     * The count is public and starts at 0. Only the expired-token branch increments it.
     */
    public int retryCount = 0;
}
