/*
 * Countdown that ends audio playback when the chosen stop time runs out. On finish it marks
 * playback as closed by the timer, clears TimingManager.running so a new countdown can start,
 * notifies listeners through the hub and then sets the player to not playing; each tick only logs
 * the remaining time.
 */
package com.tallalia.webview.audio.timer;

import android.os.CountDownTimer;

import com.founder.common.util.Logger;
import com.tallalia.webview.audio.listener.PlayerListenerHub;
import com.tallalia.webview.audio.manager.AudioPlayerManager;

public class MonitorCountDownTimer extends CountDownTimer {
    public MonitorCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        //停止播放
        Logger.log("monitorTimer", "计时完成，关闭音频");
        AudioPlayerManager.timingClosed = true;
        TimingManager.running =false;
        PlayerListenerHub.getInstance().notifyTimingClosed();
        //停止音频
        AudioPlayerManager.setPlaying(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //计时
        Logger.log("monitorTimer", "计时过程：" + millisUntilFinished);
    }


}
