/*
 * Keeps one process-wide object that holds a Context and uses it to clear Glide's disk cache. The
 * first getInstance call fixes the context; a null argument falls back to the application
 * instance.
 */
package com.tallalia.webview.cache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.digital.callback.EPaperRepository;

public class CacheManager {

    private Context context;
    private volatile static CacheManager instance;

    private CacheManager(Context context) {
        this.context = context;
    }

    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            // Double-checked locking. The volatile field makes the instance safe to publish, and
            // the Context passed on any later call is ignored.
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new CacheManager(context == null ? ReaderApplication.getInstace() : context);
                }
            }
        }
        return instance;
    }

    public void clearDiskCache() {
        // Glide requires clearDiskCache to run off the main thread.
        Glide.get(context).clearDiskCache();
    }
}
