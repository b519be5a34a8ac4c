package logging;

import android.util.Log;

/**
 * Debug output for the ads setup.
 */
public final class AdsDebugLogger {

    public void debug(String message) {
        Log.d("Ads", message);
    }
}
