/*
 * Hosts one AliyunVodPlayerView inside player_layout, plus loading and error layouts, and hooks
 * into AccountFragment's lifecycle. initViews works out the theme colour, tints the loading
 * indicator, creates or re-attaches the player through initPlayer, and hides the loading layout.
 * The paused flag set by setPaused pauses an existing player and also decides autoplay for a
 * player made later, so a setPaused(true) before initPlayer makes the new player start paused.
 * onDestroy releases the player and clears the reference.
 */
package com.tallalia.webview.tvcast.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.OnClick;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.view.RatioFrameLayout;

/**
 * A TV column without sub-channels that holds videos: a player on top and the videos below.
 * Fields are bound by TvCastVideoDetailsFragment_ViewBinding. TvCastParentFragment pauses and
 * resumes the player through getPlayer(), initPlayer() and setPaused().
 */
public class TvCastVideoDetailsFragment extends AccountFragment {

    /**
     * Package-private so the binding class in the same package can assign them; they are null
     * until the view is bound.
     */
    LinearLayout layout_error;
    LinearLayout loading_layout;
    AVLoadingIndicatorView avloadingprogressbar;
    LinearLayout tvcast_parent_layout;
    ImageView tv_top_bg;
    RelativeLayout tv_top_layout;
    RatioFrameLayout ratio_framelayout;
    ImageView iv_no_data;
    TextView tv_no_data;
    LinearLayout noDataLayout;
    RelativeLayout player_layout;
    XRecyclerView videoRecyclerView;

    private AliyunVodPlayerView playerView;
    /**
     * Read once when the player is created, to decide autoplay.
     */
    private boolean paused;
    private int themeColor;
    /**
     * Taken at construction by casting the application context held in ReaderApplication.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public TvCastVideoDetailsFragment() {
    }

    public TvCastVideoDetailsFragment(Toolbar toolbar, LinearLayout toolbarContainer, View toolbarShadowView, LinearLayout toolbarLayout,
                                      View toolbarDivider, int headerIndex, View toolbarExtraView) {
    }

    public AliyunVodPlayerView getPlayer() {
        return playerView;
    }

    /**
     * Passing false only records the flag; no resume call is made on the player.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (playerView != null && paused) {
            playerView.pause();
        }
    }

    public void initPlayer() {
        // A View can have only one parent, so the player is detached from its current one first;
        // addView would throw IllegalStateException otherwise.
        if (playerView != null && player_layout != null && playerView.getParent() != player_layout) {
            if (playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            // Clears anything else in the layout, so the player is its only child.
            player_layout.removeAllViews();
            player_layout.addView(playerView);
        }
        // Created only once; after onDestroy nulls the field, a later call builds a new player.
        if (playerView == null && player_layout != null) {
            playerView = new AliyunVodPlayerView(getContext(), getActivity(), themeColor, themeData.themeGray == 1, "");
            player_layout.removeAllViews();
            player_layout.addView(playerView);
            // Autoplay is the inverse of the paused flag at creation time.
            playerView.setAutoPlay(!paused);
        }
    }

    @Override
    protected void initViews() {
        // Same rule as the list fragments: themeGray 1 gives grey, 0 parses themeColor, and any
        // other value uses theme_color.
        themeColor = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey)
                : themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color);
        avloadingprogressbar.setIndicatorColor(themeColor);
        initPlayer();
        // Loading is hidden at once, since no data is fetched here.
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_video_details_layout;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected void loadDataLazily() {
    }

    @Override
    protected void onVisibleLazy() {
    }

    @Override
    protected void onInvisibleLazy() {
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        // A tap only hides the error layout; nothing is reloaded.
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        hideLoading();
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy and the field is nulled, so later
        // getPlayer calls return null.
        if (playerView != null) {
            playerView.onDestroy();
            playerView = null;
        }
        super.onDestroy();
    }
}
