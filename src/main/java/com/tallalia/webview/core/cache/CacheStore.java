package com.tallalia.webview.core.cache;

import android.content.Context;

/**
 * The column/data cache: the same persisted store as CacheManager (same folder and entries).
 */
public class CacheStore extends CacheManager {

    private static CacheStore instance;

    private CacheStore(Context context) {
        super(context);
    }

    public static synchronized CacheStore getInstance(Context context) {
        if (instance == null) {
            instance = new CacheStore(context);
        }
        return instance;
    }

    public static CacheStore get(Context context) {
        return getInstance(context);
    }
}
