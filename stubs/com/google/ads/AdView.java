// Stand-in for the legacy mobile ad SDK's AdView: a plain empty view that layouts can inflate.
// It makes no network call and shows no ad; loadAd only keeps the request as the view's tag.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setTag(request);
    }
}
