package app.feedback;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import app.core.DialogShowListener;
import app.screens.SettingsFragment;
import app.ui.DialogDismissListener;
import app.ui.OpenPlayStoreClickListener;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

/**
 * Asks for a rating. The Rate button gets its listener once the dialog shows, so a click opens the
 * store page and leaves the dialog open.
 */
public final class RateAppListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public RateAppListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        MainActivity activity = (MainActivity) fragment.requireActivity();
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, null)
                .setNegativeButton(R.string.later, new DialogDismissListener())
                .create();
        dialog.setOnShowListener(new DialogShowListener(dialog, new OpenPlayStoreClickListener(activity)));
        dialog.show();
        return false;
    }
}
