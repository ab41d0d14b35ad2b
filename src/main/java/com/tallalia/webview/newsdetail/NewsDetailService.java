package com.tallalia.webview.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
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

public class NewsDetailService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; only started commands are handled.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("NewsDetailService","onStartCommand start id " + startId + " : " + intent);
        // The system will not recreate this service on its own after killing it.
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
        // The sid resource is appended straight after the '?', so it must carry its own
        // "key=value" text. For aid 123 the result is this base, then the sid text, then
        // "&aid=123".
        String h5url = "https://h5.articles.example/api/getArticle?";
        String h5articleSid = ReaderApplication.getInstace().getResources().getString(R.string
                .sid);
        StringBuffer sb = new StringBuffer(h5url).append(h5articleSid)
                .append("&aid=").append(aid);
        return sb.toString();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends BaseActivity implements ArticleView, View.OnTouchListener, PayCallback2, AudioView {

        /**
         * This is static, so every NewsDetailActivity instance shares one value.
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
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        private NewsSimpleDetail newsDetail;//文章内容
        private NewsDetailResponse detailResponse;
        private int newsId;
        private String newsTitle;
        private String leftImageUrl;
        private int articleId;
        private boolean hidePoster;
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
                // Any non-success init code is shown to the user with the numeric code appended to
                // the message.
                if (code != ErrorCode.SUCCESS) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(com.tallalia.webview.R
                            .string.live_init_error) + code);
                }
            }
        };

        private String readProgress;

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

        @BindView(com.tallalia.webview.R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @BindView(com.tallalia.webview.R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(com.tallalia.webview.R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        AnimationDrawable voiceAnimation;
        private boolean audioPlaying = false;

        public String columnFullName;
        public int columnID;
        public int dialogColor;
        private String shareTitle;//分享标题
        private String shareUrl;//分享地址
        private String shareImgUrl;//分享图标地址
        private Bitmap shareBitmap;
        private View shareView;
        @BindView(com.tallalia.webview.R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        public RelativeLayout layout_firsttips;

        private NewsDetailPresenter detailAdapter;
        private String articleAudioUrl;
        private HashMap<String, String> articleMap;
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
        private boolean isWebBusy = false;
        private Handler handler = new Handler();
        private boolean isTtsEnabled = false;
        private boolean animationStarted = false;
        private boolean isVoicePlayRequested = false;
        private boolean isLiked = false;
        private boolean pageLoaded = false;
        private boolean isFullScreen = false;


        private void resumeTts() {
            // Does nothing if the synthesizer was never created. The button text changes only when
            // resume is actually requested.
            if (speechSynthesizer != null) {
                speechSynthesizer.resumeSpeaking();
                animationStarted=true;
                setTtsButtonText(getResources().getString(com.tallalia.webview.R.string.detail_pause));
            }
        }

        private void resetTtsLayout() {
            // ttsReady is false only while the layout is being reset and injectTtsScript runs. It
            // is true again before the method returns.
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
            // Does nothing when no account is available, and the page receives no user data.
            final Account account = getAccountInfo();
            if (account != null) {
                // An empty or null full name is sent as "", so clientCallHtml never receives the
                // text "null" for it. The mobile number gets no such handling.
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
                        // uid is an int, so it is concatenated without escaping. The name and
                        // mobile go through escapeJsString because they sit inside quotes.
                        mWebView.loadUrl("javascript: clientCallHtml('" + escapeJsString(name) + "','" + escapeJsString(mobile) + "','" + uid + "')",WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                    }
                });

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isWebBusy = false;
                        String pwd = Account.getAesToMd5Pwd(context);
                        mWebView.loadUrl("javascript: postUserInfo('"
                                + escapeJsString(Account.getPostUserInfo(account, pwd)) + "')",WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
                    }
                });
            }
        }

        private static String escapeJsString(String value) {
            // A null argument becomes the four-letter text "null", which is then passed to the
            // page as is.
            String text = String.valueOf(value);
            StringBuilder sb = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // Character.isLetterOrDigit is Unicode-aware, so Chinese characters are kept as
                // they are and not escaped.
                if (Character.isLetterOrDigit(c) || c == ' ' || c == ',' || c == '.' || c == '-' || c == '_' || c == ':' || c == '@') {
                    sb.append(c);
                } else {
                    // Four lowercase hex digits always suffice, because a Java char is at most
                    // 0xffff.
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
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.info("loadHtmlAudioTime", "load start");
                    // A null URL means no page has been loaded yet, so there is no audioContrl
                    // function to call and the event is dropped.
                    if (mWebView != null && mWebView.getUrl()!=null) {
                        // Activity.isDestroyed() exists only from API 17. Older devices skip the
                        // destroyed check and call the page directly.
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

        private void openLinkNewsDetail() {

            // 打开文章
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            // The article type is passed as the string "8", not as an int. The receiving screen
            // must read it with getString.
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", newsId);
            bundle.putString("leftImageUrl", leftImageUrl);
            // The linked article always opens with discussion not closed (0), whatever this
            // article's discussClosed value is.
            bundle.putInt("discussClosed", 0);
            intent.putExtras(bundle);
            // This starts an activity from the stored context. If that context is not an Activity,
            // Android requires FLAG_ACTIVITY_NEW_TASK.
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            context.startActivity(intent);
        }

        /**
         * 播放视频音频
         */
        private void playVideoAudio() {
        // Before the WebView exists this is a no-op. The page call asks the page to play its first
        // media item.
        if(mWebView!=null) {
            mWebView.loadUrl("javascript: videoAudioPlayOne(1)",WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
        }
        }

        private void resetVoiceState() {
            try {
                // Acts only while TTS is playing with its animation running, or while a voice play
                // request is pending. Otherwise the icon and state stay untouched.
                if ((ttsStarted && animationStarted ) || isVoicePlayRequested) {
                    isVoicePlayRequested=false;
                    pauseVoicePlayback();
                    // The drawable must be an AnimationDrawable. A failed cast or a missing view
                    // is caught below, leaving the play icon unchanged.
                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                    voiceAnimation.stop();
                    voiceBtnPlayPause.setImageResource(com.tallalia.webview.R.drawable.icon_voice_play);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        private void setTtsButtonText(String text){
            // Synthesizer callbacks call this as well, so the text is always set on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            tvDetailTTSPlayPauseResume.setText(text);
                }
            });
        }
        /** 语音合成对象 */
        private SpeechSynthesizer speechSynthesizer;

        private SharedPreferences prefs;

        private boolean ttsReady;
        private String articleTag = "";

        private int fontSizeIndex = 1;

        /**
         * Parallel to fontSizeCodes: the same fontSizeIndex selects the label and the code. It
         * must stay within 0..3. The default 1 gives "中" and "md".
         */
        private String[] fontSizeLabels = { "小", "中", "大", "超大" };

        private String[] fontSizeCodes = { "sm", "md", "lg", "hg" };

        /**
         * This cast runs when the activity instance is constructed. It fails there unless the
         * application object is a ThemeData.
         */
        private ThemeData themeData56 = (ThemeData) ReaderApplication.applicationContext;
        boolean isFirstLoad;
        Runnable hideTipsRunnable;
        private boolean ttsStarted;

        /**
         * ttsSynthesizerListener 合成监听器
         */
        private SynthesizerListener synthesizerListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {

                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--tts - start - play-mTtsListener");
                ttsStarted=true;
                animationStarted = true;
                setTtsButtonText(getResources().getString(com.tallalia.webview.R.string.detail_pause));
            }

            // Only the synthesis buffer percent is kept; the buffer positions and info are
            // ignored.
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

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // 播放进度
               ttsBeginPosition = percent;
               Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--tts -onSpeakProgress,percent:" + percent+",beginPos:" + beginPos+",endPos:"+endPos);
            }

            @Override
            public void onCompleted(SpeechError error) {
                if (error == null) {
                    Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",onCompleted-currentIndexP:" + currentSentenceIndex + " ,sum: " + (ttsContents.size() - 1));
                    // 播放完成
                    currentSentenceIndex += 1;
                    // The index is advanced first and then bounded by ttsSegments. With 3
                    // segments, finishing index 2 makes it 3, which fails 3 <= 2, so playback ends
                    // instead of continuing.
                    if (currentSentenceIndex <= ttsSegments.size() - 1) {
                        // 播放下一段
                        playNextSegment();
                    } else {
                        ttsStarted=false;
                        // 全部播放完成，重置状态
                        playedCount = 0;
                        pausedCount = 0;
                        setTtsButtonText(getResources().getString(com.tallalia.webview.R.string.detail_playing));
                        // The voice bar is hidden and playback stopped only when every segment has
                        // been spoken.
                        layoutVoice.setVisibility(View.GONE);
                        stopVoicePlayback();
                    }
                } else {
                    // 播放错误
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), error.getPlainDescription(true));
                }
                // This runs after both branches, including right after playNextSegment() has been
                // called.
                ttsStarted=false; // 播放结束，重置状态
            }

            @Override
            public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
            }
        };
        boolean audioListState = false;
        ArrayList<HashMap<String, String>> audioPlaylist = new ArrayList<HashMap<String, String>>();

        private int countPraise;//当前被顶数
        private int commentCount;
        private boolean isCommentOpen;  //是否开放评论
        private int discussClosed = 0;
        private String articleSourceName;

        private boolean isPraised;
        Handler mainHandler = new Handler();

        /**
         * The list begins with a comma, so splitting it on "," yields an empty first entry.
         */
        public String jsTag = ",link,mate,style,script,.article-tag__list";

        private String questionStartTimeLabel = "提问开始时间";
        private boolean isTtsReady = true;

        private String payAmount = "0.66";
        private String praiseDescription = "觉得不错，赞赏一下~！";
        /**
         * text to speech
         */
        private String ttsEngineName = "vixm";
        private boolean isAutoPlay = true;
        private int ttsPlayPercent = 0;
        private int ttsBeginPosition = 0;
        private String engineType = "cloud";
        private List<String> ttsContents = new ArrayList<String>();
        private String[] ttsPlaybackParts;

        private List<String> ttsSegments = new ArrayList<String>();
        private List<TtsContentBean> ttsItems = new ArrayList<TtsContentBean>();
        private String currentText = null;
        private int currentSentenceIndex = 0;
        private int ttsRetryCount = 0;
        private int ttsEndIndex = 0;

        private int playedCount = 0;

        private int pausedCount = 0;

        private boolean isTtsPaused=false;

        /**
         * ttsMaxPercent and ttsMinPercent set the 0 to 100 range that the synthesizer's percent
         * values fall in.
         */
        private int ttsRetryCount2 = 0;
        private int ttsMaxPercent = 100;
        private int ttsMinPercent = 0;
    }

}
