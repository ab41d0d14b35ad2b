/*
 * Assigns the activity's four @BindView fields by looking each id up in the source view, and
 * unbind releases them by setting each back to null; both must list the same fields as the
 * activity.
 */
package com.tallalia.webview.videoPlayer.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceTextView;

public class VideoListFragmentActivity_ViewBinding implements Unbinder {
    private VideoListFragmentActivity target;

    public VideoListFragmentActivity_ViewBinding(VideoListFragmentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from the layout or its view has another
        // type.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
        target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TypefaceTextView.class);
        target.rv_toolbar = Utils.findRequiredViewAsType(source, R.id.rv_toolbar, "field 'rv_toolbar'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VideoListFragmentActivity target = this.target;
        // A second unbind throws; target is cleared first so the binding no longer holds the
        // activity.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.imgLeftNavagationBack = null;
        target.tvHomeTitle = null;
        target.rv_toolbar = null;
    }
}
