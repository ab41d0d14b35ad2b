/*
 * Opens one camera, sets its preview size and display rotation, attaches it to a SurfaceTexture
 * and starts and stops its preview. The camera and previewing fields are the state every call
 * shares. The expected order is openCamera, setPreviewTexture, startPreview, with release at the
 * end; each method does nothing when no camera is open.
 */
package com.tallalia.webview.ar.render;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.founder.common.util.Logger;

import java.io.IOException;

/**
 * Camera preview into the AR engine's input texture.
 */
public class ArRenderer {
    private Camera camera;
    private boolean previewing;

    /**
     * A second call while a camera is held returns at once, so to reopen with another id or size,
     * call closeCamera first.
     */
    public void openCamera(int cameraId, int width, int height, int rotation) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters params = camera.getParameters();
            params.setPreviewSize(width, height);
            camera.setParameters(params);
            // Turns a rotation step of 0 to 3 into degrees: 0 gives 90, 1 gives (90 - 90 + 360) %
            // 360 = 0, 2 gives 270 and 3 gives 180.
            camera.setDisplayOrientation((90 - rotation * 90 + 360) % 360);
        } catch (RuntimeException e) {
            Logger.e("ArRenderer", "openCamera: " + e);
            // Releasing here sets camera back to null, so a failed open leaves the renderer as if
            // never opened and a later openCamera can try again.
            closeCamera();
        }
    }

    public void setPreviewTexture(SurfaceTexture texture) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(texture);
        } catch (IOException e) {
            Logger.e("ArRenderer", "setPreviewTexture: " + e);
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
        }
        // The flag is cleared even with no camera, so a later startPreview is not blocked by a
        // stale true.
        previewing = false;
    }

    public void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void release() {
        // The preview is stopped before the camera is released, and the flag is reset too.
        stopPreview();
        closeCamera();
    }
}
