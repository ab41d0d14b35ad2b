/*
 * Runs one shared audio playlist on an AliyunVodPlayerView and keeps most of its state in static
 * fields, so screens, the floating window, the notification and the media service all see the same
 * playback. init must run first, because it sets the context that toasts, preferences and audio
 * focus rely on; setAudioList then supplies the items. Playing an item goes through loadArticle,
 * which asks AudioArticlePresenter about the item at currentIndex; on success playItem and
 * setSource hand the URL to the player, and playOrResume requests audio focus and starts or pauses
 * it. Player callbacks write position, duration and flags and report to PlayerListenerHub, and
 * completion hands over to playNextByMode, which chooses the next index from playMode. The class
 * also builds the order and playlist dialogs, fills the now-playing views and the floating window,
 * and tears things down through stopAudio, resetPlayerState and destroyPlayer.
 */
package com.tallalia.webview.audio.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.adapter.AudioPlayListAdapter;
import com.tallalia.webview.audio.adapter.AudioOrderAdapter;
import com.tallalia.webview.audio.bean.AudioArticleParentBean;
import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.audio.bean.OrderDataBean;
import com.tallalia.webview.audio.listener.PlayerListenerHub;
import com.tallalia.webview.audio.presenter.AudioArticlePresenter;
import com.tallalia.webview.audio.service.MediaService;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.audio.view.ValueCallback2;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.util.ColorUtil;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.BlurTransformation;
import com.tallalia.webview.widget.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AudioPlayerManager {
    /**
     * Set false the first time playOrResume gets past its guards, and set back to true by
     * resetPlayerState.
     */
    public static volatile boolean isIdle = true;
    /**
     * Passed to NavigationHelper.openAudioDialog when the floating window's picture is tapped.
     */
    public static int dialogType = 1;
    public static OnStateChangeListener stateChangeListener;
    //当前播放的角标
    public static volatile int currentIndex = 0;
    //列表选中的角标，默认-1
    public static volatile int selectedIndex=-1;
    /**
     * -1 means no current item. getCurrentBean returns null unless this is positive, and
     * reportPlayEvent then sends nothing.
     */
    public static volatile long currentFileId = -1;
    public static volatile long currentColumnId = -1;
    /**
     * Set to true again by setAudioList whenever a non-empty list arrives.
     */
    public static boolean isEnabled = true;
    public static int savedIndex = -1;
    public static volatile Activity lastActivity;
    /**
     * Shared Playing/NotPlaying flag read by handleRemoteCommand, playWithCallback and the
     * floating start button. It is kept apart from isPlaying, which only the prepare, completion
     * and error listeners and resetPlayerState change.
     */
    public static AudioPlayerManager.PlayState playState = AudioPlayerManager.PlayState.NotPlaying;
    public static boolean isPlaying;
    public static boolean isPaused;
    /**
     * Set by the completion listener and cleared at the next first frame. requestFocusAndPlay and
     * the floating start button use it to choose how to restart.
     */
    public static boolean completed;
    public static boolean statusFlag;
    /**
     * One-shot flag consumed by playOrResume(true) when currentIndex is the last index.
     */
    public static boolean playAfterLast;
    /**
     * While true, handleRemoteCommand acts, and a failed article load in play mode 1 always moves
     * on. resetPlayerState clears it.
     */
    public static boolean isQueueActive;
    //模糊图片的属性
    public static String blurSuffix = "?x-oss-process=image/blur,r_50,s_50,image/resize,m_lfit,w_480,limit_1";
    /**
     * Used as the Glide cross-fade duration, in milliseconds, for the cover and background loads.
     */
    public static int glideSignature = 1000;
    /**
     * URL last given to the player. loadArticle compares against it to decide whether the source
     * must be rebuilt, and reportPlayEvent takes the file suffix from it.
     */
    public static String currentAudioUrl = "";
    /**
     * Cleared by showFloatingView and set by resetPlayerState.
     */
    public static volatile boolean floatingHidden = true;
    /**
     * Read in init and written by saveOrderMode under the preference key audioPlayOrderCacheKey,
     * default 0. In mode 0 playNext stops at the ends. In mode 2 it wraps. In mode 1 a completion
     * reloads the current item through loadArticle, and a manual next wraps only when the list has
     * more than one item.
     */
    public static int playMode;//播放顺序的保存记录
    /**
     * 0 means no speed chosen. setSource passes any non-zero value to setSpeed for every new
     * source.
     */
    public static float playbackSpeed;
    /**
     * Selected entry of order dialog 2; setOrders2 resets it to 1.
     */
    public static int orderMode2;
    public static int orderMode3;
    /**
     * Created once by init and shared by every manager instance. The first-frame listener zeroes
     * its retryCount and sends the column stat through it.
     */
    public static AudioArticlePresenter articlePresenter;
    /**
     * Volatile for the double-checked locking in getInstance. A full resetPlayerState sets it to
     * null, so the next getInstance builds a new manager and binds the service again.
     */
    private static volatile AudioPlayerManager instance;
    /**
     * Static, so it outlives a manager instance. Null means not built yet or destroyed, and
     * initAndPlay builds a new one.
     */
    private static AliyunVodPlayerView playerView;
    /**
     * Unbound from the application context by a full resetPlayerState.
     */
    private static ServiceConnection serviceConnection;
    /**
     * The latest order dialog, which toggleOrderDialog controls.
     */
    private static Dialog typeDialog;
    private static Dialog playListDialog;
    /**
     * Written by isDoubleClick and by requestFocusAndPlay when playback starts.
     */
    private static long lastClickTime;
    public static Activity currentActivity;
    /**
     * Set by init. Toasts, preferences and the AudioManager lookup all use it, so init must come
     * before any playback call.
     */
    public static Context context;
    /**
     * Set when an article load fails and cleared at the first frame or on a fresh start. While it
     * or noAudioUrl is true, playOrResume refuses to play.
     */
    public static volatile boolean articleDeleted;
    public static volatile boolean noAudioUrl;
    public static boolean initialized = true;
    public static boolean hasPendingPlay;
    public static boolean canResumePlayback;
    /**
     * Read together with canResumePlayback by the floating start button, which uses it once and
     * then clears the flag.
     */
    public static int resumePosition;
    /**
     * Passed to every AudioNotificationManager.updateNotification call in this class.
     */
    public static volatile boolean notificationSuppressed;
    public static boolean isSeeking;//拖动进度条中
    public static boolean articleRecalled;//当前稿件已撤稿
    public static boolean timingClosed;//定时关闭已停止播放
    public static boolean isFromLink;//由链接打开
    public static boolean reverseOrder;//专辑列表倒序
    public static boolean isSameColumn;//正在播放的是当前专辑
    /**
     * String forms of the current ids. loadArticle parses them with Integer.valueOf, the
     * first-frame listener sends them with the column stat, and a partial reset sets both to "0".
     */
    public String columnIdStr = "0";
    public String fileIdStr = "0";
    public AudioPlayListAdapter playListAdapter;
    /**
     * Set from the media info at the first frame. currentPosition and bufferPosition come from the
     * player listeners. resetProgress and a failed load zero all three, and reportPlayEvent turns
     * them into seconds.
     */
    public long totalDuration;
    public long currentPosition;
    public long bufferPosition;
    /**
     * A value of 0 is replaced by the dialog's colorId the first time a playlist or order dialog
     * is shown.
     */
    public int viewMode;
    public boolean isAutoFit;
    public ArrayList<OrderDataBean> orders2 = new ArrayList<>();
    /**
     * The playlist that currentIndex and selectedIndex point into. Only a non-empty setAudioList
     * replaces its contents.
     */
    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> audioList = new ArrayList<>();
    public boolean floatingEnabled = false;
    /**
     * Each failed article load appends the file id, so an item that fails twice appears twice.
     */
    public LinkedList<String> failedFileIds = new LinkedList<>();
    /**
     * False from playOrResume until a first frame or an error sets it. The 500 ms check after
     * preparation reads it.
     */
    boolean renderStarted = false;
    /**
     * Follows the ServiceConnection callbacks. bindService builds a new connection while this is
     * false.
     */
    private boolean isServiceBound;
    private AudioOrderAdapter orderAdapter;
    private TextView dialogTitleView;
    private ListView typeListView;
    private ListView playListView;
    /**
     * Built once per manager instance. Building it also starts MediaService through
     * AudioService.startAudio.
     */
    private Intent serviceIntent = null;
    private ArrayList<OrderDataBean> orders1 = new ArrayList<>();
    private ArrayList<OrderDataBean> orders3 = new ArrayList<>();
    /**
     * The focus objects below are built lazily by requestAudioFocus and reused after that.
     */
    private AudioFocusRequest focusRequest;
    private AudioAttributes audioAttributes;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the manager. It is
     * given to the focus request, so focus changes are delivered on that thread; handleMessage
     * adds nothing.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Instances come only from getInstance.
     */
    private AudioPlayerManager() {

    }

    /**
     * 申请焦点
     */
    private void requestFocusAndPlay() {
        // From Oreo on, playback starts only when focus is granted at once. It needs audioManager
        // and focusRequest from requestAudioFocus, which playOrResume calls first. A failed or
        // delayed request starts nothing, and the listener's gain case only logs, so a later grant
        // does not start playback by itself.
        if (DeviceUtils.isAtLeastOreo()) {
            int ret = audioManager.requestAudioFocus(focusRequest);
            if (ret == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                Logger.debug("audio", "焦点申请失败 不执行播放");
            } else if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                if (getPlayerView() != null) {
                    Logger.debug("audio", "焦点申请成功 执行播放");
                    // Restamping here makes isDoubleClick return true for 300 ms, so a transient
                    // focus loss right after a start does not stop the audio.
                    lastClickTime = System.currentTimeMillis();
                    // After a completion, a one-item list goes through B0 and a longer list
                    // through setPlayerState(2) and X0. The path without a completion is the same
                    // as the longer-list case.
                    if (completed) {
                        if (audioList.size() == 1) {
                            getPlayerView().B0();
                        } else {
                            getPlayerView().setPlayerState(2);
                            getPlayerView().X0();
                        }
                    } else {
                        getPlayerView().setPlayerState(2);
                        getPlayerView().X0();
                    }
                    // Listeners and the floating window switch to the playing look only when a
                    // player view exists to start.
                    PlayerListenerHub.getInstance().notifyStart();
                    updateFloatingView(true);
                }
            } else if (ret == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                Logger.debug("audio", "焦点申请delay 不执行播放（这种时候一般电话中，我们播放音乐会有这种状态，如果ret是delay，那么如果可以播放的时候会收到对应AUDIOFOCUS_GAIN的callback）");
            }
        } else {
            // Below Oreo, focus was already requested in requestAudioFocus and its result is not
            // checked here. Unlike the Oreo branch, this path sets playState itself and uses
            // playerView directly, so a view must exist.
            playState = PlayState.Playing;
            playerView.setPlayerState(2);
            playerView.X0();
            PlayerListenerHub.getInstance().notifyStart();
            updateFloatingView(true);
        }
    }

    /**
     * Uses AudioDialogActivity.getContext1() as the context when it is non-null, otherwise the
     * given activity. Each call restores playMode from preferences, while the presenter is created
     * only on the first call.
     */
    public static void init(Activity activity) {
        currentActivity = activity;
        if (AudioDialogActivity.getContext1() != null) {
            context = AudioDialogActivity.getContext1();
        } else {
            context = activity;
        }
        ensureInit();
        playMode = PreferenceUtils.getInt(context, "audioPlayOrderCacheKey", 0);
        if (articlePresenter == null) {
            articlePresenter = new AudioArticlePresenter(context);
        }
    }

    public static void setStateChangeListener(OnStateChangeListener listener) {
        stateChangeListener = listener;
    }

    /**
     * Applies only while isPlaying is true; otherwise nothing happens. setSource calls this with
     * playbackSpeed for each new source, so the speed takes effect there only if isPlaying is
     * already true.
     */
    public static void setSpeed(float speed) {
        if (playerView != null && isPlaying) {
            playerView.getPlayer().setSpeed(speed);
        }
    }

    /**
     * Dismisses only when isDismiss is true and the dialog is showing. Every other case shows it,
     * including isDismiss true on a hidden dialog. Nothing happens before showOrderDialog has
     * built a dialog.
     */
    public static void toggleOrderDialog(boolean isDismiss) {
        if (typeDialog != null) {
            if (isDismiss && typeDialog.isShowing()) {
                typeDialog.dismiss();
            } else {
                typeDialog.show();
            }
        }
    }

    /**
     * Returns a new ARGB_4444 bitmap and leaves the source as it is. The theme color is an "r,g,b"
     * string from ColorUtil; missing parts fall back to 70, 151 and 255, and a non-numeric part
     * throws NumberFormatException. A pixel whose red channel is from 198 to 246 takes the theme
     * RGB and keeps its own alpha. For example, with the fallback color, (255, 220, 10, 10)
     * becomes (255, 70, 151, 255), while a red of 250 is left unchanged.
     */
    public static Bitmap replaceColor(Bitmap sourceBitmap, int themeIndex) {
        int[] pixels = new int[sourceBitmap.getWidth() * sourceBitmap.getHeight()];
        int j = 0;
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        String[] rgbArray = ColorUtil.getThemeRgb(themeIndex).split(",");
        int replaceRed;
        int replaceGreen;
        int replaceBlue;
        if (rgbArray.length > 0 && rgbArray[0] != null) {
            replaceRed = Integer.parseInt(rgbArray[0]);
        } else {
            replaceRed = 70;
        }
        if (rgbArray.length > 1 && rgbArray[1] != null) {
            replaceGreen = Integer.parseInt(rgbArray[1]);
        } else {
            replaceGreen = 151;
        }
        if (rgbArray.length > 2 && rgbArray[2] != null) {
            replaceBlue = Integer.parseInt(rgbArray[2]);
        } else {
            replaceBlue = 255;
        }
        int alpha, red, green, blue;
        //逐点检测颜色，并修改颜色
        for (int i = 0; i < sourceBitmap.getHeight(); i++) {
            for (int k = 0; k < sourceBitmap.getWidth(); k++) {
                //根据坐标点获取颜色值
                int pixelColor = sourceBitmap.getPixel(k, i);
                //获取alpha,red,green,blue值
                alpha = Color.alpha(pixelColor);
                red = Color.red(pixelColor);
                green = Color.green(pixelColor);
                blue = Color.blue(pixelColor);

                if (red >= 198 && red <= 246) {
                    red = replaceRed;
                    green = replaceGreen;
                    blue = replaceBlue;
                }
                //修改颜色
                pixels[j++] = Color.argb(alpha, red, green, blue);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_4444);
    }

    private static void ensureInit() {

    }

    /**
     * Refreshes the id strings for the item at currentIndex, asks the presenter for its article,
     * and acts on the result. type names the caller: 0 reloads the current item (playWithCallback,
     * handleRemoteCommand, completion in mode 1), 1 is next, 2 is previous, and 3 is next or a
     * forced reload in mode 1. No request is made when currentIndex is outside the list, the
     * network is down (a toast is shown) or no presenter exists.
     */
    private void loadArticle(int type, RequestCallback<Boolean> requestCallback) {
        if (getAudioList() == null || getAudioList().size() <= currentIndex) {
            return;
        }
        // Set before the network check, so they change even when no request goes out.
        fileIdStr = getAudioList().get(currentIndex).getFileID() + "";
        columnIdStr = getAudioList().get(currentIndex).getColumnID() + "";
        if (!isNetworkAvailable()) return;
        //请求当前项 对应的链接
        if (articlePresenter != null) {
            articlePresenter.loadArticleList(Integer.valueOf(fileIdStr), Integer.valueOf(columnIdStr), new ValueCallback2<AudioArticleParentBean>() {
                @Override
                public void onSuccess(AudioArticleParentBean parentBean) {
                    // The caller's callback hears only the success flag, before any of the state
                    // below changes.
                    if (requestCallback != null) {
                        requestCallback.onSuccess(parentBean.success);
                    }
                    // Failure marks the item: its id joins failedFileIds, both blocking flags are
                    // raised so playOrResume refuses it, progress is zeroed and listeners are told
                    // of the recall.
                    if (!parentBean.success) {
                        failedFileIds.add(fileIdStr);
                        articleDeleted = true;
                        noAudioUrl = true;
                        currentPosition = 0;
                        totalDuration = 0;
                        bufferPosition = 0;
                        PlayerListenerHub.getInstance().notifyArticleRecall(currentIndex, fileIdStr);
                        // In mode 1, a type 0 reload stays silent unless the queue is active. Type
                        // 1 or an active queue moves forward, type 2 moves back, and type 3 only
                        // shows the toast. For example, a failed type 3 request with no queue
                        // leaves currentIndex on this item.
                        if (playMode == 1) {
                            if (type != 0 || isQueueActive) {
                                ToastUtils.show(context, context.getResources().getString(R.string.audio_delete_hint));
                                Logger.debug("audio", "这一条被撤稿了，自动播放下一条");
                                if (type == 1 || isQueueActive) {
                                    playNext();
                                } else if (type == 2) {
                                    playPrevious();
                                }
                            }
                        } else {
                            // Other modes always show the toast. Types 0 and 1 go to playNext,
                            // type 2 to playPrevious, and type 3 does nothing more.
                            ToastUtils.show(context, context.getResources().getString(R.string.audio_delete_hint));
                            Logger.debug("audio", "这一条被撤稿了，自动播放下一条");
                            if (type == 0) {
                                playNext();
                            } else if (type == 1) {
                                playNext();
                            } else if (type == 2) {
                                playPrevious();
                            }
                        }
                    } else {
                        // Success clears the recall mark on the list item itself.
                        getAudioList().get(currentIndex).setRecall(false);
                        String audioUrl = getAudioList().get(currentIndex).getAudioUrl();
                        // needRebuild is true when the item's URL differs from the one last given
                        // to the player. For example, a type 0 reload in mode 1 with an unchanged
                        // URL only calls B0 on the existing view.
                        boolean needRebuild = !currentAudioUrl.equals(audioUrl);
                        currentAudioUrl = audioUrl;
                        // A blank URL sets noAudioUrl, so the playOrResume that follows shows the
                        // floating window and returns without playing.
                        if (StringUtils.isBlank(currentAudioUrl)) {
                            noAudioUrl = true;
                        } else {
                            noAudioUrl = false;
                        }

                        PlayerListenerHub.getInstance().notifyPlayingArticleData(parentBean.data);
                        // Mode 1 with a player view: type 0 rebuilds only when the URL changed,
                        // type 3 always rebuilds at currentIndex, and types 1 and 2 hand off to
                        // playNextByMode(true), which in this mode sends a type 3 request. Without
                        // a view, playOrResume builds one from currentAudioUrl.
                        if (playMode == 1) {
                            currentFileId = getAudioList().get(currentIndex).getFileID();
                            if (getPlayerView() != null) {
                                Logger.debug("audio", "audioPlayingPosition:" + currentIndex + "    type:" + type);
                                if (type == 0) {
                                    if (needRebuild) {
                                        playItem(currentIndex, currentAudioUrl);
                                        playOrResume(false);
                                    } else {
                                        getPlayerView().B0();
                                    }
                                } else {
                                    if (type == 3) {
                                        playItem(currentIndex, getAudioList().get(currentIndex).getAudioUrl());
                                        playOrResume(false);
                                    } else {
                                        playNextByMode(true);
                                    }
                                }
                            } else {
                                playOrResume(false);
                            }
                        } else {
                            // Other modes play the item for types 0, 1 and 2, then report next for
                            // type 1 or previous for type 2. Type 3 does nothing here.
                            if (type == 0) {
                                playItem(currentIndex, getAudioList().get(currentIndex).getAudioUrl());
                                playOrResume(false);
                            } else {
                                if (type == 1) {
                                    playItem(currentIndex, getAudioList().get(currentIndex).getAudioUrl());
                                    playOrResume(false);
                                    PlayerListenerHub.getInstance().notifyPlayNext();
                                } else if (type == 2) {
                                    playItem(currentIndex, getAudioList().get(currentIndex).getAudioUrl());
                                    playOrResume(false);
                                    PlayerListenerHub.getInstance().notifyPlayLast();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns true while context is still null, so the check passes before init. Otherwise it
     * shows a toast and returns false when NetworkUtils reports no connection, so every refused
     * action comes with a toast.
     */
    public static boolean isNetworkAvailable() {
        if (context != null && !NetworkUtils.isConnected(context)) {
            ToastUtils.show(context, context.getResources().getString(R.string.audio_intro_network_hint));
            return false;
        }
        return true;
    }

    /**
     * 创建播放器
     */
    private void initPlayer() {
        // Builds the shared view only when none exists and wires its listeners to this instance's
        // fields and PlayerListenerHub. Any exception is printed and swallowed, so playerView can
        // still be null when this returns.
        try {
            if (playerView == null) {
                playerView = new AliyunVodPlayerView(context, currentActivity, viewMode, isAutoFit, "");
                playerView.setWhetherCheckTaskTop(false);
                playerView.setActivity(currentActivity);
                String cachePath = DeviceUtils.getCachePath(ReaderApplication.getInstace()) + "/audio_save_cache";
                playerView.J0(true, cachePath, 3600, 300);
                playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                //设置自动播放
                playerView.setAutoPlay(false);
                //设置播放缓存进度监听
                playerView.setOnPlayerBufferInfoListener(new AliyunVodPlayerView.v() {
                    // Buffer and play positions are stored before listeners are told, so readers
                    // of these fields and reportPlayEvent see the same values the listeners got.
                    @Override
                    public void a(long bufferPosition) {
                        AudioPlayerManager.this.bufferPosition = bufferPosition;
                        PlayerListenerHub.getInstance().notifyBufferListener(bufferPosition);
                    }
                });
                //设置正在播放的进度监听
                playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.w() {
                    @Override
                    public void a(long currentPosition) {
                        AudioPlayerManager.this.currentPosition = currentPosition;
                        PlayerListenerHub.getInstance().notifyPlayInfo(currentPosition);
                    }
                });
                if (playerView.getPlayer() != null) {
                    playerView.getPlayer().setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                        @Override
                        public void onLoadingBegin() {
                            Logger.info("audio", "loading start");
                            PlayerListenerHub.getInstance().notifyLoadingStart();
                        }

                        @Override
                        public void onLoadingProgress(int i, float v) {

                        }

                        @Override
                        public void onLoadingEnd() {
                            Logger.info("audio", "onLoadingEnd");
                            PlayerListenerHub.getInstance().notifyLoadingEnd();
                        }
                    });
                }
                //设置播放完成监听
                playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                    // Reports the ended event at the final position and clears the playing flags.
                    // completed is set before playNextByMode(false), so in mode 0 the last item
                    // stops here instead of wrapping, while other modes advance or reload.
                    @Override
                    public void onCompletion() {
                        reportPlayEvent("ended");
                        playState = PlayState.NotPlaying;
                        isPlaying = false;
                        completed = true;
                        Logger.info("audio", "onCompletion");
                        updateFloatingView(false);
                        playNextByMode(false);
                        PlayerListenerHub.getInstance().notifyCompletion();
                    }
                });
                playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        // Preparation alone sets playState and isPlaying. The first-frame listener
                        // clears the blocking flags later.
                        reportPlayEvent("play");
                        playState = PlayState.Playing;
                        isPlaying = true;
                        Logger.info("audio", "onPrepared");
                        // A one-shot check runs 500 ms later on a Handler bound to this thread's
                        // looper. If neither a first frame nor an error has set renderStarted by
                        // then, playOrResume(false) is called again. The array lets the runnable
                        // drop its own Handler reference after it runs.
                        Handler[] handler = new Handler[]{new Handler()};
                        handler[0].postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!renderStarted) {
                                    playOrResume(false); // 强制尝试播放
                                }
                                handler[0].removeCallbacksAndMessages(null);
                                handler[0] = null;
                            }
                        }, 500);//设置超时
                    }
                });
                //设置第一帧启动监听
                playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                    @Override
                    public void onRenderingStart() {
                        // The first frame is where an item counts as started: the blocking and
                        // completion flags clear, totalDuration is taken from the media info when
                        // available, the presenter's retryCount is zeroed, and a column stat goes
                        // out with the current id strings.
                        playState = PlayState.Playing;
                        articleDeleted = false;
                        noAudioUrl = false;
                        completed = false;
                        isPaused = false;
                        renderStarted = true;
                        Logger.info("audio", "onRenderingStart");
                        updateFloatingView(true);
                        MediaInfo mediaInfo = playerView.getMediaInfo();
                        if (mediaInfo != null) {
                            int duration = mediaInfo.getDuration();
                            AudioPlayerManager.this.totalDuration = duration;
                            PlayerListenerHub.getInstance().notifyFirstFrameStart(duration);
                        }
                        if (articlePresenter != null) {
                            articlePresenter.retryCount = 0;
                            articlePresenter.sendColumnStat(columnIdStr, fileIdStr);
                        }
                    }
                });
                playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // Every error clears the playing flags and sets renderStarted, so the 500
                        // ms check after preparation does not retry. A loading timeout shows a
                        // retry toast and calls C0. An empty-URL error marks the item URL-less, as
                        // initAndPlay does. Other codes get no extra handling.
                        reportPlayEvent("error");
                        playState = PlayState.NotPlaying;
                        isPlaying = false;
                        renderStarted = true;
                        Logger.error("audio", ",errorCode:" + errorInfo.getCode());
                        if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                            ToastUtils.show(currentActivity, "正在重试，请稍后");
                            if (playerView != null) {
                                playerView.C0();
                            }
                        } else if (errorInfo.getCode() == ErrorCode.ERROR_DATASOURCE_EMPTYURL) {
                            noAudioUrl = true;
                            ToastUtils.show(context, context.getResources().getString(R.string.audio_nodata_hint2));
                            PlayerListenerHub.getInstance().notifyNoMediaSource();
                            updateFloatingView(false);
                        }
                        // The notification is refreshed for every error code.
                        AudioNotificationManager.getInstance().updateNotification(notificationSuppressed);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //可以销毁所有资源
    public static void stopAudio(boolean sendBroadcast) {
        // Does nothing when no manager exists. sendBroadcast serves both as the full-close flag
        // for resetPlayerState and as the broadcast flag for closeNotification. The floating close
        // button passes false, which keeps the manager and the service.
        if (instance != null) {
            resetPlayerState(sendBroadcast);
            com.imuxuan.floatingview.b_2.k().s();
            AudioNotificationManager.getInstance().closeNotification(sendBroadcast, false);
        }
    }

    /**
     * Both variants clear the list selection, mark the floating window hidden, destroy the player
     * and notify listeners. The full variant also unbinds the service, resets index and ids, and
     * drops the instance. The partial variant keeps index and instance, blanks the file id and id
     * strings, and leaves the manager paused.
     */
    public static void resetPlayerState(boolean isFullClose) {
        selectedIndex = -1;
        floatingHidden = true;
        if (isFullClose) {
            if (serviceConnection != null) {
                ReaderApplication.getInstace().unbindService(serviceConnection);
            }
            currentIndex = 0;
            currentFileId = -1;
            currentColumnId = -1;
            isPaused = false;
        } else {
            currentFileId = -1;
            AudioPlayerManager.getInstance().fileIdStr = "0";
            AudioPlayerManager.getInstance().columnIdStr = "0";
            AudioPlayerManager.getInstance().pause();
            isPaused = true;
        }
        // The getInstance calls here run before instance is cleared at the end, so they act on the
        // manager being reset.
        AudioPlayerManager.getInstance().destroyPlayer();
        isIdle = true;
        isPlaying = false;
        isQueueActive = false;
        PlayerListenerHub.getInstance().notifyDestory();
        if (isFullClose && instance != null) {
            isIdle = true;
            instance = null;
        }
    }

    public static AudioPlayerManager getInstance() {
        // Double-checked locking on the volatile field. The first caller creates the manager and,
        // still holding the lock, starts and binds MediaService through bindService.
        ensureInit();
        if (instance == null) {
            synchronized (com.imuxuan.floatingview.b_2.class) {
                if (instance == null) {
                    instance = new AudioPlayerManager();
                    AudioPlayerManager.getInstance().bindService();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when called 1 to 299 ms after lastClickTime, leaving the stamp unchanged;
     * otherwise it records the current time. With the stamp at 1000, a call at 1200 returns true,
     * and a call at 1400 returns false and stores 1400. A gap of 0, or a clock that went back,
     * counts as a new click.
     */
    public static boolean isDoubleClick() {
        boolean isDoubleClick = false;
        //判断点击穿透的代码
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        Logger.debug("audio: ", "time: " + time + " timeD: " + timeD + " lastClickTime: " + lastClickTime);
        if (0 < timeD && timeD < 300) {
            isDoubleClick = true;
        } else {
            lastClickTime = time;
        }

        return isDoubleClick;
    }


    private void reportPlayEvent(String action) {
        // The suffix is whatever follows the last dot of currentAudioUrl, so a URL ending in .m4a
        // reports m4a. mp3 is used only when splitting yields no parts.
        String[] array = currentAudioUrl.split("\\.");
        String fileSuffix;
        if (array.length > 0) {
            fileSuffix = array[array.length - 1];
        } else {
            fileSuffix = "mp3";
        }
        AudioColumnsBean.ColumnBean.ListBean currentBean = getCurrentBean();
        // No event is sent when getCurrentBean finds no valid item, for example after a reset sets
        // currentFileId to -1.
        if (currentBean != null) {
            try {
                String publishTime = "";
                if (currentBean != null) {
                    if (!StringUtils.isBlank(currentBean.getPublishTime())) {
                        // The publish time becomes epoch milliseconds. An unparsable time throws
                        // into the catch, so that event is not reported.
                        publishTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(currentBean.getPublishTime()).getTime() + "";
                    }
                }
                // Positions are divided by 1000 and rounded: 125400 is reported as 125 and 125600
                // as 126.
                AnalyticsReporter.getInstance().reportMediaPlay(currentBean.getTitle(), currentBean.getFileID() + "", currentAudioUrl, fileSuffix, currentBean.getPic1(), publishTime, action, Math.round(currentPosition * 0.001) + "", Math.round(totalDuration * 0.001) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void bindService() {
        // The intent is built, and the service started, once per manager instance.
        if (serviceIntent == null) {
            serviceIntent = new Intent(ReaderApplication.getInstace(), MediaService.class);
            AudioService.startAudio(ReaderApplication.getInstace(), serviceIntent);
        }
        // A new connection object is made whenever none exists or the last one is not marked
        // bound, and bindService runs on every call. isServiceBound follows the connection
        // callbacks.
        if (serviceConnection == null || !isServiceBound) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    isServiceBound = true;
                    Logger.info("audio", "onServiceConnected");
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    isServiceBound = false;
                    Logger.info("audio", "onServiceDisconnected");
                }
            };
        }
        ReaderApplication.getInstace().bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Acts as a toggle. With no view it builds one and starts; otherwise the view's o0() result
     * picks the pause branch or the start branch. It returns after refreshing the notification
     * when the network is down or the item is marked deleted or URL-less, and a URL-less item
     * still gets the floating window.
     */
    public void playOrResume(boolean checkPlaylistFinish) {
        //播放/暂停
        boolean canPlay = isNetworkAvailable();
        if (noAudioUrl || articleDeleted) {
            AudioNotificationManager.getInstance().updateNotification(notificationSuppressed);
            if (noAudioUrl) {
                showFloatingView();
            }
            canPlay = false;
        }
        if (!canPlay) {
            return;
        }
        // Cleared here so the 500 ms check after preparation can tell whether this start reached a
        // first frame.
        renderStarted = false;
        // At the last index with the check requested, a pending playAfterLast is consumed and
        // advances only after a completion; without it, playNextByMode(true) advances, which in
        // mode 0 wraps to index 0. Execution then continues into the toggle below.
        if (checkPlaylistFinish && currentIndex == audioList.size() - 1) {
            if (playAfterLast) {
                playAfterLast = false;
                if (completed) {
                    if (playMode == 0 && currentIndex == AudioPlayerManager.getInstance().getAudioList().size() - 1) {
                        AudioPlayerManager.getInstance().playNextByMode(true);
                    } else {
                        AudioPlayerManager.getInstance().playNextByMode(true);
                    }
                }
            } else {
                playNextByMode(true);
            }
        }
        if (isIdle) {
            isIdle = false;
        }
        showFloatingView();
        // Builds the focus objects that requestFocusAndPlay needs. Below Oreo this call itself
        // requests focus, even on the pause branch.
        requestAudioFocus();
        if (playerView == null) {
            // With no view yet, initAndPlay builds it and sets the source from currentAudioUrl
            // before focus is requested and playback starts.
            articleDeleted = false;
            initAndPlay();
            requestFocusAndPlay();
        } else if (playerView.o0()) {
            // The pause branch reports a pause event, gives audio focus back, and moves listeners
            // and the floating window to the paused look.
            reportPlayEvent("pause");
            playState = PlayState.NotPlaying;
            playerView.x0();
            isPaused = true;
            abandonFocus();
            PlayerListenerHub.getInstance().notifyPause();
            updateFloatingView(false);
        } else {
            reportPlayEvent("play");
            playState = PlayState.Playing;
            articleDeleted = false;
            requestFocusAndPlay();
            isPaused = false;
        }
        AudioNotificationManager.getInstance().updateNotification(notificationSuppressed);
    }

    /**
     * Moves back one item, wrapping from the first to the last in modes 1 and 2 and stopping in
     * mode 0. A one-item list moves only in mode 2, where it reloads index 0. With five items,
     * index 0 in mode 2 goes to 4, and index 3 goes to 2 in any mode. The player is paused before
     * the type 2 load.
     */
    public void playPrevious() {
        int selectionPos = currentIndex;
        if (this.audioList != null && this.audioList.size() == 1) {
            if (playMode == 2) selectionPos = 1;
            else return;
        } else if (selectionPos - 1 < 0) {
            if (playMode == 0) {
                return;
            }
            selectionPos = getAudioList().size();
        }
        pause();
        //对播放界面index进行了储存 点击列表联动
        currentIndex = selectionPos - 1;
        selectedIndex = selectionPos - 1;
        currentFileId = getAudioList().get(selectedIndex).getFileID();
        currentColumnId = getAudioList().get(selectedIndex).getColumnID();
        if (getAudioList() != null && getAudioList().size() > selectedIndex && getAudioList().get(selectedIndex) != null) {
            loadArticle(2, new RequestCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(Boolean data) {

                }
            });
        }
    }

    /**
     * Advances one item. Past the last item it wraps to 0 in mode 2, and in mode 1 when the list
     * has more than one item; otherwise it returns with nothing changed. With five items at index
     * 4, mode 2 goes to 0 and mode 0 stays. After pausing, it loads with type 3 in mode 1 and type
     * 1 otherwise.
     */
    public void playNext() {
        int selectionPos = currentIndex;
        int isPlayLoop = 0;
        if (playMode == 1) {
            if (getAudioList().size() == 1) isPlayLoop = 0;
            else isPlayLoop = 1;
        } else if (playMode == 2) {
            isPlayLoop = 1;
        }
        if (selectionPos + 1 > getAudioList().size() - 1) {
            if (isPlayLoop == 0) {//最后一条
                return;
            } else {
                // Setting -1 makes the +1 below land on index 0.
                currentIndex = -1;
                selectionPos = -1;
            }
        }
        pause();
        //对播放界面index进行了储存 点击列表联动
        currentIndex = selectionPos + 1;
        selectedIndex = selectionPos + 1;
        currentFileId = getAudioList().get(selectedIndex).getFileID();
        currentColumnId = getAudioList().get(selectedIndex).getColumnID();
        if (getAudioList() != null && getAudioList().size() > selectedIndex && getAudioList().get(selectedIndex) != null) {
            loadArticle(playMode == 1 ? 3 : 1, new RequestCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(Boolean data) {

                }
            });
        }
    }

    /**
     * Ignored unless isQueueActive. Command 1 reloads the current item as a type 0 load. Command 2
     * pauses when playState is Playing and otherwise calls playOrResume. Other values do nothing.
     */
    public void handleRemoteCommand(int command) {
        if (isQueueActive) {
            if (command == 1) {
                loadArticle(0, null);
            } else if (command == 2) {
                if (playState == PlayState.Playing) {
                    pause();
                } else {
                    playOrResume(false);
                }
            }
        }
    }

    public void resetProgress() {
        // Works through getInstance, which builds a manager and binds the service if none exists
        // yet.
        AudioPlayerManager.getInstance().currentPosition = 0;
        AudioPlayerManager.getInstance().totalDuration = 0;
        AudioPlayerManager.getInstance().bufferPosition = 0;
    }

//-----------------------------数据层-------------------------------------

    public void setOrders1(ArrayList<OrderDataBean> datas) {
        // Replaces the entries with those passed in. This list backs order dialog 1, whose
        // selected entry is playMode.
        orders1.clear();
        orders1.addAll(datas);
    }

    /**
     * Makes position both the current and the selected item, stores its ids and the given URL,
     * then hands the URL to setSource. position must be a valid index in audioList, and the URL
     * comes from the caller rather than from the item.
     */
    public void playItem(int position, String audioUrL) {
        //每次点击item 对角标进行储存 ==协助下一个播放的判断
        currentIndex = position;
        selectedIndex = position;
        currentFileId = getAudioList().get(position).getFileID();
        currentColumnId = getAudioList().get(position).getColumnID();
        currentAudioUrl = audioUrL;
        columnIdStr = audioList.get(currentIndex).getColumnID() + "";
        fileIdStr = audioList.get(currentIndex).getFileID() + "";
        setSource(audioUrL);
    }

    /**
     * An empty list is ignored, so the previous list stays in place. A new list makes the player
     * usable again after an invalid link disabled it.
     */
    public void setAudioList(List<AudioColumnsBean.ColumnBean.ListBean> list) {

        if (list.size() > 0) {
            isEnabled = true;
            audioList.clear();
            audioList.addAll(list);
            // When no URL is remembered yet, the first item's URL and ids are taken, so
            // initAndPlay has a source without a prior playItem.
            if (StringUtils.isBlank(currentAudioUrl) && audioList.size() > 0) {
                currentAudioUrl = audioList.get(0).getAudioUrl();
                columnIdStr = audioList.get(0).getColumnID() + "";
                fileIdStr = audioList.get(0).getFileID() + "";
            }
        }
    }

    /**
     * 设置播放源 && 准备 && 播放
     */
    public void setSource(String audioUrl) {
        // A blank URL is passed on as an empty source. With a view, the network timeout, retry
        // count and start buffer are set on its config before I0 receives the source. Without one,
        // initAndPlay builds the view and sets currentAudioUrl as the source, and then this method
        // runs again with the URL given here.
        if (StringUtils.isBlank(audioUrl)) {
            audioUrl = "";
        }

        UrlSource urlsource = new UrlSource();
        urlsource.setUri(audioUrl);
        if (playerView != null) {
            PlayerConfig mPlayerConfig = playerView.getPlayerConfig();
            mPlayerConfig.mNetworkTimeout = 10000;
            mPlayerConfig.mNetworkRetryCount = 2;
            mPlayerConfig.mStartBufferDuration = 500;
            playerView.setPlayerConfig(mPlayerConfig);
            urlsource.setTitle("");
            playerView.I0(urlsource, false);
        } else {
            initAndPlay();
            setSource(audioUrl);
        }
        // The stored speed is passed to setSpeed, which acts only while isPlaying is true.
        if (playbackSpeed != 0) {
            setSpeed(playbackSpeed);
        }
    }

    /**
     * 第二个dialog
     *
     * @param datas2
     */
    public void setOrders2(ArrayList<OrderDataBean> datas2) {
        // Replaces the entries and resets dialog 2's selected entry to 1.
        orders2.clear();
        orders2.addAll(datas2);
        //默认为1
        orderMode2 = 1;
    }

    /**
     * 第三个dialog
     *
     * @param datas3
     */
    public void setOrders3(ArrayList<OrderDataBean> datas3) {
        // Replaces the entries; orderMode3 keeps its value.
        orders3.clear();
        orders3.addAll(datas3);
    }

    public void saveOrderMode() {
        // Writes playMode under the same key that init reads, so the order survives a restart.
        PreferenceUtils.putInt(context, "audioPlayOrderCacheKey", playMode);
    }

    public void setViewConfig(int viewMode, boolean isAutoFit) {
        // Read when the player view and adapters are built, so a player view that already exists
        // keeps its earlier values.
        this.viewMode = viewMode;
        this.isAutoFit = isAutoFit;
    }

    public void showPlayList(Activity playListActivity, int colorId) {
        // Does nothing for an empty list or an activity that is finishing or destroyed. Each call
        // builds a new bottom dialog and a new AudioPlayListAdapter over audioList itself, with
        // currentIndex highlighted.
        if (this.audioList == null || this.audioList.size() == 0) return;
        if (playListActivity == null || playListActivity.isFinishing() || playListActivity.isDestroyed()) //防止此activity已经销毁，dialog不能show的错误
            return;

        //1.new Dialog对象
        playListDialog = new Dialog(playListActivity);
        playListDialog.setOwnerActivity(playListActivity);
        //2.当用户点击手机Back键时，是否可以关闭dialog
        playListDialog.setCancelable(false);
        //3.Window.FEATURE_NO_TITLE的意思是设置不显示对话框的标题栏。也可以不用，通过对话框布局的android:visibility="gone"来实现
        // 要注意：这个设置要在对话框的setContentView()调用之前调用
        playListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //4.渲染界面
        View view = playListActivity.getLayoutInflater().inflate(R.layout.dialog_audio_play_list_layout, null);
        playListDialog.setContentView(view);
        //5.设置相关属性
        playListDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = playListDialog.getWindow();
        //设置显示在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //设置宽度为全屏
        dialogWindow.setWindowAnimations(R.style.GlobalAudioStyle);
        int extraHeight = 0;
        // On screens at most 1808 tall, the status bar height is added. With screenHeight 2000 the
        // dialog is 1100 tall; with 1800 it is 990 plus the status bar height.
        if (ReaderApplication.getInstace().screenHeight <= 1808 && context != null) {
            extraHeight = ScreenUtils.getStatusBarHeight(context);
        }
        int dialogHeight = (int) (ReaderApplication.getInstace().screenHeight * 0.55 + extraHeight);//设置Dialog的高为全屏的55%

        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        playListView = view.findViewById(R.id.listView);
        playListAdapter = new AudioPlayListAdapter(this.audioList, ReaderApplication.getInstace(), currentIndex, viewMode, isAutoFit);
        playListView.setAdapter(playListAdapter);
        // A viewMode of 0 is replaced by colorId, so later dialogs and adapters get that value as
        // their view mode.
        if (viewMode == 0) {
            viewMode = colorId;
            playListAdapter.setSelectedColor(colorId);
        }
        //6.展示dialog
        playListDialog.show();
    }

    public void showOrderDialog(AudioDialogActivity audioDialogActivity, TextView tvType, Activity typeActivity, String title, int orders, int colorId) {
        // orders picks the data and its selected entry: 1 uses orders1 with playMode, 2 uses
        // orders2 with orderMode2, and 3 uses orders3 with orderMode3. Any other value, an empty
        // list, or a finishing or destroyed activity returns without a dialog. The new dialog
        // replaces typeDialog, which toggleOrderDialog then controls.
        ArrayList<OrderDataBean> orderData = null;
        int selectionMode = -1;
        if (orders == 2) {
            orderData = orders2;
            selectionMode = orderMode2;
        } else if (orders == 1) {
            if (orders1 == null || orders1.size() == 0) {
                return;
            }
            orderData = orders1;
            selectionMode = playMode;
        } else if (orders == 3) {
            if (orders3 == null || orders3.size() == 0) {
                return;
            }
            orderData = orders3;
            selectionMode =orderMode3;
        }
        if (orderData == null || orderData.size() == 0) return;
        if (typeActivity == null || typeActivity.isFinishing() || typeActivity.isDestroyed()) //防止此activity已经销毁，dialog不能show的错误
            return;

        //1.new Dialog对象
        typeDialog = new Dialog(typeActivity);
        typeDialog.setOwnerActivity(typeActivity);
        //2.当用户点击手机Back键时，是否可以关闭dialog
        typeDialog.setCancelable(false);
        //3.Window.FEATURE_NO_TITLE的意思是设置不显示对话框的标题栏。也可以不用，通过对话框布局的android:visibility="gone"来实现
        // 要注意：这个设置要在对话框的setContentView()调用之前调用
        typeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //4.渲染界面
        View view = typeActivity.getLayoutInflater().inflate(R.layout.dialog_audio_type_layout, null);
        typeDialog.setContentView(view);
        //5.设置相关属性
        typeDialog.setCanceledOnTouchOutside(true);
        Window window = typeDialog.getWindow();
        //设置显示在底部
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置宽度为全屏
        window.setWindowAnimations(R.style.GlobalAudioStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialogTitleView = view.findViewById(R.id.dialog_title);
        typeListView = view.findViewById(R.id.listView);
        TextView tvCancel = view.findViewById(R.id.tv_cancle);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeDialog.dismiss();
            }
        });
        dialogTitleView.setText(title);
        orderAdapter = new AudioOrderAdapter(audioDialogActivity, tvType, orderData, ReaderApplication.getInstace(), orders, selectionMode, viewMode);
        typeListView.setAdapter(orderAdapter);
        if (viewMode == 0) {
            viewMode = colorId;
            orderAdapter.setSelectedColor(colorId);
        }
        //6.展示dialog
        typeDialog.show();
    }

    public void pause() {
        // playState becomes NotPlaying even without a view. Only with a view are the ended event,
        // the x0 call, isPaused and the listener and floating updates done. Unlike the pause
        // branch of playOrResume, audio focus is kept.
        playState = AudioPlayerManager.PlayState.NotPlaying;
        if (playerView != null) {
            reportPlayEvent("ended");
            playerView.x0();
            isPaused = true;
            PlayerListenerHub.getInstance().notifyStop();
            updateFloatingView(false);
        }
    }


    public void bindPlayingInfo(boolean needLoadPic, ImageView topImageView, ImageView ivImage, TextView tvTitle, TextView tvEditor, TextView tvReportor, int imgType) {
        // Fills the now-playing views from the item at currentIndex and leaves them alone when the
        // index is out of range. A deleted item that still has a URL shows blank texts and
        // placeholders. imgType 1 picks holder_43; other values pick holder_169.
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> audioList = getAudioList();
        if (audioList != null && currentIndex >= 0 && audioList.size() > currentIndex && audioList.get(currentIndex) != null) {
            AudioColumnsBean.ColumnBean.ListBean currentBean = audioList.get(currentIndex);
            tvTitle.setText(articleDeleted && !noAudioUrl ? "" : currentBean.getTitle());
            tvEditor.setText(articleDeleted && !noAudioUrl ? "" : StringUtils.isBlank(currentBean.getEditor()) ? "" : "编辑：" + currentBean.getEditor());
            tvReportor.setText(articleDeleted && !noAudioUrl ? "" : StringUtils.isBlank(currentBean.getReporter()) ? "" : "记者：" + currentBean.getReporter());
            // A blank pic1 falls back to the audio poster.
            String picUrl = currentBean.getPic1();
            if (StringUtils.isBlank(picUrl)) {
                picUrl = currentBean.getAudioPoster();
            }
            if (needLoadPic) {
                // Covers are loaded only when ThemeData reports Wi-Fi; otherwise the placeholder
                // is set directly.
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    Glide.with(ReaderApplication.getInstace()).load(articleDeleted && !noAudioUrl ? imgType == 1 ? R.drawable.holder_43 : R.drawable.holder_169 : picUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format," +
                                    "webp")
                            .priority(Priority.HIGH)
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(glideSignature))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(imgType == 1 ? R.drawable.holder_43 : R.drawable.holder_169)
                            .into(ivImage);
                } else {
                    ivImage.setImageDrawable(ReaderApplication.getInstace().getDrawable(imgType == 1 ? R.drawable.holder_43 : R.drawable.holder_169));
                }
                // A URL-less item gets the blurred picture even when it is marked deleted,
                // provided there is Wi-Fi and a picture URL. In the other branch, a deleted item
                // gets the plain background.
                if (noAudioUrl) {
                    if (!((ThemeData) ReaderApplication.applicationContext).isWiFi || StringUtils.isBlank(picUrl)) {
                        topImageView.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.holder_audio_top_bg));
                        topImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        Glide.with(ReaderApplication.getInstace())
                                .load(picUrl + blurSuffix)
                                .priority(Priority.HIGH)
                                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(), 0, 10, 3)))
                                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(glideSignature))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(topImageView);
                    }
                } else {
                    if (articleDeleted || StringUtils.isBlank(picUrl)) {
                        topImageView.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.holder_audio_top_bg));
                        topImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                            Glide.with(ReaderApplication.getInstace())
                                    .load(picUrl + blurSuffix)
                                    .priority(Priority.HIGH)
                                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(), 0, 10, 3)))
                                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(glideSignature))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(topImageView);
                        } else {
                            topImageView.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.holder_audio_top_bg));
                            topImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    }
                }
            }
        }
        // Applied even when no item was bound above.
        if (isAutoFit) {
            ImageUtils.applyAutoFit(topImageView);
            ImageUtils.applyAutoFit(ivImage);
        }
    }

    public void updateFloatingView(boolean playing) {
        // Does nothing while the floating view is absent. Each call refreshes the cover for the
        // current item, switches the icons and shadow between the playing and paused looks, and
        // sets all three click listeners again, replacing the earlier ones.
        FrameLayout floatView = com.imuxuan.floatingview.b_2.k().o();
        if (floatView != null) {
            ImageView startImageView = (ImageView) floatView.findViewById(R.id.start_btn);
            ImageView closeImageView = (ImageView) floatView.findViewById(R.id.close_btn);
            ImageView leftPic = (ImageView) floatView.findViewById(R.id.left_pic);
            ImageView shadowBg = (ImageView) floatView.findViewById(R.id.shadow_bg);
            ImageView shadowPlayIcon = (ImageView) floatView.findViewById(R.id.shadow_play_icon);
            ArrayList<AudioColumnsBean.ColumnBean.ListBean> audioList = getAudioList();
            if (audioList != null && currentIndex >= 0 && audioList.size() > currentIndex) {
                AudioColumnsBean.ColumnBean.ListBean currentBean = audioList.get(currentIndex);
                String picUrl = currentBean.getPic1();
                if (StringUtils.isBlank(picUrl)) {
                    picUrl = currentBean.getAudioPoster();
                }
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    Glide.with(ReaderApplication.getInstace())
                            .load(picUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format," +
                                    "webp")
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.holder_11)
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(glideSignature))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(leftPic);
                    if (isAutoFit) {
                        ImageUtils.applyAutoFit(leftPic);
                    }
                } else {
                    leftPic.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
                }
            }
            if (playing) {
                startImageView.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
                closeImageView.setVisibility(View.GONE);
                shadowBg.setVisibility(View.VISIBLE);
                shadowPlayIcon.setVisibility(View.VISIBLE);
                com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(ReaderApplication.getInstace())
                        .load(R.drawable.audio_column_list_left_gif2)
                        .apply(options)
                        .into(shadowPlayIcon);
            } else {
                startImageView.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
                closeImageView.setVisibility(View.VISIBLE);
                shadowBg.setVisibility(View.GONE);
                shadowPlayIcon.setVisibility(View.INVISIBLE);
            }
            startImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After a completion in mode 0 on the last item, progress is zeroed and
                    // playOrResume(true) wraps to index 0. A completion anywhere else advances
                    // through playNextByMode(true).
                    if (completed) {
                        if (playMode == 0 && currentIndex == AudioPlayerManager.getInstance().getAudioList().size() - 1) {
                            AudioPlayerManager.getInstance().resetProgress();
                            AudioPlayerManager.getInstance().playOrResume(true);
                        } else {
                            AudioPlayerManager.getInstance().playNextByMode(true);
                        }
                    } else if (canResumePlayback && playState == PlayState.NotPlaying) {
                        playState = PlayState.Playing;
                        isPaused = false;
                        canResumePlayback = false;
                        if (AudioPlayerManager.getInstance().getPlayerView() != null) {
                            AudioPlayerManager.getInstance().getPlayerView().H0(resumePosition);
                            PlayerListenerHub.getInstance().notifyStart();
                            updateFloatingView(true);
                            AudioNotificationManager.getInstance().updateNotification(notificationSuppressed);
                        }
                    } else {
                        playOrResume(false);
                    }
                }
            });
            leftPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationHelper.openAudioDialog(context, dialogType);
                }
            });
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false makes the reset partial: the manager and service stay, and the
                    // player is destroyed.
                    stopAudio(false);
                    Logger.info("audio", "点击了关闭按钮");
                }
            });
        }
    }

    public void abandonFocus() {
        // Releases focus through the same API that requestAudioFocus uses on this Android version.
        // Nothing happens before the focus objects exist.
        if (audioManager != null && focusRequest != null && DeviceUtils.isAtLeastOreo()) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else if (audioManager != null && focusChangeListener != null && !DeviceUtils.isAtLeastOreo()) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    public void showFloatingView() {
        // Clears floatingEnabled and floatingHidden before the b_2 calls, which receive
        // custom_float_layout and an empty c_2 callback.
        getInstance().floatingEnabled = false;
        floatingHidden = false;
        com.imuxuan.floatingview.b_2.k().g(R.layout.custom_float_layout);
        com.imuxuan.floatingview.b_2.k().c();
        com.imuxuan.floatingview.b_2.k().r(new com.imuxuan.floatingview.c_2() {
            @Override
            public void a(FloatingMagnetView magnetView) {
            }
        });
    }

    public void updatePrevState() {
        //判断上一个按钮是否可以用
        int currentPos = currentIndex;
        if (this.audioList != null && this.audioList.size() == 1) {
            if (playMode == 2)
                PlayerListenerHub.getInstance().notifyCanPlayLast(true);
            else PlayerListenerHub.getInstance().notifyCanPlayLast(false);
        } else if (currentPos - 1 < 0) {
            if (playMode == 0) {
                PlayerListenerHub.getInstance().notifyCanPlayLast(false);
            } else {
                PlayerListenerHub.getInstance().notifyCanPlayLast(true);
            }
        } else {
            PlayerListenerHub.getInstance().notifyCanPlayLast(true);
        }
    }

    public void updateNextState() {
        //判断下一个按钮是否可以用
        int currentPos = currentIndex;
        int lastIndex = getAudioList().size() - 1;
        int isPlayLoop = 0;
        if (this.audioList != null && this.audioList.size() == 1) {
            if (playMode == 2)
                PlayerListenerHub.getInstance().notifyCanPlayNext(true);
            else PlayerListenerHub.getInstance().notifyCanPlayNext(false);
            return;
        } else if (playMode == 2 || playMode == 1) {
            isPlayLoop = 1;
        }
        if (currentPos + 1 > lastIndex) {
            if (isPlayLoop == 0) {//最后一条
                PlayerListenerHub.getInstance().notifyCanPlayNext(false);
            } else {
                PlayerListenerHub.getInstance().notifyCanPlayNext(true);
            }
        } else {
            PlayerListenerHub.getInstance().notifyCanPlayNext(true);
        }
    }

    public void playNextByMode(boolean loadNext) {
        // Chooses what follows an item, and does nothing without a network. Mode 0 calls playNext
        // before the last index; at the last index it wraps to the first item when loadNext is
        // true and stops when it is false, which is what completion passes. Mode 1 reloads the
        // current item as type 3 with loadNext and type 0 without it. Other modes call playNext.
        if (!isNetworkAvailable()) return;
        if (playMode == 0) {
            if (currentIndex == audioList.size() - 1) {
                if (loadNext) {
                    currentIndex = -1;
                    playNext();
                } else {
                    Logger.info("audio", "最后一个了，播放完成后停止");
                }
            } else {
                playNext();
            }
        } else if (playMode == 1) {
            loadArticle(loadNext ? 3 : 0, null);
        } else {
            playNext();
        }
    }


//-----------------------------播放器相关-------------------------------------

    public void destroyPlayer() {
        // Calls Y0 and t0 on the view and drops the static reference, so the next start builds a
        // new player through initAndPlay. Audio focus and the service are left as they are.
        playState = AudioPlayerManager.PlayState.NotPlaying;
        if (playerView != null) {
            playerView.Y0();
            playerView.t0();
            playerView = null;
        }
    }

    public AudioColumnsBean.ColumnBean.ListBean getCurrentBean() {
        // Returns the item only while currentFileId is positive. After a reset sets it to -1, this
        // returns null even though the list is unchanged.
        if (currentIndex >= 0 && getInstance().getAudioList().size() > currentIndex && currentFileId > 0) {
            return getAudioList().get(currentIndex);
        }
        return null;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> getAudioList() {
        return audioList;
    }

    public void initAndPlay() {
        // Builds the player if needed and loads currentAudioUrl. With a blank URL it instead marks
        // the item URL-less, shows a toast, tells listeners, and shows the floating window in its
        // paused look.
        initPlayer();
        if (!StringUtils.isBlank(currentAudioUrl)) {
            setSource(currentAudioUrl);
        } else {
            playState = PlayState.NotPlaying;
            noAudioUrl = true;
            ToastUtils.show(context, context.getResources().getString(R.string.audio_nodata_hint2));
            PlayerListenerHub.getInstance().notifyNoMediaSource();
            showFloatingView();
            updateFloatingView(false);
        }
    }


    /**
     * 申请焦点
     */
    public void requestAudioFocus() {
        // Lazily builds the AudioManager, the shared focus listener, the attributes and the Oreo
        // focus request, and reuses them afterwards. Below Oreo it also requests transient focus
        // right away; from Oreo on it only prepares focusRequest, which requestFocusAndPlay
        // submits. context must already be set by init.
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (focusChangeListener == null) {
            focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN: {
                            Logger.debug("audio", "继续播放AUDIOFOCUS_GAIN");
                            break;
                        }
                        // Permanent loss pauses. The gain and duck cases only log, so playback
                        // neither resumes nor lowers its volume by itself.
                        case AudioManager.AUDIOFOCUS_LOSS: {
                            Logger.debug("audio", "停止播放AUDIOFOCUS_LOSS");
                            pause();
                            break;
                        }
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                            // Transient loss does a partial stop only when the top activity's name
                            // contains LinkNewsDetailActivity and no click or start happened
                            // within the last 300 ms. When isDoubleClick returns false it also
                            // restamps lastClickTime. Exceptions, such as a null activity name,
                            // are printed and ignored.
                            try {
                                if (DeviceUtils.isAtLeastLollipop()) {
                                    String currentTopAcvitiyName = ReaderApplication.getInstace().currentTopAcvitiyName;
                                    if (!AudioPlayerManager.isDoubleClick() && currentTopAcvitiyName.contains("LinkNewsDetailActivity")) {
                                        AudioPlayerManager.stopAudio(false);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Logger.debug("audio", "暂停播放AUDIOFOCUS_LOSS_TRANSIENT");
                            break;
                        }
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                            Logger.debug("audio", "混音播放AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            break;
                        }
                        default: {
                            Logger.debug("audio", "default: " + focusChange);

                        }
                    }
                }
            };
        }
        // The pre-Oreo request asks for transient focus, while the Oreo request below asks for
        // full AUDIOFOCUS_GAIN.
        if (!DeviceUtils.isAtLeastOreo()) {
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        if (audioAttributes == null && DeviceUtils.isAtLeastLollipop()) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
        }
        // Accepting a delayed gain makes the DELAYED result possible, which requestFocusAndPlay
        // logs. With setWillPauseWhenDucked, ducking is reported to the listener instead of being
        // done by the system.
        if (focusRequest == null && DeviceUtils.isAtLeastOreo()) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChangeListener, handler)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }

    }

    public void playWithCallback(RequestCallback<Boolean> callback) {
        // Pauses a playing item, then reloads the item at currentIndex as a type 0 load, and
        // callback learns whether the article loaded. When currentIndex is beyond the list,
        // nothing is requested and callback is never called.
        if (playState == PlayState.Playing) {
            pause();
        }
        List<AudioColumnsBean.ColumnBean.ListBean> audios = getAudioList();
        if (audios != null && audios.size() > currentIndex) {
            // 获取当前播放的 item 对应的音频数据
            loadArticle(0, callback);
        }
    }


    /**
     * Pauses or resumes the current player without reloading the item. Nothing happens while no
     * manager or player exists, so a video screen does not start the audio service.
     */
    public static void setPlaying(boolean playing) {
        // Resuming skips the network check, the item flags and the focus request that playOrResume
        // performs.
        if (instance == null) return;
        if (!playing) {
            instance.pause();
        } else if (playerView != null) {
            playState = PlayState.Playing;
            isPaused = false;
            playerView.X0();
            PlayerListenerHub.getInstance().notifyStart();
            instance.updateFloatingView(true);
        }
    }

    public interface OnStateChangeListener {
        void onStateChanged();
    }

    /**
     * Two states only. isPaused is what tells a user pause apart from a stop or completion.
     */
    public enum PlayState {
        Playing, NotPlaying
    }

}
