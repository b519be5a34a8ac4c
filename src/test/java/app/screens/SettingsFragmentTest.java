/*
 * Tests MainActivity's settings screen. The field initialisers run in order: ShadowMediaPlayer
 * gets empty media info so the title song player can start, and the activity is built. Then the
 * home fragment's videos are taken and the settings screen is opened. click presses a preference
 * by key, drains the looper and returns the next started intent, or null if none. marketFails is
 * shared with MenuDrawerFragmentTest.
 */
package app.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.jalvarix.mahabharat.hd.R;
import com.jalvarix.mahabharat.hd.activities.*;
import com.jalvarix.mahabharat.hd.data.VideoData;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    { ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); }
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Read before open(), because after that the container holds SettingsFragment instead of
     * HomeFragment.
     */
    List<VideoData> videos = ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).videos;
    SettingsFragment settings = open();

    SettingsFragment open() {
        main.findViewById(R.id.txtSettings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    Intent click(String key) {
        settings.findPreference(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Only an https page can be opened from now on. */
    static void marketFails(MainActivity activity) throws Exception {
        // Registers an https ACTION_VIEW filter for a made-up browser activity.
        // checkActivities(true) makes Robolectric fail any start that no activity resolves, so
        // market: links fail and only https ones open.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(activity.getApplication()).checkActivities(true);
    }

    @Test
    public void switchStopsAndStartsTheSong() {
        MahabharatApplication app = (MahabharatApplication) main.getApplication();
        assertTrue(app.titleSongPlayer.isPlaying());
        // Switching off stops the song, releases the player and clears the flag. Switching on
        // again starts a new playing player.
        click("playTitleSong");
        assertFalse(app.titleSongPlaying || app.titleSongPlayer != null);
        click("playTitleSong");
        assertTrue(app.titleSongPlaying && app.titleSongPlayer.isPlaying());
    }

    @Test
    public void resetAsksThenClearsEveryEpisodeOnReturn() {
        assertFalse(videos.isEmpty());
        // Progress is kept under each episode number as the key; 40 is stored here for every
        // episode.
        for (VideoData video : videos) main.preferences.edit().putInt(String.valueOf(video.getEpisodeNo()), 40).apply();
        click("resetViewProgress");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming only sets a flag. The stored progress is cleared once back leaves the screen,
        // as the final loop checks.
        assertTrue(main.preferences.getBoolean("resetViewProgress", false));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        for (VideoData video : videos) assertFalse(main.preferences.contains(String.valueOf(video.getEpisodeNo())));
    }

    @Test
    public void shareRateFeedbackAndMoreApps() throws Exception {
        click("shareApp");
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnWhatsApp));
        click("rateApp");
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < 2; i++) {
            // Each positive press opens the market page but leaves the dialog open; only the
            // negative button closes it.
            rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals("market://details?id=com.jalvarix.mahabharat.hd", shadowOf(main).getNextStartedActivity().getDataString());
            assertTrue(rate.isShowing());
        }
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rate.isShowing());
        Intent mail = click("sendFeedback");
        // Feedback is sent as an ACTION_SENDTO mailto intent.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("market://developer?id=Example%20Studio", click("moreApps").getDataString());
        // Once market links fail, more apps falls back to the web developer page.
        marketFails(main);
        assertEquals("https://play.google.com/store/apps/developer?id=Example%20Studio", click("moreApps").getDataString());
    }
}
