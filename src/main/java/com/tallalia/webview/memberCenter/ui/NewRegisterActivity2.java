/*
 * Runs one phone-number screen in four modes, chosen from the launch bundle in initParams:
 * registering an account, resetting a forgotten password, binding a phone to an account, or
 * changing that phone. initViews uses the mode to set the layout, and submitRegister uses it to
 * pick the request. To get a code, the user clicks a button that opens a dialog with a WebView
 * slider page. Its JavaScript callback getSlideData calls sendPhoneCode or sendPhoneVoiceCode.
 * Their result callbacks store the server's encrypted code in verifyCode and start
 * countdownHandler. On submit, onClick compares the decrypted code with the typed one before
 * calling submitRegister. The presenter callbacks then go on to log in, send an invite code or
 * finish, and EventBus carries the country choice and the status toasts between them.
 */
package com.tallalia.webview.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.HomeInviteCodeWebViewActivity;
import com.tallalia.webview.login.presenter.ModifyLoginInfoPresenter;
import com.tallalia.webview.login.presenter.RegisterPresenter;
import com.tallalia.webview.login.presenter.ThirdPartyLoginPresenter;
import com.tallalia.webview.account.view.LoginView;
import com.tallalia.webview.account.view.ModifyInfoView;
import com.tallalia.webview.account.view.RegisterView;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.beans.SMSVerifyCodeBean;
import com.tallalia.webview.memberCenter.beans.ValidateCodeResponse;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.CityUtils;
import com.tallalia.webview.util.CountryUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.RandomUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;
import com.youzan.androidsdk.YouzanSDK;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewRegisterActivity2 extends BaseActivity implements RegisterView, LoginView, ModifyInfoView {

    private final String TAG = "NewRegisterActivity2";
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.edit_phone_num) TypefaceEditText editPhoneNum;
    @BindView(R.id.btn_regist) Button btnRegist;
    @BindView(R.id.tv_login_country_code) TextView tvLoginCountryCode;
    /**
     * Shows the SMS countdown ("59秒" … "1秒") and then the retry text, all set by countdownHandler
     * case 1.
     */
    @BindView(R.id.tv_get_code) TypefaceTextViewInCircle tvGetGode;
    @BindView(R.id.edt_regist_code) TypefaceEditText edtRegistCode;
    @BindView(R.id.lay_regist_pwd_show) LinearLayout layPwdShow;
    @BindView(R.id.iv_regist_pwd_show) ImageView ivPwdShow;
    @BindView(R.id.layout_get_code) LinearLayout layoutGetCode;
    /**
     * During a voice-code countdown this shows the remaining seconds; otherwise it shows the "no
     * code received" hint.
     */
    @BindView(R.id.tv_vercode_get_null) TextView tvVercodeNull;
    @BindView(R.id.tv_role_regist) TextView tvRole;
    /**
     * Hidden while a voice-code countdown runs and shown again when it ends, so no second voice
     * request starts mid-countdown.
     */
    @BindView(R.id.tv_voice_regist) TextView tvVoiceCode;
    @BindView(R.id.edt_regist_pwd_one) TypefaceEditText edtRegistPwdOne;
    @BindView(R.id.edt_regist_pwd_two) TypefaceEditText edtRegistPwdTwo;
    /**
     * Invite code typed or prefilled from the bundle; when non-empty after a successful
     * registration, registComplete submits it before logging in.
     */
    @BindView(R.id.edt_regist_shareto_code) TypefaceEditText edtRegistShareTToCode;
    @BindView(R.id.lay_regist_pwd_one) LinearLayout layRegistPwdOne;
    @BindView(R.id.lay_regist_pwd_two) LinearLayout layRegistPwdTwo;
    @BindView(R.id.lay_regist_shareto_code) LinearLayout layRegistSharetoCode;
    @BindView(R.id.iv_regist_shareto_code) ImageView ivRegistShareToCode;
    @BindView(R.id.pwd_hint_parent_layout) LinearLayout pwd_hint_parent_layout;
    @BindView(R.id.pwd_hint_1) TextView pwd_hint_1;
    @BindView(R.id.pwd_hint_2) TextView pwd_hint_2;
    @BindView(R.id.img_left_navagation_back) ImageView imgLeftNavagationBack;

    /**
     * Dial prefix such as "0086", set by initData or by the sticky country event. The reset and
     * bind requests prepend it to the number unless it is empty or "0086"; for example "0044" with
     * "7700" gives "00447700".
     */
    private String countryCode;
    /**
     * countryCode without its first two characters, so "0086" gives "86".
     */
    private String smsCountryCode;
    /**
     * Resolved in initViews from themeData.themeGray: 1 gives grey, 0 gives the parsed
     * themeData.themeColor, and any other value gives the default theme colour.
     */
    int themeColor;
    /**
     * Sends register, forgetPwd, getValidateCode, getVoiceCode and submitInvitedCode requests;
     * their results come back through the RegisterView callbacks in this class.
     */
    private RegisterPresenter accountPresenter;
    /**
     * Used after a successful registration to log in with the number and the password just
     * entered.
     */
    private ThirdPartyLoginPresenter registerPresenter;
    /**
     * Message strings loaded once in initViews and shown by receivedRegistEvent for the matching
     * event code.
     */
    private String serverErrorInfo;
    private String netErrorInfo;
    private String usernameOrPasswordNullInfo;
    private String emailFormatErrorInfo;
    private String passwordErrorInfo;
    private String passwordConfirmErrorInfo;
    private String registerSuccessInfo;
    private String registerFailInfo;
    private String loginSuccessInfo;
    private String loginFailInfo;
    private String countryName;
    /**
     * Set by loginComplete and posted in AccountEvent when receivedRegistEvent handles a
     * login-success code.
     */
    public Account account = null;
    /**
     * Codes posted as EventMessages and matched in receivedRegistEvent. They are final fields with
     * constant initializers, which is what lets them be switch case labels. Codes 10 and 13 have
     * no case there, so they fall to default and nothing is shown.
     */
    private final int serverErrorCode = 3, netErrorCode = 4, emptyPasswordCode = 5, emailErrorCode = 6,
            passwordErrorCode = 7, passwordConfirmErrorCode = 8, registerSuccessCode = 9,
            eventCode10 = 10, eventCode11 = 11, eventCode12 = 12, eventCode13 = 13;
    private Bundle bundle;
    /**
     * The "user_info" preferences, opened in initData; after a successful registration or login
     * the encrypted password is stored under "password".
     */
    private SharedPreferences userInfoPrefs = null;
    /**
     * True after the server accepts a code request. While either is true, randomSuffix is kept
     * rather than regenerated. Both are cleared when either countdown reaches zero or a request
     * fails.
     */
    private boolean smsCodeSent, voiceCodeSent;
    /**
     * Read from the inputs in submitRegister and reused later by the login calls and when the
     * encrypted password is saved.
     */
    public String PASSWORD, PASSWORD_CONFIRM, shareToCode;
    /**
     * phoneNum is the most recently read phone text and is also the cache key for the SMS code;
     * forgetPhone prefills the phone field in reset mode.
     */
    private String phoneNum, forgetPhone;
    String inviteCode; // 邀请码
    /**
     * When true, a successful login also opens HomeActivity before this screen finishes.
     */
    private boolean needLoginIntoApp;
    /**
     * Sends the bind/change-phone request; its result arrives in modifyInfo.
     */
    private ModifyLoginInfoPresenter bindPhonePresenter = null;
    /**
     * encryptKey is the key passed to SignUtil to encrypt passwords and the device id and to
     * decrypt verifyCode. otherPhone is the number with any non-mainland prefix, as sent for
     * binding.
     */
    private String encryptKey = ("ENCRYPT_KEY_PLACEHOLDER"), otherPhone;
    /**
     * countdownSeconds and voiceCountdownSeconds are the seconds left in each countdown, and both
     * start from countdownTotalSeconds (60). A positive countdownSeconds blocks the get-code
     * click.
     */
    private int countdownSeconds, voiceCountdownSeconds, countdownTotalSeconds = 60, maxWaitSeconds = 60 * 5;
    /**
     * The channel of the last code request; onClick uses it to decide how the typed code is
     * checked. sendPhoneCode and sendPhoneVoiceCode each set exactly one of the two.
     */
    private boolean isSmsMode = true, isVoiceMode = false;
    /**
     * Read from "isForgetOrRegist": 0 means register and 2 means reset password. Other values get
     * the reset title and layout, but submitRegister sends no request for them.
     */
    private int registerType = -1;
    /**
     * Progress dialog from showMdDialog; each call replaces the reference, and
     * dismissLoadingDialog closes only the latest one.
     */
    private MaterialDialog mdDialog;
    int pendingState = -1;
    /**
     * Read from "otherID" with "" as the default; buildRegisterParams adds it as "otherID" only
     * when it is non-empty.
     */
    private String otherId = null;
    private boolean isBindPhone = false, isChangePhone = false, isFromVerify = false;
    private boolean isPasswordVisible = false;
    /**
     * Starts empty and is replaced in buildRegisterParams by the in-memory or cached config, whose
     * app name prefixes the generated nickname.
     */
    private ConfigResponse configResponse = new ConfigResponse();
    /**
     * Four-character random code from RandomUtils; it is regenerated before a new code request
     * only when no SMS or voice code is pending.
     */
    String randomSuffix = "";
    /**
     * Slider result parsed in getSlideData and read by buildSmsCodeParams for both SMS and voice
     * requests.
     */
    SMSVerifyCodeBean smsVerifyCode;
    /**
     * Views and dialog from the most recently opened slider dialog; each new dialog overwrites
     * them.
     */
    WebView webView;
    ProgressBar progressBar;
    AlertDialog alertDialog;
    /**
     * Encrypted code returned by the server and decrypted in onClick for comparison. Because it is
     * static, its value outlives this activity instance.
     */
    private static String verifyCode = "";

    /**
     * Application context cast to ThemeData; it supplies theme grey mode, theme colour and the
     * cached config.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    /**
     * Does nothing when no dialog has been shown yet or the latest one is already closed.
     */
    private void dismissLoadingDialog() {
        if (null != mdDialog && mdDialog.isShowing()) {
            mdDialog.dismiss();
        }
    }

    /**
     * 构建登录的入参
     */
    private HashMap<String, String> buildLoginParams(String username, String password) {
        // If encryption throws, the password field stays "" and the map is still returned.
        String encryptPassword = "";
        try {
            encryptPassword = SignUtil.encrypt(encryptKey, password);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        HashMap<String, String> maps = new HashMap<>();
        // Login sends the prefix and the raw number as separate fields, unlike the reset and bind
        // maps, which join them.
        maps.put("countryCode", countryCode);
        maps.put("mobile", username);
        maps.put("password", encryptPassword);
        maps.put("sid", getResources().getString(R.string.post_sid));
        return maps;
    }

    /**
     * 构建忘记密码的入参
     */
    private HashMap<String, String> buildChangePasswordParams() {
        HashMap<String, String> maps = new HashMap<String, String>();
        // Re-reads the field, so phoneNum matches exactly what this request sends.
        phoneNum = editPhoneNum.getText().toString();
        try {
            // Mainland ("0086") or unknown prefix sends the bare number; any other prefix is
            // joined, so "0044" and "7700" give "00447700".
            if (!StringUtils.isEmpty(countryCode) && !countryCode.equals("0086")) {
                maps.put("mobile", countryCode + phoneNum);
            } else {
                maps.put("mobile", phoneNum);
            }
            String passwordOne = edtRegistPwdOne.getText().toString().trim();
            maps.put("password", SignUtil.encrypt(encryptKey, passwordOne));
            maps.put("sid", getResources().getString(R.string.post_sid));
            maps.put("encryptMode", "1");
        } catch (Exception eq) {
            return null;
        }
        return maps;
    }

    /**
     * 设置绑定的入参
     */
    private HashMap buildBindPhoneParams(Account account) {
        // The cached "thirdCode" is sent as the password; if it is absent, String.valueOf turns
        // null into the text "null".
        String thirdCode = mCache.getAsString("thirdCode");
        HashMap maps = new HashMap();
        phoneNum = editPhoneNum.getText().toString();
        // Same prefix rule as the reset request, but the result is also kept in otherPhone, which
        // modifyInfo checks before posting NicknameEvent.
        if (!StringUtils.isEmpty(countryCode) && !countryCode.equals("0086")) {
            otherPhone = countryCode + phoneNum;
        } else {
            otherPhone = phoneNum;
        }
        maps.put("sid", getResources().getString(R.string.post_sid));
        String userId = String.valueOf(account.getUid());
        maps.put("uid", userId);
        maps.put("password", String.valueOf(thirdCode));
        maps.put("encryptMode", "1");
        maps.put("otherPhone", otherPhone);
        // 日志中不输出密码
        HashMap logMaps = new HashMap(maps);
        logMaps.remove("password");
        Logger.info("getModifyInfo ", "modifyBingInfo : " + logMaps);
        return maps;
    }


    /**
     * 构建入参-注册
     */
    private HashMap<String, String> buildRegisterParams() {
        // The trimmed password is encrypted; if encryption throws, the plain trimmed text stays in
        // passwordOne.
        String passwordOne = edtRegistPwdOne.getText().toString().trim();
        try {
            passwordOne = SignUtil.encrypt(encryptKey, passwordOne);
            // 将空格替换回加号
            passwordOne = passwordOne.replaceAll(" ", "+");

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        HashMap<String, String> maps = new HashMap<>();

        // Uses a cached config only when the string is non-empty and not "null". The in-memory
        // themeData.configResponse wins over parsing the cache again.
        String cache_config = mCache.getAsString("cache_config");
        String AppName = getString(R.string.app_name);
        if (cache_config != null && !"null".equalsIgnoreCase(cache_config) && cache_config.length() > 0) {
            if (themeData.configResponse != null) {
                configResponse = themeData.configResponse;
            } else {
                configResponse = ConfigResponse.objectFromData(cache_config);
            }
        }
        if (configResponse != null && !StringUtils.isEmpty(configResponse.getAppName())) {
            AppName = configResponse.getAppName();
        }
        // The nickname is up to 6 characters of the app name plus the last 6 digits of the phone.
        // For example "ReaderAppX" and "13800138000" give "Reader" + "138000" = "Reader138000"; a
        // number shorter than 6 is used whole through Math.max.
        if (AppName.length() > 6) {
            AppName = AppName.substring(0, 6);
        }

        phoneNum = editPhoneNum.getText().toString();
        maps.put("nickName", AppName + phoneNum.substring(Math.max(0, phoneNum.length() - 6), phoneNum.length()));

        maps.put("countryCode", countryCode);

        if (phoneNum == null) {
            phoneNum = mCache.getAsString("voicephone");
        }
        maps.put("mobile", phoneNum);
        maps.put("password", passwordOne);
        // Sends the typed code; the comparison against the decrypted verifyCode already happened
        // in onClick.
        maps.put("verifyCode", edtRegistCode.getText().toString());
        maps.put("sid", getResources().getString(R.string.post_sid));
        maps.put("owncity", CityUtils.getCity());
        maps.put("encryptMode", "1");

        if (!StringUtils.isEmpty(otherId)) {
            maps.put("otherID", otherId);
        }
        return maps;
    }

    /**
     * 构建入参-获取验证码
     */
    private HashMap<String, String> buildSmsCodeParams(String countryCode, String phoneNum, String isSuccess, SMSVerifyCodeBean smsVerifyCode) {
        // Copies the slider bean onto request keys: getCsessionid to "csessionid", getNc_token to
        // "nc_token", getScenenc to "nc_scene" and getSig to "sig". smsVerifyCode must be set by
        // getSlideData before this is called.
        String random = smsVerifyCode.getCsessionid();
        String sig = smsVerifyCode.getNc_token();
        String token = smsVerifyCode.getScenenc();
        String scene = smsVerifyCode.getSig();
        CommonParams.getSign("");
        HashMap<String, String> maps = new HashMap<>();
        String sid = getResources().getString(R.string.post_sid);
        String appName = getResources().getString(R.string.app_name);
        maps.put("sid", sid);
        maps.put("appName", appName);

        maps.put("countryCode", countryCode);
        maps.put("mobile", phoneNum);
        // "0" requests an SMS code and "1" a voice code.
        maps.put("isVoice", isSuccess);// 是否为语音验证码
        maps.put("Platform", "1");
        maps.put("csessionid", random);
        maps.put("nc_token", sig);
        maps.put("nc_scene", token);
        maps.put("sig", scene);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return maps;
    }

    /**
     * Opens the slider dialog in voice mode (1) after checking the phone field. An empty field
     * shows a dialog and a number longer than 11 characters shows a toast; both return before any
     * dialog opens.
     */
    private void requestVoiceCode() {
        if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim())) {
            new MaterialDialog.Builder(context)
                    .content(getResources().getString(R.string.login_input_mobile))
                    .positiveText(getString(R.string.base_sure)).positiveColor(themeColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    })
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            return;
        } else {
            if (!StringUtils.isEmpty(editPhoneNum.getText().toString().trim())
                    && editPhoneNum.getText().toString().trim().length() > 11) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
                return;
            }
        }

        // Past the checks above, this holds for any number of 1 to 11 characters.
        if (editPhoneNum.getText() != null && editPhoneNum.getText().toString() != null && editPhoneNum.getText().toString().length() <= 11) {
            // Keeps the existing randomSuffix while a code is pending, so a repeat request reuses
            // it.
            if (!voiceCodeSent && !smsCodeSent) {
                randomSuffix = RandomUtils.getRandomCode(4);
            }

            // 获取验证码
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.sms_dialog, null);

            initSlideVerifyWebView(view, 1);

            builder.setView(view);
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Sets up the slider WebView inside the inflated dialog view. mode 0 ends in an SMS request
     * and mode 1 in a voice request once the page reports a passed slide.
     */
    @SuppressLint("JavascriptInterface")
    private void initSlideVerifyWebView(View view, final int mode) {

        TextView textView = view.findViewById(R.id.message);
        webView = (WebView) view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.loading_pbar);
        ColorStateList colorStateList = ColorStateList.valueOf(Color.BLACK);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(colorStateList);
        }
        String userAgent = webView.getSettings().getUserAgentString();
        // Appends " xkyApp" to the user agent.
        webView.getSettings().setUserAgentString(userAgent + " xkyApp");
        webView.getSettings().setUseWideViewPort(true);          // 设置此属性，可任意比例缩放
        webView.getSettings().setLoadWithOverviewMode(true);    // 设置WebView是否使用预览模式加载界面。
        // LOAD_NO_CACHE together with the time parameter below makes each opening load the page
        // fresh.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // 与js交互
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getSlideData(String data) {
                smsVerifyCode = SMSVerifyCodeBean.arraySMSVerifyCodeBean(data);
                String lucencyUrl = "==================>";
                lucencyUrl += data;
                if (mode == 0) {
                    sendPhoneCode(smsVerifyCode);
                } else if (mode == 1) {
                    sendPhoneVoiceCode();
                }
                alertDialog.dismiss();

            }

            @JavascriptInterface
            public void closeSlideAlert() {
                alertDialog.dismiss();
            }
        }, "messageHandlers");
        // Shows the spinner while a page loads and hides it on finish.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //newProgress 1-100 之间的整数
                super.onProgressChanged(view, newProgress);
                String lucencyUrl = "===============>";
                lucencyUrl += newProgress;
                // Hides the spinner once progress passes 80, before onPageFinished fires.
                if (newProgress > 80) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // Formats the current time to the millisecond and parses it back, so getTime yields the
        // current epoch milliseconds to put in the query.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String dateString = sdf.format(new Date());
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String a = "";
        a += date.getTime();
        // Removes "api/" from the base URL, so the slider page "zmguid" is requested from the host
        // root with the timestamp.
        String longUrl = "https://h5.app-server.example/api/".replace("api/", "") + "zmguid?time=" + a;
        webView.loadUrl(longUrl);
    }

    /**
     * 发起绑定手机
     */
    private void submitBindPhone() {
        // getAccountInfo must return the logged-in account here; its uid goes into the bind
        // request.
        Account account = getAccountInfo();
        HashMap maps = buildBindPhoneParams(account);
        bindPhonePresenter.modifyLoginInfo(maps);
    }

    /**
     * 发起注册
     */
    private void submitRegister() {
        // 请求过程中禁用按钮
        btnRegist.setClickable(false);
        // Disables the button until a result callback or a validation failure below re-enables it,
        // which blocks double submission.
        btnRegist.setFocusable(false);
        PASSWORD = edtRegistPwdOne.getText().toString();
        PASSWORD_CONFIRM = edtRegistPwdTwo.getText().toString();
        shareToCode = edtRegistShareTToCode.getText().toString();
        // Register and reset reject an empty password and a password shorter than 6; the over-18
        // check applies in every mode. In bind/change modes the password fields are hidden and
        // usually empty, so length 0 passes.
        if (!isBindPhone
                && !isChangePhone
                && PASSWORD.equals("")) {
            EventBus.getDefault().post(new EventMessages(emptyPasswordCode, usernameOrPasswordNullInfo));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else if ((!isBindPhone && !isChangePhone && PASSWORD.length() < 6)
                || PASSWORD.length() > 18) {
            EventBus.getDefault().post(new EventMessages(passwordErrorCode, passwordErrorInfo));
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
        } else {
            // Bind and change both call submitBindPhone with different progress text; register and
            // reset choose by registerType.
            if (isBindPhone) {
                // 说明是绑定手机
                showMdDialog(getResources().getString(R.string.other_binging_phone));
                submitBindPhone();
            } else if (isChangePhone) {
                // 说明是修改手机号
                showMdDialog(getResources().getString(R.string.other_changing_phone));
                submitBindPhone();
            } else {
                if (registerType == 0) {
                    showMdDialog(getResources().getString(R.string.login_registering));
                    accountPresenter.register(buildRegisterParams());
                }
                if (registerType == 2) {
                    showMdDialog(getResources().getString(R.string.login_pwd_modifying));
                    accountPresenter.forgetPwd(buildChangePasswordParams());
                }
            }
        }
    }

    /**
     * The progress dialog cannot be cancelled, so it stays until a result handler calls
     * dismissLoadingDialog.
     */
    private void showMdDialog(String message) {
        mdDialog = new MaterialDialog.Builder(this).content(message)
                .cancelable(false).widgetColor(themeColor).progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    @Override
    protected String getTitleText() {
        // Besides returning the title, bind mode makes tvRole visible here.
        if (isBindPhone) {
            tvRole.setVisibility(View.VISIBLE);
            return getResources().getString(R.string.other_bing_phone_title);
        } else if (isChangePhone) {
            return getResources().getString(R.string.other_bing_phone_again_text);
        } else {
            if (registerType == 0) // 创建用户信息（注册）
            {
                return getResources().getString(R.string.login_create_user);
            } else {
                return getString(R.string.modify_password);
            }
        }
    }

    @Override
    protected void initParams(Bundle bundle) {
        this.bundle = bundle;
        // getInt returns 0 when "isForgetOrRegist" is missing, so a bundle without that key opens
        // in register mode.
        this.registerType = bundle.getInt("isForgetOrRegist");
        if (this.bundle.containsKey("forgetPhone")) {
            forgetPhone = this.bundle.getString("forgetPhone");
        }
        needLoginIntoApp = this.bundle.getBoolean("need_login_into_app", false);
        isBindPhone = this.bundle.getBoolean("isBingPhone", false);
        isChangePhone = this.bundle.getBoolean("isChangePhone", false);
        // Defaults to "", which buildRegisterParams treats as no id.
        otherId = this.bundle.getString("otherID", "");
        isFromVerify = this.bundle.getBoolean("isFromVerify", false);
        inviteCode = this.bundle.getString("inviteCode");
    }

    /**
     * Checks the phone field and opens the slider dialog in SMS mode (0). A number longer than 11
     * characters only gets the toast, because the length check below then fails and no dialog
     * opens.
     */
    public void checkPhoneNum(SMSVerifyCodeBean smsVerifyCode) {
        phoneNum = editPhoneNum.getText().toString();
        if (editPhoneNum.getText() == null || phoneNum == null || phoneNum.length() <= 0) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.content(phoneNum != null && phoneNum.length() > 0 ? phoneNum + "\n" : "" + getResources().getString(R.string.login_input_mobile))
                    .positiveText(getString(R.string.base_sure)).positiveColor(themeColor)
                    .negativeText(getString(R.string.base_cancle)).negativeColor(themeColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    })
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            return;
        } else if (editPhoneNum.getText() != null && phoneNum != null && phoneNum.length() > 11
                && phoneNum.length() > 0) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
        }
        if (editPhoneNum.getText() != null && phoneNum != null && phoneNum.length() <= 11) {
            // Same rule as requestVoiceCode: randomSuffix changes only when no code is pending.
            if (!smsCodeSent && !voiceCodeSent) {
                randomSuffix = RandomUtils.getRandomCode(4);
            }

            // 获取验证码
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.sms_dialog, null);

            initSlideVerifyWebView(view, 0);

            builder.setView(view);
            alertDialog = builder.create();
            alertDialog.show();
        }

    }


    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initViews() {

        // Returning false from onCreateActionMode stops the copy/paste action mode from starting
        // on the password field.
        edtRegistPwdOne.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });

        // With isOpenForce on, opening the register screen sends a "regis_page_view" event with
        // the page title.
        if (getResources().getBoolean(R.bool.isOpenForce) && registerType == 0) {
            ClientInfoPresenter clientInfoPresenter = new ClientInfoPresenter();
            String registerPageEventJson = "{\"page_title\":\"" + getResources().getString(R.string.login_create_user) + "\",\"page_source\":\"登录\"}";
            clientInfoPresenter.upload("regis_page_view", registerPageEventJson);
        }

        serverErrorInfo = getResources().getString(R.string.SERVER_ERROR_INFO);
        netErrorInfo = getResources().getString(R.string.NET_ERROR_INFO);
        usernameOrPasswordNullInfo = getResources().getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO);
        emailFormatErrorInfo = getResources().getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        passwordErrorInfo = getResources().getString(R.string.login_pwd_error);
        passwordConfirmErrorInfo = getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO);
        registerSuccessInfo = getResources().getString(R.string.login_register_success);
        registerFailInfo = getResources().getString(R.string.login_register_fail);
        loginSuccessInfo = getResources().getString(R.string.login_success);
        loginFailInfo = getResources().getString(R.string.login_fail);
        // themeColor must be set before the tinting and button drawables below use it.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }

        // On devices DeviceUtils picks, the window ends with translucent status cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so the window draws the status bar background.
        if (DeviceUtils.needsStatusBarFix()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBarThemeColor();

        ViewUtils.tintEditText(edtRegistPwdOne, themeColor);
        ViewUtils.tintEditText(edtRegistPwdTwo, themeColor);
        ViewUtils.tintEditText(editPhoneNum, themeColor);
        ViewUtils.tintEditText(edtRegistCode, themeColor);
        ViewUtils.tintEditText(edtRegistShareTToCode, themeColor);

        // A non-empty invite code from the bundle prefills the invite field; registComplete then
        // sends it after registration.
        if (inviteCode != null && !inviteCode.equals("")) {
            edtRegistShareTToCode.setText(inviteCode);
        }
        pwd_hint_parent_layout.setVisibility(View.VISIBLE);
        pwd_hint_1.setTextColor(themeColor);
        pwd_hint_2.setTextColor(themeColor);
        // Needed for the sticky country event and the EventMessages toasts; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        registerPresenter = new ThirdPartyLoginPresenter(this, this);
        registerPresenter.onDestroy();
        accountPresenter = new RegisterPresenter(this);
        bindPhonePresenter = new ModifyLoginInfoPresenter(this);
        bindPhonePresenter.start();
        // Bind and change modes hide both password rows and the invite row; only the phone and
        // code inputs stay.
        if (isBindPhone || isChangePhone) {
            if (isBindPhone) {
                btnRegist.setText(getResources().getString(R.string.finish));
            }

            if (isChangePhone) {
                btnRegist.setText(getResources().getString(R.string.finish));
            }
            layRegistPwdOne.setVisibility(View.GONE);
            layRegistPwdTwo.setVisibility(View.GONE);
            layRegistSharetoCode.setVisibility(View.GONE);
        } else {
            // Register keeps the first password and invite rows. Reset prefills the phone from
            // forgetPhone and hides the second password and invite rows.
            if (registerType == 0) {
                btnRegist.setText(getResources().getString(R.string.str_register));
                layRegistPwdTwo.setVisibility(View.GONE);
            } else {
                editPhoneNum.setText(forgetPhone);
                edtRegistPwdOne.setHint(getResources().getString(R.string.str_input_new_pwd));
                layRegistPwdTwo.setVisibility(View.GONE);
                layRegistSharetoCode.setVisibility(View.GONE);
                btnRegist.setText(getResources().getString(R.string.base_sure1));
            }
        }
        if (themeData.themeGray == 1) {
            Glide.with(this).load(R.drawable.ic_login_share_to_people).into(ivRegistShareToCode);
            ImageUtils.setGray(ivRegistShareToCode);
        }

        tvVoiceCode.setTextColor(themeColor);

        // Rounded theme-coloured background for the submit button, wrapped by BitmapUtils with the
        // press drawable for its other states.
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setColor(themeColor);
        gd.setCornerRadius(15);
        gd.setStroke(1, themeColor);
        btnRegist.setBackgroundDrawable(BitmapUtils.createSelector(this, gd, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        // Assumes the layout gives tvGetGode a shape background; any other drawable type fails
        // this cast.
        GradientDrawable sms_code = (GradientDrawable) tvGetGode.getBackground();
        sms_code.setStroke(1, themeColor);
        tvGetGode.setTextColor(themeColor);
        ViewUtils.tintEditText(edtRegistPwdOne, themeColor);
        ViewUtils.tintEditText(edtRegistPwdTwo, themeColor);
        ViewUtils.tintEditText(edtRegistShareTToCode, themeColor);
        ViewUtils.tintEditText(editPhoneNum, themeColor);
        ViewUtils.tintEditText(edtRegistCode, themeColor);
    }

    /**
     * 重置密码的结果
     */
    @Override
    public void forgetPwd(boolean successType, String result) {
        dismissLoadingDialog();
        Account loginAccount = new Account();
        if (!StringUtils.isEmpty(result)) {
            loginAccount = Account.objectFromData(result);
        }
        if ((loginAccount != null && loginAccount.isSuccess() == true) || successType) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.FORGETPW_SUCCESS_INFO));
        } else if (loginAccount != null && loginAccount.isSuccess() == false && result != null && result.length() > 0) {
            ValidateCodeResponse validateCodeResponse = ValidateCodeResponse.objectFromData(result);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), validateCodeResponse.msg + "");
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.RORGETPW_FAIL_INFO));
        }
        finish();
    }

    /**
     * Sticky, so a country chosen while this screen was not registered is still delivered. "中国大陆"
     * is shown as "中国". Removing the sticky event stops it from being delivered again later.
     */
    @Subscribe(sticky = true,
            threadMode = ThreadMode.MAIN)
    public void getCountryCode(EventMessages.PairTextEvent event) {

        countryName = event.first;
        countryCode = event.second;
        if (countryName.equals("中国大陆"))
            countryName = "中国";
        tvLoginCountryCode.setText(countryName);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void initData() {
        // CountryUtils returns "name,code". Any other number of comma parts falls back to 中国/0086.
        // An empty result leaves countryName and countryCode unset and the label unchanged.
        String country = CountryUtils.getCountry(getResources().getString(R.string.selected_default_contry));
        if (!StringUtils.isEmpty(country)) {
            String strs[] = country.split(",");
            if (strs.length == 2) {
                countryName = strs[0];
                countryCode = strs[1];
            } else {
                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        userInfoPrefs = getSharedPreferences("user_info", MODE_PRIVATE);

        // Starts each screen with a fresh random suffix.
        randomSuffix = RandomUtils.getRandomCode(4);
    }

    /**
     * 加载语音验证码的结果
     */
    @Override
    public void loadVoiceCode(boolean loadSuccess, String result) {
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissLoadingDialog();
        if (!loadSuccess || StringUtils.isEmpty(result)) {
            voiceCountdownSeconds = 0;
            if (StringUtils.isEmpty(result)) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.base_check_net_error));
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), result);
            }
        } else {
            ValidateCodeResponse validateCodeResponse = ValidateCodeResponse.objectFromData(result);
            if (validateCodeResponse != null) {
                if (validateCodeResponse.success) {
                    verifyCode = validateCodeResponse.code;
                    voiceCodeSent = true;
                    tvVoiceCode.setClickable(true);
                    Message message = countdownHandler.obtainMessage(2); // 开始倒计时
                    countdownHandler.sendMessageDelayed(message, 1000);
                } else {
                    // On a rejected request the returned code is still stored in verifyCode.
                    verifyCode = validateCodeResponse.code;
                    voiceCodeSent = false;
                    tvVoiceCode.setClickable(true);
                    voiceCountdownSeconds = 0;
                    if (mCache == null) {
                        mCache = CacheManager.get(this);
                    }
                    try {
                        // The server msg may itself be a JSON object with an inner "msg"; if
                        // parsing fails, the raw text is shown.
                        JSONObject objResult = new JSONObject(validateCodeResponse.msg);
                        String message = objResult.optString("msg");
                        Logger.debug(activityName, activityName + ",response.msg,+" + validateCodeResponse.msg);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), message);
                    } catch (Exception e) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), validateCodeResponse.msg);
                    }
                }
            }
        }
    }

    /**
     * 加载验证码的结果
     */
    @Override
    public void loadvalidateCode(boolean loadSuccess, String result) {
        layoutGetCode.setClickable(true);
        layoutGetCode.setFocusable(true);
        btnRegist.setClickable(true);
        btnRegist.setFocusable(true);
        dismissLoadingDialog();
        if (!loadSuccess || StringUtils.isEmpty(result)) {
            countdownSeconds = 0;
            if (StringUtils.isEmpty(result)) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.base_check_net_error));
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), result);
            }
            if (alertDialog != null && alertDialog.isShowing()) {
                if (webView != null) {
                    // Loads about:blank with referer headers built from the current page URL
                    // before the dialog is dismissed.
                    webView.loadUrl("about:blank", WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
                alertDialog.dismiss();
            }
        } else {
            ValidateCodeResponse validateCodeResponse = ValidateCodeResponse.objectFromData(result);
            if (validateCodeResponse != null) {
                if (validateCodeResponse.success) {
                    smsCodeSent = true;
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.register_vercode_success));
                    verifyCode = validateCodeResponse.code;
                    if (mCache == null) {
                        mCache = CacheManager.get(this);
                    }
                    // Keying by phone number lets a later rejected request restore the last code
                    // sent to this same number.
                    mCache.put(phoneNum, verifyCode);
                    Message message = countdownHandler.obtainMessage(1); // 开始倒计时
                    countdownHandler.sendMessageDelayed(message, 1000);
                } else {
                    smsCodeSent = false;
                    countdownSeconds = 0;
                    if (mCache == null) {
                        mCache = CacheManager.get(this);
                    }
                    // After a rejection, verifyCode becomes the cached code for this number, so
                    // one received earlier can still be entered. It is null if none was cached.
                    verifyCode = mCache.getAsString(phoneNum);
                    try {
                        JSONObject objResult = new JSONObject(validateCodeResponse.msg);
                        String message = objResult.optString("msg");
                        Logger.debug(activityName, activityName + ",response.msg,+" + validateCodeResponse.msg);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), message);
                    } catch (Exception e) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), validateCodeResponse.msg);
                    }
                }
            }
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    /**
     * 倒计时定时器
     */
    final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Starting from 60, the first tick shows "59秒" after one second. The tick that
                    // reaches 0 replaces the text with the retry string, so the full countdown
                    // takes 60 seconds.
                    countdownSeconds--;
                    tvGetGode.setText(countdownSeconds + "秒");
                    if (countdownSeconds > 0) {
                        Message message2 = countdownHandler.obtainMessage(1);
                        countdownHandler.sendMessageDelayed(message2, 1000);
                    } else {
                        // Ending either countdown clears both sent flags, so the next request gets
                        // a new randomSuffix.
                        smsCodeSent = false;
                        voiceCodeSent = false;
                        countdownSeconds = 0;
                        tvGetGode.setText(getResources().getString(R.string.redister_vercode_again));
                    }
                    break;
                case 2:
                    voiceCountdownSeconds--;
                    // Formats the voice hint with the remaining seconds and hides the voice button
                    // until the count reaches zero.
                    String alertText = String.format(ReaderApplication.getInstace().getResources().getString(R.string.redister_voice_alert), "" + voiceCountdownSeconds);
                    tvVercodeNull.setText(alertText);
                    tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                    tvVoiceCode.setVisibility(View.GONE);
                    if (voiceCountdownSeconds > 0) {
                        Message voiceMessage = countdownHandler.obtainMessage(2);
                        countdownHandler.sendMessageDelayed(voiceMessage, 1000);
                    } else {
                        smsCodeSent = false;
                        voiceCodeSent = false;
                        voiceCountdownSeconds = 0;
                        tvVercodeNull.setText(getResources().getString(R.string.register_vercode_get_null));
                        tvVercodeNull.setTextColor(getResources().getColor(R.color.login_gray));
                        tvVoiceCode.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {
        // A null account means registration worked but login did not: the screen shows that and
        // finishes.
        if (account != null) {
            this.account = account;
            readApp.isLoginOthers = isLoginOthers;

            // Third-party logins only record isLoginOthers here.
            if (!isLoginOthers) {
                if (this.account.isSuccess() == true) {
                    // Code 11 makes receivedRegistEvent mark the app logged in, post AccountEvent,
                    // toast and finish.
                    EventBus.getDefault().post(new EventMessages(eventCode11, getResources().getString(R.string.login_success)));
                    try {
                        // Stores the password entered on this screen, encrypted, so a later login
                        // can read it from "user_info".
                        String userPwd = SignUtil.encrypt(encryptKey, PASSWORD);
                        userInfoPrefs.edit().putString("password", userPwd).apply();
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    UserInfoManager.getInstance().commitBehavior("1", "0");
                    UserInfoManager.getInstance().commitBehavior("2", "0");

                    // Sticky, so a screen that registers later still receives the login response.
                    EventBus.getDefault().postSticky(new EventMessages.ResponseEvent(true));
                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.login_success));
                    }
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    // login fail
                    EventBus.getDefault().post(new EventMessages(eventCode13, this.account.getMsg()));
                }
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_register_success_notlogin));
            finish();
        }
    }

    /**
     * 绑定/更换手机号的结果
     */
    @Override
    public void modifyInfo(String result) {
        String failMsg = "";
        if (!StringUtils.isEmpty(result)) {
            try {
                JSONObject objResult = new JSONObject(result);
                if (objResult.optBoolean("success")) {
                    String successMsg;
                    if (isBindPhone) {
                        successMsg = getResources().getString(R.string.other_binging_phone_succes);
                    } else if (isChangePhone) {
                        successMsg = getResources().getString(R.string.other_changing_phone_succes);
                    } else {
                        successMsg = "";
                    }
                    if (!StringUtils.isEmpty(successMsg)) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), successMsg);
                    }
                    dismissLoadingDialog();
                    if (!StringUtils.isEmpty(otherPhone)) {
                        // Posted only when buildBindPhoneParams has set otherPhone, which happens
                        // on every bind request.
                        EventBus.getDefault().postSticky(new EventMessages.NicknameEvent(countryCode, phoneNum));
                    }
                    // When binding is mandatory ("1") and this is a first bind rather than a
                    // change, the user goes on to PersonalInfoActivity.
                    if (getResources().getString(R.string.isMustBingPhone).equals("1") && !isChangePhone) {
                        Intent intent = new Intent();
                        intent.setClass(context, PersonalInfoActivity.class);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    // A failure without a msg leaves the progress dialog showing.
                    String message = objResult.optString("msg");
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.show(context, message);
                        dismissLoadingDialog();
                    }
                }
            } catch (Exception e) {
                if (isBindPhone) {
                    failMsg = getResources().getString(R.string.other_binging_phone_fail);
                } else if (isChangePhone) {
                    failMsg = getResources().getString(R.string.other_changing_phone_fail);
                }
                if (!StringUtils.isEmpty(failMsg)) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), failMsg);
                }
                dismissLoadingDialog();
                e.printStackTrace();
            }
        }
        Logger.debug(activityName, activityName + ",modifyInfo:" + result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newregister2;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    public void setLayoutErrorShow(boolean isShow) {
    }


    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * 手机，语音二次验证发送按钮发起请求
     */
    public void sendPhoneCode(SMSVerifyCodeBean smsVerifyCode) {
        String vercodeIntent = String.format(ReaderApplication.getInstace().getResources().getString(R.string.redister_dialog_alert), editPhoneNum.getText().toString());
        isVoiceMode = false;
        isSmsMode = true;
        showMdDialog("发送验证码中...");
        // 获取验证码
        if (isSmsMode) {
            countdownSeconds = countdownTotalSeconds;
            Logger.info("======showTime======", "" + isSmsMode + countdownSeconds);
            accountPresenter.getValidateCode(buildSmsCodeParams(countryCode, editPhoneNum.getText().toString(), "0", smsVerifyCode));
        } else {
            countdownSeconds = countdownTotalSeconds;
            Logger.info("======showTime======", "" + isSmsMode + countdownSeconds);
            isSmsMode = true;
            smsCountryCode = countryCode.substring(2, countryCode.length());
            Logger.debug(activityName, activityName + ",countryCodeForSMSSDK:" + smsCountryCode);
        }
    }

    /**
     * 获取语音验证码
     */
    public void sendPhoneVoiceCode() {
        // Voice counterpart: the voice countdown is preset before the request, and loadVoiceCode
        // starts or resets it.
        isVoiceMode = true;
        isSmsMode = false;
        voiceCountdownSeconds = countdownTotalSeconds;
        accountPresenter.getVoiceCode(buildSmsCodeParams(countryCode, editPhoneNum.getText().toString(), "1", smsVerifyCode));
    }

    @Override
    public void registComplete(boolean successType, Account loginAccount, String msg) {
        // Result of the register request. Success either logs in at once or first submits the
        // invite code and lets registInvitedCode log in. Failure re-enables the button, reports
        // the failure and shows the server message.
        dismissLoadingDialog();
        if (loginAccount != null) {
            if (loginAccount.isSuccess() == true) {
                // shareToCode was read in submitRegister; an empty one means log in straight away.
                if (StringUtils.isEmpty(shareToCode.trim())) {
                    try {
                        mCache.remove("login");
                        // Replaces any cached "login" entry with the new account as JSON.
                        mCache.put("login", new Gson().toJson(loginAccount));
                        String userPwd = SignUtil.encrypt(encryptKey, PASSWORD);
                        userInfoPrefs.edit().putString("password", userPwd).apply();
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }

                    // With isOpenForce, sends a "register_app" event with the nickname, mobile and
                    // is_success.
                    if (getResources().getBoolean(R.bool.isOpenForce) && registerType == 0) {
                        ClientInfoPresenter clientInfoPresenter = new ClientInfoPresenter();
                        String registerInterfaceJson = "{\"user_nickname\":\"" + loginAccount.getNickName() + "\",\"phone_number\":\"" + loginAccount.getMobile() + "\",\"is_success\":true}";
                        clientInfoPresenter.upload("register_app", registerInterfaceJson);
                    }

                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.login_register_success_andlogin));
                    registerPresenter.login(buildLoginParams(phoneNum, PASSWORD));
                } else {
                    // Login is deferred: registInvitedCode logs in two seconds after this request
                    // returns.
                    accountPresenter.submitInvitedCode("" + loginAccount.getUid(), shareToCode);
                }

                initSDKMethod();
                checkReadPhoneStatusPermissions();

            } else {
                btnRegist.setClickable(true);
                btnRegist.setFocusable(true);
                if (getResources().getBoolean(R.bool.isOpenForce) && registerType == 0) {
                    ClientInfoPresenter clientInfoPresenter = new ClientInfoPresenter();
                    // For the failure event, a missing nickname becomes "", a missing mobile falls
                    // back to the typed number, and a missing msg gives an empty fail_reason.
                    String registerInterfaceJson = "{\"user_nickname\":\"" + (loginAccount.getNickName() != null ? loginAccount.getNickName() : "") + "\",\"phone_number\":\"" + (loginAccount.getMobile() != null ? loginAccount.getMobile() : editPhoneNum.getText().toString().trim()) + "\",\"is_success\":\""
                            + false + "\",\"fail_reason\":\"" + (!StringUtils.isEmpty(loginAccount.getMsg()) ? loginAccount.getMsg() : "")
                            + "\"}";
                    clientInfoPresenter.upload("register_app", registerInterfaceJson);
                }

                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.login_register_fail_simple)
                                + (!StringUtils.isEmpty(loginAccount.getMsg()) ? "," + loginAccount.getMsg() : ""));

            }
        } else {
            // With no account object, the presenter's msg is shown, or registerFailInfo if it is
            // empty.
            btnRegist.setClickable(true);
            btnRegist.setFocusable(true);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    !StringUtils.isEmpty(msg) ? msg : registerFailInfo);
            if (getResources().getBoolean(R.bool.isOpenForce) && registerType == 0) {
                ClientInfoPresenter clientInfoPresenter = new ClientInfoPresenter();
                String phoneNumber = editPhoneNum.getText().toString().trim();
                String registerInterfaceJson = "{\"user_nickname\":\"" + "\",\"phone_number\":\"" + phoneNumber + "\",\"is_success\":\""
                        + false + "\",\"fail_reason\":\"" + (!StringUtils.isEmpty(msg) ? msg : "")
                        + "\"}";
                clientInfoPresenter.upload("register_app", registerInterfaceJson);
            }
        }
    }

    /**
     * Result of the invite-code submission. Success and failure each post a sticky ChoiceEvent
     * carrying the typed code, and a failure can also open the invite web page. Whatever the
     * outcome, including a parse error, login runs two seconds later.
     */
    @Override
    public void registInvitedCode(boolean successType, String result) {

        try {
            JSONObject objResult = new JSONObject(result);
            if (!objResult.optBoolean("success")) {
                //fail
                EventBus.getDefault().postSticky(new EventMessages.ChoiceEvent(false, edtRegistShareTToCode.getText().toString()));
                Intent intent = new Intent();
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        objResult.optString("msg"));
                // The invite page opens only when readApp.isOpenWebView is false.
                if (!readApp.isOpenWebView) {
                    Bundle bundle = new Bundle();
                    int uid = getAccountInfo() != null ? getAccountInfo().getUid() : 0;
                    // This local inviteCode is the logged-in account's code; this.inviteCode below
                    // is the one from the launch bundle.
                    String inviteCode = getAccountInfo() != null ? getAccountInfo().inviteCode : "";
                    String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    String inviteUrl = ServerConfig.getInstance().getBaseUrl() + "/invitecode?sid=" + sid +
                            "&uid=" + uid + "&code=" + inviteCode;
                    String deviceId = "";

                    try {
                        // The device id is the push client id, or "" when there is none; its
                        // encrypted form is URL-encoded as xky_sign.
                        if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext))) {
                            Random radom = new Random();
                            radom.nextInt(100);
                            deviceId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().applicationContext);
                        } else {
                            deviceId = "";
                        }
                        String signStr = SignUtil.encrypt(encryptKey, deviceId);
                        Logger.debug("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-" + deviceId);
                        // Adds xky_deviceid and xky_sign only if the URL does not already have
                        // them.
                        if (!inviteUrl.contains("xky_deviceid") && !inviteUrl.contains("xky_sign")) {
                            inviteUrl += "&xky_deviceid=" + deviceId + "&xky_sign=" + URLEncoder.encode(signStr, "UTF-8");
                        }
                        if (this.inviteCode != null && !this.inviteCode.equals("")) {
                            inviteUrl += "&inviteCode=" + this.inviteCode;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    bundle.putString("url", inviteUrl);
                    bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                    bundle.putString("isInviteCode", "1");
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                }
            } else {
                EventBus.getDefault().postSticky(new EventMessages.ChoiceEvent(true, edtRegistShareTToCode.getText().toString()));
            }
            Logger.debug(activityName, activityName + "-" + "registInvitedCode" + "-0-");
        } catch (Exception e) {
            Logger.debug(activityName, activityName + "-" + "registInvitedCode" + "-1-");
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.shareto_code_error));
        }

        // Created on the main thread, so the delayed run already executes there, and runOnUiThread
        // runs its body directly.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewRegisterActivity2.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Logger.debug(activityName, activityName + "-" + "registInvitedCode" + "-2-");
                        try {
                            String userPwd = SignUtil.encrypt(encryptKey, PASSWORD);
                            userInfoPrefs.edit().putString("password", userPwd).apply();
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.login_register_success_andlogin));
                        // Logs in with the number and password captured when registering;
                        // loginComplete handles the result.
                        registerPresenter.login(buildLoginParams(phoneNum, PASSWORD));
                        dismissLoadingDialog();
                    }
                });
            }
        }, 2000);
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Calls the default back handling first; the checks below still run on this instance
        // before finish.
        super.onBackPressed();
        // A third-party account (uType > 0) without a mobile, when binding is mandatory, is logged
        // out: the cached "login" is removed, logout events are posted, the Youzan SDK user is
        // logged out when allowed, and the login screen opens.
        if (getAccountInfo() != null && (getAccountInfo().getuType() > 0) && (StringUtils.isEmpty(getAccountInfo().getMobile())
                && getResources().getString(R.string.isMustBingPhone).equals("1"))) {
            boolean is_delete = mCache.remove("login");
            Logger.debug(activityName, activityName + "-personal_info_confirm-is delete-" + is_delete);
            EventBus.getDefault().postSticky(new EventMessages.LoggedInEvent(true));
            readApp.isLogins = false;
            EventBus.getDefault().postSticky(new EventMessages.TitleEvent("LoginOut"));
            if (readApp.isAgreePrivacy && getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                YouzanSDK.userLogout(context);
            }
            Intent intent = new Intent();
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.other_phone_sign_out_msg));
        }
        // A screen opened from verification goes back to UserInfoVerifyActivity in register mode
        // and keeps needLoginIntoApp.
        if (isFromVerify) {
            Intent intent = new Intent(context, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks so they stop updating views after the screen is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Turns the local EventMessages codes into toasts. Codes 11 and 12 complete a login: they mark
     * the app logged in, post the account as a sticky AccountEvent and close the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedRegistEvent(EventMessages event) {
        switch (event.code) {
            case serverErrorCode:
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), this.serverErrorInfo);
                break;
            case netErrorCode:
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), this.netErrorInfo);
                break;
            case emptyPasswordCode:
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), this.usernameOrPasswordNullInfo);
                break;
            case emailErrorCode:
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), this.emailFormatErrorInfo);
                break;
            case passwordErrorCode:
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), this.passwordErrorInfo);
                break;
            case passwordConfirmErrorCode:
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), this.passwordConfirmErrorInfo);
                break;
            case registerSuccessCode:
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), this.registerSuccessInfo);
                break;
            case eventCode11:
            case eventCode12:
                readApp.isLogins = true;
                EventBus.getDefault().postSticky(new EventMessages.AccountEvent(account));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.login_success));
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(sticky = false,
            threadMode = ThreadMode.MAIN)
    public void RegistToLogin(EventMessages.ResponseEvent e) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled through onBackPressed and consumed;
        // auto-repeats while the key is held go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.layout_get_code, R.id.tv_login_country_code,
            R.id.btn_regist, R.id.lay_regist_pwd_show,
            R.id.tv_voice_regist, R.id.img_left_navagation_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_get_code:
                // Each branch starts with ClickGuard.isFastClick, which drops rapid repeat taps.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // A running SMS countdown blocks a new request.
                if (countdownSeconds > 0) {
                    return;
                }
                // Code requests and submission need the privacy agreement first; otherwise the
                // privacy dialog is shown.
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                    return;
                }
                checkPhoneNum(smsVerifyCode);
                break;
            case R.id.tv_login_country_code:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, CountryCodeChoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currentCode", countryCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_regist:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                    return;
                }
                // Submit checks run in order: phone present, at most 11 characters, new password
                // present in reset mode, then password rules outside bind/change modes, then the
                // typed code.
                if (StringUtils.isEmpty(editPhoneNum.getText().toString().trim())) {
                    new MaterialDialog.Builder(context)
                            .content(getResources().getString(R.string.login_input_mobile))
                            .positiveText(getString(R.string.base_sure)).positiveColor(themeColor)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                }
                            })
                            .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                    return;
                } else {
                    if (!StringUtils.isEmpty(editPhoneNum.getText().toString().trim())
                            && editPhoneNum.getText().toString().trim().length() > 11) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
                        return;
                    }
                }

                if (registerType == 2 && StringUtils.isEmpty(edtRegistPwdOne.getText().toString().trim())) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.str_input_new_pwd));
                    return;
                }

                if (!isBindPhone && !isChangePhone) {
                    if (!StringUtils.isValidPassword(edtRegistPwdOne.getText().toString().trim())) {
                        String descri = getResources().getString(R.string.login_pwd_error);
                        customEasyDalog(this, themeColor, "", descri, "确定", true, null, null);
                        return;
                    }
                }

                if (!StringUtils.isEmpty(edtRegistCode.getText().toString())) {
                    String code = edtRegistCode.getText().toString();
                    if (code.length() <= 0) {
                        new MaterialDialog.Builder(context)
                                .content(getResources().getString(R.string.please_input_mm_code))
                                .positiveText(getString(R.string.base_sure)).positiveColor(themeColor)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                    }
                                })
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                        return;
                    }
                    // Compares the typed code with the decrypted verifyCode, ignoring case, so
                    // "a1b2" matches "A1B2". In SMS mode nothing happens while verifyCode is empty
                    // or null, which is the case before any code has been received.
                    if (isSmsMode || isVoiceMode) {
                        String vCode = "";
                        if (isVoiceMode) {
                            try {
                                // If decryption throws, vCode stays "" and the typed code cannot
                                // match.
                                vCode = SignUtil.decrypt(encryptKey, verifyCode);
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            }
                            if (code.equalsIgnoreCase(vCode)) {
                                submitRegister();
                            } else {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.register_vercode_error));
                            }
                        }
                        if (isSmsMode) {
                            if (verifyCode != null && verifyCode.length() > 0) {
                                try {
                                    vCode = SignUtil.decrypt(encryptKey, verifyCode);
                                } catch (GeneralSecurityException e) {
                                    e.printStackTrace();
                                }
                                if (vCode.equalsIgnoreCase(code.toLowerCase())) {
                                    submitRegister();
                                } else {
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                            getResources().getString(R.string.register_vercode_error));
                                }
                            }
                        }
                    }
                } else {
                    new MaterialDialog.Builder(context)
                            .content(getResources().getString(R.string.please_input_mm_code))
                            .positiveText(getString(R.string.base_sure)).positiveColor(themeColor)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                }
                            })
                            .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                }
                break;
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.lay_regist_pwd_show:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Toggles password visibility: swaps the eye icon and switches the input type
                // between visible and hidden password.
                isPasswordVisible = !isPasswordVisible;
                if (isPasswordVisible) {
                    Glide
                            .with(context) //加载完毕后,显示的图片
                            .load(R.drawable.icon_eye_open)
                            .placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivPwdShow);
                    // Changing the input type also changes how the password field shows its text.
                    edtRegistPwdOne.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    Glide
                            .with(context) //加载完毕后,显示的图片
                            .load(R.drawable.icon_eye_close)
                            .placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivPwdShow);
                    edtRegistPwdOne.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            case R.id.tv_voice_regist:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                    return;
                }
                requestVoiceCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return false;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once the user answers the privacy dialog, agreement starts SDK setup and the phone-state
        // permission check, and refusal drops the stored dialog reference.
        setmOnPrivacyClickListener(new PrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean isOpen) {
                Logger.info("privacy", "listener :" + isOpen);
                if (isOpen) {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                } else {
                    materialPrivacyDialog = null;
                }
            }
        });
    }

}
