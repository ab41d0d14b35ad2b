/*
 * Lets the user choose Chinese ("zh_cn") or English ("en_us") for speech, stores the choice under
 * the cache key "cache_speech_lanauage", and shows a theme-tinted check mark next to the chosen
 * row. initViews tints both marks and restores the visible one from the cache, falling back to
 * Chinese when nothing recognized is stored. onClick writes the new code to the cache, swaps the
 * marks and posts the code as a sticky TextContentEvent, so a subscriber that registers later
 * still receives the latest choice. The back arrow and a right-move event both just finish the
 * screen.
 */
package com.tallalia.webview.memberCenter.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class SpeechSettingsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mTitleTb;
    public Account account = null;
    @BindView(R.id.ch_layout)
    LinearLayout ch_layout;
    @BindView(R.id.en_layout)
    LinearLayout en_layout;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.right_ok_img1)
    ImageView right_ok_img1;

    @BindView(R.id.right_ok_img2)
    ImageView right_ok_img2;
    private int themeColor;//主题色

    /**
     * Casts the application context kept by ReaderApplication, so that context must be a ThemeData
     * or constructing this activity throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @Override
    protected int getLayoutId() {
        return R.layout.speech_activity;
    }
    @Override
    protected void initParams(Bundle param) {
    }
    @Override
    protected void initViews() {
        if (DeviceUtils.canTintStatusBar()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setSwipeBackEnable(false);

        // themeGray 1 picks the grey resource, 0 parses the themeColor string with
        // Color.parseColor (for example "#1E88E5"), and any other value falls back to the
        // theme_color resource.
        if (themeData.themeGray == 1) {//灰色
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        setStatusBarThemeColor();
        // Both marks get the same tint up front, so the later visibility swaps need no colour
        // changes.
        right_ok_img1.setColorFilter(themeColor);
        right_ok_img2.setColorFilter(themeColor);
        String language = mCache.getAsString("cache_speech_lanauage");
        // isEmpty is checked before equalsIgnoreCase so a missing cache entry cannot reach the
        // comparison; the match ignores case, so "ZH_CN" also selects Chinese.
        if(!StringUtils.isEmpty(language) && language.equalsIgnoreCase("zh_cn")){
            right_ok_img1.setVisibility(View.VISIBLE);
            right_ok_img2.setVisibility(View.GONE);

        }else if(!StringUtils.isEmpty(language) && language.equalsIgnoreCase("en_us")){
            right_ok_img1.setVisibility(View.GONE);
            right_ok_img2.setVisibility(View.VISIBLE);

        }else{
            // Nothing stored or an unknown code shows Chinese as selected, but nothing is written
            // to the cache until the user taps a row.
            right_ok_img1.setVisibility(View.VISIBLE);
            right_ok_img2.setVisibility(View.GONE);
        }

    }
    @Override
    protected void initData() {
    }
    @Override
    protected String getTitleText() {
        return getString(R.string.speech_setting_title);
    }

    /**
     * The back arrow and both language rows share this handler and are told apart by view id.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.en_layout, R.id.ch_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.ch_layout:{
                // Persisting the code lets initViews restore this same mark next time; the sticky
                // post keeps "zh_cn" available to subscribers that register after this screen.
                mCache.put("cache_speech_lanauage", "zh_cn");
                right_ok_img1.setVisibility(View.VISIBLE);
                right_ok_img2.setVisibility(View.GONE);
                EventBus.getDefault().postSticky(new EventMessages.TextContentEvent("zh_cn"));
                break;
            }

            case R.id.en_layout:{
                // Mirrors the Chinese branch with "en_us", showing the second mark instead of the
                // first.
                mCache.put("cache_speech_lanauage", "en_us");
                right_ok_img1.setVisibility(View.GONE);
                right_ok_img2.setVisibility(View.VISIBLE);
                EventBus.getDefault().postSticky(new EventMessages.TextContentEvent("en_us"));
                break;
            }


        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }


    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling the superclass back handling.
        finish();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void rightMoveEvent() {
        // A right-move event closes the screen the same way the back arrow does.
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }
}
