/*
 * Runs a live-broadcast detail screen with a player area, a list of stream lines and a pager of up
 * to three tabs whose order comes from the server. initWithBundle reads the SeeLiving, and
 * initViews themes the page and calls loadLiveInfo. getLivingData then picks the line-list layout,
 * builds the tabs, copies the lines into liveStreamArray and hands an event to setHeaderInfo,
 * which chooses the state to show and builds the player through initAliPlayer.
 * getLiveExtParamsData merges later line updates into that list, and the adapter click listeners
 * switch lines. All of these share selectedChannelIndex, channelTitle, the
 * isPaused/isDataLoaded2/isOrdered flags and one refreshTimer slot.
 */
package com.tallalia.webview.newsdetail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.comment.ui.CommentListFragment;
import com.tallalia.webview.newsdetail.adapter.ChannelAdapter;
import com.tallalia.webview.newsdetail.adapter.ChannelBottomAdapter;
import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.bean.SeeLiving;
import com.tallalia.webview.newsdetail.fragments.DetailLivingFragment;
import com.tallalia.webview.newsdetail.fragments.IntroductionFragment;
import com.tallalia.webview.newsdetail.model.LivingResponseEvent;
import com.tallalia.webview.newsdetail.presenter2.LivingPresenter;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.PayCommentBean;
import com.tallalia.webview.pay.view.PayCallback;
import com.tallalia.webview.pay.presenter.ArticlePayUserListPresenter;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.TypefaceTextView;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import com.aliplayer.model.tipsview.TipsView;
import com.aliplayer.model.view.control.ControlView;
import com.aliplayer.model.widget.AliyunScreenMode;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.widget.BrightnessUtil;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.WindowManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.tallalia.webview.comment.ui.PayUserListDialog;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import android.text.TextUtils;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.MotionEvent;
import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.StringUtils;
import java.io.File;
import java.util.HashMap;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.tallalia.webview.newsdetail.model.LiveExtParamsBean;
import java.util.List;
import android.view.animation.Animation;
import com.tallalia.webview.common.reminder.ReminderManager;
import com.tallalia.webview.newsdetail.model.EventModel;
import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import com.tallalia.webview.stat.ArticleStatReporter;
import java.nio.ByteBuffer;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import androidx.fragment.app.FragmentManager;
import butterknife.OnClick;
import com.founder.common.util.AppConfig;
import com.tallalia.webview.base.BaseAppCompatActivity;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.util.NetworkUtils;
import android.content.res.Configuration;
import android.view.KeyEvent;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.util.DateUtils;
import java.util.Date;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.tallalia.webview.stat.ArticleStatReporter;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.share.ShareCallback;
import com.tallalia.webview.widget.CustomToast;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;
import java.math.BigDecimal;
import com.tallalia.webview.common.reminder.ReminderBean;
import com.tallalia.webview.common.reminder.ReminderStore;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback, LivingView {

	/**
	 * True when playback should resume after a zoom animation. It is captured before the player is
	 * paused in liveZoom and in the ll_live_zoom click, and taps on the pause overlay flip it.
	 */
	public boolean currentPlayState;

	/**
	 * Null until initAliPlayer builds it and null again after releasePlayerView, so most paths
	 * check it. A line switch with no player builds a new one instead of calling startPlay.
	 */
	AliyunVodPlayerView playerView;
	@BindView(R.id.content_init_progressbar)
	MaterialProgressBar contentInitProgressbar;
	@BindView(R.id.see_list_item_detail_btn_living)
	TextView seeListItemDetailBtnLiving;
	@BindView(R.id.see_list_item_detail_btn_discussing)
	TextView seeListItemDetailBtnDiscussing;
	@BindView(R.id.see_list_item_Introduction_btn_living)
	TextView seeListItemIntroductionBtnLiving;

	@BindView(R.id.see_list_item_detail_tv_pay)
	TextView seeListItemDetailTvPay;
	@BindView(R.id.viewpager_detail_fragment_content)
	ViewPager viewpagerDetailFragmentContent;
	@BindView(R.id.fl_viewpager_detail_fragment_content)
	FrameLayout flViewpagerDetailFragmentContent;
	@BindView(R.id.see_list_item_detail_fragment_content)
	FrameLayout seeListItemDetailFragmentContent;
	@BindView(R.id.v_living_content)
	View vLivingContent;
	@BindView(R.id.see_list_item_detail_footer)
	LinearLayout seeListItemDetailFooter;
	@BindView(R.id.discuss_view)
	View discussView;
	@BindView(R.id.blank_view)
	View blank_view;
	@BindView(R.id.blank_view1)
	View blank_view1;
	@BindView(R.id.see_list_item_detail_comment)
	TextView seeListItemDetailComment;
	@BindView(R.id.layout_error)
	public LinearLayout layoutError;
	@BindView(R.id.layout_living)
	public LinearLayout layoutLiving;
	@BindView(R.id.layout_living_content)
	public LinearLayout layoutLivingContent;
	@BindView(R.id.see_list_item_detail_header)
	RelativeLayout seeListItemDetailHeader;
	@BindView(R.id.error_iv)
	ImageView errorIv;
	@BindView(R.id.view_error_tv)
	TypefaceTextView view_error_tv;
	private int closeTheStory;
	@BindView(R.id.see_list_item_detail_back)
	ImageView seeListItemDetailBack;
	@BindView(R.id.see_list_item_detail_iv_user)
	ImageView seeListItemDetailIvUser;
	@BindView(R.id.see_list_item_detail_share)
	ImageView seeListItemDetailShare;
	@BindView(R.id.see_list_item_detail_lay)
	LinearLayout see_list_item_detail_lay;
	@BindView(R.id.see_list_item_detail_lay_user)
	LinearLayout seeListItemDetailLayUser;

	@BindView(R.id.alivc_title_back_small)
	ImageView alivc_title_back_small;
	@BindView(R.id.alivc_error_back_small)
	ImageView alivc_error_back_small;

	@BindView(R.id.layout_live_notstart)
	RelativeLayout layout_live_notstart;
	@BindView(R.id.btn_startAlert)
	TextView btn_startAlert;
	@BindView(R.id.tv_start_time)
	TextView tv_start_time;
	@BindView(R.id.tv_join_count)
	TextView tv_join_count;
	@BindView(R.id.img_live_top_icon)
	ImageView ivLiveTopIcon;
	@BindView(R.id.rl_live_top_info)
	RelativeLayout rlLiveTopInfo;
	@BindView(R.id.ll_live_zoom)
	LinearLayout llLiveZoom;
	@BindView(R.id.img_live_desc_show)
	ImageView img_live_desc_show;
	@BindView(R.id.ll_live_order)
	LinearLayout llLiveOrder;
	@BindView(R.id.img_live_order)
	ImageView imgLiveOrder;
	@BindView(R.id.tv_live_order)
	TextView tvLiveOrder;
	@BindView(R.id.iv_header_top)
	View ivHeaderTop;
	@BindView(R.id.iv_header_top0)
	ImageView ivHeaderTop0;
	@BindView(R.id.tv_live_top_app_name)
	TextView tvLiveTopAppName;
	@BindView(R.id.tv_live_top_info_status)
	TypefaceTextView tvLiveTopInfoStatus;
	@BindView(R.id.see_list_item_detail__living_fragment__header_bg0)
	ImageView ivLiveHeader0;
	@BindView(R.id.see_list_item_detail__living_fragment__header_bg)
	ImageView ivLiveHeader;
	@BindView(R.id.see_list_item_detail__living_fragment__header_title)
	TextView tvLiveDescription;
	@BindView(R.id.player_parent_video_layout)
	RelativeLayout player_parent_video_layout;
	@BindView(R.id.live_bottom_ll)
	LinearLayout liveBottomLL;
	@BindView(R.id.ratio_framelayout)
	RatioFrameLayout ratio_framelayout;
	@BindView(R.id.player_parent_layout)
	RelativeLayout player_parent_layout;
	@BindView(R.id.live_state_text)
	TextView liveStateText;
	@BindView(R.id.player_layout)
	RelativeLayout player_layout;
	@BindView(R.id.progress_bar)
	RelativeLayout progress_barLayout;
	@BindView(R.id.loading_bar)
	MaterialProgressBar loading_bar;

	@BindView(R.id.btn_refresh_start)
	TextView btnRefreshStart;
	@BindView(R.id.layout_live_refresh)
	RelativeLayout layoutLiveRefresh;
	@BindView(R.id.img_refresh_bg)
	ImageView imgRefreshBg;
	@BindView(R.id.tv_refresh_alert)
	TextView tvRefreshAlert;
	@BindView(R.id.tran_img)
	ImageView tranImg;
	@BindView(R.id.video_line_bg)
	ImageView videoLineBg;
	@BindView(R.id.video_play_full_bg)
	ImageView videoPlayFullBg;
	@BindView(R.id.video_play_bg)
	ImageView videoPlayBg;
	@BindView(R.id.channel_recyclerView)
	RecyclerView channelRecyclerView;
	@BindView(R.id.layout_des)
	LinearLayout layout_des;
	RecyclerView channelContainer;
	/**
	 * Static, so its value outlives this activity and is seen by the next detail page in the same
	 * process. It is true while the description was last opened by a tap or never closed, and
	 * setHeaderInfo fades the description out only while it is true.
	 */
	public static boolean isClickShowLiveDes = true;
	@BindView(R.id.zoom_context)
	TextView zoomContext;
	@BindView(R.id.zoom_bg)
	View zoomBg;
	@BindView(R.id.bottom_img_layout)
	LinearLayout bottomImgLayout;

	/**
	 * Pages for the ViewPager, in the order given by columnId. getLivingData clears and refills it
	 * on every response, and both pager adapters read it by index.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();
	public String columnFullName;
	/**
	 * Header-image placeholder. It is the theme's bitmap_md31.png when a theme placeholder is
	 * configured and that file exists, and holder_31 otherwise.
	 */
	private Drawable placeholderDrawable;
	/**
	 * Compiled again on every keystroke in the pay dialog's amount filter. The pattern accepts
	 * only digits and dots.
	 */
	Pattern timePattern;

	/**
	 * Comma-separated tab order from liveSetDisplayOrder, e.g. "1,2,3", where 1 builds the
	 * introduction page, 2 the live page and 3 the comment page. With discussClosed == 1 the 3 is
	 * dropped, so "1,2,3" becomes "1,2". Entry i belongs to tab button i and to page i.
	 */
	String columnId;
	/**
	 * Raw liveLineStyle value, "0" to "3". It decides showChannelList in getLivingData and is
	 * passed to every line adapter through setChannelId.
	 */
	String channelId;
	/**
	 * Status bar height in pixels, stored by setContentView when positive. The screen-capture
	 * share clips its image to height - statusBarHeight.
	 */
	private int statusBarHeight;
	/**
	 * Theme accent resolved in initViews: one_key_grey when themeGray is 1, the parsed themeColor
	 * when it is 0, and theme_color otherwise. It tints the loading bar, the tab text, the tab
	 * underline and the reminder button.
	 */
	private int accentColor;
	/**
	 * Selected-tab background from initViews: a white layer inset 2dp from the bottom over an
	 * accent layer, which leaves a 2dp accent bar under the text.
	 */
	private LayerDrawable layerDrawable;
	/**
	 * Unselected-tab background, built like layerDrawable but with a white bottom layer, so no bar
	 * shows.
	 */
	private LayerDrawable bufferDrawable;


	/**
	 * true uses the bottom list (channelContainer and bottomChannelAdapter). false uses
	 * channelRecyclerView and channelAdapter.
	 * Starts true. A liveLineStyle outside "0".."3" leaves whatever value the last response set.
	 */
	boolean showChannelList=true;
	boolean isLoading = false;
	/**
	 * Set by getLiveExtParamsData when the line list shrank and the selected line was past the new
	 * end or had its ID replaced. It makes the next play step show the auto-switch notice before
	 * continuing on the first line. The 3 s follow-up task or a click on the rebuilt bottom list
	 * clears it.
	 */
	boolean isOrdered = false;
	/**
	 * True when the selected line is in status 4. The click handlers and the end of each merge map
	 * status 4 to (isPaused, isDataLoaded2) = (true, false), 3 to (false, true) and 2 to (false,
	 * false). Any other status leaves both flags as they were.
	 */
	boolean isPaused = false;
	/**
	 * True when the selected line is in status 3. That branch plays the line's playbackUrl instead
	 * of the live URL; see isPaused for the full mapping.
	 */
	boolean isDataLoaded2 = false;
	/**
	 * Parsed from the article's shareClosed value in getArticle. A value of 1 hides the share
	 * button, and together with discussClosed == 1 it hides the whole footer.
	 */
	int liveFlag;
	/**
	 * Holds the URL handed to the player. It starts as the bundle's liveVidoUrl, then becomes the
	 * selected line's rtmpUrl for status 2 or its playbackUrl for status 3, with null read as
	 * empty.
	 */
	String channelTitle = "";
	/**
	 * 暂停时是否正在播放
	 */
	private boolean hasLiveStarted = false;

	/**
	 * Created once in getArticle; later calls only notify it.
	 */
	private LivingPagerAdapter pagerAdapter;
	/**
	 * Set when the order contains a 2. shareShow and the order button read it and fall back when
	 * it is null.
	 */
	private DetailLivingFragment livingFragment;
	/**
	 * Set only when the order contains a 3 and discussion is open. The tab clicks call
	 * scrollToTopAndRefresh on it for a 3 entry.
	 */
	private CommentListFragment commentListFragment;
	IntroductionFragment introductionFragment;
	AlphaAnimation enterAlphaAnimation;
	AlphaAnimation exitAlphaAnimation;
	private boolean isControlVisible = false;
	/**
	 * Becomes true only when the first frame renders. Until then the control-bar listener hides
	 * the vertical line list instead of letting it follow the controls.
	 */
	public boolean mControlBarCanShow = false;
	/**
	 * Flipped by touches on ratio_framelayout in initViews. A touch while it is false sets it
	 * true; a touch while it is true clears it only when lineStatus is neither 0 nor 1.
	 */
	private boolean isFullScreen = false;
	private boolean isErrorShown = false;

	/**
	 * Header image URL from the last event. The mobile-data prompt loads it with a 480 x 270
	 * resize suffix as its background.
	 */
	private String headerImgUrl;
	/**
	 * Description text (abstractX) shown both in tvLiveDescription and on the introduction page.
	 * setHeaderInfo overwrites it, except that a null abstractX keeps the old text on the no-line
	 * path. shareShow strips its tags for the share summary.
	 */
	private String contentHtml = "";
	private boolean hasLoaded = false;
	/**
	 * 是否来自个推
	 */
	private boolean isFromGetui = false;
	/**
	 * Copied from each event in setHeaderInfo. When it is true, a live line with a URL does not
	 * force a player to be built.
	 */
	private boolean isFromFragmentRefresh;

	/**
	 * Local copy of the stream lines. Positions line up with the server's line order, and
	 * selectedChannelIndex indexes into it.
	 * This same list instance is handed to ChannelAdapter. Click positions index into it, so it
	 * must stay in step with the adapter's items.
	 */
	public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
	LivingResponse.MainEntity.liveStreamArray currentLiveStream;
	private boolean isCommentEnabled = true;
	private LivingResponse livingResponse;
	/**
	 * The item being shown. initWithBundle replaces a missing one with an empty SeeLiving, so it
	 * is never null afterwards. Many calls pass Integer.valueOf(fileId) or
	 * Integer.valueOf(linkID), which need numeric strings.
	 */
	private SeeLiving seeLiving;
	/**
	 * Last event given to setHeaderInfo. getLiveExtParamsData edits its liveStream and
	 * liveStreamArray in place, and the line-click handlers read liveTitle from it, so an event
	 * must have arrived before those run.
	 */
	LivingResponseEvent livingEvent = null;
	/**
	 * Set when the user taps the mobile-data prompt's button. After that, setHeaderInfo skips the
	 * not-Wi-Fi prompt for this activity.
	 */
	private boolean isDataLoaded = false;
	/**
	 * Holds the pay amount as text. It starts at 0.66, is replaced by praiseAmount when
	 * praiseStatus is 1, pre-fills showPayDialog and is overwritten by the amount the user
	 * confirms.
	 */
	private String aspectRatio = "0.66";
	private String defaultRewardText = "觉得不错，赞赏一下~！";
	
	
	private boolean commentPanelAllowed = true;
	/**
	 * Page number sent with the pay-user list requests; it stays 0 in this class.
	 */
	private int commentPage = 0;
	/**
	 * Created once by requestPay, which also fires the first pay-user list and article requests.
	 * setHeaderInfo reuses it for refresh events, and onDestroy cancels it.
	 */
	private ArticlePayUserListPresenter payPresenter = null;
	private ArrayList<PayCommentBean.ListBean> payCommentList = new ArrayList<>();
	/**
	 * Share link built in shareShow from the server base URL, the fileId and post_sid. It is also
	 * passed to page-duration tracking, where it is still null before the first share.
	 */
	private String referrerName;
	/**
	 * End-time string from the article info, parsed with yyyy-MM-dd HH:mm like alertUrl.
	 */
	private String seeId;
	private String channelGroupId="";
	/**
	 * LivingPresenter created on the first loadLiveInfo and kept for later retries; it is detached
	 * in onDestroy.
	 */
	private LivingPresenter discussPresenter;
	/**
	 * Order flag sent with the live-list request and handed to the live page on order taps.
	 * updateLiveOrderInfo stores it and picks the icon, with 0 giving ic_live_order.
	 */
	public int isDesc = 0;
	/**
	 * The application object cast to ThemeData, read here for the gray-theme flag.
	 */
	private ThemeData themeData55 = (ThemeData)ReaderApplication.applicationContext;

	private int liveShowOrder = 0;
	/**
	 * Set in the share callback right before the capture request with code 221. onActivityResult
	 * uses it to turn the granted result into a MediaProjection.
	 */
	private MediaProjectionManager projectionManager;
	/**
	 * Share image taken from the view drawing cache on APIs below 21. distroyWxBitmap recycles it
	 * after a success event.
	 */
	private Bitmap coverBitmap;
	/**
	 * Last player snapshot. Near their end values the zoom animations put it into the background
	 * image views.
	 */
	Bitmap coverBitmap2;
	/**
	 * The bundle given to initWithBundle. getLivingData writes keys into this same bundle and
	 * passes it to the comment page as its arguments.
	 */
	private Bundle argsBundle;

	/**
	 * A value of 1 closes discussion: the comment tab is dropped from the order and the comment
	 * button is hidden. It starts from the bundle and is overwritten by getArticle when the
	 * article map has the key.
	 */
	private int discussClosed;
	/**
	 * Created on demand in onDestroy to upload the view-duration record.
	 */
	ClientInfoPresenter analyticsPresenter;

	private int collectNum;
	/**
	 * True while the activity is in landscape, because setFullScreen stores its flag here. Many
	 * steps check it before showing the bottom list or hiding the vertical one.
	 */
	boolean channelListHidden =false;

	/**
	 * Vertical line-list adapter, used when showChannelList is false.
	 */
	ChannelAdapter channelAdapter;
	/**
	 * Horizontal line-list adapter, used when showChannelList is true. setFullScreen moves its
	 * RecyclerView between the bottom bar and bottomImgLayout.
	 */
	ChannelBottomAdapter bottomChannelAdapter;
	View rootContentView;
	/**
	 * Share image path from the share_pic bundle key or the article's sharePic. shareShow prefers
	 * it over the live page's header image.
	 */
	private String sharePath;
	/**
	 * This and the share fields below are filled by the share dialog's callback. onActivityResult
	 * reads them back once the capture permission answer arrives.
	 */
	private String shareTitle;
	private String shareSubtitle;
	private String shareContent;
	private int commentNum;
	/**
	 * Pause overlay inflated from aliplay_pause once and reused. In half-size mode it is passed to
	 * the player, and its tap toggles between the play and pause states.
	 */
	View playOverlayView;
	/**
	 * Reminder button handler created in initData. setHeaderInfo gives it the alarm time later if
	 * it had none.
	 */
	private ActivityClickListener clickHandler;

	private String playUrl;
	/**
	 * 直播开始时间
	 */
	private String alertUrl;
	private String liveUrl;
	private String playbackUrl;
	/**
	 * 参与人数
	 */
	private String joinCount;
	private String introductionText;

	/**
	 * Lets only the first loading-begin callback hide the loading bar; later rebuffers leave the
	 * bar alone.
	 */
	boolean firstLoading=true;
	/**
	 * Set true by a player error and false by the first rendered frame. While it is true, most
	 * hide steps leave the vertical line list visible so another line can be picked.
	 */
	boolean isChannelHidden=false;

	/**
	 * Single slot for the delayed-hide timer. Every scheduler creates a Timer only when this is
	 * null, and each task cancels the timer and clears the slot on its first run. The 5000 ms or
	 * 3000 ms period therefore never repeats, and a call made while a timer is pending schedules
	 * nothing.
	 */
	Timer refreshTimer ;
	/**
	 * Task for the pending hide. Each handler overwrites it when it prepares one, even when the
	 * new task is not scheduled.
	 */
	TimerTask hideTask;

	/**
	 * Index of the played line in liveStreamArray and in the adapters. Clicks set it; merges move
	 * it when IDs change and reset it to 0 when the list shrinks.
	 */
	int selectedChannelIndex = 0;
	/**
	 * Set when an update rebuilds the lines, and when setHeaderInfo finds no current line. The
	 * next status 2 or 3 pass in setHeaderInfo then rebuilds the player and clears it.
	 */
	private boolean hasLiveStream =false;
	/**
	 * Set when the whole live is disabled. The next enabled update then empties liveStreamArray so
	 * the list is rebuilt from the server data. setHeaderInfo hides a visible refresh layout for
	 * lines in status 2 or 3 while it is set.
	 */
	private boolean isShareEnabled =false;
	/**
	 * Status of the current line, copied in setHeaderInfo. Statuses 0 and 1 show the not-started
	 * layout.
	 */
	private int lineStatus;
	/**
	 * When true, onPrepared applies the player's night mode.
	 */
	boolean isNightMode = false;

	private boolean hasEnterRoom;

	int currentLineIndex = 0;

	/**
	 * Drops the current player and does nothing when there is none. It sets the RGB_888 format and
	 * a black background on its f member, calls t0, empties player_layout and nulls playerView.
	 * Afterwards a line switch sees a null player and builds a new one through initAliPlayer
	 * instead of calling startPlay.
	 */
	final void releasePlayerView() {
		AliyunVodPlayerView view = playerView;
		if (view != null) {
			view.f.getHolder().setFormat(PixelFormat.RGB_888);
			playerView.f.setBackgroundColor(Color.parseColor("#000000"));
			playerView.t0();
			player_layout.removeAllViewsInLayout();
			playerView = null;
		}
	}

	/**
	 * Pager adapter over the shared fragments list. getItem returns the stored instance at that
	 * index, so the page order is the order in which getLivingData filled the list.
	 */
	private class LivingPagerAdapter extends FragmentStatePagerAdapter {
		public LivingPagerAdapter(androidx.fragment.app.FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
    }

    /**
     * 0 while the player has its full 16:9 height, 1 while it is shrunk to half. liveZoom and the
     * ll_live_zoom click toggle it, and setHeaderInfo resets it to 0 when no line is playable. In
     * mode 1, every restart calls E0 and T with the pause overlay before startPlay.
     */
    int playerMode = 0;
    /**
     * Value of the column_id bundle key; it is sent with the article request and with
     * page-duration tracking.
     */
    private int colorIndex;


    /**
     * Builds a fresh player for channelTitle. It returns at once if the current player says it
     * should be kept; otherwise the old player is released first, so only one player view sits in
     * player_layout. isFull is true for playback URLs containing .mp4 and goes to setHideQuality.
     * Listeners are wired before the source is set, and the source goes through setPlaySource on
     * API 26 and up and through setPlaySources below that.
     */
    final void initAliPlayer(boolean isFull) {
        if (playerView != null && playerView.shouldKeepPlayer()) {
            return;
        }
        Logger.debug("living", "===initAliPlayer==start");
        releasePlayerView();//每次需要清理一下播放器
        Logger.debug("living", "===initAliPlayer==end");

        // The loading bar stays up until the first loading-begin, a snapshot, the first rendered
        // frame or an error hides it.
        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));
        if (loading_bar.getVisibility() != View.VISIBLE) {
            loading_bar.setVisibility(View.VISIBLE);
        }
        // Stays false until the first frame renders, so the control-bar listener does not toggle
        // the vertical line list while the stream is still loading.
        mControlBarCanShow = false;
        //初始化控件
        playerView = new AliyunVodPlayerView(context, this, accentColor, themeData55.themeGray == 1, joinCount, null, liveStreamArray == null ? 0 : liveStreamArray.size());
        player_layout.removeAllViews();
        player_layout.addView(playerView);
        if (playerView != null) {
            playerView.setOnChannelCount(liveStreamArray == null ? 0 : liveStreamArray.size());
        }
        if (player_layout.getVisibility() != View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }
        playerView.getmControlView().setHideQuality(isFull);
        playerView.setControlBarCanShow(false);
        //直播视频列表显示和隐藏
        if (showChannelList) {
            // The bottom list reappears unless the screen is in landscape; the vertical list
            // starts hidden.
            if (channelContainer != null) {
                if (!channelListHidden) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
                channelContainer.setOnClickListener(null);
            }
        } else {
            channelRecyclerView.setVisibility(View.GONE);
            channelRecyclerView.setOnClickListener(null);
        }

        // Stops wiring when the activity is already going away.
        if (playerView == null || isFinishing() || isDestroyed()) {
            return;
        }

        playerView.setAutoStart(false);
        //设置屏幕常亮
        playerView.setKeepScreenOn(true);

        // Cache files go to a video_save_cache folder under the storage directory returned by
        // DeviceUtils.
        String sdDir = DeviceUtils.getStorageDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        playerView.setCacheConfig(true, sdDir, 3600, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        playerView.setAutoPlay(false);
        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setBackgroundPlay(false);

        }
        // Opening from the player's line button shows whichever list is in use and sets
        // channelListShown. Closing clears that flag and hides the list, except that the vertical
        // list stays up while isChannelHidden is set after an error.
        playerView.getmControlView().setOnScreenLineClickListener(new ControlView.OnScreenLineClickListener() {
            @Override
            public void onScreenLineClick(boolean show) {
                if (show) {
                    if (showChannelList) {
                        if (channelContainer != null) {
                            channelContainer.setVisibility(ViewGroup.VISIBLE);
                        }
                        if (playerView != null) {
                            playerView.getmControlView().channelListShown = true;
                        }
                    } else {
                        if (channelRecyclerView != null) {
                            channelRecyclerView.setVisibility(ViewGroup.VISIBLE);
                        }
                        if (playerView != null) {
                            playerView.getmControlView().channelListShown = true;
                        }
                    }
                } else {
                    if (playerView != null) {
                        playerView.getmControlView().channelListShown = false;
                    }
                    if (showChannelList) {
                        if (channelContainer != null) {
                            channelContainer.setVisibility(ViewGroup.GONE);
                        }
                    } else {
                        if (isChannelHidden == false && channelRecyclerView != null) {
                            channelRecyclerView.setVisibility(ViewGroup.GONE);
                        }
                    }
                }
            }
        });
        //准备成功的监听
        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            public void onPrepared() {
                Logger.debug("living", "===onPrepared==");
                // setPlaySource hides the player surface until preparation finishes, and this
                // callback shows it again.
                if (playerView.getPlayerView() != null && playerView.getPlayerView().getVisibility() != View.VISIBLE) {
                    playerView.getPlayerView().setVisibility(View.VISIBLE);
                }
                if (isNightMode) {//播放时 查看是否是夜间模式
                    playerView.applyNightMode();
                }
            }
        });
        playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.OnLoadingBeginListener() {
            @Override
            public void onLoadingBegin() {
                if (firstLoading) {
                    loading_bar.setVisibility(View.GONE);
                }
                firstLoading = false;
            }
        });
        //截图功能
        playerView.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bm, int with, int height) {
                // Stores the snapshot as coverBitmap2 and shows it in the header image, then calls
                // liveZoom. liveZoom flips playerMode and animates the player to the other size.
                coverBitmap2 = bm;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bm);
                videoLineBg.setImageDrawable(bitmapDrawable);
                videoLineBg.setVisibility(View.GONE);
                ivLiveHeader.setImageDrawable(bitmapDrawable);
                ivLiveHeader.setVisibility(View.VISIBLE);
                liveZoom();
                if (loading_bar != null) {//隐藏loading菊花
                    loading_bar.setVisibility(View.GONE);
                }

            }
        });
        //第一次显示时调用
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                Logger.debug("living", "===onRenderingStart==");
                if (isDestroyed() || isFinishing() || context == null) {
                    return;
                }
                // The first frame ends loading: controls may now show, the error flag
                // isChannelHidden clears and the state message is removed.
                isControlVisible = true;
                mControlBarCanShow = true;
                loading_bar.setVisibility(View.GONE);// 隐藏loading菊花
                playerView.setControlBarCanShow(true);
                isChannelHidden = false;
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);
                if (isPaused) {
                    playerView.applyNightMode();
                }
                // Lines in status 3 or 4 keep the zoom background only when channelTitle is empty;
                // live lines never show it.
                if (isDataLoaded2 || isPaused) {
                    if (channelTitle.equals("")) {
                        zoomBg.setVisibility(View.VISIBLE);
                    } else {
                        zoomBg.setVisibility(View.GONE);
                    }
                } else {
                    zoomBg.setVisibility(View.GONE);
                }
            }
        });
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                playerView.handleCompletion();
            }
        });
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // An error makes the control bar available, sets isChannelHidden so later hide
                // steps leave the vertical list up, and shows the list in use. In half-size mode
                // the vertical list is hidden instead.
                Logger.debug("living", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                playerView.setControlBarCanShow(true);
                isChannelHidden = true;
                if (showChannelList) {
                    if (channelContainer != null) {
                        channelContainer.setVisibility(ViewGroup.VISIBLE);
                    }
                } else {
                    if (playerMode == 1) {
                        channelRecyclerView.setVisibility(ViewGroup.GONE);
                    } else {
                        channelRecyclerView.setVisibility(ViewGroup.VISIBLE);
                    }
                }
                loading_bar.setVisibility(ProgressBar.GONE);
                zoomBg.setVisibility(View.GONE);
                liveStateText.setText("");
                liveStateText.setVisibility(View.GONE);
                liveStateText.setOnClickListener(null);

            }
        });
        playerView.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                // The brightness goes to the window through BrightnessUtil and back to the player
                // view, so both agree.
                BrightnessUtil.setBrightness(brightness, LivingListItemDetailActivity.this);
                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });
        playerView.setOnVolumeListener(new AliyunVodPlayerView.OnVolumeListener() {

            @Override
            public void onVolumeChanged(float volume) {
                // The callback value is divided by 100, so 50 becomes 0.5.
                playerView.setCurrentVolume(volume / 100);
            }
        });
        //流量提醒回调
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetAlertListener() {
            @Override
            public void onShowOrHide() {
            }
        });
        //播放信息监听器
        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void onPlayerInfo(final long suppli) {
            }
        });
        //直播条目显示和隐藏
        if (playerView != null && playerView.getmControlView() != null) {
            // Before the first frame, showing or hiding the controls keeps the bottom list visible
            // in portrait and hides the vertical list unless an error set isChannelHidden. After
            // it, the vertical list follows the controls at full height and stays hidden at half
            // height. The catch branch repeats the pre-frame rule if anything throws.
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlHideShow(boolean show) {
                    Logger.info("living", "OnControlHideShowListener:" + show);
                    try {
                        if (mControlBarCanShow) {
                            if (showChannelList) {
                                if (channelContainer != null && channelListHidden == false) {
                                    channelContainer.setVisibility(ViewGroup.VISIBLE);
                                }
                            } else {
                                if (playerMode == 1) {
                                    channelRecyclerView.setVisibility(ViewGroup.GONE);
                                } else {
                                    if (channelListHidden == false) {
                                        channelRecyclerView.setVisibility(show ? ViewGroup.VISIBLE
                                                : ViewGroup.GONE);
                                    }
                                }
                            }
                        } else {
                            if (showChannelList) {
                                if (channelContainer != null && channelListHidden == false) {
                                    channelContainer.setVisibility(ViewGroup.VISIBLE);
                                }
                            } else {
                                if (isChannelHidden == false) {
                                    channelRecyclerView.setVisibility(ViewGroup.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (showChannelList) {
                            if (channelContainer != null && channelListHidden == false) {
                                channelContainer.setVisibility(ViewGroup.VISIBLE);
                            }
                        } else {
                            if (isChannelHidden == false) {
                                channelRecyclerView.setVisibility(ViewGroup.GONE);
                            }
                        }
                    }
                }
            });
        }
        // While the player's own line list is visible, the activity's vertical list is hidden in
        // half-size mode, and also in landscape unless an error set isChannelHidden.
        playerView.getmControlView().setOnChannelClickListener(new ControlView.OnChannelClickListener() {
            @Override
            public void onChannelClick(boolean show) {
                Logger.info("living", "onChannelClick:" + show);
                if (playerView.getmControlView().channelListView.getVisibility() == ViewGroup.VISIBLE) {//视频列表显示
                    if (!showChannelList) {
                        if (playerMode == 1) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                        if (channelListHidden && isChannelHidden == false) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        playerView.getmControlView().setMarquee(true);
        // Back from the tips view, like the control-bar back below, drops full screen to the small
        // mode. In small mode it leaves the page, using fromGetuiFinish when the page was opened
        // with the isFromGeTui flag.
        playerView.tipsView.setOnBackClickListener(new TipsView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    playerView.changeScreenMode(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Both variants receive channelTitle as the URL and the item's title.
        if (Build.VERSION.SDK_INT > 25) {
            setPlaySource(channelTitle, seeLiving.title);
        } else {
            setPlaySources(channelTitle, seeLiving.title);
        }

    }

    /**
     * Runs only while payPresenter is null, so later responses do not resend the pay-user list
     * request for page commentPage or the article request. The fileId must be numeric for
     * Integer.valueOf.
     */
    private void requestPay() {
        if (payPresenter == null) {
            payPresenter = new ArticlePayUserListPresenter(this);
            payPresenter.loadPayUserList(seeLiving.fileId, commentPage + "");
            payPresenter.loadArticle(Integer.valueOf(seeLiving.fileId), colorIndex);
        }
    }

    /**
     * 请求直播数据
     */
    private void loadLiveInfo() {
        // The presenter is built once, has onDestroy called on it right away and gets the window
        // size from the default display. Every call, including the retry from layout_error, resets
        // retryCount, requests the list for linkID and fileId in the current isDesc order, and
        // starts polling for the same IDs.
        if (discussPresenter == null) {
            discussPresenter = new LivingPresenter(this);
            discussPresenter.onDestroy();
            Display disp = getWindowManager().getDefaultDisplay();
            Point outP = new Point();
            disp.getSize(outP);
            discussPresenter.setScreenSize(outP);
        }

        discussPresenter.retryCount = 0;
        discussPresenter.requestLivingList(seeLiving.linkID, 0, 0, seeLiving.fileId, isDesc);
        discussPresenter.startPolling(seeLiving.linkID, seeLiving.fileId);
    }

    //关闭跟贴，

    //是否是通过推送进去的


    /*付费阅读相关*/

    private int payMode;

    //频道列表是否横向显示在底部

    @Override
    protected void initWithBundle(Bundle bundle) {
        // Keeps the bundle so getLivingData can add fragment arguments to it; a missing seeLiving
        // becomes an empty SeeLiving.
        argsBundle = bundle;
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");

        if (seeLiving==null)
        {
            seeLiving = new SeeLiving();
        }

        //判断是否是从magic window 过来的。如果是提出来id。
        Intent intent = getIntent();
        // A magic_window_id extra that is present, non-empty and not the text "null" replaces both
        // linkID and fileId. Any exception here is logged, and the rest of the bundle is still
        // read.
        try {
            if (bundle.containsKey("column_id")) {
                colorIndex = bundle.getInt("column_id");
            }
            String magicWindowId = intent.getStringExtra("magic_window_id");
            if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                seeLiving.linkID = magicWindowId;
                seeLiving.fileId = magicWindowId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hasLoaded = bundle.getBoolean("isMyComment");
        isFromGetui = bundle.getBoolean("isFromGeTui");

        columnFullName = bundle.getString("columnFullName");
        // The liveVidoUrl value seeds channelTitle, the URL the player starts with.
        channelTitle = bundle.getString("liveVidoUrl");
        discussClosed = bundle.getInt("discussClosed", 0);

        sharePath = bundle.getString("share_pic", "");
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.special_living);
    }

    /**
     * Prepares the line list chosen by showChannelList. The bottom variant is inflated once from
     * live_bottom_recyclerview, inserted first in liveBottomLL and laid out horizontally with a
     * 10dp left margin. The vertical variant uses channelRecyclerView, sized to the 16:9 player
     * height minus 90dp. Each call builds a new adapter over liveStreamArray.
     */
    private void setupChannelLayout() {
        if (showChannelList) {
            //添加底部channel布局 列表
            if (channelContainer == null) {
                View view = LayoutInflater.from(context).inflate(R.layout.live_bottom_recyclerview, null);
                liveBottomLL.addView(view, 0);

                channelContainer = (RecyclerView) view.findViewById(R.id.channel_bottom_recyclerView);
            }
            // The header sits 5dp down with the bottom list and 10dp down with the vertical one.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            params.topMargin = DensityUtils.dip2px(context, 5f);
            seeListItemDetailHeader.setLayoutParams(params);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            channelContainer.setLayoutManager(layoutManager);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
            layoutParams.leftMargin = DensityUtils.dip2px(context, 10f);
            channelContainer.setLayoutParams(layoutParams);

            createBottomChannelAdapter();

        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) seeListItemDetailHeader.getLayoutParams();
            params.topMargin = DensityUtils.dip2px(context, 10f);
            seeListItemDetailHeader.setLayoutParams(params);

            if (channelContainer != null) {
                if (!channelListHidden) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            channelRecyclerView.setLayoutManager(layoutManager);

            ViewGroup.LayoutParams channelParms = channelRecyclerView.getLayoutParams();
            // Example: 1080 px wide at density 3 gives 1080 / 16 = 67 (integer division), 67 * 9 =
            // 603, minus 270 = 333 px.
            channelParms.height = DensityUtils.getScreenWidth(context) / 16 * 9 - DensityUtils.dip2px(context, 90);
            channelRecyclerView.setLayoutParams(channelParms);

            createChannelAdapter();
        }

    }


    /**
     * Shows liveStateText and makes a tap on it reveal both line lists. Five seconds later they
     * hide again unless an error set isChannelHidden.
     */
    final void initLiveStateClick() {
        liveStateText.setVisibility(View.VISIBLE);
        liveStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channelRecyclerView != null) {
                    channelRecyclerView.setVisibility(View.VISIBLE);
                }
                if (channelContainer != null) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
                // 5 秒后再次隐藏频道列表
                hideTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isChannelHidden) {
                                    if (channelRecyclerView != null) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                    String logText = "============>" + isChannelHidden;
                                    if (channelContainer != null) {
                                        channelContainer.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                        // This runs on the Timer thread after the hide is posted to the UI thread.
                        // Cancelling and nulling here means the 5000 ms repeat never fires, and
                        // the next click can build a fresh Timer. Only this task is cancelled, and
                        // hideTask is cleared only while it still holds this task.
                        refreshTimer.cancel();
                        refreshTimer = null;
                        cancel();
                        if (hideTask == this) {
                            hideTask = null;
                        }
                    }
                };

                // A tap while an earlier timer is pending replaces hideTask but schedules nothing,
                // so the earlier hide still fires on time.
                if (refreshTimer == null) {
                    refreshTimer = new Timer();
                    refreshTimer.schedule(hideTask, 5000, 5000);
                }
            }
        });
    }

    /**
     * Reads the platform's Window styleable through reflection and asks
     * ActivityInfo.isTranslucentOrFloating about this activity's theme. Any failure is logged and
     * the result is false.
     */
    private boolean isWindowTranslucent() {
        boolean result = false;
        try {
            @SuppressLint("PrivateApi") Class<?> styleableRClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableRClass.getField("Window");
            final int[] windowStyleable = (int[]) windowField.get(null);
            final TypedArray a = this.obtainStyledAttributes(windowStyleable);

            //noinspection JavaReflectionMemberAccess
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, a);
            method.setAccessible(false);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return result;
    }

    //去网页标签
    public static String delHTMLTag(String htmlStr) {
        // Turns HTML into plain text for the share summary by removing script blocks, style
        // blocks, tags and then all whitespace. Example: "<p>a b</p>&nbsp;" becomes "a b&nbsp;",
        // then "ab&nbsp;", then "ab", so spaces between words are lost too.
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
        String regEx_html1 = "\\s*|\t|\r|\n";//定义空格回车换行符

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); //过滤html标签

        Pattern p_html1 = Pattern.compile(regEx_html1, Pattern.CASE_INSENSITIVE);
        Matcher m_html1 = p_html1.matcher(htmlStr);
        htmlStr = m_html1.replaceAll(""); //过滤空格回车标签
        // &nbsp; is dropped only after whitespace removal, so it never turns into a space. A null
        // htmlStr throws at the first matcher call.
        htmlStr = htmlStr.replaceAll("&nbsp;", "");

        return htmlStr.trim(); //返回文本字符串
    }

    /*
     * 展示评论框
     */
    private void showCommentDialog() {
        // Opens the pay-user list dialog for fileId at half the display height, e.g. 960 px on a
        // 1920 px display; a tap outside closes it.
        commentPanelAllowed = false;
        Display display = getWindowManager().getDefaultDisplay();
        int screenHeight = display.getHeight();
        PayUserListDialog.Builder builder = new PayUserListDialog.Builder(this, seeLiving.fileId, screenHeight / 2);
        builder.setCanceledOnTouchOutside(true);
        builder.showDialog();
    }

    //切换全屏与竖屏布局
    private void setFullScreen(boolean flag) {
        // flag is true for landscape and is stored in channelListHidden. Landscape moves the
        // bottom list into bottomImgLayout with a 60dp margin and 40dp item spacing and hides it,
        // or gives the vertical list the screen height minus 60dp. Portrait moves the list back
        // with 10dp values. Then the header, footer, tabs and top info are hidden or shown, the
        // frame gets its ratio, and the window full-screen flag is set or cleared.
        channelListHidden = flag;
        if (flag) {
            alivc_title_back_small.setVisibility(View.VISIBLE);
            if (playerView != null) {
                playerView.p.setIsFull(true);
            }
            //设置竖屏margen
            int vW = DensityUtils.getScreenWidth(context);
            int vH = DensityUtils.getScreenHeight(context);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // vW / vH is integer division, so the factor is 0 when the width is less than the
            // height and 1 when it is at least the height but less than twice it.
            params.topMargin = DensityUtils.getScreenWidth(context) * (vW / vH);
            liveBottomLL.setLayoutParams(params);
            liveBottomLL.setBackgroundColor(Color.BLACK);
            if (showChannelList) {
                if (liveBottomLL != null) {
                    // The container is detached before it is added to bottomImgLayout, since a
                    // view can have only one parent.
                    liveBottomLL.removeView(channelContainer);
                }
                if (bottomImgLayout != null) {
                    bottomImgLayout.addView(channelContainer);
                }
                channelContainer.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                layoutParams.leftMargin = DensityUtils.dip2px(context, 60);
                bottomChannelAdapter.setItemMargin(DensityUtils.dip2px(context, 40));
                channelContainer.setLayoutParams(layoutParams);

                if (bottomChannelAdapter != null) {
                    bottomChannelAdapter.setFullScreen(true);
                }
                bottomChannelAdapter.notifyDataSetChanged();

                if (playerView != null) {
                    playerView.getmControlView().w(true);
                }
            } else {
                if (channelRecyclerView != null) {
                    int vh = DensityUtils.getScreenHeight(context);
                    ViewGroup.LayoutParams params1 = channelRecyclerView.getLayoutParams();
                    params1.height = vh - DensityUtils.dip2px(context, 60);
                    channelRecyclerView.setLayoutParams(params1);
                }
                if (!isChannelHidden) {
                    channelRecyclerView.setVisibility(View.GONE);
                }
                if (channelAdapter != null) {
                    channelAdapter.setFullScreen(true);
                }
                if (playerView != null) {
                    playerView.getmControlView().w(true);
                }
            }
        } else {
            alivc_error_back_small.setVisibility(View.GONE);
            alivc_title_back_small.setVisibility(View.GONE);
            if (playerView != null) {
                playerView.p.setIsFull(false);
            }

            int vW = DensityUtils.getScreenWidth(context);
            int vH = DensityUtils.getScreenHeight(context);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
            // The portrait top margin equals the 16:9 player height, e.g. 1080 / 16 * 9 = 603 px.
            params.topMargin = DensityUtils.getScreenWidth(context) / 16 * 9;
            liveBottomLL.setLayoutParams(params);

            liveBottomLL.setBackgroundColor(Color.BLACK);
            liveBottomLL.setBackgroundColor(Color.WHITE);
            if (showChannelList) {
                if (bottomImgLayout != null) {
                    // Clearing bottomImgLayout detaches the container so it can go back to index 0
                    // of liveBottomLL.
                    bottomImgLayout.removeAllViews();
                }
                if (liveBottomLL != null) {
                    liveBottomLL.addView(channelContainer, 0);
                }
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                layoutParams.leftMargin = DensityUtils.dip2px(context, 10);
                channelContainer.setLayoutParams(layoutParams);

                bottomChannelAdapter.setItemMargin(DensityUtils.dip2px(context, 10));
                channelContainer.setVisibility(View.VISIBLE);

                bottomChannelAdapter.notifyDataSetChanged();

                if (bottomChannelAdapter != null) {
                    bottomChannelAdapter.setFullScreen(false);
                }

                if (playerView != null) {
                    playerView.getmControlView().w(false);
                }
            } else {
                if (channelAdapter != null) {
                    channelAdapter.setFullScreen(false);
                }

                if (playerView != null) {
                    playerView.getmControlView().w(false);
                }

                channelRecyclerView.setVisibility(View.VISIBLE);
            }
            if (channelRecyclerView != null) {
                ViewGroup.LayoutParams params1 = channelRecyclerView.getLayoutParams();
                params1.height = DensityUtils.getScreenWidth(context) / 16 * 9 - DensityUtils.dip2px(context, 90);
                channelRecyclerView.setLayoutParams(params1);
            }
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        player_parent_layout.setLayoutParams(params);

        // Only with a player present are the surrounding views switched; without one, the page
        // keeps its layout apart from the footer rule below.
        if (playerView != null) {
            seeListItemDetailFooter.setVisibility(flag ? View.GONE : View.VISIBLE);
            seeListItemDetailHeader.setVisibility(flag ? View.GONE : View.VISIBLE);
            vLivingContent.setVisibility(flag ? View.GONE : View.VISIBLE);
            rlLiveTopInfo.setVisibility(flag ? View.GONE : View.VISIBLE);
            layout_des.setVisibility(View.GONE);

            flViewpagerDetailFragmentContent.setVisibility(flag ? View.GONE : View.VISIBLE);
            layoutLivingContent.setBackgroundColor(flag ? 0xff000000 : 0xffffffff);
            see_list_item_detail_lay.setBackgroundColor(flag ? 0xff000000 : 0xffffffff);
            player_parent_layout.setBackgroundColor(0xff000000);
            if (flag) {
                if (payMode == 1) {
                    if (seeListItemDetailTvPay.getVisibility() == View.VISIBLE) {
                        seeListItemDetailTvPay.setVisibility(View.GONE);
                    }
                }
                //横屏
                ratio_framelayout.setRatio((float) readApp.screenHeight / (float) readApp.screenWidth, readApp.screenHeight);
                //全屏的时候，宽要大于长，当90度旋转的时候页面不会排列组动
                ViewGroup.LayoutParams layoutParams = ratio_framelayout.getLayoutParams();
                // The frame takes the swapped screen sizes, matching the ratio screenHeight /
                // screenWidth set above. With screenWidth 1080 and screenHeight 1920 the frame
                // becomes 1920 wide and 1080 high.
                layoutParams.height = readApp.screenWidth;
                layoutParams.width = readApp.screenHeight;
                ratio_framelayout.setLayoutParams(layoutParams);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ScreenUtils.hideSystemUi(getWindow().getDecorView());
            } else {
                if (payMode == 1) {
                    if (seeListItemDetailTvPay.getVisibility() == View.GONE) {
                        seeListItemDetailTvPay.setVisibility(View.VISIBLE);

                    }
                }
                // 1.778 is the 16:9 ratio of the portrait player.
                ratio_framelayout.setRatio((float) 1.778, DensityUtils.px2dip(this, readApp.screenWidth));

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //把它又显示了
                playerView.V(AliyunScreenMode.Small, false);
                UrlUtils.setStatusBarLightMode(this,true);
                ScreenUtils.exitFullScreen(this);

            }
            playerView.b1();
        }
        // With both discussion and sharing closed, the footer is hidden in either orientation.
        if (discussClosed == 1 && liveFlag == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }
    }


	/**
	 * 当前选中的直播线路
	 */
	LivingResponse.MainEntity.liveStreamArray currentStream;
	private String channelTitle2;

	/**
	 * Builds the horizontal line adapter over the shared liveStreamArray and attaches it. A click
	 * on another line stores the index and takes channelTitle from that line. It then sets
	 * isPaused and isDataLoaded2 from the line's status and either shows a message or plays. Five
	 * seconds later the list returns to its resting state. In landscape the click also decides
	 * whether the back button and lists stay up for an ended line with no URL.
	 */
	public void createBottomChannelAdapter() {
		bottomChannelAdapter = new ChannelBottomAdapter(context, liveStreamArray);

		bottomChannelAdapter.setChannelId(channelId);
		if (channelContainer != null) {
			channelContainer.setAdapter(bottomChannelAdapter);
		}
		if(channelListHidden) {
			if(bottomChannelAdapter!=null) {
				bottomChannelAdapter.setChannelListHidden(true);
			}
		}else {
			if(bottomChannelAdapter!=null) {
				bottomChannelAdapter.setChannelListHidden(false);
			}
		}

		if (channelContainer != null) {
			// The bottom list shows as soon as its adapter is attached.
			channelContainer.setVisibility(View.VISIBLE);
		}

		bottomChannelAdapter.setOnItemClickListener(new ChannelBottomAdapter.ChannelBottomItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// A click on the line already playing skips the switch and runs only the landscape
				// block at the end.
				if (position != selectedChannelIndex) {
					selectedChannelIndex = position;
					// Statuses other than 2 and 3 keep the previous channelTitle.
					if (liveStreamArray.get(position).liveLineStatus == 2) {
						channelTitle = liveStreamArray.get(position).getRtmpUrl();
					} else if (liveStreamArray.get(position).liveLineStatus == 3) {
						channelTitle = liveStreamArray.get(position).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
					}
					bottomChannelAdapter.setSelectedPosition(selectedChannelIndex);
					zoomBg.setVisibility(View.VISIBLE);
					loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));
					if (loading_bar.getVisibility() != View.VISIBLE) {
						loading_bar.setVisibility(View.VISIBLE);
					}

					if(position==selectedChannelIndex) {
						if(liveStreamArray.get(selectedChannelIndex).getLiveLineStatus()==4) {
							isPaused=true;
							isDataLoaded2=false;
						}else if(liveStreamArray.get(selectedChannelIndex).getLiveLineStatus()==3) {
							isDataLoaded2=true;
							isPaused=false;
						}else if(liveStreamArray.get(selectedChannelIndex).getLiveLineStatus()==2) {
							isPaused=false;
							isDataLoaded2=false;
						}
					}

					// Paused line: call x0, hide the loading bar, show the zoom background and the
					// paused message with its tap-to-show-lines handler, and set the player's e to
					// an empty string.
					if(isPaused) {
						if(playerView!=null) {
							playerView.x0();
						}
						loading_bar.setVisibility(View.GONE);
						zoomBg.setVisibility(View.VISIBLE);
						liveStateText.setText("当前线路已暂停播放，请切换其他线路观看直播");
						initLiveStateClick();
						if(playerView!=null) {
							playerView.e = "";
						}
					}else {
						// Status 3 with a player: the playback URL is played when present;
						// otherwise the error message is shown and the player released. Without a
						// player, the branch below starts one from channelTitle.
						if(isDataLoaded2) {
							if(playerView!=null) {
								playerView.e = "";
							}
							zoomBg.setVisibility(View.VISIBLE);
							if(playerView!=null) {
								playerView.x0();
								loading_bar.setVisibility(View.GONE);
								if(liveStreamArray.get(selectedChannelIndex).liveLineStatus==3) {
									if (!(liveStreamArray.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedChannelIndex).getPlaybackUrl()).equals("")) {
										liveStateText.setText("");
										liveStateText.setVisibility(View.GONE);
										liveStateText.setVisibility(View.GONE);
										liveStateText.setOnClickListener(null);
										if (loading_bar.getVisibility() != View.VISIBLE) {
											loading_bar.setVisibility(View.VISIBLE);
										}
										if (playerView != null) {
											if (playerMode == 1) {
												playerView.E0(playerView.h);
												playerView.E0(playOverlayView);
												playerView.T(playOverlayView);
											}

											// The title passed with the URL is
											// livingEvent.liveTitle, the response content.
											playerView.startPlay((liveStreamArray.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedChannelIndex).getPlaybackUrl()), livingEvent.liveTitle);

										} else {
											if (liveStreamArray.get(selectedChannelIndex).getPlaybackUrl().contains(".mp4")) {
												initAliPlayer(true);
											} else {
												initAliPlayer(false);
											}
										}
									}else{
										liveStateText.setText("播放错误");
										initLiveStateClick();
										setBackVS();
										releasePlayerView();
									}
								}else{
									liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
									initLiveStateClick();
								}
							}else {
								// No player yet: a non-empty URL builds one. An empty URL shows
								// the error, releases the player and lets a tap on the zoom
								// background show the bottom list for 5 s.
								if(!TextUtils.isEmpty(channelTitle)) {
									liveStateText.setText("");
									liveStateText.setVisibility(View.GONE);
									liveStateText.setOnClickListener(null);
									if (loading_bar.getVisibility() != View.VISIBLE) {
										loading_bar.setVisibility(View.VISIBLE);
									}
									if (playerView != null) {
										if (playerMode == 1) {
											playerView.E0(playerView.h);
											playerView.E0(playOverlayView);
											playerView.T(playOverlayView);
										}

										playerView.startPlay(channelTitle, livingEvent.liveTitle);

									} else {
										initAliPlayer(true);
									}
								}else{
									loading_bar.setVisibility(View.GONE);
									liveStateText.setText("播放错误");
									initLiveStateClick();
									setBackVS();
									releasePlayerView();
									zoomBg.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											channelContainer.setVisibility(View.VISIBLE);
											hideTask = new TimerTask() {
												public void run() {
													runOnUiThread(new Runnable() { // UI thread
														@Override
														public void run() {
															channelContainer.setVisibility(View.GONE);
														}
													});
													refreshTimer.cancel();
													refreshTimer = null;
													hideTask.cancel();
													hideTask = null;
												}
											};
											if (refreshTimer == null) {
												refreshTimer = new Timer();
												refreshTimer.schedule(hideTask, 5000,5000);
											}
										}
									});
								}
							}
						}else {
							// isOrdered is set when a shrink removed or moved the selected line.
							// The message names the line by index 0 to 3; at other indices the
							// text is left as it was.
							if(isOrdered) {
								if(playerView!=null) {
									zoomBg.setVisibility(View.VISIBLE);
									if (loading_bar.getVisibility() != View.VISIBLE) {
										loading_bar.setVisibility(View.VISIBLE);
									}
									playerView.e = "";
									if (selectedChannelIndex == 0) {
										liveStateText.setText("当前直播已删除，将自动切换\n到线路一直播");
									} else if (selectedChannelIndex == 1) {
										liveStateText.setText("当前直播已删除，将自动切换\n到线路二直播");
									} else if (selectedChannelIndex == 2) {
										liveStateText.setText("当前直播已删除，将自动切换\n到线路三直播");
									} else if (selectedChannelIndex == 3) {
										liveStateText.setText("当前直播已删除，将自动切换\n到线路四直播");
									}
									initLiveStateClick();
									playerView.x0();
									loading_bar.setVisibility(View.GONE);
									if (playerMode == 1) {
										playerView.E0(playerView.h);
										playerView.E0(playOverlayView);
										playerView.T(playOverlayView);
									}
									playerView.startPlay(channelTitle, livingEvent.liveTitle);
								}else {
									initAliPlayer(false);
								}
							}else {
								// Live line: clear the message and play channelTitle on the
								// existing player, or build one.
								if (loading_bar.getVisibility() != View.VISIBLE) {
									loading_bar.setVisibility(View.VISIBLE);
								}
								zoomBg.setVisibility(View.VISIBLE);
								liveStateText.setText("");
								liveStateText.setVisibility(View.GONE);
								liveStateText.setOnClickListener(null);
								if (playerView != null) {
									if (playerMode == 1) {
										playerView.E0(playerView.h);
										playerView.E0(playOverlayView);
										playerView.T(playOverlayView);
									}
									playerView.startPlay(channelTitle, livingEvent.liveTitle);
								} else {
									initAliPlayer(false);
								}
							}
						}
					}

					// Five seconds after a switch the lists return to their resting state: the
					// bottom list shown in portrait, the vertical list hidden unless in landscape
					// or after an error.
					hideTask = new TimerTask() {
						public void run() {
							runOnUiThread(new Runnable() { // UI thread
								@Override
								public void run() {
									if (showChannelList) {
											if(channelContainer != null) {
												if(!channelListHidden) {
													channelContainer.setVisibility(View.VISIBLE);
												}
												channelContainer.setOnClickListener(null);
										}
									} else {
										if(!channelListHidden&&!isChannelHidden) {
											channelRecyclerView.setVisibility(View.GONE);
											channelRecyclerView.setOnClickListener(null);
										}
									}
								}
							});
							refreshTimer.cancel();
							refreshTimer = null;
							hideTask.cancel();
							hideTask = null;
						}
					};
					if (refreshTimer == null) {
						refreshTimer = new Timer();
						refreshTimer.schedule(hideTask, 5000,5000);
					}
				}
				// In landscape, a current line in status 3 with an empty URL keeps the back button
				// visible. It also shows both lists and sets a on the control view when there is
				// more than one line. Any other current line hides the lists and clears a.
				if(channelListHidden) {
					if(currentStream!=null&&currentStream.liveLineStatus==3) {
						if (channelTitle.equals("")) {
							if (liveStreamArray.size() > 1) {
								alivc_error_back_small.setVisibility(View.VISIBLE);
								if (channelContainer != null) {
									channelContainer.setVisibility(View.VISIBLE);
								}
								if (channelRecyclerView != null) {
									channelRecyclerView.setVisibility(View.VISIBLE);
								}
								if (playerView != null) {
									playerView.getmControlView().a = true;
								}
							} else {
								alivc_error_back_small.setVisibility(View.VISIBLE);
								if (channelContainer != null) {
									channelContainer.setVisibility(View.GONE);
								}
								if (channelRecyclerView != null&&!isChannelHidden) {
									channelRecyclerView.setVisibility(View.GONE);
								}
								if (playerView != null) {
									playerView.getmControlView().a = false;
								}
							}
						} else {
							alivc_error_back_small.setVisibility(View.GONE);
						}
					}else {
						if (channelContainer != null) {
							channelContainer.setVisibility(View.GONE);
						}
						if (channelRecyclerView != null&&!isChannelHidden) {
							channelRecyclerView.setVisibility(View.GONE);
						}
						if (playerView != null) {
							playerView.getmControlView().a = false;
						}
					}
				}

			}
		});
	}


    /**
     * Same index-based view of fragments as LivingPagerAdapter.
     */
    private class LivingFragmentAdapter extends FragmentStatePagerAdapter {
        public LivingFragmentAdapter(androidx.fragment.app.FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Vertical counterpart of createBottomChannelAdapter over the same liveStreamArray. A click
     * resolves channelTitle and the isPaused/isDataLoaded2 flags the same way. Unlike the bottom
     * list it has no isOrdered notice, and its zoom-background tap shows channelRecyclerView.
     */
    public void createChannelAdapter() {
        channelAdapter = new ChannelAdapter(context, liveStreamArray);
        channelAdapter.setChannelId(channelId);
        if (channelRecyclerView != null) {
            channelRecyclerView.setAdapter(channelAdapter);
        }
        if (channelListHidden) {
            if (channelAdapter != null) {
                channelAdapter.setChannelListHidden(true);
            }
        } else {
            if (channelAdapter != null) {
                channelAdapter.setChannelListHidden(false);
            }
        }
        channelAdapter.setOnItemClickListener(new ChannelAdapter.ChannelItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicking the current line again runs only the landscape block below.
                if (position != selectedChannelIndex) {
                    selectedChannelIndex = position;
                    if(liveStreamArray.get(position).liveLineStatus==2){
                        channelTitle=liveStreamArray.get(position).getRtmpUrl();
                    } else if(liveStreamArray.get(position).liveLineStatus==3){
                        channelTitle=liveStreamArray.get(position).getPlaybackUrl()==null?"": liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
                    }
                    if (channelAdapter != null)
                        channelAdapter.setSelectedPosition(selectedChannelIndex);

                    zoomBg.setVisibility(View.VISIBLE);
                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));
                    if (loading_bar.getVisibility() != View.VISIBLE)
                        loading_bar.setVisibility(View.VISIBLE);
                    if(position==selectedChannelIndex){
                        if(liveStreamArray.get(selectedChannelIndex).getLiveLineStatus()==4){
                            isPaused=true;
                            isDataLoaded2=false;
                        }else if(liveStreamArray.get(selectedChannelIndex).getLiveLineStatus()==3)
                        {
                            isDataLoaded2=true;
                            isPaused=false;
                        }else if(liveStreamArray.get(selectedChannelIndex).getLiveLineStatus()==2){
                            isPaused=false;
                            isDataLoaded2=false;
                        }
                    }
                    // Paused line: the message replaces playback, and the line list can be opened
                    // from it.
                    if (isPaused) {
                        if (playerView != null) {
                            playerView.x0();
                        }
                        loading_bar.setVisibility(View.GONE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                        initLiveStateClick();
                        if (playerView != null)
                            playerView.e = "";
                    } else if (isDataLoaded2) {
                        // Playback line with a player: an empty playbackUrl shows the error and
                        // releases the player; a non-empty one is played with the response title.
                        if (playerView != null) {
                            playerView.x0();
                            loading_bar.setVisibility(View.GONE);
                            String url="";
                            if (liveStreamArray.get(selectedChannelIndex).liveLineStatus==3) {
                                url=liveStreamArray.get(selectedChannelIndex).getPlaybackUrl()==null?"":liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
                                if (url.equals("")) {
                                    liveStateText.setText("播放错误");
                                    initLiveStateClick();
                                    setBackVS();
                                    releasePlayerView();
                                } else {
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);
                                    if (loading_bar.getVisibility() != View.VISIBLE)
                                        loading_bar.setVisibility(View.VISIBLE);
                                    if (playerView != null) {
                                        if (playerMode == 1) {
                                            playerView.E0(playerView.h);
                                            playerView.E0(playOverlayView);
                                            playerView.T(playOverlayView);
                                        }
                                        playerView.startPlay(url, livingEvent.liveTitle);
                                    } else if (url.contains(".mp4")) {
                                        initAliPlayer(true);
                                    } else {
                                        initAliPlayer(false);
                                    }
                                }
                            } else {
                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                initLiveStateClick();

                            }
                            if (playerView != null)
                                playerView.e = "";
                            zoomBg.setVisibility(View.VISIBLE);
                        } else{
                            if(!TextUtils.isEmpty(channelTitle)){
                                liveStateText.setText("");
                                liveStateText.setVisibility(View.GONE);
                                liveStateText.setOnClickListener(null);
                                if (loading_bar.getVisibility() != View.VISIBLE)
                                    loading_bar.setVisibility(View.VISIBLE);
                                if (playerView != null) {
                                    if (playerMode == 1) {
                                        playerView.E0(playerView.h);
                                        playerView.E0(playOverlayView);
                                        playerView.T(playOverlayView);
                                    }
                                    playerView.startPlay(channelTitle, livingEvent.liveTitle);
                                } else {
                                    initAliPlayer(true);
                                }
                            }else{
                                loading_bar.setVisibility(View.GONE);
                                liveStateText.setText("播放错误");
                                setBackVS();
                                initLiveStateClick();
                                releasePlayerView();
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                        hideTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!channelListHidden && !isChannelHidden) {
                                                            channelRecyclerView.setVisibility(View.GONE);
                                                        }
                                                    }
                                                });
                                                refreshTimer.cancel();
                                                refreshTimer = null;
                                                hideTask.cancel();
                                                hideTask = null;
                                            }
                                        };
                                        if (refreshTimer == null) {
                                            refreshTimer = new Timer();
                                            refreshTimer.schedule(hideTask, 5000L, 5000L);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // Live line: e is cleared, the loading bar shown, and channelTitle played
                        // on the existing player, or a new one built with isFull false.
                        if (playerView != null)
                            playerView.e = "";
                        if (loading_bar.getVisibility() != View.VISIBLE)
                            loading_bar.setVisibility(View.VISIBLE);
                        zoomBg.setVisibility(View.VISIBLE);
                        liveStateText.setText("");
                        liveStateText.setVisibility(View.GONE);
                        liveStateText.setOnClickListener(null);
                        if (playerView != null) {
                            if (playerMode == 1) {
                                playerView.E0(playerView.h);
                                playerView.E0(playOverlayView);
                                playerView.T(playOverlayView);
                            }
                            playerView.startPlay(channelTitle, livingEvent.liveTitle);
                        } else {
                            initAliPlayer(false);
                        }

                    }

                    // Restores the resting list state 5 s after the switch, unless another timer
                    // is already pending.
                    hideTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (showChannelList) {
                                        if (channelContainer != null) {
                                            if (!channelListHidden)
                                                channelContainer.setVisibility(View.VISIBLE);
                                            channelContainer.setOnClickListener(null);
                                        }
                                    } else {
                                        if (!channelListHidden && !isChannelHidden) {
                                            channelRecyclerView.setVisibility(View.GONE);
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }
                                }
                            });
                            refreshTimer.cancel();
                            refreshTimer = null;
                            hideTask.cancel();
                            hideTask = null;
                        }
                    };
                    if (refreshTimer == null) {
                        refreshTimer = new Timer();
                        refreshTimer.schedule(hideTask, 5000L, 5000L);
                    }
                }

                // Landscape block with the same rules as in the bottom adapter's listener.
                if(channelListHidden){
                    if (currentStream != null && currentStream.liveLineStatus == 3) {
                        if(channelTitle.equals("")) {
                            if (liveStreamArray.size() > 1) {
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (channelContainer != null)
                                    channelContainer.setVisibility(View.VISIBLE);
                                if (channelRecyclerView != null)
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                if (playerView != null) {
                                    playerView.getmControlView().a = true;
                                }
                            }else{
                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                if (channelContainer != null)
                                    channelContainer.setVisibility(View.GONE);
                                if (channelRecyclerView != null&&!isChannelHidden)
                                    channelRecyclerView.setVisibility(View.GONE);
                                if (playerView != null) {
                                    playerView.getmControlView().a = false;
                                }
                            }
                        }else{
                            alivc_error_back_small.setVisibility(View.GONE);
                        }
                    }else{
                        if (channelContainer != null)
                            channelContainer.setVisibility(View.GONE);
                        if (channelRecyclerView != null&&!isChannelHidden)
                            channelRecyclerView.setVisibility(View.GONE);
                        if (playerView != null) {
                            playerView.getmControlView().a = false;
                        }
                    }

                }
            }
        });
    }

    // 分享的内容图
    private View cacheView;


    /**
     * Face URL of the first payer, loaded into the user icon.
     */
    private String userFaceUrl = "";
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * EventBus handler on the main thread. On API 21 and up it does nothing. Below that, after a
     * share success event it frees the decor view's drawing cache, recycles coverBitmap and shows
     * the event text when it is not empty. shareShow also calls it directly before each pre-21
     * capture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.SuccessMessageEvent messageEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (messageEvent != null && cacheView != null && coverBitmap != null) {
            cacheView.destroyDrawingCache();
            cacheView.setDrawingCacheEnabled(false);
            if (!coverBitmap.isRecycled()) {
                coverBitmap.recycle();
                coverBitmap = null;
            }
            if (!StringUtils.isEmpty(messageEvent.text))
                ToastUtils.show(context, messageEvent.text);
        }
    }

    @Override
    protected void initViews() {
        // Does the themed setup first and calls loadLiveInfo last, so requests start only after
        // the views and drawables exist. startTime is in seconds and feeds the view-duration
        // upload in onDestroy.
        setProgressVisible(View.VISIBLE);
        startTime = System.currentTimeMillis() / 1000;
        int screenWidth = DensityUtils.getScreenWidth(context);
        // The title text takes half the screen width and the state message the width minus 200dp,
        // e.g. 1080 - 600 = 480 px at density 3.
        ViewGroup.LayoutParams layoutParams1 = zoomContext.getLayoutParams();
        layoutParams1.width = screenWidth / 2;
        zoomContext.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = liveStateText.getLayoutParams();
        layoutParams2.width = screenWidth - DensityUtils.dip2px(context, 200);
        liveStateText.setLayoutParams(layoutParams2);
        if (themeData.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
            tvLiveTopInfoStatus.setTextColor(accentColor);//文字颜色
            ImageUtils.applyGrayFilter(ivLiveTopIcon);//图标置灰
        } else if (themeData.themeGray == 0) {
            accentColor = Color.parseColor(themeData.themeColor);
            tvLiveTopInfoStatus.setTextColor(accentColor);//文字颜色
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
            tvLiveTopInfoStatus.setTextColor(accentColor);
        }
        tvLiveTopAppName.setTextColor(accentColor);//文字颜色
        seeListItemIntroductionBtnLiving.setTextColor(accentColor);//文字颜色
        seeListItemDetailBtnLiving.setTextColor(getResources()
                .getColor(R.color.text_color_999));
        seeListItemDetailBtnDiscussing.setTextColor(getResources()
                .getColor(R.color.text_color_999));
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources()
                        .getColor(R.color.text_color_999), accentColor, accentColor,
                accentColor));
        ShapeDrawable shapedrawble1 = new ShapeDrawable();
        shapedrawble1.getPaint().setStyle(Paint.Style.FILL);
        shapedrawble1.getPaint().setColor(accentColor);
        ShapeDrawable shapedrawble2 = new ShapeDrawable();
        shapedrawble2.getPaint().setStyle(Paint.Style.FILL);
        shapedrawble2.getPaint().setColor(getResources().getColor(R.color.white));
        ShapeDrawable shapedrawble3 = new ShapeDrawable();
        shapedrawble3.getPaint().setStyle(Paint.Style.FILL);
        shapedrawble3.getPaint().setColor(getResources().getColor(R.color.white));
        // Both layer lists put a white layer, inset 2dp from the bottom, over a full layer; only
        // the first layer's colour differs.
        Drawable[] layerProgress = new Drawable[]{shapedrawble1, shapedrawble3};
        Drawable[] layerSecondaryProgress = new Drawable[]{shapedrawble2, shapedrawble3};
        layerDrawable = new LayerDrawable(layerProgress);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable.setLayerInset(1, 0, 0, 0, DensityUtils.dip2px(context, 2));

        bufferDrawable = new LayerDrawable(layerSecondaryProgress);
        bufferDrawable.setLayerInset(0, 0, 0, 0, 0);
        bufferDrawable.setLayerInset(1, 0, 0, 0, DensityUtils.dip2px(context, 2));

        // An accent rounded rectangle with radius 36 is the first drawable given to
        // createStateDrawable; the other three are the gray shape.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(accentColor);
        drawable.setCornerRadius(36);

        btn_startAlert.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, drawable
                , getResources().getDrawable(
                        R.drawable.shape_live_alert_gray)
                , getResources().getDrawable(R.drawable.shape_live_alert_gray)
                , getResources().getDrawable(
                        R.drawable.shape_live_alert_gray)));
        // Registering may deliver a pending sticky LivingResponseEvent straight to setHeaderInfo;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        commitCommentPresenterIml = new CommentActionPresenter(this, this);
        seeListItemDetailHeader.setVisibility(View.GONE);
        ratio_framelayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the frame's children.
                if (isFullScreen) {
                    if (lineStatus != 0 && lineStatus != 1) {
                        isFullScreen = false;
                    }
                } else {
                    isFullScreen = true;
                }
                return false;

            }
        });
        //直播头图
        String bigImgPath = "";
        // A themed header placeholder needs both a placeholderImg setting and the bitmap_md31.png
        // file in the theme folder.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.themeImageDir + "/bitmap_md31"
                + ".png")
                .exists()) {//有主题
            bigImgPath = AppPaths.themeImageDir + "/bitmap_md31"
                    + ".png";
            placeholderDrawable = new BitmapDrawable(BitmapUtils
                    .getBitmapFromPath(bigImgPath));
        } else {//没有主题
            placeholderDrawable = context.getResources().getDrawable(
                    R.drawable.holder_31);
        }
        //直播头图结束

        loadLiveInfo();
    }

    @Override
    public void getArticalPayUserListView(PayCommentBean bean) {
        // Shows the payer row only for a successful, non-empty list, with the first payer's face
        // loaded without disk caching; anything else hides the row.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0 && bean.isSuccess()) {
            seeListItemDetailLayUser.setVisibility(View.VISIBLE);
            userFaceUrl = bean.getList().get(0).getFaceUrl();
            Glide.with(context).load(userFaceUrl).centerCrop().placeholder(R.drawable.sub_normal_icon11)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(seeListItemDetailIvUser);
            if (themeData.themeGray == 1) {
                ImageUtils.applyGrayFilter(imgRefreshBg);
            }
        } else {
            seeListItemDetailLayUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void getArticle(HashMap articleMap) {
        // Each key is parsed with Integer.valueOf(toString()), so its value must be a whole
        // number. Missing keys keep the earlier values, including discussClosed from the bundle.
        if (articleMap.get("shareClosed") != null) {
            liveFlag = Integer.valueOf(articleMap.get("shareClosed")
                    .toString());
        }
        if (articleMap.get("liveShowOrder") != null) {
            liveShowOrder = Integer.valueOf(articleMap.get("liveShowOrder")
                    .toString());
        }
        if (articleMap.get("closeTheStory") != null) {
            closeTheStory = Integer.valueOf(articleMap.get("closeTheStory").toString());
        }
        if (articleMap.get("discussClosed") != null) {
            discussClosed = Integer.valueOf(articleMap.get("discussClosed").toString());
        }
        if (articleMap.get("sharePic") != null) {
            sharePath = articleMap.get("sharePic").toString();
        }

        if (liveFlag == 1) {//禁止分享
            seeListItemDetailShare.setVisibility(View.GONE);
        }
        // A closed discussion makes the comment button INVISIBLE, which keeps its space in the
        // layout.
        seeListItemDetailComment.setVisibility(discussClosed == 1 ? View.INVISIBLE : View.VISIBLE);
        if (discussClosed == 1 && liveFlag == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }


        // The pager adapter is created once. With at most three pages, an offscreen limit of 2
        // keeps all of them alive whichever page is selected.
        if (pagerAdapter == null) {

            viewpagerDetailFragmentContent.setOffscreenPageLimit(2);

            // The activity listens to page changes to restyle the tab buttons.
            viewpagerDetailFragmentContent.addOnPageChangeListener(this);
            pagerAdapter = new LivingPagerAdapter(getSupportFragmentManager());
            viewpagerDetailFragmentContent.setAdapter(pagerAdapter);

        } else
            pagerAdapter.notifyDataSetChanged();
        // Pushes the current description into the introduction page once that page exists.
        if (introductionFragment != null) {
            introductionFragment.setHtmlContent(contentHtml);
        }
    }

    private boolean hasStarted;

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean rewardWrapper) {
        // Handles three kinds of update. If the wrapper has a liveStream and is a photo live, is
        // neither a photo live nor playback, or has no lines, the lines are rebuilt from it,
        // setHeaderInfo redraws and the index returns to 0. An update whose liveStream has
        // isStartLive 0 is dropped. Anything else is merged into liveStreamArray below, and the
        // player follows when the selected line changed.
        if (rewardWrapper != null && ((rewardWrapper.liveStream != null && rewardWrapper.liveStream.isPhotoLive == 1)
                || (rewardWrapper.liveStream != null && rewardWrapper.liveStream.isPhotoLive == 0 && rewardWrapper.liveStream.isPlayBack == 0)
                ||(rewardWrapper.liveStream != null && rewardWrapper.liveStreamArray == null)
                ||(rewardWrapper.liveStream != null && rewardWrapper.liveStreamArray.size() == 0))) {
            //没有直播信息变更了将外层信息初始化成服务器推送的数据
            hasLiveStream = true;
            // The liveStream is copied field by field into a new object that replaces
            // livingEvent.liveStream.
            LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
            liveStream.rtmpUrl = rewardWrapper.liveStream.getRtmpUrl();
            liveStream.hlsUrl = rewardWrapper.liveStream.getHlsUrl();
            liveStream.playbackUrl = rewardWrapper.liveStream.getPlaybackUrl();
            liveStream.streamID = rewardWrapper.liveStream.getStreamID();
            liveStream.title = rewardWrapper.liveStream.getTitle();
            liveStream.disabled = rewardWrapper.liveStream.isDisabled();
            liveStream.pushUrl = rewardWrapper.liveStream.getPushUrl();
            liveStream.liveLineImage = rewardWrapper.liveStream.getLiveLineImage();
            // livingEvent must already hold an event; only its liveStream is replaced here.
            livingEvent.liveStream = liveStream;
            ArrayList<LivingResponse.MainEntity.liveStreamArray> array0 = new ArrayList();
            // Each server line is copied into a new line object, so later edits to the list do not
            // touch the wrapper.
            for (int i = 0; rewardWrapper.liveStreamArray != null && i < rewardWrapper.liveStreamArray.size(); i++) {
                LivingResponse.MainEntity.liveStreamArray stream = new LivingResponse.MainEntity.liveStreamArray();
                stream.liveLineID = rewardWrapper.liveStreamArray.get(i).getLiveLineID();
                stream.liveLineSort = rewardWrapper.liveStreamArray.get(i).getLiveLineSort();
                stream.liveLineName = rewardWrapper.liveStreamArray.get(i).getLiveLineName();
                stream.playStatus = rewardWrapper.liveStreamArray.get(i).getPlayStatus();
                stream.rtmpUrl = rewardWrapper.liveStreamArray.get(i).getRtmpUrl();
                stream.hlsUrl = rewardWrapper.liveStreamArray.get(i).getHlsUrl();
                stream.playbackUrl = rewardWrapper.liveStreamArray.get(i).getPlaybackUrl();
                stream.converts = rewardWrapper.liveStreamArray.get(i).getConverts();
                stream.defaultConvert = rewardWrapper.liveStreamArray.get(i).getDefaultConvert();
                stream.liveLineStatus = rewardWrapper.liveStreamArray.get(i).getLiveLineStatus();
                stream.disabled = rewardWrapper.liveStreamArray.get(i).isDisabled();
                stream.liveLineImage = rewardWrapper.liveStreamArray.get(i).getLiveLineImage();
                array0.add(stream);
            }

            // A photo live, a liveStream in line status 1, or a missing or empty array leaves the
            // event with no lines, and setHeaderInfo then takes the no-line path.
            if (rewardWrapper.liveStreamArray == null || rewardWrapper.liveStreamArray.size() == 0 ||rewardWrapper.liveStream.isPhotoLive==1 ||rewardWrapper.liveStream.getLiveLineStatus()==1){
                livingEvent.liveStreamArray = new ArrayList();
            }else {
                livingEvent.liveStreamArray = array0;
            }

            // clear plus addAll keeps the same list object the adapters hold.
            liveStreamArray.clear();
            if (livingEvent.liveStreamArray != null) {
                liveStreamArray.addAll(livingEvent.liveStreamArray);
            }
            setHeaderInfo(livingEvent);
            // The index is reset after setHeaderInfo has run, so that call still read the old
            // index.
            selectedChannelIndex = 0;
            return;
        } else if (rewardWrapper != null && rewardWrapper.liveStream != null && rewardWrapper.liveStream.isStartLive == 0){
            return;
        }else if (rewardWrapper != null) {
            // After a rebuild has set hasLiveStream, a started live rebuilds the lines again
            // before merging, and isLoading records that.
            if (hasLiveStream) {
                if (rewardWrapper.liveStream != null && rewardWrapper.liveStream.isStartLive == 1) {
                    //没有直播信息变更了将外层信息初始化成服务器推送的数据
                    LivingResponse.MainEntity.LiveStream liveStream = new LivingResponse.MainEntity.LiveStream();
                    liveStream.rtmpUrl = rewardWrapper.liveStream.getRtmpUrl();
                    liveStream.hlsUrl = rewardWrapper.liveStream.getHlsUrl();
                    liveStream.playbackUrl = rewardWrapper.liveStream.getPlaybackUrl();
                    liveStream.streamID = rewardWrapper.liveStream.getStreamID();
                    liveStream.title = rewardWrapper.liveStream.getTitle();
                    liveStream.disabled = rewardWrapper.liveStream.isDisabled();
                    liveStream.pushUrl = rewardWrapper.liveStream.getPushUrl();
                    liveStream.liveLineImage = rewardWrapper.liveStream.getLiveLineImage();
                    livingEvent.liveStream = liveStream;
                    ArrayList<LivingResponse.MainEntity.liveStreamArray> array0 = new ArrayList();
                    for (int i = 0; i < rewardWrapper.liveStreamArray.size(); i++) {
                        LivingResponse.MainEntity.liveStreamArray stream = new LivingResponse.MainEntity.liveStreamArray();
                        stream.liveLineID = rewardWrapper.liveStreamArray.get(i).getLiveLineID();
                        stream.liveLineSort = rewardWrapper.liveStreamArray.get(i).getLiveLineSort();
                        stream.liveLineName = rewardWrapper.liveStreamArray.get(i).getLiveLineName();
                        stream.playStatus = rewardWrapper.liveStreamArray.get(i).getPlayStatus();
                        stream.rtmpUrl = rewardWrapper.liveStreamArray.get(i).getRtmpUrl();
                        stream.hlsUrl = rewardWrapper.liveStreamArray.get(i).getHlsUrl();
                        stream.playbackUrl = rewardWrapper.liveStreamArray.get(i).getPlaybackUrl();
                        stream.converts = rewardWrapper.liveStreamArray.get(i).getConverts();
                        stream.defaultConvert = rewardWrapper.liveStreamArray.get(i).getDefaultConvert();
                        stream.liveLineStatus = rewardWrapper.liveStreamArray.get(i).getLiveLineStatus();
                        stream.disabled = rewardWrapper.liveStreamArray.get(i).isDisabled();
                        stream.liveLineImage = rewardWrapper.liveStreamArray.get(i).getLiveLineImage();
                        array0.add(stream);
                    }

                    if (rewardWrapper.liveStreamArray == null || rewardWrapper.liveStreamArray.size() == 0 ||rewardWrapper.liveStream.isPhotoLive==1 ||rewardWrapper.liveStream.getLiveLineStatus()==1){
                        livingEvent.liveStreamArray = new ArrayList();
                    }else {
                        livingEvent.liveStreamArray = array0;
                    }

                    liveStreamArray.clear();
                    if (livingEvent.liveStreamArray != null) {
                        liveStreamArray.addAll(livingEvent.liveStreamArray);
                    }
                    setHeaderInfo(livingEvent);
                    selectedChannelIndex = 0;
                    isLoading = true;
                    String context = "=============>执行了"+hasLiveStream;
                }
            }

            if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                ivLiveHeader.setVisibility(View.GONE);

            }
            if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                ivLiveHeader0.setVisibility(View.GONE);
            }
            // A disabled live calls x0, shows the pause notice with the refresh button hidden over
            // an invisible player area, and stops processing this update.
            if (rewardWrapper.liveStream.disabled) {
                isShareEnabled = true;
                if (playerView != null) {
                    playerView.x0();
                }
                btnRefreshStart.setVisibility(View.GONE);
                tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                // INVISIBLE keeps the player area's space, so the layout below does not move.
                layoutLiveRefresh.setVisibility(View.VISIBLE);
                if (player_layout.getVisibility() != View.INVISIBLE) {
                    player_layout.setVisibility(View.INVISIBLE);
                }
                hasStarted = true;
                return;
            }
            // After a disabled phase the list is emptied, so the size check below takes the growth
            // branch and rebuilds every line and the adapter in use.
            if (isShareEnabled) {
                liveStreamArray.clear();
            }
            // In portrait, a visible refresh layout is cleared and setHeaderInfo redraws with the
            // live re-enabled. Otherwise the layout is hidden and the player area shown again.
            if (layoutLiveRefresh.getVisibility() == View.VISIBLE && !channelListHidden) {
                layoutLiveRefresh.setVisibility(View.GONE);
                // livingEvent is re-enabled before setHeaderInfo reads it again.
                livingEvent.isFromFragmentRefresh = false;
                layoutLiveRefresh.setVisibility(View.GONE);
                livingEvent.liveStream.disabled = false;
                setHeaderInfo(livingEvent);
            } else {
                layoutLiveRefresh.setVisibility(View.GONE);
                livingEvent.liveStream.disabled = false;
                if (player_layout.getVisibility() == View.INVISIBLE) {
                    player_layout.setVisibility(View.VISIBLE);
                }
            }
            List<LiveExtParamsBean.LiveStreamArrayBean> liveStreams = rewardWrapper.getLiveStreamArray();
            if (playerView != null) {
                playerView.setOnChannelCount(liveStreams == null ? 0 : liveStreams.size());
            }
            // Becomes false when the sizes are equal and any line's liveLineImage differs.
            Boolean aBoolean = true;
            if (liveStreamArray.size() == liveStreams.size()) {
                for (int i = 0; i < liveStreamArray.size(); i++) {
                    LivingResponse.MainEntity.liveStreamArray liveStreamlist = liveStreamArray.get(i);

                    LiveExtParamsBean.LiveStreamArrayBean bean = liveStreams.get(i);
                    // TextUtils.equals treats two nulls as equal, so lines without images count as
                    // unchanged.
                    if (!TextUtils.equals(liveStreamlist.liveLineImage, bean.liveLineImage)) {

                        aBoolean = false;
                    }
                }
            }
            // A merge runs only when the new list is non-empty and something differs: the image
            // set, the size, or the selected line's playStatus, rtmpUrl, playbackUrl (null read as
            // empty), status or sort. Otherwise the merge is skipped.
            if (liveStreamArray.size() >= 0 && liveStreams.size() > 0 && (!aBoolean || liveStreamArray.size() != liveStreams.size()
                    || liveStreamArray.get(selectedChannelIndex).playStatus != liveStreams.get(selectedChannelIndex).playStatus
                    || !liveStreams.get(selectedChannelIndex).getRtmpUrl().equals(liveStreamArray.get(selectedChannelIndex).getRtmpUrl())
                    || !(liveStreams.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreams.get(selectedChannelIndex).getPlaybackUrl()).equals(liveStreamArray.get(selectedChannelIndex).getPlaybackUrl() == null ? "" :  liveStreamArray.get(selectedChannelIndex).getPlaybackUrl())
                    ||liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() != liveStreams.get(selectedChannelIndex).getLiveLineStatus()||
                    liveStreamArray.get(selectedChannelIndex).getLiveLineSort() != liveStreams.get(selectedChannelIndex).getLiveLineSort())) {
                ivHeaderTop0.setVisibility(View.GONE);
                ivHeaderTop.setVisibility(View.GONE);
                // Same size: each position takes the server's fields. If a position's ID differs
                // and it was the selected one, the selection moves to the next position, wrapping
                // to 0 at the end; with 3 lines, selected 2 moves to 0 and selected 1 moves to 2.
                if (liveStreamArray.size() == liveStreams.size()) {
                    ArrayList<LivingResponse.MainEntity.liveStreamArray> finalNewData = liveStreamArray;
                    for (int i = 0; i < liveStreams.size(); i++) {
                        LiveExtParamsBean.LiveStreamArrayBean bean = liveStreams.get(i);
                        // The server's ID is turned into text before it is compared with the
                        // stored ID.
                        if (finalNewData.get(i).getLiveLineID().equals("" + bean.getLiveLineID())) {
                            finalNewData.get(i).setLiveLineName(bean.getLiveLineName());
                            finalNewData.get(i).setRtmpUrl(bean.getRtmpUrl());
                            finalNewData.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                            finalNewData.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                            finalNewData.get(i).setLiveLineID("" + bean.getLiveLineID());
                            finalNewData.get(i).setLiveLineImage(bean.getLiveLineImage());
                            if (finalNewData.get(i).getLiveLineStatus() == 4) {
                                isPaused = true;
                            }
                            else if (finalNewData.get(i).getLiveLineStatus() == 3) {
                                isDataLoaded2 = true;
                            }
                            else if (finalNewData.get(i).getLiveLineStatus() == 2) {
                                isPaused = false;
                                isDataLoaded2 = false;
                            }
                        } else {
                            // 排序发生变更
                            finalNewData.get(i).setLiveLineName(bean.getLiveLineName());
                            finalNewData.get(i).setRtmpUrl(bean.getRtmpUrl());
                            finalNewData.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                            finalNewData.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                            finalNewData.get(i).setLiveLineID("" + bean.getLiveLineID());
                            finalNewData.get(i).setLiveLineImage(bean.getLiveLineImage());
                            //更新下标索引
                            if (selectedChannelIndex == i) {
                                if (selectedChannelIndex == liveStreams.size() - 1) {
                                    selectedChannelIndex = 0;
                                } else {
                                    selectedChannelIndex++;
                                }
                            }
                        }
                    }
                    //更新播放地址
                    if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 4) {
                        isPaused = true;
                        isDataLoaded2 = false;
                    }
                    else if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                        isDataLoaded2 = true;
                        isPaused = false;
                    }
                    else if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 2) {
                        isPaused = false;
                        isDataLoaded2 = false;
                    }
                    // channelTitle follows the final selection: rtmpUrl for status 2, playbackUrl
                    // (empty when null) for status 3.
                    if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 2) {
                        channelTitle = liveStreams.get(selectedChannelIndex).getRtmpUrl();
                    } else if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                        channelTitle = liveStreams.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreams.get(selectedChannelIndex).getPlaybackUrl();
                    }
                    // finalNewData is the same object as liveStreamArray, so the setters above
                    // already changed the existing elements in place. The field keeps the same
                    // list, refilled with those same elements, so the adapter still shares it.
                    finalNewData = new ArrayList<>(finalNewData);
                    liveStreamArray.clear();
                    liveStreamArray.addAll(finalNewData);
                    //更新列表高亮
                    if (channelAdapter != null) {
                        // Highlights the new index in whichever adapters exist; their items were
                        // already changed in place.
                        channelAdapter.setSelectedPosition(selectedChannelIndex);

                    }
                    if (bottomChannelAdapter != null) {
                        bottomChannelAdapter.setSelectedPosition(selectedChannelIndex);

                    }
                    if (showChannelList) {
                        if (channelContainer != null && !channelListHidden) {
                            channelContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!isChannelHidden) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }

                    }

                } else if (liveStreamArray.size() > liveStreams.size()) {
                    // Shrink: the first N positions take the server's fields, and isOrdered is set
                    // if the selected position was past the new end or had its ID replaced. The
                    // selection returns to 0, the surplus is removed from the tail, and the flags
                    // come from position 0.
                    ArrayList<LivingResponse.MainEntity.liveStreamArray> finalNewData = liveStreamArray;
                    int index = -1;
                    for (int i = 0; i < liveStreams.size(); i++) {
                        LiveExtParamsBean.LiveStreamArrayBean bean = liveStreams.get(i);
                        if (finalNewData.get(i).getLiveLineID().equals("" + bean.getLiveLineID())) {
                            finalNewData.get(i).setLiveLineName(bean.getLiveLineName());
                            finalNewData.get(i).setRtmpUrl(bean.getRtmpUrl());
                            finalNewData.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                            finalNewData.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                            finalNewData.get(i).setLiveLineID("" + bean.getLiveLineID());
                            finalNewData.get(i).setLiveLineImage(bean.getLiveLineImage());
                        } else {
                            if (selectedChannelIndex == i) {
                                index = i;
                            }
                            finalNewData.get(i).setLiveLineName(bean.getLiveLineName());
                            finalNewData.get(i).setRtmpUrl(bean.getRtmpUrl());
                            finalNewData.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                            finalNewData.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                            finalNewData.get(i).setLiveLineID("" + bean.getLiveLineID());
                            finalNewData.get(i).setLiveLineImage(bean.getLiveLineImage());
                        }
                        //更新播放地址
                        if (i == 0) {
                            if (finalNewData.get(i).getLiveLineStatus() == 4) {
                                isPaused = true;
                                isDataLoaded2 = false;
                            }
                            else if (finalNewData.get(i).getLiveLineStatus() == 3) {
                                isDataLoaded2 = true;
                                isPaused = false;
                            }
                            else if (finalNewData.get(i).getLiveLineStatus() == 2) {
                                isPaused = false;
                                isDataLoaded2 = false;
                            }
                        }
                    }
                    //执行顺序更新删除
                    if (selectedChannelIndex >= liveStreams.size()) {
                        isOrdered = true;
                    } else {
                        if (index != -1) {
                            isOrdered = true;
                        }
                    }
                    selectedChannelIndex = 0;
                    // count is the number of surplus lines. Each removal takes the element at the
                    // new size, which shifts the next surplus one into that position; 4 lines
                    // shrinking to 2 removes index 2 twice.
                    int count = liveStreamArray.size() - liveStreams.size();
                    for (int i = 0; i < count; i++) {
                        finalNewData.remove(liveStreams.size());
                    }
                    if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 2) {
                        channelTitle = liveStreams.get(selectedChannelIndex).getRtmpUrl();
                    }
                    // 回放
                    else if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                        channelTitle = liveStreams.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreams.get(selectedChannelIndex).getPlaybackUrl();
                    }
                    // The field now points at a new list, so new adapters are created below over
                    // it; the old adapters still hold the previous list.
                    liveStreamArray = new ArrayList();
                    liveStreamArray.addAll(finalNewData);
                    if (showChannelList) {
                        bottomChannelAdapter = new ChannelBottomAdapter(context, liveStreamArray);
                        bottomChannelAdapter.setChannelId(channelId);
                        channelContainer.setAdapter(bottomChannelAdapter);
                        if (channelListHidden) {
                            bottomChannelAdapter.setChannelListHidden(true);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                            // Margins follow the orientation as in setFullScreen: 60dp with 40dp
                            // item spacing in landscape, 10dp otherwise.
                            params.leftMargin = DensityUtils.dp2px(context, 60.0f);
                            channelContainer.setLayoutParams(params);
                            bottomChannelAdapter.setItemMargin(DensityUtils.dp2px(context,40.0f));
                        } else {
                            bottomChannelAdapter.setChannelListHidden(false);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) channelContainer.getLayoutParams();
                            params.leftMargin = DensityUtils.dp2px(context, 10.0f);
                            channelContainer.setLayoutParams(params);
                            bottomChannelAdapter.setItemMargin(DensityUtils.dp2px(context,10.0f));
                        }
                        // Click handler of the rebuilt bottom adapter. It follows
                        // createBottomChannelAdapter's flow, except that a pending isOrdered
                        // notice is handled first, and the landscape block counts lines from this
                        // update's liveStreams.
                        bottomChannelAdapter.setOnItemClickListener(new ChannelBottomAdapter.ChannelBottomItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // 执行切换线路
                                if (position != selectedChannelIndex) {
                                    selectedChannelIndex = position;
                                    if (liveStreamArray.get(position).liveLineStatus == 2) {
                                        channelTitle = liveStreamArray.get(position).getRtmpUrl();
                                    }
                                    // 回放
                                    else if (liveStreamArray.get(position).liveLineStatus == 3) {
                                        channelTitle = liveStreamArray.get(position).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
                                    }
                                    if (bottomChannelAdapter != null) {
                                        bottomChannelAdapter.setSelectedPosition(selectedChannelIndex);
                                    }
                                    zoomBg.setVisibility(View.VISIBLE);
                                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if (position == selectedChannelIndex) {
                                        if (liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() == 4) {
                                            isPaused = true;
                                            isDataLoaded2 = false;
                                        } else {
                                            if (liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                                                isDataLoaded2 = true;
                                                isPaused = false;
                                            } else {
                                                if (liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() == 2) {
                                                    isPaused = false;
                                                    isDataLoaded2 = false;
                                                }
                                            }
                                        }
                                    }
                                    // Pending shrink notice: the text is set and then cleared
                                    // within this click, and isOrdered is reset before the status
                                    // branches run.
                                    if (isOrdered) {
                                        zoomBg.setVisibility(View.VISIBLE);
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }
                                        if (playerView!=null ){
                                            playerView.e = "";
                                        }
                                        liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                        initLiveStateClick();
                                        if (playerView!=null) {
                                            playerView.x0();
                                        }
                                        loading_bar.setVisibility(View.GONE);
                                        if (playerMode == 1) {
                                            if (playerView!=null) {
                                                playerView.E0(playerView.h);
                                                playerView.E0(playOverlayView);
                                                playerView.T(playOverlayView);
                                            }
                                        }
                                        isOrdered = false;
                                        liveStateText.setText("");
                                        liveStateText.setVisibility(View.GONE);
                                        liveStateText.setOnClickListener(null);
                                    }
                                    if (isPaused) {
                                        if (playerView!=null) {
                                            playerView.x0();
                                        }
                                        zoomBg.setVisibility(View.VISIBLE);
                                        loading_bar.setVisibility(View.GONE);
                                        if (playerView!=null) {
                                            playerView.e = "";
                                        }
                                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                        initLiveStateClick();
                                    } else if (isDataLoaded2) {
                                        // Playback line with a player: the line's own playbackUrl
                                        // is used instead of channelTitle, and an empty one shows
                                        // the error and releases the player.
                                        if (playerView != null) {
                                            playerView.x0();
                                            loading_bar.setVisibility(View.GONE);
                                            if (liveStreamArray.get(selectedChannelIndex).liveLineStatus == 3) {
                                                String videoUrl = liveStreamArray.get(selectedChannelIndex).getPlaybackUrl() ==null?"":liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
                                                if (videoUrl.equals("")) {
                                                    //回放地址继续播放异常
                                                    liveStateText.setText("播放错误");
                                                    setBackVS();
                                                    initLiveStateClick();
                                                    //释放当前播放器
                                                    releasePlayerView();
                                                } else {
                                                    liveStateText.setText("");
                                                    liveStateText.setVisibility(View.GONE);
                                                    liveStateText.setOnClickListener(null);
                                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                                        loading_bar.setVisibility(View.VISIBLE);
                                                    }
                                                    if (playerView != null) {
                                                        if (playerMode == 1) {
                                                            playerView.E0(playerView.h);
                                                            playerView.E0(playOverlayView);
                                                            playerView.T(playOverlayView);
                                                        }
                                                        playerView.startPlay(videoUrl, livingEvent.liveTitle);
                                                    } else if (videoUrl.contains(".mp4")) {
                                                        initAliPlayer(true);
                                                    } else {
                                                        initAliPlayer(false);
                                                    }
                                                }
                                            } else {
                                                liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                               setBackVS();
                                                initLiveStateClick();
                                            }
                                            playerView.e = "";
                                            zoomBg.setVisibility(View.VISIBLE);
                                        } else {
                                            if (!TextUtils.isEmpty(channelTitle)) {
                                                liveStateText.setText("");
                                                liveStateText.setVisibility(View.GONE);
                                                liveStateText.setOnClickListener(null);
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView != null) {
                                                    if (playerMode == 1) {
                                                        playerView.E0(playerView.h);
                                                        playerView.E0(playOverlayView);
                                                        playerView.T(playOverlayView);
                                                    }
                                                    playerView.startPlay(channelTitle, livingEvent.liveTitle);
                                                } else {
                                                    initAliPlayer(true);
                                                }
                                            } else {
                                                loading_bar.setVisibility(View.GONE);
                                                liveStateText.setText("播放错误");
                                                setBackVS();
                                                initLiveStateClick();
                                                //释放当前播放器
                                                releasePlayerView();
                                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                                        hideTask = new TimerTask() {
                                                            @Override
                                                            public void run() {
                                                                runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (!isChannelHidden&& !channelListHidden) {
                                                                            channelRecyclerView.setVisibility(View.GONE);

                                                                        }
                                                                    }
                                                                });
                                                                refreshTimer.cancel();
                                                                refreshTimer = null;
                                                                hideTask.cancel();
                                                                hideTask = null;
                                                            }
                                                        };
                                                        if (refreshTimer == null) {
                                                            refreshTimer = new Timer();
                                                            refreshTimer.schedule(hideTask, 5000, 5000);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        // Live line: the bottom list stays up in portrait, the
                                        // vertical list is hidden, and channelTitle is played only
                                        // if a player exists; no new player is built here.
                                        if (playerView!=null) {
                                            playerView.x0();
                                        }
                                        if (loading_bar.getVisibility() != View.VISIBLE) {
                                            loading_bar.setVisibility(View.VISIBLE);
                                        }
                                        zoomBg.setVisibility(View.VISIBLE);
                                        if (showChannelList) {
                                            if (channelContainer != null && !channelListHidden) {
                                                channelContainer.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            if (!isChannelHidden) {
                                                channelRecyclerView.setVisibility(View.GONE);
                                            }
                                        }
                                        liveStateText.setText("");
                                        liveStateText.setVisibility(View.GONE);
                                        liveStateText.setOnClickListener(null);
                                        if (playerMode == 1) {
                                            if (playerView!=null) {
                                                playerView.E0(playerView.h);
                                                playerView.E0(playOverlayView);
                                                playerView.T(playOverlayView);
                                            }
                                        }
                                        if (playerView!=null) {
                                            playerView.startPlay(channelTitle, livingEvent.liveTitle);
                                        }
                                    }
                                }
                                if (channelListHidden) {
                                    if (currentStream != null && currentStream.liveLineStatus == 3) {
                                        if (channelTitle.equals("")){
                                            // The line count here is the size of this update's
                                            // liveStreams, captured by the listener.
                                            if (liveStreams.size()>1){
                                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                                if (channelContainer != null) {
                                                    channelContainer.setVisibility(View.VISIBLE);
                                                }
                                                if (channelRecyclerView != null) {
                                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView!=null){
                                                    playerView.getmControlView().a  = true;
                                                }
                                            }else {
                                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                                if (channelContainer != null) {
                                                    channelContainer.setVisibility(View.GONE);
                                                }
                                                if (!isChannelHidden){
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                if (playerView!=null){
                                                    playerView.getmControlView().a  = false;
                                                }
                                            }
                                        }else {
                                            alivc_error_back_small.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (channelContainer != null) {
                                            channelContainer.setVisibility(View.GONE);
                                        }
                                        if (!isChannelHidden){
                                            if (channelRecyclerView != null) {
                                                channelRecyclerView.setVisibility(View.GONE);
                                            }
                                        }
                                        if (playerView!=null){
                                            playerView.getmControlView().a  = false;
                                        }
                                    }
                                }
                            }
                        });

                        if (bottomChannelAdapter!= null) {
                            bottomChannelAdapter.setSelectedPosition(selectedChannelIndex);
                        }
                    } else {
                        // Vertical variant of the rebuilt adapter. Its click flow mirrors the
                        // bottom one above, except that the isOrdered notice sits in the live
                        // branch.
                        channelAdapter = new ChannelAdapter(context, liveStreamArray);
                        channelAdapter.setChannelId(channelId);
                        channelRecyclerView.setAdapter(channelAdapter);
                        if (channelListHidden) {
                            channelAdapter.setChannelListHidden(true);
                        } else {
                            channelAdapter.setChannelListHidden(false);
                        }
                        channelAdapter.setOnItemClickListener(new ChannelAdapter.ChannelItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                if (position != selectedChannelIndex) {
                                    selectedChannelIndex = position;
                                    if (liveStreamArray.get(position).liveLineStatus == 2) {
                                        channelTitle = liveStreamArray.get(position).getRtmpUrl();
                                    }
                                    // 回放
                                    else if (liveStreamArray.get(position).liveLineStatus == 3) {
                                        channelTitle = liveStreamArray.get(position).getPlaybackUrl() == null ? "" : liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
                                    }
                                    if (channelAdapter != null) {
                                        channelAdapter.setSelectedPosition(selectedChannelIndex);
                                    }
                                    zoomBg.setVisibility(View.VISIBLE);
                                    loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));
                                    if (loading_bar.getVisibility() != View.VISIBLE) {
                                        loading_bar.setVisibility(View.VISIBLE);
                                    }
                                    if (position == selectedChannelIndex) {
                                        if (liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() == 4) {
                                            isPaused = true;
                                            isDataLoaded2 = false;
                                        } else {
                                            if (liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                                                isDataLoaded2 = true;
                                                isPaused = false;
                                            } else {
                                                if (liveStreamArray.get(selectedChannelIndex).getLiveLineStatus() == 2) {
                                                    isPaused = false;
                                                    isDataLoaded2 = false;
                                                }
                                            }
                                        }
                                    }
                                    if (isPaused) {
                                        if (playerView!=null) {
                                            playerView.x0();
                                        }
                                        zoomBg.setVisibility(View.VISIBLE);
                                        loading_bar.setVisibility(View.GONE);
                                        if (playerView!=null) {
                                            playerView.e = "";
                                        }
                                        liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                                        initLiveStateClick();
                                    } else if (isDataLoaded2) {
                                        if (playerView!=null) {
                                            playerView.x0();
                                        }
                                        loading_bar.setVisibility(View.GONE);
                                        if (liveStreamArray.get(selectedChannelIndex).liveLineStatus == 3) {
                                            String videoUrl = liveStreamArray.get(selectedChannelIndex).getPlaybackUrl() ==null?"":liveStreamArray.get(selectedChannelIndex).getPlaybackUrl();
                                            if (videoUrl.equals("")) {
                                                //回放地址继续播放异常
                                                liveStateText.setText("播放错误");
                                                setBackVS();
                                                initLiveStateClick();
                                                //释放当前播放器
                                                releasePlayerView();
                                            } else {
                                                if (loading_bar.getVisibility() != View.VISIBLE) {
                                                    loading_bar.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView != null) {
                                                    if (playerMode == 1) {
                                                        playerView.E0(playerView.h);
                                                        playerView.E0(playOverlayView);
                                                        playerView.T(playOverlayView);
                                                    }
                                                    playerView.startPlay(videoUrl, livingEvent.liveTitle);
                                                } else {
                                                    if (videoUrl.contains(".mp4")) {
                                                        initAliPlayer(true);
                                                    } else {
                                                        initAliPlayer(false);
                                                    }
                                                }
                                            }
                                        } else {
                                            liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                                           initLiveStateClick();
                                        }
                                        if (playerView!=null) {
                                            playerView.e = "";
                                        }
                                        zoomBg.setVisibility(View.VISIBLE);
                                    } else {
                                        // Pending shrink notice for the vertical list: the text is
                                        // set and the player restarts on channelTitle if one
                                        // exists; isOrdered is not cleared in this branch.
                                        if (isOrdered) {
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            if (playerView!=null) {
                                                playerView.e = "";
                                            }
                                            liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                                            initLiveStateClick();
                                            if (playerView!=null) {
                                                playerView.x0();
                                            }
                                            loading_bar.setVisibility(View.GONE);
                                            if (playerMode == 1) {
                                                if (playerView!=null) {
                                                    playerView.E0(playerView.h);
                                                    playerView.E0(playOverlayView);
                                                    playerView.T(playOverlayView);
                                                }
                                            }

                                            if (playerView!=null) {
                                                playerView.startPlay(channelTitle, livingEvent.liveTitle);

                                            }
                                        } else {
                                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                                loading_bar.setVisibility(View.VISIBLE);
                                            }
                                            zoomBg.setVisibility(View.VISIBLE);
                                            if (showChannelList) {
                                                if (channelContainer != null && !channelListHidden) {
                                                    channelContainer.setVisibility(View.VISIBLE);

                                                }
                                            } else {
                                                if (!isChannelHidden) {
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                }
                                            }
                                            liveStateText.setText("");
                                            liveStateText.setVisibility(View.GONE);
                                            liveStateText.setOnClickListener(null);
                                            if (playerMode == 1) {
                                                if (playerView!=null) {
                                                    playerView.E0(playerView.h);
                                                    playerView.E0(playOverlayView);
                                                    playerView.T(playOverlayView);
                                                }
                                            }
                                            if (playerView!=null) {
                                                playerView.startPlay(channelTitle, livingEvent.liveTitle);
                                            }

                                        }
                                    }
                                }
                                if (channelListHidden) {
                                    if (currentStream != null && currentStream.liveLineStatus == 3) {
                                        if (channelTitle.equals("")){
                                            if (liveStreams.size()>1){
                                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                                if (channelContainer != null) {
                                                    channelContainer.setVisibility(View.VISIBLE);
                                                }
                                                if (channelRecyclerView != null) {
                                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                                }
                                                if (playerView!=null){
                                                    playerView.getmControlView().a  = true;
                                                }
                                            }else {
                                                alivc_error_back_small.setVisibility(View.VISIBLE);
                                                if (channelContainer != null) {
                                                    channelContainer.setVisibility(View.GONE);
                                                }
                                                if (!isChannelHidden){
                                                    if (channelRecyclerView != null) {
                                                        channelRecyclerView.setVisibility(View.GONE);
                                                    }
                                                }
                                                if (playerView!=null){
                                                    playerView.getmControlView().a  = false;
                                                }
                                            }
                                        }else {
                                            alivc_error_back_small.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (channelContainer != null) {
                                            channelContainer.setVisibility(View.GONE);
                                        }
                                        if (!isChannelHidden){
                                            if (channelRecyclerView != null) {
                                                channelRecyclerView.setVisibility(View.GONE);
                                            }
                                        }
                                        if (playerView!=null){
                                            playerView.getmControlView().a  = false;
                                        }
                                    }
                                }
                            }
                        });
                        if (channelAdapter != null) {
                            channelAdapter.setSelectedPosition(selectedChannelIndex);
                        }
                    }
                    if (showChannelList) {
                        if (channelContainer != null && !channelListHidden) {
                            channelContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!isChannelHidden) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                } else if (liveStreamArray.size() < liveStreams.size()) {
                    // Growth: existing positions take the server's fields, and extra server lines
                    // are appended as new entries without an image. The flags follow the selected
                    // index, then the list is replaced and the adapter in use is rebuilt through
                    // createBottomChannelAdapter or createChannelAdapter.
                    ArrayList<LivingResponse.MainEntity.liveStreamArray> finalNewData = liveStreamArray;
                    for (int i = 0; i < liveStreams.size(); i++) {
                        LiveExtParamsBean.LiveStreamArrayBean bean = liveStreams.get(i);
                        // finalNewData.size() - 1 >= i holds for positions that already exist;
                        // both ID branches overwrite the same fields.
                        if (finalNewData.size() - 1 >= i) {
                            if (finalNewData.get(i).getLiveLineID().equals("" + bean.getLiveLineID())) {
                                finalNewData.get(i).setLiveLineName(bean.getLiveLineName());
                                finalNewData.get(i).setRtmpUrl(bean.getRtmpUrl());
                                finalNewData.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                finalNewData.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                finalNewData.get(i).setLiveLineID("" + bean.getLiveLineID());
                                finalNewData.get(i).setLiveLineImage(bean.getLiveLineImage());
                            } else {
                                finalNewData.get(i).setLiveLineName(bean.getLiveLineName());
                                finalNewData.get(i).setRtmpUrl(bean.getRtmpUrl());
                                finalNewData.get(i).setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                                finalNewData.get(i).setLiveLineStatus(bean.getLiveLineStatus());
                                finalNewData.get(i).setLiveLineID("" + bean.getLiveLineID());
                                finalNewData.get(i).setLiveLineImage(bean.getLiveLineImage());
                            }
                        } else {
                            LivingResponse.MainEntity.liveStreamArray mainEntity = new LivingResponse.MainEntity.liveStreamArray();
                            mainEntity.setLiveLineName(bean.getLiveLineName());
                            mainEntity.setRtmpUrl(bean.getRtmpUrl());
                            mainEntity.setPlaybackUrl(bean.getPlaybackUrl() == null ? "" : bean.getPlaybackUrl());
                            mainEntity.setLiveLineStatus(bean.getLiveLineStatus());
                            mainEntity.setLiveLineID("" + bean.getLiveLineID());
                            finalNewData.add(mainEntity);
                        }
                        // The flags are set when the loop reaches the selected index.
                        if (i == selectedChannelIndex) {
                            if (finalNewData.get(i).getLiveLineStatus() == 4) {
                                isPaused = true;
                                isDataLoaded2 = false;
                            }
                            else if (finalNewData.get(i).getLiveLineStatus() == 3) {
                                isDataLoaded2 = true;
                                isPaused = false;
                            }
                            else if (finalNewData.get(i).getLiveLineStatus() == 2) {
                                isPaused = false;
                                isDataLoaded2 = false;
                            }
                        }
                    }
                    //更新播放地址
                    if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 2) {
                        channelTitle = liveStreams.get(selectedChannelIndex).getRtmpUrl();
                    }
                    // 回放
                    else if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                        channelTitle = liveStreams.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreams.get(selectedChannelIndex).getPlaybackUrl();
                    }
                    liveStreamArray = new ArrayList();
                    liveStreamArray.addAll(finalNewData);
                    if (showChannelList) {
                        createBottomChannelAdapter();
                    } else {
                        createChannelAdapter();
                    }

                    if (showChannelList) {
                        if (channelContainer != null && !channelListHidden) {
                            channelContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!isChannelHidden) {
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
                // After any merge, a tap on the zoom background shows the list in use (the
                // vertical one only at full height) for 5 s.
                zoomBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (showChannelList) {
                            if (channelContainer != null) {
                                channelContainer.setVisibility(View.VISIBLE);
                            }
                        } else {

                            if (playerMode == 1) {
                                channelRecyclerView.setVisibility(View.GONE);
                            } else {
                                channelRecyclerView.setVisibility(View.VISIBLE);
                            }

                        }

                        hideTask = new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (showChannelList) {
                                            if (channelContainer != null) {
                                                if (!channelListHidden){
                                                    channelContainer.setVisibility(View.VISIBLE);
                                                }
                                                channelContainer.setOnClickListener(null);
                                            }
                                        } else {
                                            if (!isChannelHidden){
                                                channelRecyclerView.setVisibility(View.GONE);
                                            }
                                            channelRecyclerView.setOnClickListener(null);
                                        }
                                    }
                                });

                                refreshTimer.cancel();
                                refreshTimer = null;
                                hideTask.cancel();
                                hideTask = null;
                            }
                        };
                        if (refreshTimer == null) {
                            refreshTimer = new Timer();
                            refreshTimer.schedule(hideTask, 5000, 5000);
                        }
                    }
                });
                // Shrink case: the ended-line notice is shown. Three seconds later, on the UI
                // thread, the notice is cleared and channelTitle, now taken from the first line
                // for status 2 or 3, is played, or a player is built if none exists.
                if (isOrdered) {
                    loading_bar.setVisibility(View.GONE);
                    liveStateText.setText("当前线路已结束，将自动切换到线路一继续播放");
                    initLiveStateClick();
                    if (playerView!=null) {
                        playerView.x0();
                    }
                    zoomBg.setVisibility(View.VISIBLE);
                    if (playerView!=null) {
                        playerView.e = "";
                    }
                    hideTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // continue on the first line once the notice has been shown
                                    isOrdered = false;
                                    liveStateText.setText("");
                                    liveStateText.setVisibility(View.GONE);
                                    liveStateText.setOnClickListener(null);
                                    if (playerView != null) {
                                        if (playerMode == 1) {
                                            playerView.E0(playerView.h);
                                            playerView.E0(playOverlayView);
                                            playerView.T(playOverlayView);
                                        }
                                        // Plays only when the update had lines and channelTitle is
                                        // not empty.
                                        if (liveStreams.size() > 0 && !TextUtils.isEmpty(channelTitle)) {
                                            playerView.startPlay(channelTitle, livingEvent.liveTitle);
                                        }
                                    } else {
                                        initAliPlayer(false);
                                    }
                                }
                            });
                            if (refreshTimer != null) {
                                refreshTimer.cancel();
                                refreshTimer = null;
                            }
                            // This task cancels itself and clears both slots, so the 3000 ms
                            // period does not repeat.
                            cancel();
                            hideTask = null;
                        }
                    };
                    if (refreshTimer == null) {
                        refreshTimer = new Timer();
                        refreshTimer.schedule(hideTask, 3000, 3000);
                    }
                } else if (isPaused) {
                    // Selected line paused: call x0 and show the paused message.
                    loading_bar.setVisibility(View.GONE);
                    liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                    initLiveStateClick();
                    if (playerView!=null) {
                        playerView.x0();
                    }
                    zoomBg.setVisibility(View.VISIBLE);
                    if (playerView!=null) {
                        playerView.e = "";
                    }
                } else if (isDataLoaded2) {
                    // Selected line in playback: play its playbackUrl, or show the error and
                    // release the player when it is empty.
                    loading_bar.setVisibility(View.GONE);
                    if (playerView!=null) {
                        playerView.x0();
                    }
                    if (liveStreams.get(selectedChannelIndex).getLiveLineStatus() == 3) {
                        String videoUrl = liveStreams.get(selectedChannelIndex).getPlaybackUrl() == null ? "" : liveStreams.get(selectedChannelIndex).getPlaybackUrl();
                        if (videoUrl.equals("")) {
                            //回放地址继续播放异常
                            liveStateText.setText("播放错误");
                            setBackVS();
                            initLiveStateClick();
                            //释放当前播放器
                            releasePlayerView();
                        } else {
                            if (loading_bar.getVisibility() != View.VISIBLE) {
                                loading_bar.setVisibility(View.VISIBLE);
                            }
                            if (playerView!=null) {
                                if (playerMode == 1) {
                                    playerView.E0(playerView.h);
                                    playerView.E0(playOverlayView);
                                    playerView.T(playOverlayView);
                                }
                                playerView.startPlay(videoUrl, livingEvent.liveTitle);

                            } else {
                                if (videoUrl.contains(".mp4")) {
                                    initAliPlayer(true);
                                } else {
                                    initAliPlayer(false);
                                }
                            }
                        }
                    } else {
                        liveStateText.setText("当前线路已结束，请切换到其他线路观看直播");
                        initLiveStateClick();
                    }

                    if (playerView!=null) {
                        playerView.e = "";
                    }
                    zoomBg.setVisibility(View.VISIBLE);
                } else {
                    // Live line: hide the zoom background and restart on channelTitle, or build a
                    // player if none exists.
                    liveStateText.setText("");
                    liveStateText.setVisibility(View.GONE);
                    liveStateText.setOnClickListener(null);
                    if (playerView!=null) {
                        loading_bar.setSupportIndeterminateTintList(ColorStateList.valueOf(accentColor));
                        loading_bar.setVisibility(View.VISIBLE);
                        if (playerMode == 1) {
                            playerView.E0(playerView.h);
                            playerView.E0(playOverlayView);
                            playerView.T(playOverlayView);
                        }
                        zoomBg.setVisibility(View.GONE);
                        if (channelTitle != null) {
                            playerView.startPlay(channelTitle, livingEvent.liveTitle);
                        }
                    } else {
                        initAliPlayer(false);
                    }
                }
            }
        }
        // Every update that reaches this point sets the player's line number to the size of
        // liveStreamArray.
        if (playerView!=null) {
            playerView.setLineNum(liveStreamArray != null?liveStreamArray.size():0);
        }
    }

    private String savedText;

    @Override
    public void getLivingData(final LivingResponse livingResponse) {
        // Shows the content and hides the progress layout first, so the page leaves its loading
        // state even for a null response, where nothing else happens.
        layoutLivingContent.setVisibility(View.VISIBLE);
        //直播结构
        layoutLiving.setVisibility(View.VISIBLE);
        progress_barLayout.setVisibility(View.GONE);

        if (!(livingResponse == null)) {
            if (livingResponse.getMain() != null) {
                if (livingResponse.getMain().articleInfo != null) {
                    // liveLineStyle "0" and "2" select the vertical list; "1" and "3" select the
                    // bottom one.
                    channelId = livingResponse.getMain().articleInfo.liveLineStyle;
                    if (channelId.equals("0")) {
                        showChannelList = false;
                    }
                    else if (channelId.equals("1")) {
                        showChannelList = true;
                    }
                    else if (channelId.equals("2")) {
                        showChannelList = false;
                    }else if (channelId.equals("3")) {
                        showChannelList = true;
                    }
                    // Runs after showChannelList is decided, so the chosen list gets its layout
                    // and adapter.
                    setupChannelLayout();

                    columnId = livingResponse.getMain().articleInfo.liveSetDisplayOrder;
                    if (!TextUtils.isEmpty(columnId)) {
                        // Example: "2,3,1" with discussClosed 1 becomes ["2", "1"], and columnId
                        // becomes "2,1".
                        String[] columnIds = columnId.split("\\,");
                        if (discussClosed == 1) {
                            List<String> openIds = new ArrayList<>();
                            for (String id : columnIds) {
                                if (!id.equals("3")) {
                                    openIds.add(id);
                                }
                            }
                            columnIds = openIds.toArray(new String[0]);
                            columnId = TextUtils.join(",", columnIds);
                        }
                        // Pages are rebuilt from scratch on every response, and the fragment
                        // fields point at the newest instances.
                        fragments.clear();
                        for (int i = 0; i < columnIds.length; i++) {
                            if (columnIds[i].equals("1")) {
                                introductionFragment = new IntroductionFragment();
                                fragments.add(introductionFragment);

                            } else if (columnIds[i].equals("2")) {
                                // The live page gets its own bundle with seeLiving, the whole
                                // response and the aid. The newsid, sourceType, articleType and
                                // topic keys go into argsBundle instead.
                                livingFragment = new DetailLivingFragment();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("seeLiving", seeLiving);
                                bundle.putSerializable("livingResponse", livingResponse);
                                bundle.putString("aid", seeLiving.fileId);
                                argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                argsBundle.putInt("sourceType", 1);
                                argsBundle.putInt("articleType", 6);
                                argsBundle.putString("topic", seeLiving.title);
                                livingFragment.setArguments(bundle);
                                fragments.add(livingFragment);
                            } else if (columnIds[i].equals("3")) {
                                // Closed discussion entries were already dropped from the order
                                // above, so pages and tab buttons keep matching indices.
                                if (!(discussClosed == 1)) {
                                    // The comment page receives argsBundle itself, including any
                                    // keys written into it earlier in this loop.
                                    commentListFragment = new CommentListFragment();
                                    argsBundle.putBoolean("showSubmitFrame", true);
                                    argsBundle.putBoolean("isLivingPage", true);
                                    argsBundle.putBoolean("canReply", false);
                                    argsBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
                                    argsBundle.putString("livingaid", seeLiving.fileId);
                                    argsBundle.putInt("sourceType", 1);
                                    argsBundle.putInt("articleType", 6);
                                    argsBundle.putString("topic", seeLiving.title);
                                    argsBundle.putString("columnFullName", columnFullName);
                                    argsBundle.putBoolean("isLive", true);
                                    commentListFragment.setArguments(argsBundle);
                                    fragments.add(commentListFragment);
                                }

                            }
                            // Entry 0 labels the first button and sets the underline width;
                            // entries 1 and 2 label the other two buttons. A 3 entry in first
                            // place widens the first button and the underline to 70dp; otherwise
                            // the underline is 45dp.
                            if (i == 0) {
                                blank_view.setVisibility(View.VISIBLE);
                                seeListItemIntroductionBtnLiving.setVisibility(View.VISIBLE);
                                llLiveOrder.setVisibility(View.GONE);
                                if (columnIds[i].equals("1")) {
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_introduction));
                                    ViewGroup.LayoutParams para = discussView.getLayoutParams();
                                    para.width = DensityUtils.dip2px(context, 45);
                                    discussView.setLayoutParams(para);

                                } else if (columnIds[i].equals("2")) {
                                    //今日直播
                                    seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.now_living));
                                    // The order button starts visible only when the first page is
                                    // the live page.
                                    llLiveOrder.setVisibility(View.VISIBLE);
                                    ViewGroup.LayoutParams para = discussView.getLayoutParams();
                                    para.width = DensityUtils.dip2px(context, 45);
                                    discussView.setLayoutParams(para);
                                } else if (columnIds[i].equals("3")) {
                                    ViewGroup.LayoutParams para = seeListItemIntroductionBtnLiving.getLayoutParams();
                                    para.width = DensityUtils.dip2px(context, 70);
                                    seeListItemIntroductionBtnLiving.setLayoutParams(para);

                                    ViewGroup.LayoutParams para1 = discussView.getLayoutParams();
                                    para1.width = DensityUtils.dip2px(context, 70);
                                    discussView.setLayoutParams(para1);
                                    //直播讨论
                                    if (!(discussClosed == 1)) {
                                        seeListItemIntroductionBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        //直播讨论关闭
                                        blank_view.setVisibility(View.GONE);
                                        seeListItemIntroductionBtnLiving.setVisibility(View.GONE);
                                    }
                                }
                                discussView.setVisibility(View.VISIBLE);
                                discussView.setBackgroundColor(accentColor);

                            } else if (i == 1) {
                                blank_view1.setVisibility(View.VISIBLE);
                                seeListItemDetailBtnLiving.setVisibility(View.VISIBLE);
                                if (columnIds[i].equals("1")) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_introduction));
                                } else if (columnIds[i].equals("2")) {
                                    seeListItemDetailBtnLiving.setText(getResources().getString(R.string.now_living));
                                } else if (columnIds[i].equals("3")) {
                                    if (!(discussClosed == 1)) {
                                        seeListItemDetailBtnLiving.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        blank_view1.setVisibility(View.GONE);
                                        seeListItemDetailBtnLiving.setVisibility(View.GONE);
                                    }
                                }
                            } else if (i == 2) {
                                seeListItemDetailBtnDiscussing.setVisibility(View.VISIBLE);
                                if (columnIds[i].equals("1")) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_introduction));
                                } else if (columnIds[i].equals("2")) {
                                    seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.now_living));
                                } else if (columnIds[i].equals("3")) {
                                    if (!(discussClosed == 1)) {
                                        seeListItemDetailBtnDiscussing.setText(getResources().getString(R.string.discuss_str));
                                    } else {
                                        seeListItemDetailBtnDiscussing.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            this.livingResponse = livingResponse;

            LivingResponseEvent livingResponseEvent = new LivingResponseEvent();

            // A response with main data becomes a flag 0 event. Without it, the event gets flag -1
            // and the live_no_submit title, and setHeaderInfo shows the error layout.
            if (livingResponse.getMain() != null) {
                livingResponseEvent.flag = 0;
                livingResponseEvent.liveStatus = livingResponse.getMain().getLiveStatus();
                livingResponseEvent.isRefresh = false;
                if (livingResponse.getMain() != null) {

                    livingResponseEvent.liveStream = livingResponse.getMain().getLiveStream();
                    livingResponseEvent.articleInfo = livingResponse.getMain().articleInfo;
                    livingResponseEvent.liveStreamArray = livingResponse.getMain().liveStreamArray;

                    // The server lines replace the contents of the shared list, and the adapter in
                    // use is notified.
                    liveStreamArray.clear();
                    if (livingResponse.getMain().liveStreamArray != null) {
                        liveStreamArray.addAll(livingResponse.getMain().liveStreamArray);
                    }


                    if (!showChannelList) {
                        if (channelAdapter != null) {
                            channelAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (bottomChannelAdapter != null) {
                            bottomChannelAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // getContent becomes the live title that the line switches pass to startPlay.
                livingResponseEvent.liveTitle = livingResponse.getMain().getContent();
                livingResponseEvent.abstractX = livingResponse.getMain().articleInfo.abstractX;

                // The first attachment picture becomes the header image. An empty first entry
                // gives an empty URL, and no pictures leave it unset.
                if (livingResponse.getMain().getAttachments() != null && livingResponse.getMain().getAttachments().getPics() != null && livingResponse.getMain().getAttachments().getPics().size() >= 1) {
                    String firstPic = livingResponse.getMain().getAttachments().getPics().get(0);
                    if (firstPic != null && !firstPic.equals("")) {
                        livingResponseEvent.headerImgUrl = firstPic;
                    } else {
                        livingResponseEvent.headerImgUrl = "";
                    }
                }
            } else {
                livingResponseEvent.liveTitle = getResources().getString(R.string.live_no_submit);
                livingResponseEvent.publish = 0;
                livingResponseEvent.isRefresh = false;
                livingResponseEvent.flag = -1;
            }

            // requestPay runs before setHeaderInfo; on later responses it does nothing because the
            // presenter already exists.
            requestPay();
            setHeaderInfo(livingResponseEvent);
        }
    }

    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    @Override
    protected void initData() {
        // Both fades last 500 ms. When the fade-out ends, the description is hidden and its toggle
        // unselected; every fade-out call relies on this to hide it.
        fadeInAnimation = new AlphaAnimation(0.0f,1.0f);
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1.0f,0.0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //最后一帧的时候回调该方法
                img_live_desc_show.setSelected(false);
                tvLiveDescription.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //稿件打开的统计接口
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        //数据表标记稿件为已读
        markReadStatus(Integer.valueOf(seeLiving.fileId));
        EventModel.getInstance().postEvent(seeLiving.fileId + "", "0", "0", "0", null);

        //点击分析
        commitDataShowAnalysis(columnFullName,seeLiving.fileId);

        // alertUrl may still be null here; setHeaderInfo supplies the alarm time later if the
        // handler has none.
        clickHandler = new ActivityClickListener(btn_startAlert, alertUrl, seeLiving.fileId, seeLiving.linkID, seeLiving.title);

        btn_startAlert.setOnClickListener(clickHandler);

        // Posted to run after this setup pass. A set reminder shows live_started_alert on a gray
        // background; otherwise the button shows live_start_alert on the accent colour.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (ReminderManager.isReminderSet(context, Integer.valueOf(seeLiving.fileId))) {
                    btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.text_color_999));
                    drawable.setCornerRadius(36.0f);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.newSelector(context, drawable, getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                } else {
                    btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(accentColor);
                    drawable.setCornerRadius(36.0f);
                    btn_startAlert.setBackgroundDrawable(BitmapUtils.newSelector(context, drawable, getResources().getDrawable(R.drawable.shape_live_alert_gray),
                            getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
                }
            }
        });
    }

    private Drawable drawable;
    private String reviewText;
    private String extraText;
    /**
     * Toggles the player between full and half height by animating player_parent_layout for 300
     * ms. At 1080 px width the height is 1080 / 16 * 9 = 603 and the half is 301. Mode 0 shrinks
     * 603 to 301 and sets playerMode 1 right after starting; mode 1 grows back and sets 0.
     * Playback is paused first and resumed at the end when currentPlayState says it was playing.
     */
    public void liveZoom() {
        // The overlay is inflated once and reused.
        if(playOverlayView == null){
            playOverlayView = LayoutInflater.from(context).inflate(R.layout.aliplay_pause,null);
        }
        ImageView playIcon = playOverlayView.findViewById(R.id.play_video);
        playOverlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While playing, the tap switches the state icon to play and shows the overlay
                // icon; otherwise it resumes playback and hides the icon.
                if (playerView.isPlaying()) { //如果正在播放
                    playerView.setPlayStateIcon(R.drawable.alivc_playstate_play); //将控制界面的播放按钮改为播放样式
                    currentPlayState = false;
                    playIcon.setVisibility(View.VISIBLE);
                } else {
                    playerView.resumePlay(); //重新开始播放
                    currentPlayState = true;
                    playIcon.setVisibility(View.GONE);
                }
            }
        });
        zoomBg.setVisibility(View.GONE);
        player_layout.setVisibility(View.GONE);
        // Whether to resume is captured before pausePlay changes the state.
        if(playerView!=null){
            if(playerView.isPlaying()){
                currentPlayState = true;
            }else{
                currentPlayState = false;
            }
        }
        if(playerView!=null){
            playerView.pausePlay();//先配置 视频暂停
        }
        int width = DensityUtils.getScreenWidth(context);


        int height = width / 16 * 9;

        ViewGroup.LayoutParams llp = videoLineBg.getLayoutParams();
        // The line background image takes half the 16:9 size: 540 x 301 px at 1080 px width.
        llp.height = (int) (height * 0.5);//高为0.5倍
        llp.width = (int) (width * 0.5);//宽为0.5倍
        videoLineBg.setLayoutParams(llp);
        if (0 == playerMode) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(height, (int) (height * 0.5));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Every frame keeps the bottom list up in portrait and the vertical list
                    // hidden while the player shrinks.
                    if(showChannelList){
                        if(channelContainer!=null&&!channelListHidden){
                            channelContainer.setVisibility(View.VISIBLE);
                        }
                    }else{
                        channelRecyclerView.setVisibility(View.GONE);
                    }
                    int value = Integer.valueOf("" + valueAnimator.getAnimatedValue());
                    // Within 5 px of the half height, the snapshot becomes the image of both
                    // background views, and they are hidden.
                    if ((value - (int) (height * 0.5)) < 5) {
                        videoPlayBg.setImageBitmap(coverBitmap2);
                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(coverBitmap2);
                    }

                    // At the end value the cover view is removed, the overlay is removed and added
                    // again, and the play icon and playback state are settled.
                    if (value <= (int) (height * 0.5)) {
                        videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));
                        ivLiveHeader.setVisibility(View.GONE);
                        if (playerView != null) {

                            playerView.removeCustomView(playerView.coverView);//删除封面
                            playerView.removeCustomView(playOverlayView);//删除覆盖物
                            playerView.addCustomView(playOverlayView);//添加覆盖物到最后
                            // The icon ends visible if the player is playing or if playback had
                            // stopped before the zoom.
                            if(playerView.isPlaying()){
                                playIcon.setVisibility(View.VISIBLE);
                            }else {
                                playIcon.setVisibility(View.GONE);
                            }
                            if(!currentPlayState){
                                playIcon.setVisibility(View.VISIBLE);
                            }
                        }

                        llLiveZoom.setEnabled(false);
                        if(isDataLoaded2||isPaused){
                            zoomBg.setVisibility(View.VISIBLE);
                        }else{
                            zoomBg.setVisibility(View.GONE);
                        }

                        player_layout.setVisibility(View.VISIBLE);
                        videoPlayBg.setVisibility(View.GONE);

                        if (currentPlayState) {
                            playerView.resumePlay();
                        }
                        // The state text width scales with the height: 301 / 603 * 1080 gives
                        // about 539 px.
                        int width = DensityUtils.getScreenWidth(context);
                        ViewGroup.LayoutParams lp = liveStateText.getLayoutParams();
                        lp.width = (int) (value / (float) height * width);
                        liveStateText.setLayoutParams(lp);
                    }

                    llLiveZoom.setEnabled(true);
                    String zoom = value + "=================>" + (value / (float) height) * width;
                    ViewGroup.LayoutParams ll = player_parent_layout.getLayoutParams();
                    ll.height = value;
                    player_parent_layout.setLayoutParams(ll);

                }
            });
            valueAnimator.setTarget(player_parent_layout);
            valueAnimator.setDuration(300);
            valueAnimator.start();
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
            playerMode = 1;
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofInt((int) (height * 0.5), height);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {

                    int value = Integer.valueOf("" + valueAnimator.getAnimatedValue());

                    // Within 5 px of full height, the snapshot moves to the full-size background
                    // view.
                    if (height - value < 5) {

                        videoPlayBg.setVisibility(View.GONE);
                        videoPlayFullBg.setImageBitmap(coverBitmap2);
                        videoPlayFullBg.setVisibility(View.GONE);
                        videoLineBg.setVisibility(View.GONE);
                        videoLineBg.setImageBitmap(null);
                        videoLineBg.setImageBitmap(coverBitmap2);

                    }


                    // At full height the cover view is put back, the overlay is removed along with
                    // its tap handler, and the state text returns to the screen width minus 200dp.
                    if (value >= height) {
                        ivLiveHeader.setVisibility(View.GONE);
                        if (playerView != null) {
                            playerView.removeCustomView(playerView.coverView);
                            playerView.addCustomView(playerView.coverView);
                            playerView.removeCustomView(playOverlayView);
                            playOverlayView.setOnClickListener(null);
                            if(playerView.isPlaying()){
                                playIcon.setVisibility(View.VISIBLE);
                            }else {
                                playIcon.setVisibility(View.GONE);
                            }
                        }

                        if(isDataLoaded2||isPaused){
                            zoomBg.setVisibility(View.VISIBLE);
                        }else{
                            zoomBg.setVisibility(View.GONE);
                        }

                        videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));

                        player_layout.setVisibility(View.VISIBLE);
                        llLiveZoom.setEnabled(false);
                        videoPlayFullBg.setVisibility(View.GONE);

                        if (currentPlayState) {
                            playerView.resumePlay();
                        }
                        int width = DensityUtils.getScreenWidth(context);
                        ViewGroup.LayoutParams lp = liveStateText.getLayoutParams();
                        lp.width = width - DensityUtils.dip2px(context, 200.0F);
                        liveStateText.setLayoutParams(lp);

                    }

                    llLiveZoom.setEnabled(true);
                    ViewGroup.LayoutParams ll = player_parent_layout.getLayoutParams();
                    ll.height = value;
                    // The width scales with the height and reaches the full screen width at the
                    // end value.
                    ll.width = (int) ((value / (float) height) * width);
                    player_parent_layout.setLayoutParams(ll);

                    // With lines present, the list in use is shown; without lines, the vertical
                    // list stays hidden.
                    if(liveStreamArray.size()>0){//有直播流频道
                        if(showChannelList){
                            if(channelContainer!=null)channelContainer.setVisibility(View.VISIBLE);
                        }else{
                            channelRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        if(showChannelList){
                            if(channelContainer!=null&&!channelListHidden)channelContainer.setVisibility(View.VISIBLE);
                        }else{
                            channelRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            });
            valueAnimator.setTarget(player_parent_layout);
            valueAnimator.setDuration(300);
            valueAnimator.start();
            playerMode = 0;
            tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
        }

    }
    /**
     * Releases the capture resources in order: the virtual display when present, then the
     * projection, then the ImageReader.
     */
    private void releaseScreenCapture(VirtualDisplay virtualDisplay, MediaProjection projection, ImageReader imageReader) {
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        projection.stop();
        imageReader.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 221 is the screen-capture request started from the share callback.
        if (requestCode == 221) {
            // Refused capture: share with the app icon, or with new_share_icon when
            // isShareImageUseNewShareIcon is set.
            if (resultCode != RESULT_OK) {
                Logger.log("share", "拒绝了权限,传默认logo");
                Bitmap shareImageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
                if (getResources().getBoolean(R.bool.isShareImageUseNewShareIcon)) {
                    shareImageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_share_icon);

                }
                // The texts come from the fields the share callback stored.
                ArticleStatReporter.shareMiniProgram(context, shareTitle, shareSubtitle, playUrl, liveUrl, playbackUrl, BitmapUtils.convertBitmap(shareImageBitmap), shareContent, reviewText);
            } else {

                if (DeviceUtils.canCaptureScreen()) {//以截屏图片分享
                    ToastUtils.showToast(context, "正在截屏分享，请稍后");
                    // A reader at screen size, holding up to 2 images, receives the virtual
                    // display's mirror of the screen.
                    final ImageReader imageReader = ImageReader.newInstance(readApp.screenWidth, readApp.screenHeight, 1, 2);
                    final MediaProjection mmp = projectionManager.getMediaProjection(resultCode, data);
                    final VirtualDisplay virtualDisplay = mmp.createVirtualDisplay("ScreenCapture", readApp.screenWidth, readApp.screenHeight, this.getResources().getDisplayMetrics().densityDpi,
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
                    // Waits 300 ms so a frame can reach the reader before acquireLatestImage. A
                    // missing image releases everything and shares nothing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Image image = null;

                            if (DeviceUtils.canReadImage()) {
                                image = imageReader.acquireLatestImage();

                            }
                            if (image == null) {
                                releaseScreenCapture(virtualDisplay, mmp, imageReader);
                                return;
                            }
                            if (DeviceUtils.canReadImage()) {
                                int width = image.getWidth();
                                int height = image.getHeight();
                                final Image.Plane[] planes = image.getPlanes();
                                final ByteBuffer buffer = planes[0].getBuffer();
                                int pixelStride = planes[0].getPixelStride();
                                int rowStride = planes[0].getRowStride();
                                // Rows can be longer than the pixels they hold: rowPadding =
                                // rowStride - pixelStride * width. Example: width 1080,
                                // pixelStride 4 and rowStride 4352 give 32 bytes, so the bitmap is
                                // made 1080 + 8 = 1088 wide for a row-by-row copy, and the crop
                                // keeps the left 1080.
                                int rowPadding = rowStride - pixelStride * width;
                                // create bitmap
                                Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                                bmp.copyPixelsFromBuffer(buffer);
                                Bitmap shareImageBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height);
                                image.close();
                                if (shareImageBitmap != null) {
                                    // The share image is clipped to height - statusBarHeight
                                    // before conversion.
                                    ArticleStatReporter.shareMiniProgram(context, shareTitle, shareSubtitle, playUrl, liveUrl, playbackUrl, BitmapUtils.convertBitmap(BitmapUtils.clipBitmap(shareImageBitmap, height - statusBarHeight, true)), shareContent, reviewText);
                                }
                            }
                            releaseScreenCapture(virtualDisplay, mmp, imageReader);
                        }
                    }, 300);

                }
            }
        }

    }

    private Drawable backgroundDrawable;
    private int commentType;
    private String liveTitle;
    private String liveImageUrl;
    String streamUrl = "";
    private boolean isStarted = false;
    private boolean isPaid = false;
    private int currentIndex = 0;

    /**
     * Serves the `fragments` list in order: getCount() returns its size and getItem(position) returns the
     * fragment at that index, so the tab indices 0, 1 and 2 used in onClick must match that order.
     */
    private class DetailPagerAdapter extends FragmentStatePagerAdapter {
        public DetailPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    @OnClick({R.id.see_list_item_detail_back, R.id.see_list_item_detail_share
            , R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_btn_discussing
            , R.id.see_list_item_Introduction_btn_living, R.id.ll_live_order
            , R.id.see_list_item_detail_comment, R.id.see_list_item_detail_lay_user
            , R.id.alivc_error_back_small, R.id.alivc_title_back_small
            , R.id.layout_error, R.id.layout_error_live, R.id.btn_refresh_start, R.id.img_live_desc_show
            , R.id.see_list_item_detail_tv_pay, R.id.ll_live_zoom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.see_list_item_detail_back:
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;


            case R.id.see_list_item_detail_share:
                shareShow();
                break;


            // Second tab: page 1 and entry 1 of columnId. A 2 entry scrolls the live page to the
            // top and shows the order button; a 3 entry refreshes the comment page unless
            // commentType is 1.
            case R.id.see_list_item_detail_btn_living:
                discussView.setVisibility(View.GONE);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                if (!TextUtils.isEmpty(columnId)) {
                    String[] columnArray = columnId.split("\\,");
                    String currCol = columnArray[1];

                    seeListItemIntroductionBtnLiving.setSelected(false);
                    seeListItemDetailBtnLiving.setSelected(true);
                    seeListItemDetailBtnDiscussing.setSelected(false);
                    seeListItemIntroductionBtnLiving.setBackgroundDrawable(bufferDrawable);
                    seeListItemDetailBtnLiving.setBackgroundDrawable(layerDrawable);
                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(bufferDrawable);
                    seeListItemDetailBtnLiving.setTextColor(accentColor);
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));

                    if (currCol.equals("2")) {//直播
                        if (livingFragment != null) {

                            livingFragment.scrollToTop();
                        }
                    } else if (currCol.equals("3")) {//评论
                        if (commentType != 1) {
                            commentListFragment.scrollToTopAndRefresh();
                        }
                    }

                    if (currCol.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }

                break;


            // Third tab: page 2 and entry 2 of columnId, with the same rules as the second tab.
            case R.id.see_list_item_detail_btn_discussing:
                discussView.setVisibility(View.GONE);
                viewpagerDetailFragmentContent.setCurrentItem(2);
                if (!TextUtils.isEmpty(columnId)) {
                    String[] columnArray = columnId.split("\\,");
                    String currCol = columnArray[2];

                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(true);
                    seeListItemIntroductionBtnLiving.setSelected(false);
                    seeListItemDetailBtnLiving.setBackgroundDrawable(bufferDrawable);
                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(layerDrawable);
                    seeListItemIntroductionBtnLiving.setBackgroundDrawable(bufferDrawable);
                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(accentColor);
                    seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));

                    if (currCol.equals("2")) {//直播
                        if (livingFragment != null) {

                            livingFragment.scrollToTop();
                        }
                    } else if (currCol.equals("3")) {//评论
                        if (commentType != 1) {
                            commentListFragment.scrollToTopAndRefresh();
                        }
                    }

                    if (currCol.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }

                break;


            // First tab: page 0 and entry 0 of columnId, with the same rules.
            case R.id.see_list_item_Introduction_btn_living:
                discussView.setVisibility(View.GONE);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                if (!TextUtils.isEmpty(columnId)) {
                    String[] columnArray = columnId.split("\\,");
                    String currCol = columnArray[0];
                    seeListItemIntroductionBtnLiving.setSelected(true);
                    seeListItemDetailBtnLiving.setSelected(false);
                    seeListItemDetailBtnDiscussing.setSelected(false);
                    seeListItemIntroductionBtnLiving.setBackgroundDrawable(layerDrawable);
                    seeListItemDetailBtnLiving.setBackgroundDrawable(bufferDrawable);
                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(bufferDrawable);
                    seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
                    seeListItemIntroductionBtnLiving.setTextColor(accentColor);

                    if (currCol.equals("2")) {//直播
                        if (livingFragment != null) {
                            livingFragment.scrollToTop();
                        }
                    } else if (currCol.equals("3")) {//评论
                        if (commentType != 1) {
                            commentListFragment.scrollToTopAndRefresh();
                        }
                    }

                    if (currCol.equals("2")) {
                        llLiveOrder.setVisibility(View.VISIBLE);
                    } else {
                        llLiveOrder.setVisibility(View.GONE);
                    }
                }
                break;


            // The live page receives the current isDesc value.
            case R.id.ll_live_order:
                if (livingFragment != null) {
                    livingFragment.onOrderChanged(isDesc);
                }
                break;


            case R.id.see_list_item_detail_comment:
                Intent intent = new Intent();
                // Without a login, and without isOpenNotLoggedInCommitComment, the login page
                // opens. A logged-in account with uType above 0 and no mobile number goes to phone
                // binding when isMustBingPhone is "1". Otherwise the comment sheet opens.
                if (!readApp.isLogins && !context.getResources().getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    intent.setClass(this, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                } else {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())//手机号
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);//绑定手机号
                        intent.putExtras(bundle);
                        intent.setClass(this, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }

                }
                break;


            case R.id.see_list_item_detail_lay_user:
                showCommentDialog();
                break;


            // No break here: after clearing a on the control view, this case continues into the
            // title-back case.
            case R.id.alivc_error_back_small://错误退出
                if (playerView != null) {
                    playerView.getmControlView().a = false;
                }
            case R.id.alivc_title_back_small://小屏退出
                if (playerView == null) {
                    // With no player left, back leaves landscape the same way as the back key.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                    // Full screen calls V with the small mode; small mode leaves the page.
                    playerView.V(AliyunScreenMode.Small, false);
                } else if (playerView.getScreenMode() == AliyunScreenMode.Small) {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                break;

            case R.id.btn_refresh_start://刷新
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",live_refresh:111111");
                try {
                    // This button acts only off Wi-Fi. It records consent for mobile-data playback
                    // in allowMobileNetPlay, hides the prompt and redraws the header. On Wi-Fi the
                    // tap does nothing.
                    if (!NetworkUtils.isWifi(LivingListItemDetailActivity.this)) {
                        // isDataLoaded stops setHeaderInfo from asking again, and onResume reads
                        // the same app-wide consent.
                        isDataLoaded = true;
                        AppConfig.getInstance().allowMobileNetPlay = true;
                        layoutLiveRefresh.setVisibility(View.GONE);
                        setHeaderInfo(livingEvent);
                        // After consent, a player is built only for a line that is neither in
                        // playback nor paused.
                        if (!isDataLoaded2) {
                            if (!isPaused) {
                                initAliPlayer(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.layout_error://刷新数据
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + ",live_refresh:000000");
                // Retry: hide the error and refresh layouts and request the live data again.
                layoutError.setVisibility(View.GONE);
                layoutLiveRefresh.setVisibility(View.GONE);
                isErrorShown = false;
                loadLiveInfo();
                break;

            case R.id.img_live_desc_show:
                // Hide: start the fade-out (its listener hides the view), refresh the text in both
                // places and set reloadTriggered. Show: clear reloadTriggered and fade the
                // description back in.
                if (tvLiveDescription.getVisibility() == View.VISIBLE) {
                    isClickShowLiveDes = false;//隐藏直播描述
                    if (DeviceUtils.hasJellyBeanMr1()) {
                        if (isDestroyed()) return;// Activity 已销毁
                        if (fadeOutAnimation != null) {
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                        } else {// 防止空指针
                            return;//不进行下一步操作
                        }
                    } else {
                        if (fadeOutAnimation != null) {
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                        } else {
                            return;
                        }
                    }
                    tvLiveDescription.setText(contentHtml);
                    if (introductionFragment != null) {
                        introductionFragment.setHtmlContent(contentHtml);
                    }
                    img_live_desc_show.setSelected(false);
                    // reloadTriggered is a static flag on DetailLivingFragment. setHeaderInfo
                    // checks it before hiding the player area.
                    DetailLivingFragment.reloadTriggered = true;
                } else if (tvLiveDescription.getVisibility() == View.GONE) {
                    DetailLivingFragment.reloadTriggered = false;
                    isClickShowLiveDes = true;//显示直播描述
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (introductionFragment != null) {
                                introductionFragment.setHtmlContent(contentHtml);
                            }
                            tvLiveDescription.setText(contentHtml);
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                        }
                    });

                    img_live_desc_show.setSelected(true);
                }
                break;

            case R.id.see_list_item_detail_tv_pay:
                // Paying needs a login and, when isMustBingPhone is "1", a bound phone for
                // accounts with uType above 0.
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())//手机号
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Intent intent1 = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);//绑定手机号
                        intent1.putExtras(bundle);
                        intent1.setClass(context, NewRegisterActivity2.class);
                        startActivity(intent1);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        showPayDialog();
                    }
                } else {
                    Intent intent1 = new Intent(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                }
                break;

            // Second zoom path. It animates liveBottomLL's top margin between the 16:9 height and
            // half of it, while scaling player_parent_video_layout between 1 and 0.5 around its
            // top-right corner, all for 300 ms with deceleration.
            case R.id.ll_live_zoom:
                if (playOverlayView == null) {
                    playOverlayView = LayoutInflater.from(context).inflate(R.layout.aliplay_pause, null);
                }
                ImageView playVideoView = playOverlayView.findViewById(R.id.play_video);
                playOverlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Overlay tap for this path: when o0 is true, y0 gets the play icon and
                        // the overlay icon shows; otherwise X0 is called and the icon hides.
                        if (playerView.o0()) {
                            playerView.y0(R.drawable.alivc_playstate_play);
                            currentPlayState = false;
                            playVideoView.setVisibility(View.VISIBLE);
                        } else {
                            playerView.X0();
                            currentPlayState = true;
                            playVideoView.setVisibility(View.GONE);
                        }
                    }
                });
                // The player layout is shown unless the current line is in playback.
                if (currentStream == null || currentStream.liveLineStatus != 3) {
                    player_layout.setVisibility(View.VISIBLE);//设置播放视频View出现
                }
                // currentPlayState becomes true when any of q0, m0 or o0 returns true.
                if (playerView != null) {
                    if (playerView.q0()) {
                        currentPlayState = true;
                    } else if (playerView.m0()) {
                        currentPlayState = true;
                    } else if (playerView.o0()) {
                        currentPlayState = true;
                    } else {
                        currentPlayState = false;
                    }
                }

                int deviceWidth = DensityUtils.getScreenWidth(context);
                // Example: 1080 px wide gives 603 px, animated to 301 px.
                final int bottomTopPadding = deviceWidth / 16 * 9;

                if (playerMode == 0) {
                    // playerMode flips before the animation runs, so a second tap within the 300
                    // ms runs the opposite animation.
                    playerMode = 1;
                    AnimatorSet mAnimatorSet = new AnimatorSet();
                    final ValueAnimator mValueAnimator = ValueAnimator.ofInt(bottomTopPadding, (int) (bottomTopPadding * 0.5));
                    mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            String s = animation.getAnimatedValue() + "";
                            int mValue = Integer.parseInt(s);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                            params.topMargin = mValue;
                            liveBottomLL.setLayoutParams(params);

                            if (showChannelList) {
                                if (channelContainer != null && !channelListHidden) {
                                    channelContainer.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (!isChannelHidden) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                }
                            }

                            int mValueTest = Integer.valueOf(animation.getAnimatedValue() + "");
                            if (mValueTest - (int) (bottomTopPadding * 0.5) < 5) {
                                videoPlayBg.setImageBitmap(coverBitmap2);
                                videoPlayBg.setVisibility(View.GONE);
                                videoPlayFullBg.setVisibility(View.GONE);
                                videoLineBg.setVisibility(View.GONE);
                                videoLineBg.setImageBitmap(null);
                                videoLineBg.setImageBitmap(coverBitmap2);
                            }
                            // At the half value, E0 and T are called with the overlay, and the
                            // play icon shows when playback had stopped.
                            if (mValueTest <= (int) (bottomTopPadding * 0.5)) {
                                videoLineBg.setImageDrawable(context.getResources().getDrawable(R.drawable.livebg));
                                ivLiveHeader.setVisibility(View.GONE);
                                if (playerView != null) {
                                    playerView.E0(playerView.h);//移除播放按钮视图
                                    playerView.E0(playOverlayView);//移除播放按钮视图
                                    playerView.T(playOverlayView);//添加播放按钮视图

                                    if (!currentPlayState) {
                                        playVideoView.setVisibility(View.VISIBLE);
                                    } else {
                                        playVideoView.setVisibility(View.GONE);
                                    }
                                }
                                llLiveZoom.setEnabled(false);
                                player_layout.setVisibility(View.VISIBLE);//设置播放视频View出现
                                videoPlayBg.setVisibility(View.GONE);
                                if (currentPlayState) {
                                    playerView.X0();
                                }
                                int screenWidth = DensityUtils.getScreenWidth(context);
                                ViewGroup.LayoutParams liveStateTextParams = liveStateText.getLayoutParams();
                                // The message width follows the margin: 301 / 603 * 1080 is about
                                // 539 px.
                                liveStateTextParams.width = (int) ((float) mValueTest / bottomTopPadding * screenWidth);
                                liveStateText.setLayoutParams(liveStateTextParams);
                            }
                            llLiveZoom.setEnabled(true);
                            String text = mValueTest + "=================>" + (float) mValueTest / bottomTopPadding * deviceWidth;
                        }
                    });
                    // The pivot sits at the right edge and the top, so the shrink keeps the
                    // top-right corner in place.
                    player_parent_video_layout.setPivotX(deviceWidth);
                    player_parent_video_layout.setPivotY(0);
                    ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", new float[]{1f, 0.5f});
                    scaleX1.setDuration(300);
                    scaleX1.start();
                    ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", new float[]{1f, 0.5f});
                    scaleY1.setDuration(300);
                    scaleY1.start();


                    mAnimatorSet.setDuration(300);
                    mAnimatorSet.setInterpolator(new DecelerateInterpolator());
                    mAnimatorSet.play(mValueAnimator).with(scaleX1).with(scaleY1);
                    mAnimatorSet.start();
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_bottom));
                } else {
                    playerMode = 0;
                    AnimatorSet mAnimatorSet = new AnimatorSet();
                    final ValueAnimator mValueAnimator = ValueAnimator.ofInt((int) (bottomTopPadding * 0.5), bottomTopPadding);
                    mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            String s = animation.getAnimatedValue() + "";
                            int mValue = Integer.parseInt(s);
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                            params.topMargin = mValue;
                            liveBottomLL.setLayoutParams(params);

                            int Value = Integer.valueOf(animation.getAnimatedValue() + "");
                            // At the full value, the state text width returns to the screen width
                            // minus 200dp.
                            if (Value >= bottomTopPadding) {
                                ivLiveHeader.setVisibility(View.GONE);
                                if (playerView != null) {
                                    playerView.E0(playerView.h);//移除播放按钮视图
                                    // E0 and T are called with h, and E0 with the overlay, which
                                    // also loses its tap handler.
                                    playerView.T(playerView.h);//添加播放按钮视图
                                    playerView.E0(playOverlayView);//移除播放按钮视图
                                    playOverlayView.setOnClickListener(null);
                                }
                                player_layout.setVisibility(View.VISIBLE);//设置播放视频View出现
                                llLiveZoom.setEnabled(false);
                                if (currentPlayState) {
                                    playerView.X0();
                                }
                                int deviceWidth = DensityUtils.getScreenWidth(context);
                                ViewGroup.LayoutParams liveStateTextParams = liveStateText.getLayoutParams();
                                liveStateTextParams.width = deviceWidth - DensityUtils.dp2px(context, 200.0F);
                                liveStateText.setLayoutParams(liveStateTextParams);
                            }
                            llLiveZoom.setEnabled(true);
                            if (liveStreamArray.size() > 0) {
                                if (showChannelList) {
                                    if (channelContainer != null) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (showChannelList) {
                                    if (channelContainer != null && !channelListHidden) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (!isChannelHidden) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                    player_parent_video_layout.setPivotX(deviceWidth);
                    player_parent_video_layout.setPivotY(0);
                    ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleX", new float[]{0.5f, 1f});
                    scaleX1.setDuration(300);
                    scaleX1.start();
                    ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(player_parent_video_layout, "scaleY", new float[]{0.5f, 1f});
                    scaleY1.setDuration(300);
                    scaleY1.start();


                    mAnimatorSet.setDuration(300);
                    mAnimatorSet.setInterpolator(new DecelerateInterpolator());
                    mAnimatorSet.play(mValueAnimator).with(scaleX1).with(scaleY1);
                    mAnimatorSet.start();
                    tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                }
                break;
        }
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // The status bar is made transparent with dark text, and vLivingContent is pushed down by
        // the bar height when that height is known.
        ScreenUtils.setStatusBarTransparent(this);
        ScreenUtils.setDarkStatusBarText(this);
        int statusBarHeight1 = getStatusBarHeight();
        // A non-positive height leaves statusBarHeight at its last value, which is 0 at first.
        if (statusBarHeight1 > 0) {
            statusBarHeight = statusBarHeight1;
            ViewUtils.setStatusBarOffset(vLivingContent, statusBarHeight);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape enters full screen and portrait leaves it; this is the only caller of
        // setFullScreen.
        super.onConfigurationChanged(newConfig);
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 26 a translucent or floating activity may not fix its orientation, so that case
        // asks for none; every other case locks portrait. The request is made before
        // super.onCreate.
        if (Build.VERSION.SDK_INT == 26 && isWindowTranslucent()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // If a timing restart is pending for this same fileId, the named page timing resumes
            // as this page closes.
            if (StatisticsReporter.TrackState.restartPending && StatisticsReporter.TrackState.newsId == Integer.valueOf(seeLiving.fileId).intValue()) {
                StatisticsReporter.getInstance(readApp).resumeTiming("文章详情页");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With isOpenForce, one news_page_view record is uploaded with start, end and duration in
        // seconds; a start of 1000 and an end of 1060 give 60.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (analyticsPresenter == null) {
                analyticsPresenter = new ClientInfoPresenter();
            }
            String id = "0";
            if (seeLiving != null) {
                id = seeLiving.fileId;
            }
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            String format = "{\"news_id\":\"" + id +
                    "\",\"news_view_start\":\"" +
                    startTime + "\",\"news_view_duration_end\":\"" +
                    currentTimeMillis + "\",\"news_view_duration\":\"" +
                    (currentTimeMillis - startTime) +
                    "\"}";
            analyticsPresenter.upload("news_page_view", format);
        }

        EventBus.getDefault().unregister(this);
        String columnNameFilter = columnFullName;

        commitDataBackAnalysis(columnNameFilter, seeLiving.fileId + "");
        if (playerView != null) {
            playerView.onDestroy();
        }
        if (payPresenter != null) {
            payPresenter.cancelRequests();
            payPresenter = null;
        }
        if (discussPresenter != null) {
            discussPresenter.detachView();
            discussPresenter = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press in landscape only requests portrait. In portrait, a page opened with
        // isFromGeTui closes through fromGetuiFinish.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            //如果是全屏则切换到竖屏，否则退出详情
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                    fromGetuiFinish();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The order button shows while the page being scrolled is a 2 entry of columnId.
        if (!TextUtils.isEmpty(columnId)) {
            if (columnId.split("\\,")[position].equals("2")) {
                llLiveOrder.setVisibility(View.VISIBLE);
            } else {
                llLiveOrder.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        // The selected page index maps directly to the three tab buttons; pages beyond 2 change
        // nothing.
        discussView.setVisibility(View.GONE);
        if (position == 0) {
            seeListItemIntroductionBtnLiving.setSelected(true);
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(false);

            seeListItemIntroductionBtnLiving.setBackgroundDrawable(layerDrawable);
            seeListItemDetailBtnLiving.setBackgroundDrawable(bufferDrawable);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(bufferDrawable);

            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(accentColor);
        } else if (position == 1) {
            seeListItemIntroductionBtnLiving.setSelected(false);
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);

            seeListItemIntroductionBtnLiving.setBackgroundDrawable(bufferDrawable);
            seeListItemDetailBtnLiving.setBackgroundDrawable(layerDrawable);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(bufferDrawable);

            seeListItemDetailBtnLiving.setTextColor(accentColor);
            seeListItemDetailBtnDiscussing.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        } else if (position == 2) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
            seeListItemIntroductionBtnLiving.setSelected(false);

            seeListItemDetailBtnLiving.setBackgroundDrawable(bufferDrawable);
            seeListItemDetailBtnDiscussing.setBackgroundDrawable(layerDrawable);
            seeListItemIntroductionBtnLiving.setBackgroundDrawable(bufferDrawable);

            seeListItemDetailBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
            seeListItemDetailBtnDiscussing.setTextColor(accentColor);
            seeListItemIntroductionBtnLiving.setTextColor(getResources().getColor(R.color.text_color_999));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback paused here resumes in onResume, on Wi-Fi or after mobile-data consent.
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            hasLiveStarted = true;
        }
        // Page-duration tracking stops on pause and restarts in onResume with the same fields.
        StatisticsReporter.getInstance(readApp).trackPageDuration(false, seeLiving.fileId + "", colorIndex + "", columnFullName, seeLiving.title, referrerName, "");
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (hasLiveStarted) {
            hasLiveStarted = false;
            // Only a player paused by onPause restarts, and only on Wi-Fi or with mobile-data
            // consent.
            if (NetworkUtils.isWifi(context) || AppConfig.getInstance().allowMobileNetPlay) {
                if (playerView != null && !playerView.isPlaying()) {
                    playerView.start();
                }
            }
        }
        StatisticsReporter.getInstance(readApp).trackPageDuration(true, seeLiving.fileId + "", colorIndex + "", columnFullName, seeLiving.title, referrerName, "");
    }

    @Override
    public void rightMoveEvent() {
        if (isFromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }

    }


    /**
     * Called on error paths. In landscape it shows the small back button and the list in use; in
     * portrait it does nothing.
     */
    public void setBackVS() {
        if (channelListHidden) {
            alivc_error_back_small.setVisibility(View.VISIBLE);
            if (showChannelList) {
                if (channelListHidden) {
                    if (channelContainer != null)
                        channelContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (channelListHidden) {
                    if (channelRecyclerView != null)
                        channelRecyclerView.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    /**
     * Sticky main-thread subscriber and also the direct redraw entry. It stores the event in
     * livingEvent, then picks the state: flag -1 shows the error layout, flag 1 only fades the
     * description, and publish 0 shows the not-submitted text. Otherwise it resolves
     * currentStream, fills the header info and times, and takes the no-line path or the line path,
     * which may build the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setHeaderInfo(LivingResponseEvent event) {
        // Removing the sticky copy means a later registration will not replay the same event.
        EventBus.getDefault().removeStickyEvent(event);
        livingEvent = event;
        isFromFragmentRefresh = event.isFromFragmentRefresh;
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        zoomContext.setText(seeLiving.title);
        Logger.log("setHeaderInfo", isClickShowLiveDes + " : " + event.toString());
        if (event.flag == -1) {
            layoutError.setVisibility(View.VISIBLE);
            String errorStr = getResources().getString(R.string.str_not_data);
            view_error_tv.setText(errorStr);
            if (themeData55.themeGray == 1) {
                ImageUtils.applyGray(errorIv);
            }
            layoutLivingContent.setVisibility(View.GONE);
            return;
        }
        layoutError.setVisibility(View.GONE);
        layoutLivingContent.setVisibility(View.VISIBLE);

        // Flag 1 leaves everything except the description as it is.
        if (event.flag == 1) {
            if (isClickShowLiveDes) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed() && !isFinishing()) { // 检查Activity状态
                            if (fadeOutAnimation != null) {
                                tvLiveDescription.clearAnimation();
                                tvLiveDescription.startAnimation(fadeOutAnimation);
                                img_live_desc_show.setSelected(false);
                            }
                        }
                    }
                });
            }
            return;
        }

        // Not published: show the header images and the live_no_submit text in both description
        // places, then stop.
        if (event.publish == 0) {
            ivLiveHeader.setVisibility(View.VISIBLE);
            ivLiveHeader0.setVisibility(View.VISIBLE);
            ivHeaderTop.setVisibility(View.GONE);
            ivHeaderTop0.setVisibility(View.GONE);
            tvLiveDescription.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);
            if (introductionFragment != null) {
                introductionFragment.setHtmlContent(getResources().getString(R.string.live_no_submit));
            }
            tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
            return;
        }

        if (event.liveStreamArray != null) {
            try {
                // Any failure while picking the line, such as an index beyond the list or a null
                // playbackUrl for status 3, leaves currentStream null, and the no-line path runs.
                currentStream = event.liveStreamArray.get(selectedChannelIndex);
                if (currentStream.liveLineStatus == 3) {// 直播结束状态
                    if (currentStream.getPlaybackUrl().equals("")) {// 无回看地址
                        liveStateText.setText("播放错误");
                        initLiveStateClick();
                        releasePlayerView();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                currentStream = null;
            }
        } else {
            currentStream = null;
        }

        //设置其他视图数据
        headerImgUrl = event.headerImgUrl;
        LivingResponse.MainEntity.ArticleInfo articleInfo = event.articleInfo;
        if (articleInfo != null) {
            payMode = articleInfo.praiseStatus;
            // praiseStatus 1 shows the pay button and the payer row, and praiseAmount becomes the
            // pre-filled amount.
            if (payMode == 1) {
                seeListItemDetailTvPay.setVisibility(View.VISIBLE);
                seeListItemDetailLayUser.setVisibility(View.VISIBLE);
                aspectRatio = articleInfo.praiseAmount + "";
            } else {
                seeListItemDetailTvPay.setVisibility(View.GONE);
                seeListItemDetailLayUser.setVisibility(View.GONE);
            }

            joinCount = articleInfo.countClick + "";

            alertUrl = articleInfo.直播开始时间;
            // Gives the reminder handler a time only if it had none.
            if (clickHandler != null && clickHandler.alarmTime == null) {
                clickHandler.setAlarmTime(alertUrl);
            }

            seeId = articleInfo.直播结束时间;

            if (tv_join_count != null && joinCount != null && joinCount.length() > 0 && !joinCount.equalsIgnoreCase("null")) {
                tv_join_count.setText(String.format(getResources().getString(R.string.live_join_count), joinCount));
            }

            Date startDate = null;
            String startTime = null;
            if (alertUrl != null && !alertUrl.equalsIgnoreCase("null")) {
                // Times use the yyyy-MM-dd HH:mm pattern, and the text "null" counts as missing.
                startDate = DateUtils.parseDate(alertUrl, "yyyy-MM-dd HH:mm");
                if (startDate != null) {
                    startTime = DateUtils.formatDateTime(startDate);
                }
            }
            Date nowDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date seeDate = null;
            String seeTime = null;
            if (seeId != null && !seeId.equalsIgnoreCase("null")) {
                seeDate = DateUtils.parseDate(seeId, "yyyy-MM-dd HH:mm");
                if (seeDate != null) {
                    seeTime = DateUtils.formatTime(seeDate);
                }
            }
            // The top info shows only in portrait.
            if (!channelListHidden) {
                rlLiveTopInfo.setVisibility(View.VISIBLE);
            } else {
                rlLiveTopInfo.setVisibility(View.GONE);
            }
            seeListItemDetailHeader.setVisibility(View.VISIBLE);
            seeListItemDetailFooter.setVisibility(View.VISIBLE);
            flViewpagerDetailFragmentContent.setVisibility(View.VISIBLE);

            // The status text is set only when both times parse and the end is after the start.
            // Example: start 10:00 and end 12:00; now 09:30 gives live_prepare, 11:00 gives
            // live_going and 12:30 gives live_end. A now equal to the start or the end falls to
            // special_living.
            if (startDate != null && seeDate != null && seeDate.after(startDate)) {
                if (nowDate.before(startDate)) {//未开始
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                } else if (nowDate.after(startDate) && nowDate.before(seeDate)) {//直播中
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                } else if (nowDate.after(seeDate)) {//结束
                    if (currentStream != null) {// 判断是否有回看地址
                        if (!TextUtils.isEmpty(currentStream.playbackUrl)) {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        } else {
                            tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                        }
                    } else {
                        tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_end));
                    }
                } else {
                    tvLiveTopInfoStatus.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                }
                if (themeData55.themeGray == 1) {
                    tvLiveTopInfoStatus.setTextColor(getResources().getColor(R.color.one_key_grey));
                }
            }
            // Refresh events reload the payer list through the existing payPresenter.
            if (event.isRefresh) {
                payPresenter.loadPayUserList(seeLiving.fileId, commentPage + "");
            }
            // The end is appended as a time only when the start and end fall on the same day, and
            // as a date and time otherwise; a missing end leaves just the start text.
            if (tv_start_time != null && startTime != null && startTime.length() > 0 && !startTime.equalsIgnoreCase("null")) {
                int startYear = startDate.getYear();
                int startMonth = startDate.getMonth();
                int startDay = startDate.getDate();
                // 结束时间可能缺失，此时不拼接结束时间
                int endYear = seeDate != null ? seeDate.getYear() : 0;
                int endMonth = seeDate != null ? seeDate.getMonth() : 0;
                int endDay = seeDate != null ? seeDate.getDate() : 0;
                String mReturnStr = String.format(getResources().getString(R.string.live_alert_time), startTime);
                if (seeTime != null && !seeTime.equalsIgnoreCase("null")) {
                    if (startYear == endYear && startMonth == endMonth && startDay == endDay) {
                        mReturnStr += " - " + seeTime;
                    } else {
                        mReturnStr += " - " + DateUtils.formatDateTime(seeDate);
                    }
                }
                tv_start_time.setText(mReturnStr);
            }
        }

        // No playable line: the zoom button and lists are hidden, playing stops and the header
        // becomes a 3:1 banner.
        if (currentStream == null) {// 没有可用的直播线路
            llLiveZoom.setVisibility(View.GONE);
            isErrorShown = false;
            hasLiveStream = true;
            layoutLiveRefresh.setVisibility(View.GONE);
            if (channelRecyclerView != null) {
                channelRecyclerView.setVisibility(View.GONE);
            }
            if (channelContainer != null) {
                channelContainer.setVisibility(View.GONE);
            }
            if (playerView != null) {
                playerView.x0();
            }

            if (channelListHidden) {
                // Landscape: screenWidth / screenHeight is integer division, so the ratio and
                // margin factor are whole numbers, 0 when the height exceeds the width; the bottom
                // bar and footer are hidden.
                int screenWidth = DensityUtils.getScreenWidth(context);
                int screenHeight = DensityUtils.getScreenHeight(context);
                String highLightText1 = screenWidth + "<======>" + screenHeight;
                if (ratio_framelayout != null) {
                    ratio_framelayout.setRatioCusCode(screenWidth / screenHeight);
                    liveBottomLL.setVisibility(View.GONE);
                }
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                params2.topMargin = DensityUtils.getScreenWidth(context) * (screenWidth / screenHeight);
                liveBottomLL.setLayoutParams(params2);

                seeListItemDetailFooter.setVisibility(View.GONE);
            } else {
                // Portrait banner: ratio 3 and a top margin of width / 3 minus 1dp, e.g. 360 - 3 =
                // 357 px at 1080 px and density 3, with a player area of width * 0.333 = 359 px.
                if (ratio_framelayout != null) {
                    ratio_framelayout.setRatioCusCode(3.0F);
                }
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                params2.topMargin = DensityUtils.getScreenWidth(context) / 3 - DensityUtils.dip2px(context, 1.0F);
                liveBottomLL.setLayoutParams(params2);
            }
            int screenWidth = DensityUtils.getScreenWidth(context);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
            params.height = (int) (screenWidth * 0.333);
            params.width = screenWidth;
            player_parent_layout.setLayoutParams(params);
            // A half-size player goes back to mode 0, so the next zoom starts from full size.
            if (playerMode == 1) {
                tranImg.setImageDrawable(getResources().getDrawable(R.drawable.live_zoom_top));
                playerMode = 0;
            }
            String highLightText = "";
            if (tvLiveDescription != null && tvLiveDescription.getText() != null) {
                highLightText = tvLiveDescription.getText().toString();
            }
            String loadImg = event.headerImgUrl;
            // The header URL is loaded unless it is null or the text "null".
            if (loadImg != null && !loadImg.equalsIgnoreCase("null")) {
                if (context == null) {
                    context = this;
                }
                // Both header views then load the same 480 x 160 resized URL with full disk
                // caching.
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-headerImgUrl-" + event.headerImgUrl);
                // gif 图不转换为 webp
                Glide.with(context).load(loadImg + (!loadImg.endsWith(".gif") && !loadImg.endsWith(".GIF")
                                ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"
                                : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholderDrawable).into(ivLiveHeader);
                Glide.with(context).load(loadImg + (!loadImg.endsWith(".gif") && !loadImg.endsWith(".GIF")
                                ? "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0/format,webp"
                                : "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,0"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholderDrawable).into(ivLiveHeader0);
                if (themeData55.themeGray == 1) {
                    ImageUtils.applyGray(ivLiveHeader);
                    ImageUtils.applyGray(ivLiveHeader0);
                }
            }
            Date nowDate = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = null;
            if (alertUrl != null && alertUrl.length() > 0) {
                startTime = DateUtils.parseDate(alertUrl, "yyyy-MM-dd HH:mm");
            }

            // Not started yet: show the reminder layout and the description.
            if (startTime != null && nowDate.before(startTime)) {//未开始
                layout_live_notstart.setVisibility(View.VISIBLE);
                btn_startAlert.setVisibility(View.VISIBLE);
                String htmlData = event.abstractX;
                if (htmlData != null) {
                    contentHtml = htmlData;
                }
                if (contentHtml != null && !contentHtml.equalsIgnoreCase("null") && tvLiveDescription != null && contentHtml.length() > 0) {
                    tvLiveDescription.startAnimation(fadeInAnimation);
                    tvLiveDescription.setVisibility(View.VISIBLE);
                    layout_des.setVisibility(View.GONE);
                    img_live_desc_show.setSelected(true);
                    tvLiveDescription.setText(contentHtml);
                    if (introductionFragment != null) {
                        introductionFragment.setHtmlContent(contentHtml);
                    }
                }
                // The player area and both header images stay visible behind the not-started
                // layout.
                player_layout.setVisibility(View.VISIBLE);
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                ivHeaderTop.setVisibility(View.VISIBLE);
                ivHeaderTop0.setVisibility(View.GONE);
            } else {
                ivLiveHeader.setVisibility(View.VISIBLE);
                ivLiveHeader0.setVisibility(View.VISIBLE);
                layout_live_notstart.setVisibility(View.GONE);
                String htmlData = event.abstractX;
                if (htmlData != null) {
                    contentHtml = htmlData;
                }
                // No start time: the player area is hidden and the description shown, unless the
                // description was just hidden by a tap (reloadTriggered) or the text view already
                // holds text.
                if (startTime == null) {
                    if (!DetailLivingFragment.reloadTriggered && (highLightText == null || highLightText.length() <= 0)) {
                        // 隐藏播放器容器
                        player_layout.setVisibility(View.GONE);
                        if (contentHtml != null && !contentHtml.equalsIgnoreCase("null") && tvLiveDescription != null && contentHtml.length() > 0) {
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.GONE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(contentHtml);
                            if (introductionFragment != null) {
                                introductionFragment.setHtmlContent(contentHtml);
                            }
                        }
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivLiveHeader.setVisibility(View.VISIBLE);
                    ivLiveHeader0.setVisibility(View.VISIBLE);
                    layout_live_notstart.setVisibility(View.GONE);
                    // With a start time that has passed, flag 0 hides the player area and shows
                    // the description only when its text changed.
                    int liveStatus = event.flag;
                    if (liveStatus != 0) {
                        if (liveStatus == 1 && isClickShowLiveDes) {
                            // If the activity is destroyed or the animation is missing, the method
                            // returns here and skips the rest.
                            if (DeviceUtils.isNewApi()) {
                                if (isDestroyed() || fadeOutAnimation == null) {
                                    return;
                                }
                            } else if (fadeOutAnimation == null) {
                                return;
                            }
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                            img_live_desc_show.setSelected(false);
                        }
                    } else {
                        // 隐藏播放器容器
                        player_layout.setVisibility(View.GONE);
                        if (contentHtml != null && !highLightText.equals(contentHtml) && !contentHtml.equalsIgnoreCase("null")) {
                            tvLiveDescription.startAnimation(fadeInAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.GONE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(contentHtml);
                            if (introductionFragment != null) {
                                introductionFragment.setHtmlContent(contentHtml);
                            }
                        }
                        if ((contentHtml == null || contentHtml.length() <= 0) && isClickShowLiveDes) {// 直播简介为空时收起简介
                            if (DeviceUtils.isNewApi()) {
                                if (isDestroyed() || fadeOutAnimation == null) {
                                    return;
                                }
                            } else if (fadeOutAnimation == null) {
                                return;
                            }
                            tvLiveDescription.clearAnimation();
                            tvLiveDescription.startAnimation(fadeOutAnimation);
                            img_live_desc_show.setSelected(false);
                        }
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivLiveHeader0.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // A playable line: the zoom button and the 16:9 frame return.
            llLiveZoom.setVisibility(View.VISIBLE);

            if (!channelListHidden) {
                ratio_framelayout.setRatioCusCode(1.778F);
            }
            if (showChannelList) {
                if (channelContainer != null) {
                    if (!channelListHidden) {
                        channelContainer.setVisibility(View.VISIBLE);
                    }
                    channelContainer.setOnClickListener(null);
                }
            }

            // Full-height mode only: the player area and the bottom margin are reset to 16:9, e.g.
            // 603 px at 1080 px.
            if (playerMode == 0) {
                int screenWidth = DensityUtils.getScreenWidth(context);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) player_parent_layout.getLayoutParams();
                params.height = screenWidth / 16 * 9;
                params.width = screenWidth;
                player_parent_layout.setLayoutParams(params);
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) liveBottomLL.getLayoutParams();
                params2.topMargin = DensityUtils.getScreenWidth(context) / 16 * 9;
                liveBottomLL.setLayoutParams(params2);
            }

            String htmlData = event.abstractX;
            contentHtml = htmlData;
            // The description fades in only when its text differs from what is already shown.
            if (htmlData != null && !htmlData.equalsIgnoreCase("null") && tvLiveDescription != null
                    && contentHtml.length() > 0 && tvLiveDescription.getText() != null
                    && !contentHtml.equalsIgnoreCase(tvLiveDescription.getText().toString())) {
                tvLiveDescription.startAnimation(fadeInAnimation);
                tvLiveDescription.setVisibility(View.VISIBLE);
                layout_des.setVisibility(View.GONE);
                tvLiveDescription.setText(contentHtml);
                if (introductionFragment != null) {
                    introductionFragment.setHtmlContent(contentHtml);
                }
            }

            if (currentStream != null) {
                // 直播整体被暂停
                if (event.liveStream.disabled) {
                    // Whole live disabled: the player is released, the pause notice shown without
                    // a refresh button, and the method stops.
                    isShareEnabled = true;
                    if (playerView != null) {
                        playerView.x0();
                    }
                    releasePlayerView();
                    btnRefreshStart.setVisibility(View.GONE);
                    tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                    btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                    layoutLiveRefresh.setVisibility(View.VISIBLE);
                    if (player_layout.getVisibility() != View.INVISIBLE) {
                        player_layout.setVisibility(View.INVISIBLE);
                    }
                    hasStarted = true;
                    return;
                }
                // 当前线路被停用或暂停
                if (currentStream.disabled || currentStream.liveLineStatus == 4) {
                    // A disabled or paused line calls x0, shows the zoom background and the paused
                    // message, and schedules the 5 s list reset; processing then continues to the
                    // network check.
                    if (playerView != null) {
                        playerView.x0();
                    }
                    zoomBg.setVisibility(View.VISIBLE);
                    // 5秒后收起线路列表
                    hideTask = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (showChannelList) {
                                        if (channelContainer != null) {
                                            if (!channelListHidden) {
                                                channelContainer.setVisibility(View.VISIBLE);
                                            }
                                            channelContainer.setOnClickListener(null);
                                        }
                                    } else if (!channelListHidden && !isChannelHidden) {
                                        channelRecyclerView.setVisibility(View.GONE);
                                        channelRecyclerView.setOnClickListener(null);
                                    }
                                }
                            });
                            refreshTimer.cancel();
                            refreshTimer = null;
                            hideTask.cancel();
                            hideTask = null;
                        }
                    };
                    // As elsewhere, the reset is scheduled only when no timer is pending.
                    if (refreshTimer == null) {
                        refreshTimer = new Timer();
                        refreshTimer.schedule(hideTask, 5000L, 5000L);
                    }
                    liveStateText.setText("当前线路已暂停播放，请切换到其他线路观看直播");
                    initLiveStateClick();
                }
                // Off Wi-Fi without earlier consent: show the mobile-data prompt over the faded
                // header image, reset allowMobileNetPlay, and stop before any player is built.
                if (!NetworkUtils.isWifiConnected(this) && !isDataLoaded) {
                    btnRefreshStart.setVisibility(View.VISIBLE);
                    tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
                    layoutLiveRefresh.setVisibility(View.VISIBLE);
                    AppConfig.getInstance().allowMobileNetPlay = false;
                    // The prompt background is the header image resized to 480 x 270 and drawn at
                    // half opacity.
                    String pictureUrl = headerImgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,0/format,webp";
                    Glide.with(context).load(pictureUrl).centerCrop().into(imgRefreshBg);
                    if (themeData55.themeGray == 1) {
                        ImageUtils.applyGray(imgRefreshBg);
                    }
                    imgRefreshBg.setAlpha(0.5F);
                    return;
                }
                player_layout.setVisibility(View.VISIBLE);
                // lineStatus 0 and 1 show the not-started layout; 2 plays the live URL, 3 plays
                // the playback URL, and 4 sets up the list tap.
                lineStatus = currentStream.liveLineStatus;
                if (lineStatus != 0 && lineStatus != 1) {
                    if (lineStatus == 2) {//直播中
                        int viewVisibility = layoutLiveRefresh.getVisibility();
                        if (isShareEnabled && viewVisibility == View.VISIBLE) {
                            layoutLiveRefresh.setVisibility(View.GONE);
                        }
                        img_live_desc_show.setSelected(false);
                        tvLiveDescription.setVisibility(View.GONE);
                        // The live URL comes from the selected line's rtmpUrl whenever lines
                        // exist.
                        if (liveStreamArray != null && liveStreamArray.size() > 0) {
                            channelTitle = liveStreamArray.get(selectedChannelIndex).rtmpUrl;
                        }
                        layout_live_notstart.setVisibility(View.GONE);
                        if (channelTitle != null && channelTitle.length() > 0) {
                            // hasLiveStream forces one rebuild of the player for a newly available
                            // stream. Otherwise a player is built only if none exists and the
                            // event is not a fragment refresh.
                            if (hasLiveStream) {
                                if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                                    ivLiveHeader.setVisibility(View.GONE);
                                }
                                if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                                    ivLiveHeader0.setVisibility(View.GONE);
                                }
                                // Cleared before initAliPlayer, so the rebuild happens once per
                                // new stream.
                                hasLiveStream = false;
                                initAliPlayer(false);
                            }
                            if (!isFromFragmentRefresh) {
                                if (playerView == null) {
                                    initAliPlayer(false);
                                }
                                isErrorShown = true;
                            }
                        } else {
                            // Empty live URL: the old player is released, and initAliPlayer runs
                            // again.
                            releasePlayerView();
                            if (playerView == null) {
                                initAliPlayer(false);
                            }
                        }
                    } else if (lineStatus == 3) {//回看
                        int viewVisibility = layoutLiveRefresh.getVisibility();
                        if (isShareEnabled && viewVisibility == View.VISIBLE) {
                            layoutLiveRefresh.setVisibility(View.GONE);
                        }
                        img_live_desc_show.setSelected(false);
                        tvLiveDescription.setVisibility(View.GONE);

                        // Playback URL of the selected line, empty when null; an .mp4 address
                        // builds the player with isFull true.
                        channelTitle = liveStreamArray.get(selectedChannelIndex).playbackUrl == null ? "" : liveStreamArray.get(selectedChannelIndex).playbackUrl;
                        layout_live_notstart.setVisibility(View.GONE);
                        if (channelTitle != null && channelTitle.length() > 0) {
                            isErrorShown = true;
                            try {
                                if (ivLiveHeader.getVisibility() == View.VISIBLE) {
                                    ivLiveHeader.setVisibility(View.GONE);
                                }
                                if (ivLiveHeader0.getVisibility() == View.VISIBLE) {
                                    ivLiveHeader0.setVisibility(View.GONE);
                                }
                                hasLiveStream = false;
                                if (channelTitle.contains(".mp4")) {
                                    initAliPlayer(true);
                                } else {
                                    initAliPlayer(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Empty playback URL with a single line: the error is shown, and a
                            // zoom-background tap reveals the vertical list for 5 s. With several
                            // lines only the error is shown.
                            if (liveStreamArray != null && liveStreamArray.size() == 1) {
                                zoomBg.setVisibility(View.VISIBLE);
                                liveStateText.setText("播放错误");
                                initLiveStateClick();
                                releasePlayerView();
                                zoomBg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        channelRecyclerView.setVisibility(View.VISIBLE);
                                        hideTask = new TimerTask() {
                                            @Override
                                            public void run() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!isChannelHidden) {
                                                            channelRecyclerView.setVisibility(View.GONE);
                                                            channelRecyclerView.setOnClickListener(null);
                                                        }
                                                    }
                                                });
                                                refreshTimer.cancel();
                                                refreshTimer = null;
                                                hideTask.cancel();
                                                hideTask = null;
                                            }
                                        };
                                        if (refreshTimer == null) {
                                            refreshTimer = new Timer();
                                            refreshTimer.schedule(hideTask, 5000L, 5000L);
                                        }
                                    }
                                });
                            } else if (liveStreamArray != null && liveStreamArray.size() > 1) {
                                zoomBg.setVisibility(View.VISIBLE);
                                liveStateText.setText("播放错误");
                                initLiveStateClick();
                                releasePlayerView();
                            }
                        }
                    } else if (lineStatus == 4) {//线路暂停
                        // Paused line: a zoom-background tap shows the list in use (the vertical
                        // one only at full height) and resets it 5 s later.
                        zoomBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (showChannelList) {
                                    if (channelContainer != null) {
                                        channelContainer.setVisibility(View.VISIBLE);
                                    }
                                } else if (playerMode == 1) {
                                    channelRecyclerView.setVisibility(View.GONE);
                                } else {
                                    channelRecyclerView.setVisibility(View.VISIBLE);
                                }
                                hideTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (showChannelList) {
                                                    if (channelContainer != null) {
                                                        if (!channelListHidden) {
                                                            channelContainer.setVisibility(View.VISIBLE);
                                                        }
                                                        channelContainer.setOnClickListener(null);
                                                    }
                                                } else if (!channelListHidden && !isChannelHidden) {
                                                    channelRecyclerView.setVisibility(View.GONE);
                                                    channelRecyclerView.setOnClickListener(null);
                                                }
                                            }
                                        });
                                        refreshTimer.cancel();
                                        refreshTimer = null;
                                        hideTask.cancel();
                                        hideTask = null;
                                    }
                                };
                                if (refreshTimer == null) {
                                    refreshTimer = new Timer();
                                    refreshTimer.schedule(hideTask, 5000L, 5000L);
                                }
                            }
                        });
                    }
                } else {
                    layout_live_notstart.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Source setup for API 25 and lower. It builds a UrlSource for url, writes a 30 000 ms network
     * timeout and 5 retries into the player config, then calls I0 and A and sets the title text.
     * Without a player, only the UrlSource is built.
     */
    public void setPlaySources(String url, String title) {
        UrlSource uv = new UrlSource();
        uv.setUri(url);
        if(playerView!=null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerView.setPlayerConfig(playerConfig);
            uv.setTitle(title);
            playerView.I0(uv, false);
            playerView.getmControlView().A(true);
            playerView.getmControlView().setTitleTxt(title);
        }
    }

    /**
     * Single-argument variant: the same timeout and retries with an empty title, then the player
     * surface and controls are hidden, and list visibility is set as in the two-argument version.
     */
    public void setPlaySource(String url) {
        UrlSource uv = new UrlSource();
        uv.setUri(url);
        if(playerView!=null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            playerConfig.mNetworkTimeout = 30 * 1000;
            playerConfig.mNetworkRetryCount = 5;
            playerView.setPlayerConfig(playerConfig);

            uv.setTitle("");
            playerView.I0(uv, false);
        }
        // Needs a player with both a surface view and a control view before any visibility change.
        if(playerView == null || playerView.getPlayerView() == null || playerView.getmControlView() == null){
            return;
        }
        playerView.getPlayerView().setVisibility(View.GONE);
        playerView.getmControlView().s(ViewAction.HideType.Normal);
        if(!showChannelList){
            if(!isChannelHidden) {
                channelRecyclerView.setVisibility(View.GONE);
            }
            return;
        }
        if(channelContainer!=null&&!channelListHidden) {
            channelContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the startup progress bar, tinted gray or with the theme colour. Nothing
     * changes when there is no theme colour.
     */
    public void setProgressVisible(int visible) {
        if(themeData!=null){
            if(themeData.themeColor!=null){
                if(themeData.themeGray==1){
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                }else{
                    contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                }
                contentInitProgressbar.setVisibility(visible);
            }
        }
    }


    /**
     * Opens the amount dialog, pre-filled with aspectRatio rounded to 2 places (4 is
     * BigDecimal.ROUND_HALF_UP), so "5" shows as 5.00. The input filter refuses a third decimal,
     * values over 10000 and text over 10 characters, and turns a leading "." into "0.". Confirm
     * accepts 0 < amount <= 9999.99 and sends users without an account to login.
     */
    public void showPayDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.home_pay_view2, false)
                .cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View view = dialog.getCustomView();
        if (view != null) {
            ImageView iv = (ImageView) view.findViewById(R.id.pay_view_iv);
            EditText type_tv = (EditText) view.findViewById(R.id.pay_view_amount_tv2);
            final EditText amountTv = (EditText) view.findViewById(R.id.pay_view_amount_tv);
            Double pay = Double.parseDouble(aspectRatio);
            //显示2位小数
            BigDecimal data2 = new BigDecimal(pay);
            amountTv.setText(data2.setScale(2, 4) + "");
            amountTv.setFilters(new InputFilter[]{//限制输入长度和大小
                    new InputFilter() {

                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            // Returning dest.subSequence(dstart, dend) keeps the text being
                            // replaced, so the edit is dropped; returning "" drops an insertion
                            // the same way.
                            String input = source.toString();
                            String mInput = dest.toString();
                            if (TextUtils.isEmpty(input)) {
                                return "";
                            }
                            timePattern = Pattern.compile("([0-9]|\\.)*");
                            Matcher matcher = timePattern.matcher(source);
                            // The text already has a point: only digits and points are accepted,
                            // and a digit typed after it is refused once two decimals exist, so
                            // adding 5 to "12.34" is refused.
                            if (mInput.contains(".")) {
                                if (!matcher.matches()) {
                                    return "";
                                }
                                if (".".equals(source)) {
                                    return "";
                                }
                                double mMoney = Double.parseDouble(mInput + input);
                                if (mMoney > 10000) {
                                    return dest.subSequence(dstart, dend);
                                }
                                if (dest.toString() == null || dest.toString().length() <= 0) {
                                } else if (dest.toString().contains(".")) {
                                    String[] split = dest.toString().split("\\.");
                                    if (dstart <= dest.toString().indexOf(".")) {
                                        if (dend > 0) {
                                            double dataMoney = Double.parseDouble(split[0].substring(0, dend - 1) + input + split[0].substring(dend - 1, split[0].length()));
                                            if (dataMoney > 10000) {
                                                return "";
                                            }
                                        }
                                    } else {
                                        if (split.length > 1) {
                                            if (split[split.length - 1].length() >= 2)
                                                return "";
                                        }
                                    }
                                }

                                // An edit whose end lies more than 10 characters past the point is
                                // also refused.
                                int poi = mInput.indexOf(".");
                                int cha = dend - poi;
                                if (cha > 10) {
                                    return dest.subSequence(dstart, dend);
                                }
                            } else {
                                // No point yet: a "." typed into empty text becomes "0.", and a
                                // current value above 10000 refuses more input.
                                if (source.equals(".") && dest.toString().length() == 0) {
                                    return "0.";
                                }
                                if (dest.toString() == null || dest.toString().length() <= 0) {
                                } else {
                                    double dataMoney = Double.parseDouble(dest.toString());
                                    if (dataMoney > 10000) {
                                        return "";
                                    }
                                }
                                String[] split = dest.toString().split("\\.");
                                if (dstart <= dest.toString().indexOf(".")) {
                                    if (dest.toString() == null || dest.toString().length() <= 0) {

                                    } else {
                                        double dataMoney = Double.parseDouble(dest.toString());
                                        if (dataMoney > 10000) {
                                            return dest.subSequence(dstart, dend);
                                        }
                                    }
                                } else {
                                    if (split.length > 1) {
                                        if (split[split.length - 1].length() >= 2) {
                                            return "";
                                        }
                                    }
                                    // A "." inserted more than 2 characters before the end is
                                    // refused, since it would leave more than two decimals.
                                    if (source.equals(".") && dest.toString().length() - dstart > 2) {
                                        return "";
                                    }
                                }
                            }
                            // Final guard: text over 10 characters or a value above 10000 is
                            // refused, so "9999" plus "9" gives 99999 and is refused.
                            if ((mInput + input).length() > 10) {//限制输入数据
                                return dest.subSequence(dstart, dend);
                            } else {
                                double mMoney = Double.parseDouble(mInput + input);
                                if (mMoney > 10000) {
                                    return dest.subSequence(dstart, dend);
                                }
                            }
                            return dest.subSequence(dstart, dend) + input;
                        }
                    }
            });

            ImageView close_iv = (ImageView) view.findViewById(R.id.pay_view_close_iv);
            close_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            final TextView confirmTV = (TextView) view.findViewById(R.id.pay_view_sure_tv);

            confirmTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Commas are removed by splitting on "," and joining the parts, so "1,000.5"
                    // becomes "1000.5" before Double.valueOf parses it.
                    aspectRatio = amountTv.getText().toString().trim();
                    if (!StringUtils.isEmpty(aspectRatio)) {
                        if (aspectRatio.contains(",")) {//删除千分符
                            aspectRatio.replaceAll("\\,", "");
                            String[] split = aspectRatio.split("\\,");
                            String aspectRatioNo = "";
                            for (String s : split) {
                                aspectRatioNo += s;
                            }
                            aspectRatio = aspectRatioNo;
                        }
                        double amount = Double.valueOf(aspectRatio);
                        // An amount of 0 or less shows a tip, and above 9999.99 nothing happens.
                        // In range the dialog closes, and a missing account goes to login.
                        if (amount <= 0) {
                            CustomToast.show(context, context.getResources().getString(R.string.pay_no_amount_tip));
                        } else if (amount > 0 && amount <= 9999.99) {
                            dialog.dismiss();
                            if (getAccountInfo() == null) {
                                Intent login = new Intent(context, NewLoginActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                bundle.putBoolean("isRedirectLogin", true);
                                login.putExtras(bundle);
                                startActivity(login);
                                ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                            }
                        }
                    } else {
                        CustomToast.show(context, context.getResources().getString(R.string.pay_no_amount_tip));
                    }

                }
            });

            TextView cancel_tv = (TextView) view.findViewById(R.id.pay_view_cancel_tv);
            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The gray theme desaturates the icon and grays the texts; otherwise the buttons take
            // the theme colour.
            if (themeData.themeGray == 1) {
                iv.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix() {{
                    setSaturation(0);
                }}));
                amountTv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                type_tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                cancel_tv.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                confirmTV.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                cancel_tv.setTextColor(Color.parseColor(themeData.themeColor));
                confirmTV.setTextColor(Color.parseColor(themeData.themeColor));
            }
        }
        // The key listener returns false, so key handling goes on as usual.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                return false;
            }
        });


    }

    /**
     * Builds the share link and summary and shows the share dialog. The summary is contentHtml
     * without tags, and the image is sharePath, else the live page's header image, else
     * seeLiving.content. The dialog callback stores the share texts and takes a screen image:
     * through a capture request with code 221 on API 21 and up, or from the decor view's drawing
     * cache below that.
     */
    public void shareShow() {//全文分享
        // Example: base URL B and fileId 42 give B/live_detail?newsid=42_ followed by the post_sid
        // string.
        referrerName = ServerConfig.getInstance().getBaseUrl() +"/live_detail?newsid="+seeLiving.fileId+"_"+getResources().getString(R.string.post_sid);
        String text;
        if (livingFragment != null) {
            text = livingFragment.getContent2();
        } else {
            text = seeLiving.content;
        }
        String delHTMLTag = delHTMLTag(contentHtml);
        String imgUrl = "";
        if (!StringUtils.isEmpty(sharePath)) {
            imgUrl = sharePath;
        } else {
            if (livingFragment != null)
                imgUrl = livingFragment.getHeaderImgUrl();
            else
                imgUrl = seeLiving.content;
        }
        // The dialog and its callback are built once, so later taps reuse the first title, summary
        // and image.
        if (shareAlertDialog == null) {
            NewShareAlertDialog newShareDialog = new NewShareAlertDialog(context, columnFullName,this,seeLiving.title, delHTMLTag, "0", "10",
                    seeLiving.fileId, seeLiving.linkID, imgUrl, null,referrerName,
                    new ShareCallback() {
                @Override
                public void shareMiniProgram(String shareTitle, String shareSubtitle, String playUrl, String liveUrl, String
                        playbackUrl, String shareContent, String reviewText) {
                    LivingListItemDetailActivity.this.shareTitle = shareTitle;
                    LivingListItemDetailActivity.this.shareSubtitle = shareSubtitle;
                    LivingListItemDetailActivity.this.playUrl = playUrl;
                    LivingListItemDetailActivity.this.liveUrl = liveUrl;
                    LivingListItemDetailActivity.this.playbackUrl = playbackUrl;
                    LivingListItemDetailActivity.this.shareContent = shareContent;
                    LivingListItemDetailActivity.this.reviewText = reviewText;
                    // API 21 and up take the image through a capture permission request, and the
                    // answer arrives in onActivityResult.
                    if(Build.VERSION.SDK_INT >= 21){
                        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        startActivityForResult(projectionManager.createScreenCaptureIntent(), 221);
                    }else {
                        // Older APIs first release any previous capture, then copy the decor
                        // view's drawing cache.
                        distroyWxBitmap(new EventMessages.SuccessMessageEvent(false, ""));
                        int widthPixels = getWindow().getDecorView().getRootView().getWidth();
                        int heightPixels = getWindow().getDecorView().getRootView().getHeight();
                        coverBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
                        // 获取根视图并截屏
                        cacheView = getWindow().getDecorView().getRootView();
                        cacheView.setDrawingCacheEnabled(true);
                        cacheView.buildDrawingCache();
                        // coverBitmap is replaced by the drawing cache, which distroyWxBitmap
                        // later recycles.
                        coverBitmap = cacheView.getDrawingCache();
                        ArticleStatReporter.shareMiniProgram(context, LivingListItemDetailActivity.this.shareTitle,
                                LivingListItemDetailActivity.this.shareSubtitle,
                                LivingListItemDetailActivity.this.playUrl, LivingListItemDetailActivity.this.liveUrl,
                                LivingListItemDetailActivity.this.playbackUrl,
                                coverBitmap, LivingListItemDetailActivity.this.shareContent,
                                LivingListItemDetailActivity.this.reviewText);
                    }
                }
            });
            shareAlertDialog = newShareDialog;
            newShareDialog.setShowPoster(context.getResources().getBoolean(R.bool.isShowNewsPoster));
            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }
    }


    /**
     * Any load error swaps the content for the error layout, and a tap on that layout retries
     * through loadLiveInfo.
     */
    @Override
    public void showError(String s) {
        Logger.info("living", "showError"+s);
        layoutLivingContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the order flag, clears the button text, and shows ic_live_order for 0 or the
     * flashbook icon for any other value.
     */
    public void updateLiveOrderInfo(int isDesc) {
        this.isDesc = isDesc;
        tvLiveOrder.setText("");
        if (isDesc == 0) {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order));

        } else {
            imgLiveOrder.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_order_flashbook));

        }
        tvLiveOrder.setTextColor(BitmapUtils.blendColor(getResources().getColor(R.color.text_color_999), accentColor, accentColor, accentColor));
    }

    /* 选择频道 */

    Pattern pattern;
    //直播预约
    public void setPlaySource(String url, String title) {
        // Source setup for API 26 and up: a 30 000 ms timeout, 5 retries and the title shown in
        // the control bar. Then the player surface and controls are hidden until onPrepared shows
        // the surface again, and the list in use returns to its resting state.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (playerView != null) {
            PlayerConfig playerConfig = playerView.getPlayerConfig();
            //设置http请求超时时间
            playerConfig.mNetworkTimeout = 30000;
            //设置http请求超时重试次数
            playerConfig.mNetworkRetryCount = 5;
            playerView.setPlayerConfig(playerConfig);
            urlSource.setTitle(title);
            playerView.setUrlSource(urlSource, false);
            playerView.getmControlView().setTitleBarVisible(true);
            playerView.getmControlView().setTitleTxt(title);
        }
        if (playerView != null && playerView.getPlayerView() != null && playerView.getmControlView() != null) {
            playerView.getPlayerView().setVisibility(View.GONE);
            playerView.getmControlView().hide(ViewAction.HideType.Normal);
            if (showChannelList) {
                if (channelContainer != null&&!channelListHidden) {
                    channelContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (!isChannelHidden)
                    channelRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.living_list_item_detail_activity_land;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * A left swipe does nothing on this page.
     */
    @Override
    public void leftMoveEvent() {

    }

    /**
     * The view interface's loading and network callbacks are left empty; failures show through
     * showError.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * Reminder toggle for the start-alert button. The alarm time is parsed as yyyy-MM-dd HH:mm,
     * and a tap without a time shows special_alert_start_no and stops. Otherwise a reminder is
     * scheduled and the button turns gray; if one already exists, it is deleted from ReminderStore
     * and cancelled, and the button returns to the accent colour.
     */
    public class ActivityClickListener implements View.OnClickListener {

        public Date alarmTime;
        TextView alertText;
        String fileId;
        String linkId;
        String title;
        public ActivityClickListener(TextView textView, String alarmTime, String fileId, String linkId,String title) {
            this.alertText = textView;
            this.alarmTime = DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm");
            this.fileId = fileId;
            this.linkId = linkId;
            this.title=title;
        }

        /**
         * Called by setHeaderInfo when the handler was created before the start time was known.
         */
        public void setAlarmTime(String alarmTime) {
            this.alarmTime = DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm");
        }


        @Override
        public void onClick(View view) {
            ReminderBean reminderBean = new ReminderBean();
            reminderBean.setFileId(Integer.valueOf(fileId));
            reminderBean.setLinkID(Integer.valueOf(linkId));
            reminderBean.setTitle(title);
            if (alarmTime != null) {
                reminderBean.setAlarm(alarmTime.getTime());
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_alert_start_no));
                return;
            }

            // 未设置提醒则添加，已设置则取消
            if (!ReminderManager.isReminderSet(context, Integer.valueOf(seeLiving.fileId))) {
                ReminderManager.schedule(context, reminderBean);
                alertText.setText(getResources().getString(R.string.live_started_alert));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.live_started_alert));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(context.getResources().getColor(R.color.text_color_999));
                gradientDrawable.setCornerRadius(36);
                btn_startAlert.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, gradientDrawable, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));
            } else {
                ReminderStore.getInstance().delete(reminderBean);
                ReminderManager.cancelReminder(context, reminderBean);
                alertText.setText(getResources().getString(R.string.live_start_alert));
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.special_cancle_alert));

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(accentColor);
                gradientDrawable.setCornerRadius(36);
                btn_startAlert.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, gradientDrawable, getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray), getResources().getDrawable(R.drawable.shape_live_alert_gray)));

            }
        }
    }

}
