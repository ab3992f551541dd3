/*
 * Supplies a Gallery with one thumbnail for every image in ImageAdapter.imageResIds, and builds
 * all of them once in the constructor. Each slot first takes a bitmap from the application's
 * memory cache, keyed by the resource id. If the cache has none, the slot gets a decode sampled at
 * a requested 140 by 140. getView then wraps the slot's bitmap in a 90 by 90 center-cropped
 * ImageView, so gallery positions match indices in that id array.
 */
package com.garrirex.ImageWorker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.garrirex.AppCache.AppCache;
import com.garrirex.STALKERHDWallpapers.R;

public class PicAdapter extends BaseAdapter {
    private Context galleryContext;
    /**
     * Holds one bitmap per resource id, index for index, so a gallery position is also an index
     * into ImageAdapter.imageResIds.
     */
    private Bitmap[] imageBitmaps;
    AppCache mAppCache;

    Bitmap placeholder;

    int defaultItemBackground;
    
    public PicAdapter(Context c, AppCache applicationCache) {
        //---setting the context---
         galleryContext = c;

        mAppCache = applicationCache;
        //---creating the bitmap array---
        imageBitmaps = new Bitmap[ImageAdapter.imageResIds.length];

        placeholder = BitmapFactory.decodeResource(galleryContext.getResources(), R.drawable.ic_launcher);
         //---setting the bitmaps to the array, preferring cached ones---
        for (int i = 0; i < imageBitmaps.length; i++) {
            // The cache key is the resource id written as decimal text, so code that fills the
            // cache must use the same key form for these lookups to hit.
            String imageKey = String.valueOf(ImageAdapter.imageResIds[i]);
            Bitmap curr_bitmap = AppCache.getBitmapFromMemCache(imageKey);
            
            if (curr_bitmap != null) {
            	imageBitmaps[i] = curr_bitmap;
           }
            else
            	imageBitmaps[i] = ImageAdapter.decodeSampledBitmapFromResource(c.getResources(), ImageAdapter.imageResIds[i], 140, 140);
        }
    }
 
    @Override
    public int getCount() {
        return imageBitmaps.length;
    }
 
    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the bitmap at that
        // position.
        return position;
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {        
        ImageView imageView = new ImageView(this.galleryContext);
        //---setting the bitmap in the image view---
        imageView.setImageBitmap(imageBitmaps[position]);
        //---set the height and width to 90 px---
        imageView.setLayoutParams(new Gallery.LayoutParams(90, 90));
        //---set the scale type of the image---
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
