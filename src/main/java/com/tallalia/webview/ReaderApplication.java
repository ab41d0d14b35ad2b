/*
 * Process-wide Application that boots the app and holds shared mutable state, which other classes
 * reach through the static applicationContext. onCreate first opens the cache and reads a stored
 * privacy-consent flag. That flag, isAgreePrivacy, then decides whether each third-party SDK is
 * fully started, only preinitialized or restricted, so it must be set before any init method runs.
 * onCreate then registers network and activity-lifecycle listeners, chooses the app typeface, and
 * records the screen size and version name. Helper methods read the cached login account, test
 * whether the app is in the foreground and exit the process.
 */
package com.tallalia.webview;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.getui.gs.ias.core.GsConfig;
import com.getui.gs.sdk.GsManager;
import com.iflytek.cloud.SpeechUtility;
import com.mob.MobApplication;
import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.shuwen.analytics.l;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.tallalia.webview.crypto.BaoliaoUploadPresenter;
import com.tallalia.webview.base.ActivityStack;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.core.cache.CacheStore;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.network.NetStateReceiver;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.topic.presenter.PhotoUploader;
import com.tallalia.webview.util.CityUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.welcome.beans.IPLBSAddressBean;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.welcome.ui.SplashActivity;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.plugin.common.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReaderApplication extends MobApplication {
    private static String logTag = "ReaderApplication";

    private Typeface typeface;
    public static int siteid = 1;

    /**
     * Assigned at the start of onCreate and returned by getInstace(); it is null until onCreate
     * runs.
     */
    public static ReaderApplication applicationContext;

    /**
     * From Android 9 one WebView data directory cannot be shared by several processes of an app.
     * Every process other than the main one, whose name equals the package name, therefore gets
     * its own suffix. On older versions nothing is done.
     */
    private void setWebViewDataSuffix(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    //获取当前进程名
    public static String getProcessName(Context context) {
        // Finds this process's name by matching our pid in the running-process list. It returns
        // null for a null context, when no entry matches, or when the lookup throws.
        if (context == null) return null;
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == android.os.Process.myPid()) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after the base context is attached so that classes in
        // secondary dex files can be loaded before onCreate uses them.
        androidx.multidex.MultiDex.install(this);
    }

    public static int homeCurrentLocationId = 0;
    public static ColumnClassifyResponse.ColumnBean homeLocationColumn;

    public void exitApp() {
        // Activities are finished and the current column's timing is ended before System.exit,
        // because nothing after exit runs.
        ActivityStack.getInstance().finishAllActivities();
        StatisticsReporter.getInstance(getInstace()).endTiming(false, StatisticsReporter.currentColumn);
        System.exit(0);
    }


    public boolean onKeyDown = false;
    public ConfigResponse configresponse;
    public boolean isZoom;
    public int currentFlutterID;
    public FlutterView flutterView;
    /**
     * Toolbar height in pixels, which onCreate computes from 46dp.
     */
    public int homeToolbarTopHeight = 0;

    public HashMap<String, Boolean> advMap = new HashMap<>();
    public List<AlertDialog> AdvalertDialog = new ArrayList<>();
    public List<Integer> AdvalertDialogCid = new ArrayList<>();

    public HashMap<String, j> channel = new HashMap<>();

    public FlutterEngine flutterEngine;
    public static FlutterEngineGroup flutterEngineGroup;

    public int screenWidth;
    public int screenHeight;

    public boolean isUpdate;

    public AudioService.LocalBinder audioBinder;

    public Account getAccountInfo() {
        // The cached "login" string is parsed with Account.objectFromData; a missing or
        // whitespace-only entry yields null.
        String loginFile = mCache.getAsString("login");
        Account account = null;
        if (loginFile != null && !loginFile.trim().equals("")) {
            account = Account.objectFromData(loginFile);
        }

        // An account without a sid counts as invalid: the stale cache entry is deleted, so later
        // calls also return null without parsing.
        if (account != null && account.getSid() == null) {
            mCache.remove("login");
            return null;
        }
        return account;
    }

    public static ReaderApplication getInstace() {
        return applicationContext;
    }

    public String deviceIDSource;
    public boolean isMoblink = false;
    public int isMoblinkSplash = 0;
    public boolean isOpenWebView = false;
    public int thisColumnID = 0;

    public boolean isLogins = false;
    public boolean isLoginOthers = false;

    public CacheStore mCacheColumns;

    /**
     * Starts true so that the listener in onCreate ignores the foreground event fired by the very
     * first activity start.
     */
    private boolean skipFirstForeground = true;

    public CacheManager mCache;

    public String inviteCode;

    /**
     * With consent, UMConfigure.init starts full collection and page tracking is set to
     * LEGACY_AUTO; without consent only preInit runs.
     */
    public void initUMengSDK() {
        if (isAgreePrivacy){
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        } else {
            UMConfigure.preInit(this, null, null);
        }
    }

    /**
     * Runs only with consent and when the isShowSpeechTSS string is "1", in any case. The
     * parameter string is "appid=" followed by the app_id resource.
     */
    public void initXunfeiSDK() {
        if (isAgreePrivacy) {
            if ("1".equalsIgnoreCase(getResources().getString(R.string.isShowSpeechTSS))) {
                SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));
            }
        }
    }

    public void initTbsSdk() {
        //x5内核初始化接口
        HashMap<String, Object> map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                Logger.info("app", " onViewInitFinished is " + arg0);
            }
        };
        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onDownloadFinish(int i) {
                Logger.debug("app", "onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                Logger.debug("app", "onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int i) {
                Logger.debug("app", "onDownloadProgress:" + i);
            }
        });

        /* 第三方程序初始化  */
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Runs only when both news_analytics_upload_immediately and use_news_analytics are true.
     */
    public void initShuWenSDK() {
        if (getResources().getBoolean(R.bool.news_analytics_upload_immediately) && getResources().getBoolean(R.bool.use_news_analytics)) {
            l.o(this);
        }
    }

    /**
     * Gated by youzan_sdk_init_switch; the client id comes from the youzanClientId string
     * resource.
     */
    public void initYouzanSDK() {
        //有赞
        if(getResources().getBoolean(R.bool.youzan_sdk_init_switch )) {
            YouzanSDK.init(this, getResources().getString(R.string.youzanClientId), new YouZanSDKX5Adapter());
        }
    }

    /**
     * Gated by use_news_analytics_hbjt. Debug mode is enabled before GsManager init, and the
     * session timeout is set to 60 after it.
     */
    public void initGSSdk() {
        if (getResources().getBoolean(R.bool.use_news_analytics_hbjt)) {
            GsConfig.setDebugEnable(true);
            GsManager.getInstance().init(this);
            GsConfig.setSessionTimoutMillis(60);
        }
    }

    public void initMobSDK() {
        MobSDK.init(this);
        //注册接收唤起app的回调接口，即RestoreSceneListener
        MobLink.setRestoreSceneListener(new MobLinkRestoreListener());
    }

    /**
     * Declared volatile so that a write on one thread is visible to reads on other threads without
     * locking.
     */
    public volatile static IPLBSAddressBean iplbsAddressBean;
    public volatile boolean isDarkMode = false;
    public volatile boolean isMonitorTimerFinished = false;
    public volatile boolean isMonitorTimerFronmBackground = false;
    public volatile boolean isExistsHome = false;
    public volatile boolean is_downloading_newversion = false;
    public boolean isSavedInstanceStateData = false;
    public boolean isFirstOpen = false;
    public boolean isFirstapplinkOpen = false;
    public static boolean isManualFlush;
    public BaoliaoUploadPresenter baoliaoPresenterIml;
    public PhotoUploader compressUploadImagesPresenterIml;

    /**
     * willRestoreScene routes every restored link scene to SplashActivity; the other two callbacks
     * only log the scene's params and path.
     */
    class MobLinkRestoreListener implements RestoreSceneListener {

        @Override
        public void completeRestore(Scene scene) {
            Logger.info("MobLinkScheme", "willRestoreScene ----application----> " + scene.getParams().toString());
            Logger.info("MobLinkScheme", "=========completeRestorecompleteRestore===========>" + scene.getPath());
        }

        @Override
        public void notFoundScene(Scene scene) {
            Logger.info("MobLinkScheme", "willRestoreScene ----application----> " + scene.getParams().toString());
            Logger.info("MobLinkScheme", "=========notFoundScenenotFoundScene===========>" + scene.getPath());
        }

        @Override
        public Class<? extends Activity> willRestoreScene(Scene scene) {
            Logger.info("MobLinkScheme", "=========SplashonReturnSceneData===========>" + scene.getPath());
            return SplashActivity.class;
        }
    }


    @Override
    public void onCreate() {
        // Assigned first because the next lines call getInstace(), for example in
        // DensityUtils.dip2px, and would otherwise get null.
        applicationContext = (ReaderApplication) getApplicationContext();
        mCache = CacheManager.get(this);
        homeToolbarTopHeight = DensityUtils.dip2px(getInstace(), 46.0F);
        // Consent is stored in the cache as a string. Only the exact value "true" counts, so null,
        // "" or "TRUE" all leave isAgreePrivacy and isInitedSDK false.
        isPprove = mCache.getAsString("cache_private_where_or_not_approve");
        //创建Flutter多引擎
        flutterEngineGroup = new FlutterEngineGroup(this.applicationContext);
        if (!StringUtils.isBlank(isPprove) && "true".equals(isPprove)) {
            isAgreePrivacy = true;
            isInitedSDK = true;
        } else {
            isAgreePrivacy = false;
            isInitedSDK = false;
        }

        // The UMeng and Xunfei init run before super.onCreate() and the rest after it. Both read
        // isAgreePrivacy, which is why the flag is set just above.
        initUMengSDK();

        com.zzhoujay.richtext.d_2.m(this);
        com.zzhoujay.richtext.d_2.a = false;

        initXunfeiSDK();
        super.onCreate();
        if (applicationContext == null) {
            applicationContext = (ReaderApplication) getApplicationContext();
        }
        // Reports the consent decision to MobSDK in both cases, before initMobSDK may run below.
        MobSDK.submitPolicyGrantResult(isAgreePrivacy, null);

        // With consent, the remaining SDKs start, WebView data directories are split per process,
        // and location starts if open_location_permission is set. Without consent only
        // QbSdk.disableSensitiveApi runs.
        if (isAgreePrivacy) {
            initShuWenSDK();

            initTbsSdk();
            initMobSDK();
            initYouzanSDK();
            initGSSdk();
            // android 9.0上的进程顺序加载引用路径
            setWebViewDataSuffix(this);

            if (getResources().getBoolean(R.bool.open_location_permission)) {
                //定位
                locationUtil = new CityUtils(this);
                locationUtil.startLocation();
            }
        } else {
            // 禁用所有涉及隐私的API
            QbSdk.disableSensitiveApi();
        }

        // Registered whether or not consent was given.
        NetStateReceiver.register(this);

        // A non-blank font_name loads "fonts/<font_name>" from assets. If loading throws or the
        // name is blank, isAllTextBold decides: "0" gives DEFAULT_BOLD and any other value, e.g.
        // "1", gives DEFAULT.
        boldSetting = getResources().getString(R.string.isAllTextBold);
        String fontName = getResources().getString(R.string.font_name);
        if (!StringUtils.isBlank(fontName)) {
            try {
                typeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/" + getResources().getString(R.string.font_name));
            } catch (Exception e) {
                if (boldSetting != null && boldSetting.equals("0")) {
                    typeface = Typeface.DEFAULT_BOLD;
                } else {
                    typeface = Typeface.DEFAULT;
                }
            }
        } else {
            if (boldSetting != null && boldSetting.equals("0")) {
                typeface = Typeface.DEFAULT_BOLD;
            } else {
                typeface = Typeface.DEFAULT;
            }
        }
        mCacheColumns = CacheStore.get(this);
        Logger.verbose(logTag, logTag + "-onCreate-");

        //注册全局前后台监听
        Application app = this;
        // These hooks run on ActivityLifecycleTracker's count transitions. The first onForeground,
        // at launch, only clears skipFirstForeground. Later returns mark AppData as not in the
        // background and, if isOpenForce is set, upload "app_foreground".
        ActivityLifecycleTracker.getInstance(app).setForegroundListener(new ActivityLifecycleTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                if (!skipFirstForeground) {
                    //切换到前台
                    Logger.debug(applicationContext.getPackageName(), "切换到前台");
                    AppData.getInstance().isBackground = false;

                    if (getResources().getBoolean(R.bool.isOpenForce)) {
                        ClientInfoPresenter requestData5 = new ClientInfoPresenter();
                        requestData5.upload("app_foreground", "");
                    }
                }
                skipFirstForeground = false;
            }

            @Override
            public void onBackground() {
                //切换到后台
                Logger.debug(applicationContext.getPackageName(), "切换到后台");
                AppData.getInstance().isBackground = true;
                if (getResources().getBoolean(R.bool.openPreventDetector)) {
                    ToastUtils.show(applicationContext, getResources().getString(R.string.app_name) + "进入后台运行");
                }
                if (getResources().getBoolean(R.bool.isOpenForce)) {
                    ClientInfoPresenter requestData5 = new ClientInfoPresenter();
                    requestData5.upload("app_background", "");
                }
            }
        });

        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);

        // If the package lookup throws, appVersionName stays null.
        try {
            String pkName = this.getPackageName();
            appVersionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLowMemory() {
        Logger.verbose(logTag, logTag + "-onLowMemory-");
        // On a low-memory signal the process ends itself at once instead of trimming caches.
        android.os.Process.killProcess(android.os.Process.myPid());
        super.onLowMemory();
    }

    //判断App是否在后台运行
    public boolean isRunBackground(Context context) {
        // Only queried with consent; without consent the method returns false.
        if (isAgreePrivacy) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                // Looks only at the process named exactly like the package. It returns true only
                // for IMPORTANCE_BACKGROUND; any other importance, or finding no such process,
                // returns false.
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }

        return false;
    }


    /**
     * Returns true only when consent is given, a task is listed and the top activity of the most
     * recent task belongs to this app's package.
     */
    public boolean isAppOnForeground3(Context context) {
        if (isAgreePrivacy) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
            if (runningTasks.size() <= 0) {
                return false;
            }
            String topPackageName = runningTasks.get(0).topActivity.getPackageName();
            if (StringUtils.isBlank(topPackageName)) {
                return false;
            }
            if (TextUtils.isEmpty(topPackageName) || !topPackageName.equals(getPackageName())) {
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * The raw consent string that onCreate reads from the cache.
     */
    public String isPprove;

    /**
     * Overwritten in onCreate from isAllTextBold, where "0" selects the bold default typeface.
     */
    private String boldSetting = "1";
    public String currentTopAcvitiyName = "";

    public boolean isAuditingName;
    public String AuditingName = "";
    public String originName = "";
    public boolean isAuditingPic;
    public String AuditingPic = "";
    public String originPic = "";

    public HashMap<String, String> audioMapData;

    public boolean isRegisterNetworkFlag = false;

    public String closeAppContent;
    public String closeAppTitle;
    public String privateText;
    public String privateTitle;
    public String privateUpdateVersion;

    /**
     * False at construction; onCreate sets it from the cached consent before any init method reads
     * it.
     */
    public boolean isAgreePrivacy = false;
    public boolean isInitedSDK = false;
    public boolean isInitedSDK_GeTui = false;
    public String appVersionName;

    public String nation;
    public String province;
    public String city;
    public String district;
    public CityUtils locationUtil;

    /**
     * 会员中心 服务器地址
     **/
    public String memberCenterServer;//服务器地址
    public String configUrl;
    public String mallUrl;

    /**
     * Returns the typeface chosen in onCreate; it is null before onCreate runs.
     */
    public Typeface getTypeface() {
        return typeface;
    }

}
