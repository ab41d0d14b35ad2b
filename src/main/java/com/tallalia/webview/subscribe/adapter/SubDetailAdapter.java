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

/**
 * Adapter for a subscription column's list. It splits the items into a leading group and the rest,
 * and derives read-count, publish-time and image settings from the theme, the column and string
 * resources.
 */
public class SubDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private String columnName;
    private ViewHolderBig bigViewHolder;
    private AliyunVodPlayerView playerView;
    public ArrayList<NewColumn> newColumns;
    private int bigPicType;
    private HashMap<String, String> extraParams;
    List<RecSubColumn.RecArticlesBean> articles = new ArrayList<>();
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
    private ArrayList<HashMap<String, String>> itemList;
    private ArrayList<HashMap<String, String>> secondaryList;
    private ArrayList<HashMap<String, String>> restList;
    public int headerCount;
    private String urlPrefix;
    private String columnIdParam;
    private String logoUrl;
    private int selectedIndex;
    private int showColumns;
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
    public CacheManager cacheManager;
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    private String showDefaultImage;
    private boolean hasHeaderItem;
    int playerIndex;
    private boolean hideReadCount;
    private boolean imageOnLeft;
    private int horizontalPaddingDp;
    private View headerView;
    private View footerView;
    public ItemClickListener itemClickListener;
    private ThemeData themeData;
    private int lastPlayPosition;
    private Activity activity;
    private Context context;
    public int columnCount;
    private Column column;
    private int livingShowVideo;
    private String imageSuffixWebp;
    private String imageSuffix;
    private int placeholderRes;
    private Drawable placeholder43;
    private Drawable placeholder169;
    private Drawable placeholder31;
    private Drawable placeholder43Thumb;
    private Drawable placeholderBig21;
    private Drawable placeholderBig41;
    private int screenWidth;
    private float listThreeRatio;
    private String listThreeImageSuffixWebp;
    private String listThreeImageSuffix;
    private Drawable listThreeDrawable;
    private int imageWidth;
    private int imageHeight;
    private int accentColor;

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
        this.themeData = (ThemeData) ReaderApplication.applicationContext;
        this.lastPlayPosition = -1;
        this.activity = (Activity) context;
        this.context = context;
        this.itemList = dataList;
        this.columnCount = columnCount;
        this.column = column;
        this.logoUrl = imageQuality;
        String keyword = column.keyword;

        // The column keyword may carry a JSON object with display options
        if (!StringUtils.isBlank(keyword)) {
            try {
                JSONObject jsonObject = new JSONObject(keyword);
                if (jsonObject.has("showCols")) {
                    this.showColumns = jsonObject.getInt("showCols");
                }
                // getInt throws when the key is absent, and the empty catch swallows that.
                // showCols is read first so a keyword carrying only showCols still applies it.
                if (1 == jsonObject.getInt("hideReadCount")) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            // If the resource is not an integer, livingShowVideo keeps its default of 0.
            this.livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e2) {
        }
        this.showDefaultImage = context.getResources().getString(R.string.isShowArticleDefaultImage);
        // Must run after columnCount is assigned, because splitColumnList reads this.columnCount.
        splitColumnList(dataList);
        String string = context.getString(R.string.isShowReadCount);
        String string2 = context.getString(R.string.isShowLiveReadCount);
        
        // themeData's isHideAllReadCount hides both counts outright. Otherwise a column
        // showColRead of "1" hides both. Failing that, a resource value of "0" hides the matching
        // count. The keyword's hideReadCount only takes part in the branch where themeData is
        // null.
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
        // Same precedence as the read counts: the theme-wide flag, then column showColPubTime "1",
        // then the resource value "0".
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
        // The comparison is on the exact string. Any other value, such as "1.5", falls back to the
        // 240x180 (4:3) suffix. The 240x135 suffix matches 16:9 (1.7778).
        if (ratio.equals("1.3334")) {
            this.imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            this.placeholderRes = R.drawable.holder_43;
            // A downloaded placeholder is used only when the theme names one and the file exists.
            // Otherwise the bundled drawable is used.
            if (this.themeData != null && !StringUtils.isBlank(this.themeData.placeholderImg) && new File(AppPaths.appDir + "/bitmap_md43.png").exists()) {
                this.placeholder43 = new BitmapDrawable(BitmapUtils.decodeBitmap(AppPaths.appDir + "/bitmap_md43.png"));
            } else {
                this.placeholder43 = context.getResources().getDrawable(R.drawable.holder_43);
            }
        } else if (ratio.equals("1.7778")) {
            this.imageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
            // In this branch placeholder43 holds the 16:9 image, not a 4:3 one.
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
        
        // imageOnLeft is true only when the resource is exactly "0".
        this.imageOnLeft = context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        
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
        
        // Float.valueOf throws NumberFormatException on a non-numeric resource. Nothing here
        // catches it, so construction fails.
        this.listThreeRatio = Float.valueOf(context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio)).floatValue();
        ratio = context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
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
        this.imageHeight = (int) (((float) this.imageWidth) / this.listThreeRatio);
        Logger.d("SubDetailAdapter", "SubDetailAdapter-0-displayWith-" + this.imageWidth + "，listThreeImageHeightPx：" + this.imageHeight);
        
        // themeGray 1 selects grey, and 0 parses themeColor, which throws IllegalArgumentException
        // on a malformed colour. Any other value uses the bundled theme colour.
        if (this.themeData.themeGray == 1) {
            this.accentColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (this.themeData.themeGray == 0) {
            this.accentColor = Color.parseColor(this.themeData.themeColor);
        } else {
            this.accentColor = context.getResources().getColor(R.color.theme_color);
        }
    }

    // Puts the first columnCount items into secondaryList and the others into restList
    private void splitColumnList(ArrayList<HashMap<String, String>> dataList) {
        // With columnCount 0, restList becomes the caller's own list object and secondaryList
        // stays empty. A negative count sends every item to restList.
        if (this.columnCount == 0) {
            this.restList = dataList;
            return;
        }
        // Example: columnCount 3 and 5 items put indexes 0-2 in secondaryList and 3-4 in restList.
        // Clearing first keeps a repeated call from duplicating entries.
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
     * Any exception, such as a missing media info or an unparseable time, skips the report and
     * only prints the trace.
     */
    private void reportVideoPlay(String videoId, String publishTime, String columnId, String columnName, String title) {
        try {
            if (getPlayerView() != null) {
                int mediaDuration = getPlayerView().getCurrentMediaInfo().getDuration();
                String mediaUri = "";
                if (getPlayerView().C != null) {
                    mediaUri = getPlayerView().C.getUri();
                }
                // split takes a regex, so the dot is escaped. An empty URI splits to one empty
                // string, so videoFormat becomes "" rather than "mp4". "mp4" is kept only when no
                // part survives, as with a URI of only dots.
                String[] uriParts = mediaUri.split("\\.");
                String videoFormat = "mp4";
                if (uriParts.length > 0) {
                    videoFormat = uriParts[uriParts.length - 1];
                }
                String publishTimestamp = "";
                if (!StringUtils.isEmpty(publishTime)) {
                    // The time is parsed in the default time zone and sent as epoch milliseconds.
                    // A string in another format throws, the catch below handles it, and nothing
                    // is reported.
                    publishTimestamp = "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(publishTime).getTime();
                }
                // Play position and duration are sent in seconds
                AnalyticsReporter.getInstance().sendVideoPlay(columnId, columnName, mediaUri, videoFormat, title, publishTimestamp, videoId,
                        "" + Math.round(getPlayerView().y * 0.001), "" + Math.round(mediaDuration * 0.001));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a 0-255 brightness onto the 0-1 window range. For example, 128 gives about 0.502.
     * Values outside 0-255 are passed through unclamped.
     */
    private void setScreenBrightness(int brightness) {
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = ((float) brightness) / 255.0f;
        window.setAttributes(layoutParams);
    }

    /**
     * Draws a pill outline with a 0.5 dp stroke and a 30 dp corner radius, using the same colour
     * for the stroke and the text. Unlike accentColor, any themeGray other than 1 parses
     * themeColor here.
     */
    private void applyThemeTextStyle(TextView textView) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(DensityUtils.dip2px(this.context, 0.5f), this.themeData.themeGray == 1 ? this.context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(this.themeData.themeColor));
        gradientDrawable.setCornerRadius((float) DensityUtils.dip2px(this.context, 30.0f));
        textView.setBackgroundDrawable(gradientDrawable);
        textView.setTextColor(this.themeData.themeGray == 1 ? this.context.getResources().getColor(R.color.one_key_grey) : Color.parseColor(this.themeData.themeColor));
        textView.setVisibility(View.VISIBLE);
    }

}
