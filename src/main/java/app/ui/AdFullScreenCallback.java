/*
 * Handles a full-screen ad's lifecycle for MainActivity. When the ad is dismissed or fails to
 * show, the activity moves on to its content and destroys and clears its ad handle. When the ad is
 * shown, the activity's interstitialAd reference is cleared.
 */
package app.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

import logging.Logger;

public final class AdFullScreenCallback extends FullScreenContentCallback {

  public final MainActivity activity;

  public AdFullScreenCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    Logger.log("MainActivity", "The ad was dismissed.");
    // Content resumes before the handle is released. The null check and the reset to null make a
    // repeated callback harmless.
    activity.proceedToContent();
    if (activity.adHandle != null) {
      activity.adHandle.destroy();
      activity.adHandle = null;
    }
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    Logger.log("MainActivity", "The ad failed to show.");
    activity.proceedToContent();
    if (activity.adHandle != null) {
      activity.adHandle.destroy();
      activity.adHandle = null;
    }
  }

  @Override
  public void onAdShowedFullScreenContent() {
    activity.interstitialAd = null;
    Logger.log("MainActivity", "The ad was shown.");
  }

}
