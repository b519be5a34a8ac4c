// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the banner view; it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is served, so the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
