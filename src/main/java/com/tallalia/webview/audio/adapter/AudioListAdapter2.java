/*
 * Shows a column's audio items in a RecyclerView and starts playback when a row is tapped, keeping
 * the static state in AudioPlayerManager in step with the tapped item. onBindViewHolder draws the
 * title, or a deletion hint for recalled items, and picks an animated or static state icon
 * depending on whether the manager reports that row's file as actively playing. A tap stores the
 * dialog type, decides whether playback must restart, hands this adapter's list to the manager and
 * calls playItem. playItem starts playback through playWithCallback and opens the audio dialog
 * once that succeeds.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.util.List;

public class AudioListAdapter2 extends RecyclerView.Adapter<AudioListAdapter2.AudioListViewHolder> {
    private List<AudioColumnsBean.ColumnBean.ListBean> items;
    private Context context;
    private boolean grayIcon;
    private int iconColor;
    private ItemClickListener listener;
    private int selectedPosition = -1;
    /**
     * Starts true so the first tap always starts playback; playItem clears it, and the click
     * handler sets it again when the tapped file differs from the file at the manager's current
     * index.
     */
    public boolean firstPlay = true;
    private int fromPage;
    private CacheManager cache;

    public AudioListAdapter2(List<AudioColumnsBean.ColumnBean.ListBean> list, Context context, boolean grayIcon, int iconColor, int fromPage) {
        this.items = list;
        this.context = context;
        this.grayIcon = grayIcon;
        this.iconColor = iconColor;
        this.fromPage = fromPage;
        // Application-wide cache that playItem uses to mark an item as read.
        cache = ReaderApplication.getInstace().mCache;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final AudioListViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView does not reuse its views for other
        // positions while this flag stays false.
        holder.setIsRecyclable(false);
        int playPosition = position;
        // Recalled items show the fixed deletion hint instead of their title; playItem also
        // ignores them.
        if ((items.get(position).isRecall())) {
            holder.title.setText(context.getResources().getString(R.string.audio_delete_hint));
        } else {
            holder.title.setText(items.get(position).getTitle());
        }

        //状态切换
        if (AudioPlayerManager.currentFileId == items.get(playPosition).getFileID() && AudioPlayerManager.isPlaying && !AudioPlayerManager.isIdle && !AudioPlayerManager.isPaused && AudioPlayerManager.getInstance().getPlayerView() != null) {
            //播放

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The animated GIF is shown only when this row's file is the manager's current file
            // and the manager is playing, not idle, not paused and has a player view; any other
            // case falls back to the static start icon.
            Glide.with(context)
                    .load(R.drawable.audio_column_details_list_left_gif).apply(options).into(holder.stateIcon);

        } else {
            //未播放
            holder.stateIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_list_start_icon));
        }

        // Tinting runs after the image is set: gray mode desaturates the icon, otherwise iconColor
        // is applied as a color filter.
        if (grayIcon) {
            ImageUtils.setGray(holder.stateIcon);
        } else {
            holder.stateIcon.setColorFilter(iconColor);
        }

    }

    @Override
    public AudioListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(context).inflate(R.layout.audio_rec_list_item_layout, parent, false);
        final AudioListViewHolder viewHolder = new AudioListViewHolder(v);
        return viewHolder;
    }

    public class AudioListViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView stateIcon;

        public AudioListViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            stateIcon = (ImageView) itemView.findViewById(R.id.left_state_icon);
            // getLayoutPosition is read at tap time, so the handler acts on the row this holder
            // currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fromPage is stored as the dialog type before playback begins, so the dialog
                    // opened later gets the page this list came from.
                    AudioPlayerManager.dialogType = fromPage;
                    // Example: the manager is on index 2 of another list and the user taps index 2
                    // here with a different file; currentIndex still equals 2, so without
                    // resetting firstPlay playItem would only open the dialog. An empty manager
                    // list skips this check.
                    if (AudioPlayerManager.getInstance().getAudioList().size() > 0 && items.get(getLayoutPosition()).getFileID() != AudioPlayerManager.getInstance().getAudioList().get(AudioPlayerManager.currentIndex).getFileID()) {
                        //如果不是同一个文件，重置播放器
                        firstPlay = true;
                    }
                    // The play list is replaced on every tap of a non-recalled item, before playItem runs.
                    if (!items.get(getLayoutPosition()).isRecall()) {
                        AudioPlayerManager.getInstance().setAudioList(items);
                    }
                    // Recalled items still reach playItem, which returns without doing anything
                    // for them.
                    playItem(getLayoutPosition());
                }
            });
        }
    }

    /**
     * Plays the item at position, or only reopens the dialog when that index is already current
     * and firstPlay is false; recalled items are ignored entirely.
     */
    public void playItem(final int position) {
        if (!items.get(position).isRecall()) {
            int playPosition = position;
            if (playPosition != AudioPlayerManager.currentIndex || firstPlay) {
                firstPlay = false;
                // The read flag is stored under a key built from the file ID, e.g. file 57 gives
                // audio_details_list_item_read_57 with the value true.
                cache.put("audio_details_list_item_read_" + items.get(position).getFileID(), "true");
                AudioPlayerManager.currentColumnId = items.get(position).getColumnID();
                // These static fields are set before playWithCallback runs; a later call for the
                // same position with firstPlay false takes the else branch and only opens the
                // dialog.
                AudioPlayerManager.currentIndex = position;
                AudioPlayerManager.selectedIndex = position;
                AudioPlayerManager.isPlaying = true;

                // In play mode 1 the list is handed to the manager again here, which also covers
                // direct calls to playItem that bypass the click handler.
                if (AudioPlayerManager.playMode == 1) {
                    AudioPlayerManager.getInstance().setAudioList(items);
                }
                //正常播放流程
                AudioPlayerManager.getInstance().playWithCallback(new RequestCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    // Only on success is the column ID recorded as a string, the listener told and
                    // the dialog opened; onStart and onError do nothing, so a failed start leaves
                    // the dialog closed and the listener uncalled.
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        //回调
                        AudioPlayerManager.getInstance().columnIdStr = items.get(position).getColumnID() + "";
                        if (listener != null) {
                            listener.onItemSelected(position, items.get(position));
                        }
                        NavigationHelper.openAudioDialog(context, fromPage);

                    }

                    @Override
                    public void onError(Boolean aBoolean) {

                    }
                });
            } else {
                //已经在播放列表了，直接显示出来
                NavigationHelper.openAudioDialog(context, fromPage);
            }

        }
    }

    /**
     * Called after a successful start from playItem with the played position and its item.
     */
    public interface ItemClickListener {
        void onItemSelected(int position, AudioColumnsBean.ColumnBean.ListBean data);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one and null turns the callback
     * off.
     */
    public void setItemClickListener(ItemClickListener l) {
        listener = l;
    }
}
