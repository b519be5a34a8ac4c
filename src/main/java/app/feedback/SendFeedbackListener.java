/*
 * Settings click handler that builds a SENDTO mail intent from the support address and the
 * app_name string, then starts it from the fragment.
 */
package app.feedback;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import app.screens.SettingsFragment;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.data.ConstantData;

/**
 * Opens a mail app addressed to support, with the app name as subject. Failures are only printed.
 */
public final class SendFeedbackListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public SendFeedbackListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ConstantData.SUPPORT_EMAIL));
            intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name));
            // Without a mail app this throws ActivityNotFoundException, which is caught below, so
            // the click does nothing visible.
            fragment.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // False leaves the click unconsumed.
        return false;
    }
}
