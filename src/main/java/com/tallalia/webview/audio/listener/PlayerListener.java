/*
 * Callbacks for audio playback events, each delivered to every registered implementation by a
 * matching notify method in PlayerListenerHub. They cover state changes, buffering and loading,
 * position updates, next and previous availability, recall errors, missing media, the stop timer
 * ending playback, and the current article's data.
 */
package com.tallalia.webview.audio.listener;

import com.tallalia.webview.audio.bean.AudioArticleBean;

public interface PlayerListener {
    /**
     * 音频停止
     */
    public void stop();

    /**
     * 音频开始
     */
    public void start();

    /**
     * 音频暂停播放
     */
    public void pause();

    /**
     * 是否可以播放下一个和上一个
     */
    public void CanPlayNext(boolean can);

    public void CanPlayLast(boolean can);

    /**
     * 销毁所有内容
     */
    public void destory();

    /**
     * 播放进度回调
     */
    public void playInfoListener(long position);

    /**
     * 缓存进度回调
     */
    public void bufferListener(long percent);

    /**
     * 播放首帧开始
     */
    public void firstFrameStart(int width);

    /**
     * 播放下一个
     */
    public void playNext();

    /**
     * 播放上一个
     */
    public void playLast();

    /**
     * 当前文章出现异常
     */
    public void articleRecall(int code, String errorMsg);

    /**
     * 播放源加载结束
     */
    public void loadingEnd();

    /**
     * 播放源开始加载中
     */
    public void loadingStart();

    /**
     * 播放开始失败
     * 缺少播放源
     */
    public void noMediaSource();

    public void onCompletion();

    /**
     * Reached from MonitorCountDownTimer.onFinish through the hub, after TimingManager.running is
     * cleared and before playback is set to not playing.
     */
    public void onTimingClosed();

    public void playingArticleData(AudioArticleBean data);
}
