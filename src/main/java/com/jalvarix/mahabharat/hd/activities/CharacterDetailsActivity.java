/*
 * Shows one character's name and story, read by id from the app database, and lets the user pick
 * one of three text sizes. onCreate opens the DatabaseHelper and fetches the record for the id in
 * the launching intent. It then fills the two text views and sizes them with updateFontSize. The
 * default shared preferences hold the chosen size under "fontSize" and the ad switch under
 * "isAdRemoved". The options menu writes the size there, and onPrepareOptionsMenu reads it back to
 * tick the matching item.
 */
package com.jalvarix.mahabharat.hd.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import android.preference.PreferenceManager;

import app.core.DatabaseHelper;

import logging.Logger;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.data.CharacterData;
import com.jalvarix.mahabharat.hd.utils.PlayerHelper;

import app.ui.AdsInitializedListener;

import app.base.BaseActivity;

public final class CharacterDetailsActivity extends BaseActivity {
    /**
     * Used when the intent carries no "characterId" extra, so the screen then shows the record
     * with id 0.
     */
    public static final int DEFAULT_CHARACTER_ID = 0;

    public TextView titleView, storyView;
    public DatabaseHelper database;
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All of onCreate sits in one try block, so any exception is printed, the steps after it
        // are skipped, and the screen stays as far as it got.
        try {
            setContentView(R.layout.activity_story_details);

            setupToolbar();
            setTitle(R.string.characters);

            //managing database
            try {
                // A new helper is opened only when none exists or the current one is closed; if
                // opening fails, the error is printed and logged and onCreate carries on.
                if (database == null || !database.isOpen())
                    (database = new DatabaseHelper(this)).openDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("Error in DB open", e.toString());
            }

            MobileAds.initialize(this, new AdsInitializedListener());

            //getting user's preference
            preferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), Context.MODE_PRIVATE);

            //initializing title and character story views
            titleView = findViewById(R.id.txtTitle);
            storyView = findViewById(R.id.txtStory);

            int characterId = getIntent().getIntExtra("characterId", DEFAULT_CHARACTER_ID);

            // The record is looked up by id; its text is decrypted with the key from PlayerHelper.
            CharacterData character = database.getCharacter(characterId, new PlayerHelper(database).getKey(this));
            String characterTitle = character.getName();
            String characterStory = character.getDescription();

            if (titleView != null)
                titleView.setText(characterTitle);

            if (storyView != null)
                storyView.setText(characterStory);

            updateFontSize();


            // With the flag set, the whole ad container is hidden and no request is made; when the
            // flag is unset or absent (default false), a banner is loaded into adView.
            if (preferences.getBoolean("isAdRemoved", false)) {
                findViewById(R.id.lltAdContainer).setVisibility(View.GONE);
            } else {
                AdView mAdView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Sets dynamic font size for story title & content
     */
    public final void updateFontSize() {
        // Maps the stored size to a pair of dimension resources, with the title one step above the
        // story: small is 18/16, medium 20/18 and large 22/20. getDimension already returns device
        // pixels, so COMPLEX_UNIT_PX applies them without scaling again. A missing key counts as
        // small, and any other value leaves the sizes unchanged.
        String fontSize = preferences.getString("fontSize", "small");
        if ("small".equals(fontSize)) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_18));
            storyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_16));
        } else if ("medium".equals(fontSize)) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_20));
            storyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_18));
        } else if ("large".equals(fontSize)) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_22));
            storyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_20));
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The helper opened in onCreate is closed with the screen.
        if (database != null) database.close();
    }


    @Override
    public final void onBackPressed() {
        // The slide animation is set after super.onBackPressed so that it replaces the default
        // transition of the finishing screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_font_size, menu);
        return true;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each size item ticks itself, saves its size with apply (which writes in the background)
        // and resizes the text at once; any other item goes to the superclass, and that result is
        // returned.
        String fontSize = "";
        switch (item.getItemId()) {
            case R.id.menuSmall -> {
                item.setChecked(true);
                fontSize = "small";
                preferences.edit().putString("fontSize", fontSize).apply();
                updateFontSize();
            }

            case R.id.menuMedium -> {
                item.setChecked(true);
                fontSize = "medium";
                preferences.edit().putString("fontSize", fontSize).apply();
                updateFontSize();
            }

            case R.id.menuLarge -> {
                item.setChecked(true);
                fontSize = "large";
                preferences.edit().putString("fontSize", fontSize).apply();
                updateFontSize();
            }

            default -> {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // All three items are unticked first, so only the one matching the stored size ends up
        // checked, with small used when none is stored; an unknown stored value leaves none
        // ticked.
        menu.findItem(R.id.menuSmall).setChecked(false);
        menu.findItem(R.id.menuMedium).setChecked(false);
        menu.findItem(R.id.menuLarge).setChecked(false);

        MenuItem menuItem;
        String fontSize = preferences.getString("fontSize", "small");

        if ("small".equals(fontSize)) {
            menuItem = menu.findItem(R.id.menuSmall);
            menuItem.setChecked(true);
        } else if ("medium".equals(fontSize)) {
            menuItem = menu.findItem(R.id.menuMedium);
            menuItem.setChecked(true);
        } else if ("large".equals(fontSize)) {
            menuItem = menu.findItem(R.id.menuLarge);
            menuItem.setChecked(true);
        }
        return true;
    }
}
