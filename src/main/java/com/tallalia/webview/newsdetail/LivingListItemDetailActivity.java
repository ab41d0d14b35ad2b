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

/**
 * Live item detail screen. The activity itself receives view clicks, pager events, pay callbacks
 * and LivingView updates, so each of those interfaces is handled in this class.
 */
public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener, PayCallback,LivingView{

	public boolean currentPlayState;

	AliyunVodPlayerView playerView;
	/**
	 * ButterKnife fills these fields only when the view is bound, so each one is null before
	 * binding. It also needs them to be non-private.
	 */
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
	 * This is static, so every instance of this screen shares the value, and it outlives any
	 * single activity within the process.
	 */
	public static boolean isClickShowLiveDes = true;
	@BindView(R.id.zoom_context)
	TextView zoomContext;
	@BindView(R.id.zoom_bg)
	View zoomBg;
	@BindView(R.id.bottom_img_layout)
	LinearLayout bottomImgLayout;

	/**
	 * This list backs LivingPagerAdapter. Its order is the page order and its size is the page
	 * count.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();
	public String columnFullName;
	private Drawable placeholderDrawable;
	Pattern timePattern;

	String columnId;
	String channelId;
	private int statusBarHeight;
	private int accentColor;
	private LayerDrawable layerDrawable;
	private LayerDrawable bufferDrawable;


	boolean showChannelList=true;
	boolean isLoading = false;
	boolean isOrdered = false;
	boolean isPaused = false;
	boolean isDataLoaded2 = false;
	int liveFlag;
	String channelTitle = "";
	private boolean hasLiveStarted = false;

	private LivingPagerAdapter pagerAdapter;
	private DetailLivingFragment livingFragment;
	private CommentListFragment commentListFragment;
	IntroductionFragment introductionFragment;
	AlphaAnimation enterAlphaAnimation;
	AlphaAnimation exitAlphaAnimation;
	private boolean isControlVisible = false;
	public boolean mControlBarCanShow = false;
	private boolean isFullScreen = false;
	private boolean isErrorShown = false;

	private String headerImgUrl;
	private String contentHtml = "";
	private boolean hasLoaded = false;
	private boolean isFromGetui = false;
	private boolean isFromFragmentRefresh;

	public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray = new ArrayList<>();
	LivingResponse.MainEntity.liveStreamArray currentLiveStream;
	private boolean isCommentEnabled = true;
	private LivingResponse livingResponse;
	private SeeLiving seeLiving;
	LivingResponseEvent livingEvent = null;
	private boolean isDataLoaded = false;
	/**
	 * The ratio is held as text, so any use has to parse it as a decimal number first.
	 */
	private String aspectRatio = "0.66";
	private String defaultRewardText = "觉得不错，赞赏一下~！";
	
	
	private boolean commentPanelAllowed = true;
	private int commentPage = 0;
	private ArticlePayUserListPresenter payPresenter = null;
	private ArrayList<PayCommentBean.ListBean> payCommentList = new ArrayList<>();
	private String referrerName;
	private String seeId;
	private String channelGroupId="";
	private LivingPresenter discussPresenter;
	public int isDesc = 0;
	/**
	 * The cast runs while the instance is being constructed, before onCreate. It throws
	 * ClassCastException if the application context is not a ThemeData.
	 */
	private ThemeData themeData55 = (ThemeData)ReaderApplication.applicationContext;

	private int liveShowOrder = 0;
	private MediaProjectionManager projectionManager;
	private Bitmap coverBitmap;
	Bitmap coverBitmap2;
	private Bundle argsBundle;

	private int discussClosed;
	ClientInfoPresenter analyticsPresenter;

	private int collectNum;
	boolean channelListHidden =false;

	ChannelAdapter channelAdapter;
	ChannelBottomAdapter bottomChannelAdapter;
	View rootContentView;
	private String sharePath;
	private String shareTitle;
	private String shareSubtitle;
	private String shareContent;
	private int commentNum;
	private View playOverlayView;
	private ActivityClickListener clickHandler;

	private String playUrl;
	private String alertUrl;
	private String liveUrl;
	private String playbackUrl;
	private String joinCount;
	private String introductionText;

	boolean firstLoading=true;
	boolean isChannelHidden=false;

	Timer refreshTimer ;
	TimerTask hideTask;

	int selectedChannelIndex = 0;
	private boolean hasLiveStream =false;
	private boolean isShareEnabled =false;
	private int lineStatus;
	boolean isNightMode = false;

	private boolean hasEnterRoom;

	int currentLineIndex = 0;

	/**
	 * This can be called more than once. Once playerView is null, later calls do nothing, so
	 * anything that needs the player again must create a new one.
	 */
	final void releasePlayerView() {
		// The null check reads a local copy, but the steps below read the field. They rely on
		// nothing clearing playerView partway through.
		AliyunVodPlayerView view = playerView;
		if (view != null) {
			view.f.getHolder().setFormat(PixelFormat.RGB_888);
			playerView.f.setBackgroundColor(Color.parseColor("#000000"));
			playerView.t0();
			// This removes every child of player_layout, not only the player, and it does not
			// request a new layout pass.
			player_layout.removeAllViewsInLayout();
			// The field is cleared only after its views have left the layout, so the null check
			// above always guards the complete teardown.
			playerView = null;
		}
	}

	/**
	 * The adapter keeps no list of its own. It reads the activity's fragments list on every call,
	 * so pages always follow that list.
	 */
	private class LivingPagerAdapter extends FragmentStatePagerAdapter {
		public LivingPagerAdapter(androidx.fragment.app.FragmentManager fm) {
			super(fm);
		}

		/**
		 * Position must be between 0 and fragments.size() - 1. Anything outside that range throws
		 * IndexOutOfBoundsException.
		 */
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		/**
		 * This returns the list's current size, so an empty fragments list gives zero pages.
		 */
		@Override
		public int getCount() {
			return fragments.size();
		}
	}

}
