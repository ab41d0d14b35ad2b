// Stands in for com.baidu.ar.DuMixOutput (Baidu DuMix AR SDK): the texture the AR engine draws into, and its size.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public class DuMixOutput {
    private int outputWidth;
    private int outputHeight;

    public DuMixOutput(SurfaceTexture texture, int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public void setOutputWidth(int width) {
        outputWidth = width;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public void setOutputHeight(int height) {
        outputHeight = height;
    }
}
