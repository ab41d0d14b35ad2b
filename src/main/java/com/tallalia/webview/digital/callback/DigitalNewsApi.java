/*
 * Builds request URLs for the e-paper endpoints and returns unsent Retrofit calls that callers
 * enqueue themselves. A lazily created singleton keeps the shared ApiService and the base URL in
 * static fields, which are set only when getInstance first creates the instance. Each fetch method
 * joins the base URL, an endpoint name, query text read from string resources and its own
 * arguments. It makes sure the service exists, then passes the URL and the web view user agent to
 * getPage.
 */
package com.tallalia.webview.digital.callback;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;

import retrofit2.Call;

public class DigitalNewsApi {
    private static ApiService service;
    private static String baseUrl;

    private static volatile DigitalNewsApi instance;

    /**
     * Double-checked locking on the class with a volatile field means concurrent first calls
     * create one instance and set the static fields once.
     */
    public static DigitalNewsApi getInstance() {
        if (instance == null) {
            synchronized (DigitalNewsApi.class) {
                if (instance == null) {
                    instance = new DigitalNewsApi();
                    service = ApiFactory.createService(ApiService.class);
                    baseUrl = "https://h5.epaper.example/api/";
                }
            }
        }
        return instance;
    }

    /**
     * 访问getPapers接口
     */
    public Call fetchPapers() {
        // The sid resource is appended right after the question mark, so it must hold the whole
        // key=value pair.
        String url =
                baseUrl + "getPapers?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        if (service == null) {
            service = ApiFactory.createService(ApiService.class);
        }
        return service.getPage(url, WebViewHelper.getUserAgent());
    }

    /**
     * @description 通过文章id获取文章
     */
    public Call fetchArticle(String id){
        // Unlike the other methods, this one writes the sid= key itself, and the article id is
        // appended as given, without encoding.
        String url=baseUrl + "getPaperArticle?sid="+ ReaderApplication.getInstace().getResources().getString(R.string.post_sid)+"&aid="+id;
        if (service == null) {
            service = ApiFactory.createService(ApiService.class);
        }
        return service.getPage(url, WebViewHelper.getUserAgent());
    }

    /**
     * 访问getLayouts接口
     */
    public Call fetchLayouts(String gid, String date) {
        String url =
                baseUrl + "getLayouts?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&cid=" + gid + "&date=" + date;
        if (service == null) {
            service = ApiFactory.createService(ApiService.class);
        }
        return service.getPage(url, WebViewHelper.getUserAgent());
    }

    public Call fetchDates(String id, String type) {
        String url = baseUrl + "getPaperDates?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&cid=" + id
                + "&type=" + type;
        if (service == null) {
            service = ApiFactory.createService(ApiService.class);
        }
        return service.getPage(url, WebViewHelper.getUserAgent());
    }
}
