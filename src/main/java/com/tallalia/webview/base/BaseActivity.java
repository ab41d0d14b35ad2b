/*
 * A base activity that the app's screens extend to share toolbar theming, web page file uploads,
 * update prompts, privacy consent, link routing and lifecycle hooks. setContentView turns
 * ThemeData into themeColorValue, and the toolbar, status bar, dialogs and link spans read that
 * value later. A web file request arrives through the two FileChooserCallback methods, which store
 * the callback and accept type, ask for storage and camera permission and open a chooser;
 * onActivityResult hands the picked Uri(s) back and clears the callback. checkUpdate compares the
 * configured and installed versions, then ends in a download or in
 * checkReadPhoneStatusPermissions, which leads to parseManifests. Link parameters go from
 * initLinkIntent through initLinkTyIntent into a Bundle, and getActivityFromLinkType maps that
 * Bundle to an Intent by its "ty" code.
 */
package com.tallalia.webview.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.imuxuan.floatingview.FloatingView;
import com.mob.MobSDK;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.callback.ReloadCallback;
import com.tallalia.webview.activites.ui.ActivitesDetailsActivity;
import com.tallalia.webview.adv.bean.UpdateAdvBean;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.audio.ui.AudioContentActivity;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.baoliao.ui.LinkBaoliaoDetailActivity;
import com.tallalia.webview.bean.QRCodeBean;
import com.tallalia.webview.core.network.ColumnAdvRequest;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.OssUploader;
import com.tallalia.webview.common.PermissionUtil;
import com.tallalia.webview.common.ReadStatusHelper;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.common.checkRoot.RootChecker;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaper.ui.EpaperNewsDetailService;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.adapter.QRCodeAdapter;
import com.tallalia.webview.home.model.SplashBean;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.HomeInviteCodeWebViewActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.network.NetStateListener;
import com.tallalia.webview.network.NetStateReceiver;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.model.CollectModel;
import com.tallalia.webview.political.ui.LinkPoliticalDetailActivity;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.updateVersion.DownloadNewVersionReceiver;
import com.tallalia.webview.updateVersion.DownloadNewVersionService;
import com.tallalia.webview.util.AntiHijackUtils;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.ColorUtil;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.DeviceUtil;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.NoUnderlineSpan;
import com.tallalia.webview.widget.PosterAlertDialog;
import com.tallalia.webview.widget.PreferenceUtils;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;
import com.tallalia.webview.widget.t.TimerMonitor;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Subclasses must supply isToolbarEnabled, getTitleText, onNetDisConnect and onNetConnected. The
 * fields context, readApp and activityName and the permission helpers are used here but not
 * declared here, so they come from the superclass chain.
 */
public abstract class BaseActivity extends PermissionActivity implements BaseWebChromeClient.FileChooserCallback {
    /**
     * Request codes that onActivityResult dispatches on. They must stay distinct from each other
     * and from the inherited REQUEST_APP_SETTINGS, or a result would go to the wrong branch.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 10000;
    public static final int REQUEST_CODE_UNKNOWN_APP = 10001;
    public ImageView img_right_share;
    public ImageView img_left_close;
    public ImageView mRightIv;
    public ImageView mLeftIv;
    public TextView mRightTv;
    /**
     * Taken from the application context when the field is initialised, so it is usable before
     * onCreate runs. It backs the "login", "cache_config", "ignore_version" and update_* keys that
     * the update, privacy and account methods share.
     */
    public CacheManager mCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Set from the config by each checkUpdate call. When it is 1, closing the update dialog or
     * pressing back ends the process, and the value is also passed to DownloadNewVersionReceiver
     * as a boolean.
     */
    public int forceUpdate = 0;
    public String acceptType;
    public PosterAlertDialog posterAlertDialog;
    public NewShareAlertDialog shareAlertDialog;
    public ColumnAdvRequest advPresenter;
    public WebView mWebView;
    int linkIconColor;
    /**
     * When true, dispatchTouchEvent returns before gesture tracking and before super, so no child
     * view receives touches.
     */
    public boolean ForbidScrollFlag = false;
    public MaterialDialog materialPrivacyDialog;
    /**
     * When set to 1, openChooserFile returns at once, without asking for permission and without
     * opening a chooser.
     */
    public int openFileChooserType = 0;
    public TextView tv_title;
    public Toolbar mToolbar;
    public ImageView tvHomeImg;
    public View mLineV;

    private long touchUpTime;
    /**
     * Static, so every instance of every subclass shares one double-click window through
     * isDoubleClick.
     */
    private static long lastClickTime;
    /**
     * Created eagerly here. onCreate and setContentView fall back to casting the application
     * context only when this is null. Its themeGray and themeColor decide every theme color
     * computed in this class.
     */
    private ThemeData themeData = new ThemeData();
    public boolean isFromSaveInstance = false;
    public boolean isFromonRestoreInstanceState = false;
    /**
     * Lets onResume tell the first resume apart from returns to the screen, which are the only
     * ones that can show the hijack warning toast.
     */
    private boolean isFirstResume = true;
    /**
     * Shared by the update dialog, the close-app dialog and downloadNewVersion. showPrivacyDialog
     * also replaces its key listener when it exists, so whichever method built it last decides its
     * layout.
     */
    private MaterialDialog updateDialog;
    //返回首页计时
    private TimerMonitor returnHomeMonitorTimer;
    /**
     * Recomputed in several places by the same rule: themeGray 1 gives the grey resource, 0 parses
     * themeData.themeColor, and anything else gives the theme_color resource. Link spans and
     * status bar colors read whatever value was computed most recently.
     */
    private int themeColorValue;
    /**
     * Tint for the toolbar back arrow in backFinishActivity. setContentView computes it before it
     * calls backFinishActivity.
     */
    private int toolbarIconColor;
    protected NetStateListener netStateListener;
    /**
     * The back button calls this listener's onReload instead of finish only when canLeftGoBack is
     * also true. Both have to be set for that to happen.
     */
    private ReloadCallback leftBackListener;
    private boolean canLeftGoBack = false;
    private PrivacyClickListener privacyClickListener = null;
    /**
     * These four values are saved by setVideoListCollectParm and read by handleVideoCollect once
     * the RE_VIDEO_LIST_FLAG permission result arrives.
     */
    private boolean isVideoListCollect = false;
    private String collectTitle = "";
    private String collectId = "";
    private String collectColumnId = "";

    /**
     * Returns the device id only when privacy is agreed and READ_PHONE_STATE is granted. Special
     * devices, refused consent, a missing permission or an empty id all return
     * DeviceUtil.getFallbackImei instead.
     */
    public static String getIMEI(Context context) {
        if (DeviceUtils.isSpecialDevice()) {
            return DeviceUtil.getFallbackImei();
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String device_id;
        // Both checks are needed. Without consent the phone is not queried at all, and without the
        // runtime permission getDeviceId would be called while the permission is missing.
        if (ReaderApplication.getInstace().isAgreePrivacy
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            device_id = telephonyManager.getDeviceId();
        } else {
            device_id = "";
        }
        return StringUtils.isEmpty(device_id) ? DeviceUtil.getFallbackImei() : device_id;
    }
    /**
     * Set by createImageCaptureIntent, read by onActivityResultAboveL as a fallback when the
     * camera returns no data, and cleared after each result.
     */
    private String cameraFilePath;//相机产生的文件路径
    private ValueCallback<Uri> filePathCallback;//4.x回调
    private ValueCallback<Uri[]> filePathCallbackAboveL;//5.0以上回调
    /**
     * Filled by checkUpdate. downloadNewVersion reads its version, URL and description, so a
     * download relies on checkUpdate having run first in this activity.
     */
    private ConfigResponse configResponse;
    /**
     * Kept so the UPDATE_PERMISSIONS_FLAG branch of onRequestPermissionsResult can call
     * downloadNewVersion with the same manual flag that the dialog was opened with.
     */
    private boolean isManualCheck;
    /**
     * No EXTRA_OUTPUT is given here, so the camera app picks where the video goes and reports it
     * through the result intent's data.
     */
    private Intent createVideoCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        return intent;
    }
    /**
     * Builds a photo capture intent that writes to a new file named IMG_ plus a yyyyMMdd_HHmmss
     * timestamp plus .jpg under the external DCIM/Camera folder. As a side effect it sets
     * cameraFilePath, which the result handler reads later.
     */
    private Intent createImageCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        //目录
        cameraFilePath = DeviceUtils.getExternalStorageDir(ReaderApplication.getInstace().getApplicationContext()) + "/DCIM/Camera/";
        cameraFilePath += imageFileName;
        System.out.println("mcamerafilepath:" + cameraFilePath);
        File cameraFile = new File(cameraFilePath);
        // Creates the parent folders so the camera can write the file. An older file with the same
        // second-resolution name is deleted first, so the result is not mixed up with it.
        if (!cameraFile.exists()) {
            cameraFile.getParentFile().mkdirs();
        } else {
            if (cameraFile.exists()) {
                cameraFile.delete();
            }
        }
        if (Build.VERSION.SDK_INT < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        } else {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.tallalia.webview" + ".fileprovider", cameraFile));
        }
        return intent;
    }
    /**
     * Entry point for a web file request. It asks for storage and camera permission, then opens
     * the chooser built by createFileChooserIntent; the result comes back to onActivityResult
     * under FILE_CHOOSER_RESULT_CODE.
     */
    public void openChooserFile() {
        if (openFileChooserType == 1) {
            return;
        }
        checkPermissions(new PermissionCallback() {
            // On refusal both pending callbacks are answered with null and dropped, so the web
            // view is not left waiting on an unanswered file request.
            @Override
            public void onDenied() {
                Logger.debug(activityName, activityName + "-onPermissionsDenied-");
                if (filePathCallbackAboveL != null) {
                    filePathCallbackAboveL.onReceiveValue(null);
                    filePathCallbackAboveL = null;
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            }

            // The permission prompt text depends on the isAuthorityDenied resource flag: either
            // the plain storage string, or storage_denied formatted with the app name.
            @Override
            public void onGranted() {
                Logger.debug(activityName, activityName + "-superPermission-");
                Logger.debug(activityName, activityName + "-openChooserFile-acceptType:" + acceptType);
                Intent chooserIntent = createFileChooserIntent();
                startActivityForResult(Intent.createChooser(chooserIntent, "文件选择"), FILE_CHOOSER_RESULT_CODE);
            }
        }, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
    }

    public Intent createDefaultOpenableIntentNoFileChoosr() {
        String type = acceptType;
        if (!StringUtils.isEmpty(acceptType)) {
            type = acceptType;
        } else {
            type = "*/*";
        }
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (type.contains("video")) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        Intent defaultIntent = new Intent(Intent.ACTION_GET_CONTENT, uri);
        defaultIntent.setType(type);
        defaultIntent.addCategory(Intent.CATEGORY_OPENABLE);

        return defaultIntent;
    }
    /**
     * Wraps the given intents as initial choices of an ACTION_CHOOSER. The caller adds
     * EXTRA_INTENT afterwards, and that becomes the chooser's main target.
     */
    private Intent createChooserIntent(Intent... initialIntents) {
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "文件选择");
        return chooserIntent;
    }
    private Intent createAudioRecordIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }
    //默认创建打开文件选择器intent
    private Intent createFileChooserIntent() {
        Intent defaultIntent = new Intent(Intent.ACTION_GET_CONTENT);
        defaultIntent.addCategory(Intent.CATEGORY_OPENABLE);
        String type;
        if (!StringUtils.isEmpty(acceptType)) {
            type = acceptType;
        } else {
            type = "*/*";
        }
        defaultIntent.setType(type);
        Intent cameraIntents;
        if (type.contains("video")) {
            //视频录制
            cameraIntents = createChooserIntent(createVideoCaptureIntent());
        } else if (type.contains("image")) {
            //拍照
            cameraIntents = createChooserIntent(createImageCaptureIntent());
        } else {
            //录音
            cameraIntents = createChooserIntent(createAudioRecordIntent());
        }
        cameraIntents.putExtra(Intent.EXTRA_INTENT, defaultIntent);
        return cameraIntents;
    }

    /**
     * Path for the single-Uri callback. The callback and accept type are stored before
     * openChooserFile, because the permission and result handlers read them from the fields.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String a) {
        this.filePathCallback = uploadMsg;
        this.acceptType = a;
        openChooserFile();
    }
    //	5.0以上需要覆写这个方法
    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                   WebChromeClient.FileChooserParams fileChooserParams) {
        // Only the first accept type the page lists is used to build the intents. The Uri[]
        // callback stored here makes onActivityResult take the onActivityResultAboveL route.
        this.filePathCallbackAboveL = filePathCallback;
        acceptType = fileChooserParams.getAcceptTypes()[0];
        openChooserFile();
        return true;
    }
    /**
     * Returns true only when the update dialog is shown; in that case the dialog's buttons
     * continue the flow. In every other case it calls checkReadPhoneStatusPermissions itself and
     * returns false. getPackageInfo can throw, which is why the method declares Exception.
     */
    public boolean checkUpdate(boolean isManual) throws Exception {
        isManualCheck = isManual;
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(
                getPackageName(), 0);

        int versionCode = packageInfo.versionCode;
        final String curVersion = packageInfo.versionName;
        String config = mCache.getString("cache_config");
        String isIgnore = mCache.getString("ignore_version");
        // A config already held in ThemeData wins. Otherwise the JSON cached under "cache_config"
        // is parsed, so some config must have been cached or loaded before this runs.
        ConfigResponse response = themeData.configResponse;
        if (response != null) {
            configResponse = response;
        } else {
            configResponse = ConfigResponse.objectFromData(config);
        }

        final String newVersion = configResponse.getAndroidVer();
        forceUpdate = configResponse.getForceUpdate();
        if (!isManual && !StringUtils.isEmpty(isIgnore) && newVersion.equals(isIgnore)) {
            if (isIgnore.equals(newVersion) && forceUpdate == 1) {
                //强制更新的版本
            }
        }

        // Both a version and a download URL are required. Without either, no comparison is made
        // and the method goes straight on to the phone-state permission flow.
        if (!StringUtils.isEmpty(newVersion) && !StringUtils.isEmpty(configResponse.getAndroidUrl())) {
            // Once the installed version equals the advertised one, the stored ignore marker is no
            // longer needed and is removed.
            if (newVersion.equals(curVersion)) {
                //清除缓存中的版本忽略
                mCache.remove("ignore_version");
            }
            boolean isShow = false;
            // split takes a regex, so the dot is escaped. Without the escape every character would
            // count as a separator.
            String[] currentVersionArr = curVersion.split("\\.");
            String[] newVerionArr = newVersion.split("\\.");
            Logger.debug(activityName, activityName + ",currentVersion:" + Arrays.asList(currentVersionArr) + ",size:" + currentVersionArr.length + ",newVersion:" + Arrays.asList(newVerionArr) + ",size:" + newVerionArr.length);

            // Only the segments both versions have are compared here. Extra trailing segments are
            // handled after the loop.
            int arrLength = currentVersionArr.length >= newVerionArr.length ? newVerionArr.length : currentVersionArr.length;

            boolean isOlder = false;
            // Segments are compared left to right. Equal segments continue, the first larger new
            // segment sets isShow, and the first smaller one sets isOlder. Example: installed
            // 2.3.1 against 2.4.0 gives 2=2, then 4>3, so isShow. Installed 2.10 against 2.9 gives
            // 9<10, so isOlder.
            for (int i = 0; i < arrLength; i++) {
                // An empty segment, as in "2..1", is treated as an update without comparing the
                // rest.
                if (StringUtils.isEmpty(currentVersionArr[i]) || StringUtils.isEmpty(newVerionArr[i])) {
                    isShow = true;
                    break;
                }
                int currentVersionInt = 0, newVersionInt = 0;
                try {
                    currentVersionInt = Integer.valueOf(currentVersionArr[i]);
                    newVersionInt = Integer.valueOf(newVerionArr[i]);
                    Logger.debug(activityName, activityName + ",currentVersionInt:" + currentVersionInt + ",newVersionInt:" + newVersionInt);
                } catch (Exception e) {
                    // A segment that is not a number, such as "1-beta", stops the loop with
                    // neither flag set. The segment-count check below can still set isShow
                    // afterwards.
                    Logger.debug(activityName, activityName + "-checkUpdate-Integer.valueOf:" + e.getMessage());
                    break;
                }
                // The inner test sends equal values to continue. Only a strictly larger new
                // segment falls through to isShow = true.
                if (newVersionInt >= currentVersionInt) {
                    if (newVersionInt <= currentVersionInt) {
                        continue;
                    }
                } else {
                    isOlder = true;
                    break;
                }
                isShow = true;
                break;
            }
//          当前版本为1.0.1，最新版本为1.0.1.1那么上面的循环不会触发，加上一个判断来提示有更新
            if (!isShow && !isOlder) {
                if (currentVersionArr.length != newVerionArr.length) {
                    if (newVerionArr.length > currentVersionArr.length) {
                        isShow = true;
                    }
                }
            }
//          如果点击了取消更新不显示更新对话框，但是下次版本更新时刷新版本，一样会提示
            String update_dialog_clicked_value = mCache.getString("update_dialog_clicked");
            boolean isShowDialog;
            // For automatic checks after such a dismissal, the dialog shows only when a stored
            // version exists, an update exists, and the advertised version differs from the stored
            // one. Example: stored 2.4.0 with config 2.4.0 stays hidden, but config 2.5.0 shows.
            // Manual checks skip this rule.
            if (!isManual && !StringUtils.isEmpty(update_dialog_clicked_value) && "1".equalsIgnoreCase(update_dialog_clicked_value)) {
                String local_newVersion = mCache.getString("update_local_version");
                //本地缓存版本信息为空或与最新版本相同，不提示
                isShowDialog = !StringUtils.isEmpty(local_newVersion) && isShow && !newVersion.equalsIgnoreCase(local_newVersion);
            } else {
                isShowDialog = true;
            }
            // A forced update overrides the suppression above. It still shows only if isShow is
            // true, because of the combined test below.
            if (forceUpdate == 1) {//强制更新
                isShowDialog = true;
            }
            // Stored as the string "true" or "false" whether or not a dialog follows.
            // downloadNewVersion removes it.
            mCache.put("update_is_new_version", isShow + "");
            if (isShow && isShowDialog) {//更新版本
                // Recording the version shown here is what makes the suppression rule above
                // compare against it later. The sticky event reaches subscribers that register
                // after it was posted, as EventBus sticky events do.
                mCache.put("update_local_version", newVersion);
                EventBus.getDefault().postSticky(new UpdateAdvBean(true));
                View content = null;
                // Built non-cancelable, so leaving the dialog goes through its buttons or the key
                // listener set below.
                updateDialog = new MaterialDialog.Builder(this)
                        .customView(R.layout.home_update_custom_view, false)
                        .cancelable(false)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                // 设置 Dialog 的背景为透明色
                if (updateDialog.getWindow() != null) {
                    updateDialog.getWindow().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.md_transparent));
                }
                content = updateDialog.getCustomView();
                if (content != null) {
                    final ImageView iv_update = (ImageView) content.findViewById(R.id.iv_update);
                    final TextView tv_update_content = (TextView) content.findViewById(R.id.tv_update_content);
                    tv_update_content.setMovementMethod(new ScrollingMovementMethod());
                    if (!StringUtils.isEmpty(configResponse.getAndroidDes())) {
                        tv_update_content.setText(configResponse.getAndroidDes());
                    }
                    ImageView img_update_close = (ImageView) content.findViewById(R.id.img_update_close);
                    // Same outcome as the cancel button. A forced update finishes, exits the app
                    // and ends the process; otherwise the flow moves on to the phone-state
                    // permission step. Only automatic checks record the dismissal.
                    img_update_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().postSticky(new UpdateAdvBean(false));
                            if (!isManual) {
                                //点击了取消更新按钮
                                mCache.put("update_dialog_clicked", "1");
                            }
                            updateDialog.dismiss();
                            if (forceUpdate == 1) {
                                finish();
                                getBaseApplication().exitApp();
                                System.exit(0);
                            } else {
                                checkReadPhoneStatusPermissions();
                            }
                        }
                    });
                    final TextView tv_update_ok = (TextView) content.findViewById(R.id.tv_update_ok);
                    tv_update_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Downloads at once when storage access is held. Otherwise it requests
                            // permission under UPDATE_PERMISSIONS_FLAG, and
                            // onRequestPermissionsResult resumes with
                            // downloadNewVersion(isManualCheck).
                            if (PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                downloadNewVersion(isManual);
                            } else {
                                PermissionUtil.requestPermission(BaseActivity.this, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)), UPDATE_PERMISSIONS_FLAG, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        }
                    });
                    final TextView tv_update_cancel = (TextView) content.findViewById(R.id.tv_update_cancel);
                    tv_update_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isManual) {
                                //点击了取消更新按钮
                                mCache.put("update_dialog_clicked", "1");
                            }
                            EventBus.getDefault().postSticky(new UpdateAdvBean(false));
                            updateDialog.dismiss();
                            if (forceUpdate == 1) {
                                finish();
                                getBaseApplication().exitApp();
                                System.exit(0);
                            } else {
                                checkReadPhoneStatusPermissions();
                            }
                        }
                    });

                    // Color.parseColor throws on a malformed or empty string, so themeGray 0
                    // requires a valid themeColor. setContentView switches themeGray to 2 when the
                    // color is empty for that reason.
                    if (themeData.themeGray == 1) {
                        themeColorValue = getResources().getColor(R.color.one_key_grey);
                    } else if (themeData.themeGray == 0) {
                        themeColorValue = Color.parseColor(themeData.themeColor);
                    } else {
                        themeColorValue = getResources().getColor(R.color.theme_color);
                    }
                    GradientDrawable gd_tv_left = new GradientDrawable();//创建drawable  左
                    // The eight radii are x/y pairs in the order top-left, top-right,
                    // bottom-right, bottom-left. The left button rounds only its bottom-left
                    // corner by 12 px and the right button only its bottom-right, to match the
                    // dialog's lower corners.
                    gd_tv_left.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 12, 12});
                    GradientDrawable gd_tv_right = new GradientDrawable();//创建drawable  右
                    gd_tv_right.setCornerRadii(new float[]{0, 0, 0, 0, 12, 12, 0, 0});
                    if (themeData.themeGray == 1) {//深色 黑白
                        // Saturation 0 turns the header image grey in grey mode.
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        iv_update.setColorFilter(new ColorMatrixColorFilter(cm));
                    }
                    ColorStateList colorStateList_tv_ok = BitmapUtils.buildTextColorStateList(themeColorValue, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white));
                    ColorStateList colorStateList_tv_cancel = BitmapUtils.buildTextColorStateList(themeColorValue, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white));
                    tv_update_ok.setTextColor(colorStateList_tv_ok);
                    tv_update_cancel.setTextColor(colorStateList_tv_cancel);
                    gd_tv_left.setColor(themeColorValue);
                    gd_tv_right.setColor(themeColorValue);

                    Drawable bt_bg_right_nomal = getResources().getDrawable(R.drawable.shape_right_bottom_nomal);
                    Drawable bt_bg_left_nomal = getResources().getDrawable(R.drawable.shape_left_bottom_nomal);

                    Drawable bt_bg_right = gd_tv_right;
                    Drawable bt_bg_left = gd_tv_left;

                    Drawable sd_btn_left_cancle = BitmapUtils.buildStateDrawable(this, bt_bg_left_nomal,
                            bt_bg_left, bt_bg_left, bt_bg_left);
                    Drawable sd_btn_ok_cancle = BitmapUtils.buildStateDrawable(this, bt_bg_right_nomal,
                            bt_bg_right, bt_bg_right, bt_bg_right);
                    tv_update_cancel.setBackgroundDrawable(sd_btn_left_cancle);
                    tv_update_ok.setBackgroundDrawable(sd_btn_ok_cancle);
                }
                // Back is acted on only when the repeat count is 0, so holding the key does not
                // repeat the exit or the permission flow. A forced update also reports the app
                // exit before ending the process.
                updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0) {
                            Logger.debug(activityName, activityName + "-onKeyDown-update-" + forceUpdate);
                            if (forceUpdate == 1) {
                                AnalyticsReporter.getInstance().reportAppExit();
                                finish();
                                getBaseApplication().exitApp();
                                System.exit(0);

                            } else {
                                checkReadPhoneStatusPermissions();
                            }
                        }
                        return false;
                    }
                });
                // When the dialog is up the method returns without starting the permission flow;
                // the dialog's buttons and back key continue it.
                return true;
            }
            checkReadPhoneStatusPermissions();
            return false;
        } else {
            checkReadPhoneStatusPermissions();
            return false;
        }
    }

    /**
     * Shows a one-button AlertDialog that reports onSuccess(true) to the listener on a positive
     * click. The dismiss listener is attached only when one is given, and callers use it to
     * continue their flow.
     */
    public void customEasyDalog(final Activity activity, final int titleColor, String title, String content, String ok_txt, boolean cancelable, final RequestCallback listener, DialogInterface.OnDismissListener onDismissListener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(ok_txt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSuccess(true);
                        }
                    }
                })
                .create();
        dialog.setCancelable(cancelable);
        // The positive button exists only once the dialog is shown, so its text color is set in
        // OnShowListener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button neutralButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
                neutralButton.setTextColor(titleColor);
            }
        });
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        dialog.show();
    }
    /**
     * Raw screen coordinates and timestamps for one gesture, reset on each ACTION_DOWN and read on
     * ACTION_UP.
     */
    private float touchUpX;
    private float touchUpY;
    private long touchDownTime;
    private float touchDownX;
    private float touchDownY;
    private float moveX;
    private float moveY;
    int moveDeltaX = 0;//手指Move动作过程中某一坐标点相对按下时的X轴上位移
    int moveDeltaY = 0;
    /**
     * Absolute vertical speed in pixels per second, updated on every move event.
     */
    int swipeVelocity = 0;
    private VelocityTracker velocityTracker;

    /**
     * Tracks each touch gesture before children see it. A left swipe has to travel over 220 px,
     * stay within 300 px vertically and last 100 to 300 ms. Example: down at x=800, up at x=500
     * after 200 ms with 40 px of drift calls leftMoveEvent; the same swipe taking 400 ms does not.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //监听返回首页
        boolean openWhetherOrNotOrNotMonitorReturnHome = getResources().getBoolean(R.bool.isOpeanMonitorReturnHome);
        if (openWhetherOrNotOrNotMonitorReturnHome) {
            // The timer is fetched on every event while the feature flag is on. It is reset on
            // finger down and started on finger up, so it counts only from the last time the
            // screen was released.
            returnHomeMonitorTimer = TimerMonitor.getInstance(getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000);
        }
        // Returning true consumes the event before super.dispatchTouchEvent, so the whole screen
        // stops reacting to touch.
        if (ForbidScrollFlag) {
            return true;
        }
        // Every event is fed to the tracker, so getVelocity can rely on it being non-null during
        // ACTION_MOVE.
        addVelocityMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (openWhetherOrNotOrNotMonitorReturnHome) {
                    returnHomeMonitorTimer.reset();
                }
                moveDeltaX = 0;
                moveDeltaY = 0;
                swipeVelocity = 0;
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                touchDownTime = System.currentTimeMillis();
                break;
            // The deltas are measured from the down point, not from the previous move event.
            case MotionEvent.ACTION_MOVE:
                moveX = (ev.getRawX());
                moveY = (ev.getRawY());

                moveDeltaX = (int) (moveX - touchDownX);
                moveDeltaY = (int) (moveY - touchDownY);

                swipeVelocity = getVelocity();
                if (moveDeltaX > 300) {
                    int deltaY = moveDeltaY;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (openWhetherOrNotOrNotMonitorReturnHome) {
                    returnHomeMonitorTimer.start();
                }
                touchUpX = (ev.getRawX());
                touchUpY = ev.getRawY();
                touchUpTime = System.currentTimeMillis();
                moveDeltaX = (int) (touchUpX - touchDownX);
                moveDeltaY = (int) (touchUpY - touchDownY);
                //手势时间
                long gestureTime = touchUpTime - touchDownTime;

                //向左滑，时间在0.1~0.3s之间
                if (-moveDeltaX > 220 && moveDeltaY < 300 && moveDeltaY > -300 && gestureTime >= 100 && gestureTime <= 300) {
                    // ClickGuard debounces repeated swipes, so two quick left swipes give one
                    // leftMoveEvent.
                    if (!ClickGuard.isFastClick()) {
                        leftMoveEvent();
                        recycleVelocityTracker();
                    }
                } else {
                    recycleVelocityTracker();
                }
                break;
            default:
                break;
        }
        // Children still receive the event after the gesture handling, so a swipe can also scroll
        // or click the views underneath.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Creates the tracker lazily, so it is obtained again after recycleVelocityTracker has
     * released it.
     */
    private void addVelocityMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private int getVelocity() {
        // 1000 as the unit gives pixels per second. Only the Y magnitude is returned, with its
        // sign dropped.
        velocityTracker.computeCurrentVelocity(1000);
        // Y方向的速度
        return Math.abs((int) velocityTracker.getYVelocity());
    }

    /**
     * Starts the system installer for the APK at apkPath. On API 26+ without install permission it
     * opens the unknown-sources settings instead, and onActivityResult retries with the path
     * cached under "download_new_version_path".
     */
    public void installApk(String apkPath) {
        //通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        } else {
            Uri apkuri = FileProvider.getUriForFile(context, "com.tallalia.webview" + ".fileprovider", new File(apkPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkuri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean isHasOution = getPackageManager().canRequestPackageInstalls();
                if (!isHasOution) {
                    openUnknownSourcesSettings();
                    return;
                }
            }
        }
        // NEW_TASK is required because the installer is started from the base context rather than
        // from the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(intent);
    }

    /**
     * 左滑手势
     */
    public void leftMoveEvent() {
    }
    public void rightMoveEvent() {
    }
    /**
     * Returns the tracker to the system pool and nulls the field, so the next event obtains a
     * fresh one.
     */
    private void recycleVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * Reads this process's /proc status file. A TracerPid line such as "TracerPid:\t0" splits on
     * ':' into two parts; a trimmed value other than 0 means another process is tracing this one.
     * A read or parse error returns false.
     */
    private boolean isBeingTraced() {
        BufferedReader reader = null;
        try {
            String pathStr = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
            File pathFile = new File(pathStr);
            reader = new BufferedReader(new FileReader(pathFile));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] strPidArray = line.split(":");
                    // Requiring exactly two parts skips lines whose value contains another colon
                    // instead of misreading them.
                    if (strPidArray.length == 2 && Integer.parseInt(strPidArray[1].trim()) != 0) {
                        return true;
                    }
                }
            }
            reader.close();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Returns true after showing a non-cancelable dialog whose only button finishes and ends the
     * process. A dialog appears when a debugger is attached, when ADB is enabled in system
     * settings, or when isBeingTraced reports a tracer.
     */
    public boolean checkDebuggerConnected() {
        //debugger
        try {
            //检测是否开启了adb调试
            @SuppressWarnings("deprecation")
            int isadbDebug = Settings.Secure.getInt(getContentResolver(), Settings.Secure.ADB_ENABLED, 0);
            // ADB_ENABLED defaults to 0 when the setting is missing, so only an explicit non-zero
            // value triggers the dialog.
            if (Debug.isDebuggerConnected() || isadbDebug > 0) {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle("动态调试风险检测")
                        .setMessage("该手机可能已开启开发者模式，存在动态调试、动态注入风险，程序将退出。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                finish();
                                System.exit(0);
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
                return true;
            }
            //检测当前进程是否被跟踪调试
            boolean isBeingT = isBeingTraced();
            if (isBeingT) {
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle("动态调试风险检测")
                        .setMessage("该手机可能已开启开发者模式，存在动态调试、动态注入风险，程序将退出。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                finish();
                                System.exit(0);
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 记录用户点击栏目的键值对
     *
     * @param keyname    event ID
     * @param key        event场景
     * @param columnName 栏目名称
     */
    public void AnalysisColumnClickCount(String keyname, String key, final String columnName) {
        // Sends nothing until privacy is agreed and the SDKs are initialised. Example:
        // ("column_click", "name", "Sports") sends event column_click with the map {name=Sports}.
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
            Map<String, String> map = new HashMap<>();
            map.put(key, columnName);
            Logger.debug(activityName, activityName + ",eventID=" + keyname + ",hashMap=" + map.toString());
            MobclickAgent.onEvent(context, keyname, map);
        }
    }
    /**
     * 初始化OSS
     */
    public void initOSS() {
        // Refreshes the upload token asynchronously. The callbacks only log, so callers do not
        // wait for the outcome.
        final OssUploader ossUploader = OssUploader.getInstance();
        ossUploader.refreshToken(new RequestCallback<Boolean>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onError(Boolean result) {
                Logger.debug(activityName, activityName + "-UploadOSSService-initialized-onFail-" + result);
            }
            @Override
            public void onSuccess(Boolean result) {
                Logger.debug(activityName, activityName + "-UploadOSSService-initialized-onSuccess-" + result);
            }
        });
    }

    /**
     * Runs at most once per process while isInitedSDK stays false. The policy grant is submitted
     * before the SDK inits, and the flag is set only after every init call has returned.
     */
    public void initSDKMethod() {
        boolean isAgreePrivacy = readApp.isAgreePrivacy;
        if (isAgreePrivacy && !readApp.isInitedSDK) {
            MobSDK.submitPolicyGrantResult(isAgreePrivacy, null);
            readApp.initUMengSDK();
            readApp.initXunfeiSDK();
            readApp.initShuWenSDK();
            readApp.initTbsSdk();
            readApp.initMobSDK();
            readApp.initYouzanSDK();
            readApp.initGSSdk();
            readApp.isInitedSDK = true;
        }
    }

    /**
     * Stores the flag that makes the toolbar back button call the reload listener instead of
     * finishing.
     */
    public void isCheckLeftCanGoBack(boolean isBack) {
        canLeftGoBack = isBack;
    }
    /**
     * Only acts when the toolbar is enabled and canBackArrow is true. It tints the back icon with
     * toolbarIconColor, so it must run after setContentView has computed that color, as
     * setContentView does.
     */
    public void backFinishActivity(boolean canBackArrow) {
        if (isToolbarEnabled()) {
            if (canBackArrow) {
                ImageView backView = (ImageView) findViewById(R.id.toolbar_left_actionButton);
                if (backView != null) {
                    backView.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(toolbarIconColor)));
                    backView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Lets a screen take over the back arrow, for example to step back
                            // inside its own content, while falling back to finish when the
                            // listener or the flag is missing.
                            if (canLeftGoBack && leftBackListener != null) {
                                leftBackListener.onReload();
                            } else {
                                finish();
                            }
                        }
                    });
                }
            }
        }
    }
    protected abstract boolean isToolbarEnabled();
    public void setLeftBackListener(ReloadCallback leftBackListener) {
        this.leftBackListener = leftBackListener;
    }
    /**
     * Returns true when called again within 500 ms of the last recorded click. lastClickTime moves
     * only on non-double calls, so calls at 0, 300 and 700 ms give false, true, false. A second
     * call in the same millisecond (diff 0) counts as not double.
     */
    public static boolean isDoubleClick() {
        boolean isDoubleClick = false;
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;
        if (0 < timeDiff && timeDiff < 500) {
            isDoubleClick = true;
        } else {
            lastClickTime = currentTime;
        }
        return isDoubleClick;
    }

    public void cancelAction() {
        // Asks for confirmation before leaving. Only the positive button has a callback, and it
        // finishes the activity.
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        new MaterialDialog.Builder(this)
                .title(getString(R.string.base_activity_dialog_title))
                .positiveText(getString(R.string.base_sure))
                .positiveColor(themeColorValue)
                .negativeText(getString(R.string.base_cancle))
                .negativeColor(themeColorValue)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }
    /**
     * Passes the link parameters on to initLinkTyIntent when ty is present. A null or empty ty
     * does nothing. A ty that is not a number throws inside parseInt and opens HomeActivity from
     * the catch.
     */
    public void initappLinkIntent(Bundle amBundle, String id, String aid, String ty, String ti, final String json_forceUpdate, final
    String link, String install, final String inviteCode, final String topic_topicDetailType) {
        Bundle bundle = amBundle;
        try {
            if (ty != null && !ty.equals("")) {
                if (!ty.equals("")) {
                    //界面跳转的地址
                    if (Integer.parseInt(ty) == 108 || Integer.parseInt(ty) == 107 || Integer.parseInt(ty) == 4) {
                        // Every branch here forwards the same arguments; parsing ty only has to
                        // succeed.
                        initLinkTyIntent(bundle, id, aid, ty, ti, json_forceUpdate, link, install, inviteCode, topic_topicDetailType);
                    } else {
                        initLinkTyIntent(bundle, id, aid, ty, ti, json_forceUpdate, link, install, inviteCode, topic_topicDetailType);
                    }
                } else {
                    initLinkTyIntent(bundle, id, aid, ty, ti, json_forceUpdate, link, install, inviteCode, topic_topicDetailType);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = null;
            intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Same behaviour as initappLinkIntent: a non-empty numeric ty goes to initLinkTyIntent, and a
     * parse failure opens HomeActivity.
     */
    public void initLinkIntent(Bundle amBundle, String id, String aid, String ty, String ti, final String json_forceUpdate, final
    String link, String install, String inviteCode, String topicDetailType) {
        Bundle bundle = amBundle;
        try {
            if (ty != null && !ty.equals("")) {
                if (!ty.equals("")) {
                    //界面跳转的地址
                    if (Integer.parseInt(ty) == 108 || Integer.parseInt(ty) == 107 || Integer.parseInt(ty) == 4) {
                        initLinkTyIntent(bundle, id, aid, ty, ti, json_forceUpdate, link, install, inviteCode, topicDetailType);
                    } else {
                        initLinkTyIntent(bundle, id, aid, ty, ti, json_forceUpdate, link, install, inviteCode, topicDetailType);
                    }
                } else {
                    initLinkTyIntent(bundle, id, aid, ty, ti, json_forceUpdate, link, install, inviteCode, topicDetailType);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = null;
            intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 根据类型跳转
     *
     * @param bundle
     * @return
     */
    public Intent getActivityFromLinkType(Bundle bundle) {
        // Maps the Bundle's "ty" code to a target activity and copies only the keys that target
        // reads into a new Bundle. A missing "ty" reads as 0 and reaches the default news-detail
        // branch. Any exception while building falls back to HomeActivity.
        Intent intent;
        Bundle newBundle = new Bundle();
        try {
            switch (bundle.getInt("ty")) {
                // These codes all open the home screen, with no extras.
                case -1:
                case 9:
                case 10:
                case 103:
                    //app首页
                    intent = new Intent(this, HomeActivity.class);
                    break;
                // The isLivingShowVideo string picks the picture-list or video-list live screen.
                // fileId uses aid, or id when aid is 0: id 12 with aid 0 gives fileId "12" and
                // linkID "12".
                case 6:
                    //到直播
                    if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                        intent = new Intent(this, LivingPicListItemDetailActivity.class);
                    } else {
                        intent = new Intent(this, LivingListItemDetailActivity.class);
                    }
                    SeeLiving seeLiving = new SeeLiving();
                    int aid2 = bundle.getInt("aid");
                    if (aid2 != 0) {
                        seeLiving.fileId = aid2 + "";
                    } else {
                        seeLiving.fileId = bundle.getInt("id") + "";
                    }
                    seeLiving.linkID = bundle.getInt("id") + "";
                    seeLiving.title = bundle.getString("ti");
                    newBundle.putSerializable("seeLiving", seeLiving);
                    newBundle.putString("aid", aid2 + "");
                    break;
                case 1:
                    //图片新闻
                    intent = new Intent(this, ImageViewActivity.class);
                    newBundle.putInt("news_id", bundle.getInt("id"));
                    newBundle.putInt("column_id", 0);
                    newBundle.putInt("countPraise", 0);
                    newBundle.putString("news_title", bundle.getString("ti"));
                    break;
                // The isUseNewOriginalVideDetails flag decides between the video detail screen,
                // which also gets article_type "2", and the generic news detail.
                case 2:
                    if (getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                        //原创视频2
                        intent = new Intent(this, VideoDetailsActivity.class);
                        newBundle.putInt("countPraise", 0);
                        newBundle.putInt("news_id", bundle.getInt("id"));
                        newBundle.putInt("column_id", 0);
                        newBundle.putString("news_title", bundle.getString("ti"));
                        newBundle.putString("article_type", String.valueOf(2));
                    } else {
                        intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                        newBundle.putInt("countPraise", 0);
                        newBundle.putInt("news_id", bundle.getInt("id"));
                        newBundle.putInt("column_id", 0);
                        newBundle.putString("news_title", bundle.getString("ti"));
                    }

                    break;
                // Builds a link-detail URL in the form columnLink_detail?newsid=<id>_<post_sid>
                // with the device id, theme color hex without '#', themeGray and uid appended. uid
                // is "0" when logged out. A theme color #FF3366 becomes themeColor=FF3366.
                case 4:
                    if (themeData.themeGray == 1) {
                        linkIconColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                    } else if (themeData.themeGray == 0) {
                        linkIconColor = Color.parseColor(themeData.themeColor);
                    } else {
                        linkIconColor = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
                    }

                    String uid = "0";
                    Account account = ReaderApplication.getInstace().getAccountInfo();

                    if (account != null) {
                        uid = account.getUid() + "";
                    }

                    String url2 = "https://h5.portal.example/api/".replace("api/", "");
                    url2 = url2 + "columnLink_detail?newsid=" + bundle.getInt("id") + "_" + ReaderApplication.getInstace().getResources().getString(
                            R.string.post_sid) + "&xky_deviceid=" + CommonParams.getCommonParamsMap().get("deviceID") + "&themeColor=" + ColorUtil.toHexString(linkIconColor).replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + uid;
                    intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    newBundle.putInt("news_id", bundle.getInt("id"));
                    newBundle.putString("news_title", bundle.getString("ti"));
                    newBundle.putString("article_type", String.valueOf(4));
                    newBundle.putString("newsLink", url2);
                    break;
                // These codes already carry a full URL in "link", so it is passed through
                // unchanged as newsLink.
                case 107:
                case 108:
                    intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    newBundle.putInt("news_id", bundle.getInt("id"));
                    newBundle.putString("news_title", bundle.getString("ti"));
                    newBundle.putString("article_type", String.valueOf(4));
                    newBundle.putString("newsLink", bundle.getString("link"));
                    break;
                case 7:
                    //新闻类型7
                    intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                    newBundle.putInt("countPraise", 0);
                    newBundle.putInt("news_id", bundle.getInt("id"));
                    newBundle.putInt("column_id", 0);
                    newBundle.putString("news_title", bundle.getString("ti"));
                    break;
                // Builds the same URL as code 4 but sends no article_type.
                case 8:
                    if (themeData.themeGray == 1) {
                        linkIconColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                    } else if (themeData.themeGray == 0) {
                        linkIconColor = Color.parseColor(themeData.themeColor);
                    } else {
                        linkIconColor = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
                    }

                    String defaultUid = "0";
                    Account account8 = ReaderApplication.getInstace().getAccountInfo();

                    if (account8 != null) {
                        defaultUid = account8.getUid() + "";
                    }

                    String basicUrl = "https://h5.portal.example/api/".replace("api/", "");
                    basicUrl = basicUrl + "columnLink_detail?newsid=" + bundle.getInt("id") + "_" + ReaderApplication.getInstace().getResources().getString(
                            R.string.post_sid) + "&xky_deviceid=" + CommonParams.getCommonParamsMap().get("deviceID") + "&themeColor=" + ColorUtil.toHexString(linkIconColor).replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + defaultUid;
                    intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    newBundle.putInt("news_id", bundle.getInt("id"));
                    newBundle.putString("news_title", bundle.getString("ti"));
                    newBundle.putString("newsLink", basicUrl);
                    break;
                // Special topic screen: linkID comes from id and fileID from aid, both as strings.
                case 3:
                    //专题
                    intent = new Intent(this, NewsSpecialActivity.class);
                    newBundle.putString("specialTitle", bundle.getString("ti"));
                    newBundle.putString("linkID", bundle.getInt("id") + "");
                    newBundle.putString("fileID", bundle.getInt("aid") + "");
                    break;
                // Both the article and the column id come from "id", and the title doubles as the
                // abstract.
                case 23:
                    //爆料
                    intent = new Intent(this, LinkBaoliaoDetailActivity.class);
                    newBundle.putInt("news_id", bundle.getInt("id"));
                    newBundle.putInt("column_id", bundle.getInt("id"));
                    newBundle.putString("news_title", bundle.getString("ti"));
                    newBundle.putString("news_abstract", bundle.getString("ti"));
                    break;
                case 16:
                    //政务
                    intent = new Intent(this, LinkPoliticalDetailActivity.class);
                    newBundle.putInt("news_id", bundle.getInt("id"));
                    newBundle.putInt("column_id", bundle.getInt("id"));
                    newBundle.putString("news_title", bundle.getString("ti"));
                    newBundle.putString("news_abstract", bundle.getString("ti"));
                    newBundle.putBoolean("isMyPolitical", true);
                    break;
                // The player gets an empty list starting at position 0 and only the article id as
                // aid.
                case 21:
                    //为小视频
                    intent = new Intent(this, SmallVideoListPlayerActivity.class);
                    newBundle.putSerializable("dataMapList", new ArrayList());
                    newBundle.putInt("currentPostion", 0);
                    newBundle.putString("aid", bundle.getInt("id") + "");
                    newBundle.putString("columnID", "0");
                    newBundle.putSerializable("currentColumn", null);
                    break;
                // Opens the invite-code page. Its URL carries the account uid, code and invite
                // count, with zeros and an empty code when no account is stored.
                case 109:
                    //邀请码
                    Account inviteAccount = getAccountInfo();
                    int inviteUid;
                    int inviteNum;
                    String accountInviteCode;
                    if (inviteAccount != null) {
                        inviteUid = inviteAccount.getUid();
                        inviteNum = inviteAccount.getInviteNum();
                        accountInviteCode = inviteAccount.inviteCode;
                    } else {
                        accountInviteCode = "";
                        inviteNum = 0;
                        inviteUid = 0;
                    }
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    String inviteUrl = ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid + "&uid=" + inviteUid
                            + "&code=" + accountInviteCode + "&inviteNum=" + inviteNum;
                    // The push client id and its signature are appended only if the URL does not
                    // already contain them. An incoming inviteCode is appended and saved on
                    // readApp. A failure inside this block still opens the page, just without
                    // these parameters.
                    try {
                        String clientid;
                        if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.applicationContext))) {
                            new Random().nextInt(100);
                            clientid = PushManager.getInstance().getClientid(ReaderApplication.applicationContext);
                        } else {
                            clientid = "";
                        }
                        String sign = SignUtil.sign("SIGN_KEY_PLACEHOLDER", clientid);
                        Logger.debug("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + clientid);
                        if (!inviteUrl.contains("xky_deviceid") && !inviteUrl.contains("xky_sign")) {
                            inviteUrl = inviteUrl + "&xky_deviceid=" + clientid + "&xky_sign=" + sign;
                        }
                        if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("")) {
                            inviteUrl = inviteUrl + "&inviteCode=" + bundle.getString("inviteCode");
                            readApp.inviteCode = bundle.getString("inviteCode");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent = new Intent(this, HomeInviteCodeWebViewActivity.class);
                    newBundle.putString("url", inviteUrl);
                    if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("")) {
                        newBundle.putString("inviteCode", bundle.getString("inviteCode"));
                    }
                    newBundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                    newBundle.putString("isInviteCode", "1");
                    break;
                // "json" becomes column_url only when it is non-empty.
                case 99:
                    // 打开 电子报
                    intent = new Intent(this, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                    newBundle.putInt("news_id", bundle.getInt("id"));
                    newBundle.putInt("column_id", 999999999);
                    newBundle.putString("news_title", bundle.getString("ti"));
                    if (bundle.getString("json") != null && !bundle.getString("json").equals("")) {
                        newBundle.putString("column_url", bundle.getString("json"));
                    }
                    newBundle.putString("news_abstract", "");
                    break;
                // Audio: id is the column and aid the item to play.
                case 22:
                case 221:
                    // 打开 音频
                    intent = new Intent(this, AudioDialogActivity.class);
                    newBundle.putBoolean("isLinkInto", true);
                    newBundle.putString("columnID", bundle.getInt("id") + "");
                    newBundle.putInt("playingID", bundle.getInt("aid"));
                    newBundle.putString("activites_sharePic", bundle.getString("sharePic"));
                    break;
                // The click count defaults to "0" when countClick is empty. id is the parent
                // column and aid the audio column.
                case 220:
                    intent = new Intent(this, AudioContentActivity.class);
                    newBundle.putString("topTitle", bundle.getString("ti"));
                    newBundle.putString("columnName", bundle.getString("ti"));
                    newBundle.putString("columnID", bundle.getInt("aid") + "");
                    newBundle.putString("parentColumnID", bundle.getInt("id") + "");
                    newBundle.putInt("ratio", bundle.getInt("ratio"));
                    newBundle.putString("colLifeBg", bundle.getString("colLifeBg"));
                    if (!StringUtils.isEmpty(bundle.getString("countClick"))) {
                        newBundle.putString("clickCount", bundle.getString("countClick"));
                    } else {
                        newBundle.putString("clickCount", "0");
                    }
                    newBundle.putString("total", bundle.getString("total"));
                    newBundle.putString("description", bundle.getString("description"));
                    newBundle.putInt("allowShare", bundle.getInt("allowShare"));
                    newBundle.putString("activites_sharePic", bundle.getString("sharePic"));
                    break;
                case 402:
                    intent = null;
                    break;
                case 20:
                    // 打开 活动详情
                    intent = new Intent(this, ActivitesDetailsActivity.class);
                    newBundle.putString("activites_fileid", bundle.getInt("aid") + "");
                    newBundle.putString("activites_sharePic", bundle.getString("sharePic"));
                    break;
                // A Subscribe_style value of 0 opens the card layout and any other value the list
                // layout; both receive the same extras.
                case 106:
                    //订阅详情
                    if (ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style) == 0) {
                        //卡片样式
                        Logger.verbose("zzz","SubDetailActivityK得到订阅的样式值：" + ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style));
                        intent = new Intent(this, SubDetailActivityK.class);
                    } else {
                        //列表样式
                        Logger.verbose("zzz", "NewSubDetailActivityK得到订阅的样式值：" + ReaderApplication.getInstace().getResources().getInteger(R.integer.Subscribe_style));
                        intent = new Intent(this, NewSubDetailActivityK.class);
                    }
                    newBundle.putString("cid", bundle.getInt("id") + "");
                    newBundle.putString("news_title", bundle.getString("ti"));
                    newBundle.putString("columnFullName", bundle.getString("ti"));
                    newBundle.putString("click_from", "service_h5");
                    break;
                // The question-and-answer and topic screens take their id from aid, not from id.
                case 102:
                    //问一问
                    intent = new Intent(this, AskBarPlusDetailActivity.class);
                    newBundle.putString("news_title", bundle.getString("ti"));
                    newBundle.putInt("isAskPlus", 1);
                    newBundle.putInt("news_id", bundle.getInt("aid"));
                    newBundle.putString("article_type", String.valueOf(102));
                    break;
                case 104:
                    //圈子主题
                    intent = new Intent(this, TopicDetailActivity.class);
                    // A topicDetailType that is missing or not a number only skips that one key,
                    // because of the inner catch.
                    try {
                        newBundle.putInt("topicDetailType", Integer.parseInt(bundle.getString("topicDetailType")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    newBundle.putString("news_title", bundle.getString("ti"));
                    newBundle.putInt("isAskPlus", 1);
                    newBundle.putInt("news_id", bundle.getInt("aid"));
                    newBundle.putString("article_type", String.valueOf(103));
                    break;
                case 105:
                    //圈子讨论
                    intent = new Intent(this, TopicDiscussDetailFragmentActivity.class);
                    newBundle.putString("topicID", bundle.getInt("aid") + "");
                    newBundle.putString("topicTitle", bundle.getString("ti"));
                    newBundle.putInt("discussID", bundle.getInt("aid"));
                    newBundle.putString("newsTitle", bundle.getString("ti"));
                    newBundle.putString("columnFullName", bundle.getString("ti"));
                    newBundle.putBoolean("isFromTopicDetail", true);
                    break;
                default:
                    intent = new Intent(this, NewsDetailService.NewsDetailActivity.class);
                    newBundle.putInt("countPraise", 0);
                    newBundle.putInt("news_id", bundle.getInt("id"));
                    newBundle.putInt("column_id", 0);
                    newBundle.putString("news_title", bundle.getString("ti"));
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            intent = new Intent(this, HomeActivity.class);
        }
        // NEW_TASK lets the returned Intent be started from contexts other than an activity.
        intent.putExtras(newBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Copies the non-empty id, ti, ty and aid into the Bundle, with the numeric ones parsed to
     * int, plus the other values that are not null, then starts the routed Intent. The first
     * non-empty of link, id and inviteCode picks the branch. Example: id "77", ty "1" and no link
     * gives ImageViewActivity with news_id 77.
     */
    public void initLinkTyIntent(Bundle bundle, String id, String aid, String ty, String ti, final String json_forceUpdate, final
    String link, String install, String inviteCode, String topicDetailType) {
        try {
            // In this branch "link" is stored unconditionally, because it is known to be
            // non-empty.
            if (link != null && !link.equals("")) {
                if (id != null && !id.equals("")) {
                    bundle.putInt("id", Integer.parseInt(id));
                }
                if (ti != null && !ti.equals("")) {
                    bundle.putString("ti", ti);
                }
                if (ty != null && !ty.equals("")) {
                    bundle.putInt("ty", Integer.parseInt(ty));
                }
                if (aid != null && !aid.equals("")) {
                    bundle.putInt("aid", Integer.parseInt(aid));
                }
                bundle.putString("link", link);
                if (json_forceUpdate != null) {
                    bundle.putString("json", json_forceUpdate);
                }
                if (inviteCode != null) {
                    bundle.putString("inviteCode", inviteCode);
                }
                if (topicDetailType != null) {
                    bundle.putString("topicDetailType", topicDetailType);
                }
                startActivity(getActivityFromLinkType(bundle));
            } else if (id != null && !id.equals("")) {
                // Here link may be null, so it is stored only when present.
                if (!id.equals("")) {
                    bundle.putInt("id", Integer.parseInt(id));
                }
                if (ti != null && !ti.equals("")) {
                    bundle.putString("ti", ti);
                }
                if (ty != null && !ty.equals("")) {
                    bundle.putInt("ty", Integer.parseInt(ty));
                }
                if (aid != null && !aid.equals("")) {
                    bundle.putInt("aid", Integer.parseInt(aid));
                }
                if (link != null) {
                    bundle.putString("link", link);
                }
                if (json_forceUpdate != null) {
                    bundle.putString("json", json_forceUpdate);
                }
                if (inviteCode != null) {
                    bundle.putString("inviteCode", inviteCode);
                }
                if (topicDetailType != null) {
                    bundle.putString("topicDetailType", topicDetailType);
                }
                startActivity(getActivityFromLinkType(bundle));
            } else {
                // An invite code alone is enough to route, so link codes like 109 work without an
                // id.
                if (inviteCode != null && !inviteCode.equals("")) {
                    if (id != null && !id.equals("")) {
                        bundle.putInt("id", Integer.parseInt(id));
                    }
                    if (ti != null && !ti.equals("")) {
                        bundle.putString("ti", ti);
                    }
                    if (ty != null && !ty.equals("")) {
                        bundle.putInt("ty", Integer.parseInt(ty));
                    }
                    if (aid != null && !aid.equals("")) {
                        bundle.putInt("aid", Integer.parseInt(aid));
                    }
                    if (link != null) {
                        bundle.putString("link", link);
                    }
                    if (json_forceUpdate != null) {
                        bundle.putString("json", json_forceUpdate);
                    }
                    bundle.putString("inviteCode", inviteCode);
                    if (topicDetailType != null) {
                        bundle.putString("topicDetailType", topicDetailType);
                    }
                    startActivity(getActivityFromLinkType(bundle));
                } else {
                    // With no link, id or invite code, an empty-string id opens the home screen,
                    // while a null id starts nothing.
                    if (id != null) {
                        Intent intent = new Intent(this, HomeActivity.class);
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or routing error, such as a non-numeric id, lands on the home screen
            // instead of leaving the user nowhere.
            e.printStackTrace();

            // 出错则进入首页
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Parses the account JSON stored under "login". An account without a sid is treated as
     * invalid: its cache entry is removed and null is returned, the same as when the user is
     * logged out.
     */
    public Account getAccountInfo() {
        Account account = null;
        String jsonString = mCache.getString("login");
        Logger.debug(activityName, activityName + "-baseActivity-get-");
        if (jsonString != null && !jsonString.trim().equals("")) {
            account = Account.objectFromData(jsonString);
        }
        if (account != null && account.getSid() == null) {
            mCache.remove("login");
            account = null;
        }
        return account;
    }
    public void initappLink(Uri link, SplashBean splashBean) {
    }

    /**
     * Finishes a screen opened from a push notification. HomeActivity is started first when
     * readApp reports it is not running, so the user does not end up outside the app.
     */
    public void fromGetuiFinish() {
        // 判断HomeActivity是否存在，如果不存在，就进行HomeActivity跳转
        if (!readApp.isExistsHome) {
            Intent intent = new Intent();
            intent.setClass(BaseActivity.this, HomeActivity.class);
            startActivity(intent);

        }
        finish();
    }
    /**
     * Runs three independent checks and reports rooted if any one of them succeeds. Each result is
     * logged separately.
     */
    protected boolean isDeviceRooted() {
        RootChecker rootChecker = new RootChecker(context);
        boolean checkBinaries = rootChecker.checkRootBinaries();
        boolean checkSu = rootChecker.checkSuExists();
        Boolean checkApps = rootChecker.checkRootManagementApps(context);
        Logger.info("root", "root检测，r1:" + checkBinaries + "  r2:" + checkSu + "  r3:" + checkApps);
        return checkBinaries || checkSu || checkApps;
    }
    public void markReadStatus(final int newsid) {
        // The news item is marked read only when isNewsReadByKey returns true for its id string;
        // otherwise nothing is stored.
        if (ReadStatusHelper.isNewsReadByKey(context, newsid + "")) {
            ReadStatusHelper.markNewsRead(context, newsid);
            boolean isRead = ReadStatusHelper.isNewsRead(context, newsid);
            Logger.debug(activityName, activityName + "--isRead--" + isRead);

        }
    }
    public TextView getToolbarTitle() {
        return tv_title;
    }
    /**
     * Clamps non-positive heights to 0, so callers can add the result to layout offsets directly.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        return statusBarHeight <= 0 ? 0 : statusBarHeight;
    }
    /**
     * Creates the web view lazily, at most once per activity. It uses the application context, so
     * the view holds no reference to this activity. The class-level lock guards the creation.
     */
    public WebView getWebViewInstance() {
        if (mWebView == null) {
            synchronized (WebView.class) {
                if (mWebView == null) {
                    mWebView = new WebView(ReaderApplication.getInstace().getApplicationContext());
                }
            }
        }
        return mWebView;
    }
    public void setmOnPrivacyClickListener(PrivacyClickListener privacyClickListener) {
        this.privacyClickListener = privacyClickListener;
    }

    /**
     * Shows the privacy dialog on first install, again while the user has never pressed a button,
     * and once each time the configured privacy version increases. Example: stored code "3" with
     * privateUpdateVersion "4" triggers a repeat prompt.
     */
    public void checkPrivacy() {
        String privacyIsFrist = mCache.getString("cache_private_first_in");
        //记录更新版本号
        String privateVersionCode = PreferenceUtils.getString(context, "privacy_version_code");
        // On first install no code is stored yet, so privacyUpdate is false and the first-install
        // branch handles the prompt.
        boolean privacyUpdate = !StringUtils.isEmpty(privateVersionCode) && (!StringUtils.isEmpty(readApp.privateUpdateVersion) && Integer.valueOf(readApp.privateUpdateVersion) > Integer.valueOf(privateVersionCode));
        // The current version is stored before the decision, so a version increase prompts only
        // once; the next launch compares against the new value.
        PreferenceUtils.putString(context, "privacy_version_code", readApp.privateUpdateVersion);
        if (StringUtils.isEmpty(privacyIsFrist)) {
            Logger.info("privacy", "首次安装，提示隐私条款");
            mCache.put("cache_private_first_in", "true");
            showPrivacyDialog();
        } else {
            String isClick = mCache.getString("cache_private_where_click");
            // The dialog was shown before but neither button recorded a choice, so it is shown
            // again.
            if (StringUtils.isEmpty(isClick)) {
                //首次弹框，他没有点击，继续提示
                Logger.info("privacy", "首次弹框，他没有点击，继续提示");

                showPrivacyDialog();
            } else {
                if (privacyUpdate) {
                    Logger.info("privacy", "隐私提示 版本有更新，再次提示");

                    showPrivacyDialog();
                }
            }
        }
    }

    /**
     * Copies the HTML text into a mutable builder and attaches an in-app click handler and the
     * theme color to each link span. Link text then opens inside HomeServiceWebViewActivity.
     */
    public CharSequence getClickableHtml(Spanned spanned) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        URLSpan[] spans = spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span : spans) {
            replaceUrlSpanWithClickable(spannableStringBuilder, span);
        }
        return spannableStringBuilder;
    }
    /**
     * The new spans take the URL span's start, end and flags, so they cover exactly the link text.
     */
    private void replaceUrlSpanWithClickable(SpannableStringBuilder spannableStringBuilder, final URLSpan urlSpan) {
        int start = spannableStringBuilder.getSpanStart(urlSpan);
        int end = spannableStringBuilder.getSpanEnd(urlSpan);
        int flags = spannableStringBuilder.getSpanFlags(urlSpan);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = urlSpan.getURL();
                Logger.info("privacy", "url ：" + url);
                String columnName = "";
                // The link text becomes the page title: a link on the text "User Agreement" opens
                // a page titled "User Agreement". Empty text falls back to the user_rule string.
                String fullSpanableString = spannableStringBuilder.toString();
                if (!StringUtils.isEmpty(fullSpanableString)) {
                    // The bounds check keeps substring from throwing if the builder's text has
                    // become shorter than the span's end.
                    if (fullSpanableString.length() >= end) {
                        columnName = fullSpanableString.substring(start, end);
                    }
                }
                Intent intent = new Intent(BaseActivity.this, HomeServiceWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("columnName", StringUtils.isEmpty(columnName) ? getResources().getString(R.string.user_rule) : columnName);
                bundle.putBoolean("isShowShare", false);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, start, end, flags);
        // Uses the themeColorValue in effect when the span is built, so callers compute it first,
        // as showPrivacyDialog does.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(themeColorValue), start, end, flags);
    }
    /**
     * The underline is removed only when the text is Spannable. Callers apply it after
     * setMovementMethod, which makes the TextView hold its text as Spannable.
     */
    public void removeHyperLinkUnderline(TextView textView) {
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            ((Spannable) textView.getText()).setSpan(new NoUnderlineSpan(), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }
    /**
     * onPrivacyResult(true) follows approval. onPrivacyResult(false) follows a refusal, or no
     * privacy text and title being configured.
     */
    public interface PrivacyClickListener {
        void onPrivacyResult(boolean isAllow);
    }
    /**
     * Shows the non-cancelable privacy dialog at most once per activity instance, because the
     * field is kept after dismissal. Each button records the choice in the cache, sets
     * readApp.isAgreePrivacy, which gates SDK init, analytics and device id reads, and notifies
     * the listener.
     */
    public void showPrivacyDialog() {
        // With neither text nor title configured there is nothing to agree to, so the listener is
        // told false at once.
        if (StringUtils.isEmpty(readApp.privateText) && StringUtils.isEmpty(readApp.privateTitle)) {
            if (privacyClickListener != null) {
                privacyClickListener.onPrivacyResult(false);
            }
            return;
        }
        if (materialPrivacyDialog != null) {
            return;
        }
        materialPrivacyDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.check_privacy_custom_view, false)
                .cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        materialPrivacyDialog.setCancelable(false);

        // 设置 Dialog 的背景为透明色
        if (materialPrivacyDialog.getWindow() != null) {
            materialPrivacyDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View content = materialPrivacyDialog.getCustomView();
        if (content != null) {
            if (themeData.themeGray == 1) {
                themeColorValue = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColorValue = Color.parseColor(themeData.themeColor);
            } else {
                themeColorValue = getResources().getColor(R.color.theme_color);
            }
            final TextView privacy_title = (TypefaceTextView) content.findViewById(R.id.tv_privacy_title);
            final TextView privacy_content = (TypefaceTextView) content.findViewById(R.id.tv_privacy_content);
            final TextView privacy_cancel = (TypefaceTextView) content.findViewById(R.id.tv_privacy_cancel);
            final TextView privacy_approve = (TypefaceTextView) content.findViewById(R.id.tv_privacy_ok);
            privacy_cancel.setTextColor(themeColorValue);
            privacy_approve.setTextColor(themeColorValue);
            String titleText = StringUtils.isEmpty(readApp.privateTitle) ? getResources().getString(R.string.privacy_title_nor) : readApp.privateTitle;
            privacy_title.setText(titleText);
            Spanned spanned;
            if (DeviceUtils.isAboveNougat()) {
                spanned = Html.fromHtml(readApp.privateText, Html.FROM_HTML_MODE_COMPACT);
            } else {
                spanned = Html.fromHtml(readApp.privateText);
            }
            spanned = Html.fromHtml(readApp.privateText);
            // The body is limited to a third of the screen height; LinkMovementMethod lets longer
            // text scroll and its links be clicked.
            privacy_content.setMaxHeight(ScreenUtils.getScreenHeight(context) / 3);
            privacy_content.setText(getClickableHtml(spanned));
            privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
            removeHyperLinkUnderline(privacy_content);
            privacy_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "cache_private_where_click" is what checkPrivacy reads to stop re-prompting,
                    // so it is written for both answers.
                    mCache.put("cache_private_where_or_not_approve", "false");
                    mCache.put("cache_private_where_click", "true");
                    readApp.isAgreePrivacy = false;
                    if (materialPrivacyDialog != null) {
                        materialPrivacyDialog.dismiss();
                    }
                    if (privacyClickListener != null) {
                        privacyClickListener.onPrivacyResult(false);
                    }
                }
            });
            privacy_approve.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCache.put("cache_private_where_or_not_approve", "true");
                    mCache.put("cache_private_where_click", "true");
                    readApp.isAgreePrivacy = true;
                    if (materialPrivacyDialog != null) {
                        materialPrivacyDialog.dismiss();
                    }
                    if (privacyClickListener != null) {
                        privacyClickListener.onPrivacyResult(true);
                    }
                }
            });
        }

        // While the privacy dialog is up, an existing update dialog consumes back presses without
        // exiting. This replaces the listener set in checkUpdate.
        if (updateDialog != null) {
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        Logger.debug(activityName, activityName + "-onKeyDown-update-" + forceUpdate);
                        return true;
                    }
                    return false;
                }
            });
        }
    }
    /**
     * Builds the close-app dialog into updateDialog the first time and shows the existing one
     * after that. Its only button finishes, calls exitApp and ends the process, and the key
     * listener consumes back.
     */
    public void showCloseAppDialog() {
        if (updateDialog == null) {
            updateDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.close_app_custom_view, false)
                    .cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        } else {
            updateDialog.show();
        }
        // 设置 Dialog 的背景为透明色
        if (updateDialog.getWindow() != null) {
            updateDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View content = updateDialog.getCustomView();
        if (content != null) {
            if (themeData.themeGray == 1) {
                getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                Color.parseColor(themeData.themeColor);
            } else {
                getResources().getColor(R.color.theme_color);
            }
            final TextView close_title = (TypefaceTextView) content.findViewById(R.id.tv_title);
            final TextView close_content = (TypefaceTextView) content.findViewById(R.id.tv_content);
            final TextView close_ok = (TypefaceTextView) content.findViewById(R.id.tv_ok);
            // Title and HTML body come from readApp. The HTML mode follows the API level, as in
            // the privacy dialog.
            close_title.setText(readApp.closeAppTitle);
            close_content.setText(getClickableHtml(DeviceUtils.isAboveNougat() ? Html.fromHtml(readApp.closeAppContent, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(readApp.closeAppContent)));
            close_content.setMovementMethod(LinkMovementMethod.getInstance());
            removeHyperLinkUnderline(close_content);
            close_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    getBaseApplication().exitApp();
                    System.exit(0);
                }
            });
        }
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
    }
    /**
     * Credits points for reading only while logged in and only for news not yet marked read. It
     * must run before markReadStatus for the same item, or the read check would skip the credit.
     */
    public void commitJifenUserBehavior(int newsid) {
        //记录阅读的积分
        if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isNewsRead(context, newsid)) {
            Account account = getAccountInfo();
            if (account != null) {
                //阅读资讯 5
                UserInfoManager.getInstance().commitBehavior("5", "" + newsid);
            }
        }
    }
    public void parseManifests() {
        //在用户同意隐私协议之后再初始化推送sdk
        SharedPreferences sp_set = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
        // Push starts only when the "pushState" preference allows it (default true), privacy is
        // agreed and push is not yet initialised.
        boolean pushState = true;
        if (sp_set != null) {
            pushState = sp_set.getBoolean("pushState", true);
            if (pushState && readApp.isAgreePrivacy && !readApp.isInitedSDK_GeTui) {
                //初始化推送
                PushManager.getInstance().initialize(this.getApplicationContext());
                String pkgName = this.getApplicationContext().getPackageName();
                if (!StringUtils.isEmpty(pkgName)) {
                    try {
                        PackageManager pm = this.getPackageManager();
                        ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                        // The initialised flag is set only when the app's manifest meta-data is
                        // present. Without it, the next call to this method runs initialize again.
                        if (appInfo.metaData != null) {
                            readApp.isInitedSDK_GeTui = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }

    }

    /**
     * Tears down a platform WebView. It is detached from the layout first, then loads about:blank
     * to stop the current page, clears caches, forms, SSL choices and history, and calls destroy
     * last, since the view cannot be used after destroy.
     */
    public void onDestroyWebView(FrameLayout mFrameLayout, final android.webkit.WebView mWebView) {
        if (mFrameLayout != null) {
            mFrameLayout.removeView(mWebView);
        }
        if (mWebView != null) {
            //加载空白内容
            mWebView.loadUrl("about:blank", WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
            mWebView.removeAllViews();
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearSslPreferences();
            mWebView.clearDisappearingChildren();
            //清除历史记录
            mWebView.clearHistory();
            mWebView.clearAnimation();
            mWebView.freeMemory();
            mWebView.clearMatches();
            //销毁不需要的资源释放内存
            mWebView.destroy();
        }
    }
    /**
     * Same teardown order as onDestroyWebView, for the X5 WebView type.
     */
    public void onDestroyWebViewX5(FrameLayout mFrameLayout, final com.tencent.smtt.sdk.WebView mWebView) {
        if (mFrameLayout != null)
            mFrameLayout.removeView(mWebView);
        if (mWebView != null) {
            //加载空白内容
            mWebView.loadUrl("about:blank", WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
            mWebView.removeAllViews();
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearSslPreferences();
            mWebView.clearDisappearingChildren();
            //清除历史记录
            mWebView.clearHistory();
            mWebView.clearAnimation();
            mWebView.freeMemory();
            mWebView.clearMatches();
            // 销毁不需要的资源释放内存
            mWebView.destroy();
        }
    }
    /**
     * Reports that an article detail was shown; commitDataBackAnalysis reports leaving it.
     */
    public void commitDataShowAnalysis(String newId, String columnId) {
        AnalyticsReporter.getInstance().reportArticleDetailShow(newId, columnId);
    }
    public void commitDataBackAnalysis(String newId, String columnId) {
        AnalyticsReporter.getInstance().reportArticleDetailBack(newId, columnId);
    }
    protected abstract String getTitleText();
    /**
     * setContentView passes this to backFinishActivity. Returning false leaves the back arrow
     * without the default tint and click handler.
     */
    public boolean canBackFinish() {
        return true;
    }
    //更新本地用户信息
    public void updateAccountInfo(String json) {
        // Overwrites the JSON that getAccountInfo reads, so the next call returns the updated
        // account.
        Logger.debug(activityName, activityName + "-baseActivity-update-");
        mCache.put("login", json);
    }
    /**
     * Does nothing before setContentView has found the title view.
     */
    @Override
    public void setTitleColor(int color) {
        if (tv_title != null) {
            tv_title.setTextColor(color);
        }
    }
    public void setTitle(String text) {
        // Empty text leaves the current title. tv_title must already have been found by
        // setContentView.
        if (!StringUtils.isEmpty(text)) {
            tv_title.setText(text);
        }
    }
    public void setTitleParmLayout(RelativeLayout.LayoutParams layoutParams) {
        if (tv_title != null) {
            tv_title.setLayoutParams(layoutParams);
        }
    }
    /**
     * colorRes is applied directly as a color value to the toolbar, icons and bottom line. flag
     * decides whether the icons are also tinted with ImageColor.
     */
    public void setToolbarBackgroundColor(int colorRes, boolean flag, int ImageColor) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(colorRes);
        }
        if (mLeftIv != null) {
            mLeftIv.setBackgroundColor(colorRes);
            if (flag) {
                mLeftIv.setColorFilter(ImageColor);
            }
        }
        if (mRightIv != null) {
            mRightIv.setBackgroundColor(colorRes);
            if (flag) {
                mRightIv.setColorFilter(ImageColor);
            }
        }
        if (img_right_share != null) {
            img_right_share.setBackgroundColor(colorRes);
            if (flag) {
                img_right_share.setColorFilter(ImageColor);
            }
        }
        if (mLineV != null) {
            mLineV.setBackgroundColor(colorRes);
        }
    }
    /**
     * Stored for handleVideoCollect, which runs once the RE_VIDEO_LIST_FLAG permission result
     * arrives.
     */
    public void setVideoListCollectParm(boolean isCollect, String title, String id, String columnId) {
        isVideoListCollect = isCollect;
        collectTitle = title;
        collectId = id;
        collectColumnId = columnId;
    }
    /**
     * Adds the item as a favourite of type "6" with the saved title and column, or cancels it by
     * id.
     */
    private void handleVideoCollect() {
        if (isVideoListCollect) {
            CollectModel.getInstance().addCollect(context, collectColumnId, collectTitle, collectId, "6", "");
        } else {
            CollectModel.getInstance().cancelCollect(collectId);
        }
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isFromonRestoreInstanceState = true;
        setmListener(null);
        // The login state saved by onSaveInstanceState is copied back into the application object
        // after the process is recreated.
        boolean isLogins = savedInstanceState.getBoolean("isLogins");
        readApp.isLogins = isLogins;
        setmListener(null);
        Logger.info("onRestoreInstanceState", "onRestoreInstanceState:" + isLogins);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isFromSaveInstance = true;
        // The login flag and a non-empty theme color are saved so onCreate and
        // onRestoreInstanceState can restore them.
        outState.putBoolean("isLogins", readApp.isLogins = readApp.isLogins);
        setmListener(null);
        if (mCache != null && readApp.isLogins) {
            mCache.put("login", mCache.getString("login"));
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.themeColor)) {
            outState.putString("themeColor", themeData.themeColor);
        }
        Logger.info("onSaveInstanceState", "base onSaveInstanceState ：isLogins:" + readApp.isLogins);
    }
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit, leaving the other window flags as
            // they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**
     * Makes sure readApp and its config and theme objects are non-null, so later code can
     * dereference them without checks. After recreation it restores the theme color and login
     * state, at most once per process. It records this screen as the top activity and registers a
     * network listener that onDestroy removes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.readApp == null) {
            this.readApp = ReaderApplication.getInstace();
        }
        if (readApp.configresponse == null) {
            readApp.configresponse = new ConfigResponse();
        }
        if (readApp.configresponse.theme == null) {
            readApp.configresponse.theme = new ConfigResponse.ThemeBean();
        }
        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        // A non-null savedInstanceState means the activity is being recreated, so state lost with
        // the process is read back from the bundle.
        if (savedInstanceState != null) {
            if (StringUtils.isEmpty(readApp.configresponse.theme.themeColor)) {
                readApp.configresponse.theme.themeColor = savedInstanceState.getString("themeColor");
            }
            // isSavedInstanceStateData stops each recreated screen from re-applying the same saved
            // login. Only the first one restores it.
            if (!readApp.isSavedInstanceStateData) {
                //恢复全局状态信息
                String userAccountInfo_Json = savedInstanceState.getString("login");
                if (!StringUtils.isEmpty(userAccountInfo_Json)) {
                    updateAccountInfo(userAccountInfo_Json);
                    readApp.isLogins = true;
                    readApp.isSavedInstanceStateData = true;

                }
                if (themeData != null) {
                    themeData.themeColor = savedInstanceState.getString("themeColor");
                }
            }
            // Allows audio playback to resume after recreation.
            AudioPlayerManager.canResumePlayback = true;
        }
        // Guarantees a theme color string, the theme_color resource as hex, before setContentView
        // or a dialog parses it.
        if (StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeColor = ColorUtil.toHexString(getResources().getColor(R.color.theme_color));
        }
        this.readApp.currentTopAcvitiyName = this.getClass().getName();
        // The audio dialog screen uses its own enter animation; finish applies the matching exit
        // pair.
        if (BaseActivity.this instanceof AudioDialogActivity) {
            overridePendingTransition(R.anim.audio_dialog_enter1, R.anim.audio_dialog_exit1);
        }
        NetStateListener listener;
        // The anonymous listener forwards to the subclass hooks. On disconnect it also pauses
        // audio that is playing, so playback does not stall on a dead connection.
        NetStateReceiver.addListener(listener = new NetStateListener() {
            @Override
            public void onNetConnected(NetworkUtils.NetType type) {
                Logger.info("network", "onNetConnected :" + type);
                BaseActivity.this.onNetConnected(type);
            }
            @Override
            public void onNetDisconnected() {
                Logger.info("network", "onNetDisConnect :");
                onNetDisConnect();
                if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                    //播放过程中网络中断，暂停播放
                    AudioPlayerManager.getInstance().pause();
                }
            }
        });
        this.netStateListener = listener;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (netStateListener != null) {
            // Removing the listener stops the receiver from calling into a destroyed activity.
            NetStateReceiver.removeListener(netStateListener);
        }
        ActivityStack.getInstance().removeActivity(this);
    }
    public abstract void onNetDisConnect();
    public abstract void onNetConnected(NetworkUtils.NetType type);
    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow super.finish so it applies to this exit.
        if (BaseActivity.this instanceof AudioDialogActivity) {
            overridePendingTransition(R.anim.audio_dialog_enter2, R.anim.audio_dialog_exit2);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume use the same consent and init test, so the calls stay paired.
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            MobclickAgent.onPause(this);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The debugger check repeats on every resume while the openDebuggableDetector flag is on.
        if (getResources().getBoolean(R.bool.openDebuggableDetector)) {
            checkDebuggerConnected();
        }
        // The first resume only clears the flag; later resumes mean the user came back from
        // another screen or app, which triggers the warning when openPreventDetector is on.
        if (isFirstResume) {
            isFirstResume = false;
        } else if (getResources().getBoolean(R.bool.openPreventDetector)) {
            ToastUtils.show(context, "您的界面可能存在被劫持的风险，请注意辨别！");
        }
        if (FloatingView.get().p() && !(this instanceof AudioDialogActivity)
                && !(this instanceof SmallVideoListPlayerActivity)) {
            // The task runs 500 ms later, so it repeats the type checks and also checks that the
            // activity is neither destroyed nor finishing by then.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!FloatingView.get().q()) {
                        Activity activity = BaseActivity.this;
                        if (!(activity instanceof AudioDialogActivity)
                                && !(activity instanceof SmallVideoListPlayerActivity) && !activity.isDestroyed()
                                && !isFinishing()) {
                            FloatingView.get().e(BaseActivity.this);
                        }
                    }
                }
            }, 500L);
        }
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            MobclickAgent.onResume(this);
            MobclickAgent.onEvent(this, "cololn");
        }
        // After a return from the background with the return-home monitor enabled, a "refresh"
        // TextEvent is posted.
        if (readApp.isMonitorTimerFronmBackground && getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
            EventBus.getDefault().post(new EventMessages.TextEvent("refresh"));
        }
    }
    @Override
    protected void onStart() {
        try {
            super.onStart();
            // Audio dialog and small-video screens are excluded here, as in onResume and onStop.
            // Any exception is caught so onStart still completes.
            if (!(this instanceof AudioDialogActivity) && !(this instanceof SmallVideoListPlayerActivity)) {
                FloatingView.get().e(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        if (!(this instanceof AudioDialogActivity) && !(this instanceof SmallVideoListPlayerActivity)) {
            FloatingView.get().h(this);
        }
        if (getResources().getBoolean(R.bool.openPreventDetector)) {
            // The foreground, launcher and lock checks run on a worker thread. The toast appears
            // only when another app covers this one: not foreground, launcher not on top, screen
            // not locked.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isAppForeground = AntiHijackUtils.isAppForeground(getApplicationContext());
                    boolean isHomeLauncherTop = AntiHijackUtils.isHomeLauncherTop(getApplicationContext());
                    boolean isScreenLocked = AntiHijackUtils.isScreenLocked(getApplicationContext());
                    if (!isAppForeground && !isHomeLauncherTop && !isScreenLocked) {
                        // The toast is posted to the main looper because it has to be shown from a
                        // looper thread, not from the worker.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ReaderApplication.applicationContext,
                                        getResources().getString(R.string.app_name) + "进入后台运行", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With no pending callback the result is ignored. The Uri[] path wins when both callbacks
        // are set, and the single-Uri path sends the returned data, or null on cancel, then clears
        // its state.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (filePathCallback == null && filePathCallbackAboveL == null) {
                return;
            }
            Uri result;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            } else {
                result = null;
            }
            if (filePathCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (filePathCallback != null) {
                Logger.debug(activityName, activityName + "-onActivityResult:" + result);
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
                cameraFilePath = null;
            }
        } else if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            // Returning from the unknown-sources settings retries the install with the cached APK
            // path, which again opens settings if permission is still missing.
            if (!StringUtils.isEmpty(mCache.getString("download_new_version_path"))) {
                installApk(mCache.getString("download_new_version_path"));
            }
        } else if (requestCode == REQUEST_APP_SETTINGS) {
            // Returning from the app settings screen resumes the phone-state permission flow.
            Logger.debug(activityName, activityName + "-onActivityResult-1:");
            checkReadPhoneStatusPermissions();
        }
    }
    /**
     * Builds the Uri array for the single pending callback and then clears all chooser state. A
     * multi-select returns every ClipData item, a data string replaces that with a single Uri, and
     * a photo result with no data falls back to the file at cameraFilePath.
     */
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Returning early when the callback is already null means a result is delivered at most
        // once.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || filePathCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            try {
                ClipData clipData;
                // getClipData is read only from API 16.
                if (Build.VERSION.SDK_INT >= 16) {
                    clipData = intent.getClipData();
                } else {
                    clipData = null;
                }
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the intent also carries a data string it replaces the ClipData list, so a
            // single pick gives a one-element array.
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A camera capture with EXTRA_OUTPUT often returns no data, so the file written at
        // cameraFilePath is used when it exists. Otherwise null tells the page the pick was
        // cancelled.
        if (results != null) {
            filePathCallbackAboveL.onReceiveValue(results);
        } else if (!StringUtils.isEmpty(cameraFilePath) && new File(cameraFilePath).exists()) {
            //相机拍摄的文件
            results = new Uri[]{Uri.fromFile(new File(cameraFilePath))};
            filePathCallbackAboveL.onReceiveValue(results);
        } else {
            filePathCallbackAboveL.onReceiveValue(null);
        }
        Logger.debug(activityName, activityName + "-onActivityResultAboveL:" + Arrays.toString(results));
        if (!StringUtils.isEmpty(cameraFilePath)) {
            Logger.debug(activityName, activityName + "-onActivityResultAboveL-mCameraFilePath:" + cameraFilePath + "," + cameraFilePath.isEmpty()
                    + "," + new File(cameraFilePath).exists());
        }
        // Both are cleared so the next file request starts without stale state.
        filePathCallbackAboveL = null;
        cameraFilePath = null;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isHandled = false;
        // Storage-permission results for the share flows. When granted, a share poster is handled
        // first: shareMode 0 saves the image and 1 repeats the selected share; the standalone
        // poster is saved only if no share poster was handled. Dialog references are cleared
        // either way so a later result does not act on them again.
        if (requestCode == RC_PERM_UTILS) {
            if (PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (shareAlertDialog != null) {
                    PosterAlertDialog sharePosterDialog = shareAlertDialog.getPosterDialog();
                    if (sharePosterDialog != null) {
                        int actionType = sharePosterDialog.shareMode;
                        if (actionType == 0) {
                            sharePosterDialog.saveImageToGallery();
                        } else if (actionType == 1) {
                            sharePosterDialog.reclickSelectedItem();
                        }
                        shareAlertDialog = null;
                        isHandled = true;
                    }
                }
                if (!isHandled) {
                    if (posterAlertDialog != null) {
                        posterAlertDialog.saveImageToGallery();
                        posterAlertDialog = null;
                    }
                }
            } else {
                onPermissionsGoSetting(getString(R.string.permission_download));
                if (shareAlertDialog != null) {
                    shareAlertDialog = null;
                }
                if (posterAlertDialog != null) {
                    posterAlertDialog = null;
                }
            }
        } else if (requestCode == UPDATE_PERMISSIONS_FLAG) {
            // Resumes the download with the same manual flag the update dialog had. A refusal
            // shows the go-to-settings prompt.
            if (PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadNewVersion(isManualCheck);
            } else {
                onPermissionsGoSetting("拒绝存储权限之后无法使用版本更新功能");
            }
        } else if (requestCode == RE_VIDEO_LIST_FLAG) {
            // The favourite change is applied whether or not permission was granted. A refusal
            // also shows the settings prompt.
            if (PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                handleVideoCollect();
            } else {
                handleVideoCollect();
                onPermissionsGoSetting(getResources().getBoolean(R.bool.isAuthorityDenied)
                        ? context.getResources().getString(R.string.storage_1)
                        : String.format(context.getResources().getString(R.string.storage_denied),
                        getResources().getString(R.string.app_name)));
            }
        }
    }
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // FLAG_SECURE blocks screenshots and recording for the whole window when the
        // forbidScreenShot resource flag is set.
        if (getResources().getBoolean(R.bool.forbidScreenShot)) {
            //禁止截屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        Logger.verbose("zzz", "当前类的类名：" + activityName);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mLineV = findViewById(R.id.view_toolbar_bottom_line);
        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        // Theme values come from the loaded config only while no color is set yet; without a
        // config the theme_color resource is used.
        if (themeData != null && themeData.themeColor == null) {
            ConfigResponse configresponse = readApp.configresponse;
            if (configresponse == null) {
                themeData.themeColor = ColorUtil.toHexString(getResources().getColor(R.color.theme_color));
            } else {
                ConfigResponse.ThemeBean theme = configresponse.theme;
                if (theme != null) {
                    themeData.themeGray = theme.themeGray;
                    themeData.themeColor = theme.themeColor;
                    themeData.themTopBg = theme.themTopBg;
                    themeData.isHideAllReadCount = theme.isHideAllReadCount;
                    themeData.isHideAllPublishDate = theme.isHideAllPublishDate;
                    themeData.placeVoice = theme.placeVoice;
                    themeData.placeholderImg = theme.placeholderImg;
                }
            }
        }
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            // themeGray 0 with an empty color would make Color.parseColor throw, so it is switched
            // to 2, which uses the theme_color resource.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            if (themeData.themeGray == 1) {
                themeColorValue = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColorValue = Color.parseColor(themeData.themeColor);
            } else {
                themeColorValue = getResources().getColor(R.color.theme_color);
            }
            // A toolbar color resource equal to theme_color works as a marker meaning "follow the
            // runtime theme", so the computed themeColorValue replaces it. The same test is used
            // for the background, bottom line, title and status bar colors.
            if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
                toolbarIconColor = themeColorValue;
            } else {
                toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
            }
            // Grey mode forces white icons on the grey toolbar.
            if (themeData.themeGray == 1) {
                toolbarIconColor = getResources().getColor(R.color.white);
            }
            if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                mToolbar.setBackgroundColor(themeColorValue);
            } else {
                mToolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
                if (themeData.themeGray == 1) {
                    mToolbar.setBackgroundColor(themeColorValue);
                }
            }
            if (getResources().getColor(R.color.toolbar_bottom_line_color) == getResources().getColor(R.color.theme_color)) {
                mLineV.setBackgroundColor(themeColorValue);
            } else {
                mLineV.setBackgroundColor(getResources().getColor(R.color.toolbar_bottom_line_color));
                if (themeData.themeGray == 1) {
                    mLineV.setBackgroundColor(themeColorValue);
                }
            }
        }
        if (isToolbarEnabled()) {
            // This runs before the title and icon views are looked up, and uses the
            // toolbarIconColor computed above.
            backFinishActivity(canBackFinish());
            tvHomeImg = (ImageView) findViewById(R.id.tv_home_img);
            tv_title = (TextView) findViewById(R.id.tv_home_title);
            mRightTv = (TextView) findViewById(R.id.img_right_galley);
            mLeftIv = (ImageView) findViewById(R.id.toolbar_left_actionButton);
            mRightIv = (ImageView) findViewById(R.id.img_right_submit);
            img_right_share = (ImageView) findViewById(R.id.img_right_share);
            img_left_close = (ImageView) findViewById(R.id.img_left_close);
            if (tv_title != null) {
                tv_title.setVisibility(View.VISIBLE);
                // getTitleText supplies the initial title. A null or empty value keeps the
                // layout's text.
                if (getTitleText() != null && !getTitleText().equals("")) {
                    tv_title.setText(getTitleText());
                }
                if (getResources().getColor(R.color.toolbar_font_bg) == getResources().getColor(R.color.theme_color)) {
                    tv_title.setTextColor(themeColorValue);
                    if (mRightTv != null) {
                        mRightTv.setTextColor(themeColorValue);
                    }
                } else {
                    // On a colored toolbar whose font color differs from the bar, the title is
                    // white; otherwise it takes the theme color. Example: a dark bar with black
                    // font gives white, and a white bar gives the theme color.
                    int titleTextColor = getResources().getColor(R.color.toolbar_font_bg) != getResources().getColor(R.color.toolbar_bg)
                            && getResources().getColor(R.color.toolbar_bg) != getResources().getColor(R.color.white)
                            ? getResources().getColor(R.color.white) : themeColorValue;
                    tv_title.setTextColor(titleTextColor);
                    if (mRightTv != null) {
                        mRightTv.setTextColor(titleTextColor);
                    }
                }
                if (themeData.themeGray == 1) {
                    tv_title.setTextColor(getResources().getColor(R.color.white));
                    if (mRightTv != null) {
                        mRightTv.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }
            // Each button gets a state drawable with the toolbar color normally and the
            // icon_selector_press color when pressed. In grey mode the normal color is grey.
            GradientDrawable normalDrawable = new GradientDrawable();
            GradientDrawable pressedDrawable = new GradientDrawable();
            if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                normalDrawable.setColor(themeColorValue);
            } else {
                normalDrawable.setColor(getResources().getColor(R.color.toolbar_bg));
                if (themeData.themeGray == 1) {
                    normalDrawable.setColor(themeColorValue);
                }
            }
            pressedDrawable.setColor(getResources().getColor(R.color.icon_selector_press));
            if (themeData.themeGray == 1) {
                if (mLeftIv != null) {
                    mLeftIv.setBackgroundDrawable(BitmapUtils.buildStateDrawable(this, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
                }
                if (mRightIv != null) {
                    mRightIv.setBackgroundDrawable(BitmapUtils.buildStateDrawable(this, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
                }
                if (img_right_share != null) {
                    img_right_share.setBackgroundDrawable(BitmapUtils.buildStateDrawable(this, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
                }
                if (img_left_close != null) {
                    img_left_close.setBackgroundDrawable(BitmapUtils.buildStateDrawable(this, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
                }
                if (mRightTv != null) {
                    mRightTv.setBackgroundDrawable(BitmapUtils.buildStateDrawable(this, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
                }
            } else {
                if (mLeftIv != null) {
                    mLeftIv.setBackgroundDrawable(BitmapUtils.buildStateDrawable(this, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
                    // On a white toolbar the back and close icons are tinted with the theme color
                    // so they stay visible.
                    if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.white)) {
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawableWithColor(getResources().getDrawable(R.drawable.new_title_imagebtn_back), themeColorValue));
                    }
                }
                if (mRightIv != null) {
                    mRightIv.setBackgroundDrawable(BitmapUtils.buildStateDrawable(this, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
                }
                if (img_right_share != null) {
                    img_right_share.setBackgroundDrawable(BitmapUtils.buildStateDrawable(this, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
                }
                if (img_left_close != null) {
                    img_left_close.setBackgroundDrawable(BitmapUtils.buildStateDrawable(this, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
                    if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.white)) {
                        img_left_close.setImageDrawable(BitmapUtils.tintDrawableWithColor(getResources().getDrawable(R.drawable.icon_close), themeColorValue));
                    }
                }
                if (mRightTv != null) {
                    mRightTv.setBackgroundDrawable(BitmapUtils.buildStateDrawable(this, normalDrawable, pressedDrawable, pressedDrawable, pressedDrawable));
                }
            }
        }
        // Advertisement data is requested again each time a layout is set.
        advPresenter = new ColumnAdvRequest();
        advPresenter.loadAdvData();
    }
    protected void initStatusBar() {
        setStatusBarThemeColor();
    }
    /**
     * Uses the toolbar_status_color resource, or themeColorValue when that resource equals the
     * theme_color marker. White gives dark status icons on API 23+, and grey mode forces the grey
     * color. setSystemUiVisibility replaces the whole flag set, so in grey mode the light-status
     * flag set just before is dropped.
     */
    protected void setStatusBarThemeColor() {
        int color = getResources().getColor(R.color.toolbar_status_color);
        if (color == getResources().getColor(R.color.theme_color)) {
            color = themeColorValue;
        }
        if (color == getResources().getColor(R.color.white) && DeviceUtils.isAboveMarshmallow()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (themeData.themeGray == 1) {
            if (DeviceUtils.isAboveKitkat()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = themeColorValue;
        }
        if (DeviceUtils.isAboveLollipop()) {
            getWindow().setStatusBarColor(color);
        }
    }
    /**
     * Style 1 follows the toolbar status color, 2 the theme_color resource in a layout that
     * extends under the status bar, 3 white and 4 black under the status bar; any other value
     * gives color 0. Grey mode overrides the color, except that style 4 is re-applied afterwards
     * and stays black.
     */
    protected void setStatusBarStyle(int style) {
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        int color;
        if (style == 1) {
            color = getResources().getColor(R.color.toolbar_status_color);
            if (color == getResources().getColor(R.color.theme_color)) {
                color = themeColorValue;
            }
        } else if (style == 2) {
            color = getResources().getColor(R.color.theme_color);
            if (DeviceUtils.isAboveLollipop()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else if (style == 3) {
            color = getResources().getColor(R.color.white);
        } else if (style == 4) {
            color = getResources().getColor(R.color.black);
            if (DeviceUtils.isAboveLollipop()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            color = 0;
        }
        if (color == getResources().getColor(R.color.white) && DeviceUtils.isAboveMarshmallow()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (themeData.themeGray == 1) {
            if (DeviceUtils.isAboveKitkat()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = themeColorValue;
        }
        if (style == 4) {
            color = getResources().getColor(R.color.black);
            if (DeviceUtils.isAboveLollipop()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
        if (DeviceUtils.isAboveLollipop()) {
            getWindow().setStatusBarColor(color);
        }
    }
    /**
     * Builds the request URL from the scanned content and source values and sends a GET; the
     * listener receives the response.
     */
    public void ScanQrUrlData(String content, String form, String bid, RequestCallback mListener) {
        String url = CommonParams.buildRequestUrl(content, form, bid);
        RequestManager.getInstance().getRequest(url, mListener);
    }
    /**
     * Parses the scan response JSON and returns its list of entries.
     */
    public List<QRCodeBean.ListBean> getScanQrJson2Str(String jsonStr) {
        return QRCodeBean.objectFromData(jsonStr).getList();
    }
    public interface UrlSelectListener {
        void onUrlSelected(String url);
    }
    /**
     * 展示弹框
     *
     * @param contexts
     * @param listBeans
     * @param listener  回调
     */
    public void showScanDialog(Context contexts, List<QRCodeBean.ListBean> listBeans, UrlSelectListener listener) {
        // Bottom-anchored, full-width dialog listing the scan results. Tapping an item dismisses
        // it and passes that item's URL to the listener.
        final Dialog dialog = new Dialog(contexts, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.view_dialog_layout, null);
        dialog.setContentView(view);
        //设置框以外的区域可点击
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //设置对话框位置和大小
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        final ListView qrCode_list = (ListView) view.findViewById(R.id.qrCode_list);
        final TextView cancel = (TypefaceTextView) view.findViewById(R.id.dialog_cancel);
        QRCodeAdapter qrCodeAdapter = new QRCodeAdapter(context, listBeans);
        qrCode_list.setAdapter(qrCodeAdapter);
        // The height is adjusted only after layout. With more than 5 entries the list is capped at
        // 250 dp so the dialog does not fill the screen.
        qrCode_list.post(new Runnable() {
            @Override
            public void run() {
                //获取ListView的实际高度
                int height = qrCode_list.getHeight();
                if (listBeans.size() > 5) {
                    ViewGroup.LayoutParams layoutParams = qrCode_list.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(context, 250.0F);
                    Logger.info("xuuuuuuuuxxxxxxx", "============>" + DensityUtils.dp2px(context, 250.0F));
                    qrCode_list.setLayoutParams(layoutParams);
                }
            }
        });

        qrCode_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                String url = listBeans.get(position).getUrl();
                if (listener != null) {
                    listener.onUrlSelected(url);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Does nothing until privacy is agreed. The first time, an explanation dialog is shown, and
     * its dismissal asks for READ_PHONE_STATE on API 23+ and records that it asked. Every path,
     * granted or refused, ends in parseManifests.
     */
    public void checkReadPhoneStatusPermissions() {
        if (readApp.isAgreePrivacy) {
            if (StringUtils.isEmpty(mCache.getString("cache_permissions_first_in"))) {
                // The dialog is cancelable, so closing it with back also reaches the dismiss
                // listener and continues the flow.
                customEasyDalog(BaseActivity.this, getResources().getColor(R.color.theme_color), "电话状态权限申请说明", "为了保证推送功能的正常使用，请您同意权限", "确定", true, null, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (DeviceUtils.isAboveMarshmallow()) {
                            mCache.put("cache_permissions_first_in", "1");
                            checkPermissions(new PermissionCallback() {
                                @Override
                                public void onDenied() {
                                    Logger.debug(activityName, activityName + "-onPermissionsDenied-");
                                    //判断隐私，初始化推送sdk
                                    parseManifests();
                                }

                                @Override
                                public void onGranted() {
                                    Logger.debug(activityName, activityName + "-superPermission-");
                                    //判断隐私，初始化推送sdk
                                    parseManifests();

                                }
                            }, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.phone) : String.format(context.getResources().getString(R.string.phone_denied), getResources().getString(R.string.app_name)), new String[]{Manifest.permission.READ_PHONE_STATE});
                        } else {
                            mCache.put("cache_permissions_first_in", "1");
                            //判断隐私，初始化推送sdk
                            parseManifests();
                        }
                    }
                });
            } else {
                parseManifests();
            }
        }
    }

    /**
     * The result arrives in onActivityResult under REQUEST_CODE_UNKNOWN_APP, which retries the
     * install.
     */
    private void openUnknownSourcesSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, REQUEST_CODE_UNKNOWN_APP);
    }

    /**
     * Records the user's choice for automatic checks, closes the update dialog, clears the ignore
     * and new-version flags, and starts the download service. It reads configResponse, so
     * checkUpdate must have run first in this activity.
     */
    private void downloadNewVersion(boolean isManual) {
        if (!isManual) {
            // 点击立即下载更新
            mCache.put("update_dialog_clicked", "1");
        }
        if (updateDialog == null) {
            updateDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.close_app_custom_view, false)
                    .cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        } else {
            updateDialog.show();
        }

        updateDialog.dismiss();
        mCache.remove("ignore_version");
        mCache.remove("update_is_new_version");
        //调用下载新版本apk的服务
        Intent intent = new Intent(context, DownloadNewVersionService.class);
        // The version, URL, force flag and description all come from the config loaded by
        // checkUpdate.
        intent.putExtra("new_version_code", configResponse.getAndroidVer());
        intent.putExtra("new_version_url", configResponse.getAndroidUrl());
        // The Handler is created on the calling thread, the UI thread here, so it is bound to the
        // main looper.
        intent.putExtra("receiver", new DownloadNewVersionReceiver(BaseActivity.this, new Handler(), forceUpdate == 1, configResponse.getAndroidDes()));
        context.startService(intent);
    }
}
