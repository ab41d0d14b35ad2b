/*
 * Downloads a new-version APK on the IntentService's worker thread and reports to the
 * ResultReceiver passed in the intent's "receiver" extra. It sends UPDATE_PROGRESS with a
 * "progress" percent whenever the whole percent changes, then DOWNLOAD_DONE with "path", or
 * DOWNLOAD_FAIL. The request goes through the API service with the user agent from WebViewHelper
 * and runs synchronously with execute(). The file is written to an "apk" folder under the app
 * directory.
 */
package com.tallalia.webview.updateVersion;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.founder.common.util.Logger;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.WebViewHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 下载新版本apk的服务：进度、完成（文件路径）或失败经receiver送回
 */
public class DownloadNewVersionService extends IntentService {

    public static final int UPDATE_PROGRESS = 8344;
    public static final int DOWNLOAD_DONE = 8345;
    public static final int DOWNLOAD_FAIL = 8346;

    public DownloadNewVersionService() {
        super("DownloadNewVersionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        String url = intent.getStringExtra("new_version_url");
        // The name is built from the package name and the "new_version_code" extra, e.g. package
        // a.b and code 12 give a.b_12.apk; downloading the same version again overwrites that
        // file.
        File apk = new File(AppPaths.appDir + File.separator + "apk", getPackageName() + "_" + intent.getStringExtra("new_version_code") + ".apk");
        Bundle data = new Bundle();
        try {
            Response<ResponseBody> response = ApiFactory.createService(ApiService.class).getRaw(url, WebViewHelper.getUserAgent()).execute();
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException, so it takes the same
            // failure path as a broken stream: the partial file is deleted and DOWNLOAD_FAIL is
            // sent.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            apk.getParentFile().mkdirs();
            // contentLength is -1 when the server sends no length; progress then stays 0 until
            // DOWNLOAD_DONE.
            long total = body.contentLength(), done = 0;
            int last = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Only whole-percent changes are sent, so a large file read 8 KB at a time
                    // produces about 101 progress messages rather than thousands; the same Bundle
                    // is overwritten and sent each time.
                    if (progress != last) {
                        last = progress;
                        data.putInt("progress", progress);
                        receiver.send(UPDATE_PROGRESS, data);
                    }
                }
            }
            data.putString("path", apk.getPath());
            receiver.send(DOWNLOAD_DONE, data);
        } catch (Exception e) {
            Logger.e("DownloadNewVersionService", "download failed: " + e);
            // The failure message reuses the same Bundle, so it may still carry the last progress
            // value.
            apk.delete();
            receiver.send(DOWNLOAD_FAIL, data);
        }
    }
}
