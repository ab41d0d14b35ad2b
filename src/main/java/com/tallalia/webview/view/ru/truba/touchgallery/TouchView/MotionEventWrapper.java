package com.tallalia.webview.view.ru.truba.touchgallery.TouchView;

import android.view.MotionEvent;

/**
 * The type Motion event wrapper.
 */
@SuppressWarnings("deprecation") //we will be handling this
public class MotionEventWrapper
{
	/**
	 * The Motion event.
	 */
	protected MotionEvent motionEvent;

	/**
	 * Instantiates a new Motion event wrapper.
	 *
	 * @param event the event
	 */
	protected MotionEventWrapper(MotionEvent event)
	{
		motionEvent = event;
	}

	/**
	 * This base class supports only the primary pointer. Any positive index throws, while 0 and
	 * negative indexes fall through to the single-pointer getters.
	 */
	private void validatePointerIndex(int pointerIndex) {
		if (pointerIndex > 0) {
			throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
		}
	}

	/**
	 * Wrap motion event wrapper.
	 *
	 * @param event the event
	 * @return the motion event wrapper
	 */
	public static MotionEventWrapper wrap(MotionEvent event)
	{
		// The multi-pointer subclass is tried first. If the platform fails to verify it, the
		// VerifyError falls back to this single-pointer wrapper.
		try
		{
			return new EclairMotionEvent(event);
		}
		catch (VerifyError ve)
		{
			return new MotionEventWrapper(event);
		}
	}

	/**
	 * Gets action.
	 *
	 * @return the action
	 */
	public int getAction()
	{
		return motionEvent.getAction();
	}

	/**
	 * Gets x.
	 *
	 * @return the x
	 */
	public float getX() {
		return motionEvent.getX();
	}

	/**
	 * Gets x.
	 *
	 * @param pointerIndex the pointer index
	 * @return the x
	 */
	public float getX(int pointerIndex) {
		// Only pointer 0 is accepted here; the check throws for any other positive index.
		validatePointerIndex(pointerIndex);
		return getX();
	}

	/**
	 * Gets y.
	 *
	 * @return the y
	 */
	public float getY() {
		return motionEvent.getY();
	}

	/**
	 * Gets y.
	 *
	 * @param pointerIndex the pointer index
	 * @return the y
	 */
	public float getY(int pointerIndex) {
		validatePointerIndex(pointerIndex);
		return getY();
	}

}
