/*
 * Turns the activity's list of stream lines into rows of names and tracks three display settings:
 * the selected position, full-screen mode and whether the channel list is hidden. Each of these
 * setters rebinds every row. A tapped row reports its position through click(int) to one optional
 * listener; the subclass in this package reuses the same path and adds an item margin.
 */
package com.tallalia.webview.newsdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallalia.webview.R;
import com.tallalia.webview.newsdetail.bean.LivingResponse;

import java.util.ArrayList;

/**
 * The lines of a live room, one name a row; the selected line is drawn in the accent colour.
 * The list is shared with the activity, so a clicked position indexes the activity's list.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    final Context context;
    final ArrayList<LivingResponse.MainEntity.liveStreamArray> lines;
    String channelId;
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called. A value
     * outside 0..size-1 highlights no row.
     */
    int selectedPosition;
    boolean fullScreen;
    boolean channelListHidden;
    /**
     * At 0 or less the layout's own margin is kept. Only the bottom-row subclass sets this.
     */
    int itemMargin;
    private ChannelItemClickListener listener;

    public interface ChannelItemClickListener {
        void onItemClick(int position);
    }

    public ChannelAdapter(Context context, ArrayList<LivingResponse.MainEntity.liveStreamArray> lines) {
        this.context = context;
        this.lines = lines;
    }

    /** The line style of the room (liveLineStyle). */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** Over the full-screen video the names are drawn light. */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        notifyDataSetChanged();
    }

    public void setChannelListHidden(boolean hidden) {
        channelListHidden = hidden;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ChannelItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, the click is dropped.
     */
    void click(int position) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(lines.get(position).getLiveLineName());
        // Unselected names are white whenever fullScreen or channelListHidden is true; for
        // example, fullScreen false and hidden true still gives white. Only with both false is
        // text_color_999 used.
        int normal = fullScreen || channelListHidden ? Color.WHITE : context.getResources().getColor(R.color.text_color_999);
        holder.name.setTextColor(position == selectedPosition ? context.getResources().getColor(R.color.theme_color) : normal);
        if (itemMargin > 0) {
            // The cast holds because RecyclerView gives its children RecyclerView.LayoutParams,
            // which extend MarginLayoutParams.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            lp.rightMargin = itemMargin;
            holder.itemView.setLayoutParams(lp);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. If the shared list changes without a
                // notify call, that position can point at another line.
                click(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return lines == null ? 0 : lines.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_live_channel_name);
        }
    }
}
