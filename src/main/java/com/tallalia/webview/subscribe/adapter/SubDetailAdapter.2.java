package com.tallalia.webview.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.t.TimerMonitor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for a subscribed column's article list, where each row is a string map. The view type
 * comes from "articleType" and "bigPic". At most one inline video player is live at a time;
 * bigViewHolder and playerView track it so releasePlayer can undo bindVideoPlayer.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isSubscribed;
    private boolean hasHeader;
    private ArrayList<HashMap<String, String>> itemList;
    private ArrayList<HashMap<String, String>> secondaryList;
    private Column column;
    private String columnName;
    private String sourceTag;
    private ThemeData themeData;
    public ArrayList<NewColumn> newColumns;
    private Context context;
    private int orientation;
    private ViewHolderBig bigViewHolder;
    private AliyunVodPlayerView playerView;
    private int lastPlayPosition;
    private Activity activity;
    private int accentColor;
    protected String livingStartTimeKey;
    protected String livingEndTimeKey;
    protected String liveStatusKey;
    protected String activeStartTimeKey;
    protected String activeEndTimeKey;
    protected String voteStartTimeKey;
    protected String voteEndTimeKey;
    List<RecSubColumn.RecArticlesBean> articles = new ArrayList<>();
    private String askStartTimeKey;
    private String askEndTimeKey;
    public int columnCount;
    private final int viewTypeNormal;
    private final int viewTypeBig;
    private final int viewTypeFour;
    private final int viewTypeSix;
    private final int viewTypeAsk;
    private final int viewTypeTen;
    private final int viewTypeEleven;
    private final int viewTypeActive;
    private final int viewTypeLive;
    private final int viewTypeSmall;
    private int bigPicType;
    private HashMap<String, String> extraParams;
    private boolean hasHeaderItem;
    private View headerView;

    public int layoutMode;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Maps an itemList index to a view type. It sets hasHeaderItem as a side effect, and
     * getItemViewType reads that flag for later rows. For example, articleType "1" with bigPic "2"
     * gives 10, and with bigPic "0" gives 2.
     */
    private int getViewTypeNoAD(int position, boolean isHeader) {
        HashMap<String, String> map = null;
        // 16 marks the header row of the column list, 99 a row without data
        int viewType = 99;
        HashMap<String, String> item;
        if (position == 0) {
            // 头布局
            item = itemList.get(position);
            // A header is only possible here when columnCount is 0 and newColumns is non-empty.
            if (newColumns != null && newColumns.size() > 0 && columnCount == 0 && isHeader && position == 0) {
                hasHeaderItem = true;
                viewType = 16;
            }
        } else if (columnCount == 0) {
            item = itemList.get(position);
            if (newColumns != null && newColumns.size() > 0 && isHeader && position == 0) {
                hasHeaderItem = true;
                viewType = 16;
            }
        } else if (itemList.size() < position) {
            item = null;
        } else {
            // When the index equals the list size, the previous element is read so the lookup
            // stays in range.
            if (itemList.size() == position) {
                if (itemList.size() >= position - 1) {
                    item = itemList.get(position - 1);
                } else {
                    item = itemList.get(position);
                }
            } else {
                item = itemList.get(position);
            }
            // When columnCount is above zero, the header sits at index 1 instead of 0.
            if (newColumns != null && newColumns.size() > 0 && position == 1 && isHeader) {
                hasHeaderItem = true;
                viewType = 16;
            }
        }
        // Header rows skip the type switch so they keep 16.
        if (viewType != 16) {
            map = item;
        }
        if (map != null) {
            String articleType = MapUtils.getString(map, "articleType");
            if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
                bigPicType = Integer.parseInt(MapUtils.getString(map, "bigPic"));
            }
            // Most types have a small variant n and a big-picture variant n + 8, chosen when
            // bigPic is 1 or 2. For example, "3" gives 4 or 12. Unknown types fall back to the
            // same pair as "0".
            switch (articleType) {
                case "0":
                case "5":
                    if (bigPicType == 1 || bigPicType == 2) {
                        viewType = 9;
                    } else {
                        viewType = 1;
                    }
                    break;
                case "1":
                    if (bigPicType == 1 || bigPicType == 2) {
                        viewType = 10;
                    } else {
                        viewType = 2;
                    }
                    break;
                case "2":
                    if (bigPicType == 1 || bigPicType == 2) {
                        viewType = 11;
                    } else {
                        viewType = 3;
                    }
                    break;
                case "3":
                    if (bigPicType == 1 || bigPicType == 2) {
                        viewType = 12;
                    } else {
                        viewType = 4;
                    }
                    break;
                // A vote or ask start time turns type 4 into 7, whatever bigPic says.
                case "4": {
                    viewType = 13;
                    if (bigPicType != 1 && bigPicType != 2) {
                        viewType = 5;
                    }
                    String voteStart = MapUtils.getString(map, voteStartTimeKey);
                    String askStart = MapUtils.getString(map, askStartTimeKey);
                    // Null, an empty string and the text "null" all count as no start time.
                    if (voteStart != null && !"null".equalsIgnoreCase(voteStart) && voteStart.length() > 0
                            || askStart != null && !"null".equalsIgnoreCase(askStart) && askStart.length() > 0) {
                        viewType = 7;
                    }
                    break;
                }
                case "6":
                    if (bigPicType == 1 || bigPicType == 2) {
                        viewType = 14;
                    } else {
                        viewType = 6;
                    }
                    break;
                case "7":
                    if (bigPicType == 1 || bigPicType == 2) {
                        viewType = 15;
                    } else {
                        viewType = 7;
                    }
                    break;
                case "8":
                    viewType = 8;
                    break;
                case "21":
                    if (bigPicType == 1 || bigPicType == 2) {
                        viewType = 30;
                    } else {
                        viewType = 29;
                    }
                    break;
                case "110":
                    viewType = 31;
                    break;
                case "111":
                    viewType = 32;
                    break;
                case "112":
                    viewType = 27;
                    break;
                case "113":
                    viewType = 28;
                    break;
                default:
                    if (bigPicType == 1 || bigPicType == 2) {
                        viewType = 9;
                    } else {
                        viewType = 1;
                    }
                    break;
            }

            // This runs after the switch, so an active start time forces 7 for every articleType.
            String activeStart = MapUtils.getString(map, activeStartTimeKey);
            if (activeStart != null && !"null".equalsIgnoreCase(activeStart) && activeStart.length() > 0) {
                viewType = 7;
            }
        }
        return viewType;
    }

    /**
     * 构建不同类型活动.话题.投票.直播的不同倒计时.参与状态
     *
     * @param map
     * @param timeType
     * @return
     */
    private HashMap<String, String> buildLivingStatus(HashMap<String, String> map, String timeType) {
        HashMap<String, String> livingStatus = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(timeType)) {
            startTimeStr = map.get(livingStartTimeKey);
            endTimeStr = map.get(livingEndTimeKey);
        } else if ("active".equalsIgnoreCase(timeType)) {
            startTimeStr = map.get(activeStartTimeKey);
            endTimeStr = map.get(activeEndTimeKey);
        } else if ("vote".equalsIgnoreCase(timeType)) {
            startTimeStr = map.get(voteStartTimeKey);
            endTimeStr = map.get(voteEndTimeKey);
        } else if ("ask".equals(timeType)) {
            startTimeStr = map.get(askStartTimeKey);
            endTimeStr = map.get(askEndTimeKey);
        }
        // Missing start or end times give an empty map, not a status.
        if (StringUtils.isEmpty(startTimeStr) || StringUtils.isEmpty(endTimeStr)) {
            return livingStatus;
        }

        Logger.debug("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        // All three times are parsed to the minute. An empty map is returned if either stored time
        // fails to parse.
        Date nowTime = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startDate == null || endDate == null) {
            return livingStatus;
        }
        // livingStatus is "0" before the start, "1" while running and "2" after the end. showTime
        // is the span to the next boundary and is set only for "0" and "1". For example, a start
        // of 10:00, an end of 12:00 and a current time of 11:00 give "1" with the span to 12:00.
        if (endDate.after(startDate)) {
            if (nowTime.before(startDate)) {
                // 未开始
                String showTime = DateUtils.formatTimeSpan(null, nowTime, startDate);
                livingStatus.put("livingStatus", "0");
                livingStatus.put("showTime", showTime);
                Logger.debug("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + showTime);
            } else if (nowTime.after(startDate) && nowTime.before(endDate)) {
                // 已开始
                String showTime = DateUtils.formatTimeSpan(null, nowTime, endDate);
                livingStatus.put("livingStatus", "1");
                livingStatus.put("showTime", showTime);
            } else if (nowTime.after(endDate)) {
                // 已结束
                DateUtils.formatTimeSpan(null, nowTime, endDate);
                livingStatus.put("livingStatus", "2");
            } else {
                livingStatus.put("livingStatus", "");
            }
        } else {
            // An end at or before the start gives "2" only when both strings are identical.
            // Otherwise the map stays empty.
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                // 已结束
                DateUtils.formatTimeSpan(null, nowTime, endDate);
                livingStatus.put("livingStatus", "2");
            }
        }
        return livingStatus;
    }

    /**
     * Returns null for a null map, a missing key or text that is not a JSON array. The array is
     * serialised again before the bean parser reads it.
     */
    private List<RecSubColumn.RecSubsArticlesBean> parseRecArticles(HashMap<String, String> matchInfo) {
        List<RecSubColumn.RecSubsArticlesBean> recArticles = null;
        if (matchInfo == null) {
            return null;
        }
        if (matchInfo.containsKey("recArticles")) {
            try {
                JSONArray array = new JSONArray(matchInfo.get("recArticles"));
                recArticles = RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(array.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return recArticles;
    }

    private List<RecSubColumn.RecSubsBean> parseRecSubs(HashMap<String, String> matchInfo) {
        List<RecSubColumn.RecSubsBean> recArticles = null;
        if (matchInfo == null) {
            return null;
        }
        if (matchInfo.containsKey("recSubs")) {
            try {
                JSONArray array = new JSONArray(matchInfo.get("recSubs"));
                recArticles = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(array.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return recArticles;
    }

    /**
     * Same contract as parseRecArticles, but the value must be a JSON object under the key
     * "rankPhaseInfor".
     */
    private RecSubColumn.RecSubsPhaseInfoBean parseRankPhaseInfo(HashMap<String, String> matchInfo) {
        RecSubColumn.RecSubsPhaseInfoBean recSubsPhaseInfoBean = null;
        if (matchInfo == null) {
            return null;
        }
        if (matchInfo.containsKey("rankPhaseInfor")) {
            try {
                JSONObject object = new JSONObject(matchInfo.get("rankPhaseInfor"));
                recSubsPhaseInfoBean = RecSubColumn.RecSubsPhaseInfoBean.objectFromData(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return recSubsPhaseInfoBean;
    }

    /**
     * Builds a new player on every bind and puts it in place of whatever player_layout held.
     * Autoplay is off, so nothing plays until a source is set. Playback callbacks report pause,
     * play, ended and error with the given ids.
     */
    private void bindVideoPlayer(final ViewHolderBig holder, final String title, final String videoId,
            final String columnId, final String articleId) {
        bigViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        playerView = new AliyunVodPlayerView(context, activity, accentColor, themeData.themeGray == 1,
                "");

        // Clearing the layout first keeps exactly one player view in it.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(playerView);

        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        if (!(holder.player_layout.getChildCount() > 0 || holder.player_layout.getChildAt(0) != null)) {
            return;
        }
        playerView.X(false);
        playerView.setKeepScreenOn(true);
        String userPath = DeviceUtils.getRootPath(ReaderApplication.getInstace().getApplicationContext());
        String path = userPath + "/video_save_cache";
        // 开启本地缓存
        playerView.J0(true, path, 3600, 300);
        //设置等比例拉伸
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        playerView.setAutoPlay(false);
        // 关闭手势操作
        playerView.setOpenGesture(false);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().y(false);
            playerView.getmControlView().z(true);
            // 设置title
            playerView.getmControlView().setTitleTxt(title);
        }
        if (themeData.themeGray == 1) {
            holder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(accentColor));
            }
        }
        playerView.setOnPlayListener(new AliyunVodPlayerView.c0() {
            @Override
            public void pause() {
                reportPlayEvent("pause", videoId, title, columnId, articleId);
            }

            @Override
            public void start() {
                // Starting video marks audio as not playing.
                AudioPlayerManager.setAudioPlaying(false);
                reportPlayEvent("play", videoId, title, columnId, articleId);
            }
        });
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.error("小窗视频", "===onPrepared==");
                // onDestroy后不做onPrepare操作
                if (DeviceUtils.isApi17OrHigher() && activity.isDestroyed() || playerView == null) {
                    reportPlayEvent("play", videoId, title, columnId, articleId);
                    if (playerView != null) {
                        // Same release steps as releasePlayer.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                            if (playerView.getPlayerView() != null) {
                                playerView.getPlayerView().setVisibility(View.GONE);
                            }
                        }
                        playerView.t0();
                        playerView = null;
                    }
                    return;
                }
                if (playerView.getPlayerView() != null) {
                    if (playerView.getVisibility() != View.VISIBLE) {
                        playerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The bar's maximum is set to the media duration so the progress values below use
                // the same scale.
                if (playerView.getCurrentMediaInfo() != null) {
                    int duration = playerView.getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(duration);
                }
            }
        });
        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {

            @Override
            public void onCompletion() {
                // When the resource flag is on, the return-home timer is restarted with a 1000 ms
                // tick after playback ends.
                if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                    TimerMonitor.enabled = true;
                    TimerMonitor monitor = TimerMonitor.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L);
                    monitor.start();
                }
                reportPlayEvent("ended", videoId, title, columnId, articleId);
                Logger.info("小窗视频", "onCompletion=====播放结束");
                // Restores the cover state with the same four visibilities as releasePlayer.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {

            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.error("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                reportPlayEvent("error", videoId, title, columnId, articleId);
            }
        });
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.y() {

            @Override
            public void a(int brightness) {
                adjustBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.z() {
            @Override
            public void a(float width) {
                // The listener value is divided by 100, so 50 becomes 0.5.
                playerView.setCurrentVolume(width / 100);
            }
        });
        // 播放器网络变更提示
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.d0() {
            @Override
            public void a() {
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });

        // 播放器进度条
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.w() {
            @Override
            public void a(long width) {
                // Positions beyond the duration are dropped and the bar keeps its last value.
                int position = (int) width;
                if (position > playerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress(position);
            }
        });
        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.n() {
                @Override
                public void a(boolean isShow) {
                    // The bottom bar shows only while the controls are hidden and the cover is not
                    // on screen.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                }
            });
            playerView.getmControlView().setOnBackClickListener(new ControlView.l() {
                /**
                 * 返回按钮被点击事件
                 */
                @Override
                public void a() {
                    // Back leaves full screen for small mode. In small mode it changes nothing.
                    if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                        playerView.V(AliyunScreenMode.Small, false);
                    } else {
                        // already in small mode, nothing to switch
                        playerView.getScreenMode();
                    }
                }
            });
        }
    }

    public void setExtraParams(HashMap extraParams) {
        this.extraParams = extraParams;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * A null view is ignored. The surface and controls are hidden before the new source is set.
     * The network settings apply only when the view returns a config, which is changed and set
     * back.
     */
    public void playVideo(AliyunVodPlayerView aliVideoView, String videoUrl, String title) {
        if (aliVideoView == null) {
            return;
        }
        if (aliVideoView.getPlayerView() != null && aliVideoView.getmControlView() != null) {
            aliVideoView.getPlayerView().setVisibility(View.GONE);
            aliVideoView.getmControlView().s(ViewAction.HideType.Normal);
        }

        UrlSource urlSource = new UrlSource();

        urlSource.setUri(videoUrl);
        PlayerConfig config = aliVideoView.getPlayerConfig();
        if (config != null) {
            // 设置超时时间，单位ms
            config.mNetworkTimeout = 5000;
            // 设置超时重试次数
            config.mNetworkRetryCount = 1;
            // 设置config
            aliVideoView.setPlayerConfig(config);
        }
        urlSource.setTitle(title);
        // 设置视频源地址
        aliVideoView.I0(urlSource, false);
    }

    /**
     * Puts the row back to its cover, releases the player and clears both fields. Does nothing
     * when no holder is bound, so a second call has no effect.
     */
    public void releasePlayer() {
        if (bigViewHolder != null) {
            bigViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigViewHolder.player_layout.setVisibility(View.GONE);
            bigViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (playerView != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    if (playerView.getPlayerView() != null) {
                        playerView.getPlayerView().setVisibility(View.GONE);
                    }
                }
                playerView.t0();
                playerView = null;
            }
            bigViewHolder = null;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * Converts an adapter position to an index in itemList, shifting for the header row and for
     * columnCount. For example, with columnCount 3, a header item and position 4, the index is 4 -
     * 2 + 3 = 5. With no newColumns, columnCount 2 and position 3, the index is 3 - 1 + 2 = 4.
     * Position 0 gives 0 when columnCount is above zero.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        int realPosition = position;
        if (position == 0) {
            if (columnCount == 0) {
                viewType = getViewTypeNoAD(realPosition, true);
            }
        } else {
            if (columnCount > 0 && hasHeaderItem && newColumns != null && newColumns.size() > 0) {
                // With a single column, position 2 reads index 1 directly and is never treated as
                // a header.
                if (columnCount == 1 && realPosition == 2) {
                    return getViewTypeNoAD(1, false);
                }
                if (realPosition >= 2) {
                    realPosition -= 2;
                    realPosition += columnCount;
                }
            }
            // Without columns, the header takes position 0, so position 5 reads index 4. isHeader
            // is false, so these rows can never become type 16.
            if (columnCount == 0 && hasHeaderItem && newColumns != null && newColumns.size() > 0) {
                if (realPosition > 0) {
                    return getViewTypeNoAD(realPosition - 1, false);
                }
            }
            if (newColumns == null || newColumns.size() <= 0) {
                if (columnCount != 0 && columnCount > 0) {
                    realPosition--;
                    realPosition += columnCount;
                }
            }
            viewType = getViewTypeNoAD(realPosition, true);
        }
        return viewType;
    }
}
