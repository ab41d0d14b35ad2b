/*
 * Lists an audio column's items as rows of the player's play list and keeps the highlight on the
 * row that is playing. The adapter keeps no selection of its own. It compares each row's position
 * with the static AudioPlayerManager.currentIndex whenever a row is bound. A tap writes that
 * static index, the selected index and the item's file and column ids into AudioPlayerManager,
 * starts playback and redraws every row. Positions in this list must therefore line up with the
 * index the manager uses.
 */
package com.tallalia.webview.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallalia.webview.R;
import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.audio.manager.AudioPlayerManager;

import java.util.List;

/**
 * Rows of the player's play list sheet. The playing row is drawn in the theme colour; a tap on
 * another row plays that item.
 */
public class AudioPlayListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes the caller makes appear after the next
     * notifyDataSetChanged; an index here equals an index in the player manager.
     */
    private List<AudioColumnsBean.ColumnBean.ListBean> items;
    private Context context;
    private int selectedColor;
    /**
     * When true, no row gets selectedColor, not even the playing one; every title stays black.
     */
    private boolean gray;

    public AudioPlayListAdapter(List<AudioColumnsBean.ColumnBean.ListBean> items, Context context, int currentIndex, int selectedColor, boolean gray) {
        this.items = items;
        this.context = context;
        this.selectedColor = selectedColor;
        this.gray = gray;
    }

    /**
     * Redraws every row, so the playing row picks up the new colour at once.
     */
    public void setSelectedColor(int color) {
        selectedColor = color;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.audio_order_item_layout, parent, false);
        }
        TextView title = convertView.findViewById(R.id.title);
        AudioColumnsBean.ColumnBean.ListBean bean = items.get(position);
        // A recalled item shows the fixed hint string in place of its title.
        title.setText(bean.isRecall() ? context.getResources().getString(R.string.audio_delete_hint) : bean.getTitle());
        boolean playing = position == AudioPlayerManager.currentIndex;
        title.setTextColor(playing && !gray ? selectedColor : context.getResources().getColor(R.color.black));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the playing row or a recalled row does nothing, so playback is never
                // restarted and a recalled item is never played.
                if (position == AudioPlayerManager.currentIndex || items.get(position).isRecall()) return;
                AudioPlayerManager manager = AudioPlayerManager.getInstance();
                // The old item is paused before the statics change, so the pause acts on what was
                // playing before the switch.
                manager.pause();
                AudioPlayerManager.currentIndex = position;
                AudioPlayerManager.selectedIndex = position;
                AudioPlayerManager.currentFileId = items.get(position).getFileID();
                AudioPlayerManager.currentColumnId = items.get(position).getColumnID();
                manager.playWithCallback(null);
                // Redraws so the highlight leaves the old row and lands on the tapped one.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
