/*
 * Shows a privacy consent screen and moves on to SplashActivity only once the user has ticked the
 * agreement box and pressed confirm. initViews works out one theme color from the shared ThemeData
 * and uses it to tint the links, the close button, the checkbox and the confirm button. The
 * checkbox listener copies its state into agreed, and onClick reads that field. The two text links
 * swap the consent panel for a scrolling text panel, and the close button swaps it back. The view
 * fields are filled in by PrivacyActivity_ViewBinding.
 */
package com.tallalia.webview.welcome.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.BitmapUtils;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.btn_privacy_cancel)
    public TextView btn_privacy_cancel;
    @BindView(R.id.imageView1)
    ImageView logoIv;
    @BindView(R.id.btn_privacy_ok)
    public TextView btn_privacy_ok;
    @BindView(R.id.btn_privacy_privacy)
    public TextView btn_privacy_privacy;
    @BindView(R.id.btn_privacy_use)
    public TextView btn_privacy_use;
    @BindView(R.id.layout_des)
    public RelativeLayout layout_des;
    @BindView(R.id.layout_privacy_container)
    public LinearLayout layout_privacy_container;
    @BindView(R.id.btn_close)
    public TextView btn_close;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.cb_agreement)
    public AppCompatCheckBox cb_agreement;
    /**
     * Copy of the checkbox state, updated by the change listener; only the confirm branch of
     * onClick reads it.
     */
    private boolean agreed;

    private int themeColorValue;
    /**
     * Cast when the activity object is constructed, so it uses whatever
     * ReaderApplication.applicationContext holds then; a non-ThemeData value throws
     * ClassCastException here.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initParams(Bundle bundle) {
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    /**
     * With showdetail true, hides the consent panel and shows the text panel: type 1 loads
     * privacy_des, type 2 loads privacy_use, and any other type keeps the text already there. With
     * false, reverses the two visibilities and ignores type.
     */
    private void showPrivacyDetail(boolean showdetail, int type) {
        if (showdetail) {
            layout_privacy_container.setVisibility(View.GONE);
            layout_des.setVisibility(View.VISIBLE);
            if (type == 1) {
                tv_content.setText(getString(R.string.privacy_des));
            } else if (type == 2) {
                tv_content.setText(getString(R.string.privacy_use));
            }
        } else {
            layout_privacy_container.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews() {
        if (DeviceUtils.isKitKatOrLater()) {
            // let the window draw the system bar background itself
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Adding and then clearing leaves translucent status switched off, whether or not it
            // was set before.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // A gray mode of 0 with a blank color string is rewritten to 2 in the shared ThemeData, so
        // the parse branch never sees a blank string; for example 0 with "" becomes 2, which
        // selects theme_color.
        if (themeData.themeGray == 0 && com.tallalia.webview.util.StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // Mode 1 gives the grey color, mode 0 gives the parsed string, and every other value,
        // including the 2 set above, gives theme_color.
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            // Reached only when themeGray is 0 and themeColor is not blank.
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }



        initStatusBar();

        setSwipeBackEnable(false);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Starts on the consent panel; type 0 is ignored in this branch.
        showPrivacyDetail(false, 0);
        // Seeds agreed from the box's initial state, because the listener fires only on later
        // changes.
        agreed = cb_agreement.isChecked();
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });

        // Only mode 1 turns the logo gray; the other modes keep it in color.
        if (themeData.themeGray == 1) {
            ImageUtils.toGrayscale(logoIv);
        }

        btn_privacy_privacy.setTextColor(themeColorValue);
        btn_privacy_use.setTextColor(themeColorValue);
        btn_close.setTextColor(themeColorValue);

        // Every state starts with the theme color, whatever the box's initial checked state.
        cb_agreement.setSupportButtonTintList(BitmapUtils.createColorStateList(themeColorValue, themeColorValue, themeColorValue, themeColorValue));
        // Replaces the listener set above, since a CompoundButton holds one. From here on each
        // change updates agreed and re-tints the box.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
                // Only the first color argument follows the state: theme color when checked,
                // Color.GRAY when unchecked.
                cb_agreement.setSupportButtonTintList(BitmapUtils.createColorStateList(isChecked?themeColorValue:Color.GRAY, themeColorValue, themeColorValue, themeColorValue));
            }
        });

        // Cancel button: white fill, 1 px grey stroke and a 15 px corner radius, passed with the
        // pressed-state drawable ids to createButtonDrawable.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.white));
        gradientDrawable.setCornerRadius(15);
        gradientDrawable.setStroke(1, getResources().getColor(R.color.one_key_grey));
        btn_privacy_cancel.setTextColor(getResources().getColor(R.color.one_key_grey));
        btn_privacy_cancel.setBackgroundDrawable(BitmapUtils.createButtonDrawable(this,gradientDrawable,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));

        // Confirm button: same shape as cancel, but filled with the theme color.
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(themeColorValue);
        gradientDrawable2.setCornerRadius(15);
        gradientDrawable2.setStroke(1, getResources().getColor(R.color.one_key_grey));
        btn_privacy_ok.setBackgroundDrawable(BitmapUtils.createButtonDrawable(this,gradientDrawable2,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @OnClick({R.id.btn_privacy_cancel, R.id.btn_privacy_ok, R.id.btn_privacy_privacy, R.id.btn_privacy_use, R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // Ends the activity and the application, then stops the process with System.exit(0);
            // no consent value is written on this path.
            case R.id.btn_privacy_cancel:
                finish();
                getBaseApplication().exitApp();
                System.exit(0);
                break;
            case R.id.btn_privacy_ok:
                // With the box ticked, stores "yes" under check_user_privacy, starts
                // SplashActivity and finishes so back does not return here. With it unticked, only
                // a toast is shown and the screen stays.
                if (agreed) {
                    mCache.put("check_user_privacy", "yes");
                    startActivity(new Intent(PrivacyActivity.this, SplashActivity.class));
                    finish();
                } else {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                            getString(R.string.privacy_agree_toast));
                }
                break;
            case R.id.btn_privacy_privacy:
                showPrivacyDetail(true, 1);
                break;
            case R.id.btn_privacy_use:
                showPrivacyDetail(true, 2);
                break;
            // Returns from either text view to the consent panel.
            case R.id.btn_close:
                showPrivacyDetail(false, 0);
                break;
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}
