/*
 * Holds one shared stop-timer countdown in static state. getOrCreate builds the
 * MonitorCountDownTimer on first use and replaces it when asked for a different length; start then
 * posts a message whose handler starts the countdown, and reset cancels it and drops the instance.
 * enabled gates start, and running blocks a second start until the countdown finishes, is replaced
 * or is reset.
 */
package com.tallalia.webview.audio.timer;

import android.os.Handler;
import android.os.Message;

import com.founder.common.util.Logger;

public class TimingManager {
    public static volatile boolean enabled = true;//全局启用状态
    public static volatile boolean running = false;//是否处于计时状态
    private static MonitorCountDownTimer timer;

    private static volatile TimingManager instance;

    private static long duration = 0;
    private static Handler handler;

    /**
     * Example: getOrCreate(600000, 1000) then getOrCreate(1200000, 1000) cancels the first
     * countdown, builds a new one and clears running so start can launch it; repeating the call
     * with 1200000 keeps the existing timer and its state.
     */
    public static TimingManager getOrCreate(long millsInFuture, long countDownInterval) {
        if (instance == null) {
            synchronized (TimingManager.class) {
                if (instance == null) {
                    duration = millsInFuture;
                    instance = new TimingManager();
                    timer = new MonitorCountDownTimer(millsInFuture, countDownInterval);
                }
            }
        } else {
            if (duration != 0 && duration != millsInFuture) {
                //重置
                timer.cancel();
                timer = new MonitorCountDownTimer(millsInFuture, countDownInterval);
                running =false;
            }
            duration = millsInFuture;
        }
        return instance;
    }

    /**
     * duration is kept, but since instance becomes null the next getOrCreate builds a fresh timer
     * whatever the length.
     */
    public static void reset() {
        if (timer != null) {
            timer.cancel();
        }
        running =false;
        instance = null;
    }

    public void start() {
        // Logs and returns when a countdown is already running or timing is disabled; otherwise
        // the TimingHandler is created on the calling thread, which must have a Looper because the
        // handler binds to it.
        if (running || !enabled) {
            Logger.log("monitorTimer", "已经启动");
        } else {
            //启动计时器计时
            handler = new TimingHandler();
            // The timer actually starts when the message is handled on the calling thread's
            // looper. running becomes true right away so a second call does nothing.
            running = true;
            handler.sendMessage(handler.obtainMessage(0));
            Logger.log("monitorTimer", "start启动");
        }
    }

    private class TimingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 starts the countdown and message 1 cancels it, each setting running to
            // match.
            switch (msg.what) {
                case 0:
                    Logger.log("monitorTimer", "handler 0 启动，开始计时");
                    running = true;
                    timer.start();
                    break;
                case 1:
                    Logger.log("monitorTimer", "handler 1 重置");
                    running = false;
                    timer.cancel();
                    break;
            }
        }
    }
}
