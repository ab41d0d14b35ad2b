package com.tallalia.webview.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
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
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.t.TimerMonitor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class NewsAdapter extends BaseAdapter {

    private Drawable bitmapSource2;
    private final int typeNomal;
    private final int typeBig;
    private final int typeBigVideo;
    private final int typeDivider;
    private final int typeHeader;
    private final int typeAd2;
    private final int typeFooter;
    private final int typeRecComments;
    private final int typeActive;
    private final int placeholderResId;
    private Activity activity;
    private ArrayList<HashMap<String, String>> articleList;
    private AliyunVodPlayerView videoPlayerView;
    private String columnFullName;
    private Column column;
    private String liveStartKey, liveEndKey, activeKey, activeEndKey, voteStartKey, voteEndKey, askKey, askEndKey;

    public int columnIndex;
    public ArrayList<NewColumn> columnList;
    private String columnId2;
    private boolean isLoading;
    boolean headerVisible;
    public int columnId;
    private int marginDp;
    private ArrayList<HashMap<String, String>> recommendMapList;
    HashMap<String, String> headerMap;
    private ArrayList<HashMap<String, String>> askList;
    private String keyword;
    private String sourceType;
    private boolean isMoreSpecialRefreshNeeded;
    private HashMap<String, String> selectedItem;
    private int selectedPosition;
    int commentColor;
    private boolean showReadCount;
    private boolean hasHeaderBanner;
    private boolean hideCountDefault;
    private ViewHolderQuick quickHolder;
    private ViewHolderBig bigHolder;

    private int placeholderRes;

    public boolean isVideoPlaying() {
        return videoPlayerView != null && videoPlayerView.o0();
    }

    public void setSelectedItem(HashMap<String, String> selectedItem2) {
        this.selectedItem = selectedItem2;
    }

    public void setSelectedPosition(int selectedPosition2) {
        this.selectedPosition = selectedPosition2;
    }

    private ThemeData theme;

    Context context;

    /**
     * 更新阅读量显示逻辑
     *
     * @param hideCountDefault 是否默认隐藏阅读量
     */
    public void updateReadCountVisibility(boolean hideCountDefault) {
        // Precedence: if the theme hides all counts, nothing shows. With a theme, the column flag
        // showColRead "1" and then the string resource "0" each hide the count. hideCountDefault
        // only takes effect when theme is null. Needs context to be set.
        this.hideCountDefault = hideCountDefault;
        String setting = context.getString(R.string.isShowReadCount);
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
            } else {
                if (!StringUtils.isEmpty(setting) && setting.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
            }
        } else if (StringUtils.isEmpty(setting) || !setting.equals("0")) {
            showReadCount = !hideCountDefault;
        } else {
            showReadCount = false;
        }
    }

    public void setHeaderMap(HashMap<String, String> newsHeaderMap) {
        this.headerMap = newsHeaderMap;
    }

    public void setNewsList(ArrayList<HashMap<String, String>> paramArrayList) {
        this.articleList = paramArrayList;
        updateArticles(articleList);
    }

    public void setNewsListWithStartIndex(ArrayList<HashMap<String, String>> paramArrayList, int paramInt) {
        this.articleList = paramArrayList;
        this.marginDp = paramInt;
        updateArticles(articleList);
    }

    public void setNewsListWithSourceType(ArrayList<HashMap<String, String>> paramArrayList,
                                          String paramString) {
        this.articleList = paramArrayList;
        this.columnFullName = paramString;
        updateArticles(articleList);
    }

    /**
     * Hides the previous frame and the controls before the new source is set, so the last video's
     * image is not shown while the new one loads.
     */
    public void playVideo(AliyunVodPlayerView itemPlayerView, String playUrl, String title) {
        if (itemPlayerView == null) {
            return;
        }
        if (itemPlayerView.getPlayerView() != null && itemPlayerView.getmControlView() != null) {
            itemPlayerView.getPlayerView().setVisibility(View.GONE);
            itemPlayerView.getmControlView().s(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(playUrl);
        //设置视频超时和重试次数
        PlayerConfig config = itemPlayerView.getPlayerConfig();
        if (config != null) {
            // Network timeout of 5000 ms with a single retry, so a failing item gives up after
            // about two attempts instead of stalling the list.
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            itemPlayerView.setPlayerConfig(config);
        }
        urlSource.setTitle(title);
        itemPlayerView.I0(urlSource, false);
    }

    public void setHeaderOffset(int paramInt) {
        this.columnIndex = paramInt;
    }

    public void stopQuickMarquee() {
        if ((quickHolder != null) && (quickHolder.quickMarquee != null)) {
            quickHolder.quickMarquee.stopMarquee();
        }
    }

    /**
     * Only acts when bindVideoPlayer has stored a holder. It puts the thumbnail back and clears
     * both bigHolder and videoPlayerView, so the next bind starts from a new player.
     */
    public void releaseVideo() {
        if (bigHolder != null) {
            bigHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigHolder.player_layout.setVisibility(View.GONE);
            bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (videoPlayerView != null) {
                // On API levels above 25 the player surface is hidden before t0() runs.
                if (Build.VERSION.SDK_INT > 25 && videoPlayerView.getPlayerView() != null) {
                    videoPlayerView.getPlayerView().setVisibility(View.GONE);
                }
                videoPlayerView.t0();
                videoPlayerView = null;
            }

            bigHolder = null;
        }
    }

    public void startQuickMarquee() {
        if ((quickHolder != null) && (quickHolder.quickMarquee != null)) {
            quickHolder.quickMarquee.startMarquee();
        }
    }

    public void setHeaderVisible(boolean paramBoolean) {
        this.headerVisible = paramBoolean;
    }

    /**
     * One extra row for the column strip when columnList has entries, and one more for the header
     * when columnIndex > 0. The first columnIndex articles get no rows of their own. Example with
     * columns, columnIndex 3 and 10 articles: 2 + (10 - 3) = 9 rows.
     */
    @Override
    public int getCount() {
        // 栏目存在
        if (columnList != null && columnList.size() > 0) {
            if (columnIndex <= 0) {
                if (articleList != null && articleList.size() > 0) {
                    return 1 + articleList.size();
                } else {
                    return 1;
                }
            } else if (articleList != null && articleList.size() > columnIndex) {
                return 2 + (articleList.size() - columnIndex);
            } else {
                return 2;
            }

        } else {
            // With no columns, an empty article list gives 0 rows even if columnIndex is set.
            if (articleList != null && articleList.size() != 0) {
                if (columnIndex <= 0) {
                    // 栏目不存在，不带头条
                    return articleList.size();
                } else if (articleList != null && articleList.size() > columnIndex) {
                    // 栏目不存在，列表跟头条
                    return 1 + (articleList.size() - columnIndex);
                } else {
                    return 1;
                }
            } else {
                return 0;
            }
        }
    }

    @Override
    public Object getItem(int paramInt) {
        if (columnList != null && columnList.size() >= 0) {
            if ((columnIndex == 0) && (paramInt == 0)) {
                return null;
            } else {
                // Maps the row to an article index, skipping the two leading rows and the first
                // columnIndex articles. Example: columnIndex 3, row 2 gives article 3.
                paramInt = columnIndex != 0 ? paramInt + (columnIndex - 2) : paramInt;
                return articleList.get(paramInt);
            }
        } else {
            // With no column strip only the header row is skipped. Example: columnIndex 3, row 1
            // gives article 3.
            paramInt = columnIndex != 0 ? paramInt + (columnIndex - 1) : paramInt;
            return articleList.get(paramInt);
        }
    }

    @Override
    public int getItemViewType(int paramInt) {
        // When columnIndex is set, row 0 is always the header with type 0. With columnIndex 0, row
        // 0 is typed from article 0 instead.
        if (paramInt == 0) {
            if (columnIndex == 0) {
                return getItemType(paramInt, true);
            } else {
                return 0;
            }
        }
        // Same index shift as getItem. Example: columnIndex 3, row 2 maps to index 3. With
        // columnIndex 1, row 2 is asked for index 1 with false.
        if (columnIndex > 0 && hasHeaderBanner && columnList != null && columnList.size() > 0) {
            if (columnIndex == 1 && paramInt == 2) {
                return getItemType(1, false);
            }
            if (paramInt >= 2) {
                paramInt += columnIndex - 2;
            }
        }
        // With a banner and no header offset, row p is typed from index p - 1.
        if (columnIndex == 0 && hasHeaderBanner && columnList != null && columnList.size() > 0
                && paramInt > 0) {
            return getItemType(paramInt - 1, false);
        }
        if ((columnList == null || columnList.size() <= 0)
                && columnIndex != 0 && columnIndex > 0) {
            paramInt += columnIndex - 1;
        }
        return getItemType(paramInt, true);
    }

    /**
     * 资讯列表点击事件
     */
    public class ItemClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> itemMap;
        int position;

        /**
         * Keeps the title view, item and position, so the click can record the selection and
         * recolor the title.
         */
        public ItemClickListener(TextView paramTextView,
                                 HashMap<String, String> paramHashMap, int paramInt) {
            this.titleView = paramTextView;
            this.itemMap = paramHashMap;
            this.position = paramInt;
        }

        @Override
        public void onClick(View paramView) {
            setSelectedItem(itemMap);
            setSelectedPosition(this.position);
            // Lets the list refresh itself automatically once the user comes back from the
            // article.
            NewsViewPagerFragment.autoRefreshEnabled = true;
            if (titleView != null) {
                // Recolors the tapped title dark gray before the article is opened.
                titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            openArticle(titleView, itemMap);
        }
    }

    /**
     * The result has livingStatus "0" (not started, showTime counts down to the start), "1"
     * (running, showTime counts down to the end) or "2" (ended). The map is empty when a time is
     * missing or unparsable, or when the end is before the start.
     */
    private HashMap<String, String> computeLivingStatus(HashMap<String, String> stringHashMap,
                                                        String column) {
        HashMap<String, String> hashMap = new HashMap<>();
        String startTime = "";
        String endTime = "";
        if ("living".equalsIgnoreCase(column)) {
            startTime = stringHashMap.get(liveStartKey);
            endTime = stringHashMap.get(liveEndKey);
        } else if ("active".equalsIgnoreCase(column)) {
            startTime = stringHashMap.get(activeKey);
            endTime = stringHashMap.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(column)) {
            startTime = stringHashMap.get(voteStartKey);
            endTime = stringHashMap.get(voteEndKey);
        } else if ("ask".equals(column)) {
            startTime = stringHashMap.get(askKey);
            endTime = stringHashMap.get(askEndKey);
        }

        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            Logger.d("NewsAdapter", "NewsAdapter-startTimeStr:" + startTime + ",endTimeStr:" + endTime);
            // All three times are read at minute precision with the pattern "yyyy-MM-dd HH:mm".
            Date currentDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startDate = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
            Date endDate = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm");

            if (startDate != null && endDate != null) {
                // 判断endTime 是否大于 startTimeStr
                if (endDate.after(startDate)) {
                    if (currentDate.before(startDate)) {
                        String timeStr = DateUtils.formatTimeDifference(null, currentDate, startDate);
                        hashMap.put("livingStatus", "0");
                        hashMap.put("showTime", timeStr);
                        Logger.d("NewsAdapter", "NewsAdapter-sortLivingListData-1-" + timeStr);
                    } else if (currentDate.after(startDate)
                            && currentDate.before(endDate)) {
                        String timeStr = DateUtils.formatTimeDifference(null, currentDate, endDate);
                        hashMap.put("livingStatus", "1");
                        hashMap.put("showTime", timeStr);
                    } else if (currentDate.after(endDate)) {
                        DateUtils.formatTimeDifference(null, currentDate, endDate);
                        hashMap.put("livingStatus", "2");
                    } else {
                        hashMap.put("livingStatus", "");
                    }
                } else if (startTime.equalsIgnoreCase(endTime)) {
                    DateUtils.formatTimeDifference(null, currentDate, endDate);
                    hashMap.put("livingStatus", "2");

                }
            }
        }
        return hashMap;
    }

    /**
     * Builds a new player for this row each time it is called. Needs theme to be non-null, because
     * themeGray is read without a check.
     */
    private void bindVideoPlayer(final ViewHolderBig holder, final String playName) {
        bigHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);

        videoPlayerView = new AliyunVodPlayerView(context, activity, commentColor,
                theme.themeGray == 1, "");
        // Clears any player left from an earlier bind, so the layout holds only one player view.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(videoPlayerView);
        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        if (holder.player_layout.getChildCount() <= 0 && holder.player_layout.getChildAt(0) == null) {
            return;
        }
        videoPlayerView.X(false);
        //设置屏幕常亮
        videoPlayerView.setKeepScreenOn(true);
        String saveCache =
                DeviceUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext())
                        + "/video_save_cache";
        videoPlayerView.J0(true, saveCache, 3600, 300);
        videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // The player is not started here; the row only gets ready to play.
        videoPlayerView.setAutoPlay(false);
        videoPlayerView.setOpenGesture(false);

        if (videoPlayerView.getmControlView() != null) {
            videoPlayerView.getmControlView().y(false);
            videoPlayerView.getmControlView().z(true);
            videoPlayerView.getmControlView().setTitleTxt(playName);
        }

        // The gray theme uses a gray seekbar drawable. Otherwise the bar is tinted with
        // commentColor, which is only possible from API 21.
        if (theme.themeGray == 1) {
            holder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else {//设置seekbar颜色
            if (Build.VERSION.SDK_INT >= 21) {
                holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(commentColor));
            }
        }

        videoPlayerView.setOnPlayListener(new AliyunVodPlayerView.c0() {
            @Override
            public void start() {//开始播放
                // Pauses audio playback when the video starts, so the two do not play at the same
                // time.
                AudioPlayerManager.pauseAudio(false);
            }

            @Override
            public void pause() {
            }
        });

        videoPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.error("小窗视频", "===onPrepared==");
                // If the activity was destroyed while the source was loading, the player is
                // released instead of being shown.
                if ((DeviceUtils.canCheckDestroyed() && activity.isDestroyed()) || videoPlayerView == null) {
                    if (Build.VERSION.SDK_INT > 25 && videoPlayerView.getPlayerView() != null) {
                        videoPlayerView.getPlayerView().setVisibility(View.GONE);
                    }
                    videoPlayerView.t0();
                    videoPlayerView = null;
                    return;
                }
                if (videoPlayerView.getPlayerView() != null && videoPlayerView.getVisibility() != View.VISIBLE) {
                    videoPlayerView.setVisibility(View.VISIBLE);
                }
            }
        });

        videoPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The bar's maximum is set to the media duration, so positions from the player
                // info listener map straight onto it.
                if (videoPlayerView.getCurrentMediaInfo() != null) {
                    int mdeuration = videoPlayerView.getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(mdeuration);
                }
            }
        });

        videoPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });

        videoPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // When enabled by resource, finishing a video starts a monitor built from the
                // MonitorReturnHomePageTime setting and 1000L.
                if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {//是否开启多少秒后返回首页的功能
                    TimerMonitor.monitorEnabled = true;
                    TimerMonitor tm = TimerMonitor.newInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L);
                    tm.startMonitor();
                }
                //播放结束
                Logger.info("小窗视频", "onCompletion=====播放结束");
                // Puts the row back into its thumbnail state once playback finishes.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });

        videoPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo info) {
                Logger.error("小窗视频", "error:" + info.getCode() + "; msg :" + info.getMsg());
            }
        });

        videoPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.y() {
            @Override
            public void a(int brightness) {
                setBrightness(brightness);
                if (videoPlayerView != null) {
                    videoPlayerView.setScreenBrightness(brightness);
                }
            }
        });
        videoPlayerView.setOnVolumeListener(new AliyunVodPlayerView.z() {
            @Override
            public void a(float volumePercent) {
                videoPlayerView.setCurrentVolume(Float.valueOf(volumePercent) / 100);
            }
        });
        videoPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.d0() {
            @Override
            public void a() {
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });
        //seek更新位置
        videoPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.w() {
            @Override
            public void a(long mPlayerCurrentPosition) {
                int currentPosition = (int) mPlayerCurrentPosition;
                // Positions past the media duration are ignored and do not move the bar.
                if (currentPosition > videoPlayerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress(currentPosition);
            }
        });

        if (videoPlayerView != null && videoPlayerView.getmControlView() != null) {
            // 控制器显示隐藏 监听
            videoPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.n() {
                @Override
                public void a(boolean isShow) {
                    // While the thumbnail overlay is visible, the thin progress bar stays as it
                    // is.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // The thin bottom bar is shown only while the full controls are hidden, so
                    // there is never two progress bars at once.
                    holder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);

                }
            });
            // 控制器返回 监听
            videoPlayerView.getmControlView().setOnBackClickListener(new ControlView.l() {
                @Override
                public void a() {

                    // Back from full screen returns to the small inline mode. In small mode
                    // nothing changes.
                    if (videoPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                        // 屏幕是全屏的时候返回，变成小屏模式
                        videoPlayerView.V(AliyunScreenMode.Small, false);
                    } else {
                        videoPlayerView.getScreenMode();
                    }
                }
            });

        }
    }
}
