package com.tallalia.webview.subscribe.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of subscribable items whose rows report a tap on their toggle to an
 * {@link OnSubscribeClickListener}.
 */
public abstract class SubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnSubscribeClickListener {
        void toggleItemState(int position);
    }
}
