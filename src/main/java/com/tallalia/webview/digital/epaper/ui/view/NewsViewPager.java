/*
 * Pages content while claiming every touch from its children; a release within 10 pixels of the
 * press on both axes is passed to the attached MapAreaView as a tap instead of paging.
 * setImageView must run before a tap, and swapping views clears the old one's highlight.
 */
package com.tallalia.webview.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NewsViewPager extends ViewPager {
	private MapAreaView		mapView;

	public NewsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	PointF	downPoint	= new PointF();
	PointF	currentPoint= new PointF();

	public void forwardToMap(MotionEvent event) {
		mapView.onTouchEvent(event);
	}

	/**
	 * Always intercepting keeps child views, including the map, from receiving touches directly.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		currentPoint.x = event.getX();
		currentPoint.y = event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// a tap that barely moved is passed on to the map
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// For example, down at (100,200) and up at (105,195) differ by 5 and 5, so the tap
				// is forwarded.
				if (Math.abs(downPoint.x - currentPoint.x) < 10 && Math.abs(downPoint.y - currentPoint.y) < 10) {
					forwardToMap(event);
					return false;
				}
			}
		}
		return super.onTouchEvent(event);
	}

	public void setImageView(MapAreaView imageView) {
		if (mapView != null) {
			mapView.selectedIds.clear();
			mapView.invalidate();
		}
		this.mapView = imageView;
	}
}
