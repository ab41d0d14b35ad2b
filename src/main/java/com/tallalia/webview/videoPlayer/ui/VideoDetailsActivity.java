/*
 * Drives a video article page. It reads the article id, column, type, title and an optional play
 * URL and start position from the launching bundle, asks VideoDetailPresenter for the details, and
 * fills the player, cover image, metadata, HTML body, related list, ad slot and comment fragment
 * from the single VideoDetailResponse it receives. That response is kept in videoDetail, and its
 * switches for sharing, praise and discussion decide which controls stay visible for the rest of
 * the page's life. User actions such as share, collect, praise, comment and back go through
 * onViewClicked and server events, and their results update the same buttons that the stat
 * callback first sets. Orientation changes switch the player between full screen and the 1.778
 * small layout, and EventBus messages link the page with the comment fragment and the share
 * dialogs; lifecycle hooks pause or resume playback, report reading time and play events, and
 * release the player, timers and handlers in onDestroy.
 */
package com.tallalia.webview.videoPlayer.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.AppConfig;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.analytics.NewsAnalytics;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.bean.AdvBean;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.comment.bean.NewsComment;
import com.tallalia.webview.comment.ui.CommentListFragment;
import com.tallalia.webview.comment.view.CommentListView;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.AppData;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.ReadStatusHelper;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.comment.presenter.NewsCommentPresenter;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.model.CollectModel;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.HtmlFormatter;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.videoPlayer.adapter.RelatedAdapter;
import com.tallalia.webview.videoPlayer.bean.VideoDetailResponse;
import com.tallalia.webview.videodetail.presenter.VideoDetailPresenter;
import com.tallalia.webview.videodetail.view.VideoDetailView;
import com.tallalia.webview.view.NonScrollListView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.PosterAlertDialog;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.tallalia.webview.widget.t.TimerMonitor;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频详情页
 */

public class VideoDetailsActivity extends CommentBaseActivity implements VideoDetailView, CommentListView {

    /**
     * Shown when the article is not collected; showCollectBtn keeps exactly one of this button and
     * imgBtnDetailCollectCancle visible.
     */
    @BindView(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @BindView(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;
    @BindView(R.id.collect_layout)
    FrameLayout collectLayout;
    /**
     * Opens the share dialog; it is hidden together with the inline share row when the detail
     * reports sharing closed.
     */
    @BindView(R.id.img_btn_detail_share)
    LinearLayout imgBtnDetailShare;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.share_line_layout)
    LinearLayout share_line_layout;
    @BindView(R.id.share_btn_layout)
    LinearLayout share_btn_layout;
    @BindView(R.id.btn_share_qq)
    LinearLayout btnShareQq;
    @BindView(R.id.btn_share_sina)
    LinearLayout btnShareSina;
    @BindView(R.id.btn_share_wechat)
    LinearLayout btnShareWechat;
    @BindView(R.id.btn_share_wechatmoments)
    LinearLayout btnShareWechatmoments;
    /**
     * Cover URL from the launching bundle. The share dialog falls back to it when no custom share
     * picture was passed, whereas the per-platform share buttons fall back to the loaded detail's
     * picture instead.
     */
    private String pic1Url;

    @BindView(R.id.wechat_img)
    ImageView wechat_img;

    @BindView(R.id.wechatmoments_img)
    ImageView wechatmoments_img;

    @BindView(R.id.sina_img)
    ImageView sina_img;

    @BindView(R.id.qq_img)
    ImageView qq_img;

    /**
     * Click count next to the eye icon; bindVideoDetail decides its visibility from a resource
     * switch, the count value and showReadCount.
     */
    @BindView(R.id.see_count)
    TypefaceTextView see_count;

    @BindView(R.id.like_count)
    TypefaceTextView like_count;

    @BindView(R.id.loading_bg)
    RelativeLayout loading_bg;

    /**
     * Thin progress bar driven by the player's position callback. Its max is set to the media
     * duration on the first frame, and its progress is sent with message 6190 when the page is
     * left.
     */
    @BindView(R.id.bottom_progress_bar)
    SeekBar bottom_progress_bar;

    /**
     * Cover layer holding the background image and play button; it is hidden once playback starts
     * or the network alert shows, and shown again on completion.
     */
    @BindView(R.id.video_top_layout)
    RelativeLayout video_top_layout;

    @BindView(R.id.player_layout)
    RelativeLayout player_layout;

    /**
     * Container whose ratio code is switched between the measured screen ratio in full screen and
     * 1.778 otherwise; it is hidden while loading and on error.
     */
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;

    /**
     * Play button on the cover; bindVideoDetail clicks it programmatically when auto play is
     * configured.
     */
    @BindView(R.id.controller_stop_play2)
    ImageButton controller_stop_play2;

    @BindView(R.id.videoplayer_eye)
    ImageView videoplayer_eye;

    @BindView(R.id.videoplayer_title)
    TypefaceTextView videoplayer_title;

    /**
     * Tint used for the loading indicator, comment count, ad subscript and button icons; it is
     * resolved once in initViews from the gray flag and the theme color.
     */
    private int themeColor3;
    private int screenWidth;//播放器原始的宽
    private int screenHeight;//播放器原始的高
    /**
     * Root view and its drawing-cache bitmap captured by shareShow. Both are set only when the
     * mini-program share resource is on, and distroyWxBitmap disables the cache and recycles the
     * bitmap.
     */
    private View rootView;
    private Bitmap screenshotBitmap;

    @BindView(R.id.video_item_flag)
    TypefaceTextView video_item_flag;

    @BindView(R.id.videoplayer_editor)
    TypefaceTextView videoplayer_editor;

    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.view_error)
    ImageView errorIv;

    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    @BindView(R.id.commit_tv)
    TypefaceTextView commit_tv;

    @BindView(R.id.nodata_layout)
    RelativeLayout nodata_layout;

    @BindView(R.id.webviewFrameLayout)
    FrameLayout webviewFrameLayout;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.comment_fragment_container)
    FrameLayout comment_fragment_container;

    @BindView(R.id.comment_list_layout)
    LinearLayout comment_list_layout;

    @BindView(R.id.img_btn_comment_publish)
    RelativeLayout imgBtnCommentPublish;

    @BindView(R.id.img_btn_commont_viewer)
    FrameLayout imgBtnCommontViewer;

    @BindView(R.id.tv_detailed_comment_num)
    TypefaceTextView tv_detailed_comment_num;

    @BindView(R.id.v_comment_content)
    View vCommentContent;

    /**
     * Column name from the loaded detail. It stays null until getVideoDetailsData succeeds, so
     * stats and share info sent earlier carry whatever value it has at that moment.
     */
    public String columnFullName;
    /**
     * Starts as the bundle's news_title and is replaced by the detail's title on success. The
     * share actions require it to be non-empty.
     */
    public String titleName;

    @BindView(R.id.video_top_bg)
    ImageView video_top_bg;

    @BindView(R.id.video_create_time)
    TypefaceTextView video_create_time;

    //相关新闻
    @BindView(R.id.listview_related)
    NonScrollListView listview_related;

    @BindView(R.id.related_framelayout)
    FrameLayout related_framelayout;

    @BindView(R.id.splite_line)
    View splite_line;

    @BindView(R.id.splite_line_big)
    View splite_line_big;

    @BindView(R.id.splite_line_big1)
    View splite_line_big1;

    @BindView(R.id.splite_line_big2)
    View splite_line_big2;

    @BindView(R.id.related_tv)
    TypefaceTextView related_tv;

    @BindView(R.id.related_tv_nodata)
    TypefaceTextView related_tv_nodata;

    private RelatedAdapter relatedAdapter;

    @BindView(R.id.not_data_layout)
    FrameLayout not_data_layout;

    @BindView(R.id.iv_no_data)
    ImageView iv_no_data;

    @BindView(R.id.tv_no_data)
    TypefaceTextView tv_no_data;

    @BindView(R.id.img_great_nor)
    ImageView img_great_nor;//点赞

    @BindView(R.id.img_cancel_great)
    ImageView img_cancel_great;

    @BindView(R.id.great_layout)
    RelativeLayout great_layout;

    /**
     * Created in initPlayer each time a play source is set, added to player_layout and released in
     * onDestroy. Many callbacks check it for null because a detail can arrive without any playable
     * URL.
     */
    private AliyunVodPlayerView player;

    /**
     * Ads from the detail. The carousel and openAdLink read it, and it is null until a successful
     * load.
     */
    private List<AdvBean> advList;

    private String videoUrl;//视频播放地址
    private int newsId6;//文章id
    /**
     * Saved playback position from the bundle, kept as text. When hasPosition is true it must
     * parse as an int, because onPrepared converts it with Integer.valueOf.
     */
    private String currentPosition = "";
    private String articleType;//文章类型

    @BindView(R.id.news_list_ad_par_lay)
    LinearLayout news_list_ad_par_lay;

    @BindView(R.id.img_news_item_image)
    ImageView img_news_item_image;

    @BindView(R.id.dianzan_tv)
    TypefaceTextViewInCircle dianzan_tv;

    @BindView(R.id.tv_news_item_title)
    TypefaceTextViewInCircle tv_news_item_title;

    @BindView(R.id.tv_news_item_title_ad)
    TypefaceTextView tv_news_item_title_ad;

    @BindView(R.id.nfProgressBar)
    AVLoadingIndicatorView nfProgressBar;

    /**
     * Application context cast to ThemeData. After initViews normalizes it, themeGray is 1 for the
     * gray theme, 0 for a configured custom color and 2 when no color is set.
     */
    private ThemeData themeData83 = (ThemeData) ReaderApplication.applicationContext;

    //实例化presenter对象
    private VideoDetailPresenter videoDetailPresenter = null;
    /**
     * Comment presenter that also delivers the click, praise and collect counts through
     * getArticleStatCount.
     */
    private NewsCommentPresenter articleStatPresenter = null;
    /**
     * Fixed paging arguments passed to loadComments and to the comment fragment; nothing in this
     * class changes them.
     */
    private int sourceType = 0;
    private String sourceId = "0";
    private int sourceIndex = 0;
    private boolean isPraised = false;//是否已点赞

    private StringBuilder editorInfo;//记者、作者、编辑显示

    private String countClick;//单独传过来的点击数
    private boolean showReadCount;//单独传过来的是否展示点击数
    /**
     * Publish time and praise count start from the bundle and are overwritten by the detail; the
     * praise count is also overwritten by the stat callback. A new comment fragment receives them
     * with blank values replaced by "0".
     */
    private String publishTime;
    private String countPraise;
    /**
     * Set from isFromGeTui. Each exit path calls fromGetuiFinish instead of finish when it is
     * true.
     */
    private boolean fromGeTui = false;

    //是否有已保存的播放位置
    private boolean hasPosition = false;

    public Account account = null;

    /**
     * Becomes true once the comment list is non-empty or a refresh event reveals it.
     * scrollToComments then hands scrolling to the fragment through event 2003 instead of
     * scrolling the page.
     */
    private boolean isCommentShowing = false;

    private String abstractText;

    private int shareClosed;//0分享开启，1分享关闭
    private int thumbsClosed;//0点赞开启，1点赞关闭
    private int discussClosed;//0评论开启，1评论关闭

    private String sharePic;//自定义分享图片
    private int columnId;

    /**
     * Screen coordinates of the divider above the comments, recaptured on every focus gain; index
     * 1 is the y used as the scroll target.
     */
    private int[] splitLineLocation;

    /**
     * Last successful response. It is null before loading, so the share, praise-error and link
     * handlers check it.
     */
    private VideoDetailResponse videoDetail;
    /**
     * Obtained in initViews. onResume and onPause call it without a null check, so they rely on
     * initViews having run first.
     */
    private ShareHelper shareHelper;

    public CommentListFragment commentListFragment;

    /**
     * Created lazily in onDestroy when the force-upload resource is on; startTimeSeconds holds the
     * epoch seconds taken in initViews as the view start.
     */
    ClientInfoPresenter analyticsPresenter;
    long startTimeSeconds;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initWithBundle(Bundle bundle) {
    }

    @Override
    protected void onCommentCommitted(boolean enabled, int value) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    /**
     * Reads the launch extras and writes a few derived keys back into the same bundle before
     * keeping it as commitBundle. article_type must be a numeric string, since a null or
     * non-numeric value makes Integer.parseInt throw here. For example, currentPos "15000" sets
     * hasPosition, and isShowReadCount "TRUE" sets showReadCount because the comparison ignores
     * case.
     */
    @Override
    protected void initParams(Bundle commitBundle) {
        //指标
        newsId6 = commitBundle.getInt("news_id");
        columnId = commitBundle.getInt("column_id");
        articleType = commitBundle.getString("article_type");
        titleName = commitBundle.getString("news_title");
        videoUrl = commitBundle.getString("liveVidoUrl");

        pic1Url = commitBundle.getString("pic1");
        sharePic = commitBundle.getString("share_pic", "");

        // These keys are added for later readers of commitBundle; articleType, topic and newsid
        // mirror the values just read, with the type converted to an int.
        commitBundle.putBoolean("isVideoDeatils", true);
        commitBundle.putInt("articleType", Integer.parseInt(articleType));
        commitBundle.putString("topic", titleName);
        commitBundle.putInt("newsid", newsId6);
        countClick = commitBundle.getString("countClick");
        publishTime = commitBundle.getString("publishTime");
        countPraise = commitBundle.getString("countPraise");
        currentPosition = commitBundle.getString("currentPos");
        String isShowReadCount = commitBundle.getString("isShowReadCount", "false");

        if (!StringUtils.isEmpty(currentPosition)) {
            hasPosition = true;
        } else {
            hasPosition = false;
        }
        if (isShowReadCount.equalsIgnoreCase("true")) {
            showReadCount = true;
        } else {
            showReadCount = false;
        }

        this.commitBundle = commitBundle;
        fromGeTui = commitBundle.getBoolean("isFromGeTui", false);
    }

    /**
     * 处理相关新闻
     */
    private void setRelatedList(List<VideoDetailResponse.RelatedEntity> relatedList) {
        // A new adapter is built on every call, and its click listener opens the chosen related
        // item with its title, id and column. Type 2 items reopen this page only when the
        // isUseNewOriginalVideDetails resource is true, and only that branch sets article_type,
        // which this page's initParams needs as a number.
        relatedAdapter = new RelatedAdapter(context, relatedList);
        listview_related.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener(new RelatedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VideoDetailResponse.RelatedEntity listBean) {
                Intent intent = new Intent();
                Bundle mbundle = new Bundle();
                mbundle.putString("news_title", listBean.getTitle());
                mbundle.putInt("news_id", listBean.getRelId());
                mbundle.putInt("column_id", listBean.getColumnID());

                if (listBean.getArticleType() == 2 && getResources().getBoolean(R.bool.isUseNewOriginalVideDetails)) {
                    mbundle.putString("article_type", String.valueOf(2));
                    intent.setClass(context, VideoDetailsActivity.class);
                } else {
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                }

                intent.putExtras(mbundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Presenter callback with the parsed detail. A finishing or destroyed page, a null response or
     * a fileID of 0 all end in the error layout, and only the fileID 0 case replaces the error
     * text with the deleted-article message. Analytics are sent on both the failure and the
     * success path.
     */
    @Override
    public void getVideoDetailsData(VideoDetailResponse videoDetailResponse) {
        if (isFinishing() || isDestroyed() || videoDetailResponse == null || videoDetailResponse.getFileID() == 0) {
            if (videoDetailResponse != null && videoDetailResponse.getFileID() == 0) {
                view_error_tv.setText("该稿件已被删除");
            }
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);

            nfProgressBar.setVisibility(View.GONE);

            commitDataShowAnalysis(columnFullName, newsId6 + "");

            return;
        }
        // Stored before anything below runs, because the share, link and fragment setup read
        // videoDetail.
        this.videoDetail = videoDetailResponse;

        shareClosed = videoDetail.getShareClosed();
        thumbsClosed = videoDetail.getThumbsClosed();
        discussClosed = videoDetail.getDiscussClosed();
        discussClosed = videoDetail.getDiscussClosed();

        // Each switch only hides controls, and nothing here shows them again, so a later reload
        // with the switch off leaves them hidden.
        if (discussClosed == 1) {//评论功能关闭
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            comment_list_layout.setVisibility(View.INVISIBLE);
            not_data_layout.setVisibility(View.GONE);
            commit_tv.setVisibility(View.GONE);
        }

        if (shareClosed == 1) {
            //关闭了分享
            imgBtnDetailShare.setVisibility(View.GONE);
            share_line_layout.setVisibility(View.GONE);
            share_btn_layout.setVisibility(View.GONE);
        }

        if (thumbsClosed == 1) {
            //关闭了点赞
            great_layout.setVisibility(View.GONE);
            like_count.setVisibility(View.GONE);
        }

        advList = videoDetail.adv;
        columnFullName = videoDetail.getColumnName();
        titleName = videoDetail.getTitle();

        String reporter = videoDetail.getReporter();//记者
        String author = videoDetail.getAuthor();//作者
        String editor = videoDetail.getEditor();//编辑
        String liability = videoDetail.getLiability();//责任编辑

        // Each non-empty role is appended with a leading space. For example, reporter A and editor
        // B give " 【记者】A 【编辑】B", and an empty builder hides the editor line later.
        editorInfo = new StringBuilder("");
        if (!StringUtils.isEmpty(reporter)) {
            editorInfo.append(" 【记者】" + reporter);
        }
        if (!StringUtils.isEmpty(author)) {
            editorInfo.append(" 【作者】" + author);
        }
        if (!StringUtils.isEmpty(editor)) {
            editorInfo.append(" 【编辑】" + editor);
        }
        if (!StringUtils.isEmpty(liability)) {
            editorInfo.append(" 【责任编辑】" + liability);
        }

        // The fragment must exist before bindVideoDetail so that notifyCommentFragment can hand it
        // the details directly. It reads editorInfo, so that is built first.
        initCommentFragment();

        //成功
        layoutError.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);
        bindVideoDetail(videoDetail);

        // Ads show unless the isShowVideoAdv string resource is "0". A single ad is drawn once
        // with showAdItem(0), while two or more start the three-second carousel.
        if (!"0".equals(getResources().getString(R.string.isShowVideoAdv)) && advList != null && advList.size() != 0) {
            if (advList.size() == 1) {
                showAdItem(0);
                //一个
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                splite_line_big1.setVisibility(View.VISIBLE);
                tv_news_item_title_ad.setTextColor(themeColor3);

            } else {
                //多个
                tv_news_item_title_ad.setTextColor(themeColor3);
                startCarousel();
                news_list_ad_par_lay.setVisibility(View.VISIBLE);
                splite_line_big1.setVisibility(View.VISIBLE);
            }
        } else {
            //0个
            news_list_ad_par_lay.setVisibility(View.GONE);
            splite_line_big1.setVisibility(View.GONE);
        }

        commitDataShowAnalysis(columnFullName, newsId6 + "");
    }

    /**
     * 绑定video播放信息
     */
    private void bindVideoDetail(VideoDetailResponse v) {
        //优先使用传入的播放地址
        if (StringUtils.isEmpty(videoUrl)) {
            // With no URL from the bundle, the first entry of the detail's video list is used. An
            // empty list only shows the failure toast and does not create a player, so player
            // stays null.
            if (v != null && v.getVideos() != null && v.getVideos().size() != 0) {
                String url = v.getVideos().get(0).getVideoUrl();
                videoUrl = url;
                setPlaySource(videoUrl, v.getTitle());
                if (AppConfig.getInstance().autoPlay) {
                    // The programmatic click goes through onViewClicked, including its fast-click
                    // guard, and only acts when a player exists.
                    controller_stop_play2.performClick();
                }
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "播放失败");
            }
        } else {
            setPlaySource(videoUrl, v.getTitle());
            if (AppConfig.getInstance().autoPlay) {
                controller_stop_play2.performClick();
            }
        }

        // Exactly one trailing newline is removed before the query parameters are appended, so
        // "a.jpg\n" becomes "a.jpg".
        String pic1 = v.getPic1();
        if (pic1 != null && pic1.endsWith("\n")) {
            pic1 = pic1.substring(0, pic1.length() - 1);
        }

        if (context != null && !isFinishing() && !isDestroyed()) {
            RequestManager requestManager = Glide.with(context);

            String imgUrl;
            // Both branches request a 720 by 405 fill resize through the image URL query; GIF
            // covers additionally ask for WebP format.
            if ((pic1 != null && (pic1.endsWith(".gif") || pic1.endsWith(".GIF")))) {//gif动图
                imgUrl = pic1 + "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
            } else {
                imgUrl = pic1 + "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";
            }

            // The drawable is applied in onResourceReady, and IMMEDIATE priority asks Glide to
            // schedule this load ahead of lower-priority requests.
            requestManager.load(imgUrl)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(R.drawable.holder_big_169)
                    .dontAnimate().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> animation) {
                    video_top_bg.setImageDrawable(drawable);
                }
            });

            // In the gray theme the cover view is grayed right after the request is issued, not
            // when the image arrives.
            if (themeData83.themeGray == 1) {
                ImageUtils.setGray(video_top_bg);
            }
        }

        // These values replace the bundle's values. The plain-text body becomes abstractText,
        // which serves as the share summary when the detail has no abstract.
        countClick = v.getCountClick();
        publishTime = v.getpublishtime();
        countPraise = v.getCountPraise();
        abstractText = HtmlFormatter.toPlainText(v.getContent());
        notifyCommentFragment(columnFullName, v.getKeywords(), v.getPic1(), v.getRelated(), advList, v.getCountClick() + "", abstractText);

        // Float.valueOf requires a numeric praise count, so a non-numeric string throws
        // NumberFormatException here. A count of "0" keeps the number hidden even when praise is
        // enabled.
        String count = StringUtils.formatCount(Float.valueOf(v.getCountPraise()));
        like_count.setText(count);

        if (thumbsClosed == 1) {//关闭了点赞
            like_count.setVisibility(View.INVISIBLE);
        } else {//开启点赞
            if ("0".equalsIgnoreCase(v.getCountPraise())) {
                like_count.setVisibility(View.INVISIBLE);
            } else {
                like_count.setVisibility(View.VISIBLE);
            }
        }

        videoplayer_title.setText(v.getTitle());

        // A custom title font is loaded only when the font_name resource is non-empty. The asset
        // path is fixed, and a missing file is caught, so the default typeface stays.
        if (!StringUtils.isEmpty(getResources().getString(R.string.font_name))) {
            try {
                Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/xky_font_title.ttf");
                videoplayer_title.setTypeface(fontFace);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (StringUtils.isEmpty(v.getTag())) {
            video_item_flag.setVisibility(View.GONE);
        } else {
            video_item_flag.setText(v.getTag());
            video_item_flag.setVisibility(View.VISIBLE);
        }

        // Counts show only when isShowVideoReadCount is "1", the count is not "0" and
        // showReadCount is false. For example, a count of "120" with showReadCount false shows
        // "120" beside the eye.
        if (getResources().getString(R.string.isShowVideoReadCount).equals("1")) {
            if ("0".equalsIgnoreCase(v.getCountClick())) {
                see_count.setVisibility(View.GONE);
                videoplayer_eye.setVisibility(View.GONE);
            } else if (showReadCount) {
                videoplayer_eye.setVisibility(View.GONE);
                see_count.setVisibility(View.GONE);
            } else {
                videoplayer_eye.setVisibility(View.VISIBLE);
                see_count.setVisibility(View.VISIBLE);
                see_count.setText(v.getCountClick());
            }
        } else {
            see_count.setVisibility(View.GONE);
            videoplayer_eye.setVisibility(View.GONE);
        }

        if (getResources().getString(R.string.isShowVideoPublishTime).equals("1")) {
            video_create_time.setVisibility(View.VISIBLE);
            video_create_time.setText(v.getpublishtime());
        } else {
            video_create_time.setVisibility(View.GONE);
        }

        // A blank body hides the web container. Otherwise a fresh WebView replaces any earlier
        // one, so a reload does not stack them.
        if (StringUtils.isBlank(v.getContent())) {
            //没有正文内容则隐藏WebView
            webviewFrameLayout.setVisibility(View.GONE);
        } else {
            webviewFrameLayout.removeAllViews();

            WebView myWebView = new WebView(context);

            //Web视图内容支持javascript
            WebSettings webSettings = myWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            myWebView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));

            String serverContent = v.getContent();
            // Loaded as inline HTML with an empty base URL and UTF-8, then faded in from
            // transparent over 500 ms.
            myWebView.loadDataWithBaseURL("", serverContent, "text/html", "utf-8", null);

            webviewFrameLayout.addView(myWebView);
            webviewFrameLayout.setAlpha(0f);
            webviewFrameLayout.animate().alpha(1f)
                    .setDuration(500)
                    .setListener(null);

            myWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // After the page finishes, the code waits 150 ms and then one layout pass
                    // before pinning the WebView height from WRAP_CONTENT to its measured pixel
                    // height. The listener removes itself, so it runs once per finished load.
                    webviewFrameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webviewFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    webviewFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    int viewHeight = webviewFrameLayout.getHeight();
                                    int h = view.getHeight();
                                    ViewGroup.LayoutParams params = view.getLayoutParams();
                                    params.height = h;
                                    view.setLayoutParams(params);
                                }
                            });
                        }
                    }, 150);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Only http and https links are intercepted, and these always return true;
                    // other schemes fall through to the default handling.
                    if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                        // Links carrying xky_newpage=0 stay in the inherited mWebView and are sent
                        // with referer headers built from its current URL.
                        if (url.contains("xky_newpage=0")) {
                            mWebView.loadUrl(url, WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                        } else {
                            String urlHost = UrlUtils.getHost(url);
                            // Hosts that UrlUtils does not treat as external open in the in-app
                            // web page with sharing enabled and the detail's picture and abstract,
                            // or empty strings if the detail is not yet known. External hosts go
                            // to the system ACTION_VIEW handler.
                            if (StringUtils.isEmpty(url) || !UrlUtils.isExternalHost(urlHost)) {
                                Logger.d(activityName, activityName + "-3333333-" + "");
                                Intent intent = new Intent(VideoDetailsActivity.this, HomeServiceWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", titleName);
                                bundle.putInt("fileId", newsId6);
                                bundle.putBoolean("isShowShare", true);
                                bundle.putString("imageUrl", videoDetail == null ? "" : videoDetail.getPic1());
                                bundle.putString("newsAbstract", videoDetail == null ? "" : videoDetail.getAbstractX());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);

                }
            });
        }


        if (!StringUtils.isEmpty(editorInfo.toString())) {
            videoplayer_editor.setText(editorInfo.toString());
            videoplayer_editor.setVisibility(View.VISIBLE);
        } else {
            videoplayer_editor.setVisibility(View.GONE);
        }


        // A comment count of "0" hides the number. Any other value must be numeric for
        // Float.valueOf and is shown through formatCount in the theme color.
        tv_detailed_comment_num.setVisibility(View.VISIBLE);
        tv_detailed_comment_num.setTextColor(themeColor3);
        if ("0".equalsIgnoreCase(v.getCountDiscuss())) {
            tv_detailed_comment_num.setVisibility(View.INVISIBLE);
        } else {
            tv_detailed_comment_num.setText(StringUtils.formatCount(Float.valueOf(v.getCountDiscuss())));
        }

        // getRelated must return a list. A non-empty list fills the related section, and the
        // no-data text stays hidden either way.
        if (v.getRelated().size() > 0) {
            setRelatedList(v.getRelated());
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.VISIBLE);
            related_tv.setVisibility(View.VISIBLE);
            related_framelayout.setVisibility(View.VISIBLE);
        } else {
            related_tv_nodata.setVisibility(View.GONE);
            splite_line_big.setVisibility(View.GONE);
            related_tv.setVisibility(View.GONE);
            related_framelayout.setVisibility(View.GONE);
        }

        // Hides the loading indicator and its background once binding is finished.
        setLoading(false);
    }

    /**
     * Maps a 0 to 255 brightness to the window's 0.0 to 1.0 range; for example, 128 gives about
     * 0.502.
     */
    private void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    /**
     * Overridden so the immersive setup runs right after the layout is inflated. The spacer view
     * is sized to the status bar height when that is known, and painted black so the bar area
     * matches the player.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ScreenUtils.setImmersive(this);

        int statusBarHeight = getStatusBarHeight();
        if (statusBarHeight > 0) {
            DensityUtils.setViewHeight(vCommentContent, statusBarHeight);
        }

        vCommentContent.setBackgroundColor(Color.parseColor("#000000"));
    }

    /**
     * Single click entry for all bound views. Fast repeated clicks are dropped first, and
     * share-related views open the privacy dialog instead when the user has neither agreed to
     * privacy nor had the SDK initialized.
     */
    @OnClick({R.id.layout_video_top_back, R.id.img_btn_detail_share, R.id.btn_share_qq, R.id.btn_share_sina, R.id.btn_share_wechat, R.id.btn_share_wechatmoments, R.id.img_back, R.id.controller_stop_play2, R.id.layout_error, R.id.news_list_ad_par_lay, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_great_nor, R.id.img_cancel_great})
    public void onViewClicked(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // 分享时判断隐私协议是否初始化
        if ((view.getId() == R.id.btn_share_wechatmoments || view.getId() == R.id.btn_share_wechat || view.getId() == R.id.btn_share_qq || view.getId() == R.id.btn_share_sina || view.getId() == R.id.img_btn_detail_share) && !readApp.isAgreePrivacy && !readApp.isInitedSDK) {
            showPrivacyDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.img_btn_detail_collect:
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                collectOperator(false);
                break;
            case R.id.img_btn_detail_share:
                shareShow();
                break;
            case R.id.btn_share_wechatmoments:
                // Each platform button shares the same payload: the detail's abstract or
                // abstractText, the title, the custom share picture or the detail's picture, and
                // the URL built from newsId6. Nothing happens before the detail is loaded.
                if (videoDetail != null) {
                    shareHelper.shareToPlatform(
                            StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(),
                            titleName, "",
                            StringUtils.isEmpty(sharePic) ? videoDetail.getPic1() : sharePic,
                            shareHelper.getShareUrl(newsId6, context),
                            ShareSDK.getPlatform(WechatMoments.NAME));
                }
                break;
            case R.id.btn_share_wechat:
                if (videoDetail != null) {
                    shareHelper.shareToPlatform(
                            StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(),
                            titleName, "",
                            StringUtils.isEmpty(sharePic) ? videoDetail.getPic1() : sharePic,
                            shareHelper.getShareUrl(newsId6, context),
                            ShareSDK.getPlatform(Wechat.NAME));
                }
                break;
            case R.id.btn_share_sina:
                if (videoDetail != null) {
                    shareHelper.shareToPlatform(
                            StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(),
                            titleName, "",
                            StringUtils.isEmpty(sharePic) ? videoDetail.getPic1() : sharePic,
                            shareHelper.getShareUrl(newsId6, context),
                            ShareSDK.getPlatform(SinaWeibo.NAME));
                }
                break;
            case R.id.btn_share_qq:
                if (videoDetail != null) {
                    shareHelper.shareToPlatform(
                            StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(),
                            titleName, "",
                            StringUtils.isEmpty(sharePic) ? videoDetail.getPic1() : sharePic,
                            shareHelper.getShareUrl(newsId6, context),
                            ShareSDK.getPlatform(QQ.NAME));
                }
                break;
            case R.id.img_back:
                if (fromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            // Only acts when a player was created; the cover and its button are then hidden so the
            // video surface is visible.
            case R.id.controller_stop_play2:
                if (player != null) {
                    player.B0();
                    video_top_layout.setVisibility(View.GONE);
                    controller_stop_play2.setVisibility(View.GONE);
                }
                break;
            // Tapping the error layout retries the whole load, which needs the presenters created
            // in initData.
            case R.id.layout_error:
                loadVideoDetail();
                break;
            case R.id.news_list_ad_par_lay:
                openAdLink();
                break;
            // A praise can be given once. A second tap, or a tap on the praised icon, only shows
            // the already-praised toast.
            case R.id.img_great_nor:
                if (isPraised) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
                } else {
                    priseOperator(true);
                }
                break;
            case R.id.img_cancel_great:
                priseOperator(false);
                break;
            // Both comment buttons scroll to the comments first. Publishing then continues through
            // the login and phone checks in openCommentPublish.
            case R.id.img_btn_comment_publish:
                scrollToComments();
                openCommentPublish();
                break;
            case R.id.img_btn_commont_viewer:
                scrollToComments();
                break;
        }
    }

    /**
     * Opens the base class's comment input dialog. Logged-out users go to login unless a resource
     * allows anonymous comments, and accounts with uType above 0, no mobile number and the
     * isMustBingPhone resource set to "1" go to phone binding; each early exit also shows a toast.
     */
    private void openCommentPublish() {
        Intent intent = new Intent();

        if (!readApp.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));

            return;
        }

        //强制绑定手机
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 &&
                StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            intent.putExtras(bundle);
            intent.setClass(context, NewRegisterActivity2.class);
            startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));

            return;
        }

        showCommentComit(false);
        mMyBottomSheetDialog.show();
    }

    /**
     * Toggles between the page scroll view and the comment fragment container. Showing comments
     * also stops the ad carousel timer, while hiding them restores the page and sets the
     * video-specific no-comments text and image.
     */
    private void setCommentVisible(boolean isShow) {
        if (isShow) {
            scrollview.setVisibility(View.GONE);
            comment_fragment_container.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);

            isCommentShowing = true;
            if (carouselTimer != null) {
                carouselTimer.cancel();
                carouselTimer = null;
            }

        } else {
            scrollview.setVisibility(View.VISIBLE);
            comment_fragment_container.setVisibility(View.GONE);
            tv_no_data.setText(getResources().getString(R.string.no_comment_data_video_list));
            iv_no_data.setImageResource(R.drawable.no_data_img_video);

            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);

            isCommentShowing = false;
        }
    }

    /**
     * 设置播放器全屏样式
     */
    private void setFullScreen(boolean isFullScreen) {
        // Does nothing without a player. Full screen hides the bottom bar and status spacer, sets
        // the container ratio from the portrait measurement (for example 2280 / 1080 gives about
        // 2.11) and hides the system bars; leaving full screen restores ratio 1.778, which is
        // 16/9, and the bars.
        if (player == null) {
            return;
        }
        bottom_layout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        if (isFullScreen) {
            vCommentContent.setVisibility(View.GONE);
            float rate = (float) screenHeight / screenWidth;
            ratio_framelayout.setRatioCusCode(rate);
            ScreenUtils.hideSystemBars(getWindow().getDecorView());
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // On devices flagged by needsBarColorFix, the navigation bar is turned black after 500
            // ms, and only if the screen is still landscape by then.
            if (DeviceUtils.needsBarColorFix()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                            com.luck.picture.lib.immersive.NavBarUtils.setNavBarColor(VideoDetailsActivity.this, Color.BLACK);
                        }
                    }
                }, 500);
            }

            reportPlayEvent("fullscreen");
        } else {
            ratio_framelayout.setRatioCusCode(1.778f);
            ScreenUtils.resetSystemUi(getWindow().getDecorView());
            ScreenUtils.setBarColor(this, Color.BLACK);
            if (DeviceUtils.needsBarColorFix()) {
                com.luck.picture.lib.immersive.NavBarUtils.setNavBarColor(this, Color.WHITE);
            }

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            player.V(AliyunScreenMode.Small, false);
        }
        // The back arrow is hidden in full screen, and both modes end by calling b1 on the player.
        img_back.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        player.b1();
    }

    /**
     * Orientation alone decides the mode: landscape enters full screen, and any other orientation
     * leaves it. This runs only when the activity handles configuration changes itself instead of
     * being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Back in landscape requests portrait and consumes the key, and the resulting orientation
     * change leaves full screen through onConfigurationChanged. Otherwise message 6190 with the
     * current progress is posted before finishing, except on the push path, which finishes without
     * posting.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //横屏时先切回竖屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            if (fromGeTui) {
                fromGetuiFinish();
            } else {
                EventBus.getDefault().post(new EventMessages(6190, "" + bottom_progress_bar.getProgress()));
                if (fromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Prepares theme state and listeners before data arrives. A missing config response is
     * replaced by empty objects so the theme lookups below cannot hit null, and a configured theme
     * color, when present, overrides the stored one.
     */
    @Override
    protected void initViews() {
        startTimeSeconds = System.currentTimeMillis() / 1000;

        if (readApp == null) {
            readApp = ReaderApplication.getInstace();
        }

        if (readApp.configresponse == null) {
            readApp.configresponse = new ConfigResponse();
            if (readApp.configresponse.theme == null) {
                readApp.configresponse.theme = new ConfigResponse.ThemeBean();
            }
        }

        if (themeData83 == null) {
            themeData83 = (ThemeData) ReaderApplication.applicationContext;
        }

        String themeColor = readApp.configresponse.theme.themeColor;
        if (themeColor != null) {
            themeData83.themeColor = themeColor;
        }

        // A non-gray theme with no color is normalized to 2, so the last branch uses the built-in
        // theme_color. A themeGray of 0 therefore reaches Color.parseColor only with a non-empty
        // string, which must still be a valid color.
        if ((themeData83.themeGray == 0) && (StringUtils.isEmpty(themeData83.themeColor))) {
            themeData83.themeGray = 2;
        }

        if (themeData83.themeGray == 1) {
            // In the gray theme the progress bar also switches to the gray seekbar drawable.
            themeColor3 = getResources().getColor(R.color.one_key_grey);
            bottom_progress_bar.setProgressDrawable(getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else if (themeData83.themeGray == 0) {
            themeColor3 = Color.parseColor(themeData83.themeColor);
        } else {
            themeColor3 = getResources().getColor(R.color.theme_color);
        }

        //measure 播放器的宽高
        measureScreen();

        //注册EventBus
        EventBus.getDefault().register(this);

        // The four share icons are grayed to match the gray theme.
        if (themeData83.themeGray == 1) {
            ImageUtils.setGray(wechat_img);
            ImageUtils.setGray(wechatmoments_img);
            ImageUtils.setGray(sina_img);
            ImageUtils.setGray(qq_img);
        }

        // After the privacy dialog, a refusal drops the dialog reference so it can be rebuilt, and
        // an agreement initializes the SDK and checks the phone-state permission.
        setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean isAgreePrivacy) {
                if (!isAgreePrivacy) {
                    materialPrivacyDialog = null;
                } else {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }
            }
        });

        // The share helper is a shared instance; its stat info is set here with the column name
        // known at this point.
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareHelper.setStatInfo(columnFullName, newsId6 + "", "0", "3");
    }

    /**
     * For a positive id, an unread article posts a read event, credit behaviour is committed and
     * history is saved. Any exception in that part is swallowed so the detail request still runs.
     * The presenters are created here, before loadVideoDetail, which calls them without null
     * checks.
     */
    @Override
    protected void initData() {

        if (newsId6 > 0) {
            try {
                if (!ReadStatusHelper.isNewsRead(context, newsId6)) {
                    EventModel.getInstance().postEvent("" + newsId6, "0", "0", "0", null);
                }
                commitJifenUserBehavior(newsId6);

                saveReadHistory();
            } catch (Exception e) {
            }
        }

        videoDetailPresenter = new VideoDetailPresenter(this);
        articleStatPresenter = new NewsCommentPresenter(this);

        loadVideoDetail();

    }

    /**
     * 初始化带有视频的commentFragment
     */
    private void initCommentFragment() {
        // An existing fragment in the container is reused, for example after recreation. In that
        // case it keeps its old arguments and no new action presenter is made.
        FragmentManager manager = getSupportFragmentManager();
        commentListFragment = (CommentListFragment) manager.findFragmentById(R.id.comment_fragment_container);
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isInput", false);
            bundle.putInt("newsid", newsId6);
            bundle.putString("topic", titleName);
            bundle.putString("editor", StringUtils.isEmpty(editorInfo.toString()) ? "" : editorInfo.toString());
            bundle.putInt("sourceType", sourceType);
            bundle.putString("abstractX", videoDetail != null ? videoDetail.getContent() : abstractText);
            bundle.putString("articleType", articleType);
            bundle.putInt("shareClosed", shareClosed);
            bundle.putInt("discussClosed", discussClosed);
            bundle.putBoolean("isVideoDeatils", true);
            bundle.putString("countClick", StringUtils.isBlank(countClick) ? "0" : countClick);
            bundle.putString("publishTime", StringUtils.isBlank(publishTime) ? "0" : publishTime);
            bundle.putString("countPraise", StringUtils.isBlank(countPraise) ? "0" : countPraise);

            commentListFragment.setArguments(bundle);

            FragmentTransaction transaction = manager.beginTransaction();
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost of losing the commit if the activity is later restored.
            transaction.replace(R.id.comment_fragment_container, commentListFragment).commitAllowingStateLoss();

            //view处理实现评论点赞
            commitCommentPresenterIml = new CommentActionPresenter(this, this);
        }
    }

    /**
     * 请求视频详情
     */
    private void loadVideoDetail() {
        // Offline, the error layout is shown instead of sending a request. Online, the detail
        // request (built from the id, the column and the session id from the common params) and
        // the comment request run together.
        if (NetworkUtils.isNetworkAvailable(context)) {
            articleStatPresenter.start();
            HashMap<String, String> params = CommonParams.getRequestParams();
            videoDetailPresenter.loadVideoDetail(CommonParams.getVideoDetailUrl(newsId6, columnId, params.get("sid")));
            loadArticleStat();
        } else {
            layoutError.setVisibility(View.VISIBLE);
            nodata_layout.setVisibility(View.VISIBLE);
            setLoading(false);
        }
    }

    /**
     * 去拉取文章相关的评论数据
     */
    private void loadArticleStat() {
        articleStatPresenter.loadComments(newsId6 + "", sourceType, sourceId, sourceIndex);
    }

    /**
     * 获取文章点击量、点赞数及收藏状态
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
        // Logged-out users get their praise and collect state from local records, and logged-in
        // users from the server's flags, where any nonzero value counts as set. A null bean
        // changes nothing.
        if (articalStatCountBean != null) {
            countClick = String.valueOf(articalStatCountBean.getCountClick());
            countPraise = String.valueOf(articalStatCountBean.getCountPraise());

            if (!readApp.isLogins) {
                isPraised = PriseModel.getInstance().isPrised(newsId6 + "");
                showPriseBtn(isPraised);
                showCollectBtn(CollectModel.getInstance().isCollected(newsId6 + ""));
            } else {
                isPraised = (articalStatCountBean.getIsPraise() != 0);
                showCollectBtn(articalStatCountBean.getIsCollect() != 0);
                showPriseBtn(isPraised);
            }
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> data) {
        // A non-null, non-empty list shows the comment fragment; otherwise the page stays with its
        // no-comments placeholder.
        if (data != null && data.size() > 0) {
            isCommentShowing = true;
        } else {
            isCommentShowing = false;
        }
        setCommentVisible(isCommentShowing);
    }

    /**
     * Collect and cancel both require login. The event code passed on is "6" to collect and "7" to
     * cancel.
     */
    public void collectOperator(boolean isCollect) {
        if (!ReaderApplication.getInstace().isLogins) {
            Intent intent = new Intent();
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        } else if (isCollect) {
            collectNews("6");
        } else {
            collectNews("7");
        }
    }

    /**
     * Tracks the action, then posts the event and updates the button and toast from the response.
     * onError only shows a toast and leaves the button as it was.
     */
    private void collectNews(final String isCollect) {
        if (isCollect.equals("6")) {
            StatisticsReporter.getInstance(readApp).trackCollect();
        } else {
            StatisticsReporter.getInstance(readApp).trackCancelCollect();
        }

        EventModel.getInstance().postEvent("" + newsId6, "0", isCollect, "0", new RequestCallback<EventResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(EventResponse eventResponse) {
                boolean success = eventResponse.isSuccess();
                if ("6".equalsIgnoreCase(isCollect)) {
                    // A collect or a cancel request changes the shown state only when the server
                    // reports success.
                    showCollectBtn(success);
                    AnalyticsReporter.getInstance().reportArticleCollected(columnFullName, newsId6 + "");

                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), success ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(isCollect)) {
                    showCollectBtn(!success);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), success ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                }
            }

            @Override
            public void onError(EventResponse error) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_fail));
            }
        });
    }

    /**
     * Keeps exactly one collect button visible. On every call it re-tints the cancel button's
     * background with the theme color, using the gray drawable in the gray theme.
     */
    public void showCollectBtn(boolean collect) {
        imgBtnDetailCollect.setVisibility(!collect ? View.VISIBLE : View.GONE);
        imgBtnDetailCollectCancle.setVisibility(collect ? View.VISIBLE : View.GONE);

        Bitmap collectImageBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(themeData83.themeGray == 1 ? R.drawable.collect_img_cancle_gray : R.drawable.btn_collect_nor_new));
        Bitmap bitmap = BitmapUtils.tintBitmap(collectImageBitmap, themeColor3);
        Drawable drawable = new BitmapDrawable(bitmap);
        imgBtnDetailCollectCancle.setBackgroundDrawable(drawable);
    }

    /**
     * Swaps the praise icons; the praised icon is tinted only when praise is true.
     */
    public void showPriseBtn(boolean praise) {
        img_great_nor.setVisibility(!praise ? View.VISIBLE : View.GONE);
        img_cancel_great.setVisibility(praise ? View.VISIBLE : View.GONE);

        if (praise) {
            Drawable greatImageBitmap = context.getResources().getDrawable(themeData83.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button);
            Drawable drawable = BitmapUtils.tintDrawable(greatImageBitmap, themeColor3);
            img_cancel_great.setImageDrawable(drawable);
        }
    }

    /**
     * isPraised is set before the request, so repeated taps are refused while it is in flight.
     * With news analytics on, the external info is the base URL, then "/news_detail?newsid=", the
     * id, "_" and the post_sid resource; for example, id 42 gives .../news_detail?newsid=42_
     * followed by that resource. The false branch only shows the already-praised toast, so a
     * praise cannot be withdrawn here.
     */
    public void priseOperator(boolean isPrise) {
        if (isPrise) {
            isPraised = true;
            StatisticsReporter.getInstance(readApp).trackPraise();
            AnalyticsReporter.getInstance().reportArticleLike(columnFullName, newsId6 + "");

            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                Account user = getAccountInfo();

                String username = (readApp.isLogins && user != null) ? String.valueOf(user.getUid()) : "";
                String extInfo = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId6 + "_" + getResources().getString(R.string.post_sid);
                NewsAnalytics analytics = NewsAnalytics.getInstance(context);
                analytics.setUserInfo(username, "", "", "", String.valueOf(newsId6), StringUtils.isEmpty(extInfo) ? "" : extInfo, getResources().getString(R.string.news_analytics_organization_id));
                analytics.sendPraise();
            }

            EventModel.getInstance().postEvent("" + newsId6, "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));

                    // On success the count comes from the server, and isPraised takes whatever
                    // savePrise returns.
                    like_count.setText(result.getCountPraise() + "");
                    isPraised = PriseModel.getInstance().savePrise(context, newsId6 + "");
                    showPriseBtn(isPraised);

                    if (like_count.getVisibility() != View.VISIBLE && discussClosed != 1) {
                        like_count.setVisibility(View.VISIBLE);
                    }

                    AnalyticsReporter.getInstance().reportArticleLike(columnFullName, newsId6 + "");
                }

                @Override
                public void onError(EventResponse result) {
                    // On failure the shown count is the detail's count plus one; for example, "41"
                    // shows the formatted value of 42, and isPraised stays true.
                    if (videoDetail != null) {
                        like_count.setText(StringUtils.formatCount(Float.valueOf(videoDetail.getCountPraise()) + 1));
                    }
                }
            });
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));
        }
    }

    /**
     * Needs a non-empty title and share URL. The dialog is built only after the detail has loaded,
     * then reused for as long as the reference is non-null.
     */
    public void shareShow() {
        if (player != null && player.o0()) {
            player.x0();
        }

        String url = shareHelper.getShareUrl(newsId6, context);
        Logger.i("NewsDetailShareShow", titleName + url);
        if (titleName != null && !titleName.equals("") && url != null && !url.equals("")) {
            Bitmap bitmapshare = null;
            // With the mini-program resource on, any earlier screenshot is released first through
            // an event with empty text, so no toast appears, and the root view's drawing cache
            // becomes the new screenshot.
            if (getResources().getBoolean(R.bool.isShowWxMinProgram)) {
                distroyWxBitmap(new EventMessages.SuccessMessageEvent(false, ""));

                screenshotBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                rootView = getWindow().getDecorView().getRootView();
                rootView.setDrawingCacheEnabled(true);
                rootView.buildDrawingCache();
                screenshotBitmap = rootView.getDrawingCache();
            }

            if (!StringUtils.isEmpty(titleName) && !StringUtils.isEmpty(url)) {
                if (shareAlertDialog == null && videoDetail != null) {

                    // The screenshot is cropped to its height minus the status bar height (for
                    // example 2340 - 80 = 2260 pixels) and then compressed; with no screenshot,
                    // the crop height passed is 0. The picture falls back to the bundle's pic1Url,
                    // not the detail's picture.
                    shareAlertDialog = new NewShareAlertDialog(context, columnFullName, this, titleName, StringUtils.isEmpty(videoDetail.getAbstractX()) ? abstractText : videoDetail.getAbstractX(), "0", "0",
                            newsId6 + "", newsId6 + "", StringUtils.isEmpty(sharePic) ? pic1Url : sharePic, BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(screenshotBitmap,
                            screenshotBitmap != null ? screenshotBitmap.getHeight() - getStatusBarHeight() : 0, true)), url, null);
                    shareAlertDialog.setTargetType("2");
                    shareAlertDialog.setShowPoster(context.getResources().getBoolean(R.bool.isShowNewsPoster));
                    shareAlertDialog.show();
                    shareAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (player != null && !player.o0() && !AppData.getInstance().columnsLoaded) {
                                player.X0();
                                shareAlertDialog = null;
                            }
                        }
                    });
                } else if (shareAlertDialog != null) {
                    shareAlertDialog.show();
                }

                // Forward analytics send the share URL itself as the external info.
                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                    Account user = getAccountInfo();

                    String username = (readApp.isLogins && user != null) ? String.valueOf(user.getUid()) : "";
                    String extInfo = url;

                    NewsAnalytics analytics = NewsAnalytics.getInstance(context);
                    analytics.setUserInfo(username, "", "", "", String.valueOf(newsId6), StringUtils.isEmpty(extInfo) ? "" : extInfo, getResources().getString(R.string.news_analytics_organization_id));
                    analytics.sendForward();
                }
            }

        }
    }


    //初始化播放器
    private void initPlayer() {
        // Builds a new player view with the theme color and gray flag, adds it to player_layout,
        // then wires every callback this page reacts to. setPlaySource calls it, so each play
        // source gets its own view.
        AudioPlayerManager.isPlaying = false;

        player = new AliyunVodPlayerView(context, this, themeColor3, themeData83.themeGray == 1, "");

        player_layout.addView(player);
        if (player == null) {
            return;
        }
        player.X(false);

        player.setKeepScreenOn(true);

        //设置缓存目录
        String cacheDir = DeviceUtils.getCachePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        // The cache folder sits under the app cache path, and the two numeric arguments evaluate
        // to 3600 and 300.
        player.J0(true, cacheDir, 60 * 60, 5 * 60);

        //设置缩放模式
        player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        player.setAutoPlay(true);
        if (player.getmControlView() != null) {
            player.getmControlView().y(false);
        }

        // With the return-home monitor enabled, the countdown is re-enabled and started with the
        // configured time and a one-second step; completion disables and resets it.
        if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
            //重置停止状态
            TimerMonitor.enabled = true;
            TimerMonitor.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000 * 1).start();//开始计时
        }

        // Pause and start only report play events, and start also clears the audio player's
        // playing flag again.
        player.setOnPlayListener(new AliyunVodPlayerView.c0() {
            @Override
            public void pause() {
                reportPlayEvent("pause");
            }

            @Override
            public void start() {
                AudioPlayerManager.isPlaying = false;
                reportPlayEvent("play");
            }
        });

        player.setAgreement4GPlayListener(new AliyunVodPlayerView.s() {
            @Override
            public void a() {
            }
        });

        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // A page already in onDestroy calls t0 on the player before the other checks run.
                if (isDestroying) {
                    if (player != null) {
                        player.t0();
                    }
                }

                if (isFinishing() || isDestroyed() || context == null) {
                    return;
                }
                Logger.i("video", "===onPrepared==");
                // The player view, hidden in setPlaySource on API 26 and above, becomes visible
                // once playback is prepared.
                if (player.getPlayerView() != null && player.getPlayerView().getVisibility() != View.VISIBLE) {
                    player.getPlayerView().setVisibility(View.VISIBLE);
                }

                // The saved position from the bundle is handed to H0 as an int.
                if (hasPosition) {
                    player.H0(Integer.valueOf(currentPosition));
                }
            }
        });

        /**
         * 设置首帧显示监听器
         */
        player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (isDestroyed() || player == null || isFinishing() || context == null) {
                    return;
                }
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
                // The first frame hides the cover and sets the progress bar max to the media
                // duration reported by the player.
                int totalTime = player.getCurrentMediaInfo().getDuration();
                bottom_progress_bar.setMax(totalTime);

                reportPlayEvent("play");
            }
        });

        //设置视频播放完成事件
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // On completion the cover and play button come back, so the video can be started
                // again from the cover.
                player.c1();
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.VISIBLE);
                    controller_stop_play2.setVisibility(View.VISIBLE);
                }

                if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
                    TimerMonitor.enabled = false;
                    TimerMonitor.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000 * 1).reset();//重置计时
                }

                reportPlayEvent("ended");
            }
        });

        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.i("video", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                // Errors hide the cover's play button and are reported, but the cover layout
                // itself is left as it is.
                controller_stop_play2.setVisibility(View.GONE);
                reportPlayEvent("error");
            }
        });

        //设置屏幕亮度
        player.setOnScreenBrightness(new AliyunVodPlayerView.y() {
            @Override
            public void a(int brightness) {
                // Brightness gestures change both the window brightness and the player's own
                // setting.
                setWindowBrightness(brightness);
                if (player != null) {
                    player.setScreenBrightness(brightness);
                }
            }
        });

        //设置音量
        player.setOnVolumeListener(new AliyunVodPlayerView.z() {
            @Override
            public void a(float volume) {
                // The incoming volume is divided by 100; for example, 50 becomes 0.5.
                player.setCurrentVolume(volume / 100);
            }
        });

        player.setShowOrHideNetAlertListener(new AliyunVodPlayerView.d0() {
            @Override
            public void a() {
                if (video_top_layout != null) {
                    video_top_layout.setVisibility(View.GONE);
                }
            }
        });

        player.setOnPlayerInfoListener(new AliyunVodPlayerView.w() {
            @Override
            public void a(long currentPosition) {
                // The long position is narrowed to int, and positions past the media duration are
                // ignored so the bar never goes beyond its max.
                int currentSec = (int) currentPosition;
                if (currentSec > player.getCurrentMediaInfo().getDuration()) {
                    return;
                }
                bottom_progress_bar.setProgress(currentSec);
            }
        });
        if (player != null && player.getmControlView() != null) {
            player.getmControlView().setOnControlHideShowListener(new ControlView.n() {
                @Override
                public void a(boolean isHide) {
                    // While the cover is showing, the progress bar is left alone; otherwise it
                    // hides and shows together with the controls.
                    if (video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    bottom_progress_bar.setVisibility(isHide ? View.GONE : View.VISIBLE);
                }
            });
        }

        player.getmControlView().setOnBackClickListener(new ControlView.l() {
            @Override
            public void a() {

                // The control bar's back button leaves full screen first. From small mode it posts
                // 6190 with the progress and closes the page, the same way the back key does.
                if (player.getScreenMode() == AliyunScreenMode.Full) {
                    player.V(AliyunScreenMode.Small, false);
                } else if (player.getScreenMode() == AliyunScreenMode.Small) {
                    EventBus.getDefault().post(new EventMessages(6190, "" + bottom_progress_bar.getProgress()));
                    if (fromGeTui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });

    }

    /**
     * 设置播放源
     */
    public void setPlaySource(String url, String title) {
        // Creates a fresh player, then sets up a URL source with a 30000 network timeout, 5
        // retries and the title. On API 26 and above, the video surface is hidden and the controls
        // receive the Normal hide type until onPrepared shows the surface.
        initPlayer();
        if (Build.VERSION.SDK_INT > 25) {
            if (player != null && player.getPlayerView() != null
                    && player.getmControlView() != null) {
                player.getPlayerView().setVisibility(View.GONE);
                player.getmControlView().s(ViewAction.HideType.Normal);
            }
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);

        if (player != null) {
            PlayerConfig playerConfig = player.getPlayerConfig();
            if (playerConfig != null) {
                playerConfig.mNetworkTimeout = 30000;
                playerConfig.mNetworkRetryCount = 5;
                player.setPlayerConfig(playerConfig);
                urlSource.setTitle(title);
                player.I0(urlSource, false);
            }
        }
    }

    /**
     * Opens the ad currently on screen. The index falls back to 0 when carouselIndex is outside
     * the list, so 3 with two ads opens the first. Link type 1 is an external link, type 2 is an
     * article, and other values do nothing.
     */
    private void openAdLink() {
        if (advList == null || advList.size() <= 0) {
            return;
        }

        int index = (carouselIndex < advList.size()) ? carouselIndex : 0;
        int adLinkType = advList.get(index).adLinkType;//链接类型 1:外链 2:文章
        if (adLinkType == 1) {
            //外链
            if (advList.get(index).contentUrl.toLowerCase().contains("duiba")) {
                Account account = getAccountInfo();
                String duibaUrl = advList.get(index).contentUrl;
                if (account != null) {
                    duibaUrl = duibaUrl + "&uid=" + account.getUid();
                }

                Intent intent = new Intent(context, CreditActivity.class);
                intent.putExtra("url", duibaUrl);
                startActivity(intent);

            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", titleName);
                bundle.putString("article_type", String.valueOf(8));
                bundle.putInt("news_id", newsId6);
                bundle.putString("leftImageUrl", advList.get(index).imgUrl);
                bundle.putString("share_pic", advList.get(index).sharePic);
                bundle.putInt("discussClosed", 0);
                intent.putExtras(bundle);

                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                startActivity(intent);
            }

        } else if (adLinkType == 2) {
            int _adArticleType = advList.get(index).adArticleType;
            int articleLinkID = advList.get(index).articleLinkID;
            int articleID = advList.get(index).articleID;
            String title = advList.get(index).title;
            String link = advList.get(index).contentUrl;

            Bundle mbundle = new Bundle();
            // Types 6 and 3 send the link id as id, type 20 sends it as aid, and every other type
            // sends the article id for both. For example, type 20 with link 7 and article 9 gives
            // id 9 and aid 7.
            mbundle.putInt("id", (_adArticleType == 6 || _adArticleType == 3) ? articleLinkID : articleID);
            mbundle.putInt("aid", (_adArticleType == 20) ? articleLinkID : articleID);
            mbundle.putString("ti", title);
            mbundle.putInt("ty", _adArticleType);
            mbundle.putString("link", link);

            Intent intent = getActivityFromLinkType(mbundle);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }


    /**
     * Handles only message 3, the delayed scroll to the comments that showFragment posts;
     * onDestroy clears and nulls this handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                scrollToComments();
            }
        }
    };

    //点击评论图标进入评论界面
    private void scrollToComments() {
        // When the comment list is showing, event 2003 asks the fragment to scroll itself.
        // Otherwise the divider's y from the last focus gain is used: below the screen height it
        // waits for the next layout and scrolls to the bottom, within the screen it scrolls
        // smoothly to that y, and at 0 it is measured again first. For example, y 2500 on a 2340
        // pixel screen scrolls to the bottom.
        if (isCommentShowing) {
            EventBus.getDefault().post(new EventMessages(2003, "滑动"));
        } else {
            if (splitLineLocation[1] != 0) {
                if (splitLineLocation[1] > ScreenUtils.getScreenHeight(context)) {
                    scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            scrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            scrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });

                        }
                    });
                } else {
                    scrollview.smoothScrollTo(0, splitLineLocation[1]);
                }
            } else {
                splite_line_big2.getLocationOnScreen(splitLineLocation);
                scrollview.smoothScrollTo(0, splitLineLocation[1]);
            }
        }
    }

    /**
     * Recaptures the divider position on every focus gain; scrollToComments needs this array to
     * exist.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            splitLineLocation = new int[2];
            splite_line_big2.getLocationOnScreen(splitLineLocation);
        }
    }

    private void saveReadHistory() {
        if (ReadStatusHelper.isNewsReadByKey(context, newsId6 + "")) {
            ReadStatusHelper.markNewsRead(context, newsId6);
        }
    }

    /**
     * Hands the details to the fragment directly when it exists, and also posts the same event so
     * other subscribers receive it.
     */
    private void notifyCommentFragment(String columnName, String keyWords, String pic1, List<VideoDetailResponse.RelatedEntity> related, List<AdvBean> adv, String countClick, String abstractText) {
        if (commentListFragment != null) {
            commentListFragment.applyVideoDetails(new EventMessages.VideoDetailEvent(columnName, keyWords, pic1, related, adv, countClick, abstractText));
        }
        EventBus.getDefault().post(new EventMessages.VideoDetailEvent(columnName, keyWords, pic1, related, adv, countClick, abstractText));
    }

    /**
     * Runs on the UI thread, so any thread may call it; the indicator is re-tinted each time.
     */
    public void setLoading(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(themeColor3);
                nfProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
                loading_bg.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Lifecycle pause flag read by pauseOrResumePlayer.
     */
    boolean isPaused = false;

    /**
     * Resumes the player and starts page-duration tracking; onPause mirrors both with the paused
     * state and stops tracking.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        pauseOrResumePlayer();

        StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackPageDuration(true, newsId6 + "", columnId + "", columnFullName, titleName, shareHelper.getShareUrl(newsId6, context), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        pauseOrResumePlayer();

        StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackPageDuration(false, newsId6 + "", columnId + "", columnFullName, titleName, shareHelper.getShareUrl(newsId6, context), "");
    }

    /**
     * A paused page uses state 3 with x0, and a resumed page uses state 4 with X0, the same pairs
     * that share events 1000 and 1001 use. The resume step is skipped while a poster dialog is
     * shown.
     */
    private void pauseOrResumePlayer() {
        if (player != null) {
            if (isPaused) {
                player.setPlayerState(3);
                player.x0();
            } else if (!PosterAlertDialog.posterShown) {
                player.setPlayerState(4);
                player.X0();
            }
        }
    }

    /**
     * Reports and releases in order: a pending timing restart for this article, the view-duration
     * upload, the player, the presenter, the carousel, both handlers and finally the EventBus
     * registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (StatisticsReporter.TrackState.restartPending && StatisticsReporter.TrackState.newsId == newsId6)
                StatisticsReporter.getInstance(readApp).resumeTiming("文章详情页");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set before the player is released, so a late onPrepared can tell the page is going away.
        isDestroying = true;

        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (analyticsPresenter == null) {
                analyticsPresenter = new ClientInfoPresenter();
            }
            // Times are epoch seconds; for example, a start of 1000 and an end of 1090 give a
            // news_view_duration of 90.
            long duration_end = System.currentTimeMillis() / 1000;
            String jsonStr = "{\"news_id\":\"" + newsId6 + "\",\"news_view_start\":\"" + startTimeSeconds + "\",\"news_view_duration_end\":\"" + duration_end + "\",\"news_view_duration\":\"" + (duration_end - startTimeSeconds) + "\"}";
            analyticsPresenter.upload("news_page_view", jsonStr);
        }

        Logger.i("video", "onDestroy :" + isDestroying);
        if (player_layout != null) {
            player_layout.removeAllViews();
        }
        if (player != null) {
            player.t0();
        }

        if (videoDetailPresenter != null) {
            videoDetailPresenter.detach();
            videoDetailPresenter = null;
        }

        commentListFragment = null;

        if (carouselTimer != null) {
            carouselTimer.cancel();
            carouselTimer = null;
        }

        if (carouselHandler != null) {
            carouselHandler.removeCallbacksAndMessages(null);
            carouselHandler = null;
        }

        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler = null;
        }

        EventBus.getDefault().unregister(this);
    }

    //上报视频播放事件
    private void reportPlayEvent(String type) {
        // Reports a play event for the loaded detail. Any failure, such as a missing player, a
        // missing URL or an unparsable publish time, is caught and only printed.
        try {
            int duration = player.getCurrentMediaInfo().getDuration();
            // The format is the text after the last dot of the URL; for example, .../clip.m3u8
            // gives m3u8.
            String[] list = videoUrl.split("\\.");
            String url_type = "mp4";
            if (list.length > 0) {
                url_type = list[list.length - 1];
            }

            if (videoDetail != null) {
                // The publish time must match yyyy-MM-dd HH:mm:ss and is sent as epoch
                // milliseconds. The two player values are multiplied by 0.001 and rounded, so
                // 125400 becomes 125.
                long startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(videoDetail.getpublishtime()).getTime();
                AnalyticsReporter.getInstance().reportMediaPlay(videoDetail.getTitle(),
                        newsId6 + "",
                        videoUrl,
                        url_type,
                        videoDetail.getPic1(),
                        startTime + "",
                        type,
                        Math.round(player.y * 0.001) + "",
                        Math.round(duration * 0.001) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Subscribed on the main thread and also called directly from shareShow. It acts only when a
     * screenshot exists: it turns off the root view's drawing cache, recycles the bitmap, and
     * shows any non-empty event text as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.SuccessMessageEvent successMessageEvent) {
        if (successMessageEvent != null) {
            if (rootView != null && screenshotBitmap != null) {
                rootView.destroyDrawingCache();
                rootView.setDrawingCacheEnabled(false);

                if (!screenshotBitmap.isRecycled()) {
                    screenshotBitmap.recycle();
                    screenshotBitmap = null;
                }
                if (!StringUtils.isEmpty(successMessageEvent.text)) {
                    ToastUtils.show(context, successMessageEvent.text);
                }
            }
        }
    }

    boolean isDestroying = false;
    private Handler carouselHandler;
    /**
     * Message code that the carousel timer sends, and the index of the ad on screen, which
     * openAdLink also reads.
     */
    private int carouselWhat = 1;
    private int carouselIndex = 0;
    private Timer carouselTimer = null;


    /**
     * 轮询播放广告位
     */
    private void startCarousel() {
        // The handler is bound to the looper of the calling thread, so the timer thread only sends
        // messages and showAdItem runs on that looper. Each tick advances the index before
        // showing, so with three ads the order from the start is 1, 2, 0, 1.
        carouselHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == carouselWhat) {
                    carouselIndex = carouselIndex + 1;

                    if (carouselIndex > advList.size() - 1) {
                        carouselIndex = 0;
                    }
                    showAdItem(carouselIndex);
                }

                return false;
            }
        });

        carouselTimer = new Timer();
        TimerTask carouselTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = carouselWhat;
                carouselHandler.sendMessage(msg);
            }
        };
        // The first tick fires immediately, then every 3000 ms until setCommentVisible(true) or
        // onDestroy cancels the timer.
        carouselTimer.schedule(carouselTask, 0, 3000);
    }

    // 计算player宽高
    private void measureScreen() {
        // Display size plus the navigation bar height; for example, 1080 x 2160 with a 120 pixel
        // bar gives 1080 x 2280. It is measured once in initViews and used for the full-screen
        // ratio.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y + ScreenUtils.getNavigationBarHeight(context);
    }

    /**
     * Requires a valid index into advList. Both image URLs ask for a 720 by 240 fill resize, and
     * here non-GIF images add the WebP format while GIFs do not.
     */
    private void showAdItem(int carouselIndex) {
        AdvBean bean = advList.get(carouselIndex);
        tv_news_item_title.setText(bean.title);
        tv_news_item_title_ad.setText(bean.adSubscript);

        if (context != null && !isFinishing() && !isDestroyed()) {
            String imgUrl;
            if (bean.imgUrl != null && (bean.imgUrl.endsWith(".gif") || bean.imgUrl.endsWith(".GIF"))) {//gif动图
                imgUrl = bean.imgUrl + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
            } else {
                imgUrl = bean.imgUrl + "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";
            }

            Glide.with(context).load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.holder_31)
                    .into(img_news_item_image);
        }

        if (themeData83.themeGray == 1) {
            ImageUtils.setGray(img_news_item_image);
        }
    }

    /**
     * 评论刷新事件：显示评论列表或延迟滚动到评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(EventMessages event) {

        // A refresh (code 2001) while the list is hidden reveals it and shows a comment count of 1
        // unless discussion is closed. A refresh while the list is already visible scrolls to the
        // comments after one second.
        if (event.code == 2001 && event.message.equals("刷新") && !isCommentShowing) {
            setCommentVisible(true);
            if (discussClosed != 1) {
                tv_detailed_comment_num.setText("1");
                tv_detailed_comment_num.setVisibility(View.VISIBLE);
            }
        } else if (event.code == 2001 && event.message.equals("刷新")) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(3), 1000);
        }

    }

    /**
     * 监听分享弹出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerShareClick(EventMessages.CodeTextsEvent event) {
        // Code 1000 uses the same state and call as onPause, and code 1001 the same as onResume;
        // both require a player.
        if (event != null && event.code == 1000 && player != null) {
            player.setPlayerState(3);
            player.x0();
            return;
        }
        if (event != null && event.code == 1001 && player != null) {
            player.setPlayerState(4);
            player.X0();
        }
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> data) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void setHasMoretData(boolean hasMore, String totalCount) {
    }

    /**
     * Hides the bottom bar, the error layout and the player container while the request runs;
     * hideLoading restores the container and the bar.
     */
    @Override
    public void showLoading() {
        bottom_layout.setVisibility(View.GONE);

        layoutError.setVisibility(View.GONE);
        ratio_framelayout.setVisibility(View.GONE);
        setLoading(true);
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void hideLoading() {
        ratio_framelayout.setVisibility(View.VISIBLE);
        bottom_layout.setVisibility(View.VISIBLE);
        setLoading(false);
    }

    /**
     * Shows the error layout over a hidden player and page. In the gray theme the error image is
     * desaturated with a zero-saturation color matrix.
     */
    @Override
    public void showError(String errorMsg) {
        layoutError.setVisibility(View.VISIBLE);

        ratio_framelayout.setVisibility(View.GONE);
        scrollview.setVisibility(View.GONE);

        if (themeData83.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(cf);
        }
    }
}
