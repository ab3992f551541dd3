package com.garrirex.ImageWorker;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Observable;
import java.util.Observer;

/**
 * Changes a ZoomState by zooming about a point and panning, keeping the zoom between 1 and
 * MAX_ZOOM and the image over the view; after a release the pan goes on with the finger's speed,
 * slowing down until it stops.
 */
public class DynamicZoomControl implements Observer {

	private static final float MAX_ZOOM = 8f;
	/** The fling's speed falls by e every 1/FLING_DECAY seconds. */
	private static final float FLING_DECAY = 4f;
	/** Below this speed, in view sizes per second, the fling stops. */
	private static final float FLING_MIN_SPEED = 0.01f;
	private static final int FRAME_MS = 16;

	private final ZoomState mState = new ZoomState();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AspectQuotient mAspectQuotient;

	private float mVelocityX;
	private float mVelocityY;
	private long mFlingTime;

	private final Runnable mFlingRunnable = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - mFlingTime) / 1000f;
			mFlingTime = now;
			pan(mVelocityX * seconds, mVelocityY * seconds);
			final float decay = (float) Math.exp(-FLING_DECAY * seconds);
			mVelocityX *= decay;
			mVelocityY *= decay;
			if (Math.hypot(mVelocityX, mVelocityY) > FLING_MIN_SPEED) {
				mHandler.postDelayed(this, FRAME_MS);
			}
		}
	};

	public ZoomState getZoomState() {
		return mState;
	}

	public void setAspectQuotient(AspectQuotient aspectQuotient) {
		if (mAspectQuotient != null) {
			mAspectQuotient.deleteObserver(this);
		}
		mAspectQuotient = aspectQuotient;
		mAspectQuotient.addObserver(this);
	}

	/** The image or the view changed shape: keep the image over the view. */
	@Override
	public void update(Observable observable, Object data) {
		limitPan();
		mState.notifyObservers();
	}

	/**
	 * Multiplies the zoom by f, within 1 and MAX_ZOOM, keeping the image's point at (x, y), given
	 * as fractions of the view's width and height, where it is.
	 */
	public void zoom(float f, float x, float y) {
		final float aspectQuotient = mAspectQuotient.get();
		final float prevZoomX = mState.getZoomX(aspectQuotient);
		final float prevZoomY = mState.getZoomY(aspectQuotient);

		mState.setZoom(Math.max(1f, Math.min(MAX_ZOOM, mState.getZoom() * f)));

		final float newZoomX = mState.getZoomX(aspectQuotient);
		final float newZoomY = mState.getZoomY(aspectQuotient);
		mState.setPanX(mState.getPanX() + (x - 0.5f) * (1f / prevZoomX - 1f / newZoomX));
		mState.setPanY(mState.getPanY() + (y - 0.5f) * (1f / prevZoomY - 1f / newZoomY));

		limitPan();
		mState.notifyObservers();
	}

	/** Moves the shown part by dx and dy, as fractions of the view's width and height. */
	public void pan(float dx, float dy) {
		final float aspectQuotient = mAspectQuotient.get();
		mState.setPanX(mState.getPanX() + dx / mState.getZoomX(aspectQuotient));
		mState.setPanY(mState.getPanY() + dy / mState.getZoomY(aspectQuotient));
		limitPan();
		mState.notifyObservers();
	}

	/** Goes on panning at the given speed, in view sizes per second, slowing to a stop. */
	public void startFling(float velocityX, float velocityY) {
		mVelocityX = velocityX;
		mVelocityY = velocityY;
		mFlingTime = SystemClock.uptimeMillis();
		mHandler.removeCallbacks(mFlingRunnable);
		mHandler.postDelayed(mFlingRunnable, FRAME_MS);
	}

	public void stopFling() {
		mHandler.removeCallbacks(mFlingRunnable);
	}

	/**
	 * Keeps the pan so that the image covers the view where it is larger than the view, and
	 * centres it where it is smaller.
	 */
	private void limitPan() {
		final float aspectQuotient = mAspectQuotient.get();
		mState.setPanX(limit(mState.getPanX(), 0.5f / mState.getZoomX(aspectQuotient)));
		mState.setPanY(limit(mState.getPanY(), 0.5f / mState.getZoomY(aspectQuotient)));
	}

	private static float limit(float pan, float halfShown) {
		return Math.max(Math.min(halfShown, 0.5f), Math.min(Math.max(1f - halfShown, 0.5f), pan));
	}
}
