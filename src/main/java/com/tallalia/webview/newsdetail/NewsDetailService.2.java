package com.tallalia.webview.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.getuigs.GSWebView;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.newsdetail.view.ArticleView;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.pay.ui.UserListPopWindow;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailService extends Service {

    /**
     * Article detail screen that also receives pay, audio and touch callbacks.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends BaseActivity implements ArticleView, View.OnTouchListener, PayCallback2, AudioView {

        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        private boolean hidePoster;
        private int audioImageScale; //图片缩放比例
        private int newsId;                        // 稿件ID
        private String logoUrl = "";               // logo图片路径
        private String leftImageUrl;
        private String newsTitle;                  // 新闻标题
        private String currentShareText;
        private String newsAbstract;               // 新闻摘要
        private String articleSource;
        private String shareSummary;
        private String articleAudioUrl;            //音频文件地址
        private boolean autoPlay = true;
        private int countPraise = 0;
        private int commentCount = 0;
        private int discussClosed = 0;
        private boolean audioMode;                //音频模式
        public int columnID;                      //频道id
        private String articleTag = "";
        /**
         * Holds the finger spread in pixels at the second touch-down, not a scale factor.
         * currentDistance holds the spread at lift.
         */
        private double fontScale = 0;
        private double currentDistance = 0;
        /**
         * Parallel to fontSizeCodes; both are indexed by the stored size, 0 to 3.
         */
        private String[] fontSizeLabels = {"小", "中", "大", "超大"};
        private String[] fontSizeCodes = {"sm", "md", "lg", "hg"};
        /**
         * Index into fontSizeCodes, where 1 is "md".
         */
        private int defaultFontSize = 1;//默认字体大小
        private String ttsEngineName = "vixm";
        private String engineType = "cloud";
        private List<String> ttsSegments = new ArrayList<String>();
        private String currentText = null;
        private boolean ttsStarted;// 语音播放状态
        private boolean animationStarted = false;
        private boolean isWebBusy = false;
        private int currentSentenceIndex = 0;
        private int ttsRetryCount = 0;
        private int playedCount = 0;        // 播放过的内容
        private int pausedCount = 0;        // 暂停的内容
        private AudioService.LocalBinder audioBinder;// 定义播放服务
        private SharedPreferences prefs;// 定义偏好对象
        private SpeechSynthesizer speechSynthesizer;// 定义语音合成对象（包含离线语音合成）
        private HashMap<String, String> articleParams;
        private boolean payPopupClosed = true;
        private boolean isCommentOpen = false;
        private int blankState = 0;
        private Bitmap shareBitmap;// 分享图片
        private View shareView;
        ClientInfoPresenter clientInfoPresenter;

        private int isActive = 0;
        private boolean fromGetui = false;  // 是否从个推消息进入
        public String columnFullName;   // 栏目名称

        boolean audioListState = false;
        ArrayList<HashMap<String, String>> audioPlaylist = new ArrayList<>();
        public GSWebView mWebView;

        /**
         * The leading comma is needed because this string is appended directly after
         * ".new-detail-video-box" inside one selector list.
         */
        public String jsTag = ",link,mate,style,script," + ".article-tag__list";

        /**
         * prefs must be set before this runs whenever the synthesizer exists, because stream_type
         * is read from it on both engine branches.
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
                // A stored preference wins; the current ttsEngineName is only the fallback when
                // nothing is stored.
                ttsEngineName = prefs.getString("voice_name_preference",
                        ttsEngineName);
                Logger.d(activityName,activityName + "-voicer:"
                        + ttsEngineName);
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
            speechSynthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory()+ "/msc/tts.wav");
        }

        private void showFontSizePopup() {
            // payPopupClosed stays false while the popup is showing and is reset only by the
            // dismiss listener.
            payPopupClosed = false;
            int screenHight = getWindowManager().getDefaultDisplay().getHeight();
            UserListPopWindow pop = new UserListPopWindow(this, screenHight, newsId + "");
            pop.showAtLocation(findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    payPopupClosed = true;
                }

            });

        }

        private void applyTextZoom(String fontSize) {
            // Values are percent of the normal text size. An unknown code keeps 110, the same as
            // "md".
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

        private void collectNews(final String type) {
            EventModel.getInstance().postEvent("" + newsId, "0", type, "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onError(EventResponse eventResponse) {
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.collect_fail));
                }

                @Override
                public void onSuccess(EventResponse eventResponse) {
                    boolean success = eventResponse.isSuccess();
                    // "6" adds and "7" removes a collection, matching collectOperator. For "6" the
                    // button follows the server's success flag; for "7" it is cleared whatever the
                    // flag says.
                    if ("6".equalsIgnoreCase(type)) {
                        showCollectBtn(success);
                        // This is reported on every "6" response, including one whose success flag
                        // is false.
                        AnalyticsReporter.getInstance().reportArticleCollected(columnFullName, newsId + "");
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),success ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(type)) {
                        showCollectBtn(false);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.collect_cancle));
                    }
                }
            });
        }

        /**
         * All playback positions are reset, so the next start reads from the first segment.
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
            if (audioBinder != null) {
                audioBinder.getService().stopPlay();
            }
        }

        /**
         * This is the distance between the first two pointers; for example, points (0,0) and
         * (300,400) give 500. Callers must ensure at least two pointers are down.
         */
        private double getPointerDistance(MotionEvent event) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        /**
         * Unlike stopVoicePlayback, this keeps currentSentenceIndex, so reading can resume at the
         * same sentence.
         */
        private void pauseVoicePlayback() {
            if (speechSynthesizer != null) {
                speechSynthesizer.pauseSpeaking();
                animationStarted = false;
                setTtsButtonText(getResources().getString(R.string.detail_going));
            }
        }

        private void playNextSegment() {
            if (currentSentenceIndex <= ttsSegments.size() - 1) {
                currentText = ttsSegments.get(currentSentenceIndex);
                // Blank segments are skipped by recursion, so the call depth grows with each run
                // of consecutive blank sentences.
                if (currentText != null && StringUtils.isEmpty(currentText.trim())) {
                    currentSentenceIndex++;
                    playNextSegment();
                } else {
                    Logger.d(activityName,activityName + "-TTS-Play-Text:" + currentText);
                    speakText(currentText);
                }
            } else {
                // Moving past the last segment ends the reading. The voice bar is hidden and every
                // counter goes back to the first sentence.
                layoutVoice.setVisibility(View.GONE);
                stopVoicePlayback();
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.detail_nothave_playcontent));
            }
        }

        private void speakText(String text) {
            if (speechSynthesizer == null) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.detail_notsuccess_playvoice));
                return;
            }

            // Html.fromHtml strips markup and decodes entities, so tags are not read aloud.
            speechSynthesizer.startSpeaking(Html.fromHtml(text).toString(), synthesizerListener);
        }

        /**
         * 注入Tts js代码
         */
        private void injectTtsScript() {
            StringBuilder sb = new StringBuilder();
            sb.append("function doGetTTSTextNew() {\n");
            sb.append("    try {\n");
            // 延迟获取内容
            sb.append("        setTimeout(function () {\n");
            // 获取Tts文本，去掉视频和jsTag中的标签
            sb.append("            var wer = $('#doc-content-div').clone().find('.new-detail-video-box" + jsTag + "').remove().end().text().split('。');\n");
            sb.append("            tts_text.getTTSTextNew(wer || null);\n");
            // The 2000 ms delay gives the page time to fill #doc-content-div before its text is
            // read. The page must provide $ and the tts_text bridge.
            sb.append("        }, 2000)\n");
            sb.append("    } catch (e) {\n");
            sb.append("        tts_text.getTTSTextNew(null)\n");
            sb.append("    }\n");
            sb.append("}\n");
            sb.append("doGetTTSTextNew();");

            // evaluateJavascript exists only from KitKat on, so older versions run the script by
            // loading a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(sb.toString(), null);
            } else {
                isWebBusy = false;
                mWebView.loadUrl("javascript:" + sb.toString(), WebViewHelper.buildRefererHeaders(mWebView.getUrl()));
            }
        }

        @Override
        protected void initParams(Bundle bundle) {
            if (bundle != null) {
                columnID = bundle.getInt("column_id");
                // articleSource and shareSummary both take their value from "column_url".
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
                // Bundle.getSerializable returns null when "dataList" is absent, so audioPlaylist
                // can become null here even though it starts as an empty list.
                audioPlaylist = (ArrayList<HashMap<String, String>>) bundle.getSerializable("dataList");
                currentShareText = bundle.getString("share_pic","");
                audioMode = bundle.getBoolean("isAudio");
                audioImageScale = bundle.getInt("audioRatio",1);
                hidePoster = bundle.getBoolean("isAudioDetailsInto",false);
            }

            // A non-empty magic_window_id replaces the bundle's news_id. The literal text "null"
            // is ignored, and a non-numeric value leaves newsId unchanged.
            try {
                String result = getIntent().getStringExtra("magic_window_id");
                if(result != null && !result.equalsIgnoreCase("null") && result.length() > 0){
                    newsId = Integer.parseInt(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Without a login the user is sent to NewLoginActivity and no collect request is sent.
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

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            String isNewVersion;
            // The action must be masked because ACTION_POINTER_DOWN and ACTION_POINTER_UP carry
            // the pointer index in the upper bits.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (ev.getPointerCount() == 2) {
                        fontScale = getPointerDistance(ev);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (ev.getPointerCount() == 2) {
                        currentDistance = getPointerDistance(ev);

                        Logger.print("ACTION_POINTER_UP",fontScale + " : " + currentDistance + " :"+ (currentDistance - fontScale));

                        // The stored size is a string in mCache. When isNewVersion() is true, the
                        // in-memory defaultFontSize is used instead, and any non-numeric stored
                        // value falls back to index 1.
                        isNewVersion = mCache.getAsString("detailFontSize");
                        if (isNewVersion()) {
                            isNewVersion = "" + defaultFontSize;
                        } else if (!StringUtils.isNumeric(isNewVersion)) {
                            isNewVersion = "1";
                        }

                        // cur indexes fontSizeCodes and fontSizeLabels, 0 to 3. A pinch only
                        // counts when the finger spread changes by more than 100 pixels. For
                        // example, a spread of 200 at touch-down and 350 at lift gives +150, which
                        // is one step larger. Each gesture moves at most one step.
                        int cur = Integer.parseInt(isNewVersion);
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
            // The pinch check only observes the event, which is always passed on so the page still
            // receives touches.
            return super.dispatchTouchEvent(ev);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void distroyWxBitmap(EventMessages.SuccessMessageEvent message) {
            if (message == null) return;
            // The toast is shown only when a share bitmap existed. shareBitmap is cleared only if
            // it was not already recycled.
            if (shareView != null && shareBitmap != null) {
                shareView.destroyDrawingCache();
                shareView.setDrawingCacheEnabled(false);
                if (!shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                if(!StringUtils.isEmpty(message.message)){
                    ToastUtils.show(context,message.message);
                }
            }
        }

    }

}
