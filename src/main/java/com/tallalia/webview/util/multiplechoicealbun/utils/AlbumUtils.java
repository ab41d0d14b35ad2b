package com.tallalia.webview.util.multiplechoicealbun.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tallalia.webview.ReaderApplication;

import java.io.File;

/** Picture helpers of the post screens: sampled decoding, real paths and compressed copies. */
public class AlbumUtils {

    /** Decodes the picture at path sampled down to about width x height pixels. */
    public static Bitmap decodeBitmap(Context context, String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getSmallBitmap(Context context, String path, int width, int height) {
        return decodeBitmap(context, path, width, height);
    }

    /** A picker entry as a file path ("file://" prefix removed). */
    public static String getRealPath(String path) {
        return path != null && path.startsWith("file://") ? path.substring(7) : path;
    }

    /** Saves a copy of the picture sampled to at most 1280 pixels as JPEG; returns the copy's path. */
    public static String compressImage(String path) {
        Context context = ReaderApplication.getInstace();
        Bitmap bitmap = decodeBitmap(context, getRealPath(path), 1280, 1280);
        if (bitmap == null) {
            return path;
        }
        String saved = FileSaver.saveBitmap(bitmap, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg", context);
        return saved == null ? path : saved;
    }
}
