/*
 * Subclass of MotionEventWrapper that passes any pointer index straight to the wrapped
 * MotionEvent, so indices above zero do not throw.
 */
package com.tallalia.webview.view.ru.truba.touchgallery.TouchView;

import android.view.MotionEvent;

public class EclairMotionEvent extends MotionEventWrapper {
	protected EclairMotionEvent(MotionEvent event) {
		super(event);
	}

	@Override
	public float getX(int pointerIndex) {
		return motionEvent.getX(pointerIndex);
	}

	@Override
	public float getY(int pointerIndex) {
		return motionEvent.getY(pointerIndex);
	}
}
