/*
 * Paints a scan-frame overlay: a square 260 dp on each side, centred in the view, is erased from
 * the tinted background, outlined with a 1 dp white stroke and finished with four corner bitmaps.
 * All geometry is recomputed from getWidth and getHeight on every onDraw, so the frame stays
 * centred after a resize.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;

public class ScanCoverView extends View {
	/**
	 * Theme state is shared through the application object, cast to ThemeData; onDraw may write to
	 * it.
	 */
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	private int themeColor;

	public ScanCoverView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public ScanCoverView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 获取主题色
		if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
			// A custom theme (themeGray 0) with no colour string would leave Color.parseColor
			// nothing to parse, so the shared state is switched to 2, which picks the default
			// theme colour below.
			themeData.themeGray = 2;
		}
		if (themeData.themeGray == 1) {
			themeColor = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0) {
			themeColor = Color.parseColor(themeData.themeColor);
		} else {
			themeColor = getResources().getColor(R.color.theme_color);
		}

		// 将扫描的中间部分挖空
		int viewWidth = DensityUtils.dp2px(getContext(), 260.0f);
		// Example: a 1080 x 1920 px view where 260 dp is 780 px gives left 150, top 570, right
		// 930, bottom 1350.
		int left = getWidth() / 2 - viewWidth / 2;
		float top = getHeight() / 2 - viewWidth / 2;
		float right = left + viewWidth;
		float bottom = top + viewWidth;
		setBackgroundColor(Color.parseColor("#7F2C2A28"));// 7F2C2A28
		Path path = new Path();
		RectF rect = new RectF(left, top, right, bottom);
		path.addRect(rect, Path.Direction.CW);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// CLEAR mode erases the pixels under the square instead of painting over them, which
		// hollows out the centre.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPath(path, paint);
		// Reset so the outline below is drawn normally rather than erased.
		paint.setXfermode(null);

		// 获取框线颜色
		float stroke = DensityUtils.dp2px(getContext(), 1.0f);
		paint.setColor(getResources().getColor(R.color.white));
		paint.setStrokeWidth(stroke);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rect, paint);

		// 画4个角
		int iRT = BitmapUtils.getBitmap(getResources().getDrawable(R.drawable.scan_corner_rt)).getWidth();
		int iLB = BitmapUtils.getBitmap(getResources().getDrawable(R.drawable.scan_corner_lb)).getWidth();
		int iRB = BitmapUtils.getBitmap(getResources().getDrawable(R.drawable.scan_corner_rb)).getWidth();
		Paint p = new Paint();
		// Each corner is shifted outward by the stroke width so its outer edge lines up with the
		// outside of the outline; the right and bottom corners subtract their bitmap width to stay
		// inside the square.
		Bitmap cornerLt = BitmapUtils
				.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_lt));
		canvas.drawBitmap(
				cornerLt,
				left - stroke, top - stroke, p);
		canvas.drawBitmap(
				BitmapUtils
						.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_rt)),
				right - iRT + stroke, top - stroke, p);
		canvas.drawBitmap(
				BitmapUtils
						.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_lb)),
				left - stroke, bottom - iLB + stroke, p);
		canvas.drawBitmap(
				BitmapUtils
						.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_rb)),
				right - iRB + stroke, bottom - iRB + stroke, p);

	}

}
