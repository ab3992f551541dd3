package com.garrirex.ImageWorker;

import java.util.Observable;

/**
 * What part of the image is shown: the pan is the point of the image at the view's centre, as
 * fractions of the image's width and height (0.5 is the middle), and zoom 1 shows the whole image.
 */
public class ZoomState extends Observable {

	private float mPanX;
	private float mPanY;
	private float mZoom;

	public float getPanX() {
		return mPanX;
	}

	public float getPanY() {
		return mPanY;
	}

	public float getZoom() {
		return mZoom;
	}

	public void setPanX(float panX) {
		mPanX = panX;
		setChanged();
	}

	public void setPanY(float panY) {
		mPanY = panY;
		setChanged();
	}

	public void setZoom(float zoom) {
		mZoom = zoom;
		setChanged();
	}

	/**
	 * How many times the shown part of the image is narrower than the image, for the given
	 * AspectQuotient: at zoom 1 an image wider than the view fills its width, a narrower one less.
	 */
	public float getZoomX(float aspectQuotient) {
		return mZoom * Math.min(1f, aspectQuotient);
	}

	/** As getZoomX, for the height. */
	public float getZoomY(float aspectQuotient) {
		return mZoom * Math.min(1f, 1f / aspectQuotient);
	}
}
