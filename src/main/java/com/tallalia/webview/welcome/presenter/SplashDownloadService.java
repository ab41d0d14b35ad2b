/*
 * IntentService that loads the app configuration on its worker thread and reports the outcome to
 * the ResultReceiver passed in the intent under "receiver". Offline, it parses the config saved in
 * the settings cache. Online, it asks ColumnTemplateManager to load the config, stores the
 * response in the cache, and parses the previously cached copy when one exists. Each result is
 * sent with code 8344 and an int "DownloadProgress": 202 with the ConfigResponse, 206 on any
 * error, and 207 when the config asks to close the app. Parsed values are copied into fields of
 * the application object. onCreate must run first, since it sets context and cacheManager.
 */
package com.tallalia.webview.welcome.presenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.util.ColorUtil;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ConfigResponse;

/**
 * The type Splash download service.
 */
public class SplashDownloadService extends IntentService {
    /**
     * The Readerapplication.
     */
    private ReaderApplication readerApplication=null;
    /**
     * Set from each handled intent, and used for every result that intent produces, including
     * results sent from the load callbacks.
     */
    private ResultReceiver receiver = null;
    private long progressDone = 0;
    private long progressTotal = 0;

    /**
     * Instantiates a new Splash download service.
     */
    public SplashDownloadService() {
        super("SplashDownloadService");
    }

    /**
     * On create.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The application object is cast here to ReaderApplication and later to ThemeData, so it
        // must be an instance of both.
        readerApplication= (ReaderApplication) getApplication();
        context=readerApplication.getApplicationContext();
        cacheManager = CacheManager.getInstance(context);
    }

    /**
     * On handle intent.
     *
     * @param intent the intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent returns without sending any result.
        if (intent == null)
            return;

        try {

            // The caller must put a ResultReceiver under "receiver", because every outcome below
            // is reported through it.
            receiver = (ResultReceiver) intent.getParcelableExtra("receiver");
            Logger.info("=======SplashDownloadService===", receiver.toString());
            if (!NetworkUtils.isNetworkAvailable(context)) {
                loadOfflineConfig();
            } else {
                String savedConfig = cacheManager.getString("cache_config");
                // Captured before loading, so onSuccess still sees the old cached value after it
                // overwrites the cache with the new response.
                final String cacheConfig = !StringUtils.isEmpty(savedConfig) && savedConfig.length() > 0 ? savedConfig : "";

                ColumnTemplateManager.getInstance().retryCount = 0;

                // onSuccess caches and applies the config, onError reports 206, and onStart does
                // nothing.
                ColumnTemplateManager.getInstance().loadConfig(new RequestCallback<String>() {
                @Override
                public void onSuccess(String callback) {
                    // The fresh response is always cached, even when the older copy is used below,
                    // so the next online run will prefer this one.
                    cacheManager.putString("cache_config", callback);

                    // 优先使用本地缓存的配置
                    final String config = !StringUtils.isEmpty(cacheConfig) ? cacheConfig : callback;

                    // For example, with cached config A and a new response B, B is stored but A is
                    // applied now. With no cache, B is applied.
                    loadAppConfig(config);

                }

                @Override
                public void onError(String error) {
                    Logger.debug("SplashDownloadService", "SplashDownloadService-4");
                    Bundle data = new Bundle();
                    data.putInt("DownloadProgress", 206);
                    // Result 206 makes the presenter show the loading error.
                    receiver.send(8344, data);
                }

                @Override
                public void onStart() {
                }
            });
        }
        } catch (Exception e) {
            // Any exception thrown while starting the load is also reported as 206.
            e.printStackTrace();
            Bundle data = new Bundle();
            data.putInt("DownloadProgress", 206);
            receiver.send(8344, data);
        }

    }

    /**
     * Parses the config. When parsing gives a theme, it copies the theme fields into the
     * application, applies the remaining settings and reports 207 or 202. Otherwise it reports
     * 206.
     */
    private void loadAppConfig(String config) {
        Logger.debug("SplashDownloadService", "SplashDownloadService-loadAppConfig-" + config);

        ConfigResponse configResponse = null;
        if (config != null) {

            try {
                // An exception here leaves configResponse null, which leads to the 206 branch.
                configResponse = ConfigResponse.objectFromData(config);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // 1. 成功并且有数据
        if (config != null && configResponse != null && configResponse.theme != null) {
            ThemeData tdata = (ThemeData) getApplication();

            // An empty themeColor falls back to the theme_color resource, converted to a hex
            // string.
            if (StringUtils.isEmpty(configResponse.theme.themeColor)) {
                Resources res = getResources();
                tdata.themeColor = ColorUtil.toHexString(res.getColor(R.color.theme_color));
            } else {
                tdata.themeColor = configResponse.theme.themeColor;
            }

            tdata.themeGray = configResponse.theme.themeGray;
            // 如果没有色值，并且灰度为0，强制赋值
            if (tdata.themeGray == 0 && StringUtils.isEmpty(configResponse.theme.themeColor)) {
                // For example, an empty themeColor with themeGray 0 gives themeGray 2. When a
                // color is given, 0 stays.
                tdata.themeGray = 2;
            }
            tdata.themTopBg = configResponse.theme.themTopBg;
            tdata.isHideAllReadCount = configResponse.theme.isHideAllReadCount;
            tdata.isHideAllPublishDate = configResponse.theme.isHideAllPublishDate;

            tdata.placeholderImg = configResponse.theme.placeholderImg;
            tdata.placeVoice = configResponse.theme.placeVoice;
            tdata.placeVideo = configResponse.theme.placeVideo;

            tdata.configResponse = configResponse;
            // The theme and the other settings are applied before the closeApp check, so they are
            // set even when the app is told to close.
            applyConfig(configResponse);

            Bundle data = new Bundle();
            // A closeApp value of "1", in any case, sends 207 and returns, so no 202 with the
            // response is sent.
            if ("1".equalsIgnoreCase(configResponse.closeApp)) {
                data.putInt("DownloadProgress", 207);
                receiver.send(8344, data);
                return;
            }

            data.putInt("DownloadProgress", 202);
            // The whole response travels in the Bundle as a Serializable, for the presenter to
            // read back.
            data.putSerializable("configResponse", configResponse);

            receiver.send(8344, data);
        } else {
            //显示错误标志
            Bundle data = new Bundle();
            // Reached when the config is null, parsing failed, or the parsed config has no theme.
            data.putInt("DownloadProgress", 206);
            receiver.send(8344, data);
        }
    }

    /**
     * Reads the cache through ColumnTemplateManager.settingsCache rather than this service's
     * cacheManager. Unlike loadAppConfig, it sets no theme fields and does not check closeApp.
     */
    public void loadOfflineConfig() {
        Logger.debug("SplashDownloadService", "离线模式");
        String cacheData = ColumnTemplateManager.getInstance().settingsCache.getString("cache_config");
        ConfigResponse configResponse = null;
        // A null or empty cache leaves configResponse null and gives 206.
        if (cacheData != null && cacheData.length() > 0) {
            configResponse = ConfigResponse.objectFromData(cacheData);
        }
        if (configResponse != null) {
            applyConfig(configResponse);
            Bundle data = new Bundle();
            data.putInt("DownloadProgress", 202);
            data.putSerializable("configResponse", configResponse);
            receiver.send(8344, data);
        } else {
            //显示错误标志
            Bundle data = new Bundle();
            data.putInt("DownloadProgress", 206);
            receiver.send(8344, data);
        }
    }

    /**
     * 设置 readerApplication 对应的参数
     *
     * @param configResponse
     */
    public void applyConfig(ConfigResponse configResponse) {
        // Relies on readerApplication having been set in onCreate.
        readerApplication.memberCenterServer = configResponse.getUcUrl();
        readerApplication.mallUrl = configResponse.getMallUrl();
        readerApplication.configUrl = configResponse.getConfigUrl();
        // 隐私协议配置信息
        readerApplication.privateTitle = configResponse.privateTitle; //协议标题
        readerApplication.privateText = configResponse.privateText; //协议文本
        readerApplication.privateUpdateVersion = configResponse.privateUpdateVersion; //隐私协议更新版本号

        readerApplication.closeAppContent = configResponse.closeAppContent;
        readerApplication.closeAppTitle = configResponse.closeAppTitle;
    }

    /**
     * The Context.
     */
    private Context context;
    /**
     * The Cache manager.
     */
    public CacheManager cacheManager;
}
