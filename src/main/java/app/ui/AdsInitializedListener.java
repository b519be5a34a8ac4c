package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Used where the initialization status is not needed; the result is ignored.
 */
public final class AdsInitializedListener implements OnInitializationCompleteListener {

  @Override
  public void onInitializationComplete(InitializationStatus initializationStatus) {
    // Nothing to do once the ads SDK is ready.
  }

}
