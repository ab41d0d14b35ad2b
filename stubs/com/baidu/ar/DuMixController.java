// Stands in for com.baidu.ar.DuMixController (Baidu DuMix AR SDK). No AR engine exists: setup reports failure,
// a case never loads, and no picture or video is taken; each answers through its callback.
package com.baidu.ar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.ar.lua.LuaMsgListener;
import com.baidu.ar.photo.PhotoCallback;
import com.baidu.ar.record.RecordCallback;

public class DuMixController {
    private static final String NO_ENGINE = "no AR engine";
    private final ARProxyManager proxyManager = new ARProxyManager();
    private DuMixCallback callback;

    public static DuMixController getInstance(Context context, DefaultParams params) {
        return new DuMixController();
    }

    public void setStateListener(DuMixStateListener listener) {
    }

    public void setDefinedLuaListener(DefinedLuaListener listener) {
    }

    public void addLuaMsgListener(LuaMsgListener listener) {
    }

    public ARProxyManager getARProxyManager() {
        return proxyManager;
    }

    public void setup(DuMixInput input, DuMixOutput output, DuMixCallback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.onSetup(false, input, output);
        }
    }

    /**
     * The type and casePath are ignored, and the callback saved by setup gets a failed
     * onCaseCreate straight away, whereas the SDK loads the case found at casePath.
     */
    public void loadCase(ARType type, String casePath, String caseId) {
        if (callback != null) {
            callback.onCaseCreate(false, caseId, NO_ENGINE);
        }
    }

    public void clearCase() {
    }

    public void changeOutputSize(int width, int height) {
    }

    /**
     * Always false, so here no touch reaches a case and none is consumed, whereas the SDK passes
     * touches on to the running case.
     */
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    public void takePicture(String path, PhotoCallback callback) {
        callback.onPictureTake(false, null);
    }

    public void startRecord(String path, long maxDurationMs, RecordCallback callback) {
        callback.onRecorderStart(false);
    }

    public void stopRecord() {
    }

    public void pauseScene() {
    }

    public void resumeScene() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
        if (callback != null) {
            callback.onRelease();
            callback = null;
        }
    }
}
