/*
 * Drives the member settings screen. It reads stored preferences and cache entries into switches
 * and labels, writes each toggle back as it changes, and opens the detail, web, scan and account
 * screens from row clicks. initViews picks the theme colour, registers with EventBus, and shows or
 * hides rows by resource flags and login state. initData then opens the two SharedPreferences
 * files, loads saved values and wires the switch listeners. Cache clearing and logout go through
 * confirmation dialogs and EventBus events, and clearCacheEvent does the disk work on a background
 * thread. The update check fetches a token, signs the common parameters and sends them through
 * Retrofit, restarting with a new token when the reply's message mentions appToken.
 */
package com.tallalia.webview.memberCenter.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.account.CodeMessage;
import com.tallalia.webview.home.ui.AccountCancelActivity;
import com.tallalia.webview.home.ui.ScanActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.network2.NewsApiManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.PreferenceUtils;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;
import com.youzan.androidsdk.YouzanSDK;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Opened in initData from the readerMsg preferences file and read by loadPreferences, so it is
     * null until initData runs.
     */
    protected SharedPreferences readerPrefs;
    /**
     * Holds the pushState flag in the checkStateMsg file. setPushEnabled writes it, and
     * loadPreferences reads it with a default of true.
     */
    private SharedPreferences checkStatePreferences;
    @BindView(R.id.fontsizeset)//字号设置
            TypefaceTextView fontsizeset;
    /**
     * 当前日志的标记。
     */
    private String logTag = "SettingActivity";
    /**
     * 推送开关。
     */
    private boolean pushEnabled;

    @BindView(R.id.quiet_push_wiperswitch)
    SwitchCompat quiet_push_wiperswitch;
    /**
     * 静音推送开关。
     */
    private boolean quietPushEnabled;
    /**
     * 网络缓存开关。
     */
    private boolean netCacheEnabled;
    /**
     * 是否开启自动播放
     */
    private boolean autoPlayEnabled;
    @BindView(R.id.btn_setting_mine)
    RelativeLayout btnSettingMine;//关于我们
    @BindView(R.id.btn_setting_clean)
    RelativeLayout btnSettingClean;//清除缓存
    @BindView(R.id.btn_setting_fontsize)
    RelativeLayout btnSettingFontsize;//字号设置
    @BindView(R.id.btn_setting_feedback)
    RelativeLayout btnSettingFeedback;//意见反馈
    @BindView(R.id.btn_setting_push)
    RelativeLayout btnSettingPush;//推送开关
    @BindView(R.id.btn_setting_quiet_push)
    RelativeLayout btn_setting_quiet_push;//静音模式开关
    @BindView(R.id.btn_setting_privacy)
    RelativeLayout btn_setting_privacy;
    @BindView(R.id.btn_setting_protocol)
    RelativeLayout btn_setting_protocol;
    @BindView(R.id.btn_setting_scan)
    RelativeLayout rlScan;//扫描二维码
    @BindView(R.id.setting_isautoplay_ray)
    RelativeLayout setting_isautoplay_ray;//是否自动播放
    @BindView(R.id.btn_setting_update)
    RelativeLayout btnSettingUpdate;
    @BindView(R.id.rl_setting_tts)
    RelativeLayout rlSettingTTS;
    @BindView(R.id.push_wiperswitch)
    SwitchCompat pushWiperswitch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgLeftNavagationBack)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.mysetting_clear_tv)
            //缓存
    TypefaceTextView mysettingClearTv;
    @BindView(R.id.fonstsize)//字号
    TypefaceTextView fonstsize;
    @BindView(R.id.setting_version)
    TextView settingVersion;//版本号
    @BindView(R.id.setting_version_update)
    TextView settingVersionUpdate;//更新版本号
    @BindView(R.id.view_is_new_version)
    View viewIsNewVersion;
    @BindView(R.id.setting_logout_tv)
    TextView tvLogout;
    @BindView(R.id.setting_logout_cancellation)
    TypefaceTextViewInCircle setting_logout_cancellation;

    /**
     * Mirrors the net_cache_ cache entry; its listener also recomputes themeData.isWiFi.
     */
    @BindView(R.id.setting_net_sc)
    SwitchCompat scSettingNet;
    @BindView(R.id.setting_net_ray)
    RelativeLayout rlSettingNet;

    @BindView(R.id.setting_isautoplay_sc)
    SwitchCompat setting_isautoplay_sc;

    /**
     * Filled in initData with four labels at indices 0 to 3. showFontSizeDialog maps the chosen
     * dialog row to a label through this list, so its order must match the items of
     * R.array.preference_values.
     */
    private ArrayList<String> fontSizeLabels = new ArrayList<>();
    /**
     * Set from readerMsg in loadPreferences, then overwritten in initData by the stored
     * detailFontSize value, and in applyFontSize by a multiple of fontSizeZoomRange. It is never
     * the value that gets saved.
     */
    private int fontSizeLevel = 0;
    /**
     * Current label read by applyFontSize; any value other than the four labels falls back to 中.
     */
    String fontSizeLabel = "中";
    /**
     * Position of the selected size in fontSizeLabels. It preselects the dialog row and is the
     * number saveFontSize stores; for example, choosing 大 stores "2".
     */
    int fontSizeIndex = 0;
    /**
     * Cast of the application context, replaced in initViews by getApplication(). The theme fields
     * and the isWiFi flag are read and written through this object.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * 获取当前Activity的布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    /**
     * 获取Activity横滑属性
     */
    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    /**
     * 获取Activity滑动关闭属性
     */
    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    /**
     * 是否需要全屏展示
     */
    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * 获取Activity标题文字
     */
    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.setting_title);
    }

    /**
     * Both stay empty until initUrls runs in initData, and the privacy and protocol rows pass them
     * on as the web page URL.
     */
    private String protocolUrl = "";
    private String privacyUrl = "";


    /**
     * app更新请求，访问config
     */
    private void requestAppUpdate() {
        //如果已经在下载了，就不执行后面的了
        if (readApp.is_downloading_newversion) {
            // Skips the request while readApp reports a download in progress, so taps during a
            // download send nothing.
            return;
        }
        // The config request needs an app token, so the token is fetched first and everything else
        // runs in onSuccess.
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }


            @Override
            public void onSuccess(String appToken) {

                // The same parameter map feeds both the signature and the request arguments, so
                // the signed values and the sent values come from one snapshot.
                HashMap<String, String> commonParams = CommonParams.getParams();
                String sign = null;
                try {
                    // Signs tenant, nonce, timeStamp, version, appVersion, deviceID and source,
                    // concatenated in that order, together with appToken; changing the order or
                    // any field changes the signature. If signing throws GeneralSecurityException,
                    // the catch below only prints it and no request is sent.
                    sign = SignUtil.sign(appToken, commonParams.get("tenant")
                            + commonParams.get("nonce")
                            + commonParams.get("timeStamp")
                            + commonParams.get("version")
                            + commonParams.get("appVersion")
                            + commonParams.get("deviceID")
                            + commonParams.get("source"));

                    ApiService apiService = ApiFactory.createService(ApiService.class);
                    // Builds the config URL from sid, uid, deviceID, source and the signature, and
                    // passes tenant, token, timestamp, nonce, version and user agent as separate
                    // arguments. enqueue runs the call asynchronously and reports back through the
                    // callback.
                    apiService.getSignedData(NewsApiManager.getInstance().buildConfigUrl(commonParams.get("sid"), commonParams.get("uid"), commonParams.get("deviceID"), commonParams.get("source"), sign),
                            commonParams.get("tenant"), appToken, commonParams.get("timeStamp"), commonParams.get("nonce"), commonParams.get("version"), commonParams.get("UserAgent"))
                            .enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    // A network failure, and every branch below that calls
                                    // onFailure(null, null), ends in the same update-error toast.
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_update_error));
                                }

                                @Override
                                public void onResponse(Call call, Response response) {
                                    if (response != null && response.isSuccessful()) {
                                        String json = response.body().toString();
                                        if (!StringUtils.isEmpty(json)) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(json);
                                                // A body that carries both success and msg is
                                                // handled as an error reply. A body without those
                                                // keys goes to the else branch and is cached as
                                                // config.
                                                if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                    boolean success = jsonObject.optBoolean("success");
                                                    if (!success) {
                                                        String msg = jsonObject.optString("msg");
                                                        // When msg mentions appToken, the cached token is
                                                        // dropped and the whole request restarts, so
                                                        // fetchAppToken has to supply a new token. Any other
                                                        // msg shows the error toast.
                                                        if (msg.contains("appToken")) {
                                                            mCache.remove("app_token");
                                                            requestAppUpdate();

                                                        } else {
                                                            onFailure(null, null);
                                                        }
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    // Stores the raw body under cache_config before
                                                    // checkUpdate(true) runs; a false result from that
                                                    // check shows a toast saying there is no new
                                                    // version.
                                                    mCache.put("cache_config", response.body().toString());
                                                    //检查更新
                                                    try {
                                                        boolean haveNewVersion = checkUpdate(true);
                                                        if (!haveNewVersion) {
                                                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "没有新版本");
                                                        }
                                                        // Hides the new-version dot after the check,
                                                        // whatever checkUpdate returned. If checkUpdate
                                                        // throws, the exception is swallowed before this
                                                        // line and the dot stays as it was.
                                                        viewIsNewVersion.setVisibility(View.GONE);
                                                    } catch (Exception e) {
                                                    }
                                                    call.cancel();
                                                }
                                            } catch (Exception e) {
                                                // A body that is not valid JSON lands here and shows
                                                // the error toast.
                                                onFailure(null, null);
                                                e.printStackTrace();
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }

                                    } else {
                                        // A null or non-successful response shows the same error
                                        // toast without reading the body.
                                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_update_error));
                                    }
                                }
                            });


                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    int themeColor;

    /**
     * 弹出清除缓存对话框
     */
    private void showClearCacheDialog() {
        new MaterialDialog.Builder(SettingActivity.this)
                .content(getResources().getString(R.string.setting_clear_cache))
                .negativeText(getResources().getString(R.string.cancel))
                .negativeColor(themeColor)
                .positiveText(getResources().getString(R.string.base_sure))
                .positiveColor(themeColor)
                .callback(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Code 1 is the value clearCacheEvent checks before deleting anything; the
                        // message text is not read there.
                        EventBus.getDefault().post(new CodeMessage(1, getResources().getString(R.string.setting_clear_cache1)));
                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }


    private String cacheSizeText;

    /**
     * Measures only Glide's photo cache directory and formats the size. The share_image folder and
     * the mCache entries removed by clearCacheEvent are not part of this figure.
     */
    private void refreshCacheSize() {
        cacheSizeText = AppPaths.formatSize(AppPaths.getCacheSize(Glide.getPhotoCacheDir(context)));
    }


    /**
     * Runs on an EventBus background thread, so the disk deletion does not block the UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(CodeMessage codeMessage) {
        if (codeMessage.code == 1) {
            // The fully qualified name is needed because the imported CacheManager is a different
            // class from this com.tallalia.webview.cache one.
            com.tallalia.webview.cache.CacheManager.getInstance(getApplicationContext()).clearDiskCache();
            // Shared images live under cacheRoot/share_image/, and the whole folder is deleted
            // when it exists.
            File imgFile = new File(AppPaths.cacheRoot + "/share_image/");
            if (imgFile.exists()) {
                AppPaths.deleteFile(imgFile);
            }

            // The login entry is read before mCache.clear(). It is written back only when
            // readApp.isLogins is true and the value is non-empty, so clearing the cache keeps a
            // signed-in user signed in; when the user is logged out, the entry is dropped with the
            // rest.
            String cacheLogin = mCache.get("login");
            mCache.clear();
            if (readApp.isLogins && !StringUtils.isEmpty(cacheLogin)) {
                mCache.put("login", cacheLogin);
            }
        }
        // Toasts and TextView updates have to happen on the main thread, so the result is posted
        // back with runOnUiThread. The cache size is measured again so the label shows the new
        // figure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.setting_clear_cache_success));
                refreshCacheSize();
                if (mysettingClearTv!=null){
                    mysettingClearTv.setText(cacheSizeText);
                }
            }
        });

    }

    /**
     * 初始化协议、隐私声明的链接地址
     */
    private void initUrls() {
        // Both links are built by appending a fixed page name to readApp.configUrl.
        protocolUrl = readApp.configUrl + "/protocol.html";
        privacyUrl = readApp.configUrl + "/privacy.html";
    }

    @Override
    protected void initParams(Bundle params) {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    private void loadPreferences() {
        // The font size read here defaults to 0, but initData replaces it right after with the
        // detailFontSize value. pushState defaults to true, so push counts as on until the user
        // turns it off.
        fontSizeLevel = readerPrefs.getInt("contentViewFontSize", 0);
        pushEnabled = checkStatePreferences.getBoolean("pushState", true);
    }

    /**
     * 保存字体大小到本地。
     *
     * @param fontSizeIndex 字体大小在所有预设值中的下标。
     */
    private void saveFontSize(int fontSizeIndex) {
        // Stores the dialog index as a decimal string; for example, 3 becomes "3", which initData
        // parses back with Integer.parseInt.
        CacheManager.getInstance(this).put("detailFontSize", fontSizeIndex + "");
    }

    /**
     * 应用对应的字体大小
     */
    private void applyFontSize() {
        // Maps the label to a zoom level: 小 is minus twice fontSizeZoomRange, 中 is 0, 大 is twice
        // and 超大 is three times fontSizeZoomRange. Any other label is treated as 中.
        TextView tvFontSizeValue = (TextView) findViewById(R.id.fonstsize);
        if ("小".equals(fontSizeLabel)) {
            fontSizeLevel = -NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            tvFontSizeValue.setText("小");
        } else if ("中".equals(fontSizeLabel)) {
            fontSizeLevel = 0;
            tvFontSizeValue.setText("中");
        } else if ("大".equals(fontSizeLabel)) {
            fontSizeLevel = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            tvFontSizeValue.setText("大");
        } else if ("超大".equals(fontSizeLabel)) {
            fontSizeLevel = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 3;
            tvFontSizeValue.setText("超大");
        } else {
            fontSizeLevel = 0;
            tvFontSizeValue.setText("中");
        }

        // Saves the index, not the computed fontSizeLevel, so the stored value stays within the 0
        // to 3 range that initData maps back to labels.
        saveFontSize(fontSizeIndex);
    }

    /**
     * 显示字体大小选择对话框
     */
    private void showFontSizeDialog() {
        Logger.info("setFontSize : ", fontSizeLabels.toString() + ":" + fontSizeIndex + fontSizeLabel);
        new MaterialDialog.Builder(SettingActivity.this)
                .title(getResources().getString(R.string.setting_font_size))
                .items(R.array.preference_values)
                .itemsColor(themeColor)
                .itemsCallbackSingleChoice(fontSizeIndex, new MaterialDialog.ListCallback() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        fontSizeIndex = which;
                        fontSizeLabel = fontSizeLabels.get(fontSizeIndex);

                        // 替换字体并保存设置
                        Logger.d(activityName, activityName + "-fontsize-" + fontSizeLabel);
                        applyFontSize();
                        return true;
                    }
                })
                .positiveText(getResources().getString(R.string.base_sure))
                .positiveColor(themeColor)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();


    }


    /**
     * 保存自动播放状态并通知
     */
    protected void setAutoPlayState(boolean selected) {
        // Stores the flag as the string "true" or "false", which initData reads back with
        // Boolean.valueOf. The sticky post lets subscribers that register later still receive the
        // latest choice.
        PreferenceUtils.put(context, "isautoplay_cache_", selected + "");
        EventBus.getDefault().postSticky(new EventMessages(630, selected ? "开启自动播放" : "关闭自动播放"));
    }


    /**
     * 切换应用本身的Wifi状态。
     *
     * @param checked Wifi状态开关
     */
    protected void updateWifiState(boolean checked) {
        // In both cases isWiFi is recomputed from the live connection. Unchecked uses
        // isWifiConnected; checked compares getNetType with WIFI and treats a null type as not
        // WiFi.
        if (!checked) {
            themeData.isWiFi = NetworkUtils.isWifiConnected(context);
        } else {

            NetworkUtils.NetType netType = NetworkUtils.getNetType(context);
            themeData.isWiFi = null != netType && NetworkUtils.NetType.WIFI == netType;
        }
    }

    /**
     * 保存静音推送状态。
     *
     * @param checked 静音推送开关
     */
    protected void saveQuietPush(boolean checked) {
        // Stored as the string "true" or "false", because initData treats any other value as
        // missing and resets it to "true".
        if (checked) {
            mCache.put("quitepush_cache_", "true");
        } else {
            mCache.put("quitepush_cache_", "false");
        }
    }

    /**
     * 保存当前推送状态。
     *
     * @param checked 推送开关
     */
    protected void setPushEnabled(boolean checked) {
        // The preference is written first, so the switch state is kept even when the SDK calls
        // below are skipped; apply writes it asynchronously.
        SharedPreferences.Editor edit = checkStatePreferences.edit();
        edit.putBoolean("pushState", checked);
        edit.apply();
        // The push SDK is called only when readApp reports that privacy has been agreed and the
        // SDK has been initialised; otherwise only the stored flag changes.
        if (readApp.isAgreePrivacy && readApp.isInitedSDK_GeTui) {
            // Turning push on calls initialize before turnOnPush; turning it off only calls
            // turnOffPush.
            if (checked) {
                // 打开推送功能
                PushManager.getInstance().initialize(getApplicationContext());
                PushManager.getInstance().turnOnPush(getApplicationContext());
            } else {
                // 关闭推送功能
                PushManager.getInstance().turnOffPush(getApplicationContext());
            }
        }
    }

    @Override
    public void rightMoveEvent() {
        // A rightward swipe closes the screen; a leftward one does nothing.
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * Sticky, so it also receives the last posted TextContentEvent as soon as the screen
     * registers. zh_cn, an empty code or any unknown code shows the Chinese label; en_us, in any
     * letter case, shows the English one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeSpeechLanguage(EventMessages.TextContentEvent textContentEvent) {
        if (!StringUtils.isEmpty(textContentEvent.text) && textContentEvent.text.equalsIgnoreCase("zh_cn")) {
            speech_language.setText(getResources().getString(R.string.speech_setting_ch));
        } else if (!StringUtils.isEmpty(textContentEvent.text) && textContentEvent.text.equalsIgnoreCase("en_us")) {
            speech_language.setText(getResources().getString(R.string.speech_setting_en));
        } else {
            speech_language.setText(getResources().getString(R.string.speech_setting_ch));
        }
    }

    /**
     * 初始化视图控件
     */
    @Override
    protected void initViews() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces the field with the running Application, which must be a ThemeData or this cast
        // throws ClassCastException.
        themeData = (ThemeData) getApplication();

        // themeGray 1 selects the grey colour, 0 parses themeData.themeColor, and any other value
        // uses theme_color. Color.parseColor throws IllegalArgumentException if themeColor is not
        // a colour string it understands.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        setStatusBarThemeColor();
        // Tints the existing background of the new-version dot, so the layout must give that view
        // a GradientDrawable or the cast fails.
        GradientDrawable gradientDrawable1 = (GradientDrawable) viewIsNewVersion.getBackground();
        gradientDrawable1.setColor(themeColor);
        // Registering here delivers any sticky TextContentEvent and TitleEvent at once. The
        // cached-language lines below run afterwards, so they set the speech label last.
        EventBus.getDefault().register(this);
        String isShowSpeechTSS = context.getString(R.string.isShowSpeechTSS);
        // The TTS row is shown only when the isShowSpeechTSS string resource equals "1".
        if (!StringUtils.isEmpty(isShowSpeechTSS) && isShowSpeechTSS.equals("1")) {          //语音设置
            rlSettingTTS.setVisibility(View.VISIBLE);
        } else {
            rlSettingTTS.setVisibility(View.GONE);
        }
        // Only the post_sid value compared here swaps the About row for the scan row; every other
        // value shows About and hides scan.
        if (ReaderApplication.getInstace().getResources().getString(R.string.post_sid).equals("syrb")) {
            btnSettingMine.setVisibility(View.GONE);
            rlScan.setVisibility(View.VISIBLE);
        } else {
            btnSettingMine.setVisibility(View.VISIBLE);
            rlScan.setVisibility(View.GONE);
        }


        // The logout and account-cancellation rows follow readApp.isLogins; loginout applies the
        // same rule when a TitleEvent arrives.
        if (readApp.isLogins) {
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }


        // A rounded shape, filled and stroked in themeColor, gives the logout button the theme
        // colour.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(15);
        shape.setColor(themeColor);
        shape.setStroke(1, themeColor);
        tvLogout.setBackgroundDrawable(shape);

        // With isOpenCommitDictation off, the speech row is hidden and its label is left as it is.
        // With it on, the cached language picks the label using the same rules as
        // changeSpeechLanguage.
        if (getResources().getBoolean(R.bool.isOpenCommitDictation)) {
            rl_setting_speech.setVisibility(View.VISIBLE);
            String speechSelectedCache = mCache.get("cache_speech_lanauage");
            if (!StringUtils.isEmpty(speechSelectedCache) && speechSelectedCache.equalsIgnoreCase("zh_cn")) {
                speech_language.setText(getResources().getString(R.string.speech_setting_ch));
            } else if (!StringUtils.isEmpty(speechSelectedCache) && speechSelectedCache.equalsIgnoreCase("en_us")) {
                speech_language.setText(getResources().getString(R.string.speech_setting_en));
            } else {
                speech_language.setText(getResources().getString(R.string.speech_setting_ch));
            }

        } else {
            rl_setting_speech.setVisibility(View.GONE);
        }


    }

    @BindView(R.id.rl_setting_speech)
    RelativeLayout rl_setting_speech;
    @BindView(R.id.speech_language)
    TypefaceTextView speech_language;

    /**
     * 加载初始数据
     */
    @Override
    protected void initData() {
        // Both preference files must be opened before loadPreferences, which reads from each of
        // them.
        readerPrefs = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        checkStatePreferences = getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);

        // 加载首选项
        loadPreferences();
        //缓存大小
        refreshCacheSize();
        initUrls();

        // Shows the size measured by refreshCacheSize just above.
        mysettingClearTv.setText(cacheSizeText);

        // 读取本地字体大小
        String fontSizeText = CacheManager.getInstance(this).get("detailFontSize");
        // A missing, empty or "null" entry means 中 (level 1). For example, "2" gives 大 with index
        // 2. A number outside 0 to 3 matches no branch and leaves the label and fontSizeIndex
        // unchanged, and a non-numeric string makes parseInt throw NumberFormatException.
        if (fontSizeText == null || "".equalsIgnoreCase(fontSizeText) || "null".equalsIgnoreCase(fontSizeText)) {
            fontSizeLevel = 1;
        } else {
            fontSizeLevel = Integer.parseInt(fontSizeText);
        }
        if (1 == fontSizeLevel) {
            fonstsize.setText("中");
            fontSizeIndex = 1;
        } else if (0 == fontSizeLevel) {
            fonstsize.setText("小");
            fontSizeIndex = 0;
        } else if (2 == fontSizeLevel) {
            fonstsize.setText("大");
            fontSizeIndex = 2;
        } else if (3 == fontSizeLevel) {
            fonstsize.setText("超大");
            fontSizeIndex = 3;
        }
        // 设置推送按钮状态
        setSwitchColor(pushWiperswitch, themeColor);
        // All four switches are tinted with themeColor, which comes from initViews. If it were
        // still unset, its value of 0 would give a transparent checked colour.
        setSwitchColor(quiet_push_wiperswitch, themeColor);
        setSwitchColor(scSettingNet, themeColor);
        setSwitchColor(setting_isautoplay_sc, themeColor);
        // setChecked runs before the listener is attached, so restoring the saved state neither
        // calls setPushEnabled nor calls AnalysisColumnClickCount.
        pushWiperswitch.setChecked(pushEnabled);
        pushWiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                setPushEnabled(isChecked);

                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.push_setting));
            }
        });

        // 设置静音推送按钮状态
        String quiet = mCache.get("quitepush_cache_");
        // A missing quiet-push entry defaults to on and is written as "true" at once, so later
        // reads find an explicit value.
        if ("true".equals(quiet)) {
            quietPushEnabled = true;
        } else if ("false".equals(quiet)) {
            quietPushEnabled = false;
        } else {
            quietPushEnabled = true;
            mCache.put("quitepush_cache_", "true");
        }

        quiet_push_wiperswitch.setChecked(quietPushEnabled);
        quiet_push_wiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                saveQuietPush(isChecked);

                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_no_voice));

            }
        });

        // 设置仅WiFi加载图片按钮状态
        String net = mCache.get("net_cache_");
        // A missing net_cache_ entry leaves the switch off and sets themeData.isWiFi to true
        // without writing the cache, so this default is applied again on each visit until the
        // switch is first toggled.
        if ("true".equals(net)) {
            netCacheEnabled = true;
        } else if ("false".equals(net)) {
            netCacheEnabled = false;
        } else {
            netCacheEnabled = false;
            //默认WIFI
            themeData.isWiFi = true;
        }
        scSettingNet.setChecked(netCacheEnabled);
        scSettingNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the switch state as "true" or "false" before recomputing isWiFi.
                mCache.put("net_cache_", "" + isChecked);
                updateWifiState(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_net));
            }
        });

        // 设置是否开启自动播放状态

        String isAutoPlayEnabled = PreferenceUtils.get(context, "isautoplay_cache_");
        // Boolean.valueOf gives true only for "true", ignoring letter case, so a missing entry
        // (null) means autoplay is off.
        autoPlayEnabled = Boolean.valueOf(isAutoPlayEnabled);

        setting_isautoplay_sc.setChecked(autoPlayEnabled);
        setting_isautoplay_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAutoPlayState(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_isautoplay));
            }
        });


        // This index order has to match both the detailFontSize mapping above and the rows of the
        // font size dialog.
        fontSizeLabels.add("小");
        fontSizeLabels.add("中");
        fontSizeLabels.add("大");
        fontSizeLabels.add("超大");
        //app版本号
        settingVersionUpdate.setText("V" + readApp.appVersionName);


        // The new-version dot shows only when update_is_new_version equals "true", ignoring letter
        // case; a missing or different value hides it.
        String isCheck = mCache.get("update_is_new_version");
        if (StringUtils.isEmpty(isCheck) || !"true".equalsIgnoreCase(isCheck)) {
            viewIsNewVersion.setVisibility(View.GONE);
        } else {
            viewIsNewVersion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 控制是否显示推出登陆按钮
     */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.TitleEvent titleEvent) {
        // Sticky, so it also runs on register. It ignores the event's content and reads
        // readApp.isLogins, which logout sets to false before posting TitleEvent.
        if (readApp.isLogins) {
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }

    }



    @OnClick({R.id.btn_setting_mine, R.id.btn_setting_update, R.id.btn_setting_clean, R.id.btn_setting_feedback, R.id.btn_setting_fontsize,
            R.id.setting_logout_tv, R.id.rl_setting_tts, R.id.btn_setting_scan, R.id.setting_logout_cancellation, R.id.btn_setting_protocol,
            R.id.btn_setting_privacy, R.id.rl_setting_speech, R.id.btn_setting_push})
    @Override
    public void onClick(View v) {
        // When ClickGuard.isFastClick() returns true, the click is dropped before any branch runs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        Bundle b;
        switch (v.getId()) {
            case R.id.btn_setting_mine:
                // 跳转关于我们Activity
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                this.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));
                break;
            case R.id.btn_setting_feedback:
                b = new Bundle();
                // The bundle passed to FeedBackActivity is empty.
                Intent i = new Intent(this, FeedBackActivity.class);
                i.putExtras(b);
                startActivity(i);
                this.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.voice_replay));

                break;
            // Privacy and protocol both open HomeServiceWebViewActivity with a URL from initUrls,
            // a title and sharing turned off; only the url and columnName differ.
            case R.id.btn_setting_privacy:
                i = new Intent(this, HomeServiceWebViewActivity.class);
                b = new Bundle();
                b.putString("url", privacyUrl);
                b.putString("columnName", getResources().getString(R.string.privacy_title_nor));
                b.putBoolean("isShowShare", false);
                i.putExtras(b);
                startActivity(i);
                break;
            case R.id.btn_setting_protocol:
                i = new Intent(this, HomeServiceWebViewActivity.class);
                b = new Bundle();
                b.putString("url", protocolUrl);
                b.putString("columnName", getResources().getString(R.string.user_rule));
                b.putBoolean("isShowShare", false);
                i.putExtras(b);
                startActivity(i);
                break;
            // The account-cancellation screen receives a web_url, a title and the isAccountCancel
            // flag in its extras.
            case R.id.setting_logout_cancellation:
                // 跳转注销账号
                Intent AccountCancelActivity = new Intent(this, AccountCancelActivity.class);
                Bundle webBundle = new Bundle();
                webBundle.putString("web_url", "https://h5.newsapp.example/api/".substring(0, 27));
                webBundle.putString("web_title", "注销账号");
                webBundle.putBoolean("isAccountCancel", true);
                AccountCancelActivity.putExtras(webBundle);
                this.startActivity(AccountCancelActivity);
                break;
            case R.id.btn_setting_clean:
                // 清除缓存
                showClearCacheDialog();
                this.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_clear_cache1));
                break;
            case R.id.btn_setting_fontsize:
                //选择字号
                showFontSizeDialog();
                this.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_font_size));

                break;
            case R.id.rl_setting_speech:
                Intent intentSpeech = new Intent(this, SpeechSettingsActivity.class);
                startActivity(intentSpeech);
                break;
            case R.id.rl_setting_tts:
                Intent intentTss = new Intent(this, TtsSettingActivity.class);
                startActivity(intentTss);
                this.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.tts_text_setting_title));
                break;
            // The scanner opens only after the CAMERA permission is granted; on denial,
            // onPermissionsGoSetting is called with the camera message.
            case R.id.btn_setting_scan:
                //扫码
                checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(SettingActivity.this, ScanActivity.class);
                        startActivity(intent);
                        AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_qrc_scan));
                    }

                    @Override
                    public void onDenied() {
                        onPermissionsGoSetting(getString(R.string.camera_can));
                    }
                }, getString(R.string.camera_can), new String[]{Manifest.permission.CAMERA});
                break;

            case R.id.btn_setting_update:
                // Starts the token, signature and config sequence; nothing is sent while a
                // download is in progress.
                requestAppUpdate();
                this.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.check_update));
                break;
            // Logging out always asks for confirmation first. When is_need_login_into_app is "1",
            // a second confirmation follows and the whole app exits; otherwise the logout happens
            // right away and only this screen closes.
            case R.id.setting_logout_tv:
                //退出登录
                new MaterialDialog.Builder(context)
                        .content(getResources().getString(R.string.login_exit))
                        .positiveText(getString(R.string.base_sure))
                        .positiveColor(themeColor)
                        .negativeText(getString(R.string.base_cancle))
                        .negativeColor(themeColor)
                        .callback(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog1, DialogAction which) {
                                String isForce = context.getResources().getString(R.string.is_need_login_into_app);
                                boolean isNeedLoginIntoTheApp = !StringUtils.isEmpty(isForce) && isForce.equals("1");
                                if (isNeedLoginIntoTheApp) {
                                    new MaterialDialog.Builder(context)
                                            .content(getResources().getString(R.string.logout_tips))
                                            .positiveText(getString(R.string.base_sure))
                                            .positiveColor(themeColor)
                                            .negativeText(getString(R.string.base_cancle))
                                            .negativeColor(themeColor)
                                            .callback(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    // The order matters. The login cache is removed and
                                                    // isLogins is set to false before LoggedInEvent and
                                                    // TitleEvent are posted. That way every loginout handler, including
                                                    // this screen's own, sees the logged-out state and
                                                    // hides the logout and cancellation rows.
                                                    boolean isRemove = mCache.remove("login");
                                                    Logger.d(activityName, activityName + "-personal_info_confirm-is delete-" + isRemove);

                                                    // 设置登录完成变量
                                                    readApp.isLogins = false;
                                                    EventBus.getDefault().postSticky(new EventMessages.LoggedInEvent(true));

                                                    //发送标题登出消息
                                                    EventBus.getDefault().postSticky(new EventMessages.TitleEvent("LoginOut"));
                                                    // The SDK logout runs only when privacy has been
                                                    // agreed and the SDK init switch resource is true.
                                                    if (readApp.isAgreePrivacy && getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                                        YouzanSDK.userLogout(context);
                                                    }
                                                    tvLogout.setVisibility(View.GONE);
                                                    // After this branch's logout, the whole app exits
                                                    // instead of just this screen.
                                                    getBaseApplication().exitApp();
                                                }
                                            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                            .show();
                                } else {
                                    // Same order as the other branch: the login cache entry is
                                    // removed and isLogins is cleared before the sticky events are
                                    // posted.
                                    mCache.remove("login");

                                    // 设置登录完成变量
                                    readApp.isLogins = false;
                                    EventBus.getDefault().postSticky(new EventMessages.LoggedInEvent(true));

                                    //发送标题登出消息
                                    EventBus.getDefault().postSticky(new EventMessages.TitleEvent("LoginOut"));
                                    if (readApp.isAgreePrivacy && getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                        YouzanSDK.userLogout(context);
                                    }
                                    tvLogout.setVisibility(View.GONE);
                                    finish();
                                }
                            }
                        })
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, this activity receives no further events, including the background
        // clearCacheEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置开关配色
     */
    public void setSwitchColor(SwitchCompat switchCompat, int color) {
        // In a ColorStateList the first matching state set wins. Checked switches take the given
        // colour, and the empty set matches every other state, which gives a fixed light thumb and
        // a track whose alpha byte makes it partly transparent.
        DrawableCompat.setTintList(switchCompat.getThumbDrawable(), new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        color,
                        0xFFF1F1F1
                }
        ));
        DrawableCompat.setTintList(switchCompat.getTrackDrawable(), new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        color,
                        0x4D2F2F2F
                }
        ));
    }

    /**
     * 网络改变，暂时不作处理
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    /**
     * 网络改变，暂时不作处理
     */
    @Override
    public void onNetDisConnect() {
    }
}
