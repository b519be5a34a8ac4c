// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): an error from loading an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
