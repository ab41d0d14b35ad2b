package com.tallalia.webview.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.founder.common.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.newsdetail.bean.NewsSimpleDetail;
import com.tallalia.webview.newsdetail.model.AudioDurationEvent;
import com.tallalia.webview.newsdetail.service.AudioService;
import com.tallalia.webview.newsdetail.view.ArticleView;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.pay.callback.PayCallback2;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.TypefaceTextView;

public class NewsDetailService extends Service {

    /**
     * Detail screen for one article. It takes the article, loading, error, collect-state and
     * audio-player callbacks, and builds the share dialog.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends BaseActivity implements ArticleView, View.OnTouchListener, PayCallback2, AudioView {
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal; //整个布局的根视图
        @BindView(R.id.nf_progress_bar)
        AVLoadingIndicatorView nfProgressBar;
        @BindView(R.id.img_right_share)
        ImageView img_right_share;
        @BindView(R.id.img_left_back)
        ImageView mLeftIv;
        @BindView(R.id.img_error_refresh)
        ImageView errorIv;
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;//正播放icon
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        public String columnFullName;
        private boolean fromGetui;
        private NewsSimpleDetail newsDetail;
        private int newsId;//新闻ID
        public int columnID;//栏目ID

        private String newsTitle;
        private String newsAbstract;

        private String shareSummary;//分享摘要
        private String currentShareText;
        private boolean autoPlay = true;
        private String leftImageUrl;
        private Bitmap shareBitmap;
        public int dialogColor;
        private boolean audioMode;//音频播放器模式
        public String articleType;
        private boolean audioPlaying; //音频是否播放
        private AudioService.LocalBinder audioBinder;
        private boolean hidePoster;
        ClientInfoPresenter clientInfoPresenter;
        AnimationDrawable voiceAnimation;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @BindView(R.id.tv_home_title)
        TextView tv_title;
        private View shareView;
        private boolean isNightMode = false;
        /**
         * Read when the activity is constructed. setContentView reads it again if it is still
         * null, because every later check of themeGray depends on it.
         */
        private ThemeData themeData56 = (ThemeData) ReaderApplication.applicationContext;
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;
        @BindView(R.id.ll_error)
        public LinearLayout layoutError;
        private int currentPosition = 0;

        /**
         * Lays out the toolbar and status bar. detailToolbarTopping picks the floating top
         * toolbar; otherwise the classic back button and title bar are used.
         */
        @Override
        public void setContentView(int layoutResId) {
            // The theme must be set before super.setContentView inflates the layout, or the
            // inflated views will not pick it up.
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResId);
            if (null == themeData56) {
                themeData56 = (ThemeData) ReaderApplication.applicationContext;
            }
            if (context.getResources().getBoolean(R.bool.detailToolbarTopping)) {
                img_right_share.setVisibility(View.VISIBLE);
                if (context.getResources().getBoolean(R.bool.isChangeImageColor)) {
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), context.getResources().getColor(R.color.imgColor)));
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.imgColor)));
                    img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.share_img), context.getResources().getColor(R.color.imgColor)));
                }
                GradientDrawable gradientDrawable = new GradientDrawable();
                GradientDrawable pressBackground = new GradientDrawable();
                // When the toolbar and theme colors are the same, the back button background
                // follows dialogColor instead of the toolbar color.
                if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
                    gradientDrawable.setColor(dialogColor);
                    int tooColor = context.getResources().getColor(R.color.detailToolbarColor);
                    // A detailToolbarColor of 0 counts as unset, so the override applies only when
                    // a nonzero color is given and isOpenToolbarColr is on.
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
                    // This call comes after the override branch, so the status bar ends on
                    // toolbar_bg here. The gray theme then replaces it with dialogColor.
                    ScreenUtils.setStatusBarColor(this, getResources().getColor(R.color.toolbar_bg));
                    if (themeData56.themeGray == 1) {
                        gradientDrawable.setColor(dialogColor);
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                }
                pressBackground.setColor(getResources().getColor(R.color.icon_selector_press));
                // With the gray theme (themeGray == 1), the icons are tinted white over the
                // dialogColor background, not with imgColor or gray.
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
                //设置手机状态栏字体颜色
                ScreenUtils.setStatusBarTextColor(this);
                ScreenUtils.resetStatusBar(this);
            }
            // The content is pushed below the status bar only when a positive height is reported.
            int statusBarHeight = getStatusBarHeight();
            if (statusBarHeight > 0) {
                DensityUtils.setTopMargin(vNewsDetailContent, statusBarHeight);
            }

        }

        /**
         * Status bar and toolbar colors change at once. The progress indicator is posted to the UI
         * thread.
         */
        @Override
        public void setLoading(boolean isLoading) {
            // When loading ends on the classic layout, the status bar turns white. The floating
            // toolbar keeps the colors set during loading.
            if (isLoading == false) {
                if (!context.getResources().getBoolean(R.bool.detailToolbarTopping)) {
                    ScreenUtils.setStatusBarColorRes(this, R.color.white);
                }
            } else {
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
                        // The gray theme wins over both branches above and leaves the status bar
                        // on dialogColor.
                        if (themeData56.themeGray == 1) {
                            ScreenUtils.setStatusBarColor(NewsDetailService.NewsDetailActivity.this, dialogColor);
                        }
                    }
                }
            }
            runOnUiThread(() -> {
                nfProgressBar.setIndicatorColor(dialogColor);
                nfProgressBar.setVisibility(isLoading?View.VISIBLE:View.GONE);
            });
        }

        /**
         * A null detail clears newsDetail but keeps the previous title, image, newsId and
         * columnID.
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
         * A true argument is handled as playback running (icon animates, pause button shown). A
         * false argument is handled as paused. audioPlaying is set in both cases.
         */
        @Override
        public void setPlayerPause(boolean paused) {
            audioPlaying = true;
            if (paused) {//播放了
                // iconVoice must hold an AnimationDrawable, or this cast throws.
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.start();
                autoPlay = true;


                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.flag = 1;
                // The player's current item is matched by comparing its id string with newsId,
                // e.g. 123 becomes "123". With no binder, this article counts as the one playing.
                if (audioBinder != null && !audioBinder.getService().getCurrentItem().getId().equals(newsId + "")) {
                    audioDurationEvent.isCurPlaying = false;
                    audioDurationEvent.duration = "0";
                } else {
                    audioDurationEvent.isCurPlaying = true;
                    audioDurationEvent.duration = AudioService.durationText;
                }
                // flag 1 and the duration text are handed to the web page, so it can show whether
                // this article's audio is playing.
                loadAudioDurationToWebView(audioDurationEvent);

                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
            } else { //暂停了
                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                voiceAnimation.stop();
                autoPlay = false;

                AudioDurationEvent audioDurationEvent = new AudioDurationEvent();
                audioDurationEvent.flag = 1;
                audioDurationEvent.isCurPlaying = false;

                if (audioBinder != null && audioBinder.getService().getCurrentItem().getId().equals(newsId + "")) {
                    audioDurationEvent.duration = "0";
                } else {
                    audioDurationEvent.duration = AudioService.durationText;
                }
                loadAudioDurationToWebView(audioDurationEvent);

                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
            }
        }

        @Override
        public void showAudio(String title) {
            audioPlaying = true;
            voiceArticleTitle.setText(title);
            layoutVoice.setVisibility(View.VISIBLE);
        }

        /**
         * Exactly one of the two collect buttons is visible at a time. The cancel button's pressed
         * icon is re-tinted with dialogColor on every call.
         */
        public void showCollectBtn(boolean hasCollected) {
            collectBtn.setVisibility(hasCollected ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(hasCollected ? View.VISIBLE : View.GONE);

            Bitmap bitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            Bitmap tmp = BitmapUtils.tintBitmap(bitmap, dialogColor);
            BitmapDrawable drawable = new BitmapDrawable(tmp);
            collectCancleBtn.setBackgroundDrawable(drawable);
        }

        @Override
        public void showContentLayout(boolean show) {
            runOnUiThread(() -> {
                mLayoutNewDetal.setVisibility(show ? View.VISIBLE : View.GONE);
            });
        }

        @Override
        public void showError(boolean showError, Throwable e) {
            runOnUiThread(() -> {
                layoutError.setVisibility(showError ? View.VISIBLE : View.GONE);
                // Saturation 0 turns the error image grayscale. This happens only for the gray
                // theme, and the filter is never cleared here.
                if (showError && themeData56.themeGray == 1) {
                    ColorMatrix cm = new ColorMatrix();
                    cm.setSaturation(0);
                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                    errorIv.setColorFilter(grayColorFilter);
                }
            });
        }

        /**
         * Opens the share dialog for the current article. It does nothing when the title is null
         * or empty.
         */
        public void shareShow() {
            // 标题为空时不支持分享
            if (newsTitle == null || newsTitle.equals("")) {
                return;
            }
            // With isShowWxMinProgram on, sharing happens only in night mode. Otherwise it returns
            // before any dialog is shown.
            if (getResources().getBoolean(R.bool.isShowWxMinProgram)) {
                if (!isNightMode) {
                    return;
                } else {
                    distroyWxBitmap(new EventMessages.SuccessMessageEvent(false, ""));
                    // The share image is the root view's drawing cache, so it shows what is on
                    // screen at the moment of sharing.
                    shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
                    shareView = getWindow().getDecorView().getRootView();
                    shareView.setDrawingCacheEnabled(true);
                    shareView.buildDrawingCache();
                    shareBitmap = shareView.getDrawingCache();
                }
            }
            Logger.log("NewsDetailShareShow", newsTitle + this.shareSummary);
            String extraTyp = "0";

            String shareUrl;
            if (audioMode)//音频新闻分享
            {
                // The ratio string picks the share root. Any value containing "1.3" gives "1",
                // anything else gives "2". Example: newsId 123, columnID 45 and ratio "1.3" give
                // articleId "123_45_1".
                String shareRoot = getResources().getString(R.string.listThreeArticalImageShowNormalRatio).contains("1.3") ? "1" : "2";
                String articleId = newsId + "_" + columnID + "_" + shareRoot;
                // The audio page sits at the base with "api/" removed, plus "audioInfo/" +
                // articleId + "_" + post_sid + ".html".
                shareUrl = "https://h5.newsservice.example/api/".replace("api/", "") + "audioInfo/" + articleId + "_" + getResources().getString(R.string.post_sid) + ".html";
            } else {
                // Example query: newsid=123_ followed by post_sid.
                shareUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_" + getResources().getString(R.string.post_sid);
            }

            // The dialog is built once and then reused. Later calls show it with the title, URL
            // and image captured on the first share.
            if (shareAlertDialog == null) {
                shareAlertDialog = new NewShareAlertDialog(context, columnFullName, this,
                        this.newsTitle,  newsAbstract, "0", extraTyp, newsId + "",
                        newsId + "", (!StringUtils.isEmpty(currentShareText) ? currentShareText : leftImageUrl),
                        BitmapUtils.compressBitmap(BitmapUtils.cropBitmap(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0, true)), shareUrl, null);
                // hidePoster forces the poster off. Otherwise isShowNewsPoster decides.
                shareAlertDialog.setShowPoster(hidePoster ? false : context.getResources().getBoolean(R.bool.isShowNewsPoster));
                // Audio shares use target type "22". Other articles pass articleType unchanged.
                shareAlertDialog.setTargetType(audioMode ? "22" : articleType);
                shareAlertDialog.show();
            } else {
                shareAlertDialog.show();
            }
        }
    }

}
