/*
 * Fills the image and title fields of a TvVideoDetailsAdapter.VideoViewHolder from an item view,
 * and unbind clears both once, throwing on a repeat call.
 */
package com.tallalia.webview.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.SelfadaptionImageView;

public class TvVideoDetailsAdapter$VideoViewHolder_ViewBinding implements Unbinder {
    private TvVideoDetailsAdapter.VideoViewHolder target;

    public TvVideoDetailsAdapter$VideoViewHolder_ViewBinding(TvVideoDetailsAdapter.VideoViewHolder target, View source) {
        this.target = target;

        // The id is spelled voideo_img in the layout and must stay so for this lookup to find the
        // image.
        target.videoImg = Utils.findRequiredViewAsType(source, R.id.voideo_img, "field 'videoImg'", SelfadaptionImageView.class);
        target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    }

    @Override
    public void unbind() {
        TvVideoDetailsAdapter.VideoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoImg = null;
        target.videoName = null;
    }
}
