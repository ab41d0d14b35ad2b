// Stands in for com.baidu.ar.DuMixStateListener (Baidu DuMix AR SDK): told when the engine attaches its input texture.
package com.baidu.ar;

import android.graphics.SurfaceTexture;

public interface DuMixStateListener {
    void onInputSurfaceTextureAttach(SurfaceTexture surfaceTexture);
}
