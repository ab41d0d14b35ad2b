/*
 * Process-wide singleton holding the loaded column list, a loaded flag, a background flag and a
 * shared cache handle, all exposed as public mutable fields.
 */
package com.tallalia.webview.common;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.core.cache.CacheManager;

import java.util.ArrayList;

/**
 * 描述：存放频道栏目缓存ArrayList<NewColumn>
 */
public class AppData {
    private static volatile AppData instance;
    /**
     * Starts as an empty list, never null.
     */
    public ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    public boolean columnsLoaded = false;
    public boolean isBackground;
    public CacheManager cache = CacheManager.getInstance(ReaderApplication.getInstace());

    private AppData() {
    }


    public static AppData getInstance() {

        if (instance == null) {
            synchronized (AppData.class) {
                if (instance == null) {
                    instance = new AppData();
                }
            }
        }
        return instance;

    }

}
