/*
 * Plays a vertically paged list of short videos with a single Aliyun list player that is moved
 * from page to page of a RecyclerView. A ColumnListPresenter delivers items through the HomeView
 * callbacks; each item's videoUrl is registered with the player under a fresh UUID, and
 * correlationTable maps each adapter position to that UUID. When the PagerLayoutManager attaches,
 * selects or releases a page, the shared container (TextureView, play icon, progress bar) is moved
 * into that page's holder and the player moves to the matching UUID. isPaused, isInBackground,
 * currentPosition and currentVideoUrl are shared by the player listeners, tap handling and
 * background switching. setVideoActivity, setCorrelationTable and setCurrentColumn are expected
 * before paging starts, since the listeners and page callbacks read them directly.
 */
package com.tallalia.webview.smallVideo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliplayer.model.tipsview.TipsView;
import com.aliplayer.model.utils.b_2;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.founder.common.util.AppConfig;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.analytics.NewsAnalytics;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.crypto.ColumnListPresenter;
import com.tallalia.webview.callbacks.HomeView;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.smallVideo.adapter.PagerLayoutManager;
import com.tallalia.webview.smallVideo.adapter.SmallVideoAdapter2;
import com.tallalia.webview.smallVideo.bean.SmallRelatedVideoBean;
import com.tallalia.webview.smallVideo.listener.PageSnapListener;
import com.tallalia.webview.smallVideo.view.refresh.AlivcSwipeRefreshLayout;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.wxapi.PayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements HomeView so the presenter created in setColumn can push loaded pages, paging state
 * and refresh results straight into this view.
 */
public class AliyunListPlayerView extends FrameLayout implements HomeView {
    /**
     * In onPageAttached, when fewer than this many items remain from the attached position,
     * isRefreshing is set; with 12 items at position 8, 12 - 8 = 4 < 5, so the flag is raised.
     */
    private static final int MAX_SCROLL_CHANGE_COUNT = 5;// 最大滚动次数
    /**
     * Passed to setPreloadCount in initPlayer.
     */
    private static final int PRELOAD_COUNT = 1;//预加载个数

    /**
     * The one list player shared by every page; it is created in initPlayer and is also the only
     * entry added to playerList.
     */
    public AliListPlayer player;
    public RecyclerView recyclerView;
    private PagerLayoutManager layoutManager;
    private SmallVideoAdapter2 adapter;
    /**
     * Written by onPageStateChanged from the presenter's paging state.
     */
    public boolean hasMore;
    ColumnListPresenter presenter;
    /**
     * Set by the refresh triggers and by onPageAttached near the end of the list, and cleared in
     * setData, so it lasts only until the next batch of data arrives.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    public ImageView playIcon;
    private TextureView textureView;
    private GestureDetector gestureDetector;
    private View containerView;
    MaterialProgressBar progressBar;
    /**
     * True after a tap pause or a completed video; while set, onStateChanged pauses the player
     * again and onPrepared does not start it.
     */
    public boolean isPaused;
    Column currentColumn;
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Working list of items: onDataLoaded replaces its contents and getNextData appends to it; it
     * is then handed to setData, so currentList and the adapter receive this same list object.
     */
    public ArrayList<HashMap<String, String>> dataList;
    private AlivcSwipeRefreshLayout refreshView;
    private TextView refreshTextView;  // 刷新提示

    /**
     * Index of the page that currently owns the player; reportPlayEvent and the praise updates
     * read the item and holder at this index.
     */
    public int currentPosition;

    public int pageNumber;

    /**
     * Paging cursor (with pageNumber, pageSize and sortType) stored by onPageStateChanged and
     * passed back unchanged to loadNextData in getNextData.
     */
    public int lastId = -1;

    public int pageSize;

    int sortType;

    boolean isGreyTheme;

    /**
     * Maps each adapter position to the UUID its videoUrl was added under; it is rebuilt from
     * scratch, with new UUIDs, every time data is loaded, and it stays null until the first load.
     */
    private SparseArray<String> correlationTable;

    /**
     * Playback position and duration in whole seconds, refreshed by the CurrentPosition info
     * callback and sent with every play event report.
     */
    private long positionSeconds;
    private long durationSeconds;
    private StsInfo stsInfo;
    String columnId;
    SmallVideoListPlayerActivity videoActivity;
    HashMap<String, ArticalStatCountBean> mapCountBean;
    String aid;
    boolean isPraised;
    public CacheManager cacheManager;
    public boolean hasNoNewData;
    /**
     * Set by onPageReleased to the page just released, so onPageSelected restarts that page if it
     * is selected again; onPageAttached resets it to -1.
     */
    private int pendingPosition = -1;
    private boolean isPendingLoad = false;
    int themeColorValue = 0;
    /**
     * Holds the player created in initPlayer, which is its only entry.
     */
    public ArrayList<AliListPlayer> playerList;
    /**
     * The application context is cast to ThemeData, so the application object must be a ThemeData
     * or construction fails with ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private RefreshListener refreshListener;
    TipsView tipsView;
    /**
     * Despite the name it holds the UUID key looked up from correlationTable for the current page,
     * which is what moveTo receives.
     */
    public String currentVideoUrl = "";
    /**
     * The key that last triggered a retry in onError; an error on the same key again does not
     * retry.
     */
    private String failedVideoUrl;
    /**
     * While true, startPlayAt and attachPlayerAt still move the container and key but skip moveTo,
     * and onPrepared does not start playback or report.
     */
    private boolean isInBackground;
    /**
     * The list last handed to the adapter through setData; it bounds startPlayAt, attachPlayerAt
     * and setMovePostion and supplies metadata to reportPlayEvent.
     */
    private ArrayList<HashMap<String, String>> currentList = new ArrayList<>();

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Both lists are created before initViews because initPlayer adds the new player to playerList
     * and onDataLoaded later fills dataList.
     */
    public AliyunListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        dataList = new ArrayList<HashMap<String, String>>();
        playerList = new ArrayList<AliListPlayer>();
        initViews();
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Resolves the theme color, then builds the parts in order: the player first, the container
     * that tints its progress bar with themeColorValue, the layout manager, and finally the
     * content view that installs that layout manager on the RecyclerView.
     */
    public void initViews() {
        // Any failure reading the configured theme color is caught and the color already held in
        // themeData is kept.
        try {
            ReaderApplication mApplication = ReaderApplication.getInstace();
            if (mApplication.configresponse.theme.themeColor != null) {
                themeData.themeColor = mApplication.configresponse.theme.themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (themeData.themeColor != null) {
            // themeGray 1 selects the grey resource, 0 parses the stored color string (for example
            // "#FF0000"), and any other value, or a null color, falls back to theme_color.
            if (themeData.themeGray == 1) {
                themeColorValue = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                // Color.parseColor throws IllegalArgumentException if the string is not a color it
                // understands.
                themeColorValue = Color.parseColor(themeData.themeColor);
            } else {
                themeColorValue = getResources().getColor(R.color.theme_color);
            }
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }

        if (themeData.themeGray == 1) {
            isGreyTheme = true;
        } else {
            isGreyTheme = false;
        }
        initPlayer();
        initPlayerView();
        // Must run before initContentView, which calls
        // recyclerView.setLayoutManager(layoutManager) and would otherwise pass null.
        initLayoutManager();
        initContentView();
        initStatistics();
    }


    private void initPlayer() {
        player = AliPlayerFactory.createAliListPlayer(getContext());
        playerList.add(player);
        player.enableHardwareDecoder(true);
        player.setPreloadCount(PRELOAD_COUNT);
        player.setLoop(getResources().getBoolean(R.bool.smallVideoAuto));
        // The config object is read from the player, edited in place and handed back through
        // setConfig so the new buffer settings take effect.
        PlayerConfig config = player.getConfig();
        config.mClearFrameWhenStop = true;
        config.mMaxDelayTime = 30000;
        config.mMaxBufferDuration = 50000;
        config.mHighBufferDuration = 30000;
        config.mStartBufferDuration = 100;
        player.setConfig(config);
        setKeepScreenOn(true);

        /**
         * 播放之前正在缓冲
         */
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            // The speed layout is shown first and then hidden again if the activity reports no
            // connection or a deleted item, so those two states always win.
            @Override
            public void onLoadingBegin() {
                if (videoActivity != null) {
                    videoActivity.speedLayout.setVisibility(View.VISIBLE);
                    if (videoActivity.isUnConect) {
                        videoActivity.speedLayout.setVisibility(View.GONE);
                    }
                    if (videoActivity.isDelete) {
                        videoActivity.speedLayout.setVisibility(View.GONE);
                    }
                }
                if (tipsView != null) {
                    tipsView.k();
                }
            }

            @Override
            public void onLoadingProgress(int percent, float speed) {
            /**
             * 获取加载进度(加载百分比和实时加载网速)
             */

            }

            @Override
            public void onLoadingEnd() {
            /**
             * 缓冲完成
             */
                if (videoActivity != null) {
                    videoActivity.speedLayout.setVisibility(View.GONE);
                }
                // This check reads videoActivity directly, so it relies on setVideoActivity having
                // been called.
                if (videoActivity.isUnConect) {
                    videoActivity.speedLayout.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 播放器状态变化
         */
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            // Each state change is filtered: a deleted item hides the speed layout and pauses, a
            // started player hides both overlays, and a mobile-data connection without permission
            // shows the prompt.
            @SuppressLint("LongLogTag")
            @Override
            public void onStateChanged(int newState) {
                String infoMessage = videoActivity.isDelete + "==================>onStateChanged" + newState;
                if (videoActivity.isDelete) {
                    if (videoActivity != null) {
                        videoActivity.speedLayout.setVisibility(View.GONE);
                    }
                    pausePlayback();
                }

                if (newState == IPlayer.started) {
                    if (videoActivity != null) {
                        videoActivity.speedLayout.setVisibility(View.GONE);
                    }
                    videoActivity.promptLayout.setVisibility(View.GONE);
                }

                if (videoActivity.isUnConect) {
                    videoActivity.speedLayout.setVisibility(View.GONE);
                }
                /**
                 * 移动网络且未允许流量播放时显示提示并暂停
                 */
                if (videoActivity.is4G && !AppConfig.getInstance().allowMobileNetPlay) {
                    videoActivity.promptLayout.setVisibility(View.VISIBLE);
                }
                // Runs last so a user pause or the mobile-data rule pauses the player even when it
                // has just reported started.
                if (isPaused || (videoActivity.is4G && !AppConfig.getInstance().allowMobileNetPlay)) {
                    player.pause();
                }
            }
        });
        /**
         * 播放完成
         */
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            // Marks the item paused and seeks to 0, so a tap (togglePlayPause then resumePlayback)
            // plays it again from the start; the play icon becomes visible and an "ended" event is
            // reported.
            @Override
            public void onCompletion() {
                isPaused = true;
                player.seekTo(0);
                playIcon.setVisibility(View.VISIBLE);
                reportPlayEvent("ended");
            }
        });
        /**
         * 准备完成
         */
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The player starts only when not paused, not in the background, and on Wi-Fi or
                // with mobile playback allowed; the "play" event is reported whenever the first
                // two hold, even if the network rule kept the player from starting.
                if (!isPaused && !isInBackground) {
                        if (NetworkUtils.isWifi(getContext())
                                || AppConfig.getInstance().allowMobileNetPlay) {
                            player.start();
                        }
                    reportPlayEvent("play");
                }
                // A deleted item is paused after preparation, which also sets isPaused and shows
                // the play icon.
                if (videoActivity.isDelete) {
                    if (videoActivity != null) {
                        videoActivity.speedLayout.setVisibility(View.GONE);
                    }
                    pausePlayback();
                }
            }
        });

        /**
         * 开始渲染时隐藏播放图标和封面
         */
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            // The play icon is hidden at once and the cover 200 ms later, posted on the cover so
            // the thread that delivers this callback is not blocked.
            @Override
            public void onRenderingStart() {
                if (recyclerView != null) {
                    // The holder is looked up for currentPosition; when that page is not laid out
                    // the lookup returns null and nothing is hidden.
                    SmallVideoAdapter2.SmallVideoViewHolder holder = (SmallVideoAdapter2.SmallVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
                    if (holder == null) return;
                    holder.getPlayIcon().setVisibility(View.GONE);
                    holder.getThumbImage().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.getThumbImage().setVisibility(View.GONE);
                        }
                    }, 200);
                }
            }
        });
        /**
         * 监听播放器的信息,根据InfoBean的code类型分别回调
         */
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoBean != null) {
                    // Progress is pos / duration * 100 in float arithmetic: at 15000 of 60000 ms
                    // the bar shows 25; the seconds fields round, so 15400 ms becomes 15.
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        float pos = infoBean.getExtraValue();
                        if (progressBar != null)
                            progressBar.setProgress((int) (pos / player.getDuration() * 100));

                        positionSeconds = Math.round(pos * 0.001);
                        durationSeconds = Math.round(player.getDuration() * 0.001);
                    } else if (infoBean.getCode() == InfoCode.CacheSuccess) {
                    } else if (infoBean.getCode() == InfoCode.CacheError) {
                        String infoMessage = "缓存失败事件" + infoBean.getExtraMsg();
                    }
                }
            }
        });
        /**
         * 播放错误的回调
         */
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // On error the player moves to currentVideoUrl again, so the same item is retried
                // once; a source that fails again stays failed.
                if (!TextUtils.equals(failedVideoUrl, currentVideoUrl)) {
                    failedVideoUrl = currentVideoUrl;
                    moveToVideo(currentVideoUrl);
                }
                // Whether or not a retry was issued, an "error" event is reported for the current
                // item.
                String infoMessage = errorInfo.getCode() + " --- " + errorInfo.getMsg() + "---" + errorInfo.getExtra();
                reportPlayEvent("error");
            }
        });
    }

    private void initPlayerView() {
        // Inflated without a parent so the same container can be added to whichever page holder is
        // playing and removed again.
        containerView = View.inflate(getContext(), R.layout.layout_list_player_view, null);
        playIcon = containerView.findViewById(R.id.iv_play_icon);
        textureView = containerView.findViewById(R.id.list_player_textureview);
        progressBar = containerView.findViewById(R.id.progress);
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColorValue));
        progressBar.setProgressTintList(ColorStateList.valueOf(themeColorValue));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                // A new Surface wraps each available texture and is handed to the player, and
                // redraw repaints the current frame onto it.
                Surface surface = new Surface(surfaceTexture);
                if (player != null) {
                    player.setSurface(surface);
                    player.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                if (player != null) {
                    player.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning false tells the TextureView not to release the SurfaceTexture itself
                // when it is destroyed.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep receiving the gesture, which
                // it needs to confirm a single tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePlayPause();
                return true;
            }
        });

        containerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
    }

    private void initStatistics() {
        b_2 statistics = new b_2(getContext());
    }

    private void initLayoutManager() {
        // The manager is created once; the page listener is installed only when none is set, so
        // calling this again does not replace it.
        if (layoutManager == null) {
            layoutManager = new PagerLayoutManager(getContext());
            layoutManager.setItemPrefetchEnabled(true);
        }

        if (layoutManager.hasNoPageListener()) {
            layoutManager.setPageListener(new PageSnapListener() {
                @Override
                public void onPageAttached() {
                    // -1 means no item is visible yet, in which case the previous currentPosition
                    // is kept and played.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (position != -1) {
                        currentPosition = position;
                    }
                    if (adapter.getItemCount() - position < MAX_SCROLL_CHANGE_COUNT &&
                            !isRefreshing && !isLoadingMore) {
                        isRefreshing = true;
                    }
                    String infoMessage = "========================>onInitComplete" + position;
                    // skipAutoPlay suppresses the automatic start once and is then cleared,
                    // together with pendingPosition.
                    if (!skipAutoPlay) {
                        startPlayAt(currentPosition);
                    }
                    skipAutoPlay = false;
                    pendingPosition = -1;
                }

                @Override
                public void onPageSelected(int position, boolean isBottom, View view) {
                    String infoMessage = "========================>onPageSelected" + position;
                    // Nothing happens until a column has been set through setCurrentColumn.
                    if (currentColumn == null)  return;

                    videoActivity.isDelete = false;
                    SmallVideoAdapter2.SmallVideoViewHolder holder = (SmallVideoAdapter2.SmallVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                    // Reselecting the page that already plays is ignored, unless that page was
                    // released in between (pendingPosition equals it), in which case it is started
                    // again.
                    if (currentPosition == position && pendingPosition != position) {
                        return;
                    }
                    progressBar.setProgress(0);
                    adapter.getItemCount();
                    holder.loadingBar.setVisibility(View.VISIBLE);
                    startPlayAt(position);
                    // The article details for the new page are fetched when the list is idle or
                    // not computing its layout.
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                        if (videoActivity != null) {
                            videoActivity.speedLayout.setVisibility(View.GONE);
                            videoActivity.currentPostion = position;
                            videoActivity.getVideoArticle(position);
                        }
                    }
                    currentPosition = position;
                }

                @Override
                public void onPageReleased(boolean isNext, int position, View view) {
                    String infoMessage = "========================>onPageRelease" + position;
                    // Only the page holding the player reacts: its loading bar is hidden, it is
                    // remembered as pending, the player is detached unless skipAutoPlay is set,
                    // and its cover is shown again for when the page scrolls back.
                    if (currentPosition == position) {
                        SmallVideoAdapter2.SmallVideoViewHolder holder = (SmallVideoAdapter2.SmallVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                        holder.loadingBar.setVisibility(View.GONE);
                        pendingPosition = position;
                        if (!skipAutoPlay) {
                            detachPlayer();
                        }
                        SmallVideoAdapter2.SmallVideoViewHolder item = (SmallVideoAdapter2.SmallVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                        if (null != item) {
                            item.getThumbImage().setVisibility(VISIBLE); // 设置封面可见
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the presenter's paging state so the next getNextData call continues from it.
     */
    @Override
    public void onPageStateChanged(boolean hasMore, int pageNumber, int lastId, int pageSize, int sortType) {
        this.hasMore = hasMore;
        this.pageNumber = pageNumber;
        this.lastId = lastId;
        this.pageSize = pageSize;
        this.sortType = sortType;
    }

    private void initContentView() {
        // Inflating with attachToRoot true returns this view itself, so the lookups below search
        // the whole inflated layout.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_player_recyclerview, this, true);
        smartRefreshLayout = contentView.findViewById(R.id.refreshLayout);
        // Mirrors setCurrentColumn; during construction currentColumn is still null, so the first
        // branch is the one that runs here.
        if (currentColumn == null) {
            smartRefreshLayout.H(false);
            smartRefreshLayout.G(false);
        } else {
            smartRefreshLayout.G(true);
            smartRefreshLayout.H(false);
        }
        smartRefreshLayout.R(new com.scwang.smartrefresh.layout.b.b_2() {
            @Override
            public void a(f refreshLayout) {
                if (presenter != null) {
                    presenter.loadNewData(false);
                }
                SharedPreferences preferencesUpdate = getContext().getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
                if (preferencesUpdate != null) {
                    preferencesUpdate.edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).apply();
                }
            }
        });
        smartRefreshLayout.Q(new com.scwang.smartrefresh.layout.b.a_2() {
            @Override
            public void a(f refreshLayout) {
                // Continues paging from the cursor stored by onPageStateChanged.
                getNextData();
            }
        });//上拉加载
        recyclerView = contentView.findViewById(R.id.list_player_recyclerview);
        refreshView = contentView.findViewById(R.id.refresh_view);
        refreshTextView = contentView.findViewById(R.id.tv_refresh);
        refreshView.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefreshing is raised only when a listener exists to perform the refresh;
                // setData clears it and stops the spinner.
                if (refreshListener != null) {
                    isRefreshing = true;
                    refreshListener.onRefresh();
                }
            }
        });

        refreshTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (refreshView != null) {
                    // Tapping the refresh hint turns the spinner on itself, since no swipe gesture
                    // started it.
                    refreshView.setRefreshing(true);
                }

                if (refreshListener != null) {
                    isRefreshing = true;
                    refreshListener.onRefresh();
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SmallVideoAdapter2(getContext());
        recyclerView.setAdapter(adapter);
        // The adapter is given this view so its pages can call back into playback.
        adapter.setPlayerView(this);
    }

    /**
     * Scrolls so the target page's top sits at offset 0, then sets stack-from-end on the manager.
     */
    public static void scrollToPage(PagerLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
        layoutManager.setStackFromEnd(true);
    }

    public void releasePlayer() {
        if (player != null) {
            // The player is stopped before release.
            player.stop();
            player.release();
        }
    }

    public void setColumn(Column column) {
        // A new presenter is created on every call, with this view as its HomeView, so its data
        // callbacks arrive here.
        presenter = new ColumnListPresenter(getContext(), this, column, ReaderApplication.getInstace());

    }


    public void setOnRefreshDataListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void moveToVideo(String currentUrl) {
        if(player != null){
            // The argument is a key registered through addVideoUrl, which is what moveTo switches
            // to.
            player.moveTo(currentUrl);
        }
    }

    public void togglePlayPause() {
        if (isPaused) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    /**
     * Sets isPaused first so the state and prepared listeners keep the player paused, then shows
     * the play icon, pauses and reports "pause".
     */
    public void pausePlayback() {
        isPaused = true;
        playIcon.setVisibility(View.VISIBLE);
        player.pause();
        reportPlayEvent("pause");
    }

    public void doPraise(boolean canPraise, final String articleId) {
        if (canPraise) {
            // On success the praise is saved locally, a toast is shown, and the cached counts for
            // the article get isPraise 1 and one more praise (7 becomes 8) before the current
            // page's stat views are redrawn.
            EventModel.getInstance().postEvent("" + articleId, "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onSuccess(EventResponse response) {
                    isPraised = PriseModel.getInstance().savePrise(AliyunListPlayerView.this.getContext(), "" + articleId);
                    if (response.isSuccess()) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                AliyunListPlayerView.this.getResources().getString(R.string.prise_sucess));
                        if (mapCountBean != null) {
                            ArticalStatCountBean statCountBean = mapCountBean.get(articleId);
                            statCountBean.setIsPraise(1);
                            statCountBean.setCountPraise(statCountBean.getCountPraise() + 1);
                            adapter.setStatCounts(mapCountBean);
                            SmallVideoAdapter2.SmallVideoViewHolder holder = (SmallVideoAdapter2.SmallVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
                            adapter.updateStatViews(holder, articleId);
                        }
                    } else {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                AliyunListPlayerView.this.getResources().getString(R.string.prise_failed));
                    }
                }

                @Override
                public void onError(EventResponse response) {

                }

                @Override
                public void onStart() {

                }
            });
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                // The analytics user id is the account uid when logged in, otherwise empty; the
                // news URL is base URL + "/news_detail?newsid=" + articleId + "_" + the post_sid
                // string.
                Account account = PayUtils.getLoginAccount();
                String uid = ReaderApplication.getInstace().isLogins && account != null
                        ? String.valueOf(account.getUid()) : "";
                String newsUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + articleId + "_"
                        + getResources().getString(R.string.post_sid);
                NewsAnalytics newsAnalytics = NewsAnalytics.getInstance(getContext());
                newsAnalytics.setUserInfo(uid, "", "", "", String.valueOf(articleId), StringUtils.isEmpty(newsUrl) ? "" : newsUrl,
                        getResources().getString(R.string.news_analytics_organization_id));
                newsAnalytics.sendPraise();
            }
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.had_prise));
        }
    }

    /**
     * 重新获取资源
     */
    public void resumePlayback() {
        // Clears isPaused so the prepared and state listeners stop forcing a pause, hides the play
        // icon, starts the player and reports "play".
        isPaused = false;
        playIcon.setVisibility(View.GONE);
        player.start();
        reportPlayEvent("play");
    }

    /**
     * Moves the player to a page like startPlayAt, but leaves isPaused unchanged, so a paused
     * state carries over to the new page.
     */
    public void attachPlayerAt(int position) {
        if (position < 0 || position > currentList.size()) return;

        playIcon.setVisibility(View.GONE);
        SmallVideoAdapter2.SmallVideoViewHolder holder = (SmallVideoAdapter2.SmallVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        ViewParent parent = containerView.getParent();
        // A view can have only one parent, so the container is taken out of its current page
        // before it is added to the new one; addView would throw IllegalStateException otherwise.
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(containerView);
        }
        if (holder != null) {
            // Index 0 places the container beneath the holder's other children, so the cover and
            // controls are drawn over the video.
            holder.getRootView().addView(containerView, 0);
        }
        // The key is stored even in the background, so onError retries and later moves use it.
        currentVideoUrl = correlationTable.get(position);
        if (!isInBackground) {
            player.moveTo(currentVideoUrl);
        }

    }

    public SparseArray<String> getCorrelationTable() {
        return correlationTable;
    }

    public void startPlayAt(int position) {
        if (position < 0 || position > currentList.size()) return;

        // Clears isPaused so onPrepared starts the new item, then reattaches the container and
        // moves the player to the page's key as in attachPlayerAt.
        isPaused = false;
        playIcon.setVisibility(View.GONE);
        SmallVideoAdapter2.SmallVideoViewHolder holder = (SmallVideoAdapter2.SmallVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        ViewParent parent = containerView.getParent();
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(containerView);
        }
        if (holder != null) {
            holder.getRootView().addView(containerView, 0);
        }
        currentVideoUrl = correlationTable.get(position);
        if (!isInBackground) {
            player.moveTo(currentVideoUrl);
        }

    }

    public void detachPlayer() {
        // Removes the container from its page, stops the player and clears its surface;
        // onSurfaceTextureAvailable sets a surface again when the container's texture becomes
        // available.
        ViewParent parent = containerView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(containerView);
        }
        player.stop();
        player.setSurface(null);
    }

    public void setAritleDelete(HashMap hashMap) {
        if (adapter != null) {
            // Passes the visibility flags to the adapter and redraws the whole list; the other
            // adapter setters below follow the same pattern.
            adapter.setVisibilityFlags(hashMap);
            adapter.notifyDataSetChanged();
        }
    }

    public void setEditorData(String aid) {
        if (adapter != null) {
            adapter.setEditorData(aid);
            adapter.notifyDataSetChanged();
        }
    }

    public void setData(ArrayList<HashMap<String, String>> dataList) {
        prepareData(dataList);
        // Both loading flags are cleared and a running swipe spinner is stopped before the list is
        // handed over.
        isLoadingMore = false;
        isRefreshing = false;
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
        if (adapter != null) {
            adapter.setVideoList(dataList);
            adapter.notifyDataSetChanged();
            // currentList is updated only when the adapter exists, and it becomes the very list
            // passed in, so later appends to that list show up here too.
            currentList = dataList;
        }
    }

    public void setCommentDiscuss(int commentDiscuss) {
        if (adapter != null) {
            // The comment count value is passed to the adapter as its current position.
            adapter.setCurrentPosition(commentDiscuss);
            adapter.notifyDataSetChanged();
        }
    }

    public void setRelatedData(List<SmallRelatedVideoBean> data) {
        if (adapter != null) {
            adapter.setRelatedVideos(data);
            adapter.notifyDataSetChanged();
        }
    }

    public void setRelatedListData(HashMap<String, List<SmallRelatedVideoBean>> relatedMap) {
        if (adapter != null) {
            adapter.setRelatedCache(relatedMap);
            adapter.notifyDataSetChanged();
        }
    }

    public void setDataMap(HashMap dataMap) {
        if (adapter != null) {
            adapter.setVideoInfo(dataMap);
            adapter.notifyDataSetChanged();
        }
    }

    public void setColumnID(String channelId) {
        this.columnId = channelId;
        if (adapter != null) {
            adapter.setChannelId(channelId);
            adapter.notifyDataSetChanged();
        }

    }

    public void setMapCountBean(HashMap<String, ArticalStatCountBean> statCounts) {
        // The map is kept by reference and shared with the adapter, so praise updates in doPraise
        // and setPraise change the counts the adapter draws.
        mapCountBean = statCounts;
        if (adapter != null) {
            adapter.setStatCounts(statCounts);
            adapter.notifyDataSetChanged();
        }
    }

    public void setPraise(String aid) {
        // Applies the same local update as a successful doPraise, without a request: isPraise 1
        // and the praise count plus one, then the current page's stats are redrawn.
        if (mapCountBean != null) {
            ArticalStatCountBean statCountBean = mapCountBean.get(aid);
            statCountBean.setIsPraise(1);
            statCountBean.setCountPraise(statCountBean.getCountPraise() + 1);
            adapter.setStatCounts(mapCountBean);
        }
        SmallVideoAdapter2.SmallVideoViewHolder holder = (SmallVideoAdapter2.SmallVideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
        adapter.updateStatViews(holder, aid);
    }

    public void setIsPrise(boolean isPraise) {
        // Records the praise state and passes it to the adapter, which redraws every page.
        isPraised = isPraise;
        if (adapter != null) {
            adapter.onVisibilityChanged(isPraise);
            adapter.notifyDataSetChanged();
        }
    }

    public void setCurrentColumn(Column currentColumn) {
        // onPageSelected does nothing while this is null, so paging only starts playback after a
        // column is set here.
        this.currentColumn = currentColumn;
        if (currentColumn == null) {
            smartRefreshLayout.H(false);
            smartRefreshLayout.G(false);
        } else {
            smartRefreshLayout.G(true);
            smartRefreshLayout.H(false);
        }

    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCorrelationTable(SparseArray<String> correlationTable) {
        this.correlationTable = correlationTable;
    }

    public void setMovePostion(int postion) {
        // Positions at or past currentList's size are ignored, so this must follow setData: with
        // 10 items, 9 scrolls and 10 does nothing.
        if (postion < currentList.size()) {
            currentPosition = postion;
            if (recyclerView != null && layoutManager != null) {
                scrollToPage(layoutManager, recyclerView, postion);
            }
        }

    }

    public void setStsInfo(StsInfo stsInfo) {
        this.stsInfo = stsInfo;
    }

    public void setVideoActivity(SmallVideoListPlayerActivity videoActivity) {
        this.videoActivity = videoActivity;
    }

    private void reportPlayEvent(String action) {
        // Metadata comes from currentList at currentPosition; any exception, such as an
        // out-of-range index or an unparsable date, is caught and the event is not reported.
        try {
            if (player != null) {

                String videoUrl = "";
                String videoTitle = "";
                String publishTime = "";
                String videoId = "";
                String coverUrl = "";

                if (currentList != null) {
                    videoUrl = currentList.get(currentPosition).get("videoUrl");
                    publishTime = currentList.get(currentPosition).get("publishtime");
                    videoTitle = currentList.get(currentPosition).get("title");
                    videoId = String.valueOf(currentList.get(currentPosition).get("fileID"));
                    coverUrl = currentList.get(currentPosition).get("pic1");
                }

                String format = "mp4";
                // The format is the text after the last dot, so ".../clip.m3u8" gives "m3u8"; a
                // URL without a dot yields the whole string, and "mp4" is kept only when the split
                // returns nothing.
                String[] parts = videoUrl.split("\\.");
                if (parts.length > 0) {
                    format = parts[parts.length - 1];
                }

                if (!StringUtils.isBlank(publishTime)) {
                    // The publish time is parsed in the device's default time zone and sent as
                    // epoch milliseconds; a blank value is sent as an empty string.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    publishTime = formatter.parse(publishTime).getTime() + "";
                } else {
                    publishTime = "";
                }

                AnalyticsReporter.getInstance().reportMediaPlay(videoTitle, videoId, videoUrl, format, coverUrl, publishTime, action, positionSeconds + "", durationSeconds + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When true, onPageAttached skips the automatic start once and onPageReleased keeps the player
     * attached; onPageAttached resets it.
     */
    boolean skipAutoPlay;

    private void prepareData(ArrayList<HashMap<String, String>> dataList) {
    }

    private void getNextData() {
        // Requires setColumn to have created the presenter; the paging cursor comes from the last
        // onPageStateChanged.
        presenter.loadNextData(true, pageNumber, lastId, pageSize, sortType);
    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void onDataLoaded(ArrayList<HashMap<String, String>> dataList, boolean isRefresh, boolean hasMore, boolean hasNoNewData) {
        Logger.info("NewsColumnRvListFragment", "getNewData====" + new Date(System.currentTimeMillis()).toString());
        // Both branches replace the contents of dataList with the new batch; only a non-empty
        // previous list also resets hasNoNewData.
        if (this.dataList.size() > 0) {
            this.hasNoNewData = false;
            this.dataList.clear();
            this.dataList.addAll(dataList);
        } else {
            Logger.debug("========", "dataLists的长度：" + this.dataList.size());
            this.dataList.clear();
            this.dataList.addAll(dataList);
        }
        // Each item's URL is registered again under a new UUID and the table maps positions 0..n-1
        // to those keys, so keys from earlier loads are no longer looked up.
        if (this.dataList != null && this.dataList.size() > 0) {
            SparseArray<String> correlationTable = new SparseArray<>();
            for (int i = 0; i < this.dataList.size(); i++) {
                String uuid = UUID.randomUUID().toString();
                addVideoUrl(this.dataList.get(i).get("videoUrl"), uuid);
                correlationTable.put(i, uuid);
            }
            setData(this.dataList);
            setCorrelationTable(correlationTable);
        }
        adapter.notifyDataSetChanged();
        smartRefreshLayout.v();
        // The activity fetches the article for the page at currentPosition once the new list is in
        // place.
        videoActivity.getVideoArticle(currentPosition);
    }


    @Override
    public void onColumnLoaded(NewColumn column) {
    }

    @Override
    public void onColumnsListLoaded(NewColumn column, ArrayList<NewColumn> columns) {
    }


    @Override
    public void getNextData(ArrayList<HashMap<String, String>> dataList) {
        ArrayList<HashMap<String, String>> twoDataList = new ArrayList<HashMap<String, String>>();
        // Only the items StringUtils.getNewItems returns from the existing list, the batch and
        // lastId are appended.
        if (dataList.size() > 0) {
            try {
                twoDataList = StringUtils.getNewItems(this.dataList, dataList, lastId);
                if (twoDataList.size() > 0) {
                    this.dataList.addAll(twoDataList);
                    twoDataList = new ArrayList<HashMap<String, String>>();
                    if (this.dataList != null && this.dataList.size() > 0) {
                        // After an append every item, old ones included, is registered again and
                        // the table is rebuilt: 10 existing plus 5 new items give 15 addUrl calls
                        // and keys for positions 0 to 14.
                        SparseArray<String> correlationTable = new SparseArray<>();
                        for (int i = 0; i < this.dataList.size(); i++) {
                            String uuid = UUID.randomUUID().toString();
                            addVideoUrl(this.dataList.get(i).get("videoUrl"), uuid);
                            correlationTable.put(i, uuid);
                        }
                        setData(this.dataList);
                        setCorrelationTable(correlationTable);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            int dataSize = this.dataList.size();
        }
        // Called whether the batch was empty, added nothing or threw.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.q();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshing, boolean isLoadingMore) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showNetError() {

    }

    public void addVideoUrl(String url, String uid) {
        if(player != null){
            // Registers the URL with the list player under the given key, which moveTo later uses
            // to select it; nothing is registered when no player exists.
            player.addUrl(url,uid);
        }
    }

    public void setOnStateBackground(boolean isInBackground) {
        // Pauses the player directly without touching isPaused, so a later call with false resumes
        // playback unless the item was paused or deleted.
        this.isInBackground = isInBackground;
        if (isPaused) {
            player.pause();
        } else if (isInBackground) {
            player.pause();
        } else {
            if (!videoActivity.isDelete) {
                resumePlayback();
            }
        }
    }

    public void setOnBackground(boolean isInBackground) {
        // Goes through pausePlayback, which sets isPaused; after setOnBackground(true) a later
        // setOnBackground(false) finds isPaused true and stays paused, showing the play icon.
        this.isInBackground = isInBackground;
        if (isPaused) {
            pausePlayback();
        } else if (isInBackground) {
            pausePlayback();
        } else {
            if (!videoActivity.isDelete) {
                resumePlayback();
            }
        }
    }
}
