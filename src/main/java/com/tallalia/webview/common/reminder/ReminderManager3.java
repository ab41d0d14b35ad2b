package com.tallalia.webview.common.reminder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

/**
 * The one background upload (tip-off, topic, question) and its shared progress dialog. While an
 * upload runs, screens that would start another one refuse.
 */
public class ReminderManager3 {
    private static ReminderManager3 instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The screen that shows the upload's progress sets its handler here. */
    public Handler handler;
    public AlertDialog dialog;
    public MaterialDialog progressDialog;
    public boolean isUploading;
    public boolean running;
    private String message = "";

    public static synchronized ReminderManager3 getInstance() {
        if (instance == null) {
            instance = new ReminderManager3();
        }
        return instance;
    }

    public boolean isUploading() {
        return isUploading || running;
    }

    public boolean isBusy() {
        return isUploading();
    }

    public boolean hasReminder() {
        return isUploading();
    }

    /** The screen the progress dialog belongs to. */
    public Context getHost() {
        return dialog == null ? null : dialog.getContext();
    }

    public Context getTitle() {
        return getHost();
    }

    public void setMessage(final String msg) {
        message = msg;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.setMessage(msg);
                }
            }
        });
    }

    public void show() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public void show(String msg) {
        setMessage(msg);
        show();
    }

    public void updateProgress(String label, float progress) {
        setMessage(label + (int) progress + "%");
    }

    public void showProgress(String label, float progress) {
        updateProgress(label, progress);
    }

    /** Shows the progress of an upload that goes on in the background, in a dialog over host. */
    public void showDialog(Context host, String title, String msg) {
        isUploading = true;
        if (host != null && (dialog == null || dialog.getContext() != host)) {
            dialog = new AlertDialog.Builder(host).setTitle(title).setMessage(msg).setCancelable(false).create();
        }
        show(msg);
    }

    public void showBackgroundProgress(Context host, String title, String msg) {
        showDialog(host, title, msg);
    }

    /** The upload ended. */
    public void dismiss() {
        isUploading = false;
        running = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
