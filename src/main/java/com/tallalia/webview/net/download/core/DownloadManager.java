package com.tallalia.webview.net.download.core;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.io.File;

/**
 * 启动广告资源下载：图片进缓存，gif和视频存为文件（经由RequestManager）
 */
public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();

    public static DownloadManager getInstance() {
        return instance;
    }

    /** The picture is decoded and cached under cacheKey (read back with mCache.getAsBitmap). */
    public void downloadImage(String url, String cacheKey, RequestCallback callback) {
        RequestManager.getInstance().downloadBitmap(url, cacheKey, callback);
    }

    /** The gif is saved as images/<name>.gif; onSuccess gets its path. */
    public void downloadGif(String url, String name, RequestCallback callback) {
        RequestManager.getInstance().downloadFile(true, url, AppPaths.imageDir + File.separator + name + ".gif", true, callback);
    }

    /** The video is saved as video/<name>, where the splash looks for it on the next launch. */
    public void downloadVideo(boolean isRaw, String url, String name, boolean overwrite, RequestCallback callback) {
        File file = new File(AppPaths.getVideoDir(ReaderApplication.getInstace()), name);
        RequestManager.getInstance().downloadFile(isRaw, url, file.getPath(), overwrite, callback);
    }
}
