package com.tallalia.webview.newsdetail;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.tallalia.webview.R;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.newsdetail.adapter.ChannelAdapter;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.model.LivingResponseEvent;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.view.PayCallback;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 直播列表详情
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback, LivingView {
    @BindView(R.id.alivc_error_back_small)
    ImageView alivc_error_back_small;
    /**
     * This same list instance is handed to ChannelAdapter. Click positions index into it, so it
     * must stay in step with the adapter's items.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    @BindView(R.id.zoom_bg)
    View zoomBg;
    RecyclerView channelContainer;
    AliyunVodPlayerView playerView;
    int playerMode = 0;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    private ActivityClickListener clickHandler;
    ChannelAdapter channelAdapter;
    TimerTask hideTask;
    boolean showChannelList = true;
    @BindView(R.id.loading_bar)
    MaterialProgressBar loading_bar;
    View playOverlayView;
    boolean isPaused = false;
    boolean isDataLoaded2 = false;
    String channelTitle = "";
    private String playbackUrl;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    private boolean hasLoaded = false;
    LivingResponseEvent livingEvent = null;
    boolean channelListHidden = false;
    boolean isChannelHidden = false;
    int selectedChannelIndex = 0;
    Timer refreshTimer;
    LivingResponse.MainEntity.liveStreamArray currentStream;
    String channelId;
    private int accentColor;
    private Bitmap coverBitmap;

    /**
     * Both overrides read the fragments list. Every element must be a Fragment, or the cast in v
     * throws ClassCastException.
     */
    private class LivingFragmentAdapter extends FragmentStatePagerAdapter {
        public LivingFragmentAdapter(androidx.fragment.app.FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }

    public void createChannelAdapter() {
        channelAdapter = new ChannelAdapter(mContext, liveStreamArray);
        channelAdapter.setChannelId(channelId);
        // The recycler may not be bound yet. The adapter is still built so the click listener
        // below is always attached.
        if (channelRecyclerView != null) {
            channelRecyclerView.setAdapter(channelAdapter);
        }
        // The adapter gets the channelListHidden value only once, at creation.
        if (channelListHidden) {
            if (channelAdapter != null) {
                channelAdapter.setChannelListHidden(true);
            }
        } else {
            if (channelAdapter != null) {
                channelAdapter.setChannelListHidden(false);
            }
        }
        channelAdapter.setOnItemClickListener(new ChannelAdapter.ChannelItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the line that is already selected skips the switch, but the
                // channelListHidden block below still runs.
                if (position != selectedChannelIndex) {
                    selectedChannelIndex = position;
                    // channelTitle is reassigned only for status 2 (RTMP url) or 3 (playback url,
                    // null turned into ""). Any other status keeps the previous line's title,
                    // which the final else branch then plays.
                    if(liveStreamArray.get(position).liveLineStatus==2){
                        channelTitle=liveStreamArray.get(position).getRtmpUrl();
                    } else if(liveStreamArray.get(position).liveLineStatus==3){
                        channelTitle=liveStreamArray.get(position).getPlaybackUrl()==null?"": liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
                    }
                    if (channelAdapter != null)
                        channelAdapter.setSelectedPosition(selectedChannelIndex);

                    zoomBg.setVisibility(View.VISIBLE);
                    // The spinner is tinted with accentColor on each line switch before it is
                    // shown.
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));
                    if (loading_bar.getVisibility() != View.VISIBLE)
                        loading_bar.setVisibility(View.VISIBLE);
                    // Statuses other than 2, 3 or 4 leave isPaused and isDataLoaded2 as the
                    // previous selection set them.
                    if(position==selectedChannelIndex){
                        if(liveStreamArray.get(selectedChannelIndex).getLiveLineStatus()==4){
                            isPaused=true;
                            isDataLoaded2=false;
                        }else if(liveStreamArray.get(selectedChannelIndex).getLiveLineStatus()==3)
                        {
                            isDataLoaded2=true;
                            isPaused=false;
                        }else if(liveStreamArray.get(selectedChannelIndex).getLiveLineStatus()==2){
                            isPaused=false;
                            isDataLoaded2=false;
                        }
                    }
                    if (isPaused) {
                        if (playerView != null) {
                            playerView.x0();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        initLiveStateClick();
                        if (playerView != null)
                            playerView.e = "";
                    } else if (isDataLoaded2) {
                        // With no player yet, an isDataLoaded2 selection falls to the channelTitle
                        // branch below instead.
                        if (playerView != null) {
                            playerView.x0();
                            loading_bar.setVisibility(View.GONE);
                            String url="";
                            if (liveStreamArray.get(selectedChannelIndex).liveLineStatus==3) {
                                url=liveStreamArray.get(selectedChannelIndex).getPlaybackUrl()==null?"":liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
                                // A missing playback url shows the error text and releases the
                                // player rather than starting playback.
                                if (url.equals("")) {
                                    liveStateText.setText("播放错误");
                                    initLiveStateClick();
                                    setBackVS();
                                    releasePlayerView();
                                } else {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);
                                    if (loading_bar.getVisibility() != View.VISIBLE)
                                        loading_bar.setVisibility(View.VISIBLE);
                                    if (playerView != null) {
                                        // In playerMode 1 the overlay view is passed through E0
                                        // and T before the new url starts.
                                        if (playerMode == 1) {
                                            playerView.E0(playerView.h);
                                            playerView.E0(playOverlayView);
                                            playerView.T(playOverlayView);
                                        }
                                        // livingEvent starts null and must be set before any line
                                        // is picked, or reading liveTitle throws
                                        // NullPointerException. The same holds at the other U
                                        // calls.
                                        playerView.U(url, livingEvent.liveTitle);
                                    } else if (url.contains(".mp4")) {
                                        initPlayerView(true);
                                    } else {
                                        initPlayerView(false);
                                    }
                                }
                            } else {
                                // Reached when isDataLoaded2 is still true from an earlier choice
                                // but the new line's status is not 3.
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                initLiveStateClick();

                            }
                            if (playerView != null)
                                playerView.e = "";
                            zoomBg.setVisibility(View.VISIBLE);
                        } else{
                            if(!TextUtils.isEmpty(channelTitle)){
                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);
                                if (loading_bar.getVisibility() != View.VISIBLE)
                                    loading_bar.setVisibility(View.VISIBLE);
                                if (playerView != null) {
                                    if (playerMode == 1) {
                                        playerView.E0(playerView.h);
                                        playerView.E0(playOverlayView);
                                        playerView.T(playOverlayView);
                                    }
                                    playerView.U(channelTitle, livingEvent.liveTitle);
                                } else {
                                    initPlayerView(true);
                                }
                            }else{
                                loading_bar.setVisibility(View.GONE);
                                liveStateText.setText("播放错误");
                                setBackVS();
                                initLiveStateClick();
                                releasePlayerView();
                                // After a playback error, tapping the background brings the
                                // channel list back and schedules it to hide again.
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                        hideTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!channelListHidden && !isChannelHidden) {
                                                            channelRecyclerView.setVisibility(View.GONE);
                                                        }
                                                    }
                                                });
                                                // A Timer runs its tasks on a background thread, so
                                                // view changes are posted with runOnUiThread.
                                                // Cancelling the timer from inside its own task
                                                // stops the 5000 ms repeat, so the task fires only
                                                // once. Nulling refreshTimer lets the next tap
                                                // schedule a fresh one.
                                                refreshTimer.cancel();
                                                refreshTimer = null;
                                                hideTask.cancel();
                                                hideTask = null;
                                            }
                                        };
                                        // Only one timer runs at a time. While one is pending, the
                                        // new task replaces the hideTask field but is not
                                        // scheduled, and the pending run cancels whatever hideTask
                                        // then holds.
                                        if (refreshTimer == null) {
                                            refreshTimer = new Timer();
                                            refreshTimer.schedule(hideTask, 5000L, 5000L);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        if (playerView != null)
                            playerView.e = "";
                        if (loading_bar.getVisibility() != View.VISIBLE)
                            loading_bar.setVisibility(View.VISIBLE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (playerView != null) {
                            if (playerMode == 1) {
                                playerView.E0(playerView.h);
                                playerView.E0(playOverlayView);
                                playerView.T(playOverlayView);
                            }
                            playerView.U(channelTitle, livingEvent.liveTitle);
                        } else {
                            initPlayerView(false);
                        }

                    }

                    // Runs 5 s after a line change. If showChannelList is set, the container is
                    // shown unless channelListHidden. Otherwise the recycler is hidden, but only
                    // when neither hidden flag is set.
                    hideTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (showChannelList) {
                                        if (channelContainer != null) {
                                            if (!channelListHidden)
                                                channelContainer.setVisibility(View.VISIBLE);
                                            channelContainer.setOnClickListener(null);
                                        }
                                    } else {
                                        if (!channelListHidden && !isChannelHidden) {
                                            channelRecyclerView.setVisibility(View.GONE);
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }
                                }
                            });
                            // Same single-shot pattern as the error-tap timer: cancel and null
                            // both fields after the first run.
                            refreshTimer.cancel();
                            refreshTimer = null;
                            hideTask.cancel();
                            hideTask = null;
                        }
                    };
                    if (refreshTimer == null) {
                        refreshTimer = new Timer();
                        refreshTimer.schedule(hideTask, 5000L, 5000L);
                    }
                }

                // Runs on every tap, including repeats of the current line. It only adjusts
                // visibility when channelListHidden is set.
                if(channelListHidden){
                    if (currentStream != null && currentStream.liveLineStatus == 3) {
                        // An empty title on a status-3 stream: with more than one line the list
                        // stays reachable and getmControlView().a is set true. With a single line
                        // both lists are hidden and the flag is cleared.
                        if(channelTitle.equals("")) {
                            if (liveStreamArray.size() > 1) {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (channelContainer != null)
                                    channelContainer.setVisibility(View.VISIBLE);
                                if (channelRecyclerView != null)
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                if (playerView != null) {
                                    playerView.getmControlView().a = true;
                                }
                            }else{
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (channelContainer != null)
                                    channelContainer.setVisibility(View.GONE);
                                // isChannelHidden blocks hiding the recycler here, as in the timer
                                // tasks.
                                if (channelRecyclerView != null&&!isChannelHidden)
                                    channelRecyclerView.setVisibility(View.GONE);
                                if (playerView != null) {
                                    playerView.getmControlView().a = false;
                                }
                            }
                        }else{
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    }else{
                        if (channelContainer != null)
                            channelContainer.setVisibility(View.GONE);
                        if (channelRecyclerView != null&&!isChannelHidden)
                            channelRecyclerView.setVisibility(View.GONE);
                        if (playerView != null) {
                            playerView.getmControlView().a = false;
                        }
                    }

                }
            }
        });
    }
}
