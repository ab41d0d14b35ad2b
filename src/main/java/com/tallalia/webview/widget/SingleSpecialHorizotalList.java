/*
 * Builds one block of a news list as a LinearLayout: it shows a column's articles in one of
 * several layouts chosen from the titleType entry of the extras map, and turns taps into screen
 * launches. The constructor stores its arguments, then initViews inflates the shared layout,
 * caches its child views and fills at most one layout branch; bindHeader then writes the title and
 * wires the more rows, and initStrokeDrawable builds the outlined tag background. Taps end in
 * onItemClick or in per-branch listeners that open detail activities and, when enabled, upload a
 * click record. Scroll callbacks move the horizontal strip when subShowStyle is "4".
 */
package com.tallalia.webview.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.ReadStatusHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.event.scroll.EventListener;
import com.tallalia.webview.core.helper.ScrollLocationHelper;
import com.tallalia.webview.home.ui.special.SpecialIconAdapter;
import com.tallalia.webview.home.ui.special.SpecialStyleAdapter;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.subscribe.presenter.SubFollowPresenter;
import com.tallalia.webview.scroll.SubscribeBaseView;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ShapeUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the four story cells and the two more labels, implements
 * SubscribeBaseView with empty bodies, and receives scroll callbacks as an EventListener once
 * initViews registers it with ScrollLocationHelper.
 */
public class SingleSpecialHorizotalList extends LinearLayout implements SubscribeBaseView, View.OnClickListener, EventListener {

    /**
     * Host activity, kept separately from context because the big-card column route passes it to
     * NavigationHelper.openColumn and the ad route casts it to BaseActivity.
     */
    private Activity activity;
    private Context context;
    private String title;
    private String styleType;
    private String desc;
    private List<RecSubColumn.RecArticlesBean> articles;
    private int columnCount = 1;
    private List<RecSubColumn.RecSubsBean> subs;
    private boolean showTitle;
    private String tagLabel;
    private boolean imageIsLeft;
    private int themeColor;
    /**
     * Application-wide theme state read from the application context, which must therefore be a
     * ThemeData. themeGray 1 selects grey mode, 0 a custom themeColor string, and any other value
     * the theme_color resource; isWiFi chooses between loading real images and showing
     * placeholders.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private String titleType;
    private String showMoreType;
    private String showMoreCid, showMoreCidName;
    /**
     * Created lazily by onItemClick on the first tracked click while R.bool.isOpenForce is true,
     * then reused for every later upload from this widget.
     */
    private ClientInfoPresenter clickTracker;
    private boolean isShowReadCount;
    private boolean isShowTime;
    private int styleFlag;
    /**
     * Stays null when extras is null and defaults to "3" when the key is blank. The value "5"
     * replaces the per-item strip with a GlobalRecBannerView, and "4" lets the scroll callbacks
     * move horizontalScroll.
     */
    private String subShowStyle;
    private HashMap<String, String> extras;
    /**
     * Key looked up in extras for type 7 articles; a non-empty value under it adds isactive = 1 to
     * the detail bundle.
     */
    private String showMoreKey;
    /**
     * Backing store for the cached login JSON that getAccountInfo reads.
     */
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private SubFollowPresenter subFollowPresenter = null;
    private TextView titleTv, titleTv2;
    private TextView moreTv, moreTv2;
    private RelativeLayout moreRelative2;

    /**
     * Rounded 1px outline in the theme colour, shared as background by several tag views in grey
     * or custom-theme mode; the constructor builds it in initStrokeDrawable, after initViews has
     * run.
     */
    private GradientDrawable strokeDrawable;

    /**
     * The call order matters: initViews creates and caches every child view, including
     * subTitleTv2Big and both more rows, that bindHeader writes to, so bindHeader must follow it.
     * extras must be non-null whenever articles is non-empty, because initViews and the click
     * paths read it without a null check.
     */
    public SingleSpecialHorizotalList(Activity activity, Context context, String title, String styleType, String desc, List<RecSubColumn.RecArticlesBean> articles, int columnCount, List<RecSubColumn.RecSubsBean> subs, boolean showTitle, String tagLabel, String liveStartTime, String liveEndTime, final HashMap<String, String> extras, String showMoreKey, boolean isShowReadCount, boolean isShowTime, int styleFlag) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.title = title;
        this.styleType = styleType;
        this.desc = desc;
        this.articles = articles;
        this.columnCount = columnCount;
        this.subs = subs;
        this.showTitle = showTitle;
        this.tagLabel = tagLabel;
        this.liveStartTime = liveStartTime;
        this.liveEndTime = liveEndTime;
        this.extras = extras;
        this.showMoreKey = showMoreKey;
        this.isShowReadCount = isShowReadCount;
        this.isShowTime = isShowTime;
        this.styleFlag = styleFlag;
        // subShowStyle is set only here; with a null extras it stays null, which matches neither
        // "4" nor "5" in the later string comparisons.
        if(extras!=null)
        {
            subShowStyle=extras.get("subShowStyle");
            if(StringUtils.isBlank(subShowStyle))
            {
                // A blank entry falls back to "3", which selects the ordinary per-item strip and
                // leaves the scroll callbacks inactive.
                subShowStyle="3";
            }
        }
        initViews();
        bindHeader();
        initStrokeDrawable();

    }

    /**
     * Inflation constructors only call super: no layout is inflated and no child view field is
     * set, so the binding and click methods cannot be used on an instance built this way.
     */
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the JSON cached under "login" and parses it with Account.objectFromData. Returns null
     * when nothing is cached or the cached string is blank after trimming; onItemClick reads the
     * account through ReaderApplication instead of this method.
     */
    public Account getAccountInfo() {
        Account mAcount = null;

        String accountInfo = cacheManager.getString("login");
        if (accountInfo != null && !accountInfo.trim().equals(""))
            mAcount = Account.objectFromData(accountInfo);

        return mAcount;

    }
    /**
     * 列表项点击跳转
     */
    private void onItemClick(int position, RecSubColumn.RecArticlesBean bean) {
        // Resolves the article first. A non-null bean comes from a GlobalRecBannerView tap, which
        // passes position -1, and is used as is. Otherwise position indexes articles and, when
        // fillListItems recorded title views, that title is greyed at once to mark it read;
        // titleViews indices match articles because fillListItems adds one view per article in
        // order.
        RecSubColumn.RecArticlesBean article;
        if (bean != null) {
            article = bean;
        } else {
            if (titleViews.size() > 0 && titleViews.get(position) != null) {
                titleViews.get(position).setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            article = articles.get(position);
        }

        // Branches on article type: 6 live, 1 gallery, 2 video (only while
        // isUseNewOriginalVideDetails is true), 3 special topic, 7 news detail, 4 link, and a
        // fallback news detail for the rest. A type 2 article with the flag off falls through to
        // the fallback. Every branch except type 2 and the fallback is wrapped in
        // ClickGuard.isFastClick, so a quick second tap is dropped there.
        int articleType = article.getArticleType();
        if(articleType==6){
            // The live screen receives a SeeLiving holder with file and link IDs as strings plus
            // the title, together with the column ID, share picture and click count as join count.
            SeeLiving seeLiving = new SeeLiving();
            seeLiving.fileId = String.valueOf(article.getFileID());
            seeLiving.linkID = String.valueOf(article.getLinkID());
            seeLiving.title = article.getTitle();
            if (!ClickGuard.isFastClick()) {
                Intent intentL = null;
                // The isLivingShowVideo string picks the live screen: "0" opens the picture-list
                // version, any other value the video version.
                if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
                    intentL = new Intent(context, LivingPicListItemDetailActivity.class);
                } else {
                    intentL = new Intent(context, LivingListItemDetailActivity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("seeLiving", seeLiving);
                bundle.putInt("column_id", article.getColumnID());
                // liveStartTime and liveEndTime come from the constructor, not from the tapped
                // article, so every live item in this block passes the same window.
                bundle.putSerializable("liveStartTime", liveStartTime);
                bundle.putSerializable("liveEndTime", liveEndTime);
                bundle.putSerializable("liveJoinCount", article.getCountClick());
                bundle.putString("share_pic",article.getSharePic());
                intentL.putExtras(bundle);
                context.startActivity(intentL);
                // With isOpenForce enabled, each branch uploads a news_page_click event whose JSON
                // holds the file or live ID and a per-type category label; the presenter is
                // created on first use and kept.
                if(ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                    if(clickTracker==null)
                    {
                        clickTracker=new ClientInfoPresenter();
                    }
                    String info="{\"news_id\":\""+seeLiving.fileId+"\",\"category_column_source\":\"直播\",\"section_source\":\"新闻图文列表栏\"}";
                    clickTracker.upload("news_page_click",info);
                }

            }
        }else if(articleType==1){
            // Gallery articles open ImageViewActivity with the comment and praise counts and the
            // discussion-closed flag so that screen can show them without another lookup.
            if (!ClickGuard.isFastClick()) {
                Intent intentL = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("news_id", article.getFileID());
                bundle.putString("news_title", article.getTitle());
                bundle.putString("news_abstract", article.getAbstractX());
                bundle.putInt("countComment", article.getCountDiscuss());
                bundle.putInt("countPraise",  article.getCountPraise());
                bundle.putInt("discussClosed",  article.getDiscussClosed());
                bundle.putInt("column_id",  article.getColumnID());
                bundle.putString("share_pic",  article.getSharePic());
                intentL.putExtras(bundle);
                intentL.setClass(context, ImageViewActivity.class);
                context.startActivity(intentL);
                if(ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                    if(clickTracker==null)
                    {
                        clickTracker=new ClientInfoPresenter();
                    }
                    String info="{\"news_id\":\""+article.getFileID()+"\",\"category_column_source\":\"组图\",\"section_source\":\"新闻图文列表栏\"}";
                    clickTracker.upload("news_page_click",info);
                }
            }
        }else if (articleType==2&&getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)){
            // Video detail has no fast-click guard here; it passes the content URL as column_url,
            // the picture as leftImageUrl, and isShowReadCount as the string "true" or "false".
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putInt("countPraise", article.getCountPraise());
            bundle.putInt("countComment", article.getCountDiscuss());
            Logger.debug("dealItemClick", article.getCountDiscuss() + "");
            bundle.putInt("news_id", article.getFileID());
            bundle.putString("news_title", article.getTitle());
            bundle.putString("news_abstract", article.getAbstractX());

            String leftImageUrl = article.getPic1();
            String sharePic = article.getSharePic();

            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putString("share_pic", sharePic);

            bundle.putString("column_url", article.getContentUrl());
            bundle.putInt("discussClosed", article.getDiscussClosed());
            bundle.putInt("column_id", article.getColumnID());
            bundle.putString("article_type", String.valueOf(2));
            bundle.putString("isShowReadCount", isShowReadCount + "");
            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            context.startActivity(intent);

            if(ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                if(clickTracker==null)
                {
                    clickTracker=new ClientInfoPresenter();
                }
                String info="{\"news_id\":\""+article.getFileID()+"\",\"category_column_source\":\"视频\",\"section_source\":\"新闻图文列表栏\"}";
                clickTracker.upload("news_page_click",info);
            }

        }else if(articleType==3){
            // Specials send IDs as strings ("linkID", "fileID") but the column ID as an int, and
            // use pic1 as the header image.
            if (!ClickGuard.isFastClick()) {
                Intent intentS = new Intent(context,NewsSpecialActivity.class);
                Bundle bundles = new Bundle();
                bundles.putString("specialTitle", article.getTitle());
                bundles.putString("abstract", article.getAbstractX());
                bundles.putString("linkID", article.getLinkID() + "");
                bundles.putString("fileID", article.getFileID() + "");
                bundles.putInt("column_id",article.getColumnID());
                bundles.putString("titleImageUrl", article.getPic1());
                bundles.putString("share_pic", article.getSharePic());
                intentS.putExtras(bundles);
                context.startActivity(intentS);
                if(ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                    if(clickTracker==null)
                    {
                        clickTracker=new ClientInfoPresenter();
                    }
                    String info="{\"news_id\":\""+article.getFileID()+"\",\"category_column_source\":\"专题\",\"section_source\":\"新闻图文列表栏\"}";
                    clickTracker.upload("news_page_click",info);
                }
            }
        }else if(articleType == 7) {// 图文
            // Type 7 opens the news detail screen with extra fields the fallback lacks: a picture
            // fallback from extras, the article version, an audio URL and the isactive flag.
            if (!ClickGuard.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                bundle.putInt("countPraise", article.getCountPraise());
                bundle.putInt("countComment", article.getCountDiscuss());
                Logger.debug("dealItemClick", article.getCountDiscuss() + "");
                bundle.putInt("news_id", article.getFileID());
                bundle.putString("news_title", article.getTitle());
                bundle.putString("news_abstract", article.getAbstractX());

                String leftImageUrl = article.getPic1();
                String sharePic = article.getSharePic();
                // A missing picture is also detected when the field holds the literal text "null";
                // the imgUrl entry of extras then becomes the header image.
                if (leftImageUrl == null || "null".equalsIgnoreCase(leftImageUrl)|| "".equalsIgnoreCase(leftImageUrl)) {
                    leftImageUrl = MapUtils.getString(extras, "imgUrl");
                }
                bundle.putString("leftImageUrl", leftImageUrl);
                bundle.putString("share_pic", sharePic);

                bundle.putString("column_url", article.getContentUrl());
                bundle.putInt("discussClosed", article.getDiscussClosed());
                bundle.putInt("column_id", article.getColumnID());

                bundle.putString("article_version", article.getVersion() + "");
                // The audio URL comes from the block's extras under the audio key, not from the
                // article itself.
                bundle.putString("article_audiourl", MapUtils.getString(extras, "音频文件"));

                // isactive is set only when extras holds a value under showMoreKey that is
                // non-empty and not the text "null"; otherwise the key is absent from the bundle.
                String showMore = MapUtils.getString(extras, showMoreKey);
                if (showMore != null && !"null".equalsIgnoreCase(showMore) && showMore.length() > 0) {
                    bundle.putInt("isactive", 1);
                }
                intent.putExtras(bundle);
                intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                context.startActivity(intent);

                if(ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                    if(clickTracker==null)
                    {
                        clickTracker=new ClientInfoPresenter();
                    }
                    String info="{\"news_id\":\""+article.getFileID()+"\",\"category_column_source\":\"图文\",\"section_source\":\"新闻图文列表栏\"}";
                    clickTracker.upload("news_page_click",info);
                }
            }
        }
        else
        if(articleType==4){
            //链接类型
            if (!ClickGuard.isFastClick()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                Logger.info("zzz", "dfjdakf:" + article.getTitle());
                // Link articles carry type, title, abstract and counts; the file ID and content
                // URL are added as news_id and newsLink.
                bundle.putString("news_title", article.getTitle());
                bundle.putString("news_abstract", article.getAbstractX());
                bundle.putString("article_type", articleType + "");
                bundle.putInt("countPraise", article.getCountPraise());
                bundle.putInt("countComment", article.getCountDiscuss());
                if (4 == articleType) {
                    bundle.putInt("news_id", article.getFileID());
                    bundle.putString("newsLink", article.getContentUrl());
                    if(ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                        if(clickTracker==null)
                        {
                            clickTracker=new ClientInfoPresenter();
                        }
                        String info="{\"news_id\":\""+article.getFileID()+"\",\"category_column_source\":\"链接\",\"section_source\":\"新闻图文列表栏\"}";
                        clickTracker.upload("news_page_click",info);
                    }

                } else {
                    bundle.putInt("news_id", MapUtils.getInt(extras, "advID"));

                    if(ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                        if(clickTracker==null)
                        {
                            clickTracker=new ClientInfoPresenter();
                        }
                        String info="{\"news_id\":\""+article.getFileID()+"\",\"category_column_source\":\"广告\",\"section_source\":\"新闻图文列表栏\"}";
                        clickTracker.upload("news_page_click",info);
                    }
                }
                String leftImageUrl = article.getPic1();
                String sharePic = article.getSharePic();
                // Same picture fallback as the type 7 branch: null, empty or the text "null" is
                // replaced by the imgUrl entry of extras.
                if (leftImageUrl == null || "null".equalsIgnoreCase(leftImageUrl) || "".equalsIgnoreCase(leftImageUrl)) {
                    leftImageUrl = MapUtils.getString(extras, "imgUrl");
                }
                bundle.putString("leftImageUrl", leftImageUrl);
                bundle.putString("share_pic",sharePic);
                bundle.putInt("discussClosed", article.getDiscussClosed());
                // column_id is added only when extras has a columnID key; extras must be non-null
                // on this path.
                if (extras.containsKey("columnID")) {
                    bundle.putInt("column_id", article.getColumnID());
                }
                intent.putExtras(bundle);

                String newsLink = article.getContentUrl();

                // A content URL containing the marker checked here (case-sensitive, unlike the
                // big-card path, which lowercases first) goes to CreditActivity, with "&uid=" and
                // the account's uid appended when someone is logged in. Other non-empty URLs open
                // the link detail screen, and a null or empty URL only shows a toast.
                if (newsLink != null && newsLink.toLowerCase() != null && newsLink.contains("duiba")) {
                    // 跳到积分商城
                    Account mAcount = ReaderApplication.getInstace().getAccountInfo();
                    if (mAcount != null) {
                        newsLink += "&uid=" + mAcount.getUid();
                    }
                    intent.putExtra("url", newsLink);

                    Logger.debug("duiba url", newsLink);
                    intent.setClass(context, CreditActivity.class);
                    context.startActivity(intent);
                } else// 外链跳转
                if (newsLink != null && !newsLink.equals("")) {
                    intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    context.startActivity(intent);
                } else {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "暂无信息");
                }

            }
        }
        else
        {
            // Fallback for every other type, including 0 and type 2 when the new video detail flag
            // is off; it opens the news detail screen without a fast-click guard and without the
            // picture fallback.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putInt("countPraise", article.getCountPraise());
            bundle.putInt("countComment", article.getCountDiscuss());
            Logger.debug("dealItemClick", article.getCountDiscuss() + "");
            bundle.putInt("news_id", article.getFileID());
            bundle.putString("news_title", article.getTitle());
            bundle.putString("news_abstract", article.getAbstractX());

            String leftImageUrl = article.getPic1();
            String sharePic = article.getSharePic();

            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putString("share_pic", sharePic);

            bundle.putString("column_url", article.getContentUrl());
            bundle.putInt("discussClosed", article.getDiscussClosed());
            bundle.putInt("column_id", article.getColumnID());

            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);

            if(ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
                if(clickTracker==null)
                {
                    clickTracker=new ClientInfoPresenter();
                }
                String info="{\"news_id\":\""+article.getFileID()+"\",\"category_column_source\":\"图文\",\"section_source\":\"新闻图文列表栏\"}";
                clickTracker.upload("news_page_click",info);
            }
        }
    }
    /**
     * Classifies an article's time window into a map: livingStatus "0" before start, "1" while
     * running, "2" after the end, with showTime holding DateUtils.getTimeDiff to the next boundary
     * for "0" and "1". The tag picks the field pair for living, active or vote; any other tag
     * leaves both times empty and the map comes back empty.
     */
    private HashMap<String, String> buildLivingStatus(RecSubColumn.RecArticlesBean article, String tag) {
        HashMap<String, String> rsMap = new HashMap<String, String>();

        String startTime = "";
        String endTime = "";
        if ("living".equalsIgnoreCase(tag)) {
            startTime = article.直播开始时间;
            endTime = article.直播结束时间;
        } else if ("active".equalsIgnoreCase(tag)) {
            startTime = article.活动开始时间;
            endTime = article.活动结束时间;
        } else if ("vote".equalsIgnoreCase(tag)) {
            startTime = article.投票开始时间;
            endTime = article.投票结束时间;
        }


        // Times are parsed at minute precision with yyyy-MM-dd HH:mm; blank or unparsable times
        // yield an empty map, which callers treat as no status.
        if (!StringUtils.isBlank(startTime) && !StringUtils.isBlank(endTime)) {// 开始时间和结束时间都不为空的时候
            Date nowTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date sTime = DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm");
            Date eTime = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm");

            if (sTime != null && eTime != null) {
                // Example with start 10:00 and end 12:00: at 09:30 the status is "0", at 11:00
                // "1", at 12:30 "2". At exactly 10:00 or 12:00 now is neither before nor after the
                // boundary, so livingStatus is the empty string and applyLivingLabel shows
                // nothing.
                if (eTime.after(sTime)) {
                    if (nowTime.before(sTime)) {// 未开始
                        String timeStr = DateUtils.getTimeDiff(null, nowTime, sTime);
                        rsMap.put("livingStatus", "0");
                        rsMap.put("showTime", timeStr);
                    } else if (nowTime.after(sTime) && nowTime.before(eTime)) {// 进行中
                        String timeStr = DateUtils.getTimeDiff(null, nowTime, eTime);
                        rsMap.put("livingStatus", "1");
                        rsMap.put("showTime", timeStr);
                    } else if (nowTime.after(eTime)) {
                        DateUtils.getTimeDiff(null, nowTime, eTime);
                        rsMap.put("livingStatus", "2");
                    } else {
                        rsMap.put("livingStatus", "");
                    }

                } else {
                    // When the end is not after the start, only identical start and end strings
                    // (ignoring case) count as ended; any other ordering leaves the map empty.
                    if (startTime.equalsIgnoreCase(endTime)) {
                        DateUtils.getTimeDiff(null, nowTime, eTime);
                        rsMap.put("livingStatus", "2");
                    }
                }
            }
        }
        return rsMap;
    }

    private String liveStartTime;
    private String liveEndTime;

    /**
     * 处理栏目title
     */
    private void bindHeader() {
        // A null or blank title is shown as an empty string in all three title views.
        String showStr = this.title;
        if (StringUtils.isBlank(showStr)) {
            showStr = "";
        }
        titleTv.setText(showStr);
        titleTv2.setText(showStr);
        subTitleTv2Big.setText(showStr);
        // styleType must be non-null. "5" hides both more labels and attaches no listeners; any
        // other value shows them and makes both more rows open NewsSpecialActivity behind a
        // fast-click guard.
        if(styleType.equals("5")){
            moreTv.setVisibility(GONE);
            moreTv2.setVisibility(GONE);
        }else{
            moreTv.setVisibility(VISIBLE);
            moreTv2.setVisibility(VISIBLE);

            moreRelative.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        Intent intentS = new Intent(context,NewsSpecialActivity.class);
                        Bundle bundles = new Bundle();
                        // The first subscription supplies the special's file ID, column name as
                        // title, column ID as linkID, and image; with an empty subs list the
                        // activity starts with an empty bundle. subs must be non-null when a row
                        // is tapped.
                        if(subs.size()>0){
                            bundles.putString("fileID", subs.get(0).getFileID() +"");
                            bundles.putString("specialTitle", subs.get(0).getColumnName());
                            bundles.putString("linkID", subs.get(0).getColumnID() +"");
                            bundles.putString("titleImageUrl", subs.get(0).getImgUrl());
                        }
                        intentS.putExtras(bundles);
                        context.startActivity(intentS);
                    }
                }
            });
            // Same handler as the first more row, attached to the alternate header's more row.
            moreRelative2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        Intent intentS = new Intent(context,NewsSpecialActivity.class);
                        Bundle bundles = new Bundle();
                        if(subs.size()>0){
                            bundles.putString("fileID", subs.get(0).getFileID() +"");
                            bundles.putString("specialTitle", subs.get(0).getColumnName());
                            bundles.putString("linkID", subs.get(0).getColumnID() +"");
                            bundles.putString("titleImageUrl", subs.get(0).getImgUrl());
                        }
                        intentS.putExtras(bundles);
                        context.startActivity(intentS);
                    }
                }
            });
        }

    }

    /**
     * 初始化描边背景和主题色
     */
    private void initStrokeDrawable() {
        // GradientDrawable sizes are in pixels, so the radius is 8px and the stroke 1px regardless
        // of screen density.
        strokeDrawable = new GradientDrawable();
        strokeDrawable.setCornerRadius(8);
        // themeColor is recomputed with the same three-way rule initViews used, so the outline and
        // the colour field stay in step.
        if (theme.themeGray == 1) {
            strokeDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so in
            // custom-theme mode theme.themeColor must hold a valid colour.
            strokeDrawable.setStroke(1, Color.parseColor(theme.themeColor));
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            strokeDrawable.setStroke(1, context.getResources().getColor(R.color.theme_color));
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
    }

    /**
     * 填充左右型条目
     *
     * @param convertView
     * @param containerLayout
     */
    private void fillGridItems(View convertView, LinearLayout containerLayout) {
        // Used for titleType 2, 3 and 4. It hides the four-story and alternate-header layouts and
        // shows the primary more row before filling containerLayout, which initViews set to
        // horizontal; the convertView argument is not read.
        titleTypeLayout.setVisibility(GONE);
        newStyleParentLayout.setVisibility(GONE);
        moreRelative2.setVisibility(GONE);
        moreRelative.setVisibility(VISIBLE);
        // Intercept slide is turned on only for the banner mode and off for the per-item loop, so
        // the scroll view's gesture handling matches what it contains.
        if("5".equalsIgnoreCase(subShowStyle))
        {
            horizontalScroll.setInterceptSlide(true);
            // rowCount is the ceiling of half the article count: 5 articles give 5/2+1 = 3, 4 give
            // 4/2 = 2, and an empty list gives 0.
            int rowCount=1;
            if(articles.size()%2==0)
            {
                rowCount=articles.size()/2;
            }else
            {
                rowCount=articles.size()/2+1;
            }
            // The grid path passes "2" where fillListItems passes "1". Banner taps come back with
            // the article itself and position -1, so onItemClick skips its titleViews lookup.
            GlobalRecBannerView recBannerView = new GlobalRecBannerView(SingleSpecialHorizotalList.this,"2", context, articles, 2, rowCount);
            recBannerView.setData(articles);
            containerLayout.addView(recBannerView);
            recBannerView.setOnItemClick(new GlobalRecBannerView.OnItemClickListener() {
                @Override
                public void onItemClick(RecSubColumn.RecArticlesBean article) {
                    SingleSpecialHorizotalList.this.onItemClick(-1, article);
                }
            });
            // Returning here means no per-item views are inflated in banner mode.
            return;
        }else
        {
            horizontalScroll.setInterceptSlide(false);
        }
        for (int i = 0; i < articles.size(); i++) {
            final RecSubColumn.RecArticlesBean articleInfo = articles.get(i);
            // Each article gets its own inflated card; the views below are looked up inside that
            // card, not in the shared root.
            View itemView = View.inflate(context, R.layout.news_list_special_col_item_new, null);
            containerLayout.addView(itemView);
            ImageView mImage = (ImageView) itemView.findViewById(R.id.special_col_item_iv);
            TypefaceTextView mName=(TypefaceTextView)itemView.findViewById(R.id.special_col_item_bottom_tv);
            LinearLayout typeStyle2Layout = (LinearLayout) itemView.findViewById(R.id.special_col_item_lay);
            ImageView centerIcon = (ImageView) itemView.findViewById(R.id.center_icon);
            LinearLayout plainTextLayout = (LinearLayout) itemView.findViewById(R.id.plain_text_layout);
            TypefaceTextViewNoPadding plainText = (TypefaceTextViewNoPadding) itemView.findViewById(R.id.special_col_item_plain_tv);
            TypefaceTextView plainTimeTV = (TypefaceTextView) itemView.findViewById(R.id.special_col_item_plain_time);
            TypefaceTextView plainSee = (TypefaceTextView) itemView.findViewById(R.id.special_col_item_plain_see);

            // Only the last card gets an 8dp right margin, leaving a gap after the final item. The
            // cast requires the card's inner layout parameters to be margin parameters.
            if (i == articles.size()-1) {
                ((MarginLayoutParams)typeStyle2Layout.getLayoutParams()).rightMargin = DensityUtils.dip2px(context, 8);
            }

            // The argument order maps the card views onto bindBannerItem's parameters: plainText
            // receives the title, plainSee the read count and plainTimeTV the publish time.
            bindBannerItem(articles.get(i), centerIcon, mImage, mName,plainText, plainSee, plainTimeTV, plainTextLayout);

            // With exactly two articles each card takes half of the screen width less 31dp.
            // Example: 1080px wide where 31dp converts to 93px gives (1080 - 93) * 0.5 = 493.5,
            // truncated to 493px.
            if (articles.size() == 2) {
                int twidth = (int) ((getResources().getDisplayMetrics().widthPixels-DensityUtils.dip2px(context, 31))*0.5) ;
                ViewGroup.LayoutParams ll_pram = typeStyle2Layout
                        .getLayoutParams();
                ll_pram.width = twidth;
                typeStyle2Layout.setLayoutParams(ll_pram);
            }
            // pos is a final copy of the loop index because the anonymous listener captures it;
            // the tap passes a null bean so onItemClick reads articles.get(pos).
            final int pos = i;
            typeStyle2Layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onItemClick(pos,null);
                }
            });
        }
    }

    private RelativeLayout moreRelative;
    List<TextView> titleViews = new ArrayList<>();

    /**
     * 填充横向列表条目
     *
     * @param convertView
     * @param containerLayout
     */
    private void fillListItems(View convertView, LinearLayout containerLayout) {

        // Default horizontal list, also used for titleType 5 and 6 when they do not qualify for
        // four stories. Unlike fillGridItems it explicitly makes horizontalScroll visible and
        // records each title view in titleViews so a tap can grey it.
        titleTypeLayout.setVisibility(GONE);
        newStyleParentLayout.setVisibility(GONE);
        moreRelative2.setVisibility(GONE);
        horizontalScroll.setVisibility(VISIBLE);
        moreRelative.setVisibility(VISIBLE);
        if("5".equalsIgnoreCase(subShowStyle))
        {
            horizontalScroll.setInterceptSlide(true);
            int rowCount=1;
            if(articles.size()%2==0)
            {
                rowCount=articles.size()/2;
            }else
            {
                rowCount=articles.size()/2+1;
            }
            // Same banner handling as fillGridItems, with mode "1" and the ceiling-of-half row
            // count.
            GlobalRecBannerView recBannerView = new GlobalRecBannerView(SingleSpecialHorizotalList.this,"1", context, articles, 2, rowCount);
            recBannerView.setData(articles);
            containerLayout.addView(recBannerView);
            recBannerView.setOnItemClick(new GlobalRecBannerView.OnItemClickListener() {
                @Override
                public void onItemClick(RecSubColumn.RecArticlesBean article) {
                    SingleSpecialHorizotalList.this.onItemClick(-1, article);
                }
            });
            return;
        }else
        {
            horizontalScroll.setInterceptSlide(false);
        }
        // One news_list_special_col_item card per article, added to containerLayout before its
        // children are bound.
        for (int i = 0; i < articles.size(); i++) {
            View itemView = View.inflate(context, R.layout.news_list_special_col_item, null);
            containerLayout.addView(itemView);
            ImageView mImage = (ImageView) itemView.findViewById(R.id.special_col_item_iv);
            TextView mName = (TextView) itemView.findViewById(R.id.special_col_item_name_title);
            TextView mTime = (TextView) itemView.findViewById(R.id.special_col_item_des_time);
            TextView readnum = (TextView) itemView.findViewById(R.id.special_col_item_des_readnum);
            LinearLayout typeStyle2Layout = (LinearLayout) itemView.findViewById(R.id.special_col_item_lay);
            LinearLayout homeLayout=(LinearLayout)itemView.findViewById(R.id.special_col_item_home_lay);
            ImageView centerIcon = (ImageView) itemView.findViewById(R.id.center_icon);

            // Same half-width rule as the grid path when there are exactly two articles.
            if (articles.size() == 2) {
                int twidth = (int) ((getResources().getDisplayMetrics().widthPixels-DensityUtils.dip2px(context, 31)) * 0.5);
                ViewGroup.LayoutParams ll_pram = typeStyle2Layout
                        .getLayoutParams();
                ll_pram.width = twidth;
                typeStyle2Layout.setLayoutParams(ll_pram);
            }

            final int pos = i;
            typeStyle2Layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onItemClick(pos, null);

                }
            });
            // The last card gets a 30px right padding on its inner layout (raw pixels, not dp);
            // every other card has zero padding.
            if (articles.size() == (i+1))
            {
                homeLayout.setPadding(0,0,30,0);
            }else {
                homeLayout.setPadding(0,0,0,0);
            }
            // Added in article order so that titleViews.get(i) is the title of articles.get(i)
            // when onItemClick greys it.
            titleViews.add(mName);
            bindSubItem(articles.get(i), centerIcon, mName, mTime, readnum, mImage);
        }

    }


    private LinearLayout titleTypeLayout;
    private LinearLayout newStyleParentLayout;
    private RoundImageView storyType1Img;
    private TypefaceTextView storyType1Title;
    private TypefaceTextView storyType1Abstract;
    private TypefaceTextView storyType1See;
    private TypefaceTextView storyType1Time;
    private RoundImageView storyType4Img;
    private TypefaceTextView storyType4Title;
    private TypefaceTextView storyType4Abstract;
    private TypefaceTextView storyType4See;
    private TypefaceTextView storyType4Time;
    private TypefaceTextView storyType1LivingTag;
    private EllipsisTextView storyType4LivingTag;
    private TypefaceTextView storyType1LivingTime;
    private TypefaceTextView storyType4LivingTime;
    private LinearLayout storyType1Click;
    private RelativeLayout storyType2Click, storyType3Click;
    private LinearLayout storyType4Click;
    private ImageView storyType1Icon;
    private ImageView storyType1PlayIcon;
    private ImageView storyType4Icon;
    private ImageView storyType4PlayIcon;
    private ImageView storyType4PlayIconRight;
    private TypefaceTextView storyType2Title, storyType2Abstract, storyType2See, storyType2Time;
    private TypefaceTextView storyType3Title, storyType3Abstract, storyType3See, storyType3Time;
    private RoundImageView storyType4ImgRight;
    private RatioFrameLayout ratioLayout;
    private RatioFrameLayout ratioLayoutRight;
    private TypefaceTextView moreNewTv;
    private LinearLayout newStyle2Layout;
    private TypefaceTextView rightIntoText;
    private TypefaceTextView subType2Text, subTitleTv2Big;
    private View subView2Line;
    private RecyclerView newStyle2Recycler;
    private View bottomSplitLine, topSplitLine;
    private RelativeLayout moreLayout2Wide;
    private RecyclerView newStyle3Recycler;
    private SlideHorizontalScrollView horizontalScroll;

    @SuppressLint("NewApi")
    private void initViews() {

        // Inflates with a null parent; the root is added as this view's only child further down,
        // after all lookups and tag styling are done.
        View root = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        homeZongLayout = (LinearLayout) root.findViewById(R.id.item_special_home_zong);
        // Registering here is what routes onScrollUp, onScrollDown, onScrollReset and onScrollEnd
        // to this widget.
        ScrollLocationHelper.getInstance().register(this);
        titleTv = (TextView) root.findViewById(R.id.item_special_title_tv);
        titleTv2 = (TextView) root.findViewById(R.id.item_special_title_tv2);
        newsSpecialContextLayout = (LinearLayout) root.findViewById(R.id.news_special_context_lay);
        moreRelative = (RelativeLayout) root.findViewById(R.id.rl_news_item_single_special_more);
        moreRelative2 = (RelativeLayout) root.findViewById(R.id.rl_news_item_single_special_more2);
        moreTv = (TextView) root.findViewById(R.id.news_sub_item_more_tv);
        moreTv2 = (TextView) root.findViewById(R.id.news_sub_item_more_tv2);

        TextView newsSubType = (TextView) root.findViewById(R.id.news_list_item_single_sub_type);
        TextView newsSubType2 = (TextView) root.findViewById(R.id.news_list_item_single_sub_type2);
        View newsSubView = root.findViewById(R.id.news_list_item_single_sub_view);
        View newsSubView2 = root.findViewById(R.id.news_list_item_single_sub_view2);

        titleTypeLayout = (LinearLayout) root.findViewById(R.id.titleTypeLayout);
        newStyleParentLayout = (LinearLayout) root.findViewById(R.id.new_style_parent_layout);
        horizontalScroll=(SlideHorizontalScrollView)root.findViewById(R.id.horizontal_scrollview);

        storyType1Img = (RoundImageView) root.findViewById(R.id.story_tpye_1_img);
        storyType1Title = (TypefaceTextView) root.findViewById(R.id.story_tpye_1_tv);
        storyType1Abstract = (TypefaceTextView) root.findViewById(R.id.story_tpye_1_abs);
        storyType1See = (TypefaceTextView) root.findViewById(R.id.story_tpye_1_see);
        storyType1Time = (TypefaceTextView) root.findViewById(R.id.story_tpye_1_time);

        storyType2Title = (TypefaceTextView) root.findViewById(R.id.story_tpye_2_tv);
        storyType2Abstract = (TypefaceTextView) root.findViewById(R.id.story_tpye_2_abs);
        storyType2See = (TypefaceTextView) root.findViewById(R.id.story_tpye_2_see);
        storyType2Time = (TypefaceTextView) root.findViewById(R.id.story_tpye_2_time);

        storyType3Title = (TypefaceTextView) root.findViewById(R.id.story_tpye_3_tv);
        storyType3Abstract = (TypefaceTextView) root.findViewById(R.id.story_tpye_3_abs);
        storyType3See = (TypefaceTextView) root.findViewById(R.id.story_tpye_3_see);
        storyType3Time = (TypefaceTextView) root.findViewById(R.id.story_tpye_3_time);


        storyType4Img = (RoundImageView) root.findViewById(R.id.story_tpye_4_img);
        storyType4ImgRight = (RoundImageView) root.findViewById(R.id.story_tpye_4_img_right);
        storyType4Title = (TypefaceTextView) root.findViewById(R.id.story_tpye_4_tv);
        storyType4Abstract = (TypefaceTextView) root.findViewById(R.id.story_tpye_4_abs);
        storyType4See = (TypefaceTextView) root.findViewById(R.id.story_tpye_4_see);
        storyType4Time = (TypefaceTextView) root.findViewById(R.id.story_tpye_4_time);

        storyType1LivingTag = (TypefaceTextView) root.findViewById(R.id.story_tpye_1_living_tag);
        storyType4LivingTag = (EllipsisTextView) root.findViewById(R.id.story_tpye_4_living_tag);
        storyType1LivingTime = (TypefaceTextView) root.findViewById(R.id.story_tpye_1_living_time);
        storyType4LivingTime = (TypefaceTextView) root.findViewById(R.id.story_tpye_4_living_time);

        storyType1Click = (LinearLayout) root.findViewById(R.id.story_type1_click);
        storyType2Click = (RelativeLayout) root.findViewById(R.id.story_type2_click);
        storyType3Click = (RelativeLayout) root.findViewById(R.id.story_type3_click);
        storyType4Click = (LinearLayout) root.findViewById(R.id.story_type4_click);

        storyType1Icon = (ImageView) root.findViewById(R.id.story_tpye_1_icon);
        storyType1PlayIcon = (ImageView) root.findViewById(R.id.story_tpye_1_playicon);
        storyType4PlayIcon = (ImageView) root.findViewById(R.id.story_tpye_4_playicon);
        storyType4PlayIconRight = (ImageView) root.findViewById(R.id.story_tpye_4_playicon_right);
        storyType4Icon = (ImageView) root.findViewById(R.id.story_tpye_4_icon);
        storyType4Icon = (ImageView) root.findViewById(R.id.story_tpye_4_icon);

        ratioLayout = (RatioFrameLayout)root.findViewById(R.id.ratio2_layout);
        ratioLayoutRight = (RatioFrameLayout)root.findViewById(R.id.ratio2_layout_right);
        // All four story cells share this widget's onClick, which maps each cell's id to an
        // article position.
        storyType1Click.setOnClickListener(this);
        storyType2Click.setOnClickListener(this);
        storyType3Click.setOnClickListener(this);
        storyType4Click.setOnClickListener(this);

        moreNewTv = (TypefaceTextView) root.findViewById(R.id.news_sub_item_more_tv_new);
        newStyle2Layout = (LinearLayout) root.findViewById(R.id.new_style2_parent_layout);
        rightIntoText = (TypefaceTextView) root.findViewById(R.id.news_style2_right_into);
        subType2Text = (TypefaceTextView) root.findViewById(R.id.news_list_item_single_sub_type2_2);
        subView2Line = root.findViewById(R.id.news_list_item_single_sub_view2_2);
        subTitleTv2Big = (TypefaceTextView) root.findViewById(R.id.item_special_title_tv2_2);
        newStyle2Recycler = (RecyclerView) root.findViewById(R.id.new_style2_recyclerview);
        bottomSplitLine = root.findViewById(R.id.bottom_splite_line);
        topSplitLine = root.findViewById(R.id.top_splite_line);
        moreLayout2Wide = (RelativeLayout) root.findViewById(R.id.rl_news_item_single_special_more2_2);
        newStyle3Recycler = (RecyclerView) root.findViewById(R.id.new_style3_recy_layout);
        rightIntoText.setOnClickListener(this);

        // Same three-way colour rule as initStrokeDrawable; themeColor must be set here because
        // the tag badge styling below uses it before initStrokeDrawable runs.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);

        }

        leagueParentLayout = (RelativeLayout) root.findViewById(R.id.league_parent_layout);
        leagueRecycler = (RecyclerView) root.findViewById(R.id.league_reyclerview);

        //大卡片样式
        titleText = (TypefaceTextViewInCircle) root.findViewById(R.id.tv_news_item_title);
        typeLeftText = (TypefaceTextViewInCircle) root.findViewById(R.id.tv_news_item_type_left);
        copyrightText = (TypefaceTextViewInCircle) root.findViewById(R.id.tv_news_item_copyright);
        readCountText = (TypefaceTextViewInCircle) root.findViewById(R.id.tv_read_count);
        publishTimeText = (TypefaceTextViewInCircle) root.findViewById(R.id.tv_news_item_publish_time);
        typeText = (TypefaceTextViewInCircle) root.findViewById(R.id.tv_news_item_type);
        livingTimeText = (TypefaceTextViewInCircle) root.findViewById(R.id.tv_news_item_living_time);
        bigImage = (RoundImageView) root.findViewById(R.id.img_news_item_big_riv_image);
        tagImage = (ImageView) root.findViewById(R.id.img_news_item_tag);
        bigContextLayout = (LinearLayout) root.findViewById(R.id.item_sub_home_big_context_lay);
        tagText = (TypefaceTextViewInCircle) root.findViewById(R.id.tv_news_item_tag);

        // A non-empty tagLabel shows the label in three header variants on a 5px-radius badge
        // filled with themeColor and hides the plain colour bars; otherwise the bars are shown in
        // themeColor and the labels hidden. One GradientDrawable instance is shared by all three
        // labels.
        if (tagLabel != null && !tagLabel.equals("")) {
            newsSubType.setVisibility(View.VISIBLE);
            newsSubType2.setVisibility(View.VISIBLE);
            subType2Text.setVisibility(View.VISIBLE);
            newsSubView.setVisibility(View.GONE);
            newsSubView2.setVisibility(View.GONE);
            subView2Line.setVisibility(View.GONE);

            newsSubType.setText(tagLabel);
            newsSubType2.setText(tagLabel);
            subType2Text.setText(tagLabel);
            newsSubType.setTextColor(context.getResources().getColor(R.color.white));
            newsSubType2.setTextColor(context.getResources().getColor(R.color.white));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(5);
            gradientDrawable.setColor(themeColor);
            newsSubType.setBackgroundDrawable(gradientDrawable);
            newsSubType2.setBackgroundDrawable(gradientDrawable);
            subType2Text.setBackgroundDrawable(gradientDrawable);
        } else {
            newsSubView.setVisibility(View.VISIBLE);
            newsSubView2.setVisibility(View.VISIBLE);
            subView2Line.setVisibility(View.VISIBLE);

            newsSubType.setVisibility(View.GONE);
            newsSubType2.setVisibility(View.GONE);
            subType2Text.setVisibility(View.GONE);
            newsSubView.setBackgroundColor(themeColor);
            newsSubView2.setBackgroundColor(themeColor);
            subView2Line.setBackgroundColor(themeColor);
        }
        addView(root);

        // The newListImageIsLeft string "0" puts the fourth story's image on the left; any other
        // value puts it on the right.
        if (context.getResources().getString(R.string.newListImageIsLeft).equals("0")) {
            imageIsLeft = true;
        } else {
            imageIsLeft = false;
        }


        // containerLayout is the shared content row that the strip and grid paths fill; it is
        // forced horizontal for them.
        LinearLayout containerLayout = newsSpecialContextLayout;
        containerLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Nothing is bound for a null or empty article list, and the layout keeps its inflated
        // defaults. From here on extras is read without a null check.
        if (articles != null && articles.size() > 0) {
            if (extras.containsKey("titleType")) {
                titleType = extras.get("titleType");
            }
            // subShowMoreType "1" turns on the more or enter links; subShowMoreCid and its name
            // are what those links post when tapped.
            if (extras.containsKey("subShowMoreType")) {//是否显示栏目更多
                showMoreType = extras.get("subShowMoreType");
            }
            if (extras.containsKey("subShowMoreCidName")) {
                showMoreCidName = extras.get("subShowMoreCidName");
            }
            if (extras.containsKey("subShowMoreCid")) {//栏目更多对应的cid
                showMoreCid = extras.get("subShowMoreCid");
            }
            // INVISIBLE rather than GONE keeps the enter label's space in the layout when the more
            // link is off.
            if (!StringUtils.isBlank(showMoreType) && "1".equalsIgnoreCase(showMoreType)){
                rightIntoText.setVisibility(VISIBLE);
            }else{
                rightIntoText.setVisibility(INVISIBLE);
            }


            // titleType 6 uses the four-story layout when it has at least three articles. titleType 5
            // uses it only with exactly four articles. Otherwise both fall back to the horizontal list.
            if (extras.containsKey("titleType") && ("5".equalsIgnoreCase(titleType) || "6".equalsIgnoreCase(titleType))) {
                //上下型样式
                if (articles.size() != 4 && (!"6".equalsIgnoreCase(titleType) || articles.size() < 3)) {
                    fillListItems(root, containerLayout);
                } else {
                    bindFourStories();
                }
            } else if (extras.containsKey("titleType") && "2".equalsIgnoreCase(titleType) || extras.containsKey("titleType") && "3".equalsIgnoreCase(titleType) || extras.containsKey("titleType") && "4".equalsIgnoreCase(titleType)) {
                //左右型样式
                fillGridItems(root, containerLayout);
            }  else if (extras.containsKey("titleType") && "7".equalsIgnoreCase(titleType)) {
                // titleType 7, 8 and 9 map to setNewStyle23Views types 2, 3 and 4. Because &&
                // binds tighter than ||, the grid condition above is three containsKey-and-equals
                // pairs for 2, 3 and 4, and a missing titleType reaches the default strip.
                setNewStyle23Views(2);
            }   else if (extras.containsKey("titleType") && "8".equalsIgnoreCase(titleType)) {
                setNewStyle23Views(3);
            } else if (extras.containsKey("titleType") && "9".equalsIgnoreCase(titleType)) {
                setNewStyle23Views(4);
            } else if (extras.containsKey("titleType") && "10".equalsIgnoreCase(titleType)) {
                //纵向新闻列表
                bindOnlyNewsList();
            } else if (extras.containsKey("titleType") && "11".equalsIgnoreCase(titleType)) {
                //大卡片样式
                bindBigCard();
            }else {
                //默认样式
                fillListItems(root, containerLayout);
            }
        }

    }
    /**
     * Does nothing when livingStatus is blank. st chooses the wording: 6 live, 0 activity, 7 vote;
     * any other st keeps the initial showTime-plus-start text. The time line shows time to start
     * for status 0, time to end for status 1, and is hidden for status 2.
     */
    private void applyLivingLabel(HashMap<String, String> map, TypefaceTextView living_live_tag1, TypefaceTextView living_live_time1, int st) {
        if (!StringUtils.isBlank(map.get("livingStatus"))) {
            living_live_tag1.setVisibility(VISIBLE);
            living_live_tag1.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            living_live_tag1.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
            living_live_tag1.setTextColor(context.getResources().getColor(R.color.white));
            // A status that fails to parse stays -1 and falls to the final branch with the generic
            // living text.
            int livingStatus = -1;
            if (!StringUtils.isBlank(map.get("livingStatus"))) {
                try {
                    livingStatus = Integer.parseInt(map.get("livingStatus"));
                } catch (Exception e) {
                }
            }
            if (livingStatus == 0) {
                if (st == 6) {
                    living_live_tag1.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                } else if (st == 0) {
                    living_live_tag1.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                } else if (st == 7) {
                    living_live_tag1.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                }
                // In grey mode the tag gets grey text on the shared strokeDrawable outline;
                // otherwise a status-specific background resource, keeping the white text set at
                // the top.
                if (theme.themeGray == 1) {
                    living_live_tag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    living_live_tag1.setBackgroundDrawable(strokeDrawable);
                } else {
                    living_live_tag1.setBackgroundResource(R.drawable.news_item_type_pre_start);
                }
                living_live_time1.setVisibility(VISIBLE);
                living_live_time1.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            } else if (1 == livingStatus) {
                if (st == 6) {
                    living_live_tag1.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                } else if (st == 0) {
                    living_live_tag1.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                } else if (st == 7) {
                    living_live_tag1.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                }
                if (theme.themeGray == 1) {
                    living_live_tag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    living_live_tag1.setBackgroundDrawable(strokeDrawable);
                } else {
                    living_live_tag1.setBackgroundResource(R.drawable.news_item_type_starting);
                }
                living_live_time1.setVisibility(VISIBLE);
                living_live_time1.setText(map.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
            } else if (2 == livingStatus) {
                if (st == 6) {
                    living_live_tag1.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                } else if (st == 0) {
                    living_live_tag1.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                } else if (st == 7) {
                    living_live_tag1.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                }
                if (theme.themeGray == 1) {
                    living_live_tag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    living_live_tag1.setBackgroundDrawable(strokeDrawable);
                } else {
                    living_live_tag1.setBackgroundResource(R.drawable.news_item_type_ending);
                }
                living_live_time1.setVisibility(GONE);
            } else {
                living_live_tag1.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                if (theme.themeGray == 1) {
                    living_live_tag1.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    living_live_tag1.setBackgroundDrawable(strokeDrawable);
                } else {
                    living_live_tag1.setTextColor(context.getResources().getColor(R.color.white));
                    living_live_tag1.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                }
            }
            // When news_list_style is 2 this overrides whatever the status branches chose: an
            // outline drawable from ShapeUtils in themeColor, themeColor text, and 5dp horizontal
            // by 1.5dp vertical padding.
            if(context.getResources().getInteger(R.integer.news_list_style)==2){
                living_live_tag1.setBackgroundDrawable(ShapeUtils.createStrokeDrawable(30,
                        0, themeColor, 1));
                living_live_tag1.setTextColor(themeColor);
                living_live_tag1.setPadding(
                        DensityUtils.dip2px(context, 5),
                        DensityUtils.dip2px(context, 1.5f),
                        DensityUtils.dip2px(context, 5),
                        DensityUtils.dip2px(context, 1.5f));
            }
        }
    }
    private LinearLayout homeZongLayout;
    private LinearLayout newsSpecialContextLayout;
    private LinearLayout bigContextLayout;
    private RoundImageView bigImage;
    private TypefaceTextViewInCircle readCountText, publishTimeText, livingTimeText;
    private TypefaceTextViewInCircle titleText, typeText, typeLeftText, copyrightText, tagText;
    private ImageView tagImage;
    private RecyclerView leagueRecycler;
    private RelativeLayout leagueParentLayout;
    /**
     * Absolute vertical offset from the previous scroll callback; 0 means none since the last
     * reset, which both scroll handlers treat as a first event.
     */
    private int lastScrollX=0;
    /**
     * titleType 11: the first article becomes a large card and the rest go to a horizontal
     * SpecialStyleAdapter list in style 4. It removes that first article from articles, the list
     * reference handed to the constructor, so the caller's list shrinks by one.
     */
    private void bindBigCard() {
        titleTypeLayout.setVisibility(GONE);
        newStyleParentLayout.setVisibility(GONE);
        moreRelative2.setVisibility(GONE);
        moreRelative.setVisibility(GONE);
        horizontalScroll.setVisibility(GONE);
        bottomSplitLine.setVisibility(View.VISIBLE);
        topSplitLine.setVisibility(View.GONE);
        newStyle3Recycler.setVisibility(View.GONE);
        newStyle2Recycler.setVisibility(View.GONE);
        // The big card reuses the new-style container and enter label, so the recyclers that other
        // branches use are hidden and the label loses its arrow.
        moreLayout2Wide.setBackgroundColor(Color.WHITE);
        newStyle2Recycler.setBackgroundColor(Color.WHITE);
        rightIntoText.setText("进入");
        rightIntoText.setCompoundDrawables(null, null, null, null);

        if (articles.size() > 0) {
            newStyle2Layout.setVisibility(View.VISIBLE);
            newStyle2Layout.setPadding(0, 0, 0, 0);
            leagueParentLayout.setVisibility(View.VISIBLE);
            // Pill outline with a 45px radius; it is applied only to the ended-live tag in
            // custom-theme mode.
            GradientDrawable greyDrawable = new GradientDrawable();
            greyDrawable.setCornerRadius(45);

            if(theme.themeGray == 1){
                greyDrawable.setStroke(1,context.getResources().getColor(R.color.one_key_grey));
            }else if(theme.themeGray == 0 && !StringUtils.isBlank(theme.themeColor)){
                greyDrawable.setStroke(1,context.getResources().getColor(R.color.living_type_end_color));
            }else{
                greyDrawable.setStroke(1,themeColor);
            }

            final RecSubColumn.RecArticlesBean articleBean = articles.get(0);
            articles.remove(0);
            // With isUnifyPublishTimeFormat set, ISO strings containing T and ending in Z go
            // through formatUtcTime and others through formatTime, both with unifyPatternFormat;
            // without the flag formatPublishTime is used. A null or empty time leaves the string
            // empty.
            boolean isUnifyPublishTimeFormat = context.getResources().getBoolean(R.bool.isUnifyPublishTimeFormat);
            String unifyPatternFormat = context.getResources().getString(R.string.unifyPatternFormat);
            String publishTime = articleBean.getPublishTime();
            String publishTimeStr = "";
            if (publishTime != null && !publishTime.equals("")) {
                if (isUnifyPublishTimeFormat) {
                    if (publishTime.contains("T") && publishTime.endsWith("Z")) {
                        publishTimeStr = DateUtils.formatUtcTime(publishTime, unifyPatternFormat);
                    } else {
                        publishTimeStr = DateUtils.formatTime(publishTime, unifyPatternFormat);
                    }

                } else {
                    publishTimeStr = DateUtils.formatPublishTime(publishTime);
                }
            }

            String realPublishTime = articleBean.getRealPublishTime();
            String realPublishTimeStr = "";
            if (realPublishTime != null && !realPublishTime.equals("")) {
                if (isUnifyPublishTimeFormat) {
                    if (realPublishTime.contains("T") && realPublishTime.endsWith("Z")) {
                        realPublishTimeStr = DateUtils.formatUtcTime(realPublishTime, unifyPatternFormat);
                    } else {
                        realPublishTimeStr = DateUtils.formatTime(realPublishTime, unifyPatternFormat);
                    }

                } else {
                    realPublishTimeStr = DateUtils.formatPublishTime(realPublishTime);
                }
            }

            // The type is compared as a string from here on; concatenation with "" never yields
            // null, so the null checks on it always pass.
            String type = articleBean.getArticleType() + "";
            String title = articleBean.getTitle();
            titleText.setText(StringUtils.formatTitle(title, context));
            // Read-count visibility depends only on isShowReadCount in both branches; the type
            // changes only the suffix set below, one for live (type 6) and another for everything
            // else.
            if (type != null && type.equals("6")) {
                readCountText.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);//直播显示阅读数量
            } else {
                readCountText.setVisibility(isShowReadCount ? View.VISIBLE : View.GONE);//其余都显示阅读数量
            }
            if ("6".equals(type)) {
                readCountText.setText(articleBean.getCountClick() + "人参与");
            } else {
                readCountText.setText(articleBean.getCountClick() + "阅读");
            }
            // Specials (type 3) prefer the real publish time; when neither formatted string is
            // non-blank, the text view keeps its previous content.
            if (type.equals("3") && !StringUtils.isBlank(realPublishTimeStr)) {
                publishTimeText.setText(realPublishTimeStr);
            } else if (!StringUtils.isBlank(publishTimeStr)) {
                publishTimeText.setText(publishTimeStr);
            }
            publishTimeText.setVisibility(isShowTime ? View.VISIBLE : View.GONE);
            if (!StringUtils.isBlank(articleBean.getTag())) {
                tagText.setVisibility(View.VISIBLE);
                String tagName = articleBean.getTag();
                // Tags are cut to six characters: "ABCDEFGH" shows as "ABCDEF".
                if (tagName.length() > 6) {
                    tagName = tagName.substring(0, 6);
                }
                tagText.setText(tagName);
            } else {
                tagText.setVisibility(View.GONE);
            }

            copyrightText.setVisibility(View.GONE);
            StringUtils.isBlank("");
            livingTimeText.setVisibility(View.GONE);
            // Only specials (3) and live (6) get a type label: specials use the left label, live
            // the right one with status-dependent text and style.
            if (type.equals("3")) {//专题
                typeText.setVisibility(View.GONE);
                typeLeftText.setVisibility(View.VISIBLE);
                //添加主题
                if (theme.themeGray == 1) {
                    typeLeftText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    typeLeftText.setBackgroundDrawable(strokeDrawable);
                }else if(theme.themeGray == 0 && !StringUtils.isBlank(theme.themeColor)){
                    typeLeftText.setTextColor(Color.parseColor(theme.themeColor));
                    typeLeftText.setBackgroundDrawable(strokeDrawable);
                }else {
                    typeLeftText.setTextColor(context.getResources().getColor(R.color.theme_color));
                    typeLeftText.setBackgroundResource(R.drawable.sub_item_type_zt);
                }
                typeLeftText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
            } else if (type.equals("6")) {//直播
                // Live status reuses buildLivingStatus; an empty result keeps the generic living
                // label and leaves the countdown line hidden.
                HashMap<String, String> rsMap = buildLivingStatus(articleBean, "living");
                if (!StringUtils.isBlank(rsMap.get("livingStatus"))) {
                    livingTimeText.setVisibility(VISIBLE);
                    livingTimeText.setText(rsMap.get("showTime")+ ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                    //添加主题
                    if (theme.themeGray == 1) {
                        typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        typeText.setBackgroundDrawable(strokeDrawable);
                    }else if(theme.themeGray == 0 && !StringUtils.isBlank(theme.themeColor)){
                        typeText.setTextColor(Color.parseColor(theme.themeColor));
                        typeText.setBackgroundDrawable(strokeDrawable);
                    }else {
                        typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                    }
                    // In grey mode every status uses the grey outline. In custom-theme mode the
                    // statuses use strokeDrawable with the theme colour, except ended, which uses
                    // greyDrawable with the end colour.
                    if ("0".equals(rsMap.get("livingStatus"))) {// 直播前
                        typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                        if (theme.themeGray == 1) {
                            typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            typeText.setBackgroundDrawable(strokeDrawable);
                        }else if(theme.themeGray == 0 && !StringUtils.isBlank(theme.themeColor)){
                            typeText.setTextColor(Color.parseColor(theme.themeColor));
                            typeText.setBackgroundDrawable(strokeDrawable);
                        }else {
                            typeText.setBackgroundResource(R.drawable.sub_item_type_pre_start);
                            typeText.setTextColor(context.getResources().getColor(R.color.sub_item_text_ks));
                        }
                    } else if ("1".equals(rsMap.get("livingStatus"))) {// 直播中
                        typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                        if (theme.themeGray == 1) {
                            typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            typeText.setBackgroundDrawable(strokeDrawable);
                        }else if(theme.themeGray == 0 && !StringUtils.isBlank(theme.themeColor)){
                            typeText.setTextColor(Color.parseColor(theme.themeColor));
                            typeText.setBackgroundDrawable(strokeDrawable);
                        }else {
                            typeText.setTextColor(context.getResources().getColor(R.color.sub_item_text_jx));
                            typeText.setBackgroundResource(R.drawable.sub_item_type_starting);
                        }
                        livingTimeText.setText(rsMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                    } else if ("2".equals(rsMap.get("livingStatus"))) {// 直播后
                        typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                        livingTimeText.setVisibility(GONE);
                        if (theme.themeGray == 1) {
                            typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            typeText.setBackgroundDrawable(strokeDrawable);
                        }else if(theme.themeGray == 0) {
                            typeText.setTextColor(context.getResources().getColor(R.color.living_type_end_color));
                            typeText.setBackgroundDrawable(greyDrawable);
                        }else {
                            typeText.setTextColor(context.getResources().getColor(R.color.text_color_999));
                            typeText.setBackgroundResource(R.drawable.sub_item_type_ending);
                        }

                    } else {
                        typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                        if (theme.themeGray == 1) {
                            typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                            typeText.setBackgroundDrawable(strokeDrawable);
                        }else if(theme.themeGray == 0 && !StringUtils.isBlank(theme.themeColor)){
                            typeText.setTextColor(Color.parseColor(theme.themeColor));
                            typeText.setBackgroundDrawable(strokeDrawable);
                        }else {
                            typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                            typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                        }
                    }
                } else {
                    typeText.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                    if (theme.themeGray == 1) {
                        typeText.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                        typeText.setBackgroundDrawable(strokeDrawable);
                    }else if(theme.themeGray == 0 && !StringUtils.isBlank(theme.themeColor)){
                        typeText.setTextColor(Color.parseColor(theme.themeColor));
                        typeText.setBackgroundDrawable(strokeDrawable);
                    }else {
                        typeText.setTextColor(context.getResources().getColor(R.color.sub_lite_blue));
                        typeText.setBackgroundResource(R.drawable.sub_item_type_bg_nomal);
                    }
                }
                typeText.setVisibility(VISIBLE);
                // Live cards hide the publish time regardless of isShowTime.
                publishTimeText.setVisibility(GONE);
            } else {
                typeText.setVisibility(View.GONE);
            }

            bigImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bigImage.setAdjustViewBounds(true);
            if(!StringUtils.isBlank(articleBean.getPic1())){
                String finalImgUrl = articleBean.getPic1();
                // When theme.isWiFi is false only the placeholder is set; otherwise Glide loads
                // pic1 with the same drawable as placeholder and error image, and grey mode adds a
                // grey filter.
                if (!theme.isWiFi) {
                    bigImage.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
                }else{
                    RequestBuilder builder = Glide.with(context).load(finalImgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(getResources().getDrawable(R.drawable.holder_31)).error(getResources().getDrawable(R.drawable.holder_31));
                    builder.into(bigImage);
                    //灰色模式
                    if(theme.themeGray == 1){
                        ImageUtils.setGrayFilter(bigImage);
                    }
                }
            }else{
                bigImage.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
            }
            //图片标识（视频、音频）
            if (type.equals("2")) {
                tagImage.setVisibility(VISIBLE);
            } else {
                tagImage.setVisibility(GONE);
            }
            String audioUrl = articleBean.音频文件;
            if (audioUrl != null && audioUrl.length() > 0) {//音频
                tagImage.setVisibility(VISIBLE);
                tagImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_voice));
                tagImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tagImage.setAdjustViewBounds(true);
            } else {
                tagImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_video));
                tagImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tagImage.setAdjustViewBounds(true);
            }
            //已读状态
            if (ReadStatusHelper.isNewsRead(context, articleBean.getFileID())) {//系统设置的阅读状态
                titleText.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                titleText.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
            }
            if (!StringUtils.isBlank(type) && type.equals("3")) {
                if (ReadStatusHelper.isNewsRead(context, articleBean.getFileID())) {//系统设置的阅读状态
                    titleText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                } else {
                    titleText.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
                }
            }
            tagText.setTextColor(context.getResources().getColor(R.color.sub_item_tag));


                // The listener captures articleBean, the removed first article, so the card keeps
                // routing to it even though it is no longer in articles.
                bigContextLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The title is greyed on tap, before navigation starts, to show it as
                        // read.
                        titleText.setTextColor(context.getResources().getColor(R.color.dark_gray));
                        // The bean is converted to a string map with MapUtils.toMap and tagged
                        // with extras' recName as columnFullColumn; every route below reads from
                        // this map. articleType must be present in it, since equalsIgnoreCase is
                        // called on it directly.
                        HashMap<String, String> articleExtra = MapUtils.toMap(articleBean);
                        articleExtra.put("columnFullColumn", extras.get("recName"));
                        String articleType = MapUtils.getString(articleExtra, "articleType");
                        String QaBeginTime = articleExtra.get("提问开始时间");
                        // A type 4 article with a non-blank question start time that is not the
                        // text "null" opens the ask screen; other type 4 articles reach the link
                        // route further down.
                        if (articleType.equalsIgnoreCase("4") && (QaBeginTime != null && !"null".equalsIgnoreCase(QaBeginTime)) && QaBeginTime.length() > 0) {
                            NavigationHelper.openAskDetail(context,
                                    articleExtra);
                        } else if ("22".equalsIgnoreCase(articleType)) {//音频类型
                            Intent intent = new Intent(context, AudioDialogActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isLinkInto", true);
                            // Audio (type 22) prefers originColumnID over columnID, and fileID
                            // must parse as an integer.
                            if (articleExtra.containsKey("originColumnID")) {
                                bundle.putString("columnID", "" + articleExtra.get("originColumnID"));
                            } else {
                                bundle.putString("columnID", "" + articleExtra.get("columnID"));
                            }
                            bundle.putInt("playingID", Integer.parseInt(articleExtra.get("fileID")));
                            bundle.putBoolean("showLoading", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if (articleType.equalsIgnoreCase("0")) {
                            NavigationHelper.openNewsDetailFromMap(context,
                                    articleExtra);

                        } else if (articleType.equalsIgnoreCase("2")) {
                            NavigationHelper.openNewsDetailFromMap(context, articleExtra);
                        } else if (articleType.equalsIgnoreCase("1")) {
                            // Galleries need columnID from the map to parse as an integer.
                            NavigationHelper.openImageViewFromMap(context,
                                    articleExtra, Integer.parseInt(articleExtra.get("columnID")));
                        } else if (articleType.equalsIgnoreCase("3")) {
                            NavigationHelper.openSpecialNewsFromMap(context, articleExtra);
                        } else if (articleType.equalsIgnoreCase("4")) {
                            NavigationHelper.openLinkDetail(context,
                                    articleExtra, articleType);
                        } else if (articleType.equalsIgnoreCase("6")) {
                            NavigationHelper.openLivingFromMap(context, articleExtra);
                        } else if (articleType.equals("7")) {// 跳到栏目页,根据栏目ID
                            // Type 7 opens a column: the map is serialised with fastjson and
                            // parsed back as a NewColumn so matching field names carry over.
                            NavigationHelper.openColumn(activity, context,
                                    com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(articleExtra), com.tallalia.webview.bean.NewColumn.class));
                        } else if (articleType.equals("8")) {// 广告
                            int adLinkType = MapUtils.getInt(articleExtra, "adLinkType");

                            // Ads with adLinkType 1 are URLs: a contentUrl containing the marker
                            // in any letter case goes to CreditActivity with the uid appended when
                            // logged in; other non-blank URLs open the link screen, and a blank
                            // URL does nothing.
                            if (adLinkType == 1) {
                                if (!StringUtils.isBlank(articleExtra
                                        .get("contentUrl"))) {
                                    if (articleExtra.get("contentUrl")
                                            .toLowerCase().contains("duiba")) {// 积分商城
                                        Account mAcount = ReaderApplication.getInstace().getAccountInfo();
                                        String newsLink = articleExtra.get("contentUrl");

                                        if (mAcount != null) {
                                            newsLink += "&uid="
                                                    + mAcount.getUid();
                                        }
                                        Intent intent = new Intent(
                                                context,
                                                CreditActivity.class);
                                        intent.putExtra("url", newsLink);
                                        context.startActivity(intent);
                                    } else {
                                        NavigationHelper.openLinkDetail(context,
                                                articleExtra, articleType);
                                    }
                                }
                            } else if (adLinkType == 2) {
                                int linkType = MapUtils.getInt(articleExtra, "adArticleType");
                                int linkID = MapUtils.getInt(articleExtra, "articleLinkID");
                                int fileID = MapUtils.getInt(articleExtra, "articleID");
                                String title = MapUtils.getString(articleExtra, "title");
                                String url = MapUtils.getString(articleExtra, "contentUrl");
                                Bundle bundleAd = new Bundle();
                                int articleID;
                                // Example: adArticleType 6 or 3 gives id = articleLinkID and aid =
                                // articleID; 20 gives id = articleID and aid = articleLinkID; any
                                // other type uses articleID for both.
                                if (linkType == 6 || linkType == 3) {
                                    articleID = linkID;
                                } else {
                                    articleID = fileID;
                                }
                                int aid;
                                if (linkType == 20) {
                                    aid = linkID;
                                } else {
                                    aid = fileID;
                                }
                                bundleAd.putInt("id", articleID);
                                bundleAd.putInt("aid", aid);
                                bundleAd.putString("ti", title);
                                bundleAd.putInt("ty", linkType);
                                bundleAd.putString("link", url);

                                // activity must be a BaseActivity for this cast; when it returns
                                // no intent for the link type, nothing opens.
                                Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundleAd);
                                if (intent != null) {
                                    context.startActivity(intent);
                                }
                            }
                        } else if (articleType.equals("21")) {
                            NavigationHelper.openSmallVideo(context,
                                    articleExtra);
                        } else if (articleType.equals("16")) {
                            // Political articles need numeric fileID and columnID; a blank
                            // discussClosed is passed as 0.
                            NavigationHelper.openPoliticalDetail(context,
                                    MapUtils.getString(articleExtra, "sharePic"),
                                    Integer.valueOf(MapUtils.getString(articleExtra, "fileID")),
                                    StringUtils.isBlank(MapUtils.getString(articleExtra, "discussClosed")) ? 0 : Integer.valueOf(MapUtils.getString(articleExtra, "discussClosed")),
                                    MapUtils.getString(articleExtra, "title"),
                                    MapUtils.getString(articleExtra, "content"),
                                    Integer.parseInt(articleExtra.get("columnID")),
                                    false);
                        } else if (articleType.equals("20")) {//活动类型
                            // activityFileID falls back to linkID, and a blank activeListType
                            // becomes "0" before being parsed as an integer.
                            String activeID = articleExtra.get("activityFileID");
                            if (StringUtils.isBlank(activeID)) {
                                activeID = articleExtra.get("linkID");
                            }
                            String activeDiscussClosed = articleExtra.get("activeDiscussClosed");
                            String activeTumbsClosed = articleExtra.get("activeTumbsClosed");
                            String activeShareClosed = articleExtra.get("activeShareClosed");
                            String activeIsEnter = articleExtra.get("activeIsEnter");
                            String activeListType = articleExtra.get("activeListType");
                            String activeListType2 = "0";
                            if (!StringUtils.isBlank(activeListType)) {
                                activeListType2 = activeListType;
                            }
                            String activeAddress = articleExtra.get("activeAdress");
                            String activeLuckDraw = articleExtra.get("activeluckDraw");
                            String activeType = articleExtra.get("activeType");
                            String activeSharePic = articleExtra.get("sharePic");
                            String activeTitle = articleExtra.get("title");
                            NavigationHelper.openActivitesDetail(context, Integer.valueOf(activeListType2), activeID,"0", articleExtra.get("columnName"), articleExtra.get("sharePic"));
                        }
                    }
                });

            // The title colour is set again after the listener from the stored read state,
            // matching the earlier check.
            if (ReadStatusHelper.isNewsRead(context, articleBean.getFileID())) {//系统设置的阅读状态
                titleText.setTextColor(context.getResources().getColor(R.color.dark_gray));
            } else {
                titleText.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
            }

            // articles now holds what remains after the first was removed; with only one article
            // the league list is hidden. extras' columnID must parse as an integer.
            if (articles.size() > 0) {
                SpecialStyleAdapter specialStyleAdapter = new SpecialStyleAdapter(4, extras.get("recName"), Integer.valueOf(extras.get("columnID")), context, articles);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                leagueRecycler.setLayoutManager(linearLayoutManager);
                leagueRecycler.setAdapter(specialStyleAdapter);
                leagueRecycler.setVisibility(View.VISIBLE);
            } else {
                leagueRecycler.setVisibility(View.GONE);
            }
        } else {
            // With no articles both the league and new-style containers are hidden.
            leagueParentLayout.setVisibility(View.GONE);
            newStyle2Layout.setVisibility(View.GONE);
        }

    }

    /**
     * titleType 10: a vertical list of all articles through OnlyNewsAdapter in newStyle2Recycler,
     * with both split lines shown and flat white backgrounds. The read-count and time flags are
     * forwarded to the adapter, and extras' columnID must parse as an integer.
     */
    private void bindOnlyNewsList() {
        titleTypeLayout.setVisibility(GONE);
        newStyleParentLayout.setVisibility(GONE);
        moreRelative2.setVisibility(GONE);
        moreRelative.setVisibility(GONE);
        horizontalScroll.setVisibility(GONE);
        bottomSplitLine.setVisibility(View.VISIBLE);
        topSplitLine.setVisibility(View.VISIBLE);
        newStyle3Recycler.setVisibility(View.GONE);
        leagueParentLayout.setVisibility(GONE);
        newStyle2Layout.setVisibility(View.VISIBLE);
        newStyle2Layout.setPadding(DensityUtils.dip2px(context, 0), 0, DensityUtils.dip2px(context, 0), 0);
        newStyle2Recycler.setPadding(0, 0, 0, 0);
        moreLayout2Wide.setBackgroundColor(Color.WHITE);
        newStyle2Recycler.setBackground(null);
        rightIntoText.setText("查看更多");
        rightIntoText.setCompoundDrawables(null, null, null, null);

        OnlyNewsAdapter onlyNewsAdapter = new OnlyNewsAdapter(context, extras.get("recName"), Integer.valueOf(extras.get("columnID")), articles);
        onlyNewsAdapter.setShowReadCount(isShowReadCount);
        onlyNewsAdapter.setShowPublishTime(isShowTime);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newStyle2Recycler.setLayoutManager(linearLayoutManager);
        newStyle2Recycler.setAdapter(onlyNewsAdapter);
    }

    /**
     * Fills four fixed cells from articles 0 to 3: a large image story, two text-only stories with
     * matching title heights, and an optional fourth with a side image. The dispatch in initViews
     * only calls it with at least three articles.
     */
    private void bindFourStories() {
        newStyle2Layout.setVisibility(GONE);
        titleTypeLayout.setVisibility(VISIBLE);
        newStyleParentLayout.setVisibility(VISIBLE);
        moreRelative.setVisibility(GONE);
        horizontalScroll.setVisibility(GONE);
        bottomSplitLine.setVisibility(View.GONE);
        //设置显示更多
        if("6".equalsIgnoreCase(titleType)&&!StringUtils.isBlank(showMoreType)&&"1".equalsIgnoreCase(showMoreType)){
            moreNewTv.setVisibility(VISIBLE);
            moreNewTv.setOnClickListener(this);
        }else{
            moreNewTv.setVisibility(GONE);
        }
        final RecSubColumn.RecArticlesBean firstArticle = articles.get(0);
        // Label precedence for the first story: live window (type 6 with both live times), then
        // vote window, then activity window; the st code passed along picks the wording.
        if (firstArticle.getArticleType() == 6 && !StringUtils.isBlank(firstArticle.直播开始时间) && !StringUtils.isBlank(firstArticle.直播结束时间)) {
            HashMap<String, String> rsMap = buildLivingStatus(firstArticle, "living");
            applyLivingLabel(rsMap, storyType1LivingTag, storyType1LivingTime, 6);
        } else if (!StringUtils.isBlank(firstArticle.投票开始时间) && !StringUtils.isBlank(firstArticle.投票结束时间)) {
            HashMap<String, String> rsMap = buildLivingStatus(firstArticle, "vote");
            applyLivingLabel(rsMap, storyType1LivingTag, storyType1LivingTime, 7);
        } else if (!StringUtils.isBlank(firstArticle.活动开始时间) && !StringUtils.isBlank(firstArticle.活动结束时间)) {
            HashMap<String, String> rsMap = buildLivingStatus(firstArticle, "active");
            applyLivingLabel(rsMap, storyType1LivingTag, storyType1LivingTime, 0);
        }
        // When theme.isWiFi is false only the placeholder is set; otherwise Glide loads pic1
        // center-cropped with the same placeholder.
        if (!theme.isWiFi) {
            storyType1Img.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
        } else {
            Glide.with(context).load(firstArticle.getPic1())
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.holder_31)
                    .into(storyType1Img);
        }
        storyType1Title.setText(StringUtils.formatTitle(firstArticle.getTitle(), context));
        storyType1Time.setVisibility(isShowTime?View.VISIBLE:View.GONE);
        // Times are formatted with formatPublishTime only, unlike the big card, which honours the
        // unified format flag.
        storyType1Time.setText(DateUtils.formatPublishTime(firstArticle.getPublishTime()));
        if(isShowReadCount){
            storyType1See.setVisibility(View.VISIBLE);
        }else{
            storyType1See.setVisibility(View.GONE);
        }
        if ("6".equals(String.valueOf(firstArticle.getArticleType()))) {
            storyType1See.setText(firstArticle.getCountClick() + "人参与");
        } else {
            storyType1See.setText(firstArticle.getCountClick() + "阅读");
        }
        if (theme.themeGray == 1) {
            ImageUtils.setGrayFilter(storyType1Img);
            ImageUtils.setGrayFilter(storyType1Icon);
        } else {
            // Outside grey mode, the icon takes themeColor.
            storyType1Icon.setColorFilter(themeColor);
        }
        // The type icon and the play overlay appear only for videos (type 2).
        if (firstArticle.getArticleType() == 2) {
            storyType1Icon.setVisibility(View.VISIBLE);
            storyType1PlayIcon.setVisibility(View.VISIBLE);
        } else {
            storyType1Icon.setVisibility(View.GONE);
            storyType1PlayIcon.setVisibility(View.GONE);
        }
        // The second and third stories are text-only, so only title, time and read count are bound
        // for them.
        final RecSubColumn.RecArticlesBean secondArticle = articles.get(1);
        storyType2Title.setText(StringUtils.formatTitle(secondArticle.getTitle(), context));
        storyType2Time.setVisibility(isShowTime?View.VISIBLE:View.GONE);
        storyType2Time.setText(DateUtils.formatPublishTime(secondArticle.getPublishTime()));
        if(isShowReadCount){
            storyType2See.setVisibility(View.VISIBLE);
        }else{
            storyType2See.setVisibility(View.GONE);
        }
        if ("6".equals(String.valueOf(secondArticle.getArticleType()))) {
            storyType2See.setText(secondArticle.getCountClick() + "人参与");
        } else {
            storyType2See.setText(secondArticle.getCountClick() + "阅读");
        }

        final RecSubColumn.RecArticlesBean thirdArticle = articles.get(2);
        storyType3Title.setText(StringUtils.formatTitle(thirdArticle.getTitle(), context));
        // Matches the two side-by-side titles on the first pre-draw pass: both get the larger line
        // count, and the one that had fewer lines gets a 2dp bottom padding. Example: second title
        // 2 lines, third 1 line, so both become 2 lines and the third gets the padding.
        storyType3Title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int secondArticlestyle2Lines = storyType2Title.getLineCount();
                int thirsArticlestyle2Lines = storyType3Title.getLineCount();
                if (secondArticlestyle2Lines != thirsArticlestyle2Lines) {
                    if (secondArticlestyle2Lines > thirsArticlestyle2Lines) {
                        storyType2Title.setLines(secondArticlestyle2Lines);
                        storyType3Title.setPadding(0, 0, 0, DensityUtils.dip2px(context, 2));
                    } else {
                        storyType2Title.setLines(thirsArticlestyle2Lines);
                        storyType3Title.setPadding(0, 0, 0, DensityUtils.dip2px(context, 0));
                    }

                    if (secondArticlestyle2Lines > thirsArticlestyle2Lines) {
                        storyType3Title.setLines(secondArticlestyle2Lines);
                        storyType2Title.setPadding(0, 0, 0, DensityUtils.dip2px(context, 0));
                    } else {
                        storyType3Title.setLines(thirsArticlestyle2Lines);
                        storyType2Title.setPadding(0, 0, 0, DensityUtils.dip2px(context, 2));
                    }
                }

                // The listener removes itself so it runs once; returning false cancels this
                // frame's drawing so the new line counts are laid out before anything shows.
                storyType3Title.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        storyType3Time.setVisibility(isShowTime?View.VISIBLE:View.GONE);
        storyType3Time.setText(DateUtils.formatPublishTime(thirdArticle.getPublishTime()));
        if(isShowReadCount){
            storyType3See.setVisibility(View.VISIBLE);
        }else{
            storyType3See.setVisibility(View.GONE);
        }
        if ("6".equals(String.valueOf(thirdArticle.getArticleType()))) {
            storyType3See.setText(thirdArticle.getCountClick() + "人参与");
        } else {
            storyType3See.setText(thirdArticle.getCountClick() + "阅读");
        }
        // With three articles the method returns here, so the fourth cell and the read-state
        // colours below are not set.
        if (articles != null && articles.size() < 4) {
            return;
        }

        final RecSubColumn.RecArticlesBean fourthArticle = articles.get(3);
        // Same label precedence as the first story: live, then vote, then activity.
        if (fourthArticle.getArticleType() == 6 && !StringUtils.isBlank(fourthArticle.直播开始时间) && !StringUtils.isBlank(fourthArticle.直播结束时间)) {
            HashMap<String, String> rsMap = buildLivingStatus(fourthArticle, "living");
            applyLivingLabel(rsMap, storyType4LivingTag, storyType4LivingTime, 6);
        } else if (!StringUtils.isBlank(fourthArticle.投票开始时间) && !StringUtils.isBlank(fourthArticle.投票结束时间)) {
            HashMap<String, String> rsMap = buildLivingStatus(fourthArticle, "vote");
            applyLivingLabel(rsMap, storyType4LivingTag, storyType4LivingTime, 7);
        } else if (!StringUtils.isBlank(fourthArticle.活动开始时间) && !StringUtils.isBlank(fourthArticle.活动结束时间)) {
            HashMap<String, String> rsMap = buildLivingStatus(fourthArticle, "active");
            applyLivingLabel(rsMap, storyType4LivingTag, storyType4LivingTime, 0);
        }
        storyType4Title.setText(StringUtils.formatTitle(fourthArticle.getTitle(), context));
        storyType4Time.setVisibility(isShowTime?View.VISIBLE:View.GONE);
        storyType4Time.setText(DateUtils.formatPublishTime(fourthArticle.getPublishTime()));
        // When the fourth story's status tag is ellipsized its publish time is hidden; otherwise
        // isShowTime decides.
        storyType4LivingTag.setOnEllipsisListener(new EllipsisTextView.OnEllipsisListener() {
            @Override
            public void onEllipsis(boolean isEllipsis, int lineCount) {
                storyType4Time.setVisibility(isEllipsis || !isShowTime ? GONE : VISIBLE);
            }
        });
        if(isShowReadCount){
            storyType4See.setVisibility(View.VISIBLE);
        }else{
            storyType4See.setVisibility(View.GONE);
        }
        if ("6".equals(String.valueOf(fourthArticle.getArticleType()))) {
            storyType4See.setText(fourthArticle.getCountClick() + "人参与");
        } else {
            storyType4See.setText(fourthArticle.getCountClick() + "阅读");
        }

        // imageIsLeft picks which of the two image views, ratio frames and play icons the fourth
        // story uses; the other side is left as inflated.
        if (!theme.isWiFi) {
            if (imageIsLeft) {
                storyType4Img.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            } else {
                storyType4ImgRight.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            }
        } else {
            Glide.with(context).load(fourthArticle.getPic1()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.holder_43).into(imageIsLeft ? storyType4Img : storyType4ImgRight);
        }
        // A blank picture hides the ratio frame on the chosen side; a non-blank one shows it.
        if (StringUtils.isBlank(fourthArticle.getPic1())) {
            if (imageIsLeft) {
                ratioLayout.setVisibility(GONE);
            } else {
                ratioLayoutRight.setVisibility(GONE);
            }
        } else {
            if (imageIsLeft) {
                ratioLayout.setVisibility(VISIBLE);
            } else {
                ratioLayoutRight.setVisibility(VISIBLE);
            }
        }
        // Grey mode filters the image and icon; otherwise the icon is tinted themeColor, as for
        // the first story.
        if (theme.themeGray == 1) {
            ImageUtils.setGrayFilter(imageIsLeft ? storyType4Img : storyType4ImgRight);
            ImageUtils.setGrayFilter(storyType4Icon);
        } else {
            storyType4Icon.setColorFilter(themeColor);
        }
        if (fourthArticle.getArticleType() == 2) {
            storyType4Icon.setVisibility(View.VISIBLE);
            if (imageIsLeft) {
                storyType4PlayIcon.setVisibility(View.VISIBLE);
            } else {
                storyType4PlayIconRight.setVisibility(View.VISIBLE);
            }
        } else {
            storyType4Icon.setVisibility(View.GONE);
            if (imageIsLeft) {
                storyType4PlayIcon.setVisibility(View.GONE);
            } else {
                storyType4PlayIconRight.setVisibility(View.GONE);
            }
        }

        // Read titles are dark grey and unread ones use the normal list colour, checked per
        // article by file ID.
        if (ReadStatusHelper.isNewsRead(context, firstArticle.getFileID())) {
            storyType1Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            storyType1Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if (ReadStatusHelper.isNewsRead(context, secondArticle.getFileID())) {
            storyType2Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            storyType2Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if (ReadStatusHelper.isNewsRead(context, thirdArticle.getFileID())) {
            storyType3Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            storyType3Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
        if (ReadStatusHelper.isNewsRead(context, fourthArticle.getFileID())) {
            storyType4Title.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            storyType4Title.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }
    }

    /**
     * Width inside the horizontal padding; zero or negative before the view has been laid out.
     */
    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Shared binder for titleType 7, 8 and 9, called with type 2, 3 and 4. Types 2 and 3 get 13dp
     * by 12dp outer padding, rounded top and bottom white backgrounds and an arrow on the enter
     * label; type 4 is flush, flat white and shows the bottom split line with a 12dp top margin.
     */
    private void setNewStyle23Views(int type) {
        titleTypeLayout.setVisibility(GONE);
        leagueParentLayout.setVisibility(GONE);
        newStyleParentLayout.setVisibility(GONE);
        moreRelative2.setVisibility(GONE);
        moreRelative.setVisibility(GONE);
        horizontalScroll.setVisibility(GONE);
        if (type == 4) {
            bottomSplitLine.setVisibility(View.VISIBLE);
            // The cast requires the split line's parent to be a LinearLayout.
            LinearLayout.LayoutParams mLayPram = (LayoutParams) bottomSplitLine.getLayoutParams();
            mLayPram.topMargin = DensityUtils.dip2px(context, 12);
            bottomSplitLine.setLayoutParams(mLayPram);
        }else {
            bottomSplitLine.setVisibility(View.GONE);
        }
        topSplitLine.setVisibility(View.GONE);
        newStyle2Layout.setVisibility(View.VISIBLE);
        newStyle2Layout.setPadding(type == 4 ? 0 : DensityUtils.dip2px(context, 13), type == 4 ? 0 : DensityUtils.dip2px(context, 12), type == 4 ? 0 : DensityUtils.dip2px(context, 13), type == 4 ? 0 : DensityUtils.dip2px(context, 12));
        // Recycler padding: left 13dp always, right 13dp except for type 4, bottom 13dp only for
        // types 2 and 3.
        newStyle2Recycler.setPadding(DensityUtils.dip2px(context, 13), 0, type == 4 ? 0 : DensityUtils.dip2px(context, 13), type == 2 || type == 3 ? DensityUtils.dip2px(context, 13) : 0);
        if (type == 4) {
            moreLayout2Wide.setBackgroundColor(Color.WHITE);
            newStyle2Recycler.setBackgroundColor(Color.WHITE);
        } else {
            moreLayout2Wide.setBackground(context.getResources().getDrawable(R.drawable.white_top_radius_bg));
            // mutate gives this view its own drawable state, so later changes to it do not reach
            // other users of the same resource.
            newStyle2Recycler.setBackground(context.getResources().getDrawable(R.drawable.white_bottom_radius_bg).mutate());
        }

        if (type == 2 || type == 3) {
            rightIntoText.setText("进入");
            Drawable drawable = context.getResources().getDrawable(R.drawable.right_back_small);
            // setCompoundDrawables draws nothing without bounds, so the arrow is sized to its
            // intrinsic dimensions first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            rightIntoText.setCompoundDrawables(null, null, drawable, null);
        } else {
            rightIntoText.setText("进入");
            rightIntoText.setCompoundDrawables(null, null, null, null);
        }

        if (type == 3) {
            newStyle3Recycler.setVisibility(View.VISIBLE);

            List<RecSubColumn.RecArticlesBean> styleIconArticles = new ArrayList<>();
            // Type 3 puts the first five articles, or all if fewer, in the icon row. Example: 8
            // articles give 5 icons; the first five are then removed from articles, the
            // constructor's list, and the remaining 3 fill the lower list.
            for (int i = 0; i < (articles.size() > 5 ? 5 : articles.size()); i++) {
                styleIconArticles.add(articles.get(i));
            }
            SpecialIconAdapter specialIconAdapter = new SpecialIconAdapter(context, extras.get("recName"), Integer.valueOf(extras.get("columnID")), styleIconArticles);
            LinearLayoutManager iconLinearLayoutManager = new LinearLayoutManager(context);
            iconLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            newStyle3Recycler.setLayoutManager(iconLinearLayoutManager);
            newStyle3Recycler.setAdapter(specialIconAdapter);

            if (articles.size() > 5) {
                newStyle2Recycler.setVisibility(View.VISIBLE);

                for (int i = 0; i < 5; i++) {
                    articles.remove(0);
                }
                SpecialStyleAdapter specialStyleAdapter = new SpecialStyleAdapter(type, extras.get("recName"), Integer.valueOf(extras.get("columnID")), context, articles);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                newStyle2Recycler.setLayoutManager(linearLayoutManager);
                newStyle2Recycler.setAdapter(specialStyleAdapter);

                newStyle3Recycler.setBackgroundColor(Color.WHITE);
            } else {
                newStyle2Recycler.setVisibility(View.GONE);

                // With five or fewer articles the icon row is the last element, so it takes the
                // rounded white bottom itself; the cast needs the resource to be a shape drawable.
                GradientDrawable bottomDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.white_bottom_radius_bg).mutate();
                bottomDrawable.setColor(Color.WHITE);
                newStyle3Recycler.setBackground(bottomDrawable);
            }
        } else {
            newStyle3Recycler.setVisibility(View.GONE);
            newStyle2Recycler.setVisibility(View.VISIBLE);
            newStyle3Recycler.setBackgroundColor(Color.WHITE);

            // Types 2 and 4 show all articles in one horizontal list, and the adapter receives the
            // type value.
            SpecialStyleAdapter specialStyleAdapter = new SpecialStyleAdapter(type, extras.get("recName"), Integer.valueOf(extras.get("columnID")), context, articles);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            newStyle2Recycler.setLayoutManager(linearLayoutManager);
            newStyle2Recycler.setAdapter(specialStyleAdapter);
        }
    }

    /**
     * 绑定子元素
     *
     * @param articleBean
     * @param centerImage
     * @param mText
     * @param timetext
     * @param readnum
     * @param mImage
     */
    public void bindSubItem(final RecSubColumn.RecArticlesBean articleBean, ImageView centerImage, TextView mText, TextView timetext,
                            TextView readnum, ImageView mImage) {
        // Overlay rule: a video without audio shows the play icon, any article with audio shows
        // the audio icon, and everything else keeps the space with INVISIBLE.
        int type = articleBean.getArticleType();
        if (2 == type && StringUtils.isBlank(articleBean.音频文件)) {
            centerImage.setImageDrawable(getResources().getDrawable(R.drawable.video_play_start));
            centerImage.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isBlank(articleBean.音频文件)) {
            centerImage.setImageDrawable(getResources().getDrawable(R.drawable.audio_new_icon));
            centerImage.setVisibility(View.VISIBLE);
        } else {
            centerImage.setVisibility(View.INVISIBLE);
        }
        String articleInfoTitle = articleBean.getTitle();
        mText.setText(StringUtils.formatTitle(articleInfoTitle, context));

        // Read articles get a dark grey title, unread ones the normal list colour.
        if (ReadStatusHelper.isNewsRead(context, articleBean.getFileID())) {
            mText.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else {
            mText.setTextColor(context.getResources().getColor(R.color.new_list_text_color_nomal));
        }

        String pTime = articleBean.getPublishTime();
        int count = articleBean.getCountClick();
        Logger.info("zzz", "点击数：" + count);
        // Visibility follows isShowTime; the text is still set while hidden.
        timetext.setVisibility(isShowTime ? VISIBLE : GONE);
        timetext.setText(DateUtils.formatPublishTime(pTime));
        if (isShowReadCount) {
            readnum.setVisibility(View.VISIBLE);
        }else{
            readnum.setVisibility(View.GONE);
        }
        if ("6".equals(String.valueOf(articleBean.getArticleType()))) {
            readnum.setText(count + "人参与");
        } else {
            readnum.setText(count + "阅读");
        }
        if (!theme.isWiFi) {
            mImage.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        } else {
            // When theme.isWiFi is true the URL gets an image-processing query that fills to
            // 240x135; GIF files, with either letter case of the extension, keep their format,
            // while others also request webp.
            String iamgeUrl =articleBean.getPic1()
                    + (articleBean.getPic1() != null && (articleBean.getPic1().endsWith(".gif") || articleBean.getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp");
            RequestBuilder builder = Glide.with(context).load(iamgeUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.holder_big_169);
            builder.into(mImage);
            //灰色模式
            if(theme.themeGray == 1){
                ImageUtils.setGrayFilter(mImage);
            }
        }
    }

    /**
     * 绑定左右型子元素
     *
     * @param articleBean
     * @param centerImage
     * @param categoryImage
     * @param mText
     * @param timeText
     * @param readnumText
     * @param publishTimeTag
     * @param linearLayout
     */
    public void bindBannerItem(final RecSubColumn.RecArticlesBean articleBean, ImageView centerImage, ImageView categoryImage, TextView mText,
                               TextView timeText, TextView readnumText, TextView publishTimeTag, LinearLayout linearLayout) {
        // For titleType 3, the text-only cards, the centre overlay is never shown. titleType must
        // be non-null, which holds because only types 2 to 4 reach fillGridItems.
        if (!"3".equalsIgnoreCase(titleType) && 2 == articleBean.getArticleType() && StringUtils.isBlank(articleBean.音频文件)) {
            centerImage.setImageDrawable(getResources().getDrawable(R.drawable.video_play_start));
            centerImage.setVisibility(View.VISIBLE);
        } else if (!"3".equalsIgnoreCase(titleType) && !StringUtils.isBlank(articleBean.音频文件)) {
            centerImage.setImageDrawable(getResources().getDrawable(R.drawable.audio_new_icon));
            centerImage.setVisibility(View.VISIBLE);
        } else {
            centerImage.setVisibility(View.INVISIBLE);
        }
        String articleInfoTitle = articleBean.getTitle();
        // The same title goes into both the image caption and the text-only variant; the final
        // block keeps only the variant for the current titleType.
        mText.setText(articleInfoTitle);
        timeText.setText(articleInfoTitle);
        readnumText.setVisibility(isShowReadCount ? VISIBLE : GONE);
        if ("6".equals(String.valueOf(articleBean.getArticleType()))) {
            readnumText.setText(articleBean.getCountClick() + "人参与");
        } else {
            readnumText.setText(articleBean.getCountClick() + "阅读");
        }
        publishTimeTag.setVisibility(isShowTime ? VISIBLE : GONE);
        publishTimeTag.setText(DateUtils.formatPublishTime(articleBean.getPublishTime()));
        if (!theme.isWiFi) {
            categoryImage.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
        } else {
            String iamgeUrl = articleBean.getPic1() + (articleBean.getPic1() != null && (articleBean.getPic1().endsWith(".gif") || articleBean.getPic1().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp");
            RequestBuilder builder = Glide.with(context).load(iamgeUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.holder_big_169);
            builder.into(categoryImage);
            //灰色模式
            if(theme.themeGray == 1){
                ImageUtils.setGrayFilter(categoryImage);
            }
        }
        // Variant choice: 2 shows image with caption, 3 only the text block, 4 only the image.
        if (titleType.equalsIgnoreCase("2")) {
            categoryImage.setVisibility(VISIBLE);
            mText.setVisibility(VISIBLE);
            linearLayout.setVisibility(GONE);
        } else if (titleType.equalsIgnoreCase("3")) {
            categoryImage.setVisibility(GONE);
            mText.setVisibility(GONE);
            linearLayout.setVisibility(VISIBLE);
        } else if (titleType.equalsIgnoreCase("4")) {
            mText.setVisibility(GONE);
            linearLayout.setVisibility(GONE);
            categoryImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Required by SubscribeBaseView; this widget shows no loading or error state, so all four
     * callbacks are empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onScrollUp(int y) {
        // Only for subShowStyle "4": turns the vertical offset into a horizontal scroll by the
        // change since the last event, and the first event after a reset only records the offset.
        // Example: last 100 and y = -150 give 150 - 100 = 50px; last 100 and y = 80 give a
        // negative change, so the full 80px is used.
        if(horizontalScroll!=null&&"4".equalsIgnoreCase(subShowStyle))
        {
            int y2;
            if(lastScrollX==0)
            {
                y2=0;
            }else {
                if((Math.abs(y)-lastScrollX)<0)
                {
                    y2= Math.abs(y);
                }else
                {
                    y2=Math.abs(y)-lastScrollX;
                }
            }
            Logger.debug("types_25","上滑："+y+"  lifeLastScrollX ："+lastScrollX + "  y2:"+y2);

            horizontalScroll.scrollBy(y2,0);
            // The absolute offset is stored so the next callback can compute its change.
            lastScrollX=Math.abs(y);
        }
    }

    @Override
    public void onScrollReset() {
        // Clears the stored offset so the next callback counts as a first event, and animates the
        // strip back to its start.
        if(horizontalScroll!=null&&"4".equalsIgnoreCase(subShowStyle))
        {
            lastScrollX=0;
            horizontalScroll.smoothScrollTo(0,0);
        }
    }

    @Override
    public void onScrollEnd() {
        // Nothing is done at the end of a scroll, even in mode "4".
        if(horizontalScroll!=null&&"4".equalsIgnoreCase(subShowStyle))
        {

        }
    }

    @Override
    public void onScrollDown(int y) {
        if(horizontalScroll!=null&&"4".equalsIgnoreCase(subShowStyle))
        {
            int y2;
            // The first event, or any offset of 10px or less, nudges the strip by 1px. Otherwise
            // the step always moves left: last 100 and y = 60 give 40, negated to -40; last 100
            // and y = 150 give -50, which becomes -100, the whole recorded offset.
            if(lastScrollX==0||Math.abs(y)<=10)
            {
                y2=1;
            }else {
                y2=lastScrollX-Math.abs(y);
                if(y2<0)
                {
                    y2=-lastScrollX;
                }
                if(y2>0)
                {
                    y2=-y2;
                }
            }
            Logger.debug("types_25",title+" 下滑："+y+"  lifeLastScrollX ："+lastScrollX +"  y2:"+y2);
            horizontalScroll.scrollBy(y2,0);
            // The absolute offset is stored for the next event in every branch.
            lastScrollX = Math.abs(y);
        }

    }

    @Override
    public void onClick(View v) {
        // Story cells map to article positions 0 to 3; the fourth is guarded because three-article
        // blocks have no fourth article.
        switch (v.getId()) {
            case R.id.story_type1_click:
                onItemClick(0,null);
                break;
            case R.id.story_type2_click:
                onItemClick(1,null);
                break;
            case R.id.story_type3_click:
                onItemClick(2,null);
                break;
            case R.id.story_type4_click:
                if (articles != null && articles.size() > 3) {
                    onItemClick(3,null);
                }
                break;
            case R.id.news_style2_right_into:
                if(!StringUtils.isBlank(showMoreCid)){
                    // Both more labels post a CodeMessageEvent through EventBus with showMoreCid
                    // parsed as an integer and its name, so a non-numeric cid throws
                    // NumberFormatException; a blank cid posts nothing.
                    EventBus.getDefault().post(new EventMessages.CodeMessageEvent(Integer.valueOf(showMoreCid), showMoreCidName));
                }
                break;
            case R.id.news_sub_item_more_tv_new:
                if(!StringUtils.isBlank(showMoreCid)){
                    EventBus.getDefault().post(new EventMessages.CodeMessageEvent(Integer.valueOf(showMoreCid), showMoreCidName));
                }
                break;
            default:
                break;
        }
    }
}
