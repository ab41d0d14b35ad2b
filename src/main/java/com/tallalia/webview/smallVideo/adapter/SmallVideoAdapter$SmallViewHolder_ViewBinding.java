/*
 * ButterKnife binding for the small-video list holder: the constructor finds each child of the
 * inflated item view by resource id and assigns it to the matching holder field, and unbind()
 * later sets those same fields back to null. It must be built after the item layout is inflated,
 * and it can be unbound only once.
 */
package com.tallalia.webview.smallVideo.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.SelfadaptionImageView;

public class SmallVideoAdapter$SmallViewHolder_ViewBinding implements Unbinder {
    private SmallVideoAdapter.SmallViewHolder target;

    /**
     * Every lookup is required, so a layout that lacks any of these ids fails here with an
     * exception whose message quotes the field description, rather than leaving a null field.
     */
    public SmallVideoAdapter$SmallViewHolder_ViewBinding(SmallVideoAdapter.SmallViewHolder target, View source) {
        this.target = target;

        target.smallVideoImg = Utils.findRequiredViewAsType(source, R.id.smallVideo_img, "field 'smallVideoImg'", SelfadaptionImageView.class);
        target.smallVideo_img169 = Utils.findRequiredViewAsType(source, R.id.smallVideo_img169, "field 'smallVideo_img169'", SelfadaptionImageView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
        target.rootBackView = Utils.findRequiredView(source, R.id.root_back_view, "field 'rootBackView'");
        target.videoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'videoContent'", TextView.class);
        target.rootRightView = Utils.findRequiredView(source, R.id.root_right_view, "field 'rootRightView'");
        target.rootLeftView = Utils.findRequiredView(source, R.id.root_left_view, "field 'rootLeftView'");
        target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    }

    @Override
    public void unbind() {
        SmallVideoAdapter.SmallViewHolder target = this.target;
        // A second unbind() finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smallVideoImg = null;
        target.smallVideo_img169 = null;
        target.mRootView = null;
        target.rootBackView = null;
        target.videoContent = null;
        target.rootRightView = null;
        target.rootLeftView = null;
        target.videoTime = null;
    }
}
