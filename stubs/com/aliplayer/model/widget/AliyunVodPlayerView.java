// Stand-in for com.aliplayer.model.widget.AliyunVodPlayerView (Aliyun player UI module): a video view (SurfaceView)
// with controls, tips and gestures over an AliPlayer; it tracks the player's state and reports it to its listeners.
package com.aliplayer.model.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.tipsview.TipsView;
import com.aliplayer.model.view.control.ControlView;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Creates one AliPlayer, gives it the SurfaceView's surface while that surface exists, and relays
 * the player's events to the ControlView, the TipsView and the app's listeners. Each listener
 * setter keeps one listener, and a later call replaces it; where a shrunk-name and a long-name
 * listener exist for one event, both are called. setLocalSource, setUrlSource and startPlay
 * prepare the source at once, and an error shows a tip whose tap prepares the same source again
 * through C0. X0 prepares anew from the stopped or error state and otherwise starts. b goes on
 * after onStop when playback was running then or is paused, and starts a source that is only
 * prepared.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    /** OnPlayStateListener: pause / start pressed */
    public interface c0 {
        void pause();

        void start();
    }

    /** play on a mobile network agreed */
    public interface s {
        void a();
    }

    /** OnScreenBrightnessListener: a(brightness 0..100) */
    public interface y {
        void a(int brightness);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    /** OnVolumeListener: a(volume 0..100) */
    public interface z {
        void a(float volume);
    }

    public interface OnVolumeListener {
        void onVolumeChanged(float volume);
    }

    /** ShowOrHideNetAlertListener */
    public interface d0 {
        void a();
    }

    public interface ShowOrHideNetAlertListener {
        void onShowOrHide();
    }

    /** OnPlayerInfoListener: a(current position ms) */
    public interface w {
        void a(long currentPosition);
    }

    public interface OnPlayerInfoListener {
        default void onPlayerInfo(long position) {
        }

        default void onCurrentPosition(long position) {
        }
    }

    /** buffered position listener: a(buffered position ms) */
    public interface v {
        void a(long bufferPosition);
    }

    public interface OnLoadingBeginListener {
        void onLoadingBegin();
    }

    private final AliPlayer player;
    /** the video surface */
    public final SurfaceView f;
    /** the controls */
    public final ControlView p;
    /** the cover picture, shown while added with addCustomView */
    public final ImageView coverView;
    public final TipsView tipsView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private UrlSource source;
    private boolean openGesture = true, resumeOnShow;
    private int playerState = IPlayer.idle;
    /** the current position in ms */
    public long y;
    /** the url being played (e is the same under its shrunk name) */
    public String currentUrl = "", e = "";
    /** the overlay added last (h is the same under its shrunk name) */
    public View currentOverlay, h;
    private int lineCount, channelCount;

    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnErrorListener errorListener;
    private IPlayer.OnRenderingStartListener firstFrameListener;
    private IPlayer.OnSeekCompleteListener seekCompleteListener;
    private c0 playListener;
    private y brightnessListener;
    private OnScreenBrightnessListener brightnessListener2;
    private z volumeListener;
    private OnVolumeListener volumeListener2;
    private d0 netAlertListener;
    private ShowOrHideNetAlertListener netAlertListener2;
    private w infoListener;
    private OnPlayerInfoListener infoListener2;
    private v bufferListener;
    private OnLoadingBeginListener loadingBeginListener;

    public AliyunVodPlayerView(Context context, Activity activity, int themeColor, boolean gray, String joinCount) {
        this(context, activity, themeColor, gray, joinCount, null, 0);
    }

    public AliyunVodPlayerView(Context context, Activity activity, int themeColor, boolean gray, String joinCount,
                               Object channels, int channelCount) {
        super(context);
        this.activity = activity;
        setBackgroundColor(Color.BLACK);
        player = AliPlayerFactory.createAliPlayer(context);
        f = new SurfaceView(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.channelCount = channelCount;
        LayoutParams center = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        center.addRule(CENTER_IN_PARENT);
        addView(f, center);
        p = new ControlView(context);
        addView(p, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipsView = new TipsView(context);
        addView(tipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        f.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                player.setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                player.setSurface(null);
            }
        });
        p.setHost(new ControlView.Host() {
            @Override
            public void onPlayPauseClick() {
                if (o0()) {
                    x0();
                    if (playListener != null) playListener.pause();
                } else {
                    X0();
                    if (playListener != null) playListener.start();
                }
            }

            @Override
            public void onSeek(long position) {
                H0((int) position);
            }

            @Override
            public void onScreenModeClick() {
                V(screenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full, false);
            }

            @Override
            public void onBackClick() {
                if (screenMode == AliyunScreenMode.Full) V(AliyunScreenMode.Small, false);
            }
        });
        listenToPlayer();
        setUpGestures();
    }

    private void listenToPlayer() {
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                tipsView.k();
                p.setProgress(0, player.getDuration());
                if (preparedListener != null) preparedListener.onPrepared();
            }
        });
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (firstFrameListener != null) firstFrameListener.onRenderingStart();
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                p.setPlaying(false);
                if (completionListener != null) completionListener.onCompletion();
            }
        });
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                p.setPlaying(false);
                tipsView.show("播放出错，点击重试", new Runnable() {
                    @Override
                    public void run() {
                        C0();
                    }
                });
                if (errorListener != null) errorListener.onError(errorInfo);
            }
        });
        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
            }
        });
        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                playerState = newState;
                p.setPlaying(newState == IPlayer.started);
                if (newState == IPlayer.initalized && loadingBeginListener != null) loadingBeginListener.onLoadingBegin();
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean info) {
                if (info.getCode() == InfoCode.CurrentPosition) {
                    y = info.getExtraValue();
                    p.setProgress(y, player.getDuration());
                    if (infoListener != null) infoListener.a(y);
                    if (infoListener2 != null) {
                        infoListener2.onPlayerInfo(y);
                        infoListener2.onCurrentPosition(y);
                    }
                } else if (info.getCode() == InfoCode.BufferedPosition && bufferListener != null) {
                    bufferListener.a(info.getExtraValue());
                }
            }
        });
    }

    private void setUpGestures() {
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (p.getVisibility() == VISIBLE) p.hide(ViewAction.HideType.Normal);
                else p.show();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!openGesture || e1 == null || getHeight() == 0) return false;
                int percent = (int) (100 * (e1.getY() - e2.getY()) / getHeight());
                // A drag that is more sideways than vertical does nothing in this stub, while the
                // Aliyun view seeks on a horizontal drag.
                if (Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) return false;
                // The level is 50 plus the vertical drag as a share of the view's height, clamped
                // to 0..100: a drag up by a quarter of the height gives 50 + 25 = 75, and a drag
                // down by the full height gives 0. The stub only reports this level to the
                // listeners and changes neither the screen brightness nor the volume itself, as
                // the Aliyun view does.
                int level = Math.max(0, Math.min(100, 50 + percent));
                if (e1.getX() < getWidth() / 2f) {
                    if (brightnessListener != null) brightnessListener.a(level);
                    if (brightnessListener2 != null) brightnessListener2.onScreenBrightness(level);
                } else {
                    if (volumeListener != null) volumeListener.a(level);
                    if (volumeListener2 != null) volumeListener2.onVolumeChanged(level);
                }
                return true;
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    public AliPlayer getPlayer() {
        return player;
    }

    public View getPlayerView() {
        return f;
    }

    public ControlView getmControlView() {
        return p;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setWhetherCheckTaskTop(boolean check) {
    }

    public void setAdvPlayer(boolean advPlayer) {
        p.setVisibility(advPlayer ? GONE : VISIBLE);
        openGesture = !advPlayer;
    }

    public void setOpenGesture(boolean open) {
        openGesture = open;
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void setVideoScalingMode(IPlayer.ScaleMode mode) {
        player.setScaleMode(mode);
    }

    /** setCacheConfig(enable, dir, max seconds, max MB): this stand-in keeps no cache */
    public void J0(boolean enable, String dir, int maxDuration, int maxSizeMb) {
    }

    /** setCirclePlay */
    public void X(boolean loop) {
        player.setLoop(loop);
    }

    public PlayerConfig getPlayerConfig() {
        return player.getConfig();
    }

    public void setPlayerConfig(PlayerConfig config) {
        player.setConfig(config);
    }

    /** setLocalSource */
    public void I0(UrlSource source, boolean isNeedAnalysis) {
        setLocalSource(source, isNeedAnalysis);
    }

    public void setLocalSource(UrlSource source, boolean isNeedAnalysis) {
        this.source = source;
        currentUrl = e = source == null || source.getUri() == null ? "" : source.getUri();
        if (source != null) p.setTitleTxt(source.getTitle());
        tipsView.k();
        player.setDataSource(source);
        player.prepare();
    }

    public void setUrlSource(UrlSource source, boolean isNeedAnalysis) {
        setLocalSource(source, isNeedAnalysis);
    }

    public void startPlay(String url, String title) {
        UrlSource s = new UrlSource();
        s.setUri(url);
        s.setTitle(title);
        player.setAutoPlay(true);
        setLocalSource(s, false);
    }

    public void stopPlay() {
        Y0();
    }

    /** start */
    public void X0() {
        tipsView.k();
        if (player.getPlayerState() == IPlayer.stopped || player.getPlayerState() == IPlayer.error) {
            player.setAutoPlay(true);
            player.prepare();
        } else {
            player.start();
        }
    }

    /** pause */
    public void x0() {
        player.pause();
    }

    /** stop */
    public void Y0() {
        player.stop();
    }

    /** rePlay */
    public void B0() {
        rePlay();
    }

    public void rePlay() {
        tipsView.k();
        if (player.getPlayerState() == IPlayer.completion) {
            player.seekTo(0);
            player.start();
        } else {
            player.setAutoPlay(true);
            player.prepare();
        }
    }

    /** reTry */
    public void C0() {
        if (source == null) return;
        tipsView.k();
        player.setAutoPlay(true);
        player.prepare();
    }

    /** seekTo */
    public void H0(int position) {
        player.seekTo(position);
    }

    /** isPlaying */
    public boolean o0() {
        return player.getPlayerState() == IPlayer.started;
    }

    /** onStop: pauses, remembering to go on */
    public void a() {
        onStop();
    }

    /** onResume: goes on if it was playing before onStop */
    public void b() {
        if (resumeOnShow || player.getPlayerState() == IPlayer.paused) {
            resumeOnShow = false;
            X0();
        } else if (player.getPlayerState() == IPlayer.prepared) {
            player.start();
        }
    }

    public void onStop() {
        resumeOnShow = o0();
        player.pause();
    }

    /** onDestroy */
    public void t0() {
        onDestroy();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        player.release();
    }

    public void release() {
        onDestroy();
    }

    /** showReplay: after completion a tip offers to play again */
    public void c1() {
        tipsView.show("重播", new Runnable() {
            @Override
            public void run() {
                rePlay();
            }
        });
    }

    /** the cover (background picture) of a live room */
    public void a1(String uri) {
        if (uri == null || uri.isEmpty()) coverView.setImageDrawable(null);
        else com.bumptech.glide.Glide.with(getContext()).load(uri).into(coverView);
    }

    /** refreshScreenLayout */
    public void b1() {
        refreshScreenLayout();
    }

    /** updates the view after the screen mode changed */
    public void refreshScreenLayout() {
        p.setScreenModeStatus(screenMode);
        requestLayout();
    }

    public int getPlayerState() {
        return player.getPlayerState();
    }

    public void setPlayerState(int state) {
        playerState = state;
    }

    public long getDuration() {
        return player.getDuration();
    }

    public MediaInfo getMediaInfo() {
        return player.getMediaInfo();
    }

    public MediaInfo getCurrentMediaInfo() {
        return player.getMediaInfo();
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public AliyunScreenMode getmCurrentScreenMode() {
        return screenMode;
    }

    public void setScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
        p.setScreenModeStatus(mode);
    }

    /** changeScreenMode: full screen turns the activity to landscape */
    public void V(AliyunScreenMode mode, boolean isReverse) {
        setScreenMode(mode);
        if (activity != null) {
            activity.setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? (isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** volume 0..1 */
    public void setCurrentVolume(float volume) {
        player.setVolume(volume);
    }

    public void setScreenBrightness(int brightness) {
    }

    public void addOverlay(View overlay) {
        if (overlay == null) return;
        if (overlay.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) overlay.getParent()).removeView(overlay);
        addView(overlay, indexOfChild(p), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        currentOverlay = h = overlay;
    }

    public void removeOverlay(View overlay) {
        if (overlay != null && overlay.getParent() == this) removeView(overlay);
        if (overlay == currentOverlay) currentOverlay = null;
        if (overlay == h) h = null;
    }

    /** addOverlay */
    public void T(View overlay) {
        addOverlay(overlay);
    }

    /** removeOverlay */
    public void E0(View overlay) {
        removeOverlay(overlay);
    }

    public void addCustomView(View view) {
        if (view.getParent() != null) return;
        addView(view, indexOfChild(f) + 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeCustomView(View view) {
        if (view != null && view.getParent() == this) removeView(view);
    }

    public boolean isPlaying() {
        return o0();
    }

    /** isPrepared */
    public boolean q0() {
        return player.getPlayerState() == IPlayer.prepared;
    }

    /** isLoading: the source is being prepared */
    public boolean m0() {
        return player.getPlayerState() == IPlayer.initalized;
    }

    public void start() {
        X0();
    }

    public void resumePlay() {
        X0();
    }

    public void pause() {
        x0();
    }

    public void pausePlay() {
        x0();
    }

    /** setPlayStateIcon: the control's play/pause mark shows "play" */
    public void y0(int drawableRes) {
        setPlayStateIcon(drawableRes);
    }

    public void setPlayStateIcon(int drawableRes) {
        p.setPlaying(false);
    }

    public void handleCompletion() {
        c1();
    }

    /** whether the player now playing should be kept rather than built anew */
    public boolean shouldKeepPlayer() {
        return o0();
    }

    /** dims the video for night mode */
    public void applyNightMode() {
        setForeground(new ColorDrawable(0x66000000));
    }

    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        V(mode, isReverse);
    }

    public void setAutoStart(boolean autoStart) {
        setAutoPlay(autoStart);
    }

    public void setCacheConfig(boolean enable, String dir, int maxDuration, int maxSizeMb) {
        J0(enable, dir, maxDuration, maxSizeMb);
    }

    public void setControlBarCanShow(boolean canShow) {
        p.z(canShow);
    }

    public void setLineNum(int lines) {
        lineCount = lines;
        p.setCounts(lineCount, channelCount);
    }

    public void setOnChannelCount(int channels) {
        channelCount = channels;
        p.setCounts(lineCount, channelCount);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) {
        firstFrameListener = l;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setOnSnapShotListener(IPlayer.OnSnapShotListener l) {
        player.setOnSnapShotListener(l);
    }

    public void setOnPlayListener(c0 l) {
        playListener = l;
    }

    public void setAgreement4GPlayListener(s l) {
    }

    public void setOnScreenBrightness(y l) {
        brightnessListener = l;
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener l) {
        brightnessListener2 = l;
    }

    public void setOnVolumeListener(z l) {
        volumeListener = l;
    }

    public void setOnVolumeListener(OnVolumeListener l) {
        volumeListener2 = l;
    }

    public void setShowOrHideNetAlertListener(d0 l) {
        netAlertListener = l;
    }

    public void setShowOrHideNetAlertListener(ShowOrHideNetAlertListener l) {
        netAlertListener2 = l;
    }

    public void setOnPlayerInfoListener(w l) {
        infoListener = l;
    }

    public void setOnPlayerInfoListener(OnPlayerInfoListener l) {
        infoListener2 = l;
    }

    public void setOnPlayerBufferInfoListener(v l) {
        bufferListener = l;
    }

    public void setAliyunLoadingBegin(OnLoadingBeginListener l) {
        loadingBeginListener = l;
    }

    /** resume: continues playback where it was paused */
    public void resume() {
        X0();
    }
}
