/*
 * Hosts a BaoliaoListFragment in the same container layout and passes it the thisAttID value from
 * the launch bundle. initViews uses the same status-bar, accent and toolbar-icon colour rules,
 * keyed on ThemeData.themeGray, and then commits the fragment. A back press, from the key or the
 * toolbar icon, finishes at once with no draft checks. onDestroy can upload a page-view record
 * that uses attId as its id.
 */
package com.tallalia.webview.baoliao.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

public class BaoliaoListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    BaoliaoListFragment listFragment;
    long viewStartTime;
    int accentColor;

    private ThemeData themeData = new ThemeData();
    private boolean homeLeft = false;
    /**
     * Never assigned, so getTitleText always returns the empty string.
     */
    private String title = "";
    private int toolbarIconColor;
    /**
     * Stays 0 when the bundle is null or has no thisAttID; it goes to the fragment and is reported
     * as news_id.
     */
    int attId;
    ClientInfoPresenter statisticsPresenter;

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected void initParams(Bundle parms) {
        if (parms != null) {
            attId = parms.getInt("thisAttID", 0);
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
        // Whole epoch seconds at view setup, reported as news_view_start.
        viewStartTime = System.currentTimeMillis() / 1000;
        setSwipeBackEnable(false);
        if (DeviceUtils.supportsStatusBarColor()) {
            Window window = getWindow();
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Same cast and colour rules as the draft screen: themeGray 1 gives grey, 0 parses the
        // themeColor string, and any other value uses R.color.theme_color.
        themeData = (ThemeData) getApplication();
        if (themeData.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            accentColor = Color.parseColor(themeData.themeColor);
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
        }

        setStatusBarThemeColor();

        // Uses the icon colour resource only when it differs from the theme colour and the toolbar
        // background is not white; the grey theme then forces white.
        if (getResources().getColor(R.color.toolbar_icon_bg) != getResources().getColor(R.color.theme_color) && getResources().getColor(R.color.toolbar_bg) != getResources().getColor(R.color.white)) {
            toolbarIconColor = getResources().getColor(R.color.toolbar_icon_bg);
        } else {
            toolbarIconColor = accentColor;
        }

        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);
        }

        imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(toolbarIconColor)));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        listFragment = new BaoliaoListFragment();
        Bundle bundle = new Bundle();
        // Passed on as an int under the same key it was read from, e.g. 42 in reaches the fragment
        // as 42.
        bundle.putInt("thisAttID", attId);
        listFragment.setArguments(bundle);
        transaction.replace(R.id.fl_baoliao_container, listFragment);
        transaction.commit();

    }

    /**
     * The toolbar icon shares the back path, which here just finishes.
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
        // Unlike the draft screen, back does not ask the fragment about unsaved content.
        finish();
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
        // Runs only when the isOpenForce resource is true; the presenter is created on first use.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statisticsPresenter == null) {
                statisticsPresenter = new ClientInfoPresenter();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            // attId is written in quotes, so 42 becomes "news_id":"42"; start and end are whole
            // epoch seconds.
            statisticsPresenter.upload("news_page_view", "{\"news_id\":\"" + attId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\"}");
        }
    }
}
