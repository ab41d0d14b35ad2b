/*
 * Shows one politics detail page in an embedded web view and turns the links the page tries to
 * open into native actions: an image gallery, audio playback through a bound AudioService, a video
 * player, login and phone-binding checks, file downloads, comment screens and routing to other
 * article screens. initViews reads the id and URL filled by initParams, builds the page URL when
 * none was passed, and wires the web clients and theme tints. initData then restores the local
 * collect and praise state and calls loadData, which starts the presenter requests and loads the
 * page. Presenter results come back through getPoliticalDetailsData and getPoliticalStat, and the
 * bottom bar posts collect and praise events. onDestroy tears down the web view, uploads a
 * view-duration record, unbinds the audio service and unregisters from EventBus.
 */
package com.tallalia.webview.political.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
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
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.political.presenter.PoliticalPresenter;
import com.tallalia.webview.content.view.ArticleStatCountView;
import com.tallalia.webview.content.view.PoliticalView;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.stat.ArticleStatReporter;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.client.RequestManager;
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
import com.tallalia.webview.topicPlus.ui.TopicDiscussImageShowActivity;
import com.tallalia.webview.util.AppInstallUtils;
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
 * 政民互动链接页
 */
public class LinkPoliticalDetailActivity extends WebViewBaseActivity implements View.OnTouchListener, PoliticalView, AudioView, ArticleStatCountView {

    /**
     * Starts from the launch extras and can later be replaced by the details response, by an
     * intercepted ad link, or by the web page title in shareShow; it is used for sharing, audio
     * items and comment screens.
     */
    private String articleTitle;
    private boolean hasLoaded = false;
    private String articleImageUrl;//文章图片路径
    private String articleAbstract;

    /**
     * Distance between the first two fingers when the second one lands and when one lifts, in
     * pixels; dispatchTouchEvent compares their difference with a threshold of 100.
     */
    private double downDistance = 0;
    private double upDistance = 0;

    /**
     * Read from the extras with -1 as default; it is passed to the plain news detail screen and to
     * page-duration tracking.
     */
    public int columnID;
    /**
     * Numeric id taken from an intercepted article link; 0 means none was found. When a link has
     * neither an aid nor a newsid parameter, the value left by an earlier link stays.
     */
    private int newsId;
    /**
     * initParams always sets this to "16" when extras exist; comment launches parse it with
     * Integer.valueOf, so it must stay numeric.
     */
    public String articleType;//文章类型
    public String columnFullName;
    public static int fontSizeZoomRange = 5;
    /**
     * Parallel to fontSizeCodes: index 0 to 3 is the font level cached under detailFontSize, the
     * label goes into the toast and the code goes to the page's zoomFont function.
     */
    private String[] fontSizeLabels = new String[]{"小", "中", "大", "超大"};
    private String[] fontSizeCodes = new String[]{"sm", "md", "lg", "hg"};

    /**
     * Loaded from PriseModel in initData and set again after a praise request; the praise button
     * only sends a request while this is false.
     */
    private boolean isPraised = false;
    private int praiseCount = 0;
    private int commentCount = 0;
    private String createTime;
    private int currentStatus;

    /**
     * String form of the item id, "-1" when the extra is missing and "0" when there were no extras
     * at all; every request, event post, audio playlist id and stat record uses it, and several
     * calls parse it as an int.
     */
    private String newsIdText = "0";
    private PoliticalPresenter detailPresenter;

    /**
     * 1 hides the comment button and count with INVISIBLE, so they keep their space in the bottom
     * bar.
     */
    private int discussClosed = 0;//1 表示关闭评论
    /**
     * Set by showError and cleared again when the error layout is tapped to retry.
     */
    private boolean hasError = false;
    /**
     * Set true in initViews and false on the first ACTION_DOWN that reaches onTouch while a web
     * view exists.
     */
    private boolean isFirstLoadUrl = true;
    long viewStartTime;
    /**
     * pageLoaded and pageLoadFailed together decide what onPageFinished shows: the first finish
     * with no recorded failure marks the page loaded, and a failure recorded before that keeps the
     * error layout up.
     */
    private boolean pageLoaded = false; //页面是否正常加载出来
    private boolean pageLoadFailed = false; //请求页面失败(出现过页面加载失败)
    /**
     * Created on the first intercepted audio link; audioBinder stays null until onServiceConnected
     * runs, and both are cleared when a video link is opened or the screen is destroyed.
     */
    private ServiceConnection audioConnection;
    private AudioService.LocalBinder audioBinder;
    private ArrayList<HashMap<String, String>> audioList = new ArrayList<>();
    private boolean isMyPolitical;
    /**
     * Page address from the extras, or built in initViews from the item id; later also used for
     * the own-page check before pushing account data and as the shared link.
     */
    private String newsUrl;
    /**
     * Preferred share image; shareShow falls back to articleImageUrl when this is blank.
     */
    private String sharePic;
    /**
     * When true, onResume pushes the account to the page and resets it to false.
     */
    public boolean isLoginReturn = false;

    /**
     * The list, column and catalog callbacks of PoliticalView are left empty here; this screen
     * only uses the details and stat results.
     */
    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> myPoliticalList) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse response) {

    }

    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> politicalList) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean politicalListchildBean) {

    }

    public void evaluatePolitical(boolean evaluateSucess) {

    }

    /**
     * A null response is ignored; otherwise the title replaces the one from the extras, so later
     * share and audio actions use the server title.
     */
    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse response) {
        if (response != null) {
            createTime = response.getCreateTime();
            articleTitle = response.getTitle();
            currentStatus = response.getCurrentStatus();
        }
    }

    /**
     * Copies both counts into fields and refreshes the bottom bar; a null response leaves
     * everything unchanged.
     */
    @Override
    public void getPoliticalStat(PoliticalStatResponse response) {
        if (response != null) {
            praiseCount = response.getCountPraise();
            commentCount = response.getCountDiscuss();
            // Same visibility rule as in initViews, applied again now that the real comment count
            // is known.
            if (discussClosed == 1) {//对政民互动加个开关
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                // The isShowDiscussCount resource must be "1" for the number to appear, and even
                // then a count of 0 hides it with GONE; for example 0 comments hides the number
                // while the button stays visible.
                if ("1".equals(this.getResources().getString(R.string.isShowDiscussCount))) {
                    if (response.getCountDiscuss() > 0) {
                        commentNumTV.setText(StringUtils.formatCount(Float
                                .valueOf(response.getCountDiscuss())));
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            // Praise count is shown only above zero and is formatted by StringUtils.formatCount
            // from a float.
            if (response.getCountPraise() > 0) {
                praiseNumTV.setText(StringUtils.formatCount(Float
                        .valueOf(response.getCountPraise())));
                praiseNumTV.setVisibility(View.VISIBLE);
            } else {
                praiseNumTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected String getTitleText() {
        return null;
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
     * The base toolbar is turned off; the layout has its own back button bound to lldetail_back.
     */
    @Override
    protected boolean isToolbarEnabled() {
        return false;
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
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Application-wide theme object obtained by casting the application context; initViews writes
     * themeColor and may write themeGray into it, so those changes are visible to every other user
     * of this object.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Derived in initViews from themeGray and themeColor; it tints the counts, the bottom bar
     * icons, the collect and praise buttons and the loading indicator.
     */
    public int dialogColor;

    /**
     * A null bundle leaves every field at its default, so the id text stays "0" and newsUrl stays
     * null, which makes initViews build the URL from the id.
     */
    @Override
    protected void initParams(Bundle bundle) {
        if (bundle != null) {
            columnID = bundle.getInt("column_id", -1);
            praiseCount = bundle.getInt("countPraise");
            commentCount = bundle.getInt("countComment");
            articleTitle = bundle.getString("news_title");
            articleAbstract = bundle.getString("news_abstract");
            // A missing news_id becomes the text "-1" rather than being left empty.
            newsIdText = String.valueOf(bundle.getInt("news_id", -1));
            articleImageUrl = bundle.getString("leftImageUrl");
            discussClosed = bundle.getInt("discussClosed");
            // Fixed value regardless of what the caller passed.
            articleType = "16";
            columnFullName = bundle.getString("columnFullName");
            isMyPolitical = bundle.getBoolean("isMyPolitical", false);
            newsUrl = bundle.getString("newsUrl");
            sharePic = bundle.getString("share_pic", "");
        }
    }

    /**
     * Presenter loading and error hooks are ignored; page loading state comes from the web clients
     * through setLoading and showError.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String msg) {
    }

    /**
     * Views bound by ButterKnife; each pair such as collect and collect-cancel, or praise and
     * praise-cancel, is shown as alternatives by showCollectBtn and showPriseBtn.
     */
    @BindView(R.id.lldetail_back)
    public LinearLayout backBtn;
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.layout_praise)
    public LinearLayout layoutPraise;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(R.id.share_parent_layout)
    public LinearLayout share_parent_layout;
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @BindView(R.id.layout_detail_bottom)
    public RelativeLayout layoutBottom;
    /**
     * Empty container into which initViews adds the web view at runtime; showError and
     * showContentLayout toggle its visibility.
     */
    @BindView(R.id.fl_web_view)
    FrameLayout mLayoutNewDetal;
    @BindView(R.id.nv_progressbar)
    AVLoadingIndicatorView nfProgressBar;
    @BindView(R.id.layout_content_error)
    public LinearLayout layoutError;
    @BindView(R.id.iv_no_content)
    ImageView errorIv;
    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView voiceArticleTitle;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.icon_iv_voice)
    ImageView iconVoice;
    /**
     * Taken again from iconVoice each time setPlayerPause runs, so the icon's drawable must be an
     * AnimationDrawable for the cast to succeed.
     */
    AnimationDrawable voiceAnimation;
    /**
     * Spacer whose height setContentView sets to the status bar height, keeping content below the
     * transparent bar.
     */
    @BindView(R.id.v_link_and_adv_detail_content)
    public View vLinkAndAdvDetailContent;

    /**
     * One handler for the whole bottom bar, the error layout and the audio bar; most cases return
     * early on a fast repeat click, but the audio controls skip that guard.
     */
    @OnClick({R.id.lldetail_back, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_detail_praise,
            R.id.img_btn_detail_share, R.id.img_detail_praise_cancle,
            R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,
            R.id.layout_content_error, R.id.voice_layout_controller,
            R.id.voice_layout_controller_play_pause, R.id.icon_iv_voice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lldetail_back:
                // ClickGuard.isFastClick drops a repeat tap so one press cannot start two actions.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.img_btn_commont_viewer://查看评论页面
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The viewer and publish cases differ only in the first argument, false here and
                // true below; the article type goes through Integer.valueOf, so a non-numeric type
                // throws.
                CommentHelper.launchCommentActivity(false, readApp, context,
                        getAccountInfo(), newsIdText, articleTitle,
                        columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.img_btn_comment_publish://发表评论页面
                if (ClickGuard.isFastClick()) {
                    return;
                }
                CommentHelper.launchCommentActivity(true, readApp, context,
                        getAccountInfo(), newsIdText, articleTitle,
                        columnFullName, Integer.valueOf(articleType), 9);
                break;
            case R.id.layout_content_error:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Both flags are reset before loadData so the next onPageFinished can mark the
                // page loaded again; if pageLoadFailed stayed true, the retry would end on the
                // error layout even after a good load.
                pageLoadFailed = false;
                pageLoaded = false;
                setLoading(true);
                hasError = false;
                layoutError.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.img_detail_praise:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // A praise request is sent only when this item is not yet recorded as praised.
                if (!isPraised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Passing false makes priseOperator only show the already-praised toast; no
                // request is sent.
                priseOperator(false);
                break;
            case R.id.icon_iv_voice://点击播放控制时
            case R.id.voice_layout_controller_play_pause:
                // Nothing happens until the audio service has connected and set audioBinder.
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayback();
                }
                break;
            case R.id.voice_layout_controller:
                if (audioBinder != null) {
                    audioBinder.getService().killAudio();
                }
                break;
            case R.id.img_btn_detail_share:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                shareShow();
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
        }
    }


    /**
     * 政民互动收藏操作
     */
    public void collectOperator(boolean collect) {
        // Only a logged-in user can collect; otherwise the login screen opens with a toast. true
        // sends event type "6" and false sends "7".
        if (ReaderApplication.getInstace().isLogins) {
            if (collect) {
                requestCollect("6");
            } else {
                requestCollect("7");
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * 请求收藏
     */
    private void requestCollect(final String type) {
        // The statistics call happens before the request, so it is tracked even when the request
        // fails.
        if (type.equals("6")) {
            StatisticsReporter.getInstance(readApp).trackCollect();
        } else {
            StatisticsReporter.getInstance(readApp).trackCancelCollect();
        }
        // The id, a content kind of "9", the collect type and "0" are posted; the callback reads
        // the type captured from the argument.
        EventModel.getInstance().postEvent("" + newsIdText, "9", type, "0", new RequestCallback<EventResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(EventResponse response) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_fail));
            }

            @Override
            public void onSuccess(EventResponse response) {
                // After adding, success shows the cancel button and failure keeps the collect
                // button; after removing, success shows the collect button. onError only shows a
                // toast and leaves the buttons as they were.
                boolean canDo = response.isSuccess();
                if ("6".equalsIgnoreCase(type)) {
                    showCollectBtn(canDo);
                    AnalyticsReporter.getInstance().reportArticleCollected(columnFullName, "" + newsIdText);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), canDo ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(type)) {
                    // Example: a successful cancel gives canDo true, so showCollectBtn(false)
                    // shows the collect button again.
                    showCollectBtn(!canDo);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), canDo ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                }
            }

        });
    }


    /**
     * Called by the audio service listener; in gray theme mode (themeGray 1) the voice icon gets a
     * gray filter before the bar is shown.
     */
    @Override
    public void showAudio(String title) {
        voiceArticleTitle.setText(title);
        if (iconVoice != null && themeData.themeGray == 1) {
            ImageUtils.applyGrayFilter(iconVoice);
        }
        layoutVoice.setVisibility(View.VISIBLE);

    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

    @Override
    public void setAudioProgressBar(int currentPosition) {
        audioProgressBar.setProgress(currentPosition);
    }

    @Override
    public void stopandKillAudio() {
        layoutVoice.setVisibility(View.GONE);
    }

    /**
     * true means playing: the icon animation starts and the button shows the pause image; false
     * stops the animation and shows the play image.
     */
    @Override
    public void setPlayerPause(boolean isIconVoicePlaying) {
        if (isIconVoicePlaying) {//播放动画
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.start();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
            voiceAnimation.stop();
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    @Override
    public void initAudioList(boolean isOnlyAudio, ArrayList<HashMap<String, String>> audioList) {

    }

    /**
     * Returns false so the touch is never consumed and still reaches the view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (webView != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isFirstLoadUrl = false;
                Logger.debug("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
            }
        }
        return false;
    }

    /**
     * Turns a two-finger pinch into font steps of the page. Example: the span grows from 300 to
     * 450, a gain of 150 over 100; a cached level "1" becomes 2, the page gets "lg", the toast
     * shows "大" and "2" is cached. Every event is still passed to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                // At ACTION_POINTER_DOWN a count of 2 means the second finger has just landed.
                if (event.getPointerCount() == 2) {//只在两个触点时记录缩放起始距离
                    downDistance = touchSpan(event);
                }
            }
            break;
            case MotionEvent.ACTION_POINTER_UP:
                // At ACTION_POINTER_UP the lifting finger is still counted, so 2 means the pinch
                // is ending with both positions still available.
                if (event.getPointerCount() == 2) {
                    upDistance = touchSpan(event);
                    Logger.debug("ACTION_POINTER_UP", downDistance + " : " + upDistance + " :" + (upDistance - downDistance));
                    String currentDetailFontSize = mCache.getAsString("detailFontSize");
                    // A missing or non-numeric cached level falls back to "1", the second entry of
                    // the arrays.
                    if (!StringUtils.isNumeric(currentDetailFontSize)) {
                        currentDetailFontSize = "1";
                    }
                    int currentFontSize = Integer.parseInt(currentDetailFontSize);
                    // Level 3 is the largest code in the arrays; at 3 only a toast is shown.
                    // Spreads of 100 or less in either direction change nothing.
                    if (upDistance - downDistance > 100) {//放大操作
                        if (currentFontSize < 3) {
                            zoomWebFont(fontSizeCodes[++currentFontSize]);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[currentFontSize]);
                            mCache.put("detailFontSize", "" + currentFontSize);
                        } else if (currentFontSize == 3) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize_big));
                        }
                    } else if (upDistance - downDistance < -100) {
                        // Level 0 is the smallest; shrinking there only shows a toast.
                        if (currentFontSize > 0) {
                            zoomWebFont(fontSizeCodes[--currentFontSize]);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize) + fontSizeLabels[currentFontSize]);
                            mCache.put("detailFontSize", "" + currentFontSize);
                        } else if (currentFontSize == 0) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_cur_fontsize_smaill));
                        }
                    }
                }
                break;
            default:
                break;
        }


        return super.dispatchTouchEvent(event);
    }

    ClientInfoPresenter statPresenter;

    /**
     * Builds the page URL, creates and configures the web view and its two clients, sets the
     * comment and praise visibility, registers for EventBus and tints the bottom bar; it reads
     * newsIdText and newsUrl, so it depends on initParams having run first.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // Start time in whole seconds; onDestroy subtracts it from the end time for the duration
        // record.
        viewStartTime = System.currentTimeMillis() / 1000;
        setSwipeBackEnable(false);
        //新闻系统配置
        HashMap<String, String> params = CommonParams.getParams();
        // Copies the configured theme color into the shared theme object before it is used in the
        // page URL and in dialogColor.
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData.themeColor = readApp.configresponse.theme.themeColor;
        }
        //第三方平台
        String thirdType = "";
        // thirdType becomes two flags joined by a comma, one for each checked package: for example
        // "1,0" when only the first package is installed.
        if (AppInstallUtils.isAppInstalled(context, "com.tencent.mm")) {
            thirdType += "1";
        } else {
            thirdType += "0";
        }
        thirdType += ",";
        if (AppInstallUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
            thirdType += "1";
        } else {
            thirdType += "0";
        }

        //详情链接
        if (newsUrl == null || newsUrl.equals("")) {
            //根据文章id 拼链接
            String configUrl = "https://h5.newaircloud.com/api/".replace("api/", "");
            // Used only when no URL came with the extras. The path is politicsDetail/ plus the id,
            // "_" and the post_sid resource, then ".html" with deviceID, thirdType, themeColor and
            // themeGray in the query; thirdUrl is empty and adds nothing. The base is a fixed
            // address with its trailing api/ segment removed.
            String articleSocialUrlID = newsIdText;
            String articleSocialUrlPath = getResources().getString(R.string.post_sid);
            String thirdUrl = "";
            String xkyDeviceID = params.get("deviceID");
            String themeColor = themeData.themeColor;
            String themegray = "" + themeData.themeGray;
            // themeColor drops its first character, so "#336699" goes out as "336699"; a blank
            // color sends an empty value.
            newsUrl = configUrl + "politicsDetail/" + articleSocialUrlID + "_" + articleSocialUrlPath + ".html?deviceID=" + xkyDeviceID + (thirdUrl + "&thirdType=" + thirdType) + ("&themeColor=" + (StringUtils.isBlank(themeColor) ? "" : themeColor.substring(1, themeColor.length())) + "&themeGray=" + themegray);

        }
        // The uid joins with "&" when the URL already has a query and with "?" otherwise, for
        // either a passed or a built URL.
        if (readApp.isLogins && readApp.getAccountInfo() != null) {
            newsUrl = newsUrl + (newsUrl.contains("?") ? "&" : "?") + "uid=" + readApp.getAccountInfo().getUid();
        }
        // Vote-topic pages also get the device id and uid from CommonParams, again choosing "?" or
        // "&".
        if (newsUrl != null && newsUrl.contains("voteTopicDetail")) {
            HashMap<String, String> configparams = CommonParams.getParams();
            if (newsUrl.contains("?")) {
                newsUrl = newsUrl + "&xky_deviceid=" + configparams.get("deviceID") + "&uid=" + configparams.get("uid");
            } else {
                newsUrl = newsUrl + "?xky_deviceid=" + configparams.get("deviceID") + "&uid=" + configparams.get("uid");
            }
        }

        isFirstLoadUrl = true;
        Logger.debug("newsUrl", "" + newsUrl);

        // A fresh web view is created here; its scroll bars are turned off, including on the
        // extension object when one is returned.
        mWebView = new WebView(this);
        mWebView.setScrollbarFadingEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        if (mWebView.getX5WebViewExtension() != null) {
            mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);//X5
        }

        // Same comment rule as in getPoliticalStat, applied before any counts have arrived.
        if (discussClosed == 1) {//对政民互动加个开关
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(this.getResources().getString(R.string.isShowDiscussCount))) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }

        // Type "8" hides the praise area and the comment controls; with the value set in
        // initParams this branch is not taken.
        if ("8".equalsIgnoreCase(articleType)) {
            layoutPraise.setVisibility(View.GONE);
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            layoutPraise.setVisibility(View.VISIBLE);
        }

        // Registered here and unregistered at the end of onDestroy; getData receives DataLoadEvent
        // posts while this screen is alive.
        EventBus.getDefault().register(this);

        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // LOAD_NO_CACHE makes each load fetch the page from the network instead of a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Each progress update first sets the status bar by the progress value and then shows or
        // hides the indicator; the boolean call runs last, so its status bar choice wins. At 100
        // the indicator hides and the bar turns white.
        webView.setWebChromeClient(new BaseWebChromeClient(this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setLoading(newProgress);
                if (newProgress == 100) {
                    setLoading(false);
                } else {
                    setLoading(true);
                }
            }
        });

        webView.setWebViewClient(new WebViewCustomClient(ReaderApplication.getInstace().getApplicationContext(), this) {
            private Intent serviceIntent;

            // Runs for every finished load, including pages opened inside the same view.
            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);

                // Once pageLoaded is true it stays true, so later finishes keep the content
                // visible; a failure recorded before the first success leaves pageLoaded false and
                // shows the error layout.
                if (pageLoaded || pageLoadFailed) {
                } else {
                    pageLoaded = true;
                }
                // Any exception while switching layouts is swallowed so the analytics call below
                // still runs.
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

                //添加埋点
                commitDataShowAnalysis(columnFullName, "" + newsIdText);
            }

            // Every error shows the error layout at once, but only the three listed codes set
            // pageLoadFailed; for any other code a later onPageFinished can still mark the page
            // loaded and bring the content back.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError();
                if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                    pageLoadFailed = true;
                }
                Logger.debug("onReceivedError1 ", errorCode + " : " + failingUrl);
            }

            // Always returns true, so the web view never follows a link by itself; only the
            // xky_newpage=0 branch loads a URL in this view, and everything else becomes a native
            // action or is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Logger.debug("shouldOverrideUrlLoading", "political : " + url);

                // Gallery link. Example: "…image?index=2&data=XYZ" splits on "=" into three parts;
                // the second part cut at "&" gives index "2" and the third, "XYZ", is parsed into
                // attachments. Fewer than three parts does nothing.
                if (url.contains("image") && url.contains("index")) {
                    if (ClickGuard.isFastClick()) {//防止快速点击
                        return true;
                    }
                    String[] urlParts = url.split("=");
                    if (urlParts != null && urlParts.length >= 3) {
                        String index = urlParts[1];
                        String[] indexParts = urlParts[1].split("&");
                        if (indexParts.length > 0) {
                            index = indexParts[0];
                        }
                        // Only the attachment URLs are kept, in order; the counter feeds the bean
                        // position but the gallery receives just the URL list.
                        ArrayList<PoliticalDetailsResponse.AttachmentBean> attacments =
                                PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(urlParts[2]);
                        int current = 0;
                        ArrayList<String> images = new ArrayList<>();
                        for (int i = 0; i < attacments.size(); i++) {
                            PoliticalDetailsResponse.AttachmentBean attachment = attacments.get(i);
                            NewsDetailResponse.ImagesBean.ImagearrayBean imagearrayBean = new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "", attachment.getUrl(), ++current);
                            images.add(imagearrayBean.imageUrl);
                        }
                        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", images);
                        // The index text must parse as an int, and it selects the first image
                        // shown by the gallery.
                        bundle.putInt("current_image_positon", Integer.valueOf(index));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                } else if (url.contains("clientplayaudio") && url.contains("url=")) {
                    String[] videoStr = url.split("=");
                    if (videoStr != null && videoStr.length >= 2) {
                        String videoUrl = videoStr[1];
                        // First audio tap: the service is started and bound, and playback waits
                        // for onServiceConnected because the binder only exists from then on.
                        if (audioConnection == null) {
                            serviceIntent = new Intent(context, AudioService.class);
                            startService(serviceIntent);
                            audioConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                                    //建立连接并启动音频
                                    audioBinder = (AudioService.LocalBinder) iBinder;
                                    audioBinder.getService().addListener(LinkPoliticalDetailActivity.this);//注册播放条

                                    // The playlist entry uses the item id, which is what the later
                                    // same-item check compares.
                                    AudioItem audioItem = new AudioItem(String.valueOf(newsIdText), articleTitle, videoUrl);
                                    audioBinder.getService().addToPlaylist(audioItem);
                                    audioBinder.getService().playItemById(String.valueOf(newsIdText));
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName componentName) {

                                }
                            };
                            bindService(serviceIntent, audioConnection, BIND_AUTO_CREATE);
                        } else {
                            // Later taps play the new entry when the current item is missing or
                            // has another id, and otherwise toggle play and pause; a tap before
                            // the service has connected does nothing.
                            if (audioBinder != null) {
                                if ((audioBinder.getService().getCurrentItem() == null ||
                                        !audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(newsIdText)))) {//如果换了音频连接
                                    AudioItem audioItem = new AudioItem(String.valueOf(newsIdText), articleTitle, videoUrl);
                                    audioBinder.getService().addToPlaylist(audioItem);
                                    audioBinder.getService().playItemById(String.valueOf(newsIdText));
                                } else {//如果连相同url
                                    audioBinder.getService().togglePlayback();
                                }
                            }

                        }

                    }
                } else if (url.contains("video") && url.contains("url=")) {
                    // Before the video player opens, any bound audio is killed, unlistened, reset,
                    // stopped and unbound, so this screen holds no audio connection afterwards.
                    if (ClickGuard.isFastClick()) {//防止快速点击
                        return true;
                    }
                    if (audioConnection != null) {
                        if (audioBinder != null) {
                            if (audioBinder.getService() != null) {
                                audioBinder.getService().killAudio();
                                audioBinder.getService().removeListener(LinkPoliticalDetailActivity.this);
                                audioBinder.getService().resetPlayer();
                                audioBinder = null;
                                if (serviceIntent != null) {
                                    stopService(serviceIntent);
                                }
                                unbindService(audioConnection);
                                audioConnection = null;
                            }
                        }
                    }
                    String[] str = url.split("=", 2);
                    if (str != null && str.length >= 2) {
                        String video = str[1];
                        Logger.debug("video", video);
                        // Math.max turns a missing "http" (index -1) into 0, so the log shows the
                        // whole string instead of throwing.
                        Logger.debug("video", video.substring(Math.max(0, video.indexOf("http"))));
                        Intent intent = new Intent();
                        intent.setClass(context, VideoAliPlayerViewActivity.class);
                        intent.putExtra("url", video);
                        startActivity(intent);
                    }
                }
                //检查用户登录
                else if (url.contains("checkUserLogin") && url.contains("url=")) {
                    // A logged-out user gets the login screen with isdetail set; a logged-in user
                    // with uType above 0, a blank mobile number and isMustBingPhone "1" is sent to
                    // the phone-binding screen.
                    if (!readApp.isLogins) {
                        Intent intent = new Intent(context, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                    } else {
                        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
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
                    // Called in both cases; it does nothing without an account or when the current
                    // page is not this screen's own page.
                    sendAccountToHtml();
                }
                else if (url.contains("downfile")) {
                    // Fast repeat taps are still consumed, so the download is dropped rather than
                    // loaded in the web view.
                    if (ClickGuard.isFastClick()) {//防止快速点击
                        return true;//拦截下载
                    }
                    String[] httpParts = url.split("http:");
                    if (httpParts != null && httpParts.length >= 2) {
                        Logger.debug("downfile", "downfile：" + httpParts[1]);
                        Uri uri;
                        try {
                            uri = Uri.parse("http:" + httpParts[1]);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);
                        } catch (Exception e) {

                        }
                    } else {
                        // Used only when "http:" does not occur at all, with the same rule for
                        // "https:".
                        String[] httpsParts = url.split("https:");
                        if (httpsParts != null && httpsParts.length >= 2) {
                            Logger.debug("downfile", "downfile：" + httpsParts[1]);
                            Uri uri;
                            try {
                                uri = Uri.parse("https:" + httpsParts[1]);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(it);
                            } catch (Exception e) {

                            }
                        }
                    }

                } else if (url.contains("showCommentPage")) {//查看所有评论
                    // Opens the comment viewer without the fast-click guard.
                    CommentHelper.launchCommentActivity(false, readApp, context,
                            getAccountInfo(), newsIdText, articleTitle,
                            columnFullName, Integer.valueOf(articleType), 9);
                } else {
                    // All remaining links pass the fast-click guard and have their query parsed
                    // into a map.
                    if (ClickGuard.isFastClick()) {//防止快速点击
                        return true;
                    }
                    // The article kinds below need an id from the query: aid is preferred,
                    // otherwise the part of newsid before "_".
                    HashMap<String, String> params = StringUtils.parseUrlParams(url);
                    Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-0000000-");
                    if (url.contains("news_detail")
                            || url.contains("special_detail")
                            || url.contains("live_detail")
                            || url.contains("link_detail")) {
                        if (!StringUtils.isBlank(params.get("aid"))) {
                            newsId = MapUtils.getInt(params, "aid");
                        } else if (!StringUtils.isBlank(params.get("newsid"))) {
                            // Example: newsid "1234_abc" gives 1234; a value that does not parse
                            // sets 0.
                            try {
                                String[] strings = MapUtils.getString(params, "newsid").split("_");
                                newsId = Integer.valueOf(strings[0]);
                            } catch (Exception e) {
                                newsId = 0;
                            }
                        }
                        // Without an id nothing is requested and the link is consumed.
                        if (newsId == 0) {
                            return true;
                        }
                        // The article metadata is fetched first because the screen to open depends
                        // on its articleType; failures are only logged.
                        RequestManager.getInstance().getRequest(NewsDetailService.getArticleUrl(newsId),
                                new RequestCallback<String>() {
                                    @Override
                                    public void onStart() {
                                        Logger.info("mazt", "获取文章类型Start");
                                    }

                                    @Override
                                    public void onSuccess(String success) {
                                        Logger.info("mazt", "-newsID-" + newsIdText);
                                        HashMap<String, String> map = JSON.parseObject(success, HashMap.class);
                                        // Within news_detail, type "2" and type "1" go to their
                                        // helpers and any other type opens the plain news detail
                                        // screen with this newsId and columnID; the other path
                                        // keywords each use one helper.
                                        if (map != null && map.containsKey("articleType")) {
                                            String articleType = MapUtils.getString(map, "articleType");
                                            if (url.contains("news_detail")) {
                                                if (articleType.equalsIgnoreCase("2")) {
                                                    NavigationHelper.openNewsDetailFromMap(context, map);
                                                } else if (articleType.equalsIgnoreCase("1")) {
                                                    NavigationHelper.openImageViewFromMap(context, map, 0);
                                                } else {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(LinkPoliticalDetailActivity.this, NewsDetailService.NewsDetailActivity.class);
                                                    bundle.putInt("news_id", newsId);
                                                    bundle.putInt("column_id", columnID);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                }

                                            } else if (url.contains("special_detail")) {
                                                NavigationHelper.openSpecialNewsFromMap(context, map);
                                            } else if (url.contains("link_detail")) {
                                                //链接
                                                NavigationHelper.openLinkDetail(context, map, articleType);
                                            } else if (url.contains("live_detail")) {
                                                NavigationHelper.openLivingFromMap(context, map);
                                            }

                                        }

                                    }

                                    @Override
                                    public void onError(String error) {
                                        Logger.info("mazt", "获取文章类型onFail");
                                    }
                                });
                    } else if (url.contains("adv_detail")) {//原创广告链接
                        // The ad's id, image and title overwrite this screen's own fields before
                        // the ad screen opens, so later share, comment and stat calls here use the
                        // ad's values.
                        newsIdText = "" + MapUtils.getInt(params, "aid");
                        articleImageUrl = MapUtils.getString(params, "imgUrl");
                        articleTitle = MapUtils.getString(params, "title");
                        openAdvDetail();
                    } else if (url.contains("xkyapp://appShare?")) {//客户端分享
                    } else {
                        Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-2222222-");
                        // Links that are neither http nor https, including the appShare link
                        // matched above, are consumed without any action.
                        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                            // xky_newpage=0 reloads in this same view, with a referer header built
                            // from the current page URL.
                            if (url.contains("xky_newpage=0")) {
                                webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                            } else {
                                Logger.info(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-3333333-");
                                // Other web links open a separate web screen with this item's
                                // title, image and abstract; fileId parses newsIdText, so it must
                                // be numeric.
                                Intent intent = new Intent(LinkPoliticalDetailActivity.this, HomeServiceWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", articleTitle);
                                bundle.putInt("fileId", Integer.valueOf(newsIdText));
                                bundle.putBoolean("isShowShare", true);
                                bundle.putString("imageUrl", articleImageUrl);
                                bundle.putString("newsAbstract", articleAbstract);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    }


                }

                return true;
            }
        });

        // The web view becomes visible only once it sits in this container.
        mLayoutNewDetal.addView(webView);

        // Gray mode 0 with a blank color is moved to 2, so the Color.parseColor branch below never
        // receives a blank string, which it would reject.
        if ((themeData.themeGray == 0) && (StringUtils.isBlank(themeData.themeColor))) {

            themeData.themeGray = 2;
        }

        // themeGray 1 uses the grey resource, 0 parses themeColor, and any other value uses the
        // theme_color resource.
        if (themeData.themeGray == 1) {//黑白模式
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {//主题色

            dialogColor = Color.parseColor(themeData.themeColor);
        } else {//主题色
            dialogColor = getResources().getColor(R.color.theme_color);
        }
        commentNumTV.setTextColor(dialogColor);
        praiseNumTV.setTextColor(dialogColor);

        //自定义按钮背景颜色
        Bitmap btmCommontBtn = BitmapUtils.tintBitmap(
                BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)),
                dialogColor);
        // One tinted copy of the icon is built and passed three times to
        // BitmapUtils.createSelector together with the untinted icon; the share button below is
        // set up the same way.
        BitmapDrawable dwCommontBtn = new BitmapDrawable(btmCommontBtn);
        commontBtn.setBackgroundDrawable(
                BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                        dwCommontBtn, dwCommontBtn, dwCommontBtn));
        //自定义按钮背景颜色
        Bitmap btmShareBtn = BitmapUtils.tintBitmap(
                BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)),
                dialogColor);
        BitmapDrawable dwShareBtn = new BitmapDrawable(btmShareBtn);
        shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), dwShareBtn, dwShareBtn, dwShareBtn));

    }


    /**
     * Delivered on the main thread for every DataLoadEvent; it applies the same phone-binding rule
     * as the checkUserLogin link.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(DataLoadEvent event) {
        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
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
     * Passes the logged-in account to the page through two JavaScript calls, clientCallHtml and
     * postUserInfo, posted in that order to the UI thread.
     */
    private void sendAccountToHtml() {
        Account account = getAccountInfo();
        // UrlUtils.isOwnPage compares the current page with newsUrl, so account data goes only to
        // this screen's own page.
        if (account != null && UrlUtils.isOwnPage(webView.getUrl(), newsUrl)) {
            // A blank full name is sent as an empty string; JSONObject.quote turns the name into a
            // quoted JSON string literal for the script call.
            final String fullName = StringUtils.isBlank(account.getFullName()) ? "" : account.getFullName();
            final String phone = account.getMobile();
            final int uid = account.getUid();
            final String name = fullName;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("newsdetail runOnUiThread:", name + " : " + phone + " : " + uid);
                    webView.loadUrl("javascript: clientCallHtml(" + JSONObject.quote(name) + ",'" + phone + "','" + uid + "')", WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The password value from Account.getAesToMd5Pwd goes with the account into
                    // the JSON string handed to postUserInfo.
                    String aesToMd5Pwd = Account.getAesToMd5Pwd(context);
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, aesToMd5Pwd)) + ")", WebViewHelper.buildRefererHeaders(webView.getUrl()));
                }
            });
        }

    }

    /**
     * Needs a title and a URL; without them the dialog is not shown.
     */
    public void shareShow() {
        // A null, empty or literal "null" title is replaced by the title of the loaded HTML page.
        if (articleTitle == null || "".equals(articleTitle) || articleTitle.equalsIgnoreCase("null")) {
            //webview中的title是html的title
            articleTitle = webView.getTitle();
        }
        if (StringUtils.isBlank(articleTitle) || StringUtils.isBlank(newsUrl)) {
            return;
        }
        if (StringUtils.isBlank(articleTitle) || StringUtils.isBlank(newsUrl)) {
            return;
        }

        // The id appears twice, the share image is sharePic unless blank and otherwise
        // articleImageUrl; the dialog gets target type "16" with its link option hidden.
        NewShareAlertDialog sharedialog = new NewShareAlertDialog(context, columnFullName, this, articleTitle, articleAbstract, "9", "-1", "" + newsIdText,
                "" + newsIdText, StringUtils.isBlank(sharePic) ? articleImageUrl : sharePic, null, newsUrl, null);
        sharedialog.setTargetType("16");
        sharedialog.setShowShareLink(false);
        sharedialog.show();
    }

    /**
     * 政民互动点赞操作
     */
    public void priseOperator(boolean params) {
        // Only true sends a request; it is tracked first and posted as event "2" for this id.
        if (params) {
            StatisticsReporter.getInstance(readApp).trackPraise();
            EventModel.getInstance().postEvent("" + newsIdText, "9", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError(EventResponse response) {
                    // On failure the praise is still recorded locally and the count is raised by
                    // one; example: 5 becomes 6 and the success toast is shown.
                    isPraised = PriseModel.getInstance().savePrise(context, "" + newsIdText);
                    showPriseBtn(isPraised);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                    praiseCount++;
                    praiseNumTV.setText(praiseCount + "");
                    if (praiseNumTV.getVisibility() != View.VISIBLE) {
                        praiseNumTV.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(EventResponse response) {
                    // A missing or unsuccessful response goes through the onError path, so the
                    // local record and increment happen there.
                    if (response != null && response.isSuccess()) {
                        isPraised = PriseModel.getInstance().savePrise(context, "" + newsIdText);
                        showPriseBtn(isPraised);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                        int count = 0;
                        try {
                            // On success the server count is shown; praiseCount itself is not
                            // updated here. Any exception while doing so also falls back to the
                            // onError path.
                            count = response.getCountPraise();
                            praiseNumTV.setText(count + "");
                            if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                praiseNumTV.setVisibility(View.VISIBLE);
                            }
                            AnalyticsReporter.getInstance().reportArticleLike(columnFullName, "" + newsIdText);
                        } catch (Exception e) {
                            onError(null);
                        }

                    } else {
                        onError(null);
                    }
                }

            });
        } else {
            // Reached through the praise-cancel button; nothing is sent.
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "您已经点过赞了");
        }

    }

    /**
     * 加载数据
     */
    public void loadData() {
        // A new presenter is made on every call, including each retry from the error layout; it
        // reports back through getPoliticalStat, getPoliticalDetailsData and getArticleStatCount.
        detailPresenter = new PoliticalPresenter(context, this);
        detailPresenter.setArticleView(this);
        // The three requests go out before the page load starts, so counts and details may arrive
        // before or after the page finishes.
        detailPresenter.loadArticleStatCount(newsIdText);
        detailPresenter.loadPoliticalStat(newsIdText);
        detailPresenter.loadPoliticalDetails(newsIdText);
        // The referer is taken from whatever URL the web view currently has before this load.
        webView.loadUrl(newsUrl, WebViewHelper.buildRefererHeaders(webView.getUrl()));
    }

    /**
     * 打开原创广告详情
     */
    private void openAdvDetail() {

        // Opens the ad screen with type "8" and comments open; the id must parse as an int.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", articleTitle);
        bundle.putString("article_type", String.valueOf(8));
        bundle.putInt("news_id", Integer.valueOf(newsIdText));
        bundle.putString("leftImageUrl", articleImageUrl);
        bundle.putString("share_pic", articleImageUrl);
        bundle.putInt("discussClosed", 0);//评论
        intent.putExtras(bundle);
        intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        context.startActivity(intent);

    }

    /**
     * 获取点赞、评论等数目
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean articleCount) {

    }

    /**
     * Straight-line distance between pointers 0 and 1; for example dx 300 and dy 400 give 500. It
     * needs two pointers, which the callers check.
     */
    private double touchSpan(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    private void zoomWebFont(String fontSizeCode) {
        // Calls the page's zoomFont function with a size code; nothing happens while mWebView is
        // null.
        String commStr = "javascript:zoomFont('" + fontSizeCode + "')";
        if (mWebView != null) {
            webView.loadUrl(commStr, WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }
    }

    /**
     * Turns the indicator on, restores collect and praise state from the local models, reports
     * points, read status and a view stat, then calls loadData.
     */
    @Override
    protected void initData() {
        setLoading(true);
        // Collected state comes from the local CollectModel, not from the server.
        showCollectBtn(CollectModel.getInstance().isCollected("" + newsIdText));
        isPraised = PriseModel.getInstance().isPrised("" + newsIdText);
        showPriseBtn(isPraised);
        // Points are reported only for a non-empty id that is not the text "null", and a parse
        // failure is ignored.
        if (newsIdText != null && !newsIdText.equalsIgnoreCase("null") && !"".equals(newsIdText)) {
            try {
                commitJifenUserBehavior(Integer.parseInt(newsIdText));
            } catch (Exception e) {

            }

        }
        // This parse has no guard, so newsIdText must be numeric here.
        markReadStatus(Integer.parseInt(newsIdText));
        ArticleStatReporter.getInstance(context).report(newsIdText, "9", "3");
        loadData();
        // The comment count from the extras is shown raw until getPoliticalStat replaces it with
        // the formatted server count.
        if (commentCount > 0) {
            commentNumTV.setText("" + commentCount);
            commentNumTV.setVisibility(View.VISIBLE);
        } else {
            commentNumTV.setVisibility(View.GONE);
        }
    }

    /**
     * Adds nothing to the inherited handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * finish is called after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The web view is torn down before super.onDestroy; the stat upload, audio cleanup, analytics
     * and EventBus unregistering follow.
     */
    @Override
    protected void onDestroy() {
        onDestroyWebViewX5(mLayoutNewDetal, webView);
        super.onDestroy();
        // When the isOpenForce flag is set, a view record is uploaded. Example: start 1000 and end
        // 1060 in seconds give a duration of "60"; all values are sent as JSON strings.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (statPresenter == null) {
                statPresenter = new ClientInfoPresenter();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            String statData = "{" + "\"" + "news_id" + "\":\"" + newsIdText + "\"," + "\"" + "news_view_start" + "\":\"" + viewStartTime + "\"," + "\"" + "news_view_duration_end" + "\":\"" + viewEndTime + "\"," + "\"" + "news_view_duration" + "\":\"" + (viewEndTime - viewStartTime) + "\"" + "}";
            statPresenter.upload("news_page_view", statData);
        }

        // Audio state is cleaned up only if an audio link was ever tapped; unbindService runs in
        // both branches.
        if (audioConnection != null) {
            if (audioBinder != null) {
                if (audioBinder.getService() != null) {
                    audioBinder.getService().killAudio();
                    audioBinder.getService().removeListener(this);
                    audioBinder = null;
                }
            } else {
                // When the binder never arrived, the started service is stopped directly.
                stopService(new Intent(this, AudioService.class));
            }
            unbindService(audioConnection);
            audioConnection = null;
        }

        //添加埋点
        commitDataBackAnalysis(columnFullName, "" + newsIdText);
        // Paired with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * onPause and onResume send the same duration event, false when leaving and true when
     * returning; the millis value passed is a URL-shaped string built from the base URL, id and
     * post_sid.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String millis = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + newsIdText + "_" + getResources().getString(R.string.post_sid);
        StatisticsReporter.getInstance(readApp).trackPageDuration(false, "" + newsIdText, "" + columnID, columnFullName, articleTitle, millis, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a login return the account is pushed to the page once and the flag is cleared.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }

        // Resumes the web view after being paused.
        webView.onResume();
        String millis = ServerConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + newsIdText + "_" + getResources().getString(R.string.post_sid);
        StatisticsReporter.getInstance(readApp).trackPageDuration(true, "" + newsIdText, "" + columnID, columnFullName, articleTitle, millis, "");
    }

    /**
     * 向网页传userInfo参数
     */
    private void postUserInfoToHtml() {
        // Sets userID on the account object from the uid before it is serialized for the page;
        // nothing is sent when there is no account or the page is not this screen's own page.
        Account account = getAccountInfo();
        if (account != null) {
            account.userID = "" + account.getUid();
        }
        if (account != null && UrlUtils.isOwnPage(webView.getUrl(), newsUrl)) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared again inside the posted task, which runs later than the
                    // reset in onResume.
                    isLoginReturn = false;
                    String password = Account.getAesToMd5Pwd(context);
                    Logger.info("newsdetail runOnUiThread:", "javascript: postUserInfo");
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, password)) + ")", WebViewHelper.buildRefererHeaders(webView.getUrl()));

                }
            });
        }
    }

    /**
     * Below 10 percent the status bar gets dark text, from 10 on it turns white.
     */
    public void setLoading(int newProgress) {
        if (newProgress < 10) {
            ScreenUtils.setDarkStatusBarText(this);
        } else {
            ScreenUtils.setStatusBarColor(this, R.color.white);
        }
    }

    //设置加载动画
    public void setLoading(final boolean loading) {
        // false makes the bar white and true gives it dark text; the indicator change is posted to
        // the UI thread so this can be called from web callbacks.
        if (loading == false) {
            ScreenUtils.setStatusBarColor(this, R.color.white);
        } else {

            ScreenUtils.setDarkStatusBarText(this);
        }

        // The indicator is tinted with dialogColor, so the tint depends on initViews having set
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(loading == true ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * Shows the error layout and hides both the web view and its container; tapping the error
     * layout retries.
     */
    public void showError() {
        hasError = true;
        layoutError.setVisibility(View.VISIBLE);
        // In gray mode the error picture is desaturated with a saturation of 0.
        if (themeData.themeGray == 1) {//黑白模式
            ColorMatrix saturation = new ColorMatrix();
            saturation.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                    saturation);
            errorIv.setColorFilter(colorFilter);
        }
        webView.setVisibility(View.GONE);
        mLayoutNewDetal.setVisibility(View.GONE);
    }

    /**
     * Both swipe callbacks are empty; swipe-back is also turned off in initViews.
     */
    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    /**
     * The theme is set before super.setContentView so the inflated views use it.
     */
    @Override
    public void setContentView(int layoutResID) {
        setTheme(R.style.EdgeEffectTheme);

        super.setContentView(layoutResID);
        //透明状态栏
        ScreenUtils.setTransparentStatusBar(this);
        //状态栏字体设置为黑色
        ScreenUtils.setDarkStatusBarText(this);

        // vLinkAndAdvDetailContent must already be bound when super.setContentView returns; a
        // status bar height of 0 leaves the spacer unchanged.
        int sbHeight = getStatusBarHeight();

        if (sbHeight > 0) {
            DensityUtils.setViewHeight(vLinkAndAdvDetailContent, sbHeight);
        }
    }

    /**
     * Network changes are ignored on this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * true means collected: the collect button hides and the cancel button shows.
     */
    public void showCollectBtn(boolean params) {

        collectBtn.setVisibility(params ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(params ? View.VISIBLE : View.GONE);

        //自定义按钮背景颜色
        Bitmap btm = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
        // The tinted bitmap is rebuilt on every call and set as the cancel button's background.
        BitmapDrawable dw = new BitmapDrawable(btm);

        collectCancleBtn.setBackgroundDrawable(dw);
    }

    /**
     * Same as showCollectBtn for praise: true hides the praise button, shows the cancel one and
     * tints it with dialogColor.
     */
    public void showPriseBtn(boolean params) {

        praiseBtn.setVisibility(params ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(params ? View.VISIBLE : View.GONE);

        //自定义按钮背景颜色
        Bitmap btm = BitmapUtils.tintBitmap(
                BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)),
                dialogColor);
        BitmapDrawable dw = new BitmapDrawable(btm);

        praiseCancleBtn.setBackgroundDrawable(dw);
    }

    /**
     * Posted to the UI thread so callers on any thread can change the container's visibility.
     */
    public void showContentLayout(final boolean params) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutNewDetal.setVisibility(params ? View.VISIBLE : View.GONE);
            }
        });

    }
}
