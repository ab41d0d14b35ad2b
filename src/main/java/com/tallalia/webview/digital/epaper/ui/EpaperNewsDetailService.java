/*
 * Shows one e-paper article: a do-nothing started Service wraps an activity that renders the
 * article in a WebView from a local HTML template, handles the bottom-bar actions (praise,
 * collect, comment, share) and reads the article aloud with a speech synthesizer while
 * highlighting the spoken sentence. Control runs initParams, then initViews (WebView, clients,
 * synthesizer, JS bridge), then initData and loadData; the presenter calls back into refreshView
 * and getArticleStatCount. When the page finishes, the TTS text is pulled out of the page through
 * the tts_text bridge, split into sentences, and played one at a time, each completion advancing
 * shared cursor fields. The activity starts the Service in initViews and stops it in onDestroy.
 */
package com.tallalia.webview.digital.epaper.ui;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activity.VideoAliPlayerViewActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.bean.QRCodeBean;
import com.tallalia.webview.comment.ui.CommentActivity;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.WebViewCustomClient;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.ImageViewActivity;
import com.tallalia.webview.newsdetail.LinkAndAdvDetailService;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.bean.ArticleStatDyBean;
import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;
import com.tallalia.webview.newsdetail.bean.TtsContentBean;
import com.tallalia.webview.newsdetail.model.CollectModel;
import com.tallalia.webview.newsdetail.model.DataLoadEvent;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.newsdetail.view.ArticleView;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaper.presenter.EPaperNewsDetailPresenter;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.analytics.NewsAnalytics;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.util.AppInstallUtils;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.TypefaceTextView;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Every lifecycle callback only delegates to the superclass or logs, so the service does no work
 * of its own. EpapaerNewsDetailActivity starts it in initViews and stops it in onDestroy, so it is
 * running for as long as a detail screen is alive.
 */
public class EpaperNewsDetailService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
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
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("NewsDetailService", "onStartCommand start id " + startId + " : "
                + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Implements ArticleView so EPaperNewsDetailPresenter can drive it (setLoading, showError,
     * showContentLayout, refreshView, getArticleStatCount). The OnTouchListener set on the WebView
     * returns false, so pinch handling lives in dispatchTouchEvent instead. The views below are
     * bound by ButterKnife and are used directly in setContentView, initViews and the callbacks.
     */
    public static class EpapaerNewsDetailActivity extends BaseActivity implements ArticleView,
            View.OnTouchListener {
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @BindView(R.id.i_digital_error_layout)
        public LinearLayout layoutError;
        @BindView(R.id.i_digital_error_iv)
        ImageView errorIv;
        @BindView(R.id.i_head_loading)
        public AVLoadingIndicatorView nfProgressBar;
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @BindView(R.id.webview_detail)
        public WebView mWebView;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        //语音悬浮框内容
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        AnimationDrawable voiceAnimation;
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        public RelativeLayout layout_firsttips;
        @BindView(R.id.img_right_share)
        ImageView img_right_share;
        @BindView(R.id.tv_home_title)
        TextView tv_title;
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        @BindView(R.id.v_digital_news_detail_content)
        View vDigitalNewsDetailContent;
        @BindView(R.id.iv_left)
        ImageView mLeftIv;

        public static int fontSizeZoomRange = 5;
        /**
         * Static, so it is shared by every instance of this activity: refreshView overwrites it on
         * each load, and shouldOverrideUrlLoading compares the WebView's URL against it when the
         * page asks for a login check.
         */
        private static String currentUrl = "";

        EPaperNewsDetailPresenter articlePresenter;

        private ArrayList<HashMap<String, String>> articleInfoList = new ArrayList<HashMap<String, String>>();

        private int newsId;
        private int columnId;
        private String newsTitle;
        private String leftImageUrl;
        private String sharePic;

        public String articleType;
        private NewsDetailResponse newsDetail;
        private boolean isPraised = false;
        private int praiseCount = 0;
        private String articleVersion = "";
        /**
         * Distance in pixels between the first two fingers, taken when the second finger lands;
         * dispatchTouchEvent compares it with mPointDistance2, taken when one of the two lifts.
         */
        private double mPointDistance1 = 0D;
        private double mPointDistance2 = 0D;
        /**
         * Both arrays are indexed by the same font level 0..3 kept in mCache under
         * "detailFontSize": this one supplies the label shown in the toast, and fontsizeArr
         * supplies the code passed to the page's zoomFont function.
         */
        private String[] fontSizeArray = {"小", "中", "大", "超大"};
        private String[] fontsizeArr = {"sm", "md", "lg", "hg"};

        /**
         * Created during activity construction, so its runnables run on the main thread; it is
         * used only to delay hiding the first-show tips.
         */
        private Handler handler = new Handler();
        /**
         * Set in initViews from R.string.isShowSpeechTSS ("1" enables). When it is false the
         * synthesizer is not created at startup.
         */
        private boolean enableTTS = false;
        /**
         * True between onSpeakBegin or onSpeakResumed and a pause or stop; it decides whether a
         * toggle pauses or resumes.
         */
        private boolean isTtsPlaying = false;
        /**
         * Set only when onPause itself paused playback, so onResume resumes speech the user was
         * hearing and leaves speech the user paused alone.
         */
        private boolean isTtsPausedByPause = false;
        private boolean isPageFinished = false;
        /**
         * Created in initViews when TTS is enabled, or after the privacy dialog is accepted; every
         * TTS method checks it for null.
         */
        private SpeechSynthesizer speechSynthesizer;
        /**
         * Default voice. initViews replaces it with R.string.tts_voice_name, and
         * configureTtsParams replaces it again with the saved preference if one exists.
         */
        private String voiceName = "vixm";
        private SharedPreferences ttsPrefs;
        private int mBufferIndex = 0;
        private int mSpeakIndex = 0;
        /**
         * Selects the cloud branch in configureTtsParams; no shown code changes it.
         */
        private String engineType = "cloud";

        /**
         * One entry per paragraph of the page text, replaced wholesale by the JS bridge;
         * changeWebViewFontColor searches these paragraphs for the spoken sentence.
         */
        private List<String> ttsParagraphs = new ArrayList<String>();
        /**
         * The sentences to speak, in order. currentIndexP indexes this list, and ttsContentBeans
         * is kept parallel to it (same index, same sentence).
         */
        private List<String> ttsTextList = new ArrayList<String>();
        /**
         * Each bean pairs one sentence with the index of its paragraph as a string, which
         * changeWebViewFontColor parses into the <p> index it highlights.
         */
        private List<TtsContentBean> ttsContentBeans = new ArrayList<TtsContentBean>();
        /**
         * True from onSpeakBegin until completion, an error or stopTts; when it is false a play
         * tap starts again from sentence 0 instead of toggling pause.
         */
        private boolean isTtsActive;
        private String currentTTSContent = null;
        /**
         * Index into ttsTextList of the sentence being spoken. onCompleted increments it, and
         * stopTts and a fresh start reset it to 0.
         */
        private int currentIndexP = 0;
        /**
         * Paragraph index last found by changeWebViewFontColor. If a sentence is not found, the
         * previous value is kept and reused in the highlight script.
         */
        private int currentIndexPTemp = 0;
        private int currentTTSPosition = 0;
        /**
         * mStringCursor (paragraph) and mSentenceCursor (sentence) are where the next highlight
         * search starts. Searching forward from the last match keeps a repeated sentence from
         * being matched to its first occurrence in the article.
         */
        private int mStringCursor = 0;
        private int mSentenceCursor = 0;
        private boolean isPageFinishedFlag = false;
        private int fontsizeZoomRangeFlag = 0;
        private int progressSum = 100;
        private int progressCurrent = 0;
        /**
         * Cleared at the start of loadTtsParagraphs and set at its end; while it is false the play
         * controls do nothing.
         */
        private boolean isContentReady;

        private String newsAbstract = "";
        private String columnUrl;
        /**
         * Copied from the article detail in refreshView. A value of 1 hides the comment button and
         * count in getArticleStatCount.
         */
        private int discussClosed = 0;
        private int commentCount = 0;
        /**
         * Theme tint chosen in initViews: grey for the grey theme, the parsed theme colour for
         * theme 0, otherwise R.color.theme_color. It colours counts, icons, the progress indicator
         * and the status bar.
         */
        public int dialogColor;
        ClientInfoPresenter clientInfoPresenter;
        /**
         * Epoch seconds recorded in initViews; onDestroy subtracts it from the end time to report
         * view duration.
         */
        long viewStartTime;
        private String columnFullName = "";
        /**
         * Screenshot captured by shareShow for the share dialog. screenshotView keeps the view
         * whose drawing cache backs it, so distroyWxBitmap can release both.
         */
        private Bitmap shareBitmap;
        private View screenshotView;
        /**
         * The cast requires the application context object to implement ThemeData, otherwise
         * construction throws ClassCastException.
         */
        private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        /**
         * Built in initData as the epaper_detail URL for this article. The logged-in
         * checkuserlogin branch reloads it with a uid appended.
         */
        private String newsUrl;
        /**
         * Set when the page requests a login check and cleared by postUserInfoToHtml once the user
         * info has been pushed to the page.
         */
        public boolean isLoginReturn = false;

        /**
         * Registered on the WebView under the name "tts_text"; the script built by requestTtsText
         * calls tts_text.getTTSText with all paragraph texts joined by "&&".
         */
        public class TtsJsBridge {
            @JavascriptInterface
            public void getTTSText(final String text) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug(activityName, activityName + "-get Js TTS Text-" + text);
                        // Lists are emptied before refilling so a second call, for example after
                        // another page finish, does not append duplicate sentences.
                        ttsTextList.clear();
                        ttsContentBeans.clear();
                        ttsParagraphs = new ArrayList<String>();

                        // Sentence terminators: ASCII semicolon plus full-width and ASCII question
                        // and exclamation marks and the full-width full stop. Each matched mark is
                        // kept with its sentence.
                        String regEx = "[;。？！?!]";
                        Pattern pt = Pattern.compile(regEx);

                        // String.split drops trailing empty pieces, so text ending in "&&" adds no
                        // empty paragraph, and a paragraph that itself contains "&&" is counted as
                        // two.
                        String[] strtt = text.split("&&");
                        if (strtt != null && strtt.length > 0) {
                            for (int i = 0; i < strtt.length; i++) {
                                String str = strtt[i];
                                Matcher matcher = pt.matcher(str);
                                // split and the matcher walk the same string, so the j-th mark
                                // found belongs after the j-th piece. With "A。。B" the pieces are
                                // "A", "" and "B", which become "A。", "。" and "B" (the third find
                                // fails).
                                String[] strttSingles = pt.split(str);
                                if (strttSingles.length > 0) {
                                    for (int j = 0; j < strttSingles.length; j++) {
                                        //每句后面拼接标点符号
                                        if (matcher.find()) {
                                            strttSingles[j] = strttSingles[j] + matcher.group();
                                        }
                                    }
                                }
                                //去除空字符串
                                if (strttSingles.length > 0) {
                                    // Only non-blank trimmed pieces become sentences, so
                                    // ttsTextList and ttsContentBeans stay the same length and
                                    // blank sentences are never queued.
                                    for (int j = 0; j < strttSingles.length; j++) {
                                        String strttSingle = null;
                                        if (strttSingles[j] != null) {
                                            strttSingle = strttSingles[j].trim();
                                        }
                                        if (strttSingle != null && !StringUtils.isEmpty(strttSingle.trim())) {
                                            Logger.debug(activityName, activityName + "-strttSingle:" + strttSingle);
                                            // "" + i records the paragraph's position in the "&&"
                                            // list, which is the <p> index the highlight script
                                            // targets when every <p> produced text.
                                            TtsContentBean ttsContentBean = new TtsContentBean("" + i, strttSingle);
                                            ttsTextList.add(strttSingle);
                                            ttsContentBeans.add(ttsContentBean);

                                        }
                                    }
                                }
                                Logger.debug(activityName, activityName + "-strtts:" + str);
                                // The untrimmed paragraph is stored even when it produced no
                                // sentences, keeping ttsParagraphs indexes aligned with the
                                // paragraph numbers in the beans.
                                ttsParagraphs.add(str);
                            }
                        }
                    }
                });


            }
        }

        /**
         * Must run after the synthesizer is created and after ttsPrefs is loaded, because every
         * branch reads ttsPrefs. Speed, pitch and volume are read as strings with "50" as the
         * default, and the stream type defaults to "3". The output is set to a wav file under the
         * external storage root.
         */
        private void configureTtsParams() {
            if (speechSynthesizer != null) {
                // 清空参数
                speechSynthesizer.setParameter("params", null);

                // 根据合成引擎设置相应参数
                if (engineType.equals("cloud")) {
                    speechSynthesizer.setParameter("engine_type",
                            "cloud");
                    // 设置在线合成发音人
                    voiceName = ttsPrefs.getString("voice_name_preference",
                            voiceName);
                    Logger.debug(activityName, activityName + "-voicer:" + voiceName);
                    speechSynthesizer.setParameter("voice_name", voiceName);

                    // 设置合成语速
                    speechSynthesizer.setParameter("speed",
                            ttsPrefs.getString("speed_preference", "50"));
                    // 设置合成音调
                    speechSynthesizer.setParameter("pitch",
                            ttsPrefs.getString("pitch_preference", "50"));
                    // 设置合成音量
                    speechSynthesizer.setParameter("volume",
                            ttsPrefs.getString("volume_preference", "50"));
                } else {
                    // In the non-cloud branch the voice is cleared, and speed, pitch and volume
                    // are not set here.
                    speechSynthesizer.setParameter("engine_type",
                            "local");
                    // 设置本地合成发音人为空
                    speechSynthesizer.setParameter("voice_name", "");
                }
                //设置播放器音频流类型
                speechSynthesizer.setParameter("stream_type", ttsPrefs.getString(
                        "stream_preference", "3"));
                // 设置播放合成音频时请求音频焦点
                speechSynthesizer.setParameter("request_audio_focus", "true");
                speechSynthesizer.setParameter("audio_format", "wav");
                speechSynthesizer.setParameter("tts_audio_path",
                        Environment.getExternalStorageDirectory() + "/msc/tts.wav");
            }
        }

        /**
         * A code of 0 is treated as a successful initialisation; any other code is shown to the
         * user in a toast and the synthesizer reference is kept.
         */
        private InitListener ttsInitListener = new InitListener() {
            @Override
            public void onInit(int code) {
                Logger.verbose(activityName, "InitListener init() code = " + code);
                if (code != 0) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                            "初始化失败,错误码：" + code);

                }
            }
        };

        /**
         * Synthesizer callbacks are the only place isTtsActive becomes true. Together with the
         * pause and resume helpers they keep isTtsPlaying and the play button label in step with
         * the engine.
         */
        private SynthesizerListener ttsListener = new SynthesizerListener() {
            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
                mBufferIndex = percent;
            }

            @Override
            public void onCompleted(SpeechError speechError) {

                // On a clean finish the highlight is removed and the next sentence is queued. With
                // three sentences currentIndexP goes 0, 1, 2, 3; at 3 the test 3 <= 2 fails, so
                // cursors are reset, the voice panel is hidden and stopTts runs.
                if (speechError == null) {
                    //播放完毕
                    Logger.debug(activityName, activityName + ",onCompleted-currentIndexP:" + currentIndexP + " ,sum: " + (ttsParagraphs.size()-1));

                    clearTtsHighlight();
                    currentIndexP++;
                    if (currentIndexP <= ttsTextList.size() -1) {
                        playNextTts();
                    }else {
                        isTtsActive = false;
                        mStringCursor = 0;
                        mSentenceCursor = 0;
                        setPlayButtonText(getResources().getString(R.string.detail_playing));
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                    }

                } else {
                    //播放出错
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), speechError.getPlainDescription(true));
                }
                // Runs on every completion, including right after playNextTts started the next
                // sentence; onSpeakBegin is what sets the flag back to true.
                isTtsActive = false;
            }

            //播放开始的回调
            @Override
            public void onSpeakBegin() {
                Logger.debug(activityName, activityName + "--tts - start - play" + "-mTtsListener");
                isTtsActive = true;
                isTtsPlaying = true;
                setPlayButtonText(getResources().getString(R.string.detail_pause));
            }

            //暂停播放的回调
            @Override
            public void onSpeakPaused() {
                Logger.debug(activityName, activityName + "--tts - start - pause" + "-mTtsListener");
                isTtsPlaying = false;
                setPlayButtonText(getResources().getString(R.string.detail_going));
            }

            //播放进度的回调
            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // Stores the spoken percentage of the current sentence. Highlighting is done per
                // whole sentence in changeWebViewFontColor, not from this progress.
                mSpeakIndex = percent;
                Logger.debug(activityName, activityName + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
            }

            //恢复播放的回调，表示从暂停到恢复了播放的状态
            @Override
            public void onSpeakResumed() {
                Logger.debug(activityName, activityName + "--tts - start - resume" + "-mTtsListener");
                isTtsPlaying = true;
                setPlayButtonText(getResources().getString(R.string.detail_pause));
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {

            }
        };

        /**
         * Locates the sentence being spoken inside ttsParagraphs and highlights it in the page.
         * Tracing ["A。B？","C"] with currentTTSContent "B？" from cursors 0: bean 0 "A。" does not
         * match; bean 1 "B？" matches with paragraph index "0"; paragraph 0 contains it at offset
         * 2, so start=2, end=4, currentIndexPTemp=0, mStringCursor=0, mSentenceCursor=1. If
         * nothing matches, start and end stay 0 and the script wraps an empty string in the last
         * paragraph found.
         */
        private void changeWebViewFontColor() {
            int start = 0;
            int end = 0;
            if (ttsTextList != null && ttsTextList.size() > 0) {
                boolean found = false;
                for (int i = mSentenceCursor; i < ttsTextList.size(); i++) {
                    TtsContentBean ttsContentBean = ttsContentBeans.get(i);
                    Logger.debug(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentContent:" + currentTTSContent);
                    Logger.debug(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + ttsContentBean.getIndex() + ",content:" + ttsContentBean.getContent());
                    String currentPStr = null;
                    String indexPStr = null;
                    // A sentence matches a bean only by exact content. With a null
                    // currentTTSContent, indexPStr stays null and no paragraph is searched.
                    if (currentTTSContent != null) {
                        if (ttsContentBean.getContent().equals(currentTTSContent.trim())){
                            indexPStr = ttsContentBean.getIndex();
                        } else {
                            indexPStr = "";
                        }
                    }
                    Logger.debug(activityName, activityName + ",changeWebViewFontColor-indexPStr:" + indexPStr);
                    if (!StringUtils.isEmpty(indexPStr) && ttsParagraphs != null) {

                        for (int k = mStringCursor; k < ttsParagraphs.size(); k++) {

                            if (ttsParagraphs.get(k) != null) {
                                currentPStr = ttsParagraphs.get(k).trim();
                            }
                            // Offsets are taken in the trimmed paragraph, the first occurrence at
                            // or after the paragraph cursor wins, and the search stops there.
                            if (!StringUtils.isEmpty(currentPStr) && currentPStr.indexOf(currentTTSContent) != -1) {
                                currentIndexPTemp = Integer.valueOf(indexPStr);
                                Logger.debug(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-after:" + currentIndexPTemp + ",currentIndexP:" + currentIndexP);
                                Logger.debug(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentPStr:" + currentPStr);
                                Logger.debug(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent:" + currentTTSContent);
                                start = currentPStr.indexOf(currentTTSContent);
                                end = start + currentTTSContent.length();
                                mStringCursor = k;
                                mSentenceCursor = i;
                                Logger.debug(activityName, activityName + ",changeWebViewFontColor-start-end:" + start + ",end:" + end);
                                found = true;
                                break;

                            }

                        }
                    }
                    if (found) {
                        break;
                    }
                }
            }
            Logger.debug(activityName, activityName + ",changeWebViewFontColor-start:" + start + ",end:" + end);

            // The script takes the currentIndexPTemp-th <p> inside #doc-content-div, reads its
            // plain innerText, and rewrites innerHTML with the first occurrence of
            // substring(start,end) wrapped in a <speaker id="speakingSpan"> with a highlight
            // background. Any other markup inside that paragraph is replaced by plain text.
            String setSpeakTTSJS = "function doChangeTTSText(){\n" +
                    "                            var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "                            var textEle = doc_content_div_element.getElementsByTagName('p')[" + currentIndexPTemp + "];\n" +
                    "                            var text = textEle.innerText;\n" +
                    "                            var befText = text.substring(" + start + ", " + end + ");\n" +
                    "                            var aftText ='<speaker id=\\\"speakingSpan\\\" style = \\\"background:#0de9d7;padding-top:4px;padding-bottom:4px;\\\">'+befText+'</speaker>';\n" +
                    "                            textEle.innerHTML = text.replace(befText, aftText);}\n" +
                    "                            doChangeTTSText()";

            // evaluateJavascript is used when DeviceUtils allows it and returns the script's value
            // to the callback; otherwise the script runs through a javascript: URL with referer
            // headers, which returns nothing.
            if (DeviceUtils.canEvaluateJavascript())
                mWebView.evaluateJavascript(setSpeakTTSJS, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger.debug(activityName, activityName + ",changeWebViewFontColor:" + value);
                    }
                });
            else
                mWebView.loadUrl("javascript:" + setSpeakTTSJS, WebViewHelper.buildRefererHeaders(mWebView.getUrl()));

            //控制webview滚动
            scrollToSpeakingText();
        }


        /**
         * Animates html and body so the top of #speakingSpan sits 30 px below the viewport top,
         * over 1000 ms. The script calls $, so it depends on the template page defining it.
         */
        private void scrollToSpeakingText() {
            String webviewAutoScrollJS = "function webviewAutoScroll(){\n" +
                    "                    $('html, body').animate({\n" +
                    "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                    "                     },1000);\n" +
                    "                     }\n" +
                    "                     webviewAutoScroll()";
            if (DeviceUtils.canEvaluateJavascript())
                mWebView.evaluateJavascript(webviewAutoScrollJS, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger.debug(activityName, activityName + ",webViewAutoScroll:" + value);
                    }
                });
            else
                mWebView.loadUrl("javascript:" + webviewAutoScrollJS, WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
        }

        /**
         * Removes every <speaker> opening and closing tag from the whole content div with a regex,
         * keeping the text inside. Called before moving to the next sentence and from stopTts, so
         * at most one span exists at a time.
         */
        private void clearTtsHighlight() {
            //还原字体高亮
            String clearSpeakTTSJS = "function doClearTTSText(){\n" +
                    "var contentElement = document.getElementById('doc-content-div');\n" +
                    "var contentHTML = contentElement.innerHTML;\n" +
                    "contentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};\n" +
                    "doClearTTSText()";
            if (DeviceUtils.canEvaluateJavascript())
                mWebView.evaluateJavascript(clearSpeakTTSJS, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger.debug(activityName, activityName + ",changeWebViewFontColor:" + value);
                    }
                });
            else{
                mWebView.loadUrl("javascript:" + clearSpeakTTSJS, WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * resumeTts and pauseTts update isTtsPlaying and the label at once rather than waiting for
         * the engine's callbacks, which set the same values again.
         */
        private void resumeTts() {
            if (speechSynthesizer != null) {
                speechSynthesizer.resumeSpeaking();
                isTtsPlaying = true;
                setPlayButtonText(getResources().getString(R.string.detail_pause));
            }
        }

        private void pauseTts() {
            if (speechSynthesizer != null) {
                speechSynthesizer.pauseSpeaking();
                isTtsPlaying = false;
                setPlayButtonText(getResources().getString(R.string.detail_playing));
            }
        }

        /**
         * Full reset: all cursors return to 0 so the next start speaks sentence 0 and searches
         * from the first paragraph. The highlight is cleared even without a synthesizer, but the
         * label only changes when one exists.
         */
        private void stopTts() {
            isTtsActive = false;
            currentIndexP = 0;
            currentIndexPTemp = 0;
            mStringCursor = 0;
            mSentenceCursor = 0;
            clearTtsHighlight();
            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                isTtsPlaying = false;
                setPlayButtonText(getResources().getString(R.string.detail_playing));
            }
        }

        /**
         * Html.fromHtml turns the sentence into plain text (tags dropped, entities decoded) before
         * speaking. A return value of 0 from startSpeaking is treated as success and is the only
         * case in which the sentence is highlighted.
         */
        private void startTtsSpeaking(String str) {
            int ret = 0;
            if (speechSynthesizer != null) {
                str = Html.fromHtml(str).toString();
                ret = speechSynthesizer.startSpeaking(str, ttsListener);

                if (ret == 0) {
                    changeWebViewFontColor();

                }
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_notsuccess_playvoice));
            }
        }


        /**
         * Posting to the UI thread lets the synthesizer callbacks and the click handlers share one
         * way of updating the label, whatever thread they run on.
         */
        private void setPlayButtonText(final String str) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDetailTTSPlayPauseResume.setText(str);
                }
            });

        }

        /**
         * Collects the innerText of every <p> in #doc-content-div, joins them with "&&" and hands
         * the result to the tts_text bridge. The reply arrives later in TtsJsBridge.getTTSText, so
         * ttsTextList is still empty when this method returns.
         */
        private void requestTtsText() {
            String getTTSSpeakText = "function doGetTTSText(){\n" +
                    "var pTextArr = new Array();\n" +
                    "var doc_content_div_element = document.getElementById('doc-content-div');\n" +
                    "var paras = doc_content_div_element.getElementsByTagName('p');" +
                    "for (var i=0;i< paras.length;i++){" +
                    "var pText = paras[i].innerText;" +
                    "if(pText != null){" +
                    "pTextArr.push(pText);" +
                    "}" +
                    "}\n" +
                    "var wer = pTextArr.join('&&');\n" +
                    "tts_text.getTTSText(wer)\n" +
                    "}doGetTTSText()";
            if (DeviceUtils.canEvaluateJavascript()) {
                mWebView.evaluateJavascript(getTTSSpeakText, null);
            } else {
                mWebView.loadUrl("javascript:" + getTTSSpeakText, WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Speaks ttsTextList[currentIndexP], skipping blank entries by recursing with the next
         * index. When the index is past the end it hides the voice panel, stops, and shows the
         * "nothing to play" toast.
         */
        private void playNextTts() {
            if (currentIndexP <= ttsTextList.size()-1) {
                currentTTSContent = ttsTextList.get(currentIndexP);
                if (currentTTSContent != null && StringUtils.isEmpty(currentTTSContent.trim())) {
                    currentIndexP++;
                    playNextTts();
                } else {
                    Logger.debug(activityName, activityName + "-TTS-Play-Text:" + currentTTSContent);
                    startTtsSpeaking(currentTTSContent);
                }
            } else {
                layoutVoice.setVisibility(View.GONE);
                stopTts();
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
            }

        }


        /**
         * Called from onPageFinished. In both branches the detail TTS row is hidden.
         * requestTtsText only starts the asynchronous text fetch, so isContentReady becomes true
         * here before sentences exist; a play tap in that gap finds ttsTextList empty and gets the
         * "nothing to play" toast.
         */
        private void loadTtsParagraphs() {

            isContentReady = false;
            if (enableTTS) {
                llDetailTTS.setVisibility(View.GONE);
                requestTtsText();
                if (newsDetail == null) {

                } else if (newsDetail.content == null || newsDetail.content.equalsIgnoreCase("null")) {
                } else {

                    String ttsTextHtml = Html.fromHtml(newsDetail.content).toString();

                    // This split of the server content is a first value only: the bridge runnable,
                    // posted to this same UI thread, runs after this method and replaces
                    // ttsParagraphs with the page's own paragraphs.
                    ttsParagraphs = StringUtils.splitParagraphs(ttsTextHtml, null);
                }

            } else {
                llDetailTTS.setVisibility(View.GONE);
            }

            isContentReady = true;
        }

        @OnClick({R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_share,
                R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_right_share, R.id.voice_layout_controller_play_pause,
                R.id.voice_layout_controller, R.id.icon_iv_voice, R.id.tv_detail_tts_play_pause_resume, R.id.lldetail_back,
                R.id.iv_left, R.id.i_digital_error_layout})
        public void onClick(View view) {
            // Most actions are debounced with ClickGuard.isFastClick, which returns early on a
            // repeated tap. The TTS controls, iv_left and img_right_share are not debounced.
            switch (view.getId()) {
                case R.id.i_digital_error_layout:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    loadData();
                    break;
                case R.id.tv_detail_tts_play_pause_resume:

                    // Same three-way logic as ttsPlayController: no article or content not ready
                    // does nothing; active playback toggles between pause and resume; otherwise
                    // playback starts from sentence 0 if any sentences exist.
                    if (newsDetail == null) {
                    } else if (isContentReady) {
                        if (isTtsActive) {
                            if (isTtsPlaying) {
                                Logger.debug(activityName, activityName + "--tts - pause");
                                pauseTts();
                            } else {
                                Logger.debug(activityName, activityName + "--tts - resume");
                                resumeTts();
                            }
                        } else {
                            Logger.debug(activityName, activityName + "--tts - start paly");
                            currentIndexP = 0;
                            // currentIndexP was just set to 0, so the test comes down to whether
                            // the bridge has delivered any sentences yet.
                            if (currentIndexP >= 0 && ttsTextList.size() > 0) {
                                Logger.debug(activityName, activityName + ",currentTTSContent:" + currentTTSContent);
                                playNextTts();
                            } else {
                                layoutVoice.setVisibility(View.GONE);
                                stopTts();
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                            }

                        }
                    }
                    break;
                case R.id.voice_layout_controller:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    layoutVoice.setVisibility(View.GONE);
                    stopTts();
                    break;
                case R.id.voice_layout_controller_play_pause:
                    // The panel icon is updated from the state before the toggle (playing shows
                    // the play icon and stops the animation), then ttsPlayController flips
                    // playback. The cast requires iconVoice's drawable to be an AnimationDrawable.
                    if (newsDetail == null) {

                    } else if (isContentReady && isTtsActive) {
                        if (isTtsPlaying) {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                    }
                    ttsPlayController();
                    break;
                case R.id.icon_iv_voice:
                    // Same handling as the panel's play/pause control, so tapping the animated
                    // icon also toggles playback.
                    if (newsDetail == null) {
                    } else if (isContentReady && isTtsActive) {
                        if (isTtsPlaying) {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.stop();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                        } else {
                            voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                            voiceAnimation.start();
                            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                        }
                    }
                    ttsPlayController();
                    break;
                case R.id.img_btn_comment_publish:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_commont_viewer:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    gotoCommentActivity(false);

                    break;
                case R.id.img_detail_praise:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // A tap on the praise button does nothing once isPraised is true; the cancel
                    // button only leads to the toast in priseOperator(false).
                    if (!isPraised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    priseOperator(false);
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
                case R.id.iv_left:
                    finish();
                    break;
                case R.id.img_right_share:
                    shareShow();
                    break;
                default:
                    break;
            }

        }

        /**
         * BaseActivity hooks: no base toolbar or title, enter and finish animations on, not full
         * screen, and the digital detail layout with MyAppTheme (setContentView switches to
         * EdgeEffectTheme before inflating).
         */
        @Override
        protected boolean isToolbarEnabled() {
            return false;
        }

        @Override
        protected String getTitleText() {
            return null;
        }

        @Override
        protected boolean isEnterAnimEnabled() {
            return true;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_digital_newdetail;
        }

        @Override
        protected int getThemeRes() {
            return R.style.MyAppTheme;
        }

        @Override
        protected boolean isFullScreen() {
            return false;
        }

        @Override
        protected boolean isFinishAnimEnabled() {
            return true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }

        /**
         * Straight-line distance between pointers 0 and 1, so it needs at least two pointers.
         * Fingers at (0,0) and (300,400) give 500.
         */
        private double getPointerDistance(MotionEvent motionEvent) {
            float first = motionEvent.getX(0) - motionEvent.getX(1);
            float second = motionEvent.getY(0) - motionEvent.getY(1);
            return Math.sqrt((first * first) + (second * second));

        }

        public void onItemClick(View view) {

        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (event.getPointerCount() == 2) {
                        mPointDistance1 = getPointerDistance(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerCount() == 2) {
                        mPointDistance2 = getPointerDistance(event);
                        Logger.info("ACTION_POINTER_UP", mPointDistance1 + " : " + mPointDistance2 + " :" + (mPointDistance2 - mPointDistance1));
                        String detailfontSize = mCache.get("detailFontSize");
                        // A missing or non-numeric cached value is treated as level 1, the medium
                        // size.
                        int curFontSize = Integer.parseInt(StringUtils.isNumeric(detailfontSize) ? detailfontSize : "1");
                        if ((mPointDistance2 - mPointDistance1) > 100) {
                            if (curFontSize < 3) {
                                zoomFont3(fontsizeArr[curFontSize + 1]);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getString(R.string.base_font_size) + fontSizeArray[curFontSize + 1]);
                                mCache.put("detailFontSize", (curFontSize + 1) + "");
                            } else if (curFontSize == 3) {// fontsize 已经是最大
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getString(R.string.base_font_big));
                            }
                        } else if ((mPointDistance2 - mPointDistance1) < -100) {
                            if (curFontSize > 0) {
                                zoomFont3(fontsizeArr[curFontSize - 1]);
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getString(R.string.base_font_size) + fontSizeArray[curFontSize - 1]);
                                mCache.put("detailFontSize", (curFontSize - 1) + "");
                            } else if (curFontSize == 0) {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getString(R.string.base_font_small));
                            }
                        }
                    }
                    break;
            }
            return super.dispatchTouchEvent(event);
        }

        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(DataLoadEvent dataLoadEvent) {

        }

        /**
         * Writing "1" under key "1" in mCache marks the tips as seen, so initViews never inflates
         * them again. The pending delayed hide is removed so it cannot run a second time.
         */
        public void hideFirstTips() {
            layout_firsttips.setVisibility(View.GONE);
            mCache.put("1", "1");
            handler.removeCallbacks(hideTipsRunnable);
        }

        /**
         * Maps collect to event type "6" and uncollect to "7" for collectArticle. Without a login
         * it opens the login screen and shows a toast instead, so nothing is recorded.
         */
        public void collectOperator(boolean isCollect) {

            if (isCollect) {
                if (readApp.isLogins) {
                    collectArticle("6");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                            context.getResources().getString(R.string.please_login));
                }
            } else {
                if (readApp.isLogins) {
                    collectArticle("7");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                            context.getResources().getString(R.string.please_login));
                }
            }
        }

        /**
         * Logged in, it posts a praise event (type "2"); on a successful response it saves the
         * praise locally and shows the server's count. onError, which is also called for failed
         * responses and exceptions, saves the praise locally, adds 1 to the local count and still
         * shows the success toast. Logged out, only the local record and count change. With false,
         * only the comment_dianzan_des toast is shown.
         */
        public void priseOperator(boolean isDZ) {
            if(isDZ){
                if (readApp.isLogins) {
                    EventModel.getInstance().postEvent("" + newsId, "3", "2", "0",
                            new RequestCallback<EventResponse>() {
                                @Override
                                public void onError(EventResponse response) {
                                    isPraised = PriseModel.getInstance().savePrise(context, newsId
                                            + "");
                                    showPriseBtn(isPraised);
                                    praiseCount = praiseCount + 1;
                                    praiseNumTV.setText(praiseCount + "");

                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                            EpapaerNewsDetailActivity.this.getResources().getString(R.string.prise_sucess));
                                }

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(EventResponse response) {
                                    // A null or unsuccessful response takes the same path as a
                                    // network error.
                                    if (response != null && response.isSuccess()) {
                                        PriseModel.getInstance().savePrise(context, newsId + "");

                                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                                EpapaerNewsDetailActivity.this.getResources().getString(R.string.prise_sucess));

                                        //刷新界面
                                        try {
                                            float countPraise = response.getCountPraise();
                                            praiseNumTV.setText(StringUtils.formatCount(countPraise));
                                            showPriseBtn(true);
                                            //埋点
                                            AnalyticsReporter.getInstance().reportArticleLike(columnFullName, newsId + "");
                                            //news analytics event
                                            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                                                Account account = getAccountInfo();
                                                String uid = (readApp.isLogins && account != null) ? String.valueOf(account.getUid()) : "";
                                                // Page URL sent with the praise event: base URL +
                                                // "/news_detail?newsid=" + newsId + "_" +
                                                // R.string.post_sid, for example newsid=123_abc.
                                                String pageUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_"
                                                        + getResources().getString(R.string.post_sid);
                                                NewsAnalytics newsAnalytics = NewsAnalytics
                                                        .getInstance(context);
                                                newsAnalytics.setUserInfo(uid, "", "", "",
                                                        String.valueOf(newsId), StringUtils.isEmpty(pageUrl) ? "" : pageUrl,
                                                        getResources().getString(R.string.news_analytics_organization_id));
                                                newsAnalytics.sendPraise();
                                            }
                                        } catch (Exception e) {
                                            // Any exception while updating the UI or reporting
                                            // falls back to the error path, which records the
                                            // praise locally again and adds 1 to the local count.
                                            onError(null);
                                        }
                                    } else {
                                        onError(null);
                                    }

                                }
                            });
                } else {
                    isPraised = PriseModel.getInstance().savePrise(context, newsId + "");
                    showPriseBtn(isPraised);
                    praiseCount = praiseCount + 1;
                    praiseNumTV.setText(praiseCount + "");

                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                            EpapaerNewsDetailActivity.this.getResources().getString(R.string.prise_sucess));
                }

            }else{
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_dianzan_des));
            }
        }

        /**
         * Builds the share link from the base URL, the news id and post_sid, and fills in a
         * default abstract when none was passed. When the mini-program flag is set, it returns
         * without a dialog until the page has finished; otherwise it releases any old screenshot
         * and captures the window's drawing cache. The dialog is built once and reused, so later
         * calls show the title, image and screenshot from the first build.
         */
        public void shareShow() {
            Logger.info("EpaperDetailShareShow", newsTitle + newsUrl);
            String url = ServerConfig.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_"
                    + getResources().getString(R.string.post_sid);

            if (newsAbstract == null || newsAbstract.toString().equals("")) {
                newsAbstract = getResources().getString(R.string.share_left_text)
                        + getResources().getString(R.string.app_name) +
                        getResources().getString(R.string.share_right_text);
            }

            if (getResources().getBoolean(R.bool.isShowWxMinProgram)) {
                if (isPageFinished) {
                    // A synthetic event with empty text makes distroyWxBitmap release the previous
                    // drawing cache and bitmap, without a toast, before a new capture.
                    distroyWxBitmap(new EventMessages.SuccessMessageEvent(false, ""));
                    shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(),
                            getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                    screenshotView = getWindow().getDecorView().getRootView();
                    screenshotView.setDrawingCacheEnabled(true);
                    screenshotView.buildDrawingCache();
                    shareBitmap = screenshotView.getDrawingCache();
                } else {
                    return;
                }
            }

            if (shareAlertDialog == null) {
                shareAlertDialog = new NewShareAlertDialog(context, columnFullName, this, newsTitle,
                        newsAbstract,
                        "0", "6", newsId + "",
                        newsId + "",
                        StringUtils.isEmpty(sharePic) ? leftImageUrl : sharePic, BitmapUtils.cropBitmap(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0, true),
                        url, null);
                shareAlertDialog.setShowPoster(context.getResources().getBoolean(R.bool.isShowNewsPoster));
                shareAlertDialog.setTargetType("99");
                shareAlertDialog.show();
            } else {
                shareAlertDialog.show();
            }
        }

        //销毁bitmap
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void distroyWxBitmap(EventMessages.SuccessMessageEvent event) {
            // Acts only when both the capture view and the bitmap exist, so extra calls or events
            // after release do nothing. A non-empty event text is shown as a toast, which lets
            // share results reuse this subscriber.
            if (event != null && screenshotView != null && shareBitmap != null) {
                screenshotView.destroyDrawingCache();
                screenshotView.setDrawingCacheEnabled(false);
                if (!shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                if (!StringUtils.isEmpty(event.text))
                    ToastUtils.show(context, event.text);
            }
        }

        @Override
        public void leftMoveEvent() {
            gotoCommentActivity(false);
        }

        @Override
        public void rightMoveEvent() {
            finish();

        }

        /**
         * Commenting is open when logged in or when isOpenNotLoggedInCommitComment is set. An
         * account with uType > 0, no mobile number and isMustBingPhone equal to "1" is sent to
         * phone binding instead. Otherwise CommentActivity gets sourceType 3 and articleType 99.
         * Everyone else goes to login. A null account with anonymous commenting enabled reaches
         * CommentActivity.
         */
        public void gotoCommentActivity(boolean isNeedInput) {

            Intent intent2 = new Intent();
            if (readApp.isLogins || context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                Account account = getAccountInfo();
                if (account != null && account.getuType() > 0 && StringUtils.isEmpty(account.getMobile())
                        && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    intent2.putExtras(bundle);
                    intent2.setClass(context, NewRegisterActivity2.class);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isNeedInput);
                    bundle.putInt("newsid", newsId);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 3);
                    bundle.putInt("articleType",99);
                    intent2.putExtras(bundle);
                    intent2.setClass(context, CommentActivity.class);
                }
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        context.getResources().getString(R.string.please_login));
                intent2.setClass(context, NewLoginActivity.class);
            }

            startActivity(intent2);
        }

        Runnable hideTipsRunnable;

        @Override
        protected void initParams(Bundle parms) {
            if (parms != null) {
                newsTitle = parms.getString("news_title");
                columnId = parms.getInt("column_id");
                newsId = parms.getInt("news_id");
                leftImageUrl = parms.getString("leftImageUrl");
                newsAbstract = parms.getString("news_abstract");
                praiseCount = parms.getInt("countPraise");
                columnUrl = parms.getString("column_url");
                articleVersion = parms.getString("article_version");
                if (parms.containsKey("columnFullName")) {
                    columnFullName = parms.getString("columnFullName");
                }
                sharePic = parms.getString("share_pic", "");
            }
            Intent intent = getIntent();
            try {
                String newsIdStr = intent.getStringExtra("magic_window_id");
                if (newsIdStr != null && !newsIdStr.equalsIgnoreCase("null")
                        && newsIdStr.length() > 0) {
                    newsId = Integer.parseInt(newsIdStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);
            if (!readApp.isLogins) {
                showCollectBtn(CollectModel.getInstance().isCollected(newsId + ""));
                isPraised = PriseModel.getInstance().isPrised(newsId + "");
                showPriseBtn(isPraised);
                praiseNumTV.setText(
                        isPraised ? ((praiseCount + 1) + "") : (praiseCount + ""));
            }
            if (commentCount > 0) {
                commentNumTV.setText(commentCount + "");
            }
            commentNumTV
                    .setVisibility(commentCount > 0 && "1".equals(getResources().getString(R.string.isShowDiscussCount)) ? View.VISIBLE : View.GONE);

            markReadStatus(newsId);
            EventModel.getInstance().postEvent(newsId + "", "3", "0", "0", null);

            newsUrl = ServerConfig.getInstance().getBaseUrl() + "/epaper_detail?newsid=" + newsId + "_"
                    + getResources().getString(R.string.post_sid);
            Logger.info("newsUrl", "epaperNewsDetailService: " + newsUrl);

            loadData();
        }

        /**
         * Without a column URL the error layout is shown and nothing is requested. The presenter
         * is created once and reused, so a retry from the error layout sends both requests again:
         * the detail, which returns through refreshView, and the stats, which return through
         * getArticleStatCount.
         */
        public void loadData() {
            if (StringUtils.isEmpty(columnUrl)) {
                showError(true, null);
                return;
            }
            if (articlePresenter == null) {
                articlePresenter = new EPaperNewsDetailPresenter(columnId, newsId, columnUrl, articleVersion);
                articlePresenter.setView(this);
            }
            articlePresenter.loadNewsDetail();
            articlePresenter.loadArticleStat(String.valueOf(newsId));
        }

        @Override
        public void setLoading(boolean show) {
            if (show) {
                ScreenUtils.resetStatusBar(this);
                if (context.getResources().getBoolean(R.bool.detailToolbarTopping)) {
                    if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                        int result = context.getResources().getColor(R.color.detailToolbarColor);
                        if (result != 0 && context.getResources().getBoolean(R.bool.isOpenToolbarColr)) {
                            mToolbar.setBackgroundColor(result);
                            mLineV.setBackgroundColor(result);
                            ScreenUtils.setStatusBarColor(this, result);
                        } else {
                            ScreenUtils.setStatusBarColor(this, dialogColor);
                        }
                    } else {
                        int result = context.getResources().getColor(R.color.detailToolbarColor);
                        if (result != 0 && context.getResources().getBoolean(R.bool.isOpenToolbarColr)) {
                            mToolbar.setBackgroundColor(result);
                            mLineV.setBackgroundColor(result);
                            ScreenUtils.setStatusBarColor(this, result);
                        } else {
                            ScreenUtils.setStatusBarColor(this, getResources().getColor(R.color.toolbar_bg));
                        }

                        if (themeData.themeGray == 1) {
                            ScreenUtils.setStatusBarColor(this, dialogColor);
                        }
                    }

                }

            } else {
                if (!context.getResources().getBoolean(R.bool.detailToolbarTopping)) {
                    ScreenUtils.setStatusBarColorRes(this, R.color.white);
                }
            }
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);

        }

        @Override
        public void showError(boolean show, Throwable e) {
            layoutError.setVisibility((show) ? View.VISIBLE : View.GONE);
            if (show) {
                // In the grey theme a saturation-0 colour matrix turns the error image grey. The
                // filter is not removed when the error is hidden.
                if (themeData.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                    errorIv.setColorFilter(f);
                }
            }
        }

        @Override
        public void showContentLayout(boolean show) {
            mLayoutNewDetal.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        @Override
        public void getArticle(HashMap map) {

        }

        @Override
        public void refreshView(Object obj) {
            newsDetail = (NewsDetailResponse) obj;
            if (newsDetail != null) {
                discussClosed = newsDetail.discussClosed;
            }
            String localClientTemplatePath = "file://" + getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";//根据类型拼接模板地址
            if (articleType != null && articleType.equals("65")) {
                currentUrl = localClientTemplatePath + "food_template.html";
            } else if (articleType != null && articleType.equals("70")) {
                currentUrl = localClientTemplatePath + "content_template_gift.html";
            } else {
                Account account = getAccountInfo();
                String uId = "";
                String uNickName = "";
                if (account != null) {
                    uId = "&uid=" + account.getUid();
                    uNickName = "&uname=" + ReaderApplication.getInstace().originName;
                }
                // Only a Wi-Fi connection reports "WIFI"; every other state, including mobile
                // data, reports "no".
                String netStatus = "no";
                if (NetworkUtils.isWifiConnected(context)) {
                    netStatus = "WIFI";
                }
                String themeId = "";
                if (themeData!=null&&themeData.themeGray == 0) {
                    // substring(1) drops the first character of the stored colour, so "#ff0000" is
                    // sent as "ff0000".
                    themeId = themeData.themeColor
                            .substring(1, themeData.themeColor.length());
                }
                String thirdType = "";
                // thirdType lists two install checks in a fixed order as "1" or "0", so the first
                // package installed and the second not gives "1,0".
                if (AppInstallUtils.isInstalled(context, "com.tencent.mm")) {
                    thirdType = "1";
                } else {
                    thirdType = "0";
                }
                if (AppInstallUtils.isInstalled(context, "com.tencent.mobileqq")) {
                    thirdType = thirdType+",1";
                } else {
                    thirdType = thirdType+",0";
                }
                currentUrl = localClientTemplatePath + "news_detail.html?type=1&" + (ReaderApplication.getInstace().getResources().getString(R.string.sid))
                        + "&showvoice=" + context.getString(R.string.isShowSpeechTSS) + "&netStatus=" + netStatus
                        + uId + uNickName + "&themeColor=" + themeId+
                        "&themeGray=" + themeData.themeGray + "&placeVoice=" + themeData.placeVoice
                        + (StringUtils.isEmpty(getResources().getString(R.string.font_name)) ? "" : ("&fontName=" + getResources().getString(R.string.font_name))) + "&thirdType=" + thirdType;
            }

            Logger.debug(activityName,activityName+"-TEMPLATE_URL-"+currentUrl);
            if (mWebView != null && !StringUtils.isEmpty(currentUrl)) {
                // Skips the load once the activity is destroyed, on API levels where isDestroyed
                // exists. Posting defers the load to the WebView's message queue.
                if (DeviceUtils.canCheckDestroyed() && isDestroyed()) {
                    return;
                }

                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(currentUrl, WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                    }
                });

            }
        }

        public void getArticleStatDy(ArticleStatDyBean bean) {
        }

        @Override
        public void getArticleStatCount(ArticalStatCountBean countBean) {
            if (countBean != null) {
                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);

                } else {
                    if ("1".equals(getResources().getString(R.string.isShowDiscussCount))&&countBean.getCountDiscuss() > 0) {
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }

                    commentNumTV.setText(StringUtils.formatCount(countBean.getCountDiscuss()));
                }
                // For logged-in users the server's praise count, praised flag and collected flag
                // replace what initData showed; a count of 0 hides the number.
                if (readApp.isLogins) {
                    praiseNumTV.setVisibility(countBean.getCountPraise() > 0 ? View.VISIBLE : View.GONE);
                    praiseNumTV.setText(StringUtils.formatCount(countBean.getCountPraise()));
                    showPriseBtn(countBean.getIsPraise() != 0);
                    showCollectBtn(countBean.getIsCollect() == 0 ? false : true);
                }
            }
        }

        @Override
        public void onNetConnected(NetworkUtils.NetType type) {

        }

        @Override
        public void onNetDisConnect() {

        }

        @Override
        public void showToast(String msg) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), msg);

        }

        /**
         * Entry point for starting or toggling speech from the panel and the page. It needs the
         * article and isContentReady. With no active session it restarts at sentence 0; otherwise
         * it pauses or resumes depending on isTtsPlaying.
         */
        public void ttsPlayController() {
            if (newsDetail == null) {

            } else if (isContentReady) {
                if (isTtsActive) {
                    if (isTtsPlaying) {
                        Logger.debug(activityName, activityName + "--tts - pause");
                        pauseTts();
                    } else {
                        Logger.debug(activityName, activityName + "--tts - resume");
                        resumeTts();
                    }
                } else {
                    Logger.debug(activityName, activityName + "--tts - start paly");
                    currentIndexP = 0;
                    if (currentIndexP >= 0 && ttsTextList.size() > 0) {
                        Logger.debug(activityName, activityName + ",currentTTSContent:" + currentTTSContent);
                        playNextTts();
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        stopTts();
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.detail_nothave_playcontent));
                    }

                }
            }

        }

        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);

            vDigitalNewsDetailContent.setVisibility(View.GONE);
            if (context.getResources().getBoolean(R.bool.detailToolbarTopping)) {

                img_right_share.setVisibility(View.VISIBLE);

                if (context.getResources().getBoolean(R.bool.isChangeImageColor)) {
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(
                            R.drawable.detail_top_img), context.getResources().getColor(R.color.imgColor)));
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(
                            R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.imgColor)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(
                            R.drawable.share_img), context.getResources().getColor(R.color.imgColor)));
                }
                GradientDrawable gradientDrawable = new GradientDrawable();
                GradientDrawable selectgradientDrawable = new GradientDrawable();
                // When the toolbar colour equals the theme colour, the back-button background uses
                // dialogColor; otherwise toolbar_bg, unless a non-zero detailToolbarColor is
                // enabled. The grey theme forces dialogColor on both the background and the status
                // bar.
                if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                    gradientDrawable.setColor(dialogColor);
                    int result = context.getResources().getColor(R.color.detailToolbarColor);
                    if (result != 0 && context.getResources().getBoolean(R.bool.isOpenToolbarColr)) {
                        mToolbar.setBackgroundColor(result);
                        mLineV.setBackgroundColor(result);
                        ScreenUtils.setStatusBarColor(this, result);
                    } else {
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                } else {
                    int result = context.getResources().getColor(R.color.detailToolbarColor);
                    if (result != 0 && context.getResources().getBoolean(R.bool.isOpenToolbarColr)) {
                        mToolbar.setBackgroundColor(result);
                        mLineV.setBackgroundColor(result);
                        ScreenUtils.setStatusBarColor(this, result);
                    } else {
                        gradientDrawable.setColor(getResources().getColor(R.color.toolbar_bg));
                    }
                    ScreenUtils.setStatusBarColor(this, getResources().getColor(R.color.toolbar_bg));

                    if (themeData.themeGray == 1) {
                        gradientDrawable.setColor(dialogColor);
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                }
                selectgradientDrawable.setColor(getResources().getColor(R.color.icon_selector_press));
                // In the grey theme all three toolbar icons are tinted white; otherwise imgColor
                // or gray_888888 is used, depending on isChangeImageColor.
                if (themeData.themeGray == 1) {
                    if (mLeftIv != null) {
                        mLeftIv.setBackgroundDrawable(BitmapUtils.createSelector(this, gradientDrawable, selectgradientDrawable, selectgradientDrawable, selectgradientDrawable));
                    }
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(
                            R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.white)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(
                            R.drawable.share_img), context.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(
                            R.drawable.detail_top_img), context.getResources().getColor(R.color.white)));
                } else {
                    if (mLeftIv != null) {
                        mLeftIv.setBackgroundDrawable(BitmapUtils.createSelector(this, gradientDrawable, selectgradientDrawable, selectgradientDrawable, selectgradientDrawable));
                        int toolbarBg = getResources().getColor(R.color.toolbar_bg);
                        int toolbarText = getResources().getColor(R.color.white);
                        if (context.getResources().getBoolean(R.bool.isChangeImageColor)) {
                            tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(
                                    R.drawable.detail_top_img), context.getResources().getColor(R.color.imgColor)));
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(
                                    R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.imgColor)));
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(
                                    R.drawable.share_img), context.getResources().getColor(R.color.imgColor)));
                        } else {
                            mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(
                                    R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.gray_888888)));
                            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(
                                    R.drawable.share_img), context.getResources().getColor(R.color.gray_888888)));
                        }
                    }
                }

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
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.GONE);
                ScreenUtils.setTransparentStatusBar(this);
                ScreenUtils.resetStatusBar(this);
            }
            // The hidden spacer view is sized to the status bar height, so showing it reserves
            // exactly that height.
            int statusHeight = getStatusBarHeight();
            if (statusHeight > 0) {
                DensityUtils.setHeight(vDigitalNewsDetailContent, statusHeight);
            }
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            finish();
        }

        @Override
        protected void onDestroy() {
            onDestroyWebViewX5(null, mWebView);
            super.onDestroy();
            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                if (clientInfoPresenter == null) {
                    clientInfoPresenter = new ClientInfoPresenter();
                }
                long viewEndTime = System.currentTimeMillis() / 1000;
                clientInfoPresenter.upload("news_page_view",
                        "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\""
                        + viewEndTime + "\",\"news_view_duration\":\"" + (viewEndTime - viewStartTime) + "\"}");
            }
            if (articlePresenter != null) {
                articlePresenter.cancelRequests();
            }
            if (speechSynthesizer != null) {
                speechSynthesizer.stopSpeaking();
                speechSynthesizer.destroy();
            }
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, EpaperNewsDetailService.class));
        }

        @Override
        protected void onPause() {
            // Only playback that is active and sounding is paused here; isTtsPausedByPause records
            // that the pause came from leaving the screen.
            super.onPause();
            if (isTtsActive && isTtsPlaying) {
                pauseTts();
                isTtsPausedByPause = true;
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        protected void onResume() {
            // Resumes only speech that onPause paused, so a user pause survives leaving and
            // returning.
            super.onResume();
            if (isTtsActive && !isTtsPlaying && isTtsPausedByPause) {
                isTtsPausedByPause = false;
                resumeTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
        }

        @Override
        protected void initViews() {
            viewStartTime = System.currentTimeMillis() / 1000;
            startService(new Intent(this, EpaperNewsDetailService.class));
            if (readApp.configresponse.theme.themeColor != null) {
                themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
            }
            EventBus.getDefault().register(this);//注册更新订阅事件
            mWebView.setOnTouchListener(this);
            mWebView.setHorizontalScrollBarEnabled(false);
            DisplayMetrics metrics = getResources().getDisplayMetrics();

            int mDensity = metrics.densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            // Low density maps to CLOSE, medium to MEDIUM and high to FAR; any other density keeps
            // the MEDIUM default.
            switch (mDensity) {
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
            }

            WebSettings wSet = mWebView.getSettings();
            wSet.setJavaScriptEnabled(true);
            wSet.setJavaScriptCanOpenWindowsAutomatically(true);
            wSet.setDomStorageEnabled(true);
            wSet.setDefaultZoom(zoomDensity);
            wSet.setAllowFileAccess(true);
            wSet.setAllowContentAccess(true);
            wSet.setAllowFileAccessFromFileURLs(false);
            wSet.setAllowUniversalAccessFromFileURLs(false);
            // Cached resources are used whenever present, even if stale; the network is only used
            // on a cache miss.
            wSet.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

            mWebView.getSettings().setDatabaseEnabled(true);
            String dir = getFilesDir().getAbsolutePath() +
                    "/webcache"; //取得缓存路径
            Logger.debug("cachePath", dir);

            mWebView.getSettings().setDatabasePath(dir);

            mWebView.getSettings().setAppCachePath(dir);
            mWebView.getSettings().setAppCacheEnabled(true);
            mWebView.getSettings().setUserAgentString(WebViewHelper.getUserAgent());

            // Lets http resources load inside https pages, on API levels where DeviceUtils reports
            // the setting exists.
            if (DeviceUtils.canSetMixedContentMode()) {
                mWebView.getSettings().setMixedContentMode(
                        android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            mWebView.setLongClickable(true);
            mWebView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    WebView.HitTestResult result = mWebView.getHitTestResult();
                    if (null == result) {
                        return false;
                    }
                    int type = result.getType();
                    if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                        return false;
                    }
                    if (type == WebView.HitTestResult.IMAGE_TYPE
                            && context.getResources().getBoolean(R.bool.isOpenPageScanQrCode)) {
                        String url = result.getExtra();
                        Logger.info("qrcode", "获取到的URL:=" + url);
                        ScanQrUrlData(context.getResources().getString(R.string.post_sid), url, "1",
                                new RequestCallback<String>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String json) {
                                        List<QRCodeBean.ListBean> list = getScanQrJson2Str(json);
                                        if (list != null && list.size() > 0) {
                                            showScanDialog(context, list, new BaseActivity.UrlSelectListener() {
                                                @Override
                                                public void onUrlSelected(String url) {
                                                    Logger.info("qrcode", "ScanQrResult data:" + url);
                                                    if (!StringUtils.isEmpty(url)) {
                                                        Intent intent1 = new Intent(EpapaerNewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                                        Bundle bundle1 = new Bundle();
                                                        bundle1.putString("url", url);
                                                        bundle1.putString("title", "");
                                                        bundle1.putBoolean("isShowShare", false);
                                                        intent1.putExtras(bundle1);
                                                        startActivity(intent1);
                                                    }
                                                }
                                            });
                                        }

                                    }

                                    @Override
                                    public void onError(String msg) {
                                        Logger.info("qrcode", "onFail：" + msg);
                                    }

                                });
                    }
                    return true;

                }
            });

            mWebView.getSettings().setSavePassword(false);
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");//移除特定的js接口
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");//注销js接口

            Logger.debug("databasepath", mWebView.getSettings().getDatabasePath());
            mWebView.setScrollbarFadingEnabled(false);// 禁止滚动条自动消失

            wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            wSet.setUseWideViewPort(true);
            wSet.setSaveFormData(true);

            mWebView.setWebChromeClient(new BaseWebChromeClient(this) {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress == 100) {
                        Logger.debug(activityName, activityName + "-" + "onProgressChanged" + "-");
                        applyFontSize();
                    }
                }
            });
            mWebView.setWebViewClient(new WebViewCustomClient(
                            ReaderApplication.getInstace().getApplicationContext(), this) {

                        @Override
                        public void onPageFinished(final WebView view, String url) {
                            super.onPageFinished(view, url);
                            isPageFinished = true;
                            layoutBottom.setVisibility(View.VISIBLE);
                            setLoading(false);
                            showContentLayout(true);
                            Logger.debug(activityName, activityName + "-" + "onPageFinished" + "-");

                            loadTtsParagraphs();

                            if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                                mWebView.getSettings().setLoadsImagesAutomatically(true);
                            }

                            if (!"1".equals(mCache.get("1"))) {
                                hideTipsRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        hideFirstTips();
                                    }
                                };
                                handler.postDelayed(hideTipsRunnable, 2000);
                            }
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);
                            Logger.debug(activityName, activityName + "-" + "onReceivedError" + "-");
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view,
                                                                String url) {
                            super.shouldOverrideUrlLoading(view, url);
                            Logger.info(activityName, activityName + "-" + "shouldOverrideUrlLoading" + "-url" + "-" + url);
                            if (url.contains("image") && url.contains("index")) {
                                if (ClickGuard.isFastClick()) {
                                    return true;
                                }
                                // The start index is the text after the first "=", so
                                // "...image?index=3" opens the viewer at image 3. The copied image
                                // list is handed to the viewer through EventBus rather than the
                                // intent.
                                String str_Index[] = url.split("=");
                                if (str_Index != null && str_Index.length >= 2) {
                                    String str = str_Index[1];
                                    Intent intent = new Intent();

                                    ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> images = new ArrayList<>();
                                    images.clear();
                                    if (newsDetail != null && newsDetail.images != null && newsDetail.images.size() > 0) {
                                        for (int i = 0; i < newsDetail.images.size(); i++) {
                                            if (newsDetail.images.get(i) != null) {
                                                NewsDetailResponse.ImagesBean.ImagearrayBean image = new NewsDetailResponse.ImagesBean.ImagearrayBean();
                                                image.imageUrl = "" + newsDetail.images.get(i).imageUrl;
                                                image.ref = "" + newsDetail.images.get(i).ref;
                                                image.summary = "" + newsDetail.images.get(i).summary;
                                                images.add(image);
                                            }
                                        }
                                    }
                                    //传递到ImageViewActivity
                                    EventBus.getDefault().post(new DataLoadEvent(newsId, 0, "from_epaper", newsTitle, Integer.parseInt(str), images));

                                    intent.putExtra("columnFullName",columnFullName);
                                    intent.setClass(context, ImageViewActivity.class);
                                    context.startActivity(intent);
                                }

                            } else if (url.contains("video") && url.contains("url=")) {
                                if (ClickGuard.isFastClick()) {
                                    return true;
                                }
                                String[] str_Index = url.split("=", 2);
                                if (str_Index != null && str_Index.length >= 2) {
                                    String path = str_Index[1];
                                    Logger.info("video", path);
                                    try {
                                        if (TbsVideo.canUseTbsPlayer(context)) {
                                            TbsVideo.openVideo(context, path);
                                        } else {
                                            Intent videoIntent = new Intent();
                                            videoIntent.setClass(context, VideoAliPlayerViewActivity.class);
                                            videoIntent.putExtra("url", path);
                                            startActivity(videoIntent);
                                        }
                                    } catch (Exception e) {
                                        Intent videoIntent = new Intent();
                                        videoIntent.setClass(context, VideoAliPlayerViewActivity.class);
                                        videoIntent.putExtra("url", path);
                                        startActivity(videoIntent);
                                    }
                                }
                            } else if(url.contains("clientplayvoice")){
                                if (ClickGuard.isFastClick()) {
                                    return true;
                                }
                                // Until privacy is accepted or the SDK is initialised, a voice
                                // request only shows the privacy dialog. Accepting creates and
                                // configures the synthesizer but does not start playback, so the
                                // page's voice link must be tapped again.
                                if ((!readApp.isAgreePrivacy) && (!readApp.isInitedSDK)) {
                                    showPrivacyDialog();
                                    setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                        @Override
                                        public void onPrivacyResult(boolean result) {
                                            if (!result) {
                                                //拒绝隐私
                                                materialPrivacyDialog = null;
                                            } else {
                                                //同意隐私
                                                initSDKMethod();
                                                checkReadPhoneStatusPermissions();
                                                speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, ttsInitListener);
                                                configureTtsParams();
                                            }
                                        }
                                    });
                                    return true;
                                } else {
                                    voiceArticleTitle.setText(newsTitle);
                                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                    voiceAnimation.start();
                                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                                    if (iconVoice != null && themeData.themeGray == 1) {
                                        ImageUtils.applyGrayFilter(iconVoice);
                                    }
                                    layoutVoice.setVisibility(View.VISIBLE);
                                    // isTtsActive is forced false so ttsPlayController starts a
                                    // new session from sentence 0 instead of toggling. A tap
                                    // during playback only shows the panel.
                                    if (!isTtsPlaying) {
                                        isTtsActive = false;
                                        ttsPlayController();
                                    }
                                }
                            } else if (url.toLowerCase().contains("checkuserlogin")) {
                                //检查用户登录状态

                                if (getAccountInfo() == null) {
                                    //用户未登录
                                    isLoginReturn = true;
                                    Intent intent = new Intent();
                                    intent.setClass(EpapaerNewsDetailActivity.this, NewLoginActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                            context.getResources().getString(R.string.please_login));
                                    return true;
                                } else if (UrlUtils.isOwnTemplatePage(mWebView.getUrl(), currentUrl)) {
                                    //用户已登录，且是本文模板或本站页面
                                    isLoginReturn = true;
                                    Account account = getAccountInfo();

                                    // Reloads the article page with the user id appended, then
                                    // pushes the account to the page script through
                                    // postUserInfoToHtml.
                                    mWebView.loadUrl(newsUrl + "&uid=" + account.getUid(), WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                                    postUserInfoToHtml();
                                }
                            } else {
                                if (ClickGuard.isFastClick()) {
                                    return true;
                                }
                                HashMap<String, String> map = StringUtils.parseUrlParams(url);
                                String shareUrl = "xkyapp://appShare?";

                                if (url.contains("adv_detail")) {
                                    // adLinkType 1 repoints this activity's newsId, image and
                                    // title at the ad's article before opening the link-detail
                                    // screen. adLinkType 2 picks ids by article type: 6 or 3 use
                                    // articleLinkID as id, and 20 uses articleLinkID as aid; every
                                    // other case uses articleID. For example, type 3 gives
                                    // id=articleLinkID and aid=articleID.
                                    int adLinkType = MapUtils.getInt(map, "adLinkType");
                                    if (adLinkType == 1) {
                                        newsId = MapUtils.getInt(map, "aid");
                                        leftImageUrl = MapUtils.getString(map, "imgUrl");
                                        newsTitle = MapUtils.getString(map, "title");
                                        openLinkDetail();
                                    } else if (adLinkType == 2) {
                                        int adArticleType = MapUtils.getInt(map, "adArticleType");

                                        Bundle bundle = new Bundle();
                                        int id = 0;
                                        int aid = 0;
                                        int articleLinkID = MapUtils.getInt(map, "articleLinkID");
                                        int articleID = MapUtils.getInt(map, "articleID");

                                        if (adArticleType == 6 || adArticleType == 3) {
                                            id = articleLinkID;
                                        } else {
                                            id = articleID;
                                        }

                                        if (adArticleType == 20) {
                                            aid = articleLinkID;
                                        } else {
                                            aid = articleID;
                                        }
                                        bundle.putInt("id", id);
                                        bundle.putInt("aid", aid);
                                        bundle.putString("ti", MapUtils.getString(map, "title"));
                                        bundle.putInt("ty", adArticleType);
                                        bundle.putString("link", url);

                                        Intent intent = getActivityFromLinkType(bundle);
                                        if (intent != null) {
                                            startActivity(intent);
                                        }
                                    }
                                } else if (!url.contains(shareUrl)) {
                                    if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                                        if (url.contains("xky_newpage=0")) {
                                            mWebView.loadUrl(url, WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                                        } else {
                                            Intent intent = new Intent(EpapaerNewsDetailActivity.this, HomeServiceWebViewActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("columnName", newsTitle);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }

                                    }
                                }

                            }
                            return true;
                        }
                    }

            );

            // The tips overlay is inflated from its ViewStub only until it has been seen once;
            // tapping it hides it and records that.
            if (!"1".equals(mCache.get("1"))) {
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

            String enableTtsStr = context.getString(R.string.isShowSpeechTSS);
            if (!StringUtils.isEmpty(enableTtsStr) && enableTtsStr.equals("1")) {
                enableTTS = true;
            } else {
                enableTTS = false;
            }

            //语音合成参数设置
            ttsPrefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            voiceName = getResources().getString(R.string.tts_voice_name);

            if (enableTTS) {
                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                speechSynthesizer = SpeechSynthesizer.createSynthesizer(context, ttsInitListener);
                configureTtsParams();
            }

            mWebView.addJavascriptInterface(new TtsJsBridge(), "tts_text");


            // Theme state: 1 is grey, 0 uses the configured colour, and 0 with an empty colour is
            // changed to 2 so the theme_color resource is used instead.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = getResources().getColor(R.color.theme_color);
            }
            commentNumTV.setTextColor(dialogColor);
            praiseNumTV.setTextColor(dialogColor);
            // Each bottom icon is rendered to a bitmap, tinted with dialogColor, and combined with
            // the untinted drawable into a state selector, so the buttons follow the theme colour.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal);
            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(drawable), dialogColor);
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(
                    context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bd, bd, bd));

            Drawable drawablep = getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal);
            Bitmap bitmapp = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(drawablep), dialogColor);
            new BitmapDrawable(bitmapp);

            Drawable drawableshare = getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal);
            Bitmap bitmapshare = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(drawableshare), dialogColor);
            BitmapDrawable bdshare = new BitmapDrawable(bitmapshare);
            shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(
                    context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bdshare, bdshare, bdshare));

            Drawable drawablecollect = getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal);
            Bitmap bitmapcollect = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(drawablecollect), dialogColor);
            BitmapDrawable bdcollect = new BitmapDrawable(bitmapcollect);
            collectBtn.setBackgroundDrawable(BitmapUtils.createSelector(
                    context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_nomal), bdcollect, bdcollect, bdcollect));

        }

        /**
         * A numeric level above the last index is clamped, so "7" becomes 3 ("hg"). A missing or
         * non-numeric value applies "md" and stores "1".
         */
        private void applyFontSize() {
            Logger.debug(activityName, activityName + "-" + "onProgressChanged" + "-");
            String detailfontSize = mCache.get("detailFontSize");
            Logger.info("init data ", "" + detailfontSize);
            if (StringUtils.isNumeric(detailfontSize)) {
                int value = Integer.parseInt(detailfontSize);
                if (value >= fontsizeArr.length) {
                    value = fontsizeArr.length - 1;
                }
                zoomFont3(fontsizeArr[value]);
            } else {
                zoomFont3(fontsizeArr[1]);
                mCache.put("detailFontSize", "1");
            }
        }

        /**
         * Calls the template page's zoomFont function through a javascript: URL, for example
         * javascript:zoomFont('lg'); it does nothing before the WebView is bound.
         */
        private void zoomFont3(String checkedId) {
            String label = checkedId;
            String JS_ZOOM_FONT = "javascript:zoomFont('" + label + "')";
            if (mWebView != null) {
                mWebView.loadUrl(JS_ZOOM_FONT, WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * Opens the link-detail screen as article type "8" with comments closed, using the fields
         * that the ad branch just replaced.
         */
        private void openLinkDetail() {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            bundle.putString("article_type", "8");
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 1);
            bundle.putString("share_pic", sharePic);
            intent.putExtras(bundle);
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            context.startActivity(intent);
        }

        /**
         * Checks the login again before posting. For "6" the collection is saved locally whatever
         * the response says, and the button and toast follow response.isSuccess. For "7" the local
         * record is removed whatever the response says, and success shows the uncollected state. A
         * network error only shows the failure toast.
         */
        private void collectArticle(final String type) {
            if (ReaderApplication.getInstace().isLogins) {
                EventModel.getInstance().postEvent("" + newsId, "3", type, "0",
                        new RequestCallback<EventResponse>() {

                            @Override
                            public void onError(EventResponse response) {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                        getResources().getString(R.string.collect_fail));
                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(EventResponse response) {
                                boolean flag = response.isSuccess();
                                if ("6".equalsIgnoreCase(type)) {
                                    CollectModel.getInstance().saveCollect(newsTitle, columnId, leftImageUrl, newsId
                                            + "", "99", columnUrl);
                                    showCollectBtn(flag);
                                    //埋点
                                    AnalyticsReporter.getInstance().reportArticleCollected(columnFullName, newsId + "");
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                            flag ? getResources().getString(R.string.collect_success)
                                                    : getResources().getString(R.string.collect_fail));
                                } else if ("7".equalsIgnoreCase(type)) {
                                    showCollectBtn(!flag);
                                    CollectModel.getInstance().removeCollect(newsId + "");
                                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                            flag ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                                }
                            }
                        });
            } else {
                Intent intent = new Intent();
                intent.setClass(context, NewLoginActivity.class);
                startActivity(intent);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        context.getResources().getString(R.string.please_login));
            }
        }

        /**
         * true shows the "collected" button, with the pressed icon tinted by dialogColor, in place
         * of the collect button. The tinted bitmap is rebuilt on every call.
         */
        public void showCollectBtn(boolean show) {
            collectBtn.setVisibility(show ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(show ? View.VISIBLE : View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press);
            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(drawable), dialogColor);
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            collectCancleBtn.setBackgroundDrawable(bd);
        }

        /**
         * Also forces the praise count visible, so the count appears as soon as any praise state
         * is shown, even if getArticleStatCount hid it for a zero count.
         */
        public void showPriseBtn(boolean show) {
            if (praiseNumTV.getVisibility() != View.VISIBLE) {
                praiseNumTV.setVisibility(View.VISIBLE);
            }
            praiseBtn.setVisibility(show ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(show ? View.VISIBLE : View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press);
            Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(drawable), dialogColor);
            BitmapDrawable bd = new BitmapDrawable(bitmap);
            praiseCancleBtn.setBackgroundDrawable(bd);
        }

        /**
         * JSONObject.quote turns the user-info string into one escaped JavaScript string literal,
         * so quotes inside it cannot break the postUserInfo(...) call. Does nothing when no
         * account is available, and in that case isLoginReturn stays set.
         */
        private void postUserInfoToHtml() {
            final Account account = getAccountInfo();
            if (account != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;
                        String md5Pwd = Account.getAesToMd5Pwd(context);

                        final String userInfo = Account.getPostUserInfo(account, md5Pwd);

                        mWebView.loadUrl("javascript: postUserInfo("
                                + JSONObject.quote(userInfo) + ")", WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                    }
                });
            }
        }
    }
}
