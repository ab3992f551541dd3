package com.garrirex.STALKERHDWallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Gallery;
import android.widget.ImageView;

import com.garrirex.AppCache.AppCache;
import com.garrirex.ImageWorker.DynamicZoomControl;
import com.garrirex.ImageWorker.ImageAdapter;
import com.garrirex.ImageWorker.ZoomState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FullImageActivityTest {

	/**
	 * Starts the viewer. The gallery's fling from onCreate is run to its end first: under
	 * Robolectric's standing clock a laid-out gallery would re-post it forever, so the zoom view
	 * alone is laid out, 320x400 px.
	 */
	static ActivityController<FullImageActivity> open(Intent intent) {
		ActivityController<FullImageActivity> controller = Robolectric.buildActivity(FullImageActivity.class, intent).create();
		SystemClock.sleep(10000);
		shadowOf(Looper.getMainLooper()).idle();
		controller.start().postCreate(null).resume();
		View zoomView = controller.get().findViewById(R.id.zoomview);
		zoomView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		zoomView.layout(0, 0, 320, 400);
		return controller;
	}

	static ActivityController<FullImageActivity> open(int id) {
		return open(new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class).putExtra("id", id));
	}

	/** The colour at the middle of a wallpaper, which tells each from the others. */
	static int colour(int resId) {
		Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId);
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** The colour that the zoom view draws at (x, y); its centre is (160, 200). */
	static int shown(FullImageActivity activity, int x, int y) {
		View zoomView = activity.findViewById(R.id.zoomview);
		Bitmap screen = Bitmap.createBitmap(zoomView.getWidth(), zoomView.getHeight(), Bitmap.Config.ARGB_8888);
		zoomView.draw(new Canvas(screen));
		return screen.getPixel(x, y);
	}

	static ZoomState zoomState(FullImageActivity activity) {
		return ((DynamicZoomControl) ReflectionHelpers.getField(activity, "mZoomControl")).getZoomState();
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		SystemClock.sleep(20);
	}

	/** Taps Set, and answers the dialog with the given button. */
	static void setWallpaper(FullImageActivity activity, int button) {
		activity.findViewById(R.id.topRateBtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Set WallPaper", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Bitmap wallpaper() {
		return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
	}

	@Test
	public void opensCentredOnTheGivenWallpaper() {
		FullImageActivity activity = open(5).get();
		assertEquals(colour(ImageAdapter.imageResIds[5]), shown(activity, 160, 200));
		// At zoom 1 the 360x640 wallpaper fits the view's 400 px height: 225 px wide, centred.
		assertEquals(0xff202020, shown(activity, 60, 200));
		assertEquals(0, shown(activity, 40, 200));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.gallaryline).getVisibility());
	}

	@Test
	public void touchZoomsPansAndFlings() {
		FullImageActivity activity = open(0).get();
		View zoomView = activity.findViewById(R.id.zoomview);
		ZoomState state = zoomState(activity);

		// Hold still past the long-press time, then drag up: zooms in.
		touch(zoomView, MotionEvent.ACTION_DOWN, 160, 200);
		SystemClock.sleep(ViewConfiguration.getLongPressTimeout());
		shadowOf(Looper.getMainLooper()).idle();
		touch(zoomView, MotionEvent.ACTION_MOVE, 160, 100);
		touch(zoomView, MotionEvent.ACTION_UP, 160, 100);
		assertTrue(state.getZoom() > 2f);

		// A quick drag to the left pans right, and goes on after the release.
		touch(zoomView, MotionEvent.ACTION_DOWN, 200, 200);
		touch(zoomView, MotionEvent.ACTION_MOVE, 170, 200);
		touch(zoomView, MotionEvent.ACTION_MOVE, 140, 200);
		float released = state.getPanX();
		assertTrue(released > 0.5f);
		touch(zoomView, MotionEvent.ACTION_UP, 110, 200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(state.getPanX() > released);
	}

	@Test
	public void stripShowsAllThumbnailsAndTheChosenWallpaperIsSet() {
		FullImageActivity activity = open(0).get();
		// Thumbnails the grid has cached are used as they are; the rest are sampled by 2.
		Gallery gallery = activity.findViewById(R.id.gallery);
		assertEquals(45, gallery.getAdapter().getCount());
		for (int i = 0; i < 45; i++) {
			Bitmap cached = AppCache.getBitmapFromMemCache(String.valueOf(ImageAdapter.imageResIds[i]));
			ImageView thumbnail = (ImageView) gallery.getAdapter().getView(i, null, gallery);
			Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
			if (cached != null) {
				assertSame(cached, shown);
			} else {
				assertEquals(180, shown.getWidth());
			}
		}

		gallery.performItemClick(null, 7, 7);
		assertEquals(colour(ImageAdapter.imageResIds[7]), shown(activity, 160, 200));
		setWallpaper(activity, AlertDialog.BUTTON_POSITIVE);
		Bitmap wallpaper = wallpaper();
		assertEquals(colour(ImageAdapter.imageResIds[7]), wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
	}

	@Test
	public void setWallpaperOnlyOnYes() {
		FullImageActivity activity = open(2).get();
		setWallpaper(activity, AlertDialog.BUTTON_NEGATIVE);
		assertNull(wallpaper());

		setWallpaper(activity, AlertDialog.BUTTON_POSITIVE);
		// Robolectric's display is 320x470 px: twice its width by its height.
		assertEquals(640, wallpaper().getWidth());
		assertEquals(470, wallpaper().getHeight());
		assertEquals("Wallpaper set!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hideTogglesStripAndAdsOnlyWithANetwork() {
		FullImageActivity activity = open(1).get();
		View hide = activity.findViewById(R.id.topFullBtn);
		View strip = activity.findViewById(R.id.gallaryline);
		View ads = activity.findViewById(R.id.adware);
		hide.performClick();
		assertEquals(View.GONE, strip.getVisibility());
		assertEquals(View.GONE, ads.getVisibility());
		hide.performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
		assertEquals(View.VISIBLE, ads.getVisibility());

		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		hide.performClick();
		hide.performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
		assertEquals(View.GONE, ads.getVisibility());
	}

	@Test
	public void menu() {
		GridScreenTest.checkMenu(open(3).get());
	}

	@Test
	public void leavingFreesTheImageAndListeners() {
		ActivityController<FullImageActivity> controller = open(4);
		FullImageActivity activity = controller.get();
		Bitmap bitmap = ReflectionHelpers.getField(activity, "mBitmap");
		controller.pause().stop().destroy();
		assertTrue(bitmap.isRecycled());
		assertNull(shadowOf((View) activity.findViewById(R.id.zoomview)).getOnTouchListener());
		assertEquals(0, zoomState(activity).countObservers());
	}
}
