package com.tallalia.webview.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.comment.ui.CommentActivity;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;
import com.tallalia.webview.newsdetail.model.CollectModel;
import com.tallalia.webview.newsdetail.model.DataLoadEvent;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.newsdetail.presenter.NewsDetailPresenter;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.newsdetail.view.ArticleView;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.stat.ArticleStatReporter;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.TypefaceTextView;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailService extends Service {

    /**
     * 新闻详情页
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends BaseActivity implements ArticleView, View.OnTouchListener,
            PayCallback2, AudioView {

        /**
         * This is posted on handler; hideFirstTips removes it.
         */
        Runnable hideTipsRunnable;

        AnimationDrawable voiceAnimation;

        private HashMap<String, String> articleMap;

        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;

        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;

        /***语音播放布局**/
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;

        /***语音播放按钮**/
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;

        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;

        @BindView (R.id.blank_view1) View blank_view1;
        @BindView (R.id.blank_view2) View blank_view2;

        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;

        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;

        //是否点过赞
        private boolean praised = false;
        /**
         * The praise count from the stat response. Zero hides praiseNumTV.
         */
        private int countPraise = 0;
        private int commentCount = 0;

        private int newsId;
        private String newsTitle;
        public String columnFullName;
        public String articleType;
        public int columnID;
        private String articleSource;
        private int discussClosed = 0; //0 开放  1.关闭评论
        public int dialogColor;
        private boolean isPraised = false;
        private boolean fromGetui;
        private boolean jifenSkipped;
        private int fontSizeIndex; //分享是否关闭的标志
        private int maxFontSize; //点赞是否关闭的标志
        private String articleTag = "";
        @BindView(R.id.ll_detail_error)
        public LinearLayout layoutError;
        public RelativeLayout layout_firsttips;
        private boolean isWebBusy = false;
        private Handler handler = new Handler();
        private NewsDetailResponse detailResponse;
        private NewsDetailPresenter detailAdapter;

        private boolean ttsStarted;
        private boolean ttsReady;
        private boolean animationStarted = false;
        private boolean audioPlaying;

        private int blankState = 0;

        private AudioService.LocalBinder audioBinder;

        /**
         * The loading state is shown and the content is hidden before loadData. The jifen submit,
         * read mark and stat report run here once, and the retry from the error layout does not
         * repeat them.
         */
        @Override
        protected void initData() {
            setLoading(true);
            showContentLayout(false);
            // The text is set only for a positive count, so "0" is never written. Visibility also
            // needs isShowDiscussCount to be "1".
            if (commentCount > 0) {
                commentNumTV.setText("" + commentCount);
            }
            commentNumTV.setVisibility((commentCount > 0 && "1".equals(getResources().getString(R.string
                    .isShowDiscussCount))) ? View.VISIBLE : View.GONE);
            if (!jifenSkipped) {
                commitJifenUserBehavior(newsId);  //提交积分行为
            }
            markReadStatus(newsId);
            ArticleStatReporter.getInstance(context).report(newsId + "", "0", "3");
            loadData();
        }

        /**
         * This is false until a response arrives. It is true only when editorVersion is "2".
         */
        public boolean isNewVersion() {
            return (detailResponse != null && "2".equals(detailResponse.editorVersion));
        }

        @OnClick({R.id.lldetail_back, R.id.voice_layout_controller, R.id.voice_tv_acticletitle, R.id.icon_iv_voice, R.id.ll_detail_error, R.id.img_btn_detail_share, R.id.img_right_share, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id
                .img_btn_commont_viewer, R.id.img_btn_comment_publish,
                R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.voice_layout_controller_play_pause, R.id.tv_detail_tts_play_pause_resume, 2131297140})
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.icon_iv_voice:
                    // The guard drops quick repeated taps by returning early.
                    if (ClickGuard.isFastClick()) return;
                    // While audio (not TTS) is playing, the tap only toggles the audio service and
                    // skips the TTS handling. Without a binder nothing happens.
                    if (audioPlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().playOrPause();
                        }
                        break;
                    }
                    // The animation flips only after a response has loaded and TTS is started and
                    // ready. animationStarted picks the direction. The cast requires iconVoice to
                    // hold an AnimationDrawable.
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
                case R.id.img_btn_detail_share:
                    if (ClickGuard.isFastClick()) return;
                    shareShow();
                    break;
                // Unlike the bottom share button, this one has no fast-click guard.
                case R.id.img_right_share:
                    shareShow();
                    break;
                // This id finishes directly, without the fromGetui check used by the back button.
                case 2131297140:
                    finish();
                    break;
                case R.id.ll_detail_error:
                    if (ClickGuard.isFastClick()) return;
                    // A retry shows loading, clears isPraised, hides the error layout and reloads.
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
                case R.id.img_detail_praise:
                    if (ClickGuard.isFastClick()) return;
                    // Praise is sent only when not already praised. Cancelling goes through its
                    // own button.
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
                case R.id.lldetail_back:
                    if (ClickGuard.isFastClick()) return;
                    // A page opened with fromGetui closes through fromGetuiFinish instead of
                    // finish.
                    if (fromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }

                    break;
                case R.id.voice_layout_controller:
                    //音频播放布局
                    if (ClickGuard.isFastClick()) return;
                    // When audio is playing, the controller kills it. Otherwise it hides the voice
                    // layout and stops voice playback.
                    if (audioPlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().killAudio();
                        }
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        stopVoicePlayback();
                    }
                    break;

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
                    // playVideoAudio runs on every tap that passes the guard, before the audio/TTS
                    // branch.
                    playVideoAudio();
                    if (audioPlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().playOrPause();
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
                case R.id.voice_tv_acticletitle:
                    if (ClickGuard.isFastClick()) return;
                    // Tapping the title of the article the audio service is already playing does
                    // nothing.
                    if (audioBinder != null && audioBinder.getService().getCurrentItem() != null && audioBinder
                            .getService().getCurrentItem() != null && audioBinder.getService().getCurrentItem().getArticleId().equals(newsId + "")) {
                        return;
                    }
                    Logger.debug("voiceArticleClick ", newsId + "");
                    // The map is built from AudioService.currentNews only when it is still null.
                    // Each value is concatenated with "", so a null field is stored as the text
                    // "null". articleType "0" is added only when getRelated() is non-null. If both
                    // the map and currentNews are null, onClickArticleTitle receives null.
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

        @Override
        public void getArticle(HashMap articleMap) {
            // A non-empty shareClosed, thumbsClosed or articleType value must be an Integer, since
            // each is cast directly; a value of another type throws ClassCastException. An absent
            // or empty key leaves the field as it was.
            if (articleMap != null) {
                Object shareClose = articleMap.get("shareClosed");
                Object loadFontSize = articleMap.get("thumbsClosed");
                Object articleType_ = articleMap.get("articleType");
                if (null != shareClose && !"".equalsIgnoreCase(shareClose.toString())) {
                    // fontSizeIndex takes the shareClosed value and maxFontSize takes the
                    // thumbsClosed value, so 1 in either hides the matching control below.
                    fontSizeIndex = (int) articleMap.get("shareClosed");
                }
                if (null != loadFontSize && !"".equalsIgnoreCase(loadFontSize.toString())) {
                    maxFontSize = (int) articleMap.get("thumbsClosed");
                }
                if (null != articleType_ && !"".equalsIgnoreCase(articleType_.toString())) {
                    articleType = ((Integer) articleType_).intValue() + "";
                }

                //判断是否需要隐藏控件
                int counterViewsState = 0;
                // counterViewsState counts the hidden controls. One hidden shows blank_view1, and
                // both hidden show blank_view1 and blank_view2. For example, shareClosed 1 and
                // thumbsClosed 1 give 2. Both flags keep their value between calls, so a 1 set
                // earlier still hides the control.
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

        @Override
        public void getArticleStatCount(ArticalStatCountBean articlsStatCount) {
            // A null stat bean leaves every count and button unchanged.
            if (articlsStatCount != null) {
                countPraise = articlsStatCount.getCountPraise();
                // A non-zero isPraise or isCollect means true.
                praised = (articlsStatCount.getIsPraise() != 0);
                showPriseBtn(articlsStatCount.getIsPraise() != 0);
                showCollectBtn(articlsStatCount.getIsCollect() != 0);
                // INVISIBLE hides the comment button and count but keeps their space in the bar.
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
                    // The count is formatted and set even when the view is hidden.
                    commentNumTV.setText(StringUtils.formatCount(Float.valueOf(articlsStatCount.getCountDiscuss())));
                }
                // When not praised with at least one praise, the image is cleared and the
                // background becomes a selector from the plain icon and three copies of the icon
                // tinted with dialogColor.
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

                // When not logged in, the locally stored CollectModel and PriseModel state
                // replaces the server flags for the buttons, and praised is reassigned to the
                // local value.
                if (!readApp.isLogins) {
                    //未登录的状态
                    showCollectBtn(CollectModel.getInstance().isCollected(newsId + ""));
                    showPriseBtn(praised = PriseModel.getInstance().isPrised(newsId + ""));
                    praiseNumTV.setVisibility(countPraise > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }

        /**
         * This runs on the main thread. A syncAccount event only syncs the account to the web
         * view. Otherwise, an account with uType above 0 and no mobile, while isMustBingPhone is
         * "1", opens NewRegisterActivity2 in bind mode.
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
                        if (StringUtils.isMobileEmpty(account.getMobile())) {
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
         * This stores "1" under key "1" in mCache and removes the pending runnable so it cannot
         * run after the tips are hidden.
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
            // A swipe opens the comment list only while comments are not closed.
            if (discussClosed != 1) {
                gotoCommentActivity(false);
            }
        }

        /**
         * The presenter is created only once, with columnID, newsId, articleSource and articleTag
         * from the first call. A retry reuses it and again runs template check, stat count and
         * article load in that order.
         */
        public void loadData() {
            if (detailAdapter == null) {
                detailAdapter = new NewsDetailPresenter(columnID, newsId, articleSource, articleTag);
                detailAdapter.setView(this);
            }
            detailAdapter.checkTemplate();
            detailAdapter.loadStatCount(String.valueOf(newsId));
            detailAdapter.loadArticle(newsId, columnID);
        }

        /**
         * There are three targets. A user who is not logged in, when not-logged-in commenting is
         * off, goes to login. A logged-in account with uType above 0 and no mobile goes to phone
         * binding when isMustBingPhone is "1". Everyone else goes to comments.
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            if (!readApp.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                //没有登录
                intent.setClass(context, NewLoginActivity.class);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources()
                        .getString(R.string.please_login));
            } else {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isMobileEmpty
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
                    if (detailResponse != null) {
                        // articleType is 7 only when both activity times are set, and 0 otherwise.
                        // It is left out when no response has loaded.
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
            startActivity(intent);
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            // After the back navigation, the cached article.js under the local client template
            // folder is deleted. The result is only logged.
            String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" +
                    File.separator + "localClientTemplate/android";

            Logger.debug("folderName: ", folderName + "/article.js");
            try {
                File file = new File(folderName + "/article.js");
                boolean delete = file.delete();
                Logger.debug("delete", "" + delete);
            } catch (Exception e) {
            }
            this.finish();
        }

    }
}
