/*
 * Builds network requests for the web view. A lazily created singleton returns Retrofit calls from
 * an ApiService, and assembles query-string URLs for article statistics and app configuration.
 * Both request methods recreate the service through ApiFactory and store it in the shared static
 * field. The returned calls are not run here; callers enqueue or execute them.
 */
package com.tallalia.webview.network2;

import com.founder.common.util.Logger;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 描述： 网络框架统一管理类
 */
public class NewsApiManager {
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed instance.
     */
    private volatile static NewsApiManager instance;
    private static ApiService service;

    //请求方法在这里写
    private NewsApiManager() {

    }

    public static NewsApiManager getInstance() {
        if (instance == null) {
            synchronized (NewsApiManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new NewsApiManager();
                    service = ApiFactory.createService(ApiService.class);
                }
            }
        }
        return instance;
    }

    /**
     * 动态模版
     */
    public Call fetchTemplate(String url, String tag) {
        Logger.info("dTemplateFileUrl:", "url: " + url);
        // Recreates the static service before each request, so this call works even if getInstance
        // never set it.
        service = ApiFactory.createService(ApiService.class);
        Call call = service.getRaw(url, WebViewHelper.getUserAgent());
        return call;

    }


    /**
     * 获取全部栏目
     */
    public Call fetchAllColumns(String url, HashMap<String, String> header, String sign) {
        Logger.debug("getAllColumns", "-getAllColumns-:" + url);
        service = ApiFactory.createService(ApiService.class);
        // Header values are looked up by key, so a missing key passes null for that argument.
        return service.getSignedData(
                url,
                header.get("tenant"),
                sign,
                header.get("timeStamp"),
                header.get("nonce"),
                header.get("version"),
                header.get("UserAgent"));
    }

    /**
     * 获取文章统计接口
     */
    public String buildArticleStatUrl(String sid, String aid, String uid, String deviceID, String source, String sign) {
        // Values are appended as given, and a null becomes the text null. For example, sid 7 and
        // aid 42 give ?&sid=7&aid=42 followed by the remaining pairs.
        return "https://h5.newsservice.example/api/getArticleStatDy?"
                + "&sid=" + sid
                + "&aid=" + aid
                + "&uid=" + uid
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
    }

    /**
     * 获取签名后的app配置内容
     */
    public String buildConfigUrl(String sid, String uid, String deviceID, String source, String sign) {
        return  "https://h5.newsservice.example/api/getConfigDy?"
                + "&sid=" + sid
                + "&uid=" + uid
                + "&deviceID=" + deviceID
                + "&source=" + source
                + "&sign=" + sign;
    }
}
