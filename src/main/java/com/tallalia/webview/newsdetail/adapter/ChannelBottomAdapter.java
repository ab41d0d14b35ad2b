package com.tallalia.webview.newsdetail.adapter;

import android.content.Context;

import com.tallalia.webview.newsdetail.bean.LivingResponse;

import java.util.ArrayList;

/** The lines of a live room in the row under the player (line styles "1" and "3"), spaced by an item margin. */
public class ChannelBottomAdapter extends ChannelAdapter {

    public interface ChannelBottomItemClickListener {
        void onItemClick(int position);
    }

    public ChannelBottomAdapter(Context context, ArrayList<LivingResponse.MainEntity.liveStreamArray> lines) {
        super(context, lines);
    }

    public void setItemMargin(int margin) {
        itemMargin = margin;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final ChannelBottomItemClickListener listener) {
        super.setOnItemClickListener(new ChannelItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onItemClick(position);
            }
        });
    }
}
