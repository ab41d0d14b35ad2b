package com.tallalia.webview.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aliplayer.model.interfaces.ViewAction;
import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.newsFragments.NewsColumnRvListFragment;
import com.tallalia.webview.subscribe.adapter.SubscribeAdapter;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.youth.banner.util.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

public class RvNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SubscribeAdapter.OnSubscribeClickListener{
	private int pendingItemType;
	/**
	 * 手机屏幕宽度值
	 */
	private int displayWidth;
	private float fontScale;
	private int headerTypeCode;
	private int commentTypeCode;
	private Drawable normalDrawable;
	private Drawable liveDrawable;
	private Drawable placeholder11Drawable;
	private Drawable activeDrawable;
	private Drawable askDrawable;
	private Drawable checkDrawable;
	private String columnFullName;
	private Drawable leftImageDrawable;
	private Drawable errorDrawable;
	public VideoViewHolder videoHolder;
	private int columnIndex;
	private HashMap<String, String> currentItemMap;
	private int leftImageRawId;
	int themeColor;
	private String columnIdParam;
	private String listThreeImageSuffixWebp;
	private AliyunVodPlayerView listPlayerView;
	private String currentTitle;
	/**
	 * 显示的数据
	 */
	private ArrayList<HashMap<String, String>> articleList;
	private ArrayList<HashMap<String, String>> topArticleList;
	private ArrayList<HashMap<String, String>> normalArticleList;
	public int selectedIndex;
	private int showCols;
	private String labelText;
	private String hintText;
	private String articleFileKey;
	private boolean autoPlayEnabled;
	private boolean isPaused;
	private boolean showPublishTime;// 是否在列表下方显示发布时间
	private String defaultImageText;
	private boolean hideReadCount;
	private boolean imageOnLeft;// 左图右文还是 左文右图
	private int defaultTypeCode;
	public OnItemClickListener itemClickListener;
	private ThemeData themeData;
	private volatile int hoverPosition;
	private int focusPosition;
	private VideoViewHolder lastVisibleVideoHolder;
	public boolean autoPlayEnabled2;
	private boolean isPaused2;
	Context context;
	public int columnMode;
	private Column column;
	private NewsColumnRvListFragment fragment;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * Rebuilds the top and normal lists from dataList. With columnMode 0, normalArticleList
	 * becomes the same list object as dataList, not a copy.
	 */
	private void splitArticleList(ArrayList<HashMap<String, String>> dataList) {
		// Runs before the lists are rebuilt, since positions in the old lists may no longer match
		// the new data.
		releaseBigPlayer();
		if (columnMode == 0) {
			normalArticleList = dataList;
		} else {
			int exposureCount = Math.min(columnMode, dataList.size());
			topArticleList.clear();
			normalArticleList.clear();

			for(int i = 0; i < dataList.size(); ++i) {
				HashMap<String, String> hashMap = dataList.get(i);
				String articleType = MapUtils.getString(hashMap, "articleType");
				// Only items whose articleType is a number from 0 to 8 go on top, in list order,
				// up to exposureCount. With columnMode 3 and types "0","21","1","x","2", top gets
				// "0","1","2" and normal gets "21","x".
				if (this.topArticleList.size() < exposureCount && StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
					this.topArticleList.add(hashMap);
				} else {
					this.normalArticleList.add(hashMap);
				}
			}

			// Shrinks columnMode to the number of items actually put on top. With columnMode 5 and
			// two qualifying items it becomes 2, and that smaller cap holds for later setData
			// calls until setShowCount is called again.
			columnMode = Math.min(this.columnMode, this.topArticleList.size());
		}

		if (videoHolder != null) {
			this.releaseVideoPlayer();
			videoHolder = null;
			// After the old holder is released, autoplay restarts from the first video found from
			// index 0 forward.
			if (autoPlayEnabled2 && articleList.size() > 0) {
				hoverPosition = findPlayableVideoIndex(0, 0);

			}
		}

	}

	// 加载列表显示配置
	private void loadDisplayConfig() {
		// A custom theme (themeGray 0) with no color string falls back to the default theme color,
		// so Color.parseColor is never given an empty value, which it would reject with an
		// exception.
		if (this.themeData.themeGray == 0 && StringUtils.isEmpty(this.themeData.themeColor)) {
			this.themeData.themeGray = 2;
		}

		if (this.themeData.themeGray == 1) {
			this.themeColor = this.context.getResources().getColor(R.color.one_key_grey);
		} else if (this.themeData.themeGray == 0) {
			this.themeColor = Color.parseColor(this.themeData.themeColor);
		} else {
			this.themeColor = this.context.getResources().getColor(R.color.theme_color);
		}

		this.activeDrawable = this.context.getResources().getDrawable(R.drawable.holder_big_21);
		this.askDrawable = this.context.getResources().getDrawable(R.drawable.holder_big_41);
		this.defaultImageText = this.context.getResources().getString(R.string.isShowArticleDefaultImage);
		String keyword = this.column.keyword;
		if (!StringUtils.isEmpty(keyword)) {
			try {
				JSONObject jsonObject = new JSONObject(keyword);
				if (jsonObject.has("showCols")) {
					this.showCols = jsonObject.getInt("showCols");
				}
				// getInt throws if hideReadCount is absent. showCols is read first, so it still
				// applies; only hideReadCount is skipped.
				if (1 == jsonObject.getInt("hideReadCount")) {
					this.hideReadCount = true;
				}
			} catch (Exception e) {
			}
		}
		try {
			// If the resource is not an integer, leftImageRawId keeps its previous value.
			this.leftImageRawId = Integer
					.parseInt(ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo));
		} catch (Exception e) {
		}
		//阅读数决策树
		String temp = this.context.getString(R.string.isShowReadCount);
		String temp2 = this.context.getString(R.string.isShowLiveReadCount);
		// Order of precedence: the theme's hide-all flag, then the column's showColRead "1", then
		// the isShowReadCount and isShowLiveReadCount resources, where "0" turns each flag off.
		if (this.themeData != null && this.themeData.isHideAllReadCount) {
			this.autoPlayEnabled = false;
			this.isPaused = false;

		} else if (this.themeData != null && !this.themeData.isHideAllReadCount) {
			if (this.column != null && this.column.showColRead != null && this.column.showColRead.equals("1")) {
				this.autoPlayEnabled = false;
				this.isPaused = false;
			} else {
				if (!StringUtils.isEmpty(temp) && temp.equals("0")) {
					this.autoPlayEnabled = false;
				} else {
					this.autoPlayEnabled = true;
				}

				if (!StringUtils.isEmpty(temp2) && temp2.equals("0")) {
					this.isPaused = false;
				} else {
					this.isPaused = true;
				}
			}

		} else {
			if (!StringUtils.isEmpty(temp) && temp.equals("0")) {
				this.autoPlayEnabled = false;
			} else {
				this.autoPlayEnabled = !this.hideReadCount;
			}

			if (!StringUtils.isEmpty(temp2) && temp2.equals("0")) {
				this.isPaused = false;
			} else {
				this.isPaused = !this.hideReadCount;
			}

		}

		//发布日期决策树
		temp = this.context.getString(R.string.isShowPublishTime);
		// Same precedence as above: theme hide-all, then the column's showColPubTime "1", then the
		// isShowPublishTime resource "0".
		if (this.themeData != null && this.themeData.isHideAllPublishDate) {
			this.showPublishTime = false;
		} else if (this.themeData != null && !this.themeData.isHideAllPublishDate) {
			if (this.column != null && this.column.showColPubTime != null && this.column.showColPubTime.equals("1")) {
				this.showPublishTime = false;
			} else if (!StringUtils.isEmpty(temp) && temp.equals("0")) {
				this.showPublishTime = false;
			} else {
				this.showPublishTime = true;
			}
		} else if (!StringUtils.isEmpty(temp) && temp.equals("0")) {
			this.showPublishTime = false;
		} else {
			this.showPublishTime = true;
		}


		String sNormalRatio = this.context.getResources().getString(R.string.leftImageShowNormalRatio);
		// The ratio is compared as an exact string. "1.3334" (4:3) gives a 240x180 crop, and
		// "1.7778" (16:9) gives 240x135, since 240 / 1.7778 ≈ 135. Any other value falls back to
		// 4:3.
		if (sNormalRatio.equals("1.3334")) {
			this.columnIdParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			this.pendingItemType = R.drawable.holder_43;
			// The downloaded placeholder is used only when the theme names one and the file exists
			// under AppPaths.baseDir; otherwise the bundled drawable is used.
			if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md43.png")).exists()) {
				this.leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md43.png"));
			} else {
				this.leftImageDrawable = this.context.getResources().getDrawable(R.drawable.holder_43);
			}
		} else if (sNormalRatio.equals("1.7778")) {
			this.columnIdParam = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
			this.pendingItemType = R.drawable.holder_big_169;
			if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md169.png")).exists()) {
				this.leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md169.png"));
			} else {
				this.leftImageDrawable = this.context.getResources().getDrawable(R.drawable.holder_big_169);
			}
		} else {
			this.columnIdParam = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			this.pendingItemType = R.drawable.holder_43;
			if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md43.png")).exists()) {
				this.leftImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md43.png"));
			} else {
				this.leftImageDrawable = this.context.getResources().getDrawable(R.drawable.holder_43);
			}
		}

		// 判断是左图右文样式，还是左文右图样式
		this.imageOnLeft = this.context.getResources().getString(R.string.newListImageIsLeft).equals("0");

		if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md169.png")).exists()) {
			this.checkDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md169.png"));
		} else {
			this.checkDrawable = this.context.getResources().getDrawable(R.drawable.holder_big_169);
		}
		if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md31.png")).exists()) {
			this.liveDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md31.png"));
		} else {
			this.liveDrawable = this.context.getResources().getDrawable(R.drawable.holder_31);
		}

		if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md11.png")).exists()) {
			this.placeholder11Drawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md11.png"));
		} else {
			this.placeholder11Drawable = this.context.getResources().getDrawable(R.drawable.holder_big_11);
		}

		if (this.themeData != null && !StringUtils.isEmpty(this.themeData.placeholderImg) && (new File(AppPaths.baseDir + "/bitmap_md43.png")).exists()) {
			this.normalDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.baseDir + "/bitmap_md43.png"));
		} else {
			this.normalDrawable = this.context.getResources().getDrawable(R.drawable.holder_43);
		}

		// The resource must hold a number, or Float.valueOf throws here. Nothing in this method
		// catches that.
		this.fontScale = Float.valueOf(this.context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio));
		String sNormalRatio1 = this.context.getResources().getString(R.string.listThreeArticalImageShowNormalRatio);
		if (sNormalRatio1.equals("1.3334")) {
			this.listThreeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
			this.currentTitle = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			this.errorDrawable = this.normalDrawable;
		} else if (sNormalRatio1.equals("1.7778")) {
			this.listThreeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0/format,webp";
			this.currentTitle = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,0";
			this.errorDrawable = this.checkDrawable;
		} else {
			this.listThreeImageSuffixWebp = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0/format,webp";
			this.currentTitle = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,0";
			this.errorDrawable = this.normalDrawable;
		}

		this.displayWidth = ScreenUtils.getScreenWidth(this.context);
		Logger.d("SubDetailAdapter", "SubDetailAdapter" + "-displayWith-" + this.displayWidth);
		// Width of one cell in a three-image row is (screen width minus the dp margin) / 3, and
		// the height is that width / ratio. Example: 1080 px with a 60 px margin gives 340, and
		// 340 / 1.3334 gives 254 after truncation.
		this.headerTypeCode = (this.displayWidth - DensityUtils.dp2px(this.context, this.defaultTypeCode)) / 3;
		this.commentTypeCode = (int)((float)this.headerTypeCode / this.fontScale);
		Logger.d("SubDetailAdapter", "SubDetailAdapter" + "-0-displayWith-" + this.headerTypeCode + "，listThreeImageHeightPx：" + this.commentTypeCode);
	}

	private void onArticleClick(TextView v, HashMap<String, String> map) {
		if (v != null) {
			// Turns the tapped title dark grey before navigating.
			v.setTextColor(context.getResources().getColor(R.color.dark_gray));
		}

		String articleType = MapUtils.getString(map, "articleType");

		String id = map.get(articleFileKey);

		// With no articleType, nothing opens and nothing is reported; only the recoloring happens.
		if (articleType != null) {

			String columnTitle = !StringUtils.isEmpty(columnFullName) ? columnFullName : (!StringUtils.isEmpty(column.getFullNodeName()) ? column.getFullNodeName() : "") ;
			String logourl = map.get("suburl");
			map.put("columnFullColumn", columnTitle);
			// GIF URLs get the resize step without format,webp. All other URLs are also converted
			// to webp.
			map.put("logourl", logourl + (logourl != null && (logourl.endsWith(".gif") || logourl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
			// This test must stay ahead of the plain "4" branch below. A type 4 with a usable id
			// (not empty and not the text "null") opens the linked article; any other type 4 goes
			// to openTypedDetail.
			if (articleType.equalsIgnoreCase("4") && id != null && !"null".equalsIgnoreCase(id)
					&& id.length() > 0) {
				NavigationHelper.openLinkedArticle(context, map);
			} else if (articleType.equalsIgnoreCase("0")) {

				NavigationHelper.openNewsDetail(context, map, selectedIndex);
			} else if (articleType.equalsIgnoreCase("2")) {
				NavigationHelper.openVideoDetail(context, map);
			} else if (articleType.equalsIgnoreCase("1")) {

				NavigationHelper.openImageDetail(context, map, selectedIndex);
			} else if (articleType.equalsIgnoreCase("3")) {
				NavigationHelper.openSpecialDetail(context, map);
			} else if (articleType.equalsIgnoreCase("4")) {

				NavigationHelper.openTypedDetail(context, map, articleType);
			} else if (articleType.equalsIgnoreCase("6")) {
				NavigationHelper.openLinkDetail(context, map);
			} else if (articleType.equals("7")) {
				NavigationHelper.openNewsDetail(context, map, selectedIndex);
			} else if (articleType.equals("8")) {
				NavigationHelper.openTypedDetail(context, map, articleType);
			} else if (articleType.equals("21")) {
				NavigationHelper.openUserHomepage(context, map);
			} else if (articleType.equals("16")
				) {
				// fileID must be numeric, or Integer.valueOf throws. An empty discussClosed counts
				// as 0.
				NavigationHelper.openInteractionDetail(context, MapUtils.getString(map, "sharePic"),
						Integer.valueOf(MapUtils.getString(map, "fileID")),
						!StringUtils.isEmpty(MapUtils.getString(map, "discussClosed")) ? Integer.valueOf(MapUtils.getString(map, "discussClosed")) : 0, MapUtils.getString(map, "title"),
						MapUtils.getString(map, "content"), selectedIndex, false);
			}  else if("22".equalsIgnoreCase(articleType)){
				Intent audioIntent = new Intent(context, AudioDialogActivity.class);
				Bundle extras = new Bundle();
				extras.putBoolean("isLinkInto", true);
				// originColumnID takes priority over columnID when the key is present.
				if(map.containsKey("originColumnID")){
					extras.putString("columnID", "" + map.get("originColumnID"));
				}else{
					extras.putString("columnID", "" + map.get("columnID"));
				}
				extras.putInt("playingID", Integer.parseInt(map.get("fileID")));
				extras.putBoolean("showLoading", true);
				audioIntent.putExtras(extras);
				context.startActivity(audioIntent);
			}

			Logger.d("SubDetailAdapter", "SubDetailAdapter" + "-news-list-item-onClick-data-" + map);
			AnalyticsReporter.getInstance()
					.reportArticleView(columnTitle, MapUtils.getString(map, "fileID"));

			LogUtils.d("rvnewsad2:" + map.toString());

			// linkID is reported when getInt gives 0 for columnID. originColumnName is used when
			// present, else the columnFullColumn value stored above.
			StatisticsReporter.getInstance(ReaderApplication.getInstace()).reportArticleRead(true, MapUtils.getString(map, "fileID"), MapUtils.getInt(map, "columnID") == 0 ? MapUtils.getString(map, "linkID") : MapUtils.getString(map, "columnID"), StringUtils.isBlank(MapUtils.getString(map, "originColumnName")) ? MapUtils.getString(map, "columnFullColumn") : MapUtils.getString(map, "originColumnName"), MapUtils.getString(map, "title"));
		}
	}

	/**
	 * Any failure, such as a videoCover that does not match the date pattern, abandons the whole
	 * report.
	 */
	private void reportVideoPlay(String title,String videoCover,String techChain,String fileID,String colName) {
		try {
			if (getActivePlayerView() != null) {
				int length = getActivePlayerView().getCurrentMediaInfo().getDuration();
				String url = "";
				if (getActivePlayerView().C != null) {
					url = getActivePlayerView().C.getUri();
				}
				// The format is the text after the last dot, for example "m3u8" for ".../a.m3u8".
				// An empty url gives "", and "mp4" is used only when the split yields no parts.
				String[] split = url.split("\\.");
				String format = split.length > 0 ? split[split.length - 1] : "mp4";
				String publishTime = "";
				if (!StringUtils.isBlank(videoCover)) {
					String pattern = "yyyy-MM-dd HH:mm:ss";
					SimpleDateFormat sdf = new SimpleDateFormat(pattern);
					// Parsed in the device's default time zone and sent as epoch milliseconds.
					publishTime = "" + sdf.parse(videoCover).getTime();
				}
				// Millisecond values are rounded to seconds, for example 125400 becomes "125".
				AnalyticsReporter.getInstance().reportVideoPlay(techChain, fileID, url, format, colName, publishTime, title, "" + Math.round(getActivePlayerView().y * .001), "" + Math.round(length * .001));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	public void updateVideoProgress(long progress) {
		// Acts only while focusPosition equals getCurrentState(). Otherwise the progress is
		// dropped.
		if (focusPosition != getCurrentState()) return;
		if (listPlayerView != null) {
			isPaused2 = true;
			listPlayerView.H0((int)progress);
		}
	}

	/**
	 * 查找可播放的视频位置
	 */
	public int findPlayableVideoIndex(int startPosition, int direction) {
		if (startPosition >= articleList.size()) {
			startPosition = articleList.size() - 1;
		}
		if (startPosition < 0) {
			startPosition = 0;
		}

		if (!StringUtils.isEmpty(articleList.get(startPosition).get("videoUrl"))) {
			return startPosition;
		}

		if (direction == 0) {
			for (; startPosition < articleList.size(); startPosition++) {
				if (!StringUtils.isEmpty(articleList.get(startPosition).get("videoUrl"))) {
					Logger.log("视频列表","后一条视频下标为：" + startPosition +"===URL：" + articleList.get(startPosition).get("videoUrl"));
					return startPosition;
				}
			}
		} else {
			// The backward loop stops before index 0, but the fallback below returns 0 anyway.
			for (; startPosition > 0; --startPosition) {

				if (!StringUtils.isEmpty(articleList.get(startPosition).get("videoUrl"))) {
					Logger.log("视频列表","前一条视频下标为：" + startPosition +"===URL：" + articleList.get(startPosition).get("videoUrl"));
					return startPosition;
				}
			}
		}
		// Also returned when no video is found, so a result of 0 does not prove that item 0 has a
		// video.
		return 0;
	}

	public void setExtraParams(HashMap<String, String> extraParams) {
		this.currentItemMap = extraParams;
	}
	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}


	public void setPlayPosition(int position) {
		this.hoverPosition = position;
	}

	/**
	 * Keeps the caller's list as articleList rather than a copy, then splits it.
	 */
	public void setData(ArrayList<HashMap<String, String>> data, String fulleColumn) {
		this.articleList = data;
		this.columnFullName = fulleColumn;
		splitArticleList(data);
	}

	/**
	 * Unlike playVideo, this also tells the fragment what is playing. It uses hoverPosition, so
	 * setPlayPosition must be called first.
	 */
	public void playListVideo(AliyunVodPlayerView playerView, String url, String title) {
		if (playerView == null) {
			return;
		}
		if (playerView.getPlayerView() != null && playerView.getmControlView() != null) {
			playerView.getPlayerView().setVisibility(View.GONE);
			playerView.getmControlView().s(ViewAction.HideType.Normal);
		}
		UrlSource source = new UrlSource();
		source.setUri(url);
		PlayerConfig playerConfig = playerView.getPlayerConfig();
		if (playerConfig != null) {
			// Network timeout 5000 with one retry, applied only when the view already has a
			// config.
			playerConfig.mNetworkTimeout = 5000;
			playerConfig.mNetworkRetryCount = 1;
			playerView.setPlayerConfig(playerConfig);
		}
		source.setTitle(title);
		playerView.I0(source, false);
		fragment.setVideoPlaying(true);
		fragment.setPlayingPosition(hoverPosition);
		// Remembers the last visible row if it is a video row. Any other row type leaves the
		// previous value unchanged.
		if (autoPlayEnabled2) {
			View lastVisibleView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition());
			if (lastVisibleView != null) {
				RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(lastVisibleView);
				if (childViewHolder instanceof VideoViewHolder) {
					lastVisibleVideoHolder = (VideoViewHolder) childViewHolder;
				}
			} else {
				Logger.log("视频列表", "获取最后一个可见view时，为空=====");
			}
		}
	}

	public void playVideo(AliyunVodPlayerView playerView, String url, String title) {
		if (playerView == null) {
			return;
		}
		if (playerView.getPlayerView() != null && playerView.getmControlView() != null) {
			playerView.getPlayerView().setVisibility(View.GONE);
			playerView.getmControlView().s(ViewAction.HideType.Normal);
		}
		UrlSource source = new UrlSource();
		source.setUri(url);
		PlayerConfig playerConfig = playerView.getPlayerConfig();
		if (playerConfig != null) {
			playerConfig.mNetworkTimeout = 5000;
			playerConfig.mNetworkRetryCount = 1;
			playerView.setPlayerConfig(playerConfig);
		}
		source.setTitle(title);
		playerView.I0(source, false);
	}

	/**
	 * Takes effect on the next setData. 0 disables the top split.
	 */
	public void setShowCount(int count) {
	this.columnMode = count;
	}
}
