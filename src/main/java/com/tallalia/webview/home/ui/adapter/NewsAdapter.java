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

public class NewsAdapter extends BaseAdapter {

    private AliyunVodPlayerView videoPlayerView;

    public ArrayList<NewColumn> columnList;




    private HeaderHolder headerHolder;

    boolean headerVisible;

    int currentIndex;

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

    private HashMap<String, String> selectedItem;
    private int selectedPosition;

    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> recommendMapList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> askList = new ArrayList<>();

    private static class HeaderHolder{
        NewHeaderView headerView;

    }


    HashMap<String, String> headerMap;
    public int columnId = 0;

    public int columnIndex;
    private String keyword = "";
    private String columnId2 = "&columnId=";

    private int bigPicMode = 0;

    /**
     * 显示几列
     */
    private int gridSpan = 4;

    private String lifeBackground = "";

    private boolean isLoading = false;

    private boolean isMoreSpecialRefreshNeeded = false;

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

    private Drawable placeholderDrawable;

    public CacheManager cacheStore = CacheManager.get(ReaderApplication.applicationContext);


    private boolean showReadCount = true;

    private boolean showLiveReadCount = true;

    private boolean showPublishTime = true;

    /**
     * 配置的默认图片
     */
    private String defaultImageFlag = "1";

    private boolean hasHeaderBanner = false;

    /**
     * 是否隐藏阅读数(默认)
     */
    private boolean hideCountDefault = false;

    /**
     * The application context must be a ThemeData, or this cast throws when the adapter is
     * created.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;


    private boolean isLeftImageMode = true;
    private int paddingDp = 28;

    private int marginDp = 0;

    private View firstCachedView = null;
    private View secondCachedView = null;

    private Activity activity;
    Context context;
    private Column column;
    private int livingVideoFlag;
    private String imageSuffix;
    private String gifSuffix;
    private int placeholderRes;


    public NewsAdapter(Context context, ArrayList<HashMap<String, String>> lstCategoriesServer, int id,
                       Column tab) {
        // The context must be an Activity, or this cast throws.
        this.activity = (Activity) context;
        this.context = context;
        articleList = lstCategoriesServer;

        columnIndex = id;
        column = tab;

        String tabKeyword = column.keyword;
        if (!StringUtils.isEmpty(tabKeyword)) {
            try {
                JSONObject keyJson = new JSONObject(tabKeyword);
                if (keyJson.has("showCols")) {
                    int showCols = keyJson.getInt("showCols");
                    gridSpan = showCols;
                    // showCols outside 1..4 falls back to 4: 6 or 0 gives 4, 3 gives 3.
                    if (showCols > 4 || showCols <= 0) {
                        gridSpan = 4;
                    } else {
                        gridSpan = showCols;
                    }
                }

                // getInt throws when "hideReadCount" is absent, which the catch swallows. gridSpan
                // is already set by then, and hideCountDefault stays false.
                if (1 == keyJson.getInt("hideReadCount")) {
                    hideCountDefault = true;
                }

            } catch (Exception e) {

            }
        }

        lifeBackground = column.colLifeBg;
        // Keeps lifeBackground non-null so later string use needs no null check.
        if (lifeBackground == null) {
            lifeBackground = "";
        }

        // When the resource is not an integer, livingVideoFlag keeps its default of 0.
        try {
            String livingVideoFlag2 = ReaderApplication.getInstace().getResources()
                    .getString(R.string.isLivingShowVideo);
            livingVideoFlag = Integer.parseInt(livingVideoFlag2);
        } catch (Exception e) {

        }


        defaultImageFlag = context.getResources().getString(
                R.string.isShowArticleDefaultImage);


        splitArticles(lstCategoriesServer);


        initReadCountFlags();

        String leftImageNormalRatio = context.getResources().getString(
                R.string.leftImageShowNormalRatio);
        // "1.3334" asks the image service for 240x180 (4:3) and "1.7778" for 240x135 (16:9); any
        // other value falls back to 4:3. The gif suffix drops the webp conversion and leaves the
        // format unchanged.
        if (leftImageNormalRatio.equals("1.3334")) {
            imageSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";

            placeholderRes = R.drawable.holder_43;
            // A theme image from AppPaths.imageDir is used only when the theme names a placeholder
            // and the file exists; otherwise the bundled drawable is used. The blocks below follow
            // the same rule.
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

        // Left-image mode is on only when the resource is exactly "0".
        isLeftImageMode = context.getResources().getString(
                R.string.newListImageIsLeft).equals("0");

        // This 16:9 placeholder is built regardless of the left-image ratio chosen above.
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

        bitmapSource = context.getResources().getDrawable(R.drawable.icon_voice_play2);
        bitmapSource2 = context.getResources().getDrawable(R.drawable.new_item_video_tag);


        /*更新图片宽高*/

        int screenWidth = 1080;
        // Falls back to 1080 px when the activity is destroyed or finishing.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            screenWidth = ScreenUtils.getScreenWidth(context);
            Logger.d("NewsAdapter", "NewsAdapter-displayWith-" + screenWidth);
        }
        displayWidth = screenWidth;


        // The resource must parse as a nonzero float: Float.valueOf throws on other text, and the
        // value divides imageWidth below.
        imageRatio = Float.valueOf(context.getResources().getString(
                R.string.listThreeArticalImageShowNormalRatio));

        String ratio = context.getResources().getString(
                R.string.listThreeArticalImageShowNormalRatio);
        if (ratio.equals("1.3334")) {
            gifSuffixAlt = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
            gifSuffix2 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
            // Reuses drawables built above, so the 4:3 and 16:9 placeholder blocks must run before
            // this one.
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


        // Three images share the width left after paddingDp. At 1080 px and density 3, 28 dp is 84
        // px, so the width is (1080 - 84) / 3 = 332. At ratio 1.3334 the height is 332 / 1.3334 =
        // 248.98, truncated to 248.
        imageWidth = (displayWidth - DensityUtils.dpToPx(context, paddingDp)) / 3;
        imageHeight = (int) ((float) imageWidth / imageRatio);
        Logger.d("NewsAdapter", "NewsAdapter-0-displayWith-" + imageWidth + "，listThreeImageHeightPx：" + imageHeight);


    }

    /**
     * An empty map is never special. A map is special when it has both activity start and end
     * times, or both vote start and end times, or articleType "6" with bigPic other than "0".
     */
    private boolean isSpecialArticle(HashMap<String, String> map) {
        if (map.size() <= 0) {
            return false;
        }
        if ((map.containsKey(activeKey) && (!StringUtils.isEmpty(map.get(activeKey)) && !StringUtils.isEmpty(map.get(activeEndKey))))
                || (map.containsKey(voteStartKey) && (!StringUtils.isEmpty(map.get(voteStartKey)) && !StringUtils.isEmpty(map.get(voteEndKey))))
                || (map.containsKey("articleType") && (map.get("articleType").equalsIgnoreCase("6") && !map.get("bigPic").equalsIgnoreCase("0")))
                ) {
            return true;
        }
        return false;
    }



    private void splitArticles(ArrayList<HashMap<String, String>> lstCategoriesServer) {
        // Raised on every split so the special-article views redraw from the new lists.
        isLoading = true;
        isMoreSpecialRefreshNeeded = true;
        isSingleSpecialRefreshNeeded = true;

        if (columnIndex == 0) {
            // With columnIndex 0 no recommends are split off, and askList becomes the caller's
            // list itself, so changes to either are seen by both.
            askList = lstCategoriesServer;
        } else {
            // Only the first columnIndex items whose articleType is numeric and between 0 and 8 go
            // to recommendMapList; every other item goes to askList in its original order.
            // Example: columnIndex 3 with types "0", "x", "2", "9", "1" gives recommends "0", "2",
            // "1" and asks "x", "9".
            int maxRecommends = Math.min(columnIndex, lstCategoriesServer.size());
            recommendMapList.clear();
            askList.clear();
            for (int i = 0; i < lstCategoriesServer.size(); i++) {
                HashMap<String, String> map = lstCategoriesServer.get(i);
                String articleType = MapUtils.getValue(map, "articleType");
                if (recommendMapList.size() < maxRecommends
                        && StringUtils.isNumeric(articleType)
                        && Integer.parseInt(articleType) >= 0
                        && Integer.parseInt(articleType) <= 8) {
                    recommendMapList.add(map);
                } else {
                    askList.add(map); // 其他的放到askList里
                }
            }
            // Shrinks columnIndex to the number of recommends actually taken, so with columnIndex
            // 3 and only two qualifying items it becomes 2. Once it reaches 0, later calls take
            // the other branch.
            columnIndex = Math.min(columnIndex, recommendMapList.size());
        }

        releaseVideo();
    }

    private Drawable bigPlaceholderDrawable,bigHolderDrawable, subRecHolderDrawable,placeholder43Drawable;
    private Drawable bitmapSource,bitmapSource2;

    private int displayWidth ;
    private float imageRatio;
    private String gifSuffixAlt,gifSuffix2;
    private Drawable holderDrawable;

    private int imageWidth;

    private int imageHeight;
    private String columnFullName;

    private ViewHolderQuick quickHolder = null;

    private int dividerStyle = -1;

    private int clickedPosition = -1;

    /**
     * Holds the title view, item and position captured when the row was bound, so a click acts on
     * that row even after the list changes.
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
            // Selection is recorded before the title is greyed and the article opened, so they see
            // the clicked item.
            setSelectedItem(itemMap);
            setSelectedPosition(position);

            // A static flag shared by every NewsViewPagerFragment, not just this adapter's.
            NewsViewPagerFragment.autoRefreshEnabled = true;

            if (titleView != null) {

                // Greys the title as a read marker, if the row has one.
                titleView.setTextColor(context.getResources()
                        .getColor(R.color.dark_gray));
            }
            openArticle(titleView, itemMap);
        }
    }

}
