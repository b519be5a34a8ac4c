/*
 * Shows one story from the local database. onCreate opens the database helper and reads the row
 * whose id came in the launching intent. It decrypts that row's description with a key from
 * PlayerHelper and puts the title and text into two TextViews. The chosen font size is kept as a
 * "fontSize" string in the default shared preferences: the menu writes it, onPrepareOptionsMenu
 * ticks the matching item, and updateFontSize turns it into text sizes. An "isAdRemoved" flag in
 * the same preferences decides whether the banner is hidden or loaded.
 */
package com.jalvarix.mahabharat.hd.activities;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import android.preference.PreferenceManager;

import logging.Logger;
import util.StringCipher;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.data.StoryData;
import com.jalvarix.mahabharat.hd.utils.PlayerHelper;

import checks.Preconditions;

import app.ui.StoryAdsInitListener;

import app.core.DatabaseHelper;

import app.base.BaseActivity;

import strings.StringMatcher;

public final class StoryDetailsActivity extends BaseActivity {

   public TextView titleView;

   public TextView storyView;

   public SharedPreferences preferences;

   public DatabaseHelper dbHelper;

   /**
    * Default for a missing "storyId" extra, so the query then looks for a row with id 0.
    */
   public static final int NO_VALUE = 0;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_story_details);

      setupToolbar();

      setTitle(R.string.story);

      try {
         // On a fresh activity the field is null, so the helper is normally created here. A
         // failure is only logged, and the checks further down see whatever state resulted.
         if (dbHelper == null || !dbHelper.isOpen()) {
            dbHelper = new DatabaseHelper(this);
            dbHelper.openDatabase();
         }
      } catch (Exception e) {
         e.printStackTrace();
         Logger.error("Error in DB open", e.toString());
      }

      // Must be assigned before updateFontSize and the menu callbacks run, since they read it
      // without a null check.
      preferences = getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this), MODE_PRIVATE);

      MobileAds.initialize(this, new StoryAdsInitListener());

      titleView = findViewById(R.id.txtTitle);
      storyView = findViewById(R.id.txtStory);

      int storyId = getIntent().getIntExtra("storyId", NO_VALUE);
      Preconditions.checkNotNull(dbHelper);
      PlayerHelper playerHelper = new PlayerHelper(dbHelper);
      Preconditions.checkNotNull(dbHelper);
      // The key is fetched before the query because the description column is stored encrypted and
      // is decrypted as soon as the row is read.
      String key = playerHelper.getKey(StoryDetailsActivity.this);

      // Load the story row; the description column is decrypted with the key from PlayerHelper.
      StoryData data = new StoryData();
      Cursor cursor = null;
      try {
         SQLiteDatabase database = dbHelper.database;
         Preconditions.checkNotNull(database);
         // Selects every column, and the reads below rely on their order: id at index 0, title at
         // 1, encrypted description at 2.
         cursor = database.query("tbl_katha", null, "id = ?", new String[]{String.valueOf(storyId)}, null,
               null, null);
         // With no matching row, data keeps the values a new StoryData has, and those are what the
         // views receive.
         if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            data.setStoryId(cursor.getInt(0));
            String storyTitle = cursor.getString(1);
            Preconditions.checkNotNullValue(storyTitle, "c.getString(1)");
            data.setTitle(storyTitle);
            String encrypted = cursor.getString(2);
            Preconditions.checkNotNull(key);
            String description = StringCipher.decrypt(encrypted, key);
            Preconditions.checkNotNull(description);
            data.setDescription(description);
         }
      } catch (Exception e) {
         e.printStackTrace();
         Logger.error(DatabaseHelper.TAG, "[getStoryDetails]: " + e);
      } finally {
         // Closing in finally releases the cursor on both the normal path and the exception path.
         if (cursor != null) {
            cursor.close();
         }
      }

      String title = data.getTitle();
      String storyDetail = data.getDescription();
      if (titleView != null) {
         titleView.setText(title);
      }
      if (storyView != null) {
         storyView.setText(storyDetail);
      }
      // Runs after the texts are set and needs both views to exist, so the layout must contain
      // txtTitle and txtStory.
      updateFontSize();

      // The flag defaults to false, so the banner ad loads unless true was stored.
      boolean isAdRemoved = preferences.getBoolean("isAdRemoved", false);
      if (isAdRemoved) {
         findViewById(R.id.lltAdContainer).setVisibility(View.GONE);
      } else {
         AdView mAdView = findViewById(R.id.adView);
         AdRequest adRequest = new AdRequest.Builder().build();
         mAdView.loadAd(adRequest);
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The helper opened in onCreate is closed with the screen.
      if (dbHelper != null) dbHelper.close();
   }

   @Override
   public final void onBackPressed() {
      super.onBackPressed();
      // Replaces the default exit animation with a left-in, right-out slide.
      overridePendingTransition(R.anim.left_in, R.anim.right_out);
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      Preconditions.checkNotNullParameter(menu, "menu");

      MenuInflater menuInflater = getMenuInflater();
      menuInflater.inflate(R.menu.menu_font_size, menu);
      return true;
   }

   @SuppressLint("NonConstantResourceId")
   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Preconditions.checkNotNullParameter(item, "item");
      SharedPreferences.Editor editor;
      // Each case stores its size with apply() and then calls updateFontSize. That works because
      // apply() updates the in-memory preferences at once, so the reread sees the new value before
      // the disk write finishes.
      switch (item.getItemId()) {
         case R.id.menuSmall:
            item.setChecked(true);
            editor = preferences.edit();
            editor.putString("fontSize", "small").apply();
            updateFontSize();
            return true;
         case R.id.menuMedium:
            item.setChecked(true);
            editor = preferences.edit();
            editor.putString("fontSize", "medium").apply();
            updateFontSize();
            return true;
         case R.id.menuLarge:
            item.setChecked(true);
            editor = preferences.edit();
            editor.putString("fontSize", "large").apply();
            updateFontSize();
            return true;
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public final boolean onPrepareOptionsMenu(Menu menu) {
      Preconditions.checkNotNullParameter(menu, "menu");
      // Every item is cleared first, so only the stored size ends up ticked. A stored value that
      // matches none of the three returns early with nothing checked.
      menu.findItem(R.id.menuSmall).setChecked(false);
      menu.findItem(R.id.menuMedium).setChecked(false);
      menu.findItem(R.id.menuLarge).setChecked(false);
      String fontSize = preferences.getString("fontSize", "small");
      MenuItem selectedItem;

      if (StringMatcher.matches(fontSize, "small"))
         selectedItem = menu.findItem(R.id.menuSmall);
      else if (StringMatcher.matches(fontSize, "medium"))
         selectedItem = menu.findItem(R.id.menuMedium);
      else if (StringMatcher.matches(fontSize, "large"))
         selectedItem = menu.findItem(R.id.menuLarge);
      else
         return true;
      selectedItem.setChecked(true);
      return true;
   }

   /**
    * Sets pixel sizes from dimension resources, with the title one step above the body: small
    * gives font_18 and font_16, medium font_20 and font_18, large font_22 and font_20. An
    * unmatched value leaves the sizes as they were. The default "small" is the same as in
    * onPrepareOptionsMenu.
    */
   public final void updateFontSize() {
      String fontSize = preferences.getString("fontSize", "small");

      if (StringMatcher.matches(fontSize, "small")) {
         Preconditions.checkNotNull(titleView);
         titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_18));
         Preconditions.checkNotNull(storyView);
         storyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_16));
      } else if (StringMatcher.matches(fontSize, "medium")) {
         Preconditions.checkNotNull(titleView);
         titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_20));
         Preconditions.checkNotNull(storyView);
         storyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_18));
      } else if (StringMatcher.matches(fontSize, "large")) {
         Preconditions.checkNotNull(titleView);
         titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_22));
         Preconditions.checkNotNull(storyView);
         storyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_20));
      }
   }
}
