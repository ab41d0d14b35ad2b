/*
 * Static entry points turn a tapped item into an Intent and start the matching screen on the given
 * Context. The item can be a string map from a list feed, a related-content bean, a column
 * description or a few raw IDs, and the Intent's Bundle carries the keys each target screen reads.
 * Most methods first check the isOpenForce boolean resource; when it is true they send a
 * "news_page_click" event with a hand-built JSON string through one lazily created
 * ClientInfoPresenter, held in a static field that every method shares. The link-routing methods
 * parse the content URL to choose a question or topic screen, and when that parsing throws they
 * pass the same input to the generic link opener. openColumn dispatches on the column's style
 * string, and several of its branches call the other openers in this class.
 */
package com.tallalia.webview.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.activites.ui.ActivitesDetailsActivity;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.audio.ui.AudioContentActivity;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.audio.ui.AudioListActivity;
import com.tallalia.webview.baoliao.bean.MySourceReplyListResponse;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivity;
import com.tallalia.webview.baoliao.ui.LinkBaoliaoDetailActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.digital.epaper.ui.EpaperNewsDetailService;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.model.TipOffListBean;
import com.tallalia.webview.home.ui.HomeInviteCodeWebViewActivity;
import com.tallalia.webview.home.ui.NewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.LivingListItemDetailActivity;
import com.tallalia.webview.newsdetail.LivingPicListItemDetailActivity;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.political.ui.LinkPoliticalDetailActivity;
import com.tallalia.webview.political.ui.MyPoliticalListActivity;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.smallVideo.bean.SmallRelatedVideoBean;
import com.tallalia.webview.stat.ArticleStatReporter;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubHomeMoreActivityK;
import com.tallalia.webview.subscribe.ui.SubListActivityK;
import com.tallalia.webview.subscribe.ui.SubMoreActivity;
import com.tallalia.webview.subscribe.ui.SubRanKingNewsListActivity;
import com.tallalia.webview.subscribe.ui.SubRankingLinkDetailsActivity;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListActivity;
import com.tallalia.webview.tvcast.ui.TvCastDetailsActivity;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoDetailsActivity;
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and there is no per-instance state, so all callers share clickReporter.
 * Each opener builds a fresh Intent and Bundle. The key names written here, such as "news_id",
 * "column_id" and "columnFullName", are the extras the target activities look up. Renaming one
 * here therefore needs the same change on the receiving side, or that screen sees the value as
 * absent.
 */
public class NavigationHelper {

    /**
     * Created on the first report made while isOpenForce is true, then reused by every method. It
     * stays null while that resource is false, because each method checks the flag before touching
     * it. The field is package-private, so other classes in this package can read or replace it.
     */
    static ClientInfoPresenter clickReporter;
    /**
     * Map key whose value marks an item as an activity. When the looked-up value is non-null, not
     * the text "null" in any case, and not empty, the detail bundle gets "isactive" = 1; otherwise
     * that key is left out. openNewsDetailFromMap, openNewsDetailWithColumn and
     * openAudioListDetail read it. The bean-based openers test the publish time instead.
     */
    private static String timeKey = "活动开始时间";

    /**
     * 跳转到特殊新闻详情
     */
    public static void openSpecialNewsFromMap(Context context, HashMap<String, String> dataMap) {
        // The click report is gated on the isOpenForce resource, and the presenter is created here
        // on first use, as in the other openers. The JSON is joined by hand, so the raw fileID
        // string and the "columnFullColumn" value go in verbatim between quotes, with a fixed
        // section label.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + MapUtils.getString(dataMap, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(dataMap, "columnFullColumn") + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }

        String title = MapUtils.getString(dataMap, "title");
        String abs = MapUtils.getString(dataMap, "abstract");
        String linkId = MapUtils.getString(dataMap, "linkID");
        String newsId = MapUtils.getString(dataMap, "fileID");
        String icon = MapUtils.getString(dataMap, "pic1");
        // columnId stays 0 when the map has no "columnID", so MapUtils.getInt is only asked for a
        // key that exists. The same number is then stored under both "column_id" and "columnID"
        // for the special-topic screen.
        int columnId = 0;
        if (dataMap.containsKey("columnID")) {
            columnId = MapUtils.getInt(dataMap, "columnID");
        }

        Intent intent = new Intent(context, NewsSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialTitle", title);
        bundle.putString("abstract", abs);
        bundle.putString("linkID", linkId);
        bundle.putString("fileID", newsId);
        bundle.putInt("column_id", columnId);
        bundle.putString("titleImageUrl", icon);
        bundle.putInt("columnID", columnId);
        // The column name is read from the map key "columnFullColumn" but stored as
        // "columnFullName". The other map-based openers below use the same pairing, so the detail
        // screens all read one key name.
        bundle.putString("columnFullName", MapUtils.getString(dataMap, "columnFullColumn"));
        bundle.putString("share_pic", MapUtils.getString(dataMap, "sharePic"));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 订阅详情页
     */
    public static void openSubscribeDetail(Activity activity, Context context, String cid, String newsTitle, String logoUrl, View view, String into) {
        // The subscription id cid doubles as news_id in the report, and the category source is a
        // fixed label rather than a value supplied by the caller.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + cid + "\",\"category_column_source\":" + "\"订阅号首页\"" + ",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }

        Intent intent = new Intent();
        intent.putExtra("cid", cid);
        intent.putExtra("news_title", newsTitle);
        intent.putExtra("columnFullName", newsTitle);
        // The logo URL gets an image-processing query suffix that fills a 480 by 480 crop. A URL
        // ending in ".gif" or ".GIF" keeps its format, so "a/logo.gif" becomes
        // "a/logo.gif?...auto-orient,0". Any other URL, such as "a/logo.png", gets the same suffix
        // plus "/format,webp", so that image is requested in WebP form.
        StringBuilder logourl = new StringBuilder();
        logourl.append(logoUrl);
        logourl.append((logoUrl != null && (logoUrl.endsWith(".gif") || logoUrl.endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp");
        intent.putExtra("logourl", logourl.toString());
        // click_from is only set when into is non-empty, so for ordinary entries the detail screen
        // finds the extra missing rather than blank.
        if (!StringUtils.isEmpty(into)) {
            intent.putExtra("click_from", into);
        }
        // With no caller Context the application object is used instead. Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context, so the flag is
        // added on this path only.
        if (context == null) {
            context = ReaderApplication.getInstace();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The Subscribe_style integer resource picks the screen: 0 opens SubDetailActivityK and
        // any other value opens NewSubDetailActivityK. The colSubType 4 branch of openColumn makes
        // the same choice.
        if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
            intent.setClass(context, SubDetailActivityK.class);
        } else {
            intent.setClass(context, NewSubDetailActivityK.class);
        }

        if (view != null) {
            if (DeviceUtils.supportsSceneTransition()) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 相关视频界面跳转
     */
    public static void openRelatedVideo(Context context, SmallRelatedVideoBean info) {

        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + info.getRelId() + "\",\"category_column_source\":\"" + info.getColumnName() + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        // The isUseNewOriginalVideDetails resource chooses the target. When it is true,
        // VideoDetailsActivity gets the relation id, link id, column and article type. When it is
        // false, the general NewsDetailActivity gets the title, image, relation URL and column id.
        if (context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", info.getRelId());
            bundle.putInt("countPraise", info.getLinkID());
            bundle.putInt("column_id", info.getColumnID());
            bundle.putString("columnFullName", info.getColumnName());
            // article_type travels as a string, so the int from the bean is turned into text by
            // joining it with an empty string; for example 2 becomes "2".
            bundle.putString("article_type", info.getArticleType() + "");
            bundle.putString("pic1", info.getPic1());
            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", info.getRelId());
            bundle.putString("news_title", info.getTitle());
            bundle.putString("columnFullName", info.getColumnName());
            bundle.putString("leftImageUrl", info.getPic1());
            bundle.putString("column_url", info.getRelUrl());
            bundle.putInt("column_id", info.getColumnID());
            // isactive is set to 1 only when the publish time is non-null, is not the text "null"
            // in any case, and has at least one character. Otherwise the key is absent. For
            // example "" and "NULL" both leave it out, while any other text sets it.
            String timekey = info.getPublishTime();
            if (timekey != null && !"null".equalsIgnoreCase(timekey)) {
                if (timekey.length() > 0) {
                    bundle.putInt("isactive", 1);
                }
            }
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);
        }
    }

    //新闻详情页跳转
    public static void openNewsDetailFromMap(Context context, HashMap<String, String> map) {
        // Here fileID goes into the report as the int from MapUtils.getInt, while
        // openSpecialNewsFromMap and openLivingFromMap report the raw string for the same key.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(map, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(map, "columnFullColumn") + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        // Same resource switch as openRelatedVideo. When it is true, the map-derived video bundle,
        // with counts, publish time, video URL and list position, goes to VideoDetailsActivity.
        // When it is false, the article bundle goes to NewsDetailActivity.
        if (context.getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("news_id", MapUtils.getInt(map, "fileID"));
            bundle.putInt("countComment", MapUtils.getInt(map, "countDiscuss"));
            bundle.putInt("countPraise", MapUtils.getInt(map, "linkID"));
            bundle.putInt("column_id", MapUtils.getInt(map, "columnID"));
            bundle.putString("columnFullName", MapUtils.getString(map, "columnFullColumn"));
            bundle.putString("article_type", MapUtils.getString(map, "articleType"));
            bundle.putString("news_title", MapUtils.getString(map, "title"));
            bundle.putString("liveVidoUrl", MapUtils.getString(map, "videoUrl"));
            bundle.putString("countClick", MapUtils.getString(map, "countClick"));
            bundle.putString("publishTime", MapUtils.getString(map, "publishTime"));
            bundle.putString("countPraise", MapUtils.getString(map, "countPraise"));
            bundle.putString("pic1", MapUtils.getString(map, "pic1"));
            bundle.putString("share_pic", MapUtils.getString(map, "sharePic"));
            bundle.putString("currentPos", MapUtils.getString(map, "currentPos"));
            bundle.putString("isShowReadCount", MapUtils.getString(map, "isShowReadCount"));
            intent.putExtras(bundle);
            intent.setClass(context, VideoDetailsActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", MapUtils.getInt(map, "countPraise"));
            bundle.putInt("countComment", MapUtils.getInt(map, "countDiscuss"));
            Logger.info("dealItemClick", "" + MapUtils.getInt(map, "countDiscuss"));
            bundle.putInt("news_id", MapUtils.getInt(map, "fileID"));
            bundle.putString("news_title", MapUtils.getString(map, "title"));
            bundle.putString("news_abstract", MapUtils.getString(map, "abstract"));
            bundle.putString("columnFullName", MapUtils.getString(map, "columnFullColumn"));
            // The thumbnail falls back to "imgUrl" when "pic1" is null, the text "null" in any
            // case, or empty. For example, pic1 = "NULL" with imgUrl = "b.jpg" stores "b.jpg" as
            // leftImageUrl.
            String pic1 = MapUtils.getString(map, "pic1");
            if (pic1 != null && !"null".equalsIgnoreCase(pic1) && !"".equalsIgnoreCase(pic1)) {
                bundle.putString("leftImageUrl", pic1);
            } else {
                bundle.putString("leftImageUrl", MapUtils.getString(map, "imgUrl"));
            }
            bundle.putString("share_pic", MapUtils.getString(map, "sharePic"));
            bundle.putString("column_url", MapUtils.getString(map, "contentUrl"));
            bundle.putInt("discussClosed", MapUtils.getInt(map, "discussClosed"));
            bundle.putInt("column_id", MapUtils.getInt(map, "columnID"));
            bundle.putString("article_version", MapUtils.getString(map, "version"));
            // The audio address is read from a Chinese-named map key and copied unchanged into
            // "article_audiourl". A missing key is passed on as whatever MapUtils.getString
            // returns.
            bundle.putString("article_audiourl", MapUtils.getString(map, "音频文件"));

            bundle.putString("logourl", MapUtils.getString(map, "logourl"));
            // Looks up the activity-start-time value through timeKey. Only a present, non-"null",
            // non-empty value adds "isactive" = 1 to the bundle.
            String timekey = MapUtils.getString(map, timeKey);//activity_start_time
            if (timekey != null && !"null".equalsIgnoreCase(timekey)) {
                if (timekey.length() > 0) {
                    bundle.putInt("isactive", 1);
                }
            }
            intent.putExtras(bundle);
            intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
            context.startActivity(intent);
        }

    }

    //订阅排行榜列表跳转
    public static void openSubRankingList(Context context, String columnID, String columnName, String rankID) {
        // rankID is reported as news_id under the subscription category label. All three
        // identifiers are passed on as strings, unchanged, to the ranking news list.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + rankID + "\",\"category_column_source\":\"订阅号\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnID);
        bundle.putString("columnName", columnName);
        bundle.putString("rankID", rankID);
        intent.putExtras(bundle);
        intent.setClass(context, SubRanKingNewsListActivity.class);
        context.startActivity(intent);
    }

    //完整排行榜列表跳转
    public static void openSubRankingDetail(Context context, String columnID, String columnName, String rankID) {
        // Same bundle as openSubRankingList, but it uses its own category label in the report and
        // opens SubRankingLinkDetailsActivity instead.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + rankID + "\",\"category_column_source\":\"订阅号完整排行详情页\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", columnID);
        bundle.putString("columnName", columnName);
        bundle.putString("rankID", rankID);
        intent.putExtras(bundle);
        intent.setClass(context, SubRankingLinkDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * The whole ColumnBean goes into the bundle as a Serializable under "column". openColumn
     * reaches this method for the broadcast and TV styles after converting its NewColumn with
     * ColumnBean.NewColumn2ColumnBean.
     */
    public static void openTvCastDetail(Context context, ColumnClassifyResponse.ColumnBean childInfo) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + childInfo.getColumnID() + "\",\"category_column_source\":\"" + childInfo.getColumnName() + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", childInfo);
        intent.putExtras(bundle);
        intent.setClass(context, TvCastDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Adds the sibling list, parent id, position and live flag to what the single-column variant
     * sends. childPosition is written under both "childPosition" and "currentPostion", so the
     * receiver finds the value under either spelling.
     */
    public static void openTvCastDetailWithChildren(Context context, ColumnClassifyResponse.ColumnBean childInfo, ArrayList<ColumnClassifyResponse.ColumnBean> childList, int parentID, int childPosition, boolean isLive) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + childInfo.getColumnID() + "\",\"category_column_source\":\"" + childInfo.getColumnName() + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", childInfo);
        bundle.putSerializable("childList", childList);
        bundle.putInt("parentID", parentID);
        bundle.putInt("childPosition", childPosition);
        bundle.putInt("currentPostion", childPosition);
        bundle.putBoolean("isLive", isLive);
        intent.putExtras(bundle);
        intent.setClass(context, TvCastDetailsActivity.class);
        context.startActivity(intent);
    }


    /**
     * Every extra gets an "activites_" key prefix. type arrives as "activites_activeListType", and
     * the report uses newsID with a fixed activity category label.
     */
    public static void openActivitesDetail(Context context, int type, String newsID, String isMine, String columnName, String sharePic) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + newsID + "\",\"category_column_source\":\"活动" + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("activites_fileid", newsID);
        bundle.putString("activites_ismine", isMine);
        bundle.putString("activites_sharePic", sharePic);
        bundle.putString("activites_columnName", columnName);
        bundle.putInt("activites_activeListType", type);
        intent.putExtras(bundle);
        intent.setClass(context, ActivitesDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * reverse is used both as the reported news_id and as the "columnID" extra. When childInfo is
     * null, the bundle holds only "ratio" and "columnID", and "parentColumnID" is left out.
     */
    public static void openAudioContent(Context context, int showState, String reverse, AudioColumnsBean.ColumnBean childInfo) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + reverse + "\",\"category_column_source\":\"音频" + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        intent.setClass(context, AudioContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ratio", showState);
        if (childInfo != null) {
            bundle.putString("topImgUrl", childInfo.getColLifeBg());
            bundle.putString("topTitle", childInfo.getColumnName());
            // clickCount is sent as text by joining the bean's click count with an empty string,
            // as is parentColumnID further down.
            bundle.putString("clickCount", "" + childInfo.getCountClick());
            bundle.putString("total", childInfo.getTotal());
            bundle.putString("columnName", childInfo.getColumnName());
            bundle.putString("description", childInfo.getDescription());
            bundle.putInt("allowShare", childInfo.getAllowShare());
            bundle.putInt("ShowColRead", childInfo.getShowColRead());
            bundle.putInt("ShowColPubTime", childInfo.getShowColPubTime());
        }
        bundle.putString("columnID", reverse);
        if (childInfo != null) {
            bundle.putString("parentColumnID", "" + childInfo.getParentID());
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Unlike openAudioContent, this method takes columnID from childInfo and leaves it out when
     * childInfo is null. parentColumnID always comes from the parentID argument. reverse only
     * feeds the report.
     */
    public static void openAudioContentDetail(Context context, int showState, String reverse, AudioColumnsBean.ColumnsBean childInfo, int showColPubTime, int showColReader, int parentID) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + reverse + "\",\"category_column_source\":\"音频" + "\",\"category_column_source\":\"音频详情" + "\"}");
        }
        Intent intent = new Intent();
        intent.setClass(context, AudioContentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("ratio", showState);
        if (childInfo != null) {
            bundle.putString("topImgUrl", childInfo.getColLifeBg());
            bundle.putString("topTitle", childInfo.getColumnName());
            bundle.putString("clickCount", "" + childInfo.getCountClick());
            bundle.putString("total", childInfo.getTotal());
            bundle.putString("columnName", childInfo.getColumnName());
            bundle.putString("description", childInfo.getDescription());
            bundle.putInt("allowShare", childInfo.getAllowShare());
            // A caller value of 1 forces each flag on; any other value defers to the bean. For
            // example, showColReader = 1 with a bean value of 0 stores 1, while showColReader = 0
            // stores whatever the bean holds.
            bundle.putInt("ShowColRead", showColReader == 1 ? 1 : childInfo.getShowColRead());
            bundle.putInt("ShowColPubTime", showColPubTime == 1 ? 1 : childInfo.getShowColPubTime());
        }
        if (childInfo != null) {
            bundle.putString("columnID", childInfo.getColumnID() + "");
        }
        bundle.putString("parentColumnID", "" + parentID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Sends no click report and puts no extras into the intent. FLAG_ACTIVITY_NEW_TASK is added
     * only when DeviceUtils.needsNewTaskFlag() returns true.
     */
    public static void openAudioDialog(Context context, int showState) {
        Intent intent = new Intent();
        intent.setClass(context, AudioDialogActivity.class);
        if (DeviceUtils.needsNewTaskFlag()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * reverse carries the column id and childInfo carries the title. openColumn calls this for the
     * audio style, passing the column id as text.
     */
    public static void openAudioList(Context context, String reverse, String childInfo) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + reverse + "\",\"category_column_source\":\"音频" + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("columnID", reverse);
        bundle.putString("title", childInfo);
        intent.putExtras(bundle);
        intent.setClass(context, AudioListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The click is reported before the fast-click check, so a tap that the check rejects still
     * produces a report. A null parentInfo skips the report and every navigation branch.
     */
    public static void openColumn(Activity activity, Context context, NewColumn parentInfo) {
        if (parentInfo != null && ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + parentInfo.getColumnID() + "\",\"category_column_source\":\"" + parentInfo.getColumnName() + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        // When ClickGuard.isFastClick() returns true, the method returns before any keyword or
        // style handling.
        if (ClickGuard.isFastClick())
            return;
        if (parentInfo != null) {
            // A keyword holding a JSON object with both "wxUserName" and "wxPath" takes priority
            // over the column style. The method opens that mini-program, or asks for privacy
            // consent, and returns. Keyword JSON without both keys, or text that is not JSON,
            // falls through to the style checks below, and a parse error is only printed.
            if (!StringUtils.isEmpty(parentInfo.keyword)) {
                try {
                    JSONObject object = new JSONObject(parentInfo.keyword);
                    if (object.has("wxUserName") && object.has("wxPath")) {
                        String columnName = parentInfo.columnName;
                        String wxUserName = object.getString("wxUserName");
                        String wxPath = object.getString("wxPath");
                        // Nothing is opened until the app records privacy consent. If the caller's
                        // Activity is a BaseActivity, the privacy dialog is shown; for any other
                        // Activity or a null one, the tap has no effect.
                        if (!ReaderApplication.getInstace().isAgreePrivacy) {
                            if (activity instanceof BaseActivity) {
                                BaseActivity baseActivity = (BaseActivity) activity;
                                baseActivity.showPrivacyDialog();
                                // The listener only handles the consent result. Declining clears
                                // the dialog reference; agreeing initialises the SDKs and checks
                                // the phone-state permission. It never calls openMiniProgram, so
                                // no navigation follows from this tap.
                                baseActivity.setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                    @Override
                                    public void onPrivacyResult(boolean isAgree) {
                                        if (!isAgree) {
                                            baseActivity.materialPrivacyDialog = null;
                                        } else {
                                            baseActivity.initSDKMethod();
                                            baseActivity.checkReadPhoneStatusPermissions();
                                        }
                                    }
                                });
                            }
                        } else {
                            ArticleStatReporter.openMiniProgram(activity, context, columnName, wxUserName, wxPath);
                        }
                        // Returns whether or not consent was given, so a keyword mini-program
                        // never reaches the column-style dispatch below.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // App-jump columns open something outside this screen flow. linkAppType 1 means a
            // mini-program named by linkmpUserName and linkmpPath, behind the same consent check
            // as above. Any other type hands the Android package in linkappAndroidpkg to
            // ArticleStatReporter.openApp.
            if ("跳转App".equals(parentInfo.columnStyle)) {
                if (parentInfo.linkAppType == 1) {
                    if (!ReaderApplication.getInstace().isAgreePrivacy) {
                        if (activity instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) activity;
                            baseActivity.showPrivacyDialog();
                            baseActivity.setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean isAgree) {
                                    if (!isAgree) {
                                        baseActivity.materialPrivacyDialog = null;
                                    } else {
                                        baseActivity.initSDKMethod();
                                        baseActivity.checkReadPhoneStatusPermissions();
                                    }
                                }
                            });
                        }
                    } else {
                        ArticleStatReporter.openMiniProgram(activity, context, parentInfo.columnName, parentInfo.linkmpUserName, parentInfo.linkmpPath);
                    }
                } else {
                    ArticleStatReporter.openApp(context, parentInfo.linkappAndroidpkg, parentInfo.columnName);
                }
            } else if ("书架".equalsIgnoreCase(parentInfo.columnStyle)) {
                // The bookcase style opens NewsListActivity with isBookCase true. It passes the
                // column twice: converted to a Column bean under "column", and as the original
                // NewColumn under "NewColumn".
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("columnName", parentInfo.columnName);
                bundle.putBoolean("isBookCase", true);
                bundle.putSerializable("column", Column.NewColumn2ColumnBean(parentInfo));
                bundle.putSerializable("NewColumn", parentInfo);
                intent.putExtras(bundle);
                intent.setClass(context, NewsListActivity.class);
                context.startActivity(intent);
            } else if (parentInfo.columnStyle.equalsIgnoreCase("广播") || parentInfo.columnStyle.equalsIgnoreCase("电视")) {
                openTvCastDetail(context, ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(parentInfo));
            } else {
                // The external-link style passes linkUrl as "url" and the column name as
                // "columnName". The target depends on the substring test in the next lines.
                if ("外链".equalsIgnoreCase(parentInfo.columnStyle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", parentInfo.linkUrl);
                    bundle.putString("columnName", parentInfo.columnName);
                    // The URL is lower-cased before the substring test, so the marker matches in
                    // any case. A match goes to CreditActivity and anything else goes to
                    // HomeServiceWebViewActivity.
                    if (parentInfo.linkUrl.toLowerCase().contains("duiba")) {
                        intent.setClass(context, CreditActivity.class);
                    } else {
                        intent.setClass(context, HomeServiceWebViewActivity.class);
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("音频".equalsIgnoreCase(parentInfo.columnStyle)) {
                    // Audio columns open the audio list, with the int column id turned into text
                    // by joining it with an empty string.
                    openAudioList(context, "" + parentInfo.columnID, parentInfo.columnName);
                } else if (("新闻".equalsIgnoreCase(parentInfo.columnStyle) || "新闻icon".equalsIgnoreCase(parentInfo.columnStyle)) && parentInfo.hasSubColumn == 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(parentInfo));
                    intent.putExtras(bundle);
                    intent.setClass(context, NewsListActivity.class);
                    context.startActivity(intent);
                } else if ("生活".equalsIgnoreCase(parentInfo.columnStyle)) {
                    // The life style is handled the same way as a news column without sub-columns:
                    // the column is converted with ExchangeColumnBean.exchangeNewColumn and shown
                    // in NewsListActivity.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(parentInfo));
                    intent.putExtras(bundle);
                    intent.setClass(context, NewsListActivity.class);
                    context.startActivity(intent);
                } else if (("新闻".equalsIgnoreCase(parentInfo.columnStyle) || "新闻icon".equalsIgnoreCase(parentInfo.columnStyle)) && parentInfo.hasSubColumn > 0) {
                    // thisAttID and columnName are passed as text. The raw NewColumn goes under
                    // "column", unlike the converted Column used for flat lists.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("thisAttID", "" + parentInfo.columnID);
                    bundle.putString("columnName", "" + parentInfo.columnName);
                    bundle.putSerializable("column", parentInfo);
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                    context.startActivity(intent);
                } else if ("报料".equalsIgnoreCase(parentInfo.columnStyle)) {
                    // A new tip-off cannot start while ReminderManager3 reports an upload in
                    // progress. The user gets a toast instead.
                    if (!ReminderManager3.getInstance().isUploading()) {
                        // The tip-off screen gets isHomeLeft true and uses the column name as its
                        // title.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(context, BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft", true);
                        intent.putExtra("title", parentInfo.columnName);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.show(context, context.getResources().getString(R.string.baoliao_uploading_waiting));
                    }
                } else if ("话题+".equals(parentInfo.columnStyle)) {
                    // The topic-plus list is told to add a top image and receives the raw
                    // NewColumn under "column".
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, TopicPlusColumnListActivity.class);
                    bundle.putBoolean("isAddTopImage", true);
                    bundle.putSerializable("column", parentInfo);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("话题详情".equals(parentInfo.columnStyle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The topic id is read from "topicDetailID" in the keyword JSON. A missing key
                    // or unparsable text leaves it at 0, the error is only printed, and
                    // TopicDetailActivity still opens with news_id 0.
                    String js = parentInfo.keyword;
                    int topicId = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(js);
                        if (jsonObject.has("topicDetailID"))
                            topicId = jsonObject.getInt("topicDetailID");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.setClass(context, TopicDetailActivity.class);
                    bundle.putInt("news_id", topicId);
                    bundle.putInt("topicDetailType", parentInfo.topicDetailType);
                    bundle.putSerializable("column", parentInfo);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("视频".equals(parentInfo.columnStyle)) {
                    // The video list needs a Column, so fields are copied over from the NewColumn
                    // one by one: channelType becomes the column type and fullColumn the full node
                    // name. Fields not copied here keep the defaults of a new Column.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    Column column = new Column();
                    column.setColumnStyle(parentInfo.columnStyle);
                    column.setColumnType(parentInfo.channelType);
                    column.setColumnId(parentInfo.columnID);
                    column.setColumnName(parentInfo.columnName);
                    column.setDescription(parentInfo.description);
                    column.setLinkUrl(parentInfo.linkUrl);
                    column.setColumnImgUrl(parentInfo.imgUrl);
                    column.setTopCount(parentInfo.topCount);
                    column.hasSubColumn = parentInfo.hasSubColumn;
                    column.setKeyword(parentInfo.keyword);
                    column.setFullNodeName(parentInfo.fullColumn);
                    column.showColRead = parentInfo.showColRead;
                    bundle.putSerializable("column", column);
                    bundle.putString("style", parentInfo.columnStyle);
                    bundle.putString("thisAttID", "" + parentInfo.columnID);
                    bundle.putString("columnName", parentInfo.columnName);


                    intent.putExtras(bundle);
                    intent.setClass(context, VideoListFragmentActivity.class);
                    context.startActivity(intent);
                } else if ("问答+".equals(parentInfo.columnStyle)) {
                    // The question-plus list receives the raw NewColumn, with isAddTopImage and
                    // isFromMyAskbar both set true.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, AskBarPlusColumnListActivity.class);
                    bundle.putSerializable("column", parentInfo);
                    bundle.putBoolean("isAddTopImage", true);
                    bundle.putBoolean("isFromMyAskbar", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("关联订阅".equalsIgnoreCase(parentInfo.columnStyle) && !(Integer.valueOf(parentInfo.getColSubRelID()) == 0)) {
                    Intent intent = new Intent();
                    if (parentInfo.colSubType == 1) {
                        //订阅栏目样式
                        intent.setClass(context, SubListActivityK.class);
                        Bundle bundle = new Bundle();
                        Column column = ExchangeColumnBean.exchangeNewColumn(parentInfo);
                        column.columnId = Integer.valueOf(parentInfo.getColSubRelID());
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                    }
                    if (parentInfo.colSubType == 2) {
                        //更多样式
                        intent.setClass(context, SubHomeMoreActivityK.class);
                        intent.putExtra("click_from", "service_h5");
                        intent.putExtra("cid", "" + parentInfo.getColSubRelID());
                    }
                    if (parentInfo.colSubType == 3) {
                        //更多列表样式
                        intent.setClass(context, SubMoreActivity.class);
                        intent.putExtra("click_from", "service_h5");
                        intent.putExtra("cid", "" + parentInfo.getColSubRelID());
                    }
                    if (parentInfo.colSubType == 4) {
                        //订阅号详情样式
                        if (context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                            intent.setClass(context, SubDetailActivityK.class);
                        } else {
                            intent.setClass(context, NewSubDetailActivityK.class);
                        }
                        intent.putExtra("click_from", "service_h5");
                        intent.putExtra("cid", "" + parentInfo.getColSubRelID());
                        StringBuilder logourl = new StringBuilder();
                        // Builds the same 480-pixel crop suffix as openSubscribeDetail from
                        // imgUrl. A GIF address keeps its format and any other gets the WebP
                        // conversion appended.
                        logourl.append(parentInfo.imgUrl.toString());
                        logourl.append((parentInfo.imgUrl != null && (parentInfo.imgUrl.toString().endsWith(".gif") || parentInfo.imgUrl.toString().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp");
                        intent.putExtra("logourl", logourl.toString());
                    }
                    context.startActivity(intent);

                } else if ("问政".equalsIgnoreCase(parentInfo.columnStyle)) {
                    // The political-inquiry list gets isMyPolitical false, while the tip-off
                    // detail openers below set that flag true.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", parentInfo.columnName);
                    bundle.putBoolean("isMyPolitical", false);
                    bundle.putSerializable("column", parentInfo);
                    intent.putExtras(bundle);
                    intent.setClass(context, MyPoliticalListActivity.class);
                    context.startActivity(intent);
                } else if ("读报".equalsIgnoreCase(parentInfo.columnStyle)) {
                    // The e-paper screen receives only fixed flags ("leftOrTab" "0", isHomeLeft
                    // and isBackVisible true) and no column data.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, EpapaerActivity.class);
                    bundle.putString("leftOrTab", "0");
                    bundle.putBoolean("isHomeLeft", true);
                    bundle.putBoolean("isBackVisible", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("订阅分类".equalsIgnoreCase(parentInfo.columnStyle)) {
                    // The subscription-category style opens SubMoreActivity with "0" as both cid
                    // and columnID.
                    Intent intent = new Intent();
                    intent.setClass(context, SubMoreActivity.class);
                    intent.putExtra("cid", "0");
                    intent.putExtra("columnID", "0");
                    context.startActivity(intent);
                } else if ("订阅".equals(parentInfo.columnStyle)) {
                    // The column is converted with ColumnClassifyResponse.columnColumnsBean, and
                    // its columnId is then overwritten with colSubRelID parsed as an integer.
                    // Non-numeric text makes Integer.valueOf throw before startActivity.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, SubListActivityK.class);
                    Column column = ColumnClassifyResponse.columnColumnsBean(parentInfo);
                    column.columnId = Integer.valueOf(parentInfo.colSubRelID);
                    bundle.putSerializable("column", column);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        }
    }

    /**
     * 问政
     */
    public static void openPoliticalDetail(Context context, String share_pic, int news_id, int discussIsclose, String news_title, String abs, int column_id, boolean isMyPolitical) {
        // Reports under a fixed political category label. discussIsclose is stored as
        // "discussClosed" and abs as "news_abstract", and isMyPolitical is passed through from the
        // caller.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + news_id + "\",\"category_column_source\":\"问政\",\"section_source\":\"新闻图文列表栏\"}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", news_id);
        bundle.putInt("column_id", column_id);
        bundle.putInt("discussClosed", discussIsclose);
        bundle.putString("news_title", news_title);
        bundle.putString("news_abstract", abs);
        bundle.putString("share_pic", share_pic);
        bundle.putBoolean("isMyPolitical", isMyPolitical);
        intent.putExtras(bundle);
        intent.setClass(context, LinkPoliticalDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Routes a related item by its URL. Question-plus URLs open the question detail, and topic
     * URLs open a topic discussion or topic page. Every other URL, and any parse failure, goes to
     * openExternalLink with the same bean.
     */
    public static void openRelatedLink(Context context, SmallRelatedVideoBean info) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + info.getRelId() + "\",\"category_column_source\":\"" + info.getColumnName() + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        final String news_title = info.getColumnName();
        final String url = info.getRelUrl();

        // Example: ".../askPlusColumn?newsid=123_abc?version=2" is cut at "?version" to
        // ".../askPlusColumn?newsid=123_abc". The part after "askPlusColumn?" is "newsid=123_abc",
        // which becomes "123_abc" once "newsid=" is removed, and splitting on "_" gives news_id
        // 123. A missing "askPlusColumn?" or a non-numeric id throws, and the catch opens the link
        // instead.
        if (url.contains("askPlusColumn")) {//问答+
            String tempUrl;
            try {
                tempUrl = url;
                if (tempUrl.contains("?version"))
                    tempUrl = tempUrl.split("\\?version")[0];
                String[] arry = tempUrl.split("askPlusColumn\\?")[1].replace("newsid=", "").split("_");
                Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                Bundle b = new Bundle();
                b.putInt("news_id", Integer.parseInt(arry[0]));
                b.putString("news_title", news_title);
                intent.putExtras(b);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                openExternalLink(context, info);
            }
        } else if (url.contains("topicColumn")) {//话题+
            // type defaults to 2. detailID and discussID start empty, and json starts as "{" and
            // is closed only when a detail id is found.
            String[] arry;
            String detailID = "", discussID = "", json = "{";
            int type = 2;
            try {
                String temp = "=====>" + url;
                String tempUrl = url;
                if (url.contains("?version"))
                    tempUrl = url.split("\\?version")[0];
                // In this method the type is parsed only when "?topicDetailType=" is followed by
                // "&version". For example, ".../topicColumn/5/42/7?topicDetailType=3&version=1"
                // gives type 3 and cuts the URL to ".../topicColumn/5/42/7". With
                // "?topicDetailType=3" and nothing after it, type stays 2.
                if (tempUrl.contains("?topicDetailType")) {
                    String[] typeArr = tempUrl.split("\\?topicDetailType=");
                    tempUrl = typeArr[0];
                    String s = typeArr[1];
                    if (s.contains("&version")) {
                        String[] stringArr = s.split("&version");
                        String test = "====>" + stringArr[0];
                        type = Integer.parseInt(stringArr[0]);
                    }
                }
                // Everything after "topicColumn/" is split on "/". For "5/42/7" this gives
                // ["5","42","7"]: the first segment is skipped, detailID becomes "42", discussID
                // becomes "7", json becomes "{topicDetailID:42,discussID:7}", and any further
                // segments are ignored. A URL with no "topicColumn/" leaves index 1 missing, and
                // the resulting exception goes to the catch.
                arry = tempUrl.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                if (arry.length >= 3) {
                    for (int i = 0; i < arry.length; i++) {
                        if (i == 1) {
                            // The parsed value is discarded; the call only checks that the segment
                            // is an integer. For example, "abc" throws NumberFormatException and
                            // sends control to the catch, which opens the link as an external
                            // page.
                            Integer.parseInt(arry[1]);
                            detailID = arry[1];
                            json += ("topicDetailID:" + arry[1]);
                        } else if (i == 2) {
                            Integer.parseInt(arry[2]);
                            discussID = arry[2];
                            json += (",discussID:" + arry[2] + "}");
                        }
                    }
                } else {
                    for (int i = 0; i < arry.length; i++) {
                        if (i == 1) {
                            Integer.parseInt(arry[1]);
                            detailID = arry[1];
                            json += ("topicDetailID:" + arry[1] + "}");
                        }
                    }
                }

                // The built text is written back into the caller's bean as its keyword. The
                // caller's object is therefore changed after this call, and the
                // exchangeSmallRelatedNewColumn conversion below receives the updated bean.
                info.keyword = json;

                // Three or more segments open the discussion screen for discussID. Fewer segments
                // open the topic page, where news_id is set only when detailID is non-empty and
                // both titles are the fixed external-link text. With one segment, json stays "{"
                // and no news_id is sent.
                if (arry.length >= 3) {
                    Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", news_title);
                    bundle.putInt("topicDetailType", type);
                    bundle.putString("topicID", detailID);
                    bundle.putInt("discussID", Integer.parseInt(discussID));
                    bundle.putString("newsTitle", news_title);
                    bundle.putString("columnFullName", news_title);
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeSmallRelatedNewColumn(info));
                    bundle.putString("topicTitle", "外链");
                    if (detailID != null && !detailID.equals(""))
                        bundle.putInt("news_id", Integer.parseInt(detailID));
                    bundle.putInt("topicDetailType", type);
                    bundle.putString("news_title", "外链");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                // Any exception from the splits or integer parses above lands here, and the bean
                // is then opened as an ordinary external link.
                e.printStackTrace();
                openExternalLink(context, info);
            }
        } else {
            openExternalLink(context, info);
        }

    }

    /**
     * Map-based twin of openRelatedLink. The title comes from "columnName" and the URL from
     * "contentUrl". Failures, and URLs of other kinds, fall back to openLinkDetail with the same
     * map and article type.
     */
    public static void openLinkFromMap(Context context, HashMap<String, String> map, String articleType) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(map, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(map, "columnFullColumn") + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        final String news_title = MapUtils.getString(map, "columnName");
        final String url = MapUtils.getString(map, "contentUrl");

        // Same question-plus parse as in openRelatedLink: strip "?version...", take the text after
        // "askPlusColumn?", drop "newsid=", split on "_" and parse the first piece as news_id.
        if (url.contains("askPlusColumn")) {//问答+
            String tempUrl;
            try {
                tempUrl = url;
                if (tempUrl.contains("?version"))
                    tempUrl = tempUrl.split("\\?version")[0];
                String[] arry = tempUrl.split("askPlusColumn\\?")[1].replace("newsid=", "").split("_");
                Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                Bundle b = new Bundle();
                b.putInt("news_id", Integer.parseInt(arry[0]));
                b.putString("news_title", news_title);
                intent.putExtras(b);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                openLinkDetail(context, map, articleType);
            }
        } else if (url.contains("topicColumn")) {//话题+
            String[] arry;
            String detailID = "", discussID = "", json = "{";
            int type = 2;
            try {
                String temp = "=====>" + url;
                String tempUrl = url;
                if (url.contains("?version"))
                    tempUrl = url.split("\\?version")[0];
                // Unlike openRelatedLink, a type with no following "&version" is parsed too.
                // "?topicDetailType=3" gives type 3, an empty value leaves 2, and non-numeric text
                // throws into the fallback.
                if (tempUrl.contains("?topicDetailType")) {
                    String[] typeArr = tempUrl.split("\\?topicDetailType=");
                    tempUrl = typeArr[0];
                    String s = typeArr[1];
                    if (s.contains("&version")) {
                        String[] stringArr = s.split("&version");
                        String test = "====>" + stringArr[0];
                        type = Integer.parseInt(stringArr[0]);
                    } else if (!StringUtils.isEmpty(s)) {
                        type = Integer.parseInt(s);
                    }
                }
                // Same segment rules as openRelatedLink: index 1 is the topic detail id, index 2
                // the discussion id, and each is checked to be an integer before use.
                arry = tempUrl.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                if (arry.length >= 3) {
                    for (int i = 0; i < arry.length; i++) {
                        if (i == 1) {
                            Integer.parseInt(arry[1]);
                            detailID = arry[1];
                            json += ("topicDetailID:" + arry[1]);
                        } else if (i == 2) {
                            Integer.parseInt(arry[2]);
                            discussID = arry[2];
                            json += (",discussID:" + arry[2] + "}");
                        }
                    }
                } else {
                    for (int i = 0; i < arry.length; i++) {
                        if (i == 1) {
                            Integer.parseInt(arry[1]);
                            detailID = arry[1];
                            json += ("topicDetailID:" + arry[1] + "}");
                        }
                    }
                }

                // The keyword is put into the caller's map, replacing any existing "keyword"
                // entry. This happens before exchangeHashMapNewColumn converts the map for the
                // topic page, so the conversion receives the parsed IDs.
                map.put("keyword", json);

                if (arry.length >= 3) {
                    Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("topicDetailType", type);
                    bundle.putString("topicTitle", news_title);
                    bundle.putString("topicID", detailID);
                    bundle.putInt("discussID", Integer.parseInt(discussID));
                    bundle.putString("newsTitle", news_title);
                    bundle.putString("columnFullName", news_title);
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeHashMapNewColumn(map));
                    bundle.putString("topicTitle", "外链");
                    if (detailID != null && !detailID.equals(""))
                        bundle.putInt("news_id", Integer.parseInt(detailID));
                    bundle.putInt("topicDetailType", type);
                    bundle.putString("news_title", "外链");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                // Any parse or index failure above falls back to the generic link detail with the
                // unchanged article type. If the topic branch already wrote "keyword", the map
                // still holds it.
                e.printStackTrace();
                openLinkDetail(context, map, articleType);
            }
        } else {
            openLinkDetail(context, map, articleType);
        }
    }

    //统计点击问吧
    public static void openAskDetail(Context context, HashMap<String, String> map) {
        // Opens the question item in HomeInviteCodeWebViewActivity with isAsk 1 and article_type
        // fixed at "4". The column name comes from the my_ask_1 string resource rather than the
        // map.
        Logger.debug("dealAdItemClick", "dealAdItemClick-问吧");
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(map, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(map, "columnFullColumn") + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("columnName", ReaderApplication.getInstace().getString(R.string.my_ask_1));
        bundle.putInt("news_id", MapUtils.getInt(map, "fileID"));
        bundle.putString("news_title", MapUtils.getString(map, "title"));
        bundle.putString("article_type", "4");
        bundle.putString("news_abstract", MapUtils.getString(map, "abstract"));
        bundle.putInt("countComment", MapUtils.getInt(map, "countDiscuss"));

        bundle.putInt("discussClosed", MapUtils.getInt(map, "discussClosed"));
        bundle.putInt("countPraise", MapUtils.getInt(map, "countPraise"));

        String pic1 = MapUtils.getString(map, "pic1");
        if (pic1 != null && !"null".equalsIgnoreCase(pic1) && !"".equalsIgnoreCase(pic1)) {
            bundle.putString("leftImageUrl", pic1);
        } else {
            bundle.putString("leftImageUrl", MapUtils.getString(map, "imgUrl"));
        }

        bundle.putString("share_pic", MapUtils.getString(map, "sharePic"));
        bundle.putInt("isAsk", 1);

        intent.putExtras(bundle);
        intent.setClass(context, HomeInviteCodeWebViewActivity.class);
        context.startActivity(intent);

    }

    //跳转图集详情
    public static void openImageView(Context context, SmallRelatedVideoBean info) {
        // The gallery screen gets its collect icon from pic1, and the report uses a fixed gallery
        // category label instead of the bean's column name.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + info.getRelId() + "\",\"category_column_source\":\"" + "组图详情" + "\"," + "\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", info.getRelId());
        bundle.putString("news_title", info.getTitle());
        bundle.putInt("column_id", info.getColumnID());
        bundle.putString("columnFullName", info.getColumnName());
        bundle.putString("COLLECT_ICON", info.getPic1());
        intent.putExtras(bundle);
        intent.setClass(context, ImageViewActivity.class);

        context.startActivity(intent);
    }

    //图集跳转
    public static void openImageViewFromMap(Context context, HashMap<String, String> map, int columnId) {
        // column_id comes from the columnId argument rather than the map, while the report still
        // uses the map's "columnFullColumn" text.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(map, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(map, "columnFullColumn") + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", MapUtils.getInt(map, "fileID"));
        bundle.putString("news_title", MapUtils.getString(map, "title"));
        bundle.putString("news_abstract", MapUtils.getString(map, "abstract"));
        bundle.putInt("countComment", MapUtils.getInt(map, "countDiscuss"));
        bundle.putInt("countPraise", MapUtils.getInt(map, "countPraise"));
        bundle.putInt("discussClosed", MapUtils.getInt(map, "discussClosed"));
        bundle.putInt("column_id", columnId);
        bundle.putString("columnFullName", MapUtils.getString(map, "columnFullColumn"));
        bundle.putString("COLLECT_ICON", MapUtils.getString(map, "pic1"));
        bundle.putString("share_pic", MapUtils.getString(map, "sharePic"));
        intent.putExtras(bundle);
        intent.setClass(context, ImageViewActivity.class);

        context.startActivity(intent);
    }

    /**
     * 跳转到新闻图文详情
     */
    public static void openNewsDetail(Context context, SmallRelatedVideoBean info) {
        // Same bundle as the non-video branch of openRelatedVideo but without the resource check,
        // so this method always opens NewsDetailActivity.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + info.getRelId() + "\",\"category_column_source\":\"" + info.getColumnName() + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", info.getRelId());
        bundle.putString("news_title", info.getTitle());
        bundle.putString("columnFullName", info.getColumnName());
        bundle.putString("leftImageUrl", info.getPic1());
        bundle.putString("column_url", info.getRelUrl());
        bundle.putInt("column_id", info.getColumnID());
        // Same isactive rule as the other bean openers: the publish time must be non-null, not
        // "null" in any case, and non-empty.
        String timekey = info.getPublishTime();
        if (timekey != null && !"null".equalsIgnoreCase(timekey)) {
            if (timekey.length() > 0) {
                bundle.putInt("isactive", 1);
            }
        }
        intent.putExtras(bundle);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reports with a fixed picture-text category label, then opens the news detail with only the
     * title, ids and share image.
     */
    public static void openPictureNews(Context context, String title, String newsId, String columnId, String shareImgUrl) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + newsId + "\",\"category_column_source\":\"" + "图文" + "\"," + "\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", title);
        // newsId and columnId must be decimal integer text. Otherwise Integer.valueOf throws
        // NumberFormatException after the report and before startActivity.
        bundle.putInt("news_id", Integer.valueOf(newsId));
        bundle.putInt("column_id", Integer.valueOf(columnId));
        bundle.putString("share_pic", shareImgUrl);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Extends openPictureNews with the audio flags, the content URL, and banbeiTitle, which is
     * stored under "article_version". It has the same numeric-text precondition on newsId and
     * columnId.
     */
    public static void openPictureNewsWithAudio(Context context, String title, String newsId, String columnId, String shareImgUrl, String columnUrl, String banbeiTitle, boolean isAudio, int audioRatio, boolean isAudioDetailsInto) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + newsId + "\",\"category_column_source\":\"" + "图文" + "\"," + "\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", title);
        bundle.putInt("news_id", Integer.valueOf(newsId));
        bundle.putInt("column_id", Integer.valueOf(columnId));
        bundle.putString("share_pic", shareImgUrl);
        bundle.putBoolean("isAudio", isAudio);
        bundle.putInt("audioRatio", audioRatio);
        bundle.putString("column_url", columnUrl);
        bundle.putString("article_version", banbeiTitle);
        bundle.putBoolean("isAudioDetailsInto", isAudioDetailsInto);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Matches the non-video branch of openNewsDetailFromMap, except that column_id comes from the
     * argument. It never consults isUseNewOriginalVideDetails, so it always opens
     * NewsDetailActivity.
     */
    public static void openNewsDetailWithColumn(Context context, HashMap<String, String> map, int columnId) {
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(map, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(map, "columnFullColumn") + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("countPraise", MapUtils.getInt(map, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInt(map, "countDiscuss"));
        Logger.info("dealItemClick", "" + MapUtils.getInt(map, "countDiscuss"));
        bundle.putInt("news_id", MapUtils.getInt(map, "fileID"));
        bundle.putString("news_title", MapUtils.getString(map, "title"));
        bundle.putString("news_abstract", MapUtils.getString(map, "abstract"));
        bundle.putString("columnFullName", MapUtils.getString(map, "columnFullColumn"));
        String pic1 = MapUtils.getString(map, "pic1");
        if (pic1 != null && !"null".equalsIgnoreCase(pic1) && !"".equalsIgnoreCase(pic1)) {
            bundle.putString("leftImageUrl", pic1);
        } else {
            bundle.putString("leftImageUrl", MapUtils.getString(map, "imgUrl"));
        }
        bundle.putString("share_pic", MapUtils.getString(map, "sharePic"));
        bundle.putString("column_url", MapUtils.getString(map, "contentUrl"));
        bundle.putInt("discussClosed", MapUtils.getInt(map, "discussClosed"));
        bundle.putInt("column_id", columnId);
        bundle.putString("article_version", MapUtils.getString(map, "version"));
        bundle.putString("article_audiourl", MapUtils.getString(map, "音频文件"));
        bundle.putString("logourl", MapUtils.getString(map, "logourl"));

        String timekey = MapUtils.getString(map, timeKey);//activity_start_time
        if (timekey != null && !"null".equalsIgnoreCase(timekey)) {
            if (timekey.length() > 0) {
                bundle.putInt("isactive", 1);
            }
        }
        intent.putExtras(bundle);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        context.startActivity(intent);

    }


    /**
     * 音频列表详情
     */
    public static void openAudioListDetail(Context context, HashMap<String, String> map, int columnId, boolean isAudio, ArrayList<HashMap<String, String>> dataList) {
        // Builds the same article bundle as openNewsDetailWithColumn, plus "audioListState" taken
        // from isAudio. It always opens NewsDetailActivity.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(map, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(map, "columnFullColumn") + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("countPraise", MapUtils.getInt(map, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInt(map, "countDiscuss"));
        Logger.info("dealItemClick", "" + MapUtils.getInt(map, "countDiscuss"));
        bundle.putInt("news_id", MapUtils.getInt(map, "fileID"));
        bundle.putString("news_title", MapUtils.getString(map, "title"));
        bundle.putString("news_abstract", MapUtils.getString(map, "abstract"));
        bundle.putString("columnFullName", MapUtils.getString(map, "columnFullColumn"));
        // The image choice is resolved into img before it is stored: pic1 unless it is null,
        // "null" or empty, in which case "imgUrl" is used.
        String pic1 = MapUtils.getString(map, "pic1");
        String img;
        if (pic1 != null && !"null".equalsIgnoreCase(pic1) && !"".equalsIgnoreCase(pic1)) {
            img = pic1;
        } else {
            img = MapUtils.getString(map, "imgUrl");
        }
        bundle.putBoolean("audioListState", isAudio);
        bundle.putString("leftImageUrl", img);

        bundle.putString("share_pic", MapUtils.getString(map, "sharePic"));
        bundle.putString("column_url", MapUtils.getString(map, "contentUrl"));
        bundle.putInt("discussClosed", MapUtils.getInt(map, "discussClosed"));
        bundle.putInt("column_id", columnId);
        bundle.putString("article_version", MapUtils.getString(map, "version"));
        bundle.putString("article_audiourl", MapUtils.getString(map, "音频文件"));
        bundle.putString("share_pic", MapUtils.getString(map, "sharePic"));
        bundle.putString("logourl", MapUtils.getString(map, "logourl"));
        String timekey = MapUtils.getString(map, timeKey);//activity_start_time
        if (timekey != null && !"null".equalsIgnoreCase(timekey)) {
            if (timekey.length() > 0) {
                bundle.putInt("isactive", 1);
            }
        }
        intent.putExtras(bundle);
        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到稿件详情
     */
    public static void openBaoliaoDetail(Context context, MySourceReplyListResponse sourceReplyBean, String share_pic) {
        // Sends no click report. The submission id is stored as both news_id and column_id. The
        // target is always LinkBaoliaoDetailActivity with isMyPolitical true, and the topic and
        // content become title and abstract.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Intent intent1 = new Intent(context, LinkBaoliaoDetailActivity.class);
        bundle.putInt("news_id", sourceReplyBean.getId());
        bundle.putInt("column_id", sourceReplyBean.getId());
        // auditType 1 with shStatus 1 or 2, or auditType 0 with shStatus 1, sets stopShare to 1.
        // Every other combination leaves the key absent, for example auditType 1 with shStatus 0,
        // or any other auditType.
        if (sourceReplyBean.getAuditType() == 1) {
            if (sourceReplyBean.getShStatus() == 1 || sourceReplyBean.getShStatus() == 2) {
                bundle.putInt("stopShare", 1);
            }
        } else if (sourceReplyBean.getAuditType() == 0) {
            if (sourceReplyBean.getShStatus() == 1) {
                bundle.putInt("stopShare", 1);
            }
        }
        bundle.putString("news_title", sourceReplyBean.getTopic());
        bundle.putString("news_abstract", sourceReplyBean.getContent());
        bundle.putBoolean("isMyPolitical", true);
        intent1.putExtras(bundle);
        context.startActivity(intent1);
    }

    /**
     * Same bundle and stopShare rules as openBaoliaoDetail, applied to a tip-off list entry, also
     * without a click report.
     */
    public static void openTipOffDetail(Context context, TipOffListBean.TipOffList baoliaoBean, String share_pic) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Intent intent1 = new Intent(context, LinkBaoliaoDetailActivity.class);
        bundle.putInt("news_id", baoliaoBean.getId());
        bundle.putInt("column_id", baoliaoBean.getId());
        if (baoliaoBean.getAuditType() == 1) {
            if (baoliaoBean.getShStatus() == 1 || baoliaoBean.getShStatus() == 2) {
                bundle.putInt("stopShare", 1);
            }
        } else if (baoliaoBean.getAuditType() == 0) {
            if (baoliaoBean.getShStatus() == 1) {
                bundle.putInt("stopShare", 1);
            }
        }
        bundle.putString("news_title", baoliaoBean.getTopic());
        bundle.putString("news_abstract", baoliaoBean.getContent());
        bundle.putBoolean("isMyPolitical", true);
        intent1.putExtras(bundle);
        context.startActivity(intent1);
    }

    /**
     * 打开外链页面
     */
    public static void openExternalLink(Context context, SmallRelatedVideoBean info) {

        // Last stop for related items whose URL is not routed elsewhere; it is also the catch
        // fallback of openRelatedLink. The bundle is built once and reused by whichever target is
        // chosen below.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + info.getRelId() + "\",\"category_column_source\":\"" + info.getColumnName() + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", info.getTitle());
        bundle.putString("news_abstract", "");
        bundle.putString("article_type", info.getArticleType() + "");
        bundle.putString("columnFullName", info.getColumnName());
        // Article type 4 also passes the relation URL as "newsLink". news_id is the relation id on
        // both paths.
        if (4 == info.getArticleType()) {
            bundle.putInt("news_id", info.getRelId());
            bundle.putString("newsLink", info.getRelUrl());
        } else {
            bundle.putInt("news_id", info.getRelId());
        }
        bundle.putString("leftImageUrl", info.getPic1());
        bundle.putInt("column_id", info.getColumnID());
        intent.putExtras(bundle);
        String url = info.getRelUrl();
        // A URL containing the marker substring goes to CreditActivity with the URL in "url". A
        // logged-in account appends "&uid=" and its uid, so "x?a=1" with uid 77 becomes
        // "x?a=1&uid=77"; without an account the URL is passed unchanged.
        if (url != null && url.toLowerCase() != null && url.contains("duiba")) {
            Account mAccount = ReaderApplication.getInstace().getAccountInfo();
            if (mAccount != null) {
                url = url + "&uid=" + mAccount.getUid();
            }
            intent.putExtra("url", url);
            Logger.info("duiba url", url);
            intent.setClass(context, CreditActivity.class);
            context.startActivity(intent);
        } else {
            // A non-empty URL opens the link detail without a "url" extra, so that screen works
            // from the bundle fields alone.
            if (url != null && !url.equals("")) {
                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);
            } else {
                // With no URL, a detail address is built from three parts: a fixed base with its
                // "api/" segment removed, the relation id with a fixed suffix, and the deviceID
                // from the base parameters of CommonParams.
                intent.putExtra("url", "https://h5.newsapp.example/api/".replace("api/", "") + "link_detail?newsid=" + info.getRelId() + "_xkycs&xky_deviceid=" + CommonParams.getBaseParams().get("deviceID"));
                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);
            }
        }
    }

    //链接打开
    public static void openLinkDetail(Context context, HashMap<String, String> map, String articleType) {
        // Map-based counterpart of openExternalLink, and the fallback of openLinkFromMap. The
        // article type comes from the caller rather than the map.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(map, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(map, "columnFullColumn") + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", MapUtils.getString(map, "title"));
        bundle.putString("news_abstract", MapUtils.getString(map, "abstract"));
        bundle.putString("article_type", articleType);
        bundle.putInt("countPraise", MapUtils.getInt(map, "countPraise"));
        bundle.putInt("countComment", MapUtils.getInt(map, "countDiscuss"));
        bundle.putString("columnFullName", MapUtils.getString(map, "columnFullColumn"));
        // articleType must be decimal integer text, or Integer.parseInt throws. Type 4 uses fileID
        // as news_id and passes contentUrl as "newsLink"; any other type uses "advID" as news_id.
        if (4 == Integer.parseInt(articleType)) {
            bundle.putInt("news_id", MapUtils.getInt(map, "fileID"));
            bundle.putString("newsLink", MapUtils.getString(map, "contentUrl"));
        } else {
            bundle.putInt("news_id", MapUtils.getInt(map, "advID"));
        }
        String pic1 = MapUtils.getString(map, "pic1");
        if (pic1 != null && !"null".equalsIgnoreCase(pic1) && !"".equalsIgnoreCase(pic1)) {
            bundle.putString("leftImageUrl", pic1);
        } else {
            bundle.putString("leftImageUrl", MapUtils.getString(map, "imgUrl"));
        }
        bundle.putString("share_pic", MapUtils.getString(map, "sharePic"));
        bundle.putInt("discussClosed", MapUtils.getInt(map, "discussClosed"));
        // column_id is added only when the map has "columnID"; otherwise the key is absent from
        // the bundle.
        if (map.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtils.getInt(map, "columnID"));
        }
        intent.putExtras(bundle);
        String url = MapUtils.getString(map, "contentUrl");
        // Same credit-page rule as openExternalLink: URLs with the marker go to CreditActivity,
        // with "&uid=" plus the uid appended when an account exists.
        if (url != null && url.toLowerCase() != null && url.contains("duiba")) {
            Account mAccount = ReaderApplication.getInstace().getAccountInfo();
            if (mAccount != null) {
                url = url + "&uid=" + mAccount.getUid();
            }
            intent.putExtra("url", url);
            Logger.info("duiba url", url);
            intent.setClass(context, CreditActivity.class);
            context.startActivity(intent);
        } else {
            if (url != null && !url.equals("")) {
                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);
            } else {
                // The fallback address uses the raw "fileID" string from map.get, joined to the
                // same base, suffix and device id as in openExternalLink.
                intent.putExtra("url", "https://h5.newsapp.example/api/".replace("api/", "") + "link_detail?newsid=" + map.get("fileID") + "_xkycs&xky_deviceid=" + CommonParams.getBaseParams().get("deviceID"));
                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到直播列表界面
     */
    public static void openLivingDetail(Context context, SmallRelatedVideoBean info) {
        // Wraps the relation id, link id and title in a SeeLiving, turning the ints into text,
        // because the live screens receive that object under "seeLiving".
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + info.getRelId() + "\",\"category_column_source\":\"" + info.getColumnName() + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        SeeLiving item = new SeeLiving();
        item.fileId = "" + info.getRelId();
        item.linkID = "" + info.getLinkID();
        item.title = info.getTitle();

        Intent intent;
        // The isLivingShowVideo string resource picks the screen. A value of "0" opens the picture
        // live list and any other value opens the video live list.
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
            intent = new Intent(context, LivingPicListItemDetailActivity.class);
        } else {
            intent = new Intent(context, LivingListItemDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", item);
        bundle.putInt("column_id", info.getColumnID());
        bundle.putString("columnFullName", info.getColumnName());

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到直播列表界面
     */
    public static void openLivingFromMap(Context context, HashMap<String, String> map) {
        // Map version of openLivingDetail. fileID, linkID and title are copied into SeeLiving as
        // strings, and the report uses the raw fileID string.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + MapUtils.getString(map, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(map, "columnFullColumn") + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        SeeLiving item = new SeeLiving();
        item.fileId = MapUtils.getString(map, "fileID");
        item.linkID = MapUtils.getString(map, "linkID");
        item.title = MapUtils.getString(map, "title");

        Intent intent;
        if ("0".equalsIgnoreCase(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo))) {
            intent = new Intent(context, LivingPicListItemDetailActivity.class);

        } else {
            intent = new Intent(context, LivingListItemDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", item);
        // columnID and discussClosed are copied only when present, so absent keys stay absent
        // rather than taking a default value.
        if (map.containsKey("columnID")) {
            bundle.putInt("column_id", MapUtils.getInt(map, "columnID"));
        }
        if (map.containsKey("discussClosed")) {
            bundle.putInt("discussClosed", MapUtils.getInt(map, "discussClosed"));
        }
        // The live start and end times come from Chinese-named map keys and, along with the click
        // count as the join count, are stored as Serializable strings.
        bundle.putSerializable("liveStartTime", MapUtils.getString(map, "直播开始时间"));
        bundle.putSerializable("liveEndTime", MapUtils.getString(map, "直播结束时间"));
        bundle.putSerializable("liveJoinCount", MapUtils.getString(map, "countClick"));
        bundle.putString("columnFullName", MapUtils.getString(map, "columnFullColumn"));
        bundle.putString("share_pic", MapUtils.getString(map, "sharePic"));

        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * 跳转到电子报详情界面
     */
    public static void openEpaperDetail(Context context, HashMap<String, String> map) {
        // Opens the e-paper article detail from a list map, with an empty abstract and the content
        // URL and version passed through.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(map, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(map, "columnFullColumn") + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", MapUtils.getInt(map, "fileID"));
        // column_id is always the constant 999999999 rather than a value from the map.
        bundle.putInt("column_id", 999999999);
        bundle.putString("news_title", MapUtils.getString(map, "title"));
        bundle.putString("column_url", MapUtils.getString(map, "contentUrl"));
        bundle.putString("article_version", MapUtils.getString(map, "version"));
        bundle.putString("news_abstract", "");
        bundle.putString("columnFullName", MapUtils.getString(map, "columnFullColumn"));
        bundle.putString("share_pic", MapUtils.getString(map, "sharePic"));
        intent.putExtras(bundle);
        intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set on every call, so this opener also works when given a
        // non-Activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到小视频详情界面
     */
    public static void openSmallVideo(Context context, HashMap<String, String> map) {
        // The player expects a list, so a one-entry list is built from the item. currentPostion 0
        // selects that entry, and "aid" and "columnID" are read raw from the map.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + MapUtils.getInt(map, "fileID") + "\",\"category_column_source\":\"" + MapUtils.getString(map, "columnFullColumn") + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
        Bundle bundle = new Bundle();
        // The single entry holds "videoImgUrl" taken from pic1 and "fileID". Values come from
        // map.get, so a missing key becomes a null entry.
        ArrayList<HashMap<String, String>> dataMapList = new ArrayList<>();
        dataMapList.add(new HashMap<String, String>());
        HashMap<String, String> hashMap = dataMapList.get(0);
        hashMap.put("videoImgUrl", map.get("pic1"));
        hashMap.put("fileID", map.get("fileID"));
        bundle.putSerializable("dataMapList", dataMapList);
        bundle.putInt("currentPostion", 0);
        bundle.putString("aid", map.get("fileID"));
        bundle.putString("columnID", map.get("columnID"));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到专题页
     */
    public static void openSpecialFromBean(Context context, SmallRelatedVideoBean info) {
        // Bean counterpart of openSpecialNewsFromMap. The ids are turned into text, and only
        // "column_id" carries the column: there is no "columnID" or "share_pic".
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (clickReporter == null) {
                clickReporter = new ClientInfoPresenter();
            }
            clickReporter.upload("news_page_click", "{\"news_id\":\"" + info.getRelId() + "\",\"category_column_source\":\"" + info.getColumnName() + "\",\"section_source\":" + "\"新闻图文列表栏\"" + "}");
        }
        String title = info.getTitle();
        // The bean offers no abstract here, so an empty string is sent as "abstract".
        String abs = "";
        String linkId = "" + info.getLinkID();
        String newsId = "" + info.getRelId();
        String icon = info.getPic1();
        int columnId = info.getColumnID();

        Intent intent = new Intent(context, NewsSpecialActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("specialTitle", title);
        bundle.putString("abstract", abs);
        bundle.putString("linkID", linkId);
        bundle.putString("fileID", newsId);
        bundle.putInt("column_id", columnId);
        bundle.putString("titleImageUrl", icon);
        bundle.putString("columnFullName", info.getColumnName());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
