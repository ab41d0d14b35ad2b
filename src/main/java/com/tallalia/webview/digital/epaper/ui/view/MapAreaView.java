/*
 * Overlays an image with tappable article polygons. setLayout builds each MapRegion by writing its
 * "x%,y%" points into normX and normY and calling computeLayout, which maps them to pixels using
 * the pager's measured size, zoom, scale and pagerInsets, so viewPager, zoom and
 * computePagerInsets must be set first. A forwarded tap runs hitTest, onDraw fills the selected
 * polygon, and the handler receives the article id.
 */
package com.tallalia.webview.digital.epaper.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.founder.common.util.Logger;
import com.tallalia.webview.digital.epaper.bean.EPaperLayoutResponse;
import com.tallalia.webview.digital.epaper.bean.EPaperPerResponse;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.util.DensityUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class MapAreaView extends AppCompatImageView {
	private Activity		activity;

	private Context			context;

	private Handler			handler;

	private float			offsetX;
	private int				offsetY;
	/**
	 * A point as a 0-1 page fraction, written by MapRegion as computeLayout's input; pixelX and
	 * pixelY hold its output.
	 */
	private float			normX;
	private float			normY;
	private float			pixelX;
	private float			pixelY;
	private int				contentWidth;
	private int				contentHeight;

	private int				viewHeight;
	private int				viewWidth;
	private Rect			pagerInsets;

	/**
	 * Grey fill at alpha 170 of 255 for selected regions.
	 */
	protected Paint			fillPaint	= new Paint();
	protected RectF			hitRect		= new RectF();

	public ViewPager		viewPager;
	/**
	 * Width-to-height ratio: content width is height times zoom, and content height is width over
	 * zoom.
	 */
	public float			zoom;
	protected RectF			cropRect	= new RectF();
	protected RectF			viewRect	= new RectF();
	public Set<String>		selectedIds;
	/**
	 * Insertion order decides which region hitTest picks when bounds overlap.
	 */
	public LinkedHashMap<String, MapRegion>	regions;

	float					marginSize	= 1;
	private float			scale		= 1f;

	public MapAreaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public MapAreaView(Activity act, Context context) {
		super(context);
		activity = act;
		this.context = context;
		init();
	}

	private void init() {
		regions = new LinkedHashMap<String, MapRegion>();
		selectedIds = new HashSet<String>();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setARGB(170, 144, 144, 144);
	}

	/**
	 * Returns false without dispatching, so taps reach onTouchEvent only through direct calls such
	 * as NewsViewPager.forwardToMap.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Logger.log("mapAreaView:", "dispatchTouchEvent");
		return false;
	}

	/**
	 * When zoom is below 1, the page fits the pager height and is centred if width is left over:
	 * height 1000, zoom 0.5, scale 1 and width 800 give contentWidth 500 and offsetX 150, and
	 * normX 0.2 maps to 250. Otherwise it fits the width: width 800 and zoom 2 give contentHeight
	 * 400 and offsetY 300, and normY 0.5 maps to 500.
	 */
	public void computeLayout() {
		viewHeight = viewPager.getMeasuredHeight();
		viewWidth = viewPager.getMeasuredWidth();
		if (zoom < 1) {
			contentWidth = (int) (viewHeight * zoom * scale);
			int indent = viewWidth - contentWidth;

			if (indent > 0) {
				offsetX = indent / 2;

				pixelX = (normX * contentWidth) + offsetX;
				pixelY = (normY * viewHeight * scale) - pagerInsets.bottom;
			} else {
				pixelX = (normX * viewWidth) - pagerInsets.right;
				pixelY = (normY * (viewWidth / zoom) * scale) - pagerInsets.bottom;
			}
		} else {
			contentHeight = (int) (viewWidth / zoom * scale);
			int indent = viewHeight - contentHeight;

			if (indent > 0) {
				offsetY = indent / 2;
				pixelY = (normY * contentHeight) + offsetY;
			} else {
				pixelY = (normY * contentHeight) - pagerInsets.bottom;
			}
			pixelX = normX * viewWidth * scale;
		}
	}

	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Tests bounding rectangles, not exact polygons, in insertion order and keeps only the first
	 * match, so selectedIds ends with at most one id.
	 */
	public void hitTest(MotionEvent event) {
		if (selectedIds != null) {
			if (regions != null) {
				selectedIds.clear();
				for (String id : regions.keySet()) {
					hitRect.setEmpty();
					MapRegion region = regions.get(id);
					region.getPath().computeBounds(hitRect, true);
					int fixup = DensityUtils.dp2px(context, 1f);
					// the touch point is shifted up by the margin before testing
					float yPos = event.getY() - DensityUtils.px2dp(context, fixup * marginSize);
					if (hitRect.contains(event.getX(), yPos)) {
						selectedIds.add(id);
						break;
					}
				}
			}
		}
	}

	/**
	 * When the right inset exceeds the left, both become their average, and the same holds for
	 * bottom and top. Rect takes left, top, right, bottom, so pagerInsets.right holds the left
	 * inset and .bottom holds the top inset, the values computeLayout subtracts.
	 */
	public Rect computePagerInsets(ViewPager viewPager) {
		int rightInset = viewPager.getWidth() - viewPager.getRight();
		int leftInset = -viewPager.getLeft();
		int bottomInset = viewPager.getHeight() - viewPager.getBottom();
		int topInset = -viewPager.getTop();
		if (rightInset > leftInset) {
			rightInset = leftInset = (rightInset + leftInset) / 2;
		}
		if (bottomInset > topInset) {
			bottomInset = topInset = (bottomInset + topInset) / 2;
		}
		pagerInsets = new Rect(rightInset, bottomInset, leftInset, topInset);
		return pagerInsets;
	}

	public class MapRegion {
		private EPaperPerResponse	response;
		private Path				path;
		private String				articleId;

		// points are "x%,y%" pairs relative to the page
		public MapRegion(String articleId, List<String> mapingList, EPaperPerResponse response) {
			this.articleId = articleId;
			this.response = response;
			this.path = new Path();
			float normX;
			float normY;
			int i = 0;
			int size = mapingList.size();
			for (; i < size; i++) {
				String pointXY = mapingList.get(i);
				String[] pointNum = pointXY.split(",");
				// "25%,40%" becomes 0.25, 0.4; a point lacking the comma or a % sign throws.
				normX = new Float(pointNum[0].substring(0, pointNum[0].indexOf("%"))) / 100;
				normY = new Float(pointNum[1].substring(0, pointNum[1].indexOf("%"))) / 100;
				MapAreaView.this.normX = normX;
				MapAreaView.this.normY = normY;
				// Points are converted with the current view size, so a later resize does not
				// rebuild the path.
				computeLayout();
				if (i == 0) {
					// moveTo
					path.moveTo(pixelX, pixelY);
				} else {
					// lineTo
					path.lineTo(pixelX, pixelY);
				}
			}
			path.close();
		}

		public String getArticleId() {
			return articleId;
		}

		public Path getPath() {
			return path;
		}
	}

	public void setLayout(EPaperLayoutResponse.EpaperLayout layout) {
		// A null layout keeps the old regions and selection.
		if (layout == null) {
			return;
		}
		regions.clear();
		selectedIds.clear();

		List<EPaperLayoutResponse.HotLayout> mapingList = layout.mapping;
		List<EPaperPerResponse> responseList = layout.list;
		if (mapingList != null) {
			EPaperPerResponse response = null;
			EPaperLayoutResponse.HotLayout hotLayout=null;
			for (int i = 0; i < mapingList.size(); i++) {
				if (responseList != null && responseList.size() > 0) {
					try {
						// If the response list is shorter, the exception is ignored and response
						// keeps the previous entry or null.
						response = responseList.get(i);
					} catch (Exception e) {

					}
				}
				if (mapingList.size()>0){
					hotLayout = mapingList.get(i);
				}
				MapRegion region = new MapRegion(hotLayout.articleID+"", hotLayout.mapping, response);
				// A repeated article id replaces the earlier region but keeps its place in the
				// map's order.
				regions.put(hotLayout.articleID + "", region);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Iterator<String> it = selectedIds.iterator();
		while (it.hasNext()) {
			String id = it.next();
			MapRegion region = regions.get(id);
			canvas.drawPath(region.getPath(), fillPaint);
		}
		// Needs viewPager set; reruns the mapping for the last parsed point.
		computeLayout();
	}

	/**
	 * ClickGuard's rapid repeats are consumed unprocessed; a null event returns true; a miss, or a
	 * missing handler, returns false.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		Logger.log("mapAreaView:", "onTouchEvent");
		if (ClickGuard.isFastClick()){
			return true;
		}
		if (event != null) {
			if (handler != null && selectedIds != null && regions != null) {
				hitTest(event);
				if (!selectedIds.isEmpty()) {
					Iterator<String> it = selectedIds.iterator();
					while (it.hasNext()) {
						String id = it.next();
						MapRegion region = regions.get(id);
						invalidate();
						Logger.log("onTouchEvent : ", region.getArticleId());
						// Sends message what 2000 with the article id as obj; one per hit, since
						// hitTest keeps one id.
						handler.obtainMessage(2000, region.getArticleId()).sendToTarget();
					}
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setMarginSize(float marginSize) {
		this.marginSize = marginSize;
	}
}
