/*
 * Receives download results from DownloadNewVersionService on the given Handler and drives a
 * progress dialog from them. Progress codes create the dialog once and update its bar. Any other
 * code dismisses the dialog, then installs the file on DOWNLOAD_DONE or shows a failure toast
 * otherwise. Results that arrive once the activity is finishing or destroyed are dropped.
 */
package com.tallalia.webview.updateVersion;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.base.BaseActivity;

/**
 * 新版本下载结果接收器：显示下载进度，完成后安装
 */
@SuppressLint("ParcelCreator")
public class DownloadNewVersionReceiver extends ResultReceiver {

    private final BaseActivity activity;
    private final boolean forceUpdate;
    private final String description;
    private ProgressDialog dialog;

    public DownloadNewVersionReceiver(BaseActivity activity, Handler handler, boolean forceUpdate, String description) {
        super(handler);
        this.activity = activity;
        this.forceUpdate = forceUpdate;
        this.description = description;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // A dialog or toast on a dead activity would fail, so late results are ignored.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (resultCode == DownloadNewVersionService.UPDATE_PROGRESS) {
            if (dialog == null) {
                dialog = new ProgressDialog(activity);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // Max 100, so the "progress" value is read as a percentage from 0 to 100.
                dialog.setMax(100);
                dialog.setTitle(R.string.update_downloading);
                dialog.setMessage(description);
                // A forced update cannot be dismissed while it downloads.
                dialog.setCancelable(!forceUpdate);
                dialog.show();
            }
            // Bundle.getInt returns 0 when the key is missing.
            dialog.setProgress(resultData.getInt("progress"));
            return;
        }
        // Nulled after dismissal, so a later progress code would open a fresh dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (resultCode == DownloadNewVersionService.DOWNLOAD_DONE) {
            String path = resultData.getString("path");
            // The path is cached under this key before installing starts.
            activity.mCache.put("download_new_version_path", path);
            activity.installApk(path);
        } else {
            ToastUtils.show(activity, activity.getString(R.string.down_fail));
        }
    }
}
