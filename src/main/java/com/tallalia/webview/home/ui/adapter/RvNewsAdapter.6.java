package com.tallalia.webview.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ShareFunctionBean;
import com.tallalia.webview.bean.ShareRouteBean;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.reminder.ReminderBean;
import com.tallalia.webview.common.reminder.ReminderManager;
import com.tallalia.webview.common.reminder.ReminderStore;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment;
import com.tallalia.webview.home.ui.newsFragments.NewsViewPagerFragment;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.subscribe.adapter.SubscribeAdapter;
import com.tallalia.webview.subscribe.ui.SubNewsVerticalList;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.widget.PreferenceUtils;
import com.tallalia.webview.widget.TypefaceButton;
import com.tallalia.webview.widget.TypefaceTextView;
import com.youth.banner.util.LogUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnSubscribeClickListener {
    Context context;
    private Activity activity;
    private int columnCount = 4;
    public int columnMode;
    int cardWidth = 1;
    private int displayWidth = 0;
    private int imageWidth;
    private final int verticalPadding = 0;
    private final int horizontalPadding = 32;
    private final int viewType1 = 1;
    private final int viewType2 = 2;
    private final int viewType3 = 3;
    private final int viewType4 = 4;
    private final int viewType5 = 5;
    private final int viewType6 = 6;
    private final int viewType7 = 7;
    private final int viewType8 = 8;
    private final int commentCount = 16;
    private final int likeCount = 19;

    private final int viewType9 = 9;
    private final int viewType10 = 10;
    private final int viewType11 = 11;
    private final int viewCount = 14;
    private final int viewType15 = 15;
    private final int viewType17 = 17;
    private final int viewType18 = 18;
    private final int viewType20 = 20;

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
    private final int textSize = 12;
    private final int viewType13 = 13;
    private Drawable askDrawable;
    private String columnFullName;
    private NewsColumnRvListFragment fragment;
    private int currentPosition;
    private Point screenPoint = new Point();

    private ArrayList<HashMap<String, String>> articleList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> recommendList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
    public int selectedIndex = 0;
    private String baseParams = "";
    private String columnIdParam = "&columnId=";
    private String subtype = "";
    private Boolean fullScreenFlag = Boolean.FALSE;

    private String coverUrl = "直播开始时间";
    private String liveStartKeyAlt = "直播开始时间";
    private String liveEndKey = "直播结束时间";
    private String columnKeyA = "直播结束时间";
    private String activeStartKey = "活动开始时间";
    private String activeEndKey = "活动结束时间";
    private String voteStartKey = "投票开始时间";
    private String cacheKey = "投票结束时间";
    private String articleFileKey = "提问开始时间";
    private String askEndKey = "提问结束时间";
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private Column column;
    private float fontScale;
    private boolean autoPlayEnabled = true;
    private boolean isPaused = true;
    private boolean showPublishTime = true;
    private String defaultImageText = "1";

    private boolean hasColumns = false;
    private boolean hideReadCount = false;
    private boolean imageOnLeft = true;
    private int defaultTypeCode = 28;

    private boolean isHeaderAdded = false;
    private boolean isFooterAdded = false;
    private int headerCount = 0;
    private List<ShareRouteBean> shareRouteList = new ArrayList<>();
    private List<ShareFunctionBean> shareFunctionList = new ArrayList<>();
    private boolean shareLoaded = false;
    /**
     * -1 means no item is chosen for playback.
     */
    private volatile int hoverPosition = -1;
    private int previousPosition = -1;
    private HashMap<Integer, VideoViewHolder> holderMap = new HashMap<>();

    /**
     * context must be an Activity and the RecyclerView's layout manager must be a
     * LinearLayoutManager. Both are cast below and throw ClassCastException otherwise.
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
            // Runs only when the "isautoplay_cache_" preference reads "true" (any case) and the
            // list is non-empty. Otherwise hoverPosition stays -1.
            hoverPosition = findPlayableVideoIndex(0, 0);
        }

        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        playerHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        splitArticleList(aList);
        loadDisplayConfig();
    }
    public OnItemClickListener itemClickListener = null;

    @Override
    public long getItemId(int position) {
        // Ids follow the adapter position, so an item's id changes whenever items are inserted or
        // removed above it.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    String pendingHolder = null;

    /**
     * The application context must be a ThemeData instance or this field's initializer throws
     * ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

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
            // This is a static flag, so setting it affects every NewsViewPagerFragment, not just
            // this list.
            NewsViewPagerFragment.autoRefreshEnabled = true;

            String articleType = MapUtils.getString(item, "articleType");
            if (titleView != null) {
                titleView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            String articleFile = item.get(articleFileKey);
            // With a null articleType nothing is opened or reported. setExtraParams and
            // setColumnIndex have already run by this point.
            if (articleType != null) {

                // Fallback order: the adapter's columnFullName, then the column's full node name,
                // then "". column must be non-null whenever columnFullName is empty.
                String columnFullColumn = !StringUtils.isEmpty(columnFullName) ? columnFullName : (!StringUtils.isEmpty(column.getFullNodeName()) ? column.getFullNodeName() : "");
                // These values are written into the item map itself, so they stay on the list
                // data. The statistics call below reads "columnFullColumn" back from it.
                item.put("columnFullColumn", columnFullColumn);
                item.put("logourl", subtype);

                // Type "4" with a non-empty articleFile (and not the text "null") opens the ask
                // page. This must stay ahead of the plain "4" branch below, which is reached only
                // when articleFile is null, empty or "null".
                if (articleType.equalsIgnoreCase("4") && articleFile != null && !"null".equalsIgnoreCase(articleFile) && articleFile.length() > 0) {
                    NavigationHelper.openAskDetail(context, item);
                } else if (articleType.equalsIgnoreCase("0")) {
                    NavigationHelper.openNewsDetail(context, item, selectedIndex);
                } else if (articleType.equalsIgnoreCase("2")) {
                    NavigationHelper.openVideoDetail(context, item);
                } else if (articleType.equalsIgnoreCase("1")) {
                    NavigationHelper.openImageDetail(context, item, selectedIndex);
                } else if (articleType.equalsIgnoreCase("3")) {
                    NavigationHelper.openSpecialDetail(context, item);
                } else if (articleType.equalsIgnoreCase("4")) {
                    NavigationHelper.openLinkDetail(context, item, articleType);
                } else if (articleType.equalsIgnoreCase("6")) {
                    NavigationHelper.openLiveDetail(context, item);
                } else if (articleType.equals("7")) {
                    NavigationHelper.openNewsDetail(context, item, selectedIndex);
                } else if (articleType.equals("8")) {
                    int adLinkType = MapUtils.getInt(item, "adLinkType");
                    // adLinkType 1 with an empty contentUrl, or any adLinkType other than 1 or 2,
                    // opens nothing. The click is still logged and reported.
                    if (adLinkType == 1) {//广告外链
                        if (!StringUtils.isEmpty(item.get("contentUrl"))) {
                            // Links containing "duiba" (any case) open in CreditActivity. The uid
                            // is appended with "&", so it joins the link's existing query string.
                            // It is added only when an account is returned. activity must be a
                            // BaseActivity here.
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
                        // "id" takes articleLinkID for adArticleType 6 or 3, otherwise articleID.
                        // "aid" takes articleLinkID only for type 20. Example: ty=3,
                        // articleID=100, articleLinkID=200 gives id=200 and aid=100.
                        bundle.putInt("id", ty != 6 && ty != 3 ? id : linkid);
                        bundle.putInt("aid", ty != 20 ? id : linkid);
                        bundle.putString("ti", title);
                        bundle.putInt("ty", ty);
                        bundle.putString("link", utl);
                        // Nothing starts when no Intent is returned for the bundle.
                        Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                }
                Logger.d("SubDetailAdapter", "SubDetailAdapter-news-list-item-onClick-data-" + item);
                AnalyticsReporter.getInstance().reportArticleListItemClick(columnFullColumn, MapUtils.getString(item, "fileID"));
                LogUtils.d("RvNewsAdapter1" + item.toString());
                // The column id falls back to linkID when columnID reads 0. The column name falls
                // back to columnFullColumn when originColumnName is blank.
                StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackNewsListClick(true,
                        MapUtils.getString(item, "fileID"),
                        MapUtils.getInt(item, "columnID") == 0 ? MapUtils.getString(item, "linkID") : MapUtils.getString(item, "columnID"),
                        StringUtils.isBlank(MapUtils.getString(item, "originColumnName")) ?
                                MapUtils.getString(item, "columnFullColumn") : MapUtils.getString(item, "originColumnName"),
                        MapUtils.getString(item, "title"));
            }
        }
    }

    public class AlarmClickListener implements View.OnClickListener {
        TextView alarmText;
        HashMap<String, String> itemData;
        Date startTime;

        public AlarmClickListener(TextView alarmText, HashMap<String, String> data) {
            this.alarmText = alarmText;
            this.itemData = data;
            // The start time is parsed once, here, using "yyyy-MM-dd HH:mm". Later edits to the
            // map are not seen by onClick. coverUrl holds the same key text as liveStartKeyAlt.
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
            // Each tap toggles the reminder, keyed by fileID. With no alarm it adds and saves one;
            // otherwise it deletes the bean and cancels the alarm. A missing or non-numeric fileID
            // or linkID throws NumberFormatException before either branch runs.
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

    private VideoViewHolder lastVisibleHolder = null;

    public boolean autoPlayEnabled2 = true;
    private boolean isPaused2 = false;
    private int lastPlayedPosition = -1;
    private RecyclerView recyclerView;
    public int scrollOffset = 0;
    public int screenHeight = 0;

    private ShareHelper playerHelper;
    private LinearLayoutManager layoutManager;

    // 滚动停止后定位到下一个视频并开始播放，只执行一次
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);
            if (newState == 0) {
                Logger.log("视频列表", "新视频pos: " + layoutManager.findFirstVisibleItemPosition());
                // It jumps to the next item with a top offset of half the screen height, e.g. 1920
                // gives 960 px. While screenHeight is still 0, the item is aligned to the top.
                layoutManager.scrollToPositionWithOffset(currentPosition + 1, screenHeight / 2);
                recyclerView.smoothScrollToPosition(currentPosition + 1);
                // resetPlayState runs before updatePlayPosition and startPlay. startPlay takes
                // hoverPosition as it stands after those two calls.
                resetPlayState();
                updatePlayPosition(currentPosition);
                startPlay(hoverPosition);
                recyclerView.removeOnScrollListener(RvNewsAdapter.this.scrollListener);
            }
        }
    };

    /**
     * Holder for the recommended-comments row. The ViewFlipper cycles the comment views.
     * ButterKnife needs every bound id present in the inflated layout.
     */
    static class ViewHolderRecComments extends RecyclerView.ViewHolder {
        @BindView(R.id.click_layout)
        LinearLayout click_layout;
        @BindView(R.id.linearlayout_1)
        LinearLayout linearlayout_1;
        @BindView(R.id.rec_comments_flipper_1)
        ViewFlipper rec_comments_flipper_1;
        @BindView(R.id.rec_comments_parent_layout)
        LinearLayout rec_comments_parent_layout;
        @BindView(R.id.rec_comments_title)
        TypefaceTextView rec_comments_title;

        ViewHolderRecComments(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the countdown row. The image, count and the left/right labels are bound from the
     * layout.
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

        public ViewHolderCountDown(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the news ranking row. The list itself lives in SubNewsVerticalList.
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

        ViewHolderSubNewsRanking(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the top-three ranking row. Slots lv1 to lv3 each have an avatar, name, hot count,
     * fire icon and v icon.
     */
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
}
