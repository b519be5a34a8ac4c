/*
 * Settings screen inflated from R.xml.preferences in onCreatePreferences, which runs before
 * onViewCreated. onViewCreated looks up six preferences by key and gives each a click listener
 * that holds this fragment. Like the list screens, it loads a banner unless isAdRemoved is set,
 * requests MobileAds initialization in onCreate and empties its options menu before every display.
 */
package app.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalvarix.mahabharat.hd.R;

import app.feedback.RateAppListener;
import app.feedback.SendFeedbackListener;

public final class SettingsFragment extends PreferenceFragmentCompat {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Context context = requireContext();
        SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        boolean isAdRemoved = prefs.getBoolean("isAdRemoved", false);
        if (!isAdRemoved) {
            // Both ids are looked up in this fragment's view, so the layout used for the
            // preference screen must contain adView and lltAdContainer.
            AdView adView = view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            view.findViewById(R.id.lltAdContainer).setVisibility(View.GONE);
        }

        // Keys must match R.xml.preferences; findPreference returns null for any key it does not
        // find.
        Preference playTitleSong = findPreference("playTitleSong");
        Preference resetProgress = findPreference("resetViewProgress");
        Preference shareApp = findPreference("shareApp");
        Preference rateApp = findPreference("rateApp");
        Preference sendFeedback = findPreference("sendFeedback");
        Preference moreApps = findPreference("moreApps");

        // Assertions are off by default on Android, so a missing preference shows up as a
        // NullPointerException on the next line rather than as an AssertionError.
        assert playTitleSong != null;
        playTitleSong.setOnPreferenceClickListener(new PlaySongListener(this));


        assert resetProgress != null;
        resetProgress.setOnPreferenceClickListener(new ResetAllProgressListener(this));

        assert shareApp != null;
        shareApp.setOnPreferenceClickListener(new ShareAppListener(this));

        assert rateApp != null;
        rateApp.setOnPreferenceClickListener(new RateAppListener(this));

        assert moreApps != null;
        moreApps.setOnPreferenceClickListener(new DeveloperPageListener(this));

        assert sendFeedback != null;
        sendFeedback.setOnPreferenceClickListener(new SendFeedbackListener(this));
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        // A null rootKey inflates the whole preference hierarchy from the resource.
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the framework to call onPrepareOptionsMenu on this fragment.
        setHasOptionsMenu(true);
        requireActivity().setTitle(R.string.settings);

        // Initialization is requested every time onCreate runs.
        MobileAds.initialize(requireContext(), new AdsInitListener());
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // Removes items the host activity or earlier screens added, so the settings screen shows
        // no menu entries.
        menu.clear();
    }
}
