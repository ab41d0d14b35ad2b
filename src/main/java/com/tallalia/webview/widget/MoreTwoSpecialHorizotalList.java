/*
 * Builds a titled horizontal strip of special-topic cards from a list of RecSubsBean items. The
 * constructor stores its arguments, builds the views and then sets the title. When styleType is
 * "5" and there are more than two items, the items are converted to NewColumn and shown in a
 * SpecialBannerView. Otherwise one inflated card per item is added to a SlideHorizontalScrollView,
 * and tapping a card opens NewsSpecialActivity. The instance registers with ScrollLocationHelper,
 * so for styleType "4" the scroll callbacks move the strip sideways, using lastScrollX as state
 * shared between them.
 */
package com.tallalia.webview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.core.helper.ScrollLocationHelper;
import com.tallalia.webview.event.scroll.EventListener;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.life.SpecialBannerView;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.subscribe.presenter.SubFollowPresenter;
import com.tallalia.webview.scroll.SubscribeBaseView;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view callbacks as no-ops and uses the EventListener scroll callbacks to drive the
 * horizontal strip.
 */
public class MoreTwoSpecialHorizotalList extends LinearLayout implements SubscribeBaseView, EventListener {

	/**
	 * The "more" row, found and hidden in initView.
	 */
	RelativeLayout moreLayout;
	private LinearLayout contentLayout;
	private TextView titleView;
	private LinearLayout homeLayout;
	private String title;
	private String specialId;
	private Context context;
	private SlideHorizontalScrollView scrollView;
	/**
	 * Source of every card. Click listeners read from it by captured index, so it must not shrink
	 * after construction.
	 */
	private List<RecSubColumn.RecSubsBean> subColumns;
	/**
	 * Set once in initView from themeData.themeGray and reused for the side bar, the tag label and
	 * each card's backdrop.
	 */
	private int themeColor;
	private CacheManager cache = CacheManager
			.getInstance(ReaderApplication.applicationContext);
	private String tagName;
	private SubFollowPresenter presenter = null;
	private TextView moreText;
	private String loadType = "0";
	private int spanCount=1;
	private int sortIndex;
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	private boolean flag;
	private String styleType;
	private Activity activity;
	
	/**
	 * Every field that initView reads (subColumns, styleType, tagName, specialId, activity) is
	 * assigned before initView runs. updateTitle must come after initView because titleView only
	 * exists once the layout is inflated.
	 */
	public MoreTwoSpecialHorizotalList(Activity activity, Context context, String styleType, String title, String specialId,
			List<RecSubColumn.RecSubsBean> subColumns, int spanCount, String tagName, int sortIndex) {
		super(context);
		this.activity=activity;
		this.context = context;
		this.title = title;
		this.specialId = specialId;
		this.spanCount = spanCount;
		this.subColumns = subColumns;
		this.tagName = tagName;
		this.sortIndex = sortIndex;
		this.flag = flag;
		this.styleType = styleType;
		initView();
		updateTitle();
	}

	/**
	 * 更新title
	 */
	private void updateTitle() {
		// A null or blank title shows as an empty string, not the text "null".
		titleView.setText(StringUtils.isBlank(title) ? ""
				: title);
	}

	/**
	 * 初始化View  RES/layout/news_list_item_single_two_special.xml
	 */
	private void initView() {
		// The layout is inflated without a parent and attached to this view by addView further
		// down.
		View view =LayoutInflater.from(context).inflate(
				R.layout.news_list_item_single_two_special, null);
		moreLayout = (RelativeLayout) view
				.findViewById(R.id.rl_news_item_single_special_more);
		// The "more" row is always hidden here, as is moreText below.
		moreLayout.setVisibility(View.GONE);
		homeLayout = (LinearLayout) view.findViewById(R.id.item_special_home_zong);
		titleView = (TextView) view.findViewById(R.id.item_special_title_tv);

		contentLayout = (LinearLayout) view
				.findViewById(R.id.news_special_context_lay);
		scrollView=(SlideHorizontalScrollView)view.findViewById(R.id.horizontal_scrollview);
		moreText = (TextView) view.findViewById(R.id.news_sub_item_more_tv);
		moreText.setVisibility(View.GONE);
		TextView mTvType = (TextView) view.findViewById(R.id.news_list_item_single_sub_type);
		View mViewSide=view.findViewById(R.id.news_list_item_single_sub_view);

		// Registers on every construction, so each instance receives scroll callbacks from then
		// on.
		ScrollLocationHelper.getInstance().register(this);
		// themeGray 1 selects the grey color and 0 parses the configured color string;
		// Color.parseColor throws IllegalArgumentException if that string is not a valid color.
		// Any other value falls back to the theme_color resource.
		if (themeData.themeGray == 1) {
			themeColor = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0) {
			themeColor = Color.parseColor(themeData.themeColor);
		} else {
			themeColor = getResources().getColor(R.color.theme_color);
		}
		// A null or empty tagName shows a plain side bar in the theme color. Otherwise the tag
		// text is shown in white on a rounded theme-colored shape.
		if (null==tagName||tagName.equals("")){
			mViewSide.setVisibility(VISIBLE);
			mTvType.setVisibility(GONE);
			mViewSide.setBackgroundColor(themeColor);
		}else {
			mViewSide.setVisibility(GONE);
			mTvType.setVisibility(VISIBLE);
			mTvType.setText(tagName);
			mTvType.setTextColor(context.getResources().getColor(R.color.white));
			GradientDrawable shape = new GradientDrawable();
			shape.setCornerRadius(5);
			shape.setColor(themeColor);
			mTvType.setBackgroundDrawable(shape);
		}

		addView(view);
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);

		// With a null or empty list nothing is added and the scroll view's layout params are left
		// untouched.
		if (subColumns != null&& subColumns.size() > 0) {//横向列表订阅布局
			ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
			// The banner takes two items per page, so the page count is size/2 + size%2: for
			// example 5 items give 2 + 1 = 3 pages. Integer.valueOf(specialId) throws
			// NumberFormatException if specialId is not numeric. Sliding is turned off on this
			// branch.
			if ("5".equalsIgnoreCase(styleType) && subColumns.size() > 2) {
				mParams.bottomMargin = 0;
				ArrayList<NewColumn> newsColumns = new ArrayList<>();
				for (int i = 0; i < subColumns.size(); i++) {
					newsColumns.add(RecSubColumn.RecSubsBean.recSubColumn2NewColumn(subColumns.get(i)));
				}
				SpecialBannerView specialBannerView = new SpecialBannerView(activity,context, subColumns, true, true, 2,
						newsColumns.size() / 2 + newsColumns.size() % 2,
						Integer.valueOf(specialId), Double.valueOf(7), false);
				specialBannerView.setBigImageMode(true);
				specialBannerView.setColumns(newsColumns);
				contentLayout.addView(specialBannerView);
				scrollView.setSlide(false);
			}else{

				scrollView.setSlide(true);
				scrollView.setBackgroundColor(getResources().getColor(R.color.bg_live_item));

				// This branch covers one or two items of any style, and any count for styles other
				// than "5".
				for (int j = 0; j < subColumns.size(); j++) {
					View view2 = View.inflate(context, R.layout.recommend_special_item, null);
					contentLayout.addView(view2);

					ImageView img = (ImageView) view2.findViewById(R.id.column_special_img);//封面
					TextView name = (TextView) view2.findViewById(R.id.column_special_name);
					LinearLayout itemLay = (LinearLayout) view2.findViewById(R.id.more_special_col_item_lay);
					ImageView imgBg=(ImageView) view2.findViewById(R.id.img_bj);
					imgBg.setBackgroundColor(themeColor);
					LinearLayout homeLay = (LinearLayout) view2.findViewById(R.id.more_special_col_item_home_lay);
					if (subColumns.size() == 2){
						// With exactly two cards, each is half of the screen width minus 30 dp.
						// For example, at 3 px per dp on a 1080 px screen: (1080 - 90) * 0.5 = 495
						// px.
						int mMax = getResources().getDisplayMetrics().widthPixels-DensityUtils.dip2px(context, 30);
						ViewGroup.LayoutParams params = homeLay.getLayoutParams();
						params.width = (int) (mMax * 0.5);
						homeLay.setLayoutParams(params);
					}else if (subColumns.size() > 2){
						// With three or more cards, each is half of (screen width - 36 dp), minus
						// 6 dp. At 3 px per dp on 1080 px: (1080 - 108) * 0.5 - 18 = 468 px. A
						// single card keeps the width set in its layout.
						int mMax = (int) ((getResources().getDisplayMetrics().widthPixels-DensityUtils.dip2px(context, 36))*0.5)-DensityUtils.dip2px(context, 6);
						ViewGroup.LayoutParams params = homeLay.getLayoutParams();
						params.width =mMax;
						homeLay.setLayoutParams(params);

					}
					// Names longer than six characters are cut to six plus "...", so "ABCDEFGHI"
					// becomes "ABCDEF...". A blank name leaves the layout's text as it is.
					String cname= StringUtils.formatText(subColumns.get(j).getColumnName(), context);
					if (!StringUtils.isBlank(cname)) {
						if (cname.length()<=6){
								name.setText(cname);
						}else{
							String cc=cname.substring(0, 6);
							cname=cc+"...";
							name.setText(cname);
						}
					}

					img.setScaleType(ImageView.ScaleType.CENTER_CROP);
					// When themeData.isWiFi is false, only the placeholder is shown and no image
					// is fetched.
					if (!themeData.isWiFi) {
						img.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_43));
					} else {
						String imgUrl = "";
						// recommendedPic is preferred whenever it is non-null, even if it is
						// empty; getImgUrl is used only when it is null.
						if (subColumns.get(j).recommendedPic!=null){
							imgUrl = subColumns.get(j).recommendedPic;
						}else{
							imgUrl = subColumns.get(j).getImgUrl();
						}
						// The custom target puts the loaded drawable straight into this card's
						// ImageView, captured from the loop.
						Glide.with(context).load(imgUrl)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(context.getResources().getDrawable(R.drawable.holder_big_43))
								.into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
									@Override
									public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
										img.setImageDrawable(resource);
									}
								});
						// Grey mode is applied to the ImageView right after the load starts, not
						// to the bitmap itself.
						if (themeData.themeGray == 1) {
							ImageUtils.applyGray(img);
						}
					}

					// Copies the loop index so the anonymous listener can use it to look up its
					// own item.
					final int position = j;
					itemLay.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// The report and navigation happen only when ClickGuard.isFastClick
							// returns false. The activity receives the item's file ID, name,
							// column ID, image and share picture under the string keys below.
							if (!ClickGuard.isFastClick()) {
								StatisticsReporter.getInstance(ReaderApplication.getInstace())
										.trackNewsListClick(true,
												"" + subColumns.get(position).getFileID(),
												"" + subColumns.get(position).getColumnID(),
												subColumns.get(position).getColumnName(),
												subColumns.get(position).getColumnName());
								Intent intent1 = new Intent(context, NewsSpecialActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("fileID", "" + subColumns.get(position).getFileID());
								bundle.putString("specialTitle", subColumns.get(position).getColumnName());
								bundle.putString("linkID", "" + subColumns.get(position).getColumnID());
								bundle.putString("titleImageUrl", subColumns.get(position).getImgUrl());
								bundle.putString("share_pic", subColumns.get(position).getSharePic());
								intent1.putExtras(bundle);
								context.startActivity(intent1);
							}
						}
					});

					// In the branches below, every card gets a 10 dp left margin. Only the last
					// card also gets a 10 dp right margin, so the row ends with the same gap it
					// starts with.
					ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) homeLay.getLayoutParams();
					if (this.subColumns.size() != 2) {
						if (subColumns.size() == j + 1) {
							params1.leftMargin = DensityUtils.dip2px(context,10);
							params1.rightMargin = DensityUtils.dip2px(context,10);
						} else {
							params1.leftMargin =DensityUtils.dip2px(context, 10);
							params1.rightMargin=DensityUtils.dip2px(context, 0);
						}
					} else if (this.subColumns.size() == 2){
						if (subColumns.size() == j + 1) {
							params1.leftMargin = DensityUtils.dip2px(context,10);
							params1.rightMargin = DensityUtils.dip2px(context,10);
						} else {
							params1.leftMargin =DensityUtils.dip2px(context,10);
							params1.rightMargin=DensityUtils.dip2px(context,0);
						}
					}
					else{
						params1.leftMargin = DensityUtils.dip2px(context,10);
					}
				}
			}
			// Reassigned so that the zero bottom margin set on the banner branch takes effect.
			scrollView.setLayoutParams(mParams);

		}
	}
	/**
	 * Absolute y from the previous scroll callback. Zero means no previous event, or that the
	 * scroll was reset.
	 */
	private int lastScrollX = 0;

	@Override
	public void onScrollUp(int y) {
		if(scrollView!=null){
			if("4".equalsIgnoreCase(styleType)){
				int dy=0;
				if(lastScrollX==0){
					dy=0;
				}else{
					if((Math.abs(y)-lastScrollX)<0){
						dy=Math.abs(y);
					}else{
						dy=Math.abs(y)-lastScrollX;
					}

				}
				scrollView.scrollBy(dy, 0);
				lastScrollX=Math.abs(y);
			}
		}
	}

	@Override
	public void onScrollReset() {
		if(scrollView!=null){
			if("4".equalsIgnoreCase(styleType)){
				lastScrollX=0;
				scrollView.smoothScrollTo(0, 0);
			}
		}
	}

	@Override
	public void onScrollEnd() {
		if(scrollView!=null){
			if("4".equalsIgnoreCase(styleType)){

			}
		}
	}

	@Override
	public void onScrollDown(int y) {
		if(scrollView!=null){
			if("4".equalsIgnoreCase(styleType)){
				int dy=0;
				if(lastScrollX==0||(Math.abs(y)<=10)){
					dy=1;
				}else{
					dy=lastScrollX-Math.abs(y);
					if(dy<0){
						dy=-lastScrollX;
					}
					if(dy>0){
						dy=-dy;
					}
				}
				scrollView.scrollBy(dy, 0);
				lastScrollX=Math.abs(y);
			}
		}
	}
	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String errorMsg) {

	}

	/**
	 * Returns null when the "login" cache entry is missing or contains only whitespace; otherwise
	 * it parses that entry.
	 */
	public Account getAccountInfo() {
		String loginInfo = cache.getAsString("login");
		if (loginInfo != null && !loginInfo.trim().equals("")) {
			return Account.objectFromData(loginInfo);
		}
		return null;
	}

	@Override
	public void showLoading() {

	}
	@Override
	public void showNetError() {
	}

	/**
	 * The XML constructors build no child views, so scrollView stays null and the scroll callbacks
	 * skip their work.
	 */
	public MoreTwoSpecialHorizotalList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoreTwoSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
