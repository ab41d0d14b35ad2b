package com.tallalia.webview.ar.module;

import android.app.Activity;

import com.baidu.ar.DuMixController;

/**
 * Speech input for an AR case ("show_mic"). The speech SDK is not in the app, so it only keeps its
 * owner and listener; pause and release drop nothing but that state.
 */
public class MicModule {
    Activity activity;
    DuMixController controller;
    ArModule.ArModuleListener listener;
    boolean paused;

    public MicModule(Activity activity, DuMixController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    public void setListener(ArModule.ArModuleListener listener) {
        this.listener = listener;
    }

    public void pause() {
        paused = true;
    }

    public void release() {
        listener = null;
        controller = null;
        activity = null;
    }
}
