/*
 * Owns one shared countdown timer and drives it through a Handler. start posts message 0, which
 * sets running and starts the timer. reset posts message 1, which clears running and cancels it.
 * The static flags gate start, so it does nothing while running is true or when enabled is false.
 * destroy cancels the timer and clears the instance, so the next getInstance builds a fresh timer.
 */
package com.tallalia.webview.widget.t;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.founder.common.util.Logger;

public class TimerMonitor {

    public static volatile boolean running = false;

    public static volatile boolean enabled = true;

    private static volatile TimerMonitor instance = null;

    private static RefreshCountDownTimer timer;

    private static Handler handler;

    public static TimerMonitor getInstance(long millisInFuture, long countDownInterval) {

        if (instance == null) {
            synchronized (TimerMonitor.class) {
                if (instance == null) {
                    instance = new TimerMonitor();
                    // The timer is created only with the first instance, so the durations passed
                    // to later getInstance calls have no effect until destroy is called.
                    timer = new RefreshCountDownTimer(millisInFuture, countDownInterval);
                }
            }
        }
        return instance;
    }

    public static void destroy() {
        if (timer != null) {
            timer.cancel();
        }
        running = false;
        instance = null;
    }

    public void reset() {
        // running becomes true only when message 0 is handled, not when start returns. A reset
        // issued in between finds running false and only logs.
        if (TimerMonitor.running) {
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(1));
            }
            Logger.debug("monitorTimer", "reset重置");
        } else {
            Logger.debug("monitorTimer", "没有启动");

        }
    }

    /**
     * 启动
     */
    public void start() {

        if (!TimerMonitor.running && TimerMonitor.enabled) {
            // The no-argument Handler constructor binds to the calling thread's looper, so start
            // must be called on a thread that has one. reset reuses this same handler.
            handler = new TimerHandler();
            handler.sendMessage(handler.obtainMessage(0));
            Logger.debug("monitorTimer", "start启动");
        } else {
            Logger.debug("monitorTimer", "已经启动");
        }
    }

    private class TimerHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {

            super.handleMessage(msg);
            // Handling both messages on one handler keeps start and cancel in the order they were
            // posted.
            switch (msg.what) {
                case 0:
                    Logger.debug("monitorTimer", "handler 0 启动，开始计时");
                    TimerMonitor.running = true;
                    timer.start();
                    break;
                case 1:
                    Logger.debug("monitorTimer", "handler 1 重置");
                    TimerMonitor.running = false;
                    timer.cancel();
                    break;
                default:
                    break;
            }

        }
    }

}
