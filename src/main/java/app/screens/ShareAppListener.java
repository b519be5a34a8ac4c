/*
 * Preference click handler that hands sharing to MainActivity.shareApp; the host must be a
 * MainActivity or the cast throws, and returning false leaves the click unconsumed.
 */
package app.screens;

import androidx.preference.Preference;

import com.jalvarix.mahabharat.hd.activities.MainActivity;

public final class ShareAppListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public ShareAppListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        final SettingsFragment fragment = this.fragment;
        ((MainActivity) fragment.requireActivity()).shareApp();
        return false;
    }
}
