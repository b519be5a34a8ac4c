package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Used where the initialization result is not needed; the status is ignored.
 */
public final class StoryAdsInitListener implements OnInitializationCompleteListener {

  @Override
  public void onInitializationComplete(InitializationStatus initializationStatus) {
    // Nothing to do once the ads SDK is ready.
  }

}
