/*
 * A full-screen help page whose single button starts HomeActivity, forwarding any extras this
 * activity was started with. The tap does not finish this page. Instead, initViews stores the
 * instance in a static WeakReference so the static finishHelpActivity can close it later from
 * elsewhere.
 */
package com.tallalia.webview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.util.NetworkUtils;

import java.lang.ref.WeakReference;

/**
 * 帮助页：新版本首次启动时显示，点击进入首页（首页显示后关闭本页）
 */
public class HelpActivity extends BaseActivity {

    /**
     * A weak reference lets the static field point at the live page without keeping a finished
     * activity in memory; once the page is collected, get() returns null.
     */
    private static WeakReference<HelpActivity> activityRef;

    public static void finishHelpActivity() {
        // Does nothing when the page was never created or has been collected.
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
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
        return true;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initViews() {
        activityRef = new WeakReference<>(this);
        findViewById(R.id.btn_help_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HelpActivity.this, HomeActivity.class);
                // Extras pass through unchanged, so HomeActivity receives whatever this page was
                // started with; without extras the home intent carries none.
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
            }
        });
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

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }
}
