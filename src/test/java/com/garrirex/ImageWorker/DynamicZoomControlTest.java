package com.garrirex.ImageWorker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DynamicZoomControlTest {

	private final AspectQuotient aspectQuotient = new AspectQuotient();
	private final DynamicZoomControl control = new DynamicZoomControl();
	private final ZoomState state = control.getZoomState();

	/** A control over an image of the given aspect quotient, centred at zoom 1. */
	private void start(float aspectQuotient) {
		this.aspectQuotient.updateAspectQuotient(100, 100, 100 * aspectQuotient, 100);
		control.setAspectQuotient(this.aspectQuotient);
		state.setPanX(0.5f);
		state.setPanY(0.5f);
		state.setZoom(1f);
	}

	@Test
	public void zoomKeepsThePointUnderTheFingerWithinOneAndTheMaximum() {
		start(1f);
		control.zoom(2f, 0.25f, 0.75f);
		assertEquals(2f, state.getZoom(), 0f);
		// The image's point (0.25, 0.75) stays at the view's (0.25, 0.75).
		assertEquals(0.375f, state.getPanX(), 1e-6f);
		assertEquals(0.625f, state.getPanY(), 1e-6f);

		control.zoom(100f, 0.5f, 0.5f);
		assertEquals(8f, state.getZoom(), 0f);
		control.zoom(0.001f, 0.5f, 0.5f);
		assertEquals(1f, state.getZoom(), 0f);
		assertEquals(0.5f, state.getPanX(), 1e-6f);
	}

	@Test
	public void panKeepsTheImageOverTheView() {
		// An image twice as wide, in aspect, as the view: at zoom 1 it fills the width only.
		start(2f);
		control.pan(1f, 1f);
		assertEquals(0.5f, state.getPanX(), 0f);
		assertEquals(0.5f, state.getPanY(), 0f);

		control.zoom(4f, 0.5f, 0.5f);
		control.pan(2f, -1f);
		assertEquals(0.875f, state.getPanX(), 1e-6f);
		assertEquals(0.25f, state.getPanY(), 1e-6f);

		// A wider image now fills the height only at zoom 4: the pan is re-limited to the middle.
		aspectQuotient.updateAspectQuotient(100, 100, 400, 100);
		assertEquals(0.5f, state.getPanY(), 1e-6f);
	}

	@Test
	public void flingSlowsToAStopWithinTheLimits() {
		start(1f);
		control.zoom(4f, 0.5f, 0.5f);
		control.startFling(0.2f, 0f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		float early = state.getPanX();
		assertTrue(early > 0.5f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// 0.2 view widths a second, falling by e every quarter second, covers 0.05 view widths:
		// 0.0125 of the image at zoom 4.
		assertEquals(0.5125f, state.getPanX(), 0.001f);
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

		control.startFling(100f, 0f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(0.875f, state.getPanX(), 1e-6f);
	}
}
