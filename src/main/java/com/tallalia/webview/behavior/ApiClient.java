/*
 * Builds and posts one user behavior event. sendBehavior gathers app, device, network, carrier and
 * location details into a ForceUrlBean, and adds the event name, the remark and a timestamp in
 * seconds as its content. Its text is posted as a JSON body through ApiService.postJson to the
 * given url, along with the app key, the same timestamp and a signature over both. The Retrofit
 * Call comes back unexecuted, so the caller must execute or enqueue it. ApiClient is a lazily
 * created singleton whose static service field is replaced on every send.
 */
package com.tallalia.webview.behavior;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.home.model.ForceUrlBean;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.util.ChannelUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.DeviceInfo;
import com.tallalia.webview.util.NetworkTypeUtils;
import com.tallalia.webview.util.RandomUtils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ApiClient {
    private static ApiService service;
    private static volatile ApiClient instance;

    private ApiClient() {

    }

    /**
     * Double-checked locking: because instance is volatile, the unlocked first check sees a fully
     * built object, and the second check inside the lock stops two threads from each creating one.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                    service = ApiFactory.createService(ApiService.class);
                }
            }
        }
        return instance;
    }

    /**
     * 上报用户行为事件
     */
    public Call sendBehavior(String url, String event, String remark) {
        // Milliseconds are cut down to whole seconds, e.g. 12345678 ms gives 12345. This one value
        // is used for the content time, the timestamp argument and the signature input.
        long timeStamp = System.currentTimeMillis() / 1000;//秒
        //公共参数
        HashMap<String, String> param = CommonParams.getParams();
        String appKey = ReaderApplication.getInstace().getResources().getString(R.string.Four_force_AppKey);
        String appName = ReaderApplication.getInstace().getResources().getString(R.string.app_name);
        String appPackage = DeviceInfo.getPackageName(ReaderApplication.getInstace());//应用包名
        String appVersion = DeviceInfo.getAppVersion(ReaderApplication.getInstace());//应用版本
        String deviceModel = DeviceInfo.getDeviceModel();
        String brand = DeviceInfo.getBrand();
        String osType = "android";
        String osVersion = DeviceInfo.getOsVersion();
        int networkType = NetworkTypeUtils.getNetworkType(ReaderApplication.getInstace());
        // Only codes 1 to 4 map to a label; any other value from NetworkTypeUtils leaves the
        // network type as an empty string.
        String sNetworkType = "";
        if (networkType == 1)
            sNetworkType = "WIFI";
        if (networkType == 2)
            sNetworkType = "2G";
        if (networkType == 3)
            sNetworkType = "3G";
        if (networkType == 4)
            sNetworkType = "4G";
        int width = DensityUtils.getScreenWidth(ReaderApplication.getInstace());
        int height = DensityUtils.getScreenHeight(ReaderApplication.getInstace());
        String resolution = width + ":" + height;
        int carrierType = DeviceInfo.getCarrierType();
        // Carrier codes 1, 2 and 3 each select a fixed name string; any other code sends an empty
        // carrier.
        String carrier = "";
        if (carrierType == 1) {
            carrier = "\u4E2d\u56FD\u79FB\u52A8";
        }
        if (carrierType == 2) {
            carrier = "\u4E2D\u56FD\u8054\u901A";
        }
        if (carrierType == 3) {
            carrier = "\u4E2D\u56FD\u7535\u4FE1";
        }

        String clientIp = ChannelUtils.getClientIp(ReaderApplication.getInstace());

        String deviceId = param.get("deviceID");
        String locCountryId = ReaderApplication.getInstace().nation;
        String locProvinceId = ReaderApplication.getInstace().province;
        String locCityId = ReaderApplication.getInstace().city;
        String locCounty = ReaderApplication.getInstace().district;
        Logger.d("getNewsList", "-getNewsList-" + url);
        ForceUrlBean postData = new ForceUrlBean();
        postData.deviceId = deviceId;
        postData.appName = appName;
        postData.appKey = appKey;
        postData.appVersion = appVersion;
        postData.appPackage = appPackage;
        postData.deviceModel = deviceModel;
        postData.brand = brand;
        postData.system = osType;
        postData.osVersion = osVersion;
        postData.networkType = sNetworkType;
        postData.resolution = resolution;
        postData.carrier = carrier;
        postData.clientIp = clientIp;
        postData.locCountryId = locCountryId;
        postData.locProvinceId = locProvinceId;
        postData.locCityId = locCityId;
        postData.locCounty = locCounty;
        ForceUrlBean.ContentBean contentBean = new ForceUrlBean.ContentBean();
        contentBean.time = timeStamp + "";
        contentBean.event = event;
        contentBean.remark = remark;
        // The content bean is stored in postData as its toString() text, so the event fields
        // travel nested inside the outer object's text.
        postData.content = contentBean.toString();

        // A fresh service is created on each send and written to the shared static field,
        // replacing the one made in getInstance.
        service = ApiFactory.createService(ApiService.class);

        String jsonData = postData.toString();
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, jsonData);
        // The signature input is "appkey", the app key, "timestamp", the seconds value and a fixed
        // salt, in that order; with key k1 and 12345 it begins "appkeyk1timestamp12345". The same
        // seconds value is passed as the timestamp argument below.
        String sb = "appkey" + appKey + "timestamp" + timeStamp + "YOUR_BEHAVIOR_SIGN_SALT";
        String sign = RandomUtils.sign(sb);//sign
        return service.postJson(appKey, timeStamp + "", sign, url, body);
    }
}
