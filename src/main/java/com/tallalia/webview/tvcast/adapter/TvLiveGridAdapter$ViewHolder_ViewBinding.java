/*
 * Binds the six view fields of a TvLiveGridAdapter.ViewHolder from an inflated grid item and
 * clears them again. The constructor fills each field by id lookup, and unbind releases them once,
 * throwing if it is called a second time.
 */
package com.tallalia.webview.tvcast.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.view.SelfadaptionImageView;

public class TvLiveGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TvLiveGridAdapter.ViewHolder target;

    public TvLiveGridAdapter$ViewHolder_ViewBinding(TvLiveGridAdapter.ViewHolder target, View source) {
        this.target = target;

        // Resource ids and field names differ in spelling, for example live_nowInfo fills
        // liveNowInfo and card_layout fills cardLayout; both must match the item layout and the
        // holder.
        target.liveImg = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'liveImg'", SelfadaptionImageView.class);
        target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
        target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
        target.liveNowInfo = Utils.findRequiredViewAsType(source, R.id.live_nowInfo, "field 'liveNowInfo'", TextView.class);
        target.live_state_d = Utils.findRequiredViewAsType(source, R.id.live_state_d, "field 'live_state_d'", TextView.class);
        target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", CardView.class);
    }

    @Override
    public void unbind() {
        TvLiveGridAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so repeat calls fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveImg = null;
        target.liveName = null;
        target.liveTime = null;
        target.liveNowInfo = null;
        target.live_state_d = null;
        target.cardLayout = null;
    }
}
