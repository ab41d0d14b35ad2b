package com.tallalia.webview.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment;
import com.tallalia.webview.subscribe.adapter.SubscribeAdapter.OnSubscribeClickListener;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.t.TimerMonitor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnSubscribeClickListener {
    private AliyunVodPlayerView smallPlayerView;
    private ViewHolderBig bigHolder;
    private int viewStyle;
    private Drawable markDrawable;
    private Drawable tagDrawable;
    private Drawable labelDrawable;
    public VideoViewHolder playingHolder;
    public ArrayList<NewColumn> columnList;
    private boolean autoPlayStopped;
    private int headerOffset;
    private int nextVideoIndex;
    private int columnType;
    int themeColor;
    private String columnName;
    private AliyunVodPlayerView listPlayerView;
    private Point screenPoint = new Point();
    private final int picWidth;
    private final int picHeight;
    private final int paddingLarge;
    private final int paddingSmall;
    private final int paddingMedium;
    private final int iconSize;
    private final int tagHeight;
    private final int titleMargin;
    private final int itemSpacing;
    private ArrayList<HashMap<String, String>> articleList;
    private ArrayList<HashMap<String, String>> subColumnList;
    private String columnTitle;
    private Boolean isFirstLoad;
    int headerCount;
    private int screenWidth;
    private int screenHeight;
    private String sourceType;
    private String columnIdText;
    private String imageUrl;
    private String contentUrl;
    private String shareUrl;
    public CacheManager cache;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean hasHeader;
    private ThemeData themeData;
    private volatile int playPosition;
    public int listHeight;
    private VideoViewHolder lastVisibleHolder;
    public boolean autoPlayNext;
    private boolean pauseAfterSeek;
    private int scrollState;
    private Activity activity;
    Context context;
    private NewsColumnRvListFragment fragment;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Reads the "recArticles" entry, which is stored as JSON array text. Returns null when the map
     * is null, when the key is absent, or when the text does not parse as a JSON array, so callers
     * must handle null as well as an empty list. Only text that parses as an array reaches the
     * bean parser, because it is round-tripped through JSONArray first.
     */
    private List<RecSubColumn.RecSubsArticlesBean> parseRecArticles(HashMap<String, String> mapIndex) {
        if (mapIndex != null && mapIndex.containsKey("recArticles")) {
            try {
                return RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(new JSONArray(mapIndex.get("recArticles")).toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Same contract as parseRecArticles, but for the "recSubs" array. A null map, a missing key or
     * text that is not a JSON array all give null.
     */
    private List<RecSubColumn.RecSubsBean> parseRecSubs(HashMap<String, String> mapIndex) {
        if (mapIndex != null && mapIndex.containsKey("recSubs")) {
            try {
                return RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(new JSONArray(mapIndex.get("recSubs")).toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Reads "rankPhaseInfor" as a single JSON object rather than an array. A null map, a missing
     * key or text that is not a JSON object all give null.
     */
    private RecSubColumn.RecSubsPhaseInfoBean parsePhaseInfo(HashMap<String, String> mapIndex) {
        if (mapIndex != null && mapIndex.containsKey("rankPhaseInfor")) {
            try {
                return RecSubColumn.RecSubsPhaseInfoBean.objectFromData(new JSONObject(mapIndex.get("rankPhaseInfor")).toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Puts a new player into the large item's player_layout and keeps the holder as bigHolder.
     * Every call replaces smallPlayerView. The listeners capture this holder and the given title,
     * ids and url, so every report names the item the player was built for.
     */
    private void initInlineVideo(final ViewHolderBig holder, final String title, final String articleId, final String columnId, final String videoUrl) {
        this.bigHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        AliyunVodPlayerView playerView = new AliyunVodPlayerView(this.context, this.activity, this.themeColor, this.themeData.themeGray == 1, "");
        this.smallPlayerView = playerView;
        // The layout is cleared first so that it holds only the new player. A player left in a
        // recycled holder would otherwise stay underneath the new one.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(this.smallPlayerView);
        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        if (holder.player_layout.getChildCount() > 0 || holder.player_layout.getChildAt(0) != null) {
            this.smallPlayerView.X(false);
            this.smallPlayerView.setKeepScreenOn(true);
            this.smallPlayerView.J0(true, DeviceUtils.getAppStorageDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache", 60 * 60, 300);
            this.smallPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            // Autoplay is off, and nothing in this method starts playback, so the player stays
            // idle until something outside this setup starts it.
            this.smallPlayerView.setAutoPlay(false);
            this.smallPlayerView.setOpenGesture(false);
            if (this.smallPlayerView.getmControlView() != null) {
                this.smallPlayerView.getmControlView().y(false);
                this.smallPlayerView.getmControlView().z(true);
                this.smallPlayerView.getmControlView().setTitleTxt(title);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(this.themeColor));
            }
            // Each start calls AudioPlayerManager.setPlayState(false) before sending the "play"
            // report.
            this.smallPlayerView.setOnPlayListener(new AliyunVodPlayerView.c0() {
                @Override
                public void start() {
                    AudioPlayerManager.setPlayState(false);
                    RvNewsAdapter.this.reportVideoPlay("play", articleId, title, columnId, videoUrl);
                }

                @Override
                public void pause() {
                    RvNewsAdapter.this.reportVideoPlay("pause", articleId, title, columnId, videoUrl);
                }
            });
            this.smallPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.error("小窗视频", "===onPrepared==");
                    // The destroyed check applies only where DeviceUtils.supportsDestroyedCheck()
                    // allows it. If the activity is destroyed, or the field has already been
                    // cleared, t0() is called on any remaining player, the field is set to null
                    // and no "play" report is sent.
                    if ((DeviceUtils.supportsDestroyedCheck() && RvNewsAdapter.this.activity.isDestroyed()) || RvNewsAdapter.this.smallPlayerView == null) {
                        if (RvNewsAdapter.this.smallPlayerView != null) {
                            RvNewsAdapter.this.smallPlayerView.t0();
                        }
                        RvNewsAdapter.this.smallPlayerView = null;
                        return;
                    }
                    RvNewsAdapter.this.reportVideoPlay("play", articleId, title, columnId, videoUrl);
                    if (RvNewsAdapter.this.smallPlayerView.getPlayerView() != null && RvNewsAdapter.this.smallPlayerView.getVisibility() != View.VISIBLE) {
                        RvNewsAdapter.this.smallPlayerView.setVisibility(View.VISIBLE);
                    }
                }
            });
            this.smallPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    // The bar's maximum is taken from the current media duration on the first
                    // frame. Later position updates are measured in the same units as that
                    // duration.
                    if (RvNewsAdapter.this.smallPlayerView.getCurrentMediaInfo() != null) {
                        int duration = RvNewsAdapter.this.smallPlayerView.getCurrentMediaInfo().getDuration();
                        holder.bottom_progress_bar2.setMax(duration);
                    }
                }
            });
            this.smallPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                }
            });
            this.smallPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // The return-home timer runs only when the isOpeanMonitorReturnHome flag is
                    // set. It is enabled and started with the configured MonitorReturnHomePageTime
                    // and 1000L.
                    if (RvNewsAdapter.this.context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                        TimerMonitor.enabled = true;
                        TimerMonitor.getInstance(RvNewsAdapter.this.context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
                    }
                    RvNewsAdapter.this.reportVideoPlay("ended", articleId, title, columnId, videoUrl);
                    Logger.debug("小窗视频", "onCompletion=====播放结束");
                    // Completion restores the cover: small_player_layout and the top layout are
                    // shown, and the player layout and progress bar are hidden. The player view
                    // itself stays attached to player_layout.
                    holder.small_player_layout.setVisibility(View.VISIBLE);
                    holder.player_layout.setVisibility(View.GONE);
                    holder.video_top_layout.setVisibility(View.VISIBLE);
                    holder.bottom_progress_bar2.setVisibility(View.GONE);
                }
            });
            this.smallPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger.error("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                    RvNewsAdapter.this.reportVideoPlay("error", articleId, title, columnId, videoUrl);
                }
            });
            this.smallPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.y() {
                @Override
                public void a(int progress) {
                    RvNewsAdapter.this.setScreenBrightness(progress);
                    if (RvNewsAdapter.this.smallPlayerView != null) {
                        RvNewsAdapter.this.smallPlayerView.setScreenBrightness(progress);
                    }
                }
            });
            this.smallPlayerView.setOnVolumeListener(new AliyunVodPlayerView.z() {
                @Override
                public void a(float progress) {
                    // Dividing by 100.0f maps 100 to 1.0f. For example, 35 becomes 0.35f.
                    RvNewsAdapter.this.smallPlayerView.setCurrentVolume(progress / 100.0f);
                }
            });
            this.smallPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.d0() {
                @Override
                public void a() {
                    holder.video_top_layout.setVisibility(View.GONE);
                }
            });
            this.smallPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.w() {
                @Override
                public void a(long position) {
                    // The position is narrowed to an int. Positions beyond
                    // getMediaInfo().getDuration() are ignored, so the bar never receives a value
                    // past that duration.
                    int position2 = (int) position;
                    if (position2 <= RvNewsAdapter.this.smallPlayerView.getMediaInfo().getDuration()) {
                        holder.bottom_progress_bar2.setProgress(position2);
                    }
                }
            });
            AliyunVodPlayerView aliyunVodPlayerView = this.smallPlayerView;
            if (aliyunVodPlayerView != null && aliyunVodPlayerView.getmControlView() != null) {
                this.smallPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.n() {
                    @Override
                    public void a(boolean isHide) {
                        // While the top layout is visible, the progress bar is left as it is.
                        // Otherwise the bar hides and shows together with the controls.
                        if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        holder.bottom_progress_bar2.setVisibility(isHide ? View.GONE : View.VISIBLE);
                    }
                });
                this.smallPlayerView.getmControlView().setOnBackClickListener(new ControlView.l() {
                    @Override
                    public void a() {
                        // In full screen, back only returns the player to small mode and reports
                        // "fullscreen". In small mode, back does nothing here.
                        if (RvNewsAdapter.this.smallPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                            RvNewsAdapter.this.smallPlayerView.V(AliyunScreenMode.Small, false);
                            RvNewsAdapter.this.reportVideoPlay("fullscreen", articleId, title, columnId, videoUrl);
                            return;
                        }
                        RvNewsAdapter.this.smallPlayerView.getScreenMode();
                        AliyunScreenMode aliyunScreenMode = AliyunScreenMode.Small;
                    }
                });
            }
        }
    }

    /**
     * Builds a list-row player in holder.playerLayout. The fragment may be null. When it is not,
     * its videoPaused flag is reset to false before the new player is created.
     */
    private void initListVideo(final VideoViewHolder holder, final String title, final String articleId, final String columnId, final String videoUrl) {
        NewsColumnRvListFragment newsColumnRvListFragment = this.fragment;
        if (newsColumnRvListFragment != null) {
            newsColumnRvListFragment.videoPaused = false;
        }
        // Each call replaces the list player. The callbacks below read the listPlayerView field
        // instead of capturing their own player, so a callback that fires after a later call acts
        // on the newest player. The holder, title, ids and url, by contrast, are captured per
        // call.
        this.listPlayerView = null;
        AliyunVodPlayerView playerView = new AliyunVodPlayerView(this.context, this.activity, this.themeColor, this.themeData.themeGray == 1, "");
        this.listPlayerView = playerView;
        playerView.getPlayerView().setVisibility(View.VISIBLE);
        // The layout is cleared so that it holds only the new player, even when a recycled row
        // still holds an older one.
        if (holder.playerLayout.getChildCount() > 0) {
            holder.playerLayout.removeAllViews();
        }
        holder.playerLayout.addView(this.listPlayerView);
        if (holder.playerLayout.getVisibility() != View.VISIBLE) {
            holder.playerLayout.setVisibility(View.VISIBLE);
        }
        holder.coverLayout.setVisibility(View.GONE);
        // The gray theme uses the gray seekbar drawable. Otherwise the bar is tinted with
        // themeColor on API 21 and above, and below API 21 it keeps its default look.
        if (this.themeData.themeGray == 1) {
            holder.bottomProgressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else if (Build.VERSION.SDK_INT >= 21) {
            holder.bottomProgressBar.setProgressTintList(ColorStateList.valueOf(this.themeColor));
        }
        if (holder.playerLayout.getChildCount() > 0 || holder.playerLayout.getChildAt(0) != null) {
            this.listPlayerView.X(false);
            this.listPlayerView.setKeepScreenOn(true);
            this.listPlayerView.J0(true, DeviceUtils.getAppStorageDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache", 60 * 60, 300);
            this.listPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            this.listPlayerView.setAutoPlay(false);
            this.listPlayerView.setOpenGesture(false);
            if (this.listPlayerView.getmControlView() != null) {
                this.listPlayerView.getmControlView().y(false);
                this.listPlayerView.getmControlView().z(true);
                this.listPlayerView.getmControlView().setTitleTxt(title);
            }
            this.listPlayerView.setOnPlayListener(new AliyunVodPlayerView.c0() {
                @Override
                public void start() {
                    AudioPlayerManager.setPlayState(false);
                    RvNewsAdapter.this.reportVideoPlay("play", articleId, title, columnId, videoUrl);
                }

                @Override
                public void pause() {
                    RvNewsAdapter.this.reportVideoPlay("pause", articleId, title, columnId, videoUrl);
                }
            });
            this.listPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.error("video", "===onPrepared==");
                    if ((!DeviceUtils.supportsDestroyedCheck() || !RvNewsAdapter.this.activity.isDestroyed()) && RvNewsAdapter.this.listPlayerView != null) {
                        if (RvNewsAdapter.this.listPlayerView.getPlayerView() != null && RvNewsAdapter.this.listPlayerView.getVisibility() != View.VISIBLE) {
                            RvNewsAdapter.this.listPlayerView.setVisibility(View.VISIBLE);
                        }
                        holder.coverLayout.setVisibility(View.GONE);
                        holder.videoTopLayout.setVisibility(View.GONE);
                        // the share row is only shown when the item is not tagged as share-closed
                        String str = (String) holder.itemView.getTag(R.id.video_list_item_share_close_tag);
                        // The share, collect and share-button views are visible only when the tag
                        // equals "0", ignoring case. A null tag, a blank tag or any other value
                        // hides all three.
                        if (StringUtils.isBlank(str) || !"0".equalsIgnoreCase(str)) {
                            holder.shareLayout.setVisibility(View.GONE);
                            holder.collectView.setVisibility(View.GONE);
                            holder.shareView.setVisibility(View.GONE);
                        } else {
                            holder.shareLayout.setVisibility(View.VISIBLE);
                            holder.collectView.setVisibility(View.VISIBLE);
                            holder.shareView.setVisibility(View.VISIBLE);
                        }
                        holder.netTipPlayView.setVisibility(View.GONE);
                        holder.loadingView.setVisibility(View.GONE);
                        holder.loadingImgView.setVisibility(View.GONE);
                        holder.durationView.setVisibility(View.GONE);
                        return;
                    }
                    RvNewsAdapter.this.reportVideoPlay("play", articleId, title, columnId, videoUrl);
                    if (Build.VERSION.SDK_INT > 25 && RvNewsAdapter.this.listPlayerView != null && RvNewsAdapter.this.listPlayerView.getPlayerView() != null) {
                        RvNewsAdapter.this.listPlayerView.getPlayerView().setVisibility(View.GONE);
                    }
                    if (RvNewsAdapter.this.listPlayerView != null) {
                        RvNewsAdapter.this.listPlayerView.t0();
                    }
                    RvNewsAdapter.this.listPlayerView = null;
                }
            });
            this.listPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    // Sets the bar's maximum to the current media duration so it matches the
                    // positions applied in the player-info listener.
                    if (RvNewsAdapter.this.listPlayerView.getCurrentMediaInfo() != null) {
                        int duration = RvNewsAdapter.this.listPlayerView.getCurrentMediaInfo().getDuration();
                        holder.bottomProgressBar.setMax(duration);
                    }
                }
            });
            this.listPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    // A seek pauses the player with x0() only when pauseAfterSeek is set and the
                    // fragment page is not visible. The flag is cleared at that point, so later
                    // seeks do not pause again.
                    if (RvNewsAdapter.this.pauseAfterSeek && !RvNewsAdapter.this.fragment.isPageVisible()) {
                        RvNewsAdapter.this.pauseAfterSeek = false;
                        RvNewsAdapter.this.listPlayerView.x0();
                    }
                }
            });
            this.listPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // Same return-home timer rule as for the inline player: it runs only when the
                    // resource flag is set.
                    if (RvNewsAdapter.this.context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                        TimerMonitor.enabled = true;
                        TimerMonitor.getInstance(RvNewsAdapter.this.context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
                    }
                    RvNewsAdapter.this.reportVideoPlay("ended", articleId, title, columnId, videoUrl);
                    // The "ended" report has already been sent before this check, so a completion
                    // is reported even when the auto-advance chain is stopped.
                    if (RvNewsAdapter.this.autoPlayStopped) {
                        return;
                    }
                    Logger.debug("视频列表", "onCompletion=====播放结束.index=" + RvNewsAdapter.this.getCurrentState());
                    // When the finished item is the last article, only the controls are shown and
                    // nothing further plays.
                    if (RvNewsAdapter.this.getCurrentState() == RvNewsAdapter.this.articleList.size() - 1) {
                        RvNewsAdapter.this.showPlayerControls();
                        return;
                    }
                    RvNewsAdapter.this.playPosition = RvNewsAdapter.this.playPosition + 1;
                    if (RvNewsAdapter.this.getCurrentState() >= RvNewsAdapter.this.articleList.size()) {
                        return;
                    }
                    RvNewsAdapter.this.playPosition = RvNewsAdapter.this.playPosition + 1;
                    if (RvNewsAdapter.this.autoPlayNext) {
                        RvNewsAdapter.this.recyclerView.smoothScrollToPosition(RvNewsAdapter.this.getCurrentState() - 1);
                        // The offset is -(listHeight / 2). For example, a listHeight of 1200 gives
                        // -600, which places the item's top 600 px above the list's top edge.
                        RvNewsAdapter.this.layoutManager.scrollToPositionWithOffset(RvNewsAdapter.this.getCurrentState() - 1, -(RvNewsAdapter.this.listHeight / 2));
                        // findViewByPosition returns null when the target row is not laid out. In
                        // that case the else branch falls back to lastVisibleHolder, which was
                        // recorded on an earlier advance.
                        View view = RvNewsAdapter.this.recyclerView.getLayoutManager().findViewByPosition(RvNewsAdapter.this.getCurrentState());
                        Logger.debug("视频列表", "onCompletion=====播放下一条.index=" + RvNewsAdapter.this.getCurrentState());
                        if (view != null) {
                            Logger.debug("视频列表", "onCompletion=====有view对象");
                            RecyclerView.ViewHolder holder2 = RvNewsAdapter.this.recyclerView.getChildViewHolder(view);
                            if (holder2 != null) {
                                RvNewsAdapter.this.showPlayerControls();
                                if (holder2 instanceof VideoViewHolder) {
                                    RvNewsAdapter.this.playingHolder = (VideoViewHolder) holder2;
                                    // The next video is started through the play button's click,
                                    // so it goes through the same path as a user tap. The last
                                    // visible row is then recorded if it is a video, for use as
                                    // the fallback above.
                                    RvNewsAdapter.this.playingHolder.playButton.performClick();
                                    View lastChild = RvNewsAdapter.this.layoutManager.findViewByPosition(RvNewsAdapter.this.layoutManager.findLastVisibleItemPosition());
                                    if (lastChild != null) {
                                        RecyclerView.ViewHolder lastHolder = RvNewsAdapter.this.recyclerView.getChildViewHolder(lastChild);
                                        if (lastHolder instanceof VideoViewHolder) {
                                            RvNewsAdapter.this.lastVisibleHolder = (VideoViewHolder) lastHolder;
                                        }
                                    }
                                } else {
                                    // The target row is not a video. Only nextVideoIndex and
                                    // playPosition are updated here, and no playback is started on
                                    // this path.
                                    RvNewsAdapter rvNewsAdapter = RvNewsAdapter.this;
                                    rvNewsAdapter.nextVideoIndex = rvNewsAdapter.findPlayableVideoIndex(rvNewsAdapter.getCurrentState(), 0);
                                    RvNewsAdapter rvNewsAdapter2 = RvNewsAdapter.this;
                                    rvNewsAdapter2.playPosition = rvNewsAdapter2.nextVideoIndex - 1;
                                    Logger.error("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + RvNewsAdapter.this.nextVideoIndex + "---mPos=" + RvNewsAdapter.this.playPosition);
                                }
                            }
                        } else if (RvNewsAdapter.this.lastVisibleHolder != null) {
                            RvNewsAdapter.this.showPlayerControls();
                            RvNewsAdapter rvNewsAdapter3 = RvNewsAdapter.this;
                            rvNewsAdapter3.playingHolder = rvNewsAdapter3.lastVisibleHolder;
                            RvNewsAdapter.this.playingHolder.playButton.performClick();
                        }
                    } else {
                        // With autoPlayNext off, completion only shows the controls.
                        RvNewsAdapter.this.showPlayerControls();
                    }
                }
            });
            this.listPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger.error("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                    RvNewsAdapter.this.reportVideoPlay("error", articleId, title, columnId, videoUrl);
                }
            });
            this.listPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.y() {
                @Override
                public void a(int progress) {
                    RvNewsAdapter.this.setScreenBrightness(progress);
                    if (RvNewsAdapter.this.listPlayerView != null) {
                        RvNewsAdapter.this.listPlayerView.setScreenBrightness(progress);
                    }
                }
            });
            this.listPlayerView.setOnVolumeListener(new AliyunVodPlayerView.z() {
                @Override
                public void a(float progress) {
                    // As with the inline player, the progress value is divided by 100.0f, so 50
                    // becomes 0.5f.
                    RvNewsAdapter.this.listPlayerView.setCurrentVolume(progress / 100.0f);
                }
            });
            this.listPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.d0() {
                @Override
                public void a() {
                    holder.coverLayout.setVisibility(View.GONE);
                }
            });
            this.listPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.w() {
                @Override
                public void a(long position) {
                    // Positions past getMediaInfo().getDuration() are ignored, so the bar is never
                    // set beyond that duration.
                    int position2 = (int) position;
                    if (position2 <= RvNewsAdapter.this.listPlayerView.getMediaInfo().getDuration()) {
                        holder.bottomProgressBar.setProgress(position2);
                    }
                }
            });
            AliyunVodPlayerView aliyunVodPlayerView = this.listPlayerView;
            if (aliyunVodPlayerView != null && aliyunVodPlayerView.getmControlView() != null) {
                this.listPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.n() {
                    @Override
                    public void a(boolean isHide) {
                        // While the cover is visible, the progress bar is left as it is. Otherwise
                        // it hides and shows with the controls.
                        if (holder.coverLayout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        holder.bottomProgressBar.setVisibility(isHide ? View.GONE : View.VISIBLE);
                    }
                });
                this.listPlayerView.getmControlView().setOnBackClickListener(new ControlView.l() {
                    @Override
                    public void a() {
                        // In full screen, back only drops to small mode and reports "fullscreen".
                        // In small mode, back does nothing here.
                        if (RvNewsAdapter.this.listPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                            RvNewsAdapter.this.listPlayerView.V(AliyunScreenMode.Small, false);
                            RvNewsAdapter.this.reportVideoPlay("fullscreen", articleId, title, columnId, videoUrl);
                            return;
                        }
                        RvNewsAdapter.this.listPlayerView.getScreenMode();
                        AliyunScreenMode aliyunScreenMode = AliyunScreenMode.Small;
                    }
                });
            }
        }
    }
}
