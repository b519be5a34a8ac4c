package com.jalvarix.mahabharat.hd.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import app.ads.AdHandle;
import app.base.BaseActivity;
import app.screens.HomeFragment;
import app.ui.AdsInitStatusListener;
import app.ui.BackStackChangeListener;
import app.ui.DialogDismissListener;
import app.ui.InterstitialLoadCallback;
import app.ui.OpenPlayStoreDialogListener;
import app.ui.ReviewPromptClickListener;
import app.ui.ShareChooserClickListener;
import app.ui.ShareFacebookClickListener;
import app.ui.ShareSmsClickListener;
import app.ui.ShareTwitterClickListener;
import app.ui.ShareWhatsAppClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.data.ConstantData;

/**
 * Hosts the screens in fragmentContainer under a toolbar, with the menu in the start drawer.
 */
public final class MainActivity extends BaseActivity {
    public SharedPreferences preferences;
    public DrawerLayout drawerLayout;

    /**
     * The screen that waits for the full-screen ad to close before it goes on.
     */
    public AdHandle adHandle;
    public InterstitialAd interstitialAd;
    /**
     * True while an ad was shown recently; ResetAdFlagTask clears it.
     */
    public boolean adLoading;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar();
        drawerLayout = findViewById(R.id.drawerLayout);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(this));

        // The listener proceeds to content, which also loads the first full-screen ad.
        MobileAds.initialize(this, new AdsInitStatusListener(this));

        // After a restart the fragment manager brings back the screens itself.
        if (savedInstanceState == null) {
            replaceFragment(new HomeFragment(), false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MahabharatApplication) getApplication()).playTitleSong();
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((MahabharatApplication) getApplication()).stopTitleSong();
    }

    public final void setupHomeScreen() {
        setTitle(R.string.app_name);
    }

    /**
     * Without addToBackStack the back stack is cleared first, so the new screen becomes the root.
     */
    public final void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!addToBackStack) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public final void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public final void shareApp() {
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.btnWhatsApp).setOnClickListener(new ShareWhatsAppClickListener(this));
        view.findViewById(R.id.btnFacebook).setOnClickListener(new ShareFacebookClickListener(this));
        view.findViewById(R.id.btnTwitter).setOnClickListener(new ShareTwitterClickListener(this));
        view.findViewById(R.id.btnSms).setOnClickListener(new ShareSmsClickListener(this));
        view.findViewById(R.id.btnMore).setOnClickListener(new ShareChooserClickListener(this));
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.share_with)
                .setView(view)
                .show();
    }

    /**
     * Runs once a full-screen ad is done or ads are ready: the waiting screen goes on, and the next
     * ad is loaded when none is held.
     */
    public final void proceedToContent() {
        if (adHandle != null) {
            adHandle.launchPlayer();
        }
        if (interstitialAd == null) {
            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(this, ConstantData.FULLSCREEN_AD_ID, request, new InterstitialLoadCallback(this));
        }
    }

    /**
     * Asks for a rating after the quiz; the view is unused.
     */
    public final void onQuizFinished(View view) {
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new ReviewPromptClickListener(this))
                .setNeutralButton(R.string.store_page, new OpenPlayStoreDialogListener(this))
                .setNegativeButton(R.string.later, new DialogDismissListener())
                .show();
    }
}
