/*
 * Turns a column's news rows, each a HashMap of string fields, into ListView rows of many layouts,
 * plus an optional header carousel row and a sub-column grid row. The constructors read display
 * settings from resources, the theme and the column keyword. splitArticles then moves up to
 * columnIndex rows with articleType 0 to 8 into the header list. getCount, getItemViewType and
 * getView all map a list position to an articleList index: columnIndex plus the position, less the
 * header and grid rows shown above it. getItemType picks a row type from articleType, bigPic and
 * any activity, vote or ask period fields. getView reuses holders by the type stored in
 * WHAT_TYPE_TAG, fills them, and attaches an ItemClickListener that sends the row through
 * openArticle to NavigationHelper. One inline video player lives in videoPlayerView and bigHolder,
 * and the play button always runs releaseVideo, bindVideoPlayer and playVideo in that order.
 */
package com.tallalia.webview.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.NewHeaderView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.RecCommentsBean;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewNoPadding;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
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
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.widget.t.TimerMonitor;
import java.util.Date;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NoticeColumn;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.AspectRatioUtil;
import com.tallalia.webview.common.ReadStatusHelper;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.common.reminder.ReminderManager;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListActivity;
import com.tallalia.webview.newsdetail.bean.NewsSpecialDataResponse;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.util.ShapeUtils;
import com.tallalia.webview.widget.HeaderCallback;
import com.tallalia.webview.widget.MarqueeView;
import com.tallalia.webview.widget.MoreSpecialHorizotalList;
import com.tallalia.webview.widget.RoundImageView;
import com.tallalia.webview.widget.RoundedCornersTransform;
import com.tallalia.webview.widget.SingleSpecialHorizotalList;
import com.tallalia.webview.widget.SubHorizotalList;
import com.tallalia.webview.widget.ViewPagerGridView;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.common.reminder.ReminderBean;
import com.tallalia.webview.common.reminder.ReminderStore;
import com.tallalia.webview.util.RoundAngleFrameLayout;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.RippleView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import com.tallalia.webview.util.RoundCornerImageView;
import com.tallalia.webview.view.SelfadaptionImageView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

/**
 * getCount, getItemViewType and getView must all use the same position-to-index arithmetic.
 * Otherwise ListView offers a recycled view of the wrong type, or a row binds the wrong article.
 * Several fields (bigPicMode, dividerStyle, commentColor, hasHeaderBanner and the read-count
 * flags) are written while rows are typed or bound, so what a row shows can depend on which rows
 * were handled before it.
 */
public class NewsAdapter extends BaseAdapter {

    /**
     * The single inline player for the whole list. bindVideoPlayer creates a new view for each
     * play, and releaseVideo calls t0() on it and drops the reference. isVideoPlaying, pauseVideo,
     * resumeVideo and playVideo each check for null before touching it, so at most one row plays
     * inline at a time.
     */
    private AliyunVodPlayerView videoPlayerView;

    /**
     * Entries for the sub-column grid row. When this is non-null and non-empty, getCount adds one
     * row, getItemType can return 16, and getView builds a ViewPagerGridView from it for that row.
     * No code in this class assigns it, so it is filled from outside.
     */
    public ArrayList<NewColumn> columnList;




    /**
     * Holder of the header carousel row. It is reassigned both when a type 0 view is created and
     * when one is reused, so case 0 in getView always binds the header of the view being returned.
     */
    private HeaderHolder headerHolder;

    /**
     * Passed into the NewHeaderView and into the audio-list navigation in openArticle. It is only
     * changed through setHeaderVisible, so a change reaches a header view only when that view is
     * created again.
     */
    boolean headerVisible;

    int currentIndex;

    /**
     * Row that currently hosts the inline player. bindVideoPlayer sets it, and releaseVideo uses
     * it to put that row back to its cover state before clearing it. setPlayerView reads it
     * without a check, so it may only be called while a row is hosting a player.
     */
    private ViewHolderBig bigHolder;



    private final int typeNomal = 29;
    private final int typeBigVideo = 0;
    private final int typeBig = 1;
    private final int typeAd = 2;
    private final int typeDivider = 3;
    private final int viewTypeVideo = 4;
    private final int viewTypeSubscribe = 5;
    private final int viewTypeRecComments = 6;
    private final int viewTypeLive = 7;
    private final int typeSubColumn = 8;
    private final int typeRecSub = 16;
    private final int typeAd2 = 18;
    private final int viewTypeSpecial = 19;
    private final int viewTypeTopic = 20;

    private final int viewTypeAd=12;



    private final int typeHeader = 9;
    private final int viewTypeHeader = 10;
    private final int viewTypeFooter = 11;

    private final int typeOneSubRec = 13;
    private final int typeRecComments = 14;
    private final int typeSingleSpecial = 15;

    private final int layoutResId = 21;
    private final int placeholderResId = 22;


    private final int typeActive = 23;

    private final int viewTypeAlbum = 24;
    private final int viewTypeMore = 25;
    private final int typeFooter = 26;

    /**
     * Last row map and list position picked through a row click or a recommended-comment click.
     * They are written through setSelectedItem and setSelectedPosition just before navigation
     * starts.
     */
    private HashMap<String, String> selectedItem;
    private int selectedPosition;

    /**
     * Every row of the column in server order. getCount, getItemType and getView index it directly
     * and treat its first columnIndex entries as belonging to the header carousel. The setters
     * replace the whole reference rather than copying entries.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    /**
     * Rows chosen by splitArticles for the header carousel. getView passes this list to the header
     * view for type 0, and the header's title count is capped by its size.
     */
    private ArrayList<HashMap<String, String>> recommendMapList = new ArrayList<>();
    /**
     * Rows that splitArticles did not place in the header. When columnIndex is 0 this is the same
     * list object that was passed in, not a copy.
     */
    private ArrayList<HashMap<String, String>> askList = new ArrayList<>();

    /**
     * Tag object for the header row. A reused type 0 view gives back the NewHeaderView it was
     * built with, without a new header being constructed.
     */
    private static class HeaderHolder{
        NewHeaderView headerView;

    

    

    

    

    
    }


    HashMap<String, String> headerMap;
    /**
     * Fallback column id. openArticle uses it when a row has no column_id, and it is also passed
     * to the audio-list screen and to the header view. It stays 0 unless a caller assigns this
     * public field.
     */
    public int columnId = 0;

    /**
     * Count of leading header rows. splitArticles may lower it to the number of rows it actually
     * picked, and setHeaderOffset overwrites it without splitting again. Every position
     * calculation below offsets by this value, so changing it changes which article each row shows
     * right away.
     */
    public int columnIndex;
    private String keyword = "";
    private String columnId2 = "&columnId=";

    /**
     * Last parsed bigPic value. Because it is a field and not a local, a row with no bigPic reuses
     * whatever value the previously typed or bound row left here, both in getItemType and in the
     * big-cover cases of getView.
     */
    private int bigPicMode = 0;

    /**
     * 显示几列
     */
    private int gridSpan = 4;

    /**
     * Background passed to ViewPagerGridView for the grid row. The first constructor turns a null
     * colLifeBg into an empty string, and the second constructor leaves this empty default
     * unchanged.
     */
    private String lifeBackground = "";

    /**
     * Set to true by splitArticles. The first rec-sub row (type 20) that is rebuilt after that
     * sets it back to false, so new data forces at least that row to build a new horizontal list
     * instead of keeping the old child.
     */
    private boolean isLoading = false;

    /**
     * Same role as isLoading, but for more-special rows (type 23). It is raised by splitArticles
     * and cleared when such a row next rebuilds its list.
     */
    private boolean isMoreSpecialRefreshNeeded = false;

    /**
     * Same role as isLoading, but for single-special rows (types 22 and 25). It is raised by
     * splitArticles and cleared when such a row next rebuilds its list.
     */
    private boolean isSingleSpecialRefreshNeeded = false;

    /**
     * 直播开始时间的key字段
     */
    private String liveStartKey = "直播开始时间";
    private String liveStartLabel = "直播开始时间";
    /**
     * 直播结束时间的key字段
     */
    private String liveEndKey = "直播结束时间";
    private String liveEndLabel = "直播结束时间";
    /**
     * 活动开始时间的key字段
     */
    private String activeKey = "活动开始时间";
    /**
     * 活动结束时间的key字段
     */
    private String activeEndKey = "活动结束时间";
    /**
     * 投票开始时间的key字段
     */
    private String voteStartKey = "投票开始时间";
    /**
     * 投票结束时间的key字段
     */
    private String voteEndKey = "投票结束时间";
    /**
     * 问政开始时间的key字段
     */
    private String askKey = "提问开始时间";
    /**
     * 问政结束时间的key字段
     */
    private String askEndKey = "提问结束时间";

    /**
     * Placeholder for single-image rows, chosen to match leftImageShowNormalRatio: the 16:9
     * drawable for "1.7778" and the 4:3 drawable for anything else. A themed bitmap file replaces
     * the bundled drawable when the theme names a placeholder image and the file exists.
     */
    private Drawable placeholderDrawable;

    /**
     * Cache that getAccount reads to find the stored login data. It is fetched once from the
     * application context when the adapter is created.
     */
    public CacheManager cacheStore = CacheManager.get(ReaderApplication.applicationContext);


    /**
     * Whether normal rows show their read count. It is set in initReadCountFlags and
     * updateReadCountVisibility, and it is rewritten again while a special row (type 19) is bound.
     */
    private boolean showReadCount = true;

    /**
     * Same switch for live rows (articleType 6), whose count text ends with the people_join suffix
     * instead of people_read.
     */
    private boolean showLiveReadCount = true;

    /**
     * Whether publish times are shown. It is computed with the same precedence as the read-count
     * flags, except that it has no hideCountDefault fallback.
     */
    private boolean showPublishTime = true;

    /**
     * 配置的默认图片
     */
    private String defaultImageFlag = "1";

    /**
     * Becomes true the first time getItemType returns the grid type 16, and nothing in this class
     * sets it back. getItemViewType and getView only subtract the grid row from positions once
     * this is set.
     */
    private boolean hasHeaderBanner = false;

    /**
     * 是否隐藏阅读数(默认)
     */
    private boolean hideCountDefault = false;

    /**
     * Theme settings read throughout: the WiFi flag, gray mode, theme color, placeholder image and
     * the hide-all switches. The application context must be a ThemeData, or this cast throws when
     * the adapter is created.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;


    /**
     * True places the single image on the left. The first constructor sets it to true when
     * newListImageIsLeft is "0"; the second constructor keeps this default.
     */
    private boolean isLeftImageMode = true;
    /**
     * Total horizontal space in dp taken from the screen width before the rest is split into three
     * thumbnail columns.
     */
    private int paddingDp = 28;

    private int marginDp = 0;

    private View firstCachedView = null;
    private View secondCachedView = null;

    /**
     * The context cast to Activity. It is used for window brightness, lifecycle checks,
     * BaseActivity calls and the custom views that take an Activity. Both constructors throw
     * ClassCastException unless the context is an Activity.
     */
    private Activity activity;
    Context context;
    /**
     * Column this list belongs to. It is read for the keyword JSON, colLifeBg, showColRead,
     * showColPubTime and the full node name used for reporting.
     */
    private Column column;
    /**
     * Parsed from the isLivingShowVideo string resource, and left at 0 if parsing fails. Only when
     * it is 0 does a not-yet-started live, ask or vote row in the normal layout show its reminder
     * button.
     */
    private int livingVideoFlag;
    /**
     * Resize query suffixes appended to single-image URLs. gifSuffix leaves out the format,webp
     * step so that animated GIFs keep their format.
     */
    private String imageSuffix;
    private String gifSuffix;
    /**
     * Drawable resource shown in a single-image row when defaultImageFlag is "2" and the row has
     * no pic1.
     */
    private int placeholderRes;


    /**
     * Reads every display setting once, so later getView calls only look fields up. The rows are
     * split right away, so getCount is valid as soon as the constructor returns.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> lstCategoriesServer, int id,
                       Column tab) {
        this.activity = (Activity) context;
        this.context = context;
        articleList = lstCategoriesServer;

        columnIndex = id;
        column = tab;

        // The column keyword may hold optional JSON settings. An empty keyword, or one that is not
        // JSON, leaves gridSpan at 4 and hideCountDefault false, because any exception is
        // swallowed below.
        String tabKeyword = column.keyword;
        if (!StringUtils.isEmpty(tabKeyword)) {
            try {
                JSONObject keyJson = new JSONObject(tabKeyword);
                if (keyJson.has("showCols")) {
                    // showCols is applied before hideReadCount is read. getInt throws when
                    // hideReadCount is absent, and the empty catch then leaves the gridSpan
                    // already chosen in place while hideCountDefault stays false.
                    int showCols = keyJson.getInt("showCols");
                    gridSpan = showCols;
                    // gridSpan is clamped to 1 to 4. Example: showCols 3 keeps 3 columns, while 0,
                    // -1 or 6 all fall back to 4.
                    if (showCols > 4 || showCols <= 0) {
                        gridSpan = 4;
                    } else {
                        gridSpan = showCols;
                    }
                }

                // Only the value 1 hides read counts by default. Any other number leaves
                // hideCountDefault false.
                if (1 == keyJson.getInt("hideReadCount")) {
                    hideCountDefault = true;
                }

            } catch (Exception e) {

            }
        }

        // A null colLifeBg is stored as an empty string, so the grid view never receives null.
        lifeBackground = column.colLifeBg;
        if (lifeBackground == null) {
            lifeBackground = "";
        }

        try {
            // A non-numeric isLivingShowVideo resource is caught here, and livingVideoFlag keeps
            // the int default 0, which shows reminders.
            String livingVideoFlag2 = ReaderApplication.getInstace().getResources()
                    .getString(R.string.isLivingShowVideo);
            livingVideoFlag = Integer.parseInt(livingVideoFlag2);
        } catch (Exception e) {

        }


        // "1" shows an image only when the row has one; "2" always keeps the image slot and fills
        // it with a placeholder when needed; any other value hides images in the normal layout.
        defaultImageFlag = context.getResources().getString(
                R.string.isShowArticleDefaultImage);


        // Must run after columnIndex is stored, because it splits the list by that count and may
        // lower it. It also raises the rebuild flags and releases any inline video.
        splitArticles(lstCategoriesServer);


        // Runs after the keyword parsing, because its branch for a null theme reads
        // hideCountDefault, which the keyword may have set.
        initReadCountFlags();

        // The single-image ratio string is compared as text, so only the exact values "1.3334" and
        // "1.7778" select a branch; anything else takes the 4:3 default.
        String leftImageNormalRatio = context.getResources().getString(
                R.string.leftImageShowNormalRatio);
        // Each ratio picks matching resize suffixes and placeholders: "1.7778" requests
        // w_240,h_135 with the 16:9 placeholder, and every other value requests w_240,h_180 with
        // the 4:3 placeholder.
        if (leftImageNormalRatio.equals("1.3334")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";

            placeholderRes = R.drawable.holder_43;
            // A themed placeholder bitmap is used only when the theme names a placeholder image
            // and the file already exists under imageDir. Otherwise the bundled drawable is used.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {

                Bitmap bmp = BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md43.png");
                placeholderDrawable = new BitmapDrawable(bmp);
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }

        } else if (leftImageNormalRatio.equals("1.7778")) {

            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";

            placeholderRes = R.drawable.holder_big_169;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {

                Bitmap bmp = BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md169.png");
                placeholderDrawable = new BitmapDrawable(bmp);
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);

            }

        } else {

            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";

            placeholderRes = R.drawable.holder_43;
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {

                Bitmap bmp = BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md43.png");
                placeholderDrawable = new BitmapDrawable(bmp);
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);


            }

        }

        // Compared as text: only the exact value "0" turns on left-image mode, and every other
        // value puts the single image on the right.
        isLeftImageMode = context.getResources().getString(
                R.string.newListImageIsLeft).equals("0");

        // Placeholders for big covers: bigPlaceholderDrawable is what the 720 by 405 covers show,
        // bigHolderDrawable what the 720 by 240 covers and ads show, and subRecHolderDrawable what
        // subscription icons show.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md169.png").exists()) {

            Bitmap bmp = BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md169.png");
            bigPlaceholderDrawable = new BitmapDrawable(bmp);
        } else {
            bigPlaceholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }


        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md31.png").exists()) {

            Bitmap bmp = BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md31.png");
            bigHolderDrawable = new BitmapDrawable(bmp);
        } else {
            bigHolderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }


        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md11.png").exists()) {

            Bitmap bmp = BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md11.png");
            subRecHolderDrawable = new BitmapDrawable(bmp);
        } else {
            subRecHolderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
        }


        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {

            Bitmap bmp = BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md43.png");
            placeholder43Drawable = new BitmapDrawable(bmp);
        } else {
            placeholder43Drawable = context.getResources().getDrawable(R.drawable.holder_43);
        }

        // Untinted source icons for the audio and video tags. getView makes tinted copies with the
        // current accent color each time it runs.
        bitmapSource = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        bitmapSource2 = context.getResources().getDrawable(R.drawable.new_item_video_tag);


        /*更新图片宽高*/

        int screenWidth = 1080;
        // The screen width is only measured while the activity is neither destroyed nor finishing;
        // otherwise 1080 px is assumed.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            screenWidth = ScreenUtils.getScreenWidth(context);
            Logger.d("NewsAdapter", "NewsAdapter-displayWith-" + screenWidth);
        }
        displayWidth = screenWidth;


        // Float.valueOf needs listThreeArticalImageShowNormalRatio to be numeric. The same string
        // is then compared as text to choose the three-image suffixes and placeholder.
        imageRatio = Float.valueOf(context.getResources().getString(
                R.string.listThreeArticalImageShowNormalRatio));

        // Three-image thumbnails use their own ratio resource, independent of the single-image
        // one. "1.7778" selects the 240 by 135 suffix and the 16:9 placeholder, and anything else
        // selects 240 by 180 with the 4:3 placeholder.
        String ratio = context.getResources().getString(
                R.string.listThreeArticalImageShowNormalRatio);
        if (ratio.equals("1.3334")) {
            gifSuffixAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            holderDrawable = placeholder43Drawable;
        } else if (ratio.equals("1.7778")) {
            gifSuffixAlt = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            holderDrawable = bigPlaceholderDrawable;
        } else {

            gifSuffixAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            holderDrawable = placeholder43Drawable;
        }


        // The three thumbnails share the width left after padding. Example: on a 1080 px screen
        // where 28 dp is 84 px, 996 px remain, so each image is 332 px wide. At ratio 1.3334 it is
        // (int)(332 / 1.3334) = 248 px high.
        imageWidth = (displayWidth - DensityUtils.dpToPx(context, paddingDp)) / 3;
        imageHeight = (int) ((float) imageWidth / imageRatio);
        Logger.d("NewsAdapter", "NewsAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);


    }

    /**
     * True when the row has a complete activity period, a complete vote period, or is a live
     * article (articleType 6) whose bigPic is not "0". An empty map is never special.
     */
    private boolean isSpecialArticle(HashMap<String, String> map) {
        if (map.size() <= 0) {
            return false;
        }
        // For activities the key test checks the start key, but both the start and the end values
        // must be non-empty. A row with articleType 6 must also carry bigPic, because
        // equalsIgnoreCase is called on that value.
        if ((map.containsKey(activeKey) && (!StringUtils.isEmpty(map.get(activeKey)) && !StringUtils.isEmpty(map.get(activeEndKey))))
                || (map.containsKey(voteStartKey) && (!StringUtils.isEmpty(map.get(voteStartKey)) && !StringUtils.isEmpty(map.get(voteEndKey))))
                || (map.containsKey("articleType") && (map.get("articleType").equalsIgnoreCase("6") && !map.get("bigPic").equalsIgnoreCase("0")))
                ) {
            return true;
        }
        return false;
    }



    /**
     * True when the row has a period (live, activity, vote or question) whose status pill and
     * time are shown over a hidden-title image.
     */
    private boolean hasBottomShape(HashMap<String, String> map) {
        return !StringUtils.isEmpty(map.get(liveStartKey)) || !StringUtils.isEmpty(map.get(activeKey))
                || !StringUtils.isEmpty(map.get(voteStartKey)) || !StringUtils.isEmpty(map.get(askKey));
    }

    /**
     * Splits the rows into header carousel rows and the rest, raises the rebuild flags, and
     * releases any inline video, since the row that hosted it may now show other data.
     */
    private void splitArticles(ArrayList<HashMap<String, String>> lstCategoriesServer) {
        // Raising all three flags makes the next bind of each horizontal-list row build a new
        // child instead of reusing the one made for the previous data.
        isLoading = true;
        isMoreSpecialRefreshNeeded = true;
        isSingleSpecialRefreshNeeded = true;

        // With no header, the whole list is the remainder and is shared by reference;
        // recommendMapList is not cleared on this path.
        if (columnIndex == 0) {
            askList = lstCategoriesServer;
        } else {
            // Example: columnIndex 5 over ten rows whose second and fourth rows have articleType
            // "9". Rows 0, 2, 4, 5 and 6 go to the header, the other five go to askList, and
            // columnIndex stays 5. If only three rows have types 0 to 8, columnIndex drops to 3.
            int maxRecommends = Math.min(columnIndex, lstCategoriesServer.size());
            recommendMapList.clear();
            askList.clear();
            for (int i = 0; i < lstCategoriesServer.size(); i++) {
                HashMap<String, String> map = lstCategoriesServer.get(i);
                String articleType = MapUtils.getValue(map, "articleType");
                // A row qualifies for the header only when its articleType is numeric and between
                // 0 and 8, and only until the cap is reached. Later qualifying rows fall through
                // to askList.
                if (recommendMapList.size() < maxRecommends
                        && StringUtils.isNumeric(articleType)
                        && Integer.parseInt(articleType) >= 0
                        && Integer.parseInt(articleType) <= 8) {
                    recommendMapList.add(map);
                } else {
                    askList.add(map); // 其他的放到askList里
                }
            }
            // Keeps columnIndex equal to the number of rows the header really holds, so getCount
            // and getView offset by the same number the header displays.
            columnIndex = Math.min(columnIndex, recommendMapList.size());
        }

        // Releases the inline player after every split, so a player never stays attached to a row
        // whose data was replaced.
        releaseVideo();
    }

    /**
     * Placeholders loaded once in the constructors: bigPlaceholderDrawable for 720 by 405 covers,
     * bigHolderDrawable for 720 by 240 covers and ads, subRecHolderDrawable for subscription
     * icons, and placeholder43Drawable for 4:3 thumbnails.
     */
    private Drawable bigPlaceholderDrawable,bigHolderDrawable, subRecHolderDrawable,placeholder43Drawable;
    /**
     * Untinted audio and video tag icons, converted to bitmaps and tinted per getView call.
     */
    private Drawable bitmapSource,bitmapSource2;

    /**
     * Screen width in px, or 1080 when it could not be measured.
     */
    private int displayWidth ;
    /**
     * Width-to-height ratio of each three-image thumbnail; imageHeight is imageWidth divided by
     * it.
     */
    private float imageRatio;
    /**
     * Suffixes for three-image thumbnails: gifSuffixAlt converts to webp, and gifSuffix2 leaves
     * out that step so GIFs keep their animation.
     */
    private String gifSuffixAlt,gifSuffix2;
    /**
     * Placeholder matching the three-image ratio; it is also used for some single images and by
     * loadImage.
     */
    private Drawable holderDrawable;

    /**
     * Width in px of each of the three thumbnails. It is applied as LayoutParams on every bind, so
     * recycled rows always get the current size.
     */
    private int imageWidth;

    /**
     * Height in px of each thumbnail, derived from imageWidth and imageRatio.
     */
    private int imageHeight;
    /**
     * Column name that openArticle reports before it falls back to the column's full node name. It
     * is set by setNewsListWithSourceType or by the second constructor.
     */
    private String columnFullName;

    /**
     * Holder of the quick-news row bound last. startQuickMarquee and stopQuickMarquee act only on
     * it, because each quick-row bind overwrites it.
     */
    private ViewHolderQuick quickHolder = null;

    /**
     * Divider style of the row being bound, taken from its isflag. 0 gives a 0.5 dp line inset 8
     * dp on both sides; 2 gives a 4 dp full-width band; anything else, including -1 for no flag,
     * gives a 1 dp full-width line.
     */
    private int dividerStyle = -1;

    /**
     * Article index of the row whose inline play button was tapped last.
     */
    private int clickedPosition = -1;

    /**
     * Row click handler. It keeps the row map and article index from the bind that created it, so
     * a click acts on the data that was on screen at that time.
     */
    public class ItemClickListener implements View.OnClickListener {
        TextView titleView;
        HashMap<String, String> itemMap;
        int position;

        public ItemClickListener(TextView textView, HashMap<String, String> map, int position) {
            this.titleView = textView;
            this.itemMap = map;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Selection is recorded before navigation starts, so callers reading the selected item
            // see this row.
            setSelectedItem(itemMap);
            setSelectedPosition(position);

            // Sets the shared static flag on NewsViewPagerFragment before the article opens.
            NewsViewPagerFragment.autoRefreshEnabled = true;

            // titleView is null for rows whose case set no title, such as quick-news, rec-sub and
            // grid rows, so the read color is only applied when there is a title.
            if (titleView != null) {

                titleView.setTextColor(context.getResources()
                        .getColor(R.color.dark_gray));
            }
            openArticle(titleView, itemMap);
        }
    }


    /**
     * Theme accent recomputed at the start of every getView: one_key_grey in gray mode, the parsed
     * themeColor when present, otherwise the theme_color resource. Comment pages, the player's
     * seek bar and subscribe buttons read it after it is set.
     */
    int commentColor;





    /**
     * Greys the title as read, stores the column name on the row, opens the screen that matches
     * articleType, and reports the click. When openType is null, only the title color changes:
     * nothing opens and nothing is reported.
     */
    private void openArticle(TextView title, HashMap<String, String> item) {
        if (title != null)
            title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        String openType = MapUtils.getString(item, "articleType");
        // A non-empty ask start time is what turns a link article (type 4) into an ask detail.
        String argItem = item.get(askKey);
        if (openType != null) {
            String columnName;
            // Column name precedence: columnFullName, then the column's full node name, then an
            // empty string.
            if (!StringUtils.isEmpty(columnFullName))
                columnName = columnFullName;
            else if (!StringUtils.isEmpty(column.getFullNodeName()))
                columnName = column.getFullNodeName();
            else
                columnName = "";
            // The row map is changed in place, so the name stays on the row and the reporting
            // below reads it back from there.
            item.put("columnFullColumn", columnName);
            int columnIdNew;
            // A column_id on the row takes priority over the adapter's columnId. Integer.valueOf
            // throws if the value is not numeric.
            if (item.get("column_id") != null)
                columnIdNew = Integer.valueOf(item.get("column_id"));
            else
                columnIdNew = columnId;
            // Example: articleType "4" with 提问开始时间 set opens the ask detail. With that value
            // empty, "null" or absent, the later "4" branch opens the row as a link.
            if (openType.equalsIgnoreCase("4") && argItem != null && !"null".equalsIgnoreCase(argItem) && argItem.length() > 0) {
                NavigationHelper.openAskDetail(context, item);
            } else if (openType.equalsIgnoreCase("0")) {
                // Audio rows also receive the whole articleList and headerVisible, so the audio
                // screen gets the full column.
                NavigationHelper.openAudioListDetail(context, item, columnId, headerVisible, articleList);
            } else if (openType.equalsIgnoreCase("2")) {
                NavigationHelper.openNewsDetailFromMap(context, item);
            } else if (openType.equalsIgnoreCase("1")) {
                NavigationHelper.openImageViewFromMap(context, item, columnIdNew);
            } else if (openType.equalsIgnoreCase("3")) {
                NavigationHelper.openSpecialNewsFromMap(context, item);
            } else if (openType.equalsIgnoreCase("4")) {
                NavigationHelper.openLinkFromMap(context, item, openType);
            } else if (openType.equalsIgnoreCase("6")) {
                NavigationHelper.openLivingFromMap(context, item);
            } else if (openType.equals("7")) {
                NavigationHelper.openNewsDetailWithColumn(context, item, columnIdNew);
            } else if (openType.equals("8")) {//广告新闻

                // Ad rows branch on adLinkType. 1 opens contentUrl, 2 resolves an in-app screen,
                // and other values open nothing but are still reported below.
                switch (MapUtils.getInt(item, "adLinkType")) {
                    case 1:// 链接
                        if (!StringUtils.isEmpty(item.get("contentUrl"))) {
                            // A contentUrl containing the tested marker opens CreditActivity, with
                            // the uid appended as "&uid=..." when an account exists, so the URL is
                            // expected to carry a query string already. The activity must be a
                            // BaseActivity for the account lookup.
                            if (item.get("contentUrl").toLowerCase().contains("duiba")) {
                                String url = item.get("contentUrl");
                                Account mAccount = ((BaseActivity) activity).getAccountInfo();
                                if (mAccount != null) {
                                    url = url + "&uid=" + mAccount.getUid();
                                }
                                Intent intent = new Intent(context, CreditActivity.class);
                                intent.putExtra("url", url);
                                context.startActivity(intent);
                            } else {
                                NavigationHelper.openLinkFromMap(context, item, openType);
                            }
                        }
                        break;

                    case 2:
                        int adArticleType = MapUtils.getInt(item, "adArticleType");
                        int articleLinkID = MapUtils.getInt(item, "articleLinkID");
                        int articleID = MapUtils.getInt(item, "articleID");
                        String title2 = MapUtils.getString(item, "title");
                        String contentUrl = MapUtils.getString(item, "contentUrl");

                        Bundle data = new Bundle();
                        // Example: adArticleType 3 with articleLinkID 77 and articleID 12 puts id
                        // 77 and aid 12; adArticleType 20 gives id 12 and aid 77; any other type
                        // gives 12 for both.
                        data.putInt("id", (adArticleType == 6 || adArticleType == 3) ? articleLinkID : articleID);
                        data.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
                        data.putString("ti", title2);
                        data.putInt("ty", adArticleType);
                        data.putString("link", contentUrl);

                        // getActivityFromLinkType may return null for a link type it does not map,
                        // and then no screen starts.
                        Intent intentTemp = ((BaseActivity) activity).getActivityFromLinkType(data);
                        if (intentTemp != null)
                            context.startActivity(intentTemp);

                        break;
                }

            } else if (openType.equals("16")) {
                // fileID must be numeric. An empty discussClosed is sent as 0, and any other value
                // must be numeric.
                NavigationHelper.openPoliticalDetail(context, MapUtils.getString(item, "sharePic")
                        , Integer.valueOf(MapUtils.getString(item, "fileID"))
                        , StringUtils.isEmpty(MapUtils.getString(item, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(item, "discussClosed"))
                        , MapUtils.getString(item, "title"), MapUtils.getString(item, "content"), columnIdNew, false);
            }
            Logger.d("NewsAdapter", "NewsAdapter-news-list-item-onClick-data-" + item);
            // Reporting runs for every non-null articleType, including values that no branch above
            // opens.
            AnalyticsReporter.getInstance().reportArticleListItemClick(columnName, MapUtils.getString(item, "fileID"));

            // The id sent with the click is linkID when columnID is 0 or missing, otherwise
            // columnID. The column name sent is originColumnName unless it is blank, and in that
            // case the columnFullColumn stored above.
            StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackNewsListClick(true
                    , MapUtils.getString(item, "fileID")
                    , MapUtils.getString(item, MapUtils.getInt(item, "columnID") == 0 ? "linkID" : "columnID")
                    , StringUtils.isBlank(MapUtils.getString(item, "originColumnName")) ? MapUtils.getString(item, "columnFullColumn")
                            : MapUtils.getString(item, "originColumnName")
                    , MapUtils.getString(item, "title"));
        }
    }

    /**
     * Loads a thumbnail for the one-subscription row using the three-image suffixes and
     * placeholder. Without WiFi only the placeholder is set and no request is made.
     */
    private void loadImage(String url, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);

        // Without WiFi the view only gets holderDrawable, so no image request is made on other
        // connections.
        if (!theme.isWiFi)
            imageView.setImageDrawable(holderDrawable);
        else {
            // A URL ending in .gif or .GIF gets gifSuffix2 so it keeps its animation; any other
            // URL gets the webp suffix. Unlike the list rows, this load caches with
            // DiskCacheStrategy.ALL.
            Glide.with(context)
                    .load(url + ((url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) ? gifSuffix2 : gifSuffixAlt))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(holderDrawable).into(imageView);

            // The gray filter is applied to the view after the request starts, in gray mode only.
            if (theme.themeGray == 1)
                ImageUtils.applyGrayFilter(imageView);
        }
    }

    /**
     * Sets the window brightness from a 0-255 value.
     */
    private void setBrightness(int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The float cast avoids integer division: 128 gives about 0.502 rather than 0, and 255
        // gives 1.0.
        float tempBrightness = (float) brightness / 255;
        lp.screenBrightness = tempBrightness;
        window.setAttributes(lp);
    }

    private void applyOutlineStyle(TextView target) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(DensityUtils.dpToPx(context, 0.5f),
                (theme.themeGray != 1 ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.one_key_grey)));
        drawable.setCornerRadius(DensityUtils.dpToPx(context, 3));
        target.setBackgroundDrawable(drawable);
        target.setTextColor(theme.themeGray != 1 ? Color.parseColor(theme.themeColor) : context.getResources().getColor(R.color.one_key_grey));
        target.setVisibility(View.VISIBLE);
    }

    /**
     * Each flag follows this precedence: the theme's hide-all switch, then the column's own switch
     * ("1" hides), then the app resource ("0" hides). hideCountDefault matters only when theme is
     * null.
     */
    private void initReadCountFlags() {
        String isShowReadCount = context.getString(R.string.isShowReadCount);
        String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);

        // Hide-all in the theme wins over every other setting, for both normal and live counts.
        if (theme != null && theme.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (theme != null && !theme.isHideAllReadCount) {
            // showColRead "1" on the column hides both counts, whatever the resources say.
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0"))
                    showReadCount = false;
                else
                    showReadCount = true;
                if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0"))
                    showLiveReadCount = false;
                else
                    showLiveReadCount = true;
            }
        } else {
            // Only reached when theme is null. There an unset or non-"0" resource falls back to
            // hideCountDefault instead of simply showing the count.
            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0"))
                showReadCount = false;
            else
                showReadCount = !hideCountDefault;
            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0"))
                showLiveReadCount = false;
            else
                showLiveReadCount = !hideCountDefault;
        }

        // Publish time follows the same precedence using isHideAllPublishDate, showColPubTime and
        // isShowPublishTime. It has no hideCountDefault fallback, so without a theme it is shown
        // unless the resource is "0".
        String isShowPublishTime = context.getString(R.string.isShowPublishTime);
        if (theme != null && theme.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (theme != null && !theme.isHideAllPublishDate) {
            if ((column != null && column.showColPubTime != null && column.showColPubTime.equals("1")))
                showPublishTime = false;
            else {
                if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                    showPublishTime = false;
                } else {
                    showPublishTime = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }

    /**
     * Flattens one JSON object into a map of strings; nested objects and arrays become their JSON
     * text. On malformed input the stack trace is printed and an empty or partial map is returned;
     * the method never returns null.
     */
    private HashMap<String, String> parseJsonToMap(String content) {
        HashMap<String, String> temp = new HashMap<>();
        JSONObject object;
        try {
            object = new JSONObject(content);
            Iterator iterator = object.keys();
            while (iterator.hasNext()) {
                String keyTemp = iterator.next().toString();
                // toString turns numbers and booleans into their text, so a numeric fileID comes
                // back as digits that Integer.valueOf can parse later in openArticle.
                String valueTemp = object.get(keyTemp).toString();
                temp.put(keyTemp, valueTemp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 构造推荐观点的条目
     */
    private List<View> buildCommentViews(List<RecCommentsBean> commentSingleBean) {
        // Builds one carousel page per comment, in list order, so the index of a flipper child
        // equals the index of its comment in the list.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < commentSingleBean.size(); ++i) {
            View view1 = View.inflate(context, R.layout.recommend_commtent_item, null);
            TextView title = (TypefaceTextView) view1.findViewById(R.id.recommend_top_username);

            TextView content_top = (TypefaceTextViewNoPadding) view1.findViewById(R.id.recommend_top_content);
            TextView content_bottom = (TypefaceTextView) view1.findViewById(R.id.recommend_bottom_content);

            TextView seeTV = (TypefaceTextView) view1.findViewById(R.id.see_tv);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content_top.getLayoutParams();
            // The comment text gets a fixed height of 42 dp, whatever the layout file sets.
            lp.height = DensityUtils.dpToPx(context, 42);
            content_top.setLayoutParams(lp);

            final RecCommentsBean bean = commentSingleBean.get(i);
            content_top.setText(bean.getContent());
            String userName = bean.getUserName();
            // Names over 10 characters are cut: a 13-character name keeps its first 10 characters
            // followed by "...".
            if (!StringUtils.isEmpty(userName) && userName.length() > 10)
                userName = userName.substring(0, 10) + "...";
            // The header line wraps the name as 用户 + name + 说：, and the bottom line prefixes the
            // article title with 原文：.
            title.setText("用户" + userName + "说：");
            content_bottom.setMaxWidth(DensityUtils.dpToPx(context, 210));
            content_bottom.setText("原文：" + bean.getTitle());
            // commentColor must already hold the current accent, which getView sets at its start,
            // before this method is called from case 26.
            seeTV.setTextColor(commentColor);

            views.add(view1);
        }
        return views;
    }

    /**
     * Maps an index to a row type: 16 for the grid row, a type from articleType and bigPic for an
     * article, or 99 when there is no row. Passing false for isBottomStateOk turns off the grid
     * check. As side effects it may set hasHeaderBanner and bigPicMode.
     */
    private int getItemType(int position, boolean isBottomStateOk) {
        HashMap<String, String> item = null;
        // 99 is the result when no row and no grid apply; getView has no layout case for it.
        int itemType = 99;
        //16：头部条目
        if (position == 0) {
            // At index 0 the grid wins only when there is no header (columnIndex 0); otherwise the
            // first article is typed.
            if (articleList != null && articleList.size() > 0)
                item = articleList.get(position);
            if (columnList != null && columnList.size() > 0 && columnIndex == 0 && isBottomStateOk && position == 0) {
                itemType = 16;
                hasHeaderBanner = true;
            }
        } else if (columnIndex == 0) {
            if (articleList != null && articleList.size() > 0)
                item = articleList.get(position);
            if (columnList != null && columnList.size() > 0 && isBottomStateOk && position == 0) {
                itemType = 16;
                hasHeaderBanner = true;
            }
        } else {
            // With a header the grid sits at index 1. An index equal to the list size reads the
            // previous row, and a larger index has no row.
            if (articleList.size() < position)
                item = null;
            else if (articleList.size() == position)
                item = articleList.get((articleList.size() >= position - 1) ? position - 1 : position);
            else
                item = articleList.get(position);
            if (columnList != null && columnList.size() > 0 && position == 1 && isBottomStateOk) {
                itemType = 16;
                hasHeaderBanner = true;
            }
        }
        // Type table: articleType 0 to 7 map to 1, 2, 3, 4, 5, 1, 6, 7 in small mode and to 9, 10,
        // 11, 12, 13, 9, 14, 15 when bigPic is 1 or 2. "8" gives the ad type 8; "9" to "15" give
        // 20 to 26; "110" gives 18 and "111" gives 19; anything else is typed like "0".
        if (itemType != 16 && item != null) {
            String type0 = MapUtils.getString(item, "articleType");
            // bigPic is only parsed when present, so a row without it uses the mode left by the
            // last row that had one.
            if (!StringUtils.isEmpty(MapUtils.getString(item, "bigPic")))
                bigPicMode = Integer.parseInt(MapUtils.getString(item, "bigPic"));
            // A row reaching the switch must have an articleType, because a switch on a null
            // String throws NullPointerException.
            switch (type0) {
                case "0":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 9;
                    else
                        itemType = 1;
                    break;
                case "1":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 10;
                    else
                        itemType = 2;
                    break;
                case "2":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 11;
                    else
                        itemType = 3;
                    break;
                case "3":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 12;
                    else
                        itemType = 4;
                    break;
                case "4":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 13;
                    else
                        itemType = 5;
                    // A link row (articleType 4) that has a vote or ask start time becomes type 7,
                    // the period layout, instead of 5 or 13.
                    String name8 = MapUtils.getString(item, voteStartKey);
                    String name9 = MapUtils.getString(item, askKey);
                    if ((name8 != null && !"null".equalsIgnoreCase(name8) && name8.length() > 0) ||
                            (name9 != null && !"null".equalsIgnoreCase(name9) && name9.length() > 0))
                        itemType = 7;
                    break;
                case "5":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 9;
                    else
                        itemType = 1;
                    break;
                case "6":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 14;
                    else
                        itemType = 6;
                    break;
                case "7":
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 15;
                    else
                        itemType = 7;
                    break;
                case "8":
                    itemType = 8;
                    break;
                case "9":
                    itemType = 20;
                    break;
                case "10":
                    itemType = 21;
                    break;
                case "11":
                    itemType = 22;
                    break;
                case "12":
                    itemType = 23;
                    break;
                case "13":
                    itemType = 24;
                    break;
                case "14":
                    itemType = 25;
                    break;
                case "15":
                    itemType = 26;
                    break;
                case "110":
                    itemType = 18;
                    break;
                case "111":
                    itemType = 19;
                    break;
                default:
                    if (bigPicMode == 1 || bigPicMode == 2)
                        itemType = 9;
                    else
                        itemType = 1;
                    break;
            }
            // Final override: any row with a real activity, vote or ask start time becomes type 7,
            // whatever its articleType, ads included. Example: articleType "2" with bigPic "1"
            // gives 11, but the same row with 活动开始时间 set gives 7.
            String name2 = MapUtils.getString(item, activeKey);
            String name3 = MapUtils.getString(item, voteStartKey);
            String name4 = MapUtils.getString(item, askKey);
            if ((name2 != null && !"null".equalsIgnoreCase(name2) && name2.length() > 0) ||
                    (name3 != null && !"null".equalsIgnoreCase(name3) && name3.length() > 0) ||
                    (name4 != null && !"null".equalsIgnoreCase(name4) && name4.length() > 0))
                itemType = 7;
        }
        // The result also decides which holder getView casts a reused view to, so every value
        // returned for a shown row needs a matching case in both switches there.
        return itemType;
    }


    private String sourceType;


    /**
     * False when there is no inline player; otherwise the result of the player's o0() is returned.
     */
    public boolean isVideoPlaying() {
        return videoPlayerView != null && videoPlayerView.o0();
    }

    /**
     * Stored as given; both click paths set it right before openArticle.
     */
    public void setSelectedItem(HashMap<String, String> selectedItem2) {
        this.selectedItem = selectedItem2;
    }

    public void setSelectedPosition(int selectedPosition2) {
        this.selectedPosition = selectedPosition2;
    }



    /**
     * 更新阅读量显示逻辑
     *
     * @param hideCountDefault 是否默认隐藏阅读量
     */
    public void updateReadCountVisibility(boolean hideCountDefault) {
        // Stored first; for a null theme the final branch reads the same value through the
        // parameter. Only showReadCount is recomputed here, while showLiveReadCount and
        // showPublishTime keep their values.
        this.hideCountDefault = hideCountDefault;
        String setting = context.getString(R.string.isShowReadCount);
        // Same precedence as initReadCountFlags: theme hide-all, then the column's showColRead,
        // then the isShowReadCount resource.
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
            // Only reached when theme is null and the resource is not "0", so the new default
            // decides.
            showReadCount = !hideCountDefault;
        } else {
            showReadCount = false;
        }
    }

    /**
     * Stored as given.
     */
    public void setHeaderMap(HashMap<String, String> newsHeaderMap) {
        this.headerMap = newsHeaderMap;
    }

    /**
     * Replacing the list always splits it again, which also raises the rebuild flags and releases
     * any inline video.
     */
    public void setNewsList(ArrayList<HashMap<String, String>> paramArrayList) {
        this.articleList = paramArrayList;
        splitArticles(articleList);
    }

    /**
     * Works like setNewsList and also stores the given number in marginDp.
     */
    public void setNewsListWithStartIndex(ArrayList<HashMap<String, String>> paramArrayList, int paramInt) {
        this.articleList = paramArrayList;
        this.marginDp = paramInt;
        splitArticles(articleList);
    }

    /**
     * Works like setNewsList. The given name becomes openArticle's first choice for the reported
     * column name.
     */
    public void setNewsListWithSourceType(ArrayList<HashMap<String, String>> paramArrayList,
                                          String paramString) {
        this.articleList = paramArrayList;
        this.columnFullName = paramString;
        splitArticles(articleList);
    }

    /**
     * Points an already bound player at playUrl and ignores a null player. The player view and its
     * control view are hidden first. The network timeout is set to 5000 ms with one retry, and the
     * source is passed to I0 with false.
     */
    public void playVideo(AliyunVodPlayerView itemPlayerView, String playUrl, String title) {
        if (itemPlayerView == null) {
            return;
        }
        // Both views are checked for null before they are hidden, and s is called with
        // HideType.Normal on the control view.
        if (itemPlayerView.getPlayerView() != null && itemPlayerView.getmControlView() != null) {
            itemPlayerView.getPlayerView().setVisibility(View.GONE);
            itemPlayerView.getmControlView().s(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(playUrl);
        //设置视频超时和重试次数
        PlayerConfig config = itemPlayerView.getPlayerConfig();
        // getPlayerConfig may return null; then the timeout and retry settings are skipped and the
        // player keeps its own.
        if (config != null) {
            config.mNetworkTimeout = 5000;
            config.mNetworkRetryCount = 1;
            itemPlayerView.setPlayerConfig(config);
        }
        urlSource.setTitle(title);
        // The title goes onto the UrlSource before it is handed over, so it travels with the
        // source.
        itemPlayerView.I0(urlSource, false);
    }

    /**
     * Sets the header row count without splitting again, so recommendMapList keeps the rows from
     * the last split while all positions shift by the new value right away.
     */
    public void setHeaderOffset(int paramInt) {
        this.columnIndex = paramInt;
    }

    /**
     * Only reaches the quick row bound last, because quickHolder is overwritten each time a quick
     * row is bound.
     */
    public void stopQuickMarquee() {
        if ((quickHolder != null) && (quickHolder.quickMarquee != null)) {
            quickHolder.quickMarquee.stopSwitching();
        }
    }

    /**
     * Returns the hosting row to its cover state, then calls t0() on the player and drops both
     * references. It does nothing when no row hosts a player, and the play button relies on it
     * clearing bigHolder and videoPlayerView before a new player is bound.
     */
    public void releaseVideo() {
        // The cover with the play button comes back, the player area and thin progress bar are
        // hidden, and the top layout is shown again.
        if (bigHolder != null) {
            bigHolder.small_player_layout.setVisibility(View.VISIBLE);
            bigHolder.player_layout.setVisibility(View.GONE);
            bigHolder.bottom_progress_bar2.setVisibility(View.GONE);
            bigHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (videoPlayerView != null) {
                // Above API 25 the player's own view is hidden before t0() is called.
                if (Build.VERSION.SDK_INT > 25 && videoPlayerView.getPlayerView() != null) {
                    videoPlayerView.getPlayerView().setVisibility(View.GONE);
                }
                videoPlayerView.t0();
                videoPlayerView = null;
            }

            bigHolder = null;
        }
    }

    /**
     * Calls scheduleNext on the marquee of the quick row bound last; it does nothing when no quick
     * row has been bound.
     */
    public void startQuickMarquee() {
        if ((quickHolder != null) && (quickHolder.quickMarquee != null)) {
            quickHolder.quickMarquee.scheduleNext();
        }
    }

    /**
     * Takes effect only for header views and audio navigation created after the call.
     */
    public void setHeaderVisible(boolean paramBoolean) {
        this.headerVisible = paramBoolean;
    }

    /**
     * Row count = one header row when columnIndex > 0, plus one grid row when columnList has
     * entries, plus the articles after the first columnIndex. Example: grid present, columnIndex
     * 3, ten articles gives 2 + 7 = 9 rows; no grid and columnIndex 0 with ten articles gives 10.
     */
    @Override
    public int getCount() {
        // 栏目存在
        if (columnList != null && columnList.size() > 0) {
            // Grid without a header: the grid is position 0 and every article follows it.
            if (columnIndex <= 0) {
                if (articleList != null && articleList.size() > 0) {
                    return 1 + articleList.size();
                } else {
                    // Grid only, no articles: just the grid row.
                    return 1;
                }
            } else if (articleList != null && articleList.size() > columnIndex) {
                // Header at 0 and grid at 1, then articles from index columnIndex onward.
                return 2 + (articleList.size() - columnIndex);
            } else {
                // Header and grid still show when no articles follow the header rows.
                return 2;
            }

        } else {
            if (articleList != null && articleList.size() != 0) {
                // No grid: without a header, positions equal article indexes.
                if (columnIndex <= 0) {
                    // 栏目不存在，不带头条
                    return articleList.size();
                } else if (articleList != null && articleList.size() > columnIndex) {
                    // 栏目不存在，列表跟头条
                    return 1 + (articleList.size() - columnIndex);
                } else {
                    // No grid and no articles after the header: only the header row.
                    return 1;
                }
            } else {
                // With no grid and no articles the list is empty, even when columnIndex is
                // positive.
                return 0;
            }
        }
    }

    /**
     * Maps a position back to a row map. With columnList non-null, position 0 without a header is
     * the grid and returns null; otherwise the offset assumes a header and a grid above the
     * articles.
     */
    @Override
    public Object getItem(int paramInt) {
        if (columnList != null && columnList.size() >= 0) {
            if ((columnIndex == 0) && (paramInt == 0)) {
                return null;
            } else {
                // Example: columnIndex 3 with a grid, position 2 gives index 2 + 1 = 3, the first
                // article after the header rows.
                paramInt = columnIndex != 0 ? paramInt + (columnIndex - 2) : paramInt;
                return articleList.get(paramInt);
            }
        } else {
            // Without columnList only the header sits above: columnIndex 3 and position 1 give
            // index 3.
            paramInt = columnIndex != 0 ? paramInt + (columnIndex - 1) : paramInt;
            return articleList.get(paramInt);
        }
    }

    /**
     * Must agree with getView's index arithmetic so ListView returns recycled views of the right
     * type. The shifts below only apply once hasHeaderBanner is set, so the grid position must
     * have been typed before later rows.
     */
    @Override
    public int getItemViewType(int paramInt) {
        // Position 0 is the header (type 0) when columnIndex > 0; otherwise it is typed like any
        // row and may turn out to be the grid.
        if (paramInt == 0) {
            if (columnIndex == 0) {
                return getItemType(paramInt, true);
            } else {
                return 0;
            }
        }
        // Header and grid both present: position p from 2 on maps to article columnIndex + (p -
        // 2). Example: columnIndex 3 and position 2 ask getItemType for index 3.
        if (columnIndex > 0 && hasHeaderBanner && columnList != null && columnList.size() > 0) {
            // With columnIndex 1, position 2 maps to index 1 but is typed with the grid check off,
            // because getItemType would otherwise read index 1 as the grid position and return 16.
            if (columnIndex == 1 && paramInt == 2) {
                return getItemType(1, false);
            }
            if (paramInt >= 2) {
                paramInt += columnIndex - 2;
            }
        }
        // No header but a grid: position p shows article p - 1, typed with the grid check off so
        // that article 0 is not taken for the grid. Example: position 1 types article 0.
        if (columnIndex == 0 && hasHeaderBanner && columnList != null && columnList.size() > 0
                && paramInt > 0) {
            return getItemType(paramInt - 1, false);
        }
        // No grid but a header: position p shows article columnIndex + p - 1; columnIndex 3 and
        // position 1 give index 3.
        if ((columnList == null || columnList.size() <= 0)
                && columnIndex != 0 && columnIndex > 0) {
            paramInt += columnIndex - 1;
        }
        // Any case not shifted above passes the position unchanged, with the grid check on.
        return getItemType(paramInt, true);
    }

    /**
     * 资讯列表点击事件
     */


    private HashMap<String, String> computeLivingStatus(HashMap<String, String> stringHashMap,
                                                        String column) {
        // The result holds livingStatus "0" (not started, showTime counting to the start), "1"
        // (running, showTime counting to the end) or "2" (over, no showTime). An empty map means a
        // time is missing, unparsable, or ends before it starts.
        HashMap<String, String> hashMap = new HashMap<>();
        String startTime = "";
        String endTime = "";
        // Kind picks the key pair: living, active and vote match in any case, while ask must match
        // exactly.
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

        // Both times must be non-empty; otherwise the map stays empty and callers show the plain
        // label for the kind.
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            Logger.d("NewsAdapter", "NewsAdapter-startTimeStr:" + startTime + ",endTimeStr:" + endTime);
            // The current time is parsed with the same minute pattern, so all comparisons are at
            // most to the minute.
            Date currentDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startDate = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
            Date endDate = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm");

            // A time not in the yyyy-MM-dd HH:mm pattern gives a null date here and an empty
            // result.
            if (startDate != null && endDate != null) {
                // 判断endTime 是否大于 startTimeStr
                if (endDate.after(startDate)) {
                    // When the current minute equals the start or end minute, none of the three
                    // strict tests holds and livingStatus becomes empty, which callers show as an
                    // unknown status.
                    if (currentDate.before(startDate)) {
                        String timeStr = DateUtils.getTimeDiff(null, currentDate, startDate);
                        hashMap.put("livingStatus", "0");
                        hashMap.put("showTime", timeStr);
                        Logger.d("NewsAdapter", "NewsAdapter-sortLivingListData-1-" + timeStr);
                    } else if (currentDate.after(startDate)
                            && currentDate.before(endDate)) {
                        String timeStr = DateUtils.getTimeDiff(null, currentDate, endDate);
                        hashMap.put("livingStatus", "1");
                        hashMap.put("showTime", timeStr);
                    } else if (currentDate.after(endDate)) {
                        DateUtils.getTimeDiff(null, currentDate, endDate);
                        hashMap.put("livingStatus", "2");
                    } else {
                        hashMap.put("livingStatus", "");
                    }
                } else if (startTime.equalsIgnoreCase(endTime)) {
                    DateUtils.getTimeDiff(null, currentDate, endDate);
                    hashMap.put("livingStatus", "2");

                }
            }
        }
        return hashMap;
    }

    /**
     * Creates a new player inside the holder's player layout, configures it, and wires its
     * callbacks to that row. It only prepares the player; playVideo supplies the URL afterwards.
     * releaseVideo must already have run, because this overwrites bigHolder and videoPlayerView.
     */
    private void bindVideoPlayer(final ViewHolderBig holder, final String playName) {
        // From here releaseVideo knows which row to restore.
        bigHolder = holder;
        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);

        // The player takes the accent color and gray mode at creation, so a theme change reaches
        // only players created later.
        videoPlayerView = new AliyunVodPlayerView(context, activity, commentColor,
                theme.themeGray == 1, "");
        // Clears anything left in this recycled layout before the new player is added, so a layout
        // never holds two players.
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
        // The cache directory is video_save_cache under the device storage path; it is passed to
        // J0 together with the other arguments as given.
        String saveCache =
                DeviceUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext())
                        + "/video_save_cache";
        videoPlayerView.J0(true, saveCache, 3600, 300);
        // Aspect-fit scaling, and autoplay and gestures are off.
        videoPlayerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        videoPlayerView.setAutoPlay(false);
        videoPlayerView.setOpenGesture(false);

        // The control view gets the row title, plus y(false) and z(true), when it exists.
        if (videoPlayerView.getmControlView() != null) {
            videoPlayerView.getmControlView().y(false);
            videoPlayerView.getmControlView().z(true);
            videoPlayerView.getmControlView().setTitleTxt(playName);
        }

        // The thin bottom progress bar follows the theme: a gray drawable in gray mode, otherwise
        // a tint of commentColor on API 21 and later.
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
                // Stops any audio when video playback starts, so both never sound together.
                AudioPlayerManager.stopAudio(false);
            }

            @Override
            public void pause() {
            }
        });

        videoPlayerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger.error("小窗视频", "===onPrepared==");
                // If the activity is gone (where DeviceUtils allows that check) or the player was
                // already released, a late prepare callback calls t0() on the player and drops it
                // instead of showing it.
                if ((DeviceUtils.canCheckDestroyed() && activity.isDestroyed()) || videoPlayerView == null) {
                    if (videoPlayerView == null) {
                        return;
                    }
                    if (Build.VERSION.SDK_INT > 25 && videoPlayerView.getPlayerView() != null) {
                        videoPlayerView.getPlayerView().setVisibility(View.GONE);
                    }
                    videoPlayerView.t0();
                    videoPlayerView = null;
                    return;
                }
                // Otherwise the player view is made visible once it is prepared.
                if (videoPlayerView.getPlayerView() != null && videoPlayerView.getVisibility() != View.VISIBLE) {
                    videoPlayerView.setVisibility(View.VISIBLE);
                }
            }
        });

        videoPlayerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The progress bar's max is set to the media duration; the info callback below
                // then feeds positions in the same units to setProgress.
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
                // The return-home timer starts only when isOpeanMonitorReturnHome is on; the play
                // button resets it.
                if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {//是否开启多少秒后返回首页的功能
                    TimerMonitor.enabled = true;
                    TimerMonitor tm = TimerMonitor.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L);
                    tm.start();
                }
                //播放结束
                Logger.info("小窗视频", "onCompletion=====播放结束");
                // Puts the row back to its cover with the play button, as releaseVideo does, but
                // keeps the player object and the references to it.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);
            }
        });

        videoPlayerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo info) {
                // Errors are only logged; the row keeps whatever state it had.
                Logger.error("小窗视频", "error:" + info.getCode() + "; msg :" + info.getMsg());
            }
        });

        videoPlayerView.setOnScreenBrightness(new AliyunVodPlayerView.y() {
            @Override
            public void a(int brightness) {
                // The brightness value goes to the window through setBrightness and is echoed to
                // the player; the null check covers a release that happened in between.
                setBrightness(brightness);
                if (videoPlayerView != null) {
                    videoPlayerView.setScreenBrightness(brightness);
                }
            }
        });
        videoPlayerView.setOnVolumeListener(new AliyunVodPlayerView.z() {
            @Override
            public void a(float volumePercent) {
                // The percent value becomes a 0 to 1 fraction: 40 gives 0.4.
                videoPlayerView.setCurrentVolume(Float.valueOf(volumePercent) / 100);
            }
        });
        videoPlayerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.d0() {
            @Override
            public void a() {
                // Hides the cover layout whenever the network-alert listener fires.
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });
        //seek更新位置
        videoPlayerView.setOnPlayerInfoListener(new AliyunVodPlayerView.w() {
            @Override
            public void a(long mPlayerCurrentPosition) {
                // The position is cast to int for the SeekBar.
                int currentPosition = (int) mPlayerCurrentPosition;
                // Positions beyond the duration are dropped, so the bar never goes past the max
                // set at the first frame.
                if (currentPosition > videoPlayerView.getMediaInfo().getDuration()) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress(currentPosition);
            }
        });

        // The listeners below are only attached when the control view exists.
        if (videoPlayerView != null && videoPlayerView.getmControlView() != null) {
            // 控制器显示隐藏 监听
            videoPlayerView.getmControlView().setOnControlHideShowListener(new ControlView.n() {
                @Override
                public void a(boolean isShow) {
                    // While the cover layout is visible the bar is left as it is; otherwise it is
                    // shown exactly while the controls are hidden.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);

                }
            });
            // 控制器返回 监听
            videoPlayerView.getmControlView().setOnBackClickListener(new ControlView.l() {
                @Override
                public void a() {

                    // In full screen this calls V with AliyunScreenMode.Small and false; in any
                    // other mode it only reads the mode.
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

    private String columnTitle;
    private int articleCount;
    /**
     * Divider views of the row whose video was started last. getHeaderView and getFooterView
     * return them, and both are null before any play.
     */
    private View bigTopView;
    private View bigTopView2;
    private float fontScale;



    /**
     * Views of the recommended-comments row (type 26). The flipper holds one page per comment,
     * rebuilt on every bind.
     */
    static class ViewHolderRecComments {
        @BindView(R.id.click_layout)
        LinearLayout click_layout;
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @BindView(R.id.rec_bg_img)
        ImageView rec_bg_img;
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;

        /**
         * ButterKnife throws if rec_comments_item_layout lacks any of these ids.
         */
        ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }

    

    
    }

    /**
     * The holders for types 23, 22 and 25, 20, and 16 each bind only ll_gallery. That is why all
     * of them can share news_list_subcolumn_item and differ only in which horizontal list getView
     * adds to it.
     */
    static class ViewHolderMoreSpecial {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery; // 横向专题

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    

    
    }

    static class ViewHolderSingleSpecial {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery; // 横向专题

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    

    
    }

    /**
     * Views of the single-subscription title row (type 21): icon, name and a "more" area.
     */
    static class ViewHolderSingleSub {
        @BindView(R.id.item_single_sub_title_civ)
        ImageView itemSingleSubTitleCiv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        RelativeLayout singleSubMore;
        @BindView(R.id.item_single_sub_title_tv)
        TypefaceTextView singleSubTv;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    

    
    }

    static class ViewHolderRecSub {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery; // 横向订阅相关

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    

    
    }

    static class ViewHolderSubColumn {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery; // 横向亚态栏目

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    


    
    }



    /**
     * Binds one row. It gets or creates a holder for the type, works out the article index, reads
     * the common fields from the row map, fills the type's views, then tags rec rows and attaches
     * the row click. Views are reused by the type stored in WHAT_TYPE_TAG.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        //类型标签背景
        GradientDrawable typeBgDrawable = new GradientDrawable();
        // The badge background is built anew on every call, filled and stroked with the accent
        // below; the live, ask, vote and special badges use it.
        typeBgDrawable.setCornerRadius(8.0f);
        Bitmap bitmap = BitmapUtils.toBitmap(bitmapSource);
        Bitmap bitmap2 = BitmapUtils.toBitmap(bitmapSource2);
        // Accent for this bind: one_key_grey in gray mode, themeColor when gray mode is off and a
        // color is set, else the theme_color resource.
        if (theme.themeGray == 1) {
            commentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor))
            commentColor = Color.parseColor(theme.themeColor);
        else
            commentColor = context.getResources().getColor(R.color.theme_color);

        // The badge is stroked and filled in the same accent, so it reads as a solid pill.
        typeBgDrawable.setStroke(1, commentColor);
        typeBgDrawable.setColor(commentColor);
        // Tinted copies of the audio and video icons serve as the tag image backgrounds for this
        // bind.
        Bitmap tintBitmap = BitmapUtils.tint(bitmap, commentColor);
        Bitmap tintBitmap2 = BitmapUtils.tint(bitmap2, commentColor);
        BitmapDrawable audioDrawable = new BitmapDrawable(tintBitmap);
        BitmapDrawable tagDrawable = new BitmapDrawable(tintBitmap2);
        ViewHolderNomal viewHolderNomal = null;
        ViewHolderImageNomal imgNomalHolder = null;
        ViewHolderBig bigActiveHolder = null;
        ViewHolderAd viewHolderAd = null;
        ViewHolderBig viewHolderBig = null;
        ViewHolderSpecial viewHolderSpecial = null;
        ViewHolderSubColumn viewHolderSubColumn = null;
        ViewHolderRecSub viewHolderRecSub = null;
        ViewHolderSingleSub viewHolderSingleSub = null;
        ViewHolderSingleSpecial viewHolderSingleSpecial = null;
        ViewHolderMoreSpecial viewHolderMoreSpecial = null;
        ViewHolderOneSubRec viewHolderOneSubRec = null;
        ViewHolderRecComments viewHolderRecComments = null;
        int type;
        // A reused view keeps its type in WHAT_TYPE_TAG, so the type is not computed again. This
        // relies on ListView offering only convertViews of the view type it got from
        // getItemViewType for this position.
        if (view != null && view.getTag() != null) {
            type = (Integer) view.getTag(R.id.WHAT_TYPE_TAG);
            switch (type) {
                case 0:
                    // The header field is refreshed on reuse too, so case 0 below binds the header
                    // inside this view.
                    headerHolder = (HeaderHolder) view.getTag();
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    viewHolderNomal = (ViewHolderNomal) view.getTag();
                    break;
                case 2:
                    imgNomalHolder = (ViewHolderImageNomal) view.getTag();
                    break;
                case 7:
                    bigActiveHolder = (ViewHolderBig) view.getTag();
                    break;
                case 8:
                    viewHolderAd = (ViewHolderAd) view.getTag();
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                    viewHolderBig = (ViewHolderBig) view.getTag();
                    break;
                case 16:
                    // 亚态栏目
                    viewHolderSubColumn = (ViewHolderSubColumn) view.getTag();
                    break;
                // quickHolder is a field, so startQuickMarquee and stopQuickMarquee follow the
                // last bound quick row.
                case 18:
                    // 快讯
                    quickHolder = (ViewHolderQuick) view.getTag();
                    break;
                case 19:
                    viewHolderSpecial = (ViewHolderSpecial) view.getTag();
                    break;
                case 20:
                    // 微订阅
                    viewHolderRecSub = (ViewHolderRecSub) view.getTag();
                    break;
                case 21:
                    // 单独微订阅标题样式
                    viewHolderSingleSub = (ViewHolderSingleSub) view.getTag();
                    break;
                case 22:
                case 25:
                    viewHolderSingleSpecial = (ViewHolderSingleSpecial) view.getTag();
                    break;
                case 23:
                    viewHolderMoreSpecial = (ViewHolderMoreSpecial) view.getTag();
                    break;
                case 24:
                    //单独的微订阅--2.0
                    viewHolderOneSubRec = (ViewHolderOneSubRec) view.getTag();
                    break;
                case 26:
                    // 推荐评论
                    viewHolderRecComments = (ViewHolderRecComments) view.getTag();
                    break;
                default:
                    break;
            }
        } else {
            // New view: the type comes from getItemViewType and picks the layout. Both the holder
            // and its type are stored as tags so the view can be reused.
            type = getItemViewType(position);
            switch (type) {
                case 0: {
                    // 头部轮播图 + 小栏目
                    int titlesLength = Math.min(columnIndex, recommendMapList.size());
                    // The header gets at most as many titles as the split really picked, along
                    // with the header ratio resource, the column, the visibility flag and the full
                    // list.
                    NewHeaderView headerView = new NewHeaderView(context, titlesLength,
                            columnId, Double.valueOf(context.getResources().getString(R.string.headrViewRatio)), hideCountDefault, column, new HeaderCallback() {

                    }, headerVisible, articleList, activity);
                    view = headerView;

                    headerHolder = new HeaderHolder();
                    headerHolder.headerView = headerView;
                    // The holder goes in the plain tag and the type in WHAT_TYPE_TAG, the same
                    // pair every other case stores.
                    view.setTag(headerHolder);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                }
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    // Types 1, 3, 4, 5 and 6 share the normal layout and differ only in what case
                    // 1 to 6 below turns on.
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_nomal_item, parent, false);
                    viewHolderNomal = new ViewHolderNomal(view);
                    view.setTag(viewHolderNomal);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_nomal_image_item, parent, false);
                    imgNomalHolder = new ViewHolderImageNomal(view);
                    view.setTag(imgNomalHolder);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 7:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_big_item, parent, false);
                    bigActiveHolder = new ViewHolderBig(view);
                    view.setTag(bigActiveHolder);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 8:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_ad_item, parent, false);
                    viewHolderAd = new ViewHolderAd(view);
                    view.setTag(viewHolderAd);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_big_item, parent, false);
                    viewHolderBig = new ViewHolderBig(view);
                    view.setTag(viewHolderBig);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                // Type 15 inflates a different layout but uses the same ViewHolderBig, so
                // news_list_active_item must contain every id that holder binds.
                case 15:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_active_item, parent, false);
                    viewHolderBig = new ViewHolderBig(view);
                    view.setTag(viewHolderBig);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 16:
                    // 亚态栏目
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSubColumn = new ViewHolderSubColumn(view);
                    view.setTag(viewHolderSubColumn);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 18:
                    // 快讯
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    quickHolder = new ViewHolderQuick(view);
                    view.setTag(quickHolder);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 19:
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                    viewHolderSpecial = new ViewHolderSpecial(view);
                    view.setTag(viewHolderSpecial);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 20:
                    // 微订阅
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderRecSub = new ViewHolderRecSub(view);
                    view.setTag(viewHolderRecSub);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 21:
                    // 单独微订阅样式标题
                    Logger.info("zzz", "TYPES_21");
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_item_news_single_subscribe, parent, false);
                    viewHolderSingleSub = new ViewHolderSingleSub(view);
                    view.setTag(viewHolderSingleSub);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 22:
                case 25:
                    // 单独专题/动员-横向
                    Logger.info("zzz", "TYPES_22");
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSingleSpecial = new ViewHolderSingleSpecial(view);
                    view.setTag(viewHolderSingleSpecial);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 23:
                    // 更多专题
                    Logger.info("zzz", "TYPES_23");
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderMoreSpecial = new ViewHolderMoreSpecial(view);
                    view.setTag(viewHolderMoreSpecial);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 24:
                    //单独的微订阅--2.0
                    view = LayoutInflater.from(context).inflate(R.layout.news_list_item_one_subscribe_recommend, parent, false);
                    viewHolderOneSubRec = new ViewHolderOneSubRec(view);
                    view.setTag(viewHolderOneSubRec);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case 26:
                    // 推荐评论
                    view = LayoutInflater.from(context).inflate(R.layout.rec_comments_item_layout, parent, false);
                    viewHolderRecComments = new ViewHolderRecComments(view);
                    view.setTag(viewHolderRecComments);
                    view.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                default:
                    break;
            }
        }

        // Visible subscriptions and recommended articles for rec rows, filled below from the row's
        // JSON fields. Both start empty on each call.
        List<RecSubColumn.RecSubsBean> list = new ArrayList<>();
        List<RecSubColumn.RecArticlesBean> newArrtList = new ArrayList<>();
        // dataIndex becomes the position minus the header and grid rows above the articles, and
        // articleIndex then adds columnIndex to skip the header rows. Example: columnIndex 3 with
        // a grid, position 2 gives dataIndex 0 and articleIndex 3; no header with a grid, position
        // 1 gives articleIndex 0.
        int dataIndex = position;
        // 有轮播图且有栏目时去掉头部占位
        if (columnIndex > 0 && hasHeaderBanner) {
            // The header and grid take positions 0 and 1, so articles start at position 2.
            if (columnList != null && columnList.size() > 0 && position >= 2) {
                dataIndex = position - 2;
            }
        }
        // No header but a grid at position 0: every later position moves back by one.
        if (columnIndex == 0 && hasHeaderBanner) {
            if (columnList != null && columnList.size() > 0 && dataIndex > 0) {
                dataIndex--;
            }
        }
        // No grid: only the header sits above, so one position is removed.
        if (columnList == null || columnList.size() <= 0) {
            if (columnIndex > 0) {
                dataIndex--;
            }
        }
        // Final in this method so the click listeners created below keep this bind's index.
        final int articleIndex = columnIndex + dataIndex;
        HashMap<String, String> newMap;
        // Positions beyond the list leave newMap null, and all the field reads below are skipped.
        if (articleList.size() > articleIndex) {
            newMap = articleList.get(articleIndex);
        } else {
            newMap = null;
        }

        String title = null, tag = null, imgUrl = null, publishTime = null, readCount = null, articleType = null,
                pic1 = null, pic2 = null, pic3 = null, parentId = null, recType = null, recTag = null;

        String realPublishTime = null, isCopyright = null, noticeJson = null, specialJson = null, specialSub = null,
                recName = null;

        // Common fields are read once for every type. Tags longer than 6 characters are cut to 6.
        if (newMap != null) {
            String fileId = newMap.get("fileID");
            title = newMap.get("title");
            tag = newMap.get("tag");
            if (tag != null) {
                if (tag.length() > 6)
                    tag = tag.substring(0, 6);
            }
            if (newMap.containsKey("isCopyright"))
                isCopyright = newMap.get("isCopyright");
            if (newMap.containsKey("noticeJson"))
                noticeJson = newMap.get("noticeJson");
            if (newMap.containsKey("specialJson"))
                specialJson = newMap.get("specialJson");
            if (newMap.containsKey("specialSub"))
                specialSub = newMap.get("specialSub");
            if (newMap.containsKey("recName"))
                recName = newMap.get("recName");
            if (newMap.containsKey("recType"))
                recType = newMap.get("recType");
            if (newMap.containsKey("parentID"))
                parentId = newMap.get("parentID");
            if (newMap.containsKey("recTag"))
                recTag = newMap.get("recTag");

            //微订阅推荐
            if (newMap.containsKey("recSubs")) {
                // Only subscriptions with isHide 0 are kept.
                List<RecSubColumn.RecSubsBean> recSubs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(newMap.get("recSubs"));
                if (recSubs != null) {
                    list.clear();
                    for (int j = 0; j < recSubs.size(); j++) {
                        if (recSubs.get(j).getIsHide() == 0) {
                            list.add(recSubs.get(j));
                        }
                    }
                }
            }
            //微订阅推荐文章
            if (newMap.containsKey("recArticles")) {
                List<RecSubColumn.RecArticlesBean> recArticles = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(newMap.get("recArticles"));
                if (recArticles != null) {
                    newArrtList.clear();
                    for (int j = 0; j < recArticles.size(); j++) {
                        // Only recommended articles with isTop 0 are kept.
                        if (recArticles.get(j).getIsTop() == 0) {
                            newArrtList.add(recArticles.get(j));
                        }
                    }
                }
            }
            // Both publish times follow one rule. With unified formatting on, values that contain
            // "T" and end in "Z" go through formatUtcTime, and anything else goes through formatDate
            // with the same pattern. With it off, formatPublishTime is used. Empty or absent values
            // leave the result null.
            boolean isUnifyTimeFormat = context.getResources().getBoolean(R.bool.isUnifyPublishTimeFormat);
            String pattern = context.getResources().getString(R.string.unifyPatternFormat);
            String publishTime_map = newMap.get("publishTime");
            if (publishTime_map != null && !publishTime_map.equals("")) {
                //需要重新格式化发布时间显示
                if (isUnifyTimeFormat) {
                    if (publishTime_map.contains("T") && publishTime_map.endsWith("Z")) {
                        publishTime = DateUtils.formatUtcTime(publishTime_map, pattern);
                    } else {
                        publishTime = DateUtils.formatDate(publishTime_map, pattern);
                    }
                } else {
                    publishTime = DateUtils.formatPublishTime(publishTime_map);
                }
            }
            String realPublishTime_map = newMap.get("realPublishTime");
            if (realPublishTime_map != null && !realPublishTime_map.equals("")) {
                if (isUnifyTimeFormat) {
                    if (realPublishTime_map.contains("T") && realPublishTime_map.endsWith("Z")) {
                        realPublishTime = DateUtils.formatUtcTime(realPublishTime_map, pattern);
                    } else {
                        realPublishTime = DateUtils.formatDate(realPublishTime_map, pattern);
                    }
                } else {
                    realPublishTime = DateUtils.formatPublishTime(realPublishTime_map);
                }
            }
            pic1 = newMap.get("pic1");
            pic2 = newMap.get("pic2");
            pic3 = newMap.get("pic3");
            imgUrl = newMap.get("imgUrl");
            articleType = newMap.get("articleType");
            // countClick is parsed as a float and formatted. Live rows (articleType 6) get the
            // people_join suffix and others people_read. A non-numeric value throws
            // NumberFormatException.
            if (!StringUtils.isEmpty(newMap.get("countClick"))) {
                float countClick = Float.valueOf(newMap.get("countClick"));
                if ("6".equals(articleType))
                    readCount = StringUtils.formatCount(countClick) + context.getResources().getString(R.string.people_join);
                else
                    readCount = StringUtils.formatCount(countClick) + context.getResources().getString(R.string.people_read);
            }
        }
        String isFlag;
        // isflag picks dividerStyle for this row; an absent or empty value gives -1, which draws
        // the 1 dp default line.
        if (articleList.size() > articleIndex) {
            isFlag = articleList.get(articleIndex).get("isflag");
        } else {
            isFlag = "";
        }
        if (StringUtils.isEmpty(isFlag)) {
            dividerStyle = -1;
        } else {
            dividerStyle = StringUtils.toInt(isFlag);
        }

        TextView titleView = null;
        switch (type) {
            case 0:
                // The header shows recommendMapList and gets columnIndex as its page count.
                headerHolder.headerView.setHeaderData(recommendMapList);
                headerHolder.headerView.setPageCount(columnIndex);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
            case 6: {
                // 普通新闻
                if (context.getResources().getString(R.string.leftImageShowNormalRatio).equalsIgnoreCase("1.7778")) {
                    // With 16:9 single images the left image frame gets an 18 dp bottom margin.
                    ViewGroup.MarginLayoutParams leftImageParams = (ViewGroup.MarginLayoutParams) viewHolderNomal.flNewsListNomalLeftImage.getLayoutParams();
                    leftImageParams.bottomMargin = DensityUtils.dp2px(context, 18);
                    viewHolderNomal.flNewsListNomalLeftImage.setLayoutParams(leftImageParams);
                }
                Logger.debug("NewsAdapter", "NewsAdapter-TYPES_02346-viewHolderNomal:" + newMap.toString());
                // Play icons show only for type 3, a video row typed small, when small-window
                // playback is on. The icon sits on the same side as the image.
                if (context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    if (type == 3) {
                        if (isLeftImageMode) {
                            viewHolderNomal.center_play_icon.setVisibility(View.VISIBLE);
                        } else {
                            viewHolderNomal.center_play_icon2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolderNomal.center_play_icon.setVisibility(View.GONE);
                        viewHolderNomal.center_play_icon2.setVisibility(View.GONE);
                    }
                } else {
                    viewHolderNomal.center_play_icon.setVisibility(View.GONE);
                    viewHolderNomal.center_play_icon2.setVisibility(View.GONE);
                }
                // isTripleGraph "1" selects the rounded three-image style inflated from a
                // ViewStub, instead of the old image strip.
                boolean isTripleGraph = false; //代表是否是三张图的样式
                if (newMap.containsKey("isTripleGraph") && newMap.get("isTripleGraph").equalsIgnoreCase("1")) {
                    isTripleGraph = true;
                }
                // The triple style hides the old strip. The ViewStub is inflated only on first
                // use, and later binds just hide it again when the row is not triple.
                if (isTripleGraph) {
                    viewHolderNomal.old_style_images_layout.setVisibility(View.GONE);
                    // A ViewStub can be inflated only once, so the inflated images are kept on the
                    // holder, and a reused row only toggles visibility after that.
                    if (viewHolderNomal.threeImgStub == null) {
                        viewHolderNomal.threeImgStub = (ViewStub) viewHolderNomal.rootView.findViewById(R.id.three_img_stub);
                        View inflate = viewHolderNomal.threeImgStub.inflate();
                        viewHolderNomal.threeImgStub.setVisibility(View.VISIBLE);
                        if (viewHolderNomal.newStyleImage1 == null) {
                            viewHolderNomal.newStyleImage1 = (RoundImageView) inflate.findViewById(R.id.new_style_images_1);
                        }
                        if (viewHolderNomal.newStyleImage2 == null) {
                            viewHolderNomal.newStyleImage2 = (RoundImageView) inflate.findViewById(R.id.new_style_images_2);
                        }
                        if (viewHolderNomal.newStyleImage3 == null) {
                            viewHolderNomal.newStyleImage3 = (RoundImageView) inflate.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    // Non-triple rows show the old strip again and hide the inflated stub if there
                    // is one, since a reused view may have been triple before.
                    viewHolderNomal.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (viewHolderNomal.threeImgStub != null) {
                        viewHolderNomal.threeImgStub.setVisibility(View.GONE);
                    }
                }

                // The three-image layout is used when an article (type 0) has all three pictures
                // or asks for the triple style; every other row uses the single-image layout.
                if (articleType != null && articleType.equals("0")
                        && (!StringUtils.isEmpty(pic1) && !StringUtils.isEmpty(pic2) && !StringUtils.isEmpty(pic3) || isTripleGraph)) {
                    // 三图样式
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    // The two includes are mutually exclusive: three images here, the single-image
                    // block in the else branch.
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                    viewHolderNomal.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage1.setAdjustViewBounds(true);
                    if (viewHolderNomal.newStyleImage1 != null) {
                        viewHolderNomal.newStyleImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.newStyleImage1.setAdjustViewBounds(true);
                    }
                    // defaultImageFlag "1" hides a missing picture, "2" keeps the slot and shows
                    // holder_43, and any other value hides the first image.
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
                            // Without WiFi only placeholders are set and no image is requested.
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage1.setImageDrawable(holderDrawable);
                            } else {
                                // The triple style loads the raw URL into the rounded image; the
                                // old strip appends the resize suffix, keeping GIFs animated.
                                String suffix;
                                if (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) {
                                    suffix = !isTripleGraph ? gifSuffix2 : "";
                                } else {
                                    suffix = !isTripleGraph ? gifSuffixAlt : "";
                                }
                                Glide.with(context).load(pic1 + suffix).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(holderDrawable).into(isTripleGraph ? viewHolderNomal.newStyleImage1 : viewHolderNomal.saImgNewsImage1);
                                if (theme.themeGray == 1)
                                    ImageUtils.applyGray(isTripleGraph ? viewHolderNomal.newStyleImage1 : viewHolderNomal.saImgNewsImage1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
                            viewHolderNomal.newStyleImage1.setImageDrawable(holderDrawable);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        // With flag "2" the first slot is always visible.
                        viewHolderNomal.saImgNewsImage1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            viewHolderNomal.saImgNewsImage.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage1.setImageDrawable(holderDrawable);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(holderDrawable).into(isTripleGraph ? viewHolderNomal.newStyleImage1 : viewHolderNomal.saImgNewsImage1);
                                if (theme.themeGray == 1)
                                    ImageUtils.applyGray(isTripleGraph ? viewHolderNomal.newStyleImage1 : viewHolderNomal.saImgNewsImage1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage1.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
                            viewHolderNomal.newStyleImage1.setImageDrawable(holderDrawable);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage1.setVisibility(View.GONE);
                    }
                    // Each thumbnail is sized imageWidth by imageHeight, with a 6 dp right margin
                    // after the first two.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    layoutParams1.rightMargin = DensityUtils.dp2px(context, 6);
                    viewHolderNomal.saImgNewsImage1.setLayoutParams(layoutParams1);
                    viewHolderNomal.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage2.setAdjustViewBounds(true);
                    if (viewHolderNomal.newStyleImage2 != null)
                        viewHolderNomal.newStyleImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage2.setImageDrawable(holderDrawable);
                            } else {
                                // The second and third pictures load without any resize suffix.
                                // The second shows the discussion placeholder while it loads.
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21))
                                        .into(isTripleGraph ? viewHolderNomal.newStyleImage2 : viewHolderNomal.saImgNewsImage2);
                                if (theme.themeGray == 1)
                                    ImageUtils.applyGray(isTripleGraph ? viewHolderNomal.newStyleImage2 : viewHolderNomal.saImgNewsImage2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
                            viewHolderNomal.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic2)) {
                            viewHolderNomal.saImgNewsImage2.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage2.setImageDrawable(holderDrawable);
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21))
                                        .into(isTripleGraph ? viewHolderNomal.newStyleImage2 : viewHolderNomal.saImgNewsImage2);
                                if (theme.themeGray == 1)
                                    ImageUtils.applyGray(isTripleGraph ? viewHolderNomal.newStyleImage2 : viewHolderNomal.saImgNewsImage2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
                            viewHolderNomal.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage2.setVisibility(View.GONE);
                    }
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    layoutParams2.rightMargin = DensityUtils.dp2px(context, 6);
                    viewHolderNomal.saImgNewsImage2.setLayoutParams(layoutParams2);
                    viewHolderNomal.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage3.setAdjustViewBounds(true);
                    if (viewHolderNomal.newStyleImage3 != null)
                        viewHolderNomal.newStyleImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage3.setImageDrawable(holderDrawable);
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(holderDrawable).into(isTripleGraph ? viewHolderNomal.newStyleImage3 : viewHolderNomal.saImgNewsImage3);
                                if (theme.themeGray == 1)
                                    ImageUtils.applyGray(isTripleGraph ? viewHolderNomal.newStyleImage3 : viewHolderNomal.saImgNewsImage3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
                            viewHolderNomal.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic3)) {
                            viewHolderNomal.saImgNewsImage3.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage3.setImageDrawable(holderDrawable);
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(holderDrawable).into(isTripleGraph ? viewHolderNomal.newStyleImage3 : viewHolderNomal.saImgNewsImage3);
                                if (theme.themeGray == 1)
                                    ImageUtils.applyGray(isTripleGraph ? viewHolderNomal.newStyleImage3 : viewHolderNomal.saImgNewsImage3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
                            viewHolderNomal.saImgNewsImage3.setBackgroundResource(R.drawable.holder_43);
                            viewHolderNomal.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        viewHolderNomal.saImgNewsImage3.setVisibility(View.GONE);
                    }
                    // The third thumbnail has no right margin, so the row ends flush.
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                    viewHolderNomal.saImgNewsImage3.setLayoutParams(layoutParams3);

                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.formatTitle(title, context));
                    viewHolderNomal.tvNewsItemCopyright1.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1"))
                        applyOutlineStyle(viewHolderNomal.tvNewsItemCopyright1);
                    titleView = viewHolderNomal.tvNewsItemTitle1;
                    // Live rows follow showLiveReadCount and all others showReadCount.
                    if (articleType.equals("6")) {
                        viewHolderNomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else
                        viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    viewHolderNomal.tvReadCount1.setText(readCount);
                    // The time text is only set when enabled and non-empty; its visibility is
                    // decided after the tag logic.
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime)
                        viewHolderNomal.tvNewsItemPublishTime1.setText(publishTime);
                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tag);
                    } else {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }
                    // Video articles (type 2) show the tag image; the audio check below may change
                    // it.
                    if (articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                    }
                    {
                        // 音频文件 decides the tag icon. A value ending in mp3 in any case, such as
                        // "a.MP3", shows the tinted audio icon; another ending such as "song.m4a"
                        // hides the tag; no value, or three characters or fewer, keeps the video
                        // icon with the visibility set just above.
                        String subfix = newMap.get("音频文件");
                        if (subfix != null && subfix.length() > 3) {
                            subfix = subfix.substring(subfix.length() - 3, subfix.length());
                            Logger.error("subfix", subfix);
                            if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                                viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                                viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(audioDrawable);
                            } else {
                                viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setBackgroundDrawable(tagDrawable);
                        }
                    }
                    // Visibility is set after the text, so a disabled time stays hidden whatever
                    // text the view has.
                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    // Read articles get a dark gray title and unread ones the normal text color.
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(newMap, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    // For specials this repeats the read check on the single-image title view.
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(newMap, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                    // The triple images get their scale types again once all loads have been
                    // started.
                    if (isTripleGraph) {
                        viewHolderNomal.newStyleImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.newStyleImage1.setAdjustViewBounds(true);
                        viewHolderNomal.newStyleImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderNomal.newStyleImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                } else {
                    // 单图样式
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    // Single-image layout: the image side follows isLeftImageMode, and the other
                    // frame is hidden.
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                    // Both frames are set on every bind, so a frame hidden earlier for a row
                    // without a picture comes back when the view is reused.
                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(isLeftImageMode ? View.VISIBLE : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(isLeftImageMode ? View.GONE : View.VISIBLE);

                    viewHolderNomal.saImgNewsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImage.setAdjustViewBounds(true);
                    viewHolderNomal.saImgNewsImageRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolderNomal.saImgNewsImageRight.setAdjustViewBounds(true);

                    // Only the image on the configured side is loaded.
                    ImageView singleImage = isLeftImageMode ? viewHolderNomal.saImgNewsImage : viewHolderNomal.saImgNewsImageRight;
                    if ("1".equals(defaultImageFlag)) {
                        // With a picture the image is shown and its frame stays as set above.
                        // Without one, both the image and its frame are hidden, so the text takes
                        // the full width.
                        if (!StringUtils.isEmpty(pic1)) {
                            singleImage.setVisibility(View.VISIBLE);
                            // Without WiFi both side images get the placeholder and no request is
                            // made.
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage.setImageDrawable(placeholderDrawable);
                                viewHolderNomal.saImgNewsImageRight.setImageDrawable(placeholderDrawable);
                            } else {
                                // A .gif or .GIF URL gets gifSuffix, any other imageSuffix, both
                                // matching the single-image ratio.
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable)
                                        .into(singleImage);
                                if (theme.themeGray == 1)
                                    ImageUtils.applyGray(singleImage);
                            }
                        } else {
                            singleImage.setVisibility(View.GONE);
                            (isLeftImageMode ? viewHolderNomal.flNewsListNomalLeftImage : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        // Flag "2" keeps the image visible even when the picture is missing.
                        singleImage.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(pic1)) {
                            singleImage.setVisibility(View.VISIBLE);
                            if (!theme.isWiFi) {
                                viewHolderNomal.saImgNewsImage.setImageDrawable(placeholderDrawable);
                                viewHolderNomal.saImgNewsImageRight.setImageDrawable(placeholderDrawable);
                            } else {
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifSuffix : imageSuffix))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable)
                                        .into(singleImage);
                                if (theme.themeGray == 1)
                                    ImageUtils.applyGray(singleImage);
                            }
                        } else {
                            // Flag "2" shows placeholderRes when there is no picture.
                            singleImage.setImageResource(placeholderRes);
                            singleImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            singleImage.setAdjustViewBounds(true);
                        }
                    } else {
                        // Any other flag hides single images entirely.
                        singleImage.setVisibility(View.GONE);
                    }

                    // formatTitle prepares the title with the context before it is set.
                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));

                    //是否显示版权标识
                    viewHolderNomal.tvNewsItemCopyright.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1")) {
                        applyOutlineStyle(viewHolderNomal.tvNewsItemCopyright);
                    }
                    titleView = viewHolderNomal.tvNewsItemTitle;
                    String showTag;
                    //直播时只显示已围观
                    if (articleType != null && articleType.equals("6")) {
                        // Live rows cut the tag to 4 characters: a 6-character tag keeps its first
                        // 4.
                        if (!StringUtils.isEmpty(tag) && tag.length() > 4) {
                            showTag = tag.substring(0, 4);
                        } else {
                            showTag = tag;
                        }
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                        showTag = tag;
                    }
                    viewHolderNomal.tvReadCount.setText(readCount);
                    // Specials (type 3) prefer realPublishTime and fall back to publishTime.
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(realPublishTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(publishTime);
                    }
                    // Visibility follows showPublishTime; the live, ask and vote branches below
                    // hide it again.
                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);

                    // An empty tag hides the tag view.
                    if (!StringUtils.isEmpty(showTag)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(showTag);
                    } else {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }

                    //视频
                    if (articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }
                    //音频文件类型
                    {
                        // Same audio rule as the three-image block: an mp3 ending shows the audio
                        // icon, another ending hides the tag, and a short or missing value keeps
                        // the video icon.
                        String subfix = newMap.get("音频文件");
                        if (subfix != null && subfix.length() > 3) {
                            subfix = subfix.substring(subfix.length() - 3, subfix.length());
                            Logger.error("subfix", subfix);
                            if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                                viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                                viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(audioDrawable);
                            } else {
                                viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolderNomal.imgNewsItemTag.setBackgroundDrawable(tagDrawable);
                        }
                    }
                    // The period time is hidden by default; only the live, ask and vote branches
                    // below show it.
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);

                    // The reminder button on the same side as the image is the one used.
                    TextView reminderView = isLeftImageMode ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight;
                    // Type badge: specials show a fixed label, live, ask and vote rows show a
                    // status label from computeLivingStatus, and any other row hides it.
                    if (articleType.equals("3")) {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                        if (theme.themeGray == 1) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                        } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            // With a theme color the badge is refilled with it and the text is
                            // white.
                            typeBgDrawable.setColor(Color.parseColor(theme.themeColor));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                        } else {
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    } else if (articleType.equals("6")) {
                        // Status 0 shows the reminder (when livingVideoFlag is 0) with a label
                        // saying whether one is set already. Status 1 shows the time left to the
                        // end, status 2 hides the time, and any other value shows a plain live
                        // label.
                        HashMap<String, String> livingStatusMap = computeLivingStatus(newMap, "living");
                        Logger.error("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            //已发布的直播
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            // The time is first set with the start suffix; status 1 below replaces
                            // it with the end suffix.
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));

                            // A status that does not parse as an int stays -1 and falls into the
                            // unknown branch.
                            int livingStatus = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus")))
                                try {
                                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            if (livingStatus == 0) { //表示直播未开始
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                } else
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                // The reminder button appears only when livingVideoFlag is 0.
                                if (livingVideoFlag == 0) {
                                    reminderView.setVisibility(View.VISIBLE);
                                } else {
                                    reminderView.setVisibility(View.GONE);
                                }
                                // fileID must be numeric for the reminder lookup.
                                if (!ReminderManager.isReminderSet(context, Integer.valueOf(newMap.get("fileID")))) {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                // A new listener is attached on every bind, so a reused view never
                                // keeps an earlier row's listener.
                                reminderView.setOnClickListener(new ReminderClickListener(reminderView, newMap));
                            } else if (1 == livingStatus) { //表示直播已开始未结束
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                } else
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                // A running live shows the time left until its end.
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatus) { //表示直播已经结束
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                } else
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                // An ended live shows only the ended badge.
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {//直播状态未知情况
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                }
                            }
                        } else {
                            // Unpublished or unparsable live times: plain live label and no
                            // reminder.
                            reminderView.setVisibility(View.GONE);
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (theme.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            } else {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            }
                        }

                        // For live rows the status badge takes the place of the publish time.
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);

                    } else if (articleType.equals("0") && !StringUtils.isEmpty(articleList.get(articleIndex).get("提问开始时间")) && !StringUtils.isEmpty(articleList.get(articleIndex).get("提问结束时间"))) {
                        // Ask rows are articles (type 0) with both 提问 times. They use the ask
                        // labels but follow the same status flow as live rows.
                        HashMap<String, String> livingStatusMap = computeLivingStatus(newMap, "ask");
                        Logger.error("askStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            //已发布的提问活动
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));

                            int livingStatus = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus")))
                                try {
                                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            if (livingStatus == 0) { //表示提问活动未开始
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                } else
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                // As for live rows, the reminder shows only when livingVideoFlag
                                // is 0.
                                if (livingVideoFlag == 0) {
                                    reminderView.setVisibility(View.VISIBLE);
                                } else {
                                    reminderView.setVisibility(View.GONE);
                                }
                                if (!ReminderManager.isReminderSet(context, Integer.valueOf(newMap.get("fileID")))) {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                reminderView.setOnClickListener(new ReminderClickListener(reminderView, newMap));
                            } else if (1 == livingStatus) { //表示提问已开始未结束
                                reminderView.setVisibility(View.GONE);
                                // A running ask uses the running-ask label and shows the time
                                // left.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                } else
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatus) { //表示提问已经结束
                                reminderView.setVisibility(View.GONE);
                                // An ended ask uses the ask-ended label and hides the time.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                } else
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {//提问活动状态未知情况
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                }
                            }
                        } else {
                            reminderView.setVisibility(View.GONE);
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                            if (theme.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            } else {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            }
                        }
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        // For ask rows too the badge replaces the publish time.
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);

                    } else if (articleType.equals("0") && !StringUtils.isEmpty(articleList.get(articleIndex).get("投票开始时间")) && !StringUtils.isEmpty(articleList.get(articleIndex).get("投票结束时间"))) {
                        // Vote rows are articles with both 投票 times. They follow the same status
                        // flow with vote labels.
                        HashMap<String, String> livingStatusMap = computeLivingStatus(newMap, "vote");
                        Logger.error("askStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            //已发布的投票活动
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));

                            int livingStatus = -1;
                            if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus")))
                                try {
                                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {
                                }
                            if (livingStatus == 0) {//投票活动未开始
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                } else
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                if (livingVideoFlag == 0) {
                                    reminderView.setVisibility(View.VISIBLE);
                                } else {
                                    reminderView.setVisibility(View.GONE);
                                }
                                if (!ReminderManager.isReminderSet(context, Integer.valueOf(newMap.get("fileID")))) {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                reminderView.setOnClickListener(new ReminderClickListener(reminderView, newMap));
                            } else if (1 == livingStatus) { //投票已开始未结束
                                reminderView.setVisibility(View.GONE);
                                // A running vote uses the generic running label and shows the time
                                // left.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                } else
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            } else if (2 == livingStatus) { //投票已经结束
                                reminderView.setVisibility(View.GONE);
                                // An ended vote uses the vote-ended label and hides the time.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                } else
                                    viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                            } else {//投票活动状态未知情况
                                reminderView.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                                if (theme.themeGray == 1) {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                } else {
                                    viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                    viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                }
                            }
                        } else {
                            reminderView.setVisibility(View.GONE);
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                            if (theme.themeGray == 1) {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            } else {
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolderNomal.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            }
                        }

                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);

                    } else {
                        // Rows that are not specials, lives, asks or votes hide the badge.
                        viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                    }

                    // Read articles get a dark gray title.
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(newMap, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    // Specials repeat the same read check on the same title view.
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(newMap, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                    // Wider single images (ratio above 1.3334, such as 1.7778) get 1.2 line
                    // spacing, and all others 1.5.
                    if (Float.parseFloat(context.getResources().getString(R.string.leftImageShowNormalRatio)) > 1.3334) {
                        viewHolderNomal.tvNewsItemTitle.setLineSpacing(0, 1.2f);
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setLineSpacing(0, 1.5f);
                    }
                }
                // Tag text and reminder backgrounds follow the theme; without gray mode and
                // without a theme color they keep the layout's colors.
                if (theme.themeGray == 1) {
                    viewHolderNomal.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsItemTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsLivingReminder.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderNomal.tvNewsLivingReminderRight.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                } else if (theme.themeColor != null && !theme.themeColor.equals("")) {
                    // A non-empty themeColor must parse as a color.
                    viewHolderNomal.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsItemTag1.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsLivingReminder.setBackgroundColor(Color.parseColor(theme.themeColor));
                    viewHolderNomal.tvNewsLivingReminderRight.setBackgroundColor(Color.parseColor(theme.themeColor));
                }
                // Divider by dividerStyle: 0 is a 0.5 dp line inset 8 dp, 2 is a 4 dp full-width
                // band, and anything else is a 1 dp full-width line.
                if (dividerStyle == 0) {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 0.5f);
                    params3.rightMargin = DensityUtils.dp2px(context, 8);
                    params3.leftMargin = DensityUtils.dp2px(context, 8);
                    viewHolderNomal.viewNomalLine.setLayoutParams(params3);
                } else if (dividerStyle == 2) {
                    // The thick band has zero margins, so it spans the row.
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 4f);
                    params3.rightMargin = DensityUtils.dp2px(context, 0);
                    params3.leftMargin = DensityUtils.dp2px(context, 0);
                    viewHolderNomal.viewNomalLine.setLayoutParams(params3);
                } else {
                    // The default line also resets the margins, since a reused view may have had
                    // the inset style.
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) viewHolderNomal.viewNomalLine
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 1.0f);
                    params3.rightMargin = DensityUtils.dp2px(context, 0);
                    params3.leftMargin = DensityUtils.dp2px(context, 0);
                    viewHolderNomal.viewNomalLine.setLayoutParams(params3);
                }
                break;
            }
            // Gallery row (type 2): always three thumbnails, either in the old strip or in the
            // rounded triple style.
            case 2: {
                // 多图
                Logger.debug("NewsAdapter", "NewsAdapter-TYPES_1-viewHolderImageNomal:" + newMap.toString());
                // formatTitle prepares the title before it is set.
                imgNomalHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                titleView = imgNomalHolder.tvNewsItemTitle;

                // Gallery rows always use showReadCount, even when they are live articles.
                imgNomalHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                imgNomalHolder.tvReadCount.setText(readCount);
                if (!StringUtils.isEmpty(publishTime) && showPublishTime)
                    imgNomalHolder.tvNewsItemPublishTime.setText(publishTime);
                if (!StringUtils.isEmpty(tag)) {
                    imgNomalHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    imgNomalHolder.tvNewsItemTag.setText(tag);
                } else {
                    imgNomalHolder.tvNewsItemTag.setVisibility(View.GONE);
                }
                imgNomalHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1"))
                    applyOutlineStyle(imgNomalHolder.tvNewsItemCopyright);

                // Same stub handling as the normal layout: inflated once and then only toggled.
                boolean isTripleGraph = false; //代表是否是三张图的样式
                if (newMap.containsKey("isTripleGraph") && newMap.get("isTripleGraph").equalsIgnoreCase("1")) {
                    isTripleGraph = true;
                }
                if (isTripleGraph) {
                    imgNomalHolder.old_style_images_layout.setVisibility(View.GONE);
                    if (imgNomalHolder.threeImgStub == null) {
                        imgNomalHolder.threeImgStub = (ViewStub) imgNomalHolder.rootView.findViewById(R.id.three_img_stub);
                        View inflate = imgNomalHolder.threeImgStub.inflate();
                        imgNomalHolder.threeImgStub.setVisibility(View.VISIBLE);
                        if (imgNomalHolder.newStyleImage1 == null) {
                            imgNomalHolder.newStyleImage1 = (RoundImageView) inflate.findViewById(R.id.new_style_images_1);
                        }
                        if (imgNomalHolder.newStyleImage2 == null) {
                            imgNomalHolder.newStyleImage2 = (RoundImageView) inflate.findViewById(R.id.new_style_images_2);
                        }
                        if (imgNomalHolder.newStyleImage3 == null) {
                            imgNomalHolder.newStyleImage3 = (RoundImageView) inflate.findViewById(R.id.new_style_images_3);
                        }
                    }
                } else {
                    imgNomalHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (imgNomalHolder.threeImgStub != null) {
                        imgNomalHolder.threeImgStub.setVisibility(View.GONE);
                    }
                }

                imgNomalHolder.saImgNewsImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgNomalHolder.saImgNewsImage1.setAdjustViewBounds(true);
                // The first image of the old strip gets the resize suffix, while the triple style
                // loads the raw URL.
                if (!StringUtils.isEmpty(pic1)) {
                    if (!theme.isWiFi) {
                        imgNomalHolder.saImgNewsImage1.setImageDrawable(holderDrawable);
                    } else {
                        String suffix;
                        if (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))) {
                            suffix = !isTripleGraph ? gifSuffix2 : "";
                        } else {
                            suffix = !isTripleGraph ? gifSuffixAlt : "";
                        }
                        Glide.with(context).load(pic1 + suffix).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(holderDrawable).into(isTripleGraph ? imgNomalHolder.newStyleImage1 : imgNomalHolder.saImgNewsImage1);
                        if (theme.themeGray == 1)
                            ImageUtils.applyGray(isTripleGraph ? imgNomalHolder.newStyleImage1 : imgNomalHolder.saImgNewsImage1);
                    }
                } else {
                    // A missing first picture shows holder_big_43, in the triple style as well.
                    imgNomalHolder.saImgNewsImage1.setImageResource(R.drawable.holder_big_43);
                    if (isTripleGraph) imgNomalHolder.newStyleImage1.setImageResource(R.drawable.holder_big_43);
                }

                imgNomalHolder.saImgNewsImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgNomalHolder.saImgNewsImage2.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic2)) {
                    if (!theme.isWiFi) {
                        imgNomalHolder.saImgNewsImage2.setImageDrawable(holderDrawable);
                    } else {
                        Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(holderDrawable).into(isTripleGraph ? imgNomalHolder.newStyleImage2 : imgNomalHolder.saImgNewsImage2);
                        if (theme.themeGray == 1)
                            ImageUtils.applyGray(isTripleGraph ? imgNomalHolder.newStyleImage2 : imgNomalHolder.saImgNewsImage2);
                    }
                } else {
                    imgNomalHolder.saImgNewsImage2.setImageResource(R.drawable.holder_big_43);
                    // A missing second or third picture shows holder_big_43 in the old strip and
                    // the discussion placeholder in the triple style.
                    if (isTripleGraph) imgNomalHolder.newStyleImage2.setImageResource(R.drawable.ic_topic_discuss_image21);
                }

                imgNomalHolder.saImgNewsImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgNomalHolder.saImgNewsImage3.setAdjustViewBounds(true);
                if (!StringUtils.isEmpty(pic3)) {
                    if (!theme.isWiFi) {
                        imgNomalHolder.saImgNewsImage3.setImageDrawable(holderDrawable);
                    } else {
                        Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(holderDrawable).into(isTripleGraph ? imgNomalHolder.newStyleImage3 : imgNomalHolder.saImgNewsImage3);
                        if (theme.themeGray == 1)
                            ImageUtils.applyGray(isTripleGraph ? imgNomalHolder.newStyleImage3 : imgNomalHolder.saImgNewsImage3);
                    }
                } else {
                    imgNomalHolder.saImgNewsImage3.setImageResource(R.drawable.holder_big_43);
                    if (isTripleGraph) imgNomalHolder.newStyleImage3.setImageResource(R.drawable.ic_topic_discuss_image21);
                }
                if (isTripleGraph) {
                    imgNomalHolder.newStyleImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgNomalHolder.newStyleImage1.setAdjustViewBounds(true);
                    imgNomalHolder.newStyleImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imgNomalHolder.newStyleImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // The old strip's thumbnails get the computed size on every bind, with 6 dp gaps
                // after the first two.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                layoutParams1.rightMargin = DensityUtils.dp2px(context, 6);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                layoutParams2.rightMargin = DensityUtils.dp2px(context, 6);
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(imageWidth, imageHeight);
                imgNomalHolder.saImgNewsImage1.setLayoutParams(layoutParams1);
                imgNomalHolder.saImgNewsImage2.setLayoutParams(layoutParams2);
                imgNomalHolder.saImgNewsImage3.setLayoutParams(layoutParams3);
                // Read articles get a dark gray title.
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(newMap, "fileID"))) {
                    imgNomalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    imgNomalHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                // Outside gray mode themeColor must parse as a color.
                if (theme.themeGray == 1)
                    imgNomalHolder.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                else
                    imgNomalHolder.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                // Same three divider styles as the normal layout, applied to this layout's divider
                // view.
                if (dividerStyle == 0) {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imgNomalHolder.newsListNomalImgView
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 0.5f);
                    params3.rightMargin = DensityUtils.dp2px(context, 8);
                    params3.leftMargin = DensityUtils.dp2px(context, 8);
                    imgNomalHolder.newsListNomalImgView.setLayoutParams(params3);
                } else if (dividerStyle == 2) {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imgNomalHolder.newsListNomalImgView
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 4f);
                    params3.rightMargin = DensityUtils.dp2px(context, 0);
                    params3.leftMargin = DensityUtils.dp2px(context, 0);
                    imgNomalHolder.newsListNomalImgView.setLayoutParams(params3);
                } else {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) imgNomalHolder.newsListNomalImgView
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 1.0f);
                    params3.rightMargin = DensityUtils.dp2px(context, 0);
                    params3.leftMargin = DensityUtils.dp2px(context, 0);
                    imgNomalHolder.newsListNomalImgView.setLayoutParams(params3);
                }
                break;
            }
            // Period row (type 7): a big cover with an activity, vote or ask status badge. Which
            // period fields are present decides the labels.
            case 7: {
                // 活动大图
                Logger.debug("NewsAdapter", "NewsAdapter-TYPES_7-title" + title);
                Logger.debug("NewsAdapter", "NewsAdapter-TYPES_7-viewHolderBigActive:" + newMap.toString());
                bigActiveHolder.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                // Both title views get the text; the triple style shows new_style_item_title and
                // the other style shows tvNewsItemTitle.
                bigActiveHolder.new_style_item_title.setText(StringUtils.formatTitle(title, context));
                titleView = bigActiveHolder.tvNewsItemTitle;
                // Same stub handling as the other layouts, and the triple flag also chooses which
                // title view is visible.
                boolean isTripleGraph = false;
                if (newMap.containsKey("isTripleGraph") && newMap.get("isTripleGraph").equalsIgnoreCase("1")) {
                    isTripleGraph = true;
                }
                if (isTripleGraph) {
                    bigActiveHolder.old_style_images_layout.setVisibility(View.GONE);
                    if (bigActiveHolder.threeImgStub == null) {
                        bigActiveHolder.threeImgStub = (ViewStub) bigActiveHolder.rootView.findViewById(R.id.three_img_stub);
                        View inflate = bigActiveHolder.threeImgStub.inflate();
                        bigActiveHolder.threeImgStub.setVisibility(View.VISIBLE);
                        if (bigActiveHolder.newStyleImage1 == null) {
                            bigActiveHolder.newStyleImage1 = (RoundImageView) inflate.findViewById(R.id.new_style_images_1);
                        }
                        if (bigActiveHolder.newStyleImage2 == null) {
                            bigActiveHolder.newStyleImage2 = (RoundImageView) inflate.findViewById(R.id.new_style_images_2);
                        }
                        if (bigActiveHolder.newStyleImage3 == null) {
                            bigActiveHolder.newStyleImage3 = (RoundImageView) inflate.findViewById(R.id.new_style_images_3);
                        }
                    }
                    bigActiveHolder.new_style_item_title.setVisibility(View.VISIBLE);
                    bigActiveHolder.tvNewsItemTitle.setVisibility(View.GONE);
                } else {
                    bigActiveHolder.old_style_images_layout.setVisibility(View.VISIBLE);
                    if (bigActiveHolder.threeImgStub != null) {
                        bigActiveHolder.threeImgStub.setVisibility(View.GONE);
                    }
                    bigActiveHolder.new_style_item_title.setVisibility(View.GONE);
                    bigActiveHolder.tvNewsItemTitle.setVisibility(View.VISIBLE);
                }
                // isHidTitle "1" removes the text block and shows overlays on the image instead.
                boolean isHidTitle = false;
                if (newMap.containsKey("isHidTitle") && newMap.get("isHidTitle").equalsIgnoreCase("1")) {
                    isHidTitle = true;
                }
                if (isHidTitle) {
                    bigActiveHolder.news_bottom_layout.setVisibility(View.GONE);
                    bigActiveHolder.new_style_top_margin.setVisibility(View.VISIBLE);
                    bigActiveHolder.new_style_bottom_margin.setVisibility(View.VISIBLE);
                    // news_list_style 2 rounds the cover with 10 px corners; the bottom shading
                    // shows only when the row has a period to display.
                    if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        bigActiveHolder.imgNewsItemBigImage.setCorners(10, 10);
                    }
                    if (hasBottomShape(newMap)) {
                        bigActiveHolder.bottom_shape.setVisibility(View.VISIBLE);
                    } else {
                        bigActiveHolder.bottom_shape.setVisibility(View.GONE);
                    }
                } else {
                    // A normal title squares the corners again and removes the overlays, since the
                    // view may have been bound with a hidden title before.
                    bigActiveHolder.imgNewsItemBigImage.setCorners(0, 0);
                    bigActiveHolder.news_bottom_layout.setVisibility(View.VISIBLE);
                    bigActiveHolder.new_style_top_margin.setVisibility(View.GONE);
                    bigActiveHolder.new_style_bottom_margin.setVisibility(View.GONE);
                    bigActiveHolder.bottom_shape.setVisibility(View.GONE);
                }
                // Period rows always follow showReadCount.
                bigActiveHolder.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                bigActiveHolder.tvReadCount.setText(readCount);

                //附加活动、投票、提问
                String activeTime = newMap.get(activeEndKey);
                // Priority: activity wins over vote, and vote over ask. With none of them the raw
                // activity values are kept and startMap stays empty, so the badges are hidden
                // below.
                String activeValue = newMap.get(activeKey);
                String startVoteTime = newMap.get(voteStartKey);
                String endVoteTime = newMap.get(voteEndKey);
                String startAskTime = newMap.get(askKey);
                String endAskTime = newMap.get(askEndKey);

                String isSpecialType;
                HashMap<String, String> startMap;
                String showStartEndStatusTime;
                String startShowTime;
                if (activeValue != null && !"null".equalsIgnoreCase(activeValue) && activeValue.length() > 0) { //活动
                    isSpecialType = "active";
                    startMap = computeLivingStatus(newMap, "active");
                    showStartEndStatusTime = startMap.get("showTime");
                    startShowTime = showStartEndStatusTime;
                } else if (startVoteTime != null && !"null".equalsIgnoreCase(startVoteTime) && startVoteTime.length() > 0) { //投票
                    isSpecialType = "vote";
                    startMap = computeLivingStatus(newMap, "vote");
                    showStartEndStatusTime = startMap.get("showTime");
                    startShowTime = showStartEndStatusTime;
                } else if (startAskTime == null || "null".equalsIgnoreCase(startAskTime) || startAskTime.length() <= 0) {
                    isSpecialType = "";
                    startShowTime = activeValue;
                    showStartEndStatusTime = activeTime;
                    startMap = new HashMap<>();
                } else { //提问
                    isSpecialType = "ask";
                    startMap = computeLivingStatus(newMap, "ask");
                    showStartEndStatusTime = startMap.get("showTime");
                    startShowTime = showStartEndStatusTime;
                }
                // The badge is shown first; the empty-status branch below hides it again.
                bigActiveHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                Logger.error("AAAAAAAAAA:", "" + newMap.get("title"));
                // 0: not started, with the time to the start; 1: running, with the time to the
                // end; 2: over; any other value: the plain label for the kind.
                if (!StringUtils.isEmpty(startMap.get("livingStatus"))) {
                    if ("0".equals(startMap.get("livingStatus"))) {
                        bigActiveHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        bigActiveHolder.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        if (theme.themeGray == 1) {
                            bigActiveHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            bigActiveHolder.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            bigActiveHolder.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                        } else {
                            bigActiveHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            bigActiveHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                            bigActiveHolder.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_pre_start);
                        }
                        if (!StringUtils.isEmpty(showStartEndStatusTime)) {
                            bigActiveHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            // The overlay copy of the time appears only over a hidden title with a
                            // period.
                            if (isHidTitle && hasBottomShape(newMap)) {
                                bigActiveHolder.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            bigActiveHolder.tvNewsItemPublishTime.setText(startShowTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            bigActiveHolder.tv_news_item_living_time_angle.setText(startShowTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(startMap.get("livingStatus"))) {
                        bigActiveHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        bigActiveHolder.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        if (theme.themeGray == 1) {
                            bigActiveHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            bigActiveHolder.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            bigActiveHolder.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                        } else {
                            bigActiveHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            bigActiveHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                            bigActiveHolder.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_starting);
                        }
                        if (!StringUtils.isEmpty(showStartEndStatusTime)) {
                            bigActiveHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (isHidTitle && hasBottomShape(newMap)) {
                                bigActiveHolder.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            bigActiveHolder.tvNewsItemPublishTime.setText(showStartEndStatusTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            bigActiveHolder.tv_news_item_living_time_angle.setText(showStartEndStatusTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // For ask rows only the main badge text changes to the running-ask label.
                        if ("ask".equalsIgnoreCase(isSpecialType)) {
                            bigActiveHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (startMap.get("livingStatus").equals("2")) {
                        // Ended rows get the ended label for their kind; the overlay badge is not
                        // changed for asks.
                        if ("active".equalsIgnoreCase(isSpecialType)) {
                            bigActiveHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                            bigActiveHolder.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(isSpecialType)) {
                            bigActiveHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                            bigActiveHolder.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(isSpecialType)) {
                            bigActiveHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        if (theme.themeGray == 1) {
                            bigActiveHolder.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            bigActiveHolder.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                            bigActiveHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            bigActiveHolder.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                            bigActiveHolder.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_ending);
                            bigActiveHolder.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                        }
                        if (!StringUtils.isEmpty(showStartEndStatusTime)) {
                            bigActiveHolder.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            if (isHidTitle && hasBottomShape(newMap)) {
                                bigActiveHolder.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                            }
                            bigActiveHolder.tvNewsItemPublishTime.setText(showStartEndStatusTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            bigActiveHolder.tv_news_item_living_time_angle.setText(showStartEndStatusTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        // Ended rows end with both times hidden, whatever text was set above.
                        bigActiveHolder.tvNewsItemPublishTime.setVisibility(View.GONE);
                        bigActiveHolder.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    } else if ("active".equalsIgnoreCase(isSpecialType)) {
                        // Unknown status with a known kind: only the main badge gets the plain
                        // kind label.
                        bigActiveHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                    } else if ("vote".equalsIgnoreCase(isSpecialType)) {
                        bigActiveHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                    } else if ("ask".equalsIgnoreCase(isSpecialType)) {
                        bigActiveHolder.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                    }
                    // Style 2 turns the overlay badge into a round pill in the accent color.
                    if (isHidTitle && hasBottomShape(newMap) && context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        bigActiveHolder.tv_news_item_type_angle.setBackgroundDrawable(ShapeUtils.createRound(30, commentColor, commentColor, 1));
                    }
                } else {
                    // Without a status all badges and overlay times are hidden.
                    bigActiveHolder.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    bigActiveHolder.tv_news_item_type_angle.setVisibility(View.GONE);
                    bigActiveHolder.tvNewsItemType.setVisibility(View.GONE);
                }
                // The overlay tag copy shows only over a hidden title with a period.
                if (!StringUtils.isEmpty(tag)) {
                    bigActiveHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                    bigActiveHolder.tvNewsItemTag.setText(tag);
                    if (isHidTitle && hasBottomShape(newMap)) {
                        bigActiveHolder.news_style_angle.setVisibility(View.VISIBLE);
                        bigActiveHolder.news_style_angle.setText(tag);
                    } else {
                        bigActiveHolder.news_style_angle.setVisibility(View.GONE);
                    }
                } else {
                    bigActiveHolder.tvNewsItemTag.setVisibility(View.GONE);
                    bigActiveHolder.news_style_angle.setVisibility(View.GONE);
                }
                bigActiveHolder.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1"))
                    applyOutlineStyle(bigActiveHolder.tvNewsItemCopyright);

                // Triple style: flags "1" and "2" load pictures; without WiFi or a picture,
                // placeholders are used.
                if (isTripleGraph) {
                    bigActiveHolder.newStyleImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigActiveHolder.newStyleImage1.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!theme.isWiFi) {
                                bigActiveHolder.newStyleImage1.setImageDrawable(holderDrawable);
                            } else {
                                Glide.with(context).load(pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(holderDrawable).into(bigActiveHolder.newStyleImage1);
                                if (theme.themeGray == 1)
                                    ImageUtils.applyGray(bigActiveHolder.newStyleImage1);
                            }
                        } else {
                            bigActiveHolder.newStyleImage1.setImageDrawable(holderDrawable);
                        }
                    } else if ("2".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic1)) {
                            if (!theme.isWiFi) {
                                bigActiveHolder.newStyleImage1.setImageDrawable(holderDrawable);
                            } else {
                                // Only here, for flag "2", does the first picture get the resize
                                // suffix.
                                Glide.with(context).load(pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")) ? gifSuffix2 : gifSuffixAlt))
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(holderDrawable).into(bigActiveHolder.newStyleImage1);
                                if (theme.themeGray == 1)
                                    ImageUtils.applyGray(bigActiveHolder.newStyleImage1);
                            }
                        } else {
                            bigActiveHolder.newStyleImage1.setImageDrawable(holderDrawable);
                        }
                    } else {
                        bigActiveHolder.newStyleImage1.setImageDrawable(holderDrawable);
                    }

                    bigActiveHolder.newStyleImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bigActiveHolder.newStyleImage2.setAdjustViewBounds(true);
                    if ("1".equals(defaultImageFlag) || "2".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic2)) {
                            if (!theme.isWiFi) {
                                bigActiveHolder.newStyleImage2.setImageDrawable(holderDrawable);
                            } else {
                                Glide.with(context).load(pic2).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21)).into(bigActiveHolder.newStyleImage2);
                                if (theme.themeGray == 1)
                                    ImageUtils.applyGray(bigActiveHolder.newStyleImage2);
                            }
                        } else {
                            bigActiveHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        bigActiveHolder.newStyleImage2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                    bigActiveHolder.newStyleImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if ("1".equals(defaultImageFlag) || "2".equals(defaultImageFlag)) {
                        if (!StringUtils.isEmpty(pic3)) {
                            if (!theme.isWiFi) {
                                bigActiveHolder.newStyleImage3.setImageDrawable(holderDrawable);
                            } else {
                                Glide.with(context).load(pic3).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21)).into(bigActiveHolder.newStyleImage3);
                                if (theme.themeGray == 1)
                                    ImageUtils.applyGray(bigActiveHolder.newStyleImage3);
                            }
                        } else {
                            bigActiveHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                        }
                    } else {
                        bigActiveHolder.newStyleImage3.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
                    }
                }
                // The big cover below is filled whether or not the triple images are shown.
                bigActiveHolder.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Cover scale: bigPic 1 gives scale 5 and a 720 by 405 request, and any other
                // value gives scale 3 and 720 by 240. Example: bigPic "2" requests w_720,h_240
                // with bigHolderDrawable as both placeholder and error image.
                if (!StringUtils.isEmpty(pic1)) {
                    bigActiveHolder.imgNewsItemBigImage.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(MapUtils.getString(newMap, "bigPic")))
                        bigPicMode = Integer.parseInt(MapUtils.getString(newMap, "bigPic"));
                    int bigImageScale;
                    if (bigPicMode == 2 || bigPicMode != 1) {
                        bigImageScale = 3;
                    } else {
                        bigImageScale = 5;
                    }
                    Logger.debug("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + bigImageScale);
                    bigActiveHolder.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(bigImageScale));
                    String bigPicUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                            ? (bigImageScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (bigImageScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    // Without WiFi the placeholder for that scale is shown and no request is made.
                    if (!theme.isWiFi) {
                        bigActiveHolder.imgNewsItemBigImage.setImageDrawable(bigImageScale == 3 ? bigHolderDrawable : bigPlaceholderDrawable);
                    } else {
                        Glide.with(context).load(bigPicUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(bigImageScale == 3 ? bigHolderDrawable : bigPlaceholderDrawable)
                                .error(bigImageScale == 3 ? bigHolderDrawable : bigPlaceholderDrawable).into(bigActiveHolder.imgNewsItemBigImage);
                        if (theme.themeGray == 1) {
                            ImageUtils.applyGray(bigActiveHolder.imgNewsItemBigImage);
                        }
                    }
                } else {
                    // Without a picture, bigPic 0 or 2 gives scale 3 and 1 gives 5. Any other
                    // value passes 0 to getAspectRatio and shows bigPlaceholderDrawable.
                    if (!StringUtils.isEmpty(MapUtils.getString(newMap, "bigPic")))
                        bigPicMode = Integer.parseInt(MapUtils.getString(newMap, "bigPic"));
                    int bigImageScale = 0;
                    if (bigPicMode == 2 || bigPicMode == 0) {
                        bigImageScale = 3;
                    } else if (bigPicMode == 1) {
                        bigImageScale = 5;
                    }
                    bigActiveHolder.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(bigImageScale));
                    bigActiveHolder.imgNewsItemBigImage.setImageDrawable(bigImageScale == 3 ? bigHolderDrawable : bigPlaceholderDrawable);
                }
                // Video articles show the tag image; the audio check below may replace its icon.
                if (articleType != null && articleType.equals("2")) {
                    bigActiveHolder.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    bigActiveHolder.imgNewsItemTag.setVisibility(View.GONE);
                }
                {
                    String subfix = newMap.get("音频文件");
                    // In the big layouts any non-empty 音频文件 shows the audio icon.
                    if (subfix != null && subfix.length() > 0) {
                        bigActiveHolder.imgNewsItemTag.setVisibility(View.VISIBLE);
                        bigActiveHolder.imgNewsItemTag.setBackgroundDrawable(audioDrawable);
                    } else {
                        bigActiveHolder.imgNewsItemTag.setBackgroundDrawable(tagDrawable);
                    }
                }
                // The separate living-time view is not used for period rows.
                bigActiveHolder.tvNewsItemLivingTime.setVisibility(View.GONE);
                // The main type badge always ends visible; only its overlay copy depends on a
                // hidden title with a period.
                bigActiveHolder.tvNewsItemType.setVisibility(View.VISIBLE);
                if (isHidTitle && hasBottomShape(newMap)) {
                    bigActiveHolder.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                } else {
                    bigActiveHolder.tv_news_item_type_angle.setVisibility(View.GONE);
                }
                // Read articles get both title views in dark gray.
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(newMap, "fileID"))) {
                    bigActiveHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    bigActiveHolder.new_style_item_title.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    bigActiveHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    bigActiveHolder.new_style_item_title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }

                // Outside gray mode themeColor must parse as a color.
                if (theme.themeGray == 1)
                    bigActiveHolder.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                else
                    bigActiveHolder.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                // Same three divider styles, applied to the big layout's top divider view.
                if (dividerStyle == 0) {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) bigActiveHolder.newsItemBigTopView
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 0.5f);
                    params3.rightMargin = DensityUtils.dp2px(context, 8);
                    params3.leftMargin = DensityUtils.dp2px(context, 8);
                    bigActiveHolder.newsItemBigTopView.setLayoutParams(params3);
                } else if (dividerStyle == 2) {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) bigActiveHolder.newsItemBigTopView
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 4f);
                    params3.rightMargin = DensityUtils.dp2px(context, 0);
                    params3.leftMargin = DensityUtils.dp2px(context, 0);
                    bigActiveHolder.newsItemBigTopView.setLayoutParams(params3);
                } else {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) bigActiveHolder.newsItemBigTopView
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 1.0f);
                    params3.rightMargin = DensityUtils.dp2px(context, 0);
                    params3.leftMargin = DensityUtils.dp2px(context, 0);
                    bigActiveHolder.newsItemBigTopView.setLayoutParams(params3);
                }
                break;
            }
            // Ad row (type 8). isShowTitle 0 shows the title row with the optional adSubscript
            // badge, where INVISIBLE keeps its space. Any other value hides the title row and
            // moves adSubscript to the corner tag.
            case 8: {
                // 广告
                Logger.debug("NewsAdapter", "NewsAdapter-TYPES_8-viewHolderAd:" + newMap.toString());
                if (MapUtils.getInt(newMap, "isShowTitle") == 0) {
                    viewHolderAd.ad_title_parent_layout.setVisibility(View.VISIBLE);
                    viewHolderAd.hide_title_left_tag.setVisibility(View.GONE);
                    viewHolderAd.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                    if (!StringUtils.isEmpty(MapUtils.getString(newMap, "adSubscript"))) {
                        viewHolderAd.tvNewsItemTitleAd.setText(MapUtils.getString(newMap, "adSubscript"));
                        viewHolderAd.tvNewsItemTitleAd.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderAd.tvNewsItemTitleAd.setVisibility(View.INVISIBLE);
                    }
                } else {
                    viewHolderAd.ad_title_parent_layout.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(MapUtils.getString(newMap, "adSubscript"))) {
                        viewHolderAd.hide_title_left_tag.setText(MapUtils.getString(newMap, "adSubscript"));
                        viewHolderAd.hide_title_left_tag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderAd.hide_title_left_tag.setVisibility(View.GONE);
                    }
                }
                // The title view is passed to the row click even when it is hidden.
                titleView = viewHolderAd.tvNewsItemTitle;
                viewHolderAd.imgNewsItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Non-GIF images take their ratio from sizeScale, which is 3 when missing or not a
                // number; GIFs keep the ratio the layout already has.
                if (!StringUtils.isEmpty(imgUrl)) {
                    if (!imgUrl.endsWith(".gif") && !imgUrl.endsWith(".GIF")) {
                        int sizeScale;
                        if (!StringUtils.isEmpty(MapUtils.getString(newMap, "sizeScale"))) {
                            try {
                                sizeScale = Integer.parseInt(newMap.get("sizeScale"));
                            } catch (Exception e) {
                                sizeScale = 3;
                            }
                        } else {
                            sizeScale = 3;
                        }
                        viewHolderAd.layoutAdRatio.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(sizeScale));
                    }
                    // Ads use bigHolderDrawable as the placeholder, without WiFi, and when there
                    // is no image.
                    if (!theme.isWiFi) {
                        viewHolderAd.imgNewsItemImage.setImageDrawable(bigHolderDrawable);
                    } else {
                        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(bigHolderDrawable).into(viewHolderAd.imgNewsItemImage);
                        if (theme.themeGray == 1)
                            ImageUtils.applyGray(viewHolderAd.imgNewsItemImage);
                    }
                } else {
                    viewHolderAd.imgNewsItemImage.setImageDrawable(bigHolderDrawable);
                }
                // Same three divider styles, applied to the ad's divider view.
                if (dividerStyle == 0) {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 0.5f);
                    params3.rightMargin = DensityUtils.dp2px(context, 8);
                    params3.leftMargin = DensityUtils.dp2px(context, 8);
                    viewHolderAd.vSubHomeAd.setLayoutParams(params3);
                } else if (dividerStyle == 2) {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 4f);
                    params3.rightMargin = DensityUtils.dp2px(context, 0);
                    params3.leftMargin = DensityUtils.dp2px(context, 0);
                    viewHolderAd.vSubHomeAd.setLayoutParams(params3);
                } else {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) viewHolderAd.vSubHomeAd
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 1.0f);
                    params3.rightMargin = DensityUtils.dp2px(context, 0);
                    params3.leftMargin = DensityUtils.dp2px(context, 0);
                    viewHolderAd.vSubHomeAd.setLayoutParams(params3);
                }
                break;
            }
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            // Big-cover rows (types 9 to 15), including the inline video case for type 11.
            case 15: {
                // 大图
                Logger.debug("zzz", "NewsAdapter-TYPEtv_news_item_living_timeS_0123467_BIG-viewHolderBig:" + newMap.toString());

                // isHidTitle "1" replaces the text block with overlays on the cover.
                boolean isHidTitle = false;
                if (newMap.containsKey("isHidTitle") && newMap.get("isHidTitle").equalsIgnoreCase("1")) {
                    isHidTitle = true;
                }
                // Hidden title: the backgrounds of bottom_shape and nor_top_shadow2 must be
                // GradientDrawables for the corner casts. Style 2 rounds all four corners by 10
                // px, each given as an x and a y radius.
                if (isHidTitle) {
                    viewHolderBig.news_bottom_layout.setVisibility(View.GONE);
                    viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                    if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        viewHolderBig.imgNewsItemBigImage.setCorners(10, 10);
                        ((GradientDrawable) viewHolderBig.bottom_shape.getBackground()).setCornerRadii(new float[]{10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f});
                        ((GradientDrawable) viewHolderBig.nor_top_shadow2.getBackground()).setCornerRadii(new float[]{10f, 10f, 10f, 10f, 10f, 10f, 10f, 10f});
                    } else {
                        ((GradientDrawable) viewHolderBig.bottom_shape.getBackground()).setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f});
                    }

                    viewHolderBig.new_style_top_margin.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_bottom_margin.setVisibility(View.VISIBLE);
                    // The overlay tag copy shows only when there is a tag.
                    if (StringUtils.isEmpty(tag)) {
                        viewHolderBig.news_style_angle.setVisibility(View.GONE);
                    } else {
                        viewHolderBig.news_style_angle.setText(tag);
                        viewHolderBig.news_style_angle.setVisibility(View.VISIBLE);
                    }
                    // A period shows the type and time overlays. A hidden-title special (type 12)
                    // without one still gets the 专题 pill.
                    if (hasBottomShape(newMap)) {//是否存在底部推荐文章和推荐专题
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                        viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                    } else {
                        if (isHidTitle && type == 12) {
                            viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                            viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                            viewHolderBig.bottom_shape.setVisibility(View.VISIBLE);
                            viewHolderBig.tv_news_item_type_angle.setText("专题");
                        } else {
                            viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                            viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                            viewHolderBig.bottom_shape.setVisibility(View.GONE);
                        }
                    }
                    // The overlay badge takes the accent badge background, which later branches
                    // may replace.
                    viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                } else {
                    // Normal title: the overlays are turned off and the corners squared again,
                    // since the view may have been bound with a hidden title before.
                    viewHolderBig.imgNewsItemBigImage.setCorners(0, 0);
                    viewHolderBig.news_bottom_layout.setVisibility(View.VISIBLE);
                    viewHolderBig.new_style_top_margin.setVisibility(View.GONE);
                    viewHolderBig.new_style_bottom_margin.setVisibility(View.GONE);
                    viewHolderBig.news_style_angle.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                    viewHolderBig.bottom_shape.setVisibility(View.GONE);
                    ((GradientDrawable) viewHolderBig.bottom_shape.getBackground()).setCornerRadii(new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f});
                }

                viewHolderBig.tvNewsItemTitle.setText(StringUtils.formatTitle(title, context));
                titleView = viewHolderBig.tvNewsItemTitle;

                // Live rows follow showLiveReadCount and others showReadCount.
                if (articleType != null && articleType.equals("6"))
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                else
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);

                viewHolderBig.tvReadCount.setText(readCount);
                // Specials prefer realPublishTime, and the overlay time copies the same text.
                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(realPublishTime);
                    viewHolderBig.tv_news_item_living_time_angle.setText(realPublishTime);
                } else if (!StringUtils.isEmpty(publishTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(publishTime);
                    viewHolderBig.tv_news_item_living_time_angle.setText(publishTime);
                }
                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                // The overlay time follows showPublishTime here, but the reset just below hides it
                // again.
                viewHolderBig.tv_news_item_living_time_angle.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }
                viewHolderBig.tvNewsItemCopyright.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(isCopyright) && isCopyright.equals("1"))
                    applyOutlineStyle(viewHolderBig.tvNewsItemCopyright);
                // The living time, overlay time and reminder are reset to hidden; only the live
                // branch below shows times again.
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

                // Specials get a fixed label in the accent style.
                if (articleType.equals("3")) {
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    if (theme.themeGray == 1) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                    } else if (theme.themeGray == 0 && !StringUtils.isEmpty(theme.themeColor)) {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolderBig.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                    } else {
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                    }
                } else if (articleType.equals("6")) {
                    // Live statuses work as in the normal layout and are mirrored on the overlay
                    // badge. In this layout the reminder stays hidden even before the start,
                    // although its text and click are prepared.
                    HashMap<String, String> livingStatusMap = computeLivingStatus(newMap, "living");
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        //已发布的直播
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        // The overlay time shows only over a hidden title with a period.
                        if (isHidTitle && hasBottomShape(newMap)) {
                            viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.VISIBLE);
                        }
                        viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                        viewHolderBig.tv_news_item_type_angle.setTextColor(context.getResources().getColor(R.color.white));
                        // 0: not started, shown with the prepare label and the time to the start.
                        if ("0".equals(livingStatusMap.get("livingStatus"))) { //表示直播未开始
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_pre_start);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_pre_start);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!ReminderManager.isReminderSet(context, Integer.valueOf(newMap.get("fileID")))) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, newMap));
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) { //表示直播已开始未结束
                            // 1: running; the times are replaced with the time left to the end.
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_starting);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_starting);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                            viewHolderBig.tv_news_item_living_time_angle.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) { //表示直播已经结束
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            // 2: ended; both time views are hidden.
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            viewHolderBig.tv_news_item_living_time_angle.setVisibility(View.GONE);
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.news_item_type_ending);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundResource(R.drawable.news_item_type_ending);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {//直播状态未知情况
                            // An unknown status shows the plain live label.
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            if (theme.themeGray == 1) {
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                                viewHolderBig.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                                viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                            }
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        }
                    } else {
                        // Live rows without usable times show the plain live label.
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        viewHolderBig.tv_news_item_type_angle.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (theme.themeGray == 1) {
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        } else {
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.white));
                            viewHolderBig.tvNewsItemType.setBackgroundDrawable(typeBgDrawable);
                            viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(typeBgDrawable);
                        }
                    }
                    // The live badge always ends visible, and its overlay copy only over a hidden
                    // title with a period.
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    if (isHidTitle && hasBottomShape(newMap)) {
                        viewHolderBig.tv_news_item_type_angle.setVisibility(View.VISIBLE);
                    }
                    // For live rows the badge replaces the publish time.
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);
                    // Style 2 turns the overlay badge into a round pill in the accent color.
                    if (isHidTitle && hasBottomShape(newMap) && context.getResources().getInteger(R.integer.news_list_style) == 2) {
                        viewHolderBig.tv_news_item_type_angle.setBackgroundDrawable(ShapeUtils.createRound(30, commentColor, commentColor, 1));
                    }
                } else {
                    // Non-special, non-live rows hide both badges.
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                    viewHolderBig.tv_news_item_type_angle.setVisibility(View.GONE);
                }
                viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);

                // Scale 5 (720 by 405) unless bigPic is 2, which gives scale 3 (720 by 240).
                // Unlike the period row, bigPic 0 gives scale 5 here.
                if (!StringUtils.isEmpty(pic1)) {
                    int bigImageScale = 5;
                    if (!StringUtils.isEmpty(MapUtils.getString(newMap, "bigPic")))
                        bigPicMode = Integer.parseInt(MapUtils.getString(newMap, "bigPic"));
                    if (bigPicMode == 2) {
                        bigImageScale = 3;
                    }
                    Logger.debug("NewsAdapter", "NewsAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicMode + ",sizeScale:" + bigImageScale);
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(bigImageScale));
                    String bigPicUrl = pic1 + (pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF"))
                            ? (bigImageScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                            : (bigImageScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                    // Without WiFi the placeholder for that scale is shown and no request is made.
                    if (!theme.isWiFi) {
                        viewHolderBig.imgNewsItemBigImage.setImageDrawable(bigImageScale == 3 ? bigHolderDrawable : bigPlaceholderDrawable);
                    } else {
                        Glide.with(context).load(bigPicUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(bigImageScale == 3 ? bigHolderDrawable : bigPlaceholderDrawable)
                                .error(bigImageScale == 3 ? bigHolderDrawable : bigPlaceholderDrawable).into(viewHolderBig.imgNewsItemBigImage);
                        if (theme.themeGray == 1) {
                            ImageUtils.applyGray(viewHolderBig.imgNewsItemBigImage);
                        }
                        viewHolderBig.imgNewsItemBigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        viewHolderBig.imgNewsItemBigImage.setAdjustViewBounds(true);
                    }
                } else {
                    // Without a picture, bigPic 0 or 2 gives scale 3 and 1 gives 5; any other
                    // value passes 0 to getAspectRatio.
                    if (!StringUtils.isEmpty(MapUtils.getString(newMap, "bigPic")))
                        bigPicMode = Integer.parseInt(MapUtils.getString(newMap, "bigPic"));
                    int bigImageScale = 0;
                    if (bigPicMode == 2 || bigPicMode == 0) {
                        bigImageScale = 3;
                    } else if (bigPicMode == 1) {
                        bigImageScale = 5;
                    }
                    viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(bigImageScale));
                    viewHolderBig.imgNewsItemBigImage.setImageDrawable(bigImageScale == 3 ? bigHolderDrawable : bigPlaceholderDrawable);
                }
                if (articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }
                {
                    // Any non-empty 音频文件 shows the audio icon; otherwise the video icon keeps the
                    // visibility from the type check.
                    String subfix = newMap.get("音频文件");
                    if (subfix != null && subfix.length() > 0) {
                        viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderBig.imgNewsItemTag.setBackgroundDrawable(audioDrawable);
                    } else {
                        viewHolderBig.imgNewsItemTag.setBackgroundDrawable(tagDrawable);
                    }
                }
                // Read articles get a dark gray title.
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(newMap, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(newMap, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }

                // The tag color and reminder background follow the theme; outside gray mode
                // themeColor must parse.
                if (theme.themeGray == 1) {
                    viewHolderBig.tvNewsItemTag.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    viewHolderBig.tvNewsLivingReminder.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                } else {
                    viewHolderBig.tvNewsItemTag.setTextColor(Color.parseColor(theme.themeColor));
                    viewHolderBig.tvNewsLivingReminder.setBackgroundColor(Color.parseColor(theme.themeColor));
                }
                // Same three divider styles, applied to the big layout's top divider view.
                if (dividerStyle == 0) {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 0.5f);
                    params3.rightMargin = DensityUtils.dp2px(context, 8);
                    params3.leftMargin = DensityUtils.dp2px(context, 8);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(params3);
                } else if (dividerStyle == 2) {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 4f);
                    params3.rightMargin = DensityUtils.dp2px(context, 0);
                    params3.leftMargin = DensityUtils.dp2px(context, 0);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(params3);
                } else {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) viewHolderBig.newsItemBigTopView
                            .getLayoutParams();
                    params3.height = DensityUtils.dp2px(context, 1.0f);
                    params3.rightMargin = DensityUtils.dp2px(context, 0);
                    params3.leftMargin = DensityUtils.dp2px(context, 0);
                    viewHolderBig.newsItemBigTopView.setLayoutParams(params3);
                }
                // Final copies of the view, holder and title for the click listeners below.
                final View itemView = view;
                final ViewHolderBig videoHolder = viewHolderBig;
                final String videoTitle = title;
                // Video rows (type 11) with small-window playback on. bigPic other than 1 sends
                // taps on the icon and cover to the row click; bigPic 1 plays inline. bigPic must
                // be numeric here.
                if (Integer.valueOf(MapUtils.getString(newMap, "bigPic")) != 1 && type == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // 非大图模式：点击转为条目点击
                    viewHolderBig.center_play_icon.setVisibility(View.VISIBLE);
                    // In this mode the inline player area is hidden, so only the centered play
                    // icon shows.
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    // performClick on the row runs the ItemClickListener attached at the end of
                    // getView, so the article opens.
                    viewHolderBig.center_play_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemView.performClick();
                        }
                    });
                    viewHolderBig.imgNewsItemBigImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemView.performClick();
                        }
                    });
                } else if (Integer.valueOf(MapUtils.getString(newMap, "bigPic")) == 1 && type == 11
                        && context.getResources().getBoolean(R.bool.isOpenSmallWindowsPlayer)) {
                    // 大图模式：列表内小窗播放
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                    // Inline mode shows the small player area with its own play button.
                    viewHolderBig.small_player_layout.setVisibility(View.VISIBLE);
                    // The duration label shows only for a positive videoTime.
                    if (!StringUtils.isEmpty(articleList.get(articleIndex).get("videoTime")) && Long.valueOf(articleList.get(articleIndex).get("videoTime")) > 0L) {
                        viewHolderBig.right_bottom_time.setVisibility(View.VISIBLE);
                        viewHolderBig.right_bottom_time.setText(DateUtils.formatDuration(Long.valueOf(articleList.get(articleIndex).get("videoTime"))));
                    } else {
                        viewHolderBig.right_bottom_time.setVisibility(View.GONE);
                    }
                    // URL and id are read when the row is bound and captured for the click; fileID
                    // must be numeric.
                    final String videoUrl = articleList.get(articleIndex).get("videoUrl");
                    final int articleId = Integer.valueOf(articleList.get(articleIndex).get("fileID"));
                    // An empty listener makes the cover take taps, so they do not reach the row
                    // click.
                    viewHolderBig.imgNewsItemBigImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // Order matters: releaseVideo clears bigHolder and videoPlayerView,
                    // bindVideoPlayer sets them for this row, and playVideo reads the new
                    // videoPlayerView. Releasing after binding would tear down the new player.
                    viewHolderBig.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickedPosition = articleIndex;
                            // Starting a video disables and resets the return-home timer;
                            // completion restarts it.
                            if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                                TimerMonitor.enabled = false;
                                TimerMonitor.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).reset();
                            }
                            // Behavior 5 is committed only for a logged-in user with a cached
                            // account who has not read the article yet.
                            if (ReaderApplication.getInstace().isLogins
                                    && !ReadStatusHelper.isNewsRead(context, articleId)
                                    && getAccount() != null) {
                                UserInfoManager.getInstance().commitBehavior("5", "" + articleId);
                            }
                            releaseVideo();
                            AudioPlayerManager.stopAudio(false);
                            bindVideoPlayer(videoHolder, videoTitle);
                            // The row's divider views are stored for getHeaderView and
                            // getFooterView.
                            bigTopView = videoHolder.newsItemBigTopView;
                            bigTopView2 = videoHolder.news_item_big_top_view2;
                            playVideo(videoPlayerView, videoUrl, videoTitle);
                        }
                    });
                } else {
                    // Outside type 11 or with small-window playback off, both video controls are
                    // hidden.
                    viewHolderBig.small_player_layout.setVisibility(View.GONE);
                    viewHolderBig.center_play_icon.setVisibility(View.GONE);
                }
                break;
            }
            // Grid row: a new ViewPagerGridView replaces any old child on every bind. The early
            // return skips the rec tag and the row click listener below.
            case 16: {
                // 亚态栏目
                if (columnList != null && columnList.size() > 0) {
                    // Logs the column list before the grid is built.
                    Logger.error("栏目测试", columnList.toString());
                    // The grid gets gridSpan columns, lifeBackground and this row's dividerStyle.
                    ViewPagerGridView gridView = new ViewPagerGridView(activity, context, columnList, gridSpan, lifeBackground, dividerStyle);
                    if (viewHolderSubColumn.layoutGallery != null)
                        viewHolderSubColumn.layoutGallery.removeAllViews();
                    if (viewHolderSubColumn.layoutGallery.getChildCount() < 1)
                        viewHolderSubColumn.layoutGallery.addView(gridView);
                } else {
                    // An empty columnList hides the gallery.
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
                }
                // Returning here means the grid row never gets the article click listener.
                return view;
            }
            // Quick-news row: marquee style when noticeType is 2, otherwise the fixed style of one
            // to three lines.
            case 18:
                // 快讯
                if (noticeJson != null) {
                    // The previous cycle is stopped before the marquee gets new lines.
                    quickHolder.quickMarquee.stopSwitching();
                    // The notice column and its list are parsed from the row's noticeJson on every
                    // bind.
                    final NoticeColumn a = NoticeColumn.objectFromData(noticeJson);

                    if (a.getColumn().getNoticeType() == 2) {
                        //新的滚动
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.VISIBLE);
                        // Marquee style: the fixed-line block is hidden.
                        quickHolder.newsListQuickNormalItem.setVisibility(View.GONE);
                        quickHolder.vQuickTop.setVisibility(View.VISIBLE);
                        // The column image loads center-cropped with the quick-news placeholder,
                        // and is tinted with the accent in gray mode.
                        Glide.with(context)
                                .load(a.getColumn().getImgUrl())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.new_list_quick_item_image)
                                .centerCrop()
                                .into(quickHolder.imgQuickMarquee);
                        if (theme.themeGray == 1) {
                            quickHolder.imgQuickMarquee.setColorFilter(commentColor);
                        }

                        //显示的条数
                        List<String> info = new ArrayList<>();
                        int defaultShowQuickNum = context.getResources().getInteger(R.integer.news_list_quick_number);
                        int commonShowQuickNum = a.getColumn().getNoticeCount();
                        int showAllQuickNum = a.getList().size();
                        boolean isShowMoreQuickNum;
                        // bulShowMore empty or "1" shows the more button, but only when there is
                        // more than one item.
                        if (StringUtils.isEmpty(a.getColumn().bulShowMore) || "1".equals(a.getColumn().bulShowMore))
                            isShowMoreQuickNum = true;
                        else
                            isShowMoreQuickNum = false;

                        int isRollStyle;
                        // bulRollStyle is the number of lines, 1 when empty; Integer.valueOf
                        // throws if it is not numeric.
                        if (StringUtils.isEmpty(a.getColumn().bulRollStyle)) {
                            isRollStyle = 1;
                        } else {
                            isRollStyle = Integer.valueOf(a.getColumn().bulRollStyle);
                        }

                        // At most noticeCount titles are shown: noticeCount 5 with 3 items shows
                        // 3.
                        if (showAllQuickNum >= commonShowQuickNum) {
                            for (int i = 0; i < commonShowQuickNum; i++) {
                                info.add(a.getList().get(i).getTitle());
                            }
                        } else {
                            for (int i = 0; i < showAllQuickNum; i++) {
                                info.add(a.getList().get(i).getTitle());
                            }
                        }

                        // The marquee is set as its own click listener.
                        quickHolder.quickMarquee.setOnClickListener(quickHolder.quickMarquee);
                        // The titles and the line count go to the marquee.
                        quickHolder.quickMarquee.setNoticesWithLines(info, isRollStyle);
                        quickHolder.quickMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The clicked notice is converted to a row map through Gson and
                                // parseJsonToMap and opened like an article.
                                String json = new Gson().toJson(a.getList().get(position));
                                HashMap<String, String> jsonMap = parseJsonToMap(json);
                                if (jsonMap != null) {
                                    openArticle(null, jsonMap);
                                }
                            }
                        });

                        // Tapping the image opens the notice column's full list, with ClickGuard
                        // dropping fast repeated taps.
                        quickHolder.imgQuickMarquee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isFastClick()) {
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(a));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });

                        //根据行数设置展示的高度
                        if (isRollStyle == 1) {
                            // One line: a 50 dp row with a 26 by 30 dp image.
                            DensityUtils.setViewHeight(quickHolder.newsListQuickMarqueeItem, DensityUtils.dp2px(context, 50));
                            DensityUtils.setViewWidth(quickHolder.imgQuickParent, DensityUtils.dp2px(context, 50));
                            DensityUtils.setViewWidth(quickHolder.imgQuickMarquee, DensityUtils.dp2px(context, 26));
                            DensityUtils.setViewHeight(quickHolder.imgQuickMarquee, DensityUtils.dp2px(context, 30));
                            quickHolder.txt_more.setTextSize(13);
                        } else {
                            // Each extra line adds 20 dp of height, 10 dp to the parent and image
                            // widths, and 6 dp to the image height, and values below 2 count as 2.
                            // Example: 3 lines give a 90 dp row, a 70 dp parent and a 46 by 42 dp
                            // image.
                            DensityUtils.setViewHeight(quickHolder.newsListQuickMarqueeItem, DensityUtils.dp2px(context, 50 + (((isRollStyle > 1 ? isRollStyle : 2) - 1) * 20)));
                            DensityUtils.setViewWidth(quickHolder.imgQuickParent, DensityUtils.dp2px(context, 50 + (((isRollStyle > 1 ? isRollStyle : 2) - 1) * 10)));
                            DensityUtils.setViewWidth(quickHolder.imgQuickMarquee, DensityUtils.dp2px(context, 26 + (((isRollStyle > 1 ? isRollStyle : 2) - 1) * 10)));
                            DensityUtils.setViewHeight(quickHolder.imgQuickMarquee, DensityUtils.dp2px(context, 30 + (((isRollStyle > 1 ? isRollStyle : 2) - 1) * 6)));
                            quickHolder.txt_more.setTextSize(13);
                        }

                        // The more button opens the same full list as the image.
                        if (showAllQuickNum > 1) {
                            quickHolder.txtMoreQuick.setVisibility(isShowMoreQuickNum ? View.VISIBLE : View.GONE);
                            quickHolder.txtMoreQuick.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickGuard.isFastClick()) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(a));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            quickHolder.txtMoreQuick.setVisibility(View.GONE);
                        }
                    } else {
                        //旧的滚动
                        quickHolder.newsListQuickMarqueeItem.setVisibility(View.GONE);
                        // Fixed-line style: the column name is cut to 6 characters and tags to 3;
                        // articleSize decides between one, two and three lines.
                        quickHolder.newsListQuickNormalItem.setVisibility(View.VISIBLE);
                        String name = a.getColumn().getColumnName();
                        // Example: a 9-character column name keeps its first 6 characters.
                        if (name.length() > 6) {
                            name = name.substring(0, 6);
                        }
                        String quickTag = a.getList().get(0).getTag();
                        if (quickTag != null && quickTag.length() > 3)
                            quickTag = quickTag.substring(0, 3);

                        quickHolder.vQuickTop.setVisibility(View.VISIBLE);
                        quickHolder.tvQuickTitle.setText(name);
                        if (theme.themeGray == 1)
                            quickHolder.vQuickTitle.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey));
                        else
                            quickHolder.vQuickTitle.setBackgroundColor(Color.parseColor(theme.themeColor));
                        // Three or more articles show three lines and the more link. The list must
                        // hold at least three entries, since lines are read by index.
                        if (a.getColumn().getArticleSize() >= 3) {
                            quickHolder.layQuickMore.setVisibility(View.VISIBLE);
                            quickHolder.layQuickItem3.setVisibility(View.VISIBLE);
                            quickHolder.layQuickItem2.setVisibility(View.VISIBLE);

                            quickHolder.tvQuickItem1.setText(a.getList().get(0).getTitle());
                            quickHolder.tvQuickItem2.setText(a.getList().get(1).getTitle());
                            quickHolder.tvQuickItem3.setText(a.getList().get(2).getTitle());
                            // A tag view shows only when its tag is non-empty.
                            quickHolder.tvQuickTag1.setVisibility(a.getList().get(0).getTag() != null && !a.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag2.setVisibility(a.getList().get(1).getTag() != null && !a.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                            quickHolder.tvQuickTag3.setVisibility(a.getList().get(2).getTag() != null && !a.getList().get(2).getTag().equals("") ? View.VISIBLE : View.GONE);

                            String tag2 = a.getList().get(1).getTag();
                            String tag3 = a.getList().get(2).getTag();
                            if (tag2 != null && tag2.length() > 3)
                                tag2 = tag2.substring(0, 3);
                            if (tag3 != null && tag3.length() > 3)
                                tag3 = tag3.substring(0, 3);
                            quickHolder.tvQuickTag1.setText(quickTag);
                            quickHolder.tvQuickTag2.setText(tag2);
                            quickHolder.tvQuickTag3.setText(tag3);
                            // Lines two and three open their own notices.
                            quickHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String json = new Gson().toJson(a.getList().get(1));
                                    HashMap<String, String> jsonMap = parseJsonToMap(json);
                                    if (jsonMap != null) {
                                        openArticle(null, jsonMap);
                                    }
                                }
                            });
                            quickHolder.layQuickItem3.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    String json = new Gson().toJson(a.getList().get(2));
                                    HashMap<String, String> jsonMap = parseJsonToMap(json);
                                    if (jsonMap != null) {
                                        openArticle(null, jsonMap);
                                    }
                                }
                            });
                            // The more link opens the full notice list, with ClickGuard dropping
                            // fast repeated taps.
                            quickHolder.layQuickMore.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (!ClickGuard.isFastClick()) {
                                        // 显示更多
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNoticeColumn(a));
                                        intent.putExtras(bundle);
                                        intent.setClass(context, NewsColumnListActivity.class);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                            // Tag backgrounds must be GradientDrawables for the stroke casts; the
                            // stroke follows the accent.
                            if (theme.themeGray == 1) {
                                quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                quickHolder.tvQuickTag3.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1,
                                        context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1,
                                        context.getResources().getColor(R.color.one_key_grey));
                                ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1,
                                        context.getResources().getColor(R.color.one_key_grey));
                            } else {
                                quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                quickHolder.tvQuickTag2.setTextColor(Color.parseColor(theme.themeColor));
                                quickHolder.tvQuickTag3.setTextColor(Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1,
                                        Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1,
                                        Color.parseColor(theme.themeColor));
                                ((GradientDrawable) quickHolder.tvQuickTag3.getBackground()).setStroke(1,
                                        Color.parseColor(theme.themeColor));
                            }
                        } else {
                            // Fewer than three articles: the third line and the more link are
                            // hidden.
                            quickHolder.layQuickMore.setVisibility(View.GONE);
                            quickHolder.layQuickItem3.setVisibility(View.GONE);
                            // Two articles: lines one and two are filled and the second line gets
                            // its own click.
                            if (a.getColumn().getArticleSize() == 2) {
                                String tag2 = a.getList().get(1).getTag();
                                if (tag2 != null && tag2.length() > 3)
                                    tag2 = tag2.substring(0, 3);
                                quickHolder.layQuickItem2.setVisibility(View.VISIBLE);
                                quickHolder.tvQuickItem1.setText(a.getList().get(0).getTitle());
                                quickHolder.tvQuickItem2.setText(a.getList().get(1).getTitle());
                                quickHolder.tvQuickTag1.setVisibility(a.getList().get(0).getTag() != null && !a.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag2.setVisibility(a.getList().get(1).getTag() != null && !a.getList().get(1).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag1.setText(quickTag);
                                quickHolder.tvQuickTag2.setText(tag2);
                                quickHolder.layQuickItem2.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        String json = new Gson().toJson(a.getList().get(1));
                                        HashMap<String, String> jsonMap = parseJsonToMap(json);
                                        if (jsonMap != null) {
                                            openArticle(null, jsonMap);
                                        }
                                    }
                                });
                                if (theme.themeGray == 1) {
                                    quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    quickHolder.tvQuickTag2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1,
                                            context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1,
                                            context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                    quickHolder.tvQuickTag2.setTextColor(Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1,
                                            Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag2.getBackground()).setStroke(1,
                                            Color.parseColor(theme.themeColor));
                                }
                            } else if (a.getColumn().getArticleSize() == 1) {
                                // One article: only the first line is used.
                                quickHolder.layQuickItem2.setVisibility(View.GONE);
                                quickHolder.tvQuickItem1.setText(a.getList().get(0).getTitle());
                                quickHolder.tvQuickTag1.setVisibility(a.getList().get(0).getTag() != null && !a.getList().get(0).getTag().equals("") ? View.VISIBLE : View.GONE);
                                quickHolder.tvQuickTag1.setText(quickTag);
                                if (theme.themeGray == 1) {
                                    quickHolder.tvQuickTag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1,
                                            context.getResources().getColor(R.color.one_key_grey));
                                } else {
                                    quickHolder.tvQuickTag1.setTextColor(Color.parseColor(theme.themeColor));
                                    ((GradientDrawable) quickHolder.tvQuickTag1.getBackground()).setStroke(1,
                                            Color.parseColor(theme.themeColor));
                                }
                            }
                        }
                        // The first line opens its notice for every article count.
                        quickHolder.layQuickItem1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                String json = new Gson().toJson(a.getList().get(0));
                                HashMap<String, String> jsonMap = parseJsonToMap(json);
                                if (jsonMap != null) {
                                    openArticle(null, jsonMap);
                                }
                            }
                        });
                    }
                }
                break;
            // Special header row: title, optional count, and a more link into
            // NewsColumnListActivity.
            case 19:
                if (specialJson != null) {
                    // The special column is parsed from specialJson on every bind.
                    final NewsSpecialDataResponse.ColumnEntity a = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
                    String isShowReadCount = context.getString(R.string.isShowReadCount);
                    String isShowLiveReadCount = context.getString(R.string.isShowLiveReadCount);
                    // The accent is recomputed here; when themeGray is 0, themeColor must parse as
                    // a color.
                    if (theme.themeGray == 1) {
                        commentColor = context.getResources().getColor(R.color.one_key_grey);
                    } else if (theme.themeGray == 0)
                        commentColor = Color.parseColor(theme.themeColor);
                    else
                        commentColor = context.getResources().getColor(R.color.theme_color);

                    // The header bar takes the accent as its background color.
                    viewHolderSpecial.imgBj.setBackgroundColor(commentColor);
                    //文章级别：是否显示围观数
                    if (theme != null && theme.isHideAllReadCount) {
                        // These assignments replace the adapter-wide read-count and publish-time
                        // flags with the special column's settings, so rows bound after this one
                        // use them until they are recomputed.
                        showReadCount = false;
                        showLiveReadCount = false;
                    } else if (theme != null && !theme.isHideAllReadCount) {
                        // The special column's showColRead "1" hides both counts, in place of the
                        // list column's setting.
                        if (a != null && a.showColRead != null && a.showColRead.equals("1")) {
                            showReadCount = false;
                            showLiveReadCount = false;
                        } else {   //根据栏目配置文件判断
                            if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                                showReadCount = false;
                            } else {
                                showReadCount = true;
                            }
                            if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                                showLiveReadCount = false;
                            } else {
                                showLiveReadCount = true;
                            }
                        }
                    } else {//根据栏目配置文件判断
                        if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                            showReadCount = false;
                        } else {
                            showReadCount = !hideCountDefault;
                        }
                        if (!StringUtils.isEmpty(isShowLiveReadCount) && isShowLiveReadCount.equals("0")) {
                            showLiveReadCount = false;
                        } else {
                            showLiveReadCount = !hideCountDefault;
                        }
                    }
                    //文章级别：是否显示时间
                    String isShowPublishTime = context.getString(R.string.isShowPublishTime);
                    // Publish time follows the same precedence using the special column's
                    // showColPubTime.
                    if (theme != null && theme.isHideAllPublishDate) {
                        showPublishTime = false;
                    } else if (theme != null && !theme.isHideAllPublishDate) {
                        if (a != null && a.showColPubTime != null && a.showColPubTime.equals("1")) {
                            showPublishTime = false;
                        } else {//根据栏目配置文件判断
                            if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                                showPublishTime = false;
                            } else {
                                showPublishTime = true;
                            }
                        }
                    } else {//根据栏目配置文件判断
                        if (!StringUtils.isEmpty(isShowPublishTime) && isShowPublishTime.equals("0")) {
                            showPublishTime = false;
                        } else {
                            showPublishTime = true;
                        }
                    }
                    // The title is the column name in every branch; the count view is hidden when
                    // there is no specialSub.
                    if (a != null) {
                        if (specialSub != null && articleCount > 1) {
                            viewHolderSpecial.tvSpecialTitle.setText(a.getColumnName());
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(a.getColumnName());
                        }
                        // With specialSub the count view keeps its layout visibility and takes the
                        // accent color.
                        if (specialSub != null) {
                            viewHolderSpecial.tvSpecialTitle.setText(a.getColumnName());
                            if (theme.themeGray == 1)
                                viewHolderSpecial.tvSpecialNum.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            else
                                viewHolderSpecial.tvSpecialNum.setTextColor(Color.parseColor(theme.themeColor));
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(a.getColumnName());
                        }
                        // INVISIBLE keeps the more link's space when hasMore is false.
                        viewHolderSpecial.tvSpecialMore.setVisibility(a.hasMore ? View.VISIBLE : View.INVISIBLE);
                        // The more link opens the special column's list, with ClickGuard dropping
                        // fast repeated taps.
                        viewHolderSpecial.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickGuard.isFastClick()) {
                                    // 显示更多
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(a));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, NewsColumnListActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        });
                    }
                }
                break;
            // Rec-sub row: a SubHorizotalList of visible subscriptions, rebuilt only when needed.
            case 20: {
                //微订阅
                if (list.size() > 0) {
                    // The old list is reused when the gallery already has a child, the view's
                    // stored recID equals this row's, and no reload is pending. The row needs a
                    // recID for this check.
                    viewHolderRecSub.layoutGallery.setVisibility(View.VISIBLE);
                    //同一条推荐且无需刷新时不重建
                    if (viewHolderRecSub.layoutGallery.getChildCount() >= 1 && articleList.get(articleIndex).get("recID").equals(view.getTag(R.id.REC_ITEM_TAG)) && !isLoading) {
                        break;
                    }
                    // Clearing the flag here means only the first rec-sub row bound after a reload
                    // is forced to rebuild.
                    isLoading = false;
                    // Missing more settings default to "0".
                    String subShowMoreType = newMap.containsKey("subShowMoreType") ? newMap.get("subShowMoreType") : "0";
                    String subShowMoreCid = newMap.containsKey("subShowMoreCid") ? newMap.get("subShowMoreCid") : "0";
                    SubHorizotalList subColumnHorList = new SubHorizotalList(activity, context, recName, parentId, list, 1, recTag, 1, subShowMoreType, subShowMoreCid);
                    // Old children are removed so the gallery holds only the new list.
                    if (viewHolderRecSub.layoutGallery != null)
                        viewHolderRecSub.layoutGallery.removeAllViews();
                    if (viewHolderRecSub.layoutGallery.getChildCount() < 1)
                        viewHolderRecSub.layoutGallery.addView(subColumnHorList);
                } else {
                    // With no visible subscriptions the gallery is hidden.
                    viewHolderRecSub.layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            // Single-subscription title row: the icon of the first visible subscription, the rec
            // name, and a more link.
            case 21:
                // 单独微订阅的样式
                if (list.size() > 0) {
                    String imgurl = list.get(0).getImgUrl();
                    // Without WiFi the 16:9 placeholder is shown and no request is made.
                    if (!theme.isWiFi) {
                        viewHolderSingleSub.itemSingleSubTitleCiv.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
                    } else {
                        Glide.with(context)
                                .load(imgurl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.holder_big_169)
                                .into(viewHolderSingleSub.itemSingleSubTitleCiv);
                        if (theme.themeGray == 1) {
                            ImageUtils.applyGray(viewHolderSingleSub.itemSingleSubTitleCiv);
                        }
                    }
                }
                // A missing rec name shows as empty text.
                viewHolderSingleSub.singleSubTv.setText(StringUtils.isEmpty(recName) ? "" : recName);
                // The click reads the first subscription, so the list must be non-empty when it
                // fires.
                viewHolderSingleSub.singleSubMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickGuard.isFastClick()) {
                            Intent intent = new Intent();
                            intent.putExtra("cid", "" + list.get(0).getColumnID());
                            intent.putExtra("news_title", "" + list.get(0).getColumnName());
                            intent.putExtra("columnFullName", "" + list.get(0).getColumnName());
                            // The logo URL gets a 480 by 480 resize suffix, keeping GIFs animated.
                            intent.putExtra("logourl", list.get(0).getImgUrl() == null ? "" : list.get(0).getImgUrl().toString() + (list.get(0).getImgUrl() != null && (list.get(0).getImgUrl().toString().endsWith(".gif") || list.get(0).getImgUrl().toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                            // Subscribe_style 0 opens SubDetailActivityK and any other value opens
                            // NewSubDetailActivityK.
                            int Subscribe_style = context.getResources().getInteger(R.integer.Subscribe_style);
                            if (Subscribe_style == 0) {
                                Logger.info("zzz", "SubDetailActivityK得到订阅的样式值：" + Subscribe_style);
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                Logger.info("zzz", "NewSubDetailActivityK得到订阅的样式值：" + Subscribe_style);
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }

                            if (DeviceUtils.isFastDevice())
                                context.startActivity(intent);
                            else
                                context.startActivity(intent);
                        }
                    }
                });
                break;
            case 22:
            case 25: {
                // 单独专题 横向订阅样式
                if (newArrtList.size() > 0) {
                    // Single-special row built from the non-top recommended articles. It follows
                    // the same reuse rule as rec-sub rows but has its own refresh flag.
                    viewHolderSingleSpecial.layoutGallery.setVisibility(View.VISIBLE);
                    if (viewHolderSingleSpecial.layoutGallery.getChildCount() >= 1
                            && articleList.get(articleIndex).get("recID").equals(view.getTag(R.id.REC_ITEM_TAG)) && !isSingleSpecialRefreshNeeded) {
                        break;
                    }
                    // Clearing the flag means only the first such row bound after a reload is
                    // forced to rebuild.
                    isSingleSpecialRefreshNeeded = false;
                    if (viewHolderSingleSpecial.layoutGallery != null)
                        viewHolderSingleSpecial.layoutGallery.removeAllViews();
                    // The list gets this row's map, the live and activity keys, and the current
                    // read-count and publish-time flags.
                    SingleSpecialHorizotalList subColumnHorList = new SingleSpecialHorizotalList(activity, context, recName, recType,
                            parentId, newArrtList, 0, list, hideCountDefault, recTag, liveStartKey, liveEndKey, newMap, activeKey, showReadCount, showPublishTime, 1);
                    viewHolderSingleSpecial.layoutGallery.addView(subColumnHorList);
                } else {
                    viewHolderSingleSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            case 23: {
                // 更多专题
                if (list.size() > 0) {
                    // More-special row built from the visible subscriptions, with its own refresh
                    // flag and the same reuse rule.
                    viewHolderMoreSpecial.layoutGallery.setVisibility(View.VISIBLE);
                    if (viewHolderMoreSpecial.layoutGallery.getChildCount() >= 1
                            && articleList.get(articleIndex).get("recID").equals(view.getTag(R.id.REC_ITEM_TAG)) && !isMoreSpecialRefreshNeeded) {
                        break;
                    }
                    // Clearing the flag means only the first such row bound after a reload is
                    // forced to rebuild.
                    isMoreSpecialRefreshNeeded = false;
                    MoreSpecialHorizotalList subColumnHorList = new MoreSpecialHorizotalList(activity, context, "1", recName, parentId, list, 1, recTag, 1);
                    if (viewHolderMoreSpecial.layoutGallery != null)
                        viewHolderMoreSpecial.layoutGallery.removeAllViews();
                    if (viewHolderMoreSpecial.layoutGallery.getChildCount() < 1)
                        viewHolderMoreSpecial.layoutGallery.addView(subColumnHorList);
                } else {
                    viewHolderMoreSpecial.layoutGallery.setVisibility(View.GONE);
                }
                break;
            }
            // One-subscription row: a subscription card plus, when present, its first recommended
            // article in one of three image layouts.
            case 24: {
                //单独的微订阅--2.0
                final ViewHolderOneSubRec oneSubRecHolder = viewHolderOneSubRec;
                // The article section is hidden first and shown only when a recommended article
                // exists.
                oneSubRecHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.GONE);
                if (list.size() > 0) {
                    // Only the first visible subscription is shown.
                    final RecSubColumn.RecSubsBean bean = list.get(0);
                    oneSubRecHolder.subColItemNameIv.setText(bean.getColumnName());
                    oneSubRecHolder.subColItemDesIv.setText(bean.getDescription());
                    final String recColumnImgUrl = bean.getImgUrl();

                    // Without an image URL the icon keeps whatever it shows already.
                    if (!StringUtils.isEmpty(recColumnImgUrl)) {
                        if (!theme.isWiFi) {
                            oneSubRecHolder.subColItemIv.setImageDrawable(subRecHolderDrawable);
                        } else {
                            // The icon loads at 160 by 160 through a SimpleTarget that sets the
                            // drawable itself.
                            Glide.with(context)
                                    .load(recColumnImgUrl
                                            + ((recColumnImgUrl != null && (recColumnImgUrl.endsWith(".gif") || recColumnImgUrl.endsWith(".GIF")))
                                            ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0"
                                            : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp"))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(subRecHolderDrawable)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            oneSubRecHolder.subColItemIv.setImageDrawable(resource);
                                        }
                                    });

                            if (theme.themeGray == 1) {
                                ImageUtils.applyGray(oneSubRecHolder.subColItemIv);
                            }
                        }
                    }

                    // The button's background must be a GradientDrawable; its stroke is changed in
                    // place.
                    GradientDrawable solidDrawable = (GradientDrawable) oneSubRecHolder.subColItemDyIv.getBackground();
                    //判断是否已经订阅
                    if (bean.isIsSubscribed()) {
                        // Subscribed: gray label and border.
                        oneSubRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_ydy));
                        oneSubRecHolder.subColItemDyIv.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        solidDrawable.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.text_color_aaa));
                        oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(solidDrawable);
                    } else {
                        // Not subscribed: accent label and border.
                        oneSubRecHolder.subColItemDyIv.setText(context.getResources().getString(R.string.sub_jdy));
                        oneSubRecHolder.subColItemDyIv.setTextColor(commentColor);
                        solidDrawable.setStroke(DensityUtils.dp2px(context, 1), commentColor);
                        oneSubRecHolder.subColItemDyIv.setBackgroundDrawable(solidDrawable);
                    }

                    // The ripple takes the accent color.
                    oneSubRecHolder.subColItemDyRv.setRippleColor(commentColor, 0);
                    // Subscribe taps go to SubscribeClickListener with this adapter, the bean, the
                    // holder and the list.
                    oneSubRecHolder.subColItemDyIv.setOnClickListener(new SubscribeClickListener(this, bean, oneSubRecHolder, list));

                    // Tapping the card opens the subscription's detail screen with a 480 by 480
                    // logo URL, with ClickGuard dropping fast repeated taps.
                    oneSubRecHolder.subColItemClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickGuard.isFastClick()) {
                                Intent intent = new Intent();
                                intent.putExtra("cid", "" + bean.getColumnID());
                                intent.putExtra("news_title", "" + bean.getColumnName());
                                intent.putExtra("columnFullName", "" + bean.getColumnName());
                                intent.putExtra("logourl", recColumnImgUrl == null ? "" : recColumnImgUrl.toString() + (recColumnImgUrl != null && (recColumnImgUrl.toString().endsWith(".gif") || recColumnImgUrl.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
                                if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                                    intent.setClass(context, SubDetailActivityK.class);
                                } else {
                                    intent.setClass(context, NewSubDetailActivityK.class);
                                }
                                if (DeviceUtils.isFastDevice())
                                    context.startActivity(intent);
                                else
                                    context.startActivity(intent);
                            }
                        }
                    });

                    // The article section is shown only when a recommended article survived the
                    // isTop filter.
                    if (newArrtList.size() > 0) {
                        oneSubRecHolder.newsListItemOneSubscribeRecommendLayout.setVisibility(View.VISIBLE);

                        RecSubColumn.RecArticlesBean itemData = newArrtList.get(0);
                        String itemPublishTime = itemData.getPublishTime();
                        // The publish time is set only when present.
                        if (itemPublishTime != null && !itemPublishTime.equals("")) {
                            oneSubRecHolder.tvNewsItemPublishTime.setText(DateUtils.formatPublishTime(itemPublishTime));
                        }

                        final String titleText = StringUtils.formatTitle(itemData.getTitle(), context);
                        oneSubRecHolder.tvNewsItemTitle.setText(titleText);
                        // Read articles get a dark gray title.
                        if (ReadStatusHelper.isNewsRead(context, itemData.getFileID()))
                            oneSubRecHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        else
                            oneSubRecHolder.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));

                        String recArticles = newMap.get("recArticles");
                        // recArticles holds a JSON array, and its first element is parsed as the
                        // recommended article.
                        HashMap<String, String> recNewMap = JSON.parseArray(recArticles, HashMap.class).get(0);

                        // The article click uses the map parsed just above and this row's article
                        // index.
                        oneSubRecHolder.newsListItemOneSubscribeRecommendArticle.setOnClickListener(new ItemClickListener(oneSubRecHolder.tvNewsItemTitle, recNewMap, articleIndex));

                        // 标题超过四行时截断
                        ViewTreeObserver vto = oneSubRecHolder.tvNewsItemTitle.getViewTreeObserver();
                        // The title is cut to four lines once. The layout listener does it after
                        // the next layout, and the check below does it at once if a layout already
                        // exists; the shared flag stops the second path from cutting again.
                        // Example: if the fourth line ends at character 80, the first 76
                        // characters plus "..." remain.
                        final boolean[] isTrue = {false};
                        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself on its first call.
                                oneSubRecHolder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                if (!isTrue[0]) {
                                    if (oneSubRecHolder.tvNewsItemTitle.getLineCount() > 4) {
                                        int indexEnd = oneSubRecHolder.tvNewsItemTitle.getLayout().getLineEnd(3);
                                        String shortTitle = titleText.subSequence(0, indexEnd - 4) + "...";
                                        oneSubRecHolder.tvNewsItemTitle.setText(shortTitle);
                                    }
                                    isTrue[0] = true;
                                }
                            }
                        });

                        if (oneSubRecHolder.tvNewsItemTitle.getLayout() != null && !isTrue[0]) {
                            if (oneSubRecHolder.tvNewsItemTitle.getLineCount() > 4) {
                                String shortTitle = titleText.subSequence(0, oneSubRecHolder.tvNewsItemTitle.getLayout().getLineEnd(3) - 4) + "...";
                                oneSubRecHolder.tvNewsItemTitle.setText(shortTitle);
                            }
                            isTrue[0] = true;
                        }

                        // All three image layouts are hidden, and at most one is shown again
                        // below.
                        oneSubRecHolder.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                        oneSubRecHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);
                        oneSubRecHolder.includeNewsListItemIncludeBigImage.setVisibility(View.GONE);

                        // bigPic 0: three thumbnails when all three pictures exist or the article
                        // is a gallery (type 1), else one thumbnail when pic1 exists, else no
                        // image. Other bigPic values show a big cover, scale 3 for 2 and 5
                        // otherwise.
                        if (itemData.getBigPic() == 0) {
                            if (!StringUtils.isEmpty(itemData.getPic1())
                                    && !StringUtils.isEmpty(itemData.getPic2())
                                    && !StringUtils.isEmpty(itemData.getPic3())
                                    || itemData.getArticleType() == 1) {
                                loadImage(itemData.getPic1(), oneSubRecHolder.saImgNewsRoundImage1);
                                loadImage(itemData.getPic2(), oneSubRecHolder.saImgNewsRoundImage2);
                                loadImage(itemData.getPic3(), oneSubRecHolder.saImgNewsRoundImage3);
                                oneSubRecHolder.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                            } else if (!StringUtils.isEmpty(itemData.getPic1())) {
                                // A single thumbnail goes into the left round image.
                                loadImage(itemData.getPic1(), oneSubRecHolder.flNewsListNomalLeftRoundImage);
                                oneSubRecHolder.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                            }
                        } else {
                            int sizeScale = 5;
                            if (itemData.getBigPic() == 2)
                                sizeScale = 3;
                            // The big cover's ratio follows the scale.
                            oneSubRecHolder.includeNewsListItemIncludeBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(sizeScale));
                            oneSubRecHolder.imgNewsListItemBigRivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            oneSubRecHolder.imgNewsListItemBigRivImage.setAdjustViewBounds(true);
                            if (!StringUtils.isEmpty(itemData.getPic1())) {
                                String bigPicUrl = itemData.getPic1() + (itemData.getPic1() != null && (itemData.getPic1().endsWith(".gif") || itemData.getPic1().endsWith(".GIF"))
                                        ? (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0")
                                        : (sizeScale == 3 ? "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp"));
                                if (!theme.isWiFi) {
                                    oneSubRecHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? bigHolderDrawable : bigPlaceholderDrawable);
                                } else {
                                    // The big cover is center-cropped with 5 px rounded corners.
                                    Glide.with(context).load(bigPicUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                            .placeholder(sizeScale == 3 ? bigHolderDrawable : bigPlaceholderDrawable)
                                            .error(sizeScale == 3 ? bigHolderDrawable : bigPlaceholderDrawable)
                                            .transform(new CenterCrop(), new RoundedCornersTransform(context, 5))
                                            .into(oneSubRecHolder.imgNewsListItemBigRivImage);
                                    if (theme.themeGray == 1)
                                        ImageUtils.applyGray(oneSubRecHolder.imgNewsListItemBigRivImage);
                                }
                            } else {
                                oneSubRecHolder.imgNewsListItemBigRivImage.setImageDrawable(sizeScale == 3 ? bigHolderDrawable : bigPlaceholderDrawable);
                            }
                            oneSubRecHolder.includeNewsListItemIncludeBigImage.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            // Recommended-comments row: a fading flipper with one page per comment.
            case 26: {
                // 推荐评论
                if (!newMap.containsKey("recArticles")) {
                    // Without recArticles the row is hidden; type 26 also gets no row click below.
                    viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.GONE);
                    break;
                }
                viewHolderRecComments.rec_comments_parent_layout.setVisibility(View.VISIBLE);

                // The comment list is parsed from recArticles on every bind.
                final List<RecCommentsBean> recCommentsLists = RecCommentsBean.arrayListBeanFromData(newMap.get("recArticles"));
                // Without recName the title falls back to 推荐评论.
                viewHolderRecComments.rec_comments_title.setText(newMap.containsKey("recName") ? newMap.get("recName") : "推荐评论");

                viewHolderRecComments.rec_comments_title.setTextColor(commentColor);
                Drawable recBgImg = context.getResources().getDrawable(R.drawable.rec_border_color_bg);
                // SRC_IN tints the border drawable with the accent while keeping its shape.
                recBgImg.setColorFilter(commentColor, PorterDuff.Mode.SRC_IN);
                viewHolderRecComments.linearlayout_1.setBackgroundDrawable(recBgImg);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolderRecComments.rec_comments_flipper_1.getLayoutParams();
                // The flipper is fixed at 142 dp high, with padding on three sides.
                params.height = DensityUtils.dp2px(context, 142);
                viewHolderRecComments.rec_comments_flipper_1.setPadding(DensityUtils.dp2px(context, 18), DensityUtils.dp2px(context, 24), DensityUtils.dp2px(context, 20), 0);
                viewHolderRecComments.rec_comments_flipper_1.setLayoutParams(params);
                // Pages are rebuilt on every bind from the current list.
                viewHolderRecComments.rec_comments_flipper_1.removeAllViews();

                for (View itemView : buildCommentViews(recCommentsLists)) {
                    viewHolderRecComments.rec_comments_flipper_1.addView(itemView);
                }
                viewHolderRecComments.rec_comments_flipper_1.setFlipInterval(3000); // 每隔 3 秒切换一次
                viewHolderRecComments.rec_comments_flipper_1.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_fade_in));
                viewHolderRecComments.rec_comments_flipper_1.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.flipper_fade_out));
                // Flipping starts only when there is more than one comment.
                if (recCommentsLists.size() > 1) {
                    viewHolderRecComments.rec_comments_flipper_1.startFlipping();
                }

                final ViewHolderRecComments commentsHolder = viewHolderRecComments;
                viewHolderRecComments.click_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (recCommentsLists != null && recCommentsLists.size() > 0) {
                            // The displayed child index matches the comment list index, because
                            // the pages were added in list order.
                            int displayedChild = commentsHolder.rec_comments_flipper_1.getDisplayedChild(); // 当前显示的子 View 的索引
                            // A row map is built from the shown comment so openArticle can route
                            // it by articleType and column_id.
                            HashMap<String, String> selectedItem = new HashMap<>();
                            selectedItem.put("fileID", "" + recCommentsLists.get(displayedChild).getFileID());
                            selectedItem.put("title", "" + recCommentsLists.get(displayedChild).getTitle());
                            selectedItem.put("articleType", "" + recCommentsLists.get(displayedChild).getArticleType());
                            selectedItem.put("discussClosed", "" + recCommentsLists.get(displayedChild).getDiscussClosed());
                            selectedItem.put("content", "" + recCommentsLists.get(displayedChild).getContent());
                            selectedItem.put("column_id", "" + recCommentsLists.get(displayedChild).getColumnID());

                            // The selection is recorded and the shared refresh flag set, as
                            // ItemClickListener does.
                            setSelectedItem(selectedItem);
                            setSelectedPosition(articleIndex);
                            NewsViewPagerFragment.autoRefreshEnabled = true;
                            openArticle(null, selectedItem);
                        }
                    }
                });
                break;
            }
            default:
                break;
        }

        // Rec rows (20, 22, 23, 25) keep their recID on the view, and the reuse checks above
        // compare against it on the next bind. This runs even when a case left the switch early.
        if ((type == 25 || type == 22 || type == 23 || type == 20) && articleIndex >= 0 && articleIndex < articleList.size()) {
            Object recId = articleList.get(articleIndex).get("recID");
            view.setTag(R.id.REC_ITEM_TAG, recId);
        }

        // Every row except comment rows opens its article on click, using the row map and index
        // from this bind.
        if (view != null && articleList.size() > articleIndex && type != 26) {
            view.setOnClickListener(new ItemClickListener(titleView, articleList.get(articleIndex), articleIndex));
        }

        return view;
    }








    private String itemTag = "";




    private boolean isScrolling = false;













    /**
     * Replaces the inline player and moves it into the hosting row. bigHolder must be set by an
     * earlier bindVideoPlayer, because it is read without a check. A null argument is ignored.
     */
    public void setPlayerView(AliyunVodPlayerView playerView) {
        if (null != playerView) {
            this.videoPlayerView = playerView;
            // Old children are removed so the layout holds only the given player.
            bigHolder.player_layout.removeAllViews();
            bigHolder.player_layout.addView(videoPlayerView);
        }
    }

    /**
     * Parses the cached login JSON; a missing or blank entry gives null.
     */
    public Account getAccount() {
        String data = cacheStore.getString("login");
        if (data != null && !data.trim().equals("")) {
            Account account = Account.objectFromData(data);
            return account;
        }
        return null;
    }

    /**
     * Returns null when no inline player exists.
     */
    public AliyunVodPlayerView getPlayerView() {
        return videoPlayerView;
    }

    /**
     * The top divider of the row whose video was started last, or null before any play.
     */
    public View getHeaderView() {
        return bigTopView;
    }

    /**
     * The second divider of that row, or null before any play.
     */
    public View getFooterView() {
        return bigTopView2;
    }

    /**
     * Builds the adapter with the full column name given directly. It does not parse the column
     * keyword, leaves isLeftImageMode at its default and lifeBackground empty, and looks for the
     * single-image themed placeholders under AppPaths.cachePath.
     */
    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> articleList,
                       int columnIndex, String columnFullName, Column col) {
        // Throws ClassCastException unless the context is an Activity.
        this.activity = (Activity) context;
        this.context = context;
        this.articleList = articleList;
        this.columnFullName = columnFullName;
        this.columnIndex = columnIndex;
        this.column = col;

        // A non-numeric isLivingShowVideo leaves the flag at 0.
        try {
            livingVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources()
                    .getString(R.string.isLivingShowVideo));
        } catch (Exception e) {

        }
        defaultImageFlag = context.getResources()
                .getString(R.string.isShowArticleDefaultImage);
        // The split and the flags run in the same order as in the other constructor.
        splitArticles(articleList);
        initReadCountFlags();

        String ratio = context.getResources().getString(
                R.string.leftImageShowNormalRatio);

        // The same ratio choice as the other constructor; the themed file is looked up under
        // cachePath.
        if (ratio.equals("1.3334")) { // 4:3
            imageSuffix = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderRes = R.drawable.holder_43;
            if (null != theme && !StringUtils.isEmpty(theme.placeholderImg)) {
                String placeholderPath = AppPaths.cachePath + "/" + "bitmap_md43.png";
                File placeholderImg = new File(placeholderPath);
                if (placeholderImg.exists()) {
                    placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(placeholderPath));
                } else {
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                }
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (ratio.equals("1.7778")) { // 16:9
            imageSuffix = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_135,limit_0/auto-orient,0";
            placeholderRes = R.drawable.holder_big_169;
            if (null != theme && !StringUtils.isEmpty(theme.placeholderImg)) {
                String placeholderPath = AppPaths.cachePath + "/" + "bitmap_md169.png";
                File placeholderImg = new File(placeholderPath);
                if (placeholderImg.exists()) {
                    placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(placeholderPath));
                } else {
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
                }
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else { // 4:3
            imageSuffix = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderRes = R.drawable.holder_43;
            if (null != theme && !StringUtils.isEmpty(theme.placeholderImg)) {
                String placeholderPath = AppPaths.cachePath + "/" + "bitmap_md43.png";
                File placeholderImg = new File(placeholderPath);
                if (placeholderImg.exists()) {
                    placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(placeholderPath));
                } else {
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                }
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
            }
        }
        bitmapSource = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        bitmapSource2 = context.getResources().getDrawable(R.drawable.new_item_video_tag);
        // The remaining placeholders go through loadThemePlaceholder, which reads from imageDir.
        bigPlaceholderDrawable = loadThemePlaceholder("bitmap_md169.png", R.drawable.holder_big_169);
        bigHolderDrawable = loadThemePlaceholder("bitmap_md31.png", R.drawable.holder_31);
        subRecHolderDrawable = loadThemePlaceholder("bitmap_md11.png", R.drawable.holder_big_11);
        placeholder43Drawable = loadThemePlaceholder("bitmap_md43.png", R.drawable.holder_43);

        Logger.d("NewsAdapter", "NewsAdapter-1-00000-");
        // 1080 px is assumed when the activity is finishing or destroyed.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            displayWidth = ScreenUtils.getScreenWidth(context);
            Logger.d("NewsAdapter", "NewsAdapter-displayWith-" + displayWidth);
        } else {
            displayWidth = 1080;
        }

        imageRatio = Float.valueOf(context.getResources()
                .getString(R.string.listThreeArticalImageShowNormalRatio));
        // 图片宽高比例
        String ratio2 = context.getResources().getString(
                R.string.listThreeArticalImageShowNormalRatio);
        // The three-image suffixes and placeholder are chosen as in the other constructor.
        if (ratio2.equals("1.3334")) { // 4:3
            gifSuffixAlt = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix2 = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_180,limit_0/auto-orient,0";
            holderDrawable = placeholder43Drawable;
        } else if (ratio2.equals("1.7778")) { // 16:9
            gifSuffixAlt = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            gifSuffix2 = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_135,limit_0/auto-orient,0";
            holderDrawable = bigPlaceholderDrawable;
        } else {
            gifSuffixAlt = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix2 = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_180,limit_0/auto-orient,0";
            holderDrawable = placeholder43Drawable;
        }
        // Same formula as the other constructor, using dp2px for the padding.
        imageWidth = (displayWidth - DensityUtils.dp2px(context, paddingDp)) / 3;
        imageHeight = (int) (imageWidth / imageRatio);
        Logger.d("NewsAdapter", "NewsAdapter-1-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }

    public void release() {
    }

    public void recycle() {
    }

    /**
     * Returns the themed bitmap from imageDir when the theme names a placeholder image and the
     * file exists; otherwise returns the bundled fallback drawable.
     */
    private Drawable loadThemePlaceholder(String fileName, int fallbackRes) {
        String path = AppPaths.imageDir + "/" + fileName;
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(path).exists()) {
            return new BitmapDrawable(BitmapUtils.decodeFile(path));
        }
        return context.getResources().getDrawable(fallbackRes);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever rows are added or removed.
        return position;
    }

    /**
     * ListView keeps a recycling pool for each view type, so every type it receives must be below
     * this count.
     */
    @Override
    public int getViewTypeCount() {
        return 29;
    }



    /**
     * Views of the one-subscription row (type 24), bound by ButterKnife from
     * news_list_item_one_subscribe_recommend.
     */
    static class ViewHolderOneSubRec {
        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        LinearLayout newsListItemOneSubscribeRecommendLayout;
        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        LinearLayout newsListItemOneSubscribeRecommendArticle;

        @BindView(R.id.sub_col_item_iv)
        CircleImageView subColItemIv;
        @BindView(R.id.sub_col_item_name_iv)
        TypefaceTextView subColItemNameIv;
        @BindView(R.id.sub_col_item_des_iv)
        TypefaceTextView subColItemDesIv;
        @BindView(R.id.sub_col_item_dy_iv)
        TypefaceTextView subColItemDyIv;
        @BindView(R.id.sub_col_item_dy_rv)
        RippleView subColItemDyRv;
        @BindView(R.id.sub_col_item_click)
        LinearLayout subColItemClick;

        @BindView(R.id.img_news_list_item_big_riv_image)
        ImageView imgNewsListItemBigRivImage;
        @BindView(R.id.tv_news_item_title)
        TypefaceTextView tvNewsItemTitle;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsRoundImage1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsRoundImage2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsRoundImage3;
        @BindView(R.id.tv_news_item_publish_time)
        TypefaceTextView tvNewsItemPublishTime;
        @BindView(R.id.include_news_list_item_include_big_image)
        RatioFrameLayout includeNewsListItemIncludeBigImage;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.fl_news_list_nomal_left_round_image)
        ImageView flNewsListNomalLeftRoundImage;
        @BindView(R.id.include_news_list_item_include_nomal)
        RelativeLayout includeNewsListItemIncludeNomal;

        @BindView(R.id.sa_img_news_raf1)
        RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_raf2)
        RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_raf3)
        RoundAngleFrameLayout saImgNewsRaf3;
        @BindView(R.id.sa_img_news_raf)
        RoundAngleFrameLayout saImgNewsRaf;

        /**
         * ButterKnife throws if the layout lacks any bound id.
         */
        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }





    /**
     * Toggles a start reminder for a row. The button text and a toast show the new state.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView tv;
        HashMap<String, String> articleMap;
        Date alarmDate;

        public ReminderClickListener(TextView textView, HashMap<String, String> articleMap) {
            this.tv = textView;
            this.articleMap = articleMap;
            // The alarm date is parsed once, from the live start time in the minute pattern. The
            // row must carry that value, because onClick calls getTime on the result.
            alarmDate = DateUtils.parseDate(articleMap.get(liveStartKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean bean = new ReminderBean();
            // fileID and linkID must be numeric.
            bean.setFileId(Integer.valueOf(articleMap.get("fileID")));
            bean.setLinkID(Integer.valueOf(articleMap.get("linkID")));
            bean.setTitle(articleMap.get("title"));
            bean.setAlarm(alarmDate.getTime());

            // If no reminder is set, one is scheduled and saved; if one is set, it is deleted from
            // the store and cancelled.
            if (!ReminderManager.isReminderSet(context,
                    Integer.valueOf(articleMap.get("fileID")))) {
                // remind two minutes before the start time
                ReminderManager.setReminder(context, bean, alarmDate.getTime() - 120000L);
                ReminderStore.getInstance().save(bean);
                // The button switches to the set label, and a toast confirms it.
                tv.setText(ReaderApplication.getInstace().getResources()
                        .getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace()
                                .getApplicationContext(),
                        ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_alert_start));
            } else {
                // Store and scheduler are both cleared, then the button goes back to the add
                // label.
                ReminderStore.getInstance().delete(bean);
                ReminderManager.cancelReminder(context, bean);
                tv.setText(ReaderApplication.getInstace().getResources()
                        .getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace()
                                .getApplicationContext(),
                        ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_cancle_alert));
            }
        }
    }



    /**
     * Views of the normal row layout for types 1, 3, 4, 5 and 6. It holds both the single-image
     * and the three-image variants that getView switches between.
     */
    static class ViewHolderNomal { // 正常样式
        View rootView;
        @BindView(R.id.sa_img_news_image)
        SelfadaptionImageView saImgNewsImage;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        ImageView center_play_icon2;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @BindView(R.id.tv_news_item_copyright_1)
        TextView tvNewsItemCopyright1;
        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;
        @BindView(R.id.sa_img_news_image_right)
        SelfadaptionImageView saImgNewsImageRight;


        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;

        @BindView(R.id.readCount_ico)
        ImageView readCountIco;

        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco;

        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;

        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;

        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;

        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        /**
         * Set the first time a triple-style row is bound in this view, and kept on the holder so
         * the stub is never inflated twice.
         */
        ViewStub threeImgStub;
        @BindView(R.id.news_list_nomal_item_view)
        View viewNomalLine;

        @BindView(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;


        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        /**
         * Rounded images from the inflated stub, null until then.
         */
        RoundImageView newStyleImage1;
        RoundImageView newStyleImage2;
        RoundImageView newStyleImage3;
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        ViewHolderNomal(View view) {
            // ButterKnife fails at bind time if any @BindView id below is missing from the
            // inflated row. So the layout given to this holder must contain both the single-image
            // include and the three-image include. The fields without @BindView (threeImgStub,
            // newStyleImage1 to Three) stay null until assigned elsewhere.
            ButterKnife.bind(this, view);
            // rootView is kept so callers can reach the row root later. Holders such as
            // ViewHolderSpecial do not keep it.
            rootView = view;
        }
    }

    /**
     * Views of the gallery row (type 2), with the same lazy three-image stub as the normal layout.
     */
    static class ViewHolderImageNomal { // 影集
        View rootView;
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
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;

        @BindView(R.id.old_style_images_layout)
        LinearLayout old_style_images_layout;

        @BindView(R.id.sa_img_news_image1)
        ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
        ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
        ImageView saImgNewsImage3;
        @BindView(R.id.news_list_nomal_img_view)
        View newsListNomalImgView;
        /**
         * Set on the first triple-style bind and reused after that.
         */
        ViewStub threeImgStub;
        RoundImageView newStyleImage1;
        RoundImageView newStyleImage2;
        RoundImageView newStyleImage3;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(R.id.image_station)
        LinearLayout imageStation;

        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    /**
     * Views shared by period rows (type 7) and big-cover rows (types 9 to 15), including the
     * inline player parts used by video rows.
     */
    static class ViewHolderBig { // 大图
        View rootView;
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.img_news_item_big_image)
        RoundCornerImageView imgNewsItemBigImage;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.tv_news_item_copyright)
        TextView tvNewsItemCopyright;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        /**
         * Container that bindVideoPlayer clears and fills with a new player.
         */
        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        /**
         * Cover area with the play button, visible while no player runs.
         */
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        /**
         * Thin progress bar under the video, driven by the player callbacks.
         */
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;

        /**
         * Bottom shading over a hidden-title cover; its background must be a GradientDrawable.
         */
        @BindView(R.id.bottom_shape)
                ImageView bottom_shape;
        @BindView(R.id.news_bottom_layout)
        LinearLayout news_bottom_layout;
        @BindView(R.id.videoplayer_title) //视频标题
                TypefaceTextView videoplayer_title;
        @BindView(R.id.right_bottom_time)
                TypefaceTextView right_bottom_time;
        @BindView(R.id.nor_top_shadow2) //正常状态顶部阴影
                View nor_top_shadow2;
        @BindView(R.id.old_style_images_layout)
        FrameLayout old_style_images_layout;
        /**
         * Rounded images from the inflated stub, null until a triple-style row is bound.
         */
        RoundImageView newStyleImage1;
        RoundImageView newStyleImage2;
        RoundImageView newStyleImage3;
        ViewStub threeImgStub;
        /**
         * Cover layout whose visibility also tells the control listener whether to touch the
         * progress bar.
         */
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.news_style_angle)
        TypefaceTextView news_style_angle;

        @BindView(R.id.new_style_top_margin)
        View new_style_top_margin;
        @BindView(R.id.new_style_bottom_margin)
        View new_style_bottom_margin;
        /**
         * Top divider, also returned by getHeaderView after a play.
         */
        @BindView(R.id.news_item_big_top_view)
        View newsItemBigTopView;
        @BindView(R.id.news_item_big_top_view2)
        View news_item_big_top_view2;


        /**
         * Overlay badge, time and title used when the title is hidden.
         */
        @BindView(R.id.tv_news_item_type_angle)
        TypefaceTextViewInCircle tv_news_item_type_angle;
        @BindView(R.id.new_style_item_title)
        TypefaceTextViewInCircle new_style_item_title;
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;

        /**
         * Binding runs before rootView is set. If a required id is missing, the constructor throws
         * and no holder is created.
         */
        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }

    /**
     * Views of the special header row (type 19).
     */
    static class ViewHolderSpecial {
        @BindView(R.id.img_bj)
        ImageView imgBj;
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }







    /**
     * Views of the ad row (type 8).
     */
    static class ViewHolderAd {
        @BindView(R.id.ad_title_parent_layout)
        LinearLayout ad_title_parent_layout;
        @BindView(R.id.hide_title_left_tag)
        TextView hide_title_left_tag;
        /**
         * Ratio container whose ratio comes from sizeScale.
         */
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.img_news_item_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.tv_news_item_title_ad)
        TextView tvNewsItemTitleAd;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.news_list_ad_item_v)
        View vSubHomeAd;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }





    /**
     * Views of the quick-news row (type 18), holding both the marquee and the fixed-line variants.
     */
    static class ViewHolderQuick {
        @BindView(R.id.news_list_quick_normal_item)
        LinearLayout newsListQuickNormalItem;
        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @BindView(R.id.news_quick_title_v)
        View vQuickTitle;
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;
        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_top_v)
        View vQuickTop;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;

        @BindView(R.id.news_list_quick_marquee_item)
        RelativeLayout newsListQuickMarqueeItem;

        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;

        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;
        /**
         * The marquee that startQuickMarquee and stopQuickMarquee act on.
         */
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;
        @BindView(R.id.txt_more)
        TypefaceTextView txt_more;
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;

        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Pauses the inline video, remembering to go on in resumeVideo. */
    public void pauseVideo() {
        // Does nothing without an inline player; otherwise calls a() on it.
        if (videoPlayerView != null) videoPlayerView.a();
    }

    /**
     * Does nothing without an inline player; otherwise calls b() on it.
     */
    public void resumeVideo() {
        if (videoPlayerView != null) videoPlayerView.b();
    }
}
