/*
 * Hosts one HomeBaoliaoFragment inside R.id.fl_baoliao_container and controls how the user leaves
 * the screen. initParams reads the launch bundle first. initViews then records the start time,
 * works out the accent and toolbar icon colours from the application's ThemeData, tints the back
 * icon and commits the fragment with the home-left flag. A back press, from the system key or the
 * toolbar icon, asks the fragment first: empty content finishes at once, an upload in progress
 * only shows a toast, and anything else opens a dialog that saves or clears the draft. onDestroy
 * can upload a page-view record from viewStartTime to the destroy time.
 */
package com.tallalia.webview.baoliao.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.home.ui.HomeBaoliaoFragment;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

public class BaoLiaoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    /**
     * Holds the dialog most recently built by cancelAction; both dialog buttons dismiss it before
     * finishing.
     */
    AlertDialog dialog;

    /**
     * Created in initViews; onBackPressed checks it for null, so a back press before initViews
     * simply finishes.
     */
    HomeBaoliaoFragment homeFragment;
    /**
     * Whole epoch seconds at the time initViews ran, sent as news_view_start from onDestroy.
     */
    long viewStartTime;
    int accentColor;

    private ThemeData themeData = new ThemeData();
    /**
     * Copied from the isHomeLeft extra and passed unchanged into the fragment arguments.
     */
    private boolean homeLeft = false;
    /**
     * Stays empty when no bundle is supplied, because the default resource is only loaded inside
     * the null check.
     */
    private String title = "";
    private int toolbarIconColor;
    ClientInfoPresenter statisticsPresenter;

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void initParams(Bundle parms) {
        if (parms != null) {
            homeLeft = parms.getBoolean("isHomeLeft");
            // Default title, replaced when the bundle contains a title key; a title key mapped to
            // null gives a null title.
            title = getResources().getString(R.string.baoliao_activity_title);
            if (parms.containsKey("title")) {
                title = parms.getString("title");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.baoliao_activity;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // Integer division drops the milliseconds, e.g. 12345999 ms becomes 12345 s.
        viewStartTime = System.currentTimeMillis() / 1000;
        setSwipeBackEnable(false);
        if (DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Assumes the Application object is a ThemeData; any other application class makes this
        // cast throw ClassCastException.
        themeData = (ThemeData) getApplication();
        // themeGray picks the accent: 1 gives the fixed grey, 0 parses the themeColor string, and
        // any other value falls back to R.color.theme_color. Color.parseColor throws
        // IllegalArgumentException on a malformed string.
        if (themeData.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            accentColor = Color.parseColor(themeData.themeColor);
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
        }

        setStatusBarThemeColor();

        // The configured icon colour is used only when it differs from the theme colour and the
        // toolbar background is not white; otherwise the icons follow the accent colour.
        if (getResources().getColor(R.color.toolbar_icon_bg) != getResources().getColor(R.color.theme_color) && getResources().getColor(R.color.toolbar_bg) != getResources().getColor(R.color.white)) {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        } else {
            toolbarIconColor = accentColor;
        }

        // The grey theme overrides both of the choices above with white icons.
        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);
        }

        imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(toolbarIconColor)));

        // replace removes any fragment already in the container before this one is added.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        homeFragment = new HomeBaoliaoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHomeLeft", homeLeft);
        bundle.putBoolean("isActivity", true);
        homeFragment.setArguments(bundle);
        transaction.replace(R.id.fl_baoliao_container, homeFragment);
        transaction.commit();

    }

    /**
     * The view binding attaches this handler with a debouncing listener, so the toolbar back icon
     * goes through the same checks as the system back key.
     */
    @OnClick({R.id.img_left_navagation_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With no fragment or empty content the screen closes directly; otherwise the user must
        // wait for the upload or settle the content in the dialog.
        if (homeFragment != null && !homeFragment.isContentEmpty()) {
            if (homeFragment.isUploading()) {
                // During an upload the screen stays open, and the user has to press back again
                // once the upload is done.
                ToastUtils.show(getApplicationContext(), getResources().getString(R.string.baoliao_upload_alert));
            } else {
                cancelAction();
            }
        } else {
            finish();
        }
    }

    /**
     * Works out the accent again with the same themeGray rules as initViews, so the dialog text
     * matches the theme.
     */
    @Override
    public void cancelAction() {
        if (themeData.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            accentColor = Color.parseColor(themeData.themeColor);
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
        }
        // Inflated without a parent because setView on the builder places it in the dialog.
        View voew = LayoutInflater.from(context).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = voew.findViewById(R.id.edit_content);
        edit_content.setTextColor(accentColor);
        TextView edit_ok = voew.findViewById(R.id.edit_save);
        edit_ok.setTextColor(accentColor);
        TextView edit_cancle = voew.findViewById(R.id.edit_cancle);
        // Save calls the fragment's saveDraft, then dismisses the dialog and finishes.
        edit_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeFragment.saveDraft();
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        // Cancel calls the fragment's clearDraftCache before dismissing and finishing.
        edit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeFragment.clearDraftCache();
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setView(voew);
        // Each call builds a new dialog and overwrites the field.
        dialog = b.create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        // Width is fixed at 300 dp in device pixels, e.g. 900 px at density 3, and height wraps
        // the content.
        dialogWindow.setLayout(DensityUtils.dp2px(context, 300.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs only when the isOpenForce boolean resource is true; the presenter is created here
        // on first use, since no other code sets it.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statisticsPresenter == null) {
                statisticsPresenter = new ClientInfoPresenter();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            // The JSON is built by string concatenation with news_id fixed at "0"; start and end
            // are epoch seconds, e.g. 100 and 160 for a one-minute stay.
            statisticsPresenter.upload("news_page_view", "{\"news_id\":\"" + "0" + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\"}");
        }
    }
}
