/*
 * Runs the login screen, which offers phone-and-password login and QQ, Weibo, WeChat and Facebook
 * login through ShareSDK, each gated by a privacy-consent checkbox. Taps go through onClick to
 * attemptLogin or authorizePlatform. The SDK callbacks feed handleThirdPartyLogin, and both paths
 * end when the presenter calls loginComplete. Hints and results travel as EventBus EventMessages
 * whose numeric codes registLoginToast turns into toasts, dialog dismissal and finish. The shared
 * loginInProgress and authorizing flags control the loading dialog, the back key and late SDK
 * results, and the EventBus registration made in initViews is released in onDestroy.
 */
package com.tallalia.webview.memberCenter.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.google.gson.Gson;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.jifenMall.JifenMallPresenter;
import com.tallalia.webview.jifenMall.MallView;
import com.tallalia.webview.login.presenter.ThirdPartyLoginPresenter;
import com.tallalia.webview.account.view.LoginView;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.model.DataLoadEvent;
import com.tallalia.webview.safekeyboard.KeyboardStateListener;
import com.tallalia.webview.safekeyboard.KeyboardTouchListener;
import com.tallalia.webview.safekeyboard.SafeKeyboard;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.AppInstallUtils;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.CityUtils;
import com.tallalia.webview.util.CountryUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 *
 */
public class NewLoginActivity extends BaseActivity implements LoginView, PlatformActionListener, TextView.OnEditorActionListener, MallView {
    private final String tag = "NewLoginActivity";
    /**
     * Holds the uType string chosen in handleThirdPartyLogin, "1" to "4". The third-party branch
     * of loginComplete maps it back to a platform label for its analytics upload.
     */
    String loginType = "";

    /**
     * Created lazily in loginComplete for the login analytics uploads. The page-view upload in
     * initViews uses a separate local instance, not this field.
     */
    ClientInfoPresenter clientInfoPresenter;

    public static String userName;
    public static String passWord;


    /**
     * Set by buildLoginParams to the number actually submitted. After a successful phone login,
     * loginComplete writes it to user_info under "mobile", and initData reads it back to prefill
     * the field.
     */
    private String mobileNumber;
    @BindView(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @BindView(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    @BindView(R.id.iv_newlogin_facebook)
    ImageView ivNewloginFacebook;
    @BindView(R.id.iv_newlogin_wb)
    ImageView ivNewloginWb;
    @BindView(R.id.iv_newlogin_wx)
    ImageView ivNewloginWx;
    @BindView(R.id.iv_newlogin_qq)
    ImageView ivNewLoginQq;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_regist)
    TextView btnRegist;

    @BindView(R.id.newlogin_forget_password)
    ImageView newloginForgetPassword;
    @BindView(R.id.newlogin_forget_password_tv)
    TextView newLoginForgetPasswordTv;

    @BindView(R.id.tv_login_country_code)
    TextView tvLoginCountryCode;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_thrid_login_top_msg)
    TextView tvThridLoginTopMsg;
    @BindView(R.id.tv_protocol_html)
    TypefaceTextView tvProtocolHtml;
    @BindView(R.id.tv_privcay_html)
    TypefaceTextView tv_privcay_html;
    @BindView(R.id.img_checkbox)
    AppCompatCheckBox imgCheckbox;
    @BindView(R.id.tv_login_userprotocol_text)
    TypefaceTextView tvLoginUserprotocolText;

    /**
     * Filled from the default-country resource in initViews and replaced by getCountryCode.
     * countryCode goes into the phone-login params and is handed to the country chooser as
     * "currentCode".
     */
    private String countryName, countryCode;

    /**
     * Only the latest dialog built by showMdDialog is kept here, and that is the one
     * dismissLoadingDialog closes.
     */
    private MaterialDialog loadingDialog;//加载的对话框
    /**
     * Gates register, phone login and every third-party icon. It is set by the checkbox branch of
     * onClick and by the BaseActivity privacy-result listener registered in initViews.
     */
    private boolean privacyAgreed = false;//隐私条款// 是否点击同意

    private String redirectUrl;

    private boolean isFromDetail;

    /**
     * The application context is cast to ThemeData. Its themeGray and themeColor fields decide
     * accentColor and whether the login icons are greyed in initViews.
     */
    private ThemeData themeData47 = (ThemeData) ReaderApplication.applicationContext;

    /**
     * These are the case labels for registLoginToast, and each equals its position in the name.
     * For example, codeTen is 0xA = 10, which attemptLogin posts for an empty password, and
     * codeTwelve is 0xC = 12, which loginComplete posts after a successful phone login.
     */
    private final int codeOne = 0X1, codeTwo = 0X2, codeThree = 0X3, codeFour = 0X4, codeFive = 0X5, codeSix = 0X6, codeSeven = 0X7, codeEight = 0X8, codeNine = 0X9, codeTen = 0Xa;
    private final int codeEleven = 0Xb, codeTwelve = 0Xc, codeThirteen = 0Xd, codeFourteen = 0Xe, codeFifteen = 0Xf, codeSixteen = 0X10;

    /**
     * Created in initData. attemptLogin calls login and handleThirdPartyLogin calls
     * loginWithOthers, and the outcome comes back through loginComplete or the LoginView error
     * methods.
     */
    private ThirdPartyLoginPresenter loginPresenter;
    private JifenMallPresenter mallUrlPresenter;
    private String serverErrorInfo;
    private String netErrorInfo;
    private String inputMobileHint;
    private String inputPwdHint;
    private String emailFormatError;
    private String agreeHint;
    private String pwdNotHint;

    /**
     * Computed once in initViews and used for cursors, button shapes, checkbox tint and every
     * dialog. It stays 0 if a dialog were built before initViews runs.
     */
    int accentColor;

    /**
     * Chosen in onComplete by substring match on the platform's toString. If no substring matches,
     * it keeps its previous value, which starts as "".
     */
    private String thirdPartyName = "";
    private HashMap<String, String> extraParams = new HashMap<>();
    /**
     * While this is true, onKeyDown swallows keys without calling super, and dismissLoadingDialog
     * leaves the spinner on screen.
     */
    private boolean loginInProgress = false;//用户是否在登陆中
    /**
     * Each per-platform flag is set by authorizePlatform for the tapped platform, so a second tap
     * on that icon shows only the wait toast. onCancel, onError and a null account in
     * loginComplete clear all four.
     */
    private boolean qqAuthorizing = false;
    private boolean sinaAuthorizing = false;
    private boolean wechatAuthorizing = false;
    private boolean facebookAuthorizing = false;
    /**
     * Stays true from authorizePlatform until a cancel, an error, a key press in onKeyDown, or
     * onDestroy. onComplete ignores results that arrive once it is false.
     */
    private boolean authorizing = false;
    /**
     * Holds the user_info preferences. initData reads "mobile" from here, and loginComplete writes
     * "mobile" and "password" after a successful phone login.
     */
    private SharedPreferences userPrefs;
    /**
     * Set by buildLoginParams and persisted under "password" only when a phone login succeeds. If
     * encryption throws, it keeps its previous value.
     */
    private String encryptedPassword;
    private boolean flagOne = true, flagTwo = true, flagThree = true;
    private Account pendingAccount = null;
    /**
     * Holds the last account passed to loginComplete. registLoginToast reads it for codeThirteen's
     * message and codeTwelve's AccountEvent, so loginComplete assigns it before posting either
     * code.
     */
    private Account currentAccount = null;
    /**
     * These entry flags are copied from the launch bundle by initParams. After a successful login,
     * loginComplete uses them to pick the next screen and whether to finish, and registLoginToast
     * uses isMallCredit to decide whether to finish.
     */
    private Boolean isMallCredit = false;
    private Boolean isYouzanLogin = false;
    private Boolean isYouzanFrom = false;

    private Boolean isAskBarLogin = false;
    private Boolean isTopicLogin = false;
    private Boolean isRedirectLogin = false;
    private Boolean isNewLogin = false;

    /**
     * Mirrors the secure keyboard state reported by its listener. onKeyDown uses it to close the
     * keyboard first instead of leaving the screen.
     */
    private boolean safeKeyboardShown = false;

    /**
     * When this is true, a successful login of either kind opens HomeActivity. The flag is also
     * forwarded to the register screen.
     */
    private boolean needLoginIntoApp = false;

    private SafeKeyboard safeKeyboard;
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;

    /**
     * These start empty and are set by initProtocolUrls. The two link taps in onClick pass them to
     * the web view.
     */
    private String protocolUrl = "";
    private String privacyUrl = "";

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.login_left_login_name);
    }

    /**
     * Bundle.getBoolean returns false for a missing key, so a plain launch leaves every entry flag
     * false and redirectUrl null. isYouzanFrom and isNewLogin are overwritten only when their key
     * is present.
     */
    @Override
    protected void initParams(Bundle bundle) {
        isMallCredit = bundle.getBoolean("isMallCredit");
        isYouzanLogin = bundle.getBoolean("isYouzanLogin");
        if (bundle.containsKey("isYouzanFrom")) {
            isYouzanFrom = bundle.getBoolean("isYouzanFrom");
        }
        isAskBarLogin = bundle.getBoolean("isAskBarLogin");
        isTopicLogin = bundle.getBoolean("isTopicLogin");
        isRedirectLogin = bundle.getBoolean("isRedirectLogin");
        redirectUrl = bundle.getString("redirect");
        this.isFromDetail = bundle.getBoolean("isdetail");
        this.needLoginIntoApp = bundle.getBoolean("need_login_into_app", false);

        if (bundle.containsKey("isNewLogin")) {
            isNewLogin = bundle.getBoolean("isNewLogin");
        }
    }

    /**
     * Returns new_login_activity in every case, whatever the sid comparison yields.
     */
    @Override
    protected int getLayoutId() {
        if (ReaderApplication.getInstace().getResources().getString( R.string.post_sid).equals("syrb")&&!isNewLogin){
        }

        return R.layout.new_login_activity;
    }


    /**
     * This must run before initData, because initData reads userPrefs, which is assigned here. It
     * also sets accentColor, which later dialogs and drawables depend on.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews() {
        // When the isOpenForce resource is on, a page-view analytics record is uploaded with the
        // localized title and a fixed source label as hand-built JSON.
        if (getResources().getBoolean(R.bool.isOpenForce)) {
            ClientInfoPresenter clientInfoPresenter = new ClientInfoPresenter();
            clientInfoPresenter.upload("login_page_view", "{\"page_title\":\"" + getResources().getString(R.string.login_left_login_name) + "\",\"page_source\":\"个人中心\"}");
        }

        // EventBus throws if the same subscriber registers twice, and the matching unregister
        // happens in onDestroy. Sticky events already posted, such as a country choice, are
        // delivered right here.
        EventBus.getDefault().register(this);
        // themeGray 1 picks the grey resource, themeGray 0 parses themeColor (for example,
        // "#FF0000" gives red; an unparseable string makes Color.parseColor throw), and any other
        // value uses theme_color.
        if (themeData47.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData47.themeGray == 0) {
            accentColor = Color.parseColor(themeData47.themeColor);
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
        }


        // The translucent-status flag is added and immediately cleared, so the net effect is only
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. That flag lets setStatusBarThemeColor paint the
        // status bar.
        if (DeviceUtils.supportsTranslucentStatus()) {
            Window window = getWindow();
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


        }

        setStatusBarThemeColor();


        // 禁止密码框弹出复制粘贴菜单
        edtLoginPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }

            // Returning false from onCreateActionMode aborts the selection action mode before it
            // appears. This is what keeps copy and paste away from the password field, and the
            // other callbacks are never reached.
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });


        // The cursors take the accent colour so they match the themed buttons.
        ViewUtils.setCursorColor(edtLoginPhone, accentColor);
        ViewUtils.setCursorColor(edtLoginPassword, accentColor);


        // 初始化安全键盘
        safeKeyboard = SafeKeyboard.with(this).setShowOnFocus(true).setVibrateEnabled(false).setEditText(edtLoginPhone).setKeyboardView(keyboardview)
                .setKeyboardType(1).setSecondaryKeyboardType(2).setOnStateChangeListener(new KeyboardStateListener() {
                    // The listener treats state 1 as shown and any other state as hidden.
                    // onKeyDown reads the resulting flag.
                    @Override
                    public void onStateChanged(int state, EditText editText) {
                        safeKeyboardShown = (state == 1);
                    }
                }).build();

        // Each field gets the secure-keyboard touch listener only when its own resource switch is
        // on. The type numbers are passed to KeyboardTouchListener as they stand.
        if (getResources().getBoolean(R.bool.openPhoneKeywordRandom)) {
            edtLoginPhone.setOnTouchListener(new KeyboardTouchListener(safeKeyboard, 1));
        }
        if (getResources().getBoolean(R.bool.openPasswordKeywordRandom)) {
            edtLoginPassword.setOnTouchListener(new KeyboardTouchListener(safeKeyboard, 5));
        }

        mCache.getAsString("cache_private_where_or_not_approve");
        if (!StringUtils.isEmpty("")) {
            StringUtils.isEmpty("");
            if (!StringUtils.isEmpty("")) {
                StringUtils.isEmpty("");
            }
        } else {

            // On this path the consent box is forced unchecked and privacyAgreed cleared, so every
            // gated action asks for consent again.
            Logger.e("privacy", "没有同意隐私条款，需要取消选择同意按钮");
            privacyAgreed = false;
            imgCheckbox.setChecked(false);
        }
        // Builds both link URLs from readApp.configUrl before any tap can read them.
        initProtocolUrls();

        // The BaseActivity privacy dialog reports its result here. On acceptance the screen
        // mirrors the checkbox path, starting the SDKs and the phone-state permission check. On
        // refusal the old dialog reference is dropped.
        setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean isOnclikLinsten) {
                Logger.e("privacy", "listener :" + isOnclikLinsten);
                privacyAgreed = isOnclikLinsten;
                imgCheckbox.setChecked(isOnclikLinsten);
                if (!isOnclikLinsten) {
                    materialPrivacyDialog = null;
                } else {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }
            }
        });


        // initData reads "mobile" from here to prefill the phone field.
        userPrefs = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // An icon shows only when its resource string is exactly "1". Any other value, including
        // "0", hides it.
        if ("1".equals(getResources().getString(R.string.isShowFacebook))) {
            ivNewloginFacebook.setVisibility(View.VISIBLE);
        } else {
            ivNewloginFacebook.setVisibility(View.GONE);
        }

        if ("1".equals(getResources().getString(R.string.isShowQQLogin))) {
            ivNewLoginQq.setVisibility(View.VISIBLE);
        } else {
            ivNewLoginQq.setVisibility(View.GONE);
        }


        if ("1".equals(getResources().getString(R.string.isShowWeiXinLogin))) {
            ivNewloginWx.setVisibility(View.VISIBLE);
        } else {
            ivNewloginWx.setVisibility(View.GONE);
        }

        if ("1".equals(getResources().getString(R.string.isShowWeiBoLogin))) {
            ivNewloginWb.setVisibility(View.VISIBLE);
        } else {
            ivNewloginWb.setVisibility(View.GONE);
        }

        // The "third-party login" header hides only when the QQ, WeChat and Weibo switches are all
        // exactly "0". The Facebook switch plays no part here.
        if ("0".equals(getResources().getString(R.string.isShowQQLogin))
                && "0".equals(getResources().getString(R.string.isShowWeiXinLogin))
                && "0".equals(getResources().getString(R.string.isShowWeiBoLogin))) {
            tvThridLoginTopMsg.setVisibility(View.GONE);
        } else {
            tvThridLoginTopMsg.setVisibility(View.VISIBLE);
        }

        // In grey theme mode all four platform icons are desaturated to match the grey accent.
        if (themeData47.themeGray == 1) {
            ImageUtils.setGray(ivNewloginFacebook);
            ImageUtils.setGray(ivNewloginWb);
            ImageUtils.setGray(ivNewloginWx);
            ImageUtils.setGray(ivNewLoginQq);
        }


        // The header and both policy links take the accent colour.
        tvThridLoginTopMsg.setTextColor(accentColor);
        tvProtocolHtml.setTextColor(accentColor);
        tv_privcay_html.setTextColor(accentColor);
        //注册按钮颜色设置
        GradientDrawable gdDrawable = new GradientDrawable();//新建一个shape, gradientDrawale 主要就是用来画 radius等的
        gdDrawable.setColor(getResources().getColor(R.color.white));//填充白色
        gdDrawable.setCornerRadius(15);//设置圆角
        gdDrawable.setStroke(1, accentColor);
        btnRegist.setTextColor(accentColor);
        // The register button is drawn as a white rounded shape with an accent outline and accent
        // text. The pressed states use the shared press drawable.
        btnRegist.setBackgroundDrawable(BitmapUtils.createSelector(this, gdDrawable,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));


        //登录按钮颜色设置
        gdDrawable = new GradientDrawable();
        gdDrawable.setColor(accentColor);
        gdDrawable.setCornerRadius(15);//设置圆角
        gdDrawable.setStroke(1, accentColor);
        // The login button uses the same rounded shape but filled with the accent colour, so it
        // stands out from the outlined register button.
        btnLogin.setBackgroundDrawable(BitmapUtils.createSelector(this, gdDrawable,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));

        //忘记密码按钮颜色设置
        GradientDrawable gdDrawable2 = new GradientDrawable();
        gdDrawable2.setColor(accentColor);
        gdDrawable2.setCornerRadius(32);
        gdDrawable2.setStroke(1, accentColor);
        newLoginForgetPasswordTv.setBackgroundDrawable(BitmapUtils.createDrawableSelector(this, getResources().getDrawable(
                R.drawable.forgetpwd_nomal), gdDrawable2,
                getResources().getDrawable(R.drawable.forgetpwd_nomal),
                getResources().getDrawable(R.drawable.forgetpwd_nomal)));


        // CountryUtils returns "name,code". For a value "X,0081" the label becomes X and the code
        // 0081. A value with any other comma count falls back to 中国/0086. An empty result leaves
        // both null and the label unset.
        String countryNameCode = CountryUtils.getCountry(
                getResources().getString(R.string.selected_default_contry));
        if (!StringUtils.isEmpty(countryNameCode)) {
            String[] countryDetail = countryNameCode.split(",");
            if (countryDetail.length == 2) {
                countryName = countryDetail[0];
                countryCode = countryDetail[1];
            } else {

                countryName = "中国";
                countryCode = "0086";
            }
            tvLoginCountryCode.setText(countryName);
        }

        // All four tint states start as the accent colour. The change listener swaps the first
        // state to grey whenever the box is unchecked.
        imgCheckbox.setSupportButtonTintList(BitmapUtils.createColorStateList(accentColor, accentColor, accentColor, accentColor));

        // This listener, not onClick, is where the SDK initialisation and the phone-state
        // permission check run on agreement. The img_checkbox branch of onClick keeps
        // privacyAgreed in step and calls setChecked, which fires this listener only when the
        // checked state actually changes.
        imgCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                imgCheckbox.setSupportButtonTintList(BitmapUtils.createColorStateList(b ? accentColor : Color.GRAY, accentColor, accentColor, accentColor));
                // Both consent cache keys are written as the strings "true" or "false", and
                // readApp.isAgreePrivacy is kept in step below.
                mCache.put("cache_private_where_or_not_approve", b ? "true" : "false");
                mCache.put("cache_private_where_click", b ? "true" : "false");
                if (b) {
                    readApp.isAgreePrivacy = true;
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                } else {
                    readApp.isAgreePrivacy = false;
                }
            }
        });

    }

    /**
     * This sticky subscriber receives the country picked on CountryCodeChoiceActivity. It is
     * delivered on the main thread even if the event was posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCountryCode(EventMessages.PairTextEvent pairTextEvent) {
        countryName = pairTextEvent.first;
        countryCode = pairTextEvent.second;
        // The chooser's "中国大陆" label is shortened to the "中国" form used by the default fallback.
        if (countryName.equals("中国大陆")) {
            countryName = "中国";
        }
        tvLoginCountryCode.setText(countryName);
        // Removing the sticky event stops the same choice being replayed on a later registration.
        EventBus.getDefault().removeStickyEvent(pairTextEvent);
    }

    /**
     * Records the current account and builds a mall presenter. onDestroy cancels that presenter's
     * request whenever the field is non-null.
     */
    public void getMalllUrlInfo() {
        currentAccount = getAccountInfo();
        mallUrlPresenter = new JifenMallPresenter(this);
        mallUrlPresenter.onDestroy();
    }

    public void getHomeMallUrl(String url) {
    }

    /**
     * Loads the localized messages once for registLoginToast and prefills the phone field from
     * user_info. It then creates the presenter that attemptLogin and handleThirdPartyLogin call.
     */
    @Override
    protected void initData() {
        serverErrorInfo = getResources()
                .getString(R.string.SERVER_ERROR_INFO);
        netErrorInfo = getResources()
                .getString(R.string.NET_ERROR_INFO);
        inputMobileHint = getResources()
                .getString(R.string.login_input_mobile);
        inputPwdHint = getResources()
                .getString(R.string.login_input_pwd);
        emailFormatError = getResources()
                .getString(R.string.EMAIL_FORMATE_ERROR_INFO);
        agreeHint = getResources()
                .getString(R.string.login_input_agree);
        pwdNotHint = getResources()
                .getString(R.string.login_input_pwd_not);

        String mobile = userPrefs.getString("mobile", "");
        // An empty or missing saved number leaves the field as the layout defined it.
        if (!StringUtils.isEmpty(mobile)) {
            edtLoginPhone.setText(mobile);
        }
        loginPresenter = new ThirdPartyLoginPresenter(this, this);
        loginPresenter.onDestroy();
    }

    /**
     * Clears the shared readApp login flags and loginInProgress before dismissing. The order
     * matters because dismissLoadingDialog does nothing while loginInProgress is set.
     */
    @Override
    public void showNetError() {
        readApp.isLogins = false;
        readApp.isLoginOthers = false;
        loginInProgress = false;
        dismissLoadingDialog();
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                getResources().getString(R.string.login_neterror));
    }

    /**
     * Has the same reset order as showNetError, but shows the presenter's own error text.
     */
    @Override
    public void showError(String errorInfo) {
        readApp.isLogins = false;
        loginInProgress = false;
        readApp.isLoginOthers =  false;
        dismissLoadingDialog();

        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), errorInfo);
    }

    /**
     * Uses the same reset-then-dismiss order as the other error callbacks, so the spinner can
     * close.
     */
    public void showException(String info) {
        readApp.isLogins = false;
        readApp.isLoginOthers = false;
        loginInProgress = false;
        dismissLoadingDialog();
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), info);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    /**
     * A single handler serves every tappable view. Most branches return early when
     * ClickGuard.isFastClick reports a repeat tap; the forget-password branches get that check
     * inside openForgetPasswordPage.
     */
    @OnClick({R.id.tv_protocol_html, R.id.tv_privcay_html, R.id.img_checkbox, R.id.btn_regist, R.id.btn_login, R.id.tv_login_country_code,
            R.id.iv_newlogin_qq, R.id.iv_newlogin_wb, R.id.iv_newlogin_wx, R.id.iv_newlogin_facebook, R.id.newlogin_forget_password, R.id.newlogin_forget_password_tv
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                attemptLogin();
                break;
            case R.id.btn_regist:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Registration needs consent first. Without it, the privacy dialog opens and the
                // register page is not started.
                if (!privacyAgreed) {
                    showPrivacyDialog();
                } else {
                    openRegisterPage();
                }

                break;
            // Tapping the box flips privacyAgreed and the cached consent, then calls setChecked so
            // the visible state and the change listener follow.
            case R.id.img_checkbox:
                if (privacyAgreed == false) {
                    privacyAgreed = true;
                    imgCheckbox.setChecked(true);
                    mCache.put("cache_private_where_or_not_approve", "true");
                    readApp.isAgreePrivacy = true;
                } else {
                    privacyAgreed = false;
                    imgCheckbox.setChecked(false);
                    mCache.put("cache_private_where_or_not_approve", "false");
                    readApp.isAgreePrivacy = false;
                }
                break;
            case R.id.iv_newlogin_qq:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!privacyAgreed) {
                    showPrivacyDialog();
                } else {

                    // QQ login goes ahead only when the QQ app package is installed. Otherwise
                    // only a "not installed" toast appears.
                    if (AppInstallUtils.isInstalled(context, "com.tencent.mobileqq")) {
                        // The authorizing spinner is shown before the busy check. A repeat tap
                        // during authorization therefore brings up a fresh spinner as well as the
                        // wait toast.
                        showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                        if (qqAuthorizing) {
                            ToastUtils.show(context, getResources().getString(R.string.login_waiting));
                        } else {
                            authorizePlatform(new QZone(), "isAuthorizeQQ");
                        }
                    } else {
                        ToastUtils.show(context, context.getString(R.string.open_error_not_install_qq));


                    }
                }
                break;
            case R.id.iv_newlogin_wb:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!privacyAgreed) {
                    showPrivacyDialog();
                } else {
                    // Weibo login has the same install check, spinner, busy check and
                    // authorizePlatform call as QQ, keyed by its own flag.
                    if (AppInstallUtils.isInstalled( context, "com.sina.weibo")) {
                        showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                        if (sinaAuthorizing) {
                            ToastUtils.show(context, getResources().getString(R.string.login_waiting));
                        } else {
                            authorizePlatform(new SinaWeibo(), "isAuthorizeSina");
                        }
                    } else {
                        ToastUtils.show(context, context.getString(R.string.open_error_not_install_sina));
                    }
                }

                break;
            case R.id.iv_newlogin_wx:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!privacyAgreed) {
                    showPrivacyDialog();
                } else {

                    // WeChat login has the same install check, spinner, busy check and
                    // authorizePlatform call, keyed by its own flag.
                    if (AppInstallUtils.isInstalled(context, "com.tencent.mm")) {
                        showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                        if (wechatAuthorizing) {
                            ToastUtils.show(context, getResources()
                                    .getString(R.string.login_waiting));
                        } else {
                            authorizePlatform(new Wechat(), "isAuthorizeWechat");
                        }
                    } else {
                        ToastUtils.show(context, context.getString(R.string.open_error_not_install_wechat));
                    }
                }
                break;
            // Unlike the other three platforms, Facebook is authorized without checking for an
            // installed app.
            case R.id.iv_newlogin_facebook:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!privacyAgreed) {
                    showPrivacyDialog();
                } else {
                    showMdDialog(getResources().getString(R.string.login_shouquanzhong));
                    if (facebookAuthorizing) {
                        ToastUtils.show(context, getResources()
                                .getString(R.string.login_waiting));
                    } else {
                        authorizePlatform(new Facebook(), "isAuthorizeFacebook");
                    }
                }
                break;
            case R.id.newlogin_forget_password:
                openForgetPasswordPage();
                break;
            case R.id.newlogin_forget_password_tv:
                openForgetPasswordPage();
                break;
            // The chooser gets the current code. Its answer returns through the sticky
            // PairTextEvent handled by getCountryCode, not through an activity result.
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
            // Both policy links open the same web view activity with sharing hidden. They differ
            // only in URL and title.
            case R.id.tv_privcay_html:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                Intent intent_privacy = new Intent(this, HomeServiceWebViewActivity.class);
                Bundle bundle6 = new Bundle();
                bundle6.putString("url", privacyUrl);
                bundle6.putString("columnName", getResources().getString(R.string.privacy_title_nor));
                bundle6.putBoolean("isShowShare", false);
                intent_privacy.putExtras(bundle6);
                startActivity(intent_privacy);
                break;
            case R.id.tv_protocol_html:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                Intent intent_protocol = new Intent(this, HomeServiceWebViewActivity.class);
                Bundle bundle5 = new Bundle();
                bundle5.putString("url", protocolUrl);
                bundle5.putString("columnName", getResources().getString(R.string.user_rule));
                bundle5.putBoolean("isShowShare", false);
                intent_protocol.putExtras(bundle5);
                startActivity(intent_protocol);
                break;
            default:
                break;
        }
    }

    /**
     * Opens NewRegisterActivity2 in mode 2 with the trimmed phone text prefilled, after clearing
     * both flow flags.
     */
    private void openForgetPasswordPage() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        isRegistFlow = false;
        isForgetFlow = false;
        Intent intent = new Intent(context, NewRegisterActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isForgetOrRegist", 2);
        bundle.putString("forgetPhone", edtLoginPhone.getText().toString().trim());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds the phone-login request. It also stores mobileNumber and encryptedPassword, which
     * loginComplete later persists.
     */
    private HashMap<String, String> buildLoginParams() {
        String pwd = edtLoginPassword.getText().toString();

        try {
            // The raw password is never sent. SignUtil.encrypt turns it into ciphertext, and a
            // GeneralSecurityException only prints a stack trace.
            encryptedPassword = SignUtil.encrypt("YOUR_PASSWORD_ENCRYPTION_KEY", pwd);
            // Every space in the ciphertext becomes '+'. For example, "ab c=" turns into "ab+c=".
            encryptedPassword= encryptedPassword.replaceAll(" ", "+");
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        String userName = edtLoginPhone.getText().toString();
        mobileNumber = userName;
        // countryCode can be null when the default-country lookup returned empty and no country
        // was chosen. HashMap accepts the null value.
        params.put("countryCode", countryCode);
        params.put("mobile", userName);
        params.put("password", encryptedPassword);
        // The post_sid resource names the site for the server and appears in both parameter
        // builders.
        params.put("sid", getResources().getString(R.string.post_sid));
        return params;
    }

    /**
     * Builds the third-party login request from the values extracted in handleThirdPartyLogin. The
     * platform user id is sent as "code" and also cached as "thirdCode".
     */
    private HashMap buildThirdPartyParams(String userType, String nickname, String userId, String unionid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid", getResources().getString(R.string.post_sid));
        params.put("code", userId);
        mCache.put("thirdCode", userId);
        params.put("uType", userType);
        // The nickname is cut to its first 12 characters, so a 16-character name becomes its first
        // 12. handleThirdPartyLogin has already trimmed it the same way.
        if (nickname != null && nickname.length() > 12) {
            nickname = nickname.substring(0, 12);
        }
        // Only WeChat, uType "3", sends unionid. For the other platforms the key is left out of
        // the map.
        if (userType.equals("3")) {
            params.put("unionid", unionid);
        }
        params.put("nickName", nickname);
        // The user's city comes from CityUtils at the moment the request is built.
        String city = CityUtils.getOwnCity();
        params.put("owncity", city);
        return params;
    }

    private void initProtocolUrls() {
        // Appends the fixed page names to readApp.configUrl. The values are therefore only as
        // current as configUrl is when initViews runs.
        protocolUrl = readApp.configUrl + "/protocol.html";
        privacyUrl = readApp.configUrl + "/privacy.html";
    }

    /**
     * Checks run in a fixed order: consent, empty phone, phone longer than 11 characters, empty
     * password. Only when all pass does it start the request.
     */
    private void attemptLogin() {
        if (!privacyAgreed) {
            if (!privacyAgreed) {

                // The dialog reference is cleared first so showPrivacyDialog builds its dialog
                // anew.
                materialPrivacyDialog = null;
                showPrivacyDialog();
            }
            return;
        }
        // An empty or blank phone field gets a blocking dialog rather than a toast, and the
        // request is skipped.
        if (edtLoginPhone.getText().toString().trim().equals("")) {
            new MaterialDialog.Builder(context).content(getResources().getString(R.string.login_input_mobile))
                    .positiveText(getString(R.string.base_sure))
                    .positiveColor(accentColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                }
            })
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else if (edtLoginPhone.getText().toString().trim().length() > 11) {
            // The check counts trimmed characters. "13800138000" (11) passes, while "138001380001"
            // (12) is rejected.
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.login_phone_error));
        } else {
            if (edtLoginPassword.getText().toString().trim().equals("")) {
                // An empty password is reported by posting codeTen, which registLoginToast shows
                // as the password hint.
                EventBus.getDefault().post(new EventMessages(codeTen, ""));
            } else {
                // The flag is raised before the spinner appears, so back presses and stray dismiss
                // calls cannot close it until loginComplete or an error callback clears it.
                loginInProgress = true;
                showMdDialog(getResources().getString(R.string.ssdk_instapaper_logining));
                loginPresenter.login(buildLoginParams());
            }
        }
    }

    /**
     * Set by openRegisterPage and openForgetPasswordPage to mark which flow was last opened.
     * Neither is read in this class.
     */
    private boolean isForgetFlow = false;
    private boolean isRegistFlow = false;

    private void openRegisterPage() {
        if (ClickGuard.isFastClick()) {
            return;
        }
        isRegistFlow = true;
        isForgetFlow = false;
        // When the site's sid equals the verify-base sid resource, registration starts with
        // UserInfoVerifyActivity. Otherwise it opens NewRegisterActivity2 in mode 0 with an empty
        // otherID.
        if (getResources().getString(R.string.post_sid).equals(getResources().getString(R.string.verify_base_user_sid))) {
            Intent intent = new Intent(context, UserInfoVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, NewRegisterActivity2.class);
            Bundle bundle = new Bundle();
            bundle.putInt("isForgetOrRegist", 0);
            bundle.putString("otherID", "");
            bundle.putBoolean("need_login_into_app", needLoginIntoApp);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Builds and shows a non-cancelable indeterminate spinner in the accent colour. Only this
     * newest dialog is kept for dismissLoadingDialog.
     */
    private void showMdDialog(String content) {
        loadingDialog = new MaterialDialog.Builder(this).content(content).cancelable(false).widgetColor(accentColor
        ).progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    /**
     * All three conditions must hold, so callers that want the spinner gone clear loginInProgress
     * first.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && !loginInProgress) {
            loadingDialog.dismiss();
        }
    }

    private void showToast(String message) {
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), message);
    }

    /**
     * Closes the screen on the right-move event, and leaves the left-move event with nothing to
     * do.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * Only cancellation of the user-info request made by showUser in authorizePlatform resets
     * state. Every platform flag is cleared because the callback does not identify which one was
     * pending.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            authorizing = false;
            qqAuthorizing = false;
            sinaAuthorizing = false;
            wechatAuthorizing = false;
            facebookAuthorizing = false;
            // The event is posted instead of touching the UI directly because the callback may
            // arrive off the main thread. registLoginToast runs on MAIN, shows the cancel text and
            // dismisses.
            EventBus.getDefault().post(new EventMessages(3, getResources().getString(R.string.auth_cancel)));
        }
    }

    /**
     * Entered after showUser succeeds. The result is used only while authorizing is still true, so
     * a key press or onDestroy in between makes the late result be ignored.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
        if (authorizing) {
            if (action == Platform.ACTION_USER_INFOR) {
                EventBus.getDefault().post(new EventMessages(5,
                        getResources().getString(R.string.auth_complete)));
                String str = "";
                // Picks the display name for the "logging in" toast, which is posted as code 2 and
                // shown as-is by registLoginToast. For example, QZone gives "QQ", and unknown
                // platforms use their raw name.
                if (QZone.NAME.equals(platform.getName())) {
                    str = "QQ";
                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                    str = getResources().getString(R.string.ssdk_sinaweibo);
                } else if (Wechat.NAME.equals(platform.getName())) {
                    str = getResources().getString(R.string.weixin);
                } else {
                    str = "" + platform.getName();
                }

                EventBus.getDefault().post(new EventMessages(2,
                        getResources().getString(R.string.logining, str)));
            }
            Logger.d(tag, "res===" + stringObjectHashMap);
            Logger.d(tag, "User Name===" + platform.getDb().getUserName());
            Logger.d(tag, "User ID===" + platform.getDb().getUserId());
            // The internal platform key comes from toString substrings. Facebook is matched by
            // lowercase "facebook", and a platform matching none keeps the previous
            // thirdPartyName.
            if (platform.toString().contains("SinaWeibo")) {
                thirdPartyName = "SinaWeibo";
            } else if (platform.toString().contains("QZone")) {
                thirdPartyName = "QZone";
            } else if (platform.toString().contains("Wechat")) {
                thirdPartyName = "Wechat";
            } else if (platform.toString().contains("facebook")) {
                thirdPartyName = "facebook";
            }
            // The platform's stored user id is passed alongside the returned user-info map.
            handleThirdPartyLogin(thirdPartyName, stringObjectHashMap, platform.getDb().getUserId());
        }
    }

    /**
     * A failed user-info request resets every platform flag and posts code 4, which shows the
     * auth-error toast and dismisses the spinner. Errors for other actions only print the stack
     * trace.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            authorizing = false;
            qqAuthorizing = false;
            sinaAuthorizing = false;
            wechatAuthorizing = false;
            facebookAuthorizing = false;
            EventBus.getDefault().post(new EventMessages(4,
                    getResources().getString(R.string.auth_error)));
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Dismisses the spinner and clears authorizing so a late SDK result is ignored. It then
     * cancels any mall request and unregisters the EventBus subscription made in initViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        authorizing = false;
        if (mallUrlPresenter != null) {
            mallUrlPresenter.cancelRequest();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The IME "Go" action, or an Enter key event, submits the form through attemptLogin and is
     * reported as handled. Other actions fall through.
     */
    @Override
    public boolean onEditorAction(TextView edt_login_phone, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_GO || (
                keyEvent != null && keyEvent
                        .getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER)) {
            attemptLogin();
            return true;
        }
        return false;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    /**
     * While a login request is pending, keys are swallowed without calling super, so back cannot
     * close the screen. Otherwise an open secure keyboard is closed first, and any other key drops
     * a pending third-party result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (loginInProgress) {
            return false;
        }
        if (safeKeyboardShown && safeKeyboard != null) {
            safeKeyboard.hideKeyboard();
            return true;
        }
        if (authorizing) {
            authorizing = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This is the main-thread sink for the numeric EventMessages posted by attemptLogin, the SDK
     * callbacks and loginComplete. Codes with no case, such as the 5 posted by onComplete, do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registLoginToast(EventMessages info) {
        switch (info.code) {
            case codeTwo:
                showToast(info.message);
                break;
            case codeSix:
               showToast(serverErrorInfo);
                break;
            case codeSeven:
                showToast(netErrorInfo);
                break;
            case codeEight:
                showToast(inputMobileHint);
                break;
            case codeNine:
                showToast(emailFormatError);
                break;
            // This is phone-login success. It publishes the account as a sticky AccountEvent, then
            // finishes unless this is a mall-credit login from outside detail. finish only
            // requests closing, so loginComplete's later steps still run.
            case codeTwelve:
                EventBus.getDefault().postSticky(new EventMessages.AccountEvent(currentAccount));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                dismissLoadingDialog();
                if(!isMallCredit){
                    finish();
                }

                if (isFromDetail) {
                    finish();
                }
                break;
            // Shows the server's message from currentAccount. loginComplete assigns that field
            // before posting this code, so the message is the one from the failed attempt.
            case codeThirteen:
                     ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), currentAccount.getMsg());
                dismissLoadingDialog();
                break;
            case codeTen:
                showToast(inputPwdHint);
                break;
            case codeEleven:
                showToast(agreeHint);
                break;
            // Auth error and auth cancel both toast and try to dismiss. The spinner closes only if
            // no phone login is pending.
            case codeFour:
                showToast(getResources().getString(R.string.auth_error));
                dismissLoadingDialog();
                break;
            case codeThree:
                showToast(getResources().getString(R.string.auth_cancel));
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Maps the platform's user-info keys to nickname, avatar and uType: QZone gives 2, SinaWeibo
     * 1, Wechat 3 with unionid, and facebook 4. A null or empty map sends nothing.
     */
    private void handleThirdPartyLogin(String platformName, HashMap<String, Object> hashMap, String userID) {
        // The shared readApp login flags are raised before the map is checked, so they stay true
        // even when no request is sent.
        readApp.isLogins = true;
        readApp.isLoginOthers = true;
        if (hashMap != null) {
            int hashMapSize = hashMap.size();
            if (hashMapSize > 0) {
                String nickname = "";
                String userPhoto = "";
                String unionId="";
                String  userType = "";
                if (platformName.equals("QZone")) {
                    nickname = MapUtils.getString(hashMap, "nickname");
                    userPhoto = MapUtils.getString(hashMap, "figureurl_qq_2");
                    userType = "2";
                } else if (platformName.equals("SinaWeibo")) {
                    nickname = MapUtils.getString(hashMap, "name");
                    userPhoto = MapUtils.getString(hashMap, "avatar_large");
                    userType = "1";
                } else if (platformName.equals("Wechat")) {
                    nickname = MapUtils.getString(hashMap, "nickname");
                    userPhoto = MapUtils.getString(hashMap, "headimgurl");
                    unionId = MapUtils.getString(hashMap, "unionid");
                    userType = "3";
                } else if (platformName.equals("facebook")) {
                    nickname = MapUtils.getString(hashMap, "nickname");
                    userPhoto = MapUtils.getString(hashMap, "headimgurl");
                    userType = "4";
                }
                // This is the same 12-character cut as buildThirdPartyParams. For example,
                // "ABCDEFGHIJKLMNOP" becomes "ABCDEFGHIJKL".
                if (nickname != null && nickname.length() > 12) {
                    nickname = nickname.substring(0, 12);
                }
                // Saved so loginComplete can label the analytics upload. For instance, "3" becomes
                // "Wechat".
                loginType = userType;
                Logger.d(tag, "NICKNAME===" + nickname + ",userPhoto===" + userPhoto + ",userId===" + userID);
                mCache.put("thirdPartyUserId", userID);
                // The avatar URL travels separately from the request map, and the result returns
                // through loginComplete with isLoginOthers true.
                loginPresenter.loginWithOthers(buildThirdPartyParams(userType, nickname, userID, unionId), userPhoto);
            }
        }
    }

    /**
     * Completes both phone-number login (isLoginOthers false) and third-party login. A null
     * account resets the per-platform authorizing flags and loginInProgress, and shows the failure
     * toast. Otherwise loginInProgress stays set until the last statement, and dismissLoadingDialog
     * does nothing while it is set.
     */
    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {

        if (account != null) {
            currentAccount = account;
            readApp.isLoginOthers = isLoginOthers;
            // In the phone-login branch, the server's success flag chooses between the success
            // path and the code-13 failure path.
            if (!isLoginOthers) {
                if (account.isSuccess()) {
                    if(getResources().getBoolean(R.bool.isOpenForce)){
                        if(clientInfoPresenter == null){
                            clientInfoPresenter = new ClientInfoPresenter();
                        }
                        clientInfoPresenter.upload("login_app", "{\"bottom_tab_name\":\"手机号密码登录\",\"is_success\":" + true + "}");
                    }
                    // The account JSON replaces any earlier "login" cache entry before the success
                    // event goes out.
                    mCache.remove("login");
                    mCache.put("login", new Gson().toJson(account));
                    String login_cache_ = mCache.getAsString("login");
                    Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-baseActivity-get-" + login_cache_);
                    readApp.isLogins = true;
                    // Code 12 triggers the AccountEvent, success toast and possible finish in
                    // registLoginToast.
                    EventBus.getDefault().post(new EventMessages(12, account.getMsg()));
                    // A first registration commits behavior "1" as well as "2". A returning user
                    // commits only "2".
                    if (account.isFirstRegister()) {
                        UserInfoManager.getInstance().commitBehavior("1", "0");
                        UserInfoManager.getInstance().commitBehavior("2", "0");
                    } else {
                        UserInfoManager.getInstance().commitBehavior("2", "0");
                    }
                    // Only after success are the encrypted password and submitted number written
                    // to user_info. A failed attempt leaves the saved values untouched.
                    userPrefs.edit().putString("password", encryptedPassword).apply();

                    userPrefs.edit().putString("mobile", mobileNumber).apply();

                    // Opening the app home takes priority over every entry flag.
                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                        finish();
                } else {
                    // Youzan entries get an EnabledEvent and result code 17. This branch does not
                    // call finish itself and relies on registLoginToast's codeTwelve handling.
                    if (isYouzanLogin || isYouzanFrom) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                        EventBus.getDefault().postSticky(new EventMessages.EnabledEvent(true));
                        setResult(17, new Intent());
                    } else if (isAskBarLogin || isTopicLogin || isRedirectLogin) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                        EventBus.getDefault().postSticky(new EventMessages.EnabledEvent(true));
                        finish();
                    } else if (isMallCredit || isFromDetail) {
                        if (isFromDetail) {
                            EventBus.getDefault().postSticky(new DataLoadEvent(0, 0, "from_event", "", 0, null));
                            finish();
                        } else {
                            CreditActivity.IS_WAKEUP_LOGIN = true;
                            EventBus.getDefault().postSticky(new EventMessages.UrlEvent(""));
                            dismissLoadingDialog();
                            finish();
                        }
                    } else {
                        Logger.e("=====isMallCredit====" + isMallCredit, "=====isFromDetail====" +
                                isFromDetail);
                    }

                }
                // Profile loading runs for every successful phone login, whatever screen is opened
                // next.
                Account accountInfo = getAccountInfo();
                if (accountInfo != null) {
                    UserInfoManager.getInstance().loadUserInfo(accountInfo.getUid() + "");
                }
                } else {
                    // A failed phone login uploads the server message as the failure reason, then
                    // clears loginInProgress so the code-13 handler's dismiss can take effect.
                    if(getResources().getBoolean(R.bool.isOpenForce)){
                        if(clientInfoPresenter == null){
                            clientInfoPresenter = new ClientInfoPresenter();
                        }
                        clientInfoPresenter.upload("login_app", "{\"login_type\":\"手机号密码登录\",\"fail_reason\":\"" + account.getMsg() + "\"}");
                    }
                    loginInProgress = false;
                    readApp.isLogins = false;
                    EventBus.getDefault().post(new EventMessages(13, account.getMsg()));
                }
            } else {
                // Maps the stored uType back to a platform label. An unrecognized type leaves the
                // label empty.
                String loginType_new = "";
                if (this.loginType.equals("2")) {
                    loginType_new = "QQ";
                } else if (this.loginType.equals("1")) {
                    loginType_new = "SinaWeibo";
                } else if (this.loginType.equals("3")) {
                    loginType_new = "Wechat";
                } else if (this.loginType.equals("4")) {
                    loginType_new = "facebook";
                }
                if (account.isSuccess()) {
                    if (getResources().getBoolean(R.bool.isOpenForce)) {
                        if (clientInfoPresenter == null) {
                            clientInfoPresenter = new ClientInfoPresenter();
                        }
                        clientInfoPresenter.upload("login_app", "{\"login_type\":\"" + loginType_new + "\",\"is_success\":" + true + "}");
                    }

                    mCache.remove("login");
                    mCache.put("login", new Gson().toJson(account));
                    readApp.isLogins = true;
                    // Third-party success publishes the sticky AccountEvent itself, since no
                    // code-12 event is posted on this path.
                    EventBus.getDefault().postSticky(new EventMessages.AccountEvent(account));
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));

                    if (account.isFirstRegister()) {
                        UserInfoManager.getInstance().commitBehavior("1", "0");
                        UserInfoManager.getInstance().commitBehavior("2", "0");
                    } else {
                        UserInfoManager.getInstance().commitBehavior("2", "0");
                    }
                    if (needLoginIntoApp) {
                        Intent intent = new Intent();
                        intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                    } else {
                        // For Youzan, ask-bar, topic and redirect entries, the success toast is
                        // the only extra step before the common finish below.
                        if (isYouzanLogin || isAskBarLogin || isTopicLogin || isRedirectLogin) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_success));
                        } else if (isMallCredit) {
                            CreditActivity.IS_WAKEUP_LOGIN = true;
                            EventBus.getDefault().postSticky(new EventMessages.UrlEvent(""));
                            dismissLoadingDialog();
                            finish();
                        } else {
                            if (isFromDetail) {
                                EventBus.getDefault().postSticky(new DataLoadEvent(0, 0, "from_event", "", 0, null));
                            } else {
                                Account accountInfo = getAccountInfo();
                                if (accountInfo != null) {

                                    // A third-party account (uType above 0) without a mobile is
                                    // sent to NewRegisterActivity2 to bind a phone, but only when
                                    // the isMustBingPhone resource is "1".
                                    if (accountInfo.getuType() > 0) {
                                        Intent intent = new Intent();
                                        if (getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                            //第三方登录，
                                            if (StringUtils.isEmpty(accountInfo.getMobile())) {
                                                Intent unionIntent = new Intent();
                                                Bundle unionBundle = new Bundle();
                                                unionBundle.putBoolean("isBingPhone", true);
                                                unionBundle.putBoolean("isChangePhone", false);

                                                unionIntent.putExtras(unionBundle);
                                                unionIntent.setClass(context, NewRegisterActivity2.class);
                                                startActivity(unionIntent);
                                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));

                                            }

                                        }
                                    }
                                    UserInfoManager.getInstance().loadUserInfo(accountInfo.getUid() + "");
                                }

                            }
                        }
                    }
                    // Every successful third-party login ends by starting the SDKs, checking the
                    // phone-state permission and closing this screen.
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                    finish();
                }
            }
            // Posted whenever the account is non-null, whichever branch ran above.
            EventBus.getDefault().postSticky(new EventMessages.LoggedInEvent(true));
        } else {
            // A null account means neither branch ran. All platform flags and loginInProgress are
            // reset before the dismiss so the spinner actually closes.
            qqAuthorizing = false;
            sinaAuthorizing = false;
            wechatAuthorizing = false;
            facebookAuthorizing = false;
            readApp.isLogins = false;
            loginInProgress = false;
            dismissLoadingDialog();
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_fail));
        }
        // This final reset clears loginInProgress for the success paths, which leave it set until
        // here.
        loginInProgress = false;
    }

    /**
     * Marks the chosen platform busy and then asks ShareSDK for the user's profile. The answer
     * arrives in onComplete, onError or onCancel with ACTION_USER_INFOR.
     */
    private void authorizePlatform(Platform platform, String userType) {
        authorizing = true;
        Logger.d(tag, "authorize执行了");
        Logger.d(tag, "plat==" + platform.toString() + "-authorize-" + userType);
        if (userType != null && userType.equals("isAuthorizeQQ")) {
            qqAuthorizing = true;
        } else if (userType != null && userType.equals("isAuthorizeSina")) {
            sinaAuthorizing = true;
        } else if (userType != null && userType.equals("isAuthorizeWechat")) {
            wechatAuthorizing = true;
        } else if (userType != null && userType.equalsIgnoreCase("isAuthorizeFacebook")) {
            facebookAuthorizing = true;
        }
        // Removing the stored account before showUser forces a fresh authorization each time the
        // icon is tapped.
        platform.removeAccount(true);
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    /**
     * A sticky ResponseEvent lets a follow-up screen such as registration close this one. It is
     * removed at once so it is not replayed on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RegistToLogin(EventMessages.ResponseEvent responseToLoginEvent) {
        EventBus.getDefault().removeStickyEvent(responseToLoginEvent);
        if (responseToLoginEvent.flag) {
            finish();
        }
    }
}
