package com.tallalia.webview.newsdetail;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.aliplayer.model.tipsview.TipsView;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.newsdetail.adapter.ChannelAdapter;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.presenter2.LivingPresenter;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.view.PayCallback;
import com.tallalia.webview.pay.presenter.ArticlePayUserListPresenter;
import com.tallalia.webview.widget.BrightnessUtil;
import java.util.ArrayList;
import java.util.Timer;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Live item screen: an Aliyun player in player_layout, a channel list shown either as
 * channelContainer or as channelRecyclerView, and fragment pages behind a ViewPager.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback, LivingView {
    AliyunVodPlayerView playerView;
    Timer refreshTimer;
    RecyclerView channelContainer;
    Bitmap coverBitmap2;
    ChannelAdapter channelAdapter;
    @BindView(com.tallalia.webview.R.id.channel_recyclerView)
    RecyclerView channelRecyclerView;
    @BindView(com.tallalia.webview.R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @BindView(com.tallalia.webview.R.id.live_state_text)
    TextView liveStateText;
    @BindView(com.tallalia.webview.R.id.loading_bar)
    MaterialProgressBar loading_bar;
    @BindView(com.tallalia.webview.R.id.player_layout)
    RelativeLayout player_layout;
    @BindView(com.tallalia.webview.R.id.video_line_bg)
    ImageView videoLineBg;
    @BindView(com.tallalia.webview.R.id.zoom_bg)
    View zoomBg;
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
    int playerMode = 0;
    boolean showChannelList = true;
    boolean isPaused = false;
    boolean isDataLoaded2 = false;
    String channelTitle = "";
    private boolean isControlVisible = false;
    public boolean mControlBarCanShow = false;
    private String playbackUrl;
    private SeeLiving seeLiving;
    private LivingClickListener livingClickListener;
    private int accentColor;
    private int colorIndex;
    private Drawable placeholderDrawable;
    private LayerDrawable layerDrawable;
    private LayerDrawable bufferDrawable;
    private Bitmap coverBitmap;
    private int commentPage = 0;
    private LivingPagerAdapter pagerAdapter;
    private String joinCount;
    private ArticlePayUserListPresenter payPresenter = null;
    private boolean isFromGetui = false;
    private ThemeData themeData55 = (ThemeData) ReaderApplication.applicationContext;
    boolean channelListHidden = false;
    boolean firstLoading = true;//第一次进入页面
    boolean isChannelHidden = false;
    boolean isNightMode = false;
    private LivingPresenter discussPresenter;
    public int isDesc = 0;//是否倒序


    /**
     * Count and pages both come from fragments, so a position is a direct index into that list and
     * must stay below its size.
     */
    private class LivingPagerAdapter extends FragmentStatePagerAdapter {

        public LivingPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Rebuilds the player from scratch each time, unless the current one asks to be kept. isFull
     * only hides the quality selector. The play source is set at the very end, after every
     * listener is attached.
     */
    final void initAliPlayer(boolean isFull) {
        // When the current player is kept, nothing below runs: its listeners, layout and play
        // source stay as they were.
        if (playerView != null && playerView.shouldKeepPlayer()) {
            return;
        }
        Logger.debug("living", "===initAliPlayer==start");
        // The old player is released before a new one is built, and removeAllViews below leaves
        // only one player in player_layout.
        releasePlayerView();//每次需要清理一下播放器
        Logger.debug("living", "===initAliPlayer==end");

        // The spinner is tinted with the accent color. The first loading-begin, a snapshot, the
        // first frame or an error hides it.
        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));
        if (loading_bar.getVisibility() != View.VISIBLE) {
            loading_bar.setVisibility(View.VISIBLE);
        }
        // The control bar stays disabled until the first frame renders; onRenderingStart turns it
        // back on.
        mControlBarCanShow = false;
        //初始化控件
        playerView = new AliyunVodPlayerView(context, this, accentColor, themeData55.themeGray == 1, joinCount, null, liveStreamArray == null ? 0 : liveStreamArray.size());
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        if (playerView != null) {
            playerView.setOnChannelCount(liveStreamArray == null ? 0 : liveStreamArray.size());
        }
        if (player_layout.getVisibility() != View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }
        playerView.getmControlView().setHideQuality(isFull);
        playerView.setControlBarCanShow(false);
        //直播视频列表显示和隐藏
        if (showChannelList) {
            if (channelContainer != null) {
                if (!channelListHidden) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
                channelContainer.setOnClickListener(null);
            }
        } else {
            channelRecyclerView.setVisibility(View.GONE);
            channelRecyclerView.setOnClickListener(null);
        }

        if (playerView == null || isFinishing() || isDestroyed()) {
            return;
        }

        playerView.setAutoStart(false);
        //设置屏幕常亮
        playerView.setKeepScreenOn(true);

        // The player caches video under the device storage dir, in video_save_cache.
        String sdDir = DeviceUtils.getStorageDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        playerView.setCacheConfig(true, sdDir, 3600, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        playerView.setAutoPlay(false);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setBackgroundPlay(false);

        }
        playerView.getmControlView().setOnScreenLineClickListener(new ControlView.OnScreenLineClickListener() {
            @Override
            public void onScreenLineClick(boolean show) {
                // channelListShown in the control view mirrors the outside list, so the control
                // view knows whether a list is up.
                if (show) {
                    if (showChannelList) {
                        if (channelContainer != null) {
                            channelContainer.setVisibility(ViewGroup.VISIBLE);
                        }
                        if (playerView != null) {
                            playerView.getmControlView().channelListShown = true;
                        }
                    } else {
                        if (channelRecyclerView != null) {
                            channelRecyclerView.setVisibility(ViewGroup.VISIBLE);
                        }
                        if (playerView != null) {
                            playerView.getmControlView().channelListShown = true;
                        }
                    }
                } else {
                    if (playerView != null) {
                        playerView.getmControlView().channelListShown = false;
                    }
                    if (showChannelList) {
                        if (channelContainer != null) {
                            channelContainer.setVisibility(ViewGroup.GONE);
                        }
                    } else {
                        // isChannelHidden is set by an error and cleared by the first frame. While
                        // it is set, hiding the screen line leaves the recycler list visible.
                        if (isChannelHidden == false && channelRecyclerView != null) {
                            channelRecyclerView.setVisibility(ViewGroup.GONE);
                        }
                    }
                }
            }
        });
        //准备成功的监听
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            public void onPrepared() {
                Logger.debug("living", "===onPrepared==");
                if (playerView.getPlayerView() != null && playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                if (isNightMode) {//播放时 查看是否是夜间模式
                    playerView.applyNightMode();
                }
            }
        });
        playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.OnLoadingBeginListener() {
            @Override
            public void onLoadingBegin() {
                // Only the first loading-begin hides the spinner. Nothing here sets firstLoading
                // back to true, so later rebuffers and rebuilds keep the spinner state they have.
                if (firstLoading) {
                    loading_bar.setVisibility(View.GONE);
                }
                firstLoading = false;
            }
        });
        //截图功能
        playerView.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bm, int with, int height) {
                // The snapshot becomes the header image. videoLineBg gets the same drawable but
                // stays GONE.
                coverBitmap2 = bm;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bm);
                videoLineBg.setImageDrawable(bitmapDrawable);
                videoLineBg.setVisibility(View.GONE);
                ivLiveHeader.setImageDrawable(bitmapDrawable);
                ivLiveHeader.setVisibility(View.VISIBLE);
                liveZoom();
                if (loading_bar != null) {//隐藏loading菊花
                    loading_bar.setVisibility(View.GONE);
                }

            }
        });
        //第一次显示时调用
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                Logger.debug("living", "===onRenderingStart==");
                // The first frame can arrive after the screen began closing; touching views then
                // is skipped.
                if (isDestroyed() || isFinishing() || context == null) {
                    return;
                }
                isControlVisible = true;
                mControlBarCanShow = true;
                loading_bar.setVisibility(View.GONE);// 隐藏loading菊花
                playerView.setControlBarCanShow(true);
                isChannelHidden = false;
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);
                if (isPaused) {
                    playerView.applyNightMode();
                }
                // zoomBg shows only when data is loaded or playback was paused, and only while
                // channelTitle is empty.
                if (isDataLoaded2 || isPaused) {
                    if (channelTitle.equals("")) {
                        zoomBg.setVisibility(View.VISIBLE);
                    } else {
                        zoomBg.setVisibility(View.GONE);
                    }
                } else {
                    zoomBg.setVisibility(View.GONE);
                }
            }
        });
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playerView.handleCompletion();
            }
        });
        // After an error the control bar is allowed again, and isChannelHidden stops the hide
        // paths from removing the recycler list. In playerMode 1 the recycler list stays hidden
        // even here.
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.debug("living", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                playerView.setControlBarCanShow(true);
                isChannelHidden = true;
                if (showChannelList) {
                    if (channelContainer != null) {
                        channelContainer.setVisibility(ViewGroup.VISIBLE);
                    }
                } else {
                    if (playerMode == 1) {
                        channelRecyclerView.setVisibility(ViewGroup.GONE);
                    } else {
                        channelRecyclerView.setVisibility(ViewGroup.VISIBLE);
                    }
                }
                loading_bar.setVisibility(ProgressBar.GONE);
                zoomBg.setVisibility(View.GONE);
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);

            }
        });
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                BrightnessUtil.setBrightness(brightness, LivingListItemDetailActivity.this);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {

            @Override
            public void onVolumeChanged(float volume) {
                // Volume comes in hundredths of the player's scale; 50 becomes 0.5f.
                playerView.setCurrentVolume(volume / 100);
            }
        });
        //流量提醒回调
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetAlertListener() {
            @Override
            public void onShowOrHide() {
            }
        });
        //播放信息监听器
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPlayerInfo(final long suppli) {
            }
        });
        //直播条目显示和隐藏
        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean show) {
                    Logger.info("living", "OnControlHideShowListener:" + show);
                    try {
                        // mControlBarCanShow is false until the first frame. Until then the
                        // recycler list is hidden whatever show says, unless an error set
                        // isChannelHidden.
                        if (mControlBarCanShow) {
                            if (showChannelList) {
                                if (channelContainer != null && channelListHidden == false) {
                                    channelContainer.setVisibility(ViewGroup.VISIBLE);
                                }
                            } else {
                                if (playerMode == 1) {
                                    channelRecyclerView.setVisibility(ViewGroup.GONE);
                                } else {
                                    if (channelListHidden == false) {
                                        // Only here does the recycler list follow the control bar:
                                        // visible with it, gone without it.
                                        channelRecyclerView.setVisibility(show ? ViewGroup.VISIBLE
                                                : ViewGroup.GONE);
                                    }
                                }
                            }
                        } else {
                            if (showChannelList) {
                                if (channelContainer != null && channelListHidden == false) {
                                    channelContainer.setVisibility(ViewGroup.VISIBLE);
                                }
                            } else {
                                if (isChannelHidden == false) {
                                    channelRecyclerView.setVisibility(ViewGroup.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (showChannelList) {
                            if (channelContainer != null && channelListHidden == false) {
                                channelContainer.setVisibility(ViewGroup.VISIBLE);
                            }
                        } else {
                            if (isChannelHidden == false) {
                                channelRecyclerView.setVisibility(ViewGroup.GONE);
                            }
                        }
                    }
                }
            });
        }
        playerView.getmControlView().setOnChannelClickListener(new ControlView.OnChannelClickListener() {
            @Override
            public void onChannelClick(boolean show) {
                Logger.info("living", "onChannelClick:" + show);
                // Acts only while the control view's own channel list is visible. The outside
                // recycler list is then hidden in playerMode 1, or when the user hid it and no
                // error is pending.
                if (playerView.getmControlView().channelListView.getVisibility() == ViewGroup.VISIBLE) {//视频列表显示
                    if (!showChannelList) {
                        if (playerMode == 1) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (channelListHidden && isChannelHidden == false) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        playerView.getmControlView().setMarquee(true);
        // Back from the tips view: full screen drops to small, and small closes the screen.
        // isFromGetui closes through fromGetuiFinish instead of finish.
        playerView.tipsView.setOnBackClickListener(new TipsView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Same back rules as the tips view, so both back buttons behave alike.
        playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // API 26 (Android 8.0) and later use setPlaySource; older versions use setPlaySources.
        // Both read seeLiving.title, so seeLiving must be set before this runs.
        if (Build.VERSION.SDK_INT > 25) {
            setPlaySource(channelTitle, seeLiving.title);
        } else {
            setPlaySources(channelTitle, seeLiving.title);
        }

    }

    /**
     * Runs once per screen: the presenter is created on the first call, and later calls do
     * nothing. fileId must be a decimal integer string, or Integer.valueOf throws
     * NumberFormatException. commentPage is sent as text, so 0 becomes "0".
     */
    private void requestPay() {
        if (payPresenter == null) {
            payPresenter = new ArticlePayUserListPresenter(this);
            payPresenter.loadPayUserList(seeLiving.fileId, commentPage + "");
            payPresenter.loadArticle(Integer.valueOf(seeLiving.fileId), colorIndex);
        }
    }

    /**
     * 请求直播数据
     */
    private void loadLiveInfo() {
        // The presenter and the screen size are set up only on the first call. Later calls reuse
        // them.
        if (discussPresenter == null) {
            discussPresenter = new LivingPresenter(this);
            discussPresenter.onDestroy();
            Display disp = getWindowManager().getDefaultDisplay();
            Point outP = new Point();
            disp.getSize(outP);
            discussPresenter.setScreenSize(outP);
        }

        // Each call resets retries, asks for the list again from 0, 0 in the isDesc order, and
        // starts polling for the same linkID and fileId.
        discussPresenter.retryCount = 0;
        discussPresenter.requestLivingList(seeLiving.linkID, 0, 0, seeLiving.fileId, isDesc);
        discussPresenter.startPolling(seeLiving.linkID, seeLiving.fileId);
    }
}
