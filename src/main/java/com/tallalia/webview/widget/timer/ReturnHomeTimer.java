package com.tallalia.webview.widget.timer;

import android.os.CountDownTimer;

/**
 * Counts down the idle time after which the app goes back to its home page.
 */
public class ReturnHomeTimer extends CountDownTimer {
    public static volatile boolean finished;

    private ReturnHomeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /** @param seconds idle seconds (R.integer.MonitorReturnHomePageTime) */
    public static ReturnHomeTimer create(int seconds, long countDownInterval) {
        return new ReturnHomeTimer(seconds * 1000L, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        finished = true;
    }
}
