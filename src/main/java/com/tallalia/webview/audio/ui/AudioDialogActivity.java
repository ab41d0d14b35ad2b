/*
 * Shows a full-screen view of the track that AudioPlayerManager is playing. Its seek bar, time
 * labels, play, previous and next buttons and the like/collect/comment/share row all mirror the
 * manager's static state. initViews registers the activity with PlayerListenerHub and onDestroy
 * removes it; in between, playback callbacks such as playInfoListener, firstFrameStart and pause
 * redraw the controls. When opened from a link, initData fetches that one article, turns it into a
 * one-item playlist and starts it; otherwise it only asks NewsDetailPresenter for like and collect
 * state. A quick downward swipe or the back key finishes the screen while the manager keeps its
 * state.
 */
package com.tallalia.webview.audio.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliplayer.model.utils.d_2;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.analytics.NewsAnalytics;
import com.tallalia.webview.audio.bean.AudioArticleBean;
import com.tallalia.webview.audio.bean.AudioArticleParentBean;
import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.audio.bean.OrderDataBean;
import com.tallalia.webview.audio.manager.AudioNotificationManager;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.comment.ui.CommentActivity;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.audio.listener.PlayerListenerHub;
import com.tallalia.webview.audio.listener.PlayerListener;
import com.tallalia.webview.audio.presenter.AudioArticlePresenter;
import com.tallalia.webview.audio.timer.TimingManager;
import com.tallalia.webview.audio.view.AudioColumnDetailsView;
import com.tallalia.webview.audio.view.ValueCallback2;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.bean.ArticleStatDyBean;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.newsdetail.presenter.NewsDetailPresenter;
import com.tallalia.webview.newsdetail.view.ArticleView;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.PreferenceUtils;
import com.tallalia.webview.widget.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The three interfaces supply its inputs: ArticleView delivers stat counts to getArticleStatCount,
 * PlayerListener delivers playback events from PlayerListenerHub, and AudioColumnDetailsView
 * delivers playingArticleData.
 */
public class AudioDialogActivity extends BaseActivity
        implements ArticleView<Object>,
        PlayerListener,
        AudioColumnDetailsView {


    /**
     * ButterKnife binds these views from audio_player_details_layout, so none of them may be
     * touched before the base class has bound the layout.
     */
    @BindView(R.id.audio_collect_btn)
    ImageView audio_collect_btn;
    @BindView(R.id.audio_like_btn)
    ImageView audio_like_btn;
    @BindView(R.id.blank_view2)
    RelativeLayout blank_view2;
    @BindView(R.id.blank_view3)
    RelativeLayout blank_view3;
    /**
     * Its max is the track duration and its progress is passed straight to seekTo, so both use the
     * player's time units; secondary progress holds the buffered position.
     */
    @BindView(R.id.bottom_progress_bar)
    SeekBar audio_seek_bak;
    @BindView(R.id.bg_img)
    ImageView bg_img;
    @BindView(R.id.center_img)
    RoundImageView center_img;
    @BindView(R.id.center_play_btn)
    ImageView center_play_btn;
    @BindView(R.id.next_check_btn)
    ImageView next_check_btn;
    @BindView(R.id.current_time)
    TextView current_time;
    @BindView(R.id.total_time)
    TextView total_time;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.left_destails_btn)
    ImageView left_destails_btn;
    @BindView(R.id.player_order_dialog_img)
    ImageView player_order_dialog_img;
    /**
     * Public, and also passed to showOrderDialog as the label for the play-order dialog;
     * initPlayerOptions fills it from the cached order mode.
     */
    @BindView(R.id.player_order_dialog_tv)
    public TextView player_order_dialog_tv;
    @BindView(R.id.left_audio_play_list_btn)
    ImageView left_audio_play_list_btn;
    @BindView(R.id.speed_dialog_img)
    ImageView speed_dialog_img;
    /**
     * Filled by initPlayerOptions from AudioPlayerManager.orderMode2, an index from 0 to 4 into
     * the five speed entries.
     */
    @BindView(R.id.speed_dialog_tv)
    public TextView speed_dialog_tv;
    @BindView(R.id.timing_close_btn)
    ImageView timing_close_btn;
    @BindView(R.id.last_check_btn)
    ImageView last_check_btn;
    @BindView(R.id.center_layout)
    LinearLayout center_layout;

    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;

    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.center_editor)
    TextView center_editor;
    @BindView(R.id.center_report)
    TextView center_report;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.control_layout)
    FrameLayout control_layout;
    @BindView(R.id.comment_layout)
    FrameLayout comment_layout;
    @BindView(R.id.blank_view1)
    RelativeLayout blank_view1;

    @BindView(R.id.comment_parent_layout)
    RelativeLayout comment_parent_layout;

    @BindView(R.id.like_parent_layout)
    RelativeLayout like_parent_layout;

    @BindView(R.id.share_parent_layout)
    RelativeLayout share_parent_layout;
    /**
     * Only setLoadingVisible changes this spinner, and it flips it between VISIBLE and GONE.
     */
    @BindView(R.id.loading_progress)
    ProgressBar loading_progress;
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;

    /**
     * A value of 1 hides the matching action button. updateActionAreaVisibility copies these from
     * the current playlist item and keeps the old values when the list is empty.
     */
    private int thumbsClosed;
    private int shareClosed;
    private int discussClosed;

    /**
     * Read from the extras in initParams, and again in onResume after onNewIntent. When true,
     * initData loads one article by columnId and playingId, and firstFrameStart skips rebinding
     * the cover and titles.
     */
    private boolean isLinkInto;
    /**
     * Parsed with Integer.valueOf in initData, so in link mode it must be a numeric string.
     * onDestroy also writes it into the page-view record as news_id.
     */
    private String columnId;
    private int playingId;

    /**
     * Positions in the manager's playlist. They are compared with
     * AudioPlayerManager.currentIndex to detect track changes and resume points.
     */
    private int currentIndex = 0;
    /**
     * Recorded when the manager's state-change listener fires; start() compares it with the new
     * index to tell whether the recalled track is being restarted.
     */
    private int lastPlayedIndex = 0;
    /**
     * Set by onTimingClosed so that start() can tell whether the track stopped by the timer is
     * being resumed.
     */
    private int timingClosedIndex = 0;
    private boolean loadingRequested;
    /**
     * Cast at construction time, so the application object must implement ThemeData or creating
     * the activity throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Chosen once in initViews and then used to tint the seek bar, buttons, icons, comment count
     * and dialogs.
     */
    private int themeColor;

    long touchDownTime2;   //触摸时间
    long touchUpTime2;     //松开时间
    /**
     * Raw screen coordinates of the finger-down point, used by dispatchTouchEvent to measure the
     * swipe.
     */
    float touchDownX2;
    float touchDownY2;
    float touchUpX2;
    float touchUpY2;
    /**
     * Set from the server flag when logged in, or from PriseModel's local record otherwise.
     * priseOperator only posts a like while it is false.
     */
    private boolean isPraised = false;
    private int praiseCount = 0;
    private int discussCount = 0;
    /**
     * Created lazily with the IDs of the first current bean; later loadArticleStat calls reuse it
     * and pass the current file ID to loadStatCount.
     */
    private NewsDetailPresenter newsDetailPresenter;
    private boolean isCollected = false;
    /**
     * 1 means the 4:3 cover shape and 2 means 16:9. It is taken from the leftImageShowNormalRatio
     * resource and drives the cover size, the placeholder images and bindPlayingInfo.
     */
    private int imageRatioType;
    /**
     * Set in initViews and cleared in onDestroy.
     */
    private static Context currentContext;
    /**
     * Also used by openNotificationSettings to launch the settings screen with a result code.
     */
    private static Activity currentActivity;
    private boolean hasPendingLoad = true;
    private AudioArticlePresenter audioArticlePresenter;
    private AudioArticleParentBean articleParentBean = null;
    /**
     * Play and pause icons tinted with themeColor. Each one falls back to the untinted bitmap when
     * replaceColor returns null.
     */
    private Bitmap playBitmap;
    private Bitmap pauseBitmap;
    /**
     * Makes AudioPlayerManager.init(this) run once per instance, although initView2 runs from
     * initViews and again after a link load.
     */
    private boolean isFirstInit = true;
    ClientInfoPresenter pageViewPresenter;
    /**
     * Page open time in whole seconds, subtracted from the close time in onDestroy.
     */
    long viewStartTime;	//页面初始化时间


    /**
     * Returns the most recent instance that ran initViews, or null once that instance has been
     * destroyed.
     */
    public static Activity getActivity() {
        return currentActivity;
    }

    public static Context getContext1() {
        return currentContext;
    }


    /**
     * Set by onNewIntent and consumed once by onResume, which then re-reads the link extras.
     */
    private boolean hasNewIntent = false;
    @Override
    protected void initParams(Bundle parms) {
        if (parms != null) {
            isLinkInto = parms.getBoolean("isLinkInto", false);
            loadingRequested = parms.getBoolean("showLoading", false);
            if (isLinkInto) {
                columnId = parms.getString("columnID");
                playingId = parms.getInt("playingID");
                AudioPlayerManager.isFromLink = true;
            }
        }
    }

    /**
     * Guard used by the listener callbacks, because the hub can call back after this screen has
     * begun finishing.
     */
    public boolean checkIsDestroy() {
        return isDestroyed() || isFinishing();
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void initViews() {
        currentContext = currentActivity = this;
        viewStartTime =  System.currentTimeMillis() / 1000;	//记下页面初始化时间
        // themeGray 1 selects the grey colour, 0 parses the configured theme colour string, and
        // any other value uses the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        ScreenUtils.setStatusBarTransparent(this);
        int mStatusBarHeight = ScreenUtils.getStatusBarHeight(this);
        //设置返回按钮边距
        RelativeLayout.LayoutParams leftLP = (RelativeLayout.LayoutParams) left_back.getLayoutParams();
        // The status bar is transparent, so the back button is pushed below it. For example, a
        // 96px status bar gives a left margin of 24 and a top margin of 96.
        leftLP.setMargins(mStatusBarHeight / 4, mStatusBarHeight, 0, 0);
        left_back.setLayoutParams(leftLP);

        left_back.setColorFilter(Color.WHITE);


        //中间布局上边距适配
        RelativeLayout.LayoutParams centerLP = (RelativeLayout.LayoutParams) center_layout.getLayoutParams();
        int height = ScreenUtils.getScreenHeight(context);
        // Screens taller than 1808px get height/5.8 (2340 gives 403). Shorter screens get
        // height/8.0 (1920 gives 240) plus fixed title and report margins and a 23sp title.
        if (height > 1808) {
            centerLP.topMargin = (int) (height / 5.8);
        } else if (height > 1080) {
            centerLP.topMargin = (int) (height / 8.0);


            LinearLayout.LayoutParams centerE = (LinearLayout.LayoutParams) center_report.getLayoutParams();
            centerE.bottomMargin = DensityUtils.dpToPx(context, 15);
            center_report.setLayoutParams(centerE);

            LinearLayout.LayoutParams centerT = (LinearLayout.LayoutParams) center_title.getLayoutParams();
            centerT.topMargin = DensityUtils.dpToPx(context, 20);
            center_title.setLayoutParams(centerT);
            center_title.setTextSize(23);
        } else {
            centerLP.topMargin = (int) (height / 8.0);


            LinearLayout.LayoutParams centerE = (LinearLayout.LayoutParams) center_report.getLayoutParams();
            centerE.bottomMargin = DensityUtils.dpToPx(context, 15);
            center_report.setLayoutParams(centerE);

            LinearLayout.LayoutParams centerT = (LinearLayout.LayoutParams) center_title.getLayoutParams();
            centerT.topMargin = DensityUtils.dpToPx(context, 20);
            center_title.setLayoutParams(centerT);
            center_title.setTextSize(23);
        }
        center_layout.setLayoutParams(centerLP);
        final int color = themeColor;
        Drawable audioSeekDrawable = getResources().getDrawable(R.drawable.audio_seek_bar_1_bg);
        audioSeekDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        audio_seek_bak.setThumb(audioSeekDrawable);


        LayerDrawable layerDrawable = (LayerDrawable) audio_seek_bak.getProgressDrawable();
        // Only the third layer of the progress drawable is tinted, so the layer-list must have at
        // least three layers.
        Drawable d = layerDrawable.getDrawable(2);
        d.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        next_check_btn.setColorFilter(themeColor);
        last_check_btn.setColorFilter(themeColor);
        loading_progress.setBackgroundColor(themeColor);

        // The spinner starts visible while audio is playing, and the first playInfoListener tick
        // hides it.
        if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
            setLoadingVisible(true);
        }else {
            setLoadingVisible(false);
        }
        comment_count.setTextColor(themeColor);

        if (getResources().getString(R.string.leftImageShowNormalRatio).contains("1.33")) {
            imageRatioType = 1;
        } else {
            imageRatioType = 2;
        }
        //中间图片布局
        ViewGroup.LayoutParams imgLp = center_img.getLayoutParams();
        // The cover is 44% of the screen width. For 4:3, integer division runs before the
        // multiply: a width of 475 gives 475/4=118, then 118*3=354 high. For 16:9 it gives
        // 475/1.778=267.
        imgLp.width = (int) (0.44 * readApp.screenWidth);
        if (imageRatioType == 1) {
            //4:3
            imgLp.height = imgLp.width / 4 * 3;
        } else {
            //16:9
            imgLp.height = (int) (imgLp.width / 1.778);
        }
        center_img.setLayoutParams(imgLp);

        audio_seek_bak.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the margin is set only once, after the
                // first layout gives the bar a real height.
                audio_seek_bak.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int howHeight = audio_seek_bak.getHeight();

                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) audio_seek_bak.getLayoutParams();
                // Moves the bar up by half its own height; a 40px bar gets a top margin of -20.
                frameLayoutParams.topMargin = -(howHeight / 2);
                audio_seek_bak.setLayoutParams(frameLayoutParams);
            }
        });

        audio_seek_bak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true eats the touch so the bar cannot be dragged while the player is
                // disabled or the article is deleted; returning false lets SeekBar handle it.
                boolean isFinishInitRead = AudioPlayerManager.isEnabled;
                if (AudioPlayerManager.articleDeleted) {
                    return true;
                }
                return !isFinishInitRead ? true : false;
            }
        });
        audio_seek_bak.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                boolean isFinishInitRead = AudioPlayerManager.isEnabled;
                if (isFinishInitRead) {
                    if (AudioPlayerManager.articleDeleted) {
                        return;
                    }
                    // Every progress change overwrites isSeeking, so each programmatic setProgress
                    // from playInfoListener resets it to false and only user drags leave it true.
                    AudioPlayerManager.isSeeking = fromUser;
                    // Dragging while audio plays pauses the player at once, so the scrub is not
                    // fought by progress ticks.
                    if (fromUser && AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing){
                        AudioPlayerManager.getInstance().getPlayerView().getPlayer().pause();
                        AudioPlayerManager.getInstance().setPlaying(false);
                        updatePlayButton(false);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                boolean isFinishInitRead = AudioPlayerManager.isEnabled;
                if (isFinishInitRead) {
                    if (AudioPlayerManager.articleDeleted) {
                        return;
                    }
                    Logger.debug("audio", "onStartTrackingTouch");
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                boolean isFinishInitRead = AudioPlayerManager.isEnabled;
                if (isFinishInitRead) {
                    if (AudioPlayerManager.articleDeleted) {
                        return;
                    }
                    Logger.debug("audio", "onStopTrackingTouch  " + AudioPlayerManager.isSeeking);
                    // If playState is still Playing, it seeks and resumes at once. Otherwise it
                    // stores the position in resumePosition and canResumePlayback, which the
                    // centre play button uses on its next press.
                    if (AudioPlayerManager.isSeeking) {
                        int progress = audio_seek_bak.getProgress();
                        current_time.setText(d_2.a(progress));
                        if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                            setLoadingVisible(true);
                            AudioPlayerManager.getInstance().getPlayerView().getPlayer().seekTo(progress);
                            updatePlayButton(true);
                            AudioPlayerManager.getInstance().setPlaying(true);
                        } else {
                            AudioPlayerManager.canResumePlayback = true;
                            AudioPlayerManager.resumePosition = progress;
                            AudioPlayerManager.getInstance().currentPosition = progress;
                        }
                    }
                }
            }
        });
        // Paired with removeListener in onDestroy; without that, the hub would keep calling back
        // into a dead activity.
        PlayerListenerHub.getInstance().addListener(this);
        // Snapshot of the manager's index, compared in firstFrameStart to decide whether the cover
        // and titles must be rebound.
        currentIndex = AudioPlayerManager.currentIndex;
        // When the manager reports a state change, the current article is marked recalled, the
        // timer mode goes back to 0 and the index is kept so start() can restore the position.
        // onDestroy clears this listener only if this instance is still the current one.
        AudioPlayerManager.setStateChangeListener(new AudioPlayerManager.OnStateChangeListener() {
            @Override
            public void onStateChanged() {
                AudioPlayerManager.getInstance().articleRecalled = true;
                AudioPlayerManager.orderMode3 = 0;
                lastPlayedIndex = AudioPlayerManager.currentIndex;
                updatePlayButton(false);
                AudioPlayerManager.getInstance().setPlaying(false);
            }
        });
        initPlayerOptions();
        AudioPlayerManager.getInstance().bindPlayingInfo(true, bg_img, center_img, center_title, center_editor, center_report, imageRatioType);
        //设置按钮图片颜色

        Bitmap play_b = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        Bitmap pause_b = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);

        // replaceColor is given the theme colour; a null result keeps the plain resource bitmap.
        playBitmap = AudioPlayerManager.replaceColor(play_b, themeColor);
        if (playBitmap==null){
            playBitmap = play_b;
        }
        pauseBitmap = AudioPlayerManager.replaceColor(pause_b, themeColor);
        if (pauseBitmap==null){
            pauseBitmap = pause_b;
        }

        initView2();
    }

    /**
     * Fills the manager's three option lists. The timer list holds millisecond strings, for
     * example "600000" is 10×60×1000. The timer list is replaced on every call; the speed list is
     * built only when empty, and otherwise the speed label is restored from orderMode2.
     */
    private void initPlayerOptions() {
        ArrayList<OrderDataBean> data = new ArrayList<>();
        data.add(new OrderDataBean("不开启", "0"));
        data.add(new OrderDataBean("10分钟", "600000"));
        data.add(new OrderDataBean("20分钟", "1200000"));
        data.add(new OrderDataBean("30分钟", "1800000"));
        data.add(new OrderDataBean("1小时", "3600000"));
        AudioPlayerManager.getInstance().setOrders3(data);

        // An existing speed list means a speed was already chosen earlier, so only the label is
        // restored. An orderMode2 outside 0 to 4 leaves the label as it is.
        if (AudioPlayerManager.getInstance().orders2.size() <= 0) {
            ArrayList<OrderDataBean> data2 = new ArrayList<>();
            data2.add(new OrderDataBean("0.75X", "0.75"));
            data2.add(new OrderDataBean("1X", "1"));
            data2.add(new OrderDataBean("1.25X", "1.25"));
            data2.add(new OrderDataBean("1.5X", "1.5"));
            data2.add(new OrderDataBean("2X", "2"));
            AudioPlayerManager.getInstance().setOrders2(data2);
        }else {
            int speedPosition = AudioPlayerManager.orderMode2;
            if (speedPosition == 0) {
                speed_dialog_tv.setText("0.75X");
            } else if (speedPosition == 1) {
                speed_dialog_tv.setText("1X");
            } else if (speedPosition == 2) {
                speed_dialog_tv.setText("1.25X");
            } else if (speedPosition == 3) {
                speed_dialog_tv.setText("1.5X");
            } else if (speedPosition == 4) {
                speed_dialog_tv.setText("2X");
            }
        }
        ArrayList<OrderDataBean> data3 = new ArrayList<>();
        data3.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_1), "0"));
        data3.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_2), "1"));
        data3.add(new OrderDataBean(getResources().getString(R.string.audio_player_order_3), "2"));
        AudioPlayerManager.getInstance().setOrders1(data3);
        // The play order persists under this preference key and defaults to 0. The value is pushed
        // into AudioPlayerManager.playMode, which setLastBtn and setNextBtn read; a value outside
        // 0 to 2 leaves the label unchanged.
        int orderMode = PreferenceUtils.getInt(context, "audioPlayOrderCacheKey", 0);
        AudioPlayerManager.playMode = orderMode;
        if (orderMode == 0) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_1));
        } else if (orderMode == 1) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_2));
        } else if (orderMode == 2) {
            player_order_dialog_tv.setText(getResources().getString(R.string.audio_player_order_3));
        }
    }


    int deltaY;
    int deltaX;
    float moveRawX, moveRawY;
    //快速向下滑动时关闭页面
    @Override
    public  boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                deltaY  = deltaX = 0;
                touchDownX2 = event.getRawX();
                touchDownY2 = event.getRawY();
                touchDownTime2 = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveRawX = event.getRawX();
                moveRawY = event.getRawY();
                deltaX = (int) (moveRawX - touchDownX2);
                deltaY = (int) (moveRawY - touchDownY2);
                break;
            case MotionEvent.ACTION_UP:
                touchUpX2 = event.getRawX();
                touchUpY2 = event.getRawY();
                touchUpTime2 = System.currentTimeMillis();
                deltaX = (int) (touchUpX2 - touchDownX2);
                deltaY = (int) (touchUpY2 - touchDownY2);
                long touchTime = touchUpTime2 - touchDownTime2;
                if (touchTime <= 500) {
                    if (deltaY >= 300) {
                        finishActivity();
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void finishActivity() {
        finish();
    }

    @OnClick({R.id.center_play_btn, R.id.next_check_btn, R.id.speed_dialog_img, R.id.speed_dialog_tv, R.id.player_order_dialog_img, R.id.player_order_dialog_tv, R.id.left_audio_play_list_btn, R.id.left_back, R.id.left_destails_btn, R.id.share_parent_layout, R.id.last_check_btn, R.id.comment_layout, R.id.audio_like_btn, R.id.audio_collect_btn, R.id.timing_close_btn})
    public void onClick(View v) {
        boolean isFinishInitRead = AudioPlayerManager.isEnabled;
        if (!isFinishInitRead && v.getId() != R.id.left_back) {
            return;
        }
        switch (v.getId()) {
            case R.id.player_order_dialog_img:
            case R.id.player_order_dialog_tv://播放顺序
                AudioPlayerManager.getInstance().showOrderDialog(this, player_order_dialog_tv, this, "播放顺序", 1, themeColor);
                break;
            case R.id.speed_dialog_img:
            case R.id.speed_dialog_tv: //倍速
                AudioPlayerManager.getInstance().showOrderDialog(this, speed_dialog_tv, this, "倍速播放", 2, themeColor);
                break;
            case R.id.center_play_btn: {
                if (!isFinishInitRead) {
                    return;
                }
                if (AudioPlayerManager.articleDeleted) {
                    return;
                }

                // After a track has completed, in play mode 0 on the last playlist item the player
                // is paused before playOrResume(true) restarts it; any other completed case
                // restarts directly.
                if (AudioPlayerManager.completed) {
                    if (AudioPlayerManager.playMode == 0 && AudioPlayerManager.currentIndex == AudioPlayerManager.getInstance().getAudioList().size() - 1) {
                        AudioPlayerManager.getInstance().pause();
                        AudioPlayerManager.getInstance().playOrResume(true);
                    } else {
                        AudioPlayerManager.getInstance().playOrResume(true);
                    }
                } else {
                    // Uses the resume point stored by a seek-bar drag made while paused, and
                    // clears the timer-stop flag so start() does not restore the older position.
                    if (AudioPlayerManager.canResumePlayback && AudioPlayerManager.playState == AudioPlayerManager.PlayState.NotPlaying) {
                        AudioPlayerManager.canResumePlayback = false;
                        AudioPlayerManager.timingClosed = false;
                        AudioPlayerManager.getInstance().getPlayerView().getPlayer().seekTo(AudioPlayerManager.resumePosition);
                        updatePlayButton(true);
                        AudioPlayerManager.getInstance().setPlaying(true);
                        return;
                    }
                    // Fills in currentFileId from the playlist when it is still -1 and the index
                    // is in range, before playback resumes.
                    if (AudioPlayerManager.currentFileId == -1 && AudioPlayerManager.getInstance().audioList != null &&
                            AudioPlayerManager.getInstance().audioList.size() > AudioPlayerManager.currentIndex) {
                        AudioPlayerManager.currentFileId = AudioPlayerManager.getInstance().audioList.get(AudioPlayerManager.currentIndex).getFileID();
                    }
                    AudioPlayerManager.getInstance().playOrResume(false);
                }
                break;
            }
            case R.id.next_check_btn:
                // The current track is paused before moving, for both next and previous.
                AudioPlayerManager.getInstance().pause();
                AudioPlayerManager.getInstance().playNext();
                break;

            case R.id.last_check_btn:
                AudioPlayerManager.getInstance().pause();
                AudioPlayerManager.getInstance().playPrevious();
                break;

            case R.id.timing_close_btn:
                // Type 3 is the sleep-timer dialog. Unlike the order and speed dialogs it gets no
                // label view, so no text on this screen changes.
                AudioPlayerManager.getInstance().showOrderDialog(this, null, this, "定时关闭", 3, themeColor);
                break;
            case R.id.left_audio_play_list_btn:
                AudioPlayerManager.getInstance().showPlayList(this, themeColor);
                break;
            case R.id.left_back:
                finishActivity();
                break;
            case R.id.left_destails_btn:
                if (AudioPlayerManager.articleDeleted) {
                    return;
                }
                // Opens the full article for the current bean with its picture, content URL and
                // version; nothing happens when no bean is current.
                if (AudioPlayerManager.getInstance().getCurrentBean() != null) {
                    AudioColumnsBean.ColumnBean.ListBean model = AudioPlayerManager.getInstance().getCurrentBean();
                    NavigationHelper.openPictureNewsWithAudio(context, model.getTitle(),
                            model.getFileID() + "", model.getColumnID() + "", model.getSharePic(), model.getContentUrl(), model.getVersion() + "", true, imageRatioType, true);
                }
                break;
            case R.id.share_parent_layout:
                if (AudioPlayerManager.articleDeleted) {
                    return;
                }
                if (AudioPlayerManager.getInstance().getCurrentBean() == null) {
                    return;
                }
                // The ratio type is 1 when listThreeArticalImageShowNormalRatio contains "1.3",
                // otherwise 2, and it becomes part of the page name.
                int iType =  getResources().getString(R.string.listThreeArticalImageShowNormalRatio).contains("1.3") ? 1 : 2;
                AudioColumnsBean.ColumnBean.ListBean model = AudioPlayerManager.getInstance().getCurrentBean();
                // The page name joins file ID, column ID, ratio type and the post_sid resource
                // with underscores; file 12 in column 5 with type 1 gives
                // audioInfo/12_5_1_<sid>.html.
                String  shareUrl = "https://h5.platform.example/api/".replace("api/", "") + "audioInfo/" + model.getFileID() + "_" + model.getColumnID()+ "_" +
                        iType + "_" + getResources().getString(R.string.post_sid) + ".html";
                if (StringUtils.isEmpty(model.getTitle()) || StringUtils.isEmpty(shareUrl)){
                    return;
                }
                String sharePic = model.getSharePic();
                // The share image falls back to pic1 when no share picture is set.
                if (StringUtils.isEmpty(sharePic)){
                    sharePic = model.getPic1();
                }
                NewShareAlertDialog dialog = new NewShareAlertDialog(context, model.getOriginColumnName(), this, model.getTitle(),
                        model.getAbstractX(), "0", "-1",  model.getFileID() + "", "0", sharePic, null,
                        shareUrl,null);
                dialog.setTargetType("221");
                AudioColumnsBean.ColumnBean.ListBean bean = AudioPlayerManager.getInstance().getCurrentBean();
                if (bean != null) {
                    // The dialog's column ID is sent as "fileID-columnID".
                    dialog.setColumnId(bean.getFileID() + "-" + bean.getColumnID());
                }
                dialog.setShowPoster(false);
                dialog.setTag(true, AudioPlayerManager.getInstance().columnIdStr);
                dialog.show();
                break;
            case R.id.comment_layout:
                if (AudioPlayerManager.articleDeleted) {
                    return;
                }
                // ClickGuard drops rapid repeat taps so one tap opens at most one comment screen
                // or sends one request.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                gotoCommentActivity(true);
                break;

            case R.id.audio_like_btn:
                if (AudioPlayerManager.articleDeleted) {
                    return;
                }
                if(ClickGuard.isFastClick()){
                    return;
                }
                // Passes the current state; priseOperator only sends a like when isPraised is
                // false, so there is no unlike.
                priseOperator(isPraised);
                break;
            case R.id.audio_collect_btn:
                if (AudioPlayerManager.articleDeleted) {
                    return;
                }
                if(ClickGuard.isFastClick()){
                    return;
                }
                // Collecting needs a login and an account; otherwise it shows a toast and opens
                // the login screen with an empty bundle.
                if (readApp.isLogins && getAccountInfo() != null) {
                    collectOperator(!isCollected);
                } else{
                    Intent intent = new Intent();
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the grey icon whenever the article is deleted or recalled, whatever isPlaying says. In
     * every branch it asks the manager to refresh the previous and next button states.
     */
    private void updatePlayButton(boolean isPlaying) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (AudioPlayerManager.articleDeleted || AudioPlayerManager.articleRecalled) {
            center_play_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_play_gray_icon));
            AudioPlayerManager.getInstance().updatePrevState();
            AudioPlayerManager.getInstance().updateNextState();
        } else {
            center_play_btn.setImageBitmap(isPlaying ? pauseBitmap : playBitmap);
            AudioPlayerManager.getInstance().updatePrevState();
            AudioPlayerManager.getInstance().updateNextState();
        }
    }

    @Override
    protected void initData() {

        if (audioArticlePresenter == null) {
            audioArticlePresenter = new AudioArticlePresenter(context);
        }
        if (isLinkInto) {
            // Integer.valueOf throws NumberFormatException when columnId is null or not numeric.
            audioArticlePresenter.loadArticleList(playingId, Integer.valueOf(columnId),
                    new ValueCallback2<AudioArticleParentBean>() {
                        @Override
                        public void onSuccess(AudioArticleParentBean data) {
                            // With no data, the current track is treated as deleted. If a playlist
                            // already exists, the notification is refreshed and the player is
                            // disabled, so later clicks are ignored.
                            if (data == null || data.data == null) {
                                AudioPlayerManager.currentIndex = 0;
                                AudioPlayerManager.articleDeleted = true;
                                ArrayList<AudioColumnsBean.ColumnBean.ListBean> list = AudioPlayerManager.getInstance().getAudioList();
                                if (list != null && list.size() > 0) {
                                    AudioNotificationManager.getInstance().showNotification(AudioPlayerManager.notificationSuppressed);
                                    AudioPlayerManager.isEnabled = false;
                                }
                                ToastUtils.show(context, "链接内容已失效");
                                return;
                            }

                            // Copies the article's fields onto a new list item; file ID, recall
                            // flag and article type 22 are set here instead of being copied.
                            AudioColumnsBean.ColumnBean.ListBean model = new AudioColumnsBean.ColumnBean.ListBean();
                            ArrayList<AudioColumnsBean.ColumnBean.ListBean> l= new ArrayList<>();
                            if (data.success) {
                                model.setFileID(playingId);
                                model.setRecall(false);
                                model.setArticleType(22);
                                model.setPic1(data.data.getPic1());
                                model.setTitle(data.data.getTitle());
                                model.setAudioUrl(data.data.getAudioUrl());
                                model.setEditor(data.data.getEditor());
                                model.setReporter(data.data.getReporter());
                                model.setAudioTime(data.data.getAudioTime());
                                model.setAudioPoster(data.data.getAudioPoster());
                                model.setThumbsClosed(data.data.getThumbsClosed());
                                model.setShareClosed(data.data.getShareClosed());
                                model.setDiscussClosed(data.data.getDiscussClosed());
                                model.setCountDiscuss(data.data.getCountDiscuss());
                                model.setColumnID(data.data.getColumnID());

                                model.setSharePic(data.data.getSharePic());
                                model.setContentUrl(data.data.getContentUrl());
                                model.setVersion(data.data.getVersion());
                                model.setPublishTime(data.data.getPublishTime());
                                l.add(model);
                                // Replaces the whole playlist with this one item, so index 0 is
                                // the only valid index afterwards.
                                AudioPlayerManager.getInstance().setAudioList(l);

                                AudioPlayerManager.hasPendingPlay = false;
                                // Starts item 0 and forces the Playing state and index 0, then
                                // notifies the hub and redraws through initView2 and
                                // bindPlayingInfo before loading stats.
                                AudioPlayerManager.getInstance().playItem(0,model.getAudioUrl());
                                AudioPlayerManager.playState = AudioPlayerManager.PlayState.Playing;
                                AudioPlayerManager.currentIndex = 0;
                                AudioPlayerManager.getInstance().playOrResume(false);
                                PlayerListenerHub.getInstance().notifyPlayingArticleData(data.data);
                                initView2();
                                AudioPlayerManager.getInstance().bindPlayingInfo(true, bg_img, center_img,
                                        center_title, center_editor, center_report, imageRatioType);

                                loadArticleStat();
                            }else{
                                AudioPlayerManager.currentIndex = 0;
                                AudioPlayerManager.articleDeleted = true;
                                // An empty item is still added so that index 0 stays valid for
                                // updateRecallViews and the notification.
                                l.add(model);
                                AudioPlayerManager.getInstance().setAudioList(l);
                                ToastUtils.show(context, "链接内容已失效");
                                AudioPlayerManager.isEnabled = false;
                                updateRecallViews();
                                AudioNotificationManager.getInstance().showNotification(AudioPlayerManager.notificationSuppressed);
                            }

                        }
                    });
        } else {
            loadArticleStat();
        }

    }

    /**
     * Nothing is requested when the manager has no current bean. The result arrives in
     * getArticleStatCount.
     */
    private void loadArticleStat() {
        //获取收藏状态,点赞状态,评论数,点赞数
        if (AudioPlayerManager.getInstance().getCurrentBean() != null) {
            AudioColumnsBean.ColumnBean.ListBean model = AudioPlayerManager.getInstance().getCurrentBean();
            if (newsDetailPresenter == null) {
                newsDetailPresenter = new NewsDetailPresenter(model.getColumnID(), model.getFileID(), model.getContentUrl(), model.getVersion() + "");
                newsDetailPresenter.setView(this);
            }
            newsDetailPresenter.loadStatCount(model.getFileID() + "");
        }
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean articleStat) {
        if (articleStat != null) {

            praiseCount = articleStat.getCountPraise();
            discussCount = articleStat.getCountDiscuss();

            if (!readApp.isLogins) {
                isPraised = PriseModel.getInstance().isPrised(AudioPlayerManager.currentFileId+"");
            }else{
                isPraised = articleStat.getIsPraise() != 0;
            }


            updateLikeIcon(isPraised);
            isCollected = articleStat.getIsCollect() != 0;
            updateCollectIcon(isCollected);
        }
    }

    /**
     * Copies the action-button visibility from the current item, initializes the manager once,
     * shows the placeholder cover for a deleted article, then redraws the progress and play
     * button.
     */
    public void initView2() {
        updateActionAreaVisibility();

        if (isFirstInit) {
            isFirstInit = false;
            AudioPlayerManager.init(this);
        }
        if (AudioPlayerManager.articleDeleted) {

            if (imageRatioType == 1) {
                center_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            } else {
                center_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_169));
            }
            setLoadingVisible(false);

        }
        updateProgressUi();
        updatePlayButton(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing ? true : false);
    }

    /**
     * Logged-in users, or anyone when isOpenNotLoggedInCommitComment is set, go to
     * CommentActivity. Accounts with uType above 0 and no mobile number are sent to phone binding
     * when isMustBingPhone is "1". Everyone else goes to login.
     */
    public void gotoCommentActivity(boolean isInput) {
        if (AudioPlayerManager.getInstance().getCurrentBean() == null) {
            return;
        }
        AudioColumnsBean.ColumnBean.ListBean model = AudioPlayerManager.getInstance().getCurrentBean();
        Intent intent = new Intent();
        if (readApp.isLogins || context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
            //判断是否必须绑定手机号
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile())
                    && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
            } else {
                intent.setClass(context, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", isInput);
                bundle.putInt("newsid", model.getFileID());
                bundle.putString("topic", model.getTitle());
                bundle.putInt("sourceType", 0);
                bundle.putInt("articleType", 22);
                bundle.putString("columnFullName",  model.getOriginColumnName());
                intent.putExtras(bundle);
            }
        } else {
            intent.setClass(context, NewLoginActivity.class);
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
        }
        startActivity(intent);
    }

    /**
     * Posts event "2" for currentFileId. Only on success is the like saved locally, the icon
     * updated and the like reported. The separate analytics block runs right after posting,
     * whatever the response turns out to be.
     */
    public void priseOperator(boolean isPraise) {
        if (!isPraise) {//点赞
            if (AudioPlayerManager.getInstance().getCurrentBean() != null) {
                AudioColumnsBean.ColumnBean.ListBean model = AudioPlayerManager.getInstance().getCurrentBean();
                //点赞接口
                EventModel.getInstance().postEvent(AudioPlayerManager.currentFileId + "", "0",
                        "2", "0", new RequestCallback<EventResponse>() {

                            @Override
                            public void onSuccess(EventResponse data) {
                                //记录本地赞
                                isPraised = PriseModel.getInstance().savePrise(context, model.getFileID() + "");
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.prise_sucess));
                                updateLikeIcon(isPraised);
                                //数据采集统计点赞
                                AnalyticsReporter.getInstance().reportArticleLike(model.getOriginColumnName(), model.getFileID() + "");
                            }

                            @Override
                            public void onError(EventResponse baseModel) {

                            }

                            @Override
                            public void onStart() {

                            }
                        });
                if (getResources().getBoolean(R.bool.use_news_analytics)) {
                    Account user = getAccountInfo();
                    // An empty user ID is sent unless the user is logged in and an account exists.
                    String userId = (readApp.isLogins&&user!=null) ? String.valueOf(user.getUid()) : "";
                    String title = "";
                    String publishTime = "";
                    String subscribeId = "";
                    String articleId = String.valueOf(model.getFileID());
                    String articleURL = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + model.getFileID() + "_" + getResources().getString(R.string.post_sid);
                    if (StringUtils.isEmpty(articleURL)) {
                        articleURL = "";
                    }
                    String organizationId = getResources().getString(R.string.news_analytics_organization_id);
                    NewsAnalytics newsAnalytics = NewsAnalytics.getInstance(context);
                    newsAnalytics.setUserInfo(userId, title, publishTime, subscribeId, articleId, articleURL, organizationId);
                    newsAnalytics.sendPraise();
                }

            }

        } else {//已点过赞
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.had_prise));

        }

    }

    /**
     * Maps the wanted state to an event code, "6" to collect and "7" to remove, and does nothing
     * when no bean is current.
     */
    public void collectOperator(boolean isCollect) {
        if (AudioPlayerManager.getInstance().getCurrentBean() != null) {
            AudioColumnsBean.ColumnBean.ListBean model = AudioPlayerManager.getInstance().getCurrentBean();
            if (isCollect) {//收藏
                requestCollect("6", model);
            } else {//取消收藏
                requestCollect("7", model);
            }
        }
    }

    private void requestCollect(String operator, AudioColumnsBean.ColumnBean.ListBean model) {
        EventModel.getInstance().postEvent(model.getFileID() + "", "0",
                operator, "0", new RequestCallback<EventResponse>() {

                    @Override
                    public void onSuccess(EventResponse data) {
                        boolean success = data.isSuccess();
                        // The collected icon changes only when a "6" or "7" request succeeds. The
                        // toast text also depends on data.isSuccess().
                        if ("6".equalsIgnoreCase(operator)) {//收藏
                            if (success) {
                                isCollected = true;
                                updateCollectIcon(true);
                                //数据采集统计
                                AnalyticsReporter.getInstance().reportArticleCollected(model.getOriginColumnName(),
                                        model.getFileID() + "");
                            }
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),
                                    success ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));

                        } else if ("7".equalsIgnoreCase(operator)) {//取消收藏
                            // A successful removal leaves the item uncollected, and a failed one
                            // keeps it collected.
                            isCollected = !success;
                            updateCollectIcon(!success);
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), success ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                        }
                    }

                    @Override
                    public void onError(EventResponse baseModel) {
                        // A transport error shows the failure toast only; the icon and isCollected
                        // are left unchanged.
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.collect_fail));
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }
    /**
     * The selected icon is tinted with themeColor, and the normal icon keeps its own colours.
     */
    private void updateLikeIcon(boolean isPraise) {
        Drawable drawable;

        if (isPraise){
            drawable = getResources().getDrawable(R.drawable.audio_like_sel_icon);
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        }else {
            drawable = getResources().getDrawable(R.drawable.audio_like_normal_icon);
        }
        audio_like_btn.setImageDrawable(drawable);


    }

    /**
     * A count of zero or less hides the label as INVISIBLE, which keeps its space in the layout;
     * larger counts go through StringUtils.formatCount.
     */
    private void updateCommentCount(int count) {
        comment_count.setVisibility(count<=0?View.INVISIBLE:View.VISIBLE);
        if (count<=0){
            comment_count.setVisibility(View.INVISIBLE);
        }else{
            comment_count.setVisibility(View.VISIBLE);
            comment_count.setText(StringUtils.formatCount(count));
        }

    }

    private void updateCollectIcon(boolean isCollect) {
        Drawable drawable;

        if (isCollect){
            drawable = getResources().getDrawable(R.drawable.audio_collect_sel_icon);
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
        }else {
            drawable = getResources().getDrawable(R.drawable.audio_collect_normal_icon);
        }
        audio_collect_btn.setImageDrawable(drawable);
    }

    /**
     * Decodes the resource, scales it to exactly width×height with filtering, and sets the display
     * density only when the scaled bitmap reports density 0.
     */
    public BitmapDrawable getNewDrawable(Activity context, int id, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap2);
        if (bitmapDrawable.getBitmap().getDensity() == 0) {
            bitmapDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
        }
        return bitmapDrawable;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    //------------Player刷新UI-start-------------

    @Override
    public void playInfoListener(long progresstime) {
        if (checkIsDestroy()) {
            return;
        }
        int p2 = (int) progresstime;
        audio_seek_bak.setProgress(p2);
        current_time.setText(d_2.a(progresstime));
        setLoadingVisible(false);
    }

    @Override
    public void bufferListener(long duration) {
        if (checkIsDestroy()) {
            return;
        }
        audio_seek_bak.setSecondaryProgress((int) duration);
    }

    @Override
    public void start() {
        if (checkIsDestroy()) {
            return;
        }
        if ((AudioPlayerManager.getInstance().articleRecalled && AudioPlayerManager.currentIndex == lastPlayedIndex) || (AudioPlayerManager.timingClosed
                && AudioPlayerManager.currentIndex == timingClosedIndex)) {
            long progress = AudioPlayerManager.getInstance().currentPosition;
            audio_seek_bak.setProgress((int) progress);
            AudioPlayerManager.getInstance().getPlayerView().getPlayer().seekTo((int) progress);
        }
        updatePlayButton( true);
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void playNext() {
        if (checkIsDestroy()) {
            return;
        }
        Logger.debug("audio", "playNext listener");
    }

    @Override
    public void playLast() {
        if (checkIsDestroy()) {
            return;
        }
        Logger.debug("audio", "playLast listener");
    }

    @Override
    public void pause() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingVisible(false);
        updatePlayButton( false);
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stop() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingVisible(false);
        updatePlayButton( false);
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destory() {
        if (checkIsDestroy()) {
            return;
        }
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void firstFrameStart(int total) {
        setLoadingVisible(false);
        if (checkIsDestroy()) {
            return;
        }
        AudioPlayerManager.getInstance().updatePrevState();
        AudioPlayerManager.getInstance().updateNextState();
        updatePlayButton( true);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        updateProgressUi();
        audio_seek_bak.setMax(total);
        total_time.setText(d_2.a(total));
        boolean isChanged = currentIndex != AudioPlayerManager.currentIndex;
        if (!isLinkInto) {
            AudioPlayerManager.getInstance().bindPlayingInfo(isChanged, bg_img, center_img, center_title, center_editor, center_report, imageRatioType);
        }

        currentIndex = AudioPlayerManager.currentIndex;
        // Each time a first frame starts with app notifications off, a dialog asks for them. Its
        // open button acts only on API 26 and above.
        if (!isNotificationEnabled()) {
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle("权限请求").setMessage("需要允许通知权限才可以正常打开通知栏的音乐播放器").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            }).setPositiveButton("打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        openNotificationSettings();
                    }
                }
            }).create();
            dialog.show();
        }
    }

    @Override
    public void onTimingClosed() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingVisible(false);
        timingClosedIndex = AudioPlayerManager.currentIndex;
        updatePlayButton( false);
        AudioPlayerManager.orderMode3 = 0;
        AudioPlayerManager.timingClosed = true;
        TimingManager.enabled = false;
        TimingManager.reset();
    }

    @Override
    public void onCompletion() {
        if (checkIsDestroy()) {
            return;
        }
        updatePlayButton( false);
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void CanPlayNext(boolean canPlayNext) {
        if (checkIsDestroy()) {
            return;
        }
        setNextBtn(canPlayNext);
    }

    @Override
    public void CanPlayLast(boolean canPlayLast) {
        if (checkIsDestroy()) {
            return;
        }
        setLastBtn(canPlayLast);
    }

    @Override
    public void noMediaSource() {
        if (checkIsDestroy()) {
            return;
        }
        resetPlayback();
    }

    @Override
    public void loadingStart() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingVisible(true);
    }

    @Override
    public void loadingEnd() {
        if (checkIsDestroy()) {
            return;
        }
        setLoadingVisible(false);
    }


    @Override
    public void articleRecall(int code, String msg) {
        updateRecallViews();
    }
    //------------Player刷新UI-end-------------

    public void updateRecallViews() {
        audio_seek_bak.setMax(0);
        current_time.setText(getResources().getString(R.string.audio_normal_current_time));
        total_time.setText(getResources().getString(R.string.audio_normal_total_time));
        updatePlayButton( false);
        AudioPlayerManager.getInstance().bindPlayingInfo(true, bg_img, center_img, center_title, center_editor, center_report, imageRatioType);
        if (!AudioPlayerManager.articleRecalled) {
            AudioPlayerManager.getInstance().getAudioList().get(AudioPlayerManager.currentIndex).setRecall(true);
        }
        if (AudioPlayerManager.getInstance().playListAdapter != null) {
            AudioPlayerManager.getInstance().playListAdapter.notifyDataSetChanged();
        }
    }

    private void resetPlayback() {
        // Setting -1 makes the next firstFrameStart see a changed index and rebind the cover and
        // titles.
        currentIndex = -1;
        setLoadingVisible(false);
        updateRecallViews();
        AudioPlayerManager.getInstance().updatePrevState();
        AudioPlayerManager.getInstance().updateNextState();
    }

    /**
     * An idle or uninitialized player shows only the duration. Otherwise the bar's max, buffer and
     * progress and both labels are copied from the manager, with the longs cast to int.
     */
    private void updateProgressUi() {

        if (AudioPlayerManager.isIdle || !AudioPlayerManager.initialized) {
            audio_seek_bak.setMax((int) AudioPlayerManager.getInstance().totalDuration);
            String durationUi = d_2.a(AudioPlayerManager.getInstance().totalDuration);
            total_time.setText(durationUi);
        } else {
            long progress = AudioPlayerManager.getInstance().currentPosition;
            long duration = AudioPlayerManager.getInstance().totalDuration;
            long buffered = AudioPlayerManager.getInstance().bufferPosition;
            audio_seek_bak.setMax((int) duration);
            audio_seek_bak.setSecondaryProgress((int) buffered);
            audio_seek_bak.setProgress((int) progress);
            String totalStr = d_2.a(duration);
            total_time.setText(totalStr);
            current_time.setText(d_2.a(progress));
        }
    }

    /**
     * Enabled only when the manager allows it, and either play mode is 1 or 2 or the playlist has
     * more than one item, and the article is not deleted (or is recalled). A one-item list in mode
     * 0 stays grey. getAudioList must not be null.
     */
    public void setLastBtn(boolean canPlayLast) {
        if (last_check_btn == null) {
            return;
        }
        boolean clickable = AudioPlayerManager.getInstance().getAudioList().size() <= 1 ? false : true;
        int mode = AudioPlayerManager.playMode;
        if (canPlayLast && (mode == 1 || mode == 2 || clickable) && (!AudioPlayerManager.articleDeleted || AudioPlayerManager.articleRecalled)) {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_icon));
            last_check_btn.setColorFilter(themeColor);
        } else {
            last_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_last_gary_icon));
            last_check_btn.setColorFilter(Color.parseColor("#CACACA"));
        }
    }

    /**
     * Uses the same enable rule as setLastBtn, applied to the next button.
     */
    public void setNextBtn(boolean canPlayNext) {
        if (next_check_btn == null) {
            return;
        }
        boolean clickable = AudioPlayerManager.getInstance().getAudioList().size() <= 1 ? false : true;
        int mode = AudioPlayerManager.playMode;
        if (canPlayNext && (mode == 1 || mode == 2 || clickable) && (!AudioPlayerManager.articleDeleted || AudioPlayerManager.articleRecalled)) {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_icon));
            next_check_btn.setColorFilter(themeColor);
        } else {
            next_check_btn.setImageDrawable(getResources().getDrawable(R.drawable.audio_next_gray_icon));
            next_check_btn.setColorFilter(Color.parseColor("#CACACA"));
        }
    }

    /**
     * Only changes VISIBLE to GONE and back; a spinner set to INVISIBLE elsewhere stays as it is.
     */
    private void setLoadingVisible(boolean isVisible) {
        if (loading_progress != null) {
            if (isVisible) {
                if (loading_progress.getVisibility() == View.GONE) {
                    loading_progress.setVisibility(View.VISIBLE);
                }
            } else {
                if (loading_progress.getVisibility() == View.VISIBLE) {
                    loading_progress.setVisibility(View.GONE);
                }

            }
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (AudioPlayerManager.getInstance().getAudioList() != null) {
            outState.putSerializable("audio_list", AudioPlayerManager.getInstance().getAudioList());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Serializable saveList = savedInstanceState.getSerializable("audio_list");
            if (saveList != null) {
                AudioPlayerManager.getInstance().setAudioList((List<AudioColumnsBean.ColumnBean.ListBean>) saveList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayerListenerHub.getInstance().removeListener(this);
        if (currentActivity == this) {
            currentContext = currentActivity = null;
            AudioPlayerManager.setStateChangeListener(null);
        }

        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)){
            if (pageViewPresenter == null) {
                pageViewPresenter = new ClientInfoPresenter();
            }
            long viewEndTime =  System.currentTimeMillis() / 1000;	//记下页面结束时间
            long viewTime = viewEndTime  - viewStartTime;
            String description = "{\"news_id\":\"" + columnId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + viewTime + "\"}";
            pageViewPresenter.upload("news_page_view", description);

        }

    }

    public void onItemClick(View view) {
    }

    public void showException(String msg) {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showError(boolean other, Throwable throwable) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void refreshView(Object o) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_player_details_layout;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }


    @Override
    public void getArticle(HashMap<String, String> articalStatCountBean) {

    }

    public void getArticleStatDy(ArticleStatDyBean articleStatDyBean) {

    }

    @Override
    public void setLoading(boolean b) {

    }

    @Override
    public void showContentLayout(boolean b) {

    }

    public void showCloseApp() {

    }

    @Override
    public void getColumnsDetailsData(AudioColumnsBean.ColumnBean colData) {

    }

    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> dataList) {

    }

    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> dataList) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (AudioPlayerManager.isIdle) {
            current_time.setText(getResources().getString(R.string.audio_normal_current_time));
            audio_seek_bak.setMax(0);
            audio_seek_bak.setSecondaryProgress(0);
        }
        if ( hasNewIntent) {
            hasNewIntent = false;
            isLinkInto = getIntent().getBooleanExtra("isLinkInto",false);
            if (isLinkInto) {
                columnId = getIntent().getStringExtra("columnID");
                playingId = getIntent().getIntExtra("playingID",0);
                initData();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        hasNewIntent = true;
        AudioPlayerManager.isFromLink = true;
        setIntent(intent);

    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i==KeyEvent.KEYCODE_BACK){
            finishActivity();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }


    @Override
    public void playingArticleData(AudioArticleBean audioArticle) {
        if (audioArticle!=null){
            //更新数据,点赞评论状态
            ArrayList<AudioColumnsBean.ColumnBean.ListBean> l= AudioPlayerManager.getInstance().getAudioList();
            l.get(AudioPlayerManager.currentIndex).setDiscussClosed(audioArticle.getDiscussClosed());
            l.get(AudioPlayerManager.currentIndex).setShareClosed(audioArticle.getShareClosed());
            l.get(AudioPlayerManager.currentIndex).setThumbsClosed(audioArticle.getThumbsClosed());
            updateActionAreaVisibility();
            loadArticleStat();
        }

    }

    /**
     * Each closed action gets one placeholder, so the remaining buttons keep their layout. For
     * example, likes and sharing closed gives a count of 2, so blank_view1 and blank_view2 show. A
     * count of 0 hides all three.
     */
    private void updateActionAreaVisibility() {
            if (AudioPlayerManager.getInstance().getAudioList()!=null&&AudioPlayerManager.getInstance().getAudioList().size()>0){
                AudioColumnsBean.ColumnBean.ListBean listBean = AudioPlayerManager.getInstance().getAudioList().get(AudioPlayerManager.currentIndex);
                discussClosed = listBean.getDiscussClosed();
                shareClosed = listBean.getShareClosed();
                thumbsClosed = listBean.getThumbsClosed();
                //更新评论数
                updateCommentCount(listBean.getCountDiscuss());
            }
            like_parent_layout.setVisibility(thumbsClosed == 1 ? View.GONE : View.VISIBLE);
            share_parent_layout.setVisibility(shareClosed == 1 ? View.GONE : View.VISIBLE);
            comment_parent_layout.setVisibility(discussClosed == 1 ? View.GONE : View.VISIBLE);

            //按关闭的按钮数量显示占位视图
            int count = 0;

            count = thumbsClosed == 1 ? count+1:count;
            count  = shareClosed==1?count + 1:count;
            count  = discussClosed==1?count + 1:count;

            if (count == 1){
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.GONE);
                blank_view3.setVisibility(View.GONE);
            }else if (count == 2){
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
                blank_view3.setVisibility(View.GONE);
            }else if (count == 3){
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
                blank_view3.setVisibility(View.VISIBLE);
            }else{
                blank_view1.setVisibility(View.GONE);
                blank_view2.setVisibility(View.GONE);
                blank_view3.setVisibility(View.GONE);
            }

    }



    /**
     * Asks NotificationManagerCompat whether app notifications are enabled, using the application
     * context.
     */
    private boolean isNotificationEnabled() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(ReaderApplication.getInstace());
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * Opens the app notification settings, adding both the standard extras and the app_package and
     * app_uid keys. If that launch throws, it opens the app details screen instead. Both use
     * request code 10021, which onActivityResult checks. currentActivity must not be null here.
     */
    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", ReaderApplication.getInstace().getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", ReaderApplication.getInstace().getApplicationInfo().uid);
            intent.putExtra("app_package", ReaderApplication.getInstace().getPackageName());
            intent.putExtra("app_uid", ReaderApplication.getInstace().getApplicationInfo().uid);
            currentActivity.startActivityForResult(intent, 10021);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", ReaderApplication.getInstace().getPackageName(), null));
            currentActivity.startActivityForResult(intent, 10021);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10021) {
            if (isNotificationEnabled()) {
                AudioNotificationManager.getInstance().updateNotification(AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing);
            }
        }
    }

}
