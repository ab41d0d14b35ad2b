/*
 * Binds a list of audio items into rows showing the title, read state, publish time, click and
 * comment counts and duration, and starts playback when a row is tapped. Playback state is shared
 * through static fields on AudioPlayerManager: onBindViewHolder reads currentFileId and isPaused
 * to pick a playing, paused or stopped icon, and playItem writes those fields before calling
 * notifyDataSetChanged so rows rebind with the new state. Read state lives in the application
 * cache under a key built from the file id; playItem stores "true" there, and binding greys out
 * titles that have it. A tap goes from the view holder to playItem, which may also notify an
 * optional listener and open the column's audio dialog.
 */
package com.tallalia.webview.audio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.tallalia.webview.audio.ui.AudioDetailsListFragment;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.List;

public class AudioDetailsListAdapter extends RecyclerView.Adapter<AudioDetailsListAdapter.AudioViewHolder> {
    private List<AudioColumnsBean.ColumnBean.ListBean> audioList;
    private Context context;
    private boolean useIconFilter;
    private int iconColor;
    private CacheManager cache;
    private int columnId;
    //是否是播放后的第一次加载
    public boolean initialLoad = true;
    private OnItemClickListener itemClickListener;
    /**
     * Set to true when a row is bound in the playing state.
     */
    public boolean isPlayingItem = false;
    private AudioDetailsListFragment detailsFragment;
    /**
     * For both hide settings, the value 1 hides the field and any other value shows it.
     */
    private int hidePublishTime;
    private int hideClickCount;

    public void setHidePublishTime(int hidePublishTime) {
        this.hidePublishTime = hidePublishTime;
    }

    public void setHideClickCount(int hideClickCount) {
        this.hideClickCount = hideClickCount;
    }

    public AudioDetailsListAdapter(List<AudioColumnsBean.ColumnBean.ListBean> audioList, Context context, boolean useIconFilter, int iconColor, int columnId, AudioDetailsListFragment detailsFragment
            , int hidePublishTime, int hideClickCount) {
        this.audioList = audioList;
        this.context = context;
        this.iconColor = iconColor;
        this.useIconFilter = useIconFilter;
        this.columnId = columnId;
        this.detailsFragment = detailsFragment;
        //公共项，为1时不展示发布时间
        this.hidePublishTime = hidePublishTime;
        //公共项，为1时不展示点击数
        this.hideClickCount = hideClickCount;
        // Shared application cache that holds the per-file read flags written by playItem.
        cache = ReaderApplication.getInstace().mCache;
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        AudioColumnsBean.ColumnBean.ListBean listBean = audioList.get(position);
        if (listBean.isRecall()) {//已撤回时显示删除提示
            holder.title.setText(context.getResources().getString(R.string.audio_delete_hint));
        } else {
            holder.title.setText(listBean.getTitle());
        }
        //已读记录
        String readIdFlag = cache.getAsString("audio_details_list_item_read_" + listBean.getFileID());
        // Only the exact string "true", ignoring case, counts as read; a missing entry or any
        // other value gives the darker unread colour.
        if ("true".equalsIgnoreCase(readIdFlag)) {
            holder.title.setTextColor(Color.parseColor("#FF999999"));
        } else {
            holder.title.setTextColor(Color.parseColor("#FF333333"));
        }
        //加载播放暂停图标
        if (listBean.getFileID() == AudioPlayerManager.currentFileId && !AudioPlayerManager.isPaused) {//播放状态
            isPlayingItem = true;
            AudioPlayerManager.currentFileId = listBean.getFileID();
            AudioPlayerManager.currentColumnId = listBean.getColumnID();
            AudioPlayerManager.currentIndex = position;
            loadLeftIcon(holder.leftIcon);
            if (detailsFragment != null) {
                detailsFragment.updatePlayButton(!AudioPlayerManager.isPaused);
            }
        } else if (listBean.getFileID() == AudioPlayerManager.currentFileId) {//暂停状态
            applyIconLayout(1, holder.leftIcon);
            //加载静态图
            holder.leftIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_list_dialog_start_icon));
            holder.leftIcon.setColorFilter(Color.parseColor("#7E7E7E"));
            AudioPlayerManager.currentIndex = position;
            if (detailsFragment != null) {
                detailsFragment.updatePlayButton(!AudioPlayerManager.isPaused);
            }
        } else {//停止状态
            // Stopped rows get the same static icon as paused ones but leave the manager's static
            // fields untouched.
            applyIconLayout(1, holder.leftIcon);
            //加载静态图
            holder.leftIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_list_dialog_start_icon));
            holder.leftIcon.setColorFilter(Color.parseColor("#7E7E7E"));

        }
        // The filter runs after every branch, so it also covers the animated playing icon.
        if (useIconFilter) {
            ImageUtils.applyFilter(holder.leftIcon);
        }
        String publishTimeStr = listBean.getPublishTime();
        boolean isUnifyPublishTimeFormat = context.getResources().getBoolean(R.bool.isUnifyPublishTimeFormat);
        String unifyPatternFormat = context.getResources().getString(R.string.unifyPatternFormat);
        // A null or empty publish time always hides the field, whatever hidePublishTime says.
        if (publishTimeStr != null && !publishTimeStr.equals("")) {
            if (isUnifyPublishTimeFormat) {//按统一格式显示发布时间
                // A value containing "T" and ending in "Z" is treated as a UTC timestamp; any
                // other value goes through the plain time formatter.
                if (publishTimeStr.contains("T") && publishTimeStr.endsWith("Z")) {
                    publishTimeStr = DateUtils.formatUtcTime(publishTimeStr, unifyPatternFormat);
                } else {
                    publishTimeStr = DateUtils.formatTime(publishTimeStr, unifyPatternFormat);
                }
            } else {
                publishTimeStr = DateUtils.formatPublishTime(publishTimeStr);
            }
            // The time is formatted before this check, so the work is done even when the field
            // ends up hidden.
            if (hidePublishTime == 1) {
                holder.publishTime.setVisibility(View.GONE);
            } else {
                holder.publishTime.setText(publishTimeStr);
                holder.publishTime.setVisibility(View.VISIBLE);
            }
        } else {
            holder.publishTime.setVisibility(View.GONE);
        }
        if (hideClickCount == 1) {
            holder.clickCount.setVisibility(View.GONE);
        } else {
            // The count is passed through StringUtils.formatCount before display, as is the
            // comment count below.
            String clickCount = StringUtils.formatCount(listBean.getCountClick());
            holder.clickCount.setText(clickCount);
            holder.clickCount.setVisibility(View.VISIBLE);
        }

        String countDiscuss = StringUtils.formatCount(listBean.getCountDiscuss());
        holder.commentCount.setText(countDiscuss);
        String audioTime = listBean.getAudioTime();
        //当数据为空时，设置音频时长为"0"
        if (StringUtils.isEmpty(audioTime)) {
            audioTime = "0";
        }
        // The duration must be a whole-number string; an empty one becomes "0", while a
        // non-numeric one makes Long.valueOf throw NumberFormatException.
        String realAudioTime = DateUtils.formatDuration(Long.valueOf(audioTime));
        holder.audioTime.setText(realAudioTime);
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.audio_details_list_item_layout, parent, false);
        return new AudioViewHolder(view);
    }

    /**
     * layoutType 0-播放，其他-暂停或停止
     */
    private void applyIconLayout(int layoutType, ImageView leftIconView) {
        // The icon's parent must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftIconView.getLayoutParams();
        // Type 0 sizes the icon to 12x9 dp with no margin; any other type gives 8x8 dp with a 2 dp
        // left margin.
        if (layoutType == 0) {
            layoutParams.width = DensityUtils.dip2px(context, 12);
            layoutParams.height = DensityUtils.dip2px(context, 9);
            layoutParams.leftMargin = DensityUtils.dip2px(context, 0);
        } else {
            layoutParams.width = DensityUtils.dip2px(context, 8);
            layoutParams.height = DensityUtils.dip2px(context, 8);
            layoutParams.leftMargin = DensityUtils.dip2px(context, 2);
        }
        leftIconView.setLayoutParams(layoutParams);
    }

    private void loadLeftIcon(ImageView playIcon) {
        applyIconLayout(0, playIcon);
        // DiskCacheStrategy.ALL keeps both the source and the decoded image on disk, so the
        // animation is not decoded again for every bound row.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(R.drawable.audio_column_details_list_left_gif).apply(options)
                .into(playIcon);
        // The playing icon is tinted with the configured colour instead of the grey used for idle
        // rows.
        playIcon.setColorFilter(iconColor);
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView publishTime;
        TextView clickCount;
        TextView commentCount;

        TextView audioTime;
        ImageView leftIcon;

        public AudioViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            leftIcon = itemView.findViewById(R.id.left_state_icon);
            publishTime = itemView.findViewById(R.id.publish_time);
            clickCount = itemView.findViewById(R.id.click_count);
            commentCount = itemView.findViewById(R.id.comment_count);
            audioTime = itemView.findViewById(R.id.audio_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The column is recorded before playItem runs.
                    AudioPlayerManager.currentColumnId = columnId;
                    // The layout position is reduced by one before being used as the list index: a
                    // tap at layout position 3 plays audioList item 2.
                    getOuterAdapter().playItem(getLayoutPosition() - 1, true);
                }
            });
        }

        final AudioDetailsListAdapter getOuterAdapter() {
            return AudioDetailsListAdapter.this;
        }
    }

    public void playItem(int position, boolean showDialog) {
        // The item is read before the network check, so an out-of-range position throws even when
        // offline.
        AudioColumnsBean.ColumnBean.ListBean listBean = audioList.get(position);
        int id = listBean.getFileID();
        boolean connected = NetworkUtils.isConnected(context);
        // With no connection the method returns at once, so neither playback nor the dialog
        // happens.
        if (!connected) {
            return;
        }
        // This reduces to "a different file", or "still the first load and the manager has no
        // player view"; re-tapping the current file while a player view exists only opens the
        // dialog.
        boolean flag = AudioPlayerManager.currentFileId != id || initialLoad && (AudioPlayerManager.currentFileId != id || AudioPlayerManager.getInstance().getPlayerView() == null);
        if (flag) {
            initialLoad = false;
            String keyStr = "audio_details_list_item_read_" + audioList.get(position).getFileID();
            // Marks the item as read so later binds grey its title.
            cache.put(keyStr, "true");
            AudioPlayerManager.currentColumnId = columnId;
            AudioPlayerManager.canResumePlayback = false;
            AudioPlayerManager.currentIndex = position;
            AudioPlayerManager.currentFileId = audioList.get(position).getFileID();
            // The item's own column id replaces the adapter's columnId written a few lines above.
            AudioPlayerManager.currentColumnId = audioList.get(position).getColumnID();
            // Rebinding before playback moves the playing icon to the new item.
            notifyDataSetChanged();
            // The manager gets this adapter's list so that currentIndex points into the same list.
            AudioPlayerManager.getInstance().setAudioList(audioList);
            // The callbacks are empty, so the outcome of playback does not change the list.
            AudioPlayerManager.getInstance().playWithCallback(new RequestCallback<Boolean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(Boolean aBoolean) {

                }
            });
            if (itemClickListener != null)
                itemClickListener.onItemClick(position, audioList.get(position));
        }
        // The dialog opens whether or not playback was restarted.
        if (showDialog) NavigationHelper.openAudioDialog(context, columnId);
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return audioList == null ? 0 : audioList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
