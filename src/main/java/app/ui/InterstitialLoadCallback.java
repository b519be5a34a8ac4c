/*
 * Receives the result of MainActivity's interstitial load request. On success, the ad is stored on
 * the activity for later showing, with a full-screen callback attached. On failure, only an error
 * is logged.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

import logging.Logger;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

  public final MainActivity activity;

  public InterstitialLoadCallback(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Keeps the ad in the activity until an episode click shows it.
   */
  @Override
  public void onAdLoaded(InterstitialAd interstitialAd) {
    activity.interstitialAd = interstitialAd;
    interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(activity));
    Logger.log("MainActivity", "The ad was loaded.");
  }

  @Override
  public void onAdFailedToLoad(LoadAdError loadAdError) {
    // interstitialAd stays null, so proceedToContent requests another ad the next time it runs.
    Logger.error("MainActivity", "The ad failed to load: " + loadAdError);
  }

}
