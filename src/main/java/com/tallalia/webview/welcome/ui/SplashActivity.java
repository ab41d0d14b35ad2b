/*
 * Runs the app's launch screen: it loads the remote configuration, copies its theme, server
 * addresses and privacy texts into application-wide state, runs the privacy check, then picks one
 * scheduled launch ad (image, GIF, cached video or web page) and shows it with a skip countdown
 * before routing to the help, login or home screen. Control runs fetchConfig, then checkPrivacy or
 * the privacy-dialog listener, then requestSplashData, then loadSplashData, which posts message
 * 206 to the handler to display the ad. The ways an ad can end (timer, countdown end, skip, ad
 * tap, playback end or error, download failure, no network) post message 207. The handler
 * navigates only while the static splashFinished and configLoaded flags are true and exiting and
 * helpChecked are false. App links in the intent data and restored link scenes become extras or
 * bundles for the next screen, and downloaded images, GIF paths and videos are cached for later
 * launches.
 */
package com.tallalia.webview.welcome.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activity.HelpActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.WebViewBaseActivity;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.CacheDirectoryInit;
import com.tallalia.webview.common.IplbsLocator;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.core.view.SplashView;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.model.SplashBean;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.net.download.core.DownloadManager;
import com.tallalia.webview.util.ColorUtil;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.welcome.beans.IPLBSAddressBean;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.welcome.presenter.SplashPresenter;
import com.tallalia.webview.welcome.presenter.SplashPresenterImpl;
import com.tallalia.webview.widget.PreferenceUtils;
import com.tallalia.webview.widget.SignChecker;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;
import rx.Subscription;

/**
 * 描述：启动页控制
 */
public class SplashActivity extends WebViewBaseActivity implements SplashView, SceneRestorable {
    public static final int PAGE_TYPE_PIC = 0;
    public static final int PAGE_TYPE_WEB = 1;
    //区分应用是否已经退出
    private static boolean exiting = false;
    /**
     * Static, so its value outlives this instance within the process. Each path that ends the ad
     * sets it true before posting 207, and the handler resets it to false once it acts, so a stray
     * second 207 is dropped unless another path sets the flag again.
     */
    private static boolean splashFinished;//splash启动页是否加载完成
    /**
     * Set true by requestSplashData and by the app-settings result path. Message 207 is ignored
     * until then, so no navigation can happen before the ad data request has been issued, even if
     * a skip or timer fires early.
     */
    private static boolean configLoaded;
    @BindView(R.id.ivSpash)
    public ImageView ivSpash;
    @BindView(R.id.ivSpashGif)
    GifImageView ivSpashGif;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @BindView(R.id.videoFrameLayout)
    FrameLayout player_layout;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    /**
     * Link parameters parsed in handleLaunchIntent or onResume. startHomeActivity passes them to
     * the home screen as a serializable extra when non-null.
     */
    SplashBean splashBean;
    /**
     * 使用开屏页展示广告
     */
    ConfigResponse.AdvEntity adEntity;
    /**
     * Set by onReturnSceneData and forwarded to the home screen by startHomeActivity when
     * non-null.
     */
    public Scene scene;
    /**
     * 广告展示类型
     */
    private final int imageMsgType = 5;
    /**
     * These constants and imageMsgType are the ad kinds carried in msg.arg2 of message 206 and
     * switched on in handleSplashMessage. For image and web kinds arg1 holds the ad time in
     * seconds.
     */
    private final int videoMsgType = 6;
    private final int videoUrlMsgType = 7;
    private final int webMsgType = 8;
    /**
     * 全屏视频是否重复播放
     */
    private boolean replayVideoState = false;
    /**
     * Whole seconds of video played across all loops. onCurrentPosition recomputes it as
     * position/1000 plus the video length in seconds times loopCount, and onCompletion compares it
     * with pageSeconds to decide whether a looping video ad should end.
     */
    private int playCount = 1;//广告播放时长
    /**
     * Incremented on each completion of a looping video. It is only used to add full loop lengths
     * to playCount.
     */
    private int loopCount = 0;//视频循环播放次数
    @BindView(R.id.btnSplashSkip)
    TextView btnSplashSkip;
    @BindView(R.id.flSplashWebview)
    FrameLayout flSplashWebview;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    /**
     * 广告显示时间，单位秒
     */
    private int pageSeconds, videoDuration;
    /**
     * 自动跳转定时器，单位毫秒
     */
    private Timer autoSkipTimer;
    /**
     * 启动页传递的参数
     */
    private Bundle intentExtras;
    /**
     * Created only when a non-empty cached video file exists. releaseVideoView stops, destroys and
     * nulls it, so the listeners and callers check for null before using it.
     */
    private AliyunVodPlayerView videoPlayerView;
    /**
     * The running skip-button countdown. startCountdown refuses to start another while this one is
     * still subscribed.
     */
    private Subscription countdownSubscription;
    private int pendingAdState = -1;
    /**
     * Set when the user taps an ad that has a usable link. handleLaunchIntent then puts the ad
     * entity into the extras for the next screen.
     */
    private boolean adClicked = false;//是否点击了广告
    private boolean showHelp = false;
    /**
     * Set true when handleLaunchIntent runs and never reset. From then on message 207 is ignored,
     * which stops the auto-skip timer, the countdown and the skip button from each starting a
     * navigation of their own.
     */
    private boolean helpChecked = false;
    private String imageUrl = null;
    private String videoUrl = null;
    /**
     * Read from a string resource in initViews. When true, message 207 routes through
     * goToLoginOrLaunch instead of launching directly.
     */
    private boolean needLogin = false;
    private SplashPresenter splashPresenter = null;
    private ClientInfoPresenter launchPresenter = null;
    /**
     * requestSplashData treats a null response or one with a null theme as not loaded yet.
     * fetchConfig replaces it with the parsed server response.
     */
    private ConfigResponse configResponse4 = new ConfigResponse();
    /**
     * Created by the field initialiser, so it is bound to the looper of the thread that constructs
     * the activity. The auto-skip Timer posts 207 to it from the timer's own thread.
     */
    private SplashHandler handler = new SplashHandler(this);
    /**
     * The application object cast to ThemeData. onCreate fills a default theme color here if it is
     * empty, and several methods parse that color string.
     */
    private ThemeData themeData86 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recycled in onDestroy if it is still live.
     */
    private Bitmap splashBitmap;
    /**
     * Screen height-to-width thresholds used by loadSplashData to choose the image variant. For
     * example, 1.777... is 16/9 and 2.111... is 19/9.
     */
    private final double ratio16x9 = 1.777777777777778;
    private final double ratio2x1 = 2.0;
    private final double ratio19x9 = 2.111111111111111;
    private final double ratio22x10 = 2.2;
    /**
     * Holds a value from 1 to 4, chosen in loadSplashData. It selects getImgUrl, getImgUrl189,
     * getImgUrl199 or getImgUrl209 in that order.
     */
    int imageRatioIndex = 1;
    /**
     * Held weakly so the static field does not keep a finished screen alive. onCreate reassigns it
     * for each new instance.
     */
    private static WeakReference<SplashActivity> activityRef;

    /**
     * Lets other code close the launch screen without holding a reference to it. Does nothing if
     * no instance was created or the last one has been collected.
     */
    public static void finishSplashActivity() {
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    /**
     * Handles both splash messages on the looper it was created on: 206 shows the chosen ad and
     * 207 leaves the screen. It holds the activity weakly and drops messages once it is gone, but
     * it calls the outer instance's fields and methods directly.
     */
    private class SplashHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        SplashHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity ac = activityRef.get();
            if (ac != null) {
                switch (msg.what) {
                    case 206:
                        handleSplashMessage(msg);
                        break;
                    case 207://应用启动后页面跳转
                        if (autoSkipTimer != null) {
                            autoSkipTimer.cancel();
                        }
                        // Navigates at most once. It requires an ad-end signal, a loaded config,
                        // no exit in progress and no earlier launch. Clearing splashFinished first
                        // means a duplicate 207, such as the timer firing after a skip, does
                        // nothing.
                        if (splashFinished && !exiting && !helpChecked && configLoaded) {
                            splashFinished = false;
                            // When login is required, users without account info go to the login
                            // screen instead of the normal launch.
                            if (needLogin) {
                                goToLoginOrLaunch();
                            } else {
                                handleLaunchIntent();
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Loads the remote configuration. On success it copies the theme, server URLs and privacy
     * texts into application state, then chooses between the close-app dialog and the privacy
     * check. No network, a null or empty result, a parse failure or any thrown exception all end
     * in showError, whose layout lets the user retry through onClick. The privacy-result listener
     * is registered after the request starts.
     */
    private void fetchConfig() {
        try {
            mCache.getAsString("cache_private_where_or_not_approve");
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Resets the loader's retry counter so each attempt, including a retry from the
                // error layout, starts fresh.
                ColumnTemplateManager.getInstance().retryCount = 0;
                ColumnTemplateManager.getInstance().loadConfig(new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            if (result != null) {
                                configResponse4 = ConfigResponse.objectFromData(result);
                                // objectFromData may return null for unparseable text. Both that
                                // case and an empty string are treated as a failed load and routed
                                // to onError.
                                if (StringUtils.isEmpty(result)
                                        || configResponse4 == null) {
                                    Logger.d("onFail , ConfigResponse", "result:" + result);
                                    onError("");
                                } else {
                                    ThemeData themeData = (ThemeData) getApplication();
                                    // An empty theme color falls back to the app's resource color,
                                    // stored as a hex string. Color.parseColor in
                                    // createButtonBackground and playSplashVideo can then read it
                                    // without failing.
                                    if (StringUtils.isEmpty(configResponse4.theme.themeColor)) {
                                        themeData.themeColor = ColorUtil.toHexString(getResources().getColor(R.color.theme_color));
                                    } else {
                                        themeData.themeColor = configResponse4.theme.themeColor;
                                    }
                                    themeData.themeGray = configResponse4.theme.themeGray;
                                    // This test reads the config values, not themeData, so the
                                    // fallback color set above does not count. A config with
                                    // themeGray 0 and no color ends with themeGray 2, which
                                    // createButtonBackground treats as the resource-color style.
                                    // themeGray 1 means grayscale.
                                    if (configResponse4.theme.themeGray == 0 && StringUtils.isEmpty(configResponse4.theme.themeColor)) {
                                        themeData.themeGray = 2;
                                    }
                                    themeData.themTopBg = configResponse4.theme.themTopBg;
                                    themeData.themeTopLogo = configResponse4.theme.themeTopLogo;
                                    themeData.isHideAllReadCount = configResponse4.theme.isHideAllReadCount;//是否隐藏所有文章浏览量
                                    themeData.isHideAllPublishDate = configResponse4.theme.isHideAllPublishDate;//是否隐藏所有时间信息
                                    themeData.placeholderImg = configResponse4.theme.placeholderImg;//占位图显示
                                    themeData.placeVoice = configResponse4.theme.placeVoice;
                                    themeData.placeVideo = configResponse4.theme.placeVideo;
                                    themeData.configResponse = configResponse4;
                                    readApp.memberCenterServer = configResponse4.getUcUrl();
                                    readApp.mallUrl = configResponse4.getMallUrl();
                                    readApp.configUrl = configResponse4.getConfigUrl();
                                    readApp.privateTitle = configResponse4.privateTitle;//APP隐私协议标题
                                    readApp.privateText = configResponse4.privateText;//APP隐私协议内容
                                    readApp.privateUpdateVersion = configResponse4.privateUpdateVersion;//APP隐私协议版本号
                                    readApp.closeAppContent = configResponse4.closeAppContent;//APP下线弹框内容
                                    readApp.closeAppTitle = configResponse4.closeAppTitle;//APP下线弹框标题
                                    // A closeApp value of "1", in any letter case, shows the
                                    // offline dialog and skips checkPrivacy entirely.
                                    if ("1".equalsIgnoreCase(configResponse4.closeApp)) {
                                        showCloseApp();
                                    } else {
                                        checkPrivacy();
                                    }
                                }
                            } else {
                                onError("");
                            }
                        } catch (Exception e) {
                            onError("");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Logger.d("onFail , checkPrivacy", "result:" + errorMsg);
                        showError(context.getString(R.string.loading_error));
                    }

                });
            } else {
                showError(context.getString(R.string.loading_error));
            }
        } catch (Exception e) {
            showError(context.getString(R.string.loading_error));
            Logger.d(activityName, activityName + "-checkPrivacy-" + e.getMessage());
        }
        // The listener receives the privacy dialog's answer. A refusal still loads the splash
        // data, only without SDK initialisation, so the app continues either way.
        setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean isAgree) {
                if (isAgree) {
                    initSDKMethod();
                }
                requestSplashData();
            }
        });
    }

    /**
     * splash数据加载完毕，跳转到下一个界面
     */
    private void jumpToNextPage() {
        // Many ad-ending paths funnel through here, and the rest set the same flag and post 207
        // themselves. Only the handler decides whether navigation actually happens.
        splashFinished = true;
        handler.obtainMessage(207).sendToTarget();
    }

    /**
     * 定时改变跳过按钮的文字内容
     */
    final void startCountdown(int duration, boolean isfirst) {
        Logger.d(activityName, activityName + ",video-duration:" + duration);
        // Only one countdown runs at a time. A call made while one is live is ignored, so a web
        // splash that already shows the button does not restart it.
        if (countdownSubscription == null || (countdownSubscription != null && countdownSubscription.isUnsubscribed())) {
            btnSplashSkip.setVisibility(View.VISIBLE);
            // interval emits 0, 1, 2 and so on, starting immediately. map turns each tick into the
            // remaining seconds, and take(duration + 1) stops after the 0. For duration 3 the
            // button shows 3s, 2s, 1s and 0s, and completion fires about 3 seconds after the
            // start.
            countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long tick) {
                            return duration - (tick.intValue());
                        }
                    })
                    .take(duration + 1)
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            //停止视频播放并退出可能存在的播放广告
                            releaseVideoView();
                            jumpToNextPage();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer remaining) {
                            // isfirst controls whether the remaining seconds are appended after
                            // the skip label.
                            btnSplashSkip.setText(getResources().getString(R.string.splashSkipButtonText) + (isfirst ? (remaining + "s") : ""));
                        }
                    });

        }
    }

    /**
     * 停止视频播放并退出可能存在的播放广告
     */
    private void releaseVideoView() {
        // Repeated calls do nothing after the first, because the player is nulled once destroyed.
        // It is reached from the countdown end, the player error listener and onDestroy.
        if (videoPlayerView != null) {
            videoPlayerView.onStop();
            videoPlayerView.onDestroy();
            videoPlayerView = null;
        }
        if (player_layout != null) {
            player_layout.removeAllViews();
        }
    }


    /**
     * 根据splash类型展示广告
     *
     * @param msg arg1为广告时长（秒），arg2为广告类型
     */
    private void handleSplashMessage(Message msg) {
        // Styles the skip button for the current gray mode before any ad is shown.
        if (createButtonBackground(themeData86.themeGray) != null) {
            btnSplashSkip.setBackgroundDrawable(createButtonBackground(themeData86.themeGray));
        }
        if (NetworkUtils.isNetworkAvailable(context)) {//如果网络正常显示展播放或显示图片
            // Only these kinds get a hard wall-clock limit: after arg1 seconds the timer thread
            // posts 207 whether or not the image has appeared. Video URL and web ads end through
            // the countdown or the player callbacks instead.
            if (msg.arg2 == imageMsgType || msg.arg2 == videoMsgType) {
                long duration = msg.arg1 * 1000L;//单位毫秒
                autoSkipTimer = new Timer();
                autoSkipTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        splashFinished = true;
                        handler.obtainMessage(207).sendToTarget();
                    }
                }, duration);
            }
            switch (msg.arg2) {
                case imageMsgType://图片链接
                    player_layout.setVisibility(View.GONE);
                    ivSpash.setVisibility(View.VISIBLE);
                    // The last path segment is the cache key, so .../ads/open.jpg gives open.jpg.
                    // It is taken from the bare URL, which keeps the key the same whichever resize
                    // suffix is added below.
                    String[] split = imageUrl.split("/");
                    String urlName = split[split.length - 1];
                    // GIFs are passed on with the original URL. All other images get a resize
                    // query appended.
                    if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
                        ivSpash.setVisibility(View.GONE);
                        showSplashImage(msg.arg1, imageUrl, urlName);
                    } else {
                        String downloadUrl;
                        // Screens at least 1080 pixels wide on Wi-Fi request the w_1024 variant,
                        // and all others the w_720 one. The non-GIF suffixes also ask for webp
                        // format.
                        if (readApp.screenWidth >= 1080 && NetworkUtils.isWifi(context)) {
                            downloadUrl = imageUrl + (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,0"
                                    : "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,0/format,webp");
                        } else {
                            downloadUrl = imageUrl + (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF"))
                                    ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0"
                                    : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp");
                        }
                        Logger.d(activityName, activityName + "-download splash image:" + downloadUrl);

                        showSplashImage(msg.arg1, downloadUrl, urlName);
                    }
                    break;
                case videoUrlMsgType://视频链接
                    ivSpash.setVisibility(View.GONE);
                    playSplashVideo(videoUrl);
                    break;
                case videoMsgType:
                    ivSpash.setVisibility(View.GONE);
                    player_layout.setVisibility(View.GONE);
                    break;
                case webMsgType:
                    ivSpash.setVisibility(View.GONE);
                    showWebSplash((String) (msg.obj), msg.arg1);//加载闪屏网页
                    break;
            }
        } else {//网络异常，直接跳过广告
            // Without a network no ad is shown, and the handler is asked to navigate immediately.
            splashFinished = true;
            handler.obtainMessage(207).sendToTarget();
        }
    }

    /**
     * 加载闪屏广告图
     */
    private void showSplashImage(int pagetime, String url, String urlName) {

        // Chooses between the bitmap path and the GIF path by URL suffix. pagetime is the
        // countdown length in seconds.
        Boolean isgif = url.endsWith(".gif"), isgif1 = url.endsWith(".GIF");
        if (!isgif && !isgif1) {
            // A cached bitmap stored under the file name is shown at once with a half-second fade,
            // and the countdown starts.
            splashBitmap = mCache.getAsBitmap(urlName);
            if (splashBitmap != null && !splashBitmap.isRecycled()) {
                Logger.d(activityName, activityName + "-splashBitmap-mCache-1");
                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(500);
                ivSpash.setImageBitmap(splashBitmap);
                ivSpash.startAnimation(animation);
                btnSplashSkip.setVisibility(View.VISIBLE);
                btnSplashSkip.setAnimation(animation);
                startCountdown(pagetime, true);
            } else {
                Logger.d(activityName, activityName + "-splashBitmap-mCache-0");
                // On a cache miss the image is downloaded. The success callback posts to the UI
                // thread before touching views and shows the bitmap, but starts no countdown, so
                // in this case the auto-skip timer from handleSplashMessage ends the screen. A
                // failed download navigates straight away.
                DownloadManager.getInstance().downloadImage(url, urlName, new RequestCallback<Object>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object bitmap) {
                        Logger.d(activityName, activityName + "-downloadSplashImg-onSuccess:");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                splashBitmap = (Bitmap) bitmap;
                                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                                animation.setDuration(500);
                                btnSplashSkip.setVisibility(View.VISIBLE);
                                btnSplashSkip.setAnimation(animation);
                                ivSpashGif.setVisibility(View.GONE);
                                ivSpash.setImageBitmap(splashBitmap);
                                ivSpash.startAnimation(animation);

                            }
                        });
                    }

                    @Override
                    public void onError(Object errormsg) {
                        Logger.d(activityName, activityName + "-downloadSplashImg-onFail:" + errormsg);
                        jumpToNextPage();
                    }
                });
            }
            // Gray mode 1 desaturates the image with a zero-saturation color matrix.
            if (themeData86.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                ivSpash.setColorFilter(f);
            }
        } else {
            ivSpashGif.setScaleType(ImageView.ScaleType.FIT_XY);
            // A GIF is cached as a local file path under the name plus "gif". An empty entry means
            // it must be downloaded, and GifDownloadCallback then handles the display.
            String path = mCache.getAsString(urlName + "gif");
            if (StringUtils.isEmpty(path)) {
                DownloadManager.getInstance().downloadGif(url, urlName, new GifDownloadCallback(this, urlName, pagetime));
            } else {
                try {
                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(500);
                    btnSplashSkip.setVisibility(View.VISIBLE);
                    btnSplashSkip.setAnimation(animation);
                    ivSpashGif.setVisibility(View.VISIBLE);
                    Glide.with(context).asGif().load(path).into(ivSpashGif);
                    startCountdown(pagetime, true);
                } catch (Exception e) {
                    // A failed load drops the cached path so the next launch downloads the GIF
                    // again.
                    mCache.remove(urlName + "gif");
                }
            }
            if (themeData86.themeGray == 1) {
                ImageUtils.setGrayscale(ivSpashGif);
            }
        }
    }

    /**
     * 播放全屏广告
     */
    private void playSplashVideo(String videoPath) {
        // The last URL segment names the local file in the app's video directory.
        String[] split = videoPath.split("/");
        String vodID = split[split.length - 1];
        File videoPathFile = new File(AppPaths.getVideoDir(ReaderApplication.getInstace()), vodID);
        try {
            if (!videoPathFile.getParentFile().exists()) {
                videoPathFile.getParentFile().mkdirs();
            }
            // An empty placeholder file may be created here, so the file existing does not mean
            // the video was downloaded. The size check below decides that.
            if (!videoPathFile.exists()) {
                videoPathFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolean isvideoCache = false;
        try {
            isvideoCache = AppPaths.getFileSize(videoPathFile) > 0;
            Logger.d(activityName, activityName + "，video-path:" + videoPathFile.getPath());
            Logger.d(activityName, activityName + "，video-exists:" + videoPathFile.exists());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only a non-empty cached file is played. Otherwise the screen moves on at once and the
        // video is downloaded for a later launch.
        if (isvideoCache && videoPathFile.exists()) {
            /**
             * 播放器
             */
            videoPlayerView = new AliyunVodPlayerView(context, this, Color.parseColor(themeData86.themeColor), themeData86.themeGray == 1, "");
            player_layout.removeAllViews();
            player_layout.addView(videoPlayerView);
            /**
             * 常亮
             */
            videoPlayerView.setKeepScreenOn(true);
            videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            videoPlayerView.setAdvPlayer(true);
            videoPlayerView.setAutoPlay(true);
            videoPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // Loops only if replay is on and the video is shorter than the ad time.
                    // Example: pageSeconds 10 and a 4000 ms video. After loop 1 playCount is about
                    // 3 and after loop 2 about 7. During loop 3 it reaches 10 and the skip button
                    // appears, and the third completion navigates.
                    if (replayVideoState && videoDuration < (pageSeconds * 1000)) {
                        loopCount++;
                        if (playCount >= pageSeconds) {
                            jumpToNextPage();
                        } else {
                            if (videoPlayerView != null) {
                                videoPlayerView.rePlay();
                            } else {
                                jumpToNextPage();
                            }
                        }
                    } else {
                        jumpToNextPage();
                    }
                }
            });
            videoPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void onCurrentPosition(long position) {
                    // When the video length in whole seconds equals pageSeconds, nothing happens
                    // here and the ad ends at completion.
                    if ((videoDuration / 1000) != pageSeconds) {
                        if (videoDuration > (pageSeconds * 1000)) {//视频时间大于广告
                            // A video longer than the ad time shows the skip button once playback
                            // passes pageSeconds. Playback itself continues until completion or a
                            // skip.
                            if (position > (pageSeconds * 1000)) {
                                btnSplashSkip.setVisibility(View.VISIBLE);
                            }
                        } else {//视频时间小于广告
                            if (replayVideoState && videoDuration < (pageSeconds * 1000)) {//需要重复播放
                                playCount = (int) (position / 1000);
                                if (loopCount > 0) {
                                    playCount += (videoDuration / 1000) * loopCount;
                                }
                                if (playCount >= pageSeconds) {
                                    btnSplashSkip.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            });
            videoPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // videoDuration is in milliseconds, which is why the comparisons above
                    // multiply pageSeconds by 1000.
                    videoDuration = (int) videoPlayerView.getDuration();
                    ivSpash.setVisibility(View.GONE);
                    layoutContent.setBackgroundColor(getResources().getColor(R.color.black));
                }
            });
            videoPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger.d(activityName, activityName + ",errorCode:" + errorInfo.getCode());
                    releaseVideoView();//停止视频播放并退出可能存在的播放广告
                    jumpToNextPage();
                }
            });
            UrlSource source = new UrlSource();
            // Plays the local cached file, not the remote URL.
            source.setUri(videoPathFile.getAbsolutePath());
            if (videoPlayerView != null) {
                PlayerConfig playerConfig = videoPlayerView.getPlayerConfig();
                playerConfig.mNetworkTimeout = 30000;
                playerConfig.mNetworkRetryCount = 5;
                videoPlayerView.setPlayerConfig(playerConfig);
                source.setTitle("");
                videoPlayerView.setLocalSource(source, false);
            }
            player_layout.setVisibility(View.VISIBLE);
        } else {
            jumpToNextPage();
            // The download result is only logged. The file is used on a later launch, once its
            // size is positive.
            DownloadManager.getInstance().downloadVideo(true, videoPath, vodID, true, new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object bitmap) {
                    Logger.d(activityName, activityName + "-downloadSplashImg-onSuccess:" + bitmap);
                }

                @Override
                public void onError(Object errormsg) {
                    Logger.d(activityName, activityName + "-downloadSplashImg-onFail:" + errormsg);
                }
            });
        }
    }

    /**
     * Picks one launch ad in rotation. An ad is kept only when both time differences measured
     * against its start and end times are positive and its page time is over 1. The stored index
     * "current_start_ad" is read, advanced and written back, wrapping to 0 at the last eligible
     * ad. With three eligible ads and a stored "2", it returns the third ad and stores "0". If
     * only two remain and "5" is stored, it writes "0" and returns the first. It returns null when
     * nothing qualifies.
     */
    private ConfigResponse.AdvEntity pickAdvEntity(ConfigResponse config) {
        String nowTime = DateUtils.getCurrentTime();
        if (config == null || config.getAdv() == null || config.getAdv().size() <= 0) {
            return null;
        }
        ArrayList<ConfigResponse.AdvEntity> adList = new ArrayList<ConfigResponse.AdvEntity>();
        for (int i = 0; i < config.getAdv().size(); i++) {
            ConfigResponse.AdvEntity advEntity = config.getAdv().get(i);
            Timestamp startTime = DateUtils.toTimestamp(advEntity.getStartTime());
            Timestamp endTime = DateUtils.toTimestamp(advEntity.getEndTime());
            Timestamp timeNowD = DateUtils.toTimestamp(nowTime);
            long difStart = DateUtils.getTimeDiff(startTime, timeNowD);
            long difEnd = DateUtils.getTimeDiff(timeNowD, endTime);
            //在广告显示时间段内且时长大于1,显示当前广告
            if (difStart > 0 && difEnd > 0 && advEntity.getPageTime() > 1) {
                adList.add(advEntity);
            }
        }
        if (adList.size() > 0) {
            String currentIndex = mCache.getAsString("current_start_ad");
            int curPostion = 0;
            if (!StringUtils.isEmpty(currentIndex)) {
                curPostion = Integer.valueOf(currentIndex);
            }
            if (curPostion >= (adList.size() - 1)) {
                mCache.put("current_start_ad", "0");
            } else {
                mCache.put("current_start_ad", String.valueOf(curPostion + 1));
            }
            if (curPostion > adList.size() - 1) {
                curPostion = 0;
            }
            Logger.d(activityName, activityName + "cur-pos:" + curPostion);
            return adList.get(curPostion);
        }
        return null;
    }

    // 初始化位置寻址模块
    private void initAddressLookup() {
        // The request is issued before the listener is attached. A non-null address result resets
        // the locator.
        IplbsLocator.getInstance().retryCount = 0;
        IplbsLocator.getInstance().requestAddress();
        IplbsLocator.getInstance().setListener(new IplbsLocator.AddressListener() {
            @Override
            public void onAddressReady(IPLBSAddressBean iplbsAddressBean) {
                if (iplbsAddressBean != null) {
                    IplbsLocator.getInstance().reset();
                }
            }
        });
    }

    /**
     * Builds the skip-button background: a translucent dark rounded rectangle at rest and a
     * colored one when focused, and when pressed in every mode except 0. Mode 1 uses grey, mode 0
     * the theme color and any other value the resource theme color. StateListDrawable uses the
     * first matching entry, so in mode 0 a pressed but unfocused button matches the not-focused
     * entry and stays dark. Color.parseColor throws if themeColor is not a valid color string.
     */
    private StateListDrawable createButtonBackground(int gray) {
        GradientDrawable unclickable = new GradientDrawable();
        unclickable.setColor(Color.parseColor("#50000000"));
        unclickable.setCornerRadius(8);
        StateListDrawable drawable = new StateListDrawable();
        if (gray == 1) {
            GradientDrawable clickable = new GradientDrawable();
            clickable.setColor(getResources().getColor(R.color.one_key_grey));
            clickable.setCornerRadius(8);
            drawable.addState(new int[]{android.R.attr.state_pressed}, clickable);
            //对未选中状态进行设置
            drawable.addState(new int[]{-android.R.attr.state_focused,
                    -android.R.attr.state_pressed}, unclickable);
            //获得焦点
            drawable.addState(new int[]{android.R.attr.state_focused}, clickable);
            //没有获得焦点
            drawable.addState(new int[]{-android.R.attr.state_focused}, unclickable);
        } else if (gray == 0) {
            GradientDrawable clickable = new GradientDrawable();
            clickable.setColor(Color.parseColor(themeData86.themeColor));
            clickable.setCornerRadius(8);
            drawable.addState(new int[]{-android.R.attr.state_focused,
                    -android.R.attr.state_pressed}, unclickable);
            //获得焦点
            drawable.addState(new int[]{android.R.attr.state_focused}, clickable);
            //没有获得焦点
            drawable.addState(new int[]{-android.R.attr.state_focused}, unclickable);
        } else {
            GradientDrawable clickable = new GradientDrawable();
            clickable.setColor(context.getResources().getColor(R.color.theme_color));
            clickable.setCornerRadius(8);
            drawable.addState(new int[]{android.R.attr.state_pressed}, clickable);
            //对未选中状态进行设置
            drawable.addState(new int[]{-android.R.attr.state_focused,
                    -android.R.attr.state_pressed}, unclickable);
            //获得焦点
            drawable.addState(new int[]{android.R.attr.state_focused}, clickable);
            //没有获得焦点
            drawable.addState(new int[]{-android.R.attr.state_focused}, unclickable);
        }
        return drawable;
    }

    /**
     * Opens the home screen with the launch extras plus any link data, then finishes this one. The
     * magic-window keys are written only when both type and id are non-empty. handleLaunchIntent
     * passes empty strings, so they are skipped there. The extras bundle is created if initParams
     * left it null.
     */
    private void startHomeActivity(String type, String id) {
        Intent intent = new Intent();
        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
        if (intentExtras == null) {
            intentExtras = new Bundle();
        }
        if (!"".equals(id) && !"".equals(type)) {
            intentExtras.putString("magic_window_id", id);
            intentExtras.putString("magic_window_type", type);
            intentExtras.putBoolean("magic_window_flag", true);
        }

        // When isFromManyGeTui is set, isFromGeTui is also set and getuiData is written back
        // unchanged.
        if (intentExtras.getBoolean("isFromManyGeTui")) {
            intentExtras.putBoolean("isFromGeTui", true);
            intentExtras.putString("getuiData", intentExtras.getString("getuiData"));
        }
        if (scene != null) {
            intentExtras.putSerializable("scene", scene);
        }
        if (splashBean != null) {
            intentExtras.putSerializable("splashBean", splashBean);
        }
        intent.putExtras(intentExtras);
        startActivity(intent);
        finish();
    }

    /**
     * Without a themed config, a presenter built once with the application context is asked to
     * download one. Otherwise the loaded config goes straight to loadSplashData. configLoaded is
     * set in both cases, which unblocks message 207.
     */
    private void requestSplashData() {
        if (configResponse4 == null || configResponse4.theme == null) {
            if (splashPresenter == null) {
                splashPresenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), SplashActivity.this);
            }
            splashPresenter.startDownload();
        } else {
            loadSplashData(configResponse4);
        }
        configLoaded = true;
    }

    /**
     * Final routing step. It goes to HelpActivity when the help page applies, otherwise to the
     * home screen, carrying the config, the clicked ad and any app-link data. Setting helpChecked
     * first makes the handler ignore every later 207. intentExtras is read without being created
     * here, so this expects initParams to have supplied a bundle.
     */
    private void handleLaunchIntent() {
        helpChecked = true;
        //是否需要显示帮助页
        showHelp = UrlUtils.isShowHelp(context, true);
        Logger.d(activityName, activityName + "-isShowHelp-:" + showHelp);
        if (adClicked) {
            intentExtras.putBoolean("isHasAdArticalContent", adClicked);
            intentExtras.putSerializable("AdArticalContent", adEntity);
        }
        intentExtras.putSerializable("configresponse", configResponse4);
        // The use_help resource overrides whatever isShowHelp returned.
        if (!getResources().getBoolean(R.bool.use_help)) {
            showHelp = false;
        }
        if (showHelp) {
            Intent intent = new Intent();
            intent.setClass(getApplication().getApplicationContext(), HelpActivity.class);
            if (intentExtras != null) {
                intentExtras.putBoolean("isGray", themeData86.themeGray == 1 ? true : false);
                intent.putExtras(intentExtras);
            }
            startActivity(intent);
            finish();
        } else {
            Uri appLinkUri = getIntent().getData();
            if (appLinkUri != null) {
                String appLinkScheme = appLinkUri.getScheme();
                try {
                    // App links are recognised by scheme: the post_sid string followed by "app".
                    // Their query parameters are copied into splashBean for startHomeActivity. A
                    // null scheme throws here and is caught, so the link is ignored and the normal
                    // launch continues.
                    if (appLinkScheme.equals(getResources().getString(R.string.post_sid) + "app")) {
                        //获取传过来的参数
                        String aid = appLinkUri.getQueryParameter("aid");
                        String ti = appLinkUri.getQueryParameter("ti");
                        String id = appLinkUri.getQueryParameter("id");
                        String ty = appLinkUri.getQueryParameter("ty");
                        String contentUrl = appLinkUri.getQueryParameter("contentUrl");
                        String link = appLinkUri.getQueryParameter("link");
                        String inviteCode = appLinkUri.getQueryParameter("inviteCode");
                        splashBean = new SplashBean();
                        splashBean.setAid(aid);
                        splashBean.setTi(ti);
                        splashBean.setId(id);
                        splashBean.setTy(ty);
                        splashBean.setJson(contentUrl);
                        splashBean.setLink(link);
                        splashBean.setInviteCode(inviteCode);
                        readApp.isFirstapplinkOpen = true;
                        Logger.info("appLinkScheme", appLinkUri.toString() + "=======splashPage=======>" + aid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            startHomeActivity("", "");
        }
    }

    /**
     * When no account info exists, opens the login screen flagged need_login_into_app and
     * finishes. Otherwise it continues as a normal launch. helpChecked stays false on the login
     * path.
     */
    private void goToLoginOrLaunch() {
        if (getAccountInfo() == null) {
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, NewLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("need_login_into_app", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            handleLaunchIntent();
        }
    }

    /**
     * 加载闪屏网页
     *
     * @param url
     */
    private void showWebSplash(String url, int second) {
        // Calls super.initViews, not this class's override, to create the base class's web view
        // when it does not exist yet.
        if (webView == null) {
            super.initViews();
        }
        if (flSplashWebview != null && webView != null) {
            flSplashWebview.addView(webView);
            setupWebViewCallbacks(webView, second);
            webView.loadUrl(url);
        }
    }

    /**
     * 网页闪屏添加回调
     *
     * @param wv
     */
    protected void setupWebViewCallbacks(WebView wv, int second) {
        // The skip button and countdown start only if the button is not visible yet, so they begin
        // once even if this runs again.
        if (btnSplashSkip.getVisibility() != View.VISIBLE) {
            btnSplashSkip.setVisibility(View.VISIBLE);
            startCountdown(second, true);
        }
        if (wv != null) {
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Each link followed inside the splash page loads in the same view, with
                    // referer headers built from the current page URL.
                    view.loadUrl(url, WebViewHelper.buildRefererHeaders(view.getUrl()));
                    return true;
                }
            });

            wv.setWebChromeClient(new BaseWebChromeClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // Only when the page is fully loaded are the full-screen and
                    // translucent-navigation flags cleared, a light status bar requested where
                    // supported, and the container revealed. A half-loaded page is therefore never
                    // shown.
                    if (newProgress == 100) {
                        getWindow().clearFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getWindow().clearFlags(
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        if (DeviceUtils.supportsLightStatusBar()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                        if (flSplashWebview.getVisibility() != View.VISIBLE) {
                            flSplashWebview.setVisibility(View.VISIBLE);
                        }
                    }
                }

            });
        }
    }

    @Override
    protected void initParams(Bundle extras) {
        Logger.d(activityName, activityName + "SplashActivity getBundleExtras-extras " + extras);
        // Keeps the launch extras for startHomeActivity and handleLaunchIntent. They may be null.
        intentExtras = extras;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    public void checkPrivacy() {
        String firstIn = mCache.getAsString("cache_private_first_in");//隐私协议弹框
        String privateApprove = mCache.getAsString("cache_private_where_or_not_approve");//隐私协议是否同意
        String privacyOfflineVersionCode = PreferenceUtils.getString(context, "privacy_version_code");//隐私协议版本
        boolean isNeedUpdate = false; //隐私协议是否有更新
        if (!StringUtils.isEmpty(privacyOfflineVersionCode)
                && !StringUtils.isEmpty(readApp.privateUpdateVersion)
                && Integer.valueOf(readApp.privateUpdateVersion) > Integer.valueOf(privacyOfflineVersionCode)) {
            isNeedUpdate = true;
        }
        PreferenceUtils.putString(context, "privacy_version_code", readApp.privateUpdateVersion);
        if (StringUtils.isEmpty(firstIn)) {
            //首次安装时且缓存中为空，提示隐私条款弹框
            Logger.info("privacy", "首次安装，提示隐私条款");
            mCache.put("cache_private_first_in", "true");
            showPrivacyDialog();
        } else if (StringUtils.isEmpty(mCache.getAsString("cache_private_where_click"))) {
            Logger.info("privacy", "首次弹框，他没有点击，继续提示");
            showPrivacyDialog();
        } else if (isNeedUpdate) {
            Logger.info("privacy", "隐私提示 版本有更新，再次提示");
            showPrivacyDialog();
        } else if (!StringUtils.isEmpty(privateApprove)
                && NetworkUtils.isNetworkAvailable(context) && !this.readApp.isMoblink) {
            //已同意隐私条款且网络可用
            initSDKMethod();
            requestSplashData();
        }
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        String needLogin_str = context.getResources().getString(R.string.is_need_login_into_app);
        needLogin = !(StringUtils.isEmpty(needLogin_str)) && needLogin_str.equals("1");
        if (getResources().getBoolean(R.bool.isOpenForce)) {
            if (launchPresenter == null) {
                launchPresenter = new ClientInfoPresenter();
            }
            launchPresenter.upload("app_launch", "");
        }
    }

    @Override
    protected int getThemeRes() {
        return R.style.SplashTheme;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return false;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return false;
    }

    @Override
    public void showLoading() {
        Logger.d(activityName, activityName + "开始加载配置文件");
    }

    public void showException(String msg) {
    }

    @Override
    public void showCloseApp() {
        Logger.info("CloseApp", "close app");
        showCloseAppDialog();
    }

    @Override
    public void showError(String msg) {
        Logger.d(activityName, activityName + "-showError-" + msg);
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        Logger.d(activityName, activityName + "-showNetError-");
        showError("");
    }

    @Override
    public void hideLoading() {
        Logger.d(activityName, activityName + "配置文件加载完成");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String getTitleText() {
        return "Splash";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initData() {
        // Runs before the config load, and each check can stop the launch. First comes the privacy
        // activity, if it is required and not yet accepted, then the root, debugger and signature
        // checks. Only when all of them pass is the error layout hidden and fetchConfig called.
        final String checkUserPrivacying = mCache.getAsString("check_user_privacy");
        if (("1").equals(this.getResources().getString(R.string.isShowCheckUserPrivacy)) && !"yes".equals(checkUserPrivacying)) {
            startActivity(new Intent(this, PrivacyActivity.class));
            finish();
        } else {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the decor view so that creating the cache directories runs later
                    // on the UI thread instead of inside this call.
                    CacheDirectoryInit.createCacheDirs();
                }
            });
            //Root和模拟器检测
            if (isDeviceRooted()) {
                // A rooted device sets exiting, so any pending 207 is ignored while the
                // non-cancelable dialog waits. Confirming the dialog ends the process.
                splashFinished = false;
                exiting = true;
                final AlertDialog alert;
                alert = new AlertDialog.Builder(this.context).
                        setTitle("Root和模拟器检测").
                        setMessage("检测该手机已Root或模拟器，程序将退出。")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        finish();
                                        System.exit(0);
                                    }
                                }).create();
                alert.setCancelable(false);
                alert.show();

            } else {
                // When a debugger is attached and the detector is enabled, the launch simply stops
                // here.
                if (getResources().getBoolean(R.bool.openDebuggableDetector) && checkDebuggerConnected()) {
                    return;
                }

                //判断程序签名是否被篡改
                if (getResources().getBoolean(R.bool.openSignCheck)) {
                    SignChecker signChecker = new SignChecker(this, getResources().getString(R.string.SignSHA1));
                    boolean sign = signChecker.verify();
                    if (!sign) {
                        signChecker.onInvalid();
                        return;
                    }
                }


                if (layoutError != null) {
                    layoutError.setVisibility(View.GONE);
                }
                fetchConfig();
            }
        }
    }

    @Override
    public void loadSplashData(ConfigResponse config) {
        initAddressLookup();
        AnalyticsReporter.getInstance().reportAppStart();
        StatisticsReporter statisticsReporter = StatisticsReporter.getInstance(readApp);
        statisticsReporter.trackAppStart();
        //缓存配置tab officialicon
        if (config != null && !StringUtils.isEmpty(config.getOfficialIcon())) {
            mCache.put("officialicon", config.getOfficialIcon());
        }
        //获取广告
        ConfigResponse.AdvEntity adv = pickAdvEntity(config);
        if (adv != null) {
            adEntity = adv;
            replayVideoState = adv.isReplayVideoState() == 1;//全屏广告是否重复播放
            Message msg = handler.obtainMessage(206);
            pageSeconds = adv.getPageTime();//开屏页停留时长
            int adType = adv.getType();

            // For video, arg1 keeps its default of 0. The video length and pageSeconds decide the
            // timing instead.
            if (adType == 9 && !StringUtils.isEmpty(adv.getVideoUrl())) {//视频
                videoUrl = adv.getVideoUrl();
                msg.arg2 = videoUrlMsgType;
                msg.sendToTarget();
            } else if (adType == 0) {//图片
                Logger.info(activityName, activityName + "屏幕比例：" + ((double) readApp.screenHeight / readApp.screenWidth));
                // The height-to-width ratio picks the image variant. 2400x1080 is 2.22 (index 4),
                // 2340x1080 is 2.17 (index 3), 2160x1080 is 2.0 (index 2) and 1920x1080 is 1.78
                // (index 1). Any ratio below 2.0 uses the default image.
                if (((double) readApp.screenHeight / readApp.screenWidth) >= ratio22x10) {
                    imageRatioIndex = 4;
                } else if (((double) readApp.screenHeight / readApp.screenWidth) >= ratio2x1 && ((double) readApp.screenHeight / readApp.screenWidth) < ratio19x9) {
                    imageRatioIndex = 2;
                } else if (((double) readApp.screenHeight / readApp.screenWidth) >= ratio19x9 && ((double) readApp.screenHeight / readApp.screenWidth) < ratio22x10) {
                    imageRatioIndex = 3;
                } else {
                    imageRatioIndex = 1;
                }
                Logger.info(activityName, activityName + "屏幕比例采用：" + (imageRatioIndex));
                switch (imageRatioIndex) {
                    case 1:
                        imageUrl = adv.getImgUrl();
                        break;
                    case 2:
                        imageUrl = adv.getImgUrl189();
                        break;
                    case 3:
                        imageUrl = adv.getImgUrl199();
                        break;
                    case 4:
                        imageUrl = adv.getImgUrl209();
                        break;
                }
                // A variant missing from the config falls back to the default image URL.
                if (StringUtils.isEmpty(imageUrl)) {
                    imageUrl = adv.getImgUrl();
                }
                msg.arg1 = pageSeconds;
                msg.arg2 = imageMsgType;
                msg.sendToTarget();
            } else if (adType == 8 && !StringUtils.isEmpty(adv.getContentUrl())) {//网页
                msg.arg1 = pageSeconds;
                msg.arg2 = webMsgType;
                msg.obj = adv.getContentUrl();
                msg.sendToTarget();
            } else {//直接跳转
                jumpToNextPage();
            }
        } else {
            jumpToNextPage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The app-settings request repeats requestSplashData: load the config if it has no theme, otherwise use
        // the loaded one.
        if (requestCode == REQUEST_APP_SETTINGS) {
            Logger.d(activityName, activityName + "-onActivityResult-1:");
            if (configResponse4 == null || configResponse4.theme == null) {
                if (splashPresenter == null) {
                    splashPresenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), SplashActivity.this);
                }
                splashPresenter.startDownload();
            } else {
                loadSplashData(configResponse4);
            }
            configLoaded = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back ends the app, not just this screen. Pending 206 and 207 messages, the timer and the
        // countdown are cancelled, exiting is set so the handler would ignore 207, and the process
        // exits. The handler is nulled afterwards, so nothing can be posted through it again.
        super.onBackPressed();
        if (handler != null) {
            handler.removeMessages(207);
            handler.removeMessages(206);
            handler = null;
        }
        if (autoSkipTimer != null) {
            autoSkipTimer.cancel();
        }
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        splashFinished = false;
        exiting = true;

        finish();
        System.exit(0);
    }

    @OnClick({R.id.btnSplashSkip, R.id.ivSpash, R.id.ivSpashGif, R.id.layoutError})
    public void onClick(View view) {
        // Handles three actions. The error layout retries the config load, the skip button ends
        // the ad at once, and tapping the ad ends it with adClicked set.
        switch (view.getId()) {
            case R.id.layoutError:
            case R.id.layout_error:
                layoutContent.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                fetchConfig();
                break;
            case R.id.btnSplashSkip:
                btnSplashSkip.setVisibility(View.GONE);
                if (autoSkipTimer != null) {
                    autoSkipTimer.cancel();
                }
                if (countdownSubscription != null) {
                    countdownSubscription.unsubscribe();
                }
                splashFinished = true;
                handler.obtainMessage(207).sendToTarget();
                break;
            case R.id.ivSpash:
            case R.id.ivSpashGif:
                // A tap counts only if the ad's link can be followed. Link type 1 needs a content
                // URL, and link type 2 needs non-zero article and article-link ids. Any other tap
                // is ignored. The countdown is not cancelled here, but helpChecked, set by the
                // launch, blocks its later 207.
                if (adEntity != null && (adEntity.getAdLinkType() == 1 ?
                        (!StringUtils.isEmpty(adEntity.getContentUrl()) ? true : false) : (adEntity.getAdLinkType() == 2 && adEntity.getArticleID() != 0 && adEntity.getArticleLinkID() != 0))) {
                    btnSplashSkip.setVisibility(View.GONE);
                    if (autoSkipTimer != null) {
                        autoSkipTimer.cancel();
                    }
                    splashFinished = true;
                    adClicked = true;
                    handler.obtainMessage(207).sendToTarget();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this instance for finishSplashActivity and makes sure themeData86 has a theme
        // color before anything parses it.
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<SplashActivity>(this);
        if (themeData86 == null) {
            themeData86 = (ThemeData) ReaderApplication.applicationContext;
            themeData86.themeColor = ColorUtil.toHexString(getResources().getColor(R.color.theme_color));
        } else {
            if (StringUtils.isEmpty(themeData86.themeColor)) {
                themeData86.themeColor = ColorUtil.toHexString(getResources().getColor(R.color.theme_color));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the video player, the splash web view, the countdown and the presenter, then
        // recycles the splash bitmap if it is still live.
        super.onDestroy();
        releaseVideoView();
        if (flSplashWebview != null) {
            onDestroyWebViewX5(flSplashWebview, webView);
        }
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        if (splashPresenter != null) {
            ((SplashPresenterImpl) splashPresenter).release();
        }
        if (splashBitmap != null && !splashBitmap.isRecycled())
            splashBitmap.recycle();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls, including those in onResume and
        // handleLaunchIntent, see the new link data. The link SDK is updated only after privacy
        // approval and SDK initialisation.
        super.onNewIntent(intent);
        Logger.info("MobLinkScheme", "=========onNewIntent===========>");
        setIntent(intent);
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            MobLink.updateNewIntent(getIntent(), this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Acts only when readApp.isFirstOpen is set. A matching app link is parsed into
        // splashBean, posted on the event bus and turned into an intent by initappLinkIntent, and
        // the screen finishes. A thrown exception also finishes it, as does
        // readApp.isFirstapplinkOpen being set by handleLaunchIntent.
        super.onResume();
        if (readApp.isFirstOpen) {
            Uri appLinkUri = getIntent().getData();
            Logger.info("appLinkScheme", "=======splashResume=======>");
            if (appLinkUri != null) {
                String appLinkScheme = appLinkUri.getScheme();
                Logger.info("appLinkScheme", "==============onResume>" + appLinkUri);
                try {
                    if (appLinkScheme.equals(getResources().getString(R.string.post_sid) + "app")) {
                        //获取传过来的参数
                        splashBean = new SplashBean();
                        String aid = appLinkUri.getQueryParameter("aid");
                        // Null parameters become "", so ti, ty, contentUrl and
                        // link are never null. The null checks below only matter for aid, id and
                        // inviteCode.
                        String ti = (appLinkUri.getQueryParameter("ti") != null ? appLinkUri.getQueryParameter("ti") : "");
                        String id = appLinkUri.getQueryParameter("id");
                        String ty = (appLinkUri.getQueryParameter("ty") != null ? appLinkUri.getQueryParameter("ty") : "");
                        String contentUrl = (appLinkUri.getQueryParameter("contentUrl") != null ? appLinkUri.getQueryParameter("contentUrl") : "");
                        String link = (appLinkUri.getQueryParameter("link") != null ? appLinkUri.getQueryParameter("link") : "");
                        String inviteCode = appLinkUri.getQueryParameter("inviteCode");
                        if (aid != null) {
                            splashBean.setAid(aid);
                        }
                        if (ti != null) {
                            splashBean.setTi(ti);
                        }
                        if (id != null) {
                            splashBean.setId(id);
                        }
                        if (ty != null) {
                            splashBean.setTy(ty);
                        }
                        if (contentUrl != null) {
                            splashBean.setJson(contentUrl);
                        }
                        if (link != null) {
                            splashBean.setLink(link);
                        }
                        if (inviteCode != null) {
                            splashBean.setInviteCode(inviteCode);
                        }
                        // Subscribers on the default event bus receive the parsed link data as a
                        // SplashBean.
                        EventBus.getDefault().post(splashBean);
                        Bundle bundle = new Bundle();
                        if (splashBean != null) {
                            initappLinkIntent(bundle, splashBean.getId(), splashBean.getAid(), splashBean.getTy(), splashBean.getTi(), splashBean.getJson(), splashBean.getLink(), splashBean.getKey(), splashBean.getInviteCode(), splashBean.getTopicDetailType());
                            finish();
                        }
                        Logger.info("appLinkScheme", appLinkUri.toString() + "=======splashResume=======>" + appLinkUri);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
            if (readApp.isFirstapplinkOpen) {
                finish();
            }
            readApp.isFirstOpen = true;
        }
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        // Receives a restored link scene and stores it for startHomeActivity. When isMoblink is
        // set, it builds a bundle from the scene parameters, calls initLinkIntent and finishes. A
        // null scene finishes the screen at once.
        Logger.info("MobLinkScheme", "=========SplashonReturnSceneData===========>");
        this.scene = scene;
        if (scene != null) {
            Logger.info("MobLinkScheme", "homewillRestoreScene --------> " + scene.getParams().toString());
            HashMap<String, Object> map = scene.params;
            // Each parameter is cast to String, so a non-string value in the scene map throws
            // here.
            String id = (String) map.get("id");
            String aid = (String) map.get("aid");
            String ty = (String) map.get("ty");
            String ti = (String) map.get("ti");
            String json = (String) map.get("contentUrl");
            String link = (String) map.get("link");
            String key = (String) map.get("key");
            String inviteCode = (String) map.get("inviteCode");
            String topicDetailType = (String) map.get("topicDetailType");

            if (ReaderApplication.getInstace().isMoblink) {
                Bundle bundle = new Bundle();
                // For ty "220", in any letter case, four extra string parameters are copied into
                // the bundle.
                if ("220".equalsIgnoreCase(ty)) {
                    bundle.putString("colLifeBg", (String) map.get("colLifeBg"));
                    bundle.putString("countClick", (String) map.get("countClick"));
                    bundle.putString("description", (String) map.get("description"));
                    bundle.putString("total", (String) map.get("total"));
                }
                initLinkIntent(bundle, id, aid, ty, ti, json, link, key, inviteCode, topicDetailType);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * gif闪屏图下载回调，下载成功后缓存路径并展示
     */
    private static class GifDownloadCallback implements RequestCallback<String> {
        /**
         * Holds the activity strongly for as long as the download callback is kept.
         */
        final SplashActivity activity;
        /**
         * The cache key base, which is the image file name. It is not the downloaded file path
         * that onSuccess receives under the same parameter name.
         */
        final String path;
        final int duration;

        GifDownloadCallback(SplashActivity activity, String path, int duration) {
            this.activity = activity;
            this.path = path;
            this.duration = duration;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onError(String resultMsg) {
            ((BaseActivity) activity).mCache.remove(path + "gif");
        }

        @Override
        public void onSuccess(final String path) {
            Logger.d(activityName, activityName + "-download-splash-path-result:" + path);
            ((BaseActivity) activity).mCache.put(this.path + "gif", path, 86400);
            // The path is cached just before this check under the name plus "gif", so a download
            // that finishes after the screen has closed still serves the next launch. Nothing is
            // displayed for a finishing or destroyed activity or an empty path.
            if (activity.isFinishing() || activity.isDestroyed() || path == null || path.equals("")) return;
            activity.runOnUiThread(new GifDisplayTask(this, path));
        }
    }

    /**
     * 在主线程展示已下载的gif闪屏图
     */
    private static class GifDisplayTask implements Runnable {
        /**
         * The callback supplies the activity, the cache key base and the countdown length in
         * seconds.
         */
        private final GifDownloadCallback callback;
        private final String gifPath;

        GifDisplayTask(GifDownloadCallback callback, String gifPath) {
            this.callback = callback;
            this.gifPath = gifPath;
        }

        @Override
        public void run() {
            try {
                // Shows the skip button with a fade, decodes the GIF file directly and starts the
                // countdown.
                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(500);
                callback.activity.btnSplashSkip.setVisibility(View.VISIBLE);
                callback.activity.btnSplashSkip.setAnimation(animation);
                callback.activity.ivSpashGif.setVisibility(View.VISIBLE);
                // A file that cannot be opened as a GIF throws IOException. The cached path is
                // then dropped so the next launch downloads it again.
                GifDrawable gifDrawable = new GifDrawable(gifPath);
                callback.activity.ivSpashGif.setImageDrawable(gifDrawable);
                callback.activity.startCountdown(callback.duration, true);
            } catch (IOException e) {
                ((BaseActivity) callback.activity).mCache.remove(callback.path + "gif");
            }
        }
    }
}
