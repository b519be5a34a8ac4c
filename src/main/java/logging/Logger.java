package logging;

import android.util.Log;

/**
 * The app's one logger. Writes to android.util.Log while enabled; MahabharatApplication turns it
 * off at start.
 */
public final class Logger {

    public static boolean enabled = true;

    /** Made on first use by the ads init listener. */
    public static AdsDebugLogger instance;

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }
}
