/*
 * Preference click handler that opens the developer page of the app store, first through a market:
 * URI and, if starting that activity throws, through the matching https page.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

public final class DeveloperPageListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public DeveloperPageListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {

        final SettingsFragment fragment = this.fragment;
        try {
            Uri uri = Uri.parse("market://developer?id=Example%20Studio");
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (final Exception e) {
            // Reached when the market: intent fails, for example when no installed app handles
            // that scheme.
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio");
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        return false;
    }
}
