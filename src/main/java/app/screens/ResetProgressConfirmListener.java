/*
 * Positive-button action of the reset confirmation: stores resetViewProgress as true in the
 * default preference file through apply(), which writes to disk asynchronously; it clears no
 * progress data itself.
 */
package app.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

public final class ResetProgressConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public ResetProgressConfirmListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        final SettingsFragment fragment = this.fragment;

        Context context = fragment.requireContext();
        SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        prefs.edit().putBoolean("resetViewProgress", true).apply();
    }
}
