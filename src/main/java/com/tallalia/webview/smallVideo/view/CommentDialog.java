/*
 * Shows a CommentListFragment for one article inside a dialog. setFileId and setTitle must run
 * before the view is created, because onCreateView copies fileId and title into the child's
 * arguments as "newsid" and "topic". onStart then sizes the window to full width and two thirds of
 * the screen height, pinned to the bottom.
 */
package com.tallalia.webview.smallVideo.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.tallalia.webview.R;
import com.tallalia.webview.comment.ui.CommentListFragment;

/**
 * The comments of a short video, in a sheet over the lower two thirds of the player; the list and
 * the input are the app's CommentListFragment for the video's article id.
 */
public class CommentDialog extends DialogFragment {

    private int fileId;
    private String title;

    public static CommentDialog newInstance() {
        return new CommentDialog();
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_small_video_comment, container, false);
        // The child is added only when the container is empty, so a child that the FragmentManager
        // has already restored is kept instead of replaced.
        if (getChildFragmentManager().findFragmentById(R.id.small_video_comment_container) == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("newsid", fileId);
            bundle.putString("topic", title);
            bundle.putInt("sourceType", 0);
            bundle.putInt("articleType", 21);
            CommentListFragment fragment = new CommentListFragment();
            fragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().replace(R.id.small_video_comment_container, fragment).commit();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and the window can be
        // null too; either case skips the sizing.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Integer math: on a 1920-pixel-high display the sheet is 1920 * 2 / 3 = 1280 pixels,
            // and 1000 pixels would give 666.
            lp.height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
