package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.preference.PreferenceManager;

/**
 * Episode progress and store helpers.
 */
public final class DeviceChecks {

    /**
     * The watched percent of an episode, 0 when none was saved. It is kept in the default shared
     * preferences under the episode number, where BackStackChangeListener clears it.
     */
    public static int getProgress(Context context, int episodeNo) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(String.valueOf(episodeNo), 0);
    }

    public static void saveProgress(Context context, int episodeNo, int percent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(String.valueOf(episodeNo), percent).apply();
    }

    /**
     * Opens the package's store page in the market app, or on the web when that start throws.
     */
    public static void openPlayStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static boolean isInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
