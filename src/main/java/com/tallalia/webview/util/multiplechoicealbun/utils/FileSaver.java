package com.tallalia.webview.util.multiplechoicealbun.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves pictures taken or compressed on the post screens into the app's cache. */
public class FileSaver {

    /** Writes bitmap as JPEG (quality 80) to the cache dir under name; returns its path, or null. */
    public static String saveBitmap(Bitmap bitmap, String name, Context context) {
        if (bitmap == null) {
            return null;
        }
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
