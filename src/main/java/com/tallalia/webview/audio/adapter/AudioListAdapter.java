/*
 * Shows the sub-columns of an audio column in a RecyclerView, one item per sub-column with its
 * name and its picture loaded by Glide. A tap hands the sub-column, together with the settings
 * given to the constructor and the parent column id set afterwards, to
 * NavigationHelper.openAudioContentDetail. appendData adds a later page of sub-columns to the same
 * list and notifies only the new range.
 */
package com.tallalia.webview.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tallalia.webview.R;
import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.common.NavigationHelper;

import java.util.List;

/**
 * The audio column's sub-columns (programmes) as a grid; a tap opens the programme page.
 */
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.ColumnHolder> {
    /**
     * Must be non-null and growable: getItemCount reads its size with no check, and appendData
     * adds to it in place.
     */
    private List<AudioColumnsBean.ColumnsBean> items;
    private Context context;
    /**
     * Picks the placeholder image: 1 uses holder_43, and any other value uses holder_169. It is
     * also passed on when a sub-column is tapped.
     */
    private int ratio;
    private String columnId;
    private int showColPubTime;
    private int showColRead;
    /**
     * Stays 0 until setParentColumnId is called; a tap passes whatever value it holds at that
     * moment.
     */
    private int parentColumnId;

    public AudioListAdapter(List<AudioColumnsBean.ColumnsBean> items, Context context, int spanCount, int ratio, String columnId, int showColPubTime, int showColRead) {
        this.items = items;
        this.context = context;
        this.ratio = ratio;
        this.columnId = columnId;
        this.showColPubTime = showColPubTime;
        this.showColRead = showColRead;
    }

    public void setParentColumnId(int parentColumnId) {
        this.parentColumnId = parentColumnId;
    }

    public void appendData(List<AudioColumnsBean.ColumnsBean> list) {
        // Counting from the old size means only the new items are announced, e.g. 6 items plus 4
        // new ones notifies positions 6 to 9.
        int start = items.size();
        // The caller's list is copied into items; an empty list notifies a range of 0 items.
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColumnHolder(LayoutInflater.from(context).inflate(R.layout.audio_list_column_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, int position) {
        final AudioColumnsBean.ColumnsBean bean = items.get(position);
        holder.title.setText(bean.getColumnName());
        // The picture is the sub-column's colLifeBg; the placeholder shows while it loads.
        Glide.with(context).load(bean.getColLifeBg()).placeholder(ratio == 1 ? R.drawable.holder_43 : R.drawable.holder_169).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings are read when the user taps, so a parent id set after binding is
                // still used.
                NavigationHelper.openAudioContentDetail(context, ratio, columnId, bean, showColPubTime, showColRead, parentColumnId);
            }
        });
    }

    static class ColumnHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        ColumnHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }
}
