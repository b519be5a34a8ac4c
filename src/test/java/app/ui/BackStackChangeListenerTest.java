/*
 * Drives MainActivity to the stories screen and back three times, and checks that a saved episode
 * progress is cleared only on the return after resetViewProgress is set. The flag is removed along
 * with the progress, so the next return keeps progress again.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import app.screens.HomeFragment;
import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackStackChangeListenerTest {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    SharedPreferences prefs = main.preferences;

    /**
     * Clicks the story entry, idles the main looper so the screen change completes, then presses
     * back and idles again so the return has finished before the test reads preferences.
     */
    void visitStoriesAndBack() {
        main.findViewById(R.id.txtStory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flagClearsProgressOnlyWhenSetAndOnlyOnce() {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Progress is stored under the first episode's number as a string key.
        String episode = String.valueOf(home.videos.get(0).getEpisodeNo());
        prefs.edit().putInt(episode, 40).apply();
        visitStoriesAndBack();
        assertEquals(40, prefs.getInt(episode, 0));
        prefs.edit().putBoolean("resetViewProgress", true).apply();
        visitStoriesAndBack();
        assertFalse(prefs.contains(episode) || prefs.contains("resetViewProgress"));
        prefs.edit().putInt(episode, 40).apply();
        visitStoriesAndBack();
        assertEquals(40, prefs.getInt(episode, 0));
    }
}
