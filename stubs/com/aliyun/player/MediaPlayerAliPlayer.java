// Stand-in for the Aliyun player SDK's native player: an AliPlayer / AliListPlayer that hands on to
// android.media.MediaPlayer, tracks its state and reports it to its listeners.
package com.aliyun.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.util.HashMap;
import java.util.Map;

class MediaPlayerAliPlayer implements AliListPlayer {
    private static final long POSITION_INTERVAL_MS = 500;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> urls = new HashMap<>();
    private MediaPlayer mp;
    private int state = idle;
    private String url;
    private Surface surface;
    private boolean autoPlay, loop, mute, renderingStarted;
    private float volume = 1f, speed = 1f;
    private int retriesLeft;
    private PlayerConfig config = new PlayerConfig();
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnRenderingStartListener onRenderingStart;
    private OnSeekCompleteListener onSeekComplete;
    private OnLoadingStatusListener onLoading;
    private OnStateChangedListener onStateChanged;
    private OnInfoListener onInfo;
    private OnSnapShotListener onSnapShot;

    private final Runnable positionTick = new Runnable() {
        @Override
        public void run() {
            if (state != started || mp == null) return;
            if (onInfo != null) onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, mp.getCurrentPosition(), null));
            handler.postDelayed(this, POSITION_INTERVAL_MS);
        }
    };

    private final Runnable prepareTimeout = new Runnable() {
        @Override
        public void run() {
            if (state == initalized) failed(ErrorCode.ERROR_LOADING_TIMEOUT, "loading timeout", url);
        }
    };

    MediaPlayerAliPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private void setState(int s) {
        if (state == s) return;
        state = s;
        if (onStateChanged != null) onStateChanged.onStateChanged(s);
        handler.removeCallbacks(positionTick);
        if (s == started) handler.post(positionTick);
    }

    private void failed(ErrorCode code, String msg, String extra) {
        handler.removeCallbacks(prepareTimeout);
        if (code != ErrorCode.ERROR_DATASOURCE_EMPTYURL && retriesLeft-- > 0) {
            openSource();
            return;
        }
        releaseMediaPlayer();
        setState(error);
        if (onError != null) onError.onError(new ErrorInfo(code, msg, extra));
    }

    private void releaseMediaPlayer() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    public void setDataSource(UrlSource source) {
        url = source == null ? null : source.getUri();
        setState(initalized);
    }

    @Override
    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    @Override
    public void moveTo(String uid) {
        if (urls.get(uid) == null) return; // an uid added without a url is no item of the list
        url = urls.get(uid);
        setState(initalized);
        prepare();
    }

    /**
     * Preloading is ignored in this stub: the count is dropped, and each moveTo opens its source
     * only when it is called. The SDK's list player instead keeps that many neighbouring items
     * loaded ahead.
     */
    @Override
    public void setPreloadCount(int count) {
    }

    @Override
    public void prepare() {
        retriesLeft = Math.max(0, config.mNetworkRetryCount);
        if (url == null || url.isEmpty()) {
            failed(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "empty url", null);
            return;
        }
        openSource();
    }

    private void openSource() {
        releaseMediaPlayer();
        renderingStarted = false;
        state = initalized;
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                handler.removeCallbacks(prepareTimeout);
                setState(prepared);
                if (onPrepared != null) onPrepared.onPrepared();
                if (autoPlay && state == prepared) start();
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                if (state == error) return;
                setState(completion);
                if (onCompletion != null) onCompletion.onCompletion();
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                failed(ErrorCode.ERROR_UNKNOWN, "media player error " + what, String.valueOf(extra));
                return true;
            }
        });
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer p) {
                if (onSeekComplete != null) onSeekComplete.onSeekComplete();
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer p, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && onLoading != null) onLoading.onLoadingBegin();
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && onLoading != null) onLoading.onLoadingEnd();
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) renderingStarted();
                return false;
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer p, int percent) {
                if (onInfo != null && state >= prepared && state != error) {
                    onInfo.onInfo(new InfoBean(InfoCode.BufferedPosition, getDuration() * percent / 100, null));
                }
            }
        });
        try {
            mp.setDataSource(context, Uri.parse(url));
            if (surface != null) mp.setSurface(surface);
            mp.setLooping(loop);
            applyVolume();
            if (onLoading != null) onLoading.onLoadingBegin();
            handler.postDelayed(prepareTimeout, Math.max(1000, config.mNetworkTimeout));
            mp.prepareAsync();
        } catch (Exception e) {
            failed(ErrorCode.ERROR_UNKNOWN, String.valueOf(e.getMessage()), url);
        }
    }

    private void renderingStarted() {
        if (renderingStarted) return;
        renderingStarted = true;
        if (onLoading != null) onLoading.onLoadingEnd();
        if (onRenderingStart != null) onRenderingStart.onRenderingStart();
    }

    private void applyVolume() {
        if (mp != null) mp.setVolume(mute ? 0 : volume, mute ? 0 : volume);
    }

    @Override
    public void start() {
        if (mp == null) {
            if (state == initalized || state == stopped) prepare();
            return;
        }
        if (state == prepared || state == paused || state == completion || state == started) {
            mp.start();
            if (speed != 1f) mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(speed));
            setState(started);
            if (mp.getVideoWidth() == 0) renderingStarted();
        }
    }

    @Override
    public void pause() {
        if (mp != null && state == started) {
            mp.pause();
            setState(paused);
        }
    }

    @Override
    public void stop() {
        handler.removeCallbacks(prepareTimeout);
        if (mp != null) {
            releaseMediaPlayer();
            setState(stopped);
        }
    }

    @Override
    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        setState(idle);
    }

    @Override
    public void reset() {
        release();
        url = null;
    }

    @Override
    public void seekTo(long position) {
        if (mp != null && state >= prepared && state <= completion && state != stopped) mp.seekTo((int) position);
    }

    /**
     * This does nothing in this stub, whereas the SDK redraws the current frame onto the surface.
     * Here frames reach the surface only as MediaPlayer renders them.
     */
    @Override
    public void redraw() {
    }

    @Override
    public long getDuration() {
        return mp != null && state >= prepared && state != error && state != stopped ? mp.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mp != null && state >= prepared && state != error && state != stopped ? mp.getCurrentPosition() : 0;
    }

    @Override
    public int getPlayerState() {
        return state;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mp != null && state >= prepared && state != error && state != stopped ? new MediaInfo((int) getDuration()) : null;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mp != null) mp.setSurface(surface);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mp != null) mp.setLooping(loop);
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    @Override
    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
        applyVolume();
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (mp != null && state == started) mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(speed));
    }

    /**
     * The mode is ignored in this stub, so the video is neither fitted, cropped nor stretched by
     * it. The SDK lays the picture out in the view according to the mode.
     */
    @Override
    public void setScaleMode(ScaleMode mode) {
    }

    /**
     * The flag is ignored in this stub, and MediaPlayer picks its own decoder. The SDK switches
     * between hardware and software decoding by this flag.
     */
    @Override
    public void enableHardwareDecoder(boolean enable) {
    }

    /** MediaPlayer gives no frames back, so the snapshot is an empty bitmap of the video's size. */
    @Override
    public void snapshot() {
        if (onSnapShot == null || mp == null) return;
        int w = Math.max(1, mp.getVideoWidth()), h = Math.max(1, mp.getVideoHeight());
        onSnapShot.onSnapShot(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888), w, h);
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        if (config != null) this.config = config;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        onRenderingStart = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoading = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChanged = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    @Override
    public void setOnSnapShotListener(OnSnapShotListener l) {
        onSnapShot = l;
    }
}
