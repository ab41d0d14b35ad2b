/*
 * Hosts a scanning screen with two modes: QR code (currentMode 1, QrCodeFragment in scan_qrcode)
 * and AR (currentMode 2, ArFragment in scan_ar). Only one container is visible at a time. Each
 * mode switch swaps the container visibility, re-tints the bottom tabs (themeColor for the active
 * tab, white for the other) and puts a fresh fragment built from the intent extras into its
 * container. In QR mode the toolbar shows a gallery action: after the storage permission is
 * granted, the user picks one image, and its path is posted on EventBus as a ResultTextEvent. AR
 * mode can only be entered after the privacy agreement. A back press in full-screen AR restarts
 * the scan instead of leaving the screen.
 */
package com.tallalia.webview.home.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ar.bean.DuMixARConfig;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.ar.ArFragment;
import com.tallalia.webview.ar.ScanHelpActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.LoadingDialog;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.PhotoSelectConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * mToolbar, readApp, context and the privacy-dialog members are not declared here and come from
 * the BaseActivity hierarchy; the overrides below supply its layout, theme, title and toolbar
 * settings.
 */
public class ScanActivity extends BaseActivity {

    @BindView(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.scan_qrcode)
    FrameLayout scanQrCode;
    @BindView(R.id.scan_ar)
    FrameLayout scanAr;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.img_right_galley)
    TextView imgRightGalley;
    @BindView(R.id.ar_button)
    RelativeLayout arButton;
    @BindView(R.id.qrcode_button)
    RelativeLayout qrCodeButton;
    @BindView(R.id.ar_icon)
    ImageView arIcon;
    @BindView(R.id.ar_txt)
    TextView arTxt;
    @BindView(R.id.qrcode_icon)
    ImageView qrCodeIcon;
    @BindView(R.id.qrcode_txt)
    TextView qrCodeTxt;
    @BindView(R.id.scan_bottom)
    LinearLayout scanBottom;

    private LoadingDialog loadingDialog;

    /**
     * Each switch replaces these with new instances; arFragment stays null until AR mode is first
     * entered, which onBackPressed checks for.
     */
    private ArFragment arFragment;
    private QrCodeFragment qrCodeFragment;

    private int requestCode = 9973;
    private ThemeData themeData31 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * onClick compares against this value so that tapping the tab that is already active does
     * nothing.
     */
    private int currentMode = 0x01;    //1 二维码   2 增强现实
    /**
     * Reused for every gallery result and cleared before it is refilled, so it only ever holds the
     * latest selection.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private ArrayList<LocalMedia> selectedMedia;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.arcode_title);
    }

    /**
     * Rebuilds the AR fragment from the intent extras and swaps it into scan_ar;
     * commitAllowingStateLoss lets the transaction go through even after the activity state has
     * been saved.
     */
    public void ar() {
        if (scanAr != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(arFragment);
            arFragment = new ArFragment();
            arFragment.setArguments(getIntent().getExtras());
            ft.replace(R.id.scan_ar, arFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Hides the toolbar and the bottom tab bar so the AR view fills the screen; passing false
     * shows both again.
     */
    public void arFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            mToolbar.setVisibility(View.GONE);
            scanBottom.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            scanBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Accent colour for the active tab, resolved once in initViews from the theme data.
     */
    int themeColor;
    /**
     * Tint for the toolbar's help icon and gallery text.
     */
    private int iconColor;

    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        //全局灰色设置
        if (themeData31.themeGray == 1) {
            // themeGray 1 uses the grey resource, 0 parses the theme's colour string
            // (Color.parseColor throws IllegalArgumentException if it is not a valid colour such
            // as "#RRGGBB"), and any other value falls back to the theme_color resource.
            themeColor = this.getResources().getColor(R.color.one_key_grey);
        } else if (themeData31.themeGray == 0) {
            themeColor = Color.parseColor(themeData31.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        setStatusBarThemeColor();

        // When the icon resource colour equals theme_color, the icons follow themeColor, so they
        // pick up a runtime theme colour; otherwise they keep their fixed colour. In grey mode the
        // check below overrides both cases with white.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {//导航栏与图标颜色一样的情况
            iconColor = themeColor;
        } else {//导航栏与图标颜色不一样的情况
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }

        if (themeData31.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }

        // The toolbar and its buttons use scan_color, matching the status bar colour set in
        // initStatusBar.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.scan_color));
        viewToolbarBottomLine.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightSubmit.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightGalley.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgLeftNavagationBack.setBackgroundColor(getResources().getColor(R.color.scan_color));

        //扫码和增强现实的切换
        scanQrCode.setVisibility(View.VISIBLE);
        // Starts in QR mode. The bottom tab bar only appears when the use_ar bool resource is
        // true, so without it the user has no way to reach AR mode.
        scanAr.setVisibility(View.GONE);
        if (getResources().getBoolean(R.bool.use_ar)) {
            scanBottom.setVisibility(View.VISIBLE);
        } else {
            scanBottom.setVisibility(View.GONE);
        }
        loadingDialog = new LoadingDialog(this);

        // Initial tab tint marks QR as active; onClick repeats the same colour pairs when the mode
        // flips.
        arIcon.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(this.getResources().getColor(R.color.white))));
        qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(themeColor)));
        arTxt.setTextColor(this.getResources().getColor(R.color.white));
        qrCodeTxt.setTextColor(themeColor);

        // INVISIBLE rather than GONE keeps the help icon's space in the toolbar while QR mode
        // shows the gallery text instead.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColor)));
        imgRightGalley.setVisibility(View.VISIBLE);
        imgRightGalley.setTextColor(iconColor);

        //隐私弹窗接口回调
        setmOnPrivacyClickListener(new PrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean isOk) {
                LogUtils.debug("privacy", "listener :" + isOk);
                //同意service协议隐私政策
                if (isOk) {
                    // On agreement the SDK is initialised and the phone-state permission is
                    // checked; this does not switch to AR, so the user has to tap the AR tab
                    // again. On refusal only the dialog reference is dropped.
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                } else {
                    materialPrivacyDialog = null;
                }
            }
        });

        //默认显示二维码界面
        if (scanQrCode != null) {
            // The default QR fragment uses plain commit(), which is allowed here because the
            // transaction runs during setup.
            currentMode = 0x01;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            qrCodeFragment = new QrCodeFragment();
            qrCodeFragment.setArguments(getIntent().getExtras());
            ft.replace(R.id.scan_qrcode, qrCodeFragment);
            ft.commit();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Opens the picture selector for exactly one image (max and min 1, single-selection mode),
     * with a camera entry and compressed JPEG output; the result comes back to onActivityResult
     * with request code 188.
     */
    private void openGallery() {
        //相册
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(PhotoSelectConfig.getPictureStyle())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(0x01)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".jpg")
                .enableCrop(false)
                .compress(true)
                .compressSavePath(DeviceUtils.hasCamera(context))
                .withAspectRatio(3, 2)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .isDragFrame(false)
                .minimumCompressSize(100)
                .cropWH(400, 400)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);

    }

    @Override
    protected void initParams(Bundle parameters) {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 188 matches openGallery. resultCode is not checked; only a null data intent is skipped.
        if (requestCode == 188) {
            if (data != null) {
                try {
                    // The cast assumes the selector returns an ArrayList; a ClassCastException,
                    // like any other exception in this block, is printed and swallowed.
                    selectedMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    selectedPaths.clear();
                    for (LocalMedia localMedia : selectedMedia) {
                        // On Android Q and above the selector's Q-specific path is used instead of
                        // getPath.
                        if (DeviceUtils.isAndroidQOrAbove()) {
                            selectedPaths.add(localMedia.getAndroidQToPath());
                        } else {
                            selectedPaths.add(localMedia.getPath());
                        }
                    }
                    // Only the first path is posted; with maxSelectNum(1) there is at most one.
                    if (selectedPaths.size() > 0) {
                        EventBus.getDefault().post(new EventMessages.ResultTextEvent(true, selectedPaths.get(0)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // super runs for every request code, including 188.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initStatusBar() {
        // Sets a stable layout flag and colours the status bar with scan_color to match the
        // toolbar.
        if (DeviceUtils.supportsSystemUiVisibility()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.scan_color));
        }
    }

    @OnClick({R.id.ar_button, R.id.qrcode_button, R.id.img_right_galley, R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ar_button://增强现实
                // Without privacy agreement the AR tap only shows the dialog and the screen stays
                // in QR mode.
                if (currentMode != 2) {
                    if (!readApp.isAgreePrivacy) {
                        showPrivacyDialog();
                        return;
                    } else {
                        currentMode = 0x02;
                        // The AR SDK's app id and keys are read from string resources and set
                        // every time AR mode is entered, before the ArFragment is created.
                        DuMixARConfig.setAppId(getResources().getString(R.string.dumixar_app_id));
                        DuMixARConfig.setAPIKey(getResources().getString(R.string.dumixar_api_key));
                        DuMixARConfig.setSecretKey(getResources().getString(R.string.dumixar_secret_key));
                        scanAr.setVisibility(View.VISIBLE);
                        scanQrCode.setVisibility(View.GONE);
                        arIcon.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(themeColor)));
                        qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(this.getResources().getColor(R.color.white))));
                        arTxt.setTextColor(themeColor);
                        qrCodeTxt.setTextColor(this.getResources().getColor(R.color.white));

                        // AR mode shows the help icon and hides the gallery action, the reverse of
                        // QR mode.
                        imgRightSubmit.setVisibility(View.VISIBLE);
                        imgRightGalley.setVisibility(View.GONE);

                        if (scanAr != null) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            // Removes the QR fragment and puts a new ArFragment into scan_ar;
                            // plain commit() throws IllegalStateException if it runs after the
                            // state has been saved.
                            ft.remove(qrCodeFragment);
                            arFragment = new ArFragment();
                            arFragment.setArguments(getIntent().getExtras());
                            ft.replace(R.id.scan_ar, arFragment);
                            ft.commit();
                        }
                    }
                }
                break;
            case R.id.qrcode_button://二维码
                // Returning to QR mode needs no privacy check, and it reverses every visibility
                // and tint change made by the AR branch.
                if (currentMode != 1) {
                    currentMode = 0x01;
                    scanAr.setVisibility(View.GONE);
                    scanQrCode.setVisibility(View.VISIBLE);
                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(this.getResources().getColor(R.color.white))));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(themeColor)));
                    arTxt.setTextColor(this.getResources().getColor(R.color.white));
                    qrCodeTxt.setTextColor(themeColor);

                    imgRightSubmit.setVisibility(View.INVISIBLE);
                    imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColor)));
                    imgRightGalley.setVisibility(View.VISIBLE);

                    if (scanQrCode != null) {
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        // arFragment is non-null here, because currentMode only becomes 2 in the
                        // AR branch, which also creates the fragment.
                        ft.remove(arFragment);
                        qrCodeFragment = new QrCodeFragment();
                        qrCodeFragment.setArguments(getIntent().getExtras());
                        ft.replace(R.id.scan_qrcode, qrCodeFragment);
                        ft.commitAllowingStateLoss();
                    }
                }
                break;
            case R.id.img_right_galley:
                // Asks for WRITE_EXTERNAL_STORAGE through the base class. When granted, the
                // gallery opens; when denied, the listener is cleared and the user is sent towards
                // settings with the picture-selection message.
                checkPermissions(new PermissionActivity.PermissionCallback() {
                                     @Override
                                     public void onGranted() {
                                         openGallery();
                                     }

                                     @Override
                                     public void onDenied() {
                                         setmListener(null);
                                         onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                                     }
                                 }, getString(R.string.storage),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.img_right_submit://帮助
                // The help icon only appears in AR mode and opens ScanHelpActivity.
                startActivity(new Intent(ScanActivity.this, ScanHelpActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In AR mode with the fragment in full screen, back restarts the scan instead of closing;
        // every other case uses the default back behaviour.
        if (arFragment != null && currentMode == 0x02) {
            if (!arFragment.fullScreen) {
                super.onBackPressed();
            } else {
                arFragment.restartScan();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * This screen ignores network changes and the swipe callbacks below.
     */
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
}
