package com.tallalia.webview.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.subscribe.adapter.SubscribeAdapter;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.NewHeaderView;
import java.util.ArrayList;
import java.util.HashMap;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnSubscribeClickListener {
    public ArrayList<NewColumn> columns;
    private final int cardWidth;
    private final int cardHeight;
    public boolean autoPlayEnabled2;
    private int lastPlayedPosition;
    private boolean completionHandled;
    int lastPosition;

    private ViewHolderBig bigHolder;
    private Drawable placeholderDrawable;
    private Drawable coverDrawable;
    private Drawable iconDrawable;
    public VideoViewHolder videoHolder;
    public ViewHolderBig bigHolderCache;
    int themeColor;
    private HeaderViewHolder headerHolder;
    private ArrayList<HashMap<String, String>> articleList;
    private Boolean fullScreenFlag;
    private int currentPage;
    private String columnName;
    private String columnId;
    private String columnStyle;
    private String parentColumnId;
    private String shareUrl;
    private String siteId;
    public CacheManager cacheManager;
    private boolean hasColumns;
    private boolean headerEnabled;
    private ThemeData themeData;
    private volatile int hoverPosition;
    private Activity activity;
    Context context;
    public int columnMode;
    private RecyclerView recyclerView;

    @Override
    public int getItemCount() {
        // A null article list counts as empty.
        return articleList == null ? 0 : articleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header; with columnMode 0 its type comes from
        // resolveItemType(0, true), otherwise it is 0.
        if (position == 0) {
            // 存在头部
            if (columnMode == 0) {
                return resolveItemType(0, true);
            }
            return 0;
        } else {
            if (columnMode > 0 && hasColumns) {
                if (columns != null && columns.size() > 0) {
                    if (columnMode == 1 && position == 2) {
                        // 栏目前置，热点锁定的列表放第一个
                        return resolveItemType(1, false);
                    } else {
                        // Positions from 2 are moved into data coordinates: subtract the two
                        // leading rows and add columnMode; e.g. columnMode 1, position 3 gives 2.
                        if (position >= 2) {
                            position = position - 2;
                            position = position + columnMode;
                        }
                    }
                }
            }

            // With columnMode 0 and a column list, every row after the header resolves as a column
            // entry at position - 1.
            if (columnMode == 0 && hasColumns) {
                if (columns != null && columns.size() > 0) {
                    if (position > 0) {
                        return resolveItemType(position - 1, false);
                    }
                }
            }

            // Without columns only the header row is skipped; e.g. columnMode 2, position 3 gives
            // 4.
            if (columns == null || columns.size() <= 0) { // 栏目不存在
                if (columnMode != 0 && columnMode > 0) {
                    position = position - 1;
                    position = position + columnMode;
                }
            }
        }

        return resolveItemType(position, true);
    }

    public void updateHeaderViewHolder() {
        if (headerHolder != null) {
            if (headerHolder.headerView != null) {

            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        NewHeaderView headerView;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.headerView = (NewHeaderView) itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private SubscribeAdapter subscribeAdapter;
    private ArrayList<HashMap<String, String>> commentItems;
    private boolean hasSelection;
    private String selectedIds;
    @Override
    public void toggleItemState(int position) {
        // Toggling needs a logged-in user; guests are sent to login and the toggle is skipped.
        if (themeData.isLogins){
            //判断登录用户是否绑定手机号
            Account account = themeData.getAccountInfo();
                // Phone binding is demanded only when the string resource isMustBingPhone is "1",
                // the account's uType is above 0 and its mobile is empty.
                if ( account != null && themeData.getAccountInfo().getuType() > 0 && StringUtils.isEmpty(themeData.getAccountInfo().getMobile()) &&
                        context.getResources().getString(R.string.isMustBingPhone).equals("1")){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);
                    intent.putExtras(bundle);
                    intent.setClass(context, NewRegisterActivity2.class);
                    context.startActivity(intent);
                    ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_bing_phone_msg));
                    return;
                }
        }else{
            //未登录
            Intent intent = new Intent(context, NewLoginActivity.class);
            context.startActivity(intent);
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
            return;
        }
        // Every entry in commentItems must carry a non-null "state" of "true" or "false"; a
        // missing key throws NullPointerException here and in the loop below.
        if (commentItems.get(position).get("state").equals("true")) {
            commentItems.get(position).put("state", "false");
            selectedIds = "";
        } else {
            commentItems.get(position).put("state", "true");
        }
        // 重新收集所有已选中条目的 id
        selectedIds = "";
        for (int i = 0; i < commentItems.size(); i++) {
            if (commentItems.get(i).get("state").equals("true")) {
                selectedIds = selectedIds + "," + commentItems.get(i).get("id");
            }
        }
        if (selectedIds != null && !selectedIds.equals("")) {
            if (selectedIds.substring(0, 1).equals(",")) {
                selectedIds = selectedIds.substring(1, selectedIds.length());
            }
            hasSelection = true;
        } else {
            hasSelection = false;
        }
        subscribeAdapter.notifyDataSetChanged();
    }

    public void updateCloseButton(boolean isShow, VideoViewHolder viewHolder) {
        // The more button and the close button are never shown together.
        viewHolder.moreView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        viewHolder.closeImageView.setVisibility(isShow == false ? View.GONE : View.VISIBLE);
        if (isShow) {
            // The gray close icon is used when themeGray is 1; either icon is tinted with
            // themeColor.
            Drawable lightCloseDrawable = BitmapUtils.tintDrawable(context.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button), themeColor);
            viewHolder.closeImageView.setImageDrawable(lightCloseDrawable);
        }
    }

    public void showPlayerControls() {
        if (videoHolder != null) {
            videoHolder.coverLayout.setVisibility(View.VISIBLE);
            // The tag must be a String or absent; anything else fails the cast.
            String open_type_close = (String) videoHolder.itemView.getTag(R.id.video_list_item_share_close_tag);
            // Share views appear only when the tag is "0", case-insensitive; a missing tag hides
            // them.
            if (!StringUtils.isEmpty(open_type_close) && "0".equalsIgnoreCase(open_type_close)) {
                videoHolder.shareLayout.setVisibility(View.VISIBLE);
                videoHolder.shareButtonsLayout.setVisibility(View.VISIBLE);
                videoHolder.shareTitleView.setVisibility(View.VISIBLE);
            } else {
                videoHolder.shareLayout.setVisibility(View.GONE);
                videoHolder.shareButtonsLayout.setVisibility(View.GONE);
                videoHolder.shareTitleView.setVisibility(View.GONE);
            }
            videoHolder.videoInfoLayout.setVisibility(View.GONE);
            videoHolder.progressBar.setVisibility(View.GONE);
            videoHolder.durationView.setVisibility(View.GONE);
            videoHolder.titleOverlay.setVisibility(View.GONE);
            releaseVideoPlayer();
        }
    }

    public void releaseBigPlayer() {
        if (bigHolder != null) {
            bigHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigHolder.player_layout.setVisibility(View.GONE);
            bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (bigVideoPlayer != null) {
                if (bigVideoPlayer.getPlayerView() != null) {
                    bigVideoPlayer.getPlayerView().setVisibility(View.GONE);
                }
                bigVideoPlayer.t0();
                // Both references are cleared so later calls do nothing until a new large player
                // is set.
                bigVideoPlayer = null;
            }
            bigHolder = null;
        }
    }

    private AliyunVodPlayerView listPlayerView;
    private AliyunVodPlayerView bigVideoPlayer;
    private String cacheKey;

    public boolean isVideoPlaying() {
        // Only the large-image player is checked; with none it reports false.
        if (bigVideoPlayer != null) {
            return bigVideoPlayer.o0();
        }
        return false;
    }



    public void autoPlayAt(int pos) {
        if (!autoPlayEnabled2) return;

        // articleList must be non-null here, or size() throws.
        if (recyclerView == null || articleList.size() <= 0) {
            return;
        }

        int nextVideoIdx = findPlayableVideoIndex(pos, 0);

        Logger.info("视频列表", "切换到视频列表，自动播放索引第" + nextVideoIdx + "条视频，" + "已过滤其他条目");

        // 计算实际 ViewHolder 位置（加上头部偏移）
        int targetPos = nextVideoIdx + 1;
        // Only a row already laid out has a view; off-screen rows return null and nothing plays.
        View targetView = recyclerView.getLayoutManager().findViewByPosition(targetPos);
        // fullScreenFlag is a Boolean and must be set before this call, or unboxing it throws
        // NullPointerException.
        if (targetView != null && fullScreenFlag) {
            // Only view types 6, 3 and 29 go on to start playback.
            if (getItemViewType(nextVideoIdx) == 6 || getItemViewType(nextVideoIdx) == 3 || getItemViewType(nextVideoIdx) == 29) {
                // 查找该位置的 ViewHolder
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(targetView);
                if (holder != null && holder instanceof VideoViewHolder) {
                    // 播放器状态 4：暂停
                    if (listPlayerView != null && listPlayerView.getPlayerState() == 4) {
                        //暂停继续播放
                        resumeListVideo();
                        Logger.debug("视频列表", "继续播放=======================");
                    } else {
                        if (listPlayerView == null || !listPlayerView.o0()) {
                            // 自动执行播放按钮的点击行为
                            ((VideoViewHolder) holder).stopPlayButton.performClick();
                            Logger.debug("视频列表", "自动播放开始=======================");
                        }

                    }
                }
            }
        }
    }

    public void setAutoPlayEnabled(boolean enabled) {
        this.autoPlayEnabled2 = enabled;
    }

    public void setKeepPlaying(boolean keep) {
        this.completionHandled = keep;
    }

    public void pauseListVideo() {
        if (listPlayerView == null) return;
        listPlayerView.a();
    }

    //重新挂载已有的播放器
    public void attachPlayerView(AliyunVodPlayerView playerView) {
        if (playerView == null) return;
        // The player is attached to whichever slot is in use, the list slot first; if neither is
        // set, the view is ignored.
        if (listPlayerView != null) {
            listPlayerView = playerView;
            // Old children are cleared first so the container holds only the player; videoHolder
            // must be non-null at this point.
            videoHolder.playerLayout.removeAllViews();
            videoHolder.playerLayout.addView(listPlayerView);
        } else if (bigVideoPlayer != null) {
            bigVideoPlayer = playerView;
            // bigHolderCache must be non-null when the large-image slot is used.
            bigHolderCache.player_layout.removeAllViews();
            bigHolderCache.player_layout.addView(bigVideoPlayer);
        }
    }

    //暂停大图条目播放的视频
    public void pauseBigVideo() {
        if (bigVideoPlayer == null) return;
        bigVideoPlayer.a();
    }

    /**
     * 获取正在登录的账号
     */
    public Account getLoginAccount() {
        String userJson = this.cacheManager.getAsString("login");
        // A blank or whitespace-only cache entry counts as not logged in.
        if (userJson != null && !userJson.trim().equals("")) {
            return Account.objectFromData(userJson);
        }
        return null;
    }

    public void resumeListVideo() {
        if (listPlayerView == null) return;
        listPlayerView.b();
    }

    public AliyunVodPlayerView getActivePlayerView() {
        // The list player wins over the large-image player when both are set.
        if (listPlayerView != null) {
            return listPlayerView;
        }
        if (bigVideoPlayer != null) {
            return bigVideoPlayer;
        }
        return null;
    }

    public void updateHeaderView() {
        if (headerHolder != null) {
            if (headerHolder.headerView != null) {
            }
        }
    }

    public int getStateMode() {
        return lastPlayedPosition;
    }

    public int getCurrentState() {
        return hoverPosition;
    }
}
