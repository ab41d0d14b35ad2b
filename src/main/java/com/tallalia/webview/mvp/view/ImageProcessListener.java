/*
 * Callbacks for a two-stage image job: compression starts, reports progress and returns a result
 * map, then upload starts, reports a percentage and returns a result map.
 */
package com.tallalia.webview.mvp.view;

import java.util.HashMap;
import java.util.LinkedHashMap;

public interface ImageProcessListener {
    void onCompressImagesProgress(int queue);

    void onStartCompressImages();

    void onEndCompressImages(LinkedHashMap<String, String> compressImageData);

    void onEndUploadedImages(HashMap<String, String> event);

    void onUploadImagesProgress(int percent);

    void onStartUploadedImages();
}
