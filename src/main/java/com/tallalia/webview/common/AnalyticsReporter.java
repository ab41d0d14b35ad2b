/*
 * Sends user-behaviour events to the DataAnalysisService SDK through a lazily created singleton.
 * The constructor reads the app id and server URL from the cached config, then initSdk sets the
 * SDK's static settings and creates the client. Each report method first checks the SDK switch
 * resource and the privacy-agreement flag, retries initSdk if no client exists yet, and reads the
 * logged-in user id. It then calls the SDK on a new background thread, logging and swallowing any
 * exception. The separator, extra and version fields are shared by all events.
 */
package com.tallalia.webview.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.founder.common.util.Logger;
import com.founder.sdk.DataAnalysisService;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ConfigResponse;

/**
 * 数据上报
 */
public class AnalyticsReporter {

    protected static String TAG = "com.tallalia.webview.common.e";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile AnalyticsReporter instance = null;

    /**
     * Falls back to "0" when the config has no id, so it is never empty after construction.
     */
    private String appId;
    /**
     * Null leaves the SDK's own server URL untouched; see initSdk.
     */
    private String bdUrl;

    private String versionName;
    private String appVersion;
    private DataAnalysisService sdkClient;
    /**
     * Holds the most recent login id; each report overwrites it, and worker threads read this
     * field when they run rather than a value captured when the event was submitted.
     */
    private String userId;
    private CacheManager cache = CacheManager.getInstance(ReaderApplication.getInstace());
    /**
     * Passed as the separator argument of the article and column events.
     */
    private String separator = "~";
    /**
     * Sent only as the extra argument of the list-item click event.
     */
    private String extra = "";
    /**
     * Set by initSdk; report methods return early while it is false.
     */
    private boolean enabled = false;

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static AnalyticsReporter getInstance() {
        if (instance == null) {
            synchronized (AnalyticsReporter.class) {
                if (instance == null) {
                    instance = new AnalyticsReporter();
                }
            }
        }
        return instance;
    }

    private AnalyticsReporter() {
        // Config JSON is read from the cache under "cache_config"; a null result is handled below
        // like a config without an app id.
        ConfigResponse configResponse = ConfigResponse.objectFromData(cache.getString("cache_config"));
        if (configResponse==null || StringUtils.isEmpty(configResponse.getFounderBDAppID())) {
            this.appId = "0";
            this.bdUrl = null;
        } else {
            this.appId = configResponse.getFounderBDAppID();
            this.bdUrl = configResponse.getFounderBDUrl();
        }
        // If the switch or privacy gate fails here, no client is created, and each later report
        // retries the setup.
        initSdk();
    }

    /**
     * 获取登录用户id
     */
    private String getLoginUserId() {
        // Returns "" when no login JSON is cached or it yields no Account; otherwise returns the
        // account's uid as text.
        String userId = "";
        Account account = null;

        String loginJson = cache.getString("login");
        Logger.d(TAG, TAG + "-baseActivity-get-" + loginJson);

        if (loginJson != null && !loginJson.trim().equals("")) {
            account = Account.objectFromData(loginJson);
        }
        if (account != null) {
            // String concatenation turns the uid into text whatever its type.
            userId = userId + account.getUid();
        }

        return userId;
    }

    /**
     * APP启动
     */
    public void reportAppStart() {
        // Both the switch resource and the user's privacy consent must be true; otherwise nothing
        // is reported and no SDK setup is attempted.
        if (!ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch)|| !ReaderApplication.getInstace().isAgreePrivacy)
            return;
        // Retry setup here, since the constructor's attempt may have run before privacy was
        // agreed.
        if (sdkClient == null) initSdk();

        // initSdk can still return without creating a client, so check again before reporting.
        if (sdkClient == null || !enabled) {
            return;
        }
        Logger.d(TAG, TAG + "-AppStart-");

        userId = getLoginUserId();

        // The SDK call runs on a fresh thread so the caller is not blocked; one thread is started
        // per event.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sdkClient.appStart(userId, appVersion, versionName);
                } catch (Exception e) {
                    Logger.d(TAG, TAG + "-AppStart-" + e);
                }
            }
        }).start();
    }

    /**
     * APP退出
     */
    public void reportAppExit() {
        if (!ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch)|| !ReaderApplication.getInstace().isAgreePrivacy)
            return;
        if (sdkClient == null) initSdk();

        // Unlike the other reports, the client and enabled checks and the user id lookup all
        // happen on the worker thread, so the caller returns before any of them run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (sdkClient == null || !enabled) {
                    return;
                }
                userId = getLoginUserId();

                try {
                    sdkClient.appExit(userId);
                } catch (Exception e) {
                    Logger.d(TAG, TAG + "-APPExit-" + e);
                }
            }
        }).start();
    }

    /**
     * 文章进入
     * 点击进入文章
     */

    public void reportArticleListItemClick(String articleId, String articleName) {

        if (!ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch)|| !ReaderApplication.getInstace().isAgreePrivacy)
            return;
        if (sdkClient == null) initSdk();
        if (sdkClient == null || !enabled) {
            return;
        }

        userId = getLoginUserId();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The "online" literal and the shared extra value go with every list-item
                    // click.
                    sdkClient.articleListItemClick(userId, articleId, articleName, extra, "online", separator);
                } catch (Exception e) {
                    Logger.d(TAG, TAG + "-ArticalListItemClickEvent-" + e);
                }
            }
        }).start();
    }

    /**
     * 分享文章
     *
     * @param platform
     */
    public void reportArticleShare(String articleId, String articleName, String platform) {
        if (!ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch)|| !ReaderApplication.getInstace().isAgreePrivacy)
            return;
        if (sdkClient == null) initSdk();
        if (sdkClient == null || !enabled) {
            return;
        }

        userId = getLoginUserId();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The platform argument comes after the separator here, not in this method's
                    // parameter order.
                    sdkClient.articleShare(userId, articleId, articleName, separator, platform);//分享文章事件
                } catch (Exception e) {
                    Logger.d(TAG, TAG + "-ArticalShareEvent-" + e);
                }
            }
        }).start();

    }

    /**
     * 点赞文章
     */
    public void reportArticleLike(String articleId, String articleName) {

        if (!ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch)|| !ReaderApplication.getInstace().isAgreePrivacy)
            return;
        if (sdkClient == null) initSdk();

        if (sdkClient == null || !enabled) {
            return;
        }
        userId = getLoginUserId();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sdkClient.articleLike(userId, articleId, articleName, separator);//点赞文章事件
                } catch (Exception e) {
                    Logger.d(TAG, TAG + "-ArticlelikeEvent-" + e);
                }
            }
        }).start();
    }

    /**
     * 收藏文章
     */
    public void reportArticleCollected(String articleId, String articleName) {

        if (!ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch)|| !ReaderApplication.getInstace().isAgreePrivacy)
            return;
        if (sdkClient == null) initSdk();
        if (sdkClient == null || !enabled) {
            return;
        }

        userId = getLoginUserId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sdkClient.articleCollected(userId, articleId, articleName, separator);//收藏文章事件
                } catch (Exception e) {
                    Logger.d(TAG, TAG + "-ArticalCollectedEvent-" + e);
                }
            }
        }).start();
    }

    /**
     * 评论
     */
    public void reportArticleComment(String articleId, String articleName) {

        if (!ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch)|| !ReaderApplication.getInstace().isAgreePrivacy)
            return;
        if (sdkClient == null) initSdk();
        if (sdkClient == null || !enabled) {
            return;
        }
        userId = getLoginUserId();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sdkClient.articleComment(userId, articleId, articleName, separator);//评论文章事件
                } catch (Exception e) {
                    Logger.d(TAG, TAG + "-ArticalCommentEvent-" + e);
                }
            }
        }).start();
    }

    /**
     * 浏览文章开始
     */
    public void reportArticleDetailShow(String articleId, String articleName) {

        if (!ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch)|| !ReaderApplication.getInstace().isAgreePrivacy)
            return;
        if (sdkClient == null) initSdk();

        if (sdkClient == null || !enabled) {
            return;
        }
        userId = getLoginUserId();

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    sdkClient.articleDetailShow(userId, articleId, articleName, separator);//浏览文章开始事件
                } catch (Exception e) {
                    Logger.d(TAG, TAG + "-ArticalDetailShowEvent-" + e);
                }
            }
        }).start();
    }

    /**
     * 浏览文章结束
     */
    public void reportArticleDetailBack(String articleId, String articleName) {

        if (!ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch)|| !ReaderApplication.getInstace().isAgreePrivacy)
            return;
        if (sdkClient == null) initSdk();

        if (sdkClient == null || !enabled) {
            return;
        }
        userId = getLoginUserId();

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    sdkClient.articleDetailBack(userId, articleId, articleName, separator);///浏览文章结束

                } catch (Exception e) {
                    Logger.d(TAG, TAG + "-ArticalDetailBackEvent-" + e);
                }
            }
        }).start();

    }


    /**
     * 视频播放
     */
    public void reportMediaPlay(final String mediaId, final String articleId, final String mediaName,
                                final String mediaLength, final String playTotalTime,
                                final String mediaPosition, final String playedTime,
                                final String mediaType, final String mediaTag) {

        if (!ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch)|| !ReaderApplication.getInstace().isAgreePrivacy)
            return;
        if (sdkClient == null) initSdk();

        if (sdkClient == null || !enabled) {
            return;
        }

        userId = getLoginUserId();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The SDK takes articleId before mediaId, the reverse of this method's
                    // parameter order; keep them matched when editing.
                    sdkClient.mediaPlay(userId, articleId, mediaId,mediaName,mediaLength,playTotalTime,mediaPosition,playedTime,mediaType,mediaTag);

                } catch (Exception e) {
                    Logger.d(TAG, TAG + "-MediaPlayDateAnalyEvent-" + e);
                }
            }
        }).start();

    }

    /**
     * 专栏
     *
     * @param columnName
     */
    public void reportDmColumnClick(final String columnName) {

        if (!ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch)|| !ReaderApplication.getInstace().isAgreePrivacy)
            return;
        if (sdkClient == null) initSdk();

        if (sdkClient == null || !enabled) {
            return;
        }
        userId = getLoginUserId();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This is the only event whose SDK result is logged.
                    String result = sdkClient.columnClick(userId, columnName, separator);//专栏-点击专栏
                    Logger.d(TAG, TAG + "-DMColumnClickEvent-result-" + result);

                } catch (Exception e) {
                    Logger.d(TAG, TAG + "-DMColumnClickEvent-" + e);
                }
            }
        }).start();

    }

    public void initSdk() {
        if (!ReaderApplication.getInstace().getResources().getBoolean(R.bool.founder_sdk_switch)|| !ReaderApplication.getInstace().isAgreePrivacy)
            return;
        // Because the constructor leaves appId either a configured non-empty value or "0", this is
        // true whenever initSdk gets past the gate.
        enabled = !StringUtils.isEmpty(appId);

        // The SDK's static settings must be in place before its client is constructed below.
        DataAnalysisService.context = ReaderApplication.getInstace().getApplicationContext();
        DataAnalysisService.appId = this.appId;

        // Without a configured URL, the SDK's serverUrl keeps whatever value it already had.
        if (!StringUtils.isEmpty(bdUrl)) {
            DataAnalysisService.serverUrl = bdUrl;
        }
        // The send interval is read from a string resource as text.
        DataAnalysisService.loopSendTime = ReaderApplication.getInstace().getApplicationContext().getResources().getString(R.string.bigDataLoopSendTime);

        // Both version fields hold the same version name, and appStart sends it in two arguments.
        appVersion = versionName = getVersionName(ReaderApplication.getInstace().getApplicationContext());

        // Each successful call replaces the client with a new one.
        sdkClient = new DataAnalysisService();
        Logger.d(TAG, TAG + "-DataAnalysisService-data-init-");
    }

    /**
     * Returns the package's version name, or a localized placeholder string if the lookup throws.
     */
    private String getVersionName(Context context) {
        String version = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
            version = context.getString(R.string.can_not_find_version_name);
        }
        return version;
    }
}
