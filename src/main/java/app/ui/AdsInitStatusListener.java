/*
 * Runs when the ads SDK finishes initializing. When logging is enabled, it logs each adapter's
 * name, description and latency through the shared debug logger. It then lets MainActivity proceed
 * to its content.
 */
package app.ui;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

import java.util.Map;

import logging.AdsDebugLogger;
import logging.Logger;

public final class AdsInitStatusListener implements OnInitializationCompleteListener {

  public final MainActivity activity;

  public AdsInitStatusListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onInitializationComplete(InitializationStatus initializationStatus) {
    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
    for (String adapterClass : statusMap.keySet()) {
      AdapterStatus status = statusMap.get(adapterClass);
      // String.format without a locale formats the latency number using the device's default
      // locale.
      final String message = String.format(
          "Adapter name: %s, Description: %s, Latency: %d",
          adapterClass, status.getDescription(), status.getLatency());
      if (Logger.enabled) {
        // The shared logger is created on first use and reused for the remaining adapters.
        if (Logger.instance == null) {
          Logger.instance = new AdsDebugLogger();
        }
        AdsDebugLogger debugLogger = Logger.instance;
        if (debugLogger != null) {
          debugLogger.debug(message);
        }
      }
    }
    // Runs after the loop, even when the adapter map is empty or logging is disabled.
    activity.proceedToContent();
  }

}
