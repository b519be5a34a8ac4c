package app.screens;

import androidx.preference.Preference;

import com.jalvarix.mahabharat.hd.activities.MahabharatApplication;

/**
 * The switch has already stored its new value, so playTitleSong starts or stops the song by it.
 */
public final class PlaySongListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public PlaySongListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((MahabharatApplication) fragment.requireActivity().getApplication()).playTitleSong();
        return false;
    }
}
