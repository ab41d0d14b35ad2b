/*
 * Plays a single video URL in a full-size Aliyun player. initParams reads the url extra. initData
 * builds the player with the theme colour and grey flag, fills the container with it and starts
 * the trimmed URL. The lifecycle hooks pass stop and destroy on to the player.
 */
package com.tallalia.webview.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.NetworkUtils;

/**
 * Full-screen player for one video URL (extra "url"): a discussion's or a tip's video, a video
 * link in an activity page. Plays it at once through the Aliyun player view.
 */
public class VideoAliPlayerViewActivity extends BaseActivity {
    private AliyunVodPlayerView playerView;
    private String url;

    @Override
    protected int getThemeRes() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_ali_player;
    }

    @Override
    protected void initParams(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString("url");
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        // Grey mode (themeGray 1) uses the one_key_grey resource; any other value parses
        // themeColor as a colour string.
        int themeColor = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor);
        playerView = new AliyunVodPlayerView(context, this, themeColor, themeData.themeGray == 1, "");
        FrameLayout container = (FrameLayout) findViewById(R.id.video_ali_player_layout);
        container.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Logger.info(activityName, activityName + "-play-" + url);
        // Without a url extra the player is still added but nothing starts; trim drops surrounding
        // whitespace before the URL reaches the player.
        if (url != null) {
            playerView.startPlay(url.trim(), "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // playerView is null before initData runs and after onDestroy, so every lifecycle hook
        // checks it first.
        if (playerView != null) playerView.b();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerView != null) playerView.onStop();
    }

    @Override
    protected void onDestroy() {
        if (playerView != null) {
            playerView.onDestroy();
            // Cleared after destroy so later hooks skip the released player.
            playerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
