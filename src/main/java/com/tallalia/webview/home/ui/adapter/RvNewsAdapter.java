/*
 * Renders a news column's article rows, each a String map, in a RecyclerView and drives the inline
 * video players inside those rows. getItemViewType maps a row to a data index and resolveItemType
 * picks a view type from the "articleType" and "bigPic" fields. onCreateViewHolder turns that type
 * into a holder, and onBindViewHolder fills in the title, publish time, read count and cover and
 * attaches a click handler that opens the matching detail screen. Data arrives through either
 * constructor or setData; each calls splitArticleList, and the constructors then call
 * loadDisplayConfig to resolve theme colour, placeholders and display flags. The list player, the
 * big-row player and the volatile hoverPosition, which marks the row that should play next, are
 * shared between the player callbacks, the scroll listeners and the public playback methods.
 */
package com.tallalia.webview.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.RecCommentsBean;
import com.tallalia.webview.bean.ShareFunctionBean;
import com.tallalia.webview.bean.ShareRouteBean;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.subscribe.adapter.SubscribeAdapter;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.NewHeaderView;
import com.tallalia.webview.widget.SubHorizotalList;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.res.ColorStateList;
import android.os.Build;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.widget.t.TimerMonitor;
import org.json.JSONArray;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.youth.banner.util.LogUtils;
import java.io.File;
import java.text.SimpleDateFormat;
import java.text.ParseException;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.subscribe.ui.SubNewsVerticalList;
import com.tallalia.webview.widget.HeaderCallback;
import com.tallalia.webview.widget.TypefaceButton;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.reminder.ReminderBean;
import com.tallalia.webview.common.reminder.ReminderManager;
import com.tallalia.webview.common.reminder.ReminderStore;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.PreferenceUtils;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import com.tallalia.webview.util.RoundAngleFrameLayout;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.MarqueeView;
import com.tallalia.webview.widget.MyGridView;
import com.tallalia.webview.widget.RippleView;
import com.tallalia.webview.widget.RoundImageView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.crypto.SignUtil;
import java.security.GeneralSecurityException;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.subscribe.bean.FolSubscribeBean;
import org.greenrobot.eventbus.EventBus;

/**
 * Besides adapting rows, it acts as the SubscribeAdapter click listener through toggleItemState.
 * Video features need the RecyclerView and its LinearLayoutManager, and only the second
 * constructor supplies them.
 */
public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SubscribeAdapter.OnSubscribeClickListener {

    /**
     * Holder for the header row. The cast in its constructor requires the item view to be a
     * NewHeaderView itself, which is what onCreateViewHolder builds for view type 0.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so that updateHeaderViewHolder and updateHeaderView can reach the header through
         * headerHolder.
         */
        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            headerView = (NewHeaderView) view;
        }

    }

    /**
     * Receives adapter positions from the click handlers that ViewHolderBig and
     * ViewHolderImageNomal set up in their constructors. Nothing happens while itemClickListener
     * is null, which is its starting value.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    

	

    

    

    

    
    }

    private int bigItemHeight;
    private AliyunVodPlayerView videoPlayerView;
    private ViewHolderBig bigHolder;
    private int videoItemHeight;
    private float imageRatio;
    private int smallImageWidth;
    private int smallImageHeight;
    private Drawable activeDrawable;
    private Drawable livingDrawable;
    private Drawable voteDrawable;
    private Drawable askDrawable;
    private Drawable specialDrawable;
    private Drawable linkDrawable;
    private String cacheKey;
    private Drawable defaultDrawable;
    private Drawable error;
    String subtitleText;
    String columnFullName;
    private SubscribeAdapter subscribeAdapter;
    private ArrayList<HashMap<String, String>> subscribeList;
    private String extraInfo;
    private String detailUrl;
    /**
     * The list-video row that currently owns listPlayerView. playNextVideo sets it.
     * showPlayerControls, stopVideo and attachPlayerView read it, and splitArticleList clears it
     * after stopping playback.
     */
    public VideoViewHolder videoHolder;
    /**
     * The big-image row that attachPlayerView moves bigVideoPlayer into. It has to be set before
     * attachPlayerView is called while a big player exists.
     */
    public ViewHolderBig bigHolderCache;
    /**
     * Sub-columns shown as a row of type 16. When non-empty they shift the data index of every row
     * after them; see getItemViewType and dataIndexFor.
     */
    public ArrayList<NewColumn> columns;
    private boolean isRefreshing;
    private SubHorizotalList horizontalList;
    private int itemWidth;
    private HashMap<String, String> headerItem;
    /**
     * Row index used by scrollToPlayListener and compared with hoverPosition in
     * updateVideoProgress.
     */
    private int focusPosition;
    private int itemHeight;
    /**
     * Resolved ARGB colour from loadDisplayConfig. It is used for tints, strokes and text colours
     * across rows and player controls.
     */
    int themeColor;
    private String listImageSuffix;
    private HeaderViewHolder headerViewHolder;
    private String bigImageSuffix;
    /**
     * Resize-and-webp query suffix that loadCover appends to non-GIF URLs. loadDisplayConfig sets
     * it, so it must run before any row is bound.
     */
    private String listThreeImageSuffixWebp;
    private AliyunVodPlayerView fullScreenPlayerView;
    /**
     * Despite its name, this holds the plain resize suffix with no format conversion. loadCover
     * appends it to URLs ending in .gif or .GIF.
     */
    private String currentTitle;

    private Point screenPoint = new Point();

    private final int horizontalPadding = 32;
    /**
     * These values match the ints that resolveItemType returns and the literal case labels in
     * onCreateViewHolder. Changing one means changing the matching case too. viewType_broadcast
     * (17) leads to ViewHolderRec.
     */
    private final int viewType0 = 0;
    private final int viewType1 = 1;
    private final int viewType2 = 2;
    private final int viewType3 = 3;
    private final int viewType4 = 4;
    private final int viewType5 = 5;
    private final int viewType6 = 6;
    private final int viewType7 = 7;
    private final int viewType8 = 8;
    private final int viewType16 = 16;
    private final int viewType_broadcast = 17;
    private final int viewType18 = 18;
    private final int viewType19 = 19;
    private final int viewType20 = 20;
    private final int viewType9 = 9;
    private final int viewType10 = 10;
    private final int viewType11 = 11;
    private final int viewType12 = 12;
    private final int viewType13 = 13;
    private final int viewType14 = 14;
    private final int viewType15 = 15;
    private final int viewType21 = 21;
    private final int viewType22 = 22;
    private final int viewType23 = 23;
    private final int viewType24 = 24;
    private final int viewType25 = 25;
    private final int viewType26 = 26;
    private final int viewType27 = 27;
    private final int viewType28 = 28;
    private final int viewType29 = 29;
    private final int viewType30 = 30;
    private final int viewType31 = 31;
    private final int viewType32b = 32;
    private final int viewType33 = 33;

    /**
     * The full row list. getItemCount, resolveItemType, findPlayableVideoIndex and
     * onBindViewHolder all read it. setData and the constructors replace the reference rather than
     * copy the list.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> cachedArticleList = new ArrayList<>();
    /**
     * In columnMode 0 this becomes the same list object as the data passed to splitArticleList.
     * Otherwise splitArticleList clears it and refills it with the rows that did not go into
     * topArticleList.
     */
    private ArrayList<HashMap<String, String>> normalArticleList = new ArrayList<>();
    /**
     * Set by ItemClickListener to the data index of the tapped row.
     */
    public int columnIndex = 0;
    private String emptyString = "";
    private String columnIdParamPrefix = "&columnId=";
    private String subtype = "";
    /**
     * Set only by the second constructor. It changes the view type for articleType 2 and 21,
     * collapses the quick-news row to zero height, and is required before autoPlayAt does
     * anything.
     */
    private Boolean fullScreenFlag = Boolean.FALSE;
    int pageIndex = 1;
    /**
     * A field rather than a local, so a row with no "bigPic" value reuses the last value parsed.
     * For example, a row with bigPic "1" followed by one with no bigPic and articleType "0" gives
     * type 9 for both.
     */
    private int bigPicStyle = 0;
    private int columnCount = 4;
    /**
     * The following Chinese literals are the map keys under which each row carries its live,
     * activity, vote and ask start and end times. getLivingStatusMap and resolveItemType read
     * them.
     */
    private String livingStartLabel = "直播开始时间";
    private String liveStartKeyAlt = "直播开始时间";
    private String livingEndLabel = "直播结束时间";
    private String liveEndKey = "直播结束时间";
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间"; // 投票开始时间
    private String voteEndKey = "投票结束时间";
    /**
     * Holds the ask-start-time key. The click handlers read it as "id"; a value that is non-empty
     * and not the text "null" sends an articleType 4 row to openAskDetail.
     */
    private String articleFileKey = "提问开始时间"; // 提问开始时间
    private String askEndKey = "提问结束时间";
    /**
     * getLoginAccount reads the cached "login" entry through this manager.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Result of the publish-date decision in loadDisplayConfig. onBindViewHolder formats
     * publishTime only while this is true.
     */
    private boolean showPublishTime = true;
    /**
     * True when the newListImageIsLeft resource equals "0". It decides whether the left or the
     * right image frame shows the cover.
     */
    private boolean imageOnLeft = true;
    private boolean isPauseAllVideosEnabled = true;
    private String defaultImageText = "1";
    private boolean hasColumns = false;
    /**
     * Set when the column keyword JSON carries "hideReadCount": 1. It is passed to the header view
     * and used where themeData is null in the read-count decision.
     */
    private boolean hideReadCount = false;
    private boolean showCommentCount = true;
    private int titleMaxLength = 28;
    /**
     * Public hook for ViewHolderBig and ViewHolderImageNomal clicks. While it is null their clicks
     * do nothing.
     */
    public OnItemClickListener itemClickListener = null;
    /**
     * The cast requires ReaderApplication.applicationContext to implement ThemeData; otherwise
     * constructing the adapter throws ClassCastException. loadDisplayConfig may write themeGray
     * back into this shared object.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Comma-joined ids of every commentItems entry whose "state" is "true", rebuilt by
     * toggleItemState.
     */
    String selectedIds = null;
    private boolean completionHandled = false;
    /**
     * True while selectedIds is non-empty after toggleItemState.
     */
    private boolean hasSelection = false;
    private int pendingItemType = 0;

    private List<ShareRouteBean> shareRoutes = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctions = new ArrayList<>();
    private boolean hasShareData = false;

    private volatile int currentPlayPosition = -1;
    private int lastPlayPosition = -1;
    public int screenWidth = 0;
    public int screenHeight = 0;
    private VideoViewHolder lastVisibleHolder = null;
    /**
     * Despite its name, onBindViewHolder uses this as the read-count switch. loadDisplayConfig
     * sets it from the read-count settings, and the read count is hidden whenever it is false.
     */
    public boolean autoPlayEnabled = true;
    /**
     * Set by loadDisplayConfig from the live read-count settings.
     */
    private boolean isPaused = false;
    private HashMap<Integer, VideoViewHolder> holderCache = new HashMap<>();
    private int lastPausePosition = -1;

    // 滚动停止后把列表对齐到下一条视频并开始播放
    RecyclerView.OnScrollListener scrollToPlayListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Logger.info("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                // This first jumps so that row focusPosition + 1 sits screenHeight / 2 pixels
                // below the top, then smooth-scrolls to that row. screenHeight is a public field
                // that starts at 0, and at 0 the row is aligned to the top.
                layoutManager.scrollToPositionWithOffset(focusPosition + 1, screenHeight / 2);
                recyclerView.smoothScrollToPosition(focusPosition + 1);
                // Resets the current video row to its cover state and releases the list player
                // before the next row is chosen.
                showPlayerControls();
                // autoPlayAt receives hoverPosition as read after setPlayPosition has
                // returned, so these two calls keep this order.
                setPlayPosition(focusPosition);
                autoPlayAt(hoverPosition);
                // The listener removes itself, so each registration aligns and plays once. It must
                // be added again before the next alignment.
                recyclerView.removeOnScrollListener(RvNewsAdapter.this.scrollToPlayListener);
            }
        }
    };

    /**
     * Cast from the constructor's Context, so both constructors require an Activity. Brightness
     * changes and the destroyed-activity checks in the player callbacks use it.
     */
    private Activity activity;
    Context context;
    public int columnMode;
    private Column column;
    /**
     * The list-player code reads and writes this fragment: isHomePressed, isCurrentlyShown,
     * setPlaybackAllowed and setCurrentPlayPosition. playListVideo and the seek callback
     * dereference it without a null check.
     */
    private NewsColumnRvListFragment fragment;
    /**
     * Assigned only by the second constructor. Every scroll, lookup and auto-play method that uses
     * it, or layoutManager, needs that constructor.
     */
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ShareHelper playerHelper;

    /**
     * This constructor leaves recyclerView, layoutManager and fullScreenFlag unset and never reads
     * the auto-play preference. It suits lists that only bind rows. splitArticleList runs before
     * loadDisplayConfig, and releaseBigPlayer does nothing at that point because bigHolder is
     * still null.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> list, int columnMode,
            Column column, String defaultPicStyle, NewsColumnRvListFragment fragment) {
        this.activity = (Activity) context;
        this.context = context;
        this.articleList = list;
        this.columnMode = columnMode;
        this.column = column;
        this.subtype = defaultPicStyle;
        this.fragment = fragment;
        splitArticleList(list);
        loadDisplayConfig();
    }

    /**
     * Without Wi-Fi no request is made and the view shows errorDrawable, cropped to fill. With
     * Wi-Fi, Glide loads the URL plus a suffix from loadDisplayConfig, caches it on disk and shows
     * errorDrawable as the placeholder. A null URL is concatenated as the text "null" before the
     * suffix.
     */
    private void loadCover(String imageUrl, ImageView imageView) {
        if (!themeData.isWiFi) {
            imageView.setImageDrawable(errorDrawable);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
        } else {
            String suffix = (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")))
                    ? currentTitle
                    : this.listThreeImageSuffixWebp;
            ((RequestBuilder) ((RequestBuilder) Glide
                    .with(this.context)
                    .load(imageUrl + suffix)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(this.errorDrawable)).into(imageView);
            // In grey theme mode a grey filter is applied after the load has been queued, so the
            // image shows in grey.
            if (themeData.themeGray == 1) {
                ImageUtils.setGrayFilter(imageView);
            }
        }
    }

    /**
     * Converts a 0–255 brightness into the 0–1 window value; for example, 128 gives 128 / 255 ≈
     * 0.502. Setting the attributes back on the window is what applies the change.
     */
    private void setScreenBrightness(int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float brightnessValue = brightness / 255.0f;
        layoutParams.screenBrightness = brightnessValue;
        window.setAttributes(layoutParams);
    }

    /**
     * 样式化文字
     * 
     * @param textView
     */
    private void styleTextView(TextView textView) {
        if (context == null)
            return;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(DensityUtils.dip2px(context, 0.5f),
                themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                        : Color.parseColor(themeData.themeColor));
        gradientDrawable.setCornerRadius(DensityUtils.dip2px(context, 30f));
        textView.setBackgroundDrawable(gradientDrawable);
        textView
                .setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey)
                        : Color.parseColor(themeData.themeColor));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Pauses listPlayerView whenever the row at this position is laid out and holds a
     * VideoViewHolder. Only one list player exists, so the position chooses whether to pause, not
     * which player.
     */
    private void pausePlayerAbove(int position) {
        View itemView = recyclerView.getLayoutManager().
                findViewByPosition(position);
        if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof VideoViewHolder) {
            pauseListVideo();
            Logger.info("视频列表", "停止播放上面的" +
                    position);
        }
    }

    /**
     * Works the same as pausePlayerAbove. The two differ only in their log text and in which
     * neighbour playNextVideo passes in.
     */
    private void pausePlayerBelow(int position) {
        View itemView = recyclerView.getLayoutManager().
                findViewByPosition(position);
        if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof VideoViewHolder) {
            pauseListVideo();
            Logger.info("视频列表", "停止播放下面的" +
                    position);
        }
    }

    /**
     * json转为map
     * 
     * @param strJson json字符串
     */
    private HashMap<String, String> jsonToMap(String strJson) {
        // 解析数据
        HashMap<String, String> mapResult = new HashMap<>();
        try {
            JSONObject jsonArray = null;
            jsonArray = new JSONObject(strJson);
            Iterator iterator = jsonArray.keys();
            // 遍历jsonArray
            while (iterator.hasNext()) {
                // 获得key
                String key = iterator.next().toString();
                mapResult.put(key, jsonArray.get(key).toString());

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mapResult;
    }

    /**
     * Builds one inflated view per comment, in list order, for the recommended-comments flipper.
     * The top content box is fixed at 42 dp high and the bottom line is capped at 210 dp wide.
     */
    private List<View> buildCommentViews(List<RecCommentsBean> commentsList) {
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < commentsList.size(); i++) {
            View view = View.inflate(this.context, R.layout.recommend_commtent_item, null);
            TextView recommendTopUsername = (TypefaceTextView) view.findViewById(R.id.recommend_top_username);
            TextView recommendTopContent = (TypefaceTextViewNoPadding) view.findViewById(R.id.recommend_top_content);
            TextView recommendBottomContent = (TypefaceTextView) view.findViewById(R.id.recommend_bottom_content);
            TextView tvSee = (TypefaceTextView) view.findViewById(R.id.see_tv);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recommendTopContent
                    .getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(context, 42.0F);
            recommendTopContent.setLayoutParams(layoutParams);

            RecCommentsBean commentsBean = commentsList.get(i);

            recommendTopContent.setText(commentsBean.getContent());

            String userName = commentsBean.getUserName();
            // Names longer than 10 characters are cut; for example, "abcdefghijkl" becomes
            // "abcdefghij...". A null name is not cut and is concatenated into the label as
            // "null".
            if (!(StringUtils.isNull(userName)) && userName.length() > 10) {
                userName = userName.substring(0, 10) + "...";
            }
            recommendTopUsername.setText("用户" + userName + "说：");

            recommendBottomContent.setMaxWidth(DensityUtils.dip2px(context, 210.0F));
            recommendBottomContent.setText("原文：" + commentsBean.getTitle());
            tvSee.setTextColor(themeColor);
            viewList.add(view);
        }
        return viewList;
    }

    // 根据 articleType 和 bigPic 计算条目类型
    private int resolveItemType(int position, boolean z) {
        HashMap<String, String> map = null;
        int iIntValue = 99;
        if (position == 0) {
            map = articleList.get(position);
            if (columns != null && columns.size() > 0 && columnMode == 0 && z && position == 0) {
                hasColumns = true;
                iIntValue = 16;
            }
        } else if (columnMode == 0) {
            map = articleList.get(position);
            if (columns != null && columns.size() > 0 && z && position == 0) {
                hasColumns = true;
                iIntValue = 16;
            }
        } else if (articleList.size() < position) {
            map = null;
        } else {
            if ((articleList.size() == position)) {
                if ((articleList.size() >= position - 1)) {
                    map = articleList.get(position - 1);
                } else {
                    map = articleList.get(position);
                }
            } else {
                map = articleList.get(position);
            }
            if (columns != null && columns.size() > 0 && position == 1 && z) {
                hasColumns = true;
                iIntValue = 16;
            }
        }
        // Integer.parseInt throws NumberFormatException for a "bigPic" value that is not a number.
        // The result stays in the bigPicStyle field for later rows.
        if (iIntValue != 16 && map != null) {
            String str = MapUtils.getString(map, "articleType");
            if (!(StringUtils.isNull(MapUtils.getString(map, "bigPic")))) {
                bigPicStyle = Integer.parseInt(MapUtils.getString(map, "bigPic"));
            }
            // For most types, bigPic 1 or 2 chooses a big-image variant. For example, articleType
            // "3" with bigPic "2" gives 12, and with bigPic "0" gives 4. Types 8, 9–15, 19 and
            // 109–1111 map to one fixed type each, and an unlisted type behaves like "0".
            switch (str) {
                case "0":
                    iIntValue = (bigPicStyle == 1 || bigPicStyle == 2) ? viewType9 : 1;
                    break;
                case "1":
                    iIntValue = (bigPicStyle == 1 || bigPicStyle == 2) ? viewType10 : 2;
                    break;
                case "2":
                    // In full-screen lists a video row (articleType 2) always gets the normal
                    // video type 3, whatever bigPic says.
                    if (fullScreenFlag) {
                        iIntValue = viewType3;
                    } else {
                        iIntValue = (bigPicStyle == 1 || bigPicStyle == 2) ? viewType11 : viewType3;
                    }
                    break;
                case "3":
                    iIntValue = (bigPicStyle == 1 || bigPicStyle == 2) ? viewType12 : viewType4;
                    break;
                case "4":
                    iIntValue = (bigPicStyle == 1 || bigPicStyle == 2) ? viewType13 : viewType5;
                    String vote = MapUtils.getString(map, voteStartKey);
                    String ask = MapUtils.getString(map, articleFileKey);
                    // An articleType 4 row that carries a vote or ask start time, non-empty and
                    // not the text "null", is shown with the activity layout (type 7) instead of
                    // the link layouts.
                    if (vote != null && !"null".equalsIgnoreCase(vote) && vote.length() > 0) {
                        iIntValue = viewType7;
                    } else if (ask != null && !"null".equalsIgnoreCase(ask) && ask.length() > 0) {
                        iIntValue = viewType7;
                    }
                    break;
                case "5":
                    iIntValue = (bigPicStyle == 1 || bigPicStyle == 2) ? viewType9 : viewType1;
                    break;
                case "6":
                    iIntValue = (bigPicStyle == 1 || bigPicStyle == 2) ? viewType14 : viewType6;
                    break;
                case "7":
                    iIntValue = (bigPicStyle == 1 || bigPicStyle == 2) ? viewType15 : viewType7;
                    break;
                case "8":
                    iIntValue = viewType8;
                    break;
                case "9":
                    iIntValue = viewType20;
                    break;
                case "10":
                    iIntValue = viewType21;
                    break;
                case "11":
                    iIntValue = viewType22;
                    break;
                case "12":
                    iIntValue = viewType23;
                    break;
                case "13":
                    iIntValue = viewType24;
                    break;
                case "14":
                    iIntValue = viewType25;
                    break;
                case "15":
                    iIntValue = viewType26;
                    break;
                case "19":
                    iIntValue = viewType33;
                    break;
                case "21":
                    if (!fullScreenFlag && (bigPicStyle == 1 || bigPicStyle == 2)) {
                        iIntValue = viewType30;
                    } else {
                        iIntValue = viewType29;
                    }
                    break;
                case "109":
                    iIntValue = viewType_broadcast;
                    break;
                case "110":
                    iIntValue = viewType31;
                    break;
                case "111":
                    iIntValue = viewType32b;
                    break;
                case "112":
                    iIntValue = viewType27;
                    break;
                case "113":
                    iIntValue = viewType28;
                    break;
                case "1100":
                    iIntValue = viewType18;
                    break;
                case "1111":
                    iIntValue = viewType19;
                    break;
                default:
                    if (bigPicStyle == 1 || bigPicStyle == 2) {
                        iIntValue = viewType9;
                    } else {
                        iIntValue = viewType1;
                    }
                    break;
            }
            // Applied after the switch, so any row with an activity start time becomes type 7.
            // This includes ads, special topics and rows already typed 16 is excluded only because
            // that value skips this whole block.
            String activeStart = MapUtils.getString(map, activeStartKey);
            if (activeStart != null && !"null".equalsIgnoreCase(activeStart) && activeStart.length() > 0) {
                iIntValue = viewType7;
            }
        }
        return iIntValue;
    }

    /**
     * 提取直播状态和时间
     * 
     * @param itemData
     */
    private HashMap<String, String> getLivingStatusMap(HashMap<String, String> itemData, String currentPageType) {
        String startTimeStr = "";
        String endTimeStr = "";
        HashMap<String, String> resultMap = new HashMap<>();

        if ("living".equalsIgnoreCase(currentPageType)) {
            startTimeStr = itemData.get(livingStartLabel);
            endTimeStr = itemData.get(livingEndLabel);
        } else if ("active".equalsIgnoreCase(currentPageType)) {
            startTimeStr = itemData.get(activeStartKey);
            endTimeStr = itemData.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(currentPageType)) {
            startTimeStr = itemData.get(voteStartKey);
            endTimeStr = itemData.get(voteEndKey);
        } else if ("ask".equals(currentPageType)) {
            startTimeStr = itemData.get(articleFileKey);
            endTimeStr = itemData.get(askEndKey);
        }

        // 为空直接返回空的map
        if ((StringUtils.isNull(startTimeStr)) || (StringUtils.isNull(endTimeStr))) {
            return resultMap;
        }
        Logger.debug("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        Date currentDate = DateUtils.parseDate(DateUtils.getNowTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startDate == null || endDate == null) {
            return resultMap;
        }

        // Status "0" means not started and showTime counts down to the start; "1" means running
        // and showTime counts down to the end; "2" means ended. For example, with a start of
        // 10:00, an end of 12:00 and the time now 11:00, the status is "1" with the gap to 12:00.
        // Because before and after are strict, a time exactly at the start or end gives "".
        if (endDate.after(startDate)) {
            if (currentDate.before(startDate)) {
                String timeDiff = DateUtils.getTimeDiff(null, currentDate, startDate);
                resultMap.put("livingStatus", "0");
                resultMap.put("showTime", timeDiff);
                Logger.debug("SubDetailAdapter", "SubDetailAdapter-sortLivingListData-1-" + timeDiff);
            } else if (currentDate.after(startDate) && currentDate.before(endDate)) {
                String timeDiff = DateUtils.getTimeDiff(null, currentDate, endDate);
                resultMap.put("livingStatus", "1");
                resultMap.put("showTime", timeDiff);
            } else if (currentDate.after(endDate)) {
                DateUtils.getTimeDiff(null, currentDate, endDate);
                resultMap.put("livingStatus", "2");
            } else {
                resultMap.put("livingStatus", "");
            }
        } else {
            // When the end is not after the start, only identical start and end texts give "2".
            // Any other pairing returns the map empty.
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                DateUtils.getTimeDiff(null, currentDate, endDate);
                resultMap.put("livingStatus", "2");
            }
        }
        return resultMap;
    }

    private AliyunVodPlayerView smallPlayerView;
    private int viewStyle;
    private Drawable markDrawable;
    private Drawable tagDrawable;
    private Drawable labelDrawable;
    public VideoViewHolder playingHolder;
    public ArrayList<NewColumn> columnList;
    private boolean autoPlayStopped;
    private int headerOffset;
    private int nextVideoIndex;
    private int columnType;
    private String columnName;
    private AliyunVodPlayerView listPlayerView;
    private ArrayList<HashMap<String, String>> subColumnList;
    private String columnTitle;
    private Boolean isFirstLoad;
    int headerCount;
    private String sourceType;
    private String columnIdText;
    private String imageUrl;
    private String contentUrl;
    private String shareUrl;
    public CacheManager cache;
    private boolean isLoadingMore;
    private boolean hasHeader;
    private volatile int playPosition;
    public int listHeight;
    public boolean autoPlayNext;
    private boolean pauseAfterSeek;
    private int scrollState;



    /**
     * Returns null when the map is null, the key is missing or the value is not a JSON array.
     * Parsing into a JSONArray first means malformed text never reaches the bean factory.
     */
    private List<RecSubColumn.RecSubsArticlesBean> parseRecArticles(HashMap<String, String> mapIndex) {
        if (mapIndex != null && mapIndex.containsKey("recArticles")) {
            try {
                return RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(new JSONArray(mapIndex.get("recArticles")).toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Follows the same null rules as parseRecArticles, for the "recSubs" array. onBindViewHolder
     * uses only its first element.
     */
    private List<RecSubColumn.RecSubsBean> parseRecSubs(HashMap<String, String> mapIndex) {
        if (mapIndex != null && mapIndex.containsKey("recSubs")) {
            try {
                return RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(new JSONArray(mapIndex.get("recSubs")).toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null when "rankPhaseInfor" is missing or is not a JSON object.
     */
    private RecSubColumn.RecSubsPhaseInfoBean parsePhaseInfo(HashMap<String, String> mapIndex) {
        if (mapIndex != null && mapIndex.containsKey("rankPhaseInfor")) {
            try {
                return RecSubColumn.RecSubsPhaseInfoBean.objectFromData(new JSONObject(mapIndex.get("rankPhaseInfor")).toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Creates a new player for a big-image row, puts it in holder.player_layout in place of any
     * previous child, and records both the player and the holder. The cover layer is hidden so the
     * player shows. Auto-play is off, so playback starts only once a source is set and played
     * elsewhere.
     */
    private void initInlineVideo(final ViewHolderBig holder, final String title, final String articleId, final String columnId, final String videoUrl) {
        this.bigHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        AliyunVodPlayerView playerView = new AliyunVodPlayerView(this.context, this.activity, this.themeColor, this.themeData.themeGray == 1, "");
        this.smallPlayerView = playerView;
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(this.smallPlayerView);
        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }
        holder.video_top_layout.setVisibility(View.GONE);
        // addView has just run, so this condition holds and the player is set up: screen kept on,
        // aspect-fit scaling, gestures off, and the title shown on the controls.
        if (holder.player_layout.getChildCount() > 0 || holder.player_layout.getChildAt(0) != null) {
            this.smallPlayerView.X(false);
            this.smallPlayerView.setKeepScreenOn(true);
            this.smallPlayerView.J0(true, DeviceUtils.getAppStorageDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache", 60 * 60, 300);
            this.smallPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            this.smallPlayerView.setAutoPlay(false);
            this.smallPlayerView.setOpenGesture(false);
            if (this.smallPlayerView.getmControlView() != null) {
                this.smallPlayerView.getmControlView().y(false);
                this.smallPlayerView.getmControlView().z(true);
                this.smallPlayerView.getmControlView().setTitleTxt(title);
            }
            // setProgressTintList only exists from API 21, so older devices keep the bar's default
            // colour.
            if (Build.VERSION.SDK_INT >= 21) {
                holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(this.themeColor));
            }
            // Each start calls AudioPlayerManager.stopAudio(false) before sending the "play"
            // report.
            this.smallPlayerView.setOnPlayListener(new AliyunVodPlayerView.c0() {
                // Before each start report, any audio that is playing is stopped through
                // AudioPlayerManager.
                @Override
                public void start() {
                    AudioPlayerManager.stopAudio(false);
                    RvNewsAdapter.this.reportVideoPlay("play", articleId, title, columnId, videoUrl);
                }

                @Override
                public void pause() {
                    RvNewsAdapter.this.reportVideoPlay("pause", articleId, title, columnId, videoUrl);
                }
            });
            this.smallPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.error("小窗视频", "===onPrepared==");
                    // Stops if the activity was destroyed, which is checked only where DeviceUtils
                    // says the check is supported, or if smallPlayerView has been cleared. In that
                    // case the player is released with t0() and the field is nulled. Otherwise a
                    // "play" report is sent and the player view is made visible.
                    if ((DeviceUtils.supportsDestroyedCheck() && RvNewsAdapter.this.activity.isDestroyed()) || RvNewsAdapter.this.smallPlayerView == null) {
                        if (RvNewsAdapter.this.smallPlayerView != null) {
                            RvNewsAdapter.this.smallPlayerView.t0();
                        }
                        RvNewsAdapter.this.smallPlayerView = null;
                        return;
                    }
                    RvNewsAdapter.this.reportVideoPlay("play", articleId, title, columnId, videoUrl);
                    if (RvNewsAdapter.this.smallPlayerView.getPlayerView() != null && RvNewsAdapter.this.smallPlayerView.getVisibility() != View.VISIBLE) {
                        RvNewsAdapter.this.smallPlayerView.setVisibility(View.VISIBLE);
                    }
                }
            });
            this.smallPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    // Setting the bar's maximum to the media duration here puts progress values
                    // from the info listener on the same scale.
                    if (RvNewsAdapter.this.smallPlayerView.getCurrentMediaInfo() != null) {
                        int duration = RvNewsAdapter.this.smallPlayerView.getCurrentMediaInfo().getDuration();
                        holder.bottom_progress_bar2.setMax(duration);
                    }
                }
            });
            this.smallPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                }
            });
            this.smallPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // When the isOpeanMonitorReturnHome resource is true, the end of playback
                    // restarts TimerMonitor with the configured MonitorReturnHomePageTime and a
                    // 1000 ms step.
                    if (RvNewsAdapter.this.context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                        TimerMonitor.enabled = true;
                        TimerMonitor.getInstance(RvNewsAdapter.this.context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
                    }
                    RvNewsAdapter.this.reportVideoPlay("ended", articleId, title, columnId, videoUrl);
                    Logger.debug("小窗视频", "onCompletion=====播放结束");
                    // Puts the row back in its cover state: small player layout and cover shown,
                    // player and progress bar hidden.
                    holder.small_player_layout.setVisibility(View.VISIBLE);
                    holder.player_layout.setVisibility(View.GONE);
                    holder.video_top_layout.setVisibility(View.VISIBLE);
                    holder.bottom_progress_bar2.setVisibility(View.GONE);
                }
            });
            this.smallPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger.error("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                    RvNewsAdapter.this.reportVideoPlay("error", articleId, title, columnId, videoUrl);
                }
            });
            // Brightness from the player gesture is applied to the activity window, and also to
            // the player view while one exists.
            this.smallPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.y() {
                @Override
                public void a(int progress) {
                    RvNewsAdapter.this.setScreenBrightness(progress);
                    if (RvNewsAdapter.this.smallPlayerView != null) {
                        RvNewsAdapter.this.smallPlayerView.setScreenBrightness(progress);
                    }
                }
            });
            this.smallPlayerView.setOnVolumeListener(new AliyunVodPlayerView.z() {
                @Override
                public void a(float progress) {
                    // Control progress runs from 0 to 100 and is passed on as a 0–1 volume; for
                    // example, 75 becomes 0.75.
                    RvNewsAdapter.this.smallPlayerView.setCurrentVolume(progress / 100.0f);
                }
            });
            this.smallPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.d0() {
                @Override
                public void a() {
                    holder.video_top_layout.setVisibility(View.GONE);
                }
            });
            // Positions are cast to int and applied only when they do not exceed the media
            // duration. This keeps the bar within the maximum set on the first frame.
            this.smallPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.w() {
                @Override
                public void a(long position) {
                    int position2 = (int) position;
                    if (position2 <= RvNewsAdapter.this.smallPlayerView.getMediaInfo().getDuration()) {
                        holder.bottom_progress_bar2.setProgress(position2);
                    }
                }
            });
            AliyunVodPlayerView aliyunVodPlayerView = this.smallPlayerView;
            if (aliyunVodPlayerView != null && aliyunVodPlayerView.getmControlView() != null) {
                // The progress bar follows the controls, hidden when they hide and shown when they
                // show, but only while the cover layer is hidden.
                this.smallPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.n() {
                    @Override
                    public void a(boolean isHide) {
                        if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        holder.bottom_progress_bar2.setVisibility(isHide ? View.GONE : View.VISIBLE);
                    }
                });
                // Back in full screen returns to the small mode and reports a "fullscreen" event.
                // In any other mode the callback has no effect.
                this.smallPlayerView.getmControlView().setOnBackClickListener(new ControlView.l() {
                    @Override
                    public void a() {
                        if (RvNewsAdapter.this.smallPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                            RvNewsAdapter.this.smallPlayerView.V(AliyunScreenMode.Small, false);
                            RvNewsAdapter.this.reportVideoPlay("fullscreen", articleId, title, columnId, videoUrl);
                            return;
                        }
                        RvNewsAdapter.this.smallPlayerView.getScreenMode();
                        AliyunScreenMode aliyunScreenMode = AliyunScreenMode.Small;
                    }
                });
            }
        }
    }

    /**
     * Builds a list-row player in holder.playerLayout. The fragment may be null. When it is not,
     * its isHomePressed flag is reset to false before the new player is created.
     */
    private void initListVideo(final VideoViewHolder holder, final String title, final String articleId, final String columnId, final String videoUrl) {
        NewsColumnRvListFragment newsColumnRvListFragment = this.fragment;
        if (newsColumnRvListFragment != null) {
            newsColumnRvListFragment.isHomePressed = false;
        }
        // The old reference is dropped before the new player is built, so callbacks that read
        // listPlayerView only ever see the newest player.
        this.listPlayerView = null;
        AliyunVodPlayerView playerView = new AliyunVodPlayerView(this.context, this.activity, this.themeColor, this.themeData.themeGray == 1, "");
        this.listPlayerView = playerView;
        playerView.getPlayerView().setVisibility(View.VISIBLE);
        if (holder.playerLayout.getChildCount() > 0) {
            holder.playerLayout.removeAllViews();
        }
        holder.playerLayout.addView(this.listPlayerView);
        if (holder.playerLayout.getVisibility() != View.VISIBLE) {
            holder.playerLayout.setVisibility(View.VISIBLE);
        }
        holder.videoTopLayout.setVisibility(View.GONE);
        // In grey theme mode a grey progress drawable replaces the bar's drawable; otherwise, on
        // API 21 and above, the bar is tinted with themeColor.
        if (this.themeData.themeGray == 1) {
            holder.bottomProgressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else if (Build.VERSION.SDK_INT >= 21) {
            holder.bottomProgressBar.setProgressTintList(ColorStateList.valueOf(this.themeColor));
        }
        if (holder.playerLayout.getChildCount() > 0 || holder.playerLayout.getChildAt(0) != null) {
            this.listPlayerView.X(false);
            this.listPlayerView.setKeepScreenOn(true);
            this.listPlayerView.J0(true, DeviceUtils.getAppStorageDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache", 60 * 60, 300);
            this.listPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            this.listPlayerView.setAutoPlay(false);
            this.listPlayerView.setOpenGesture(false);
            if (this.listPlayerView.getmControlView() != null) {
                this.listPlayerView.getmControlView().y(false);
                this.listPlayerView.getmControlView().z(true);
                this.listPlayerView.getmControlView().setTitleTxt(title);
            }
            this.listPlayerView.setOnPlayListener(new AliyunVodPlayerView.c0() {
                @Override
                public void start() {
                    AudioPlayerManager.stopAudio(false);
                    RvNewsAdapter.this.reportVideoPlay("play", articleId, title, columnId, videoUrl);
                }

                @Override
                public void pause() {
                    RvNewsAdapter.this.reportVideoPlay("pause", articleId, title, columnId, videoUrl);
                }
            });
            this.listPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Logger.error("video", "===onPrepared==");
                    // While the activity is alive and this player is still current, this branch
                    // hides the cover pieces, shows or hides the share row and returns. The rest
                    // of the method runs only when the activity is destroyed or the player was
                    // cleared: it sends a "play" report and releases the player.
                    if ((!DeviceUtils.supportsDestroyedCheck() || !RvNewsAdapter.this.activity.isDestroyed()) && RvNewsAdapter.this.listPlayerView != null) {
                        if (RvNewsAdapter.this.listPlayerView.getPlayerView() != null && RvNewsAdapter.this.listPlayerView.getVisibility() != View.VISIBLE) {
                            RvNewsAdapter.this.listPlayerView.setVisibility(View.VISIBLE);
                        }
                        holder.videoTopLayout.setVisibility(View.GONE);
                        holder.videoTopLayout.setVisibility(View.GONE);
                        // the share row is only shown when the item is not tagged as share-closed
                        String str = (String) holder.itemView.getTag(R.id.video_list_item_share_close_tag);
                        if (StringUtils.isBlank(str) || !"0".equalsIgnoreCase(str)) {
                            holder.wechatIcon.setVisibility(View.GONE);
                            holder.wechatMomentsIcon.setVisibility(View.GONE);
                            holder.shareToText.setVisibility(View.GONE);
                        } else {
                            holder.wechatIcon.setVisibility(View.VISIBLE);
                            holder.wechatMomentsIcon.setVisibility(View.VISIBLE);
                            holder.shareToText.setVisibility(View.VISIBLE);
                        }
                        holder.centerPlayIcon.setVisibility(View.GONE);
                        holder.topShadow.setVisibility(View.GONE);
                        holder.videoTopBg.setVisibility(View.GONE);
                        holder.durationView.setVisibility(View.GONE);
                        return;
                    }
                    RvNewsAdapter.this.reportVideoPlay("play", articleId, title, columnId, videoUrl);
                    // On API levels above 25 the render view is hidden before t0() releases the
                    // player, the same order stopVideo uses.
                    if (Build.VERSION.SDK_INT > 25 && RvNewsAdapter.this.listPlayerView != null && RvNewsAdapter.this.listPlayerView.getPlayerView() != null) {
                        RvNewsAdapter.this.listPlayerView.getPlayerView().setVisibility(View.GONE);
                    }
                    if (RvNewsAdapter.this.listPlayerView != null) {
                        RvNewsAdapter.this.listPlayerView.t0();
                    }
                    RvNewsAdapter.this.listPlayerView = null;
                }
            });
            this.listPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    if (RvNewsAdapter.this.listPlayerView.getCurrentMediaInfo() != null) {
                        int duration = RvNewsAdapter.this.listPlayerView.getCurrentMediaInfo().getDuration();
                        holder.bottomProgressBar.setMax(duration);
                    }
                }
            });
            this.listPlayerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    // When pauseAfterSeek is set and the fragment is not on screen, the first
                    // completed seek clears the flag and calls x0() on the player. fragment must
                    // not be null here.
                    if (RvNewsAdapter.this.pauseAfterSeek && !RvNewsAdapter.this.fragment.isCurrentlyShown()) {
                        RvNewsAdapter.this.pauseAfterSeek = false;
                        RvNewsAdapter.this.listPlayerView.x0();
                    }
                }
            });
            this.listPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    if (RvNewsAdapter.this.context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                        TimerMonitor.enabled = true;
                        TimerMonitor.getInstance(RvNewsAdapter.this.context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
                    }
                    RvNewsAdapter.this.reportVideoPlay("ended", articleId, title, columnId, videoUrl);
                    // Once autoPlayStopped is set, playback ends at the current video and nothing
                    // advances.
                    if (RvNewsAdapter.this.autoPlayStopped) {
                        return;
                    }
                    Logger.debug("视频列表", "onCompletion=====播放结束.index=" + RvNewsAdapter.this.getCurrentState());
                    // When the finished row is the last data index, the row returns to its cover
                    // state and playback stops there.
                    if (RvNewsAdapter.this.getCurrentState() == RvNewsAdapter.this.articleList.size() - 1) {
                        RvNewsAdapter.this.showPlayerControls();
                        return;
                    }
                    // hoverPosition is raised twice, with a bounds check between. For example, 3
                    // in a list of 10 becomes 4, passes the check and becomes 5. The list then
                    // scrolls to row 4 and plays the holder found at row 5.
                    RvNewsAdapter.this.hoverPosition = RvNewsAdapter.this.hoverPosition + 1;
                    if (RvNewsAdapter.this.getCurrentState() >= RvNewsAdapter.this.articleList.size()) {
                        return;
                    }
                    RvNewsAdapter.this.hoverPosition = RvNewsAdapter.this.hoverPosition + 1;
                    if (RvNewsAdapter.this.autoPlayNext) {
                        RvNewsAdapter.this.recyclerView.smoothScrollToPosition(RvNewsAdapter.this.getCurrentState() - 1);
                        // The negative offset of half of listHeight is applied after the smooth
                        // scroll starts. listHeight is a public field the caller must set for this
                        // offset to mean anything.
                        RvNewsAdapter.this.layoutManager.scrollToPositionWithOffset(RvNewsAdapter.this.getCurrentState() - 1, -(RvNewsAdapter.this.listHeight / 2));
                        View view = RvNewsAdapter.this.recyclerView.getLayoutManager().findViewByPosition(RvNewsAdapter.this.getCurrentState());
                        Logger.debug("视频列表", "onCompletion=====播放下一条.index=" + RvNewsAdapter.this.getCurrentState());
                        if (view != null) {
                            Logger.debug("视频列表", "onCompletion=====有view对象");
                            RecyclerView.ViewHolder holder2 = RvNewsAdapter.this.recyclerView.getChildViewHolder(view);
                            if (holder2 != null) {
                                RvNewsAdapter.this.showPlayerControls();
                                // If the target row is a video row, clicking its play button
                                // starts the next video. The last visible video holder is also
                                // kept as a fallback for when the next target is not laid out.
                                if (holder2 instanceof VideoViewHolder) {
                                    RvNewsAdapter.this.playingHolder = (VideoViewHolder) holder2;
                                    RvNewsAdapter.this.playingHolder.stopPlayButton.performClick();
                                    View lastChild = RvNewsAdapter.this.layoutManager.findViewByPosition(RvNewsAdapter.this.layoutManager.findLastVisibleItemPosition());
                                    if (lastChild != null) {
                                        RecyclerView.ViewHolder lastHolder = RvNewsAdapter.this.recyclerView.getChildViewHolder(lastChild);
                                        if (lastHolder instanceof VideoViewHolder) {
                                            RvNewsAdapter.this.lastVisibleHolder = (VideoViewHolder) lastHolder;
                                        }
                                    }
                                } else {
                                    RvNewsAdapter rvNewsAdapter = RvNewsAdapter.this;
                                    // If the target row is not a video, the next playable index is
                                    // searched forward from hoverPosition and stored, and
                                    // playPosition is set one below it. hoverPosition is left
                                    // unchanged here.
                                    rvNewsAdapter.nextVideoIndex = rvNewsAdapter.findPlayableVideoIndex(rvNewsAdapter.getCurrentState(), 0);
                                    RvNewsAdapter rvNewsAdapter2 = RvNewsAdapter.this;
                                    rvNewsAdapter2.playPosition = rvNewsAdapter2.nextVideoIndex - 1;
                                    Logger.error("视频列表", "准备要播放的不是视频，下一条的视频下标应为：" + RvNewsAdapter.this.nextVideoIndex + "---mPos=" + RvNewsAdapter.this.playPosition);
                                }
                            }
                        } else if (RvNewsAdapter.this.lastVisibleHolder != null) {
                            // If the target row is not laid out, the last visible video holder
                            // recorded earlier is played instead.
                            RvNewsAdapter.this.showPlayerControls();
                            RvNewsAdapter rvNewsAdapter3 = RvNewsAdapter.this;
                            rvNewsAdapter3.playingHolder = rvNewsAdapter3.lastVisibleHolder;
                            RvNewsAdapter.this.playingHolder.stopPlayButton.performClick();
                        }
                    } else {
                        RvNewsAdapter.this.showPlayerControls();
                    }
                }
            });
            // Errors are logged with their code and message and reported as "error". Playback is
            // not retried here.
            this.listPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Logger.error("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                    RvNewsAdapter.this.reportVideoPlay("error", articleId, title, columnId, videoUrl);
                }
            });
            this.listPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.y() {
                @Override
                public void a(int progress) {
                    RvNewsAdapter.this.setScreenBrightness(progress);
                    if (RvNewsAdapter.this.listPlayerView != null) {
                        RvNewsAdapter.this.listPlayerView.setScreenBrightness(progress);
                    }
                }
            });
            this.listPlayerView.setOnVolumeListener(new AliyunVodPlayerView.z() {
                @Override
                public void a(float progress) {
                    RvNewsAdapter.this.listPlayerView.setCurrentVolume(progress / 100.0f);
                }
            });
            this.listPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.d0() {
                @Override
                public void a() {
                    holder.videoTopLayout.setVisibility(View.GONE);
                }
            });
            this.listPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.w() {
                @Override
                public void a(long position) {
                    int position2 = (int) position;
                    if (position2 <= RvNewsAdapter.this.listPlayerView.getMediaInfo().getDuration()) {
                        holder.bottomProgressBar.setProgress(position2);
                    }
                }
            });
            AliyunVodPlayerView aliyunVodPlayerView = this.listPlayerView;
            if (aliyunVodPlayerView != null && aliyunVodPlayerView.getmControlView() != null) {
                this.listPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.n() {
                    @Override
                    public void a(boolean isHide) {
                        if (holder.videoTopLayout.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        holder.bottomProgressBar.setVisibility(isHide ? View.GONE : View.VISIBLE);
                    }
                });
                this.listPlayerView.getmControlView().setOnBackClickListener(new ControlView.l() {
                    @Override
                    public void a() {
                        if (RvNewsAdapter.this.listPlayerView.getScreenMode() == AliyunScreenMode.Full) {
                            RvNewsAdapter.this.listPlayerView.V(AliyunScreenMode.Small, false);
                            RvNewsAdapter.this.reportVideoPlay("fullscreen", articleId, title, columnId, videoUrl);
                            return;
                        }
                        RvNewsAdapter.this.listPlayerView.getScreenMode();
                        AliyunScreenMode aliyunScreenMode = AliyunScreenMode.Small;
                    }
                });
            }
        }
    }

	/**
	 * 手机屏幕宽度值
	 */
	private int displayWidth;
	/**
	 * Despite its name, this holds the parsed listThreeArticalImageShowNormalRatio, the
	 * width-to-height ratio of a three-image cell.
	 */
	private float fontScale;
	/**
	 * Width of one of three images: the screen width minus the dp margin in defaultTypeCode,
	 * divided by 3.
	 */
	private int headerTypeCode;
	/**
	 * Cell height, the width divided by the ratio. For example, with a 1080 px screen, a margin of
	 * 0 and ratio 1.3334: 1080 / 3 = 360 and 360 / 1.3334 ≈ 269.99, truncated to 269.
	 */
	private int commentTypeCode;
	private Drawable normalDrawable;
	private Drawable liveDrawable;
	private Drawable placeholder11Drawable;
	private Drawable checkDrawable;
	private Drawable leftImageDrawable;
	/**
	 * Placeholder for loadCover, chosen from the three-image ratio. It refers to the same drawable
	 * object as normalDrawable or checkDrawable.
	 */
	private Drawable errorDrawable;
	private HashMap<String, String> currentItemMap;
	private int leftImageRawId;
	/**
	 * Holds the 240-pixel-wide resize suffix that leftImageShowNormalRatio selects in
	 * loadDisplayConfig.
	 */
	private String columnIdParam;
	/**
	 * 显示的数据
	 */
	private ArrayList<HashMap<String, String>> topArticleList = new ArrayList<>();
	/**
	 * Passed to the navigation helpers when a news, image or column-detail screen is opened.
	 */
	public int selectedIndex;
	/**
	 * Read from the column keyword JSON when it contains "showCols".
	 */
	private int showCols;
	private String labelText;
	private String hintText;
	private int defaultTypeCode;
	/**
	 * The shared "next row to play" index. Player callbacks, scroll listeners and public methods
	 * all write it, and getCurrentState reads it. It is declared volatile because player callbacks
	 * may run on other threads.
	 */
	private volatile int hoverPosition;
	private VideoViewHolder lastVisibleVideoHolder;
	/**
	 * The auto-play switch. The second constructor reads it from the "isautoplay_cache_"
	 * preference, and setAutoPlayEnabled can change it. autoPlayAt and playNextVideo do nothing
	 * while it is false.
	 */
	public boolean autoPlayEnabled2;
	private boolean isPaused2;



	/**
	 * Stores the list as dataList and releases any big-row player first, because that player
	 * belongs to rows that are being replaced. In columnMode 0 no split happens. Otherwise up to
	 * columnMode rows whose numeric articleType is between 0 and 8 go to topArticleList, and all
	 * others go to normalArticleList in their original order.
	 */
	private void splitArticleList(ArrayList<HashMap<String, String>> dataList) {
		this.dataList = dataList;
		releaseBigPlayer();
		if (columnMode == 0) {
			normalArticleList = dataList;
		} else {
			// For example, with columnMode 2 and types "0", "9", "1", "3": the cap is min(2, 4) =
			// 2. "0" and "1" go to the top list, "9" fails the range test, and "3" arrives after
			// the top list is full, so both go to the normal list.
			int exposureCount = Math.min(columnMode, dataList.size());
			topArticleList.clear();
			normalArticleList.clear();

			for(int i = 0; i < dataList.size(); ++i) {
				HashMap<String, String> hashMap = dataList.get(i);
				String articleType = MapUtils.getString(hashMap, "articleType");
				if (this.topArticleList.size() < exposureCount && StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
					this.topArticleList.add(hashMap);
				} else {
					this.normalArticleList.add(hashMap);
				}
			}

			// columnMode is lowered to the number of rows actually drawn off; with only one
			// qualifying row it becomes 1. This changes the index offsets in getItemViewType and
			// dataIndexFor.
			columnMode = Math.min(this.columnMode, this.topArticleList.size());
		}

		// A list video that is playing is stopped and its holder forgotten. With auto-play on and
		// rows present, hoverPosition moves to the first row that has a videoUrl, or to 0 when
		// there is none.
		if (videoHolder != null) {
			this.stopVideo();
			videoHolder = null;
			if (autoPlayEnabled2 && articleList.size() > 0) {
				hoverPosition = findPlayableVideoIndex(0, 0);

			}
		}

	}

	// 加载列表显示配置
	private void loadDisplayConfig() {
		// In normal mode an empty theme colour switches the shared themeData to mode 2, so the
		// bundled theme_color resource is used below instead of parsing empty text.
		if (this.themeData.themeGray == 0 && StringUtils.isEmpty(this.themeData.themeColor)) {
			this.themeData.themeGray = 2;
		}

		if (this.themeData.themeGray == 1) {
			this.themeColor = this.context.getResources().getColor(R.color.one_key_grey);
		} else if (this.themeData.themeGray == 0) {
			this.themeColor = Color.parseColor(this.themeData.themeColor);
		} else {
			this.themeColor = this.context.getResources().getColor(R.color.theme_color);
		}

		this.activeDrawable = this.context.getResources().getDrawable(R.drawable.holder_big_21);
		this.askDrawable = this.context.getResources().getDrawable(R.drawable.holder_big_41);
		this.defaultImageText = this.context.getResources().getString(R.string.isShowArticleDefaultImage);
		String keyword = this.column.keyword;
		if (!StringUtils.isEmpty(keyword)) {
			try {
				// "showCols" is read first and is optional. A missing "hideReadCount" makes getInt
				// throw; the exception is swallowed, so showCols is kept and hideReadCount stays
				// false.
				JSONObject jsonObject = new JSONObject(keyword);
				if (jsonObject.has("showCols")) {
					this.showCols = jsonObject.getInt("showCols");
				}
				if (1 == jsonObject.getInt("hideReadCount")) {
					this.hideReadCount = true;
				}
			} catch (Exception e) {
			}
		}
		// A non-numeric isLivingShowVideo string leaves leftImageRawId at 0.
		try {
			this.leftImageRawId = Integer
					.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
		} catch (Exception e) {
		}
		//阅读数决策树
		String temp = this.context.getString(R.string.isShowReadCount);
		String temp2 = this.context.getString(R.string.isShowLiveReadCount);
		// Order of precedence: a global hide-all setting turns both read counts off; otherwise a
		// column showColRead of "1" turns both off; otherwise each resource flag set to "0" turns
		// off its own count. When themeData is null, the resource flags decide together with
		// hideReadCount.
		if (this.themeData != null && this.themeData.isHideAllReadCount) {
			this.autoPlayEnabled = false;
			this.isPaused = false;

		} else if (this.themeData != null && !this.themeData.isHideAllReadCount) {
			if (this.column != null && this.column.showColRead != null && this.column.showColRead.equals("1")) {
				this.autoPlayEnabled = false;
				this.isPaused = false;
			} else {
				if (!StringUtils.isEmpty(temp) && temp.equals("0")) {
					this.autoPlayEnabled = false;
				} else {
					this.autoPlayEnabled = true;
				}

				if (!StringUtils.isEmpty(temp2) && temp2.equals("0")) {
					this.isPaused = false;
				} else {
					this.isPaused = true;
				}
			}

		} else {
			if (!StringUtils.isEmpty(temp) && temp.equals("0")) {
				this.autoPlayEnabled = false;
			} else {
				this.autoPlayEnabled = !this.hideReadCount;
			}

			if (!StringUtils.isEmpty(temp2) && temp2.equals("0")) {
				this.isPaused = false;
			} else {
				this.isPaused = !this.hideReadCount;
			}

		}

		//发布日期决策树
		temp = this.context.getString(R.string.isShowPublishTime);
		// Follows the same precedence as the read count: global hide-all, then the column's
		// showColPubTime "1", then the isShowPublishTime resource "0". The publish time is shown
		// only when none of these applies.
		if (this.themeData != null && this.themeData.isHideAllPublishDate) {
			this.showPublishTime = false;
		} else if (this.themeData != null && !this.themeData.isHideAllPublishDate) {
			if (this.column != null && this.column.showColPubTime != null && this.column.showColPubTime.equals("1")) {
				this.showPublishTime = false;
			} else if (!StringUtils.isEmpty(temp) && temp.equals("0")) {
				this.showPublishTime = false;
			} else {
				this.showPublishTime = true;
			}
		} else if (!StringUtils.isEmpty(temp) && temp.equals("0")) {
			this.showPublishTime = false;
		} else {
			this.showPublishTime = true;
		}


		// "1.3334" selects a 240 × 180 resize and "1.7778" a 240 × 135 one, since 240 / 180 ≈
		// 1.333 and 240 / 135 ≈ 1.778. Any other value falls back to the first. A custom
		// placeholder bitmap under AppPaths.baseDir replaces the bundled drawable only when
		// themeData.placeholderImg is non-empty and the file exists.
		String sNormalRatio = this.context.getResources().getString(R.string.leftImageShowNormalRatio);
		if (sNormalRatio.equals("1.3334")) {
			this.columnIdParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			this.pendingItemType = R.drawable.holder_43;
			if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md43.png")).exists()) {
				this.leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md43.png"));
			} else {
				this.leftImageDrawable = this.context.getResources().getDrawable(R.drawable.holder_43);
			}
		} else if (sNormalRatio.equals("1.7778")) {
			this.columnIdParam = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
			this.pendingItemType = R.drawable.holder_big_169;
			if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md169.png")).exists()) {
				this.leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md169.png"));
			} else {
				this.leftImageDrawable = this.context.getResources().getDrawable(R.drawable.holder_big_169);
			}
		} else {
			this.columnIdParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			this.pendingItemType = R.drawable.holder_43;
			if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md43.png")).exists()) {
				this.leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md43.png"));
			} else {
				this.leftImageDrawable = this.context.getResources().getDrawable(R.drawable.holder_43);
			}
		}

		// 判断是左图右文样式，还是左文右图样式
		this.imageOnLeft = this.context.getResources().getString(R.string.newListImageIsLeft).equals("0");

		// Each of the following placeholders applies the same rule: the decoded custom bitmap when
		// placeholderImg is set and its file exists, and the bundled holder drawable otherwise.
		if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md169.png")).exists()) {
			this.checkDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md169.png"));
		} else {
			this.checkDrawable = this.context.getResources().getDrawable(R.drawable.holder_big_169);
		}
		if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md31.png")).exists()) {
			this.liveDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md31.png"));
		} else {
			this.liveDrawable = this.context.getResources().getDrawable(R.drawable.holder_31);
		}

		if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md11.png")).exists()) {
			this.placeholder11Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md11.png"));
		} else {
			this.placeholder11Drawable = this.context.getResources().getDrawable(R.drawable.holder_big_11);
		}

		if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md43.png")).exists()) {
			this.normalDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md43.png"));
		} else {
			this.normalDrawable = this.context.getResources().getDrawable(R.drawable.holder_43);
		}

		// Float.valueOf throws NumberFormatException if this resource is not numeric, and
		// construction then fails.
		this.fontScale = Float.valueOf(this.context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
		String sNormalRatio1 = this.context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
		// The webp and plain suffixes are kept as a pair because loadCover picks between them per
		// URL. The error placeholder is taken from the same ratio so that it matches the loaded
		// image's shape.
		if (sNormalRatio1.equals("1.3334")) {
			this.listThreeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
			this.currentTitle = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			this.errorDrawable = this.normalDrawable;
		} else if (sNormalRatio1.equals("1.7778")) {
			this.listThreeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
			this.currentTitle = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
			this.errorDrawable = this.checkDrawable;
		} else {
			this.listThreeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
			this.currentTitle = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			this.errorDrawable = this.normalDrawable;
		}

		// The width is read once, here. A rotation or window-size change after construction does
		// not update the cell sizes.
		this.displayWidth = ScreenUtils.getScreenWidth(this.context);
		Logger.d("SubDetailAdapter", "SubDetailAdapter" + "-displayWith-" + this.displayWidth);
		this.headerTypeCode = (this.displayWidth - DensityUtils.dp2px(this.context, this.defaultTypeCode)) / 3;
		this.commentTypeCode = (int)((float)this.headerTypeCode / this.fontScale);
		Logger.d("SubDetailAdapter", "SubDetailAdapter" + "-0-displayWith-" + this.headerTypeCode + "，listThreeImageHeightPx：" + this.commentTypeCode);
	}

	/**
	 * Greys the title to mark the row as read, then opens a screen chosen by articleType. Before
	 * dispatch the map gets "columnFullColumn" and a "logourl" built from "suburl" with a 480 ×
	 * 480 resize suffix, plain for GIFs and webp otherwise. Both reports run for any non-null
	 * articleType, even when no branch matched.
	 */
	private void onArticleClick(TextView v, HashMap<String, String> map) {
		if (v != null) {
			v.setTextColor(context.getResources().getColor(R.color.dark_gray));
		}

		String articleType = MapUtils.getString(map, "articleType");

		// This value is the ask start time, read through articleFileKey. The type-4 test below
		// uses it.
		String id = map.get(articleFileKey);

		if (articleType != null) {

			// The name falls back from columnFullName to the column's full node name to "". column
			// must be non-null whenever columnFullName is empty.
			String columnTitle = !StringUtils.isEmpty(columnFullName) ? columnFullName : (!StringUtils.isEmpty(column.getFullNodeName()) ? column.getFullNodeName() : "") ;
			String logourl = map.get("suburl");
			map.put("columnFullColumn", columnTitle);
			map.put("logourl", logourl + (logourl != null && (logourl.endsWith(".gif") || logourl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
			// This test must stay ahead of the plain "4" branch below. A type 4 with a usable id
			// (not empty and not the text "null") opens the linked article; any other type 4 goes
			// to openLinkFromMap.
			if (articleType.equalsIgnoreCase("4") && id != null && !"null".equalsIgnoreCase(id)
					&& id.length() > 0) {
				NavigationHelper.openAskDetail(context, map);
			} else if (articleType.equalsIgnoreCase("0")) {

				NavigationHelper.openNewsDetailWithColumn(context, map, selectedIndex);
			} else if (articleType.equalsIgnoreCase("2")) {
				NavigationHelper.openNewsDetailFromMap(context, map);
			} else if (articleType.equalsIgnoreCase("1")) {

				NavigationHelper.openImageViewFromMap(context, map, selectedIndex);
			} else if (articleType.equalsIgnoreCase("3")) {
				NavigationHelper.openSpecialNewsFromMap(context, map);
			} else if (articleType.equalsIgnoreCase("4")) {

				NavigationHelper.openLinkFromMap(context, map, articleType);
			} else if (articleType.equalsIgnoreCase("6")) {
				NavigationHelper.openLivingFromMap(context, map);
			} else if (articleType.equals("7")) {
				NavigationHelper.openNewsDetailWithColumn(context, map, selectedIndex);
			} else if (articleType.equals("8")) {
				NavigationHelper.openLinkFromMap(context, map, articleType);
			} else if (articleType.equals("21")) {
				NavigationHelper.openSmallVideo(context, map);
			} else if (articleType.equals("16")
				) {
				// Integer.valueOf needs a numeric "fileID"; an empty "discussClosed" counts as 0.
				NavigationHelper.openPoliticalDetail(context, MapUtils.getString(map, "sharePic"),
						Integer.valueOf(MapUtils.getString(map, "fileID")),
						!StringUtils.isEmpty(MapUtils.getString(map, "discussClosed")) ? Integer.valueOf(MapUtils.getString(map, "discussClosed")) : 0, MapUtils.getString(map, "title"),
						MapUtils.getString(map, "content"), selectedIndex, false);
			}  else if("22".equalsIgnoreCase(articleType)){
				Intent audioIntent = new Intent(context, AudioDialogActivity.class);
				Bundle extras = new Bundle();
				extras.putBoolean("isLinkInto", true);
				// "originColumnID" takes priority over "columnID". Both are put as text, so a
				// missing key becomes "null".
				if(map.containsKey("originColumnID")){
					extras.putString("columnID", "" + map.get("originColumnID"));
				}else{
					extras.putString("columnID", "" + map.get("columnID"));
				}
				// Integer.parseInt throws NumberFormatException when "fileID" is missing or not a
				// number, and the audio screen does not open.
				extras.putInt("playingID", Integer.parseInt(map.get("fileID")));
				extras.putBoolean("showLoading", true);
				audioIntent.putExtras(extras);
				context.startActivity(audioIntent);
			}

			Logger.d("SubDetailAdapter", "SubDetailAdapter" + "-news-list-item-onClick-data-" + map);
			AnalyticsReporter.getInstance()
					.reportArticleListItemClick(columnTitle, MapUtils.getString(map, "fileID"));

			LogUtils.d("rvnewsad2:" + map.toString());

			// The reported column id is "linkID" when "columnID" reads as 0, and "columnID"
			// otherwise. The reported name is "originColumnName" unless it is blank, in which case
			// the "columnFullColumn" stored above is used.
			StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackNewsListClick(true, MapUtils.getString(map, "fileID"), MapUtils.getInt(map, "columnID") == 0 ? MapUtils.getString(map, "linkID") : MapUtils.getString(map, "columnID"), StringUtils.isBlank(MapUtils.getString(map, "originColumnName")) ? MapUtils.getString(map, "columnFullColumn") : MapUtils.getString(map, "originColumnName"), MapUtils.getString(map, "title"));
		}
	}

	/**
	 * A videoCover that does not match the date pattern leaves publishTime empty; any other
	 * failure abandons the whole report.
	 */
	private void reportVideoPlay(String title,String videoCover,String techChain,String fileID,String colName) {
		try {
			if (getActivePlayerView() != null) {
				int length = getActivePlayerView().getCurrentMediaInfo().getDuration();
				String url = "";
				if (getActivePlayerView().currentUrl != null) {
					url = getActivePlayerView().currentUrl;
				}
				// The format is the text after the last dot: "a/b.mp4" gives "mp4" and a URL with
				// no dot gives the whole URL. "mp4" is used only when split returns an empty
				// array, for example for "...".
				String[] split = url.split("\\.");
				String format = split.length > 0 ? split[split.length - 1] : "mp4";
				String publishTime = "";
				if (!StringUtils.isBlank(videoCover)) {
					String pattern = "yyyy-MM-dd HH:mm:ss";
					SimpleDateFormat sdf = new SimpleDateFormat(pattern);
					// Parsed in the device's default time zone and sent as epoch milliseconds.
					// Text that does not match the pattern leaves publishTime empty.
					try {
						publishTime = "" + sdf.parse(videoCover).getTime();
					} catch (ParseException e) {
						publishTime = "";
					}
				}
				// The player's y and the duration are each multiplied by 0.001 and rounded, so
				// 61500 becomes "62" and 125400 becomes "125".
				AnalyticsReporter.getInstance().reportMediaPlay(techChain, fileID, url, format, colName, publishTime, title, "" + Math.round(getActivePlayerView().y * .001), "" + Math.round(length * .001));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Seeks only when focusPosition matches hoverPosition and a list player exists. The long
	 * progress is truncated to int for H0, and isPaused2 is set first.
	 */
	public void updateVideoProgress(long progress) {
		if (focusPosition != getCurrentState()) return;
		if (listPlayerView != null) {
			isPaused2 = true;
			listPlayerView.H0((int)progress);
		}
	}

	/**
	 * 查找可播放的视频位置
	 */
	public int findPlayableVideoIndex(int startPosition, int direction) {
		// An empty list clamps to -1 and then 0, and get(0) throws IndexOutOfBoundsException, so
		// callers must check that the list is non-empty first.
		if (startPosition >= articleList.size()) {
			startPosition = articleList.size() - 1;
		}
		if (startPosition < 0) {
			startPosition = 0;
		}

		if (!StringUtils.isEmpty(articleList.get(startPosition).get("videoUrl"))) {
			return startPosition;
		}

		if (direction == 0) {
			for (; startPosition < articleList.size(); startPosition++) {
				if (!StringUtils.isEmpty(articleList.get(startPosition).get("videoUrl"))) {
					Logger.log("视频列表","后一条视频下标为：" + startPosition +"===URL：" + articleList.get(startPosition).get("videoUrl"));
					return startPosition;
				}
			}
		} else {
			for (; startPosition > 0; --startPosition) {

				if (!StringUtils.isEmpty(articleList.get(startPosition).get("videoUrl"))) {
					Logger.log("视频列表","前一条视频下标为：" + startPosition +"===URL：" + articleList.get(startPosition).get("videoUrl"));
					return startPosition;
				}
			}
		}
		return 0;
	}

	/**
	 * ItemClickListener stores the tapped row's map here before navigating.
	 */
	public void setExtraParams(HashMap<String, String> extraParams) {
		this.currentItemMap = extraParams;
	}
	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}


	/**
	 * Only writes hoverPosition. The scroll listeners call autoPlayAt straight afterwards so that
	 * it reads the new value.
	 */
	public void setPlayPosition(int position) {
		this.hoverPosition = position;
	}

	/**
	 * Replaces the row list and the column name and re-splits the rows. It does not notify the
	 * RecyclerView, so the caller must trigger a refresh.
	 */
	public void setData(ArrayList<HashMap<String, String>> data, String fulleColumn) {
		this.articleList = data;
		this.columnFullName = fulleColumn;
		splitArticleList(data);
	}

	/**
	 * Hides the render view and controls until the player shows them again, and caps the network
	 * timeout at 5000 with one retry. It then hands over the URL through I0 without playing at
	 * once. The fragment must not be null: it is told that playback is allowed and which row is
	 * current. With auto-play on, the last visible video holder is recorded.
	 */
	public void playListVideo(AliyunVodPlayerView playerView, String url, String title) {
		if (playerView == null) {
			return;
		}
		if (playerView.getPlayerView() != null && playerView.getmControlView() != null) {
			playerView.getPlayerView().setVisibility(View.GONE);
			playerView.getmControlView().s(ViewAction.HideType.Normal);
		}
		UrlSource source = new UrlSource();
		source.setUri(url);
		PlayerConfig playerConfig = playerView.getPlayerConfig();
		if (playerConfig != null) {
			playerConfig.mNetworkTimeout = 5000;
			playerConfig.mNetworkRetryCount = 1;
			playerView.setPlayerConfig(playerConfig);
		}
		source.setTitle(title);
		playerView.I0(source, false);
		fragment.setPlaybackAllowed(true);
		fragment.setCurrentPlayPosition(hoverPosition);
		if (autoPlayEnabled2) {
			View lastVisibleView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
			if (lastVisibleView != null) {
				RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(lastVisibleView);
				if (childViewHolder instanceof VideoViewHolder) {
					lastVisibleVideoHolder = (VideoViewHolder) childViewHolder;
				}
			} else {
				Logger.log("视频列表", "获取最后一个可见view时，为空=====");
			}
		}
	}

	/**
	 * Applies the same source and network setup as playListVideo, without touching the fragment or
	 * any holder, so it can be used without them.
	 */
	public void playVideo(AliyunVodPlayerView playerView, String url, String title) {
		if (playerView == null) {
			return;
		}
		if (playerView.getPlayerView() != null && playerView.getmControlView() != null) {
			playerView.getPlayerView().setVisibility(View.GONE);
			playerView.getmControlView().s(ViewAction.HideType.Normal);
		}
		UrlSource source = new UrlSource();
		source.setUri(url);
		PlayerConfig playerConfig = playerView.getPlayerConfig();
		if (playerConfig != null) {
			playerConfig.mNetworkTimeout = 5000;
			playerConfig.mNetworkRetryCount = 1;
			playerView.setPlayerConfig(playerConfig);
		}
		source.setTitle(title);
		playerView.I0(source, false);
	}

	/**
	 * Changes columnMode directly without re-splitting the rows. The split and its offsets follow
	 * the new value only at the next splitArticleList.
	 */
	public void setShowCount(int count) {
	this.columnMode = count;
	}

    private int lastPlayedPosition;
    int lastPosition;

    private Drawable placeholderDrawable;
    private Drawable coverDrawable;
    private Drawable iconDrawable;
    private HeaderViewHolder headerHolder;
    private int currentPage;
    private String columnId;
    private String columnStyle;
    private String parentColumnId;
    private String siteId;
    private boolean headerEnabled;

    /**
     * Counts data rows only; header and column rows add nothing. Rows whose mapped data index
     * falls past the end are skipped by onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return articleList == null ? 0 : articleList.size();
    }

    /**
     * Maps a row to a data index and types it. resolveItemType sets hasColumns as a side effect
     * when a column row is found, so the offsets below hold only after that row has been typed.
     * RecyclerView types row 0 and the top rows first during layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // 存在头部
            if (columnMode == 0) {
                return resolveItemType(0, true);
            }
            // With columnMode > 0, row 0 is always the header (type 0), whatever the data holds.
            return 0;
        } else {
            if (columnMode > 0 && hasColumns) {
                if (columns != null && columns.size() > 0) {
                    if (columnMode == 1 && position == 2) {
                        // 栏目前置，热点锁定的列表放第一个
                        return resolveItemType(1, false);
                    } else {
                        // For example, with columnMode 2 and columns present, row 5 maps to 5 - 2
                        // + 2 = 5. Row 1 keeps index 1 and, because columns exist, resolveItemType
                        // returns 16 for it.
                        if (position >= 2) {
                            position = position - 2;
                            position = position + columnMode;
                        }
                    }
                }
            }

            // In columnMode 0 with columns, the column row sits at 0, so row n reads data n - 1. z
            // is false here so that no later row becomes another column row.
            if (columnMode == 0 && hasColumns) {
                if (columns != null && columns.size() > 0) {
                    if (position > 0) {
                        return resolveItemType(position - 1, false);
                    }
                }
            }

            // Without columns, the header takes row 0. For example, with columnMode 3, row 4 reads
            // data 4 - 1 + 3 = 6.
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





    private ArrayList<HashMap<String, String>> commentItems;
    /**
     * Requires login, and where the isMustBingPhone resource is "1", a bound mobile number for
     * accounts with uType > 0. Otherwise it opens the login or phone-binding screen, shows a toast
     * and returns without toggling. After a toggle it rebuilds selectedIds from every item and
     * refreshes subscribeAdapter.
     */
    @Override
    public void toggleItemState(int position) {
        if (themeData.isLogins){
            //判断登录用户是否绑定手机号
            Account account = themeData.getAccountInfo();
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
        // The "state" values are the strings "true" and "false". Every item must carry one,
        // because equals is called on it.
        if (commentItems.get(position).get("state").equals("true")) {
            commentItems.get(position).put("state", "false");
            selectedIds = "";
        } else {
            commentItems.get(position).put("state", "true");
        }
        // 重新收集所有已选中条目的 id
        selectedIds = "";
        // For example, states true (id 3), false (id 5), true (id 7) build ",3,7". The leading
        // comma is then removed, giving "3,7".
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

    /**
     * true shows the selected like icon tinted with themeColor (grey variant in grey mode) and
     * hides the normal one; false reverses this.
     */
    public void updateCloseButton(boolean isShow, VideoViewHolder viewHolder) {
        viewHolder.likeNorIcon.setVisibility(isShow ? View.GONE : View.VISIBLE);
        viewHolder.likeSelIcon.setVisibility(isShow == false ? View.GONE : View.VISIBLE);
        if (isShow) {
            Drawable lightCloseDrawable = BitmapUtils.tintDrawable(context.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button), themeColor);
            viewHolder.likeSelIcon.setImageDrawable(lightCloseDrawable);
        }
    }

    /**
     * Despite its name, this returns videoHolder's row to the cover state: top layer shown, bottom
     * bar, progress, duration and title hidden. The share row is shown only when the item's
     * share-close tag is "0". stopVideo then releases the list player, so nothing is playing
     * afterwards.
     */
    public void showPlayerControls() {
        if (videoHolder != null) {
            videoHolder.videoTopLayout.setVisibility(View.VISIBLE);
            String open_type_close = (String) videoHolder.itemView.getTag(R.id.video_list_item_share_close_tag);
            if (!StringUtils.isEmpty(open_type_close) && "0".equalsIgnoreCase(open_type_close)) {
                videoHolder.wechatIcon.setVisibility(View.VISIBLE);
                videoHolder.wechatMomentsIcon.setVisibility(View.VISIBLE);
                videoHolder.shareToText.setVisibility(View.VISIBLE);
            } else {
                videoHolder.wechatIcon.setVisibility(View.GONE);
                videoHolder.wechatMomentsIcon.setVisibility(View.GONE);
                videoHolder.shareToText.setVisibility(View.GONE);
            }
            videoHolder.videoBottomLayout.setVisibility(View.GONE);
            videoHolder.bottomProgressBar.setVisibility(View.GONE);
            videoHolder.durationView.setVisibility(View.GONE);
            videoHolder.titleText.setVisibility(View.GONE);
            stopVideo();
        }
    }

    /**
     * Restores the big row's cover state and releases bigVideoPlayer with t0(), hiding its render
     * view first. Both references are cleared, so a second call does nothing.
     */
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
                bigVideoPlayer = null;
            }
            bigHolder = null;
        }
    }

    private AliyunVodPlayerView bigVideoPlayer;

    /**
     * Reports only the big-row player through its o0(), and false when there is none.
     * isVideoPlaying2 covers the list player.
     */
    public boolean isVideoPlaying() {
        if (bigVideoPlayer != null) {
            return bigVideoPlayer.o0();
        }
        return false;
    }



    /**
     * Finds the first video row from pos onward; the +1 accounts for the header row. It acts only
     * in full-screen lists when that row is laid out and the view type found for the data index is
     * 6, 3 or 29. A paused list player is resumed; otherwise, unless o0() reports true, the row's
     * play button is clicked.
     */
    public void autoPlayAt(int pos) {
        if (!autoPlayEnabled2) return;

        if (recyclerView == null || articleList.size() <= 0) {
            return;
        }

        int nextVideoIdx = findPlayableVideoIndex(pos, 0);

        Logger.info("视频列表", "切换到视频列表，自动播放索引第" + nextVideoIdx + "条视频，" + "已过滤其他条目");

        // 计算实际 ViewHolder 位置（加上头部偏移）
        int targetPos = nextVideoIdx + 1;
        View targetView = recyclerView.getLayoutManager().findViewByPosition(targetPos);
        if (targetView != null && fullScreenFlag) {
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
        if (listPlayerView != null) {
            listPlayerView = playerView;
            videoHolder.playerLayout.removeAllViews();
            videoHolder.playerLayout.addView(listPlayerView);
        } else if (bigVideoPlayer != null) {
            bigVideoPlayer = playerView;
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
        if (userJson != null && !userJson.trim().equals("")) {
            return Account.objectFromData(userJson);
        }
        return null;
    }

    public void resumeListVideo() {
        if (listPlayerView == null) return;
        listPlayerView.b();
    }

    /**
     * The list player wins when both exist. reportVideoPlay measures whichever player this
     * returns.
     */
    public AliyunVodPlayerView getActivePlayerView() {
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

    /**
     * Returns hoverPosition. The completion callback and playNextVideo compare it with data and
     * row indices.
     */
    public int getCurrentState() {
        return hoverPosition;
    }

    int count;
    /**
     * The last list passed to splitArticleList. The header row caps its item count at this list's
     * size.
     */
    private ArrayList<HashMap<String, String>> dataList;

    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.see_ranking_list)
         TypefaceTextView see_ranking_list;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;
        ViewHolderSubNewsRanking(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }



    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @BindView(R.id.click_layout)
        LinearLayout click_layout;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        ViewHolderRecComments(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;

        public ViewHolderCountDown(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Created for view type 32 on the sub-column layout. Binding writes only the common title and
     * click handler, because onBindViewHolder has no branch for this holder.
     */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSmallVideoSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderMoreSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSingleSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderSingleSub extends RecyclerView.ViewHolder {
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;

        ViewHolderSingleSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Created for view types 20 and 33, both on the sub-column layout.
     */
    static class ViewHolderRecSub extends RecyclerView.ViewHolder {
        @BindView(R.id.column_gallery)
        RecyclerView columnGallery;
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;
        @BindView(R.id.splite_column_line)
        View spliteColumnLine;

        ViewHolderRecSub(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    /**
     * Each type maps to a fixed layout and holder. Several types share VideoViewHolder or
     * ViewHolderBig, so binding has to work on whichever views their layouts contain. Any type not
     * listed, including resolveItemType's 99, falls to the default VideoViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0: {
                // The header shows at most headerCount items, never more than the data holds. Its
                // aspect ratio comes from the headrViewRatio string resource, which must be
                // numeric.
                int min = Math.min(headerCount, dataList.size());
                NewHeaderView view = new NewHeaderView(context, min, themeColor,
                        Double.valueOf(Double.parseDouble(context.getResources().getString(R.string.headrViewRatio))),
                        hideReadCount, column, new HeaderCallback() {}, activity);
                HeaderViewHolder header = new HeaderViewHolder(view);
                holder = header;
                // Kept so that the header update methods can reach this holder later.
                headerHolder = header;
                break;
            }
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                holder = new VideoViewHolder(view);
                break;
            }
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(view);
                break;
            }
            case 7: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                holder = new ViewHolderBig(view);
                break;
            }
            case 8: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(view);
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                holder = new ViewHolderBig(view);
                break;
            }
            case 15: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                holder = new ViewHolderBig(view);
                break;
            }
            case 16: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(view);
                break;
            }
            case 17: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
                holder = new ViewHolderRec(view);
                break;
            }
            case 18: {
                // Outside full-screen mode the quick-news row is created and shown at its normal
                // size.
                if (!fullScreenFlag) {
                    View view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    holder = new ViewHolderQuick(view);
                    break;
                }
                // In full-screen mode the quick item still gets a real holder, so binding works,
                // but it takes no space.
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                holder = new ViewHolderQuick(view);
                // hidden with zero height
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                break;
            }
            case 19: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                holder = new ViewHolderSpecial(view);
                break;
            }
            case 20:
            case 33: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderRecSub(view);
                break;
            }
            case 21: {
                Logger.d("zzz", "TYPES_21");
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_subscribe, parent, false);
                holder = new ViewHolderSingleSub(view);
                break;
            }
            case 22:
            case 25: {
                Logger.d("zzz", "TYPES_22");
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSingleSpecial(view);
                break;
            }
            case 23: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderMoreSpecial(view);
                break;
            }
            case 24: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                holder = new ViewHolderOneSubRec(view);
                break;
            }
            case 26: {
                View view = LayoutInflater.from(context).inflate(R.layout.rec_comments_item_layout, parent, false);
                holder = new ViewHolderRecComments(view);
                break;
            }
            case 27: {
                View view = LayoutInflater.from(context).inflate(R.layout.sub_mark_ranking_layout, parent, false);
                holder = new ViewHolderSubMarkRanking(view);
                break;
            }
            case 28: {
                View view = LayoutInflater.from(context).inflate(R.layout.sub_news_ranking_parent_layout, parent, false);
                holder = new ViewHolderSubNewsRanking(view);
                break;
            }
            case 31: {
                View view = LayoutInflater.from(context).inflate(R.layout.count_down_layout, parent, false);
                holder = new ViewHolderCountDown(view);
                break;
            }
            case 32: {
                View view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSmallVideoSpecial(view);
                break;
            }
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                holder = new VideoViewHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same row-to-data mapping as getItemViewType: with columnMode 0 the columns row shifts the rest by one.
        int index = dataIndexFor(position);
        // Rows past the data and the column row keep whatever their holder already showed. Column
        // rows are not bound here.
        if (index >= articleList.size() || holder instanceof ViewHolderSubColumn) return;
        HashMap<String, String> map = articleList.get(index);
        String title = map.get("title"), pic1 = map.get("pic1");
        // The publish time is shown only while showPublishTime is on and the row has a non-empty
        // "publishTime"; otherwise it is null, which hides the view.
        String time = showPublishTime && !StringUtils.isEmpty(map.get("publishTime")) ? DateUtils.formatPublishTime(map.get("publishTime")) : null;
        // The read count is shown only while autoPlayEnabled, the read-count switch, is on and
        // "countClick" is present. A non-numeric count throws NumberFormatException. Rows of
        // articleType "6" use the "people joined" label; the rest use "people read".
        String read = !autoPlayEnabled || StringUtils.isEmpty(map.get("countClick")) ? null : StringUtils.formatCount(Float.parseFloat(map.get("countClick")))
                + context.getString("6".equals(map.get("articleType")) ? R.string.people_join : R.string.people_read);
        TextView titleView = null;
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder h = (VideoViewHolder) holder;
            titleView = h.newsTitle;
            bindText(h.titleText, title);
            bindText(h.publishTime, time);
            bindText(h.readCount, read);
            // Only one of the left and right frames is shown, chosen by imageOnLeft, and neither
            // is shown for a row without "pic1".
            if (h.leftImageFrame != null) h.leftImageFrame.setVisibility(imageOnLeft && !StringUtils.isEmpty(pic1) ? View.VISIBLE : View.GONE);
            if (h.rightImageFrame != null) h.rightImageFrame.setVisibility(!imageOnLeft && !StringUtils.isEmpty(pic1) ? View.VISIBLE : View.GONE);
            ImageView image = imageOnLeft ? h.roundImageRound : h.roundImageRightRound;
            if (image != null && !StringUtils.isEmpty(pic1)) loadCover(pic1, image);
        } else if (holder instanceof ViewHolderImageNomal) {
            ViewHolderImageNomal h = (ViewHolderImageNomal) holder;
            titleView = h.tvNewsItemTitle;
            bindText(h.tvNewsItemPublishTime, time);
            bindText(h.tvReadCount, read);
            // All three images go through loadCover. Missing "pic2" or "pic3" values become a
            // "null…" URL, or the placeholder when Wi-Fi is off.
            loadCover(pic1, h.saImgNewsImageRou1);
            loadCover(map.get("pic2"), h.saImgNewsImageRou2);
            loadCover(map.get("pic3"), h.saImgNewsImageRou3);
        } else if (holder instanceof ViewHolderBig) {
            ViewHolderBig h = (ViewHolderBig) holder;
            titleView = h.tvNewsItemTitle;
            bindText(h.tvNewsItemPublishTime, time);
            bindText(h.tvReadCount, read);
            loadCover(pic1, h.imgNewsItemBigImageRou);
        } else if (holder instanceof ViewHolderAd) {
            titleView = ((ViewHolderAd) holder).tvNewsItemTitle;
            loadCover(pic1, ((ViewHolderAd) holder).imgNewsItemImage);
        } else if (holder instanceof ViewHolderSpecial) {
            titleView = ((ViewHolderSpecial) holder).tvSpecialTitle;
        } else if (holder instanceof ViewHolderOneSubRec) {
            // 单独的微订阅: the column's name, description and picture, and its subscribe button
            ViewHolderOneSubRec h = (ViewHolderOneSubRec) holder;
            // Only the first subscription in "recSubs" is shown. A missing or empty list leaves
            // the row unbound, including its title and click handler.
            List<RecSubColumn.RecSubsBean> subs = parseRecSubs(map);
            if (subs == null || subs.size() == 0) return;
            RecSubColumn.RecSubsBean bean = subs.get(0);
            h.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
            bindText(h.subColItemNameIv, bean.getColumnName());
            bindText(h.subColItemDesIv, bean.getDescription());
            loadCover(bean.getImgUrl(), h.subColItemIv);
            h.subColItemDyIv.setText(bean.isIsSubscribed() ? R.string.sub_ydy : R.string.sub_jdy);
            // The subscribed state uses grey text and a grey outline, while the unsubscribed state
            // uses themeColor for both. The background must be a GradientDrawable for the cast to
            // succeed.
            h.subColItemDyIv.setTextColor(bean.isIsSubscribed() ? context.getResources().getColor(R.color.text_color_999) : themeColor);
            ((GradientDrawable) h.subColItemDyIv.getBackground()).setStroke(DensityUtils.dip2px(context, 1), bean.isIsSubscribed() ? context.getResources().getColor(R.color.text_color_aaa) : themeColor);
            h.subColItemDyIv.setOnClickListener(new SubscribeClickListener(this, bean, h, subs));
        }
        // The title is bound last for every holder type. A holder with no title view, such as
        // ViewHolderRecSub, gets a null titleView, which bindText ignores.
        bindText(titleView, title);
        // Replaces any click listener set in a holder's constructor, so a bound row's tap goes to
        // ItemClickListener.
        holder.itemView.setOnClickListener(new ItemClickListener(titleView, map, index));
    }

    /**
     * Mirrors the offsets in getItemViewType. For example, columnMode 0 with columns maps row 3 to
     * data 2; columnMode 2 without columns maps row 1 to data 2; columnMode 2 with columns maps
     * row 4 to 4 - 2 + 2 = 4 and leaves row 1 as 1.
     */
    private int dataIndexFor(int position) {
        if (columnMode <= 0 || position == 0) {
            return columnMode == 0 && hasColumns && position > 0 ? position - 1 : position;
        }
        if (columns == null || columns.size() <= 0) {
            return position - 1 + columnMode;
        }
        return hasColumns && position >= 2 ? position - 2 + columnMode : position;
    }

    /**
     * A null view is ignored, and empty or null text hides the view, so optional fields need no
     * separate visibility logic.
     */
    private void bindText(TextView view, String text) {
        if (view == null) return;
        view.setText(text);
        view.setVisibility(StringUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public boolean isVideoPlaying2(){
        return listPlayerView != null && listPlayerView.o0();
    }

    /**
     * Acts only when the current list row still has a player attached and that player reports
     * state 0. An upward scroll (1) continues from the last visible row and a downward scroll (2)
     * from the first. playNextVideo receives hoverPosition - 1 to undo the header offset.
     */
    public void onScrollStopped(int type) {
        if (videoHolder != null && videoHolder.playerLayout!=null) {
            switch (type) {
                case 1:
                    //向上滑动停止后，检查是否需要播放
                    AliyunVodPlayerView childAt = (AliyunVodPlayerView) videoHolder.playerLayout.getChildAt(0);
                    if (childAt.getPlayerState() == 0) {
                        //获取视频的position
                        hoverPosition = layoutManager.findLastVisibleItemPosition();
                        playNextVideo(hoverPosition - 1, 1);
                        Logger.e("视频列表", "向上滑动停止后，没有播放,pos===" + hoverPosition + "====" + ((AliyunVodPlayerView) videoHolder.playerLayout.getChildAt(0)).getPlayerState());
                    }
                    break;
                case 2:
                    //向下滑动停止后，检查是否需要播放
                    if(videoHolder!=null && ((AliyunVodPlayerView) videoHolder.playerLayout.getChildAt(0))!=null) {
                        childAt = (AliyunVodPlayerView) videoHolder.playerLayout.getChildAt(0);
                        if (childAt.getPlayerState() == 0) {
                            hoverPosition = layoutManager.findFirstVisibleItemPosition();
                            playNextVideo(hoverPosition - 1, 2);
                            Logger.e("视频列表", "向下滑动停止后，没有播放,pos===" + hoverPosition + "====" + ((AliyunVodPlayerView) videoHolder.playerLayout.getChildAt(0)).getPlayerState());
                        }
                    }
                    break;
            }
        }

    }

    public void pauseVideo() {
        if (listPlayerView != null) {
            listPlayerView.a();
        }
    }

    /**
     * When the requested data index equals hoverPosition, it steps once in the scroll direction
     * (+1 for 2, -1 otherwise) and retries. It then targets row position + 1. A laid-out video row
     * pauses the list player if the neighbouring row is a video, becomes videoHolder and is
     * played. A non-video row recurses on the next playable index, searching forward for direction
     * 2 and backward otherwise.
     */
    public void playNextVideo(int position, int direction) {
        if (autoPlayEnabled2 && recyclerView != null) {
            int current = getCurrentState();
            if (position == current) {
                playNextVideo(direction == 2 ? position + 1 : position - 1, direction);
                return;
            }
            setPlayPosition(position + 1);
            View view = recyclerView.getLayoutManager().findViewByPosition(hoverPosition);
            if (view != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                if (childViewHolder instanceof VideoViewHolder) {
                    if (direction == 1) {
                        pausePlayerBelow(hoverPosition + 1);
                    } else if (direction == 2) {
                        pausePlayerAbove(hoverPosition - 1);
                    }
                    (videoHolder = (VideoViewHolder) childViewHolder).stopPlayButton.performClick();
                } else {
                    Logger.d("视频列表", "不是视频  playThisItem");
                    if (direction == 2) {
                        hoverPosition = position - 1;
                    }
                    // not a video item: look for the next playable one
                    playNextVideo(findPlayableVideoIndex(position, direction == 2 ? 0 : 1), direction);
                }
                // Runs after either branch, so videoHolder must already be set whenever the target
                // row is laid out.
                videoHolder.stopPlayButton.performClick();
            }
        }
    }

    /**
     * Only type "2" does anything. A user who cannot praise sees the "already praised" toast.
     * Otherwise the event is posted; on return the praise is saved locally, the like icon is
     * updated and a success toast is shown before the response is checked.
     */
    public void onPraiseClick(boolean canPraise, VideoViewHolder holder, String articleId, int praiseCount, String type) {
        if (type.equals("2")) {
            if (canPraise) {
                EventModel.getInstance().postEvent("" + articleId, "0", "2", "0", new RequestCallback<EventResponse>() {
                    @Override
                    public void onSuccess(EventResponse response) {
                        RvNewsAdapter.this.hasShareData = PriseModel.getInstance().savePrise(RvNewsAdapter.this.context, articleId);
                        RvNewsAdapter adapter = RvNewsAdapter.this;
                        adapter.updateCloseButton(adapter.hasShareData, holder);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                RvNewsAdapter.this.context.getResources().getString(R.string.prise_sucess));
                        // Only a successful response sets the server's count and records the
                        // statistics event. Any other outcome falls through to onError.
                        if (response != null && response.isSuccess()) {
                            try {
                                float countPraise = response.getCountPraise();
                                holder.likeCountText.setText(StringUtils.formatCount(countPraise));
                                holder.likeCountText.setVisibility(View.VISIBLE);
                                AnalyticsReporter.getInstance().reportArticleLike(RvNewsAdapter.this.columnFullName, "" + articleId);
                            } catch (Exception e) {
                                onError(null);
                            }
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(EventResponse response) {
                        // Without a server count, the shown count is the passed count plus one;
                        // for example, 41 shows "42".
                        holder.likeCountText.setText("" + (praiseCount + 1));
                    }

                    @Override
                    public void onStart() {
                    }
                });
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        context.getResources().getString(R.string.had_prise));
            }
        }
    }

    /**
     * Does nothing unless videoHolder is set, even when listPlayerView exists. Otherwise it
     * releases the list player and clears the reference, restoring the row's cover, play button
     * and duration and hiding the progress bar.
     */
    public void stopVideo() {
        if (videoHolder != null) {
            if (listPlayerView != null) {
                if (Build.VERSION.SDK_INT > 25 && listPlayerView.getPlayerView() != null) {
                    listPlayerView.getPlayerView().setVisibility(View.GONE);
                }
                listPlayerView.t0();
                listPlayerView = null;
            }
            videoHolder.playerLayout.setVisibility(View.GONE);
            videoHolder.videoTopBg.setVisibility(View.VISIBLE);
            videoHolder.stopPlayButton.setVisibility(View.VISIBLE);
            videoHolder.durationView.setVisibility(View.VISIBLE);
            videoHolder.bottomProgressBar.setVisibility(View.GONE);
        }
    }

    private int imageWidth;
    private final int verticalPadding = 0;
    private final int commentCount = 16;
    private final int likeCount = 19;

    private final int viewCount = 14;
    private final int viewType17 = 17;

    private final int textSize = 12;
    private int currentPosition;

    private ArrayList<HashMap<String, String>> recommendList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    private String baseParams = "";

    private String coverUrl = "直播开始时间";
    private String columnKeyA = "直播结束时间";


    private boolean isHeaderAdded = false;
    private boolean isFooterAdded = false;
    private List<ShareRouteBean> shareRouteList = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctionList = new ArrayList<>();
    private boolean shareLoaded = false;
    private int previousPosition = -1;
    private HashMap<Integer, VideoViewHolder> holderMap = new HashMap<>();

    /**
     * The constructor used for video lists. recyclerView must already have a LinearLayoutManager,
     * because the cast is made here. The preference is read with Boolean.valueOf, so only text
     * "true" in any letter case turns auto-play on. hoverPosition is chosen before
     * splitArticleList, which leaves it unchanged while videoHolder is still null.
     */
    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> aList, int columnMode, Column column, String subtype, Boolean fullScreenFlag, RecyclerView recyclerView, NewsColumnRvListFragment fragment) {
        this.activity = (Activity) context;
        this.context = context;
        this.articleList = aList;
        this.columnMode = columnMode;
        this.column = column;
        this.subtype = subtype;
        this.fullScreenFlag = fullScreenFlag;
        this.recyclerView = recyclerView;
        this.fragment = fragment;

        //视频自动播放处理
        if ((autoPlayEnabled2 = Boolean.valueOf(PreferenceUtils.getString(context, "isautoplay_cache_"))) && articleList.size() > 0) {
            hoverPosition = findPlayableVideoIndex(0, 0);
        }

        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        playerHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        splitArticleList(aList);
        loadDisplayConfig();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so an id changes whenever rows are inserted or removed above
        // a row.
        return position;
    }



    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    String pendingHolder = null;


    /**
     * Handles taps on bound rows. Unlike onArticleClick, it sets "logourl" to the subtype given at
     * construction, sends an articleType 4 row without an ask time to openLinkDetail, and handles
     * ads (type 8) itself. Types 16, 21 and 22 open nothing here, but their taps are still
     * reported.
     */
    public class ItemClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> item;
        int position;

        public ItemClickListener(TextView ti, HashMap<String, String> data, int position) {
            this.titleView = ti;
            this.item = data;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            setExtraParams(item);
            setColumnIndex(position);
            // Each tap sets the static auto-refresh flag on NewsViewPagerFragment.
            NewsViewPagerFragment.autoRefreshEnabled = true;

            String articleType = MapUtils.getString(item, "articleType");
            if (titleView != null) {
                titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String articleFile = item.get(articleFileKey);
            if (articleType != null) {

                String columnFullColumn = !StringUtils.isEmpty(columnFullName) ? columnFullName : (!StringUtils.isEmpty(column.getFullNodeName()) ? column.getFullNodeName() : "");
                item.put("columnFullColumn", columnFullColumn);
                item.put("logourl", subtype);

                if (articleType.equalsIgnoreCase("4") && articleFile != null && !"null".equalsIgnoreCase(articleFile) && articleFile.length() > 0) {
                    NavigationHelper.openAskDetail(context, item);
                } else if (articleType.equalsIgnoreCase("0")) {
                    NavigationHelper.openNewsDetailWithColumn(context, item, selectedIndex);
                } else if (articleType.equalsIgnoreCase("2")) {
                    NavigationHelper.openNewsDetailFromMap(context, item);
                } else if (articleType.equalsIgnoreCase("1")) {
                    NavigationHelper.openImageViewFromMap(context, item, selectedIndex);
                } else if (articleType.equalsIgnoreCase("3")) {
                    NavigationHelper.openSpecialNewsFromMap(context, item);
                } else if (articleType.equalsIgnoreCase("4")) {
                    NavigationHelper.openLinkDetail(context, item, articleType);
                } else if (articleType.equalsIgnoreCase("6")) {
                    NavigationHelper.openLivingFromMap(context, item);
                } else if (articleType.equals("7")) {
                    NavigationHelper.openNewsDetailWithColumn(context, item, selectedIndex);
                } else if (articleType.equals("8")) {
                    int adLinkType = MapUtils.getInt(item, "adLinkType");
                    if (adLinkType == 1) {//广告外链
                        if (!StringUtils.isEmpty(item.get("contentUrl"))) {
                            // An external ad whose contentUrl contains this fixed marker opens
                            // CreditActivity. When an account exists, "&uid=" plus its uid is
                            // appended. activity must be a BaseActivity for this cast and for the
                            // internal-ad branch.
                            if (item.get("contentUrl").toLowerCase().contains("duiba")) {
                                Account account = ((BaseActivity) activity).getAccountInfo();
                                String link = item.get("contentUrl");
                                if (account != null) {
                                    link += "&uid=" + account.getUid();
                                }
                                Intent intent = new Intent(context, CreditActivity.class);
                                intent.putExtra("url", link);
                                context.startActivity(intent);
                            } else {
                                NavigationHelper.openLinkDetail(context, item, articleType);
                            }
                        }
                    } else if (adLinkType == 2) {//广告内部文章
                        int ty = MapUtils.getInt(item, "adArticleType");
                        int linkid = MapUtils.getInt(item, "articleLinkID");
                        int id = MapUtils.getInt(item, "articleID");
                        String title = MapUtils.getString(item, "title");
                        String utl = MapUtils.getString(item, "contentUrl");

                        Bundle bundle = new Bundle();
                        // For an internal ad, "id" uses articleLinkID for adArticleType 6 or 3,
                        // and "aid" uses it only for 20. For example, type 6 with articleID 100
                        // and articleLinkID 200 gives id 200 and aid 100. A null intent from
                        // getActivityFromLinkType opens nothing.
                        bundle.putInt("id", ty != 6 && ty != 3 ? id : linkid);
                        bundle.putInt("aid", ty != 20 ? id : linkid);
                        bundle.putString("ti", title);
                        bundle.putInt("ty", ty);
                        bundle.putString("link", utl);
                        Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                }
                Logger.d("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + item);
                AnalyticsReporter.getInstance().reportArticleListItemClick(columnFullColumn, MapUtils.getString(item, "fileID"));
                LogUtils.d("RvNewsAdapter1" + item.toString());
                StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackNewsListClick(true,
                        MapUtils.getString(item, "fileID"),
                        MapUtils.getInt(item, "columnID") == 0 ? MapUtils.getString(item, "linkID") : MapUtils.getString(item, "columnID"),
                        StringUtils.isBlank(MapUtils.getString(item, "originColumnName")) ?
                                MapUtils.getString(item, "columnFullColumn") : MapUtils.getString(item, "originColumnName"),
                        MapUtils.getString(item, "title"));
            }
        }
    }

    /**
     * Toggles a reminder for a live row's start. The start is parsed once, when the listener is
     * built, from the live-start key with the pattern yyyy-MM-dd HH:mm, so the row needs a
     * parseable start time along with numeric "fileID" and "linkID".
     */
    public class AlarmClickListener implements View.OnClickListener {
        TextView alarmText;
        HashMap<String, String> itemData;
        Date startTime;

        public AlarmClickListener(TextView alarmText, HashMap<String, String> data) {
            this.alarmText = alarmText;
            this.itemData = data;
            startTime = DateUtils.parseDate(itemData.get(coverUrl), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View view) {
            ReminderBean bean = new ReminderBean();
            //添加fileid 和linkid
            bean.setFileId(Integer.valueOf(itemData.get("fileID")));
            bean.setLinkID(Integer.valueOf(itemData.get("linkID")));
            bean.setTitle(itemData.get("title"));
            bean.setAlarm(startTime.getTime());
            // The reminder fires two minutes early: 2 × 60 × 1000 = 120000 ms before the start, so
            // a 20:00 start alarms at 19:58. If a reminder already exists for this fileID, it is
            // deleted and cancelled instead.
            if (!ReminderManager.isReminderSet(context, Integer.valueOf(itemData.get("fileID")))) {
                // 提前两分钟提醒
                ReminderManager.setReminder(context, bean, startTime.getTime() - 2 * 60 * 1000);
                ReminderStore.getInstance().save(bean);
                alarmText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderStore.getInstance().delete(bean);
                ReminderManager.cancelReminder(context, bean);
                alarmText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }
        }
    }


    public int scrollOffset = 0;


    // 滚动停止后定位到下一个视频并开始播放，只执行一次
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Logger.log("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                // Aligns on currentPosition + 1, where scrollToPlayListener uses focusPosition.
                // Otherwise the two listeners behave the same.
                layoutManager.scrollToPositionWithOffset(currentPosition + 1, screenHeight / 2);
                recyclerView.smoothScrollToPosition(currentPosition + 1);
                // showPlayerControls runs before setPlayPosition and autoPlayAt. autoPlayAt takes
                // hoverPosition as it stands after those two calls.
                showPlayerControls();
                setPlayPosition(currentPosition);
                autoPlayAt(hoverPosition);
                // Like scrollToPlayListener, it unregisters itself after the first idle state.
                recyclerView.removeOnScrollListener(RvNewsAdapter.this.scrollListener);
            }
        }
    };







    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;
        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;
        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;
        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;
        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;
        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;
        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;
        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.v1_icon)
        ImageView v1_icon;
        @BindView(R.id.v2_icon)
        ImageView v2_icon;
        @BindView(R.id.v3_icon)
        ImageView v3_icon;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubMarkRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private ArrayList<HashMap<String, String>> items;



    /**
     * Holder for big-image, activity and inline-video rows. initInlineVideo uses player_layout,
     * video_top_layout, small_player_layout and bottom_progress_bar2.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        RoundImageView roundImage1;
        RoundImageView roundImage2;
        RoundImageView roundImage3;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @BindView(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @BindView(R.id.nor_top_shadow2)
        View nor_top_shadow2;
        View rootView;
        @BindView(R.id.hide_title_View)
        View hide_title_View;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        ViewStub playerStub;

        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.rootView = view;
            // onBindViewHolder later sets an ItemClickListener on this same itemView, which
            // replaces this listener once the row is bound.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            OnItemClickListener listener = RvNewsAdapter.this.itemClickListener;
            if (listener != null) {
                listener.onItemClick(getAdapterPosition());
            }
        }
    }

    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;

        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;
        @BindView(R.id.v_neworold)
        View vNeworold;
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;

        public ViewHolderAd(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderRec extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @BindView(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @BindView(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @BindView(R.id.item_sub_home_rec_name)
        TypefaceTextView item_sub_home_rec_name;
        @BindView(R.id.item_sub_rec_left_splite)
        TypefaceTextViewNoPadding item_sub_rec_left_splite;
        @BindView(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;
        @BindView(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @BindView(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @BindView(R.id.item_sub_home_rec_logins)
        LinearLayout itemSubHomeRecLogins;
        @BindView(R.id.item_sub_home_rec_logouts)
        LinearLayout itemSubHomeRecLogouts;
        @BindView(R.id.item_sub_home_rec_new_gridview)
        MyGridView item_sub_home_rec_new_gridview;
        @BindView(R.id.item_sub_home_rec_old_layout)
        LinearLayout item_sub_home_rec_old_layout;
        @BindView(R.id.sub_recommend_gv)
        GridView subRecommendGv;
        @BindView(R.id.sub_recommend_tv)
        TextView subRecommendTv;

        ViewHolderRec(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for view type 18. In full-screen lists onCreateViewHolder sets its height to 0.
     */
    static class ViewHolderQuick extends RecyclerView.ViewHolder {
        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @BindView(R.id.news_quick_top_v)
        View vQuickTop;
        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;
        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;

        ViewHolderQuick(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }











    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    static class ViewHolderOneSubRec extends RecyclerView.ViewHolder {

        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;
        @BindView(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @BindView(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;
        @BindView(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @BindView(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @BindView(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;

        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @BindView(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @BindView(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @BindView(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;

        @BindView(R.id.sub_col_item_click)
        LinearLayout subColItemClick;
        @BindView(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @BindView(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @BindView(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @BindView(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @BindView(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;

        ViewHolderOneSubRec(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * 单个订阅
     */
    class SubscribeClickListener  implements View.OnClickListener{
            final RvNewsAdapter adapter;
            final RecSubColumn.RecSubsBean subBean;
            final RvNewsAdapter.ViewHolderOneSubRec holder;
            final List subList;

            SubscribeClickListener(RvNewsAdapter adapter, RecSubColumn.RecSubsBean subBean, RvNewsAdapter.ViewHolderOneSubRec holder, List subList) {
                this.adapter= adapter;
                this.subBean= subBean;
                this.holder= holder;
                this.subList= subList;
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                if (!ReaderApplication.getInstace().isLogins) {
                    intent.setClass(adapter.context, NewLoginActivity.class);
                    adapter.context.startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_login));
                    return;
                }

                Account currentAccount = ReaderApplication.getInstace().getAccountInfo();
                if (currentAccount != null && currentAccount.getuType() > 0 && StringUtils.isEmpty(currentAccount.getMobile())) {
                    if (adapter.context.getResources().getString(R.string.isMustBingPhone).equals("1")){
                        Bundle b2 = new Bundle();
                        b2.putBoolean("isBingPhone", true);
                        b2.putBoolean("isChangePhone", false);
                        intent.putExtras(b2);
                        intent.setClass(adapter.context, NewRegisterActivity2.class);
                        adapter.context.startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), adapter.context.getResources().getString(R.string.please_bing_phone_msg));
                        return;
                    }
                }

                String uid = String.valueOf(currentAccount.getUid());
                String cid = String.valueOf(subBean.getColumnID());
                // "1" asks to subscribe and "0" to unsubscribe, based on the bean's current state
                // when tapped.
                String subType = "1";
                if (subBean.isIsSubscribed()){
                    subType = "0";
                }
                PushManager pushManager = PushManager.getInstance();
                // The device id is the push SDK's client id, and it is included in both the signed
                // text and the parameters.
                String deviceID = pushManager.getClientid(ReaderApplication.getInstace().applicationContext);
                HashMap<String, String> param = new HashMap<>();
                try {
                    // If signing throws GeneralSecurityException, the error is printed and no
                    // request is sent, so the button stays as it was.
                    String sign = SignUtil.sign("YOUR_SIGN_KEY",
                            adapter.context.getResources().getString(R.string.post_sid) + uid + cid + deviceID + subType);
                    param.put("sid", adapter.context.getResources().getString(R.string.post_sid));
                    param.put("cid", cid);
                    param.put("uid", uid);
                    param.put("type", subType);
                    param.put("deviceID", deviceID);
                    param.put("sign", sign);
                    String apiUrl = "https://h5.portal.example/api/";
                    // The "api/" segment is removed from the base address before
                    // "subscribe/subColFollow?" is appended.
                    apiUrl = apiUrl.replace("api/", "");
                    RequestManager.getInstance().postRequest(apiUrl + "subscribe/subColFollow?", param, new SubscribeCallback(this, subType));

                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }
        }

    /**
     * Applies the server's answer to the button in the row that was tapped. An empty or
     * unparseable result, or one without cids, changes nothing, and errors are ignored.
     */
    class SubscribeCallback implements RequestCallback<String> {
        final SubscribeClickListener listener;
        final String subType;

        SubscribeCallback(SubscribeClickListener listener, String subType) {
            this.listener= listener;
            this.subType= subType;
        }

        @Override
        public void onSuccess(String result) {
            if (StringUtils.isEmpty(result)) {
                return;
            }

            FolSubscribeBean folSubscribeBean = FolSubscribeBean.objectFromData(result);
            if (folSubscribeBean == null || folSubscribeBean.getCids() == null) {
                return;
            }

            // Entry i of the response updates entry i of the tapped row's list, so the server's
            // cid order must match that list.
            for (int i = 0; i < folSubscribeBean.getCids().size(); i++) {
                FolSubscribeBean.CidsBean cidsBean = folSubscribeBean.getCids().get(i);

                //失败
                if (!cidsBean.isSuccess()) {
                    // On a failed cid, the bean and the button are left as they were and no new
                    // request is sent.
                    continue;
                }

                //取消订阅
                if (folSubscribeBean.getType().equals("0")) {
                    // The response's "type", not the requested one, decides the style: "0" shows
                    // the subscribe label in themeColor, and anything else shows the subscribed
                    // label in grey.
                    listener.holder.subColItemDyIv.setText(listener.adapter.context.getResources().getString(R.string.sub_jdy));
                    listener.holder.subColItemDyIv.setTextColor(listener.adapter.themeColor);
                    GradientDrawable myGrad4 = (GradientDrawable) listener.holder.subColItemDyIv.getBackground();
                    myGrad4.setStroke(DensityUtils.dip2px(listener.adapter.context, (float) 1), listener.adapter.themeColor);
                    listener.holder.subColItemDyIv.setBackgroundDrawable(myGrad4);
                    ((RecSubColumn.RecSubsBean) listener.subList.get(i)).setIsSubscribed(false);
                }
                //订阅
                else {
                    listener.holder.subColItemDyIv.setText(listener.adapter.context.getResources().getString(R.string.sub_ydy));
                    listener.holder.subColItemDyIv.setTextColor(listener.adapter.context.getResources().getColor(R.color.text_color_999));
                    GradientDrawable myGrad4 = (GradientDrawable) listener.holder.subColItemDyIv.getBackground();
                    myGrad4.setStroke(DensityUtils.dip2px(listener.adapter.context, (float) 1), listener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                    listener.holder.subColItemDyIv.setBackgroundDrawable(myGrad4);
                    ((RecSubColumn.RecSubsBean) listener.subList.get(i)).setIsSubscribed(true);
                }
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), cidsBean.getMsg() + "");
                // EventBus 同步刷ui
                EventBus.getDefault().post(new EventMessages.TextFlagEvent(subType, true));
                EventBus.getDefault().post(new EventMessages.StatusTextEvent(true, cidsBean.getCid(), folSubscribeBean.getType()));
            }
        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public void onStart() {
        }
    }

    private ArrayList<HashMap<String, String>> itemList;


    /**
     * Holder for three-image rows (type 2). Its own click handler, like ViewHolderBig's, is
     * replaced by ItemClickListener when the row is bound.
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.top_title_layout)
        RelativeLayout top_title_layout;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title2)
        TypefaceTextViewInCircle tv_news_item_title2;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;

        View rootView;
        ViewStub viewStub;
        RoundImageView roundImageOne;
        RoundImageView roundImageTwo;
        RoundImageView roundImageThree;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }





    /**
     * Unlike the ButterKnife holders, it looks views up with findViewById. It is created for
     * several layouts, and any id missing from the inflated layout leaves its field null. Binding
     * guards the fields it touches with null checks or bindText.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView typeLeftText;

        ImageView centerPlayIcon;
        ImageView centerPlayIcon2;
        TypefaceTextViewInCircle publishTimeText11;
        TypefaceTextViewInCircle readCountText11;
        TypefaceTextViewInCircle commentCountText11;
        TypefaceTextViewInCircle tagText11;
        ImageView tagImage11;
        TypefaceTextViewInCircle copyrightText11;
        LinearLayout bottomLayout;
        TextView threeImgsTitle;
        RatioFrameLayout ratioFrame;
        RelativeLayout playerLayout;
        RelativeLayout videoTopLayout;
        ImageView videoTopBg;
        ImageButton stopPlayButton;
        SeekBar bottomProgressBar;
        View topShadow;
        LinearLayout videoPlayerLayout;
        TypefaceTextView titleText;
        TextView tagText;
        TextView sourceText;
        ImageView eyeIcon;
        ImageView likeNorIcon;
        ImageView likeSelIcon;
        TypefaceTextView likeCountText;
        TextView moreText;
        View videoView;
        TextView shareToText;
        ImageView wechatMomentsIcon;
        ImageView wechatIcon;
        LinearLayout likeLayout;
        LinearLayout subTitleLayout;
        View titleBottomSplit;
        LinearLayout parentLayout;
        FrameLayout leftImageFrame;
        FrameLayout rightImageFrame;
        ImageView roundImageRound;
        ImageView roundImageRightRound;
        ImageView roundImage1;
        ImageView roundImage2;
        ImageView roundImage3;
        TextView newsTitle;
        TextView newsTitle1;
        ImageView tagIcon;
        ImageView tagIcon1;
        TextView tvTag;
        TextView tvTag1;
        ImageView commentIcon;
        TextView commentCount;
        TextView commentCount1;
        ImageView readIcon;
        TextView readCount;
        TextView readCount1;
        TextView publishTime;
        TextView publishTime1;
        TextView typeText;
        TextView livingTimeText;
        TextView livingReminder;
        TextView livingReminderRight;
        View includeNormal;
        View includeThreeImages;
        View lineView;
        LinearLayout videoBottomLayout;
        TextView copyrightText, copyrightText1, videoCopyrightText;
        View rootView;
        ViewStub viewStub;
        String cachedText;
        RoundImageView roundImageLeft;
        RoundImageView roundImageCenter;
        RoundImageView roundImageRight;
        TextView durationView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            typeLeftText = (TextView) itemView.findViewById(R.id.tv_news_item_type_left);
            centerPlayIcon = (ImageView) itemView.findViewById(R.id.center_play_icon);
            centerPlayIcon2 = (ImageView) itemView.findViewById(R.id.center_play_icon2);
            publishTimeText11 = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_news_item_publish_time_11);
            readCountText11 = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_read_count_11);
            commentCountText11 = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_comment_count_11);
            tagText11 = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_news_item_tag_11);
            tagImage11 = (ImageView) itemView.findViewById(R.id.img_news_item_tag_11);
            copyrightText11 = (TypefaceTextViewInCircle) itemView.findViewById(R.id.tv_news_item_copyright_11);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.newstyle_bottom_layout);
            threeImgsTitle = (TextView) itemView.findViewById(R.id.three_imgs_title);
            ratioFrame = (RatioFrameLayout) itemView.findViewById(R.id.ratio_framelayout);
            playerLayout = (RelativeLayout) itemView.findViewById(R.id.player_layout);
            videoTopLayout = (RelativeLayout) itemView.findViewById(R.id.video_top_layout);
            videoTopBg = (ImageView) itemView.findViewById(R.id.video_top_bg);
            stopPlayButton = (ImageButton) itemView.findViewById(R.id.controller_stop_play2);
            bottomProgressBar = (SeekBar) itemView.findViewById(R.id.bottom_progress_bar2);
            topShadow = itemView.findViewById(R.id.nor_top_shadow2);
            videoPlayerLayout = (LinearLayout) itemView.findViewById(R.id.ll_videoplayer);
            titleText = (TypefaceTextView) itemView.findViewById(R.id.videoplayer_title);
            tagText = (TextView) itemView.findViewById(R.id.videoplayer_tag);
            sourceText = (TextView) itemView.findViewById(R.id.videoplayer_source);
            eyeIcon = (ImageView) itemView.findViewById(R.id.videoplayer_eye);
            likeNorIcon = (ImageView) itemView.findViewById(R.id.like_nor_icon);
            likeSelIcon = (ImageView) itemView.findViewById(R.id.like_sel_icon);
            likeCountText = (TypefaceTextView) itemView.findViewById(R.id.videoplayer_like_count);
            moreText = (TextView) itemView.findViewById(R.id.videoplayer_more);
            videoView = itemView.findViewById(R.id.videoplayer_view);
            shareToText = (TextView) itemView.findViewById(R.id.videoplayer_Shareto);
            wechatMomentsIcon = (ImageView) itemView.findViewById(R.id.videoplayer_wechatmoments);
            wechatIcon = (ImageView) itemView.findViewById(R.id.videoplayer_wechat);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like);
            subTitleLayout = (LinearLayout) itemView.findViewById(R.id.item_sub_title_lay);
            titleBottomSplit = itemView.findViewById(R.id.title_bottom_splite_view);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.news_list_nomal_par_lay);
            leftImageFrame = (FrameLayout) itemView.findViewById(R.id.fl_news_list_nomal_left_image);
            rightImageFrame = (FrameLayout) itemView.findViewById(R.id.fl_news_list_nomal_right_image);
            roundImageRound = (ImageView) itemView.findViewById(R.id.sa_img_news_image_rou);
            roundImageRightRound = (ImageView) itemView.findViewById(R.id.sa_img_news_image_right_rou);
            roundImage1 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image1);
            roundImage2 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image2);
            roundImage3 = (ImageView) itemView.findViewById(R.id.sa_img_news_round_image3);
            newsTitle = (TextView) itemView.findViewById(R.id.tv_news_item_title);
            newsTitle1 = (TextView) itemView.findViewById(R.id.tv_news_item_title_1);
            tagIcon = (ImageView) itemView.findViewById(R.id.img_news_item_tag);
            tagIcon1 = (ImageView) itemView.findViewById(R.id.img_news_item_tag_1);
            tvTag = (TextView) itemView.findViewById(R.id.tv_news_item_tag);
            tvTag1 = (TextView) itemView.findViewById(R.id.tv_news_item_tag_1);
            commentIcon = (ImageView) itemView.findViewById(R.id.img_comment_ico);
            commentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
            commentCount1 = (TextView) itemView.findViewById(R.id.tv_comment_count_1);
            readIcon = (ImageView) itemView.findViewById(R.id.readCount_ico);
            readCount = (TextView) itemView.findViewById(R.id.tv_read_count);
            readCount1 = (TextView) itemView.findViewById(R.id.tv_read_count_1);
            publishTime = (TextView) itemView.findViewById(R.id.tv_news_item_publish_time);
            publishTime1 = (TextView) itemView.findViewById(R.id.tv_news_item_publish_time_1);
            typeText = (TextView) itemView.findViewById(R.id.tv_news_item_type);
            livingTimeText = (TextView) itemView.findViewById(R.id.tv_news_item_living_time);
            livingReminder = (TextView) itemView.findViewById(R.id.tv_news_living_reminder);
            livingReminderRight = (TextView) itemView.findViewById(R.id.tv_news_living_reminder_right);
            includeNormal = itemView.findViewById(R.id.include_news_list_item_include_nomal);
            includeThreeImages = itemView.findViewById(R.id.include_news_list_item_include_nomal_three_images);
            lineView = itemView.findViewById(R.id.view_nomal_line);


            videoBottomLayout = (LinearLayout) itemView.findViewById(R.id.video_bottom_layout);
            copyrightText = (TextView) itemView.findViewById(R.id.tv_news_item_copyright);
            copyrightText1 = (TextView) itemView.findViewById(R.id.tv_news_item_copyright_1);
            videoCopyrightText = (TextView) itemView.findViewById(R.id.tv_video_item_copyright);
            durationView = (TextView) itemView.findViewById(R.id.right_bottom_time);
        }
    }


    /**
     * Returns itemHeight, which the adapter never assigns, so its value stays at the int default.
     */
    public int getItemHeight() {
        return itemHeight;
    }
}
