/*
 * Receives the result of the poster download started by EpaperFragment.sharePoster and reports it
 * on the UI thread: on error it closes the activity's poster dialog and shows a toast, on success
 * it posts a PosterShowRunnable that loads the saved file into that dialog. Both paths do nothing
 * once the fragment has no activity, is detached or is being removed.
 */
package com.tallalia.webview.digital.epaper.ui;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.digital.callback.RequestCallback;

class PosterSaveCallback implements RequestCallback<String> {
    /**
     * Fields are package-visible so PosterShowRunnable can read the activity, file name and URL.
     */
    final EpaperFragment owner;
    final FragmentActivity activity;
    final String fileName;
    final String imageUrl;

    PosterSaveCallback(EpaperFragment epaperFragment, FragmentActivity activity, String fileName, String imageUrl) {
        this.owner = epaperFragment;
        this.activity = activity;
        this.fileName = fileName;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String str) {
        if (owner.getActivity() != null && !owner.isDetached() && !owner.isRemoving()) {
            owner.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (((BaseActivity) activity).posterAlertDialog != null && ((BaseActivity) activity).posterAlertDialog.isShowing()) {
                        ((BaseActivity) activity).posterAlertDialog.dismiss();
                    }
                    Toast.makeText(activity, "海报生成失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onSuccess(String str) {

        if (owner.getActivity() != null && !owner.isDetached() && !owner.isRemoving()) {
            owner.getActivity().runOnUiThread(new PosterShowRunnable(this));
        }


    }
}
