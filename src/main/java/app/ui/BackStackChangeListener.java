/*
 * On each back stack change, checks whether the home fragment is on screen and, if so, sets up the
 * home screen. If the reset flag is set, it clears the stored viewing progress of every listed
 * episode and redraws the list.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;
import android.preference.PreferenceManager;

import app.screens.HomeFragment;

import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;

public final class BackStackChangeListener implements FragmentManager.OnBackStackChangedListener {

  public final MainActivity activity;

  public BackStackChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBackStackChanged() {
    // Only the fragment in fragmentContainer is checked; when any other fragment is there, nothing
    // happens.
    if (activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment) {
      activity.setupHomeScreen();
      // The flag is checked here in activity.preferences and again below in the default shared
      // preferences; progress is reset only when both are true.
      if (activity.preferences.getBoolean("resetViewProgress", false)) {
        HomeFragment homeFragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        try {
          if (homeFragment.adapter != null) {
            final Context context = homeFragment.requireContext();
            // Viewing progress is stored in the default shared preferences, keyed by the episode
            // number as a string.
            SharedPreferences viewProgressPreferences = context.getSharedPreferences(
                PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
            if (viewProgressPreferences.getBoolean("resetViewProgress", false)) {
              SharedPreferences.Editor edit = viewProgressPreferences.edit();
              // The flag is removed in the same edit as the progress entries, so the reset runs
              // once until the flag is set again.
              edit.remove("resetViewProgress");
              // Clear the stored progress of every listed episode.
              for (int i = 0; i < homeFragment.videos.size(); i++) {
                if (viewProgressPreferences.contains(String.valueOf(homeFragment.videos.get(i).getEpisodeNo()))) {
                  edit.remove(String.valueOf(homeFragment.videos.get(i).getEpisodeNo()));
                }
              }
              // apply writes asynchronously, and the adapter is told right away so the list
              // redraws with the cleared progress.
              edit.apply();
              homeFragment.adapter.notifyDataSetChanged();
            }
          }
        } catch (Exception e) {
          // An exception, such as requireContext on a detached fragment, is printed and ends the
          // reset at that point.
          e.printStackTrace();
        }
      }
    }
  }

}
