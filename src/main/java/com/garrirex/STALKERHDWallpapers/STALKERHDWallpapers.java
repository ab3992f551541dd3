/*
 * Shows a grid of wallpaper thumbnails sized to the screen width and opens FullImageActivity for
 * the tapped cell, with share, rate, more-apps, about and exit actions from header buttons and the
 * options menu. onCreate inflates the layout, shows the banner ad only when a network is reported,
 * reads the screen size, shuffles the image ids and then builds the adapter with a cell size
 * derived from the width. The header share button and the share menu item both go through
 * share_wnd, and the header rate button and the about dialog's RATE button open the same rate URL.
 */
package com.garrirex.STALKERHDWallpapers;

import Utils.ShuffleArray;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.garrirex.AppCache.AppCache;
import com.garrirex.ImageWorker.ImageAdapter;

public class STALKERHDWallpapers extends Activity {

	 
	private GridView gridView;
	private ImageAdapter imageAdapter;
	private ImageButton shareIMGButton,rateIMGButton;
	
	/**
	 * Filled by getScreenSize during onCreate and stays 0 until then.
	 */
	private int SCREEN_HEIGHT = 0;
	private int SCREEN_WIDTH = 0;
	
	private AppCache mAppCache;
	
	private static final int IDM_MOREAPPS = 101;
	private static final int IDM_SHARE = 102;
	private static final int IDM_ABOUT = 103;
	private static final int IDM_EXIT = 104;	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.grid_layout);
        
        //admob
        if (isNetworkAvailable()) {
        findViewById(R.id.adware).setVisibility(View.VISIBLE);
        AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
        }
        else
        {
            findViewById(R.id.adware).setVisibility(View.GONE);
        }
		
        
    	mAppCache = (AppCache)getApplication();
        // Initialize application infrastructure
        mAppCache = new AppCache();
                
    	// Must run before the cell size is set below, because with SCREEN_WIDTH still 0 the size
    	// would come out as 0/4 - 5 = -5.
    	getScreenSize();
    	
      gridView = (GridView)findViewById(R.id.grid_view);
       
       
	  // The ids are shuffled before the adapter is created, and this happens on every onCreate.
	  ShuffleArray.shuffleArray(ImageAdapter.imageResIds);
	  imageAdapter = new ImageAdapter(this,mAppCache);
      // Four cells per screen width minus 5 pixels, with integer division, so a 720-pixel-wide
      // screen gives 720/4 - 5 = 175 pixels.
      imageAdapter.GRID_ITEM_SIZE = SCREEN_WIDTH/4 - 5;
	  gridView.setAdapter(imageAdapter);
	  
	  gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			Intent i = new Intent(getApplicationContext(), FullImageActivity.class);
			// The tapped grid position is sent as the "id" extra, not a drawable resource id.
			i.putExtra("id", position);
			startActivity(i);
		}
	});
	  
	  shareIMGButton = (ImageButton)findViewById(R.id.topShareBtn); 
	  shareIMGButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			share_wnd();
		}
	  });
	  rateIMGButton = (ImageButton)findViewById(R.id.topRateBtn); 
	  rateIMGButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			String rate_url;
			rate_url = getResources().getString(R.string.menu_rate_url);
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(rate_url)));
		}
	  });
	  
	}
    
    /**
     * Returns true whenever the system reports any active network, without checking whether that
     * network is actually connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
    
    public void share_wnd()
    {
        String share_title,share_message;
        share_title = getResources().getString(R.string.share_title);
        share_message = getResources().getString(R.string.share_msg);
        
    	// Plain-text ACTION_SEND wrapped in a chooser titled with the app name, so the user picks
    	// the target app each time.
    	Intent intent = new Intent(Intent.ACTION_SEND);
    	intent.setType("text/plain");
    	intent.putExtra(Intent.EXTRA_SUBJECT, share_title);
    	intent.putExtra(Intent.EXTRA_TEXT, share_message);
    	startActivity(Intent.createChooser(intent, getString(R.string.app_name)));        	
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	String moreapps_url;
    	
        switch (item.getItemId()) {
        case R.id.menu_share:
        	
        	share_wnd();
            break;
        case R.id.menu_moreapps:
        	
        	moreapps_url = getResources().getString(R.string.menu_moreapps_url);
        	startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(moreapps_url)));
            break;                        
        case R.id.menu_about:

        	 LayoutInflater inflater = getLayoutInflater();

        	 View layout = inflater.inflate(R.layout.about,
        	   (ViewGroup) findViewById(R.id.toast_layout));

        	 // RATE opens the same rate URL as the header rate button, and OK only cancels the
        	 // dialog.
        	 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        	 alertDialog.setTitle("About");
        	 alertDialog.setPositiveButton("RATE", new DialogInterface.OnClickListener() {
     		public void onClick(DialogInterface dialog, int id) {
     				
     				String rate_url;
     				rate_url = getResources().getString(R.string.menu_rate_url);
     				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(rate_url)));
     		}
         	 });
        	 
        	 alertDialog
				.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
        	 
        	 alertDialog.setView(layout);
        	 alertDialog.show();
            
            break;
        case R.id.menu_exit:
        	
        	finish();
            break;
        }
        // Returns false for every item, including the ones handled above.
        return false;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }    
    
	/**
	 * Reads the default display's current width and height in pixels; only the width is used by
	 * the code here.
	 */
	private void getScreenSize()
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
    	this.SCREEN_HEIGHT = dm.heightPixels;
    	
    	this.SCREEN_WIDTH  = dm.widthPixels;		
	}      
    
}
