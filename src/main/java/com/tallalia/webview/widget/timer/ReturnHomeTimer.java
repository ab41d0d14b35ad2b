package com.tallalia.webview.widget.timer;

import android.os.CountDownTimer;

public class ReturnHomeTimer extends CountDownTimer {
}
