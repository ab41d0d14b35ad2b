/*
 * Hosts the e-paper screen. It places one of two fragments into the content frame, chosen by the
 * integer resource epaper_style, and passes the launching intent's extras to it as arguments. It
 * also colours the status bar from the app-wide ThemeData. initViews must compute statusBarColor
 * before applyStatusBarColor reads it.
 */
package com.tallalia.webview.digital.epaper.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.digital.BaseFragmentActivity;
import com.tallalia.webview.util.NetworkUtils;

public class EpapaerActivity extends BaseFragmentActivity {

    /**
     * Read once when the activity is created; the application context must be a ThemeData instance
     * or this cast throws ClassCastException.
     */
    private ThemeData themeData22 = (ThemeData) ReaderApplication.applicationContext;
    private int statusBarColor;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epaper;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment;
        // The intent must carry extras, and they must include the boolean keys isHomeLeft and
        // isBackVisible; a missing one makes the Boolean casts below unbox null and throw.
        Bundle bundle = getIntent().getExtras();
        if (getResources().getInteger(R.integer.epaper_style) == 1) {
            fragment = new EpaperFragment2();
            bundle.putString("leftOrTab", bundle.getString("leftOrTab"));
            // When the caller gave no ColumnLvPosition, the fragment receives "3".
            bundle.putString("ColumnLvPosition", bundle.getString("ColumnLvPosition", "3"));
        } else {
            fragment = new EpaperFragment();
            bundle.putString("leftOrTab", bundle.getString("leftOrTab"));
        }
        bundle.putBoolean("isHomeLeft", (Boolean) bundle.get("isHomeLeft"));
        bundle.putBoolean("isBackVisible", (Boolean) bundle.get("isBackVisible"));
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_epager_content, fragment);
        // This commit is allowed even after the activity state has been saved, in which case the
        // transaction may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme is set before the layout is inflated so that it applies to the inflated views.
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    @Override
    protected void initViews() {
        // A themeGray of 1 selects the grey resource, 0 parses the themeColor string (for example
        // "#FF0000"), and any other value falls back to the theme_color resource.
        if (themeData22.themeGray == 1) {
            statusBarColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData22.themeGray == 0) {
            statusBarColor = Color.parseColor(themeData22.themeColor);
        } else {
            statusBarColor = getResources().getColor(R.color.theme_color);
        }
        // Style 1 lets content draw under the status bar with dark icons and skips the colour
        // logic in applyStatusBarColor.
        if (getResources().getInteger(R.integer.epaper_style) == 1) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            if (DeviceUtils.isAtLeastLollipop()) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(Integer.MIN_VALUE); // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            }
            applyStatusBarColor();
        }


    }

    @Override
    protected void initParams(Bundle bundle) {

    }

    protected void applyStatusBarColor() {

        int currentStatusBarColor = getResources().getColor(R.color.toolbar_status_color);
        // The computed theme colour is used only when the toolbar status colour resource equals
        // theme_color; otherwise that resource colour is kept.
        if (currentStatusBarColor == getResources().getColor(R.color.theme_color)) {
            currentStatusBarColor = statusBarColor;
        }

        // 判断是否白色
        if (currentStatusBarColor == getResources().getColor(R.color.white)) {
            if (DeviceUtils.isAtLeastMarshmallow()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        // Grey mode always ends with the grey colour. Because setSystemUiVisibility replaces all
        // flags, LAYOUT_STABLE here also drops the light-status-bar flag set just above.
        if (themeData22.themeGray == 1) {
            if (DeviceUtils.isAtLeastJellyBean()) {
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            currentStatusBarColor = statusBarColor;
        }

        // 修改状态栏颜色
        if (DeviceUtils.isAtLeastLollipop()) {
            getWindow().setStatusBarColor(currentStatusBarColor);
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    /**
     * 返回应用的主题
     */
    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }
}
