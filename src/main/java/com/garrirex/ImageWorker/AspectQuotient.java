package com.garrirex.ImageWorker;

import java.util.Observable;

/**
 * The image's aspect ratio divided by the view's: above 1 the image is wider than the view.
 */
public class AspectQuotient extends Observable {

	private float mAspectQuotient;

	public float get() {
		return mAspectQuotient;
	}

	/** Recomputes the quotient and, if it changed, tells the observers. */
	public void updateAspectQuotient(float viewWidth, float viewHeight, float imageWidth, float imageHeight) {
		final float aspectQuotient = (imageWidth / imageHeight) / (viewWidth / viewHeight);
		if (aspectQuotient != mAspectQuotient) {
			mAspectQuotient = aspectQuotient;
			setChanged();
			notifyObservers();
		}
	}
}
