/*
 * Measures and empties the app's internal and external cache directories by walking their trees
 * recursively; getExternalCacheDir can return null, and both walks treat that as empty.
 */
package com.tallalia.webview.common;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存目录（内部与外部cache）的大小统计与清理
 */
public class CacheCleaner {

    public static long getCacheSize(Context context) {
        return size(context.getCacheDir()) + size(context.getExternalCacheDir());
    }

    public static void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    /**
     * A file counts its length and a directory the sum of its children; a missing path or a
     * directory that cannot be listed counts as 0.
     */
    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /** Deletes what the directory holds, keeping the directory itself. */
    private static void clear(File dir) {
        // Each child is emptied before it is deleted, because File.delete fails on a non-empty
        // directory; the results of delete are ignored.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                clear(child);
                child.delete();
            }
        }
    }
}
