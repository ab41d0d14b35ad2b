package com.tallalia.webview.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.reminder.ReminderBean;
import com.tallalia.webview.common.reminder.ReminderManager;
import com.tallalia.webview.common.reminder.ReminderStore;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.RoundAngleFrameLayout;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.NewHeaderView;
import com.tallalia.webview.widget.RippleView;
import com.tallalia.webview.widget.TypefaceTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class NewsAdapter extends BaseAdapter {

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
    private final int typeHeader = 9;
    private final int viewTypeHeader = 10;
    private final int viewTypeFooter = 11;
    private final int viewTypeAd = 12;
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
     * These strings are used as keys into each article map, so they must match the field names in
     * the article data exactly.
     */
    private String liveStartKey = "直播开始时间";
    private String liveStartLabel = "直播开始时间";
    private String liveEndKey = "直播结束时间";
    private String liveEndLabel = "直播结束时间";
    private String activeKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间";
    private String voteEndKey = "投票结束时间";
    private String askKey = "提问开始时间";
    private String askEndKey = "提问结束时间";
    private View bigTopView = null;
    private View bigTopView2 = null;

    private int livingVideoFlag;
    private AliyunVodPlayerView videoPlayerView;
    private ViewHolderBig bigHolder;

    private Activity activity;
    Context context;

    public ArrayList<NewColumn> columnList;
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> recommendMapList = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> askList = new ArrayList<HashMap<String, String>>();

    public int columnId = 0;
    private String keyword = "";
    private String columnId2 = "&columnId=";

    private int gridSpan = 4;
    private String itemTag = "";

    private boolean isLoading = false;

    private boolean isMoreSpecialRefreshNeeded = false;
    private boolean isSingleSpecialRefreshNeeded = false;


    public CacheManager cacheStore = CacheManager.getInstance(ReaderApplication.applicationContext);
    private boolean showReadCount = true;
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;
    private String defaultImageFlag = "1";
    private boolean hideCountDefault = false;
    private boolean isScrolling = false;

    private boolean isLeftImageMode = true;


    private int paddingDp = 28;
    private int marginDp = 0;


    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private ViewHolderQuick quickHolder = null;

    private int dividerStyle = -1;
    private int clickedPosition = -1;

    public int columnIndex;
    private Column column;
    private String columnFullName;

    private int bigPicMode = 0;

    private String imageSuffix;
    private String gifSuffix;
    private int placeholderRes;
    private Drawable placeholderDrawable;
    private Drawable bigPlaceholderDrawable;
    private Drawable placeholder43Drawable;
    private Drawable bitmapSource;
    private Drawable bitmapSource2;
    private int displayWidth;
    private float imageRatio;
    private String gifSuffixAlt;
    private String gifSuffix2;
    private Drawable holderDrawable;
    private int imageWidth;
    private int imageHeight;


    private static class HeaderHolder {
        NewHeaderView headerView;
    }

    /**
     * A null view is ignored. bigHolder must already be bound before a non-null view arrives. The
     * container is cleared first so that it holds only this one player.
     */
    public void setPlayerView(AliyunVodPlayerView playerView) {
        if (null != playerView) {
            this.videoPlayerView = playerView;
            bigHolder.player_layout.removeAllViews();
            bigHolder.player_layout.addView(videoPlayerView);
        }
    }

    /**
     * Returns null when no "login" entry is cached or the entry is blank.
     */
    public Account getAccount() {
        String data = cacheStore.getString("login");
        if (data != null && !data.trim().equals("")) {
            Account account = Account.objectFromData(data);
            return account;
        }
        return null;
    }

    public AliyunVodPlayerView getPlayerView() {
        return videoPlayerView;
    }

    public View getHeaderView() {
        return bigTopView;
    }

    public View getFooterView() {
        return bigTopView2;
    }

    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> articleList,
                       int columnIndex, String columnFullName, Column col) {
        // The cast requires the adapter to be built with an Activity context; any other Context
        // throws ClassCastException here.
        this.activity = (Activity) context;
        this.context = context;
        this.articleList = articleList;
        this.columnFullName = columnFullName;
        this.columnIndex = columnIndex;
        this.column = col;

        // If the resource is missing or not an integer, the exception is swallowed and
        // livingVideoFlag stays at its default of 0.
        try {
            livingVideoFlag = Integer.parseInt(ReaderApplication.getInstace().getResources()
                    .getString(R.string.isLivingShowVideo));
        } catch (Exception e) {

        }
        defaultImageFlag = context.getResources()
                .getString(R.string.isShowArticleDefaultImage);
        // Article data must be set before the read-count flags are initialised.
        setArticles(articleList);
        initReadCountFlags();

        String ratio = context.getResources().getString(
                R.string.leftImageShowNormalRatio);

        // The ratio is matched as an exact string, so "1.3334" and "1.7778" must be spelled
        // exactly like this in the resource. Any other value, including "1.33", falls through to
        // the 4:3 settings below.
        if (ratio.equals("1.3334")) { // 4:3
            // This is the OSS resize query appended to image URLs: fill-crop to 240x180 (4:3) and
            // convert to webp. The gif variant is the same resize without the webp conversion.
            imageSuffix = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize," +
                    "m_fill,w_240,h_180,limit_0/auto-orient,0";
            placeholderRes = R.drawable.holder_43;
            // The cached theme placeholder is used only when the theme names one and the file
            // already exists in the cache directory. Otherwise the bundled drawable is used.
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
            // Same query as the 4:3 branch, but with a 240x135 (16:9) crop.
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
                    placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                }
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_43);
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

        Logger.d("NewsAdapter", "NewsAdapter-1-00000-");
        // Screen width is read only while the activity is alive. Otherwise a fixed 1080 px width
        // is assumed, so image sizes can still be computed.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            displayWidth = ScreenUtils.getScreenWidth(context);
            Logger.d("NewsAdapter", "NewsAdapter-displayWith-" + displayWidth);
        } else {
            displayWidth = 1080;
        }

        // The resource must parse as a float, or the constructor throws NumberFormatException.
        imageRatio = Float.valueOf(context.getResources()
                .getString(R.string.listThreeArticalImageShowNormalRatio));
        // 图片宽高比例
        String ratio2 = context.getResources().getString(
                R.string.listThreeArticalImageShowNormalRatio);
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
        // Three images share one row after subtracting 28dp of total padding. For example, at 1080
        // px and density 3, (1080 - 84) / 3 = 332 px wide. With a ratio of 1.3334, the height is
        // 332 / 1.3334 = 248.98, which the int cast truncates to 248.
        imageWidth = (displayWidth - DensityUtils.dp2px(context, paddingDp)) / 3;
        imageHeight = (int) (imageWidth / imageRatio);
        Logger.d("NewsAdapter", "NewsAdapter-1-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);
    }

    public void release() {
    }

    public void recycle() {
    }

    /**
     * The position doubles as the id, so ids do not stay with an article when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 29;
    }

    /**
     * ButterKnife binds each annotated field from the given view. The inflated layout must contain
     * every one of these ids, or bind throws.
     */
    static class ViewHolderRecComments {
        @BindView(R.id.click_layout)
        LinearLayout click_layout;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;
        @BindView(R.id.rec_bg_img)
        ImageView rec_bg_img;
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;

        ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The layout for this holder combines a subscribe card with an article in big, three-image or
     * left-image form. Every id below must be present in it for bind to succeed.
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

        ViewHolderOneSubRec(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Captures the item's title view, its data and its position at bind time. A recycled row
     * therefore needs a new listener.
     */
    public class ItemClickListener implements View.OnClickListener {
        TextView tv;
        HashMap<String, String> articleMap;
        int position;

        public ItemClickListener(TextView textView, HashMap<String, String> articleMap, int position) {
            this.tv = textView;
            this.articleMap = articleMap;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Selection is recorded and auto-refresh re-enabled before the article opens, so the
            // list state is already updated when the detail screen takes over.
            setSelectedItem(articleMap);
            setSelectedPosition(position);
            NewsViewPagerFragment.autoRefreshEnabled = true;
            // The title is greyed to mark the item as read. tv may be null for item layouts
            // without a title.
            if (tv != null) {
                tv.setTextColor(context.getResources().getColor(
                        R.color.dark_gray));
            }
            openArticle(tv, articleMap);
        }
    }


    /**
     * Toggles a start reminder for a live item. The alarm time is fixed when the listener is
     * created, from the live start field in "yyyy-MM-dd HH:mm" format.
     */
    public class ReminderClickListener implements View.OnClickListener {
        TextView tv;
        HashMap<String, String> articleMap;
        Date alarmDate;

        public ReminderClickListener(TextView textView, HashMap<String, String> articleMap) {
            this.tv = textView;
            this.articleMap = articleMap;
            alarmDate = DateUtils.parseDate(articleMap.get(liveStartKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean bean = new ReminderBean();
            // fileID and linkID must be present and numeric, or Integer.valueOf throws.
            bean.setFileId(Integer.valueOf(articleMap.get("fileID")));
            bean.setLinkID(Integer.valueOf(articleMap.get("linkID")));
            bean.setTitle(articleMap.get("title"));
            bean.setAlarm(alarmDate.getTime());

            // Whether a reminder exists is checked against ReminderManager only, by fileID.
            if (!ReminderManager.isReminderSet(context,
                    Integer.valueOf(articleMap.get("fileID")))) {
                // remind two minutes before the start time
                ReminderManager.setReminder(context, bean, alarmDate.getTime() - 120000L);
                // The reminder is registered with both managers on set and removed from both on
                // cancel, so the two stay in step.
                ReminderStore.getInstance().save(bean);
                tv.setText(ReaderApplication.getInstace().getResources()
                        .getString(R.string.special_alert_start));
                ToastUtils.show(ReaderApplication.getInstace()
                                .getApplicationContext(),
                        ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_alert_start));
            } else {
                // Removal uses a newly built bean with the same fileID, linkID, title and alarm,
                // not the instance that was originally added.
                ReminderStore.getInstance().delete(bean);
                ReminderManager.cancelReminder(context, bean);
                // After cancelling, the label returns to the add-reminder text, while the toast
                // confirms the cancellation.
                tv.setText(ReaderApplication.getInstace().getResources()
                        .getString(R.string.special_add_alert));
                ToastUtils.show(ReaderApplication.getInstace()
                                .getApplicationContext(),
                        ReaderApplication.getInstace().getResources()
                                .getString(R.string.special_cancle_alert));
            }
        }
    }
}
