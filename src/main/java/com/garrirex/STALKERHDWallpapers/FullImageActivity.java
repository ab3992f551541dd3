/*
 * Shows one wallpaper image full screen with long-press zoom, plus a thumbnail strip for switching
 * images, a button that toggles the strip and ad bar, a button that sets the current image as the
 * device wallpaper, and an options menu. onCreate reads the starting index from the "id" extra
 * into curr_img_id, which is the shared state: thumbnail clicks overwrite it and the wallpaper
 * dialog reads it, in both cases as an index into ImageAdapter.imageResIds. The zoom parts form a
 * chain in which the listener drives the control, and the view displays the control's zoom state.
 * onDestroy frees the shown bitmap and unhooks that chain.
 */
package com.garrirex.STALKERHDWallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.garrirex.AppCache.AppCache;
import com.garrirex.ImageWorker.DynamicZoomControl;
import com.garrirex.ImageWorker.ImageAdapter;
import com.garrirex.ImageWorker.ImageZoomView;
import com.garrirex.ImageWorker.LongPressZoomListener;
import com.garrirex.ImageWorker.PicAdapter;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FullImageActivity extends Activity {
	private static final int MENU_ID_RESET = 0;
	
private LongPressZoomListener mZoomListener;
	
	private ImageZoomView mZoomView;
	
	private DynamicZoomControl mZoomControl;
	
	private Bitmap mBitmap;
	BufferedInputStream mBufferedInputStream;
	InputStream mInputStream;
    
    public Context mContext;
	
    WallpaperManager mWallpaperManager;
    Drawable mWallpaperDrawable;
    
    /**
     * Filled by getScreenSize during onCreate; they stay zero until then.
     */
    private int SCREEN_HEIGHT = 0; 
    private int SCREEN_WIDTH = 0;
    /**
     * True while the thumbnail strip is shown; the topFullBtn button flips it.
     */
    private boolean gallery_on = true;
    /**
     * Index into ImageAdapter.imageResIds of the image in the zoom view; the wallpaper dialog uses
     * it to choose which resource to decode.
     */
    private int curr_img_id = 0;
    
    Gallery picGallery;

	private PicAdapter imgAdapt;
	
    private AppCache mAppCache;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_image);
		
		mContext = this;
        
		 mAppCache = (AppCache)getApplication();
		
		// The ad area is shown and an ad requested only when an active network exists; otherwise
		// the area is removed from the layout.
		if (isNetworkAvailable()) {
			findViewById(R.id.adware).setVisibility(View.VISIBLE); 
		      // Look up the AdView as a resource and load a request.
		      AdView adView = (AdView) this.findViewById(R.id.adView);
		      adView.loadAd(new AdRequest());
		    }
		    else
		    	findViewById(R.id.adware).setVisibility(View.GONE);
        getScreenSize();
        
        //Access the extras from the bundle
        Intent intent_data = getIntent();
        // The starting Intent must carry extras: getExtras returns null when there are none, and
        // this line then throws, while extras without an "id" key give index 0.
        int position  = intent_data.getExtras().getInt("id");
        
        curr_img_id = position;
        
        mZoomControl = new DynamicZoomControl();

		// Decodes the full-size resource rather than the thumbnail, so the zoom view works from
		// full resolution.
		mBitmap = BitmapFactory.decodeResource(getResources(), ImageAdapter.imageResIds[position]);
		
		mZoomListener = new LongPressZoomListener(getApplicationContext());
		
		mZoomListener.setZoomControl(mZoomControl);

		mZoomView = (ImageZoomView)findViewById(R.id.zoomview);
		
		// The view gets the control's zoom state before the image, and the aspect quotient is read
		// from the view only after both are set; resetZoomState then centres the image at zoom 1
		// through that same state.
		mZoomView.setZoomState(mZoomControl.getZoomState());
	    mZoomView.setImage(mBitmap);
	    mZoomView.setDrawingCacheEnabled(true);
	    mZoomView.setOnTouchListener(mZoomListener);
	    
		mZoomControl.setAspectQuotient(mZoomView.getAspectQuotient());	
		
		resetZoomState();
		
//---getting the Gallery view---
        picGallery = (Gallery) findViewById(R.id.gallery); 
        //---set the data adapter---
        imgAdapt = new PicAdapter(this, mAppCache);
          
        picGallery.setAdapter(imgAdapt);
        

        // Thumbnail positions equal indices into ImageAdapter.imageResIds because PicAdapter
        // builds its array from that list in order, so a click's position selects the full image
        // directly and also becomes the wallpaper target.
        picGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> gallery, View view, 
                    int position, long id) {
            	
            	curr_img_id = position;
            	
            	mBitmap = BitmapFactory.decodeResource(getResources(), ImageAdapter.imageResIds[position]);
               
       	    mZoomView.setImage(mBitmap);
            }
        });
        
        // Simulated fling to scroll the gallery
        MotionEvent e1 = MotionEvent.obtain (SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                   MotionEvent.ACTION_DOWN, 89.333336F, 265.33334F,
                                   0 );
        MotionEvent e2 = MotionEvent.obtain (SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                   MotionEvent.ACTION_UP, 300.0F, 238.00003F,
                                   0 );       
        // Scrolls the strip once at startup by calling onFling directly with a synthetic down
        // event, a synthetic up event and a horizontal velocity of -800, as though the user had
        // flung it; the events are never dispatched as real touches.
        picGallery.onFling(e1, e2, -800, 0);
        

        ImageButton fullIMGButton = (ImageButton) findViewById(R.id.topFullBtn);
        fullIMGButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

        		// Hiding the strip also hides the ad area, while showing the strip brings the ad
        		// area back only if a network is active, which is the same rule onCreate uses.
        		gallery_on = !gallery_on;
        		
                if (gallery_on) {
                	findViewById(R.id.gallaryline).setVisibility(View.VISIBLE);
    				if (isNetworkAvailable()) {
    					findViewById(R.id.adware).setVisibility(View.VISIBLE);
    				}
    			}
    			else 
    			{
    				findViewById(R.id.gallaryline).setVisibility(View.GONE);
    				findViewById(R.id.adware).setVisibility(View.GONE);
    			}
            }
        });
        
        ImageButton setWallpaperIMGButton = (ImageButton) findViewById(R.id.topRateBtn);
        setWallpaperIMGButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	new AlertDialog.Builder(mContext)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Set WallPaper")
                .setMessage("Do you want to set wallpaper?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {   
            		    // Re-reads the raw resource at the current index instead of reusing
            		    // mBitmap, so the decoded copy can be recycled here without touching the
            		    // zoom view's bitmap.
            		    mInputStream = getResources().openRawResource (ImageAdapter.imageResIds[curr_img_id]);
            		    mBufferedInputStream = new BufferedInputStream(mInputStream);
            		            		   
            		   	Bitmap bitmap = BitmapFactory.decodeStream(mBufferedInputStream);
            		   	try {
            		   		mBufferedInputStream.close();
            		   	} catch (IOException e) {
            		   		e.printStackTrace();
            		   	}
            		   	
            		   	Display display = getWindowManager().getDefaultDisplay();
            		   	int img_width = display.getWidth();
            		   	int img_height = display.getHeight();
            		   	
            		   	// The wallpaper is made twice the display width and exactly the display
            		   	// height, e.g. a 480 by 800 display gives a 960 by 800 bitmap; the decoded
            		   	// source is recycled right after scaling.
            		   	Bitmap newWP = Bitmap.createScaledBitmap(bitmap, img_width * 2, img_height, true);
            		   	   
            		   	bitmap.recycle();
            		   	            		   	
            		    mWallpaperManager = WallpaperManager.getInstance(mContext);
            		    mWallpaperDrawable = mWallpaperManager.getDrawable();
            		    
            		    try {
            		    	// setBitmap can throw IOException, and the toast then reports failure
            		    	// instead of success.
            		    	mWallpaperManager.setBitmap(newWP);
            		    	Toast.makeText(mContext, "Wallpaper set!", Toast.LENGTH_LONG).show();
            		    } catch (IOException e) {
            		    	e.printStackTrace();
            		    	Toast.makeText(mContext, "Wallpaper not set!", Toast.LENGTH_LONG).show();
            		    }	
                    }

                })
                .setNegativeButton("No", null)
                .show();
            }
        });
	}
	
	/**
	 * Fills SCREEN_HEIGHT and SCREEN_WIDTH in pixels from the default display's metrics.
	 */
	private void getScreenSize() {
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
        SCREEN_HEIGHT = dm.heightPixels;
        SCREEN_WIDTH = dm.widthPixels; 	
	}
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap currently shown, detaches the touch listener and removes every observer
        // of the zoom state.
        mBitmap.recycle();
        mZoomView.setOnTouchListener(null);
        mZoomControl.getZoomState().deleteObservers();
    }
    
    /**
     * A pan of 0.5 on both axes centres the image, and zoom 1 is the base level; notifyObservers
     * then passes the new state to the state's observers.
     */
    private void resetZoomState() {
		mZoomControl.getZoomState().setPanX(0.5f);
		mZoomControl.getZoomState().setPanY(0.5f);
		mZoomControl.getZoomState().setZoom(1f);
		mZoomControl.getZoomState().notifyObservers();
	}    
    
	/**
	 * Returns true when getActiveNetworkInfo yields any entry and false when it returns null; the
	 * entry's connection state is not examined.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
    
    
	  /**
	   * Opens the system chooser for a plain-text ACTION_SEND whose subject is the share_title
	   * string and whose body is share_msg, with the app name as the chooser title.
	   */
	  public void share_wnd() {
		String share_title = getResources().getString(R.string.share_title);
		String share_message = getResources().getString(R.string.share_msg);    
	    
    	Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND); 
    	shareIntent.setType("text/plain");
    	shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
    			share_title);
    	shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
    			share_message);
    	startActivity(Intent.createChooser(shareIntent,
    			getString(R.string.app_name)));	  
	  }	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case R.id.menu_about: {
				
				LayoutInflater inflater = getLayoutInflater();
				
				// Inflates the about layout as the dialog body; RATE opens the menu_rate_url link
				// with ACTION_VIEW, and OK just cancels the dialog.
				View layout = inflater.inflate(R.layout.about,
				                               (ViewGroup) findViewById(R.id.toast_layout));
				
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				 
				// Setting Dialog Title
				alertDialog.setTitle("About");
			
				// Setting Positive "RATE" Button
				alertDialog.setPositiveButton("RATE", new DialogInterface.OnClickListener() {
				            @Override
				            public void onClick(DialogInterface dialog, int id) {
				            	String rate_url = getResources().getString(R.string.menu_rate_url);	   
				            	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rate_url)));
				              }
				          });
				 
				// Setting Negative "OK" Button
				alertDialog.setNegativeButton("OK",
				                              new DialogInterface.OnClickListener() {
				                                  @Override
				                                  public void onClick(DialogInterface dialog,
								                                      int id) {
				                                      dialog.cancel();
				                                  }
				                              });
				alertDialog.setView(layout);
				// Showing Alert Message
				alertDialog.show();
				break;
			}
			case R.id.menu_exit: {
				finish();
				break;
			}
			case R.id.menu_share: {
				share_wnd();
				break;	
			}
			case R.id.menu_moreapps: {
				String moreapps_url = getResources().getString(R.string.menu_moreapps_url);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreapps_url)));
				break;	
			}
		}

		// Returns false for every item, handled or not, including ids that match no case.
		return false;
	} 
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}    
    
}
