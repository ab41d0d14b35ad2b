package com.tallalia.webview.ar.module;

import android.app.Activity;

import com.baidu.ar.DuMixController;

/**
 * Reads a case's "tts" text aloud. No speech engine is in the app, so speak() reports that to the
 * listener instead of speaking.
 */
public class TtsModule {
    Activity activity;
    DuMixController controller;
    ArModule.ArModuleListener listener;
    boolean paused;

    public TtsModule(Activity activity, DuMixController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    public void setListener(ArModule.ArModuleListener listener) {
        this.listener = listener;
    }

    public void speak(String text) {
        if (listener != null && !paused) {
            listener.onMessage("no speech engine: " + text);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        listener = null;
        controller = null;
        activity = null;
    }
}
