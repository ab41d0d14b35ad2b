/*
 * Turns a list of string-keyed article maps into RecyclerView rows for a subscription column, with
 * optional leading blank and header rows. getItemViewType shifts each adapter position into an
 * itemList index using columnCount, newColumns and hasHeaderItem. getViewTypeNoAD then picks a
 * type from articleType, bigPic and the activity, vote and ask start times. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder repeats the same shift before filling the
 * row. Inline video rows share one player held in playerView and bigViewHolder, which is released
 * before another row binds it. Row taps go through ItemClickListener2, which routes by articleType
 * and reports the click.
 */
package com.tallalia.webview.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import android.content.res.ColorStateList;
import android.os.Build;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.widget.t.TimerMonitor;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.AspectRatioUtil;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.ReadStatusHelper;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.common.reminder.ReminderManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.subscribe.ui.SubNewsVerticalList;
import com.tallalia.webview.util.ShapeUtils;
import com.tallalia.webview.widget.RoundImageView;
import com.tallalia.webview.widget.SmallVideoRecHorizotalList;
import com.tallalia.webview.widget.TypefaceButton;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.ViewPagerGridView;
import com.youth.banner.util.BannerUtils;
import android.view.LayoutInflater;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.common.reminder.ReminderBean;
import com.tallalia.webview.common.reminder.ReminderStore;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.view.RatioFrameLayout;
import com.youth.banner.util.LogUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;

/**
 * Read-count, publish-time, placeholder and image-suffix choices are worked out once in the
 * constructor. onBindViewHolder still reads themeData directly for grey mode, the WiFi flag and
 * the theme colour, so those can differ from one bind to the next.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Implemented by callers and stored in itemClickListener. The three article holders call it
     * from their own onClick with getAdapterPosition(), which is the raw adapter position and
     * still counts the blank and header rows.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    

    

    
    }

    /**
     * When non-empty, this name wins over column.getFullNodeName() as the column name passed on by
     * ItemClickListener2 and the news-ranking callback. If both are empty, an empty string is
     * used.
     */
    private String columnName;
    /**
     * The holder whose player_layout currently hosts playerView. bindVideoPlayer sets it, and
     * releasePlayer restores that row's cover views before clearing it. setPlayerView dereferences
     * it without a check, so it must be set before that call.
     */
    private ViewHolderBig bigViewHolder;
    /**
     * The single inline player shared by every video row. bindVideoPlayer replaces it with a new
     * instance. releasePlayer and the destroyed-activity path in onPrepared set it to null, and
     * playVideo returns early when handed null.
     */
    private AliyunVodPlayerView playerView;
    /**
     * Sub-column entries for the header gallery. When non-null and non-empty, getViewTypeNoAD can
     * return type 16 for the header row. getItemViewType, onBindViewHolder and, for columnCount
     * above 1, getItemCount all change how many leading rows they account for.
     */
    public ArrayList<NewColumn> newColumns;
    /**
     * Shared scratch value, not stored per row. getViewTypeNoAD overwrites it for every row it
     * types, using 0 when bigPic is empty. The big-image binds re-read it from the bound row's
     * bigPic only when that field is present.
     */
    private int bigPicType;
    /**
     * Set by ItemClickListener2 to the map of the row tapped last.
     */
    private HashMap<String, String> extraParams;
    List<RecSubColumn.RecArticlesBean> articles = new ArrayList<>();
    /**
     * Named copies of view-type numbers. getViewTypeNoAD, onCreateViewHolder and onBindViewHolder
     * switch on the literal numbers, so these names only record what the values are.
     */
    private final int viewType19 = 19;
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
    private final int viewType9 = 9;
    private final int viewType10 = 10;
    private final int viewType11 = 11;
    private final int viewType12 = 12;
    private final int viewType13 = 13;
    private final int viewType14 = 14;
    private final int viewType15 = 15;
    private final int viewType27 = 27;
    private final int viewType28 = 28;
    private final int viewType29 = 29;
    private final int viewType30 = 30;
    private final int viewType31 = 31;
    private final int viewType32 = 32;
    private final int viewType33 = 33;
    /**
     * The caller's full row list, indexed directly by the shifted positions. With columnCount N,
     * onBindViewHolder reads entry position + N, so the first N entries never appear as data rows.
     * The constructor keeps the caller's list itself, so later changes by the caller show through
     * after a notify call.
     */
    private ArrayList<HashMap<String, String>> itemList;
    /**
     * The first columnCount entries of itemList, filled by splitColumnList. It stays empty when
     * columnCount is 0 or negative.
     */
    private ArrayList<HashMap<String, String>> secondaryList;
    /**
     * Entries after the first columnCount. When columnCount is 0 this is the caller's list itself
     * rather than a copy.
     */
    private ArrayList<HashMap<String, String>> restList;
    public int headerCount;
    private String urlPrefix;
    private String columnIdParam;
    /**
     * Holds the constructor's imageQuality argument. ItemClickListener2 writes it into each tapped
     * row under the "logourl" key before navigating.
     */
    private String logoUrl;
    private int selectedIndex;
    /**
     * Starts at 4 and is replaced by the "showCols" value when the column keyword is JSON carrying
     * that key.
     */
    private int showColumns;
    /**
     * Map keys used to read the start and end times of live streams, activities, votes and asks
     * from a row. buildLivingStatus, getViewTypeNoAD, AlarmClickListener and ItemClickListener2
     * look values up by these strings, so they must match the keys in the row maps exactly.
     */
    private String livingStartTimeKey;
    private String livingStartTimeLabel;
    private String livingEndTimeKey;
    private String livingEndTimeLabel;
    private String activeStartTimeKey;
    private String activeEndTimeKey;
    private String voteStartTimeKey;
    private String voteEndTimeKey;
    private String askStartTimeKey;
    private String askEndTimeKey;
    /**
     * getAccount reads its "login" entry to decide whether a signed-in account is cached.
     */
    public CacheManager cacheManager;
    /**
     * Whether read counts show on normal rows. The constructor settles it from the theme's
     * hide-all flag, column.showColRead and R.string.isShowReadCount, in that order of precedence.
     */
    private boolean showReadCount;
    /**
     * Live-row read-count flag, settled alongside showReadCount from R.string.isShowLiveReadCount.
     */
    private boolean showLiveReadCount;
    /**
     * Publish-date flag, settled from the theme's hide-all flag, column.showColPubTime and
     * R.string.isShowPublishTime.
     */
    private boolean showPublishTime;
    private String showDefaultImage;
    /**
     * Becomes true the first time getViewTypeNoAD returns 16. Until then getItemViewType and
     * onBindViewHolder skip the header shift, so the header row must be typed before later rows
     * for their indices to line up.
     */
    private boolean hasHeaderItem;
    /**
     * Passed unchanged to each SmallVideoRecHorizotalList built for type-32 rows. Starts at 1.
     */
    int playerIndex;
    /**
     * Set when the keyword JSON has "hideReadCount" equal to 1. It is consulted only in the
     * constructor branch taken when themeData is null.
     */
    private boolean hideReadCount;
    /**
     * True only when R.string.newListImageIsLeft is exactly "0".
     */
    private boolean imageOnLeft;
    /**
     * Horizontal space in dp that is subtracted from the screen width before the width is split
     * among three thumbnails.
     */
    private int horizontalPaddingDp;
    private View headerView;
    private View footerView;
    /**
     * Optional tap callback. The article holders' own onClick forwards the adapter position to it,
     * and when it is null those taps do nothing.
     */
    public ItemClickListener itemClickListener;
    private ThemeData themeData;
    /**
     * itemList index of the row whose play button was tapped last. It stays -1 until the first tap
     * and is read through getPlayPosition.
     */
    private int lastPlayPosition;
    private Activity activity;
    private Context context;
    public int columnCount;
    private Column column;
    /**
     * Parsed from R.string.isLivingShowVideo. If that string is not an integer it keeps its
     * default of 0.
     */
    private int livingShowVideo;
    /**
     * Query suffix appended to image URLs, chosen from leftImageShowNormalRatio. The webp form
     * adds a format conversion step to the same resize.
     */
    private String imageSuffixWebp;
    private String imageSuffix;
    /**
     * Resource id of the placeholder matching leftImageShowNormalRatio. A single-image row under
     * sourceTag "2" with no pic1 shows it.
     */
    private int placeholderRes;
    /**
     * Placeholder for the left-image ratio: the 16:9 image when that ratio is "1.7778", otherwise
     * the 4:3 one. The theme's downloaded bitmap replaces the bundled drawable when one is
     * configured and present on disk.
     */
    private Drawable placeholder43;
    private Drawable placeholder169;
    private Drawable placeholder31;
    private Drawable placeholder43Thumb;
    private Drawable placeholderBig21;
    private Drawable placeholderBig41;
    /**
     * Screen width in pixels, read once in the constructor. The three-image slot width is derived
     * from it.
     */
    private int screenWidth;
    /**
     * Width-to-height ratio for three-image slots, parsed from
     * R.string.listThreeArticalImageShowNormalRatio.
     */
    private float listThreeRatio;
    private String listThreeImageSuffixWebp;
    private String listThreeImageSuffix;
    private Drawable listThreeDrawable;
    /**
     * Pixel size shared by every slot in a three-image row. The constructor derives it from the
     * screen width, the padding and listThreeRatio.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Accent colour: grey in grey mode, the parsed themeColor when one is set, otherwise
     * R.color.theme_color. Used for the player, the ranking buttons, the countdown and the special
     * and live badges.
     */
    private int accentColor;

    /**
     * Builds the adapter over dataList and keeps the caller's list rather than copying it. context
     * must be an Activity, because it is cast for window and navigation calls. column must be
     * non-null, since its keyword and display flags are read at once. columnCount is the number of
     * leading entries kept out of the data rows, and imageQuality is stored as logoUrl.
     */
    public SubDetailAdapter(Context context, ArrayList<HashMap<String, String>> dataList, int columnCount, Column column, String imageQuality) {
        this.itemList = new ArrayList<>();
        this.secondaryList = new ArrayList<>();
        this.restList = new ArrayList<>();
        this.headerCount = 0;
        this.urlPrefix = "";
        this.columnIdParam = "&columnId=";
        this.logoUrl = "";
        this.selectedIndex = 0;
        this.showColumns = 4;
        this.livingStartTimeKey = "直播开始时间";
        this.livingStartTimeLabel = "直播开始时间";
        this.livingEndTimeKey = "直播结束时间";
        this.livingEndTimeLabel = "直播结束时间";
        this.activeStartTimeKey = "活动开始时间";
        this.activeEndTimeKey = "活动结束时间";
        this.voteStartTimeKey = "投票开始时间";
        this.voteEndTimeKey = "投票结束时间";
        this.askStartTimeKey = "提问开始时间";
        this.askEndTimeKey = "提问结束时间";
        this.cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.showReadCount = true;
        this.showLiveReadCount = true;
        this.showPublishTime = true;
        this.showDefaultImage = "1";
        this.hasHeaderItem = false;
        this.playerIndex = 1;
        this.hideReadCount = false;
        this.imageOnLeft = true;
        this.horizontalPaddingDp = 28;
        this.headerView = null;
        this.footerView = null;
        this.itemClickListener = null;
        // The application context is cast to ThemeData, so the application class must extend it or
        // construction fails with a ClassCastException.
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.lastPlayPosition = -1;
        // Because of this cast, a context that is not an Activity fails at construction rather
        // than at the first window or navigation call.
        this.activity = (Activity) context;
        this.context = context;
        // Replaces the empty list allocated above with the caller's list itself.
        this.itemList = dataList;
        this.columnCount = columnCount;
        this.column = column;
        this.logoUrl = imageQuality;
        String keyword = column.keyword;

        // The column keyword may carry a JSON object with display options
        if (!StringUtils.isBlank(keyword)) {
            // Both keys are read inside one try. With {"showCols":3}, showColumns becomes 3, then
            // getInt("hideReadCount") throws for the missing key and the catch leaves
            // hideReadCount false. A keyword that is not JSON leaves both defaults unchanged.
            try {
                JSONObject jsonObject = new JSONObject(keyword);
                if (jsonObject.has("showCols")) {
                    this.showColumns = jsonObject.getInt("showCols");
                }
                if (1 == jsonObject.getInt("hideReadCount")) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            // A non-numeric resource value is ignored, and livingShowVideo keeps its default of 0.
            this.livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e2) {
        }
        this.showDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Must run after columnCount is assigned above, because the split reads it.
        splitColumnList(dataList);
        String string = context.getString(R.string.isShowReadCount);
        String string2 = context.getString(R.string.isShowLiveReadCount);
        
        // Precedence is the theme's hide-all flag first, then column.showColRead equal to "1",
        // which hides both counts. After that, each resource flag hides its own count only when it
        // is exactly "0". For example, with showColRead null, isShowReadCount "0" and
        // isShowLiveReadCount "1", normal counts are hidden and live counts shown.
        if (this.themeData != null && this.themeData.isHideAllReadCount) {
            this.showReadCount = false;
            this.showLiveReadCount = false;
        } else if (this.themeData != null && !this.themeData.isHideAllReadCount) {
            String readCount = column.showColRead;
            if (readCount == null || !readCount.equals("1")) {
                if (!StringUtils.isBlank(string) && string.equals("0")) {
                    this.showReadCount = false;
                } else {
                    this.showReadCount = true;
                }
                if (!StringUtils.isBlank(string2) && string2.equals("0")) {
                    this.showLiveReadCount = false;
                } else {
                    this.showLiveReadCount = true;
                }
            } else {
                this.showReadCount = false;
                this.showLiveReadCount = false;
            }
        } else {
            // Reached only when themeData is null. Here the keyword's hideReadCount supplies the
            // default instead of true.
            if (!StringUtils.isBlank(string) && string.equals("0")) {
                this.showReadCount = false;
            } else {
                this.showReadCount = !this.hideReadCount;
            }
            if (!StringUtils.isBlank(string2) && string2.equals("0")) {
                this.showLiveReadCount = false;
            } else {
                this.showLiveReadCount = !this.hideReadCount;
            }
        }
        
        String publishTime = context.getString(R.string.isShowPublishTime);
        // Same precedence as the read counts: the theme's hide-all flag, then
        // column.showColPubTime equal to "1", then the resource flag, where only an exact "0"
        // hides the date.
        if (this.themeData != null && this.themeData.isHideAllPublishDate) {
            this.showPublishTime = false;
        } else if (this.themeData != null && !this.themeData.isHideAllPublishDate) {
            String pubTime = column.showColPubTime;
            if (pubTime != null && pubTime.equals("1")) {
                this.showPublishTime = false;
            } else {
                if (!StringUtils.isBlank(publishTime) && publishTime.equals("0")) {
                    this.showPublishTime = false;
                } else {
                    this.showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isBlank(publishTime) && publishTime.equals("0")) {
                this.showPublishTime = false;
            } else {
                this.showPublishTime = true;
            }
        }
        
        String ratio = context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio string is compared exactly, so "1.3333" or "4:3" falls to the final else,
        // which uses the same 4:3 values as "1.3334". The resize asks for 240×180 for 4:3 and
        // 240×135 for 16:9, since 240 / 180 ≈ 1.333 and 240 / 135 ≈ 1.778.
        if (ratio.equals("1.3334")) {
            this.imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            this.placeholderRes = R.drawable.holder_43;
            // The downloaded placeholder is used only when the theme names a placeholder image and
            // the bitmap file already exists under AppPaths.appDir. Otherwise the bundled drawable
            // is loaded.
            if (this.themeData != null && !StringUtils.isBlank(this.themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md43.png").exists()) {
                this.placeholder43 = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.appDir + "/bitmap_md43.png"));
            } else {
                this.placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (ratio.equals("1.7778")) {
            this.imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            this.placeholderRes = R.drawable.holder_big_169;
            if (this.themeData != null && !StringUtils.isBlank(this.themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md169.png").exists()) {
                this.placeholder43 = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.appDir + "/bitmap_md169.png"));
            } else {
                this.placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            this.imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            this.placeholderRes = R.drawable.holder_43;
            if (this.themeData != null && !StringUtils.isBlank(this.themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md43.png").exists()) {
                this.placeholder43 = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.appDir + "/bitmap_md43.png"));
            } else {
                this.placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        
        this.imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        
        // The 16:9, 3:1 and second 4:3 placeholders follow the same rule as above: the theme's
        // bitmap from AppPaths.appDir when it is configured and present, else the bundled
        // drawable. The 2:1 and 4:1 placeholders always come from resources.
        if (this.themeData != null && !StringUtils.isBlank(this.themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md169.png").exists()) {
            this.placeholder169 = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.appDir + "/bitmap_md169.png"));
        } else {
            this.placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        if (this.themeData != null && !StringUtils.isBlank(this.themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md31.png").exists()) {
            this.placeholder31 = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.appDir + "/bitmap_md31.png"));
        } else {
            this.placeholder31 = context.getResources().getDrawable(R.drawable.holder_31);
        }
        if (this.themeData != null && !StringUtils.isBlank(this.themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md43.png").exists()) {
            this.placeholder43Thumb = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.appDir + "/bitmap_md43.png"));
        } else {
            this.placeholder43Thumb = context.getResources().getDrawable(R.drawable.holder_43);
        }
        this.placeholderBig21 = context.getResources().getDrawable(R.drawable.holder_big_21);
        this.placeholderBig41 = context.getResources().getDrawable(R.drawable.holder_big_41);
        this.screenWidth = ScreenUtils.getScreenWidth(context);
        Logger.d("SubDetailAdapter", "SubDetailAdapter-displayWith-" + this.screenWidth);
        
        // Float.valueOf is not guarded here, so a non-numeric ratio resource throws
        // NumberFormatException during construction.
        this.listThreeRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio)).floatValue();
        ratio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // Same exact-string selection as for the left-image ratio. The placeholder reuses
        // placeholder43Thumb or placeholder169 instead of decoding another bitmap.
        if (ratio.equals("1.3334")) {
            this.listThreeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            this.listThreeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            this.listThreeDrawable = this.placeholder43Thumb;
        } else if (ratio.equals("1.7778")) {
            this.listThreeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            this.listThreeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            this.listThreeDrawable = this.placeholder169;
        } else {
            this.listThreeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            this.listThreeImageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            this.listThreeDrawable = this.placeholder43Thumb;
        }
        
        // Three images share the screen width minus the horizontal padding
        this.imageWidth = (this.screenWidth - DensityUtils.dip2px(context, this.horizontalPaddingDp)) / 3;
        // Worked example: a 1080 px screen at density 3 turns 28 dp into 84 px. That gives
        // imageWidth = (1080 − 84) / 3 = 332, and with ratio 1.3334, imageHeight = (int) (332 /
        // 1.3334) = 248.
        this.imageHeight = (int) (((float) this.imageWidth) / this.listThreeRatio);
        Logger.d("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + this.imageWidth + "，listThreeImageHeightPx：" + this.imageHeight);
        
        // themeGray 1 selects grey, and 0 with a colour set parses themeColor. Any other case
        // uses the bundled theme colour.
        if (this.themeData.themeGray == 1) {
            this.accentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (this.themeData.themeGray == 0 && !StringUtils.isEmpty(this.themeData.themeColor)) {
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, so a non-empty themeColor must be in a form it accepts, such as #RRGGBB.
            this.accentColor = Color.parseColor(this.themeData.themeColor);
        } else {
            this.accentColor = context.getResources().getColor(R.color.theme_color);
        }
    }

    // Puts the first columnCount items into secondaryList and the others into restList
    private void splitColumnList(ArrayList<HashMap<String, String>> dataList) {
        // With columnCount 0 nothing is split off: restList becomes the caller's list itself and
        // secondaryList stays empty. A negative columnCount makes itemCount negative below, so
        // every entry lands in restList.
        if (this.columnCount == 0) {
            this.restList = dataList;
            return;
        }
        // Example: columnCount 2 over five entries puts entries 0 and 1 in secondaryList and
        // entries 2 to 4 in restList. columnCount 10 over three entries puts all three in
        // secondaryList.
        int itemCount = Math.min(this.columnCount, dataList.size());
        this.secondaryList.clear();
        this.restList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            HashMap<String, String> item = dataList.get(i);
            if (i <= itemCount - 1) {
                this.secondaryList.add(item);
            } else {
                this.restList.add(item);
            }
        }
    }

    /**
     * Collects playback details from the current player and passes them to AnalyticsReporter. It
     * does nothing when no player is bound. Any exception, such as a null media info or an
     * unparsable publish time, is caught and printed, so reporting never interrupts playback.
     */
    private void reportVideoPlay(String videoId, String publishTime, String columnId, String columnName, String title) {
        try {
            if (getPlayerView() != null) {
                int mediaDuration = getPlayerView().getCurrentMediaInfo().getDuration();
                String mediaUri = "";
                if (getPlayerView().currentUrl != null) {
                    mediaUri = getPlayerView().currentUrl;
                }
                // The format is the text after the last dot of the URL, so ".../clip.m3u8" gives
                // "m3u8". A URL without a dot yields the whole URL, and an empty URL yields ""
                // because split returns one empty element.
                String[] uriParts = mediaUri.split("\\.");
                String videoFormat = "mp4";
                if (uriParts.length > 0) {
                    videoFormat = uriParts[uriParts.length - 1];
                }
                String publishTimestamp = "";
                if (!StringUtils.isEmpty(publishTime)) {
                    // publishTime must match yyyy-MM-dd HH:mm:ss. It is sent as epoch milliseconds
                    // in string form, and an empty value sends an empty string.
                    publishTimestamp = "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(publishTime).getTime();
                }
                // Play position and duration are sent in seconds
                AnalyticsReporter.getInstance().reportMediaPlay(columnId, columnName, mediaUri, videoFormat, title, publishTimestamp, videoId,
                        "" + Math.round(getPlayerView().y * 0.001), "" + Math.round(mediaDuration * 0.001));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Two lists hold the same entries when their JSON is the same. */
    private static boolean isSameList(List a, List b) {
        // Compares the lists by their serialised form, so element order matters. Two null lists
        // both serialise to "null" and compare equal. Each call serialises both lists in full, so
        // cost grows with list size on every bind that uses it.
        return new Gson().toJson(a).equals(new Gson().toJson(b));
    }

    private void setScreenBrightness(int brightness) {
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Maps a 0–255 level onto the 0–1 window brightness range, so 128 gives about 0.502. Only
        // this activity's window changes.
        layoutParams.screenBrightness = ((float) brightness) / 255.0f;
        window.setAttributes(layoutParams);
    }

    private void applyThemeTextStyle(TextView textView) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(DensityUtils.dip2px(this.context, 0.5f), this.themeData.themeGray == 1 ? this.context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(this.themeData.themeColor));
        gradientDrawable.setCornerRadius((float) DensityUtils.dip2px(this.context, 30.0f));
        textView.setBackgroundDrawable(gradientDrawable);
        textView.setTextColor(this.themeData.themeGray == 1 ? this.context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(this.themeData.themeColor));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Gates publish times in view types 1, 3–6, 9–15, 29 and 30. When it is false, those rows hide
     * every publish-time view they set.
     */
    private boolean isSubscribed;
    private boolean hasHeader;
    /**
     * Selects one of two image-loading modes. "1" and "2" differ in suffixes and placeholders, and
     * in whether a row without a picture hides the image or shows a placeholder. Any other value
     * leaves the images as placeholders or hidden, with nothing fetched.
     */
    private String sourceTag;
    /**
     * Receives, through setOrientation, the itemList index of the row tapped last.
     */
    private int orientation;
    protected String liveStatusKey;
    private int viewTypeNormal;
    private int viewTypeBig;
    private int viewTypeFour;
    private int viewTypeSix;
    private int viewTypeAsk;
    private int viewTypeTen;
    private int viewTypeEleven;
    private int viewTypeActive;
    private int viewTypeLive;
    private int viewTypeSmall;

    /**
     * Forwarded to NavigationHelper when opening articles, components and image sets.
     */
    public int layoutMode;



    /**
     * Returns the view type for itemList entry position. isHeader lets position 0 (with
     * columnCount 0) or position 1 (otherwise) become the type-16 header when newColumns is
     * non-empty. Callers pass false when that entry is real data. With leading columns, a position
     * equal to the list size reads the last entry, and a larger position returns 99.
     */
    private int getViewTypeNoAD(int position, boolean isHeader) {
        HashMap<String, String> map = null;
        // 16 marks the header row of the column list, 99 a row without data
        int viewType = 99;
        HashMap<String, String> item;
        // Position 0 reads entry 0 directly, so itemList must be non-empty. It becomes the header
        // only when columnCount is 0.
        if (position == 0) {
            // 头布局
            item = itemList.get(position);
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
            if (itemList.size() == position) {
                if (itemList.size() >= position - 1) {
                    item = itemList.get(position - 1);
                } else {
                    item = itemList.get(position);
                }
            } else {
                item = itemList.get(position);
            }
            // With leading columns the header sits at position 1 instead of 0.
            if (newColumns != null && newColumns.size() > 0 && position == 1 && isHeader) {
                hasHeaderItem = true;
                viewType = 16;
            }
        }
        // The header row does not read its entry, so classification is skipped for it.
        if (viewType != 16) {
            map = item;
        }
        if (map != null) {
            String articleType = MapUtils.getString(map, "articleType");
            // bigPic must be an integer string when present, since Integer.parseInt is not
            // guarded. bigPic 1 or 2 selects the big-image variant of a type.
            if (!StringUtils.isEmpty(MapUtils.getString(map, "bigPic"))) {
                bigPicType = Integer.parseInt(MapUtils.getString(map, "bigPic"));
            } else {
                bigPicType = 0;
            }
            // Switching on a null String throws NullPointerException, so every classified row
            // needs an articleType. Normal/big pairs: "0", "5" and unknown give 1/9, "1" 2/10, "2"
            // 3/11, "3" 4/12, "4" 5/13, "6" 6/14, "7" 7/15, "21" 29/30. Regardless of bigPic, "8"
            // gives 8, "110" 31, "111" 32, "112" 27 and "113" 28. Example: "2" with bigPic "1"
            // gives 11, and with no bigPic gives 3.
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
                case "4": {
                    viewType = 13;
                    if (bigPicType != 1 && bigPicType != 2) {
                        viewType = 5;
                    }
                    // A link row that has a vote or ask start time becomes an activity row (type
                    // 7) instead. The literal text "null" counts as absent.
                    String voteStart = MapUtils.getString(map, voteStartTimeKey);
                    String askStart = MapUtils.getString(map, askStartTimeKey);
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

            // Any row, whatever its articleType, becomes type 7 when it carries an activity start
            // time, overriding the choice above.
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
        // timeType picks the start and end keys. "living", "active" and "vote" match ignoring
        // case, while "ask" matches only in lower case. Any other value leaves both times empty,
        // so an empty map is returned.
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
        // An empty map means the status is unknown. Callers treat a missing "livingStatus" as the
        // plain, untimed label.
        if (StringUtils.isEmpty(startTimeStr) || StringUtils.isEmpty(endTimeStr)) {
            return livingStatus;
        }

        Logger.debug("SubDetailAdapter", "SubDetailAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
        // All three times are compared at minute precision after parsing with yyyy-MM-dd HH:mm.
        Date nowTime = DateUtils.parseDate(DateUtils.getCurrentDateTime(), "yyyy-MM-dd HH:mm");
        Date startDate = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
        // Unparsable start or end times also give the empty map.
        if (startDate == null || endDate == null) {
            return livingStatus;
        }
        // Example with start 10:00 and end 12:00 on the same day. At 09:30 the status is "0" with
        // the span to the start; at 11:30 it is "1" with the span to the end; at 12:30 it is "2"
        // with no showTime. At exactly 10:00 or 12:00 none of the before/after tests holds, and
        // the status is "".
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
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                // 已结束
                DateUtils.formatTimeSpan(null, nowTime, endDate);
                livingStatus.put("livingStatus", "2");
            }
        }
        return livingStatus;
    }

    /**
     * Reads the "recArticles" JSON array string from a row. Returns null for a null row, a row
     * without the key, or text that is not a JSON array. The array is re-serialised before it
     * reaches the bean parser.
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

    /**
     * Same contract as parseRecArticles, for the "recSubs" key. The ranking bind uses the result
     * only to test for null.
     */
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
     * Reads the "rankPhaseInfor" object, so the key must be spelled exactly so. Returns null for a
     * missing row, a missing key or bad JSON, and the ranking buttons then ignore taps.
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
     * Creates a fresh player inside holder.player_layout, configures it and wires every listener
     * to this holder's views. The play-button handler calls releasePlayer first, so at most one
     * row holds a player. The string parameters are only forwarded to reportVideoPlay from the
     * listeners.
     */
    private void bindVideoPlayer(final ViewHolderBig holder, final String title, final String videoId,
            final String columnId, final String articleId) {
        // Remembered so that releasePlayer can restore this row's cover views later.
        bigViewHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);
        // Each call builds a new view with accentColor and the grey-mode flag; no earlier instance
        // is reused.
        playerView = new AliyunVodPlayerView(context, activity, accentColor, themeData.themeGray == 1,
                "");

        // Clears any view left from an earlier play on this recycled holder before adding the new
        // player.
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
        // Playback cache files go in video_save_cache under DeviceUtils.getRootPath().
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
        // The progress bar follows the theme: a grey drawable in grey mode, otherwise a tint with
        // accentColor. Tinting needs API 21, so older devices keep the layout's default look.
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
                reportVideoPlay("pause", videoId, title, columnId, articleId);
            }

            @Override
            public void start() {
                // Starting a video clears the shared audio-playing flag.
                AudioPlayerManager.isPlaying = false;
                reportVideoPlay("play", videoId, title, columnId, articleId);
            }
        });
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.error("小窗视频", "===onPrepared==");
                // onDestroy后不做onPrepare操作
                if (DeviceUtils.isApi17OrHigher() && activity.isDestroyed() || playerView == null) {
                    reportVideoPlay("play", videoId, title, columnId, articleId);
                    if (playerView != null) {
                        // Above API 25 the inner view is hidden first, as releasePlayer does. The
                        // reference is then cleared so later callbacks see null.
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
                // On the first rendered frame the seek bar's maximum becomes the media duration,
                // so the progress updates below use the same scale. Without media info the
                // previous maximum stays.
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
                // When the return-home monitor is enabled, finishing a video re-enables and starts
                // it. The play-button handler disables and resets it, so the monitor is paused
                // only while a video plays.
                if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                    TimerMonitor.enabled = true;
                    TimerMonitor monitor = TimerMonitor.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L);
                    monitor.start();
                }
                reportVideoPlay("ended", videoId, title, columnId, articleId);
                Logger.info("小窗视频", "onCompletion=====播放结束");
                // Restores the same cover state that releasePlayer sets but keeps the player
                // object, so a later release still handles it.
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
                reportVideoPlay("error", videoId, title, columnId, articleId);
            }
        });
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.y() {

            @Override
            public void a(int brightness) {
                // The level goes to the activity window first, then back into the player while it
                // still exists.
                setScreenBrightness(brightness);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.z() {
            @Override
            public void a(float width) {
                // The incoming value is divided by 100 before it is passed on, so 50 becomes 0.5.
                playerView.setCurrentVolume(width / 100);
            }
        });
        // 播放器网络变更提示
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.d0() {
            @Override
            public void a() {
                // Whenever this fires, the row's cover layout is hidden.
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });

        // 播放器进度条
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.w() {
            @Override
            public void a(long width) {
                // Positions are cast to int and ignored when they pass the media duration, for
                // example 60500 against a duration of 60000.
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
                    // While the cover layout is visible the bar is left alone. Otherwise the thin
                    // bottom bar appears only when the control view reports its controls hidden.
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
                    // In full screen, V is called with AliyunScreenMode.Small. In any other mode
                    // the tap changes nothing here.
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

    /**
     * Stores the map without copying it; ItemClickListener2 passes the tapped row itself.
     */
    public void setExtraParams(HashMap extraParams) {
        this.extraParams = extraParams;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Starts loading videoUrl into the given player. It returns at once for null, which covers a
     * player released while a page request was in flight. A 5000 ms network timeout and one retry
     * are written into the current config before I0 receives the source, so they apply to this
     * load.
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
     * Returns the last bound video row to its cover state: cover and small player area visible,
     * player layout and progress bar hidden. It then lets go of the player and clears both
     * references, so a second call finds bigViewHolder null and does nothing.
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
        if (itemList == null) {
            return 0;
        }
        // With columnCount above 1, data rows start at entry columnCount after the leading
        // rows, so the count covers the leading rows plus the remaining entries.
        if (columnCount > 1) {
            // Example: 10 entries with columnCount 3 give 10 − 3 + 2 = 9 rows when newColumns is
            // non-empty (blank row, header, entries 3–9). Without newColumns they give 10 − 3 + 1
            // = 8 rows (blank row, entries 3–9). A list shorter than columnCount is clamped to 0
            // rows.
            return Math.max(0, itemList.size() - columnCount + (newColumns != null && newColumns.size() > 0 ? 2 : 1));
        }
        // With columnCount 0 or 1, every entry counts as one row.
        return itemList.size();
    }

    /**
     * Maps an adapter position to an itemList index and returns that entry's type. With
     * columnCount 3, non-empty newColumns and the header already seen: position 0 gives 0 (blank),
     * 1 gives 16 (header), 2 reads entry 3 and 5 reads entry 6. Without newColumns, 0 gives 0 and
     * 1 reads entry 3. With columnCount 0 and a header, 0 gives 16 and position k reads entry k −
     * 1.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        int realPosition = position;
        // With leading columns, position 0 is always a blank type-0 row. Only with columnCount 0
        // does it show data or the header.
        if (position == 0) {
            if (columnCount == 0) {
                viewType = getViewTypeNoAD(realPosition, true);
            }
        } else {
            if (columnCount > 0 && hasHeaderItem && newColumns != null && newColumns.size() > 0) {
                // Entry 1 is read with isHeader false, because getViewTypeNoAD reports index 1 as
                // the header when isHeader is true and newColumns is non-empty.
                if (columnCount == 1 && realPosition == 2) {
                    return getViewTypeNoAD(1, false);
                }
                // Skips the blank row and the header, then jumps past the leading columns, so
                // position p reads entry p − 2 + columnCount.
                if (realPosition >= 2) {
                    realPosition -= 2;
                    realPosition += columnCount;
                }
            }
            if (columnCount == 0 && hasHeaderItem && newColumns != null && newColumns.size() > 0) {
                // With columnCount 0 the header is row 0, so each later row reads the entry before
                // it. isHeader is false so that entry 0 is not taken for the header.
                if (realPosition > 0) {
                    return getViewTypeNoAD(realPosition - 1, false);
                }
            }
            if (newColumns == null || newColumns.size() <= 0) {
                // Without a header only the blank row is skipped, so position p reads entry p − 1
                // + columnCount.
                if (columnCount != 0 && columnCount > 0) {
                    realPosition--;
                    realPosition += columnCount;
                }
            }
            // With leading columns and newColumns, position 1 reaches here unshifted and comes
            // back as 16. That call is what first sets hasHeaderItem.
            viewType = getViewTypeNoAD(realPosition, true);
        }
        return viewType;
    }

    private int currentPosition;
    /**
     * Copied into a new list for every SmallVideoRecHorizotalList that a type-32 bind builds, so
     * the horizontal list never holds this list itself.
     */
    List<RecSubColumn.RecArticlesBean> recArticles = new ArrayList<>();
    private int viewTypeThree;
    private int viewTypeFive;
    private int viewTypeSeven;
    private int viewTypeNine;
    private int viewTypeRecommend;
    private int viewTypeSubRanking;
    private int viewTypeNewsRanking;
    private int viewTypeCountDown;
    private int viewTypeAds;
    private ArrayList<HashMap<String, String>> thirdList;
    /**
     * Overwritten during binding whenever an item carries a non-empty "bigPic". An item without
     * one has it reset to 0 when its view type is worked out.
     */
    private int sectionType;
    private String rankTimeKey;
    /**
     * Whether the count line shows for live rows (articleType "6"), used in place of
     * showReadCount.
     */
    private boolean showJoinCount;
    /**
     * Passed to each SmallVideoRecHorizotalList built for type-32 rows.
     */
    private boolean autoPlay;
    /**
     * Chooses the left or right image, frame and play-icon views in single-image rows.
     */
    private boolean isLeftLayout;
    /**
     * In live rows of the normal layout, 0 shows the reminder button for streams not yet started,
     * and any other value hides it.
     */
    private int reminderMode;
    /**
     * Query suffixes for single-image thumbnails. The GIF variant is used for URLs ending in .gif
     * or .GIF.
     */
    private String thumbImageSuffix;
    private String thumbGifImageSuffix;
    private Drawable thumbPlaceholder;
    /**
     * Placeholders keyed by the aspect code given to AspectRatioUtil: ratio3Placeholder for code
     * 3, ratio5Placeholder for code 5, and the rest for ad rows with codes 1, 2 and 4.
     */
    private Drawable ratio5Placeholder;
    private Drawable ratio3Placeholder;
    private Drawable ratio1Placeholder;
    private Drawable ratio2Placeholder;
    private Drawable ratio4Placeholder;
    /**
     * Suffix for GIF URLs in three-image rows, paired with imageSuffix for other URLs.
     */
    private String gifImageSuffix;
    /**
     * Placeholder for three-image slots, image-set slots and the first triple-graph slot.
     */
    private Drawable defaultPlaceholder;

    /**
     * Holder for the type-16 header. The gallery is added into layoutGallery on the first bind
     * only.
     */
    static class ViewHolderSubColumn extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        public ViewHolderSubColumn(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for type-31 countdown rows: an image, a left label, the count and its unit, over a
     * tinted bar sized to the count.
     */
    static class ViewHolderCountDown extends RecyclerView.ViewHolder {
        @BindView(R.id.countDown_img)
        ImageView countDownImg;
        @BindView(R.id.countDown_text_count)
        TextView countDownTextCount;
        @BindView(R.id.countDown_text_left)
        TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        TextView countDownTextRight;
        @BindView(R.id.countdownbg_img)
        ImageView countDownbgImg;

        public ViewHolderCountDown(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * Holder for type-32 rows. layoutGallery receives one horizontal list each time a bind decides
     * to rebuild it.
     */
    static class ViewHolderSmallVideoSpecial extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        protected ViewHolderSmallVideoSpecial() {
            super(null);
        }

        ViewHolderSmallVideoSpecial(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    

    
    }

    /**
     * Holder for type-28 news-ranking rows. list_layout draws the ranked articles, and the two
     * ranking views open the full list.
     */
    static class ViewHolderSubNewsRanking extends RecyclerView.ViewHolder {
        @BindView(R.id.list_layout)
        SubNewsVerticalList list_layout;
        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.title)
        TypefaceButton title;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;

        ViewHolderSubNewsRanking(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Fills a holder in three stages. It gets the type from getItemViewType using the raw
     * position, shifts the position past the blank and header rows the same way, and reads the
     * row's common fields. It then switches on the type. Holders are recycled across rows of the
     * same type and keep whatever the last bind left, so the branches set visibility explicitly.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Typed from the unshifted position, because getItemViewType applies its own shift. The
        // shift below must stay in step with it.
        int viewType = getItemViewType(position);
        // Recommended subscriptions from "recSubs" whose isHide is 0. Types 27 and 32 read it.
        List<RecSubColumn.RecSubsBean> list = new ArrayList<>();
        // Three shapes are built on every bind: a 30 px pill with a 1 px grey or themeColor
        // outline, a 45 px pill outlined in the end colour, and a filled 45 px pill.
        // GradientDrawable radii and strokes are in pixels, so they look smaller on denser
        // screens.
        GradientDrawable shapeBackground = new GradientDrawable();
        shapeBackground.setCornerRadius(30);

        GradientDrawable shapestrokeBackground2 = new GradientDrawable();
        shapestrokeBackground2.setCornerRadius(45);
        if (themeData.themeGray == 1) {
            shapestrokeBackground2.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            shapestrokeBackground2.setStroke(1, context.getResources().getColor(R.color.living_type_end_color));
        } else {
            shapestrokeBackground2.setStroke(1, context.getResources().getColor(R.color.theme_color));
        }

        GradientDrawable shapeBackground2 = new GradientDrawable();
        shapeBackground2.setCornerRadius(45);
        if (themeData.themeGray == 1) {
            shapeBackground2.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            shapeBackground2.setColor(context.getResources().getColor(R.color.living_type_end_color));
        } else {
            shapeBackground2.setColor(context.getResources().getColor(R.color.theme_color));
        }

        if (themeData.themeGray == 1) {
            shapeBackground.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
        } else {
            // Color.parseColor throws for an empty or malformed themeColor, so binding needs a
            // parsable themeColor whenever grey mode is off.
            shapeBackground.setStroke(1, Color.parseColor(themeData.themeColor));
        }

        // Skip the header rows before indexing into the data list
        if (columnCount > 0 && hasHeaderItem) {
            // Example with columnCount 3 and a header: adapter position 5 becomes 3, and
            // articlePosition below becomes 6, the same entry getItemViewType typed.
            if (newColumns != null && newColumns.size() > 0) {
                if (position >= 2) {
                    position = position - 2;
                }
            }
        }

        if (columnCount == 0 && hasHeaderItem) {
            if (newColumns != null && newColumns.size() > 0) {
                if (position > 0) {
                    position = position - 1;
                }
            }
        }
        // Unlike the branches above, this one does not wait for hasHeaderItem. Without newColumns
        // the blank row is always skipped.
        if (newColumns == null || newColumns.size() <= 0) {
            if (columnCount != 0 && columnCount > 0) {
                position = position - 1;
            }
        }

        int articlePosition = position + columnCount;
        // item is null only past the end of itemList. The data cases below read it without checks,
        // so they rely on getItemCount keeping articlePosition in range.
        final HashMap<String, String> item = itemList.size() > articlePosition ? itemList.get(articlePosition) : null;

        String recName = null;
        String subShowStyle = "1";
        String recTag = null;
        String recType = null;
        String parentId = null;
        String fileId = null;
        String title = null;
        String tag = null;
        String publishTime = null;
        String realPublishTime = null;
        String isCopyRight = null;
        String pic1 = null;
        String pic2 = null;
        String pic3 = null;
        String imgUrl = null;
        String articleType = null;
        String readCountText = null;

        if (item != null) {
            if (item.containsKey("recName")) {
                recName = item.get("recName");
            }
            // Hidden subscriptions, those with isHide other than 0, are dropped. subShowStyle is
            // read only when "recSubs" parses.
            if (item.containsKey("recSubs")) {
                List<RecSubColumn.RecSubsBean> subs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(item.get("recSubs"));
                if (subs != null) {
                    list.clear();
                    for (int i = 0; i < subs.size(); i++) {
                        if (subs.get(i).getIsHide() == 0) {
                            list.add(subs.get(i));
                        }
                    }
                    if (item.containsKey("subShowStyle")) {
                        subShowStyle = item.get("subShowStyle");
                    }
                }
            }
            if (item.containsKey("recTag")) {
                recTag = item.get("recTag");
            }
            if (item.containsKey("recType")) {
                recType = item.get("recType");
            }
            if (item.containsKey("parentID")) {
                parentId = item.get("parentID");
            }
            fileId = item.get("fileID");
            title = item.get("title");
            tag = item.get("tag");
            // Tags are cut to their first six characters, so an eight-character tag loses its last
            // two.
            if (tag != null) {
                int tagLength = tag.length();
                if (tagLength > 6) {
                    tag = tag.substring(0, 6);
                }
            }

            publishTime = item.get("publishTime");
            // An empty or missing publish time becomes null, so the isEmpty checks below skip
            // setting text.
            if (publishTime != null && !publishTime.equals("")) {
                publishTime = DateUtils.formatPublishTime(publishTime);
            } else {
                publishTime = null;
            }
            realPublishTime = item.get("realPublishTime");
            if (realPublishTime != null && !realPublishTime.equals("")) {
                realPublishTime = DateUtils.formatPublishTime(realPublishTime);
            } else {
                realPublishTime = null;
            }

            if (item.containsKey("isCopyright")) {
                isCopyRight = item.get("isCopyright");
            }

            pic1 = item.get("pic1");
            pic2 = item.get("pic2");
            pic3 = item.get("pic3");
            imgUrl = item.get("imgUrl");

            articleType = item.get("articleType");

            // countClick must be numeric when present, since Float.valueOf throws otherwise. Live
            // rows (articleType "6") get the join suffix and other rows the read suffix.
            // readCountText stays null when there is no count.
            if (!StringUtils.isEmpty(item.get("countClick"))) {
                float readCount = Float.valueOf(item.get("countClick"));
                if ("6".equals(articleType)) {
                    readCountText = StringUtils.formatCount(readCount) + context.getResources().getString(R.string.people_join);
                } else {
                    readCountText = StringUtils.formatCount(readCount) + context.getResources().getString(R.string.people_read);
                }
            }
        }

        switch (viewType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            // Normal article rows. One layout carries three alternatives: a single left or right
            // thumbnail, a three-image strip, and a triple-graph variant inflated from a ViewStub.
            // The branches below pick one and hide the others.
            case 29: {
                ViewHolderNomal viewHolder = (ViewHolderNomal) holder;
                // For a 16:9 thumbnail ratio, the image frame is widened to 143 dp and the bottom
                // bar set to 34 dp. The ratio is a resource, so every row of this adapter gets the
                // same sizes.
                if (context.getResources().getString(R.string.leftImageShowNormalRatio).equals("1.7778")) {
                    ViewGroup.LayoutParams lp = viewHolder.flNewsListNomalLeftImage.getLayoutParams();
                    lp.width = DensityUtils.dip2px(context, 143);
                    viewHolder.flNewsListNomalLeftImage.setLayoutParams(lp);

                    ViewGroup.LayoutParams bottomLp = viewHolder.itemBottom.getLayoutParams();
                    bottomLp.height = DensityUtils.dip2px(context, 34);
                    viewHolder.itemBottom.setLayoutParams(bottomLp);
                }

                // Resets views that a previous row on this holder may have shown.
                viewHolder.ll_videoplayer.setVisibility(View.GONE);
                viewHolder.layNewsNomalTitle.setVisibility(View.GONE);
                viewHolder.title_bottom_splite_view.setVisibility(View.GONE);
                viewHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                viewHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                viewHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                viewHolder.tvNewsItemTitle1.setVisibility(View.VISIBLE);

                boolean isTripleGraph = false;
                // isTripleGraph equal to "1", in any case, selects the triple-graph layout. A
                // missing key means the ordinary layouts.
                if (item.containsKey("isTripleGraph")) {
                    String type = item.get("isTripleGraph");
                    if (type.equalsIgnoreCase("1")) {
                        isTripleGraph = true;
                    }
                }

                if (isTripleGraph && articleType != null && articleType.equals("0")) {
                    viewHolder.old_style_images_layout.setVisibility(View.GONE);
                    // ViewStub.inflate may run only once, so the holder keeps the stub and the
                    // three image views after the first inflation. Later binds call setVisibility
                    // on the stub, which after inflation applies to the inflated layout.
                    if (viewHolder.threeImageStub == null) {
                        View newTypeTitle = (viewHolder.threeImageStub = (ViewStub) viewHolder.itemRootView.findViewById(R.id.three_img_stub)).inflate();
                        viewHolder.threeImageStub.setVisibility(View.VISIBLE);
                        if (viewHolder.threeImage1 == null) {
                            viewHolder.threeImage1 = (RoundImageView) newTypeTitle.findViewById(R.id.new_style_images_1);
                        }
                        if (viewHolder.threeImage2 == null) {
                            viewHolder.threeImage2 = (RoundImageView) newTypeTitle.findViewById(R.id.new_style_images_2);
                        }
                        if (viewHolder.threeImage3 == null) {
                            viewHolder.threeImage3 = (RoundImageView) newTypeTitle.findViewById(R.id.new_style_images_3);
                        }
                    }
                    viewHolder.three_imgs_title.setVisibility(View.VISIBLE);
                    viewHolder.newstyle_bottom_layout.setVisibility(View.VISIBLE);
                    viewHolder.three_imgs_title.setText(StringUtils.formatTitle(title, context));
                } else {
                    viewHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (viewHolder.threeImageStub != null) {
                        viewHolder.threeImageStub.setVisibility(View.GONE);
                    }
                    viewHolder.newstyle_bottom_layout.setVisibility(View.GONE);
                    viewHolder.three_imgs_title.setVisibility(View.GONE);
                }

                // Triple-graph slots. With WiFi off each slot shows a placeholder and nothing
                // loads. Under sourceTag "1" the raw URLs load; under "2" the first slot adds the
                // resize suffix; any other tag shows placeholders. Slots two and three fall back
                // to ic_topic_discuss_image21.
                if (isTripleGraph) {
                    viewHolder.threeImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolder.threeImage1.setAdjustViewBounds(true);
                    if ("1".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!this.themeData.isWiFi) {
                                viewHolder.threeImage1.setImageDrawable(defaultPlaceholder);
                            } else {
                                Glide.with(context).load(pic1)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolder.threeImage1);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolder.threeImage1);
                                }
                            }
                        } else {
                            viewHolder.threeImage1.setImageDrawable(defaultPlaceholder);
                        }
                    } else if ("2".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!this.themeData.isWiFi) {
                                viewHolder.threeImage1.setImageDrawable(defaultPlaceholder);
                            } else {
                                // A URL ending in .gif or .GIF gets gifImageSuffix and any other
                                // gets imageSuffix, so "a.jpg" gets the 240×180 suffix under a 4:3
                                // ratio. ".Gif" matches neither test and is treated as a still
                                // image.
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolder.threeImage1);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolder.threeImage1);
                                }
                            }
                        } else {
                            viewHolder.threeImage1.setImageDrawable(defaultPlaceholder);
                        }
                    } else {
                        viewHolder.threeImage1.setImageDrawable(defaultPlaceholder);
                    }

                    viewHolder.threeImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!this.themeData.isWiFi) {
                                viewHolder.threeImage2.setImageDrawable(context.getResources()
                                        .getDrawable(R.drawable.ic_topic_discuss_image21));
                            } else {
                                Glide.with(context).load(pic2)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21))
                                        .into(viewHolder.threeImage2);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolder.threeImage2);
                                }
                            }
                        } else {
                            viewHolder.threeImage2.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!this.themeData.isWiFi) {
                                viewHolder.threeImage2.setImageDrawable(context.getResources()
                                        .getDrawable(R.drawable.ic_topic_discuss_image21));
                            } else {
                                Glide.with(context).load(pic2)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolder.threeImage2);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolder.threeImage2);
                                }
                            }
                        } else {
                            viewHolder.threeImage2.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolder.threeImage2.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_topic_discuss_image21));
                    }

                    viewHolder.threeImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!this.themeData.isWiFi) {
                                viewHolder.threeImage3.setImageDrawable(context.getResources()
                                        .getDrawable(R.drawable.ic_topic_discuss_image21));
                            } else {
                                Glide.with(context).load(pic3)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21))
                                        .into(viewHolder.threeImage3);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolder.threeImage3);
                                }
                            }
                        } else {
                            viewHolder.threeImage3.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!this.themeData.isWiFi) {
                                viewHolder.threeImage3.setImageDrawable(context.getResources()
                                        .getDrawable(R.drawable.ic_topic_discuss_image21));
                            } else {
                                Glide.with(context).load(pic3)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolder.threeImage3);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolder.threeImage3);
                                }
                            }
                        } else {
                            viewHolder.threeImage3.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolder.threeImage3.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }

                // True only when pic1, pic2 and pic3 are all non-empty.
                boolean hasThreeImages = !StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3);
                TextView titleView;
                // The plain three-image strip is used for ordinary articles (type "0") that are
                // not triple-graph and carry all three pictures, so hasThreeImages is true inside
                // this branch.
                if (articleType != null && articleType.equals("0") && !isTripleGraph && !StringUtils.isEmpty(pic1)
                        && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3)) {
                    viewHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                    // With WiFi off each slot shows defaultPlaceholder and nothing is fetched. In
                    // grey mode the loaded image is desaturated.
                    if ("1".equals(sourceTag)) {
                        viewHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!this.themeData.isWiFi) {
                                viewHolder.saImgNewsImageRou1.setImageDrawable(defaultPlaceholder);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolder.saImgNewsImageRou1);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolder.saImgNewsImageRou1);
                                }
                            }
                        } else {
                            viewHolder.saImgNewsImageRou1.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(sourceTag)) {
                        viewHolder.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!this.themeData.isWiFi) {
                                viewHolder.saImgNewsImageRou1.setImageDrawable(defaultPlaceholder);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolder.saImgNewsImageRou1);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolder.saImgNewsImageRou1);
                                }
                            }
                        } else {
                            viewHolder.saImgNewsImageRou1.setImageDrawable(defaultPlaceholder);
                            viewHolder.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolder.saImgNewsImageRou1.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolder.saImgNewsImageRou1.setVisibility(View.GONE);
                    }
                    // Each slot is imageWidth × imageHeight from the constructor, with a 6 dp gap
                    // after the first and second slots.
                    LinearLayout.LayoutParams layoutParamsOne = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    layoutParamsOne.rightMargin = DensityUtils.dip2px(context, 6);
                    viewHolder.saImgNewsImageRou1.setLayoutParams(layoutParamsOne);

                    if ("1".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (!this.themeData.isWiFi) {
                                viewHolder.saImgNewsImageRou2.setImageDrawable(defaultPlaceholder);
                            } else {
                                Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolder.saImgNewsImageRou2);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolder.saImgNewsImageRou2);
                                }
                            }
                        } else {
                            viewHolder.saImgNewsImageRou2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(sourceTag)) {
                        viewHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolder.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (!this.themeData.isWiFi) {
                                viewHolder.saImgNewsImageRou2.setImageDrawable(defaultPlaceholder);
                            } else {
                                Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolder.saImgNewsImageRou2);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolder.saImgNewsImageRou2);
                                }
                            }
                        } else {
                            viewHolder.saImgNewsImageRou2.setImageDrawable(defaultPlaceholder);
                            viewHolder.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolder.saImgNewsImageRou2.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolder.saImgNewsImageRou2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParamsTwo = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    layoutParamsTwo.rightMargin = DensityUtils.dip2px(context, 6);
                    viewHolder.saImgNewsImageRou2.setLayoutParams(layoutParamsTwo);

                    if ("1".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (!this.themeData.isWiFi) {
                                viewHolder.saImgNewsImageRou3.setImageDrawable(defaultPlaceholder);
                            } else {
                                Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolder.saImgNewsImageRou3);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolder.saImgNewsImageRou3);
                                }
                            }
                        } else {
                            viewHolder.saImgNewsImageRou3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(sourceTag)) {
                        viewHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolder.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (!this.themeData.isWiFi) {
                                viewHolder.saImgNewsImageRou3.setImageDrawable(defaultPlaceholder);
                            } else {
                                Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolder.saImgNewsImageRou3);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolder.saImgNewsImageRou3);
                                }
                            }
                        } else {
                            viewHolder.saImgNewsImageRou3.setImageDrawable(defaultPlaceholder);
                            viewHolder.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            viewHolder.saImgNewsImageRou3.setAdjustViewBounds(true);
                        }
                    } else {
                        viewHolder.saImgNewsImageRou3.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParamsThree = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    viewHolder.saImgNewsImageRou3.setLayoutParams(layoutParamsThree);

                    // The click listener below uses this view to grey the title as soon as it is
                    // tapped.
                    viewHolder.tvNewsItemTitle1.setText(StringUtils.formatTitle(title, context));
                    titleView = viewHolder.tvNewsItemTitle1;
                    viewHolder.tvNewsItemCopyright1.setVisibility(View.GONE);
                    viewHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyRight) && isCopyRight.equals("1")) {
                        applyThemeTextStyle(viewHolder.tvNewsItemCopyright1);
                        if (isTripleGraph) {
                            applyThemeTextStyle(viewHolder.tvNewsItemCopyright11);
                        } else {
                            viewHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                        }
                    }
                    // Live rows use showJoinCount and other rows showReadCount. The second count
                    // view appears only in the triple-graph layout.
                    if (articleType.equals("6")) {
                        viewHolder.tvReadCount1.setVisibility(showJoinCount ? View.VISIBLE : View.GONE);
                        if (isTripleGraph) {
                            viewHolder.tv_read_count_11.setVisibility(showJoinCount ? View.VISIBLE : View.GONE);
                        } else {
                            viewHolder.tv_read_count_11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        if (isTripleGraph) {
                            viewHolder.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        } else {
                            viewHolder.tv_read_count_11.setVisibility(View.GONE);
                        }
                    }
                    viewHolder.tvReadCount1.setText(readCountText);
                    viewHolder.tv_read_count_11.setText(readCountText);
                    // When isSubscribed is false the time views are hidden below, so any text a
                    // previous row left in them is not seen.
                    if (!StringUtils.isEmpty(publishTime) && isSubscribed) {
                        viewHolder.tvNewsItemPublishTime1.setText(publishTime);
                        viewHolder.tvNewsItemPublishTime11.setText(publishTime);
                        viewHolder.tv_news_item_publish_time_left.setText(publishTime);
                    }
                    if (!StringUtils.isEmpty(tag)) {
                        viewHolder.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolder.tvNewsItemTag1.setText(tag);
                        if (isTripleGraph) {
                            viewHolder.tvNewsItemTag11.setVisibility(View.VISIBLE);
                            viewHolder.tvNewsItemTag11.setText(tag);
                        } else {
                            viewHolder.tvNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.tvNewsItemTag1.setVisibility(View.GONE);
                        viewHolder.tvNewsItemTag11.setVisibility(View.GONE);
                    }
                    // Because hasThreeImages holds in this branch, the left-aligned time view is
                    // the one shown to subscribers, and tvNewsItemPublishTime1 is hidden.
                    if (isTripleGraph) {
                        viewHolder.tvNewsItemPublishTime11.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
                        viewHolder.tv_news_item_publish_time_left.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvNewsItemPublishTime11.setVisibility(View.GONE);
                    }
                    if (hasThreeImages) {
                        viewHolder.tv_news_item_publish_time_left.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
                        viewHolder.tvNewsItemPublishTime1.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvNewsItemPublishTime1.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
                        viewHolder.tv_news_item_publish_time_left.setVisibility(View.GONE);
                    }
                    // Titles of articles already read turn dark grey.
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(item, "fileID"))) {
                        viewHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(item, "fileID"))) {
                            viewHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                } else {
                    // Single-thumbnail layout. Video types "2" and "21" show the play overlay on
                    // the image side, types "0" and "22" may show an audio overlay, and other
                    // types hide the overlay.
                    if (articleType != null && (articleType.equals("2") || articleType.equals("21"))) {
                        if (!isTripleGraph) {
                            if (isLeftLayout) {
                                viewHolder.center_play_icon.setVisibility(View.VISIBLE);
                                viewHolder.center_play_icon.setImageResource(R.drawable.video_play_start);
                            } else {
                                viewHolder.center_play_icon2.setVisibility(View.VISIBLE);
                                viewHolder.center_play_icon2.setImageResource(R.drawable.video_play_start);
                            }
                        }
                    } else if (!"22".equals(articleType) && !articleType.equals("0")) {
                        if (!isTripleGraph) {
                            if (isLeftLayout) {
                                if (articleType.equals("2")) {
                                    viewHolder.center_play_icon.setVisibility(View.VISIBLE);
                                }
                                if (articleType.equals("21")) {
                                    viewHolder.center_play_icon.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.center_play_icon.setVisibility(View.GONE);
                                }
                            } else {
                                viewHolder.center_play_icon2.setVisibility(View.GONE);
                            }
                        }
                    } else if (!isTripleGraph) {
                        // The audio URL comes from the escaped key or, failing that, "audioUrl".
                        // Only a URL whose last three characters are mp3, in any case, gets the
                        // audio icon: "a.MP3" does, "a.mp3?t=1" does not.
                        String audioUrl = item.get("\u97f3\u9891\u6587\u4ef6");
                        if (StringUtils.isEmpty(audioUrl)) {
                            audioUrl = item.get("audioUrl");
                        }
                        if (audioUrl != null && audioUrl.length() > 3) {
                            String suffix = audioUrl.substring(audioUrl.length() - 3, audioUrl.length());
                            Logger.log("subfix", suffix);
                            if (suffix != null && suffix.equalsIgnoreCase("mp3") && !isTripleGraph) {
                                if (isLeftLayout) {
                                    viewHolder.center_play_icon.setVisibility(View.VISIBLE);
                                    viewHolder.center_play_icon.setImageResource(R.drawable.audio_new_icon);
                                } else {
                                    viewHolder.center_play_icon2.setVisibility(View.VISIBLE);
                                    viewHolder.center_play_icon2.setImageResource(R.drawable.audio_new_icon);
                                }
                            }
                        }
                    }

                    viewHolder.tvNewsItemCopyright1.setVisibility(View.GONE);
                    viewHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyRight) && isCopyRight.equals("1")) {
                        applyThemeTextStyle(viewHolder.tvNewsItemCopyright1);
                        if (isTripleGraph) {
                            applyThemeTextStyle(viewHolder.tvNewsItemCopyright11);
                        } else {
                            viewHolder.tvNewsItemCopyright11.setVisibility(View.GONE);
                        }
                    }
                    viewHolder.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    if (isTripleGraph) {
                        viewHolder.tv_read_count_11.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolder.tv_read_count_11.setVisibility(View.GONE);
                    }
                    viewHolder.tvReadCount1.setText(readCountText);
                    viewHolder.tv_read_count_11.setText(readCountText);
                    if (!StringUtils.isEmpty(publishTime) && isSubscribed) {
                        viewHolder.tvNewsItemPublishTime1.setText(publishTime);
                        viewHolder.tvNewsItemPublishTime11.setText(publishTime);
                    }
                    viewHolder.tvNewsItemPublishTime1.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
                    if (isTripleGraph) {
                        viewHolder.tvNewsItemPublishTime11.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolder.tvNewsItemPublishTime11.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(tag)) {
                        viewHolder.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolder.tvNewsItemTag1.setText(tag);
                        if (isTripleGraph) {
                            viewHolder.tvNewsItemTag11.setVisibility(View.VISIBLE);
                            viewHolder.tvNewsItemTag11.setText(tag);
                        } else {
                            viewHolder.tvNewsItemTag11.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.tvNewsItemTag1.setVisibility(View.GONE);
                        viewHolder.tvNewsItemTag11.setVisibility(View.GONE);
                    }
                    // Visibility table: the left layout shows the left frame and image, the right
                    // layout shows the right ones, and the triple-graph layout hides both.
                    viewHolder.includeNewsListItemIncludeNomal.setVisibility(!isTripleGraph ? View.VISIBLE : View.GONE);
                    viewHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                    viewHolder.flNewsListNomalLeftImage.setVisibility(isLeftLayout && !isTripleGraph ? View.VISIBLE : View.GONE);
                    viewHolder.flNewsListNomalRightImage.setVisibility(isLeftLayout || isTripleGraph ? View.GONE : View.VISIBLE);
                    viewHolder.saImgNewsImageRou.setVisibility(isLeftLayout && !isTripleGraph ? View.VISIBLE : View.GONE);
                    viewHolder.saImgNewsImageRightRou.setVisibility(isLeftLayout || isTripleGraph ? View.GONE : View.VISIBLE);
                    // Under sourceTag "1" a row without pic1 hides the thumbnail and its frame, so
                    // the text spans the row. Under "2" it shows placeholderRes instead. With WiFi
                    // off a placeholder is shown and nothing loads.
                    if ("1".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            (isLeftLayout ? viewHolder.saImgNewsImageRou : viewHolder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            if (!this.themeData.isWiFi) {
                                if (isLeftLayout) {
                                    viewHolder.saImgNewsImageRou.setImageDrawable(thumbPlaceholder);
                                } else {
                                    viewHolder.saImgNewsImageRightRou.setImageDrawable(thumbPlaceholder);
                                }
                            } else {
                                // Type-29 rows load pic2 with the thumbnail suffix; other rows
                                // load pic1.
                                if (viewType == 29) {
                                    Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? thumbGifImageSuffix : thumbImageSuffix))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(thumbPlaceholder)
                                            .into(isLeftLayout ? viewHolder.saImgNewsImageRou : viewHolder.saImgNewsImageRightRou);
                                } else {
                                    Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? thumbGifImageSuffix : thumbImageSuffix))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(thumbPlaceholder)
                                            .into(isLeftLayout ? viewHolder.saImgNewsImageRou : viewHolder.saImgNewsImageRightRou);
                                }
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(isLeftLayout ? viewHolder.saImgNewsImageRou : viewHolder.saImgNewsImageRightRou);
                                }
                            }
                        } else {
                            (isLeftLayout ? viewHolder.saImgNewsImageRou : viewHolder.saImgNewsImageRightRou).setVisibility(View.GONE);
                            (isLeftLayout ? viewHolder.flNewsListNomalLeftImage : viewHolder.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(sourceTag)) {
                        (isLeftLayout ? viewHolder.saImgNewsImageRou : viewHolder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            (isLeftLayout ? viewHolder.saImgNewsImageRou : viewHolder.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            if (!this.themeData.isWiFi) {
                                if (isLeftLayout) {
                                    viewHolder.saImgNewsImageRou.setImageDrawable(thumbPlaceholder);
                                } else {
                                    viewHolder.saImgNewsImageRightRou.setImageDrawable(thumbPlaceholder);
                                }
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? thumbGifImageSuffix : thumbImageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(thumbPlaceholder)
                                        .into(isLeftLayout ? viewHolder.saImgNewsImageRou : viewHolder.saImgNewsImageRightRou);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(isLeftLayout ? viewHolder.saImgNewsImageRou : viewHolder.saImgNewsImageRightRou);
                                }
                            }
                        } else {
                            (isLeftLayout ? viewHolder.saImgNewsImageRou : viewHolder.saImgNewsImageRightRou).setImageResource(placeholderRes);
                            (isLeftLayout ? viewHolder.saImgNewsImageRou : viewHolder.saImgNewsImageRightRou)
                                    .setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (isLeftLayout ? viewHolder.saImgNewsImageRou : viewHolder.saImgNewsImageRightRou).setVisibility(View.GONE);
                    }

                    viewHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    titleView = viewHolder.tvNewsItemTitle;
                    viewHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyRight) && isCopyRight.equals("1")) {
                        applyThemeTextStyle(viewHolder.tvNewsItemCopyright);
                    }
                    if (articleType != null && articleType.equals("6")) {
                        viewHolder.tvReadCount.setVisibility(showJoinCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolder.tvReadCount.setText(readCountText);
                    // Specials prefer realPublishTime when present; other rows use publishTime.
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                        viewHolder.tvNewsItemPublishTime.setText(realPublishTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        viewHolder.tvNewsItemPublishTime.setText(publishTime);
                    }
                    viewHolder.tvNewsItemPublishTime.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
                    if (!StringUtils.isEmpty(tag)) {
                        viewHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolder.tvNewsItemTag.setText(tag);
                    } else {
                        viewHolder.tvNewsItemTag.setVisibility(View.GONE);
                    }
                    viewHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                    // Specials get the left badge with the special label: grey in grey mode,
                    // themeColor on the shared pill when grey mode is 0, and the bundled drawable
                    // for any other grey value.
                    if (articleType.equals("3")) {
                        viewHolder.tvNewsItemType.setVisibility(View.GONE);
                        viewHolder.tv_news_item_type_left.setVisibility(View.VISIBLE);
                        if (this.themeData.themeGray == 1) {
                            viewHolder.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolder.tv_news_item_type_left.setBackgroundDrawable(shapeBackground);
                        } else if (this.themeData.themeGray == 0) {
                            viewHolder.tv_news_item_type_left.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolder.tv_news_item_type_left.setBackgroundDrawable(shapeBackground);
                        } else {
                            viewHolder.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.theme_color));
                            viewHolder.tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        viewHolder.tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    } else if (articleType.equals("6")) {
                        // The live status comes from the living start and end keys. The reminder
                        // view is the left or right one, matching the image side.
                        HashMap<String, String> livingStatusMap = buildLivingStatus(item, "living");
                        Logger.log("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        TextView reminderView = isLeftLayout ? viewHolder.tvNewsLivingReminder : viewHolder.tvNewsLivingReminderRight;
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            viewHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            // Every known status starts with the start-countdown text. Status 1
                            // replaces it with the end text, and status 2 hides the view.
                            viewHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                    + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            int livingStatus = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                                try {
                                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception ignored) {
                                }
                            }
                            if (livingStatus == 0) {
                                viewHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                // The reminder button shows only when reminderMode is 0. Its label
                                // depends on whether a reminder exists for this fileID, which must
                                // be numeric.
                                if (reminderMode == 0) {
                                    reminderView.setVisibility(View.VISIBLE);
                                } else {
                                    reminderView.setVisibility(View.GONE);
                                }
                                if (!ReminderManager.isReminderSet(context, Integer.valueOf(item.get("fileID")))) {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                // AlarmClickListener toggles the reminder and updates this label.
                                reminderView.setOnClickListener(new AlarmClickListener(reminderView, item));
                            } else if (1 == livingStatus) {
                                reminderView.setVisibility(View.GONE);
                                viewHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                if (this.themeData.themeGray == 1) {
                                    viewHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolder.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                                } else if (this.themeData.themeGray == 0) {
                                    viewHolder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolder.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                                } else {
                                    viewHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                    viewHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }
                                viewHolder.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolder.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime")
                                        + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatus) {
                                reminderView.setVisibility(View.GONE);
                                viewHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                if (this.themeData.themeGray == 1) {
                                    viewHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolder.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                                } else if (this.themeData.themeGray == 0) {
                                    viewHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.living_type_end_color));
                                    viewHolder.tvNewsItemType.setBackgroundDrawable(shapestrokeBackground2);
                                } else {
                                    viewHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                    viewHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                viewHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {
                                reminderView.setVisibility(View.GONE);
                                viewHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                if (this.themeData.themeGray == 1) {
                                    viewHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolder.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                                } else if (this.themeData.themeGray == 0) {
                                    viewHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.living_type_end_color));
                                    viewHolder.tvNewsItemType.setBackgroundDrawable(shapestrokeBackground2);
                                } else {
                                    viewHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                    viewHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                }
                            }
                        } else {
                            // Without a usable status the row gets the plain live label and no
                            // reminder.
                            reminderView.setVisibility(View.GONE);
                            viewHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (this.themeData.themeGray == 1) {
                                viewHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolder.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                            } else if (this.themeData.themeGray == 0) {
                                viewHolder.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolder.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                            } else {
                                viewHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolder.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }
                        }
                        // Live rows show the status badge in place of the tag and the publish
                        // time.
                        viewHolder.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvNewsItemType.setVisibility(View.GONE);
                        viewHolder.tv_news_item_type_left.setVisibility(View.GONE);
                    }
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(item, "fileID"))) {
                        viewHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(item, "fileID"))) {
                            viewHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }

                // Taps on the content area open the row through ItemClickListener2, with the same
                // map as item and its itemList index.
                viewHolder.layNewsNomalContext.setOnClickListener(new ItemClickListener2(titleView, itemList.get(articlePosition), articlePosition));

                // Tag colour: grey in grey mode and themeColor when grey mode is 0. Other values
                // keep the layout's colour.
                if (this.themeData.themeGray == 1) {
                    viewHolder.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolder.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else if (this.themeData.themeGray == 0) {
                    viewHolder.tvNewsItemTag.setTextColor(Color.parseColor(themeData.themeColor));
                    viewHolder.tvNewsItemTag1.setTextColor(Color.parseColor(themeData.themeColor));
                    viewHolder.tvNewsItemTag11.setTextColor(Color.parseColor(themeData.themeColor));
                }

                // The divider is 0.8 dp tall with 8 dp side margins.
                LinearLayout.LayoutParams newsItemLayoutParams = (LinearLayout.LayoutParams) viewHolder.view_nomal_line.getLayoutParams();
                newsItemLayoutParams.height = DensityUtils.dip2px(context, 0.8f);
                newsItemLayoutParams.rightMargin = DensityUtils.dip2px(context, 8);
                newsItemLayoutParams.leftMargin = DensityUtils.dip2px(context, 8);
                viewHolder.view_nomal_line.setLayoutParams(newsItemLayoutParams);
                // With a picture, the title always takes exactly two lines and the bottom bar
                // shows. Without one, the title wraps to at most two lines and the bar shows only
                // when it has content: both counts enabled, a subscription, isCopyright other than
                // "0" (a missing value counts), a visible badge, or a tag.
                if (!StringUtils.isBlank(pic1)) {
                    viewHolder.tvNewsItemTitle.setLines(2);
                    viewHolder.itemBottom.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvNewsItemTitle.setMaxLines(2);
                    if (showReadCount && showJoinCount || isSubscribed || !"0".equals(isCopyRight)
                            || viewHolder.tv_news_item_type_left.getVisibility() == View.VISIBLE
                            || viewHolder.tvNewsItemType.getVisibility() == View.VISIBLE || !StringUtils.isBlank(tag)) {
                        viewHolder.itemBottom.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.itemBottom.setVisibility(View.GONE);
                    }
                }
            }
            break;
            // Image-set rows. Three image slots are always shown, each with a placeholder when its
            // picture is missing, plus an optional triple-graph variant.
            case 2: {
                ViewHolderImageNomal viewHolderImageNomal = (ViewHolderImageNomal) holder;

                viewHolderImageNomal.layNewsNomalTitle.setVisibility(View.GONE);
                viewHolderImageNomal.title_bottom_splite_view.setVisibility(View.GONE);
                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                TextView titleView = viewHolderImageNomal.tvNewsItemTitle;
                viewHolderImageNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(readCountText);

                boolean isTripleGraph = false;
                if (item.containsKey("isTripleGraph")) {
                    String type = item.get("isTripleGraph");
                    if (type.equalsIgnoreCase("1")) {
                        isTripleGraph = true;
                    }
                }
                // Same one-time ViewStub inflation as in the normal row.
                if (isTripleGraph) {
                    viewHolderImageNomal.old_style_images_layout.setVisibility(View.GONE);
                    if (viewHolderImageNomal.threeImageStub == null) {
                        View newTypeTitle = (viewHolderImageNomal.threeImageStub = (ViewStub) viewHolderImageNomal.itemRootView.findViewById(R.id.three_img_stub)).inflate();
                        viewHolderImageNomal.threeImageStub.setVisibility(View.VISIBLE);
                        if (viewHolderImageNomal.threeImage1 == null) {
                            viewHolderImageNomal.threeImage1 = (RoundImageView) newTypeTitle.findViewById(R.id.new_style_images_1);
                        }
                        if (viewHolderImageNomal.threeImage2 == null) {
                            viewHolderImageNomal.threeImage2 = (RoundImageView) newTypeTitle.findViewById(R.id.new_style_images_2);
                        }
                        if (viewHolderImageNomal.threeImage3 == null) {
                            viewHolderImageNomal.threeImage3 = (RoundImageView) newTypeTitle.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    viewHolderImageNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (viewHolderImageNomal.threeImageStub != null) {
                        viewHolderImageNomal.threeImageStub.setVisibility(View.GONE);
                    }
                }

                if (isTripleGraph) {
                    viewHolderImageNomal.threeImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.threeImage1.setAdjustViewBounds(true);
                    if ("1".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!this.themeData.isWiFi) {
                                viewHolderImageNomal.threeImage1.setImageDrawable(defaultPlaceholder);
                            } else {
                                Glide.with(context).load(pic1)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolderImageNomal.threeImage1);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolderImageNomal.threeImage1);
                                }
                            }
                        } else {
                            viewHolderImageNomal.threeImage1.setImageDrawable(defaultPlaceholder);
                        }
                    } else if ("2".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!this.themeData.isWiFi) {
                                viewHolderImageNomal.threeImage1.setImageDrawable(defaultPlaceholder);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolderImageNomal.threeImage1);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolderImageNomal.threeImage1);
                                }
                            }
                        } else {
                            viewHolderImageNomal.threeImage1.setImageDrawable(defaultPlaceholder);
                        }
                    } else {
                        viewHolderImageNomal.threeImage1.setImageDrawable(defaultPlaceholder);
                    }
                    viewHolderImageNomal.threeImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!this.themeData.isWiFi) {
                                viewHolderImageNomal.threeImage2.setImageDrawable(context.getResources()
                                        .getDrawable(R.drawable.ic_topic_discuss_image21));
                            } else {
                                Glide.with(context).load(pic2)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21))
                                        .into(viewHolderImageNomal.threeImage2);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolderImageNomal.threeImage2);
                                }
                            }
                        } else {
                            viewHolderImageNomal.threeImage2.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!this.themeData.isWiFi) {
                                viewHolderImageNomal.threeImage2.setImageDrawable(context.getResources()
                                        .getDrawable(R.drawable.ic_topic_discuss_image21));
                            } else {
                                Glide.with(context).load(pic2)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolderImageNomal.threeImage2);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolderImageNomal.threeImage2);
                                }
                            }
                        } else {
                            viewHolderImageNomal.threeImage2.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderImageNomal.threeImage2.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_topic_discuss_image21));
                    }

                    viewHolderImageNomal.threeImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!this.themeData.isWiFi) {
                                viewHolderImageNomal.threeImage3.setImageDrawable(context.getResources()
                                        .getDrawable(R.drawable.ic_topic_discuss_image21));
                            } else {
                                Glide.with(context).load(pic3)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21))
                                        .into(viewHolderImageNomal.threeImage3);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolderImageNomal.threeImage3);
                                }
                            }
                        } else {
                            viewHolderImageNomal.threeImage3.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!this.themeData.isWiFi) {
                                viewHolderImageNomal.threeImage3.setImageDrawable(context.getResources()
                                        .getDrawable(R.drawable.ic_topic_discuss_image21));
                            } else {
                                Glide.with(context).load(pic3)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolderImageNomal.threeImage3);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolderImageNomal.threeImage3);
                                }
                            }
                        } else {
                            viewHolderImageNomal.threeImage3.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderImageNomal.threeImage3.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }

                // The text is set only for subscribed rows. This branch does not change the view's
                // visibility.
                if (!StringUtils.isEmpty(publishTime) && isSubscribed) {
                    viewHolderImageNomal.tvNewsItemPublishTime.setText(publishTime);
                }
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }

                // Unlike the normal row, this layout ignores sourceTag. Each slot loads its
                // picture with the resize suffix when WiFi is on, or shows defaultPlaceholder.
                viewHolderImageNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic1)) {
                    if (!this.themeData.isWiFi) {
                        viewHolderImageNomal.saImgNewsImageRou1.setImageDrawable(defaultPlaceholder);
                    } else {
                        Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(defaultPlaceholder)
                                .into(viewHolderImageNomal.saImgNewsImageRou1);
                        if (this.themeData.themeGray == 1) {
                            ImageUtils.setGray(viewHolderImageNomal.saImgNewsImageRou1);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou1.setImageDrawable(defaultPlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou1.setAdjustViewBounds(true);
                }

                viewHolderImageNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic2)) {
                    if (!this.themeData.isWiFi) {
                        viewHolderImageNomal.saImgNewsImageRou2.setImageDrawable(defaultPlaceholder);
                    } else {
                        Glide.with(context).load(pic2 + (pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(defaultPlaceholder)
                                .into(viewHolderImageNomal.saImgNewsImageRou2);
                        if (this.themeData.themeGray == 1) {
                            ImageUtils.setGray(viewHolderImageNomal.saImgNewsImageRou2);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou2.setImageDrawable(defaultPlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou2.setAdjustViewBounds(true);
                }

                viewHolderImageNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(pic3)) {
                    if (!this.themeData.isWiFi) {
                        viewHolderImageNomal.saImgNewsImageRou3.setImageDrawable(defaultPlaceholder);
                    } else {
                        Glide.with(context).load(pic3 + (pic3 != null && (pic3.endsWith(".gif") || pic3.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(defaultPlaceholder)
                                .into(viewHolderImageNomal.saImgNewsImageRou3);
                        if (this.themeData.themeGray == 1) {
                            ImageUtils.setGray(viewHolderImageNomal.saImgNewsImageRou3);
                        }
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou3.setImageDrawable(defaultPlaceholder);
                    viewHolderImageNomal.saImgNewsImageRou3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderImageNomal.saImgNewsImageRou3.setAdjustViewBounds(true);
                }

                LinearLayout.LayoutParams layoutParamsOne;
                LinearLayout.LayoutParams layoutParamsTwo;
                LinearLayout.LayoutParams layoutParamsThree;

                // Three equal slots of imageWidth × imageHeight, separated by 6 dp gaps.
                layoutParamsOne = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                layoutParamsOne.rightMargin = DensityUtils.dip2px(context, 6);

                layoutParamsTwo = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                layoutParamsTwo.rightMargin = DensityUtils.dip2px(context, 6);

                layoutParamsThree = new LinearLayout.LayoutParams(imageWidth, imageHeight);

                viewHolderImageNomal.saImgNewsImageRou1.setLayoutParams(layoutParamsOne);
                viewHolderImageNomal.saImgNewsImageRou2.setLayoutParams(layoutParamsTwo);
                viewHolderImageNomal.saImgNewsImageRou3.setLayoutParams(layoutParamsThree);
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(item, "fileID"))) {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                // Setting a listener on itemView replaces the one the holder's constructor
                // installed, so taps on this row go to ItemClickListener2 and not to
                // itemClickListener.
                viewHolderImageNomal.itemView.setOnClickListener(new ItemClickListener2(titleView, itemList.get(articlePosition), articlePosition));

                viewHolderImageNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                viewHolderImageNomal.tvNewsItemCopyright.setVisibility(View.GONE);

                if (!StringUtils.isEmpty(isCopyRight) && isCopyRight.equals("1")) {
                    applyThemeTextStyle(viewHolderImageNomal.tvNewsItemCopyright);
                }

                if (this.themeData.themeGray == 1) {
                    viewHolderImageNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else if (this.themeData.themeGray == 0) {
                    viewHolderImageNomal.tvNewsItemTag.setTextColor(Color.parseColor(themeData.themeColor));
                }
                LinearLayout.LayoutParams newsItemLayoutParams = (LinearLayout.LayoutParams) viewHolderImageNomal.news_list_nomal_img_view.getLayoutParams();
                newsItemLayoutParams.height = DensityUtils.dip2px(context, 0.8f);
                newsItemLayoutParams.rightMargin = DensityUtils.dip2px(context, 8);
                newsItemLayoutParams.leftMargin = DensityUtils.dip2px(context, 8);
                viewHolderImageNomal.news_list_nomal_img_view.setLayoutParams(newsItemLayoutParams);
            }
            break;
            // Activity, vote and ask rows (type 7). Each shows a big image or a triple-graph
            // strip, a status badge driven by the first non-empty start time, and a countdown
            // line.
            case 7: {
                Logger.d("SubDetailAdapter", "SubDetailAdapter-TYPES_7-title" + title);
                Logger.d("SubDetailAdapter", "SubDetailAdapter-TYPES_7-viewHolderBigActive:" + item.toString());
                ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                viewHolderBig.layNewsBigTitle.setVisibility(View.GONE);
                viewHolderBig.title_bottom_splite_view.setVisibility(View.GONE);
                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                TextView titleView = viewHolderBig.tvNewsItemTitle;
                viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBig.tvReadCount.setText(readCountText);
                // Raw start and end times. activeTime is later replaced by the countdown text for
                // the chosen kind.
                String activeEndTime = item.get(activeEndTimeKey);
                String activeTime = item.get(activeStartTimeKey);
                String voteStartTime = item.get(voteStartTimeKey);
                String voteEndTime = item.get(voteEndTimeKey);
                String askStartTime = item.get(askStartTimeKey);
                String askEndTime = item.get(askEndTimeKey);

                boolean isTripleGraph = false;
                if (item.containsKey("isTripleGraph")) {
                    String type = item.get("isTripleGraph");
                    if (type.equalsIgnoreCase("1")) {
                        isTripleGraph = true;
                    }
                }
                if (isTripleGraph) {
                    viewHolderBig.old_style_images_layout.setVisibility(View.GONE);
                    if (viewHolderBig.threeImageStub == null) {
                        View newTypeTitle = (viewHolderBig.threeImageStub = (ViewStub) viewHolderBig.itemRootView.findViewById(R.id.three_img_stub)).inflate();
                        viewHolderBig.threeImageStub.setVisibility(View.VISIBLE);
                        if (viewHolderBig.threeImage1 == null) {
                            viewHolderBig.threeImage1 = (RoundImageView) newTypeTitle.findViewById(R.id.new_style_images_1);
                        }
                        if (viewHolderBig.threeImage2 == null) {
                            viewHolderBig.threeImage2 = (RoundImageView) newTypeTitle.findViewById(R.id.new_style_images_2);
                        }
                        if (viewHolderBig.threeImage3 == null) {
                            viewHolderBig.threeImage3 = (RoundImageView) newTypeTitle.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    viewHolderBig.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (viewHolderBig.threeImageStub != null) {
                        viewHolderBig.threeImageStub.setVisibility(View.GONE);
                    }
                }

                if (isTripleGraph) {
                    viewHolderBig.threeImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.threeImage1.setAdjustViewBounds(true);
                    if ("1".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!this.themeData.isWiFi) {
                                viewHolderBig.threeImage1.setImageDrawable(defaultPlaceholder);
                            } else {
                                Glide.with(context).load(pic1)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolderBig.threeImage1);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolderBig.threeImage1);
                                }
                            }
                        } else {
                            viewHolderBig.threeImage1.setImageDrawable(defaultPlaceholder);
                        }
                    } else if ("2".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!this.themeData.isWiFi) {
                                viewHolderBig.threeImage1.setImageDrawable(defaultPlaceholder);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifImageSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolderBig.threeImage1);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolderBig.threeImage1);
                                }
                            }
                        } else {
                            viewHolderBig.threeImage1.setImageDrawable(defaultPlaceholder);
                        }
                    } else {
                        viewHolderBig.threeImage1.setImageDrawable(defaultPlaceholder);
                    }

                    viewHolderBig.threeImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!this.themeData.isWiFi) {
                                viewHolderBig.threeImage2.setImageDrawable(context.getResources()
                                        .getDrawable(R.drawable.ic_topic_discuss_image21));
                            } else {
                                Glide.with(context).load(pic2)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21))
                                        .into(viewHolderBig.threeImage2);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolderBig.threeImage2);
                                }
                            }
                        } else {
                            viewHolderBig.threeImage2.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!this.themeData.isWiFi) {
                                viewHolderBig.threeImage2.setImageDrawable(context.getResources()
                                        .getDrawable(R.drawable.ic_topic_discuss_image21));
                            } else {
                                Glide.with(context).load(pic2)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolderBig.threeImage2);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolderBig.threeImage2);
                                }
                            }
                        } else {
                            viewHolderBig.threeImage2.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderBig.threeImage2.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_topic_discuss_image21));
                    }

                    viewHolderBig.threeImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!this.themeData.isWiFi) {
                                viewHolderBig.threeImage3.setImageDrawable(context.getResources()
                                        .getDrawable(R.drawable.ic_topic_discuss_image21));
                            } else {
                                Glide.with(context).load(pic3)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21))
                                        .into(viewHolderBig.threeImage3);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolderBig.threeImage3);
                                }
                            }
                        } else {
                            viewHolderBig.threeImage3.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(sourceTag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!this.themeData.isWiFi) {
                                viewHolderBig.threeImage3.setImageDrawable(context.getResources()
                                        .getDrawable(R.drawable.ic_topic_discuss_image21));
                            } else {
                                Glide.with(context).load(pic3)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(defaultPlaceholder)
                                        .into(viewHolderBig.threeImage3);
                                if (this.themeData.themeGray == 1) {
                                    ImageUtils.setGray(viewHolderBig.threeImage3);
                                }
                            }
                        } else {
                            viewHolderBig.threeImage3.setImageDrawable(context.getResources()
                                    .getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderBig.threeImage3.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }

                // The first non-empty start time decides whether this is an active, vote or ask item
                String specialType;
                HashMap<String, String> statusMap;
                String showTime;
                // A row with both an activity and a vote start time is treated as an activity.
                // When none of the three is set, the status map is empty, so the badge is made
                // visible below but its text is not changed here.
                if (activeTime != null && !"null".equalsIgnoreCase(activeTime) && activeTime.length() > 0) {
                    specialType = "active";
                    statusMap = buildLivingStatus(item, "active");
                    showTime = statusMap.get("showTime");
                    activeTime = showTime;
                } else if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) {
                    specialType = "vote";
                    statusMap = buildLivingStatus(item, "vote");
                    showTime = statusMap.get("showTime");
                    activeTime = showTime;
                } else if (askStartTime == null || "null".equalsIgnoreCase(askStartTime) || askStartTime.length() <= 0) {
                    specialType = "";
                    showTime = activeEndTime;
                    statusMap = new HashMap<>();
                } else {
                    specialType = "ask";
                    statusMap = buildLivingStatus(item, "ask");
                    showTime = statusMap.get("showTime");
                    activeTime = showTime;
                }
                viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(statusMap.get("livingStatus"))) {
                    // Status "0" shows the waiting label and, when a countdown exists, the
                    // start-countdown text in the publish-time view.
                    if ("0".equals(statusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        if (this.themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                        } else if (this.themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemPublishTime.setText(activeTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(statusMap.get("livingStatus"))) {
                        // Status "1" shows the running label, with a dedicated one for asks, and
                        // the end-countdown text.
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        if (this.themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                        } else if (this.themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_end));
                        }
                        if ("ask".equalsIgnoreCase(specialType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (statusMap.get("livingStatus").equals("2")) {
                        // Status "2" shows a review label chosen by kind. The publish-time view is
                        // shown and then hidden again a few steps later, so finished rows end with
                        // it hidden.
                        if ("active".equalsIgnoreCase(specialType)) {
                            viewHolderBig.tvNewsItemType.setText("\u6d3b\u52a8\u56de\u987e");
                        } else if ("vote".equalsIgnoreCase(specialType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(specialType)) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (this.themeData.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                        } else if (this.themeData.themeGray == 0) {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.living_type_end_color));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapestrokeBackground2);
                        } else {
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        }
                        if (!StringUtils.isEmpty(showTime)) {
                            viewHolderBig.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemPublishTime.setText(showTime + ReaderApplication.getInstace()
                                    .getResources().getString(R.string.special_end));
                        }
                        viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else if ("active".equalsIgnoreCase(specialType)) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                    } else if ("vote".equalsIgnoreCase(specialType)) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                    } else if ("ask".equalsIgnoreCase(specialType)) {
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                    }
                }
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyRight) && isCopyRight.equals("1")) {
                    applyThemeTextStyle(viewHolderBig.tvNewsItemCopyright);
                }
                if (!StringUtils.isEmpty(pic1)) {
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    // When this row has no bigPic, bigPicType keeps the value from the most recent
                    // getViewTypeNoAD call or bind, which may belong to another row.
                    if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                        bigPicType = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                    }
                    int sizeScale;
                    // Aspect code 5 is used only for bigPic 1, and 3 otherwise. bigPic 1 asks for
                    // a 720×405 (16:9) image, while bigPic 2 or 0 asks for 720×240 (3:1).
                    if (bigPicType == 2 || bigPicType != 1) {
                        sizeScale = 3;
                    } else {
                        sizeScale = 5;
                    }
                    Logger.d("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicType + ",sizeScale:" + sizeScale);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(sizeScale));
                    // GIF URLs skip the webp conversion. For example, "a.png" with code 3 gets the
                    // 720×240 suffix ending in format,webp.
                    String bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                            ? sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
                            : sizeScale == 3
                            ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp");
                    // With WiFi off only the matching placeholder is shown. Otherwise Glide shows
                    // it while loading and again on error.
                    if (!this.themeData.isWiFi) {
                        viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? ratio3Placeholder : ratio5Placeholder);
                    } else {
                        Glide.with(context)
                                .load(bigImageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(sizeScale == 3 ? ratio3Placeholder : ratio5Placeholder)
                                .error(sizeScale == 3 ? ratio3Placeholder : ratio5Placeholder)
                                .into(viewHolderBig.imgNewsItemBigImageRou);
                    }
                    if (this.themeData.themeGray == 1) {
                        ImageUtils.setGray(viewHolderBig.imgNewsItemBigImageRou);
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                        bigPicType = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                    }
                    // Without a picture the frame still takes its aspect from bigPic: 3 for 0 or
                    // 2, 5 for 1, and code 0 for any other value, which also selects
                    // ratio5Placeholder.
                    int sizeScale = 0;
                    if (bigPicType == 2 || bigPicType == 0) {
                        sizeScale = 3;
                    } else if (bigPicType == 1) {
                        sizeScale = 5;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(sizeScale));
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(sizeScale == 3 ? ratio3Placeholder : ratio5Placeholder);
                    viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // For "2" the icon is shown and then hidden by the following if/else, so before
                // the audio check only "21" rows keep it.
                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                }
                if (articleType != null && articleType.equals("21")) {
                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                }
                // Any non-empty value under the escaped audio key shows the icon with the audio
                // image. Otherwise the icon keeps its visibility and gets the video image.
                String audioUrl = item.get("\u97f3\u9891\u6587\u4ef6");
                if (audioUrl != null && audioUrl.length() > 0) {
                    if (viewHolderBig.center_play_icon.getVisibility() != View.VISIBLE) {
                        viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                    }
                    viewHolderBig.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_new_icon));
                } else {
                    viewHolderBig.center_play_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video_play_start));
                }
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(item, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                viewHolderBig.layNewsItemBigLay.setOnClickListener(new ItemClickListener2(titleView, itemList.get(articlePosition), articlePosition));
                viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (this.themeData.themeGray == 1) {
                    viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else if (this.themeData.themeGray == 0) {
                    viewHolderBig.tvNewsItemTag.setTextColor(Color.parseColor(themeData.themeColor));
                }
                LinearLayout.LayoutParams newsItemLayoutParams = (LinearLayout.LayoutParams) viewHolderBig.view_nomal_line.getLayoutParams();
                newsItemLayoutParams.height = DensityUtils.dip2px(context, 0.8f);
                newsItemLayoutParams.rightMargin = DensityUtils.dip2px(context, 8);
                newsItemLayoutParams.leftMargin = DensityUtils.dip2px(context, 8);
                viewHolderBig.view_nomal_line.setLayoutParams(newsItemLayoutParams);
            }
            break;
            // Ad rows. isShowTitle 0 shows the title area with an optional subscript label. Any
            // other value hides the title and shows the subscript, if there is one, as a tag on
            // the left.
            case 8: {
                final HashMap<String, String> adItem = item;
                String titleStr = title;
                int isShowTitle = MapUtils.getInt(adItem, "isShowTitle");
                String adSubscript = MapUtils.getString(adItem, "adSubscript");
                if (isShowTitle == 0) {
                    ViewHolderAd ads = (ViewHolderAd) holder;
                    ads.ad_title_parent_layout.setVisibility(View.VISIBLE);
                    ads.hide_title_left_tag.setVisibility(View.GONE);
                    ads.tvNewsItemTitle.setText(StringUtils.formatTitle(titleStr, context));
                    if (!StringUtils.isEmpty(adSubscript)) {
                        ads.tv_news_item_title_ad.setText(adSubscript);
                        ads.tv_news_item_title_ad.setVisibility(View.VISIBLE);
                    } else {
                        ads.tv_news_item_title_ad.setVisibility(View.GONE);
                    }
                } else {
                    ViewHolderAd ads = (ViewHolderAd) holder;
                    ads.ad_title_parent_layout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(adSubscript)) {
                        ads.hide_title_left_tag.setText(adSubscript);
                        ads.hide_title_left_tag.setVisibility(View.VISIBLE);
                    } else {
                        ads.hide_title_left_tag.setVisibility(View.GONE);
                    }
                }
                ViewHolderAd ads = (ViewHolderAd) holder;
                ads.vNewsItem.setVisibility(View.VISIBLE);
                ads.imgNewsItemImage.setVisibility(View.GONE);
                ads.imgNewsItemImageRou.setVisibility(View.VISIBLE);
                TextView tvNewsAdTitle = ads.tvNewsItemTitle;
                Drawable plac = ratio3Placeholder;
                // A non-GIF image gets an aspect code from "sizeScale" (3 when missing or not
                // numeric), the 720×240 webp suffix and the placeholder for that code. Codes
                // outside 1–5 keep ratio3Placeholder. A GIF loads unchanged with ratio3Placeholder
                // and no aspect update.
                if (!StringUtils.isEmpty(imgUrl)) {
                    if (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")) {
                        int sizeScale;
                        if (adItem != null && !StringUtils.isEmpty(MapUtils.getString(adItem, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(adItem.get("sizeScale"));
                            } catch (Exception ignored) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        ads.layoutAdRatio.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(sizeScale));
                        // Inside this branch the URL is known not to be a GIF, so the webp suffix
                        // is the one appended.
                        imgUrl = imgUrl + (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")
                                ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                                : "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0");
                        switch (sizeScale) {
                            case 1:
                                plac = ratio1Placeholder;
                                break;
                            case 2:
                                plac = ratio2Placeholder;
                                break;
                            case 3:
                                plac = ratio3Placeholder;
                                break;
                            case 4:
                                plac = ratio4Placeholder;
                                break;
                            case 5:
                                plac = ratio5Placeholder;
                                break;
                            default:
                                break;
                        }
                    }
                    if (!themeData.isWiFi) {
                        ads.imgNewsItemImageRou.setImageDrawable(plac);
                    } else {
                        Glide.with(context).load(imgUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(plac)
                                .into(ads.imgNewsItemImageRou);
                        if (themeData.themeGray == 1) {
                            ImageUtils.setGray(ads.imgNewsItemImageRou);
                        }
                    }
                } else {
                    ads.imgNewsItemImageRou.setImageDrawable(ratio3Placeholder);
                    ads.imgNewsItemImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ads.imgNewsItemImageRou.setAdjustViewBounds(true);
                }

                LinearLayout.LayoutParams newsItemLayoutParams = (LinearLayout.LayoutParams) ads.vNewsItem.getLayoutParams();
                newsItemLayoutParams.height = DensityUtils.dip2px(context, 0.8f);
                newsItemLayoutParams.rightMargin = DensityUtils.dip2px(context, 8);
                newsItemLayoutParams.leftMargin = DensityUtils.dip2px(context, 8);
                ads.vNewsItem.setLayoutParams(newsItemLayoutParams);
                // The ad map and its index go to ItemClickListener2, which routes articleType "8"
                // by adLinkType.
                ads.news_list_ad_par_lay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ItemClickListener2(((ViewHolderAd) holder).tvNewsItemTitle, adItem, articlePosition).onClick(view);
                    }
                });
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 30: {
                // isHidTitle equal to "1" hides the title and switches to the overlay variant,
                // which draws the tag and badges over the image.
                boolean open_article = false;
                if (item.containsKey("isHidTitle")) {
                    String isHidTitle = item.get("isHidTitle");
                    if (isHidTitle.equalsIgnoreCase("1")) {
                        open_article = true;
                    }
                }
                // Rows typed 9–15 or 30 carry bigPic 1 or 2, so this parse succeeds. With the
                // small-window player enabled, a type-30 or type-11 row with bigPic 2 gets a play
                // icon whose tap opens the article. With bigPic 1 the row plays inline instead.
                if (Integer.valueOf(MapUtils.getString(item, "bigPic")) != 1 && viewType == 30
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                    viewHolderBig.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                } else if (Integer.valueOf(MapUtils.getString(item, "bigPic")) == 1 && viewType == 30
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    ViewHolderBig viewHolder = (ViewHolderBig) holder;
                    viewHolder.center_play_icon.setVisibility(View.GONE);
                    viewHolder.small_player_layout.setVisibility(View.VISIBLE);
                    // A positive videoTime is shown as a duration label in the corner. An empty or
                    // zero value hides it.
                    if (!StringUtils.isEmpty(itemList.get(articlePosition).get("videoTime")) && Long.valueOf(itemList.get(articlePosition).get("videoTime")) > 0L) {
                        viewHolder.right_bottom_time.setVisibility(View.VISIBLE);
                        viewHolder.right_bottom_time.setText(DateUtils.formatDuration(Long.valueOf(itemList.get(articlePosition).get("videoTime"))));
                    } else {
                        viewHolder.right_bottom_time.setVisibility(View.GONE);
                    }
                    String videoUrl = itemList.get(articlePosition).get("videoUrl");
                    int fileID = Integer.valueOf(itemList.get(articlePosition).get("fileID"));
                    String contentUrl = itemList.get(articlePosition).get("contentUrl");
                    // An empty listener consumes taps on the cover image, so only the play button
                    // starts playback.
                    viewHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    final String videoTitle = title;
                    final String videoFileId = fileId;
                    viewHolder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Before any player work, this records which row plays and pauses the
                            // return-home monitor. For a logged-in user with a cached account who
                            // has not yet read the article, it also commits behaviour "5" for the
                            // fileID.
                            lastPlayPosition = articlePosition;
                            if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                                TimerMonitor.enabled = false;
                                TimerMonitor.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).reset();
                            }
                            if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isNewsRead(context, fileID) && getAccount() != null) {
                                UserInfoManager.getInstance().commitBehavior("5", "" + fileID);
                            }
                            // Releasing first returns the previously playing row to its cover, so
                            // at most one row holds a player. AudioPlayerManager.isEnabled is then
                            // set to false.
                            releasePlayer();
                            AudioPlayerManager.isEnabled = false;
                            bindVideoPlayer(viewHolder, videoTitle, item.get("publishTime"), videoFileId, item.get("pic1"));
                            // Without a direct videoUrl, the article page is fetched and the JSON
                            // after the marker "var gArticleJson = " is parsed; the marker is 19
                            // characters, hence the offset. videos[0].videoUrl is then played. Any
                            // failure, including a missing marker, is ignored and nothing plays.
                            if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(contentUrl)) {
                                RequestManager.getInstance().getRequest(contentUrl, new RequestCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (!StringUtils.isEmpty(result)) {
                                            int markerIndex = result.indexOf("var gArticleJson = ");
                                            String newResult = markerIndex < 0 ? "" : result.substring(markerIndex + 19, result.length());
                                            try {
                                                String mVideos = new JSONObject(newResult).getString("videos");
                                                JSONArray mVideosArray = new JSONArray(mVideos);
                                                String url = new JSONObject(mVideosArray.get(0).toString()).getString("videoUrl");
                                                // Uses the field at callback time, so a player
                                                // released in the meantime makes playVideo return
                                                // without loading.
                                                playVideo(playerView, url, videoTitle);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {

                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                            } else {
                                playVideo(playerView, videoUrl, videoTitle);
                            }
                        }
                    });
                } else if (Integer.valueOf(MapUtils.getString(item, "bigPic")) != 1 && viewType == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // The same choice as the type-30 branches above, applied to view type 11: with
                    // bigPic 2, the icon and image both forward taps to the content area.
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                    viewHolderBig.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                        }
                    });
                } else if (Integer.valueOf(MapUtils.getString(item, "bigPic")) == 1 && viewType == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // Inline playback for type-11 rows with bigPic 1, following the same steps as
                    // the type-30 branch above.
                    ViewHolderBig viewHolder = (ViewHolderBig) holder;
                    viewHolder.center_play_icon.setVisibility(View.GONE);
                    viewHolder.small_player_layout.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(itemList.get(articlePosition).get("videoTime")) && Long.valueOf(itemList.get(articlePosition).get("videoTime")) > 0L) {
                        viewHolder.right_bottom_time.setVisibility(View.VISIBLE);
                        viewHolder.right_bottom_time.setText(DateUtils.formatDuration(Long.valueOf(itemList.get(articlePosition).get("videoTime"))));
                    } else {
                        viewHolder.right_bottom_time.setVisibility(View.GONE);
                    }
                    String videoUrl = itemList.get(articlePosition).get("videoUrl");
                    int fileID = Integer.valueOf(itemList.get(articlePosition).get("fileID"));
                    String contentUrl = itemList.get(articlePosition).get("contentUrl");
                    viewHolder.imgNewsItemBigImageRou.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    final String videoTitle = title;
                    final String videoFileId = fileId;
                    viewHolder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            lastPlayPosition = articlePosition;
                            if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                                TimerMonitor.enabled = false;
                                TimerMonitor.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).reset();
                            }
                            if (ReaderApplication.getInstace().isLogins && !ReadStatusHelper.isNewsRead(context, fileID) && getAccount() != null) {
                                UserInfoManager.getInstance().commitBehavior("5", "" + fileID);
                            }
                            releasePlayer();
                            AudioPlayerManager.isEnabled = false;
                            bindVideoPlayer(viewHolder, videoTitle, item.get("publishTime"), videoFileId, item.get("pic1"));
                            if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(contentUrl)) {
                                RequestManager.getInstance().getRequest(contentUrl, new RequestCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (!StringUtils.isEmpty(result)) {
                                            int markerIndex = result.indexOf("var gArticleJson = ");
                                            String newResult = markerIndex < 0 ? "" : result.substring(markerIndex + 19, result.length());
                                            try {
                                                String mVideos = new JSONObject(newResult).getString("videos");
                                                JSONArray mVideosArray = new JSONArray(mVideos);
                                                String url = new JSONObject(mVideosArray.get(0).toString()).getString("videoUrl");
                                                playVideo(playerView, url, videoTitle);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {

                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                            } else {
                                playVideo(playerView, videoUrl, videoTitle);
                            }
                        }
                    });
                } else {
                    // Every other case, including the small-window player being disabled, starts
                    // without the inline player area and with the icon hidden.
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                }
                boolean isOpenPlayerView = context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer);
                if (open_article) {
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.tvNewsItemTitle.setVisibility(View.GONE);
                    viewHolderBig.hide_title_View.setVisibility(View.VISIBLE);
                    viewHolderBig.bottom_tag_layout.setVisibility(View.GONE);
                    viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                    // The overlay's background must be a GradientDrawable for this cast. All four
                    // corners get a 10 px radius.
                    GradientDrawable bottomDrawable = (GradientDrawable) viewHolderBig.bottom_shape.getBackground();
                    float radius = 10;
                    bottomDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                } else {
                    ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                    viewHolderBig.tvNewsItemTitle.setVisibility(View.VISIBLE);
                    viewHolderBig.bottom_tag_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.bottom_shape.setVisibility(View.GONE);
                    viewHolderBig.hide_title_View.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                }
                ViewHolderBig viewHolderBig = (ViewHolderBig) holder;
                viewHolderBig.layNewsBigTitle.setVisibility(View.GONE);
                viewHolderBig.title_bottom_splite_view.setVisibility(View.GONE);
                TextView titleView = viewHolderBig.tvNewsItemTitle;
                if (articleType != null && articleType.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showJoinCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }

                viewHolderBig.tvReadCount.setText(readCountText);

                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(realPublishTime);
                } else {
                    if (!StringUtils.isEmpty(publishTime)) {
                        viewHolderBig.tvNewsItemPublishTime.setText(publishTime);
                    }
                }
                viewHolderBig.tvNewsItemPublishTime.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);

                // With the title hidden, the tag moves to the overlay angle label; otherwise it
                // shows in the bottom bar.
                if (!StringUtils.isEmpty(tag)) {
                    if (open_article) {
                        viewHolderBig.news_style_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderBig.news_style_angle.setText(tag);
                    } else {
                        viewHolderBig.news_style_angle.setVisibility(View.GONE);
                        viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemTag.setText(tag);
                        viewHolderBig.news_style_angle.setText(tag);
                    }
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.news_style_angle.setVisibility(View.GONE);
                }

                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyRight) && isCopyRight.equals("1")) {
                    applyThemeTextStyle(viewHolderBig.tvNewsItemCopyright);
                }

                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

                // The filled accent pill is prepared only for specials and live rows, the only
                // branches that use it.
                GradientDrawable shapeBackground0 = null;
                if (articleType.equals("3") || articleType.equals("6")) {
                    shapeBackground0 = new GradientDrawable();
                    shapeBackground0.setCornerRadius(30);
                    shapeBackground0.setColor(accentColor);
                }

                if (articleType.equals("3")) {
                    if (open_article) {
                        viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.tv_news_item_type_angle.setTextColor(Color.WHITE);
                        viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(shapeBackground0);
                        viewHolderBig.tv_news_item_type_angle.setText(context.getResources().getString(R.string.special_title));
                    } else {
                        viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                        viewHolderBig.tv_news_item_type_left.setVisibility(View.VISIBLE);
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                        if (this.themeData.themeGray == 1) {
                            viewHolderBig.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderBig.tv_news_item_type_left.setBackgroundDrawable(shapeBackground);
                        } else if (this.themeData.themeGray == 0) {
                            viewHolderBig.tv_news_item_type_left.setTextColor(Color.parseColor(themeData.themeColor));
                            viewHolderBig.tv_news_item_type_left.setBackgroundDrawable(shapeBackground);
                        } else {
                            viewHolderBig.tv_news_item_type_left.setTextColor(context.getResources().getColor(R.color.theme_color));
                            viewHolderBig.tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                        viewHolderBig.tv_news_item_type_left.setText(context.getResources().getString(R.string.special_title));
                    }

                } else if (articleType.equals("6")) {
                    // Live rows. With the title shown, the badge and countdown line sit in the
                    // bottom bar. With it hidden, they move to the angle labels on the image.
                    HashMap<String, String> livingStatusMap = buildLivingStatus(item, "living");
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {

                        if (open_article) {
                            viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                            viewHolderBig.tv_news_item_type_angle.setTextColor(Color.WHITE);
                            viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime") + context.getResources().getString(R.string.special_start));
                            viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(shapeBackground0);
                        } else {
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + context.getResources().getString(R.string.special_start));

                            if (this.themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                            } else if (this.themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            }

                        }
                        // Status "0" in the bottom bar sets the reminder label and click handler,
                        // but the reminder view itself is hidden.
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {
                            if (!open_article) {
                                viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                if (this.themeData.themeGray == 1) {
                                    viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                                } else if (this.themeData.themeGray == 0) {
                                    viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                                } else {
                                    viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                                    viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                }

                                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                                if (!ReminderManager.isReminderSet(context, Integer.valueOf(item.get("fileID")))) {
                                    viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }

                                viewHolderBig.tvNewsLivingReminder.setOnClickListener(new AlarmClickListener(viewHolderBig.tvNewsLivingReminder, item));
                            } else {
                                viewHolderBig.tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_prepare));
                            }
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                            if (!open_article) {
                                viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                if (this.themeData.themeGray == 1) {
                                    viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                                } else if (this.themeData.themeGray == 0) {
                                    viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                                } else {
                                    viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                    viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                }
                                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                                viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + context.getResources().getString(R.string.special_end));
                            } else {
                                viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime") + context.getResources().getString(R.string.special_end));
                                viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                            if (!open_article) {
                                viewHolderBig.tvNewsItemType.setText(context.getResources().getString(R.string.live_gone));
                                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                                if (this.themeData.themeGray == 1) {
                                    viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                                } else if (this.themeData.themeGray == 0) {
                                    viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                    viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                                } else {
                                    viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                    viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                                }
                                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            } else {
                                viewHolderBig.tv_news_item_type_angle.setText(context.getResources().getString(R.string.live_gone));
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(shapeBackground2);
                                viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));

                            if (this.themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                            } else if (this.themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }

                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        if (!open_article) {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (this.themeData.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                            } else if (this.themeData.themeGray == 0) {
                                viewHolderBig.tvNewsItemType.setTextColor(Color.parseColor(themeData.themeColor));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(shapeBackground);
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            }

                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            viewHolderBig.tv_news_item_type_angle.setText(context.getResources().getString(R.string.special_living));
                        }
                    }
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }

                // Aspect code 5 unless bigPicType is 2, which gives 3. Unlike type-7 rows, a
                // bigPicType of 0 keeps 5 here. For example, bigPic 1 loads 720×405 and bigPic 2
                // loads 720×240.
                if (!StringUtils.isEmpty(pic1)) {
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    int sizeScale = 5;
                    if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                        bigPicType = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                    }
                    if (bigPicType == 2) {
                        sizeScale = 3;
                    }

                    Logger.d("SubDetailAdapter", "SubDetailAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicType + ",sizeScale:" + sizeScale);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(sizeScale));

                    if (viewType == 30 && !StringUtils.isEmpty(pic1)) {
                        new StringBuilder().append(pic2)
                                .append(pic2 != null && (pic2.endsWith(".gif") || pic2.endsWith(".GIF"))
                                        ? sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
                                        : sizeScale == 3
                                        ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                                        : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp")
                                .toString();
                    }
                    String bigImageUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                            ? sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0"
                            : sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp"
                            : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp");
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    if (!this.themeData.isWiFi) {
                        viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(
                                sizeScale == 3 ? ratio3Placeholder : ratio5Placeholder
                        );
                    } else {
                        Glide.with(context)
                                .load(bigImageUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(sizeScale == 3 ? ratio3Placeholder : ratio5Placeholder)
                                .error(sizeScale == 3 ? ratio3Placeholder : ratio5Placeholder)
                                .into(viewHolderBig.imgNewsItemBigImageRou);
                        if (this.themeData.themeGray == 1) {
                            ImageUtils.setGray(viewHolderBig.imgNewsItemBigImageRou);
                        }
                    }
                } else {
                    if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic"))) {
                        bigPicType = Integer.parseInt(MapUtils.getString(item, "bigPic"));
                    }
                    int sizeScale = 0;
                    if (bigPicType == 2 || bigPicType == 0) {
                        sizeScale = 3;
                    } else if (bigPicType == 1) {
                        sizeScale = 5;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(sizeScale));
                    viewHolderBig.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemBigImageRou.setImageDrawable(
                            (sizeScale == 3) ? ratio3Placeholder : ratio5Placeholder
                    );
                    viewHolderBig.imgNewsItemBigImageRou.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderBig.imgNewsItemBigImageRou.setAdjustViewBounds(true);
                }
                // This runs after the player branches and overrides the icon visibility they set.
                // Before the audio check, only type "2" rows with the small-window player disabled
                // keep the icon.
                if (articleType.equals("2") && !isOpenPlayerView) {
                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                }

                String audioUrl = item.get("\u97f3\u9891\u6587\u4ef6");
                if (audioUrl != null && audioUrl.length() > 0) {
                    if (viewHolderBig.center_play_icon.getVisibility() != View.VISIBLE) {
                        viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                    }
                    viewHolderBig.center_play_icon.setImageDrawable(
                            context.getResources()
                                    .getDrawable(R.drawable.audio_new_icon));
                } else {
                    viewHolderBig.center_play_icon.setImageDrawable(
                            context.getResources()
                                    .getDrawable(R.drawable.video_play_start));
                }

                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(item, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(item, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }

                // Replaces any icon listener set above, so the icon opens the article like a tap
                // on the content area.
                viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ViewHolderBig) holder).layNewsItemBigLay.performClick();
                    }
                });
                viewHolderBig.layNewsItemBigLay.setOnClickListener(new ItemClickListener2(titleView, itemList.get(articlePosition), articlePosition));

                viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.sub_item_tag));
                if (this.themeData.themeGray == 1) {
                    viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                } else if (this.themeData.themeGray == 0) {
                    viewHolderBig.tvNewsItemTag.setTextColor(Color.parseColor(themeData.themeColor));
                }
                LinearLayout.LayoutParams newsItemLayoutParams = (LinearLayout.LayoutParams) viewHolderBig.view_nomal_line.getLayoutParams();
                newsItemLayoutParams.height = DensityUtils.dip2px(context, 0.8f);
                newsItemLayoutParams.rightMargin = DensityUtils.dip2px(context, 8);
                newsItemLayoutParams.leftMargin = DensityUtils.dip2px(context, 8);
                viewHolderBig.view_nomal_line.setLayoutParams(newsItemLayoutParams);
            }
            break;
            // The header gallery is added only once per holder. Later binds leave the first
            // ViewPagerGridView in place even if newColumns changes.
            case 16: {
                if (newColumns != null && newColumns.size() > 0) {
                    ViewPagerGridView colGallery = new ViewPagerGridView(activity,
                            context, newColumns, sectionType, 2);
                    ViewHolderSubColumn coHolder = (ViewHolderSubColumn) holder;
                    if (coHolder.layoutGallery.getChildCount() < 1) {
                        coHolder.layoutGallery.addView(colGallery);
                    }
                } else {
                    ViewHolderSubColumn coHolder = (ViewHolderSubColumn) holder;
                    coHolder.layoutGallery.setVisibility(View.GONE);
                }
            }
            break;
            case 27: {
                // parseRecSubs serves only as a presence test. The displayed entries come from
                // list, which has already dropped hidden subscriptions.
                List<RecSubColumn.RecSubsBean> subs = parseRecSubs(item) != null ? list : null;
                final RecSubColumn.RecSubsPhaseInfoBean phaseInfo = parseRankPhaseInfo(item);
                int radius = 10;
                GradientDrawable btnDrawable = ShapeUtils.createRoundRect(radius, 0, accentColor, 1);
                GradientDrawable defaultDrawable = ShapeUtils.createRoundRect(radius, context.getResources().getColor(R.color.gray_ededed), accentColor, 1);
                ViewHolderSubMarkRanking viewHolder = (ViewHolderSubMarkRanking) holder;
                viewHolder.title.setText(recName);
                Drawable drawable = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg);
                // mutate() gives this drawable its own state, so the accent tint does not spread
                // to other users of the same resource.
                drawable = drawable.mutate();
                drawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                viewHolder.title.setBackground(drawable);
                Drawable btnBg = BitmapUtils.createStateDrawable(context, btnDrawable, defaultDrawable, defaultDrawable, btnDrawable);
                viewHolder.see_ranking_list.setBackgroundDrawable(btnBg);
                viewHolder.see_ranking_list.setTextColor(accentColor);
                // Up to three ranked subscriptions fill slots one to three. An empty slot becomes
                // INVISIBLE so the others keep their positions. Each slot shows its degree count
                // followed by a fixed suffix.
                if (subs != null && subs.size() > 0) {
                    String img = list.get(0).getImgUrl();
                    viewHolder.lv1_name.setText(subs.get(0).getColumnName());
                    viewHolder.lv1_hot_tv.setText(StringUtils.formatCount(subs.get(0).getSubDegree()) + "热度");
                    if (this.themeData.isWiFi) {
                        Glide.with(context).load(img).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(viewHolder.lv1_img);
                        if (this.themeData.themeGray == 1) {
                            ImageUtils.setGray(viewHolder.lv1_img);
                            ImageUtils.setGray(viewHolder.v1_icon);
                            ImageUtils.setGray(viewHolder.fire1_icon);
                        }
                    } else {
                        viewHolder.lv1_img.setImageDrawable(
                                context.getResources()
                                        .getDrawable(R.drawable.sub_normal_icon11)
                        );
                    }
                    viewHolder.lv1_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps that ClickGuard.isFastClick() flags are dropped. Otherwise the
                            // subscription's detail opens, with its image view passed along.
                            if (!ClickGuard.isFastClick()) {
                                NavigationHelper.openSubscribeDetail(activity, context,
                                        "" + subs.get(0).getColumnID(),
                                        subs.get(0).getColumnName(), img,
                                        viewHolder.lv1_img, "");
                            }
                        }
                    });
                    viewHolder.lv1_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lv1_parent_layout.setVisibility(View.INVISIBLE);
                }
                if (subs != null && subs.size() > 1) {
                    String img = list.get(1).getImgUrl();
                    viewHolder.lv2_name.setText(subs.get(1).getColumnName());
                    viewHolder.lv2_hot_tv.setText(StringUtils.formatCount(subs.get(1).getSubDegree()) + "热度");
                    if (this.themeData.isWiFi) {
                        Glide.with(context).load(img).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(viewHolder.lv2_img);
                        if (this.themeData.themeGray == 1) {
                            ImageUtils.setGray(viewHolder.lv2_img);
                            ImageUtils.setGray(viewHolder.v2_icon);
                            ImageUtils.setGray(viewHolder.fire2_icon);
                        }
                    } else {
                        viewHolder.lv2_img.setImageDrawable(
                                context.getResources()
                                        .getDrawable(R.drawable.sub_normal_icon11)
                        );
                    }
                    viewHolder.lv2_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ClickGuard.isFastClick()) {
                                NavigationHelper.openSubscribeDetail(activity, context,
                                        "" + subs.get(1).getColumnID(),
                                        subs.get(1).getColumnName(), img,
                                        viewHolder.lv2_img, "");
                            }
                        }
                    });
                    viewHolder.lv2_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lv2_parent_layout.setVisibility(View.INVISIBLE);
                }
                if (subs != null && subs.size() > 2) {
                    String img = list.get(2).getImgUrl();
                    viewHolder.lv3_name.setText(subs.get(2).getColumnName());
                    viewHolder.lv3_hot_tv.setText(StringUtils.formatCount(subs.get(2).getSubDegree()) + "热度");
                    if (this.themeData.isWiFi) {
                        Glide.with(context).load(img).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .error(context.getResources().getDrawable(R.drawable.sub_normal_icon11))
                                .into(viewHolder.lv3_img);
                        if (this.themeData.themeGray == 1) {
                            ImageUtils.setGray(viewHolder.lv3_img);
                            ImageUtils.setGray(viewHolder.v3_icon);
                            ImageUtils.setGray(viewHolder.fire3_icon);
                        }
                    } else {
                        viewHolder.lv3_img.setImageDrawable(
                                context.getResources()
                                        .getDrawable(R.drawable.sub_normal_icon11)
                        );
                    }
                    viewHolder.lv3_parent_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ClickGuard.isFastClick()) {
                                NavigationHelper.openSubscribeDetail(activity, context,
                                        "" + subs.get(2).getColumnID(),
                                        subs.get(2).getColumnName(), img,
                                        viewHolder.lv3_img, "");
                            }
                        }
                    });
                    viewHolder.lv3_parent_layout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lv3_parent_layout.setVisibility(View.INVISIBLE);
                }

                viewHolder.see_ranking_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ranking detail opens only when the row has a columnID and phase
                        // info. The phase's rank ID is passed as a string.
                        if (ClickGuard.isFastClick() || StringUtils.isEmpty(item.get("columnID"))) {
                            return;
                        }
                        if (phaseInfo == null) {
                            return;
                        }
                        NavigationHelper.openSubRankingDetail(context, item.get("columnID"), item.get("recName"), "" + phaseInfo.getRankID());

                    }
                });
                viewHolder.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.isFastClick() || StringUtils.isEmpty(item.get("columnID"))) {
                            return;
                        }
                        if (phaseInfo == null) {
                            return;
                        }
                        NavigationHelper.openSubRankingDetail(context, item.get("columnID"), item.get("recName"), "" + phaseInfo.getRankID());

                    }
                });
            }
            break;
            case 28: {
                // News-ranking rows: articles come from "recArticles" and the phase info from
                // "rankPhaseInfor".
                List<RecSubColumn.RecSubsArticlesBean> mSubsArticles = parseRecArticles(item);
                final RecSubColumn.RecSubsPhaseInfoBean phaseInfo = parseRankPhaseInfo(item);
                ViewHolderSubNewsRanking viewHolder = (ViewHolderSubNewsRanking) holder;
                // The holder's tag holds the list bound last. A recycled holder is rebound only
                // when that list is non-empty and its JSON differs from the new one. The item
                // callback is installed only on a holder's first bind, so it is created once per
                // holder.
                if (viewHolder.itemView.getTag(R.id.subranking_list_tag) != null) {
                    List refList = (List) viewHolder.itemView.getTag(R.id.subranking_list_tag);
                    if (refList != null && refList.size() > 0 && !isSameList(mSubsArticles, refList)) {
                        viewHolder.list_layout.bind(activity, context, item.get("fileID"), mSubsArticles);
                    }
                } else {
                    viewHolder.list_layout.bind(activity, context, item.get("fileID"), mSubsArticles);
                    viewHolder.list_layout.setSubNewsItemClickCallBack(new SubNewsVerticalList.SubNewsItemClickCallBack() {
                        @Override
                        public void onItemClick(HashMap<String, String> map) {
                            // Routes a tapped ranking article by articleType, like
                            // ItemClickListener2 but without the ask check, the added column data
                            // or click reporting.
                            String articleType = MapUtils.getString(map, "articleType");
                            boolean isAudio = "22".equalsIgnoreCase(articleType);
                            String columnName = "";
                            if (isAudio) {
                                Intent intent = new Intent(context, AudioDialogActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isLinkInto", true);
                                if (map.containsKey("originColumnID")) {
                                    bundle.putString("columnID", "" + map.get("originColumnID"));
                                } else {
                                    bundle.putString("columnID", "" + map.get("columnID"));
                                }
                                bundle.putInt("playingID", Integer.parseInt(map.get("fileID")));
                                bundle.putBoolean("showLoading", true);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                String activeListType = "0";
                                if (articleType.equalsIgnoreCase("0")) {
                                    NavigationHelper.openNewsDetailWithColumn(context, map, layoutMode);
                                } else if (articleType.equalsIgnoreCase("2")) {
                                    NavigationHelper.openNewsDetailFromMap(context, map);
                                } else if (articleType.equalsIgnoreCase("1")) {
                                    NavigationHelper.openImageViewFromMap(context, map, layoutMode);
                                } else if (articleType.equals("20")) {
                                    // Activity rows fall back from activityFileID to linkID, and
                                    // activeListType defaults to "0". It must be numeric for
                                    // Integer.valueOf.
                                    String activeFileID = map.get("activityFileID");
                                    if (StringUtils.isEmpty(activeFileID)) {
                                        activeFileID = map.get("linkID");
                                    }

                                    String listType = map.get("activeListType");
                                    if (!StringUtils.isEmpty(listType)) {
                                        activeListType = listType;
                                    }

                                    if (!StringUtils.isEmpty(SubDetailAdapter.this.columnName)) {
                                        columnName = SubDetailAdapter.this.columnName;
                                    } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                                        columnName = column.getFullNodeName();
                                    }

                                    NavigationHelper.openActivitesDetail(context, Integer.valueOf(activeListType), activeFileID, "0", columnName, map.get("sharePic"));
                                } else if (articleType.equalsIgnoreCase("3")) {
                                    NavigationHelper.openSpecialNewsFromMap(context, map);
                                } else if (articleType.equalsIgnoreCase("4")) {
                                    NavigationHelper.openLinkFromMap(context, map, articleType);
                                } else if (articleType.equalsIgnoreCase("6")) {
                                    NavigationHelper.openLivingFromMap(context, map);
                                } else if (articleType.equals("7")) {
                                    NavigationHelper.openNewsDetailWithColumn(context, map, layoutMode);
                                } else if (articleType.equals("8")) {
                                    // Ads: link type 1 opens contentUrl, and URLs containing
                                    // "duiba" get "&uid=" plus the user id and open in
                                    // CreditActivity. Link type 2 builds a bundle for
                                    // getActivityFromLinkType: "id" is articleLinkID for types 6
                                    // and 3, and "aid" is articleLinkID for type 20, the article
                                    // id otherwise.
                                    int adLinkType = MapUtils.getInt(map, "adLinkType");
                                    if (adLinkType == 1) {
                                        if (!StringUtils.isEmpty(map.get("contentUrl"))) {
                                            if (map.get("contentUrl").toLowerCase()
                                                    .contains("duiba")) {
                                                Account account =
                                                        ((BaseActivity) activity)
                                                                .getAccountInfo();
                                                String contentUrl = map.get("contentUrl");
                                                if (account != null) {
                                                    contentUrl =
                                                            contentUrl + "&uid=" + account.getUid();
                                                }
                                                Intent intent =
                                                        new Intent(
                                                                context,
                                                                CreditActivity.class);
                                                intent.putExtra("url", contentUrl);
                                                context.startActivity(intent);

                                            } else {
                                                NavigationHelper.openLinkFromMap(context, map, articleType);
                                            }
                                        }
                                    } else if (adLinkType == 2) {
                                        int adArticleType =
                                                MapUtils.getInt(map, "adArticleType");
                                        int articleLinkId = MapUtils.getInt(
                                                map, "articleLinkID");
                                        int articleId = MapUtils.getInt(
                                                map, "articleID");
                                        String tp = MapUtils.getString(
                                                map, "title");
                                        String link =
                                                MapUtils.getString(map, "contentUrl");
                                        Bundle bundle = new Bundle();
                                        if (adArticleType == 6
                                                || adArticleType == 3) {
                                            bundle.putInt("id", articleLinkId);
                                        } else {
                                            bundle.putInt("id", articleId);
                                        }
                                        if (adArticleType == 20) {
                                            bundle.putInt("aid", articleLinkId);
                                        } else {
                                            bundle.putInt("aid", articleId);
                                        }
                                        bundle.putString("ti", tp);
                                        bundle.putInt("ty", adArticleType);
                                        bundle.putString("link", link);
                                        Intent intentNav =
                                                ((BaseActivity) activity)
                                                        .getActivityFromLinkType(bundle);
                                        if (intentNav != null) {
                                            context.startActivity(intentNav);
                                        }
                                    }
                                } else if (articleType.equals("21")) {
                                    NavigationHelper.openSmallVideo(context, map);
                                }
                            }
                        }
                    });

                }
                // Remembers the list just bound for the comparison on the next bind.
                viewHolder.itemView.setTag(R.id.subranking_list_tag, mSubsArticles);
                viewHolder.title.setText(recName);
                Drawable drawable = context.getResources().getDrawable(R.drawable.sub_ranking_title_bg);
                drawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                viewHolder.title.setBackground(drawable);
                int radius = 10;
                GradientDrawable btnDrawable = ShapeUtils.createRoundRect(radius, 0, accentColor, 1);
                GradientDrawable defaultDrawable = ShapeUtils.createRoundRect(radius, context.getResources().getColor(R.color.gray_ededed), accentColor, 1);
                Drawable btnBg = BitmapUtils.createStateDrawable(context, btnDrawable, defaultDrawable, defaultDrawable, btnDrawable);

                viewHolder.see_ranking_list.setBackgroundDrawable(btnBg);
                viewHolder.see_ranking_list.setTextColor(accentColor);
                // Unlike type 27, these open the ranking list screen rather than the ranking
                // detail.
                viewHolder.see_ranking_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.isFastClick() || StringUtils.isEmpty(item.get("columnID"))) {
                            return;
                        }
                        if (phaseInfo == null) {
                            return;
                        }
                        NavigationHelper.openSubRankingList(context, item.get("columnID"), item.get("recName"), "" + phaseInfo.getRankID());
                    }
                });
                viewHolder.see_ranking_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.isFastClick() || StringUtils.isEmpty(item.get("columnID"))) {
                            return;
                        }
                        if (phaseInfo == null) {
                            return;
                        }
                        NavigationHelper.openSubRankingList(context, item.get("columnID"), item.get("recName"), "" + phaseInfo.getRankID());
                    }
                });
            }
            break;
            // Countdown rows: an image, a label, the count and its unit, over a tinted bar sized
            // to the measured count.
            case 31: {
                String subRecImage = null;
                if (item.containsKey("subRecImage")) {
                    subRecImage = item.get("subRecImage");
                }
                ViewHolderCountDown countDownHolder = (ViewHolderCountDown) holder;
                // A row without subRecImage hands Glide a null model, which leaves the countdown
                // placeholder showing.
                Glide.with(context).load(subRecImage).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.countdown)
                        .into(countDownHolder.countDownImg);
                if (themeData.themeGray == 1) {
                    ImageUtils.setGray(countDownHolder.countDownImg);
                }
                countDownHolder.countDownTextLeft.setText(item.get("recName"));
                countDownHolder.countDownTextCount.setText("" + item.get("subCountDownCount"));
                countDownHolder.countDownTextRight.setText("" + item.get("subCountDownUnitName"));
                TextPaint paint = new TextPaint();
                // The count is measured at 22 sp in pixels. The bar is 20 dp plus that width and 5
                // dp tall, and the count view is 10 dp wider than the text. At density 3, a count
                // measuring 80 px gives a 140 px bar and a 110 px text view.
                paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * 22);
                float numberWidth = (int) paint.measureText("" + item.get("subCountDownCount"));
                ViewGroup.LayoutParams params = countDownHolder.countDownbgImg.getLayoutParams();
                params.width = (int) (BannerUtils.dp2px(20) + numberWidth);
                params.height = BannerUtils.dp2px(5);
                countDownHolder.countDownbgImg.setLayoutParams(params);
                countDownHolder.countDownTextCount.setTextColor(accentColor);
                ViewGroup.LayoutParams textParams = countDownHolder.countDownTextCount.getLayoutParams();
                textParams.width = (int) (numberWidth + BannerUtils.dp2px(10));
                countDownHolder.countDownTextCount.setLayoutParams(textParams);
                BitmapUtils.wrapDrawable(context.getResources().getDrawable(R.drawable.countdownbg));
                countDownHolder.countDownbgImg.setBackground(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.countdownbg),
                        ColorStateList.valueOf(accentColor)));

            }
            break;
            case 32:
                // Small-video rows render only when list has visible subscriptions. An empty
                // subShowStyle becomes "3".
                if (list.size() > 0) {
                    if (StringUtils.isEmpty(subShowStyle)) {
                        subShowStyle = "3";
                    }
                    ViewHolderSmallVideoSpecial viewHolder = (ViewHolderSmallVideoSpecial) holder;

                    // The holder's tags hold the list and style rendered last. The horizontal list
                    // is rebuilt on the first bind, or when the list's JSON or the style differs.
                    // removeAllViews before addView keeps exactly one child.
                    String recItemType = (String) viewHolder.itemView.getTag(R.id.REC_ITEM_SCROLL_TYPE_TAG);
                    List recSubsList = (List) viewHolder.itemView.getTag(R.id.REC_ITEM_LIST_TAG);
                    if (recSubsList != null) {
                        if (!isSameList(recSubsList, list) || !subShowStyle.equalsIgnoreCase(recItemType)) {
                            List<RecSubColumn.RecArticlesBean> mArticles = new ArrayList<>();
                            mArticles.addAll(this.recArticles);
                            SmallVideoRecHorizotalList smallVideoRecHorizontalList = new SmallVideoRecHorizotalList(
                                    context, recName, recType, parentId, mArticles, playerIndex, list, autoPlay, recTag, livingStartTimeKey, livingEndTimeKey, item, activeStartTimeKey, showReadCount, isSubscribed, 2
                            );
                            if (viewHolder.layoutGallery != null) {
                                viewHolder.layoutGallery.removeAllViews();
                            }
                            if (viewHolder.layoutGallery.getChildCount() < 1) {
                                viewHolder.layoutGallery.addView(smallVideoRecHorizontalList);
                            }
                        }
                    } else {
                        List<RecSubColumn.RecArticlesBean> mArticles = new ArrayList<>();
                        mArticles.addAll(this.recArticles);
                        SmallVideoRecHorizotalList smallVideoRecHorizontalList = new SmallVideoRecHorizotalList(
                                context, recName, recType, parentId, mArticles, playerIndex, list, autoPlay, recTag, livingStartTimeKey, livingEndTimeKey, item, activeStartTimeKey, showReadCount, isSubscribed, 2
                        );
                        if (viewHolder.layoutGallery != null) {
                            viewHolder.layoutGallery.removeAllViews();
                        }
                        if (viewHolder.layoutGallery.getChildCount() < 1) {
                            viewHolder.layoutGallery.addView(smallVideoRecHorizontalList);
                        }
                    }
                    viewHolder.itemView.setTag(R.id.REC_ITEM_LIST_TAG, list);

                    // The style tag is stored only when the row has its own subShowStyle. A
                    // defaulted "3" is not remembered, so the next bind rebuilds.
                    if (item != null && !StringUtils.isEmpty(item.get("subShowStyle"))) {
                        String showStyle = item.get("subShowStyle");
                        viewHolder.itemView.setTag(R.id.REC_ITEM_SCROLL_TYPE_TAG, showStyle);
                    }
                } else {
                    ((ViewHolderSmallVideoSpecial) holder).layoutGallery.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }





    private int viewTypeEight;

    private String extraKey;


    /**
     * Inflates the layout for each view type. Every value that getViewTypeNoAD and getItemViewType
     * can return has a case here, and types 0 and 99 get an empty View. The default case returns
     * null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View layout = null;

        switch (viewType) {

            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 29:
                // The normal article types share one layout that holds the single-image,
                // three-image and triple-graph variants.
                layout = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                holder = new ViewHolderNomal(layout);
                break;
            case 2:
                layout = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                holder = new ViewHolderImageNomal(layout);
                break;
            case 7:
                layout = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                holder = new ViewHolderBig(layout);
                break;
            case 8:
                layout = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                holder = new ViewHolderAd(layout);
                break;
            case 9://带图片
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 30:
                layout = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                holder = new ViewHolderBig(layout);
                break;
            case 15:
                layout = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                holder = new ViewHolderBig(layout);
                break;
            // Types 16 and 32 inflate the same container layout but use different holders.
            case 16:
                //专栏
                layout = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSubColumn(layout);
                break;
            case 31:
                layout = LayoutInflater.from(context).inflate(R.layout.count_down_layout, parent, false);
                holder = new ViewHolderCountDown(layout);
                break;

            case 27:
                layout = LayoutInflater.from(context).inflate(R.layout.sub_mark_ranking_layout, parent, false);
                holder = new ViewHolderSubMarkRanking(layout);
                break;
            case 28:
                layout = LayoutInflater.from(context).inflate(R.layout.sub_news_ranking_parent_layout, parent, false);
                holder = new ViewHolderSubNewsRanking(layout);
                break;

            case 32:
                layout = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                holder = new ViewHolderSmallVideoSpecial(layout);
                break;
            case 0:
            case 99:
                // RecyclerView.ViewHolder is abstract, so blank rows use an empty anonymous
                // subclass around a bare View.
                holder = new RecyclerView.ViewHolder(new View(context)) {
                };
                break;

            default:
                break;
        }
        return holder;
    }

    /**
     * Moves the given player into the current video row. A null player is ignored; otherwise
     * bigViewHolder must be set, since it is dereferenced without a check.
     */
    public void setPlayerView(AliyunVodPlayerView playerView) {
        if (playerView != null) {
            this.playerView = playerView;
            bigViewHolder.player_layout.removeAllViews();
            bigViewHolder.player_layout.addView(playerView);
        }
    }

    /**
     * Reads the cached login entry. An absent or blank entry gives null; otherwise the entry is
     * parsed into an Account.
     */
    public Account getAccount() {
        String account_login_info = cacheManager.getAsString(("login"));
        Account account = null;
        //首先判断是否登录状态
        if ((account_login_info != null) && (!account_login_info.trim().equals(""))) {// 解析
            account = Account.objectFromData(account_login_info);
        }
        return account;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }



    /**
     * Holder for ad rows (type 8). layoutAdRatio takes the aspect code from the row's sizeScale.
     */
    static class ViewHolderAd extends RecyclerView.ViewHolder {
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImageRou;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tv_news_item_title_ad;//带“广告”label的新闻标题
        @BindView(R.id.news_list_ad_item_v)
        View vNewsItem;
        @BindView(R.id.news_list_ad_par_lay)
        LinearLayout news_list_ad_par_lay;
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;

        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;


        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;

        public ViewHolderAd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }










    /**
     * The id is the adapter position, so it changes when rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns lastPlayPosition, the itemList index of the last play tap, or -1 before any tap.
     */
    public int getPlayPosition() {

        return lastPlayPosition;
    }

    /**
     * Toggles a reminder for a live row that has not started and updates the label it is attached
     * to. The start time is parsed once when the listener is created. The row must carry a
     * parsable living start time and numeric fileID and linkID, since none of these is guarded.
     */
    public class AlarmClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> data;
        Date alarmTime;

        public AlarmClickListener(TextView textView, HashMap<String, String> data) {
            this.textView = textView;
            this.data = data;
            // Parsed at minute precision with yyyy-MM-dd HH:mm; null when unparsable.
            alarmTime = DateUtils.parseDate(data.get(livingStartTimeKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminderBean = new ReminderBean();
            reminderBean.setFileId(Integer.valueOf(data.get("fileID")));
            reminderBean.setLinkID(Integer.valueOf(data.get("linkID")));
            reminderBean.setTitle(data.get("title"));
            reminderBean.setAlarm(alarmTime.getTime());

            String state;
            // With no reminder yet, one is scheduled two minutes before the start, so a 20:00
            // start fires at 19:58; it is stored and the label switches. Otherwise the stored
            // reminder is deleted and cancelled, and the label reverts.
            if (!ReminderManager.isReminderSet(context,
                    Integer.valueOf(data.get("fileID")))) {
                // 提前两分钟提醒
                ReminderManager.setReminder(context, reminderBean, alarmTime.getTime() - 2 * 60 * 1000);
                ReminderStore.getInstance().save(reminderBean);
                state = ReaderApplication.getInstace().getResources()
                        .getString(R.string.special_alert_start);
                textView.setText(state);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderStore.getInstance().delete(reminderBean);
                ReminderManager.cancelReminder(context, reminderBean);
                state = ReaderApplication.getInstace().getResources()
                        .getString(R.string.special_add_alert);
                textView.setText(state);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }

        }


    }


    /**
     * Opens the screen for a tapped row and reports the click. data is the row map from itemList
     * itself, so the keys it adds stay in that map for later binds and taps.
     */
    public class ItemClickListener2 implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> data;
        int position;

        public ItemClickListener2(TextView textView, HashMap<String, String> data, int position) {
            super();
            this.textView = textView;
            this.data = data;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Records the tapped row and its index before navigating.
            setExtraParams(data);
            setOrientation(position);
            // This static flag is set on every tap.
            NewsViewPagerFragment.autoRefreshEnabled = true;
            String articleType = MapUtils.getString(data, "articleType");
            // Greys the title at once, using the same colour that binding uses for read rows.
            if (textView != null) { //专题文章阅读后改变字体颜色
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String askStartTime = data.get(askStartTimeKey);
            if (articleType != null) {
                // Column name: this adapter's columnName, else the column's full node name, else
                // empty. It is stored under "columnFullColumn" for the destination and for the
                // report.
                String column;
                if (!StringUtils.isEmpty(columnName))
                    column = columnName;
                else if (!StringUtils.isEmpty(SubDetailAdapter.this.column.getFullNodeName())) {
                    column = SubDetailAdapter.this.column.getFullNodeName();
                } else {
                    column = "";
                }
                data.put("columnFullColumn", column);
                data.put("logourl", logoUrl);
                // Link rows with an ask start time open the ask detail. Without one they fall
                // through to the plain link handler further down.
                if ((articleType.equalsIgnoreCase("4"))
                        && (askStartTime != null)
                        && (!"null".equalsIgnoreCase(askStartTime)) && (askStartTime.length() > 0)) {//问政的详情
                    NavigationHelper.openAskDetail(context, data);
                } else if ("22".equalsIgnoreCase(articleType)) {//音频
                    Intent intent = new Intent(context, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    if (data.containsKey("originColumnID")) {
                        bundle.putString("columnID", "" + data.get("originColumnID"));
                    } else
                        bundle.putString("columnID", "" + data.get("columnID"));
                    bundle.putInt("playingID", Integer.parseInt(data.get("fileID")));//初始播放项id
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (articleType.equalsIgnoreCase("0")) {


                    NavigationHelper.openNewsDetailWithColumn(context, data, layoutMode);
                } else if (articleType.equalsIgnoreCase("2")) {
                    NavigationHelper.openNewsDetailFromMap(context, data);
                } else if (articleType.equalsIgnoreCase("1")) {
                    NavigationHelper.openImageViewFromMap(context, data, layoutMode);
                } else if (articleType.equals("20")) {
                    String activityFileID = data.get("activityFileID");

                    // The activity id falls back to linkID. The list type defaults to "0" and must
                    // be numeric.
                    if (StringUtils.isEmpty(activityFileID)) {//活动id
                        activityFileID = data.get("linkID");
                    }
                    //活动列表type
                    String activeListType = data.get("activeListType");
                    if (StringUtils.isEmpty(activeListType)) {
                        activeListType = "0";
                    }
                    NavigationHelper.openActivitesDetail(context, Integer.valueOf(activeListType), activityFileID, "0", column, data.get("sharePic"));
                } else if (articleType.equalsIgnoreCase("3")) {
                    NavigationHelper.openSpecialNewsFromMap(context, data);
                } else if (articleType.equalsIgnoreCase("4")) {
                    NavigationHelper.openLinkFromMap(context, data, articleType);
                } else if (articleType.equalsIgnoreCase("6")) {//直播或语音直播
                    NavigationHelper.openLivingFromMap(context, data);
                } else if (articleType.equals("7")) {//组件
                    NavigationHelper.openNewsDetailWithColumn(context, data, layoutMode);
                } else if (articleType.equals("8")) { //广告
                    // Ads route like the ranking callback: link type 1 goes to contentUrl or
                    // CreditActivity, and link type 2 goes through getActivityFromLinkType. Other
                    // link types do nothing.
                    int intValue = MapUtils.getInt(data, "adLinkType");
                    if (intValue == 1) {//外链
                        if (!StringUtils.isEmpty(data.get("contentUrl"))) {
                            if (data.get("contentUrl").toLowerCase().contains("duiba")) {//兑吧
                                Account user = ((BaseActivity) activity).getAccountInfo();
                                String creditUrl = data.get("contentUrl");
                                if (user != null) {
                                    creditUrl += "&uid=" + user.getUid();
                                }
                                Intent intent = new Intent(context, CreditActivity.class);
                                intent.putExtra("url", creditUrl);
                                context.startActivity(intent);
                            } else {
                                NavigationHelper.openLinkFromMap(context, data, articleType);
                            }
                        }
                    } else if (intValue == 2) {
                        int adArticleType = MapUtils.getInt(data, "adArticleType");
                        int adArticleLinkId = MapUtils.getInt(data, "articleLinkID");
                        int adArticleId = MapUtils.getInt(data, "articleID");
                        String title = MapUtils.getString(data, "title");
                        String contentUrl = MapUtils.getString(data, "contentUrl");
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", adArticleType == 6 || adArticleType == 3 ? adArticleLinkId : adArticleId);
                        bundle.putInt("aid", adArticleType == 20 ? adArticleLinkId : adArticleId);
                        bundle.putString("ti", title);
                        bundle.putInt("ty", adArticleType);
                        bundle.putString("link", contentUrl);
                        Intent i = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                        if (i != null) {
                            context.startActivity(i);
                        }

                    }
                } else if (articleType.equals("21")) {
                    NavigationHelper.openSmallVideo(context, data);
                }

                // Reporting happens for every non-null articleType, including types that no branch
                // above handles. The id passed is linkID when columnID reads as 0, otherwise
                // columnID. The name passed is originColumnName unless blank, else the
                // columnFullColumn value written above.
                Logger.d("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + data);
                AnalyticsReporter.getInstance().reportArticleListItemClick(column, MapUtils.getString(data, "fileID"));

                LogUtils.d("subdetail:" + data.toString());
                StatisticsReporter.getInstance(ReaderApplication.getInstace())
                        .trackNewsListClick(false, MapUtils.getString(data, "fileID"),
                                (MapUtils.getInt(data, "columnID") == 0) ? (MapUtils.getString(data, "linkID")) : (MapUtils.getString(data, "columnID")),
                                StringUtils.isBlank(MapUtils.getString(data, "originColumnName")) ? MapUtils.getString(data, "columnFullColumn") : MapUtils.getString(data, "originColumnName"),
                                MapUtils.getString(data, "title")
                        );
            }


        }
    }


    private String title;


    /**
     * 一般新闻 viewholder
     */
    class ViewHolderNomal extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @BindView(R.id.news_list_nomal_par_lay)
        LinearLayout layNewsNomalContext;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_publish_time_left)
        TextView tv_news_item_publish_time_left;
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.tv_news_item_type_left)
        TextView tv_news_item_type_left;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.newstyle_bottom_layout)
        LinearLayout newstyle_bottom_layout;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;
        @BindView(R.id.img_news_item_tag_11)
        ImageView imgNewsItemTag11;
        @BindView(R.id.tv_news_item_tag_11)
        TextView tvNewsItemTag11;
        @BindView(R.id.tv_read_count_11)
        TextView tv_read_count_11;
        @BindView(R.id.tv_comment_count_11)
        TextView tvCommentCount11;
        @BindView(R.id.tv_news_item_copyright_11)
        TextView tvNewsItemCopyright11;
        @BindView(R.id.tv_news_item_publish_time_11)
        TextView tvNewsItemPublishTime11;
        @BindView(R.id.sub_top_old_layout)
        LinearLayout sub_top_old_layout;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.ll_videoplayer)
        LinearLayout ll_videoplayer;
        @BindView(R.id.item_bottom)
        RelativeLayout itemBottom;
        @BindView(R.id.three_imgs_title)
        TypefaceTextViewNoPadding three_imgs_title;

        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;

        @BindView(R.id.view_nomal_line)
        View view_nomal_line;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;

        /**
         * Null until the first triple-graph bind inflates the stub. The three image views are then
         * looked up once and reused.
         */
        ViewStub threeImageStub;
        RoundImageView threeImage1;
        RoundImageView threeImage2;
        RoundImageView threeImage3;

        /**
         * Root view, used to find the triple-graph ViewStub.
         */
        View itemRootView;

        /**
         * Binds the annotated views and makes the holder the row's click handler, which forwards
         * to itemClickListener.
         */
        public ViewHolderNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemRootView = itemView;
            itemView.setOnClickListener(this);
        }

        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            // getAdapterPosition() is the raw adapter position, including blank and header rows,
            // and is NO_POSITION (-1) while a layout update is pending.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * 图集 viewholder
     */
    class ViewHolderImageNomal extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.news_list_nomal_img_view)
        View news_list_nomal_img_view;

        View itemRootView;

        ViewStub threeImageStub;
        RoundImageView threeImage1;
        RoundImageView threeImage2;
        RoundImageView threeImage3;

        /**
         * Same setup as ViewHolderNomal. The bind later replaces this click listener on itemView.
         */
        public ViewHolderImageNomal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemRootView = itemView;
            itemView.setOnClickListener(this);
        }

        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * 大图new_style viewholder
     */
    class ViewHolderBig extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        /**
         * Cover over the video slot. It is hidden while the inline player runs and restored on
         * completion or release.
         */
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.videoplayer_title)
        TypefaceTextView videoplayer_title;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        /**
         * Container that receives the player view built by bindVideoPlayer.
         */
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        /**
         * Inline-player area holding the play button. It is visible only for rows that can play in
         * place.
         */
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        /**
         * Thin progress bar, fed by the player's info listener and shown while the controls are
         * hidden.
         */
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.item_sub_title_lay)
        LinearLayout layNewsBigTitle;

        @BindView(R.id.bottom_tag_layout)
        RelativeLayout bottom_tag_layout;

        @BindView(R.id.bottom_shape)
        ImageView bottom_shape;
        @BindView(R.id.item_sub_home_big_context_lay)
        LinearLayout layNewsItemBigLay;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.hide_title_View)
        View hide_title_View;
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        @BindView(R.id.title_bottom_splite_view)
        View title_bottom_splite_view;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @BindView(R.id.tv_news_item_type_left)
        TypefaceTextViewInCircle tv_news_item_type_left;
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;

        @BindView(R.id.news_item_big_top_view)
        View view_nomal_line;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;

        View itemRootView;

        ViewStub threeImageStub;
        RoundImageView threeImage1;
        RoundImageView threeImage2;
        RoundImageView threeImage3;

        /**
         * Same setup as the other article holders. Several binds attach their own listeners to
         * child views, which take those taps.
         */
        public ViewHolderBig(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemRootView = itemView;
            itemView.setOnClickListener(this);
        }

        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    /**
     * 微圈订阅排行版
     */
    static class ViewHolderSubMarkRanking extends RecyclerView.ViewHolder {

        @BindView(R.id.subRankParentLayout)
        RelativeLayout subRankParentLayout;
        @BindView(R.id.title)
        TypefaceButton title;

        @BindView(R.id.fire1_icon)
        ImageView fire1_icon;

        @BindView(R.id.fire2_icon)
        ImageView fire2_icon;

        @BindView(R.id.fire3_icon)
        ImageView fire3_icon;

        @BindView(R.id.lv1_parent_layout)
        RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv1_img)
        CircleImageView lv1_img;

        @BindView(R.id.lv1_name)
        TypefaceTextView lv1_name;

        @BindView(R.id.lv1_hot_tv)
        TypefaceTextView lv1_hot_tv;

        @BindView(R.id.v1_icon)
        ImageView v1_icon;

        @BindView(R.id.lv2_parent_layout)
        RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv2_img)
        CircleImageView lv2_img;

        @BindView(R.id.lv2_name)
        TypefaceTextView lv2_name;

        @BindView(R.id.lv2_hot_tv)
        TypefaceTextView lv2_hot_tv;

        @BindView(R.id.v2_icon)
        ImageView v2_icon;

        @BindView(R.id.lv3_parent_layout)
        RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv3_img)
        CircleImageView lv3_img;

        @BindView(R.id.lv3_name)
        TypefaceTextView lv3_name;

        @BindView(R.id.lv3_hot_tv)
        TypefaceTextView lv3_hot_tv;

        @BindView(R.id.v3_icon)
        ImageView v3_icon;

        @BindView(R.id.see_ranking_layout)
        RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        TypefaceTextView see_ranking_list;
        @BindView(R.id.view_nomal_line)
        View viewNomalLine;


        /**
         * Holder for type-27 subscription ranking rows: three ranked slots plus the see-all views.
         */
        ViewHolderSubMarkRanking(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // 列表项点击回调

}
