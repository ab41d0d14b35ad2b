/*
 * Screen for viewing and editing the signed-in account's profile: avatar, nickname, address,
 * email, password and bound phone. Text edits run through submitModify, checkInputValid and
 * buildModifyParams to ModifyLoginInfoPresenter, whose reply arrives in modifyInfo. An avatar
 * change is a chain: the picker or camera returns in onActivityResult, showPickedHead decodes,
 * rotates and shows the image, uploadHead refreshes the upload token with up to three attempts,
 * and uploadHeadImage uploads the file and sends a modify request carrying the new URL. The fields
 * headUploaded and passwordChanged carry state from each request to modifyInfo. There, a password
 * account that succeeds logs in again through ThirdPartyLoginPresenter, ending in loginComplete,
 * while a third-party account saves locally and closes; audit flags on the application object lock
 * the avatar and nickname while approval is pending.
 */
package com.tallalia.webview.memberCenter.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import android.widget.PopupWindow;
import com.tallalia.webview.activity.SelectPictureActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.bean.AuditBean;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.OssUploader;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.login.presenter.ModifyLoginInfoPresenter;
import com.tallalia.webview.login.presenter.ThirdPartyLoginPresenter;
import com.tallalia.webview.account.view.LoginView;
import com.tallalia.webview.account.view.ModifyInfoView;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.PhotoSelectConfig;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;
import com.youzan.androidsdk.YouzanSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both ModifyInfoView and LoginView, so this one instance receives the modify reply in
 * modifyInfo and the re-login reply in loginComplete. The views are ButterKnife bindings and can
 * only be used once the layout from getLayoutId has been bound.
 */
public class PersonalInfoActivity extends BaseActivity implements ModifyInfoView, LoginView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;
    @BindView(R.id.auditing_nickname)
    TextView auditing_nickname;
    @BindView(R.id.name_audit_tv)
    TextView name_audit_tv;
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;
    @BindView(R.id.personal_info_confirm)
    TextView personalInfoConfirm;
    @BindView(R.id.nickname_parent_layout)
    LinearLayout nickname_parent_layout;
    @BindView(R.id.iv_person_pwd_show)
    ImageView ivPwdShow;
    @BindView(R.id.lay_person_pwd_show)
    LinearLayout layPwdShow;
    /**
     * The single progress dialog of this screen. showMdDialog overwrites this reference, so
     * dismissLoading can only reach the most recently shown dialog.
     */
    private MaterialDialog progressDialog;
    /**
     * Rebuilt on every call to showPickedHead and read only there.
     */
    private BitmapFactory.Options decodeOptions;
    /**
     * pickedFileNames and pickedFilePaths are cleared and refilled with one entry on each gallery
     * or camera result, so each holds at most one item.
     */
    private ArrayList<String> pickedFileNames = new ArrayList<>();
    private ArrayList<String> pickedFilePaths = new ArrayList<>();
    /**
     * Avatar source chooser built on each avatar tap. pickOptionClickListener dismisses it before
     * acting on the chosen option.
     */
    private MaterialDialog headPickDialog;
    /**
     * Taken from the account in fillAccountFields and shown in initData. uploadHeadImage replaces
     * it with the uploaded URL, and the third-party success path of modifyInfo writes it back to
     * the cached account.
     */
    private String faceUrl;
    /**
     * nickName, address and email start from the account and are overwritten from the input fields
     * in submitModify. checkInputValid reads nickName and email, so they must be assigned before
     * it runs.
     */
    private String nickName;
    private String address;
    private String userId;
    private String email;
    private String mobile;
    private String newPassword;
    /**
     * Created and started in initData. Every profile update, text or avatar, goes through its
     * modifyLoginInfo and comes back in modifyInfo.
     */
    private ModifyLoginInfoPresenter modifyInfoPresenter = null;
    /**
     * The "user_info" preferences. Its "password" entry holds the encrypted password:
     * checkInputValid compares against it, buildModifyParams and buildLoginParams send it, and
     * modifyInfo rewrites it after a successful change.
     */
    private SharedPreferences userInfoPrefs = null;
    /**
     * Latest account snapshot from getAccountInfo. initData, modifyInfo and updateOtherPhone
     * reload it, and refreshAccountView reads it.
     */
    public Account account = null;

    /*新UI*/
    /*旧密码*/
    @BindView(R.id.layout_password_old)
    LinearLayout layout_password_old;
    /*旧密码提示*/
    @BindView(R.id.pwd_hint_parent_layout)
    LinearLayout pwd_hint_parent_layout;
    @BindView(R.id.pwd_hint_1)
    TextView pwd_hint_1;
    @BindView(R.id.pwd_hint_2)
    TextView pwd_hint_2;
    /*新密码*/
    @BindView(R.id.layout_password_new)
    LinearLayout layout_password_new;
    /*重复密码*/
    @BindView(R.id.layout_password_new_repeat)
    LinearLayout layout_password_new_repeat;
    /*绑定手机*/
    @BindView(R.id.layout_phone)
    LinearLayout layout_phone;
    @BindView(R.id.tv_bing_phone_btn)
    TypefaceTextViewInCircle tvOthersPhoneBtn;
    @BindView(R.id.tv_others_phone)
    TypefaceTextViewInCircle tvOthersPhone;
    /*旧密码输入框*/
    @BindView(R.id.personal_info_oldpassword)
    TypefaceEditText personalInfoOldpassword;
    /*新密码输入框*/
    @BindView(R.id.personal_info_et_newpassword)
    TypefaceEditText personalInfoEtNewpassword;
    /*重复密码输入框*/
    @BindView(R.id.personal_info_et_repeat_password)
    TypefaceEditText personalInfoEtRepeatPassword;

    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.v4)
    View v4;

    /*头像*/
    @BindView(R.id.personal_info_head)
    CircleImageView personalInfoHead;
    /*昵称输入框*/
    @BindView(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;
    @BindView(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;
    /*地址输入框*/
    @BindView(R.id.personal_info_et_adress)
    TypefaceEditText personalInfoEtAdress;

    /**
     * buildModifyParams sets this whenever a new password is included. modifyInfo clears it after
     * storing the encrypted new password.
     */
    private boolean passwordChanged = false;

    protected String photoTitle;
    /**
     * Path of the image being handled: the system camera target, the PictureSelector crop output
     * or the SelectPictureActivity crop result. uploadHeadImage deletes this file when the upload
     * fails.
     */
    protected String capturePath;

    /**
     * Request codes for the system camera, gallery and SelectPictureActivity crop screens, all
     * handled in onActivityResult. PictureSelector results use the literal 188 instead.
     */
    protected int requestCodeCamera = 1000;
    protected int requestCodeGallery = 1001;
    protected int requestCodeCrop = 1002;
    protected int requestCodePermission = 9973;

    /**
     * Copy of the stored encrypted password, re-read from userInfoPrefs each time checkInputValid
     * or buildLoginParams runs.
     */
    private String savedPassword = null;

    /**
     * PictureSelector result list. It is passed back to the gallery as the preselection and
     * cleared when an avatar-driven modify request fails.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Dismissed, if set, before a chosen picture option runs.
     */
    private PopupWindow imageSelector;
    private String picFileName;
    /**
     * Read from the "isRegistLogin" extra. When true, initData shows a long toast with the
     * login_persion_username text.
     */
    private boolean fromRegistLogin = false;
    /**
     * Created only after a successful change by a password account, to log in again with the
     * stored credentials.
     */
    private ThirdPartyLoginPresenter loginPresenter = null;
    /*判断是否是第三方登录，1为第三方登录*/
    private String thirdPartyLoginType = "";

    /*头像上传次数*/
    private int headUploadRetryCount = 0;
    /**
     * True only while a modify request started by an avatar upload is in flight. modifyInfo uses
     * it to pick the avatar-success toast and to restore the avatar on failure.
     */
    private boolean headUploaded = false;

    /**
     * Chosen in initViews from themeData.themeGray. Used for cursors, password hints, dialog
     * buttons and button backgrounds.
     */
    private int themeColor;
    /**
     * Tint for the toolbar submit icon, derived in initViews from resource colors and the theme.
     */
    private int toolbarIconColor;
    private boolean canBindPhone = false;//点击是手机绑定
    private boolean canChangePhone = false;//点击是更换手机号
    private boolean pwdVisible = false;//密码眼睛是否可见

    /**
     * The application context cast to ThemeData, so the application class must implement ThemeData
     * or construction fails.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.login_persion_info);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * extras is used directly, so the launching intent must carry a bundle. The third-party flag
     * set here decides which form sections initViews shows and which credential submitModify
     * sends.
     */
    @Override
    protected void initParams(Bundle extras) {
        fromRegistLogin = extras.getBoolean("isRegistLogin", false);
        Account account = getAccountInfo();
        if (account != null) {
            // Only third-party accounts set the flag, and only to "1"; every later check compares
            // against that string.
            if (account.isIsThirdPartyLogin()) {
                thirdPartyLoginType = "1";
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_personal_info;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    /**
     * Loads the account, fills the fields and avatar, applies pending audit states, then creates
     * the presenter. fillAccountFields must run before the avatar load because it supplies
     * faceUrl.
     */
    @Override
    protected void initData() {

        // Shown only when the screen was opened right after registration.
        if (fromRegistLogin) {

            String name = this.getResources().getString(R.string.login_persion_username);
            ToastUtils.showLong(ReaderApplication.getInstace().getApplicationContext(), name);
        }

        userInfoPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        account = getAccountInfo();
        fillAccountFields(account);

        // While an avatar awaits audit, the pending audit image replaces the account's avatar, and
        // no gray filter is applied to it.
        if(readApp.isAuditingPic){//审核中头像
            Glide.with(context).load(readApp.AuditingPic).
                    placeholder(R.drawable.sub_normal_icon11)
                    .into(personalInfoHead);
        }else {
            if (faceUrl != null && !faceUrl.equals("")) {
                Glide.with(context)
                        .load(faceUrl)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(personalInfoHead);
                // themeGray 1 is the gray theme, so the loaded avatar is desaturated to match.
                if (themeData.themeGray == 1) {
                    ImageUtils.setGray(personalInfoHead);
                }

            } else {
                // With no avatar URL, the default drawable is set as the view's background.
                personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
            }
        }


        // The overlay image and text mark the avatar as awaiting audit; they stay hidden
        // otherwise.
        if(readApp.isAuditingPic){
            header_shadow_img.setVisibility(View.VISIBLE);
            header_shadow_tv.setVisibility(View.VISIBLE);
        }

        // Nickname awaiting audit: the editable field is hidden and the read-only label shows the
        // pending name. refreshAccountView fills that label, and submitModify reads it instead of
        // the field.
        if(readApp.isAuditingName){
            name_audit_tv.setVisibility(View.VISIBLE);
            personalInfoEtNickname.setVisibility(View.GONE);
            auditing_nickname.setVisibility(View.VISIBLE);
        }

        refreshAccountView();
        // The presenter must be started before submitModify or uploadHeadImage call
        // modifyLoginInfo.
        modifyInfoPresenter = new ModifyLoginInfoPresenter(this);
        modifyInfoPresenter.start();

    }

    /**
     * Picks theme colors, registers with EventBus, tints cursors and builds the button
     * backgrounds. It then shows either the password section or the phone section, depending on
     * the third-party flag.
     */
    @Override
    protected void initViews() {

        /*
         * 主题颜色
         */
        if (themeData.themeGray == 1) {
            // themeGray 1 forces the gray color. 0 parses themeData.themeColor as a color string,
            // and Color.parseColor throws on a malformed value. Any other value uses the
            // theme_color resource.
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        //沉浸式状态栏的设置

        if (DeviceUtils.supportTranslucentStatus()) {

            // Only on devices that DeviceUtils reports as supporting translucent status.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //需要设置这个才能设置状态栏颜色
        }

        setStatusBarThemeColor();
        // If the toolbar_icon_bg resource equals theme_color, the icon follows the runtime
        // themeColor; otherwise it keeps the resource color. Example: both resources the same red
        // with themeColor blue gives a blue icon. The gray theme then overrides either result with
        // white.
        int color1 = getResources().getColor(R.color.toolbar_icon_bg);//ToolBar右边完成按钮的颜色
        int color2 = getResources().getColor(R.color.theme_color);
        if (color1 == color2) {
            toolbarIconColor = themeColor;
        } else {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);

        }
        // Paired with unregister in onDestroy. Registration is what lets updateOtherPhone receive
        // the sticky NicknameEvent after a phone is bound.
        EventBus.getDefault().register(this);

        // Cursors in all six input fields take the theme color.
        ViewUtils.setCursorColor(personalInfoEtNickname, themeColor);

        ViewUtils.setCursorColor(personalInfoEtEmail, themeColor);
        ViewUtils.setCursorColor(personalInfoEtAdress, themeColor);
        ViewUtils.setCursorColor(personalInfoOldpassword, themeColor);
        ViewUtils.setCursorColor(personalInfoEtNewpassword, themeColor);
        ViewUtils.setCursorColor(personalInfoEtRepeatPassword, themeColor);


        // The submit icon is tinted but kept invisible. In onClick this id opens the logout
        // confirmation, not a submit.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(
                getResources().getDrawable(R.drawable.ok), ColorStateList.valueOf(toolbarIconColor)));

        //隐藏不用的按钮
        /*判断是否是第三方登录*/
        if ("1".equalsIgnoreCase(thirdPartyLoginType)) {
            // Third-party accounts have no password on this screen, so every password row is
            // hidden and the bound-phone row is shown.
            layout_password_old.setVisibility(View.GONE);
            pwd_hint_parent_layout.setVisibility(View.GONE);
            layout_password_new.setVisibility(View.GONE);
            layout_password_new_repeat.setVisibility(View.GONE);

            layout_phone.setVisibility(View.VISIBLE);
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            v4.setVisibility(View.VISIBLE);

        } else {
            // Password accounts get the reverse: the phone row is hidden and the password hints
            // take the theme color.
            layout_phone.setVisibility(View.GONE);
            pwd_hint_parent_layout.setVisibility(View.VISIBLE);
            pwd_hint_1.setTextColor(themeColor);
            pwd_hint_2.setTextColor(themeColor);

        }

        // Confirm button background: theme fill, 15px corners and a 1px theme stroke, combined by
        // BitmapUtils.newSelectorFromRes with the first_quick_customize_ok_press resource.
        GradientDrawable confirmBg = new GradientDrawable();
        confirmBg.setColor(themeColor);
        int confirmRadius = 15;
        float[] confirmRadii = new float[]{confirmRadius, confirmRadius, confirmRadius, confirmRadius, confirmRadius, confirmRadius, confirmRadius, confirmRadius};
        confirmBg.setCornerRadius(confirmRadii[0]);
        confirmBg.setStroke(1, themeColor);
        int confirmPressedRes = R.drawable.first_quick_customize_ok_press;
        int confirmNormalRes = R.drawable.first_quick_customize_ok_press;
        Drawable confirmSelector = BitmapUtils.newSelectorFromRes(this, confirmBg, confirmPressedRes, confirmNormalRes, confirmNormalRes);
        personalInfoConfirm.setBackgroundDrawable(confirmSelector);//确定按钮

        // Bind-phone button uses the same construction with 32px corners. Its selector receives
        // forgetpwd_nomal for the pressed and normal slots and the theme shape in the second slot.
        GradientDrawable bing_phone = new GradientDrawable();
        bing_phone.setColor(themeColor);
        int bindRadius = 32;
        float[] bindRadii = new float[]{bindRadius, bindRadius, bindRadius, bindRadius, bindRadius, bindRadius, bindRadius, bindRadius};
        bing_phone.setCornerRadius(bindRadii[0]);
        bing_phone.setStroke(1, themeColor);
        int bindPressedRes = R.drawable.forgetpwd_nomal;
        int bindNormalRes = R.drawable.forgetpwd_nomal;
        Drawable bindSelector = BitmapUtils.newSelector(this, getResources()
                .getDrawable(bindPressedRes), bing_phone, getResources().getDrawable(bindNormalRes), getResources().getDrawable(bindNormalRes));
        tvOthersPhoneBtn.setBackgroundDrawable(bindSelector);//绑定手机背景
        ViewUtils.setCursorColor(personalInfoEtRepeatPassword, themeColor);


    }

    /**
     * Returns false; this activity registers itself with EventBus in initViews.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 校验昵称、邮箱和密码输入
     *
     * @return 输入是否有效
     */
    private boolean checkInputValid() {
        // Password inputs are read here, while nickName and email come from fields that
        // submitModify fills just before this call. Checks run in the order nickname, email,
        // password and stop at the first failure, which focuses and selects the offending field.
        String inputOld = personalInfoOldpassword.getText().toString().trim();
        String inputNewPwd = personalInfoEtNewpassword.getText().toString().trim();
        String inputRepeatPwd = personalInfoEtRepeatPassword.getText().toString().trim();

        // An empty nickname is the only failure shown as a dialog; its positive button just closes
        // it.
        if (StringUtils.isEmpty(nickName)) {
            new MaterialDialog.Builder(context)
                    .content(getResources().getString(R.string.login_username_error))
                    .positiveText(getString(R.string.base_sure)).positiveColor(themeColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        } else if (!StringUtils.isEmpty(nickName)) {
            // The limit counts Java chars: a 13-character nickname fails and a 12-character one
            // passes.
            if (nickName.length() > 12) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.login_username_error1));
                personalInfoEtNickname.requestFocus();
                personalInfoEtNickname.selectAll();
                return false;
            }
        }

        // Email is optional; only a non-empty value has to pass UrlUtils.isEmail.
        if (!StringUtils.isEmpty(email)) {
            if (!UrlUtils.isEmail(email)) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.login_email_error));
                personalInfoEtEmail.requestFocus();
                personalInfoEtEmail.selectAll();
                return false;
            }
        }

        // Password checks apply only when a new password is typed. Leaving it empty skips them,
        // and the stored password is kept.
        if (!StringUtils.isEmpty(inputNewPwd)) {
            if (StringUtils.isEmpty(inputOld)) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_notoldpwd_error));

                personalInfoOldpassword.requestFocus();
                personalInfoOldpassword.selectAll();
                return false;
            }

            // The stored value is encrypted, so the typed old password is encrypted with the same
            // key before the comparison.
            savedPassword = userInfoPrefs.getString("password", "");
            // 将输入的原密码加密后与保存的密码比较
            if (!StringUtils.isEmpty(inputOld)) {
                try {
                    // If encryption throws, inputOld stays plain text and cannot equal the stored
                    // ciphertext, so the old-password check below rejects it.
                    inputOld = SignUtil.encrypt("YOUR_PASSWORD_KEY", inputOld);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            // The comparison is skipped when nothing is stored, so an empty saved password accepts
            // any old password.
            if (!StringUtils.isEmpty(inputOld) && !StringUtils.isEmpty(savedPassword)) {
                if (!savedPassword.equals(inputOld)) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_oldpwd_error));

                    personalInfoOldpassword.requestFocus();
                    personalInfoOldpassword.selectAll();
                    return false;
                }
            }

            // The format rules are whatever StringUtils.isValidPassword enforces. A failure shows
            // a dialog and focuses the repeat field.
            if (!StringUtils.isValidPassword(inputNewPwd)) {
                customEasyDalog(PersonalInfoActivity.this, themeColor, "", this.getResources().getString(R.string.login_pwd_error), "确定", true, null, null);

                personalInfoEtRepeatPassword.requestFocus();
                personalInfoEtRepeatPassword.selectAll();
                return false;
            }

            // Both new-password entries must match exactly after trimming.
            if (!inputNewPwd.equals(inputRepeatPwd)) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
                personalInfoEtRepeatPassword.requestFocus();
                personalInfoEtRepeatPassword.selectAll();
                return false;
            }
        }
        return true;
    }

    /**
     * Decodes the image in a single-entry map keyed "JPG" (file path), "Camera" (Bitmap) or
     * "Video" (placeholder drawable). It rotates the image from EXIF, shows it as the avatar and
     * starts the upload. onActivityResult only ever passes {"JPG": path}.
     */
    private void showPickedHead(HashMap<String, Object> resultMap) {
        if (resultMap != null && resultMap.size() > 0) {
            // inSampleSize 4 decodes at a quarter of each dimension, so a 4000x3000 photo becomes
            // 1000x750. ARGB_4444 uses 2 bytes per pixel, so that bitmap takes 1.5 MB.
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = 4;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;

            decodeOptions.inPurgeable = true;
            decodeOptions.inInputShareable = true;
            Bitmap bitmap = null;
            String picturePath = null;

            Set<Map.Entry<String, Object>> set = resultMap.entrySet();
            if (set != null) {
                Iterator<Map.Entry<String, Object>> it = set.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> entry = it.next();
                    System.out.println(entry.getKey() + ':' + entry.getValue() + ':' + entry.hashCode());
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // Only the "JPG" key sets picturePath; for the other keys it stays null.
                    if (key.equals("JPG")) {
                        picturePath = (String) value;
                        Logger.debug("log", "picturePath===" + picturePath);
                        bitmap = BitmapFactory.decodeFile(picturePath, decodeOptions);
                    } else if (key.equals("Camera")) {
                        bitmap = (Bitmap) value;
                    } else if (key.equals("Video")) {
                        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.video_icon2);
                    }
                    // A failed decode stops here with a toast, before any upload starts.
                    if (bitmap == null) {
                        ToastUtils.showShort(this, getResources().getString(R.string.login_updateinfo_imgerror));
                        return;
                    }

                    // EXIF rotation is read from picturePath. A null or unreadable path throws
                    // inside the try, which leaves orientation at 0 and the bitmap unrotated.
                    // Orientation values other than the three rotations, flips included, are
                    // ignored.
                    int orientation = 0;
                    ExifInterface exifInterface = null;

                    try {
                        exifInterface = new ExifInterface(picturePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (exifInterface != null) {
                        int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        switch (ori) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                orientation = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                orientation = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                orientation = 270;
                                break;
                        }
                    }
                    // Rotation uses filtering. 90 or 270 swaps the sides, so 1000x750 becomes
                    // 750x1000.
                    if (orientation != 0) {
                        Matrix m = new Matrix();
                        m.postRotate(orientation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    }

                    if (personalInfoHead != null) {

                        personalInfoHead.setImageBitmap(bitmap);
                        personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The count is reset here, so each newly picked image gets a fresh three
                        // attempts in uploadHead.
                        headUploadRetryCount = 0;
                        uploadHead(picturePath);
                    }

                }
            }
        }
    }

    /**
     * Deletes the file, then its parent directory. File.delete fails on a non-empty directory, so
     * the parent is removed only when the image was its last entry.
     */
    private void deleteLocalFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            if (file.getParentFile().exists()) {
                file.getParentFile().delete();
            }
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    private void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Login request for re-authentication after a successful change. It reads the password from
     * prefs at call time, and modifyInfo has already stored the new one there when the password
     * changed.
     */
    private HashMap<String, String> buildLoginParams() {
        this.savedPassword = userInfoPrefs.getString("password", "");
        HashMap<String, String> loginParams = new HashMap<>();
        loginParams.put("countryCode", account.getCountryCode());
        loginParams.put("mobile", account.getMobile());
        loginParams.put("password", savedPassword);
        loginParams.put("sid", this.getResources().getString(R.string.post_sid));
        return loginParams;
    }

    /**
     * Builds the modify request: sid, uid, the current credential as "password", encryptMode "1",
     * and optional nickname, address, avatar and new password. The result is never null. address
     * must be non-null because equals is called on it.
     */
    private HashMap buildModifyParams(Account account, String nickName,
                                      String address, String faceUrl, String password, String newPassword) {

        Logger.info("getModifyInfo ", account.toString());

        HashMap<String, String> modifyInfo = new HashMap<>();

        modifyInfo.put("sid", this.getResources().getString(R.string.post_sid));
        modifyInfo.put("uid", userId);
        modifyInfo.put("password", password);
        modifyInfo.put("encryptMode", "1");

        if (!StringUtils.isEmpty(nickName)) {
            modifyInfo.put("nickName", nickName);
        }

        // Both branches send an address: the edited one when it differs from the account,
        // otherwise the account's own value, which is the same string.
        if (!address.equals(account.getAddress())) {
            modifyInfo.put("address", address);
        } else {
            modifyInfo.put("address", account.getAddress());
        }

        // faceUrl is sent only when non-empty and different from the account's URL. submitModify
        // passes null, so text edits never change the avatar.
        if (!StringUtils.isEmpty(faceUrl)) {

            if (!faceUrl.equals(account.getFaceUrl())) {
                modifyInfo.put("faceUrl", faceUrl);
            }
        }

        // A new password is encrypted with the same key as the stored one, and any spaces in the
        // ciphertext become '+'. passwordChanged is set before encryption, so it stays true even
        // if encryption throws and no newPassword is added.
        if (!StringUtils.isEmpty(newPassword)) {
            this.passwordChanged = true;
            try {
                String newPwdCiper = SignUtil.encrypt("YOUR_PASSWORD_KEY", newPassword);
                modifyInfo.put("newPassword", newPwdCiper.replaceAll(" ", "+"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!StringUtils.isEmpty(password)) {
            // With no new password, the current credential is repeated as newPassword. Example:
            // the third-party path passes thirdCode and "", so thirdCode is sent in both fields.
            modifyInfo.put("newPassword", password);

        }

        return modifyInfo;
    }

    /**
     * Copies account values into fields. An empty account nickname yields defaultNickName;
     * otherwise the nickname comes from the application's originName rather than from the account.
     */
    private void fillAccountFields(Account account) {
        if (account != null) {
            userId = account.getUid() + "";
            faceUrl = account.getFaceUrl();
            if (StringUtils.isEmpty(account.getNickName())) {
                this.nickName = defaultNickName(account);
            } else {
                this.nickName = ReaderApplication.getInstace().originName;
            }

            mobile = account.getMobile();
            address = account.getAddress();
        }
    }

    /**
     * Returns the app name plus the last six characters of the mobile number, so "12345678901"
     * gives appName + "678901". A shorter number such as "1234" is appended whole, and a null
     * number yields the app name alone.
     */
    private String defaultNickName(Account account) {
        String appName = getResources().getString(R.string.app_name);
        String accountMobile = account == null ? null : account.getMobile();
        if (accountMobile == null || accountMobile.length() < 6) {
            return appName + (accountMobile == null ? "" : accountMobile);
        }
        return appName + accountMobile.substring(accountMobile.length() - 6);
    }

    /**
     * Each call is one attempt: it refreshes the upload token and uploads when the refresh reports
     * true. An error or a false result calls back into this method. With the counter reset to 0 by
     * showPickedHead, attempts 1 to 3 run and the fourth call shows the failure toast.
     */
    private void uploadHead(final String picturePath) {

        if (headUploadRetryCount < 3) {
            headUploadRetryCount++;

            // Dismissing first makes the new progress dialog replace any earlier one instead of
            // stacking on it.
            dismissLoading();
            showMdDialog(this.getResources().getString(R.string.login_update_header_wait));
            OssUploader.getInstance().refreshToken(new RequestCallback<Boolean>() {
                @Override
                public void onError(Boolean errorCode) {
                    uploadHead(picturePath);
                }

                @Override
                public void onSuccess(Boolean data) {
                    if (data) {
                        uploadHeadImage(picturePath);
                    } else {
                        uploadHead(picturePath);
                    }
                }

                @Override
                public void onStart() {
                }
            });
        } else {
            dismissLoading();
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.login_update_header_fail));
        }
    }

    /**
     * Indeterminate, non-cancelable progress dialog. The user cannot close it, so every path that
     * opens it must reach dismissLoading or finish.
     */
    private void showMdDialog(String text) {
        progressDialog = new MaterialDialog.Builder(this)
                .content(text)
                .cancelable(false)
                .widgetColor(themeColor)
                .progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    /**
     * Fills the form from the account and does nothing when the account is null. The nickname goes
     * to the audit label while approval is pending, otherwise to the field with defaultNickName as
     * fallback.
     */
    private void refreshAccountView() {
        if (account != null) {
            if (readApp.isAuditingName) {
                auditing_nickname.setText(readApp.AuditingName);
            } else {
                if (StringUtils.isEmpty(account.getNickName())) {
                    personalInfoEtNickname.setText(defaultNickName(this.account));
                } else {
                    personalInfoEtNickname.setText(this.account.getNickName());
                }
            }
            personalInfoEtAdress.setText(this.account.getAddress());
            tvOthersPhone.setText(account.getMobile());
            /*绑定手机按钮是绑定手机还是更换手机号*/
            if (StringUtils.isEmpty(account.getMobile())) {
                // No mobile on file: the button binds a number. Otherwise it changes the number.
                // Exactly one of the two flags is true afterwards.
                tvOthersPhoneBtn.setText(context.getResources().getString(R.string.other_bing_phone_text));
                canBindPhone = true;
                canChangePhone = false;
            } else {
                tvOthersPhoneBtn.setText(context.getResources().getString(R.string.other_bing_phone_again_text));
                canBindPhone = false;
                canChangePhone = true;
            }
        }
    }

    /**
     * Text update path: reads every input into the shared fields, validates, builds params with a
     * null faceUrl and sends them.
     */
    private void submitModify() {

        // During a nickname audit the label text is read here, but the request below sends
        // readApp.originName instead.
        nickName = (this.readApp.isAuditingName ? auditing_nickname : personalInfoEtNickname).getText().toString().trim();

        email = this.personalInfoEtEmail.getText().toString().trim();

        this.address = this.personalInfoEtAdress.getText().toString().trim();

        newPassword = this.personalInfoEtNewpassword.getText().toString().trim();

        if (!checkInputValid()) {
            return;
        }

        // An address longer than 60 characters is rejected, and only after the other checks have
        // passed.
        if (this.address != null && this.address.length() > 60) {
            ToastUtils.showShort(ReaderApplication
                    .getInstace().getApplicationContext(), this.getResources().getString(R.string.login_address_error));
            return;
        }

        HashMap modifyParams;
        if ("1".equals(thirdPartyLoginType)) {//如果是三方登录返回1
            // Third-party credential: the cached "thirdCode" if present, else the account's
            // userID. It is sent as the password.
            String thirdCode = mCache.getAsString("thirdCode");
            if (StringUtils.isEmpty(thirdCode)) {
                if (account != null) {
                    thirdCode = account.userID;
                }
            }
            modifyParams = buildModifyParams(account, readApp.isAuditingName ? readApp.originName : nickName, address, null, thirdCode, "");
        } else {
            // Password accounts send the stored encrypted password as the current credential.
            String oldPassword = userInfoPrefs.getString("password", "");
            modifyParams = buildModifyParams(account, readApp.isAuditingName ? readApp.originName : nickName, address, null, oldPassword, newPassword);
        }
        // Clearing headUploaded makes modifyInfo show the info-updated message rather than the
        // avatar one.
        if (modifyParams != null) {
            this.headUploaded = false;
            String text = this.getResources()
                    .getString(R.string.login_updateinfo_waiting);

            showMdDialog(text);
            modifyInfoPresenter.modifyLoginInfo(modifyParams);
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.login_updateinfo_not));
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right swipe closes the screen; a left swipe does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    /**
     * Handles every modify reply. An auditStatusList marks pending audits on the application
     * object and clears the message; otherwise the top-level success and msg fields are read.
     * Third-party accounts then save locally and finish; password accounts re-login on success,
     * and on failure show the message and may restore the avatar.
     */
    @Override
    public void modifyInfo(String result) {
        // The default failure text stays when the reply is empty or not valid JSON, and isBool
        // then stays false.
        String message = this.getResources().getString(R.string.login_update_fail);
        boolean isBool = false;
        ArrayList<AuditBean> list = new ArrayList<AuditBean>();//审核列表
        if (!StringUtils.isEmpty(result)) {

            JSONObject resultObj = null;
            try {
                resultObj = new JSONObject(result);

                JSONArray auditStatusList = resultObj.optJSONArray("auditStatusList");//请求成功，判断是否存在列表

                if (auditStatusList != null) {
                    list = (ArrayList<AuditBean>) AuditBean.arrayAuditBeanFromData(auditStatusList.toString());
                }
                if (list != null && list.size() > 0) {
                    message = "";//置空防止message为success:false,msg:
                    for (int i = 0; i < list.size(); i++) {
                        // Type 1 is an avatar awaiting audit and type 2 a nickname awaiting audit,
                        // as stored below; other types are ignored.
                        if (list.get(i).type == 1) {
                            readApp.AuditingPic = list.get(i).auditFaceUrl;
                            readApp.isAuditingPic = true;
                        }
                        if (list.get(i).type == 2) {
                            readApp.AuditingName = list.get(i).auditNickName;
                            readApp.isAuditingName = true;
                        }
                    }
                } else {
                    // Without an audit list, the success and msg fields decide the outcome.
                    isBool = resultObj.optBoolean("success");
                    message = resultObj.optString("msg");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Third-party path: on success, the toast text depends on whether the request came from an
        // avatar upload.
        if ("1".equals(thirdPartyLoginType)) {//如果是三方登录返回1
            if (isBool) {
                Context ctx = ReaderApplication.getInstace().getApplicationContext();

                if (isBool) {
                    if (!headUploaded)
                        message = this.getResources().getString(R.string.login_update_info_success);
                    else message = this.getResources().getString(R.string.login_update_header_success);
                }

                ToastUtils.showShort(ctx, message);
            }

            // A failure with a message stops here. An audit reply has an empty message, so it
            // continues to the local save below just as a success does.
            if (!isBool && !StringUtils.isEmpty(message)) {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), message);
                dismissLoading();
                this.headUploaded = false;
                return;
            }

            dismissLoading();
            // Reloads the cached account and overwrites it with the edited values. Third-party
            // accounts do not log in again.
            account = getAccountInfo();
            account.setFaceUrl(faceUrl);
            account.setNickName(nickName);

            account.setAddress(address);

            // userID takes the uid string that fillAccountFields stored in userId.
            account.userID = userId;

            updateAccountInfo(new Gson().toJson(account));
            readApp.isLogins = true;
            // Posted sticky, so screens that register later still receive the updated account.
            EventBus.getDefault().postSticky(new EventMessages.AccountEvent(account));

            finish();
            return;
        }

        // Password accounts need both Account.isSuccess on the parsed reply and the success flag
        // read above.
        Account updatedAccount = Account.objectFromData(result);
        if (updatedAccount != null && updatedAccount.isSuccess() && isBool) {

            // After a password change, the new ciphertext is stored before the re-login, because
            // buildLoginParams reads it from prefs.
            if (passwordChanged) {

                try {
                    String pwd = SignUtil.encrypt("YOUR_PASSWORD_KEY", this.newPassword);
                    userInfoPrefs.edit().putString("password", pwd).apply();
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

                this.passwordChanged = false;
            }

            String textStr = this.getResources().getString(R.string.login_update_info_success);
            if (!headUploaded) {
                textStr = this.getResources().getString(R.string.login_update_info_success);
            } else {
                textStr = this.getResources().getString(R.string.login_update_header_success);
            }
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), textStr);
            // The cached login is dropped and isLogins cleared, then a fresh login runs with the
            // mobile and stored password. loginComplete closes the screen.
            boolean isDel = mCache.remove("login");
            Logger.debug(activityName, activityName + "-modifyInfo-is delete-" + isDel);
            // 修改成功后重新登录
            readApp.isLogins = false;
            loginPresenter = new ThirdPartyLoginPresenter(this, this);
            loginPresenter.start();
            loginPresenter.login(this.buildLoginParams());
        } else {
            // An empty message, as after an audit reply, closes the screen. Otherwise the error is
            // shown and the screen stays open.
            if (StringUtils.isEmpty(message)) {
                finish();
            } else {
                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), message);
            }
            // An avatar request that failed or went to audit reloads the pending audit image if
            // there is one, else readApp.originPic. The default drawable is used on a load error.
            if (headUploaded) {
                if (selectedMedia != null) {
                    selectedMedia.clear();
                }
                if (!StringUtils.isEmpty(readApp.AuditingPic)) {
                    Glide.with(context)
                            .load(readApp.AuditingPic)
                            .error(getResources().getDrawable(R.drawable.sub_normal_icon11))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(personalInfoHead);
                } else {
                    Glide.with(context)
                            .load(readApp.originPic)
                            .error(getResources().getDrawable(R.drawable.sub_normal_icon11))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(personalInfoHead);
                }
            }
            dismissLoading();
        }
        // Every non-third-party outcome ends with the flag cleared for the next request.
        this.headUploaded = false;
    }

    /**
     * Closes the screen either way. A returned account is cached as JSON and announced with a
     * sticky AccountEvent; a null account shows the login-failure toast. isSuccess is not
     * consulted.
     */
    @Override
    public void loginComplete(Account account, boolean isSuccess) {
        if (account != null) {
            updateAccountInfo(new Gson().toJson(account));
            dismissLoading();
            readApp.isLogins = true;
            EventBus.getDefault().postSticky(new EventMessages.AccountEvent(account));
            finish();
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_fail));
            finish();
        }
    }

    /**
     * Resolves a content Uri to its MediaStore DATA path. It returns "" when the query yields no
     * cursor or no rows.
     */
    protected String getPathFromUri(Uri uri) {
        String path = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null,
                null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                path = cursor.getString(column_index);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return path;
    }

    /**
     * Shared by the chooser's two options and the two other ids. Each click dismisses the popups
     * first, then requests permissions before opening the camera or gallery.
     */
    private View.OnClickListener pickOptionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (imageSelector != null) {
                imageSelector.dismiss();
            }
            if (headPickDialog != null) headPickDialog.dismiss();
            switch (v.getId()) {
                case R.id.modify_userinfo_take_photo:
                case R.id.view_personal_lay1:
                    // The camera needs CAMERA and WRITE_EXTERNAL_STORAGE. On denial, the user is
                    // sent to settings with a rationale text.
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Uses either PictureSelector's camera with crop, returning with code
                            // 188, or the system camera, which writes to capturePath, returns with
                            // requestCodeCamera and is then cropped in SelectPictureActivity.
                            if (DeviceUtils.shouldUseSelectorCamera()) {
                                PictureSelector.create(PersonalInfoActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .loadImageEngine(PhotoSelectConfig.getPictureStyle())
                                        .previewImage(true)
                                        .setOutputCameraPath(DeviceUtils.getPictureDir(context))//照片保存路径
                                        .enableCrop(true)
                                        .withAspectRatio(3, 2)
                                        .hideBottomControls(false)
                                        .freeStyleCropEnabled(true)
                                        .showCropFrame(true)
                                        .showCropGrid(true)
                                        .isDragFrame(false)
                                        .minimumCompressSize(100)
                                        .cropWH(400, 400)
                                        .rotateEnabled(true)
                                        .scaleEnabled(true)
                                        .forResult(188);//结果回调onActivityResult code
                            } else {
                                // Timestamped name with pattern yyyyMMdd_HHmmss under the camera
                                // directory. An existing file of that name is deleted; otherwise
                                // the directory is created.
                                String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
                                capturePath = DeviceUtils.getCameraDir(context) + "/" + fileName;
                                File imageFile = new File(capturePath);
                                if (!imageFile.exists()) {
                                    File dir = new File(imageFile.getParent());
                                    dir.mkdirs();
                                } else {
                                    if (imageFile.exists()) {
                                        imageFile.delete();
                                    }
                                }
                                //调用系统照相
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                //指定照片和路径
                                ContentValues values = new ContentValues(1);
                                // Inserting a MediaStore row whose DATA is capturePath yields a
                                // content Uri. Passed as EXTRA_OUTPUT, it makes the camera write
                                // the full image to that file instead of returning a small bitmap.
                                values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));

                                startActivityForResult(takePictureIntent, requestCodeCamera);
                            }

                        }

                        @Override
                        public void onDenied() {
                            String showTips;
                            // isAuthorityDenied selects the plain rationale; otherwise the variant
                            // formatted with the app name is used.
                            if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                                showTips = context.getResources().getString(R.string.permission_camera_rationale);
                            } else {
                                //权限被拒绝，需告诉用户返回设置开启
                                showTips = String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), getResources().getString(R.string.app_name));
                            }
                            onPermissionsGoSetting(showTips);
                        }
                    }, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.permission_camera_rationale) : String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), getResources().getString(R.string.app_name)),
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    break;
                case R.id.modify_userinfo_pick_photo:
                case R.id.view_personal_lay2:
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Single-image gallery with crop to 400x400 and no compression. The
                            // previous selection is preselected, and the result returns with code
                            // 188.
                            PictureSelector.create(PersonalInfoActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)//主题
                                    .loadImageEngine(PhotoSelectConfig.getPictureStyle())
                                    .maxSelectNum(1)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionMode(1)

                                    .previewImage(true)
                                    .enablePreviewAudio(false)

                                    .isCamera(false)
                                    .isZoomAnim(true)
                                    .imageFormat(".jpg")

                                    .setOutputCameraPath(DeviceUtils.getPictureDir(context))//照片保存路径
                                    .enableCrop(true)
                                    .compress(false)
                                    .compressSavePath(DeviceUtils.getPictureDir(context))
                                    .withAspectRatio(2, 2)

                                    .hideBottomControls(false)

                                    .isGif(false)

                                    .freeStyleCropEnabled(true)
                                    .circleDimmedLayer(false)
                                    .showCropFrame(true)
                                    .showCropGrid(true)
                                    .openClickSound(false)

                                    .selectionMedia(selectedMedia)//已选中图片

                                    .isDragFrame(true)
                                    .minimumCompressSize(100)
                                    .cropWH(400, 400)
                                    .rotateEnabled(true)
                                    .scaleEnabled(true)
                                    .forResult(188);//结果回调onActivityResult code
                        }

                        @Override
                        public void onDenied() {
                            String showTips;
                            if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                                showTips = getString(R.string.permission_picture_selected);
                            } else {
                                showTips = String.format(getResources().getString(R.string.permission_picture_selected_1), getResources().getString(R.string.app_name));
                            }

                            onPermissionsGoSetting(showTips);
                        }
                    }, getString(R.string.permission_picture_selected), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 读取输入流的全部字节
     *
     * @param is 输入流
     * @return 读取到的字节
     * @throws IOException
     */
    public byte[] getBytes(InputStream is) throws IOException {

        // Copies the stream in 1024-byte chunks until read returns -1, so a 2500-byte stream takes
        // reads of 1024, 1024 and 452. The input stream is left open for the caller.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;

        while ((len = is.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }

        bos.close();
        return bos.toByteArray();

    }

    /**
     * Routes three flows. Code 188 from PictureSelector goes straight to showPickedHead with the
     * cropped path. Gallery and system-camera results first open SelectPictureActivity for
     * cropping, and its result then goes to showPickedHead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && data != null) {
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectedMedia) {
                Logger.info("onActivityResult", "压缩---->" + media.getCompressPath());
                Logger.debug("onActivityResult", "原图---->" + media.getPath());
                Logger.debug("onActivityResult", "裁剪---->" + media.getCutPath());
            }
            HashMap<String, Object> resultMap = new HashMap<>();
            // Only the first item is used; maxSelectNum(1) and the camera flow each yield one.
            capturePath = selectedMedia.get(0).getCutPath();
            resultMap.put("JPG", capturePath);
            showPickedHead(resultMap);
        } else {
            if (requestCode == requestCodeGallery && resultCode == RESULT_OK && data != null) {
                Uri selectedImageUri = data.getData();
                // picFileName receives AppPaths.getFileExtension of the resolved path.
                picFileName = AppPaths.getFileExtension(getPathFromUri(selectedImageUri));

                String path = "";
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = this.getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    path = cursor.getString(columnIndex);
                    cursor.close();
                    Logger.debug("log", "从图库中的图片路径===" + path);
                    pickedFilePaths.clear();
                    pickedFileNames.clear();

                    // The name is the text after the last '/', so /sdcard/DCIM/a.jpg gives a.jpg.
                    String imageName = path.substring(path.lastIndexOf("/") + 1);
                    pickedFileNames.add(imageName);
                    pickedFilePaths.add(path);
                }

                // The crop screen starts even when the cursor is null, and then receives an empty
                // picturePath.
                Intent intent = new Intent(this, SelectPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("picturePath", path);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestCodeCrop);
            } else if (requestCode == requestCodeCamera && resultCode == RESULT_OK) {
                this.picFileName = "jpg";

                // Without mounted external storage, the flow stops here with a toast and the
                // captured file is not used.
                String state = Environment.getExternalStorageState();
                if (!state.equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), this.getResources().getString(R.string.login_updateinfo_notsdcard));
                    return;
                }

                try {
                    // Also registers the captured file in the gallery. A missing file only logs
                    // the exception.
                    MediaStore.Images.Media.insertImage(this.getContentResolver(), this.capturePath, this.photoTitle, this.photoTitle);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Logger.debug("log", "从照相机中图片的路径===" + this.capturePath);
                pickedFilePaths.clear();
                pickedFileNames.clear();
                pickedFileNames.add(this.photoTitle);
                pickedFilePaths.add(this.capturePath);

                Intent intent = new Intent(this, SelectPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("picturePath", capturePath);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestCodeCrop);

            } else if (requestCode == requestCodeCrop && resultCode == RESULT_OK && data != null) {
                HashMap<String, Object> resultMap = new HashMap<String, Object>();
                // The crop screen returns the cropped file path in the "clip_img" extra.
                capturePath = data.getExtras().getString("clip_img");
                resultMap.put("JPG", capturePath);
                showPickedHead(resultMap);
            }
        }
    }

    /**
     * Uploads the file with type 1. On failure, it reloads the previous avatar, deletes the local
     * file and closes the dialog. On success, it sends a modify request with the new URL from the
     * UI thread.
     */
    private void uploadHeadImage(String picturePath) {
        OssUploader.getInstance().uploadImage(1, picturePath, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String errorCode) {
                // The previous avatar is restored because showPickedHead already displayed the new
                // image.
                if (faceUrl != null && !faceUrl.equals("")) {
                    Glide.with(context)
                            .load(faceUrl)
                            .placeholder(R.drawable.sub_normal_icon11)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(personalInfoHead);
                } else {
                    personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
                }

                ToastUtils.showShort(ReaderApplication.getInstace()
                        .getApplicationContext(), PersonalInfoActivity.this.getResources().getString(R.string.login_update_header_fail));

                PersonalInfoActivity.this.deleteLocalFile(capturePath);
                PersonalInfoActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(final String imageUrl) {
                Logger.debug(activityName, BaseAppCompatActivity.activityName + "upLoadUseHead:" + imageUrl);
                Logger.debug(activityName, BaseAppCompatActivity.activityName + "-uploadImage-" + imageUrl);

                // faceUrl takes the returned value even when it is empty, and the else branch then
                // falls back to the default drawable.
                faceUrl = imageUrl;
                if (!StringUtils.isEmpty(faceUrl)) {

                    // Posted to the UI thread because the work reads input fields and calls the
                    // presenter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Account account = getAccountInfo();
                            // Uses the nickname field text, with defaultNickName when it is empty.
                            // The address is re-read from its field in both branches.
                            String modifyNickName = StringUtils.isEmpty(personalInfoEtNickname.getText().toString().trim()) ?
                                    defaultNickName(account) :
                                    personalInfoEtNickname.getText().toString().trim();
                            HashMap modifyParams;

                            if ("1".equals(thirdPartyLoginType)) {//如果是三方登录返回1
                                String thirdCode = mCache.getAsString("thirdCode");
                                if (StringUtils.isEmpty(thirdCode)) {
                                    if (account != null) {
                                        thirdCode = account.userID;
                                    }
                                }
                                address = personalInfoEtAdress.getText().toString().trim();
                                // A null newPassword repeats the current credential as
                                // newPassword, so an avatar update never changes the password.
                                modifyParams = buildModifyParams(account, modifyNickName, address, imageUrl, thirdCode + "", null);
                            } else {

                                address = personalInfoEtAdress.getText().toString().trim();
                                modifyParams = buildModifyParams(account, modifyNickName, address, imageUrl, userInfoPrefs.getString("password", ""), null);
                            }
                            // Marks the request as avatar-driven, so modifyInfo shows the avatar
                            // message and restores the image on failure.
                            PersonalInfoActivity.this.headUploaded = true;

                            PersonalInfoActivity.this.modifyInfoPresenter.modifyLoginInfo(modifyParams);
                        }
                    });
                } else {
                    if (faceUrl != null && !faceUrl.equals("")) {
                        Glide.with(context)
                                .load(PersonalInfoActivity.this.faceUrl)
                                .placeholder(R.drawable.sub_normal_icon11)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(personalInfoHead);
                    } else {
                        personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
                    }

                    ToastUtils.showShort(ReaderApplication.getInstace()
                            .getApplicationContext(), PersonalInfoActivity.this.getResources().getString(R.string.login_update_header_fail));

                    PersonalInfoActivity.this.deleteLocalFile(capturePath);
                    PersonalInfoActivity.this.dismissLoading();
                }
            }
        });
    }

    /**
     * Click dispatch for the toolbar submit icon (logout), avatar change, confirm, phone binding
     * and the new-password visibility toggle.
     */
    @OnClick({R.id.personal_info_confirm, R.id.img_right_submit, R.id.personal_info_change_head, R.id.tv_bing_phone_btn, R.id.lay_person_pwd_show})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_submit://退出登录
                new MaterialDialog.Builder(context)
                        .content(this.getResources().getString(R.string.login_exit))
                        .positiveText(getString(R.string.base_sure)).positiveColor(themeColor)
                        .negativeText(getString(R.string.base_cancle)).negativeColor(themeColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // When is_need_login_into_app is "1", logout needs a second
                                // confirmation and also exits the app. Any other value, including
                                // empty, logs out and closes only this screen.
                                String needLogin = context.getResources().getString(R.string.is_need_login_into_app);
                                boolean isOK = false;
                                if (!StringUtils.isEmpty(needLogin)) {
                                    if (needLogin.equals("1")) {
                                        isOK = true;
                                    } else {
                                        isOK = false;
                                    }
                                }
                                // Logout drops the cached login, clears isLogins and posts sticky
                                // logged-in and title events.
                                if (!isOK) {
                                    boolean isDel = mCache.remove("login");
                                    Logger.debug(activityName, activityName + "-personal_info_confirm-is delete-" + isDel);
                                    readApp.isLogins = false;
                                    EventBus.getDefault().postSticky(new EventMessages.LoggedInEvent(true));
                                    EventBus.getDefault().postSticky(new EventMessages.TitleEvent("LoginOut"));

                                    // The SDK logout runs only after privacy consent and when
                                    // youzan_sdk_init_switch is on.
                                    if (readApp.isAgreePrivacy){
                                        if (getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                            YouzanSDK.userLogout(context);
                                        }
                                    }
                                    finish();
                                } else {
                                    new MaterialDialog.Builder(context)
                                            .content(PersonalInfoActivity.this.getResources().getString(R.string.logout_tips))
                                            .positiveText(getString(R.string.base_sure)).positiveColor(themeColor)
                                            .negativeText(getString(R.string.base_cancle)).negativeColor(themeColor)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                                    boolean isDel = mCache.remove("login");
                                                    Logger.debug(activityName, activityName + "-personal_info_confirm-is delete-" + isDel);
                                                    readApp.isLogins = false;
                                                    EventBus.getDefault().postSticky(new EventMessages.LoggedInEvent(true));

                                                    EventBus.getDefault().postSticky(new EventMessages.TitleEvent("LoginOut"));
                                                    if (readApp.isAgreePrivacy) {
                                                        if (getResources().getBoolean(R.bool.youzan_sdk_init_switch)) {
                                                            YouzanSDK.userLogout(context);
                                                        }
                                                    }
                                                    finish();
                                                    getBaseApplication().exitApp();
                                                }
                                            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                                }
                            }
                        }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                break;
            case R.id.personal_info_change_head://修改头像
                // Avatar edits are blocked while an avatar awaits audit.
                if (readApp.isAuditingPic)//证明在审核头像,不可修改
                    return;
                headPickDialog = new MaterialDialog.Builder(context).
                        customView(R.layout.view_personal_header, true).
                        typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                // Both options in the custom view share pickOptionClickListener. In the gray
                // theme, their icons are loaded and desaturated.
                View view = headPickDialog.getCustomView();
                LinearLayout takePicture = view.findViewById(R.id.view_personal_lay1);
                ImageView ivCamera = view.findViewById(R.id.view_personal_iv1);
                LinearLayout pickPicture = view.findViewById(R.id.view_personal_lay2);
                ImageView ivPicture = view.findViewById(R.id.view_personal_iv2);
                if (themeData.themeGray == 1) {
                    Glide.with(context).load(R.drawable.icon_person_photo).into(ivCamera);
                    Glide.with(context).load(R.drawable.icon_person_gallery).into(ivPicture);
                    if (themeData.themeGray == 1) {
                        ImageUtils.setGray(ivPicture);
                        ImageUtils.setGray(ivCamera);
                    }
                }
                takePicture.setOnClickListener(pickOptionClickListener);
                pickPicture.setOnClickListener(pickOptionClickListener);
                break;
            case R.id.personal_info_confirm://确定按钮
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                submitModify();
                break;
            case R.id.tv_bing_phone_btn://绑定手机
                // Fast repeated taps are ignored, so a burst of clicks opens NewRegisterActivity2
                // once.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                //绑定手机号跳转界面
                Intent bindPhoneIntent = new Intent(context, NewRegisterActivity2.class);
                Bundle bundle1 = new Bundle();
                // The flags set by refreshAccountView tell the next screen whether to bind a new
                // number or change the existing one.
                bundle1.putBoolean("isBingPhone", canBindPhone);
                bundle1.putBoolean("isChangePhone", canChangePhone);
                bindPhoneIntent.putExtras(bundle1);
                startActivity(bindPhoneIntent);

                break;
            case R.id.lay_person_pwd_show:
                if (ClickGuard.isFastClick()) {//判断快速点击
                    return;
                }
                // Toggles only the new-password field between plain and masked text, and swaps the
                // eye icon to match.
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    Glide.with(context).load(R.drawable.icon_eye_open)
                            .placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Glide.with(context).load(R.drawable.icon_eye_close)
                            .placeholder(R.drawable.icon_eye_close)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收绑定或更换手机号后的粘性事件，更新账户信息
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateOtherPhone(EventMessages.NicknameEvent nickNameEvent) {
        // Reloads the account before applying the event, then rewrites the "login" cache entry
        // from that updated copy.
        account = getAccountInfo();
        account.setCountryCode(nickNameEvent.name);//更新国家区号
        account.setMobile(nickNameEvent.icon);//更新手机号 mobile
        refreshAccountView();
        mCache.remove("login");
        mCache.put("login", new Gson().toJson(account));

        // Removing the sticky event keeps it from being delivered again on the next registration.
        EventBus.getDefault().removeStickyEvent(nickNameEvent);
    }

    /**
     * The remaining view callbacks do nothing; loading state on this screen is driven by
     * showMdDialog and dismissLoading.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    public void setLayoutErrorShow(boolean show) {
    }

    @Override
    public void showError(String error) {
    }

    public void showException(String message) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetError() {
    }
}
