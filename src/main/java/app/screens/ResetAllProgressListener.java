/*
 * Handles the reset-progress preference by showing a cancelable yes/no confirmation; only the yes
 * button acts, through a ResetProgressConfirmListener that holds the same fragment.
 */
package app.screens;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.jalvarix.mahabharat.hd.R;

public final class ResetAllProgressListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public ResetAllProgressListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        final SettingsFragment fragment = this.fragment;

        Context context = fragment.requireContext();
        String title = fragment.getString(R.string.confirm);
        String message = fragment.getString(R.string.reset_progress_all);
        String yesLabel = fragment.getString(R.string.yes);
        String noLabel = fragment.getString(R.string.no);
        ResetProgressConfirmListener listener = new ResetProgressConfirmListener(fragment);
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

            // TextUtils.isEmpty is true for null as well as empty, and either leaves the dialog
            // without a title.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }

            builder.setMessage(message);

            builder.setCancelable(true);

            builder.setPositiveButton(yesLabel, listener);

            // With a null listener the no button simply closes the dialog.
            builder.setNegativeButton(noLabel, null);
            builder.show();

        } catch (Exception e) {
            // Any failure while building or showing the dialog is printed, and the click still
            // returns false, leaving it unconsumed.
            e.printStackTrace();
        }
        return false;
    }
}
