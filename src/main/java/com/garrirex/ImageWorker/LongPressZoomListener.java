package com.garrirex.ImageWorker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener of the zoom view: a drag pans; holding still for the long-press time and then
 * dragging up or down zooms in or out about the point first touched; releasing a pan flings it.
 */
public class LongPressZoomListener implements View.OnTouchListener {

	private enum Mode {
		UNDEFINED, PAN, ZOOM
	}

	/** Dragging over the view's whole height zooms by this factor. */
	private static final float ZOOM_PER_HEIGHT = 20f;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final int mTouchSlop;
	private DynamicZoomControl mZoomControl;
	private VelocityTracker mVelocityTracker;
	private Mode mMode = Mode.UNDEFINED;
	private float mDownX;
	private float mDownY;
	private float mX;
	private float mY;

	private final Runnable mLongPressRunnable = new Runnable() {
		@Override
		public void run() {
			mMode = Mode.ZOOM;
		}
	};

	public LongPressZoomListener(Context context) {
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setZoomControl(DynamicZoomControl control) {
		mZoomControl = control;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final float x = event.getX();
		final float y = event.getY();
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mZoomControl.stopFling();
				mHandler.postDelayed(mLongPressRunnable, ViewConfiguration.getLongPressTimeout());
				mDownX = x;
				mDownY = y;
				mX = x;
				mY = y;
				break;

			case MotionEvent.ACTION_MOVE:
				if (mMode == Mode.UNDEFINED && Math.hypot(x - mDownX, y - mDownY) >= mTouchSlop) {
					mMode = Mode.PAN;
					mHandler.removeCallbacks(mLongPressRunnable);
				}
				if (mMode == Mode.ZOOM) {
					mZoomControl.zoom((float) Math.pow(ZOOM_PER_HEIGHT, (mY - y) / v.getHeight()),
							mDownX / v.getWidth(), mDownY / v.getHeight());
				} else if (mMode == Mode.PAN) {
					mZoomControl.pan((mX - x) / v.getWidth(), (mY - y) / v.getHeight());
				}
				mX = x;
				mY = y;
				break;

			case MotionEvent.ACTION_UP:
				if (mMode == Mode.PAN) {
					mVelocityTracker.computeCurrentVelocity(1000);
					mZoomControl.startFling(-mVelocityTracker.getXVelocity() / v.getWidth(),
							-mVelocityTracker.getYVelocity() / v.getHeight());
				}
				// fall through
			case MotionEvent.ACTION_CANCEL:
				mVelocityTracker.recycle();
				mVelocityTracker = null;
				mHandler.removeCallbacks(mLongPressRunnable);
				mMode = Mode.UNDEFINED;
				break;
		}
		return true;
	}
}
