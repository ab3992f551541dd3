package com.garrirex.ImageWorker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.garrirex.AppCache.AppCache;
import com.garrirex.STALKERHDWallpapers.R;

/**
 * Grid adapter of the wallpapers' thumbnails, GRID_ITEM_SIZE px square, taken from the
 * application cache or decoded sampled and put into it.
 */
public class ImageAdapter extends BaseAdapter {

	public static int[] imageResIds = {
			R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4, R.drawable.n5,
			R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9, R.drawable.n10,
			R.drawable.n11, R.drawable.n12, R.drawable.n13, R.drawable.n14, R.drawable.n15,
			R.drawable.n16, R.drawable.n17, R.drawable.n18, R.drawable.n19, R.drawable.n20,
			R.drawable.n21, R.drawable.n22, R.drawable.n23, R.drawable.n24, R.drawable.n25,
			R.drawable.n26, R.drawable.n27, R.drawable.n28, R.drawable.n29, R.drawable.n30,
			R.drawable.n31, R.drawable.n32, R.drawable.n33, R.drawable.n34, R.drawable.n35,
			R.drawable.n36, R.drawable.n37, R.drawable.n38, R.drawable.n39, R.drawable.n40,
			R.drawable.n41, R.drawable.n42, R.drawable.n43, R.drawable.n44, R.drawable.n45 };

	public int GRID_ITEM_SIZE;

	private Context mContext;
	private AppCache mAppCache;

	public ImageAdapter(Context c, AppCache applicationCache) {
		mContext = c;
		mAppCache = applicationCache;
	}

	@Override
	public int getCount() {
		return imageResIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new GridView.LayoutParams(GRID_ITEM_SIZE, GRID_ITEM_SIZE));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (ImageView) convertView;
		}
		String imageKey = String.valueOf(imageResIds[position]);
		Bitmap bitmap = AppCache.getBitmapFromMemCache(imageKey);
		if (bitmap == null) {
			bitmap = decodeSampledBitmapFromResource(mContext.getResources(), imageResIds[position],
					GRID_ITEM_SIZE, GRID_ITEM_SIZE);
			mAppCache.addBitmapToMemoryCache(imageKey, bitmap);
		}
		imageView.setImageBitmap(bitmap);
		return imageView;
	}

	/**
	 * Decodes the resource with the largest power-of-two sample size that keeps both sides at
	 * least the requested size.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
				&& options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
