package com.tallalia.webview.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.PadUtils;
import com.founder.common.util.ToastUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activity.VideoAliPlayerViewActivity;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.QRCodeBean;
import com.tallalia.webview.common.AppWebViewClient;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.getuigs.GSWebView;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.adapter.DetailAdapter;
import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;
import com.tallalia.webview.newsdetail.model.AudioItem;
import com.tallalia.webview.newsdetail.model.DataLoadEvent;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.newsdetail.view.ArticleView;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.wxapi.PayUtils;
import com.tallalia.webview.widget.TypefaceTextView;
import com.youth.banner.util.LogUtils;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class NewsDetailService extends Service {

    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends BaseActivity implements ArticleView,
            View.OnTouchListener, PayCallback2, AudioView {

        Runnable hideTipsRunnable;

        /**
         * 是否在播放
         */
        private boolean ttsStarted;

        private SpeechSynthesizer speechSynthesizer;

        private SharedPreferences prefs;

        ClientInfoPresenter clientInfoPresenter;

        View contentView;

        boolean isFirstLoad;

        AnimationDrawable voiceAnimation;

        private String leftImageUrl;

        private NewsDetailResponse detailResponse;

        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;

        long loadStartTime;

        /**
         * 栏目列表传递过来的
         */
        public String columnFullName;

        /**
         * 栏目id
         */
        public int columnID;

        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.content_botom)
        LinearLayout content_botom;

        private DetailAdapter detailAdapter;

        public int dialogColor;

        /**
         * 文章id
         */
        private int newsId;

        @BindView(2131299142)
        ImageView errorIv;

        private int articleId;

        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;

        /**
         * 新闻标题
         */
        private String newsTitle;

        private String newsAbstract;

        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(2131297378)
        public LinearLayout layoutError;
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;

        public RelativeLayout layout_firsttips;

        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;

        public GSWebView mWebView;

        private AudioService.LocalBinder audioBinder;
        private ServiceConnection audioConnection;

        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;

        private boolean audioPlaying;

        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;

        private boolean audioMode;

        private String currentShareText;

        private boolean fromGetui;

        private int countPraise = 0;

        private int discussClosed = 0;

        private boolean isPraised = false;

        private String[] fontSizeCodes = new String[]{"sm", "md", "lg", "hg"};

        private int defaultFontSize = 1;

        private String logoUrl = "";

        private boolean isWebBusy = false;

        private Handler handler = new Handler();

        private boolean isTtsEnabled = false;

        private boolean animationStarted = false;

        private String ttsEngineName = "vixm";

        private String payAmount = "0.66";
        private boolean isAutoPlay = true;

        private boolean isCommentOpen = false;
        private ThemeData themeData56 = (ThemeData) ReaderApplication.applicationContext;
        private boolean pageFinished = false;

        // 已浏览到的最大纵向位置，用于统计阅读量
        private int maxScrollY = 0;

        boolean audioListState = false;
        ArrayList<HashMap<String, String>> audioPlaylist = new ArrayList<>();

        @Override
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        protected void initViews() {
            vNewsDetailContent.setVisibility(View.GONE);
            loadStartTime = System.currentTimeMillis() / 1000L;
            loadStartTime = System.currentTimeMillis() / 1000L;
            startService(new Intent(NewsDetailActivity.this, NewsDetailService.class));
            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if (getResources().getString(R.string.isShowDiscussCount).equals("1")) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            String speechSetting = context.getString(R.string.isShowSpeechTSS);
            if (!StringUtils.isEmpty(speechSetting) && speechSetting.equals("1")) {
                isTtsEnabled = true;
            } else {
                isTtsEnabled = false;
            }
            layoutVoice.setVisibility(View.GONE);
            EventBus.getDefault().register(this);
            mWebView = new GSWebView(this) {
                @Override
                public void handleQrCode(String qrCode, String qrUrl) {
                    ScanQrUrlData(NewsDetailActivity.this.context.getResources().getString(R.string.post_sid), qrCode, qrUrl, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            List<QRCodeBean.ListBean> listBeans = getScanQrJson2Str(result);
                            if (listBeans != null && listBeans.size() > 0) {
                                showScanDialog(NewsDetailActivity.this.context, listBeans, new UrlSelectListener() {
                                    @Override
                                    public void onUrlSelected(String selectedUrl) {
                                        Logger.info("qrcode", "ScanQrResult data:" + selectedUrl);
                                        if (!StringUtils.isEmpty(selectedUrl)) {
                                            Intent scanIntent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                            Bundle scanBundle = new Bundle();
                                            scanBundle.putString("url", selectedUrl);
                                            scanBundle.putString("title", "");
                                            scanBundle.putBoolean("isShowShare", false);
                                            scanIntent.putExtras(scanBundle);
                                            startActivity(scanIntent);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(String throwable) {
                            Logger.info("qrcode", "onFail：" + throwable);
                        }
                    });
                }
            };
            mWebView.setScrollbarFadingEnabled(false);
            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setOnTouchListener(this);
            int density = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            switch (density) {
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }
            WebSettings localWebSettings = mWebView.getSettings();
            localWebSettings.setJavaScriptEnabled(true);
            localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            localWebSettings.setDomStorageEnabled(true);
            localWebSettings.setDefaultZoom(zoomDensity);
            localWebSettings.setAllowFileAccess(true);
            localWebSettings.setAllowContentAccess(true);
            localWebSettings.setAllowFileAccessFromFileURLs(false);
            localWebSettings.setAllowUniversalAccessFromFileURLs(false);
            localWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // 开启DOM storage功能
            localWebSettings.setDomStorageEnabled(true);

            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            mWebView.getSettings().setDomStorageEnabled(true);

            mWebView.getSettings().setDatabaseEnabled(true);
            String cachePath = this.getFilesDir().getAbsolutePath() + "/webcache";
            Logger.debug("cachePath", cachePath);
            mWebView.getSettings().setDatabasePath(cachePath);

            mWebView.getSettings().setAppCachePath(cachePath);
            mWebView.getSettings().setAppCacheEnabled(true);

            mWebView.getSettings().getUserAgentString();
            mWebView.getSettings().setUserAgentString(WebViewHelper.getUserAgent());
            Logger.debug(activityName, activityName + ",UserAgen:" + mWebView.getSettings().getUserAgentString());
            Logger.debug("databasepath", mWebView.getSettings().getDatabasePath());
            mWebView.setScrollbarFadingEnabled(false);

            if (DeviceUtils.isLollipopOrAbove()) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            //禁止保存密码
            mWebView.getSettings().setSavePassword(false);

            // 移除系统注入的JS接口
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");

            localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            localWebSettings.setUseWideViewPort(true);
            localWebSettings.setSaveFormData(true);

            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    if (!URLUtil.isNetworkUrl(url)) {
                        return;
                    }
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });

            mWebView.setOnScrollChangeListener(new GSWebView.OnScrollChangeListener() {
                @Override
                public void onScrollChanged2(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > maxScrollY) {
                        maxScrollY = scrollY;
                        // 阅读量 = 当前浏览位置 / (webView真实高度 - 可视高度)
                        LogUtils.d("当前阅读量：" + new DecimalFormat("0.0000").format(scrollY / (mWebView.getContentHeight() * mWebView.getScale() - (mWebView.getHeight()))));
                    }
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public View getVideoLoadingProgressView() {
                    return super.getVideoLoadingProgressView();
                }

                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();

                    if (isFirstLoad) {
                        // 退出全屏视频，恢复页面布局
                        setSwipeBackEnable(true);
                        if (contentView == null) {
                            return;
                        }
                        contentView.setVisibility(View.GONE);
                        fullVieoLayout.removeView(contentView);
                        contentView = null;
                        fullVieoLayout.setVisibility(View.GONE);
                        content_botom.setVisibility(View.VISIBLE);
                        vNewsDetailContent.setVisibility(View.GONE);
                        isFirstLoad = false;

                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                        UrlUtils.setStatusBarMode(NewsDetailActivity.this, true);
                        ScreenUtils.restoreSystemBars(NewsDetailActivity.this);

                        if (context.getResources().getBoolean(R.bool.detailToolbarTopping)) {
                            boolean isTheme = getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color);
                            if (isTheme) {
                                int detailToolbarColor = context.getResources().getColor(R.color.detailToolbarColor);
                                if (detailToolbarColor != 0 && context.getResources().getBoolean(R.bool.isOpenToolbarColr)) {
                                    mToolbar.setBackgroundColor(detailToolbarColor);
                                    mLineV.setBackgroundColor(detailToolbarColor);
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, detailToolbarColor);
                                } else {
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, dialogColor);
                                }
                            } else {
                                int detailToolbarColor = context.getResources().getColor(R.color.detailToolbarColor);
                                if (detailToolbarColor != 0 && context.getResources().getBoolean(R.bool.isOpenToolbarColr)) {
                                    mToolbar.setBackgroundColor(detailToolbarColor);
                                    mLineV.setBackgroundColor(detailToolbarColor);
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, detailToolbarColor);
                                } else {
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, getResources().getColor(R.color.toolbar_bg));
                                }
                                if (themeData56.themeGray == 1) {
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, dialogColor);
                                }
                            }
                        }

                    }
                }

                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    if (progress == 100) {
                        //加载成功后
                        mWebView.getSettings().setBlockNetworkImage(false);

                        Logger.debug(activityName, activityName + "-onProgressChanged-");
                        if (!isWebBusy && !isNewVersion()) {
                            String fontSize = mCache.getAsString("detailFontSize");
                            Logger.info("init data ", "" + fontSize);

                            if (StringUtils.isNotEmpty(fontSize)) {
                                int fontSizeint = Integer.parseInt(fontSize);
                                if (fontSizeint >= fontSizeCodes.length) {
                                    fontSizeint = fontSizeCodes.length - 1;
                                }
                                //恢复记录的字体
                                applyTextZoom(fontSizeCodes[fontSizeint]);
                            } else {
                                // 初次记录
                                applyTextZoom(fontSizeCodes[1]);
                                mCache.put("detailFontSize", "1");
                            }
                        }
                    }
                }

                @Override
                public void onShowCustomView(View view,
                                             final CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);

                    // 播放视频的时候，停掉当前播放的语音
                    if (audioMode) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayback();
                        }
                    } else {
                        resetVoiceState();
                    }
                    AudioPlayerManager.stopAll(false);

                    if (contentView != null) {
                        callback.onCustomViewHidden();
                        return;
                    }
                    setSwipeBackEnable(false);
                    if (fullVieoLayout.getVisibility() == View.GONE) {
                        fullVieoLayout.setVisibility(View.VISIBLE);
                    }
                    fullVieoLayout.addView(view);
                    contentView = view;
                    fullVieoLayout.setVisibility(View.VISIBLE);
                    content_botom.setVisibility(View.GONE);
                    vNewsDetailContent.setVisibility(View.GONE);
                    isFirstLoad = true;

                    if (PadUtils.isPad(NewsDetailActivity.this)) {
                        ScreenUtils.hideSystemBars(getWindow().getDecorView());
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        if (DeviceUtils.needsStatusBarFix()) {
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        com.luck.picture.lib.s0.c_2.a(NewsDetailActivity.this, Color.BLACK);
                                    }
                                }
                            }, 500L);
                        }
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            });

            mWebView.setWebViewClient(new AppWebViewClient(ReaderApplication.getInstace().getApplicationContext(), this) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    pageFinished = true;
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);

                    showContentLayout(true);
                    setLoading(false);
                    mWebView.setVisibility(View.VISIBLE);
                    Logger.debug(activityName, activityName + "-onPageFinished-url-" + url);
                    commitDataShowAnalysis(columnFullName, "" + columnID);

                    resetTtsLayout();

                    if (!"1".equals(mCache.getAsString("1"))) {
                        hideTipsRunnable = new Runnable() {
                            @Override
                            public void run() {
                                hideFirstTips();
                            }
                        };
                        handler.postDelayed(hideTipsRunnable, 2000L); // 2 秒后隐藏
                    }

                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger.debug(activityName, activityName + "-onReceivedError-errorCode:" + errorCode);
                    Logger.debug(activityName, activityName + "-onReceivedError-description:" + description);
                    Logger.debug(activityName, activityName + "-onReceivedError-failingUrl:" + failingUrl);
                    if (errorCode != -1) {
                        isPraised = true;
                        layoutError.setVisibility(View.VISIBLE);
                        if (themeData56.themeGray == 1) {
                            ImageUtils.applyGray(errorIv);
                        }
                        mWebView.setVisibility(View.GONE);
                        mLayoutNewDetal.setVisibility(View.GONE);
                    } else {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                    super.shouldOverrideUrlLoading(webview, url);
                    Logger.info(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url.toString());

                    if (url.contains("image") && url.contains("index")) {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        // 图片点击，打开图片浏览
                        String[] temp = url.split("=");
                        if (temp != null && temp.length >= 2) {
                            String imageIndex = temp[1];
                            Intent intent = new Intent();
                            EventBus.getDefault().post(
                                    new DataLoadEvent(newsId,
                                            columnID, "from_event", newsTitle, Integer.parseInt(imageIndex), null));

                            intent.setClass(NewsDetailActivity.this.context, ImageViewActivity.class);
                            NewsDetailActivity.this.context.startActivity(intent);
                        }
                    } else if (url.contains("video") && url.contains("url=")) {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        String[] VideoStrs = url.split("=");
                        if (VideoStrs != null && VideoStrs.length >= 2) {
                            String Videourl = VideoStrs[1];
                            Logger.info("video", Videourl);
                            Logger.info("video", Videourl.substring(Videourl.indexOf("http")));
                            Intent intent = new Intent();
                            intent.setClass(NewsDetailActivity.this.context, VideoAliPlayerViewActivity.class);

                            intent.putExtra("url", Videourl);
                            startActivity(intent);
                        }

                    } else if (url.toLowerCase().contains("checkuserlogin".toLowerCase())) {
                        // 登录接口
                        if (!readApp.isLogins) {
                            Intent loginIntent = new Intent(NewsDetailActivity.this.context,
                                    NewLoginActivity.class);
                            Bundle notiBundle = new Bundle();
                            notiBundle.putBoolean("isdetail", true);
                            loginIntent.putExtras(notiBundle);
                            startActivity(loginIntent);
                            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), NewsDetailActivity.this.context.getResources().getString(R.string.please_login));
                        } else {
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())) {
                                if (getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                    Intent loginIntent = new Intent();  // 到绑定手机页面
                                    Bundle notiBundle = new Bundle();
                                    notiBundle.putBoolean("isBingPhone", true);
                                    notiBundle.putBoolean("isChangePhone", false);
                                    loginIntent.putExtras(notiBundle);
                                    loginIntent.setClass(NewsDetailActivity.this, NewRegisterActivity2.class);
                                    startActivity(loginIntent);
                                    ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                                }
                            }
                        }

                        syncAccountToWebView();
                    } else if (url.contains("downfile")) {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        String[] temp = url.split("http:");
                        if (temp != null && temp.length >= 2) {
                            Logger.info("downfile", "downfile：" + temp[1]);
                            try {
                                Uri uri = Uri.parse("http:" + temp[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                            String[] temp2 = url.split("https:");
                            if (temp2 != null && temp2.length >= 2) {
                                Logger.info("downfile", "downfile：" + temp2[1]);
                                try {
                                    Uri uri = Uri.parse("https:" + temp2[1]);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                        }
                    } else if (url.contains("clientplayvoice")) {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                            showPrivacyDialog();
                            setmOnPrivacyClickListener(new PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean result) {
                                    if (!result) {
                                        // 拒绝协议
                                        materialPrivacyDialog = null;
                                    } else {
                                        // 同意协议，初始化SDK
                                        initSDKMethod();
                                        checkReadPhoneStatusPermissions();
                                        //语音合成
                                        speechSynthesizer = SpeechSynthesizer.createSynthesizer(NewsDetailActivity.this.context, initListener);
                                        setVoiceParameters();
                                    }
                                }
                            });
                            return true;
                        }

                        AudioPlayerManager.stopAll(false);
                        Logger.info("clientplayvoice", "clientplayvoice");
                        audioMode = false;
                        isWebBusy = true;
                        playVideoAudio();
                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();
                        voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);

                        voiceArticleTitle.setText(newsTitle);
                        layoutVoice.setVisibility(View.VISIBLE);
                        try {
                            audioProgressBar.setMax(0);
                            audioProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!animationStarted) {
                            ttsStarted = false;
                            if (audioBinder != null) {
                                audioBinder.getService().pauseAudio();
                            }
                            isWebBusy = true;
                            ttsPlayController();
                        }
                    } else if (url.contains("clientplayaudio")) { // 播放声音
                        AudioPlayerManager.stopAll(false);
                        stopVoicePlayback();
                        audioMode = true;
                        playVideoAudio();
                        audioProgressBar.setVisibility(View.VISIBLE);
                        if (themeData56.themeGray == 1) {
                            audioProgressBar.setProgressDrawable(NewsDetailActivity.this.context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
                        }
                        if (audioConnection == null) {
                            Intent serviceIntent = new Intent(NewsDetailActivity.this.context, AudioService.class);
                            AudioService.startAudio(NewsDetailActivity.this.context, serviceIntent);
                            audioConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {
                                    audioBinder = (AudioService.LocalBinder) service;
                                    audioBinder.getService().addListener(NewsDetailActivity.this);
                                    AudioItem addItem = new AudioItem(String.valueOf(newsId), detailResponse.音频标题, detailResponse.音频文件);
                                    audioBinder.getService().addToPlaylist(addItem);
                                    audioBinder.getService().playItemWithList(String.valueOf(newsId), audioListState, audioPlaylist);
                                }

                                @Override
                                public void onServiceDisconnected(ComponentName name) {
                                }
                            };
                            bindService(serviceIntent, audioConnection, BIND_AUTO_CREATE);
                        } else {
                            if (audioBinder != null) {
                                // 当前播放的就是本文音频时切换播放状态，否则播放本文音频
                                if (audioBinder.getService().getCurrentItem() != null && audioBinder.getService().getCurrentItem().getId().equals(String.valueOf(newsId))) {
                                    audioBinder.getService().togglePlayback();
                                } else {
                                    AudioItem addItem = new AudioItem(String.valueOf(newsId), detailResponse.音频标题, detailResponse.音频文件);
                                    audioBinder.getService().addToPlaylist(addItem);
                                    audioBinder.getService().playItemWithList(String.valueOf(newsId), audioListState, audioPlaylist);
                                }
                            }
                        }
                    } else if (url.contains("goappreciate://")) {
                        // 赞赏弹窗
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        PayUtils payUtils = new PayUtils(NewsDetailActivity.this, findViewById(R.id.newsdetail_rl), NewsDetailActivity.this);
                        payUtils.handleResult(url);
                    } else if (url.contains("apppayment://")) {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        if (readApp.isLogins) {
                            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())) {
                                if (getResources().getString(R.string.isMustBingPhone).equals("1")) {
                                    Intent loginIntent = new Intent();  // 到绑定手机页面
                                    Bundle notiBundle = new Bundle();
                                    notiBundle.putBoolean("isBingPhone", true);
                                    notiBundle.putBoolean("isChangePhone", false);
                                    loginIntent.putExtras(notiBundle);
                                    loginIntent.setClass(NewsDetailActivity.this, NewRegisterActivity2.class);
                                    startActivity(loginIntent);
                                    ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                                }
                            }
                            showPayDialog();
                        } else {
                            Intent loginIntent = new Intent(NewsDetailActivity.this.context,
                                    NewLoginActivity.class);
                            Bundle notiBundle = new Bundle();
                            notiBundle.putBoolean("isdetail", true);
                            notiBundle.putBoolean("isRedirectLogin", true);
                            loginIntent.putExtras(notiBundle);
                            startActivity(loginIntent);
                            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), NewsDetailActivity.this.context.getResources().getString(R.string.please_login));
                        }
                    } else if (url.contains("apparticalpaylist://")) {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        if (isAutoPlay) {
                            showFontSizePopup();
                        }
                    } else if (url.contains("showCommentPage")) {
                        // 跳转评论列表页
                        gotoCommentActivity(false);
                    } else if (url.contains("openSubColumnDetail".toLowerCase())) {
                        Intent subIntent;
                        if (NewsDetailActivity.this.context.getResources().getInteger(R.integer.Subscribe_style) == 0) {
                            subIntent = new Intent(NewsDetailActivity.this.context, SubDetailActivityK.class);
                        } else {
                            subIntent = new Intent(NewsDetailActivity.this.context, NewSubDetailActivityK.class);
                        }
                        subIntent.putExtra("click_from", "service_h5");
                        subIntent.putExtra("cid", "" + detailResponse.columnID);
                        subIntent.putExtra("logourl", logoUrl);
                        startActivity(subIntent);
                    } else {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        HashMap<String, String> queryParams = StringUtils.parseUrlParams(url);

                        Logger.debug(activityName, activityName + "-0000000-");

                        if (url.contains("audioInfo") || url.contains("detailsvd") || url.contains("activeInfo")
                                || url.contains("news_detail")
                                || url.contains("special_detail")
                                || url.contains("live_detail")
                                || url.contains("link_detail")) {

                            if (url.contains("activeInfo")) {
                                int index = url.indexOf("activeInfo/") + 11;
                                int endIndex = url.indexOf("_", index);
                                String activeid = url.substring(index, endIndex);
                                if (!StringUtils.isNumeric(activeid)) {
                                    activeid = "0";
                                }
                                NavigationHelper.openActiveDetail(NewsDetailActivity.this.context, -1, activeid, "2", columnFullName, currentShareText);
                                return true;
                            }
                            if (url.contains("audioInfo")) {
                                Bundle bundle = new Bundle();
                                int index = url.indexOf("audioInfo/") + 10;
                                int endIndex = url.indexOf("_" + getResources().getString(R.string.post_sid), index);
                                String info = url.substring(index, endIndex);

                                String[] appchType = info.split("_");
                                int intID = 0;
                                int intAid = 0;
                                if (appchType.length >= 3) {
                                    if (StringUtils.isNumeric(appchType[0])) {
                                        intAid = Integer.valueOf(appchType[0]);
                                    }
                                    if (StringUtils.isNumeric(appchType[1])) {
                                        intID = Integer.valueOf(appchType[1]);
                                    }

                                }
                                bundle.putInt("ty", 22);
                                bundle.putInt("id", intID);
                                bundle.putInt("aid", intAid);
                                Intent activityFromLinkType = getActivityFromLinkType(bundle);
                                if (activityFromLinkType != null) {
                                    startActivity(activityFromLinkType);
                                }
                                return true;
                            }

                            if (url.contains("detailsvd")) {
                                Bundle bundle = new Bundle();
                                int index = url.indexOf("detailsvd/") + 10;
                                int endIndex = url.indexOf("_" + getResources().getString(R.string.post_sid), index);
                                String info = url.substring(index, endIndex);
                                String[] appchType = info.split("_");
                                int intID = 0;
                                int intArticleTy = 0;
                                if (appchType.length >= 2) {
                                    if (StringUtils.isNumeric(appchType[0])) {
                                        intID = Integer.valueOf(appchType[0]);
                                    }
                                    if (StringUtils.isNumeric(appchType[1])) {
                                        intArticleTy = Integer.valueOf(appchType[1]);
                                    }

                                }

                                bundle.putInt("ty", 21);
                                bundle.putInt("id", intID);
                                Intent activityFromLinkType = getActivityFromLinkType(bundle);
                                if (activityFromLinkType != null) {
                                    startActivity(activityFromLinkType);
                                }
                                return true;
                            }

                            if (!StringUtils.isEmpty(queryParams.get("aid"))) {
                                articleId = MapUtils.getInt(queryParams, "aid");
                            } else {
                                if (!StringUtils.isEmpty(queryParams.get("newsid"))) {
                                    try {
                                        String newsid = MapUtils.getString(queryParams, "newsid");
                                        String[] newsidArray = newsid.split("_");
                                        articleId = Integer.valueOf(newsidArray[0]);

                                    } catch (Exception e) {
                                        articleId = 0;
                                    }
                                }
                            }

                            if (articleId == 0) {
                                return true;
                            }

                            // 先查询文章类型，再按类型打开对应详情页
                            RequestManager.getInstance().getRequest(NewsDetailService.getArticleUrl(articleId), new RequestCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    Logger.debug("jdoe", "-newsID-" + newsId);
                                    HashMap data = JSON.parseObject(result, HashMap.class);
                                    if (data != null && data.containsKey("articleType")) {
                                        String articleType = MapUtils.getString(data, "articleType");
                                        if (url.contains("news_detail")) {
                                            if (articleType.equalsIgnoreCase("2")) {
                                                NavigationHelper.openNewsDetailFromMap(NewsDetailActivity.this.context, data);
                                            } else if (articleType.equalsIgnoreCase("1")) {
                                                NavigationHelper.openImageViewFromMap(NewsDetailActivity.this.context, data, 0);
                                            } else {
                                                //跳转新闻详情
                                                detailAdapter.contentUrl = "";
                                                detailAdapter.columnId = articleId;

                                                Intent intent = new Intent();
                                                Bundle bundleDetail = new Bundle();
                                                intent.setClass(NewsDetailActivity.this, NewsDetailActivity.class);
                                                bundleDetail.putInt("news_id", articleId);
                                                bundleDetail.putInt("column_id", columnID);
                                                intent.putExtras(bundleDetail);
                                                startActivity(intent);
                                            }

                                        } else if (url.contains("special_detail")) {
                                            // 专题详情页
                                            NavigationHelper.openSpecialDetail(NewsDetailActivity.this.context, data);
                                        } else if (url.contains("link_detail")) {
                                            // 网页详情页
                                            NavigationHelper.openLinkDetail(NewsDetailActivity.this.context, data, articleType);
                                        } else if (url.contains("live_detail")) {
                                            // 直播详情页
                                            NavigationHelper.openLiveDetail(NewsDetailActivity.this.context, data);
                                        }

                                    }
                                }

                                @Override
                                public void onStart() {
                                    Logger.debug("jdoe", "获取文章类型" + "Start");
                                }

                                @Override
                                public void onError(String throwable) {
                                    Logger.debug("jdoe", "获取文章类型" + "onFail");
                                }
                            });

                        } else if (url.contains("adv_detail")) {

                            int adlinkType = MapUtils.getInt(queryParams, "adLinkType");
                            if (adlinkType == 1) {
                                newsId = MapUtils.getInt(queryParams, "aid");
                                leftImageUrl = MapUtils.getString(queryParams, "imgUrl");
                                newsTitle = MapUtils.getString(queryParams, "title");
                                openLinkNewsDetail();
                            } else if (adlinkType == 2) {
                                // 进入原生模块详情页
                                int adArticleType = MapUtils.getInt(queryParams, "adArticleType");
                                int id = MapUtils.getInt(queryParams, "articleID");
                                int articleLinkID = MapUtils.getInt(queryParams, "articleLinkID");
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", (adArticleType == 6 || adArticleType == 3) ? articleLinkID : id);
                                bundle.putInt("aid", (adArticleType == 20) ? articleLinkID : id);
                                bundle.putString("ti", MapUtils.getString(queryParams, "title"));
                                bundle.putInt("ty", adArticleType);
                                bundle.putString("link", url);

                                Intent activityFromLinkType = getActivityFromLinkType(bundle);
                                if (activityFromLinkType != null) {
                                    startActivity(activityFromLinkType);
                                }
                            }
                        } else if (url.contains("duiba")) {
                            Account account = ReaderApplication.getInstace().getAccountInfo();
                            String sUrl = url;
                            if (account != null) {
                                sUrl = url + "&uid=" + account.getUid();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("url", sUrl);
                            Logger.info("duiba url", sUrl);
                            intent.setClass(NewsDetailActivity.this.context, CreditActivity.class);
                            NewsDetailActivity.this.context.startActivity(intent);
                        } else if (url.contains("xkyapp://appShare?")) {
                            // 分享链接不在此处理
                        } else {
                            Logger.debug(activityName, activityName + "-2222222-");
                            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {

                                if (url.contains("xky_newpage=0")) { // 在当前页面打开
                                    isWebBusy = false;
                                    mWebView.loadUrl(url, WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                                    return true;
                                }
                                if (!StringUtils.isEmpty(url)) {
                                    String scheme = UrlUtils.getScheme(url);
                                    if (UrlUtils.isAppScheme(scheme)) {
                                        Uri uri = Uri.parse(url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                        return true;
                                    }
                                }

                                if (NewsDetailActivity.this.context.getResources().getBoolean(R.bool.isOpenIntentActivity)) {

                                    if (url.contains("askPlusColumn")) {
                                        try {
                                            String newsIds = url;
                                            if (url.contains("?version")) {
                                                newsIds = url.split("\\?version")[0];
                                            }
                                            String[] urlArray = newsIds.split("askPlusColumn\\?");
                                            String[] replaceArray = urlArray[1].replace("newsid=", "").split("_");
                                            String askplusId = replaceArray[0];

                                            Intent intentAskbarplus = new Intent(NewsDetailActivity.this.context, AskBarPlusDetailActivity.class);
                                            Bundle askBundle = new Bundle();
                                            askBundle.putInt("news_id", Integer.parseInt(askplusId));
                                            askBundle.putString("news_title", "问答");
                                            intentAskbarplus.putExtras(askBundle);
                                            NewsDetailActivity.this.context.startActivity(intentAskbarplus);
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                            Logger.debug(activityName, activityName + "-3333333-");
                                            Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                            Bundle bundleService = new Bundle();
                                            bundleService.putString("url", url);
                                            bundleService.putString("columnName", newsTitle);
                                            bundleService.putInt("fileId", newsId);
                                            bundleService.putBoolean("isShowShare", true);
                                            bundleService.putString("imageUrl", leftImageUrl);
                                            bundleService.putString("newsAbstract", newsAbstract);
                                            intent.putExtras(bundleService);
                                            startActivity(intent);
                                        }
                                    } else if (url.contains("topicColumn")) {
                                        String lineStart = "=====>" + url;
                                        String newsUrl = url.replace("?", "");
                                        try {
                                            String linkurl = newsUrl;
                                            if (newsUrl.contains("?version")) {
                                                linkurl = newsUrl.split("\\?version")[0];
                                            }
                                            int intDetailType = 1;
                                            if (linkurl.contains("?topicDetailType")) {
                                                String[] urlType = linkurl.split("\\?topicDetailType=");
                                                linkurl = urlType[0];
                                                String detailType = urlType[1];
                                                if (detailType.contains("&version")) {
                                                    String[] detailTypes = detailType.split("&version");
                                                    String detailTypeLine = "====>" + detailTypes[0];
                                                    intDetailType = Integer.parseInt(detailTypes[0]);
                                                } else {
                                                    if (!StringUtils.isEmpty(detailType)) {
                                                        intDetailType = Integer.parseInt(detailType);
                                                    }
                                                }
                                            }
                                            String urlIndex = "topicColumn/";
                                            String[] urlArray = linkurl.split(urlIndex)[1].replace(urlIndex, "").split("/");
                                            String topicID = "";
                                            String discussID = "";
                                            String keyword = "{";
                                            if (urlArray.length >= 3) {
                                                // 形如 topicColumn/{type}/{topicID}/{discussID}
                                                for (int i = 0; i < urlArray.length; i++) {
                                                    String s = urlArray[i];
                                                    if (i == 1) {
                                                        Integer.parseInt(urlArray[1]);
                                                        topicID = urlArray[1];
                                                        keyword += "topicDetailID:" + (urlArray[1]);
                                                    } else if (i == 2) {
                                                        Integer.parseInt(urlArray[2]);
                                                        discussID = urlArray[2];
                                                        keyword += "," + "discussID:" + urlArray[2] + "}";
                                                    }
                                                }

                                            } else {
                                                for (int i = 0; i < urlArray.length; i++) {
                                                    String s = urlArray[i];
                                                    if (i == 1) {
                                                        Integer.parseInt(urlArray[1]);
                                                        topicID = urlArray[1];
                                                        keyword += "topicDetailID:" + (urlArray[1]) + "}";
                                                    }
                                                }
                                            }

                                            NewColumn column = new NewColumn();
                                            column.keyword = keyword;
                                            if (urlArray.length >= 3) {
                                                Intent intentDiscuss = new Intent(NewsDetailActivity.this.context, TopicDiscussDetailFragmentActivity.class);
                                                Bundle bundleDiscuss = new Bundle();
                                                bundleDiscuss.putString("topicTitle", "话题");
                                                bundleDiscuss.putString("topicID", topicID);
                                                bundleDiscuss.putInt("discussID", Integer.parseInt(discussID));
                                                bundleDiscuss.putString("newsTitle", "话题");
                                                bundleDiscuss.putString("columnFullName", "话题");
                                                bundleDiscuss.putBoolean("isFromTopicDetail", true);
                                                intentDiscuss.putExtras(bundleDiscuss);
                                                NewsDetailActivity.this.context.startActivity(intentDiscuss);
                                            } else {
                                                column.linkUrl = newsUrl;
                                                column.columnID = columnID;

                                                Intent intentclumn = new Intent(NewsDetailActivity.this.context, TopicPlusColumnDetailActivity.class);
                                                Bundle bundleclumn = new Bundle();
                                                bundleclumn.putSerializable("column", column);
                                                bundleclumn.putString("topicTitle", "话题");
                                                bundleclumn.putInt("topicDetailType", intDetailType);
                                                intentclumn.putExtras(bundleclumn);
                                                NewsDetailActivity.this.context.startActivity(intentclumn);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Logger.debug(activityName, activityName + "-3333333-");
                                            Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                            Bundle bundleService = new Bundle();
                                            bundleService.putString("url", newsUrl);
                                            bundleService.putString("columnName", newsTitle);
                                            bundleService.putInt("fileId", newsId);
                                            bundleService.putBoolean("isShowShare", true);
                                            bundleService.putString("imageUrl", leftImageUrl);
                                            bundleService.putString("newsAbstract", newsAbstract);
                                            intent.putExtras(bundleService);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Logger.debug(activityName, activityName + "-3333333-");

                                        Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                        Bundle bundleService = new Bundle();
                                        bundleService.putString("url", url);
                                        bundleService.putString("columnName", newsTitle);
                                        bundleService.putInt("fileId", newsId);
                                        bundleService.putBoolean("isShowShare", true);
                                        bundleService.putString("imageUrl", leftImageUrl);
                                        bundleService.putString("newsAbstract", newsAbstract);
                                        intent.putExtras(bundleService);
                                        startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(NewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                    Bundle bundleService = new Bundle();
                                    bundleService.putString("url", url);
                                    bundleService.putString("columnName", newsTitle);
                                    bundleService.putInt("fileId", newsId);
                                    bundleService.putBoolean("isShowShare", true);
                                    bundleService.putString("imageUrl", leftImageUrl);
                                    bundleService.putString("newsAbstract", newsAbstract);
                                    intent.putExtras(bundleService);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                    return true;
                }

            });

            if (!"1".equals(mCache.getAsString("1"))) {

                firtshowTipsLayout.inflate();

                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }

            // 语音的控制
            prefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            ttsEngineName = getResources().getString(R.string.tts_voice_name);

            if (isTtsEnabled) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
                setVoiceParameters();
            }

            mWebView.addJavascriptInterface(new NewsDetailActivity.JsBridge(), "tts_text");
            flNewsDetailWebViewContaner.addView(mWebView);
            if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
                themeData56.themeColor = readApp.configresponse.theme.themeColor;
            }
            if (themeData56.themeGray == 0 && StringUtils.isEmpty(themeData56.themeColor)) {
                themeData56.themeGray = 2;
            }

            if (themeData56.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
                ImageUtils.applyGray(iconVoice);
            } else {
                if (themeData56.themeGray == 0) {
                    dialogColor = Color.parseColor(themeData56.themeColor);
                } else {
                    dialogColor = getResources().getColor(R.color.theme_color);
                }
            }
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);

            Bitmap bt_comment = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
            BitmapDrawable db_comment = new BitmapDrawable(bt_comment);
            commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), db_comment, db_comment, db_comment));

            Bitmap bt_share = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
            BitmapDrawable db_share = new BitmapDrawable(bt_share);
            shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), db_share, db_share, db_share));
        }
    }
}
