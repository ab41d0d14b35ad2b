/*
 * Shows a tip-off detail page in a Tencent X5 WebView, with a native bottom bar for praise,
 * collect, share and comments, plus an audio strip and a fullscreen video layer. initParams reads
 * the launch bundle, initViews builds the page URL, creates the WebView and installs a chrome
 * client and a view client, and initData restores local praise and collect state before loadData
 * starts the presenter requests and loads the page. The code needs initParams before initViews,
 * because the URL uses the id, and initViews before initData, because the button tints use
 * dialogColor. The view client's shouldOverrideUrlLoading sends in-page links to image viewers, a
 * bound AudioService, a video player, downloads, comments or other detail screens. The pageLoaded
 * and loadFailed flags decide whether a finished load shows the content or the error layout, and
 * onDestroy unbinds audio and reports how long the page was viewed.
 */
package com.tallalia.webview.baoliao.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activity.VideoAliPlayerViewActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.base.WebViewBaseActivity;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.comment.ui.CommentHelper;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.political.presenter.PoliticalPresenter;
import com.tallalia.webview.content.view.ArticleStatCountView;
import com.tallalia.webview.content.view.PoliticalView;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;
import com.tallalia.webview.newsdetail.model.AudioItem;
import com.tallalia.webview.newsdetail.model.CollectModel;
import com.tallalia.webview.newsdetail.model.DataLoadEvent;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.political.model.PoliticalBean;
import com.tallalia.webview.political.model.PoliticalCatalogResponse;
import com.tallalia.webview.political.model.PoliticalColumnsResponse;
import com.tallalia.webview.political.model.PoliticalDetailsResponse;
import com.tallalia.webview.political.model.PoliticalStatResponse;
import com.tallalia.webview.stat.ArticleStatReporter;
import com.tallalia.webview.topicPlus.ui.TopicDiscussImageShowActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 爆料详情页面
 */
public class LinkBaoliaoDetailActivity extends WebViewBaseActivity implements View.OnTouchListener, PoliticalView, AudioView, ArticleStatCountView {

    /**
     * Holds the WebView added at the end of initViews; showContentLayout and showError change its
     * visibility, and onDestroy passes it to onDestroyWebViewX5 for teardown.
     */
    @BindView(R.id.fl_web_view)
    FrameLayout mLayoutNewDetal;
    @BindView(R.id.lldetail_back)
    public LinearLayout backBtn;//返回按钮
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;// 收藏按钮
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;// 取消收藏按钮
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;//分享
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;//查看评论
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;//点赞
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;//取消点赞
    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;//发表评论
    @BindView(R.id.layout_praise)
    public LinearLayout layoutPraise;//点赞布局
    @BindView(R.id.share_parent_layout)
    public LinearLayout share_parent_layout;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;//评论数
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;// 点赞数

    @BindView(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;// 底部layout

    @BindView(R.id.layout_error)
    public LinearLayout layoutError;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;  //声音播放按钮
    @BindView(R.id.icon_iv_voice)
    ImageView iconVoice;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView voiceArticleTitle;


    /**
     * Created in onDestroy only when the isOpenForce flag is on, and used there to upload the
     * page-view record.
     */
    ClientInfoPresenter statPresenter;

    /**
     * A new presenter is built on every loadData call, so a retry from the error layout gets a
     * fresh instance with this activity set as its article view.
     */
    private PoliticalPresenter detailPresenter;

    /**
     * Passed to the analytics reports, the comment screen and the share dialog; taken from the
     * launch bundle and may be null.
     */
    public String columnFullName;//栏目全名
    /**
     * Stays -1 when the bundle has no column_id; forwarded only when a clicked news link opens the
     * native news detail screen.
     */
    public int columnID;

    /**
     * initParams sets this to "16" whatever the bundle holds, and it is parsed with
     * Integer.valueOf when the comment screen opens, so it must stay numeric.
     */
    public String articleType;//文章的类型

    private boolean isCollected = false;


    private String createTime;//时间
    /**
     * Defaults to an empty string; shareShow prefers it over imageUrl when it is non-empty.
     */
    private String sharePic;

    /**
     * Tint color worked out in initViews from themeGray and themeColor; the counters, the tinted
     * icons and the loading indicator all use it, so it has to be set before showCollectBtn or
     * showPriseBtn run.
     */
    public int dialogColor;

    /**
     * With the default 0 the share layout is hidden; any other value from the bundle shows it.
     */
    int stopShare;//是否停用分享功能

    private int currentStatus;//当前的状态

    /**
     * The view handed over by onShowCustomView while a video plays fullscreen; it stays non-null
     * until onHideCustomView removes it, and while it is set any further custom view is refused.
     */
    View fullScreenView;
    boolean inFullscreen;

    @BindView(R.id.collect_parent_layout)
    FrameLayout collect_parent_layout;

    @BindView(R.id.error_iv)
    ImageView errorIv;

    public static int fontSizeZoomRange = 5;
    /**
     * Distance in pixels between the first two pointers, taken when the second finger touches down
     * and compared with endPinchDistance when a finger lifts.
     */
    private double startPinchDistance = 0;
    private double endPinchDistance = 0;
    /**
     * Parallel to fontSizeCodes: index 0 to 3 is the font level kept in the cache under
     * detailFontSize, the label goes into the toast and the code is sent to the page.
     */
    private String[] fontSizeLabels = {"小", "中", "大", "超大"};
    private String[] fontSizeCodes = {"sm", "md", "lg", "hg"};
    /**
     * Whole seconds since the epoch, taken in initViews; onDestroy subtracts it from its own
     * timestamp to get the viewing duration.
     */
    long startTime;// 进入详情页面的时间
    private ArrayList<HashMap<String, String>> extraList = new ArrayList<>();
    private boolean isMyPolitical;

    /**
     * Non-null once this activity has started and begun binding AudioService; it stays set while
     * the bind is still pending, when audioBinder is still null.
     */
    private ServiceConnection audioConnection;
    /**
     * Set only in onServiceConnected, so audio controls that check it do nothing between the first
     * play link and the connection.
     */
    private AudioService.LocalBinder audioBinder;

    /**
     * Loaded from PriseModel in initData and set again after every praise attempt; while it is
     * true the praise button click does nothing.
     */
    private boolean isPraised = false;// 是否已经点过赞

    private String newsUrl;// 新闻的URL
    private int praiseCount = 0;// 点赞数
    private int commentCount = 0;// 评论数
    private String newsTitle;// 新闻标题
    private String newsAbstract;//新闻摘要
    /**
     * String form of the article id used in every request, event and intent; initParams makes it
     * "-1" when the bundle has no news_id, and several places parse it back with Integer.valueOf
     * or parseInt.
     */
    private String newsIdText = "0";
    /**
     * Empty until initViews builds it from the id; shareShow passes it to the dialog as the shared
     * link.
     */
    String tipOffUrl = "";//获取跳转的URL
    /**
     * The value 1 hides the comment button and count in initViews and in getPoliticalStat, and
     * keeps the praise count hidden after praising.
     */
    private int discussClosed = 0;// 评论是否关闭
    private String imageUrl;// 左边显示的图片的原图地址
    /**
     * Set from a clicked news-type link; the article-type request callback reads this field when
     * the response arrives rather than a copy taken at click time.
     */
    private int newsId;// 新闻ID
    /**
     * Set by showError and cleared by the retry click.
     */
    private boolean hasError = false;//是否出现错误
    AnimationDrawable iconAnimation;

    @BindView(R.id.content_botom)
    LinearLayout content_botom;

    @BindView(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView nfProgressBar;

    private boolean isFirstLoadUrl = true;

    /**
     * The application context cast to ThemeData; initViews copies the configured theme color into
     * it and may change themeGray, so other screens sharing it see the same values.
     */
    private ThemeData themeData16 = ((ThemeData) ReaderApplication.applicationContext);
    /**
     * pageLoaded becomes true on the first onPageFinished that follows no fatal error; loadFailed
     * is set by the three error codes listed in onReceivedError. The retry click clears both
     * before reloading.
     */
    private boolean pageLoaded = false;
    private boolean loadFailed = false;


    /**
     * 用户信息传递至html页面 ,
     * isLoginReturn 是从登陆界面返回回来的,有些时候可能内容是空的需要,把当前的账户信息传递至html页面
     */
    private void postUserInfoToHtml() {
        // With no account nothing is sent to the page.
        Account account = getAccountInfo();
        if (account != null) {
            account.userID = "" + account.getUid();
        }
        if (account != null) {
            // The WebView is touched only on the UI thread, so the script call is posted there
            // whatever thread calls this method.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared inside the posted task as well as in onResume, so a login return is
                    // handled once.
                    isLoginReturn = false;
                    // Sends nothing when the WebView has moved to a page on a different host than
                    // newsUrl, so account data only goes into pages from the article's own host.
                    if (!isNewsPageHost(webView.getUrl())) {
                        return;
                    }
                    String userPwd = Account.getAesToMd5Pwd(context);
                    Logger.debug("newsdetail runOnUiThread:", "javascript: postUserInfo");
                    // JSONObject.quote turns the account JSON into one escaped JavaScript string
                    // literal, so the page's postUserInfo receives a single string argument.
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, userPwd)) + ")", WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });
        }

    }

    /**
     * 判断地址是否与本页面新闻地址同一主机
     */
    private boolean isNewsPageHost(String url) {
        // A null on either side counts as a different host.
        if (url == null || newsUrl == null) {
            return false;
        }
        String host = Uri.parse(newsUrl).getHost();
        // Host names are compared ignoring case; a URL with no host, such as about:blank, parses
        // to a null host and does not match.
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Runs the page's zoomFont with one of the fontSizeCodes, for example
     * javascript:zoomFont('lg'); it does nothing while webView is null.
     */
    private void applyFontZoom(String code) {
        //字体，要改原生和JS
        String fontSizeCall = "javascript:zoomFont('" + code + "')";

        if (webView != null)
            webView.loadUrl(fontSizeCall, WebViewHelper.buildRefererHeaders(webView.getUrl()));
    }

    private void updateShareVisibility() {
        // Only the exact value 0 hides sharing, so a missing stopShare key hides it too.
        if (stopShare == 0) {
            share_parent_layout.setVisibility(View.GONE);
        } else {
            share_parent_layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * collectOperator passes "6" to collect and "7" to cancel; the id and the other fixed values
     * go unchanged to EventModel.postEvent.
     */
    private void collectNews(String type) {
        EventModel.getInstance().postEvent(newsIdText + "", "9", type, "0", new RequestCallback<EventResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(EventResponse response) {
                // A failed request only shows a toast and leaves the buttons as they were.
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_fail));
            }

            @Override
            public void onSuccess(EventResponse response) {
                boolean sucess = response.isSuccess();
                // For "6" a successful response shows the cancel-collect button and a failed one
                // keeps the collect button; for "7" it is the other way round, so the buttons only
                // change when the server reports success.
                if ("6".equalsIgnoreCase(type)) {
                    showCollectBtn(sucess);
                    // 发送收藏文章分析事件
                    AnalyticsReporter.getInstance().reportArticleCollected(columnFullName, newsIdText + "");
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), sucess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(type)) {
                    showCollectBtn(!sucess);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), sucess ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                }
            }
        });
    }

    /**
     * Straight-line distance between pointer 0 and pointer 1; for example points (100,200) and
     * (400,600) give sqrt(300²+400²) = 500. The caller makes sure exactly two pointers are down.
     */
    private double calcPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * 用户信息传递至html页面
     */
    private void syncAccountToWeb() {
        // Does nothing without an account; the fields are read here once and captured by the two
        // tasks that follow.
        Account account = getAccountInfo();
        if (account != null) {
            // A missing full name is sent as an empty string.
            final String userName = StringUtils.isEmpty(account.getFullName()) ? "" : account.getFullName();
            final String mobile = account.getMobile();
            final int uid = account.getUid();
            // Both tasks are posted in order, so the page receives clientCallHtml before
            // postUserInfo, and each checks the host on its own.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isNewsPageHost(webView.getUrl())) {
                        return;
                    }
                    Logger.info("newsdetail runOnUiThread:", userName + " : " + mobile + " : " + uid);
                    // Passes the name, mobile and uid as three quoted string arguments to the
                    // page's clientCallHtml.
                    webView.loadUrl("javascript: clientCallHtml('" + userName + "','" + mobile + "','" + uid + "')", WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isNewsPageHost(webView.getUrl())) {
                        return;
                    }
                    // Same payload as postUserInfoToHtml, sent after the login-check link so the
                    // page gets the full account record.
                    String userPwd = Account.getAesToMd5Pwd(context);
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, userPwd)) + ")", WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });
        }
    }


    /**
     * 打开广告详情页面
     */
    private void openAdvDetail() {
        // Reads newsTitle, newsIdText and imageUrl from the fields, which the adv_detail branch
        // overwrites just before calling, so after an ad opens these fields hold the ad's values.
        Intent detailIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", newsTitle);
        // The detail screen receives article type "8" and an open comment setting.
        bundle.putString("article_type", String.valueOf(8));
        // Integer.valueOf throws NumberFormatException when newsIdText is not a plain integer.
        bundle.putInt("news_id", Integer.valueOf(newsIdText));
        bundle.putString("leftImageUrl", imageUrl);//大图地址
        bundle.putString("share_pic", imageUrl);
        bundle.putInt("discussClosed", 0);// 广告中显示评论
        detailIntent.putExtras(bundle);
        detailIntent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        context.startActivity(detailIntent);
    }

    /**
     * 取页面的参数，包括文章ID
     */
    @Override
    protected void initParams(Bundle params) {
        // A null bundle keeps every field at its default, so newsIdText stays "0" and the URLs are
        // built from that.
        if (params != null) {
            stopShare = params.getInt("stopShare", 0);
            columnID = params.getInt("column_id", -1);
            // Bundle.getInt gives 0 when a count is missing, so the comment count stays hidden
            // until the stat request answers.
            praiseCount = params.getInt("countPraise");
            commentCount = params.getInt("countComment");
            newsTitle = params.getString("news_title");
            newsAbstract = params.getString("news_abstract");
            // A missing news_id becomes the string "-1".
            newsIdText = params.getInt("news_id", -1) + "";
            imageUrl = params.getString("leftImageUrl");
            discussClosed = params.getInt("discussClosed");

            // Fixed for this screen; the bundle never sets it.
            articleType = "16";
            String columnFullName = params.getString("columnFullName");//栏目的名称
            this.columnFullName = columnFullName;

            isMyPolitical = params.getBoolean("isMyPolitical", false);

            // May be null or empty, in which case initViews builds the page URL from the id.
            newsUrl = params.getString("newsUrl");
            sharePic = params.getString("share_pic", "");

        }

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initViews() {
        // Calls the base setup first, then hides the comment-publish, praise and collect layouts
        // that this screen does not use.
        super.initViews();
        comment_publish_layout.setVisibility(View.GONE);
        praise_layout.setVisibility(View.GONE);
        collect_parent_layout.setVisibility(View.GONE);
        // Whole seconds, matching the endTime taken in onDestroy.
        startTime = System.currentTimeMillis() / 1000;
        this.updateShareVisibility();
        setSwipeBackEnable(false);
        // Common request parameters; the deviceID entry goes into the page URL.
        HashMap<String, String> params = CommonParams.getParams();
        // Copies the configured theme color into the shared ThemeData only when the config has
        // one, so an earlier value is kept otherwise.
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData16.themeColor = readApp.configresponse.theme.themeColor;
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Builds the thirdType flag pair "wechat,qq" from which share clients are installed; for
        // example Wechat valid and QQ missing gives "1,0".
        String wChat = "0", qq = "0";
        if (wechat != null && wechat.isClientValid()) {
            wChat = "1";
        }
        Platform pf1 = ShareSDK.getPlatform(QQ.NAME);
        if (pf1 != null && pf1.isClientValid()) {
            qq = "1";
        }
        String thirdType = wChat + "," + qq;
        // The share link is the base address with its "api/" segment removed, followed by
        // tipOff_detail/<id>_<post_sid>.html; for id 123 the path is
        // tipOff_detail/123_<post_sid>.html.
        if (tipOffUrl == null || tipOffUrl.equals(""))
            tipOffUrl = "https://h5.media-platform.example/api/".replace("api/", "") + "tipOff_detail/" + newsIdText + "_" + getResources().getString(R.string.post_sid) + ".html";
        // Built only when the bundle gave no URL: the same path as tipOffUrl plus a query of
        // deviceID, thirdType, themeColor without its first character (#3366FF becomes 3366FF) and
        // themeGray.
        if (newsUrl == null || newsUrl.equals(""))
            newsUrl = "https://h5.media-platform.example/api/".replace("api/", "") + "tipOff_detail/" + newsIdText + "_" + getResources().getString(R.string.post_sid) + ".html?deviceID=" + params.get("deviceID") + "&thirdType=" + thirdType + "&themeColor=" + (StringUtils.isEmpty(themeData16.themeColor) ? "" : themeData16.themeColor.substring(1, themeData16.themeColor.length())) + "&themeGray=" + themeData16.themeGray;
        // The logged-in user's uid is added to newsUrl whether it came from the bundle or was
        // built above.
        if (readApp.isLogins && readApp.getAccountInfo() != null)
            newsUrl += "&uid=" + readApp.getAccountInfo().getUid();

        // Vote-topic URLs also get the device id and uid, joined with ? when the URL has no query
        // yet and with & when it has one.
        if (newsUrl != null && newsUrl.contains("voteTopicDetail")) {
            HashMap<String, String> linkparams = CommonParams.getParams();
            if (this.newsUrl.contains("?")) {
                newsUrl += "&xky_deviceid=" + linkparams.get("deviceID") + "&uid=" + linkparams.get("uid");
            } else {
                newsUrl += "?xky_deviceid=" + linkparams.get("deviceID") + "&uid=" + linkparams.get("uid");
            }
        }
        isFirstLoadUrl = true;

        Logger.info("newsUrl", newsUrl + "");

        // Creates the X5 WebView and turns its scrollbars off; the X5 extension's own scrollbar
        // setting is changed only when getX5WebViewExtension returns non-null.
        mWebView = new WebView(this);
        //去掉滚动条
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);//竖向
        mWebView.setHorizontalScrollBarEnabled(false);//横向
        if (mWebView.getX5WebViewExtension() != null) {
            mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }

        // 进入详情时判断是否可以评论
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
        // Type "8" hides the praise layout and the comment controls; any other type keeps praise
        // visible.
        if ("8".equalsIgnoreCase(this.articleType)) {
            layoutPraise.setVisibility(View.GONE);
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            layoutPraise.setVisibility(View.VISIBLE);
        }


        // Needed for getData to receive DataLoadEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        //设置不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置WebChromeClient类
        webView.setWebChromeClient(new BaseWebChromeClient(this) {

            // 设置网页加载的进度条
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 设置加载进度条
                setLoading(newProgress);
                if (newProgress == 100) {
                    setLoading(false);
                } else {
                    setLoading(true);
                }

            }

            @Override
            public View getVideoLoadingProgressView() {
                return super.getVideoLoadingProgressView();
            }


            @Override
            public void onHideCustomView() {
                super.onHideCustomView();

                // Acts only while a video is fullscreen: it removes the custom view, brings back
                // the bottom bar and content, clears the fullscreen window flag and restores the
                // status bar, undoing onShowCustomView.
                if (inFullscreen) {
                    LinkBaoliaoDetailActivity.this.setSwipeBackEnable(true);
                    if (fullScreenView == null) {
                        return;
                    }
                    fullScreenView.setVisibility(View.GONE);
                    fullVieoLayout.removeView(fullScreenView);
                    fullScreenView = null;
                    fullVieoLayout.setVisibility(View.GONE);
                    content_botom.setVisibility(View.VISIBLE);
                    vLinkAndAdvDetailContent.setVisibility(View.VISIBLE);
                    inFullscreen = false;

                    LinkBaoliaoDetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    UrlUtils.setStatusBarLightMode(LinkBaoliaoDetailActivity.this, true);
                    ScreenUtils.setStatusBarDefault(LinkBaoliaoDetailActivity.this);
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                // A second custom view while one is shown is dismissed at once through its
                // callback.
                if (fullScreenView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                // Swipe-back is turned off during fullscreen video and turned on again by
                // onHideCustomView.
                LinkBaoliaoDetailActivity.this.setSwipeBackEnable(false);
                if (fullVieoLayout.getVisibility() == View.GONE) {
                    fullVieoLayout.setVisibility(View.VISIBLE);
                }
                fullVieoLayout.addView(view);
                fullScreenView = view;
                fullVieoLayout.setVisibility(View.VISIBLE);

                content_botom.setVisibility(View.GONE);
                vLinkAndAdvDetailContent.setVisibility(View.GONE);
                inFullscreen = true;
                // Lays content out behind the status bar with light status-bar icons and adds the
                // fullscreen window flag, which onHideCustomView clears.
                LinkBaoliaoDetailActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

        });

        webView.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace().getApplicationContext(), LinkBaoliaoDetailActivity.this) {

            private Intent audioIntent;

            @Override
            public void onPageFinished(WebView arg0, String arg1) {
                super.onPageFinished(arg0, arg1);
                // The first finish without a fatal error marks the page loaded, and it stays
                // loaded until the retry click resets it; after a fatal error the finish shows the
                // error layout instead.
                if (!pageLoaded && !loadFailed)
                    pageLoaded = true;
                // Exceptions from these view updates are swallowed so that the analytics call
                // below still runs.
                try {
                    if (pageLoaded) {
                        layoutBottom.setVisibility(View.VISIBLE);
                        layoutError.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                        showContentLayout(true);
                    } else {
                        showError();
                    }
                } catch (Exception e) {
                }
                // Reported on every page finish, including failed loads and in-page navigations.
                commitDataShowAnalysis(columnFullName, newsIdText + "");

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Every error shows the error layout, but only codes -6, -8 and -2 set loadFailed.
                // After any other code, a following onPageFinished can still mark the page loaded
                // and show the content again.
                showError();
                if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                    loadFailed = true;
                }
                Logger.info("onReceivedError1 ", errorCode + " : " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView arg0, final String arg1) {
                // Every branch returns true, so the WebView never navigates by itself; only the
                // xky_newpage=0 case loads a URL in this view, explicitly.
                super.shouldOverrideUrlLoading(arg0, arg1);

                Logger.info("shouldOverrideUrlLoading", "political : " + arg1);

                // Image links hold a position and an attachment list. Splitting on "=" puts the
                // text between the first and second "=" in strs[1] and the text after the second
                // in strs[2]; for "…index=2&data=[…]" the position is "2", taken from before the
                // "&".
                if (arg1.contains("image") && arg1.contains("index")) {// 大图点击
                    // 下列方法避免快速点击多次打开页面
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    String[] strs = arg1.split("=");
                    if (strs != null && strs.length >= 3) {
                        String pastions = strs[1];
                        String[] subs = strs[1].split("&");
                        if (subs.length > 0)
                            pastions = subs[0];
                        // The attachment text is parsed into beans whose URLs, in list order, go
                        // to the image viewer.
                        ArrayList<PoliticalDetailsResponse.AttachmentBean> list = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(strs[2]);
                        ArrayList<String> tmpList = new ArrayList<>();
                        PoliticalDetailsResponse.AttachmentBean bean;
                        for (int i = 0; i < list.size(); i++) {
                            bean = list.get(i);
                            tmpList.add(new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "", bean.getUrl(), i + 1).imageUrl);
                        }
                        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", tmpList);
                        // Integer.valueOf throws if the position text is not a number.
                        bundle.putInt("current_image_positon", Integer.valueOf(pastions));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    // 音频播放
                } else if (arg1.contains("clientplayaudio") && arg1.contains("url=")) {
                    // The URL is the text after the first "="; because split has no limit,
                    // anything after a second "=" is dropped.
                    String[] strs = arg1.split("=");

                    if (strs != null && strs.length >= 2) {
                        String audioURL = strs[1];
                        // The first play link starts AudioService and binds to it, and playback
                        // starts only in onServiceConnected. Later links toggle playback when the
                        // current item is this article, or queue and play it otherwise. If the
                        // bind has not completed, a later link does nothing.
                        if (audioConnection == null) {
                            audioIntent = new Intent(context, AudioService.class);
                            startService(audioIntent);
                            audioConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder binder) {

                                    audioBinder = (AudioService.LocalBinder) binder;
                                    // This activity is registered as the AudioView listener, so
                                    // the service drives showAudio, the progress bar and
                                    // setPlayerPause.
                                    audioBinder.getService().addListener(LinkBaoliaoDetailActivity.this);
                                    AudioItem audioItem = new AudioItem(newsIdText + "", newsTitle, audioURL);
                                    audioBinder.getService().addToPlaylist(audioItem);
                                    audioBinder.getService().playItemById(newsIdText + "");
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {
                                }
                            };

                            bindService(audioIntent, audioConnection, Context.BIND_AUTO_CREATE);
                        } else {
                            if (audioBinder != null) {
                                if (audioBinder.getService().getCurrentItem() != null && audioBinder.getService().getCurrentItem().getId().equals(newsIdText + "")) {
                                    audioBinder.getService().togglePlayback();
                                } else {
                                    AudioItem audioItem = new AudioItem(newsIdText + "", newsTitle, audioURL);
                                    audioBinder.getService().addToPlaylist(audioItem);
                                    audioBinder.getService().playItemById(newsIdText + "");
                                }
                            }
                        }

                    }

                    // 视频播放
                } else if (arg1.contains("video") && arg1.contains("url=")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    // Any bound audio is stopped, reset, stopped as a service and unbound before
                    // the video opens, so both never play at once, and audioConnection is cleared
                    // so a later play link binds again.
                    if (audioConnection != null && audioBinder != null && audioBinder.getService() != null) {
                        audioBinder.getService().killAudio();
                        audioBinder.getService().removeListener(LinkBaoliaoDetailActivity.this);
                        audioBinder.getService().resetPlayer();
                        audioBinder = null;
                        if (audioIntent != null)
                            stopService(audioIntent);
                        unbindService(audioConnection);
                        audioConnection = null;
                    }
                    // A limit of 2 keeps every "=" after the first inside the video URL; for
                    // example "video?url=h?a=1" gives "h?a=1".
                    String[] strs = arg1.split("=", 2);
                    if (strs != null && strs.length >= 2) {
                        String videoURL = strs[1];
                        Logger.info("video", videoURL);
                        // Math.max keeps the substring start at 0 when the URL contains no "http".
                        Logger.info("video", videoURL.substring(Math.max(0, videoURL.indexOf("http"))));
                        // 统一使用阿里播放器播放视频
                        Intent intent = new Intent();
                        intent.setClass(LinkBaoliaoDetailActivity.this.context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", videoURL);
                        LinkBaoliaoDetailActivity.this.startActivity(intent);
                    }
                } else if (arg1.contains("checkUserLogin") && arg1.contains("url=")) {
                    // Not logged in opens the login screen. A third-party account (uType above 0)
                    // with no mobile, when the isMustBingPhone resource is "1", opens phone
                    // binding instead.
                    if (!readApp.isLogins) {
                        Intent detail_intent = new Intent(LinkBaoliaoDetailActivity.this.context, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        detail_intent.putExtras(bundle);
                        LinkBaoliaoDetailActivity.this.startActivity(detail_intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), LinkBaoliaoDetailActivity.this.context.getResources().getString(R.string.please_login));
                    } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(LinkBaoliaoDetailActivity.this.context, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    }
                    // Runs in every case; it sends nothing when there is no account.
                    syncAccountToWeb();
                } else if (arg1.contains("downfile")) {
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    // The link is cut at the first "http:" and the rest is opened with
                    // ACTION_VIEW; an https link has no "http:" in it, so it falls to the second
                    // split. Exceptions such as no matching app are swallowed.
                    String[] strs = arg1.split("http:");
                    if (strs != null && strs.length >= 2) {
                        Logger.info("downfile", "downfile：" + strs[1]);
                        try {
                            Uri uri = Uri.parse("http:" + strs[1]);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    } else {
                        strs = arg1.split("https:");
                        if (strs != null && strs.length >= 2) {
                            Logger.info("downfile", "downfile：" + strs[1]);
                            try {
                                Uri uri = Uri.parse("https:" + strs[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        }
                    }
                } else if (arg1.contains("showCommentPage")) {
                    // false opens the comment list; the publish button in onClick passes true.
                    CommentHelper.launchCommentActivity(false, readApp, context, getAccountInfo(), newsIdText, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                } else {
                    // Links of all other kinds are throttled the same way as the image and
                    // download links.
                    if (ClickGuard.isFastClick()) {
                        return true;
                    }
                    HashMap<String, Object> map = StringUtils.parseUrlParams(arg1);
                    Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-0000000-");
                    // The id comes from aid, or from the part of newsid before "_"; for example
                    // newsid "456_2" gives 456. An id that cannot be parsed, or is 0, drops the
                    // click.
                    if (arg1.contains("news_detail") || arg1.contains("special_detail") || arg1.contains("live_detail") || arg1.contains("link_detail")) {
                        newsId = 0;
                        if (!(StringUtils.isEmpty((String) map.get("aid")))) {
                            newsId = MapUtils.getInt(map, "aid");
                        } else if (!(StringUtils.isEmpty((String) map.get("newsid")))) {
                            try {
                                String[] temp = MapUtils.getString(map, "newsid").split("_");
                                newsId = Integer.valueOf(temp[0]);

                            } catch (Exception e) {
                                newsId = 0;
                            }
                        }
                        if (newsId == 0) {
                            return true;
                        }
                        // The article is fetched first so that its articleType decides which
                        // screen opens.
                        RequestManager.getInstance().getRequest(NewsDetailService.getArticleUrl(newsId),
                                new RequestCallback<String>() {
                                    @Override
                                    public void onStart() {
                                        Logger.debug("linkdetail", "获取文章类型Start");
                                    }

                                    @Override
                                    public void onError(String message) {
                                        Logger.debug("linkdetail", "获取文章类型onFail");
                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        Logger.debug("linkdetail", "-newsID-" + newsIdText);
                                        // This map shadows the link's parameter map and holds the
                                        // article JSON.
                                        HashMap<String, String> map = JSON.parseObject(response, HashMap.class);
                                        String arg2 = null;
                                        if (map != null && map.containsKey("articleType")) {
                                            arg2 = MapUtils.getString(map, "articleType");
                                            // For news_detail links, type "2" opens the news
                                            // detail helper, type "1" opens the image view at
                                            // position 0, and any other type opens the native
                                            // detail screen with the parsed newsId and this page's
                                            // columnID.
                                            if (arg1.contains("news_detail")) {
                                                if (arg2.equalsIgnoreCase("2")) {
                                                    NavigationHelper.openNewsDetailFromMap(context, map);
                                                } else if (arg2.equalsIgnoreCase("1")) {
                                                    NavigationHelper.openImageViewFromMap(context, map, 0);
                                                } else {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(LinkBaoliaoDetailActivity.this, NewsDetailService.NewsDetailActivity.class);
                                                    bundle.putInt("news_id", newsId);
                                                    bundle.putInt("column_id", columnID);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }
                                            } else if (arg1.contains("special_detail")) {
                                                NavigationHelper.openSpecialNewsFromMap(context, map);
                                            } else if (arg1.contains("link_detail")) {
                                                NavigationHelper.openLinkFromMap(context, map, arg2);
                                            } else if (arg1.contains("live_detail")) {
                                                NavigationHelper.openLivingFromMap(context, map);
                                            }
                                        }
                                    }

                                });
                    } else if (arg1.contains("adv_detail")) {
                        // These fields are overwritten with the ad's values before openAdvDetail
                        // reads them.
                        newsIdText = MapUtils.getInt(map, "aid") + "";
                        imageUrl = MapUtils.getString(map, "imgUrl");
                        newsTitle = MapUtils.getString(map, "title");
                        openAdvDetail();
                    } else if (arg1.contains("xkyapp://appShare?")) {//分享回调地址
                    } else {
                        Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-2222222-");
                        // Only http and https links are handled here; any other scheme is consumed
                        // and ignored.
                        if (URLUtil.isHttpUrl(arg1) || URLUtil.isHttpsUrl(arg1)) {
                            // xky_newpage=0 keeps the link inside this WebView; otherwise it opens
                            // in a new web screen that carries this article's title, id, image and
                            // abstract for sharing.
                            if (arg1.contains("xky_newpage=0")) {
                                webView.loadUrl(arg1, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                                return true;
                            }
                            Logger.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-3333333-");
                            Intent intent = new Intent(LinkBaoliaoDetailActivity.this, HomeServiceWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", arg1);
                            bundle.putString("columnName",
                                    newsTitle);
                            bundle.putInt("fileId", Integer.valueOf(newsIdText));
                            bundle.putBoolean("isShowShare", true);
                            bundle.putString("imageUrl", imageUrl);
                            bundle.putString("newsAbstract", newsAbstract);
                            intent.putExtras(bundle);
                            LinkBaoliaoDetailActivity.this.startActivity(intent);

                        }
                    }
                }
                return true;
            }

        });


        mLayoutNewDetal.addView(webView);
        // themeGray 0 with no theme color is switched to 2, so the next branch uses the
        // theme_color resource instead of parsing an empty string.
        if (themeData16.themeGray == 0 && StringUtils.isEmpty(themeData16.themeColor)) {
            themeData16.themeGray = 2;
        }

        if (themeData16.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData16.themeGray == 0) {
                // Color.parseColor throws IllegalArgumentException unless the value is in a form
                // such as #RRGGBB or #AARRGGBB.
                dialogColor = Color.parseColor(themeData16.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }
        }
        commentNumTV.setTextColor(dialogColor);
        praiseNumTV.setTextColor(dialogColor);
        //评论
        Bitmap leave_messageBitmap = BitmapUtils.drawableToBitmap(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        Bitmap leave_message_selectBitMap = BitmapUtils.tintBitmap(leave_messageBitmap, dialogColor);
        BitmapDrawable leave_message_de = new BitmapDrawable(leave_message_selectBitMap);
        Drawable leave_message_d = this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal);
        commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, leave_message_d, leave_message_de, leave_message_de, leave_message_de));

        //分享
        Bitmap shareBitmap = BitmapUtils.drawableToBitmap(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        Bitmap shareSelectBitMap = BitmapUtils.tintBitmap(shareBitmap, dialogColor);
        BitmapDrawable share_de = new BitmapDrawable(shareSelectBitMap);
        Drawable share_d = this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal);
        shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, share_d, share_de, share_de, share_de));
    }

    @BindView(R.id.fullVieoLayout)
    RelativeLayout fullVieoLayout;

    @BindView(R.id.comment_publish_layout)
    LinearLayout comment_publish_layout;

    @BindView(R.id.praise_layout)
    LinearLayout praise_layout;

    /**
     * Delivered on the main thread; on any data-load event it opens phone binding when a
     * third-party account has no mobile and binding is required.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(DataLoadEvent code) {
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            intent.putExtras(bundle);
            intent.setClass(context, NewRegisterActivity2.class);
            startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
        }
    }

    /**
     * Only logged-in users reach the request; everyone else is sent to the login screen with a
     * toast.
     */
    public void collectOperator(boolean iscollect) {
        if (ReaderApplication.getInstace().isLogins) {
            if (iscollect) {
                collectNews("6");
            } else {
                collectNews("7");
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * 显示收藏或取消收藏按钮
     */
    public void showCollectBtn(boolean iscollect) {
        // Exactly one of the two buttons is visible; the cancel button's background is re-tinted
        // with dialogColor on each call.
        collectBtn.setVisibility(iscollect ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(iscollect ? View.VISIBLE : View.GONE);

        Bitmap collect_selectbitmap = BitmapUtils.drawableToBitmap(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        Bitmap collect_selectbitmapNew = BitmapUtils.tintBitmap(collect_selectbitmap, dialogColor);
        BitmapDrawable collect_selectde = new BitmapDrawable(collect_selectbitmapNew);
        collectCancleBtn.setBackgroundDrawable(collect_selectde);
    }


    /**
     * 手势处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pointer index is masked out of the action so that second-finger down and up events
        // match these cases.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the moment the second finger lands starts a pinch; a third finger is
                // ignored.
                if (ev.getPointerCount() == 2) {
                    startPinchDistance = calcPinchDistance(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // getPointerCount still counts the lifting finger, so a two-finger pinch reports 2
                // here.
                if (ev.getPointerCount() == 2) {
                    endPinchDistance = calcPinchDistance(ev);
                    Logger.info("ACTION_POINTER_UP", startPinchDistance + " : " + endPinchDistance + " :" + (endPinchDistance - startPinchDistance));
                    int fontSize;
                    String isch = mCache.getAsString("detailFontSize");
                    // A missing or non-numeric cached level counts as level 1, the second size.
                    if (!StringUtils.isNumeric(isch)) {
                        isch = "1";
                    }
                    fontSize = Integer.parseInt(isch);
                    // Spreading by more than 100 px goes up one level: for example 200 to 350 is
                    // +150, and from level 1 applyFontZoom gets "lg", the toast shows its label
                    // and the cache stores 2. At level 3 only the largest-size toast appears.
                    if (endPinchDistance - startPinchDistance > 100) {
                        if (fontSize < 3) {
                            applyFontZoom(fontSizeCodes[++fontSize]);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[fontSize]);
                            mCache.put("detailFontSize", fontSize + "");
                        } else if (fontSize == 3) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize_big));
                        }
                    } else if (endPinchDistance - startPinchDistance < -100) {
                        if (fontSize > 0) {
                            applyFontZoom(fontSizeCodes[--fontSize]);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[fontSize]);
                            mCache.put("detailFontSize", fontSize + "");
                        } else if (fontSize == 0) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize_smaill));
                        }
                    }
                }
                break;
        }
        // The event always continues to the normal dispatch, so the WebView still receives the
        // gesture.
        return super.dispatchTouchEvent(ev);
    }


    @OnClick({R.id.layout_error, R.id.img_btn_commont_viewer, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.lldetail_back, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_comment_publish, R.id.img_btn_detail_share, R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.icon_iv_voice})
    public void onClick(final View v) {
        // 下列方法避免快速点击多次打开页面
        switch (v.getId()) {
            //链接页面点赞
            case R.id.img_detail_praise:
                // Each action is throttled by ClickGuard, so a fast repeated tap is dropped.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Tapping praise after praising does nothing; the cancel button instead reaches
                // priseOperator(false), which only shows an already-praised toast.
                if (!isPraised) {
                    priseOperator(true);
                }

                break;
            // 取消点赞
            case R.id.img_detail_praise_cancle:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                priseOperator(false);
                break;
            case R.id.img_btn_comment_publish:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                CommentHelper.launchCommentActivity(true, readApp, context, getAccountInfo(), newsIdText, newsTitle, columnFullName, Integer.valueOf(articleType), 9);

                break;
            case R.id.img_btn_detail_collect:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                collectOperator(false);
                break;
            case R.id.img_btn_commont_viewer:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                CommentHelper.launchCommentActivity(false, readApp, context, getAccountInfo(), newsIdText, newsTitle, columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.lldetail_back:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.img_btn_detail_share:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                shareShow();

                break;

            case R.id.layout_error:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Both load flags are cleared before reloading so that the next onPageFinished can
                // mark the page loaded again.
                loadFailed = false;
                pageLoaded = false;
                setLoading(true);
                hasError = false;
                layoutError.setVisibility(View.GONE);
                loadData();
                break;

            //声音播放控制
            case R.id.voice_layout_controller:
                // The audio controls do nothing until the service has connected.
                if (audioBinder != null) {
                    audioBinder.getService().killAudio();
                }
                break;
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayback();
                }
                break;
            case R.id.icon_iv_voice:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayback();
                }
                break;

        }

    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_political;
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    /**
     * 取详情页面的内容
     */
    @Override
    protected void initData() {
        // Shows loading, restores collect and praise state from the local models, marks the
        // article read, reports the view, then starts loadData.
        setLoading(true);
        showCollectBtn(CollectModel.getInstance().isCollected(newsIdText + ""));
        isPraised = PriseModel.getInstance().isPrised(newsIdText + "");
        // 显示是否已经赞过了
        showPriseBtn(isPraised);
        // 标记已读

        markReadStatus(Integer.parseInt(newsIdText));
        // 文章阅读上报
        ArticleStatReporter.getInstance(context).report(newsIdText, "9", "3");
        loadData();
        // 设置评论数目
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
            commentNumTV.setVisibility(View.VISIBLE);
        } else {
            commentNumTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void initAudioList(boolean playing, ArrayList<HashMap<String, String>> list) {

    }

    /**
     * 页面初始化数据,包含文章内容，点赞数评论数
     */
    public void loadData() {
        // Starts the stat-count, stat and details requests for the same id, whose answers arrive
        // through the view callbacks, then loads newsUrl into the WebView.
        detailPresenter = new PoliticalPresenter(context, this);
        detailPresenter.setArticleView(LinkBaoliaoDetailActivity.this);
        detailPresenter.loadArticleStatCount(newsIdText);
        detailPresenter.loadPoliticalStat(newsIdText);
        detailPresenter.loadPoliticalDetails(newsIdText);

        webView.loadUrl(newsUrl, WebViewHelper.buildRefererHeaders(webView.getUrl()));

    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean statCountBean) {

    }

    //	 * 数据请求完成
    @Override
    public void getPoliticalStat(final PoliticalStatResponse statResponse) {
        // A null response leaves the counts and views as they were.
        if (statResponse != null) {
            praiseCount = statResponse.getCountPraise();
            commentCount = statResponse.getCountDiscuss();
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                // The comment count shows only when the isShowDiscussCount resource is "1" and the
                // count is above 0; it is passed to formatCount as a float.
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount)) && statResponse.getCountDiscuss() > 0) {
                    commentNumTV.setText(StringUtils.formatCount(Float.valueOf(statResponse.getCountDiscuss())));
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            // The praise count shows only when above 0, in the same format.
            if (statResponse.getCountPraise() > 0) {
                praiseNumTV.setText(StringUtils.formatCount(Float.valueOf(statResponse.getCountPraise())));
                praiseNumTV.setVisibility(View.VISIBLE);
            } else {
                praiseNumTV.setVisibility(View.GONE);
            }
        }
    }

    public void evaluatePolitical(boolean isSuccess) {

    }

    @Override
    public void getPoliticalDetailsData(final PoliticalDetailsResponse response) {
        // The server's title replaces the bundle title, and shareShow uses it.
        if (response != null) {
            createTime = response.getCreateTime();
            newsTitle = response.getTitle();
            currentStatus = response.getCurrentStatus();
        }
    }

    public void showContentLayout(final boolean show) {
        // Posted to the UI thread because callers can be request callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutNewDetal.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }


    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> response) {

    }


    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse response) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean listBean) {

    }

    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> response) {

    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme is set before the layout is inflated; then the status bar is made translucent
        // and the content view gets top padding equal to its height, so the page does not sit
        // under it.
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
        ScreenUtils.setTranslucentStatus(this);
        ScreenUtils.setStatusBarDefault(this);
        int addHeight = getStatusBarHeight();
        if (addHeight > 0) {
            DensityUtils.addTopPadding(vLinkAndAdvDetailContent, addHeight);
        }
    }

    public void priseOperator(final boolean isPraisedFlag) {
        // Only true posts the praise event; false just shows the already-praised toast.
        if (isPraisedFlag) {
            EventModel.getInstance().postEvent(newsIdText + "", "9", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError(EventResponse response) {
                    // A failed request still saves the praise locally, shows the success toast and
                    // adds one to the local count, for example 7 becomes 8, so the screen looks
                    // the same as after a success.
                    isPraised = PriseModel.getInstance().savePrise(context, newsIdText + "");
                    // 显示心型是否存在
                    showPriseBtn(isPraised);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));

                    praiseCount = praiseCount + 1;
                    praiseNumTV.setText("" + praiseCount);
                    // The count is revealed only when discussion is not closed.
                    if ((praiseNumTV.getVisibility() != View.VISIBLE) && (discussClosed != 1)) {
                        praiseNumTV.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onSuccess(EventResponse response) {
                    // On success the server's countPraise replaces the shown count; any exception
                    // while reading it, or an unsuccessful response, falls back to the error path
                    // above.
                    if (response != null && response.isSuccess()) {
                        isPraised = PriseModel.getInstance().savePrise(context, newsIdText + "");
                        // 显示心型是否存在
                        showPriseBtn(isPraised);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));


                        try {
                            int countPraise = response.getCountPraise();
                            praiseNumTV.setText("" + countPraise);
                            if ((praiseNumTV.getVisibility() != View.VISIBLE) && (discussClosed != 1)) {
                                praiseNumTV.setVisibility(View.VISIBLE);
                            }
                            // 发送点赞文章分析事件
                            AnalyticsReporter.getInstance().reportArticleLike(columnFullName, newsIdText + "");

                        } catch (Exception e) {
                            onError(null);
                        }
                    } else {
                        onError(null);
                    }

                }
            });
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }
    }

    public void showPriseBtn(boolean is) {
        // Exactly one praise button is visible; the cancel one is re-tinted with dialogColor on
        // each call.
        praiseBtn.setVisibility(is ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(is ? View.VISIBLE : View.GONE);
        Bitmap prise_bmp = BitmapUtils.drawableToBitmap(this.getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        Bitmap prise_bmpNew = BitmapUtils.tintBitmap(prise_bmp, dialogColor);
        BitmapDrawable prise_dr = new BitmapDrawable(prise_bmpNew);
        praiseCancleBtn.setBackgroundDrawable(prise_dr);
    }

    /**
     * 显示错误
     */
    public void showError() {
        // Sets hasError, shows the error layout, greys its image when themeGray is 1 (saturation 0
        // drops all color), and hides both the WebView and its container.
        hasError = true;
        layoutError.setVisibility(View.VISIBLE);

        if (themeData16.themeGray == 1) {
            //设置图片为灰度
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(grayColorFilter);
        }

        webView.setVisibility(View.GONE);
        mLayoutNewDetal.setVisibility(View.GONE);
    }


    @Override
    public void showAudio(String articleTitle) {
        // Called by AudioService through the AudioView listener; the voice icon is greyed only in
        // the grey theme.
        voiceArticleTitle.setText(articleTitle);
        if (iconVoice != null) {
            if (themeData16.themeGray == 1) {
                //音频播放图标变灰
                ImageUtils.setGray(iconVoice);
            }
        }
        layoutVoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE);
    }

    @Override
    public void setAudioProgressBarMax(int totalDuration) {
        // Max and progress come from the service in the same unit, so the bar fills as playback
        // advances.
        audioProgressBar.setMax(totalDuration);
    }

    @Override
    public void setAudioProgressBar(int currentPosition) {
        audioProgressBar.setProgress(currentPosition);
    }

    @Override
    public void setPlayerPause(boolean playing) {

        if (!playing) {
            // The voice icon's drawable must be an AnimationDrawable or this cast throws; the
            // animation runs only while audio plays.
            iconAnimation = (AnimationDrawable) iconVoice.getDrawable();
            iconAnimation.stop();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        } else {
            iconAnimation = (AnimationDrawable) iconVoice.getDrawable();
            iconAnimation.start();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        }
    }


    @Override
    protected void onDestroy() {
        // The WebView is torn down before the base class's onDestroy runs.
        this.onDestroyWebViewX5(mLayoutNewDetal, webView);
        super.onDestroy();

        // With isOpenForce on, uploads a page-view record; for example start 1000 and end 1090
        // give a duration of "90" seconds.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statPresenter == null)
                statPresenter = new ClientInfoPresenter();
            long endTime = System.currentTimeMillis() / 1000;
            statPresenter.upload(
                    "news_page_view",
                    "{\"news_id\":\"" + newsIdText + "\",\"news_view_start\":\""
                            + startTime + "\",\"news_view_duration_end\":\""
                            + endTime + "\",\"news_view_duration\":\""
                            + (endTime - startTime) + "\"}");
        }
        // Unbinds the audio service. If it had connected, playback is killed and this listener
        // removed; if not, the service is stopped by intent.
        if (audioConnection != null) {
            unbindService(audioConnection);
            if (audioBinder != null && audioBinder.getService() != null) {
                audioBinder.getService().killAudio();
                audioBinder.getService().removeListener(this);
                audioBinder = null;
            } else {
                stopService(new Intent(context, AudioService.class));
            }
            audioConnection = null;
        }
        commitDataBackAnalysis(columnFullName, newsIdText + "");
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from login, the new account is pushed to the page once.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        webView.onResume();
    }

    public boolean isLoginReturn = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any first touch-down clears isFirstLoadUrl; returning false lets the touch carry on
        // normally.
        if (webView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            isFirstLoadUrl = false;
            Logger.info("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
        }
        return false;
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean isEnterAnimEnabled() {
        return true;
    }

    @Override
    protected boolean isFinishAnimEnabled() {
        return true;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    public void setLoading(final boolean show) {
        // Hiding the loader turns the status bar white; showing it restores the default status
        // bar. The indicator is tinted and shown on the UI thread.
        if (!show) {
            ScreenUtils.setStatusBarColor(this, R.color.white);
        } else {
            ScreenUtils.setStatusBarDefault(this);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setLoading(final int newProgress) {
        // Progress of 10 or more switches the status bar to white; below 10 it stays at the
        // default.
        if (newProgress >= 10) {
            ScreenUtils.setStatusBarColor(this, R.color.white);
        } else {
            ScreenUtils.setStatusBarDefault(this);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    public void showException(String msg) {

    }

    @Override
    public void onBackPressed() {
        // finish is also called after the base back handling.
        super.onBackPressed();
        finish();
    }

    public void shareShow() {
        //标题为空时取网页标题
        if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }
        // Sharing needs both a title and newsUrl; without either, nothing opens.
        if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(newsUrl) || StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(newsUrl)) {
            return;
        } else {
            // The dialog shares tipOffUrl rather than newsUrl, and uses sharePic as the picture
            // unless it is empty, then imageUrl.
            NewShareAlertDialog shareAlert = new NewShareAlertDialog(context, columnFullName, this, newsTitle,
                    newsAbstract, "9", "-1", newsIdText + "", newsIdText + "",
                    StringUtils.isEmpty(sharePic) ? imageUrl : sharePic, null, tipOffUrl, null);
            shareAlert.setTargetType("0");
            // Poster sharing is turned off for this screen.
            shareAlert.setShowPoster(false);
            shareAlert.show();
        }
    }

}
