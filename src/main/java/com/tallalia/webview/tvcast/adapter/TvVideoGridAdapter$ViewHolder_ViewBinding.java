/*
 * Fills the image, name and time fields of a TvVideoGridAdapter.ViewHolder from a grid item view,
 * and unbind releases all three once. A null target at unbind means the release already happened,
 * so an IllegalStateException is thrown.
 */
package com.tallalia.webview.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.SelfadaptionImageView;

public class TvVideoGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TvVideoGridAdapter.ViewHolder target;

    public TvVideoGridAdapter$ViewHolder_ViewBinding(TvVideoGridAdapter.ViewHolder target, View source) {
        this.target = target;

        target.liveImg = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'liveImg'", SelfadaptionImageView.class);
        target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
        target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    }

    @Override
    public void unbind() {
        TvVideoGridAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveImg = null;
        target.liveName = null;
        target.liveTime = null;
    }
}
