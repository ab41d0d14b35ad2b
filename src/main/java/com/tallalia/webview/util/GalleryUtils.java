package com.tallalia.webview.util;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Makes a saved picture or video show in the gallery.
 */
public class GalleryUtils {

    public static void notifyGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    public static void scanMediaFile(Context context, String path) {
        notifyGallery(context, path);
    }
}
