// Stands in for com.baidu.ar.DuMixInput (Baidu DuMix AR SDK): the camera texture fed to the AR engine.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixInput {
    private boolean frontCamera;

    public DuMixInput(SurfaceTexture texture, int width, int height) {
    }

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }
}
