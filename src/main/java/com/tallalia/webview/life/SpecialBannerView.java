/*
 * Shows a paged banner of column tiles with a row of page-indicator dots, sized from its own width
 * and a width-to-height ratio. The full constructor stores the layout options, inflates the pager
 * and dots layout, and draws pageCount dots. setColumns must then be called: it picks an adapter
 * by viewType and resets the dots. The Type34 and TwoSpecial adapters split the columns into pages
 * of viewType items through groupIntoPages, which can lower the shared pageCount to 1 and rebuild
 * the dots. Page changes move the highlighted dot, and taps on tiles either open a column or
 * launch the special-topic screen for the matching subColumns entry.
 */
package com.tallalia.webview.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.RollViewPager.RollPagerAdapter;
import com.tallalia.webview.widget.RollViewPager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own pager's page changes so the dot row follows the visible page.
 */
public class SpecialBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {

	//列数
	private int viewType;
	/**
	 * Width divided by height: onMeasure sets height to width / ratio, so with this default a 1080
	 * px width gives 810 px; the full constructor replaces it with its Double argument, which is
	 * unboxed and so must not be null.
	 */
	private double ratio = 1.333299994468689;
	/**
	 * Upper bound on pages built by groupIntoPages and the number of dots drawn; groupIntoPages
	 * lowers it to 1 when the columns fill at most one page, and onPageSelected divides by it, so
	 * it must not be zero when a page is selected.
	 */
	private int pageCount;
	private SpecialBannerView selfView = null;
	public Context context = null;
	/**
	 * Activity given to the full constructor; ColumnClickListener passes it to
	 * NavigationHelper.openColumn together with the inflate context.
	 */
	public Activity activity = null;
	/**
	 * Set in initView by casting the inflate context.
	 */
	public Activity hostActivity = null;
	public ArrayList<NewColumn> columns = new ArrayList<>();
	public RollPagerView rollPager;
	LayoutInflater inflater;
	/**
	 * Dot views in the same order as the children of dotsLayout; onPageSelected and setColumns
	 * index it by page number.
	 */
	private ArrayList<View> dotViews = null;
	private LinearLayout dotsLayout;
	/**
	 * currentDot is the index of the dot drawn wide with the focused drawable; onPageSelected
	 * swaps that styling onto the new page's dot.
	 */
	private int themeColor, currentDot = 0;
	private Type12Adapter type12Adapter;
	private Type34Adapter type34Adapter;
	private TwoSpecialAdapter twoSpecialAdapter;
	private View rootView;
	private int screenWidth;

	/**
	 * Application context cast to ThemeData when the view is created; loadImage reads its isWiFi
	 * and themeGray flags, and the cast throws ClassCastException if the application is not a
	 * ThemeData.
	 */
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	private int paddingDp = 14;

	//大图模式
	private boolean bigImageMode = false;

	private FrameLayout frameLayout;

	/**
	 * Special-topic entries opened by SpecialClickListener; single-image pages index it by page
	 * position and two-card pages by twice the page position, so it has to line up with the
	 * columns passed to setColumns.
	 */
	List<RecSubColumn.RecSubsBean> subColumns;

	private int sourceCount;

	boolean autoScroll;

	/**
	 * When set, page views get less top padding (0 or -4 dp) and two-image pages a 10 dp instead
	 * of 20 dp bottom padding.
	 */
	private boolean compactTop;

	/**
	 * Chooses 10 dp rather than 14 dp top padding for Type12 pages, but only when compactTop is
	 * off.
	 */
	private boolean compactMargin = true;

	/**
	 * Read by onMeasure and Type12Adapter.getView whenever they run; in big mode single-image
	 * pages show their title and use ratio instead of 4:1 for the image height.
	 */
	public void setBigImageMode(boolean bigImageMode) {
		this.bigImageMode = bigImageMode;
	}

	/**
	 * Inflation constructor: it skips initView and initViews, so rollPager, dotsLayout and
	 * dotViews stay null; only the full constructor prepares the view for setColumns and setRatio.
	 */
	public SpecialBannerView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	/**
	 * Fields are assigned before initView and initViews because those read them: the pager takes
	 * ratio and its slide flag from pageCount, and buildDots draws pageCount dots.
	 */
	public SpecialBannerView(Activity activity, Context paramContext, List<RecSubColumn.RecSubsBean> subColumns, boolean compactMargin, boolean compactTop, int viewType, int pageCount, int sourceCount,Double ratio,  boolean autoScroll) {
		super(paramContext);
		this.activity = activity;
		this.subColumns = subColumns;
		this.sourceCount = sourceCount;
		this.pageCount = pageCount;
		this.viewType = viewType;
		this.ratio = ratio;
		this.autoScroll = autoScroll;


		this.compactMargin = compactMargin;
		this.compactTop = compactTop;
		if(compactTop){
			paddingDp = 0;
		}

		initView(paramContext);
		initViews();
	}



	/**
	 * Like the two-argument constructor, this leaves the pager and dots unset.
	 */
	public SpecialBannerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
	}

	/**
	 * Redraws the indicator: a wide dot (15 dp by 2.5 dp, focused drawable) for page 0 and a
	 * narrow one (10 dp, normal drawable) for each later page up to pageCount, with 6/4 px
	 * margins. dotViews is cleared and refilled so its indexes match the children of dotsLayout;
	 * both must already exist, which initViews ensures.
	 */
	private void buildDots() {
		if (dotsLayout != null) {
			dotsLayout.removeAllViews();
		}
		dotsLayout.setGravity(Gravity.CENTER);
		if (dotViews != null) {
			dotViews.clear();
		}
		int mHeight = DensityUtils.dpToPx(context, 5);
		int smallHeight = DensityUtils.dpToPx(context, 5 / 2f);
		int oneWidth = DensityUtils.dpToPx(context, 15);
		int smallWidth = DensityUtils.dpToPx(context, 10);
		android.widget.LinearLayout.LayoutParams param = new android.widget.LinearLayout.LayoutParams(mHeight, mHeight);
		for (int i = 0; i < pageCount; i++) {
			View mView = new View(context);
			if (i == 0) {
				GradientDrawable drawable = new GradientDrawable();
				drawable.setColor(themeColor);
				drawable.setCornerRadius(15);
				param = new LinearLayout.LayoutParams(oneWidth, smallHeight);
				mView.setBackgroundResource(R.drawable.focused_black_line);
			} else {
				GradientDrawable drawable = new GradientDrawable();
				drawable.setCornerRadius(15);
				drawable.setStroke(4, Color.TRANSPARENT);
				drawable.setColor(themeColor);
				param = new LinearLayout.LayoutParams(smallWidth, smallHeight);
				mView.setBackgroundResource(R.drawable.normal_gray_line);
			}
			param.setMargins(6, 4, 6, 4);
			dotsLayout.addView(mView, param);
			dotViews.add(mView);
		}
		dotsLayout.setVisibility(View.VISIBLE);

	}


	/**
	 * Fills pages in column order, viewType columns per page, for at most pageCount pages; j
	 * carries across pages so each column lands on one page, a short last page is kept, empty
	 * pages are dropped, and columns past pageCount * viewType are left out. Example: viewType 3,
	 * pageCount 3 and 7 columns give pages of 3, 3 and 1; with 10 columns the tenth is not shown.
	 */
	private void groupIntoPages(ArrayList<ArrayList<NewColumn>> pages, ArrayList<NewColumn> columns) {
		pages.clear();
		int j = 0;
		for (int i = 0; i < pageCount; i++) {
			ArrayList<NewColumn> temp = new ArrayList<>();
			for (int i2 = 0; i2 < viewType; i2++) {
				if (j < columns.size()) {
					temp.add(columns.get(j));
				} else {
					break;
				}
				j++;
			}
			if(temp.size()>0){
				pages.add(temp);
			}
		}

		// When everything fits on one page, or there are no columns, pageCount becomes 1, swiping
		// is turned off and the dots are rebuilt to a single dot, so later dot indexing stays
		// within the list. It runs from adapter constructors, so rollPager and dotsLayout must be
		// ready by then.
		if(pages.size()<=1 && pageCount !=1 ){
			pageCount = 1;
			rollPager.setSlide(false);
			buildDots();

		}
	}

	/**
	 * Must run after initView, which sets rootView.
	 */
	private void initViews() {
		dotViews = new ArrayList<>();
		dotsLayout = (LinearLayout) rootView.findViewById(R.id.header_ll_dots);
		buildDots();
	}

	private void initView(Context context) {
		selfView = this;
		this.context = context;
		// The inflate context must be an Activity, or this cast throws.
		hostActivity = (Activity) context;
		inflater = LayoutInflater.from(context);
		// Inflating with this view as root attaches the layout to it and returns this view, so
		// rootView is the banner itself.
		rootView = inflater.inflate(R.layout.life_small__banner_view, selfView);
		rollPager = (RollPagerView) rootView.findViewById(R.id.viewpager);
		frameLayout = rootView.findViewById(R.id.frame_layout);

		rollPager.setRatio(ratio);
		rollPager.setVisibility(View.VISIBLE);

		screenWidth = ScreenUtils.getScreenWidth(context);

		// Registering the banner on the inner ViewPager is what makes onPageSelected move the
		// highlighted dot.
		rollPager.getViewPager().addOnPageChangeListener(this);
		rollPager.getViewPager().setOffscreenPageLimit(1);
		rollPager.setPlayDelay(0);

		rollPager.setBackgroundColor(getResources().getColor(R.color.bg_live_item));
		// Swiping starts enabled only for more than one page; groupIntoPages may turn it off
		// later.
		rollPager.setSlide(pageCount>1);
	}

	/**
	 * Loads url into imageView through Glide, caching the decoded resource on disk, only when
	 * ThemeData reports Wi-Fi and the url is not blank; otherwise it shows placeholder, or with
	 * usePlaceholder false clears the image and shows background. Without a placeholder, a
	 * listener shows background on failure and removes it once the image arrives; returning false
	 * leaves Glide's own target handling in place. Every call in this class passes true for
	 * usePlaceholder.
	 */
	private void loadImage(ImageView imageView, String url, int placeholder, Drawable background, boolean usePlaceholder) {
		if (themeData.isWiFi && !StringUtils.isBlank(url)) {
			if (usePlaceholder) {
				Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholder).into(imageView);
			} else {
				Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						if (!usePlaceholder) {
							imageView.setBackground(background);
						}
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						if (!usePlaceholder) {
							imageView.setBackground(null);
						}
						return false;
					}
				}).into(imageView);
			}
			// The gray filter is applied only on the network path; the placeholder and background
			// cases are not filtered.
			if (themeData.themeGray == 1) {
				ImageUtils.applyGrayFilter(imageView);
			}
		} else if (usePlaceholder) {
			imageView.setImageResource(placeholder);
		} else {
			imageView.setImageDrawable(null);
			imageView.setBackground(background);
		}
	}


	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	/**
	 * The height spec is not used: height is width / ratio in both branches, e.g. 1080 px and
	 * ratio 1.3333 give 810 px. Children are then measured against exact specs of that size, which
	 * measureChildren combines with each child's own layout params.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		View.MeasureSpec.toString(widthMeasureSpec);
		View.MeasureSpec.toString(heightMeasureSpec);

		int width = View.MeasureSpec.getSize(widthMeasureSpec);

		int height = (int) (width / ratio) ;

		if(bigImageMode){
			height = (int) (width / ratio);
		}else{
			View.MeasureSpec.getMode(heightMeasureSpec);
			View.MeasureSpec.toString(View.MeasureSpec.getMode(widthMeasureSpec));
			View.MeasureSpec.toString(height);
		}

		setMeasuredDimension(width, height);

		int childWidthSize = width;
		int childHeightSize = height;
		//子视图按计算出的宽高精确测量
		widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childHeightSize, View.MeasureSpec.EXACTLY);
		this.measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}

	/**
	 * Maps the selected index onto a dot with i % pageCount, widens that dot to 15 dp with the
	 * focused drawable, narrows the previous one to 10 dp with the normal drawable, then records
	 * it. Example: with 3 pages, selecting index 4 highlights dot 1.
	 */
	@Override
	public void onPageSelected(int i) {
		int cur = i % pageCount;

		GradientDrawable mDrawable = new GradientDrawable();
		mDrawable.setCornerRadius(15);
		GradientDrawable mDrawable1 = new GradientDrawable();
		mDrawable.setColor(themeColor);
		mDrawable1.setColor(themeColor);
		mDrawable1.setCornerRadius(15);
		mDrawable1.setStroke(4, Color.TRANSPARENT);
		int smallHeight = DensityUtils.dpToPx(context, 5 / 2f);
		int oneWidth = DensityUtils.dpToPx(context, 15);
		int smallWidth = DensityUtils.dpToPx(context, 10);

		LinearLayout.LayoutParams firstParam = new LinearLayout.LayoutParams(oneWidth, smallHeight);
		LinearLayout.LayoutParams normalParam = new LinearLayout.LayoutParams(smallWidth, smallHeight);
		firstParam.setMargins(6, 4, 6, 4);
		normalParam.setMargins(6, 4, 6, 4);
		dotViews.get(cur).setLayoutParams(firstParam);
		dotViews.get(currentDot).setLayoutParams(normalParam);
		dotViews.get(cur).setBackgroundResource(R.drawable.focused_black_line);
		dotViews.get(currentDot).setBackgroundResource(R.drawable.normal_gray_line);
		currentDot = cur;

	}


	/**
	 * Only the pager's ratio changes; onMeasure keeps dividing by the ratio field set in the
	 * constructor.
	 */
	public void setRatio(double ratio) {
		rollPager.setRatio(ratio);
	}


	/**
	 * Opens NewsSpecialActivity for one special-topic entry; a null entry does nothing and a tap
	 * flagged by ClickGuard.isFastClick is dropped.
	 */
	private class SpecialClickListener implements OnClickListener {

		private RecSubColumn.RecSubsBean bean;

		public SpecialClickListener(RecSubColumn.RecSubsBean bean) {
			this.bean = bean;
		}

		public void onClick(View view) {

			if (bean == null) {
				return;
			}

			if (ClickGuard.isFastClick()) {

			} else {
				// The click is reported to statistics before the screen opens, with IDs turned
				// into strings by concatenation, the same way they are put into the bundle below.
				StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackNewsListClick(true, bean.getFileID() + "", bean.getColumnID() + "", bean.getColumnName(), bean.getColumnName());
				// The screen is started from the inflate context, which initView requires to be an
				// Activity.
				Intent intent = new Intent(context, NewsSpecialActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("fileID", bean.getFileID() + "");
				bundle.putString("specialTitle", bean.getColumnName());
				bundle.putString("linkID", bean.getColumnID() + "");
				bundle.putString("titleImageUrl", bean.getImgUrl());
				bundle.putString("share_pic", bean.getSharePic());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		}

	}

	/**
	 * Views for up to four tiles of one Type34 page; tiles 2 to 4 have wrapper layouts so they can
	 * be hidden, while tile 1 is always left visible.
	 */
	static class Type34Holder {

		ImageView image1;
		ImageView image2;

		ImageView image3;

		ImageView image4;

		TextView title1;

		TextView title2;

		TextView title3;

		TextView title4;

		RelativeLayout layout4;
		RelativeLayout layout3;
		RelativeLayout layout2;

		Type34Holder(View v) {
			this.image1 = (ImageView) v.findViewById(R.id.item_img);
			this.image2 = (ImageView) v.findViewById(R.id.item_img2);
			this.image3 = (ImageView) v.findViewById(R.id.item_img3);
			this.image4 = (ImageView) v.findViewById(R.id.item_img4);
			this.title1 = (TextView) v.findViewById(R.id.item_title1);
			this.title2 = (TextView) v.findViewById(R.id.item_title2);
			this.title3 = (TextView) v.findViewById(R.id.item_title3);
			this.title4 = (TextView) v.findViewById(R.id.item_title4);
			this.layout4 = v.findViewById(R.id.item4_layout);
			this.layout3 = v.findViewById(R.id.item3_layout);
			this.layout2 = v.findViewById(R.id.item2_layout);
		}
	}


	/**
	 * Pages of three or four tiles, built once in the constructor from the list passed in, so
	 * later edits to that list do not change getCount.
	 */
	private class Type34Adapter extends RollPagerAdapter {
		private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<>();
		ArrayList<NewColumn> columns = new ArrayList<>();


		public Type34Adapter(RollPagerView viewPager, ArrayList<NewColumn> columns) {
			super(viewPager);
			this.columns = columns;
			groupIntoPages(pages, columns);

		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public View getView(ViewGroup container, int position) {
			// Each call inflates a new page view, so the tag check creates a fresh holder unless
			// the layout itself sets a tag.
			View v = LayoutInflater.from(context).inflate(R.layout.life_banner_type34_layout, container, false);
			Type34Holder holder;
			if (v.getTag() == null) {
				holder = new Type34Holder(v);
				v.setTag(holder);
			} else {
				holder = (Type34Holder) v.getTag();
			}

			// Because && binds tighter than ||, the position bound is checked only for viewType 4;
			// viewType 3 relies on the pager asking only for positions below getCount.
			if (viewType == 3 || viewType == 4 && position < pages.size()) {
				ArrayList<NewColumn> cData = pages.get(position);

				//第一个，必须要有
				if (cData.size() > 0 && cData.get(0) != null) {
					NewColumn nodeInfo = cData.get(0);
					holder.title1.setText(nodeInfo.columnName);

					holder.image1.setOnClickListener(new ColumnClickListener(nodeInfo));
					loadImage(holder.image1, nodeInfo.imgUrl, R.drawable.holder_11, null, true);

				}
				// Missing tiles 2 and 3 are made INVISIBLE rather than GONE, so the remaining
				// tiles keep their width and place in the row.
				if (1 < cData.size() && cData.get(1) != null) {
					holder.layout2.setVisibility(View.VISIBLE);
					NewColumn nodeInfo = cData.get(1);
					holder.title2.setText(nodeInfo.columnName);

					holder.image2.setOnClickListener(new ColumnClickListener(nodeInfo));
					loadImage(holder.image2, nodeInfo.imgUrl, R.drawable.holder_11, null, true);
				} else {
					holder.layout2.setVisibility(View.INVISIBLE);
				}
				if (2 < cData.size() && cData.get(2) != null) {
					holder.layout3.setVisibility(View.VISIBLE);
					NewColumn nodeInfo = cData.get(2);
					holder.title3.setText(nodeInfo.columnName);

					holder.image3.setOnClickListener(new ColumnClickListener(nodeInfo));
					loadImage(holder.image3, nodeInfo.imgUrl, R.drawable.holder_11, null, true);
				} else {
					holder.layout3.setVisibility(View.INVISIBLE);
				}

				// Tile 4 follows the same rule on four-column pages, but is GONE on three-column
				// pages so the row holds three slots.
				if (viewType == 4) {
					if (3 < cData.size() && cData.get(3) != null) {
						holder.layout4.setVisibility(View.VISIBLE);
						NewColumn nodeInfo = cData.get(3);
						holder.title4.setText(nodeInfo.columnName);

						holder.image4.setOnClickListener(new ColumnClickListener(nodeInfo));
						loadImage(holder.image4, nodeInfo.imgUrl, R.drawable.holder_11, null, true);
					} else {
						holder.layout4.setVisibility(View.INVISIBLE);
					}
				} else {
					holder.layout4.setVisibility(View.GONE);
				}

				//左右14，下面12的padding
				v.setPadding(
						DensityUtils.dpToPx(context, 14),
						DensityUtils.dpToPx(context, compactTop ? -4 : 0),
						DensityUtils.dpToPx(context, 14),
						DensityUtils.dpToPx(context, 12));

			}
			return v;
		}

		@Override
		protected boolean canLoop() {
			return false;
		}
	}

	/**
	 * Serves one wide image per page for viewType 1 and any type that setColumns does not map
	 * elsewhere; its two-image branch for viewType 2 groups columns with groupIntoPages.
	 */
	private class Type12Adapter extends RollPagerAdapter {
		ArrayList<NewColumn> columns = new ArrayList<>();
		private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<>();
		private int currentPage = 0;

		public Type12Adapter(RollPagerView viewPager, ArrayList<NewColumn> columns) {
			super(viewPager);
			this.columns = columns;
			currentPage = 0;
			if (viewType == 2) {
				groupIntoPages(pages, columns);
			}
		}

		@Override
		public int getCount() {
			// One column per page, capped by pageCount: 5 columns with pageCount 3 give 3 pages, 2
			// columns give 2.
			return pageCount< columns.size()?pageCount: columns.size();
		}

		@Override
		public View getView(ViewGroup container, int position) {
			View v = LayoutInflater.from(context).inflate(R.layout.life_banner_type12_layout, container, false);
			Type12Holder holder;
			if (v.getTag() == null) {
				holder = new Type12Holder(v);
				v.setTag(holder);
			} else {
				holder = (Type12Holder) v.getTag();
			}

			//一屏1，2列
			Drawable rightDrawable = context.getResources().getDrawable(R.drawable.life_banner_item_bg);
			if (viewType == 2) {
				holder.splitView.setVisibility(View.VISIBLE);
				holder.image2.setVisibility(View.VISIBLE);

				ArrayList<NewColumn> cData = pages.get(position);
				// The two images split the width left after 43 dp: at 1080 px and density 3 that
				// is (1080 - 129) / 2 = 475 px wide and 237 px high, a 2:1 box.
				int imgWidth = (screenWidth - DensityUtils.dpToPx(context, 43)) / 2;
				if (cData.size() > 0 && cData.get(0) != null) {
					NewColumn nodeInfo = cData.get(0);
					holder.image1.setOnClickListener(new ColumnClickListener(nodeInfo));
					// rightDrawable goes in as the fallback background, but with usePlaceholder
					// true loadImage shows holder_21 instead.
					loadImage(holder.image1, nodeInfo.imgUrl, R.drawable.holder_21, rightDrawable, true);

					ViewGroup.LayoutParams params = holder.imageLayout.getLayoutParams();
					params.width = imgWidth;
					params.height = imgWidth / 2;
					holder.imageLayout.setLayoutParams(params);
				}

				if (1 < cData.size() && cData.get(1) != null) {
					holder.image2.setVisibility(View.VISIBLE);

					NewColumn nodeInfo = cData.get(1);
					holder.image2.setOnClickListener(new ColumnClickListener(nodeInfo));
					loadImage(holder.image2, nodeInfo.imgUrl, R.drawable.holder_21, rightDrawable, true);
				} else {
					//占位，不过是空白效果
					holder.image2.setVisibility(View.INVISIBLE);
				}

				// image1's layout params object, set to the same 2:1 box, is handed to image2, so
				// both images use that one object.
				ViewGroup.LayoutParams params1 = holder.image1.getLayoutParams();
				params1.width = imgWidth;
				params1.height = imgWidth / 2;
				holder.image2.setLayoutParams(params1);
				//左右14，下面20
				v.setPadding(
						DensityUtils.dpToPx(context, 14),
						DensityUtils.dpToPx(context, compactTop ? 0 : ((compactMargin ? 10 : 14))),
						DensityUtils.dpToPx(context, 14),
						DensityUtils.dpToPx(context, compactTop ? 10 : 20));

			} else {
				// Single-image pages index columns directly by position, which getCount keeps
				// below columns.size().
				NewColumn nodeInfo = columns.get(position);

				holder.splitView.setVisibility(View.GONE);
				holder.image2.setVisibility(View.GONE);

				if(bigImageMode){
					holder.titleView.setVisibility(View.VISIBLE);
					holder.titleView.setText(nodeInfo.columnName);
				}else{
					holder.titleView.setVisibility(View.GONE);
				}

				loadImage(holder.image1, nodeInfo.imgUrl, bigImageMode?R.drawable.holder_big_169:R.drawable.holder_41, rightDrawable, true);

				// Width is screen width minus 43 dp and height is width / 4, or width / ratio in
				// big-image mode: at 1080 px and density 3 that is 951 by 237 px, or 951 by 713 px
				// with ratio 1.3333.
				int imgWidth = screenWidth - DensityUtils.dpToPx(context, 43);
				ViewGroup.LayoutParams params = holder.imageLayout.getLayoutParams();
				params.width = imgWidth;
				params.height = (int) (imgWidth / (bigImageMode ? ratio : 4.0));
				holder.imageLayout.setLayoutParams(params);

				v.setPadding(
						DensityUtils.dpToPx(context, 14),
						DensityUtils.dpToPx(context, compactTop ? 0 : ((compactMargin ? 10 : 14))),
						DensityUtils.dpToPx(context, 14),
						DensityUtils.dpToPx(context, 0 ));

				// With subColumns present the tap opens the special-topic screen for the entry at
				// the same position, so subColumns needs an entry for each page; otherwise the
				// column itself is opened.
				if(subColumns!=null){
					holder.image1.setOnClickListener(new SpecialClickListener(subColumns.get(position)));
				}else{
					holder.image1.setOnClickListener(new ColumnClickListener(nodeInfo));
				}

			}

			return v;
		}

		@Override
		protected boolean canLoop() {
			return false;
		}
	}

	static class Type12Holder {
		ImageView image1;
		ImageView image2;

		//线
		View splitView;

		//图片背景的layout，最外层的布局
		LinearLayout parentLayout;

		//图片背景的layout，实际做的布局
		RelativeLayout imageLayout;

		TextView titleView;

		Type12Holder(View v) {

			this.image1 = (ImageView) v.findViewById(R.id.item_img);
			this.image2 = (ImageView) v.findViewById(R.id.item_img2);
			this.splitView = v.findViewById(R.id.splite_layout);
			this.parentLayout = v.findViewById(R.id.parent_layout);
			this.imageLayout = v.findViewById(R.id.item_img_layout);
			this.titleView = v.findViewById(R.id.title);
		}

	}

	/**
	 * Opens a column through NavigationHelper with the constructor's activity and the inflate
	 * context; a null column is ignored.
	 */
	private class ColumnClickListener implements OnClickListener {

		private NewColumn column;

		public ColumnClickListener(NewColumn column) {
			this.column = column;
		}

		public void onClick(View v) {
			if (column != null) {
				NavigationHelper.openColumn(activity, context, column);
			}
		}


	}


	/**
	 * Builds a new adapter on each call: viewType 1 and unknown types get Type12Adapter, 2 gets
	 * TwoSpecialAdapter, 3 or 4 gets Type34Adapter. Adapter constructors that group pages may
	 * lower pageCount and rebuild the dots first, so the loop below sees the final page count.
	 */
	public void setColumns(ArrayList<NewColumn> columns) {
		this.columns = columns;
		if (viewType == 1) {
			type12Adapter = new Type12Adapter(rollPager, columns);
			rollPager.setAdapter(type12Adapter);
		} else if (viewType == 2) {
			twoSpecialAdapter = new TwoSpecialAdapter(rollPager, columns);
			rollPager.setAdapter(twoSpecialAdapter);
		} else if (viewType == 3 || viewType == 4) {
			type34Adapter = new Type34Adapter(rollPager, columns);
			rollPager.setAdapter(type34Adapter);
		} else {
			type12Adapter = new Type12Adapter(rollPager, columns);
			rollPager.setAdapter(type12Adapter);
		}

		rollPager.setVisibility(View.VISIBLE);
		// Resetting currentDot matches the new adapter starting on page 0; the loop marks dot 0
		// focused and the rest normal, and dot 0 is touched outside the try, so it must exist
		// whenever pageCount is positive.
		currentDot = 0;
		for (int i = 0; i < pageCount; i++) {
			if (i == 0) {
				GradientDrawable mDrawable = new GradientDrawable();
				mDrawable.setColor(themeColor);
				mDrawable.setCornerRadius(15);
				dotViews.get(0).setBackgroundResource(R.drawable.focused_black_line);
			} else {
				// Exceptions while restyling later dots are swallowed, so a dot list shorter than
				// pageCount does not stop setColumns.
				try {
					GradientDrawable drawable = new GradientDrawable();
					drawable.setColor(themeColor);
					drawable.setCornerRadius(15);
					drawable.setStroke(4, Color.TRANSPARENT);
					dotViews.get(i).setBackgroundResource(R.drawable.normal_gray_line);

				} catch (Exception ex) {

				}
			}
		}
	}


	/**
	 * Pages of two special-topic cards for viewType 2, built once from the list with
	 * groupIntoPages; titles and images come from the columns, while card taps open the matching
	 * subColumns entries.
	 */
	private class TwoSpecialAdapter extends RollPagerAdapter {
		private ArrayList<ArrayList<NewColumn>> pages = new ArrayList<>();
		ArrayList<NewColumn> columns = new ArrayList<>();


		public TwoSpecialAdapter(RollPagerView viewPager, ArrayList<NewColumn> columns) {
			super(viewPager);
			this.columns = columns;
			groupIntoPages(pages, columns);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public View getView(ViewGroup container, int position) {
			View v = LayoutInflater.from(context).inflate(R.layout.recommend_two_special_item, container, false);
			TwoSpecialHolder holder;
			if (v.getTag() == null) {
				holder = new TwoSpecialHolder(v);
				v.setTag(holder);
			} else {
				holder = (TwoSpecialHolder) v.getTag();
			}

			// Only viewType 2 and positions within pages are filled in; otherwise the inflated
			// layout is returned as it is.
			if (viewType == 2) {
				if (position < pages.size()) {
					ArrayList<NewColumn> cData = pages.get(position);

					//第一个，必须要有
					if (cData.size() > 0 && cData.get(0) != null) {

						NewColumn nodeInfo = cData.get(0);
						holder.leftTitle.setText(nodeInfo.columnName);

						// The image tap opens the column itself, while the card layout taps set
						// further down open the special-topic screen.
						holder.leftImage.setOnClickListener(new ColumnClickListener(nodeInfo));
						loadImage(holder.leftImage, nodeInfo.imgUrl, R.drawable.holder_11, null, true);
					}
					// A missing second card is INVISIBLE so the first keeps its half of the row.
					if (1 < cData.size() && cData.get(1) != null) {
						holder.rightLayout.setVisibility(View.VISIBLE);
						NewColumn nodeInfo = cData.get(1);
						holder.rightTitle.setText(nodeInfo.columnName);
						holder.rightImage.setOnClickListener(new ColumnClickListener(nodeInfo));
						loadImage(holder.rightImage, nodeInfo.imgUrl, R.drawable.holder_11, null, true);
					} else {
						holder.rightLayout.setVisibility(View.INVISIBLE);
					}


					// Both card backgrounds are tinted with themeColor.
					holder.leftBackground.setBackgroundColor(themeColor);
					holder.rightBackground.setBackgroundColor(themeColor);

					// subColumns must be non-null and hold an entry for each column shown; page
					// position covers indexes 2 * position and 2 * position + 1.
					holder.leftLayout.setOnClickListener(new SpecialClickListener(subColumns.get(2 * position)));
					if (2 * position + 1 < subColumns.size()) {
						holder.rightLayout.setOnClickListener(new SpecialClickListener(subColumns.get(2 * position + 1)));
					}
					v.setPadding(
							DensityUtils.dpToPx(context, 14),
							DensityUtils.dpToPx(context, compactTop ? -4 : 0),
							DensityUtils.dpToPx(context, 14),
							DensityUtils.dpToPx(context, 12));

				}

			}
			return v;
		}

		@Override
		protected boolean canLoop() {
			return false;
		}

	}

	/**
	 * Views of one two-card page: image, background, title and clickable card layout for each
	 * side.
	 */
	static class TwoSpecialHolder implements View.OnClickListener {
		ImageView leftImage;
		ImageView rightImage;
		ImageView leftBackground;
		ImageView rightBackground;
		TextView leftTitle;
		TextView rightTitle;
		LinearLayout rightLayout;
		LinearLayout leftLayout;


		TwoSpecialHolder(View v) {
			this.leftImage = v.findViewById(R.id.column_special_img);
			this.rightImage = v.findViewById(R.id.column_special_img2);
			this.leftBackground = v.findViewById(R.id.img_bj);
			this.rightBackground = v.findViewById(R.id.img_bj2);
			this.leftTitle = v.findViewById(R.id.column_special_name);
			this.rightTitle = v.findViewById(R.id.column_special_name2);
			this.leftLayout = v.findViewById(R.id.more_special_col_item_lay);
			this.rightLayout = v.findViewById(R.id.more_special_col_item_lay2);
		}

		@Override
		public void onClick(View v) {

		}

	}

}
