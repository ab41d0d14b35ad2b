/*
 * Lazily created, process-wide reporter that passes "forward" and "praise" events, with one shared
 * parameter map, to l.x or l.u. Construction reads the application key from string resources and
 * seeds the map with it. setUserInfo later replaces the map's contents with the user fields and
 * the key. A send runs only when ReaderApplication reports privacy consent, an initialised SDK and
 * the use_news_analytics flag, and a second boolean resource picks l.x (with true) over l.u.
 */
package com.tallalia.webview.analytics;

import android.content.Context;

import com.shuwen.analytics.l;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;

public class NewsAnalytics {
    private String TAG = "NewsAnalyticsUtils";

    /**
     * Volatile so the double-checked locking in getInstance hands a fully built instance to other
     * threads.
     */
    private static volatile NewsAnalytics instance;
    private String appKey;
    private String userId;
    private String sex;
    private String profession;
    private String age;
    private String ip;
    private String targetId;
    private String url;
    private String organization;

    private Context context;
    /**
     * Changed by loadAppKey and setUserInfo and passed as-is to every send.
     */
    androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static NewsAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (NewsAnalytics.class) {
                if (instance == null) {
                    instance = new NewsAnalytics(context);
                }
            }
        }
        return instance;
    }

    private NewsAnalytics() {
    }

    private NewsAnalytics(Context ctx) {
        context = ctx;
        loadAppKey();
    }

    private void loadAppKey() {
        appKey  = context.getResources().getString(R.string.news_analytics_appkey);
        params.put("applicationID", appKey);
    }

    public void sendForward() {
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK    && ReaderApplication.getInstace().getResources().getBoolean(R.bool.use_news_analytics)) {
        // Read through the stored context, while the three gates above use ReaderApplication's own
        // resources.
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {
            l.x("forward", params, true);
        } else {
            l.u("forward", params);
        }
        }
    }

    public void sendPraise() {
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK    && ReaderApplication.getInstace().getResources().getBoolean(R.bool.use_news_analytics)) {
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately)) {
            l.x("praise", params, true);
        } else {
            l.u("praise", params);
        }
        }
    }

    public void setUserInfo(String id, String sex, String profession, String age, String targetId, String url, String organization) {
        this.userId = id;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.organization = organization;

        // Clearing drops the applicationID seeded at construction, which is why it is put back
        // last.
        params.clear();
        params.put("userid", userId);
        params.put("sex", sex);
        params.put("profession", profession);
        params.put("age", age);
        params.put("ip", ip);
        params.put("targetID", targetId);
        params.put("url", url);
        params.put("organization", organization);
        params.put("applicationID", appKey);
    }
}
