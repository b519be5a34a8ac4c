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
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalvarix.mahabharat.hd.R;

import app.feedback.RateAppListener;
import app.feedback.SendFeedbackListener;
import app.prefs.PreferenceXmlInflater;
import app.text.NameBuilder;

/**
 * Settings screen: preferences inflated from R.xml.preferences, each wired to its own click
 * listener, plus the optional ad banner.
 */
public final class SettingsFragment extends PreferenceFragmentCompat {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Context context = requireContext();
        SharedPreferences prefs = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
        boolean isAdRemoved = prefs.getBoolean("isAdRemoved", false);
        if (!isAdRemoved) {
            AdView adView = view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            view.findViewById(R.id.lltAdContainer).setVisibility(View.GONE);
        }

        // Each key must exist in the preferences XML; a missing one fails at the matching listener
        // call below.
        Preference playTitleSong = findPreference("playTitleSong");
        Preference resetProgress = findPreference("resetViewProgress");
        Preference shareApp = findPreference("shareApp");
        Preference rateApp = findPreference("rateApp");
        Preference sendFeedback = findPreference("sendFeedback");
        Preference moreApps = findPreference("moreApps");

        assert playTitleSong != null;
        playTitleSong.setOnPreferenceClickListener(new PlaySongListener(this));


        assert resetProgress != null;
        resetProgress.setOnPreferenceClickListener(new ResetProgressListener2(this));

        assert shareApp != null;
        shareApp.setOnPreferenceClickListener(new SettingsMainActivityListener(this));

        assert rateApp != null;
        rateApp.setOnPreferenceClickListener(new RateAppListener(this));

        assert moreApps != null;
        moreApps.setOnPreferenceClickListener(new DeveloperPageListener(this));

        assert sendFeedback != null;
        sendFeedback.setOnPreferenceClickListener(new SendFeedbackListener(this));
    }

    @Override
    public void l0(String rootPreferencesKey) {
        // Fails fast when r0 has not been set yet.
        final PreferenceManager preferenceManager = this.r0;
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }

        Context context = requireContext();
        // e stays true only for the span of inflation and is set back to false after pending edits
        // are applied.
        preferenceManager.e = true;
        PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, preferenceManager);
        XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
        PreferenceGroup root;
        // The parser is closed even when inflation throws.
        try {
            root = inflater.inflate(parser);
        } finally {
            parser.close();
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen) root;
        preferenceScreen.onAttachedToHierarchy(preferenceManager);

        SharedPreferences.Editor editor = preferenceManager.d;
        if (editor != null) {
            editor.apply();
        }
        preferenceManager.e = false;

        Preference p = preferenceScreen;
        // A null key uses the whole inflated screen; otherwise the key must name a nested
        // PreferenceScreen, or an IllegalArgumentException is thrown.
        if (rootPreferencesKey != null) {
            p = preferenceScreen.findPreference(rootPreferencesKey);
            if (!(p instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(NameBuilder.build("Preference object with key ", rootPreferencesKey,
                        " is not a PreferenceScreen"));
            }
        }
        final PreferenceScreen newScreen = (PreferenceScreen) p;

        boolean result;

        // Set the new screen
        final PreferenceManager pm = this.r0;
        final PreferenceGroup oldScreen = pm.g;
        // The screen is swapped only when it differs; the old one gets m() before being replaced.
        if (newScreen != oldScreen) {
            if (oldScreen != null) {
                oldScreen.m();
            }
            pm.g = newScreen;
            result = true;
        } else {
            result = false;
        }

        if (result && newScreen != null) {
            t0 = true;
            // Message 1 is posted only if none is pending, so repeated calls don't queue
            // duplicates.
            if (u0 && !w0.hasMessages(1)) {
                w0.obtainMessage(1).sendToTarget();
            }
        }
    }

    @Override
    public void C(@Nullable Bundle savedInstanceState) {
        super.C(savedInstanceState);
        g0();
        requireActivity().setTitle(R.string.settings);

        // Initialization is requested every time C runs.
        MobileAds.initialize(requireContext(), new AdsInitListener());
    }

    @Override
    public void K(@NonNull Menu menu) {
        menu.clear();
    }
}
