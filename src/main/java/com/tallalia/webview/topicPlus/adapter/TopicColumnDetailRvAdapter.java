/*
 * Binds a list of topic discussion posts into RecyclerView rows. Each row shows the author, date,
 * collapsible text and a pinned badge, then pictures (one sized image or a three-column grid) or a
 * video cover with a play button, then praise and comment counts. Row taps open the discussion
 * detail screen and picture taps open the image viewer. The praise area is handed to
 * PraiseClickListener, which uses this adapter's context, themeColor, themeData, praiseStore,
 * praiseListener, getPraiseUrl and buildPraiseParams. An inline player can be attached to
 * currentHolder, and releasePlayer tears it down.
 */
package com.tallalia.webview.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activity.VideoAliPlayerViewActivity;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.AspectRatioUtil;
import com.tallalia.webview.common.PraiseListener;
import uk.co.senab.photoview.PhotoView;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.provider.PraiseStore;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.topicPlus.bean.TopicDetailMainInfoResponse;
import com.tallalia.webview.topicPlus.bean.TopicImageBean;
import com.tallalia.webview.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussImageShowActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.DrawableItemDecoration;
import com.tallalia.webview.widget.MoreTextView;
import com.tallalia.webview.widget.MyRecycelView;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.tallalia.webview.widget.t.TimerMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 话题专栏详情
 */
public class TopicColumnDetailRvAdapter extends RecyclerView.Adapter<TopicColumnDetailRvAdapter.ViewHolder> {
	/**
	 * Backing list. getItemCount and onBindViewHolder index it by adapter position directly, while
	 * ViewHolder.onClick first subtracts a header offset. The constructor stores the caller's list
	 * itself, so changes the caller makes appear here once the adapter is notified.
	 */
	public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;
	Context context;
	private TopicDetailMainInfoResponse topicInfo;
	/**
	 * Application context cast to ThemeData. themeGray 1 selects grey styling, 0 uses the
	 * configured themeColor string, and any other value uses the bundled theme colour.
	 */
	ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	/**
	 * Set once in the constructor from themeData, then reused for names, the pinned badge, counts
	 * and icon tints; the praise listener classes read it as well.
	 */
	int themeColor;
	private int contentWidth;
	/**
	 * Local record of praised discussion ids. PraiseClickListener saves the new count,
	 * PraiseRequestCallback deletes it on failure, and onBindViewHolder treats a stored count
	 * above zero as already praised.
	 */
	PraiseStore praiseStore;
	/**
	 * Receives the server reply of a successful praise request through PraiseRequestCallback, but
	 * only when the reply is not empty.
	 */
	PraiseListener praiseListener;
	private Activity activity;
	/**
	 * The inline player and the row holding it. attachPlayerView puts the player into
	 * currentHolder.player_layout, and releasePlayer releases the player and clears both
	 * references.
	 */
	private AliyunVodPlayerView vodPlayerView;
	private ViewHolder currentHolder;

	private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

	@Override
	public TopicColumnDetailRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every row uses the same layout, so viewType is ignored; attachToRoot is false because
		// RecyclerView adds the row view itself.
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item, parent, false));
	}

	/**
	 * Placeholders for four picture ratios, chosen in the constructor.
	 */
	private Drawable placeholder54;
	private Drawable placeholder21;
	private Drawable placeholder11;
	private Drawable placeholder32;

	private String columnName;
	 /**
	  * When true, a row tap passes the whole entity to the detail screen; otherwise only the
	  * isFromTopicDetail flag is sent.
	  */
	 boolean serializeEntity;
	/**
	 * Header offset used only by ViewHolder.onClick: 0 makes it subtract 1 from the adapter
	 * position, and any other value makes it subtract 2.
	 */
	int headerCount = 1;
	public TopicColumnDetailRvAdapter(Activity activity, Context context, PraiseListener praiseListener, TopicDetailMainInfoResponse topicInfo, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, String columnName,int headerCount) {
		this.headerCount = headerCount;
		this.activity = activity;
		this.context = context;
		this.praiseListener = praiseListener;
		this.topicInfo = topicInfo;
		this.columnName = columnName;
		this.discussList = discussList;
		praiseStore = new PraiseStore(context);
		// The context must be an Activity, because the display size is read through its
		// WindowManager; a plain application context would throw ClassCastException here.
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// contentWidth ends as the display width in pixels less DensityUtils.dp2px(context, 42).
		contentWidth = size.x;
		contentWidth = contentWidth - DensityUtils.dp2px(context, 42);
		Logger.d("displayWithPx", "displayWithPx:" + contentWidth);

		// The same test is repeated for each of the four placeholders. A downloaded file is used
		// only when themeData names a placeholder image and the file exists; otherwise the bundled
		// drawable is used.
		if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md54.png").exists()) {
			placeholder54 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md54.png"));
		} else {
			placeholder54 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image54);
		}
		if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md21.png").exists()) {
			placeholder21 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md21.png"));
		} else {
			placeholder21 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21);
		}
		if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md11.png").exists()) {
			placeholder11 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md11.png"));
		} else {
			placeholder11 = context.getResources().getDrawable(R.drawable.holder_big_11);
		}
		if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md32.png").exists()) {
			placeholder32 = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.imageDir + "/bitmap_md32.png"));
		} else {
			placeholder32 = context.getResources().getDrawable(R.drawable.ic_topic_discuss_image32);
		}

		// With themeGray 0, themeData.themeColor must be a string that Color.parseColor accepts,
		// or construction throws IllegalArgumentException.
		if (themeData.themeGray == 1) {
			themeColor = context.getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0) {
			themeColor = Color.parseColor(themeData.themeColor);
		} else {
			themeColor = context.getResources().getColor(R.color.theme_color);
		}
	}

	/**
	 * Same as the main constructor, plus the serializeEntity choice applied when a row is tapped.
	 */
	public TopicColumnDetailRvAdapter(Activity activity, Context context, PraiseListener praiseListener, TopicDetailMainInfoResponse topicInfo, ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList, String columnName, boolean serializeEntity, int headerCount) {
		this(activity, context, praiseListener, topicInfo, discussList, columnName, headerCount);
		this.serializeEntity = serializeEntity;
	}

	/**
	 * 通过Drawable对象获取Bitmap对象
	 * @param drawable
	 * @return
	 */
	Bitmap drawableToBitmap(Drawable drawable){
		// Returns null for drawable types other than BitmapDrawable and NinePatchDrawable, and
		// when drawing throws. Both Glide callbacks then fall back to the drawable's intrinsic
		// size.
		Bitmap bitmap = null;   //图片背景的Bitmap对象
		try {
//       关键是下面一个判断，主要是为了获取他们真正的格式
			if (drawable instanceof BitmapDrawable) {  //如果是这个格式的图片
				// The drawable's own bitmap is returned directly; no new bitmap is drawn.
				BitmapDrawable bd = (BitmapDrawable) drawable;
				return bd.getBitmap();
			} else if (drawable instanceof NinePatchDrawable){  //如果是这个格式的图片
				// A nine-patch is drawn at its intrinsic size into a new bitmap. An opaque
				// drawable gets RGB_565, and anything with transparency gets ARGB_8888.
				bitmap = Bitmap.createBitmap(
						drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight(),
						drawable.getOpacity() != PixelFormat.OPAQUE
								? Bitmap.Config.ARGB_8888
								: Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0,
						drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				drawable.draw(canvas);
				return bitmap;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sizes the single-image view from the picture's aspect ratio r = width / height, against
	 * standardWidth = (screen width − dp2px(154) − 12) × 0.72. If r is at most 1, the height stays
	 * standardWidth and the width scales. If r is from 1 to 3, the width stays standardWidth and
	 * the height scales. If r is above 3, the full reduced width is used, with a third of it as
	 * the height.
	 */
	private TopicImageBean computeImageBean(Context context, float bitmapHeight, float bitmapWidth) {
		int defaultBitmapWidth = DensityUtils.dp2px(context, 77 * 2);
		int windowWidthPix = ScreenUtils.getScreenWidth(context);
		ScreenUtils.getScreenHeight(context);
		int windowWidth = windowWidthPix - defaultBitmapWidth;
		// Example: a 1080px screen with 462px taken off gives windowWidth 618 and standardWidth
		// 606 × 0.72 = 436.32.
		float standardWidth = (float) ((windowWidth - 12) * (0.72));

		TopicImageBean imageBean = new TopicImageBean();
		// A zero height with a positive width gives Infinity and lands in the r > 3 branch. Zero
		// over zero gives NaN, which matches no branch, so no size is set.
		float standardRadio = bitmapWidth / bitmapHeight;

		// Reached only for a negative width or height; the view becomes a third of standardWidth
		// wide and standardWidth tall.
		if (standardRadio < 0f) {
			imageBean.setImageWidth(standardWidth / 3f);
			imageBean.setImageHeight(standardWidth);
		} else if (0f <= standardRadio && standardRadio <= 1f) {
			imageBean.setImageWidth(standardWidth * standardRadio);
			imageBean.setImageHeight(standardWidth);
		} else if (1f <= standardRadio && standardRadio <= 3f) {
			imageBean.setImageWidth(standardWidth);
			imageBean.setImageHeight(standardWidth / standardRadio);
		} else if (3f < standardRadio) {
			imageBean.setImageWidth(windowWidth);
			imageBean.setImageHeight((windowWidth - 12) / 3);
		}
		return imageBean;
	}

	/**
	 * Row holder whose fields the binding class fills through ButterKnife.bind. The whole row is
	 * its own click listener, which opens the discussion detail screen.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		@BindView(R.id.topic_item_tv_top)
		TextView topic_item_tv_top;//置顶
		@BindView(R.id.img_news_item_big_riv_image)
		ImageView img_news_item_big_riv_image;//图片
		@BindView(R.id.rfl_news_item_big_image)
		RatioFrameLayout rflNewsItemBigImage;//图片布局
		@BindView(R.id.ll_videoplayer)
		LinearLayout llVideoplayer;//视频播放布局
		@BindView(R.id.small_player_layout)
		RelativeLayout small_player_layout;//小的播放布局
		@BindView(R.id.player_layout)
		RelativeLayout player_layout;//播放器布局
		@BindView(R.id.video_top_layout)
		RelativeLayout video_top_layout;
		@BindView(R.id.controller_stop_play2)
		ImageButton controller_stop_play2;//播放按钮
		@BindView(R.id.videoplayer_title) //标题
		TypefaceTextView videoplayer_title;
		@BindView(R.id.bottom_progress_bar2)
		SeekBar bottom_progress_bar2;

		@BindView(R.id.img_topic_discuss_face)
		CircleImageView imgTopicDiscussFace;
		@BindView(R.id.tv_topic_discuss_name)
		TextView tvTopicDicussName; // 用户名字
		@BindView(R.id.tv_topic_discuss_date)
		TextView tvTopicDiscussDate; // 时间
		@BindView(R.id.tv_topic_discuss_content)
		MoreTextView tvTopicDiscussContent; // 内容

		@BindView(R.id.view_topic_discuss_bottom_line)
		View viewAskbarPlusLine; // 分割线

		@BindView(R.id.ll_topic_discuss_great)
		LinearLayout llTopicDiscussGreat ;// 赞View

		@BindView(R.id.tv_topic_discuss_great_count)
		TextView tvTopicDiscussGreatCount; // 赞数
		@BindView(R.id.tv_topic_discuss_dianzan_1)
		TextView tvTopicDiscussDianzan1; // 加赞动画
		@BindView(R.id.img_topic_discuss_great_image)
		ImageView imgTopicDiscussGreatImage; // 赞图标
		@BindView(R.id.img_topic_discuss_cancel_image)
		ImageView imgTopicDiscussCancelImage; // 已赞图标

		@BindView(R.id.tv_topic_discuss_comment_count)
		TextView tvTopicDiscussCommentCount; // 评论数
		@BindView(R.id.img_topic_discuss_comment_image)
		ImageView imgTopicDiscussCommentImage;

		@BindView(R.id.rv_topic_discuss_image)
		MyRecycelView rvTopicDiscussImage;

		@BindView(R.id.ll_topic_discuss_images)
		LinearLayout llTopicDiscussImages;
		@BindView(R.id.img_topic_discuss_one_pic)
		ImageView imgTopicDiscussOnePic;

		@BindView(R.id.ll_topic_discuss_two)
		LinearLayout llTopicDiscussTwo;
		@BindView(R.id.img_topic_discuss_tow_1_pic)
		ImageView imgTopicDiscussTow1Pic;
		@BindView(R.id.img_topic_discuss_tow_2_pic)
		ImageView imgTopicDiscussTow2Pic;

		@BindView(R.id.ll_topic_discuss_three)
		LinearLayout llTopicDiscussThree;
		@BindView(R.id.img_topic_discuss_three_1_pic)
		PhotoView imgTopicDiscussThree1Pic;
		@BindView(R.id.img_topic_discuss_three_2_pic)
		PhotoView imgTopicDiscussThree2Pic;
		@BindView(R.id.img_topic_discuss_three_3_pic)
		PhotoView imgTopicDiscussThree3Pic;

		@BindView(R.id.tv_topic_content_more)
		TypefaceTextViewInCircle tvTopicContentMore;
		@BindView(R.id.expandable_text_more)
		TypefaceTextViewInCircle expandable_text_more;

		public ViewHolder(View view) {
			super(view);
			// Must run before any field is read: it assigns every @BindView field, or throws if a
			// required view is missing from the layout.
			ButterKnife.bind(this, view);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			int position;
			// Turns the adapter position into a discussList index by removing header rows. Adapter
			// position 5 becomes index 3 with headerCount 1, and index 4 with headerCount 0.
			if(headerCount == 0){
				position = getAdapterPosition() - 1;
			}else{
				position = getAdapterPosition() - 2;
			}

			// A negative index means the tap landed on a header position, so nothing is opened.
			if (position < 0 || position > discussList.size()) {
				return;
			}
			// Tears down any inline player before the detail screen opens, so its playback and
			// views are released first.
			releasePlayer();
			TopicDetailDiscussListResponse.ListEntity listModel = discussList.get(position);
			Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
			Bundle bundle = new Bundle();
			// topicInfo must be set, either by the constructor or by setTopicInfo. Its title is
			// sent as both topicTitle and newsTitle.
			bundle.putString("topicTitle", topicInfo.getTitle());
			bundle.putString("topicID", topicInfo.getTopicID() + "");
			bundle.putInt("discussID", listModel.getDiscussID());
			bundle.putString("newsTitle", topicInfo.getTitle());
			bundle.putString("columnFullName", columnName);
			if (serializeEntity) {
				bundle.putSerializable("topicEntity", listModel);
			} else{
				bundle.putBoolean("isFromTopicDetail",true);
			}

			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}

	/**
	 * Puts the row back in its cover state: small layout and title bar shown, player area and
	 * progress bar hidden. It then releases the player and clears both references. It does nothing
	 * when no row holds the player, so a second call has no effect.
	 */
	public void releasePlayer() {
		if (currentHolder != null){
			currentHolder.small_player_layout.setVisibility(View.VISIBLE);
			currentHolder.player_layout.setVisibility(View.GONE);
			currentHolder.bottom_progress_bar2.setVisibility(View.GONE);
			currentHolder.video_top_layout.setVisibility(View.VISIBLE);
			if (vodPlayerView != null) {
				// On API levels above 25, the player's own view is hidden before release.
				if (Build.VERSION.SDK_INT > 25) {
					if (vodPlayerView.getPlayerView() != null) {
						vodPlayerView.getPlayerView().setVisibility(View.GONE);
					}
				}
				vodPlayerView.release();
				vodPlayerView = null;
			}
			currentHolder = null;
		}

	}

	/**
	 * Null when no player is attached or after releasePlayer.
	 */
	public AliyunVodPlayerView getPlayerView() {
		return vodPlayerView;
	}


	/**
	 * currentHolder must already point at a row, because its player_layout is used directly. A
	 * null argument is ignored and leaves the current player in place. Existing children of
	 * player_layout are removed first, so only this player is shown.
	 */
	public void attachPlayerView(AliyunVodPlayerView vodPlayerView) {
		if (vodPlayerView != null){
			this.vodPlayerView = vodPlayerView;
			currentHolder.player_layout.removeAllViews();
			currentHolder.player_layout.addView(this.vodPlayerView);
		}
	}
	/**
	 * Row taps read topicInfo when they happen, so the next tap sends the new title and id without
	 * rebinding.
	 */
	public void setTopicInfo(TopicDetailMainInfoResponse topicInfo) {
		this.topicInfo = topicInfo;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// The position indexes discussList directly; a null entry leaves the recycled row showing
		// whatever it showed before.
		final TopicDetailDiscussListResponse.ListEntity topicEntity = discussList.get(position);
		if (topicEntity != null) {
			// A new array on every bind, so no collapse state passes from one bind to the next
			// through it.
			final SparseBooleanArray collapsedStatus = new SparseBooleanArray();

			holder.tvTopicDiscussContent.setVisibility(View.VISIBLE);
			//设置人名等
			holder.tvTopicDicussName.setText(topicEntity.getNickName());
			if(themeData.themeGray == 1){
				holder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
				holder.expandable_text_more.setTextColor(context.getResources().getColor(R.color.one_key_grey));
			}else{
				holder.tvTopicDicussName.setTextColor(themeColor);
				holder.expandable_text_more.setTextColor(themeColor);
			}
			//获取图片数量
			int picCount = 0;
			// picCount stays 0 when there are no attachments or no pictures.
			if (topicEntity.getAttUrls() != null && topicEntity.getAttUrls().getPics() != null && topicEntity.getAttUrls().getPics().size() > 0) {
				picCount = topicEntity.getAttUrls().getPics().size();
			}

			//是否被置顶
			int isTop =  topicEntity.getIsTop();
			final String content = topicEntity.getContent();

			// Any non-zero isTop shows the pinned badge: a transparent rounded rectangle with 10dp
			// corners and a 1dp border in themeColor.
			if (isTop == 0) {
				holder.topic_item_tv_top.setVisibility(View.GONE);
			} else {
				float mRadius = DensityUtils.dp2px(ReaderApplication.getInstace(), (float) 10);//圆角半径
				float[] radius = new float[]{mRadius,mRadius,mRadius,mRadius,mRadius,mRadius,mRadius,mRadius};
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadii(radius);
				//内部颜色
				gd.setColor(Color.TRANSPARENT);
				//设置边框的颜色和宽度
				gd.setStroke(DensityUtils.dp2px(ReaderApplication.getInstace(), (float) 1), themeColor);
				holder.topic_item_tv_top.setBackground(gd);
				//内部字体
				holder.topic_item_tv_top.setTextColor(themeColor);
				holder.topic_item_tv_top.setVisibility(View.VISIBLE);
			}
			//设置主要内容
			holder.tvTopicDiscussContent.setContentText(content, collapsedStatus, position, picCount > 3 ? 1 : 0);
			// Rows with pictures collapse to 2 lines and text-only rows to 4; more than three
			// pictures passes 1 as the last setContentText argument.
			holder.tvTopicDiscussContent.setMaxCollapsedLines(picCount > 0 ? 2 : 4);
			holder.tvTopicDiscussContent.setOnTextMoreVister(new MoreTextView.OnTextMoreListener() {
				@Override
				public void onTextMore(int positionListener) {
					// -1 shows the separate more label only when there are over three pictures, 1
					// always shows it, and any other value changes nothing.
					if (positionListener == -1){
						int picCount = 0;
						//获取图片数量
						if (topicEntity.getAttUrls() != null && topicEntity.getAttUrls().getPics() != null && topicEntity.getAttUrls().getPics().size() > 0) {
							picCount = topicEntity.getAttUrls().getPics().size();
						}
						holder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE: View.GONE);
					}else if (positionListener == 1){
						holder.tvTopicContentMore.setVisibility(View.VISIBLE);
					}
				}
			});
			Logger.d("DetailTopicRVListAdapter", "DetailTopicRVListAdapter:picCount:"+picCount);

			// Initial state of the more label before MoreTextView calls back, using the same rule
			// as the -1 case.
			holder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE: View.GONE);
			holder.tvTopicContentMore.setTextColor(themeColor);

			//头像
			if (!StringUtils.isEmpty(topicEntity.getFaceUrl())) {
				// Appends an image-processing query asking for a 160x160 filled crop. Only non-GIF
				// URLs also get the WebP format step. The result is disk-cached for all variants.
				Glide.with(context).load(topicEntity.getFaceUrl() + (topicEntity.getFaceUrl() != null && (topicEntity.getFaceUrl().endsWith(".gif")||topicEntity.getFaceUrl().endsWith(".GIF")) ?  "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,0/format,webp")).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.sub_normal_icon11).into(holder.imgTopicDiscussFace);
				if(themeData.themeGray == 1){
					ImageUtils.setGrayFilter(holder.imgTopicDiscussFace);
				}
			} else {
				holder.imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
			}
			//日期
			if (!StringUtils.isEmpty(topicEntity.getCreateTime())) {
				holder.tvTopicDiscussDate.setText(DateUtils.formatTime(topicEntity.getCreateTime()));
			} else {
				holder.tvTopicDiscussDate.setText("");
			}
			//显示图片
			if (topicEntity.getAttUrls() != null && topicEntity.getAttUrls().getPics() != null && topicEntity.getAttUrls().getPics().size() > 0) {
				// Pictures take priority: when a post has both pictures and videos, only the
				// pictures are shown and the video row is hidden.
				holder.llVideoplayer.setVisibility(View.GONE);
				int imageCount = topicEntity.getAttUrls().getPics().size();
				List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> picList = topicEntity.getAttUrls().getPics();
				// tempList holds at most the first three URLs. The grid and its viewer use only
				// these, while a single-picture tap passes the full list through openImageViewer.
				final ArrayList<String> tempList = new ArrayList<>();
				int len = picList.size();
				if (picList.size() > 3) {
					len = 3;
				}
				for (int i = 0; i < len; i++) {
					tempList.add(picList.get(i).getUrl());
				}

				// A single picture gets its own view, sized from the picture's aspect ratio.
				if (imageCount == 1) {
					holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
					holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
					holder.llTopicDiscussTwo.setVisibility(View.GONE);
					holder.llTopicDiscussThree.setVisibility(View.GONE);
					holder.rvTopicDiscussImage.setVisibility(View.GONE);
					//一张图时,按图片比例设置宽高
					Glide.with(context).load(topicEntity.getAttUrls().getPics().get(0).getUrl() + (topicEntity.getAttUrls().getPics().get(0).getUrl() != null && (topicEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")||topicEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp")).centerCrop().dontAnimate().into(new SimpleTarget<Drawable>() {
						// The picture is first loaded into this SimpleTarget only to learn its
						// pixel size. The view's layout params are then set from computeImageBean,
						// and the same URL is loaded again into the view.
						@Override
						public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
							resource.getIntrinsicWidth();
							Bitmap bitmap = drawableToBitmap(resource);
							// drawableToBitmap returns null for drawable types it does not handle,
							// so the intrinsic size is used instead.
							int h = bitmap != null ? bitmap.getHeight() : resource.getIntrinsicHeight();
							int w = bitmap != null ? bitmap.getWidth() : resource.getIntrinsicWidth();
							TopicImageBean computeImageBean = computeImageBean(context, h, w);

							ViewGroup.LayoutParams layoutParams = holder.imgTopicDiscussOnePic.getLayoutParams();
							layoutParams.width = (int) computeImageBean.getImageWidth();
							layoutParams.height = (int) computeImageBean.getImageHeight();
							holder.imgTopicDiscussOnePic.setLayoutParams(layoutParams);
							Glide.with(context).load(topicEntity.getAttUrls().getPics().get(0).getUrl() + (topicEntity.getAttUrls().getPics().get(0).getUrl() != null && (topicEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")||topicEntity.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,0/format,webp")).centerCrop().dontAnimate().into(holder.imgTopicDiscussOnePic);

						}
					});

					if(themeData.themeGray == 1){
						ImageUtils.setGrayFilter(holder.imgTopicDiscussOnePic);
					}

					// Opens the viewer at index 0 with every picture of the post.
					holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openImageViewer(topicEntity.getAttUrls(), 0);
						}
					});
				} else {
					// Two or more pictures use a three-column grid, and the single-image views are
					// hidden.
					holder.llTopicDiscussImages.setVisibility(View.GONE);
					holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
					holder.llTopicDiscussTwo.setVisibility(View.GONE);
					holder.llTopicDiscussThree.setVisibility(View.GONE);
					holder.rvTopicDiscussImage.setVisibility(View.VISIBLE);

					TopicDetailDiscussAdapter iamgesAdapter = new TopicDetailDiscussAdapter(context, tempList);
					holder.rvTopicDiscussImage.setLayoutManager(new GridLayoutManager(context, 3));
					// The divider is added only while the grid has no adapter, which is the first
					// bind of this holder. Rebinding a recycled row therefore does not add a
					// second divider.
					if (holder.rvTopicDiscussImage.getAdapter() == null) {
						holder.rvTopicDiscussImage.addItemDecoration(new DrawableItemDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
					}
					holder.rvTopicDiscussImage.setAdapter(iamgesAdapter);
					// position here is the tapped grid cell, not the row.
					iamgesAdapter.setItemClickListener(new TopicDetailDiscussAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(int position) {
							Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
							Bundle bundle = new Bundle();
							bundle.putStringArrayList("topic_discuss_images_list", tempList);
							bundle.putInt("current_image_positon", position);
							intent.putExtras(bundle);
							context.startActivity(intent);
						}
					});

				}
			} else if (topicEntity.getAttUrls() != null && topicEntity.getAttUrls().getVideos() != null&& topicEntity.getAttUrls().getVideos().size() > 0){// 添加视频
				// Video branch, reached only when the post has no pictures.
				holder.llVideoplayer.setVisibility(View.VISIBLE);
				holder.rflNewsItemBigImage.setRatioCusCode(AspectRatioUtil.getInstance().getAspectRatio(5));

				holder.small_player_layout.setVisibility(View.VISIBLE);
				if (topicEntity.getAttUrls().getVideoPics() != null
						&& topicEntity.getAttUrls().getVideoPics().size() > 0) {
					// SHORT_SIDE is half of the screen width less 10dp of margins. With a 1080px
					// screen and 30px of margin, SHORT_SIDE is 525. A portrait cover then becomes
					// 525 / 16 × 9 = 288 wide (integer division first) by 525, and a landscape one
					// 1050 by 525.
					final int displayWidth = ScreenUtils.getScreenWidth(context);// 获取屏幕宽度
					final int DISPLAY_ITEM_IMAGE_WIDTH = DensityUtils.dp2px(context, 10);// 图片左右边距之和
					final int SHORT_SIDE = ((displayWidth - DISPLAY_ITEM_IMAGE_WIDTH)/2); // 图片短边长度
					// The cover is loaded once to read its shape, then loaded again into the cover
					// view after the size is set.
					Glide.with(ReaderApplication.getInstace()).load(topicEntity.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().skipMemoryCache(false).dontAnimate().into(new SimpleTarget<Drawable>() {
						@Override
						public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
							//获取原始图片尺寸
							Bitmap bitmap = drawableToBitmap(resource);
							// Taller than wide counts as portrait; square covers take the
							// landscape branch.
							if (bitmap != null ? bitmap.getHeight() > bitmap.getWidth() : resource.getIntrinsicHeight() > resource.getIntrinsicWidth()) {
								//如果是长图
								//修改控件的宽高,保持9:16的比例
								ViewGroup.LayoutParams layoutParams = holder.img_news_item_big_riv_image.getLayoutParams();
								layoutParams.width = SHORT_SIDE / 16 * 9;
								layoutParams.height = SHORT_SIDE;
								holder.img_news_item_big_riv_image.setLayoutParams(layoutParams);
								Glide.with(ReaderApplication.getInstace()).load(topicEntity.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().skipMemoryCache(false).dontAnimate().into(holder.img_news_item_big_riv_image);
							} else {
								ViewGroup.LayoutParams layoutParams = holder.img_news_item_big_riv_image.getLayoutParams();
								layoutParams.width = displayWidth - DISPLAY_ITEM_IMAGE_WIDTH;
								layoutParams.height = SHORT_SIDE;
								holder.img_news_item_big_riv_image.setLayoutParams(layoutParams);
								Glide.with(ReaderApplication.getInstace()).load(topicEntity.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop().skipMemoryCache(false).dontAnimate().into(holder.img_news_item_big_riv_image);
							}
						}
					});
				}

				if(themeData.themeGray == 1){
					ImageUtils.setGrayFilter(holder.img_news_item_big_riv_image);
				}

				// Play opens the full-screen player activity with the first video URL, not the
				// inline player. When the isOpeanMonitorReturnHome flag is true, TimerMonitor is
				// enabled and started first.
				holder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (context.getResources().getBoolean(R.bool.isOpeanMonitorReturnHome)) {
							TimerMonitor.enabled = true;
							TimerMonitor.getInstance(context.getResources().getInteger(R.integer.MonitorReturnHomePageTime), 1000L).start();
						}
						String url= topicEntity.getAttUrls().getVideos().get(0).getUrl();
						Intent intent = new Intent();
						intent.setClass(context, VideoAliPlayerViewActivity.class);
						intent.putExtra("url", url);
						context.startActivity(intent);

					}
				});

				holder.llTopicDiscussImages.setVisibility(View.GONE);
				holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
				holder.llTopicDiscussTwo.setVisibility(View.GONE);
				holder.llTopicDiscussThree.setVisibility(View.GONE);
				holder.llVideoplayer.setVisibility(View.VISIBLE);
				holder.rvTopicDiscussImage.setVisibility(View.GONE);
			} else {//无图片和视频
				// Text-only post: every media container is hidden, so a recycled row shows no
				// stale pictures or video.
				holder.llVideoplayer.setVisibility(View.GONE);
				holder.llTopicDiscussImages.setVisibility(View.GONE);
				holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
				holder.llTopicDiscussTwo.setVisibility(View.GONE);
				holder.llTopicDiscussThree.setVisibility(View.GONE);
				holder.rvTopicDiscussImage.setVisibility(View.GONE);
			}

			//赞数量
			if (praiseStore.getCount(topicEntity.getDiscussID()) > 0) {
				// A stored count above zero means this device praised the discussion: the outline
				// icon is hidden and the filled icon, tinted with themeColor, is shown.
				// PraiseClickListener checks that visible filled icon to refuse a second praise.
				holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
				// The blue set here is replaced straight away by themeColor on the next call.
				holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
				holder.tvTopicDiscussGreatCount.setTextColor(themeColor);

				Drawable drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_great_press);
				Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
				Bitmap colorBitmap = BitmapUtils.tintBitmap(bitmap, themeColor);
				BitmapDrawable newDrawable = new BitmapDrawable(colorBitmap);

				holder.imgTopicDiscussCancelImage.setImageDrawable(newDrawable);
				holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
			} else {
				holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
				holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
				holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
			}

			// Zero or negative counts hide the number instead of showing 0.
			if (topicEntity.getPraiseCount() <= 0) {
				holder.tvTopicDiscussGreatCount.setVisibility(View.GONE);
			} else {
				holder.tvTopicDiscussGreatCount.setVisibility(View.VISIBLE);
				holder.tvTopicDiscussGreatCount.setText(String.valueOf(topicEntity.getPraiseCount()));
			}

			//评论数量
			if (topicEntity.getCommentCount() > 0) {
				// With comments present, the pressed comment icon and its count are grey in grey
				// mode and themeColor otherwise.
				holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.theme_color));
				holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press));
				if (themeData.themeGray == 1) {
					holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
					Drawable drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press);
					Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
					Bitmap colorBitmap = BitmapUtils.tintBitmap(bitmap, context.getResources().getColor(R.color.one_key_grey));
					BitmapDrawable newDrawable = new BitmapDrawable(colorBitmap);

					holder.imgTopicDiscussCommentImage.setImageDrawable(newDrawable);
				} else {
					holder.tvTopicDiscussCommentCount.setTextColor(themeColor);

					Drawable drawable = context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_press);
					Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
					Bitmap colorBitmap = BitmapUtils.tintBitmap(bitmap, themeColor);
					BitmapDrawable newDrawable = new BitmapDrawable(colorBitmap);

					holder.imgTopicDiscussCommentImage.setImageDrawable(newDrawable);
				}
			} else {
				holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
				holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
			}

			if (topicEntity.getCommentCount() <= 0) {
				holder.tvTopicDiscussCommentCount.setVisibility(View.GONE);
			} else {
				holder.tvTopicDiscussCommentCount.setVisibility(View.VISIBLE);
				holder.tvTopicDiscussCommentCount.setText(String.valueOf(topicEntity.getCommentCount()));
			}
			// The floating praise label is hidden on every bind, so a recycled row never shows a
			// leftover one.
			holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
			// A new listener on every bind captures this holder and this entity, so a praise
			// always updates the entity currently shown in the row.
			holder.llTopicDiscussGreat.setOnClickListener(new PraiseClickListener(this,holder, topicEntity));
		}

	}

	/**
	 * Lists every picture URL of the post, not just the first three, and opens the viewer at
	 * position.
	 */
	private void openImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls, int position) {
		ArrayList<String> tempList = new ArrayList<String>();
		for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrls.getPics()) {
			tempList.add(picsEntity.getUrl());
		}

		Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("topic_discuss_images_list", tempList);
		bundle.putInt("current_image_positon", position);
		intent.putExtras(bundle);

		context.startActivity(intent); 
	}


	/**
	 * Request body for the praise POST: sid from resources, the discussion id, and a signature
	 * SignUtil computes over sid followed by discussID (sid "S" with id 42 signs "S42"). Returns
	 * null if building fails.
	 */
	final HashMap buildPraiseParams(String discussID) {
		try {
			HashMap hashMap = new HashMap();
			String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
			String sign = SignUtil.sign("YOUR_SIGN_KEY", sid + discussID);
			hashMap.put("sid", context.getResources().getString(R.string.post_sid));
			hashMap.put("discussID", discussID);
			hashMap.put("sign", sign);
			return hashMap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Praise endpoint: the base address with every "api/" removed, plus the topicApi/discussPraise
	 * path.
	 */
	final String getPraiseUrl() {
		String url = "https://h5.platform.example/api/".replace("api/", "") + "topicApi/discussPraise";
		return url;
	}

	@Override
	public int getItemCount() {
		// No header rows are counted here; the header offset is applied only in
		// ViewHolder.onClick.
		return discussList.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes whenever items before it are inserted or
		// removed.
		return position;
	}

}
