// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a full-screen ad that is always loaded and closes as soon as it is shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAd {

    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    /** Hands a new ad to the callback on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new LoadedTask(loadCallback));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Reports the ad as shown, then as dismissed. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    private static final class LoadedTask implements Runnable {

        private final InterstitialAdLoadCallback loadCallback;

        LoadedTask(InterstitialAdLoadCallback loadCallback) {
            this.loadCallback = loadCallback;
        }

        @Override
        public void run() {
            loadCallback.onAdLoaded(new InterstitialAd());
        }
    }
}
