package com.tallalia.webview.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.analytics.NewsAnalytics;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.getuigs.GSWebView;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.newsdetail.presenter.NewsDetailPresenter;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.newsdetail.view.ArticleView;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.util.AppInstallUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.TypefaceTextView;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

public class NewsDetailService extends Service {
    
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends BaseActivity implements ArticleView, View.OnTouchListener, PayCallback2, AudioView {
        private static String templateUrl = "";
        private SpeechSynthesizer speechSynthesizer; //科大讯飞语音合成引擎
        AnimationDrawable voiceAnimation;
        ClientInfoPresenter clientInfoPresenter;
        long loadStartTime;
        private NewsDetailResponse detailResponse;
        private NewsDetailPresenter detailAdapter;
        private int newsId;
        public int columnID;
        public String columnFullName;
        public String articleType;
        private String shareSummary;
        private boolean hasPraised = false;
        private int discussClosed = 0;
        private int isActive = 0;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        public GSWebView mWebView;
        private boolean isWebBusy = false;
        private Handler handler = new Handler();
        private boolean animationStarted = false;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        private boolean ttsStarted; // 是否已开始语音播放
        private int audioImageScale;// 音频图片缩放比例
        private boolean audioMode;
        private boolean audioPlaying;
        private AudioService.LocalBinder audioBinder;
        private ServiceConnection audioConnection;
        // 阅读进度
        private String readProgress;
        private String payAmount = "0.66";
        private String praiseDescription = "觉得不错，赞赏一下~！";
        private boolean isLiked = false;
        private boolean isCommentOpen = false;
        private ThemeData themeData56 = (ThemeData) ReaderApplication.applicationContext;
        private int blankState = 0;
        private String questionStartTimeKey = "提问开始时间";
        private String newsTitle, newsAbstract;
        private boolean fromGetui;

        public void onClickArticleTitle(HashMap<String, String> extraMap) {
            String articleType = MapUtils.getString(extraMap, "articleType");
            if (extraMap == null) {
                return;
            }
            int columnId = columnID;
            String questionStartTime = extraMap.get(questionStartTimeKey);
            //        点击提问跳转提问界面的跳转条件：
            //（1）文章类型为"4"；
            //（2）文章对象中的提问开始时间字段存在且不为空；
            if (articleType.equalsIgnoreCase("4") && questionStartTime != null
                    && !"null".equalsIgnoreCase(questionStartTime) && questionStartTime.length() > 0) {
                NavigationHelper.openQuestionAnswer(context, extraMap);
            }
            else if (articleType.equalsIgnoreCase("0")) {
                NavigationHelper.openNewsDetail(context, extraMap, columnId);
            } else if (articleType.equalsIgnoreCase("2")) {
                NavigationHelper.openVideoDetail(context, extraMap);
            } else if (articleType.equalsIgnoreCase("1")) {
                NavigationHelper.openLiveDetail(context, extraMap, columnId);
            } else if (articleType.equalsIgnoreCase("3")) {
                NavigationHelper.openActivityDetail(context, extraMap);
            } else if (articleType.equalsIgnoreCase("4")) {
                NavigationHelper.openArticleByType(context, extraMap, articleType);
            } else if (articleType.equalsIgnoreCase("6")) {
                NavigationHelper.openMergedArticle(context, extraMap);
            } else if (articleType.equals("7")) {
                NavigationHelper.openNewsDetail(context, extraMap, columnId);
            } else if (articleType.equals("8")) {
                NavigationHelper.openArticleByType(context, extraMap, articleType);
            }

        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            int orientation = newConfig.orientation;
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            Logger.debug("newsDetailService", "newsDetailService:" + isLiked);
            try {
                // Timing resumes only when the pending restart belongs to this same article.
                // Failures are swallowed so that destroy still finishes.
                if (StatisticsReporter.TrackState.restartPending
                        && StatisticsReporter.TrackState.newsId == newsId) {
                    StatisticsReporter.getInstance(readApp).resumeTiming("文章详情页");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 关闭新闻详情页的时候，向服务器提交上次看的文章的时间等信息
            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                if (clientInfoPresenter == null) {
                    clientInfoPresenter = new ClientInfoPresenter();
                }
                // cur_time is in seconds, so the duration is only meaningful if loadStartTime is
                // also stored in seconds.
                long cur_time = System.currentTimeMillis() / 1000;
                // The JSON is built by hand, and every value is sent as a quoted string, including
                // the numbers.
                String strJson = "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + loadStartTime + "\",\"news_view_duration_end\":\"" + cur_time + "\",\"news_view_duration\":\"" + (cur_time - loadStartTime) + "\"}";
                clientInfoPresenter.uploadEvent("news_page_view", strJson);
            }
            if (detailAdapter != null) {
                detailAdapter.detachView();
            }

            // The shared audio data is cleared only when nothing is playing, so background audio
            // keeps its data after this page closes.
            if (!audioPlaying) {
                readApp.audioMapData = null;
            }
            onDestroyWebView(flNewsDetailWebViewContaner, mWebView);
            if (speechSynthesizer != null) {
                stopVoicePlayback();
                // The synthesizer is stopped before it is destroyed. Any exception here is ignored
                // so the remaining cleanup still runs.
                try {
                    speechSynthesizer.stopSpeaking();
                    speechSynthesizer.destroy();
                } catch (Exception e) {
                }

            }
            commitDataBackAnalysis(columnFullName, columnID + "");
            // The listener is removed while the binder is still held, and only then is the
            // reference dropped and the service unbound. Unbinding first would leave this
            // destroyed activity registered as a listener.
            if (audioConnection != null) {
                if (audioBinder != null) {
                    audioBinder.getService().removeListener(this);
                }
                audioBinder = null;
                unbindService(audioConnection);
            }
            EventBus.getDefault().unregister(this);
            // Closing the activity also stops the enclosing service.
            stopService(new Intent(this, NewsDetailService.class));
        }


        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // A page opened from a push exits through fromGetuiFinish instead of the normal back
            // handling. The key is reported as consumed.
            if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        @Override
        protected void onPause() {
            super.onPause();
            // Voice state is reset before the statistics are computed. Any failure in the
            // statistics is swallowed so the pause itself is not affected.
            resetVoiceState();
            try {
                Logger.debug("NewsDetailShareShow", newsTitle + shareSummary);
                String article_url = "";
                if (audioMode) { // 音频
                    String scaleStr = getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
                    boolean isWide = scaleStr.contains("1.3") ? true : false;
                    // 1 is used when the configured image ratio contains "1.3", and 2 otherwise.
                    int showWide = isWide ? 1 : 2;
                    // Removing "api/" leaves the host with a trailing slash. For example, news 12
                    // in column 3 with a 1.3 ratio gives ".../audioInfo/12_3_1_<post_sid>.html".
                    article_url = "https://h5.newsapp.example/api/".replace("api/", "") + "audioInfo/" + newsId + "_" + columnID + "_" + showWide + "_" + getResources().getString(R.string.post_sid) + ".html";
                } else {
                    article_url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                }
                // Reading progress is the scrolled amount over the scrollable height, where
                // scrollable height is content height times zoom minus view height. For example,
                // content 2000 at scale 1.5 in a 1000 px view gives 2000 scrollable; with
                // blankState 500 that is 0.2500. getScale returns a float, so the division is not
                // integer division.
                int contentHeight = (int) ((mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight()));
                int ReadAreaPading = (int) ((mWebView.getContentHeight() * mWebView.getScale()
                        - mWebView.getHeight() - blankState));
                // 阅读进度为当前位置/总体高度(总体高度=总体高度*缩放倍数-界面高度)
                if ((contentHeight < 10 || ReadAreaPading < 10)) {
                    readProgress = "1";
                } else {
                    // Four decimal places, so the progress is sent as a string like "0.2500", not
                    // as a raw double.
                    DecimalFormat decimalFormat = new DecimalFormat("0.0000");
                    readProgress = decimalFormat.format(blankState
                            / (mWebView.getContentHeight() * mWebView.getScale()
                            - mWebView.getHeight()));
                }
                StatisticsReporter.getInstance(readApp).trackPageDuration(false,
                        newsId + "", columnID + "", columnFullName, newsTitle,
                        article_url, readProgress + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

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
                // Resume reports the start of a page-duration span with an empty progress; onPause
                // closes it with the measured progress.
                StatisticsReporter.getInstance(readApp).trackPageDuration(true,
                        newsId + "", columnID + "", columnFullName, newsTitle,
                        article_url, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Voice reading that was paused in onPause resumes here along with its icon animation.
            // animationStarted prevents starting it a second time.
            if (ttsStarted && !animationStarted) {
                resumeTts();
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            }
            if (!ttsStarted) {
                // The audio service is started and bound only once per activity. Later resumes
                // reuse the existing binder and just refresh the audio views if an item with a
                // non-empty URL is current.
                if (audioConnection == null) {
                    Intent intent = new Intent(context, AudioService.class);
                    AudioService.startAudio(context, intent);
                    audioConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            audioBinder = (AudioService.LocalBinder) service;
                            audioBinder.getService().addListener(NewsDetailActivity.this);
                            if (audioBinder.getService().getCurrentItem() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurrentItem().getAudioUrl())) {
                                Logger.debug("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentItem().getAudioUrl() + "A");
                                // An item already loaded in the service means audio is playing,
                                // which turns on the progress updates in setAudioProgressBar.
                                audioPlaying = true;
                                audioBinder.getService().refreshAudioViews();
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                        }
                    };
                    bindService(intent, audioConnection, Service.BIND_AUTO_CREATE);
                } else if (audioBinder != null && audioBinder.getService().getCurrentItem() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurrentItem().getAudioUrl())) {
                    Logger.debug("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentItem().getAudioUrl() + "A");
                    audioPlaying = true;
                    audioBinder.getService().refreshAudioViews();
                }
            }

        }

        public void payCallback(boolean zailing, String out_trade_no) {
            Logger.debug(BaseAppCompatActivity.activityName, "payCallback:" + out_trade_no);
            if (mWebView != null) {
                // The busy flag is cleared before the page is told the payment result through
                // appreciateResult, with the trade number passed as a JavaScript string argument.
                isWebBusy = false;
                mWebView.loadUrl(
                        "javascript: appreciateResult('" + out_trade_no + "')", WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
            }
        }

        /**
         * 点赞
         */
        public void priseOperator(boolean canPrise) {
            // The praise count and button update only after the server confirms the praise. A
            // failed request leaves the view unchanged.
            if (canPrise) {
                StatisticsReporter.getInstance(readApp).trackPraise();//点赞统计打点
                EventModel.getInstance().postEvent(newsId + "", "0", "2", "0", new RequestCallback<EventResponse>() {
                    @Override
                    public void onSuccess(EventResponse response) {
                        hasPraised = PriseModel.getInstance().isPraised(context, newsId + "");
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                getResources().getString(R.string.prise_sucess));
                        praiseNumTV.setText(response.getCountPraise() + "");
                        showPriseBtn(true);
                        AnalyticsReporter.getInstance().reportArticleLike(columnFullName, newsId + "");
                    }

                    @Override
                    public void onFail(EventResponse response) {
                        //点赞不用处理错误
                    }

                    @Override
                    public void onStart() {
                    }
                });
                AnalyticsReporter.getInstance().reportArticleLike(columnFullName, newsId + "");

                // 新闻阅读分析
                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                    Account account = getAccountInfo();
                    String user_id = "";
                    // The user id is sent only for a logged-in user with an account, and stays
                    // empty otherwise.
                    if (readApp.isLogins && (account != null)) {
                        user_id = String.valueOf(account.getUid());
                    }
                    String article_url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
                    NewsAnalytics newsAnalytics = NewsAnalytics.getInstance(context);
                    newsAnalytics.setData(user_id, "", "", "", String.valueOf(newsId),
                            StringUtils.isBlank(article_url) ? "" : article_url,
                            getResources().getString(R.string.news_analytics_organization_id));
                    newsAnalytics.send();
                }

            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                        getResources().getString(R.string.had_prise));
            }
        }

        @Override
        public  void refreshView(Object info) {
            // A null info keeps the previously loaded response and only reloads the template.
            if (null != info) {
                detailResponse = (NewsDetailResponse) info;
                payAmount = detailResponse.praiseAmount;
                praiseDescription = detailResponse.praiseDescription;
                discussClosed = detailResponse.discussClosed;
            }
            if (StringUtils.isBlank(newsAbstract) && detailResponse != null) {
                newsAbstract = detailResponse.attAbstract;
                // When the article has no abstract, the share text is built from the app name
                // between the left and right share strings.
                if (newsAbstract == null || newsAbstract.toString().equals("")) {
                    newsAbstract = getResources().getString(R.string.share_left_text) + getResources().getString(R.string.app_name) + getResources().getString(R.string.share_right_text);
                }
                newsTitle = detailResponse.title;
                Logger.debug("refreshView 1 newsTitle ", newsTitle);
            }

            String filePath = "file://" + ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
            // Type "65" loads the food template and type "70" loads the gift template. Every other
            // type, including a blank one, gets the news template with the full query string.
            if (StringUtils.isBlank(articleType) || !articleType.equals("65")) {
                if (StringUtils.isBlank(articleType) || !articleType.equals("70")) {
                    String loginInfo = "";
                    Account account = getAccountInfo();
                    if (account != null) {
                        // A blank full name is sent as an empty uname, not as the text "null".
                        loginInfo = "&uid=" + account.getUid()
                                + "&uname=" + (StringUtils.isBlank(account.getFullName()) ? "" : account.getFullName());
                    }
                    // 手机网络状况
                    String netStatus = NetworkUtils.isWifi(context) ? "WIFI" : "no";
                    String templateTheme = "";
                    String shareType = "";
                    if (themeData56.themeColor != null && !themeData56.themeColor.equals("")) {
                        templateTheme = themeData56.themeColor;
                        // This drops the first character of the theme color, so "#1A2B3C" becomes
                        // "1A2B3C".
                        templateTheme = themeData56.themeColor.substring(1, templateTheme.length());
                    }
                    // 判断设备中已安装的第三方分享app
                    boolean wx = AppInstallUtils.isInstalled(context, "com.tencent.mm");
                    boolean qq = AppInstallUtils.isInstalled(context, "com.tencent.mobileqq");
                    String wxFlag = wx ? "1" : "0";
                    String qqFlag = qq ? "1" : "0";
                    shareType = wxFlag + "," + qqFlag;

                    // Stripping "/api/" leaves only the scheme and host, which is URL-encoded
                    // before it goes into the query.
                    String baseUrl = "https://h5.newsapp.example/api/".replace("/api/","");
                    String baseUrlCode = URLEncoder.encode(baseUrl);

                    // The sid resource comes straight after "?" with no key, so it must hold its
                    // own name=value pair.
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

            if (audioMode) {
                templateUrl = templateUrl + "&audioImageScale=" + audioImageScale;
            }
            Logger.debug("TEMPLATE_URL", "" + templateUrl);
            mWebView.loadUrl(templateUrl, WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
        }

        @Override
        public void rightMoveEvent() {
            // A swipe gesture follows the same exit rule as the back key.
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
            // Progress updates are ignored unless audio is marked as playing.
            if (audioPlaying) {
                audioProgressBar.setProgress(progress);
            }
        }

        @Override
        public void setAudioProgressBarMax(int max) {
            audioProgressBar.setMax(max);
        }

    }
}
