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

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SubscribeAdapter.OnSubscribeClickListener {

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        NewHeaderView headerView;

        public HeaderViewHolder(View view) {
            super(view);
            // The item view must be a NewHeaderView, otherwise this cast throws
            // ClassCastException.
            headerView = (NewHeaderView) view;
        }

    }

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
    public VideoViewHolder videoHolder;
    public ViewHolderBig bigHolderCache;
    public ArrayList<NewColumn> columns;
    private boolean isRefreshing;
    private SubHorizotalList horizontalList;
    private int itemWidth;
    private HashMap<String, String> headerItem;
    private int focusPosition;
    private int itemHeight;
    int themeColor;
    private String listImageSuffix;
    private HeaderViewHolder headerViewHolder;
    private String bigImageSuffix;
    private String listThreeImageSuffixWebp;
    private AliyunVodPlayerView fullScreenPlayerView;
    private String currentTitle;

    private Point screenPoint = new Point();

    private final int horizontalPadding = 32;
    private final int viewType0 = 0;
    private final int viewType1 = 1;
    private final int viewType2 = 2;
    private final int viewType3 = 3;
    private final int viewType4 = 4;
    private final int viewType5 = 5;
    private final int viewType6 = 6;
    private final int viewType7 = 7;
    private final int viewType8 = 8;
    /**
     * Type 16 is the columns header that resolveItemType returns for the first row.
     */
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

    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> cachedArticleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> normalArticleList = new ArrayList<>();
    public int columnIndex = 0;
    private String emptyString = "";
    private String columnIdParamPrefix = "&columnId=";
    private String subtype = "";
    private Boolean fullScreenFlag = Boolean.FALSE;
    int pageIndex = 1;
    private int bigPicStyle = 0;
    private int columnCount = 4;
    private String livingStartLabel = "直播开始时间";
    private String liveStartKeyAlt = "直播开始时间";
    private String livingEndLabel = "直播结束时间";
    private String liveEndKey = "直播结束时间";
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间"; // 投票开始时间
    private String voteEndKey = "投票结束时间";
    private String articleFileKey = "提问开始时间"; // 提问开始时间
    private String askEndKey = "提问结束时间";
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private boolean showPublishTime = true;
    private boolean imageOnLeft = true;
    private boolean isPauseAllVideosEnabled = true;
    private String defaultImageText = "1";
    private boolean hasColumns = false;
    private boolean hideReadCount = false;
    private boolean showCommentCount = true;
    private int titleMaxLength = 28;
    public OnItemClickListener itemClickListener = null;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    String selectedIds = null;
    private boolean completionHandled = false;
    private boolean hasSelection = false;
    private int pendingItemType = 0;

    private List<ShareRouteBean> shareRoutes = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctions = new ArrayList<>();
    private boolean hasShareData = false;

    /**
     * Starts at -1, before any play position has been set.
     */
    private volatile int currentPlayPosition = -1;
    private int lastPlayPosition = -1;
    public int screenWidth = 0;
    public int screenHeight = 0;
    private VideoViewHolder lastVisibleHolder = null;
    public boolean autoPlayEnabled = true;
    private boolean isPaused = false;
    private HashMap<Integer, VideoViewHolder> holderCache = new HashMap<>();
    private int lastPausePosition = -1;

    // 滚动停止后把列表对齐到下一条视频并开始播放
    RecyclerView.OnScrollListener scrollToPlayListener = new RecyclerView.OnScrollListener() {
        // Runs once per registration: it removes itself after the first idle state. It aligns the
        // row after focusPosition at half the screen height, then starts playback.
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Logger.info("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                layoutManager.scrollToPositionWithOffset(focusPosition + 1, screenHeight / 2);
                recyclerView.smoothScrollToPosition(focusPosition + 1);
                showPlayerControls();
                // autoPlayAt receives currentPlayPosition as read after setPlayPosition has
                // returned, so these two calls keep this order.
                setPlayPosition(focusPosition);
                autoPlayAt(currentPlayPosition);
                recyclerView.removeOnScrollListener(RvNewsAdapter.this.scrollToPlayListener);
            }
        }
    };

    private Activity activity;
    Context context;
    public int columnMode;
    private Column column;
    private NewsColumnRvListFragment fragment;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ShareHelper playerHelper;

    public RvNewsAdapter(Context context, ArrayList<HashMap<String, String>> list, int columnMode,
            Column column, String defaultPicStyle, NewsColumnRvListFragment fragment) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.context = context;
        // Keeps the caller's list reference, so later changes made by the caller through that
        // reference are visible here.
        this.articleList = list;
        this.columnMode = columnMode;
        this.column = column;
        this.subtype = defaultPicStyle;
        this.fragment = fragment;
        // The list is split before display settings are loaded.
        splitArticleList(list);
        loadDisplayConfig();
    }

    private void loadCover(String imageUrl, ImageView imageView) {
        // When not on Wi-Fi, no network request is made; the error drawable is shown as the cover.
        if (!themeData.isWiFi) {
            imageView.setImageDrawable(error);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
        } else {
            // GIF URLs, with either case of extension, get currentTitle appended. All other URLs
            // get the WebP list suffix.
            String suffix = (imageUrl != null && (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")))
                    ? currentTitle
                    : this.listThreeImageSuffixWebp;
            ((RequestBuilder) ((RequestBuilder) Glide
                    .with(this.context)
                    .load(imageUrl + suffix)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(this.error)).into(imageView);
            // The gray filter is applied after the load is started, only when the gray theme is
            // on.
            if (themeData.themeGray == 1) {
                ImageUtils.setGrayFilter(imageView);
            }
        }
    }

    private void setScreenBrightness(int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Maps 0–255 onto the window's 0–1 brightness scale. For example, 128 gives about 0.502.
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
        // Does nothing once the context is gone.
        if (context == null)
            return;
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A 0.5dp outline with a 30dp corner radius. Gray in the gray theme, otherwise themeColor;
        // Color.parseColor throws IllegalArgumentException for a malformed color string.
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

    private void pausePlayerAbove(int position) {
        View itemView = recyclerView.getLayoutManager().
                findViewByPosition(position);
        // findViewByPosition returns null for a position that is not laid out, so nothing is
        // paused in that case. Only a video row triggers a pause.
        if (itemView != null && recyclerView.getChildViewHolder(itemView) instanceof VideoViewHolder) {
            pauseListVideo();
            Logger.info("视频列表", "停止播放上面的" +
                    position);
        }
    }

    private void pausePlayerBelow(int position) {
        View itemView = recyclerView.getLayoutManager().
                findViewByPosition(position);
        // Same rule as pausePlayerAbove: pauses only when the laid-out row at this position is a
        // video row.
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
        // Malformed JSON is logged, not thrown. The caller gets whatever keys were read before the
        // failure, possibly none.
        try {
            JSONObject jsonArray = null;
            jsonArray = new JSONObject(strJson);
            Iterator iterator = jsonArray.keys();
            // 遍历jsonArray
            while (iterator.hasNext()) {
                // 获得key
                String key = iterator.next().toString();
                // Every value is stored as its toString form: nested objects keep their JSON text
                // and JSON null becomes "null".
                mapResult.put(key, jsonArray.get(key).toString());

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mapResult;
    }

    /**
     * Builds one view per comment in list order. An empty list gives an empty result.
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
            // The comment body gets a fixed 42dp height regardless of text length.
            layoutParams.height = DensityUtils.dip2px(context, 42.0F);
            recommendTopContent.setLayoutParams(layoutParams);

            RecCommentsBean commentsBean = commentsList.get(i);

            recommendTopContent.setText(commentsBean.getContent());

            String userName = commentsBean.getUserName();
            // Names longer than 10 characters are cut to the first 10 plus "...". For example, a
            // 12-character name shows 10 characters followed by "...".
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
        // Row 0 becomes the columns header only in columnMode 0, with columns present and z set.
        // Any other row 0 is typed from its own article.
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
            // A position equal to the list size reads the last element, position - 1.
            if ((articleList.size() == position)) {
                if ((articleList.size() >= position - 1)) {
                    map = articleList.get(position - 1);
                } else {
                    map = articleList.get(position);
                }
            } else {
                map = articleList.get(position);
            }
            // Outside columnMode 0 the columns header is placed at position 1 instead of 0.
            if (columns != null && columns.size() > 0 && position == 1 && z) {
                hasColumns = true;
                iIntValue = 16;
            }
        }
        // A header result skips the articleType mapping entirely.
        if (iIntValue != 16 && map != null) {
            String str = MapUtils.getString(map, "articleType");
            // bigPicStyle is a field and is overwritten only when the item carries bigPic, so an
            // item without bigPic keeps the previous item's value. For example, an item with
            // bigPic "1" followed by an articleType "1" item with no bigPic gives viewType10 for
            // both. A non-numeric bigPic throws NumberFormatException.
            if (!(StringUtils.isNull(MapUtils.getString(map, "bigPic")))) {
                bigPicStyle = Integer.parseInt(MapUtils.getString(map, "bigPic"));
            }
            switch (str) {
                case "0":
                    iIntValue = (bigPicStyle == 1 || bigPicStyle == 2) ? viewType9 : 1;
                    break;
                case "1":
                    iIntValue = (bigPicStyle == 1 || bigPicStyle == 2) ? viewType10 : 2;
                    break;
                case "2":
                    // In full-screen mode, video-style articles (type 2) always use viewType3,
                    // ignoring bigPic.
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
                    // A type 4 item with a vote or ask start time is shown as viewType7 rather
                    // than the plain or large style.
                    String vote = MapUtils.getString(map, voteStartKey);
                    String ask = MapUtils.getString(map, articleFileKey);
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
            // Any item with an activity start time becomes viewType7, whatever the switch chose.
            // The literal string "null" and an empty string do not count as a start time.
            String str2 = MapUtils.getString(map, activeStartKey);
            if (str2 != null && !"null".equalsIgnoreCase(str2) && str2.length() > 0) {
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
        // The current time is reduced to minute precision so it compares on the same scale as the
        // stored times.
        Date currentDate = DateUtils.parseDate(DateUtils.getNowTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        // Times that cannot be parsed give an empty map, the same as missing times.
        if (startDate == null || endDate == null) {
            return resultMap;
        }

        // Status codes: "0" means not started, with showTime counting down to the start. "1" means
        // in progress, with showTime counting down to the end. "2" means ended, with no showTime.
        // The checks are strict before/after, so a current time exactly equal to the start or end
        // gives an empty status.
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
            // When the end is not after the start, only identical start and end strings count as
            // ended. Otherwise the map stays empty.
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                DateUtils.getTimeDiff(null, currentDate, endDate);
                resultMap.put("livingStatus", "2");
            }
        }
        return resultMap;
    }
}
