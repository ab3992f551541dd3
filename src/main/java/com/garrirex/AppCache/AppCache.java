package com.garrirex.AppCache;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The application, holding the thumbnail cache shared by the grid and the gallery strip. Keys are
 * resource ids as decimal strings; the size is counted in bitmap bytes, an eighth of the heap.
 */
public class AppCache extends Application {

	private static final LruCache<String, Bitmap> mMemoryCache =
			new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return bitmap.getByteCount();
				}
			};

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (getBitmapFromMemCache(key) == null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	/** Returns the cached bitmap, or null on a miss. */
	public static Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}
}
