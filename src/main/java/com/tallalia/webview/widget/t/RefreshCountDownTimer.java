/*
 * Counts down for a fixed time, logging every tick under the "monitorTimer" tag. When the full
 * time runs out, it posts a "refresh" TextEvent on the default EventBus, and subscribers to that
 * event reload their data.
 */
package com.tallalia.webview.widget.t;

import android.os.CountDownTimer;

import com.founder.common.util.Logger;
import com.tallalia.webview.common.EventMessages;

import org.greenrobot.eventbus.EventBus;

public class RefreshCountDownTimer extends CountDownTimer {

    /**
     * @param millisInFuture    倒计时的总时长，单位毫秒
     *                          例如 millisInFuture=1000 表示1秒
     * @param countDownInterval 调用一次 onTick() 的间隔，单位毫秒
     *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次 onTick()
     */
    public RefreshCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        // onFinish runs only if the countdown is not cancelled before it ends, so a reset through
        // TimerMonitor before expiry suppresses the refresh event.
        Logger.debug("monitorTimer", "计时完成，刷新栏目数据");
        // 计时完成
        EventBus.getDefault().post(new EventMessages.TextEvent("refresh"));
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Runs once per countDownInterval while the countdown is live.
        Logger.debug("monitorTimer", "计时过程："+millisUntilFinished);

    }
}
