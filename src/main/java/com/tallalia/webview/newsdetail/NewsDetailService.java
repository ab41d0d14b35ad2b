package com.tallalia.webview.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.getuigs.GSWebView;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;
import com.tallalia.webview.newsdetail.bean.NewsSimpleDetail;
import com.tallalia.webview.newsdetail.bean.TtsContentBean;
import com.tallalia.webview.newsdetail.model.AudioDurationEvent;
import com.tallalia.webview.newsdetail.presenter.NewsDetailPresenter;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.newsdetail.view.ArticleView;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.pay.ui.UserListPopWindow;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.ComponentName;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import com.alibaba.fastjson.JSON;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.PadUtils;
import com.tallalia.webview.activity.VideoAliPlayerViewActivity;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusDetailActivity;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.QRCodeBean;
import com.tallalia.webview.common.AppWebViewClient;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.model.AudioItem;
import com.tallalia.webview.newsdetail.model.DataLoadEvent;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.wxapi.PayUtils;
import com.youth.banner.util.LogUtils;
import java.text.DecimalFormat;
import org.greenrobot.eventbus.EventBus;
import butterknife.OnClick;
import com.tallalia.webview.comment.ui.CommentActivity;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.model.CollectModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.stat.ArticleStatReporter;
import java.io.File;
import android.view.KeyEvent;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.analytics.NewsAnalytics;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.util.AppInstallUtils;
import com.tallalia.webview.util.NetworkUtils;
import java.net.URLEncoder;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.widget.NewShareAlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import butterknife.OnTouch;
import com.tallalia.webview.newsdetail.bean.ArticleStatDyBean;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import java.util.regex.Matcher;

/**
 * Keeps no state of its own. Each lifecycle override only logs or calls the Service superclass, so
 * starting and stopping it from the activity has no other effect in the code here.
 */
public class NewsDetailService extends Service {

    /**
     * Returning null means a bindService call against this service receives no binder. The
     * activity only starts and stops it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * START_NOT_STICKY tells the system not to recreate the service after it is killed unless new
     * start intents are pending. The start id and intent are logged only for tracing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("NewsDetailService","onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    //方法：根据aid获取网页地址
    public static String getArticleUrl(int aid) {
        // The sid resource text is appended directly after the '?', with no key added in front of
        // it, and the article id follows as '&aid='. For aid 42 the result is the endpoint, then
        // the sid text, then '&aid=42'. shouldOverrideUrlLoading uses this address to ask the
        // server for an article's type before it chooses a detail screen.
        String h5url = "https://h5.articles.example/api/getArticle?";
        String h5articleSid = ReaderApplication.getInstace().getResources().getString(R.string
                .sid);
        // A fresh buffer is built on every call, so the method holds no state and can be called
        // from any thread.
        StringBuffer sb = new StringBuffer(h5url).append(h5articleSid)
                .append("&aid=").append(aid);
        return sb.toString();
    }

    /**
     * 新闻详情页
     * Detail screen for one article. It takes the article, loading, error, collect-state and
     * audio-player callbacks, also receives pay and touch callbacks, and builds the share dialog.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends BaseActivity implements ArticleView, View.OnTouchListener, PayCallback2, AudioView {
        /**
         * Static, so every instance of the activity shares it and the most recent refreshView in
         * any instance sets it. syncAccountToWebView compares the web view's current URL against
         * it before sending account data to the page.
         */
        private static String templateUrl = "";
        public static int fontSizeZoomRange = 5;  //放大字号范围
        @BindView(com.tallalia.webview.R.id.img_right_share)
        ImageView img_right_share;  //分享文章
        @BindView(R.id.error_iv)
        ImageView errorIv;//无网络
        @BindView(R.id.avi_loading_pb)
        AVLoadingIndicatorView nfProgressBar;
        @BindView(R.id.ll_detail_error)
        public LinearLayout layoutError;
        @BindView(R.id.img_left_back)
        ImageView mLeftIv;
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;  //左上角返回按钮
        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        /***语音播放布局**/
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        /**
         * Set only by setNewsSimpleDetail, which also copies title, picture, id and column from it
         * into the matching fields.
         */
        private NewsSimpleDetail newsDetail;//文章内容
        /**
         * Stays null until refreshView receives the presenter's result. While it is null,
         * ttsPlayController returns at once, isNewVersion reports false, and gotoCommentActivity
         * leaves out the articleType extra.
         */
        private NewsDetailResponse detailResponse;
        /** 文章id */
        private int newsId;
        /** 新闻标题 */
        private String newsTitle;
        private String leftImageUrl;
        private int articleId;
        /**
         * Read from the isAudioDetailsInto extra. When true, shareShow forces the poster option
         * off no matter what the isShowNewsPoster resource says.
         */
        private boolean hidePoster;
        /**
         * Holds the decimal text of the article type from getArticle. refreshView picks the food
         * template for "65", the gift template for "70", and the news template otherwise.
         * shareShow passes it as the dialog's target type unless audio mode is on.
         */
        public String articleType;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        private String logTag = "NewsDetailActivity";//打印日志的tag
        @BindView(R.id.tv_home_title)
        TextView tv_title;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        @BindView(R.id.top_toolbar)
        View topToolbar;//顶部布局
        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;//内容
        @BindView(R.id.content_botom)
        LinearLayout content_botom;//评论分享布局
        @BindView(R.id.blank_view1)
        View blank_view1;//顶部空视图
        @BindView(R.id.blank_view2)
        View blank_view2;//底部空视图

        /**
         * 语音合成初始化监听器
         */
        private InitListener initListener = new InitListener() {
            @Override
            public void onInit(int code) {
                Logger.log(BaseAppCompatActivity.activityName, "InitListener init() code = " + code);
                // Any init code other than ErrorCode.SUCCESS shows the live_init_error text with
                // the numeric code appended, for example the text followed by 20021. Success is
                // only logged.
                if (code != ErrorCode.SUCCESS) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(com.tallalia.webview.R
                            .string.live_init_error) + code);
                }
            }
        };

        /**
         * Filled in by onPause as a four-decimal fraction such as "0.5000", or as "1" when the
         * page is too short to scroll. It is sent to the statistics reporter as the reading
         * progress.
         */
        private String readProgress;

        /**
         * Created in initViews as an anonymous GSWebView that handles QR codes, then added to
         * flNewsDetailWebViewContaner. All template loads and javascript: calls go through this
         * instance, and onDestroy tears it down with onDestroyWebView.
         */
        public GSWebView mWebView;
        @BindView(com.tallalia.webview.R.id.img_btn_detail_share)
        public ImageButton shareBtn;  //分享
        @BindView(com.tallalia.webview.R.id.img_btn_detail_collect)
        public ImageButton collectBtn;  //收藏
        @BindView(com.tallalia.webview.R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;  //取消收藏
        @BindView(com.tallalia.webview.R.id.img_detail_praise)
        public ImageButton praiseBtn;  //点赞
        @BindView(com.tallalia.webview.R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn; //取消点赞

        @BindView(com.tallalia.webview.R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(com.tallalia.webview.R.id.img_btn_comment_publish)
        public ImageButton commontBtn;  //评论
        @BindView(com.tallalia.webview.R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;  //评论数
        @BindView(com.tallalia.webview.R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;  //点赞数

        /***语音播放按钮**/
        @BindView(com.tallalia.webview.R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @BindView(com.tallalia.webview.R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(com.tallalia.webview.R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        /**
         * Read again from iconVoice's drawable before each start or stop, because each call site
         * casts the drawable and does not rely on the cached reference.
         */
        AnimationDrawable voiceAnimation;
        /** 是否在播放 */
        private boolean audioPlaying = false;

        /**
         * Comes from the columnFullName extra and is passed to analytics, the share dialog and
         * stats reports as the column label.
         */
        public String columnFullName;
        /** 栏目id */
        public int columnID;
        /**
         * Worked out once in initViews from the theme: gray for themeGray 1, the parsed themeColor
         * for 0, and the theme_color resource otherwise. It tints the bottom-bar icons, the count
         * labels, the loading indicator, the pay dialog buttons and, in several layouts, the
         * status bar.
         */
        public int dialogColor;
        private String shareTitle;//分享标题
        private String shareUrl;//分享地址
        private String shareImgUrl;//分享图标地址
        /**
         * Holds a capture of the window taken by shareShow for the share dialog. distroyWxBitmap
         * frees it and turns off shareView's drawing cache before a new capture or when a success
         * event arrives.
         */
        private Bitmap shareBitmap;
        private View shareView;
        @BindView(com.tallalia.webview.R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        public RelativeLayout layout_firsttips;

        /**
         * Created lazily by loadData with the ids as they are at that moment, then reused. Later
         * changes to newsId or columnID do not reach an existing presenter.
         */
        private NewsDetailPresenter detailAdapter;
        private String articleAudioUrl;
        private HashMap<String, String> articleMap;
        /**
         * Starts from the isAudio extra. A clientplayaudio link sets it to true and a
         * clientplayvoice link sets it to false. It chooses the share and statistics URL form,
         * adds audioImageScale to the template URL, and decides how onShowCustomView silences
         * playback.
         */
        private boolean audioMode;//是否是语音模式
        private String columnName = "";
        private ArrayList<HashMap<String, String>> audioList = new ArrayList<HashMap<String, String>>();
        private String articleSource;
        private boolean firstLoad = false;
        private boolean fromGetui = false;
        ClientInfoPresenter clientInfoPresenter;
        View contentView;
        long startTime;
        Pattern pattern;
        private AudioService.LocalBinder audioBinder;
        private ServiceConnection serviceConnection;
        private double latitude = 0.0;
        private double longitude = 0.0;
        private int scrollTop = 0;
        private int scrollHeight = 0;
        private int readCount = 0;
        private int shareCount = 0;
        private int loadCount = 0;
        /**
         * Set to true just before speech playback is triggered from a page link, and set back to
         * false before each javascript: or URL load. onProgressChanged restores the saved font
         * size only while it is false.
         */
        private boolean isWebBusy = false;
        /**
         * Main-thread handler that runs the delayed hiding of the first-run tips. hideFirstTips
         * removes the pending runnable from it.
         */
        private Handler handler = new Handler();
        /**
         * Taken from the isShowSpeechTSS resource in initViews. It decides whether a synthesizer
         * is created up front and whether resetTtsLayout injects the text-extraction script.
         */
        private boolean isTtsEnabled = false;
        /**
         * True while the synthesizer is speaking and false while it is paused or stopped.
         * ttsPlayController reads it to choose between pausing and resuming, and the voice buttons
         * read it to choose the icon.
         */
        private boolean animationStarted = false;
        /**
         * Set by the page's pauseTtsPlay call so that resetVoiceState pauses speech even when the
         * start and animation flags would not trigger it. resetVoiceState clears it again.
         */
        private boolean isVoicePlayRequested = false;
        private boolean isLiked = false;
        private boolean pageLoaded = false;
        private boolean isFullScreen = false;


        /**
         * Only acts when a synthesizer exists. Setting animationStarted here means the next
         * ttsPlayController call pauses, and the label change is posted to the UI thread through
         * setTtsButtonText.
         */
        private void resumeTts() {
            if (speechSynthesizer != null) {
                speechSynthesizer.resumeSpeaking();
                animationStarted=true;
                setTtsButtonText(getResources().getString(com.tallalia.webview.R.string.detail_pause));
            }
        }

        /**
         * ttsReady is false only while this runs, so a ttsPlayController call during injection
         * returns early. The script is injected asynchronously and fetches its text two seconds
         * later, so ttsReady becoming true does not mean sentences have arrived. A press before
         * then finds no segments and shows the nothing-to-play toast.
         */
        private void resetTtsLayout() {
            ttsReady=false;
            if(isTtsEnabled) {
                llDetailTTS.setVisibility(View.GONE);
                injectTtsScript();
            } else{
                llDetailTTS.setVisibility(View.GONE);
            }

            ttsReady=true;
        }

        /**
         * 同步用户信息到WebView
         */
        private void syncAccountToWebView() {
            // Does nothing when no account is available or the web view holds a page other than
            // the article template or the app's own site, and the page receives no user data.
            final Account account = getAccountInfo();
            // Both the account and the page check must pass before anything runs. If either fails,
            // the method returns without touching the page.
            if (account != null && UrlUtils.isOwnTemplatePage(mWebView.getUrl(), templateUrl)) {
                // An empty or missing full name becomes an empty string, so the page never
                // receives the four letters "null" for the name. The mobile number is not
                // defaulted the same way.
                final String name = StringUtils.isEmpty(account.getFullName()) ? "" :
                        account.getFullName();
                final String mobile = account.getMobile();
                final int uid = account.getUid();
                // 同步账号信息到浏览器
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isWebBusy = false;
                        Logger.info("newsdetail runOnUiThread:", name + " : " + mobile + " : " + uid);
                        // Calls the page's clientCallHtml with name, mobile and uid. The two
                        // strings are escaped with escapeJsString because they sit inside
                        // single-quoted literals, while the uid is an int and is inserted as is.
                        // Referer headers are built from the URL currently shown.
                        mWebView.loadUrl("javascript: clientCallHtml('" + escapeJsString(name) + "','" + escapeJsString(mobile) + "','" + uid + "')",WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                    }
                });

                // Queued after the clientCallHtml runnable, so the page always receives the name
                // call before postUserInfo. runOnUiThread either runs the first runnable at once
                // on the UI thread or queues both in order from another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isWebBusy = false;
                        // The password value comes from Account.getAesToMd5Pwd and is folded into
                        // the payload by Account.getPostUserInfo, and the whole payload is escaped
                        // before it is placed in the literal.
                        String pwd = Account.getAesToMd5Pwd(context);
                        mWebView.loadUrl("javascript: postUserInfo('"
                                + escapeJsString(Account.getPostUserInfo(account, pwd)) + "')",WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                    }
                });
            }
        }

        /**
         * Turns any value into text that can sit inside a single- or double-quoted JavaScript
         * literal. null becomes the four letters "null" through String.valueOf.
         */
        private static String escapeJsString(String value) {
            String text = String.valueOf(value);
            StringBuilder sb = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // Character.isLetterOrDigit covers all Unicode letters, so Chinese text passes
                // through unchanged. Only the listed punctuation is also kept as is.
                if (Character.isLetterOrDigit(c) || c == ' ' || c == ',' || c == '.' || c == '-' || c == '_' || c == ':' || c == '@') {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
            return sb.toString();
        }

        /**
         * 加载音频时间到WebView
         *
         * @param audioDurationEvent 加载时间事件
         */
        private void loadAudioDurationToWebView(final AudioDurationEvent audioDurationEvent) {
            // Runs on the UI thread and skips the call when there is no web view or no page loaded
            // yet. On API 17 and above it also skips after the activity is destroyed, since
            // isDestroyed only exists from that level. The payload is the event's string form,
            // escaped and passed to the page's audioContrl.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.info("loadHtmlAudioTime", "load start");
                    if (mWebView != null && mWebView.getUrl()!=null) {
                        if (DeviceUtils.isApi17OrHigher()) {
                            if (!isDestroyed()) {
                                isWebBusy = false;
                                mWebView.loadUrl("javascript: audioContrl('"
                                        + escapeJsString(AudioDurationEvent.objectToString(audioDurationEvent)) + "')",WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                                Logger.info("loadHtmlAudioTime", "load end");
                            }
                        } else {
                            isWebBusy = false;
                            mWebView.loadUrl("javascript: audioContrl('"
                                    + escapeJsString(AudioDurationEvent.objectToString(audioDurationEvent)) + "')",WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                            Logger.info("loadHtmlAudioTime", "load end");
                        }
                    }
                }
            });
        }

        /**
         * Uses the activity's own newsTitle, newsId and leftImageUrl fields. The adv_detail branch
         * overwrites those fields just before calling this, so after an advertisement tap this
         * activity's id and title hold the advertisement's values. The article type is always the
         * text "8" and discussion is marked open.
         */
        private void openLinkNewsDetail() {

            // 打开文章
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 0);
            intent.putExtras(bundle);
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            context.startActivity(intent);
        }

        /**
         * 播放视频音频
         */
        private void playVideoAudio() {
        // Runs the page's videoAudioPlayOne(1). Native voice and audio actions call it before they
        // start, and it does nothing when the web view is gone.
        if(mWebView!=null) {
            mWebView.loadUrl("javascript: videoAudioPlayOne(1)",WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
        }
        }

        /**
         * Acts only while speech is both started and animating, or when the page has asked for a
         * pause. It clears that request, pauses the synthesizer, stops the speaker animation and
         * shows the play icon. Any exception, such as the icon drawable not being an
         * AnimationDrawable, is caught and printed. onPause, onShowCustomView and the page's
         * pauseTtsPlay all call it.
         */
        private void resetVoiceState() {
            try {
                if ((ttsStarted && animationStarted ) || isVoicePlayRequested) {
                    isVoicePlayRequested=false;
                    pauseVoicePlayback();
                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                    voiceAnimation.stop();
                    voiceBtnPlayPause.setImageResource(com.tallalia.webview.R.drawable.icon_voice_play);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        /**
         * Posts the label change to the UI thread so the speech callbacks and other callers can
         * use it from any thread. The parameter is captured by the inner class, so it must stay
         * effectively final.
         */
        private void setTtsButtonText(String text){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            tvDetailTTSPlayPauseResume.setText(text);
                }
            });
        }
        /** 语音合成对象 */
        private SpeechSynthesizer speechSynthesizer;

        /**
         * The tts_setting preferences. initViews assigns this before creating the synthesizer,
         * which matters because setVoiceParameters reads voice, speed, pitch, volume and stream
         * type from it.
         */
        private SharedPreferences prefs;

        /**
         * Starts false and becomes true at the end of the first resetTtsLayout, which runs when a
         * page finishes loading. Before that, ttsPlayController ignores every request.
         */
        private boolean ttsReady;
        private String articleTag = "";

        /**
         * Set from the shareClosed value in getArticle, where 1 hides the share layout. It starts
         * at 1, so a map without shareClosed still hides sharing.
         */
        private int fontSizeIndex = 1;

        /**
         * Runs parallel to fontSizeCodes. The cached detailFontSize index 0 to 3 picks the label
         * shown in the toast, for example index 2 shows the third label.
         */
        private String[] fontSizeLabels = { "小", "中", "大", "超大" };

        /**
         * The codes that applyTextZoom maps to zoom percentages. Both arrays must keep the same
         * length, because the pinch handler and onProgressChanged clamp indexes to 0 through 3.
         */
        private String[] fontSizeCodes = { "sm", "md", "lg", "hg" };

        /**
         * The application context cast to ThemeData. themeGray 1 means the gray theme and 0 means
         * a custom themeColor is used. initViews turns 0 with an empty color into 2, which means
         * the default theme color.
         */
        private ThemeData themeData56 = (ThemeData) ReaderApplication.applicationContext;
        /**
         * True while a full-screen custom view from the web page is shown. onShowCustomView sets
         * it and onHideCustomView clears it, and onHideCustomView only restores the layout while
         * it is true.
         */
        boolean isFirstLoad;
        /**
         * The pending first-run tips hide task, kept so hideFirstTips can remove it from handler.
         */
        Runnable hideTipsRunnable;
        /**
         * True from onSpeakBegin until a completion or stopVoicePlayback. While it is true,
         * ttsPlayController toggles pause and resume instead of restarting from the first
         * sentence.
         */
        private boolean ttsStarted;

        /**
         * ttsSynthesizerListener 合成监听器
         */
        private SynthesizerListener synthesizerListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--tts - start - play-mTtsListener");
                // Both flags are set together so the buttons and ttsPlayController see a running,
                // animating reader as soon as audio starts.
                ttsStarted=true;
                animationStarted = true;
                setTtsButtonText(getResources().getString(com.tallalia.webview.R.string.detail_pause));
            }

            // Only the buffering percent is stored. Nothing here drives the UI from it.
            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                // 合成进度
                ttsPlayPercent = percent;
            }

            @Override
            public void onSpeakPaused() {
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--tts - start - pause-mTtsListener");
                animationStarted = false;
                setTtsButtonText(getResources().getString(com.tallalia.webview.R.string.detail_going));
            }

            @Override
            public void onSpeakResumed() {
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--tts - start - resume-mTtsListener");
                animationStarted = true;
                setTtsButtonText(getResources().getString(com.tallalia.webview.R.string.detail_pause));
            }

            // The playback percent is stored in ttsBeginPosition, and the begin and end positions
            // are only logged.
            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // 播放进度
               ttsBeginPosition = percent;
               Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--tts -onSpeakProgress,percent:" + percent+",beginPos:" + beginPos+",endPos:"+endPos);
            }

            @Override
            public void onCompleted(SpeechError error) {
                // error is null on normal completion. The index moves forward only in that case,
                // so after an error playback stops on the failing sentence after the toast.
                if (error == null) {
                    Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",onCompleted-currentIndexP:" + currentSentenceIndex + " ,sum: " + (ttsContents.size() - 1));
                    // 播放完成
                    currentSentenceIndex += 1;
                    // With three segments, finishing index 2 makes the index 3, which is past size
                    // minus one, so the finished branch runs instead of speaking another sentence.
                    if (currentSentenceIndex <= ttsSegments.size() - 1) {
                        // 播放下一段
                        playNextSegment();
                    } else {
                        // In the finished branch the counters are cleared, the label goes back to
                        // the play text, the voice bar is hidden, and stopVoicePlayback resets the
                        // index to 0 and pauses any bound audio.
                        ttsStarted=false;
                        // 全部播放完成，重置状态
                        playedCount = 0;
                        pausedCount = 0;
                        setTtsButtonText(getResources().getString(com.tallalia.webview.R.string.detail_playing));
                        layoutVoice.setVisibility(View.GONE);
                        stopVoicePlayback();
                    }
                } else {
                    // 播放错误
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), error.getPlainDescription(true));
                }
                // Runs after every completion, including right after the next sentence was handed
                // to the synthesizer. The flag becomes true again only when that sentence's
                // onSpeakBegin arrives.
                ttsStarted=false; // 播放结束，重置状态
            }

            @Override
            public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
            }
        };
        /**
         * Both come from the extras, audioListState and dataList, and are passed unchanged to
         * AudioService.playItemWithList when this article's audio is played.
         */
        boolean audioListState = false;
        ArrayList<HashMap<String, String>> audioPlaylist = new ArrayList<HashMap<String, String>>();

        /**
         * Seeded from the countPraise extra and replaced by the server count in
         * getArticleStatCount. The praise label and the tint of the praise button depend on
         * whether it is above zero.
         */
        private int countPraise;//当前被顶数
        private int commentCount;
        private boolean isCommentOpen;  //是否开放评论
        /**
         * The value from the extras decides the comment controls in initViews. refreshView
         * overwrites it from the server response, and getArticleStatCount and leftMoveEvent read
         * the newer value.
         */
        private int discussClosed = 0;
        private String articleSourceName;

        private boolean isPraised;
        Handler mainHandler = new Handler();

        /**
         * Appended directly after '.new-detail-video-box' in the injected script, so the selector
         * becomes that class followed by link, mate, style, script and the tag-list class. All of
         * these are removed from the cloned content before its text is read. A replacement from
         * getJsTag must start with a comma to stay a list, otherwise it joins onto the class name.
         */
        public String jsTag = ",link,mate,style,script,.article-tag__list";

        private String questionStartTimeLabel = "提问开始时间";
        private boolean isTtsReady = true;

        /**
         * Default text, replaced by detailResponse.praiseAmount in refreshView and again in
         * showPayDialog, where it is parsed as a double and shown with two decimals.
         */
        private String payAmount = "0.66";
        private String praiseDescription = "觉得不错，赞赏一下~！";
        /**
         * text to speech
         */
        private String ttsEngineName = "vixm";
        private boolean isAutoPlay = true;
        private int ttsPlayPercent = 0;
        private int ttsBeginPosition = 0;
        /**
         * Only the exact text "cloud" selects the cloud branch of setVoiceParameters. Any other
         * value selects the local engine with an empty voice name.
         */
        private String engineType = "cloud";
        /**
         * Holds the paragraph text that was received. getTTSTextNew replaces it together with
         * ttsSegments, while getTTSText only appends to it. Playback itself reads ttsSegments.
         */
        private List<String> ttsContents = new ArrayList<String>();
        private String[] ttsPlaybackParts;

        /**
         * The sentences actually spoken, indexed by currentSentenceIndex. playNextSegment skips
         * entries that are blank after trimming.
         */
        private List<String> ttsSegments = new ArrayList<String>();
        /**
         * Filled only by getTTSText, where each sentence is tagged with the index of the part it
         * came from.
         */
        private List<TtsContentBean> ttsItems = new ArrayList<TtsContentBean>();
        private String currentText = null;
        /**
         * Position in ttsSegments of the sentence being spoken. ttsPlayController sets it to 0 on
         * a fresh start, stopVoicePlayback sets it to 0, and onCompleted and playNextSegment
         * advance it.
         */
        private int currentSentenceIndex = 0;
        private int ttsRetryCount = 0;
        private int ttsEndIndex = 0;

        private int playedCount = 0;

        private int pausedCount = 0;

        private boolean isTtsPaused=false;

        private int ttsRetryCount2 = 0;
        private int ttsMaxPercent = 100;
        private int ttsMinPercent = 0;
    

        /**
         * Comes from the audioRatio extra, default 1, and is appended to the template URL as
         * audioImageScale when audio mode is on.
         */
        private int audioImageScale; //图片缩放比例
        private String logoUrl = "";               // logo图片路径
        private String currentShareText;
        private String newsAbstract;               // 新闻摘要
        private String shareSummary;
        private boolean autoPlay = true;
        /**
         * Holds the distance between two fingers when the second one goes down. dispatchTouchEvent
         * compares it with currentDistance when a finger lifts.
         */
        private double fontScale = 0;
        private double currentDistance = 0;
        /**
         * Starts at index 1 and follows pinch steps. For editor version "2" pages,
         * dispatchTouchEvent takes the current index from it instead of from the cache.
         */
        private int defaultFontSize = 1;//默认字体大小
        private HashMap<String, String> articleParams;
        /**
         * False while the UserListPopWindow opened by showFontSizePopup is on screen, and set back
         * to true by that window's dismiss listener.
         */
        private boolean payPopupClosed = true;
        /**
         * onPause copies maxScrollY here before computing the reading progress, so the deepest
         * point reached is used rather than the current one.
         */
        private int blankState = 0;

        /**
         * From the isactive extra, passed to the news template URL as isactive.
         */
        private int isActive = 0;

        /**
         * Returns at once without a synthesizer. Otherwise it clears all earlier parameters first,
         * so values from an earlier engine choice do not carry over.
         */
        private void setVoiceParameters(){
            // 语音合成对象为空则返回
            if (speechSynthesizer == null) {
                return;
            }

            // 清空参数
            speechSynthesizer.setParameter("params", null);

            // 设置合成
            if (engineType.equals("cloud")) {
                // 设置使用云端引擎
                speechSynthesizer.setParameter("engine_type",
                        "cloud");
                // The stored voice preference overrides the resource voice. If no preference is
                // stored, the current ttsEngineName stays.
                ttsEngineName = prefs.getString("voice_name_preference",
                        ttsEngineName);
                Logger.d(activityName,activityName + "-voicer:"
                        + ttsEngineName);
                // Speed, pitch and volume below fall back to "50" each when the preference is
                // missing.
                speechSynthesizer.setParameter("voice_name", ttsEngineName);
                // 设置语速
                speechSynthesizer.setParameter("speed",
                        prefs.getString("speed_preference", "50"));
                // 设置音调
                speechSynthesizer.setParameter("pitch",
                        prefs.getString("pitch_preference", "50"));
                // 设置音量
                speechSynthesizer.setParameter("volume",
                        prefs.getString("volume_preference", "50"));
            }else {
                // 设置本地引擎
                speechSynthesizer.setParameter("engine_type","local");
                // 清空发音人
                speechSynthesizer.setParameter("voice_name","");
            }

            // 设置音频流类型
            speechSynthesizer.setParameter("stream_type", prefs.getString("stream_preference", "3"));
            // 设置播放合成音频打断音乐播放
            speechSynthesizer.setParameter("request_audio_focus", "true");

            // 设置音频保存路径
            speechSynthesizer.setParameter("audio_format", "wav");
            // The file path is fixed under external storage, so every synthesis uses the same file
            // name.
            speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory()+ "/msc/tts.wav");
        }

        /**
         * Opens UserListPopWindow at the bottom of the page root, passing the screen height and
         * the article id as text. payPopupClosed records whether it is open. The only caller is
         * the apparticalpaylist link.
         */
        private void showFontSizePopup() {
            payPopupClosed = false;
            int screenHight = getWindowManager().getDefaultDisplay().getHeight();
            // Display.getHeight returns the full display height in pixels, and the window uses it
            // for its own sizing.
            UserListPopWindow pop = new UserListPopWindow(this, screenHight, newsId + "");
            pop.showAtLocation((View) findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    payPopupClosed = true;
                }

            });

        }

        /**
         * Maps a size code to WebSettings text zoom: sm 100, md 110, lg 125 and hg 150 percent.
         * Any other code keeps 110. Text zoom rescales page text without reloading the template.
         */
        private void applyTextZoom(String fontSize) {
            int zoom = 110;
            if ("sm".equals(fontSize)) {
                zoom = 100;
            } else if ("md".equals(fontSize)) {
                zoom = 110;
            } else if ("lg".equals(fontSize)) {
                zoom = 125;
            } else if ("hg".equals(fontSize)) {
                zoom = 150;
            }
            mWebView.getSettings().setTextZoom(zoom);
        }

        /**
         * type "6" adds the article to the collection and "7" removes it. The event is posted
         * against newsId, and every callback shows its result as a toast.
         */
        private void collectNews(final String type) {
            EventModel.getInstance().postEvent("" + newsId, "0", type, "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(EventResponse eventResponse) {
                    // A request failure shows the failure text for both types and leaves the
                    // buttons as they were.
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.collect_fail));
                }

                @Override
                public void onSuccess(EventResponse eventResponse) {
                    boolean success = eventResponse.isSuccess();
                    // "6" adds and "7" removes a collection, matching collectOperator. The button
                    // follows the server's success flag for both.
                    if ("6".equalsIgnoreCase(type)) {
                        showCollectBtn(success);
                        // Reported on every "6" response the server sends, whether its success
                        // flag is true or false.
                        AnalyticsReporter.getInstance().reportArticleCollected(columnFullName, newsId + "");
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),success ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(type)) {
                        // For removal, success hides the cancel button and shows the collect
                        // button again. A false flag keeps the article shown as collected.
                        showCollectBtn(!success);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),success ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                    }
                }
            });
        }

        /**
         * Clears the start flag, the index and the counters even without a synthesizer, so the
         * next ttsPlayController call starts from the first sentence.
         */
        private void stopVoicePlayback() {
            ttsStarted = false;
            currentSentenceIndex = 0;
            ttsRetryCount = 0;
            playedCount = 0;
            pausedCount = 0;
            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                animationStarted = false;
                setTtsButtonText(getResources().getString(R.string.detail_playing));
            }
            // Also pauses the bound AudioService, so stopping speech silences native audio as
            // well, including during onDestroy.
            if (audioBinder != null) {
                audioBinder.getService().pauseAudio();
            }
        }

        /**
         * The straight-line distance between pointers 0 and 1. Fingers at (0,0) and (30,40) give
         * 50. Callers only call this when exactly two pointers are down, because index 1 must
         * exist.
         */
        private double getPointerDistance(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        /**
         * Pausing keeps ttsStarted true, so the next ttsPlayController call resumes instead of
         * restarting.
         */
        private void pauseVoicePlayback() {
            if (speechSynthesizer != null) {
                speechSynthesizer.pauseSpeaking();
                animationStarted = false;
                setTtsButtonText(getResources().getString(R.string.detail_going));
            }
        }

        /**
         * Speaks the sentence at currentSentenceIndex. Past the end of the list it hides the voice
         * bar, stops, and shows the nothing-to-play toast.
         */
        private void playNextSegment() {
            if (currentSentenceIndex <= ttsSegments.size() - 1) {
                currentText = ttsSegments.get(currentSentenceIndex);
                // A sentence that is only whitespace is skipped by a recursive call with the next
                // index. For segments "A", " ", "B" at index 1, the call moves on to 2 and speaks
                // "B". The recursion depth equals the number of blank sentences in a row.
                if (currentText != null && StringUtils.isEmpty(currentText.trim())) {
                    currentSentenceIndex++;
                    playNextSegment();
                } else {
                    Logger.d(activityName,activityName + "-TTS-Play-Text:" + currentText);
                    speakText(currentText);
                }
            } else {
                // Also reached when ttsPlayController starts with an empty list, because the
                // caller checks the size before calling.
                layoutVoice.setVisibility(View.GONE);
                stopVoicePlayback();
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.detail_nothave_playcontent));
            }
        }

        /**
         * Without a synthesizer it only shows a toast and leaves the playback flags as they are.
         */
        private void speakText(String text) {
            if (speechSynthesizer == null) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.detail_notsuccess_playvoice));
                return;
            }

            // Html.fromHtml turns markup and entities into plain text, so "&amp;" is spoken as "&"
            // and tags are dropped. Completion comes back through synthesizerListener.onCompleted,
            // which plays the next sentence.
            speechSynthesizer.startSpeaking(Html.fromHtml(text).toString(), synthesizerListener);
        }

        /**
         * 注入Tts js代码
         */
        private void injectTtsScript() {
            // The script defines and calls doGetTTSTextNew. After two seconds it clones
            // #doc-content-div, removes video boxes and the jsTag selectors from the clone, takes
            // the plain text, splits it on the Chinese full stop, and sends the array to the
            // tts_text bridge. It uses the page's $ function, so the template must provide it.
            StringBuilder sb = new StringBuilder();
            sb.append("function doGetTTSTextNew() {\n");
            sb.append("    try {\n");
            // 延迟获取内容
            sb.append("        setTimeout(function () {\n");
            // 获取Tts文本，去掉视频和jsTag中的标签
            sb.append("            var wer = $('#doc-content-div').clone().find('.new-detail-video-box" + jsTag + "').remove().end().text().split('。');\n");
            // If the split yields nothing the script passes null, and getTTSTextNew ignores null.
            sb.append("            tts_text.getTTSTextNew(wer || null);\n");
            sb.append("        }, 2000)\n");
            sb.append("    } catch (e) {\n");
            sb.append("        tts_text.getTTSTextNew(null)\n");
            sb.append("    }\n");
            sb.append("}\n");
            sb.append("doGetTTSTextNew();");

            // evaluateJavascript exists from API 19. Older releases run the same script through a
            // javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(sb.toString(), null);
            } else {
                isWebBusy = false;
                mWebView.loadUrl("javascript:" + sb.toString(), WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Reads the launch extras into fields. Both articleSource and shareSummary take the
         * column_url extra. A null bundle leaves every field at its default, so newsId stays 0
         * unless the magic_window_id extra supplies one.
         */
        @Override
        protected void initParams(Bundle bundle) {
            if (bundle != null) {
                columnID = bundle.getInt("column_id");
                articleSource = bundle.getString("column_url");
                shareSummary = bundle.getString("column_url");
                newsId = bundle.getInt("news_id");
                newsTitle = bundle.getString("news_title");
                newsAbstract = bundle.getString("news_abstract");
                leftImageUrl = bundle.getString("leftImageUrl");
                countPraise = bundle.getInt("countPraise");
                commentCount = bundle.getInt("countComment");
                discussClosed = bundle.getInt("discussClosed");
                articleTag = bundle.getString("article_version");
                isActive = bundle.getInt("isactive");
                articleAudioUrl = bundle.getString("article_audiourl");
                columnFullName = bundle.getString("columnFullName");
                logoUrl = bundle.getString("logourl");
                fromGetui = bundle.getBoolean("isFromGeTui", false);
                audioListState = bundle.getBoolean("audioListState");
                // Unchecked cast: the dataList extra must be a serializable list of string maps,
                // or null.
                audioPlaylist = (ArrayList<HashMap<String, String>>) bundle.getSerializable("dataList");
                currentShareText = bundle.getString("share_pic","");
                audioMode = bundle.getBoolean("isAudio");
                audioImageScale = bundle.getInt("audioRatio",1);
                hidePoster = bundle.getBoolean("isAudioDetailsInto",false);
            }

            try {
                String result = getIntent().getStringExtra("magic_window_id");
                // A non-empty value other than the text "null" replaces newsId, for example "123"
                // gives 123. A value that is not a number throws inside the try, is printed, and
                // leaves the earlier id in place.
                if(result != null && !result.equalsIgnoreCase("null") && result.length() > 0){
                    newsId = Integer.parseInt(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Logged-in users get the server call, "6" to collect or "7" to remove, plus a tracking
         * event. Anyone else is sent to the login screen with a please-login toast and no request
         * is made.
         */
        public void collectOperator(boolean isCollect) {
            if (ReaderApplication.getInstace().isLogins) {
                if (isCollect) {
                    collectNews("6");// 调用接口
                    StatisticsReporter.getInstance(readApp).trackCollect();
                } else {
                    collectNews("7");// 调用接口
                    StatisticsReporter.getInstance(readApp).trackCancelCollect();
                }
            } else {
                Intent intentLogin = new Intent();
                intentLogin.setClass(context, NewLoginActivity.class);
                startActivity(intentLogin);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),context.getResources().getString(R.string.please_login));
            }
        }

        /**
         * Turns a two-finger spread or pinch into one font-size step. The distance is recorded
         * when the second finger goes down and compared when a finger lifts. Every event is still
         * passed on to the superclass, so the web view scrolls and receives taps as usual.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            String isNewVersion;
            // Masking with ACTION_MASK removes the pointer index bits, so the secondary down and
            // up actions match whichever finger moved.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Only a second finger starts a measurement. A third finger does not move the
                    // baseline.
                    if (ev.getPointerCount() == 2) {
                        fontScale = getPointerDistance(ev);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // During a pointer-up the count still includes the lifting finger, so 2 means
                    // one finger stays down.
                    if (ev.getPointerCount() == 2) {
                        currentDistance = getPointerDistance(ev);

                        Logger.print("ACTION_POINTER_UP",fontScale + " : " + currentDistance + " :"+ (currentDistance - fontScale));

                        // The saved step index lives in the cache under detailFontSize as text. A
                        // value that is not a number falls back to "1", the md step.
                        isNewVersion = mCache.getAsString("detailFontSize");
                        // For editor version "2" pages the in-memory defaultFontSize is used
                        // instead of the cache.
                        if (isNewVersion()) {
                            isNewVersion = "" + defaultFontSize;
                        } else if (!StringUtils.isNumeric(isNewVersion)) {
                            isNewVersion = "1";
                        }

                        int cur = Integer.parseInt(isNewVersion);
                        // Spreading the fingers more than 100 pixels wider steps up. For example,
                        // at index 1 a 150-pixel spread moves to index 2, applies lg at 125
                        // percent, shows the third label and saves "2". At index 3 it only shows
                        // the largest-size toast.
                        if (currentDistance - fontScale > 100) {//拉大
                            if (cur < 3) {
                                applyTextZoom(fontSizeCodes[++cur]);
                                ToastUtils.show(context, getResources()
                                        .getString(R.string.detail_cur_fontsize)
                                        + fontSizeLabels[cur]);
                                mCache.put("detailFontSize", cur+"");
                                defaultFontSize++;
                            } else if(cur == 3){
                                ToastUtils.show(context, getResources()
                                        .getString(R.string.detail_cur_fontsize_big));
                            }

                        } else if (currentDistance - fontScale < -100) {//捏合
                            // Pinching more than 100 pixels closer steps down by one index, with
                            // the same saving. At index 0 it only shows the smallest-size toast. A
                            // change between -100 and 100 does nothing.
                            if (cur > 0) {
                                applyTextZoom(fontSizeCodes[--cur]);
                                ToastUtils.show(context, getResources()
                                        .getString(R.string.detail_cur_fontsize)
                                        + fontSizeLabels[cur]);
                                mCache.put("detailFontSize", cur+"");
                                defaultFontSize--;
                            } else if(cur == 0){
                                ToastUtils.show(context, getResources()
                                        .getString(R.string.detail_cur_fontsize_smaill));
                            }

                        }
                    }
                    break;
                default:
                    break;
            }
            // The result of the superclass is returned unchanged, so this method never consumes
            // touches itself.
            return super.dispatchTouchEvent(ev);
        }

        /**
         * Runs on the main thread for EventBus success messages, and shareShow also calls it
         * directly before taking a new capture. It frees the previous capture so only one screen
         * bitmap is kept at a time.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void distroyWxBitmap(EventMessages.SuccessMessageEvent message) {
            if (message == null) return;
            // Does nothing unless a capture exists. When it does, the view's drawing cache is
            // destroyed and turned off before the bitmap is recycled.
            if (shareView != null && shareBitmap != null) {
                shareView.destroyDrawingCache();
                shareView.setDrawingCacheEnabled(false);
                // The field is set to null only in this branch, so a bitmap that was already
                // recycled stays referenced.
                if (!shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                // The toast appears only for non-empty text. shareShow's direct call passes an
                // empty text, so it shows nothing.
                if(!StringUtils.isEmpty(message.text)){
                    ToastUtils.show(context,message.text);
                }
            }
        }

        /**
         * Seconds since the epoch at initViews. onDestroy subtracts it from the exit time to
         * report how long the page was viewed.
         */
        long loadStartTime;

        /**
         * Non-null once this activity has bound AudioService, whether in onResume or after an
         * audio link. onDestroy unbinds it only when it is set.
         */
        private ServiceConnection audioConnection;

        /**
         * Set on the first finished page load. With the mini-program share option on, shareShow
         * returns until it is true.
         */
        private boolean pageFinished = false;

        // 已浏览到的最大纵向位置，用于统计阅读量
        private int maxScrollY = 0;


        /**
         * Builds the page. It sets the comment and speech flags from resources, registers for
         * events, creates and configures the web view with its chrome and page clients, sets up
         * the first-run tips and the synthesizer, registers the JavaScript bridge, and computes
         * the theme color used for tinting.
         */
        @Override
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        protected void initViews() {
            // The content area stays hidden until a page finishes loading.
            vNewsDetailContent.setVisibility(View.GONE);
            loadStartTime = System.currentTimeMillis() / 1000L;
            loadStartTime = System.currentTimeMillis() / 1000L;
            // Starts NewsDetailService for the lifetime of this screen. onDestroy stops it with a
            // matching intent.
            startService(new Intent(NewsDetailActivity.this, NewsDetailService.class));
            // The discussClosed extra hides the comment button and count right away. Otherwise the
            // count shows only when the isShowDiscussCount resource is "1".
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
            // Only the exact resource text "1" turns speech on. An empty or other value leaves it
            // off, so no synthesizer is created here.
            String speechSetting = context.getString(R.string.isShowSpeechTSS);
            if (!StringUtils.isEmpty(speechSetting) && speechSetting.equals("1")) {
                isTtsEnabled = true;
            } else {
                isTtsEnabled = false;
            }
            layoutVoice.setVisibility(View.GONE);
            // Registration must be undone in onDestroy. It also delivers the last sticky
            // TextFlagEvent to subFreshH5 at this point, before mWebView exists, so that handler's
            // null check skips it.
            EventBus.getDefault().register(this);
            // The anonymous subclass resolves QR codes found in the page through ScanQrUrlData
            // with the post_sid resource. Failures are only logged.
            mWebView = new GSWebView(this) {
                @Override
                public void handleQrCode(String qrCode, String qrUrl) {
                    // The result text is converted into a list of entries. An empty or null list
                    // shows nothing.
                    ScanQrUrlData(NewsDetailActivity.this.context.getResources().getString(R.string.post_sid), qrCode, qrUrl, new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            List<QRCodeBean.ListBean> listBeans = getScanQrJson2Str(result);
                            // When there are entries, the chosen address opens
                            // HomeServiceWebViewActivity with an empty title and sharing turned
                            // off. An empty choice is ignored.
                            if (listBeans != null && listBeans.size() > 0) {
                                showScanDialog(NewsDetailActivity.this.context, listBeans, new UrlSelectListener() {
                                    @Override
                                    public void onUrlSelected(String selectedUrl) {
                                        Logger.info("qrcode", "ScanQrResult data:" + selectedUrl);
                                        // The dialog listener may report an empty selection, which
                                        // is dropped here.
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
            // Low-density screens zoom close and high-density screens zoom far. Medium, and any
            // density not listed such as extra-high, keep MEDIUM.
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
            // JavaScript is required because the template, the account sync, the audio controls
            // and the bridge all run through it. The web view may open windows from script and
            // keep DOM storage.
            localWebSettings.setJavaScriptEnabled(true);
            localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            localWebSettings.setDomStorageEnabled(true);
            localWebSettings.setDefaultZoom(zoomDensity);
            // Plain file and content access stay on so the template can load from app storage. The
            // two calls below stop scripts in file pages from reading other files or other
            // origins.
            localWebSettings.setAllowFileAccess(true);
            localWebSettings.setAllowContentAccess(true);
            localWebSettings.setAllowFileAccessFromFileURLs(false);
            localWebSettings.setAllowUniversalAccessFromFileURLs(false);
            // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even a stale one, before going to the
            // network.
            localWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // 开启DOM storage功能
            localWebSettings.setDomStorageEnabled(true);

            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            mWebView.getSettings().setDomStorageEnabled(true);

            // The database and app cache both live in files/webcache under the app's private
            // storage.
            mWebView.getSettings().setDatabaseEnabled(true);
            String cachePath = this.getFilesDir().getAbsolutePath() + "/webcache";
            Logger.debug("cachePath", cachePath);
            mWebView.getSettings().setDatabasePath(cachePath);

            mWebView.getSettings().setAppCachePath(cachePath);
            mWebView.getSettings().setAppCacheEnabled(true);

            mWebView.getSettings().getUserAgentString();
            // The user agent comes from WebViewHelper, replacing the system default.
            mWebView.getSettings().setUserAgentString(WebViewHelper.getUserAgent());
            Logger.debug(activityName, activityName + ",UserAgen:" + mWebView.getSettings().getUserAgentString());
            Logger.debug("databasepath", mWebView.getSettings().getDatabasePath());
            mWebView.setScrollbarFadingEnabled(false);

            if (DeviceUtils.isLollipopOrAbove()) {
                // From Lollipop on, compatibility mode lets an https page load some http resources
                // such as images.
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

            // Hands downloads to whatever app handles the link. Only http and https addresses are
            // passed on, and other schemes are ignored.
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    // URLUtil.isNetworkUrl accepts http and https only.
                    if (!URLUtil.isNetworkUrl(url)) {
                        return;
                    }
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });

            // Tracks the deepest vertical position reached, which onPause later turns into the
            // reading progress.
            mWebView.setOnScrollChangeListener(new GSWebView.OnScrollChangeListener() {
                @Override
                public void onScrollChanged2(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Only a new maximum is logged. With content height 3000, scale 2 and a view
                    // 1000 pixels tall, the denominator is 5000, so scrollY 2500 logs 0.5000. The
                    // float product makes this a floating-point division.
                    if (scrollY > maxScrollY) {
                        maxScrollY = scrollY;
                        // 阅读量 = 当前浏览位置 / (webView真实高度 - 可视高度)
                        LogUtils.d("当前阅读量：" + new DecimalFormat("0.0000").format(scrollY / (mWebView.getContentHeight() * mWebView.getScale() - (mWebView.getHeight()))));
                    }
                }
            });

            // Handles full-screen video from the page and the restoring of the font size after
            // load.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public View getVideoLoadingProgressView() {
                    return super.getVideoLoadingProgressView();
                }

                // Restores the normal layout when the page leaves full-screen video. It re-enables
                // swipe-back, removes the video view, shows the bottom bar, clears the full-screen
                // flag and resets the status bar.
                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();

                    // Acts only if onShowCustomView had switched to full screen. A second hide, or
                    // a hide without a show, changes nothing.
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
                        ScreenUtils.exitFullScreen(NewsDetailActivity.this);

                        // The status bar colors below follow the same rules as setContentView, so
                        // leaving video puts back the colors the page opened with.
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
                                // In the gray theme dialogColor overrides the color chosen just
                                // above.
                                if (themeData56.themeGray == 1) {
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, dialogColor);
                                }
                            }
                        }

                    }
                }

                // When loading reaches 100 percent, network images are unblocked and the saved
                // font step is applied.
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    super.onProgressChanged(view, progress);
                    // Only the final progress value triggers the work. Partial progress is passed
                    // to the superclass and ignored here.
                    if (progress == 100) {
                        //加载成功后
                        mWebView.getSettings().setBlockNetworkImage(false);

                        Logger.debug(activityName, activityName + "-onProgressChanged-");
                        // Skipped while a playback request is in progress and for editor version
                        // "2" pages, which keep their own sizing.
                        if (!isWebBusy && !isNewVersion()) {
                            String fontSize = mCache.getAsString("detailFontSize");
                            Logger.info("init data ", "" + fontSize);

                            // A saved index is clamped to the last code, so a cached "7" applies
                            // hg at 150 percent. With nothing saved, md is applied and "1" is
                            // saved.
                            if (!StringUtils.isEmpty(fontSize)) {
                                int fontSizeint = Integer.parseInt(fontSize);
                                if (fontSizeint >= fontSizeCodes.length) {
                                    fontSizeint = fontSizeCodes.length - 1;
                                }
                                //恢复记录的字体
                                applyTextZoom(fontSizeCodes[fontSizeint]);
                            } else {
                                // 初次记录
                                applyTextZoom(fontSizeCodes[1]);
                                // The first visit stores index 1 so the pinch handler reads the
                                // same step later.
                                mCache.put("detailFontSize", "1");
                            }
                        }
                    }
                }

                // The page asks for full-screen video. Any speech or audio is stopped first so the
                // two do not play at once.
                @Override
                public void onShowCustomView(View view,
                                             final CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);

                    // 播放视频的时候，停掉当前播放的语音
                    if (audioMode) {
                        // In audio mode the bound service is paused and its views refreshed.
                        // Otherwise speech is paused through resetVoiceState.
                        if (audioBinder != null) {
                            audioBinder.getService().pauseAudio();
                            audioBinder.getService().refreshAudioViews();
                        }
                    } else {
                        resetVoiceState();
                    }
                    // AudioPlayerManager is also stopped, in every case.
                    AudioPlayerManager.stopAudio(false);

                    // Only one full-screen view is allowed. If one is already shown, the new one
                    // is declined at once through the callback.
                    if (contentView != null) {
                        callback.onCustomViewHidden();
                        return;
                    }
                    // Swipe-back is turned off so a sideways swipe during video does not close the
                    // page.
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

                    // Tablets hide the system UI and go full screen. On devices that need the
                    // status-bar adjustment, the navigation bar is painted black half a second
                    // later if the device is then in landscape.
                    if (PadUtils.isPad(NewsDetailActivity.this)) {
                        ScreenUtils.hideSystemUi(getWindow().getDecorView());
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        if (DeviceUtils.needsStatusBarFix()) {
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        com.luck.picture.lib.immersive.NavBarUtils.setNavBarColor(NewsDetailActivity.this, Color.BLACK);
                                    }
                                }
                            }, 500L);
                        }
                    } else {
                        // Phones get a layout that extends under the status bar with a light
                        // status bar, plus the full-screen window flag.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            });

            // Handles page completion, load errors and every link the page opens.
            mWebView.setWebViewClient(new AppWebViewClient(ReaderApplication.getInstace().getApplicationContext(), this) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // This callback fires for every page loaded in this web view, including links
                    // opened in place, so resetTtsLayout runs again each time and fetches fresh
                    // speech text.
                    pageFinished = true;
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);

                    showContentLayout(true);
                    setLoading(false);
                    mWebView.setVisibility(View.VISIBLE);
                    Logger.debug(activityName, activityName + "-onPageFinished-url-" + url);
                    commitDataShowAnalysis(columnFullName, "" + columnID);

                    // Injects the speech-text script when speech is enabled and marks speech ready
                    // again.
                    resetTtsLayout();

                    // Matches the check in initViews: the tips were inflated under the same
                    // condition, so layout_firsttips exists whenever the timer is posted. If the
                    // user already tapped the tips, the key is "1" and no timer is posted.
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

                // Errors other than -1 switch to the error layout. -1 goes to the superclass.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger.debug(activityName, activityName + "-onReceivedError-errorCode:" + errorCode);
                    Logger.debug(activityName, activityName + "-onReceivedError-description:" + description);
                    Logger.debug(activityName, activityName + "-onReceivedError-failingUrl:" + failingUrl);
                    // The error layout is shown, tinted gray in the gray theme, while the web view
                    // and content are hidden. The retry click in onClick reloads.
                    if (errorCode != -1) {
                        // isPraised goes true while the error layout is shown, and the retry click
                        // sets it back to false.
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

                // Every path returns true, so the web view never navigates by itself. Links meant
                // to stay in the page are loaded again explicitly. Branches are tested top to
                // bottom and the first match wins, so an address with both "image" and "index"
                // goes to the image viewer even if it also names a video.
                @Override
                public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                    // The superclass result is ignored. Only its side effects apply.
                    super.shouldOverrideUrlLoading(webview, url);
                    Logger.info(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url.toString());

                    if (url.contains("image") && url.contains("index")) {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        // 图片点击，打开图片浏览
                        String[] temp = url.split("=");
                        // The index is the text between the first and second '=', so
                        // "...image?index=3" gives 3. The image event is posted before the viewer
                        // opens. getData in this activity also subscribes to that event type, so
                        // it runs as well.
                        if (temp != null && temp.length >= 2) {
                            String imageIndex = temp[1];
                            Intent intent = new Intent();
                            // The event carries the article id, column, title and the tapped index
                            // for the image viewer.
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
                        // Splitting with a limit of 2 keeps everything after the first '='
                        // together, so "...video?url=A?b=1" passes "A?b=1" and its own query
                        // survives.
                        String[] VideoStrs = url.split("=", 2);
                        if (VideoStrs != null && VideoStrs.length >= 2) {
                            String Videourl = VideoStrs[1];
                            Logger.info("video", Videourl);
                            Logger.info("video", Videourl.substring(Math.max(0, Videourl.indexOf("http"))));
                            Intent intent = new Intent();
                            intent.setClass(NewsDetailActivity.this.context, VideoAliPlayerViewActivity.class);

                            intent.putExtra("url", Videourl);
                            startActivity(intent);
                        }

                    } else if (url.toLowerCase().contains("checkuserlogin".toLowerCase())) {
                        // 登录接口
                        if (!readApp.isLogins) {
                            // Users who are not logged in go to the login screen with isdetail
                            // set. Logged-in third-party accounts without a mobile number go to
                            // phone binding when isMustBingPhone is "1".
                            Intent loginIntent = new Intent(NewsDetailActivity.this.context,
                                    NewLoginActivity.class);
                            Bundle notiBundle = new Bundle();
                            notiBundle.putBoolean("isdetail", true);
                            loginIntent.putExtras(notiBundle);
                            startActivity(loginIntent);
                            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), NewsDetailActivity.this.context.getResources().getString(R.string.please_login));
                        } else {
                            // uType above 0 marks a third-party account. Binding is required only
                            // when its mobile number is empty.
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

                        // Runs in every case. It only sends data when an account exists and the
                        // page is the template, so right after the login redirect it does nothing.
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
                            // Used only when no "http:" piece was found. Failures to start an
                            // activity are swallowed in both branches.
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
                        // Before privacy consent and SDK setup, only the consent dialog appears.
                        // Accepting sets up the SDKs, checks the phone-state permission and
                        // creates the synthesizer, but does not start reading, so the user taps
                        // again.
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
                            // The link is consumed here, whatever the user chooses in the dialog.
                            return true;
                        }

                        // Other players are stopped and speech mode is marked before the voice bar
                        // shows this article's title.
                        AudioPlayerManager.stopAudio(false);
                        Logger.info("clientplayvoice", "clientplayvoice");
                        // isWebBusy goes true here so onProgressChanged does not reapply the font
                        // zoom while playback starts.
                        audioMode = false;
                        isWebBusy = true;
                        playVideoAudio();
                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();
                        voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);

                        voiceArticleTitle.setText(newsTitle);
                        layoutVoice.setVisibility(View.VISIBLE);
                        try {
                            // Speech has no seekable length, so the progress bar is emptied and
                            // hidden.
                            audioProgressBar.setMax(0);
                            audioProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Starts only when speech is not already animating, pausing native audio
                        // first. A tap during speech only refreshes the bar and does not pause.
                        if (!animationStarted) {
                            ttsStarted = false;
                            if (audioBinder != null) {
                                audioBinder.getService().pauseAudio();
                            }
                            isWebBusy = true;
                            ttsPlayController();
                        }
                    } else if (url.contains("clientplayaudio")) { // 播放声音
                        AudioPlayerManager.stopAudio(false);
                        // stopVoicePlayback also pauses the service. The service is started again
                        // below or by the toggle.
                        stopVoicePlayback();
                        audioMode = true;
                        playVideoAudio();
                        audioProgressBar.setVisibility(View.VISIBLE);
                        if (themeData56.themeGray == 1) {
                            audioProgressBar.setProgressDrawable(NewsDetailActivity.this.context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
                        }
                        // onResume already binds whenever speech is not running, so this
                        // first-bind branch runs only when that did not happen. On connection it
                        // registers this activity as listener, queues this article's audio item
                        // and plays it with the list from the extras.
                        if (audioConnection == null) {
                            Intent serviceIntent = new Intent(NewsDetailActivity.this.context, AudioService.class);
                            AudioService.startAudio(NewsDetailActivity.this.context, serviceIntent);
                            audioConnection = new ServiceConnection() {
                                @Override
                                public void onServiceConnected(ComponentName name, IBinder service) {
                                    audioBinder = (AudioService.LocalBinder) service;
                                    audioBinder.getService().addListener(NewsDetailActivity.this);
                                    // The item's title and file come from detailResponse, so it
                                    // must have loaded before the service connects.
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
                            // Until the service connects, a tap in this branch does nothing. After
                            // that, tapping this article's own item toggles pause and play, and
                            // any other item is replaced by this article's audio.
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
                        // PayUtils reads the link itself, so the address is passed on unchanged.
                        PayUtils payUtils = new PayUtils(NewsDetailActivity.this, findViewById(R.id.newsdetail_rl), NewsDetailActivity.this);
                        payUtils.handleResult(url);
                    } else if (url.contains("apppayment://")) {
                        if (ClickGuard.isFastClick()) {
                            return true;
                        }
                        // A third-party account without a mobile number also gets the
                        // phone-binding screen when binding is mandatory, and the pay dialog still
                        // opens over it.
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
                        // Subscribe_style 0 selects the first subscription screen and any other
                        // value the newer one. The column id comes from detailResponse.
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
                        // Query parameters are read once and used by the article and advertisement
                        // branches below.
                        HashMap<String, String> queryParams = StringUtils.parseUrlParams(url);

                        Logger.debug(activityName, activityName + "-0000000-");

                        // Any of these markers means an in-app content page, resolved below by
                        // path or by a server lookup.
                        if (url.contains("audioInfo") || url.contains("detailsvd") || url.contains("activeInfo")
                                || url.contains("news_detail")
                                || url.contains("special_detail")
                                || url.contains("live_detail")
                                || url.contains("link_detail")) {

                            // The id sits between "activeInfo/" and the next '_', so
                            // ".../activeInfo/57_x" gives "57". A value that is not a number
                            // becomes "0".
                            if (url.contains("activeInfo")) {
                                int index = url.indexOf("activeInfo/") + 11;
                                int endIndex = url.indexOf("_", index);
                                String activeid = url.substring(index, endIndex);
                                if (!StringUtils.isNumeric(activeid)) {
                                    activeid = "0";
                                }
                                NavigationHelper.openActivitesDetail(NewsDetailActivity.this.context, -1, activeid, "2", columnFullName, currentShareText);
                                return true;
                            }
                            // The segment between "audioInfo/" and '_' plus the post_sid resource
                            // is split on '_'. "100_200_1" gives aid 100 and id 200. Fewer than
                            // three parts leave both at 0.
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
                                // Link type 22 sends getActivityFromLinkType to the audio detail
                                // screen. A null result opens nothing.
                                bundle.putInt("ty", 22);
                                bundle.putInt("id", intID);
                                bundle.putInt("aid", intAid);
                                Intent activityFromLinkType = getActivityFromLinkType(bundle);
                                if (activityFromLinkType != null) {
                                    startActivity(activityFromLinkType);
                                }
                                return true;
                            }

                            // Same slicing as audioInfo. The first part is the id, and link type
                            // 21 chooses the screen.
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

                            // The aid parameter wins. Otherwise the part of newsid before the
                            // first '_' is used, so "123_x" gives 123, and a parse failure gives
                            // 0. With neither present, articleId keeps its current value, which
                            // starts at 0.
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

                            // With no article id the link is consumed without opening anything.
                            if (articleId == 0) {
                                return true;
                            }

                            // 先查询文章类型，再按类型打开对应详情页
                            RequestManager.getInstance().getRequest(NewsDetailService.getArticleUrl(articleId), new RequestCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    Logger.debug("jdoe", "-newsID-" + newsId);
                                    // The response is parsed into a generic map and must contain
                                    // articleType. The address captured from the tap then decides
                                    // which detail screen opens.
                                    HashMap data = JSON.parseObject(result, HashMap.class);
                                    if (data != null && data.containsKey("articleType")) {
                                        String articleType = MapUtils.getString(data, "articleType");
                                        // For news links, type "2" and type "1" have their own
                                        // screens. Any other type opens a new instance of this
                                        // activity with the id and the current column.
                                        if (url.contains("news_detail")) {
                                            if (articleType.equalsIgnoreCase("2")) {
                                                NavigationHelper.openNewsDetailFromMap(NewsDetailActivity.this.context, data);
                                            } else if (articleType.equalsIgnoreCase("1")) {
                                                NavigationHelper.openImageViewFromMap(NewsDetailActivity.this.context, data, 0);
                                            } else {
                                                //跳转新闻详情
                                                detailAdapter.contentUrl = "";
                                                // The presenter's fields are changed before the new
                                                // screen starts. Only this activity's existing
                                                // presenter sees the change.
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
                                            NavigationHelper.openSpecialNewsFromMap(NewsDetailActivity.this.context, data);
                                        } else if (url.contains("link_detail")) {
                                            // 网页详情页
                                            NavigationHelper.openLinkDetail(NewsDetailActivity.this.context, data, articleType);
                                        } else if (url.contains("live_detail")) {
                                            // 直播详情页
                                            NavigationHelper.openLivingFromMap(NewsDetailActivity.this.context, data);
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

                            // Advertisement links: type 1 opens a link page, type 2 opens a native
                            // page, and any other type does nothing.
                            int adlinkType = MapUtils.getInt(queryParams, "adLinkType");
                            // Type 1 overwrites this activity's id, picture and title with the
                            // advertisement's values, then opens them as a link page.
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
                                // Types 6 and 3 use articleLinkID as the id, and type 20 uses it
                                // as the aid. Type 6 with articleID 10 and articleLinkID 99 gives
                                // id 99 and aid 10.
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
                            // Points-mall addresses get the user id appended when logged in and
                            // open in CreditActivity.
                            Account account = ReaderApplication.getInstace().getAccountInfo();
                            String sUrl = url;
                            if (account != null) {
                                // Appended with '&', so the address is expected to already carry a
                                // query.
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
                            // Plain web addresses end up here. Non-http addresses that match no
                            // branch above are consumed with no action.
                            Logger.debug(activityName, activityName + "-2222222-");
                            // Both http and https are handled. Each path below starts an activity
                            // or reloads the page in place.
                            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {

                                // This flag keeps the link in the current page. It is loaded with
                                // referer headers and onPageFinished runs again.
                                if (url.contains("xky_newpage=0")) { // 在当前页面打开
                                    isWebBusy = false;
                                    mWebView.loadUrl(url, WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                                    return true;
                                }
                                // Addresses whose scheme UrlUtils treats as an app scheme go to an
                                // outside app. A missing handler is ignored.
                                if (!StringUtils.isEmpty(url)) {
                                    String scheme = UrlUtils.getScheme(url);
                                    if (UrlUtils.isAppScheme(scheme)) {
                                        Uri uri = Uri.parse(url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                        }
                                        return true;
                                    }
                                }

                                // With native routing on, question and topic addresses open native
                                // screens and everything else opens the generic web screen. With
                                // it off, everything opens the generic web screen.
                                if (NewsDetailActivity.this.context.getResources().getBoolean(R.bool.isOpenIntentActivity)) {

                                    // The question id is taken from "newsid=" after
                                    // "askPlusColumn?", up to the first '_', so
                                    // "...askPlusColumn?newsid=88_x" gives 88. Any parse failure
                                    // opens the address as a web page instead.
                                    if (url.contains("askPlusColumn")) {
                                        try {
                                            String newsIds = url;
                                            // Any "?version" suffix is cut off first, so it never
                                            // reaches the id.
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
                                        // Topic addresses are parsed into a topic or discussion
                                        // target. Any exception, including the number checks
                                        // below, falls back to the generic web screen.
                                        String lineStart = "=====>" + url;
                                        String newsUrl = url;
                                        try {
                                            String linkurl = newsUrl;
                                            if (newsUrl.contains("?version")) {
                                                linkurl = newsUrl.split("\\?version")[0];
                                            }
                                            int intDetailType = 1;
                                            // topicDetailType defaults to 1. Its value is cut at
                                            // "&version" when present, so
                                            // "?topicDetailType=2&version=5" gives 2.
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
                                            // The path after "topicColumn/" is split on '/'.
                                            // "1/45/678" has three parts: 45 is the topic and 678
                                            // the discussion. "1/45" has two parts and only names
                                            // the topic.
                                            String[] urlArray = linkurl.split(urlIndex)[1].replace(urlIndex, "").split("/");
                                            String topicID = "";
                                            String discussID = "";
                                            String keyword = "{";
                                            if (urlArray.length >= 3) {
                                                // 形如 topicColumn/{type}/{topicID}/{discussID}
                                                for (int i = 0; i < urlArray.length; i++) {
                                                    String s = urlArray[i];
                                                    if (i == 1) {
                                                        // The parse result is thrown away. The call only
                                                        // checks that the part is numeric, because a
                                                        // non-numeric part throws into the fallback.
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
                                                // With fewer than three parts only the topic is
                                                // used, so the keyword becomes "{topicDetailID:45}".
                                                // With fewer than two parts it stays "{".
                                                for (int i = 0; i < urlArray.length; i++) {
                                                    String s = urlArray[i];
                                                    if (i == 1) {
                                                        Integer.parseInt(urlArray[1]);
                                                        topicID = urlArray[1];
                                                        keyword += "topicDetailID:" + (urlArray[1]) + "}";
                                                    }
                                                }
                                            }

                                            // Three or more parts open the discussion screen with
                                            // the parsed ids. Otherwise the topic column screen
                                            // opens with the full address, the column id and the
                                            // detail type.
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
                    // Consumes every link, as described at the start of this method.
                    return true;
                }

            });

            // The tips stub is inflated only while the cache key "1" is not "1". Tapping the tips
            // hides them and stores "1", so they never return.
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
            // The resource voice is loaded before setVoiceParameters, which may then replace it
            // with the stored preference.
            ttsEngineName = getResources().getString(R.string.tts_voice_name);

            // The speech button is dimmed to 80 percent and the synthesizer is created up front
            // only when speech is enabled. Otherwise a synthesizer is created only after privacy
            // consent in the link handler.
            if (isTtsEnabled) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
                setVoiceParameters();
            }

            // Registered under tts_text, the name the injected script calls. This happens before
            // refreshView loads the first template, so the page can see the bridge.
            mWebView.addJavascriptInterface(new NewsDetailActivity.JsBridge(), "tts_text");
            flNewsDetailWebViewContaner.addView(mWebView);
            // A color from the app config replaces the stored theme color.
            if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
                themeData56.themeColor = readApp.configresponse.theme.themeColor;
            }
            // themeGray 0 with an empty color is changed to 2, so the branch below that calls
            // Color.parseColor never receives an empty string.
            if (themeData56.themeGray == 0 && StringUtils.isEmpty(themeData56.themeColor)) {
                themeData56.themeGray = 2;
            }

            // Gray theme: dialogColor is the gray resource and the speaker icon is desaturated.
            // Otherwise it is the configured color for 0, or the theme resource.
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

            // Each selector keeps the plain icon for the normal state and the tinted copy for the
            // three other states.
            Bitmap bt_comment = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
            BitmapDrawable db_comment = new BitmapDrawable(bt_comment);
            commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), db_comment, db_comment, db_comment));

            Bitmap bt_share = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
            BitmapDrawable db_share = new BitmapDrawable(bt_share);
            shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), db_share, db_share, db_share));
        }

        //是否点过赞
        private boolean praised = false;

        private boolean jifenSkipped;
        private int maxFontSize; //点赞是否关闭的标志

        /**
         * Shows the spinner and hides content, shows the comment count from the extras, records
         * the reading, and starts loading.
         */
        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);
            if (commentCount > 0) {
                commentNumTV.setText("" + commentCount);
            }
            commentNumTV.setVisibility((commentCount > 0 && "1".equals(getResources().getString(R.string
                    .isShowDiscussCount))) ? View.VISIBLE : View.GONE);
            // jifenSkipped keeps its starting value of false in this class, so the behavior is
            // reported on every open.
            if (!jifenSkipped) {
                commitJifenUserBehavior(newsId);  //提交积分行为
            }
            markReadStatus(newsId);
            // Reported with the article id and the codes "0" and "3" to ArticleStatReporter.
            ArticleStatReporter.getInstance(context).report(newsId + "", "0", "3");
            loadData();
        }

        /**
         * True only for a loaded response whose editorVersion is "2". Before the response arrives
         * it is false, so the cached font zoom applies.
         */
        public boolean isNewVersion() {
            return (detailResponse != null && "2".equals(detailResponse.editorVersion));
        }

        /**
         * One handler for every button in the bottom bar, the voice bar and the top bar. Most
         * cases first drop taps that come too fast through ClickGuard.
         */
        @OnClick({R.id.lldetail_back, R.id.voice_layout_controller, R.id.voice_tv_acticletitle, R.id.icon_iv_voice, R.id.ll_detail_error, R.id.img_btn_detail_share, R.id.img_right_share, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id
                .img_btn_commont_viewer, R.id.img_btn_comment_publish,
                R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.voice_layout_controller_play_pause, R.id.tv_detail_tts_play_pause_resume, R.id.img_left_navagation_back})
        public void onClick(View v) {

            switch (v.getId()) {
                // While native audio is playing the tap only toggles the service. Otherwise the
                // icon flips to match the toggle that ttsPlayController is about to make, but only
                // if speech already started and is ready.
                case R.id.icon_iv_voice:
                    if (ClickGuard.isFastClick()) return;
                    if (audioPlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayback();
                        }
                        break;
                    }
                    if (detailResponse != null && ttsStarted && ttsReady) {
                        if (animationStarted) {
                            (voiceAnimation = (AnimationDrawable) iconVoice.getDrawable()).stop();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            (voiceAnimation = (AnimationDrawable) iconVoice.getDrawable()).start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                    }
                    // Reached even when speech has not started, so the tap can start a fresh
                    // reading.
                    ttsPlayController();
                    break;
                case R.id.img_btn_detail_share:
                    if (ClickGuard.isFastClick()) return;
                    shareShow();
                    break;
                // This top-bar share button has no fast-click check, unlike the bottom one.
                case R.id.img_right_share:
                    shareShow();
                    break;
                case R.id.img_left_navagation_back:
                    finish();
                    break;
                // Retry clears the error state and reloads through the presenter. The spinner
                // shows until the next page finishes.
                case R.id.ll_detail_error:
                    if (ClickGuard.isFastClick()) return;
                    setLoading(true);
                    isPraised = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case R.id.img_btn_commont_viewer:
                    if (ClickGuard.isFastClick()) return;
                    gotoCommentActivity(false);
                    break;
                case R.id.img_btn_comment_publish:
                    if (ClickGuard.isFastClick()) return;
                    gotoCommentActivity(true);
                    break;
                // Ignored once praised. The cancel button below only shows the already-praised
                // toast, because priseOperator(false) sends nothing.
                case R.id.img_detail_praise:
                    if (ClickGuard.isFastClick()) return;
                    if (!praised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickGuard.isFastClick()) return;
                    priseOperator(false);
                    break;
                case R.id.img_btn_detail_collect:
                    if (ClickGuard.isFastClick()) return;
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    if (ClickGuard.isFastClick()) return;
                    collectOperator(false);
                    break;
                // A screen opened with the isFromGeTui extra closes through fromGetuiFinish, like
                // the back key and a right swipe.
                case R.id.lldetail_back:
                    if (ClickGuard.isFastClick()) return;
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }

                    break;
                // Closes the voice bar: native audio is shut down by the service, and speech is
                // stopped and the bar hidden.
                case R.id.voice_layout_controller:
                    //音频播放布局
                    if (ClickGuard.isFastClick()) return;
                    if (audioPlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().killAudio();
                        }
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        stopVoicePlayback();
                    }
                    break;

                // Shows the voice bar and starts, pauses or resumes speech.
                case R.id.tv_detail_tts_play_pause_resume:
                    //合成播放暂停按钮
                    if (ClickGuard.isFastClick()) return;
                    //重新开始播放逻辑
                    layoutVoice.setVisibility(View.VISIBLE);
                    ttsPlayController();
                    break;
                case R.id.voice_layout_controller_play_pause:
                    //语音播放的播放或者暂停按钮
                    if (ClickGuard.isFastClick()) return;
                    // The page's media hook runs first, then the same logic as the speaker icon.
                    playVideoAudio();
                    if (audioPlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayback();
                        }
                        break;
                    }
                    if (detailResponse != null && ttsStarted && ttsReady) {
                        if (animationStarted) {
                            (voiceAnimation = (AnimationDrawable) iconVoice.getDrawable()).stop();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            (voiceAnimation = (AnimationDrawable) iconVoice.getDrawable()).start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                    }
                    ttsPlayController();
                    break;
                // Opens the article whose audio is playing, unless it is this one.
                case R.id.voice_tv_acticletitle:
                    if (ClickGuard.isFastClick()) return;
                    if (audioBinder != null && audioBinder.getService().getCurrentItem() != null && audioBinder
                            .getService().getCurrentItem() != null && audioBinder.getService().getCurrentItem().getId().equals(newsId + "")) {
                        return;
                    }
                    Logger.debug("voiceArticleClick ", newsId + "");
                    // The map is built once from AudioService.currentNews when no map exists.
                    // articleType "0" is added only when the current item has related data.
                    if (articleMap == null && AudioService.currentNews != null) {
                        articleMap = new HashMap<>();
                        articleMap.put("countPraise", AudioService.currentNews.countPraise + "");
                        articleMap.put("fileID", AudioService.currentNews.fileId + "");
                        articleMap.put("title", AudioService.currentNews.title + "");
                        articleMap.put("abstract", AudioService.currentNews.attAbstract + "");
                        articleMap.put("version", AudioService.currentNews.version + "");
                        articleMap.put("countPraise", AudioService.currentNews.countPraise + "");
                        articleMap.put("countPraise", AudioService.currentNews.countPraise + "");
                        articleMap.put("音频文件", AudioService.currentNews.音频文件 + "");
                        articleMap.put("voiceTitle", AudioService.currentNews.音频标题 + "");
                        if (AudioService.currentNews.getRelated() != null) {
                            articleMap.put("articleType", "0");
                        }
                    }
                    onClickArticleTitle(articleMap);
                    break;
                default:
                    break;
            }
        }

        /**
         * Reads the sharing, praise and type fields of the article and hides controls to match.
         * The values must be boxed Integers, because the casts fail for any other type.
         */
        @Override
        public void getArticle(HashMap articleMap) {
            if (articleMap != null) {
                Object shareClose = articleMap.get("shareClosed");
                Object loadFontSize = articleMap.get("thumbsClosed");
                Object articleType_ = articleMap.get("articleType");
                if (null != shareClose && !"".equalsIgnoreCase(shareClose.toString())) {
                    fontSizeIndex = (int) articleMap.get("shareClosed");
                }
                if (null != loadFontSize && !"".equalsIgnoreCase(loadFontSize.toString())) {
                    maxFontSize = (int) articleMap.get("thumbsClosed");
                }
                if (null != articleType_ && !"".equalsIgnoreCase(articleType_.toString())) {
                    // For example type 65 becomes the text "65", which refreshView turns into the
                    // food template.
                    articleType = ((Integer) articleType_).intValue() + "";
                }

                //判断是否需要隐藏控件
                int counterViewsState = 0;
                // counterViewsState counts hidden groups: one shows the first spacer and two show
                // both, so the bottom bar keeps its spacing.
                if (fontSizeIndex == 1) { //隐藏分享控件
                    counterViewsState = 1;
                    share_parent_layout.setVisibility(View.GONE);
                }
                if (maxFontSize == 1) { //隐藏赞控件
                    counterViewsState += 1;
                    layout_praise.setVisibility(View.GONE);
                }
                if (counterViewsState == 1) {
                    blank_view1.setVisibility(View.VISIBLE);
                } else if (counterViewsState == 2) {
                    blank_view1.setVisibility(View.VISIBLE);
                    blank_view2.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Applies the server's praise, collect and comment counts. Logged-out users get their
         * local collect and praise records instead of the server flags.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean articlsStatCount) {
            if (articlsStatCount != null) {
                countPraise = articlsStatCount.getCountPraise();
                // Any value other than zero counts as praised.
                praised = (articlsStatCount.getIsPraise() != 0);
                showPriseBtn(articlsStatCount.getIsPraise() != 0);
                showCollectBtn(articlsStatCount.getIsCollect() != 0);
                // Closed comments hide the button. Otherwise the count shows when the resource
                // allows it and at least one comment exists.
                if (discussClosed == 1) { //评论关闭
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else { //显示评论数量
                    if ("1".equals(getResources().getString(R.string.isShowDiscussCount)) && articlsStatCount
                            .getCountDiscuss() > 0) {
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }
                    commentNumTV.setText(StringUtils.formatCount(Float.valueOf(articlsStatCount.getCountDiscuss())));
                }
                // When there are praises but the user has not praised, the praise button is tinted
                // for its pressed states.
                if (!praised && countPraise > 0) {
                    Bitmap bitmap = BitmapUtils.tint(BitmapUtils.toBitmap(getResources().getDrawable(R.drawable
                            .ic_img_detail_bottom_dianzan_nomal)), dialogColor);
                    BitmapDrawable bd = new BitmapDrawable(bitmap);
                    praiseBtn.setImageDrawable(null);
                    praiseBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable
                                    (R.drawable.ic_img_detail_bottom_dianzan_nomal),
                            bd, bd, bd));
                }


                praiseNumTV.setVisibility(countPraise > 0 ? View.VISIBLE : View.GONE);
                praiseNumTV.setText(StringUtils.formatCount(Float.valueOf(countPraise)));

                // Logged-out users' stored records override the server flags, and the field
                // praised is updated in the same call.
                if (!readApp.isLogins) {
                    //未登录的状态
                    showCollectBtn(CollectModel.getInstance().isCollected(newsId + ""));
                    showPriseBtn(praised = PriseModel.getInstance().isPrised(newsId + ""));
                    praiseNumTV.setVisibility(countPraise > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }

        /**
         * Runs on the main thread for every DataLoadEvent, including the ones this activity posts
         * for images. syncAccount asks for an account sync. Anything else triggers the
         * phone-binding check for third-party accounts.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(DataLoadEvent dataLoadEvent) {
            if (dataLoadEvent != null && dataLoadEvent.syncAccount) {
                syncAccountToWebView();
            } else {
                Account account = getAccountInfo();
                if (account != null && account.getuType() > 0) {
                    //手机绑定验证
                    Intent intent = new Intent();
                    if (getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        if (StringUtils.isEmpty(account.getMobile())) {
                            Bundle bundle = new Bundle();
                            boolean isBing = true;
                            bundle.putBoolean("isBingPhone", isBing);  //是绑定手机号
                            bundle.putBoolean("isChangePhone", false); //不是更改手机号
                            intent.putExtras(bundle);
                            intent.setClass(context, NewRegisterActivity2.class);
                            startActivity(intent);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources()
                                    .getString(R.string.please_bing_phone_msg));
                        }
                    }
                }
            }
        }

        /**
         * Called by the two-second timer or directly. Removing the callback stops a queued timer
         * from running after a direct call.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            handler.removeCallbacks(hideTipsRunnable);
        }

        /**
         * 左滑进入评论界面
         */
        @Override
        public void leftMoveEvent() {
            // A left swipe opens the comment list unless comments are closed.
            if (discussClosed != 1) {
                gotoCommentActivity(false);
            }
        }

        public void loadData() {
            // The presenter is bound to this view once. Its results come back through refreshView,
            // getArticle, getArticleStatCount and showError.
            if (detailAdapter == null) {
                detailAdapter = new NewsDetailPresenter(columnID, newsId, articleSource, articleTag);
                detailAdapter.setView(this);
            }
            // The template check, the stat count and the article itself are requested in this
            // order each time, including retries.
            detailAdapter.checkTemplate();
            detailAdapter.loadStatCount(String.valueOf(newsId));
            detailAdapter.loadArticle(newsId, columnID);
        }

        /**
         * Opens login when logged out and logged-out comments are not allowed, phone binding when
         * it is required, and the comment screen otherwise. An activity is always started.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            if (!readApp.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                //没有登录
                intent.setClass(context, NewLoginActivity.class);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources()
                        .getString(R.string.please_login));
            } else {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty
                        (getAccountInfo().getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    boolean isBing = true;
                    bundle.putBoolean("isBingPhone", isBing);  //是绑定手机号
                    bundle.putBoolean("isChangePhone", false); //不是更改手机号
                    intent.putExtras(bundle);
                    intent.setClass(context, NewRegisterActivity2.class);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources()
                            .getString(R.string.please_bing_phone_msg));
                } else {
                    intent.setClass(context, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isInput);
                    bundle.putInt("newsid", newsId);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 0);
                    // Articles with both activity start and end times are passed as type 7, the
                    // rest as 0. Without a response no type is passed.
                    if (detailResponse != null) {
                        if (detailResponse.活动开始时间 != null && detailResponse.活动结束时间 != null) {
                            bundle.putInt("articleType", 7);
                        } else {
                            bundle.putInt("articleType", 0);
                        }
                    }
                    bundle.putString("columnFullName", columnFullName);
                    intent.putExtras(bundle);
                }
            }
            // Started for every branch, so the login and binding toasts come with their screens.
            startActivity(intent);
        }

        @Override
        public void onBackPressed() {
            // The superclass finishes the activity first. The cached article.js under the local
            // template folder is then deleted, and its result is only logged.
            super.onBackPressed();
            String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" +
                    File.separator + "localClientTemplate/android";

            Logger.debug("folderName: ", folderName + "/article.js");
            try {
                // Any failure while deleting is swallowed.
                File file = new File(folderName + "/article.js");
                boolean delete = file.delete();
                Logger.debug("delete", "" + delete);
            } catch (Exception e) {
            }
            this.finish();
        }

        private boolean hasPraised = false;
        // 阅读进度
        private String questionStartTimeKey = "提问开始时间";

        /**
         * Chooses a detail screen by the map's articleType. Unknown types open nothing.
         */
        public void onClickArticleTitle(HashMap<String, String> extraMap) {
            String articleType = MapUtils.getString(extraMap, "articleType");
            if (extraMap == null) {
                return;
            }
            int columnId = columnID;
            // Type "4" opens the question screen only when the question start time is present, not
            // empty and not "null". Otherwise type "4" opens as a link.
            String questionStartTime = extraMap.get(questionStartTimeKey);
            //        点击提问跳转提问界面的跳转条件：
            //（1）文章类型为"4"；
            //（2）文章对象中的提问开始时间字段存在且不为空；
            if (articleType.equalsIgnoreCase("4") && questionStartTime != null
                    && !"null".equalsIgnoreCase(questionStartTime) && questionStartTime.length() > 0) {
                NavigationHelper.openAskDetail(context, extraMap);
            }
            else if (articleType.equalsIgnoreCase("0")) {
                NavigationHelper.openNewsDetailWithColumn(context, extraMap, columnId);
            } else if (articleType.equalsIgnoreCase("2")) {
                NavigationHelper.openNewsDetailFromMap(context, extraMap);
            } else if (articleType.equalsIgnoreCase("1")) {
                NavigationHelper.openImageViewFromMap(context, extraMap, columnId);
            } else if (articleType.equalsIgnoreCase("3")) {
                NavigationHelper.openSpecialNewsFromMap(context, extraMap);
            } else if (articleType.equalsIgnoreCase("4")) {
                NavigationHelper.openLinkFromMap(context, extraMap, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                NavigationHelper.openLivingFromMap(context, extraMap);
            } else if (articleType.equals("7")) {
                NavigationHelper.openNewsDetailWithColumn(context, extraMap, columnId);
            } else if (articleType.equals("8")) {
                NavigationHelper.openLinkFromMap(context, extraMap, articleType);
            }

        }

        /**
         * Nothing beyond the superclass. The orientation is read but not acted on.
         */
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            int orientation = newConfig.orientation;
        }

        /**
         * Tears down in order: it resumes stats timing, uploads the view time, cancels requests,
         * stops the web view and speech, unbinds audio, unregisters from events, and stops the
         * service.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            Logger.debug("newsDetailService", "newsDetailService:" + isLiked);
            // When a timing restart is pending for this same article, the reporter resumes timing
            // the detail page.
            try {
                if (StatisticsReporter.TrackState.restartPending
                        && StatisticsReporter.TrackState.newsId == newsId) {
                    StatisticsReporter.getInstance(readApp).resumeTiming("文章详情页");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 关闭新闻详情页的时候，向服务器提交上次看的文章的时间等信息
            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                // The view record is hand-built JSON with the start and end seconds and their
                // difference, so 1000 and 1075 give a duration of 75. Every value is numeric, so
                // no quoting is needed.
                if (clientInfoPresenter == null) {
                    clientInfoPresenter = new ClientInfoPresenter();
                }
                long cur_time = System.currentTimeMillis() / 1000;
                String strJson = "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + loadStartTime + "\",\"news_view_duration_end\":\"" + cur_time + "\",\"news_view_duration\":\"" + (cur_time - loadStartTime) + "\"}";
                clientInfoPresenter.upload("news_page_view", strJson);
            }
            // Pending presenter requests are cancelled so their callbacks do not reach a destroyed
            // screen.
            if (detailAdapter != null) {
                detailAdapter.cancelRequests();
            }

            // The shared audio data is kept while native audio still plays after this screen
            // closes.
            if (!audioPlaying) {
                readApp.audioMapData = null;
            }
            onDestroyWebView(flNewsDetailWebViewContaner, mWebView);
            // stopVoicePlayback also pauses any bound audio, then the synthesizer is stopped and
            // destroyed. Errors are ignored.
            if (speechSynthesizer != null) {
                stopVoicePlayback();
                try {
                    speechSynthesizer.stopSpeaking();
                    speechSynthesizer.destroy();
                } catch (Exception e) {
                }

            }
            commitDataBackAnalysis(columnFullName, columnID + "");
            // The listener is removed before the binder reference is dropped and the service is
            // unbound.
            if (audioConnection != null) {
                if (audioBinder != null) {
                    audioBinder.getService().removeListener(this);
                }
                audioBinder = null;
                unbindService(audioConnection);
            }
            // Pairs with the register in initViews.
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, NewsDetailService.class));
        }


        /**
         * The back key goes through fromGetuiFinish only for screens opened with isFromGeTui.
         * Otherwise the default handling applies.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        /**
         * Pauses speech and reports the end of a viewing with the reading progress.
         */
        @Override
        protected void onPause() {
            super.onPause();
            resetVoiceState();
            try {
                Logger.debug("NewsDetailShareShow", newsTitle + shareSummary);
                String article_url = "";
                // Audio pages use the audio address form. The image ratio resource picks layout 1
                // when it contains "1.3", and 2 otherwise.
                if (audioMode) { // 音频
                    String scaleStr = getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
                    boolean isWide = scaleStr.contains("1.3") ? true : false;
                    int showWide = isWide ? 1 : 2;
                    article_url = "https://h5.newsapp.example/api/".replace("api/", "") + "audioInfo/" + newsId + "_" + columnID + "_" + showWide + "_" + getResources().getString(R.string.post_sid) + ".html";
                } else {
                    article_url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                }
                blankState = maxScrollY;
                // Scrollable height is content height times scale minus view height. With content
                // 4000, scale 1, a view of 1000 and a maximum scroll of 1500, progress is
                // 1500/3000, giving "0.5000".
                int contentHeight = (int) ((mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight()));
                int ReadAreaPading = (int) ((mWebView.getContentHeight() * mWebView.getScale()
                        - mWebView.getHeight() - blankState));
                // 阅读进度为当前位置/总体高度(总体高度=总体高度*缩放倍数-界面高度)
                if ((contentHeight < 10 || ReadAreaPading < 10)) {
                    // When less than 10 pixels can be scrolled, or less than 10 remain below the
                    // deepest point, the page counts as fully read.
                    readProgress = "1";
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("0.0000");
                    readProgress = decimalFormat.format(blankState
                            / (mWebView.getContentHeight() * mWebView.getScale()
                            - mWebView.getHeight()));
                }
                // false marks the end of a viewing. onResume sends true with the same address for
                // the start.
                StatisticsReporter.getInstance(readApp).trackPageDuration(false,
                        newsId + "", columnID + "", columnFullName, newsTitle,
                        article_url, readProgress + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reports the start of a viewing, resumes paused speech, and binds to AudioService when
         * speech is not running.
         */
        @Override
        protected void onResume() {
            super.onResume();
            try {
                Logger.debug("NewsDetailShareShow", newsTitle + shareSummary);
                String article_url = "";
                if (audioMode) { // 音频
                    String scaleStr = getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
                    boolean isWide = scaleStr.contains("1.3") ? true : false;
                    int showWide = isWide ? 1 : 2;
                    article_url = "https://h5.newsapp.example/api/".replace("api/", "") + "audioInfo/" + newsId + "_" + columnID + "_" + showWide + "_" + getResources().getString(R.string.post_sid) + ".html";
                } else {
                    article_url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                }
                StatisticsReporter.getInstance(readApp).trackPageDuration(true,
                        newsId + "", columnID + "", columnFullName, newsTitle,
                        article_url, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Speech paused by onPause is resumed with its animation. Speech the user paused
            // before leaving looks the same here and is resumed too.
            if (ttsStarted && !animationStarted) {
                resumeTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
            // When speech is not running, the first resume binds the service. If the service
            // already holds an item with a non-empty address, the voice bar state is marked as
            // playing and refreshed.
            if (!ttsStarted) {
                if (audioConnection == null) {
                    Intent intent = new Intent(context, AudioService.class);
                    AudioService.startAudio(context, intent);
                    audioConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            audioBinder = (AudioService.LocalBinder) service;
                            audioBinder.getService().addListener(NewsDetailActivity.this);
                            // An empty address means nothing is queued, so the bar stays hidden.
                            if (audioBinder.getService().getCurrentItem() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurrentItem().getUrl())) {
                                Logger.debug("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentItem().getUrl() + "A");
                                audioPlaying = true;
                                audioBinder.getService().refreshAudioViews();
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                        }
                    };
                    bindService(intent, audioConnection, Service.BIND_AUTO_CREATE);
                } else if (audioBinder != null && audioBinder.getService().getCurrentItem() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurrentItem().getUrl())) {
                    Logger.debug("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentItem().getUrl() + "A");
                    audioPlaying = true;
                    audioBinder.getService().refreshAudioViews();
                }
            }

        }

        /**
         * Passes the trade number returned by the tip payment to the page's appreciateResult.
         */
        public void payCallback(boolean zailing, String out_trade_no) {
            Logger.debug(BaseAppCompatActivity.activityName, "payCallback:" + out_trade_no);
            if (mWebView != null) {
                isWebBusy = false;
                mWebView.loadUrl(
                        "javascript: appreciateResult('" + out_trade_no + "')", WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * 点赞
         */
        public void priseOperator(boolean canPrise) {
            // true sends the praise event, type "2", and news analytics when enabled. false only
            // shows the already-praised toast.
            if (canPrise) {
                StatisticsReporter.getInstance(readApp).trackPraise();//点赞统计打点
                EventModel.getInstance().postEvent(newsId + "", "0", "2", "0", new RequestCallback<EventResponse>() {
                    @Override
                    public void onSuccess(EventResponse response) {
                        // On success the praise is saved locally, the count comes from the
                        // response, and the cancel button shows. Errors are ignored.
                        hasPraised = PriseModel.getInstance().savePrise(context, newsId + "");
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.prise_sucess));
                        praiseNumTV.setText(response.getCountPraise() + "");
                        showPriseBtn(true);
                        AnalyticsReporter.getInstance().reportArticleLike(columnFullName, newsId + "");
                    }

                    @Override
                    public void onError(EventResponse response) {
                        //点赞不用处理错误
                    }

                    @Override
                    public void onStart() {
                    }
                });

                // 新闻阅读分析
                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                    // The user id is sent only when logged in, and otherwise it is empty. The
                    // article address is the news form.
                    Account account = getAccountInfo();
                    String user_id = "";
                    if (readApp.isLogins && (account != null)) {
                        user_id = String.valueOf(account.getUid());
                    }
                    String article_url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                    NewsAnalytics newsAnalytics = NewsAnalytics.getInstance(context);
                    newsAnalytics.setUserInfo(user_id, "", "", "", String.valueOf(newsId),
                            StringUtils.isBlank(article_url) ? "" : article_url,
                            getResources().getString(R.string.news_analytics_organization_id));
                    newsAnalytics.sendPraise();
                }

            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.had_prise));
            }
        }

        /**
         * Receives the article response and loads the matching local template.
         */
        @Override
        public  void refreshView(Object info) {
            // Tip amount, tip text and the comments-closed flag are refreshed from the response.
            if (null != info) {
                detailResponse = (NewsDetailResponse) info;
                payAmount = detailResponse.praiseAmount;
                praiseDescription = detailResponse.praiseDescription;
                discussClosed = detailResponse.discussClosed;
            }
            // The title and abstract from the response are used only when no abstract came with
            // the extras. A missing abstract becomes a default built from three string resources.
            if (StringUtils.isBlank(newsAbstract) && detailResponse != null) {
                newsAbstract = detailResponse.attAbstract;
                if (newsAbstract == null || newsAbstract.toString().equals("")) {
                    newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
                }
                newsTitle = detailResponse.title;
                Logger.debug("refreshView 1 newsTitle ", newsTitle);
            }

            // All templates load from the app's private files folder through a file URL.
            String filePath = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            // articleType is set by getArticle. If this runs first, the type is blank and the news
            // template is used.
            if (StringUtils.isBlank(articleType) || !articleType.equals("65")) {
                if (StringUtils.isBlank(articleType) || !articleType.equals("70")) {
                    // The news template gets its state through query parameters: sid, column,
                    // active flag, speech switch, network, login, device id, theme, font, share
                    // apps and base URL.
                    String loginInfo = "";
                    Account account = getAccountInfo();
                    if (account != null) {
                        loginInfo = "&uid=" + account.getUid()
                                + "&uname=" + (StringUtils.isBlank(account.getFullName()) ? "" : account.getFullName());
                    }
                    // 手机网络状况
                    String netStatus = NetworkUtils.isWifi(context) ? "WIFI" : "no";
                    String templateTheme = "";
                    String shareType = "";
                    // The first character of the color is dropped, so "#E53935" is sent as
                    // "E53935".
                    if (themeData56.themeColor != null && !themeData56.themeColor.equals("")) {
                        templateTheme = themeData56.themeColor;
                        templateTheme = themeData56.themeColor.substring(1, templateTheme.length());
                    }
                    // 判断设备中已安装的第三方分享app
                    boolean wx = AppInstallUtils.isInstalled(context, "com.tencent.mm");
                    // The two package checks become two 0/1 flags joined by a comma, for example
                    // "1,0" when only the first is installed.
                    boolean qq = AppInstallUtils.isInstalled(context, "com.tencent.mobileqq");
                    String wxFlag = wx ? "1" : "0";
                    String qqFlag = qq ? "1" : "0";
                    shareType = wxFlag + "," + qqFlag;

                    // The base URL is percent-encoded so it fits in one query value.
                    String baseUrl = "https://h5.newsapp.example/api/".replace("/api/","");
                    String baseUrlCode = URLEncoder.encode(baseUrl);

                    templateUrl = filePath + "news_detail.html?"
                            + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                            + "&cid=" + columnID + "&isactive=" + isActive + "&showvoice="
                            + context.getString(R.string.isShowSpeechTSS) + "&netStatus=" + netStatus
                            + loginInfo + "&deviceID=" + PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext())
                            + "&themeColor=" + templateTheme + "&themeGray=" + themeData56.themeGray + "&placeVoice=" + themeData56.placeVoice
                            + (StringUtils.isBlank(getResources().getString(R.string.font_name)) ? "" : ("&fontName=" + (getResources().getString(R.string.font_name))))
                            + "&thirdType=" + shareType + "&baseUrl=" + baseUrlCode;
                } else {
                    templateUrl = filePath + "content_template_gift.html";
                }
            } else {
                templateUrl = filePath + "food_template.html";
            }

            // The scale is appended with '&', the same way for every template.
            if (audioMode) {
                templateUrl = templateUrl + "&audioImageScale=" + audioImageScale;
            }
            Logger.debug("TEMPLATE_URL", "" + templateUrl);
            // The page loads with referer headers built from whatever URL is shown at that moment.
            mWebView.loadUrl(templateUrl, WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
        }

        /**
         * A right swipe closes the screen, the same way as the back button.
         */
        @Override
        public void rightMoveEvent() {
            if (fromGetui) {
                fromGetuiFinish();
            } else {
                finish();
            }
        }

        /**
         * 更新语音播放进度
         */
        @Override
        public void setAudioProgressBar(int progress) {
            // Progress updates are applied only while native audio is the active player. The
            // maximum below is always applied.
            if (audioPlaying) {
                audioProgressBar.setProgress(progress);
            }
        }

        @Override
        public void setAudioProgressBarMax(int max) {
            audioProgressBar.setMax(max);
        }

        private int currentPosition = 0;

        /**
         * The edge theme is set before the superclass inflates the layout, so it applies to the
         * new views. Then the top bar is laid out for one of the two toolbar modes.
         */
        @Override
        public void setContentView(int layoutResId) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResId);
            // The theme object is fetched again if the field was not set yet.
            if (null == themeData56) {
                themeData56 = (ThemeData) ReaderApplication.applicationContext;
            }
            // Topped-toolbar mode shows the right share icon, colors the toolbar and status bar,
            // and hides the left back button and title.
            if (context.getResources().getBoolean(R.bool.detailToolbarTopping)) {
                img_right_share.setVisibility(View.VISIBLE);
                if (context.getResources().getBoolean(R.bool.isChangeImageColor)) {
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), context.getResources().getColor(R.color.imgColor)));
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.imgColor)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.imgColor)));
                }
                GradientDrawable gradientDrawable = new GradientDrawable();
                GradientDrawable pressBackground = new GradientDrawable();
                // When toolbar_bg equals theme_color, dialogColor is used unless a detail toolbar
                // color is configured and turned on.
                if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                    gradientDrawable.setColor(dialogColor);
                    int tooColor = context.getResources().getColor(R.color.detailToolbarColor);
                    if (tooColor != 0 && context.getResources().getBoolean(R.bool.isOpenToolbarColr)) {
                        mToolbar.setBackgroundColor(tooColor);
                        mLineV.setBackgroundColor(tooColor);
                        ScreenUtils.setStatusBarColor(this, tooColor);
                    } else {
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                } else {
                    int tooColor = context.getResources().getColor(R.color.detailToolbarColor);
                    if (tooColor != 0 && context.getResources().getBoolean(R.bool.isOpenToolbarColr)) {
                        mToolbar.setBackgroundColor(tooColor);
                        mLineV.setBackgroundColor(tooColor);
                        ScreenUtils.setStatusBarColor(this, tooColor);
                    } else {
                        gradientDrawable.setColor(getResources().getColor(R.color.toolbar_bg));
                    }
                    ScreenUtils.setStatusBarColor(this, getResources().getColor(R.color.toolbar_bg));
                    if (themeData56.themeGray == 1) {
                        gradientDrawable.setColor(dialogColor);
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                }
                pressBackground.setColor(getResources().getColor(R.color.icon_selector_press));
                // In the gray theme the back, share and home icons are tinted white over the gray
                // background. Otherwise they follow the image color or the gray resource.
                if (themeData56.themeGray == 1) {
                    if (mLeftIv != null) {
                        mLeftIv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, gradientDrawable, pressBackground, pressBackground, pressBackground));
                    }
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.white)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), context.getResources().getColor(R.color.white)));
                } else {
                    if (mLeftIv != null) {
                        mLeftIv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, gradientDrawable, pressBackground, pressBackground, pressBackground));
                        int colorPrimary = getResources().getColor(R.color.toolbar_bg);
                        int colorAccent = getResources().getColor(R.color.white);
                        if (context.getResources().getBoolean(R.bool.isChangeImageColor)) {
                            tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), context.getResources().getColor(R.color.imgColor)));
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.imgColor)));
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.imgColor)));
                        } else {
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.gray_888888)));
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.gray_888888)));
                        }
                    }
                }
                // The toolbar does not fit system windows. The status bar height is added below as
                // top padding to the content.
                topToolbar.setFitsSystemWindows(false);
                topToolbar.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.INVISIBLE);
                tv_title.setVisibility(View.GONE);
                if (context.getResources().getBoolean(R.bool.isShowImageView)) {
                    tvHomeImg.setVisibility(View.VISIBLE);
                } else {
                    tvHomeImg.setVisibility(View.GONE);
                }

            } else {
                // Without a topped toolbar, the plain back button and title show, and the status
                // bar gets dark text.
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.GONE);
                //设置手机状态栏字体颜色
                ScreenUtils.setDarkStatusBarText(this);
                ScreenUtils.resetStatusBar(this);
            }
            // Padding is added only when a status bar height is known.
            int statusBarHeight = getStatusBarHeight();
            if (statusBarHeight > 0) {
                DensityUtils.setTopPadding(vNewsDetailContent, statusBarHeight);
            }

        }

        /**
         * Switches the status bar and the loading indicator between the loading and loaded looks.
         */
        @Override
        public void setLoading(boolean isLoading) {
            // Once loaded, and without a topped toolbar, the status bar turns white to match the
            // page.
            if (isLoading == false) {
                if (!context.getResources().getBoolean(R.bool.detailToolbarTopping)) {
                    ScreenUtils.setStatusBarColorRes(this, R.color.white);
                }
            } else {
                // During loading the status bar is reset and then colored by the same rules as
                // setContentView.
                ScreenUtils.resetStatusBar(this);

                if (context.getResources().getBoolean(R.bool.detailToolbarTopping)) {
                    if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                        int tooColor = context.getResources().getColor(R.color.detailToolbarColor);
                        if (tooColor != 0 && context.getResources().getBoolean(R.bool.isOpenToolbarColr)) {
                            mToolbar.setBackgroundColor(tooColor);
                            mLineV.setBackgroundColor(tooColor);
                            ScreenUtils.setStatusBarColor(NewsDetailService.NewsDetailActivity.this, tooColor);
                        } else {
                            ScreenUtils.setStatusBarColor(NewsDetailService.NewsDetailActivity.this, dialogColor);
                        }
                    } else {
                        int tooColor = context.getResources().getColor(R.color.detailToolbarColor);
                        if (tooColor != 0 && context.getResources().getBoolean(R.bool.isOpenToolbarColr)) {
                            mToolbar.setBackgroundColor(tooColor);
                            mLineV.setBackgroundColor(tooColor);
                            ScreenUtils.setStatusBarColor(NewsDetailService.NewsDetailActivity.this, tooColor);
                        } else {
                            ScreenUtils.setStatusBarColor(NewsDetailService.NewsDetailActivity.this, getResources().getColor(R.color.toolbar_bg));
                        }
                        if (themeData56.themeGray == 1) {
                            ScreenUtils.setStatusBarColor(NewsDetailService.NewsDetailActivity.this, dialogColor);
                        }
                    }
                }
            }
            // The indicator is updated on the UI thread, so presenter callbacks can call this from
            // any thread.
            runOnUiThread(() -> {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(isLoading?View.VISIBLE:View.GONE);
            });
        }

        /**
         * Only a non-null detail replaces the title, picture, id and column.
         */
        public void setNewsSimpleDetail(NewsSimpleDetail newsDetail) {
            this.newsDetail = newsDetail;
            if (newsDetail != null) {
                this.newsTitle = newsDetail.title;
                this.leftImageUrl = newsDetail.pic1;
                this.newsId = newsDetail.fileID;
                this.columnID = newsDetail.columnID;
            }
        }

        /**
         * Despite its name, paused true means audio started, as the existing comment says. Either
         * way, the page receives a duration event and the icon flips.
         */
        @Override
        public void setPlayerPause(boolean paused) {
            // Any call from the service marks native audio as the active player, so the voice
            // buttons toggle the service from then on.
            audioPlaying = true;
            if (paused) {//播放了
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                autoPlay = true;


                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.flag = 1;
                // Another article's item reports duration "0" and not playing. This article's
                // item, or no binder at all, reports the service's duration text.
                if (audioBinder != null && !audioBinder.getService().getCurrentItem().getId().equals(newsId + "")) {
                    audioDurationEvent.isCurPlaying = false;
                    audioDurationEvent.duration = "0";
                } else {
                    audioDurationEvent.isCurPlaying = true;
                    audioDurationEvent.duration = AudioService.durationText;
                }
                loadAudioDurationToWebView(audioDurationEvent);

                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            } else { //暂停了
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                autoPlay = false;

                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.flag = 1;
                audioDurationEvent.isCurPlaying = false;

                // When paused, the page always gets not playing, and the duration only for this
                // article.
                if (audioBinder != null && !audioBinder.getService().getCurrentItem().getId().equals(newsId + "")) {
                    audioDurationEvent.duration = "0";
                } else {
                    audioDurationEvent.duration = AudioService.durationText;
                }
                loadAudioDurationToWebView(audioDurationEvent);

                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        /**
         * Called by the service to show its bar. Setting audioPlaying sends later button taps to
         * the service.
         */
        @Override
        public void showAudio(String title) {
            audioPlaying = true;
            voiceArticleTitle.setText(title);
            layoutVoice.setVisibility(View.VISIBLE);
        }

        /**
         * Shows exactly one of the two collect buttons and tints the pressed icon on the cancel
         * button each time.
         */
        public void showCollectBtn(boolean hasCollected) {
            collectBtn.setVisibility(hasCollected ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(hasCollected ? View.VISIBLE : View.GONE);

            Bitmap bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            Bitmap tmp = BitmapUtils.tintBitmap(bitmap, dialogColor);
            BitmapDrawable drawable = new BitmapDrawable(tmp);
            collectCancleBtn.setBackgroundDrawable(drawable);
        }

        /**
         * Posted to the UI thread so presenter callbacks can call it from any thread.
         */
        @Override
        public void showContentLayout(boolean show) {
            runOnUiThread(() -> {
                mLayoutNewDetal.setVisibility(show ? View.VISIBLE : View.GONE);
            });
        }

        /**
         * The error layout is shown or hidden on the UI thread. In the gray theme its image gets a
         * filter with zero saturation.
         */
        @Override
        public void showError(boolean showError, Throwable e) {
            runOnUiThread(() -> {
                layoutError.setVisibility(showError ? View.VISIBLE : View.GONE);
                if (showError && themeData56.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    errorIv.setColorFilter(grayColorFilter);
                }
            });
        }

        /**
         * Builds the share address and shows the share dialog, created on first use.
         */
        public void shareShow() {
            // 标题为空时不支持分享
            if (newsTitle == null || newsTitle.equals("")) {
                return;
            }
            // With isShowWxMinProgram on, sharing waits until the page has finished loading, so the
            // capture shows the article. Before that it returns before any dialog is shown.
            if (getResources().getBoolean(R.bool.isShowWxMinProgram)) {
                if (!pageFinished) {
                    return;
                } else {
                    // The earlier capture is freed without a toast before a new one is taken.
                    distroyWxBitmap(new EventMessages.SuccessMessageEvent(false, ""));
                    shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                    // The root view's drawing cache provides the bitmap, which replaces the one
                    // just created.
                    shareView = getWindow().getDecorView().getRootView();
                    shareView.setDrawingCacheEnabled(true);
                    shareView.buildDrawingCache();
                    shareBitmap = shareView.getDrawingCache();
                }
            }
            Logger.log("NewsDetailShareShow", newsTitle + this.shareSummary);
            // Passed to the dialog as its extra type argument.
            String extraTyp = "0";

            String shareUrl;
            if (audioMode)//音频新闻分享
            {
                // Like onPause, "1.3" in the ratio resource gives layout 1, otherwise 2. Article 5
                // in column 9 gives "5_9_1".
                String shareRoot = getResources().getString(R.string.listThreeArticalImageShowNormalRatio).contains("1.3") ? "1" : "2";
                String articleId = newsId + "_" + columnID + "_" + shareRoot;
                shareUrl = "https://h5.newsservice.example/api/".replace("api/", "") + "audioInfo/" + articleId + "_" + getResources().getString(R.string.post_sid) + ".html";
            } else {
                shareUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            }

            // The dialog is built once. Later calls show the same dialog with the title, address
            // and capture from the first call.
            if (shareAlertDialog == null) {
                shareAlertDialog = new NewShareAlertDialog(context, columnFullName, this,
                        this.newsTitle,  newsAbstract, "0", extraTyp, newsId + "",
                        newsId + "", (!StringUtils.isEmpty(currentShareText) ? currentShareText : leftImageUrl),
                        BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0, true)), shareUrl, null);
                // The poster option depends on isShowNewsPoster, unless hidePoster is set.
                shareAlertDialog.setShowPoster(hidePoster ? false : context.getResources().getBoolean(R.bool.isShowNewsPoster));
                // Audio shares use target type "22". The rest use the article type.
                shareAlertDialog.setTargetType(audioMode ? "22" : articleType);
                shareAlertDialog.show();
            } else {
                shareAlertDialog.show();
            }
        }


		ClientInfoPresenter presenter;
		Pattern amountPattern;

		/**
		 * Consumes touches on the voice bar, so they do not reach the web view underneath.
		 */
		@OnTouch({ R.id.layout_voice })
		public boolean onTouchEvent(View v) {
			return true;
		}

		/**
		 * JavaScript calls arrive on a web view thread, not the UI thread, so each method that
		 * touches views or lists posts its work with runOnUiThread.
		 */
		public class JsBridge {

			@JavascriptInterface
			public void getJsTag(String key) {

				// A blank key leaves the current selector list in place.
				if (!StringUtils.isBlank(key)) {
					jsTag = key;
				}
			}

			/**
			 * The page's pause request: native audio is toggled when it is active, otherwise
			 * speech is paused through resetVoiceState.
			 */
			@JavascriptInterface
			public void pauseTtsPlay() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AudioPlayerManager.isPlaying = false;
						// Setting the request flag lets resetVoiceState pause speech even when the
						// start and animation flags alone would not trigger it.
						isVoicePlayRequested = true;
						if (audioPlaying) {
							if (audioBinder != null) {
								audioBinder.getService().togglePlayback();
							}
						} else {
							resetVoiceState();
						}
					}
				});
			}

			/**
			 * Older text format: parts joined by "&&" are split into sentences, which are appended
			 * to ttsSegments and ttsItems. Nothing is cleared, so repeated calls add more
			 * sentences.
			 */
			@JavascriptInterface
			public void getTTSText(final String ttsStr) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Logger.d(NewsDetailActivity.activityName, NewsDetailActivity.activityName+ "-get Js TTS Text-" + ttsStr);
						// 按句末标点把段落拆成句子
						Pattern pattern = Pattern.compile("[;。？！?!]");
						// "A&&B" gives parts "A" and "B". Each part is split separately.
						ttsPlaybackParts = ttsStr.split("&&");
						for (int i = 0; i < ttsPlaybackParts.length; i++) {
							String str = ttsPlaybackParts[i];
							Logger.d(NewsDetailActivity.activityName, NewsDetailActivity.activityName+ "-str---------tts:" + str);
							// The matcher walks the same delimiters in order, so each sentence
							// gets back the mark that ended it.
							Matcher matcher = pattern.matcher(str);
							String[] split = pattern.split(str);
							if(split.length>0){
								for (int j = 0; j < split.length; j++) {
									// "A。B？C" splits into A, B, C. The finds return 。 and ？ and
									// then nothing, giving "A。", "B？", "C". Pattern.split drops
									// trailing empty strings, so "A。" yields only "A。".
									if(matcher.find()){
										split[j] =  split[j] +  matcher.group();
									}
								}
							}
							for(int j=0;j<split.length;j++){
								String sentence = null;
								if(split[j]!= null){
									sentence = split[j].trim();
								}
								// Only non-blank trimmed sentences are kept. Each is tagged with
								// the index of its part.
								if(sentence!=null && !StringUtils.isEmpty((sentence.trim()))){
									Logger.d(NewsDetailActivity.activityName, NewsDetailActivity.activityName + "-strttsSingle------:" + sentence);
									TtsContentBean ttsContentBean = new TtsContentBean(i + "", sentence);
									ttsSegments.add(sentence);
									ttsItems.add(ttsContentBean);
								}
							}
							// Non-empty parts are also kept whole in ttsContents.
							if(!StringUtils.isEmpty(str)){
								Logger.d(NewsDetailActivity.activityName, NewsDetailActivity.activityName + "-strtts:"+str);
								ttsContents.add(str);
							}
						}
						for (String showStr : ttsContents) {
							Logger.d(NewsDetailActivity.activityName, NewsDetailActivity.activityName +"-tts-content:" + showStr);
						}
					}
				});
			}

			/**
			 * The injected script's callback. It replaces both lists with the sentences received.
			 */
			@JavascriptInterface
			public void getTTSTextNew(final String[] str) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Logger.d(NewsDetailActivity.activityName, NewsDetailActivity.activityName + "-get Js TTS Text-" + str);
						// A null or empty array leaves the earlier lists, so a failed extraction
						// keeps the previous text. Empty strings from the split, such as after a
						// final full stop, stay in the list, and playNextSegment skips them.
						if (str != null && str.length > 0) {
							ttsContents.clear();
							ttsSegments.clear();
							for (int i = 0; i < str.length; i++) {
								ttsContents.add(str[i]);
								ttsSegments.add(str[i]);
							}

						}
					}
				});
			}

		}

		/**
		 * Starts, pauses or resumes speech for the voice buttons and links.
		 */
		public void ttsPlayController() {
			// Nothing happens before the article response or while the script is being injected.
			if (detailResponse == null || !ttsReady) {
				return;
			}
			// Once speech has started, the animation flag decides pause or resume. Otherwise
			// playback restarts from the first sentence.
			if (ttsStarted) {
				if (animationStarted) {
					Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName+"--tts - pause");
					pauseVoicePlayback();
				} else {
					Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName+"--tts - resume");
					resumeTts();
				}
			} else {
				Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName+"--tts - start paly");
				currentSentenceIndex = 0;
				// With the index just set to 0, only the size check decides. An empty list hides
				// the bar, stops, and shows the nothing-to-play toast.
				if (currentSentenceIndex <= ttsSegments.size() && ttsSegments.size()>0) {
					Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName+ ",currentTTSContent:" + currentText);
					playNextSegment();
				} else {
					layoutVoice.setVisibility(View.GONE);
					stopVoicePlayback();
					ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), NewsDetailActivity.this.getResources().getString(R.string.detail_nothave_playcontent));
					return;
				}
			}
		}


		/**
		 * 更改点赞ui
		 *
		 * @param isPraise
		 */
		public void showPriseBtn(boolean isPraise) {
			// The count label shows again unless praise is closed, meaning maxFontSize is 1.
			if (praiseNumTV.getVisibility() != View.VISIBLE && maxFontSize != 1) {
				praiseNumTV.setVisibility(View.VISIBLE);
			}
			// Exactly one of the two praise buttons is visible. The cancel button gets the tinted
			// pressed icon.
			praiseBtn.setVisibility(isPraise ? View.GONE : View.VISIBLE);
			praiseCancleBtn.setVisibility(isPraise ? View.VISIBLE : View.GONE);
			Bitmap updateBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
			Bitmap updateBitmap2 = BitmapUtils.tintBitmap(updateBitmap, dialogColor);
			@SuppressWarnings("deprecation")
			BitmapDrawable drawable= new BitmapDrawable(updateBitmap2);
			praiseCancleBtn.setBackgroundDrawable(drawable);
		}

		/**
		 * Sticky, so the last posted event is delivered when registering. A true flag runs the
		 * page's subChangeTog.
		 */
		@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
		public void subFreshH5(EventMessages.TextFlagEvent eventMessages) {
			// A false flag, or no web view yet, does nothing.
			if (eventMessages.flag) {
				if (mWebView != null) {
					isWebBusy = false;
					mWebView.loadUrl("javascript: subChangeTog()", WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
				}
			}

		}

		/**
		 * Returning false leaves every touch to the web view's own handling.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}


		/**
		 * The activity theme returned to the base class.
		 */
		@Override
		protected int getThemeRes() {
			return R.style.TopicDetailTheme;
		}


		/**
		 * The enter and finish animations are on, and the base class toolbar is off because the
		 * layout has its own bar.
		 */
		@Override
		protected boolean isFinishAnimEnabled() {
			return true;
		}


		@Override
		protected boolean isEnterAnimEnabled() {
			return true;
		}


		@Override
		protected boolean isToolbarEnabled() {
			return false;
		}


		@Override
		protected String getTitleText() {
			return null;
		}


		/**
		 * The layout that holds every bound view listed in this class.
		 */
		@Override
		protected int getLayoutId() {
			return R.layout.activity_newdetail;
		}


		@Override
		protected boolean isFullScreen() {
			return false;
		}

		/**
		 * Posted to the UI thread so presenter callbacks can show toasts from any thread.
		 */
		@Override
		public void showToast(final String info) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), info);
				}
			});
		}


		@Override
		public void initAudioList(boolean autoPlay,
				ArrayList<HashMap<String, String>> audioList) {

		}


		/**
		 * Called by the service when audio is shut down. The bar hides and the voice buttons go
		 * back to controlling speech.
		 */
		@Override
		public void stopandKillAudio() {
			audioPlaying = false;
			layoutVoice.setVisibility(View.GONE);
		}

		public void getArticleStatDy(ArticleStatDyBean response) {

		}


		@Override
		public void onNetConnected(NetworkUtils.NetType type) {

		}


		@Override
		public void onNetDisConnect() {

		}

		public void onItemClick(View v) {

		}

		/**
		 * Shows the tip amount dialog. It cannot be cancelled by the back key or an outside tap,
		 * only by its close and cancel buttons.
		 */
		public void showPayDialog() {
			MaterialDialog pay = new MaterialDialog.Builder(context)
			.customView(R.layout.home_pay_view2, false)
			.cancelable(false)
			.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication
					.getInstace().getTypeface())
			.show();
			// The amount is read from detailResponse again, so the default field value is used
			// only before any response.
			payAmount =  detailResponse.praiseAmount;
			if (pay.getWindow() != null) {
				pay.getWindow().setBackgroundDrawable(
						this.getResources().getDrawable(
								R.drawable.md_transparent));
			}
			View customView = pay.getCustomView();
			if (null != customView) {
				ImageView image = (ImageView) customView
						.findViewById(R.id.pay_view_iv);
				EditText et2 = (EditText) customView
						.findViewById(R.id.pay_view_amount_tv2);
				final EditText et = (EditText) customView
						.findViewById(R.id.pay_view_amount_tv);
				ImageView close = (ImageView) customView
						.findViewById(R.id.pay_view_close_iv);
				// The amount is shown rounded half up to two decimals, so "1.5" shows as 1.50.
				Double payAmount1 = Double.parseDouble(payAmount);

				et.setText(""+new BigDecimal(payAmount1.doubleValue()).setScale(2,
						BigDecimal.ROUND_HALF_UP));

				// Limits the amount field to at most 10000, two decimals and 10 characters.
				// Returning "" rejects the typed text, returning dest.subSequence(dstart, dend)
				// keeps the replaced range unchanged, and the last return accepts the input.
				et.setFilters(new InputFilter[]{new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start, int end,
							Spanned dest, int dstart, int dend) {
						String sourceText = source.toString();
						String destText = dest.toString();
						// Deletions arrive as empty source text and are returned as "".
						if (TextUtils.isEmpty(sourceText)){
							return "";
						}
						// Only digits and dots pass this pattern. It is compiled again for every
						// keystroke.
						amountPattern = Pattern.compile("([0-9]|\\.)*");
						Matcher matcher = amountPattern.matcher(source);
						// When a point already exists: a second point is rejected, a result above
						// 10000 is rejected, and a third decimal digit is rejected.
						if (destText.contains(".")) {
							// 判断输入的是数字或者"."
							if (!matcher.matches()) {
								return "";
							} else {
								// 在已经有"."的情况下，输入"."则不合法
								if (".".equals(source)) {
									return "";
								}
								//判断输入完毕后是否大于10000
								Double textValue = Double.parseDouble(destText + sourceText);
								// The check joins the text as if typed at the end, for example
								// "9999.9" plus "9" is read as 9999.99.
								if (textValue > 10000) {
									return dest.subSequence(dstart, dend);
								} else {
									// 限制小数点后的数字有两位
									int index = destText.indexOf(".");
									int len = dend - index;
									if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
										String[] split = dest.toString().split("\\.");
										// With the cursor before the point, the integer part is
										// rebuilt with the new text and rejected above 10000.
										// After the point, an existing two-digit fraction blocks
										// more digits.
										if (dstart <= dest.toString().indexOf(".")) {
											//光标在小数点之前
											if (dend > 0) {
												Double previousVaule = Double.parseDouble(split[0].substring(0, dend - 1) + sourceText + split[0].substring(dend - 1, split[0].length()));
												if (previousVaule > 10000) {
													return "";
												}
											}
										} else {//光标在小数点之后
											if (split.length > 1 && split[split.length - 1].length() >= 2) {//小数点后已有两位
												return "";
											}
										}
									}
									// len is the distance from the point to the end of the
									// replaced range.
									if (len > 10) {
										return dest.subSequence(dstart, dend);
									}
								}
							}
						} else {
							//第一位是小数点.
							if (source.equals(".") && dest.toString().length() == 0) {
								// A point typed into an empty field becomes "0.".
								return "0.";
							} else {
								//金额不能大于10000
								if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
									// Without a point, a value already above 10000 accepts no more
									// digits.
									return "";
								}
								//输入前金额大于10000不允许继续输入
								String[] split = dest.toString().split("\\.");
								// Without a point indexOf returns -1, so the cursor is never
								// before it and the else branch applies.
								if (dstart <= dest.toString().indexOf(".")) {
									if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
										return dest.subSequence(dstart, dend);
									}
								} else {
									if (split.length > 1 && split[split.length - 1].length() >= 2) {//小数点后已有两位
										return "";
									} else if (source.equals(".") && dest.toString().length() - dstart > 2) {
										return "";
									}
								}
							}
						}
						// Final checks: a total longer than 10 characters, or a value above 10000,
						// is rejected. Otherwise the typed text is accepted.
						if ((destText + sourceText).length() > 10) {//总长度不超过10
							return dest.subSequence(dstart, dend);
						} else {
							Double resultValue = Double.parseDouble(destText + sourceText);
							if (resultValue > 10000) {
								return dest.subSequence(dstart, dend);
							} else {
								return dest.subSequence(dstart, dend) + sourceText;
							}
						}
					}
				}});

				// Both the close icon and the cancel text only dismiss the dialog.
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pay.dismiss();
					}
				});
				final TextView tv = (TextView) customView
						.findViewById(R.id.pay_view_sure_tv);
				// Confirm removes commas, parses the amount, and shows the no-amount toast for
				// empty or zero values.
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						payAmount = et.getText()
								.toString().trim();
						if (!StringUtils.isEmpty(payAmount)) {
							// The comma-free text is rebuilt by splitting on commas and joining
							// the pieces, so "1,000" becomes "1000".
							if (payAmount.contains(",")) {
								payAmount.replaceAll("\\,", "");
								String[] split = payAmount.split("\\,");
								String payAmountNoComma = "";
								for (String splitStr : split) {
									payAmountNoComma += splitStr;
								}
								payAmount = payAmountNoComma;
							}
							// Double.valueOf also accepts input like "0." typed through the
							// filter, which parses as zero.
							double parseDouble = Double.valueOf(payAmount);
							if (parseDouble <= 0) {
								ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), NewsDetailActivity.this.context.getResources().getString(R.string.pay_no_amount_tip));
							} else {
								// Only amounts from just above zero up to 9999.99 close the
								// dialog. 10000 passes the filter but leaves the dialog open with
								// no message.
								if (parseDouble > 0 && parseDouble <= 9999.99) {
									pay.dismiss();
									// 未登录时先跳转登录页
									if (getAccountInfo() == null) {
										// Without an account the login screen opens with the
										// redirect flag set.
										Intent intent = new Intent(
												NewsDetailActivity.this.context,
												NewLoginActivity.class);
										Bundle bundle = new Bundle();
										bundle.putBoolean("isdetail", true);
										bundle.putBoolean("isRedirectLogin", true);
										intent.putExtras(bundle);
										NewsDetailActivity.this.startActivity(intent);
										ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), NewsDetailActivity.this.context.getResources()
												.getString(R.string.please_login));
									}
								}
							}
						} else {
							ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), NewsDetailActivity.this.context.getResources().getString(R.string.pay_no_amount_tip));
						}
					}
				});
				final TextView tv1 = (TextView) customView
						.findViewById(R.id.pay_view_cancel_tv);
				tv1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						pay.dismiss();
					}
				});
				// The gray theme desaturates the dialog image and grays both amount fields.
				if (themeData56.themeGray == 1) {
					// 灰色主题下去掉图片饱和度并把金额置灰
					ColorMatrix cm = new ColorMatrix();
					cm.setSaturation(0);
					image.setColorFilter(new ColorMatrixColorFilter(cm));
					et.setTextColor(context.getResources().getColor(R.color.one_key_grey));
					et2.setTextColor(context.getResources().getColor(R.color.one_key_grey));
				}
				// Both action texts use the theme color.
				tv1.setTextColor(dialogColor);
				tv.setTextColor(dialogColor);
			}
			// Returns false, so key events are never consumed here. With cancelable set to false,
			// the back key still does not close the dialog.
			pay.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
						event.getRepeatCount();
					}
					return false;
				}
			});
		}
	
    }
}
