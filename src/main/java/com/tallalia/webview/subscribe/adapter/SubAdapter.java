package com.tallalia.webview.subscribe.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ColumnConverter;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.widget.HeaderCallback;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.NoticeColumn;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.AspectRatioUtil;
import com.tallalia.webview.common.ReadStatusHelper;
import com.tallalia.webview.common.reminder.ReminderBean;
import com.tallalia.webview.common.reminder.ReminderStore;
import com.tallalia.webview.common.reminder.ReminderManager;
import com.tallalia.webview.core.cache.CacheStore;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnListActivity;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.newsdetail.bean.NewsSpecialDataResponse;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubHomeMoreActivityK;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ToastUtil;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.NewHeaderView;
import com.tallalia.webview.widget.SubHorizotalList;
import com.tallalia.webview.widget.ViewPagerGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubAdapter extends BaseAdapter {
    /**
     * Cast from the constructor's context, so that context must be an Activity or the cast throws
     * ClassCastException. It supplies the window for the screen width, the origin of
     * shared-element transitions and the host of the header view.
     */
    private Activity activity;
    /**
     * Entry bound by the most recent getView call. getView falls back to it when the computed
     * index runs past items, so its value carries over between calls for different rows and
     * depends on the order in which rows are bound.
     */
    HashMap<String, String> currentItem;
    /**
     * Set only by the first constructor; the second leaves it null. The header view receives it,
     * and openItem reads its full node name when fullColumnName is empty.
     */
    private Column column;
    /**
     * Column id, name and logo URL are copied from the current entry's cid, subname and suburl
     * keys in getView. An entry without one of these keys leaves the value an earlier row wrote.
     * Each row's title bar shows columnName, and the recommended block's more link sends columnId.
     */
    String columnId;
    String columnName;
    private Context context;
    /**
     * Placeholder drawable for single images in plain rows, chosen together with imageSuffix from
     * the left-image ratio resource.
     */
    private int defaultImage;
    /**
     * Passed unchanged to the header view and to the detail screens opened for articleType 0, 1, 2
     * and 7. Both constructors start it at 0, and callers may assign it directly because it is
     * public.
     */
    public int headerStyle;
    /**
     * Resize query appended to pic1 in the single-image plain layout. GIF URLs are loaded without
     * it.
     */
    private String imageSuffix;
    /**
     * In the first constructor it is true when newListImageIsLeft reads exactly "0"; the second
     * constructor keeps the default true. It picks the left or right image slot, and the matching
     * reminder button, in plain rows.
     */
    private boolean imageOnLeft;
    /**
     * Horizontal space in dp taken off the screen width before the width is split three ways for
     * the three-image rows.
     */
    private int horizontalPaddingDp;
    /**
     * Read-count, live read-count and publish-time switches. Each is resolved in the constructor
     * from a string resource, where the value "0" turns it off.
     */
    private boolean showReadCount;
    private boolean showLiveReadCount;
    private boolean showPublishTime;
    /**
     * Image policy for plain rows, read from a string resource. "1" hides the image slot when an
     * entry has no picture, "2" keeps the slot and fills it with a default drawable, and any other
     * value hides the slot.
     */
    private String defaultImageMode;
    /**
     * Parsed from the column keyword's hideReadCount or set through setHideReadCount. It hides
     * read counts only when the resource switch has not already turned them off.
     */
    private boolean hideReadCount;
    /**
     * Sub-columns for the grid row. When it is non-empty, getCount adds a row for the grid, and
     * getItemViewType and getView shift their index translation around that row.
     */
    public ArrayList<NewColumn> newColumns;
    /**
     * Set by the second constructor. openItem prefers it over the column's full node name when it
     * fills the columnFullColumn key.
     */
    private String fullColumnName;
    /**
     * Last tapped position and entry, recorded through the public setters by the title and item
     * listeners before they navigate.
     */
    private int clickedPosition;
    private HashMap<String, String> clickedItem;
    /**
     * Total passed to setItemsWithTotal. The special-topic block prints it after the entry's
     * specialSub number when it is above 1.
     */
    private int totalSize;
    /**
     * Last bigPic value parsed from an entry. getViewType and the big-picture branches of getView
     * both overwrite it, so it holds whatever the most recently read entry carried.
     */
    private int bigPicType;
    /**
     * Column count handed to the grid view. It is 4 unless the keyword JSON carries showCols.
     */
    private int showColumns;
    /**
     * Query passed to the grid view; both constructors set it to an empty string.
     */
    private String gridQuery;
    /**
     * If the resource does not parse as an integer, the field keeps the int default 0, which shows
     * the reminder button on upcoming single-image live rows.
     */
    private int livingShowVideo;    // 直播是否显示视频？   显示-0 不显示-1

    /**
     * Full entry list in server order, kept by reference. getView indexes it directly and the
     * header entries stay in it, which is why row indexes are offset by topCount.
     */
    private ArrayList<HashMap<String, String>> items;
    /**
     * First min(topCount, size) entries, refilled by splitItems and handed to the header view.
     */
    private ArrayList<HashMap<String, String>> topItems;
    /**
     * With topCount 0, splitItems makes this the same list object as items rather than a copy, so
     * a change to one shows in the other.
     */
    private ArrayList<HashMap<String, String>> restItems;//剩下的文章
    /**
     * Recommended columns for the recommended block. The first constructor leaves an empty list;
     * the second takes the caller's list, which may be null.
     */
    private ArrayList<HashMap<String, String>> recItems;
    /**
     * When it is above zero, row 0 is the header showing the first topCount entries, and article
     * rows start at items[topCount].
     */
    public int topCount;//头条固定栏目条数
    private String extraQuery;
    private String columnIdQuery;

    /**
     * Entry keys under which start and end times are stored for live, activity, vote and ask
     * items. getViewType reads the activity, vote and ask start keys, and buildTimeStatus reads
     * the start and end pairs. The Alt keys hold the same text as the main live keys.
     */
    private String livingStartKey;
    private String livingStartKeyAlt;
    private String livingEndKey;
    private String livingEndKeyAlt;
    private String activeStartKey;
    private String activeEndKey;
    private String voteStartKey;
    private String voteEndKey;
    private String askStartKey;
    private String askEndKey;

    /**
     * Width-to-height ratio for each of the three images, and the pixel size derived from it in
     * the constructor. Both three-image layouts apply this size to each image view.
     */
    private float threeImageRatio;
    private int threeImageWidth;
    private int threeImageHeight;

    /**
     * Shared cache instance fetched from the application context in both constructors.
     */
    public CacheStore cache;


    /**
     * Set to true by getViewType when it hands out the grid type, and cleared only by the
     * constructors. getItemViewType and getView shift their indexes around the grid only once it
     * is true.
     */
    private boolean hasNewColumnHeader;
    /**
     * The value 1 hides the column title bar at the top of each article row. The first constructor
     * takes it from its parameter; the second leaves it at 0.
     */
    int displayMode;
    /**
     * Window width in pixels from the default display, measured once in the constructor.
     */
    private int displayWidth;
    String subUrl;

    //==============定义type数量及类型===================
    private final int viewTypeCount = 21;
    /**
     * Type values 0 through 20 all stay below viewTypeCount, as BaseAdapter requires for
     * recycling, and ListView keeps a separate pool of spare views for each value. The header type
     * is used for row 0 when topCount is above zero.
     */
    private final int typeHeader = 0;
    /**
     * Types 1 and 3 to 6 share the plain layout and ViewHolderNomal. When bigPic is not 1 or 2,
     * getViewType gives type 1 to articleType 0, 5 and unknown values, type 3 to 2, type 4 to 3,
     * type 5 to 4, and type 6 to 6.
     */
    private final int typeNormal = 1;//普通新闻，无图
    /**
     * Three-image row for articleType 1 without a big picture.
     */
    private final int typeNormalImage = 2;//普通新闻，有图
    private final int typeNormal3 = 3;
    private final int typeNormal4 = 4;//专题新闻
    private final int typeNormal5 = 5;//投票专题
    private final int typeNormal6 = 6;//无图 直播
    /**
     * Activity layout. It is used for articleType 7 without a big picture, for articleType 4 that
     * carries a vote or ask start time, and for any entry that carries an activity start time.
     */
    private final int typeActive = 7;//有图 专题type用这个展示
    /**
     * Ad row for articleType 8, chosen whatever bigPic says.
     */
    private final int typeAd = 8;
    /**
     * Grid row built from newColumns; it is not tied to an entry.
     */
    private final int typeSubColumn = 16;//栏目
    /**
     * Block rows keyed by articleType: 17 for 109, 18 for 110, 19 for 111 and 20 for 9.
     */
    private final int typeRec = 17;//推荐栏目
    private final int typeQuick = 18;//通知
    private final int typeSpecial = 19;//推荐专题
    private final int typeRecSub = 20;//推荐栏目（子栏目列表）

    /**
     * Big-picture variants chosen when bigPic is 1 or 2: 9 for articleType 0, 5 and unknown
     * values, 10 for 1, 11 for 2, 12 for 3, 13 for 4, 14 for 6 and 15 for 7. Type 15 inflates the
     * activity layout and the rest inflate the big layout.
     */
    private final int typeBig9 = 9;//头条大图
    private final int typeBig10 = 10;//头条大图
    private final int typeBig11 = 11;//头条大图
    private final int typeBig12 = 12;//头条大图
    private final int typeBig13 = 13;//头条大图专题
    private final int typeBig14 = 14;//头条大图专题
    private final int typeBig15 = 15;//头条大图专题

    //实例化对象
    public SubAdapter(Context context, ArrayList<HashMap<String, String>> items, int topCount, Column column, int displayMode) {
        // Field defaults come first. The column keyword is read before the resource switches
        // because showReadCount and showLiveReadCount fall back to !hideReadCount, which the
        // keyword sets.
        cache = CacheStore.getInstance(ReaderApplication.applicationContext);
        showReadCount = true;
        showLiveReadCount = true;
        showPublishTime = true;
        defaultImageMode = "1";
        hasNewColumnHeader = false;
        imageOnLeft = true;
        horizontalPaddingDp = 28;
        currentItem = null;
        this.displayMode = 0;
        totalSize = 0;

        //==============数据数组创建===================
        this.items = new ArrayList<>();
        this.topItems = new ArrayList<HashMap<String, String>>();
        this.restItems = new ArrayList<HashMap<String, String>>();
        this.recItems = new ArrayList<HashMap<String, String>>();

        // Both fields refer to the same object; activity serves the calls that need the Activity
        // type.
        this.activity = (Activity) context;
        this.context = context;
        // The caller's list is kept by reference, not copied, so entries the caller adds later are
        // counted by the next getCount call.
        this.items = items;
        this.topCount = topCount;
        this.headerStyle = 0;
        this.extraQuery = "";
        this.columnIdQuery = "&columnId=";
        this.column = column;
        this.bigPicType = 0;
        this.showColumns = 4;//栏目列数
        this.gridQuery = "";
        this.displayMode = displayMode;
        // These strings must match the keys in the entry maps exactly, or the time windows are not
        // found.
        livingStartKey = "直播开始时间";
        livingStartKeyAlt = "直播开始时间";
        livingEndKey = "直播结束时间";
        livingEndKeyAlt = "直播结束时间";
        activeStartKey = "活动开始时间";
        activeEndKey = "活动结束时间";
        voteStartKey = "投票开始时间";
        voteEndKey = "投票结束时间";
        askStartKey = "提问开始时间";
        askEndKey = "提问结束时间";

        //关键字配置相应参数
        String keyword = column.keyword;
        // Keyword JSON such as {"showCols":5,"hideReadCount":1} gives five grid columns and hidden
        // read counts. showCols is guarded with has, but hideReadCount is read with getInt, so
        // JSON without it throws a JSONException that the empty catch absorbs after showCols was
        // already applied, leaving hideReadCount false. JSON that does not parse leaves both
        // defaults.
        if (!StringUtils.isEmpty(keyword)) {

            try {
                JSONObject jsonObject = new JSONObject(keyword);
                if (jsonObject.has("showCols")) {
                    this.showColumns = jsonObject.getInt("showCols");
                }

                //隐藏阅读数
                int readCount = jsonObject.getInt("hideReadCount");
                // Only the value 1 hides counts; 0 or any other integer shows them.
                if (1 == readCount) {
                    this.hideReadCount = true;
                } else {
                    this.hideReadCount = false;
                }
            } catch (Exception e) {

            }
        }

        // 获取是否显示直播视频 ； 显示-0 不显示-1
        try {
            // Read from the application's resources. A value that does not parse leaves
            // livingShowVideo at 0.
            this.livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        // Replaces the "1" set at the top, so the resource alone decides the image policy.
        defaultImageMode = this.context.getResources().getString(R.string.isShowArticleDefaultImage);

        //新闻内容数组
        splitItems(items);

        //是否显示阅读数
        String showReadCountString = context.getString(R.string.isShowReadCount);
        // A resource value of exactly "0" hides counts whatever the keyword says; otherwise the
        // keyword decides. Example: resource "1" with hideReadCount true gives showReadCount
        // false.
        if (!StringUtils.isEmpty(showReadCountString) && showReadCountString.equals("0")) {
            showReadCount = false;
        } else {
            showReadCount = !hideReadCount;
        }

        //是否显示直播阅读数
        String showLiveReadCountString = context.getString(R.string.isShowLiveReadCount);
        // Same rule for articleType 6 rows, which read showLiveReadCount.
        if (!StringUtils.isEmpty(showLiveReadCountString) && showLiveReadCountString.equals("0")) {
            showLiveReadCount = false;
        } else {
            showLiveReadCount = !hideReadCount;
        }

        //是否显示时间
        String showPublishTimeString = this.context.getString(R.string.isShowPublishTime);
        // Only "0" hides the time; an empty value or any other value shows it.
        if (!StringUtils.isEmpty(showPublishTimeString) && showPublishTimeString.equals("0")) {
            showPublishTime = false;
        } else {
            showPublishTime = true;
        }

        //左图展示时的图片比例
        String leftImageShowNormalRatio = this.context.getResources().getString(R.string.leftImageShowNormalRatio);
        // The ratio resource is compared as text, so it must read exactly "1.3334" or "1.7778" to
        // pick the 240 by 180 or 240 by 135 fill crop. Any other value, such as "1.5", takes a
        // width-only fit at 480 and the left-image placeholder.
        if (leftImageShowNormalRatio.equals("1.3334")) {
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            this.defaultImage = R.drawable.new_list_nomal_item_image_left;
        } else if (leftImageShowNormalRatio.equals("1.7778")) {
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
            this.defaultImage = R.drawable.new_list_nomal_item_image_big;
        } else {
            this.imageSuffix = "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp";
            this.defaultImage = R.drawable.new_list_nomal_item_image_left;
        }

        //列表图片是否在左侧
        String newListImageIsLeft = this.context.getResources().getString(R.string.newListImageIsLeft);
        // The image goes on the left only when the resource is exactly "0", and on the right for
        // any other value.
        imageOnLeft = newListImageIsLeft.equals("0");

        // Display.getSize reports the app window size in pixels.
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        // 创建一个面向屏幕的点
        Point point = new Point();
        // 获取屏幕大小放入Point里面
        display.getSize(point);
        displayWidth = point.x;           // 屏幕的宽度

        Logger.d("SubAdapter", "SubAdapter-displayWith-" + displayWidth);

        String listThreeArticalImageShowNormalRatio = this.context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        // The resource must parse as a float; otherwise Float.valueOf throws NumberFormatException
        // out of the constructor.
        threeImageRatio = Float.valueOf(listThreeArticalImageShowNormalRatio);

        // Example: a window 1080 px wide, where 28 dp converts to 84 px, gives (1080 - 84) / 3 =
        // 332 px per image, and a ratio of 1.5 gives a height of (int) 221.33 = 221 px. Integer
        // division drops any remainder.
        threeImageWidth = (displayWidth - DensityUtils.dip2px(this.context, horizontalPaddingDp)) / 3;
        threeImageHeight = (int) (threeImageWidth / threeImageRatio);

        Logger.d("SubAdapter", "SubAdapter-0-displayWith-" + threeImageWidth + "，listThreeImageHeightPx：" + threeImageHeight);
    }

    //实例化对象
    public SubAdapter(Context context, ArrayList<HashMap<String, String>> items, int topCount, String fullColumnName, ArrayList<HashMap<String, String>> recItems) {
        // Variant for callers that pass a full column name and recommended columns instead of a
        // Column. It parses no keyword, so hideReadCount starts false and showColumns stays 4. It
        // keeps imageOnLeft true, leaves displayMode at 0 and column null, and applies its own
        // single-image sizes.
        cache = CacheStore.getInstance(ReaderApplication.applicationContext);
        showReadCount = true;
        showLiveReadCount = true;
        showPublishTime = true;
        defaultImageMode = "1";
        hasNewColumnHeader = false;
        imageOnLeft = true;
        horizontalPaddingDp = 28;
        currentItem = null;
        displayMode = 0;
        totalSize = 0;

        //==============数据数组创建===================
        this.items = new ArrayList<HashMap<String, String>>();
        this.topItems = new ArrayList<HashMap<String, String>>();
        this.restItems = new ArrayList<HashMap<String, String>>();
        this.recItems = new ArrayList<HashMap<String, String>>();

        this.activity = (Activity) context;
        this.context = context;
        this.items = items;
        this.fullColumnName = fullColumnName;
        this.topCount = topCount;
        this.headerStyle = 0;
        this.extraQuery = "";
        this.columnIdQuery = "&columnId=";
        this.bigPicType = 0;
        this.showColumns = 4;//栏目列数
        this.gridQuery = "";
        // Replaces the empty list created above. The recommended block checks it for null before
        // use.
        this.recItems = recItems;


        livingStartKey = "直播开始时间";
        livingStartKeyAlt = "直播开始时间";
        livingEndKey = "直播结束时间";
        livingEndKeyAlt = "直播结束时间";
        activeStartKey = "活动开始时间";
        activeEndKey = "活动结束时间";
        voteStartKey = "投票开始时间";
        voteEndKey = "投票结束时间";
        askStartKey = "提问开始时间";
        askEndKey = "提问结束时间";

        // 获取是否显示直播视频 ； 显示-0 不显示-1
        try {
            // Same fallback as the first constructor: a value that does not parse leaves 0.
            this.livingShowVideo = Integer.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
        } catch (Exception e) {
        }

        // Replaces the "1" default with the resource value.
        defaultImageMode = this.context.getResources().getString(R.string.isShowArticleDefaultImage);

        //新闻内容数组
        splitItems(items);

        //是否显示阅读数
        String showReadCountString = context.getString(R.string.isShowReadCount);
        // No keyword was parsed, so hideReadCount is still false here and counts show unless the
        // resource is "0". setHideReadCount can change showReadCount later.
        if (!StringUtils.isEmpty(showReadCountString) && showReadCountString.equals("0")) {
            showReadCount = false;
        } else {
            showReadCount = !hideReadCount;
        }

        //是否显示直播阅读数
        String showLiveReadCountString = context.getString(R.string.isShowLiveReadCount);
        // Same rule for live rows; setHideReadCount does not revisit this value afterwards.
        if (!StringUtils.isEmpty(showLiveReadCountString) && showLiveReadCountString.equals("0")) {
            showLiveReadCount = false;
        } else {
            showLiveReadCount = !hideReadCount;
        }

        //是否显示时间
        String showPublishTimeString = this.context.getString(R.string.isShowPublishTime);
        // Only "0" hides publish times.
        if (!StringUtils.isEmpty(showPublishTimeString) && showPublishTimeString.equals("0")) {
            showPublishTime = false;
        } else {
            showPublishTime = true;
        }

        // Same ratio choice as the first constructor with different sizes: 240 by 180 for
        // "1.3334", 480 by 270 for "1.7778", and a width-only fit at 160 otherwise.
        String leftImageShowNormalRatio = this.context.getResources().getString(R.string.leftImageShowNormalRatio);
        if (leftImageShowNormalRatio.equals("1.3334")) {
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            this.defaultImage = R.drawable.new_list_nomal_item_image_left;
        } else if (leftImageShowNormalRatio.equals("1.7778")) {
            this.imageSuffix = "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp";
            this.defaultImage = R.drawable.new_list_nomal_item_image_big;
        } else {
            this.imageSuffix = "?x-oss-process=image/resize,m_lfit,w_160,limit_0/auto-orient,0/format,webp";
            this.defaultImage = R.drawable.new_list_nomal_item_image_left;
        }

        Display display = this.activity.getWindowManager().getDefaultDisplay();
        // 创建一个面向屏幕的点
        Point point = new Point();
        // 获取屏幕大小放入Point里面
        display.getSize(point);
        displayWidth = point.x;           // 屏幕的宽度
        String listThreeArticalImageShowNormalRatio = this.context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
        threeImageRatio = Float.valueOf(listThreeArticalImageShowNormalRatio);

        // Same three-image sizing as the first constructor. The resource must parse as a float
        // here too.
        threeImageWidth = (displayWidth - DensityUtils.dip2px(this.context, horizontalPaddingDp)) / 3;
        threeImageHeight = (int) (threeImageWidth / threeImageRatio);
    }

    /**
     * Replaces the list by reference and splits it again; totalSize keeps its earlier value. It
     * does not call notifyDataSetChanged itself.
     */
    public void setItems(ArrayList<HashMap<String, String>> items) {
        this.items = items;
        splitItems(items);
    }

    /**
     * Changes topCount without splitting again. topItems keeps the old split until setItems or
     * setItemsWithTotal runs, while row counts and index translation use the new value at once.
     * Example: changing 3 to 5 still gives the header three entries until the items are set again.
     */
    public void setTopCount(int topCount) {
        this.topCount = topCount;

    }

    /**
     * Same as setItems, and also records the total that the special-topic block prints.
     */
    public void setItemsWithTotal(ArrayList<HashMap<String, String>> items, int total) {
        this.items = items;
        totalSize = total;
        splitItems(items);
    }

    /**
     * Recomputes showReadCount with the constructors' rule. showLiveReadCount keeps its
     * constructor value.
     */
    public void setHideReadCount(boolean hideReadCount) {
        this.hideReadCount = hideReadCount;

        String showReadCountString = context.getString(R.string.isShowReadCount);
        if (!StringUtils.isEmpty(showReadCountString) && showReadCountString.equals("0")) {
            showReadCount = false;
        } else {
            showReadCount = !hideReadCount;
        }

    }

    /**
     * With topCount 0 nothing is copied: restItems becomes the given list itself and topItems
     * keeps what it held. Otherwise both lists are cleared and refilled in order. Example: five
     * entries with topCount 3 give limit 3, so indexes 0 to 2 go to topItems and 3 to 4 to
     * restItems; two entries with topCount 3 give limit 2 and leave restItems empty.
     */
    private void splitItems(ArrayList<HashMap<String, String>> items) {
        if (topCount == 0) {
            this.restItems = items;
        } else {
            int limit = Math.min(this.topCount, items.size());
            topItems.clear();
            restItems.clear();
            for (int i = 0; i < items.size(); i++) {
                HashMap<String, String> item = items.get(i);
                if (i <= limit - 1) {
                    topItems.add(item);
                } else {
                    restItems.add(item);
                }
            }
        }
    }


    /**
     * Rows counted: one for the header when topCount is above zero, one for the grid when
     * newColumns is non-empty, and one for each entry after the first topCount. Example: ten
     * entries with topCount 3 and a grid give 10 - 3 + 2 = 9 rows, and 8 without the grid. Without
     * a grid and with topCount 3, three or fewer entries give the header row alone.
     */
    @Override
    public int getCount() {
        if (newColumns != null && newColumns.size() > 0) {
            if (topCount <= 0) {
                // Grid without a header: every entry plus the grid row, and a null list still
                // leaves the grid row.
                return items != null ? items.size() + 1 : 1;
            } else {
                return items != null && items.size() > topCount ? items.size() - topCount + 2 : 2;
            }
        } else {
            // Without a grid, an empty or null list gives no rows at all, not even a header.
            if (items == null || items.size() == 0) {
                return 0;
            }
            if (topCount > 0) {
                return items != null && items.size() > topCount ? items.size() - topCount + 1 : 1;
            } else {
                return items.size();
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    /**
     * Maps the row to an entry index and asks getViewType for its type. The mapping must agree
     * with the one getView uses for the same row, or the recycled view's layout will not fit the
     * entry it shows.
     */
    @Override
    public int getItemViewType(int position) {
        // With topCount 0, row 0 is classified from items[0] with the grid allowed, which yields
        // the grid type when newColumns is non-empty. With a header, row 0 is the header type.
        if (position == 0) {
            if (topCount == 0) {
                return getViewType(position, true);
            } else {
                return typeHeader;
            }
        } else {
            if (topCount > 0) {
                // Header plus grid: row 1 keeps index 1, which getViewType turns into the grid
                // type, setting hasNewColumnHeader on the way. Rows from 2 on map to items[row - 2
                // + topCount]; with topCount 3, row 2 maps to items[3].
                if (hasNewColumnHeader && newColumns != null && newColumns.size() > 0) {
                    // With topCount 1, row 2 is classified from items[1] with the grid excluded,
                    // the same index the general shift gives (2 - 2 + 1).
                    if (topCount == 1 && position == 2) {
                        return getViewType(1, false);
                    } else if (position >= 2) {
                        position = position - 2 + topCount;
                    }
                }
                // Header without a grid: row n shows items[n - 1 + topCount]; with topCount 3, row
                // 1 is items[3].
                if (newColumns == null || newColumns.size() <= 0) {
                    position = position - 1 + topCount;
                }
                return getViewType(position, true);
            } else if (topCount == 0 && hasNewColumnHeader && newColumns != null && newColumns.size() > 0 && position > 0) {
                return getViewType(position - 1, false);
            } else {
                // topCount is zero or below on this path, so the row number is the entry index.
                if (newColumns == null || newColumns.size() <= 0) {
                    if (topCount != 0 && topCount > 0) {
                        position = position - 1 + topCount;
                    }
                }
                return getViewType(position, true);
            }
        }
    }

    /**
     * Classifies items[position] into one of the view types. It returns typeSubColumn for the grid
     * slot, and 99 when position lies past the end of items; 99 matches no case in getView's
     * switches. Besides returning a type, it writes hasNewColumnHeader and bigPicType, which later
     * calls read.
     */
    private int getViewType(int position, boolean showColumnItem) {
        // 99 is only a starting value. Whenever an entry is picked and the type is not the grid,
        // the articleType switch below replaces it.
        HashMap<String, String> entry = null;
        int type = 99;

        // Index 0: the grid takes it only when there is no header, newColumns is non-empty and the
        // caller allows the grid; otherwise items[0] is classified as an article.
        if (position == 0) {
            entry = items.get(position);
            if (newColumns != null && newColumns.size() > 0 && topCount == 0 && showColumnItem) {
                if (position == 0) {
                    hasNewColumnHeader = true;
                    type = typeSubColumn;
                }
            } else {
                type = 99;
            }
        } else {
            // With a header, index 1 is the grid slot when the grid is allowed.
            if (topCount != 0) {
                // An index beyond the list length returns 99 at once, before any entry is read.
                if (items.size() < position) {
                    return 99;
                }
                // An index equal to the length falls back to the last entry; with five entries,
                // index 5 reads items[4].
                if (items.size() == position && items.size() >= position - 1) {
                    entry = items.get(position - 1);
                } else {
                    entry = items.get(position);
                }
                if (newColumns != null && newColumns.size() > 0 && position == 1 && showColumnItem) {
                    hasNewColumnHeader = true;
                    type = typeSubColumn;
                } else {
                    type = 99;
                }
            } else {
                // Without a header, a non-zero index reads its entry directly, and the article
                // switch classifies it.
                entry = items.get(position);
                if (newColumns != null && newColumns.size() > 0 && showColumnItem) {
                    if (position == 0) {
                        hasNewColumnHeader = true;
                        type = typeSubColumn;
                    }
                } else {
                    type = 99;
                }
            }

        }
        // The grid row carries no entry; clearing it keeps the article switch from replacing the
        // grid type.
        if (type == typeSubColumn) {
            entry = null;
        }

        // The articleType string picks the family, and bigPic 1 or 2 picks the big variant within
        // it. Example: articleType "1" with bigPic "2" gives typeBig10, and with no bigPic gives
        // typeNormalImage.
        if (entry != null) {
            String articleType = MapUtils.getString(entry, "articleType");
            // bigPicType is a field. An entry without bigPic resets it to 0. A non-numeric bigPic
            // throws NumberFormatException.
            if (!StringUtils.isEmpty(MapUtils.getString(entry, "bigPic"))) {
                bigPicType = Integer.parseInt(MapUtils.getString(entry, "bigPic"));
            } else {
                bigPicType = 0;
            }
            switch (articleType) {
                case "0":
                    if (bigPicType == 1 || bigPicType == 2) {
                        type = typeBig9;
                    } else {
                        type = typeNormal;
                    }
                    break;
                case "1":
                    if (bigPicType == 1 || bigPicType == 2) {
                        type = typeBig10;
                    } else {
                        type = typeNormalImage;
                    }
                    break;
                case "2":
                    if (bigPicType == 1 || bigPicType == 2) {
                        type = typeBig11;
                    } else {
                        type = typeNormal3;
                    }
                    break;
                case "3":
                    if (bigPicType == 1 || bigPicType == 2) {
                        type = typeBig12;
                    } else {
                        type = typeNormal4;
                    }
                    break;
                case "4":
                    if (bigPicType == 1 || bigPicType == 2) {
                        type = typeBig13;
                    } else {
                        type = typeNormal5;
                    }

                    //活动、问卷、投票 searchStartTimes
                    String voteStartTime = MapUtils.getString(entry, voteStartKey);
                    String askStartTime = MapUtils.getString(entry, askStartKey);
                    // A vote or ask start time moves articleType 4 to the activity layout even
                    // when bigPic asked for a big picture. The text "null" in any letter case
                    // counts as absent.
                    if ((voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0)
                            || (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0)) {
                        type = typeActive;
                    }
                    break;
                // articleType 5 shares the layouts of articleType 0.
                case "5":
                    if (bigPicType == 1 || bigPicType == 2) {
                        type = typeBig9;
                    } else {
                        type = typeNormal;
                    }
                    break;
                case "6":
                    if (bigPicType == 1 || bigPicType == 2) {
                        type = typeBig14;
                    } else {
                        type = typeNormal6;
                    }
                    break;
                case "7":
                    if (bigPicType == 1 || bigPicType == 2) {
                        type = typeBig15;
                    } else {
                        type = typeActive;
                    }
                    break;
                case "8":
                    // Ads take their own layout whatever bigPic says.
                    type = typeAd;
                    break;

                // Block types ignore bigPic.
                case "109": // 推荐栏目
                    type = typeRec;
                    break;
                case "110": // 通知数据块
                    type = typeQuick;
                    break;
                case "111": // 推荐专题数据块
                    type = typeSpecial;
                    break;
                case "9": // 推荐栏目数据块，有子栏目列表
                    type = typeRecSub;
                    break;
                // Any other articleType takes the layouts of articleType 0.
                default:
                    if (bigPicType == 1 || bigPicType == 2) {
                        type = typeBig9;
                    } else {
                        type = typeNormal;
                    }
                    break;
            }

            // 是否为活动
            String livingStart = MapUtils.getString(entry, activeStartKey);
            // An activity start time overrides every type chosen above, including ad and block
            // types. Example: articleType 8 with an activity start renders as typeActive.
            if (livingStart != null && !"null".equalsIgnoreCase(livingStart) && livingStart.length() > 0) {
                type = typeActive;
            }
        }

        return type;

    }

    @Override
    public Object getItem(int position) {
        // With a non-empty newColumns, the grid occupies a row. topCount 0 returns null for row 0 and
        // items[position] otherwise; topCount 3 with row 2 returns items[3].
        if (newColumns != null && newColumns.size() > 0) {
            return topCount == 0 && position == 0 ? null : this.items.get(topCount != 0 ? topCount + position - 2 : position);
        } else {
            // Without a grid and with a header, row n maps to items[topCount + n - 1], so the
            // header row itself reads items[topCount - 1]. With topCount 0, row n is items[n].
            return this.items.get(topCount != 0 ? topCount + position - 1 : position);
        }
    }

    /**
     * The row position doubles as the id, and BaseAdapter's hasStableIds stays false.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder that matches this row's type is assigned; the others stay null, and the
        // switch on type further down reads only the matching one.
        ViewHolderBig viewHolderBig = null;
        ViewHolderImageNomal viewHolderImageNomal = null;
        ViewHolderAd viewHolderAd = null;
        ViewHolderBig viewHolderBigActive = null;
        ViewHolderNomal viewHolderNomal = null;
        ViewHolderSubColumn viewHolderSubColumn = null;
        ViewHolderRec viewHolderRec = null;
        ViewHolderQuick viewHolderQuick = null;
        ViewHolderSpecial viewHolderSpecial = null;
        ViewHolderRecSub viewHolderRecSub = null;
        HeaderViewHolder headerViewHolder = null;
        int type;
        // A recycled view carries its type in the WHAT_TYPE_TAG tag, so the type is read from
        // there instead of being computed again. ListView passes back only views from the pool of
        // the type that getItemViewType reported for this row; the untagged slot holds the holder.
        if (convertView != null && convertView.getTag() != null) {
            type = (Integer) convertView.getTag(R.id.WHAT_TYPE_TAG);
            switch (type) {
                case typeNormal:
                case typeNormal3:
                case typeNormal4:
                case typeNormal5:
                case typeNormal6:
                    viewHolderNomal = (ViewHolderNomal) convertView.getTag();
                    break;
                case typeNormalImage:
                    viewHolderImageNomal = (ViewHolderImageNomal) convertView.getTag();
                    break;
                case typeAd:
                    viewHolderAd = (ViewHolderAd) convertView.getTag();
                    break;
                case typeBig9:
                case typeBig10:
                case typeBig11:
                case typeBig12:
                case typeBig13:
                case typeBig14:
                case typeBig15:
                    viewHolderBig = (ViewHolderBig) convertView.getTag();
                    break;
                case typeActive:
                    viewHolderBigActive = (ViewHolderBig) convertView.getTag();
                    break;
                case typeHeader:
                    headerViewHolder = (HeaderViewHolder) convertView.getTag();
                    break;
                case typeSubColumn:
                    viewHolderSubColumn = (ViewHolderSubColumn) convertView.getTag();
                    break;
                case typeRec:
                    viewHolderRec = (ViewHolderRec) convertView.getTag();
                    break;
                case typeQuick:
                    viewHolderQuick = (ViewHolderQuick) convertView.getTag();
                    break;
                case typeSpecial:
                    viewHolderSpecial = (ViewHolderSpecial) convertView.getTag();
                    break;
                case typeRecSub:
                    viewHolderRecSub = (ViewHolderRecSub) convertView.getTag();
                    break;
            }
        } else {
            // A new row computes its type, which also updates hasNewColumnHeader and bigPicType.
            // It then inflates the matching layout and stores both the holder and the type on the
            // view.
            type = getItemViewType(position);
            switch (type) {
                case typeNormal:
                case typeNormal3:
                case typeNormal4:
                case typeNormal5:
                case typeNormal6:
                    // The plain types share one layout and holder.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal, parent, false);
                    viewHolderNomal = new ViewHolderNomal(convertView);
                    convertView.setTag(viewHolderNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case typeNormalImage:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_home_nomal_image, parent, false);
                    viewHolderImageNomal = new ViewHolderImageNomal(convertView);
                    convertView.setTag(viewHolderImageNomal);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case typeAd:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_home_ad, parent, false);
                    viewHolderAd = new ViewHolderAd(convertView);
                    convertView.setTag(viewHolderAd);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                // Big types 9 to 14 use the big layout. Type 15 and typeActive use the activity
                // layout with the same holder class, so both layouts must carry every id that
                // ViewHolderBig binds.
                case typeBig9:
                case typeBig10:
                case typeBig11:
                case typeBig12:
                case typeBig13:
                case typeBig14:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_home_big, parent, false);
                    viewHolderBig = new ViewHolderBig(convertView);
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case typeBig15:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                    viewHolderBig = new ViewHolderBig(convertView);
                    convertView.setTag(viewHolderBig);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case typeActive:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_home_active, parent, false);
                    viewHolderBigActive = new ViewHolderBig(convertView);
                    convertView.setTag(viewHolderBigActive);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case typeHeader:
                    // The header shows as many pages as there are header entries, at most
                    // topCount; with topCount 5 and three entries it is built with three pages.
                    // The ratio resource must parse as a double.
                    int headerNewsSize = Math.min(topCount, items.size());
                    double ratio = Double.parseDouble(context.getResources().getString(R.string.headrViewRatio));
                    convertView = new NewHeaderView(context, headerNewsSize, headerStyle, ratio, hideReadCount, column, new HeaderCallback() {}, activity);
                    headerViewHolder = new HeaderViewHolder();
                    headerViewHolder.headerView = (NewHeaderView) convertView;
                    convertView.setTag(headerViewHolder);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                // The grid row and the recommended sub-column block inflate the same layout, and
                // the type tag tells their holders apart on reuse.
                case typeSubColumn:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderSubColumn = new ViewHolderSubColumn(convertView);
                    convertView.setTag(viewHolderSubColumn);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case typeRec:
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_home_rec, parent, false);
                    viewHolderRec = new ViewHolderRec(convertView);
                    convertView.setTag(viewHolderRec);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case typeQuick:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_quick_item, parent, false);
                    viewHolderQuick = new ViewHolderQuick(convertView);
                    convertView.setTag(viewHolderQuick);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case typeSpecial:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_special_item, parent, false);
                    viewHolderSpecial = new ViewHolderSpecial(convertView);
                    convertView.setTag(viewHolderSpecial);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
                case typeRecSub:
                    convertView = LayoutInflater.from(context).inflate(R.layout.news_list_subcolumn_item, parent, false);
                    viewHolderRecSub = new ViewHolderRecSub(convertView);
                    convertView.setTag(viewHolderRecSub);
                    convertView.setTag(R.id.WHAT_TYPE_TAG, type);
                    break;
            }
        }
        String title = null;
        TextView tv = null;
        HashMap<String, String> entry = null;
        String noticeJson = null;
        String specialJson = null;
        String specialSub = null;
        String articleType = null;
        String coverUrl = "";
        String parentId = null;
        String recName = null;
        String newPic1 = null;
        String newPic2 = null;
        String newPic3 = null;
        String imgUrl = null;
        String publishTime = null;
        String tag = null;
        String countClick = null;
        String realPublishTime = null;
        // Visible sub-columns parsed from the entry's recSubs JSON. The list starts empty, so the
        // block hides when the key is missing.
        List<RecSubColumn.RecSubsBean> recSubs = new ArrayList<RecSubColumn.RecSubsBean>();
        // Turns the row back into an entry index, mirroring getItemViewType. Header plus grid:
        // rows from 2 on drop two, then topCount is added, so with topCount 3, row 4 becomes 2 and
        // then items[5]. Header without a grid: row 4 becomes 3 and then items[6]. Grid without a
        // header: row 3 becomes items[2].
        if (topCount > 0) {
            if (hasNewColumnHeader && newColumns != null && newColumns.size() > 0) {
                if (position >= 2) {
                    position = position - 2;
                }
            }
        }
        if (topCount == 0 && hasNewColumnHeader && newColumns != null && newColumns.size() > 0 && position > 0) {
            position = position - 1;
        }
        if (newColumns == null || newColumns.size() <= 0) {
            if (topCount != 0 && topCount > 0) {
                position = position - 1;
            }
        }
        // The header and grid rows also end with an index here, so they resolve an entry too and
        // update columnId, columnName and subUrl from it.
        position = topCount + position;

        // 超出范围时沿用上一次的条目
        if (items.size() > position) {
            currentItem = items.get(position);
        }
        // currentItem is a field, so a row whose index is out of range shows the entry from the
        // previous call, which depends on scroll order. Before any in-range call it is null, and
        // all row data below stays null.
        entry = currentItem;

        if (entry != null) {
            String title1 = entry.get("title");
            tag = entry.get("tag");
            if (entry.containsKey("noticeJson")) {
                noticeJson = entry.get("noticeJson");
            }
            if (entry.containsKey("specialJson")) {
                specialJson = entry.get("specialJson");
            }

            if (entry.containsKey("specialSub")) {
                specialSub = entry.get("specialSub");
            }
            if (entry.containsKey("recName")) {
                // recName and parentID are copied only when present; they label the recommended
                // sub-column block.
                recName = entry.get("recName").toString();
            }
            if (entry.containsKey("parentID")) {
                parentId = entry.get("parentID").toString();
            }
            if (entry.containsKey("recSubs")) {
                // Keeps the sub-columns whose isHide is 0. A null parse result leaves the list
                // empty.
                List<RecSubColumn.RecSubsBean> parsedSubs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(entry.get("recSubs").toString());
                if (parsedSubs != null) {
                    recSubs.clear();
                    for (int i = 0; i < parsedSubs.size(); i++) {
                        if (parsedSubs.get(i).getIsHide() == 0) {
                            recSubs.add(parsedSubs.get(i));
                        }
                    }
                }
            }

            // 调整格式
            publishTime = entry.get("publishTime");
            // An empty time becomes null so the later isEmpty checks skip it; a non-empty one is
            // reformatted through DateUtils.formatTime.
            if (publishTime != null && !publishTime.equals("")) {
                publishTime = DateUtils.formatTime(publishTime);
            } else {
                publishTime = null;
            }

            realPublishTime = entry.get("realPublishTime");
            if (realPublishTime != null && !realPublishTime.equals("")) {
                realPublishTime = DateUtils.formatTime(realPublishTime);
            } else {
                realPublishTime = null;
            }

            newPic1 = entry.get("pic1");
            newPic2 = entry.get("pic2");
            newPic3 = entry.get("pic3");
            imgUrl = entry.get("imgUrl");

            articleType = entry.get("articleType");

            StringBuilder countClickSb = new StringBuilder();
            // The count text is the countClick value followed by a resource suffix: the join
            // suffix for live entries, articleType 6, and the read suffix for the rest.
            // StringBuilder appends a missing value as the text null.
            if ("6".equals(articleType)) {
                countClickSb.append(entry.get("countClick"))
                        .append(ReaderApplication.getInstace().getResources().getString(R.string.people_join));
            } else {
                countClickSb.append(entry.get("countClick"))
                        .append(ReaderApplication.getInstace().getResources().getString(R.string.people_read));
            }
            countClick = countClickSb.toString();

            // Only keys present in this entry overwrite the column fields. A row whose entry lacks
            // them shows the column name an earlier row left.
            if (entry.containsKey("cid")) {
                this.columnId = entry.get("cid");
            }
            if (entry.containsKey("subname")) {
                this.columnName = entry.get("subname");
            }
            if (entry.containsKey("suburl")) {
                this.subUrl = entry.get("suburl");
            }
            title = title1;

        }

        switch (type) {
            case typeNormal:
            case typeNormal3:
            case typeNormal4:
            case typeNormal5:
            case typeNormal6: {
                // Extras for a tap on the title bar: the column name under two keys and the logo
                // URL with a width-480 fit query. The bundle is filled now, so a later row that
                // changes columnName does not change this listener's extras.
                Bundle extra = new Bundle();
                extra.putString("news_title", columnName);
                extra.putString("columnFullName", columnName);
                extra.putString("logourl", subUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp");

                // Display mode 1 hides the column title bar.
                viewHolderNomal.layNewsNomalTitle.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
                // The listener captures items[position] and the entry index; a tap opens the
                // column detail screen.
                viewHolderNomal.layNewsNomalTitle.setOnClickListener(new TitleClickListener(viewHolderNomal.ivTitleNomal, items.get(position), position, extra));
                viewHolderNomal.tvTitleNomal.setText(columnName);
                // Column logo loaded from suburl, with a fixed placeholder until it arrives.
                Glide.with(context).load(subUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderNomal.ivTitleNomal);
                // 三图样式
                if (articleType != null && articleType.equals("0") && !StringUtils.isEmpty(newPic1) && !StringUtils.isEmpty(newPic2) && !StringUtils.isEmpty(newPic3)) {

                    // The three-image layout is used only for articleType "0" with pic1, pic2 and
                    // pic3 all non-empty; every other plain row takes the single-image layout.
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.GONE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.VISIBLE);
                    // Mode "1" shows the picture and hides an empty slot, mode "2" fills an empty
                    // slot with the default drawable, and any other mode hides the slot.
                    if ("1".equals(defaultImageMode)) {
                        if (!StringUtils.isEmpty(newPic1)) {
                            viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                            // URLs ending in .gif or .GIF load as animated GIFs without a resize
                            // query; others get a 240 by 180 fill crop.
                            if (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic1).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderNomal.saImgNewsImageRou1);
                            } else {
                                Glide.with(context).load(newPic1 + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderNomal.saImgNewsImageRou1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                        }

                        Logger.i("=========viewHolderNomal.newPic1=====", "==saImgNewsImageRou1=" + newPic1);
                    } else if ("2".equals(defaultImageMode)) {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic1)) {
                            viewHolderNomal.saImgNewsImageRou.setVisibility(View.VISIBLE);
                            if (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic1).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderNomal.saImgNewsImageRou1);
                            } else {
                                Glide.with(context).load(newPic1 + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderNomal.saImgNewsImageRou1);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou1.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImageRou1.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou1.setVisibility(View.GONE);
                    }

                    // Each image gets the computed three-way width and height, and the first two
                    // add a 6 dp right margin so the gaps fall between the images.
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    params1.rightMargin = DensityUtils.dip2px(context, 6);
                    viewHolderNomal.saImgNewsImageRou1.setLayoutParams(params1);
                    if ("1".equals(defaultImageMode)) {
                        if (!StringUtils.isEmpty(newPic2)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic2).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderNomal.saImgNewsImageRou2);
                            } else {
                                Glide.with(context).load(newPic2 + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderNomal.saImgNewsImageRou2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageMode)) {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic2)) {
                            viewHolderNomal.saImgNewsImageRou2.setVisibility(View.VISIBLE);
                            if (newPic2.endsWith(".gif") || newPic2.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic2).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderNomal.saImgNewsImageRou2);
                            } else {
                                Glide.with(context).load(newPic2 + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderNomal.saImgNewsImageRou2);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou2.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImageRou2.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou2.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    params2.rightMargin = DensityUtils.dip2px(context, 6);
                    viewHolderNomal.saImgNewsImageRou2.setLayoutParams(params2);
                    if ("1".equals(defaultImageMode)) {
                        if (!StringUtils.isEmpty(newPic3)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic3).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderNomal.saImgNewsImageRou3);
                            } else {
                                Glide.with(context).load(newPic3 + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderNomal.saImgNewsImageRou3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                        }
                    } else if ("2".equals(defaultImageMode)) {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(newPic3)) {
                            viewHolderNomal.saImgNewsImageRou3.setVisibility(View.VISIBLE);
                            if (newPic3.endsWith(".gif") || newPic3.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic3).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderNomal.saImgNewsImageRou3);
                            } else {
                                Glide.with(context).load(newPic3 + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderNomal.saImgNewsImageRou3);
                            }
                        } else {
                            viewHolderNomal.saImgNewsImageRou3.setImageDrawable(context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_left));
                            viewHolderNomal.saImgNewsImageRou3.setBackgroundResource(R.drawable.new_list_nomal_item_image_left);
                        }
                    } else {
                        viewHolderNomal.saImgNewsImageRou3.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                    viewHolderNomal.saImgNewsImageRou3.setLayoutParams(params3);

                    // StringUtils.trimText prepares the title before display.
                    viewHolderNomal.tvNewsItemTitle1.setText(StringUtils.trimText(title));
                    tv = viewHolderNomal.tvNewsItemTitle1;

                    // Live entries follow the live read-count switch; the others follow the
                    // general one.
                    if (articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount1.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount1.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount1.setText(countClick);

                    // Missing or switched-off times leave empty text; the view's visibility is set
                    // from showPublishTime further down.
                    if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                        viewHolderNomal.tvNewsItemPublishTime1.setText(publishTime);
                    } else {
                        viewHolderNomal.tvNewsItemPublishTime1.setText("");
                    }

                    // The tag label shows only for a non-empty tag.
                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag1.setText(tag);
                    } else {

                        viewHolderNomal.tvNewsItemTag1.setVisibility(View.GONE);
                    }

                    // articleType "2" shows the media icon, and the audio check below can then
                    // override it.
                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                    }

                    // An audio file name longer than three characters decides the icon by its last
                    // three characters: "mp3" in any letter case shows the voice icon, and
                    // anything else hides the icon. Example: "clip.MP3" shows the voice icon and
                    // "clip.wav" hides it. With no name the video drawable is set, and visibility
                    // stays as the articleType check left it.
                    String audioName = entry.get("音频文件");
                    if (audioName != null && audioName.length() > 3) {

                        String subfix = audioName.substring(audioName.length() - 3, audioName.length());
                        Logger.i("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {

                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag1.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sub_voice));
                        } else {
                            viewHolderNomal.imgNewsItemTag1.setVisibility(View.GONE);
                        }

                    } else {
                        viewHolderNomal.imgNewsItemTag1.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sub_video));
                    }
                    viewHolderNomal.tvNewsItemPublishTime1.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    //放在最后面，不被其他代码影响
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(entry, "fileID"))) {
                        // A read entry, looked up by fileID, gets a dark gray title. The else
                        // branch restores the normal color, which a recycled view needs.
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    //专题
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        // Specials repeat the same read-color choice.
                        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(entry, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle1.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }

                } else {

                    // Single-image layout: only the container on the configured side is shown.
                    viewHolderNomal.includeNewsListItemIncludeNomal.setVisibility(View.VISIBLE);
                    viewHolderNomal.includeNewsListItemIncludeNomalThreeImages.setVisibility(View.GONE);

                    viewHolderNomal.flNewsListNomalLeftImage.setVisibility(imageOnLeft ? View.VISIBLE : View.GONE);
                    viewHolderNomal.flNewsListNomalRightImage.setVisibility(imageOnLeft ? View.GONE : View.VISIBLE);
                    if ("1".equals(defaultImageMode)) {
                        // In mode "1" an entry without pic1 hides both the image and its
                        // container.
                        if (!StringUtils.isEmpty(newPic1)) {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            if (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic1).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            } else {
                                // imageSuffix carries the crop chosen from the ratio resource.
                                Glide.with(context).load(newPic1 + imageSuffix).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                            (imageOnLeft ? viewHolderNomal.flNewsListNomalLeftImage : viewHolderNomal.flNewsListNomalRightImage).setVisibility(View.GONE);
                        }
                        Logger.i("=========viewHolderNomal.newPic1=====", type + "==saImgNewsImageRou11111111=" + newPic1);
                    } else if ("2".equals(defaultImageMode)) {
                        (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                        // Mode "2" keeps the slot visible, and an entry without pic1 gets
                        // defaultImage, center-cropped.
                        if (!StringUtils.isEmpty(newPic1)) {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.VISIBLE);
                            if (newPic1.endsWith(".gif") || newPic1.endsWith(".GIF")) {
                                Glide.with(context).asGif().load(newPic1).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            } else {
                                Glide.with(context).load(newPic1 + imageSuffix).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou);
                            }
                        } else {
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setImageResource(defaultImage);
                            (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                    } else {
                        (imageOnLeft ? viewHolderNomal.saImgNewsImageRou : viewHolderNomal.saImgNewsImageRightRou).setVisibility(View.GONE);
                    }

                    // Same title trimming as the three-image block.
                    viewHolderNomal.tvNewsItemTitle.setText(StringUtils.trimText(title));
                    tv = viewHolderNomal.tvNewsItemTitle;

                    if (articleType != null && articleType.equals("6")) {
                        viewHolderNomal.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                    } else {
                        viewHolderNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                    }
                    viewHolderNomal.tvReadCount.setText(countClick);

                    // Specials, articleType "3", prefer realPublishTime; other rows, and specials
                    // without it, use publishTime. When both are missing the text is left
                    // unchanged.
                    if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(realPublishTime);
                    } else if (!StringUtils.isEmpty(publishTime)) {
                        viewHolderNomal.tvNewsItemPublishTime.setText(publishTime);
                    }

                    // Visibility follows showPublishTime; live rows hide the time again below.
                    viewHolderNomal.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                    if (!StringUtils.isEmpty(tag)) {
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemTag.setText(tag);
                    } else {

                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                    }

                    if (articleType != null && articleType.equals("2")) {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                    }

                    // Same audio-suffix rule as the three-image block.
                    String audioName = entry.get("音频文件");
                    if (audioName != null && audioName.length() > 3) {

                        String subfix = audioName.substring(audioName.length() - 3, audioName.length());
                        Logger.i("subfix", subfix);
                        if (subfix != null && subfix.equalsIgnoreCase("mp3")) {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.VISIBLE);
                            viewHolderNomal.imgNewsItemTag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sub_voice));
                        } else {
                            viewHolderNomal.imgNewsItemTag.setVisibility(View.GONE);
                        }

                    } else {
                        viewHolderNomal.imgNewsItemTag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sub_video));
                    }
                    // The live time starts hidden and is shown again only for live entries that
                    // have a status.
                    viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);

                    // Type label: specials get the special label and colors, live entries a status
                    // label, and other rows none.
                    if (articleType != null && articleType.equals("3")) {
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                        viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                        viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
                    } else if (articleType != null && articleType.equals("6")) {
                        // The status comes from the entry's live start and end times. An empty map
                        // means the times were missing, did not parse, or the end was not after
                        // the start.
                        HashMap<String, String> livingStatusMap = buildTimeStatus(entry, "living");
                        Logger.i("livingStatusMap", livingStatusMap.get("showTime") + " : " + title + " : " + livingStatusMap.get("livingStatus"));

                        // The time line first shows the countdown with the start suffix; the
                        // ongoing case replaces it with the end suffix, and the ended case hides
                        // it.
                        if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                            viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                            viewHolderNomal.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));

                            // -1 stands for a status that did not parse as an integer.
                            int livingStatus = -1;
                            if (livingStatusMap.get("livingStatus") != null) {
                                try {
                                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                                } catch (Exception e) {

                                }
                            }
                            // Status 0, not started: the upcoming label, and the reminder button
                            // on the image side appears when livingShowVideo is 0.
                            if (livingStatus == 0) {
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);

                                if (livingShowVideo == 0) {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.VISIBLE);
                                } else {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                }

                                // The button text says whether a reminder already exists for this
                                // fileID, and its listener toggles the reminder.
                                if (!ReminderManager.isReminderSet(context, Integer.valueOf(entry.get("fileID")))) {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                                } else {
                                    (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                                }
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setOnClickListener(new ReminderClickListener(imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight, entry));
                            } else if (1 == livingStatus) {
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);

                                // Status 1, ongoing: the going label and the countdown to the end;
                                // the reminder is hidden.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                                viewHolderNomal.tvNewsItemLivingTime.setText(
                                        livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));

                            } else if (2 == livingStatus) {
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                // Status 2, ended: the gone label, with the time line and reminder
                                // hidden.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                                viewHolderNomal.tvNewsItemLivingTime.setVisibility(View.GONE);
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            } else {
                                (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                                // Any other status value falls back to the generic live label.
                                viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                                viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                                viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);

                            }
                        } else {
                            (imageOnLeft ? viewHolderNomal.tvNewsLivingReminder : viewHolderNomal.tvNewsLivingReminderRight).setVisibility(View.GONE);
                            // Without a status, the generic live label shows and the reminder
                            // stays hidden.
                            viewHolderNomal.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            viewHolderNomal.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            viewHolderNomal.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                        // Live rows replace the tag and publish time with the type label.
                        viewHolderNomal.tvNewsItemTag.setVisibility(View.GONE);
                        viewHolderNomal.tvNewsItemType.setVisibility(View.VISIBLE);
                        viewHolderNomal.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        // Rows that are neither specials nor live entries hide the type label.
                        viewHolderNomal.tvNewsItemType.setVisibility(View.GONE);
                    }
                    //放在最后面，不被其他代码影响
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(entry, "fileID"))) {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                    //专题
                    if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                        if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(entry, "fileID"))) {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        } else {
                            viewHolderNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                        }
                    }
                }

                break;
            }
            case typeNormalImage: {

                // Three-image row for articleType 1. Each slot shows its picture, or a fixed
                // drawable when the picture is missing; defaultImageMode is not consulted here.
                Bundle extra = new Bundle();
                extra.putString("news_title", columnName);
                extra.putString("columnFullName", columnName);
                extra.putString("logourl", subUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp");

                viewHolderImageNomal.layNewsNomalTitle.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
                viewHolderImageNomal.layNewsNomalTitle.setOnClickListener(new TitleClickListener(viewHolderImageNomal.ivTitleImageNomal, items.get(position), position, extra));
                viewHolderImageNomal.tvTitleImageNomal.setText(columnName);
                Glide.with(context).load(subUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderImageNomal.ivTitleImageNomal);
                viewHolderImageNomal.tvNewsItemTitle.setText(StringUtils.trimText(title));
                tv = viewHolderImageNomal.tvNewsItemTitle;

                // typeNormalImage comes only from articleType 1, so the general read-count switch
                // applies.
                viewHolderImageNomal.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderImageNomal.tvReadCount.setText(countClick);

                // The time is set only when present and enabled; otherwise the view keeps its
                // current text and visibility.
                if (!StringUtils.isEmpty(publishTime) && showPublishTime) {
                    viewHolderImageNomal.tvNewsItemPublishTime.setText(publishTime);
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderImageNomal.tvNewsItemTag.setText(tag);
                } else {

                    viewHolderImageNomal.tvNewsItemTag.setVisibility(View.GONE);
                }

                // Non-GIF pictures get the 240 by 180 fill crop; GIFs load animated and uncropped.
                if (!StringUtils.isEmpty(newPic1)) {
                    if (!newPic1.endsWith(".gif") && !newPic1.endsWith(".GIF")) {
                        Glide.with(context).load(newPic1 + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderImageNomal.saImgNewsImageRou1);
                    } else {
                        Glide.with(context).asGif().load(newPic1).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderImageNomal.saImgNewsImageRou1);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou1.setImageResource(R.drawable.new_list_nomal_item_image);
                }

                Logger.i("=========viewHolderImageNomal.newPic1=====", "==saImgNewsImageRou122222=" + newPic1);

                if (!StringUtils.isEmpty(newPic2)) {
                    if (!newPic2.endsWith(".gif") && !newPic2.endsWith(".GIF")) {
                        Glide.with(context).load(newPic2 + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderImageNomal.saImgNewsImageRou2);
                    } else {
                        Glide.with(context).asGif().load(newPic2).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.new_list_nomal_item_image).into(viewHolderImageNomal.saImgNewsImageRou2);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou2.setImageResource(R.drawable.new_list_nomal_item_image);
                }

                if (!StringUtils.isEmpty(newPic3)) {
                    if (!newPic3.endsWith(".gif") && !newPic3.endsWith(".GIF")) {
                        Glide.with(context).load(newPic3 + "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(defaultImage).into(viewHolderImageNomal.saImgNewsImageRou3);
                    } else {
                        Glide.with(context).asGif().load(newPic3).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultImage).into(viewHolderImageNomal.saImgNewsImageRou3);
                    }
                } else {
                    viewHolderImageNomal.saImgNewsImageRou3.setImageResource(R.drawable.new_list_nomal_item_image);
                }

                // Same sizing and 6 dp gaps as the three-image block of the plain layout.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                params1.rightMargin = DensityUtils.dip2px(context, 6);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);
                params2.rightMargin = DensityUtils.dip2px(context, 6);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(threeImageWidth, threeImageHeight);

                viewHolderImageNomal.saImgNewsImageRou1.setLayoutParams(params1);
                viewHolderImageNomal.saImgNewsImageRou2.setLayoutParams(params2);
                viewHolderImageNomal.saImgNewsImageRou3.setLayoutParams(params3);

                //放在最后面，不被其他代码影响

                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(entry, "fileID"))) {
                    // Read entries get the dark gray title.
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderImageNomal.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                break;
            }
            case typeAd: {

                // Same title-bar extras as the plain rows.
                Bundle extra = new Bundle();
                extra.putString("news_title", columnName);
                extra.putString("columnFullName", columnName);
                extra.putString("logourl", subUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp");

                viewHolderAd.layNewsItemTitle.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
                viewHolderAd.layNewsItemTitle.setOnClickListener(new TitleClickListener(viewHolderAd.ivAdTitle, items.get(position), position, extra));
                viewHolderAd.tvAdTitle.setText(columnName);
                Glide.with(context).load(subUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderAd.ivAdTitle);
                viewHolderAd.tvNewsItemTitle.setText(StringUtils.trimText(title));
                tv = viewHolderAd.tvNewsItemTitle;

                // sizeScale defaults to 3, and a missing or non-numeric entry value also gives 3.
                // AspectRatioUtil turns it into the ratio code of the frame around the ad image.
                if (!StringUtils.isEmpty(imgUrl)) {
                    int sizeScale = 3;
                    if (entry != null) {
                        try {
                            sizeScale = Integer.parseInt(entry.get("sizeScale"));
                        } catch (Exception e) {
                            sizeScale = 3;
                        }
                    }

                    viewHolderAd.layoutAdRatio.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(sizeScale));

                    // The ad image loads with a width-720 fit query and the ad placeholder.
                    Glide.with(context).load(imgUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_0/auto-orient,0/format,webp").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.new_list_nomal_item_image_ad).into(viewHolderAd.imgNewsItemImage);

                } else {

                    // Without an image URL the ad placeholder is shown and the frame ratio is left
                    // as it was.
                    viewHolderAd.imgNewsItemImage.setImageResource(R.drawable.new_list_nomal_item_image_ad);

                }
                break;
            }
            case typeActive: {
                // This branch reads entry directly, so it relies on an entry having been resolved
                // for the row.
                Logger.d("SubAdapter", "SubAdapter-TYPES_7-title" + title);
                Logger.d("SubAdapter", "SubAdapter-TYPES_7-viewHolderBigActive:" + entry.toString());

                // Same title-bar extras as the other rows.
                Bundle extra = new Bundle();
                extra.putString("news_title", columnName);
                extra.putString("columnFullName", columnName);
                extra.putString("logourl", subUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp");

                viewHolderBigActive.layNewsBigTitle.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
                viewHolderBigActive.layNewsBigTitle.setOnClickListener(new TitleClickListener(viewHolderBigActive.ivTitleBig, items.get(position), position, extra));
                viewHolderBigActive.tvTitleBig.setText(columnName);
                Glide.with(context).load(subUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderBigActive.ivTitleBig);
                viewHolderBigActive.tvNewsItemTitle.setText(StringUtils.trimText(title));
                tv = viewHolderBigActive.tvNewsItemTitle;

                // Activity rows follow the general read-count switch.
                viewHolderBigActive.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                viewHolderBigActive.tvReadCount.setText(countClick);

                //活动、问卷、投票 searchStartTimes
                String voteEndTime;
                // The start keys decide which kind of window the row shows: an activity start wins
                // over a vote start, which wins over an ask start. An entry with both vote and ask
                // starts is treated as a vote, and the text "null" in any letter case counts as
                // missing.
                String activeEndTime = entry.get(activeEndKey);
                String activeStartTime = entry.get(activeStartKey);
                String voteStartTime = entry.get(voteStartKey);
                voteEndTime = entry.get(voteEndKey);
                String askStartTime = entry.get(askStartKey);
                String askEndTime = entry.get(askEndKey);
                HashMap<String, String> livingStatusMap = null;
                String articleTag = "";
                //如果为活动、问卷、投票，显示相应活动、问卷、投票时间
                if (activeStartTime != null && !"null".equalsIgnoreCase(activeStartTime) && activeStartTime.length() > 0) {
                    articleTag = "active";
                    livingStatusMap = buildTimeStatus(entry, articleTag);
                    // publishTime is replaced by the countdown text from buildTimeStatus.
                    publishTime = livingStatusMap.get("showTime");
                } else if (voteStartTime != null && !"null".equalsIgnoreCase(voteStartTime) && voteStartTime.length() > 0) {
                    articleTag = "vote";
                    livingStatusMap = buildTimeStatus(entry, articleTag);
                    publishTime = livingStatusMap.get("showTime");

                } else if (askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                    articleTag = "ask";
                    livingStatusMap = buildTimeStatus(entry, articleTag);
                    publishTime = livingStatusMap.get("showTime");

                }

                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);
                Logger.i("AAAAAAAAAA:", "" + entry.get("title"));
                // Status 0 shows the waiting label and the time to the start. Status 1 shows the
                // starting label and the time to the end, with ask windows getting their own
                // label. Status 2 shows a back label for its kind and ends with the time hidden. A
                // status that is none of these shows the plain label for its kind.
                if (livingStatusMap != null && !StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                    if ("0".equals(livingStatusMap.get("livingStatus"))) {
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                        viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                        viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                        if (!StringUtils.isEmpty(publishTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(publishTime + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        }
                    } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                        viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                        viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                        viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);

                        if (!StringUtils.isEmpty(publishTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(publishTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }
                        if ("ask".equalsIgnoreCase(articleTag)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting_ask));
                        }
                    } else if (livingStatusMap.get("livingStatus").equals("2")) {
                        if ("active".equalsIgnoreCase(articleTag)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                        } else if ("vote".equalsIgnoreCase(articleTag)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                        } else if ("ask".equalsIgnoreCase(articleTag)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask_back));
                        }
                        viewHolderBigActive.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                        viewHolderBigActive.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                        if (!StringUtils.isEmpty(publishTime)) {
                            viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.VISIBLE);
                            viewHolderBigActive.tvNewsItemPublishTime.setText(publishTime + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                        }

                        viewHolderBigActive.tvNewsItemPublishTime.setVisibility(View.GONE);
                    } else {
                        if ("active".equalsIgnoreCase(articleTag)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active));
                        } else if ("vote".equalsIgnoreCase(articleTag)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote));
                        } else if ("ask".equalsIgnoreCase(articleTag)) {
                            viewHolderBigActive.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_ask));
                        }
                    }
                }

                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.tvNewsItemTag.setText(tag);
                } else {

                    viewHolderBigActive.tvNewsItemTag.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(newPic1)) {
                    viewHolderBigActive.imgNewsItemBigImageRou.setVisibility(View.VISIBLE);
                    if (!newPic1.endsWith(".gif") && !newPic1.endsWith(".GIF")) {
                        // bigPic 2 gives sizeScale 3 and the ad-shaped placeholder, and bigPic 1
                        // gives 5 and the big placeholder. Any other value leaves 0, which also
                        // takes the big placeholder. A missing bigPic counts as 0; a non-numeric
                        // one makes parseInt throw.
                        int sizeScale = 0;
                        bigPicType = StringUtils.isEmpty(MapUtils.getString(entry, "bigPic")) ? 0 : Integer.parseInt(MapUtils.getString(entry, "bigPic"));
                        if (bigPicType == 2) {
                            sizeScale = 3;
                        } else if (bigPicType == 1) {
                            sizeScale = 5;
                        }
                        Logger.d("SubAdapter", "SubAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicType + ",sizeScale:" + sizeScale);
                        viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(sizeScale));
                        coverUrl = newPic1 + "?x-oss-process=image/resize,m_lfit,w_720,limit_0/auto-orient,0/format,webp";
                        Glide.with(context).load(coverUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big).error(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big).into(viewHolderBigActive.imgNewsItemBigImageRou);
                    } else {
                        int sizeScale = 0;
                        bigPicType = StringUtils.isEmpty(MapUtils.getString(entry, "bigPic")) ? 0 : Integer.parseInt(MapUtils.getString(entry, "bigPic"));
                        if (bigPicType == 2) {
                            sizeScale = 3;
                        } else if (bigPicType == 1) {
                            sizeScale = 5;
                        }
                        viewHolderBigActive.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(sizeScale));
                        Glide.with(context).asGif().load(newPic1).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big).error(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big).into(viewHolderBigActive.imgNewsItemBigImageRou);
                    }

                } else {
                    // With no picture, bigPic 0 or 2 shows the ad placeholder and 1 shows the big
                    // one; the frame's ratio is not changed in this branch.
                    int sizeScale = 0;
                    bigPicType = StringUtils.isEmpty(MapUtils.getString(entry, "bigPic")) ? 0 : Integer.parseInt(MapUtils.getString(entry, "bigPic"));
                    if (bigPicType == 2 || bigPicType == 0) {
                        sizeScale = 3;
                    } else if (bigPicType == 1) {
                        sizeScale = 5;
                    }
                    Glide.with(context).load(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big).into(viewHolderBigActive.imgNewsItemBigImageRou);
                }

                Logger.i("=========viewHolderBigActive.newPic1=====", "==imgNewsItemBigImageRou=" + newPic1);

                if (articleType != null && articleType.equals("2")) {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.GONE);
                }

                // Any non-empty audio file name shows the voice icon here, without the mp3 check
                // the plain rows use.
                String audioName = entry.get("音频文件");
                if (audioName != null && audioName.length() > 0) {


                    viewHolderBigActive.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBigActive.imgNewsItemTag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sub_voice));
                } else {
                    viewHolderBigActive.imgNewsItemTag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sub_video));
                }
                // Activity rows hide the live time line and keep the type label visible.
                viewHolderBigActive.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBigActive.tvNewsItemType.setVisibility(View.VISIBLE);

                //放在最后面，不被其他代码影响
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(entry, "fileID"))) {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBigActive.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                break;
            }
            case typeBig9:
            case typeBig10:
            case typeBig11:
            case typeBig12:
            case typeBig13:
            case typeBig14:
            case typeBig15: {

                // Same title-bar extras as the other rows.
                Bundle extra = new Bundle();
                extra.putString("news_title", columnName);
                extra.putString("columnFullName", columnName);
                extra.putString("logourl", subUrl + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp");

                viewHolderBig.layNewsBigTitle.setVisibility(displayMode == 1 ? View.GONE : View.VISIBLE);
                viewHolderBig.layNewsBigTitle.setOnClickListener(new TitleClickListener(viewHolderBig.ivTitleBig, items.get(position), position, extra));
                viewHolderBig.tvTitleBig.setText(columnName);
                Glide.with(context).load(subUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderBig.ivTitleBig);
                viewHolderBig.tvNewsItemTitle.setText(StringUtils.trimText(title));
                tv = viewHolderBig.tvNewsItemTitle;

                // Live entries follow the live read-count switch.
                if (articleType != null && articleType.equals("6")) {
                    viewHolderBig.tvReadCount.setVisibility(showLiveReadCount ? View.VISIBLE : View.GONE);
                } else {
                    viewHolderBig.tvReadCount.setVisibility(showReadCount ? View.VISIBLE : View.GONE);
                }
                viewHolderBig.tvReadCount.setText(countClick);

                // Specials prefer realPublishTime, as in the plain rows.
                if (articleType.equals("3") && !StringUtils.isEmpty(realPublishTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(realPublishTime);
                } else if (!StringUtils.isEmpty(publishTime)) {
                    viewHolderBig.tvNewsItemPublishTime.setText(publishTime);
                }

                viewHolderBig.tvNewsItemPublishTime.setVisibility(showPublishTime ? View.VISIBLE : View.GONE);
                if (!StringUtils.isEmpty(tag)) {
                    viewHolderBig.tvNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemTag.setText(tag);
                } else {

                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                }

                // The live time and the reminder start hidden in big rows. The reminder stays
                // hidden for every status, though upcoming rows still get its text and listener.
                viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                // Specials get the special label and colors.
                if (articleType != null && articleType.equals("3")) {

                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_zt_text_color));
                    viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_zt);
                    viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));

                } else if (articleType != null && articleType.equals("6")) {
                    //直播
                    HashMap<String, String> livingStatusMap = buildTimeStatus(entry, "living");

                    // With a status, the time first shows the countdown with the start suffix
                    // under the blue label; the branches below restyle it for each status.
                    if (!StringUtils.isEmpty(livingStatusMap.get("livingStatus"))) {
                        viewHolderBig.tvNewsItemLivingTime.setVisibility(View.VISIBLE);
                        viewHolderBig.tvNewsItemLivingTime.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        if ("0".equals(livingStatusMap.get("livingStatus"))) {//未开始
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                            if (!ReminderManager.isReminderSet(context, Integer.valueOf(entry.get("fileID")))) {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                            } else {
                                viewHolderBig.tvNewsLivingReminder.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                            }
                            viewHolderBig.tvNewsLivingReminder.setOnClickListener(new ReminderClickListener(viewHolderBig.tvNewsLivingReminder, entry));
                        } else if ("1".equals(livingStatusMap.get("livingStatus"))) {//进行中
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_starting);
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

                            viewHolderBig.tvNewsItemLivingTime.setText(
                                    livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));


                        } else if ("2".equals(livingStatusMap.get("livingStatus"))) {//已结束
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                            viewHolderBig.tvNewsItemLivingTime.setVisibility(View.GONE);
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.text_color_999));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_ending);
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);
                        } else {
                            viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                            viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                            viewHolderBig.tvNewsLivingReminder.setVisibility(View.GONE);

                        }
                    } else {
                        // Without a status, the generic live label is shown.
                        viewHolderBig.tvNewsItemType.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        viewHolderBig.tvNewsItemType.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        viewHolderBig.tvNewsItemType.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    }
                    // Live rows hide the tag and publish time in favor of the type label.
                    viewHolderBig.tvNewsItemTag.setVisibility(View.GONE);
                    viewHolderBig.tvNewsItemType.setVisibility(View.VISIBLE);
                    viewHolderBig.tvNewsItemPublishTime.setVisibility(View.GONE);

                } else {
                    viewHolderBig.tvNewsItemType.setVisibility(View.GONE);
                }

                // getViewType gives big types only to entries whose bigPic parsed as 1 or 2. Here
                // bigPic 2 selects sizeScale 3 with the ad-shaped placeholder and error image, and
                // any other value selects 5 with the big ones.
                if (!StringUtils.isEmpty(newPic1)) {
                    if (!newPic1.endsWith(".gif") && !newPic1.endsWith(".GIF")) {
                        int sizeScale = 5;
                        bigPicType = Integer.parseInt(MapUtils.getString(entry, "bigPic"));
                        if (bigPicType == 2) {
                            sizeScale = 3;
                        }
                        Logger.d("SubAdapter", "SubAdapter,TYPES_7_BIG-no-gif-isBigMode:" + bigPicType + ",sizeScale:" + sizeScale);
                        viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(sizeScale));
                        coverUrl = newPic1 + "?x-oss-process=image/resize,m_lfit,w_720,limit_0/auto-orient,0/format,webp";
                        Glide.with(context).load(coverUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big).error(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big).into(viewHolderBig.imgNewsItemBigImageRou);
                    } else {
                        // The GIF path uses the same bigPic mapping and loads the picture
                        // animated.
                        int sizeScale;
                        bigPicType = Integer.parseInt(MapUtils.getString(entry, "bigPic"));
                        if (bigPicType == 2) {
                            sizeScale = 3;
                        } else if (bigPicType == 1) {
                            sizeScale = 5;
                        } else {
                            sizeScale = 5;
                        }

                        viewHolderBig.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(sizeScale));
                        Glide.with(context).asGif().load(newPic1).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big).error(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big).into(viewHolderBig.imgNewsItemBigImageRou);
                    }

                } else {
                    // With no picture, bigPic 0 or 2 shows the ad placeholder and 1 shows the big
                    // one; the frame ratio is not touched.
                    int sizeScale = 0;
                    bigPicType = Integer.parseInt(MapUtils.getString(entry, "bigPic"));
                    if (bigPicType == 2 || bigPicType == 0) {
                        sizeScale = 3;
                    } else if (bigPicType == 1) {
                        sizeScale = 5;
                    }
                    Glide.with(context).load(sizeScale == 3 ? R.drawable.new_list_nomal_item_image_ad : R.drawable.new_list_nomal_item_image_big).into(viewHolderBig.imgNewsItemBigImageRou);
                }

                Logger.i("=========viewHolderBig.newPic1=====", "==imgNewsItemBigImageRou=" + newPic1);

                if (articleType != null && articleType.equals("2")) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.GONE);
                }

                // Any non-empty audio name shows the voice icon, as in the activity rows.
                String audioName = entry.get("音频文件");
                if (audioName != null && audioName.length() > 0) {
                    viewHolderBig.imgNewsItemTag.setVisibility(View.VISIBLE);
                    viewHolderBig.imgNewsItemTag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sub_voice));
                } else {
                    viewHolderBig.imgNewsItemTag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_sub_video));
                }

                //放在最后面，不被其他代码影响
                if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(entry, "fileID"))) {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
                //专题
                if (!StringUtils.isEmpty(articleType) && articleType.equals("3")) {
                    if (ReadStatusHelper.isNewsRead(context, MapUtils.getInt(entry, "fileID"))) {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    } else {
                        viewHolderBig.tvNewsItemTitle.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                    }
                }
                break;
            }
            case typeHeader:
                // The header gets topItems, with topCount as its page count. topItems comes from
                // the last split, so a setTopCount call shows here only after the items are set
                // again.
                headerViewHolder.headerView.setHeaderData(topItems);
                headerViewHolder.headerView.setPageCount(topCount);
                break;
            case typeSubColumn:
                if (newColumns != null && newColumns.size() > 0) {
                    // A new grid view is built on each bind but added only when the gallery is
                    // empty, so a recycled grid row keeps the grid it first received.
                    ViewPagerGridView gridView = new ViewPagerGridView(activity, context, newColumns, showColumns, gridQuery, 0);
                    if (gridView != null && viewHolderSubColumn.layoutGallery.getChildCount() < 1) {
                        viewHolderSubColumn.layoutGallery.addView(gridView);
                    }
                    break;
                } else {
                    // With no sub-columns the gallery is hidden.
                    viewHolderSubColumn.layoutGallery.setVisibility(View.GONE);
                    break;
                }
            case typeRec:
                // Shows up to four recommended columns. Slot 1 is bound whenever the list is
                // non-empty, and slots 2 to 4 appear according to the list size. Example: three
                // columns show slots 1 to 3 and hide slot 4. Missing names become empty text.
                if (recItems != null && recItems.size() > 0) {
                    if (recItems.size() >= 4) {
                        viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                        viewHolderRec.layRecItem3.setVisibility(View.VISIBLE);
                        viewHolderRec.layRecItem4.setVisibility(View.VISIBLE);
                        viewHolderRec.tvRecItem2.setText(recItems.get(1).get("columnName") != null && !recItems.get(1).get("columnName").equals("") ? recItems.get(1).get("columnName").toString() : "");
                        viewHolderRec.tvRecItem3.setText(recItems.get(2).get("columnName") != null && !recItems.get(2).get("columnName").equals("") ? recItems.get(2).get("columnName").toString() : "");
                        viewHolderRec.tvRecItem4.setText(recItems.get(3).get("columnName") != null && !recItems.get(3).get("columnName").equals("") ? recItems.get(3).get("columnName").toString() : "");
                        Glide.with(context).load(recItems.get(1).get("imgUrl") != null && !recItems.get(1).get("imgUrl").equals("") ? recItems.get(1).get("imgUrl").toString() : "").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem2);
                        Glide.with(context).load(recItems.get(2).get("imgUrl") != null && !recItems.get(2).get("imgUrl").equals("") ? recItems.get(2).get("imgUrl").toString() : "").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem3);
                        Glide.with(context).load(recItems.get(3).get("imgUrl") != null && !recItems.get(3).get("imgUrl").equals("") ? recItems.get(3).get("imgUrl").toString() : "").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem4);
                    } else if (recItems.size() == 3) {
                        viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                        viewHolderRec.layRecItem3.setVisibility(View.VISIBLE);
                        viewHolderRec.layRecItem4.setVisibility(View.GONE);
                        viewHolderRec.tvRecItem2.setText(recItems.get(1).get("columnName") != null && !recItems.get(1).get("columnName").equals("") ? recItems.get(1).get("columnName").toString() : "");
                        viewHolderRec.tvRecItem3.setText(recItems.get(2).get("columnName") != null && !recItems.get(2).get("columnName").equals("") ? recItems.get(2).get("columnName").toString() : "");
                        Glide.with(context).load(recItems.get(1).get("imgUrl") != null && !recItems.get(1).get("imgUrl").equals("") ? recItems.get(1).get("imgUrl").toString() : "").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem2);
                        Glide.with(context).load(recItems.get(2).get("imgUrl") != null && !recItems.get(2).get("imgUrl").equals("") ? recItems.get(2).get("imgUrl").toString() : "").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem3);
                    } else if (recItems.size() == 2) {
                        viewHolderRec.layRecItem2.setVisibility(View.VISIBLE);
                        viewHolderRec.layRecItem3.setVisibility(View.GONE);
                        viewHolderRec.layRecItem4.setVisibility(View.GONE);
                        viewHolderRec.tvRecItem2.setText(recItems.get(1).get("columnName") != null && !recItems.get(1).get("columnName").equals("") ? recItems.get(1).get("columnName").toString() : "");
                        Glide.with(context).load(recItems.get(1).get("imgUrl") != null && !recItems.get(1).get("imgUrl").equals("") ? recItems.get(1).get("imgUrl").toString() : "").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem2);
                    } else if (recItems.size() == 1) {
                        viewHolderRec.layRecItem2.setVisibility(View.GONE);
                        viewHolderRec.layRecItem3.setVisibility(View.GONE);
                        viewHolderRec.layRecItem4.setVisibility(View.GONE);
                    }
                    viewHolderRec.tvRecItem1.setText(recItems.get(0).get("columnName") != null && !recItems.get(0).get("columnName").equals("") ? recItems.get(0).get("columnName").toString() : "");
                    Glide.with(context).load(recItems.get(0).get("imgUrl") != null && !recItems.get(0).get("imgUrl").equals("") ? recItems.get(0).get("imgUrl").toString() : "").centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_topic_discuss_image11).into(viewHolderRec.ivRecItem1);
                    // Effectively final local, so the click listener can use this image as the
                    // shared element.
                    ImageView transitionRecImage = viewHolderRec.ivRecItem1;
                    // Unless ClickGuard reports a too-fast repeat, a tap opens the column detail
                    // screen for this slot with its id, name and logo URL, animating from the
                    // slot's image. Slots hidden by list size still get a listener, but a view
                    // that is GONE receives no taps.
                    viewHolderRec.layRecItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            Intent it = new Intent();
                            it.putExtra("cid", recItems.get(0).get("columnID") != null && !recItems.get(0).get("columnID").equals("") ? recItems.get(0).get("columnID").toString() : "");
                            it.putExtra("news_title", recItems.get(0).get("columnName") != null && !recItems.get(0).get("columnName").equals("") ? recItems.get(0).get("columnName").toString() : "");
                            it.putExtra("columnFullName", recItems.get(0).get("columnName") != null && !recItems.get(0).get("columnName").equals("") ? recItems.get(0).get("columnName").toString() : "");
                            it.putExtra("logourl", (recItems.get(0).get("imgUrl") != null ? recItems.get(0).get("imgUrl") : "") + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp");
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create((View) transitionRecImage, context.getResources().getString(R.string.transitions_name1)));
                            it.setClass(context, SubDetailActivityK.class);
                            // On SDK 16 and later the transition bundle is passed; older versions
                            // start the screen without the animation.
                            if (android.os.Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(it, options.toBundle());
                            } else {
                                context.startActivity(it);
                            }
                        }
                    });
                    ImageView transitionRecImage2 = viewHolderRec.ivRecItem2;
                    viewHolderRec.layRecItem2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            Intent it = new Intent();
                            it.putExtra("cid", recItems.get(1).get("columnID") != null && !recItems.get(1).get("columnID").equals("") ? recItems.get(1).get("columnID").toString() : "");
                            it.putExtra("news_title", recItems.get(1).get("columnName") != null && !recItems.get(1).get("columnName").equals("") ? recItems.get(1).get("columnName").toString() : "");
                            it.putExtra("columnFullName", recItems.get(1).get("columnName") != null && !recItems.get(1).get("columnName").equals("") ? recItems.get(1).get("columnName").toString() : "");
                            it.putExtra("logourl", (recItems.get(1).get("imgUrl") != null ? recItems.get(1).get("imgUrl") : "") + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp");
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create((View) transitionRecImage2, context.getResources().getString(R.string.transitions_name1)));
                            it.setClass(context, SubDetailActivityK.class);
                            if (android.os.Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(it, options.toBundle());
                            } else {
                                context.startActivity(it);
                            }
                        }
                    });
                    ImageView transitionRecImage3 = viewHolderRec.ivRecItem3;
                    viewHolderRec.layRecItem3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            Intent it = new Intent();
                            it.putExtra("cid", recItems.get(2).get("columnID") != null && !recItems.get(2).get("columnID").equals("") ? recItems.get(2).get("columnID").toString() : "");
                            it.putExtra("news_title", recItems.get(2).get("columnName") != null && !recItems.get(2).get("columnName").equals("") ? recItems.get(2).get("columnName").toString() : "");
                            it.putExtra("columnFullName", recItems.get(2).get("columnName") != null && !recItems.get(2).get("columnName").equals("") ? recItems.get(2).get("columnName").toString() : "");
                            it.putExtra("logourl", (recItems.get(2).get("imgUrl") != null ? recItems.get(2).get("imgUrl") : "") + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp");
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create((View) transitionRecImage3, context.getResources().getString(R.string.transitions_name1)));
                            it.setClass(context, SubDetailActivityK.class);
                            if (android.os.Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(it, options.toBundle());
                            } else {
                                context.startActivity(it);
                            }
                        }
                    });
                    ImageView transitionRecImage4 = viewHolderRec.ivRecItem4;
                    viewHolderRec.layRecItem4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            Intent it = new Intent();
                            it.putExtra("cid", recItems.get(3).get("columnID") != null && !recItems.get(3).get("columnID").equals("") ? recItems.get(3).get("columnID").toString() : "");
                            it.putExtra("news_title", recItems.get(3).get("columnName") != null && !recItems.get(3).get("columnName").equals("") ? recItems.get(3).get("columnName").toString() : "");
                            it.putExtra("columnFullName", recItems.get(3).get("columnName") != null && !recItems.get(3).get("columnName").equals("") ? recItems.get(3).get("columnName").toString() : "");
                            it.putExtra("logourl", (recItems.get(3).get("imgUrl") != null ? recItems.get(3).get("imgUrl") : "") + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,0/format,webp");
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create((View) transitionRecImage4, context.getResources().getString(R.string.transitions_name1)));
                            it.setClass(context, SubDetailActivityK.class);
                            if (android.os.Build.VERSION.SDK_INT >= 16) {
                                context.startActivity(it, options.toBundle());
                            } else {
                                context.startActivity(it);
                            }
                        }
                    });
                    // Four or more columns show the more title, which opens the more-columns
                    // screen; fewer columns hide it.
                    if (recItems.size() >= 4) {
                        viewHolderRec.tvRecTitle.setVisibility(View.VISIBLE);
                        viewHolderRec.layRecTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                Intent it = new Intent();
                                it.setClass(context, SubHomeMoreActivityK.class);
                                // columnId is read when the tap happens, so it holds the value
                                // left by the most recent bind, not necessarily this row's.
                                it.putExtra("cid", columnId);
                                context.startActivity(it);
                            }
                        });
                    } else {
                        viewHolderRec.tvRecTitle.setVisibility(View.GONE);
                    }
                    break;
                }
                break;
            case typeQuick:
                if (noticeJson != null) {
                    // Notice block parsed from the entry's noticeJson. The column's article size,
                    // not the length of the notice list, decides how many lines show.
                    NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJson);
                    String columnName = noticeColumn.getColumn().getColumnName();
                    // Column names longer than six characters are cut to six, and tags to three; a
                    // tag "ABCDE" shows as "ABC".
                    if (columnName.length() > 6) {
                        columnName = columnName.substring(0, 6);
                    }
                    String firstquickTag = noticeColumn.getList().get(0).getTag();
                    if (firstquickTag != null && firstquickTag.length() > 3) {
                        firstquickTag = firstquickTag.substring(0, 3);
                    }

                    viewHolderQuick.tvQuickTitle.setText(columnName);
                    if (noticeColumn.getColumn().getArticleSize() >= 3) {
                        viewHolderQuick.layQuickMore.setVisibility(View.VISIBLE);
                        viewHolderQuick.layQuickItem3.setVisibility(View.VISIBLE);
                        viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
                        viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                        viewHolderQuick.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                        viewHolderQuick.tvQuickItem3.setText(noticeColumn.getList().get(2).getTitle());
                        viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() == null || noticeColumn.getList().get(0).getTag().equals("") ? View.GONE : View.VISIBLE);
                        viewHolderQuick.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() == null || noticeColumn.getList().get(1).getTag().equals("") ? View.GONE : View.VISIBLE);
                        viewHolderQuick.tvQuickTag3.setVisibility(noticeColumn.getList().get(2).getTag() == null || noticeColumn.getList().get(2).getTag().equals("") ? View.GONE : View.VISIBLE);
                        String secondquickTag = noticeColumn.getList().get(1).getTag();
                        String thirdquickTag = noticeColumn.getList().get(2).getTag();
                        if (secondquickTag != null && secondquickTag.length() > 3) {
                            secondquickTag = secondquickTag.substring(0, 3);
                        }
                        if (thirdquickTag != null && thirdquickTag.length() > 3) {
                            thirdquickTag = thirdquickTag.substring(0, 3);
                        }
                        viewHolderQuick.tvQuickTag1.setText(firstquickTag);
                        viewHolderQuick.tvQuickTag2.setText(secondquickTag);
                        viewHolderQuick.tvQuickTag3.setText(thirdquickTag);

                        viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap converts the notice to JSON with Gson and back into a
                                // flat string map, the form openItem reads. openItem then gets no
                                // title view, so no text color changes.
                                Gson gson = new Gson();
                                String string = gson.toJson(noticeColumn.getList().get(1));
                                HashMap<String, String> hashMap = parseJsonMap(string);
                                if (hashMap != null) {
                                    openItem(null, hashMap);
                                }
                            }
                        });
                        viewHolderQuick.layQuickItem3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Gson gson = new Gson();
                                String string = gson.toJson(noticeColumn.getList().get(2));
                                HashMap<String, String> hashMap = parseJsonMap(string);
                                if (hashMap != null) {
                                    openItem(null, hashMap);
                                }
                            }
                        });
                        // More opens the column list screen with the notice column converted,
                        // under topStyle and listStyle 1.
                        viewHolderQuick.layQuickMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                Intent it = new Intent();
                                Bundle extras = new Bundle();
                                extras.putInt("topStyle", 1); // 新头条
                                extras.putInt("listStyle", 1); // 排版D
                                extras.putSerializable("column", ColumnConverter.toColumn(noticeColumn));
                                it.putExtras(extras);
                                it.setClass(context, NewsColumnListActivity.class);
                                context.startActivity(it);
                            }
                        });
                    } else {
                        viewHolderQuick.layQuickMore.setVisibility(View.GONE);
                        viewHolderQuick.layQuickItem3.setVisibility(View.GONE);
                        if (noticeColumn.getColumn().getArticleSize() == 2) {
                            String secondquickTag = noticeColumn.getList().get(1).getTag();
                            if (secondquickTag != null && secondquickTag.length() > 3) {
                                secondquickTag = secondquickTag.substring(0, 3);
                            }
                            viewHolderQuick.layQuickItem2.setVisibility(View.VISIBLE);
                            viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickItem2.setText(noticeColumn.getList().get(1).getTitle());
                            viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() == null || noticeColumn.getList().get(0).getTag().equals("") ? View.GONE : View.VISIBLE);
                            viewHolderQuick.tvQuickTag2.setVisibility(noticeColumn.getList().get(1).getTag() == null || noticeColumn.getList().get(1).getTag().equals("") ? View.GONE : View.VISIBLE);
                            viewHolderQuick.tvQuickTag1.setText(firstquickTag);
                            viewHolderQuick.tvQuickTag2.setText(secondquickTag);

                            viewHolderQuick.layQuickItem2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Gson gson = new Gson();
                                    String string = gson.toJson(noticeColumn.getList().get(1));
                                    HashMap<String, String> hashMap = parseJsonMap(string);
                                    if (hashMap != null) {
                                        openItem(null, hashMap);
                                    }
                                }
                            });
                        } else if (noticeColumn.getColumn().getArticleSize() == 1) {
                            viewHolderQuick.layQuickItem2.setVisibility(View.GONE);
                            viewHolderQuick.tvQuickItem1.setText(noticeColumn.getList().get(0).getTitle());
                            viewHolderQuick.tvQuickTag1.setVisibility(noticeColumn.getList().get(0).getTag() == null || noticeColumn.getList().get(0).getTag().equals("") ? View.GONE : View.VISIBLE);
                            viewHolderQuick.tvQuickTag1.setText(firstquickTag);
                        }
                    }
                    viewHolderQuick.layQuickItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Gson gson = new Gson();
                            String string = gson.toJson(noticeColumn.getList().get(0));
                            HashMap<String, String> hashMap = parseJsonMap(string);
                            if (hashMap != null) {
                                openItem(null, hashMap);
                            }
                        }
                    });
                    break;
                }
                break;
            case typeSpecial:
                if (specialJson != null) {
                    // Special block parsed from specialJson. When specialSub is present and
                    // totalSize is above 1, the two form a counter: specialSub "2" with totalSize
                    // 5 shows "2", then "/5", four spaces and the column name.
                    NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJson);
                    if (columnEntity != null) {
                        if (specialSub != null && totalSize > 1) {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.VISIBLE);
                            viewHolderSpecial.tvSpecialNum.setText(specialSub);
                            viewHolderSpecial.tvSpecialTitle.setText("/" + totalSize + "    " + columnEntity.getColumnName());
                        } else {
                            viewHolderSpecial.tvSpecialNum.setVisibility(View.GONE);
                            viewHolderSpecial.tvSpecialTitle.setText(columnEntity.getColumnName());
                        }
                        // hasMore false uses INVISIBLE, which keeps the link's space in the row,
                        // rather than GONE.
                        viewHolderSpecial.tvSpecialMore.setVisibility(columnEntity.hasMore ? View.VISIBLE : View.INVISIBLE);
                        viewHolderSpecial.tvSpecialMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                Intent it = new Intent();
                                Bundle extras = new Bundle();
                                extras.putInt("topStyle", 1); // 新头条
                                extras.putInt("listStyle", 1); // 排版D
                                extras.putSerializable("column", ExchangeColumnBean.exchangeSpecialColumn(columnEntity));
                                it.putExtras(extras);
                                it.setClass(context, NewsColumnListActivity.class);
                                context.startActivity(it);
                            }
                        });
                    }
                }
                break;
            case typeRecSub:
                // The gallery is emptied and a new horizontal list added on each bind, unlike the
                // grid row, so a recycled view shows this entry's sub-columns. After
                // removeAllViews the child count is zero, so the add below runs.
                if (recSubs != null && recSubs.size() > 0) {
                    SubHorizotalList gridView = new SubHorizotalList(activity, context, recName, parentId, recSubs, 2, null, 0, null, null);
                    if (viewHolderRecSub.layoutGallery != null) {
                        viewHolderRecSub.layoutGallery.removeAllViews();
                    }
                    if (gridView != null && viewHolderRecSub.layoutGallery.getChildCount() < 1) {
                        viewHolderRecSub.layoutGallery.addView(gridView);
                    }
                    viewHolderRecSub.layoutGallery.setVisibility(View.VISIBLE);
                    break;
                } else {
                    // No visible sub-columns hides the gallery.
                    viewHolderRecSub.layoutGallery.setVisibility(View.GONE);
                    break;
                }
        }

        // A tap on the whole row opens items[position] and passes this row's title view, which
        // openItem turns gray. A row whose index is past the list end gets no new listener.
        if (convertView != null) {
            if (items.size() > position) {
                convertView.setOnClickListener(new ItemClickListener(tv, items.get(position), position));
            }
        }

        return convertView;
    }


    /**
     * Turns the tapped title gray at once, then routes by articleType: "4" with an ask start opens
     * the ask screen; "0", "2" and "7" open the news detail with headerStyle; "1" the image
     * viewer; "3" the special screen; other "4" and "8" a link; and "6" the live screen. Values
     * such as "5" or "109" open nothing but are still logged and reported. A null articleType does
     * nothing beyond the color change.
     */
    private void openItem(TextView textView, HashMap<String, String> entry) {
        if (textView != null) {
            textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        String articleType = MapUtils.getString(entry, "articleType");
        String askStartTime = entry.get(askStartKey);
        if (articleType != null) {
            // fullColumnName wins; the column's full node name is the fallback, and an empty
            // string is used when neither is set.
            String columnName = "";
            if (!StringUtils.isEmpty(fullColumnName)) {
                columnName = fullColumnName;
            } else if (!StringUtils.isEmpty(column.getFullNodeName())) {
                columnName = column.getFullNodeName();
            }
            // Writes into the map passed in; for row taps that is the entry stored in items, so
            // the key stays on it afterwards.
            entry.put("columnFullColumn", columnName);
            if (articleType.equalsIgnoreCase("4") && askStartTime != null && !"null".equalsIgnoreCase(askStartTime) && askStartTime.length() > 0) {
                NavigationHelper.openAskDetail(context, entry);
            } else if (articleType.equalsIgnoreCase("0") || articleType.equalsIgnoreCase("2")) {
                NavigationHelper.openNewsDetailWithColumn(context, entry, headerStyle);
            } else if (articleType.equalsIgnoreCase("1")) {
                NavigationHelper.openImageViewFromMap(context, entry, headerStyle);
            } else if (articleType.equalsIgnoreCase("3")) {
                NavigationHelper.openSpecialNewsFromMap(context, entry);
            } else if (articleType.equalsIgnoreCase("4")) {
                NavigationHelper.openLinkFromMap(context, entry, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                NavigationHelper.openLivingFromMap(context, entry);
            } else if (articleType.equals("7")) {
                NavigationHelper.openNewsDetailWithColumn(context, entry, headerStyle);
            } else if (articleType.equals("8")) {
                NavigationHelper.openLinkFromMap(context, entry, articleType);
            }
            Logger.d("SubAdapter", "SubAdapter-news-list-item-onClick-data-" + entry);
            // Reports the tap with the chosen column name and the entry's fileID.
            AnalyticsReporter.getInstance().reportArticleListItemClick(columnName, MapUtils.getString(entry, "fileID"));
        }

    }

    /**
     * Flattens the top-level keys of a JSON object into strings: numbers become their text, nested
     * objects and arrays their JSON text, and JSON null the text null. Example:
     * {"fileID":12,"tag":null} gives fileID "12" and tag "null". On a parse error it prints the
     * trace and returns an empty map; the result is never null.
     */
    private HashMap<String, String> parseJsonMap(String jsonStr) {
        HashMap<String, String> jsonMap = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> iterator = jsonObject.keys();
            String key = null;
            String value = null;

            while (iterator.hasNext()) {
                key = iterator.next().toString();
                value = jsonObject.get(key).toString();
                jsonMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonMap;
    }

    /**
     * Views of the plain layout, which holds both a single-image block and a three-image block;
     * fields ending in 1 belong to the three-image block. ButterKnife.bind fills each annotated
     * field by id and throws when a required id is missing from the inflated layout.
     */
    static class ViewHolderNomal {

        @BindView(R.id.tv_news_item_title_1)
        TextView tvNewsItemTitle1;
        @BindView(R.id.tv_news_item_publish_time_1)
        TextView tvNewsItemPublishTime1;
        @BindView(R.id.tv_read_count_1)
        TextView tvReadCount1;
        @BindView(R.id.tv_comment_count_1)
        TextView tvCommentCount1;
        @BindView(R.id.tv_news_item_tag_1)
        TextView tvNewsItemTag1;
        @BindView(R.id.img_news_item_tag_1)
        ImageView imgNewsItemTag1;

        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        View includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.item_sub_title_riv)
        ImageView ivTitleNomal;
        @BindView(R.id.item_sub_title_tv)
        TextView tvTitleNomal;
        @BindView(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.sa_img_news_image_rou)
        ImageView saImgNewsImageRou;
        @BindView(R.id.sa_img_news_image_right_rou)
        ImageView saImgNewsImageRightRou;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;
        @BindView(R.id.img_comment_ico)
        ImageView imgCommentIco;
        @BindView(R.id.readCount_ico)
        ImageView readCountIco;
        /**
         * Containers for the image on the left or right; getView shows the one imageOnLeft
         * selects.
         */
        @BindView(R.id.fl_news_list_nomal_left_image)
        FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.include_news_list_item_include_nomal)
        View includeNewsListItemIncludeNomal;
        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        /**
         * Reminder buttons next to the left and right image slots, picked with the same
         * imageOnLeft choice.
         */
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_living_reminder_right)
        TextView tvNewsLivingReminderRight;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Views of the three-image layout used by articleType 1 rows, including the column title bar.
     */
    static class ViewHolderImageNomal {


        @BindView(R.id.item_sub_title_riv)
        ImageView ivTitleImageNomal;
        @BindView(R.id.item_sub_title_tv)
        TextView tvTitleImageNomal;
        @BindView(R.id.item_sub_home_nomal_title_lay)
        LinearLayout layNewsNomalTitle;
        @BindView(R.id.image_station)
        LinearLayout imageStation;
        @BindView(R.id.sa_img_news_round_image1)
        ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        ImageView saImgNewsImageRou3;
        @BindView(R.id.img_read_count)
        ImageView imgReadCount;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.img_comment_count)
        ImageView imgCommentCount;
        @BindView(R.id.img_time_ico)
        ImageView imgTimeIco;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.imagelist_count)
        TextView imagelistCount;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;

        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Container for the grid view. It shares its id with the recommended sub-column holder because
     * both use one layout.
     */
    static class ViewHolderSubColumn {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Four recommended column slots, each with image, name and clickable layout, plus the title
     * bar and more label.
     */
    static class ViewHolderRec {
        @BindView(R.id.item_sub_home_rec_iv1)
        ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_iv2)
        ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_iv3)
        ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_iv4)
        ImageView ivRecItem4;
        @BindView(R.id.item_sub_home_rec_tv1)
        TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_tv2)
        TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_tv3)
        TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_tv4)
        TextView tvRecItem4;
        @BindView(R.id.item_sub_home_rec_lay1)
        LinearLayout layRecItem1;
        @BindView(R.id.item_sub_home_rec_lay2)
        LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_lay3)
        LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_lay4)
        LinearLayout layRecItem4;
        @BindView(R.id.item_sub_home_rec_lay)
        LinearLayout layRecTitle;
        @BindView(R.id.item_sub_home_rec_tv)
        TextView tvRecTitle;


        ViewHolderRec(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Notice block: title, more link and three lines, each with a tag label.
     */
    static class ViewHolderQuick {
        @BindView(R.id.news_quick_title_tv)
        TextView tvQuickTitle;
        @BindView(R.id.news_quick_more_lay)
        LinearLayout layQuickMore;
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_lay2)
        LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_lay3)
        LinearLayout layQuickItem3;
        @BindView(R.id.news_quick_item_context_tv1)
        TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_context_tv2)
        TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;


        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Special block: counter, title and more link.
     */
    static class ViewHolderSpecial {
        @BindView(R.id.news_special_item_num_tv)
        TextView tvSpecialNum;
        @BindView(R.id.news_special_item_title_tv)
        TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_more_tv)
        TextView tvSpecialMore;

        ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Container for the horizontal sub-column list.
     */
    static class ViewHolderRecSub {
        @BindView(R.id.ll_gallery)
        LinearLayout layoutGallery;


        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Ad row: column title bar, ratio frame around the image, and title.
     */
    static class ViewHolderAd {
        @BindView(R.id.item_sub_title_riv)
        ImageView ivAdTitle;
        @BindView(R.id.item_sub_title_tv)
        TextView tvAdTitle;
        @BindView(R.id.item_sub_home_ad_title_lay)
        LinearLayout layNewsItemTitle;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.img_news_item_round_image)
        ImageView imgNewsItemImage;
        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        ViewHolderAd( View view) {

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by the big layout and the activity layout, so both layouts must define every id bound
     * here.
     */
    static class ViewHolderBig {
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.img_comment_count_ico)
        ImageView imgCommentCountIco;
        @BindView(R.id.img_read_count_ico)
        ImageView imgReadCountIco;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.img_news_item_time_icon)
        ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_publish_time)
        TextView tvNewsItemPublishTime;

        @BindView(R.id.tv_news_item_title)
        TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_tag)
        TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_tag)
        ImageView imgNewsItemTag;

        @BindView(R.id.tv_news_item_type)
        TextView tvNewsItemType;
        @BindView(R.id.tv_news_item_living_time)
        TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_living_reminder)
        TextView tvNewsLivingReminder;

        @BindView(R.id.item_sub_title_riv)
        ImageView ivTitleBig;
        @BindView(R.id.item_sub_title_tv)
        TextView tvTitleBig;
        @BindView(R.id.item_sub_home_big_title_lay)
        LinearLayout layNewsBigTitle;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView imgNewsItemBigImageRou;

        @BindView(R.id.tv_news_item_abstract)
        TextView tvNewsItemAbstract;

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The header view is itself the row view, so no ButterKnife binding is needed.
     */
    private static class HeaderViewHolder {
        NewHeaderView headerView;
    }

    /**
     * Opens the column detail screen for the entry captured at bind time. The clicked item,
     * position and transition options are set before the fast-click check, so a repeat tap that is
     * suppressed still updates them.
     */
    public class TitleClickListener implements View.OnClickListener {
        HashMap<String, String> entry;
        int position;
        Bundle extra;
        ImageView imageIcon;

        public TitleClickListener(ImageView imageIcon, HashMap<String, String> entry, int position, Bundle extra) {
            this.entry = entry;
            this.extra = extra;
            this.imageIcon = imageIcon;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            setClickedItem(entry);
            setClickedPosition(position);
            // The column id comes from the entry's columnID key; the extras bundle adds the column
            // name and logo URL.
            String cid = MapUtils.getString(entry, "columnID");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Pair.create((View) imageIcon, context.getResources().getString(R.string.transitions_name1)));
            if (ClickGuard.isFastClick()) {
                return;
            }

            Intent it = new Intent();

            it.setClass(context, SubDetailActivityK.class);
            it.putExtra("cid", cid);
            it.putExtras(extra);

            // SDK 16 and later pass the shared-element transition; older versions start the screen
            // plainly.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                context.startActivity(it, options.toBundle());
            } else {
                context.startActivity(it);
            }
        }
    }

    /**
     * Row tap: it records the item and position, sets the pager fragment's shared
     * autoRefreshEnabled flag to true, then opens the entry. It has no fast-click check.
     */
    public class ItemClickListener implements View.OnClickListener {
        HashMap<String, String> item;
        int position;
        TextView textView;

        public ItemClickListener(TextView textView, HashMap<String, String> item, int position) {
            this.item = item;
            this.position = position;
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            setClickedItem(item);
            setClickedPosition(position);
            NewsViewPagerFragment.autoRefreshEnabled = true;
            openItem(textView, item);
        }
    }

    /**
     * Stores the tapped row position; the listeners call it before navigating.
     */
    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    /**
     * Stores the tapped entry by reference.
     */
    public void setClickedItem(HashMap<String, String> item) {
        this.clickedItem = item;
    }

    /**
     * Works out where the current time falls in an entry's window. The type string picks the key
     * pair: "living", "active" and "vote" are matched ignoring case, "ask" exactly. Both times
     * must be present, parse with the minute pattern, and have the end after the start; otherwise
     * the map comes back empty.
     */
    private HashMap<String, String> buildTimeStatus(HashMap<String, String> item, String type) {

        HashMap<String, String> map = new HashMap<>();

        String startTimeStr = "";
        String endTimeStr = "";
        if ("living".equalsIgnoreCase(type)) {
            startTimeStr = item.get(livingStartKey);
            endTimeStr = item.get(livingEndKey);
        } else if ("active".equalsIgnoreCase(type)) {
            startTimeStr = item.get(activeStartKey);
            endTimeStr = item.get(activeEndKey);
        } else if ("vote".equalsIgnoreCase(type)) {
            startTimeStr = item.get(voteStartKey);
            endTimeStr = item.get(voteEndKey);
        } else if ("ask".equals(type)) {
            startTimeStr = item.get(askStartKey);
            endTimeStr = item.get(askEndKey);
        }
        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {
            String showTime = "";
            Logger.d("SubAdapter", "SubAdapter-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
            // Now goes through the same parse as the two window times, so all three Dates are
            // compared on the same footing.
            Date nowTime = DateUtils.parseDate(DateUtils.now(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");
            if (startTime != null && endTime != null && endTime.after(startTime)) {
                // With the start an hour ahead, status is "0" and showTime is the difference to
                // the start; between start and end it is "1" with the difference to the end; after
                // the end it is "2" with no showTime. A current time exactly equal to the start or
                // end is neither before nor after, so the status is an empty string.
                if (nowTime.before(startTime)) {
                    showTime = DateUtils.formatDiff(null, nowTime, startTime);
                    map.put("livingStatus", "0");
                    map.put("showTime", showTime);
                    Logger.d("SubAdapter", "SubAdapter-sortLivingListData-1-" + showTime);
                }
                else if (nowTime.after(startTime) && nowTime.before(endTime)) {
                    showTime = DateUtils.formatDiff(null, nowTime, endTime);
                    map.put("livingStatus", "1");
                    map.put("showTime", showTime);
                } else if (nowTime.after(endTime)) {
                    showTime = DateUtils.formatDiff(null, nowTime, endTime);
                    map.put("livingStatus", "2");
                } else {
                    map.put("livingStatus", "");
                }
            }

        }

        return map;

    }

    /**
     * Toggles a live reminder for the entry captured at bind time, using the live start time
     * parsed when the listener was created.
     */
    public class ReminderClickListener implements View.OnClickListener {
        Date alarmTime;

        HashMap<String, String> item;
        TextView reminderView;

        public ReminderClickListener(TextView view, HashMap<String, String> item) {
            this.reminderView = view;
            this.item = item;
            this.alarmTime = DateUtils.parseDate(item.get(livingStartKey), "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {

            // The bean carries fileID, linkID, title and start time. fileID and linkID must be
            // integer text for Integer.valueOf.
            ReminderBean reminder = new ReminderBean();

            reminder.setFileId(Integer.valueOf(item.get("fileID")));
            reminder.setLinkID(Integer.valueOf(item.get("linkID")));
            reminder.setTitle(item.get("title"));
            reminder.setAlarm(alarmTime.getTime());

            // With no reminder yet, it schedules one, saves the bean, and shows the set text and
            // toast. Otherwise it deletes the stored bean, cancels the alarm, and restores the add
            // text with a cancel toast.
            if (!ReminderManager.isReminderSet(context, Integer.valueOf(item.get("fileID")))) {
                // 开始前两分钟提醒
                long remind = alarmTime.getTime() - 120000L;
                // Example: a start of 20:00 gives an alarm at 19:58. The alarm is scheduled before
                // the bean is saved.
                ReminderManager.setReminder(context, reminder, remind);
                ReminderStore.getInstance().save(reminder);
                reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
                ToastUtil.show(context, ReaderApplication.getInstace().getResources().getString(R.string.special_alert_start));
            } else {
                ReminderStore.getInstance().delete(reminder);
                ReminderManager.cancelReminder(context, reminder);
                reminderView.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_add_alert));
                ToastUtil.show(context, ReaderApplication.getInstace().getResources().getString(R.string.special_cancle_alert));
            }

        }
    }


    // The list host's video calls: these rows play no video inline, so there is no player and nothing to stop.
    public com.aliplayer.model.widget.AliyunVodPlayerView getPlayerView() {
        return null;
    }

    public boolean isVideoPlaying() {
        return false;
    }

    /**
     * Takes the player but keeps no reference to it.
     */
    public void attachPlayerView(com.aliplayer.model.widget.AliyunVodPlayerView playerView) {
    }

    public View getVideoItemView() {
        return null;
    }

    public View getBottomVideoView() {
        return null;
    }

    /**
     * Stop, pause, resume and the visibility callbacks below have empty bodies.
     */
    public void stopVideo() {
    }

    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    // A special's header info, kept as NewsAdapter.setHeaderMap keeps it for the same screen.
    HashMap<String, String> specialInfo;

    /**
     * Keeps the caller's map by reference, without copying.
     */
    public void setSpecialInfo(HashMap<String, String> specialInfo) {
        this.specialInfo = specialInfo;
    }
}
